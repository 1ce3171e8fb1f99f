/*
 * Holds the raw amount and tax strings of one imported journal side and lets subclasses resolve
 * the tax category from them. calcKingaku calls convert first, and it reads the category, rate and
 * in/out type only when convert succeeded. Its results go into the shiwake's Kingaku, Shohizei,
 * ZeinukiKingaku and m_zeikbn.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CZeiKbnRec;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenUtils;
import WelneVio.WelneVio.CHenkanErrorHolder;

/**
 * 取込データの税情報(金額・税額の文字列と、税区分を求める方法)
 */
public abstract class CAbstractZeiInfo
{
    /** 税区分が判別できない場合の税区分ID */
    private static final String ZEIKBN_FUMEI = "0999";

    public String  m_kingaku;       // 金額
    public String  m_zeigaku;       // 税額

    /**
     * 税区分を求める(求められなければエラーホルダに出力してfalse)
     */
    protected abstract boolean convert(CHenkanErrorHolder holder, int lineNo);

    /** convert で求めた税区分 */
    protected abstract CZeiKbnRec getZeiKbnRec();

    /** convert で求めた税率(0.08など) */
    protected abstract double getRitsu();

    /** convert で求めた内外区分(0:内税 1:外税 2:別記) */
    protected abstract int getInOut();

    /**
     * 仕訳の税区分と金額(金額・消費税・税抜金額)を計算します。
     * @param hasZeikbn 科目が税区分を持つか
     * @param sumZeigaku 税区分が判別できない場合に金額と税額を加算するか
     * @param zeiMarume 端数処理(1:四捨五入 2:切り捨て 3:切り上げ)
     * @param shiwake 仕訳(m_zeiInfo に CAbstractZeiInfo を持つこと)
     * @param holder エラーホルダ
     * @param lineNo 行番号
     * @return 税区分が求められた(または不要な)場合はtrue
     */
    public static boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume,
                                      CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder holder, int lineNo)
    {
        // The cast throws ClassCastException if m_zeiInfo holds another type, so the reader must
        // have stored a CAbstractZeiInfo subclass there.
        CAbstractZeiInfo zeiInfo = (CAbstractZeiInfo)shiwake.m_zeiInfo;
        long kingaku = CCnvDenUtils.stringToLong(zeiInfo.m_kingaku);
        long zeigaku = CCnvDenUtils.stringToLong(zeiInfo.m_zeigaku);

        shiwake.Kingaku = kingaku;
        // Shohizei starts at 0, so the early returns below leave no tax on the line.
        shiwake.Shohizei = 0;

        // 税区分を持たない科目は金額をそのまま使う
        if (!hasZeikbn) {
            shiwake.m_zeikbn = null;
            shiwake.ZeinukiKingaku = kingaku;
            return true;
        }

        // 税区分が判別できない場合は不明の税区分とし、指定があれば金額に税額を加算する
        if (!zeiInfo.convert(holder, lineNo)) {
            // Example: amount 1000, tax 100 and sumZeigaku set give Kingaku 1100, ZeinukiKingaku
            // 1100, Shohizei 0 and a false return, so the caller learns the category was not
            // resolved.
            shiwake.m_zeikbn = ZEIKBN_FUMEI;
            if (sumZeigaku) {
                shiwake.Kingaku = kingaku + zeigaku;
            }
            shiwake.ZeinukiKingaku = shiwake.Kingaku;
            return false;
        }

        shiwake.m_zeikbn = zeiInfo.getZeiKbnRec().ID;
        switch (zeiInfo.getInOut()) {
            case CZeiKbnRec.UCHIZEI:    // 内税：金額から税額を割り戻す
                // Example: if calcUchizei gives 80 for 1080 at rate 0.08, ZeinukiKingaku is 1000
                // and Kingaku stays 1080.
                shiwake.Shohizei = CCnvDenUtils.calcUchizei(kingaku, zeiInfo.getRitsu(), zeiMarume);
                shiwake.ZeinukiKingaku = kingaku - shiwake.Shohizei;
                break;

            case CZeiKbnRec.SOTOZEI:    // 外税：税額は取込データの値
                // Example: amount 1000 and tax 80 give Shohizei 80, with Kingaku and
                // ZeinukiKingaku both at 1000; the tax is not added to the amount here.
                shiwake.Shohizei = zeigaku;
                shiwake.ZeinukiKingaku = kingaku;
                break;

            default:                    // 別記・内外なし
                // No tax is split out, so the net amount equals the gross amount.
                shiwake.ZeinukiKingaku = kingaku;
                break;
        }
        return true;
    }
}
