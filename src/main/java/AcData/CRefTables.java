/*
 * Caches master reference tables read from the server in one static map that every caller shares,
 * keyed by master type and basic ID. Every getter goes through getTable, which returns the cached
 * array or, on first use, connects lazily, reads the records, reshapes department and
 * income/expense item tables, and stores the result. Raw getters hand back the cached array
 * itself, while the filtering getters build new arrays by validity date, type or restriction. The
 * update methods replace a cached table through putTable, and Refresh drops every table and
 * reconnects, so each table is read again on its next use.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.COCRMeisaiHenkanMst;
import AcData.MstRec.CSegmentMst;
import AcData.MstRec.CTorihikisakiShiharaiMst;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CShimeSight;
import CmData.IRefTables;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * 参照テーブル（マスタの参照用キャッシュ）。
 * マスタ種別（と補助ID）ごとに、サーバの参照テーブルから参照レコードを読み込んで保持する。
 * 生（Raw）の配列は読み込んだままの全レコード、そうでない配列は削除されたレコードを除いたもの。
 * マスタの更新後は CMstArray などが update～ で配列を渡して同期する。
 */
public class CRefTables implements IRefTables {

	//------------------------------------------------------------
	// マスタ種別
	//------------------------------------------------------------
	private static final int MST_KAMOKU = 214018;			// 勘定科目
	private static final int MST_HOJOKAMOKU = 205827;		// 補助科目（補助ID：科目ID）
	private static final int MST_INPBUMON = 214022;			// 入力部門
	private static final int MST_BUMONGRP = 82949;			// 部門（補助ID：パターンID）
	private static final int MST_KAMOKUGRP = 82945;			// 科目グループ
	private static final int MST_ZEIKBN = 82956;			// 税区分
	private static final int MST_BZTORIHIKISAKI = 82988;	// 枝番取引先
	private static final int MST_TEKIYO = 82955;			// 摘要
	private static final int MST_ACCESSKEN = 82193;			// アクセス権
	private static final int MST_HIMOKU = 83070;			// 費目
	private static final int MST_CUSTOM = 73999;			// カスタマイズ項目
	private static final int MST_BANK = 66630;				// 銀行（補助ID：0 銀行、1 支店）
	private static final int MST_SEGMENT = 214076;			// セグメント
	private static final int MST_TORIHIKIBUNRUI = 74759;	// 取引分類（補助ID：処理種別）
	private static final int MST_DENPYOTEMPLATE = 66611;	// 伝票テンプレート
	private static final int MST_TORIHIKIHANYOCHOHYO = 66616;	// 取引汎用帳票
	private static final int MST_HAIFUKIJUN = 66622;		// 配賦基準
	private static final int MST_SHIHARAIKAMOKU = 66633;	// 支払科目
	private static final int MST_PATTERN = 82948;			// 部門パターン（サーバの参照テーブルと合わせた番号）
	/*
	 * 以下はマスタ種別がコードに現れない参照テーブル。負の番号で区別する。
	 */
	private static final int REF_MYBANK = -2;				// 自社銀行
	private static final int REF_TANTOSHA = -3;				// 担当者
	private static final int REF_TORIHIKISAKI = -4;			// 取引先（かんたん入力）
	private static final int REF_TORIHIKISAKISHIHARAI = -5;	// 取引先支払
	private static final int REF_TORIHIKISAKIGROUP = -6;	// 取引先グループ
	private static final int REF_TORIHIKISAKIGROUPKANREN = -7;	// 取引先グループ関連（補助ID：取引先CD）
	private static final int REF_SHISANMIDASHI = -8;		// 試算表の表示見出し
	private static final int REF_DENPYOTEMPLATEBUNRUI = -9;	// 伝票テンプレート分類
	private static final int REF_HIKAIKEIITEM = -10;		// 非会計項目
	private static final int REF_INSTITUTION = -11;			// 金融機関（口座連携）
	private static final int REF_MONEYLOOKRENKEI = -12;		// 口座連携（明細取得サービスＢ）
	private static final int REF_MONEYTREERENKEI = -13;		// 口座連携（明細取得サービスＡ）
	private static final int REF_OCRRENKEI = -14;			// ＯＣＲ連携
	private static final int REF_PASSBANKRENKEI = -15;		// 通帳連携
	private static final int REF_BOOKPATTERN = -16;			// 通帳の帳簿パターン
	private static final int REF_CALTYPE = -17;				// カレンダー種類
	private static final int REF_PRINTJOKENSAVE = -18;		// 印刷条件の保存
	private static final int REF_BANKSEL = -19;				// 連携できる金融機関
	private static final int REF_RENKEIGRP = -20;			// 連携グループ
	private static final int REF_SHUSHIITEM = -21;			// 収支項目（補助ID：期間）
	private static final int REF_SHUSHISHIKIN = -22;		// 収支の資金項目（補助ID：期間）
	private static final int REF_SEGMENTKOSEI = -23;		// セグメント構成（補助ID：セグメントID）
	private static final int REF_USERDATAFORMAT = -24;		// ユーザデータ書式
	private static final int REF_USERDATALAYOUT = -25;		// ユーザデータレイアウト（補助ID：システム種別）
	private static final int REF_USERDATACNVKAMOKU = -26;	// ユーザデータ変換：科目（補助ID：システム種別）
	private static final int REF_USERDATACNVHOJOKAMOKU = -27;	// ユーザデータ変換：補助科目
	private static final int REF_USERDATACNVBUMON = -28;	// ユーザデータ変換：部門
	private static final int REF_USERDATACNVBZTORIHIKI = -29;	// ユーザデータ変換：取引先
	private static final int REF_USERDATACNVCTAXSEL = -30;	// ユーザデータ変換：税区分
	private static final int REF_USERDATACNVDATATYPE = -31;	// ユーザデータ変換：データ種別
	private static final int REF_USERDATACNVUTISOTO = -32;	// ユーザデータ変換：内税外税
	private static final int REF_USERDATACNVZEISYU = -33;	// ユーザデータ変換：税種
	private static final int REF_YOSANPATTERN = -34;		// 予算パターン
	private static final int REF_SHIHARAIKAKUTEIDATE = -35;	// 支払確定日
	private static final int REF_SHIHARAIYOTEIDATE = -36;	// 支払予定日

	/** 読み込んだ参照テーブル（キーは「マスタ種別/補助ID」） */
	private static HashMap Tables = new HashMap();

	/** 参照テーブルのEJB */
	private static CEjbRefTableDirect RefTable = null;

	//============================================================
	// 読み込みとキャッシュ
	//============================================================

	private static String getKey(int mstType, String basicId) {
		// A null basic ID gives the same key as an empty one. For example, bank branches with
		// basic ID "1" are stored under the bank type followed by "/1", and a table with no basic
		// ID under the type followed by "/".
		return mstType + "/" + (basicId == null ? "" : basicId);
	}

