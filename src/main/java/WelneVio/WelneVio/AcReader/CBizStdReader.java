/*
 * Reads one CSV row of the standard format into a journal line with a debit side and a credit
 * side. getLine reads the header fields, then calls getShiwake once per side with that side's
 * first item, import-type item and segment item. Each side gets its own CFuzzyZeiInfo holding the
 * raw tax strings, and amounts are worked out later through calcKingaku. All reads go through
 * getItem, which maps 1-based item numbers to 0-based columns and returns null past the end of the
 * row.
 */
package WelneVio.WelneVio.AcReader;

import WelneVio.WelneVio.CCnvDenConst;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenUtils;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CRefArray;

/**
 * 標準形式の伝票読み込みクラス
 *
 * 列は標準項目番号(CCnvDenConst.BIZUP_ITEM_*)から1を引いた位置にある(CBizStdWriter の出力と同じ)。
 * [0]処理区分 [2]伝票日付 [3]伝票番号 [5]～[16]借方(科目・補助・部門・取引先・取引先名・税種別・事業区分・税率・内外別記・金額・税額・摘要)
 * [17]～[28]貸方(同じ並び) [29]内部取引区分 [30]借方・輸入区分 [31]貸方・輸入区分
 * セグメントを使う場合は [50][51]借方 [52][53]貸方。
 */
public class CBizStdReader extends CBizReader
{
    /** 税区分レコード集合 */
    protected CRefArray m_zeikbnArray;
    /** セグメントを使うか */
    protected boolean m_canUseProject;

    /**
     * コンストラクタ
     * @param systemType システムタイプ
     * @param zeikbnArray 税区分レコード集合
     * @param kgzaimuType 財務種別
     * @param canUseProject セグメントを使うか
     */
    public CBizStdReader(int systemType, CRefArray zeikbnArray, int kgzaimuType, boolean canUseProject)
    {
        super(systemType, kgzaimuType);
        m_zeikbnArray = zeikbnArray;
        m_canUseProject = canUseProject;
    }

    /**
     * ＣＳＶ１行からデータを取得する
     */
    @Override
    public CCnvDenRec.CCnvDenLine getLine(CCsvReader reader) throws CAcException
    {
        CCnvDenRec.CCnvDenLine line = new CCnvDenRec.CCnvDenLine();

        line.m_lineNo = getLineNo();

        // 処理区分の十の位が1なら決算仕訳
        int shoriKbn = CCnvDenUtils.stringToInt(getItem(reader, CCnvDenConst.BIZUP_ITEM_DATATYPE), 0);
        // Example: 12 / 10 = 1 marks a closing entry, while 2 gives 0 and 21 gives 2, and both of
        // those are ordinary entries.
        line.m_KessanType = (shoriKbn / 10 == 1) ? 1 : 0;

        line.m_dataId = getItem(reader, CCnvDenConst.BIZUP_ITEM_DATAID);
        line.m_denDate = getItem(reader, CCnvDenConst.BIZUP_ITEM_DENPYODATE);
        line.m_denNo = getItem(reader, CCnvDenConst.BIZUP_ITEM_DENPYONO);

        // 31 and 32 are the item numbers of the debit and credit import-type columns, which are
        // read as indexes 30 and 31.
        line.m_kari = getShiwake(reader, CCnvDenConst.BIZUP_ITEM_KARI_KAMOKU, 31,
                CCnvDenConst.BIZUP_ITEM_KARI_SEGMENTCD1);
        line.m_kashi = getShiwake(reader, CCnvDenConst.BIZUP_ITEM_KASHI_KAMOKU, 32,
                CCnvDenConst.BIZUP_ITEM_KASHI_SEGMENTCD1);

        String naibutoriKb = getItem(reader, CCnvDenConst.BIZUP_ITEM_NAIBUTORIHIKI);
        // The value is set only when the column exists, so a short row keeps the line's default.
        if (naibutoriKb != null) {
            line.m_naibutoriKb = naibutoriKb;
        }
        return line;
    }

    /**
     * 借方・貸方の片側を読む
     * @param top 科目の標準項目番号(借方6、貸方18)。以降、補助・部門・取引先・取引先名・税種別・事業区分・税率・内外別記・金額・税額・摘要と続く
     * @param yunyu 輸入区分の項目番号
     * @param segment セグメント1の項目番号(セグメント2はその次)
     */
    private CCnvDenRec.CCnvDenLine.CCnvShiwake getShiwake(CCsvReader reader, int top, int yunyu, int segment)
    {
        CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

        shiwake.m_kamokuCD = getItem(reader, top);
        shiwake.m_hojoCD = getItem(reader, top + 1);
        shiwake.m_bumonCD = getItem(reader, top + 2);
        if (isMitRenketuKigyo() || isBubuRenketuKigyo()) {
            // Applied right after reading, so in a linked-company site file a non-empty department
            // code gets "9100" in front.
            shiwake.m_bumonCD = toMitRenketuKyotenCD(shiwake.m_bumonCD);
        }
        shiwake.m_torihikiCD = getItem(reader, top + 3);
        shiwake.m_torihikiText = getItem(reader, top + 4);

        // A new tax info for each side keeps the debit and credit amounts apart, while both use
        // the same tax-category array.
        CFuzzyZeiInfo zeiInfo = new CFuzzyZeiInfo(m_zeikbnArray);
        zeiInfo.m_zeiShubetsu = getItem(reader, top + 5);
        zeiInfo.m_gyoshu = getItem(reader, top + 6);
        zeiInfo.m_ritsu = getItem(reader, top + 7);
        zeiInfo.m_uchisoto = getItem(reader, top + 8);
        zeiInfo.m_kingaku = getItem(reader, top + 9);
        zeiInfo.m_zeigaku = getItem(reader, top + 10);
        zeiInfo.m_yunyuKbn = getItem(reader, yunyu);
        shiwake.m_zeiInfo = zeiInfo;

        shiwake.m_tekiyoText = getItem(reader, top + 11);

        // Segments are read only when enabled, from items segment and segment + 1.
        if (m_canUseProject) {
            for (int i = 0; i < 2; i++) {
                shiwake.setSegmentCd(i, getItem(reader, segment + i));
            }
        }
        return shiwake;
    }

    /**
     * 標準項目番号の列の値(行に列が無ければnull)
     */
    protected static String getItem(CCsvReader reader, int itemNo)
    {
        // Example: with 30 columns, item 30 reads index 29, while item 31 fails 30 < 30 and gives
        // null.
        return (itemNo - 1 < reader.getItemCount()) ? reader.getItem(itemNo - 1) : null;
    }
}
