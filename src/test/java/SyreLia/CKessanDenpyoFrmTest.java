/*
 * Enters closing vouchers after an ordinary search has been done in the voucher entry window, then
 * searches for closing vouchers of the same month and reads both back. A voucher whose sides
 * differ is refused with MSG36 naming the difference, and it saves once the credit is corrected.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * 決算仕訳入力：日付は決算の月度（既定は前月）。二枚を登録し、決算仕訳として検索して読み戻す。貸借差額は登録されない。
 * 先に仕訳入力で検索していても、決算仕訳の検索は決算仕訳を探す。
 */
class CKessanDenpyoFrmTest extends CEntryTestBase {

	/** 入力した決算の月 */
	static int month;

	@Test
	void closingVouchersAreEnteredAndReadBack() throws Exception {
		// 仕訳入力で通常の検索を一度する
		CDenpyoFrm tujo = open(CDenpyoFrm.class);
		// A May search is done in ordinary entry first, so the closing search below must not reuse
		// its conditions.
		onDialog(CKensakuDlg.class, CDenpyoFrmTest::searchMay);
		onEdt(() -> type(tujo.btnKensaku, null));
		close(tujo);

		CKessanDenpyoFrm f = open(CKessanDenpyoFrm.class);
		onEdt(() -> {
			// 日付を空にしても決算の月度(前月)になる
			String kessan = f.txtDendt.getText();
			type(f.txtDendt, "");
			assertEquals(kessan, f.txtDendt.getText());
			// Kept in a static field so the search dialog handler, which runs after this block,
			// uses the same month.
			month = f.Denpyo.DenDate.getMonth();
			CDenpyoFrmTest.line(f, 0, "6130", "0001", null, "消耗品購入", "0701", "1100", "1110", null, null, "1100");
			CDenpyoFrmTest.line(f, 1, "1130", null, "株式会社アルファ", null, null, "5500", "4110", "0002", "0301", "5500");
			CDenpyoFrmTest.save(f);
			CDenpyoFrmTest.line(f, 0, "6120", "0002", null, "交通費", "0701", "880", "1110", null, null, "880");
			// Debit 3,300 against credit 3,000 leaves 300, so this save is refused with MSG36.
			CDenpyoFrmTest.line(f, 1, "1110", null, null, null, null, "3300", "4110", "0001", "0301", "3000");
			messages.clear();
			CDenpyoFrmTest.save(f);
			assertTrue(messages.get(0).startsWith("MSG36[") && messages.get(0).contains("300"), messages.toString());
			// Raising the credit to 3,300 balances the voucher, and this third save stores the
			// second voucher.
			type(f.txtkashikn[1], "3300");
			CDenpyoFrmTest.save(f);
		});
		// 検索条件：その月度の決算仕訳
		onDialog(CKensakuDlg.class, d -> {
			d.txtSttdenmm.setText(String.valueOf(month));
			d.txtEnddenmm.setText(String.valueOf(month));
			d.btnKensaku.doClick();
		});
		onEdt(() -> {
			type(f.btnKensaku, null);
			// Two vouchers are found. The last one saved, travel expense, is shown first, and
			// btnDenup steps to the consumables voucher.
			assertEquals("2", f.lblBunbo.getText());
			assertEquals(month, f.Denpyo.DenDate.getMonth());
			assertEquals("6120 旅費交通費", f.txtkarikamoku[0].getText());
			assertEquals("3,300", f.txtkashikn[1].getText());
			f.btnDenup_actionPerformed(null);
			assertEquals("6130 消耗品費", f.txtkarikamoku[0].getText());
			assertEquals("株式会社アルファ", f.txtkaritorihiki[1].getText());
		});
	}
}
