/*
 * Links an analysis ID (BunsekiId) to an account code (Kamokucd), round-tripping both through XML
 * under their own names. It yields no reference record.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 分析と科目との紐づけマスタレコードクラス
 */
public class CBunsekiKamokuMst extends CMstRec {

	private static final long serialVersionUID = 1L;
	public int BunsekiId ;
	public String Kamokucd ;

	/**
	 * コンストラクタ
	 */
	public CBunsekiKamokuMst(){}

	/**
 	 * 空チェック
 	 *
 	 * @return true: 空レコード false:空でない
 	 */
 	public boolean isBlank(){
 		// Unlike the other masters it ignores the base blank check: BunsekiId 0 with Kamokucd
 		// "1000" is blank, and only a positive ID with a non-whitespace code is not.
 		boolean bReturnVal = true;

 		if(this.BunsekiId>0 && this.Kamokucd!=null && this.Kamokucd.trim().length()>0){
 			bReturnVal = false;
 		}

 		return bReturnVal;
 	}

	/**
	 * 複製作成
	 */
	public Object clone()
	{
		CBunsekiKamokuMst rec = new CBunsekiKamokuMst();

		rec.setAll(this);
		return rec;
	}

	/**
	 * コピー
	 *
	 * @param rec
	 * @return なし
	 */
	public void setAll(CBunsekiKamokuMst rec)
	{
		super.setAll(rec);
		this.BunsekiId  = rec.BunsekiId;
		this.Kamokucd   = rec.Kamokucd;
	}


	/**
	 * 参照レコード
	 */
	public CRefRec createRefRec()
	{

		// Callers get null, as this master has no reference record.
		CRefRec ref = null;

		return ref;
	}


	public void setup(CAcNendo nendo)
	{
		super.setup( nendo );

	}

	/**
	 * XMLテキスト処理
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if( !super.writeXmlContents(writer) ) return false;

		writeXml( writer, "BunsekiId" ,this.BunsekiId  );
		writeXml( writer, "Kamokucd"  ,this.Kamokucd   );

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if( super.onReadXmlContents(holder) ) return true;

		// holder.obj is unboxed as Integer, so a null or non-Integer value throws.
		if( holder.name.equals("BunsekiId") ) this.BunsekiId = (Integer)holder.obj;
		else if( holder.name.equals("Kamokucd") ) this.Kamokucd = (String)holder.obj;
		else return false;

		return true;
	}

}
