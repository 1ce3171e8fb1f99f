/*
 * Reads CSV text record by record. next reads one physical line, keeps reading while a quoted item
 * is still open, then splits the joined text with parse. getItem and getItemCount serve that
 * record until the next call. isInQuote follows the same quoting rules as parse, so a record ends
 * exactly where parse sees every quote closed. open must be called before next, and it resets BOM
 * handling.
 */
package CmData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * CSV ファイルを 1 行ずつ読む。
 * <p>
 * 項目は区切り文字（既定 ','）で分ける。囲み文字（既定 '"'）で始まる項目は次の囲み文字までを
 * 値とし、囲みの中の区切り文字・改行はそのまま値に含む。囲みの中で囲み文字を 2 つ続けると
 * 1 つの囲み文字になる。空の行は項目数 0 とする。
 */
public class CCsvReader {

	private BufferedReader In;
	private char Delim = ',';
	private char Quote = '"';
	private boolean FirstLine;
	private String CurrentLine;
	/**
	 * Items of the current record; empty before the first next and after the end of the file.
	 */
	private String[] Items = new String[0];

	/**
	 * 区切り文字と囲み文字を設定する。
	 */
	public void setDelim(char delim, char quote) {
		Delim = delim;
		Quote = quote;
	}

	/**
	 * 読み込みを開始する。
	 * @param reader 読み込むファイル（文字コードは呼び出し側が決める）
	 */
	public boolean open(Reader reader) {
		// An existing BufferedReader is used as is, so reading continues from its current
		// position.
		In = (reader instanceof BufferedReader) ? (BufferedReader)reader : new BufferedReader(reader);
		FirstLine = true;
		CurrentLine = null;
		Items = new String[0];
		return true;
	}

	/**
	 * 次の行を読む。
	 * @return 行があれば true、ファイルの終わりなら false
	 */
	public boolean next() throws CAcException {
		try {
			String line = In.readLine();
			if (line == null) {
				CurrentLine = null;
				Items = new String[0];
				return false;
			}
			if (FirstLine) {
				FirstLine = false;
				// 先頭の BOM は読み飛ばす
				if (line.length() > 0 && line.charAt(0) == '\uFEFF') line = line.substring(1);
			}
			// 囲みの中の改行は項目の一部として次の行を続ける
			StringBuilder sb = new StringBuilder(line);
			// Continuation lines are joined with '\n', whatever line ending the file used. If the
			// file ends inside quotes, the open item runs to the end.
			while (isInQuote(sb)) {
				String cont = In.readLine();
				if (cont == null) break;
				sb.append('\n').append(cont);
			}
			CurrentLine = sb.toString();
			Items = parse(CurrentLine, Delim, Quote);
			return true;
		} catch (IOException e) {
			throw CAcException.translateException(e, "next", "CCsvReader", null);
		}
	}

	/** 現在の行（改行を含む項目なら複数の行）をそのまま返す */
	public String getCurrentLine() {
		return CurrentLine;
	}

	/** 現在の行の項目数 */
	public int getItemCount() {
		return Items.length;
	}

	/**
	 * 現在の行の項目を返す。
	 * @param index 項目の位置（0 から）。項目数以上なら ArrayIndexOutOfBoundsException
	 */
	public String getItem(int index) {
		return Items[index];
	}

	/** 読み込みを終える */
	public void close() throws CAcException {
		try {
			// Does nothing if the reader is not open; In is cleared even when close fails.
			if (In != null) In.close();
		} catch (IOException e) {
			throw CAcException.translateException(e, "close", "CCsvReader", null);
		} finally {
			In = null;
		}
	}

	/** 囲みが閉じていないか */
	private boolean isInQuote(CharSequence s) {
		boolean inQuote = false;
		// A quote opens quoting only at the start of an item and is plain text anywhere else.
		// Inside quotes, a doubled quote is skipped as one literal character.
		boolean itemTop = true;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (inQuote) {
				if (c == Quote) {
					if (i + 1 < s.length() && s.charAt(i + 1) == Quote) {
						i++;
					} else {
						inQuote = false;
					}
				}
			} else if (c == Delim) {
				itemTop = true;
				continue;
			} else if (c == Quote && itemTop) {
				inQuote = true;
			}
			itemTop = false;
		}
		return inQuote;
	}

	/** 1 行を項目に分ける（空の行は項目なし） */
	static String[] parse(String line, char delim, char quote) {
		// An empty line gives no items, while a line holding only ',' gives two empty items.
		if (line.length() == 0) {
			return new String[0];
		}
		List<String> items = new ArrayList<String>();
		StringBuilder item = new StringBuilder();
		boolean inQuote = false;
		boolean itemTop = true;
		// Example: a,"b,""c""", splits into three items: a, then b,"c", then an empty item.
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (inQuote) {
				if (c == quote) {
					if (i + 1 < line.length() && line.charAt(i + 1) == quote) {
						item.append(quote);
						i++;
					} else {
						inQuote = false;
					}
				} else {
					item.append(c);
				}
			} else if (c == delim) {
				items.add(item.toString());
				item.setLength(0);
				itemTop = true;
				continue;
			} else if (c == quote && itemTop) {
				// The opening quote itself is not kept. Text after the closing quote, as in "ab"c,
				// is appended to the same item, giving abc.
				inQuote = true;
			} else {
				item.append(c);
			}
			itemTop = false;
		}
		// The last item is added after the loop, so a trailing delimiter yields a final empty
		// item.
		items.add(item.toString());
		return items.toArray(new String[items.size()]);
	}

	/**
	 * CSV の 1 行（文字列）を項目に分けたもの。
	 */
	public static class CCsvLine {

		private String[] Items = new String[0];

		/** 1 行を項目に分ける（区切り ','、囲み '"'） */
		public void parseLine(String line) {
			// Always ',' and '"', whatever delimiter the enclosing reader is set to.
			Items = parse(line, ',', '"');
		}

		/** 項目を返す（項目数以上の位置は null） */
		public String getItem(int index) {
			return index < Items.length ? Items[index] : null;
		}
	}
}
