package AcData;

import CmData.CCmConstant;

import java.io.Serializable;

public class CKessanShindanItems implements Serializable {

	private static String JugyoinFormat = "#####0.00", Rtformat = "#####0.0", Knformat = "##,###,###,##0";
	private static String MinusMoji = "-";
	boolean IsIgyo;


	/**
	 * Drops the fraction, then rounds half away from zero to thousands: 1500 gives 2, 1499 gives
	 * 1, -1500 gives -2.
	 */
	public static long unt1kRound(double num) {

		long rem = (long) num;
		boolean plusminus = false;

		if (rem < 0) {
			rem = -rem;
			plusminus = true;
		}

		long val = (rem + 500) / 1000;
		return plusminus ? -val : val;
	}




	/**
	 * Returns a sign-flipped copy of the first three periods. Zero is copied as-is so that no -0.0
	 * appears, which could print as "-0". Vals needs at least three entries.
	 */
	private static double[] calcHanten(double Vals[]) {

		if (Vals == null)
			return null;
		double vals[] = new double[Vals.length];
		for (int idx = 0; idx < 3; idx++) {
			if (Vals[idx] != 0)
				vals[idx] = -1 * Vals[idx];
			else
				vals[idx] = Vals[idx];
		}
		return vals;
	}

	public static String formatSenen(double kingaku, boolean isSen) {
		return format('千', kingaku, MinusMoji, isSen);
	}

	public static String format(final char FormatID, final double val, final String HugouStr,
			final boolean IsHugouUseSen) {
		switch (FormatID) {
		case '従':
			return CCmConstant.formatDoubleToString3(val, JugyoinFormat, HugouStr, IsHugouUseSen ? "人" : null);
		case '年':
			return CCmConstant.formatDoubleToString3(val, Rtformat, HugouStr, IsHugouUseSen ? "年" : null);
		case '回':
			return CCmConstant.formatDoubleToString3(val, Rtformat, HugouStr, IsHugouUseSen ? "回" : null);
		// Ratios are stored as fractions and scaled for display: 0.123 shows as 12.3.
		case '%':
			return CCmConstant.formatDoubleToString3((val * 100d), Rtformat, HugouStr, IsHugouUseSen ? "%" : null);
		case '倍':
			return CCmConstant.formatDoubleToString3(val, Rtformat, HugouStr, IsHugouUseSen ? "倍" : null);
		// Truncates to a whole yen, then shows thousands of yen: 12,345,678 shows as 12,346.
		case '千':
			return CCmConstant.formatDoubleToString3(unt1kRound((long) val), Knformat, HugouStr,
					IsHugouUseSen ? "千円" : null);
		case '円':
			return CCmConstant.formatDoubleToString3((long) val, Knformat, HugouStr, IsHugouUseSen ? "円" : null);

		case '億':
			return CCmConstant.formatDoubleToString3(val, Rtformat, HugouStr, IsHugouUseSen ? "億円" : null);

		}

		// An unknown FormatID falls back to the raw number with no pattern and no unit.
		return String.valueOf(val);
	}

	public static String format(final char FormatID, final double val, final boolean IsHugouUseSen) {
		return format(FormatID, val, MinusMoji, IsHugouUseSen);
	}

	/**
	 * This is an inner class, so it reads IsIgyo from its enclosing CKessanShindanItems instance.
	 */
	public class CCashFlowItems {

		private static final int CF_ZeibikimaeRieki = 1010;

		/** CF計算書 営業活動によるCF 営業項目 の 項目ID */
		private static final int CF_GenkaShokyakuhi = 1020, CF_UrikakeSaiken = 1070, CF_TanaoroshiShisan = 1080,
				CF_KaikakeSaimu = 1090;
		/** CF計算書 投資活動によるCF 項目のID */
		private static final int CF_YukeiMukeiKoteiShisan = 2020, CF_ToshiSonota = 2030;
		/** CF計算書 財務活動によるCF 項目ID */
		private static final int CF_TankiKariire = 3010, CF_ChokiKariire = 3020, CF_SonotaKoteiFusai = 3050;

