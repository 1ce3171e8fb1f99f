/*
 * Report command for payment notices that adds an optional print date.
 */
package AcData;

import CmData.CActGraphReportCom;

public class CActShiharaiTsuchiShoCom extends CActGraphReportCom {

	public String outPutDate = null; // 印字日付

	public CActShiharaiTsuchiShoCom() {
		super(-1879048192);
	}
}
