/*
 * Appends one tab-separated line per message to a daily file. Writing goes through a single lazily
 * created shared instance whose writeLog is synchronized, so lines from this process do not
 * interleave.
 */
package CmData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * メッセージのログ記録。作業フォルダの log/MSGLOG(日付).log に 1 件 1 行で追記する。
 */
public class CLogCtlClient {

	private static CLogCtlClient LogCtlClient;

	private CLogCtlClient() {
	}

	/** ログ記録のインスタンスを返す */
	public static synchronized CLogCtlClient getLogCtlClient() {
		if (LogCtlClient == null) {
			LogCtlClient = new CLogCtlClient();
		}
		return LogCtlClient;
	}

	/**
	 * ログを 1 行記録する（日時、クラス名、メッセージ番号、付加情報をタブ区切り）。
	 * 記録できなくても処理は続ける。
	 * @param className 発生クラス名
	 * @param msgNo メッセージ番号
	 * @param additional 付加情報
	 */
	public synchronized void writeLog(String className, int msgNo, String additional) {
		Date now = new Date();
		File dir = new File(CCmConstant.getUserDir("log"));
		dir.mkdirs();
		// One timestamp names the file and also stamps the line, so an entry made at midnight goes
		// into the file for the date it shows.
		File file = new File(dir, "MSGLOG" + new SimpleDateFormat("yyyyMMdd").format(now) + ".log");
		// The file is opened in append mode and closed after each line; any exception is printed
		// and swallowed instead of reaching the caller.
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
			w.write(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(now) + "\t" + className + "\t"
				+ msgNo + "\t" + (additional != null ? additional : "") + System.lineSeparator());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
