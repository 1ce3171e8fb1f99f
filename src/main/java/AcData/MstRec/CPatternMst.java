/*
 * Master record with no fields of its own: clone, setAll and the XML methods defer to CMstRec, and
 * createRefRec builds a CPatternRec filled by setRefRec.
 */
package AcData.MstRec;

import AcData.CPatternRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CPatternMst extends CMstRec {
	private static final long serialVersionUID = 1L;
	
	public CPatternMst() {
	}

	
	public Object clone(){
		CPatternMst mst = new CPatternMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CPatternMst kamokumst){
		super.setAll(kamokumst);
	}

    public CRefRec createRefRec() {
    	CPatternRec rec = new CPatternRec();
    	super.setRefRec(rec);
    	
    	return rec;
	}
	

    public boolean writeXmlContents(Writer writer) throws CAcException {
        if (!super.writeXmlContents(writer)) return false;
        
        return true;
    }
	
    /**
     * Reports every element as handled, whether or not the parent used it.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		
		return true;
	}
}
