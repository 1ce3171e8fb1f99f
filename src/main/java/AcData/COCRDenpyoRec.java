package AcData;

import AcData.MstRec.COCRImageMst;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * <pre>
 * OCRのデータに対応するクラス
 * 
 * </pre>
 */
public class COCRDenpyoRec extends CDenpyoRec{
	private static final long serialVersionUID = 1L;

	//画像情報ヘッダ	
	/** 店舗番号*/
	public String		StoreNo;
	/** 画像番号*/
	public String		ImageNo;
	/** 解析番号*/
	public String		AnalyzeNo;

	/** 読取帳票分たち情報*/
	public COCRImageMst.CAnalyzeRec.COCRYomitoriRec		YomitoriRec;
	/** 帳票分たち：画像読取時か確定時か*/
	public transient boolean	FromKakutei = false;

	/**
	* コンストラクタ
	*/
	public COCRDenpyoRec( ){
		// Every constructor sets ChoboSubCD to CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR.
		setChoboSubCD( CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR );
	}

	/**
	* コンストラクタ
	*/
	public COCRDenpyoRec(CDateRec pDateRec){
		super(pDateRec);
		setChoboSubCD( CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR );
	}

	/**
	* コンストラクタ
	*/
	public COCRDenpyoRec(CDenpyoRec pRec){
		// Set before super.setAll, so whether CHOBOCD_SUB_DENCONVERT_OCR survives depends on what the base setAll copies.
		setChoboSubCD( CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR );
		super.setAll(pRec);
	}

	/**
	* 複製
	* @return	Object			オブジェクト型で複製したレコード
	*/
	public Object clone(){
		COCRDenpyoRec pRec = new COCRDenpyoRec();
		((CDenpyoRec)pRec).setAll(this);
		// This also runs super.setAll, so the base fields are copied twice.
		pRec.setAll( this );
		return pRec;
	}

	/**
	* レコードの複写を行う
	* @param (COCRDenpyoRec型)			引数のクラス
	* @return	void			戻り値なし
	*/
	public void setAll(COCRDenpyoRec pRec){
		StoreNo = pRec.StoreNo;
		ImageNo = pRec.ImageNo;
		AnalyzeNo = pRec.AnalyzeNo;
		
		// The reference is shared with the source, not copied.
		YomitoriRec = pRec.YomitoriRec;
		FromKakutei = pRec.FromKakutei;
		
		// Base fields are copied after the OCR fields.
		super.setAll(pRec);
	}

	/**
	 * 連携先マスタタイプ
	 */
	public int getLinkMstType() { return 1108; }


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
		writeXml( writer , "YomitoriRec" , YomitoriRec );
		writeXml( writer , "FromKakutei" , FromKakutei );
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
		if ( holder.name.equals( "StoreNo" ) ) StoreNo = holder.obj.toString();
		else if ( holder.name.equals( "ImageNo" ) ) ImageNo = holder.obj.toString();
		else if ( holder.name.equals( "AnalyzeNo" ) ) AnalyzeNo = holder.obj.toString();
		else if ( holder.name.equals( "YomitoriRec" ) ) YomitoriRec = (COCRImageMst.CAnalyzeRec.COCRYomitoriRec)holder.obj;
		else if ( holder.name.equals( "FromKakutei" ) ) FromKakutei = Boolean.parseBoolean(holder.obj.toString());
		else return false;
		return true;
    }
}
