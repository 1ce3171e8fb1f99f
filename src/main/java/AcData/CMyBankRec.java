/*
 * Holds one own-bank-account row as public fields on top of the CRefRec base. clone and setAll
 * copy the base part and then every field here. writeXmlContents and onReadXmlContents map each
 * field to an element of the same name, but only after the base class has handled its own
 * elements.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * <pre>
 * ⾃⾏⼝座テーブルに対応するクラス
 * 
 * </pre>
 * 
 */
public class CMyBankRec extends CRefRec{
	private static final long serialVersionUID = 1L;

	public String BankCd;				// 銀行コード
	/**
	 * Stored as a byte and read back from XML as a Byte, unlike the String fields.
	 */
	public byte KozaType;				// 口座種別
	public String KozaBango;				// 口座番号
	public String KozaName;				// 口座名称
	public String RequestCD;			// 依頼人コード
	public String KozaKana;				// 口座カナ
	public String KamokuCd;				// 科目コード
	public String HojoCd;				// 補助コード

	public String TesuryoKamokuCd;		// 手数料科目コード
	public String KurikoshiKamokuCd; 	// 次月繰越科目コード
	public String KurikoshiHojoCd; 		// 次月繰越補助コード
	public String KurikoshiBumonCd; 	// 次月繰越部門コード

	/**
	 * clone
	 */
	public Object clone(){
		// Copies through setAll, so the clone holds exactly what setAll copies.
		CMyBankRec pRec = new CMyBankRec();
		pRec.setAll( this );
		return pRec;
	}

	/**
	 * 設定
	 */
	public void setAll(CMyBankRec pSRec){
		// The base part is copied first, then every field of this class.
		super.setAll( pSRec );

		BankCd				= pSRec.BankCd;			// 銀行コード
		KozaType			= pSRec.KozaType;		// 口座種別
		KozaBango			= pSRec.KozaBango;		// 口座番号
		KozaName			= pSRec.KozaName;		// 口座名称
		RequestCD			= pSRec.RequestCD;		// 依頼人コード
		KozaKana			= pSRec.KozaKana;		// 口座カナ
		KamokuCd			= pSRec.KamokuCd;		// 科目コード
		HojoCd				= pSRec.HojoCd;			// 補助コード

		TesuryoKamokuCd		= pSRec.TesuryoKamokuCd;
		KurikoshiKamokuCd	= pSRec.KurikoshiKamokuCd;
		KurikoshiHojoCd		= pSRec.KurikoshiHojoCd;
		KurikoshiBumonCd	= pSRec.KurikoshiBumonCd;
	}

	/**
	 * XMLの本文を書き込む
     */
	public boolean writeXmlContents(Writer writer) throws CAcException{
		// If the base class fails, none of this record's fields are written and false is returned.
		if ( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer , "BankCd" , BankCd );
		writeXml( writer , "KozaType" , KozaType );
		writeXml( writer , "KozaBango" , KozaBango );
		writeXml( writer , "KozaName" , KozaName );
		writeXml( writer , "RequestCD" , RequestCD );
		writeXml( writer , "KozaKana" , KozaKana );
		writeXml( writer , "KamokuCd" , KamokuCd );
		writeXml( writer , "HojoCd" , HojoCd );
		writeXml( writer , "TesuryoKamokuCd" , TesuryoKamokuCd );
		writeXml( writer , "KurikoshiKamokuCd" , KurikoshiKamokuCd );
		writeXml( writer , "KurikoshiHojoCd" , KurikoshiHojoCd );
		writeXml( writer , "KurikoshiBumonCd" , KurikoshiBumonCd );
		return true;
	}

    /**
     * イベントメソッド
     * XMLから要素が読み出された（title要素を除く）際に呼び出される。
     * すべての親クラスにて読み出しがなされなかった場合に呼び出される
     * @param holder	要素情報
     */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		// The base class gets first claim on each element; only names it rejects reach the chain
		// below.
		if ( super.onReadXmlContents( holder ) ) return true;
		// Each name sets its field by a direct cast, so holder.obj must already be a String, or a
		// Byte for KozaType; anything else raises ClassCastException.
		if ( holder.name.equals( "BankCd" ) ) BankCd = (String)holder.obj;
		else if ( holder.name.equals( "KozaType" ) ) KozaType = (Byte)holder.obj;
		else if ( holder.name.equals( "KozaBango" ) ) KozaBango = (String)holder.obj;
		else if ( holder.name.equals( "KozaName" ) ) KozaName = (String)holder.obj;
		else if ( holder.name.equals( "RequestCD" ) ) RequestCD = (String)holder.obj;
		else if ( holder.name.equals( "KozaKana" ) ) KozaKana = (String)holder.obj;
		else if ( holder.name.equals( "KamokuCd" ) ) KamokuCd = (String)holder.obj;
		else if ( holder.name.equals( "HojoCd" ) ) HojoCd = (String)holder.obj;
		else if ( holder.name.equals( "TesuryoKamokuCd" ) ) TesuryoKamokuCd = (String)holder.obj;
		else if ( holder.name.equals( "KurikoshiKamokuCd" ) ) KurikoshiKamokuCd = (String)holder.obj;
		else if ( holder.name.equals( "KurikoshiHojoCd" ) ) KurikoshiHojoCd = (String)holder.obj;
		else if ( holder.name.equals( "KurikoshiBumonCd" ) ) KurikoshiBumonCd = (String)holder.obj;
		else return false;
		// Unknown names returned false above, so true means this class took the element.
		return true;
	}

}
