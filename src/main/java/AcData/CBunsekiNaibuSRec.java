/*
 * Describes one row of the analysis setup and holds the built-in table of standard rows. Each row
 * says how its amount is computed. ST_KAMOKU rows carry one of the B_ ids as BunsekiId and no
 * group codes. ST_SUMGRP rows carry a six-digit id plus the summary-group codes from
 * CAcDataVersionInfo whose totals make up the row. RtType marks whether the row takes no rate, the
 * variable part or the fixed part, and IsKarikata gives its debit side.
 */
package AcData;

public class CBunsekiNaibuSRec {
    public byte    SanshikiType; // 計算類型（1kamoku,2sumGrp,3shiki,10その他人員）
    /**
     * For ST_KAMOKU rows this is one of the B_ constants below; for ST_SUMGRP rows it is a
     * six-digit code such as 110000. Ids repeat in the standard table (512200 appears three times,
     * told apart only by RtType and Name), so an id alone does not pick out one row.
     */
    public int     BunsekiId;
    public String  Name;
    /**
     * Null for every ST_KAMOKU row in the standard table. For ST_SUMGRP rows it lists one or more
     * group codes whose amounts are combined; the total-assets row 100000, for example, names
     * four.
     */
    public String[] SumCDs; // グループコード
    /**
     * Stays null in every row of the standard table.
     */
    public String  Shikis;

    public byte    RtType; // 率計算タイプ（0なし、1変動、2固定）
    /**
     * True when the row sits on the debit side. In the standard table, asset and cost rows are
     * true, while liability, borrowing, revenue, profit and numbered free-item rows are false.
     */
    public boolean IsKarikata;
    /**
     * Explanatory text shown for the row; empty in most standard rows.
     */
    public String  Memo;

    /**
     * Only ST_KAMOKU and ST_SUMGRP occur in the standard table below.
     */
    public final static byte ST_KAMOKU        = 1;
    public final static byte ST_SUMGRP        = 2;
    public final static byte ST_SHIKI         = 3;
    public final static byte ST_OTHER_JININ   = 10;

    /**
     * Ids for ST_KAMOKU rows, running from 1 to 26; declared short but widened to int when passed
     * to the constructor.
     */
    public final static short B_UKETORIKANJO       = 1;
    public final static short B_SHIHARAIKANJO      = 2;
    public final static short B_KARIIRE            = 3;

    public final static short B_RYUDOSEIGENYOKIN   = 4;
    public final static short B_KINYUHIYO          = 5;

    public final static short B_JINKENHI           = 6;

    public final static short B_TANKI_KARIIRE      = 7;
    public final static short B_CHOKI_KARIIRE      = 8;
    public final static short B_FUKAKACHI_NOTCONTAIN = 9;

    public final static short B_RYUDOSHISAN        =10;

    public final static short B_TOUZASHISAN        =11;
    public final static short B_KOTEISHISAN        =12;
    public final static short B_RYUDOFUSAI         =13;
    public final static short B_KOTEIFUSAI         =14;
    public final static short B_SHISANNOGOUKEI     =15;

    /**
     * Ten numbered free items with ids 16 to 25, all with IsKarikata false in the standard table.
     */
    public final static short B_KOUMOKU1           =16;
    public final static short B_KOUMOKU2           =17;
    public final static short B_KOUMOKU3           =18;
    public final static short B_KOUMOKU4           =19;
    public final static short B_KOUMOKU5           =20;
    public final static short B_KOUMOKU6           =21;
    public final static short B_KOUMOKU7           =22;
    public final static short B_KOUMOKU8           =23;
    public final static short B_KOUMOKU9           =24;
    public final static short B_KOUMOKU10          =25;

    public final static short B_ZAIKO              =26;

    /**
     * In the standard table RT_KOTEI is used by the personnel-cost row and by the fixed SG&A row,
     * and RT_HENDO only by the variable SG&A row; every other row is RT_NO.
     */
    public final static byte RT_NO = 0;
    public final static byte RT_HENDO = 1;
    public final static byte RT_KOTEI = 2;

