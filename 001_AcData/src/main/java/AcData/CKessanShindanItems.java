package AcData;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so each referenced item type must itself be
 * Serializable. Otherwise writing an instance throws NotSerializableException.
 */
public class CKessanShindanItems extends Object implements Serializable {

	public static final char TANI_RITSU = '\u0025';
	public static final char TANI_JYUGYOIN = '従';
	public static final char TANI_SEN = '\u5343';
	public static final char TANI_YEN = '\u5186';
	public static final char TANI_OKU = '\u5104';
	public static final char TANI_NEN = '\u5e74';
	public static final char TANI_BAI = '倍';
	public static final char TANI_KAI = '回';
	
	/**
	 * Length of the two amount arrays allocated below. The other double arrays stay null until
	 * they are assigned.
	 */
	protected final static int KingakuSize = 3;
	
	private CKessanShindanItem[] Items;
	private double JugyoinSu[];

	/**
	 * Allocated with KingakuSize entries, each 0.0 until it is filled.
	 */
	private double WaribikiTegata[]             = new double[KingakuSize];
	private double HaitoGaibuRyushutsu[]        = new double[KingakuSize];

	private double PL_EigyoRieki[];
	private double PL_KeijoRieki[];
	private double PL_ZeibikimaeRieki[];
	private double PL_ZeibikigoRieki[];
	private double BS_ShisannoBu[];
	private double BS_FusainoBu[];
	private double BS_JunshisannoBu[];
	private double BS_FusaiJunshisannoBu[];
	
	private CBunsekiItems BunsekiItems;
	private CBunsekiItems.CBunsekiItem ShuekiseiBunseki[];
	private CBunsekiItems.CBunsekiItem SeisanseiBunseki[];
	private CBunsekiItems.CBunsekiItem AnzenseiBunseki[];

	private CCashFlowItems CashFlowItems;
	
	private CTeiryoBunsekiItems TeiryoBunsekiItems;
	/**
	 * These start as null, so callers must check for null before use.
	 */
	private CKeisanItem KeisanItem_ROE = null;
	private CKeisanItem KeisanItem_RyudoFusaiGenyokin = null;
	private CKeisanItem KeisanItem_KariireSaimuShokanNensu = null;
	private CKeisanItem KeisanItem_UriagedakaZokaritsu = null;
	private CKeisanItem KeisanItem_UrikakeSaikenZokaritsu = null;
	private CKeisanItem KeisanItem_TanaoroshiShisanZokaritsu = null;
	private CKeisanItem KeisanItem_CFMargin = null;
	private CKeisanItem KeisanItem_EigyoCfTaiRyudoFusaiHiritsu = null;
	
	private CKeisanItem HendohiRt;
	private CKeisanItem SonekiBunkitenUriagedaka;
	private CKeisanItem SonekiBunkitenHirt;
	private CKeisanItem KeieiAnzenRt;
	private CKeisanItem KeieiYoyuUriagedaka;
	private double[] KoteihiIncludeEigyogai;
	private CKeisanItem KabunushiShihonRiekirt;
	private CKeisanItem HitoriatariKeijyorieki;
	
	boolean IsIgyo;


	
	private double[] Hyojunchi;
	
	/**
	 * Item IDs fall in two separate number ranges, 1000s and 5000s. A new ID must not reuse an
	 * existing number.
	 */
	private static int ID_URIAGE								= 5000;
	private static int ID_HENDOHI	    						= 5020;	
	private static int ID_KOTEIHI								= 5070;
	private static int ID_JINKENHI 								= 5080;
	private static int ID_EIGYOGAI_SHUEKI 						= 5400;
	private static int ID_EIGYOGAI_HIYO 						= 5450;
	private static int ID_TOKUBETSU_RIEKI						= 5500;
	private static int ID_TOKUBETSU_SON 						= 5510;
	private static int ID_HOJINZEI_JUMINZEI						= 5520;
	private static int ID_HOJINZEI_CHOSEI 						= 5530;
	private static int ID_SHISAN_RYUDO   						= 1000;
	private static int ID_SHISAN_KOTEI   						= 1100;
	private static int ID_SHISAN_YUKEIKOTEI   					= 1105;
	private static int ID_SHISAN_MUKEIKOTEI 					= 1170;
	private static int ID_SHISAN_TOSHI   			  			= 1190;
	private static int ID_SHISAN_KURINOBE 						= 1240;
	private static int ID_FUSAI_RYUDO   						= 1300;
	private static int ID_FUSAI_KOTEI   				 		= 1380;
	private static int ID_SHOHIZEI_KARIBARAI   					= 1060;
	private static int ID_SHOHIZEI_KARIUKE  					= 1355;
	private static int ID_GENYOKIN   			    			= 1010;
	private static int ID_TANKI_KARIIREKN           			= 1320;
	private static int ID_CHOKI_KARIIREKN          				= 1390;
	private static int ID_MIHARAI_HOJINZEI         				= 1335;
	private static int ID_KURIKOSHIRIEKI_JYOYOKN				= 1455;
	private static int ID_SHIHARAI_RISOKU						= 5460;
	private static int ID_UKETORI_RISOKU						= 5410;


	/**
	 * Group codes 1 to 4 tell the groups apart, so they must stay distinct.
	 */
	public final static byte GRP_BS_SHISAN = 1;
	public final static byte GRP_BS_FUSAI = 2;
	public final static byte GRP_BS_JUNSHISAN = 3;
	public final static byte GRP_PL = 4;
	
