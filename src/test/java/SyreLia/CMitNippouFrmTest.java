/*
 * Writes three vouchers on two May days, outputs the daily report data for May and checks the
 * result dialog text. The two vouchers of day 10 become one line with count 2 and 1,000 + 200 =
 * 1,200 on each side.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import AcMenu.CMenuTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 日報連携データ出力：期間の日ごとの伝票数と借方・貸方の合計を出して、結果を示す。
 */
class CMitNippouFrmTest extends CMenuTestBase {

	@BeforeAll
	static void vouchers() throws Exception {
		CMitShisanHyoDataFrmTest.writeVoucher(10, 1000);
		CMitShisanHyoDataFrmTest.writeVoucher(10, 200);
		CMitShisanHyoDataFrmTest.writeVoucher(20, 300);
	}

	@Test
	void writesTheDaysOfThePeriod() throws Exception {
		CMitNippouFrm f = open(CMitNippouFrm.class);
		List<String> result = new ArrayList<String>();
		// Answer 0 confirms the run. The dialog handler then captures the result text and closes
		// the dialog with 閉じる.
		answers.add(0);
		dialogs.add(d -> {
			result.add(text(d.getContentPane()));
			CGetsujiDenpyoConvFrmTest.click(d, "閉じる");
		});
		onEdt(() -> {
			f.txtSttDate.setText("2026/05/01");
			f.txtEndDate.setText("2026/05/31");
			f.btnF8_actionPerformed(null);
		});
		assertEquals("実行結果\n20260510,2,1200,1200\n20260520,1,300,300\n\n", result.get(0));
	}
}
