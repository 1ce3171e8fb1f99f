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

	public boolean writeXmlContents( Writer w ) throws CAcException {
		if( ! super.writeXmlContents(w) ) return false;
		writeXml( w, "torihikiCd", torihikiCd );
		return true;
	}

	/**
	 * Every tag reports as handled, including unknown ones, so no tag reaches a caller's fallback.
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder h ){
		if( super.onReadXmlContents(h) ) return true;
		if( h.name.equals( "torihikiCd" ) )
			torihikiCd = (String)h.obj;
		
		return true;
	}
	
}
