/*
 * Checks the general ledger for cash: 500,000 carried forward, then 610,000, 606,700 and 556,700
 * row by row. Period totals are 110,000 received and 3,300 + 50,000 = 53,300 paid out. It then
 * checks the ledger of sub-account 001 of 1120, where 2,000,000 + 50,000 = 2,050,000.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * 総勘定元帳：科目の前残・行ごとの残高・期間計、補助科目の元帳
 */
class CChoboSoukanjoMotoFrmTest extends CChoboTestBase {

	@Test
	void ledgerOfAccountAndSubAccount() throws Exception {
		CChoboSoukanjoMotoFrm m = open(CChoboSoukanjoMotoFrm.class);
		onEdt(() -> {
			type(m.txtSttdendt, "2026/05/01");
			type(m.txtEnddendt, "2026/06/30");
			type(m.txtHeaderKamoku, "1110");
			type(m.btnHyoji, null);
			assertEquals("500,000", m.txtKurikoshiKingaku.getText());
			assertEquals("610,000", m.txtzankn[0].getText());
			assertEquals("606,700", m.txtzankn[1].getText());
			assertEquals("1120 普通預金", m.txtaitkamoku[2].getText());
			assertEquals("556,700", m.txtzankn[2].getText());
			// 期間計
			assertEquals("110,000", m.txtnyukn[3].getText());
			assertEquals("53,300", m.txtshukn[3].getText());
		});
		onEdt(() -> {
			// 補助科目の元帳
			type(m.txtHeaderKamoku, "1120");
			type(m.txtHeaderHKamoku, "001");
			type(m.btnHyoji, null);
			// The typed code 001 is completed with its name once shown.
			assertEquals("001 Ａ銀行", m.txtHeaderHKamoku.getText());
			assertEquals("2,000,000", m.txtKurikoshiKingaku.getText());
			assertEquals("1110 現金", m.txtaitkamoku[0].getText());
			assertEquals("2,050,000", m.txtzankn[0].getText());
		});
	}
}
