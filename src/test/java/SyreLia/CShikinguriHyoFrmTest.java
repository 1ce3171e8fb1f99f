/*
 * Runs the cash-flow screen by calling its handlers directly. It displays the table, enters a
 * planned amount and registers it with F8, clears with F7 and redisplays, then prints with F11
 * through a preview dialog answered by OK. The actual figures come from the vouchers written by
 * CReportTestBase.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AlnoVel.SyreLiaEvent;

import org.junit.jupiter.api.Test;

/**
 * 資金繰表（メニューから）：今月の表の月初資金在高、予定の入力の登録と再表示、印刷のプレビュー
 */
class CShikinguriHyoFrmTest extends CReportTestBase {

	@Test
	void showsTheFundsAndKeepsTheEnteredPlan() throws Exception {
		CShikinguriHyoFrm frm = open(CShikinguriHyoFrm.class);
		onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		// 実績の最初の列（今月の2か月前）の月初：現金 500,000＋1,080、普通預金 2,000,000－432
		assertEquals("2,500,648", frm.txtGesshoShikn[0].getText());
		assertEquals("現金売上", frm.lblBd[1].getText());

		// 今月（予定の1列目）の現金売上に 50,000 を入力して登録（確認 51 に OK）
		onEdt(() -> {
			// The focus event makes the cell in row 2, column 1 current before its text is set and
			// confirmed.
			frm.onFocusGetShori(new SyreLiaEvent(frm.txtbdkn[2], 1, "focusGet", false, 2, null));
			frm.txtbdkn[2][1].setText("50000");
			frm.onConfirmShori(new SyreLiaEvent(frm.txtbdkn[2], 1, "ENTER", true, 6, null));
		});
		answers.add(0);
		// Cleared right before F8, so index 0 holds the first message F8 produces.
		messages.clear();
		onEdt(() -> frm.btnF8_actionPerformed(null));
		assertTrue(messages.get(0).startsWith("MSG51["), messages.toString());

		// 画面をクリアして表示し直すと、登録した予定が出る
		onEdt(() -> {
			frm.btnF7_actionPerformed(null);
			frm.onEnteredShori(enter(frm.btnHyoji, -1));
		});
		assertEquals("50,000", frm.txtbdkn[2][1].getText());

		// 印刷（F11）はプレビューの確認の後、印刷プログラムへ（このシステムには含まれない）
		dialogs.add(d -> ((CShikinguriPreviewDlg)d).btnOK.doClick());
		messages.clear();
		onEdt(() -> frm.btnF11_actionPerformed(null));
		assertTrue(messages.get(0).startsWith("資金繰予定表の印刷プログラム"), messages.toString());
	}
}
