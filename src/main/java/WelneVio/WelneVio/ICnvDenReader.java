package WelneVio.WelneVio;

import CmData.CAcException;

/**
 * 仕訳データレコードの読取IF
 *
 */
public interface ICnvDenReader extends IConvertCode{
    /**
     * ファイルを開きます。
     * @param filePath ファイル名
     * @param ignoreFirstLine 先頭行を読み飛ばす
     * @param encoding ファイルの文字コード
     * @throws CAcException 入出力エラー時実行時エラー
     */
    public void open(String filePath, boolean ignoreFirstLine, String encoding)
    throws CAcException;
    /**
     * ファイルを閉じます。
     * @throws CAcException 入出力エラー時
     */
    public void close() throws CAcException;
    /**
     * 次の仕訳データレコードを読み込んで返します。
     * @return 次の仕訳データレコード または null
     * @throws CAcException 入出力エラー時 CSV入力時のフォーマット不正時
     */
    public CCnvDenRec read() throws CAcException;
}
