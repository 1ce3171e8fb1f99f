package CmData;

/**
 * マスタの有効期間の扱い。有効期間は CDateRange（終了日は最終日の翌日、null は無期限）。
 * 区分：0 期限なし、1 今期で使用終了、2 来期から使用開始、3 使用不可。
 */
public class CYukoKikanKanri {

	private static final int KIGEN_NASHI = 0;
	private static final int KONKI_MADE = 1;
	private static final int RAIKI_KARA = 2;
	private static final int SHIYO_FUKA = 3;

	/** 削除したマスタの有効期間（既に終わっている空の期間） */
	public static CDateRange getDeletedYukokikan() {
		return new CDateRange(new CDateRec(1900, 1, 1), new CDateRec(1900, 1, 1));
	}

	/**
	 * 会計期間に対する有効期間の区分。
	 * @param kishu 期首
	 * @param nextKishu 期末の翌日
	 * @param yukoKikan 有効期間（null は無期限）
	 */
	public static int getYukoKiaknKb(CDateRec kishu, CDateRec nextKishu, CDateRange yukoKikan) {
		if (yukoKikan == null) return KIGEN_NASHI;
		CDateRec st = yukoKikan.getStart();
		CDateRec en = yukoKikan.getEnd();
		if (en != null && en.compareTo(kishu) <= 0) return SHIYO_FUKA;
		if (st != null && st.compareTo(nextKishu) >= 0) return RAIKI_KARA;
		if (en != null && en.compareTo(nextKishu) <= 0) return KONKI_MADE;
		return KIGEN_NASHI;
	}

	/** 会計期間（Period）に対する有効期間の区分 */
	public static int getYukoKiaknKb(CDateRange period, CDateRange yukoKikan) {
		return getYukoKiaknKb(period.getStart(), period.getEnd(), yukoKikan);
	}

	/** 使用開始日の文字列から有効期間の開始日を得る（空なら null）。 */
	public static CDateRec getStartDate(String date) {
		return getStartDate(date, true);
	}

	/**
	 * 使用開始日の文字列から有効期間の開始日を得る。
	 * @param check true のとき、正しくない日付は null にする
	 */
	public static CDateRec getStartDate(String date, boolean check) {
		if (date == null || date.trim().length() == 0) return null;
		CDateRec rec = new CDateRec(date);
		return (check && rec.checkDate() != 0) ? null : rec;
	}

	/** 使用終了日の文字列から有効期間の終了日（使用終了日の翌日）を得る（空なら null）。 */
	public static CDateRec getEndDate(String date) {
		return getEndDate(date, true);
	}

	/**
	 * 使用終了日の文字列から有効期間の終了日（使用終了日の翌日）を得る。
	 * @param check true のとき、正しくない日付は null にする
	 */
	public static CDateRec getEndDate(String date, boolean check) {
		CDateRec rec = getStartDate(date, check);
		return rec == null ? null : rec.add(0, 0, 1);
	}
}
