package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 日報連携データ出力：期間の日ごとの伝票数と借方・貸方の合計を出して、結果を示す。
 */
class CMitNippouFrmTest extends CReportTestBase {

	@Test
	void writesTheDaysOfThePeriod() throws Exception {
		CMitNippouFrm f = open(CMitNippouFrm.class);
		List<String> result = new ArrayList<String>();
		answers.add(0);
		dialogs.add(d -> {
			result.add(text(d.getContentPane()));
			button(d.getContentPane(), "閉じる").doClick();
		});
		onEdt(() -> {
			f.txtSttDate.setText("2026/05/01");
			f.txtEndDate.setText("2026/06/30");
			f.btnF8_actionPerformed(null);
		});
		assertEquals("実行結果\n20260510,1,1100,1100\n20260615,1,440,440\n\n", result.get(0));
	}
}
