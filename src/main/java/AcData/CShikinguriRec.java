/*
 * A row definition that holds several code groups while giving the first group's first two
 * elements to the base as KariCD and KashiCD. Kumiawase therefore needs at least one element with
 * at least two entries. It uses the single-formula base constructor, so plan and actual months
 * share one formula.
 */
package AcData;

/**
 * 資金繰り表の行定義（借方・貸方の資金繰り管理項目コードの組を複数持つ）。
 * Kumiawase の各要素は { 借方コード, 貸方コード, 符号区分 } である。
 */
public class CShikinguriRec extends CShikinguriRec9 {

	/** 集計する借方・貸方コードの組 */
	public short[][] Kumiawase;

	public CShikinguriRec(int code, int kbn, int level, int inputType, int syukeiKbn, int taishaku,
			short[][] kumiawase, String rowTitle, String shikiMeisho, String shiki) {
		super(code, kbn, level, inputType, syukeiKbn, taishaku,
				kumiawase[0][0], kumiawase[0][1], rowTitle, shikiMeisho, shiki);
		// The array itself is stored, so later changes by the caller show through this field.
		this.Kumiawase = kumiawase;
	}
}
