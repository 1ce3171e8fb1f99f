/*
 * Holds one CSV row of an allocation-basis import as raw strings, then resolves it in place.
 * henkan looks up the allocation-basis code and the department code in the reference tables for
 * the given fiscal-year start date, records blank or lookup errors through the error holder, and
 * parses the basis value. A reader fills the raw fields first, and the converter reads the
 * resolved fields afterwards.
 */
package WelneVio.AcHaifuKijunConv;

import AcData.CBumonRec;
import AcData.CHaifuKijunRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefRec;

/**
 * 配賦基準変換用 配賦基数１行を保持します。
 */
public class CCnvHaifuKijunChi {

    /** 行番号 */
    public int m_lineNo;
    /** 配賦基準コード */
    public String m_haifuCD;
    /** 部門コード */
    public String m_bumonCD;
    /** 基準値 */
    public String m_kijunchi;

    // 以下、変換後
    public CHaifuKijunRec haifuKijunRec;
    public CBumonRec bumonRec;
    public long kijunchi;

    /**
     * 読み込んだコードをレコードに変換します。
     * 配賦基準が取得できない場合は部門の変換を行わずに false を返します。
     */
    public boolean henkan(CDateRec kishu, CCnvHaifuKijunErrorHolder errLog) throws CAcException {

        // 1. 配賦基準コードをレコードに変換
        haifuKijunRec = this.toHaifuKijunRec(m_lineNo, m_haifuCD, kishu, errLog);
        // Without a basis record the row is dropped at once, so the department is neither looked
        // up nor reported.
        if (haifuKijunRec == null) return false;

        // エラーの有無を保持する
        boolean no_error = true;

        // 2. 部門コードを部門に変換
        bumonRec = this.toBumonRec(m_lineNo, m_bumonCD, kishu, errLog);
        // A missing department is only flagged here, and the value is still parsed, so the row is
        // fully built.
        if (bumonRec == null) no_error = false;

        // 3.基準値設定
        this.kijunchi = parselong(m_kijunchi);
        return no_error;
    }

    /**
     * カンマ文字列の数値を数値化する
     */
    protected static long parselong(String l) {
        // Thousands separators are stripped first, so "1,234" becomes "1234" and parses to 1234.
        l = l.replaceAll(",", "");
        try {
            return Long.parseLong(l);
        } catch (NumberFormatException ex) {
            // Text such as "12.5", or a number outside the long range, falls back to 0 rather than
            // failing the row.
            return 0;
        }
    }

    /**
     * 配賦基準のレコードを取得します。
     */
    private CHaifuKijunRec toHaifuKijunRec(int lineNo, String code, CDateRec kishu, CCnvHaifuKijunErrorHolder errLog) throws CAcException {
        // A null or empty code is logged as a blank-item error and yields null without reading the
        // table.
        if (code == null || code.length() <= 0) {
            // 必須エラー
            errLog.addError_Blank(lineNo, "配賦基準ｺｰﾄﾞ");
            return null;
        }
        // 配賦基準のマスタ取得
        CRefRec[] recs = this.getHaifuKijun(code, kishu);
        // 永続化Recを取得する
        return (CHaifuKijunRec) errLog.HaifuKijunHolder.getRefRec(lineNo, recs, code, true);
    }

    /**
     * 部門のレコードを取得します。
     */
    private CBumonRec toBumonRec(int lineNo, String code, CDateRec kishu, CCnvHaifuKijunErrorHolder errLog) throws CAcException {
        if (code == null || code.length() <= 0) {
            // 必須エラー
            errLog.addError_Blank(lineNo, "部門ｺｰﾄﾞ");
            return null;
        }
        // 部門のレコードを取得
        return (CBumonRec) errLog.BumonHolder.getRefRec(lineNo, this.getBumon(code, kishu), code, true);
    }

    /**
     * 配賦基準のマスタを取得
     */
    private CRefRec[] getHaifuKijun(String code, CDateRec kishu) {
        return CRefTables.getHaifuKijun().getRefRecByCode(code/*ID*/, kishu);
    }

    /**
     * 部門のマスタを取得
     */
    private CRefRec[] getBumon(String code, CDateRec kishu) {
        // Departments are looked up in the raw-input department table, keyed by code and the
        // fiscal-year start date.
        return CRefTables.getRawInpBumon().getRefRecByCode(code/*ID*/, kishu);
    }
}
