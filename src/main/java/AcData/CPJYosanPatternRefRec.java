/*
 * Reference row carrying one int display-order field, HyojiJun, on top of the CRefRec base, with
 * clone, copy and XML mapping.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * <pre>
 * PJ予算パターンに対応するクラス
 * 
 * </pre>
 * 
 */

public class CPJYosanPatternRefRec extends CRefRec{
	private static final long serialVersionUID = 1L;

	public int HyojiJun; 	// 表示順

	/**
	 * clone
	 */
	public Object clone(){
		CPJYosanPatternRefRec pRec = new CPJYosanPatternRefRec();
		pRec.setAll( this );
		return pRec;
	}

	/**
	 * 設定
	 */
	public void setAll(CPJYosanPatternRefRec pSRec){
		super.setAll( pSRec );
		HyojiJun = pSRec.HyojiJun;		// 表示順

	}

	/**
	 * XMLの本文を書き込む
     */
	public boolean writeXmlContents(Writer writer) throws CAcException{
		if ( !super.writeXmlContents( writer ) ) return false;
		// Written after the base class succeeds; a base failure returns false with nothing
		// written.
		writeXml( writer , "HyojiJun" , HyojiJun );
		return true;
	}

    /**
     * イベントメソッド
     * XMLから要素が読み出された（title要素を除く）際に呼び出される。
     * すべての親クラスにて読み出しがなされなかった場合に呼び出される
     * @param holder	要素情報
     */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		if ( super.onReadXmlContents( holder ) ) return true;
		// Parsed from holder.obj's text, so any value whose toString is a decimal integer works;
		// other text raises NumberFormatException.
		if ( holder.name.equals( "HyojiJun" ) ) HyojiJun = Integer.parseInt( holder.obj.toString() );
		else return false;
		return true;
	}

}
