/*
 * Selects journals by aggregation department. Each IDs entry is a String array: element 0 is the
 * key used by getSqlString, and elements from 1 on are department codes. addSumBumonCds also
 * records a parent/child kind per array in OyakoKbnVec at the same index. The input-department
 * list and its SQL are derived from those codes on first use and cached in transient fields, so
 * later changes to IDs do not reach them. The XML methods save and restore the arrays, the pattern
 * ID and the other-department flag.
 */
package AcData.SelElement;

import AcData.CBumonRec;

import CmData.CAcException;
import CmData.CSelEnum;
import CmData.CSjis;
import CmData.CSqlBuilder;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * <p>Title: 集計部門抽出選択クラス</p>
 *
 * <p>Description:
 * 仕訳選択用クラス<br>
 * 検索選択条件設定の抽出条件
 *</p>
 */
public class CSelSumBumon extends CSelEnum
{
	/** パターンＩＤ */
	public String PatternID;

	/** 部門コード 編集用*/
	private transient Vector InpBumonVec = null;

	/** 部門コードＳＱＬ 編集用*/
	private transient String InpBumonSqlStr = null;

    private static final long serialVersionUID = 1L;

	/**
	 * その他部門を条件に含めるかどうか
	 */
    public boolean withSonota = false;

	/**
	 * 部門コード配列ごとの親子区分
	 */
	public Vector OyakoKbnVec = null;

	/** 保持する部門コードの配列は親部門 */
	public static final byte OYAKOKBN_OYA = 1;

	/** 保持する部門コードの配列は子部門 */
	public static final byte OYAKOKBN_CHILD = 2;

	/**
	 * コンストラクタ
	 */
	public CSelSumBumon()
	{
		super(16);
	}
	public CSelSumBumon(CSelBumon bumon)
	{
		// Wraps all codes of the given department condition into one array whose element 0 is left
		// null.
		this();
		change(bumon);
	}

	public void addSumBumonCds(byte oyakoKbn,String[] ids){
		// Created on first use. Each call adds one entry to both vectors, so their indexes stay
		// aligned.
		if(OyakoKbnVec == null){ OyakoKbnVec = new Vector(); }
		IDs.add(ids);
		OyakoKbnVec.add(new Byte(oyakoKbn));
	}

	/** 伝票CD */
	public int getDbType(){ return 0; }

	/**
	 * {@link CSelEnum#getSqlString}のオーバライド<BR>
	 * 一つだったら等号の選択
	 */
	public String getSqlString(int DbKind, String ColPrefix)
	{
		int sz = IDs.size();
		// No arrays gives null, meaning no condition.
		if( sz < 1 ){ return null; }
		StringBuffer buf = new StringBuffer();

		// One array yields "col='K'" and several yield "col in('K1','K2')". Each uses element 0 of
		// its array, passed through CSjis.sqlTreatSinglequote.
		if(sz == 1){
			buf.append(ColPrefix + "=");
			buf.append( "'" + CSjis.sqlTreatSinglequote(((Object[])IDs.get(0))[0].toString()) + "'");
		}else{
			buf.append(ColPrefix + " in(");
			for(int j=0; j<sz; j++){
				if(j != 0){ buf.append(','); }
				buf.append( "'" + CSjis.sqlTreatSinglequote(((Object[])IDs.get(j))[0].toString()) + "'");
			}
			buf.append(')');
		}
		return buf.toString();
	}

	private void change(CSelBumon bumon){
		int sz = bumon.size();
		//先頭要素は空けて部門コードは１番目から入れる
		String[] unknown = new String[sz + 1];
		for( int j=0; j<sz; j++ ){
			unknown[ j + 1 ] = (String)bumon.IDs.get(j);
		}
		IDs.add(unknown);
	}
	/**
	 * 入力で使用する部門の数を返す関数
	 */
	public int sizeofInpBumon(){
		// Built once; the cached vector is reused on every later call.
		if( InpBumonVec == null ){ makeInpBumonVec(); }
		return InpBumonVec.size();
	}
	private void makeInpBumonVec(){
		InpBumonVec = new Vector();

		for(int i = 0,sz = IDs.size();i < sz;i++)
		{
			int subSz = ( (String[]) IDs.get(i) ).length;
			// Starts at 1 to skip the key slot and drops duplicates, e.g. {k,A,B} and {k2,B,C}
			// give A, B, C.
			for(int j = 1;j < subSz; j++)
			{
				String elm = ( (String[]) IDs.get(i) )[j];
				if( InpBumonVec.indexOf(elm) < 0 ){ InpBumonVec.add( elm ); }
			}
		}
	}
	public String[] getInpBumonIDs(){
		if( InpBumonVec == null ){ makeInpBumonVec(); }
		int sz = InpBumonVec.size();
		// Returns null rather than an empty array when there are no codes.
		if( sz == 0 ){ return null; }
		return (String[]) InpBumonVec.toArray(new String[sz]);
	}
	/**
	 * 入力部門の条件ＳＱＬを生成する
	 * @return 条件ＳＱＬ
	 */
	public String getInpSqlString(int dbID, String dbKey,
				String[] keyName){
		int nSize = 0;
		// Also fills InpBumonVec, which the loop below reads.
		nSize = sizeofInpBumon();

		StringBuffer buf = new StringBuffer();
		// With withSonota the phrase is wrapped as "(<in phrase> or (K2BUMONHAIFU<>'0' and
		// K1BUMONCD='S')) ". K1 and K2 are keyName[1] and keyName[2], and S is
		// CBumonRec.getSonotaID().
		if(withSonota){ buf.append(" ("); }

		if( 0 < nSize ){
			CSqlBuilder.InPhraseMaker maker = new CSqlBuilder.InPhraseMaker(
				keyName[1]+dbKey,"'");

			for( int j=0;j < nSize;j++ ){
				maker.add( (String) InpBumonVec.get(j) );
			}
			buf.append( maker.getInPhrase() );
			if(withSonota){
				buf.append(" or (" + keyName[2] + "BUMONHAIFU<>'" + "0"
					+ "' and " + keyName[1] + "BUMONCD='"
					+ CBumonRec.getSonotaID()  + "')" );
				buf.append(") ");
			}
		}else if(withSonota){
			buf.append("(" + keyName[2] + "BUMONHAIFU<>'" + "0"
				+ "' and " + keyName[1] + "BUMONCD='"
				+ CBumonRec.getSonotaID()  + "')" );
			buf.append(") ");
		}
		// With no codes and withSonota false the result is an empty string; the text is also kept
		// in InpBumonSqlStr.
		InpBumonSqlStr = buf.toString();
		return InpBumonSqlStr;
	}

