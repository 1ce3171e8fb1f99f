/*
 * Applies the segment condition to the counterpart side (Aite) of a ledger line. Any object that
 * is not a ledger line always matches.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の相手側セグメントによる選択
 */
public class CSelChoboAiteSegment extends CSelSegment
{
	private static final long serialVersionUID = 1;

	public CSelChoboAiteSegment()
	{
		super(1077);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = null;
		if (Obj instanceof CChoboLine)
		{
			ChoboLine = (CChoboLine)Obj;
			if (!super.isMatch(ChoboLine.Aite)) {return(false);}
		}
		return(true);
	}
}
