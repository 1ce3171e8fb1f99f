/*
 * Collects errors for the budget import. It keeps three lookup message holders, for account,
 * department and budget pattern, which getMessageHolders returns in that order. Five format error
 * numbers map to fixed messages, and any other number falls back to the base class.
 */
package WelneVio.AcYosanConv;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.IMessageHolder;

public class CCnvYosanErrorHolder extends CAbstractCnvMessageHolder {
	public CMstMessageHolder KamokuHolder = new CMstMessageHolder(this,"科目");
	public CMstMessageHolder BumonHolder = new CMstMessageHolder(this,"部門");
	public CMstMessageHolder YosanPatternHolder = new CMstMessageHolder(this,"予算パターン");

	/** フォーマットエラー-項目が足りません */
	public static final int F_LESS_ITEMS = 0x0002000A;

	/**
	 * Error: a budget cannot be set for a BS account.
	 */
	public static final int F_ERROR_BSKAMOKU = 0x0002000E;

	/** エラー-部門管理しない科目が設定されています */
	public static final int F_KAMOKU_NOBUMONKANRI = 0x0002000F;
	/** エラー-部門管理する科目が設定されています */
	public static final int F_KAMOKU_BUMONKANRI = 0x00020010;

	/**
	 * Error: a department code is set on an account that has no department management.
	 */
	public static final int F_BUMON_SETTEI = 0x00010011;

	public CCnvYosanErrorHolder() {
		super(null);
	}
	/**
	 * The name passed to the base class is null when value is null; otherwise it is codename
	 * followed by value.
	 */
	public CCnvYosanErrorHolder(String codename,String value) {
		super(value == null ? null : codename+value);
	}
	@Override
	protected String getErrorMessage(int errorNo) {
		switch(errorNo){
		case F_LESS_ITEMS:
			return "項目が足りません";
		case F_ERROR_BSKAMOKU:
			return "BS科目のため予算設定できません";
		case F_KAMOKU_NOBUMONKANRI:
			return "部門管理しない科目が設定されています";
		case F_KAMOKU_BUMONKANRI:
			return "部門管理する科目が設定されています";
		case F_BUMON_SETTEI:
			return "部門管理しない科目に部門コードが設定されています";
		}

		return super.getErrorMessage(errorNo);
	}
	@Override
	protected IMessageHolder[] getMessageHolders() {
		return new IMessageHolder[] { KamokuHolder, BumonHolder,YosanPatternHolder};
	}
}
