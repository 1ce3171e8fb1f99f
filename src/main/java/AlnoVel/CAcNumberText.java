/*
 * Text field for decimal numbers whose document caps the comma-free length of any insertion at
 * MaxLen. It has two display modes: a fixed DecimalFormat that setDFormat builds from integer and
 * fraction widths, or, when the constructor gets a negative integer width, a free format with up
 * to five fraction digits. setDouble formats through the chosen mode and trims to MaxLen.
 * getDouble strips the text to digits, one decimal point and a sign before parsing, and falls back
 * to 0.
 */
package AlnoVel;

import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/*======================================================================
 * ファイル名：	
 *  AlnoVel.CAcNumberText(テキストボックスクラス)
 * 機能概要：
 *  数値テキストボックスクラス
	 ======================================================================*/
public class CAcNumberText extends CAcText {

//＊＊ 定数・変数 ＊＊
	/*-----＜ 定数 ＞-----*/
	/*-----＜ フィールド変数 ＞-----*/
	private static final long serialVersionUID = 1L;
	/**
	 * When false, format and freeFormat show zero as an empty string.
	 */
	private boolean ZeroHyoji = false;
	/**
	 * Default pattern with two decimals; setDFormat rewrites this object in place with
	 * applyPattern.
	 */
	private DecimalFormat DFormat = new DecimalFormat("#,##0.00");

	/**
	 * Set only by the two-argument constructor for a negative integer width; setDouble then uses
	 * DFreeFormat, and setSeido leaves this flag as it is.
	 */
	private boolean FreeFormatMode;
	private DecimalFormat DFreeFormat = new DecimalFormat("###,###,###,###,###.#####");

	/* コンストラクタ */
	public CAcNumberText() {
		super();
		this.MaxLen = 0;
	}

	// 整数部桁数が負の場合は書式・桁数を固定しない
	public CAcNumberText(final int Keta1, final int Keta2) {
		// Keta1 counts pattern characters, commas included, and Keta2 counts fraction digits.
		// Example: (7, 2) gives the pattern "###,##0.00" and MaxLen 7 + 2 + 1 = 10. In free mode
		// MaxLen is not assigned here.
		if (Keta1 < 0) {
			this.FreeFormatMode = true;
		}
		if (!FreeFormatMode) {
			this.setDFormat(Keta1, Keta2);
			this.MaxLen = Math.max(Keta1 + Keta2 + 1, 0);
		}
	}

	/*----------------------------------------------------------*/
	/*	ゼロ表示フラグ 取得 設定	*/
	/*----------------------------------------------------------*/
	public boolean getZeroHyoji() {
		return this.ZeroHyoji;
	}

	public void setZeroHyoji(final boolean Flg) {
		this.ZeroHyoji = Flg;
	}

