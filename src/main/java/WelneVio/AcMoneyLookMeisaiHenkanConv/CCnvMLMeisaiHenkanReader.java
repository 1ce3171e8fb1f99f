/*
 * Turns one CSV line into a CCnvMLMeisaiHenkanRec. Columns 0 to 14 go in a fixed order into the
 * row's public input fields, and each column is trimmed with CSjis.AcTrim. The line number is
 * stamped from the base reader so that later errors point at the source line. No checking is done
 * here; CCnvMLMeisaiHenkanRec.henkan does that afterwards.
 */
package WelneVio.AcMoneyLookMeisaiHenkanConv;

import WelneVio.CAbstractCnvSingleLineReader;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

public class CCnvMLMeisaiHenkanReader extends CAbstractCnvSingleLineReader<CCnvMLMeisaiHenkanRec> {

	@Override
	protected CCnvMLMeisaiHenkanRec getRec(CCsvReader reader) throws CAcException {
		CCnvMLMeisaiHenkanRec rec = new CCnvMLMeisaiHenkanRec();
		// The number comes from the base reader's current position and must be set before henkan,
		// because every error the row reports is keyed by it.
		rec.m_lineNo = getLineNo();

		rec.m_PRIORITY = CSjis.AcTrim(reader.getItem(0));
		rec.m_JOGAIFLG = CSjis.AcTrim(reader.getItem(1));
		rec.m_RENKEITYPE   = CSjis.AcTrim(reader.getItem(2));
		rec.m_RENKEIKOUZASYM = CSjis.AcTrim(reader.getItem(3));
		rec.m_PAYMENTTYPE = CSjis.AcTrim(reader.getItem(4));
		rec.m_SEARCHTYPE = CSjis.AcTrim(reader.getItem(5));
		rec.m_SEARCHTEKIYO = CSjis.AcTrim(reader.getItem(6));
		rec.m_KINGAKUFROM = CSjis.AcTrim(reader.getItem(7));
		rec.m_KINGAKUTO = CSjis.AcTrim(reader.getItem(8));
		rec.m_KAMOKUCDKEY = CSjis.AcTrim(reader.getItem(9));
		rec.m_HOJOCDKEY  = CSjis.AcTrim(reader.getItem(10));
		rec.m_BUMONCDKEY = CSjis.AcTrim(reader.getItem(11));
		rec.m_TORIHIKICD = CSjis.AcTrim(reader.getItem(12));
		rec.m_TORIHIKITEXT = CSjis.AcTrim(reader.getItem(13));
		rec.m_TEKIYO = CSjis.AcTrim(reader.getItem(14));

		return rec;
	}

}
