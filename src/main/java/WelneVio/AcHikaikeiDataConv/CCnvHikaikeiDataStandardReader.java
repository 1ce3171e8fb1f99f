/*
 * Reads a standard-format non-accounting row by position: the item code is in column 0, the
 * department code in column 1 and the twelve monthly values from column 2 onward. It also reports
 * how many value columns the current line holds.
 */
package WelneVio.AcHikaikeiDataConv;

import CmData.CAcException;
import CmData.CCsvReader;

/**
 * 接続データ（標準形式）用のReader。
 * 以下の仕様で出力されている前提。
 *
 * [0] 非会計CD
 * [1] 部門CD
 * [2]～ 月別数値
 *
 */
public class CCnvHikaikeiDataStandardReader extends CCnvHikaikeiDataReader {

    /**
     * ＣＳＶファイルの１行を解析し、CCnvHikaikeiDataRec形式に変換します。<br>
     * @param reader 解析するＣＳＶ
     * @return 解析結果Rec
     */
    @Override
    protected CCnvHikaikeiDataRec getRec(CCsvReader reader) throws CAcException {
        /*
         [0] 非会計CD
         [1] 部門CD
         [2]～ 月別数値
         */

        CCnvHikaikeiDataRec ret = new CCnvHikaikeiDataRec();

        ret.m_lineNo = this.getLineNo();
        ret.m_itemCD = reader.getItem(0);
        ret.m_bumonCD = reader.getItem(1);
        // 月別数値は項目2から
        int genget = 2;
        for (int i = 0; i < ret.m_valuedata.length; i++) {
            // Month slot i comes from column i + 2, so slot 0 is column 2 and slot 11 is column
            // 13. With 14 columns, the value count reported below is 12.
            ret.m_valuedata[i] = reader.getItem(genget + i);
        }
        return ret;
    }

    /**
     * 専用のメソッド
     *
     * @return 数値データの数を返す。
     */
    @Override
    public int getHikaikeiDataValueCount() {
        // CSVのデータ数ー２を返す
        return this.getItemCount() - 2;
    }
}
