/*
 * Defines the catalogue of financial analysis indicators. Each record holds a category, an ID, a
 * display name, a unit, a precision code and a formula string, and the static array
 * BunsekiShihyoSRecs lists every record. Amounts convert between thousand-yen figures and stored
 * figures through the precision code, where -3 means a factor of 1000. The SID_ constants repeat
 * ShihyoId values from the table, and getBunruiName turns a category position into its label. The
 * nested CKeieiJissekiMeisho picks one of three wordings for a results item, with the wording
 * chosen by an sid value.
 */
package AcData;

/**
 * One indicator definition. The fields are public and not final, and the table shares each
 * instance through a static array, so changing a field on a table entry changes it for every
 * reader of BunsekiShihyoSRecs.
 */
public class CBunsekiShihyoSRec {
	/**
	 * Holds a value from BUNRUIID (1 through 8 in the table), not a position in BUNRUINAME.
	 */
	public byte Bunrui;// 分類ID
	public int ShihyoId; // 分類内識別ID
	public String Name;
	public boolean IsDependKikan;// 期間に依存する
	public String Tani;// 単位
	/**
	 * In the table, Seido is -3 on every 千円 entry, 0 on entries 210 and 220, and 1 on the rest;
	 * only -3 changes the result of toDbAtai and fromDbAtai.
	 */
	public byte Seido;// 精度
	/**
	 * May be null, as on entries 210 and 220. Bare terms such as 総資本, 変動費 or 平均人員 match the Name
	 * of another entry in the table.
	 */
	public String Shiki;// 算出式
	public boolean IsHyojunchi;// 標準値を指定するか
	
	// 精度をDBのままのデータでconstructする
	public CBunsekiShihyoSRec(int bunrui, int shihyoId, String name,
			boolean isDependKikan, String tani, int seido, String shiki,
			boolean isHyojunchi) {
		// The narrowing casts keep only the low 8 bits, so bunrui and seido must lie in -128..127
		// to survive unchanged; the table passes 1 to 8 and -3, 0 or 1.
		this.Bunrui = (byte) bunrui;
		this.ShihyoId = shihyoId;
		this.Name = name;
		this.IsDependKikan = isDependKikan;
		this.Tani = tani;
		this.Seido = (byte) seido;
		this.Shiki = shiki;
		this.IsHyojunchi = isHyojunchi;
	}

	public String getName() {
		return Name;
	}

	// 千円単位の値をDBの値に直す
	public double toDbAtai(double dbAtai) {
		// With Seido -3, 5.5 (thousand yen) becomes 5500.0; for any other Seido the value passes
		// through unchanged, so rates and day counts are never scaled.
		return Seido == -3 ? dbAtai * 1000 : dbAtai;
	}

	// DBの値を千円単位の値に直す
	public double fromDbAtai(double atai) {
		// Inverse of toDbAtai: with Seido -3, 5500.0 becomes 5.5, so fromDbAtai(toDbAtai(x)) gives
		// back x up to floating-point rounding.
		return Seido == -3 ? atai / 1000 : atai;
	}

	// 分類名を取得する
	public static String getBunruiName(int bunruiId) {
		String s;
		// The argument is a position in BUNRUINAME, not a BUNRUIID value: getBunruiName(6) gives
		// 損益分岐点分析, whose BUNRUIID entry is 7. Negative positions and positions of 8 or more return
		// an empty string instead of throwing.
		if ((bunruiId < 0) || (bunruiId >= BUNRUINAME.length)) {
			s = "";
		} else {
			s = BUNRUINAME[bunruiId];
		}
		return s;
	}

	/**
	 * Unit labels stored in Tani; in the table every T_SENEN entry is also one with Seido -3, so
	 * its amounts are scaled by toDbAtai and fromDbAtai.
	 */
	public static final String T_SENEN = "千円";
	public static final String T_RT = "％";
	public static final String T_NIN = "人";
	public static final String T_KAI = "回";
	public static final String T_HI = "日";
	public static final String T_BAI = "倍";

