/*
 * Null-aware string helpers: equality where two nulls match, a null-or-empty test, and
 * null-to-empty conversion.
 */
package CmData;

/**
 * null を考えた文字列の比較など。
 */
public class CStringUtils {

	/** 両方 null も等しいとする。 */
	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}
}
