/*
 * Defines the bit layout of data IDs used by the conversion: bits 16-19 hold the group, bits 8-15
 * the source system, bits 4-7 the data type and bits 0-3 the master kinds, and the named IDs are
 * ORs of these parts. Lookup tables pair IDs with display names, file names, link names and the
 * masters each system and data type uses, and the static methods mask an ID down to the relevant
 * bits before matching it against a table. It also formats IDs as hex strings, resolves
 * per-company directories and names system types.
 */
package GalbeVex;

import CmData.CCmConstant;
import CmData.CLoginInfo;
import CmData.CMyInfo;

import java.io.File;

/**
 * コンバートに関する定数定義クラス。
 */

public class CConvConst {

	/**
	 * システム・データ系グループ取得マスク
	 */
	public static final int SYSGROUP_MASK = 0x000F0000;
	/**
	 * 販売用マスター・中古車用マスター・データ
	 */
	public static final int TSUBASA_HANBAI = 0x00010000;

	/**
	 * システム系取得マスク
	 */
	public static final int SYSTEM_MASK = 0x0000FF00;

	/**
	 * システム系（システム共通）
	 */
	public static final int TSH_COMSYS = 0x0000FF00;
	/**
	 * システム系（整備システム）
	 */
	public static final int TSH_SEIBI = 0x00000100;
	/**
	 * システム系（鈑金システム）
	 */
	public static final int TSH_BANKIN = 0x00000200;
	/**
	 * システム系（車販システム）
	 */
	public static final int TSH_SHAHAN = 0x00000C00;
	/**
	 * システム系（車販システム（新車））
	 */
	public static final int TSH_SHAHAN_NEW = 0x00000400;
	/**
	 * システム系（車販システム（中古車））
	 */
	public static final int TSH_SHAHAN_USED = 0x00000800;

	/**
	 * データ種取得マスク
	 */
	public static final int DATATYPE_MASK = 0x000000F0;

	/**
	 * データ種（売上データ）
	 */
	public static final int TSH_URIAGE = 0x00000010;
	/**
	 * データ種（入金データ）
	 */
	public static final int TSH_NYUKIN = 0x00000020;
	/**
	 * データ種（仕入データ）
	 */
	public static final int TSH_SHIIRE = 0x00000040;
	/**
	 * データ種（支払データ）
	 */
	public static final int TSH_SHIHARAI = 0x00000080;

	/**
	 * マスタ系取得マスク
	 */
	public static final int MASTTYPE_MASK = 0x0000000F;
	/**
	 * マスタ種（集計区分マスタ）
	 */
	public static final int TSH_SHUKEIKBN = 0x0000001;
	/**
	 * マスタ種（商品用マスタ）
	 */
	public static final int TSH_SHOHIYO = 0x0000002;
	/**
	 * マスタ種（拠点マスタ）
	 */
	public static final int TSH_KYOTEN = 0x0000004;
	/**
	 * マスタ種（金種マスタ）
	 */
	public static final int TSH_KINSHU = 0x0000008;

	/**
	 *  コンバート処理状態(Modifyの状態)
	 */
	public static int STA_MODIFY = 0;
	/**
	 *  コンバート処理状態(Add : データの追加)
	 */
	public static int STA_ADD = 1;
	/**
	 *  コンバート処理状態(Update : データの変更)
	 */
	public static int STA_UPDATE = 2;
	/**
	 *  コンバート処理状態(Delete : データの削除)
	 */
	public static int STA_DELETE = 3;

