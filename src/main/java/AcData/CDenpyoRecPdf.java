/*
 * Adds an input timestamp and an operator ID to the voucher record and carries them through the
 * same XML write and read hooks as the parent. When writing, the parent must succeed before these
 * two fields are added.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * InpDataTime and OperatorID are written after all CDenpyoRec content.
 */
public class CDenpyoRecPdf extends CDenpyoRec
{
	private static final long serialVersionUID = 1L;

	public CDateTime InpDataTime;
	public String OperatorID;

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer)) { return false; }
		
		writeXml(writer, "InpDataTime", InpDataTime);
		writeXml(writer, "OperatorID", OperatorID);
		
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Superclasses claim each element name first, so these fields are set only for names they
		// decline; an unknown name falls through to false.
		if(super.onReadXmlContents(holder)) { return true; }
		
		if(holder.name.equals("InpDataTime")) {
			InpDataTime = (CDateTime)holder.obj;
		}
		else if(holder.name.equals("OperatorID")) {
			OperatorID = (String)holder.obj;
		}
		else {
			return false;
		}
		
		return true;
	}

}
