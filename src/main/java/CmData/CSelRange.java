/*
 * Holds a start and an end as Comparable values; either may be null to leave that side open. The
 * order is validated every time either side is set. getSqlString joins the set sides into one
 * condition, comparing the end with < unless the object is a CSelRange2, whose end is inclusive.
 */
package CmData;

/**
 * 開始値～終了値の範囲で指定する条件。値が null の側は制限しない。
 * 終了値は「未満」の値（数値は終了値＋1、日付は翌日）で持つ。文字列のコード範囲
 * （CSelRange2）だけは終了値を含む。
 */
public abstract class CSelRange extends CSelElement {

	private static final long serialVersionUID = 1L;

	/** 開始・終了の大小が逆のときの戻り値（メッセージ番号） */
	private static final int ERR_RANGE = 5;

	public Comparable StObj;
	public Comparable EnObj;

	public CSelRange(int selType) {
		super(selType);
	}

	public CSelRange(int selType, Comparable start, Comparable end) {
		super(selType);
		StObj = start;
		EnObj = end;
	}

	/** @return 0：正常、5：開始が終了より後 */
	public int set(Comparable start, Comparable end) {
		StObj = start;
		EnObj = end;
		return check();
	}

	/** @return 0：正常、5：開始が終了より後 */
	public int setStart(Comparable start) {
		StObj = start;
		return check();
	}

	/** @return 0：正常、5：開始が終了より後 */
	public int setEnd(Comparable end) {
		EnObj = end;
		return check();
	}

	public boolean startIsSetted() {
		return StObj != null;
	}

	public boolean endIsSetted() {
		return EnObj != null;
	}

	/** 終了値を含まない（未満の値で持つ）か */
	private boolean isEndExclusive() {
		return !(this instanceof CSelRange2);
	}

	/** 開始・終了とも指定されていれば、開始が終了より後でないことを調べる。 */
	private int check() {
		if (StObj == null || EnObj == null) return 0;
		int cmp = StObj.compareTo(EnObj);
		// For exclusive ends an equal pair is also rejected, because start equal to the stored end
		// leaves an empty range; dates 10 to 9 are stored as 10 and 10 and return 5. The values
		// are assigned before the check, so they stay set even when 5 is returned.
		if (cmp > 0 || (cmp == 0 && isEndExclusive())) return ERR_RANGE;
		return 0;
	}

	/**
	 * 列 >= 開始 and 列 < 終了（CSelRange2 は 列 <= 終了）を返す。どちらも未指定なら null。
	 */
	public String getSqlString(int DbKind, String ColPrefix) {
		String sql = null;
		if (startIsSetted()) sql = ColPrefix + " >= " + toSqlValue(StObj);
		if (endIsSetted()) {
			String en = ColPrefix + (isEndExclusive() ? " < " : " <= ") + toSqlValue(EnObj);
			sql = sql == null ? en : sql + " and " + en;
		}
		return sql;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("StObj")) StObj = (Comparable) holder.obj;
		else if (holder.name.equals("EnObj")) EnObj = (Comparable) holder.obj;
		else return false;
		return true;
	}
}
