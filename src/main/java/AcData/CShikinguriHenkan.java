/*
 * Converts a voucher's debit and credit detail rows into matrix records, each holding the voucher
 * date, a debit item code, a credit item code and an amount. getShikinguriRecs walks the inherited
 * KariRecs and KashiRecs line by line and gathers rows that carry a kamoku code into a block. A
 * block closes when the debit and credit totals match and isBlockBegin confirms that the next line
 * starts a new entry. Each closed block goes to makeShikinguriRec, which calls convShikinVec to
 * map kamoku codes through KamokuMap and merge equal item codes, then pairs the two sides
 * one-to-many, many-to-one, or as separate one-sided rows.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;

import java.util.HashMap;
import java.util.Vector;

/**
 * <p>
 * 伝票データを資金繰り管理項目の借貸マトリックスに変換する。
 * 入力は、伝票科目の借方・貸方の複数行からなる借方・貸方データである。
 * 出力結果は借貸両建ての資金繰り管理項目計項目マトリックス（借方・貸方コード、金額）である。
 * 同一行の複数借方・複数貸方、また複数行にわたる複数借方・複数貸方は、複合仕訳として扱う。
 */
public class CShikinguriHenkan extends CDenpyoHenkan {

    //====================================================================================
    // プライベート変数

    /** 資金繰り管理項目コードマップ（キーは伝票科目コード） */
    private HashMap KamokuMap = new HashMap();

    //====================================================================================
    // コンストラクタ

    /***************************************************************************************
     * 資金繰り管理項目コードマップを設定し、インスタンスを生成する。
     *
     * @param map 伝票科目コードをキーとする資金繰り管理項目コード
     */
    public CShikinguriHenkan(HashMap map) {
        // The map is kept as given, not copied; getShikinguriCD expects every value in it to be a
        // Short.
        KamokuMap = map;
    }

    //====================================================================================
    // プライベートメソッド

    /***************************************************************************************
     * 伝票科目コードから資金繰り管理項目コードを取得して返す。
     *
     * @param kamokuCD 伝票科目コード
     * @return 資金繰り管理項目コード
     */
    private short getShikinguriCD(String kamokuCD) {
        // Every kamoku code passed here must be a key of KamokuMap. A missing key returns null,
        // and unboxing that null throws NullPointerException; a value that is not a Short throws
        // ClassCastException.
        return (Short)KamokuMap.get(kamokuCD);
    }

    //====================================================================================
    // パブリックメソッド

