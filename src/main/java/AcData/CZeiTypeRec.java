/*
 * Holds one consumption-tax type from the table that CZeiKbnRefKanri.getZeiTypeArray builds. The
 * constructor turns its character and 0/1 codes into int and boolean fields, and the query methods
 * classify the type from those fields and from its number.
 */
package AcData;

import CmData.CRefRec;

public class CZeiTypeRec extends CRefRec
{
    private static final long serialVersionUID = 1L;

    public int ZeiType; //税区分種類
    public int TaishakuKbn; //0 借方 1 貸方
    public int UriShireKbn; //0 売上等 1 仕入等
    public boolean JigyoKbnAri; //事業区分あり
    public boolean ZeiritsuAri; //消費税率あり

    //----------------------------------------
    // コンストラクタ
    //----------------------------------------
    public CZeiTypeRec(int zeitype, char taishakukbn, char urishirekbn, int jigyokbn, int zeiritsuari, String hyojimeisho, String seishikimeisho)
    {
        //[税区分種類]
        this.ZeiType = zeitype;
        // ID and NumberKey both become the type number as a string, which is how CZeiKbnRefKanri
        // finds a record by type. In the mappings below, only '借' gives debit 0 and only '売' gives
        // sales 0; any other character counts as credit or purchase, and only an exact 1 sets
        // either flag.
        this.ID = this.NumberKey = String.valueOf(zeitype);

        //[貸借区分]
        this.TaishakuKbn = ('借' == taishakukbn) ? 0 : 1;

        //[売上、仕入区分]
        this.UriShireKbn = ('売' == urishirekbn) ? 0 : 1;

        //[事業区分有無]
        this.JigyoKbnAri = (1 == jigyokbn) ? true : false;

        //[税率有無]
        this.ZeiritsuAri = (1 == zeiritsuari) ? true : false;

        //[表示名称、正式名称]
        this.HyojiMeisho = hyojimeisho;
        this.SeishikiMeisho = seishikimeisho;
    }

    //----------------------------------------
    // 売上等か。
    //----------------------------------------
    public boolean isUriageNado()
    {
        // True only when the constructor received '売'.
        return (0 == UriShireKbn) ? true : false;
    }

    //----------------------------------------
    // 仕入等か。
    //----------------------------------------
    public boolean isShiireNado()
    {
        //----------------------------------------
        // 特定課税仕入系は除く。
        //----------------------------------------
        if (this.isTokutei()) {
            // Types 53, 55, 63, 65, 73 and 75 are purchase-side but return false here. For these
            // six types, isUriageNado and isShiireNado are both false.
            return false;
        } else {
            return (1 == UriShireKbn) ? true : false;
        }
    }

    //----------------------------------------
    // 特定課税仕入系か。
    //----------------------------------------
    public boolean isTokutei()
    {
        //53, 63, 73, 55, 65, 75
        if ((53 == ZeiType) || (55 == ZeiType)
         || (63 == ZeiType) || (65 == ZeiType)
         || (73 == ZeiType) || (75 == ZeiType)) {
            return true;
        } else {
            return false;
        }
    }

    //----------------------------------------
    // 借方科目か。
    //----------------------------------------
    public boolean isKarikata()
    {
        // True only when the constructor received '借'.
        return (0 == TaishakuKbn) ? true : false;
    }
}
