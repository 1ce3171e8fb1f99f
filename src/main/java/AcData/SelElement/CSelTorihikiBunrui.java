/*
 * Enumeration selection over transaction classification IDs; the constructor only fixes the
 * selection type.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 取引分類による選択。IDs には取引分類IDを保持する。
 */
public class CSelTorihikiBunrui extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	public CSelTorihikiBunrui()
	{
		super(10);
	}

	/** 取引分類ID */
	public int getDbType(){ return 0; }
}
