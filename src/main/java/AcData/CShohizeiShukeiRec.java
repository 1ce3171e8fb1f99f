/*
 * Holds one row of a consumption-tax tally: the account, tax-category and rate keys for a group of
 * entries, plus the pre-tax and tax totals summed for it. The predicates only read stored codes.
 * InoutKbn is compared against CZeiKbnRec's inclusive, exclusive and separate-lump constants,
 * YunyuKbn against the literal import codes listed on its field, and ZeiType against the ZEITYPE
 * constants, which split sales codes (10–34) from purchase codes (50–75).
 */
package AcData;

import java.io.Serializable;

/**
 *
 * 消費税集計結果
 *
 */
public class CShohizeiShukeiRec implements Serializable
{
    private static final long serialVersionUID = 1L;

    // 税区分
    public static final int ZEITYPE_URI                               = 10; //売上
    public static final int ZEITYPE_URI_HENKAN                        = 11; //売上返還等
    public static final int ZEITYPE_URI_KSDAORE                       = 12; //貸倒れ
    public static final int ZEITYPE_URI_KAISHU                        = 13; //貸倒回収
    public static final int ZEITYPE_URI_EXPORT_MENZEI                 = 20; //輸出免税
    public static final int ZEITYPE_URI_TOKUTEISHUNYU                 = 25; //特定収入（みなし課税）
    public static final int ZEITYPE_URI_HIKAZEI                       = 14; //非課税売上
    public static final int ZEITYPE_URI_YUKA_JYOTO                    = 34; //有価証券譲渡
    /**
     * Purchase codes use the tens digit for the category (50 taxable, 60 common, 70 non-taxable)
     * and the units digit for the variant, so 52, 62 and 72 are the inventory rows tested below.
     */
    public static final int ZEITYPE_SHI_KAZEI                         = 50; //課税仕入   
    public static final int ZEITYPE_SHI_KYOTSU                        = 60; //共通仕入
    public static final int ZEITYPE_SHI_HIKAZEI                       = 70; //非課税売上
    public static final int ZEITYPE_SHI_KAZEI_HENKAN                  = 51; //課税仕入返還等
    public static final int ZEITYPE_SHI_KYOTSU_HENKAN                 = 61; //共通仕入返還等
    public static final int ZEITYPE_SHI_HIKAZEI_HENKAN                = 71; //非課税売上返還等
    public static final int ZEITYPE_SHI_KAZEI_KAMOTSU                 = 52; //課税仕入棚卸高
    public static final int ZEITYPE_SHI_KYOTSU_KAMOTSU                = 62; //共通仕入棚卸高
    public static final int ZEITYPE_SHI_HIKAZEI_KAMOTSU               = 72; //非課税売上棚卸高
    public static final int ZEITYPE_SHI_KAZEI_TOKUTEI                 = 53; //課税仕入特定棚卸高
    public static final int ZEITYPE_SHI_KYOTSU_TOKUTEI                = 63; //共通仕入特定棚卸高
    public static final int ZEITYPE_SHI_HIKAZEI_TOKUTEI               = 73; //非課税売上特定棚卸高
    public static final int ZEITYPE_SHI_KAZEI_TOKUTEI_HENKAN          = 55; //課税仕入特定棚卸高返還等
    public static final int ZEITYPE_SHI_KYOTSU_TOKUTEI_HENKAN         = 65; //共通仕入特定棚卸高返還等
    public static final int ZEITYPE_SHI_HIKAZEI_TOKUTEI_HENKAN        = 75; //非課税特定棚卸高返還等

    public String KamokuID;             // 科目ID
    public int    Hyojijun;             // 表示順
    public int    Taishaku;             // 貸借区分
    public String ZeiKbnID;             // 税区分ID
    public int    Z_Hyojijun;           // 表示順(税区分表示順)  
    public int    ZeiType;              // 集計用　消費税のタイプ
    public char   JigyoKbn;             // 事業区分
    public double Zeiritsu;             // 税率
    public int    InoutKbn;             // 内外区分 0:内税 1:外税 2:別記一括                          
    public int    YunyuKbn;             // 輸入取引区分   0:該当しない 1:非課税仕入又は課税仕入れ 5:保税地域分(本体のみ) 6:保税地域分(ｶﾝﾏ＋地方) 7:ｶﾝﾏ＋地方のみ(保税無し)                      

    /**
     * Transient, so it is not serialized and is null after the record is deserialized until it is
     * set again.
     */
    public transient CZeiTypeRec ZeiTypeRec;   // 集計に使用する税区分のレコード
    
    // 集計値
    public long SumZeinuki;             // 税抜 集計値
    public long SumZeigaku;             // 税額 集計値

    // 内税
    public boolean isUchizei()
    {
        return InoutKbn == CZeiKbnRec.UCHIZEI;          
    }  
    // 外税
    public boolean isSotozei() 
    {
        return InoutKbn == CZeiKbnRec.SOTOZEI;
    }
    // 別記一括
    public boolean isBekki() 
    {
        return InoutKbn == CZeiKbnRec.BEKKI;
    }
    // 輸入取引か？
    public boolean isYunyu()
    {
        // Counts as an import only when the import code is 1, 5, 6 or 7 and the record is also of
        // the separate-lump kind. Code 0, or an inclusive or exclusive record, returns false.
        return ((YunyuKbn == 1) ||
                (YunyuKbn == 5) ||
                (YunyuKbn == 6) ||
                (YunyuKbn == 7))
                                  && InoutKbn == CZeiKbnRec.BEKKI;
    }
    // 事業区分
    public int getJigyoKbn()
    {
        // 'C' maps to 0. Any other character becomes its offset from '0', so '3' gives 3, while an
        // unset char '\0' gives -48.
        if( JigyoKbn == 'C'){ return 0;} 
        return  (JigyoKbn - '0');
    }
    
    // 課税仕入
    public boolean isYunyuKazei()
    {
        // These three tests read ZeiType, not YunyuKbn, and each matches only one of the inventory
        // codes 52, 62 or 72.
        return (ZeiType == ZEITYPE_SHI_KAZEI_KAMOTSU);                  
    }
      
    // 共通仕入
    public boolean isYunyuKyotsu()
    {
        return (ZeiType == ZEITYPE_SHI_KYOTSU_KAMOTSU);
    }
    
    // 非課税仕入
    public boolean isYunyuHikazei()
    {
        return (ZeiType == ZEITYPE_SHI_HIKAZEI_KAMOTSU);                                    
    }
    
    // 本体のみか？
    public boolean isYunyuHontai()
    {
        // The next three tests pick out import codes 5, 6 and 7, but unlike isYunyu they do not
        // check InoutKbn.
        return YunyuKbn == 5;                         
    }
    
    // 国税か？
    public boolean isYunyuKokuzei()
    {
        return YunyuKbn == 6;
        
    }
    
    // 地方税のみか？
    public boolean isYunyuChihozei()
    { 
        return YunyuKbn == 7;

    }
    

}
