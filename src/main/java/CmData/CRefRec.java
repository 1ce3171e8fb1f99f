/*
 * Stores one reference record: its ID, keys, names, validity period and status. It tests validity
 * against dates and ranges, checks access through department chains, picks the key for each lookup
 * kind for lists and sorting, compares by ID, copies the period deeply when cloning, and writes
 * itself to XML and reads itself back. Several methods return neutral defaults (0, null, true,
 * false) for subclasses to override with tree structure, department limits or usage checks. A
 * record counts as deleted when its period equals the marker range from CYukoKikanKanri.
 */
package CmData;

import java.io.Writer;

/**
 * 参照テーブル(マスタの参照用の写し)の 1 レコード。
 * ID、検索キー、名称、有効期間を持つ。
 */
public class CRefRec extends CXmlIO implements Cloneable {

	private static final long serialVersionUID = 1L;

	public String ID;
	public String HyojiMeisho;
	public String SeishikiMeisho;
	public String NumberKey;
	public String RomanKey;
	public String KanaKey;
	/** 有効期間(null は無期限) */
	public CDateRange YukoKikan;
	public int Status;

	/** 有効期間区分の名称(区分値が添字) */
	private static final String[] YUKOKIKAN_NAME = {"", "当期で使用終了", "来期から使用開始", "使用不可"};

	//--------------------------------------------------------------------------
	// 有効期間
	//--------------------------------------------------------------------------

	/** 日付に有効か。日付が null なら削除されていなければ有効。 */
	public boolean inRange(CDateRec date) {
		// No period means always valid and never deleted, whatever the date.
		if (YukoKikan == null) return true;
		// With no date, only the deleted marker decides.
		if (date == null) return !isDeleted();
		return YukoKikan.inRange(date);
	}

	/** 期間のどこかで有効か */
	public boolean onRange(CDateRange range) {
		if (YukoKikan == null) return true;
		if (range == null) return !isDeleted();
		return YukoKikan.onRange(range);
	}

	/** 期間の全体で有効か */
	public boolean throughRange(CDateRange range) {
		if (YukoKikan == null) return true;
		if (range == null) return !isDeleted();
		CDateRec start = range.getStart();
		CDateRec last = range.getSaishubi();
		if (start == null || last == null) {
			// 無期限の側は有効期間も無期限でなければならない
			if (start == null && YukoKikan.getStart() != null) return false;
			if (last == null && YukoKikan.getEnd() != null) return false;
		}
		// Each finite end of the range must fall inside the period; because the check only tests
		// the ends, a period that covers both ends counts as covering the whole range.
		return (start == null || YukoKikan.inRange(start)) && (last == null || YukoKikan.inRange(last));
	}

	/** 削除されたレコードか(有効期間が削除の印) */
	public boolean isDeleted() {
		if (YukoKikan == null) return false;
		CDateRange del = CYukoKikanKanri.getDeletedYukokikan();
		// Both ends must equal the marker's ends, and a null end matches only a null end.
		return sameDate(YukoKikan.getStart(), del.getStart()) && sameDate(YukoKikan.getEnd(), del.getEnd());
	}

	private static boolean sameDate(CDateRec d1, CDateRec d2) {
		// Two nulls count as the same date; a single null never does.
		if (d1 == null || d2 == null) return d1 == d2;
		return d1.compareTo(d2) == 0;
	}

	/** 日付に使用できるか。0 は使用可、それ以外はメッセージ番号(科目などが上書きする)。 */
	public int canUseInRange(CDateRec date) {
		return 0;
	}

	/** 期間に使用できるか。0 は使用可、それ以外はメッセージ番号。 */
	public int canUseOnRange(CDateRange range) {
		return 0;
	}

	/** 会計期間に対する有効期間区分の名称 */
	public String getYukoKiaknMeisho(CDateRange period) {
		return YUKOKIKAN_NAME[CYukoKikanKanri.getYukoKiaknKb(period, YukoKikan)];
	}

	//--------------------------------------------------------------------------
	// 集計部門による参照制限
	//--------------------------------------------------------------------------

	/** 割当てられた集計部門コード(無ければ null)。部門制限のあるレコードが上書きする。 */
	public String getSumBumonCD() {
		return null;
	}

	/** 割当てられた集計部門の部門パターン(無ければ null)。部門制限のあるレコードが上書きする。 */
	public String getPatternCD() {
		return null;
	}

	/**
	 * 利用者の集計部門から参照できるか。
	 * @param tables 部門の参照テーブル
	 * @param sumBumonCDs 利用者が参照できる集計部門(null は全部門)
	 */
	public boolean canReferBySumBumon(IRefTables tables, String[] sumBumonCDs) {
		// Builds this record's department chain and checks it in mode 0, so a record with no
		// department is visible to every user.
		return canAccessBySumBumon(CRefArray.getSumBumonCDs(tables, getPatternCD(), getSumBumonCD()), sumBumonCDs, (byte) 0);
	}

	/**
	 * 集計部門による可否。
	 * @param recBumonCDs レコードが属する集計部門とその上位(null は制限なし)
	 * @param userBumonCDs 利用者の集計部門(null は全部門)
	 * @param mode 0 参照、1 変更(制限のないレコードは全部門の利用者だけが変更できる)、2 所属の比較
	 */
	public static boolean canAccessBySumBumon(String[] recBumonCDs, String[] userBumonCDs, byte mode) {
		// A null user list means all departments and allows every mode.
		if (userBumonCDs == null) return true;
		// An unrestricted record is allowed in modes 0 and 2 but refused in mode 1.
		if (recBumonCDs == null || recBumonCDs.length == 0) return mode != 1;
		// Access is granted when any department in the record's chain equals any user department.
		// Example: chain {B3, B1} and user {B1} match at B1.
		for (String rec : recBumonCDs) {
			if (rec == null) continue;
			for (String user : userBumonCDs) {
				if (rec.equals(user)) return true;
			}
		}
		return false;
	}

