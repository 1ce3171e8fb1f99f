/*
 * Shared setup for the server tests: before each test class it points user.home at a temporary
 * folder, where the database is created, and logs in the seeded user. denpyo() and shiwake() build
 * one-line vouchers for the tests to write.
 */
package AcEjbMake;

import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CEjbLoginDirect;
import AcData.CRefTables;
import AcData.CShiwake;

import CmData.CDateRec;
import CmData.CLoginInfo;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;

/**
 * サーバのテストの共通準備：ユーザフォルダを一時フォルダにして（DB はそこに作られる）、
 * シードの利用者でログインする。
 */
abstract class CServerTestBase {

	/**
	 * Set only once per JVM, so every server test class uses the same folder and therefore the
	 * same database; tests must keep their data apart.
	 */
	private static boolean HomeSet = false;

	@BeforeAll
	static void login() throws Exception {
		// The lock keeps two classes initialized at the same time from creating two folders.
		synchronized (CServerTestBase.class) {
			if (!HomeSet) {
				System.setProperty("user.home", Files.createTempDirectory("acserver").toString());
				HomeSet = true;
			}
		}
		CEjbLoginDirect ejb = new CEjbLoginDirect();
		// The login info and app info go into the static holders that the reports read, and the
		// reference tables are then reloaded for this login.
		CLoginInfo.setLoginInfo(ejb.login("0001", "USER01", "acdemo"));
		CAppInfo.setAppInfo(ejb.getAppInfo());
		CRefTables.Refresh();
	}

	/** 一行の新しい伝票（借方・貸方の科目、補助、部門と、税込の金額・税額） */
	static CDenpyoRec denpyo(CDateRec date, String kari, String kariHojo, String kashi, String kashiHojo, String bumon,
			long amount) {
		CDenpyoRec den = new CDenpyoRec(date);
		CDenpyoLine line = new CDenpyoLine();
		// Both sides carry the full amount with no tax and no tax class; callers replace a side
		// when they need a taxed line.
		line.Karikata = shiwake(kari, kariHojo, bumon, amount, 0, null);
		line.Kashikata = shiwake(kashi, kashiHojo, bumon, amount, 0, null);
		den.Meisai.add(line);
		den.Status = 3;
		return den;
	}

	static CShiwake shiwake(String kamoku, String hojo, String bumon, long amount, long tax, String zeiKbn) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamoku;
		s.HojokamokuID = hojo;
		s.BumonID = bumon;
		s.Kingaku = amount;
		// Tax-exclusive amount is gross minus tax, e.g. 1100 - 100 = 1000.
		s.ZeinukiKingaku = amount - tax;
		s.Shohizei = tax;
		s.ZeiKbnID = zeiKbn;
		return s;
	}
}
