/*
 * Sends converted voucher records and reads conversion history through an IEjbTrgTable that the
 * constructor creates and connects. Each of the three updateDenpyos overloads rejects a chobo sub
 * code of 0. It then hands the records to writeCnvDenpyoRecs, along with a money:look or moneytree
 * import master where one is given, and returns that call's string. Every failure, including the
 * ones these methods throw themselves, leaves through CCatchException.catchException.
 */
package AcData;

import AcData.MstRec.CMoneyLookTorikomiMst;
import AcData.MstRec.CMoneytreeTorikomiMst;

import AcEjbMake.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CDateRange;
import CmData.CLoginInfo;

import java.util.Vector;

/**
 * CCnvDenpyoArrayクラス
 *	変換伝票用の伝票配列
 */
public class CCnvDenpyoArray  {
	protected IEjbTrgTable EjbTrgTable = null;	// ＣＥＪＢ
	
	/** コンストラクタ
	 * @param choboSubCD 帳簿ＳＵＢＣＤ */
	public CCnvDenpyoArray(int choboSubCD) throws CAcException {
		// The connection uses the current login's DBNo and the given sub code. If creation or
		// connect throws CAcException, the field is reset to null before the exception is passed
		// on.
		try {
			EjbTrgTable = (IEjbTrgTable)CEjbAcCreater.create(
									54,
									CLoginInfo.getLoginInfo().DBNo,	
									choboSubCD);
			EjbTrgTable.connect(CLoginInfo.getLoginInfo());
		} catch(CAcException e) {
			EjbTrgTable = null;
			throw e;
		}
	}
	
	///////////////////////////////// writing /////////////////////////////////////
	
	/**
	 * 伝票Rec配列を更新する。
	 * 
	 * @param wRecs 書き込みRec配列
	 * @param choboSubCD 帳簿ＳＵＢＣＤ
	 * @return 更新時刻
	 */
	// 通常伝票
	public String updateDenpyos(CCnvDenpyoRec[] wRecs, int choboSubCD)
						 throws CAcException {
		try {
			// A code of 0 is refused before any call is made. The exception is raised inside the
			// try, so it too is passed through CCatchException.catchException.
			if(choboSubCD == 0) {
				throw new CAcException(8389725, 
						"ChoboSubCodeが指定されていません" ,"updateDenpyos", 
						"CCnvDenpyoArray");
			}
				
			return EjbTrgTable.writeCnvDenpyoRecs(wRecs, choboSubCD);
			
		} catch (Exception e) {
			throw CCatchException.catchException(e, 
						"updateDenpyos", "CCnvDenpyoArray");
		}
	}
	
	/**
	 * 伝票Rec配列を更新する。(money:look)
	 * 
	 * @param wRecs 書き込みRec配列
	 * @param choboSubCD 帳簿ＳＵＢＣＤ
	 * @return 更新時刻
	 */
	// ML伝票
	public String updateDenpyos(
				CCnvDenpyoRec[] wRecs, int choboSubCD, CMoneyLookTorikomiMst torikomiMst)
			throws CAcException {
	try {
		if(choboSubCD == 0) {
			throw new CAcException(8389725, 
			"ChoboSubCodeが指定されていません" ,"updateDenpyos", 
			"CCnvDenpyoArray");
		}
			
		return EjbTrgTable.writeCnvDenpyoRecs(wRecs, choboSubCD, torikomiMst);
			
		} catch (Exception e) {
			throw CCatchException.catchException(e, 
						"updateDenpyos", "CCnvDenpyoArray");
		}
	}
	
	/**
	 * 伝票Rec配列を更新する。(moneytree)
	 * 
	 * @param wRecs 書き込みRec配列
	 * @param choboSubCD 帳簿ＳＵＢＣＤ
	 * @return 更新時刻
	 */
	// MT伝票
	public String updateDenpyos(
				CCnvDenpyoRec[] wRecs, int choboSubCD, CMoneytreeTorikomiMst torikomiMst)
			throws CAcException {
	try {
		if(choboSubCD == 0) {
			throw new CAcException(8389725, 
			"ChoboSubCodeが指定されていません" ,"updateDenpyos", 
			"CCnvDenpyoArray");
		}
			
		return EjbTrgTable.writeCnvDenpyoRecs(wRecs, choboSubCD, torikomiMst);
			
		} catch (Exception e) {
			throw CCatchException.catchException(e, 
						"updateDenpyos", "CCnvDenpyoArray");
		}
	}
	
	public Vector readCnvRireki(CDateRange denDate, int choboSubCD)throws CAcException{
		Vector vec;
		try{
			
			vec = EjbTrgTable.readCnvRireki(denDate, choboSubCD);
			// A null or empty history is reported as an exception instead of being returned, so
			// callers never receive an empty Vector.
			if(vec == null || vec.size() <= 0) 
				throw new CAcException(4194339,"","");
				
			return vec;
		}catch(Exception e) {
			throw CCatchException.catchException(
				e, "readCnvRireki", "CCnvDenpyoArray");
		}
		
	}
}
