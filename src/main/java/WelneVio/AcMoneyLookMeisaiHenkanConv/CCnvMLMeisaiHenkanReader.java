package WelneVio.AcMoneyLookMeisaiHenkanConv;

import WelneVio.CAbstractCnvSingleLineReader;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

/**
 * Reads one CSV line per record. Only parsing happens here; CCnvMLMeisaiHenkanRec.henkan does all
 * validation.
 */
public class CCnvMLMeisaiHenkanReader extends CAbstractCnvSingleLineReader<CCnvMLMeisaiHenkanRec> {

	@Override
	protected CCnvMLMeisaiHenkanRec getRec(CCsvReader Reader) throws CAcException {
		CCnvMLMeisaiHenkanRec rec = new CCnvMLMeisaiHenkanRec();
		// Stored so every error raised later in henkan points back to this input line.
		rec.m_lineNo = getLineNo();

		// Columns 0 to 14 map to the fields in this fixed order, each trimmed with AcTrim.
		// Reordering these lines shifts every field.
		rec.m_PRIORITY = CSjis.AcTrim(Reader.getItem(0));
		rec.m_JOGAIFLG = CSjis.AcTrim(Reader.getItem(1));
		rec.m_RENKEITYPE   = CSjis.AcTrim(Reader.getItem(2));
		rec.m_RENKEIKOUZASYM = CSjis.AcTrim(Reader.getItem(3));
		rec.m_PAYMENTTYPE = CSjis.AcTrim(Reader.getItem(4));
		rec.m_SEARCHTYPE = CSjis.AcTrim(Reader.getItem(5));
		rec.m_SEARCHTEKIYO = CSjis.AcTrim(Reader.getItem(6));
		rec.m_KINGAKUFROM = CSjis.AcTrim(Reader.getItem(7));
		rec.m_KINGAKUTO = CSjis.AcTrim(Reader.getItem(8));
		rec.m_KAMOKUCDKEY = CSjis.AcTrim(Reader.getItem(9));
		rec.m_HOJOCDKEY  = CSjis.AcTrim(Reader.getItem(10));
		rec.m_BUMONCDKEY = CSjis.AcTrim(Reader.getItem(11));
		rec.m_TORIHIKICD = CSjis.AcTrim(Reader.getItem(12));
		rec.m_TORIHIKITEXT = CSjis.AcTrim(Reader.getItem(13));
		rec.m_TEKIYO = CSjis.AcTrim(Reader.getItem(14));

		return rec;
	}

}
