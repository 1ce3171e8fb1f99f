/*
 * Two tests of the journal day-book screens. The first lists the May–June vouchers, then uses the
 * search dialog in replace mode and the dialog F6 opens to change account 6120 to 6130, saving
 * with F8. The second writes its own voucher dated 2026/07/10 with two lines and checks that the
 * segment screen's search shows only the 2,200 line. Each dialog handler is queued before the
 * action that opens that dialog, and private dialog parts are reached through field.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;

import CmData.CDateRec;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

/**
 * 仕訳日記帳：期間の伝票の一覧と、置換モードの検索から一括置換（科目）して登録
 */
class CShiwakeNikkichoFrmTest extends CChoboTestBase {

	@Test
	void listsAndReplacesAccount() throws Exception {
		CShiwakeNikkichoFrm f = open(CShiwakeNikkichoFrm.class);
		onEdt(() -> {
			type(f.txtSttdendt, "2026/05/01");
			type(f.txtEnddendt, "2026/06/30");
			type(f.btnHyoji, null);
			assertEquals("1", f.btndenno[0].getText());
			assertEquals("2026/05/20", f.txtdendt[1].getText());
			assertEquals("6120 旅費交通費", f.txtkarikamoku[1].getText());
			assertEquals("3,300", f.txtkarikn[1].getText());
			assertEquals("1120 普通預金", f.txtkarikamoku[2].getText());
			// Row 3 has no voucher number, which marks the end of the listed rows.
			assertEquals("", f.btndenno[3].getText());
		});

		// 置換モードで検索し、旅費交通費を消耗品費に置き換えて登録する
		dialogs.add(d -> {
			CKensakuDlg k = (CKensakuDlg)d;
			// The activation event is sent by hand so the dialog's activation setup runs before
			// its controls are set.
			k.dispatchEvent(new java.awt.event.WindowEvent(k, java.awt.event.WindowEvent.WINDOW_ACTIVATED));
			k.chkChikanMode.setSelected(true);
			type(k.btnKensaku, null);
		});
		onEdt(() -> type(f.btnKensaku, null));
		// Drives the dialog F6 opens: it checks the account option, enters old 6120 and new 6130,
		// adds the pair and confirms.
		dialogs.add(d -> {
			((AbstractButton)field(d, "chkKamoku")).doClick();
			type((JComponent)field(d, "refOldKamoku"), "6120");
			type((JComponent)field(d, "refNewKamoku"), "6130");
			type((JComponent)field(d, "btnAdd"), null);
			type((JComponent)field(d, "btnOK"), null);
		});
		onEdt(() -> f.btnF6_actionPerformed(null));
		answers.add(0);
		onEdt(() -> f.btnF8_actionPerformed(null));
		// Only the last message is checked, so messages left from earlier steps do not matter.
		assertTrue(messages.get(messages.size() - 1).startsWith("MSG51["), messages.toString());

		onEdt(() -> {
			type(f.btnHyoji, null);
			assertEquals("6130 消耗品費", f.txtkarikamoku[1].getText());
			// Row 0's credit is still 4110, so lines that did not use 6120 were left alone.
			assertEquals("4110 売上高", f.txtkashikamoku[0].getText());
		});
	}

	/** 該当する明細行のみ出力：科目は補助科目のその他だけ（科目の指定なし）、金額 2,200 で、諸口伝票のその行だけが出る */
	@Test
	void onlyMatchingLinesWithKamokuSonotaAndKingaku() throws Exception {
		// The voucher's lines carry 1,100 and 2,200. With the amount range 2,200–2,200 only the
		// second line matches, so row 0 shows 2,200 and row 1 is empty.
		CDenpyoRec den = new CDenpyoRec(new CDateRec(2026, 7, 10), shiwake("6130", null, "0001", "0701", 1100, 100), shiwake("1110", null, null, null, 1100, 0));
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = shiwake("6120", null, "0001", "0701", 2200, 200);
		line.Kashikata = shiwake("1110", null, null, null, 2200, 0);
		den.Meisai.add(line);
		CDenpyoArray array = new CDenpyoArray(101);
		array.initializeDenpyo();
		array.addDenpyo(den);
		array.terminateDenpyo();

		CShiwakeNikkichoSegment2Frm f = open(CShiwakeNikkichoSegment2Frm.class);
		onEdt(() -> {
			type(f.txtSttdendt, "2026/07/10");
			type(f.txtEnddendt, "2026/07/10");
			type(f.btnHyoji, null);
		});
		dialogs.add(d -> {
			CKensakuSegment2Dlg k = (CKensakuSegment2Dlg)d;
			k.dispatchEvent(new java.awt.event.WindowEvent(k, java.awt.event.WindowEvent.WINDOW_ACTIVATED));
			k.chkKamoku.doClick();
			k.chkKamokuWithSonota.doClick();
			k.chkKingaku.doClick();
			k.txtSttKingaku.setText("2200");
			k.txtEndKingaku.setText("2200");
			k.chkShokuchi1N.setSelected(true);
			type(k.btnKensaku, null);
		});
		onEdt(() -> type(f.btnKensaku, null));
		onEdt(() -> {
			assertEquals("2,200", f.txtkarikn[0].getText());
			assertEquals("", f.txtkarikn[1].getText());
		});
	}

	/** 画面の部品（private） */
	static Object field(Object o, String name) {
		// Reflective failures become unchecked, so the helper works inside dialog-handler lambdas.
		// getDeclaredField looks only at the object's own class.
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
