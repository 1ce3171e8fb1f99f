/*
 * Balance record for an income/expenditure item marked with Type 2. Its balance is one long that
 * is set, added to or subtracted from. Nested classes add a department field or hold one balance
 * per period for working totals.
 */
package AcData;

////////////////////////////////////////////////
//収支別残高レコード
////////////////////////////////////////////////
public class CShushiZandakaRec extends CTargetRec implements IZandakaRec
{
	private static final long serialVersionUID = 1L;
	//残高
	public long Zandakakn;
	public CShushiItem ShuushiItem;
	
	public CShushiZandakaRec() {
		// Type 2 marks this record as an item balance among CTargetRec kinds.
		this.Type =2;
		this.Zandakakn =0;
	}
	public long getZandaka() {
		return this.Zandakakn;
	}
	public void setZandaka(long zankaka) {
		this.Zandakakn = zankaka; 
	}
	public void addZandaka(long zandaka) {
		this.Zandakakn += zandaka;
	}
	public void subZandaka(long zandaka) {
		this.Zandakakn -= zandaka;
	}
	
	public static class CShushiZandakaRecEx extends CShushiZandakaRec {
		private static final long serialVersionUID = 1L;
		public CBumonRec SumBumon = null;
	}
	
	//期間ごとの残高を配列で持つ作業用レコード
	public static class CShushiZandakaRecWk {
		public long[] Zandakakn;
		public CShushiItem ShuushiItem;
		/**
		 * len gives the number of period slots; a negative value throws
		 * NegativeArraySizeException.
		 */
		public CShushiZandakaRecWk(CShushiItem shuushiItem, int len) {
			this.ShuushiItem = shuushiItem;
			this.Zandakakn = new long[len];
			for (int i=0; i< len; i++) {
				this.Zandakakn[i] = 0; 
			}
		}
	}
}
