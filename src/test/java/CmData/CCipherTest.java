/*
 * Checks that CCipher round-trips text, including half-width kana and the empty string, and that a
 * wrong key or broken input ends in CAcException. It also checks that CAcPenKaikeiDBManager keeps
 * its ID and password in one properties file per company under user.home, with no plain-text
 * password in the file.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import WelneVio.AcPenKaikeiConv.CAcPenKaikeiDBManager;

/**
 * 保存するパスワードの暗号化と、企業ごとの設定ファイルへの保存。
 */
public class CCipherTest {

	/**
	 * One fixed 16-byte AES key is shared by these tests, and only the second key in the next test
	 * differs from it.
	 */
	private static final SecretKeySpec KEY = new SecretKeySpec(new byte[16], "AES");

	@Test
	void encryptedTextDecryptsToTheOriginal() throws Exception {
		String enc = CCipher.encryptString(KEY, "ﾊﾟｽ word#1");
		assertNotEquals("ﾊﾟｽ word#1", enc);
		assertEquals("ﾊﾟｽ word#1", CCipher.decryptString(KEY, enc));
		// 未設定（空）は空のまま
		assertEquals("", CCipher.decryptString(KEY, CCipher.encryptString(KEY, "")));
	}

	@Test
	void wrongKeyOrBrokenTextIsAnAcException() throws Exception {
		String enc = CCipher.encryptString(KEY, "secret");
		SecretKeySpec other = new SecretKeySpec(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, "AES");
		assertThrows(CAcException.class, () -> CCipher.decryptString(other, enc));
		assertThrows(CAcException.class, () -> CCipher.decryptString(KEY, "not base64!"));
	}

	@Test
	void penDbPasswordIsStoredEncryptedPerCompany(@TempDir Path home) throws Exception {
		// user.home and the login are process-wide, so both are saved here and restored in finally
		// for the tests that follow.
		String oldHome = System.getProperty("user.home");
		CLoginInfo oldLogin = CLoginInfo.getLoginInfo();
		try {
			System.setProperty("user.home", home.toString());
			CLoginInfo login = new CLoginInfo();
			login.ConnCorpID = "K0000001";
			CLoginInfo.setLoginInfo(login);

			CAcPenKaikeiDBManager.setID("pen-user");
			CAcPenKaikeiDBManager.setPassword("p@ss");

			assertEquals("pen-user", CAcPenKaikeiDBManager.getID());
			assertEquals("p@ss", CAcPenKaikeiDBManager.getPassword());
			// ファイルには平文を残さない
			Path file = home.resolve("AcUser").resolve("MyInfo").resolve("K0000001.properties");
			String text = new String(Files.readAllBytes(file), "UTF-8");
			assertEquals(-1, text.indexOf("p@ss"));

			// 別の企業からは見えない
			login.ConnCorpID = "K0000002";
			// Changing ConnCorpID on the same login object points the manager at another company's
			// file. That file holds no password, so an empty string comes back.
			assertEquals("", CAcPenKaikeiDBManager.getPassword());
		} finally {
			System.setProperty("user.home", oldHome);
			CLoginInfo.setLoginInfo(oldLogin);
		}
	}
}
