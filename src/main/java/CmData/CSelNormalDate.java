/*
 * Date-range condition that stores the end as the day after the given end date. The inherited
 * range check and SQL therefore use a half-open range, and getEnd subtracts the day back. It also
 * carries two flags that choose closing (kessan) entries, ordinary entries or both.
 * getKessanDenSql turns these flags into a separate WHERE fragment, and both flags are written to
 * and read from XML along with the dates.
 */
package CmData;

import java.io.Writer;

/**
 * 日付の範囲で指定する条件。終了日は翌日（未満の値）で持ち、getEnd は指定した終了日を返す。
 * 通常仕訳・決算仕訳のどちらを対象にするかも持つ。
 */
public class CSelNormalDate extends CSelRange {

	private static final long serialVersionUID = 1L;

	/** 更新日付の条件の種類 */
	private static final int SELTYPE_KOSHINBI = 15;

	/** 決算仕訳を含むか */
	public boolean IncludeKessan = true;
	/** 通常仕訳を含むか */
	public boolean TujoShiwake = true;

	/** XML からの読込用 */
	private CSelNormalDate() {
		super(0);
	}

	public CSelNormalDate(int selType) {
		super(selType);
	}

	/** 更新日付の範囲 */
	public CSelNormalDate(CDateRec start, CDateRec end) {
		// The end goes through nextDay, so an end of day 10 is stored as day 11 and the SQL end
		// test is strictly below day 11.
		super(SELTYPE_KOSHINBI, start, nextDay(end));
	}

	/** @return 0：正常、5：開始日が終了日より後 */
	public int set(CDateRec start, CDateRec end) {
		return super.set(start, nextDay(end));
	}

	public CDateRec getStart() {
		return (CDateRec) StObj;
	}

	/** 終了日（含む）。未指定なら null。 */
	public CDateRec getEnd() {
		return EnObj == null ? null : ((CDateRec) EnObj).add(0, 0, -1);
	}

	/** 終了日の翌日（null は null） */
	static CDateRec nextDay(CDateRec date) {
		return date == null ? null : date.add(0, 0, 1);
	}

	public void setIncludeKessan(boolean include) {
		IncludeKessan = include;
	}

	public boolean getIncludeKessan() {
		return IncludeKessan;
	}

	public void setTujoShiwake(boolean tujo) {
		TujoShiwake = tujo;
	}

	public boolean getTujoShiwake() {
		return TujoShiwake;
	}

	/**
	 * 決算仕訳・通常仕訳の区別の WHERE 句。両方を対象にするときは null。
	 * @param pAlias 列名の前に付ける別名（"T." 等）
	 */
	public String getKessanDenSql(String pAlias) {
		// With both flags set there is no filter. With only kessan, rows whose KESSAN is not '0'
		// are kept; with only ordinary, rows with '0' are kept; with neither, the result is 1=0,
		// which matches no row.
		if (IncludeKessan && TujoShiwake) return null;
		if (IncludeKessan) return pAlias + "KESSAN<>'0'";
		if (TujoShiwake) return pAlias + "KESSAN='0'";
		return "1=0";
	}

	protected int getDbType() {
		return 0;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		if (StObj != null) writeXml(writer, "StObj", (CDateRec) StObj);
		if (EnObj != null) writeXml(writer, "EnObj", (CDateRec) EnObj);
		writeXml(writer, "IncludeKessan", IncludeKessan);
		writeXml(writer, "TujoShiwake", TujoShiwake);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		// The parent is tried first so it handles StObj and EnObj; only the two flags are handled
		// here, and any other tag returns false.
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("IncludeKessan")) IncludeKessan = Boolean.parseBoolean(holder.obj.toString());
		else if (holder.name.equals("TujoShiwake")) TujoShiwake = Boolean.parseBoolean(holder.obj.toString());
		else return false;
		return true;
	}
}
