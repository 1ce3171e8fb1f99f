/*
 * Serializable holder for a Moneytree sign-in mail address and code, plus the date and time they
 * were registered.
 */
package AcData;

import java.io.Serializable;

/**
 * Moneytree認証情報<br>
 */
public class CMoneytreeAuthInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String mail; 	// Moneytree認証用メールアドレス
	public String code; 	// Moneytree認証用コード
	public String wrtdt; 	// 登録日付
	public String wrttm; 	// 登録時刻

	public void setup() {
	}

}
