/*
 * Enters one month of 過去データ入力 for the year before the first one. show picks that year and month 4
 * and displays it; row finds an account row by its name. The test first gets MSG36 on an
 * unbalanced debit, then balances and registers it, and a fresh screen shows both amounts.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.MstRec.CAcNendo;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 過去データ入力：1期前の4月の科目ごとの借方・貸方を入れて登録し、表示し直すと残っている。
 * 貸借が合わなければ登録しない。
 */
class CGetsujiDenpyoFrmTest extends CEntryTestBase {

	/** 年度に1期前を選び、月度に4を入れて表示を押す */
	static void show(CGetsujiDenpyoFrm f) throws Exception {
		onEdt(() -> {
			for (int i = 0; i < f.cmbNendo.getItemCount(); i++) {
				// The last matching year item wins; with no match the default year stays.
				if ("1期前".equals(((CAcNendo)f.cmbNendo.getItemAt(i)).HyojiNendo)) {
					f.cmbNendo.setSelectedIndex(i);
				}
			}
			type(f.txtGatsudo, "4");
			type(f.btnHyoji, null);
		});
	}

	static int row(CGetsujiDenpyoFrm f, String kamoku) {
		// Names must match exactly; a missing name throws an AssertionError.
		for (int i = 0; i < f.txtkamoku.length; i++) {
			if (kamoku.equals(f.txtkamoku[i].getText())) {
				return i;
			}
		}
		throw new AssertionError(kamoku);
	}

	@Test
	void entersAMonthAndReadsItBack() throws Exception {
		CGetsujiDenpyoFrm f = open(CGetsujiDenpyoFrm.class);
		assertTrue(text(f.getContentPane()).contains("　過去データ入力　"));
		show(f);
		int genkin = row(f, "現金");
		int yokin = row(f, "普通預金");
		messages.clear();
		onEdt(() -> {
			type(f.txtkarikata[genkin], "1000");
			key(f.txtkarikata[genkin], KeyEvent.VK_F8, 0);
		});
		// A debit of 1,000 with no credit is refused with MSG36.
		assertTrue(messages.get(0).startsWith("MSG36["), messages.toString());

		answers.add(0);
		onEdt(() -> {
			type(f.txtkashikata[yokin], "1000");
			key(f.txtkashikata[yokin], KeyEvent.VK_F8, 0);
		});
		assertTrue(messages.get(1).startsWith("MSG51["), messages.toString());
		close(f);

		CGetsujiDenpyoFrm again = open(CGetsujiDenpyoFrm.class);
		show(again);
		// The row indexes from the first screen are reused, relying on the same row layout.
		assertEquals("1,000", again.txtkarikata[genkin].getText());
		assertEquals("1,000", again.txtkashikata[yokin].getText());
	}
}
