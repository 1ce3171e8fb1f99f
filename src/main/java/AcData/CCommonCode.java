package AcData;

import java.io.Serializable;

/**
 * Plain holder of the layout codes for a report line. All numeric codes are narrowed to byte.
 */
public class CCommonCode implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public byte Shubetu;			// 種別
	
	public byte KakkoType;			// 括弧タイプ
	public byte SumLevel;			// 合計レベル
	public byte TitleType;			// タイトルタイプ
	public byte SumType;			// 合計タイプ
	public byte SumAddType;			// 合計追加タイプ
	public byte Taishaku;			// 貸借区分
	public byte BunboSanshoNo;		// 分母参照№
	public byte SanshoNo;			// 参照№
	public byte ShukeiNo;			// 集計№
	public boolean IsKamoku;		// 勘定科目区分
	public boolean HasChild;		// 子区分

	public String SumCD;			// 合計ＣＤ
	public String SumSym;			// 合計名称
	public String KamokuNumKey;		// 勘定科目番号検索キー
	public byte   MstLevel;			// マスタ／SUBツリーレベル

	
	/****************************************************************************
	 * CCommonCode
	 * 
	 *   コンストラクタ
	 * @param shubetu		：(int)種別
	 * @param kakkoType		：(int)括弧タイプ
	 * @param sumLevel		：(int)合計レベル
	 * @param titleType		：(int)タイトルタイプ
	 * @param sumType		：(int)合計タイプ
	 * @param sumAddType	：(int)合計追加タイプ
	 * @param taishaku		：(int)貸借区分
	 * @param bunboSanshoNo	：(int)分母参照№
	 * @param sanshoNo		：(int)参照№
	 * @param shukeiNo		：(int)集計№
	 * @param hasChild		：(int)子区分 (0:子あり)
	 * @param isKamoku		：(int)勘定科目区分 (0以外:科目)
	 * @param sumCD			：(String)合計ＣＤ
	 * @param sumSym		：(String)合計名称
	 * @param kamokuNumKey	：(String)勘定科目番号
	 * @param mstLevel		：(int)マスタ／SUBツリーレベル
	 */
	public CCommonCode(
		int shubetu,
		int kakkoType,
		int sumLevel,
		int titleType,
		int sumType,
		int sumAddType,
		int taishaku,
		int bunboSanshoNo,
		int sanshoNo,
		int shukeiNo,
		int hasChild,
		int isKamoku,
		String sumCD,
		String sumSym,
		String kamokuNumKey,
		int mstLevel)
	{
			super();
			// The byte casts keep only the low 8 bits, so values outside -128..127 wrap; for
			// example 200 is stored as -56.
			this.Shubetu = (byte)shubetu;
			this.KakkoType = (byte)kakkoType;
			this.SumLevel = (byte)sumLevel;
			this.TitleType = (byte)titleType;
			this.SumType = (byte)sumType;
			this.SumAddType = (byte)sumAddType;
			this.Taishaku = (byte)taishaku;
			this.BunboSanshoNo = (byte)bunboSanshoNo;
			this.SanshoNo = (byte)sanshoNo;
			this.ShukeiNo = (byte)shukeiNo;
			// The two flags read in opposite senses: hasChild == 0 means a child exists, while
			// isKamoku != 0 means it is a kamoku.
			this.HasChild = hasChild==0 ? true : false;
			this.IsKamoku = isKamoku==0 ? false : true;
			this.SumCD = sumCD;
			this.SumSym = sumSym;
			this.KamokuNumKey = kamokuNumKey;
			this.MstLevel = (byte)mstLevel;
	}

}
