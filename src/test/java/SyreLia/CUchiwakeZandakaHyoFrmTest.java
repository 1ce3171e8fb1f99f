/*
 * Runs the sub-account balance report from its menu form and then opens one line's ledger. A
 * handler queued in dialogs fills the search dialog that the display button opens, so it is added
 * before the button is entered. The test then finds the row for one sub-account and checks its
 * amounts. A focus event selects that row, and F6 opens the general ledger window, which window()
 * picks up.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcMst.CKikanShiteiControl;

import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;
import CmData.CSelDate;

import org.junit.jupiter.api.Test;

/**
 * 内訳残高表（メニューから）：普通預金の補助科目ごとの残高、行から補助の総勘定元帳へ
 */
class CUchiwakeZandakaHyoFrmTest extends CReportTestBase {

	@Test
	void showsTheSubAccountsOfTheDepositAndOpensTheLedgerOfALine() throws Exception {
		CUchiwakeZandakaHyoFrm frm = open(CUchiwakeZandakaHyoFrm.class);
		// 部門にチェックして部門を選ばずに検索すると断られ、チェックを外して期間と普通預金を選べば検索できる
		dialogs.add(d -> {
			CUchiwakeZandakaHyoDlg2 dlg = (CUchiwakeZandakaHyoDlg2)d;
			dlg.this_windowActivated(null);
			dlg.chkBumonTre.doClick();
			dlg.btnKensaku.doClick();
			dlg.chkBumonTre.doClick();
			// 4月～6月
			dlg.m_kikanShitei.setSelTsukiKikan(CKikanShiteiControl.changeToSelTsukiKikan(
					new CSelDate(50, new CDateRec(2026, 4, 1), new CDateRec(2026, 6, 30))));
			// The path helper selects the tree node for code 1120, so the rows that follow are
			// that account's sub-accounts.
			dlg.treKamoku.setSelectionPath(path(dlg.treKamoku, "1120"));
			dlg.btnKensaku.doClick();
		});
		onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		// The first search, made with the department box checked but no department chosen, must
		// add an MSG8 notice to messages.
		assertTrue(messages.stream().anyMatch(m -> m.startsWith("MSG8[")), messages.toString());

		// b stays -1 if no button text ends with the bank name, so the indexing below would throw;
		// if several match, the last one wins.
		int b = -1;
		for (int i = 0; i < frm.btnhojokamoku.length; i++) {
			if (frm.btnhojokamoku[i].getText().endsWith("Ｂ銀行")) {
				b = i;
			}
		}
		assertEquals("432", frm.txtkashikata[b].getText());
		assertEquals("-432", frm.txtzandaka[b].getText());

		// row copies b into an effectively final local so the lambda can use it.
		int row = b;
		onEdt(() -> {
			// The focus event carries the row index, which selects that line before F6 opens the
			// ledger for it.
			frm.onFocusGetShori(new SyreLiaEvent(frm.btnhojokamoku, row, "focusGet", false, 2, null));
			frm.btnF6_actionPerformed(null);
		});
		CChoboSoukanjoMotoFrm moto = window(CChoboSoukanjoMotoFrm.class);
		assertTrue(moto.txtHeaderKamoku.getText().endsWith("普通預金"), moto.txtHeaderKamoku.getText());
		assertTrue(moto.txtHeaderHKamoku.getText().endsWith("Ｂ銀行"), moto.txtHeaderHKamoku.getText());
	}
}
