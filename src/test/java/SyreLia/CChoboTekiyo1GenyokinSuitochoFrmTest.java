/*
 * Checks the June cash rows: the carry-forward is 500,000 + 110,000 − 3,300 = 606,700. The only
 * row is the 6/5 deposit, 606,700 − 50,000 = 556,700, so the second row stays empty.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * 現金預金出納帳（摘要）：現金の前残と行ごとの残高
 */
class CChoboTekiyo1GenyokinSuitochoFrmTest extends CChoboTestBase {

	@Test
	void cashLinesWithBalance() throws Exception {
		CChoboTekiyo1GenyokinSuitochoFrm t = open(CChoboTekiyo1GenyokinSuitochoFrm.class);
		onEdt(() -> {
			type(t.txtSttdendt, "2026/06/01");
			type(t.txtEnddendt, "2026/06/30");
			type(t.txtHeaderKamoku, "1110");
			type(t.btnHyoji, null);
			assertEquals("606,700", t.txtKurikoshiKingaku.getText());
			assertEquals("2026/06/05", t.txtdendt[0].getText());
			assertEquals("1120 普通預金", t.txtaitkamoku[0].getText());
			assertEquals("50,000", t.txtshukn[0].getText());
			assertEquals("556,700", t.txtzankn[0].getText());
			assertEquals("", t.txtdendt[1].getText());
		});
	}
}
