/*
 * A plain record with public fields that describes one row of the cash-flow table: its class,
 * display level, input type, codes, title, the name other formulas refer to, and its formulas. A
 * null formula means the row is not calculated for that kind of month. The short constructor uses
 * the same formula for plan and actual months.
 */
package AcData;

/**
 * 資金繰り表の行定義。
 * 計算式は他の行を式名称（ShikiMeisho）で参照し、「前月.」「平均.」「変数.」を前置できる。
 */
public class CShikinguriRec9 {

	/** 項目コード */
	public int Code;
	/** 行区分（1:収入 2:支出 3:合計・残高 0:計算用） */
	public int Kbn;
	/** 表示レベル（1:資金の行 2:内訳の行） */
	public int Level;
	/** 入力区分（1:入力できる 0:できない） */
	public int InputType;
	/** 集計区分 */
	public int SyukeiKbn;
	/** 貸借区分（0:借方 1:貸方 2:両方） */
	public int Taishaku;
	/** 借方の資金繰り管理項目コード */
	public int KariCD;
	/** 貸方の資金繰り管理項目コード */
	public int KashiCD;
	/** 行見出し */
	public String RowTitle;
	/** 式名称 */
	public String ShikiMeisho;
	/** 予定月の計算式（無い場合は null） */
	public String YoteiShiki;
	/** 実績月の計算式（無い場合は null） */
	public String JitsuShiki;

	/**
	 * 実績月・予定月とも同じ計算式の行
	 */
	public CShikinguriRec9(int code, int kbn, int level, int inputType, int syukeiKbn, int taishaku,
			int kariCD, int kashiCD, String rowTitle, String shikiMeisho, String shiki) {
		// The one formula is passed as both the plan and the actual formula.
		this(code, kbn, level, inputType, syukeiKbn, taishaku, kariCD, kashiCD, rowTitle, shikiMeisho, shiki, shiki);
	}

	public CShikinguriRec9(int code, int kbn, int level, int inputType, int syukeiKbn, int taishaku,
			int kariCD, int kashiCD, String rowTitle, String shikiMeisho, String yoteiShiki, String jitsuShiki) {
		this.Code = code;
		this.Kbn = kbn;
		this.Level = level;
		this.InputType = inputType;
		this.SyukeiKbn = syukeiKbn;
		this.Taishaku = taishaku;
		this.KariCD = kariCD;
		this.KashiCD = kashiCD;
		this.RowTitle = rowTitle;
		// This name must match exactly what formulas write, since getDefIndexByShikiMeisho
		// compares with equals.
		this.ShikiMeisho = shikiMeisho;
		// Both formulas are parsed when a CShikinguriKeisan9 is built, and an invalid one throws
		// there.
		this.YoteiShiki = yoteiShiki;
		this.JitsuShiki = jitsuShiki;
	}
}
