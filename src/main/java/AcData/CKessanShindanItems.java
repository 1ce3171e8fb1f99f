/*
 * Builds a three-period financial diagnosis from a fixed chart of balance sheet and income
 * statement rows. The constructor picks either a general chart or a medical chart. Account IDs are
 * attached to rows through setMstRec and amounts are loaded into the rows. calculate() then adds
 * the period profit to retained earnings, rolls leaf amounts up into subtotal rows by depth, and
 * stores profit and balance totals. Amounts are held debit-positive, so credit rows and profits
 * are sign-flipped on the way out. Ratio items, standard-value ratings, an indirect cash flow
 * statement, a point score and a target-profit scenario are built lazily and cached, so
 * calculate() and the setters must run before the first of them is requested.
 */
package AcData;

import java.io.Serializable;
import AcData.MstRec.CKessanShindanKamokuMst;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import CmData.CCmConstant;

public class CKessanShindanItems extends Object implements Serializable {

	/**
	 * Unit codes of the kind stored in Tani. format() matches the char against its case labels to
	 * choose the number pattern and the unit text.
	 */
	public static final char TANI_RITSU = '\u0025';
	public static final char TANI_JYUGYOIN = '従';
	public static final char TANI_SEN = '\u5343';
	public static final char TANI_YEN = '\u5186';
	public static final char TANI_OKU = '\u5104';
	public static final char TANI_NEN = '\u5e74';
	public static final char TANI_BAI = '倍';
	public static final char TANI_KAI = '回';
	
	/**
	 * Three entries per amount array, one per period. Index 0 is the earliest and 2 the latest,
	 * since every change is taken as [i] against [i-1]. The default discount-note and dividend
	 * arrays are sized by it.
	 */
	protected final static int KingakuSize = 3;
	
	/**
	 * The chart chosen by the constructor. Its order matters: calculate() rolls up by walking it
	 * top to bottom. Each subtotal row must therefore come before its children, and each child
	 * must sit exactly one level deeper.
	 */
	private CKessanShindanItem[] Items;
	/**
	 * Employee counts per period. It stays null until setJugyoinSu is called, and every
	 * per-employee ratio divides by it, so it must be set before those ratios are built.
	 */
	private double JugyoinSu[];

	/**
	 * Starts as three zeros, so cash flow items 1070 and 3030 can read it even when
	 * setWaribikiTegata is never called. A replacement array needs at least three entries.
	 */
	private double WaribikiTegata[]             = new double[KingakuSize];
	/**
	 * Starts as three zeros, so cash flow item 3070 reports no dividends unless
	 * setHaitoGaibuRyushutsu supplies amounts.
	 */
	private double HaitoGaibuRyushutsu[]        = new double[KingakuSize];

	//各種集計
	//営業利益
	private double PL_EigyoRieki[];
	//経常利益
	private double PL_KeijoRieki[];
	//税引前利益
	private double PL_ZeibikimaeRieki[];
	//税引後利益(当期利益)
	private double PL_ZeibikigoRieki[];
	//資産の部 
	private double BS_ShisannoBu[];
	//負債の部
	private double BS_FusainoBu[];
	//純資産の部
	private double BS_JunshisannoBu[];
	//負債純資産の部
	private double BS_FusaiJunshisannoBu[];
	//
	
	private CBunsekiItems BunsekiItems;
	//収益性指標
	////////////////////////////////////////////////////////////////////////////////
	//Member Field
	private CBunsekiItems.CBunsekiItem ShuekiseiBunseki[];
	//生産性指標
	private CBunsekiItems.CBunsekiItem SeisanseiBunseki[];
	//安全性指標
	private CBunsekiItems.CBunsekiItem AnzenseiBunseki[];

	//CF関連
	private CCashFlowItems CashFlowItems;
	//定量分析
	
	private CTeiryoBunsekiItems TeiryoBunsekiItems;
	/**
	 * Caches for getRisochiROE and the getters just below it. Each getter builds its item once
	 * from the amounts present at that moment and returns the same object afterwards. Later
	 * changes to the amounts are therefore not reflected, and the first request must come after
	 * calculate().
	 */
	private CKeisanItem KeisanItem_ROE = null;
	private CKeisanItem KeisanItem_RyudoFusaiGenyokin = null;
	private CKeisanItem KeisanItem_KariireSaimuShokanNensu = null;
	private CKeisanItem KeisanItem_UriagedakaZokaritsu = null;
	private CKeisanItem KeisanItem_UrikakeSaikenZokaritsu = null;
	private CKeisanItem KeisanItem_TanaoroshiShisanZokaritsu = null;
	private CKeisanItem KeisanItem_CFMargin = null;
	private CKeisanItem KeisanItem_EigyoCfTaiRyudoFusaiHiritsu = null;
	
	/**
	 * Break-even and related items, cached the same way as the KeisanItem_ fields. The break-even
	 * sales item feeds the break-even ratio, the safety rate and the margin items.
	 */
	private CKeisanItem HendohiRt;
	private CKeisanItem SonekiBunkitenUriagedaka;
	private CKeisanItem SonekiBunkitenHirt;
	private CKeisanItem KeieiAnzenRt;
	private CKeisanItem KeieiYoyuUriagedaka;
	/**
	 * Cached fixed costs adjusted by the non-operating items, computed once by
	 * getKoteihiIncludeEigyogai and used for target-profit sales.
	 */
	private double[] KoteihiIncludeEigyogai;
	private CKeisanItem KabunushiShihonRiekirt;
	private CKeisanItem HitoriatariKeijyorieki;
	
	/**
	 * Chooses the medical chart over the general one. Several getters, the cash flow code sets and
	 * the display names branch on it, because the same code can name a different row in each
	 * chart.
	 */
	boolean IsIgyo;


	
	/**
	 * Standard values indexed by ShihyoID, so an item with ShihyoID 48 reads entry 48.
	 * setHyojunchi() applies them only inside the first prepareBunseki(), so they must be supplied
	 * before any analysis item is requested.
	 */
	private double[] Hyojunchi;
	//科目マスタのID
	//売上
	/**
	 * Income statement codes start at 5000, well clear of the balance sheet range, so one code
	 * identifies an item across both statements.
	 */
	// 売上高
	//----- 各変数
	//医業収入
	
	private static int ID_URIAGE								= 5000;
	//変動費
	// 変動費
	private static int ID_HENDOHI	    						= 5020;	
	//固定費
	// 固定費
	private static int ID_KOTEIHI								= 5070;
	//人件費
	/**
	 * 5080 is itself a subtotal row inside fixed costs (5070), with the personnel cost leaves 5090
	 * to 5170 under it.
	 */
	// 人件費
	private static int ID_JINKENHI 								= 5080;
	//営業外収益
	/**
	 * Non-operating income 5400 and expense 5450 are subtotals. Their interest rows 5410 and 5460
	 * fall between each header and the next header's code.
	 */
	// 営業外収益
	//医業外収益
	private static int ID_EIGYOGAI_SHUEKI 						= 5400;
	//営業外費用
	// 営業外費用
	//医業外費用
	private static int ID_EIGYOGAI_HIYO 						= 5450;
	//特別利益
	// 特別利益
	private static int ID_TOKUBETSU_RIEKI						= 5500;
	//特別損失
	// 特別損失
	private static int ID_TOKUBETSU_SON 						= 5510;
	//法人税等
	/**
	 * Special gains and losses and the two tax items are top-level rows with no children.
	 */
	// 法人税、住民税及び事業税
	//法人税・住民税及び事業税負担額
	private static int ID_HOJINZEI_JUMINZEI						= 5520;
	//法人税等調整額
	// 法人税等調整額
	private static int ID_HOJINZEI_CHOSEI 						= 5530;
	//
	//流動資産
	// 決算書構成科目
	// 流動資産
	private static int ID_SHISAN_RYUDO   						= 1000;
	//固定資産
	/**
	 * Only some items get a named code. The rest appear as plain numbers in the table, so a code
	 * changed here must still match the other codes in its group.
	 */
	// 固定資産
	private static int ID_SHISAN_KOTEI   						= 1100;
	// 有形固定資産
	//有形固定資産
	private static int ID_SHISAN_YUKEIKOTEI   					= 1105;
	// 無形固定資産
	//無形固定資産
	private static int ID_SHISAN_MUKEIKOTEI 					= 1170;
	// 投資その他の資産
	//投資その他の資産
	private static int ID_SHISAN_TOSHI   			  			= 1190;
	//繰延資産
	// 繰延資産
	private static int ID_SHISAN_KURINOBE 						= 1240;
	//流動負債
	// 流動負債
	private static int ID_FUSAI_RYUDO   						= 1300;
	//固定負債
	// 固定負債
	private static int ID_FUSAI_KOTEI   				 		= 1380;
	// 仮払消費税
	/**
	 * 1060 is a debit-side (借) current asset and 1355 is a credit-side (貸) current liability, so the
	 * two consumption-tax balances appear in separate sections.
	 */
	//仮払消費税
	private static int ID_SHOHIZEI_KARIBARAI   					= 1060;
	// 仮受消費税
	//仮受消費税
	private static int ID_SHOHIZEI_KARIUKE  					= 1355;
	/**
	 * 1010 and 1060 are rows under current assets (1000). 1355 and 1335 are rows under current
	 * liabilities. 1455 is a leaf under other retained earnings (1445).
	 */
	// 現金・預金
	//現預金
	private static int ID_GENYOKIN   			    			= 1010;
	/**
	 * The borrowing codes sit inside their liability groups: 1320 among current liabilities (1300
	 * onward) and 1390 among fixed liabilities (1380 onward).
	 */
	// 短期借入金
	/**
	 * 1320 sits at depth 1 in 流動負債, and 1390 sits at depth 1 in 固定負債.
	 */
	//短期借入金
	private static int ID_TANKI_KARIIREKN           			= 1320;
	// 長期借入金
	//長期借入金
	private static int ID_CHOKI_KARIIREKN          				= 1390;
	// 未払法人税
	//未払法人税
	private static int ID_MIHARAI_HOJINZEI         				= 1335;
	// 繰越利益剰余金
	/**
	 * This row is at depth 1 under 利益剰余金, after the depth-2 rows of 任意積立金. That is why 1455 follows
	 * 1460 in the table.
	 */
	//次期繰越剰余金（又は欠損金）
	private static int ID_KURIKOSHIRIEKI_JYOYOKN				= 1455;
	// 支払利息
	//支払利息
	private static int ID_SHIHARAI_RISOKU						= 5460;
	// 受取利息
	//受取利息配当金
	private static int ID_UKETORI_RISOKU						= 5410;


	/**
	 * Group codes that match the first constructor argument of each chart row. getPLKamokuGokei
	 * filters with 4, the income statement group.
	 */
	public final static byte GRP_BS_SHISAN = 1;
	public final static byte GRP_BS_FUSAI = 2;
	public final static byte GRP_BS_JUNSHISAN = 3;
	public final static byte GRP_PL = 4;
	
	/**
	 * Comment tables are indexed by the rating from CBunsekiItem.setHantei. Ratings 1 to 5 select
	 * the matching sentence, and entry 0 is the placeholder. This table goes with ordinary profit
	 * over total capital, rated with type 1, so rating 5 is the best.
	 */
	public static String[] Com_SoshihonKeijoRiekiRt = {
		"-",
		"資本効率は極めて低い水準です。抜本的な改善が必要です。",
		"資本が効率よく運用されていません。経常利益の増加もしくは総資本の圧縮が必要です。",
		"適正の範囲内です。",
		"資本を効率よく運用しています。",
		"資本の運用効率は極めて高いと言えます。"
	};
	
	/**
	 * Goes with operating profit over sales, rated with type 1, so rating 1 is a ratio below 0.81
	 * of the standard.
	 */
	public static String[] Com_UriageEigyoRiekiRt = {
		"-",
		"事業活動の収益性は極めて低い水準です。抜本的な改善が必要です。",
		"事業活動の収益性は低い水準です。売上高の増加もしくは変動費の圧縮が必要です。",
		"適正の範囲内です。",		
		"事業活動の収益性は高い水準です。",
		"事業活動の収益性は極めて高い水準です。"
	};

	/**
	 * Goes with ordinary profit over sales, rated with type 1.
	 */
	public static String[] Com_UriageKeijyoRiekiRt = {
		"-",
		"収益性は極めて低い水準です。抜本的な改善が必要です。",
		"収益性は低い水準です。売上高の増加もしくは固定費の圧縮が必要です。",
		"適正の範囲内です。",		
		"収益性は高いといえます。",
		"収益性は極めて高いといえます。"
	};
	
	/**
	 * Goes with total capital turnover, which uses rating type 5: a ratio from 0.51 up to 0.81 of
	 * the standard picks entry 2.
	 */
	public static String[] Com_SoshihonKaitenRt = {
		"-",
		"総資本に比して収益が際めて小さく、効率性が低くなっています。抜本的な改善が必要です。",
		"総資本に比して収益が小さく効率性が低くなっています。売上高の増加もしくは総資本の圧縮が必要です。",
		"適正の範囲内です。",
		"総資本に比して収益が大きく、効率性が高くなっています。",
		"総資本に比して収益が大きく、効率性が極めて高くなっています。"
	};

	/**
	 * Goes with the interest coverage ratio (profit over interest paid), rated with type 1.
	 */
	public static String[] Com_IntarestG  = {
		"-",
		"金融費用負担能力は極めて低い水準です。",
		"金融費用負担能力は低い水準です。",
		"適正の範囲内です。",
		"金融費用負担能力は高い水準です。",
		"金融費用負担能力は極めて高い水準です。"
	};

	/**
	 * Goes with the marginal profit ratio, productivity index 0, rated with type 1.
	 */
	public static String[] Com_GenkaiRiekiRt  = {
		"-",
		"付加価値の水準は極めて低く、抜本的な改善が必要です。",
		"付加価値の水準は低く、収益の増加、費用の削減が必要です。",
		"適正の範囲内です。",
		"付加価値は高い水準にあります。",
		"付加価値は極めて高い水準にあります。"
	};
	
	/**
	 * Goes with sales per employee, rated with type 1.
	 */
	public static String[] Com_HitoriAtariUriage  = {
		"-",
		"1人当たりの収益は極めて低い水準で、抜本的な改善が必要です。",
		"1人当たりの収益は低い水準で、収益の増加、職員数の見直しが必要です。",
		"適正の範囲内です。",
		"1人当たりの収益は高い水準です。",
		"1人当たりの収益は極めて高い水準です。"
	};

	/**
	 * Goes with marginal profit per employee, rated with type 1.
	 */
	public static String[] Com_HitoriAtariGenkaiRieki  = {
		"-",
		"1人当たりの付加価値は極めて低い水準で、抜本的な改善が必要です。",
		"1人当たりの付加価値は低い水準で、収益の増加、変動費の削減、職員数の見直しが必要です。",
		"適正の範囲内です。",
		"1人当たりの付加価値は高い水準です。",
		"1人当たりの付加価値は極めて高い水準です。"

	};
	
	/**
	 * Goes with personnel cost per employee, rated with type 1, so entry 3 covers 0.95 up to 1.05
	 * of the standard.
	 */
	public static String[] Com_HitoriAtariJinkenhi  = {
		"-",
		"1人当たりの人件費は極めて低い水準です。標準値までの水準引き上げが必要です。",
		"1人当たりの人件費は低い水準です。標準値までの水準引き上げが必要です。",
		"業界標準値の範囲内ですが、付加価値の増加により賃金増加を目指すべきです。",
		"1人当たりの人件費は高い水準です。",
		"1人当たりの人件費は極めて高い水準です。"
	};
	
	/**
	 * Goes with the labor share, rated with type 2, which reverses the bands: a share below 0.81
	 * of the standard gets rating 5 and the last sentence here.
	 */
	public static String[] Com_RodoBunpaiRt  = {
		"-",
		"労働分配率が極めて高く、抜本的な改善が必要です。",
		"労働分配率が高く、限界利益の増加または総額人件費コントロールが必要です。",
		"適正の範囲内です。",
		"労働分配率が低く、効率的な経営ができています。",
		"労働分配率が極めて低く、非常に効率的な経営ができています。"

	};
	
	/**
	 * Goes with the current ratio, rated with type 1.
	 */
	public static String[] Com_RyudoHirt = {
		"-",
		"短期的な債務返済能力は極めて低い水準です。資金不足の危険性が高くなっています。",
		"短期的な債務返済能力は低い水準です。資金ショートが起きることもあり得ます。",
		"短期的な債務返済能力は適正値です。",
		"短期的な債務返済能力は高い水準です。",
		"短期的な債務返済能力は極めて高い水準です。"
	};

	/**
	 * Goes with the quick ratio, rated with type 1.
	 */
	public static String[] Com_TouzaHirt = {
		"-",
		"短期的に換金可能な資産による債務返済能力は極めて低い水準です。",
		"短期的に換金可能な資産による債務返済能力は低い水準です。",
		"短期的に換金可能な資産による債務返済能力は適正値です。",
		"短期的に換金可能な資産による債務返済能力は高い水準です。",
		"短期的に換金可能な資産による債務返済能力は極めて高い水準です。"
	};
//決算診断機能用のアイテム
//（マスタレコード + 個別情報）

	//固定比率
	public static String[] Com_KoteiHirt = {
		"-",
		"借入金での調達が多く、安全性が極めて低いといえます。",
		"借入金での調達が多く、安全性が低いといえます。",
		"固定資産がほぼ自己資本で賄われており、安全性に問題はありません。",
		"固定資産が自己資本で賄われており、安全性が高いといえます。",
		"固定資産が自己資本で賄われており、極めて安全性が高いといえます。"
	};
	//固定長期適合率
	public static String[] Com_KoteichokiTekigoRt = {
		"-",
		"極めて安全性が低いといえます。固定資産の調達方法の再検討が必要です。",
		"安全性が低いといえます。固定資産調達で自己資本と固定負債とでは足りていない状況です。",
		"安全性に問題はありません。",
		"固定資産が自己資本と長期負債で賄われており、比較的安全性が高いといえます。",
		"固定資産が自己資本と長期負債で賄われており、安全性が高いといえます。"
	};
	//自己資本比率
	public static String[] Com_JikoshihonHirt = {
		"-",
		"財務体質は極めて脆弱であり、早急に改善が必要です。",
		"他人資本の比率が高くなり、経営の自由度が狭まっています。",
		"適正水準にあると言えます。",
		"業界の平均値を上回っており、大きな問題はないと考えられますが、財務体質強化の取り組みが必要です。",
		"返済義務のない安定した資金を確保している事の表れであり、財務体質は良好といえます。"
	};
	///////////////////////////////////////////////////////////////////////////
	//固定用の表示書式
	private static String JugyoinFormat = "#####0.00";	//従業員数用
	/**
	 * One-decimal pattern shared by the year, count, percent, multiple and hundred-million-yen
	 * units in format().
	 */
	private static String Rtformat = "#####0.0";
	/**
	 * Whole-number pattern with digit grouping for the thousand-yen and yen units. The
	 * thousand-yen case rounds to thousands with unt1kRound first.
	 */
	private static String Knformat = "##,###,###,##0";		//金額用
	/**
	 * Passed to the formatter as HugouStr by formatSenen, by the three-argument format and by the
	 * score display.
	 */
	private static String MinusMoji = "-";
	///////////////////////////////////////////////////////////////////////////	
	public CKeisanItem getRisochiROE() {
		// After-tax profit over net assets, period by period, both flipped to positive. A period
		// with zero net assets gives 0 through CKeisanItem's zero check. calculate() must have
		// run, or the null totals make the constructor fail.
		if ( KeisanItem_ROE == null ) {
			KeisanItem_ROE = new CKeisanItem("ROE", getZeibikigoRieki(), getJunshisannoBu(), '%');
		}			
		return KeisanItem_ROE; 
	}
	
	public CKeisanItem getRyudoFusaiGenyokin() {
		// Cash and deposits divided by current liabilities per period, shown as a multiple. A
		// period with no current liabilities gives 0.
		if ( KeisanItem_RyudoFusaiGenyokin == null ) {
			KeisanItem_RyudoFusaiGenyokin = new CKeisanItem("流動負債と現預金の額", getGenYokin(), getRyudoFusai(), '倍');
		}			
		return KeisanItem_RyudoFusaiGenyokin; 	
	}
	