	/**
	 * 参照テーブルを返す。まだ読んでいなければサーバから読み込む。
	 */
	private static CRefArray getTable(int mstType, String basicId) {
		// Reads into a plain CRefArray. Callers that need a subclass use the three-argument form,
		// because the class of the stored array is fixed on first load.
		return getTable(mstType, basicId, null);
	}

	/**
	 * @param empty 読み込み先の配列（null なら CRefArray）
	 */
	private static synchronized CRefArray getTable(int mstType, String basicId, CRefArray empty) {
		String key = getKey(mstType, basicId);
		CRefArray array = (CRefArray)Tables.get(key);
		// A hit returns the cached object itself, so a change a caller makes to a raw table is
		// seen by every later caller.
		if (array != null) return array;
		// The empty argument is used only on a miss, and it decides the class of the array that is
		// cached.
		array = (empty == null) ? new CRefArray() : empty;
		try {
			CRefArray recs = readRefArray(mstType, basicId);
			// A null result from the server leaves the array empty, and that empty table is still
			// cached below.
			for (int i = 0; recs != null && i < recs.size(); i++) {
				array.add(recs.get(i));
			}
		}
		catch (CAcException e) {
			// 読み込めなかった参照は空とし、次の参照で読み直す
			e.printStackTrace();
			// The exception can only come from readRefArray, before any record is added, so the
			// caller gets the empty array. Returning before the put keeps it out of the map, so
			// each later call asks the server again.
			return array;
		}
		// Department tables are replaced by the tree-ordered CRefSumbumonArray that setupBumon
		// builds.
		if (mstType == MST_BUMONGRP) {
			array = setupBumon(array);
		}
		// An empty income/expense item table skips the regrouping and is cached as the
		// CShushiItemArray the caller passed.
		if (mstType == REF_SHUSHIITEM && array.size() > 0) {
			// 収支項目は科目の片側ごとの行を項目ごとにまとめる
			array = CShushiItemArray.createArrayKamokuInfo(array);
		}
		Tables.put(key, array);
		return array;
	}

	private static CRefArray readRefArray(int mstType, String basicId) throws CAcException {
		// The connection is opened only on the first read, or on the first read after Refresh
		// failed to reconnect.
		if (RefTable == null) connect();
		return RefTable.getRefArray(mstType, basicId);
	}

	private static void connect() throws CAcException {
		CEjbRefTableDirect refTable = new CEjbRefTableDirect();
		refTable.connect(CLoginInfo.getLoginInfo());
		// The field is set only after connect returns, so a failed connect leaves RefTable null
		// and the next read tries to connect again.
		RefTable = refTable;
	}

	private static synchronized void putTable(int mstType, String basicId, CRefArray array) {
		// A null array is ignored, and any cached table stays as it was.
		if (array == null) return;
		// Department arrays get the same tree ordering and input department codes as a fresh read.
		// No other conversion from getTable, such as the income/expense grouping, is applied here.
		if (mstType == MST_BUMONGRP) array = setupBumon(array);
		// The array is stored as given and replaces any cached one, so the matching raw getter
		// then returns this same object.
		Tables.put(getKey(mstType, basicId), array);
	}

	/**
	 * 参照テーブルをすべて破棄してその時のログインで接続し直す（表は次の参照で読み直す）
	 */
	public static synchronized void Refresh() throws CAcException {
		// If connect throws, the map is already empty and RefTable is null, so later reads
		// reconnect lazily through readRefArray.
		Tables.clear();
		RefTable = null;
		connect();
	}

	/**
	 * 削除したレコードを有効期間で「削除」とする（配列から除かない）マスタ種別か。
	 * 入力済みの伝票が参照する科目・補助科目・入力部門・取引先は、削除しても参照できるよう残す。
	 */
	public static boolean isDelflgType(int mstType) {
		// Type 82982 has no named constant here and gets the same answer as the four named types.
		switch (mstType) {
			case MST_KAMOKU:
			case 82982:
			case MST_HOJOKAMOKU:
			case MST_INPBUMON:
			case MST_BZTORIHIKISAKI:
				return true;
			default:
				return false;
		}
	}

	//============================================================
	// 有効なレコード
	//============================================================

	/** 日付に有効なレコード（日付が null なら削除されていないもの） */
	public static CRefArray getValidArray(CRefArray array, CDateRec date) {
		// Builds a new array on each call. A record is kept only when inRange accepts the date and
		// canUseInRange returns 0; any nonzero result excludes it.
		CRefArray result = new CRefArray();
		for (int i = 0; i < array.size(); i++) {
			CRefRec rec = array.get(i);
			if (rec.inRange(date) && rec.canUseInRange(date) == 0) result.add(rec);
		}
		return result;
	}

	/** 期間に有効なレコード（期間が null なら削除されていないもの） */
	public static CRefArray getValidArray(CRefArray array, CDateRange range) {
		// Same filter as the date form, but it uses onRange and canUseOnRange with the range.
		CRefArray result = new CRefArray();
		for (int i = 0; i < array.size(); i++) {
			CRefRec rec = array.get(i);
			if (rec.onRange(range) && rec.canUseOnRange(range) == 0) result.add(rec);
		}
		return result;
	}

	/** 部門：日付に有効な入力部門を配下に持つ部門 */
	public static CRefArray getValidArray(CRefSumbumonArray array, CDateRec date) {
		// Department arrays are filtered by CRefSumbumonArray's own chooser, not by the per-record
		// checks of the CRefArray forms.
		return array.getValidArray(new CRefSumbumonArray.CRecChooserByDate(date));
	}

	/** 部門：期間に有効な入力部門を配下に持つ部門 */
	public static CRefArray getValidArray(CRefSumbumonArray array, CDateRange range) {
		return array.getValidArray(new CRefSumbumonArray.CRecChooserByDateRage(range));
	}

	private static CRefArray getValid(CRefArray array) {
		// The cast selects the CDateRec overload, since a bare null would also match the
		// CDateRange one.
		return getValidArray(array, (CDateRec)null);
	}

	//============================================================
	// IRefTables
	//============================================================

	public CRefArray getIKamoku() {
		return getKamoku();
	}

	public CRefArray getIKamokuGrp() {
		return getKamokuGrp();
	}

	public CRefArray getIBumon(String patternCD) {
		// Returns the pattern's whole department table, without any validity filter.
		return getRawBumon(patternCD);
	}

	//============================================================
	// 勘定科目
	//============================================================

	public static CRefArray getRawKamoku() {
		// Returns the cached table itself, unfiltered.
		return getTable(MST_KAMOKU, null);
	}

	public static CRefArray getKamoku() {
		return getValid(getRawKamoku());
	}

	public static CRefArray getKamoku(CDateRec date) {
		return getValidArray(getRawKamoku(), date);
	}

	public static void updateKamoku(CRefArray array) {
		putTable(MST_KAMOKU, null, array);
	}

	/** 補助科目を持つ科目 */
	public static CRefArray getHashojoKamoku() {
		return getHashojoKamoku(null);
	}

