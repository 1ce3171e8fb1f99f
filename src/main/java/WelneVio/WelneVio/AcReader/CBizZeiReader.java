/*
 * Turns one CSV row into a journal line holding a debit side and a credit side, with tax data, for
 * CBizReader. getLine reads fixed column positions. It uses the line number and the company checks
 * from the parent class. The tax code is set on a side only when the tax lookup gives exactly one
 * candidate record.
 */
package WelneVio.WelneVio.AcReader;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenUtils;

import CmData.CAcException;
import CmData.CCsvReader;

public class CBizZeiReader extends CBizReader{

    /**
     * When true, getLine also copies two project segment codes per side, from columns 23–24 for
     * the debit side and 25–26 for the credit side.
     */
    private boolean    m_canUseProject;

    public CBizZeiReader(int kigyoNumber, int sysKbn, boolean canUseProject){
        super(kigyoNumber, sysKbn);
        m_canUseProject = canUseProject;
    }

    @Override
    public CCnvDenRec.CCnvDenLine getLine(CCsvReader reader)throws CAcException{

        CCnvDenRec.CCnvDenLine line = new CCnvDenRec.CCnvDenLine();
        CSimpleZeiInfo zeiInfo;

        line.m_lineNo       = this.getLineNo();

        // 決算仕訳区分
        String  kessanCD = reader.getItem(0);
        int     temp     = 0;

        if(kessanCD        != null)
            temp       = CCnvDenUtils.stringToInt(kessanCD, 0);

        // Only the tens digit counts: "10" or "19" gives 10/10 = 1, so the line is a settlement
        // entry; "5" gives 0 and "21" gives 2, so both stay ordinary.
        int kessanKB    = ((temp / 10) == 1)? 1: 0;

        if(kessanKB == 1)
            line.m_KessanType=1;
        else
            line.m_KessanType=0;

        line.m_denDate      = reader.getItem(2);  //伝票日付
        line.m_denNo        = reader.getItem(3);  //伝票No.

        // 借方
        CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

        shiwake.m_kamokuCD  = reader.getItem(5);  //借方科目CD
        shiwake.m_hojoCD    = reader.getItem(6);  //借方補助COD
        shiwake.m_bumonCD   = reader.getItem(7);  //借方部門CD

        // For linked companies the department code is rewritten through the inherited converter;
        // the credit side repeats this step.
        if(isMitRenketuKigyo() || isBubuRenketuKigyo())
            shiwake.m_bumonCD = toMitRenketuKyotenCD(shiwake.m_bumonCD);

        shiwake.m_torihikiCD = reader.getItem(8);
        shiwake.m_torihikiText = reader.getItem(9);

        //税関連
        zeiInfo = CSimpleZeiInfo.getZeiInfoByCode(reader.getItem(10));

        zeiInfo.m_kingaku   = reader.getItem(11); //税込金額
        zeiInfo.m_zeigaku   = reader.getItem(12); //税額

        // When the lookup gives zero or several tax records, m_zeikbn is left unset and only
        // m_zeiInfo carries the code and amounts.
        if(zeiInfo.m_zeikbnRecs.length == 1){
            shiwake.m_zeikbn    = zeiInfo.m_zeikbnRecs[0].Code; //税区分
        }

        shiwake.m_zeiInfo   = zeiInfo;

        line.m_kari   = shiwake;

        // line.m_kari and shiwake are the same object here, so this sets the debit memo; the
        // credit side sets its memo the same way.
        line.m_kari.m_tekiyoText  = reader.getItem(13);

        // Debit segments 0 and 1 come from columns 23 and 24.
        if(m_canUseProject){
            for(int i=0; i<2; i++)
                shiwake.setSegmentCd(i, reader.getItem(i+23));
        }

        // 貸方
        shiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

        // Credit columns mirror the debit ones shifted by nine: account 14, sub-account 15,
        // department 16, partner 17–18, tax 19–21, memo 22.
        shiwake.m_kamokuCD  = reader.getItem(14);  //貸方科目CD
        shiwake.m_hojoCD    = reader.getItem(15);  //貸方補助CD
        shiwake.m_bumonCD   = reader.getItem(16);  //貸方部門CD

        if(isMitRenketuKigyo() || isBubuRenketuKigyo())
            shiwake.m_bumonCD = toMitRenketuKyotenCD(shiwake.m_bumonCD);

        shiwake.m_torihikiCD = reader.getItem(17);
        shiwake.m_torihikiText = reader.getItem(18);


        //税関連
        zeiInfo = CSimpleZeiInfo.getZeiInfoByCode(reader.getItem(19));
        zeiInfo.m_kingaku = reader.getItem(20); //税込金額
        zeiInfo.m_zeigaku = reader.getItem(21); //税額

        if(zeiInfo.m_zeikbnRecs.length == 1){
            shiwake.m_zeikbn  = zeiInfo.m_zeikbnRecs[0].Code; //税区分
        }

        shiwake.m_zeiInfo = zeiInfo;

        line.m_kashi   = shiwake;

        line.m_kashi.m_tekiyoText  = reader.getItem(22);

        // Credit segments 0 and 1 come from columns 25 and 26.
        if(m_canUseProject){
            for(int i=0; i<2; i++)
                shiwake.setSegmentCd(i, reader.getItem(i+25));
        }

        return line;
    }
}
