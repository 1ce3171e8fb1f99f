package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * <pre>
 * OCRで読み取った情報に対応するクラス
 * 
 * </pre>
 */
public class COCRDenpyoInfo extends CXmlIO implements Serializable{
	private static final long serialVersionUID = 1L;

	//画像情報ヘッダ	
	/** 店舗番号*/
	public String		StoreNo;
	/** 画像番号*/
	public String		ImageNo;
	/** 解析番号*/
	public String		AnalyzeNo;
	
	
	/**
	 * Written as its decimal string and read back with Long.parseLong.
	 */
	public long   DenpyoCd;

    /**
     * XMLの本文を書き込む
     * @param pWriter (Write型)			XMLのファイルを書き込むWrite
     * @return	boolean					true:正常終了;false:異常終了
     * @exception CAcException
     * (非 Javadoc)
     * @see CmData.CXmlIO#writeXmlContents(java.io.Writer)
     */
    public boolean writeXmlContents(Writer pWriter) throws CAcException{
        if ( !super.writeXmlContents( pWriter ) ) return false;
		writeXml( pWriter , "StoreNo" , StoreNo );
		writeXml( pWriter , "ImageNo" , ImageNo );
		writeXml( pWriter , "AnalyzeNo" , AnalyzeNo );
		// DenpyoCd is a primitive long, so it is converted to text before writing.
		writeXml( pWriter , "DenpyoCd" , String.valueOf(DenpyoCd) );
		return true;
    }

    /**
     * イベントメソッド
     * XMLから要素が読み出された（title要素を除く）際に呼び出される。
     * すべての親クラスにて読み出しがなされなかった場合に呼び出される
     * @param pX (CXmlHolder型)			要素情報
     * @return	boolean					true:読み込み実施;false:読み込まない
     * (非 Javadoc)
     * @see CmData.CXmlIO#onReadXmlContents(CmData.CXmlIO.CXmlHolder)
     */
    public boolean onReadXmlContents(CXmlHolder pX){
        if ( super.onReadXmlContents( pX ) ) return true;
		// Assumes obj is not null. A DenpyoCd that is not numeric throws NumberFormatException.
		if ( pX.name.equals( "StoreNo" ) ) StoreNo = pX.obj.toString();
		else if ( pX.name.equals( "ImageNo" ) ) ImageNo = pX.obj.toString();
		else if ( pX.name.equals( "AnalyzeNo" ) ) AnalyzeNo = pX.obj.toString();
		else if ( pX.name.equals("DenpyoCd" ) ) DenpyoCd = Long.parseLong(pX.obj.toString());
		else return false;
		return true;
    }
}
