/*
 * Checks search-condition elements in two ways: building SQL text from partner-name texts, and
 * matching ledger lines by voucher number, amount, tax category, description and source screen. A
 * last test writes a partner-range condition to XML and reads it back.
 */
package AcData.SelElement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CChoboLine;
import AcData.CDenpyoLink;

import CmData.CXmlIO;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

/**
 * 検索条件の要素：SQL の条件と、帳簿の行の判定。
 */
class CSelElementTest {

	@Test
	void torihikiTextGivesALikeConditionPerText() {
		CSelBzTorihikiText sel = new CSelBzTorihikiText();
		// With no text yet the result is null, so no condition is added.
		assertNull(sel.getSqlString(26, "T.TORIHIKITEXT"));
		sel.add("ABC");
		assertEquals("T.TORIHIKITEXT like '%ABC%'", sel.getSqlString(26, "T.TORIHIKITEXT"));
		sel.add("O'Neil");
		// Several texts are joined with or inside parentheses, and the quote in O'Neil is doubled
		// as SQL string escaping requires.
		assertEquals("(T.TORIHIKITEXT like '%ABC%' or T.TORIHIKITEXT like '%O''Neil%')",
				sel.getSqlString(26, "T.TORIHIKITEXT"));
	}

	@Test
	void choboConditionsCheckTheLedgerLine() {
		CChoboLine line = new CChoboLine();
		line.DenNo = 120;
		line.Ji.Kingaku = 5000;
		line.Aite.ZeiKbnID = "0701";
		line.Aite.TekiyoText = "事務用品代";
		line.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TUJO);

		// 伝票番号は終わりを含む
		CSelChoboDenNo denNo = new CSelChoboDenNo();
		denNo.set("100", "120");
		// 120 equals the end of the range and matches, so the range includes its end.
		assertTrue(denNo.isMatch(line));
		denNo.set("121", "");
		assertFalse(denNo.isMatch(line));

		CSelChoboKingaku kingaku = new CSelChoboKingaku();
		kingaku.set("", "4999");
		// An upper bound of 4999 leaves out the line's amount of 5000.
		assertFalse(kingaku.isMatch(line));

		CSelChoboAiteZeiKbn zeiKbn = new CSelChoboAiteZeiKbn();
		zeiKbn.add("0301");
		assertFalse(zeiKbn.isMatch(line));
		zeiKbn.add("0701");
		// A match on any one of the listed categories is enough.
		assertTrue(zeiKbn.isMatch(line));

		CSelChoboTekiyoText tekiyo = new CSelChoboTekiyoText();
		tekiyo.add("用品");
		// The text matches as a substring of 事務用品代.
		assertTrue(tekiyo.isMatch(line));

		// 入力元画面は帳簿サブコードの範囲
		CSelChoboMotoGamen moto = new CSelChoboMotoGamen();
		int[] denpyo = CDenpyoLink.getNyuryokuMotoChoboSubCDs("伝票");
		moto.add(Integer.valueOf(denpyo[0]));
		moto.add(Integer.valueOf(denpyo[1]));
		assertTrue(moto.isMatch(line));
		line.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR);
		// The OCR sub code is not among the codes taken for 伝票, so the line no longer matches.
		assertFalse(moto.isMatch(line));
	}

	@Test
	void torihikisakiKeepsTheSonotaFlagThroughXml() throws Exception {
		CSelBzTorihikisaki sel = new CSelBzTorihikisaki();
		sel.set("000100", "000200");
		sel.withSonota = true;
		StringWriter sw = new StringWriter();
		CXmlIO.writeXmlHead(sw);
		CXmlIO.writeXml(sw, "Torihikisaki", sel);
		CSelBzTorihikisaki read = (CSelBzTorihikisaki) CXmlIO.readXmlString(sw.toString(), null);
		assertTrue(read.withSonota);
		// After the XML round trip, EnObjToString gives the end code of the range.
		assertEquals("000200", read.EnObjToString());
	}
}