	/**
	 * データＩＤ：売上データ（新車用）
	 */
	public static final int NEW_URIAGE = TSUBASA_HANBAI | TSH_SHAHAN_NEW | TSH_URIAGE;
	/**
	 * データＩＤ：売上データ（中古車用）
	 */
	public static final int USED_URIAGE = TSUBASA_HANBAI | TSH_SHAHAN_USED | TSH_URIAGE;
	/**
	 * データＩＤ：整備売上データ
	 */
	public static final int SEIBI_URIAGE = TSUBASA_HANBAI | TSH_SEIBI | TSH_URIAGE;
	/**
	 * データＩＤ：板金売上データ
	 */
	public static final int BANKIN_URIAGE = TSUBASA_HANBAI | TSH_BANKIN | TSH_URIAGE;
	/**
	 * データＩＤ：車販入金データ
	 */
	public static final int SHAHAN_NYUKIN = TSUBASA_HANBAI | TSH_SHAHAN | TSH_NYUKIN;
	/**
	 * データＩＤ：整備入金データ
	 */
	public static final int SEIBI_NYUKIN = TSUBASA_HANBAI | TSH_SEIBI | TSH_NYUKIN;
	/**
	 * データＩＤ：板金入金データ
	 */
	public static final int BANKIN_NYUKIN = TSUBASA_HANBAI | TSH_BANKIN | TSH_NYUKIN;
	/**
	 * データＩＤ：入金データ(整備・板金)
	 */
	public static final int NYUKIN = TSUBASA_HANBAI | TSH_SEIBI | TSH_NYUKIN;
	/**
	 * データＩＤ：入金データ（新車用）
	 */
	public static final int NEW_NYUKIN = TSUBASA_HANBAI | TSH_SHAHAN_NEW | TSH_NYUKIN;
	/**
	 * データＩＤ：入金データ（中古車用）
	 */
	public static final int USED_NYUKIN = TSUBASA_HANBAI | TSH_SHAHAN_USED | TSH_NYUKIN;
	/**
	 * データID：仕入データ（新車用）
	 */
	public static final int NEW_SHIIRE = TSUBASA_HANBAI | TSH_SHAHAN_NEW | TSH_SHIIRE;
	/**
	 * データID：仕入データ（中古車用）
	 */
	public static final int USED_SHIIRE = TSUBASA_HANBAI | TSH_SHAHAN_USED | TSH_SHIIRE;
	/**
	 * データID：支払データ
	 */
	public static final int SHIHARAI = TSUBASA_HANBAI | TSH_SHAHAN | TSH_SHIHARAI;

	/**
	 * 選択用の車販システムの値（車販システム（新車・中古車）
	 */
	public static int SEL_SHAHAN_URI = TSUBASA_HANBAI | TSH_SHAHAN | TSH_URIAGE;
	/**
	 * 整備売上データ選択
	 */
	public static int SEL_SEIBI_URI = TSUBASA_HANBAI | TSH_SEIBI | TSH_URIAGE;
	/**
	 * 鈑金売上データ選択
	 */
	public static int SEL_BANKIN_URI = TSUBASA_HANBAI | TSH_BANKIN | TSH_URIAGE;
	/**
	 * 車販入金データ選択
	 */
	public static int SEL_SHAHAN_NYU = TSUBASA_HANBAI | TSH_SHAHAN | TSH_NYUKIN;
	/**
	 * 整備入金データ選択
	 */
	public static int SEL_SEIBI_NYU = TSUBASA_HANBAI | TSH_SEIBI | TSH_NYUKIN;
	/**
	 * 鈑金入金データ選択
	 */
	public static int SEL_BANKIN_NYU = TSUBASA_HANBAI | TSH_BANKIN | TSH_NYUKIN;
	/**
	 * 仕入データ選択
	 */
	public static int SEL_SHAHAN_SIR = TSUBASA_HANBAI | TSH_SHAHAN | TSH_SHIIRE;
	/**
	 * 車販支払データ選択
	 */
	public static int SEL_SHAHAN_SHR = TSUBASA_HANBAI | TSH_SHAHAN | TSH_SHIHARAI;
	/**
	 * システムとデータごとに使用マスタ一覧を定義
	 */
	private static int SysUseMast[] =
		{
			SEL_SHAHAN_URI | TSH_KYOTEN | TSH_SHUKEIKBN | TSH_SHOHIYO,
			SEL_SEIBI_URI | TSH_KYOTEN | TSH_SHUKEIKBN | TSH_SHOHIYO,
			SEL_BANKIN_URI | TSH_KYOTEN | TSH_SHUKEIKBN | TSH_SHOHIYO,
			SEL_SHAHAN_NYU | TSH_KYOTEN | TSH_SHOHIYO | TSH_KINSHU,
			SEL_SEIBI_NYU | TSH_KYOTEN | TSH_SHOHIYO | TSH_KINSHU,
			SEL_BANKIN_NYU | TSH_KYOTEN | TSH_SHOHIYO | TSH_KINSHU,
			SEL_SHAHAN_SIR | TSH_KYOTEN,
			SEL_SHAHAN_SHR | TSH_KYOTEN | TSH_KINSHU };

