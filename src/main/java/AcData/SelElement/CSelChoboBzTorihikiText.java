/*
 * Matches a ledger line whose counterpart partner text contains any held string as a substring.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の相手取引先テキストによる選択
 */
public class CSelChoboBzTorihikiText extends CSelBzTorihikiText
{
	private static final long serialVersionUID = 1L;

	public CSelChoboBzTorihikiText()
	{
		super(1050);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		if (ChoboLine.Aite.BzTorihikiText == null) {return(false);}
		// Stops at the first hit; with no strings held, no line matches.
		for (int i = 0; i < this.size(); i++)
		{
			if (ChoboLine.Aite.BzTorihikiText.indexOf(this.get(i).toString()) != -1) {return(true);}
		}
		return(false);
	}
}
