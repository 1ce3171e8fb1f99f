/*
 * Base for cash-flow definitions: subclasses supply the row records, detail count and fixed-row
 * mapping, and this class supplies lookups by row, the row order of a table and the recalculation
 * of actual months. Data are indexed by month and row, and actual months are packed just before
 * the plan months, so only the last getJitsuSize() of the getJitsuDefSize() actual slots hold
 * data. calcJitsu walks those valid months, sets the current month on the CShikinguriKeisan9 and
 * writes each evaluated formula back into the data.
 */
package AcData;

import CmData.CAcException;
import CmData.CCatchException;

import java.util.Vector;

/**
 * 資金繰り表の定義（行定義と計算）の基底クラス。
 * 資金繰り表データは [月][行] の金額で、実績月の後に予定月が並ぶ。
 */
public abstract class CShikinguriDef9 extends CCatchException {

	//------------------------------------------------------------
	// 資金繰り管理項目コード
	//------------------------------------------------------------
	public static final int CD_000 = 0;		// なし
	public static final int CD_010 = 10;	// 現金預金
	public static final int CD_110 = 110;	// 売上
	public static final int CD_120 = 120;	// 売掛金
	public static final int CD_130 = 130;	// 受取手形
	public static final int CD_134 = 134;	// 受取手形残高
	public static final int CD_140 = 140;	// 割引手形
	public static final int CD_160 = 160;	// 未収入金
	public static final int CD_170 = 170;	// 前受金
	public static final int CD_180 = 180;	// 固定資産
	public static final int CD_190 = 190;	// 投資等
	public static final int CD_200 = 200;	// 法人税等
	public static final int CD_210 = 210;	// 仕入
	public static final int CD_220 = 220;	// 買掛金
	public static final int CD_230 = 230;	// 支払手形
	public static final int CD_250 = 250;	// 人件費
	public static final int CD_260 = 260;	// 販管費
	public static final int CD_270 = 270;	// 短期借入金
	public static final int CD_278 = 278;	// 借入金
	public static final int CD_280 = 280;	// 長期借入金
	public static final int CD_290 = 290;	// 定期性預金
	public static final int CD_300 = 300;	// 未払金
	public static final int CD_310 = 310;	// 製造経費
	public static final int CD_320 = 320;	// 前渡金
	public static final int CD_999 = 999;	// その他

	/** 行定義の数 */
	public abstract int getDetailSize();

	/** 行定義 */
	protected abstract CShikinguriRec9[] getShikinguriRecs();

	/** 固定行（負のインデックス）の行定義の添字 */
	public abstract int getDefIndex(int index);

	/** 月の数（実績月＋予定月） */
	public int getTsukiDefSize() {
		// By default there are 12 month slots.
		return 12;
	}

	/** 実績月の数（予定月はこの後に続く） */
	public int getJitsuDefSize() {
		// By default every month is an actual month, with no plan months after them.
		return getTsukiDefSize();
	}

	/** 変数の数 */
	public int getHensuNamesSize() {
		return 0;
	}

	/** 行の入力区分（1:入力できる 0:できない） */
	public int getInputType(int iDetail) {
		return getShikinguriRecs()[iDetail].InputType;
	}

	/** 行見出し */
	public String getRowTitle(int iDetail) {
		return getShikinguriRecs()[iDetail].RowTitle;
	}

	/**
	 * 式名称から行定義の添字を返す（見つからない場合 -1）
	 */
	public int getDefIndexByShikiMeisho(String shikiMeisho) {
		// The search is linear and returns the first match, so a duplicate name always resolves to
		// the earlier row.
		CShikinguriRec9[] recs = getShikinguriRecs();
		for (int i = 0; i < recs.length; i++) {
			if (recs[i].ShikiMeisho.equals(shikiMeisho)) return i;
		}
		return -1;
	}

	/**
	 * 表に並べる行（行定義の添字）を返す
	 * @param syukeiMode 行区分（1:収入 2:支出）
	 * @param mode 表示レベル（この値以下のレベルの行を並べる）
	 */
	public int[] getDefIndexTable(int syukeiMode, int mode) {
		CShikinguriRec9[] recs = getShikinguriRecs();
		// The matching count is not known ahead, so rows are gathered first and then copied;
		// definition order is kept. With syukeiMode 1 and mode 1 only level-1 income rows are
		// listed, and mode 2 adds the level-2 rows.
		Vector rows = new Vector();
		for (int i = 0; i < recs.length; i++) {
			if (recs[i].Kbn == syukeiMode && recs[i].Level <= mode) rows.add(Integer.valueOf(i));
		}
		int[] table = new int[rows.size()];
		for (int i = 0; i < table.length; i++) {
			table[i] = ((Integer)rows.get(i)).intValue();
		}
		return table;
	}

	/**
	 * 有効な実績月の先頭（実績月は予定月の直前に詰めて並ぶ）
	 */
	public int getYukoStartIndex(CShikinguriDatas datas) {
		// With 12 actual slots and 3 actual months the start is 9; if the data report more months
		// than slots, the start is held at 0.
		return Math.max(0, getJitsuDefSize() - datas.getJitsuSize());
	}

	/**
	 * 有効な実績月の金額の合計
	 */
	public long sumKingaku(CShikinguriDatas datas, int iDetail) {
		long sum = 0;
		// Sums indexes from the valid start up to getJitsuDefSize()-1; with no actual months the
		// loop does not run and the sum is 0.
		for (int i = getYukoStartIndex(datas); i < getJitsuDefSize(); i++) {
			sum += datas.getValue(i, iDetail);
		}
		return sum;
	}

	/**
	 * 有効な実績月について、計算式のある行を計算する。
	 * 最初の実績月には前月が無いので、前月を参照する行（月初残高）は読み込んだ値のままとする。
	 */
	public void calcJitsu(CShikinguriDatas datas, CShikinguriKeisan9 keisan) throws CAcException {
		try {
			int start = getYukoStartIndex(datas);
			int detailSize = getDetailSize();
			// Months go in ascending order, so a 前月 reference reads a month already recalculated
			// in this loop; rows within a month go in definition order, so a reference to a later
			// row reads its stored value.
			for (int iTsuki = start; iTsuki < getJitsuDefSize(); iTsuki++) {
				// The current month must be set first because every row node reads it during
				// evaluation.
				keisan.setCurrentIndex(iTsuki);
				for (int iDetail = 0; iDetail < detailSize; iDetail++) {
					CSgExpression9 jitsu = keisan.getJitsuExp(iDetail);
					if (jitsu == null) continue;
					// The slot before the first valid month holds no actual data, so rows that
					// refer to the previous month keep their loaded value there.
					if (iTsuki == start && jitsu.RefersPrev) continue;
					datas.setValue(iTsuki, iDetail, ((CSgVal)jitsu.evaluate()).getLong());
				}
			}
		} catch (Exception ex) {
			// Any exception from evaluating or storing is wrapped with the method name through
			// catchException.
			throw catchException(ex, "calcJitsu");
		}
	}

	/**
	 * 入力時の再計算（予定を持つ定義で行う）
	 */
	public void calcAfterInput(CShikinguriDatas datas, int iTsuki, int iDetail) throws CAcException {
	}
}
