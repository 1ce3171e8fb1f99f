package CmData;

import java.io.Serializable;

/**
 * 接続先の企業（企業 ID と名称）。進捗年月の変換も持つ。
 */
public class CConnInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 並び替えのキー：企業 ID */
	public static final int KEY_CORPID = 0;
	/** 並び替えのキー：企業名称 */
	public static final int KEY_CORPNAME = 1;

	/** 企業 ID */
	public String ConnCorpID;
	/** 企業名称 */
	public String ConnCorpName;

	/** 空の行か（企業 ID がない） */
	public boolean isBlank() {
		return ConnCorpID == null || ConnCorpID.trim().length() == 0;
	}

	/**
	 * 指定のキーで比較する。
	 * @param key KEY_CORPID または KEY_CORPNAME
	 * @param other 比較相手
	 */
	public int compareTo(int key, CConnInfo other) {
		String a = key == KEY_CORPNAME ? ConnCorpName : ConnCorpID;
		String b = key == KEY_CORPNAME ? other.ConnCorpName : other.ConnCorpID;
		return (a != null ? a : "").compareTo(b != null ? b : "");
	}

	/**
	 * 進捗年月（yyyymm）をその月の月末日（締め日を考えた年度の月末）にする。
	 * 年月として正しくなければ null を返す。
	 * @param progDt 進捗年月
	 * @param nendoInfo 年度の情報
	 */
	public static CDateRec toDateFormatGetsumatsu(int progDt, AcData.CAcNendoInfo nendoInfo) {
		int year = progDt / 100;
		int month = progDt % 100;
		if (year <= 0 || month < 1 || month > 12) {
			return null;
		}
		return nendoInfo.getGetsumatsu(new CDateRec(year, month, 1));
	}
}
