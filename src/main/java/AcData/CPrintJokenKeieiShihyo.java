package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 経営指標の印字に必要な情報のセット
 */
public class CPrintJokenKeieiShihyo extends CPrintJoken {

	//===== Member
	private static final long	serialVersionUID = 1;

	public boolean IsKurojiKigyoOnly;		// 黒字企業のみ出力する
	public int HoujinKbn;					// 法人区分

	public String toString() {
		return "IsKurojiKigyoOnly = " + this.IsKurojiKigyoOnly + "\t" +
			"法人区分 = " + this.HoujinKbn + "\t" +
			super.toString();
	}

	/**
	 * Base-class elements come first. The element names must match the strings in
	 * onReadXmlContents.
	 */
	public boolean writeXmlContents( Writer pOut ) throws CAcException {
		//	super
		if( super.writeXmlContents( pOut ) == false )
			return false;
		//	this
		//----- CPrintJoken以外
		writeXml( pOut, "IsKurojiKigyoOnly", IsKurojiKigyoOnly );
		writeXml( pOut, "HoujinKbn", HoujinKbn );
		return	true;
	}
	/**
	 * Unknown names return false. HoujinKbn must come back as an Integer and IsKurojiKigyoOnly as
	 * a Boolean.
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder pXmlHolder ) {
		if ( super.onReadXmlContents( pXmlHolder ) )
			return	true;
		if	( pXmlHolder.name.equals( "IsKurojiKigyoOnly" ) )
			this.IsKurojiKigyoOnly= ((Boolean)pXmlHolder.obj).booleanValue();
		else if	( pXmlHolder.name.equals( "HoujinKbn" ) )
			this.HoujinKbn = ((Integer)pXmlHolder.obj).intValue();
		else
			return	false;
		return	true;
	}
}
