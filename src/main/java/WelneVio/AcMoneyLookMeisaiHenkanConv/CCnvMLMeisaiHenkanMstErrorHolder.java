/*
 * Collects the conversion errors and warnings for meisai-henkan master rows, keeping one
 * master-lookup message holder for each of five master kinds. It also adds three format codes,
 * each with its own message text. CCnvMLMeisaiHenkanRec reports through the public holder fields
 * and the addError_ methods. The base class reads the holders via getMessageHolders and resolves
 * codes it does not know through super.getErrorMessage.
 */
package WelneVio.AcMoneyLookMeisaiHenkanConv;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.IMessageHolder;

public class CCnvMLMeisaiHenkanMstErrorHolder extends CAbstractCnvMessageHolder {

	/**
	 * Each holder is built with this object and the Japanese label shown in its messages; the row
	 * class calls their getRefRec directly when it resolves codes.
	 */
	public CMstMessageHolder KamokuHolder = new CMstMessageHolder(this, "科目");
	public CMstMessageHolder HojoHolder = new CMstMessageHolder(this, "補助科目");
	public CMstMessageHolder BumonHolder = new CMstMessageHolder(this, "部門");
	public CMstMessageHolder TorihikisakiHolder = new CMstMessageHolder(this, "取引先");
	public CMstMessageHolder RenkeiKozaHolder = new CMstMessageHolder(this, "連携元口座");

	/**
	 * Each code is a distinct key that getErrorMessage maps to its own text; they are passed to
	 * addFormatError as the error number.
	 */
	private final static int WARNING_TRIMMED_KETA = 0x10000 | 1;
	private final static int USE_MYNUSNUMBER = 0x20000 | 2;
	private final static int INVALID_MUKO = 0x20000 | 3;

	public CCnvMLMeisaiHenkanMstErrorHolder() {
		super();
	}

	public CCnvMLMeisaiHenkanMstErrorHolder(String title) {
		super(title);
	}

	/**
	 * The caller's warning flag is passed to addMessage negated, so true here becomes false there;
	 * the same holds for the deleted and out-of-period variants below.
	 */
	public void addTorihikisakiError_NoMst(int lineNo, String code, boolean warning) {
		TorihikisakiHolder.getNotExist().addMessage(lineNo, code, !warning);
	}

	public void addTorihikisakiError_DeletedMst(int lineNo, String code, boolean warning) {
		TorihikisakiHolder.getDeleted().addMessage(lineNo, code, !warning);
	}

	public void addTorihikisakiError_OutOfKikanMst(int lineNo, String code,boolean warning) {
		TorihikisakiHolder.getOutOfKikan().addMessage(lineNo, code, !warning);
	}


	/**
	 * A code not in this switch falls through to the base class lookup.
	 */
	@Override
	protected String getErrorMessage(int errorNo) {
		switch (errorNo) {
		case WARNING_TRIMMED_KETA:
			return "桁数がオーバしていたため編集しました";
		case USE_MYNUSNUMBER:
			return "マイナス数値は使用できません";
		case INVALID_MUKO:
			return "無効な値が使用されています";
		}
		return super.getErrorMessage(errorNo);
	}

	/**
	 * A new array is built on each call, always in the same order of the five holders.
	 */
	@Override
	protected IMessageHolder[] getMessageHolders() {
		return new IMessageHolder[] {
				KamokuHolder,
				HojoHolder,
				BumonHolder,
				TorihikisakiHolder,
				RenkeiKozaHolder
		};
	}

	/**
	 * The value passed in is the one already cut to length, so the message shows the value as
	 * stored.
	 */
	public void addError_TrimmedKeta(int lineNo, String name, String value) {
		addFormatError(lineNo, WARNING_TRIMMED_KETA, getNameValueMessage(name, value));
	}

	public void addError_MynusNumber(int lineNo, String name, String value) {
		// マイナス数値登録不可
		addFormatError(lineNo, USE_MYNUSNUMBER, getNameValueMessage(name, value));
	}

	public void addError_InvalidCode(int lineNo, String name, String value) {
		// 無効な値の使用
		addFormatError(lineNo, INVALID_MUKO, getNameValueMessage(name, value));
	}

	/**
	 * This uses the same code and message as addError_InvalidCode; the caller passes the From and
	 * To values joined into one string.
	 */
	public void addError_InvalidRange(int lineNo, String name, String value) {
		// 無効な値の使用
		addFormatError(lineNo, INVALID_MUKO, getNameValueMessage(name, value));
	}

}
