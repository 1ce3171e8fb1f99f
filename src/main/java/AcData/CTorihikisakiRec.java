package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CTorihikisakiRec extends CRefRec {

	private static final long serialVersionUID = 1L;
	
	// データ

	/** 取引先種別 */
	public short	Taisho;
	/** 勘定科目コード */
	public String	KamokuID;
	/** 補助科目区分 */
	public boolean	HojokamokuKb;
	
	public boolean writeXmlContents( Writer w ) throws CAcException {
		if( ! super.writeXmlContents(w) ) return false;
		writeXml( w, "Taisho", Taisho );
		writeXml( w, "KamokuID", KamokuID );
		writeXml( w, "HojokamokuKb", HojokamokuKb );
		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder h ){
		if( super.onReadXmlContents(h) ) return true;
		else if( h.name.equals( "Taisho" ) )
			Taisho = ((Short)h.obj).shortValue();
		else if( h.name.equals( "KamokuID" ) )
			KamokuID = (String)h.obj;
		else if( h.name.equals( "HojokamokuKb" ) ){
			// A literal "null" value is read as true.
			if( h.obj.equals( "null" ) ) HojokamokuKb = true;
			else HojokamokuKb = ((Boolean)h.obj).booleanValue();
		}
		else
			return false;
		return true;
	}
	
}
