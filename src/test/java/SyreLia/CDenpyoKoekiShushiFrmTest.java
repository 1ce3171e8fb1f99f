/*
 * Checks the entry forms that add fund items to lines. The single-line test enters rows through
 * helpers of CDenpyoShinkeishikiFrmTest, then searches the month and reads the rows back from the
 * list. The compound test reuses the line and save helpers of CDenpyoFrmTest, checks two refusals,
 * and then reads back.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 収支欄つきの仕訳入力：単一(下段で入れ、収支の欄の最後で一覧へ送る)と複合(伝票)で二件ずつ登録して読み戻す。
 * 複合では貸借差額と、資金と収支の項目の差額が登録されない。
 */
class CDenpyoKoekiShushiFrmTest extends CEntryTestBase {

	@Test
	void singleLineFundEntryIsSavedAndReadBack() throws Exception {
		CDenpyoKoekiShushiFrm f = open(CDenpyoKoekiShushiFrm.class);
		onEdt(() -> {
			CDenpyoShinkeishikiFrmTest.startMay(f);
			CDenpyoShinkeishikiFrmTest.row(f, "2026/05/10", "6130", "0001", null, "1110", null, "0701", "1100", "消耗品購入");
			// 摘要の後は収支の欄(内部取引)、その Enter で一覧へ
			assertEquals("", f.txtdendt[0].getText());
			// The empty first date shows the row is still in the lower area; Enter on this field
			// sends it to the list.
			type(f.cmbNaibuToriBtmB, null);
			CDenpyoShinkeishikiFrmTest.row(f, "2026/05/11", "1130", null, "株式会社アルファ", "4110", "0002", "0301", "5500", "");
			type(f.cmbNaibuToriBtmB, null);
			answers.add(0);
			// F8 from the lower amount field saves the listed rows after the queued confirm.
			key(f.txtKingakuBtmB, KeyEvent.VK_F8, 0);
		});
		onDialog(CKensakuTanshikiDlg.class, d -> {
			d.txtSttdendt.setText("2026/05/01");
			d.txtEnddendt.setText("2026/05/31");
			d.btnKensaku.doClick();
		});
		onEdt(() -> {
			// The two rows come back in the order entered, including the customer and amount of
			// the second row.
			type(f.tgbKensaku, null);
			assertEquals("2026/05/10", f.txtdendt[0].getText());
			assertEquals("6130 消耗品費", f.txtkarikamoku[0].getText());
			assertEquals("2026/05/11", f.txtdendt[1].getText());
			assertEquals("株式会社アルファ", f.txtkaritorihiki[1].getText());
			assertEquals("5,500", f.txtkingaku[1].getText());
		});
	}

	@Test
	void multiLineFundEntryRefusesDifferenceAndIsReadBack() throws Exception {
		CDenpyoKoekiShushiFukugoFrm f = open(CDenpyoKoekiShushiFukugoFrm.class);
		onEdt(() -> {
			type(f.txtDendt, "2026/06/10");
			CDenpyoFrmTest.line(f, 0, "6130", "0001", null, "消耗品購入", "0701", "1100", "1110", null, null, "1100");
			CDenpyoFrmTest.line(f, 1, "1130", null, "株式会社アルファ", null, null, "5500", "4110", "0002", "0301", "5000");
			messages.clear();
			CDenpyoFrmTest.save(f);
			// Credit 5,000 against debit 5,500 leaves 500, which MSG36 reports; correcting the
			// credit to 5,500 lets the same voucher save.
			assertTrue(messages.get(0).startsWith("MSG36[") && messages.get(0).contains("500"), messages.toString());
			type(f.txtkashikn[1], "5500");
			CDenpyoFrmTest.save(f);
			type(f.txtDendt, "2026/06/11");
			CDenpyoFrmTest.line(f, 0, "6120", "0002", null, "交通費", "0701", "880", "1110", null, null, "880");
			CDenpyoFrmTest.line(f, 1, "1110", null, null, null, null, "3300", "4110", "0001", "0301", "3300");
			CDenpyoFrmTest.save(f);
			// 貸借は合うが、資金(現金)の増えた行に収支の項目がない：資金と収支の差額は登録されない
			type(f.txtDendt, "2026/06/12");
			// Both lines balance, but the second adds 500 in cash against 3110, which has no fund
			// item. The resulting fund difference of 500 blocks the save.
			CDenpyoFrmTest.line(f, 0, "6130", "0001", null, null, null, "1100", "1110", null, null, "1100");
			CDenpyoFrmTest.line(f, 1, "1110", null, null, null, null, "500", "3110", null, null, "500");
			messages.clear();
			CDenpyoFrmTest.save(f);
			assertTrue(messages.get(0).startsWith("MSG36[") && messages.get(0).contains("資金と収支科目の差額500"), messages.toString());
			answers.add(0);
			// The queued answer confirms discarding the unsaved voucher.
			f.meiTorikeshi_actionPerformed(null);
		});
		onDialog(CKensakuDlg.class, d -> {
			d.txtSttdendt.setText("2026/06/01");
			d.txtEnddendt.setText("2026/06/30");
			d.btnKensaku.doClick();
		});
		onEdt(() -> {
			type(f.btnKensaku, null);
			// Two saved vouchers are found, and btnDenup moves back to the first.
			assertEquals("2", f.lblBunbo.getText());
			f.btnDenup_actionPerformed(null);
			assertEquals("2026/06/10", f.txtDendt.getText());
			assertEquals("5,500", f.txtkashikn[1].getText());
			assertEquals("0002 営業部", f.txtkashibumon[1].getText());
			// The fund item names are filled by the form, because line types none of them.
			assertEquals("事業費支出", f.txtkarishushikamoku[0].getText());
			assertEquals("事業収入", f.txtkashishushikamoku[1].getText());
		});
	}
}
