/*
 * Maps one CSV row to the raw fields by fixed position: column 0 is the basis code, column 1 the
 * department code and column 2 the value. No checking is done here.
 */
package WelneVio.AcHaifuKijunConv;

import CmData.CAcException;
import CmData.CCsvReader;

/**
 * 接続データ（標準形式）用のReader。
 * 以下の仕様で出力されている前提。
 *
 * [0] 配賦基準CD
 * [1] 部門CD
 * [2] 基準値
 *
 */
public class CCnvHaifuKijunChiStandardReader extends CCnvHaifuKijunChiReader {

    /**
     * ＣＳＶファイルの１行を解析し、CCnvHaifuKijunChi形式に変換します。<br>
     * @param reader 解析するＣＳＶ
     * @return 解析結果Rec
     */
    @Override
    protected CCnvHaifuKijunChi getRec(CCsvReader reader) throws CAcException {
        /*
        　　 "配賦基準コード"
        　　 "部門コード"
        　　 "基準値"

         */

        CCnvHaifuKijunChi ret = new CCnvHaifuKijunChi();
        // The reader's line number is kept so that later errors point at the source row.
        ret.m_lineNo = this.getLineNo();
        ret.m_haifuCD = reader.getItem(0);
        ret.m_bumonCD = reader.getItem(1);
        ret.m_kijunchi = reader.getItem(2);
        return ret;
    }
}