		private static final int CF_UketoriRisoku = 1050, CF_ShiharaiRisoku = 1060, CF_RisokuOyobiHaitokin = 1120,
				CF_RisokunoShiharai = 1130, CF_HoujizeinoShirai = 1140;

		/**
		 * Free cash flow is operating plus investing. Both arrays stay null until calculate() has
		 * run.
		 */
		public double[] getFreeCF() {

			double EigyoCF[], ToshiCF[];
			EigyoCF = getEigyoCFKingaku();
			ToshiCF = getToshiCFKingaku();
			return addKingakus(new double[][] { EigyoCF, ToshiCF });
		}

		public double[] getZeibikimaeTokiJunrieki() {
			return findItemByCfID(CF_ZeibikimaeRieki).getKingakus();
		}

		public double[] getUrikakeSaiken() {
			return findItemByCfID(CF_UrikakeSaiken).getKingakus();
		}

		public double[] getTanaoroshiShisan() {
			return findItemByCfID(CF_TanaoroshiShisan).getKingakus();
		}

		public double[] getShiireSaimu() {
			return findItemByCfID(CF_KaikakeSaimu).getKingakus();
		}

		public double[] getYukeiKoteiShisan() {
			return findItemByToshiCfID(CF_YukeiMukeiKoteiShisan).getKingakus();
		}

		public double[] getToshiSonotaShisan() {
			return findItemByToshiCfID(CF_ToshiSonota).getKingakus();
		}

		/**
		 * For IsIgyo, short-term and long-term loans (2041 and 2042) are added together. Otherwise
		 * the single combined item 2040 is used.
		 */
		public double[] getKashituke() {
			if (IsIgyo) {
				return addKingakus(new double[][] { findItemByToshiCfID(2041).getKingakus(),
						findItemByToshiCfID(2042).getKingakus() });
			}
			return findItemByToshiCfID(2040).getKingakus();
		}

		public double[] getTankiKariire() {
			return findItemByZaimuCfID(CF_TankiKariire).getKingakus();
		}

		public double[] getChokiKariire() {
			return findItemByZaimuCfID(CF_ChokiKariire).getKingakus();
		}

		public double[] getWaribikiTegata() {
			return findItemByZaimuCfID(3030).getKingakus();
		}

		public double[] getSonotaKoteiFusai() {
			return findItemByZaimuCfID(CF_SonotaKoteiFusai).getKingakus();
		}

		/**
		 * Returns null when the ID is not in the operating list. The getters call getKingakus() on
		 * the result directly, so every ID they pass must be present in that list.
		 */
		private CCashFlowItem findItemByCfID(final int ID) {
			for (CCashFlowItem EigyoCashFlowItem : getEigyoCF()) {
				if (EigyoCashFlowItem.CashFlowId == ID) {
					return EigyoCashFlowItem;
				}
			}
			return null;
		}

		private CCashFlowItem findItemByToshiCfID(final int ID) {
			for (CCashFlowItem ToshiCashFlowItem : getToshiCF()) {
				if (ToshiCashFlowItem.CashFlowId == ID) {
					return ToshiCashFlowItem;
				}
			}
			return null;
		}

		private CCashFlowItem findItemByZaimuCfID(final int ID) {
			for (CCashFlowItem ZaimuCashFlowItem : getZaimuCF()) {
				if (ZaimuCashFlowItem.CashFlowId == ID) {
					return ZaimuCashFlowItem;
				}
			}
			return null;
		}

		private double EigyoShokei[], EigyoCF[], ToshiCF[], ZaimuCF[], Genkin_Zoukagaku[], Genkin_KishuZandaka[],
				Genkin_KimatsuZandaka[];

		public double[] getEigyoCFShokei() {
			return EigyoShokei;
		}

		public double[] getEigyoCFKingaku() {
			return EigyoCF;
		}

		public double[] getToshiCFKingaku() {
			return ToshiCF;
		}

		public double[] getZaimuCFKingaku() {
			return ZaimuCF;
		}

		public double[] getGenkinZokagaku() {
			return Genkin_Zoukagaku;
		}

		public double[] getGenkinKishuZandaka() {
			return Genkin_KishuZandaka;
		}

