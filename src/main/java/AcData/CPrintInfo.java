/*
 * Holds the settings for one print job: a report number plus its display title, both saved to and
 * loaded from XML through the CXmlIO base. An int print type packs two things. The low 16 bits
 * hold a report number from the PRT_ constants. Bits 16 to 18 are output-mode flags that callers
 * OR onto it. The static helpers test each flag and strip the flags to recover the report number.
 * setType and getPrintName look the number up in a static number-to-title table. writeXmlContents
 * and onReadXmlContents save and restore the two public fields by element name.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * Subclass of CXmlIO that fills in the two XML hooks at the end of the class. It is also
 * Serializable, so PrintType and Title travel with Java serialization as well.
 */
public class CPrintInfo extends CXmlIO implements Serializable {

	/**
	 * A fixed serialVersionUID stops Java serialization from using a computed one. A stream
	 * written by one build of this class therefore still matches the class in another build, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * CSV output flag, bit 16 (65536). It sits above DATATYPE_MSK, so it can be ORed onto any
	 * report number without touching it. For example, PRT_CSV | PRT_GOKEI_SHISANHYO is 65536 + 270
	 * = 65806, and getDataType(65806) gives back 270.
	 */
	public static final int PRT_CSV = 0x10000;
	/**
	 * Local-print flag, bit 17 (131072). It is a different single bit from the other two flags, so
	 * all three can be set together and each is tested on its own.
	 */
	public static final int PRT_LOCALPRINT = 0x20000;
	/**
	 * Fixed-length output flag, bit 18 (262144). It is tested by isFixedLength and removed by
	 * getDataType like the other two flags.
	 */
	public static final int PRT_FIXEDLENGTH = 0x40000;
	/**
	 * Mask for the low 16 bits, which hold the report number. Every report number must stay below
	 * 65536, or masking would cut it and the flags would overlap it. The largest constant defined
	 * here is 19572, which fits.
	 */
	public static final int DATATYPE_MSK = 0xffff;

	/**
	 * Either a bare report number or a report number ORed with flag bits, depending on what the
	 * caller passed to setType or what was read from XML. The default 0 matches no entry in the
	 * title table.
	 */
	public int PrintType = 0;

	//---------------------------------------
	// タイトル
	//---------------------------------------
	public String Title = null;

	//---------------------------------------
	// タイプ定数
	//---------------------------------------

	//---------------------------------------
	// 伝票から取得出来る帳簿
	//---------------------------------------
	// 日々仕訳・決算整理・その他
	public static final int	PRT_SHIWAKE_DENPYO			= 130;	// 仕訳伝票
	/**
	 * Variants of a base report take the numbers just after it: 130 is the base, 131 and 132 are
	 * variants. Only 130 appears in the title table, so getPrintName(131) returns an empty string
	 * and setType(131) leaves Title null.
	 */
	public static final int	PRT_SHIWAKE_DENPYO_SEGMENT	= 131;	// セグメント仕訳伝票
	public static final int	PRT_SHIWAKE_DENPYO_KOEIKIGYO= 132;	// 公営企業会計会計基準仕訳伝票

	/**
	 * The 140 block follows the same scheme: 140 has a title, while 141 and 142 have none in the
	 * table.
	 */
	public static final int	PRT_SHIWAKE_NIKKICHO			= 140;	// 仕訳日記帳
	public static final int	PRT_SHIWAKE_NIKKICHO_CODE		= 141;	// 仕訳日記帳(科目コード順)
	public static final int	PRT_SHIWAKE_NIKKICHO_CODE1		= 142;	// 仕訳日記帳(科目コード１順)

	/**
	 * In the 150 block only 150 has a title in the table.
	 */
	public static final int	PRT_SHIWAKE_CHECKLST			= 150;	// 仕訳チェックリスト
	public static final int	PRT_SHIWAKE_CHECKLST_CODE		= 151;	// 仕訳チェックリスト(科目コード順)
	public static final int	PRT_SHIWAKE_CHECKLST_CODE1		= 152;	// 仕訳チェックリスト(科目コード１順)

	// 出金・預金その他
	public static final int	PRT_GENKIN_SUITOCHO		= 160;	// 現金出納帳(出力条件設定無し)
	public static final int	PRT_YOKIN_SUITOCHO		= 170;	// 預金出納帳(出力条件設定無し)
	public static final int	PRT_URIAGE_CHO			= 180;	// 売上帳
	public static final int	PRT_SHIIRE_CHO			= 190;	// 仕入帳
	public static final int	PRT_URIKAKE_CHO			= 200;	// 売掛帳
	public static final int	PRT_KAIKAKE_CHO			= 210;	// 買掛帳
	public static final int PRT_KEIHI_CHO			= 220;	// 経費帳
	/**
	 * The value 400 sits in this group even though its neighbours run from 160 to 220. Where a
	 * constant is declared has no effect, because every lookup compares numbers only.
	 */
	public static final int PRT_GENYOKIN_SUITOCHO	= 400;	// 出納帳(出力条件設定無し)

	// 総勘定元帳
	public static final int	PRT_SOKANJO_MOTOCHO		= 230;	// 総勘定元帳(出力条件設定無し)
	/**
	 * Both 230 and 240 have titles in the table.
	 */
	public static final int	PRT_HOJO_MOTOCHO		= 240;	// 補助元帳(出力条件設定無し)

	// 残高一覧表
	public static final int	PRT_KANJOKAMOKU_NIKKEIHYO	= 250;	// 勘定科目別日計表
	public static final int	PRT_HOJOKAMOKU_NIKKEIHYO	= 260;	// 補助科目別日計表
	public static final int	PRT_GOKEI_SHISANHYO			= 270;	// 合計試算表
	/**
	 * For 270 itself, the table title is "合計残高試算表". Code that shows a report name reads it from
	 * the table, not from the trailing comments here.
	 */
	public static final int	PRT_GOKEI_SHISANHYO_CODE	= 271;	// 合計試算表(科目コード順)
	public static final int	PRT_UCHIWAKE_ICHIRANHYO		= 280;	// 内訳一覧表
	public static final int	PRT_UCHIWAKE_ICHIRANHYO_CODE= 281;	// 内訳一覧表(科目コード順)

	// ライン形式元帳
	public static final int	PRT_MOTOCHO_M2LINE				= 1930;	// 元帳(摘要列なし)
	public static final int	PRT_MOTOCHO_M2LINE_CODE			= 1931;
	public static final int	PRT_MOTOCHO_M2LINE_TEKIYO1		= 1932;	// 元帳(摘要列あり)
	public static final int	PRT_MOTOCHO_M2LINE_CODE_TEKIYO1	= 1933;
	public static final int	PRT_MOTOCHO_M3LINE				= 1940;	// 元帳
	public static final int	PRT_MOTOCHO_M3LINE_CODE			= 1941;
	public static final int	PRT_MOTOCHO_M3LINE_CODE1		= 1942;
	public static final int	PRT_MOTOCHO_M3LINE_TEKIYO1		= 1943;	// 元帳
	public static final int	PRT_MOTOCHO_M3LINE_CODE_TEKIYO1	= 1944;
	public static final int	PRT_MOTOCHO_M3LINE_CODE1_TEKIYO1= 1945;


	/**
	 * The values 143 to 145 fill the gap between 142 and 146 in the 140 block. They share names
	 * with 140 to 142 apart from the SHONIN suffix.
	 */
	public static final int	PRT_SHIWAKE_NIKKICHO_SHONIN			= 143;	// 仕訳日記帳
	public static final int	PRT_SHIWAKE_NIKKICHO_CODE_SHONIN	= 144;	// 仕訳日記帳(科目コード順)
	public static final int	PRT_SHIWAKE_NIKKICHO_CODE1_SHONIN	= 145;	// 仕訳日記帳(科目コード１順)

	public static final int	PRT_SHIWAKE_CHECKLST_SHONIN			= 153;	// 仕訳チェックリスト
	public static final int	PRT_SHIWAKE_CHECKLST_CODE_SHONIN	= 154;	// 仕訳チェックリスト(科目コード順)
	public static final int	PRT_SHIWAKE_CHECKLST_CODE1_SHONIN	= 155;	// 仕訳チェックリスト(科目コード１順)

	/**
	 * The values 146 to 149 complete the 140 block. None of the 141 to 149 variants has a table
	 * title.
	 */
	public static final int PRT_SHIWAKE_NIKKICHO_SHONIN_SEGMENT	= 146;	// 仕訳日記帳(セグメント用)
	public static final int PRT_SHIWAKE_NIKKICHO_CODE_SHONIN_SEGMENT	= 147;	// 仕訳日記帳(科目セグメント順)
	public static final int PRT_SHIWAKE_NIKKICHO_SEGMENT			= 148;	// 仕訳日記帳(セグメント用)
	public static final int PRT_SHIWAKE_NIKKICHO_CODE_SEGMENT		= 149;	// 仕訳日記帳(科目セグメント順)