    /**
     * Standard rows in display order. The SG&A group 512200 appears once as a plain total and
     * again as an RT_HENDO row and an RT_KOTEI row with the same six group codes, so the whole
     * amount and, through RtType, its variable and fixed parts come from one set of groups.
     */
    public final static CBunsekiNaibuSRec[] BunsekiSanshikiRecsHyojun = {
        new CBunsekiNaibuSRec(ST_KAMOKU, B_UKETORIKANJO  , "受取勘定"  , null, null, RT_NO   ,true , ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_SHIHARAIKANJO , "支払勘定"  , null, null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KARIIRE       , "短長借入金"  , null, null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_TANKI_KARIIRE , "短借入金"  , null, null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_CHOKI_KARIIRE , "長借入金"  , null, null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_RYUDOSEIGENYOKIN   , "流動性現預金"  , null, null, RT_NO   ,true, ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KINYUHIYO     , "金融費用"  , null, null, RT_NO   ,true, ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_JINKENHI      , "人件費"    , null, null, RT_KOTEI,true, 
         "販売管理費の人件費です。総製造費用の人件費は含めないで下さい。"),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_FUKAKACHI_NOTCONTAIN, "前給付原価", null, null, RT_NO   ,true, 
            "経営指標分析表の粗付加価値を算出する際に使用します【控除法】"),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_ZAIKO  , "在庫", null, null, RT_NO   ,true, 
            "棚卸資産。月次会計レポートの「利益の行方 総括」で使用されます。"),

        new CBunsekiNaibuSRec(ST_SUMGRP, 110000 , "流動資産A", new String[]{CAcDataVersionInfo.SC_RYUDOSHISAN},  null, RT_NO   ,true, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 111100 , "現金預金", new String[]{CAcDataVersionInfo.SC_GENKINYOKIN}, null, RT_NO   ,true, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 111000 , "当座資産A", new String[]{CAcDataVersionInfo.SC_GENKINYOKIN, CAcDataVersionInfo.SC_URIAGESAIKEN, CAcDataVersionInfo.SC_YUKASHOKEN, CAcDataVersionInfo.SC_HOKARYUDOSHISAN}, null, RT_NO   ,true, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 112000 , "棚卸資産", new String[]{CAcDataVersionInfo.SC_TANAOROSHISHISAN}, null, RT_NO   ,true, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 120000 , "固定資産A", new String[]{CAcDataVersionInfo.SC_KOTEISHISAN}, null, RT_NO   ,true, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 100000 , "資産の部" , new String[]{CAcDataVersionInfo.SC_RYUDOSHISAN, CAcDataVersionInfo.SC_KOTEISHISAN, CAcDataVersionInfo.SC_KURINOBESHISAN, CAcDataVersionInfo.SC_JIGYONUSHIKASHI}, null, RT_NO   ,true, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 210000 , "流動負債A" , new String[]{CAcDataVersionInfo.SC_RYUDOFUSAI}  , null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 220000 , "固定負債"  , new String[]{CAcDataVersionInfo.SC_KOTEIFUSAI}  , null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 200000 , "負債の部"  , new String[]{CAcDataVersionInfo.SC_RYUDOFUSAI, CAcDataVersionInfo.SC_KOTEIFUSAI, CAcDataVersionInfo.SC_JIGYONUSHIKARI}  , null, RT_NO   ,false, ""),


        new CBunsekiNaibuSRec(ST_SUMGRP, 500000 , "経常利益" , new String[]{CAcDataVersionInfo.SC_KEIJOSONEKI,CAcDataVersionInfo.SC_SOSEIZOHIYO}  , null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 511000 , "営業収益"  , new String[]{CAcDataVersionInfo.SC_EIGYOSHUEKI}  , null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 511100 , "純売上高"  , new String[]{CAcDataVersionInfo.SC_URIAGE}  , null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 521000 , "営業外収益"  , new String[]{CAcDataVersionInfo.SC_EIGYOGAISHUEKI}  , null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 610000 , "特別利益"  , new String[]{CAcDataVersionInfo.SC_TOKUBETURIEKI}  , null, RT_NO   ,false, ""),


        new CBunsekiNaibuSRec(ST_SUMGRP, 512100 , "売上原価"   , new String[]{CAcDataVersionInfo.SC_URIAGEGENKA,CAcDataVersionInfo.SC_SOSEIZOHIYO}  , null, RT_NO   ,true,  ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 512200 , "販売一般管理費"  , new String[]{CAcDataVersionInfo.SC_HANKANHI1,CAcDataVersionInfo.SC_HANKANHI2,CAcDataVersionInfo.SC_HANKANHI3,CAcDataVersionInfo.SC_HANKANHI4,CAcDataVersionInfo.SC_HANKANHI5,CAcDataVersionInfo.SC_HANKANHI6}  , null, RT_NO   ,true,  ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 512000 , "総費用"     , new String[]{CAcDataVersionInfo.SC_URIAGEGENKA,CAcDataVersionInfo.SC_HANKANHI1,CAcDataVersionInfo.SC_HANKANHI2,CAcDataVersionInfo.SC_HANKANHI3,CAcDataVersionInfo.SC_HANKANHI4,CAcDataVersionInfo.SC_HANKANHI5,CAcDataVersionInfo.SC_HANKANHI6,CAcDataVersionInfo.SC_SOSEIZOHIYO}  , null, RT_NO   ,true,  ""),

        new CBunsekiNaibuSRec(ST_SUMGRP, 512100 , "変動費原価"   , new String[]{CAcDataVersionInfo.SC_URIAGEGENKA,CAcDataVersionInfo.SC_SOSEIZOHIYO}  , null, RT_NO   ,true,  ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 512200 , "販売一般管理費変動費"  , new String[]{CAcDataVersionInfo.SC_HANKANHI1,CAcDataVersionInfo.SC_HANKANHI2,CAcDataVersionInfo.SC_HANKANHI3,CAcDataVersionInfo.SC_HANKANHI4,CAcDataVersionInfo.SC_HANKANHI5,CAcDataVersionInfo.SC_HANKANHI6}  , null, RT_HENDO,true,  ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 512200 , "販売一般管理費固定費"  , new String[]{CAcDataVersionInfo.SC_HANKANHI1,CAcDataVersionInfo.SC_HANKANHI2,CAcDataVersionInfo.SC_HANKANHI3,CAcDataVersionInfo.SC_HANKANHI4,CAcDataVersionInfo.SC_HANKANHI5,CAcDataVersionInfo.SC_HANKANHI6}  , null, RT_KOTEI,true,  ""),

        new CBunsekiNaibuSRec(ST_SUMGRP, 522000 , "営業外費用"  , new String[]{CAcDataVersionInfo.SC_EIGYOGAIHIYO}  , null, RT_NO   ,true,  ""),
        new CBunsekiNaibuSRec(ST_SUMGRP, 620000 , "特別損失"  , new String[]{CAcDataVersionInfo.SC_TOKUBETUSONSHITU}  , null, RT_NO   ,true,  ""),

        new CBunsekiNaibuSRec(ST_KAMOKU, B_RYUDOSHISAN   , "流動資産"    , null, null, RT_NO   ,true,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_TOUZASHISAN   , "当座資産"    , null, null, RT_NO   ,true,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOTEISHISAN   , "固定資産"    , null, null, RT_NO   ,true,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_RYUDOFUSAI    , "流動負債"    , null, null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOTEIFUSAI    , "固定負債"    , null, null, RT_NO   ,false, ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_SHISANNOGOUKEI, "資産の合計"  , null, null, RT_NO   ,true,  ""),

        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU1      , "項目1"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU2      , "項目2"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU3      , "項目3"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU4      , "項目4"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU5      , "項目5"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU6      , "項目6"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU7      , "項目7"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU8      , "項目8"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU9      , "項目9"     , null, null, RT_NO   ,false,  ""),
        new CBunsekiNaibuSRec(ST_KAMOKU, B_KOUMOKU10     , "項目10"    , null, null, RT_NO   ,false,  "")
    };

    /**
     * Parameters are ints so that byte, short and int constants can be passed without casts.
     * _SanshikiType and rtType are then narrowed to byte, so values above 127 would wrap.
     */
    public CBunsekiNaibuSRec
        (
         int _SanshikiType,
         int _BunsekiId,
         String _Name,
         String[] _SumCDs,
         String shiki,
         int rtType,
         boolean isKarikata,
         String memo
         )
    {
        SanshikiType    = (byte)_SanshikiType;
        Name            = _Name;
        SumCDs          = _SumCDs;
        Shikis          = shiki;
        BunsekiId       = _BunsekiId;
        RtType          = (byte)rtType;
        IsKarikata      = isKarikata;
        Memo            = memo;
    }

    /**
     * Returns the display name, so a row shows as its Name wherever it is turned into text.
     */
    @Override
    public String toString(){
        return Name;
    }

}
