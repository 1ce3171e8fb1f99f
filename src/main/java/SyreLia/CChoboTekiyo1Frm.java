/*
 * Ledger frame whose IsSuitochoKamoku override always answers true; each constructor passes its
 * arguments unchanged to CChoboFrm2.
 */
package SyreLia;

import AlnoVel.CResizer;

import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;

public class CChoboTekiyo1Frm extends CChoboFrm2 {
    private static final long serialVersionUID = 1L;
	/**
	 * The implicit super() call uses the no-arg constructor of CChoboFrm2.
	 */
	public CChoboTekiyo1Frm() throws CAcInstanceException {
    }
	public CChoboTekiyo1Frm(boolean isKsn) throws CAcInstanceException {
		super(isKsn);
	}
	
    public CChoboTekiyo1Frm(CSelInfo sinfoHeader, int ipgno, boolean isKsn, CResizer ojfResizer) throws CAcException {
		super(sinfoHeader, ipgno, isKsn, ojfResizer);
	}
	
	@Override
	protected boolean IsSuitochoKamoku() {
		return true;
	}
}
