package CmData;

/**
 * 参照テーブル群。共通部品から会計の参照テーブルを引くためのインタフェース。
 */
public interface IRefTables {

	/** 勘定科目の参照テーブル */
	CRefArray getIKamoku();

	/** 勘定科目グループの参照テーブル */
	CRefArray getIKamokuGrp();

	/** 部門パターンの部門の参照テーブル(集計部門の上位をたどるのに使う) */
	CRefArray getIBumon(String patternCD);
}
