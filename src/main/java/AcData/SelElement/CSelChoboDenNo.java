/*
 * Matches a ledger line whose slip number lies between the inherited start and end, with both ends
 * included.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の伝票番号による選択
 */
public class CSelChoboDenNo extends CSelDenNo
{
	private static final long serialVersionUID = 1L;

	public CSelChoboDenNo()
	{
		super(1026);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		return(getStart() <= ChoboLine.DenNo && ChoboLine.DenNo <= getEnd());
	}
}
