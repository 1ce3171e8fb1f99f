/*
 * Enumeration selection over business-partner IDs; the constructor only fixes the selection type.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 取引先（かんたん入力）による選択。IDs には取引先IDを保持する。
 */
public class CSelTorihikisaki extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	public CSelTorihikisaki()
	{
		super(11);
	}

	/** 取引先ID */
	public int getDbType(){ return 0; }
}
