/*
 * Checks the pen input import form against a database prepared from a script. F8 stays disabled
 * until an ID is saved, the save dialog rejects a wrong password and keeps a right one, and the
 * import turns every unexported row into a voucher and stamps it.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AlnoVel.CAcText;
import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.Test;

/**
 * ペン入力取込：ID が登録されるまで取込は押せない。ID 登録で誤ったパスワードは断られ、正しい ID
 * とパスワードが保存される。取込は書き出していない行を伝票にして、その行に書出日付を付ける。
 */
class CCnvPenKaikeiFrmTest extends CRenkeiTestBase {

	/**
	 * The connection URL is built from the JDBC base in the CmMenu bundle plus a fixed database
	 * path.
	 */
	private static final String URL = ResourceBundle.getBundle("CmMenu.CmMenu").getString("PenKaikeiJdbcURL") + "/PEN_123456";

	/** 書出日付の無い（1900/01/01 の）行の番号 */
	private static List<Integer> unexported() throws Exception {
		// Rows come back sorted by fdd_idx so the list can be compared directly.
		List<Integer> rows = new ArrayList<Integer>();
		try (Connection c = DriverManager.getConnection(URL, "123456", "penpass"); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select fdd_idx from TBL_振替伝票 where fdd_書出日付 = '1900-01-01' order by fdd_idx")) {
			while (rs.next()) {
				rows.add(rs.getInt(1));
			}
		}
		return rows;
	}

	/**
	 * Fills the first text field with the ID and the password field with the password, then
	 * presses OK.
	 */
	private static void login(JDialog d, String password) {
		find(d, CAcText.class).setText("123456");
		find(d, JPasswordField.class).setText(password);
		click(d, "OK");
	}

	@Test
	void importsUnexportedRowsAndStampsThem() throws Exception {
		// ペン入力会計アプリのデータベース（ID 123456、パスワード penpass）
		try (Connection c = DriverManager.getConnection(URL, "123456", "penpass"); Statement st = c.createStatement()) {
			st.execute("RUNSCRIPT FROM 'classpath:/PenKaikei/PenKaikei.sql'");
		}
		// The script leaves exactly three rows unexported.
		assertEquals(Arrays.asList(3, 4, 5), unexported());

		CCnvPenKaikeiFrm f = open(CCnvPenKaikeiFrm.class);
		assertFalse(f.isF8enabled());
		Object saveID = field(f, "btnPenSaveID");
		dialogs.add(d -> {
			// One handler tries the wrong password first. The dialog must stay open after that
			// refusal so the second login can reach it.
			login(d, "wrong");
			login(d, "penpass");
		});
		onEdt(() -> f.onEnteredShori(new SyreLiaEvent(saveID, -1, "", false, 0, null)));
		// Message 391 is among the messages, and saving the ID enables F8.
		assertTrue(messages.stream().anyMatch(m -> m.startsWith("MSG391[391]")), messages.toString());
		assertTrue(f.isF8enabled());

		// 取込の確認、部門の無い行の警告を確かめて続ける
		answers.add(0);
		dialogs.add(d -> click(d, "はい"));
		onEdt(() -> f.btnF8_actionPerformed(null));
		// After the import, no row keeps the placeholder date, and the three former rows appear as
		// three November vouchers.
		assertEquals(Arrays.asList(), unexported());
		assertEquals(3, vouchers(new CDateRec(2026, 11, 1), new CDateRec(2026, 11, 30)).size());
	}
}
