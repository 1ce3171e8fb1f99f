/*
 * Reads one CSV row in the standard layout into a supplier payment record, in a fixed column
 * order.
 */
package WelneVio.AcTorihikiShiharaiConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

public class CCnvTorihikisakiShiharaiStandardReader extends CCnvTorihikisakiShiharaiReader {

	/**
	 * Fills a new record from the reader's current row, trimming every field with CSjis.AcTrim and
	 * stamping the line number for error reporting; no value is validated here.
	 */
	protected CCnvTorihikisakiShiharai getRec(CCsvReader reader) throws CAcException {
		CCnvTorihikisakiShiharai rec = new CCnvTorihikisakiShiharai();
		int field_num = 0;

		rec.m_lineNo = getLineNo();


		// field_num advances after each read, so the column order is fixed: the code is at 0, the
		// closing date at 1, through the change flag at 14; inserting a column shifts every later
		// field.
		rec.m_torihikiCd             = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_shimeDate              = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_shiharaiSight1         = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_shiharaiSight2         = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_myBankCd               = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_recvBankCd             = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_recvBankBranchCd       = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_recvKouzaType          = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_recvKouzaNo            = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_recvKouzaMei           = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_recvKouzaKana          = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_feeKb                  = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_shiharaiWariai         = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_calendar               = CSjis.AcTrim(reader.getItem(field_num++));
		rec.m_henkoukb               = CSjis.AcTrim(reader.getItem(field_num++));

		return rec;
	}
}
