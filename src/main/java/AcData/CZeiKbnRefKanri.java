/*
 * Builds the reference lists used to present consumption-tax choices: a fixed table of tax types,
 * business-category lists and sorted tax-rate lists. getZeiTypeArray fills a static table on first
 * use, and later calls return that table. getJigyoKbnArray(int) and the typed getZeiritsuArray
 * look a type up in the table by its number as a string and read its JigyoKbnAri or ZeiritsuAri
 * flag. The rate lists and getZeikbnIDs scan every record of a CZeiKbnArray through getAllSize and
 * getFromAll, and compare rates as percentages (the stored rate times 100). The ID "ALL" marks the
 * 「全て」 entry in both the category lists and the rate lists.
 */
package AcData;

import AcData.SelElement.CSelZeiType;

import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Vector;

/**
 * 消費税区分参照管理クラス。（static)
 * 消費税区分を出力する場合に、簡潔に出力するためのクラス。
 */
public class CZeiKbnRefKanri
{

    //----------------------------------------
    // フィールド変数。
    //----------------------------------------

    private static CRefArray ZeiTypeArray; //税区分種類

    //----------------------------------------
    // 公開メソッド。
    //----------------------------------------

    //-----------------------------------------------------------------------------
    // 取得系
    //-----------------------------------------------------------------------------

    //■税区分種類
    //  [10]：課税売上
    //  [11]：課税売返還
    //  [12]：課税売貸倒
    //  [13]：課税売倒回
    //  [14]：非課税売上
    //  [20]：輸出売上
    //  [25]：特定収入
    //  [34]：有価証券
    //  [50]：課仕課売
    //  [60]：課仕共売
    //  [70]：課仕非売
    //  [51]：課仕返課売
    //  [61]：課仕返共売
    //  [71]：課仕返非売
    //  [52]：課仕貨課売
    //  [62]：課仕貨共売
    //  [72]：課仕貨非売
    //  [53]：特仕課
    //  [63]：特仕共
    //  [73]：特仕非
    //  [55]：特仕返課
    //  [65]：特仕返共
    //  [75]：特仕返非
    //  [54]：非課税仕入
    //  [96]：売上対象外
    //  [97]：仕入対象外
    //  [98]：対象外
    //  [99]：不明

    //========================================
    // [取得系]
    //========================================

