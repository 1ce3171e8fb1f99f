/*
 * Builds the title row, amount columns and ratio text for the totals block of a trial-balance row.
 * The two constructor values choose the layout. Display type 1 uses debit, credit, change and
 * balance columns, and type 2 uses carry-forward, debit, credit and balance. The PL sum type
 * decides how PL total rows place their period net. In each item's m_kingaku, row 0 feeds the
 * carry-forward balance and row 1 the period columns, and getTaishakuKn turns signs to the item's
 * normal side.
 */
package AcData;

import CmData.CCmConstant;

/**
 * 管理会計の合計欄の構成
 */
public class CShisanhyoItemKanriGokeizanaka {

	public CShisanhyoItemKanriGokeizanaka(
			final int hyojiType,
			final int shisanHyoPLSumtype) {
		m_hyojiType = hyojiType;
		m_shisanHyoPLSumtype = shisanHyoPLSumtype;
	}

	//表示に使うタイトルの配列
	public String[] getItemTitle(final int category) {
		// There are four amount titles plus the ratio title at index 4.
		String[] result = new String[5];

		switch (CShisanhyoItem.getCategory(category)) {
		// Category 10 always gets the carry-forward layout, whatever the display type.
		case 10:
			result[0] = "繰　越";
			result[1] = "借方金額";
			result[2] = "貸方金額";
			result[3] = "残　高";
			break;
		default:
			switch (m_hyojiType) {
			default:
			case 2:
				result[0] = "繰　越";
				result[1] = "借方金額";
				result[2] = "貸方金額";
				result[3] = "残　高";
				break;
			case 1:
				result[0] = "借方金額";
				result[1] = "貸方金額";
				result[2] = "増　減";
				result[3] = "残　高";
				break;
			}
		}
		/**
		 * 比率のタイトルの設定
		 */
		switch (CShisanhyoItem.getCategory(category)) {
		// The ratio title is 対売上 for category 20 and 構成比 otherwise. In the change layout it gets
		// (増減) appended, except for category 10.
		case 20:
			result[4] = "対売上";
			break;
		default:
			result[4] = "構成比";
			break;
		}
		switch (m_hyojiType) {
		case 1:
			if (CShisanhyoItem.getCategory(category) != 10) {
				result[4] += "(増減)";
			}
			break;
		}
		return result;
	}

	/**
	 * タイトル行の残高、借方、貸方金額の値を取得する　
	 * @param item
	 * @return　要素順　0:残高 1.2: 借方、貸方金額の値
	 */
	public double[] getKingaku(final CShisanhyoItem item) {

		// Returns null when the row is not shown or has no amounts, so callers must handle null.
		if (item.m_sumHyoji == 0) {
			//表示でない場合はnullを返す
			return null;
		}
		if (item.m_kingaku == null) {
			//金額がない場合はnullを返す
			return null;
		}

		// Example: a credit-side item with row 0 = {100, 300} and row 1 = {50, 20} gives a
		// carry-forward of -200 and a total of -170, shown as 200 and 170.
		final double kurikoshiZandaka = item.m_kingaku[0][0] - item.m_kingaku[0][1];
		final double totalGogikeiZandaka = kurikoshiZandaka + item.m_kingaku[1][0] - item.m_kingaku[1][1];

		final double[] result = new double[4];
		if (item.m_isBS) {
			result[0] = getTaishakuKn(
				item.m_isKarikata,
				kurikoshiZandaka);		//繰越残高

			result[1] = getKarikatakn(item);

			result[2] = getKashikatakn(item);

			result[3] = getTaishakuKn(
				item.m_isKarikata,
				totalGogikeiZandaka);	//総合計/貸借残高
		}
		else {
			// A display type other than 1 or 2 leaves all four PL columns at zero.
			switch (m_hyojiType) {
			case 2:
				result[0] = getTaishakuKn(
					item.m_isKarikata,
					kurikoshiZandaka);	//繰越残高

				result[1] = getKarikatakn(item);

				result[2] = getKashikatakn(item);

				result[3] = getTaishakuKn(
					item.m_isKarikata,
					totalGogikeiZandaka);	//総合計/貸借残高
				break;
			case 1:
				result[0] = getKarikatakn(item);

				result[1] = getKashikatakn(item);

				double gokeizouka = getTaishakuKn(
					item.m_isKarikata,
					item.m_kingaku[1][0] - item.m_kingaku[1][1]);

				result[2] = gokeizouka;

				result[3] = getTaishakuKn(
					item.m_isKarikata,
					totalGogikeiZandaka);	//総合計/貸借残高
				break;
			default:
				break;
			}
		}
		return result;
	}

