/*
 * Extends the account record with the many columns of one account row. A constructor takes each
 * column as a string or float in a fixed order. Most columns are copied straight into public
 * fields, while the four flag columns arrive as "0"/"1" strings and become booleans. The
 * no-argument constructor leaves every field at its default, for callers that fill fields one by
 * one.
 */
package AcData;

public class CHoukaiseiRec extends CKamokuRec {
	public CHoukaiseiRec() {}

	//-----------------
	//コンストラクタ
	//-----------------
	public CHoukaiseiRec(
		String kamokuMei, 	// 科目名称
		String kamokuSym, 	// 科目記号
		String shisanShubetsu,	// 資産種別
		String shisanSofuMei, 	// 資産総勘定名称
		String shisanOyaMei, 	// 資産親科目名称
		String kamokuType, 	// 科目種別
		String taishaku, 	// 貸借区分
		String seifuKbn, 	// 政府区分
		String ctaxCd, 		// 卸し売り区分
		String inpChobo, 	// 入力帳簿所属
		String hasHojo, 	// 補助科目使用可否
		String hasBumon, 	// 部門使用可否
		String dateFrom, 	// 有効開始日付
		String dateTo, 		// 有効終了日付
		String codeKey, 	// コードキー用数値
		String kanaKey, 	// 検索用カナキー
		String romanKey, 	// 検索用ローマ字キー
		String cfKari, 		// CF借方項目ID
		String cfKashi, 	// CF貸方項目ID
		String zokuseiCd, 	// 表示属性
		float JigyoKbn, 	// 法人税申告書別表4 事業区分
		float SkngZksCd, 	// 法人税申告書別表4 留保所得区分
		float SnekZksCd, 	// 法人税申告書別表5 留保所得区分
		float HendoRt, 		// 引当金変動率
		String HasTorihiki, 	// 取引先入力の可否
		String shushiFlg, 	// 収支科目フラグ
		String shushiSofu, 	// 収支集計用総科目コード
		String shushiOya, 	// 収支集計用親科目コード
		String shushiKomoku, 	// 収支集計用科目コード
		String bunrui, 		// 収支分類コード
		String shushiKbn, 	// 収支区分コード
		String kessanShubetu, 	// 決算書相当表種別
		String kessanSofu, 	// 決算書相当表総科目コード
		String kessanOya, 	// 決算書相当表親科目コード
		String kessanKomoku 	// 決算書相当表科目コード
	) {
		this.KamokuMei 		= 	kamokuMei;
		this.KamokuSym 		= 	kamokuSym;
		this.ShisanShubetsu 	= 	shisanShubetsu;
		this.ShisanSofuMei 	= 	shisanSofuMei;
		this.ShisanOyaMei 	= 	shisanOyaMei;
		this.KamokuType 	= 	kamokuType;
		this.Taishaku 		= 	taishaku;
		this.SeifuKbn 		= 	seifuKbn;
		this.CtaxCd 		= 	ctaxCd;
		this.InpChobo 		= 	inpChobo;
		// Only the exact string "1" gives true; "0", null, " 1" or any other text gives false. The
		// same rule holds for HasBumon, HasTorihiki and ShushiFlg below.
		if ("1".equals(hasHojo)) {
			this.HasHojo = true;	//補助科目使用可否 "0", "1"対応
		} else {
			this.HasHojo = false;
		}
		if ("1".equals(hasBumon)) {
			this.HasBumon 	= 	true;	//部門使用可否 "0", "1"対応
		} else {
			this.HasBumon = false;
		}
		this.DateFrom 		= 	dateFrom;
		this.DateTo 		= 	dateTo;
		this.CodeKey 		= 	codeKey;
		this.KanaKey 		= 	kanaKey;
		this.RomanKey 		= 	romanKey;
		this.CfKari 		= 	cfKari;
		this.CfKashi 		= 	cfKashi;
		this.ZokuseiCd 		= 	zokuseiCd;
		// The float parameters are copied unchanged, with no conversion or range check.
		this.JigyoKbn 		= 	JigyoKbn;
		this.SkngZksCd 		= 	SkngZksCd;
		this.SnekZksCd 		= 	SnekZksCd;
		this.HendoRt 		= 	HendoRt;
		if ("1".equals(HasTorihiki)) {
			this.HasTorihiki = 	true;	//取引先可否 "0", "1"対応
		}else{
			this.HasTorihiki = 	false;
		}
		if ("1".equals(shushiFlg)) {
			this.ShushiFlg 	= 		true;	//収支科目可否 "0", "1"対応
		}else{
			this.ShushiFlg 	= 		false;
		}
		// The ShushiSofu, ShushiOya and ShushiKomoku codes are copied as given even when ShushiFlg
		// ends up false.
		this.ShushiSofu 	= 	shushiSofu;
		this.ShushiOya 		= 	shushiOya;
		this.ShushiKomoku	=	shushiKomoku;
		this.Bunrui 		= 	bunrui;
		this.ShushiKbn 		= 	shushiKbn;
		this.KessanShubetu 	= 	kessanShubetu;
		this.KessanSofu 	= 	kessanSofu;
		this.KessanOya 		= 	kessanOya;
		this.KessanKomoku 	= 	kessanKomoku;
	}

	public static final String KETA_1 = "1";

	public String KamokuMei;		//科目名称
	public String KamokuSym;		//科目記号
	public String SeifuKbn;			//政府区分
	public String CtaxCd;			//卸し売り区分
	public String InpChobo;			//入力帳簿所属
	public String DateFrom;			//有効開始日付
	public String DateTo ;			//有効終了日付
	public String CodeKey;			//コードキー用数値
	public String KanaKey;			//検索用カナキー
	public String RomanKey;			//検索用ローマ字キー
	public String CfKari;			//キャッシュフロー用借方項目ID
	public String CfKashi;			//キャッシュフロー用貸方項目ID
	public String ZokuseiCd;		//属性区分

	//収支集計科目対応
	public String ShushiSofu;		//収支集計用総科目
	public String ShushiOya;			//収支集計用親科目
	public String ShushiKomoku;		//収支集計用科目

        /**
         * JigyoKbn, SkngZksCd and SnekZksCd hold the float tax-return codes passed to the
         * constructor.
         */
        public float JigyoKbn;
        public float SkngZksCd;
        public float SnekZksCd;

	/**
	 * ShisanShubetsu, ShisanSofuMei and ShisanOyaMei receive the asset type and the asset total
	 * and parent names from the constructor.
	 */
	public String ShisanShubetsu;
	public String ShisanSofuMei;
	public String ShisanOyaMei;

	public boolean ShushiFlg;		//収支フラグ

	// 収支計算書科目対応
	public String Bunrui; //収支計算書分類
	public String ShushiKbn; //収支計算書科目区分
	// 決算書相当表対応
	public String KessanShubetu;
	public String KessanSofu;
	public String KessanOya;
	public String KessanKomoku;

}
