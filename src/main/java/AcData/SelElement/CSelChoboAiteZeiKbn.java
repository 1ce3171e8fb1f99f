/*
 * Matches a ledger line by checking the counterpart side's tax category ID against the held IDs.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の相手側税区分による選択
 */
public class CSelChoboAiteZeiKbn extends CSelZeiKbn
{
	private static final long serialVersionUID = 1L;

	public CSelChoboAiteZeiKbn()
	{
		super(1067);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		// A line without a counterpart tax category ID never matches.
		if (ChoboLine.Aite.ZeiKbnID == null) {return(false);}
		return(this.IDs.contains(ChoboLine.Aite.ZeiKbnID));
	}
}