		public double[] getGenkinKimatsuZandaka() {
			return Genkin_KimatsuZandaka;
		}

		/**
		 * Sums the first three periods across all items. An empty array gives all zeros.
		 */
		private double[] getCashFlowGokei(final CCashFlowItem cashFlowItems[]) {

			double val[] = new double[3];
			for (CCashFlowItem cashFlowItem : cashFlowItems) {
				for (int idx = 0; idx < 3; idx++) {
					val[idx] += cashFlowItem.Vals[idx];
				}
			}
			return val;
		}

		public CCashFlowItem[] getEigyoCF() {
			return EigyoCashFlowItems;
		}

		public CCashFlowItem[] getToshiCF() {
			return ToshiCashFlowItems;
		}

		public CCashFlowItem[] getZaimuCF() {
			return ZaimuCashFlowItems;
		}

		CCashFlowItem[] EigyoCashFlowItems, ToshiCashFlowItems, ZaimuCashFlowItems;

		/**
		 * Field initializers run before the constructor body, so naibuItems already exists when
		 * the item arrays below are built.
		 */
		CCashFlowNaibuItems naibuItems = new CCashFlowNaibuItems();

		public CCashFlowItems() {

			EigyoCashFlowItems = new CCashFlowItem[] {
					new CCashFlowItem(CF_ZeibikimaeRieki, "税引前当期純利益", "税引前当期純利益", getZeibikimaeRieki()),
					new CCashFlowItem(CF_GenkaShokyakuhi, "減価償却費", "減価償却費", getGenkaShokyakuhi()),
					new CCashFlowItem(1030, "貸倒引当金の増加額", "貸倒引当金の増加（減少）額", naibuItems.KashidaoreHikiatekn, '前'),
					new CCashFlowItem(1035, null, "引当金（流動負債）の増加（減少）額", naibuItems.Hikiatekn, '指'),
					new CCashFlowItem(1040, "退職給付引当金の増加額", "退職給付引当金の増加（減少）額", naibuItems.TaishokuKyufuHikiatekn,
							'指'),
					new CCashFlowItem(CF_UketoriRisoku, "受取利息配当金", "受取利息及び配当金", calcHanten(getUketoriRisoku())),
					new CCashFlowItem(CF_ShiharaiRisoku, "支払利息", "支払利息", getShiharaiRisoku()),
					new CCashFlowItem(CF_UrikakeSaiken, "売掛債権の増加（減少）額", "医業未収金の増加（減少）額"),
					new CCashFlowItem(CF_TanaoroshiShisan, "棚卸資産の増加（減少）額", "たな卸資産の増加（減少）額", naibuItems.TanaoroshiShisan,
							'前'),
					new CCashFlowItem(CF_KaikakeSaimu, "買掛債務の増加（減少）額", "仕入債務の増加（減少）額", naibuItems.ShireSaimu, '指'),
					new CCashFlowItem(1100, "その他の流動資産の増加（減少）額", "その他の流動資産の増加（減少）額",
							naibuItems.SonotaRyudoShisan, '前'),

					new CCashFlowItem(1110, "その他の流動負債の増加（減少）額", "その他の流動負債の増加（減少）額",
							naibuItems.SonotaRyudoFusai, '指'),

					new CCashFlowItem(CF_RisokuOyobiHaitokin, "利息及び配当金の受取額", "利息及び配当金の受取額"),

					new CCashFlowItem(CF_RisokunoShiharai, "利息の支払額", "利息の支払額"),

					new CCashFlowItem(CF_HoujizeinoShirai, "法人税等の支払額", "法人税等の支払額") };

			ToshiCashFlowItems = new CCashFlowItem[] {
					new CCashFlowItem(2010, "有価証券の増加（減少）額", "有価証券の増加（減少）額", naibuItems.Yukashoken, '前'),
					new CCashFlowItem(CF_YukeiMukeiKoteiShisan, "有形・無形固定資産の増加（減少）額", "有形・無形固定資産の増加（減少）額",
							naibuItems.YukeiMukeiKoteiShisan, '前'),

					new CCashFlowItem(CF_ToshiSonota, "投資その他の資産の増加（減少）額", "その他の資産の増減",
							naibuItems.ToshiYukashokenHoka, '前'),

					new CCashFlowItem(2031, null, "投資有価証券の増加（減少）額", naibuItems.ToshiYukashoken, '前'),

					new CCashFlowItem(2040, "貸付金の増加（減少）額", null, naibuItems.Kashitukekn, '前'),

					new CCashFlowItem(2041, null, "短期貸付金の増加（減少）額", naibuItems.TankiKashitukekn, '前'),
					new CCashFlowItem(2042, null, "長期貸付金の増加（減少）額", naibuItems.ChokiKashitukekn, '前'),

					new CCashFlowItem(2050, "その他の増減額", null, naibuItems.HyokaKansanSagaku, '指') };

			ZaimuCashFlowItems = new CCashFlowItem[] {
					new CCashFlowItem(CF_TankiKariire, "短期借入金の増加（減少）額", "短期借入金の増加（減少）額", naibuItems.TankiKariirekn, '指'),

					new CCashFlowItem(CF_ChokiKariire, "長期借入金の増加（減少）額", "長期借入金の増加（減少）額", naibuItems.ChokiKariirekn, '指'),

					new CCashFlowItem(3030, "割引手形の増加（減少）額", null),
					new CCashFlowItem(3040, "社債の増加（減少）額", null, naibuItems.Shasai, '指'),

					new CCashFlowItem(CF_SonotaKoteiFusai, "その他の固定負債の増加（減少）額", "その他の固定負債の増加（減少）額",
							naibuItems.SonotaKoteiFusai, '指'),

					new CCashFlowItem(3060, "株式の発行による収入", null),
					new CCashFlowItem(3070, "配当金の支払額", null),
					new CCashFlowItem(3080, null, "追加出資等収入", naibuItems.TsuikaShusshi, '指') };
		}

