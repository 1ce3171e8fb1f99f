/*
 * Reads store CSV rows into a debit side and a credit side that share one department, amount and
 * memo, then computes amounts from the account's own tax record. getLine keeps only the amount
 * text in a private CZeiInfo; calcKingaku parses it later. Tax is split out only for records whose
 * in/out kind is 0, and a missing account tax code falls back to "0999" with an error.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CZeiKbnRec;

import WelneVio.WelneVio.CCnvDenReader;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenUtils;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CRefArray;

public class CFamilyMartReader extends CCnvDenReader {

    /**
     * Searched by the key "0999" when an account has no tax record of its own.
     */
    private CRefArray m_zeikbnArray;

    public CFamilyMartReader(int kigyoNumber, CRefArray zeikbnArray) {
        super(kigyoNumber);
        m_zeikbnArray = zeikbnArray;
    }

    @Override
    protected CCnvDenRec.CCnvDenLine getLine(CCsvReader reader)throws CAcException {
        CCnvDenRec.CCnvDenLine line = new CCnvDenRec.CCnvDenLine();

        int lineNum = this.getLineNo();

        line.m_lineNo		= lineNum;

        // Columns: department 3, date 5, debit account 7, credit account 8, memo parts 6 and 9,
        // amount 11; no sub-account is read.
        line.m_denDate      = reader.getItem(5);  //伝票日付

        // 借方
        CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

        shiwake.m_kamokuCD  = reader.getItem(7);
        shiwake.m_hojoCD    =  "";  //補助登録なし
        // Both sides use the same department column.
        shiwake.m_bumonCD   = reader.getItem(3);  //借方部門CD

        //税関連
        CZeiInfo info = new CZeiInfo();

        // getLine fills only m_kingaku; calcKingaku reads no other field.
        info.m_kingaku   = reader.getItem(11); //税込金額
        shiwake.m_zeiInfo = info;

        // Memo is column 6 and column 9 joined by one space, and it is the same on both sides.
        shiwake.m_tekiyoText = reader.getItem(6) + " " + reader.getItem(9);

        line.m_kari   = shiwake;

        // 貸方
        shiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
        shiwake.m_kamokuCD  = reader.getItem(8);
        shiwake.m_hojoCD    = "";  //補助登録なし
        shiwake.m_bumonCD   = reader.getItem(3);  //貸方部門CD

        //税関連
        info = new CZeiInfo();
        info.m_kingaku   = reader.getItem(11); //税込金額

        shiwake.m_zeiInfo = info;

        shiwake.m_tekiyoText = reader.getItem(6) + " " +  reader.getItem(9);

        line.m_kashi   = shiwake;

        return line;
    }

    /**
     * The tax code comes from the account's tax record and never from the row. The amount is split
     * by that record's in/out kind and rate.
     */
    @Override
    public boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume, CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder errHolder, int lineNo) {

        boolean ret = true;
        CZeiInfo zeiInfo = (CZeiInfo) shiwake.m_zeiInfo;

        /*  税区分 処理 */

        if (hasZeikbn == true) {

            CZeiKbnRec zeikbnRec = shiwake.m_KamokuZeikbnRec;

            shiwake.m_zeikbn = zeikbnRec == null ? null : zeikbnRec.ID;

            // With no account tax record the code becomes "0999" and its record is fetched from
            // the array, so the split below uses that record.
            if (shiwake.m_zeikbn == null) {

                shiwake.m_zeikbn = "0999";
                zeikbnRec = (CZeiKbnRec) m_zeikbnArray.get(shiwake.m_zeikbn);

                StringBuffer errParam = new StringBuffer();

                errParam.append("\u7a0e\u533a\u5206[");
                errParam.append(" \u8a2d\u5b9a\u306a\u3057 ");
                errParam.append("]");

                errHolder.addFormatError(lineNo, 65586, errParam.toString());
                // A missing code makes the result false, but the amounts are still filled.
                ret = false;
            }

            long inputKingaku = CCnvDenUtils.stringToLong(zeiInfo.m_kingaku);
            long setShohizei = 0;
            long setZeinukiKingaku = 0;

            /* 税種別 */
            switch (zeikbnRec.getInoutKbn()) {

                // Kind 0: the tax is taken out of the gross amount at the record's rate with the
                // given rounding, and the net amount is the gross minus that tax.
                case 0: /* 内税 */
                    setShohizei = CCnvDenUtils.calcUchizei(inputKingaku, zeikbnRec.Zeiritsu.doubleValue(), zeiMarume);
                    setZeinukiKingaku = inputKingaku - setShohizei;
                    break;
                // Every other kind keeps the full amount as net, with Shohizei 0.
                default: /* その他 */
                    setZeinukiKingaku = inputKingaku;
            }

            shiwake.Kingaku         = inputKingaku;
            shiwake.ZeinukiKingaku  = setZeinukiKingaku;
            shiwake.Shohizei        = setShohizei;

        } else {
            // Without tax codes the amount is booked whole and untaxed.
            long inputKingaku = CCnvDenUtils.stringToLong(zeiInfo.m_kingaku);
            shiwake.Kingaku = inputKingaku;
            shiwake.ZeinukiKingaku = inputKingaku;
            shiwake.Shohizei = 0;
        }

        return ret;
    }

    /**
     * Holds the tax fields as raw text; the amount is parsed only when calcKingaku runs.
     */
    private static class CZeiInfo{
        //全項目が文字列
        String m_name;
        String m_zeiShubetsu;
        String m_gyoshu;
        String m_uchisoto;
        String m_kingaku;
        String m_zeigaku;
        String m_ritsu;
    }
}
