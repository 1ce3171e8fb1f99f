/*
 * Links two segment codes with a memo. setup looks up SegmentCd2 in the segment table for type 2.
 * When it is found, setup keeps the reference, replaces the code with the record's ID and takes
 * its display name. createRefRec fills the base fields and then copies the three fields into a new
 * reference record. XML output and input use the same three element names.
 */
package AcData.MstRec;

import AcData.CRefTables;
import AcData.CSegmentKoseiRec;
import AcData.CSegmentRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * セグメント構成マスタレコードクラス。
 *
 */
public class CSegmentKoseiMst extends CMstRec{

	/**
	 * シリアル・バージョンUID
	 */
	private static final long serialVersionUID = 1L;

	public String SegmentCd1;		// セグメントコード1
	public String SegmentCd2;		// セグメントコード2
	public String Memo;				// メモ
	//-----Ref
	public transient CSegmentRec SegmentRec;       //セグメント

	public CSegmentKoseiMst(){
	}
	//クローン
	public Object clone(){
		CSegmentKoseiMst mst=new CSegmentKoseiMst();
		mst.setAll(this);
		return mst;
	}
	//初期化
	public void setup(CAcNendo nendo){
		super.setup(nendo);
		// セグメントレコード
		CRefRec rec=CRefTables.getSegment((byte) 2).get(SegmentCd2);
		if(rec!=null){
			SegmentRec=(CSegmentRec)rec;
			SegmentCd2=rec.ID;			// ②セグメントコード
			HyojiMeisho = rec.HyojiMeisho;
		}
	}

	//コピー
	public void setAll( CSegmentKoseiMst d ){
		super.setAll(d);

		SegmentCd1   	=d.SegmentCd1;      // セグメントコード①
		SegmentCd2   	=d.SegmentCd2;      // セグメントコード②
		Memo	   	    =d.Memo;		    // メモ
	}

	// 参照レコードを取得する
	public CRefRec createRefRec(){
		CSegmentKoseiRec rec = new CSegmentKoseiRec();

		super.setRefRec(rec);

		rec.SegmentCd1 = SegmentCd1;
		rec.SegmentCd2 = SegmentCd2;
		rec.Memo = Memo;

		return rec;
	}


	// 実体チェック。
	public boolean isBlank(){
		if(!super.isBlank())
			return false;
		// SegmentCd1 is not checked, so a record with only SegmentCd1 filled counts as blank when
		// the base fields are blank.
		if(!(SegmentCd2==null || CSjis.AcTrim(SegmentCd2).equals("")))
			return false;
		if(!(Memo==null || CSjis.AcTrim(Memo).equals("")))
			return false;

		return true;
	}

	// XMLへの出力
	public boolean writeXmlContents(Writer writer) throws CAcException{
		if(!super.writeXmlContents(writer))
			return false;

        writeXml(writer,"SegmentCd1",SegmentCd1);
        writeXml(writer,"SegmentCd2",SegmentCd2);
        writeXml(writer,"Memo",Memo);
		return true;
	}

	// XMLからの入力
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
    	if( super.onReadXmlContents(holder) )
    		return true;
    	///////// セグメントコード①
    	if(holder.name.equals("SegmentCd1")){
    		// These values are cast to String; a value of any other type throws
    		// ClassCastException.
    		SegmentCd1=(String)holder.obj;
    	}else if(holder.name.equals("SegmentCd2")){
    		SegmentCd2=(String)holder.obj;
    	}else if(holder.name.equals("Memo")){
    		Memo=(String)holder.obj;
    	}
    	else{
    		return false;
    	}

	    return true;
	}
}