	/**
	 * 車販　売上データパラメータ
	 */
	public static final int BMN_SHAHAN_URI = TSUBASA_HANBAI | TSH_SHAHAN | TSH_URIAGE | 0x20;
	/**
	 * 整備　売上データパラメータ
	 */
	public static final int BMN_SEIBI_URI = TSUBASA_HANBAI | TSH_SEIBI | TSH_URIAGE | 0x20;
	/**
	 * 鈑金　売上データパラメータ
	 */
	public static final int BMN_BANKIN_URI = TSUBASA_HANBAI | TSH_BANKIN | TSH_URIAGE | 0x20;
	/**
	 * 車販　仕入データパラメータ
	 */
	public static final int BMN_SHAHAN_SIR = TSUBASA_HANBAI | TSH_SHAHAN | TSH_SHIIRE | 0x80;

	/**
	 * データＩＤ、データ名称を持つ内部クラス。
	 */
	private static class DataDef {
		/**
		 * In dataDef this is a full data ID; in FileName and RenkeiName it is a bare data-type or
		 * master bit, so lookups mask the incoming ID to match.
		 */
		public int ID;
		public String Name;

		public DataDef(int dataID, String dataName) {
			super();
			ID = dataID;
			Name = dataName;
		}
	}
	// データ種とそのデータ名称
	private static DataDef[] dataDef =
		{
			new DataDef(SEL_SEIBI_URI, "整備売上"),
			new DataDef(SEL_BANKIN_URI, "鈑金売上"),
			new DataDef(NEW_URIAGE, "新車売上"),
			new DataDef(USED_URIAGE, "中古車売上"),
			new DataDef(TSUBASA_HANBAI | TSH_COMSYS | TSH_NYUKIN, "整備・鈑金・車販入金"),
			new DataDef(NEW_SHIIRE, "新車仕入"),
			new DataDef(USED_SHIIRE, "中古車仕入"),
			new DataDef(SHIHARAI, "車販支払" ) };

	/**
	 * ファイル名称の定義。
	 */
	private static DataDef[] FileName =
		{
			// データ種ごとのファイル名称
			new DataDef(TSH_URIAGE, "ALWURI"),
			new DataDef(TSH_NYUKIN, "ALWNYU"),
			new DataDef(TSH_SHIIRE, "ALWSIR"),
			new DataDef(TSH_SHIHARAI, "ALWSHR"),
			// マスタ種ごとのファイル名称
			new DataDef(TSH_SHUKEIKBN, "ALWSYU"), //集計区分
			new DataDef(TSH_SHOHIYO, "ALWSHY"), //商品用
			new DataDef(TSH_KYOTEN, "ALWKIF"), //拠点マスタ
			new DataDef(TSH_KINSHU, "ALWKNS") //金種マスタ
	};

	/**
	 * 連携名称の定義。
	 */
	private static DataDef[] RenkeiName =
		{
			new DataDef(TSH_URIAGE, "売上データ"),
			new DataDef(TSH_NYUKIN, "入金データ"),
			new DataDef(TSH_SHIIRE, "仕入データ"),
			new DataDef(TSH_SHIHARAI, "支払データ") };

	/**
	 * データ種IDリストを生成
	 */
	public static int DataTypes[] =
		{ RenkeiName[0].ID, RenkeiName[1].ID, RenkeiName[2].ID, RenkeiName[3].ID };

