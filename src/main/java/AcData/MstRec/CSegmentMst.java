/*
 * Master record for a segment: type, division, validity dates and unused flag, plus contract data
 * (customer code, agreement date, completion flag, contract amount and budget). setup resolves the
 * trimmed customer code and the completion flag against shared reference tables. An unknown
 * completion flag is reset to 0. createRefRec copies the fields into a CSegmentRec. compareTo adds
 * an ordering by type, then division. XML output and input use matching element names.
 */
package AcData.MstRec;

import AcData.CAcDataConstant;
import AcData.CBzTorihikisakiRec;
import AcData.CRefTables;
import AcData.CSegmentRec;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * セグメントマスタレコードクラス。
 *
 */
public class CSegmentMst extends CMstRec {
	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 1L;

	public byte       	SegmentType;				// セグメント種別(CAcDataConstantのSEGMENT_TYPE_？を参照)
	public byte      	SegmentKbn;					// セグメント区分(CAcDataConstantのSEGMENT_KBN_？を参照)
	public CDateRec   	Sttdt;				 		// 開始日付
	public CDateRec   	Enddt;						// 終了日付
	public boolean    	NotUseFlg;					// 不使用フラグ
	/**
	 * Not written to XML, but setAll copies it between instances.
	 */
	public transient boolean  IsSelect;				// 選択

	public String 		TorihikiCd;					// 取引先コード
	public CDateRec 	Agreedt;					// 契約日
	public byte			CompFlg;					// 完成
	public long			UkeoiGaku;					// 請負額
	public long			YosanGaku;					// 予算

	//-----Ref
	transient public CBzTorihikisakiRec TorihikisakiRec;	// 取引先レコード
	transient public CRefRec CompFlgRec;	// 完成フラグレコード
	
	// 完成フラグ
	private static final CAcDataConstant.CTypeClass[] COMPFLGS = {
		new CAcDataConstant.CTypeClass((byte) 0, "\u672a\u5b8c\u6210"),
		new CAcDataConstant.CTypeClass((byte) 1, "\u5b8c\u6210"),
	};

	public CSegmentMst(){
	}
	//
	//初期化
	//
	public void setup(CAcNendo nendo){
		super.setup(nendo);
		String TrimTorihikiCd = CSjis.AcTrim(TorihikiCd);
		// The key is the trimmed customer code. A miss leaves TorihikisakiRec null.
		CRefRec rec = CRefTables.getBZTorihikisaki().get(TrimTorihikiCd);
		if(rec==null){
			TorihikisakiRec=null;
		}else{
			TorihikisakiRec=(CBzTorihikisakiRec)rec;
		}
		// 参照レコード
		CRefRec eRec = CRefTables.getCompFlgArray().get(String.valueOf(CompFlg));
		if(eRec==null){
			// A flag missing from the table is forced to 0, so later code never sees an unlisted
			// value.
			CompFlg = 0;
			CompFlgRec = null;
		}else{
			CompFlgRec=eRec;
		}
		
	}

	public boolean isBlank(){
		// Type 0 is never blank, whatever the base fields hold. Other types defer to the base
		// check.
		if(SegmentType==0){
			return false;
		}else{
			if(!super.isBlank())
				return false;
			return true;
		}
	}

	public Object clone(){
		CSegmentMst mst=new CSegmentMst();
		mst.setAll(this);

		return mst;
	}

	public void setAll( CSegmentMst d ){
		super.setAll(d);

 		SegmentType      	= d.SegmentType;			// セグメント種別
 		SegmentKbn    		= d.SegmentKbn;				// セグメント区分
		// Date objects are shared by reference with d, not copied.
		Sttdt			    = d.Sttdt;					// 開始日付
		Sttdt			    = d.Sttdt;					// 開始日付
		Enddt			    = d.Enddt;					// 終了日付
		NotUseFlg		    = d.NotUseFlg;				// 不使用フラグ
		IsSelect		    = d.IsSelect;

		TorihikiCd			= d.TorihikiCd;				// 取引先コード
		Agreedt			    = d.Agreedt;				// 契約日
		CompFlg				= d.CompFlg;				// 完成
		UkeoiGaku			= d.UkeoiGaku;				// 請負額
		YosanGaku			= d.YosanGaku;				// 予算額
	}