    //----------------------------------------
    // 消費税種類配列取得。
    //----------------------------------------
    public static CRefArray getZeiTypeArray()
    {
        // The table is built on the first call only, and every later call returns that same
        // object. Any change a caller makes to it is therefore seen by all later callers.
        if (ZeiTypeArray != null) {
            return ZeiTypeArray;
        }
        ZeiTypeArray = new CRefArray();

        // Arguments are: the type number (also the lookup ID), the side ('借' debit, '貸' credit),
        // sales or purchase ('売' or '仕'), the business-category flag, the rate flag (1 means yes),
        // the short name and the formal name. Only 10 and 11 have the category flag set, so only
        // they get the full category list from getJigyoKbnArray(int).
        ZeiTypeArray.add(new CZeiTypeRec(10, '貸', '売', 1, 1, "課税売上", "課税売上"));
        ZeiTypeArray.add(new CZeiTypeRec(11, '借', '売', 1, 1, "課税売返還", "課税売上返還"));
        ZeiTypeArray.add(new CZeiTypeRec(12, '借', '売', 0, 1, "課税売貸倒", "課税売上貸倒"));
        ZeiTypeArray.add(new CZeiTypeRec(13, '貸', '売', 0, 1, "課税売倒回", "課税売上貸倒回収"));
        ZeiTypeArray.add(new CZeiTypeRec(14, '貸', '売', 0, 0, "非課税売上", "非課税売上"));
        ZeiTypeArray.add(new CZeiTypeRec(20, '貸', '売', 0, 0, "輸出売上", "輸出売上"));
        ZeiTypeArray.add(new CZeiTypeRec(25, '貸', '売', 0, 0, "特定収入", "特定収入"));
        ZeiTypeArray.add(new CZeiTypeRec(34, '貸', '売', 0, 0, "有価証券", "有価証券の譲渡"));
        // From here through 75 the purchase types have rates but no business categories. Of these,
        // 53, 63, 73, 55, 65 and 75 are the ones CZeiTypeRec.isTokutei reports as 特定課税仕入.
        ZeiTypeArray.add(new CZeiTypeRec(50, '借', '仕', 0, 1, "課仕課売", "課税売上課税仕入"));
        ZeiTypeArray.add(new CZeiTypeRec(60, '借', '仕', 0, 1, "課仕共売", "共通課税仕入"));
        ZeiTypeArray.add(new CZeiTypeRec(70, '借', '仕', 0, 1, "課仕非売", "非課税売上課税仕入"));
        ZeiTypeArray.add(new CZeiTypeRec(51, '貸', '仕', 0, 1, "課仕返課売", "課税売上課税仕入返還"));
        ZeiTypeArray.add(new CZeiTypeRec(61, '貸', '仕', 0, 1, "課仕返共売", "共通課税仕入返還"));
        ZeiTypeArray.add(new CZeiTypeRec(71, '貸', '仕', 0, 1, "課仕返非売", "非課税売課税仕入返還"));
        ZeiTypeArray.add(new CZeiTypeRec(52, '借', '仕', 0, 1, "課仕貨課売", "課税売上課税貨物"));
        ZeiTypeArray.add(new CZeiTypeRec(62, '借', '仕', 0, 1, "課仕貨共売", "共通課税貨物"));
        ZeiTypeArray.add(new CZeiTypeRec(72, '借', '仕', 0, 1, "課仕貨非売", "非課税売上課税貨物"));
        ZeiTypeArray.add(new CZeiTypeRec(53, '借', '仕', 0, 1, "特仕課", "特定課税仕入"));
        ZeiTypeArray.add(new CZeiTypeRec(63, '借', '仕', 0, 1, "特仕共", "共通特定課税仕入"));
        ZeiTypeArray.add(new CZeiTypeRec(73, '借', '仕', 0, 1, "特仕非", "非課税特定課税仕入"));
        ZeiTypeArray.add(new CZeiTypeRec(55, '貸', '仕', 0, 1, "特仕返課", "特定課税仕入返還"));
        ZeiTypeArray.add(new CZeiTypeRec(65, '貸', '仕', 0, 1, "特仕返共", "共通特定課税仕入返還"));
        ZeiTypeArray.add(new CZeiTypeRec(75, '貸', '仕', 0, 1, "特仕返非", "非課税特定課税仕入返還"));
        // Like 14, 20, 25 and 34, this type and 96 to 99 have neither flag set, so the typed
        // getZeiritsuArray always appends 「税率なし」 for them.
        ZeiTypeArray.add(new CZeiTypeRec(54, '借', '仕', 0, 0, "非課税仕入", "非課税仕入"));
        ZeiTypeArray.add(new CZeiTypeRec(96, '貸', '売', 0, 0, "売上対象外", "売対象外"));
        ZeiTypeArray.add(new CZeiTypeRec(97, '借', '仕', 0, 0, "仕入対象外", "仕対象外"));
        ZeiTypeArray.add(new CZeiTypeRec(98, '借', '仕', 0, 0, "対象外", "対象外"));
        ZeiTypeArray.add(new CZeiTypeRec(99, '貸', '売', 0, 0, "不明", "不明"));

        return ZeiTypeArray;
    }