    /***************************************************************************************
     * 資金繰り管理項目計項目レコードマトリックス配列を取得して返す。
     *
     * @return 資金繰り管理項目計項目レコードマトリックス配列
     * @throws CAcException
     */
    public CShikinguriRec[] getShikinguriRecs() throws CAcException {
        // ローカル変数
        Vector resultRecs = new Vector();
        CMeisaiRec kariMeisaiRec, kashiMeisaiRec;
        int kariMeisaiCount, kashiMeisaiCount, kariIndex, kashiIndex, lineNo;
        // These hold the rows of the block being gathered on each side; they are replaced with
        // fresh Vectors after each block is emitted.
        Vector kariMeisaiRecs = new Vector();
        Vector kashiMeisaiRecs = new Vector();
        // These are running sums of Zeigaku + Zeinuki for the current block on each side, and they
        // decide when the block balances.
        long kashiGokeiKingaku, kariGokeiKingaku;

        // 変数初期化
        kariMeisaiCount = KariRecs.size();
        kashiMeisaiCount = KashiRecs.size();
        // lineNo counts voucher lines from 0, and each pass consumes at most one row per side
        // whose LineNo equals it. Both lists are therefore expected in ascending LineNo order,
        // with one row per side per line.
        kariIndex = kashiIndex = lineNo = 0;
        kashiGokeiKingaku = kariGokeiKingaku = 0;

        // 借方、貸方データをブロック単位で資金繰り管理項目レコードに変換する
        while (kariIndex < kariMeisaiCount || kashiIndex < kashiMeisaiCount) {
            // 借方の同一行データを取得
            if (kariIndex < kariMeisaiCount) {
                kariMeisaiRec = (CMeisaiRec)KariRecs.get(kariIndex);
                // A side with no row for this line contributes nothing, and its index stays put
                // until lineNo reaches that row's LineNo.
                if (kariMeisaiRec.LineNo == lineNo) {
                    // 取得に成功したら次の明細を処理するよう、インデックスを＋１する。科目コードを含んでいたら対象データにする。
                    if (hasValue(kariMeisaiRec)) {
                        // A row with a null or empty kamoku code is consumed but kept out of both
                        // the block and its total.
                        kariMeisaiRecs.add(kariMeisaiRec);
                        kariGokeiKingaku += kariMeisaiRec.Zeigaku + kariMeisaiRec.Zeinuki;
                    }
                    // The index advances even for blank rows, so the next pass examines the
                    // following line's row.
                    kariIndex++;
                }
            }
            // 貸方の同一行データを取得
            if (kashiIndex < kashiMeisaiCount) {
                kashiMeisaiRec = (CMeisaiRec)KashiRecs.get(kashiIndex);
                if (kashiMeisaiRec.LineNo == lineNo) {
                    // 取得に成功したら次の明細を処理するよう、インデックスを＋１する。科目コードを含んでいたら対象データにする。
                    if (hasValue(kashiMeisaiRec)) {
                        kashiMeisaiRecs.add(kashiMeisaiRec);
                        kashiGokeiKingaku += kashiMeisaiRec.Zeigaku + kashiMeisaiRec.Zeinuki;
                    }
                    kashiIndex++;
                }
            }
            // 借方と貸方金額の合計が一致して、次のブロックの開始ラインだったら、
            // 借方、貸方配列の明細レコードを資金繰り管理項目レコードに変換して、借方・貸方配列をクリアする
            if (kariGokeiKingaku != 0 && kariGokeiKingaku == kashiGokeiKingaku && isBlockBegin(kariIndex, kashiIndex)) {
                makeShikinguriRec(resultRecs, kariMeisaiRecs, kashiMeisaiRecs);
                // makeShikinguriRec does not clear the Vectors it is given, so new ones start the
                // next block.
                kariMeisaiRecs = new Vector();
                kashiMeisaiRecs = new Vector();
                // The totals restart from zero for the next block. Rows still pending when the
                // loop ends, because their totals never matched, are not passed to
                // makeShikinguriRec.
                kariGokeiKingaku = kashiGokeiKingaku = 0;
            }
            lineNo++;
        }

        // Vectorを資金繰り管理項目計項目レコードマトリックス配列にして返す
        return (CShikinguriRec[])resultRecs.toArray(new CShikinguriRec[resultRecs.size()]);
    }

    /***************************************************************************************
     * 借方インデックスと貸方インデックスから、ブロックの開始行かどうかを取得して返す。
     *
     * @param kariIndex 借方配列のインデックス
     * @param kashiIndex 貸方配列のインデックス
     * @return ブロックの開始行ならtrueを返す
     */
    private boolean isBlockBegin(int kariIndex, int kashiIndex) {
        // ローカル変数
        int kariMeisaiCount, kashiMeisaiCount;

        // 変数初期化
        kariMeisaiCount = KariRecs.size();
        kashiMeisaiCount = KashiRecs.size();

        // 借方と貸方のインデックス位置の明細レコードを取得して、両方とも値のあるレコードならブロック開始と判定する
        // 両方とも末尾に達していればブロック開始とみなす
        if (kariIndex < kariMeisaiCount) {
            // The post-increments only change local copies and have no effect on the caller's
            // indexes.
            CMeisaiRec kariMeisaiRec = (CMeisaiRec)KariRecs.get(kariIndex++);
            if (kashiIndex < kashiMeisaiCount) {
                CMeisaiRec kashiMeisaiRec = (CMeisaiRec)KashiRecs.get(kashiIndex++);
                // Both next rows need a kamoku code; if either side's next line is blank, the
                // current block is treated as continuing.
                if (hasValue(kariMeisaiRec) && hasValue(kashiMeisaiRec)) {
                    return true;
                }
            }
        } else if (kashiIndex >= kashiMeisaiCount) {
            // The lists count as at a block boundary only when both are exhausted.
            return true;
        }

        // Reached when only one list is exhausted, or when a next row lacks a code.
        return false;
    }