	// 完成フラグ名
	public static String getCompFlgString(byte compFlg) {
		// Linear search over COMPFLGS. Unlisted values, such as 2, give an empty string.
		for(int i=0; i<COMPFLGS.length; i++) {
			if(COMPFLGS[i].Type == compFlg) {
				return COMPFLGS[i].TypeName;
			}
		}
		return "";
	}
	/**
	 * 参照レコードを取得する
	 */
	public CRefRec createRefRec(){
		CSegmentRec rec = new CSegmentRec();

		super.setRefRec(rec);

		rec.SegmentType 		= SegmentType;				// セグメント種別
		rec.SegmentKbn    		= SegmentKbn;				// セグメント区分
		rec.Sttdt				= Sttdt;					// 開始日付
		rec.Enddt				= Enddt;					// 終了日付
		rec.NotUseFlg			= NotUseFlg;				// 不使用フラグ
		rec.TorihikiCd			= TorihikiCd;				// 取引先コード
		rec.Agreedt				= Agreedt;					// 契約日
		rec.CompFlg				= CompFlg;					// 完成
		rec.UkeoiGaku			= UkeoiGaku;				// 請負額
		rec.YosanGaku			= YosanGaku;				// 予算額
		
		return rec;
	}

	/**
	 * キーの種類がローマ数字かどうか
	 */
	public boolean numberKeyIsRomanNumber() {
		// Always true for this record type.
		return true;	//ローマ数字
	}

	public int compareTo( int type, CCmMstRec rec, byte sortType ) {
		CSegmentMst o=(CSegmentMst)rec;
		switch( type ){
			// Sort key 127 orders by SegmentType, then SegmentKbn, then the base ordering for key
			// 0. For example, types 1 and 2 give 1 - 2 = -1, so type 1 sorts first.
			case 127: {
				//セグメント種別
				int sub = SegmentType - o.SegmentType;
				if(sub==0){
					sub = SegmentKbn - o.SegmentKbn;
					if( sub==0) {
						return super.compareTo( 0, rec, sortType );
					}
					return sub;
				}
				return sub;
			}
			default: {
				return super.compareTo( type, rec, sortType );
			}
		}
	}

	// XMLへの出力
	public boolean writeXmlContents(Writer writer)  throws CAcException {
		if(!super.writeXmlContents(writer))
			return false;
	    writeXml(writer,"SegmentType",SegmentType);   		// セグメント種別
	    writeXml(writer,"SegmentKbn",SegmentKbn);   			// セグメント区分
	    writeXml(writer,"Sttdt",Sttdt);   			 		// 開始日付
	    writeXml(writer,"Enddt",Enddt);   			 		// 終了日付
	    writeXml(writer,"NotUseFlg",NotUseFlg);  	 		// 不使用フラグ

		writeXml(writer,"TorihikiCd",TorihikiCd);			// 取引先コード
		writeXml(writer,"Agreedt",Agreedt);					// 契約日
		writeXml(writer,"CompFlg",CompFlg);					// 完成
		writeXml(writer,"UkeoiGaku",UkeoiGaku);				// 請負額
		writeXml(writer,"YosanGaku",YosanGaku);				// 予算額
		return true;
	}

	// XMLからの入力
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
		if(super.onReadXmlContents(holder))
			return true;
    	///////// セグメント種別
    	if(holder.name.equals("SegmentType")){
    		SegmentType=((Byte)holder.obj).byteValue();
    	}
    	///////// セグメント区分
    	else if(holder.name.equals("SegmentKbn")){
    		SegmentKbn=((Byte)holder.obj).byteValue();
    	}
    	///////// 開始日付
    	else if(holder.name.equals("Sttdt")){
			Sttdt=(CDateRec)holder.obj;
    	}
    	///////// 終了日付
    	else if(holder.name.equals("Enddt")){
			Enddt=(CDateRec)holder.obj;
    	}
    	///////// 不使用フラグ
    	else if(holder.name.equals("NotUseFlg")){
    		// The literal text "null" is read as true; any other value must be a Boolean.
    		if(holder.obj.equals("null")){
    			NotUseFlg=true;
    		} else {
    			NotUseFlg=((Boolean)holder.obj).booleanValue();
    		}
    	}
    	///////// 取引先コード
    	else if(holder.name.equals("TorihikiCd")){
    		// String.valueOf turns a null object into the text "null".
    		TorihikiCd=String.valueOf(holder.obj);
    	}
    	///////// 契約日
    	else if(holder.name.equals("Agreedt")){
			Agreedt=(CDateRec)holder.obj;
    	}
    	///////// 完成
    	else if(holder.name.equals("CompFlg")){
			CompFlg=(Byte)holder.obj;
    	}
    	///////// 請負額
    	else if(holder.name.equals("UkeoiGaku")){
    		UkeoiGaku=(Long)holder.obj;
    	}
    	///////// 予算額
    	else if(holder.name.equals("YosanGaku")){
    		YosanGaku=(Long)holder.obj;
    	}
    	else{
    		return false;
    	}

	    return true;
	}

}
