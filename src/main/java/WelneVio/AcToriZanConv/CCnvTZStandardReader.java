/*
 * Turns one CSV line into a balance record, reading five columns in a fixed order and dropping any
 * line that has no partner code.
 */
package WelneVio.AcToriZanConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

/**
 * CSV標準形式
 */
public class CCnvTZStandardReader extends CCnvTorihikiZandakaReader{
	public CCnvTZStandardReader(){
	}
	@Override
	protected CCnvTorihikiZandakaRec getRec(CCsvReader reader) throws CAcException{
		CCnvTorihikiZandakaRec rec = new CCnvTorihikiZandakaRec();
		rec.m_lineNo = getLineNo();
		rec.m_kamokuCD = reader.getItem(0);//科目ｺｰﾄﾞ
		rec.m_hojoCD = reader.getItem(1);//補助コード
		rec.m_bumonCD = reader.getItem(2);//部門コード
		rec.m_torihikiCD = reader.getItem(3);//取引先コード
		rec.m_zandaka = reader.getItem(4);//残高

		// A null or blank code, or one that trims to "0", makes the method return null, so that
		// line is not imported.
		if (rec.m_torihikiCD != null &&
				!CSjis.AcTrim(rec.m_torihikiCD).equals("") &&
				!CSjis.AcTrim(rec.m_torihikiCD).equals("0")){//取引先コードがブランクまたは0の行は取り込まない
			return rec;
		}
		return null;
	}
}
