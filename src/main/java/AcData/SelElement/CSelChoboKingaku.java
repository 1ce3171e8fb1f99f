/*
 * Matches a ledger line whose own-side amount lies between the inherited start and end, with both
 * bounds included.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の金額（自計側）による選択
 */
public class CSelChoboKingaku extends CSelKingaku
{
	private static final long serialVersionUID = 1L;

	public CSelChoboKingaku()
	{
		super(1032);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		return(getStart() <= ChoboLine.Ji.Kingaku && ChoboLine.Ji.Kingaku <= getEnd());
	}
}
