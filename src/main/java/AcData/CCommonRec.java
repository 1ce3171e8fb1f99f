package AcData;

import java.io.Serializable;

public class CCommonRec implements Serializable{
	private static final long serialVersionUID = 1L;

	public byte RecType;			// レコード種別(用途毎に)

	public CCommonCode CommonCode;	// 各コード

	public String KamokuCd;			// 科目コード
	public String KamokuSym;		// 科目名称
	public String KamokuMei;		// 科目正式名称

	public long KariKashiKn[][];  	 // 借方／貸方累計  : 0-借方／1-貸方,集計の場合は集計各明細分
	public long ZanKariKashiKn[][];	 // 当期の残高　 		:同上
	
	//対会社用比率
	//構成比
	//比率
	public float Hiritu[];

	/**
	 * These are the RecType values that getMeisho recognises.
	 */
	public final static byte TYPE_TITLE   	= 1;	// レコード種別-タイトル
	public final static byte TYPE_KAMOKU  	= 2;	// 科目
	public final static byte TYPE_GOKEI		= 3;	// 合計

	// 帳表種別
	public final static byte CHOHYOTYPE_TAISHAKU	 		=1;	// 貸借
	public final static byte CHOHYOTYPE_SONEKI		 		=2;	// 損益
	public final static byte CHOHYOTYPE_SEIZOGENKA	 		=3;	// 製造原価

	// 資金移動注記、掲徴キャッシュフロー用
	public final static String BSTYPE_SHISANNOBU 	= "100000";	// 資産の部
	public final static String BSTYPE_FUSAINOBU 	= "200010";	// 負債の部
	public final static String BSTYPE_SHIHONNOBU 	= "300000";	// 資本の部

	public CCommonRec() { }
	
	/****************************************************************************
	 * CCommonRec
	 * 
	 *   コンストラクタ
	 * 
	 * @param	 recType								レコード種別(用途毎に)(int)
	 * @param	 CCommonCode commonCode					各コード
	 * @param	 kamokuCd								科目コード
	 * @param	 kamokuSym								科目名称
	 * @param	 kamokuMei								科目正式名称
	 * @param	 kariKashiKn[借方-貸方][月-累計・差引]	累計金額
	 */
	public CCommonRec(
		int recType, 
		CCommonCode commonCode, 
		String kamokuCd,
		String kamokuSym,
		String kamokuMei,
		long kariKashiKn[][],
		long zanKariKashiKn[][]
		)
	{
		// The arrays are stored by reference, so later changes by the caller show through.
		super();
		this.RecType = (byte)recType;
		this.CommonCode = commonCode;
		this.KamokuCd = kamokuCd;
		this.KamokuSym = kamokuSym;
		this.KamokuMei = kamokuMei;
		this.KariKashiKn = kariKashiKn;
		this.ZanKariKashiKn = zanKariKashiKn;
	}

	/****************************************************************************
	 * getMstLevel
	 * 
	 *   マスタ／ツリーレベル取得
	 * 
	 * @return マスタ／ツリーレベル(int)
	 * 
	 */
	public int getMstLevel(){
		// CommonCode must be set; the no-argument constructor leaves it null.
		return CommonCode.MstLevel;
	}

	/****************************************************************************
	 * getMeisho
	 * 
	 *   対象の各明称を取得する。
	 * 
	 * @return String：各明称
	 * 
	 */
	public String getMeisho() {
		// A RecType other than 1, 2 or 3 yields "".
		switch (RecType) {
			case CCommonRec.TYPE_TITLE : {
				return CommonCode.SumSym;
			}
			case CCommonRec.TYPE_KAMOKU : {
				return KamokuSym;
			}
			case CCommonRec.TYPE_GOKEI : {
				return CommonCode.SumSym;
			}
		}
		return "";
	}

	/****************************************************************************
	 * getAddKakkoTitle
	 * 
	 *   TITLE-KAMOKUレコードの場合　各明称に括弧・スペースを付ける。
	 * 
	 * @param	 ret：各明称
	 * @return	 String
	 * 
	 */
	public String getAddKakkoTitle(String ret)
	{
		// KakkoType 0 and any unknown value return the name unchanged. The brackets used are
		// full-width.
		switch(CommonCode.KakkoType) {
		case 0 :	//"スペースいれて！"
			return ret;
		case 1 :	//"【】付ける！"
			return "【" + ret + "】";
		case 2 :	//"[]につける！"
			return "［" + ret + "］";
		}
		return ret;
	}

	/****************************************************************************
	 * getAddKakkoTitleByGokei
	 * 
	 *   GOUKEIレコードの場合　各明称に括弧・スペースと計を付ける。
	 * 
	 * @param	 ret：各明称
	 * @return	 String
	 * 
	 */
	public String getAddKakkoTitleByGokei(String ret)
	{
		// SumType 0 gives "". With SumType 1, SumAddType 1 and KakkoType 1, "X" becomes "【X計】".
		switch(CommonCode.SumType) {
		case 0: // なし
			return "";
		case 1:  // 合計		
			String SUFFIX = "";
			// 「計」をつける？
			if (CommonCode.SumAddType == 1){
				SUFFIX="計";
			}

			switch(CommonCode.KakkoType){
			case 0 :	// スペースいれて！
				return ret + SUFFIX;
			case 1 :	// 【】付ける！
				return "【" + ret + SUFFIX + "】";
			case 2 :	// []につける！
				return "［" + ret + SUFFIX + "］";
			}
		// SumType values other than 0 and 1, and KakkoType values outside 0..2, reach this point
		// and return ret unchanged.
		default :
		}
		return ret;
	}
	
	/****************************************************************************
	 * getTaishakuKn
	 * 
	 * 
	 * @return taishaku=1⇒-kn  taishaku!=1=kn
	 * 
	 */
	public long getTaishakuKn(long kn){
		// Taishaku 1 flips the sign, so 500 becomes -500. Long.MIN_VALUE stays unchanged because
		// its negation overflows.
		return CommonCode.Taishaku==1?-kn : kn;

	}
	
	/****************************************************************************
	 * getAddKakkoTitleByGokeiNoLiteral
	 * 
	 *   GOUKEIレコードの場合　各明称に括弧をつける。
	 * 
	 * @param	 ret：各明称
	 * @return	 String
	 * 
	 */
	public String getAddKakkoTitleByGokeiNoLiteral(String ret)
	{
		// Same rules as getAddKakkoTitleByGokei, but SUFFIX is always empty, so "計" is never
		// added.
		switch(CommonCode.SumType) {
		case 0: // なし
			return "";
		case 1:  // 合計		
			String SUFFIX = "";
			switch(CommonCode.KakkoType){
			case 0 :	// スペースいれて！
			return ret + SUFFIX;
			case 1 :	// 【】付ける！
			return "【" + ret + SUFFIX + "】";
			case 2 :	// []につける！
			return "［" + ret + SUFFIX + "］";
			}
		default :
		}
		return ret;
	}

}
