/*
 * Applies the segment condition to the own side (Ji) of a ledger line. Any object that is not a
 * ledger line always matches.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の自側セグメントによる選択
 */
public class CSelChoboJiSegment extends CSelSegment
{
	private static final long serialVersionUID = 1;

	public CSelChoboJiSegment()
	{
		super(1076);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = null;
		if (Obj instanceof CChoboLine)
		{
			ChoboLine = (CChoboLine)Obj;
			if (!super.isMatch(ChoboLine.Ji)) {return(false);}
		}
		return(true);
	}
}