    /** for Debug */
    public String toString(){
        int sz = IDs.size();
        StringBuffer buf = new StringBuffer();
        buf.append(getClass().getName() + " = [");
        for(int i=0;i < sz;i++){
            // Two arrays {a,b} and {c,d} print as "AcData.SelElement.CSelSumBumon = [[a,b][c,d]]".
            if(i > 0){ buf.append("]"); }
            buf.append("[");
            int len = ((String[]) IDs.get(i)).length;
            for(int j=0;j < len;j++){
                if(j != 0){ buf.append(','); }
                buf.append( ((String[])IDs.get(i))[j] );
            }
        }
        buf.append("]]");
        return buf.toString();
    }

    //--------------------------------------------------------------------------
    //　　ＸＭＬ読み取りに対応
    //--------------------------------------------------------------------------
    /**　ＸＭＬ書き込み */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        //基本部分を書き出します
        writeXml(writer,"SelType",SelType );
        // The base class writer is not called; SelType is written directly. Each array is written
        // as its own IDs element, so it is read back as a separate entry.
        writeXml(writer,"PatternID",PatternID );
        int sz = IDs.size();
        for(int i=0;i < sz;i++){
            writeXml(writer,"IDs",(String[])IDs.get(i));
        }
        writeXml(writer,"withSonota",withSonota);
        return true;
    }
    /** ＸＭＬ読み取り */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
        if(super.onReadXmlContents(holder)){
            return true;
        }

        if(holder.name.equals("PatternID")){
            // The text "null" restores a null pattern ID.
            PatternID = holder.obj.equals("null") ? null : (String)holder.obj;
        }else if(holder.name.equals("IDs")){
            // Each element appends one array, rebuilding IDs in the order it was written.
            IDs.add(holder.obj);
        }else if(holder.name.equals("withSonota")){
			withSonota = (Boolean)holder.obj;
        }else{
            return false;
        }
        return true;
    }
    //--------------------------------------------------------------------------
    //　　ＸＭＬ読み取りに対応したため以下はこのクラス独自の関数
    //--------------------------------------------------------------------------
	/**
	 * 部門コードのIN句ＳＱＬを生成します<br>
	 * 例:"(BUMONCD in ('A01','A02') )"
	 * @param ids 部門コード配列(ids[0]は対象外、ids[1]以降が部門コード)
	 * @return 部門コードのIN句ＳＱＬ
	 */
	public static String getBumonInkuSqlString(String[] ids, String dbKey){
		if(ids == null || ids.length <= 0){ return null; }
		// Codes start at index 1, and a new IN list begins whenever i is a multiple of 1000. So
		// ids[1]..ids[999] form the first list and ids[1000]..ids[1999] the next, keeping each
		// list at 1000 entries or fewer.
		int inCount = 999;
		int sz = ids.length;
		StringBuilder stb = new StringBuilder();
		if(sz == 1){
			// An array holding only its key slot yields an IN list whose single literal is one
			// quote character.
			stb.append(dbKey).append(" in ('''')");
		}else{
			stb.append("(").append(dbKey).append(" in (");
			int counter = 0;
			for(int i=1;i<sz;i++){
				// 1000件ごとにIN句を分ける
				if(i%(1+inCount) == 0){
					stb.append(") or ").append(dbKey).append(" in (");
					counter = 0;
				}
				if(counter != 0){ stb.append(","); }
				// A null code is appended as the text null between quotes.
				stb.append("'").append(ids[i] == null ? null : CSjis.sqlTreatSinglequote(ids[i])).append("'");
				counter++;
			}
			stb.append(") )");
		}
		return stb.toString();

	}

}
