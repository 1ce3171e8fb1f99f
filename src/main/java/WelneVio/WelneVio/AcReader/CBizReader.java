/*
 * Shared base for the standard-format readers. It routes the amount calculation to the tax info
 * the reader stored, and it holds the rule for linked-company site files. A file counts as one
 * when characters 5 to 8 of its name are 9100. In that case subclasses prefix department codes
 * with 9100 if the contract type in m_kgzaimuType passes one of two checks.
 */
package WelneVio.WelneVio.AcReader;

import WelneVio.WelneVio.CCnvDenReader;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CCmConstant;

/**
 * 標準形式系(標準・標準(税区分)・支払データ)の伝票読み込みの基底クラス
 *
 * 金額は取込データの税情報(CAbstractZeiInfo)から計算する。
 * 連結企業の拠点ファイル(ファイル名の5～8文字目が「9100」)では部門コードに「9100」を付加する。
 */
public abstract class CBizReader extends CCnvDenReader
{
    /** 財務種別 */
    protected int m_kgzaimuType;

    /**
     * コンストラクタ
     * @param systemType システムタイプ
     * @param kgzaimuType 財務種別
     */
    public CBizReader(int systemType, int kgzaimuType)
    {
        super(systemType);
        m_kgzaimuType = kgzaimuType;
    }

    @Override
    public boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume,
                               CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder errHolder, int lineNo)
    {
        // Delegates to CAbstractZeiInfo.calcKingaku, so each side's m_zeiInfo must be a
        // CAbstractZeiInfo.
        return CAbstractZeiInfo.calcKingaku(hasZeikbn, sumZeigaku, zeiMarume, shiwake, errHolder, lineNo);
    }

    /**
     * 販売連携(MITSUOKA)の連結企業の拠点ファイルか
     */
    protected boolean isMitRenketuKigyo()
    {
        // Both the file name and the contract type must match; either one alone leaves codes
        // unchanged.
        return isRenketuKyotenFile()
            && CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(m_kgzaimuType);
    }

    /**
     * 販売連携(BUBU)の連結企業の拠点ファイルか
     */
    protected boolean isBubuRenketuKigyo()
    {
        return isRenketuKyotenFile()
            && CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(m_kgzaimuType);
    }

    /**
     * 連結企業の部門コード(先頭に「9100」を付加、空の場合はそのまま)
     */
    protected String toMitRenketuKyotenCD(String code)
    {
        if (code == null || code.equals("")) {
            return code;
        }
        // Example: "0001" becomes "91000001"; null and "" are returned as they are, so an empty
        // department stays empty.
        return "9100" + code;
    }

    // ファイル名の5～8文字目が拠点コード「9100」か
    private boolean isRenketuKyotenFile()
    {
        // Example: "ABCD9100.csv" has "9100" at indexes 4 to 7 and matches, while "ABC9100.csv"
        // yields "100." and does not; names shorter than 8 characters are rejected before
        // substring could throw.
        return getFileName().length() >= 8 && getFileName().substring(4, 8).equals("9100");
    }
}