	public CKeisanItem getUriagedakaZokaritsu() {
		if ( KeisanItem_UriagedakaZokaritsu == null ) {
			// Growth for each period is the change from the previous period divided by the
			// previous amount. Index 0 has no prior period, so its numerator and denominator are 0
			// and CKeisanItem turns it into 0. Example: sales of 100, 110 and 121 give {0, 0.1,
			// 0.1}.
			double[] anuals = getUriagedaka();
			double[] keisanMotoAnuals = {0D, anuals[1] - anuals[0], anuals[2] - anuals[1] };
			double[] keisanSakiAnuals = {0D, anuals[0], anuals[1]};
			KeisanItem_UriagedakaZokaritsu = new CKeisanItem("売上高増加率", keisanMotoAnuals, keisanSakiAnuals, '%');
		}
		return KeisanItem_UriagedakaZokaritsu;
	}
	
	public CKeisanItem getUrikakeSaikenZokaritsu() {
		// Same growth scheme as getUriagedakaZokaritsu, over the receivables from
		// getUrikakeSaiken, whose codes differ between the two charts.
		if ( KeisanItem_UrikakeSaikenZokaritsu == null ) {
			double[] anuals = getUrikakeSaiken();
			double[] keisanMotoAnuals = {0D, anuals[1] - anuals[0], anuals[2] - anuals[1] };
			double[] keisanSakiAnuals = {0D, anuals[0], anuals[1]};
			KeisanItem_UrikakeSaikenZokaritsu = new CKeisanItem("売掛債権増加率", keisanMotoAnuals, keisanSakiAnuals, '%');
		}
		return KeisanItem_UrikakeSaikenZokaritsu;
	}
	
	public CKeisanItem getTanaoroshiShisanZokaritsu() {
		// Same growth scheme again, over the inventory codes chosen by getTanaoroshiShisan.
		if ( KeisanItem_TanaoroshiShisanZokaritsu == null ) {
			double[] anuals = getTanaoroshiShisan();
			double[] keisanMotoAnuals = {0D, anuals[1] - anuals[0], anuals[2] - anuals[1] };
			double[] keisanSakiAnuals = {0D, anuals[0], anuals[1]};
			KeisanItem_TanaoroshiShisanZokaritsu = new CKeisanItem("棚卸資産増加率", keisanMotoAnuals, keisanSakiAnuals, '%');
		}
		return KeisanItem_TanaoroshiShisanZokaritsu;
	}		
	
	public CKeisanItem getCFMargin() {
		// Operating cash flow over sales per period. The first call builds and calculates the cash
		// flow statement through getCashFlowItems, which reads rolled-up amounts, so calculate()
		// must come first.
		if ( KeisanItem_CFMargin == null ) {
			KeisanItem_CFMargin = new CKeisanItem("CFマージン", this.getCashFlowItems().getEigyoCFKingaku(), this.getUriagedaka(), '%');
		}	
		return KeisanItem_CFMargin;
	}	
	
	public CKeisanItem getEigyoCfTaiRyudoFusaiHiritsu() {
		// Operating cash flow over current liabilities per period, using the same cached cash flow
		// statement.
		if ( KeisanItem_EigyoCfTaiRyudoFusaiHiritsu == null ) {
			KeisanItem_EigyoCfTaiRyudoFusaiHiritsu = new CKeisanItem("営業CF対流動負債比率", this.getCashFlowItems().getEigyoCFKingaku(), this.getRyudoFusai(), '%');
		}	
		return KeisanItem_EigyoCfTaiRyudoFusaiHiritsu;			
	}

	
	public CKeisanItem getKariireSaimuShokanNensu() {
		// Years to repay debt: interest-bearing debt divided by after-tax profit plus
		// depreciation. Example: debt 600, profit 120 and depreciation 80 give 600 / 200 = 3
		// years. A zero sum gives 0.
		if ( KeisanItem_KariireSaimuShokanNensu == null ) {
			KeisanItem_KariireSaimuShokanNensu = new CKeisanItem(
				"借入金債務償還年数", 
				getYurishiFusai(),				//有利子負債は
				addKingakus( new double[][] {
						getZeibikigoRieki(),	//税引き後利益プラス
						getGenkaShokyakuhi()	//減価償却費で、
				}),
				'年'
			);	
		}	
		return KeisanItem_KariireSaimuShokanNensu;
	}
	
	///////////////////////////////////////////////////////////////////////
	
	/** 初期化 */
	public CKessanShindanItems(boolean igyo) {
		// The flag is kept for later branching as well as for picking the chart. Every row starts
		// with three zero amounts and no account IDs.
		IsIgyo = igyo;
		if ( igyo ) {
			Items = getKessanShindanItemsIgyo();
		}
		else {
		 	Items = getKessanShindanItems();
		}
	}
	public void setJugyoinSu(double[] da) {
		// Keeps a reference to the caller's array; entries 0 to 2 must hold the three periods.
		JugyoinSu = da;
	}
	public double[] getJugyoinSu() { 
		return JugyoinSu;
	}
	public void setWaribikiTegata(double[] da) {
		// Replaces the zero default. The cash flow rules for 1070 and 3030 read it when the
		// statement is calculated, so it must be set before getCashFlowItems is first called.
		WaribikiTegata = da;
	}
	public void setHaitoGaibuRyushutsu(double[] da) {
		// Read by cash flow item 3070 when the statement is calculated, so it must be set before
		// getCashFlowItems is first called.
		HaitoGaibuRyushutsu = da;
	}		
	/** 収益性指標の取得 */
	public CBunsekiItems.CBunsekiItem[] getShuekiseiBunseki() {
		// The first call to any of the three getters builds the base analysis items; later calls
		// return the same arrays.
		prepareBunseki();
		return ShuekiseiBunseki;
	}
	/** 生産性指標の取得 */
	public CBunsekiItems.CBunsekiItem[] getSeisanseiBunseki() {
		// Index 0 is the marginal profit ratio, which getGenkaiRiekiRt and the break-even and
		// required-sales figures rely on.
		prepareBunseki();
		return SeisanseiBunseki;
	}
	/** 安全性指標の取得 */
	public CBunsekiItems.CBunsekiItem[] getAnzenseiBunseki() {
		// CTeiryoBunsekiItems reads this array by position: index 0 is the current ratio, 3 the
		// fixed long-term fit and 4 the equity ratio.
		prepareBunseki();
		return AnzenseiBunseki;
	}
	/** 財務指標（収益性、生産性、安全性）の前準備 */
	private void prepareBunseki() {
		// Runs once. The arrays and the standard-value ratings are fixed at the first call, so
		// setHyojunchi(double[]) and calculate() must come before it.
		if ( BunsekiItems != null ) {
			return;
		}
		// The no-target constructor, so every target adjustment array stays zero.
		BunsekiItems = new CBunsekiItems();
		ShuekiseiBunseki = BunsekiItems.getShuekiseiBunseki();
		SeisanseiBunseki = BunsekiItems.getSeisanseiBunseki();
		AnzenseiBunseki = BunsekiItems.getAnzenseiBunseki();
		
		// Applies Hyojunchi to the arrays just fetched. With no standard values set, each item
		// keeps its unset standard and its rating getters return null.
		setHyojunchi();
	}	
	/** CF分析のアイテム */
	public CCashFlowItems getCashFlowItems() {
		// The first call builds the statement, whose constructor and internal items read the chart
		// amounts, and then calculates it. Later calls reuse that result even if the amounts have
		// changed.
		if ( CashFlowItems != null ) {
			return CashFlowItems;
		}
		CashFlowItems = new CCashFlowItems();
		CashFlowItems.calculate();
		return CashFlowItems;
	}
	/** 定量分析 */
	public CTeiryoBunsekiItems getTeiryoBunsekiItems() {
		if ( TeiryoBunsekiItems != null ) {
			return TeiryoBunsekiItems;
		}
		// prepareBunseki runs first, so the score items wrap the same rated analysis objects that
		// getShuekiseiBunseki and the others return.
		prepareBunseki();
		TeiryoBunsekiItems = new CTeiryoBunsekiItems(BunsekiItems);
		return TeiryoBunsekiItems;
	}
	public CMokuhyoRiekiItem getMokuryoRieki(double targetRieki) {
		// Builds a fresh target scenario on every call. Nothing is cached here, so the fixed costs
		// and ratios are read again each time.
		return new CMokuhyoRiekiItem(targetRieki);
	}
	
	public List<CKessanShindanKamokuMst.CKamokuItem> getAllKamokuItems() {
		// Flattens each row's account IDs into (ItemID, KamokuID) pairs, the reverse of what
		// setMstRec builds. Rows with no IDs contribute nothing, and an empty list comes back when
		// no row has any.
		List <CKessanShindanKamokuMst.CKamokuItem> ret = new ArrayList<CKessanShindanKamokuMst.CKamokuItem>();
		for ( CKessanShindanItem item : Items ) {
			if ( item.KamokuIDs != null ) {
				for ( String kamokuID : item.KamokuIDs )  {
					CKessanShindanKamokuMst.CKamokuItem ki = new CKessanShindanKamokuMst.CKamokuItem();
					ki.ItemID = item.ItemID;
					ki.KamokuID = kamokuID;
					ret.add(ki);
				}
			}
		}
		return ret;
	}
	
	/** GrpIDに属するItemを返す */
	public CKessanShindanItem[] getMastItems(int grpID) { 
		// Linear scan in chart order, so the result keeps the chart's top-to-bottom order. An
		// unknown group gives an empty array.
		int count = Items.length;
		Vector vec = new Vector();
		for ( int n = 0; n < count; n++) {
			if ( Items[n].GrpID == grpID ) {
				vec.add(Items[n]);
			}
		}
		CKessanShindanItem[] ti = new CKessanShindanItem[vec.size()];
		vec.toArray(ti);
		return ti;

	}
	/** Levelも返せるようにする */
	public CKessanShindanItem getMstRec(CKessanShindanKamokuMst.CKamokuItem ki, CKessanShindanKamokuRec rec) {
		// Only rows that take accounts are returned. In the general chart, personnel cost 5080 is
		// a subtotal, so a request for it goes to the 5170 leaf below it. In the medical chart
		// 5080 is a leaf and is returned directly.
		CKessanShindanItem ssitem = findItemByItemID(ki.ItemID); 
		if ( ssitem == null ) return null;	
		if ( !ssitem.needsKamokus() ) {
			if ( IsIgyo || ssitem.ItemID != ID_JINKENHI ) {
				return null;
			}
			//人件費コピー版
			ssitem = findItemByItemID(5170);	
		}
		
		// The record is neither stored nor read; a null record only turns the result into null.
		if ( rec == null ) return null;

		return ssitem;	
	}
	
	/** Levelも返せるようにする */
	public CKessanShindanItem setMstRec(CKessanShindanKamokuMst.CKamokuItem ki) {
		CKessanShindanItem ssitem = findItemByItemID(ki.ItemID); 
		if ( ssitem == null ) return null;
		
		// Same redirect as getMstRec: a general-chart personnel cost request lands on 5170, and
		// any other row that takes no accounts gives null without storing anything.
		if ( !ssitem.needsKamokus() ) {
			if ( IsIgyo || ssitem.ItemID != ID_JINKENHI ) {
				return null;
			}
			//人件費コピー版
			ssitem = findItemByItemID(5170);	
		}
		// The list is created on first use. There is no duplicate check, so mapping the same
		// account twice stores it twice, and findItemByKamokuID then lists the row twice.
		if ( ssitem.KamokuIDs == null ) {
			ssitem.KamokuIDs = new Vector<String>();
		}
		ssitem.KamokuIDs.add(ki.KamokuID);
		return ssitem;	
	}

	/** ItemIDをもとに */
	private CKessanShindanItem findItemByItemID(int itemID) {
		// Returns the first row with the code in chart order, or null. Getters that call
		// getKingakus on the result need a code that exists in the active chart; for example, 5065
		// exists only in the medical one.
		int count = Items.length;
		for ( int n = 0; n < count; n++) {
			if ( Items[n].ItemID == itemID ) {
				return Items[n];
			}
		}
		return null;
	}
	
	/** KamokuIDをもとに */
	public List<CKessanShindanItem> findItemByKamokuID(String kamokuID) {
		// Returns null rather than an empty list when no row holds the account ID. A row that
		// holds the ID twice appears twice.
		List <CKessanShindanItem> ret = null;
		int count = Items.length;
		for ( int n = 0; n < count; n++) {
			if ( Items[n].KamokuIDs != null ) {
				for ( String kid : Items[n].KamokuIDs ) {
					if ( kid.equals(kamokuID)) {
						if ( ret == null ) {
							ret = new ArrayList<CKessanShindanItem>();
						}
						ret.add(Items[n]);
					}
				}
			}
		}
		return ret;
	}	
	
	
	/** 合計・集計 */
	public void calculate() {
		//前期繰越に当期利益を加算		
		double[] touki = getPLKamokuGokei();
		
		// Carries the period result into retained earnings (1455) before the roll-up, so the net
		// asset subtotals include it. The income statement sum is debit-positive, so a profit is
		// negative and enlarges the credit balance. A second call adds the profit again and adds
		// the leaf totals onto the subtotals again, so the amounts are consistent only after
		// exactly one call.
		findItemByItemID(getKurikoshiRiekiJoyoknID()).addKingaku(touki);
		
		//集計
		double[][] tama = new double[10][];
		// tama[n] collects the children's total for the open subtotal at level n, and gkins[n] is
		// that subtotal row. The ten slots limit the chart to levels 0 to 9.
		CKessanShindanItem[] gkins = new CKessanShindanItem[10];
		int oldlevel = 0;
		for ( CKessanShindanItem item : Items ) {
			// A drop in level closes each subtotal from the previous level down to this one,
			// deepest first. The subtotal gets its collected total, the slot is zeroed, and the
			// row's full amount goes to the open subtotal one level up. Example: reaching 無形固定資産
			// (level 1) after level-2 建物 rows closes 有形固定資産, whose total moves into tama[0] for
			// 固定資産.
			if ( oldlevel > item.Level ) {	//下がったとき
				for ( int n = oldlevel - 1; n >= item.Level; n-- ) {
					// A level that never received a leaf has no slot, so there is nothing to
					// close.
					if ( tama[n] == null ) {
						continue;
					}
					for( int nn = 0; nn < 3; nn++ ) {
						gkins[n].addKingaku(nn, tama[n][nn]);
						tama[n][nn] = 0D;	//クリア
					}
					//さらに上のレベルへ
					int uplevel = gkins[n].Level - 1;
					if ( uplevel >= 0 ) {
						if ( tama[uplevel] == null ) {
							tama[uplevel] = new double[3];
						}
						for( int nn = 0; nn < 3; nn++ ) {
							tama[uplevel][nn] += gkins[n].Kingakus[nn];
						}
					}
				}
			}
			// A subtotal only claims its slot here. It receives its amount later, when a row at
			// its level or above closes it.
			if ( item.IsGokei ) {
				gkins[item.Level] = item;
			}
			else {
				// A leaf adds to the slot one level up. Level-0 leaves such as the special gain,
				// special loss and tax rows have no parent and keep their own amounts.
				if ( item.Kingakus != null ) {
					int uplevel = item.Level - 1;
					if ( uplevel >= 0 ) {
						if ( tama[uplevel] == null ) {
							tama[uplevel] = new double[3];
						}
						for( int nn = 0; nn < 3; nn++ ) {
							tama[uplevel][nn] += item.Kingakus[nn];
						}
					}
				}
			}
			// The level the next row is compared with. Nothing is closed after the loop; this
			// works because both charts end with level-0 leaves and leave no subtotal open.
			oldlevel = item.Level;
			
		}

		//各種利益
		PL_EigyoRieki = sumItemKingaku(new int[] {
				ID_URIAGE,
				ID_HENDOHI,
				ID_KOTEIHI
		});			
		// Each profit level adds further debit-positive subtotals to the previous set, so a profit
		// comes out negative and the getters flip it. Example: sales 1,000 (held as -1,000),
		// variable costs 600, fixed costs 300, non-operating income 20 (held as -20) and
		// non-operating expenses 30 give -90, shown as ordinary profit 90.
		PL_KeijoRieki = sumItemKingaku(new int[] {
				ID_URIAGE,
				ID_HENDOHI,
				ID_KOTEIHI,
				ID_EIGYOGAI_SHUEKI,
				ID_EIGYOGAI_HIYO
		});	
		// Adds the special gain and loss rows, which are level-0 leaves holding only their own
		// amounts.
		PL_ZeibikimaeRieki = sumItemKingaku(new int[] {
				ID_URIAGE,
				ID_HENDOHI,
				ID_KOTEIHI,
				ID_EIGYOGAI_SHUEKI,
				ID_EIGYOGAI_HIYO,
				ID_TOKUBETSU_RIEKI,
				ID_TOKUBETSU_SON
		});
		// Adds both tax rows. This after-tax figure feeds ROE, return on shareholders' equity and
		// the repayment-years item.
		PL_ZeibikigoRieki = sumItemKingaku(new int[] {
				ID_URIAGE,
				ID_HENDOHI,
				ID_KOTEIHI,
				ID_EIGYOGAI_SHUEKI,
				ID_EIGYOGAI_HIYO,
				ID_TOKUBETSU_RIEKI,
				ID_TOKUBETSU_SON,
				ID_HOJINZEI_JUMINZEI,
				ID_HOJINZEI_CHOSEI
		});
		//BS部分
		BS_ShisannoBu = sumItemKingaku(new int[] {
				ID_SHISAN_RYUDO,
				ID_SHISAN_KOTEI,
				ID_SHISAN_KURINOBE
		});
		// Liabilities are credit rows, so this sum is negative for positive balances; getFusainoBu
		// flips it.
		BS_FusainoBu = sumItemKingaku(new int[] {
				ID_FUSAI_RYUDO,
				ID_FUSAI_KOTEI
		});
		// Net assets are summed from different top-level codes per chart. In the medical chart
		// they are 1410, 1420, 1435, 1445 and 1470; in the general chart they are 1410, 1465 and
		// 1485.
		if ( IsIgyo ) {
			BS_JunshisannoBu = sumItemKingaku(new int[] {
				1410,	//資本金
				1420,	//資本剰余金
				1435,	//その他の資本剰余金
				1445,	//利益剰余金
				1470	//自己株式
			});
			// Total of liabilities and net assets. The return on total capital, turnover and
			// equity-ratio items use it as total capital.
			BS_FusaiJunshisannoBu = sumItemKingaku(new int[] {
				ID_FUSAI_RYUDO,
				ID_FUSAI_KOTEI,
				1410,	//資本金
				1420,	//資本剰余金
				1435,	//その他の資本剰余金
				1445,	//利益剰余金
				1470	//自己株式
			});
		}
		else {
			BS_JunshisannoBu = sumItemKingaku(new int[] {
				1410,	//資本金
				1465,	//評価・換算差額
				1485	//新株予約権
			});
			BS_FusaiJunshisannoBu = sumItemKingaku(new int[] {
				ID_FUSAI_RYUDO,
				ID_FUSAI_KOTEI,
				1410,	//資本金
				1465,	//評価・換算差額
				1485	//新株予約権
			});
		}
	}
	//
	public void setHyojunchi(double[] data) {
		// Takes effect only if called before the first prepareBunseki(); after that the ratings
		// are already fixed.
		Hyojunchi = data;
	}
	private void setHyojunchi() {
		// Entry n goes to the first analysis item whose ShihyoID is n, searching the
		// profitability, then productivity, then safety items. Entries that match no item are
		// ignored, and a null array applies nothing.
		int count = (Hyojunchi == null ) ? 0 : Hyojunchi.length; 
		for ( int n = 0; n < count; n++ ) {
			boolean syousai = false;
			//収益性
			for ( CBunsekiItems.CBunsekiItem bunseki : ShuekiseiBunseki ) {
				if ( bunseki.ShihyoID == n ) {
					bunseki.setHyojunchi(Hyojunchi[n]);
					syousai = true;
					break;
				}
			}
			if ( syousai ) continue;
			//生産性
			for ( CBunsekiItems.CBunsekiItem bunseki : SeisanseiBunseki ) {
				if ( bunseki.ShihyoID == n ) {
					bunseki.setHyojunchi(Hyojunchi[n]);
					syousai = true;
					break;
				}
			}
			if ( syousai ) continue;
			//安全性
			for ( CBunsekiItems.CBunsekiItem bunseki : AnzenseiBunseki ) {
				if ( bunseki.ShihyoID == n ) {
					bunseki.setHyojunchi(Hyojunchi[n]);
					syousai = true;
					break;
				}
			}			
		}
	}