    //====================================================================================
    // プロテクテッドメソッド

    /***************************************************************************************
     * 伝票科目コードが設定されているかチェックする。
     *
     * @param meisaiRec 伝票明細レコード
     * @return 伝票科目コードが設定されているか
     */
    protected static boolean hasValue(CMeisaiRec meisaiRec) {
        // Only a null or zero-length KamokuCD counts as no value; any other string, spaces
        // included, counts as set.
        return meisaiRec.KamokuCD != null && meisaiRec.KamokuCD.length() != 0;
    }

    //====================================================================================
    // プライベートメソッド

    /***************************************************************************************
     * 借方明細データと貸方明細データを、資金繰り管理項目マトリックスに変更する。
     * 戻り値はない。
     *
     * @param result 変換後の資金繰り管理項目計項目レコードを格納するVector
     * @param kariMeisaiRecs 借方明細データ配列
     * @param kashiMeisaiRecs 貸方明細データ配列
     */
    private void makeShikinguriRec(Vector result, Vector kariMeisaiRecs, Vector kashiMeisaiRecs) {
        // ローカル変数
        Vector kariShikins = new Vector();
        Vector kashiShikins = new Vector();
        int kariCount, kashiCount;

        // 借方明細データ、貸方明細データを、資金繰り管理項目レコードVectorに変換する
        convShikinVec(kariShikins, kariMeisaiRecs);
        // Both sides are merged by item code first, so several kamoku codes that map to one item
        // become a single entry, and the counts below are distinct items.
        convShikinVec(kashiShikins, kashiMeisaiRecs);
        // 変数初期化
        kariCount = kariShikins.size();
        kashiCount = kashiShikins.size();

        // 資金繰り管理項目レコードVectorを資金繰り管理項目計項目レコードに変換する
        if (kariCount == 1) {
            // 資金繰り管理項目借方の項目コードが１項目の場合は、資金繰り管理項目貸方数にかかわらず、伝票日付・借方・貸方コードで一対多のマトリックスにする
            CShikinRec kari = (CShikinRec)kariShikins.get(0);
            // With one debit item there is one record per credit item, each with the debit code
            // and that credit item's amount. This branch also wins when both sides have one item.
            // Example: debit item 3 of 1500 against credit items 5 (1000) and 7 (500) gives
            // (3,5,1000) and (3,7,500).
            for (int i = 0; i < kashiCount; i++) {
                CShikinRec kashi = (CShikinRec)kashiShikins.get(i);
                result.add(new CShikinguriRec(DenpyoDate, kari.cd, kashi.cd, kashi.val));
            }
        } else if (kashiCount == 1) {
            // 資金繰り管理項目借方の項目コードが複数で資金繰り管理項目貸方が１項目の場合は、伝票日付・借方・貸方コードで多対一のマトリックスにする
            CShikinRec kashi = (CShikinRec)kashiShikins.get(0);
            // Several debit items against one credit item give one record per debit item, each
            // carrying that debit item's own amount.
            for (int i = 0; i < kariCount; i++) {
                CShikinRec kari = (CShikinRec)kariShikins.get(i);
                result.add(new CShikinguriRec(DenpyoDate, kari.cd, kashi.cd, kari.val));
            }
        } else {
            // 借方・貸方ともに項目コードが複数の場合は、借方項目のみ、貸方項目のみの行レコードにする
            for (int i = 0; i < kariCount; i++) {
                CShikinRec kari = (CShikinRec)kariShikins.get(i);
                // In the many-to-many case, only debit items with a positive code are written,
                // with 0 as the credit code. All credit items below are written, each with 0 as
                // the debit code.
                if (kari.cd > 0) {
                    result.add(new CShikinguriRec(DenpyoDate, kari.cd, 0, kari.val));
                }
            }
            for (int i = 0; i < kashiCount; i++) {
                CShikinRec kashi = (CShikinRec)kashiShikins.get(i);
                result.add(new CShikinguriRec(DenpyoDate, 0, kashi.cd, kashi.val));
            }
        }
    }
    
