/*
 * Adds a SumBumon department and a JiShushiItem to the ledger line. Cloning copies SumBumon deeply
 * but shares JiShushiItem with the original.
 */
package AcData;

/**
 * 横帳用明細。
 */
public class CChoboLineEx extends CChoboLine {
	private static final long serialVersionUID = 1L;

	public CBumonRec SumBumon = null; // 明細から所属事業場を計算した結果

	public CShushiItem JiShushiItem; // 収支

	public Object clone() {
		CChoboLineEx o = new CChoboLineEx();
		o.setAll(this);
		return o;
	}

	public void setAll(CChoboLineEx o) {
		super.setAll(o);
		if (o.SumBumon != null)
			SumBumon = (CBumonRec) o.SumBumon.clone();
		JiShushiItem = o.JiShushiItem;
	}

}