  private double[] getPLKamokuGokei() {
    // Sums the debit-positive amounts of income statement rows that are leaves or mixed rows,
    // leaving out subtotals so nothing is counted twice; a profit comes out negative. The length
    // follows the first row that holds amounts. When none do, the result is null and calculate()
    // adds nothing to retained earnings.
    double[] result = null; int len = 0;
    for (CKessanShindanItem item : this.getMastItems(4)) {
      if (item.IsGokei == false || item.IsKongo == true) {
        if (item.Kingakus != null) {
          len = item.Kingakus.length;
          if (result == null) {
            result = new double[len];
          }
          for (int t = 0; t < len; t++) {
            result[t] += item.Kingakus[t];
          }
        }
      }
    }
    return result;
  }
 private static int getKurikoshiRiekiJoyoknID() {
    return ID_KURIKOSHIRIEKI_JYOYOKN;
  }
  // Returns a copy with the sign of every non-zero amount flipped.
  private static double[] getHantenKingaku(double[] b) {
    // The copy starts at 0.0 and zeros are skipped, so they stay 0.0; multiplying 0.0 by -1 would
    // give -0.0.
    if (b == null) return null;
    int len = b.length;
    double[] a = new double[len];
    for (int t = 0; t < len; t++) {
      if (b[t] != 0) {
        a[t] = b[t] * -1;
      }
    }
    return a;
  }
  public static double[] addKingakus(double[][] kingaku) {
    // Adds arrays element by element and skips null rows. The length comes from the first
    // non-null, non-empty row, and the result is null when every row is null or empty. Example:
    // {1, 2, 3} and {10, 20, 30} give {11, 22, 33}.
    if (kingaku == null) return null;
    double[] result = null;
    int len1 = kingaku.length;
    for (int t = 0; t < len1; t++) {
      int len2 = (kingaku[t] == null) ? 0 : kingaku[t].length;
      for (int tt = 0; tt < len2; tt++) {
        if (result == null) {
          result = new double[len2];
        }
        result[tt] += kingaku[t][tt];
      }
    }
    return result;
  }

  public CKessanShindanItem getKaribaraiShouhizei(){
      // Returns the row itself, so callers read its amounts through getKingakus with the debit
      // sign.
      return findItemByItemID(this.ID_SHOHIZEI_KARIBARAI);
  }
  public CKessanShindanItem getKariukeShouhizei(){
      return findItemByItemID(this.ID_SHOHIZEI_KARIUKE);
  }
  public double[] getGenYokin(){
    // Raw sum of the cash row, already positive because it is a debit row.
    return sumItemKingaku(new int[]{ID_GENYOKIN});
  }
  public double[] getYurishiFusai() {
      // Interest-bearing debt: the raw credit sums of 1320, 1385 and 1390, flipped to positive.
      // Both branches use the same codes; 1385 is bonds in the general chart and long-term
      // accounts payable in the medical one.
      if(this.IsIgyo){
        return getHantenKingaku(sumItemKingaku(new int[]{ID_TANKI_KARIIREKN,1385,ID_CHOKI_KARIIREKN}));
      }
      return getHantenKingaku(sumItemKingaku(new int[]{ID_TANKI_KARIIREKN,1385,ID_CHOKI_KARIIREKN}));
  }
  /**
   * getKingakus flips credit rows, so sales come back positive.
   */
  public double[] getUriagedaka() { return findItemByItemID(ID_URIAGE).getKingakus(); }
  public double[] getHendohi() { return findItemByItemID(ID_HENDOHI).getKingakus(); }
  public double[] getGenkaiRieki() {
    // Marginal profit: raw sales (negative) plus variable costs, then flipped. Example: sales
    // 1,000 and variable costs 600 give -400, shown as 400.
    return getHantenKingaku(sumItemKingaku(new int[]{ID_URIAGE,ID_HENDOHI}));
  }
  public double[] getEigyogaiShueki() { return findItemByItemID(ID_EIGYOGAI_SHUEKI).getKingakus(); }
  /**
   * Medical revenue from codes 5010 to 5012, flipped to positive; the 5013 row is not included.
   */
  public double[] getShunyuShokeiForIgyo(){ return getHantenKingaku(sumItemKingaku(new int[]{5010,5011,5012})); }
  public double[] getZairyohiGokeiForIgyo(){
    // Raw debit sum of medical variable cost codes 5030 to 5060, with each row taken as it is
    // held; 5065 is not included.
    return sumItemKingaku(new int[]{5030,5040,5050,5055,5060});
  }
  public double[] getItakuhiGokeiForIgyo(){
    // Code 5065 exists only in the medical chart, so this getter needs that chart.
    return findItemByItemID(5065).getKingakus();
  }
  public CKeisanItem getHendohiRt() {
    // Variable costs over sales per period, both positive. Zero sales give 0.
    if (HendohiRt != null) {
      return HendohiRt;
    }
    HendohiRt = new CKeisanItem("変動比率",getHendohi(),getUriagedaka(),'%');
    return HendohiRt;
  }

  public double[] getKoteihiIncludeEigyogai() {
    // Fixed costs minus non-operating income plus non-operating expenses. Example: 300 - 20 + 30 =
    // 310. This is the cost base for target-profit sales.
    if (KoteihiIncludeEigyogai != null) {
      return KoteihiIncludeEigyogai;
    }
    double[] eigyogaiShueki = getEigyogaiShueki();
    double[] eigyogaiHiyo = getEigyogaiHiyo();
    double[] koteihi = getKoteihi();
    // calcHanten negates the income so that it is subtracted; it handles exactly three entries.
    KoteihiIncludeEigyogai = addKingakus(new double[][]{koteihi,calcHanten(eigyogaiShueki),eigyogaiHiyo});
    return KoteihiIncludeEigyogai;
  }

  public CKeisanItem getSonekiBunkitenUriagedaka() {
    if (SonekiBunkitenUriagedaka != null) { return SonekiBunkitenUriagedaka; }
    // Break-even sales: fixed costs divided by the marginal profit ratio, rounded to a whole
    // amount, with 0 where the ratio is 0. Example: fixed costs 300 and a ratio of 0.4 give 750.
    // Only operating fixed costs are used here, unlike getKoteihiIncludeEigyogai.
    double[] koteihi = getKoteihi();
    // Reading the ratio runs prepareBunseki(), which also fixes the standard-value ratings.
    double[] hiritsu = getGenkaiRiekiRt().getVal();
    int len = 3;
    double[] val = new double[len];
    for (int t = 0; t < len; t++) {
      if (hiritsu[t] == 0) {
        val[t] = 0;
      }
      else {
        val[t] = Math.round(koteihi[t] / hiritsu[t]);
      }
    }
    SonekiBunkitenUriagedaka = new CKeisanItem("損益分岐点売上高", '千', val);
    return SonekiBunkitenUriagedaka;
  }
  public CKeisanItem getSonekiBunkitenHirt() {
    if (SonekiBunkitenHirt != null) { return SonekiBunkitenHirt; }
    double[] uriage = getUriagedaka();
    double[] bunkitenUriage = getSonekiBunkitenUriagedaka().getVal();

    int len = 3; double[] val = new double[len];
    for (int t = 0; t < len; t++) {
      if (uriage[t] == 0) {
        val[t] = 0;
      } else {
        // Break-even sales as a share of actual sales, taken as an absolute value: 750 of 1,000
        // gives 0.75. Zero sales give 0.
        val[t] = Math.abs(bunkitenUriage[t] / uriage[t]);
      }
    }
    SonekiBunkitenHirt = new CKeisanItem("損益分岐点比率", '%', val);

    return SonekiBunkitenHirt;
  }
  public CKeisanItem getKeieiAnzenRt() {
    if (KeieiAnzenRt != null) { return KeieiAnzenRt; }
    double[] uriage = getUriagedaka();
    double[] bunkitenUriage = getSonekiBunkitenUriagedaka().getVal();

    int len = 3; double[] val = new double[len];
    for (int t = 0; t < len; t++) {
      if (uriage[t] == 0) {
        val[t] = 1;
      }
      else {
        // The safety rate is one minus the break-even share, so 750 of 1,000 gives 0.25. Zero
        // sales count as fully safe with 1, set above.
        val[t] = 1.0 - Math.abs(bunkitenUriage[t] / uriage[t]);
      }
    }
    KeieiAnzenRt = new CKeisanItem("経営安全率", '%', val);
    return KeieiAnzenRt;
  }
  public CKeisanItem getKeieiYoyuUriagedaka() {
    if (KeieiYoyuUriagedaka != null) { return KeieiYoyuUriagedaka; }
    double[] uriage = getUriagedaka();
    double[] bunkitenUriage = getSonekiBunkitenUriagedaka().getVal();
    int len = 3; double[] val = new double[len];
      for (int t = 0; t < len; t++) {
         // Sales above break-even, period by period: 1,000 - 750 = 250. It is negative when sales
         // fall short.
         val[t] = uriage[t] - bunkitenUriage[t];
      }

    KeieiYoyuUriagedaka = new CKeisanItem("経営余裕売上高", '千', val);
    return KeieiYoyuUriagedaka;
  }
  public CKeisanItem getKabunushiShihonRiekirt() {
    if (KabunushiShihonRiekirt != null) { return KabunushiShihonRiekirt; }
    // After-tax profit over the chart-dependent shareholders' equity from getKabunushiShihon.
    KabunushiShihonRiekirt = new CKeisanItem("株主資本利益率",getZeibikigoRieki(),getKabunushiShihon(),'%');
    return KabunushiShihonRiekirt;
  }

  public CKeisanItem getHitoriatariKeijyorieki() {
    if (HitoriatariKeijyorieki != null) { return HitoriatariKeijyorieki; }
    // Ordinary profit per employee. JugyoinSu must be set first, since the CKeisanItem constructor
    // indexes the divisor array.
    HitoriatariKeijyorieki = new CKeisanItem("1人当たり経常利益",getKeijoRieki(),getJugyoinSu(),'千');
    return HitoriatariKeijyorieki;
  }
    public CKeisanItem getGenkaiRiekiRt() {
      // Relies on index 0 of the productivity items being the marginal profit ratio. Calling it
      // runs prepareBunseki().
      prepareBunseki(); return SeisanseiBunseki[0];
    }


  public double[] getEigyogaiHiyo() { return findItemByItemID(ID_EIGYOGAI_HIYO).getKingakus(); }
  public double[] getKoteihi() { return findItemByItemID(ID_KOTEIHI).getKingakus(); }
  public double[] getJinkenhi() { return findItemByItemID(ID_JINKENHI).getKingakus(); }
  public double[] getGenkaShokyakuhi(){
    // Depreciation is 5110, under the facility cost subtotal, in the medical chart and 5210 in the
    // general one. 5210 means a different row in the medical chart.
    if(this.IsIgyo){
      return findItemByItemID(5110).getKingakus();
    }
    return findItemByItemID(5210).getKingakus();
  }
  public double[] getShiharaiRisoku(){ return findItemByItemID(ID_SHIHARAI_RISOKU).getKingakus(); }
  public double[] getUrikakeSaiken() {
      // Medical receivables come from 1015 alone. The general chart adds notes (1015) and accounts
      // receivable (1020).
      if (this.IsIgyo == true) {
          return findItemByItemID(1015).getKingakus();
      }
      return sumItemKingaku(new int[]{1015,1020});
  }
  public double[] getTanaoroshiShisan() {
    // The medical chart spreads inventory over drugs, medical materials and supplies (1030 to
    // 1040); the general chart has a single inventory row.
    if (this.IsIgyo == true) {
      return sumItemKingaku(new int[]{1030,1035,1040});
    }
    return findItemByItemID(1030).getKingakus();
  }
  public double[] getUketoriRisoku(){
    return findItemByItemID(ID_UKETORI_RISOKU).getKingakus();
  }
  public double[] getKaikakeSaimu() {
    if (this.IsIgyo == true) {
      // Trade payables flipped to positive: 1310 in the medical chart, and notes plus accounts
      // payable, 1305 and 1310, in the general one.
      return getHantenKingaku(sumItemKingaku(new int[]{1310}));
    }
    return getHantenKingaku(sumItemKingaku(new int[]{1305,1310}));
  }
  /**
   * Read through getKingakus, so the credit balance comes back positive.
   */
  public double[] getTankiKariirekn() { return findItemByItemID(ID_TANKI_KARIIREKN).getKingakus(); }
  public double[] getChokiKariirekn() {
    if (this.IsIgyo == true) {
      // Code 1385 plus long-term borrowings, flipped to positive; the codes are the same in both
      // charts.
      return getHantenKingaku(sumItemKingaku(new int[]{1385,ID_CHOKI_KARIIREKN}));
    }
    return getHantenKingaku(sumItemKingaku(new int[]{1385,ID_CHOKI_KARIIREKN}));
  }
  public double[] getKurinobeShisan() {
    return findItemByItemID(ID_SHISAN_KURINOBE).getKingakus();
  }
  public double[] getKabunushiShihon() {
      // The medical chart uses all of net assets, which needs calculate() to have run. The general
      // chart uses only the shareholders' equity subtotal 1410, leaving out valuation differences
      // and share options.
      if (this.IsIgyo) {
        return getHantenKingaku(BS_JunshisannoBu);
      }

    return findItemByItemID(1410).getKingakus();
  }

  public double[] getRyudoShisan() { return findItemByItemID(ID_SHISAN_RYUDO).getKingakus(); }

  public double[] getKoteiShisan() {
    return findItemByItemID(ID_SHISAN_KOTEI).getKingakus();

  }
  public double[] getTouzaShisan() {
    if (this.IsIgyo) {
      // Quick assets: cash plus 1015 and 1020 in either chart, as raw debit amounts.
      return sumItemKingaku(new int[]{ID_GENYOKIN, 1015, 1020});
    }
    return sumItemKingaku(new int[]{ID_GENYOKIN, 1015, 1020});
  }
  public double[] getRyudoFusai() { return findItemByItemID(ID_FUSAI_RYUDO).getKingakus(); }
  public double[] getKoteiFusai() { return findItemByItemID(ID_FUSAI_KOTEI).getKingakus(); }
  public double[] getSonotaKoteihi() {
    // Fixed costs other than personnel, from raw debit amounts. Null fixed costs give null. Null
    // personnel costs return the fixed cost row's own array, so a caller that writes into the
    // result changes that row.
    CKessanShindanItem koteihi =findItemByItemID(ID_KOTEIHI);
    CKessanShindanItem jinken =findItemByItemID(ID_JINKENHI);
    double[] koteihiKingaku = koteihi.Kingakus;
    double[] jinkenKingaku = jinken.Kingakus;
    if (koteihiKingaku == null) {
      return null;
    }
    else if (jinkenKingaku == null) {
      return koteihiKingaku;
    }
    int len = koteihiKingaku.length;
    double[] hikaku = new double[len];
    for (int t = 0; t < len; t++) {
      hikaku[t] = koteihiKingaku[t] - jinkenKingaku[t];
    }
    return hikaku;
  }
  public static double[] addKingakus(CKessanShindanItem[] items,char taishakubun) {
    // Raw sum of the given rows. With '貸' the total is flipped so a credit balance reads positive.
    // Rows with null amounts are skipped, and the result is null when none has any.
    double[] result = null;
    for (CKessanShindanItem item : items) {
      if (item.Kingakus != null) {
        int len = item.Kingakus.length;
        for (int t = 0; t < len; t++) {
          if (result == null) {
            result = new double[len];
          }
          result[t] += item.Kingakus[t];
        }
      }
    }
    if (taishakubun == '貸') {
      return getHantenKingaku(result);
    }
    return result;
  }
  /**
   * Profits and credit totals are stored negative, so these getters flip them into fresh arrays.
   * Each returns null before calculate() has run.
   */
  public double[] getEigyoRieki() { return getHantenKingaku(PL_EigyoRieki); }
  public double[] getKeijoRieki() { return getHantenKingaku(PL_KeijoRieki); }
  public double[] getZeibikimaeRieki() { return getHantenKingaku(PL_ZeibikimaeRieki); }
  public double[] getZeibikigoRieki() { return getHantenKingaku(PL_ZeibikigoRieki); }
  /**
   * Assets are debit rows and are returned as stored: the field itself, not a copy.
   */
  public double[] getShisannoBu() { return BS_ShisannoBu; }
  public double[] getFusainoBu() { return getHantenKingaku(BS_FusainoBu); }
  public double[] getJunshisannoBu() { return getHantenKingaku(BS_JunshisannoBu); }
  public double[] getFusaiJunshisannoBu() { return getHantenKingaku(BS_FusaiJunshisannoBu); }

  // Sums the amounts of the items with the given IDs; an unknown ID only dumps a stack trace.
  private double[] sumItemKingaku(int[] itemIDs) {
    // Reads the raw debit-positive amounts, not getKingakus, so credit rows add in as negatives.
    // The length follows the first row with amounts, and the result is null when none of the rows
    // has any.
    double[] result = null;
    for (int itemID : itemIDs) {
      CKessanShindanItem item = findItemByItemID(itemID);
      if (item == null) {
        Thread.dumpStack();
      }
      else if (item.Kingakus != null) {
        int len = item.Kingakus.length;
        if (result == null) {
          result = new double[len];
        }
        for (int t = 0; t < len; t++) {
          result[t] += item.Kingakus[t];
        }
      }
    }
    return result;
  }

  public static String[] getItemGroup() {
    // The four names follow group codes 1 to 4, so group g's name is entry g - 1.
    return new String[]{
      "貸借対照表分析_資産の部",
      "貸借対照表分析_負債の部",
      "貸借対照表分析_純資産の部",
      "損益計算書分析",
    };
  }
  
