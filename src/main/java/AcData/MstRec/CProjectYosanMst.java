/*
 * Holds one project budget master record: period, budget pattern, segment code, account code and
 * twelve monthly amounts, plus an account reference that is resolved at setup and not serialized.
 * setup resolves the account through getValidKamoku. That method accepts the account if it is in
 * range at the start of the period, or if any month has a nonzero amount; otherwise the code is
 * cleared to an empty string. isBlank and getTunenYosanKingaku both depend on that resolution, and
 * the yearly total needs Kamoku to be set. XML output writes the scalar fields and then
 * YosanKingaku1 to YosanKingaku12, and input fills the same fields back by element name.
 */
package AcData.MstRec;

import AcData.CAcNendoInfo;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * プロジェクト予算マスタレコードクラス。
 */
public class CProjectYosanMst extends CMstRec {

	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 1L;

	public int      Period;          //[R]期

	public int      PatternCD;       //[R]予算パターンコード

	public String   SegmentCD;       //[R]セグメントコード[R]

	public String   Kamokucd;        //[R]勘定科目コード

	/**
	 * Index 0 is January and index 11 is December. onReadXmlContents writes indexes 0 to 11
	 * directly, so the array must keep at least twelve slots.
	 */
	public long[]   YosanKingaku = new long[12];
									 //予算金額(1月,2月,...,12月)

	//--------- 参照
	transient public CKamokuRec    Kamoku;            //科目マスタ

    public CProjectYosanMst(){
    }

    //Setup
    public void setup(CAcNendo nendo){
    	super.setup(nendo);
    	// 勘定科目
    	Kamoku=getValidKamoku(Kamokucd);
    	// An account that was not found or was rejected leaves the code empty, so isBlank sees no
    	// account entered.
    	if( Kamoku==null){
    		Kamokucd="";
    	}
    }
    //有効な科目とりだし
    private CKamokuRec getValidKamoku(String kamokucd){
    	// A null code gives no account. Otherwise the code is looked up in the shared account
    	// table.
    	if( kamokucd==null )
    		return null;
    	CKamokuRec kamoku=(CKamokuRec)CRefTables.getKamoku().get(Kamokucd);
    	if( kamoku==null )
    		return null;
    	//科目範囲チェックは、期ベースで実施
    	CAcNendoInfo nendoInfo=CAcNendoInfo.getAcNendoInfo();
    	CAcNendo acNendo=nendoInfo.getAcNendo(Period);
    	// Range is judged at the start date of the fiscal period named by Period.
    	if( kamoku.inRange(acNendo.getKishu())){
    		return kamoku;
    	}
    	//期ベースで範囲外。しかし金額が入力されている場合は採用する。
    	if(!isYosanBlank())
    		return kamoku;
    	//範囲外で金額も未入力なのでブランク扱い
    	return null;
    }

    /**
     *実体チェック。
     */
    public boolean isBlank(){
    	if( ! super.isBlank() )
    		return false;
    	//削除状態以外で勘定科目コードが入力されている場合は実体あり
    	if(Status!=3 &&
           !( Kamokucd==null || CSjis.AcTrim(Kamokucd).equals("") ) ){
        	   return false;
        }
        return isYosanBlank();
    }
    private boolean isYosanBlank(){
    	//金額がある場合もfalse
        if( YosanKingaku!=null){
        	// Any nonzero month makes the record non-blank. A null array counts as blank.
        	for(int i=0;i<YosanKingaku.length;i++){
        		if(YosanKingaku[i]!=0)
        			return false;
        	}
        }
        return true;
    }

    /**
     *コピー
     */
    public Object clone(){
    	CProjectYosanMst mst=new CProjectYosanMst();
    	mst.setAll(this);
    	return mst;
    }

	//クローン
	public void setAll( CProjectYosanMst d ){
		super.setAll(d);

		Period   		=d.Period;
		SegmentCD=d.SegmentCD;
		Kamokucd 		=d.Kamokucd;		

		//予算金額をコピー
		YosanKingaku = new long[d.YosanKingaku.length];
		for(int i=0;i<YosanKingaku.length;i++){
			YosanKingaku[i] = d.YosanKingaku[i];
		}
		PatternCD = d.PatternCD;
	}

	// 参照レコードを取得する
	public CRefRec createRefRec(){
		return null;
	}

	/**
	 * 通年予算金額を得る。
	 */
	public long getTunenYosanKingaku(){
		// Kamoku must be non-null, meaning setup found an account; otherwise the call throws
		// NullPointerException.
		long kingaku = 0;
		//PL科目の場合は全合計
		if( Kamoku.isPLKamokuType() ){
			for(int i=0;i<YosanKingaku.length;i++){
				kingaku += YosanKingaku[i];
			}
		}else{
			//BS科目の場合期末月の値
			CAcNendoInfo nendoInfo=CAcNendoInfo.getAcNendoInfo();
			CAcNendo acNendo=nendoInfo.getAcNendo(Period);
			// The month count of the period selects the last month. For example, a 12-month period
			// reads index 11 and a 6-month period reads index 5.
			kingaku = YosanKingaku[acNendo.getMonthCount()-1];
		}
		return kingaku;
	}
	
	// XMLへの出力
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer))
			return false;
		// 期
        writeXml(writer,"Period",Period);
		// 予算パターンコード
        writeXml(writer,"PatternCD",PatternCD);
		// セグメントコード
        writeXml(writer,"SegmentCD",SegmentCD);
		// 勘定科目コード
        writeXml(writer,"Kamokucd", Kamokucd);
    	if(YosanKingaku!=null){
	      	for( int idx= 0; idx<YosanKingaku.length; idx++){
				// Element names are numbered from 1, so index 0 is written as YosanKingaku1 and
				// index 11 as YosanKingaku12.
				writeXml(writer,"YosanKingaku"+(idx+1),YosanKingaku[idx]);
	      	}
    	}
		return true;
	}
//	 XMLからの入力
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    	// Common elements are handled by the base class first; true means it already consumed the
    	// element.
    	if(super.onReadXmlContents(holder))
    		return true;
    	///////// 期
    	if( holder.name.equals("Period")){
    		// These casts expect the reader to deliver Integer and Long values; any other type
    		// throws ClassCastException.
    		Period = (Integer)holder.obj;
    	}else if( holder.name.equals("PatternCD")){
    		PatternCD=(Integer)holder.obj;
    	}else if(holder.name.equals("SegmentCD")){
    		SegmentCD=String.valueOf(holder.obj);
    	}else if( holder.name.equals("Kamokucd")){
    		Kamokucd=String.valueOf(holder.obj);

    	}else if( holder.name.equals("YosanKingaku1")){
    		YosanKingaku[0]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku2")){
    		YosanKingaku[1]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku3")){
    		YosanKingaku[2]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku4")){
    		YosanKingaku[3]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku5")){
    		YosanKingaku[4]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku6")){
    		YosanKingaku[5]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku7")){
    		YosanKingaku[6]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku8")){
    		YosanKingaku[7]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku9")){
    		YosanKingaku[8]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku10")){
    		YosanKingaku[9]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku11")){
    		YosanKingaku[10]=(Long)holder.obj;
    	}else if( holder.name.equals("YosanKingaku12")){
    		YosanKingaku[11]=(Long)holder.obj;
		}else{
			// Returning false reports that the element name is not one this record handles.
			return false;
		}
		return true;
	}
}
