/*
 * Adds CustomId, BaseId and Hyojijun to CRefRec's XML output and input. On output they are written
 * after the parent's fields, and nothing more is written if the parent returns false.
 */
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
	public boolean writeXmlContents(Writer writer)throws CAcException { 
		if(!super.writeXmlContents(writer)) return false;
		writeXml(writer, "CustomId", CustomId);
		writeXml(writer, "BaseId", BaseId);
		writeXml(writer, "Hyojijun", Hyojijun);
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) { 
		// The parent gets each element first. A return of true means the element was handled here,
		// false means an unknown name. BaseId and Hyojijun must be integer text, or
		// Integer.valueOf throws NumberFormatException.
		if(super.onReadXmlContents(holder)) return true;
		if(holder.name.equals("CustomId")) {
			CustomId = holder.obj.toString();
		} else if(holder.name.equals("BaseId")) {
			BaseId = Integer.valueOf(holder.obj.toString()).intValue();
		} else if(holder.name.equals("Hyojijun")) {
			Hyojijun = Integer.valueOf(holder.obj.toString()).intValue();
		} else {
			return false; 
		}
		return true; 
	}
	
	
}
