/*
 * Holds a cash-flow budget row: period, department code, cash-flow item code, display name and
 * twelve monthly amounts. isBlank and getTunenYosanKingaku both work off the YosanKingaku array.
 * setAll (and clone through it) gives the copy its own array, so edits to the copy do not touch
 * the source. XML writes the months as YosanKingaku1..YosanKingaku12, and onReadXmlContents maps
 * those tags back to indices 0..11 of the existing array.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CYosanCashFlowMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	/** 期(会計年度) */
	public int Period; // 期
	/** 部門コード */
	public String Bumoncd; // 部門コード
	/** キャッシュフロー項目コード */
	public String CFItemcd; // キャッシュフロー項目コード
	/** 各月予算金額 */
	public long[] YosanKingaku = new long[ KINGAKU_SIZE ];
	/** キャッシュフロー項目表示名称 */
	public String CFItemnm;

	/**
	 * The amount array is sized from this value when a record is constructed. The XML reader
	 * addresses fixed indices 0..11 whatever this holds.
	 */
	public static int KINGAKU_SIZE = 12;

	//******************************************************************
	// override
	//******************************************************************

	/**
	 * ＤＢからのレコード読込み後の動的変数セットアップ
	 * @param	nendo	会計年度
	 */
	public void setup( CAcNendo nendo ){
		super.setup( nendo );
	}

	/** 値がセットされていなければtrue */
	public boolean isBlank(){
		// The record is blank only when the parent also reports blank. When Status is 3 the item
		// code is not considered. For example, Status 3 with CFItemcd "A01" and all amounts zero
		// gives true.
		if( !super.isBlank() ) return false;
		if( Status != 3 ){
			if ( CFItemcd != null && !CSjis.AcTrim(CFItemcd).equals("")) return false;
		}
		return isYosanBlank();
	}

	private boolean isYosanBlank(){
		// A null array counts as having no amounts. Otherwise any single non-zero month makes the
		// budget non-blank.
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
		CYosanCashFlowMst rec = new CYosanCashFlowMst();
		rec.setAll( this );
		return rec;
	}

	public void setAll( CYosanCashFlowMst from ){
		super.setAll( from );
		Period = from.Period;
		Bumoncd = from.Bumoncd;
		CFItemcd = from.CFItemcd;
		// A new array sized from the source keeps the two records independent. from.YosanKingaku
		// must be non-null here.
		YosanKingaku = new long[from.YosanKingaku.length];
		for( int i=0; i<YosanKingaku.length; i++ ) YosanKingaku[i] = from.YosanKingaku[i];
		CFItemnm = from.CFItemnm;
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

	public long getTunenYosanKingaku(){
		// Sums every month. For example, twelve months of 100 give 1200.
		long kingaku = 0;
		for( int i=0; i<YosanKingaku.length; i++ ) kingaku += YosanKingaku[i];
		return kingaku;
	}

	//*******************************
	// XML の読み書き
	//*******************************
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer, "Period", Period );
		writeXml( writer, "Bumoncd", Bumoncd );
		writeXml( writer, "CFItemcd", CFItemcd );
		// Tag names are 1-based (YosanKingaku1 holds index 0). A null array writes no month tags
		// at all.
		if( YosanKingaku != null ) for( int i=0; i<YosanKingaku.length; i++ )
			writeXml( writer, "YosanKingaku"+(i+1), YosanKingaku[i] );
		writeXml( writer, "CFItemnm", CFItemnm );
		return true;
	}
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents( holder ) ) return true;
		if( holder.name.equals("Period" ) ){
			// The cast requires holder.obj to be an Integer. The code fields go through
			// String.valueOf, which turns any object into its text form.
			Period = (Integer)holder.obj;
		}else if( holder.name.equals("Bumoncd" ) ){
			Bumoncd = String.valueOf(holder.obj);
		}else if( holder.name.equals("CFItemcd" ) ){
			CFItemcd = String.valueOf(holder.obj);
		}else if( holder.name.equals("YosanKingaku1" ) ){
			// Each numbered tag writes into the array created at construction, one index below its
			// number.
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
		}else if( holder.name.equals("CFItemnm" ) ){
			CFItemnm = String.valueOf(holder.obj);
		}else{
			// Unknown tags return false so the caller can report or skip them.
			return false;
		}
		return true;
	}


}
