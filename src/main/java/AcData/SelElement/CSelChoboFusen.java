/*
 * Matches ledger lines by sticky-note style. A line with no note matches only when the no-note
 * condition is set.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の付箋による選択
 */
public class CSelChoboFusen extends CSelFusen
{
	private static final long serialVersionUID = 1L;

	public CSelChoboFusen()
	{
		super(1033);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;

		//付箋が無く、付箋無しの条件でない場合
		if (ChoboLine.Fusen == null && !this.isJokenNotUse()) {return(false);}

		//付箋が無く、付箋無しの条件の場合
		if (ChoboLine.Fusen == null && this.isJokenNotUse()) {return(true);}

		for(int i=0; i<this.size(); i++)
		{
			// Each listed style is parsed from its text into a short before it is compared with
			// the note's style.
			short Style = Short.parseShort(this.get(i).toString());
			if (ChoboLine.Fusen.Style == Style) {return(true);}
		}

		return(false);
	}
}
