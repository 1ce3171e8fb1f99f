/*
 * Keeps a title plus string values keyed by name and index, with typed getters and putters that
 * convert through strings. getArchive turns the whole set into one text and setArchive reads it
 * back. Name and index are joined by a tab into one map key, and the map keeps insertion order, so
 * the archive lists items in the order they were first put. Escaping keeps tabs and newlines
 * inside names and values from breaking the line and column layout that setArchive splits on.
 */
package CmData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表題と、名前と番号で引く値の集まり。文字列(アーカイブ)にしてサーバに保存する。
 * <pre>
 * アーカイブ：1 行目が表題、以降は 1 行に「名前 TAB 番号 TAB 値」。
 * 名前と値の \ TAB 改行 は \\ \t \n \r で表す。
 * </pre>
 */
public class CItemArchive {

	private String Title;
	private final Map<String, String> Items = new LinkedHashMap<>();

	public CItemArchive() {
		this("");
	}

	public CItemArchive(String title) {
		Title = title;
	}

	public String getTitle() {
		return Title;
	}

	/** 値をすべて消す(表題は残す) */
	public void clear() {
		Items.clear();
	}

	//--------------------------------------------------------------------------
	// 値の読み書き
	//--------------------------------------------------------------------------

	private static String key(String name, int index) {
		// The index goes after the last tab, so a name that itself contains a tab still splits
		// back correctly at lastIndexOf.
		return name + "\t" + index;
	}

	/** 値(無ければ null) */
	public String getString(String name, int index) {
		return Items.get(key(name, index));
	}

	/** 値を設定する。null なら値を消す。 */
	public void putString(String name, int index, String value) {
		if (value == null) {
			Items.remove(key(name, index));
		} else {
			Items.put(key(name, index), value);
		}
	}

	public int getInt(String name, int index) {
		String v = getString(name, index);
		// A missing value yields 0, while stored text that is not a number makes Integer.parseInt
		// throw.
		return v == null ? 0 : Integer.parseInt(v);
	}

	public void putInt(String name, int index, int value) {
		putString(name, index, String.valueOf(value));
	}

	public long getLong(String name, int index) {
		return getLong(name, index, 0L);
	}

	public long getLong(String name, int index, long defaultValue) {
		String v = getString(name, index);
		return v == null ? defaultValue : Long.parseLong(v);
	}

	public void putLong(String name, int index, long value) {
		putString(name, index, String.valueOf(value));
	}

	public double getDouble(String name, int index) {
		return getDouble(name, index, 0.0);
	}

	public double getDouble(String name, int index, double defaultValue) {
		String v = getString(name, index);
		return v == null ? defaultValue : Double.parseDouble(v);
	}

	public void putDouble(String name, int index, double value) {
		putString(name, index, String.valueOf(value));
	}

	public boolean getBoolean(String name, int index) {
		return getBoolean(name, index, false);
	}

	public boolean getBoolean(String name, int index, boolean defaultValue) {
		String v = getString(name, index);
		// Boolean.parseBoolean gives true only for true in any case, so any other stored text
		// reads as false.
		return v == null ? defaultValue : Boolean.parseBoolean(v);
	}

	public void putBoolean(String name, int index, boolean value) {
		putString(name, index, String.valueOf(value));
	}

	//--------------------------------------------------------------------------
	// アーカイブ
	//--------------------------------------------------------------------------

	/** 表題と値を 1 つの文字列にする */
	public String getArchive() {
		StringBuilder sb = new StringBuilder();
		sb.append(escape(Title));
		for (Map.Entry<String, String> e : Items.entrySet()) {
			// Example: name a<TAB>b, index 2 and value x<LF>y become the line a\tb<TAB>2<TAB>x\ny,
			// with the backslashes written literally.
			int tab = e.getKey().lastIndexOf('\t');
			sb.append('\n').append(escape(e.getKey().substring(0, tab)))
				.append('\t').append(e.getKey().substring(tab + 1))
				.append('\t').append(escape(e.getValue()));
		}
		return sb.toString();
	}

	/** getArchive の文字列から表題と値を戻す */
	public void setArchive(String archive) {
		Items.clear();
		Title = "";
		if (archive == null) {
			return;
		}
		// Limit -1 keeps trailing empty lines and columns, so an item with an empty value still
		// has three columns.
		String[] lines = archive.split("\n", -1);
		Title = unescape(lines[0]);
		for (int i = 1; i < lines.length; i++) {
			String[] cols = lines[i].split("\t", -1);
			// Lines without exactly three columns are skipped; an index that is not a number makes
			// Integer.parseInt throw.
			if (cols.length == 3) {
				Items.put(key(unescape(cols[0]), Integer.parseInt(cols[1])), unescape(cols[2]));
			}
		}
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\t': sb.append("\\t"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A backslash makes the next character literal unless it is t, n or r, which turns a
			// doubled backslash back into one; a lone backslash at the end is kept.
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