	/**
	 * Each comment table has six entries indexed by rating. Entry 0 is the "-" placeholder for no
	 * rating, 3 is the normal range, and 1 and 5 are the furthest from it on opposite sides. A
	 * rating outside 0 to 5 throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] Com_SoshihonKeijoRiekiRt = {
		"-",
		"資本効率は極めて低い水準です。抜本的な改善が必要です。",
		"資本が効率よく運用されていません。経常利益の増加もしくは総資本の圧縮が必要です。",
		"適正の範囲内です。",
		"資本を効率よく運用しています。",
		"資本の運用効率は極めて高いと言えます。"
	};
	
	public static String[] Com_UriageEigyoRiekiRt = {
		"-",
		"事業活動の収益性は極めて低い水準です。抜本的な改善が必要です。",
		"事業活動の収益性は低い水準です。売上高の増加もしくは変動費の圧縮が必要です。",
		"適正の範囲内です。",		
		"事業活動の収益性は高い水準です。",
		"事業活動の収益性は極めて高い水準です。"
	};

	public static String[] Com_UriageKeijyoRiekiRt = {
		"-",
		"収益性は極めて低い水準です。抜本的な改善が必要です。",
		"収益性は低い水準です。売上高の増加もしくは固定費の圧縮が必要です。",
		"適正の範囲内です。",		
		"収益性は高いといえます。",
		"収益性は極めて高いといえます。"
	};
	
	public static String[] Com_SoshihonKaitenRt = {
		"-",
		"総資本に比して収益が際めて小さく、効率性が低くなっています。抜本的な改善が必要です。",
		"総資本に比して収益が小さく効率性が低くなっています。売上高の増加もしくは総資本の圧縮が必要です。",
		"適正の範囲内です。",
		"総資本に比して収益が大きく、効率性が高くなっています。",
		"総資本に比して収益が大きく、効率性が極めて高くなっています。"
	};

	public static String[] Com_IntarestG  = {
		"-",
		"金融費用負担能力は極めて低い水準です。",
		"金融費用負担能力は低い水準です。",
		"適正の範囲内です。",
		"金融費用負担能力は高い水準です。",
		"金融費用負担能力は極めて高い水準です。"
	};

	public static String[] Com_GenkaiRiekiRt  = {
		"-",
		"付加価値の水準は極めて低く、抜本的な改善が必要です。",
		"付加価値の水準は低く、収益の増加、費用の削減が必要です。",
		"適正の範囲内です。",
		"付加価値は高い水準にあります。",
		"付加価値は極めて高い水準にあります。"
	};
	
	public static String[] Com_HitoriAtariUriage  = {
		"-",
		"1人当たりの収益は極めて低い水準で、抜本的な改善が必要です。",
		"1人当たりの収益は低い水準で、収益の増加、職員数の見直しが必要です。",
		"適正の範囲内です。",
		"1人当たりの収益は高い水準です。",
		"1人当たりの収益は極めて高い水準です。"
	};

	public static String[] Com_HitoriAtariGenkaiRieki  = {
		"-",
		"1人当たりの付加価値は極めて低い水準で、抜本的な改善が必要です。",
		"1人当たりの付加価値は低い水準で、収益の増加、変動費の削減、職員数の見直しが必要です。",
		"適正の範囲内です。",
		"1人当たりの付加価値は高い水準です。",
		"1人当たりの付加価値は極めて高い水準です。"

	};
	
	public static String[] Com_HitoriAtariJinkenhi  = {
		"-",
		"1人当たりの人件費は極めて低い水準です。標準値までの水準引き上げが必要です。",
		"1人当たりの人件費は低い水準です。標準値までの水準引き上げが必要です。",
		"業界標準値の範囲内ですが、付加価値の増加により賃金増加を目指すべきです。",
		"1人当たりの人件費は高い水準です。",
		"1人当たりの人件費は極めて高い水準です。"
	};
	
	/**
	 * The order follows the assessment, not the size of the ratio. Here rating 1 is a very high
	 * labour share, while in most other tables rating 1 is a very low value.
	 */
	public static String[] Com_RodoBunpaiRt  = {
		"-",
		"労働分配率が極めて高く、抜本的な改善が必要です。",
		"労働分配率が高く、限界利益の増加または総額人件費コントロールが必要です。",
		"適正の範囲内です。",
		"労働分配率が低く、効率的な経営ができています。",
		"労働分配率が極めて低く、非常に効率的な経営ができています。"

	};
	
	public static String[] Com_RyudoHirt = {
		"-",
		"短期的な債務返済能力は極めて低い水準です。資金不足の危険性が高くなっています。",
		"短期的な債務返済能力は低い水準です。資金ショートが起きることもあり得ます。",
		"短期的な債務返済能力は適正値です。",
		"短期的な債務返済能力は高い水準です。",
		"短期的な債務返済能力は極めて高い水準です。"
	};

	public static String[] Com_TouzaHirt = {
		"-",
		"短期的に換金可能な資産による債務返済能力は極めて低い水準です。",
		"短期的に換金可能な資産による債務返済能力は低い水準です。",
		"短期的に換金可能な資産による債務返済能力は適正値です。",
		"短期的に換金可能な資産による債務返済能力は適正値です。",
		"短期的に換金可能な資産による債務返済能力は極めて高い水準です。"
	};

}
