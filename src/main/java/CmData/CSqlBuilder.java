/*
 * Builds SQL IN conditions from string values, wrapping each in the given quote and doubling
 * single quotes only when that quote is '.
 */
package CmData;

import java.util.ArrayList;

/**
 * SQL の組み立て補助。
 */
public class CSqlBuilder {

	/** IN 句1つに並べる値の上限 */
	private static final int IN_MAX = 1000;

	/** 列 in (値,...) を作る。値は quote で囲み、' は重ねる。 */
	public static String makeInPhraseWithIDs(String[] ids, String column, String quote) {
		InPhraseMaker maker = new InPhraseMaker(column, quote);
		for (String id : ids) maker.add(id);
		return maker.getInPhrase();
	}

	/**
	 * 値を順に加えて IN 句を作る。値が 1000 件を超えるときは
	 * (列 in (...) or 列 in (...)) に分ける。
	 */
	public static class InPhraseMaker {

		private final String Column;
		private final String Quote;
		private final ArrayList<String> Values = new ArrayList<String>();

		public InPhraseMaker(String column, String quote) {
			Column = column;
			Quote = quote == null ? "" : quote;
		}

		public void add(String value) {
			Values.add(value);
		}

		public String getInPhrase() {
			// An empty list gives null, so callers must check before joining the result into a
			// WHERE clause.
			if (Values.isEmpty()) return null;
			StringBuilder sb = new StringBuilder();
			boolean split = Values.size() > IN_MAX;
			if (split) sb.append('(');
			for (int i = 0; i < Values.size(); i++) {
				// Every 1000th value opens a new "column in (" group, and the whole is wrapped in
				// parentheses only above 1000 values; 2500 values give (col in (1000 values) or
				// col in (1000) or col in (500)).
				if (i % IN_MAX == 0) {
					if (i > 0) sb.append(") or ");
					sb.append(Column).append(" in (");
				} else {
					sb.append(',');
				}
				String v = Values.get(i);
				if (Quote.equals("'")) v = CSjis.sqlTreatSinglequote(v);
				sb.append(Quote).append(v).append(Quote);
			}
			sb.append(')');
			if (split) sb.append(')');
			return sb.toString();
		}
	}
}
