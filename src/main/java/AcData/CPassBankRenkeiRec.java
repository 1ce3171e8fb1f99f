/*
 * Reference row linking a BankID to KamokuCD, HojoCD, BumonCD and PatternCD codes on top of the
 * CRefRec base. isSubete checks for the -2 ID, and copying and XML mapping follow the same
 * base-first pattern as the other reference rows.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * <pre>
 * 通帳～自計連携テーブルに対応するクラス
 * 
 * </pre>
 * 
 */
public class CPassBankRenkeiRec extends CRefRec{
	private static final long serialVersionUID = 1L;

	public String BankID;			// 銀行コード
	public String KamokuCD;			// 科目コード
	public String HojoCD;			// 補助コード
	public String BumonCD;			// 部門コード
	public String PatternCD;		// パターンコード
	/**
	 * clone
	 */
	public Object clone(){
		CPassBankRenkeiRec pRec = new CPassBankRenkeiRec();
		pRec.setAll( this );
		return pRec;
	}

	/**
	 * 設定
	 */
	public void setAll(CPassBankRenkeiRec pSRec){
		super.setAll( pSRec );

		BankID			= pSRec.BankID;
		KamokuCD		= pSRec.KamokuCD;
		HojoCD			= pSRec.HojoCD;
		BumonCD			= pSRec.BumonCD;
		PatternCD		= pSRec.PatternCD;
	}

	/**
	 * 【ＩＤ＝−２の場合の‘すべて’を判断】
	 * @return true:すべて
	 */
	public boolean isSubete(){
		// ID is parsed as an int, so any text that parses to -2 gives true; a null or non-numeric
		// ID raises NumberFormatException.
		return Integer.parseInt( ID ) == -2;
	}

	/**
	 * XMLの本文を書き込む
     */
	public boolean writeXmlContents(Writer writer) throws CAcException{
		if ( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer , "BankID" , BankID );
		writeXml( writer , "KamokuCD" , KamokuCD );
		writeXml( writer , "HojoCD" , HojoCD );
		writeXml( writer , "BumonCD" , BumonCD );
		writeXml( writer , "PatternCD" , PatternCD );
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
		// Values are cast straight to String; an unknown name returns false.
		if ( holder.name.equals( "BankID" ) ) BankID = (String)holder.obj;
		else if ( holder.name.equals( "KamokuCD" ) ) KamokuCD = (String)holder.obj;
		else if ( holder.name.equals( "HojoCD" ) ) HojoCD = (String)holder.obj;
		else if ( holder.name.equals( "BumonCD" ) ) BumonCD = (String)holder.obj;
		else if ( holder.name.equals( "PatternCD" ) ) PatternCD = (String)holder.obj;
		else return false;
		return true;
	}

}
