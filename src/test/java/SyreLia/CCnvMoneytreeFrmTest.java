/*
 * Walks the second statement import form through authorization. With no ID, the form shows message
 * 371. With an ID but no authorization, it shows 373, asks for the code and stores it. The next
 * display lists accounts, answering a one-time password where one is asked, and F8 imports the
 * chosen period. allow performs the browser step itself, obtaining a real code from the
 * authorization endpoint before the form is driven.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AlnoVel.CAcCheckBox;
import AlnoVel.CAcRefText;
import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;

import CmMenu.CUrlInfo;

import WelneVio.AcWebAPI.AcMoneytree.CAcMoneytreeManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * 明細取込（A）：ID が無ければその旨を示す。ID があって認可が無ければ認証用の Web サイトを開き、
 * 許可して示された認可コードを受け取って保存する。次の表示で口座が並び、期間を指定した口座の
 * その期間の明細が伝票になる。
 */
class CCnvMoneytreeFrmTest extends CRenkeiTestBase {

	/** 認証用の Web サイトで見本の利用者が許可し、戻り先に示される認可コード（ブラウザの操作） */
	private static String allow() throws Exception {
		// Posts the login form to the authorize endpoint. Redirects are turned off so the Location
		// header of the redirect can be read instead of being followed.
		HttpURLConnection con = (HttpURLConnection)new URL(CUrlInfo.getMoneytreeOAuthURL() + "/app/oauth/authorize").openConnection();
		con.setInstanceFollowRedirects(false);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		String form = "client_id=" + CUrlInfo.getMoneytreeClientID() + "&response_type=code&state=s"
				+ "&redirect_uri=" + URLEncoder.encode(CUrlInfo.getMoneytreeCallbackURL(), "UTF-8")
				+ "&email=guest%40example.com&password=guest-pass";
		try (OutputStream out = con.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		String location = con.getHeaderField("Location");
		// Takes the text between "code=" and "&state=" and URL-decodes it; a Location of
		// ".../cb?code=ab%2Fc&state=s" yields "ab/c". This relies on code coming before state, and
		// a missing Location header throws.
		return URLDecoder.decode(location.substring(location.indexOf("code=") + 5, location.indexOf("&state=")), "UTF-8");
	}

	@Test
	void authorizesListsAccountsAndImportsThePeriod() throws Exception {
		CCnvMoneytreeFrm f = open(CCnvMoneytreeFrm.class);
		Object hyoji = field(f, "btnHyoji");
		onEdt(() -> f.onEnteredShori(new SyreLiaEvent(hyoji, -1, "", false, 0, null)));
		assertEquals(Arrays.asList("MSG371[371]\nCCnvMoneytreeFrm\n"), messages);

		// ID（メールアドレス）は連携の設定で登録される
		CAcMoneytreeManager.setMail("guest@example.com");
		String code = allow();
		messages.clear();
		// 認可が無い旨（373）に OK。ブラウザが開けなければその旨の箱が出る。入力の箱に認可コード
		answers.add(0);
		// The code is queued twice so that it answers the input box whether or not a box about the
		// browser appears first; the leftover is cleared after the call.
		answers.add(code);
		answers.add(code);
		onEdt(() -> f.onEnteredShori(new SyreLiaEvent(hyoji, -1, "", false, 0, null)));
		answers.clear();
		assertTrue(messages.get(0).startsWith("MSG373[373]"), messages.toString());
		// The stored authorization for the ID must hold exactly the code that allow obtained.
		assertEquals(code, CAcMoneytreeManager.getActMTAuth("guest@example.com").AuthorizeCode);

		// 二段階認証を求める口座にはワンタイムパスワードを答える
		answers.add("123456");
		// The queued answer supplies the one-time password for the account that asks for it; the
		// account name then shows in the first row.
		onEdt(() -> f.onEnteredShori(new SyreLiaEvent(hyoji, -1, "", false, 0, null)));
		assertEquals("テスト銀行 本店普通", ((AlnoVel.CAcText[])field(f, "txtkouzasym"))[0].getText());

		CAcCheckBox[] kikan = field(f, "chkexeckb");
		CAcCheckBox[] exec = field(f, "chkexecflg");
		CAcRefText[] stt = field(f, "txttrgsttdate");
		CAcRefText[] end = field(f, "txttrgenddate");
		onEdt(() -> {
			kikan[0].setSelected(true);
			f.onChangedShori(new SyreLiaEvent(kikan, 0, "", true, 0, null));
			exec[0].setSelected(true);
			f.onChangedShori(new SyreLiaEvent(exec, 0, "", true, 0, null));
			stt[0].setText("2026/10/01");
			f.onConfirmShori(new SyreLiaEvent(stt, 0, "", true, 0, null));
			end[0].setText("2026/10/31");
			f.onConfirmShori(new SyreLiaEvent(end, 0, "", true, 0, null));
		});
		answers.add(0);
		onEdt(() -> f.btnF8_actionPerformed(null));

		// 入金は 普通預金（Ｂ銀行）/ 売上高、出金は 消耗品費 / 普通預金
		assertEquals(Arrays.asList("2026/10/05 1120/0000000002 300000 4110", "2026/10/26 6130 55000 1120/0000000002"),
				vouchers(new CDateRec(2026, 10, 1), new CDateRec(2026, 11, 30)));
	}
}
