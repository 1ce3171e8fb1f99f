/*
 * Holds one serializable conversion definition. It records which selectors are targets
 * (TaishoData) and the imported master entries (MastData). It also holds per-Bumon definitions
 * keyed by TSH_KYOTEN master codes, per-item definitions, start dates, and the Urikake, Kaikake
 * and Shitadori Kamoku IDs, whose transient links are resolved from the reference tables. Editors
 * read working tables through getBumonCnv and getItemCnv, which merge stored definitions with
 * freshly built defaults and hand back clones, and write back through updateBumonCnv and
 * updateItemCnv, which keep only complete entries. setup must run before lookups: it relinks the
 * Kamoku fields, turns null arrays into empty ones and drops definitions that no longer resolve.
 * isComplete runs setup itself, then checks the Kamoku, item and Bumon settings against the ten
 * flags from getIsTaisho.
 */
package GalbeVex;

import AcData.CAppInfo;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.io.Serializable;
import java.util.Vector;

public class CConvDef extends CMstRec implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as written when the no-argument constructor is used; the int constructor replaces it
	 * with the value CConvConst.getSysGroup returns.
	 */
	public int SysGroup = 65536;

	// 変換対象データ
	public int[] TaishoData;

	public boolean ReverseAkaden;

	public boolean ReverseMinus;

	public boolean SumNebiki;

	// 取込マスタデータ
	public CConvMastData[] MastData;

	// 部門の変換定義
	public CBumonConvDef[] BumonCnvs;

	// 変換項目の変換定義
	public CItemConvDef[] ItemCnvs;

	// 開始日付定義
	public CStartDateDef[] StartDate;

	// 売掛
	public String[] UrikakeKamokuID = new String[3];
	/**
	 * Not serialized; setupKamokus recreates these three-slot arrays and fills each slot from the
	 * ID array entry of the same index, so they hold nothing useful until setup has run.
	 */
	public transient CKamokuRec[] UrikakeKamoku = new CKamokuRec[3];
	public String[] UrikakeHojoKamokuID = new String[3];
	public transient CHojokamokuRec[] UrikakeHojoKamoku = new CHojokamokuRec[3];
	// 買掛
	public String[] KaikakeKamokuID = new String[3];
	public transient CKamokuRec[] KaikakeKamoku = new CKamokuRec[3];
	public String[] KaikakeHojoKamokuID = new String[3];
	public transient CHojokamokuRec[] KaikakeHojoKamoku = new CHojokamokuRec[3];
	// 下取
	public String ShitadoriKamokuID;
	public transient CKamokuRec ShitadoriKamoku;
	public String ShitadoriHojoKamokuID;
	public transient CHojokamokuRec ShitadoriHojoKamoku;

	/**
	 * コンストラクタ.
	 */
	public CConvDef() {
	}

	/**
	 * コンストラクタ.
	 */
	public CConvDef(int SysGroup) {
		// The normalized group is stored first because getAvailableIDs is given that value, and
		// the IDs it returns become the initial TaishoData.
		this.SysGroup = CConvConst.getSysGroup(SysGroup);
		TaishoData = CConvConst.getAvailableIDs(this.SysGroup);
	}

	/**
	 * 指定したマスタタイプの変換データを検索します。
	 * 
	 * @param MastID
	 *            マスタタイプ
	 * @return 各マスタ毎のコードと名称を含むデータの配列 指定したマスタがない場合は長さ0の配列
	 */
	public CConvMastData[] getMastData(int MastID) {
		// Only the MASTTYPE_MASK bits are compared, so MastID values that differ outside the mask
		// select the same entries. MastData must be non-null, which setup ensures; the result
		// keeps MastData order and is empty, not null, on no match.
		int qmask = MastID & CConvConst.MASTTYPE_MASK;
		int count = MastData.length;
		Vector ret = new Vector();
		for (int i = 0; i < count; i++) {
			if ((MastData[i].MastID & CConvConst.MASTTYPE_MASK) == qmask) {
				ret.add(MastData[i]);
			}
		}
		return (CConvMastData[]) ret.toArray(new CConvMastData[ret.size()]);
	}

	/**
	 * マスタ種類とコードを指定して、変換マスタから名前を検索します。
	 * 
	 * @param MastID
	 *            マスタ種類
	 * @param Code
	 *            コード
	 * @return 名称 該当するマスタデータがない場合は空文字
	 */
	public String getMastName(int MastID, int Code) {
		// Linear scan that returns the first entry matching both masked type and Code, so later
		// duplicates are never reached; a miss yields an empty string rather than null.
		int qmask = MastID & CConvConst.MASTTYPE_MASK;
		int count = MastData.length;
		for (int i = 0; i < count; i++) {
			CConvMastData m = MastData[i];
			if ((m.MastID & CConvConst.MASTTYPE_MASK) == qmask && m.Code == Code) {
				return m.Name;
			}
		}
		return "";
	}

	/**
	 * マスタ種類とコードを指定して、変換マスタを検索します。
	 * 
	 * @param MastID
	 *            マスタ種類
	 * @param Code
	 *            コード
	 * @return 変換マスタ 該当するマスタデータがない場合は null
	 */
	public CConvMastData getMastDataItem(int MastID, int Code) {
		// Same match rule as getMastName, but the stored CConvMastData object itself is returned,
		// not a clone.
		int qmask = MastID & CConvConst.MASTTYPE_MASK;
		int count = MastData.length;
		for (int i = 0; i < count; i++) {
			CConvMastData m = MastData[i];
			if ((m.MastID & CConvConst.MASTTYPE_MASK) == qmask && m.Code == Code) {
				return m;
			}
		}
		return null;
	}

	/**
	 * 部門マスタごとに、四種類の対象について部門の変換定義を配列で戻します。 対象になっていない種類の定義は null です。
	 * 登録済みの定義があればその複製を、なければ初期の定義を持ちます。
	 */
	public CBumonConvDef[][] getBumonCnv() {
		CConvMastData[] MstBumon;
		// 部門が無い場合はコード0の一件とする
		if (this.getMastData(CConvConst.TSH_KYOTEN).length == 0) {
			MstBumon = new CConvMastData[1];
			MstBumon[0] = new CConvMastData();
		} else {
			MstBumon = this.getMastData(CConvConst.TSH_KYOTEN);
		}

		// 部門ごとに四種類
		CBumonConvDef[][] ret = new CBumonConvDef[MstBumon.length][4];

		// 対象になっているものだけ初期の定義を作る
		if (this.isTaishoAtBumon(68656)) {
			for (int i = 0; i < MstBumon.length; i++) {
				ret[i][0] = new CBumonConvDef(
						68656, MstBumon[i].Code);
			}
		}
		if (this.isTaishoAtBumon(65840)) {
			for (int i = 0; i < MstBumon.length; i++) {
				ret[i][1] = new CBumonConvDef(
						65840, MstBumon[i].Code);
			}
		}
		if (this.isTaishoAtBumon(66096)) {
			for (int i = 0; i < MstBumon.length; i++) {
				ret[i][2] = new CBumonConvDef(
						66096, MstBumon[i].Code);
			}
		}
		if (this.isTaishoAtBumon(68800)) {
			for (int i = 0; i < MstBumon.length; i++) {
				ret[i][3] = new CBumonConvDef(
						68800, MstBumon[i].Code);
			}
		}

		// 登録済みの定義があれば置き換える
		int cnvLen = this.BumonCnvs.length;
		for (int i = 0; i < MstBumon.length; i++) {
			for (int j = 0; j < 4; j++) {
				if (ret[i][j] == null)
					continue;
				for (int l = 0; l < cnvLen; l++) {
					CBumonConvDef bc = this.BumonCnvs[l];
					if (ret[i][j].SysType != bc.SysType)
						continue;
					if (ret[i][j].Code != bc.Code)
						continue;
					ret[i][j] = (CBumonConvDef) bc.clone();
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Adds to v every stored definition whose DataType differs in bits 0xfff0, so that entries of
	 * the given type are left out. A null ItemCnvs adds nothing.
	 */
	private void deleteItemConvDef(Vector v, int DataType) {
		// Example of the mask: 0x10413 and a stored 0x10418 both give 0x10410, so the stored entry
		// is skipped, while a stored 0x10420 gives 0x10420 and is kept. updateItemCnv relies on
		// this to keep every other type's definitions.
		int qmask = DataType & 0xfff0;
		int cnvLen = this.ItemCnvs == null ? 0 : this.ItemCnvs.length;
		for (int i = 0; i < cnvLen; i++) {
			CItemConvDef c = this.ItemCnvs[i];
			if ((c.DataType & 0xfff0) == qmask)
				continue;
			v.add(c);
		}
	}

	/**
	 * 指定した条件に合致するデータがあれば、返します。 条件に合致するデータがなければ null を返します。
	 * 
	 * @param DataType
	 *            単一のデータタイプの指定
	 * @param ItemID
	 *            項目ID
	 * @param SubCodeType
	 *            サブタイプ区分の指定
	 * @param SubCode
	 *            サブコードの指定
	 * @return 単一の要素
	 */
	private CItemConvDef getItemConvDef(int DataType, String ItemID,
			int SubCodeType, int SubCode) {
		// Matches on masked DataType, ItemID, the SubCodeType of the linked Item and SubCode, and
		// returns the stored object. Callers then set SubCodeName on it before cloning, so the
		// stored definition changes too. c.Item must be non-null; setup removes entries whose Item
		// is null.
		int qmask = DataType & 0xfff0;
		int len = this.ItemCnvs == null ? 0 : this.ItemCnvs.length;
		for (int i = 0; i < len; i++) {
			CItemConvDef c = this.ItemCnvs[i];
			if ((c.DataType & 0xfff0) != qmask)
				continue;
			if (!c.ItemID.equals(ItemID))
				continue;
			if (c.Item.SubCodeType != SubCodeType)
				continue;
			if (c.SubCode != SubCode)
				continue;
			return c;
		}
		return null;
	}

	/**
	 * 指定したサブコード区分の変換定義を v に追加します。
	 * 
	 * @param v
	 * @param DataType
	 *            単一のデータタイプの指定
	 * @param SubCodeType
	 *            SubCodeTypeの指定
	 * @param MastID
	 *            マスタ種類の指定
	 * @param isSerial
	 *            未定義の項目に初期の変換定義を作成するか否かの指定
	 */
	private void setConvItemVect(Vector v, int DataType, int SubCodeType,
			int MastID, boolean isSerial) {
		// Every master entry of MastID is crossed with every applicable item. For example, 3
		// masters and 2 items give up to 6 definitions, ordered master by master.
		CConvItem[] items = CConvItem.getArrayAny(DataType, SubCodeType);
		int itemlen = items.length;
		CConvMastData[] Mast = this.getMastData(MastID);

		// The skip of codes 15 and 16 applies only to SC_SHUKEIKBN under the TSH_SEIBI system;
		// every other combination expands all master codes.
		for (int j = 0; j < Mast.length; j++) {
			// コード15と16は取込項目としない
			if ((SubCodeType == CConvItem.SC_SHUKEIKBN)
					&& ((DataType & CConvConst.SYSTEM_MASK) == CConvConst.TSH_SEIBI)
					&& ((Mast[j].Code == 15) || (Mast[j].Code == 16))) {
				// Nothing
			} else {
				for (int k = 0; k < itemlen; k++) {
					CConvItem it = items[k];
					CItemConvDef cti = this.getItemConvDef(DataType, it.ItemID,
							SubCodeType, Mast[j].Code);
					// With isSerial false, pairs that have no stored definition are omitted. With
					// true, a blank default with an empty CShiwake and an empty TekiyoDef fills
					// the gap.
					if (cti == null && isSerial) {
						cti = new CItemConvDef();
						cti.DataType = DataType;
						cti.ItemID = it.ItemID;
						cti.Item = it;
						cti.SubCode = Mast[j].Code;
						cti.Shiwake = new CShiwake();
						cti.TekiyoDef = "";
					}
					if (cti != null) {
						// The name is refreshed from the current master entry on every call, so a
						// renamed master shows its new name in the result.
						cti.SubCodeName = Mast[j].Name;
						v.add(cti.clone());
					}
				}
			}
		}
	}

	/**
	 * 指定したコードと名称で変換定義を v に追加します。
	 */
	private void setShahanUriConvItems(Vector v, int DataType,
			int SubCodeType, int MastID, short Code, String Name,
			boolean isSerial) {
		// Same merge as setConvItemVect, but over a single synthetic master built from Code and
		// Name instead of a lookup of MastID.
		CConvItem[] items = CConvItem.getArrayAny(DataType, SubCodeType);
		int itemlen = items.length;
		CConvMastData[] Mast = new CConvMastData[1];
		Mast[0] = new CConvMastData();
		Mast[0].Code = Code;
		Mast[0].Name = Name;

		for (int j = 0; j < Mast.length; j++) {
			for (int k = 0; k < itemlen; k++) {
				CConvItem it = items[k];
				CItemConvDef cti = this.getItemConvDef(DataType, it.ItemID,
						SubCodeType, Mast[j].Code);
				if (cti == null && isSerial) {
					cti = new CItemConvDef();
					cti.DataType = DataType;
					cti.ItemID = it.ItemID;
					cti.Item = it;
					cti.SubCode = Mast[j].Code;
					cti.Shiwake = new CShiwake();
					cti.TekiyoDef = "";
				}
				if (cti != null) {
					cti.SubCodeName = Mast[j].Name;
					v.add(cti.clone());
				}
			}
		}
	}

	/**
	 * 取込項目の変換定義の一覧を配列でもとめ、無いものを指定された条件で初期値とします。
	 * 
	 * @param DataType
	 *            単一のデータタイプの指定
	 * @param isSerial
	 *            未定義の項目に初期の変換定義を作成するか否かの指定
	 * @return CItemConvDef型の配列
	 */
	public CItemConvDef[] getItemCnv(int DataType, boolean isSerial) {

		// SC_NONE items come first, then the items from getArrayNotAny. Both groups are keyed with
		// SubCode 0 and carry no SubCodeName, and the per-master rows are appended after them.
		CConvItem[] items = CConvItem.getArrayAny(DataType, CConvItem.SC_NONE);

		CConvItem[] items2 = CConvItem.getArrayNotAny(DataType);

		int anylen = items.length;

		Vector vx = new Vector();

		for (int i = 0; i < anylen; i++)
			vx.add(items[i]);

		int notanylen = items2.length;
		for (int i = 0; i < notanylen; i++)
			vx.add(items2[i]);
		items = (CConvItem[]) vx.toArray(new CConvItem[anylen + notanylen]);

		Vector v = new Vector();
		int itemlen = items.length;

		for (int i = 0; i < itemlen; i++) {
			CConvItem it = items[i];
			// SubCode 0 is the key used for items that do not vary by master entry.
			CItemConvDef ci = this.getItemConvDef(DataType, it.ItemID,
					it.SubCodeType, 0);
			if (ci == null && isSerial) {
				ci = new CItemConvDef();
				ci.DataType = DataType;
				ci.ItemID = it.ItemID;
				ci.Item = it;
				ci.SubCode = 0;
				ci.Shiwake = new CShiwake();
				ci.TekiyoDef = "";
			}
			if (ci != null) {
				// Cleared because these rows are not tied to any master entry.
				ci.SubCodeName = null;
				v.add(ci.clone());
			}
		}

		// Example: 66576 (0x10410) is TSH_URIAGE under DATATYPE_MASK and TSH_SHAHAN_NEW under
		// SYSTEM_MASK. Such types use three fixed codes instead of master lookups; 67600 (0x10810,
		// TSH_SHAHAN_USED) does the same.
		if (((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_URIAGE)
				&& (((DataType & CConvConst.SYSTEM_MASK) == CConvConst.TSH_SHAHAN_NEW) || ((DataType & CConvConst.SYSTEM_MASK) == CConvConst.TSH_SHAHAN_USED))) {
			// Code 901 is expanded under SC_SHOHIYO, and codes 51 and 62 under SC_SHUKEIKBN, each
			// with a fixed name. In this branch the TSH_SHOHIYO and TSH_SHUKEIKBN masters are not
			// read.
			setShahanUriConvItems(v, DataType, CConvItem.SC_SHOHIYO, CConvConst.TSH_SHOHIYO,
					(short) 901, "税金等の諸費用", isSerial);
			setShahanUriConvItems(v, DataType, CConvItem.SC_SHUKEIKBN,
					CConvConst.TSH_SHUKEIKBN, (short) 51,
					"販売諸費用", isSerial);
			setShahanUriConvItems(v, DataType, CConvItem.SC_SHUKEIKBN,
					CConvConst.TSH_SHUKEIKBN, (short) 62,
					"その他諸費用", isSerial);
		} else {
			// Each of the four sub-code kinds is expanded against its master list, in this order.
			// SC_KINSHU and SC_SHKINSHU both read TSH_KINSHU masters.
			setConvItemVect(v, DataType, CConvItem.SC_SHUKEIKBN, CConvConst.TSH_SHUKEIKBN, isSerial);
			setConvItemVect(v, DataType, CConvItem.SC_SHOHIYO, CConvConst.TSH_SHOHIYO,
					isSerial);
			setConvItemVect(v, DataType, CConvItem.SC_KINSHU, CConvConst.TSH_KINSHU, isSerial);
			setConvItemVect(v, DataType, CConvItem.SC_SHKINSHU, CConvConst.TSH_KINSHU, isSerial);
		}

		return (CItemConvDef[]) v.toArray(new CItemConvDef[v.size()]);
	}

	/**
	 * 部門の変換定義を更新します。 設定が完了しているものを変換定義に残します。
	 * 
	 * @param BumonCnv
	 *            部門候補の全ての変換定義
	 * @param isKyotu
	 *            共通のものか否かの指定
	 */
	public void updateBumonCnv(CBumonConvDef[][] BumonCnv, int isKyotu) {
		// BumonCnvs is rebuilt from scratch, so a stored definition that is absent from BumonCnv,
		// or present but incomplete, is dropped.
		int Count = BumonCnv.length;
		Vector v = new Vector();

		for (int i = 0; i < Count; i++) {
			for (CBumonConvDef c : BumonCnv[i]) {
				// The null columns that getBumonCnv leaves for non-target types are skipped.
				if (c == null)
					continue;
				// For the common setting a single isComplete() must hold; otherwise either the
				// true or the false variant is enough.
				if (isKyotu == CBumonConvDef.SETTEITYPE_KYOTU) {
					if (c.isComplete()) {
						// The caller's object is stored as given, not a clone.
						v.add(c);
					}
				} else {
					if (c.isComplete(true) || c.isComplete(false)) {
						v.add(c);
					}
				}
			}
		}
		this.BumonCnvs = (CBumonConvDef[]) v.toArray(new CBumonConvDef[v
				.size()]);
		for (int i = 0; i < this.BumonCnvs.length; i++) {
		}
	}

	/**
	 * 取込項目の設定を更新します。
	 * 
	 * @param DataType
	 *            単一のデータタイプ指定
	 * @param ItemCnv
	 *            更新対象となる変換定義
	 */
	public void updateItemCnv(int DataType, CItemConvDef[] ItemCnv) {
		// Other types' definitions go in first, then each complete definition from ItemCnv, so
		// incomplete ones for this type are discarded. ItemCnv must not be null.
		Vector v = new Vector();
		deleteItemConvDef(v, DataType);
		for (CItemConvDef c : ItemCnv) {
			if (c.isComplete()) {
				v.add(c);
			}
		}
		int Count = v.size();
		if (Count == 0) {
			// An empty result is stored as null, not as an empty array. getItemConvDef and
			// deleteItemConvDef tolerate this; the other readers rely on setup to restore an empty
			// array.
			this.ItemCnvs = null;
		} else {
			this.ItemCnvs = (CItemConvDef[]) v.toArray(new CItemConvDef[Count]);
			for (int i = 0; i < this.ItemCnvs.length; i++) {
				if (ItemCnvs[i].Shiwake != null
						&& ItemCnvs[i].Shiwake.Kamoku != null) {
				}
			}
		}
	}

	/*
	 * @return 1．科目設定 2．部門設定 3．項目設定 がすべて完了しているか
	 */
	public boolean isComplete() {
		// Besides relinking the transient fields and replacing null arrays, setup may blank IDs
		// that no longer resolve, so this check can change the object.
		this.setup();

		// No selector at all counts as incomplete rather than vacuously complete.
		if (this.TaishoData == null || TaishoData.length <= 0) {
			return false;
		}

		// 1
		if (!isKamokuSetteiCompleted())
			return false;

		// 3
		if (!isItemSetteiCompleted())
			return false;

		// 2
		if (CAppInfo.getAppInfo().isBumonKanri() && !isBumonSetteiCompleted())
			return false;

		return true;
	}

	/**
	 * このクラスの参照データを、参照テーブルと再リンクします。
	 */
	public void setup() {
		setup(null);
	}

	/**
	 * Order matters. Kamoku links come first, then null arrays become empty so the loops below are
	 * safe. Next, Bumon definitions whose Code is no longer a TSH_KYOTEN master are dropped,
	 * unknown Bumon IDs are nulled, and item definitions without a resolved Item are removed.
	 */
	public void setup(CAcNendo nendo) {

		// The exception is swallowed so the rest of setup still runs. By then setupKamokus has
		// blanked the failing ID, and slots it had not reached stay unlinked.
		try {
			this.setupKamokus();
		} catch (CAcException e) {
		}
		if (this.MastData == null)
			this.MastData = new CConvMastData[0];
		if (this.BumonCnvs == null)
			this.BumonCnvs = new CBumonConvDef[0];
		this.setValidBumonConvDef();
		CRefArray bms = CRefTables.getInpBumon();
		for (int i = 0, imax = this.BumonCnvs.length; i < imax; i++) {
			// BSBumonID and PLBumonID are checked on their own; only the ID missing from
			// CRefTables.getInpBumon is set to null.
			if (bms.get(this.BumonCnvs[i].BSBumonID) == null)
				this.BumonCnvs[i].BSBumonID = null;
			if (bms.get(this.BumonCnvs[i].PLBumonID) == null)
				this.BumonCnvs[i].PLBumonID = null;
			this.BumonCnvs[i].setup();
		}
		if (this.ItemCnvs == null)
			this.ItemCnvs = new CItemConvDef[0];
		int icCount = this.ItemCnvs.length;
		Vector v = new Vector();

		for (int i = 0; i < icCount; i++) {
			this.ItemCnvs[i].setup();
			// Dropping entries with a null Item after their own setup protects getItemConvDef,
			// isItemCompleted and createEachItemVec, which all read Item fields.
			if (this.ItemCnvs[i].Item != null)
				v.add(this.ItemCnvs[i]);
		}
		this.ItemCnvs = (CItemConvDef[]) v.toArray(new CItemConvDef[v.size()]);
	}

	public void setValidBumonConvDef() {

		// MastData must already be non-null, which is why setup assigns it before calling this.
		// With no TSH_KYOTEN masters, nothing is filtered.
		CConvMastData[] bumons = getMastData(CConvConst.TSH_KYOTEN);

		if (bumons == null || bumons.length <= 0)
			return;

		if (this.BumonCnvs != null && BumonCnvs.length > 0) {

			Vector v = new Vector();

			for (int i = 0; i < this.BumonCnvs.length; i++) {

				// A definition is kept if its Code equals any master Code; the kept definitions
				// stay in their original order.
				boolean isValid = false;
				for (int j = 0; j < bumons.length; j++) {
					if (this.BumonCnvs[i].Code == bumons[j].Code) {
						isValid = true;
					}
				}
				if (isValid) {
					v.add(this.BumonCnvs[i]);
				}
			}
			this.BumonCnvs = (CBumonConvDef[]) v
					.toArray(new CBumonConvDef[v.size()]);
		}
	}

	/**
	 * このクラスの参照データを、参照テーブルと再リンクします。
	 * 
	 * @throws CAcException
	 */
	public void setupThrows() throws CAcException {
		// Unlike setup, failures propagate and nothing is replaced or filtered, so BumonCnvs and
		// ItemCnvs must already be non-null.
		this.setupKamokus();

		int mbCount = this.BumonCnvs.length;
		for (int i = 0; i < mbCount; i++) {
			this.BumonCnvs[i].setupThrows();
		}
		int icCount = this.ItemCnvs.length;
		for (int i = 0; i < icCount; i++) {
			this.ItemCnvs[i].setupThrows();
		}
	}

	/**
	 * 部門以外の参照データを、参照テーブルと再リンクします。
	 * 
	 * @throws CAcException
	 */
	private void setupKamokus() throws CAcException {
		// All links are reset before any check, so an early return or a throw part-way leaves
		// every slot not yet reached as null.
		this.UrikakeKamoku = new CKamokuRec[3];
		this.KaikakeKamoku = new CKamokuRec[3];
		this.UrikakeHojoKamoku = new CHojokamokuRec[3];
		this.KaikakeHojoKamoku = new CHojokamokuRec[3];
		this.ShitadoriKamoku = null;
		this.ShitadoriHojoKamoku = null;
		// When every account ID is blank this returns with every link empty.
		if((this.UrikakeKamokuID[0] == null || this.UrikakeKamokuID[0].trim().length() == 0)
			&& (this.UrikakeKamokuID[1] == null || this.UrikakeKamokuID[1].trim().length() == 0)
			&& (this.UrikakeKamokuID[2] == null || this.UrikakeKamokuID[2].trim().length() == 0)
			&& (this.KaikakeKamokuID[0] == null || this.KaikakeKamokuID[0].trim().length() == 0)
			&& (this.KaikakeKamokuID[1] == null || this.KaikakeKamokuID[1].trim().length() == 0)
			&& (this.KaikakeKamokuID[2] == null || this.KaikakeKamokuID[2].trim().length() == 0)
			&& (this.ShitadoriKamokuID == null || this.ShitadoriKamokuID.trim().length() == 0))
			return;
		
		// A missing Kamoku table blanks the Urikake, Kaikake and Shitadori IDs but leaves the Hojo
		// IDs as they are, then throws with code 9.
		CRefArray kms = CRefTables.getKamoku();
		if (kms == null) {
			// 科目テーブルが無い場合
			for (int i = 0; i < 3; i++) {
				this.UrikakeKamokuID[i] = "";
				this.UrikakeKamoku[i] = null;
				this.KaikakeKamokuID[i] = "";
				this.KaikakeKamoku[i] = null;
			}
			this.ShitadoriKamokuID = "";
			this.ShitadoriKamoku = null;
			throw new CAcException(9, "科目",
					this.getClass().getName() + "." + "setup");
		}
		
		// Slots go in index order, with Urikake before Kaikake in each slot. The first unresolved
		// ID is blanked and the method throws, so later slots keep their IDs but stay unlinked.
		for (int i = 0; i < 3; i++) {
			// 売掛
			if (this.UrikakeKamokuID[i] != null
					&& this.UrikakeKamokuID[i].trim().length() != 0) {
				this.UrikakeKamoku[i] = (CKamokuRec) kms
						.get(this.UrikakeKamokuID[i]);
				if (this.UrikakeKamoku[i] == null) {
					String failedID = this.UrikakeKamokuID[i];
					this.UrikakeKamokuID[i] = "";
					this.UrikakeKamoku[i] = null;
					throw new CAcException(9,
							" 科目 " + failedID, this.getClass()
									.getName()
									+ "." + "setup");
				}
				// A null result (Kamoku without Hojo records, blank Hojo ID, or no Hojo table)
				// clears the stored Hojo ID. An unknown Hojo ID throws instead and keeps the ID.
				this.UrikakeHojoKamoku[i] = getHojoKamoku(
						this.UrikakeHojoKamokuID[i], this.UrikakeKamoku[i]);
				if (this.UrikakeHojoKamoku[i] == null)
					this.UrikakeHojoKamokuID[i] = "";
			}
			// 買掛
			if (this.KaikakeKamokuID[i] != null
					&& this.KaikakeKamokuID[i].trim().length() != 0) {
				this.KaikakeKamoku[i] = (CKamokuRec) kms
						.get(this.KaikakeKamokuID[i]);
				if (this.KaikakeKamoku[i] == null) {
					String failedID = this.KaikakeKamokuID[i];
					this.KaikakeKamokuID[i] = "";
					this.KaikakeKamoku[i] = null;
					throw new CAcException(9,
							" 科目 " + failedID, this.getClass()
									.getName()
									+ "." + "setup");
				}
				this.KaikakeHojoKamoku[i] = getHojoKamoku(
						this.KaikakeHojoKamokuID[i], this.KaikakeKamoku[i]);
				if (this.KaikakeHojoKamoku[i] == null)
					this.KaikakeHojoKamokuID[i] = "";
			}
		}
		// 下取
		if (this.ShitadoriKamokuID != null
				&& this.ShitadoriKamokuID.trim().length() != 0) {
			this.ShitadoriKamoku = (CKamokuRec) kms.get(this.ShitadoriKamokuID);
			if (this.ShitadoriKamoku == null) {
				String failedID = this.ShitadoriKamokuID;
				this.ShitadoriKamokuID = "";
				this.ShitadoriKamoku = null;
				throw new CAcException(9, " 科目 "
						+ failedID, this.getClass().getName()
						+ "." + "setup");
			}
			this.ShitadoriHojoKamoku = getHojoKamoku(
					this.ShitadoriHojoKamokuID, this.ShitadoriKamoku);
			if (this.ShitadoriHojoKamoku == null)
				this.ShitadoriHojoKamokuID = "";
		}
	}

	/**
	 * 指定した科目について補助科目がある場合、補助科目を検索して返します。
	 * 
	 * @param HojoKamokuID
	 * @param Kamoku
	 * @throws CAcException
	 */
	public CHojokamokuRec getHojoKamoku(String HojoKamokuID, CKamokuRec Kamoku)
			throws CAcException {
		if (Kamoku == null || Kamoku.hasHojokamoku() == false)
			return null;
		if (HojoKamokuID == null || HojoKamokuID.trim().length() == 0)
			return null;
		// The table is looked up by Kamoku.ID. A missing table yields null without error, while a
		// table that lacks the ID throws.
		CRefArray HojoKamokus = CRefTables.getHojokamoku(Kamoku.ID);
		if (HojoKamokus != null) {
			CHojokamokuRec hk = (CHojokamokuRec) HojoKamokus.get(HojoKamokuID);
			if (hk == null) {
				throw new CAcException(9,
						" 補助科目 " + HojoKamokuID,
						this.getClass().getName() + "." + "setup");
			}
			return hk;
		}
		return null;
	}

	/**
	 * 参照レコードは作成しないため null を返します。
	 */
	public CRefRec createRefRec() {
		return null;
	}

	/**
	 * 各データが変換対象であるかどうかを配列で戻します。
	 */
	public boolean[] getIsTaisho() {
		// Index order matters: isItemSetteiCompleted maps 0–9 to fixed data types, and the account
		// checks test 0–6 and 7–9. Indices 0 and 1, 4 and 5, and 7 and 8 read the same selector.
		boolean[] ret = new boolean[10];
		ret[0] = (this.isInTaisho(CConvConst.SEL_SHAHAN_URI));
		ret[1] = (this.isInTaisho(CConvConst.SEL_SHAHAN_URI));
		ret[2] = (this.isInTaisho(CConvConst.SEL_SEIBI_URI));
		ret[3] = (this.isInTaisho(CConvConst.SEL_BANKIN_URI));
		ret[4] = (this.isInTaisho(CConvConst.SEL_SHAHAN_NYU));
		ret[5] = (this.isInTaisho(CConvConst.SEL_SHAHAN_NYU));
		ret[6] = (this.isInTaisho(CConvConst.SEL_SEIBI_NYU) || this
				.isInTaisho(CConvConst.SEL_BANKIN_NYU));
		ret[7] = (this.isInTaisho(CConvConst.SEL_SHAHAN_SIR));
		ret[8] = (this.isInTaisho(CConvConst.SEL_SHAHAN_SIR));
		ret[9] = (this.isInTaisho(CConvConst.SEL_SHAHAN_SHR));

		return ret;
	}

	/**
	 * 指定されたエントリーが対象かどうかを戻します。
	 * 
	 * @param ConvData
	 *            エントリセレクタ
	 */
	public boolean isInTaisho(int ConvData) {
		// Requires exact equality with a TaishoData entry, unlike the bit test in
		// isSystemInTaisho.
		if (this.TaishoData == null || this.TaishoData.length <= 0) {
			return false;
		}
		for (int i = 0; i < this.TaishoData.length; i++) {
			if (this.TaishoData[i] == ConvData)
				return true;
		}
		return false;
	}

	/**
	 * 指定したビットのいずれかを持つ対象データがあるかどうかを戻します。
	 * 
	 * @param TaishoSystem
	 *            セレクタ
	 */
	public boolean isSystemInTaisho(int TaishoSystem) {
		if (this.TaishoData == null || this.TaishoData.length <= 0) {
			return false;
		}
		// Example: with TaishoData {0x10410} and TaishoSystem 0x400, 0x10410 & 0x400 is 0x400,
		// which is non-zero, so the result is true.
		for (int i = 0; i < this.TaishoData.length; i++) {
			// 税区分などの妥当性は考慮しない
			if ((this.TaishoData[i] & TaishoSystem) != 0)
				return true;
		}
		return false;
	}

	public CDateRec getStartDate(int SysType) {
		// Returns null both when no start dates are stored and when no entry shares a bit.
		if (this.StartDate == null || this.StartDate.length <= 0) {
			return null;
		}
		for (int i = 0; i < this.StartDate.length; i++) {
			// Returns the date of the first entry sharing any bit of SysType within SYSTEM_MASK.
			if ((this.StartDate[i].SysType & CConvConst.SYSTEM_MASK & SysType) == 0)
				continue;
			return this.StartDate[i].StartDate;
		}
		return null;
	}

	public boolean isItemSetteiCompleted() {
		// Each flag maps to one fixed DataType passed to isItemCompleted, and the first incomplete
		// type ends the check. A selector shared by two flags therefore makes two DataTypes be
		// checked.
		boolean isTaisho[] = this.getIsTaisho();

		if (isTaisho[0]) {
			int i = 66576;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[1]) {
			int i = 67600;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[2]) {
			int i = 65808;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[3]) {
			int i = 66064;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[4]) {
			int i = 66592;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[5]) {
			int i = 67616;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[6]) {
			int i = 65824;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[7]) {
			int i = 66624;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[8]) {
			int i = 67648;
			if (!this.isItemCompleted(i))
				return false;
		}
		if (isTaisho[9]) {
			int i = 68736;
			if (!this.isItemCompleted(i))
				return false;
		}
		return true;
	}

	public boolean isItemCompleted(int DataType) {
		// With isSerial true every applicable item has a definition, so an unconfigured item is
		// judged by isComplete as a blank default. Only items with KamokuJoken 0 are required, and
		// no applicable items counts as complete.
		CItemConvDef[] iaray = this.getItemCnv(DataType, true);
		if (iaray == null || iaray.length <= 0)
			return true;
		int iCount = iaray.length;
		for (int j = 0; j < iCount; j++) {
			if (0 == iaray[j].Item.KamokuJoken) {
				if (!iaray[j].isComplete()) {
					return false;
				}
			}
		}
		return true;
	}

	// Bumon
	public boolean isBumonSetteiCompleted() {
		// 一律 true
		return true;
	}

	public boolean isBumonSetteiCompleted(boolean isSerial) {
		return true;
	}

	public boolean isKamokuSetteiCompleted() {
		if (!isUrikakeKamokuSetteiCompleted())
			return false;
		if (!isKaikakeKamokuSetteiCompleted())
			return false;
		if (!isShitadoriKamokuSetteiCompleted())
			return false;
		return true;
	}

	public boolean isUrikakeKamokuSetteiCompleted() {
		boolean isTaisho[] = this.getIsTaisho();
		// Any of flags 0–6 (sales, receipts) requires all three receivable account slots to be linked.
		if ((isTaisho[0] || isTaisho[1] || isTaisho[2] || isTaisho[3] || isTaisho[4] || isTaisho[5] || isTaisho[6])
				&& (this.UrikakeKamoku[0] == null
						|| this.UrikakeKamoku[1] == null || this.UrikakeKamoku[2] == null)) {
			return false;
		}
		return true;
	}

	public boolean isKaikakeKamokuSetteiCompleted() {
		boolean isTaisho[] = this.getIsTaisho();
		// Flags 7 to 9 require all three Kaikake slots to be linked; Hojo links are not checked
		// here.
		if ((isTaisho[7] || isTaisho[8] || isTaisho[9])
				&& (this.KaikakeKamoku[0] == null || this.KaikakeKamoku[1] == null || this.KaikakeKamoku[2] == null)) {
			return false;
		}
		return true;
	}

	public boolean isShitadoriKamokuSetteiCompleted() {
		boolean isTaisho[] = this.getIsTaisho();
		// Flags 7–8 (purchases, whose purchase type 1 takes the trade-in account). A sub-account is
		// also required when the linked account has sub-accounts.
		if ((isTaisho[7] || isTaisho[8]) && this.ShitadoriKamoku == null) {
			return false;
		} else if ((isTaisho[7] || isTaisho[8]) && this.ShitadoriKamoku != null && this.ShitadoriKamoku.hasHojokamoku() && this.ShitadoriHojoKamoku == null) {
			return false;
		}
		return true;
	}

	/**
	 * Builds a key per slot from the Kamoku ID plus the Hojo ID, or an empty key for an unlinked
	 * slot, and returns true once a trimmed key differs from the previous one. Example: IDs A, A,
	 * B without Hojo give keys "A", "A", "B", so slot 2 differs and the result is true. Three null
	 * slots return false before the loop.
	 */
	public boolean isKamokusKobetu(boolean isUrikake) {
		CKamokuRec[] k = null;
		CHojokamokuRec[] hk = null;
		boolean isDiffered = false;
		if (isUrikake) {
			k = this.UrikakeKamoku;
			hk = this.UrikakeHojoKamoku;
		} else {
			k = this.KaikakeKamoku;
			hk = this.KaikakeHojoKamoku;
		}
		if (k == null || (k[0] == null && k[1] == null && k[2] == null))
			return false;

		String b12 = null;
		for (int i = 0; i < k.length; i++) {
			String b = null;
			if (k[i] == null) {
				b = "";
			} else if (hk[i] == null) {
				b = k[i].ID;
			} else {
				b = k[i].ID + hk[i].ID;
			}
			if (i > 0) {
				if (!b.trim().equals(b12.trim())) {
					isDiffered = true;
					break;
				}
			}
			b12 = b;
		}
		return isDiffered;
	}

	/*
	 * 部門設定が個別になっているものがあるかを返します。
	 */
	public boolean isBumonKobetu() {
		// Works on the merged table from getBumonCnv, so rows without stored definitions are
		// judged by their defaults' isKobetu.
		CBumonConvDef[][] bumon = this.getBumonCnv();
		int len = bumon.length; // 部門Number
		boolean isDiffered = false;

		for (int i = 0; i < len; i++) {
			for (int j = 0; j < 4; j++) {
				if (bumon[i][j] == null)
					continue;
				if (bumon[i][j].isKobetu()) {
					isDiffered = true;
					break;
				}
			}
		}
		return isDiffered;
	}

	public boolean isTaishoAtBumon(int SysType) {
		if (this.TaishoData == null)
			return false;
		// An entry must overlap both the system part and the data-type part; sharing only one part
		// is not enough. Null TaishoData gives false, and so does an empty array.
		int qmask = SysType & CConvConst.SYSTEM_MASK;
		int rmask = SysType & CConvConst.DATATYPE_MASK;

		for (int i = 0; i < this.TaishoData.length; i++) {
			if ((this.TaishoData[i] & qmask) == 0)
				continue;
			if ((this.TaishoData[i] & rmask) == 0)
				continue;
			return true;
		}
		return false;
	}

	/**
	 * Sorts definitions into four buckets by the Item's KamokuJoken and SubCodeType using the need
	 * predicates for DataType. An item that matches no rule is left out, and every Item must be
	 * non-null.
	 */
	public static Vector[] createEachItemVec(CItemConvDef[] ItemCnv,
			int DataType) {
		// 0.その他
		// 1.集計区分・金種
		// 2.諸費用
		// 3.科目条件ありは別
		Vector[] vec = new Vector[4];
		for (int i = 0; i < 4; i++) {
			vec[i] = new Vector();
		}
		int altcount = 0;
		int cnvCount = ItemCnv.length;
		for (int i = 0; i < cnvCount; i++) {
			if (ItemCnv[i].Item.KamokuJoken == CConvItem.KJ_ANY) {
				// NEW_URIAGE and USED_URIAGE are compared whole, not masked. For them,
				// SC_SHUKEIKBN, SC_SHOHIYO and SC_SHKINSHU items go to bucket 2 when needShohiyo
				// holds, and the rest go to bucket 0, so bucket 1 gets none of their items.
				if (DataType == CConvConst.NEW_URIAGE
						|| DataType == CConvConst.USED_URIAGE) {
					if (needShohiyo(DataType)
							&& (ItemCnv[i].Item.SubCodeType == CConvItem.SC_SHUKEIKBN
									|| ItemCnv[i].Item.SubCodeType == CConvItem.SC_SHOHIYO || ItemCnv[i].Item.SubCodeType == CConvItem.SC_SHKINSHU)) {
						vec[2].add(ItemCnv[i]);
					} else if (needSonota(DataType)) {
						vec[0].add(ItemCnv[i]);
					}

				} else if (needShukeikbn(DataType)
						&& ItemCnv[i].Item.SubCodeType == CConvItem.SC_SHUKEIKBN) {
					// Rules are tried in order. An SC_SHUKEIKBN item lands here only when
					// needShukeikbn holds; otherwise it can still fall through to bucket 0 if
					// needSonota holds.
					vec[1].add(ItemCnv[i]);
				} else if (needKinshu(DataType)
						&& ItemCnv[i].Item.SubCodeType == CConvItem.SC_KINSHU) {
					vec[1].add(ItemCnv[i]);
				} else if (needShohiyo(DataType)
						&& (ItemCnv[i].Item.SubCodeType == CConvItem.SC_SHOHIYO || ItemCnv[i].Item.SubCodeType == CConvItem.SC_SHKINSHU)) {
					vec[2].add(ItemCnv[i]);
				} else if (needSonota(DataType)) {
					vec[0].add(ItemCnv[i]);
				}
			} else {
				// Any KamokuJoken other than KJ_ANY goes to bucket 3 whatever the DataType.
				vec[3].add(ItemCnv[i]);
			}
		}
		return vec;

	}

	/**
	 * Only the DATATYPE_MASK bits decide: TSH_URIAGE and TSH_SHIIRE give true, and every other
	 * value gives false.
	 */
	public static boolean needSonota(int DataType) {
		if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_URIAGE) {
			return true;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_NYUKIN) {
			return false;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_SHIIRE) {
			return true;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_SHIHARAI) {
			return false;
		}
		return false;
	}

	/**
	 * 指定したデータタイプの項目に諸費用の設定が必要かどうかを返します。
	 * 
	 * @param DataType
	 *            単一のデータタイプの指定
	 */
	public static boolean needShohiyo(int DataType) {
		// True for TSH_URIAGE and TSH_NYUKIN under DATATYPE_MASK, false for anything else.
		if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_URIAGE) {
			return true;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_NYUKIN) {
			return true;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_SHIIRE) {
			return false;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_SHIHARAI) {
			return false;
		}
		return false;

	}

	/**
	 * 指定したデータタイプの項目に集計区分の設定が必要かどうかを返します。
	 * 
	 * @param DataType
	 *            単一のデータタイプの指定
	 */
	public static boolean needShukeikbn(int DataType) {
		if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_URIAGE) {
			// Types with TSH_SHAHAN_NEW or TSH_SHAHAN_USED under SYSTEM_MASK get their codes from getItemCnv's fixed
			// entries instead.
			if ((DataType & CConvConst.SYSTEM_MASK) == CConvConst.TSH_SHAHAN_NEW
					|| (DataType & CConvConst.SYSTEM_MASK) == CConvConst.TSH_SHAHAN_USED) {
				return false;
			} else {
				return true;
			}
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_NYUKIN) {
			return false;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_SHIIRE) {
			return false;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_SHIHARAI) {
			return false;
		}
		return false;
	}

	/**
	 * 指定したデータタイプの項目に金種の設定が必要かどうかを返します。
	 * 
	 * @param DataType
	 *            単一のデータタイプの指定
	 */
	public static boolean needKinshu(int DataType) {
		// True for TSH_NYUKIN and TSH_SHIHARAI under DATATYPE_MASK, false for anything else.
		if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_URIAGE) {
			return false;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_NYUKIN) {
			return true;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_SHIIRE) {
			return false;
		} else if ((DataType & CConvConst.DATATYPE_MASK) == CConvConst.TSH_SHIHARAI) {
			return true;
		}
		return false;
	}
}
