/*
 * Enumeration selection over tax category IDs; the default constructor fixes the type, and
 * subclasses pass their own.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 税区分による選択。IDs には税区分IDを保持する。
 */
public class CSelZeiKbn extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	public CSelZeiKbn()
	{
		super(7);
	}

	public CSelZeiKbn(int selType)
	{
		super(selType);
	}

	/** 税区分CD */
	public int getDbType(){ return 0; }
}
