/*
 * Budget row for one income/expense item, identified by BunruiID and ShushiID, holding twelve
 * monthly amounts and ten monthly confirmation flags. setup resolves ShushiItemRec from the item
 * table of ShushiMstPeriod, not Period, and sets ShushiID to -1 when nothing matches. After that,
 * getValidShushiItem skips the lookup for this record. Blankness depends only on the parent and
 * the amounts, while the two totals sum the amount array over twelve or eleven months.
 * clone/setAll and the XML methods carry every stored field, but the transient item record is left
 * out.
 */
package AcData.MstRec;

import AcData.CRefTables;
import AcData.CShushiItemRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 収支項目の予算データレコード クラスです。<BR>
 */
public class CYosanShushiMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	/** 期(会計年度) */
	public int Period;
	/** 部門コード */
	public String Bumoncd;
	/** 分類ID */
	public int BunruiID;
	/** 収支項目ID */
	public int ShushiID;
	/** 各月予算金額 */
	public long[] YosanKingaku = new long[ YOSANSU ];
	/** 各月の確定状況 */
	public int[] Getsudo = new int[ GETSUDOSU ];

	/**
	 * These are compile-time constants, so the array initialisers above get these sizes even
	 * though they are declared earlier in the class.
	 */
	public final static int YOSANSU = 12;
	public final static int GETSUDOSU = 10;

	/**
	 * Selects which period's item table setup searches. It is stored, copied and serialised
	 * separately from Period.
	 */
	public int ShushiMstPeriod;

	public transient CShushiItemRec ShushiItemRec;

	//******************************************************************
	// override
	//******************************************************************

	/**
	 * ＤＢからのレコード読込み後の動的変数セットアップ
	 * @param	nendo	会計年度
	 */
	public void setup( CAcNendo nendo ){
		super.setup( nendo );
		ShushiItemRec = getValidShushiItem();
		// -1 marks the item as unresolved, and getValidShushiItem returns null for any negative ID
		// without a table lookup.
		if( ShushiItemRec == null ) ShushiID = -1;
	}

	//---
	// 収支項目を取得する。IDが未設定ならnull
	private CShushiItemRec getValidShushiItem(){
		if( ShushiID < 0 ) return null;
		// The table key is built by getRefID from both IDs, so the same ShushiID under a different
		// BunruiID finds a different entry.
		return (CShushiItemRec)CRefTables.getShushiItem(ShushiMstPeriod).get( CShushiItemRec.getRefID( ShushiID, BunruiID ) );
	}

	/** 値がセットされていなければtrue */
	public boolean isBlank(){
		// The IDs are not consulted. A record with an item set but all-zero amounts is blank when
		// the parent agrees.
		if( !super.isBlank() ) return false;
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
		CYosanShushiMst rec = new CYosanShushiMst();
		rec.setAll( this );
		return rec;
	}

	public void setAll( CYosanShushiMst from ){
		super.setAll( from );
		Period = from.Period;
		// ShushiItemRec is not copied, so a clone must run setup before using it. Both arrays are
		// rebuilt and must be non-null in the source.
		ShushiMstPeriod = from.ShushiMstPeriod;
		Bumoncd = from.Bumoncd;
		BunruiID = from.BunruiID;
		ShushiID = from.ShushiID;
		YosanKingaku = new long[from.YosanKingaku.length];
		for( int i=0; i<YosanKingaku.length; i++ ) YosanKingaku[i] = from.YosanKingaku[i];
		Getsudo = new int[from.Getsudo.length];
		for( int i=0; i<Getsudo.length; i++ ) Getsudo[i] = from.Getsudo[i];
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
		// Sums all twelve months. For example, 100 per month gives 1200.
		long kingaku = 0;
		for( int i=0; i<YosanKingaku.length; i++ ) kingaku += YosanKingaku[i];
		return kingaku;
	}
	public long getKakuteiYosanKingaku(){
		long kingaku = 0;
		// Sums indices 0..10 only. With 100 per month this gives 1100.
		for( int i=0; i<11; i++ ) kingaku += YosanKingaku[i];
		return kingaku;
	}

	//*******************************
	// XML の読み書き
	//*******************************
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer, "Period", Period );
		// Tag order does not matter to the reader, which matches each tag by name. Arrays use
		// 1-based tag numbers.
		writeXml( writer, "ShushiMstPeriod", ShushiMstPeriod );
		writeXml( writer, "Bumoncd", Bumoncd );
		writeXml( writer, "BunruiID", BunruiID );
		writeXml( writer, "ShushiID", ShushiID );
		if( YosanKingaku != null ) for( int i=0; i<YosanKingaku.length; i++ )
			writeXml( writer, "YosanKingaku"+(i+1), YosanKingaku[i] );
		if( Getsudo != null ) for( int i=0; i<Getsudo.length; i++ )
			writeXml( writer, "Getsudo"+(i+1), Getsudo[i] );
		return true;
	}
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents( holder ) ) return true;
		if( holder.name.equals("Period" ) ){
			Period = (Integer)holder.obj;
		}else if( holder.name.equals("ShushiMstPeriod" ) ){
			ShushiMstPeriod = (Integer)holder.obj;
		}else if( holder.name.equals("Bumoncd" ) ){
			Bumoncd = String.valueOf(holder.obj);
		}else if( holder.name.equals("ShushiID" ) ){
			// ShushiID and BunruiID must arrive as Integer objects. Reading -1 restores the
			// unresolved marker set by setup.
			ShushiID = (Integer)holder.obj;
		}else if( holder.name.equals("BunruiID" ) ){
			BunruiID = (Integer)holder.obj;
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
			// GetsudoN fills index N-1 of the existing ten-element array.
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
		}else{
			// Returning false signals that neither this class nor its parent knows the tag.
			return false;
		}
		return true;
	}

}
