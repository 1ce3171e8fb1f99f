/*
 * Reads one row of the standard summary CSV format into a CCnvTekiyoRec that carries the
 * converter's reference date. Columns 0–2 are the formal name, number key and kana key, 3–6 are
 * the debit and credit account and sub-account codes, 7 is the pattern name, 8 is the aggregate
 * department name and 9 is the screen type, each trimmed with CSjis.AcTrim.
 */
package WelneVio.AcMstConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CDateRec;
import CmData.CSjis;

public class CCnvTekiyoStandardReader extends CCnvMstReader {

    private CDateRec mDate;
    public CCnvTekiyoStandardReader(CDateRec date) {
        mDate = date;
    }

    protected CCnvMstRec getRec(CCsvReader reader) throws CAcException {
        CCnvTekiyoRec rec = new CCnvTekiyoRec(mDate);
        // Stored so errors found later in henkan point at this source row.
        rec.m_lineNo = getLineNo();

        rec.m_SeishikiMeisho = CSjis.AcTrim(reader.getItem(0));
        rec.m_NumberKey = CSjis.AcTrim(reader.getItem(1));
        rec.m_KanaKey = CSjis.AcTrim(reader.getItem(2));
        //借方科目コード
        rec.m_KariKamokuCD=CSjis.AcTrim(reader.getItem(3));
        //借方補助科目コード
        rec.m_KariHojoCD=CSjis.AcTrim(reader.getItem(4));
        //貸方科目コード
        rec.m_KashiKamokuCD=CSjis.AcTrim(reader.getItem(5));
        //貸方補助科目コード
        rec.m_KashiHojoCD=CSjis.AcTrim(reader.getItem(6));

        rec.m_PatternMeisho=CSjis.AcTrim(reader.getItem(7));
        rec.m_SumBumonMeisho=CSjis.AcTrim(reader.getItem(8));
        rec.m_TaioGamen=CSjis.AcTrim(reader.getItem(9));

        return rec;
    }
}
