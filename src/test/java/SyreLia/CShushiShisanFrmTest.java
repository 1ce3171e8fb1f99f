/*
 * Runs the receipts-and-payments trial balance screen. The queued dialog handler first searches
 * with department checked but none chosen, which is refused, then unchecks and searches again.
 * Rows are found by their title, and F6 on the sales row opens the voucher entry screen through a
 * dialog button.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AlnoVel.SyreLiaEvent;

import org.junit.jupiter.api.Test;

/**
 * 収支試算表（メニューから）：表示ダイアログの条件で科目ごとの収入・支出、行から仕訳伝票入力へ
 */
class CShushiShisanFrmTest extends CReportTestBase {

	/** 表題の行（画面上の行番号） */
	private static int row(CShushiShisanFrm frm, String title) {
		// Compares trimmed titles and returns the first matching row. If no row matches, it throws
		// an AssertionError naming the title.
		for (int i = 0; i < frm.btnkamoku.length; i++) {
			if (frm.btnkamoku[i].getText().trim().equals(title)) {
				return i;
			}
		}
		throw new AssertionError(title);
	}

	@Test
	void showsReceiptsAndPaymentsAndOpensTheVouchersOfALine() throws Exception {
		CShushiShisanFrm frm = open(CShushiShisanFrm.class);
		// 部門にチェックして部門を選ばずに検索すると断られ、チェックを外せば検索できる
		dialogs.add(d -> {
			CShushiShisanDlg dlg = (CShushiShisanDlg)d;
			dlg.this_windowActivated(null);
			dlg.chkBumonTre.doClick();
			dlg.btnKensaku.doClick();
			dlg.chkBumonTre.doClick();
			dlg.btnKensaku.doClick();
		});
		onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		// anyMatch is used because the refusal is not the only message.
		assertTrue(messages.stream().anyMatch(m -> m.startsWith("MSG8[")), messages.toString());

		// 収入の売上高 1,080（貸方）、支出の消耗品費 432（借方）
		int uriage = row(frm, "売上高");
		// Each item must sit below its section header row.
		assertTrue(row(frm, "収入の部") < uriage);
		assertEquals("1,080", frm.txtkashikin[uriage].getText());
		assertEquals("1,080", frm.txtshikkokin[uriage].getText());
		int shomohin = row(frm, "消耗品費");
		assertTrue(row(frm, "支出の部") < shomohin);
		assertEquals("432", frm.txtkarikin[shomohin].getText());
		assertEquals("432", frm.txtshikkokin[shomohin].getText());

		// 売上高の行から仕訳伝票入力（その行の伝票）
		dialogs.add(d -> button(d.getContentPane(), "仕訳伝票入力").doClick());
		onEdt(() -> {
			// The focus event with row index uriage makes F6 act on the sales row.
			frm.onFocusGetShori(new SyreLiaEvent(frm.btnkamoku, uriage, "focusGet", false, 2, null));
			frm.btnF6_actionPerformed(null);
		});
		assertNotNull(window(CDenpyoKoekiShushiFukugoFrm.class));
	}
}
