/*
 * Checks the authorization-code flow of statement service A. start() logs in as corp T0MT, runs
 * the authorize step over HTTP to get a code, and stores it with updateActMTAuth; the API calls
 * then work from the stored authorization. The tests read accounts and transactions, renew a
 * refused access token, answer a two-factor challenge, and expect message 373 for a bad secret or
 * code. stop() deletes the user token and the client-credentials token, stops the server and
 * removes the corp's settings file.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import static org.junit.jupiter.api.Assertions.*;

import AcData.CActMoneytreeInfo;

import CmData.CAcException;
import CmData.CLoginInfo;

import CmMenu.CUrlInfo;

import StubServer.CStubServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 明細取込サービス A の API（スタンドインのサーバに対して）：サーバに保存した認可コード・トークンでの口座と明細の読込
 */
class CMTApiTest {

	/** 試験用の会社（利用者の設定ファイルとサーバの保存値はこの会社のもの） */
	private static final String CORP = "T0MT";
	private static final String MAIL = "guest@example.com";

	private static CStubServer Server;
	private static CLoginInfo SavedLogin;

	@BeforeAll
	static void start() throws Exception {
		Server = CStubServer.start(null, 0);
		SavedLogin = CLoginInfo.getLoginInfo();
		CLoginInfo login = new CLoginInfo();
		login.ConnCorpID = CORP;
		CLoginInfo.setLoginInfo(login);
		// The mail address keys the stored authorization and token; stop() deletes the token under
		// the same key.
		CAcMoneytreeManager.setMail(MAIL);
		// 認可画面で許可すると、サービスの戻り先が認可コードをサーバに保存する
		CActMoneytreeInfo.CMTAuth auth = new CActMoneytreeInfo.CMTAuth();
		auth.Mail = MAIL;
		auth.AuthorizeCode = authorize();
		CAcMoneytreeManager.updateActMTAuth(auth);
	}

	@AfterAll
	static void stop() throws Exception {
		try {
			// The deletes sit in try with finally, so the server stops and the login is restored
			// even if a delete fails.
			CAcMoneytreeManager.delteActMTToken(MAIL);
			CAcMoneytreeManager.delteActMTToken("client_credentials");
		} finally {
			Server.stop();
			new File(System.getProperty("user.home"), "AcUser/MyInfo/" + CORP + ".properties").delete();
			CLoginInfo.setLoginInfo(SavedLogin);
		}
	}

