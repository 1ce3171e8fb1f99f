/*
 * Enumeration selection over operator IDs; the constructor only fixes the selection type.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 担当者（入力者）による選択。IDs には担当者IDを保持する。
 */
public class CSelTantosha extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	public CSelTantosha()
	{
		super(27);
	}

	/** 担当者ID */
	public int getDbType(){ return 0; }
}
