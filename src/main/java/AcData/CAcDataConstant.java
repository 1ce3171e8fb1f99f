/*
 * Holds the accounting system's shared codes, display strings and master-type IDs, plus static
 * helpers that turn one into another. Validity checks scan the private AVAILABLE_ arrays; the text
 * helpers parse a String with Integer.parseInt, fall back to 0 on any failure, and then switch on
 * the number to pick a display string. Master-type IDs are mapped to table IDs through two
 * parallel arrays, MstTypeTbl and TblIDTbl, which are read at the same index. CTypeClass pairs a
 * byte code with a name for combo boxes, and the shared static instances are copied into a new
 * Vector on each call. Nothing here holds per-call state, so the helpers can be called in any
 * order.
 */
package AcData;

import CmData.CDateRec;
import CmData.CMakeUserJoken;

import java.util.Vector;

//========================================================================================
/**
 * 経理システムのシステムや共通で使う定数クラス。
 * 
 */
//========================================================================================
public class CAcDataConstant {

	//====================================================================================
	// 共通定数
	//====================================================================================
	/** すべて */
	public static final int ALL = -1;			
	/** 購入 */
	public static final int KONYU = 0;
	/** 売上 */
	public static final int URIAGE = 1;

	/** 得意先 */
	public static final int TOKUISAKI = 0;
	/** 購入先 */
	public static final int KONYUSAKI = 1;
	/** 共通 */
	public static final int KYOTU = 2;

	/** 管理システム */
	public static final int TYPE_KANRI = 0;
	/** 企業システム */
	public static final int TYPE_KIGYO = 1;
	/** 経理事務所システム */
	public static final int TYPE_ACOFFICE = 2;
	/** すべて */
	public static final int TYPE_ALL = 9;

	/** クライアント側 */
	public static int IREFTABLES_CLIENT = 0;
	/** サーバ側 */
	public static int IREFTABLES_SERVER = 1;

	/** 自事務所マスタ連携（他システムからの参照先） */
	public static final int RENKEI = 4;
	/** 自事務所ユーザ固有（他システムからの参照先） */
	public static final int KOYU = 8;
	/** 種別マスク */
	public static final int MSK_TYPE = 60;
	/** 対象マスク */
	public static final int MSK_TAISHO = 3;

	/** 月数 */
	/** 1-3月 */
	public static final int TSUKISU_DAIICHI = 3;
	/** 1-6月 */
	public static final int TSUKISU_HANKI = 6;
	/** 1-9月 */
	public static final int TSUKISU_DAISAN = 9;
	/** 1-12月 */
	public static final int TSUKISU_TSUKI = 12;
	
	/** 課税区分 - 免税 */
	public static final int KAZEIKBN_MENZEI = 0;
	/** 課税区分 - 簡易課税 */
	public static final int KAZEIKBN_KANIKAZEI = 1;
	/** 課税区分 - 本則課税 */
	public static final int KAZEIKBN_HONSOKUKAZEI = 9;

	/** 事業区分 - 事業0 */
	public static final int JIGYOKBN_0 = 0;
	/** 事業区分 - 事業1 */
	public static final int JIGYOKBN_1 = 1;
	/** 事業区分 - 事業2 */
	public static final int JIGYOKBN_2 = 2;
	/** 事業区分 - 事業3 */
	public static final int JIGYOKBN_3 = 3;
	/** 事業区分 - 事業4 */
	public static final int JIGYOKBN_4 = 4;
	/** 事業区分 - 事業5 */
	public static final int JIGYOKBN_5 = 5;

	/** 棚卸高 - 0 */
	public static final int TANAOROSHI_0 = 0;
	/** 棚卸高 - 1 */
	public static final int TANAOROSHI_1 = 1;
	/** 棚卸高 - 2 */
	public static final int TANAOROSHI_2 = 2;
	/** 棚卸高 - 3 */
	public static final int TANAOROSHI_3 = 3;

	/** 非会計計算 - なし */
	public static final int HIKAIKEICALC_NONE = 0;
	/** 非会計計算 - プラス */
	public static final int HIKAIKEICALC_PLUS = 1;
	/** 非会計計算 - マイナス */
	public static final int HIKAIKEICALC_MINUS = 2;
	/** 非会計計算 - 乗算 */
	public static final int HIKAIKEICALC_MULTIPLY = 3;
	/** 非会計計算 - 除算 */
	public static final int HIKAIKEICALC_DIVIDE = 4;

	/** 対象履歴/最近使った科目 */
	public static final int TAISHO_RIREKI_KAMOKU = 1;
	/** 対象履歴/最近使った補助科目 */
	public static final int TAISHO_RIREKI_HOJOKAMOKU = 2;
	/** 対象履歴/最近使った部門・プロジェクト */
	public static final int TAISHO_RIREKI_BUMON = 3;
	/** 対象履歴/最近使った取引先 */
	public static final int TAISHO_RIREKI_BZTORIHIKI = 4;
	/** 対象履歴/最近使った税処理 */
	public static final int TAISHO_RIREKI_CTAXSEL = 5;
	/** 対象履歴/最近使った試算表項目 */
	public static final int TAISHO_RIREKI_SHISANHYOITEM = 6;
	/** 対象履歴/最近使った科目グループ */
	public static final int TAISHO_RIREKI_KAMOKUGRP = 7;
	/** 対象履歴/最近使ったセグメント */
	public static final int TAISHO_RIREKI_SEGMENT = 8;
	/** 対象履歴/最近使った担当者 */
	public static final int TAISHO_RIREKI_TANTO = 9;
	/** 対象履歴/最近使った集計部門 */
	public static final int TAISHO_RIREKI_SUMBUMON = 10;
	
	/** 控除額計算方法 個別計算 */
	public static final int KOJOKEISAN_KOBETU = 0;
	/** 控除額計算方法 比例按分 */
	public static final int KOJOKEISAN_HIREI = 1;

	/** 集計属性 - 損益計算書科目 */
	public static final int ZOKUSEI_SONEKI = 1;
	/** 集計属性 - BIZUP資金繰り */
	public static final int ZOKUSEI_SHIKINGURI_BIZUP = 2;
	/** 集計属性 - TPW資金繰り */
	public static final int ZOKUSEI_SHIKINGURI_TPW = 12;

	/** 分析属性 - 業種 */
	public static final int BUNRUI_GYOSHU = 1; 

	/** 対応画面 - 仕訳帳のみ */
	public static final int TAIOGAMEN_SHIWAKE = 1; 
	/** 対応画面 - 帳簿のみ */
	public static final int TAIOGAMEN_CHOBO = 2; 
	/** 対応画面 - 仕訳帳&帳簿 */
	public static final int TAIOGAMEN_ALL = 3; 
	/** 対応画面 - 仕訳帳(シンプル版) */
	public static final int TAIOGAMEN_EASY = 4; 

	/** 勘定科目体系タイプ - 一般企業 */
	public static final int KAMOKUTAIKEITYPE_GENERAL = 0;
	/** 勘定科目体系タイプ - 医療法人 */
	public static final int KAMOKUTAIKEITYPE_MEDICAL = 1;
	/** 勘定科目体系タイプ - 個人 */
	public static final int KAMOKUTAIKEITYPE_KOJIN = 2;
	/** 勘定科目体系タイプ - 建設業 */
	public static final int KAMOKUTAIKEITYPE_KENSETU = 0;
	/** 勘定科目体系タイプ - TKC勘定科目 */
	public static final int KAMOKUTAIKEITYPE_TKC = 0;
	/** 勘定科目体系タイプ - NMC */
	public static final int KAMOKUTAIKEITYPE_NMC = 0;