	public static CRefArray getHashojoKamoku(CDateRec date) {
		// Takes the accounts valid on the date and keeps those whose HasHojo flag is set, in a new
		// array.
		CRefArray kamoku = getKamoku(date);
		CRefArray result = new CRefArray();
		for (int i = 0; i < kamoku.size(); i++) {
			if (((CKamokuRec)kamoku.get(i)).HasHojo) result.add(kamoku.get(i));
		}
		return result;
	}

	/** 帳簿の科目（総勘定元帳はすべての科目、現金預金出納帳は現金・預金出納帳の科目） */
	public static CRefArray getChoboKamoku(CDateRec date, int choboType) {
		CRefArray kamoku = getKamoku(date);
		CRefArray result = new CRefArray();
		for (int i = 0; i < kamoku.size(); i++) {
			int type = ((CKamokuRec)kamoku.get(i)).ChoboType;
			// An account is selected in three cases: its ChoboType equals the requested type; the
			// request is SOKANJO_CHO, which takes every valid account; or the request is
			// GENYOKIN_SUITO, which takes both GENKIN_SUITO and YOKIN_SUITO accounts.
			if (type == choboType || choboType == CChoboInfo.SOKANJO_CHO
					|| (choboType == CChoboInfo.GENYOKIN_SUITO && (type == CChoboInfo.GENKIN_SUITO || type == CChoboInfo.YOKIN_SUITO))) {
				result.add(kamoku.get(i));
			}
		}
		return result;
	}

	/** 内部取引の諸口科目 */
	public static CKamokuRec getNaibuShokuchi() {
		// Built fresh on each call from CAppInfo values rather than read from the cached account
		// table.
		CKamokuRec rec = new CKamokuRec();
		rec.ID = CAppInfo.NaibuShokuchiKamokuID;
		rec.HyojiMeisho = CAppInfo.NaibuShokuchiName;
		rec.SeishikiMeisho = CAppInfo.NaibuShokuchiName;
		return rec;
	}

	public static CRefArray getKamokuGrp() {
		return getValid(getTable(MST_KAMOKUGRP, null));
	}

	public static CRefArray getKamokuGrp(CDateRec date) {
		return getValidArray(getTable(MST_KAMOKUGRP, null), date);
	}

	public static void updateKamokuGrp(CRefArray array) {
		putTable(MST_KAMOKUGRP, null, array);
	}

	public static CRefArray getShiharaiKamoku() {
		// Returned unfiltered.
		return getTable(MST_SHIHARAIKAMOKU, null);
	}

	//============================================================
	// 補助科目
	//============================================================

	public static CRefArray getRawHojokamoku(String kamokuID) {
		return getTable(MST_HOJOKAMOKU, kamokuID);
	}

	/**
	 * @param withSonota 「その他」の補助科目を加えるか
	 */
	public static CRefArray getRawHojokamoku(String kamokuID, boolean withSonota) {
		CRefArray raw = getRawHojokamoku(kamokuID);
		if (!withSonota) return raw;
		// Copies the records into a new array before adding the other sub-account, so the cached
		// table is left unchanged.
		CRefArray result = new CRefArray();
		result.addAll(raw);
		return addSonotaHojo(result, kamokuID);
	}

	public static CRefArray getHojokamoku(String kamokuID) {
		return getValid(getRawHojokamoku(kamokuID));
	}

	public static CRefArray getHojokamoku(String kamokuID, boolean withSonota) {
		return getHojokamoku(kamokuID, (CDateRec)null, withSonota);
	}

	public static CRefArray getHojokamoku(String kamokuID, CDateRec date) {
		return getValidArray(getRawHojokamoku(kamokuID), date);
	}

	public static CRefArray getHojokamoku(String kamokuID, CDateRec date, boolean withSonota) {
		// getValidArray already returns a new array, so the other sub-account can be added to it
		// directly.
		CRefArray result = getValidArray(getRawHojokamoku(kamokuID), date);
		return withSonota ? addSonotaHojo(result, kamokuID) : result;
	}

	public static CRefArray getHojokamoku(String kamokuID, CDateRange range, boolean withSonota) {
		CRefArray result = getValidArray(getRawHojokamoku(kamokuID), range);
		return withSonota ? addSonotaHojo(result, kamokuID) : result;
	}

	private static CRefArray addSonotaHojo(CRefArray array, String kamokuID) {
		// Adds the record only when no record with the other sub-account's ID is present, so a
		// second call does not add a duplicate.
		if (array.get(CHojokamokuRec.getSonotaID()) == null) array.add(getSonotaHojo(kamokuID));
		return array;
	}

	/** 科目の「その他」の補助科目 */
	public static CHojokamokuRec getSonotaHojo(String kamokuID) {
		return CHojokamokuRec.getSonota(kamokuID);
	}

	public static void updateHojokamoku(String kamokuID, CRefArray array) {
		putTable(MST_HOJOKAMOKU, kamokuID, array);
	}

	//============================================================
	// 部門
	//============================================================

	public static CRefArray getRawInpBumon() {
		return getTable(MST_INPBUMON, null);
	}

	public static CRefArray getInpBumon() {
		return getValid(getRawInpBumon());
	}

	public static CRefArray getInpBumon(CDateRec date) {
		return getValidArray(getRawInpBumon(), date);
	}

	/**
	 * パターンの集計部門の配下にある入力部門
	 */
	public static CRefArray getInpBumon(String patternCD, String sumBumonCD) {
		// The summary department is looked up in the pattern's unfiltered table. An unknown code
		// gives an empty array.
		CRefRec sumBumon = getRawBumon(patternCD).get(sumBumonCD);
		if (sumBumon == null) return new CRefArray();
		// Only the valid input departments are matched against the summary department's
		// SumBumonCds.
		return getInpBumon().getMatchedArray(((CBumonRec)sumBumon).SumBumonCds);
	}

	/**
	 * パターンの集計部門の配下にあり、かつ別パターンの集計部門（取引先などの制限）の配下にもある入力部門
	 */
	public static CRefArray getInpBumon(String patternID, String bumonID, String patternCD, String sumBumonCD) {
		CRefArray inpBumon = getInpBumon(patternID, bumonID);
		// With no restricting code, or a code not found in patternCD's table, the first result is
		// returned without narrowing.
		if (sumBumonCD == null || sumBumonCD.length() == 0) return inpBumon;
		CRefRec restrict = getRawBumon(patternCD).get(sumBumonCD);
		if (restrict == null) return inpBumon;
		return inpBumon.getMatchedArray(((CBumonRec)restrict).SumBumonCds);
	}

	public static void updateInpBumon(CRefArray array) {
		putTable(MST_INPBUMON, null, array);
	}

	/** パターンの部門（体系順） */
	public static CRefArray getRawBumon(String patternID) {
		// The passed CRefSumbumonArray is returned only when the read fails. Otherwise setupBumon
		// builds a new one, so the cached department table is a CRefSumbumonArray either way.
		return getTable(MST_BUMONGRP, patternID, new CRefSumbumonArray());
	}

