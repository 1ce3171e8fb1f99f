/*
 * Represents one choice in a tax-rate list as a reference record whose ID and display name come
 * from a percentage. getSubete builds the 「全て」 entry that CZeiKbnRefKanri.getZeiritsuArray places
 * in front, and isSubete recognises that entry's "ALL" ID.
 */
package AcData;

import CmData.CRefRec;

/**
 * 消費税率Recデータクラス。
 */
public class CZeiRitsuRec extends CRefRec
{
    //----------------------------------------
    // 定数
    //----------------------------------------
    private static final long serialVersionUID = 1L;


    //----------------------------------------
    // フィールド変数。
    //----------------------------------------
    public double Zeiritsu;//消費税率

    //----------------------------------------
    // コンストラクタ
    //----------------------------------------
    public CZeiRitsuRec(double zeiritsu_in)
    {
        // The rate is a percentage, not a fraction. For example, 8.0 gives ID "8.0" and display
        // name "8.0％", and exactly zero is shown as 「税率なし」. getZeiritsuArray relies on this ID to
        // detect duplicate rates.
        this.Zeiritsu = zeiritsu_in;
        this.ID= String.valueOf(zeiritsu_in);
        this.HyojiMeisho = 0 == zeiritsu_in ?  "税率なし"  :  String.valueOf(zeiritsu_in) + "％";
    }

    //----------------------------------------
    // 全てのインスタンスを取得。
    public static CZeiRitsuRec getSubete ()
    {
        // This entry keeps the Zeiritsu of 0.0 it was constructed with. Only its ID, name and keys
        // are overwritten, so it is told apart from 「税率なし」 by its ID, not by its rate.
        CZeiRitsuRec subeteInstance = new CZeiRitsuRec(0.0D); //A。税率0で生成。
        subeteInstance.ID = getSubeteID();                    //B。ID。
        subeteInstance.HyojiMeisho = "全て";                  //C。表示名称。
        subeteInstance.NumberKey = "0";                       //D。数字キー。
        subeteInstance.KanaKey = "ｽﾍﾞﾃ";                      //E。カナキー。
        subeteInstance.RomanKey = "";                         //F。ローマ字キー。
        return subeteInstance;
    }

    //----------------------------------------
    // 「全て」のIDの取得。
    public static final String getSubeteID()
    {
        return "ALL";
    }

    //----------------------------------------
    // 名称系からたどった結果得たIDが「全て」のものかどうかを確かめる。
    // ID: 外部より得たID。
    public static boolean isSubete(String ID)
    {
        // A null ID returns false instead of throwing.
        if ((ID != null) && (ID.equals(getSubeteID()))) {
            return true;
        }
        else {
            return false;
        }
    }
}
