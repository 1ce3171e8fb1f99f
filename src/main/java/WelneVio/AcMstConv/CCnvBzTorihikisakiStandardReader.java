/*
 * Builds a CCnvBzTorihikisakiRec from one CSV row. Each column it uses is trimmed with
 * CSjis.AcTrim and stored as raw text, and the current line number is kept for error reports.
 */
package WelneVio.AcMstConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

public class CCnvBzTorihikisakiStandardReader extends CCnvMstReader {

	@Override
	protected CCnvMstRec getRec(CCsvReader reader) throws CAcException {
		CCnvBzTorihikisakiRec rec = new CCnvBzTorihikisakiRec();
		rec.m_lineNo = getLineNo();
		// Column indexes 1 and 8 are never read.
		rec.m_DataKbn		= CSjis.AcTrim(reader.getItem(0));
		rec.m_ID			= CSjis.AcTrim(reader.getItem(2));
		rec.m_SeishikiMeisho= CSjis.AcTrim(reader.getItem(3));
		rec.m_HyojiMeisho	= CSjis.AcTrim(reader.getItem(4));
		// The number key is not a column of its own. It copies the code, which matches the
		// record's toNumberKey returning m_ID.
		rec.m_NumberKey		= rec.m_ID;
		rec.m_KanaKey		= CSjis.AcTrim(reader.getItem(5));
		rec.m_YukoKikanStart= CSjis.AcTrim(reader.getItem(6));
		rec.m_YukoKikanEnd	= CSjis.AcTrim(reader.getItem(7));
		// The date key must be read before henkan, because the pattern and bumon lookups filter by
		// DateKey.
		rec.m_DateKey		= CSjis.AcTrim(reader.getItem(9));
		rec.m_Tel			= CSjis.AcTrim(reader.getItem(10));
		rec.m_PatternMeisho	= CSjis.AcTrim(reader.getItem(11));
		rec.m_SumBumonMeisho= CSjis.AcTrim(reader.getItem(12));
		rec.m_Yubin			= CSjis.AcTrim(reader.getItem(13));
		rec.m_Address1		= CSjis.AcTrim(reader.getItem(14));
		rec.m_Address2		= CSjis.AcTrim(reader.getItem(15));
		rec.m_Tantousha		= CSjis.AcTrim(reader.getItem(16));
		return rec;
	}
}