    //----------------------------------------
    // 事業区分配列取得。
    // 事業区分なしの時には、「事業区分なし」のみを返す。
    //----------------------------------------
    public static CRefArray getJigyoKbnArray(int zeikbn)
    {
        // The type is found by its number as a string, which is the ID each CZeiTypeRec gets in
        // its constructor; for example, type 10 is looked up as "10".
        CZeiTypeRec zeiTypeRec = (CZeiTypeRec)getZeiTypeArray().get(String.valueOf(zeikbn));

        CRefArray jigyoKbnArray = new CRefArray();
        //----------------------------------------
        // 事業区分ありの時
        //----------------------------------------
        if (zeiTypeRec.JigyoKbnAri) {
            // Types with categories (10 and 11 in the table) get eight entries: 「全て」 with ID "ALL"
            // and number key "0", categories 1 to 6 with matching ID and key, and 「事業区分なし」 last.
            CRefRec refRec_Subete = new CRefRec();
            refRec_Subete.ID = "ALL";
            refRec_Subete.NumberKey = "0";
            refRec_Subete.HyojiMeisho = "全て";
            jigyoKbnArray.add(refRec_Subete);

            CRefRec refRec1 = new CRefRec();
            refRec1.ID = "1";
            refRec1.NumberKey = "1";
            refRec1.HyojiMeisho = "第一種";
            jigyoKbnArray.add(refRec1);

            CRefRec refRec2 = new CRefRec();
            refRec2.ID = "2";
            refRec2.NumberKey = "2";
            refRec2.HyojiMeisho = "第二種";
            jigyoKbnArray.add(refRec2);

            CRefRec refRec3 = new CRefRec();
            refRec3.ID = "3";
            refRec3.NumberKey = "3";
            refRec3.HyojiMeisho = "第三種";
            jigyoKbnArray.add(refRec3);

            CRefRec refRec4 = new CRefRec();
            refRec4.ID = "4";
            refRec4.NumberKey = "4";
            refRec4.HyojiMeisho = "第四種";
            jigyoKbnArray.add(refRec4);

            CRefRec refRec5 = new CRefRec();
            refRec5.ID = "5";
            refRec5.NumberKey = "5";
            refRec5.HyojiMeisho = "第五種";
            jigyoKbnArray.add(refRec5);

            CRefRec refRec6 = new CRefRec();
            refRec6.ID = "6";
            refRec6.NumberKey = "6";
            refRec6.HyojiMeisho = "第六種";
            jigyoKbnArray.add(refRec6);

            // The no-category entry has ID "0" but number key "9", so by number key it comes after
            // 第六種. The else branch builds the same record, so both paths give an identical last
            // entry.
            CRefRec refRec0 = new CRefRec();
            refRec0.ID = "0";
            refRec0.NumberKey = "9";
            refRec0.HyojiMeisho = "事業区分なし";
            jigyoKbnArray.add(refRec0);
        }
        //----------------------------------------
        // 事業区分無しの時
        //----------------------------------------
        else {
            // Every type without the category flag gets only this single entry.
            CRefRec refRec0 = new CRefRec();
            refRec0.ID = "0";
            refRec0.NumberKey = "9";
            refRec0.HyojiMeisho = "事業区分なし";
            jigyoKbnArray.add(refRec0);
        }
        return jigyoKbnArray;
    }

    //----------------------------------------
    // 事業区分配列取得。
    // [boolean subeteFlg]      : 全てを含めるかどうか。
    // [boolean ikkatuNasiFlg]  : 事業区分無しを含めるかどうか。
    //----------------------------------------
    public static CRefArray getJigyoKbnArray(boolean subeteFlg, boolean ikkatuNasiFlg)
    {
        // Builds the same records as the int overload, chosen by flags instead of by tax type.
        // With both flags true the result equals the eight-entry list; with both false it holds
        // only categories 1 to 6.
        CRefArray jigyoKbnArray = new CRefArray();

        if (subeteFlg) {
            CRefRec refRec_Subete = new CRefRec();
            refRec_Subete.ID = "ALL";
            refRec_Subete.NumberKey = "0";
            refRec_Subete.HyojiMeisho = "全て";
            jigyoKbnArray.add(refRec_Subete);

        }

        CRefRec refRec1 = new CRefRec();
        refRec1.ID = "1";
        refRec1.NumberKey = "1";
        refRec1.HyojiMeisho = "第一種";
        jigyoKbnArray.add(refRec1);

        CRefRec refRec2 = new CRefRec();
        refRec2.ID = "2";
        refRec2.NumberKey = "2";
        refRec2.HyojiMeisho = "第二種";
        jigyoKbnArray.add(refRec2);

        CRefRec refRec3 = new CRefRec();
        refRec3.ID = "3";
        refRec3.NumberKey = "3";
        refRec3.HyojiMeisho = "第三種";
        jigyoKbnArray.add(refRec3);

        CRefRec refRec4 = new CRefRec();
        refRec4.ID = "4";
        refRec4.NumberKey = "4";
        refRec4.HyojiMeisho = "第四種";
        jigyoKbnArray.add(refRec4);

        CRefRec refRec5 = new CRefRec();
        refRec5.ID = "5";
        refRec5.NumberKey = "5";
        refRec5.HyojiMeisho = "第五種";
        jigyoKbnArray.add(refRec5);

        CRefRec refRec6 = new CRefRec();
        refRec6.ID = "6";
        refRec6.NumberKey = "6";
        refRec6.HyojiMeisho = "第六種";
        jigyoKbnArray.add(refRec6);

        // The no-category entry, when requested, always goes last, after 第六種.
        if (ikkatuNasiFlg) {
            CRefRec refRec0 = new CRefRec();
            refRec0.ID = "0";
            refRec0.NumberKey = "9";
            refRec0.HyojiMeisho = "事業区分なし";
            jigyoKbnArray.add(refRec0);
        }
        return jigyoKbnArray;
    }