	/**
	 * Names in the table can repeat, as IDs 33 and 185 both carry 固定費 and IDs 22 and 170 both
	 * carry 粗付加価値, so these ID constants, not names, pick out a single entry.
	 */
	public static final int SID_URIAGE = 30;// 売上
	public static final int SID_HENDOHI = 31;// 変動費
	public static final int SID_GENKAIRIEKI = 32;// 限界利益
	public static final int SID_KOTEIHI = 33;// 固定費
	public static final int SID_SONEKIBUNKIURIAGE = 34;// 損益分岐点売上
														// （固定費÷（１−変動費率））
	public static final int SID_KEIEIANZENRT = 36;// 経営安全率
	public static final int SID_RYUDOHIRT = 13;// 流動比率
	public static final int SID_TOZAHIRT = 14;// 当座比率
	public static final int SID_JIKOSHIHONHIRT = 4;// 自己資本比率
	public static final int SID_RODOBUNPAIRT_ML = 28;// 労働分配率(間接...限界利益での)

	/**
	 * Entries 210 and 220 have no formula and Seido 0; other formulas divide by their names 平均人員
	 * and 日数.
	 */
	public static final int SID_JININ_AVERAGE = 210;// 平均人員

	public static final int SID_NISSU = 220;// 日数

	public static final int SID_RODOBUNPAIRT_SHIHYO = 39;// 労働分配率(生産能力指標より)

	public static final int SID_SOSHIHON_KAITENRT = 2;// 総資本回転率

	public static final int SID_UKETORIKANJO_KAITENKIKAN = 8;// 受取勘定回転期間
	public static final int SID_TANAOROSHISHISAN_KAITENKIKAN = 9;// 棚卸資産回転期間
	public static final int SID_SHIHARAIKANJO_KAITENKIKAN = 10;// 支払勘定回転期間
	public static final int SID_KOTEISHISAN_KAITENKIKAN = 11;// 固定資産回転期間
	public static final int SID_TEMOTO_RYUDOSEI = 12;// 手許流動性

	public static final int SID_SOSHIHON_KAITENKIKAN = 40;// 総資産回転期間
	public static final int SID_RYUDOSHISAN_KAITENKIKAN = 41;// 流動資産回転期間
	public static final int SID_KOTEIFUSAI_KAITENKIKAN = 42;// 固定負債回転期間
	public static final int SID_RYUDOFUSAI_KAITENKIKAN = 43;// 流動負債回転期間
	public static final int SID_SOFUSAI_KAITENKIKAN = 44;// 総負債回転期間

	public static final int SID_JIKOSHIHON_RIEKIRT = 45;// 自己資本利益率

	public static final int SID_HITORI_GENKARIRIEKII = 46;// １人当り限界利益
	public static final int SID_GENKAIRIEKIRT = 47;// 限界利益率

	public static final int SID_ARAFUKAKACHI = 22;// 粗付加価値
	public static final int SID_HITORI_URIAGEDAKA = 23;// １人当り売上高
	public static final int SID_HITORI_URIAGESORIEKI = 24;// １人当り売上総利益
	public static final int SID_HITORI_JINKENHI = 25;// １人当り人件費
	public static final int SID_HITORI_KEIJORIEKI = 26;// １人当り経常利益
	public static final int SID_HITORI_ARAFUKAKACHI = 27;// １人当り粗付加価値

	public static final int SID_JININ = 29;// 人員

	public static final int SID_GENYOKIN = 240;// 現預金
	public static final int SID_TANKIKARIIRE = 250;// 短期借入金
	public static final int SID_CHOKIKARIIRE = 260;// 長期借入金