	/** 決算書バージョン - 旧形式 */
	public static final int KESSANVERSION_00 = 0;
	/** 決算書バージョン - 2006年度形式 */
	public static final int KESSANVERSION_06 = 6;
	/** 決算書バージョン - 旧基準 */
	public static final int KESSANVERSION_11 = 11;
	/** 決算書バージョン - 新基準 */
	public static final int KESSANVERSION_12 = 12;

	/** 表示用決算書バージョン - 旧形式 */
	public static final String KESSANVERSIONSTR_00 = "旧形式";
	/** 表示用決算書バージョン - 2006年度形式 */
	public static final String KESSANVERSIONSTR_06 = "2006年度形式";
	/** 表示用決算書バージョン - 旧基準 */
	public static final String KESSANVERSIONSTR_11 = "旧基準";
	/** 表示用決算書バージョン - 新基準 */
	public static final String KESSANVERSIONSTR_12 = "新基準";
	
	/** 法人電子の使用有無 - 使用しない */
	public static final int HOUJINDENSHI_NO = 0;
	/** 法人電子の使用有無 - 法人税の達人 */
	public static final int HOUJINDENSHI_TATUJIN = 1;
	/** 法人電子の使用有無 - e-Tax */
	public static final int HOUJINDENSHI_ETAX = 2;

	/** 表示用法人電子の使用有無 - 使用しない */
	public static final String HOUJINDENSHISTR_NO = "使用しない";
	/** 表示用法人電子の使用有無 - 法人税の達人 */
	public static final String HOUJINDENSHISTR_TATUJIN = "法人税の達人";
	/** 表示用法人電子の使用有無 - e-Tax */
	public static final String HOUJINDENSHISTR_ETAX = "e-Tax";

	/** e-Tax バージョン */
	public static final int ETAX_MIN_VERSION = 1;
	/**
	 * MIN and MAX bound the major version: getEtaxName gives names only for majors 1 and 2, and
	 * canUseEtaxVersion restricts minors only when the major is 2.
	 */
	public static final int ETAX_MAX_VERSION = 2;
	/** e-Tax バージョン 表示用 */
	public static final String ETAX_VERSION_NAME_1_1 = "法人税の達人（平成18年度版）";
	/**
	 * getEtaxName returns this string for major 1, minor 2.
	 */
	public static final String ETAX_VERSION_NAME_1_2 = "法人税の達人（平成21年度版）";
	/**
	 * getEtaxName returns this string for major 2, minor 1, the only pair that canUseEtaxVersion
	 * accepts when the major is 2.
	 */
	public static final String ETAX_VERSION_NAME_2_1 = "e-Tax";
    
	//====================================================================================
	// 原価の達人バージョン
	//====================================================================================
	/** 原価の達人バージョン - ver1.7 */
	public static final int GENKA_TATUJIN_VERSION_1_7 = 0;

	/** 原価の達人バージョン表示名 */
	public static String[] GENKA_TATUJIN_VERSION_NAME_DISP = new String[] {"Ver1.7"};

	/** 原価の達人バージョン出力名 */
	public static String[] GENKA_TATUJIN_VERSION_NAME_OUTPUT = new String[] {"1.15.1.10(FILEVERSION=1.7)"};

	//====================================================================================
	// エクスポート種別
	//====================================================================================
	/** エクスポート種別 - 弥生 */
	public static final int EXPORT_TYPE_YAYOI = 1;
	
	/** エクスポート種別 - OBC */
	public static final int EXPORT_TYPE_OBC = 2;

	/** エクスポート種別 - TKC */
	public static final int EXPORT_TYPE_TKC = 3;
	
	/** エクスポート種別 - JDL */
	public static final int EXPORT_TYPE_JDL = 4;
	
	/** エクスポート種別 - EPSON */
	public static final int EXPORT_TYPE_EPSON = 5;

	/** エクスポート種別 - ミロク */
	public static final int EXPORT_TYPE_MIROKU = 6;

	/** 完成フラグ - 未完成 */
	public static final byte COMPFLG_MIKANSEI = 0;

	/** 完成フラグ - 完成 */
	public static final byte COMPFLG_KANSEI = 1;

	/** 口座種別 - 普通 */
	public static final byte KOZA_FUTU = 1;

	/** 口座種別 - 当座 */
	public static final byte KOZA_TOZA = 2;
	
	/** 口座種別 - 貯蓄 */
	public static final byte KOZA_CHOCHIKU = 4;

	/** 口座種別 - その他 */
	public static final byte KOZA_OTHER = 9;

	/** 口座種別 - 未設定 */
	public static final byte KOZA_MISETTEI = 0;

	/**
	 * isValidKoza accepts only these four values; KOZA_MISETTEI (0) is left out, so an unset
	 * account type counts as invalid. The byte constants widen to short here, so the comparison is
	 * by number.
	 */
	private final static short AVAILABLE_KOZA[] = {
		KOZA_FUTU,
		KOZA_TOZA,
		KOZA_CHOCHIKU,
		KOZA_OTHER
	};
	
	/** 手数料負担 - なし */
	public static final byte TESURYOFUTAN_NASHI = 0;

	/** 手数料負担 - 自社 */
	public static final byte TESURYOFUTAN_JI = 1;

	/** 手数料負担 - 相手 */
	public static final byte TESURYOFUTAN_AITE = 2;

	/**
	 * isValidTesuryoFutan accepts only these two values; TESURYOFUTAN_NASHI (0) is left out, so
	 * "no fee bearer" counts as invalid.
	 */
	private final static short AVAILABLE_TESURYOFUTAN[] = {
		TESURYOFUTAN_JI,
		TESURYOFUTAN_AITE
	};

	/** 減少事由 - 設定なし */
	public static final int GENSHOJIYU_NASHI = 0;

	/** 減少事由 - 除却 */
	public static final int GENSHOJIYU_JOKYAKU = 1;

	/** 減少事由 - 売却等 */
	public static final int GENSHOJIYU_BAIKYAKU = 2;

	/** 減少事由 - 移管 */
	public static final int GENSHOJIYU_IKAN = 3;

	/** 減少事由 - その他 */
	public static final int GENSHOJIYU_SONOTA = 9;

	/** 減少事由表示 - 除却 */
	public static final String GENSHOJIYUSTR_JOKYAKU = "除却";

	/** 減少事由表示 - 売却等 */
	public static final String GENSHOJIYUSTR_BAIKYAKU = "売却等";

	/** 減少事由表示 - 移管 */
	public static final String GENSHOJIYUSTR_IKAN = "移管";

	/** 減少事由表示 - その他 */
	public static final String GENSHOJIYUSTR_SONOTA = "その他";

	/** 償却可否 - 償却不可 */
	public static final int SHOKYAKUKAHI_FUKA = 0;

	/** 償却可否 - 償却可 */
	public static final int SHOKYAKUKAHI_KA = 1;

	/** 償却可否表示 - 償却不可 */
	public static final String SHOKYAKUKAHISTR_FUKA = "償却不可";

	/** 償却可否表示 - 償却可 */
	public static final String SHOKYAKUKAHISTR_KA = "償却可";

	/** 償却方法 - なし */
	public static final int SHOKYAKUHOUHOU_NASHI = 0;

	/** 償却方法 - 定率法 */
	public static final int SHOKYAKUHOUHOU_TEIRITSU = 1;

	/** 償却方法 - 定額法 */
	public static final int SHOKYAKUHOUHOU_TEIGAKU = 2;

	/** 償却方法 - 旧定率法 */
	public static final int SHOKYAKUHOUHOU_KYUTEIRITSU = 3;

	/** 償却方法 - 旧定額法 */
	public static final int SHOKYAKUHOUHOU_KYUTEIGAKU = 4;

	/** 償却方法表示 - なし */
	public static final String SHOKYAKUHOUHOUSTR_NASHI = "なし";

	/** 償却方法表示 - 定率法 */
	public static final String SHOKYAKUHOUHOUSTR_TEIRITSU = "定率法";