	/**
	 * Same as getRawBumon, with no validity filter.
	 */
	public static CRefArray getBumon(String patternID) {
		return getRawBumon(patternID);
	}

	public static CRefArray getBumon(String patternID, CDateRec date) {
		// The cast holds because both getTable and putTable store department tables as
		// CRefSumbumonArray.
		return getValidArray((CRefSumbumonArray)getRawBumon(patternID), date);
	}

	public static CRefTree getBumonTree(String patternID, CDateRec date) {
		return new CRefTree(getRawBumon(patternID), date);
	}

	public static CRefTree getBumonTree(String patternID, CDateRange range) {
		return new CRefTree(getRawBumon(patternID), range);
	}

	public static void updateBumon(String patternID, CRefArray array) {
		putTable(MST_BUMONGRP, patternID, array);
	}

	/**
	 * 部門の集計条件のコード（先頭に部門のコード、以降に配下の入力部門のコード）。部門は既定のパターンから、
	 * 無ければ全パターンから探す。
	 */
	public static String[] getSumInpBumonCDs(String bumonID) {
		CRefArray patterns = getPattern();
		// The default pattern is searched first. When it is null or lacks the department, each
		// valid pattern is tried in order until one has it.
		String defPattern = CAppInfo.getAppInfo().DefaultPatternID;
		CRefRec bumon = defPattern == null ? null : getRawBumon(defPattern).get(bumonID);
		for (int i = 0; bumon == null && i < patterns.size(); i++) {
			bumon = getRawBumon(patterns.get(i).ID).get(bumonID);
		}
		if (bumon == null) return null;
		// Example: a department whose SumBumonCds is {"B1", "B2"} gives {bumonID, "B1", "B2"}, one
		// element longer than that list.
		String[] inp = ((CBumonRec)bumon).SumBumonCds;
		String[] ids = new String[inp.length + 1];
		ids[0] = bumonID;
		System.arraycopy(inp, 0, ids, 1, inp.length);
		return ids;
	}

	/**
	 * パターンの部門を体系順（親の後に子孫）に並べ、各部門に配下の入力部門のコードを設定する。
	 * 子を持たず入力部門マスタにある部門を入力対象（末端）とする。
	 */
	private static CRefSumbumonArray setupBumon(CRefArray array) {
		// Pass one adds each root (a record with no parent ID) followed by its descendants, depth
		// first, so a parent comes before its children. A record whose parent ID matches no record
		// is never reached and is left out.
		CRefSumbumonArray result = new CRefSumbumonArray();
		for (int i = 0; i < array.size(); i++) {
			if (array.get(i).getParentID() == null) addBumonFamily(result, array, array.get(i));
		}
		// Pass two runs after the tree is built. A department with no children that also exists in
		// the input department table becomes an input target. Reading that table goes through
		// getTable inside the same lock, which works because Java monitors are reentrant.
		CRefArray inpBumon = getRawInpBumon();
		for (int i = 0; i < result.size(); i++) {
			CBumonRec bumon = (CBumonRec)result.get(i);
			if (!hasChildBumon(array, bumon) && inpBumon.get(bumon.ID) != null) bumon.NyuryokuTaisho = true;
		}
		// Pass three must follow pass two, because addInpBumonCDs reads NyuryokuTaisho on
		// descendants, and result holds the same record objects as array. Example: parent A with
		// leaf B (in the input table) and leaf C (not in it) gives A {B}, B {B} and C {}.
		for (int i = 0; i < result.size(); i++) {
			CBumonRec bumon = (CBumonRec)result.get(i);
			Vector inp = new Vector();
			addInpBumonCDs(inp, array, bumon);
			bumon.SumBumonCds = (String[])inp.toArray(new String[inp.size()]);
		}
		return result;
	}

	private static void addBumonFamily(CRefArray result, CRefArray array, CRefRec parent) {
		// The parent is added first, then each child in array order with its whole subtree.
		result.add(parent);
		for (int i = 0; i < array.size(); i++) {
			if (parent.ID.equals(array.get(i).getParentID())) addBumonFamily(result, array, array.get(i));
		}
	}

	private static boolean hasChildBumon(CRefArray array, CRefRec parent) {
		for (int i = 0; i < array.size(); i++) {
			if (parent.ID.equals(array.get(i).getParentID())) return true;
		}
		return false;
	}

	private static void addInpBumonCDs(Vector inp, CRefArray array, CBumonRec bumon) {
		// Adds the department's own code if it is an input target, then the codes of its
		// descendants in array order.
		if (bumon.NyuryokuTaisho) inp.add(bumon.ID);
		for (int i = 0; i < array.size(); i++) {
			if (bumon.ID.equals(array.get(i).getParentID())) addInpBumonCDs(inp, array, (CBumonRec)array.get(i));
		}
	}

	//============================================================
	// 部門パターン
	//============================================================

	public static CRefArray getPattern() {
		return getValid(getTable(MST_PATTERN, null));
	}

	public static CRefArray getPattern(CDateRec date) {
		return getValidArray(getTable(MST_PATTERN, null), date);
	}

	public static CPatternRec getPatternRec(String patternID) {
		// Looks in the unfiltered pattern table, so the record is returned even when the validity
		// filter of getPattern would drop it.
		return (CPatternRec)getTable(MST_PATTERN, null).get(patternID);
	}

	//============================================================
	// 税区分
	//============================================================

	public static CZeiKbnArray getZeiKbn() {
		return getZeiKbn(null);
	}

	/**
	 * 日付に有効な税区分（表示しない税区分も含む）
	 */
	public static CZeiKbnArray getZeiKbn(CDateRec date) {
		// The cached table is a CZeiKbnArray. The loop walks every record through getAllSize and
		// getFromAll and keeps records by inRange alone, without the canUseInRange check the other
		// getters apply.
		CZeiKbnArray raw = (CZeiKbnArray)getTable(MST_ZEIKBN, null, new CZeiKbnArray());
		CZeiKbnArray result = new CZeiKbnArray();
		for (int i = 0; i < raw.getAllSize(); i++) {
			CRefRec rec = raw.getFromAll(i);
			if (rec.inRange(date)) result.add(rec);
		}
		return result;
	}

	//============================================================
	// 摘要
	//============================================================

	public static CRefArray getTekiyo() {
		return getValid(getTable(MST_TEKIYO, null));
	}

	/** 対応画面（1 仕訳、2 帳簿、4 かんたん入力）で使う摘要 */
	public static CRefArray getTekiyo(int taioGamen) {
		CRefArray tekiyo = getTekiyo();
		CRefArray result = new CRefArray();
		for (int i = 0; i < tekiyo.size(); i++) {
			if (((CTekiyoRec)tekiyo.get(i)).isTaioGamen(taioGamen)) result.add(tekiyo.get(i));
		}
		return result;
	}

