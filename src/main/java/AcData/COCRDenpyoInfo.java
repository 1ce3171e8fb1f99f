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
     * @param writer (Write型)			XMLのファイルを書き込むWrite
     * @return	boolean					true:正常終了;false:異常終了
     * @exception CAcException
     * (非 Javadoc)
     * @see CmData.CXmlIO#writeXmlContents(java.io.Writer)
     */
    public boolean writeXmlContents(Writer writer) throws CAcException{
        if ( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer , "StoreNo" , StoreNo );
		writeXml( writer , "ImageNo" , ImageNo );
		writeXml( writer , "AnalyzeNo" , AnalyzeNo );
		// DenpyoCd is a primitive long, so it is converted to text before writing.
		writeXml( writer , "DenpyoCd" , String.valueOf(DenpyoCd) );
		return true;
    }

    /**
     * イベントメソッド
     * XMLから要素が読み出された（title要素を除く）際に呼び出される。
     * すべての親クラスにて読み出しがなされなかった場合に呼び出される
     * @param holder (CXmlHolder型)			要素情報
     * @return	boolean					true:読み込み実施;false:読み込まない
     * (非 Javadoc)
     * @see CmData.CXmlIO#onReadXmlContents(CmData.CXmlIO.CXmlHolder)
     */
    public boolean onReadXmlContents(CXmlHolder holder){
        if ( super.onReadXmlContents( holder ) ) return true;
		// Assumes obj is not null. A DenpyoCd that is not numeric throws NumberFormatException.
		if ( holder.name.equals( "StoreNo" ) ) StoreNo = holder.obj.toString();
		else if ( holder.name.equals( "ImageNo" ) ) ImageNo = holder.obj.toString();
		else if ( holder.name.equals( "AnalyzeNo" ) ) AnalyzeNo = holder.obj.toString();
		else if ( holder.name.equals("DenpyoCd" ) ) DenpyoCd = Long.parseLong(holder.obj.toString());
		else return false;
		return true;
    }
}
