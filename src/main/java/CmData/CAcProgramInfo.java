/*
 * Program information for accounting, building the list of entry ledgers that an account may be
 * assigned to.
 */
package CmData;

import java.util.Vector;

/**
 * 会計のプログラムの情報。
 */
public class CAcProgramInfo extends CProgramInfo {

	/** 入力帳簿（ID、名称）。ID は入出力レコードの帳簿コード */
	private static final String[][] CHOBO_PRGS = {
		{"A020", "現金出納帳"},
		{"A030", "預金出納帳"},
		{"A040", "売上帳"},
		{"A050", "仕入帳"},
		{"A060", "売掛帳"},
		{"A070", "買掛帳"},
		{"A080", "経費帳"},
	};

	/**
	 * 科目の入力帳簿に選べる帳簿の一覧を返す。先頭は「なし」（ID が ""）。
	 * @param isTriple トリプル財務の契約か（帳簿の一覧は同じ）
	 */
	public static Vector getChoboPrgs(boolean isTriple) {
		Vector<CProgramInfoRec> v = new Vector<CProgramInfoRec>();
		// The first entry has an empty ID and name and stands for no ledger. The other seven
		// follow in table order.
		v.add(new CProgramInfoRec("", ""));
		for (int i = 0; i < CHOBO_PRGS.length; i++) {
			v.add(new CProgramInfoRec(CHOBO_PRGS[i][0], CHOBO_PRGS[i][1]));
		}
		return v;
	}
}
