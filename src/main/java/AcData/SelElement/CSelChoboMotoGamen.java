/*
 * Matches a ledger line by its sub-code, reading the held strings as integers according to the
 * condition type.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の入力元画面（帳簿サブコード）による選択
 */
public class CSelChoboMotoGamen extends CSelMotoGamen
{
	private static final long serialVersionUID = 1L;

	public CSelChoboMotoGamen()
	{
		super(1042);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		int SubCD = ChoboLine.getChoboSubCD();
		int cnt = this.size();
		switch (jokenType)
		{
			case JOKEN_BETWEEN :
				// With fewer than two values, every line matches; otherwise values 0 and 1 are the
				// inclusive bounds.
				if (cnt < 2) {return(true);}
				return(Integer.parseInt(this.get(0).toString()) <= SubCD
						&& SubCD <= Integer.parseInt(this.get(1).toString()));
			case JOKEN_OR :
			case JOKEN_NOR :
				// For example, with values 3 and 5 and sub-code 5, OR gives true and NOR gives
				// false; any other condition type matches every line.
				boolean Hit = false;
				for (int i = 0; i < cnt; i++)
				{
					if (Integer.parseInt(this.get(i).toString()) == SubCD) {Hit = true;}
				}
				return(jokenType == JOKEN_OR ? Hit : !Hit);
			default :
		}
		return(true);
	}
}