	/** 償却方法表示 - 定額法 */
	public static final String SHOKYAKUHOUHOUSTR_TEIGAKU = "定額法";

	/** 償却方法表示 - 旧定率法 */
	public static final String SHOKYAKUHOUHOUSTR_KYUTEIRITSU = "旧定率法";

	/** 償却方法表示 - 旧定額法 */
	public static final String SHOKYAKUHOUHOUSTR_KYUTEIGAKU = "旧定額法";

	/** 補助金取崩し方法 - なし */
	public static final int HOJOKINTKHOU_NASHI = 0;

	/** 補助金取崩し方法 - 旧基準 */
	public static final int HOJOKINTKHOU_KYUKIJUN = 1;

	/** 補助金取崩し方法 - 新基準 */
	public static final int HOJOKINTKHOU_SHINKIJUN = 2;

	/** 補助金取崩し方法表示 - なし */
	public static final String HOJOKINTKHOUSTR_NASHI = "なし";

	/** 補助金取崩し方法表示 - 旧基準 */
	public static final String HOJOKINTKHOUSTR_KYUKIJUN = "旧基準";

	/** 補助金取崩し方法表示 - 新基準 */
	public static final String HOJOKINTKHOUSTR_SHINKIJUN = "新基準";

	/** 定期仕訳対象タイプ - 日次 */
	public static final byte TEIKISHIWAKE_DAILY = 1;

	/** 定期仕訳対象タイプ - 月次 */
	public static final byte TEIKISHIWAKE_MONTHLY = 2;

	/** 定期仕訳対象タイプ - 年次 */
	public static final byte TEIKISHIWAKE_YEAR = 3;

	/** 定期仕訳対象タイプ - 月末処理 */
	public static final byte TEIKISHIWAKE_MONTH_END = 99;
	
	/** 定期仕訳対象タイプ表示 - 日次 */
	public static final String TEIKISHIWAKE_DAILY_STR = "日次";

	/** 定期仕訳対象タイプ表示 - 月次 */
	public static final String TEIKISHIWAKE_MONTHLY_STR = "月次";

	/** 定期仕訳対象タイプ表示 - 年次 */
	public static final String TEIKISHIWAKE_YEAR_STR = "年次";

	/** 変更区分 - 指定なし */
	public static final byte HENKOKB_NONE = 0;
	
	/** 変更区分 - 前倒し */
	public static final byte HENKOKB_BEFORE = 1;

	/** 変更区分 - 先送り */
	public static final byte HENKOKB_AFTER = 2;

	/** 変更区分表示 - 指定なし */
	public static final String HENKOKB_NONE_STR = "(指定なし)";
	
	/** 変更区分表示 - 前倒し */
	public static final String HENKOKB_BEFORE_STR = "前倒し";
	
	/** 変更区分表示 - 先送り */
	public static final String HENKOKB_AFTER_STR = "先送り";

	/** レコード・グループをロック */
	public static final int LOCK_RECGRP = 8192;
	/** ロックしない */
	public static final int LOCK_NO = 4096;
	/**
	 * The three lock values 4096, 8192 and 16384 are each a single, distinct bit.
	 */
	public static final int LOCK_TABLE = 16384;  //テーブルをロック

	/**
	 * The FILE_ values 256, 512 and 1024 are also single bits, and none of them overlaps a LOCK_
	 * bit.
	 */
	public static final int FILE_COMSYS = 256;
	public static final int FILE_KAIKEI = 512;
	public static final int FILE_KIGYO = 1024;
	
	
	/**
	 * REF_MAKE and REF_DELFLG are the single bits 0x00010000 and 0x00020000, above every FILE_ and
	 * LOCK_ bit.
	 */
	public static final int REF_MAKE = 0x00010000;
	public static final int REF_DELFLG = 0x00020000;


	/**
	 * Each master-type ID from here on is looked up by getTblID only if it also appears in
	 * MstTypeTbl, with its table ID at the same index in TblIDTbl. Adding an ID therefore means
	 * appending to both arrays at the same position, or every later pair shifts.
	 */
	public static final int KAMOKUGRP = 0x00014401;
	public static final int KAMOKU = 0x00034402;
	public static final int HOJOKAMOKU = 0x00032403;

	/**
	 * PATTERN is not listed in MstTypeTbl, so getTblID(PATTERN) returns null.
	 */
	public static final int PATTERN = 0x00014404;
	public static final int BUMONGRP = 0x00014405;
	public static final int BUMON = 0x00034406;
	public static final int TORIHIKIBUNRUI = 0x00012407;
	public static final int TORIHIKISAKI = 0x00012408;
	/**
	 * KAMOKUZANDAKA, HOJOKAMOKUZANDAKA, BUMONKAMOKUZANDAKA, BUMONHJKAMOKUZANDAKA and
	 * TORIHIKIZANDAKA all map to table ID "M0008". getMstType("M0008") returns the first of them,
	 * KAMOKUZANDAKA.
	 */
	public static final int KAMOKUZANDAKA = 0x00004409;
	public static final int HOJOKAMOKUZANDAKA = 0x0000240A;
	public static final int TEKIYO = 0x0001440B;
	public static final int ZEIKBN = 0x0001440C;
	public static final int KESSAN = 0x0000240D;
	public static final int CHUKI = 0x0000240E;

	/**
	 * KIGYO and MYKIGYO share table ID "M0013", so getMstType("M0013") returns KIGYO.
	 */
	public static final int KIGYO = 0x0001210F;
	public static final int ACOFFICE = 0x00012110;
	public static final int ACCESSKEN = 0x00014111;
	public static final int ZEIKBNCOM = 0x00014212;
	public static final int KGCONFIG = 0x00014413;
	public static final int KGVAR = 0x00014414;
	/**
	 * KGUSER, ACUSER, WWWUSER and TANTOSHA share table ID "M0019", so getMstType("M0019") returns
	 * KGUSER.
	 */
	public static final int KGUSER = 0x00012115;
	public static final int ACUSER = 0x00012116;
	public static final int KANRITANTO = 0x00012117;
	public static final int MYKIGYO = 0x00012118;
	public static final int HANBAICONV = 0x00004419;

	public static final int CFGRP = 0x0001421A;
	public static final int CFADJUST = 0x0000441B;
	
	public static final int OSHIRASE = 0x0000211C;
	public static final int ORGDEN = 0x0000241D;

	public static final int WWWUSER = 0x0001211E;
	public static final int CONNECTUSER = 0x0000111f;

	public static final int BUMONKAMOKUZANDAKA = 0x00004420;
	public static final int BUMONHJKAMOKUZANDAKA = 0x00002421;

	public static final int ZOKUSEI = 0x00014222;
	public static final int USERKENGEN = 0x00004423;

	/**
	 * ACPROGRESS is not in MstTypeTbl, so getTblID(ACPROGRESS) returns null.
	 */
	public static final int ACPROGRESS = 0x00001125;

	/**
	 * KAMOKUICHIRAN and KAMOKUTORIKOMI share table ID "M0002" with KAMOKU, so getMstType("M0002")
	 * returns KAMOKU.
	 */
	public static final int KAMOKUICHIRAN = 0x00014426;
	public static final int BUNRUI = 0x00011127;

	/**
	 * ALLREFRESH is paired with "M9999", the only table ID outside the M0001 to M0109 run.
	 */
	public static final int ALLREFRESH = 0x00001128;
	public static final int BUNSEKIHYOJUN = 0x00002129;
	public static final int BUNSEKIKAMOKU = 0x0000442A;
	public static final int YOSAN = 0x0000442B;

	public static final int BZTORIHIKISAKI = 0x0001442C;

	public static final int TORIHIKIZANDAKA = 0x0000442D;
	public static final int BLUEITEM = 0x0000442E;
	public static final int KESSAN2 = 0x0001442F;
	public static final int SHISANHYOITEM = 0x00014430;