  /**
   * 決算構成科目を取得する。
   */
  private CKessanShindanItem[] getKessanShindanItems(){
    // Each row reads: group, cost type (all, variable or fixed), level, code, name, debit or
    // credit side, and kind ('計' subtotal, '集' leaf that takes accounts). A subtotal opens a
    // level, and the rows after it one level deeper are its children until a row at its level or
    // above appears. Codes that other methods read by number, such as 1015 or 5210, must keep
    // their meaning here.
    CKessanShindanItem[] kessanItems =              
         { new CKessanShindanItem((byte)1,'全',0,ID_SHISAN_RYUDO     ,"流動資産"          ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',1,ID_GENYOKIN             ,"現金・預金"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1015                    ,"受取手形"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1020                    ,"売掛金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1025                    ,"有価証券"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1030                    ,"棚卸資産"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1035                    ,"前払費用"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1040                    ,"未収入金"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1045                    ,"貸付金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1050                    ,"仮払金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1055                    ,"立替金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,ID_SHOHIZEI_KARIBARAI  ,"仮払消費税"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1065                    ,"その他流動資産"    ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1070                    ,"繰延税金資産（流動）",'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1075                    ,"貸倒引当金"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',0,ID_SHISAN_KOTEI      ,"固定資産"          ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',1,ID_SHISAN_YUKEIKOTEI ,"有形固定資産"      ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',2,1120                    ,"建物"              ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1125                    ,"建物附属設備"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1130                    ,"構築物"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1135                    ,"機械及び装置"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1140                    ,"車両運搬具"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1145                    ,"器具及び備品"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1150                    ,"土地"              ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1155                    ,"減価償却累計額"    ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1160                    ,"その他有形固定資産",'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,ID_SHISAN_MUKEIKOTEI ,"無形固定資産"       ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',2,1175                    ,"電話加入権"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1180                    ,"その他無形固定資産",'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,ID_SHISAN_TOSHI      ,"投資その他の資産"  ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',2,1195                    ,"投資有価証券"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1200                    ,"出資金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1205                    ,"関連会社株式"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1210                    ,"長期貸付金"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1215                    ,"長期前払費用"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1220                    ,"保険積立金"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1225                    ,"繰延税金資産（固定）",'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1230                    ,"その他投資等"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',0,ID_SHISAN_KURINOBE   ,"繰延資産"          ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',1,1245                    ,"繰延資産"          ,'借','集')
          ,new CKessanShindanItem((byte)2,'全',0,ID_FUSAI_RYUDO       ,"流動負債"          ,'貸','計')
          ,new CKessanShindanItem((byte)2,'全',1,1305                    ,"支払手形"          ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1310                    ,"買掛金"            ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1315                    ,"割引手形"          ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,ID_TANKI_KARIIREKN   ,"短期借入金"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1325                    ,"未払金"            ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1330                    ,"未払費用"          ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,ID_MIHARAI_HOJINZEI     ,"未払法人税"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1340                    ,"預り金"            ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1345                    ,"前受金"            ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1350                    ,"賞与引当金"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,ID_SHOHIZEI_KARIUKE  ,"仮受消費税"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1360                    ,"未払消費税"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1365                    ,"繰延税金負債（流動）",'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1370                    ,"その他流動負債"    ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',0,ID_FUSAI_KOTEI       ,"固定負債"          ,'貸','計')
          ,new CKessanShindanItem((byte)2,'全',1,1385                    ,"社債"              ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,ID_CHOKI_KARIIREKN   ,"長期借入金"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1395                    ,"退職給付引当金"    ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1400                    ,"繰延税金負債（固定）",'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1405                    ,"その他の固定負債"  ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',0,1410                    ,"Ⅰ 株主資本"       ,'貸','計')
          ,new CKessanShindanItem((byte)3,'全',1,1415                    ,"資本金"            ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1420                    ,"資本剰余金"        ,'貸','計')
          ,new CKessanShindanItem((byte)3,'全',2,1425                    ,"資本準備金"        ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',2,1430                    ,"その他の資本剰余金",'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1435                    ,"利益剰余金"        ,'貸','計')
          ,new CKessanShindanItem((byte)3,'全',2,1440                    ,"利益準備金"        ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',2,1445                    ,"その他の利益剰余金"  ,'貸','計')
          ,new CKessanShindanItem((byte)3,'全',3,1450                    ,"任意積立金"        ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',3,ID_KURIKOSHIRIEKI_JYOYOKN,"繰越利益剰余金"  ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1460                    ,"自己株式"          ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',0,1465                    ,"Ⅱ 評価・換算差額等",'貸','計')
          ,new CKessanShindanItem((byte)3,'全',1,1470                    ,"その他有価証券評価差額",'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1475                    ,"繰延ヘッジ損益"     ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1480                    ,"土地評価差額金"    ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',0,1485                    ,"Ⅲ 新株予約権"     ,'貸','集')
  
          ,new CKessanShindanItem((byte)4,'全',0,ID_URIAGE             ,"売上高"            ,'貸','計')
          ,new CKessanShindanItem((byte)4,'全',1,5010                    ,"売上"              ,'貸','集')
          ,new CKessanShindanItem((byte)4,'変',0,ID_HENDOHI            ,"変動費"            ,'借','計')
          ,new CKessanShindanItem((byte)4,'変',1,5030                    ,"商品仕入"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'変',1,5040                    ,"材料費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'変',1,5050                    ,"外注費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'変',1,5060                    ,"その他変動費"      ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',0,ID_KOTEIHI            ,"固定費"            ,'借','計')
          ,new CKessanShindanItem((byte)4,'固',1,ID_JINKENHI           ,"人件費"            ,'借','計')
          ,new CKessanShindanItem((byte)4,'固',2,5090                    ,"役員報酬"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5100                    ,"給与手当"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5110                    ,"雑給"              ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5120                    ,"賞与"              ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5130                    ,"退職金"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5140                    ,"法定福利費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5150                    ,"福利厚生費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5160                    ,"賞与引当金繰入"    ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5170                    ,"その他人件費"      ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5180                    ,"旅費交通費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5190                    ,"交際費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5200                    ,"通信費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5210                    ,"減価償却費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5220                    ,"消耗品費"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5230                    ,"水道光熱費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5240                    ,"リース料"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5250                    ,"車輌費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5260                    ,"荷造運賃"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5270                    ,"委託費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5280                    ,"修繕費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5290                    ,"広告宣伝費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5300                    ,"租税公課"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5310                    ,"保険料"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5320                    ,"地代家賃"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5330                    ,"支払手数料"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5340                    ,"新聞図書費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5350                    ,"貸倒引当金繰入"    ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5360                    ,"雑費"              ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5370                    ,"その他"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_EIGYOGAI_SHUEKI      ,"営業外収益"        ,'貸','計')
          ,new CKessanShindanItem((byte)4,'全',1,ID_UKETORI_RISOKU       ,"受取利息等",'貸','集')
          ,new CKessanShindanItem((byte)4,'全',1,5420                    ,"雑収入等",'貸','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_EIGYOGAI_HIYO        ,"営業外費用",'借','計')
          ,new CKessanShindanItem((byte)4,'全',1,ID_SHIHARAI_RISOKU      ,"支払利息",'借','集')
          ,new CKessanShindanItem((byte)4,'全',1,5470                    ,"雑損失等",'借','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_TOKUBETSU_RIEKI      ,"特別利益",'貸','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_TOKUBETSU_SON        ,"特別損失",'借','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_HOJINZEI_JUMINZEI    ,"法人税・住民税及び事業税",'借','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_HOJINZEI_CHOSEI      ,"法人税等調整額",'借','集') };
    
    return kessanItems;
  }
/**
 * Holds the account ID constants and the diagnosis item table. All fields are static, and static
 * fields are not serialized, so a serialized instance carries none of this data.
 */
//----------

//----- 医業用の決算診断項目一覧
  private CKessanShindanItem[] getKessanShindanItemsIgyo() {
    // Same row layout as the general chart, with medical accounts. Several codes name different
    // rows than in the general chart, for example 1015 medical receivables, 5090 outsourcing and
    // 5110 depreciation, so code-based reads branch on IsIgyo. Personnel cost 5080 is a leaf here,
    // so accounts map to it directly.
    CKessanShindanItem[] array = {
/*流動資産*/                    new CKessanShindanItem((byte)1, '全', 0, ID_SHISAN_RYUDO, "流動資産", '借', '計'),
/*1   現金・預金*/              new CKessanShindanItem((byte)1, '全', 1, ID_GENYOKIN, "現金・預金", '借', '集'),
/*    1 医業未収金*/            new CKessanShindanItem((byte)1, '全', 1, 1015, "医業未収金", '借', '集'),
/*    2 未収金*/                new CKessanShindanItem((byte)1, '全', 1, 1020, "未収金", '借', '集'),
/*    11　有価証券*/            new CKessanShindanItem((byte)1, '全', 1, 1025, "有価証券", '借', '集'),
/*    12　医薬品*/              new CKessanShindanItem((byte)1, '全', 1, 1030, "医薬品", '借', '集'),
/*    13　診療材料*/            new CKessanShindanItem((byte)1, '全', 1, 1035, "診療材料", '借', '集'),
/*    14　貯蔵品*/              new CKessanShindanItem((byte)1, '全', 1, 1040, "貯蔵品", '借', '集'),
/*    15　短期貸付金*/          new CKessanShindanItem((byte)1, '全', 1, 1045, "短期貸付金", '借', '集'),
/*    16　仮払金*/              new CKessanShindanItem((byte)1, '全', 1, 1050, "仮払金", '借', '集'),
/*    19　未収収益*/            new CKessanShindanItem((byte)1, '全', 1, 1055, "未収収益", '借', '集'),
/*    20　仮払消費税*/          new CKessanShindanItem((byte)1, '全', 1, ID_SHOHIZEI_KARIBARAI, "仮払消費税", '借', '集'),
/*    21　前払費用*/            new CKessanShindanItem((byte)1, '全', 1, 1065, "前払費用", '借', '集'),
/*    22　繰延税金資産*/        new CKessanShindanItem((byte)1, '全', 1, 1070, "繰延税金資産", '借', '集'),
/*    23　その他の流動資産*/    new CKessanShindanItem((byte)1, '全', 1, 1075, "その他流動資産", '借', '集'),
/*    24　貸倒引当金*/          new CKessanShindanItem((byte)1, '全', 1, 1080, "貸倒引当金", '借', '集'),
/*固定資産*/                    new CKessanShindanItem((byte)1, '全', 0, ID_SHISAN_KOTEI, "固定資産", '借', '計'),
/*1   有形固定資産*/            new CKessanShindanItem((byte)1, '全', 1, ID_SHISAN_YUKEIKOTEI, "有形固定資産", '借', '計'),
/*    11  建物*/                new CKessanShindanItem((byte)1, '全', 2, 1120, "建物", '借', '集'),
/*    12  建物附属設備*/        new CKessanShindanItem((byte)1, '全', 2, 1125, "建物附属設備", '借', '集'),
/*    13  構築物*/              new CKessanShindanItem((byte)1, '全', 2, 1130, "構築物", '借', '集'),
/*    14  医療用機械備品*/      new CKessanShindanItem((byte)1, '全', 2, 1135, "医療用機械備品", '借', '集'),
/*    15  その他の器械備品*/    new CKessanShindanItem((byte)1, '全', 2, 1140, "その他の器械備品", '借', '集'),
/*    16  車輌船舶*/            new CKessanShindanItem((byte)1, '全', 2, 1145, "車輌船舶", '借', '集'),
/*    17  その他の有形固定資産*/new CKessanShindanItem((byte)1, '全', 2, 1150, "その他の有形固定資産", '借', '集'),
/*    18  土地*/                new CKessanShindanItem((byte)1, '全', 2, 1155, "土地", '借', '集'),
/*    19　建設仮勘定*/          new CKessanShindanItem((byte)1, '全', 2, 1160, "建設仮勘定", '借', '集'),
/*2   無形固定資産*/             new CKessanShindanItem((byte)1, '全', 1, ID_SHISAN_MUKEIKOTEI, "無形固定資産", '借', '計'),
/*    11　借地権*/              new CKessanShindanItem((byte)1, '全', 2, 1175, "借地権", '借', '集'),
/*    12　ソフトウェア*/        new CKessanShindanItem((byte)1, '全', 2, 1180, "ソフトウェア", '借', '集'),
/*    19　その他の無形固定資産*/new CKessanShindanItem((byte)1, '全', 2, 1185, "その他の無形固定資産", '借', '集'),
/*3   投資その他の資産*/    new CKessanShindanItem((byte)1, '全', 1, ID_SHISAN_TOSHI, "投資その他の資産", '借', '計'),
/*    11　投資有価証券*/        new CKessanShindanItem((byte)1, '全', 2, 1195, "投資有価証券", '借', '集'),
/*    12　保険積立金*/          new CKessanShindanItem((byte)1, '全', 2, 1200, "保険積立金", '借', '集'),
/*    13　長期貸付金*/          new CKessanShindanItem((byte)1, '全', 2, 1205, "長期貸付金", '借', '集'),
/*    14　長期前払費用*/        new CKessanShindanItem((byte)1, '全', 2, 1210, "長期前払費用", '借', '集'),
/*    15　繰延税金資産*/        new CKessanShindanItem((byte)1, '全', 2, 1215, "繰延税金資産", '借', '集'),
/*    19　その他の資産*/        new CKessanShindanItem((byte)1, '全', 2, 1220, "その他の資産", '借', '集'),
/*4   繰延資産*/                new CKessanShindanItem((byte)1, '全', 0, ID_SHISAN_KURINOBE, "繰延資産", '借', '計'),
/*    11　開業費*/              new CKessanShindanItem((byte)1, '全', 1, 1245, "開業費", '借', '集'),
/*    12　その他の繰延資産*/    new CKessanShindanItem((byte)1, '全', 1, 1250, "その他の繰延資産", '借', '集'),
/*流動負債*/                    new CKessanShindanItem((byte)2, '全', 0, ID_FUSAI_RYUDO, "流動負債", '貸', '計'),
/*1   買掛金*/                  new CKessanShindanItem((byte)2, '全', 1, 1310, "買掛金", '貸', '集'),
/*    2 短期借入金*/            new CKessanShindanItem((byte)2, '全', 1, ID_TANKI_KARIIREKN, "短期借入金", '貸', '集'),
/*    11　未払金*/              new CKessanShindanItem((byte)2, '全', 1, 1315, "未払金", '貸', '集'),
/*    12　預り金*/              new CKessanShindanItem((byte)2, '全', 1, 1340, "預り金", '貸', '集'),
/*    13　従業員預り金*/        new CKessanShindanItem((byte)2, '全', 1, 1325, "従業員預り金", '貸', '集'),
/*    14　未払費用*/            new CKessanShindanItem((byte)2, '全', 1, 1330, "未払費用", '貸', '集'),
/*    15　未払法人税*/          new CKessanShindanItem((byte)2, '全', 1, ID_MIHARAI_HOJINZEI, "未払法人税", '貸', '集'),
/*    16　未払消費税等*/        new CKessanShindanItem((byte)2, '全', 1, 1336, "未払消費税等", '貸', '集'),
/*    17　前受収益*/            new CKessanShindanItem((byte)2, '全', 1, 1345, "前受収益", '貸', '集'),
/*    18　引当金*/              new CKessanShindanItem((byte)2, '全', 1, 1360, "引当金", '貸', '計'),
/*    191 修繕引当金*/          new CKessanShindanItem((byte)2, '全', 2, 1365, "修繕引当金", '貸', '集'),
/*    192 賞与引当金*/          new CKessanShindanItem((byte)2, '全', 2, 1370, "賞与引当金", '貸', '集'),
/*    20　仮受消費税*/          new CKessanShindanItem((byte)2, '全', 1, ID_SHOHIZEI_KARIUKE, "仮受消費税", '貸', '集'),
/*    21　その他の流動負債*/    new CKessanShindanItem((byte)2, '全', 1, 1375, "その他流動負債", '貸', '集'),
/*固定負債*/                    new CKessanShindanItem((byte)2, '全', 0, ID_FUSAI_KOTEI, "固定負債", '貸', '計'),
/*1   長期借入金*/              new CKessanShindanItem((byte)2, '全', 1, ID_CHOKI_KARIIREKN, "長期借入金", '貸', '集'),
/*    11　長期未払金*/          new CKessanShindanItem((byte)2, '全', 1, 1385, "長期未払金", '貸', '集'),
/*    12　引当金*/              new CKessanShindanItem((byte)2, '全', 1, 1395, "引当金", '貸', '計'),
/*    121 退職給付引当金*/      new CKessanShindanItem((byte)2, '全', 2, 1397, "退職給付引当金", '貸', '集'),
/*    13　繰延税金負債*/        new CKessanShindanItem((byte)2, '全', 1, 1400, "繰延税金負債", '貸', '集'),
/*    19　その他の固定負債*/    new CKessanShindanItem((byte)2, '全', 1, 1405, "その他の固定負債", '貸', '集'),
/*出資金*/                      new CKessanShindanItem((byte)3, '全', 0, 1410, "出資金", '貸', '計'),
/*    11　出資金*/              new CKessanShindanItem((byte)3, '全', 1, 1415, "出資金", '貸', '集'),
/*資本剰余金*/                  new CKessanShindanItem((byte)3, '全', 0, 1420, "資本剰余金", '貸', '計'),
/*    11　保険差益積立金*/      new CKessanShindanItem((byte)3, '全', 1, 1425, "保険差益積立金", '貸', '集'),
/*    19　その他の資本剰余金*/  new CKessanShindanItem((byte)3, '全', 1, 1430, "その他の資本剰余金", '貸', '集'),
/*施設整備補助金等積立金*/      new CKessanShindanItem((byte)3, '全', 0, 1435, "施設整備補助金等積立金", '貸', '計'),
/*    11　施設整備補助金等積立金*/ new CKessanShindanItem((byte)3, '全', 1,1440,"施設整備補助金等積立金", '貸', '集'),
/*利益剰余金*/                  new CKessanShindanItem((byte)3, '全', 0, 1445, "利益剰余金", '貸', '計'),
/*任意積立金*/                  new CKessanShindanItem((byte)3, '全', 1, 1450, "任意積立金", '貸', '計'),
/*    12　特別償却積立金*/      new CKessanShindanItem((byte)3, '全', 2, 1452, "特別償却積立金", '貸', '集'),
/*    別途積立金*/              new CKessanShindanItem((byte)3, '全', 2, 1460, "別途積立金", '貸', '集'),
/*次期繰越剰余金（欠損金）*/    new CKessanShindanItem((byte)3, '全', 1, ID_KURIKOSHIRIEKI_JYOYOKN, "次期繰越剰余金（欠損金）", '貸', '集'),
/*有価証券評価差額金*/          new CKessanShindanItem((byte)3, '全', 0, 1470, "有価証券評価差額金", '貸', '計'),
/*    11　有価証券評価差額金*/  new CKessanShindanItem((byte)3, '全', 1, 1475, "有価証券評価差額金", '貸', '集'),
/*    12　繰延ヘッジ損益*/      new CKessanShindanItem((byte)3, '全', 1, 1480, "繰延ヘッジ損益", '貸', '集'),

/*医業収入*/                    new CKessanShindanItem((byte)4, '全', 0, ID_URIAGE, "医業収入", '貸', '計'),

/*------------------------------------------------------------------------------------------------------*/

/*    11　保険外来収入*/        new CKessanShindanItem((byte)4, '全', 1, 5010, "保険外来収入", '貸', '集'),
/*    12　保険入院収入*/        new CKessanShindanItem((byte)4, '全', 1, 5011, "保険入院収入", '貸', '集'),
/*    13　その他の医業収益*/    new CKessanShindanItem((byte)4, '全', 1, 5012, "その他の医業収益", '貸', '集'),
/*    14　保険等査定減*/        new CKessanShindanItem((byte)4, '全', 1, 5013, "保険等査定減", '貸', '集'),
/*変動費*/                      new CKessanShindanItem((byte)4, '変', 0, ID_HENDOHI, "変動費", '借', '計'),
/*    11　期首棚卸高*/          new CKessanShindanItem((byte)4, '変', 1, 5030, "期首棚卸高", '借', '集'),
/*    12　医薬品費*/            new CKessanShindanItem((byte)4, '変', 1, 5040, "医薬品費", '借', '集'),
/*    13　診療材料費*/          new CKessanShindanItem((byte)4, '変', 1, 5050, "診療材料費", '借', '集'),
/*    14 医療消耗器具備品費*/     new CKessanShindanItem((byte)4, '変', 1, 5055, "医療消耗器具備品費", '借', '集'),
/*    15　期末棚卸高*/          new CKessanShindanItem((byte)4, '変', 1, 5060, "期末棚卸高", '借', '集'),
/*    16　検査委託費*/          new CKessanShindanItem((byte)4, '変', 1, 5065, "検査委託費", '借', '集'),
/*固定費*/                      new CKessanShindanItem((byte)4, '固', 0, ID_KOTEIHI, "固定費", '借', '計'),
/*    人件費*/                  new CKessanShindanItem((byte)4, '固', 1, ID_JINKENHI, "人件費", '借', '集'),
/*    委託費*/                  new CKessanShindanItem((byte)4, '固', 1, 5090, "委託費", '借', '集'),
/*    設備関係費*/              new CKessanShindanItem((byte)4, '固', 1, 5100, "設備関係費", '借', '計'),
/*        減価償却費*/          new CKessanShindanItem((byte)4, '固', 2, 5110, "減価償却費", '借', '集'),
/*        他設備関係費*/        new CKessanShindanItem((byte)4, '固', 2, 5120, "他設備関係費", '借', '集'),
/*    研究研修費*/              new CKessanShindanItem((byte)4, '固', 1, 5130, "研究研修費", '借', '集'),
/*    旅費交通費*/              new CKessanShindanItem((byte)4, '固', 1, 5140, "旅費交通費", '借', '集'),
/*    職員被服費*/              new CKessanShindanItem((byte)4, '固', 1, 5150, "職員被服費", '借', '集'),
/*    通信費*/                  new CKessanShindanItem((byte)4, '固', 1, 5160, "通信費", '借', '集'),
/*    消耗品費*/                new CKessanShindanItem((byte)4, '固', 1, 5170, "消耗品費", '借', '集'),
/*    消耗器具備品費*/          new CKessanShindanItem((byte)4, '固', 1, 5180, "消耗器具備品費", '借', '集'),
/*    会議費*/                  new CKessanShindanItem((byte)4, '固', 1, 5190, "会議費", '借', '集'),
/*    水道光熱費*/              new CKessanShindanItem((byte)4, '固', 1, 5200, "水道光熱費", '借', '集'),
/*    賃借料*/                  new CKessanShindanItem((byte)4, '固', 1, 5210, "賃借料", '借', '集'),
/*    29  保険料*/              new CKessanShindanItem((byte)4, '固', 1, 5220, "保険料", '借', '集'),
/*    30  交際費*/              new CKessanShindanItem((byte)4, '固', 1, 5230, "交際費", '借', '集'),
/*    31　諸会費*/              new CKessanShindanItem((byte)4, '固', 1, 5240, "諸会費", '借', '集'),
/*    32　租税公課*/            new CKessanShindanItem((byte)4, '固', 1, 5250, "租税公課", '借', '集'),
/*    33　貸倒損失*/            new CKessanShindanItem((byte)4, '固', 1, 5260, "貸倒損失", '借', '集'),
/*    34　貸倒引当金繰入額*/    new CKessanShindanItem((byte)4, '固', 1, 5270, "貸倒引当金繰入額", '借', '集'),
/*    35  寄付金*/              new CKessanShindanItem((byte)4, '固', 1, 5280, "寄付金", '借', '集'),
/*    36  雑費*/                new CKessanShindanItem((byte)4, '固', 1, 5290, "雑費", '借', '集'),
/*    37　その他経費*/          new CKessanShindanItem((byte)4, '固', 1, 5300, "その他経費", '借', '集'),
/*医業外収益*/                  new CKessanShindanItem((byte)4, '全', 0, ID_EIGYOGAI_SHUEKI, "医業外収益", '貸', '計'),
/*    01  受取利息配当金*/      new CKessanShindanItem((byte)4, '全', 1, ID_UKETORI_RISOKU, "受取利息配当金", '貸', '集'),
/*    02　その他の医業外収益*/  new CKessanShindanItem((byte)4, '全', 1, 5420, "その他の医業外収益", '貸', '集'),
/*医業外費用*/                  new CKessanShindanItem((byte)4, '全', 0, ID_EIGYOGAI_HIYO, "医業外費用", '借', '計'),
/*    01  支払利息*/            new CKessanShindanItem((byte)4, '全', 1, ID_SHIHARAI_RISOKU, "支払利息", '借', '集'),
/*    02　その他の医業外費用*/  new CKessanShindanItem((byte)4, '全', 1, 5470, "その他医業外費用", '借', '集'),
/*特別利益*/                    new CKessanShindanItem((byte)4, '全', 0, ID_TOKUBETSU_RIEKI, "特別利益", '貸', '集'),
/*特別損失*/                    new CKessanShindanItem((byte)4, '全', 0, ID_TOKUBETSU_SON, "特別損失", '借', '集'),
/*法人税・住民税及び事業税負担額*/new CKessanShindanItem((byte)4, '全', 0, ID_HOJINZEI_JUMINZEI, "法人税・住民税及び事業税負担額", '借', '集'),
/*法人税等調整額*/              new CKessanShindanItem((byte)4, '全', 0, ID_HOJINZEI_CHOSEI, "法人税等調整額", '借', '集'),
    };
    return array;
  }


	public static long unt1kRound(double num) {

		// Rounds to thousands, half away from zero, after truncating the fraction. Example:
		// 1,499.9 becomes 1,499 and then 1; 1,500 gives 2, and -1,500 gives -2.
		long rem = (long) num;
		boolean plusminus = false;

		// The sign is set aside first so the integer division below rounds the magnitude, and is
		// restored at the end.
		if (rem < 0) {
			rem = -rem;
			plusminus = true;
		}

		long val = (rem + 500) / 1000;
		return plusminus ? -val : val;
	}




	private static double[] calcHanten(double Vals[]) {

		// Returns a negated copy and handles exactly three entries: a shorter array throws
		// ArrayIndexOutOfBoundsException, and entries past index 2 stay 0. Zero entries are copied
		// as they are.
		if (Vals == null)
			return null;
		double vals[] = new double[Vals.length];
		for (int idx = 0; idx < 3; idx++) {
			if (Vals[idx] != 0)
				vals[idx] = -1 * Vals[idx];
			else
				vals[idx] = Vals[idx];
		}
		return vals;
	}

	public static String formatSenen(double kingaku, boolean isSen) {
		// Formats an amount as thousand yen with MinusMoji as the minus text; the 千円 unit text is
		// passed only when isSen is true.
		return format('千', kingaku, MinusMoji, isSen);
	}

	public static String format(final char FormatID, final double val, final String HugouStr,
			final boolean IsHugouUseSen) {
		// The unit char chooses the pattern and the unit text. '%' values are held as fractions
		// and multiplied by 100, so 0.123 is formatted from 12.3. '千' truncates and rounds to
		// thousands, so 1,234,567 is formatted from 1,235. Unit text is passed only when
		// IsHugouUseSen is true, and null otherwise.
		switch (FormatID) {
		case '従':
			return CCmConstant.formatDoubleToString3(val, JugyoinFormat, HugouStr, IsHugouUseSen ? "人" : null);
		case '年':
			return CCmConstant.formatDoubleToString3(val, Rtformat, HugouStr, IsHugouUseSen ? "年" : null);
		case '回':
			return CCmConstant.formatDoubleToString3(val, Rtformat, HugouStr, IsHugouUseSen ? "回" : null);
		case '%':
			return CCmConstant.formatDoubleToString3((val * 100d), Rtformat, HugouStr, IsHugouUseSen ? "%" : null);
		case '倍':
			return CCmConstant.formatDoubleToString3(val, Rtformat, HugouStr, IsHugouUseSen ? "倍" : null);
		case '千':
			return CCmConstant.formatDoubleToString3(unt1kRound((long) val), Knformat, HugouStr,
					IsHugouUseSen ? "千円" : null);
		case '円':
			return CCmConstant.formatDoubleToString3((long) val, Knformat, HugouStr, IsHugouUseSen ? "円" : null);

		case '億':
			return CCmConstant.formatDoubleToString3(val, Rtformat, HugouStr, IsHugouUseSen ? "億円" : null);

		}

		// Any other unit char, such as the '-' of the profit-flow score item, falls back to
		// String.valueOf.
		return String.valueOf(val);
	}

	public static String format(final char FormatID, final double val, final boolean IsHugouUseSen) {
		// Uses MinusMoji as the minus text.
		return format(FormatID, val, MinusMoji, IsHugouUseSen);
	}

	/**
	 * Indirect cash flow statement for periods 1 and 2, built from the calculated chart. It has
	 * operating, investing and financing lists. Each item is filled from a chart amount, from the
	 * period change of an internal code set, or by a rule in calculateOther. Index 0 has no prior
	 * period and stays 0 in the change-based items.
	 */
	public class CCashFlowItems {

		/**
		 * Item IDs act as lookup keys: each find method searches its own list. calculate() also
		 * ends the operating subtotal at the first ID of 1120 or more, so the items counted in it
		 * must stay ahead of that point in the list.
		 */
		private static final int CF_ZeibikimaeRieki = 1010;

		/** CF計算書 営業活動によるCF 営業項目 の 項目ID */
		private static final int CF_GenkaShokyakuhi = 1020, CF_UrikakeSaiken = 1070, CF_TanaoroshiShisan = 1080,
				CF_KaikakeSaimu = 1090;
		/** CF計算書 投資活動によるCF 項目のID */
		private static final int CF_YukeiMukeiKoteiShisan = 2020, CF_ToshiSonota = 2030;
		/** CF計算書 財務活動によるCF 項目ID */
		private static final int CF_TankiKariire = 3010, CF_ChokiKariire = 3020, CF_SonotaKoteiFusai = 3050;

		/**
		 * 1050 and 1060 sit above the operating subtotal. 1120 and 1130 below it repeat them with
		 * the opposite sign.
		 */
		private static final int CF_UketoriRisoku = 1050, CF_ShiharaiRisoku = 1060, CF_RisokuOyobiHaitokin = 1120,
				CF_RisokunoShiharai = 1130, CF_HoujizeinoShirai = 1140;

		/**
		 * Free cash flow: the operating total plus the investing total. It is null until
		 * calculate() has run.
		 */
		public double[] getFreeCF() {

			double EigyoCF[], ToshiCF[];
			EigyoCF = getEigyoCFKingaku();
			ToshiCF = getToshiCFKingaku();
			return addKingakus(new double[][] { EigyoCF, ToshiCF });
		}

		public double[] getZeibikimaeTokiJunrieki() {
			return findItemByCfID(CF_ZeibikimaeRieki).getKingakus();
		}

		public double[] getUrikakeSaiken() {
			return findItemByCfID(CF_UrikakeSaiken).getKingakus();
		}

		public double[] getTanaoroshiShisan() {
			return findItemByCfID(CF_TanaoroshiShisan).getKingakus();
		}

		public double[] getShiireSaimu() {
			return findItemByCfID(CF_KaikakeSaimu).getKingakus();
		}

		public double[] getYukeiKoteiShisan() {
			return findItemByToshiCfID(CF_YukeiMukeiKoteiShisan).getKingakus();
		}

		public double[] getToshiSonotaShisan() {
			return findItemByToshiCfID(CF_ToshiSonota).getKingakus();
		}

		public double[] getKashituke() {
			// The medical statement splits loans into short-term 2041 and long-term 2042; the
			// general one has the single loan item 2040.
			if (IsIgyo) {
				return addKingakus(new double[][] { findItemByToshiCfID(2041).getKingakus(),
						findItemByToshiCfID(2042).getKingakus() });
			}
			return findItemByToshiCfID(2040).getKingakus();
		}

		public double[] getTankiKariire() {
			return findItemByZaimuCfID(CF_TankiKariire).getKingakus();
		}

		public double[] getChokiKariire() {
			return findItemByZaimuCfID(CF_ChokiKariire).getKingakus();
		}

		public double[] getWaribikiTegata() {
			// The discount-note change filled in by the 3030 rule in calculateOther.
			return findItemByZaimuCfID(3030).getKingakus();
		}

		public double[] getSonotaKoteiFusai() {
			return findItemByZaimuCfID(CF_SonotaKoteiFusai).getKingakus();
		}

		private CCashFlowItem findItemByCfID(final int ID) {
			// Linear search of the operating list; null when no item has the ID.
			for (CCashFlowItem EigyoCashFlowItem : getEigyoCF()) {
				if (EigyoCashFlowItem.CashFlowId == ID) {
					return EigyoCashFlowItem;
				}
			}
			return null;
		}

		private CCashFlowItem findItemByToshiCfID(final int ID) {
			for (CCashFlowItem ToshiCashFlowItem : getToshiCF()) {
				if (ToshiCashFlowItem.CashFlowId == ID) {
					return ToshiCashFlowItem;
				}
			}
			return null;
		}

		private CCashFlowItem findItemByZaimuCfID(final int ID) {
			for (CCashFlowItem ZaimuCashFlowItem : getZaimuCF()) {
				if (ZaimuCashFlowItem.CashFlowId == ID) {
					return ZaimuCashFlowItem;
				}
			}
			return null;
		}

		/**
		 * Totals filled by calculate(); they stay null until it runs.
		 */
		private double EigyoShokei[], EigyoCF[], ToshiCF[], ZaimuCF[], Genkin_Zoukagaku[], Genkin_KishuZandaka[],
				Genkin_KimatsuZandaka[];

		public double[] getEigyoCFShokei() {
			return EigyoShokei;
		}

		public double[] getEigyoCFKingaku() {
			return EigyoCF;
		}

		public double[] getToshiCFKingaku() {
			return ToshiCF;
		}

		public double[] getZaimuCFKingaku() {
			return ZaimuCF;
		}

		public double[] getGenkinZokagaku() {
			return Genkin_Zoukagaku;
		}

		public double[] getGenkinKishuZandaka() {
			return Genkin_KishuZandaka;
		}

		public double[] getGenkinKimatsuZandaka() {
			return Genkin_KimatsuZandaka;
		}

		private double[] getCashFlowGokei(final CCashFlowItem cashFlowItems[]) {

			// Sums every item in the list. Items that isUsing rejects are never calculated and
			// keep their initial zeros, so they add nothing.
			double val[] = new double[3];
			for (CCashFlowItem cashFlowItem : cashFlowItems) {
				for (int idx = 0; idx < 3; idx++) {
					val[idx] += cashFlowItem.Vals[idx];
				}
			}
			return val;
		}

		public CCashFlowItem[] getEigyoCF() {
			return EigyoCashFlowItems;
		}

		public CCashFlowItem[] getToshiCF() {
			return ToshiCashFlowItems;
		}

		public CCashFlowItem[] getZaimuCF() {
			return ZaimuCashFlowItems;
		}

		/**
		 * The three lists in display order. The operating list's order decides which items fall
		 * inside the subtotal.
		 */
		CCashFlowItem[] EigyoCashFlowItems, ToshiCashFlowItems, ZaimuCashFlowItems;

		// Members -------------------
		CCashFlowNaibuItems naibuItems = new CCashFlowNaibuItems();

		public CCashFlowItems() {

			// Field initializers run before this body, so naibuItems already holds the period
			// amounts of each internal code set when the items below are wired to it. Items given
			// an array use it as their values directly; the rest start at zero.
			EigyoCashFlowItems = new CCashFlowItem[] {
					new CCashFlowItem(CF_ZeibikimaeRieki, "税引前当期純利益", "税引前当期純利益", getZeibikimaeRieki()),
					new CCashFlowItem(CF_GenkaShokyakuhi, "減価償却費", "減価償却費", getGenkaShokyakuhi()),
					new CCashFlowItem(1030, "貸倒引当金の増加額", "貸倒引当金の増加（減少）額", naibuItems.KashidaoreHikiatekn, '前'),
					new CCashFlowItem(1035, null, "引当金（流動負債）の増加（減少）額", naibuItems.Hikiatekn, '指'),
					new CCashFlowItem(1040, "退職給付引当金の増加額", "退職給付引当金の増加（減少）額", naibuItems.TaishokuKyufuHikiatekn,
							'指'),
					new CCashFlowItem(CF_UketoriRisoku, "受取利息配当金", "受取利息及び配当金", calcHanten(getUketoriRisoku())),
					new CCashFlowItem(CF_ShiharaiRisoku, "支払利息", "支払利息", getShiharaiRisoku()),
					new CCashFlowItem(CF_UrikakeSaiken, "売掛債権の増加（減少）額", "医業未収金の増加（減少）額"),
					new CCashFlowItem(CF_TanaoroshiShisan, "棚卸資産の増加（減少）額", "たな卸資産の増加（減少）額", naibuItems.TanaoroshiShisan,
							'前'),
					new CCashFlowItem(CF_KaikakeSaimu, "買掛債務の増加（減少）額", "仕入債務の増加（減少）額", naibuItems.ShireSaimu, '指'),
					new CCashFlowItem(1100, "その他の流動資産の増加（減少）額", "その他の流動資産の増加（減少）額",
							naibuItems.SonotaRyudoShisan, '前'),

					new CCashFlowItem(1110, "その他の流動負債の増加（減少）額", "その他の流動負債の増加（減少）額",
							naibuItems.SonotaRyudoFusai, '指'),

					new CCashFlowItem(CF_RisokuOyobiHaitokin, "利息及び配当金の受取額", "利息及び配当金の受取額"),

					new CCashFlowItem(CF_RisokunoShiharai, "利息の支払額", "利息の支払額"),

					new CCashFlowItem(CF_HoujizeinoShirai, "法人税等の支払額", "法人税等の支払額") };

			// Investing items. Asset changes use '前', so a growing asset shows as cash spent. The
			// last item, 2050, uses '指' on a credit set.
			ToshiCashFlowItems = new CCashFlowItem[] {
					new CCashFlowItem(2010, "有価証券の増加（減少）額", "有価証券の増加（減少）額", naibuItems.Yukashoken, '前'),
					new CCashFlowItem(CF_YukeiMukeiKoteiShisan, "有形・無形固定資産の増加（減少）額", "有形・無形固定資産の増加（減少）額",
							naibuItems.YukeiMukeiKoteiShisan, '前'),

					new CCashFlowItem(CF_ToshiSonota, "投資その他の資産の増加（減少）額", "その他の資産の増減",
							naibuItems.ToshiYukashokenHoka, '前'),

					new CCashFlowItem(2031, null, "投資有価証券の増加（減少）額", naibuItems.ToshiYukashoken, '前'),

					new CCashFlowItem(2040, "貸付金の増加（減少）額", null, naibuItems.Kashitukekn, '前'),

					new CCashFlowItem(2041, null, "短期貸付金の増加（減少）額", naibuItems.TankiKashitukekn, '前'),
					new CCashFlowItem(2042, null, "長期貸付金の増加（減少）額", naibuItems.ChokiKashitukekn, '前'),

					new CCashFlowItem(2050, "その他の増減額", null, naibuItems.HyokaKansanSagaku, '指') };

			// Financing items. An item with a null name for one chart is skipped by isUsing in
			// that chart, for example 3030 to 3070 in the medical chart and 3080 in the general
			// one.
			ZaimuCashFlowItems = new CCashFlowItem[] {
					new CCashFlowItem(CF_TankiKariire, "短期借入金の増加（減少）額", "短期借入金の増加（減少）額", naibuItems.TankiKariirekn, '指'),

					new CCashFlowItem(CF_ChokiKariire, "長期借入金の増加（減少）額", "長期借入金の増加（減少）額", naibuItems.ChokiKariirekn, '指'),

					new CCashFlowItem(3030, "割引手形の増加（減少）額", null),
					new CCashFlowItem(3040, "社債の増加（減少）額", null, naibuItems.Shasai, '指'),

					new CCashFlowItem(CF_SonotaKoteiFusai, "その他の固定負債の増加（減少）額", "その他の固定負債の増加（減少）額",
							naibuItems.SonotaKoteiFusai, '指'),

					new CCashFlowItem(3060, "株式の発行による収入", null),
					new CCashFlowItem(3070, "配当金の支払額", null),
					new CCashFlowItem(3080, null, "追加出資等収入", naibuItems.TsuikaShusshi, '指') };
		}

		protected void calculate() {

			// Internal-code changes and then the special rules are applied, item by item, before
			// any total is taken.
			calculate(EigyoCashFlowItems);
			calculate(ToshiCashFlowItems);
			calculate(ZaimuCashFlowItems);

			// 小計は利息及び配当金の受取額より前の項目の合計
			EigyoShokei = new double[3];
			// Because 1050 and 1060 fall above this cut and 1120 and 1130 below it, interest moves
			// from the subtotal to the lines under it while the operating total stays the same.
			for (CCashFlowItem EigyoCashFlowItem : EigyoCashFlowItems) {
				if (EigyoCashFlowItem.CashFlowId >= CF_RisokuOyobiHaitokin)
					break;
				for (int j = 0; j < 3; j++) {
					EigyoShokei[j] = EigyoShokei[j] + EigyoCashFlowItem.Vals[j];
				}
			}

			// Each total includes every item in its list, the interest and tax rows too.
			EigyoCF = getCashFlowGokei(EigyoCashFlowItems);
			ToshiCF = getCashFlowGokei(ToshiCashFlowItems);
			ZaimuCF = getCashFlowGokei(ZaimuCashFlowItems);

			Genkin_Zoukagaku = new double[3];

			for (int idx = 0; idx < 3; idx++) {
				// The cash increase is the sum of the three totals.
				Genkin_Zoukagaku = addKingakus(new double[][] { EigyoCF, ToshiCF, ZaimuCF });

			}
			Genkin_KishuZandaka = new double[3];
			Genkin_KimatsuZandaka = new double[3];

			// Cash is rolled forward from period 0's balance sheet. Period 1 opens with period 0's
			// cash and closes with that plus its increase, and period 2 opens where period 1
			// closed. Example: cash 100 and increases of 20 and -5 give closing balances 120 and
			// 115.
			double EigyoGenYokin[] = getGenYokin();
			Genkin_KishuZandaka[1] = EigyoGenYokin[0];
			Genkin_KimatsuZandaka[1] = Genkin_Zoukagaku[1] + Genkin_KishuZandaka[1];

			Genkin_KishuZandaka[2] = Genkin_KimatsuZandaka[1];
			Genkin_KimatsuZandaka[2] = Genkin_Zoukagaku[2] + Genkin_KishuZandaka[2];

		}

		/**
		 * Items that isUsing rejects keep their initial zeros.
		 */
		private void calculate(final CCashFlowItem items[]) {

			for (CCashFlowItem cashFlowItem : items) {
				if (cashFlowItem.isUsing()) {
					cashFlowItem.calculateNaibuItem();
					cashFlowItem.calculateOther();
				}
			}
		}
		// Constant -----------
		private final static char マイナス_借 = '借';
		/**
		 * Debit and credit marks for internal items. Credit sets are flipped to positive, so a
		 * growing liability is a positive change.
		 */
		private final static char マイナス_貸 = '貸';
		/**
		 * Calculation types: '前' takes previous minus current, for assets, where growth uses cash.
		 * '指' takes current minus previous, for liabilities and capital, where growth brings cash
		 * in.
		 */
		private final static char 計算区分YoY = '前';
		private final static char 計算区分QoQ = '指';

		// Class -------------------
		public class CCashFlowItem
		{
			/**
			 * Key used by the find methods and by calculateOther's switch.
			 */
			int CashFlowId;
			int GrpId;
			String Name;
			/**
			 * Name for the medical chart. A null here hides the item in that chart, as a null Name
			 * does in the general one.
			 */
			String NameIgyo;
			/**
			 * Index 0, having no prior period, stays 0 in every change-based rule.
			 */
			double[] Vals = new double[3];	// 3期分の金額
			
			public int getCashFlowId() { return CashFlowId; }
			/**
			 * An item is used only if it has a name for the active chart.
			 */
			public boolean isUsing()
			{
				if(IsIgyo && NameIgyo == null) return false; //IsIgyo時にNameIgyoが設定されていないときは使用しない
				else if(IsIgyo == false && Name == null) return false; //IsIgyoでないときにNameが設定されていないときは使用しない
				return true; 
			}
			public String getName()
			{
				if(IsIgyo && NameIgyo != null) return NameIgyo; //IsIgyo時にNameIgyoがあるときはNameIgyoを返す
				else return Name; 
			}
			/**
			 * Returns the live array, which calculateOther reads for 1020, 1050 and 1060 when
			 * computing other items.
			 */
			public double[] getKingakus() { return Vals; }

			// 計算用
			private CCashFlowNaibuItems.CCashFlowNaibuItem NaibuItem;
			/**
			 * '前' or '指'; any other char leaves the values untouched.
			 */
			private char CalcType;

			// Constructor -------------------
			public CCashFlowItem(int cashFlowId, String name, String nameIgyo)
			{
				// Items built without values or an internal item get their values only from a
				// calculateOther rule, and each item built this way has one.
				CashFlowId = cashFlowId;
				Name = name;
				NameIgyo = nameIgyo;
			}

			// Constructor -------------------
			public CCashFlowItem(int cashFlowId, String name, String nameIgyo, double[] vals)
			{
				this.CashFlowId = cashFlowId;
				this.Name = name;
				this.NameIgyo = nameIgyo;
				// The array is taken as it is. For depreciation it is the chart row's own array,
				// since getKingakus returns debit rows unflipped.
				Vals = vals;
			}

			// Constructor -------------------
			public CCashFlowItem(int cashFlowId, String name, String nameIgyo, CCashFlowNaibuItems.CCashFlowNaibuItem naibuItem, char calcType)
			{
				this.CashFlowId = cashFlowId;
				this.Name = name;
				this.NameIgyo = nameIgyo;
				this.NaibuItem = naibuItem;
				this.CalcType = calcType;
			}

			// Method ----------------
			protected void calculateNaibuItem()
			{
				// 内部項目がnullの場合は自動計算しない
				if(this.NaibuItem == null) return;

				// Example for '前': receivables of 100 then 130 give -30, a cash outflow. For '指':
				// payables of 200 then 250 give +50. Only periods 1 and 2 are set.
				switch(this.CalcType)
				{
				case 計算区分YoY:
					// 前期の値 - 当期の値
					for(int i = 1; i < 3; i++)
						Vals[i] = this.NaibuItem.ValsTaishakuZumi[i-1] - this.NaibuItem.ValsTaishakuZumi[i];
					break;
				case 計算区分QoQ:
					// 当期の値 - 前期の値
					for(int i = 1; i < 3; i++)
						Vals[i] =this.NaibuItem.ValsTaishakuZumi[i] - this.NaibuItem.ValsTaishakuZumi[i-1];
					break;
				}
			}

			// Method ----------------
			protected void calculateOther()
			{
				CCashFlowItem cfItem;
				
				double[] vals;
				// Rules that replace or adjust the values after calculateNaibuItem. IDs with no
				// case keep what they have.
				switch(CashFlowId)
				{
				case 1070: // 売上債権
					// Receivables change with discounted notes counted in, so discounting a note
					// is not shown as a collection: (previous receivables + previous discounted
					// notes) minus (current + current discounted). Example: 100 + 20 then 90 + 40
					// give -10.
					vals = naibuItems.UrikakeSaiken.ValsTaishakuZumi;
					
					for(int i = 1; i < 3; i++)
						Vals[i] = vals[i-1] + WaribikiTegata[i-1] - (vals[i] +  WaribikiTegata[i]);
					
					break;
					
				// Interest received below the subtotal: item 1050 negated, giving back as a
				// receipt the amount 1050 removed above it. Period 0 is negated too.
				case 1120:
					// CF項目1050の反転
					 cfItem = findItemByCfID(1050);
					 vals = cfItem.Vals;

					// 逆転
					for(int i = 0; i < 3; i++)
					{
						if(vals[i] != 0)
							Vals[i] = vals[i] * -1;
						else
							Vals[i] = vals[i];
						
					}
					break;	
				// Interest paid below the subtotal: item 1060 negated, paying out here what 1060
				// added back above.
				case 1130:
					// CF項目1060の反転
					 cfItem = findItemByCfID(1060);
					 vals = cfItem.Vals;

					// 逆転
					for(int i = 0; i < 3; i++)
					{
						if(vals[i] != 0)
							Vals[i] = vals[i] * -1;
						else
							Vals[i] = vals[i];
						
					}
					break;
					
				// Example: unpaid tax 50 before, tax expense 80, no adjustment and unpaid tax 40
				// now give 50 + 80 - 40 = 90, shown as -90, an outflow.
				case 1140: // 法人税等の支払
					// 前期未払法人税 + 当期法人税等 - 当期未払法人税
					double[] MihaiHojinzeiKingaku = findItemByItemID(ID_MIHARAI_HOJINZEI).getKingakus();

					double[] HOJINZEI_JUMINZEIKingaku = findItemByItemID(ID_HOJINZEI_JUMINZEI).getKingakus();
					double[] HOJINZEI_chosei = findItemByItemID(ID_HOJINZEI_CHOSEI).getKingakus();
					
					for(int i = 1; i < 3; i++)
						Vals[i] = MihaiHojinzeiKingaku[i-1] + HOJINZEI_JUMINZEIKingaku[i] + HOJINZEI_chosei[i] - MihaiHojinzeiKingaku[i];
					
					// The helper writes the negation back into Vals, so passing Vals flips it in
					// place.
					calcHanten(Vals);
					
					break;
				
				case 2020:
					// CF項目1020の値を減算
					double[] valsShohin = findItemByCfID(1020).Vals;

					// Depreciation lowers the assets without cash, so previous minus current would
					// count it as a receipt. Example: assets falling from 1,000 to 950 with
					// depreciation 80 give 50 - 80 = -30 of investment.
					for(int i = 1; i < 3; i++)
						Vals[i] -= valsShohin[i];
					break;
				
				case 3030: // 割引手形の増減
					// Example: discounted notes rising from 20 to 40 give +20 of financing.
					for(int i = 1; i < 3; i++)
						Vals[i] = WaribikiTegata[i] - WaribikiTegata[i-1];
					break;	
				case 3060:
					// Share issue proceeds: the change in code 1415 less the change in code 1460,
					// both read as positive through getKingakus.
					double[] valsItem1415 = findItemByItemID(1415).getKingakus();
					double[] valsItem1460 = findItemByItemID(1460).getKingakus();
					
					for(int i = 1; i < 3; i++)
					{
						Vals[i] = valsItem1415[i] - valsItem1415[i-1];
						Vals[i] -= valsItem1460[i] - valsItem1460[i-1];
					}
					break;
					
				case 3070: // 配当金の支払
					// Dividends paid: the set amounts negated into Vals at all three indexes.
					calcHanten(HaitoGaibuRyushutsu);
					break;
				}
			}
			
			/**
			 * Negates org into this item's Vals over three indexes; org may be Vals itself.
			 */
			private void calcHanten(double[] org)
			{
				// 逆転してValsに設定
				for(int i = 0; i < 3; i++)
				{
					if(org[i] != 0)
					{
						Vals[i] = org[i] * -1;
					}
					else
					{
						Vals[i] = org[i];
					}
				}
			}


		}
		

		
		/**
		 * キャッシュフロー計算の内部項目定義
		 */
		protected class CCashFlowNaibuItems
		{
			
			/**
			 * Each internal item takes the general-chart codes first and the medical-chart codes
			 * second, and IsIgyo picks one set when the field is initialized. A null set gives
			 * zeros. Subtotal codes such as 1105 and 1170 read rolled-up values, so calculate()
			 * must have run.
			 */
			CCashFlowNaibuItem UrikakeSaiken = new CCashFlowNaibuItem(5, "売掛債権", new int[]{1015, 1020}, new int[]{1015}, マイナス_借);
			/**
			 * The general set is null and gives zeros; the item that uses it, 1035, has no
			 * general-chart name.
			 */
			CCashFlowNaibuItem Hikiatekn = new CCashFlowNaibuItem(40, "引当金", null, new int[]{1360}, マイナス_貸);

			CCashFlowNaibuItem TanaoroshiShisan = new CCashFlowNaibuItem(12, "棚卸資産", new int[]{1030}, new int[]{1030, 1035, 1040}, マイナス_借);
			/**
			 * General chart only. The medical chart splits loans into TankiKashitukekn and
			 * ChokiKashitukekn below.
			 */
			CCashFlowNaibuItem Kashitukekn = new CCashFlowNaibuItem(17, "貸付金", new int[]{1045, 1210},  null, マイナス_借);
			CCashFlowNaibuItem ShireSaimu = new CCashFlowNaibuItem(13, "仕入債務", new int[]{1305 , 1310, 1315}, new int[]{1310}, マイナス_貸);
			CCashFlowNaibuItem KashidaoreHikiatekn = new CCashFlowNaibuItem(10, "貸倒引当金", new int[]{1075}, new int[]{1080}, マイナス_借);

			CCashFlowNaibuItem Yukashoken = new CCashFlowNaibuItem(14, "有価証券", new int[]{1025}, new int[]{1025}, マイナス_借);
			/**
			 * Tangible and intangible fixed asset subtotals. The depreciation inside their change
			 * is removed by the 2020 rule.
			 */
			CCashFlowNaibuItem YukeiMukeiKoteiShisan = new CCashFlowNaibuItem(15, "有形・無形固定資産", new int[]{ID_SHISAN_YUKEIKOTEI, ID_SHISAN_MUKEIKOTEI}, new int[]{ID_SHISAN_YUKEIKOTEI, ID_SHISAN_MUKEIKOTEI}, マイナス_借);
			/**
			 * Each chart's set leaves out codes counted by the loan and investment-securities
			 * items, so no balance is counted twice: 1210 in the general chart, and 1195 and 1205
			 * in the medical one.
			 */
			CCashFlowNaibuItem ToshiYukashokenHoka = new CCashFlowNaibuItem(16, "投資有価証券他", new int[]{1195, 1200, 1205, 1215, 1220, 1225, 1230, ID_SHISAN_KURINOBE}, new int[]{1200, 1210, 1215, 1220}, マイナス_借);
			
			CCashFlowNaibuItem ToshiYukashoken = new CCashFlowNaibuItem(32, "投資有価証券", null, new int[]{1195}, マイナス_借);

			/**
			 * Both sets leave out receivables, securities, inventory and loans, which other
			 * internal items already cover.
			 */
			CCashFlowNaibuItem SonotaRyudoShisan = new CCashFlowNaibuItem(20, "その他の流動資産",
					new int[]{1035, 1040, 1050, 1055, ID_SHOHIZEI_KARIBARAI, 1065}, 
					new int[]{1020, 1050, 1055, 1065, 1070, 1075, ID_SHOHIZEI_KARIBARAI}, 
					マイナス_借);
			
			CCashFlowNaibuItem SonotaRyudoFusai = new CCashFlowNaibuItem(21, "その他の流動負債", new int[]{1325, 1330, 1340 , 1345, 1350, ID_SHOHIZEI_KARIUKE,  1360, 1365,1370},  new int[]{1315, 1340, 1325, 1330, 1336, 1345, 1375, ID_SHOHIZEI_KARIUKE}, マイナス_貸);
			CCashFlowNaibuItem Shasai = new CCashFlowNaibuItem(22, "社債", new int[]{1385}, null, マイナス_貸);
			CCashFlowNaibuItem SonotaKoteiFusai = new CCashFlowNaibuItem(24, "その他の固定負債", new int[]{1405}, new int[]{1385, 1400, 1405}, マイナス_貸);

			CCashFlowNaibuItem TaishokuKyufuHikiatekn = new CCashFlowNaibuItem(25, "退職給付引当金", new int[]{1395}, new int[]{1397}, マイナス_貸);
			/**
			 * General chart only; the item using it, 2050, has no medical-chart name.
			 */
			CCashFlowNaibuItem HyokaKansanSagaku = new CCashFlowNaibuItem(26, "評価・換算差額", new int[]{1465}, null, マイナス_貸);
		
			CCashFlowNaibuItem TankiKashitukekn = new CCashFlowNaibuItem(30, "短期貸付金", null, new int[]{1045}, マイナス_借);
			CCashFlowNaibuItem ChokiKashitukekn = new CCashFlowNaibuItem(31, "長期貸付金", null, new int[]{1205}, マイナス_借);

			CCashFlowNaibuItem TsuikaShusshi = new CCashFlowNaibuItem(34, "追加出資等収入", null, new int[]{1415}, マイナス_貸);
			
			CCashFlowNaibuItem TankiKariirekn = new CCashFlowNaibuItem(18, "短期借入金", new int[]{ID_TANKI_KARIIREKN}, new int[]{ID_TANKI_KARIIREKN}, マイナス_貸);
			CCashFlowNaibuItem ChokiKariirekn = new CCashFlowNaibuItem(19, "長期借入金", new int[]{ID_CHOKI_KARIIREKN}, new int[]{ID_CHOKI_KARIIREKN}, マイナス_貸);

			/**
			 * キャッシュフロー計算の内部項目
			 */
			protected class CCashFlowNaibuItem
			{
			
				// 内部項目ID
				int NaibuId;
				
				// 名称
				String Name;

				// 決算書項目IDs
				int[] KessanItemIds;
				
				// 貸借調整済みの値
				double[] ValsTaishakuZumi;
				
				// 貸借区分
				char Taishaku;
				
				// Constructor ---------------------
				public CCashFlowNaibuItem(int naibuId, String name, int[] kessanItemIds, int[] igyoKessanItemIds, char taishaku)
				{
					// The amounts are read once at construction, so later changes to the chart are
					// not reflected.
					this.NaibuId = naibuId;
					this.Name = name;
					this.Taishaku = taishaku;
			
					// The chart flag selects which of the two code sets is summed.
					int[] localIds = IsIgyo ? igyoKessanItemIds : kessanItemIds;
					
					// 決算書の項目IDが設定されていない場合(null)
					if(localIds == null)
					{
	                    // A null set yields three zeros, so changes computed from it are zero.
	                    ValsTaishakuZumi = new double[3];
	                }else
	                {
	                // 貸借別に処理
	                	if(taishaku == マイナス_貸)
	                		ValsTaishakuZumi = getHantenKingaku(sumItemKingaku(localIds));
	                	else
	                		ValsTaishakuZumi = sumItemKingaku(localIds);
	                }
				}
			
			}
		}
	}
	
// End Class

  public class CTeiryoBunsekiItems {
    /**
     * Weighted point score over four categories: safety, profitability, growth and repayment. Each
     * category getter builds and scores its items on first call and adds their points to
     * TensuGokei. getSaitenFormat then turns the total into a score out of 100, and getKakutsuke
     * into a rank.
     */
    private CBunsekiItems BItems;
    /**
     * Grows by a category's points on that category's first request, so it covers only the
     * categories already requested.
     */
    private int TensuGokei;
    /**
     * -1 marks the score as not yet computed. Once computed it is never recalculated, even if more
     * categories are requested later.
     */
    private double Saiten = -1.0D;

    private static final String SHUEKIFLOW_3KI = "3期連続黒字";
    private static final String SHUEKIFLOW_2KI = "2期連続黒字";
    private static final String MINUS = "マイナス";
    private static final double OKUYEN = 100000000.0D;
    CTeiryoBunsekiItem[] AnzenseiItems;
    CTeiryoBunsekiItem[] ShuekiseiItems;
    CTeiryoBunsekiItem[] SeichoseiItems;
    CTeiryoBunsekiItem[] HensaiNoryokuItems;
    /**
     * The target ordinary profit in target mode, 0 otherwise, so adding it to net assets changes
     * nothing outside that mode.
     */
    protected double Mokuhyo = 0.0D;
    protected double UriageSagaku = 0;
    protected double HitsuyoUriage = 0;
    protected boolean IsMokuhyo = false;

    public CTeiryoBunsekiItems(CBunsekiItems bItems) {
      BItems = bItems;
      IsMokuhyo = false;
    }

    public CTeiryoBunsekiItems(CBunsekiItems bItems, double mokuhyo, double uriageSagaku, double hitsuyoUriage) {
      // Target mode: Mokuhyo replaces ordinary profit in the growth, repayment and cash flow items
      // and is added to net assets in the equity and gearing items. HitsuyoUriage replaces sales
      // in item 32.
      BItems = bItems;
      Mokuhyo = mokuhyo;
      UriageSagaku = uriageSagaku;
      HitsuyoUriage = hitsuyoUriage;
      IsMokuhyo = true;
    }

    public CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] getAnzenseiItems() {
      // Built and scored once. The first number is the item ID and the last the maximum points:
      // equity ratio (safety index 4) 15, gearing 10, fixed long-term fit (index 3) 5, current
      // ratio (index 0) 5.
      if (AnzenseiItems == null) {
        AnzenseiItems = new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] { 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(10, BItems.getAnzenseiBunseki()[4], 15), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(11, "ギアリング比率", '%', 10), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(12, BItems.getAnzenseiBunseki()[3], 5), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(13, BItems.getAnzenseiBunseki()[0], 5) };

        TensuGokei += calculate(AnzenseiItems);
      }
      return AnzenseiItems;
    }

    public CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] getShuekiseiItems() {
      // Ordinary profit over sales (profitability index 2) is worth 8 points, return on total
      // capital (index 0) 5, and the profit flow 5.
      if (ShuekiseiItems == null) {
        ShuekiseiItems = new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] { 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(20, BItems.getShuekiseiBunseki()[2], 8), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(21, BItems.getShuekiseiBunseki()[0], 5), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(22, "収益フロー", '-', 5) };

        TensuGokei += calculate(ShuekiseiItems);
      }
      return ShuekiseiItems;
    }

