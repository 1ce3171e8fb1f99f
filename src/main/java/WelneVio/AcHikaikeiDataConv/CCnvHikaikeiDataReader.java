/*
 * Base reader for non-accounting rows. Its value count is -1 unless overridden, which the
 * converter's shortage check reports as too few items for an end position of zero or more.
 */
package WelneVio.AcHikaikeiDataConv;

import WelneVio.CAbstractCnvSingleLineReader;

/**
 * 接続データ取込時に使用します。
 * ReaderではCCnvHikaikeiDataRecに値を代入するのみです。
 * 不正の場合の処理は行いません。（変換時に実施）
 */
public abstract class CCnvHikaikeiDataReader extends CAbstractCnvSingleLineReader<CCnvHikaikeiDataRec> {
         /**
         * 専用のメソッド
         *
         * @return 数値データの数を返す。
         */

    public int getHikaikeiDataValueCount() {
        return -1;
    }
}