	/**
	 * The values 156 to 159 complete the 150 block. Only 150 in that block resolves to a title.
	 */
	public static final int PRT_SHIWAKE_CHECKLST_SHONIN_SEGMENT		= 156;	// 仕訳チェックリスト
	public static final int PRT_SHIWAKE_CHECKLST_CODE_SHONIN_SEGMENT	= 157;	// 仕訳チェックリスト(セグメント科目コード順)
	public static final int PRT_SHIWAKE_CHECKLST_SEGMENT		= 158;	// 仕訳チェックリスト
	public static final int PRT_SHIWAKE_CHECKLST_CODE_SEGMENT	= 159;	// 仕訳チェックリスト(セグメント科目コード順)

	/**
	 * In the table, 290 has the same title as 270, so getPrintName cannot tell the two numbers
	 * apart. The value 291 has no table entry.
	 */
	public static final int	PRT_GOKEI_SHISANHYO_A3			= 290;	// 合計試算表
	public static final int	PRT_GOKEI_SHISANHYO_A3_CODE		= 291;	// 合計試算表(科目コード順)

	// 決算整理・決算書等
	public static final int	PRT_BUMONJISSEKI_HIKAKUHYO			= 310;	// 部門実績比較表
	public static final int	PRT_TAISHAKU_TAISHOHYO				= 330;	// 貸借対照表
	public static final int	PRT_CASHFLOW_KEISANSHO				= 380;	// キャッシュフロー計算書
	public static final int	PRT_2KI_HIKAKU_CASHFLOW_KEISANSHO	= 381;	// 2期比較キャッシュフロー計算書
	public static final int	PRT_KESSAN_SHO						= 390;	// 決算書
	public static final int	PRT_2KI_HIKAKU_KESSAN_SHO			= 391;	// 2期比較決算書
	public static final int	PRT_2KI_HIKAKU_KESSAN_SHO_SONEKI	= 392;	// 2期比較総括損益計算書
	public static final int	PRT_2KI_HIKAKU_KESSAN_SHO_SHAFUKU	= 393;	// 決算書(公益・社福)
	/**
	 * The value 398 is declared before 394. Its table title is "Ｃ／Ｆ実績比較表".
	 */
	public static final int	PRT_2KI_HIKAKU_KESSAN_SHO_CF		= 398;	// C/F実績比較表
	public static final int	PRT_KESSAN_SHO_UCHIWAKE_HYO			= 394;	// 決算書内訳表
	public static final int	PRT_KESSAN_SHO_UCHIWAKE_HYO_SONEKI	= 395;	// 決算書内訳表
	/**
	 * Neither 396 nor 397 is in the title table.
	 */
	public static final int PRT_JIGYOKATSUDOKEISANSYO	= 396;      //事業活動計算書
	public static final int PRT_JIGYOKATSUDOUTIWAKEHYO	= 397;    //事業活動計算内訳表


	/**
	 * The values 1391 to 1395 sit right after PRT_JIMUSHO_LOGHISTORY (1390) in numeric order,
	 * although they belong to a different group. None of them is in the title table.
	 */
	public static final int	PRT_2KI_HIKAKU_KESSAN_SHO_KOEKI		= 1391;	// 企業会計基準損益計算書
	public static final int	PRT_2KI_HIKAKU_KESSAN_SHO_SONEKI_KOEKI	= 1392;	// 企業会計基準損益計算書（総括別表）
	public static final int	PRT_2KI_HIKAKU_KESSAN_SHO_CASHFLOW_KOEKI= 1393;	// 企業会計基準キャッシュフロー計算書
	public static final int	PRT_KESSAN_SHO_UCHIWAKE_HYO_KOEKI		= 1394;	// 企業会計基準決算書内訳表
	public static final int	PRT_KESSAN_SHO_UCHIWAKE_HYO_SONEKI_KOEKI=1395;	// 企業会計基準決算書内訳表（総括別表）

	// 月次
	public static final int	PRT_GETSUJIZANDAKA_SUIIHYO		= 640;	// 月次残高推移表
	public static final int	PRT_SHIKINGURI_JISSEKIHYO		= 790;	// 資金繰実績表
	public static final int	PRT_GETSUJIZANDAKA_SUIIHYO_A3	= 800;	// 月次残高推移表(A3)
	public static final int	PRT_GETSUJIZANDAKA_SUIIHYO_A3_CODE	= 801;	// 月次残高推移表(科目コード順)
	public static final int	PRT_GETSUJITAISHAKUZANDAKA_SUIIHYO_A3	= 810;	// 月次貸借残高推移表(A3)
	public static final int	PRT_GETSUJITAISHAKUZANDAKA_SUIIHYO_A3_CODE	= 811;
	public static final int	PRT_YOSANJISSEKIZENNENZANDAKA_SUIIHYO_A3	= 820;	// 予算実績前期残高推移表(A3)
	public static final int	PRT_YOSANJISSEKIZENNENZANDAKA_SUIIHYO_A3_CODE= 821;
	public static final int	PRT_ZENNENDOGETSU_TAIHIHYO_A3	= 900;	// 前年同月対比表(A3)
	public static final int	PRT_SHIKINGURI_JISSEKIHYO_ZENNEN_A3	= 910;	// 資金繰実績表（前年対比）
	public static final int PRT_SHIKINGURI_JISSEKIHYO_SUII_A3	= 911;	// 資金繰実績表（総合推移）


	// 3期比較貸借対照表/損益計算書
	public static final int	PRT_3KI_HIKAKUHYO_A3			= 920;	// 3期比較表(A3)
	public static final int	PRT_3KI_HIKAKUHYO_A3_PL			= 921;	// 3期比較P/L表(A3)
	public static final int	PRT_3KI_HIKAKUHYO_A3_BS			= 922;	// 3期比較B/S表(A3)
	public static final int	PRT_5KI_HIKAKUHYO				= 930;	// 5期比較表
	public static final int	PRT_5KI_HIKAKUHYO_PL			= 931;	// 5期比較P/L表
	public static final int	PRT_5KI_HIKAKUHYO_BS			= 932;	// 5期比較B/S表
	public static final int	PRT_HIKAKU_BS					= 933;	// 比較貸借対照表
	public static final int	PRT_SHIKINUNYO					= 934;	// 資金運用表


	// マスタ一覧表
	public static final int	PRT_KAMOKUMST_ICHIRANHYO		= 1270;	// 科目マスタ一覧表
	public static final int	PRT_HOJOKAMOKUMST_ICHIRANHYO	= 1280;	// 補助科目マスタ一覧表
	public static final int	PRT_SHUKEIKAMOKUMST_ICHIRANHYO	= 1300;	// 集計項目マスタ一覧表
	public static final int	PRT_TEKIYOMST_ICHIRANHYO		= 1310;	// 摘要マスタ一覧表
	public static final int	PRT_BUMONMST_ICHIRANHYO			= 1320;	// 部門マスタ一覧表
	public static final int	PRT_SHIWAKEMST_ICHIRANHYO		= 1325;	// 仕訳マスタ一覧表
	public static final int	PRT_SHOHIZEIKUBUNMST_ICHIRANHYO	= 1330;	// 消費税区分マスタ一覧表
	public static final int	PRT_TORIHIKISAKIMST_ICHIRANHYO	= 1370;	// 連携取引先マスタ一覧表
	public static final int	PRT_MST_RIREKI					= 1400;	// Ｍｓｔ変更履歴一覧表
	public static final int	PRT_JIMUSHO_CUSTOM				= 1380;	// 企業一覧表
	public static final int	PRT_JIMUSHO_LOGHISTORY			= 1390;	// 接続時間統計表
	public static final int	PRT_JIMUSHO_TANTOSHA_ICHIRANHYO				= 1420;	// 担当者一覧表
	public static final int	PRT_TORIHIKIBUNRUI_ICHIRANHYO				= 1430;	// 取引分類マスタ一覧表


	// 勘定式決算関連
	public static final int	PRT_TAISHAKU_TAISHOHYO_KANJO	= 1440;	// 貸借対照表
	public static final int	PRT_TAISHAKU_TAISHOHYO_KANJO6	= 1446;	// 貸借対照表(出力条件6桁)
	public static final int	PRT_KESSAN_KANJO				= 1450;	// その他決算帳票
	public static final int	PRT_KESSAN_KANJO6	= 1452;	// その他決算帳票(出力条件6桁)
	public static final int	PRT_KESSAN_2KIHIKAKU		= 1453;	// 2期比較決算書(出力条件6桁)
	public static final int	PRT_KESSAN_HYOSHI		= 1455;	// 公営企業表紙
	public static final int	PRT_KESSAN_KEISANSHO	= 1456;	// 公営企業計算書

	public static final int PRT_EASY_KONYU			= 1460;	// 購入と支払
	public static final int PRT_EASY_URIAGE			= 1470;	// 売上と入金

	/**
	 * All four numbers from 1480 to 1510 map to the same table title. The printed title alone
	 * therefore does not tell which of them was chosen; only PrintType does.
	 */
	public static final int PRT_WWWLOGHISTORY_GOKEITANTO	= 1480;	//接続時間の担当別（担当単体と事務所が違う）
	public static final int PRT_WWWLOGHISTORY_GOKEI			= 1490;	//接続時間の総計出力条件付き
	public static final int PRT_WWWLOGHISTORY_MEISAI		= 1500;	//接続時間の明細出力条件付き
	public static final int PRT_WWWLOGHISTORY				= 1510;	//接続時間


