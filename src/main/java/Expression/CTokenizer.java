/*
 * Splits an expression into tokens on demand. Each getToken call skips whitespace, classifies one
 * token starting at Pos, and records it through remember so that ungetToken can push back exactly
 * that token.
 */
package Expression;

/**
 * 式の字句解析
 *
 * getToken() は次の字句の種類を返し、字句の文字列を Result に置く。
 * 数字の並び(小数点は含まない)は NUMBER、文字で始まり文字・数字が続く名前は IDENTIFIER、
 * 終わりは END、それ以外の1文字('+'、'*'、'('、'.' など)はその文字コードを返す。
 */
public class CTokenizer {
	public static final int END = -1;			// 終わり
	public static final int NUMBER = 1;			// 数字の並び
	public static final int IDENTIFIER = 2;		// 名前

	// 直前に読んだ字句の文字列(1文字の字句ではその文字)
	public Object Result;

	private String Text;
	private int Pos = 0;
	// ungetToken 用に直前の字句を覚えておく
	private int LastPos = 0;
	private int LastToken = END;
	private Object LastResult;
	private boolean hasUnget = false;

	public CTokenizer(String text) {
		Text = (text == null) ? "" : text;
	}

	/**
	 * 次の字句の種類を返す
	 */
	public int getToken() {
		if (hasUnget) {
			hasUnget = false;
			Result = LastResult;
			// A replay does not advance Pos; the saved text is restored into Result.
			return LastToken;
		}
		while (Pos < Text.length() && Character.isWhitespace(Text.charAt(Pos))) {
			Pos++;
		}
		LastPos = Pos;
		// At the end Result is null, and later calls keep returning END because Pos no longer
		// moves.
		if (Pos >= Text.length()) {
			Result = null;
			return remember(END);
		}
		char ch = Text.charAt(Pos);
		// Only ASCII digits count; for example, "3.5" yields NUMBER "3", then '.', then NUMBER
		// "5".
		if (ch >= '0' && ch <= '9') {
			while (Pos < Text.length() && Text.charAt(Pos) >= '0' && Text.charAt(Pos) <= '9') {
				Pos++;
			}
			Result = Text.substring(LastPos, Pos);
			return remember(NUMBER);
		}
		// Character.isLetter also accepts non-ASCII letters, so Japanese names are identifiers;
		// "ab12" is a single IDENTIFIER.
		if (Character.isLetter(ch)) {
			while (Pos < Text.length() && Character.isLetterOrDigit(Text.charAt(Pos))) {
				Pos++;
			}
			Result = Text.substring(LastPos, Pos);
			return remember(IDENTIFIER);
		}
		Pos++;
		Result = String.valueOf(ch);
		// The character's value is the token code; for example, '+' returns 43.
		return remember(ch);
	}

	/**
	 * 直前に読んだ字句を戻す(次の getToken() で同じ字句を返す)
	 */
	public void ungetToken() {
		hasUnget = true;
	}

	private int remember(int token) {
		LastToken = token;
		LastResult = Result;
		return token;
	}
}
