/*
 * Matches a ledger line when the first held string occurs in the description of either its own
 * side or its counterpart side.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 帳簿の摘要による選択
 */
public class CSelChoboTekiyoText extends CSelTekiyoText
{
	private static final long serialVersionUID = 1L;

	public CSelChoboTekiyoText()
	{
		super(1036);
	}

	public boolean isMatch(Object Obj)
	{
		CChoboLine ChoboLine = (CChoboLine)Obj;
		// With no string held, every line matches; strings after the first are ignored.
		if (this.size() < 1) {return(true);}
		String Text = this.get(0).toString();
		if (ChoboLine.Ji.TekiyoText != null && ChoboLine.Ji.TekiyoText.indexOf(Text) != -1) {return(true);}
		if (ChoboLine.Aite.TekiyoText != null && ChoboLine.Aite.TekiyoText.indexOf(Text) != -1) {return(true);}
		return(false);
	}
}
