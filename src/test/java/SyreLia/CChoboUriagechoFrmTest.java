/*
 * Drives the sales book and expense book forms through their display buttons and checks the date,
 * amount and tax-exclusive balance shown in the first rows. Between the two books, it opens the
 * source voucher of a sales row, changes the amount, and reads the sales row again after the
 * voucher closes, so the book must refresh from the saved voucher. An extra entry for department
 * 0002 is written before the expense book opens, so filtering by 0001 must leave it out.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CmData.CDateRec;

import org.junit.jupiter.api.Test;

/**
 * 簡易帳簿：売上帳と経費帳の行と残高（税抜）、部門の売上帳の行の元伝票の修正、経費帳の部門
 */
class CChoboUriagechoFrmTest extends CChoboTestBase {

	@Test
	void salesAndExpenseBooks() throws Exception {
		CChoboUriagechoFrm u = open(CChoboUriagechoFrm.class);
		onEdt(() -> {
			type(u.txtSttdendt, "2026/05/01");
			type(u.txtEnddendt, "2026/06/30");
			type(u.txtHeaderKamoku, "4110");
			type(u.txtHeaderBumon, "0000");
			type(u.btnHyoji, null);
			assertEquals("2026/05/10", u.txtdendt[0].getText());
			assertEquals("110,000", u.txtnyukn[0].getText());
			// 110,000 received shows a balance of 100,000, which is the tax-exclusive figure.
			assertEquals("100,000", u.txtzankn[0].getText());
			// An empty date in the second row proves that the period holds exactly one matching
			// row.
			assertEquals("", u.txtdendt[1].getText());
			// 部門（本社）の売上帳の行の元伝票：金額を変えて登録しても伝票は開いたまま、閉じると行は変えた金額
			type(u.txtHeaderBumon, "0001");
			type(u.btnHyoji, null);
			type(u.btnKoushin, null);
			focus(u.btndenno[0]);
			u.btndenno[0].doClick();
		});
		CDenpyoFrm moto = window(CDenpyoFrm.class);
		onEdt(() -> {
			type(moto.txtkarikn[0], "121000");
			type(moto.txtkashikn[0], "121000");
			CDenpyoFrmTest.save(moto);
		});
		// The save leaves the voucher window open; if the window had closed, this check fails and
		// prints the collected messages.
		onEdt(() -> assertTrue(moto.isDisplayable(), messages.toString()));
		close(moto);
		onEdt(() -> {
			assertEquals("121,000", u.txtnyukn[0].getText());
			// After the change, the amount shows 121,000 and the balance shows 112,037.
			assertEquals("112,037", u.txtzankn[0].getText());
		});
		// 経費帳は部門（本社）の行だけ：5/15 の営業部の交通費は出ず、前残にも入らない
		write(new CDateRec(2026, 5, 15), shiwake("6120", null, "0002", "0701", 1100, 100), shiwake("1110", null, null, null, 1100, 0), "交通費");
		// Only the department 0001 row appears, with 3,300 and a tax-exclusive balance of 3,000.
		CChoboKeihichoFrm k = open(CChoboKeihichoFrm.class);
		onEdt(() -> {
			type(k.txtSttdendt, "2026/05/01");
			type(k.txtEnddendt, "2026/06/30");
			type(k.txtHeaderKamoku, "6120");
			type(k.txtHeaderBumon, "0001");
			type(k.btnHyoji, null);
			assertEquals("2026/05/20", k.txtdendt[0].getText());
			assertEquals("3,300", k.txtnyukn[0].getText());
			assertEquals("3,000", k.txtzankn[0].getText());
			assertEquals("", k.txtdendt[1].getText());
			type(k.txtSttdendt, "2026/05/16");
			type(k.btnHyoji, null);
			// With the start moved past the department 0002 entry, the carried-forward amount
			// stays 0, so that entry is not counted before the period either.
			assertEquals("0", k.txtKurikoshiKingaku.getText());
		});
	}
}
