/*
 * Reads external service endpoints and keys from the CmMenu.CmMenu resource bundle, with one
 * getter per setting. Each getter goes through get(), so an absent key and a blank value both come
 * back as null. getLocalDebugLogPath also builds a log file path under a configured folder.
 */
package CmMenu;

import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 外部サービス(Web API)の URL とキー
 *
 * 設定バンドル CmMenu/CmMenu.properties から読む。キーの値(～CK、ClientSecret)は暗号化されている。
 */
public class CUrlInfo {

	/**
	 * Loaded once when the class initialises; if the bundle itself cannot be found, class
	 * initialisation fails.
	 */
	private static final ResourceBundle Info = ResourceBundle.getBundle("CmMenu.CmMenu");

	private CUrlInfo() {
	}

	// 設定値(設定がなければ null)
	private static String get(String key) {
		try {
			// Surrounding spaces are trimmed, so a value of only spaces becomes empty and is
			// returned as null.
			String s = Info.getString(key).trim();
			return s.length() == 0 ? null : s;
		} catch (MissingResourceException e) {
			return null;
		}
	}

	public static String getMoneyLookURL() {
		return get("MoneyLookURL");
	}

	public static String getMoneyLookCK() {
		return get("MoneyLookCK");
	}

	public static String getMoneytreeAPIURL() {
		return get("MoneytreeAPIURL");
	}

	public static String getMoneytreeOAuthURL() {
		return get("MoneytreeOAuthURL");
	}

	public static String getMoneytreeLoginURL() {
		return get("MoneytreeLoginURL");
	}

	public static String getMoneytreeCallbackURL() {
		return get("MoneytreeCallbackURL");
	}

	public static String getMoneytreeClientID() {
		return get("MoneytreeClientID");
	}

	public static String getMoneytreeClientSecret() {
		return get("MoneytreeClientSecret");
	}

	public static String getOCRAnalyzeURL() {
		return get("OCRAnalyzeURL");
	}

	public static String getOCRStorageURL() {
		return get("OCRStorageURL");
	}

	public static String getOCRCK() {
		return get("OCRCK");
	}

	public static String getYolpURL() {
		return get("YolpURL");
	}

	public static String getYolpAppidCK() {
		return get("YolpAppidCK");
	}

	/**
	 * Web API の通信記録を書くファイルのパス(記録フォルダの設定がなければ null：記録しない)
	 */
	public static String getLocalDebugLogPath(String fileName) {
		String folder = get("LocalDebugLogFolder");
		if (folder == null) {
			return null;
		}
		File dir = new File(folder);
		// Creates the folder and any parents on each call; the path is returned whether or not
		// creation succeeded.
		dir.mkdirs();
		return new File(dir, fileName).getPath();
	}
}