    //----------------------------------------
    // 選択可能な税率配列。
    //----------------------------------------
    public static CRefArray getZeiritsuArray(CZeiKbnArray zeiKbnArray, int zeiType, boolean subeteAri)
    {
        // The type record is used only at the end, to decide whether to add 「税率なし」. The scan
        // itself matches records by ZeiType alone.
        CZeiTypeRec zeiTypeRec = (CZeiTypeRec)getZeiTypeArray().get(String.valueOf(zeiType));
        CRefArray zeiritsuArray = new CRefArray(); //税率用配列。

        //----------------------------------------
        // 消費税区分からその内容に応じた税率を配列に詰める。
        //----------------------------------------
        int zeiKbnRecCount = zeiKbnArray.getAllSize(); //消費税区分Rec調べ用カウント。
        // Every record from getFromAll is visited, and only those whose ZeiType equals the
        // requested type are used.
        for (int zeiKbnRecNo=0; zeiKbnRecNo<zeiKbnRecCount; zeiKbnRecNo++) {
            CZeiKbnRec zeiKbnRec = (CZeiKbnRec)zeiKbnArray.getFromAll(zeiKbnRecNo); //可能性のある消費税区分Rec。

            //----------
            //税区分が対象であれば
            //----------
            if (zeiKbnRec.ZeiType == zeiType) {
                // The stored rate is turned into a percentage by multiplying by 100. Zero rates
                // are skipped here, so 「税率なし」 appears at most once, added at the end.
                double zeiritsu = zeiKbnRec.Zeiritsu.doubleValue()*100;
                //----------
                //０％でないなら
                //----------
                if (zeiritsu == 0) {
                    continue;
                }
                //----------
                //既に同じ税率が配列に存在するかどうか。
                //----------
                String zeiritsuID = String.valueOf(zeiritsu); //税率ID検索文字列。
                // The duplicate check compares ID strings. A CZeiRitsuRec's ID is String.valueOf
                // of the same percentage, so two records whose percentages are equal doubles yield
                // a single entry, such as "10.0".
                int    zeiritsuSize = zeiritsuArray.size();
                boolean dokoukabunsonzai_flg = false;
                for (int a=0; a<zeiritsuSize; a++) {
                    if (zeiritsuArray.get(a).ID.equals(zeiritsuID)) {
                        dokoukabunsonzai_flg = true;
                        break;
                    }
                }
                //----------
                // 同じ税率が存在していなければ
                //----------
                if (dokoukabunsonzai_flg == false) {
                    //----------
                    // 税率順に並べる。
                    //----------
                    int zeiritsuzokusei_size = zeiritsuArray.size();
                    // The entry is built from the same product as zeiritsuID, so its ID matches
                    // the string used in the duplicate check.
                    CZeiRitsuRec zeiritsuzokusei = new CZeiRitsuRec(zeiKbnRec.Zeiritsu.doubleValue() * 100);
                    //----------
                    // まだ一個も存在していないならば Addのみする。
                    //----------
                    if (zeiritsuzokusei_size <= 0) {
                        // The first rate simply starts the list, and the insertion search below is
                        // skipped.
                        zeiritsuArray.add(zeiritsuzokusei);
                        continue; //次のデータ走査へ。
                    }
                    //----------
                    // 既に一個以上存在しているならば、税率を比較して挿入位置を探す。
                    //----------
                    boolean shinnyuada_flg = false;
                    // This keeps the list in ascending order: the new rate goes before the first
                    // entry with a strictly greater rate, or at the end if there is none. For
                    // example, rates met in the order 10, 8, 10 give [10], then [8, 10] when 8 is
                    // inserted at index 0, and the second 10 is dropped as a duplicate.
                    for (int a=0; a<zeiritsuzokusei_size; a++) {
                        CZeiRitsuRec shouchuzokusei = (CZeiRitsuRec)zeiritsuArray.get(a); //照合属性。
                        //----------
                        //挿入のための判定。
                        //----------
                        if (shouchuzokusei.Zeiritsu > zeiritsuzokusei.Zeiritsu) {
                            zeiritsuArray.add(a, zeiritsuzokusei);
                            shinnyuada_flg = true;
                            break;
                        }
                    }
                    //----------
                    // 挿入していないなら、一番後ろに追加する。
                    //----------
                    if (shinnyuada_flg == false) {
                        zeiritsuArray.add(zeiritsuzokusei);
                    }
                }
            }
        }

        //----------------------------------------
        //税率なしの税区分なら「税率なし」を追加する。
        //----------------------------------------
        if (zeiTypeRec.ZeiritsuAri != true) {
            // 「税率なし」 (rate 0.0, ID "0.0") is appended after the real rates only for types whose
            // rate flag is off. A type with the rate flag on and no nonzero matching records
            // therefore yields an empty list.
            zeiritsuArray.add(new CZeiRitsuRec(0.0D));
        }

        //----------------------------------------
        //「全て」を追加する場合。
        //----------------------------------------
        if (subeteAri && (zeiritsuArray.size() > 1)) {
            // 「全て」 is put in front only when there are at least two entries, so a lone choice
            // never gets an "all" option. For example, [8, 10] becomes [全て, 8, 10], but [税率なし]
            // stays as it is.
            zeiritsuArray.add(0, CZeiRitsuRec.getSubete());
        }

        //----------------------------------------
        //税率配列を返す
        //----------------------------------------
        return zeiritsuArray;
    }

