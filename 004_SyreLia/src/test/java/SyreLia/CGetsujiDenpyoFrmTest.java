package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcMenu.CMenuTestBase;

import AcData.MstRec.CAcNendo;

import AlnoVel.SyreLiaEvent;

import org.junit.jupiter.api.Test;

/**
 * 過去データ入力：1期前の4月の科目ごとの借方・貸方を入れて登録し、表示し直すと残っている。
 * 貸借が合わなければ登録しない。
 */
class CGetsujiDenpyoFrmTest extends CMenuTestBase {

	static void show(CGetsujiDenpyoFrm f) throws Exception {
		onEdt(() -> {
			for (int i = 0; i < f.cmbNendo.getItemCount(); i++) {
				if ("1期前".equals(((CAcNendo)f.cmbNendo.getItemAt(i)).HyojiNendo)) {
					f.cmbNendo.setSelectedIndex(i);
				}
			}
			f.onChangedShori(new SyreLiaEvent(f.cmbNendo, -1, "", true, 0, null));
			f.txtGatsudo.setText("4");
			f.onEnteredShori(new SyreLiaEvent(f.btnHyoji, -1, "ENTER", false, 1, null));
		});
	}

	static int row(CGetsujiDenpyoFrm f, String kamoku) {
		for (int i = 0; i < f.txtkamoku.length; i++) {
			if (kamoku.equals(f.txtkamoku[i].getText())) {
				return i;
			}
		}
		throw new AssertionError(kamoku);
	}

	private static void enter(CGetsujiDenpyoFrm f, Object field, int row, String amount) {
		((javax.swing.text.JTextComponent)java.lang.reflect.Array.get(field, row)).setText(amount);
		f.onConfirmShori(new SyreLiaEvent(field, row, "ENTER", true, 1, null));
	}

	@Test
	void entersAMonthAndReadsItBack() throws Exception {
		CGetsujiDenpyoFrm f = open(CGetsujiDenpyoFrm.class);
		show(f);
		int genkin = row(f, "現金");
		int yokin = row(f, "普通預金");
		messages.clear();
		onEdt(() -> {
			enter(f, f.txtkarikata, genkin, "1000");
			f.btnF8_actionPerformed(null);
		});
		assertTrue(messages.get(0).startsWith("MSG36["), messages.toString());

		answers.add(0);
		onEdt(() -> {
			enter(f, f.txtkashikata, yokin, "1000");
			f.btnF8_actionPerformed(null);
		});
		assertTrue(messages.get(1).startsWith("MSG51["), messages.toString());
		close(f);

		CGetsujiDenpyoFrm again = open(CGetsujiDenpyoFrm.class);
		show(again);
		assertEquals("1,000", again.txtkarikata[genkin].getText());
		assertEquals("1,000", again.txtkashikata[yokin].getText());
	}
}