	public static final int HOUJINGAIKYOITEM = 0x00004431;
	public static final int GYOSHU =  0x00012132;
	
	//会計日記マスタ
	public static final int KAIKEINIKKIMST = 0x00000432;

	//伝票テンプレートマスタ
	public static final int DENPYOTEMPLATE = 0x00010433;
	//伝票テンプレート分類マスタ
	public static final int DENPYOTEMPLATEBUNRUI = 0x00030434;
	//ログインロック解除マスタ
	public static final int LOGIN_UNLOCK = 0x00000135;
	
	//収支マスタ
	public static final int SHUSHIMST = 0x00010436;
	
	//補助間一括更新マスタ
	public static final int HOJOIKKATU = 0x00000437;
	//取引汎用帳票マスタ
	public static final int TORIHIKIHANYOCHOHYO =  0x00010438;
	//固定資産
	public static final int KOTEISHISAN =  0x00004439;
	//固定資産管理マスタ
	public static final int KOTEISHISANKANRI =  0x0000443A;
	//固定資産振替廃棄仕訳マスタ
	public static final int KOTEISHISANSHIWAKE =  0x0000443B;
	//セグメント
	public static final int SEGMENT = 0x0003443C;

	//予算集計マスタ
	public static final int YOSANSHUSHI = 0x0000443D;

	//配賦基準マスタ
	public static final int HAIFUKIJUN = 0x0001043E;
	//配賦仕訳マスタ
	public static final int HAIFU = 0x0000043F;
	
	//****************************************************************************************************//
	//非会計項目マスタ
	public static final int HIKAIKEIITEM= 0x00034440;
	//非会計データマスタ
	public static final int HIKAIKEIDATA =0x00004441;


	//予算CFMST
	public static final int YOSANCF =0x00004442;

	//担当者マスタ
	public static final int TANTOSHA= 0x00012143;
	
	//収支マスタ（資金）
	public static final int SHUSHIMST_SHIKIN = 0x00000444;
	
	//附属明細マスタ
	public static final int FUZOKUMEISAI = 0x00004445;
	
	//口座情報マスタ
	public static final int BANK = 0x00010446;
	//自事務所の口座情報マスタ
	public static final int MYBANK = 0x00010447;
	//手数料マスタ
	public static final int SHIHARAIFEE = 0x00010448;
	//支払科目マスタ
	public static final int SHIHARAIKAMOKU = 0x00010449;
	//取引先[支払]マスタ
	public static final int TORIHIKISAKI_SHIHARAI = 0x0001044A;
	//科目取込マスタ
	public static final int KAMOKUTORIKOMI = 0x0001444B;
	//支払予定日マスタ
	public static final int SHIHARAIYOTEIDATE = 0x0001044C;
	//支払確定日マスタ
	public static final int SHIHARAIKAKUTEIDATE = 0x0001044D;
	//明細連携ＲＥＣマスタ
	public static final int MLRENKEI = 0x0001444E;
	//銀行明細変換マスタ
	public static final int BANKMEISAIHENKAN = 0x0001044F;
	//明細取込ＲＥＣマスタ
	public static final int MLTORIKOMI = 0x00000450;
	//予算パターンマスタ
	public static final int YOSANPATTERN = 0x00010451;
	//ＯＣＲ連携ＲＥＣマスタ
	public static final int OCRRENKEI = 0x00014452;
	//ＯＣＲ明細変換マスタ
	public static final int OCRMEISAIHENKAN = 0x00010453;
	//ＯＣＲイメージマスタ
	public static final int OCRIMAGE = 0x00000454;

	//内部取引残高ＭＳＴ
	public static final int NAIBUTORI_ZANDAKA = 0x00002455;

	//残高変換マスタ（内部取引独自形式）
	public static final int ZANDAKACNV_WITHNAIBUTORI = 0x00004456;
	
	//通帳連携ＲＥＣマスタ
	public static final int PASSBANKRENKEI = 0x00014457;
	
	//帳簿パターンマスタ
	public static final int	BOOKPATTERN = 0x00014258;
	//ＳＹＳ銀行ＭＳＴ
	public static final int	SYSBANK = 0x00014259;

	//振込先指定マスタ
	public static final int BANKSEL = 0x0001445A;

	//明細連携ＲＥＣグループマスタ
	public static final int RENKEIGRP = 0x0001445B;

	//CFグループマスタ（公益・病院）
	public static final int CFGRP_KOEKI = 0x0001425C;
	public static final int CFGRP_BYOIN =0x0001425D;

	//独自カレンダーマスタ
	public static final int CAL = 0x0001445E;

	//ユーザー形式
	public static final int USERDATAFORMAT = 0x0001445F;

	//ユーザーレイアウト
	public static final int USERDATALAYOUT = 0x00014460;

	//ユーザーデータ変換科目
	public static final int USERDATACNVKAMOKU = 0x00014461;

	//ユーザーデータ変換補助科目
	public static final int USERDATACNVHOJOKAMOKU = 0x00014462;

	//ユーザーデータ変換税種
	public static final int USERDATACNVZEISYU = 0x00014463;

	//ユーザーデータ変換部門
	public static final int USERDATACNVBUMON = 0x00014464;

	//ユーザーデータ変換取引先
	public static final int USERDATACNVBZTORIHIKI = 0x00014465;

	//ユーザーデータ変換内税外税
	public static final int USERDATACNVUTISOTO = 0x00014466;

	//ユーザーデータ変換データ区分
	public static final int USERDATACNVDATATYPE = 0x00014467;

	//ユーザーデータ変換税処理
	public static final int USERDATACNVCTAXSEL = 0x00014468;

	//カレンダー種別マスタ
	public static final int CALTYPE = 0x00014469;

	//カレンダーマスタ
	public static final int CALENDAR = 0x0000426A;

	//承認ワークフローマスタ
	public static final int APPROVALFLOW = 0x0001446B;

	//承認ワークフロー明細マスタ
	public static final int APPROVALFLOWDETAIL = 0x0001446C;

	//ライセンスマスタ
	public static final int LICENSEKANRI = 0x0001216D;

	//カスタムライセンスマスタ
	public static final int CUSTOMLICENSEKANRI = 0x0001216E;

	/**
	 * MTRENKEI is listed in MstTypeTbl, and getTblID(MTRENKEI) returns "M0094".
	 */
	public static final int MTRENKEI = 0x0001446F;

	public static final int MTTORIKOMI = 0x00000470;

	public static final int INSTITUTION = 0x00014271;
	
	//自分の企業マスタ
	public static final int MYKIGYO2 = 0x00012172;

	public static final int KESSANSHINDANITEM = 0x00004473;

	//拠点マスタ
	public static final int KYOTEN = 0x00014118;

	//家事按分マスタ
	public static final int KAJIANBUN = 0x00000475;
	//家事按分管理マスタ
	public static final int KAJIANBUNKANRI = 0x00000476;

	//取引先グループマスタ
	public static final int TORIHIKISAKIGROUP = 0x00010477;

	//取引先グループ関連マスタ
	public static final int TORIHIKISAKIGROUPKANREN = 0x00010478;

	//セグメントコード構成マスタ
	public static final int SEGMENTKOSEI = 0x00034479;

	//予算PJマスタ
	public static final int YOSANPJ		= 0x0000447A;
	//予算Patマスタ
	public static final int YOSANPATTERNPJ		= 0x0001047B;
	
	/**
	 * JYOYOMST and PRINTSAVE sit near the end of MstTypeTbl and map to "M0107" and "M0108".
	 */
	public static final int JYOYOMST = 0x0001047C;
	public static final int PRINTSAVE = 0x0001047D;
	
	//費目マスタ
	public static final int HIMOKUMST = 0x0001447E;

