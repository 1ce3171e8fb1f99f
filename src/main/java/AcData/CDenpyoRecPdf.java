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
	public boolean writeXmlContents(Writer _ps) throws CAcException {
		if(!super.writeXmlContents(_ps)) { return false; }
		
		writeXml(_ps, "InpDataTime", InpDataTime);
		writeXml(_ps, "OperatorID", OperatorID);
		
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder _ch) {
		if(super.onReadXmlContents(_ch)) { return true; }
		
		if(_ch.name.equals("InpDataTime")) {
			InpDataTime = (CDateTime)_ch.obj;
		}
		else if(_ch.name.equals("OperatorID")) {
			OperatorID = (String)_ch.obj;
		}
		else {
			return false;
		}
		
		return true;
	}

}
