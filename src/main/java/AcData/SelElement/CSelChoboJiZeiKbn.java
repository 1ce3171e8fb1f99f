/*
 * Matches a ledger line when its own side's tax category ID is among the held IDs; a missing ID
 * never matches.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の自計側税区分による選択
 */
public class CSelChoboJiZeiKbn extends CSelZeiKbn
{
	private static final long serialVersionUID = 1L;

	public CSelChoboJiZeiKbn()
	{
		super(1066);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		if (ChoboLine.Ji.ZeiKbnID == null) {return(false);}
		return(this.IDs.contains(ChoboLine.Ji.ZeiKbnID));
	}
}
