/*
 * Maps the fixed-asset import's error numbers to display messages and exposes three master-data
 * message holders for account, sub-account and department, each built with this holder as its
 * owner.
 */
package WelneVio.AcKoteishisanConv;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.IMessageHolder;

/**
 * 固定資産取込みのエラーコレクション
 */
public class CCnvKoteishisanErrorHolder extends CAbstractCnvMessageHolder {
	/**
	 * Each holder gets this instance and a label naming the master it reports on, and
	 * getMessageHolders returns all three together.
	 */
	public CMstMessageHolder KamokuHolder = new CMstMessageHolder(this, "科目");
	public CMstMessageHolder HojoHolder = new CMstMessageHolder(this, "補助科目");
	public CMstMessageHolder BumonHolder = new CMstMessageHolder(this, "部門");

	//エラー
	private final static int ERROR_OUT_OF_DATE = 131078;		//日付の範囲外
	private final static int ERROR_MINUS = 131079;				//マイナス値
	private final static int ERROR_OUT_OF_0TO100 = 131081;		//0～100の範囲外
	private final static int ERROR_INVALID_VALUE = 131082;		//不正な値
	private final static int ERROR_DUPLICATE_NO = 131084;		//固定資産番号の重複
	private final static int ERROR_KOKUHOJOKIN = 131085;		//国庫補助金の科目
	private final static int ERROR_KINGAKU = 131087;			//金額の大小関係
	private final static int ERROR_INVALID_NUMROMAN = 131088;	//英数字以外

	@Override
	protected String getErrorMessage(int errorNo){
		// The empty default only leaves the switch, so an unmatched number such as 131080, which
		// lies between codes here, is passed to the superclass lookup.
		switch (errorNo){
		case ERROR_OUT_OF_DATE:
			return "日付が範囲外です";
		case ERROR_MINUS:
			return "マイナスの値は設定できません";
		case ERROR_OUT_OF_0TO100:
			return "0～100の範囲外です";
		case ERROR_INVALID_VALUE:
			return "値が正しくありません";
		case ERROR_DUPLICATE_NO:
			return "固定資産番号が重複しています";
		case ERROR_KOKUHOJOKIN:
			return "選択できない科目です";
		case ERROR_KINGAKU:
			return "金額の大小関係が正しくありません";
		case ERROR_INVALID_NUMROMAN:
			return "英数字ではない文字が使用されています";
		default:
		}
		return super.getErrorMessage(errorNo);
	}

	@Override
	protected IMessageHolder[] getMessageHolders() {
		// A new array is built on each call, in the order account, sub-account, department.
		return new IMessageHolder[] { KamokuHolder, HojoHolder, BumonHolder };
	}
}
