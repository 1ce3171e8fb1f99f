/*
 * Proxy approval selection condition; its kind defaults to 72 and getDbType returns 0.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title:代理承認条件</p>
 *
 */
public class CSelShoninsha extends CSelEnum 
{
	private static final long serialVersionUID = 1L;
	
	public CSelShoninsha() {
		super(72);
	}
	
	public CSelShoninsha(int selType) {
		super(selType);
	}

	public int getDbType(){ return 0; }
}
