/*
 * Checks CSelDate. The setters return 5 when the end comes before the start. The end is kept as
 * the next day but read back as the day itself. A CCmSelInfo holding a CSelDate and a CSelFilePath
 * comes back through CXmlIO with all of its fields.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

/**
 * 取引日付の条件：範囲の検査、終了日の持ち方、条件一式の保存と読込。
 */
class CSelDateTest {

	@Test
	void rejectsStartAfterEnd() {
		CSelDate sel = new CSelDate(30);
		assertEquals(0, sel.setStart(new CDateRec(2024, 4, 1)));
		assertEquals(0, sel.setEnd(new CDateRec(2024, 4, 1)));
		assertEquals(5, sel.setEnd(new CDateRec(2024, 3, 31)));
		assertEquals(0, sel.set(new CDateRec(2024, 4, 1), new CDateRec(2024, 4, 30)));
	}

	@Test
	void keepsTheEndAsTheNextDay() {
		CSelDate sel = new CSelDate(1, new CDateRec(2024, 4, 1), new CDateRec(2024, 4, 30));
		assertEquals(new CDateRec(2024, 4, 30), sel.getEnd());
		// 条件一式から得る期間は終了日の翌日まで（翌日は含まない）
		CDateRange range = new CDateRange((CDateRec) sel.StObj, (CDateRec) sel.EnObj);
		// StObj and EnObj hold the stored bounds, so a CDateRange built from them includes April
		// 30 and excludes May 1.
		assertTrue(range.inRange(new CDateRec(2024, 4, 30)));
		assertFalse(range.inRange(new CDateRec(2024, 5, 1)));

		// 空の期間：開始日は終了日の翌日
		sel.setEmpty(new CDateRec(2024, 4, 30));
		// An empty period has its start after its end, so no date falls inside it.
		assertEquals(new CDateRec(2024, 5, 1), sel.getStart());
		assertEquals(new CDateRec(2024, 4, 30), sel.getEnd());
	}

	@Test
	void selInfoRoundTripsThroughXml() throws Exception {
		CSelDate sel = new CSelDate(50, new CDateRec(2024, 4, 1), new CDateRec(2024, 9, 30));
		sel.setIncludeKessan(false);
		sel.m_offset = new int[] { 1, 2 };
		CSelFilePath path = new CSelFilePath();
		path.IDs.add("C:\\out\\a.xls");
		CCmSelInfo info = new CCmSelInfo();
		info.SelElements.add(sel);
		info.SelElements.add(path);

		StringWriter w = new StringWriter();
		CXmlIO.writeXml(w, "SelInfo", info);
		CCmSelInfo back = (CCmSelInfo) CXmlIO.readXmlString(w.toString(), "SelInfo");

		CSelDate d = (CSelDate) back.getSelElement(1);
		assertEquals(50, d.SelMode);
		assertEquals(new CDateRec(2024, 4, 1), d.getStart());
		assertEquals(new CDateRec(2024, 9, 30), d.getEnd());
		assertFalse(d.getIncludeKessan());
		// TujoShiwake was never set, and it still reads true after the round trip.
		assertTrue(d.getTujoShiwake());
		assertArrayEquals(new int[] { 1, 2 }, d.m_offset);
		assertEquals("C:\\out\\a.xls", ((CSelFilePath) back.getSelElement(37)).get(0));
	}
}
