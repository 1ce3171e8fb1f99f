/*
 * Record type that adds no fields to CRefRec: clone builds a new instance and copies this one's
 * base state into it through setAll, and XML writing and reading defer to the base class.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CPatternRec extends CRefRec {

//===== Member
	private static final long serialVersionUID = 1;

//===== Method
//===== Method_
	public Object clone() {
		CPatternRec Rec = new CPatternRec();
		Rec.setAll( this );
		return Rec;
	}
	public void setAll( CPatternRec pPatternRec ) {
		super.setAll( (CRefRec) pPatternRec );
	}

//===== Method_IO
	/** XML要素を出力する
	 */
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		//	super
		if ( super.writeXmlContents( writer ) == false )
			return false;
		//	this
		return	true;
	}
	/** XML要素を読み取って内部状態を回復する
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
		if ( super.onReadXmlContents( holder ) )
			return	true;
		//	this
		return	true;
	}
}
