/*
 * Saves and reads the per-user yen unit of search dialogs through CMyInfo of the connected
 * company.
 */
package AcMenu;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CMyInfo;

/**
 * 検索条件ダイアログの設定(円単位など)を利用者ごとに保存する
 */
public class CUtilSaveSearchJoken {

	private static final String KEY_YENTANI = "YenTani";

	/**
	 * 保存された円単位(1:円 2:千円)、保存がなければ円
	 */
	public static int getMyInfoYenTani(Object dlg, CLoginInfo loginInfo) {
		// Falls back to 1 both when nothing is stored and when the stored text is not a number.
		String s = CMyInfo.getInfo(loginInfo.ConnCorpID).read(KEY_YENTANI, getSubKey(dlg, loginInfo), "1");
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public static void writeMyInfoYenTani(Object dlg, int yenTani, CLoginInfo loginInfo) throws CAcException {
		CMyInfo.getInfo(loginInfo.ConnCorpID).write(KEY_YENTANI, getSubKey(dlg, loginInfo), String.valueOf(yenTani));
	}

	// ダイアログの種類と利用者ごと
	private static String getSubKey(Object dlg, CLoginInfo loginInfo) {
		// Key is the dialog class name plus operator ID, e.g. class a.Dlg and operator 7 give
		// a.Dlg.7.
		return dlg.getClass().getName() + "." + loginInfo.OperatorID;
	}
}
