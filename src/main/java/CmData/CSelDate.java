/*
 * A transaction-date range condition with SelType 1. Every inclusive end date it receives is
 * passed through nextDay before it is stored. It adds the selection mode, optional month offsets
 * and a flag for writing one-to-many entries on one ledger line, and writes them to XML after the
 * parent's fields.
 */
package CmData;

import java.io.Writer;

/**
 * 取引日付の期間の条件（SelType 1）。SelMode は期間の指定のしかた（画面ごとの値：
 * 10 日付、30 月度、40 通期、50 月度 等）。
 */
public class CSelDate extends CSelNormalDate {

	private static final long serialVersionUID = 1L;

	/** 取引日付の条件の種類 */
	private static final int SELTYPE_DATE = 1;

	/** 期間の指定方法 */
	public int SelMode;
	/** 比較対象期の月のずれ（暦と異なる場合）。暦どおりなら null */
	public int[] m_offset;
	/** 元帳で１：Ｎ仕訳を１行で出力するか */
	private boolean Shokuchi1N;

	public CSelDate() {
		// Mode 0 is used when no mode is given.
		this(0);
	}

	public CSelDate(int selMode) {
		super(SELTYPE_DATE);
		SelMode = selMode;
	}

	public CSelDate(int selMode, CDateRec start, CDateRec end) {
		this(selMode);
		StObj = start;
		// The end is stored as the day after the given inclusive end, as setEnd does.
		EnObj = nextDay(end);
	}

	/** @return 0：正常、5：開始日が終了日より後 */
	public int setEnd(CDateRec end) {
		return super.setEnd(nextDay(end));
	}

	/** 終了日（含む）で終わる空の期間とする：開始日は終了日の翌日（行はなく、終了日までの残高だけが出る）。 */
	public void setEmpty(CDateRec end) {
		set(nextDay(end), end);
	}

	public void setShokuchi1N(boolean shokuchi1N) {
		Shokuchi1N = shokuchi1N;
	}

	public boolean getShokuchi1N() {
		return Shokuchi1N;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "SelMode", SelMode);
		writeXml(writer, "m_offset", (Object) m_offset);
		writeXml(writer, "Shokuchi1N", Shokuchi1N);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("SelMode")) {
			SelMode = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("m_offset")) {
			// Cast directly, so the reader must supply an int array or null.
			m_offset = (int[]) holder.obj;
		} else if (holder.name.equals("Shokuchi1N")) {
			// parseBoolean returns true only for the text "true", in any case; anything else reads
			// as false.
			Shokuchi1N = Boolean.parseBoolean(holder.obj.toString());
		} else {
			return false;
		}
		return true;
	}
}
