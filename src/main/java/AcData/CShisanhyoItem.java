/*
 * Represents one row of a trial balance or financial statement layout: a heading, a total, an
 * account or a reference row. It holds the row's display codes, hierarchy level, amounts per
 * attribute, and an optional attached-item calculation. Definition rows are built from
 * single-character codes that the constructors turn into byte codes; account rows are built from
 * an account record placed under a heading. The format CD and format record are kept in step by
 * setupShoshiki and breakdownShoshiki. The nested CSegmentItem and CHojoItem hold amounts per
 * segment and per sub-account, and the static search helpers find them by a linear scan.
 */
package AcData;

import AlnoVel.IAcComboBoxModel;

import CmData.CRefRec;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.ListDataListener;

/**
 * <p>説明: 試算表・決算書の項目</p>
 */
public class CShisanhyoItem implements IShisanhyoItem, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Grouping code for the row; getCategory rounds it down to a multiple of ten, so codes 10 to
     * 19 share category 10.
     */
    public int m_sumCD;
    public String m_kamokuID;
    /**
     * Transient, so it is null after deserialization while m_kamokuID survives; code that reads it
     * after a serialization round trip must look the record up again.
     */
    public transient CKamokuRec m_kamokuRec;
    public String m_name;
    public String m_sym;
    public String m_code;
    public short m_tanaoroshiKbn;

    //システム項目CD
    public static final int SYSTEMCD_KESSANNSHO = 1;//決算書各種項目CD用

    /**
     * Balance sheet codes all sit below SYSTEMCD_PL, and isBS(int) treats every code under 20 as
     * balance sheet, including SYSTEMCD_KESSANNSHO (1) and the 0 used for account rows.
     */
    public static final int SYSTEMCD_BS = 10;
    public static final int SYSTEMCD_BSSHISAN = 11;
    public static final int SYSTEMCD_BSFUSAISHIHON = 12;
    public static final int SYSTEMCD_BSFUSAI = 13;
    public static final int SYSTEMCD_BSSHIHON = 14;

    public static final int SYSTEMCD_PL = 20;

    public static final int SYSTEMCD_FUKUHYO = 50;

    public int m_systemCD;
    /**
     * Byte codes for m_itemType, set by the constructor from the characters 科, 見, 合, 複, 参 and 非;
     * isMidashi and isGokei both count ITEMTYPE_HEADGOKEI.
     */
    public static final byte ITEMTYPE_KAMOKU = 0;
    public static final byte ITEMTYPE_HEAD = 1;
    public static final byte ITEMTYPE_GOKEI = 2;
    public static final byte ITEMTYPE_HEADGOKEI = 3;
    public static final byte ITEMTYPE_SANSHO = 4;
    public static final byte ITEMTYPE_SANSHOKEINASHI = 5;
    public byte m_itemType;
    public byte m_level;
    public byte m_shoshiki;
    public static final int INDENT_1 = 1;
    public static final int INDENT_2 = 2;
    public static final int INDENT_3 = 3;
    public byte m_indent;
    public byte m_hyoji;
    public byte m_sumHyoji;
    public byte m_grpHyoji;
    public boolean m_isKarikata;
    /**
     * Index of the row this one refers to; the constructors store only the index and never fill
     * m_refTo.
     */
    public int m_refToIndex;
    public CShisanhyoItem m_refTo;
    /**
     * Rate-base row index; constructors store the index, while setPrevious copies both the index
     * and the m_ritsuBase reference from the preceding row.
     */
    public int m_ritsuBaseIndex;
    public CShisanhyoItem m_ritsuBase;
    public byte m_isSeizougenka = 0; //(0)製造原価の対象外/(1)製造原価の項目
    public int m_kihonZokusei;
    /**
     * Defaults to true; only the isNameCopy character 無 passed to a constructor turns it off.
     */
    public boolean m_isNameCopy=true;

    public int[] m_zokuseis;
    public double[][] m_kingaku; //[ZOKUSEI][]
    public Object m_info;
    //添付作成対象項目の場合,明細項目ID
    public String m_HikaikeiItemCD;
    //参照用項目CD(一行前の項目ID)　作成方法:(sumCD-1)で(headCD)化されているもの
    public CRefRec m_HikaikeiItemRef;
    //計算(加算・減算・乗算・除算)区分
    public short m_HikaikeiCalc;
    //添付計算後値
    public double[][] m_HikaikeiItemVal;

    //明細
    public Vector m_ChildItems;

    /**
     * Defaults to false and is changed only through setExistShukei.
     */
    private boolean existShukei = false;//abstractTableModel作成時設定

    public boolean m_isBS; //BS項目かPL項目か識別フラグ
    /**
     * Starts as an empty Vector, so it is never null right after construction.
     */
    public Vector m_kamokuVec = new Vector<>();
    public String m_sumGrp;
    //書式CD(1base、0は未設定)
    public int m_shoshikiCD;
    /**
     * Transient like m_kamokuRec; m_shoshikiCD is serialized, so setupShoshiki can restore this
     * record from the CD after deserialization.
     */
    public transient CShisanShoshikis.CShoshikiRefRec m_shoshikiRefRec;

    /**
     * Integer division truncates: 14 gives 10, 23 gives 20 and 7 gives 0.
     */
    public static int getCategory(int sumCD) {
        return (sumCD / 10) * 10;
    }

    public boolean isMidashi() {
        return (m_itemType == ITEMTYPE_HEAD || m_itemType == ITEMTYPE_HEADGOKEI);
    }

    public boolean isGokei() {
        return (m_itemType == ITEMTYPE_GOKEI || m_itemType == ITEMTYPE_HEADGOKEI);
    }

    public boolean isKamoku() {
        return (m_itemType == ITEMTYPE_KAMOKU);
    }

    public boolean isExistShukei() {
        return existShukei;
    }

    public void setExistShukei(boolean existShukei) {
        this.existShukei = existShukei;
    }

    /**
     * Example: 13 (SYSTEMCD_BSFUSAI) gives true and 20 (SYSTEMCD_PL) or 50 gives false.
     */
    public static boolean isBS(int systemCD) {
        return (systemCD < SYSTEMCD_PL);
    }

    /**
     * Core constructor that all the other definition constructors delegate to; each char argument
     * is turned into a small byte or boolean code by its own switch.
     */
    public CShisanhyoItem(int sumCD, String name, String sym, int systemCD,
                          char itemType,
                          int level, char shoshiki, int indent, char hyoji,
                          char sumHyoji,
                          char grpHyoji, char isKarikata, char isSeizougenka, int
                          refToIndex, int ritsuBaseIndex,
                          int[] zokuseis) {
        m_sumCD = sumCD;
        m_name = name;
        // A null display symbol falls back to the formal name, so m_sym is non-null whenever name
        // is non-null.
        if (sym == null) {
            m_sym = name;
        }
        else {
            m_sym = sym;
        }
        m_systemCD = systemCD;
        // A character outside the six cases leaves m_itemType at 0, which is ITEMTYPE_KAMOKU.
        switch (itemType) {
            case '科':
                m_itemType = ITEMTYPE_KAMOKU;
                break;
            case '見':
                m_itemType = ITEMTYPE_HEAD;
                break;
            case '合':
                m_itemType = ITEMTYPE_GOKEI;
                break;
            case '複':
                m_itemType = ITEMTYPE_HEADGOKEI;
                break;
            case '参':
                m_itemType = ITEMTYPE_SANSHO;
                break;
            case '非':
                m_itemType = ITEMTYPE_SANSHOKEINASHI;
                break;
        }
        m_level = (byte) level;
        // Example: '[' gives 1 and '【' gives 2; getName later wraps the name in ［］ for 1 and 【】
        // for 2, and any other character leaves 0.
        switch (shoshiki) {
            case ' ':
                m_shoshiki = 0;
                break;

            case '【':
                m_shoshiki = 2;
                break;

            case '[':
                m_shoshiki = 1;
                break;

        }
        m_indent = (byte) indent;
        // 表 gives 1, 常 gives 2 and 非 gives -1; a space or an unknown character leaves 0.
        switch (hyoji) {
            case ' ':
                m_hyoji = 0;
                break;
            case '表':
                m_hyoji = 1;
                break;
            case '常':
                m_hyoji = 2;
                break;
            case '非':
                m_hyoji = -1;
                break;
        }
        switch (sumHyoji) {
            case ' ':
                m_sumHyoji = 0;
                break;
            case '金':
                m_sumHyoji = 1;
                break;
        }
        switch (grpHyoji) {
            case ' ':
                m_grpHyoji = 0;
                break;
            case 'グ':
                m_grpHyoji = 1;
                break;
        }
        // Only 借 sets true; 貸 or any other character leaves the field false.
        switch (isKarikata) {
            case '借':
                m_isKarikata=true;
                break;
            case '貸':
                m_isKarikata=false;
        }
        switch(isSeizougenka){
            case ' ':
                m_isSeizougenka = 0;
                break;
            case '製':
                m_isSeizougenka = 1;
                break;
        }
        m_refToIndex = refToIndex;
        m_ritsuBaseIndex = ritsuBaseIndex;
        // The caller's array is kept by reference, so later changes to it are seen by this item.
        m_zokuseis = zokuseis;
    }

    public CShisanhyoItem(int sumCD, String name, String sym, int systemCD,
                          char itemType,
                          int level, char shoshiki, int indent, char hyoji,
                          char sumHyoji,
                          char grpHyoji, char isKarikata, char isSeizougenka, int
                          refToIndex, int ritsuBaseIndex,
                          int[] zokuseis, int kihonZokusei) {
        // Delegates everything to the core constructor, then records the base attribute, which
        // otherwise stays 0.
        this(sumCD, name, sym, systemCD, itemType, level, shoshiki, indent, hyoji,
                sumHyoji,
                grpHyoji, isKarikata, isSeizougenka,
                refToIndex, ritsuBaseIndex, zokuseis);
        m_kihonZokusei = kihonZokusei;
    }

    public CShisanhyoItem(int sumCD, String name, String sym, int systemCD,
                          char itemType,
                          int level, char shoshiki, int indent, char hyoji,
                          char sumHyoji,
                          char grpHyoji, char isKarikata, char isSeizougenka, int
                          refToIndex, int ritsuBaseIndex,
                          int[] zokuseis, char isNameCopy) {
        this(sumCD, name, sym, systemCD, itemType, level, shoshiki, indent, hyoji,
                sumHyoji,
                grpHyoji, isKarikata, isSeizougenka,
                refToIndex, ritsuBaseIndex, zokuseis);
        // Only 無 disables name copying; every other character, a space included, keeps it true.
        switch (isNameCopy) {
            case '無':
                m_isNameCopy = false;
                break;

            default:
                m_isNameCopy = true;
                break;
        }
    }

    public CShisanhyoItem(int sumCD, String name, String sym, int systemCD,
                          char itemType,
                          int level, char shoshiki, int indent, char hyoji,
                          char sumHyoji,
                          char grpHyoji, char isKarikata, char isSeizougenka, int
                          refToIndex, int ritsuBaseIndex,
                          int[] zokuseis, int kihonZokusei, char isNameCopy) {
        // Same as the core constructor plus both the base attribute and the name-copy flag.
        this(sumCD, name, sym, systemCD,
                itemType, level, shoshiki, indent, hyoji,
                sumHyoji,
                grpHyoji, isKarikata, isSeizougenka, refToIndex, ritsuBaseIndex,
                zokuseis);
        m_kihonZokusei = kihonZokusei;
        switch (isNameCopy) {
            case '無':
                m_isNameCopy = false;
                break;

            default:
                m_isNameCopy = true;
                break;
        }
    }

    /**
     * Leaves every field at its Java default, except m_isNameCopy, which is true, and m_kamokuVec,
     * which is an empty Vector.
     */
    public CShisanhyoItem() {
    }

    /**
     * Builds an account row under a heading item. The row takes the heading's sumCD and rate base
     * index and sits one level deeper, with indent INDENT_2, hyoji 1 and sumHyoji 1. m_ritsuBase and
     * m_isBS are not set here.
     */
    public CShisanhyoItem(CKamokuRec kamokuRec, CShisanhyoItem midashiItem) {
        m_sumCD = midashiItem.m_sumCD;
        m_kamokuID = kamokuRec.ID;
        m_name = kamokuRec.SeishikiMeisho;
        m_sym = kamokuRec.HyojiMeisho;
        m_code = kamokuRec.NumberKey;
        m_systemCD = 0;
        m_itemType = ITEMTYPE_KAMOKU;
        m_level = (byte) (midashiItem.m_level + 1);
        m_shoshiki = 0;
        m_indent = INDENT_2;
        m_hyoji = 1;
        m_sumHyoji = 1;
        m_isKarikata = kamokuRec.isKarikata();
        m_ritsuBaseIndex = midashiItem.m_ritsuBaseIndex;
        m_kamokuRec = kamokuRec;
        m_kingaku = null;
        m_tanaoroshiKbn = kamokuRec.TanaoroshiKbn;
        m_HikaikeiItemCD = null;
        m_HikaikeiItemRef = null;
        m_HikaikeiCalc = 0;
        m_HikaikeiItemVal = null;
        m_ChildItems = null;
    }

    /**
     * Sets this row's level and rate base from the row before it and returns this so calls can be
     * chained. Example: a previous ITEMTYPE_HEAD at level 3 gives level 2, while a previous
     * account at level 3 gives level 3.
     */
    public CShisanhyoItem setPrevious(CShisanhyoItem previousItem) {
        switch (previousItem.m_itemType) {
            case CShisanhyoItem.ITEMTYPE_HEAD:
                //前の項目がグループ見出しだったら、レベルを上・何もなかったら、レベル同じ
                m_level = (byte) (previousItem.m_level - 1);
                break;
            default:
                m_level = previousItem.m_level;
        }

        m_ritsuBaseIndex = previousItem.m_ritsuBaseIndex;
        m_ritsuBase = previousItem.m_ritsuBase;
        return this;
    }

    //書式の書式CDを設定する
    public void setupShoshiki(CShisanShoshikis.CShoshikiRefArray shoshikiMaster) {
            // A positive CD is 1-based, so CD 1 picks master entry 0; this path trusts the stored
            // CD and ignores m_shoshiki and m_indent.
            if (m_shoshikiCD > 0) {
                m_shoshikiRefRec = (CShisanShoshikis.CShoshikiRefRec) shoshikiMaster.get(m_shoshikiCD - 1);
            }
            else {
                // With no CD yet, the record is found by the raw style and indent codes; if none
                // matches, the CD stays 0 and the cached record is left unchanged.
                CShisanShoshikis.CShoshikiRefRec refRec = shoshikiMaster.getShoshikiRec(
                        m_shoshiki, m_indent);
                if (refRec != null) {
                    m_shoshikiCD = shoshikiMaster.indexOf(refRec) + 1; //0base to 1base
                    m_shoshikiRefRec = refRec;
                }
            }
        }

    /**
     * Works the reverse way from setupShoshiki: the cached record wins, and its style and indent
     * overwrite the item's own codes; with no cached record the CD is reset to 0.
     */
    public void breakdownShoshiki(CShisanShoshikis.CShoshikiRefArray shoshikiMaster) {
        if (m_shoshikiRefRec != null) {
            m_shoshikiCD = shoshikiMaster.indexOf(m_shoshikiRefRec) + 1; //0base to 1base
            m_shoshiki = m_shoshikiRefRec.m_shoshiki;
            m_indent = m_shoshikiRefRec.m_indent;
        }
        else {
            m_shoshikiCD = 0;
        }
    }

    /**
     * 添付項目の計算後の値を取得する
     * @param row 行
     * @param col 列
     * @return 計算後の値(未計算なら0)
     */
    public double getHikaikeiVal(int row, int col) {
        // An item that was never calculated reads as 0 for any row and column; otherwise the
        // indices are used without a bounds check.
        if (m_HikaikeiItemVal == null) {
            return 0;
        }
        return m_HikaikeiItemVal[row][col];
    }
    public boolean isUseHikaikeiItem(){
    // && binds tighter than ||, so this returns false unless the type is one of the two reference
    // types and the item CD is non-null and non-empty.
    if (m_itemType != ITEMTYPE_SANSHO && m_itemType != ITEMTYPE_SANSHOKEINASHI ||
        m_HikaikeiItemCD == null ||
        m_HikaikeiItemCD.equals("")) {
        return false;
    }
    return true;
    }

    public String getName() {
        // Switches on the style code, not the indent; the INDENT constants only supply the values
        // 1 and 2. Example: style 2 with name 売上 gives 【売上】.
        switch (m_shoshiki) {
            case 0:
            default:
                return m_name;
            case CShisanhyoItem.INDENT_1:
                return "［" + m_name + "］";
            case CShisanhyoItem.INDENT_2:
                return "【" + m_name + "】";
        }
    }
    /**
     * Each row pairs a calculation code with its display symbol; in every row the code equals its
     * index, which calcHikaikei and the combo model rely on when mapping symbols.
     */
    public static final Object[][] HikaikeiCalc = {
            {
            new Integer(0), ""},
            {
            new Integer(1), "＋"},
            {
            new Integer(2), "－"},
            {
            new Integer(3), "×"},
            {
            new Integer(4), "÷"}
    };
    /**
     * Returns a new model each call that reads and writes m_HikaikeiCalc of this item directly,
     * showing symbols while storing codes.
     */
    public IAcComboBoxModel getHikaikeiCalcCM() {
        return new IAcComboBoxModel() {
            private static final long serialVersionUID = 1L;

            // Starts true so the selection a combo box makes while it is being set up does not
            // overwrite the stored code; call setFirstFlg(false) before user selections can take
            // effect.
            private boolean bInitial = true;
            public void setFirstFlg(boolean bFirst) {
                bInitial = bFirst;
            }
            public int getSize() {
                return HikaikeiCalc.length;
            }
            public Object getElementAt(int index) {
                return HikaikeiCalc[index][1];
            }
            public Object getSelectedItem() {
                // A stored code not found in the table yields null, which shows as no selection.
                for (int i = 0, n = HikaikeiCalc.length; i < n; i++) {
                    if ( ( (Integer) HikaikeiCalc[i][0]).intValue() ==
                        m_HikaikeiCalc) {
                        return HikaikeiCalc[i][1];
                    }
                }
                return null;
            }
            public void setSelectedItem(Object item) {
                if (bInitial) { //初期状態では何もしない
                    return;
                }
                for (int i = 0, n = HikaikeiCalc.length; i < n; i++) {
                    // Matches on the display symbol; an item not in the table leaves
                    // m_HikaikeiCalc unchanged.
                    if (HikaikeiCalc[i][1].equals(item)) {
                        m_HikaikeiCalc = (short) ( (Integer) HikaikeiCalc[i][0]).
                                         intValue();
                        return;
                    }
                }
            }
            // Listeners are not stored, so views are never told about changes made through this
            // model.
            public void addListDataListener(ListDataListener l) {
            }
            public void removeListDataListener(ListDataListener l) {
            }
        };
    }

    /**
     * Applies code calc to l and r. Example: code 4 with l=100 and r=4 gives 25, and code 0 or an
     * unknown code returns l unchanged.
     */
    public static double calcHikaikei(double l, short calc, double r) {
        double d;
        switch (calc) {
            case 1:
                d = l + r;
                break;
            case 2:
                d = l - r;
                break;
            case 3:
                d = l * r;
                break;
            case 4:
                // A zero on either side gives 0 instead of a division, so 100 ÷ 0 gives 0 rather
                // than Infinity, and 0 ÷ 0 gives 0 rather than NaN.
                d = (l == 0 || r == 0) ? 0 : l / r;
                break;
            case 0:
            default:
                d = l;
                break;
        }
        return d;
    }

    /**
     * セグメント項目の配列からキーを配列で指定して、配列要素を返す。
     * @param segmentItemVec セグメント項目の配列
     * @param segmentCds セグメントCDからなる配列
     * @return 配列要素
     */
    public static CSegmentItem searchSegmentItem(Vector segmentItemVec,
            String[] segmentCds) {

        // Returns the first item in Vector order whose codes all equal the keys at the same
        // positions.
        if (segmentItemVec == null)
            return null;
        int seg_cnt = segmentItemVec.size();
        for (int i = 0; i < seg_cnt; i++) {
            CSegmentItem item = (CSegmentItem) segmentItemVec.get(i);
            // The comparison length comes from the stored item, so segmentCds must be at least
            // that long; an item with zero codes matches any key.
            int cds_cnt = item.mSegmentCds.length;
            boolean flag = true;
            for (int j = 0; j < cds_cnt && flag == true; j++) {
                if (item.mSegmentCds[j].equals(segmentCds[j]) == false) {
                    flag = false;
                }
            }
            if (flag == true)
                return item;
        }
        return null;
    }
    /**
     * 補助科目項目の配列から科目CDと補助科目CDで指定して、配列要素を返す。
     * @param hojoItemVec 補助項目の配列
     * @param kamokuCd 科目CD
     * @param hojoCd 補助CD
     * @return 配列要素
     */
    public static CHojoItem searchHojoItem(Vector hojoItemVec, String kamokuCd,
                                           String hojoCd) {
        if (hojoItemVec == null)
            return null;
        int hoj_cnt = hojoItemVec.size();
        for (int j = 0; j < hoj_cnt; j++) {
            CHojoItem item = (CHojoItem)hojoItemVec.get(j);
            // Both codes must match exactly; passing a null code never matches, because
            // equals(null) is false.
            if(item.mKamokuCd.equals(kamokuCd) && item.mHojoCd.equals(hojoCd))
                return item;
        }
        return null;
    }

    /** 当項目の科目IDを返す
     *  @return 科目ID
     */
    public String getKamokuID() {
        return m_kamokuID;
    }

    /** 金額の合計表示区分を返す
     *  @return 合計表示区分
     */
    public byte getSumHyoji() {
        return m_sumHyoji;
    }

    /** 借方科目かどうかを返す
     *  @return 借方科目ならtrue
     */
    public boolean isKarikata() {
        return m_isKarikata;
    }

    /** 率計算の基準項目を返す
     *  @return 率計算の基準項目
     */
    public IShisanhyoItem getRitsuBase() {
        return m_ritsuBase;
    }

    /** この項目の金額を返す
     *  @return 金額
     */
    public double[][] getKingaku() {
        return m_kingaku;
    }

    /** BS項目かどうかを返す
     * @return BS項目ならtrue
     */
    public boolean isBS() {
        return m_isBS;
    }

    /** 棚卸科目区分を返す
     * @return 棚卸科目区分
     */
    public short getTanaoroshiKbn() {
        return m_tanaoroshiKbn;
    }

    /**
     * セグメント情報項目
     * ID識別子:セグメントCDの配列
     * 内容: セグメント情報
     */
    public static class CSegmentItem implements Cloneable
    {
        public String[] mSegmentCds;
        public double[][] mKingakus; //[ZOKUSEI][]
        public CSegmentItem() {}
        public CSegmentItem(String[] segmentCds) {
            mSegmentCds=segmentCds;
        }

        /**
         * この明細項目に値が計上されているかどうかを返す(内部で保持する値をサーチする)
         * @return 値が計上されていればtrue
         */
        public boolean hasValue() {
            // Null amounts count as no value; a single non-zero entry anywhere, negative ones
            // included, is enough to return true.
            if(mKingakus == null) return false;
            for(int i=0, n=mKingakus.length; i<n; i++) {
                for(int j=0, m=mKingakus[i].length; j<m; j++) {
                    if(mKingakus[i][j] != 0) return true;
                }
            }
            return false;
        }
        //mSegmentCdsとmKingakusを複製する。
        public Object clone(){
            // An item without codes clones to null rather than to a copy.
            if(mSegmentCds == null) return null;
            CSegmentItem segmentItem = new CSegmentItem();
            //String
            int n = mSegmentCds.length;
            segmentItem.mSegmentCds=new String[n];
            for(int i=0; i<n; ++i){
                segmentItem.mSegmentCds[i]=mSegmentCds[i];
            }
            //double
            int indexMax = mKingakus == null ? 0 : mKingakus.length;
            segmentItem.mKingakus=new double[indexMax][];
            for(int indexID=0; indexID < indexMax; ++indexID){
                int zokuseiMax = mKingakus[indexID].length;
                segmentItem.mKingakus[indexID]=new double[zokuseiMax];
                for(int zokuseiID=0; zokuseiID < zokuseiMax; ++zokuseiID){
                    segmentItem.mKingakus[indexID][zokuseiID]=mKingakus[indexID][zokuseiID];
                }
            }
            return segmentItem;
        }
    }
    /**
     * 補助科目項目
     * ID識別子:科目CD、補助CD
     * 補助科目マスタの情報
     */
    public static class CHojoItem implements IShisanhyoItem, Cloneable,
                                             Serializable
    {
        public String mKamokuCd;
        public CKamokuRec mKamokuRec;
        public String mHojoCd;
        public CHojokamokuRec mHojoRec;
        public double[][] mKingakus; //[ZOKUSEI][]
        public CShisanhyoItem mRitsuBase;
        /** 集計表示フラグ(false:集計対象外行/true:集計対象行) */
        private boolean existShukei = false;
        public CHojoItem() {}
        public CHojoItem(String kamokuCd, String hojoCd) {
            mKamokuCd = kamokuCd;
            mHojoCd = hojoCd;
        }

        /**
         * この明細項目に値が計上されているかどうかを返す(内部で保持する値をサーチする)
         * @return 値が計上されていればtrue
         */
        public boolean hasValue() {
            if(mKingakus == null) return false;
            for(int i=0, n=mKingakus.length; i<n; i++) {
                for(int j=0, m=mKingakus[i].length; j<m; j++) {
                    if(mKingakus[i][j] != 0) return true;
                }
            }
            return false;
        }
        //mKamokuCd,mKamokuRec,mHojoCd,mKingakusを複製する。
        public Object clone(){
            // A missing or empty account or sub-account code makes the clone null.
            if(mKamokuCd==null || mHojoCd==null || mKamokuCd.equals("") || mHojoCd.equals("")) return null;
            CHojoItem hojoItem = new CHojoItem();
            //String
            hojoItem.mKamokuCd=mKamokuCd;
            // The account record is cloned, so it must be non-null here; mHojoRec and mRitsuBase
            // are not copied, and existShukei starts as false in the copy.
            hojoItem.mKamokuRec = (CKamokuRec)mKamokuRec.clone();
            hojoItem.mHojoCd=mHojoCd;
            //double
            int indexMax = mKingakus == null ? 0 : mKingakus.length;
            hojoItem.mKingakus=new double[indexMax][];
            for(int indexID=0; indexID < indexMax; ++indexID){
                int zokuseiMax = mKingakus[indexID].length;
                hojoItem.mKingakus[indexID]=new double[zokuseiMax];
                for(int zokuseiID=0; zokuseiID < zokuseiMax; ++zokuseiID){
                    hojoItem.mKingakus[indexID][zokuseiID]=mKingakus[indexID][zokuseiID];
                }
            }
            return hojoItem;
        }
        /** 当項目の科目IDを返す
         *  @return 科目ID
         */
        public String getKamokuID() {
            return mKamokuCd;
        }

        /** 合計行項目(IShisanhyoItem.ITEMTYPE_GOKEI or ITEMTYPE_HEADGOKEI)
         *  かどうかを返す
         *  @return 合計行ならtrue
         */
        public boolean isGokei() {
            // A sub-account row is never a total row.
            return false;
        }

        /** 金額の合計表示区分を返す
         *  @return 常に1
         */
        public byte getSumHyoji() {
            // Always 1, the same code the constructors give to a 金 summary display.
            return 1;
        }
        /** 借方科目かどうかを返す
         *  @return 借方科目ならtrue
         */
        public boolean isKarikata() {
            // Reads the side from the account record, so mKamokuRec must be set before this is
            // called.
            return mKamokuRec.isKarikata();
        }

        /** 率計算の基準項目を返す
         *  @return 率計算の基準項目
         */
        public IShisanhyoItem getRitsuBase() {
            return mRitsuBase;
        }
        /** この項目の金額を返す
         *  @return 金額
         */
        public double[][] getKingaku(){
            return mKingakus;
        }
        /** BS項目かどうかを返す
         * @return BS項目ならtrue
         */
        public boolean isBS(){
            // Without an account record the row counts as balance sheet; otherwise it is balance
            // sheet exactly when the record is not a profit-and-loss type.
            return (mKamokuRec==null) ? true : !mKamokuRec.isPLKamokuType();
        }
        /** 棚卸科目区分を返す
         * @return 棚卸科目区分
         */
        public short getTanaoroshiKbn(){
            // Sub-account rows always report stocktaking category 0.
            return 0;
        }
        /** 集計表示フラグを返す
         *  @return 集計表示フラグ(false:集計対象外行/true:集計対象行)
         */
        public boolean isExistShukei() {
            return existShukei;
        }
        /** 集計表示フラグを設定
         *  @param existShukei (false:集計対象外行/true:集計対象行)
         */
        public void setExistShukei(boolean existShukei) {
            this.existShukei=existShukei;
        }
    }
}
