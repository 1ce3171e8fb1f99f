/*
 * Collects messages for the balance import and maps this import's own error numbers to fixed
 * texts, passing any other number on to the base class.
 */
package WelneVio.AcToriZanConv;

import WelneVio.CAbstractCnvMessageHolder;

public class CCnvToriZanErrorHolder extends CAbstractCnvMessageHolder{
	/**
	 * There is one holder per master table, and each is given this object and a label; the record
	 * class looks up codes through them.
	 */
	public CMstMessageHolder KamokuHolder = new CMstMessageHolder(this, "科目");
	public CMstMessageHolder HojoHolder = new CMstMessageHolder(this, "補助科目");
	public CMstMessageHolder BumonHolder = new CMstMessageHolder(this, "部門");
	public CMstMessageHolder TorihikisakiHolder = new CMstMessageHolder(this, "取引先");

	//エラー
	public final static int ERROR_HOJO_SETTEI = 0x00020001;//補助設定
	public final static int ERROR_BUMON_SETTEI = 0x00020002;//部門設定
	public final static int ERROR_TORIHIKI_SETTEI = 0x00020003;//取引設定
	public final static int ERROR_DUPLICATE = 0x00020004;//同じ残高
	public final static int ERROR_PLKAMOKU = 0x00020005;//損益計算書科目
	//警告
	public final static int WARNING_NO_DATA = 0x00010006;//0件
	@Override
	protected String getErrorMessage(int errorNo){
		switch (errorNo){
		case ERROR_HOJO_SETTEI:
			return "科目の補助ありの設定が不一致です";
		case ERROR_BUMON_SETTEI:
			return "部門管理有無の設定が不一致です";
		case ERROR_TORIHIKI_SETTEI:
			return "取引先管理有無の設定が不一致です";
		case ERROR_DUPLICATE:
			return "同じ残高が設定されています";
		case ERROR_PLKAMOKU:
			return "PL科目のため残高設定できません";

		case WARNING_NO_DATA:
			return "取込データが0件です";
		default:
		}
		return super.getErrorMessage(errorNo);
	}

}
