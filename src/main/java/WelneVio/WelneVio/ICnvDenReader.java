package WelneVio.WelneVio;

import CmData.CAcException;

/**
 * 仕訳データレコードの読取IF
 *
 */
public interface ICnvDenReader extends IConvertCode{
    /**
     * ファイルを開きます。
     * @param filenm ファイル名
     * @param isPassExist 既にファイルがある場合、これを捨てる
     * @param progName エラーメッセージ表示用プログラム名
     * @throws CAcException 入出力エラー時実行時エラー
     */
    public void open(String filenm, boolean isPassExist, String progName)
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
