package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CCustomBaseRec extends CRefRec {
	private static final long serialVersionUID = 1L;

	public String CustomId = "";
	public int BaseId = 0;
	/** 表示順 */
	public int Hyojijun = 0;

	// Xmlアクセス用コード
	public boolean writeXmlContents(Writer wr)throws CAcException { 
		// The parent's fields are written first; if the parent returns false, nothing of this
		// class is written.
		if(!super.writeXmlContents(wr)) return false;
		writeXml(wr, "CustomId", CustomId);
		writeXml(wr, "BaseId", BaseId);
		writeXml(wr, "Hyojijun", Hyojijun);
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder h) { 
		// A tag the parent has handled is consumed there. An unknown name returns false.
		if(super.onReadXmlContents(h)) return true;
		if(h.name.equals("CustomId")) {
			CustomId = h.obj.toString();
		} else if(h.name.equals("BaseId")) {
			// A non-numeric value throws NumberFormatException.
			BaseId = Integer.valueOf(h.obj.toString()).intValue();
		} else if(h.name.equals("Hyojijun")) {
			Hyojijun = Integer.valueOf(h.obj.toString()).intValue();
		} else {
			return false; 
		}
		return true; 
	}
	
	
}
