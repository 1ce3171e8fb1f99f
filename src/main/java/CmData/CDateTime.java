/*
 * Holds a moment as milliseconds since the epoch, built from fields, a Date, the clock or
 * digit-separated text. The constructor and add go through Calendar in the default time zone, and
 * toString formats in that zone too. The millisecond count is the only state and is what the XML
 * methods write and read.
 */
package CmData;

import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日時（年月日時分秒）。保存日時や処理日時の記録と表示に使う。
 */
public class CDateTime extends CXmlIO {

	private static final long serialVersionUID = 1L;

	/** 1970/01/01 00:00:00 GMT からのミリ秒 */
	private long Time;

	/** 現在日時で作成する。 */
	public CDateTime() {
		Time = System.currentTimeMillis();
	}

	public CDateTime(Date date) {
		Time = date.getTime();
	}

	public CDateTime(int year, int month, int day, int hour, int minute, int second) {
		Calendar cal = Calendar.getInstance();
		// clear zeroes every field, milliseconds included, so the same arguments always give the
		// same Time.
		cal.clear();
		// Calendar counts months from 0, hence month - 1.
		cal.set(year, month - 1, day, hour, minute, second);
		Time = cal.getTimeInMillis();
	}

	/** Calendar のフィールド（Calendar.DATE 等）に加算する。 */
	public void add(int field, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(Time);
		cal.add(field, amount);
		Time = cal.getTimeInMillis();
	}

	public boolean after(CDateTime when) {
		return Time > when.Time;
	}

	public long getTimeInMillis() {
		return Time;
	}

	/**
	 * 年、月、日、時、分、秒の順に数字の並んだ文字列（区切りは数字以外の任意の文字、
	 * 例 "2024/04/01 10:20:30"）から設定する。省略された時分秒は 0。
	 */
	public void parse(String str) {
		// Example: 2024/04/01 10:20:30 splits into 2024, 4, 1, 10, 20, 30; parts beyond six are
		// ignored and missing ones stay 0. The text must begin with a digit, because a leading
		// separator yields an empty first part that Integer.parseInt rejects.
		String[] parts = str.trim().split("[^0-9]+");
		int[] v = new int[6];
		for (int i = 0; i < parts.length && i < 6; i++) {
			v[i] = Integer.parseInt(parts[i]);
		}
		Time = new CDateTime(v[0], v[1], v[2], v[3], v[4], v[5]).Time;
	}

	/** SimpleDateFormat の書式で文字列にする。 */
	public String toString(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(Time));
	}

	public String toString() {
		return toString("yyyy/MM/dd HH:mm:ss");
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "Time", Time);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("Time")) Time = Long.parseLong(holder.obj.toString());
		else return false;
		return true;
	}
}