	/**
	 * The values 1520 to 1540 also share one title, "接続時間統計表", the same as PRT_JIMUSHO_LOGHISTORY
	 * (1390).
	 */
	public static final int PRT_LOGHISTORY_GOKEITANTO	= 1520;	//接続時間の担当別（担当単体と事務所が違う）
	public static final int PRT_LOGHISTORY_MEISAI		= 1530;	//接続時間の明細出力条件付き
	public static final int PRT_LOGHISTORY				= 1540;	//接続時間


	/**
	 * The values 1550 to 1580 share the title "接続時間統計表(事務所)".
	 */
	public static final int PRT_LOGHISTORYBYACOFFICE			= 1550;	//接続時間の　event_timeで日付フィルターかけたもの
	public static final int PRT_LOGHISTORYBYACOFFICE_MEISAI		= 1560;	//接続時間の　接続の明細
	public static final int PRT_LOGHISTORYBYACOFFICE_SHUKEI1	= 1570;	//接続時間の　事務所ビット総計（担当単体）
	public static final int PRT_LOGHISTORYBYACOFFICE_SHUKEI2	= 1580;	//接続時間の　事務所ビット総計（事務所）

	/**
	 * Only 1590 has a title. The individual forms from 1600 to 1673 below resolve to an empty
	 * name.
	 */
	public static final int PRT_ZEIGAKU_SHORUI = 1590; //消費税計算書

	/**
	 * Within each ten of the 1600 block, the _5_ forms take the last digits 0 and 1, and the _8_
	 * forms take 2 to 5. For example, FUHYO2 runs from 1610 (_5_) and 1611 (_5_95) to 1612 (_8_)
	 * and 1613 (_8_ tokutei).
	 */
	public static final int PRT_ZEIGAKU_SHORUI_5_FUHYO1 = 1600;	//附表1　（チェックボックス：簡便・本則）
	public static final int PRT_ZEIGAKU_SHORUI_5_FUHYO2 = 1610;	//附表2　（チェックボックス：一括比例配分）
	public static final int PRT_ZEIGAKU_SHORUI_5_FUHYO2_95 = 1611;	//附表2　（チェックボックス：一括比例配分）
	public static final int PRT_ZEIGAKU_SHORUI_5_FUHYO2_2 = 1620;	//附表2-2（チェックボックス：個別対応）
	public static final int PRT_ZEIGAKU_SHORUI_5_FUHYO2_2_95 = 1621;	//附表2-2（チェックボックス：個別対応）
	public static final int PRT_ZEIGAKU_SHORUI_5_YOSHIKI4 = 1630;//様式4　（固定資産の転用）
	public static final int PRT_ZEIGAKU_SHORUI_5_YOSHIKI4_95 = 1631;//様式4　（固定資産の転用）
	public static final int PRT_ZEIGAKU_SHORUI_5_FUHYO4 = 1640;	//附表4　（チェックボックス：課税売上割合の順次滅少）
	public static final int PRT_ZEIGAKU_SHORUI_5_FUHYO5 = 1650;	//附表5　（消費税の還付明細書）
	public static final int PRT_ZEIGAKU_SHORUI_5_FUHYO5_2 = 1660;	//附表5-2（調整対象固定資産の仕入税額の調整計算書）
	public static final int PRT_ZEIGAKU_SHORUI_5_YOSHIKI5 = 1670;//様式5　（棚卸資産の調整計算書）

	/**
	 * These are the _8_ counterparts of the forms above, placed in the same tens: 1602 next to
	 * 1600, 1642 next to 1640, and so on.
	 */
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO1 = 1602;	//附表1　（チェックボックス：簡便・本則）
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO2 = 1612;	//附表2　（チェックボックス：一括比例配分）
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO2_2 = 1622;	//附表2-2（チェックボックス：個別対応）
	public static final int PRT_ZEIGAKU_SHORUI_8_YOSHIKI4 = 1632;//様式4　（固定資産の転用）
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO1_tokutei = 1603;	//附表1　（特定収入計算表）
	public static final int PRT_ZEIGAKU_SHORUI_8_BEPPYO_tokutei = 1604;	//別表　（特定収入計算表）
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO2_tokutei = 1613;
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO2_2_tokutei = 1623;
	public static final int PRT_ZEIGAKU_SHORUI_8_YOSHIKI4_tokutei = 1633;
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO4 = 1642;	//附表4　（チェックボックス：課税売上割合の順次滅少）
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO4_jigyo6 = 1643;	//附表4　（チェックボックス：課税売上割合の順次滅少）
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO5 = 1652;	//附表5　（チェックボックス：消費税の還付明細書）
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO5_jigyo6 = 1653;	//附表5　（チェックボックス：消費税の還付明細書）
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO5_2 = 1662;	//附表5-2（チェックボックス：調整対象固定資産の仕入税額の調整計算書）
	/**
	 * The value 1664 is declared after 1662, and 1663 follows it. The numbers are not declared in
	 * order.
	 */
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO5_2_jigyo6 = 1664;	//調整対象固定資産
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO5_2_2 = 1663;
	public static final int PRT_ZEIGAKU_SHORUI_8_FUHYO5_2_2_jigyo6 = 1665;
	public static final int PRT_ZEIGAKU_SHORUI_8_YOSHIKI5 = 1672;
	public static final int PRT_ZEIGAKU_SHORUI_8_YOSHIKI5_jigyo6 = 1673;

	/**
	 * Of the values 1680 to 1730, only 1710 is in the table among the three RENKEIMST numbers;
	 * 1720 and 1730 are absent.
	 */
	public static final int PRT_KANIE_SONEKI = 1680;	//簡易会計用損益計算書
	public static final int PRT_KANIE_GENYOKIN_SUITOCHO = 1690;	//現預金出納帳
	public static final int PRT_KANIE_SHIKINGURIHYO = 1700;	//資金繰予定表
	public static final int PRT_RENKEIMST_ICHIRANHYO_A = 1710;	//連携マスタ一覧表

	public static final int PRT_RENKEIMST_ICHIRANHYO_B = 1720;	//連携マスタ一覧表
	public static final int PRT_RENKEIMST_ICHIRANHYO_C = 1730;	//連携マスタ一覧表


	/**
	 * Both 1740 and 1750 have table titles.
	 */
	public static final int PRT_WWWCUSTOM				= 1740; 	// 法人
	public static final int PRT_WWWCUSTOMUSER				= 1750; 	// ユーザ

	/**
	 * Each of the three values from 1760 to 1780 has its own table title.
	 */
	public static final int PRT_ZEIGAKU_SHUKEIHYO_ZEIKAMOKUBETU = 1760;
	public static final int PRT_ZEIGAKU_SHUKEIHYO_ZEIKBNBETU = 1770;
	public static final int PRT_ZEIGAKU_SHUKEIHYO_KAMOKUBETU = 1780;

	/**
	 * The value 1791 is the only one in this group without a table title.
	 */
	public static final int PRT_KANNI_SOKANJO_MOTOCHO = 1790;	// 簡易総勘定元帳
	public static final int PRT_KANNI_SOKANJO_MOTOCHO_CODE = 1791;
	public static final int PRT_KANNI_SHIWAKE_NIKKICHO	 = 1800; // 簡易仕訳日記帳
	public static final int PRT_KANNI_HOJO_MOTOCHO	 = 1810; // 簡易補助元帳

	public static final int PRT_JIMUSHO_KOMONKANRI	 = 1820; // 顧問先管理表
	public static final int PRT_JIMUSHO_KOMONKANRI_TANTO	 = 1830; // 顧問先管理表(担当者別）

// 経営分析
	public static final int PRT_MANAGEMENTLETTER		= 1840;	// Management Letter
	public static final int PRT_ML_KEIEIJISSEKISUCHI 	= 1850;	// 経営実績数値
	public static final int PRT_ML_KEIEIBUNSEKIDATA		= 1860;	// 経営分析データ
	public static final int PRT_KEIEIBUNSEKIHYO			= 1870;	// 経営指標分析表
	public static final int PRT_KEIEIBUNSEKIHYO_SETUMEI1	= 1871;
	public static final int PRT_KEIEIBUNSEKIHYO_SETUMEI2	= 1872;

	/**
	 * In the table, 1892 has the same title as 1890.
	 */
	public static final int PRT_HIKAKUHENDOSONEKI		= 1880;	// 比較変動損益計算書
	public static final int PRT_YOSANJISSEKITAIHI		= 1890;	// 予算実績対比表
	public static final int PRT_YOSANSHO				= 1891;	// 予算書
	public static final int PRT_HOSEIYOSANJISSEKITAIHI	= 1892;	// 補正予算実績対比表
	public static final int PRT_HOSEIYOSANSHO			= 1893;	// 補正予算書
	public static final int PRT_HOSEIYOSANSHOSHUSHI		= 1894;	// 補正予算書（収支）

	public static final int PRT_CASHFLOWYOSANSHO		= 1895;	// キャッシュフロー予算書
	public static final int PRT_CASHFLOWYOSANJISSEKI	= 1896;	// キャッシュフロー予算実績対比表
	public static final int PRT_PJYOSANJISSEKITAIHI		= 1898;	// プロジェクト予算実績対比表

