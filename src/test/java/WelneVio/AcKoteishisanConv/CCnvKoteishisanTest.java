package WelneVio.AcKoteishisanConv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAcNendoInfo;
import AcData.CMstArray;
import AcData.MstRec.CKoteishisanMst;

import AcMenu.CAcMenuFrm;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 固定資産の取込みの一件：定額法 5 年の備品は固定資産マスタになり、科目の無い資産は知らされる。
 */
class CCnvKoteishisanTest {

	@BeforeAll
	static void login() throws Exception {
		// user.home is pointed at a fresh temp folder before login, so any per-user files go
		// there.
		System.setProperty("user.home", Files.createTempDirectory("kotei").toString());
		CAcMenuFrm.login("0001", "USER01", "acdemo");
	}

	/**
	 * Only the account code differs between the cases; m_lineNo = 1 is the number that error
	 * messages show as E [1].
	 */
	private static CCnvKoteishisan asset(String kamoku) {
		CCnvKoteishisan a = new CCnvKoteishisan();
		a.m_lineNo = 1;
		a.m_no1 = "1";
		a.m_meisho = "複合機";
		a.m_suryo = "1";
		a.m_bumonCodeKey = "0001";
		a.m_kamokuCodeKey = kamoku;
		a.m_shutokuDate = "2026/04/01";
		a.m_shutokuKakaku = "500000";
		a.m_jigyoDateFrom = "2026/04/01";
		a.m_skFlg = "1";
		a.m_skHou = "2";
		a.m_taiyoNensu = "5";
		a.m_skRitsu = "20";
		return a;
	}

	@Test
	void becomesAFixedAssetMaster() throws Exception {
		CCnvKoteishisanErrorHolder holder = new CCnvKoteishisanErrorHolder();
		CCnvKoteishisan asset = asset("6130");
		asset.henkan(holder, "", CAcNendoInfo.getAcNendoInfo().getCurrentNendo(), false, null, null, new CMstArray());
		assertEquals(0, holder.getErrorCount(), holder.getMessage());
		// getMstRec is called only after henkan has reported no errors, and the asserted fields
		// come straight from asset().
		CKoteishisanMst mst = (CKoteishisanMst)asset.getMstRec(holder, new byte[12], false);
		assertEquals("6130", mst.KamokuCd);
		assertEquals("0001", mst.BumonCd);
		assertEquals(500000, mst.ShutokuKakaku);
		assertEquals(5, mst.TaiyoNensu);
		assertEquals("2", mst.SkHou);

		CCnvKoteishisanErrorHolder bad = new CCnvKoteishisanErrorHolder();
		// The bad record is converted into a separate holder so that its error count starts at
		// zero.
		asset("9999").henkan(bad, "", CAcNendoInfo.getAcNendoInfo().getCurrentNendo(), false, null, null, new CMstArray());
		assertEquals(1, bad.getErrorCount());
		assertTrue(bad.getMessage().contains("E [1] マスタにありません(科目コード：9999)"), bad.getMessage());
	}
}