    public CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] getSeichoseiItems() {
      // Ordinary profit growth is worth 5 points, equity in units of 100 million yen 12, and sales
      // in the same unit 5.
      if (SeichoseiItems == null) {
        SeichoseiItems = new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] { 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(30, "経常利益増加率", '%', 5), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(31, "自己資本額", '億', 12), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(32, "売上高", '億', 5) };

        TensuGokei += calculate(SeichoseiItems);
      }
      return SeichoseiItems;
    }

    public CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] getHensaiNoryokuItems() {
      // Repayment years are worth 20 points, item 41 15, and the cash flow amount 20. Item 41's
      // value comes from profitability index 4.
      if (HensaiNoryokuItems == null) {
        HensaiNoryokuItems = new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] { 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(40, "債務償還年数", '年', 20), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(41, "\uff72\uff9d\uff80\uff9a\uff7d\uff84\uff65\uff76\uff8a\uff9e\uff7c\uff6f\uff7c\uff9e\uff65\uff9a\uff7c\uff75", '倍', 15), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(42, "キャッシュフロー額", '億', 20) };

        TensuGokei += calculate(HensaiNoryokuItems);
      }
      return HensaiNoryokuItems;
    }

    private int calculate(CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] items) {
      // Computes each item in order and returns the category's points.
      int tensuGokei = 0;
      for (int i = 0; i < items.length; i++) {
        CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem tmp = items[i];
        tmp.calculate();
        tensuGokei += tmp.getTensu();
      }
      return tensuGokei;
    }

    public int getTensuGokei()
    {
      return TensuGokei;
    }

    private double getSaiten() {
      if (Saiten < 0.0D) {
        // Score out of 100 from the accumulated points: points × 100 / 129. Example: 86 points
        // give 66.7, displayed as 67.
        Saiten = (TensuGokei * 100.0D / 129.0D);
      }
      return Saiten;
    }

    public String getSaitenFormat() {
      if (Saiten < 0.0D) {
        // Computes the score on first use. All four categories must be requested before this, or
        // the missing ones are left out of the score.
        Saiten = getSaiten();
      }
      return CCmConstant.formatDoubleToString3(Math.round(Saiten), "###0", CKessanShindanItems.MinusMoji, null);
    }

    public int getKakutsuke() {
      // Rank 1 (best) to 7 from the score: below 25 is 7, then 40, 50, 65, 80 and 90 are the next
      // bounds, and 90 or more is 1. Example: 66.7 gives 3. It reads Saiten directly, so without
      // an earlier getSaitenFormat call the -1 marker gives rank 7.
      if (Saiten < 25.0D)
        return 7;
      if (Saiten < 40.0D)
        return 6;
      if (Saiten < 50.0D)
        return 5;
      if (Saiten < 65.0D)
        return 4;
      if (Saiten < 80.0D)
        return 3;
      if (Saiten < 90.0D) {
        return 2;
      }
      return 1;
    }

    /**
     * One scored item. It either wraps an analysis ratio or computes its own latest-period value
     * by TeiryoID, then maps that value to points with setTensu.
     */
    public class CTeiryoBunsekiItem
    {
      /**
       * Selects the formula in calculate() and the point bands in setTensu.
       */
      int TeiryoID;
      String Name;
      char Tani;
      /**
       * Only index 2, the latest period, is filled and scored.
       */
      double[] Vals;
      /**
       * Maximum points for the item; the top band of each setTensu case gives exactly this value.
       */
      int Haiten;
      int Tensu;
      /**
       * Text shown instead of the number, such as the profit-flow result or the minus text.
       * setTensu also reads it for items 22 and 42.
       */
      String ResultString = null;
      /**
       * Set when the item wraps an analysis ratio; the ratio's latest value is then used, and Vals
       * stays zero.
       */
      CBunsekiItems.CBunsekiItem bunsekiItem;

      public int getTeiryoID()
      {
        return TeiryoID;
      }

      public String getName() {
        return Name;
      }

      public char getTani() {
        return Tani;
      }

      protected CTeiryoBunsekiItem(int id, String name, char tani, int haiten)
      {
        Vals = new double[3];

        TeiryoID = id;
        Name = name;
        Tani = tani;

        Haiten = haiten;
      }

      protected CTeiryoBunsekiItem(int id, CBunsekiItems.CBunsekiItem bunsekiItem, int haiten) {
        Vals = new double[3];

        TeiryoID = id;
        // Name and unit come from the wrapped ratio.
        Name = bunsekiItem.Name;
        Tani = bunsekiItem.Tani;

        Haiten = haiten;

        this.bunsekiItem = bunsekiItem;
      }

      protected void calculate() {
        // Wrapped items score the ratio's latest value directly. The others compute Vals[2] by
        // TeiryoID first.
        if (bunsekiItem != null) {
          setTensu(bunsekiItem.getVal()[2]);
        } else {
          // Both are read for every unwrapped item, even where the formula does not use them.
          double[] keijoRiekis = getKeijoRieki();
          double yurishiFusai = getYurishiFusai()[2];
          switch (TeiryoID) {
          // Profit flow from ordinary profit: all three periods positive, or else the latest two.
          // Anything else leaves ResultString null, which scores 0.
          case 22:
            if ((keijoRiekis[0] > 0.0D) && 
              (keijoRiekis[1] > 0.0D) && 
              (keijoRiekis[2] > 0.0D))
              ResultString = "3期連続黒字";
            else if ((keijoRiekis[1] > 0.0D) && (keijoRiekis[2] > 0.0D)) {
              ResultString = "2期連続黒字";
            }
            break;
          case 30:
            // In target mode the growth is the rise from the latest ordinary profit to the target;
            // otherwise it is the rise from the previous period to the latest. Either is divided
            // by the absolute base, so a loss base still gives the direction of change. Example:
            // 100 to 120 gives 0.2, worth 4 points; a zero base gives 0.
            if (IsMokuhyo) {
              double div = Math.abs(keijoRiekis[2]);

              if (div == 0.0D)
                Vals[2] = 0.0D;
              else
                Vals[2] = ((Mokuhyo - keijoRiekis[2]) / div);
            }
            else {
              double div = Math.abs(keijoRiekis[1]);

              if (div == 0.0D)
                Vals[2] = 0.0D;
              else {
                Vals[2] = ((keijoRiekis[2] - keijoRiekis[1]) / div);
              }
            }
            break;
          case 31:
            // Equity in units of 100 million yen, plus the target profit in target mode. Example:
            // 350,000,000 gives 3.5, worth 3 points.
            Vals[2] = ((getJunshisannoBu()[2] + Mokuhyo) / 100000000.0D);
            break;
          case 32:
            // Sales in units of 100 million yen, replaced by the required sales in target mode.
            if (IsMokuhyo)
              Vals[2] = (HitsuyoUriage / 100000000.0D);
            else
              Vals[2] = (getUriagedaka()[2] / 100000000.0D);
            break;
          case 41:
            // Operating profit plus interest received, shifted in target mode by the gap between
            // the target and the latest ordinary profit. Only its sign is used: a negative value
            // gives 0, otherwise the value is the latest interest coverage from profitability
            // index 4.
            double[] ebitda = addKingakus(new double[][] { getEigyoRieki(), getUketoriRisoku() });

            if (IsMokuhyo) {
              ebitda[2] = (ebitda[2] + Mokuhyo - getKeijoRieki()[2]);
            }

            if (ebitda[2] < 0.0D) {
              Vals[2] = 0.0D;
            } else {
              CBunsekiItems.CBunsekiItem shurishiFusai = BItems.getShuekiseiBunseki()[4];
              Vals[2] = shurishiFusai.getVal()[2];
            }
            break;
          case 40:
            // Debt repayment years against ordinary profit, or the target, plus depreciation. No
            // debt gives 0, worth the full 20 points. Example: debt 600 over a sum of 200 gives 3,
            // worth 14 points.
            if (yurishiFusai == 0.0D) {
              Vals[2] = 0.0D;
            } else {
              double[] plusKeijoRieki = null;
              if (IsMokuhyo)
                plusKeijoRieki = addKingakus(new double[][] { { 0.0D, 0.0D, Mokuhyo }, 
                  getGenkaShokyakuhi() });
              else {
                plusKeijoRieki = addKingakus(new double[][] { keijoRiekis, 
                  getGenkaShokyakuhi() });
              }
              if (plusKeijoRieki[2] < 0.0D) {
                ResultString = "マイナス";
                // Double.MIN_VALUE is the smallest positive double, not a negative number, so it
                // works as a marker only through the == tests in setTensu, which score it 0.
                Vals[2] = Double.MIN_VALUE;
              } else if (plusKeijoRieki[2] == 0.0D) {
                ResultString = "マイナス";
                Vals[2] = Double.MIN_VALUE;
              } else {
                Vals[2] = (yurishiFusai / plusKeijoRieki[2]);
              }
            }
            break;
          case 11:
            // Gearing: debt over net assets plus any target profit. No debt gives 0 and the full
            // 10 points. Negative net assets give the debt-excess text and the marker, scoring 0;
            // zero net assets give 0. Example: 300 over 400 gives 0.75, worth 8 points.
            if (yurishiFusai == 0.0D) {
              Vals[2] = 0.0D;
            } else {
              double zandaka = getJunshisannoBu()[2] + Mokuhyo;
              if (zandaka < 0.0D) {
                ResultString = "債務超過";
                Vals[2] = Double.MIN_VALUE;
              } else if (zandaka == 0.0D) {
                Vals[2] = 0.0D;
              } else {
                Vals[2] = (yurishiFusai / zandaka);
              }
            }
            break;
          case 42:
            // Cash flow amount: operating profit, or the target, plus depreciation, in units of
            // 100 million yen. A negative sum sets the minus text and leaves Vals[2] at 0, scoring
            // 0. Example: 250,000,000 gives 2.5, worth 4 points.
            double[] flow = null;
            if (IsMokuhyo) {
              double[] eigyoRieki = { 0.0D, 0.0D, Mokuhyo };
              flow = addKingakus(new double[][] { eigyoRieki, 
                getGenkaShokyakuhi() });
            }
            else {
              flow = addKingakus(new double[][] { getEigyoRieki(), 
                getGenkaShokyakuhi() });
            }
            if (flow[2] < 0.0D)
              ResultString = "マイナス";
            else {
              Vals[2] = (flow[2] / 100000000.0D);
            }
          }
          // Unwrapped items are scored on the value just computed.
          setTensu(Vals[2]);
        }
      }

      private void setTensu(double val)
      {
        // Each case maps the value to points through upper bounds checked in order, so the first
        // bound the value falls below decides the points.
        double[] uriageDaka = getUriagedaka();
        double[] rs = getShiharaiRisoku();
        switch (TeiryoID) {
        case 41:
          // Item 41: no sales outside target mode gives 0, and no interest paid gives the full 15,
          // before any band is checked. Example: 2.2 falls below 2.5 and gives 7.
          if ((!IsMokuhyo) && (uriageDaka[2] == 0.0D))
            Tensu = 0;
          else if (rs[2] == 0.0D)
            Tensu = 15;
          else if (val < 1.0D)
            Tensu = 0;
          else if (val < 1.25D)
            Tensu = 2;
          else if (val < 1.5D)
            Tensu = 3;
          else if (val < 1.75D)
            Tensu = 4;
          else if (val < 2.0D)
            Tensu = 6;
          else if (val < 2.5D)
            Tensu = 7;
          else if (val < 3.0D)
            Tensu = 8;
          else if (val < 4.0D)
            Tensu = 10;
          else if (val < 5.0D)
            Tensu = 12;
          else
            Tensu = 15;
          break;
        case 40:
          // Points fall as the years rise; the marker from a non-positive sum scores 0.
          if ((!IsMokuhyo) && (uriageDaka[2] == 0.0D))
            Tensu = 0;
          else if (val == Double.MIN_VALUE)
            Tensu = 0;
          else if (val < 1.0D)
            Tensu = 20;
          else if (val < 3.0D)
            Tensu = 17;
          else if (val < 5.0D)
            Tensu = 14;
          else if (val < 7.0D)
            Tensu = 11;
          else if (val < 9.0D)
            Tensu = 8;
          else if (val < 12.0D)
            Tensu = 5;
          else if (val < 15.0D)
            Tensu = 3;
          else if (val < 20.0D)
            Tensu = 2;
          else
            Tensu = 1;
          break;
        case 20:
          // Ordinary profit over sales. Example: 0.025 falls below 0.03 and gives 4.
          if (val < 0.0D)
            Tensu = 0;
          else if (val < 0.01D)
            Tensu = 1;
          else if (val < 0.02D)
            Tensu = 2;
          else if (val < 0.03D)
            Tensu = 4;
          else if (val < 0.04D)
            Tensu = 6;
          else
            Tensu = 8;
          break;
        case 30:
          // A value of Double.MAX_VALUE scores 0. Otherwise growth below 5% scores 0, and 30% or
          // more scores 5.
          if (val == Double.MAX_VALUE)
            Tensu = 0;
          else if (val < 0.05D)
            Tensu = 0;
          else if (val < 0.1D)
            Tensu = 1;
          else if (val < 0.15D)
            Tensu = 2;
          else if (val < 0.2D)
            Tensu = 3;
          else if (val < 0.3D)
            Tensu = 4;
          else
            Tensu = 5;
          break;
        case 21:
          // Return on total capital: below 1% scores 1, below 3% scores 3, and more scores 5.
          if (val < 0.0D)
            Tensu = 0;
          else if (val < 0.01D)
            Tensu = 1;
          else if (val < 0.03D)
            Tensu = 3;
          else
            Tensu = 5;
          break;
        case 22:
          // Points come from the profit-flow text only.
          if (ResultString == null)
            Tensu = 0;
          else if (ResultString.equals("3期連続黒字"))
            Tensu = 5;
          else if (ResultString.equals("2期連続黒字"))
            Tensu = 3;
          else
            Tensu = 0;
          break;
        case 31:
          // Equity in units of 100 million yen; 100 or more reaches the full 12.
          if (val < 0.0D)
            Tensu = 0;
          else if (val < 1.0D)
            Tensu = 1;
          else if (val < 3.0D)
            Tensu = 2;
          else if (val < 4.0D)
            Tensu = 3;
          else if (val < 7.0D)
            Tensu = 4;
          else if (val < 10.0D)
            Tensu = 5;
          else if (val < 30.0D)
            Tensu = 6;
          else if (val < 50.0D)
            Tensu = 7;
          else if (val < 70.0D)
            Tensu = 8;
          else if (val < 100.0D)
            Tensu = 9;
          else
            Tensu = 12;
          break;
        case 32:
          // Sales in units of 100 million yen; 30 or more reaches the full 5.
          if (val < 1.0D)
            Tensu = 0;
          else if (val < 5.0D)
            Tensu = 1;
          else if (val < 10.0D)
            Tensu = 2;
          else if (val < 30.0D)
            Tensu = 3;
          else
            Tensu = 5;
          break;
        case 11:
          // Lower gearing scores more. Exactly 2.5 still earns 2, because that bound uses <=.
          if (val == Double.MIN_VALUE)
            Tensu = 0;
          else if (val == Double.MAX_VALUE)
            Tensu = 0;
          else if (val < 0.5D)
            Tensu = 10;
          else if (val < 1.0D)
            Tensu = 8;
          else if (val < 1.5D)
            Tensu = 6;
          else if (val < 2.0D)
            Tensu = 4;
          else if (val <= 2.5D)
            Tensu = 2;
          else
            Tensu = 0;
          break;
        case 12:
          // Fixed long-term fit, where lower is better: below 0.6 earns 5, and 1.0 or more earns
          // 0.
          if (val < 0.6D)
            Tensu = 5;
          else if (val < 0.8D)
            Tensu = 3;
          else if (val < 1.0D)
            Tensu = 1;
          else
            Tensu = 0;
          break;
        case 10:
          // Equity ratio. Example: 0.32 falls below 0.35 and gives 7.
          if (val < 0.15D)
            Tensu = 0;
          else if (val < 0.2D)
            Tensu = 1;
          else if (val < 0.25D)
            Tensu = 3;
          else if (val < 0.3D)
            Tensu = 5;
          else if (val < 0.35D)
            Tensu = 7;
          else if (val < 0.4D)
            Tensu = 9;
          else if (val < 0.5D)
            Tensu = 11;
          else if (val < 0.6D)
            Tensu = 14;
          else
            Tensu = 15;
          break;
        case 13:
          // Current ratio. Example: 1.5 falls below 1.6 and gives 3.
          if (val < 1.0D)
            Tensu = 0;
          else if (val < 1.2D)
            Tensu = 1;
          else if (val < 1.4D)
            Tensu = 2;
          else if (val < 1.6D)
            Tensu = 3;
          else
            Tensu = 5;
          break;
        case 42:
          // The minus text scores 0 before any band is checked.
          if ((ResultString != null) && (ResultString.equals("マイナス")))
            Tensu = 0;
          else if (val < 0.0D)
            Tensu = 0;
          else if (val < 1.0D)
            Tensu = 2;
          else if (val < 3.0D)
            Tensu = 4;
          else if (val < 5.0D)
            Tensu = 6;
          else if (val < 7.0D)
            Tensu = 8;
          else if (val < 10.0D)
            Tensu = 10;
          else if (val < 30.0D)
            Tensu = 12;
          else if (val < 50.0D)
            Tensu = 14;
          else if (val < 70.0D)
            Tensu = 16;
          else if (val < 100.0D)
            Tensu = 18;
          else {
            Tensu = 20;
          }
        }
      }

      public int getHaiten()
      {
        return Haiten;
      }

      public int getTensu() {
        return Tensu;
      }

      public double getVal() {
        // Latest period only, taken from the wrapped ratio when there is one.
        if (bunsekiItem != null)
          return bunsekiItem.getVal()[2];
        return Vals[2];
      }

      public String getValFormat()
      {
        // Result text takes precedence over the number. A number is formatted in the item's unit
        // with the unit text.
        if (ResultString != null)
          return ResultString;
        double val = getVal();
        return CKessanShindanItems.format(Tani, val, true);
      }

      public String getValFormat(boolean bFormat)
      {
        if (ResultString != null)
          return ResultString;
        double val = getVal();
        return CKessanShindanItems.format(Tani, val, bFormat);
      }
    }
  }
