/*
 * Holds the session's login and connected-company data in public fields, with the current session
 * kept in one static slot. setLoginInfo replaces that slot and getLoginInfo returns it. The
 * contract and company-type checks pass KigyoZaimuType to CCmConstant.ZaimuTypeKanri, and the
 * CanUse flags are read back through plain getters.
 */
package CmData;

import java.io.Serializable;

/**
 * ログイン情報。ログイン時に setLoginInfo で設定し、getLoginInfo で参照する。
 * 機能の利用可否（CanUse*）と財務タイプ（契約の種類を含む）は接続した企業の情報から設定する。
 */
public class CLoginInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Being static, this is shared by every caller and is not part of the serialized state; it
	 * stays null until setLoginInfo is called.
	 */
	private static CLoginInfo LoginInfo;

	/** データベース番号 */
	public int DBNo;
	/** ホスト ID */
	public String HostID;
	/** 利用者の所属する企業 ID */
	public String CorporateID;
	/** 利用者 ID */
	public String OperatorID;
	/** 利用者の種別 */
	public int UserType;
	/** サービス種別 */
	public int ServiceType;
	/** サーバとの接続を保つ間隔（ミリ秒） */
	public long IntervalTime = 600000L;
	/** ログインのログ番号 */
	public long LoginLogSeqID;

	/** 接続した企業の ID（未接続なら null） */
	public String ConnCorpID;
	/** 接続した企業の名称 */
	public String ConnCorpName;
	/** 接続した企業の支店 ID */
	public String ConnBranchID;
	/** 接続した企業の顧客コード */
	public String KokyakuCD1;
	/** 接続した企業の財務タイプ（CCmConstant.ZaimuTypeKanri） */
	public int KigyoZaimuType;
	/** 入力の進捗年月（yyyymm、なければ 0） */
	public int InpProgDt;
	/** 監査の進捗年月（yyyymm、なければ 0） */
	public int KnsProgDt;
	/** 企業接続のログ番号 */
	public long ConnectLogSeqID;

	/** 承認を使えるか */
	public boolean CanUseShonin;
	/** プロジェクトを使えるか */
	public boolean CanUseProject;
	/** 建設業を使えるか */
	public boolean CanUseKensetsugyo;
	/** 通帳読取を使えるか */
	public boolean CanUsePassBank;
	/** 証憑読取を使えるか */
	public boolean CanUseOcr;
	/** 銀行明細の取込を使えるか */
	public boolean CanUseBank;
	/** Web API の取込を使えるか */
	public boolean CanUseWebApi;
	/** 定期仕訳を使えるか */
	public boolean CanUseTeiki;
	/** ペン入力の取込を使えるか */
	public boolean CanUsePen;
	/** 利用者定義の取込形式を使えるか */
	public boolean CanUseMap;

	/** 現在のログイン情報（ログイン前は null） */
	public static CLoginInfo getLoginInfo() {
		return LoginInfo;
	}

	/** ログイン情報を設定する */
	public static void setLoginInfo(CLoginInfo info) {
		LoginInfo = info;
	}

	/** サーバとの接続を保つ間隔（ミリ秒） */
	public long getIntervalTime() {
		// The value is 600000 ms (ten minutes) unless login code assigns another.
		return IntervalTime;
	}

	/** サービス種別 */
	public int getServiceType() {
		return ServiceType;
	}

	/** 企業に接続しているか */
	public boolean isKigyoConnected() {
		// An ID that is blank or only whitespace counts as not connected, the same as null.
		return ConnCorpID != null && ConnCorpID.trim().length() > 0;
	}

	/** 社会福祉法人か */
	public boolean isShafukuHoujin() {
		return CCmConstant.ZaimuTypeKanri.isShafukHoujin(KigyoZaimuType);
	}

	/** トリプル財務の契約か */
	public boolean isKeiyakuTripleZaimu() {
		return CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(KigyoZaimuType);
	}

	/** 販売店との契約（M 財務）か */
	public boolean isKeiyakuMitsuokaZaimu() {
		return CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(KigyoZaimuType);
	}

	/** 部分財務の契約か */
	public boolean isKeiyakuBubuZaimu() {
		return CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(KigyoZaimuType);
	}

	public boolean getCanUseShonin() {
		return CanUseShonin;
	}

	public boolean getCanUseProject() {
		return CanUseProject;
	}

	public boolean getCanUseKensetsugyo() {
		return CanUseKensetsugyo;
	}

	public boolean getCanUsePassBank() {
		return CanUsePassBank;
	}

	public boolean getCanUseOcr() {
		return CanUseOcr;
	}

	public boolean getCanUseBank() {
		return CanUseBank;
	}

	public boolean getCanUseWebApi() {
		return CanUseWebApi;
	}

	public boolean getCanUseTeiki() {
		return CanUseTeiki;
	}

	public boolean getCanUsePen() {
		return CanUsePen;
	}

	public boolean getCanUseMap() {
		return CanUseMap;
	}
}