	/**
	 * The value 1897 is declared after 1898, but lookups do not depend on order.
	 */
	public static final int PRT_TOSHOYOSANSHOSHUSHI		= 1897;	//当初予算書	(収支）

	/**
	 * The value 1911 is the only one here without a table title.
	 */
	public static final int PRT_BZTORIHIKISAKIMST_ICHIRANHYO	= 1900;	// 取引先マスタ一覧表
	public static final int PRT_BZTORIBETUKAMOKUZAN_ICHIRANHYO	= 1910;	// 取引先別科目一覧表
	public static final int PRT_BZTORIBETUKAMOKUZAN_ICHIRANHYO_CODE	= 1911;
	public static final int PRT_KAMOKUBETUBZTORIZAN_ICHIRANHYO	= 1920;	// 科目別取引先一覧表

	/**
	 * Only 1950 has a table title. The sub-form numbers 1951 to 1958 resolve to an empty name.
	 */
	public static final int	PRT_BLUESHINKOKUSHO		= 1950;					// 青色申告決算書印刷
	public static final int	PRT_BLUESHINKOKUSHO1		= 1951;					// 青色申告決算書印刷 損益計算書
	public static final int	PRT_BLUESHINKOKUSHO2		= 1952;					// 青色申告決算書印　貸借対照表
	public static final int	PRT_BLUESHINKOKUSHO3		= 1953;					// 青色申告決算書印　通信費・租税公課他
	public static final int	PRT_BLUESHINKOKUSHO4		= 1954;					// 青色申告決算書印　給難料・専従者給与
	public static final int	PRT_BLUESHINKOKUSHO_FUDOSAN1= 1955;					// 不動産用青色申告決算書印刷 損益計算書
	public static final int	PRT_BLUESHINKOKUSHO_FUDOSAN2= 1956;					// 不動産用青色申告決算書印 貸借対照表
	/**
	 * The value is derived as 1956 * 10 + 2 = 19562. It is a five-digit number but still below
	 * 65536, so getDataType keeps it whole.
	 */
	public static final int	PRT_BLUESHINKOKUSHO_FUDOSAN2_2= PRT_BLUESHINKOKUSHO_FUDOSAN2*10+2;// 不動産用青色申告決算書印 貸借対照表(表上つき)
	public static final int	PRT_BLUESHINKOKUSHO_FUDOSAN3= 1957;					// 不動産用青色申告決算書印 通信費・租税公課他
	/**
	 * The literal 19572 equals 1957 * 10 + 2, the same multiply-by-ten scheme as the line before,
	 * applied to the number 1957.
	 */
	public static final int	PRT_BLUESHINKOKUSHO3_2		= 19572;  	 		// 青色申告決算書印　通信費・租税公課他
	public static final int	PRT_BLUESHINKOKUSHO_FUDOSAN4= 1958;					// 不動産用青色申告決算書

	public static final int	PRT_YOYAKUHENDOSONEKI		= 1960;					// 要約変動損益計算書
	public static final int	PRT_URIAGEDAKASUIIHYO		= 1970;					// 売上高推移表


	/**
	 * The declaration is split across two lines. It is the value 2000, and 2001 below shares its
	 * table title.
	 */
	public static final int	PRT_KABUNUSHISHIHON_HENDOKEISANSHO
														= 2000;					// 株主資本等変動計算書
	public static final int	PRT_KABUNUSHISHIHON_HENDOKEISANSHO_H
														= 2001;					// 株主資本等変動計算書

	/**
	 * The values 2010, 2020 and 2021 all have table titles.
	 */
	public static final int PRT_KOBETSU_CHUKI = 2010;//個別注記
	public static final int	PRT_3KIKEIEIJISSEKI		= 2020;					// ３期比較経営実績
	public static final int	PRT_3KIKEIEIYOSAN		= 2021;					// ３期比較経営予算

	/**
	 * The values 2030 and 2040 have table titles. Table entries for 2041 to 2044 follow them.
	 */
	public static final int PRT_CASHFLOWDATA	= 2030;//キャッシュフローデータ
	public static final int PRT_KEIEIREPORT		= 2040;//月次会計レポート


	public static final int PRT_RIEKIKEIKAKU			 = 2041;//利益計画
	public static final int PRT_CHUKIKEIEIKEIKAKU		 = 2042;//中期経営計画
	public static final int PRT_TOUKIGYOSEKIREPORT		 = 2043;//当期業績レポート
	public static final int PRT_YOSANTASSEIDOBUNSEKIREPORT		 = 2044;//予算達成度分析レポート

	/**
	 * Of the values 2050 to 2080, only 2050 has a table title, "拠点決算書印刷".
	 */
	public static final int PRT_NALCKESSANSHO = 2050;//NALC決算書
	public static final int PRT_NALCKS_TAISHAKUTAISHO = 2060;//NALC貸借対照表
	public static final int PRT_NALCKS_KATSUDOKEISANSHO = 2070;//NALC事業活動計算書
	public static final int PRT_NALCKS_YOSAN = 2080;//NALC予算書

	/**
	 * Only 2090 has a table title. The values 2091 and 2092 have none.
	 */
	public static final int PRT_HOUJINGAIKYO = 2090;//法人事業概況説明書
	public static final int PRT_HOUJINGAIKYO_OMOTE = 2091;//法人事業概況説明書
	public static final int PRT_HOUJINGAIKYO_URA = 2092;//法人事業概況説明書

	public static final int PRT_HOJOZANDAKA_SUIIHYO	= 2100;	// 補助残高推移表

	/**
	 * The values 2200 to 2211 are not declared in order: 2211 comes before 2203. Only 2200, 2201
	 * and 2202 are in the table.
	 */
	public static final int PRT_ZEIYOSOKU_IPPAN	= 2200;	// 納税予測報告書印刷(一般)
	public static final int PRT_ZEIYOSOKU_KOEI	= 2202;	// 予定財務報告書
	public static final int PRT_ZEIYOSOKU_KOJIN	= 2201;	// 納税予測報告書印刷(個人)
	public static final int PRT_ZEIYOSOKU_A		= 2211;	// 別表一
	public static final int PRT_ZEIYOSOKU_B		= 2203;	// 別表五の一
	public static final int PRT_ZEIYOSOKU_C		= 2204;	// 別表五の二
	public static final int PRT_ZEIYOSOKU_D1	= 2205;	// 別表十五
	public static final int PRT_ZEIYOSOKU_D2	= 2206;	// 別表十六の十
	public static final int PRT_ZEIYOSOKU_F		= 2207;	// 別表六(一)
	public static final int PRT_ZEIYOSOKU_G		= 2208;	// 別表八の二
	public static final int PRT_ZEIYOSOKU_HYOSHI= 2209;	// 別表九

	public static final int PRT_ZEIYOSOKU_MOKUJI= 2210;	// 目次

	/**
	 * Each of the values 2220 to 2250 has a table title.
	 */
	public static final int PRT_ETAX		= 2220;//ETAX


	public static final int PRT_ETAX_TATUJIN_HOJINZEI		= 2230;//法人税の達人データ出力
	public static final int PRT_BLUE_TATUJIN				= 2240;//青色申告決算書の達人出力
	public static final int PRT_SHOHIZEI_TATUJIN			= 2250;//消費税の達人出力

	public static final int PRT_SOGO_SUIIHYO_A3					= 2260;	// 総合推移表


	/**
	 * In the table, 2270 and 2271 have the same titles as 2706 and 2707. Each title therefore
	 * resolves from two numbers.
	 */
	public static final int PRT_3KI_HIKAKUHYO_HATTEN			= 2270;	// ３期比較貸借対照表/損益計算書（連携　標準型）
	public static final int PRT_3KI_HIKAKUHYO_HATTEN_IRYOU		= 2271;	// ３期比較貸借対照表/損益計算書（連携 医療法人）

	public static final int	PRT_TORIHIKISAKIZANDAKA = 2280;//取引先別残高出力

	public static final int PRT_JIMUSHO_GYOSHUBETU_KEIEISHIHYOAVERAGE = 2290;//業種別経営指標出力
	public static final int PRT_JIMUSHO_KIGYOBETU_KEIEISHIHYO = 2300;//企業別経営指標

	/**
	 * The table also holds a literal entry for 2310 with no constant of its own.
	 * getPrintName(2310) therefore returns "収支計算書", and so does 2315.
	 */
	public static final int PRT_KOEKI_SHUSHIKEISANSHO_ZENNENHI		= 2311;//公益法人用の前年比収支計算書
	public static final int	PRT_KOEKI_SHUSHIKEISANSHO_YOSANHI		= 2312;	//公益法人用の予算比
	public static final int	PRT_KOEKI_SHUSHIKEISANSHO_SHIKIN		= 2313;	//公益法人用の資金収支計算書
	public static final int	PRT_KOEKI_SHUSHIUCHIWAKEHYO_SHIKIN	= 2314;	//公益法人用の資金収支内訳表