	public static void updateTekiyo(CRefArray array) {
		putTable(MST_TEKIYO, null, array);
	}

	//============================================================
	// 枝番取引先
	//============================================================

	public static CRefArray getRawBZTorihikisaki() {
		return getTable(MST_BZTORIHIKISAKI, null);
	}

	public static CRefArray getBZTorihikisaki() {
		return getValid(getRawBZTorihikisaki());
	}

	public static CRefArray getRawBZTorihikisakiWithSonota() {
		// The raw form starts from the unfiltered table. Both forms copy before adding the other
		// partner, so the cached table is not changed.
		return addSonotaBZTorihikisaki(getRawBZTorihikisaki());
	}

	public static CRefArray getBZTorihikisakiWithSonota() {
		return addSonotaBZTorihikisaki(getBZTorihikisaki());
	}

	private static CRefArray addSonotaBZTorihikisaki(CRefArray array) {
		CRefArray result = new CRefArray();
		result.addAll(array);
		// The other partner is built from the array passed in, and it is added only if its ID is
		// not already present.
		if (result.get(CBzTorihikisakiRec.getSonotaID()) == null) result.add(CBzTorihikisakiRec.getSonota(array));
		return result;
	}

	/**
	 * 入力部門で使える取引先
	 * @param withSonota 「その他」の取引先を加えるか
	 */
	public static CRefArray getBZTorihikisakiArrayByInpBumom(String bumonID, boolean withSonota) {
		CRefArray array = withSonota ? getBZTorihikisakiWithSonota() : getBZTorihikisaki();
		CRefArray result = new CRefArray();
		for (int i = 0; i < array.size(); i++) {
			if (canUseBZTorihikisakiWithInpBumon((CBzTorihikisakiRec)array.get(i), bumonID)) result.add(array.get(i));
		}
		return result;
	}

	/**
	 * 取引先が入力部門で使えるか（取引先に集計部門の制限があれば、その配下の入力部門だけ）
	 */
	public static boolean canUseBZTorihikisakiWithInpBumon(CBzTorihikisakiRec bzTorihikisaki, String bumonID) {
		// A null partner has no restriction and is allowed.
		if (bzTorihikisaki == null) return true;
		String sumBumonCD = bzTorihikisaki.getSumBumonCD();
		// An empty code or NO_RESTRICT lets every input department use the partner.
		if (sumBumonCD == null || sumBumonCD.length() == 0 || sumBumonCD.equals(CBzTorihikisakiRec.NO_RESTRICT)) return true;
		CRefRec sumBumon = getRawBumon(bzTorihikisaki.getPatternCD()).get(sumBumonCD);
		// A summary department missing from the partner's pattern table also allows the input
		// department.
		if (sumBumon == null) return true;
		String[] cds = ((CBumonRec)sumBumon).SumBumonCds;
		// Example: SumBumonCds {"101", "102"} allows bumonID "102" and rejects "103". A null list
		// rejects every input department.
		for (int i = 0; cds != null && i < cds.length; i++) {
			if (cds[i].equals(bumonID)) return true;
		}
		return false;
	}

	public static void updateBzTorihikisaki(CRefArray array) {
		putTable(MST_BZTORIHIKISAKI, null, array);
	}

	//============================================================
	// 取引先（かんたん入力）
	//============================================================

	/** 対象（得意先・購入先）の取引先と共通の取引先 */
	public static CRefArray getTorihikisaki(int taisho) {
		// Only valid records are kept, and then only those whose Taisho equals the request or is
		// the shared KYOTU value.
		CRefArray raw = getValid(getTable(REF_TORIHIKISAKI, null));
		CRefArray result = new CRefArray();
		for (int i = 0; i < raw.size(); i++) {
			short t = ((CTorihikisakiRec)raw.get(i)).Taisho;
			if (t == taisho || t == CAcDataConstant.KYOTU) result.add(raw.get(i));
		}
		return result;
	}

	/**
	 * 対象の取引先のうち、科目が指定の科目の中にあるもの（科目を持たない取引先も含む）
	 */
	public static CRefArray getTorihikisaki(int taisho, CRefArray kamokuArray) {
		CRefArray array = getTorihikisaki(taisho);
		CRefArray result = new CRefArray();
		for (int i = 0; i < array.size(); i++) {
			String kamokuID = ((CTorihikisakiRec)array.get(i)).KamokuID;
			// A partner with a null or empty KamokuID is kept whatever accounts are given.
			if (kamokuID == null || kamokuID.length() == 0 || kamokuArray.get(kamokuID) != null) result.add(array.get(i));
		}
		return result;
	}

	/** 対象がちょうど一致する取引先（全件） */
	public static CRefArray getTorihikisakiTypeOnly(int taisho) {
		// Reads the unfiltered table. Shared KYOTU partners are left out unless taisho is KYOTU
		// itself.
		CRefArray raw = getTable(REF_TORIHIKISAKI, null);
		CRefArray result = new CRefArray();
		for (int i = 0; i < raw.size(); i++) {
			if (((CTorihikisakiRec)raw.get(i)).Taisho == taisho) result.add(raw.get(i));
		}
		return result;
	}

	/** 対象の取引先を入れ替える */
	public static synchronized void updateTorihikisaki(int taisho, CRefArray array) {
		// Runs under the class lock, so no other update or getTable call can come between reading
		// the old table and storing the merged one.
		CRefArray raw = getTable(REF_TORIHIKISAKI, null);
		CRefArray result = new CRefArray();
		for (int i = 0; i < raw.size(); i++) {
			// Keeps the partners of every other type. The old records of this type are dropped and
			// replaced by the array.
			if (((CTorihikisakiRec)raw.get(i)).Taisho != taisho) result.add(raw.get(i));
		}
		// 配列は対象の取引先（一件登録した取引先の参照レコードは対象を持たない）
		for (int i = 0; i < array.size(); i++) {
			((CTorihikisakiRec)array.get(i)).Taisho = (short)taisho;
		}
		// Taisho has just been overwritten on the passed records, so the caller's array now
		// carries this type too.
		result.addAll(array);
		putTable(REF_TORIHIKISAKI, null, result);
	}

	public static CRefArray getTorihikiBunrui(int shoriType) {
		// Each processing type is cached separately, with its number as the basic ID.
		return getTable(MST_TORIHIKIBUNRUI, String.valueOf(shoriType));
	}

	public static void updateTorihikiBunrui(int shoriType, CRefArray array) {
		putTable(MST_TORIHIKIBUNRUI, String.valueOf(shoriType), array);
	}

	public static CRefArray getTorihikisakiGroup() {
		return getTable(REF_TORIHIKISAKIGROUP, null);
	}

	/** 取引先の属する取引先グループ */
	public static CRefArray getTorihikisakiGroupKanren(String torihikiCD) {
		// One table is cached for each partner code that is asked for.
		return getTable(REF_TORIHIKISAKIGROUPKANREN, torihikiCD);
	}

