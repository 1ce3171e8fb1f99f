/*
 * OCR linkage selection condition; its kind defaults to 63 and getDbType returns 0.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title: OCR連携条件</p>
 *
 */
public class CSelOCRRenkei extends CSelEnum {

	public CSelOCRRenkei(int selType) {
		super(selType);
	}

	public CSelOCRRenkei() {
		super(63);
	}

	protected int getDbType(){ return 0; }

}
