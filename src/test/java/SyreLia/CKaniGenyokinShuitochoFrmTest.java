/*
 * Shows the simple cash and deposit book for the chosen account and date range. A reversed range
 * is refused with MSG5, and a correct range lists rows with date, receipt, payment and running
 * balance. The second test selects an account with departments and then returns to cash before
 * displaying.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * 簡易現預金出納帳：選んだ科目の期間の行と残高、日付範囲の逆転はメッセージ
 */
class CKaniGenyokinShuitochoFrmTest extends CChoboTestBase {

	@Test
	void cashLinesWithBalance() throws Exception {
		CKaniGenyokinShuitochoFrm k = open(CKaniGenyokinShuitochoFrm.class);
		onEdt(() -> {
			assertEquals("現金", String.valueOf(k.cmbKamoku.getSelectedItem()));
			type(k.txtSttdendt, "2026/06/30");
			type(k.txtEnddendt, "2026/05/01");
			type(k.btnHyoji, null);
		});
		// The last recorded message is the one checked for the reversed range.
		assertTrue(messages.get(messages.size() - 1).startsWith("MSG5["), messages.toString());
		onEdt(() -> {
			type(k.txtSttdendt, "2026/05/01");
			type(k.txtEnddendt, "2026/06/30");
			type(k.btnHyoji, null);
			assertEquals("2026/05/10", k.txtdendt[0].getText());
			assertEquals("110,000", k.txtnyukn[0].getText());
			// The first row's balance of 610,000 includes the 110,000 received, so cash stood at
			// 500,000 before the range.
			assertEquals("610,000", k.txtzankn[0].getText());
			assertEquals("3,300", k.txtshukn[1].getText());
			assertEquals("556,700", k.txtzankn[2].getText());
		});
	}

	@Test
	void cashWithoutDepartmentsAfterOneWithDepartments() throws Exception {
		// 部門のある小口現金を選んだ後で部門のない現金に戻しても表示できる
		CKaniGenyokinShuitochoFrm k = open(CKaniGenyokinShuitochoFrm.class);
		onEdt(() -> {
			type(k.txtSttdendt, "2026/05/01");
			type(k.txtEnddendt, "2026/06/30");
			k.cmbKamoku.setSelectedIndex(1);
			// type runs the combo's entry handling after each setSelectedIndex, as a user
			// selection would.
			type(k.cmbKamoku, null);
			assertEquals("小口現金", String.valueOf(k.cmbKamoku.getSelectedItem()));
			k.cmbKamoku.setSelectedIndex(0);
			type(k.cmbKamoku, null);
			type(k.btnHyoji, null);
			assertEquals("2026/05/10", k.txtdendt[0].getText());
			assertEquals("610,000", k.txtzankn[0].getText());
		});
		close(k);
	}
}