	public static final int PRT_SHUSHIKEISANSHO_KOEKIHOUJIN		= 2315;//公益法人用の収支計算書
	public static final int	PRT_SHUSHIUCHIWAKEHYO_KOEKIHOUJIN	= 2316;	//公益法人用の内訳表

	/**
	 * Neither 2317 nor 2318 has a table entry.
	 */
	public static final int PRT_SHUSHIKEISANSHO_SHAFUKU		= 2317;//社会福祉法人用の収支計算書
	public static final int	PRT_SHUSHIUCHIWAKEHYO_SHAFUKU	= 2318;	//社会福祉法人用の内訳表

	public static final int PRT_TORIHIKISAKI_MOTOCHO = 2320; // 取引先別元帳

	/**
	 * Both 2330 and 2340 map to the same table title.
	 */
	public static final int PRT_UCHIWAKEGAIKYOSHO_TATUJIN_HOJINGAIKYOSHO = 2330;
	public static final int PRT_UCHIWAKEGAIKYOSHO_TATUJIN_KAMOKUMEISAI = 2340;

	public static final int PRT_TORIHIKIHANYOCHOHYO = 2350;//取引先別科目集計帳票

	public static final int PRT_SHOHIZEISHUKEIHYO = 2360;//消費税集計表
	/**
	 * Only 2370 has a table title. The values 2371 and 2372 have none.
	 */
	public static final int PRT_SHOHIZEI_SIMULATION = 2370; // 消費税シミュレーション
	public static final int PRT_SHOHIZEI_SIMULATION_8 = 2371; // 消費税シミュレーション(軽減税率制度)
	public static final int PRT_SHOHIZEI_SIMULATION_TOKUTEI = 2372; // 消費税シミュレーション(特定収入)

	public static final int PRT_KEIHI_SUIIHYO	= 2380; //経費推移表

	public static final int PRT_SHUUSHI_MOTOCHO	= 2390; //収支元帳
	public static final int PRT_YOSANSHUSHI_MOTOCHO	= 2391; //収支元帳(予算依存)

	/**
	 * The values 2710 and 2711 are declared here but numbered inside the 2700 block below. Both
	 * have the same table title.
	 */
	public static final int PRT_KOTEISHISAN_MEISAISHO	= 2400; //固定資産明細書
	public static final int PRT_KOTEISHISAN_KANRI_DAICHO	= 2710; //固定資産管理台帳
	public static final int PRT_KOTEISHISAN_KANRI_DAICHO_SHAFUKU	= 2711; //社会福祉固定資産管理台帳
	public static final int PRT_KOTEISHISAN_ICHIRANHYO	= 2410; //固定資産一覧表
	public static final int PRT_KOTEISHISAN_ICHIRANHYO_KAMOKU		= 2411;
	public static final int PRT_KAMOKUBETUBZTORIZAN_SUIIHYO = 2420; //科目別取引先残高推移表
	public static final int PRT_GOKEI_SHISANHYOWIDE = 2430; //合計残高試算表


	/**
	 * Only 2440 is in the table. The sub-report numbers 2441 to 2456 have no title.
	 */
	public static final int PRT_MANAGEMENT_REPORT					= 2440;
	public static final int PRT_MANAGEMENT_REPORT_YOJITSU_SUM		= 2441;// 当月

	public static final int PRT_MANAGEMENT_REPORT_YOJITSU_INP		= 2442;// 当月
	public static final int PRT_MANAGEMENT_REPORT_HIKAIKEI_SUM		= 2443;// 比較計
	public static final int PRT_MANAGEMENT_REPORT_HIKAIKEI_INP		= 2444;// 比較計
	public static final int PRT_MANAGEMENT_REPORT_01_SEGMENT_SUM	= 2445;
	public static final int PRT_MANAGEMENT_REPORT_01_SEGMENT_INP	= 2446;
	public static final int PRT_MANAGEMENT_REPORT_02_SEGMENT_SUM	= 2447;
	public static final int PRT_MANAGEMENT_REPORT_03_SEGMENT_SUM	= 2448;// 一時預かり金・修繕委託費部門
	public static final int PRT_MANAGEMENT_REPORT_04B_SEGMENT_SUM	= 2449;// 保育園運営費部門(委託費1号・2号)
	public static final int PRT_MANAGEMENT_REPORT_04B_SEGMENT_INP	= 2450;

	public static final int PRT_MANAGEMENT_REPORT_04C_SEGMENT_SUM	= 2451;// 保育園運営費部門(委託費3号)
	public static final int PRT_MANAGEMENT_REPORT_04C_SEGMENT_INP	= 2452;
	public static final int PRT_MANAGEMENT_REPORT_10_SEGMENT_SUM	= 2453;
	public static final int PRT_MANAGEMENT_REPORT_10_SEGMENT_INP	= 2454;
	public static final int PRT_MANAGEMENT_REPORT_09_HOJO_SUM	= 2455;
	public static final int PRT_MANAGEMENT_REPORT_09_HOJO_INP	= 2456;

	/**
	 * Each of the values 2470, 2480, 2481, 2490 and 2500 has a table title.
	 */
	public static final int PRT_GENKASHOKYAKU_TATUJIN = 2470; //減価償却の達人出力

	public static final int PRT_FUZOKUMEISAISHO = 2480; //付属明細書
	public static final int PRT_FUZOKUMEISAISHO_BYOIN = 2481; // 付属明細書

	public static final int PRT_TORIHIKISAKISHIHARAIMST_ICHIRANHYO	= 2490;	// 取引先別支払マスタ一覧表

	public static final int PRT_FIRMBANK_OUT	= 2500;	// FIRMBANK


	/**
	 * Only 2510 has a table title. The values 2511 to 2513 have none.
	 */
	public static final int PRT_SHIHARAI_ICHIRANHYO = 2510; // 支払一覧表

	public static final int PRT_SHIHARAI_ICHIRANHYO_1 = 2511; // 支払一覧表（別表１）
	public static final int PRT_SHIHARAI_ICHIRANHYO_2 = 2512; // 支払一覧表（別表２）
	public static final int PRT_SHIHARAI_ICHIRANHYO_3 = 2513; // 支払一覧表（別表２の２）

	/**
	 * Sub-reports take two-digit suffixes after 26: 2611 is section 1, item 1, and 2642 is section
	 * 4, item 2. Only 2600 has a table title.
	 */
	public static final int PRT_ZEIYOSOKU_REPORT	= 2600;

	public static final int PRT_ZEIYOSOKU_REPORT_1_1	= 2611; //資金繰り１
	public static final int PRT_ZEIYOSOKU_REPORT_1_2	= 2612; //資金繰り２
	public static final int PRT_ZEIYOSOKU_REPORT_1_3	= 2613; //資金繰り３
	public static final int PRT_ZEIYOSOKU_REPORT_1_4	= 2614; //資金繰り４

	public static final int PRT_ZEIYOSOKU_REPORT_2_1	= 2621; //課税所得１
	public static final int PRT_ZEIYOSOKU_REPORT_2_2	= 2622; //課税所得２
	public static final int PRT_ZEIYOSOKU_REPORT_2_3	= 2623; //課税所得３

	public static final int PRT_ZEIYOSOKU_REPORT_3_1	= 2631; //税額等資料１
	public static final int PRT_ZEIYOSOKU_REPORT_3_2	= 2632; //税額等資料２
	public static final int PRT_ZEIYOSOKU_REPORT_3_3	= 2633; //税額等資料３(納税明細書)

	public static final int PRT_ZEIYOSOKU_REPORT_4_1	= 2641; //試算
	public static final int PRT_ZEIYOSOKU_REPORT_4_2	= 2642; //試算

	/**
	 * The values 2700 to 2703 all have table titles.
	 */
	public static final int PRT_MLHENKAN_ICHIRANHYO = 2700; //ML変換マスタ

	public static final int PRT_BANK_EXPORT = 2701; //仕訳エクスポート

	public static final int PRT_OCRHENKAN_ICHIRANHYO	= 2702;	//OCR変換マスタ一覧表

	public static final int PRT_KESSANSHO_EXCEL	= 2703;	//決算書EXCEL

	/**
	 * The block from 2704 to 2722 is shared with the fixed-asset numbers 2710 and 2711. The values
	 * 2714, 2719, 2720 and 2721 have no table title.
	 */
	public static final int	PRT_GRAPH_KEIEIJISSEKI	= 2704;						// グラフ出力
	public static final int	PRT_GRAPH_GETSUJIKAIKEIREPORT	= 2705;			// 月次会計レポート(月次会計)
	public static final int	PRT_GRAPH_GETSUJIKAIKEIREPORT_KOEI	= 2715;		// 経営診断レポート
	public static final int	PRT_GRAPH_KESSANSHINDANREPORT	= 2706;		// 決算診断レポート（一般）
	public static final int	PRT_GRAPH_KESSANSHINDANREPORT_IGYO	= 2707;	// 決算診断レポート（医療法人用）
	public static final int	PRT_PROJECT_SHISANHYO = 2708;					// プロジェクト別試算表
	public static final int	PRT_HOUJIN_BASE_CHUKI = 2709;					// 法人単位注記
	public static final int	PRT_GRAPH_SHIHARAITSUCHISHO = 2712;						// 支払通知書
	public static final int	PRT_KOEI_KESSANHOKOKU	= 2713;						// 決算報告書類（公益）
	public static final int	PRT_KOEI_KESSANHOKOKU_JYOYOKN	= 2714;						// 決算報告書類（公益）授与期間
	public static final int	PRT_SHAFUKU_WAMNET	= 2716;						// 社会福祉WAMNET様式データ
	public static final int	PRT_GRAPH_KOUJIDAICHO	= 2717;			// 工事台帳
	public static final int PRT_SHIKIN_SHUSHI_SHISANHYO = 2718; 		// 資金収支試算表
	public static final int	PRT_SHAFUKU_WAMNET_HOSOKU			= 2719;						// 社会福祉WAMNET様式データ 補足情報
	public static final int	PRT_SHAFUKU_WAMNET_SHIKINSHUSHI		= 2720;						// 社会福祉WAMNET資金収支様式データ
	public static final int	PRT_SHAFUKU_WAMNET_SHIKINSHUSHI_HOSOKU= 2721;					// 社会福祉WAMNET資金収支様式データ 補足情報
	public static final int	PRT_KOJIMST_ICHIRANHYO = 2722; 						// 工事マスタ一覧表

