/*
 * Budget row for one account: period, department, account code, twelve monthly amounts, ten
 * monthly confirmation flags (Getsudo) and a pattern code. setup resolves the account record into
 * Kamoku and blanks Kamokucd when no usable account is found. getTunenYosanKingaku and
 * getKakuteiYosanKingaku dereference Kamoku to decide between balance-sheet and profit-and-loss
 * handling, so setup must have run and found an account before either is called. clone/setAll copy
 * the stored fields with fresh arrays, and the XML methods round-trip every stored field by tag
 * name.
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
 * 科目の予算データレコード クラスです。<BR>
 */
public class CYosanMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	/** 期(会計年度) */
	public int Period;
	/** 部門コード */
	public String Bumoncd;
	/** 科目コード */
	public String Kamokucd;
	/** 各月予算金額 */
	public long[] YosanKingaku = new long[ 12 ];
	/** 各月の確定状況 */
	public int[] Getsudo = new int[ 10 ];
	/** 指定した予算パターンコード */
	public int PatternCD;

	/**
	 * Set only by setup. It is not copied by setAll or written by Java serialization, so a copy
	 * needs its own setup.
	 */
	public transient CKamokuRec Kamoku;

	//******************************************************************
	// override
	//******************************************************************

	/**
	 * ＤＢからのレコード読込み後の動的変数セットアップ
	 * @param	nendo	会計年度
	 */
	public void setup( CAcNendo nendo ){
		super.setup( nendo );
		// Clearing the code means a record with no valid account and all-zero amounts is treated
		// as blank by isBlank.
		Kamoku = getValidKamoku(Kamokucd);
		if( Kamoku == null ) Kamokucd = "";
	}

	//---
	// 科目が有効期間内か予算が入力済みなら科目を返す。それ以外はnull
	private CKamokuRec getValidKamoku( String kamokucd ){
		// The lookup below uses the field Kamokucd. setup passes that same field as the argument,
		// so the null check applies to it.
		if( kamokucd == null ) return null;
		CKamokuRec kamoku = (CKamokuRec)CRefTables.getKamoku().get(Kamokucd);
		if( kamoku == null ) return null;
		// An account in range for the getKishu() value of the period's fiscal year is kept. An
		// account outside that range is still kept when any month has a non-zero budget, so
		// entered amounts keep their account.
		if( kamoku.inRange(CAcNendoInfo.getAcNendoInfo().getAcNendo(Period).getKishu()) ) return kamoku;
		if( !isYosanBlank() ) return kamoku;
		return null;
	}

	/** 値がセットされていなければtrue */
	public boolean isBlank(){
		if( !super.isBlank() ) return false;
		// Status 3 skips the code check, leaving only the amounts to decide. Otherwise a non-empty
		// trimmed code alone makes the record non-blank.
		if( Status != 3 ){
			if ( Kamokucd != null && !CSjis.AcTrim(Kamokucd).equals("")) return false;
		}
		return isYosanBlank();
	}

	private boolean isYosanBlank(){
		if( YosanKingaku == null ) return true;
		for( int i=0; i<YosanKingaku.length; i++ ){
			if( YosanKingaku[i] != 0 ) return false;
		}
		return true;
	}

	/**
	 * このレコードのコピーを生成します。
	 * @return	コピーされたレコード
	 */
	public Object clone() {
		CYosanMst rec = new CYosanMst();
		rec.setAll( this );
		return rec;
	}

	public void setAll( CYosanMst from ){
		super.setAll( from );
		Period = from.Period;
		Bumoncd = from.Bumoncd;
		Kamokucd = from.Kamokucd;
		// Both arrays are rebuilt at the source's lengths so the copy shares no storage. The
		// source arrays must be non-null.
		YosanKingaku = new long[from.YosanKingaku.length];
		for( int i=0; i<YosanKingaku.length; i++ ) YosanKingaku[i] = from.YosanKingaku[i];
		Getsudo = new int[from.Getsudo.length];
		for( int i=0; i<Getsudo.length; i++ ) Getsudo[i] = from.Getsudo[i];
		PatternCD = from.PatternCD;
	}

	//-----------------------------------------
	// UPDATE等に備えたデータ処理メソッド群
	//-----------------------------------------

	/** リファレンスレコードを生成する*/
    public CRefRec createRefRec(){
    	return null;
    }

    //-----------------------------------------
  	// 取得メソッド
  	//-----------------------------------------

    /** 通年の予算
     * 損益科目は全月の合計， BS科目は年度最終月の予算を返す
     * @return 通年の予算金額
     */
    public long getTunenYosanKingaku() {
    	long total = 0;
    	// For a balance-sheet account (not PL type), the year's figure is the last month's balance
    	// at index getMonthCount()-1. For example, a 12-month year reads index 11, while a 6-month
    	// year reads index 5. For a PL account, all twelve months are summed.
    	if( !Kamoku.isPLKamokuType() ) {	// BS科目
    		CAcNendo acnendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(Period);
    		return YosanKingaku[ acnendo.getMonthCount() - 1 ];
    	} else {											// 損益科目
    		for( int i=0; i<YosanKingaku.length; i++ ) total += YosanKingaku[i];
    	}
    	return total;
    }

    /**
     * Balance-sheet accounts return the amount of the latest month whose Getsudo flag is positive.
     * For example, if only Getsudo[3] is 1, the result is YosanKingaku[3]; with no flags set it is
     * YosanKingaku[10]. PL accounts instead sum indices 0 through 10.
     */
    public long getKakuteiYosanKingaku() {
    	if( !Kamoku.isPLKamokuType() ) {	// BS科目
    		// 最後にGetsudoが立っているものを返す。なければ11番目を返す。
    		int lastGetsudo = 10;
    		for( int i = 9; i >= 0; i-- ) {
    			if( Getsudo[ i ] > 0 ) {
    				lastGetsudo = i;
    				break;
    			}
    		}
    		return YosanKingaku[ lastGetsudo ];
    	} else {								// 損益科目
    		long total = 0;
    		// Index 11 is excluded. For example, twelve months of 100 give 1100 here against 1200
    		// from getTunenYosanKingaku.
    		for( int i=0; i<11; i++ )	// 先頭11か月分の合計
    			total += YosanKingaku[i];
    		return total;
    	}
	}

	//*******************************
	// XML の読み書き
	//*******************************
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer, "Period", Period );
		writeXml( writer, "Bumoncd", Bumoncd );
		writeXml( writer, "Kamokucd", Kamokucd );
		// Months are written as YosanKingaku1..12 and flags as Getsudo1..10, both 1-based. A null
		// array writes no tags.
		if( YosanKingaku != null ) for( int i=0; i<YosanKingaku.length; i++ )
			writeXml( writer, "YosanKingaku"+(i+1), YosanKingaku[i] );
		if( Getsudo != null ) for( int i=0; i<Getsudo.length; i++ )
			writeXml( writer, "Getsudo"+(i+1), Getsudo[i] );
        writeXml( writer, "PatternCD", PatternCD );
		return true;
	}
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents( holder ) ) return true;
		if( holder.name.equals("Period" ) ){
			// Casts require Integer/Long objects in the holder. The codes are converted with
			// String.valueOf.
			Period = (Integer)holder.obj;
		}else if( holder.name.equals("Bumoncd" ) ){
			Bumoncd = String.valueOf(holder.obj);
		}else if( holder.name.equals("Kamokucd" ) ){
			Kamokucd = String.valueOf(holder.obj);
		}else if( holder.name.equals("YosanKingaku1" ) ){
			YosanKingaku[0] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku2" ) ){
			YosanKingaku[1] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku3" ) ){
			YosanKingaku[2] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku4" ) ){
			YosanKingaku[3] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku5" ) ){
			YosanKingaku[4] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku6" ) ){
			YosanKingaku[5] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku7" ) ){
			YosanKingaku[6] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku8" ) ){
			YosanKingaku[7] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku9" ) ){
			YosanKingaku[8] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku10" ) ){
			YosanKingaku[9] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku11" ) ){
			YosanKingaku[10] = (Long)holder.obj;
		}else if( holder.name.equals("YosanKingaku12" ) ){
			YosanKingaku[11] = (Long)holder.obj;
		}else if( holder.name.equals("Getsudo1" ) ){
			// Each GetsudoN tag fills index N-1 of the ten-element flag array.
			Getsudo[0] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo2" ) ){
			Getsudo[1] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo3" ) ){
			Getsudo[2] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo4" ) ){
			Getsudo[3] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo5" ) ){
			Getsudo[4] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo6" ) ){
			Getsudo[5] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo7" ) ){
			Getsudo[6] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo8" ) ){
			Getsudo[7] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo9" ) ){
			Getsudo[8] = (Integer)holder.obj;
		}else if( holder.name.equals("Getsudo10" ) ){
			Getsudo[9] = (Integer)holder.obj;
		}else if( holder.name.equals("PatternCD" ) ){
        	// PatternCD is read as an Integer, matching how it is written.
        	PatternCD = (Integer)holder.obj;
        }else{
			return false;
		}
		return true;
	}

}