	/** マスタ種別IDテーブル */
	public static int[] MstTypeTbl = {
		KAMOKUGRP,
		KAMOKU,
		HOJOKAMOKU,
		BUMONGRP,
		BUMON,
		TORIHIKIBUNRUI,
		TORIHIKISAKI,
		KAMOKUZANDAKA,
		HOJOKAMOKUZANDAKA,
		TEKIYO,
		KESSAN,
		CHUKI,
		ZEIKBN,
		KIGYO,
		ACOFFICE,
		ACCESSKEN,
		ZEIKBNCOM,
		KGCONFIG,
		KGVAR,
		KGUSER,
		ACUSER,
		KANRITANTO,
		MYKIGYO,
		HANBAICONV,
		CFGRP,
		CFADJUST,
		OSHIRASE, 
		ORGDEN,
		WWWUSER,
		BUMONKAMOKUZANDAKA, 
		BUMONHJKAMOKUZANDAKA,
		ZOKUSEI,
		USERKENGEN,
		KAMOKUICHIRAN,
		BUNRUI,
		ALLREFRESH,
		BUNSEKIHYOJUN,
		BUNSEKIKAMOKU,
		YOSAN,
		BZTORIHIKISAKI, 
		TORIHIKIZANDAKA, 
		BLUEITEM, 
		KESSAN2,
		SHISANHYOITEM,
		HOUJINGAIKYOITEM,
		GYOSHU,
		KAIKEINIKKIMST,
		DENPYOTEMPLATE,
		DENPYOTEMPLATEBUNRUI,
		TORIHIKIHANYOCHOHYO,
		KOTEISHISAN,
		KOTEISHISANKANRI,
		KOTEISHISANSHIWAKE,
		SHUSHIMST,
		SEGMENT,
		YOSANSHUSHI,
		HAIFUKIJUN,
		HAIFU,
		HIKAIKEIITEM,
		HIKAIKEIDATA,
		YOSANCF,
		TANTOSHA,
		FUZOKUMEISAI,
		BANK,
		MYBANK,
		SHIHARAIFEE,
		SHIHARAIKAMOKU,
		TORIHIKISAKI_SHIHARAI,
		KAMOKUTORIKOMI,
		SHIHARAIYOTEIDATE,
		SHIHARAIKAKUTEIDATE,
		MLRENKEI,
		BANKMEISAIHENKAN,
		MLTORIKOMI,
		YOSANPATTERN,
		OCRRENKEI,
		OCRMEISAIHENKAN,
		OCRIMAGE,
		NAIBUTORI_ZANDAKA,
		ZANDAKACNV_WITHNAIBUTORI,
		PASSBANKRENKEI,
		BOOKPATTERN,
		SYSBANK,
		BANKSEL,
		RENKEIGRP,
		CFGRP_KOEKI,
		CFGRP_BYOIN,
		CAL,
		USERDATAFORMAT,
		USERDATALAYOUT,
		USERDATACNVKAMOKU,
		USERDATACNVHOJOKAMOKU,
		USERDATACNVZEISYU,
		USERDATACNVBUMON,
		USERDATACNVBZTORIHIKI,
		USERDATACNVUTISOTO,
		USERDATACNVDATATYPE,
		USERDATACNVCTAXSEL,
		CALTYPE,
		CALENDAR,
		APPROVALFLOW,
		APPROVALFLOWDETAIL,
		LICENSEKANRI,
		CUSTOMLICENSEKANRI,
		MTRENKEI,
		MTTORIKOMI,
		INSTITUTION,
		MYKIGYO2,
		KESSANSHINDANITEM,
		KYOTEN,
		KAJIANBUN,
		KAJIANBUNKANRI,
		TORIHIKISAKIGROUP,
		TORIHIKISAKIGROUPKANREN,
		SEGMENTKOSEI, 
		YOSANPJ,
		YOSANPATTERNPJ,
		JYOYOMST,
		PRINTSAVE,
		HIMOKUMST,
	};
	
	/** テーブルIDテーブル */
	public static String[] TblIDTbl = {
		"M0001",
		"M0002",
		"M0003",
		"M0004",
		"M0005",
		"M0006",
		"M0007",
		"M0008",
		"M0008",
		"M0009",
		"M0010",
		"M0011",
		"M0012",
		"M0013",
		"M0014",
		"M0015",
		"M0016",
		"M0017",
		"M0018",
		"M0019",
		"M0019",
		"M0020",
		"M0013",
		"M0021",
		"M0022",
		"M0023",
		"M0024",
		"M0025",
		"M0019",
		"M0008",
		"M0008",
		"M0026",
		"M0027",
		"M0002",
		"M0028",
		"M9999",
		"M0029",
		"M0030",
		"M0031",
		"M0032",
		"M0008",
		"M0033",
		"M0034",
		"M0035",
		"M0036",
		"M0037",
		"M0038",
		"M0039",
		"M0040",
		"M0041",
		"M0042",
		"M0043",
		"M0044",
		"M0045",
		"M0046",
		"M0047",
		"M0048",
		"M0049",
		"M0050",
		"M0051",
		"M0052",
		"M0019",
		"M0053",
		"M0054",
		"M0055",
		"M0056",
		"M0057",
		"M0058",
		"M0002",
		"M0059",
		"M0060",
		"M0061",
		"M0062",
		"M0063",
		"M0064",
		"M0065",
		"M0066",
		"M0067",
		"M0068",
		"M0069",
		"M0070",
		"M0071",
		"M0072",
		"M0073",
		"M0074",
		"M0075",
		"M0076",
		"M0077",
		"M0078",
		"M0079",
		"M0080",
		"M0081",
		"M0082",
		"M0083",
		"M0084",
		"M0085",
		"M0086",
		"M0087",
		"M0088",
		"M0089",
		"M0090",
		"M0091",
		"M0092",
		"M0093",
		"M0094",
		"M0095",
		"M0096",
		"M0097",
		"M0098",
		"M0099",
		"M0100",
		"M0101",
		"M0102",
		"M0103",
		"M0104",
		"M0105",
		"M0106",
		"M0107",
		"M0108",
		"M0109",
	};
	
	
	public static final byte HASUSHORI_SKKEISAN = 0; //償却計算
	public static final byte HASUSHORI_ZANZONKAKAKU = 1; //残存価額
	public static final byte HASUSHORI_ZANZONGENDOGAKU = 2; //残存価額限度額
	public static final byte HASUSHORI_HOSHOGAKU = 3; //保証額
	public static final byte HASUSHORI_KINTOSK = 4; //均等償却
	
	/** 銀行連携口座選択初期値（選択無しの場合） */
	public static final int BANKRENKAI_KOUZA_ALL = -1;
	/** 銀行連携口座表示用文字列（選択無しの場合） */
	public static final String BANKRENKEI_KOUZASTR_ALL = "(全て)";
	
	//支払区分
	public static final byte PAY_MISETTEI = (byte)0;//未設定
	public static final byte PAY_IN = (byte)1;//入金
	public static final byte PAY_OUT = (byte)2;//出金
	/**
	 * PAY_INOUT (3) equals PAY_IN | PAY_OUT (1 | 2).
	 */
	public static final byte PAY_INOUT = (byte)3;//入出金
	
	//検索区分
	public static final byte SEARCH_MISETTEI = (byte)0;//未設定
	public static final byte SEARCH_PARTIAL = (byte)1;//部分一致
	public static final byte SEARCH_BEGIN = (byte)2;//前方一致
	public static final byte SEARCH_END = (byte)3;//後方一致
	public static final byte SEARCH_PERFECT = (byte)4;//完全一致
	/**
	 * SEARCH_ALL is 9, so the values 5 to 8 are unused between SEARCH_PERFECT and it.
	 */
	public static final byte SEARCH_ALL = (byte)9;//すべてOK

	
	//除外区分
	public static final byte JOGAIFLG_OFF = (byte)0;
	public static final byte JOGAIFLG_ON = (byte)1;
	
