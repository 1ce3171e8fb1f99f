/*
 * Holds one row of a statement layout (a heading, a total or an account item) with its amounts,
 * display flags, e-Tax link and list of change reasons. It also supplies the checks that decide
 * whether the row's amount is printed, whether it enters e-Tax data and whether its reasons add
 * up. printKingaku, which returns IsSumhyoji, is the common gate for IsETaxTaisho,
 * checkJiyukingaku and hasHendoJiyu. The nested CShoshiki describes a display format and packs a
 * list of formats into a fixed-width string with a two-character record-length header, then
 * unpacks it again. A row refers to a format by ShoshikiCD and by the transient Shoshiki field,
 * and combo models let a UI edit a format in place.
 */
package AcData;

import AlnoVel.IAcComboBoxModel;

import AcData.MstRec.CKessanShihonMst;

import CmData.CAcComboModel;
import CmData.CRefRec;
import CmData.CSjis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**
 * 勘定科目、見出し、合計用のレコードクラスです。
 * 見出し、合計、科目のそれぞれに対応したデータを持っています
 */
public class CKessanItem implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * メインキーです
     */
    public int KessanItemID;
    
	/**
	 * インデントレベルです
	 */
    private int Level = 0;
    /**
     * Row types; createDefaultRec, getTypeText and IsJyoyoKessanItem switch on these, and any
     * other value falls to their default branches.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_GOKEI = 1;
    public static final int TYPE_KEKAMOKU = 2;
    /**
     * タイプです
     */
    public int Type = TYPE_KEKAMOKU;
    /**
     * 表示用に指示書番号です
     */
    public int ShoshikiCD;
    /**
     * 指示書NO用のクラスです
     */
    public transient CShoshiki Shoshiki;
    /**
     * 貸借区分です
     */
    public int TaishakuKbn = 0;
    /**
     * 科目名です
     */
    public String Text = "";
    /**
     * 表示区分です
     */
    public byte Hyoji = 0;
    /**
     * 表示するかどうかです
     */
    public boolean IsHyoji = false;
    public boolean IsKeinomi = false;
    /**
     * 参照種類です
     */
    public int SanshoType = 0;
    /**
     * SanshoType values; getSanshoSymbol gives a symbol only for ARI and KEINASHI, and an empty
     * string for NASHI or any other number.
     */
    public static final int SANSHOTYPE_NASHI = 0;
    public static final int SANSHOTYPE_ARI = 1;
    public static final int SANSHOTYPE_KEINASHI = 2;
    /**
     * 参照CDです
     */
    public int SanshoCD = 0;
    /**
     * 非参照(元帳)CDです
     */
    public int HiSanshoCD = 0;
    /**
     * システム区分です
     */
    public int SystemCD = 0;
    /**
     * 紐づく勘定科目リストです
     */
    public Vector kamokuList = new Vector();
    public boolean IsEndGokei;

    public int isSeizougenka = 0;
    /*
	 * 前年残高です
	 */
    public long Zangaku = 0;
    /*
	 * 金額です
	 */
    public long Kingaku = 0;
    /*
     * 前年残高借です
     */
    public long ZangakuKari = 0;
    /*
     * 前年残高貸です
     */
    public long ZangakuKashi = 0;
    /*
     * 期中借です
     */
    public long KingakuKari = 0;
    /*
     * 期中貸です
     */
    public long KingakuKashi = 0;
    /**
     * 構成比のメンバ変数です
     */
    public double Kouseihi = 0;
    private boolean isPreMode = false;
    public Object Info;

    /**
     * Elements are cast to CKessanShihonMst in checkJiyukingaku; being transient, the list is not
     * written by serialization and reads null after an item is read back.
     */
    public transient Vector HendoJiyus;
    /**
     * Together with printKingaku this decides whether the row carries its own reasons
     * (hasHendoJiyu) and whether checkJiyukingaku checks anything.
     */
    public boolean IsLeaf = false;

    /*
	 * 合計か見出しの時に金額の合計を出力するかどうか(外部から指定可)
	 */
    public boolean IsSumhyoji;
    /**
     * 決算書種類のキーです
     */
    public int KessanVer;
    /**
     * eTaxIDです
     */
    public int EtaxID;
    /**
     * CEtaxItemRecです
     */
    public transient CEtaxItems.CEtaxItemRec EtaxItemRec;
    /**
     * 対売上項目かどうかです (1:対象)
     */
    public int IsTaiUriageItem = 0;

    /**
     * Only the stored value 1 counts as true; 0, 2 or any other number reads false, while the
     * setter writes only 0 or 1.
     */
    public boolean isTaiUriageItem() {
        return IsTaiUriageItem == 1 ? true : false;
    }

    public void setIsTaiUriageItem(boolean sw) {
        IsTaiUriageItem = sw ? 1 : 0;
    }

    /*
     * 申告書の様式番号
     */
    public int YoshikiNo = 0;
    /**
     * 別紙ｏｒ明細を使用するものです
     */
    public boolean UseBesshi = false;
    /**
     * 減算項目を受け取るかどうかです
     */
    public int KenzanItem = 0;

    /**
     * KenzanItem follows the same rule: 1 means true, and any other stored number means false.
     */
    public boolean kenzanItem() {
        return (KenzanItem == 1) ? true : false;
    }

    public void setKenzanItem(boolean sw) {
        KenzanItem = sw ? 1 : 0;
    }

    /**
     * Starts true and is cleared only by setETaxAddTaishoGai or by copyAll from an item where it
     * is false; transient, so serialization does not write it.
     */
    private transient boolean IsETaxAddTaisho = true;

    public void setETaxAddTaishoGai() {
        IsETaxAddTaisho = false;
    }

    /**
     * Both must hold: the row passes IsETaxTaisho and has not been excluded with
     * setETaxAddTaishoGai.
     */
    public boolean IsETaxAddTaisho() {
        if (!IsETaxTaisho()) return false;
        return IsETaxAddTaisho;
    }

    /**
     * eTX追加データ作成対象かどうかです
     */
    public boolean IsETaxTaisho() {
        // Checks run in order: positive EtaxID, amount printed, row displayed; the first failure
        // returns false. Example: EtaxID 10 with IsSumhyoji true but IsHyoji false gives false.
        if (EtaxID <= 0) return false;
        if (!(printKingaku())) return false;//合計金額を出力しない行は対象外
        if (!IsHyoji) return false;//表示しないものは対象外
        return true;
    }

    /**
     * True only for TYPE_KEKAMOKU; headings, totals and unknown types give false.
     */
    public boolean IsJyoyoKessanItem() {
        switch (Type) {
            case TYPE_KEKAMOKU:
                return true;
            default:
                return false;
        }
    }

    public CKessanItem() {
    }

    /**
     * The level goes through setLevel; every field not passed keeps its declared default, such as
     * IsHyoji false and Kingaku 0.
     */
    public CKessanItem(int level, int type, int shoshiki, String text, byte hyoji, boolean isSumhyoji, int yoshikiNo, boolean useBesshi) {
        setLevel(level);
        Type = type;
        ShoshikiCD = shoshiki;
        Text = text;
        Hyoji = hyoji;
        IsSumhyoji = isSumhyoji;
        YoshikiNo = yoshikiNo;
        UseBesshi = useBesshi;
    }

    /**
     * Returns IsSumhyoji unchanged, so IsETaxTaisho, checkJiyukingaku and hasHendoJiyu all shift
     * together when that flag changes.
     */
    public boolean printKingaku() {
        // 印刷するかどうかの判断基準は、これを見るようにする
        return IsSumhyoji;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getLevel() {
        return Level;
    }

    public CShoshiki getShoshiki() {
        return Shoshiki;
    }

    /**
     * 事由の金額をチェックするためのメソッドです
     * leafFlagがたっているもののみです
     * 事由の合計金額を科目金額から引き、
     * 引いた金額が0円なら事由欄に問題はないと判断し、true を返します。
     * etaxOnlyフラグにtrueを渡すとeTaxIDを持つ事由のみを集計します。
     */
    public boolean checkJiyukingaku(boolean etaxOnly) {
        // Rows that are not leaves, or whose amount is not printed, are not checked and pass.
        if (IsLeaf == false) return true;
        if (!(printKingaku())) return true;
        // A zero amount with no reasons passes; a nonzero amount with no reasons fails on the next
        // line.
        if (Kingaku == 0 && (HendoJiyus == null || HendoJiyus.size() == 0)) return true;
        if (HendoJiyus == null || HendoJiyus.size() == 0) return false;

        // Sums the reason amounts. With etaxOnly, a reason counts only when both this item and the
        // reason have a positive EtaxID. Example: Kingaku 1000 and item EtaxID 7, with reasons of
        // 600 (EtaxID 5) and 400 (EtaxID 0). Without etaxOnly the sum is 1000 and the check
        // passes; with it the sum is 600 and the check fails with 400 left over.
        int size = HendoJiyus.size();
        long kingaku = 0;
        for (int i = 0; i < size; i++) {
            CKessanShihonMst mst = (CKessanShihonMst) HendoJiyus.get(i);
            if (etaxOnly) {
                if (EtaxID > 0 && mst.EtaxID > 0) {
                    kingaku = kingaku + mst.Kingaku;
                }
            } else {
                kingaku = kingaku + mst.Kingaku;
            }
        }

        // Passes only when the row amount and the summed reasons match exactly.
        if (Kingaku - kingaku == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Display label for the row type; an unknown Type gives an empty string.
     */
    public String getTypeText() {
        switch (Type) {
            case TYPE_HEAD:
                return "見出";
            case TYPE_GOKEI:
                return "合計";
            case TYPE_KEKAMOKU:
                return "項目";
            default:
                return "";
        }
    }

    public String getSanshoSymbol() {
        switch (SanshoType) {
            case SANSHOTYPE_NASHI:
                return "";
            case SANSHOTYPE_ARI:
                return "田";
            case SANSHOTYPE_KEINASHI:
                return "□";
            default:
                return "";
        }
    }

    /**
     * 金額を返します
     *
     * @param isAllKin 前年残高を合わせたものを返すかどうかです
     */
    public long getKingaku(boolean isAllKin) {
        // Example: Kingaku 500 and Zangaku 200 return 700 when isAllKin is true and 500 when it is
        // false.
        if (isAllKin) { //残高も含むとき
            return Kingaku + Zangaku;
        } else {
            return Kingaku;
        }
    }

    /**
     * 自分の事由を持つかどうか判断して返します
     */
    public boolean hasHendoJiyu() {
        // Same leaf-and-printed condition under which checkJiyukingaku performs a real comparison.
        return (IsLeaf && printKingaku()) ? true : false;
    }

    /**
     * Builds a blank row whose format code and flags depend on the type. Headings get format 3,
     * Hyoji 0 and no amount; totals get 8 and items get 5, both with Hyoji 1 and the amount shown.
     * These codes match entries of the default list that CShoshiki.unpack returns for unreadable
     * data: 3 is the third heading, 5 the second item and 8 the third total.
     */
    public static CKessanItem createDefaultRec(int level, int type, int yoshikiNo, boolean useBesshi) {
        CKessanItem item = null;
        switch (type) {
            case CKessanItem.TYPE_HEAD:
                item = new CKessanItem(level, type, 3, "", (byte) 0, false, yoshikiNo, useBesshi);
                break;
            case CKessanItem.TYPE_GOKEI:
                item = new CKessanItem(level, type, 8, "", (byte) 1, true, yoshikiNo, useBesshi);
                break;
            case CKessanItem.TYPE_KEKAMOKU:
                item = new CKessanItem(level, type, 5, "", (byte) 1, true, yoshikiNo, useBesshi);
                break;
            default:
                // With assertions disabled, an unknown type still gets a row with format 1 and the
                // amount shown.
                assert false;
                item = new CKessanItem(level, type, 1, "", (byte) 1, true, yoshikiNo, useBesshi);
                break;
        }
        return item;
    }

    /**
     * 複数科目選択肢を返します
     */
    public ListModel getKamokuListModel() {
        // The model wraps this item's own kamokuList Vector, so it shows the list's current
        // contents rather than a snapshot.
        return new CKamokuListModel(kamokuList);
    }

    /**
     * ｸﾛｰﾝを返します
     */
    public Object clone() {
        // Object.clone makes a shallow copy, so reference fields such as kamokuList and HendoJiyus
        // stay shared with the source. Transient fields are copied as well, since cloning does not
        // pass through serialization; any exception yields null.
        try {
            return super.clone();
        } catch (Exception x) {
            return null;
        }
    }

    /**
     * 全てのメンバ変数をコピーします
     */
    protected void copyAll(CKessanItem item) {
        // References such as kamokuList, Shoshiki, HendoJiyus and Info are shared, not copied.
        // IsTaiUriageItem, KenzanItem and the e-Tax addition flag are copied as well.
        this.KessanItemID = item.KessanItemID;
        // Each field is listed here by hand, so a field added to the class is not copied unless a
        // line is added for it.
        this.Level = item.Level;
        this.Type = item.Type;
        this.ShoshikiCD = item.ShoshikiCD;
        this.Shoshiki = item.Shoshiki;
        this.TaishakuKbn = item.TaishakuKbn;
        this.Text = item.Text;
        this.Hyoji = item.Hyoji;
        this.IsHyoji = item.IsHyoji;
        this.IsKeinomi = item.IsKeinomi;
        this.SanshoType = item.SanshoType;
        this.SanshoCD = item.SanshoCD;
        this.HiSanshoCD = item.HiSanshoCD;
        this.SystemCD = item.SystemCD;
        this.kamokuList = item.kamokuList;
        this.IsEndGokei = item.IsEndGokei;
        this.isSeizougenka = item.isSeizougenka;
        this.Zangaku = item.Zangaku;
        this.Kingaku = item.Kingaku;
        this.ZangakuKari = item.ZangakuKari;
        this.ZangakuKashi = item.ZangakuKashi;
        this.KingakuKari = item.KingakuKari;
        this.KingakuKashi = item.KingakuKashi;
        this.isPreMode = item.isPreMode;
        this.Info = item.Info;
        this.HendoJiyus = item.HendoJiyus;
        this.IsLeaf = item.IsLeaf;
        this.IsSumhyoji = item.IsSumhyoji;
        this.KessanVer = item.KessanVer;
        this.EtaxID = item.EtaxID;
        this.EtaxItemRec = item.EtaxItemRec;
        this.Kouseihi = item.Kouseihi;
        this.YoshikiNo = item.YoshikiNo;
        this.UseBesshi = item.UseBesshi;
        this.IsTaiUriageItem = item.IsTaiUriageItem;
        this.KenzanItem = item.KenzanItem;
        this.IsETaxAddTaisho = item.IsETaxAddTaisho;
    }

    /**
     * Manual round-trip demo: unpacking an empty string falls back to the default formats, and
     * three names are changed. The list is then packed and unpacked again, with the first eight
     * entries printed before and after.
     */
    public static void main(String[] args) {
        ArrayList list = CShoshiki.unpack("");
        for (int i = 0; i < 8; i++) {
            System.out.println(list.get(i));
        }

        ((CShoshiki) list.get(0)).Name = "xxx漢字";
        ((CShoshiki) list.get(1)).Name = "xx"
                + "あいうえお";
        ((CShoshiki) list.get(2)).Name = "xxx"
                + "あいうえお";

        String str = CShoshiki.pack(list);

        System.out.println(str);
        list = CShoshiki.unpack(str);
        for (int i = 0; i < 8; i++) {
            System.out.println(list.get(i));
        }

    }

    /**
     * 複数科目選択肢モデルです
     */
    class CKamokuListModel implements ListModel {
        private List Lines = new ArrayList();
        private List Listeners = new ArrayList();

        /**
         * Keeps the caller's list by reference, so later changes to it show through getSize and
         * getElementAt.
         */
        public CKamokuListModel(List newValues) {
            Lines = newValues;
        }

        public int getSize() {
            return Lines.size();
        }

        public Object getElementAt(int index) {
            // Each element must be a CRefRec or null; any other type throws ClassCastException at
            // the cast.
            CRefRec rec = (CRefRec) Lines.get(index);
            if (rec != null) {
                return rec;
            } else {
                return null;
            }
        }

        public void addListDataListener(ListDataListener l) {
            Listeners.add(l);
        }

        public void removeListDataListener(ListDataListener l) {
            Listeners.remove(l);
        }
    }

    /**
     * 表示指示書です
     * KessanItemとはこの時点では独立した関係
     */
    public static class CShoshiki {

        /**
         * Code is the one-based position of the format in the packed string and the only value
         * equals compares.
         */
        public int Code = 1;
        public String Name;
        public boolean isBold = false;
        public static final int HENSHUSTYLE_HIDARI = 1;
        public static final int HENSHUSTYLE_KINTO = 2;
        public static final int HENSHUSTYLE_CENTER = 3;
        /**
         * Edit styles offered by getHenshuStyleModel; IDs 1 to 3 are the values pack writes as a
         * single digit.
         */
        private static final CHenshuStyle HenshuStyleItems[] = {
                new CHenshuStyle(HENSHUSTYLE_HIDARI, "左詰め"),
                new CHenshuStyle(HENSHUSTYLE_KINTO, "均等割付"),
                new CHenshuStyle(HENSHUSTYLE_CENTER, "中央割付")
        };
        private int IndentVal;
        private int HenshuStyle;
        private boolean isKingakuPositionRight;
        /**
         * Index 0 means the amount is placed on the right and index 1 on the left; the position
         * combo model relies on this order.
         */
        private static final String[] KingakuPositionItems = {"右", "左"};
        /**
         * Record width of the older packed layout. SHOSHIKI_BYTESU_NEW adds one and is the width
         * pack writes as its header: 17 = 8 name + indent + bold + style + position + 5 reserve.
         */
        private final static int SHOSHIKI_BYTESU = 16;
        private final static int SHOSHIKI_BYTESU_NEW = SHOSHIKI_BYTESU + 1;
        /**
         * checkRecLength requires data long enough for this many records after the header.
         */
        public final static int SHOSHIKI_KOSU_HISSU = 8;
        public final static int SHOSHIKI_KOSU_FREE = 6;

        public CShoshiki(int code, String name, int indentVal, boolean isBold, int henshuStyle, boolean isKingakuPositionRight) {
            Code = code;
            Name = name;
            IndentVal = indentVal;
            this.isBold = isBold;
            HenshuStyle = henshuStyle;
            this.isKingakuPositionRight = isKingakuPositionRight;
        }

        /**
         * Equality is by Code alone, so formats with different names or styles but the same code
         * compare equal.
         */
        public boolean equals(Object o) {
            if (o == null) return false;
            if (((CShoshiki) o).Code == Code) return true;
            else return false;
        }

        /**
         * Builds a new instance from the six values the constructor takes.
         */
        public Object clone() {
            return new CShoshiki(Code, Name, IndentVal, isBold, HenshuStyle, isKingakuPositionRight);
        }

        /**
         * Writes "17", then one fixed-width record per format in list order. Codes skipped between
         * entries, and codes after the last entry up to 13, are filled with all-blank records.
         * Gaps are measured from the previous entry's code, so the list is expected in ascending
         * Code order.
         */
        public static String pack(ArrayList v) {
            StringBuffer buf = new StringBuffer(String.valueOf(SHOSHIKI_BYTESU_NEW));
            int no = 0;
            int pno;
            int len;
            CShoshiki item;
            int size = v.size();
            for (int i = 0; i < size; i++) {
                item = (CShoshiki) v.get(i);

                // コードの空白埋め
                if (i + 1 < item.Code) {
                    // Example: a list with codes 1 and 3 writes record 1, then one blank record
                    // for code 2, then record 3. The tail loop adds blanks for codes 4 to 13,
                    // giving 13 records in all.
                    for (pno = no + 1; pno < item.Code; pno++) {
                        buf.append("                 ");
                    }
                }

                // 名称が空白のとき
                if (item.isBlank()) {
                    len = 0;
                } else {
                    // 名称
                    len = CSjis.lengthSJis(item.Name);
                    // Names longer than eight by CSjis.lengthSJis are cut with CSjis.subStringB
                    // and measured again, so that the padding below uses the length of the text
                    // actually appended.
                    if (len <= 8) {
                        buf.append(item.Name);
                    } else {
                        String name = CSjis.subStringB(item.Name, 0, 8);
                        len = CSjis.lengthSJis(name);
                        buf.append(name);
                    }
                }

                // 名称の空白埋め
                if (len < 8) {
                    // Pads the name field to eight; a name measuring 5 gets three spaces.
                    buf.append("        ".substring(0, 8 - len)); // 空白
                }

                // インデント
                assert item.isYukoIndentVal();
                // IndentVal is written as a decimal number, and the fixed layout holds one digit;
                // isYukoIndentVal (0 to 5) checks this when assertions are on.
                buf.append(item.IndentVal);

                // 太字
                buf.append((item.isBold == true) ? '1' : '0');

                // 編集スタイル
                buf.append(item.HenshuStyle);

                // 金額位置
                buf.append((item.isKingakuPositionRight == true) ? 1 : 0);

                // 予備
                buf.append("     "); // 空白

                no = item.Code;
            }

            // 未登録分の空白埋め
            for (pno = no + 1; pno < 14; pno++) {
                buf.append("                 ");
            }

            return buf.toString();
        }

        // データが有効な場合、レコード長を返す
        private static int checkRecLength(String data) {
            // Returns the declared record width, 16 or 17, taken from the first two characters. It
            // returns -1 for null, for data shorter than three, for a non-numeric header or
            // another number. It also returns -1 for data shorter than the header plus eight
            // records (138 for 17, 130 for 16).
            if (data == null) return -1;
            int len = CSjis.lengthSJis(data);
            if (len < 3) return -1;
            // データが壊れてないかチェック
            int v;
            try {
                v = Integer.parseInt(data.substring(0, 2));
            } catch (NumberFormatException x) {
                return -1;
            }
            switch (v) {
                case SHOSHIKI_BYTESU:
                case SHOSHIKI_BYTESU_NEW:
                    if (len < 2 + (v * CShoshiki.SHOSHIKI_KOSU_HISSU)) {
                        return -1;
                    }
                    return v;

                default:
                    return -1;
            }
        }

        // 指示書レコード数を返す
        private static int getTegiKosu(String data, int recLength) {
            // Counts records after the two-character header, ignoring trailing blanks and rounding
            // a partial last record up. Example: a trimmed length of 130 with width 17 leaves 128,
            // which is 7 full records plus 9, so the count is 8.
            int len = CSjis.lengthSJis(CSjis.AcRightTrim(data)) - 2;
            int kosu = len / recLength;
            if (len % recLength != 0) kosu++;
            return kosu;
        }

        // 未使用の列か
        public boolean isBlank() {
            // A null name, or one that is empty after CSjis.AcRightTrim, marks the slot unused,
            // and pack then writes an empty name field for it.
            if (Name == null) return true;
            if (CSjis.AcRightTrim(Name).equals("")) return true;
            return false;
        }

        public static ArrayList unpack(String data) {
            // データが壊れてないかチェック
            int recLength = checkRecLength(data);
            // Unreadable data yields a fixed list of 14: eight named defaults, then blank formats
            // for codes 9 to 14.
            if (recLength < 0) {
                ArrayList ret = new ArrayList(14);
                ret.add(new CShoshiki(1, "見出１", 0, true, HENSHUSTYLE_CENTER, true));
                ret.add(new CShoshiki(2, "見出２", 0, true, HENSHUSTYLE_HIDARI, true));
                ret.add(new CShoshiki(3, "見出３", 1, true, HENSHUSTYLE_HIDARI, false));
                ret.add(new CShoshiki(4, "項目１", 0, false, HENSHUSTYLE_HIDARI, true));
                ret.add(new CShoshiki(5, "項目２", 1, false, HENSHUSTYLE_HIDARI, false));
                ret.add(new CShoshiki(6, "合計１", 0, true, HENSHUSTYLE_CENTER, true));
                ret.add(new CShoshiki(7, "合計２", 0, true, HENSHUSTYLE_HIDARI, true));
                ret.add(new CShoshiki(8, "合計３", 1, true, HENSHUSTYLE_HIDARI, false));
                ret.add(getDefaultShoshiki(9));
                ret.add(getDefaultShoshiki(10));
                ret.add(getDefaultShoshiki(11));
                ret.add(getDefaultShoshiki(12));
                ret.add(getDefaultShoshiki(13));
                ret.add(getDefaultShoshiki(14));
                return ret;
            }

            // 総レコード数をチェック
            int kosu = getTegiKosu(data, recLength);
            ArrayList shoshikis = new ArrayList();
            String str;
            for (int i = 0; i < kosu; i++) {
                // 指定指示書データ
                str = CSjis.subStringB(data, (i * recLength) + 2, ((i + 1) * recLength) + 2);

                // 名称
                String name = CSjis.AcRightTrim(CSjis.subStringB(str, 0, 8));
                // Blank slots are skipped, but each kept entry still gets code i + 1, so a format
                // keeps its position number even when earlier slots are empty.
                if (name == null || name.equals("")) continue; // 未設定は無視

                // インデント
                int indent = 0;
                char c = CSjis.charAtB(str, 8);
                // In the older 16-wide layout, the one character at offset 8 encodes indent, style
                // and amount position together. For indent, '0' and '1' give 0, '2' and '3' give
                // 1, and any other character gives 0.
                switch (recLength) {
                    case SHOSHIKI_BYTESU:
                        switch (c) {
                            case '0':
                                indent = 0;
                                break;
                            case '1':
                                indent = 0;
                                break;
                            case '2':
                                indent = 1;
                                break;
                            case '3':
                                indent = 1;
                                break;
                            default:
                                indent = 0;
                                break;
                        }
                        break;
                    case SHOSHIKI_BYTESU_NEW:
                        // The newer layout stores the indent as one digit at offset 8; a non-digit
                        // there makes Integer.parseInt throw NumberFormatException.
                        indent = Integer.parseInt(String.valueOf(CSjis.charAtB(str, 8)));
                        break;

                    default:
                        indent = 0;
                        break;
                }

                // 太字
                boolean isBold = CSjis.charAtB(str, 9) == '1';

                // Older layout: '0' gives centered and '1' to '3' give left, while any other
                // character keeps the centered default. The newer layout reads the style digit at
                // offset 10.
                int style = HENSHUSTYLE_CENTER;
                switch (recLength) {
                    case SHOSHIKI_BYTESU:
                        switch (c) {
                            case '0':
                                style = HENSHUSTYLE_CENTER;
                                break;
                            case '1':
                                style = HENSHUSTYLE_HIDARI;
                                break;
                            case '2':
                                style = HENSHUSTYLE_HIDARI;
                                break;
                            case '3':
                                style = HENSHUSTYLE_HIDARI;
                                break;
                        }
                        break;
                    case SHOSHIKI_BYTESU_NEW:
                        style = Integer.parseInt(String.valueOf(CSjis.charAtB(str, 10)));
                        break;
                }

                // Older layout: '0' and '1' put the amount on the right and other characters on
                // the left; the newer layout reads offset 11. Example: old character '2' becomes
                // indent 1, left aligned, amount on the left.
                boolean IsRightKingaku = false;
                switch (recLength) {
                    case SHOSHIKI_BYTESU:
                        switch (c) {
                            case '0':
                                IsRightKingaku = true;
                                break;
                            case '1':
                                IsRightKingaku = true;
                                break;
                        }
                        break;
                    case SHOSHIKI_BYTESU_NEW:
                        IsRightKingaku = (CSjis.charAtB(str, 11) == '1');
                        break;
                }
                shoshikis.add(new CShoshiki(i + 1, name, indent, isBold, style, IsRightKingaku));
            }
            return shoshikis;
        }

        /**
         * Format with the given code and an empty name: no indent, not bold, left aligned, amount
         * on the left.
         */
        public static CShoshiki getDefaultShoshiki(int indx) {
            return new CShoshiki(indx, "", 0, false, CShoshiki.HENSHUSTYLE_HIDARI, false);
        }

        public String toString() {
            return "no=" + Code + "[" + Name + "] i=" + IndentVal + ", bold=" + isBold;
        }

        public void setIndentVal(int val) {
            IndentVal = val;
        }

        public int getIndentVal() {
            return IndentVal;
        }

        /**
         * Allowed indent range is 0 to 5 inclusive; pack asserts it because the value must fit in
         * one digit.
         */
        public static boolean isYukoIndentVal(int val) {
            if (val < 0 || val > 5) return false;
            return true;
        }

        private boolean isYukoIndentVal() {
            return isYukoIndentVal(IndentVal);
        }

        public int getHenshuStyle() {
            return HenshuStyle;
        }

        public boolean isKingakuPositionRight() {
            return isKingakuPositionRight;
        }

        /**
         * 金額位置コンボモデル
         */
        public IAcComboBoxModel getKingakuPotisionModel() {
            // The returned model reads and writes this format's isKingakuPositionRight directly.
            return new CAcComboModel() {
                private static final long serialVersionUID = 1L;

                //------------------
                // 追加・変更・削除
                //------------------
                public void setSelectedItem(Object o) {
                    // Selections are ignored while the inherited FirstFlg is set. Otherwise, an
                    // item whose trimmed text equals KingakuPositionItems[0] sets the right
                    // position and any other text sets left; then listeners are told the contents
                    // changed.
                    if (!FirstFlg) {
                        isKingakuPositionRight = o.toString().trim().equals(KingakuPositionItems[0]);

                        fireContentsChanged(this, -1, -1); // 変更を通知
                    }
                }

                public Object getSelectedItem() {
                    if (isKingakuPositionRight)
                        return KingakuPositionItems[0];
                    else
                        return KingakuPositionItems[1];
                }

                public int getSize() {
                    return KingakuPositionItems.length;
                }

                public Object getElementAt(int index) {
                    return KingakuPositionItems[index];
                }
            };
        }

        /**
         * 編集スタイルコンボモデル
         */
        public IAcComboBoxModel getHenshuStyleModel() {
            return new CAcComboModel() {
                private static final long serialVersionUID = 1L;

                //------------------
                // 追加・変更・削除
                //------------------
                public void setSelectedItem(Object o) {
                    // The selected object is cast to CHenshuStyle and matched by ID. A match sets
                    // HenshuStyle and no match leaves it unchanged; a change notice is sent either
                    // way.
                    if (!FirstFlg) {
                        for (int i = 0, size = HenshuStyleItems.length; i < size; i++) {
                            if (((CHenshuStyle) o).ID == HenshuStyleItems[i].ID) {
                                HenshuStyle = HenshuStyleItems[i].ID;
                                break;
                            }
                        }
                        fireContentsChanged(this, -1, -1);
                    }
                }

                public Object getSelectedItem() {
                    // Returns the entry whose ID equals HenshuStyle, or null when HenshuStyle lies
                    // outside 1 to 3, for example after unpacking an unexpected digit.
                    for (int i = 0, size = HenshuStyleItems.length; i < size; i++) {
                        if (HenshuStyle == HenshuStyleItems[i].ID) {
                            return HenshuStyleItems[i];
                        }
                    }
                    return null;
                }

                public int getSize() {
                    return HenshuStyleItems.length;
                }

                public Object getElementAt(int index) {
                    return HenshuStyleItems[index];
                }
            };
        }

        /**
         * Pairs a style ID with its label; toString returns the label so combo boxes display it.
         */
        private static class CHenshuStyle {

            private static final long serialVersionUID = 1L;

            private int ID;

            private String Meisho;

            CHenshuStyle(int id, String meisho) {
                ID = id;
                Meisho = meisho;
            }

            public String toString() {
                return Meisho;
            }
        }
    }
}