	/**
	 * 配置データIDリストを使用マスタに基づき変換
	 * @param dataIDs
	 * @return
	 */
	public static int getUsingDataType(int dataIDs[]) {
		// ORs together the used-master entry found for each ID, combining their system, data-type
		// and master bits; an empty array gives 0.
		int ret = 0;
		for (int i = 0; i < dataIDs.length; i++) {
			ret |= getUsingDataType(dataIDs[i]);
		}
		return ret;
	}

	/**
	 * 配置データIDリストを使用マスタに基づき変換
	 *
	 * @param dataID - 配置データのID。
	 * @return dataID の ID の使用マスター。
	 */
	private static int getUsingDataType(int dataID) {

		final int n = SysUseMast.length;
		// Drops the group and master bits so only system and data-type bits are compared; e.g.
		// SEIBI_URIAGE 0x10110 becomes 0x0110, matches the second entry and returns 0x10117.
		dataID &= ~(SYSGROUP_MASK | MASTTYPE_MASK);

		for (int i = 0; i < n; i++) {
			// The system bits must equal the entry's exactly, so 0x0C10 matches the TSH_SHAHAN
			// sales entry but 0x0410 on its own matches none and yields 0.
			if ((SysUseMast[i] & ~(SYSGROUP_MASK | MASTTYPE_MASK)) == dataID) {
				return SysUseMast[i];
			}
		}

		return 0;
	}

