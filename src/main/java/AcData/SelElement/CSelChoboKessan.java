/*
 * Selects ledger lines by closing-entry status. It uses two flags that the setters put into three
 * combinations: closing entries only, both kinds, or ordinary entries only. It contributes no SQL.
 */
package AcData.SelElement;

import AcData.CChoboLine;

import CmData.CSelElement;

/**
 * 帳簿の決算仕訳による選択
 */
public class CSelChoboKessan extends CSelElement
{
	private static final long serialVersionUID = 1L;
	private boolean IncludeKessan;
	private boolean TujoShiwake;

	/**
	 * By default both flags are true, so every line matches.
	 */
	public CSelChoboKessan()
	{
		super(54);
		this.IncludeKessan = true;
		this.TujoShiwake = true;
	}

	public void setKessanOnly()
	{
		//決算のみ
		this.IncludeKessan = true;
		this.TujoShiwake = false;
	}

	public void setKessanInclude()
	{
		//決算含む
		this.IncludeKessan = true;
		this.TujoShiwake = true;
	}

	public void setKessanNotInclude()
	{
		//決算含まず
		this.IncludeKessan = false;
		this.TujoShiwake = true;
	}

	public boolean isKessanOnly()
	{
		return(this.IncludeKessan==true && TujoShiwake==false);
	}

	public boolean isKessanInclude()
	{
		return(this.IncludeKessan==true && TujoShiwake==true);
	}

	public boolean isKessanNotInclude()
	{
		return(this.IncludeKessan==false && TujoShiwake==true);
	}

	public boolean isMatchChoboLine(CChoboLine ChoboLine)
	{
		// Example: after setKessanNotInclude, IncludeKessan is false and the method returns
		// !isKessan. A state with both flags false cannot be set through the setters, but it would
		// follow that same branch.
		if (IncludeKessan==true && TujoShiwake==true)
		{
			return(true);
		}
		else if (IncludeKessan==true)
		{
			return(ChoboLine.isKessan);
		}
		else
		{
			return(!ChoboLine.isKessan);
		}
	}


	public String getSqlString(int DbKind, String ColPrefix)
	{
		return(null);
	}

	protected int getDbType()
	{
		return(0);
	}
 
}
