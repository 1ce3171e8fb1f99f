/*
 * Reads the calendar master and collects the dates of one calendar type that fall in a given
 * fiscal year, either days off or working days.
 */
package AcMst;

import AcData.CMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CCalMst;

import CmData.CAcException;
import CmData.CDateRec;

import java.util.HashSet;
import java.util.Set;

/**
 * カレンダーマスタの共通処理です。
 */
public class CMstCalUtility {

	/** カレンダーマスタのマスタ種別 */
	private static final int MSTTYPE_CAL = 66625;

	/**
	 * カレンダー種別の、会計年度内の日付の集合を返します。
	 *
	 * @param nendo 会計年度
	 * @param calTypeCd カレンダー種別
	 * @param isOff 真なら休日フラグの立った日（休業日）、偽なら営業日
	 * @return 日付の集合（読めない場合は空）
	 */
	public static Set<CDateRec> getClosingDaySet(CAcNendo nendo, int calTypeCd, boolean isOff) {
		Set<CDateRec> days = new HashSet<CDateRec>();
		CMstArray array = new CMstArray();
		try {
			// initializeMst is paired with terminateMst in the finally block, so the master is
			// released even when reading fails.
			array.initializeMst();
			try {
			array.init(MSTTYPE_CAL, 0);
			array.read("", 0);
			for (int i = array.getMinIndex(); i < array.getMaxIndex(); i++) {
				CCalMst cal = (CCalMst) array.get(i);
				// OffFlg "1" marks a day off; isOff true keeps only those rows, false keeps all
				// others.
				if (cal.CalTypeCd != calTypeCd || "1".equals(cal.OffFlg) != isOff) {
					continue;
				}
				CDateRec date = new CDateRec(Integer.parseInt(cal.CalYear.trim()),
						Integer.parseInt(cal.CalMonth.trim()), Integer.parseInt(cal.CalDay.trim()));
				if (nendo.inNendo(date)) {
					days.add(date);
				}
			}
			} finally {
				array.terminateMst();
			}
		} catch (CAcException e) {
			e.printStackTrace();
		}
		return days;
	}
}
