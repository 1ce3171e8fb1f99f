package SyreLia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 試算表連携データ出力：当期の5月の科目ごとの月初残高・借方・貸方・月末残高を出して、結果を示す。
 * 月が 1～12 でなければ断る。
 */
class CMitShisanHyoDataFrmTest extends CReportTestBase {

	@Test
	void writesTheAccountsOfTheMonth() throws Exception {
		CMitShisanHyoDataFrm f = open(CMitShisanHyoDataFrm.class);
		messages.clear();
		onEdt(() -> {
			f.txtGatsudo.setText("13");
			f.btnF8_actionPerformed(null);
		});
		assertTrue(messages.get(0).startsWith("MSG3["), messages.toString());

		List<String> result = new ArrayList<String>();
		answers.add(0);
		dialogs.add(d -> {
			result.add(text(d.getContentPane()));
			button(d.getContentPane(), "閉じる").doClick();
		});
		onEdt(() -> {
			f.txtGatsudo.setText("5");
			f.btnF8_actionPerformed(null);
		});
		assertTrue(result.get(0).contains("\n1110,現金,500000,1100,0,501100\n"), result.toString());
		assertTrue(result.get(0).contains("\n4110,売上高,0,0,1100,-1100\n"), result.toString());
	}
}
