/*
 * Holds fixed kamoku and tax-category codes plus an accounting data version for the whole process,
 * served through static getters. The version lives in a static short: every construction
 * overwrites it, setDataVersion creates the shared instance, and getDataVersionInfo returns null
 * until setDataVersion has run. Two getters return a code only for listed kishu values and an
 * empty string otherwise. getSumcd6keta pads summary codes to six characters.
 */
package AcData;

//**************************************************************************************************
//******  グローバルデータ                                                     *********************
//******	 会計データのバージョン （会計ソフト種類による差異）                    *********************
//****************************************************************************************************

public class CAcDataVersionInfo
{

	private static final String KARIUKEKAMOKUID = "0860";
	private static final String KARIBARAIKAMOKUID = "0310";
	private static final String SHOKUCHIID = "0435";
	private static final String KURIKOSHIRIEKI = "0975";
	private static final String KURIKOSHIRIEKI2 = "0976";
	private static final String KURIKOSHIRIEKI3 = "0977";
	private static final String KURIKOSHIRIEKI4 = "0978";
	private static final String KURIKOSHIRIEKI5 = "0979";
	private static final String JIGYONUSHIKARI = "0935";
	private static final String JIGYONUSHIKASHI = "0635";
	private static final String TAISHOGAI_TAXID = "0000";					//対象外税区分
	private static final String ZOKUSEI_SHINKI = "900000";				//経理用勘定科目属性「新規」

	//勘定科目コード
	public static String SC_RYUDOSHISAN = "11";																//		├流動資産
	public static String SC_GENKINYOKIN = "1110";															// 		│　├現金預金
	public static String SC_URIAGESAIKEN = "1120";															// 		│　├売上債権
	public static String SC_YUKASHOKEN = "1130";															// 		│　├有価証券
	public static String SC_HOKARYUDOSHISAN = "1150";														// 		│　├その他の流動資産
	public static String SC_TANAOROSHISHISAN = "1140";														//  		│　└棚卸資産
	public static String SC_KOTEISHISAN = "12";																//		├固定資産
	public static String SC_KURINOBESHISAN = "13";															//		├繰延資産
	public static String SC_JIGYONUSHIKASHI = "14";														//		└事業主貸
	public static String SC_RYUDOFUSAI = "21";																// 	├流動負債
	public static String SC_KOTEIFUSAI = "22";																// 	├固定負債
	public static String SC_JIGYONUSHIKARI = "23";															// 	├事業主借
	public static String SC_KEIJOSONEKI = "41";																// 	├経常損益
	public static String SC_EIGYOSONEKI = "4110";															// 	|　├営業損益
	public static String SC_EIGYOSHUEKI = "4111";															//	|	├営業収益
	public static String SC_URIAGE = "411110";																//	|	|　├売上高
	public static String SC_URIAGEGENKA = "411210";														// 	|	│　　└売上原価
	public static String SC_EIGYOGAISHUEKI = "4121";														// 	|	├営業外収益
	public static String SC_EIGYOGAIHIYO = "4122";							  								//	|	└営業外費用
	public static String SC_HANKANHI1 = "411230";															//  						|  - 1
	public static String SC_HANKANHI2 = "411240";															//  						|  - 2
	public static String SC_HANKANHI3 = "411250";			 												//  						|  - 3
	public static String SC_HANKANHI4 = "411260";															//  						|  - 4
	public static String SC_HANKANHI5 = "411270";															//  						|  - 5
	public static String SC_HANKANHI6 = "411280";							        						//  						|  - 6
	public static String SC_TOKUBETUSONEKI = "51";															//	├特別損益
	public static String SC_TOKUBETURIEKI = "5110";															// 		│　├特別利益
	public static String SC_TOKUBETUSONSHITU = "5120";														// 		│　└特別損失
	public static String SC_SOSEIZOHIYO = "71";															//	└損益調整（総勘定）
	//残高試算表での製造原価算出用の勘定科目CD
	public static String[] SHISANCD_ZEIMAETOKIRIEKI = { "400030", "400010" };
	public static String[] SHISANCD_SEIZOGENKA = { "411220" };