	/**
	 * JOGAIFLGSTR_OFF and JOGAIFLGSTR_ON are the display texts for JOGAIFLG_OFF and JOGAIFLG_ON;
	 * this class has no helper that converts between them.
	 */
	public static final String JOGAIFLGSTR_OFF = "適用する";
	public static final String JOGAIFLGSTR_ON = "除外する";

	/** ＯＣＲ連携ＲＥＣ　選択無しの場合の連携元ID */
	public static final int OCRRENKEIMOTOID_ALL = -1;
	/** ＯＣＲ連携ＲＥＣ　選択無しの場合の連携元名 */
	public static final String OCRRENKEIMOTONAME_ALL = "(全て)";
	
	/** 通帳連携ＲＥＣ　連携元(選択無し) */
	public static final int TSUCHORENKEIMOTOID_ALL = -2;
	/** 通帳連携ＲＥＣ　連携元(選択無し) */
	public static final String TSUCHORENKEIMOTONAME_ALL = "(全て)";
	/** 通帳連携...銀行連携タイプ */
	public static final byte RENKEITYPE_BANK = 1;
	/** 通帳連携...通帳連携タイプ */
	public static final byte RENKEITYPE_TSUCHO = 2;
	/** 通帳連携...グループタイプ */
	public static final byte RENKEITYPE_GRP = 9;
	/** 通帳連携...みずほ銀行コード */
	public static final String BANKCODE_MIZUHO = "0001";
	/** 通帳連携...三菱UFJ銀行コード */
	public static final String BANKCODE_UFJ = "0005";
	/** 通帳連携...三井住友銀行コード */
	public static final String BANKCODE_MITSUISUMITOMO = "0009";
	/** 通帳連携...りそな銀行コード */
	public static final String BANKCODE_RISONA = "0010";
	/** 通帳連携...ゆうちょ銀行コード */
	public static final String BANKCODE_YUCHO = "9900";

	/** カナ検索その他を意味する文字列 */
	public static final String KANA_SEARCH_ETC = "他";
	/** カナ検索空文字列の場合の文字列 */
	public static final String KANA_SEARCH_EMPTY = "---";
	/** 銀行コード未設定 */
	public static final String BOOKPATTERN_BANKCD_NASHI = "0000";
	/** 支店コード未設定 */
	public static final String BOOKPATTERN_BRANCHCD_NASHI = "000";
	/** 帳簿種別未設定 */
	public static final String BOOKPATTERN_BOOKTYPE_NASHI = "000";
	
	/** 内部取引種別…なし */
	public static final byte NAIBUTORIKB_NASHI = 0;
	/** 内部取引種別…事業区分間 */
	public static final byte NAIBUTORIKB_JIGYOKAN = 1;
	/** 内部取引種別…拠点区分間 */
	public static final byte NAIBUTORIKB_KYOTENKAN = 2;
	/** 内部取引種別…サービス区分間 */
	public static final byte NAIBUTORIKB_SERVICEKAN = 3;
	
	/** 内部取引種別…コンボボックス：すべて */
	public static final byte NAIBUTORIKB_ALL = -1;

	//========================================================================================
	/**
	 * 構造体的なクラス
	 * 
	 */
	//========================================================================================
	public static class CTypeClass {
		/** 種別値 */
		public byte Type;

		/** 種別名 */
		public String TypeName;

		/** コンストラクタ */
		public CTypeClass(byte type, String typeName) {
			// Both fields are stored exactly as given, with no check, so a null name is kept and
			// later returned by toString.
			Type = type;
			TypeName = typeName;
		}

		/**
		 * コンボボックスに表示される文字列 （必要な場合はオーバーライドする）
		 * 本クラスでの実装は種別名を返すのみ。
		 */
		@Override
		public String toString() {
			// Combo boxes show this text, so the entry named "全て" displays as that label while its
			// Type stays -1.
			return TypeName;
		}

		/** 種別値が同じなら等しい */
		@Override
		public boolean equals(Object obj) {
			// Only Type is compared, so two entries with the same value but different names are
			// equal, for example in Vector.contains or indexOf. Null or any object that is not a
			// CTypeClass is never equal.
			if (!(obj instanceof CTypeClass)) {
				return false;
			}
			// The cast cannot fail, because the instanceof check above has already returned false
			// for anything else.
			CTypeClass cls = (CTypeClass) obj;
			return (Type == cls.Type);
		}
	}

	/** 内部取引種別…なし */
	public final static CTypeClass IN_TORIHIKI_NASHI = 
		new CTypeClass(CAcDataConstant.NAIBUTORIKB_NASHI, "内部取引なし");

	/** 内部取引種別…事業区分間 */
	public final static CTypeClass IN_TORIHIKI_JIGYO = 
		new CTypeClass(CAcDataConstant.NAIBUTORIKB_JIGYOKAN, "事業区分間");
	
	/** 内部取引種別…拠点区分間 */
	public final static CTypeClass IN_TORIHIKI_KYOTEN = 
		new CTypeClass(CAcDataConstant.NAIBUTORIKB_KYOTENKAN, "拠点区分間");
	
	/** 内部取引種別…サービス区分間 */
	public final static CTypeClass IN_TORIHIKI_SERVICE = 
		new CTypeClass(CAcDataConstant.NAIBUTORIKB_SERVICEKAN, "サービス区分間");
	
	/** 内部取引種別コンボボックス：すべて */
	public final static CTypeClass IN_TORIHIKI_ALL = 
		new CTypeClass(CAcDataConstant.NAIBUTORIKB_ALL, "全て");

	/** 内部取引一覧配列 */
	public final static CTypeClass[] IN_TORIHIKI_ARRAY = {
		IN_TORIHIKI_NASHI,
		IN_TORIHIKI_JIGYO,
		IN_TORIHIKI_KYOTEN,
		IN_TORIHIKI_SERVICE
	};
	
	/**
	 * This is the search-screen list: IN_TORIHIKI_ALL (-1) takes the place of IN_TORIHIKI_NASHI,
	 * so "none" cannot be chosen as a filter, while the other three entries are the same shared
	 * instances as in IN_TORIHIKI_ARRAY.
	 */
	public final static CTypeClass[] IN_TORIHIKI_SEARCH_ARRAY = {
		IN_TORIHIKI_ALL,
		IN_TORIHIKI_JIGYO,
		IN_TORIHIKI_KYOTEN,
		IN_TORIHIKI_SERVICE
	};
	

