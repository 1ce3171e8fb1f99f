/*
 * Reads and writes per-company user settings kept in a UTF-8 properties file. getInfo picks the
 * file and the constructor loads it once. read answers from that copy, while write reloads the
 * file, applies one change, saves the whole file and then replaces the copy. Both lock on the
 * class, so every instance shares one lock and writes from this process do not overwrite each
 * other.
 */
package CmData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 利用者の設定（キーと値）。企業ごとに 1 つのファイル（ホーム/AcUser/MyInfo/(企業ID).properties）、
 * 企業によらない設定は ホーム/AcUser/MyInfo/MyInfo.properties に置く。
 * 設定はキーと副キーの組で指定する（副キーは null でもよい）。
 */
public class CMyInfo {

	private final File InfoFile;
	private final Properties Values = new Properties();

	private CMyInfo(File file) {
		InfoFile = file;
		if (file.exists()) {
			try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Values.load(r);
			} catch (IOException e) {
				// A file that cannot be read leaves the settings empty instead of failing
				// construction.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 企業の設定を返す。
	 * @param corpId 企業 ID（null なら企業によらない設定）
	 */
	public static CMyInfo getInfo(String corpId) {
		File dir = new File(CCmConstant.getUserHome(), "MyInfo");
		// A null or blank ID falls back to the shared MyInfo file, and any other ID is trimmed
		// before it names the file.
		String name = (corpId == null || corpId.trim().length() == 0) ? "MyInfo" : corpId.trim();
		return new CMyInfo(new File(dir, name + ".properties"));
	}

	/** 設定を読む（なければ null） */
	public String read(String key, String subKey) {
		return read(key, subKey, null);
	}

	/**
	 * 設定を読む。
	 * @param key キー
	 * @param subKey 副キー（なければ null）
	 * @param defaultValue 設定がない時の値
	 */
	public String read(String key, String subKey, String defaultValue) {
		synchronized (CMyInfo.class) {
			return Values.getProperty(toKey(key, subKey), defaultValue);
		}
	}

	/**
	 * 設定を書いてファイルに保存する。値が null なら設定を消す。
	 * @param key キー
	 * @param subKey 副キー（なければ null）
	 * @param value 値
	 */
	public void write(String key, String subKey, String value) throws CAcException {
		synchronized (CMyInfo.class) {
			// 他で書かれた設定を消さないよう、保存の直前にファイルを読み直す
			Properties current = new Properties();
			if (InfoFile.exists()) {
				try (Reader r = new InputStreamReader(new FileInputStream(InfoFile), StandardCharsets.UTF_8)) {
					current.load(r);
				} catch (IOException e) {
					throw CAcException.translateException(e, "write", "CMyInfo", InfoFile.getPath());
				}
			}
			String k = toKey(key, subKey);
			if (value == null) {
				current.remove(k);
			} else {
				current.setProperty(k, value);
			}
			InfoFile.getParentFile().mkdirs();
			try (Writer w = new OutputStreamWriter(new FileOutputStream(InfoFile), StandardCharsets.UTF_8)) {
				current.store(w, null);
			} catch (IOException e) {
				throw CAcException.translateException(e, "write", "CMyInfo", InfoFile.getPath());
			}
			// The in-memory copy takes the reloaded contents, so this instance also sees settings
			// written elsewhere since it was loaded.
			Values.clear();
			Values.putAll(current);
		}
	}

	private static String toKey(String key, String subKey) {
		// Example: key Size with sub key Main is stored as Size/Main.
		return subKey == null ? key : key + "/" + subKey;
	}
}