	//会計データバージョンの保存
	private static short DataVersion;
	private static CAcDataVersionInfo DataVersionInfo = null;


	/**
	 *
	 * @param iVersion int : 会計データのバージョン（１０倍値が固定小数点１桁の値で扱う）
	 */
	public CAcDataVersionInfo(int iVersion) {
		// Writes the shared static field, so each new instance replaces the version that all
		// instances report; the cast to short keeps only the low 16 bits, so values outside -32768
		// to 32767 wrap.
		DataVersion = (short) iVersion;
	}


	/**
	 * 会計データのバージョンを返す。
	 * @return int : バージョン（１０倍値が固定小数点１桁）
	 */
	public int getDataVersion()
	{
		// Returns the shared static value from the last construction, which need not be the value
		// this instance was built with.
		return DataVersion;
	}


	/**
	 * 中分類から登録する際の対象外消費税種類の取得
	 * @param kyojakb 共社区分
	 */
	public static String getTaishigaiTaxID(int kyojakb)
	{
		return	TAISHOGAI_TAXID;
	}


	/**
	 * 取引種別での仕訳登録の際の仮受勘定の勘定科目CODE取得
	 * @return String : 勘定科目CODE
	 */
	public static String getKariukeKamokuCDForIns()
	{
		return KARIUKEKAMOKUID;
	}


	/**
	 * 取引種別での仕訳登録の際の仮払勘定の勘定科目CODE取得
	 * @return String : 勘定科目CODE
	 */
	public static String getKaribaraiKamokuCDForIns()
	{
		return KARIBARAIKAMOKUID;
	}


	/**
	 * 取引種別での仕訳登録の際の食費勘定の勘定科目CODE取得
	 * @return String : 勘定科目CODE
	 */
	public static String getShokuchiCDForIns()
	{
		return SHOKUCHIID;
	}


	/**
	 * 繰越利益の勘定科目CODEのListを配列で取得
	 * @return String[] : 対象勘定科目IDの配列
	 */
	public static String[] getKurikoshiRiekiKamokuCDsForIns()
	{
		 // A new array is built on each call, so a caller can change it without touching the
		 // codes.
		 return new String[] {	KURIKOSHIRIEKI,
								KURIKOSHIRIEKI2,
								KURIKOSHIRIEKI3,
								KURIKOSHIRIEKI4,
								KURIKOSHIRIEKI5
			};
	}


	/**
	 * 取引種別での仕訳登録の際の事業主借の勘定科目CODEを取得する <br>
	 * 対象外の会計ソフト区分では空文字を返す。
	 *
	 * @param kishu int : 設定会計ソフト区分
	 * @return String : 勘定科目CODE
	 */
	public static String getJigyonushiKariCDForIns(int kishu)
	{
		// Only the eighteen kishu values listed here get the code; any other value, including zero
		// or a negative one, gets an empty string. getJigyonushiKashiCDForIns holds the same list,
		// so keep the two in step when changing either.
		if(		kishu != 2	&&
				kishu != 12	&&
				kishu != 30	&&
				kishu != 40	&&
				kishu != 22	&&
				kishu != 32	&&
				kishu != 23	&&
				kishu != 33	&&
				kishu != 24	&&
				kishu != 34	&&
				kishu != 27	&&
				kishu != 37	&&
				kishu != 26	&&
				kishu != 36	&&
				kishu != 25	&&
				kishu != 35	&&
				kishu != 52	&&
				kishu != 62 )
			return("");
		return JIGYONUSHIKARI;
	}