	//============================================================
	// 取引先支払
	//============================================================

	public static CRefArray getTorihikisakiShiharai() {
		return getTable(REF_TORIHIKISAKISHIHARAI, null);
	}

	/** 取引先の支払設定 */
	public static CRefArray getTorihikisakiShiharai(String torihikiCD) {
		return getTorihikisakiShiharaiOf(getTorihikisakiShiharai(), torihikiCD);
	}

	/** 取引先の、締日の支払設定（無ければ null） */
	public static CTorihikisakiShiharaiRec getTorihikisakiShiharai(String torihikiCD, short shimeDate) {
		return getTorihikisakiShiharai(getTorihikisakiShiharai(), torihikiCD, shimeDate);
	}

	/** 支払設定の中の、取引先の締日の支払設定（無ければ null） */
	public static CTorihikisakiShiharaiRec getTorihikisakiShiharai(CRefArray array, String torihikiCD, short shimeDate) {
		CRefArray recs = getTorihikisakiShiharaiOf(array, torihikiCD);
		for (int i = 0; i < recs.size(); i++) {
			CTorihikisakiShiharaiRec rec = (CTorihikisakiShiharaiRec)recs.get(i);
			// Returns the first setting whose close day matches. Later settings with the same day
			// are never reached.
			if (rec.ShiharaiShimeSight.getShimeDate() == shimeDate) return rec;
		}
		return null;
	}

	/** 支払設定の中の、取引先の、日付の後で最初に締日が来る支払設定（無ければ null） */
	public static CTorihikisakiShiharaiRec getTorihikisakiShiharai(CRefArray array, String torihikiCD, CDateRec date) {
		CRefArray recs = getTorihikisakiShiharaiOf(array, torihikiCD);
		// Each setting's sight is added with its position in recs as its index.
		CShimeSight.CShimeSightArray sights = new CShimeSight.CShimeSightArray();
		for (int i = 0; i < recs.size(); i++) {
			sights.addShimeSight(i, ((CTorihikisakiShiharaiRec)recs.get(i)).ShiharaiShimeSight);
		}
		// CShimeSightArray chooses the sight for the date. The loop below maps it back to its
		// setting by reference, so a record is returned only if the chosen sight is one of the
		// objects just added.
		CShimeSight sight = sights.getShimeSight(date);
		for (int i = 0; i < recs.size(); i++) {
			if (((CTorihikisakiShiharaiRec)recs.get(i)).ShiharaiShimeSight == sight) return (CTorihikisakiShiharaiRec)recs.get(i);
		}
		return null;
	}

	private static CRefArray getTorihikisakiShiharaiOf(CRefArray array, String torihikiCD) {
		CRefArray result = new CRefArray();
		for (int i = 0; i < array.size(); i++) {
			if (((CTorihikisakiShiharaiRec)array.get(i)).TorihikisakiCd.equals(torihikiCD)) result.add(array.get(i));
		}
		return result;
	}

	/** 取引先の支払サイト */
	public static CShimeSight.CShimeSightArray getShimeSightArray(String torihikiCD) {
		CRefArray recs = getTorihikisakiShiharai(torihikiCD);
		CShimeSight.CShimeSightArray result = new CShimeSight.CShimeSightArray();
		for (int i = 0; i < recs.size(); i++) {
			// Indexes follow the order of the partner's settings, as in the lookup by date.
			result.addShimeSight(i, ((CTorihikisakiShiharaiRec)recs.get(i)).ShiharaiShimeSight);
		}
		return result;
	}

	/** 締日（31 は末日） */
	public static CRefArray getShimeDateArray() {
		CRefArray result = new CRefArray();
		// Starts at 1 and stops at the first day isValidShimeDate rejects. Each ID is the day
		// number as a string, such as "15".
		for (short i = 1; CShimeSight.isValidShimeDate(i); i++) result.add(makeRec(String.valueOf(i), CShimeSight.getShimeDateName(i)));
		return result;
	}

	/** 取引先の支払設定にある締日 */
	public static CRefArray getShimeDateArray(String torihikiCD) {
		CRefArray all = getShimeDateArray();
		CRefArray recs = getTorihikisakiShiharai(torihikiCD);
		CRefArray result = new CRefArray();
		for (int i = 0; i < recs.size(); i++) {
			// Each setting's close day is turned into an ID string and looked up in the full list.
			// Days missing from that list are skipped.
			CRefRec rec = all.get(String.valueOf(((CTorihikisakiShiharaiRec)recs.get(i)).ShiharaiShimeSight.getShimeDate()));
			// Duplicate days are skipped: settings on days 20, 31 and 20 give the records for 20
			// and 31, in that order.
			if (rec != null && result.get(rec.ID) == null) result.add(rec);
		}
		return result;
	}

	/** サイト月（締日の何か月後か） */
	public static CRefArray getSightTsukiArray() {
		CRefArray result = new CRefArray();
		// Starts at 0, unlike the day lists.
		for (short i = 0; CShimeSight.isValidSightTuki(i); i++) {
			// A temporary CShimeSight with close day 0 and sight day 0 is built only to get the
			// name of the month type.
			result.add(makeRec(String.valueOf(i), new CShimeSight((short)0, i, (short)0).getSightTukiType().toString()));
		}
		return result;
	}

	/** サイト日（支払日、31 は末日） */
	public static CRefArray getSightDateArray() {
		CRefArray result = new CRefArray();
		// Sight days use the same names as close days.
		for (short i = 1; CShimeSight.isValidSightDate(i); i++) result.add(makeRec(String.valueOf(i), CShimeSight.getShimeDateName(i)));
		return result;
	}

	/** 振込手数料の負担区分 */
	public static CRefArray getTesuryoFutanKbnArray() {
		CRefArray result = new CRefArray();
		// Tries codes 0 through MAX_KBN (9), ten codes in all. addKbn drops codes whose name is
		// null or empty, so the IDs can have gaps.
		for (byte i = 0; i <= MAX_KBN; i++) addKbn(result, i, CTorihikisakiShiharaiMst.getTesuryoFutanString(i));
		return result;
	}

	/** 口座種別 */
	public static CRefArray getKozaTypeArray() {
		CRefArray result = new CRefArray();
		for (byte i = 0; i <= MAX_KBN; i++) addKbn(result, i, CTorihikisakiShiharaiMst.getKozaTypeString(i));
		return result;
	}

	/** 支払確定日（支払の確定・完了・取消で変わるので、毎回サーバから読む） */
	public static synchronized CRefArray getShiharaiKakuteiDate() {
		// Removal and reload run under one lock. If the read fails, getTable does not cache the
		// result, so the next call reads again anyway.
		Tables.remove(getKey(REF_SHIHARAIKAKUTEIDATE, null));
		return getTable(REF_SHIHARAIKAKUTEIDATE, null);
	}

