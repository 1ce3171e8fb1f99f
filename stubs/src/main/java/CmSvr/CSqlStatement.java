// Stand-in for the application server (CmSvr framework): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package CmSvr;

/**
 * SQL文字列の組み立て
 */
public class CSqlStatement {

	/**
	 * パターンの {n} を引数 n の文字列で置き換え、'' を ' にする（given SQL の書き方）。
	 */
	public static String createSqlStr(String pattern, Object[] args) {
		StringBuilder sb = new StringBuilder();
		int len = pattern.length();
		for (int i = 0; i < len; i++) {
			char c = pattern.charAt(i);
			if (c == '\'' && i + 1 < len && pattern.charAt(i + 1) == '\'') {
				sb.append('\'');
				i++;
			}
			else if (c == '{') {
				int end = pattern.indexOf('}', i);
				int n = Integer.parseInt(pattern.substring(i + 1, end).trim());
				sb.append(String.valueOf(args[n]));
				i = end;
			}
			else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