	/**
	 * One row of the static title table, pairing a report number with its display title. The
	 * fields are package-private and final only by convention. The outer class reads them directly
	 * in getPrintName and setType.
	 */
	private static class CPrintInfoRec
	{
		int typeNo;
		String title;
		
		/**
		 * Stores the pair as given. A row's number is expected to be a bare report number with no
		 * flag bits.
		 */
		public CPrintInfoRec(int inTypeNo, String inTitle)
		{
			typeNo = inTypeNo;
			title  = inTitle;
		}
	}
	
	// 帳票種別とタイトルの対応表
	private static final CPrintInfoRec[] titleArray = new CPrintInfoRec[]
	{
		new CPrintInfoRec(PRT_SHIWAKE_DENPYO, "仕訳伝票"),
		new CPrintInfoRec(PRT_SHIWAKE_NIKKICHO, "仕訳日記帳"),
		new CPrintInfoRec(PRT_SHIWAKE_CHECKLST, "仕訳チェックリスト"),
		new CPrintInfoRec(PRT_GENKIN_SUITOCHO, "現金出納帳"),
		new CPrintInfoRec(PRT_YOKIN_SUITOCHO, "預金出納帳"),
		new CPrintInfoRec(PRT_URIAGE_CHO, "売上帳"),
		new CPrintInfoRec(PRT_SHIIRE_CHO, "仕入帳"),
		new CPrintInfoRec(PRT_URIKAKE_CHO, "売掛帳"),
		new CPrintInfoRec(PRT_KAIKAKE_CHO, "買掛帳"),
		new CPrintInfoRec(PRT_KEIHI_CHO, "経費帳"),
		new CPrintInfoRec(PRT_GENYOKIN_SUITOCHO, "出納帳"),
		new CPrintInfoRec(PRT_SOKANJO_MOTOCHO, "総勘定元帳"),
		new CPrintInfoRec(PRT_HOJO_MOTOCHO, "補助元帳"),
		new CPrintInfoRec(PRT_KANJOKAMOKU_NIKKEIHYO, "勘定科目別日計表"),
		new CPrintInfoRec(PRT_HOJOKAMOKU_NIKKEIHYO, "補助科目別日計表"),
		new CPrintInfoRec(PRT_GOKEI_SHISANHYO, "合計残高試算表"),
		new CPrintInfoRec(PRT_UCHIWAKE_ICHIRANHYO, "内訳残高一覧表"),
		new CPrintInfoRec(PRT_GOKEI_SHISANHYO_A3, "合計残高試算表"),
		new CPrintInfoRec(PRT_BUMONJISSEKI_HIKAKUHYO, "部門実績比較表"),
		new CPrintInfoRec(PRT_TAISHAKU_TAISHOHYO, "貸借対照表"),
		new CPrintInfoRec(PRT_CASHFLOW_KEISANSHO, "キャッシュフロー計算書"),
		new CPrintInfoRec(PRT_2KI_HIKAKU_CASHFLOW_KEISANSHO, "２期比較キャッシュフロー計算書"),
		new CPrintInfoRec(PRT_KESSAN_SHO, "決算書"),
		new CPrintInfoRec(PRT_2KI_HIKAKU_KESSAN_SHO, "２期比較決算書"),
		new CPrintInfoRec(PRT_2KI_HIKAKU_KESSAN_SHO_SHAFUKU, "決算書(公益・社福)"),
		new CPrintInfoRec(PRT_2KI_HIKAKU_KESSAN_SHO_CF, "Ｃ／Ｆ実績比較表"),
		new CPrintInfoRec(PRT_KESSAN_SHO_UCHIWAKE_HYO, "決算書内訳表"),
		new CPrintInfoRec(PRT_GETSUJIZANDAKA_SUIIHYO, "月次残高推移表"),
		new CPrintInfoRec(PRT_SHIKINGURI_JISSEKIHYO, "資金繰実績表"),
		new CPrintInfoRec(PRT_GETSUJIZANDAKA_SUIIHYO_A3, "月次残高推移表"),
		new CPrintInfoRec(PRT_GETSUJITAISHAKUZANDAKA_SUIIHYO_A3, "月次貸借残高推移表"),
		new CPrintInfoRec(PRT_YOSANJISSEKIZENNENZANDAKA_SUIIHYO_A3, "予算実績前年残高推移表"),
		new CPrintInfoRec(PRT_ZENNENDOGETSU_TAIHIHYO_A3, "前年同月対比表"),
		new CPrintInfoRec(PRT_SHIKINGURI_JISSEKIHYO_ZENNEN_A3, "資金繰実績表(前年対比)"),
		new CPrintInfoRec(PRT_SHIKINGURI_JISSEKIHYO_SUII_A3, "資金繰実績表(総合推移)"),
		new CPrintInfoRec(PRT_3KI_HIKAKUHYO_A3, "３期比較表"),
		new CPrintInfoRec(PRT_3KI_HIKAKUHYO_A3_PL, "３期Ｐ／Ｌ比較表"),
		new CPrintInfoRec(PRT_3KI_HIKAKUHYO_A3_BS, "３期Ｂ／Ｓ比較表"),
		new CPrintInfoRec(PRT_5KI_HIKAKUHYO, "５期比較表"),
		new CPrintInfoRec(PRT_5KI_HIKAKUHYO_PL, "５期Ｐ／Ｌ比較表"),
		new CPrintInfoRec(PRT_5KI_HIKAKUHYO_BS, "５期Ｂ／Ｓ比較表"),
		new CPrintInfoRec(PRT_HIKAKU_BS, "比較貸借対照表"),
		new CPrintInfoRec(PRT_SHIKINUNYO, "資金運用表"),
		new CPrintInfoRec(PRT_KAMOKUMST_ICHIRANHYO, "科目マスタ一覧表"),
		new CPrintInfoRec(PRT_HOJOKAMOKUMST_ICHIRANHYO, "補助科目マスタ一覧表"),
		new CPrintInfoRec(PRT_SHUKEIKAMOKUMST_ICHIRANHYO, "集計項目マスタ一覧表"),
		new CPrintInfoRec(PRT_TEKIYOMST_ICHIRANHYO, "摘要マスタ一覧表"),
		new CPrintInfoRec(PRT_BUMONMST_ICHIRANHYO, "部門マスタ一覧表"),
		new CPrintInfoRec(PRT_SHIWAKEMST_ICHIRANHYO, "仕訳マスタ一覧表"),
		new CPrintInfoRec(PRT_SHOHIZEIKUBUNMST_ICHIRANHYO, "税区分マスタ一覧表"),
		new CPrintInfoRec(PRT_TORIHIKISAKIMST_ICHIRANHYO, "連携取引先マスタ一覧表"),
		new CPrintInfoRec(PRT_JIMUSHO_CUSTOM, "企業一覧表"),
		new CPrintInfoRec(PRT_JIMUSHO_LOGHISTORY, "接続時間統計表"),
		new CPrintInfoRec(PRT_MST_RIREKI, "マスタ履歴"),
		new CPrintInfoRec(PRT_JIMUSHO_TANTOSHA_ICHIRANHYO, "担当者一覧表"),
		new CPrintInfoRec(PRT_TORIHIKIBUNRUI_ICHIRANHYO, "取引分類マスタ一覧表"),
		new CPrintInfoRec(PRT_TAISHAKU_TAISHOHYO_KANJO, "貸借対照表(勘定式)"),
		new CPrintInfoRec(PRT_KESSAN_KANJO, "その他決算帳票(勘定式)"),
		new CPrintInfoRec(PRT_EASY_KONYU, "購入と支払"),
		new CPrintInfoRec(PRT_EASY_URIAGE, "売上と入金"),
		new CPrintInfoRec(PRT_WWWLOGHISTORY_GOKEITANTO, "接続時間統計表(管理者)"),
		new CPrintInfoRec(PRT_WWWLOGHISTORY_GOKEI, "接続時間統計表(管理者)"),
		new CPrintInfoRec(PRT_WWWLOGHISTORY_MEISAI, "接続時間統計表(管理者)"),
		new CPrintInfoRec(PRT_WWWLOGHISTORY, "接続時間統計表(管理者)"),
		new CPrintInfoRec(PRT_LOGHISTORY_GOKEITANTO, "接続時間統計表"),
		new CPrintInfoRec(PRT_LOGHISTORY_MEISAI, "接続時間統計表"),
		new CPrintInfoRec(PRT_LOGHISTORY, "接続時間統計表"),
		new CPrintInfoRec(PRT_LOGHISTORYBYACOFFICE, "接続時間統計表(事務所)"),
		new CPrintInfoRec(PRT_LOGHISTORYBYACOFFICE_MEISAI, "接続時間統計表(事務所)"),
		new CPrintInfoRec(PRT_LOGHISTORYBYACOFFICE_SHUKEI1, "接続時間統計表(事務所)"),
		new CPrintInfoRec(PRT_LOGHISTORYBYACOFFICE_SHUKEI2, "接続時間統計表(事務所)"),
		new CPrintInfoRec(PRT_ZEIGAKU_SHORUI, "消費税計算書"),
		new CPrintInfoRec(PRT_KANIE_SONEKI, "損益計算書"),
		new CPrintInfoRec(PRT_KANIE_GENYOKIN_SUITOCHO, "現預金出納帳"),
		new CPrintInfoRec(PRT_KANIE_SHIKINGURIHYO, "資金繰予定表"),
		new CPrintInfoRec(PRT_RENKEIMST_ICHIRANHYO_A, "販売管理連携マスタ表"),
		new CPrintInfoRec(PRT_WWWCUSTOM, "企業/会計事務所一覧表"),
		new CPrintInfoRec(PRT_WWWCUSTOMUSER, "担当者マスタ一覧表"),
		new CPrintInfoRec(PRT_ZEIGAKU_SHUKEIHYO_ZEIKAMOKUBETU, "税区分別科目別消費税集計表"),
		new CPrintInfoRec(PRT_ZEIGAKU_SHUKEIHYO_ZEIKBNBETU, "税区分別消費税集計表"),
		new CPrintInfoRec(PRT_ZEIGAKU_SHUKEIHYO_KAMOKUBETU, "科目別消費税集計表"),
		new CPrintInfoRec(PRT_KANNI_SOKANJO_MOTOCHO, "簡易総勘定元帳"),
		new CPrintInfoRec(PRT_KANNI_SHIWAKE_NIKKICHO, "簡易仕訳日記帳"),
		new CPrintInfoRec(PRT_KANNI_HOJO_MOTOCHO, "簡易補助元帳"),
		new CPrintInfoRec(PRT_JIMUSHO_KOMONKANRI, "顧問先管理表(全企業)"),
		new CPrintInfoRec(PRT_JIMUSHO_KOMONKANRI_TANTO, "顧問先管理表(担当分)"),
		new CPrintInfoRec(PRT_MANAGEMENTLETTER, "Management Letter"),
		new CPrintInfoRec(PRT_ML_KEIEIJISSEKISUCHI, "経営実績数値"),
		new CPrintInfoRec(PRT_ML_KEIEIBUNSEKIDATA, "経営分析データ"),
		new CPrintInfoRec(PRT_KEIEIBUNSEKIHYO, "経営指標分析表"),
		new CPrintInfoRec(PRT_HIKAKUHENDOSONEKI, "比較変動損益計算書"),
		new CPrintInfoRec(PRT_YOSANJISSEKITAIHI, "予算実績対比表"),
		new CPrintInfoRec(PRT_YOSANSHO, "月次予算書"),
		new CPrintInfoRec(PRT_HOSEIYOSANJISSEKITAIHI, "予算実績対比表"),
		new CPrintInfoRec(PRT_HOSEIYOSANSHO, "補正予算書"),
		new CPrintInfoRec(PRT_HOSEIYOSANSHOSHUSHI, "補正予算書(収支)"),
		new CPrintInfoRec(PRT_CASHFLOWYOSANSHO, "ｷｬｯｼｭﾌﾛｰ予算書"),
		new CPrintInfoRec(PRT_CASHFLOWYOSANJISSEKI, "ｷｬｯｼｭﾌﾛｰ予算実績対比表"),
		new CPrintInfoRec(PRT_TOSHOYOSANSHOSHUSHI, "当初予算書"),
		new CPrintInfoRec(PRT_PJYOSANJISSEKITAIHI, "プロジェクト予算実績対比表"),
		new CPrintInfoRec(PRT_BZTORIHIKISAKIMST_ICHIRANHYO, "取引先マスタ一覧表"),
		new CPrintInfoRec(PRT_BZTORIBETUKAMOKUZAN_ICHIRANHYO, "取引先別科目残高一覧表"),
		new CPrintInfoRec(PRT_KAMOKUBETUBZTORIZAN_ICHIRANHYO, "科目別取引先残高一覧表"),
		new CPrintInfoRec(PRT_BLUESHINKOKUSHO, "青色申告決算書印刷"),
		new CPrintInfoRec(PRT_YOYAKUHENDOSONEKI, "要約変動損益計算書"),
		new CPrintInfoRec(PRT_URIAGEDAKASUIIHYO, "売上高推移表"),
		new CPrintInfoRec(PRT_KABUNUSHISHIHON_HENDOKEISANSHO, "株主資本等変動計算書"),
		new CPrintInfoRec(PRT_KABUNUSHISHIHON_HENDOKEISANSHO_H, "株主資本等変動計算書"),

		new CPrintInfoRec(PRT_KOBETSU_CHUKI, "個別注記"),
		new CPrintInfoRec(PRT_3KIKEIEIJISSEKI, "３期比較経営実績"),
		new CPrintInfoRec(PRT_3KIKEIEIYOSAN, "３期比較経営予算"),

		new CPrintInfoRec(PRT_CASHFLOWDATA, "キャッシュフローデータ"),

		new CPrintInfoRec(PRT_KEIEIREPORT, "月次会計レポート"),
		new CPrintInfoRec(PRT_RIEKIKEIKAKU, "利益計画"),
		new CPrintInfoRec(PRT_CHUKIKEIEIKEIKAKU, "中期経営計画"),
		new CPrintInfoRec(PRT_TOUKIGYOSEKIREPORT, "当期業績レポート"),
		new CPrintInfoRec(PRT_YOSANTASSEIDOBUNSEKIREPORT, "予算達成度分析レポート"),
		new CPrintInfoRec(PRT_NALCKESSANSHO, "拠点決算書印刷"),
		new CPrintInfoRec(PRT_HOUJINGAIKYO, "法人事業概況説明書印刷"),

		new CPrintInfoRec(PRT_HOJOZANDAKA_SUIIHYO, "補助残高推移表"),
		new CPrintInfoRec(PRT_ZEIYOSOKU_IPPAN, "納税予測報告書印刷(一般)"),
		new CPrintInfoRec(PRT_ZEIYOSOKU_KOEI, "予定財務報告書"),
		new CPrintInfoRec(PRT_ZEIYOSOKU_KOJIN, "納税予測報告書印刷(個人)"),
		new CPrintInfoRec(PRT_ETAX, "e-Tax添付XBRL出力"),
		new CPrintInfoRec(PRT_ETAX_TATUJIN_HOJINZEI, "法人税の達人データ出力"),
		new CPrintInfoRec(PRT_BLUE_TATUJIN, "所得税の達人データ出力"),
		new CPrintInfoRec(PRT_SHOHIZEI_TATUJIN, "消費税の達人データ出力"),
		new CPrintInfoRec(PRT_SOGO_SUIIHYO_A3, "総合推移表"),
		new CPrintInfoRec(PRT_3KI_HIKAKUHYO_HATTEN, "決算診断(一般)"),
		new CPrintInfoRec(PRT_3KI_HIKAKUHYO_HATTEN_IRYOU, "決算診断(医療)"),
		new CPrintInfoRec(PRT_TORIHIKISAKIZANDAKA, "取引先別残高出力"),
		new CPrintInfoRec(PRT_JIMUSHO_GYOSHUBETU_KEIEISHIHYOAVERAGE, "業種別経営指標平均"),
		new CPrintInfoRec(PRT_JIMUSHO_KIGYOBETU_KEIEISHIHYO, "企業別経営指標"),
		new CPrintInfoRec(2310, "収支計算書"),
		new CPrintInfoRec(PRT_KOEKI_SHUSHIKEISANSHO_ZENNENHI, "前年比収支計算書"),
		new CPrintInfoRec(PRT_KOEKI_SHUSHIKEISANSHO_YOSANHI, "予算比収支計算書"),
		new CPrintInfoRec(PRT_KOEKI_SHUSHIKEISANSHO_SHIKIN, "資金収支計算書"),
		new CPrintInfoRec(PRT_KOEKI_SHUSHIUCHIWAKEHYO_SHIKIN, "資金収支内訳表"),
		new CPrintInfoRec(PRT_SHUSHIKEISANSHO_KOEKIHOUJIN, "収支計算書"),
		new CPrintInfoRec(PRT_SHUSHIUCHIWAKEHYO_KOEKIHOUJIN, "収支内訳表"),
		new CPrintInfoRec(PRT_TORIHIKISAKI_MOTOCHO, "取引先別元帳"),
		new CPrintInfoRec(PRT_UCHIWAKEGAIKYOSHO_TATUJIN_HOJINGAIKYOSHO, "内訳概況書の達人出力"),
		new CPrintInfoRec(PRT_UCHIWAKEGAIKYOSHO_TATUJIN_KAMOKUMEISAI, "内訳概況書の達人出力"),
		new CPrintInfoRec(PRT_TORIHIKIHANYOCHOHYO, "取引先別科目集計帳票"),
		new CPrintInfoRec(PRT_SHOHIZEISHUKEIHYO, "消費税集計表"),
		new CPrintInfoRec(PRT_SHOHIZEI_SIMULATION, "消費税ケーススタディ"),
		new CPrintInfoRec(PRT_KEIHI_SUIIHYO, "経費推移表"),
		new CPrintInfoRec(PRT_SHUUSHI_MOTOCHO, "収支元帳"),
		new CPrintInfoRec(PRT_YOSANSHUSHI_MOTOCHO, "予算収支元帳"),
		new CPrintInfoRec(PRT_KOTEISHISAN_MEISAISHO, "固定資産明細書"),
		new CPrintInfoRec(PRT_KOTEISHISAN_ICHIRANHYO, "固定資産一覧表"),
		new CPrintInfoRec(PRT_KOTEISHISAN_ICHIRANHYO_KAMOKU, "固定資産一覧表"),
		new CPrintInfoRec(PRT_KAMOKUBETUBZTORIZAN_SUIIHYO, "科目別取引先残高推移表"),
		new CPrintInfoRec(PRT_GOKEI_SHISANHYOWIDE, "合計残高試算表"),
		new CPrintInfoRec(PRT_MANAGEMENT_REPORT, "Management Report"),
		new CPrintInfoRec(PRT_GENKASHOKYAKU_TATUJIN, "減価償却の達人データ出力"),
		new CPrintInfoRec(PRT_FUZOKUMEISAISHO, "附属明細書出力"),
		new CPrintInfoRec(PRT_FUZOKUMEISAISHO_BYOIN, "附属明細書出力(病院)"),
		new CPrintInfoRec(PRT_TORIHIKISAKISHIHARAIMST_ICHIRANHYO, "取引先別支払マスタ一覧表"),
		new CPrintInfoRec(PRT_FIRMBANK_OUT, "FB出力"),
		new CPrintInfoRec(PRT_SHIHARAI_ICHIRANHYO, "支払一覧表"),
		new CPrintInfoRec(PRT_ZEIYOSOKU_REPORT, "納税予測報告書データ出力"),
		new CPrintInfoRec(PRT_MLHENKAN_ICHIRANHYO, "BANK明細変換マスタ一覧表"),
		new CPrintInfoRec(PRT_BANK_EXPORT, "仕訳エクスポート"),
		new CPrintInfoRec(PRT_OCRHENKAN_ICHIRANHYO, "ＯＣＲ明細変換マスタ一覧表"),
		new CPrintInfoRec(PRT_KESSANSHO_EXCEL, "決算書EXCEL出力"),
		new CPrintInfoRec(PRT_GRAPH_KEIEIJISSEKI, "グラフ出力"),
		new CPrintInfoRec(PRT_KOTEISHISAN_KANRI_DAICHO, "固定資産管理台帳"),
		new CPrintInfoRec(PRT_KOTEISHISAN_KANRI_DAICHO_SHAFUKU, "固定資産管理台帳"),
		new CPrintInfoRec(PRT_GRAPH_GETSUJIKAIKEIREPORT, "月次会計レポート"),
		new CPrintInfoRec(PRT_GRAPH_GETSUJIKAIKEIREPORT_KOEI, "経営診断レポート"),
		new CPrintInfoRec(PRT_GRAPH_KESSANSHINDANREPORT, "決算診断(一般)"),
		new CPrintInfoRec(PRT_GRAPH_KESSANSHINDANREPORT_IGYO, "決算診断(医療)"),
		new CPrintInfoRec(PRT_PROJECT_SHISANHYO, "プロジェクト別試算表"),
		new CPrintInfoRec(PRT_HOUJIN_BASE_CHUKI, "財務諸表に対する注記"),
		new CPrintInfoRec(PRT_GRAPH_SHIHARAITSUCHISHO, "支払通知書"),
		new CPrintInfoRec(PRT_KOEI_KESSANHOKOKU, "決算報告書類"),
		new CPrintInfoRec(PRT_GRAPH_KOUJIDAICHO, "工事台帳"),
		new CPrintInfoRec(PRT_SHAFUKU_WAMNET, "財務諸表等入力データ出力"),
		new CPrintInfoRec(PRT_SHIKIN_SHUSHI_SHISANHYO, "資金収支試算表"),
		new CPrintInfoRec(PRT_KOJIMST_ICHIRANHYO, "工事マスタ一覧表"),
};

