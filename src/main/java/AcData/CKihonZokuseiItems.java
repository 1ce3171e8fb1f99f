/*
 * Holds the fixed catalogue of basic-attribute codes for balance-sheet and profit-and-loss items.
 * It builds the list of coded, named items that applies to a given financial type and exposes that
 * list to Swing combo boxes. The constructor picks one of three hard-coded lists through
 * getKihonZokuseiItems and keeps it in m_items, which find, indexOf and the inner CMyComboModel
 * all read. Display depth is not stored in the lists; getLevelDigits and getLevel compute it from
 * a code's own digits. The static helpers near the end return fixed code sets or test a code
 * against fixed values, so they need no instance.
 */
package AcData;

import CmData.CCmConstant;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * <p>
 * Title: CKihonZokuseiItems
 * </p>
 * <p>
 * Description: CKihonZokuseiItemのリストを提供する
 * </p>
 */
public class CKihonZokuseiItems {

    /**
     * Filled once by the constructor and read by find, indexOf and every CMyComboModel made from
     * this instance. Entries keep the order of the list they were built from, which is also the
     * order the combo box shows them in.
     */
    public CKihonZokuseiItem[] m_items;

    /**
     * /////////// 基本属性コード（資産-負債・正味財産・当期純利益）
     */
    /** 資産 **/
    public static final int CD_SHISAN                          = 1000;
    /** 流動資産 **/
    public static final int CD_SHISAN_RYUDO                    = 1200;
    /** 棚卸資産 **/
    public static final int CD_SHISAN_RYUDO_TANAOROSHI         = 1220;
    /** 1年以内回収長期貸付金等 **/
    public static final int CD_SHISAN_RYUDO_KAISHUKASHITSUKE   = 1240;
    /** 徴収不能引当金 **/
    public static final int CD_SHISAN_RYUDO_FUNOUHIKIATE       = 1260;
    /** 固定資産 **/
    public static final int CD_SHISAN_KOTEI                    = 1400;
    /** 有形固定資産 **/
    public static final int CD_SHISAN_YUKEIKOTEI               = 1420;
    /** 無形固定資産 **/
    public static final int CD_SHISAN_MUKEIKOTEI               = 1440;
    /** 投資その他の資産 **/
    public static final int CD_SHISAN_TOSHISONOTA              = 1460;
    /** 繰延資産 **/
    public static final int CD_SHISAN_KURINOBE                 = 1600;
    /** 負債 **/
    public static final int CD_FUSAI                           = 2000;
    /** 流動負債 **/
    public static final int CD_FUSAI_RYUDO                     = 2200;
    /** （流動負債）引当金 **/
    public static final int CD_FUSAI_RYUDO_HIKIATE             = 2220;
    /** （流動負債）1年以内返済借入金等 **/
    public static final int CD_FUSAI_RYUDO_HENSAIKARIIRE       = 2240;
    /** 賞与引当金 **/
    public static final int CD_FUSAI_RYUDO_SHOYOHIKIATE        = 2260;
    /** 固定負債 **/
    public static final int CD_FUSAI_KOTEI                     = 2400;
    /** 正味財産 **/
    public static final int CD_JUNSHISAN                       = 3000;
    /** 基金 **/
    public static final int CD_JUNSHISAN_KIKIN                 = 3201;
    /** (基金)国庫補助金等 **/
    public static final int CD_JUNSHISAN_KOKKOHOJOKINTOU       = 3202;
    /** (基金)指定正味財産（特殊集計用） **/
    public static final int CD_JUNSHISAN_SHITEISHOMIZAISAN     = 3203;
    /** (基金)代替基金（特殊集計用） **/
    public static final int CD_JUNSHISAN_DAITAIKIKIN           = 3204;
    /** (基金)一般正味財産（特殊集計用） **/
    public static final int CD_JUNSHISAN_IPPANSHOMIZAISAN      = 3205;
    /** 株主資本 **/
    public static final int CD_JUNSHISAN_KABUNUSHISHIHON       = 3200;
    /** 資本金 **/
    public static final int CD_JUNSHISAN_SHIHONKN              = 3220;
    /** 新株式申込証拠金 **/
    public static final int CD_JUNSHISAN_SHINKABUMOSHIKOMI     = 3240;
    /** (資本剰余金)資本剰余金 **/
    public static final int CD_JUNSHISAN_SHIHONJOYOKN          = 3260;
    /** (資本剰余金)資本準備金 **/
    public static final int CD_JUNSHISAN_SHIHONJUNBIKN         = 3265;
    /** (資本剰余金)その他資本剰余金 **/
    public static final int CD_JUNSHISAN_SONOTASHIHONJOYOKN    = 3270;
    /** (利益剰余金)利益剰余金 **/
    public static final int CD_JUNSHISAN_RIEKIJOYOKN           = 3280;
    /** (利益剰余金)利益準備金 **/
    public static final int CD_JUNSHISAN_RIEKIJUNBIKN          = 3285;
    /** (利益剰余金)その他利益剰余金 **/
    public static final int CD_JUNSHISAN_SONOTARIEKIJOYOKN     = 3290;
    /** (その他利益剰余金)繰越利益剰余金 **/
    public static final int CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN  = 3291;
    /** 自己株式 **/
    public static final int CD_JUNSHISAN_JIKOKABUSHIKI         = 3300;
    /** 自己株式申込証拠金 **/
    public static final int CD_JUNSHISAN_JIKOKABUSHIKIMOSHIKOMI= 3320;
    /** 評価・換算差額等 **/
    public static final int CD_JUNSHISAN_HYOKAKANSAN           = 3400;
    /** (評価・換算差額等)その他有価証券評価差額金 **/
    public static final int CD_JUNSHISAN_HOKAYUSHOHYOKA        = 3420;
    /** (評価・換算差額等)繰延ヘッジ損益 **/
    public static final int CD_JUNSHISAN_KURIKOSHIHEDGE        = 3440;
    /** (評価・換算差額等)土地再評価差額金 **/
    public static final int CD_JUNSHISAN_TOCHISAIHYOKA         = 3460;
    /** 新株予約権 **/
    public static final int CD_JUNSHISAN_SHINKABUYOYAKU        = 3600;
    /** 当期純利益 **/
    public static final int CD_TOKIJUNRIEKI                    = 4000;
    /** 税引前当期純利益 **/
    public static final int CD_ZEIBIKIMAETOKIJUNRIEKI          = 6000;
    /** 経常損益 **/
    public static final int CD_KEIJOSONEKI                     = 6500;
    /** 営業損益 **/
    public static final int CD_EIGYOSONEKI                     = 6600;


