/*
 * Describes one report row by its account ID, total-row bits, debit side, amount table, ratio
 * base, balance-sheet flag and inventory code.
 */
package AcData;

public interface IShisanhyoItem {
    /** 勘定科目のＩＤを返す */
    public String getKamokuID();

    /** 合計行か？ */
    public boolean isGokei();

    /** 合計行の合計値を含めるビットを返す */
    public byte getSumHyoji();

    /** 借方か？ */
    public boolean isKarikata();

    /** 割合の行なら、ベース行を返す */
    public IShisanhyoItem getRitsuBase();

    /** 金額の取得 */
    public double[][] getKingaku();

    /** 資産負債行か？ */
    public boolean isBS();

    /** 棚卸区分の取得 */
    short getTanaoroshiKbn();
}
