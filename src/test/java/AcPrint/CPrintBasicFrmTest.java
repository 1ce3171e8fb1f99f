/*
 * Sets up one shared table of four periods, in which the second runs only six months, from October
 * to March. It then checks how CPrintBasicFrm lines up months with prior periods. The checks cover
 * whether a short period falls among the compared periods, the month offset for each period, and
 * whether a month range crosses a prior period's start.
 */
package AcPrint;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAcNendoInfo;
import AcData.MstRec.CAcNendo;

import CmData.CDateRange;
import CmData.CDateRec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 前期比較の月度のずれ。第２期が決算期の変更による６か月の短期決算（10月～3月）の会社で調べる。
 */
class CPrintBasicFrmTest {

	@BeforeAll
	static void setNendo() {
		CAcNendoInfo info = new CAcNendoInfo();
		info.NendoArray.add(nendo(1, 2021, 10, 2022, 10));
		info.NendoArray.add(nendo(2, 2022, 10, 2023, 4));
		info.NendoArray.add(nendo(3, 2023, 4, 2024, 4));
		info.NendoArray.add(nendo(4, 2024, 4, 2025, 4));
		// setAcNendoInfo installs the table statically, so every test in this class reads these
		// four periods.
		CAcNendoInfo.setAcNendoInfo(info);
	}

	private static CAcNendo nendo(int kiNo, int sttYear, int sttMonth, int endYear, int endMonth) {
		CAcNendo nendo = new CAcNendo();
		nendo.KiNo = (short) kiNo;
		nendo.BeginMonth = (short) sttMonth;
		// Each period's end is the first day of the next period, and CDateRange treats its end as
		// excluded.
		nendo.Period = new CDateRange(new CDateRec(sttYear, sttMonth, 1), new CDateRec(endYear, endMonth, 1));
		return nendo;
	}

	@Test
	void shortPeriodInsideComparedPeriodsEnablesCalendarOption() {
		// Going back one period from period 4 reaches only period 3, a full year. Going back two
		// also reaches period 2, the six-month one.
		assertFalse(CPrintBasicFrm.isIncludeTankiKessan((short) 4, 1));
		assertTrue(CPrintBasicFrm.isIncludeTankiKessan((short) 4, 2));
	}

	@Test
	void offsetAlignsSameCalendarMonthInEachPriorPeriod() {
		// 当期（4月始まり）の1月～3月は、10月始まりの前期・前々期では期首から4か月目
		int[] offset = CPrintBasicFrm.getOffset((short) 3, 2, 1, 3);
		// Period 3 starts in April while periods 2 and 1 start in October. January is therefore
		// month 10 of period 3 but month 4 of the others, so each prior period gets 4 - 10 = -6
		// and the current period gets 0.
		assertArrayEquals(new int[] {0, -6, -6}, offset);
		// 同じ期首月の前期はずれなし
		assertArrayEquals(new int[] {0, 0, 6}, CPrintBasicFrm.getOffset((short) 4, 2, 5, 6));
		// ずれを加えた月度の連番が前期の同じ暦月になる
		CAcNendo toki = CAcNendoInfo.getAcNendoInfo().getAcNendo(3);
		CAcNendo zenki = CAcNendoInfo.getAcNendoInfo().getAcNendo(2);
		assertEquals(1, zenki.getGatsudo(toki.getMonthSeq(1) + 1 + offset[1]));
	}

	@Test
	void rangeCrossingPriorPeriodStartIsReportedWithItsDistance() {
		assertEquals(0, CPrintBasicFrm.checkOffset((short) 3, 2, 1, 3));
		// 9月～11月は10月始まりの前期では期首をまたぐ
		assertEquals(1, CPrintBasicFrm.checkOffset((short) 3, 2, 9, 11));
		// From period 4, the prior period 3 starts in April, so September to November does not
		// cross its start. The crossing comes from period 2, which starts in October two periods
		// back, hence 2.
		assertEquals(2, CPrintBasicFrm.checkOffset((short) 4, 2, 9, 11));
	}
}
