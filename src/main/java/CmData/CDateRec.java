/*
 * Holds a calendar date as three separate ints and converts between that date and screen text.
 * Text goes through parse, which turns full-width characters into ASCII, strips a leading era name
 * or letter, and splits the digits into year, month and day. When the year is missing or short,
 * hokan and toSeireki fill it from today or from a start–end range before set stores the result.
 * checkDate is the one validity test that format, add and getGengo consult. All zeros means not
 * entered, while an unparseable string leaves month -1 so the value reads as invalid.
 */
package CmData;

import java.io.Writer;
import java.time.LocalDate;
import java.time.YearMonth;

/**
 * 日付（年・月・日）。画面で入力された日付文字列の解析、書式化、比較、加算を行う。
 * 和暦（明治～令和）の入力と表示にも対応する。
 */
public class CDateRec extends CXmlIO implements Comparable {

	private static final long serialVersionUID = 1L;

	/** checkDate の戻り値：日付が未入力 */
	private static final int ERR_EMPTY = 4;
	/** checkDate の戻り値：日付が正しくない */
	private static final int ERR_INVALID = 3;

	/** 元号（開始日、名称、略字） */
	private static final Object[][] GENGO = {
		{ LocalDate.of(2019, 5, 1), "令和", "R" },
		{ LocalDate.of(1989, 1, 8), "平成", "H" },
		{ LocalDate.of(1926, 12, 25), "昭和", "S" },
		{ LocalDate.of(1912, 7, 30), "大正", "T" },
		{ LocalDate.of(1868, 1, 1), "明治", "M" },
	};

	private int Year;
	private int Month;
	private int Day;

	/** 本日の日付で作成する。 */
	public CDateRec() {
		setToday();
	}

	public CDateRec(int year, int month, int day) {
		set(year, month, day);
	}

	/** 文字列を解析する。年の省略は補完しない。 */
	public CDateRec(String str) {
		// Input without a year is not completed, so such a date stays invalid for checkDate.
		parse(str, false, null, null);
	}

	/**
	 * 文字列を解析する。
	 * @param hokan true のとき、省略された年（月）を本日の年（月）で補う
	 */
	public CDateRec(String str, boolean hokan) {
		parse(str, hokan, null, null);
	}

	/** 文字列を解析する。省略された年（月）は、日付が start～end に入るように補う。 */
	public CDateRec(String str, CDateRec start, CDateRec end) {
		parse(str, true, start, end);
	}

	public int set(int year, int month, int day) {
		Year = year;
		Month = month;
		Day = day;
		// The fields are stored even when invalid; the return value is the checkDate code, so
		// callers must test it rather than assume success.
		return checkDate();
	}

	public int set(String str) {
		parse(str, false, null, null);
		return checkDate();
	}

	public int set(String str, CDateRec start, CDateRec end) {
		parse(str, true, start, end);
		return checkDate();
	}