    /////////// 基本属性コード（売上総損益）
    public static final int CD_URIAGESOSONEKI                  = 6620;         // 売上総損益
    public static final int CD_URIAGEDAKA                      = 6625;         // 売上高
    public static final int CD_URIAGEGENKA                     = 6630;         // 売上原価
    /**
     * No digit of this code comes out zero, so getLevel gives 6 for it: 6631 - 4000 = 2631 splits
     * into 1, 1, 1, 1, 2, 1.
     */
    public static final int CD_SEIZOGENKA                      = 6631;         // 製造原価（売上原価の子）

/**
 * This code and the two below are the only ones isHanbaiKanrihi accepts.
 */
public static final int CD_HANBAIKANRIHI         = 6640;         // 販売管理費
public static final int CD_HANBAIKANRI_JINKENHI  = 6645;         // 販売管理用人件費（販売管理費の子）
public static final int CD_HANBAIKANRI_BUKKENHI  = 6650;         // 販売管理用物件費（販売管理費の子）

    /////////// 基本属性コード（営業外損益）
    public static final int CD_EIGYOGAISONEKI                  = 6700;         // 営業外損益
    /**
     * Nested one level under 営業外損益: 6700 gives digits 2,1,1,2 (level 3), while 6720 gives
     * 2,1,1,2,1 (level 4).
     */
    public static final int CD_EIGYOGAISHUEKI                  = 6720;         // 営業外収益
    public static final int CD_EIGYOGAIHIYO                    = 6740;         // 営業外費用

    /////////// 基本属性コード（特別以下）
    public static final int CD_TOKUBETUSONEKI                  = 7000;         // 特別損益
    /**
     * Both sit one level below 特別損益: 7000 gives digits 2,1,2 (level 2), while 7100 gives 2,1,2,1
     * and 7200 gives 2,1,2,2 (level 3).
     */
    public static final int CD_TOKUBETURIEKI                   = 7100;         // 特別利益
    public static final int CD_TOKUBETUSONSHITU                = 7200;         // 特別損失

    // 基本属性コード（税金）
    public static final int CD_ZEIKIN                          = 8000;         // 税金等

    // 基本属性コード（法人税等）
    public static final int CD_HOJINZEI                        = 8500;         // 法人税等

    // 基本属性コード（法人税等調整額）
    public static final int CD_HOJINZEITOCHOSEI                = 9000;         // 法人税等調整額

    // 基本属性追加コード
    private static final int CD_MAX                             = 9990;         // 基本属性コードの上限値

    /////////// 基本属性分析項目コード
    /** （公益公正のみ）剰余金計算書 */
    public static final int CD_JYOYOKINKEISANSHO               = 9991;      // 公益公正のみ
    /** 剰余金計算書の名称 */
    public static final String NAME_JYOYOKINKEISANSHO          = "剰余金計算書";



    ///////////////////////////   個別汎用Methods    ///////////////////////////

    /**
     * コンストラクタ.
     */
    public CKihonZokuseiItems(int zaimuType) {

        // Whichever branch zaimuType selects, the result is a newly built array, so each instance
        // owns its own item objects.
        m_items = getKihonZokuseiItems(zaimuType);
    }

    /**
     * 指定されたコードのアイテムを検索して返す
     * @return CKihonZokuseiItem
     */
    public CKihonZokuseiItem find(int cd) {

        // Linear scan in list order where the first entry whose m_cd equals cd wins. A code
        // missing from this financial type's list gives null, which CMyComboModel.setSelectedItem
        // may then store as the selection.
        for (int i = 0; i < m_items.length; i++) {
            if (m_items[i].m_cd == cd) {
                return m_items[i];
            }
        }
        return null;
    }

