/*
 * Maps the error codes raised while importing supplier payment records to their display texts, and
 * hands any code it does not list to the message holder it extends. Each code is a public
 * constant, so code that records an error and this lookup use the same value.
 */
package WelneVio.AcTorihikiShiharaiConv;

import WelneVio.CAbstractCnvMessageHolder;

/**
 * Adds the supplier-payment import codes on top of the base holder's codes; the switch returns
 * before calling the parent, so a code listed here takes priority over any base text with the same
 * value.
 */
public class CCnvTorihikisakiShiharaiErrorHolder extends CAbstractCnvMessageHolder {

	/**
	 * Every code has 0x0002 in its high half and a distinct low half, so the switch below has no
	 * duplicate case labels, which Java would reject at compile time.
	 */
	public static final int ITEM_BLANK_NUM           = 0x00020002; // 有効な数値が設定されていません
	public static final int NOUSE_DATE               = 0x00020006; // この日付は使用できません
	public static final int USE_MYNUSNUMBER          = 0x00020007; // マイナス数値は使用できません
	public static final int INVALID_PERCENT          = 0x00020009; // 割合(％)が不適切な値です
	public static final int INVALID_MUKO             = 0x0002000A; // 無効な値が使用されています
	public static final int MST_DUPLICATE            = 0x0002000C; // この番号は既に使用されています
	public static final int MST_NOT_USE              = 0x0002000D; // このマスタは使用できません
	public static final int ID_DUPLICATE             = 0x0002000E; // 取込ファイル内で固定資産番号及び枝番が重複しています
	public static final int INVALID_VALUE_CALC       = 0x0002000F; // 計算した結果、不適切な値になりました
	public static final int NOT_ROMAN_NUMBER         = 0x00020010; // 半角英数字以外の文字が使用されています
	/**
	 * The bank, branch, payer-bank, supplier, calendar and duplicate-name codes form a consecutive
	 * run from 0x0002003C to 0x00020045.
	 */
	public static final int BANK_NOTFOUND            = 0x0002003C;   // 金融機関が存在しません
	public static final int BANK_DUPLICATE           = 0x0002003D;   // 金融機関コードが重複しています
	public static final int SHITEN_NOTFOUND          = 0x0002003E;   // 支店が存在しません
	public static final int SHITEN_DUPLICATE         = 0x0002003F;   // 同一金融機関の支店が重複しています
	public static final int MYBANK_NOTFOUND          = 0x00020040;   // 振込元銀行が存在しません
	public static final int MYBANK_DUPLICATE         = 0x00020041;   // 振込元銀行が重複しています
	public static final int TORIHIKISAKI_NOTFOUND    = 0x00020042;   // 取引先が存在しません
	public static final int INVALID_SHIHARAIDATE     = 0x00020043;   // 支払月が「当月」の場合、「支払日は締日より後」でなければなりません
	public static final int CALENDAR_NOTFOUND        = 0x00020044;   // カレンダーが存在しません
	public static final int CODE_OR_NAME_DUPLICATE   = 0x00020045;   // コードまたは、名称が重複登録されています

	/**
	 * エラーメッセージの取得
	 */
	protected String getErrorMessage(int errorNo) {
		// Each listed case returns the same text as the comment on its constant, so a text change
		// must be made in both places to keep them matching.
		switch (errorNo) {
		case ITEM_BLANK_NUM:
			return "有効な数値が設定されていません";
		case NOUSE_DATE:
			return "この日付は使用できません";
		case USE_MYNUSNUMBER:
			return "マイナス数値は使用できません";
		case INVALID_PERCENT:
			return "割合(％)が不適切な値です";
		case INVALID_MUKO:
			return "無効な値が使用されています";
		case MST_DUPLICATE:
			return "この番号は既に使用されています";
		case MST_NOT_USE:
			return "このマスタは使用できません";
		case ID_DUPLICATE:
			return "取込ファイル内で固定資産番号及び枝番が重複しています";
		case INVALID_VALUE_CALC:
			return "計算した結果、不適切な値になりました";
		case NOT_ROMAN_NUMBER:
			return "半角英数字以外の文字が使用されています";
		case BANK_NOTFOUND:
			return "金融機関が存在しません";
		case BANK_DUPLICATE:
			return "金融機関コードが重複しています";
		case SHITEN_NOTFOUND:
			return "支店が存在しません";
		case SHITEN_DUPLICATE:
			return "同一金融機関の支店が重複しています";
		case MYBANK_NOTFOUND:
			return "振込元銀行が存在しません";
		case MYBANK_DUPLICATE:
			return "振込元銀行が重複しています";
		case TORIHIKISAKI_NOTFOUND:
			return "取引先が存在しません";
		case INVALID_SHIHARAIDATE:
			return "支払月が「当月」の場合、「支払日は締日より後」でなければなりません";
		case CALENDAR_NOTFOUND:
			return "カレンダーが存在しません";
		case CODE_OR_NAME_DUPLICATE:
			return "コードまたは、名称が重複登録されています";
		default:
			// Unlisted codes, such as those defined by the base holder, are resolved by the
			// parent's lookup.
			return super.getErrorMessage(errorNo);
		}
	}
}
