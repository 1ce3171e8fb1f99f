/*
 * Cash-book linkage condition; its selection kind defaults to 61 and the public link type starts
 * at -1.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title: 出納帳連携条件</p>
 *
 */
public class CSelMoneyLookRenkei extends CSelEnum {

	/** 連携種別 */
	public int renkeiType = -1;

	public CSelMoneyLookRenkei(int selType) {
		super(selType);
	}
	public CSelMoneyLookRenkei(){
		super(61);
	}
	protected int getDbType(){ return 0; }
}
