/*
 * Encodes each financial-statement selection as one Integer that packs several options into bits,
 * then adds it to the inherited enumeration. Every add overload funnels into the five-argument
 * version, filling omitted options with 0 or false. The static getters decode a stored value with
 * the same masks.
 */
package AcData.SelElement;

import CmData.CSelEnum;

//----------------------------------------------------------------------
// クラス名	：CSelKessansho2
// 継承 	：CSelEnum
// 処理概要	：決算書 を表すクラスです。
//----------------------------------------------------------------------
public class CSelKessansho2 extends CSelEnum
{
	private static final long serialVersionUID = 1;		// Serializable 用の ID
	public  static final int    KESSANSHO_HYOSHI = 1;				// 表紙情報
	public  static final int    KESSANSHO_KEISANSHO = 2;			// 計算書その２情報
	public  static final int    KESSANSHO_CASHFLOW = 3;				// 法人キャッシュフロー計算書情報
	public  static final int    KESSANSHO_KABUNUSHISHIHON = 4;		// 法人株主資本等変動計算書情報
	public  static final int    KESSANSHO_KOBETSUCHUKI = 5;			// 法人個別注記情報
	public  static final int    KESSANSHO_HOUJINCHUKI = 6;			// 法人共通注記情報
	public  static final int    KESSANSHO_BASECHUKI = 7;			// 基本情報注記情報
	private static final int    USEKESSANMST_MASK = 0x20000;		// 決算書出力時決算マスタ使用するしないフラグ
	private static final int    KANJOSHIKI_MASK = 0x10000;			// 決算書出力時勘定式か報告式か
	private static final int    DEDUCTNAIBUTORIHIKI_MASK = 0x4000;	// 印刷時に内部取引消すか消さないかにつかう
	/**
	 * Six bits for the form number, bits 8 to 13, between the chart type byte and the flag bits.
	 */
	private static final int    YOSHIKI_MASK = 0x3F00;
	/**
	 * コンストラクタです。
	*/
	public CSelKessansho2( ) { super( 29 ); }

	/**
	 * DBのタイプを返します。
	*/
	protected int getDbType()		{ return 1; }

	/**
	 * キーを追加します。
	*/
	public void add(boolean useKessanMst, 
					int chohyoType) { 
		add(useKessanMst, chohyoType, 0, false, false); 
	}

	public void add(boolean useKessanMst, 
					int chohyoType,
					boolean kanjoshiki) { 
		add(useKessanMst, chohyoType, 0, false, kanjoshiki); 
	}

	public void add(boolean useKessanMst, 
					int chohyoType,
					int yoshikiNo) { 
		add(useKessanMst, chohyoType, yoshikiNo, false, false); 
	}

	public void add(boolean useKessanMst, 
					int chohyoType,
					int yoshikiNo,
					boolean deductNaibuTorihiki) { 
		add(useKessanMst, chohyoType, yoshikiNo, deductNaibuTorihiki, false); 
	}

	public void add(boolean useKessanMst,	// 決算書体系取得使う場合
					int chohyoType,			// 選択した帳票情報
					int yoshikiNo,			// 選択した様式情報
					boolean deductNaibuTorihiki,
					boolean kanjoshiki)		// 印刷時勘定式か否か
					{
		// 決算書体系の設定
		int hasFlag = (useKessanMst)? USEKESSANMST_MASK: 0;
		// 選択した様式情報の設定
		hasFlag |= yoshikiNo<<8 & YOSHIKI_MASK;
		// 印刷時に内部取引消すか消さないかにつかう
		hasFlag |= (deductNaibuTorihiki)? DEDUCTNAIBUTORIHIKI_MASK: 0;
		// 印刷時勘定式フラグの設定
		hasFlag |= (kanjoshiki)? KANJOSHIKI_MASK: 0;

		// 選択した帳票情報の設定
		hasFlag |= chohyoType;
		add( new Integer(hasFlag) );  // エレメントの追加
	}

	/**
	 * 印刷時勘定式、報告式ののフラグを返します。
	 */
	public static boolean isKanjoshiki( int hasFlag ) {
		return (hasFlag&KANJOSHIKI_MASK)!=0;
	}

	/**
	 *  選択された様式番号を返します。
	 *
	 * @return int   選択された様式
	*/
	public static int getYoshikiNo( int hasFlag ) {
		// Example: 0x30302 is masked to 0x300 and shifted down to 3.
		return (hasFlag&YOSHIKI_MASK)>>8&0xFF;
	}

	/**
	*  印刷時に内部取引を控除するかを返します。
	*/
	public static boolean isDeductNaibuTorihiki( int hasFlag ) {
		return (hasFlag&DEDUCTNAIBUTORIHIKI_MASK)!=0;
	}

	/**
	 * 印刷帳票のタイプを返します。
	 */
	public static int getChohyoType( int hasFlag ) {
		// Reads bits 0 to 7, which none of the masks above use.
		return hasFlag & 0xFF;
	}

	/**
	  * 決算書体系を使う帳票かを返します。
	*/
	public static boolean isKessanshoChohyo( int hasFlag ) {
		return (hasFlag&USEKESSANMST_MASK)!=0;
	}
}
