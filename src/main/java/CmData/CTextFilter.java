/*
 * Character filters for text fields built on bit flags. Each public method passes a combination of
 * NUM, ROMAN, ROMAN_UPPER, KANA and BLANK to filter, which keeps only characters allowed by at
 * least one flag.
 */
package CmData;

/**
 * テキスト項目の入力フィルタ。許す文字だけを残す（get*）、許す文字だけか調べる（check*）。
 * 数字は 0-9、ローマ字は半角英字、カナは全角・半角のカタカナ（ひらがなは全角カタカナにする）。
 */
public class CTextFilter {

	private static final int NUM = 1;
	private static final int ROMAN = 2;
	private static final int KANA = 4;
	private static final int BLANK = 8;
	/** 英大文字のみ */
	private static final int ROMAN_UPPER = 16;

	private static boolean isKana(char c) {
		// Covers full-width katakana from ァ to ヶ plus the prolonged mark ー, and the half-width
		// range ｦ to ﾟ, which includes the voicing marks.
		return (c >= 'ァ' && c <= 'ヶ') || c == 'ー' || (c >= 'ｦ' && c <= 'ﾟ');
	}

	private static boolean allowed(char c, int kinds) {
		if ((kinds & NUM) != 0 && c >= '0' && c <= '9') return true;
		if ((kinds & ROMAN) != 0 && ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) return true;
		if ((kinds & ROMAN_UPPER) != 0 && c >= 'A' && c <= 'Z') return true;
		if ((kinds & KANA) != 0 && isKana(c)) return true;
		if ((kinds & BLANK) != 0 && (c == ' ' || c == '　')) return true;
		return false;
	}

	private static String filter(String str, int kinds) {
		if (str == null) return null;
		StringBuilder sb = new StringBuilder(str.length());
		for (char c : str.toCharArray()) {
			// With KANA set, hiragana ぁ to ゖ are shifted by the fixed code distance to katakana
			// before the test, so "あ" is kept as "ア".
			if ((kinds & KANA) != 0 && c >= 'ぁ' && c <= 'ゖ') c = (char) (c + ('ァ' - 'ぁ'));
			if (allowed(c, kinds)) sb.append(c);
		}
		return sb.toString();
	}

	public static String getNum(String str) {
		return filter(str, NUM);
	}

	public static String getRoman(String str) {
		return filter(str, ROMAN);
	}

	public static String getKana(String str) {
		return filter(str, KANA);
	}

	public static String getNumRoman(String str) {
		return filter(str, NUM | ROMAN);
	}

	/** 英大文字と数字 */
	public static String getNumRoman2(String str) {
		return filter(str, NUM | ROMAN_UPPER);
	}

	public static String getKanaNum(String str) {
		return filter(str, KANA | NUM);
	}

	public static String getKanaNumRoman(String str) {
		return filter(str, KANA | NUM | ROMAN);
	}

	/** 口座名義用：カナ、数字、ローマ字と空白 */
	public static String getKanaNumRomanKouza(String str) {
		return filter(str, KANA | NUM | ROMAN | BLANK);
	}

	/** 数字（電話番号・郵便番号の区切りの - を含む）だけか */
	public static boolean checkNum(String str) {
		for (char c : str.toCharArray()) {
			// The hyphen is accepted only here; an empty string returns true.
			if (!allowed(c, NUM) && c != '-') return false;
		}
		return true;
	}

	/** 英大文字と数字だけか */
	public static boolean checkNumRoman2(String str) {
		// True only when filtering removes nothing, so a lowercase letter or a hyphen makes it
		// false.
		return str.equals(getNumRoman2(str));
	}
}
