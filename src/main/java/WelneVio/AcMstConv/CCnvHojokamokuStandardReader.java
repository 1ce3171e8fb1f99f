/*
 * Maps each row of a standard-format sub-account CSV into a CCnvHojokamokuRec built with the
 * reader's date, copying ten trimmed columns by position so the record can be converted later.
 */
package WelneVio.AcMstConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CDateRec;
import CmData.CSjis;

/**
 * 標準フォーマットの補助科目取込ファイル用CSVリーダ
 */
public class CCnvHojokamokuStandardReader extends CCnvMstReader {
	private CDateRec mDate;
	/**
	 * コンストラクタ
	 */
	public CCnvHojokamokuStandardReader(CDateRec date) {
		mDate = date;
	}
	/**
	 * Columns are fixed by position: column 0 is the data kbn and column 9 the tax kbn value. The
	 * line number is stored so that later conversion errors can name the row.
	 */
	protected CCnvMstRec getRec(CCsvReader reader) throws CAcException {
		CCnvHojokamokuRec rec = new CCnvHojokamokuRec(mDate);
		rec.m_lineNo     = getLineNo();
		rec.m_DataKbn          = CSjis.AcTrim(reader.getItem(0));
		rec.m_KamokuCD         = CSjis.AcTrim(reader.getItem(1));
		rec.m_SeishikiMeisho   = CSjis.AcTrim(reader.getItem(2));
		rec.m_HyojiMeisho      = CSjis.AcTrim(reader.getItem(3));
		rec.m_NumberKey        = CSjis.AcTrim(reader.getItem(4));
		rec.m_KanaKey          = CSjis.AcTrim(reader.getItem(5));
		rec.m_RomanKey         = CSjis.AcTrim(reader.getItem(6));
		rec.m_PatternMeisho    = CSjis.AcTrim(reader.getItem(7));
		rec.m_SumBumonMeisho   = CSjis.AcTrim(reader.getItem(8));
		rec.m_ZeiKbnVal         = CSjis.AcTrim(reader.getItem(9));

		return rec;
	}

}