    //----------------------------------------
    // 引数消費税区分から税率配列を作り、返すメソッド。
    //----------------------------------------
    public static CRefArray getZeiritsuArray(CZeiKbnArray zeiKbnArray, boolean subeteAri)
    {
        // Runs the same sorted, duplicate-free scan as the typed overload, but over records of
        // every type and without consulting the type table.
        CRefArray zeiritsuArray = new CRefArray(); //税率用配列。

        //----------------------------------------
        // 消費税区分からその内容に応じた税率を配列に詰める。
        //----------------------------------------
        int zeiKbnRecCount = zeiKbnArray.getAllSize(); //消費税区分Rec調べ用カウント。
        for (int zeiKbnRecNo=0; zeiKbnRecNo<zeiKbnRecCount; zeiKbnRecNo++) {
            CZeiKbnRec zeiKbnRec = (CZeiKbnRec)zeiKbnArray.getFromAll(zeiKbnRecNo); //可能性のある消費税区分Rec。
            //----------
            //０％でないなら
            //----------
            double zeiritsu = zeiKbnRec.Zeiritsu.doubleValue()*100;
            if (zeiritsu == 0) {
                continue;
            }
            //----------
            //既に同じ税率が配列に存在するかどうか。
            //----------
            String zeiritsuID = String.valueOf(zeiritsu); //税率ID検索文字列。
            int    zeiritsuSize = zeiritsuArray.size();
            boolean dokoukabunsonzai_flg = false;
            for (int a=0; a<zeiritsuSize; a++) {
                if (zeiritsuArray.get(a).ID.equals(zeiritsuID)) {
                    dokoukabunsonzai_flg = true;
                    break;
                }
            }
            //----------
            // 同じ税率が存在していなければ
            //----------
            if (dokoukabunsonzai_flg == false) {
                //----------
                // 税率順に並べる。
                //----------
                int zeiritsuzokusei_size = zeiritsuArray.size();
                CZeiRitsuRec zeiritsuzokusei = new CZeiRitsuRec(zeiKbnRec.Zeiritsu.doubleValue() * 100);
                //----------
                // まだ一個も存在していないならば Addのみする。
                //----------
                if (zeiritsuzokusei_size <= 0) {
                    zeiritsuArray.add(zeiritsuzokusei);
                    continue; //次のデータ走査へ。
                }
                //----------
                // 既に一個以上存在しているならば、税率を比較して挿入位置を探す。
                //----------
                boolean shinnyuada_flg = false;
                for (int a=0; a<zeiritsuzokusei_size; a++) {
                    CZeiRitsuRec shouchuzokusei = (CZeiRitsuRec)zeiritsuArray.get(a); //照合属性。
                    //----------
                    //挿入のための判定。
                    //----------
                    if (shouchuzokusei.Zeiritsu > zeiritsuzokusei.Zeiritsu) {
                        zeiritsuArray.add(a, zeiritsuzokusei);
                        shinnyuada_flg = true;
                        break;
                    }
                }
                //----------
                // 挿入していないなら、一番後ろに追加する。
                //----------
                if (shinnyuada_flg == false) {
                    zeiritsuArray.add(zeiritsuzokusei);
                }
            }
        }

        //----------------------------------------
        //「税率なし」を追加する。
        //----------------------------------------
        zeiritsuArray.add(new CZeiRitsuRec(0.0D));

        //----------------------------------------
        //「全て」を追加する場合。
        //----------------------------------------
        if (subeteAri && (zeiritsuArray.size() > 1)) {
            // Because 「税率なし」 is always present, 「全て」 is added only when at least one nonzero rate
            // was found.
            zeiritsuArray.add(0, CZeiRitsuRec.getSubete());
        }

        //----------------------------------------
        //税率配列を返す
        //----------------------------------------
        return zeiritsuArray;
    }

