/*
 * Voucher frame that reuses CDenpyoSegment2Frm unchanged: the three-argument constructor passes
 * the voucher record, base voucher array and resizer straight to the parent, and the no-argument
 * constructor adds nothing.
 */
package SyreLia;

import AlnoVel.CResizer;

import AcData.CDenpyoRec;
import AcData.IDenpyoArray;

import CmData.CAcException;
import CmData.CAcInstanceException;

public class CDenpyoKensetsuFrm extends CDenpyoSegment2Frm {
    private static final long serialVersionUID = 1L;
    // ***** コンストラクタ *****
    /**
     * コンストラクタ
     * <BR>
     *
     * @throws CAcInstanceException データ生成失敗
     */
    public CDenpyoKensetsuFrm() throws CAcInstanceException {
    }

	public CDenpyoKensetsuFrm(CDenpyoRec denRec, IDenpyoArray baseDenpyoArray, CResizer zMainResizer)
		throws CAcException {
        super(denRec, baseDenpyoArray, zMainResizer);
	}
}
