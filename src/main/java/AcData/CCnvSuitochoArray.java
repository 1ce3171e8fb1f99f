/*
 * Writes cash-book voucher records through an IEjbTrgTable that the constructor creates and
 * connects with the current login. updateDenpyos first copies the IDs of the department and
 * sub-account objects on each record's first line into their ID fields. It then calls
 * writeCnvSuitochoRecs and reports success as the local time. Errors are turned into CAcException
 * by catchException.
 */
package AcData;

import AcEjbMake.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CLoginInfo;

import java.util.GregorianCalendar;

public class CCnvSuitochoArray {
	protected IEjbTrgTable EjbTrgTable = null;	// ＣＥＪＢ

	/**
	 * コンストラクタ
	 *
	 * @param choboSubCD 帳簿ＳＵＢＣＤ
	 */
	public CCnvSuitochoArray(int choboSubCD) throws CAcException {
		try {
			EjbTrgTable = (IEjbTrgTable) CEjbAcCreater.create(
				54, 
				CLoginInfo.getLoginInfo().DBNo, 
				choboSubCD); 
			EjbTrgTable.connect(CLoginInfo.getLoginInfo());
		}
		catch (CAcException e) {
			EjbTrgTable = null;
			throw e;
		}
	}

	/** 
	 *  通常伝票・ML伝票・MT伝票を更新する。
	 *
	 *  ChkFudousan: true - チェックする false-しない
	 *
	 */
	public String updateDenpyos(int UpdateMode, CCnvDenpyoRec[] wRecs, boolean ChkFudousan)
		throws CAcException {
		try {
			if (wRecs.length >0)
					{
						for(int i=0;i<wRecs.length;i++){
							CDenpyoLine Line = (CDenpyoLine)wRecs[i].Meisai.get(0);
							if (Line.Karikata.Bumon!=null){
								if (!Line.Karikata.Bumon.ID.equals(Line.Karikata.BumonID)){
									Line.Karikata.BumonID = Line.Karikata.Bumon.ID;
								}
							}
							if (Line.Kashikata.Bumon!=null){
								if (!Line.Kashikata.Bumon.ID.equals(Line.Kashikata.BumonID)){
									Line.Kashikata.BumonID = Line.Kashikata.Bumon.ID;
								}
							}
							if (Line.Karikata.Hojokamoku!=null){
								if (!Line.Karikata.Hojokamoku.ID.equals(Line.Karikata.HojokamokuID)){
									Line.Karikata.HojokamokuID = Line.Karikata.Hojokamoku.ID;
								}
							}
							if (Line.Kashikata.Hojokamoku!=null){
								if (!Line.Kashikata.Hojokamoku.ID.equals(Line.Kashikata.HojokamokuID)){
									Line.Kashikata.HojokamokuID = Line.Kashikata.Hojokamoku.ID;
								}
							}
							
							wRecs[i].Meisai.set(0, Line);
						}
					}
					
			// The returned time is not taken from the write result. An empty result array gives
			// "", and any other result gives the current local time in year/month/day
			// hour:minute:second form.
			if (EjbTrgTable.writeCnvSuitochoRecs(UpdateMode, wRecs, ChkFudousan).length == 0) {
				return "";
			} else {
				return getSystemDateTime();
			}
		}
		catch (Exception e) {
			throw catchException(e, "updateDenpyos");
		}
	}

	protected CAcException catchException(Exception e, String method) {
			return CAcException.translateException(e, method, getClass().getName(), null);
	}

	private String getSystemDateTime() {
		GregorianCalendar c = new GregorianCalendar();
		String year, month, day, hour, minute, second;
		year =
			CCmConstant.format(
				4,
				c.get(GregorianCalendar.YEAR)
				);
		// GregorianCalendar months start at 0, so 1 is added; January comes out as 1 before
		// formatting.
		month =
			CCmConstant.format(2, c.get(GregorianCalendar.MONTH) + 1);
		day = CCmConstant.format(2, c.get(GregorianCalendar.DAY_OF_MONTH));
		hour = CCmConstant.format(2, c.get(GregorianCalendar.HOUR_OF_DAY));
		minute = CCmConstant.format(2, c.get(GregorianCalendar.MINUTE));
		second = CCmConstant.format(2, c.get(GregorianCalendar.SECOND));
		String dateTime =
			year
				+ "/"
				+ month
				+ "/"
				+ day
				+ " "
				+ hour
				+ ":"
				+ minute
				+ ":"
				+ second;
		return dateTime;
	}

}
