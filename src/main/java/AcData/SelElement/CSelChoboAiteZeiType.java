/*
 * Matches a ledger line when the counterpart side's tax category ID is among the IDs held for the
 * tax type.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の相手側税種による選択
 */
public class CSelChoboAiteZeiType extends CSelZeiType
{
	private static final long serialVersionUID = 1L;

	public CSelChoboAiteZeiType()
	{
		super(1065);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		// A line without a counterpart tax category ID never matches.
		if (ChoboLine.Aite.ZeiKbnID == null) {return(false);}
		return(this.IDs.contains(ChoboLine.Aite.ZeiKbnID));
	}
}