	public static boolean isShoriTaisho(int sysType, int dataType, int mstType[]) {
		// Keeps system and data-type bits of sysType and only data-type bits of dataType; a master
		// entry qualifies when it shares a data-type bit with dataType and any bit with the masked
		// sysType.
		sysType = sysType & 0x0000FFF0;
		dataType = dataType & DATATYPE_MASK;
		int cnt = mstType.length;
		for (int i = 0; i < cnt; i++) {
			// E.g. sysType 0x0100, dataType 0x10 and entry 0x10117 give 0x10 and 0x0100, both
			// non-zero, so the result is true; an empty array gives false.
			if ((mstType[i] & dataType) != 0x00000000) {
				if ((mstType[i] & sysType) != 0x00000000) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * アイテム識別IDをファイル名称に変換
	 *
	 * @param id - ファイル名称に変換するアイテム識別ID。
	 * @return id を ファイル名称に変換した結果。
	 */
	public static String getFileName(int id) {
		// Keeps data-type and master bits and needs an exact table match, so 0x10110 maps to
		// ALWURI and 0x04 to ALWKIF, while 0x10117 with mixed bits returns null.
		id = id & 0x000000FF;
		final int n = FileName.length;

		for (int i = 0; i < n; i++) {
			if (FileName[i].ID == id) {
				return FileName[i].Name;
			}
		}

		return null;
	}

	/**
	 * アイテム識別IDのデータ種を連携名称に変換
	 *
	 * @param id - 連携名称に変換するアイテム識別ID。
	 * @return id を 連携名称に変換した結果。
	 */
	public static String getRenkeiName(int id) {
		// Matches on data-type bits only, so 0x10117 yields the sales name; a value with two
		// data-type bits such as 0x30 matches nothing and returns null.
		id = id & 0x000000F0;
		final int n = RenkeiName.length;
		for (int i = 0; i < n; i++) {
			if ((RenkeiName[i].ID & 0x000000F0) == id) {
				return RenkeiName[i].Name;
			}
		}
		return null;
	}

	/**
	 * データIDよりグループIDを抽出
	 *
	 * @param id - 配置データのID。
	 * @return グループID。
	 */
	public static int getSysGroup(int id) {
		return id & SYSGROUP_MASK;
	}

	/**
	 * 指定されたグループID以下の定義された配置データのID一覧を取得。
	 *
	 * @param groupID - グループID。
	 * @return id に指定されたグループID以下の定義された配置データID一覧。
	 */
	public static int[] getAvailableIDs(int groupID) {
		// Sizes the array with a counting pass, then fills it in table order with the same test in
		// a second pass.
		int n = 0;
		final int len = dataDef.length;

		// An entry matches when it contains every bit of groupID; e.g. 0x10400 picks NEW_URIAGE,
		// NEW_SHIIRE, SHIHARAI and the all-systems deposit ID 0x1FF20, and groupID 0 picks all
		// eight.
		for (int i = 0; i < len; i++) {
			// groupID は　mask されているが、mask されていない　ID も処理する。
			if ((dataDef[i].ID & groupID) == groupID) {
				n++;
			}
		}
		int list[] = new int[n];
		int cnt = 0;
		for (int i = 0; i < len; i++) {
			if ((dataDef[i].ID & groupID) == groupID) {
				list[cnt++] = dataDef[i].ID;
			}
		}
		return list;
	}

	/**
	 * IDから名前を取得。
	 *
	 * @param id - 通常、配置データのID。
	 */
	public static String getName(int id) {
		// Needs an exact ID match, so an ID carrying master bits returns null; the first matching
		// entry wins.
		int len = dataDef.length;
		for (int i = 0; i < len; i++) {
			if (dataDef[i].ID == id) {
				return dataDef[i].Name;
			}
		}
		return null;
	}

	/**
	 * get6HexString
	 * @param idx
	 * @return
	 */
	public static String get6HexString(int idx) {
		// Pads to at least six digits and keeps the last six, e.g. 0x10410 gives "010410"; higher
		// digits are dropped, so 0x1234567 gives "234567".
		String hexStr = "000000" + Integer.toHexString(idx);
		int len = hexStr.length();
		return hexStr.substring(len - 6, len);
	}

	/**
	 * get2HexString
	 * @param idx
	 * @return
	 */
	public static String get2HexString(int idx) {
		// First two of the six digits, e.g. 0x10410 gives "01".
		return get6HexString(idx).substring(0, 2);
	}

	/**
	 * get4HexString
	 * @param idx
	 * @return
	 */
	public static String get4HexString(int idx) {
		// Last four of the six digits, e.g. 0x10410 gives "0410".
		return get6HexString(idx).substring(2, 6);
	}

	/**
	 * 与えられた名前により、接続先会社の設定情報を参照し、対応するディレクトリを取得。
	 *
	 * @param key - 取得する設定の名前。
	 * @return 指定されたディレクトリ（末尾に区切り文字付き）。
	 */

	public static String getDir(String key, CLoginInfo login) {
		// A null key returns null before the login is touched.
		if (key == null) {
			return null;
		}

		CMyInfo info = null;
		info = info.getInfo(login.ConnCorpID);

		String dir;
		// Falls back to the user directory for the key when the company has no settings or the
		// setting is missing.
		if (info == null) {
			// 設定情報が無い場合はデフォルトの場所を取得
			dir = CCmConstant.getUserDir(key);
		} else {
			dir = info.read(key, null);
			if (dir == null) {
				dir = CCmConstant.getUserDir(key);
			}
		}

		// Appends the platform separator only when absent, so callers can concatenate file names
		// directly.
		if (!dir.endsWith(File.separator)) {
			dir += File.separator;
		}
		return dir;
	}
	
	/**
	 * 基幹システム区分に対するシステム名称を返す
	 * @param sysType
	 * @return String システム名称
	 */
	public static String getSysTypeName(int sysType) {
		
		// Matches whole values only, so a combined system value such as 0x0500 returns null.
		switch(sysType) {
		case CConvConst.TSH_SEIBI:
			return "整備システム";
		case CConvConst.TSH_BANKIN:
			return "鈑金システム";
		case CConvConst.TSH_SHAHAN:
			return "車販システム";
		case CConvConst.TSH_SHAHAN_NEW:
			return "車販システム（新車）";
		case CConvConst.TSH_SHAHAN_USED:
			return "車販システム（中古車）";
		case CConvConst.TSH_COMSYS:
			return "システム共通";
		}		
		return null;
	}
}
