/*
 * Matches a ledger line when its own side's tax category ID is among those held for the tax type;
 * a missing ID never matches.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の自計側税種による選択
 */
public class CSelChoboJiZeiType extends CSelZeiType
{
	private static final long serialVersionUID = 1L;

	public CSelChoboJiZeiType()
	{
		super(1064);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		if (ChoboLine.Ji.ZeiKbnID == null) {return(false);}
		return(this.IDs.contains(ChoboLine.Ji.ZeiKbnID));
	}
}
