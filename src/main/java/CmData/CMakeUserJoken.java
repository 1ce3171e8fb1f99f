/*
 * Checks the logged-in company's type; setLoginInfo must run first, since getLoginInfo is null
 * before it.
 */
package CmData;

/**
 * ログインした会社に応じた条件。
 */
public class CMakeUserJoken {

	/** 社会福祉法人のマスタ体系か */
	public boolean isShafukuHojinMst() {
		return CLoginInfo.getLoginInfo().isShafukuHoujin();
	}
}
