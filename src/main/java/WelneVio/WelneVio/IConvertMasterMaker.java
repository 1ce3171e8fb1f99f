package WelneVio.WelneVio;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;

import CmData.CAcException;

/**
 * マスター取込みインターフェース
 *
 */
public interface IConvertMasterMaker {

    /**
     * 科目マスタレコードを作成できる場合はtrueを返します。
     * @return 作成可の場合はtrue
     */
    public boolean canMakeKamokuRec() throws CAcException;

    /**
     * 補助科目マスタレコードを作成できる場合はtrueを返します。
     * @return 作成可の場合はtrue
     */
    public boolean canMakeHojokamokuRec() throws CAcException;

    /**
     * 部門マスタレコードを作成できる場合はtrueを返します。
     * @return 作成可の場合はtrue
     */
    public boolean canMakeBumonRec() throws CAcException;

    /**
     * 取引先マスタレコードを作成できる場合はtrueを返します。
     * @return 作成可の場合はtrue
     */
    public boolean canMakeTorihikisakiRec() throws CAcException;

    /**
     * 科目コードより科目レコード情報を作成します。
     * @param csvFileLinno [i]CSVファイルの行数
     * @param kamokuCode [i]科目コード
     * @param kashikata [i]貸方フラグ
     * @param zenrec_is_uriage [i]前行残高のフラグ
     * @param hasMaeSummary 前残マスタの有無
     * @param errHolder [i/o]エラー出力対象
     * @param kanaKey [i]カナキー
     */
    public CKamokuRec makeKamokuRec(int csvFileLinno, String kamokuCode,
            boolean kashikata, boolean zenrec_is_uriage, boolean hasMaeSummary,
            CHenkanErrorHolder errHolder, String kanaKey)
    throws CAcException;

    /**
     * 科目コードより補助科目レコード情報を作成します。
     * @param csvFileLinno [i]CSVファイルの行数
     * @param kamoku [i]科目情報。 makeKamokuRec(...) で生成したKamokuRec。
     * @param hojoKamokuCode [i]補助科目コード
     * @param errHolder [i/o]エラー出力対象
     */
    public CHojokamokuRec makeHojokamokuRec(int csvFileLinno, CKamokuRec kamoku,
            String hojoKamokuCode, CHenkanErrorHolder errHolder)
    throws CAcException;

    /**
     * 部門コードより部門レコード情報を作成します。
     * @param csvFileLinno [i]CSVファイルの行数
     * @param bumonCode [i]部門コード
     * @param errHolder [i/o]エラー出力対象
     */
    public CBumonRec makeBumonRec(int csvFileLinno, String bumonCode, CHenkanErrorHolder errHolder)
    throws CAcException;

    /**
     * 取引先コードより取引先レコード情報を作成します。
     * @param csvFileLinno [i]CSVファイルの行数
     * @param torihikiCode [i]取引先コード
     * @param errHolder [i/o]エラー出力対象
     */
    public CBzTorihikisakiRec makeTorihikisakiRec(int csvFileLinno, String torihikiCode, CHenkanErrorHolder errHolder)
    throws CAcException;
}
