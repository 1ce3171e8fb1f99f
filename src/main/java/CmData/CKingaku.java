/*
 * Formats amounts with thousands separators, leaving zero blank on request, and reads amounts back
 * from text by keeping only the digits and a sign.
 */
package CmData;

import java.text.DecimalFormat;

/**
 * 金額の表示と読み取り。
 */
public class CKingaku {

	private static final String FORMAT_KINGAKU = "#,##0";
	private static final String FORMAT_DOUBLE = "#,##0.##";

	/**
	 * 3桁区切りにする。
	 * @param zeroHyoji false のとき 0 は空文字列にする
	 */
	public static String format(long kingaku, boolean zeroHyoji) {
		if (kingaku == 0 && !zeroHyoji) return "";
		// Example: 1234567 gives 1,234,567, using the separator symbols of the default locale.
		return new DecimalFormat(FORMAT_KINGAKU).format(kingaku);
	}

	/** DecimalFormat の書式で文字列にする。 */
	public static String format(String pattern, long kingaku) {
		return new DecimalFormat(pattern).format(kingaku);
	}

	/**
	 * 3桁区切りにする（小数は2桁まで）。
	 * @param zeroHyoji false のとき 0 は空文字列にする
	 */
	public static String formatDouble(double kingaku, boolean zeroHyoji) {
		if (kingaku == 0 && !zeroHyoji) return "";
		// + 0.0 で -0.0 を 0 にする（"-0" と出さない）
		return new DecimalFormat(FORMAT_DOUBLE).format(kingaku + 0.0);
	}

	/**
	 * 金額の文字列を読む。数字以外（区切りのカンマ等）は無視し、- か全角の － があれば負とする。
	 * 数字がなければ 0。
	 */
	public static long parse(String str) {
		if (str == null) return 0;
		StringBuilder sb = new StringBuilder();
		// Example: -1,234 and １，２３４－ both give -1234. A minus anywhere makes the result negative,
		// and more digits than a long can hold make Long.parseLong throw.
		for (char c : str.toCharArray()) {
			if (c >= '0' && c <= '9') sb.append(c);
			else if (c >= '０' && c <= '９') sb.append((char) (c - '０' + '0'));
		}
		if (sb.length() == 0) return 0;
		long value = Long.parseLong(sb.toString());
		return (str.indexOf('-') >= 0 || str.indexOf('－') >= 0) ? -value : value;
	}
}
