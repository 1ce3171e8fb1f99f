package SyreLia;

import AcData.CDenpyoArray;
import AcData.CDenpyoRec;
import AcData.CShiwake;

import CmData.CDateRec;

import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the book tests: three vouchers in two months, saved through the voucher array as the
 * entry screen saves them. 5/10 現金 110,000 / 売上高 110,000 (税 10,000、本社)、
 * 5/20 旅費交通費 3,300 (税 300、本社) / 現金 3,300、6/5 普通預金(Ａ銀行) 50,000 / 現金 50,000。
 * 現金の期首残高は 500,000、普通預金(Ａ銀行)は 2,000,000。
 */
abstract class CChoboTestBase extends CEntryTestBase {

	@BeforeAll
	static void threeVouchers() throws Exception {
		write(new CDateRec(2026, 5, 10), shiwake("1110", null, null, null, 110000, 0), shiwake("4110", null, "0001", "0301", 110000, 10000), "売上");
		write(new CDateRec(2026, 5, 20), shiwake("6120", null, "0001", "0701", 3300, 300), shiwake("1110", null, null, null, 3300, 0), "交通費");
		write(new CDateRec(2026, 6, 5), shiwake("1120", "0000000001", null, null, 50000, 0), shiwake("1110", null, null, null, 50000, 0), "預入");
	}

	static CShiwake shiwake(String kamoku, String hojo, String bumon, String zeikbn, long kingaku, long zei) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamoku;
		s.HojokamokuID = hojo;
		s.BumonID = bumon;
		s.ZeiKbnID = zeikbn;
		s.Kingaku = kingaku;
		s.Shohizei = zei;
		s.ZeinukiKingaku = kingaku - zei;
		return s;
	}

	/** 一行の伝票を新規に保存する */
	static void write(CDateRec date, CShiwake kari, CShiwake kashi, String tekiyo) throws Exception {
		kari.TekiyoText = tekiyo;
		kashi.TekiyoText = tekiyo;
		CDenpyoArray array = new CDenpyoArray(101);
		array.initializeDenpyo();
		array.addDenpyo(new CDenpyoRec(date, kari, kashi));
		array.terminateDenpyo();
	}
}
