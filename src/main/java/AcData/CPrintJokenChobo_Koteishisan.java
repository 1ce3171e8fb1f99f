/*
 * Holds the selection conditions for a fixed-asset register print and decides, per asset record,
 * whether that record passes them. isShowableKoteishisan checks the account ID, then the
 * sub-account ID, then the asset number range, returning false at the first mismatch and skipping
 * any condition left empty. Asset numbers are treated as a main part plus a two-digit suffix
 * joined into one long, built from text by getKoteishisanNoRange for filtering and arithmetically
 * by getKoteishisanNoRangeElements for callers.
 */
package AcData;

import AcData.MstRec.CKoteishisanMstRec;

import CmData.CSelDate;

import java.io.Serializable;

/**
 * 固定資産台帳印字条件
 *
 */
public class CPrintJokenChobo_Koteishisan implements Serializable {

	//===== Member
	private static final long	serialVersionUID = 1;

	public CSelDate	SelDate;		// 印字条件の日付選択
	public long		kiNo;				// 印字条件の期

	// 番号
	public String	koteishisanNo1_from;
	public String	koteishisanNo2_from;
	public String	koteishisanNo1_to;
	public String	koteishisanNo2_to;
	// 勘定科目
	public CKamokuRec	koteishisanKanjoKamoku;
	// 補助科目
	public CHojokamokuRec	koteishisanHojoKamoku;
	// 取得日
	public String	shutokuSttDt;
	public String	shutokuEndDt;

	// 取得価額
	public int		kingakuType;		// 取得価額か、量的増加額かの区別
	public String	kingakuSttDt;
	public String	kingakuEndDt;

	// 名称
	public String	KoteishisanName;

	//大文字小文字区別
	public boolean	IsCaseSensitive = false;

	//全角半角区別
	public boolean	IsZenHankakuSensitive = false;

	//抽出した資産をソートする
	public int		sortType;
	//ソート順(昇順：desc=false,降順：desc=true)
	public boolean	IsSortKamoku = false;
	public boolean	IsSortDesc = false;

	public boolean	SkEndIgnore;		//期首有り無しを無視する
	public boolean	GenshoIgnore;		//減少日付の有り、無しを無視する
	public boolean	IsSumLineOnly;		//合計行だけを出力する

	/**
	 * Values for sortType; SORTTYPE_NUMBER is 0, the value an int field holds before anything sets
	 * it.
	 */
	public final static int SORTTYPE_NUMBER = 0;				//資産番号
	public final static int SORTTYPE_KAMOKU = 1;				//勘定科目
	public final static int SORTTYPE_SHUTOKUDATE = 2;			//取得日順
	public final static int SORTTYPE_KINGAKU = 3;				//取得価額順

	/**
	 * Returns true when every set condition matches. An account or sub-account condition counts
	 * only when its record is non-null and its ID non-empty, and IDs are compared exactly with
	 * equals. The number check runs only if at least one of the four bounds is set. Date, amount
	 * and name conditions are not consulted in this method.
	 */
	public boolean isShowableKoteishisan( CKoteishisanMstRec pKoteishisanMstRec ) {
		if( koteishisanKanjoKamoku != null && isNullOrEmpty( koteishisanKanjoKamoku.ID ) == false ){		// 条件があり
			if( koteishisanKanjoKamoku.ID.equals( pKoteishisanMstRec.KamokuCd ) == false ){
				return	false;
			}
		}
		// 補助科目があるかどうか
		if( koteishisanHojoKamoku != null && isNullOrEmpty( koteishisanHojoKamoku.ID ) == false ){			// 条件があり
			if( koteishisanHojoKamoku.ID.equals( pKoteishisanMstRec.HojoCd ) == false ){
				return	false;
			}
		}
		// 資産番号を比較する
		if( isNullOrEmpty( koteishisanNo1_from ) == false || isNullOrEmpty( koteishisanNo2_from ) == false || isNullOrEmpty( koteishisanNo1_to ) == false || isNullOrEmpty( koteishisanNo2_to ) == false ){
			long[] no = getKoteishisanNoRange();
			// Joins No1 and No2 as text before parsing, e.g. "123" and "05" give 12305, the same
			// layout the range bounds use.
			long target = Long.parseLong( pKoteishisanMstRec.getNo1() + pKoteishisanMstRec.getNo2() );
			// Both bounds are inclusive: a target equal to no[0] or no[1] passes.
			if( target < no[0] || no[1] < target )
				return	false;
		}
		return	true;
	}

	/**
	 * 資産番号の開始値と終了値をそれぞれlong型の値として返す
	 * @return	long[0]: 開始値,long[1]: 終了値
	 */
	private long[] getKoteishisanNoRange() {
		// An empty bound becomes its extreme: from defaults to 0000000000 plus 00, to defaults to
		// 9999999999 plus 99. A one-character suffix is zero-padded, so No1 "123" with No2 "5"
		// gives "12305", i.e. 12305; the main part is not padded, so appending the suffix works
		// out to no1 * 100 + no2.
		StringBuffer no1 = new StringBuffer();		// 開始資産番号
		no1.append( ( isNullOrEmpty( koteishisanNo1_from ) ? "0000000000" : koteishisanNo1_from ) );
		no1.append( ( isNullOrEmpty( koteishisanNo2_from ) ? "00" : ( koteishisanNo2_from.length() >= 2 ? koteishisanNo2_from : "0" + koteishisanNo2_from ) ) );
		StringBuffer no2 = new StringBuffer();		// 終了資産番号
		no2.append( ( isNullOrEmpty( koteishisanNo1_to ) ? "9999999999" : koteishisanNo1_to ) );
		no2.append( ( isNullOrEmpty( koteishisanNo2_to ) ? "99" : ( koteishisanNo2_to.length() >= 2 ? koteishisanNo2_to : "0" + koteishisanNo2_to ) ) );
		
		return	new long[] { Long.parseLong( no1.toString() ), Long.parseLong( no2.toString() ) };
	}
	
	/** 資産番号の開始値と終了値をそれぞれ構成する要素から組み立ててlong型の値として返す */
	public long[] getKoteishisanNoRangeElements() {
		// Combines the parts arithmetically rather than as text: No1 "12" with No2 "3" gives 12 *
		// 100 + 3 = 1203, and an empty from stays 0.
		long no1_from = isNullOrEmpty( koteishisanNo1_from ) ? 0 : Long.parseLong( koteishisanNo1_from );
		long no2_from = isNullOrEmpty( koteishisanNo2_from ) ? 0 : Long.parseLong( koteishisanNo2_from );
		long no1_to = isNullOrEmpty( koteishisanNo1_to ) ? 0 : Long.parseLong( koteishisanNo1_to );
		long no2_to = isNullOrEmpty( koteishisanNo2_to ) ? 0 : Long.parseLong( koteishisanNo2_to );
		long from = no1_from * 100 + no2_from;
		long to = no1_to * 100 + no2_to;
		// Only when both to parts are empty or zero does the upper bound become 999999999999,
		// equal to "9999999999" + "99"; No1 0 with No2 5 stays 5.
		if( no1_to == 0 && no2_to == 0 )		// to の資産番号が指定されていなかった場合は最高値を設定する
			to = 999999999999L;

		return	new long[] { from , to };
	}

	/**
	 * String null or ""をチェックする
	 * @param	pStr		文字列
	 * @return	true		Nullor""
	 */
	private boolean isNullOrEmpty( String pStr )  {
		return (pStr != null && pStr.length() != 0 ) ? false : true;
	}
}