	/**
	 * 取引種別での仕訳登録の際の事業主貸の勘定科目CODEを取得する <br>
	 * 対象外の会計ソフト区分では空文字を返す。
	 *
	 * @param kishu int : 設定会計ソフト区分
	 * @return String : 勘定科目CODE
	 */
	public static String getJigyonushiKashiCDForIns(int kishu)
	{
		// Uses the same eighteen kishu values as getJigyonushiKariCDForIns.
		if(		kishu != 2	&&
				kishu != 12	&&
				kishu != 30	&&
				kishu != 40	&&
				kishu != 22	&&
				kishu != 32	&&
				kishu != 23	&&
				kishu != 33	&&
				kishu != 24	&&
				kishu != 34	&&
				kishu != 27	&&
				kishu != 37	&&
				kishu != 26	&&
				kishu != 36	&&
				kishu != 25	&&
				kishu != 35	&&
				kishu != 52	&&
				kishu != 62)
			return("");

		return JIGYONUSHIKASHI;
	}


	/**
	 * 取引種別での仕訳登録の際の輸入仮払勘定の勘定科目CODE取得（空文字を返す）
	 *
	 * @return String : 勘定科目CODE
	 */
	public static String getYunyukaribaraiCDForIns()
	{
		return "";
	}


	/**
	 * 新規登録データの属性用コードを返す。
	 * @return			属性コード	'900000'（属性コード・新規）
	 */
	public static String getKamokuZokuseiShinki()
	{
		return ZOKUSEI_SHINKI;
	}


	/**
	* 会計データバージョンの設定
	* @param iVersion int : 会計データのバージョン（１０倍値が固定小数点１桁の値で扱う）
	*/
	public static void setDataVersion(int iVersion)
	{
		// Constructing the instance also stores iVersion in the static field, so getDataVersion on
		// any existing instance now reports it as well.
		DataVersionInfo = new CAcDataVersionInfo(iVersion);
	}


	/**
	 * 会計データバージョンの取得
	 */
	public static CAcDataVersionInfo getDataVersionInfo()
	{
		return DataVersionInfo;
	}


	/**
	 * 非課税区分IDの取得
	 * @return String : 税区分ID
	 */
	public static String getHikazeiID()
	{
		return "0150";
	}


	/**
	 * 特定収入 ‐ 課税仕入の区分
	 * @return String : 税区分ID
	 */
	public static String getTokutei_ShitotokuteiKazeiID()
	{
		return "0171";
	}


	/**
	 * 特定収入 ‐ 課税仕入以外の課税仕入の区分
	 * @return String : 税区分ID
	 */
	public static String getTokutei_ShitoFutokuteiKazeiID()
	{
		return "0172";
	}


	/**
	 * 特定収入 ‐ 非課税仕入の区分
	 * @return String : 税区分ID
	 */
	public static String getTokutei_HikazeiID()
	{
		return "0173";
	}


	/**
	 * 特定収入 ‐ 共通仕入の区分
	 * @return String : 税区分ID
	 */
	public static String getTokutei_KyotuZeiID()
	{
		return "0174";
	}




	/**
	 * 不明税区分の取得
	 * @return String : 税区分ID
	 */
	public static String getFumeiZeiID()
	{
		return "0999";
	}


	/** 医療系白色確定申告の収支内訳書で使う連携集計コード（医療）を返す
	*/
	public static String getSumcdMedical()
	{
		return "411280";
	}

	/** 個人系白色確定申告の収支内訳書で使う個人収入金額集計コードを返す
	*/
	public static String getSumcdKojin()
	{
		return "140000";
	}
	
	/** 連携集計コードが6桁の場合と5桁の場合があるので、その判断を行う。
	*/
	public static String getSumcd6keta(String rensutcd)
	{
		// A null argument throws NullPointerException here.
		int keta = rensutcd.length();
		// Codes of six or more characters are returned unchanged, and shorter ones get trailing
		// zeros; for example, "41128" becomes "411280" and "14" becomes "140000".
		if(keta > 5){
			return rensutcd;
		}else{
			//最大の6桁にしておく
			StringBuffer buf = new StringBuffer(rensutcd);
			for(int i=keta; i<6; i++){
				buf.append("0");
			}
			return buf.toString();
		}
	}




}
