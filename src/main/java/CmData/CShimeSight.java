/*
 * Payment terms made of a closing day, a month offset and a payment day; 31 means the last day of
 * the month, and all zero means unset. getYoteibi finds the first closing day on or after a date
 * via getShimebi. It then moves forward by the month offset from the 1st of that month and places
 * the payment day, clamping both days to the month's length. The terms also produce display names
 * and are read from and written to XML, and CShimeSightArray picks the entry whose closing day
 * comes soonest.
 */
package CmData;

import java.io.Writer;
import java.util.ArrayList;

/**
 * 支払サイト：締日、サイト月（締日の何か月後か）、サイト日（支払日）。
 * 締日・サイト日の 31 は末日。すべて 0 は未設定。
 */
public class CShimeSight extends CXmlIO {

	private static final long serialVersionUID = 1L;

	/** 末日を表す日 */
	private static final short MATSUJITSU = 31;
	/** サイト月の上限 */
	private static final short SIGHT_TUKI_MAX = 12;

	private short ShimeDate;
	private short SightTuki;
	private short SightDate;

	/** 未設定 */
	public CShimeSight() {
	}

	public CShimeSight(short shimeDate, short sightTuki, short sightDate) {
		ShimeDate = shimeDate;
		SightTuki = sightTuki;
		SightDate = sightDate;
	}

	public short getShimeDate() {
		return ShimeDate;
	}

	public short getSightTuki() {
		return SightTuki;
	}

	public short getSightDate() {
		return SightDate;
	}

	public void setShimeDate(short shimeDate) {
		ShimeDate = shimeDate;
	}

	public void setSightTuki(short sightTuki) {
		SightTuki = sightTuki;
	}

	public void setSightDate(short sightDate) {
		SightDate = sightDate;
	}

	public void setAll(CShimeSight src) {
		ShimeDate = src.ShimeDate;
		SightTuki = src.SightTuki;
		SightDate = src.SightDate;
	}

	/** 未設定か */
	public boolean isBlank() {
		return ShimeDate == 0 && SightTuki == 0 && SightDate == 0;
	}

	public CShimeSightType getShimeDateType() {
		return new CShimeSightType(getShimeDateName(ShimeDate));
	}

	public CShimeSightType getSightTukiType() {
		return new CShimeSightType(getSightTukiName(SightTuki));
	}

	public CShimeSightType getSightDateType() {
		return new CShimeSightType(getShimeDateName(SightDate));
	}

	/** 締日（サイト日）の名称：31 は「末日」、1～30 は「n日」、それ以外は空文字列。 */
	public static String getShimeDateName(short date) {
		if (date == MATSUJITSU) return "末日";
		if (date >= 1 && date < MATSUJITSU) return date + "日";
		return "";
	}

	private static String getSightTukiName(short tuki) {
		if (tuki == 0) return "当月";
		if (tuki == 1) return "翌月";
		if (tuki == 2) return "翌々月";
		return tuki + "ヶ月後";
	}

	public static boolean isValidShimeDate(short date) {
		return date >= 1 && date <= MATSUJITSU;
	}

	public static boolean isValidSightDate(short date) {
		return date >= 1 && date <= MATSUJITSU;
	}

	public static boolean isValidSightTuki(short tuki) {
		return tuki >= 0 && tuki <= SIGHT_TUKI_MAX;
	}

	/** 指定した年月の締日（末日を超えるときは末日） */
	private static CDateRec dayOfMonth(int year, int month, short day) {
		// Clamps the day to the month's last day, so 31 in a 30-day month becomes 30.
		return new CDateRec(year, month, Math.min(day, CDateRec.getMaxDay(year, month)));
	}

	/** 日付の後で最初に来る締日。未設定なら null。 */
	private CDateRec getShimebi(CDateRec date) {
		if (!isValidShimeDate(ShimeDate)) return null;
		CDateRec shime = dayOfMonth(date.getYear(), date.getMonth(), ShimeDate);
		// A closing day earlier than the date is already past, so next month's is used; a closing
		// day equal to the date counts as this month's.
		if (shime.compareTo(date) < 0) {
			CDateRec next = date.add(0, 1, 0);
			shime = dayOfMonth(next.getYear(), next.getMonth(), ShimeDate);
		}
		return shime;
	}

	/** 日付の取引の支払予定日（締日のサイト月後のサイト日）。未設定なら null。 */
	public CDateRec getYoteibi(CDateRec date) {
		CDateRec shime = getShimebi(date);
		if (shime == null || !isValidSightDate(SightDate)) return null;
		// Starts from the 1st so only year and month are shifted by SightTuki. For closing day 20,
		// offset 1 and payment day 31, a date on the 25th closes on the 20th of the next month and
		// pays on the last day of the month after that.
		CDateRec month = new CDateRec(shime.getYear(), shime.getMonth(), 1).add(0, SightTuki, 0);
		return dayOfMonth(month.getYear(), month.getMonth(), SightDate);
	}

	/** 一覧での表示（締日の名称） */
	public String toString() {
		return getShimeDateName(ShimeDate);
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "ShimeDate", ShimeDate);
		writeXml(writer, "SightTuki", SightTuki);
		writeXml(writer, "SightDate", SightDate);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("ShimeDate")) ShimeDate = Short.parseShort(holder.obj.toString());
		else if (holder.name.equals("SightTuki")) SightTuki = Short.parseShort(holder.obj.toString());
		else if (holder.name.equals("SightDate")) SightDate = Short.parseShort(holder.obj.toString());
		else return false;
		return true;
	}

	/**
	 * 締日・サイト月・サイト日の表示名。
	 */
	public static class CShimeSightType {

		private final String Name;

		CShimeSightType(String name) {
			Name = name;
		}

		public String toString() {
			return Name;
		}
	}

	/**
	 * 取引先の支払サイトの一覧。
	 */
	public static class CShimeSightArray {

		private final ArrayList<CShimeSight> Sights = new ArrayList<CShimeSight>();

		public void addShimeSight(int index, CShimeSight sight) {
			Sights.add(index, sight);
		}

		public CShimeSight get(int index) {
			return Sights.get(index);
		}

		public int size() {
			return Sights.size();
		}

		/** 日付の後で最初に締日が来る支払サイト。締日のあるものがなければ先頭（なければ null）。 */
		public CShimeSight getShimeSight(CDateRec date) {
			CShimeSight ret = null;
			CDateRec retShime = null;
			for (CShimeSight s : Sights) {
				CDateRec shime = s.getShimebi(date);
				// Only terms with a valid closing day compete, and the strict < keeps the earlier
				// list entry when two closing dates are equal.
				if (shime != null && (retShime == null || shime.compareTo(retShime) < 0)) {
					ret = s;
					retShime = shime;
				}
			}
			// When no entry has a valid closing day, the first entry is still returned, and its
			// getYoteibi then yields null.
			if (ret == null && !Sights.isEmpty()) ret = Sights.get(0);
			return ret;
		}
	}
}
