package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcMst.CKikanShiteiControl;

import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;
import CmData.CSelDate;

import org.junit.jupiter.api.Test;

/**
 * 消費税集計表（メニューから）：税区分ごとの売上・仕入
 */
class CShohizeiShukeiHyoFrmTest extends CReportTestBase {

	@Test
	void showsTheTaxCategoriesOfSalesAndPurchases() throws Exception {
		CShohizeiShukeiHyoFrm frm = open(CShohizeiShukeiHyoFrm.class);
		dialogs.add(d -> {
			CShohizeiShukeiHyoDlg dlg = (CShohizeiShukeiHyoDlg)d;
			dlg.this_windowActivated(null);
			dlg.m_kikanShitei.setSelTsukiKikan(CKikanShiteiControl.changeToSelTsukiKikan(
					new CSelDate(50, new CDateRec(2026, 4, 1), new CDateRec(2026, 6, 30))));
			dlg.btnKensaku.doClick();
			d.dispose();
		});
		onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		System.out.println(messages);
		for (int t = 0; t < 2; t++) {
			onEdt(() -> {});
			for (int c = 0; c < 5; c++) System.out.print(frm.lblColumsUpper[c].getText() + "/" + frm.lblColumsLower[c].getText() + " | ");
			System.out.println();
			for (int i = 0; i < 6; i++) {
				StringBuilder sb = new StringBuilder(frm.btnkamoku[i].getText() + " " + frm.txtzandaka[i].getText() + " " + frm.txtzeiritsu[i].getText());
				for (int c = 0; c < 5; c++) sb.append(" | ").append(frm.btnkingaku[c][i].getText());
				System.out.println(sb);
			}
			onEdt(() -> frm.onEnteredShori(enter(frm.tgbShiire, -1)));
		}
	}
}