	/**
	 * Tests bit 16 with a bitwise AND. The other bits do not affect the result, so isCSV(65806)
	 * and isCSV(0x10000) are true and isCSV(270) is false. Any int with that bit set, including
	 * -1, also returns true.
	 */
	public static boolean isCSV(int printType)
	{
		// Starts at false, so a value without the bit falls through unchanged.
		boolean ret = false;
		if( (printType & PRT_CSV)!=0 ) ret = true;
		return ret;
	}

	/**
	 * Same AND test as isCSV, but on bit 17. The flags are independent: 131072 + 65536 + 130 =
	 * 196738 makes both isLocalPrint and isCSV true, and getDataType returns 130.
	 */
	public static boolean isLocalPrint(int _printType)
	{
		boolean ret = false;
		if( (_printType & PRT_LOCALPRINT)!=0 ) ret = true;
		return ret;
	}



	/**
	 * Same AND test, on bit 18.
	 */
	public static boolean isFixedLength(int _printType)
	{
		boolean ret = false;
		if( (_printType & PRT_FIXEDLENGTH)!=0 ) ret = true;
		return ret;
	}



	/**
	 * Keeps the low 16 bits, which removes all three flags. For example, 262144 + 1870 = 264014
	 * gives back 1870. Any bits above 18 are dropped too, and a number of 65536 or more would be
	 * cut: 65541 gives 5.
	 */
	public static int getDataType(int type)
	{
		return type & DATATYPE_MSK;
	}

