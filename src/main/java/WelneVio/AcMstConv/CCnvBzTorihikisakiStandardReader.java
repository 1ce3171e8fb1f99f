package WelneVio.AcMstConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

public class CCnvBzTorihikisakiStandardReader extends CCnvMstReader {

	/**
	 * Columns 1 and 8 are not read. Every read value is trimmed with AcTrim.
	 */
	@Override
	protected CCnvMstRec getRec(CCsvReader Reader) throws CAcException {
		CCnvBzTorihikisakiRec rec = new CCnvBzTorihikisakiRec();
		rec.m_lineNo = getLineNo();
		rec.m_DataKbn		= CSjis.AcTrim(Reader.getItem(0));
		rec.m_ID			= CSjis.AcTrim(Reader.getItem(2));
		rec.m_SeishikiMeisho= CSjis.AcTrim(Reader.getItem(3));
		rec.m_HyojiMeisho	= CSjis.AcTrim(Reader.getItem(4));
		// The number key is not a column of its own; it copies the code from column 2.
		rec.m_NumberKey		= rec.m_ID;
		rec.m_KanaKey		= CSjis.AcTrim(Reader.getItem(5));
		rec.m_YukoKikanStart= CSjis.AcTrim(Reader.getItem(6));
		rec.m_YukoKikanEnd	= CSjis.AcTrim(Reader.getItem(7));
		rec.m_DateKey		= CSjis.AcTrim(Reader.getItem(9));
		rec.m_Tel			= CSjis.AcTrim(Reader.getItem(10));
		rec.m_PatternMeisho	= CSjis.AcTrim(Reader.getItem(11));
		rec.m_SumBumonMeisho= CSjis.AcTrim(Reader.getItem(12));
		rec.m_Yubin			= CSjis.AcTrim(Reader.getItem(13));
		rec.m_Address1		= CSjis.AcTrim(Reader.getItem(14));
		rec.m_Address2		= CSjis.AcTrim(Reader.getItem(15));
		rec.m_Tantousha		= CSjis.AcTrim(Reader.getItem(16));
		return rec;
	}
}
