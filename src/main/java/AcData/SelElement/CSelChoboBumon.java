/*
 * Matches a ledger line when its counterpart department ID is one of the held IDs; a line without
 * one never matches.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の相手部門による選択
 */
public class CSelChoboBumon extends CSelBumon
{
	private static final long serialVersionUID = 1L;

	public CSelChoboBumon()
	{
		super(1029);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		if (ChoboLine.Aite.BumonID == null) {return(false);}
		return(this.IDs.contains(ChoboLine.Aite.BumonID));
	}
}
