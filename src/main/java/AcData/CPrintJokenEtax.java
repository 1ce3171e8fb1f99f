/*
 * Adds e-Tax output options to the shared print conditions: a version number, an XBRL kind and an
 * array of XBRL sub-kinds. The array is written as one XML element per index, named XbrlSubType0,
 * XbrlSubType1 and so on, and is rebuilt index by index on reading.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Arrays;

/**
 * e-tax関連の印刷条件用クラス
 */
public class CPrintJokenEtax extends CPrintJoken {

	//===== Member
	private static final long	serialVersionUID = 1;

	private int		EtaxVersion;			//e-tax のバージョン
	private int		XbrlType;				//財務諸表，法人税　別表１
	private int[]	XbrlSubType;			//XBRLの細目

	//e-tax Ver.の設定
	public void setEtaxVersion( int pEtaxVersion ) {
		EtaxVersion = pEtaxVersion;
	}

	//XBRLの種類（財務諸表／法人税別表１…）の設定
	public void setXbrlType( int pXbrlType ) {
		XbrlType = pXbrlType;
	}

	//XBRL種類の取得
	public int getXbrlType() {
		return XbrlType;
	}

	//XBRLの細目の設定
	public void setXbrlSubType( int[] pXbrlSubType ) {
		// Keeps the given array itself, not a copy, so later changes to the caller's array appear
		// here and in XML output; null writes no sub-kinds.
		XbrlSubType = pXbrlSubType;
	}

	//XBRL細目の取得
	public int[] getXbrlSubType() {
		return XbrlSubType;
	}

	/**
	 * Lists each sub-kind followed by a tab, so {1, 2} gives 1, tab, 2, tab; a null array leaves
	 * that part empty.
	 */
	public String toString() {
		String type = "";
		if( XbrlSubType != null ){
			int len = XbrlSubType.length;
			for( int i = 0; i < len; i++ ){
				type += XbrlSubType[i] + "\t";
			}
		}
		return "EtaxVersion = " + this.EtaxVersion + "\t" +
			"XbrlType = " + this.XbrlType + "\t" +
			"XbrlSubType[] = " + type + "\t" +
			super.toString();
	}

	public boolean writeXmlContents( Writer writer ) throws CAcException {
		//	super
		if( super.writeXmlContents( writer ) == false )
			return false;
		//	this
		//----- CPrintJoken以外
		writeXml( writer, "EtaxVersion", EtaxVersion );
		writeXml( writer, "XbrlType", XbrlType );
		if( XbrlSubType != null ){
			int len = XbrlSubType.length;
			for( int i = 0; i < len; i++ )
				writeXml( writer, "XbrlSubType" + i, XbrlSubType[i] );
		}
		return	true;
	}
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
		if ( super.onReadXmlContents( holder ) )
			return	true;
		// EtaxVersion and XbrlType are read as Integer; subtypes may be Integer or Long and are
		// narrowed. Any index is read, and XbrlSubType is created or grown as needed.
		if	( holder.name.equals( "EtaxVersion" ) )
			this.EtaxVersion= (Integer) holder.obj;
		else if	( holder.name.equals( "XbrlType" ) )
			this.XbrlType= (Integer) holder.obj;
		else if	( holder.name.matches( "XbrlSubType[0-9]+" ) ) {
			// The prefix XbrlSubType is 11 characters, so XbrlSubType3 yields index 3 and the
			// array grows to length 4, with indices not yet read left at 0.
			int i = Integer.parseInt( holder.name.substring( 11 ) );
			if( XbrlSubType == null || XbrlSubType.length <= i )
				XbrlSubType = Arrays.copyOf( XbrlSubType == null ? new int[0] : XbrlSubType, i + 1 );
			XbrlSubType[i] = ((Number) holder.obj).intValue();
		}
		else
			return	false;
		return	true;
	}
}
