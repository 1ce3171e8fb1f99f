/*
 * Tests 月次残高推移表 opened from the menu. Each dialog handler calls this_WindowActivated itself to
 * fill the dialog before setting conditions. The table is read on page 2, where the columns are
 * months starting at April. The test checks a search refused for lack of a chosen 部門, the group
 * header and total rows, monthly amounts, opening the 総勘定元帳 and the 3期比較 graph from the table, and
 * a segment condition after a voucher with segment 1001 is added.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CDenpyoArray;
import AcData.CShiwake;

import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;
import CmData.CLoginInfo;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * 月次残高推移表（メニューから）：表示ダイアログの条件（部門）で月ごとの金額、見出しの行、月の金額から元帳へ、科目からグラフへ、
 * プロジェクトの会社のセグメントの条件（表と元帳）
 */
class CGetujiZanSuiiHyoFrmTest extends CReportTestBase {

	/** 科目コードの行（画面上の行番号） */
	private static int row(CGetujiZanSuiiHyoFrm frm, String kamokuCD) {
		// Requiring a space after the code keeps 1110 from matching a longer code; a missing code
		// throws an AssertionError.
		for (int i = 0; i < frm.btnkamoku.length; i++) {
			if (frm.btnkamoku[i].getText().trim().startsWith(kamokuCD + " ")) {
				return i;
			}
		}
		throw new AssertionError(kamokuCD);
	}

	@Test
	void showsTheMonthsAndLinksToTheLedgerAndTheGraph() throws Exception {
		CGetujiZanSuiiHyoFrm frm = open(CGetujiZanSuiiHyoFrm.class);
		// 円単位で、部門にチェックして部門を選ばずに検索すると断られ、本社を選ぶと本社の行だけを集計する
		dialogs.add(d -> {
			CGetujiZanSuiiHyoDlg dlg = (CGetujiZanSuiiHyoDlg)d;
			dlg.this_WindowActivated(null);
			dlg.radYenTani0.doClick();
			dlg.chkBumonTre.doClick();
			// The first search, with no 部門 chosen, is refused with MSG8; the second runs after
			// 0001 is selected.
			dlg.btnKensaku.doClick();
			dlg.treBumon.setSelectionPath(path(dlg.treBumon, "0001"));
			dlg.btnKensaku.doClick();
		});
		onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		assertTrue(messages.stream().anyMatch(m -> m.startsWith("MSG8[")), messages.toString());

		// 部門のない現金は本社に入らない
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbPageTitle1, -1)));
		// Page 1 shows no 1110 row, because cash has no 部門 and the filter is 本社.
		assertFalse(Arrays.stream(frm.btnkamoku).anyMatch(b -> b.getText().startsWith("1110 ")));
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbPageTitle2, -1)));
		assertEquals("04月", frm.lblColums_Nendo[0].getText());
		int uriage = row(frm, "4110");
		int shomohin = row(frm, "6130");
		// 見出しと合計の行はグループのコードと名前
		assertEquals("G4 【売上高】", frm.btnkamoku[uriage - 1].getText());
		assertEquals("G4 ［売上高計］", frm.btnkamoku[uriage + 1].getText());
		// 税抜の会計年度：5月の売上 1,000、6月の消耗品 400
		assertEquals("0", frm.btnkingaku[0][uriage].getText());
		assertEquals("1,000", frm.btnkingaku[1][uriage].getText());
		assertEquals("400", frm.btnkingaku[2][shomohin].getText());

		// 5月の売上の金額を続けて選ぶと、その月の総勘定元帳
		onEdt(() -> {
			// Focus is set on the May amount first; the first Enter selects it and the second
			// opens the ledger.
			frm.onFocusGetShori(new SyreLiaEvent(frm.btnkingaku[1], uriage, "focusGet", false, 2, null));
			frm.onEnteredShori(enter(frm.btnkingaku[1], uriage));
			frm.onEnteredShori(enter(frm.btnkingaku[1], uriage));
		});
		CChoboSoukanjoMotoFrm moto = window(CChoboSoukanjoMotoFrm.class);
		assertTrue(moto.txtHeaderKamoku.getText().endsWith("売上高"), moto.txtHeaderKamoku.getText());
		// The ledger starts on the first day of the chosen month.
		assertEquals("2026/05/01", moto.txtSttdendt.getText());
		close(moto);

		// 売上高の名前からグラフ出力：3期比較のグラフ
		dialogs.add(d -> button(d.getContentPane(), "グラフ出力").doClick());
		onEdt(() -> {
			frm.onFocusGetShori(new SyreLiaEvent(frm.btnkamoku, uriage, "focusGet", false, 2, null));
			frm.onEnteredShori(enter(frm.btnkamoku, uriage));
		});
		assertTrue(graph().getTitle().endsWith("売上高"), graph().getTitle());

		// プロジェクトの会社：6月20日の消耗品費 540（税 40、セグメント１ 1001）を足し、セグメント１ 1001 で表示する
		CLoginInfo.getLoginInfo().CanUseProject = true;
		// 540 with 40 tax gives 500 net, and segment 1 is set to 1001 on the expense line only.
		CShiwake seg = shiwake("6130", null, 540, 40, "0701");
		seg.setSegmentCd(0, "1001");
		// The voucher is stored through initializeDenpyo, addDenpyo and terminateDenpyo in that
		// order, and idle then lets pending events run.
		CDenpyoArray dens = new CDenpyoArray(101);
		dens.initializeDenpyo();
		dens.addDenpyo(denpyo(new CDateRec(2026, 6, 20), seg, shiwake("1110", null, 540, 0, null)));
		dens.terminateDenpyo();
		idle();
		dialogs.add(d -> {
			CGetujiZanSuiiHyoSegmentDlg dlg = (CGetujiZanSuiiHyoSegmentDlg)d;
			dlg.this_WindowActivated(null);
			segment1001(dlg.pnlSegmentFGSub);
			dlg.btnKensaku.doClick();
		});
		onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		// 6月の消耗品費はセグメントの 500（税抜）だけ、その月の元帳もその一行だけ
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbPageTitle2, -1)));
		int segShomohin = row(frm, "6130");
		// Only the segment voucher counts: 540 − 40 = 500 for June.
		assertEquals("500", frm.btnkingaku[2][segShomohin].getText());
		onEdt(() -> {
			frm.onFocusGetShori(new SyreLiaEvent(frm.btnkingaku[2], segShomohin, "focusGet", false, 2, null));
			frm.onEnteredShori(enter(frm.btnkingaku[2], segShomohin));
			frm.onEnteredShori(enter(frm.btnkingaku[2], segShomohin));
		});
		CChoboSoukanjoMotoSegment2Frm segMoto = window(CChoboSoukanjoMotoSegment2Frm.class);
		assertEquals("1110 現金", segMoto.txtaitkamoku[0].getText());
		// The ledger's counter account is cash, and its amount is the net 500.
		assertEquals("500", segMoto.txtnyukn[1].getText());
		close(segMoto);
		// The flag is reset so that later tests do not run with projects enabled.
		CLoginInfo.getLoginInfo().CanUseProject = false;
	}
}