	/**
	 * Linear scan of the title table for an exact number match, returning the first match. Flag
	 * bits are not stripped, so callers must pass getDataType(x) first: getPrintName(270) finds a
	 * title, but getPrintName(65806) returns an empty string.
	 */
	public static String getPrintName(int r_type)
	{
		int i;
		int type=r_type;
		// Because the scan stops at the first match, a number repeated in the table would only
		// ever yield its first title. The cost grows with the table length on every call.
		for( i=0 ; i<titleArray.length ; i++ )
		{
			if( titleArray[i].typeNo==type ) return titleArray[i].title;
		}
		// Returns an empty string, not null, when nothing matches. setType, by contrast, leaves
		// Title null in that case.
		return "";
	}

	/**
	 * Stores the type as given, including any flag bits, then sets Title from the first table row
	 * with the same number. A type with flags set, or one missing from the table, ends with Title
	 * null.
	 */
	public void setType(int type)
	{
		PrintType = type;
		// Cleared before the search so that a title from an earlier type does not survive a call
		// whose type has no table row.
		Title = null;
		boolean f = true;
		// The flag f ends the loop at the first match, giving the same first-wins rule as
		// getPrintName.
		for( int i=0 ; i<titleArray.length && f ; i++ )
		{
			if( titleArray[i].typeNo==type )
			{
				Title = titleArray[i].title;
				f = false;
			}
		}
	}

	/**
	 * Leaves PrintType at 0 and Title at null until setType or the XML reader fills them in.
	 */
	public CPrintInfo()
	{
	}

	/**
	 * Delegates to setType, so Title is filled from the table when the number has a row.
	 */
	public CPrintInfo(int type)
	{
		setType(type);
	}

	/**
	 * Writes the two elements in a fixed order, PrintType and then Title. PrintType is written as
	 * the full int, flags included. The method always returns true; any failure inside writeXml
	 * surfaces as the declared CAcException instead.
	 */
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		writeXml(writer,"PrintType",PrintType);
		writeXml(writer,"Title",Title);
		return true;
	}

	/**
	 * Called once per element read, and dispatches on its name, so the two elements may arrive in
	 * either order. PrintType expects an Integer object: a different type throws
	 * ClassCastException, and null fails on unboxing. Title is taken as read rather than through
	 * setType, so after loading it need not match the table title for PrintType.
	 */
	@Override
	public boolean onReadXmlContents(CXmlHolder holder)
	{
		if( holder.name.equals("PrintType") ) {
			PrintType = (Integer)holder.obj;
			return true;
		}
		else if( holder.name.equals("Title") ) {
			// Assigned directly. A null or different title from the XML replaces the table lookup
			// without any check.
			Title = (String)holder.obj;
			return true;
		}
		// Any other element name is reported as not handled by returning false. Neither field
		// changes in that case.
		return false;
	}
}