	/** 支払予定日（支払の登録・確定で変わるので、毎回サーバから読む） */
	public static synchronized CRefArray getShiharaiYoteiDate() {
		Tables.remove(getKey(REF_SHIHARAIYOTEIDATE, null));
		return getTable(REF_SHIHARAIYOTEIDATE, null);
	}

	/** 区分の最大値 */
	private static final byte MAX_KBN = 9;

	/** 名称のある区分をレコードにして加える */
	private static void addKbn(CRefArray array, byte kbn, String meisho) {
		// Unlike addType, skips an empty name as well as a null one.
		if (meisho != null && meisho.length() > 0) array.add(makeRec(String.valueOf(kbn), meisho));
	}

	private static CRefRec makeRec(String id, String meisho) {
		CRefRec rec = new CRefRec();
		rec.ID = id;
		// NumberKey is set to the same string as ID.
		rec.NumberKey = id;
		rec.HyojiMeisho = meisho;
		rec.SeishikiMeisho = meisho;
		return rec;
	}

	//============================================================
	// 銀行
	//============================================================

	public static CRefArray getRawBank() {
		// Basic ID "0" holds banks and "1" holds branches, and each is cached as a separate table.
		return getTable(MST_BANK, "0");
	}

	public static CRefArray getBank() {
		return getValid(getRawBank());
	}

	public static void updateBank(CRefArray array) {
		putTable(MST_BANK, "0", array);
	}

	public static CRefArray getRawBankShiten() {
		return getTable(MST_BANK, "1");
	}

	public static CRefArray getBankShiten() {
		return getValid(getRawBankShiten());
	}

	public static void updateBankShiten(CRefArray array) {
		putTable(MST_BANK, "1", array);
	}

	public static CRefArray getRawBankSel() {
		return getTable(REF_BANKSEL, null);
	}

	public static CRefArray getRawMyBank() {
		return getTable(REF_MYBANK, null);
	}

	public static CRefArray getMyBank() {
		return getValid(getRawMyBank());
	}

	public static CRefArray getInstitution() {
		return getTable(REF_INSTITUTION, null);
	}

	public static CRefArray getBookPattern() {
		return getTable(REF_BOOKPATTERN, null);
	}

	/** 金融機関・支店・帳簿種別の帳簿パターン（無ければ既定の金融機関・支店のもの） */
	public static CBookPatternRec getBookPatternRec(String bankCD, String branchCD, String bookType) {
		CBookPatternRec rec = findBookPattern(bankCD, branchCD, bookType);
		// Falls back first to the same bank with the default branch, then to the default bank and
		// branch. Returns null only if all three lookups find nothing.
		if (rec == null) rec = findBookPattern(bankCD, CBookPatternRec.BRANCHCD_DEFAULT, bookType);
		if (rec == null) rec = findBookPattern(CBookPatternRec.BANKCD_DEFAULT, CBookPatternRec.BRANCHCD_DEFAULT, bookType);
		return rec;
	}

	private static CBookPatternRec findBookPattern(String bankCD, String branchCD, String bookType) {
		CRefArray array = getBookPattern();
		for (int i = 0; i < array.size(); i++) {
			CBookPatternRec rec = (CBookPatternRec)array.get(i);
			// bankCD, branchCD and bookType must be non-null, since equals is called on them. The
			// first record that matches all three wins.
			if (bankCD.equals(rec.BankCD) && branchCD.equals(rec.BranchCD) && bookType.equals(rec.BookType)) return rec;
		}
		return null;
	}

	//============================================================
	// 口座・ＯＣＲ・通帳の連携
	//============================================================

	public static CRefArray getRawMoneyLookRenkei() {
		return getTable(REF_MONEYLOOKRENKEI, null);
	}

	/**
	 * @param withAll 削除されたものも含めるか
	 */
	public static CRefArray getMoneyLookRenkeiWithAll(boolean withAll) {
		// withAll returns the cached table itself; otherwise a filtered copy is returned.
		return withAll ? getRawMoneyLookRenkei() : getValid(getRawMoneyLookRenkei());
	}

	public static CRefArray getMoneytreeRenkei() {
		return getValid(getTable(REF_MONEYTREERENKEI, null));
	}

	/** ＯＣＲ連携（削除されたものも含む） */
	public static CRefArray getOCRRenkeiWithAll() {
		return getTable(REF_OCRRENKEI, null);
	}

	public static CRefArray getRawPassBankRenkei() {
		return getTable(REF_PASSBANKRENKEI, null);
	}

	/** 通帳連携（削除されたものも含む） */
	public static CRefArray getPassBankRenkeiWithAll() {
		return getRawPassBankRenkei();
	}

	public static CRefArray getRenkeiGrpArray() {
		return getTable(REF_RENKEIGRP, null);
	}

	/** 明細取得サービスＢの入出金種別（0 は未設定） */
	public static CRefArray getMoneyLookPayTypeArray() {
		CRefArray result = new CRefArray();
		// Scans the same ten codes as the fee list but goes through addType, which keeps an empty
		// name, so the unset code can still get a row.
		for (byte i = 0; i <= MAX_KBN; i++) addType(result, i, CMoneyLookMeisaiHenkanMst.getPaymentTypeString(i));
		return result;
	}

	/** 明細取得サービスＢの検索種別（0 は未設定） */
	public static CRefArray getMoneyLookSearchTypeArray() {
		CRefArray result = new CRefArray();
		for (byte i = 0; i <= MAX_KBN; i++) addType(result, i, CMoneyLookMeisaiHenkanMst.getSearchTypeString(i));
		return result;
	}

	/** ＯＣＲの入出金種別（0 は未設定） */
	public static CRefArray getOCRPayTypeArray() {
		CRefArray result = new CRefArray();
		for (byte i = 0; i <= MAX_KBN; i++) addType(result, i, COCRMeisaiHenkanMst.getPaymentTypeString(i));
		return result;
	}

	/** ＯＣＲの検索種別（0 は未設定） */
	public static CRefArray getOCRSearchTypeArray() {
		CRefArray result = new CRefArray();
		for (byte i = 0; i <= MAX_KBN; i++) addType(result, i, COCRMeisaiHenkanMst.getSearchTypeString(i));
		return result;
	}

	/** 種別の表にある種別（名称が空の未設定も）をレコードにして加える */
	private static void addType(CRefArray array, byte type, String meisho) {
		// Only a null name is skipped.
		if (meisho != null) array.add(makeRec(String.valueOf(type), meisho));
	}

	//============================================================
	// セグメント
	//============================================================

	public static CRefArray getSegmentRawAllArray() {
		return getTable(MST_SEGMENT, null);
	}

	public static void updateSegmentMst(CRefArray array) {
		putTable(MST_SEGMENT, null, array);
	}

