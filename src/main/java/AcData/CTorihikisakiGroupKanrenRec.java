/*
 * A reference record that adds only a trading-partner code to the base record. That code is saved
 * and loaded under the tag torihikiCd after the base class handles its own tags.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CTorihikisakiGroupKanrenRec extends CRefRec {

	private static final long serialVersionUID = 1L;
	
	// データ
	/** 取引先コード */
	public String	torihikiCd;

	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( ! super.writeXmlContents(writer) ) return false;
		writeXml( writer, "torihikiCd", torihikiCd );
		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents(holder) ) return true;
		if( holder.name.equals( "torihikiCd" ) )
			torihikiCd = (String)holder.obj;
		
		return true;
	}
	
}
