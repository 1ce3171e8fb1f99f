/*
 * Matches a ledger line by its counterpart account. It checks each listed account and sub-account
 * pair first, then the single selected account, and returns true on the first match.
 */
package AcData.SelElement;

import AcData.CChoboLine;
import AcData.CSelHojokamokuRec;

/**
 * 帳簿の相手科目による選択
 */
public class CSelChoboKamoku extends CSelKamoku
{
	private static final long serialVersionUID = 1L;

	public CSelChoboKamoku()
	{
		super(1027);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		int Count = this.size();
		for(int i=0; i<Count; i++)
		{
			// Each list element must be a CSelHojokamokuRec, or the cast fails.
			String KamokuID = ((CSelHojokamokuRec)this.get(i)).KamokuID;
			String HojokamokuID = ((CSelHojokamokuRec)this.get(i)).HojokamokuID;
			// A condition without a sub-account matches any line with the same account, whatever
			// its sub-account.
			if (HojokamokuID == null)
			{
				if (KamokuID.equals(ChoboLine.Aite.KamokuID)) {return(true);}
			}
			else
			{
				// A line with a blank sub-account matches on the account alone, even when the
				// condition names a sub-account.
				if (ChoboLine.Aite.HojokamokuID == null || ChoboLine.Aite.HojokamokuID.trim().equals(""))
				{
					if (KamokuID.equals(ChoboLine.Aite.KamokuID)) {return(true);}
				}
				else if (KamokuID.equals(ChoboLine.Aite.KamokuID) && HojokamokuID.equals(ChoboLine.Aite.HojokamokuID))
				{
					return(true);
				}
			}
		}
		//単一で選択
		if (this.TanitsuKamoku != null && this.TanitsuKamoku.KamokuID != null)
		{
			String KamokuID = this.TanitsuKamoku.KamokuID;
			String HojokamokuID = this.TanitsuKamoku.HojokamokuID;
			if (HojokamokuID == null)
			{
				if (KamokuID.equals(ChoboLine.Aite.KamokuID)) {return(true);}
			}
			else
			{
				if (ChoboLine.Aite.HojokamokuID == null || ChoboLine.Aite.HojokamokuID.trim().equals(""))
				{
					if (KamokuID.equals(ChoboLine.Aite.KamokuID)) {return(true);}
				}
				else if (KamokuID.equals(ChoboLine.Aite.KamokuID) && HojokamokuID.equals(ChoboLine.Aite.HojokamokuID))
				{
					return(true);
				}
			}
		}

		return(false);
	}
}
