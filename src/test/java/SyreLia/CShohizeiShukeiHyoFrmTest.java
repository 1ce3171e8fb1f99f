/*
 * Runs the consumption-tax summary screen. A queued dialog handler picks April–June and a manual
 * received tax of 80. The test checks the sales side, switches to purchases, and opens the ledger
 * from a purchase amount. Reopening the dialog then shows the 80 kept.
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
 * 消費税集計表（メニューから）：売上・仕入の税区分ごとの金額と合計、金額から元帳へ、手入力の税額の保存
 */
class CShohizeiShukeiHyoFrmTest extends CReportTestBase {

	@Test
	void showsTheTaxCategoriesOfSalesAndPurchases() throws Exception {
		CShohizeiShukeiHyoFrm frm = open(CShohizeiShukeiHyoFrm.class);
		// 4月～6月、仮受消費税額を手入力して表示
		dialogs.add(d -> {
			CShohizeiShukeiHyoDlg dlg = (CShohizeiShukeiHyoDlg)d;
			// Called directly so the dialog's activation setup runs before its fields are changed.
			dlg.this_windowActivated(null);
			dlg.m_kikanShitei.setSelTsukiKikan(CKikanShiteiControl.changeToSelTsukiKikan(
					new CSelDate(50, new CDateRec(2026, 4, 1), new CDateRec(2026, 6, 30))));
			dlg.txtKariukeKn.setLong(80);
			dlg.btnKensaku.doClick();
		});
		onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));

		// 売上：売上高の消費税額 80、税込 1,080、課税売上（税抜）1,000、税率 8%
		assertEquals("売上高", frm.btnkamoku[0].getText());
		assertEquals("課税売上", frm.lblColumsLower[2].getText());
		assertEquals("80", frm.btnkingaku[0][0].getText());
		assertEquals("1,080", frm.btnkingaku[1][0].getText());
		// The 1,080 sale with 80 tax gives 1,000 taxable sales excluding tax.
		assertEquals("1,000", frm.btnkingaku[2][0].getText());
		assertEquals("1,000", frm.txtGokeis[2].getText());
		// Parsed as a number, so both "8" and "8.0" pass.
		assertEquals(8.0, Double.parseDouble(frm.txtzeiritsu[0].getText()));
		// 仕入：消耗品費の課税仕入（税抜）400、合計も 400
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbShiire, -1)));
		assertEquals("消耗品費", frm.btnkamoku[0].getText());
		// 432 − 32 tax = 400 taxable purchases excluding tax; the tax total is 32.
		assertEquals("400", frm.btnkingaku[2][0].getText());
		assertEquals("400", frm.txtGokeis[2].getText());
		assertEquals("32", frm.txtGokeis[0].getText());

		// 課税仕入の金額を続けて選ぶと、消耗品費の総勘定元帳
		onEdt(() -> {
			// Focus first, then two Enters on the same amount cell; this sequence opens the
			// general ledger for that account.
			frm.onFocusGetShori(new SyreLiaEvent(frm.btnkingaku[2], 0, "focusGet", false, 2, null));
			frm.onEnteredShori(enter(frm.btnkingaku[2], 0));
			frm.onEnteredShori(enter(frm.btnkingaku[2], 0));
		});
		CChoboSoukanjoMotoFrm moto = window(CChoboSoukanjoMotoFrm.class);
		assertTrue(moto.txtHeaderKamoku.getText().endsWith("消耗品費"), moto.txtHeaderKamoku.getText());

		// 手入力の税額は次の表示ダイアログにも出る
		long[] kariuke = new long[1];
		dialogs.add(d -> {
			CShohizeiShukeiHyoDlg dlg = (CShohizeiShukeiHyoDlg)d;
			dlg.this_windowActivated(null);
			kariuke[0] = dlg.txtKariukeKn.getLong();
			// Cancel, so reading the value changes nothing.
			dlg.btnCancel.doClick();
		});
		onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		assertEquals(80, kariuke[0]);
	}
}
