/*
 * Reference row adding KamokuCD, HojoCD and BumonCD to the CRefRec base. Copying and XML reading
 * and writing each defer to the base class first.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * <pre>
 * OCR連携科目、補助、部門テーブルに対応するクラス
 * 
 * </pre>
 * 
 */
public class COCRRenkeiRec extends CRefRec{
	private static final long serialVersionUID = 1L;

	public String KamokuCD;		// 科目コード
	public String HojoCD;			// 補助コード
	public String BumonCD;		// 部門コード
	/**
	 * clone
	 */
	public Object clone(){
		// Copies through setAll, base part included.
		COCRRenkeiRec pRec = new COCRRenkeiRec();
		pRec.setAll( this );
		return pRec;
	}

	/**
	 * 設定
	 */
	public void setAll(COCRRenkeiRec pSRec){
		super.setAll( pSRec );
		KamokuCD = pSRec.KamokuCD;		// 科目コード
		HojoCD = pSRec.HojoCD;
		BumonCD = pSRec.BumonCD;
	}
	/**
	 * XMLの本文を書き込む
     */
	public boolean writeXmlContents(Writer writer) throws CAcException{
		if ( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer , "KamokuCD" , KamokuCD );
		writeXml( writer , "HojoCD" , HojoCD );
		writeXml( writer , "BumonCD" , BumonCD );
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
		// Values are cast straight to String; an unknown name returns false so the caller knows
		// the element was not taken.
		if ( holder.name.equals( "KamokuCD" ) ) KamokuCD = (String)holder.obj;
		else if ( holder.name.equals( "HojoCD" ) ) HojoCD = (String)holder.obj;
		else if ( holder.name.equals( "BumonCD" ) ) BumonCD = (String)holder.obj;
		else return false;
		return true;
	}

}