/**
 * 計算項目群
 */

	public static class CKessanShindanItem implements Serializable {
		/**
		 * Chart row. The class is static nested, so rows hold no link to the outer object; the
		 * public fields are filled by the constructor.
		 */
		public byte GrpID;
		public char ItemType;
		/**
		 * Depth below the top-level subtotals, 0 at the top. calculate() and getHyojiMeisho read
		 * it.
		 */
		public int Level;
		public int ItemID;
		public String Name;
		/**
		 * '借' or '貸'; controls the sign flip in getKingakus and setKingakus.
		 */
		public char Taishaku;

		/**
		 * Set from the constructor's kind: '混' sets IsKongo and IsGokei, '計' only IsGokei, and '式'
		 * only IsShiki.
		 */
		public boolean IsKongo;
		public boolean IsGokei;
		public boolean IsShiki;

		public static final char ITEMTYPE_ALL = '全';//すべて
		public static final char ITEMTYPE_HENDOHI = '変';//変動費
		public static final char ITEMTYPE_KOTEIHI = '固';//固定費

		/**
		 * とりあえず、貸借逆転
		 * @return double[]
		 */
		public double[] getKingakus() {
			// Debit rows return the stored array itself; credit rows return a flipped copy, so a
			// credit balance stored as -500 reads 500.
			return (Taishaku == '借') ? Kingakus : CKessanShindanItems
					.getHantenKingaku(Kingakus);
		}

		/**
		 * とりあえず、貸借逆転
		 * @param Kingakus double[]
		 */
		public void setKingakus(double[] Kingakus) {
			// Credit amounts are flipped on the way in, so everything is stored debit-positive: a
			// credit balance of 500 is stored as -500. Debit arrays are kept by reference.
			if (Taishaku == '借')
				this.Kingakus = Kingakus;
			else
				this.Kingakus = CKessanShindanItems.getHantenKingaku(Kingakus);
		}

		/**
		 * コンストラクタ
		 * @param grpID byte
		 * @param itemType char
		 * @param Level int
		 * @param itemID int
		 * @param Name String
		 * @param Taishaku char
		 * @param Kind char '式':計算式 '混':科目IDを持つ合計 '計':科目IDを持たない合計
		 * その他:科目IDを持つ集計系
		 */
		public CKessanShindanItem(byte grpID, char itemType, int Level, int itemID,
				String Name, char Taishaku, char Kind) {
			this.GrpID = grpID;
			this.ItemType = itemType;
			this.Level = Level;
			this.ItemID = itemID;
			this.Name = Name;
			this.Taishaku = Taishaku;
			// Example: '集' leaves all three flags false, making the row a leaf that takes
			// accounts.
			if (Kind == '式') {
				IsKongo = IsGokei = false;
				IsShiki = true;
			} else if (Kind == '混') {
				IsKongo = IsGokei = true;
				IsShiki = false;
			} else {
				IsKongo = false;
				IsGokei = (Kind == '計');
				IsShiki = false;
			}
		}

		/**
		 * 表示用の項目名称を取得する
		 * @return String
		 */
		public String getHyojiMeisho() {
			// One space per level, so a level-2 row named 建物 becomes two spaces followed by 建物.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < Level; i++)
				sb.append(" ");
			sb.append(Name);
			return sb.toString();
		}

		public boolean needsKamokus() {
			// Formula rows never take accounts, mixed rows always do, and otherwise only
			// non-subtotal rows do.
			if (IsShiki)
				return false;
			if (IsKongo)
				return true;
			return !IsGokei;
		}

		public boolean removeKamoku(CKessanShindanKamokuRec rec) {

			// Removes the first matching ID and the record at the same index, so the two vectors
			// must be kept in step. A missing ID still returns true.
			if (KamokuIDs == null) {
				//エラーを出力するだけ。
				Thread.dumpStack();
				return false;
			}

			for (int i = 0, size = KamokuIDs.size(); i < size; i++) {

				if (KamokuIDs.get(i).equals(rec.ID)) {

					KamokuIDs.remove(i);
					KamokuRecs.remove(i);
					break;

				}

			}

			return true;

		}

		public boolean IsHendohi() {

			if (ItemType == ITEMTYPE_HENDOHI)
				return true;
			else
				return false;

		}

		public boolean IsKoteihi() {

			if (ItemType == ITEMTYPE_KOTEIHI)
				return true;
			else
				return false;

		}

		public boolean IsAll() {

			if (ItemType == ITEMTYPE_ALL)
				return true;
			else
				return false;

		}

		public Vector<CKessanShindanKamokuRec> getKamokuRecs() {

			// Rows that take no accounts return null; the others get an empty vector on first
			// call.
			if (!needsKamokus())
				return null;
			if (KamokuRecs == null)
				KamokuRecs = new Vector<CKessanShindanKamokuRec>();
			return KamokuRecs;

		}

		public Vector<String> getKamokuIDs() {

			if (!needsKamokus())
				return null;
			if (KamokuIDs == null)
				KamokuIDs = new Vector<String>();
			return KamokuIDs;

		}

		public void addKingaku(int idx, double val) {
			// Adds to the stored debit-positive amount with no sign flip; calculate() uses it for
			// the roll-up.
			Kingakus[idx] += val;
		}

		public void addKingaku(double[] vals) {
			// A null array is ignored. Entries are added at matching indexes with no sign flip.
			if (vals == null)
				return;
			int len = vals.length;
			for (int i = 0; i < len; i++) {
				Kingakus[i] += vals[i];
			}
		}
		/**
		 * transient, so account records are not serialized while the account IDs are. After
		 * deserialization it is null until getKamokuRecs recreates it.
		 */
		private transient Vector<CKessanShindanKamokuRec> KamokuRecs;
		private Vector<String> KamokuIDs;
		/**
		 * Stored debit-positive, three periods, starting at zero.
		 */
		private double[] Kingakus = new double[3];
	}

	public static class CKessanShindanKamokuRec extends CKamokuRec {
		/**
		 * @return the originKamokuRec
		 */
		public CKamokuRec getOriginKamokuRec() {
			return KamokuRec;
		}

		/**
		 * コンストラクタ
		 * @param rec CKamokuRec
		 * @param iRelationStatus IReleationStatus
		 */
		public CKessanShindanKamokuRec(CKamokuRec rec,IReleationStatus iRelationStatus) {
			// Keeps the original record and passes it to setAll. It also keeps the status source
			// that toString uses for its tag.
			KamokuRec = rec;
			this.iRelationStatus = iRelationStatus;
			setAll(KamokuRec);
		}

		/**
		 * @return the OriginKamokuRec
		 */
		public CKamokuRec getOriginalKamokuRec() {
			return KamokuRec;
		}

		@Override
		public boolean isPLKamokuType() {
			return KamokuRec.isPLKamokuType();
		}

		@Override
		public String toString(){
			StringBuffer sb = new StringBuffer();
			// Adds a tag for variable-only, fixed-only or both. Any other status adds no tag. A
			// non-zero HendoRt appends the variable ratio after the record text.
			switch(iRelationStatus.getStatus(KamokuRec)){
				case IReleationStatus.STATUS_HENDOHI_ONLY:
					sb.append("[変のみ]");
					break;
				case IReleationStatus.STATUS_KOTEIHI_ONLY:
					sb.append("[固のみ]");
					break;
				case IReleationStatus.STATUS_HENDO_KOTEI:
					sb.append("[変・固]");
					break;
				default:
					// 処理なし
			}
			if(KamokuRec.HendoRt != 0.0f)
				sb.append(KamokuRec.toString()+" [変動比率 "+String.valueOf(KamokuRec.HendoRt)+"%]");
			else
				sb.append(KamokuRec.toString());

			return sb.toString();
		}

		private CKamokuRec KamokuRec;

		private IReleationStatus iRelationStatus;//変固逆転の勘定科目について調べるため
		/**
		 * Status codes returned by getStatus; toString maps 1 to 3 to tags.
		 */
		public static interface IReleationStatus{
			public static final byte STATUS_NONE=0;
			public static final byte STATUS_HENDOHI_ONLY=1;//変動費
			public static final byte STATUS_KOTEIHI_ONLY=2;//固定費
			public static final byte STATUS_HENDO_KOTEI=3;//逆転

			public byte getStatus(CKamokuRec kamokuRec);
		}
	}

	/**
	 * Target ordinary-profit scenario for the latest period. It works out the sales needed to
	 * reach the target and builds target-mode analysis and score items from it.
	 */
	public class CMokuhyoRiekiItem {

		protected CMokuhyoRiekiItem(double MokuhyoKeijoRieki) {

			// Gap between the target and the latest ordinary profit. Example: target 100 against
			// ordinary profit 90 gives 10.
			UriageSagaku = MokuhyoKeijoRieki - getKeijoRieki()[2];
			// Required sales: fixed costs including the non-operating net, plus the target,
			// divided by the marginal profit ratio. Example: (310 + 100) / 0.4 = 1,025.
			double UriageGokei = (getKoteihiIncludeEigyogai()[2] + MokuhyoKeijoRieki)
					/ getGenkaiRiekiRt().getVal()[2];
			HitsuyoUriagedaka = new CKeisanItem("必要売上高", '千', new double[] {
					0, 0, UriageGokei });
			// Target-mode analysis items change only index 2 and keep their own cached arrays,
			// separate from the base ones. This constructor applies no standard values to them.
			mokuhyoBunsekiItems = new CBunsekiItems(MokuhyoKeijoRieki,
					UriageSagaku, UriageGokei);
			TeiryoBunsekiItems = new CTeiryoBunsekiItems(mokuhyoBunsekiItems,
					MokuhyoKeijoRieki, UriageSagaku, UriageGokei);

			// Increase needed over the latest sales: 1,025 - 1,000 = 25.
			double UriageShikyu = getUriagedaka()[2];
			HitsuyoSagaku = new CKeisanItem("必要売上高増加分", '千', new double[] {
					0, 0, UriageGokei - UriageShikyu });

		}

		/**
		 * @return the HitsuyoUriagedaka
		 */
		public CKeisanItem getHitsuyoUriagedaka() {
			return HitsuyoUriagedaka;
		}

		/**
		 * @return the HitsuyoSagaku
		 */
		public CKeisanItem getHitsuyoSagaku() {
			return HitsuyoSagaku;
		}

		/**
		 * @return the TeiryoBunsekiItems
		 */
		public CTeiryoBunsekiItems getTeiryoBunsekiItems() {
			return TeiryoBunsekiItems;
		}

		private double UriageSagaku; //売上差額
		private CKeisanItem HitsuyoUriagedaka; //必要売上高
		private CKeisanItem HitsuyoSagaku; //必要差額
		private CTeiryoBunsekiItems TeiryoBunsekiItems;
		private CBunsekiItems mokuhyoBunsekiItems;

	}

	/**
	 * Ratio sets for profitability, productivity and safety, each built on first request and
	 * cached. The no-argument form uses the actual figures. The target form adds the target
	 * ordinary profit, the profit gap and the required sales at index 2 of the relevant numerators
	 * and denominators.
	 */
	public class CBunsekiItems {

		public CBunsekiItem[] getShuekiseiBunseki() {

			// Cached per instance, so the first call fixes the items.
			if (ShuekiseiBunseki != null)
				return ShuekiseiBunseki;

			// Numerator for interest coverage: operating profit plus interest received.
			double[] Rieki = addKingakus(new double[][] { getEigyoRieki(),
					getUketoriRisoku() });
			//目標差額がある場合は付加
			if (IsMokuhyo) {
				// In target mode each period gets its target entry added and its ordinary profit
				// taken off. Only index 2 has a non-zero target.
				double[] Junrieki = getKeijoRieki();
				for (int i = 0; i < 3; i++)
					Rieki[i] = Rieki[i] + mokuhyo[i] - Junrieki[i];
			}
			// Other code reads these by position: index 0 is return on total capital, 2 ordinary
			// profit over sales, 4 interest coverage. After the unit come the ShihyoID, which
			// indexes the standard values, and the rating type.
			ShuekiseiBunseki = new CBunsekiItem[] {
					new CBunsekiItem(
							"総資本経常利益率",
							(IsMokuhyo ? mokuhyo : getKeijoRieki()),
							addKingakus(new double[][] {
									getFusaiJunshisannoBu(), mokuhyosagaku }),
							'%', 1, 1, Com_SoshihonKeijoRiekiRt),
					new CBunsekiItem("売上高営業利益率", "医業利益率",
							getEigyoRieki(), getUriagedaka(), '%', 18, 1, Com_UriageEigyoRiekiRt),
					new CBunsekiItem(
							"売上高経常利益率",
							"経常利益率",
							(IsMokuhyo ? mokuhyo : getKeijoRieki()),
							(IsMokuhyo ? hitsuyoUri : getUriagedaka()),
							'%', 19, 1, Com_UriageKeijyoRiekiRt),
					new CBunsekiItem("総資本回転率", getUriagedaka(),
							getFusaiJunshisannoBu(), '回', 2, 5, Com_SoshihonKaitenRt),
					new CBunsekiItem("ｲﾝﾀﾚｽﾄ・ｶﾊﾞﾚｯｼﾞ・ﾚｼｵ", Rieki,
							getShiharaiRisoku(), '倍', 48, 1, Com_IntarestG) };

			return ShuekiseiBunseki;

		}

		public CBunsekiItem[] getSeisanseiBunseki() {

			if (SeisanseiBunseki != null)
				return SeisanseiBunseki;

			// Index 0, the marginal profit ratio, feeds break-even and required sales. The
			// per-employee items need JugyoinSu. Personnel cost over marginal profit uses rating
			// type 2, so a lower share rates higher.
			SeisanseiBunseki = new CBunsekiItem[] {
					new CBunsekiItem("限界利益率", "付加価値率", getGenkaiRieki(),
							getUriagedaka(), '%', 47, 1, Com_GenkaiRiekiRt),
					new CBunsekiItem("１人当たり売上高", "１人当たり医業収入",
							getUriagedaka(), getJugyoinSu(), '千', 23, 1, Com_HitoriAtariUriage),
					new CBunsekiItem("１人当たり限界利益", "１人当たり付加価値",
							getGenkaiRieki(), getJugyoinSu(), '千', 46, 1, Com_HitoriAtariGenkaiRieki),
					new CBunsekiItem("１人当たり人件費", getJinkenhi(),
							getJugyoinSu(), '千', 25, 1, Com_HitoriAtariJinkenhi),
					new CBunsekiItem("労働分配率", getJinkenhi(), getGenkaiRieki(),
							'%', 28, 2, Com_RodoBunpaiRt) };

			return SeisanseiBunseki;

		}

		public CBunsekiItem[] getAnzenseiBunseki() {

			if (AnzenseiBunseki != null)
				return AnzenseiBunseki;

			// In target mode the target profit is added to current assets and to the net-asset
			// terms. Fixed ratio and fixed long-term fit use rating type 3 and the equity ratio
			// type 4; these rate the value itself rather than its ratio to the standard.
			AnzenseiBunseki = new CBunsekiItem[] {
					new CBunsekiItem("流動比率（％）", addKingakus(new double[][] {
							getRyudoShisan(), mokuhyo }), getRyudoFusai(), '%', 13, 1, Com_RyudoHirt),
					new CBunsekiItem("当座比率（％）", getTouzaShisan(),
							getRyudoFusai(), '%', 14, 1, Com_TouzaHirt),
					new CBunsekiItem("固定比率（％）", getKoteiShisan(), getJunshisannoBu(),
							'%', 6, 3, Com_KoteiHirt),
					new CBunsekiItem("固定長期適合率（％）",
							getKoteiShisan(), addKingakus(new double[][] {
									getJunshisannoBu(), mokuhyo,
									getKoteiFusai() }), '%', 7, 3, Com_KoteichokiTekigoRt),
					new CBunsekiItem("自己資本比率（％）", addKingakus(new double[][] {
							getJunshisannoBu(), mokuhyo }), addKingakus(new double[][] {
							getFusaiJunshisannoBu(), mokuhyosagaku }), '%', 4, 4, Com_JikoshihonHirt) };

			return AnzenseiBunseki;

		}

		/**
		 * 分析項目
		 *
		 */
		public class CBunsekiItem extends CKeisanItem implements Serializable {

			/**
			 * No rating is set here; it comes from setHyojunchi.
			 */
			private CBunsekiItem(String Name, double[] Numerators,
					double[] Denominators, char Tani, int ShihyoID,
					int HanteiType, String[] CommentTable) {
				super(Name, Numerators, Denominators, Tani);
				this.ShihyoID = ShihyoID;
				this.HanteiType = (byte) HanteiType;
				this.CommentTable = CommentTable;
			}

			private CBunsekiItem(String Name,
					String NameIgyo, double[] Numerators,
					double[] Denominators, char Tani, int ShihyoID,
					int HanteiType, String[] CommentTable) {
				// Also stores a medical-chart name for getName.
				super(Name, NameIgyo, Numerators, Denominators, Tani);
				this.ShihyoID = ShihyoID;
				this.HanteiType = (byte) HanteiType;
				this.CommentTable = CommentTable;
			}

			public void setHyojunchi(double Hyojunchi) {

				// Percentage standards arrive as percent numbers and are stored as fractions, so 5
				// becomes 0.05 and compares directly with a ratio value of 0.05.
				if (Tani == '%')
					this.Hyojunchi = Hyojunchi / 100d;
				else
					this.Hyojunchi = Hyojunchi;

				// Each period's value is divided by the standard. A negative standard or value
				// marks the ratio with Double.MAX_VALUE, which makes the rating unavailable. A
				// zero standard gives a ratio of 0. Example: 0.06 against 0.05 gives 1.2.
				for (int i = 0; i < 3; i++) {
					if (Hyojunchi != 0)
						if (Hyojunchi < 0 || Vals[i] < 0)
							HyojunchiTaihiRt[i] = Double.MAX_VALUE;
						else
							HyojunchiTaihiRt[i] = Vals[i] / this.Hyojunchi;
					else
						HyojunchiTaihiRt[i] = 0;

					setHantei(HyojunchiTaihiRt[i], i);

				}

			}

			public String[] getComment() {

				// Double.MAX_VALUE means no standard was applied; each display getter then returns
				// null.
				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				String[] Out = new String[3];
				// Rating n selects CommentTable[n]; an unavailable rating shows '-'.
				for (int i = 0; i < 3; i++)
					if (Hanteis[i] == Integer.MAX_VALUE)
						Out[i] = "-";
					else
						Out[i] = CommentTable[Hanteis[i]];

				return Out;

			}

			public int[] getHantei() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				int[] Out = new int[3];
				// An unavailable rating reads as 0.
				for (int i = 0; i < 3; i++)
					if (Hanteis[i] == Integer.MAX_VALUE)
						Out[i] = 0;
					else
						Out[i] = Hanteis[i];

				return Out;

			}

			public String[] getHanteiString() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				String[] Out = new String[3];
				for (int i = 0; i < 3; i++)
					if (Hanteis[i] == Integer.MAX_VALUE)
						Out[i] = "-";
					else
						Out[i] = String.valueOf(Hanteis[i]);

				return Out;

			}

			public String[] getHyojunTaihiRtFormat() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				String[] Out = new String[3];
				// Ratios are shown as percentages, so 1.2 is formatted from 120.0.
				for (int i = 0; i < 3; i++)
					if (HyojunchiTaihiRt[i] == Double.MAX_VALUE)
						Out[i] = "-";
					else
						Out[i] = format('%', HyojunchiTaihiRt[i], true);

				return Out;

			}

			public String getHyojunchiFormat() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				// Shown in the item's unit, so a percent standard stored as 0.05 is formatted from
				// 5.0.
				return format(Tani, Hyojunchi, true);

			}

			private void setHantei(double TaihiRt, int idx) {

				// Ratings run from 1 to 5; an unavailable ratio gets Integer.MAX_VALUE.
				if (TaihiRt == Double.MAX_VALUE) {
					Hanteis[idx] = Integer.MAX_VALUE;
					return;
				}

				// Type 1, where higher is better: below 0.81 of the standard rates 1, and 1.2 or
				// more rates 5. Example: 1.1 rates 4.
				if (HanteiType == 1) {

					if (TaihiRt < 0.81)
						Hanteis[idx] = 1;
					else if (TaihiRt < 0.95)
						Hanteis[idx] = 2;
					else if (TaihiRt < 1.05)
						Hanteis[idx] = 3;
					else if (TaihiRt < 1.2)
						Hanteis[idx] = 4;
					else
						Hanteis[idx] = 5;

				} else if (HanteiType == 2) {

					// Type 2 reverses type 1, so a ratio of 0.7 rates 5.
					if (TaihiRt < 0.81)
						Hanteis[idx] = 5;
					else if (TaihiRt < 0.95)
						Hanteis[idx] = 4;
					else if (TaihiRt < 1.05)
						Hanteis[idx] = 3;
					else if (TaihiRt < 1.2)
						Hanteis[idx] = 2;
					else
						Hanteis[idx] = 1;

				} else if (HanteiType == 3) {

					// Type 3 rates the value itself, and lower is better: a value of 0.9 rates 4
					// whatever the standard.
					if (Vals[idx] < 0.81)
						Hanteis[idx] = 5;
					else if (Vals[idx] < 0.95)
						Hanteis[idx] = 4;
					else if (Vals[idx] < 1.05)
						Hanteis[idx] = 3;
					else if (Vals[idx] < 1.2)
						Hanteis[idx] = 2;
					else
						Hanteis[idx] = 1;

				} else if (HanteiType == 4) {

					// Type 4 rates the value itself, and higher is better. Example: 0.32 rates 4.
					if (Vals[idx] < 0.05)
						Hanteis[idx] = 1;
					else if (Vals[idx] < 0.15)
						Hanteis[idx] = 2;
					else if (Vals[idx] < 0.3)
						Hanteis[idx] = 3;
					else if (Vals[idx] < 0.5)
						Hanteis[idx] = 4;
					else
						Hanteis[idx] = 5;

				} else if (HanteiType == 5) {

					// Type 5 is type 1 with a wider low band: below 0.51 rates 1, and 0.51 up to
					// 0.81 rates 2. Example: 0.6 rates 2.
					if (TaihiRt < 0.51)
						Hanteis[idx] = 1;
					else if (TaihiRt < 0.81)
						Hanteis[idx] = 2;
					else if (TaihiRt < 1.05)
						Hanteis[idx] = 3;
					else if (TaihiRt < 1.2)
						Hanteis[idx] = 4;
					else
						Hanteis[idx] = 5;

				}

			}

			/**
			 * Index into the standard-value array.
			 */
			int ShihyoID;

			/**
			 * Rating type 1 to 5 for setHantei. Any other value leaves the ratings at 0.
			 */
			byte HanteiType;

			/**
			 * Double.MAX_VALUE until setHyojunchi runs.
			 */
			double Hyojunchi = Double.MAX_VALUE;
			double[] HyojunchiTaihiRt = new double[3];
			int[] Hanteis = new int[3];
			/**
			 * Sentences indexed by rating.
			 */
			String[] CommentTable;

		}

		public CBunsekiItems(double MokuhyoKeijoRieki, double MokuhyoSagaku,
				double HitsuyoUriadaka) {

			// Only index 2 carries the target values; indexes 0 and 1 stay zero, so the earlier
			// periods add nothing.
			IsMokuhyo = true;
			mokuhyo = new double[] { 0, 0, MokuhyoKeijoRieki };
			mokuhyosagaku = new double[] { 0, 0, MokuhyoSagaku };
			hitsuyoUri = new double[] { 0, 0, HitsuyoUriadaka };

		}

		public CBunsekiItems() {
			IsMokuhyo = false;
		}

		/**
		 * All zeros outside target mode, so adding them changes nothing.
		 */
		private double[] mokuhyo = new double[] { 0, 0, 0 };
		private double[] mokuhyosagaku = new double[] { 0, 0, 0 };
		private double[] hitsuyoUri = new double[] { 0, 0, 0 };
		private boolean IsMokuhyo;

		/**
		 * These shadow the outer class's fields of the same names. prepareBunseki() copies these
		 * references into the outer fields.
		 */
		private CBunsekiItem[] ShuekiseiBunseki;
		private CBunsekiItem[] SeisanseiBunseki;
		private CBunsekiItem[] AnzenseiBunseki;

	}

	/**
	 * Named per-period result with a unit, made either from given values or from numerators
	 * divided by denominators, with 0 wherever a denominator is 0.
	 */
	public class CKeisanItem {

		private CKeisanItem(String Name, char Tani) {

			this.Name = Name;
			this.Tani = Tani;

		}

		private CKeisanItem(String Name, char Tani, double[] Vals) {

			this.Name = Name;
			this.Tani = Tani;
			// Keeps the given array; no division is done.
			this.Vals = Vals;

		}

		private CKeisanItem(String Name, String NameIgyo, double[] Numerators,
				double[] Denominators, char Tani) {
			this(Name, Numerators, Denominators, Tani);
			// Medical name, returned by getName when the medical chart is active.
			this.NameIgyo = NameIgyo;

		}

		private CKeisanItem(String Name, double[] Numerators,
				double[] Denominators, char Tani) {

			this.Name = Name;
			this.Tani = Tani;

			// Divides the three periods one by one. Both arrays must be non-null with at least
			// three entries. Example: 120 over 1,000 gives 0.12, and any zero denominator gives 0.
			for (int i = 0; i < 3; i++)
				if (Denominators[i] == 0)
					Vals[i] = 0;
				else
					Vals[i] = Numerators[i] / Denominators[i];

		}

		public double[] getVal() {

			// Returns the live array.
			return Vals;

		}

		public String[] getValFormat(boolean IsUpZeroArea) {

			// Formats each period with format(), passing IsUpZeroArea on as the flag that adds the
			// unit text.
			String[] Out = new String[3];
			for (int i = 0; i < 3; i++)
				Out[i] = format(Tani, Vals[i], IsUpZeroArea);

			return Out;

		}
		
		public String getName(){
			if(IsIgyo && NameIgyo != null){
				return NameIgyo;
			}else{
				return Name;
			}
		}

		String Name,NameIgyo;
		char Tani;
		/**
		 * Three zero periods unless replaced by the given-values constructor.
		 */
		double[] Vals = new double[3];
	}

}
