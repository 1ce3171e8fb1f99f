/*
 * Enumeration selection over department IDs; the no-argument constructor fixes its selection type,
 * and subclasses pass their own.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 部門（入力部門）による選択。IDs には部門IDを保持する。
 */
public class CSelBumon extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	public CSelBumon()
	{
		super(5);
	}

	public CSelBumon(int selType)
	{
		super(selType);
	}

	/** 部門CD */
	public int getDbType(){ return 0; }
}
