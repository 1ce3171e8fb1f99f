/*
 * Reference record for an industry type, with a factory for the fixed 対象外 entry and XML handling
 * that defers to CRefRec.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CGyoshuRec extends CRefRec {
	private static final long serialVersionUID = 1L;

	/**
	 * 「対象外」レコードを返す
	 * @return
	 */
	public static CGyoshuRec getTaishogaiRec(){
		// The entry uses ID "0", number key "0000" and an empty roman key.
		CGyoshuRec rec=new CGyoshuRec();
		rec.ID="0";
		rec.HyojiMeisho="対象外";
		rec.NumberKey="0000";
		rec.KanaKey="ﾀｲｼｮｳｶﾞｲ";
		rec.RomanKey="";

		return rec;
	}

// for XML
	public boolean writeXmlContents(Writer writer) throws CAcException {
    	if(!super.writeXmlContents(writer)) return false;

        return true;
    }
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    	// Returns true for every element, including names CRefRec did not take, so none is ever
    	// reported as unhandled.
    	if(super.onReadXmlContents(holder)) return true;

    	return true;
    }
}
