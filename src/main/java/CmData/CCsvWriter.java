/*
 * Builds CSV records item by item in a CCsvLine. On writeEOL, the finished record is sent either
 * as text followed by CR LF or as one String object to an ObjectOutputStream. open picks the
 * target and resets the line and the count. writeItem calls add to the current line, writeEOL
 * outputs it and starts a new one, and close ends the output.
 */
package CmData;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Writer;

/**
 * CSV ファイルを 1 行ずつ書く。
 * <p>
 * writeItem で行に項目を加え、writeEOL で行を書き出す（改行は CR LF）。項目は ',' で区切る。
 * 区切り文字・'"'・改行を含む項目、前後に空白のある項目は '"' で囲み、中の '"' は 2 つにする。
 * null の項目は空にする。
 */
public class CCsvWriter {

	private static final String EOL = "\r\n";

	private Writer Out;
	private ObjectOutputStream ObjOut;
	/**
	 * Line being built; replaced with a new one after each writeEOL.
	 */
	private CCsvLine Line = new CCsvLine();
	private int RecCount;

	/**
	 * ファイルを開く（文字コードは既定のもの）。
	 * @param fileName ファイル名
	 */
	public void open(String fileName) throws IOException {
		// FileWriter uses the platform's default charset.
		open(new FileWriter(fileName));
	}

	/**
	 * 書き込み先を設定する（文字コードは呼び出し側が決める）。
	 */
	public void open(Writer writer) {
		Out = new BufferedWriter(writer);
		// Only one target is active at a time; the other is cleared.
		ObjOut = null;
		Line = new CCsvLine();
		RecCount = 0;
	}

	/**
	 * 書き込み先を設定する。1 行ずつ文字列のオブジェクトとして書く。
	 */
	public void open(ObjectOutputStream out) {
		Out = null;
		// Lines go out without CR LF, one String object each.
		ObjOut = out;
		Line = new CCsvLine();
		RecCount = 0;
	}

	/** 書いた行数 */
	public int recCount() {
		return RecCount;
	}

	/** 項目を加える */
	public void writeItem(String item) {
		Line.writeItem(item);
	}

	/** 項目を加える */
	public void writeItem(long item) {
		Line.writeItem(String.valueOf(item));
	}

	/** 項目を加える（日付は YYYY/MM/DD、null は空） */
	public void writeItem(Object item) {
		Line.writeItem(toText(item));
	}

	/**
	 * 項目を加え、続けて指定の区切りを書く（次の項目の前には ',' を置かない）。
	 * @param item 項目
	 * @param delim 項目の後に書く区切り
	 */
	public void writeItem(Object item, String delim) {
		Line.writeItem(toText(item), delim);
	}

	/** 行を書き出す */
	public void writeEOL() throws IOException {
		String s = Line.getLine();
		Line = new CCsvLine();
		if (ObjOut != null) {
			ObjOut.writeObject(s);
		} else {
			Out.write(s);
			Out.write(EOL);
		}
		// Counts every line written, including empty ones.
		RecCount++;
	}

	/** 書き込みを終える */
	public void close() throws CAcException {
		try {
			// The writer is closed, but the object stream is only flushed and stays open for its
			// owner.
			if (Out != null) Out.close();
			if (ObjOut != null) ObjOut.flush();
		} catch (IOException e) {
			throw CAcException.translateException(e, "close", "CCsvWriter", null);
		} finally {
			Out = null;
			ObjOut = null;
		}
	}

	private static String toText(Object item) {
		if (item == null) return null;
		// Dates become YYYY/MM/DD; null stays null and is then written as an empty item.
		if (item instanceof CDateRec) return ((CDateRec)item).format("YYYY/MM/DD");
		return item.toString();
	}

	/**
	 * CSV の 1 行を作る。
	 */
	public static class CCsvLine {

		private final StringBuilder Buf = new StringBuilder();
		/** 次の項目の前に ',' を置くか */
		private boolean NeedDelim;

		/** 項目を加える */
		public void writeItem(String item) {
			if (NeedDelim) Buf.append(',');
			Buf.append(quote(item, ","));
			NeedDelim = true;
		}

		/** 項目を加え、続けて指定の区切りを書く */
		void writeItem(String item, String delim) {
			// Example: writeItem a, then writeItem b with ';', then writeItem c gives a,b;c,
			// because the custom delimiter replaces the comma before the next item.
			if (NeedDelim) Buf.append(',');
			Buf.append(quote(item, delim)).append(delim);
			NeedDelim = false;
		}

		/** 作った行（改行なし） */
		public String getLine() {
			return Buf.toString();
		}

		private static String quote(String item, String delim) {
			// Null gives an empty, unquoted item, which looks the same as an empty string.
			if (item == null) return "";
			// Quoting is checked against the delimiter in use, so with ';' an item holding ','
			// stays bare. An item with a leading or trailing space is quoted to keep the space,
			// and an embedded quote is doubled inside the surrounding quotes.
			boolean needs = item.contains(delim) || item.indexOf('"') >= 0 || item.indexOf('\n') >= 0
				|| item.indexOf('\r') >= 0
				|| (item.length() > 0 && (Character.isWhitespace(item.charAt(0)) || Character.isWhitespace(item.charAt(item.length() - 1))));
			if (!needs) return item;
			return "\"" + item.replace("\"", "\"\"") + "\"";
		}
	}
}
