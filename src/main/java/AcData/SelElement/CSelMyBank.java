/*
 * Own-bank selection condition; its kind defaults to 59 and getDbType returns 0.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title:自社銀行</p>
 *
 */
public class CSelMyBank extends CSelEnum 
{
	private static final long serialVersionUID = 1L;
	
	public CSelMyBank() {
		super(59);
	}
	
	public CSelMyBank(int selType) {
		super(selType);
	}

	public int getDbType(){ return 0; }
}
