/*
 * Holds one non-accounting CSV row (an item code, a department code and twelve monthly values as
 * text) and resolves it in henkan. The item code is looked up for the fiscal-year start, and so is
 * the department code unless a fixed department is passed in; any errors are recorded in the
 * holder. Each monthly string is then parsed to a long.
 */
package WelneVio.AcHikaikeiDataConv;

import AcData.CBumonRec;
import AcData.CHikaikeiItemRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefRec;

/**
 * 非会計数値変換用 部門数値１行を保持します。<br>
 */
public class CCnvHikaikeiDataRec {

    /** 行番号 */
    public int m_lineNo;

    /** 非会計CD */
    public String m_itemCD;
    /** 部門コード */
    public String m_bumonCD;
    /** 月別数値 */
    public String[] m_valuedata = new String[12];

    // 以下、変換後
    public CHikaikeiItemRec hikaikeiItemRec;
    public CBumonRec bumonRec;
    public long[] valuedata;

    /**
     * 読み込んだコードをレコードに変換します。
     * 非会計項目が取得できない場合は部門の変換を行わずに false を返します。
     */
    public boolean henkan(CDateRec kishu, CCnvHikaikeiDataErrorHolder errLog, CBumonRec mBumon) throws CAcException {

        // 1. 非会計項目コードをレコードに変換
        hikaikeiItemRec = this.toHikaikeiItemRec(m_lineNo, m_itemCD, kishu, errLog);
        // With no item record the row is abandoned before the department lookup or any parsing.
        if (hikaikeiItemRec == null) return false;

        // エラーの有無を保持する
        boolean no_error = true;

        // 2. 部門コードをレコードに変換
        if (mBumon == null) {
            // 部門が指定されていない場合はCSVの部門コードから取得
            bumonRec = this.toBumonRec(m_lineNo, m_bumonCD, kishu, errLog);
            // A department passed in replaces the CSV column completely, so in that case a blank
            // department code in the file raises no error.
            if (bumonRec == null) no_error = false;
        } else {
            // 部門が指定されている場合はそのまま使用
            bumonRec = mBumon;
        }

        // 3.数値データ設定
        valuedata = new long[m_valuedata.length];
        // All twelve slots are parsed, not only the import range; the converter picks out the
        // months it needs later.
        for (int i = 0; i < m_valuedata.length; i++) {
            valuedata[i] = parselong(m_valuedata[i]);
        }
        return no_error;
    }

    /**
     * カンマ文字列の数値を数値化する
     */
    protected static long parselong(String l) {
        // "1,200" gives 1200, while "abc" or a value beyond the long range gives 0, so a bad month
        // reads as zero instead of failing the row.
        l = l.replaceAll(",", "");
        try {
            return Long.parseLong(l);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * 非会計項目のレコードを取得します。
     */
    private CHikaikeiItemRec toHikaikeiItemRec(int lineNo, String code, CDateRec kishu, CCnvHikaikeiDataErrorHolder errLog) throws CAcException {
        // A null or empty code is logged as a blank-item error and returns null without reading
        // the table.
        if (code == null || code.length() <= 0) {
            // 必須エラー
            errLog.addError_Blank(lineNo, "非会計項目ｺｰﾄﾞ");
            return null;
        }
        // 非会計項目のマスタ取得
        CRefRec[] recs = this.getHikaikeiItem(code, kishu);
        // 永続化Recを取得する
        return (CHikaikeiItemRec) errLog.HikaikeiItemHolder.getRefRec(lineNo, recs, code, true);
    }


    /**
     * 部門のレコードを取得します。
     */
    private CBumonRec toBumonRec(int lineNo, String code, CDateRec kishu, CCnvHikaikeiDataErrorHolder errLog) throws CAcException {
        if (code == null || code.length() <= 0) {
            // 必須エラー
            errLog.addError_Blank(lineNo, "部門ｺｰﾄﾞ");
            // A blank department code is only possible here when no fixed department was passed to
            // henkan.
            return null;
        }
        // 部門のレコードを取得
        return (CBumonRec) errLog.BumonHolder.getRefRec(lineNo, this.getBumon(code, kishu), code, true);
    }

    /**
     * 非会計項目のマスタを取得
     */
    private CRefRec[] getHikaikeiItem(String code, CDateRec kishu) {
        return CRefTables.getHikaikeiItem().getRefRecByCode(code/*ID*/, kishu);
    }

    /**
     * 部門のマスタを取得
     */
    private CRefRec[] getBumon(String code, CDateRec kishu) {
        return CRefTables.getRawInpBumon().getRefRecByCode(code/*ID*/, kishu);
    }
}
