/*
 * Runs the cash book against the three base vouchers. It checks the error for a reversed date
 * range, then balances row by row: 500,000 + 110,000 = 610,000, − 3,300 = 606,700, − 50,000 =
 * 556,700. It also enters a row and follows it into the journal, opens a row's source voucher,
 * filters by tekiyo, and adds a row without displaying anything first.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 現金出納帳：前残と残高つきの行、日付範囲の誤り、詳細検索、行の入力と仕訳日記帳、元伝票、何も表示せずに追加
 */
class CChoboGenkinSuitochoFrmTest extends CChoboTestBase {

	@Test
	void showsEntersAndOpensSourceVoucher() throws Exception {
		CChoboGenkinSuitochoFrm f = open(CChoboGenkinSuitochoFrm.class);
		onEdt(() -> {
			type(f.txtSttdendt, "2026/06/30");
			type(f.txtEnddendt, "2026/05/01");
			type(f.txtHeaderKamoku, "1110");
			type(f.btnHyoji, null);
		});
		// A start date later than the end date ends in the MSG5 error.
		assertTrue(messages.get(messages.size() - 1).startsWith("MSG5["), messages.toString());

		onEdt(() -> {
			type(f.txtSttdendt, "2026/05/01");
			type(f.txtEnddendt, "2026/06/30");
			type(f.txtHeaderKamoku, "1110");
			type(f.btnHyoji, null);
		});
		onEdt(() -> {
			assertEquals("500,000", f.txtKurikoshiKingaku.getText());
			assertEquals("4110 売上高", f.txtaitkamoku[0].getText());
			assertEquals("110,000", f.txtnyukn[0].getText());
			assertEquals("610,000", f.txtzankn[0].getText());
			assertEquals("3,300", f.txtshukn[1].getText());
			assertEquals("606,700", f.txtzankn[1].getText());
			assertEquals("556,700", f.txtzankn[2].getText());
		});

		// 行を追加して登録すると伝票になり、仕訳日記帳に出る
		onEdt(() -> {
			// A row added at 6/10 for 2,200 becomes voucher 4 after the three base vouchers, and
			// leaves 556,700 − 2,200 = 554,500.
			type(f.btnTsuika, null);
			type(f.txtdendt[3], "2026/06/10");
			type(f.txtaitkamoku[3], "6130");
			type(f.txtaitbumon[3], "0001");
			type(f.txtjitekiyo[3], "文房具");
			type(f.txtshukn[3], "2200");
			answers.add(0);
			// F8 saves the row, and answer 0 accepts the confirmation.
			key(f.txtshukn[3], KeyEvent.VK_F8, 0);
		});
		onEdt(() -> {
			assertEquals("4", f.btndenno[3].getText());
			assertEquals("554,500", f.txtzankn[3].getText());
		});
		// The saved row must appear as debit 6130 against credit 1110 cash.
		CShiwakeNikkichoFrm n = open(CShiwakeNikkichoFrm.class);
		onEdt(() -> {
			type(n.txtSttdendt, "2026/06/10");
			type(n.txtEnddendt, "2026/06/10");
			type(n.btnHyoji, null);
			assertEquals("6130 消耗品費", n.txtkarikamoku[0].getText());
			assertEquals("2,200", n.txtkarikn[0].getText());
			assertEquals("1110 現金", n.txtkashikamoku[0].getText());
		});
		close(n);

		// 行の元伝票は仕訳入力で開く
		onEdt(() -> { focus(f.btndenno[1]); f.btndenno[1].doClick(); });
		CDenpyoFrm moto = window(CDenpyoFrm.class);
		assertNotNull(moto);
		onEdt(() -> {
			assertEquals("2", moto.txtDenno.getText());
			assertEquals("6120 旅費交通費", moto.txtkarikamoku[0].getText());
		});
		close(moto);

		// 詳細検索：摘要で絞り込む
		dialogs.add(d -> {
			CDetailsKensakuDlg k = (CDetailsKensakuDlg)d;
			k.chkTekiyo.doClick();
			k.txtTekiyo.setText("交通費");
			type(k.btnOK, null);
		});
		onEdt(() -> type(f.tgbKensaku, null));
		onEdt(() -> {
			assertEquals("6120 旅費交通費", f.txtaitkamoku[0].getText());
			assertEquals("", f.txtaitkamoku[1].getText());
		});
		close(f);

		// 何も表示せずに追加：行は読まず（上へ行っても行はない）、入れた行の残高は終了日(5/31)までの繰越 606,700 から
		CChoboGenkinSuitochoFrm g = open(CChoboGenkinSuitochoFrm.class);
		onEdt(() -> {
			type(g.txtSttdendt, "2026/05/01");
			type(g.txtEnddendt, "2026/05/31");
			type(g.txtHeaderKamoku, "1110");
			type(g.btnTsuika, null);
			// VK_UP must not bring up a row, because nothing was displayed.
			key(g.txtdendt[0], KeyEvent.VK_UP, 0);
			assertEquals("", g.txtdendt[0].getText());
			type(g.txtdendt[0], "2026/05/31");
			type(g.txtaitkamoku[0], "6130");
			type(g.txtaitbumon[0], "0001");
			type(g.txtshukn[0], "2200");
			assertEquals("604,500", g.txtzankn[0].getText());
		});
	}
}