	public void setToday() {
		LocalDate d = LocalDate.now();
		set(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
	}

	public void setYear(int year) {
		Year = year;
	}

	public int getYear() {
		return Year;
	}

	public int getMonth() {
		return Month;
	}

	public int getDay() {
		return Day;
	}

	/**
	 * 日付の妥当性を調べる。
	 * @return 0：正しい日付、4：未入力、3：存在しない日付
	 */
	public int checkDate() {
		// All three zero is the not-entered state, kept apart from invalid; an unparseable string
		// sets month -1 and so lands in the invalid branch instead.
		if (Year == 0 && Month == 0 && Day == 0) return ERR_EMPTY;
		if (Year < 1 || Year > 9999 || Month < 1 || Month > 12) return ERR_INVALID;
		// Example: 2023/2/29 gives getMaxDay 28, so day 29 returns 3; 2024/2/29 passes because
		// February 2024 has 29 days.
		if (Day < 1 || Day > getMaxDay(Year, Month)) return ERR_INVALID;
		return 0;
	}

	/**
	 * YearMonth.of throws for a month outside 1 to 12, so callers check the month first, as
	 * checkDate does.
	 */
	public static int getMaxDay(int year, int month) {
		return YearMonth.of(year, month).lengthOfMonth();
	}

	/**
	 * 年、月、日の順に加算した新しい日付を返す（自身は変わらない）。
	 * 月の加算で日が月末を超えるときは月末になる。
	 */
	public CDateRec add(int year, int month, int day) {
		// An empty or invalid date comes back as an unchanged copy, since LocalDate.of would throw
		// on it.
		if (checkDate() != 0) return clone();
		// Starting from day 1 keeps the year and month steps from rolling over, and the day is
		// clipped afterwards. Example: 2024/1/31 plus one month gives 2024/2/1, whose month has 29
		// days, so the day becomes min(31, 29) = 29; days are added only after this clipping.
		LocalDate d = LocalDate.of(Year, Month, 1).plusYears(year).plusMonths(month);
		d = d.withDayOfMonth(Math.min(Day, d.lengthOfMonth())).plusDays(day);
		return new CDateRec(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
	}

	/** 2つの日付の年月の差（月数、絶対値）を返す。 */
	public int getMonthSpan(CDateRec date) {
		// Counts months as year*12+month and ignores days. Example: 2024/3 against 2023/11 gives
		// 24291 - 24287 = 4.
		return Math.abs((Year * 12 + Month) - (date.Year * 12 + date.Month));
	}

	/**
	 * Compares the raw fields without validation, so empty and invalid dates still order by their
	 * numbers; an argument of another type causes a ClassCastException.
	 */
	public int compareTo(Object obj) {
		CDateRec date = (CDateRec) obj;
		if (Year != date.Year) return Year < date.Year ? -1 : 1;
		if (Month != date.Month) return Month < date.Month ? -1 : 1;
		if (Day != date.Day) return Day < date.Day ? -1 : 1;
		return 0;
	}

	public boolean equals(Object obj) {
		return obj instanceof CDateRec && compareTo((CDateRec) obj) == 0;
	}

	public int hashCode() {
		// Built from the same three fields that compareTo compares, so equal dates always give
		// equal hashes.
		return (Year * 12 + Month) * 31 + Day;
	}

	public CDateRec clone() {
		return new CDateRec(Year, Month, Day);
	}

	/** YYYY/MM/DD 形式。未設定なら空文字列。 */
	public String format() {
		if (Year == 0 && Month == 0 && Day == 0) return "";
		return format("YYYY/MM/DD");
	}

	/**
	 * 書式を指定して文字列にする。
	 * YYYY：西暦年、YY：年の下2桁（H か ＨＨ があるときは和暦年）、MM/M：月、DD/D：日、
	 * H：元号の略字（R 等）、ＨＨ：元号名（令和 等）。その他の文字はそのまま出力する。
	 */
	public String format(String pattern) {
		// Month -1 marks an unparseable string, which is shown as blank.
		if (Month < 0) return "";
		Object[] gengo = getGengo();
		// Any ASCII H in the pattern, or the full-width era-name token, switches YY to the era
		// year.
		boolean wareki = pattern.indexOf('H') >= 0 || pattern.indexOf("ＨＨ") >= 0;
		// The era's first calendar year counts as year 1. Example: 2024/4/1 falls in the era
		// starting 2019, so 2024 - 2019 + 1 = 6 and HYY.MM.DD gives R06.04.01. For an invalid date
		// gengo is null, so YY uses the Western year and both era tokens print nothing.
		int warekiYear = gengo == null ? Year : Year - ((LocalDate) gengo[0]).getYear() + 1;
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < pattern.length()) {
			// Longer tokens are tried first, so YYYY is not read as two YY, and MM and DD are not
			// read as single M or D.
			if (pattern.startsWith("YYYY", i)) {
				sb.append(pad(Year, 4));
				i += 4;
			} else if (pattern.startsWith("YY", i)) {
				sb.append(pad((wareki ? warekiYear : Year) % 100, 2));
				i += 2;
			} else if (pattern.startsWith("MM", i)) {
				sb.append(pad(Month, 2));
				i += 2;
			} else if (pattern.startsWith("DD", i)) {
				sb.append(pad(Day, 2));
				i += 2;
			} else if (pattern.startsWith("ＨＨ", i)) {
				sb.append(gengo == null ? "" : (String) gengo[1]);
				i += 2;
			} else {
				// A single M or D prints without padding, so month 4 appears as 4 rather than 04.
				char c = pattern.charAt(i++);
				if (c == 'M') sb.append(Month);
				else if (c == 'D') sb.append(Day);
				else if (c == 'H') sb.append(gengo == null ? "" : (String) gengo[2]);
				else sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 2：和暦（例 R06.04.01）、その他：format() と同じ。 */
	public String format(int kind) {
		if (kind == 2) return format("HYY.MM.DD");
		return format();
	}

	/** 2：和暦の長い形式（例 令和06年04月01日）、その他：西暦の長い形式。 */
	public String longFormat(int kind) {
		if (kind == 2) return format("ＨＨYY年MM月DD日");
		return format("YYYY年MM月DD日");
	}

	public String toString() {
		return format();
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "Year", Year);
		writeXml(writer, "Month", Month);
		writeXml(writer, "Day", Day);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		// Only the three date tags are taken here and anything else returns false;
		// Integer.parseInt throws on a non-numeric element value.
		if (holder.name.equals("Year")) Year = Integer.parseInt(holder.obj.toString());
		else if (holder.name.equals("Month")) Month = Integer.parseInt(holder.obj.toString());
		else if (holder.name.equals("Day")) Day = Integer.parseInt(holder.obj.toString());
		else return false;
		return true;
	}

	/**
	 * Pads on the left with zeros up to len characters and never cuts, so pad(12345, 4) is 12345.
	 */
	private static String pad(int value, int len) {
		StringBuilder sb = new StringBuilder(String.valueOf(value));
		while (sb.length() < len) sb.insert(0, '0');
		return sb.toString();
	}

	/** この日付の元号（明治より前なら null） */
	private Object[] getGengo() {
		// Only a valid date can become a LocalDate; anything else returns null, which format
		// treats as no era.
		if (checkDate() != 0) return null;
		LocalDate d = LocalDate.of(Year, Month, Day);
		for (Object[] g : GENGO) {
			// GENGO is ordered newest first, so the first era starting on or before the date is
			// the one that applies.
			if (!d.isBefore((LocalDate) g[0])) return g;
		}
		return null;
	}

	/**
	 * 日付文字列を解析する。区切りは / . - ･ ・ 空白 年 月 日。区切りのない数字は
	 * YYYYMMDD、YYMMDD、MMDD、DD として読む。先頭に元号（令和 / R 等）があれば和暦年として読む。
	 * 解析できないときは未設定（0年0月0日）でなく不正な日付（月 -1）にする。
	 */
	private void parse(String str, boolean hokan, CDateRec start, CDateRec end) {
		// Resetting first means every early return leaves either the empty state (null or blank
		// input) or month -1.
		Year = 0;
		Month = 0;
		Day = 0;
		if (str == null) return;
		// Full-width digits and separators are converted first, so ２０２４／４／１ parses like 2024/4/1.
		String s = toHankaku(str).trim();
		if (s.length() == 0) return;

		Object[] gengo = null;
		// For each era in turn, both the full name and the one-letter code (case-insensitive) are
		// tried; the matched prefix is removed and remembered for toSeireki. Example: R6.4.1
		// matches R and leaves 6.4.1.
		for (Object[] g : GENGO) {
			if (s.startsWith((String) g[1])) {
				gengo = g;
				s = s.substring(((String) g[1]).length());
				break;
			}
			if (s.toUpperCase().startsWith((String) g[2])) {
				gengo = g;
				s = s.substring(1);
				break;
			}
		}

		// A run of separators counts as one split, and the trailing empty part after a final 日 is
		// dropped, so 2024年4月1日 gives three parts.
		String[] parts = s.trim().split("[/.\\-･・ 年月日]+");
		// -1 marks an element absent from the input; y < 0 later selects completion.
		int y = -1, m = -1, d = -1;
		try {
			if (parts.length == 3) {
				y = Integer.parseInt(parts[0]);
				m = Integer.parseInt(parts[1]);
				d = Integer.parseInt(parts[2]);
				// Only a year written with one or two digits is treated as an era or short year,
				// so 2024/4/1 keeps 2024.
				if (parts[0].length() <= 2) y = toSeireki(y, m, d, gengo, start, end);
			} else if (parts.length == 2) {
				m = Integer.parseInt(parts[0]);
				d = Integer.parseInt(parts[1]);
			} else if (parts.length == 1) {
				String p = parts[0];
				int v = Integer.parseInt(p);
				// By digit count: 8 is YYYYMMDD (20240401 gives 2024, 4, 1), 6 is YYMMDD with a
				// short year, 3 or 4 is MMDD (401 gives month 4, day 1), 1 or 2 is a day, and 5, 7
				// or more than 8 digits are rejected. The text length is counted, so the leading
				// zero in 060401 still makes six.
				if (p.length() == 8) {
					y = v / 10000;
					m = v / 100 % 100;
					d = v % 100;
				} else if (p.length() == 6) {
					m = v / 100 % 100;
					d = v % 100;
					y = toSeireki(v / 10000, m, d, gengo, start, end);
				} else if (p.length() == 4 || p.length() == 3) {
					m = v / 100;
					d = v % 100;
				} else if (p.length() <= 2) {
					d = v;
				} else {
					Month = -1;
					return;
				}
			} else {
				Month = -1;
				return;
			}
		} catch (NumberFormatException e) {
			Month = -1;
			return;
		}

		if (y < 0) {
			hokan(m, d, hokan, start, end);
		} else {
			set(y, m, d);
		}
	}

	/** 年（と月）が省略された日付を補う。 */
	private void hokan(int m, int d, boolean hokan, CDateRec start, CDateRec end) {
		// Without completion the year stays 0 and checkDate reports invalid; a day-only entry also
		// gets month -1, so format shows blank rather than 0000/00/15.
		if (!hokan) {
			set(0, m < 0 ? 0 : m, d);
			if (Month == 0) Month = -1;
			return;
		}
		// A range is used only when both ends are valid dates.
		if (start != null && end != null && start.checkDate() == 0 && end.checkDate() == 0) {
			// 開始日の年月から順に、範囲に入る最初の日付を採る
			YearMonth ym = YearMonth.of(start.Year, start.Month);
			YearMonth last = YearMonth.of(end.Year, end.Month);
			// Walks month by month from the start's month to the end's month and takes the first
			// real date inside the range. Example: start 2023/10/1, end 2024/3/31 and input 1/15
			// skip every month but January and settle on 2024/1/15; input 5 with start 2023/10/20
			// rejects 2023/10/5 and takes 2023/11/5.
			for (; !ym.isAfter(last); ym = ym.plusMonths(1)) {
				if (m > 0 && ym.getMonthValue() != m) continue;
				CDateRec cand = new CDateRec(ym.getYear(), ym.getMonthValue(), d);
				if (inRange(cand, start, end)) {
					set(cand.Year, cand.Month, cand.Day);
					return;
				}
			}
			set(start.Year, m > 0 ? m : start.Month, d);
			return;
		}
		// Without a usable range, a missing year takes today's year and a missing month takes
		// today's month.
		LocalDate today = LocalDate.now();
		set(today.getYear(), m > 0 ? m : today.getMonthValue(), d);
	}

	/**
	 * 2桁以下の年を西暦にする。元号があればその和暦年。なければ 2000 年代の年とするが、
	 * 範囲があり、その年では範囲に入らず、範囲の元号の和暦年なら入るときは和暦年とする。
	 */
	private static int toSeireki(int y, int m, int d, Object[] gengo, CDateRec start, CDateRec end) {
		// With an explicit era, y is the year within it: 2019 + 6 - 1 = 2024 for R6.
		if (gengo != null) return ((LocalDate) gengo[0]).getYear() + y - 1;
		// Without an era, a short year is first read as 20yy.
		int seireki = 2000 + y;
		if (start == null || end == null || start.checkDate() != 0 || end.checkDate() != 0) return seireki;
		if (inRange(new CDateRec(seireki, m, d), start, end)) return seireki;
		// The end's era is tried before the start's. Example: with range 1992/4/1 to 1993/3/31 and
		// input 5.1.10, 2005/1/10 is outside; the end lies in the era starting 1989, and 1989 + 5
		// - 1 = 1993 gives 1993/1/10, which is inside and is returned.
		for (CDateRec r : new CDateRec[] { end, start }) {
			Object[] g = r.getGengo();
			if (g == null) continue;
			int wareki = ((LocalDate) g[0]).getYear() + y - 1;
			if (inRange(new CDateRec(wareki, m, d), start, end)) return wareki;
		}
		return seireki;
	}

	private static boolean inRange(CDateRec date, CDateRec start, CDateRec end) {
		// Both ends are inclusive, and a candidate that is not a real date, such as 2/30, never
		// counts as inside.
		return date.checkDate() == 0 && start.compareTo(date) <= 0 && date.compareTo(end) <= 0;
	}

	/** 全角の数字・記号・英字を半角にする。 */
	private static String toHankaku(String str) {
		StringBuilder sb = new StringBuilder(str.length());
		for (char c : str.toCharArray()) {
			// Full-width forms from ！ to ～ sit at a fixed offset from ASCII, so subtracting 0xFEE0
			// maps them across; the full-width space becomes a plain space so trim and the
			// separator split see it.
			if (c >= '！' && c <= '～') sb.append((char) (c - 0xFEE0));
			else if (c == '　') sb.append(' ');
			else sb.append(c);
		}
		return sb.toString();
	}
}
