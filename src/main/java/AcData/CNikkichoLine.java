/*
 * Pairs a slip record with the index of one of its detail lines; the no-argument constructor uses
 * a new empty slip and index 0.
 */
package AcData;

/**
 * 仕訳日記帳の１行：伝票と、その伝票の明細行の位置
 */
public class CNikkichoLine {

	/** 伝票 */
	public CDenpyoRec Rec;

	/** 伝票の明細行のインデックス */
	public int DenpyoIndex;

	/**
	 * 空の伝票の先頭行とする
	 */
	public CNikkichoLine() {
		this(new CDenpyoRec(), 0);
	}

	public CNikkichoLine(CDenpyoRec rec, int denpyoIndex) {
		this.Rec = rec;
		this.DenpyoIndex = denpyoIndex;
	}
}