	/** セグメント区分（区分の名称のレコード） */
	public static CRefArray getSegmentKbn() {
		// Keeps the records whose SegmentType is SEGMENTTYPE_KBN, taken from the unfiltered table.
		CRefArray all = getSegmentRawAllArray();
		CRefArray result = new CRefArray();
		for (int i = 0; i < all.size(); i++) {
			if (((CSegmentRec)all.get(i)).SegmentType == CSegmentRec.SEGMENTTYPE_KBN) result.add(all.get(i));
		}
		return result;
	}

	/** セグメント区分のセグメント（全件） */
	public static CRefArray getSegmentRaw(byte segmentKbn) {
		CRefArray all = getSegmentRawAllArray();
		CRefArray result = new CRefArray();
		for (int i = 0; i < all.size(); i++) {
			CSegmentRec rec = (CSegmentRec)all.get(i);
			// Both SEGMENTTYPE_SEG and the segment division must match.
			if (rec.SegmentType == CSegmentRec.SEGMENTTYPE_SEG && rec.SegmentKbn == segmentKbn) result.add(rec);
		}
		return result;
	}

	/** セグメント区分の、使用するセグメント */
	public static CRefArray getSegment(byte segmentKbn) {
		// Filters for validity first, then drops records that have NotUseFlg set.
		CRefArray raw = getValid(getSegmentRaw(segmentKbn));
		CRefArray result = new CRefArray();
		for (int i = 0; i < raw.size(); i++) {
			if (!((CSegmentRec)raw.get(i)).NotUseFlg) result.add(raw.get(i));
		}
		return result;
	}

	/** セグメントの下位のセグメント構成 */
	public static CRefArray getSegmentKosei(String segmentID) {
		// One table is cached per segment ID.
		return getTable(REF_SEGMENTKOSEI, segmentID);
	}

	/** 完成フラグ */
	public static CRefArray getCompFlgArray() {
		CRefArray result = new CRefArray();
		// Same ten-code scan as the fee list; codes without a name are skipped.
		for (byte i = 0; i <= MAX_KBN; i++) addKbn(result, i, CSegmentMst.getCompFlgString(i));
		return result;
	}

	//============================================================
	// その他のマスタ
	//============================================================

	public static CRefArray getAccessKen() {
		return getTable(MST_ACCESSKEN, null);
	}

	public static void updateAccessKen(CRefArray array) {
		putTable(MST_ACCESSKEN, null, array);
	}

	public static CRefArray getHimokuMst() {
		return getTable(MST_HIMOKU, null);
	}

	public static void updateHimokuMst(CRefArray array) {
		putTable(MST_HIMOKU, null, array);
	}

	/** カスタマイズ項目（企業） */
	public static CRefArray getKgCustom() {
		return getTable(MST_CUSTOM, null);
	}

	/** カスタマイズ項目（利用者） */
	public static CRefArray getMyCustom() {
		return getTable(MST_CUSTOM, null);
	}

	public static void updateMyCustom(CRefArray array) {
		putTable(MST_CUSTOM, null, array);
	}

	public static CRefArray getDenpyoTemplate() {
		return getTable(MST_DENPYOTEMPLATE, null);
	}

	public static CRefArray getDenpyoTemplateBunrui() {
		return getTable(REF_DENPYOTEMPLATEBUNRUI, null);
	}

	public static CRefArray getTorihikiHanyoChohyoArray() {
		return getTable(MST_TORIHIKIHANYOCHOHYO, null);
	}

	public static void updateTorihikiHanyoChohyo(CRefArray array) {
		putTable(MST_TORIHIKIHANYOCHOHYO, null, array);
	}

	public static CRefArray getRawHaifuKijun() {
		return getTable(MST_HAIFUKIJUN, null);
	}

	public static CRefArray getHaifuKijun() {
		return getValid(getRawHaifuKijun());
	}

	public static void updateHaifuKijun(CRefArray array) {
		putTable(MST_HAIFUKIJUN, null, array);
	}

	public static CRefArray getTantosha() {
		return getTable(REF_TANTOSHA, null);
	}

	public static CRefArray getShisanMidashi() {
		return getTable(REF_SHISANMIDASHI, null);
	}

	public static CRefArray getHikaikeiItem() {
		return getTable(REF_HIKAIKEIITEM, null);
	}

	public static CRefArray getCalType() {
		return getTable(REF_CALTYPE, null);
	}

	public static CRefArray getPrintJokenSave() {
		return getTable(REF_PRINTJOKENSAVE, null);
	}

	public static CRefArray getYosanPattern() {
		return getTable(REF_YOSANPATTERN, null);
	}

	/** 期間の収支項目 */
	public static CRefArray getShushiItem(int period) {
		// Passes CShushiItemArray so the cached table has that class. On first load getTable also
		// regroups a non-empty table by item. Each period is cached as its own table.
		return getTable(REF_SHUSHIITEM, String.valueOf(period), new CShushiItemArray());
	}

	/** 日付の年度の収支項目（年度が無ければ null） */
	public static CRefArray getShushiItem(CDateRec date) {
		// The fiscal year containing the date supplies KiNo as the period. When there is no such
		// year the result is null, not an empty array.
		CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date);
		return (nendo == null) ? null : getShushiItem(nendo.KiNo);
	}

	/** 日付の年度の収支の資金項目（年度が無ければ null） */
	public static CRefArray getShushiShikin(CDateRec date) {
		CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date);
		// Cached per period in a CShushiItemArray, but getTable applies the item grouping only to
		// REF_SHUSHIITEM, not to this table.
		return (nendo == null) ? null : getTable(REF_SHUSHISHIKIN, String.valueOf(nendo.KiNo), new CShushiItemArray());
	}

	//============================================================
	// ユーザデータの取り込み
	//============================================================

	public static CRefArray getUserDataFormat() {
		return getTable(REF_USERDATAFORMAT, null);
	}

	public static CRefArray getUserDataLayout(int systemType) {
		// Each user data table is cached separately per system type, with the type number as the
		// basic ID.
		return getTable(REF_USERDATALAYOUT, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvKamoku(int systemType) {
		return getTable(REF_USERDATACNVKAMOKU, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvHojoKamoku(int systemType) {
		return getTable(REF_USERDATACNVHOJOKAMOKU, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvBumon(int systemType) {
		return getTable(REF_USERDATACNVBUMON, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvBzTorihiki(int systemType) {
		return getTable(REF_USERDATACNVBZTORIHIKI, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvCTaxSel(int systemType) {
		return getTable(REF_USERDATACNVCTAXSEL, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvDataType(int systemType) {
		return getTable(REF_USERDATACNVDATATYPE, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvUtiSoto(int systemType) {
		return getTable(REF_USERDATACNVUTISOTO, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvZeisyu(int systemType) {
		return getTable(REF_USERDATACNVZEISYU, String.valueOf(systemType));
	}

	//============================================================
	// 画面用
	//============================================================

	/** 空のコンボボックスのモデル */
	public static ComboBoxModel getDefaultComboBoxModel() {
		// Returns a new empty model on each call, so callers never share one.
		return new DefaultComboBoxModel();
	}
}
