/*
 * Adds no behaviour of its own: both constructors reach CChoboSoukanjoMotoSegment2Frm, and the
 * no-arg one does so through the implicit super() call.
 */
package SyreLia;

import AlnoVel.CResizer;

import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;

public class CChoboSoukanjoMotoKensetsuFrm extends CChoboSoukanjoMotoSegment2Frm {
    private static final long serialVersionUID = 1L;
	public CChoboSoukanjoMotoKensetsuFrm() throws CAcInstanceException {
    }
    public CChoboSoukanjoMotoKensetsuFrm(CSelInfo sinfoHeader, CSelInfo sinfoDetail,
                             		int ipgno, CResizer ojfResizer) throws CAcException {
    	super(sinfoHeader, sinfoDetail, ipgno, ojfResizer);
    }
}
