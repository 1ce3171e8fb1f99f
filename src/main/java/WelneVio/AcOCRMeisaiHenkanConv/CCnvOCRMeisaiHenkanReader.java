/*
 * Reads one CSV line into a CCnvOCRMeisaiHenkanRec. It trims each of columns 0 to 13 into a string
 * field and records the source line number. No value is checked or converted here; amounts and
 * codes stay as raw text for later steps.
 */
package WelneVio.AcOCRMeisaiHenkanConv;

import WelneVio.CAbstractCnvSingleLineReader;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

public class CCnvOCRMeisaiHenkanReader extends CAbstractCnvSingleLineReader<CCnvOCRMeisaiHenkanRec> {



    @Override
    protected CCnvOCRMeisaiHenkanRec getRec(CCsvReader reader)throws CAcException {

        CCnvOCRMeisaiHenkanRec rec = new CCnvOCRMeisaiHenkanRec();
        // The line number comes from the base reader, so the record keeps the row it was read
        // from.
        rec.m_lineNo = this.getLineNo();
        //1 優先順位
        rec.m_PRIORITY = CSjis.AcTrim(reader.getItem(0));
        //2 除外フラグ
        rec.m_JOGAIFLG = CSjis.AcTrim(reader.getItem(1));
        //3 連携元摘要(依頼人名)
        rec.m_RENKEIMOTOSYM = CSjis.AcTrim(reader.getItem(2));
        //4 支払種別
        rec.m_PAYMENTTYPE = CSjis.AcTrim(reader.getItem(3));
        //5 検索摘要区分
        rec.m_SEARCHTYPE = CSjis.AcTrim(reader.getItem(4));
        //6 検索摘要
        rec.m_SEARCHTEKIYO = CSjis.AcTrim(reader.getItem(5));
        //7 金額From
        rec.m_KINGAKUFROM = CSjis.AcTrim(reader.getItem(6));
        //8 金額To
        rec.m_KINGAKUTO = CSjis.AcTrim(reader.getItem(7));
        //9 科目CDキー
        rec.m_KAMOKUCDKEY = CSjis.AcTrim(reader.getItem(8));
        //10 補助CDキー
        rec.m_HOJOCDKEY = CSjis.AcTrim(reader.getItem(9));
        //11 部門CDキー
        rec.m_BUMONCDKEY = CSjis.AcTrim(reader.getItem(10));
        //12 取引先コード
        rec.m_TORIHIKICD = CSjis.AcTrim(reader.getItem(11));
        //13 取引先文字列
        rec.m_TORIHIKITEXT = CSjis.AcTrim(reader.getItem(12));
        //14 摘要
        rec.m_TEKIYO = CSjis.AcTrim(reader.getItem(13));


        return rec;
    }

}
