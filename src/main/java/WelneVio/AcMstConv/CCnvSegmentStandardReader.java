/*
 * Reads standard-format segment CSV rows into CCnvSegmentRec records, mapping eight trimmed
 * columns by position.
 */
package WelneVio.AcMstConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CDateRec;
import CmData.CSjis;

public class CCnvSegmentStandardReader extends CCnvMstReader {
	private CDateRec mDate;
	/**
	 * コンストラクタ
	 */
	public CCnvSegmentStandardReader(CDateRec date) {
		mDate = date;
	}
	protected CCnvMstRec getRec(CCsvReader reader) throws CAcException {
		CCnvSegmentRec rec = new CCnvSegmentRec(mDate);
		rec.m_lineNo     = getLineNo();
		// The type is not in the file and is always set to SEGMENT1. The ID is never read, so it
		// stays null and toID skips it.
		rec.m_SegmentType = CCnvSegmentRec.SEGMENT1;
		rec.m_SegmentKbn       = CSjis.AcTrim(reader.getItem(0));
		rec.m_SeishikiMeisho   = CSjis.AcTrim(reader.getItem(1));
		rec.m_HyojiMeisho      = CSjis.AcTrim(reader.getItem(2));
		rec.m_NumberKey        = CSjis.AcTrim(reader.getItem(3));
		rec.m_KanaKey          = CSjis.AcTrim(reader.getItem(4));
		rec.m_Sttdt          = CSjis.AcTrim(reader.getItem(5));
		rec.m_Enddt          = CSjis.AcTrim(reader.getItem(6));
		rec.m_NotUseFlg          = CSjis.AcTrim(reader.getItem(7));
		return rec;
	}

}