	/**
	 * 有効な口座かどうか
	 * @return true = 有効な口座 / false = 無効な口座
	 */
	public static boolean isValidKoza(short koza) {
		// This is a linear scan over the four allowed values. For example, 4 gives true, while 3
		// and 0 give false.
		for(int i = 0; i < CAcDataConstant.AVAILABLE_KOZA.length; i++) {
			if(koza == AVAILABLE_KOZA[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 有効な手数料負担かどうか
	 * @return true = 有効な負担 / false = 無効な負担
	 */
	public static boolean isValidTesuryoFutan(short futan) {
		// Only 1 and 2 pass; 0 (no fee bearer) and any other value give false.
		for(int i = 0; i < CAcDataConstant.AVAILABLE_TESURYOFUTAN.length; i++) {
			if(futan == AVAILABLE_TESURYOFUTAN[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 支払割合か有効な値かどうか
	 * <br>※指定なき場合を用意しているため、0or1-100までの値
	 * @return true = 範囲内 / false = 範囲外
	 */
	public static boolean isValidShiharaiWariai(short wariai) {
		// Both ends are inclusive. 0 is allowed so that "not specified" passes, and 100 passes,
		// but -1 and 101 fail.
		if(0 <= wariai && wariai <= 100) {
			return true;
		}else {
			return false;
		}
	}	
	
	/**
	 * ユーザー任意の日時に準じた「有効」決算書バージョンを取得する
	 * @param date ユーザー任意の日時
	 * @return 有効決算書バージョン
	 */
	public static int getValidKessanVerion(CDateRec date, CMakeUserJoken joken) {
		// 社福の場合
		if (joken.isShafukuHojinMst()) {
			// A social-welfare corporation always gets version 12, whatever the date. The date is
			// not even read in that case.
			return CAcDataConstant.KESSANVERSION_12;
		}

		// 2006/05/01以降の場合、新決算書
		CDateRec New_Kessanysho = new CDateRec(2006, 5, 1);
		// compareTo >= 0 means on or after the cutoff date built on the line above, so the cutoff
		// day itself already gives version 06. This method never returns version 11.
		if (date.compareTo(New_Kessanysho) >= 0) {
			return CAcDataConstant.KESSANVERSION_06;
		}
		// 以外、旧決算書
		return CAcDataConstant.KESSANVERSION_00;
	}
	
	/** 
	 * 決算書バージョンに対する表示文字列を取得する
	 * @param verion : 決算バージョン
	 * @return 表示文字列を返す
	 */
	public static String getDspKessanVersion(int verion) {
		// An unknown version, such as 5, falls to default and gives an empty string.
		switch (verion) {
		case 0 :
			// Version 0 shows as an empty string, not KESSANVERSIONSTR_00, so the old format has
			// no visible label.
			return "";
		case 6 :
			return CAcDataConstant.KESSANVERSIONSTR_06;
		case 11 :
			return CAcDataConstant.KESSANVERSIONSTR_11;
		case 12 :
			return CAcDataConstant.KESSANVERSIONSTR_12;
		default:
			return "";
		}
			
	}

	/**
	 * e-Taxの表示用文字列を作成する
	 * @param major メジャーバージョン
	 * @param minor マイナーバージョン
	 * @return 表示用文字列（該当なしの場合は空文字列）
	 */
	public static String getEtaxName(int major, int minor) {

		String name = "";

		// name starts as "" and is replaced only for the pairs (1,1), (1,2) and (2,1). For
		// example, (1,3) and (3,1) both return "".
		switch (major) {
		case 1:
			// メジャーバージョン
			switch (minor) {
			case 1:
				// マイナーバージョン
				name = CAcDataConstant.ETAX_VERSION_NAME_1_1;
				break;

			case 2:
				// マイナーバージョン
				name = CAcDataConstant.ETAX_VERSION_NAME_1_2;
				break;
			}
			break;
		case 2:
			// メジャーバージョン
			switch (minor) {
			case 1:
				// マイナーバージョン
				name = CAcDataConstant.ETAX_VERSION_NAME_2_1;
				break;
			}
			break;
		}

		return name;
	}

	/**
	 * 指定のe-Taxバージョンが利用できるかどうか
	 * @param major メジャーバージョン
	 * @param minor マイナーバージョン
	 * @return true = 利用可 / false = 利用不可
	 */
	public static boolean canUseEtaxVersion(int major, int minor) {
		
		// Only major 2 is checked against its minor. (2,1) is true and (2,2) is false.
		if (major == 2) {
			// e-Taxバージョン
			
			if(minor == 1) {
			//e-Taxバージョン
				return true;
			} else {
				return false;
			}
		} 
		// Any other major passes whatever its minor, so (1,9) returns true even though
		// getEtaxName(1,9) returns "".
		return true;
		
	}
	
	//========================================================================================
	public static int getGenshoJiyu(String jiyuStr) {
		//========================================================================================
			try{
				// Integer.parseInt throws NumberFormatException for null, "", " 1" or "1a", and
				// the catch turns each of those into 0.
				return Integer.parseInt(jiyuStr);
			}
			catch(Exception e){
				// 0 equals GENSHOJIYU_NASHI, which has no case in getGenshoJiyuStr(int), so a bad
				// string shows as "".
				return (0);
			}
		}
	
	//========================================================================================
	public static String getGenshoJiyuStr(String jiyuStr) {
		//========================================================================================
			return getGenshoJiyuStr(getGenshoJiyu(jiyuStr));
		}	

	//========================================================================================
	public static String getGenshoJiyuStr(int jiyu) {
		//========================================================================================
			switch(jiyu){
			// GENSHOJIYU_NASHI (0) has no case, so 0 falls to default. For example,
			// getGenshoJiyuStr("abc") parses to 0 and returns "".
			case CAcDataConstant.GENSHOJIYU_JOKYAKU:
				return CAcDataConstant.GENSHOJIYUSTR_JOKYAKU;
			case CAcDataConstant.GENSHOJIYU_BAIKYAKU:
				return CAcDataConstant.GENSHOJIYUSTR_BAIKYAKU;
			case CAcDataConstant.GENSHOJIYU_IKAN:
				return CAcDataConstant.GENSHOJIYUSTR_IKAN;
			case CAcDataConstant.GENSHOJIYU_SONOTA:
				return CAcDataConstant.GENSHOJIYUSTR_SONOTA;
			default:
				return "";
			}
		}	
	
	//========================================================================================
	public static int getShokyakuKahi(String kahiStr) {
		//========================================================================================
			try{
				// This parses the same way as getGenshoJiyu, with 0 on any failure.
				return Integer.parseInt(kahiStr);
			}
			catch(Exception e){
				return (0);
			}
		}
	
	//========================================================================================
	public static String getShokyakuKahiStr(String kahiStr) {
		//========================================================================================
			return getShokyakuKahiStr(getGenshoJiyu(kahiStr));
		}	

	//========================================================================================
	public static String getShokyakuKahiStr(int kahi) {
		//========================================================================================
			switch(kahi){
			// The String overload reaches here after parsing with getGenshoJiyu, which has the
			// same rules as getShokyakuKahi. An unparsable string such as "x" becomes 0 and shows
			// "償却不可", not "".
			case CAcDataConstant.SHOKYAKUKAHI_FUKA:
				return CAcDataConstant.SHOKYAKUKAHISTR_FUKA;
			case CAcDataConstant.SHOKYAKUKAHI_KA:
				return CAcDataConstant.SHOKYAKUKAHISTR_KA;
			default:
				return "";
			}
		}	
	
	//========================================================================================
		public static int getShokyakuHouhou(String houhotuStr) {
			//========================================================================================
				try{
					// This parses the same way as getGenshoJiyu, with 0 on any failure.
					return Integer.parseInt(houhotuStr);
				}
				catch(Exception e){
					return (0);
				}
			}
			
			//========================================================================================
		public static String getShokyakuHouhouStr(String houhouStr) {
		//========================================================================================
			return getShokyakuHouhouStr(getGenshoJiyu(houhouStr));
		}	
		
		//========================================================================================
		public static String getShokyakuHouhouStr(int houhou) {
		//========================================================================================
			switch(houhou){
			// The String overload also parses through getGenshoJiyu, so "" becomes 0 and hits the
			// NASHI case, showing "なし".
			case CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU:
				return CAcDataConstant.SHOKYAKUHOUHOUSTR_TEIRITSU;
			case CAcDataConstant.SHOKYAKUHOUHOU_TEIGAKU:
				return CAcDataConstant.SHOKYAKUHOUHOUSTR_TEIGAKU;
			case CAcDataConstant.SHOKYAKUHOUHOU_KYUTEIRITSU:
				return CAcDataConstant.SHOKYAKUHOUHOUSTR_KYUTEIRITSU;
			case CAcDataConstant.SHOKYAKUHOUHOU_KYUTEIGAKU:
				return CAcDataConstant.SHOKYAKUHOUHOUSTR_KYUTEIGAKU;
			case CAcDataConstant.SHOKYAKUHOUHOU_NASHI:
				return CAcDataConstant.SHOKYAKUHOUHOUSTR_NASHI;
			default:
				return "";
				}
			}	
		//========================================================================================
		public static int getHojokinTorikuzushiHouhou(String houhotuStr) {
		//========================================================================================
			try{
				// This parses the same way as getGenshoJiyu, with 0 on any failure, and the String
				// overload below goes through this method.
				return Integer.parseInt(houhotuStr);
			}
			catch(Exception e){
				return (0);
			}
		}
			
		//========================================================================================
		public static String getHojokinTorikuzushiHouhouStr(String houhouStr) {
		//========================================================================================
			return getHojokinTorikuzushiHouhouStr(getHojokinTorikuzushiHouhou(houhouStr));
		}	
			
		//========================================================================================
		public static String getHojokinTorikuzushiHouhouStr(int houhou) {
		//========================================================================================
			switch(houhou){
			case CAcDataConstant.HOJOKINTKHOU_KYUKIJUN:
				return CAcDataConstant.HOJOKINTKHOUSTR_KYUKIJUN;
			case CAcDataConstant.HOJOKINTKHOU_SHINKIJUN:
				return CAcDataConstant.HOJOKINTKHOUSTR_SHINKIJUN;
			// 0, and so any unparsable string from the String overload, shows "なし".
			case CAcDataConstant.HOJOKINTKHOU_NASHI:
				return CAcDataConstant.HOJOKINTKHOUSTR_NASHI;
			default:
				return "";
			}
		}	

	//========================================================================================
	/**
	 * マスタ種別に対応するテーブルIDを取得する
	 * @param mstType マスタ種別
	 * @return テーブルID（見つからない場合はnull）
	 */
	//========================================================================================
	public static String getTblID(int mstType) {
		// This is a linear scan of MstTypeTbl, which returns the TblIDTbl entry at the same index;
		// both arrays hold 120 entries. For example, HIMOKUMST is the last entry, so it returns
		// "M0109".
		for (int n = 0; n < CAcDataConstant.MstTypeTbl.length; n++) {
			if (CAcDataConstant.MstTypeTbl[n] == mstType) {
				return CAcDataConstant.TblIDTbl[n];
			}
		}
		// This is reached for IDs missing from MstTypeTbl, such as PATTERN or ACPROGRESS, so
		// callers must handle null.
		return null;
	}

	//========================================================================================
	/**
	 * テーブルIDに対応するマスタ種別を取得する
	 * @param tblID テーブルID
	 * @return マスタ種別（見つからない場合は-1）
	 */
	//========================================================================================
	public static int getMstType(String tblID) {
		// This is a linear scan that stops at the first matching table ID. Several master types
		// share an ID, so it is not the inverse of getTblID: getTblID(TORIHIKIZANDAKA) gives
		// "M0008", and getMstType("M0008") gives back KAMOKUZANDAKA. A null tblID matches nothing,
		// because String.equals(null) is false.
		for (int n = 0; n < CAcDataConstant.TblIDTbl.length; n++) {
			if (CAcDataConstant.TblIDTbl[n].equals(tblID)) {
				return CAcDataConstant.MstTypeTbl[n];
			}
		}
		// -1 is returned when no entry matches, for example "M0110" or "".
		return -1;
	}
	
	/**
	 * 連携種別に対する文字列を取得する
	 * <br>...銀行連携ＲＥＣや通帳連携ＲＥＣの連携種別を指定
	 * @param renkeiType
	 * @param colorChange true の場合は括弧付き
	 * @return 連携種別の文字列（B系→[B]，P系→[P]）
	 */
	public static String getAddStr_RenkeiType(byte renkeiType, boolean colorChange){
		// colorChange picks the bracketed form. For example, RENKEITYPE_TSUCHO (2) gives "[P]"
		// when it is true and "P" when it is false.
		switch(renkeiType){
		case RENKEITYPE_BANK:
			if(colorChange){
				return "[B]";
			}else{
				return "B";
			}
		case RENKEITYPE_TSUCHO:
			if(colorChange){
				return "[P]";
			}else{
				return "P";
			}
		case RENKEITYPE_GRP:
			if(colorChange){
				return "[G]";
			}else{
				return "G";
			}
		default:
			// Any other value, such as 0, gives an empty string, and getByte_RenkeiType maps that
			// back to -1.
			return "";
		}
	}
	
	/**
	 * 連携種別の文字列から種別値を取得する
	 * @param renkeiTypeStr
	 * @return 種別値(1,2,9)、該当なしの場合は-1
	 */
	public static byte getByte_RenkeiType(String renkeiTypeStr){
		// renkeiTypeStr must not be null, since equals is called on it. The full-width bracketed
		// forms are accepted for B and P but not for G, so "【G】" gives -1.
		if(renkeiTypeStr.equals("[B]")
			||renkeiTypeStr.equals("【B】")
			||renkeiTypeStr.equals("B")){
			return RENKEITYPE_BANK;
		}else if(renkeiTypeStr.equals("[P]")
			||renkeiTypeStr.equals("【P】")
			||renkeiTypeStr.equals("P")){
			return RENKEITYPE_TSUCHO;
		}else if(renkeiTypeStr.equals("[G]")
			||renkeiTypeStr.equals("G")){
			return RENKEITYPE_GRP;
		}else{
			return -1;
		}
	}
	
	/**
	 * 連携種別に対する(全て)選択用のINT値を取得する
	 * @param kouzaType
	 * @return (全て)のINT値、該当なしの場合は-99
	 */
	public static int getInt_Kouza_All(byte kouzaType){
		// KOZA_FUTU (1) gives BANKRENKAI_KOUZA_ALL (-1), and KOZA_TOZA (2) gives
		// TSUCHORENKEIMOTOID_ALL (-2). Because RENKEITYPE_BANK and RENKEITYPE_TSUCHO have the same
		// numbers, 1 and 2, passing a link type gives the same results.
		switch(kouzaType){
		case KOZA_FUTU:
			return BANKRENKAI_KOUZA_ALL;
		case KOZA_TOZA:
			return TSUCHORENKEIMOTOID_ALL;
		default:
			// Other values give -99, for example KOZA_CHOCHIKU (4) or RENKEITYPE_GRP (9).
			return -99;
		}
	}
	
	/**
	 * 内部取引種別一覧のVectorを取得
	 */
	public final static Vector<CTypeClass> getInTorihikiVec() {
		// A new Vector is built on each call, so adding or removing items leaves IN_TORIHIKI_ARRAY
		// untouched. The elements are the shared static instances, though, so changing their
		// public Type or TypeName changes every list.
		Vector<CTypeClass> list = new Vector<CTypeClass>();
		for (int n = 0, nCnt = IN_TORIHIKI_ARRAY.length; n < nCnt; ++n) {
			list.add(IN_TORIHIKI_ARRAY[n]);
		}
		return list;
	}
	
	/**
	 * This mirrors getInTorihikiVec over IN_TORIHIKI_SEARCH_ARRAY, so its first item is the "全て"
	 * entry (-1).
	 */
	public final static Vector<CTypeClass> getInTorihikiSearchVec() {
		Vector<CTypeClass> list = new Vector<CTypeClass>();
		for (int n = 0, nCnt = IN_TORIHIKI_SEARCH_ARRAY.length; n < nCnt; ++n) {
			list.add(IN_TORIHIKI_SEARCH_ARRAY[n]);
		}
		return list;
	}
	
	public static String getStrInTorihikiSearch(byte inTorihikiKb){
		// This builds a new search Vector on each call and returns the first name whose Type
		// matches. For example, -1 gives "全て", while NAIBUTORIKB_NASHI (0) finds no entry, because
		// the search list leaves it out.
		for(CTypeClass ctc : getInTorihikiSearchVec())
			if(ctc.Type == inTorihikiKb)
				return ctc.TypeName;
		// This is reached for 0 and for any value outside -1 to 3.
		return "";
	}
}
