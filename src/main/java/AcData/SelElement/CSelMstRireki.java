/*
 * Master history selection condition; its kind defaults to 49 and getDbType returns 0.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title:マスタ履歴</p>
 *
 */
public class CSelMstRireki extends CSelEnum 
{
	private static final long serialVersionUID = 1L;
	
	public CSelMstRireki() {
		super(49);
	}
	
	public CSelMstRireki(int selType) {
		super(selType);
	}

	public int getDbType(){ return 0; }
}
