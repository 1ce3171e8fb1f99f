/*
 * Matches a ledger line whose counterpart partner ID falls within the held range; a line without
 * an ID never matches.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の相手取引先（範囲）による選択
 */
public class CSelChoboBzTorihikisaki extends CSelBzTorihikisaki
{
	private static final long serialVersionUID = 1L;

	public CSelChoboBzTorihikisaki()
	{
		super(1048);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		String ID = ChoboLine.Aite.BzTorihikiID;
		if (ID == null) {return(false);}
		//開始、終了とも含む
		if (this.startIsSetted() && ID.compareTo(this.StObjToString()) < 0) {return(false);}
		if (this.endIsSetted() && ID.compareTo(this.EnObjToString()) > 0) {return(false);}
		return(true);
	}
}
