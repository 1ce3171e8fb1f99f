// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CPrintHandle;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CPrintJoken;

/**
 * 帳票のPDF出力。印刷は別のプログラムの仕事で、このサーバでは行えないため、
 * 結果には印刷できないことを表す例外を入れて返す。
 */
public class CEjbPdfOut extends CEjbAcMother {

	/** 印刷できない */
	public static final int MSG_NO_PRINT = 0x100000 | 41;

	public CPrintHandle requestPrint(int printKind, CSelInfo selInfo, CPrintJoken printJoken) throws CAcException {
		CPrintHandle handle = new CPrintHandle();
		handle.AcException = new CAcException(MSG_NO_PRINT, "印刷は利用できません（" + printKind + "）",
				getClass().getName() + ".requestPrint");
		return handle;
	}
}
