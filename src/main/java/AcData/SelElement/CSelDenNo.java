/*
 * Holds a voucher-number range as Long bounds. The end is stored exclusive, as value + 1, and the
 * getters subtract 1, so callers always see inclusive ends. For example, set(10, 20) stores 10 and
 * 21, and getEnd returns 20. An unset bound reads as Long.MIN_VALUE or Long.MAX_VALUE, or as an
 * empty string.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelRange;

import java.io.Writer;

/**
 * 伝票番号を保持する Select 要素
 */
public class CSelDenNo extends CSelRange
{
	private static final long serialVersionUID = 1L;

	public CSelDenNo()
	{
		super(2);
	}

	/**
	 * 伝票番号範囲の Select 要素を初期化する。
	 * 但し、第２引数の end はノーマライズされ End に代入される。
	 */
	public CSelDenNo(long start, long end)
	{
		// An end of Long.MAX_VALUE wraps to Long.MIN_VALUE when 1 is added.
		super(2, new Long(start), new Long(end + 1));
	}

	public CSelDenNo(int InitialIsInclude)
	{
		super(InitialIsInclude);
	}

	public CSelDenNo(int InitialIsInclude, Comparable start, Comparable end)
	{
		super(InitialIsInclude, start, end);
	}

	public int set(long start, long end)
	{
		return(super.set(new Long(start), new Long(end + 1)));
	}

	/**
	 * 第２引数の end はノーマライズされ End に代入される。<br>
	 */
	public int set(String start, String end)
	{
		String StartText = start;
		String EndText = end;

		// Blank texts become null, meaning unset. A non-numeric end throws NumberFormatException
		// while it is being incremented.
		if (StartText != null && StartText.trim().length() == 0) StartText = null;
		if (EndText != null && EndText.trim().length() == 0) EndText = null;
		else if (EndText != null && EndText.trim().length() != 0) EndText = String.valueOf(new Long(EndText).longValue() + 1);

		return(super.set(StartText == null ? null : new Long(StartText),
				EndText == null ? null : new Long(EndText)));
	}

	public int setStart(long start)
	{
		return(super.setStart(new Long(start)));
	}

	public int setStart(String start)
	{
		if (start == null || start.trim().length() == 0) return(super.setStart(null));
		return(super.setStart(new Long(start)));
	}

	public int setEnd(long end)
	{
		return(super.setEnd(new Long(end + 1)));
	}

	public int setEnd(String end)
	{
		if (end == null || end.trim().length() == 0) return(super.setEnd(null));
		// As with the numeric setter, 1 is added, so "20" is stored as 21.
		return(super.setEnd(new Long(new Long(end).longValue() + 1)));
	}

	public long getStart()
	{
		// An unset start reads as Long.MIN_VALUE, so range checks on it pass.
		return(startIsSetted() ? ((Long)StObj).longValue() : Long.MIN_VALUE);
	}

	public long getEnd()
	{
		return(endIsSetted() ? ((Long)EnObj).longValue() - 1 : Long.MAX_VALUE);
	}

	public String getStartString()
	{
		return(startIsSetted() ? StObj.toString() : "");
	}

	public String getEndString()
	{
		return(endIsSetted() ? String.valueOf(((Long)EnObj).longValue() - 1) : "");
	}

	/* getSqlString() は、基本クラスの処理に任せる */

	public int getDbType()
	{
		return(1);
	}

	/**
	 * @see CSelElement#writeXmlContents(Writer)
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) { return(false); }
		// Bounds are written as stored, so the end is saved in its exclusive + 1 form.
		if (this.StObj != null) { writeXml(writer, "StObj", Long.parseLong(this.StObj.toString())); }
		if (this.EnObj != null) { writeXml(writer, "EnObj", Long.parseLong(this.EnObj.toString())); }
		return (true);
	}
}