	/** 認可画面で許可して（ブラウザの操作）、戻り先に渡される認可コードを返す */
	private static String authorize() throws Exception {
		HttpURLConnection con = (HttpURLConnection)new URL(CUrlInfo.getMoneytreeOAuthURL() + "/app/oauth/authorize").openConnection();
		// Redirects are not followed, so the Location header of the reply can be read directly.
		con.setInstanceFollowRedirects(false);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		String form = "client_id=" + CUrlInfo.getMoneytreeClientID() + "&response_type=code&state=s1"
				+ "&redirect_uri=" + URLEncoder.encode(CUrlInfo.getMoneytreeCallbackURL(), "UTF-8")
				+ "&email=" + URLEncoder.encode(MAIL, "UTF-8") + "&password=guest-pass";
		try (OutputStream out = con.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		String location = con.getHeaderField("Location");
		// The code is the text between code= and &state=; for example, from
		// ...?code=c.X.0.y&state=s1 it takes c.X.0.y, starting 5 characters after code=, and then
		// URL-decodes it. This works only when code comes before state.
		return URLDecoder.decode(location.substring(location.indexOf("code=") + 5, location.indexOf("&state=")), "UTF-8");
	}

	@Test
	void accountsAndTransactionsAreReadWithTheStoredAuthorization() throws Exception {
		List<CMTAccount> personal = new CMTApiPersonalAccounts().get();
		assertEquals(2, personal.size());
		CMTAccount bank = personal.get(0);
		// Personal accounts come first, and the first one has id 1001 and is not corporate.
		assertEquals(1001, bank.id);
		assertFalse(bank.isCorporate);
		// 金融機関の名称は金融機関 API（クライアントのトークン）から
		assertEquals("テスト銀行", bank.display_name);

		List<CMTAccount> corporate = new CMTApiCorporateAccounts().get();
		assertEquals(1, corporate.size());
		assertTrue(corporate.get(0).isCorporate);

		// Requests take yyyy-MM-dd dates, while getDenDate returns yyyyMMdd and getLastUpdTime
		// returns yyyyMMddHHmmss.
		List<CMTAccountTransaction> october = new CMTApiPersonalAccountTransactions(1001, "2026-10-01", "2026-10-31").get();
		assertEquals(2, october.size());
		assertEquals("20261005", october.get(0).getDenDate());
		assertEquals(1, october.get(0).getPaymentType());
		assertEquals("300000", october.get(0).getKingaku());
		assertEquals(2, october.get(1).getPaymentType());
		assertEquals("55000", october.get(1).getKingaku());
		assertEquals("家賃", october.get(1).getTekiyo());
		assertEquals("20261026100000", october.get(1).getLastUpdTime());

		// With only a start date, the corporate call returns account 2001's transactions from
		// 2026-11-01; one is expected, with id 50022.
		List<CMTAccountTransaction> since = new CMTApiCorporateAccountTransactions(2001, "2026-11-01").get();
		assertEquals(1, since.size());
		assertEquals(50022, since.get(0).id);
	}

	@Test
	void refusedAccessTokenIsRenewedWithTheRefreshToken() throws Exception {
		CActMoneytreeInfo.CMTToken token = CAcMoneytreeManager.getActMTToken(MAIL);
		String refresh = token.RefreshToken;
		// The stored access token is replaced with a forged one so the next call is refused and
		// the manager must turn to the refresh token.
		token.AccessToken = "a.forged.0.x";
		CAcMoneytreeManager.updateActMTToken(token);

		// October through November gives four transactions, two more than October alone.
		assertEquals(4, new CMTApiPersonalAccountTransactions(1001, "2026-10-01", "2026-11-30").get().size());
		CActMoneytreeInfo.CMTToken renewed = CAcMoneytreeManager.getActMTToken(MAIL);
		assertNotEquals("a.forged.0.x", renewed.AccessToken);
		// Renewal replaces the access token but keeps the same refresh token.
		assertEquals(refresh, renewed.RefreshToken);
	}

	@Test
	void twoFactorAnswerResumesTheAccount() throws Exception {
		CMT2fa wrong = new CMT2fa();
		wrong.key_values = new CMT2faChild();
		wrong.key_values.otp = "000000";
		// A wrong one-time code throws CAcException with message 370 instead of returning.
		CAcException e = assertThrows(CAcException.class, () -> new CMTApi2fa(1002, wrong).get());
		assertEquals(370, e.MsgNo);

		CMT2fa answer = new CMT2fa();
		answer.key_values = new CMT2faChild();
		answer.key_values.otp = "123456";
		new CMTApi2fa(1002, answer).get();
		// After the correct answer, the second personal account is expected to report Success.
		assertEquals(CMTAccount.AggregationStatus.Success, new CMTApiPersonalAccounts().get().get(1).aggregationStatus());
	}

	@Test
	void wrongClientSecretOrUnknownCodeIsRefusedAsExpiredAuthorization() {
		// A wrong client secret on client_credentials and a forged code on authorization_code both
		// give message 373.
		CAcException badSecret = assertThrows(CAcException.class, () ->
				new CMTApiAuthToken("client_credentials", CUrlInfo.getMoneytreeClientID(), "wrong-secret").get());
		assertEquals(373, badSecret.MsgNo);

		CAcException badCode = assertThrows(CAcException.class, () ->
				new CMTApiAuthToken("authorization_code", CUrlInfo.getMoneytreeClientID(), CAcMoneytreeManager.getMoneytreeClientSecret(),
						CUrlInfo.getMoneytreeCallbackURL(), "c.Zm9v.0.forged").get());
		assertEquals(373, badCode.MsgNo);
	}
}
