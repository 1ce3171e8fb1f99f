package WelneVio.AcMstConv;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.IMessageHolder;

/**
 * 変換エラーコレクション
 */
public class CCnvMstErrorHolder extends CAbstractCnvMessageHolder {
	/**
	 * Each sub-holder gets this holder as its parent and a label naming its master; a new one must
	 * also be added to getMessageHolders.
	 */
	public CMstMessageHolder KamokuHolder     = new CMstMessageHolder(this, "科目");                 //科目
	public CMstMessageHolder HojoHolder       = new CMstMessageHolder(this, "補助科目");             //補助科目
	public CMstMessageHolder PatternHolder      = new CMstMessageHolder(this, "部門構成パターン");   //部門構成パターン
	public CMstMessageHolder SumBumonHolder   = new CMstMessageHolder(this, "集計部門");           //集計部門
	public CMstMessageHolder BumonHolder      = new CMstMessageHolder(this, "部門");               //部門
	public CMstMessageHolder ZeiKbnHolder    = new CMstMessageHolder(this, "税区分");              //税区分
	public CMstMessageHolder DenTemplateHolder  = new CMstMessageHolder(this, "仕訳マスタ");   //仕訳マスタ
	public CMstMessageHolder TorihikisakiHolder = new CMstMessageHolder(this, "取引先");       //取引先
	
	// エラーメッセージ
	private final static int ERROR_LESS_ITEMS = 131073; 							//XXXXが足りません
	/**
	 * These codes are the type values passed to addFormatError and matched in getErrorMessage, so
	 * each must stay distinct and must not reuse a code the parent resolves.
	 */
	private final static int ERROR_INVALID_KBN = 131074; 							//XXXXが不正です
	private final static int ERROR_DUPLICATE_CODE = 131075; 						//XXXXが重複しています
	
	/**
	 * Warning codes sit in their own numeric range, apart from the error codes above.
	 */
	private final static int WARNING_TRIMMED_KETA = 65540;							//桁数をオーバしていたため、桁をトリムしました
	private final static int WARNING_FIXED_YUKOKIKAN_STT = 65541;					//有効期間開始日を変更しました
	private final static int WARNING_FIXED_YUKOKIKAN_END = 65542;					//有効期間終了日付を変更しました
	
	private final static int ERROR_ISSONOTA = 131079; 							//このコードは使用できません

	private final static int ERROR_EXTRA_HOJOCD = 131080; 						//補助コードなし科目に補助科目が設定されています
	
	/**
	 * デフォルトコンストラクタ
	 */
	public CCnvMstErrorHolder() {
		super(null);
	}
	/**
	 * コンストラクタ
	 * @param source1 エラーソース1
	 * @param source2 エラーソース2
	 */
	public CCnvMstErrorHolder(String source1, String source2) {
		// The source is source1 followed by source2, e.g. "A" and "B" give "AB"; it is null
		// whenever source2 is null, whatever source1 holds.
		super(source2 == null ? null : source1 + source2);
	}
			
	// エラーメッセージ
	/**
	 * 取込みデータの項目数が足りません
	 * @param line 行番号
	 * @param name エラー項目の名称
	 */
	public void addError_LessItems(int line, String name) {
		addFormatError(line, ERROR_LESS_ITEMS, name);
	}
	/**
	 * XXXXが不正です
	 * @param line 行番号
	 * @param name エラー項目の名称
	 * @param value エラーになった文字列
	 */
	public void addError_InvalidKbn(int line, String name, String value) {
		addFormatError(line, ERROR_INVALID_KBN, getNameValueMessage(name, value));
	}
	/**
	 * 桁数がオーバしていたため、桁をトリムしました
	 * @param line 行番号
	 * @param name エラー項目の名称
	 * @param value エラーになった文字列
	 */
	public void addError_TrimmedKeta(int line, String name, String value) {
		// Callers pass either the already cut value or "before → after" text as the value shown.
		addFormatError(line, WARNING_TRIMMED_KETA, getNameValueMessage(name, value));
	}
	/**
	 * コードが重複しています
	 * @param line 行番号
	 * @param name エラー項目の名称
	 * @param value エラーになった文字列
	 */
	public void addError_DuplicateCode(int line, String name, String value) {
		addFormatError(line, ERROR_DUPLICATE_CODE, getNameValueMessage(name, value));
	}
	/**
	 * 有効期間開始日付を変更しました
	 * @param line 行番号
	 * @param name エラー項目の名称
	 * @param value エラーになった文字列
	 */
	public void addError_FixedYukoKikanStart(int line, String name, String value) {
		addFormatError(line, WARNING_FIXED_YUKOKIKAN_STT, getNameValueMessage(name, value));
	}
	/**
	 * 有効期間終了日付を変更しました
	 * @param line 行番号
	 * @param name エラー項目の名称
	 * @param value エラーになった文字列
	 */
	public void addError_FixedYukoKikanEnd(int line, String name, String value) {
		addFormatError(line, WARNING_FIXED_YUKOKIKAN_END, getNameValueMessage(name, value));
	}

	/**
	 * このコードは使用できません
	 * @param line 行番号
	 * @param name エラー項目の名称
	 * @param value エラーになった文字列
	 */
	public void addError_IsSonota(int line, String name, String value) {
		addFormatError(line, ERROR_ISSONOTA, getNameValueMessage(name, value));
	}
	/**
	 * 補助科目管理しない科目に補助科目が設定されています
	 * @param line 行番号
	 * @param name エラー項目の名称
	 * @param value エラーになった文字列
	 */
	public void addError_ExtraHojoCD(int line, String name, String value) {
		addFormatError(line, ERROR_EXTRA_HOJOCD, getNameValueMessage(name, value));
	}

	/**
	 * Any code not matched here falls through to the parent's messages.
	 */
	protected String getErrorMessage(int errorNo) {
		switch(errorNo) {
		case WARNING_TRIMMED_KETA:
			return "桁数がオーバしてしていたため編集しました";
		case WARNING_FIXED_YUKOKIKAN_STT:
			return "有効期間の開始日付を変更しました";
		case WARNING_FIXED_YUKOKIKAN_END:
			return "有効期間の終了日付を変更しました";
		case ERROR_LESS_ITEMS:
			return "取込みデータの項目数が足りません";
		case ERROR_INVALID_KBN:
			return "不正な区分です";
		case ERROR_DUPLICATE_CODE:
			return "コードが重複しています";
		case ERROR_ISSONOTA:
			return "このコードは使用できません";
		case ERROR_EXTRA_HOJOCD:
			return "補助科目管理しない科目に補助科目が設定されています";
			
		}
		return super.getErrorMessage(errorNo);
	}
	
	
	/**
	 * このクラスで情報を保持しているMessageHolderの配列を返します。
	 * @return IMessageHolderを実装するクラスの配列
	 */
	protected IMessageHolder[] getMessageHolders() {
		// A new array is built on each call; a holder field left out of this list is not returned.
		return new IMessageHolder[] {
				KamokuHolder, HojoHolder, PatternHolder,
				SumBumonHolder, BumonHolder, ZeiKbnHolder, DenTemplateHolder,
				TorihikisakiHolder};
	}
}