	/**
	 * Position i holds the label for BUNRUIID[i], so both arrays must keep the same length and
	 * order.
	 */
	public static final String[] BUNRUINAME = { "総合", "資本構成", "回転性",
			"支払能力", "収益性", "生産能力", "損益分岐点分析", "その他" };

	public static final byte[] BUNRUIID = { 1, 2, 3, 4, 5, 6, 7, 8 };

	/**
	 * Static fields initialise top to bottom, so this array must stay below BUNRUIID: declared
	 * above it, BUNRUIID[7] would be read while still null and class initialisation would fail.
	 * The T_ and SID_ values are compile-time constants, so their position does not matter here.
	 * Category 8 entries come first, and the other categories follow in BUNRUIID order.
	 */
	public static final CBunsekiShihyoSRec[] BunsekiShihyoSRecs = { 	
		new CBunsekiShihyoSRec(BUNRUIID[7], 110, "営業費用", true, T_SENEN, -3,"N.売上原価 + N.販売一般管理費", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 120, "営業利益", true, T_SENEN, -3,"N.営業収益 - 営業費用 ", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 130, "売上総利益", true, T_SENEN, -3,"N.純売上高 - N.売上原価 ", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 133, "営業外収益", true, T_SENEN, -3,"N.営業外収益 ", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 135, "営業外費用", true, T_SENEN, -3,"N.営業外費用 ", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 137, "特別利益", true, T_SENEN, -3,"N.特別利益", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 139, "特別損失", true, T_SENEN, -3,"N.特別損失", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 140, "特別損益", true, T_SENEN, -3,"特別利益 - 特別損失", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 145, "経常利益", true, T_SENEN, -3,"N.経常利益", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 150, "税引前利益", true, T_SENEN, -3,"経常利益 + 特別損益", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 155, "人件費", true, T_SENEN, -3,"N.人件費", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 160, "物件費", true, T_SENEN, -3,"N.販売一般管理費 - 人件費", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 165, "一般管理費", true, T_SENEN, -3,"N.販売一般管理費固定費 - 人件費", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 170, "粗付加価値", true, T_SENEN, -3,"売上高 - N.前給付原価", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 180, "資本の部", true, T_SENEN, -3,"N.資産の部 - N.負債の部", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 185, "固定費", true, T_SENEN, -3,"N.総費用 - 変動費", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 190, "総資本", false, T_SENEN, -3,"N.負債の部 + 資本の部", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 200, "自己資本", false, T_SENEN, -3,"資本の部", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 210, "平均人員", false, T_NIN, 0, null, false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 220, "日数", false, T_HI, 0, null, false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 230, "日当り売上高", true, T_SENEN, -3,"売上高 / 日数", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 240, "現預金", false, T_SENEN, -3, "N.現金預金", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 250, "短期借入金", false, T_SENEN, -3, "N.短借入金", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 260, "長期借入金", false, T_SENEN, -3, "N.長借入金", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 261, "その他固定費(営業外含む)", true, T_SENEN, -3, "一般管理費 - (営業外収益 - 営業外費用)", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 263, "受取勘定", false, T_SENEN, -3, "N.受取勘定", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 264, "支払勘定", false, T_SENEN, -3, "N.支払勘定", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 265, "在庫", false, T_SENEN, -3, "N.在庫", false),
				
		new CBunsekiShihyoSRec(BUNRUIID[0], 0, "総資本営業利益率", true,T_RT, 1,"営業利益 / 総資本", false),
		new CBunsekiShihyoSRec(BUNRUIID[0], 1, "総資本経常利益率", true,T_RT, 1,"N.経常利益 / 総資本", true),
		new CBunsekiShihyoSRec(BUNRUIID[0], 2, "総資本回転率", true, T_KAI, 1,"N.純売上高 / 総資本", true),
		new CBunsekiShihyoSRec(BUNRUIID[0], 3, "売上高利益率", false,T_RT, 1,"税引前利益 / N.純売上高", false),

		new CBunsekiShihyoSRec(BUNRUIID[1], 4, "自己資本比率", false,T_RT, 1,"自己資本 / 総資本", true),
		new CBunsekiShihyoSRec(BUNRUIID[1], 5, "借入金依存度", false,T_RT, 1,"N.短長借入金 / 総資本", false),
		new CBunsekiShihyoSRec(BUNRUIID[1], 6, "固定比率", false, T_RT,1, "N.固定資産A / 自己資本", true),
		new CBunsekiShihyoSRec(BUNRUIID[1], 7, "固定長期適合率", false,T_RT, 1,"N.固定資産A / ( 自己資本  + N.長借入金 )", true),

		new CBunsekiShihyoSRec(BUNRUIID[2], 8, "受取勘定回転期間", false,T_HI, 1,"N.受取勘定 / 売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[2], 9, "棚卸資産回転期間", false,T_HI, 1,"N.棚卸資産 / 売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[2], 10, "支払勘定回転期間", false,T_HI, 1,"N.支払勘定 / 売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[2], 11, "固定資産回転期間", false,T_HI, 1,"N.固定資産A / 売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[2], 12, "手許流動性", false, T_HI, 1,"N.流動性現預金 / 売上高", false),
		
		new CBunsekiShihyoSRec(BUNRUIID[2], 40, "総資産回転期間", false,T_HI, 1,"N.資産の部 / 売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[2], 41, "流動資産回転期間", false,T_HI, 1,"N.流動資産A / 売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[2], 42, "固定負債回転期間", false,T_HI, 1,"固定負債 / 売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[2], 43, "流動負債回転期間", false,T_HI, 1,"N.流動負債A / 売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[2], 44, "総負債回転期間", false,T_HI, 1,"N.負債の部 / 売上高", false),
		
		new CBunsekiShihyoSRec(BUNRUIID[3], 13, "流動比率", false,T_RT, 1,"N.流動資産A / N.流動負債A", true),
		new CBunsekiShihyoSRec(BUNRUIID[3], 14, "当座比率", false,T_RT, 1,"N.当座資産A / N.流動負債A", true),
		new CBunsekiShihyoSRec(BUNRUIID[3], 15, "債権債務比率", false,T_RT, 1,"N.受取勘定 / N.支払勘定", false),
		new CBunsekiShihyoSRec(BUNRUIID[3], 16, "預金対借入金比率", false,T_RT, 1,"N.現金預金 / N.短長借入金", false),

		new CBunsekiShihyoSRec(BUNRUIID[4], 17, "売上総利益率", false,T_RT, 1,"売上総利益 / N.純売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[4], 18, "売上営業利益率", false,T_RT, 1,"営業利益 / N.純売上高", true),
		new CBunsekiShihyoSRec(BUNRUIID[4], 19, "売上経常利益率", false,T_RT, 1,"N.経常利益 / N.純売上高", true),
		
		new CBunsekiShihyoSRec(BUNRUIID[4], 20, "販売一般管理比率", false,T_RT, 1,"N.販売一般管理費 / N.純売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[4], 21, "金融費用比率", false,T_RT, 1,"N.金融費用 / N.純売上高 ", false),
		
		new CBunsekiShihyoSRec(BUNRUIID[5], 22, "粗付加価値", true,T_SENEN, -3,"粗付加価値", false),
		new CBunsekiShihyoSRec(BUNRUIID[5], 23, "１人当り売上高", true, T_SENEN,-3, "N.純売上高 / 平均人員", true),
		new CBunsekiShihyoSRec(BUNRUIID[5], 24, "１人当り売上総利益", true, T_SENEN,-3, "売上総利益 / 平均人員", false),
		new CBunsekiShihyoSRec(BUNRUIID[5], 25, "１人当り人件費", true, T_SENEN, -3,"人件費 / 平均人員", true),
		new CBunsekiShihyoSRec(BUNRUIID[5], 26, "１人当り経常利益", true, T_SENEN,-3, "N.経常利益 / 平均人員", false),
		new CBunsekiShihyoSRec(BUNRUIID[5], 27, "１人当り粗付加価値", true,T_SENEN, -3, "粗付加価値 / 平均人員", false),
		new CBunsekiShihyoSRec(BUNRUIID[5], 28, "労働分配率", false, T_RT,1, "人件費 / 限界利益", true),
		
		new CBunsekiShihyoSRec(BUNRUIID[5], 29, "人員", false, T_NIN, 1,"平均人員", false),
		new CBunsekiShihyoSRec(BUNRUIID[6], 30, "売上高", true, T_SENEN, -3,"N.純売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[6], 31, "変動費", true, T_SENEN, -3,"N.変動費原価+N.販売一般管理費変動費", false),
		new CBunsekiShihyoSRec(BUNRUIID[6], 32, "限界利益", true, T_SENEN,-3, "N.純売上高－変動費", false),
		
		new CBunsekiShihyoSRec(BUNRUIID[6], 33, "固定費", true, T_SENEN, -3,"固定費", false),
		
		new CBunsekiShihyoSRec(BUNRUIID[6], 34, "損益分岐点売上高", true,T_SENEN, -3,"固定費 / ( 1 － 変動費比率 )", true),
		new CBunsekiShihyoSRec(BUNRUIID[6], 35, "損益分岐点比率", false,T_RT,  1,"損益分岐点売上高 / N.純売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[6], 36, "経営安全率", false, T_RT,1, "1 － 損益分岐点比率", true),
		new CBunsekiShihyoSRec(BUNRUIID[6], 37, "変動費比率", false, T_RT,1, "変動費 / N.純売上高", false),
		new CBunsekiShihyoSRec(BUNRUIID[6], 38, "固定費比率", false, T_RT,  1,"固定費 / N.純売上高", false),


		new CBunsekiShihyoSRec(BUNRUIID[5], 39, "労働分配率(生産能力)", false,T_RT, 1, "人件費 / 粗付加価値", false),

		// 自己資本利益率 = (税引前利益 × 0.6) / 自己資本
		new CBunsekiShihyoSRec(BUNRUIID[7], SID_JIKOSHIHON_RIEKIRT,"自己資本利益率", true, T_RT, 1,"(税引前利益 * (6/10)) / 自己資本", true),
		new CBunsekiShihyoSRec(BUNRUIID[7], SID_HITORI_GENKARIRIEKII,"１人当り限界利益", true, T_SENEN, -3,"限界利益 / 平均人員", true),
		new CBunsekiShihyoSRec(BUNRUIID[7], SID_GENKAIRIEKIRT, "限界利益率",
				true, T_RT, 1, "限界利益 / N.純売上高", true),

		new CBunsekiShihyoSRec(BUNRUIID[7], 48, "\uff72\uff9d\uff80\uff9a\uff7d\uff84\u30fb\uff76\uff8a\uff9e\uff9a\uff6f\uff7c\uff9e\u30fb\uff9a\uff7c\uff75", false, T_BAI, 1, "1 / 1", true),
		
		new CBunsekiShihyoSRec(BUNRUIID[7], 270, "流動資産", true, T_SENEN, -3, "N.流動資産", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 280, "当座資産", true, T_SENEN, -3, "N.当座資産", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 290, "固定資産", true, T_SENEN, -3, "N.固定資産", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 300, "流動負債", true, T_SENEN, -3, "N.流動負債", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 310, "固定負債", true, T_SENEN, -3, "N.固定負債", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 320, "資産の合計", true, T_SENEN, -3, "N.資産の合計", false),
		
		new CBunsekiShihyoSRec(BUNRUIID[7], 330, "項目1", true, T_SENEN, -3, "N.項目1", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 331, "項目2", true, T_SENEN, -3, "N.項目2", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 332, "項目3", true, T_SENEN, -3, "N.項目3", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 333, "項目4", true, T_SENEN, -3, "N.項目4", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 334, "項目5", true, T_SENEN, -3, "N.項目5", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 335, "項目6", true, T_SENEN, -3, "N.項目6", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 336, "項目7", true, T_SENEN, -3, "N.項目7", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 337, "項目8", true, T_SENEN, -3, "N.項目8", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 338, "項目9", true, T_SENEN, -3, "N.項目9", false),
		new CBunsekiShihyoSRec(BUNRUIID[7], 339, "項目10", true, T_SENEN, -3, "N.項目10", false),
	};

	/**
	 * Returns one of three wordings for a results line. kbn picks the item row, and sid picks
	 * column 0, 1 or 2 of that row.
	 */
	public static class CKeieiJissekiMeisho
	{
		/**
		 * Every row has exactly three entries, one for each column getMeisho can return, so a new
		 * row needs all three.
		 */
		private static final String[] MEISHO_URIAGEDAKA = { "売上高", "売上高", "医業収入" };
		private static final String[] MEISHO_EIGYOSONEKI = { "営業損益", "営業損益", "医業損益" };
		private static final String[] MEISHO_EIGYOGAISHUEKI = { "営業外収益", "営業外収益", "医業外収益"  };	
		private static final String[] MEISHO_EIGYOGAIHIYO = { "営業外費用", "営業外費用", "医業外費用" };	
		/**
		 * All three columns hold the same text here, so for kbn 4 the sid has no effect on the
		 * result.
		 */
		private static final String[] MEISHO_KEIJOSONEKI = { "経常損益", "経常損益", "経常損益" };
		private static final String[] MEISHO_TOKUBETURIEKI = { "特別利益", "繰戻額等", "臨時利益" };
		private static final String[] MEISHO_TOKUBETUSONSHITU = { "特別損失", "繰入額等","臨時費用" };
		private static final String[] MEISHO_ZEIBIKIMAERIEKI = { "税引前当期純利益", "控除前所得","税引前当期純利益"};
		
		/**
		 * kbn must be 0 through 7. Any other value leaves meisho null, and the array access below
		 * then throws a NullPointerException whatever sid is.
		 */
		public static String getMeisho(int kbn,int sid)
		{
			String[] meisho = null;
			
			switch (kbn){
			case 0 : meisho = MEISHO_URIAGEDAKA; break;
			case 1 : meisho = MEISHO_EIGYOSONEKI; break;
			case 2 : meisho = MEISHO_EIGYOGAISHUEKI; break;
			case 3 : meisho = MEISHO_EIGYOGAIHIYO; break;
			case 4 : meisho = MEISHO_KEIJOSONEKI; break;
			case 5 : meisho = MEISHO_TOKUBETURIEKI; break;
			case 6 : meisho = MEISHO_TOKUBETUSONSHITU; break;
			case 7 : meisho = MEISHO_ZEIBIKIMAERIEKI; break;
			}
			
			// sidに応じて名称の種類を選ぶ
			switch(sid){
			
			// These sid values select column 1, e.g. getMeisho(5, 12) returns 繰戻額等 and
			// getMeisho(7, 2) returns 控除前所得.
			case 2:
			case 12:
			case 22:
			case 23:
			case 25:
			case 26:
			case 27:
			case 30:
			case 32:
			case 33:
			case 35:
			case 36:
			case 37:
			case 40:
			case 52:
			case 62:
				return meisho[1];

			// These sid values select column 2, e.g. getMeisho(0, 70) returns 医業収入 and
			// getMeisho(6, 3) returns 臨時費用.
			case 3:
			case 13:
			case 24:
			case 34:
			case 70:
			case 73:
				return meisho[2];				
			
			// Every other sid, negatives included, gets column 0, e.g. getMeisho(1, 1) returns
			// 営業損益.
			default : return meisho[0];	
			}		
		}	
	}	
}
