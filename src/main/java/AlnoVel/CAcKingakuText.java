/*
 * Text field for money amounts whose document model filters typed and pasted text before the base
 * document receives it. Each insertion is checked as the full text it would produce. A '/' expands
 * to three zeros, commas are removed, and the digit count is held to a limit derived from MaxLen.
 * setLong formats a long through CKingaku and trims it to the field width, while getLong strips
 * the text back to digits and an optional minus sign. copyMe and copyAttr build a copy that
 * carries the zero-display flag.
 */
package AlnoVel;

import CmData.CKingaku;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/*======================================================================
 * 金額入力用テキストフィールド
	 ======================================================================*/
public class CAcKingakuText extends CAcText {

//	================＜ 定数・変数 ＞=====================
	/*-----＜ 定数 ＞-----*/
	/*-----＜ フィールド変数 ＞-----*/
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to CKingaku.format by setLong(long) and carried over to clones by copyAttr.
	 */
	private boolean ZeroHyoji = false;
	/**
	 * Replacement text for each '/' typed into the field, so one keystroke adds three zeros; both
	 * strZeroHenkan and newStrZeroHenkan use it.
	 */
	private String ZeroUme = "000"; //3桁

	/*=========================================================================
	 * コンストラクタ・デストラクタ
		 =========================================================================*/
	// コンストラクタ
	public CAcKingakuText() {
		// Zero means no length check: insertString, adjustKeta and the slash helpers each skip
		// their limit when MaxLen is 0.
		MaxLen = 0;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param ketasuu
	 *        最大桁数
	 */
	public CAcKingakuText(int ketasuu) {
		// A negative width is clamped to 0, which turns the limit off rather than blocking all
		// input.
		MaxLen = Math.max(ketasuu, 0);
	}

	/*=========================================================================
	 * ゼロ表示フラグ 取得 設定
		 =========================================================================*/
	public boolean getZeroHyoji() {
		return ZeroHyoji;
	}

	public void setZeroHyoji(boolean Flg) {
		ZeroHyoji = Flg;
	}

	/*=========================================================================
	 * 関数名: delChar
	 * 機能概要: 指定した文字を削除する
	 * @param HenkanMoto
	 *        変換する文字列
	 * @param delChar
	 *        削除する文字
	 * @return 指定した文字を削除した文字列
	 =========================================================================*/
	protected String delChar(final String HenkanMoto, final char delChar) {
		// Removes every occurrence of delChar and keeps the rest in order; null and empty input
		// are returned as they are. It measures text without its separators, e.g. "1,234,567"
		// becomes "1234567".
		if (HenkanMoto == null) {
			return null;
		}
		final int len = HenkanMoto.length();
		if (len == 0) {
			return HenkanMoto;
		}
		char c;
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			c = HenkanMoto.charAt(i);
			if (c != delChar) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/*=========================================================================
	 * 関数名:  createDefaultModel
	 * 機能概要: 処理を行うドキュメントを作成する
	 @return Document 作成したドキュメント
	 =========================================================================*/
	@Override
	protected Document createDefaultModel() {
		return new CAcKingakuTextDocument();
	}

	/*=========================================================================
	 * 関数名: CAcKingakuTextDocument
	 * 機能概要: テキストコンポーネントの文字列と表示レコードを持つデータモデルのクラスを拡張する
		 =========================================================================*/
	protected class CAcKingakuTextDocument extends CAcTextDocument {
		//コンストラクタ
		protected CAcKingakuTextDocument() {
			super();
		}

		private static final long serialVersionUID = 1L;

		/*-------------------------------------------------------------------------
		 * 関数名: insertString
		 * 機能概要:	 モデルに文字列を挿入する
			 -------------------------------------------------------------------------*/
		@Override
		public void insertString(final int offs, String str, final AttributeSet a) throws BadLocationException {

			// MaxLen counts commas too, so one place is taken off per four: MaxLen 12 gives 12 - 3
			// = 9 digits, as in "123,456,789".
			final int MaxLen1 = MaxLen - MaxLen / 4; // カンマを除いた最大桁数
			if (str == null) { return; }
			// 入力前の文字列

			final String Moto = getText(0, getLength());
			// 変換後の文字列
			String HenkanSaki = Moto.substring(0, offs) + str + Moto.substring(offs);

			int HenkanLen = 0; // 変換後の文字列の桁数
			// スラッシュが発生したらゼロを挿入する。
			if (str.indexOf("/") != -1) {
				// The typed text and the whole candidate text are expanded separately. "5/"
				// becomes "5000" for insertion, while the candidate also loses its commas and is
				// checked against the digit limit.
				str = strZeroHenkan(str);
				HenkanSaki = newStrZeroHenkan(HenkanSaki, MaxLen1);
				// An empty candidate means the expansion went past the digit limit, so nothing is
				// inserted and the old text is used for the checks below.
				if (HenkanSaki.equals("")) { //0/が発生した時
					str = "";
					HenkanSaki = Moto;
				}

			}

			try {
				// 変換後の文字列をカンマを削除して処理する場合
				HenkanSaki = delChar(HenkanSaki, ',');
				// 変換後文字列の長さを得る
				HenkanLen = HenkanSaki.length();
				// 最大値を超える場合は無視する
				if ((MaxLen1 != 0) && (HenkanLen > MaxLen1)) {
					// Over the limit, a single typed character is dropped. Pasted text is cut
					// right after the digit that makes its own count reach MaxLen1; digits already
					// in the field are not counted. Example: with MaxLen1 9, pasting
					// "12,345,678,901" inserts "12,345,678,9".
					if (str.length() > 1) {
						// コピペで挿入される場合
						// チェックOKな文字列コピー
						char c;
						int i;
						int cnt = 0;
						String wkStr = "";
						final StringBuffer sb = new StringBuffer();
						for (i = 0; (i < str.length()) && (cnt < MaxLen1); i++) {
							c = str.charAt(i);
							if (Character.isDigit(c)) {
								cnt++;
							}
							sb.append(c);
						}
						wkStr = sb.toString();
						super.insertString(offs, wkStr, a);
					}
				} else {
					super.insertString(offs, str, a);
				}

			} catch (final NumberFormatException nfe) {
				//無視するけど
			}
		}
	}

//	================＜ テーブル・ビューメソッド ＞===============
	/*=========================================================================
	 * 関数名: adjustKeta
	 * 機能概要:	
	 * テキストエリアの文字列とフィールド幅のチェック
		 * 表示桁数や[,]を考慮したフィールドに於ける文字幅を計算し
		 * その桁数からテキストエリアに表示可能な文字列を文字列の右端から
	 * 切り取る。
	 * この処理は対象文字列が、既にテキストエリアにセットされている
	 * ものと想定している。
		 P1     文字列
	 @return 変換後文字列
		 =========================================================================*/
	private String adjustKeta(final String P1) {

		// Keeps only the rightmost MaxLen characters of an already formatted string and drops a
		// leading comma left by the cut; P1 must not be null. Example: MaxLen 4 and "1,234,567"
		// give ",567", which then becomes "567".
		String saki = P1;
		final int len = P1.length();
		if ((MaxLen != 0) && (len > MaxLen)) {
			saki = saki.substring(len - MaxLen);
			final String wkStr = saki.substring(0, 1);
			if (wkStr.equals(",")) {
				saki = saki.substring(1);
			}
		}
		return saki;
	}

	//	====================＜ 公開メソッド ＞=====================
	/*=========================================================================
	 * 関数名: setLong
	 * 機能概要:	
	 * 数値をテキストにセットする。
	 * コンマなどが自動で付けられる。列数やゼロ表示の設定も有効
	 * @param P1
	 *        数値
	 =========================================================================*/
	public void setLong(final long P1) {

		// CKingaku.format receives the zero flag, and adjustKeta then trims the result to the
		// field width.
		super.setText(adjustKeta(CKingaku.format(P1, ZeroHyoji)));

	}

	/**
	 * 数値をテキストにセットする。
	 * 書式付け(java.textフォーマットのクラス使用)も有効ただしゼロ表示
	 * などの動作は。。。フォーマットは#,##0・・・のようにつける
	 * 
	 * @param P1
	 *        フォーマット
	 * @param P2
	 *        数値
	 */
	public void setLong(final String P1, final long P2) {
		// This overload formats with the given pattern only; ZeroHyoji is not passed on.
		super.setText(adjustKeta(CKingaku.format(P1, P2)));
	}

	/*=========================================================================
	 * 関数名: getLong
	 * 機能概要:	
	 * テキストから数値を取得する
		 =========================================================================*/
	public long getLong() {
		// Builds a plain string for CKingaku.parse. A '-' or full-width minus anywhere makes it
		// negative, every other non-digit is dropped, and text with no digits becomes "0".
		// Example: "1,234-" yields -1234, and null or empty text yields 0.
		long retno = 0;
		final String wkStr = super.getText();
		if (wkStr == null) {
			return retno;
		}
		final int len = wkStr.length();
		if (len == 0) {
			return retno;
		}

		final StringBuffer sb = new StringBuffer();
		char c;
		// マイナス記号（半角・全角）があれば負数とする
		if ((wkStr.indexOf('-') >= 0) || (wkStr.indexOf(0xFF0D) >= 0)) {
			sb.append('-');
		}

		for (int i = 0; i < len; i++) {
			c = wkStr.charAt(i);
			if (Character.isDigit(c)) {
				sb.append(c);
			}
		}
		if (sb.length() == 0) {
			sb.append("0");
		}

		retno = CKingaku.parse(sb.toString());
		return retno;
	}

	/*=========================================================================
	 * 関数名: copyAttr
	 * 機能概要:	属性値のコピー
	 * クローンからオリジナルの全ての属性値をコピーする。 CloneButtonを作るときに使う。
		 * @param P : コピー先
		 =========================================================================*/
	protected void copyAttr(final CAcKingakuText P) {
		super.copyAttr(P);
		// Copies the zero flag on top of whatever the base class copyAttr copies.
		P.ZeroHyoji = this.ZeroHyoji;
	}

	/*=========================================================================
	 * 関数名: copyMe
	 * 機能概要: 属性値と共に自身のクローンを返す
		 * @return    自身のクローン
		 =========================================================================*/
	@Override
	public JComponent copyMe() {
		// The clone starts from the no-argument constructor with MaxLen 0; only what copyAttr
		// copies is carried over.
		final CAcKingakuText dst = new CAcKingakuText();
		copyAttr(dst);
		return dst;
	}

	/*=========================================================================
	 * 関数名: strZeroHenkan
	 * 機能概要: 変換後文字をゼロに変換
	 * @param str
	 *        変換前文字列
	 * @return 変換後文字列
	 =========================================================================*/
	private String strZeroHenkan(final String str) {
		String restr;
		// Each '/' becomes ZeroUme. If MaxLen is set and the result is longer than it, "" is
		// returned, and the caller treats that as rejected input.
		final Pattern pat = Pattern.compile("/");
		final Matcher mat = pat.matcher(str);
		restr = mat.replaceAll(ZeroUme);

		if ((MaxLen != 0) && (restr.length() > MaxLen)) {
			restr = "";
		}

		return restr;
	}

	/*=========================================================================
	 * 関数名: newStrZeroHenkan
	 * 機能概要: 変換後文字をゼロに変換
	 * @param str
	 *        変換前文字列
	 * @param MaxLen1
	 *        フィールド長
	 * @return 変換後文字列
	 =========================================================================*/
	private String newStrZeroHenkan(final String str, final int MaxLen1) {
		// Unlike strZeroHenkan, this works on the whole candidate with commas removed and compares
		// it with the digit limit MaxLen1, not MaxLen. Example: MaxLen1 9 and "12,3/" give
		// "123000", six digits, so it is kept; a result over the limit comes back as "".
		String restr;
		final String zWkstr = delChar(str, ',');
		final Pattern pat = Pattern.compile("/");
		final Matcher mat = pat.matcher(zWkstr);
		restr = mat.replaceAll(ZeroUme);

		if ((MaxLen1 != 0) && (restr.length() > MaxLen1)) {
			restr = "";
		}
		return restr;
	}
}
