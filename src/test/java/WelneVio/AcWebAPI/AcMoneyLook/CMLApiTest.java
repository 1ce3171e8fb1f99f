/*
 * Checks the calls of statement service B against a local CStubServer. start() points user.home at
 * a temp folder, installs a login for corp 0001 and sets the service ID and password on
 * CAcMoneyLookManager. stop() puts the saved home and login back. Each API object's get() returns
 * a CMLXmlResponse whose status, data and errorcode the tests read.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import static org.junit.jupiter.api.Assertions.*;

import CmData.CLoginInfo;

import StubServer.CStubServer;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 明細取込サービス B の API（スタンドインのサーバに対して）：署名付きの要求と XML の読込
 */
class CMLApiTest {

	@TempDir
	static Path Home;

	private static CStubServer Server;
	private static String SavedHome;
	private static CLoginInfo SavedLogin;

	@BeforeAll
	static void start() throws Exception {
		Server = CStubServer.start(null, 0);
		// The previous home and login are kept so that stop() can restore them for later test
		// classes.
		SavedHome = System.getProperty("user.home");
		SavedLogin = CLoginInfo.getLoginInfo();
		System.setProperty("user.home", Home.toString());
		CLoginInfo login = new CLoginInfo();
		login.ConnCorpID = "0001";
		CLoginInfo.setLoginInfo(login);
		CAcMoneyLookManager.setUserID("mluser01");
		CAcMoneyLookManager.setPassword("mlpass01");
	}

	@AfterAll
	static void stop() {
		Server.stop();
		System.setProperty("user.home", SavedHome);
		CLoginInfo.setLoginInfo(SavedLogin);
	}

	@Test
	void accountsStatementLinesAndReceiptsAreRead() throws Exception {
		// The ID and password set in start() must pass the check.
		assertTrue(CAcMoneyLookManager.checkIDPassword());

		CMLXmlResponse<List<CMLXmlAccountGoods>> accounts = new CMLApiAccount2().get();
		assertEquals(CMLXmlResponse.Status.Success, accounts.status);
		assertEquals(2, accounts.data.size());
		CMLXmlAccountGoods bank = accounts.data.get(0);
		assertEquals("500001", bank.goodsSid);
		assertEquals("テスト銀行", bank.companyName);
		assertEquals("01", bank.goodsCode);

		// 期間の明細：出金と入金
		CMLXmlResponse<List<CMLXmlMeisai>> october = new CMLApiMeisai("1", "01", "500001", "20261001", "20261031").get();
		assertEquals(2, october.data.size());
		CMLXmlMeisai out = october.data.get(0);
		assertEquals("20261010", out.getDenDate());
		// The first line is the withdrawal, with payment type 2; the deposit after it has type 1.
		assertEquals(2, out.getPaymentType());
		assertEquals("5500", out.getKingaku());
		assertEquals("振込 テストショウジ", out.getTekiyo());
		assertEquals(1, october.data.get(1).getPaymentType());
		assertEquals("420000", october.data.get(1).getKingaku());

		// 最終更新日時より後の明細
		CMLXmlResponse<List<CMLXmlMeisai>> last = new CMLApiMeisaiLast("1", "01", "500001", "20261020120000").get();
		assertEquals(1, last.data.size());
		assertEquals("20261105120000", last.data.get(0).getLastUpdTime());

		// 口座のないレシートは常に出金
		CMLXmlResponse<List<CMLXmlRecereco>> receipts = new CMLApiRecereco("20261101", "20261130").get();
		assertEquals(1, receipts.data.size());
		assertEquals("1320", receipts.data.get(0).getKingaku());
		assertEquals(2, receipts.data.get(0).getPaymentType());

		// 明細のない期間はエラーコード 1（データなし）
		CMLXmlResponse<List<CMLXmlMeisai>> none = new CMLApiMeisai("1", "01", "500001", "20260101", "20260131").get();
		assertEquals(CMLXmlResponse.Status.Error, none.status);
		// A period with no lines gives status Error with the not-found code, not an empty list.
		assertEquals(CMLApiMeisai.ERR_meisai_list_is_not_found, none.errorcode);
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		// The password is static state shared with the other test, so it is restored in finally.
		CAcMoneyLookManager.setPassword("wrong");
		try {
			assertFalse(CAcMoneyLookManager.checkIDPassword());
			CMLXmlResponse<List<CMLXmlAccountGoods>> refused = new CMLApiAccount2().get();
			assertEquals(CAbstractMLApi.ERR_basicAuth_id_or_password_invalid, refused.errorcode);
			// A refused call leaves data null.
			assertNull(refused.data);
		} finally {
			CAcMoneyLookManager.setPassword("mlpass01");
		}
	}
}
