package WelneVio.WelneVio;

/**
 * 区分等から各種のコードを返すインターフェース
 *
 */
public interface IConvertCode {
    /**
     * 仕訳の金額を計算します。
     * @return true 対象となる場合 false 対象外の場合
     */
    public boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku,
            short zeiMarume, CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake,
            CHenkanErrorHolder errHolder, int lineNo);
}