    /**
     * 指定されたコードのindexを調べる
     * @return int
     */
    public int indexOf(int cd) {

        // Same scan as find, but it returns the position in m_items or -1 when the code is absent.
        // CMyComboModel.setSelectedCD relies on the -1 to fall back to the blank entry, and the
        // combo model shows each entry one row later because its row 0 is blank.
        for (int i = 0; i < m_items.length; i++) {
            if (m_items[i].m_cd == cd) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 財務種別に応じたComboxModelを返す.
     */
    public static ComboBoxModel getComboBoxModel(int zaimuType) {
        // Builds a fresh instance on each call, so every model returned here has its own item
        // list, separate from any other instance.
        return new CKihonZokuseiItems(zaimuType).getMyComboBoxModel();
    }

    /**
     * インスタンスとしての内部ComboxModelを返す.
     */
    public ComboBoxModel getMyComboBoxModel() {

        // The model is an inner class, so it reads this instance's m_items, find and indexOf
        // directly instead of copying them.
        return new CMyComboModel();
    }

    /**
     * 指定されたコードの表示階層を調べて返す
     * @return int
     */
    public static int getLevel(int cd) {
        // The level is one less than the position of the first zero digit, and digits[0] only
        // marks the statement. Example: 1220 gives 1,1,1,1,0,... and the first zero at position 4
        // yields 3. 4000 gives 2,0,... and yields 0. A code with no zero digit, such as 6631,
        // yields len - 1 = 6.
        int[] digits = getLevelDigits(cd);
        int len = digits.length;
        for (int i = 0; i < len; i++) {
            // Only the first zero matters, so a later nonzero digit is ignored: 3201 gives
            // 1,3,1,0,0,1,0 and level 2, the same as 3200.
            if (digits[i] == 0) {
                // For CD_JYOYOKINKEISANSHO the one-element array holds a zero at position 0, so
                // the result is -1.
                return (i - 1);
            }
        }
        return len - 1;
    }

    /**
     *  階層表現用各位のBasic属性番号を返す.
     *
     */
    public static int[] getLevelDigits(int cd) {

        // Splits a code into a mixed-radix digit array. Position 0 is 1 for balance-sheet codes
        // and 2 for profit-and-loss codes, and each later position counts how many times a step
        // fits into what remains. Each call returns a new array.
        int[] digits = null, steps = null;
        // The surplus statement code gets a single zero digit and no breakdown.
        if (cd == CD_JYOYOKINKEISANSHO) {
            digits = new int[1];
        } else {
            // Seven slots fit the longest breakdown: one marker plus the six profit-and-loss
            // steps. Balance-sheet codes use at most six slots and leave the last one at zero.
            digits = new int[7];
            // Every code below 4000 is read as a balance-sheet code, and 4000 and above, including
            // CD_MAX, as profit and loss.
            if (cd < CD_TOKIJUNRIEKI) {
                // 貸借対照表：部分和用
                steps = new int[]{1000, 200, 20, 5, 1};
                digits[0] = 1;
            } else {
                // 損益：部分和用
                steps = new int[]{2000, 500, 100, 20, 5, 1};
                // Profit-and-loss codes are measured from 4000, so CD_TOKIJUNRIEKI itself leaves
                // nothing to split and stays at level 0.
                cd -= CKihonZokuseiItems.CD_TOKIJUNRIEKI;
                digits[0] = 2;
            }

            int count = 0;
            // Stops as soon as the remainder is zero and leaves the rest of the array at zero,
            // which is the zero getLevel looks for. Example for 1220: 1220/1000 = 1 rest 220,
            // 220/200 = 1 rest 20, 20/20 = 1 rest 0, giving 1,1,1,1,0,0,0. A zero or negative code
            // skips the loop and keeps only the marker.
            while (cd > 0 && count < steps.length ) {

                digits[count + 1] = cd/steps[count];
                cd %= steps[count];
                count += 1;
            }
        }
        return digits;
    }

    /**
     * 主に画面表示用のコンボボックスアイテム.
     * 財務種別毎の基本属性アイテムを返す。
     *
     * 上書き、追加、廃止された場合は、
     * getKurikoshiRiekiJoyokinCDs　getJyoyokinKeisanshoCDs等１つ１つが対象なので修正すること.
     *
     * @return CKihonZokuseiItem []
     */
    private static CKihonZokuseiItem[] getKihonZokuseiItems(int zaimuType) {

        // The checks run in this order, so a type that satisfies isKoekiHoujin gets the first list
        // even if it would also satisfy isUseShushiMst.
        if (CCmConstant.ZaimuTypeKanri.isKoekiHoujin(zaimuType)) {
            // This list has the fund items 3201 to 3205 under 正味財産 in place of the shareholders'
            // equity items. In all three branches each entry pairs its code with the code where
            // its block ends in that ordering. That is the next entry not nested under it, or
            // CD_MAX at the end of a statement; the surplus-statement entry is the exception.
            return new CKihonZokuseiItem[] {
                new CKihonZokuseiItem(CD_SHISAN, CD_FUSAI, "資産"),
                new CKihonZokuseiItem(CD_SHISAN_RYUDO, CD_SHISAN_KOTEI, "流動資産"),
                new CKihonZokuseiItem(CD_SHISAN_RYUDO_TANAOROSHI,
                                      CD_SHISAN_RYUDO_KAISHUKASHITSUKE, "棚卸資産"),
                new CKihonZokuseiItem(CD_SHISAN_RYUDO_KAISHUKASHITSUKE,
                                      CD_SHISAN_RYUDO_FUNOUHIKIATE, "1年以内回収長期貸付金等"),
                new CKihonZokuseiItem(CD_SHISAN_RYUDO_FUNOUHIKIATE,
                                      CD_SHISAN_KOTEI, "徴収不能引当金"),
                new CKihonZokuseiItem(CD_SHISAN_KOTEI, CD_SHISAN_KURINOBE, "固定資産"),
                new CKihonZokuseiItem(CD_SHISAN_YUKEIKOTEI, CD_SHISAN_MUKEIKOTEI, "有形固定資産"),
                new CKihonZokuseiItem(CD_SHISAN_MUKEIKOTEI, CD_SHISAN_TOSHISONOTA, "無形固定資産"),
                new CKihonZokuseiItem(CD_SHISAN_TOSHISONOTA, CD_SHISAN_KURINOBE, "投資その他の資産"),
                new CKihonZokuseiItem(CD_SHISAN_KURINOBE, CD_FUSAI, "繰延資産"),
                new CKihonZokuseiItem(CD_FUSAI, CD_JUNSHISAN, "負債"),
                new CKihonZokuseiItem(CD_FUSAI_RYUDO, CD_FUSAI_KOTEI, "流動負債"),
                new CKihonZokuseiItem(CD_FUSAI_RYUDO_HIKIATE, CD_FUSAI_RYUDO_HENSAIKARIIRE, "引当金"),
                new CKihonZokuseiItem(CD_FUSAI_RYUDO_HENSAIKARIIRE,
                                      CD_FUSAI_RYUDO_SHOYOHIKIATE, "1年以内返済借入金等"),
                new CKihonZokuseiItem(CD_FUSAI_RYUDO_SHOYOHIKIATE, CD_FUSAI_KOTEI, "賞与引当金"),
                new CKihonZokuseiItem(CD_FUSAI_KOTEI, CD_JUNSHISAN, "固定負債"),
                new CKihonZokuseiItem(CD_JUNSHISAN, CD_TOKIJUNRIEKI, "正味財産"),
                new CKihonZokuseiItem(CD_JUNSHISAN_KIKIN, CD_JUNSHISAN_KOKKOHOJOKINTOU, "基金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_KOKKOHOJOKINTOU, CD_JUNSHISAN_SHITEISHOMIZAISAN, "国庫補助金等"),
                new CKihonZokuseiItem(CD_JUNSHISAN_SHITEISHOMIZAISAN, CD_JUNSHISAN_DAITAIKIKIN, "指定正味財産"),
                new CKihonZokuseiItem(CD_JUNSHISAN_DAITAIKIKIN, CD_JUNSHISAN_IPPANSHOMIZAISAN, "代替基金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_IPPANSHOMIZAISAN, CD_TOKIJUNRIEKI, "一般正味財産"),
                new CKihonZokuseiItem(CD_TOKIJUNRIEKI, CD_MAX, "当期純利益"),
                new CKihonZokuseiItem(CD_ZEIBIKIMAETOKIJUNRIEKI, CD_ZEIKIN, "税引前当期純利益"),
                new CKihonZokuseiItem(CD_KEIJOSONEKI, CD_TOKUBETUSONEKI, "経常損益"),
                new CKihonZokuseiItem(CD_EIGYOSONEKI, CD_EIGYOGAISONEKI, "営業損益"),
                new CKihonZokuseiItem(CD_URIAGESOSONEKI, CD_HANBAIKANRIHI, "売上総損益"),
                new CKihonZokuseiItem(CD_URIAGEDAKA, CD_URIAGEGENKA, "売上高"),
                new CKihonZokuseiItem(CD_URIAGEGENKA, CD_HANBAIKANRIHI, "売上原価"),
                new CKihonZokuseiItem(CD_SEIZOGENKA, CD_HANBAIKANRIHI, "製造原価"),
                new CKihonZokuseiItem(CD_HANBAIKANRIHI, CD_EIGYOGAISONEKI, "販売管理費"),
                new CKihonZokuseiItem(CD_HANBAIKANRI_JINKENHI, CD_HANBAIKANRI_BUKKENHI, "人件費（販売管理費）"),
                new CKihonZokuseiItem(CD_HANBAIKANRI_BUKKENHI, CD_EIGYOGAISONEKI, "物件費（販売管理費）"),
                new CKihonZokuseiItem(CD_EIGYOGAISONEKI, CD_TOKUBETUSONEKI, "営業外損益"),
                new CKihonZokuseiItem(CD_EIGYOGAISHUEKI, CD_EIGYOGAIHIYO, "営業外収益"),
                new CKihonZokuseiItem(CD_EIGYOGAIHIYO, CD_TOKUBETUSONEKI, "営業外費用"),
                new CKihonZokuseiItem(CD_TOKUBETUSONEKI, CD_ZEIKIN, "特別損益"),
                new CKihonZokuseiItem(CD_TOKUBETURIEKI, CD_TOKUBETUSONSHITU, "特別利益"),
                new CKihonZokuseiItem(CD_TOKUBETUSONSHITU, CD_ZEIKIN, "特別損失"),
                new CKihonZokuseiItem(CD_ZEIKIN, CD_MAX, "税金等"),
                new CKihonZokuseiItem(CD_HOJINZEI, CD_HOJINZEITOCHOSEI, "法人税等"),
                new CKihonZokuseiItem(CD_HOJINZEITOCHOSEI, CD_MAX, "法人税等調整額")
            };

        } else if (CCmConstant.ZaimuTypeKanri.isUseShushiMst(zaimuType)) {

            // Built in a Vector instead of an array literal so that the surplus-statement entry
            // can be appended conditionally at the end.
            Vector v = new Vector();

            /** 資産 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN, CD_FUSAI, "資産"));
            /** 流動資産 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_RYUDO, CD_SHISAN_KOTEI, "流動資産"));
            /** 棚卸資産 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_RYUDO_TANAOROSHI,
                                        CD_SHISAN_RYUDO_KAISHUKASHITSUKE, "棚卸資産"));
            /** 1年以内回収長期貸付金等 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_RYUDO_KAISHUKASHITSUKE,
                                        CD_SHISAN_RYUDO_FUNOUHIKIATE, "1年以内回収長期貸付金等"));
            /** 徴収不能引当金 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_RYUDO_FUNOUHIKIATE,
                                        CD_SHISAN_KOTEI, "徴収不能引当金"));
            /** 固定資産 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_KOTEI, CD_SHISAN_KURINOBE, "固定資産"));
            /** 有形固定資産 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_YUKEIKOTEI, CD_SHISAN_MUKEIKOTEI, "有形固定資産"));
            /** 無形固定資産 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_MUKEIKOTEI, CD_SHISAN_TOSHISONOTA, "無形固定資産"));
            /** 投資その他の資産 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_TOSHISONOTA, CD_SHISAN_KURINOBE, "投資その他の資産"));
            /** 繰延資産 **/
            v.add(new CKihonZokuseiItem(CD_SHISAN_KURINOBE, CD_FUSAI, "繰延資産"));
            /** 負債 **/
            v.add(new CKihonZokuseiItem(CD_FUSAI, CD_JUNSHISAN, "負債"));
            /** 流動負債 **/
            v.add(new CKihonZokuseiItem(CD_FUSAI_RYUDO, CD_FUSAI_KOTEI, "流動負債"));
            /** （流動負債）引当金 **/
            v.add(new CKihonZokuseiItem(CD_FUSAI_RYUDO_HIKIATE,
                                        CD_FUSAI_RYUDO_HENSAIKARIIRE, "引当金"));
            /** （流動負債）1年以内返済借入金等 **/
            v.add(new CKihonZokuseiItem(CD_FUSAI_RYUDO_HENSAIKARIIRE,
                                        CD_FUSAI_RYUDO_SHOYOHIKIATE, "1年以内返済借入金等"));
            /** 賞与引当金 **/
            v.add(new CKihonZokuseiItem(CD_FUSAI_RYUDO_SHOYOHIKIATE,
                                        CD_FUSAI_KOTEI, "賞与引当金"));
            /** 固定負債 **/
            v.add(new CKihonZokuseiItem(CD_FUSAI_KOTEI, CD_JUNSHISAN, "固定負債"));
            /** 純資産 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN, CD_TOKIJUNRIEKI, "純資産"));
            /** 株主資本 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_KABUNUSHISHIHON, CD_JUNSHISAN_JIKOKABUSHIKI, "株主資本"));
            /** 資本金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONKN, CD_JUNSHISAN_SHINKABUMOSHIKOMI, "資本金"));
            /** 新株式申込証拠金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_SHINKABUMOSHIKOMI, CD_JUNSHISAN_SHIHONJOYOKN, "新株式申込証拠金"));
            /** （資本剰余金）資本剰余金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONJOYOKN, CD_JUNSHISAN_RIEKIJOYOKN, "資本剰余金"));
            /** （資本剰余金）資本準備金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONJUNBIKN, CD_JUNSHISAN_SONOTASHIHONJOYOKN, "資本準備金"));
            /** （資本剰余金）その他資本剰余金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_SONOTASHIHONJOYOKN, CD_JUNSHISAN_RIEKIJOYOKN, "その他資本剰余金"));
            /** （利益剰余金）利益剰余金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_RIEKIJOYOKN, CD_JUNSHISAN_JIKOKABUSHIKI, "利益剰余金"));
            /** （利益剰余金）利益準備金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_RIEKIJUNBIKN, CD_JUNSHISAN_SONOTARIEKIJOYOKN, "利益準備金"));
            /** （利益剰余金）その他利益剰余金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_SONOTARIEKIJOYOKN, CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN, "その他利益剰余金"));
            /** （その他利益剰余金）繰越利益剰余金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN, CD_JUNSHISAN_JIKOKABUSHIKI, "繰越利益剰余金"));
            /** 自己株式 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_JIKOKABUSHIKI, CD_JUNSHISAN_HYOKAKANSAN, "自己株式"));
            /** 自己株式申込証拠金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_JIKOKABUSHIKIMOSHIKOMI, CD_JUNSHISAN_HYOKAKANSAN, "自己株式申込証拠金"));
            /** 評価・換算差額等 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_HYOKAKANSAN, CD_JUNSHISAN_SHINKABUYOYAKU, "評価・換算差額等"));
            /** （評価・換算差額等）その他有価証券評価差額金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_HOKAYUSHOHYOKA, CD_JUNSHISAN_KURIKOSHIHEDGE, "他有証評価差額金"));
            /** （評価・換算差額等）繰延ヘッジ損益 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_KURIKOSHIHEDGE, CD_JUNSHISAN_TOCHISAIHYOKA, "繰延ヘッジ損益"));
            /** （評価・換算差額等）土地再評価差額金 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_TOCHISAIHYOKA, CD_JUNSHISAN_SHINKABUYOYAKU, "土地再評価差額金"));
            /** 新株予約権 **/
            v.add(new CKihonZokuseiItem(CD_JUNSHISAN_SHINKABUYOYAKU, CD_TOKIJUNRIEKI, "新株予約権"));
            /** 当期純利益 **/
            v.add(new CKihonZokuseiItem(CD_TOKIJUNRIEKI, CD_MAX, "当期純利益"));
            /** 税引前当期純利益 **/
            v.add(new CKihonZokuseiItem(CD_ZEIBIKIMAETOKIJUNRIEKI, CD_ZEIKIN, "税引前当期純利益"));

            /** 経常損益 **/
            v.add(new CKihonZokuseiItem(CD_KEIJOSONEKI, CD_TOKUBETUSONEKI, "経常損益"));
            /** 営業損益 **/
            v.add(new CKihonZokuseiItem(CD_EIGYOSONEKI, CD_EIGYOGAISONEKI, "営業損益"));
            /** 売上総損益 **/
            v.add(new CKihonZokuseiItem(CD_URIAGESOSONEKI, CD_HANBAIKANRIHI, "売上総損益"));
            /** 売上高 **/
            v.add(new CKihonZokuseiItem(CD_URIAGEDAKA, CD_URIAGEGENKA, "売上高"));
            /** 売上原価 **/
            v.add(new CKihonZokuseiItem(CD_URIAGEGENKA, CD_HANBAIKANRIHI, "売上原価"));
            /** 製造原価 **/
            v.add(new CKihonZokuseiItem(CD_SEIZOGENKA, CD_HANBAIKANRIHI, "製造原価"));
            /** 販売管理費 **/
            v.add(new CKihonZokuseiItem(CD_HANBAIKANRIHI, CD_EIGYOGAISONEKI, "販売管理費"));
            /** 人件費（販売管理費）**/
            v.add(new CKihonZokuseiItem(CD_HANBAIKANRI_JINKENHI, CD_HANBAIKANRI_BUKKENHI, "人件費（販売管理費）"));
            /** 物件費（販売管理費）**/
            v.add(new CKihonZokuseiItem(CD_HANBAIKANRI_BUKKENHI, CD_EIGYOGAISONEKI, "物件費（販売管理費）"));
            /** 営業外損益 **/
            v.add(new CKihonZokuseiItem(CD_EIGYOGAISONEKI, CD_TOKUBETUSONEKI, "営業外損益"));
            /** 営業外収益 **/
            v.add(new CKihonZokuseiItem(CD_EIGYOGAISHUEKI, CD_EIGYOGAIHIYO, "営業外収益"));
            /** 営業外費用 **/
            v.add(new CKihonZokuseiItem(CD_EIGYOGAIHIYO, CD_TOKUBETUSONEKI, "営業外費用"));
            /** 特別損益 **/
            v.add(new CKihonZokuseiItem(CD_TOKUBETUSONEKI, CD_ZEIKIN, "特別損益"));
            /** 特別利益 **/
            v.add(new CKihonZokuseiItem(CD_TOKUBETURIEKI, CD_TOKUBETUSONSHITU, "特別利益"));
            /** 特別損失 **/
            v.add(new CKihonZokuseiItem(CD_TOKUBETUSONSHITU, CD_ZEIKIN, "特別損失"));
            /** 税金等 **/
            v.add(new CKihonZokuseiItem(CD_ZEIKIN, CD_MAX, "税金等"));
            /** 法人税等 **/
            v.add(new CKihonZokuseiItem(CD_HOJINZEI, CD_HOJINZEITOCHOSEI, "法人税等"));
            /** 法人税等調整額 **/
            v.add(new CKihonZokuseiItem(CD_HOJINZEITOCHOSEI, CD_MAX, "法人税等調整額"));

            // Added only for types that also satisfy isKoeiKigyo. The entry pairs
            // CD_JYOYOKINKEISANSHO with itself, and the code lies above CD_MAX, outside the range
            // the other entries use.
            if (CCmConstant.ZaimuTypeKanri.isKoeiKigyo(zaimuType)) {
                v.add(new CKihonZokuseiItem(CD_JYOYOKINKEISANSHO, CD_JYOYOKINKEISANSHO, NAME_JYOYOKINKEISANSHO));
            }

            // The typed array argument makes toArray return a CKihonZokuseiItem[]. Because it is
            // sized to v.size(), toArray fills it in place and the cast succeeds.
            return (CKihonZokuseiItem[])v.toArray(new CKihonZokuseiItem[v.size()]);

        } else {
            // Fallback list for every other type. It matches the previous list but has no
            // surplus-statement entry and none of the sub-items under current assets (1220 to
            // 1260) or current liabilities (2220 to 2260).
            return new CKihonZokuseiItem[] {
                new CKihonZokuseiItem(CD_SHISAN, CD_FUSAI, "資産"),
                new CKihonZokuseiItem(CD_SHISAN_RYUDO, CD_SHISAN_KOTEI, "流動資産"),
                new CKihonZokuseiItem(CD_SHISAN_KOTEI, CD_SHISAN_KURINOBE, "固定資産"),
                new CKihonZokuseiItem(CD_SHISAN_YUKEIKOTEI, CD_SHISAN_MUKEIKOTEI, "有形固定資産"),
                new CKihonZokuseiItem(CD_SHISAN_MUKEIKOTEI, CD_SHISAN_TOSHISONOTA, "無形固定資産"),
                new CKihonZokuseiItem(CD_SHISAN_TOSHISONOTA, CD_SHISAN_KURINOBE, "投資その他の資産"),
                new CKihonZokuseiItem(CD_SHISAN_KURINOBE, CD_FUSAI, "繰延資産"),
                new CKihonZokuseiItem(CD_FUSAI, CD_JUNSHISAN, "負債"),
                new CKihonZokuseiItem(CD_FUSAI_RYUDO, CD_FUSAI_KOTEI, "流動負債"),
                new CKihonZokuseiItem(CD_FUSAI_KOTEI, CD_JUNSHISAN, "固定負債"),
                new CKihonZokuseiItem(CD_JUNSHISAN, CD_TOKIJUNRIEKI, "純資産"),
                new CKihonZokuseiItem(CD_JUNSHISAN_KABUNUSHISHIHON, CD_JUNSHISAN_JIKOKABUSHIKI, "株主資本"),
                new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONKN, CD_JUNSHISAN_SHINKABUMOSHIKOMI, "資本金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_SHINKABUMOSHIKOMI, CD_JUNSHISAN_SHIHONJOYOKN, "新株式申込証拠金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONJOYOKN, CD_JUNSHISAN_RIEKIJOYOKN, "資本剰余金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_SHIHONJUNBIKN, CD_JUNSHISAN_SONOTASHIHONJOYOKN, "資本準備金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_SONOTASHIHONJOYOKN, CD_JUNSHISAN_RIEKIJOYOKN, "その他資本剰余金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_RIEKIJOYOKN, CD_JUNSHISAN_JIKOKABUSHIKI, "利益剰余金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_RIEKIJUNBIKN, CD_JUNSHISAN_SONOTARIEKIJOYOKN, "利益準備金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_SONOTARIEKIJOYOKN, CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN, "その他利益剰余金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN, CD_JUNSHISAN_JIKOKABUSHIKI, "繰越利益剰余金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_JIKOKABUSHIKI, CD_JUNSHISAN_HYOKAKANSAN, "自己株式"),
                new CKihonZokuseiItem(CD_JUNSHISAN_JIKOKABUSHIKIMOSHIKOMI, CD_JUNSHISAN_HYOKAKANSAN, "自己株式申込証拠金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_HYOKAKANSAN, CD_JUNSHISAN_SHINKABUYOYAKU, "評価・換算差額等"),
                new CKihonZokuseiItem(CD_JUNSHISAN_HOKAYUSHOHYOKA, CD_JUNSHISAN_KURIKOSHIHEDGE, "他有証評価差額金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_KURIKOSHIHEDGE, CD_JUNSHISAN_TOCHISAIHYOKA, "繰延ヘッジ損益"),
                new CKihonZokuseiItem(CD_JUNSHISAN_TOCHISAIHYOKA, CD_JUNSHISAN_SHINKABUYOYAKU, "土地再評価差額金"),
                new CKihonZokuseiItem(CD_JUNSHISAN_SHINKABUYOYAKU, CD_TOKIJUNRIEKI, "新株予約権"),
                new CKihonZokuseiItem(CD_TOKIJUNRIEKI, CD_MAX, "当期純利益"),
                new CKihonZokuseiItem(CD_ZEIBIKIMAETOKIJUNRIEKI, CD_ZEIKIN, "税引前当期純利益"),

                new CKihonZokuseiItem(CD_KEIJOSONEKI, CD_TOKUBETUSONEKI, "経常損益"),

                new CKihonZokuseiItem(CD_EIGYOSONEKI, CD_EIGYOGAISONEKI, "営業損益"),

                new CKihonZokuseiItem(CD_URIAGESOSONEKI, CD_HANBAIKANRIHI, "売上総損益"),
                new CKihonZokuseiItem(CD_URIAGEDAKA, CD_URIAGEGENKA, "売上高"),
                new CKihonZokuseiItem(CD_URIAGEGENKA, CD_HANBAIKANRIHI, "売上原価"),
                new CKihonZokuseiItem(CD_SEIZOGENKA, CD_HANBAIKANRIHI, "製造原価"),
                new CKihonZokuseiItem(CD_HANBAIKANRIHI, CD_EIGYOGAISONEKI, "販売管理費"),
                new CKihonZokuseiItem(CD_HANBAIKANRI_JINKENHI, CD_HANBAIKANRI_BUKKENHI, "人件費（販売管理費）"),
                new CKihonZokuseiItem(CD_HANBAIKANRI_BUKKENHI, CD_EIGYOGAISONEKI, "物件費（販売管理費）"),

                new CKihonZokuseiItem(CD_EIGYOGAISONEKI, CD_TOKUBETUSONEKI, "営業外損益"),
                new CKihonZokuseiItem(CD_EIGYOGAISHUEKI, CD_EIGYOGAIHIYO, "営業外収益"),
                new CKihonZokuseiItem(CD_EIGYOGAIHIYO, CD_TOKUBETUSONEKI, "営業外費用"),

                new CKihonZokuseiItem(CD_TOKUBETUSONEKI, CD_ZEIKIN, "特別損益"),
                new CKihonZokuseiItem(CD_TOKUBETURIEKI, CD_TOKUBETUSONSHITU, "特別利益"),
                new CKihonZokuseiItem(CD_TOKUBETUSONSHITU, CD_ZEIKIN, "特別損失"),
                new CKihonZokuseiItem(CD_ZEIKIN, CD_MAX, "税金等"),
                new CKihonZokuseiItem(CD_HOJINZEI, CD_HOJINZEITOCHOSEI, "法人税等"),
                new CKihonZokuseiItem(CD_HOJINZEITOCHOSEI, CD_MAX, "法人税等調整額")

            };
        }
    }

    ///////////////////////////   特別Method !!    ///////////////////////////
    // 上書き、追加、廃止された場合は、ここの部分で修正が必要.

    /**
     * 全集計属性の振分処理で剰余金を追加すべき基本属性CDを返す
     * 新しく項目を追加した場合は、こちらにも追加すること.
     */
    public static int[] getKurikoshiRiekiJoyokinCDs() {
        // Each of these code-set getters creates its array on every call, so a caller may change
        // the result without affecting later calls.
        return new int[] { CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN };
    }

    /**
     * 全集計属性の振分処理で剰余金計算書を追加すべき基本属性CDを返す.
     * 新しく項目を追加した場合は、こちらにも追加すること.
     */
    public static int[] getJyoyokinKeisanshoCDs() {
        // Holds only CD_JYOYOKINKEISANSHO, which only the isUseShushiMst list can contain, and
        // only when isKoeiKigyo also holds.
        return new int[] { CD_JYOYOKINKEISANSHO };
    }

    public static int[] getKikinCDs() {
        // Returns only the top fund code 3201, not the related codes 3202 to 3205 that
        // getKurikoshiRiekiCDs4Koeki adds.
        return new int[] {CD_JUNSHISAN_KIKIN};
    }

    /** 公益公正時に集計金額退避の必要な残高属性一覧 **/
    public static int[] getKurikoshiRiekiCDs4Koeki() {
        // All five codes appear only in the isKoekiHoujin list, so for other types find returns
        // null for each of them.
        return new int[]{CD_JUNSHISAN_KIKIN, CD_JUNSHISAN_KOKKOHOJOKINTOU,
                         CD_JUNSHISAN_SHITEISHOMIZAISAN, CD_JUNSHISAN_DAITAIKIKIN, CD_JUNSHISAN_IPPANSHOMIZAISAN};
    }

    /** 基金のみに出現させる特殊科目各項目 **/
    public static int[] getKokkoHojokinTouCDs() { return new int[]{ CD_JUNSHISAN_KOKKOHOJOKINTOU }; }

    /**
     * Like its neighbours, this returns a new single-element array holding one of the fund
     * sub-codes.
     */
    public static int[] getShiteiShomiZaisanCDs() { return new int[]{ CD_JUNSHISAN_SHITEISHOMIZAISAN }; }

    public static int[] getDaitaiKikinCDs() { return new int[]{ CD_JUNSHISAN_DAITAIKIKIN }; }

    public static int[] getIppanShomiZaisanCDs() {
        // Besides 3205 it returns six profit-and-loss codes: 6625, 6630, 6640, 6700, 6720 and
        // 7000.
        return new int[]{ CD_JUNSHISAN_IPPANSHOMIZAISAN, CD_URIAGEDAKA,CD_URIAGEGENKA,CD_HANBAIKANRIHI,CD_EIGYOGAISONEKI,CD_EIGYOGAISHUEKI,CD_TOKUBETUSONEKI};
    }

    public static boolean isHanbaiKanrihi(int cdJcKihon) {
        // Matches the parent 6640 and its two child codes 6645 and 6650. Any other code, including
        // 6631, gives false.
        if (cdJcKihon == CKihonZokuseiItems.CD_HANBAIKANRIHI ||
            cdJcKihon == CKihonZokuseiItems.CD_HANBAIKANRI_JINKENHI ||
            cdJcKihon == CKihonZokuseiItems.CD_HANBAIKANRI_BUKKENHI) return true;
        return false;
    }

    public static boolean isSeizoGenka(int cdJcKihon) {
        // Matches only 6631 exactly, so its parent 6630 gives false.
        if (cdJcKihon == CKihonZokuseiItems.CD_SEIZOGENKA) return true;
        return false;
    }

        public static int getUriageDakaCD() {
            return CKihonZokuseiItems.CD_URIAGEDAKA;
    }

    public static boolean isUriageItemCd(int cdKihon) {
        // True only for 6625 itself, not for the parent 6620 or for 6630.
        if (cdKihon == CKihonZokuseiItems.CD_URIAGEDAKA) {
            return true;
        }
        return false;
    }
    ///////////////////////////   TEST   ///////////////////////////

    public static void main(String[] args) {

        // Test entry point that builds the list for one fixed type value and prints each item on
        // its own line. The fixed value goes through the same three-way branch as any other.
        CKihonZokuseiItem[] items = getKihonZokuseiItems(11);
        for(int i = 0; i < items.length; i++) {

            CKihonZokuseiItem ki = items[i];
            // Prints the raw digits rather than getLevel, so the first zero shows where the level
            // ends.
            int[] digits = getLevelDigits(ki.m_cd);
            for (int j = 0; j < digits.length; j++) {
                System.out.print(" " + digits[j]);
            }
            // Code and name follow the digits on the same line, for example " 1 1 1 0 0 0 0
            // [1200]流動資産".
            System.out.print(" [" + ki.m_cd + "]" + ki.m_name);
            System.out.println();
        }
    }

    ///////////////////////////  改変用ラッパ クラス EACH  ///////////////////////////
    public static class CKihonZokuItemWrap extends CKihonZokuseiItem {

        /**
         * Copies from src through the superclass copy constructor. getElementAt creates one of
         * these for every row it returns.
         */
        public CKihonZokuItemWrap(CKihonZokuseiItem src) {
            super(src);
        }

        /**
         * @return String
         */
        public String toString() {
            // Indents the name by one space per level so the combo box shows the hierarchy, and
            // level 0 returns the name unchanged. Example: m_level 3 puts three spaces before the
            // name.
            if (m_level == 0) return m_name;
            StringBuffer sb = new StringBuffer();
            for (int i=0 ; i < m_level ; ++i) sb.append(" ");
            sb.append(m_name);
            return sb.toString();
        }

        public boolean equals(Object o) {
            // Equality is by code alone and accepts any CKihonZokuseiItem, so a wrapper equals the
            // plain item in m_items it was built from.
            return (o instanceof CKihonZokuseiItem)? (m_cd == ((CKihonZokuseiItem )o).m_cd) : false;
        }
    }

    ///////////////////////////  用途特化クラス EACH　主に画面表示用  ///////////////////////////

    /////// ComboBoxModelインターフェースの実装　独自の初回フラグを用いる

    public class CMyComboModel implements ComboBoxModel {

        /**
         * Holds an item taken from m_items (never a wrapper), the blank string, or null before the
         * first selection or after selecting a code this list lacks.
         */
        private Object m_selected = null;
        /**
         * True until setSelectedItem first changes the selection, and that first change is stored
         * without notifying listeners.
         */
        private boolean m_firstSet = true;

        /**
         * Listeners in registration order, and fireContentsChanged notifies them in that order.
         */
        private Vector m_listeners = new Vector();

        /**
         * Package-private, so code outside the package gets a model through getMyComboBoxModel or
         * getComboBoxModel.
         */
        CMyComboModel() {}

        /**
         * 書き換え元からの指示による、初期セットする処理の補助機能
         * （空アイテムではインデックスが揃わない問題への対応）
         * @param   cd int
         */
        public void setSelectedCD(int cd) {
            // Sets the selection by code without firing an event or clearing m_firstSet, so it
            // suits initial setup. A code missing from this instance's list selects the blank
            // entry rather than some other row.
            int i = indexOf(cd);
            if (i >= 0) {
                m_selected = m_items[i];
            } else {
                m_selected = "";
            }
        }

        /**
         * interface
         * @param   anItem Object
         */
        public void setSelectedItem(Object anItem) {

            // Anything that is not a CKihonZokuseiItem, such as null or the blank row's string,
            // becomes the blank selection.
            Object item = "";
            if (anItem != null && anItem instanceof CKihonZokuseiItem) {
                // Looks the item up by code, so the stored selection is the instance from m_items
                // whatever object the caller passed, such as a wrapper from getElementAt. An
                // unknown code yields null.
                item = CKihonZokuseiItems.this.find(
                            ((CKihonZokuseiItem )anItem).m_cd);
            }

            // Does nothing when the selection is unchanged, so selecting the same item twice fires
            // no event. A null current selection always counts as a change.
            if (m_selected == null || !m_selected.equals(item)) {

                m_selected = item;

                // The first change only clears m_firstSet, and every later change notifies
                // listeners.
                if (!m_firstSet)  {
                    // Index -1 at both ends is the range Swing's DefaultComboBoxModel also uses to
                    // report a selection change rather than an edit of particular rows.
                    fireContentsChanged(-1);
                } else {
                    m_firstSet = false;
                }
            }
        }

        public Object getSelectedItem() {

            return m_selected;
        }

        public int getSize() {
            // One extra row for the blank entry at index 0.
            return m_items.length + 1;
        }

        public Object getElementAt(int index) {

            // Index 0 is the blank string and index i maps to m_items[i - 1]. Each call returns a
            // new wrapper, whose equals compares codes with the stored selection.
            return index == 0? "" : new CKihonZokuItemWrap(m_items[index - 1]);
        }

        public void addListDataListener(ListDataListener l) {
            // Vector keeps duplicates, so a listener added twice is notified twice.
            m_listeners.add(l);
        }

        public void removeListDataListener(ListDataListener l) {
            // Removes only the first occurrence of the listener.
            m_listeners.remove(l);
        }

        private void fireContentsChanged(final int index)  {
            // The event names this model as its source, and every listener receives the same event
            // object.
            ListDataEvent lde = new ListDataEvent(
                            this, ListDataEvent.CONTENTS_CHANGED, index, index);
            int size = m_listeners.size();
            for (int i= 0; i < size; i++) {
                ((ListDataListener )m_listeners.get(i)).contentsChanged(lde);
            }
        }
    }

}
