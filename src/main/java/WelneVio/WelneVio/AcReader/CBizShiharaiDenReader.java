/*
 * Reads the payment-data format, which is the standard format with four payment columns appended
 * for each side. getLine lets the standard reader build the whole line first. It then fills the
 * debit side from item 41 onward and the credit side from item 45 onward.
 */
package WelneVio.WelneVio.AcReader;

import WelneVio.WelneVio.CCnvDenRec;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CRefArray;

/**
 * 支払データ形式の伝票読み込みクラス
 *
 * 標準形式の列(CBizStdReader)に続けて、支払情報を借方・貸方の順に持つ。
 * [40]借方・支払区分(1:支払) [41]借方・締日区分 [42]借方・支払予定日 [43]借方・手数料負担
 * [44]～[47]貸方(同じ並び)
 */
public class CBizShiharaiDenReader extends CBizStdReader
{
    /** 借方の支払区分の列 */
    private static final int KARI_SHIHARAI_ITEM = 41;
    /** 貸方の支払区分の列 */
    private static final int KASHI_SHIHARAI_ITEM = 45;

    public CBizShiharaiDenReader(int systemType, CRefArray zeikbnArray, int kgzaimuType, boolean canUseProject)
    {
        super(systemType, zeikbnArray, kgzaimuType, canUseProject);
    }

    @Override
    public CCnvDenRec.CCnvDenLine getLine(CCsvReader reader) throws CAcException
    {
        CCnvDenRec.CCnvDenLine line = super.getLine(reader);
        // Must come after super.getLine, which creates m_kari and m_kashi; item numbers are
        // 1-based, so item 41 reads column index 40.
        setShiharai(reader, line.m_kari, KARI_SHIHARAI_ITEM);
        setShiharai(reader, line.m_kashi, KASHI_SHIHARAI_ITEM);
        return line;
    }

    // 支払区分・締日区分・支払予定日・手数料負担を読む
    private void setShiharai(CCsvReader reader, CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, int top)
    {
        // Each value comes through getItem, so a row too short for the payment columns leaves
        // these fields null instead of failing.
        shiwake.m_shiharaiFlg = getItem(reader, top);
        shiwake.m_shiharaiShimeDate = getItem(reader, top + 1);
        shiwake.m_shiharaiYoteibi = getItem(reader, top + 2);
        shiwake.m_shiharaiTesuryoFutan = getItem(reader, top + 3);
    }
}