		/**
		 * Each item must be computed before any totals are taken, because the totals read the Vals
		 * of each item.
		 */
		protected void calculate() {

			calculate(EigyoCashFlowItems);
			calculate(ToshiCashFlowItems);
			calculate(ZaimuCashFlowItems);

			// 小計は利息及び配当金の受取額より前の項目の合計
			EigyoShokei = new double[3];
			for (CCashFlowItem EigyoCashFlowItem : EigyoCashFlowItems) {
				if (EigyoCashFlowItem.CashFlowId >= CF_RisokuOyobiHaitokin)
					break;
				for (int j = 0; j < 3; j++) {
					EigyoShokei[j] = EigyoShokei[j] + EigyoCashFlowItem.Vals[j];
				}
			}

			EigyoCF = getCashFlowGokei(EigyoCashFlowItems);
			ToshiCF = getCashFlowGokei(ToshiCashFlowItems);
			ZaimuCF = getCashFlowGokei(ZaimuCashFlowItems);

			Genkin_Zoukagaku = new double[3];

			for (int idx = 0; idx < 3; idx++) {
				Genkin_Zoukagaku = addKingakus(new double[][] { EigyoCF, ToshiCF, ZaimuCF });

			}
			Genkin_KishuZandaka = new double[3];
			Genkin_KimatsuZandaka = new double[3];

			// Index 0 of the cash balances stays zero. The opening balance for period 1 comes from
			// index 0 of getGenYokin().
			double EigyoGenYokin[] = getGenYokin();
			Genkin_KishuZandaka[1] = EigyoGenYokin[0];
			Genkin_KimatsuZandaka[1] = Genkin_Zoukagaku[1] + Genkin_KishuZandaka[1];

			// Period 2 opens with period 1's closing balance, so period 1 has to be computed
			// first.
			Genkin_KishuZandaka[2] = Genkin_KimatsuZandaka[1];
			Genkin_KimatsuZandaka[2] = Genkin_Zoukagaku[2] + Genkin_KishuZandaka[2];

		}

		private void calculate(final CCashFlowItem items[]) {

			for (CCashFlowItem cashFlowItem : items) {
				if (cashFlowItem.isUsing()) {
					cashFlowItem.calculateNaibuItem();
					cashFlowItem.calculateOther();
				}
			}
		}
	}

}
