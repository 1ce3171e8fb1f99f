/*
 * Imports opening balances from a CSV file. A file with an .xls extension is refused with MSG175.
 * The CSV, with delete-balances checked, asks for confirmation, is answered はい and reports MSG302.
 * The three amounts then appear in the carried-forward column of the trial balance.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcMenu.CMenuTestBase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 期首残高取込：当期の期首残高を CSV（科目,補助,部門,残高）から、残高を全て消してから取り込み、
 * 合計残高試算表の前期繰越に出る。拡張子の違うファイルは断る。
 */
class CKishuZandakaConvFrmTest extends CMenuTestBase {

	@Test
	void importsTheOpeningBalancesOfTheYear(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("kishu.csv");
		// Empty fields mean no sub-account or department. Only 1120 carries sub-account 001.
		Files.write(file, Arrays.asList("1110,,,700000", "1120,001,,300000", "3110,,,1000000"));
		CKishuZandakaConvFrm f = open(CKishuZandakaConvFrm.class);

		// CSV・テキストでないファイルは断る
		Path xls = dir.resolve("kishu.xls");
		// A single byte gives the file content. Only its extension differs from the CSV.
		Files.write(xls, new byte[] {0});
		messages.clear();
		onEdt(() -> {
			f.txtFileName.setText(xls.toString());
			f.btnF8_actionPerformed(null);
		});
		assertTrue(messages.get(0).startsWith("MSG175["), messages.toString());

		List<String> shown = new ArrayList<String>();
		// The handler records the confirmation text before answering はい, so the prompt can be
		// checked after the import.
		dialogs.add(d -> {
			shown.add(text(d.getContentPane()));
			CGetsujiDenpyoConvFrmTest.click(d, "はい");
		});
		messages.clear();
		onEdt(() -> {
			f.chkDeleteZandaka.setSelected(true);
			f.txtFileName.setText(file.toString());
			f.btnF8_actionPerformed(null);
		});
		assertTrue(shown.get(0).startsWith("残高データを更新しますか？"), shown.toString());
		assertTrue(messages.get(0).startsWith("MSG302["), messages.toString());
		close(f);

		// trialBalance and row come from the monthly voucher conversion test, and row there takes
		// the window explicitly.
		CGokeiZanShisanHyoWideFrm t = CGetsujiDenpyoConvFrmTest.trialBalance();
		assertEquals("700,000", t.txtkingaku1[CGetsujiDenpyoConvFrmTest.row(t, "1110")].getText());
		assertEquals("300,000", t.txtkingaku1[CGetsujiDenpyoConvFrmTest.row(t, "1120")].getText());
		assertEquals("1,000,000", t.txtkingaku1[CGetsujiDenpyoConvFrmTest.row(t, "3110")].getText());
		close(t);
	}
}