	//--------------------------------------------------------------------------
	// 木構造(部門などが上書きする)
	//--------------------------------------------------------------------------

	public String getParentID() {
		return null;
	}

	public void setParentID(String parentID) {
	}

	public boolean isLeaf() {
		return true;
	}

	/** 「その他」のレコードか(補助・部門などが上書きする) */
	public boolean isSonota() {
		return false;
	}

	//--------------------------------------------------------------------------
	// 表示とキー
	//--------------------------------------------------------------------------

	/**
	 * 参照キー種別のキー。
	 * 1 検索コード、2・3 カナ、4 表示名称、5 ID、6 ローマ字
	 */
	public String getKey(int kind) {
		switch (kind) {
		case 1: return NumberKey;
		case 2:
		case 3: return KanaKey;
		case 5: return ID;
		case 6: return RomanKey;
		// Kind 4 and any value not listed fall through to the display name.
		default: return HyojiMeisho;
		}
	}

	public String getDispString() {
		return HyojiMeisho == null ? "" : HyojiMeisho;
	}

	/** 検索コード付きの表示名称 */
	public String getDispHyojiMeishoWithCode() {
		if (NumberKey == null || NumberKey.length() == 0) return getDispString();
		// Example: code 101 and name Cash give "101 Cash"; an empty or null code gives just the
		// name.
		return NumberKey + " " + getDispString();
	}

	/** 一覧の表示を独自に作るか(customizedDispString を使う) */
	public boolean customizeDispString() {
		return false;
	}

	/** 参照キー種別に合わせた一覧の表示 */
	public String customizedDispString(int mode) {
		return getDispString();
	}

	/** 参照キー種別のキーで比較する(null は後ろ) */
	public int compareTo(Object obj, int kind) {
		String k1 = getKey(kind);
		String k2 = ((CRefRec) obj).getKey(kind);
		// Null keys sort after non-null ones, and two null keys compare equal.
		if (k1 == null) return k2 == null ? 0 : 1;
		if (k2 == null) return -1;
		return k1.compareTo(k2);
	}

	/** ID が等しいか。文字列とは ID を比べる。 */
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj instanceof String) return obj.equals(ID);
		// The classes must match exactly, so a subclass record never equals a base record with the
		// same ID.
		if (obj == null || obj.getClass() != getClass()) return false;
		String id = ((CRefRec) obj).ID;
		return ID == null ? id == null : ID.equals(id);
	}

	public int hashCode() {
		// The hash uses only the ID, matching equals for two records.
		return ID == null ? 0 : ID.hashCode();
	}

	public String toString() {
		return getDispString();
	}

	//--------------------------------------------------------------------------
	// 複製
	//--------------------------------------------------------------------------

	public void setAll(CRefRec rec) {
		ID = rec.ID;
		HyojiMeisho = rec.HyojiMeisho;
		SeishikiMeisho = rec.SeishikiMeisho;
		NumberKey = rec.NumberKey;
		RomanKey = rec.RomanKey;
		KanaKey = rec.KanaKey;
		// The period is cloned so the two records never share one CDateRange object.
		YukoKikan = rec.YukoKikan == null ? null : rec.YukoKikan.clone();
		Status = rec.Status;
	}

	public Object clone() {
		try {
			// super.clone copies the fields shallowly; the strings stay shared, and the period is
			// then replaced by its own clone.
			CRefRec rec = (CRefRec) super.clone();
			if (YukoKikan != null) rec.YukoKikan = YukoKikan.clone();
			return rec;
		} catch (CloneNotSupportedException e) {
			// This cannot happen because the class implements Cloneable; it is rethrown as
			// InternalError, not as a checked exception.
			throw new InternalError(e);
		}
	}

	//--------------------------------------------------------------------------
	// XML
	//--------------------------------------------------------------------------

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "ID", ID);
		writeXml(writer, "HyojiMeisho", HyojiMeisho);
		writeXml(writer, "SeishikiMeisho", SeishikiMeisho);
		writeXml(writer, "NumberKey", NumberKey);
		writeXml(writer, "RomanKey", RomanKey);
		writeXml(writer, "KanaKey", KanaKey);
		writeXml(writer, "YukoKikan", YukoKikan);
		writeXml(writer, "Status", Status);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		String name = holder.name;
		// holder.obj is cast directly, so each tag must arrive already as its Java type: a String,
		// a CDateRange or an Integer.
		if (name.equals("ID")) ID = (String) holder.obj;
		else if (name.equals("HyojiMeisho")) HyojiMeisho = (String) holder.obj;
		else if (name.equals("SeishikiMeisho")) SeishikiMeisho = (String) holder.obj;
		else if (name.equals("NumberKey")) NumberKey = (String) holder.obj;
		else if (name.equals("RomanKey")) RomanKey = (String) holder.obj;
		else if (name.equals("KanaKey")) KanaKey = (String) holder.obj;
		else if (name.equals("YukoKikan")) YukoKikan = (CDateRange) holder.obj;
		else if (name.equals("Status")) Status = ((Integer) holder.obj).intValue();
		else return false;
		return true;
	}
}
