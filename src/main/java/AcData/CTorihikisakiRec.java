/*
 * Customer reference record that adds a type code, an account ID and a sub-account flag to the
 * base record, and saves and loads them as XML tags.
 */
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
	
	/**
	 * The base content is written first, and a false from the base stops before these three fields
	 * are written.
	 */
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( ! super.writeXmlContents(writer) ) return false;
		writeXml( writer, "Taisho", Taisho );
		writeXml( writer, "KamokuID", KamokuID );
		writeXml( writer, "HojokamokuKb", HojokamokuKb );
		return true;
	}

	/**
	 * The base reader sees each tag first, and an unrecognised tag returns false so the caller can
	 * handle it.
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents(holder) ) return true;
		else if( holder.name.equals( "Taisho" ) )
			Taisho = ((Short)holder.obj).shortValue();
		else if( holder.name.equals( "KamokuID" ) )
			KamokuID = (String)holder.obj;
		else if( holder.name.equals( "HojokamokuKb" ) ){
			// A literal "null" value is read as true.
			if( holder.obj.equals( "null" ) ) HojokamokuKb = true;
			else HojokamokuKb = ((Boolean)holder.obj).booleanValue();
		}
		else
			return false;
		return true;
	}
	
}
