/*
 * Checks how CDateRec parses slash, compact, full-width and Japanese era forms, with a missing
 * year filled from a given range. It also checks the checkDate codes, Western and era formats,
 * month-end arithmetic, and CDateRange, whose start is included and whose end is excluded.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * 日付の解析・妥当性・書式・加算と、期間の判定。
 */
class CDateRecTest {

	@Test
	void parsesTheFormsTheScreensAccept() {
		assertEquals("2024/04/01", new CDateRec("2024/4/1").format());
		assertEquals("2024/04/01", new CDateRec("20240401").format());
		assertEquals("2024/04/01", new CDateRec("２０２４／０４／０１").format());
		assertEquals("2024/04/01", new CDateRec("R06.04.01").format());
		assertEquals("2019/04/30", new CDateRec("平成31年4月30日").format());
		// 年を省いた日付は、範囲に入る年で補う
		CDateRec st = new CDateRec(2024, 4, 1);
		CDateRec en = new CDateRec(2025, 3, 31);
		// With the year left out, 2/10 lands in 2025 and 11/10 in 2024, the years that put each
		// date inside April 2024 to March 2025.
		assertEquals("2025/02/10", new CDateRec("2/10", st, en).format());
		assertEquals("2024/11/10", new CDateRec("1110", st, en).format());
		// 2桁の年は、範囲に入るなら西暦の下2桁、入らず和暦年なら入るときは和暦年
		CDateRec rec = new CDateRec();
		// Within 2024, year 6 cannot be the Western year 2006, so it is read as Reiwa 6, which is
		// 2024; set returns 0 when it succeeds.
		assertEquals(0, rec.set("6.4/01", new CDateRec(2024, 1, 1), new CDateRec(2024, 12, 31)));
		assertEquals("2024/04/01", rec.format());
		// 24 as the last two digits of 2024 falls inside the range, so it is taken as the Western
		// year.
		assertEquals("2024/05/01", new CDateRec("24/5/1", st, en).format());
		// 年を補わない解析では年のない日付は正しくない
		assertEquals(3, new CDateRec("2/10").checkDate());
	}

	@Test
	void checkDateTellsEmptyFromInvalid() {
		// 0 means valid, 3 invalid and 4 empty; 2023 has no February 29.
		assertEquals(0, new CDateRec("2024/02/29").checkDate());
		assertEquals(3, new CDateRec("2023/02/29").checkDate());
		assertEquals(3, new CDateRec("abc").checkDate());
		assertEquals(4, new CDateRec("").checkDate());
		// A date made with no arguments still checks as 0, unlike one parsed from an empty string.
		assertEquals(0, new CDateRec().checkDate());
	}

	@Test
	void formatsSeirekiAndWareki() {
		CDateRec d = new CDateRec(2024, 4, 1);
		assertEquals("20240401", d.format("YYYYMMDD"));
		assertEquals("04/01", d.format("MM/DD"));
		// H gives the era letter, the full-width ＨＨ gives the era name, YY the two-digit era year,
		// and M a month without padding.
		assertEquals("R06･04", d.format("HYY･MM"));
		assertEquals("令和06年4月", d.format("ＨＨYY年M月"));
		assertEquals("R06.04.01", d.format(2));
		assertEquals("令和06年04月01日", d.longFormat(2));
		assertEquals("平成31年04月30日", new CDateRec(2019, 4, 30).longFormat(2));
		// 書式化した和暦はそのまま読み戻せる
		assertEquals(d, new CDateRec(d.format(2)));
	}

	@Test
	void addKeepsMonthEndsAndCountsMonths() {
		CDateRec kishu = new CDateRec(2024, 4, 1);
		// One month minus one day from April 1 is April 30, the last day of the month.
		assertEquals(new CDateRec(2024, 4, 30), kishu.add(0, 1, -1));
		// Adding a month to January 31 clamps to the last day of February, which is the 29th in
		// 2024, instead of rolling into March.
		assertEquals(new CDateRec(2024, 2, 29), new CDateRec(2024, 1, 31).add(0, 1, 0));
		assertEquals(new CDateRec(2025, 4, 1), kishu.add(1, 0, 0));
		// getMonthSpan from 2024/04/01 to 2025/03/31 gives 11. The full-year CDateRange below
		// gives 12.0 because its end is the next April 1.
		assertEquals(11, kishu.getMonthSpan(new CDateRec(2025, 3, 31)));
		assertTrue(kishu.compareTo(new CDateRec(2024, 4, 2)) < 0);
		assertEquals(29, CDateRec.getMaxDay(2024, 2));
	}

	@Test
	void rangeIncludesStartAndExcludesEnd() {
		CDateRange nendo = new CDateRange(new CDateRec(2024, 4, 1), new CDateRec(2025, 4, 1));
		assertTrue(nendo.inRange(new CDateRec(2024, 4, 1)));
		assertTrue(nendo.inRange(new CDateRec(2025, 3, 31)));
		assertFalse(nendo.inRange(new CDateRec(2025, 4, 1)));
		// A null start and a null end leave the range open on both sides.
		assertTrue(new CDateRange(null, null).inRange(new CDateRec(1900, 1, 1)));
		assertEquals(12.0, nendo.getMonthSpan());
		assertEquals(new CDateRec(2025, 3, 31), nendo.getSaishubi());

		CDateRange half = new CDateRange(new CDateRec(2024, 10, 1), null);
		CDateRange and = nendo.rangeAnd(half);
		assertEquals(new CDateRec(2024, 10, 1), and.getStart());
		assertEquals(new CDateRec(2025, 4, 1), and.getEnd());
		// A range that ends on 2025/04/01 shares no day with one that starts on that day, because
		// the end is excluded, so rangeAnd returns null.
		assertNull(nendo.rangeAnd(new CDateRange(new CDateRec(2025, 4, 1), null)));
	}
}