    //-----------------------------------------------------------------------------
    // 判定系
    //-----------------------------------------------------------------------------

    //----------------------------------------
    // 事業区分ＩＤが「全て」かどうかを返す。
    //----------------------------------------
    public static boolean isJigyoKbnSubete(String jigyoKbnID)
    {
        // Matches the "ALL" ID given to 「全て」 in the category lists. A null ID throws
        // NullPointerException, whereas CZeiRitsuRec.isSubete returns false for null.
        return jigyoKbnID.equals("ALL");
    }

    //-----------------------------------------
    // 消費税区分ＩＤ配列取得
    //-----------------------------------------
    public static Vector getZeikbnIDs(CZeiKbnArray zeiKbnArray, CSelZeiType selzeitype)
    {
        // Collects the IDs of matching records into a raw Vector, in the order getFromAll returns
        // them.
        Vector ZeikbnIDArray=new Vector();
        int    allsize = zeiKbnArray.getAllSize();
        for (int a=0; a<allsize; a++) {
            // Each criterion in selzeitype matches anything when it is unset. A ZeiType or
            // JigyoKbn below 0 matches any record, and a Zeiritsu that is not >= 0 (negative or
            // NaN) matches any rate. Otherwise the stored rate times 100 must equal the selector's
            // percentage exactly as a double.
            CZeiKbnRec zeikbnrec = (CZeiKbnRec)zeiKbnArray.getFromAll(a);
            //Rec種類ＯＫ
            if (   selzeitype.ZeiType < 0 || zeikbnrec.ZeiType == selzeitype.ZeiType) {
                //税率ＯＫ
                if (   !(selzeitype.Zeiritsu >= 0) || zeikbnrec.Zeiritsu.doubleValue() * 100 == selzeitype.Zeiritsu) {
                    //事業区分ＯＫ
                    if (   selzeitype.JigyoKbn < 0 || zeikbnrec.getJigyoKbn() == selzeitype.JigyoKbn) {
                        ZeikbnIDArray.add(zeikbnrec.ID);
                    }
                }
            }
        }
        // Returns an empty Vector when no record passes all three checks.
        return ZeikbnIDArray;
    }
}
