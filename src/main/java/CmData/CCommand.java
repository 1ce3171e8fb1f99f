/*
 * Starts external programs: a URL opens in the desktop's default browser, and anything else runs
 * as a process. Every failure is turned into CAcException.
 */
package CmData;

import java.awt.Desktop;
import java.net.URI;

/**
 * 外部のブラウザやコマンドを起動する。
 */
public class CCommand {

	/**
	 * 既定のブラウザで URL を開く。
	 * @param url 開く URL
	 */
	public void browseStart(String url) throws CAcException {
		try {
			// Fails when the desktop has no browse support or when url is not valid URI syntax.
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			throw CAcException.translateException(e, "browseStart", "CCommand", url);
		}
	}

	/**
	 * コマンドを起動する。URL（scheme:...）ならブラウザで開き、それ以外はコマンド行として実行する。
	 * @param cmd URL またはコマンド行
	 */
	public void cmdStart(String cmd) throws CAcException {
		try {
			URI uri = new URI(cmd);
			// A one-letter scheme, as in C:/tools/run.exe, is treated as a drive letter and run as
			// a command.
			if (uri.getScheme() != null && uri.getScheme().length() > 1) {
				browseStart(cmd);
				return;
			}
		} catch (java.net.URISyntaxException e) {
			// URL でなければコマンド行として実行する
		}
		try {
			// Split on whitespace only, with no quoting, so notepad my file.txt runs notepad with
			// the two arguments my and file.txt.
			new ProcessBuilder(cmd.trim().split("\\s+")).start();
		} catch (Exception e) {
			throw CAcException.translateException(e, "cmdStart", "CCommand", cmd);
		}
	}
}
