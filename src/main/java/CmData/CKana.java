/*
 * Converts full-width digits ０ to ９ into ASCII digits by their fixed offset, leaving other
 * characters as they are.
 */
package CmData;

/**
 * 仮名・数字の変換。
 */
public class CKana {

	/** 全角数字を半角数字にする。null は null。 */
	public static String zenToHanNum(String str) {
		if (str == null) return null;
		StringBuilder sb = new StringBuilder(str.length());
		for (char c : str.toCharArray()) {
			sb.append(c >= '０' && c <= '９' ? (char) (c - '０' + '0') : c);
		}
		return sb.toString();
	}
}
