/*
 * Adds two options to the shared print conditions, a profitable-companies-only flag and a
 * corporation category code, and stores both in XML after the base class's own values.
 */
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

	public boolean writeXmlContents( Writer writer ) throws CAcException {
		//	super
		if( super.writeXmlContents( writer ) == false )
			return false;
		//	this
		//----- CPrintJoken以外
		writeXml( writer, "IsKurojiKigyoOnly", IsKurojiKigyoOnly );
		writeXml( writer, "HoujinKbn", HoujinKbn );
		return	true;
	}
	/**
	 * The base class sees each element first; IsKurojiKigyoOnly must arrive as a Boolean and
	 * HoujinKbn as an Integer, or the cast throws ClassCastException.
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
		if ( super.onReadXmlContents( holder ) )
			return	true;
		if	( holder.name.equals( "IsKurojiKigyoOnly" ) )
			this.IsKurojiKigyoOnly= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "HoujinKbn" ) )
			this.HoujinKbn = ((Integer)holder.obj).intValue();
		else
			return	false;
		return	true;
	}
}
