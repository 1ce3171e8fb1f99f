/*
 * Checks tax rounding with CRitsu, payment dates from CShimeSight, the period classes of
 * CYukoKikanKanri, and the byte lengths of Shift_JIS text in CSjis.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * 伝票とマスタの計算の規則：税額の端数処理、支払予定日、有効期間の区分、項目の桁数。
 */
class CKeisanTest {

	private static final CRitsu RITSU1 = new CRitsu(1.0);

	/** 内税額 = 金額 × 税率 / (1 + 税率) */
	private static long uchizei(long kingaku, double ritsu, int hasu) {
		CRitsu r = new CRitsu(ritsu);
		// Computes ritsu / (1 + ritsu) first and then multiplies by the amount. longValue applies
		// rounding rule hasu only at the end.
		return r.div(r.add(RITSU1)).mul(kingaku).longValue(hasu);
	}

	@Test
	void taxIsRoundedByTheChosenRule() {
		// 1100 × 0.1 / 1.1 comes to exactly 100, so the rounding rule has nothing to round here.
		assertEquals(100, uchizei(1100, 0.1, 1));
		assertEquals(91, uchizei(1005, 0.1, 1));   // 91.36
		assertEquals(92, uchizei(1005, 0.1, 3));   // 切り上げ
		assertEquals(91, uchizei(1005, 0.1, 2));   // 切り捨て
		assertEquals(-91, uchizei(-1005, 0.1, 2)); // 負の金額も絶対値で処理
		assertEquals(80, new CRitsu(0.08).mul(1000).longValue(1));
		assertEquals(new CRitsu(0.1), new CRitsu(0.10));
		// 10.5 is given with a scale of 100000; 10.5 × 1000 / 100 = 105.
		assertEquals(105, new CRitsu(10.5, 100000).mul(1000).div(100L).longValue(1));
	}

	@Test
	void paymentDateFollowsClosingAndSight() {
		// 20日締め翌月末払い
		CShimeSight s = new CShimeSight((short) 20, (short) 1, (short) 31);
		// January 20 falls in the closing on the 20th, so payment is due at the end of the next
		// month, clamped to February 29 in 2024. One day later belongs to the next closing, so
		// payment moves to March 31.
		assertEquals(new CDateRec(2024, 2, 29), s.getYoteibi(new CDateRec(2024, 1, 20)));
		assertEquals(new CDateRec(2024, 3, 31), s.getYoteibi(new CDateRec(2024, 1, 21)));
		// A CShimeSight built with no arguments gives no payment date.
		assertNull(new CShimeSight().getYoteibi(new CDateRec(2024, 1, 21)));

		CShimeSight.CShimeSightArray array = new CShimeSight.CShimeSightArray();
		array.addShimeSight(0, s);
		array.addShimeSight(0, new CShimeSight((short) 31, (short) 1, (short) 10));
		// With closings on the 20th and the 31st, January 5 uses the closing on the 20th and
		// January 25 uses the closing on the 31st.
		assertEquals(20, array.getShimeSight(new CDateRec(2024, 1, 5)).getShimeDate());
		assertEquals(31, array.getShimeSight(new CDateRec(2024, 1, 25)).getShimeDate());
	}

	@Test
	void yukoKikanIsClassifiedAgainstTheYear() {
		CDateRec kishu = new CDateRec(2024, 4, 1);
		CDateRec next = new CDateRec(2025, 4, 1);
		// A null period gives 0, a period ending at the next start gives 1, a period starting
		// there gives 2, and the deleted period gives 3.
		assertEquals(0, CYukoKikanKanri.getYukoKiaknKb(kishu, next, null));
		assertEquals(1, CYukoKikanKanri.getYukoKiaknKb(kishu, next, new CDateRange(null, next)));
		assertEquals(2, CYukoKikanKanri.getYukoKiaknKb(kishu, next, new CDateRange(next, null)));
		assertEquals(3, CYukoKikanKanri.getYukoKiaknKb(kishu, next, CYukoKikanKanri.getDeletedYukokikan()));
		// 取込みの使用終了日は含む日なので、期間の終了日は翌日になる
		assertEquals(next, CYukoKikanKanri.getEndDate("2025/03/31"));
	}

	@Test
	void fieldLengthsCountShiftJisBytes() {
		// The half-width kana and the ASCII letters count one byte each and the full-width
		// character counts two: 2 + 3 + 2 = 7.
		assertEquals(7, CSjis.lengthSJis("ｶﾅabc全"));
		// 株式会社 takes 8 bytes, and the 9th byte would hold only half of テ, so the cut stops at 8.
		assertEquals("株式会社", CSjis.trimAsSJis("株式会社テスト", 9));
		// Three bytes would hold ab and half of 全, so the half character is dropped.
		assertEquals("ab", CSjis.subStringB("ab全角", 0, 3));
		assertEquals("ﾃﾞｽﾄ", CSjis.zenkakuKatakanaToHankakuKatakana("デスト"));
		assertEquals("デスト", CSjis.hanToZen("ﾃﾞｽﾄ"));
		// AcTrim removes the full-width space as well as the ASCII one.
		assertEquals("abc", CSjis.AcTrim("　abc "));
	}
}