    /***************************************************************************************
     * 伝票科目データを資金繰り管理項目計項目データに変換して、Vectorに加える。
     * 戻り値はない。
     *
     * @param shikinVec 変換後の資金繰り管理項目レコードを格納するVector
     * @param meisaiVec 伝票明細レコードのVector
     */
    private void convShikinVec(Vector shikinVec, Vector meisaiVec) {
        // ローカル変数
        int len;
        short shikinguriCD;
        CShikinRec shikinRec;
        CMeisaiRec meisaiRec;
        
        // 伝票科目データを資金繰り管理項目計項目データに変換して、Vectorに加える
        len = meisaiVec.size();
        for (int i = 0; i < len; i++) {
            // 伝票科目データを取得して、資金繰り管理項目コードを取得する
            meisaiRec = (CMeisaiRec)meisaiVec.get(i);
            // The lookup runs per row, so every row's kamoku code must be a key of KamokuMap.
            shikinguriCD = getShikinguriCD(meisaiRec.KamokuCD);
            // Vectorの中に同じ資金繰り管理項目レコードがあるかを調べて、あれば金額を加算しそれ以外は追加する
            int lenShikin = shikinVec.size();
            int j = 0;
            // A linear search looks for an entry with the same item code; a found entry absorbs
            // the row's Zeigaku + Zeinuki.
            for (; j < lenShikin; j++) {
                shikinRec = (CShikinRec)shikinVec.get(j);
                if (shikinRec.cd == shikinguriCD) {
                    // 鍵となる項目が同じであれば、フィールド値を加算する
                    shikinRec.val += meisaiRec.Zeigaku + meisaiRec.Zeinuki;
                    break;
                }
            }
            // j equal to lenShikin means the search ended without a break, so the code is new and
            // gets its own entry. Example: rows mapping to codes 3, 5 and 3 with 1000, 200 and 500
            // leave entries (3,1500) and (5,200), in first-seen order.
            if (j >= lenShikin) {
                // 該当レコードがなければ追加する
                shikinVec.add(new CShikinRec(shikinguriCD, meisaiRec.Zeigaku + meisaiRec.Zeinuki));
            }
        }
    }
    /**
     * A per-side working entry that pairs an item code with its summed amount; convShikinVec
     * updates val in place.
     */
    private static class CShikinRec {
        short cd;       // 資金繰り管理項目コード
        long val;       // 金額

        //====================================================================================
        // コンストラクタ

        /***********************************************************
         * コンストラクタ（資金繰り管理項目レコードを作成する）
         *
         * @param cd 資金繰り管理項目コード
         * @param val 金額
         */
        public CShikinRec(int cd, long val) {
            // The int code is narrowed to short, which keeps only its low 16 bits.
            this.cd = (short)cd;
            this.val = val;
        }
    }
    //====================================================================================
    // パブリック内部クラス

    /***************************************************************************************
     * 資金繰り管理項目計マトリックスレコード。
     */
    public static class CShikinguriRec {
        /**
         * Every record from one call receives the same inherited DenpyoDate reference.
         */
        public CDateRec denpyoDate; // 伝票データ日付
        /**
         * A 0 in either code field marks the absent side of the one-sided records written in the
         * many-to-many case.
         */
        public short karikataCD;    // 借方コード
        public short kashikataCD;   // 貸方コード
        public long kingaku;        // 金額
        
        //====================================================================================
        // コンストラクタ

        /***********************************************************
         * コンストラクタ（資金繰り管理項目レコードを作成する）
         *
         * @param denpyoDate 伝票データの日付
         * @param karikataCD 借方コード
         * @param kashikataCD 貸方コード
         * @param kingaku 金額
         */
        public CShikinguriRec(CDateRec denpyoDate, int karikataCD, int kashikataCD, long kingaku) {
            this.denpyoDate = denpyoDate;
            // Both codes are narrowed from int to short by these casts.
            this.karikataCD = (short)karikataCD;
            this.kashikataCD = (short)kashikataCD;
            this.kingaku = kingaku;
        }
    }
}
