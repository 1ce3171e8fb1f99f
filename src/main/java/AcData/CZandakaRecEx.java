/*
 * Balance record that also carries a summary department, null by default.
 */
package AcData;

/** 残高マスタレコード拡張クラス */
public class CZandakaRecEx extends CZandakaRec {
	private static final long serialVersionUID = 1L;
	
	public CBumonRec SumBumon = null;	//集計部門
}