	/**
	 * 構成比の値を取得
	 * @param item
	 * @return
	 */
	public String getHiritsu(final CShisanhyoItem item) {

		if (item.m_sumHyoji == 0) {
			//表示でない場合は空文字を返す
			return "";
		}
		if (item.m_kingaku == null) {
			//金額がない場合は空文字を返す
			return "";
		}

		// m_ritsuBase is dereferenced, so each shown item with amounts needs one.
		return getRitsuFormat(
			item.m_isKarikata,
			getHiritukn(item),
			item.m_ritsuBase.m_isKarikata,
			getHiritukn(item.m_ritsuBase)
		);
	}

	/**
	 * Balance-sheet rows and non-total rows use the period debit as is.
	 */
	private double getKarikatakn(final CShisanhyoItem item) {
		if (item.m_isBS) {
			return item.m_kingaku[1][0];
		}
		if (!item.isGokei()) {
			return item.m_kingaku[1][0];
		}
		//PL合計行の特例
		switch (this.m_shisanHyoPLSumtype) {
		// Example: a debit-side total with row 1 = {500, 120} gets 380 here and 0 in the credit
		// column. A credit-side total gets 0 here.
		case 1:
			//発生の合計行の貸方、借方のチェック
			return (item.m_isKarikata)
				? getTaishakuKn(
					item.m_isKarikata,
					item.m_kingaku[1][0] - item.m_kingaku[1][1])
				: 0;
		default:
			return item.m_kingaku[1][0];
		}
	}

	private double getKashikatakn(final CShisanhyoItem item) {
		if (item.m_isBS) {
			return item.m_kingaku[1][1];
		}
		if (!item.isGokei()) {
			return item.m_kingaku[1][1];
		}
		//PL合計行の特例
		switch (this.m_shisanHyoPLSumtype) {
		case 1:
			//発生の合計行の貸方、借方のチェック
			return (!item.m_isKarikata)
				? getTaishakuKn(
					item.m_isKarikata,
					item.m_kingaku[1][0] - item.m_kingaku[1][1])
				: 0;
		default:
			return item.m_kingaku[1][1];
		}
	}

	//構成比の対象となる金額を求める
	private double getHiritukn(final CShisanhyoItem item) {
		if (item.m_kingaku == null) {
			return 0;
		}

		// Balance-sheet rows use the cumulative net, carry-forward plus period, as debit minus
		// credit.
		if (item.m_isBS) {
			//BS/試算表の場合：
			//借方残高(貸借区分より)
			return item.m_kingaku[0][0] - item.m_kingaku[0][1]
				+ item.m_kingaku[1][0] - item.m_kingaku[1][1];
		}
		else {
			switch (m_hyojiType) {
			default:				//通常は繰越残高
			case 2:
				//借方残高(貸借区分より)
				return item.m_kingaku[0][0] - item.m_kingaku[0][1]
					+ item.m_kingaku[1][0] - item.m_kingaku[1][1];
			// The change layout uses only the period net.
			case 1:
				//借方合計/貸方合計
				return item.m_kingaku[1][0] - item.m_kingaku[1][1];
			}
		}
	}

	private static String getRitsuFormat(
			final boolean iskarikata1,
			final double kurikoshi1,
			final boolean iskarikata2,
			final double kurikoshi2) {

		// Either amount being zero gives the formatted zero instead of a division. Example: 250
		// against a base of 1000, both on the debit side, gives 25.0.
		if (   kurikoshi1 == 0
			|  kurikoshi2 == 0) {
			return getFormatRt(0);
		}

		return getFormatRt(
			getTaishakuKn(iskarikata1, kurikoshi1)
			/ getTaishakuKn(iskarikata2, kurikoshi2)
			* 100.0);
	}

	private static double getTaishakuKn(final boolean iskarikata, final double base) {
		// Credit-side items flip debit-minus-credit so their normal balance reads positive.
		return (iskarikata) ? base : -base;
	}

	private static String getFormatRt(final double rate) {
		return CCmConstant
			.formatDoubleToString2(rate, "###0.0", "-");
	}

	/**
	 * The display type selects the column layout, and the PL sum type selects how PL totals split
	 * their net.
	 */
	private int m_hyojiType;
	private int m_shisanHyoPLSumtype;

}
