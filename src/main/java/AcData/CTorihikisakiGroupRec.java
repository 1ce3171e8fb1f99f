/*
 * A reference record with no fields of its own: both XML methods only delegate to CRefRec, and
 * reading reports every tag as handled.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CTorihikisakiGroupRec extends CRefRec{

	private static final long serialVersionUID = 1L;
	
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( ! super.writeXmlContents(writer) ) return false;
		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents(holder) ) return true;
		
		return true;
	}

}
