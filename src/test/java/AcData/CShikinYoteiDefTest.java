/*
 * Checks that calcAfterRead turns two months of actuals into results for those months and carries
 * them into the plan months. The data starts at 2025-10 with two actual months, which are placed
 * in the last two actual slots of the definition.
 */
package AcData;

import static org.junit.jupiter.api.Assertions.assertEquals;

import CmData.CDateRec;

import org.junit.jupiter.api.Test;

/**
 * 資金繰り予定表：読み込んだ実績から、実績月の計算行と予定月を計算する。
 */
class CShikinYoteiDefTest {

	@Test
	void actualsAreCarriedIntoThePlanMonths() throws Exception {
		CShikinYoteiDef def = new CShikinYoteiDef();
		CShikinguriDatas datas = new CShikinguriDatas(new CDateRec(2025, 10, 1), def.getTsukiDefSize(), def.getDetailSize());
		datas.setJitsuSize(2);
		int first = def.getJitsuDefSize() - 2;
		int gessho = def.getDefIndexByShikiMeisho("月初資金在高");
		int uriage = def.getDefIndexByShikiMeisho("売上高");
		int genkin = def.getDefIndexByShikiMeisho("現金売上");
		int jinkenhi = def.getDefIndexByShikiMeisho("人件費");
		int getsumatsu = def.getDefIndexByShikiMeisho("月末資金在高");
		// 実績２か月：月初の資金 1,000,000、売上 300,000 と 500,000（すべて現金）、人件費 100,000
		datas.setValue(first, gessho, 1000000);
		datas.setValue(first, uriage, 300000);
		datas.setValue(first, genkin, 300000);
		datas.setValue(first + 1, uriage, 500000);
		datas.setValue(first + 1, genkin, 500000);
		datas.setValue(first, jinkenhi, 100000);
		datas.setValue(first + 1, jinkenhi, 100000);

		def.calcAfterRead(datas);

		// 実績：月末 = 月初 + 収支過不足、翌月の月初は前月の月末
		assertEquals(1200000, datas.getValue(first, getsumatsu));
		// 1,000,000 + 300,000 − 100,000 = 1,200,000 closes the first month and opens the second.
		assertEquals(1200000, datas.getValue(first + 1, gessho));
		// 1,200,000 + 500,000 − 100,000 = 1,600,000 closes the second month.
		assertEquals(1600000, datas.getValue(first + 1, getsumatsu));
		// 予定：売上は実績の平均、現金売上は実績の現金売上比で、人件費は実績の平均
		int yotei = def.getYoteiStartIndex();
		assertEquals(1600000, datas.getValue(yotei, gessho));
		// (300,000 + 500,000) / 2 = 400,000; cash sales were 100% of sales, so the planned cash
		// sales are also 400,000.
		assertEquals(400000, datas.getValue(yotei, uriage));
		assertEquals(400000, datas.getValue(yotei, genkin));
		assertEquals(100000, datas.getValue(yotei, jinkenhi));
		// 1,600,000 + 400,000 − 100,000 = 1,900,000, which also opens the next plan month.
		assertEquals(1900000, datas.getValue(yotei, getsumatsu));
		assertEquals(1900000, datas.getValue(yotei + 1, gessho));
	}
}