	/*-----------------------------------------------*/
	/*	関数名: delChar	*/
	/*	機能概要: 指定した文字を削除する	*/
	/*	引数1: String	*/
	/*	引数2: char	*/
	/*	戻り値:  String	*/
	/*-----------------------------------------------*/
	protected String delChar(final String HenkanMoto, final char Char1) {
		// Removes every Char1 and keeps the rest in order; null and empty input are returned as
		// they are.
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
			if (c != Char1) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/*-----------------------------------------------*/
	/*	関数名: createDefaultModel	*/
	/*	機能概要: 処理を行うドキュメントを作成する	*/
	/*	戻り値:  Document	*/
	/*-----------------------------------------------*/
	@Override
	protected Document createDefaultModel() {
		return new CAcNumberTextDocument();
	}
	/*=====================================================*/
	/*	定　義: CAcNumberTextDocument	*/
	/*	機能概要: テキストコンポーネントの文字列と編集レコードを持つ	*/
	/*	データモデルのクラスを拡張する	*/
	/*=====================================================*/

	protected class CAcNumberTextDocument extends CAcTextDocument {
		private static final long serialVersionUID = 1L;

		protected CAcNumberTextDocument() {
			super();
		}

		/*-------------------------------------------------------------------------
		 * 関数名: insertString
		 * 機能概要:	 モデルに文字列を挿入する
		 引数1: int	
		 引数2: String	
		 引数3: AttributeSet	
		 戻り値: なし
		 -------------------------------------------------------------------------*/

		@Override
		public void insertString(final int offs, String str, final AttributeSet a) throws BadLocationException {

			// 挿入文字列のチェック
			if (str == null) { return; }

			// 現在のdocumentの内容を得る
			final String Moto = getText(0, getLength());
			// 変換後の文字列
			String HenkanSaki = Moto.substring(0, offs) + str + Moto.substring(offs);
			//
			int HenkanLen = 0; // 変換後の文字列の桁数

			// ドキュメントに挿入する
			try {
				// 変換後の文字列をカンマを削除して処理する場合
				HenkanSaki = delChar(HenkanSaki, ',');
				// 変換後文字列の長さを得る
				HenkanLen = HenkanSaki.length();
				// 最大値を超える場合は無視する
				if ((MaxLen != 0) && (HenkanLen > MaxLen)) {
					// Only commas are removed before the check, so a decimal point or minus sign
					// counts toward MaxLen. Over the limit, a single typed character is dropped.
					// Pasted text is cut once MaxLen of its own digits have been copied; digits
					// already in the field are not counted.
					if (str.length() > 1) {
						// コピペで挿入される場合
						// チェックOKな文字列コピー
						char c;
						int i;
						int cnt = 0;
						String wkStr = "";
						final StringBuffer sb = new StringBuffer();
						for (i = 0; (i < str.length()) && (cnt < MaxLen); i++) {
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
				// 無視する
			}
		}
	}
	//＊＊ テーブル・ビューメソッド ＊＊
	/* テーブル・ビューメソッド */
	//＊＊ 公開メソッド ＊＊

	/*-----------------------------------------------*/
	/*	関数名: setDouble	*/
	/*	機能概要: 数値を扱う(setText をオーバーロードする)	*/
	/*	引数1: Double	*/
	/*	戻り値: なし	*/
	/*-----------------------------------------------*/
	public void setDouble(final double P1) {

		// Zero with ZeroHyoji false becomes "", which adjustKeta passes through unchanged.
		if (FreeFormatMode) {
			super.setText(adjustKeta(freeFormat(P1, ZeroHyoji)));
		} else {
			super.setText(adjustKeta(format(P1, ZeroHyoji)));
		}

	}

	/*-----------------------------------------------*/
	/*	関数名: adjustKeta	*/
	/*	機能概要: 最大桁数を超える場合は右端から切り取る	*/
	/*	引数1: String	*/
	/*	戻り値: String	*/
	/*-----------------------------------------------*/
	private String adjustKeta(final String P1) {

		// Keeps the rightmost MaxLen characters and drops a leading comma left by the cut.
		// Example: MaxLen 7 and "12,345.67" give ",345.67" and then "345.67"; the high digits are
		// lost.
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

	/*-----------------------------------------------*/
	/*	関数名: getDouble	*/
	/*	機能概要:数値を得る(getText をオーバーロードする)	*/
	/*	引数1: なし	*/
	/*	戻り値: Double	*/
	/*-----------------------------------------------*/
	public double getDouble() {
		String wkStr;
		// The do-while(false) body runs once, and every path returns from inside it.
		do {
			double return1 = 0;

			wkStr = super.getText();
			if (wkStr == null) {
				return return1;
			}
			final int len = wkStr.length();
			if (len == 0) {
				return return1;
			}
			char c;

			final StringBuffer sb = new StringBuffer();
			// マイナス記号（半角・全角）があれば負数とする
			if ((wkStr.indexOf('-') >= 0) || (wkStr.indexOf(0xFF0D) >= 0)) {
				sb.append('-');
			}
			for (int i = 0; i < len; i++) {
				c = wkStr.charAt(i);
				if (Character.isDigit(c) || (c == '.')) {
					sb.append(c);
				}
			}
			// Text with no digits is parsed as "0".
			if (sb.length() == 0) {
				sb.append("0");
			}

			return1 = parseDouble(sb.toString());

			return return1;
		} while (false);
	}

	/*-----------------------------------------------*/
	/*	関数名: copyAttr	*/
	/*	機能概要: 属性値のコピー	*/
	/*	クローンからオリジナルの全ての属性値をコピーする。 CloneButtonを作るときに使う。	*/
	/*	引数1: CAcNumberText	*/
	/*	戻り値: なし	*/
	/*-----------------------------------------------*/
	protected void copyAttr(final CAcNumberText P) {
		super.copyAttr(P);

		// Assigns the same DecimalFormat object, so a later setDFormat or setSeido on either field
		// changes the pattern of both.
		P.DFormat = this.DFormat;
		P.FreeFormatMode = this.FreeFormatMode;

	}

	/*-----------------------------------------------*/
	/*	関数名: copyMe	*/
	/*	機能概要: 属性値と共に自身のクローンを返す	*/
	/*	引数1: なし	*/
	/*	戻り値: JComponent	*/
	/*-----------------------------------------------*/
	@Override
	public JComponent copyMe() {
		// The clone starts from the no-argument constructor with MaxLen 0 and then receives the
		// copied attributes.
		final CAcNumberText P = new CAcNumberText();
		copyAttr(P);
		return P;
	}

	/*-----------------------------------------------*/
	/*	関数名: parseDouble	*/
	/*	機能概要:数字文字列処理をする	*/
	/*	引数1: String	*/
	/*	戻り値: double	*/
	/*-----------------------------------------------*/
	private double parseDouble(final String value) throws NumberFormatException {
		// Keeps digits (Character.getType 9, the decimal digit category), either minus sign and
		// only the first '.', so "1234.5.6" parses as 1234.56. Anything Double.parseDouble
		// rejects, such as a lone "-", yields 0.
		final StringBuffer sb = new StringBuffer();

		char caracterValue;
		boolean decimalFlag = false;
		final int strLength = value.length();

		try {
			for (int i = 0; i < strLength; i++) {
				caracterValue = value.charAt(i);

				if ((Character.getType(caracterValue) == 9) || (caracterValue == '-') || (caracterValue == 0xff0d) || ((caracterValue == '.') && (decimalFlag == false))) {
					sb.append(caracterValue);
				}
				if (caracterValue == '.') {
					decimalFlag = true;
				}
			}

			return Double.parseDouble(sb.toString());

		} catch (final NumberFormatException nfe) {

			return Double.parseDouble("0");
		}

	}

	/*-----------------------------------------------*/
	/*	関数名: format	*/
	/*	機能概要: 数値を文字列テキストにフォーマットする	*/
	/*	引数1: double	*/
	/*  引数2: boolean ZeroHyoji	*/
	/*	戻り値: String	*/
	/*-----------------------------------------------*/
	private String format(final double value, final boolean ZeroHyoji) {

		// 0の場合は非表示にする

		if (ZeroHyoji == false) {
			if (value == 0) { return ""; }

		}

		// Rounds to the fraction digits of the current pattern, e.g. "#,##0.00" shows 1234.567 as
		// "1,234.57".
		return DFormat.format(value);

	}

	/*-----------------------------------------------*/
	/*	関数名: freeFormat	*/
	/*	機能概要: 数値を文字列テキストにフォーマットする	*/
	/*	引数1: double	*/
	/*  引数2: boolean ZeroHyoji	*/
	/*	戻り値: String	*/
	/*-----------------------------------------------*/
	private String freeFormat(final double value, final boolean ZeroHyoji) {

		// 0の場合は非表示にする

		if (ZeroHyoji == false) {
			if (value == 0) { return ""; }

		}

		// Shows at most five fraction digits and no trailing zeros, e.g. 1234.5 becomes "1,234.5".
		return DFreeFormat.format(value);

	}

	/*-----------------------------------------------*/
	/*	関数名: setDFormat	*/
	/*	機能概要: デシマルフォーマットの設定	*/
	/*	引数1: int	*/
	/*  引数2: int	*/
	/*	戻り値: なし	*/
	/*-----------------------------------------------*/
	private void setDFormat(final int Keta1, final int Keta2) {
		// Takes the rightmost Keta1 characters of a 27-character grouped pattern and appends '.'
		// followed by Keta2 zeros, so Keta1 must be from 0 to 27. Example: (7, 2) gives "###,##0"
		// + ".00"; with Keta2 0 the lone '.' is left off.
		int i;
		final String wkbase = "###,###,###,###,###,###,##0";
		String wkhigh;
		String wklow = ".";
		final int len = wkbase.length();
		wkhigh = wkbase.substring(len - Keta1, len);

		for (i = 0; i < Keta2; i++) {
			wklow = wklow + "0";
		}

		if (wklow.length() > 1) {
			DFormat.applyPattern(wkhigh + wklow);
		} else {
			DFormat.applyPattern(wkhigh);
		}

	}

	public void setSeido(final int Keta1, final int Keta2) {

		// Sets the same widths as the two-argument constructor, but after construction;
		// FreeFormatMode keeps its value, so a free-mode field still formats freely.
		this.setDFormat(Keta1, Keta2);
		this.MaxLen = Math.max(Keta1 + Keta2 + 1, 0);

	}

}
