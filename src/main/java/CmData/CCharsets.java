/*
 * Fixed list of character sets offered for import files, with lookup by Java charset name.
 */
package CmData;

/**
 * 取込ファイルに選べる文字コード。
 */
public class CCharsets {

	/** 文字コードの一覧（先頭が既定） */
	public static final CCharsetRec[] CHARSET_LIST = {
		new CCharsetRec("Windows-31J", "Shift_JIS"),
		new CCharsetRec("UTF-8", "UTF-8"),
		new CCharsetRec("EUC-JP", "EUC-JP"),
	};

	private CCharsets() {
	}

	/**
	 * 文字コード名から一覧の要素を返す（一覧になければ null）。
	 * @param charsetName 文字コード名
	 */
	public static CCharsetRec getCharsetRec(String charsetName) {
		for (int i = 0; i < CHARSET_LIST.length; i++) {
			// The match ignores case and surrounding spaces, so " utf-8 " finds UTF-8. A null name
			// throws NullPointerException.
			if (CHARSET_LIST[i].CharsetName.equalsIgnoreCase(charsetName.trim())) {
				return CHARSET_LIST[i];
			}
		}
		return null;
	}

	/**
	 * 文字コード 1 つ。一覧では表示名を表示する。
	 */
	public static class CCharsetRec {
		/** Java の文字コード名 */
		public final String CharsetName;
		/** 表示名 */
		private final String DisplayName;

		public CCharsetRec(String charsetName, String displayName) {
			CharsetName = charsetName;
			DisplayName = displayName;
		}

		/**
		 * The display name is what a combo box or list shows for the entry.
		 */
		public String toString() {
			return DisplayName;
		}
	}
}
