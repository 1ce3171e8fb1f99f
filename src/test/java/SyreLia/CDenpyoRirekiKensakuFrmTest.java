/*
 * Checks the voucher history form. changeKariKamoku first rewrites the debit account of voucher 2
 * so that the voucher has an earlier version. The search dialog then rejects a reversed date range
 * and accepts the right one, F4 opens the earlier version, and the CSV export writes both
 * versions. A second test points the export at a folder that does not exist and expects a single
 * message and no file.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CSelInfo;

import CmData.CDateRec;
import CmData.CSelDate;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;

/**
 * 伝票履歴：検索（日付の逆転はメッセージ）、変更した伝票の前の版の表示、履歴の CSV 出力
 */
class CDenpyoRirekiKensakuFrmTest extends CChoboTestBase {

	@Test
	void listsShowsAndExportsChange() throws Exception {
		// Changes 6120 to 6130 on voucher 2, which leaves a 6120 version in the history.
		changeKariKamoku(2, "6130");
		CDenpyoRirekiKensakuFrm f = open(CDenpyoRirekiKensakuFrm.class);
		dialogs.add(d -> {
			CKensakuRirekiDlg k = (CKensakuRirekiDlg)d;
			// The activation event is sent by hand so the dialog runs its activation handling
			// before the fields are filled.
			k.dispatchEvent(new WindowEvent(k, WindowEvent.WINDOW_ACTIVATED));
			k.radDendt.doClick();
			// The first range runs backwards, which must raise MSG61; the next two dates replace
			// it with a valid range.
			type(k.txtSttdendt, "06/30");
			type(k.txtEnddendt, "05/01");
			type(k.txtSttdendt, "05/01");
			type(k.txtEnddendt, "06/30");
			type(k.btnKensaku, null);
		});
		onEdt(() -> type(f.btnKensaku, null));
		assertTrue(messages.stream().anyMatch(m -> m.startsWith("MSG61[")), messages.toString());
		onEdt(() -> {
			f.btnDenup_actionPerformed(null);
			assertEquals("2", f.txtDenno.getText());
			assertEquals("2", f.txtRirekiNo.getText());
		});

		// 履歴：変更前の版。開いた画面が入力を受け、一覧は F4 の処理の後の requestFocus で取り返さない
		onEdt(() -> {
			f.btnF4_actionPerformed(null);
			// isFocusableWindow is false while F4 runs and true again once the queued events have
			// run.
			assertFalse(f.isFocusableWindow());
		});
		idle();
		assertTrue(f.isFocusableWindow());
		CDenpyoRirekiFrm r = window(CDenpyoRirekiFrm.class);
		assertNotNull(r);
		// The earlier version still carries 6120.
		onEdt(() -> assertEquals("6120 旅費交通費", r.txtkarikamoku[0].getText()));
		close(r);

		// CSV 出力：変更前（削除フラグ 1）と今の版
		File csv = new File(Files.createTempDirectory("rireki").toFile(), "rireki.csv");
		dialogs.add(d -> {
			CKensakuRirekiDlg k = (CKensakuRirekiDlg)d;
			k.dispatchEvent(new WindowEvent(k, WindowEvent.WINDOW_ACTIVATED));
			// The file chooser handler is queued from inside the search dialog handler, because
			// the chooser opens only when btnCSV is pressed there.
			dialogs.add(fc -> {
				JFileChooser c = find(fc, JFileChooser.class);
				c.setSelectedFile(csv);
				c.approveSelection();
			});
			type(k.btnCSV, null);
			type(k.btnCancel, null);
		});
		onEdt(() -> type(f.btnKensaku, null));
		List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
		// Of the five lines, indexes 2 and 3 hold the two versions. The first field is the delete
		// flag, 1 for the earlier version and 0 for the current one, and the second field is 1 and
		// 2 respectively.
		assertEquals(5, lines.size());
		assertTrue(lines.get(2).startsWith("1,1,USER01,"), lines.get(2));
		assertTrue(lines.get(2).contains(",2026/05/20,2,") && lines.get(2).contains(",6120,"), lines.get(2));
		assertTrue(lines.get(3).startsWith("0,2,USER01,"), lines.get(3));
		assertTrue(lines.get(3).contains(",6130,"), lines.get(3));
	}

	/** CSV 出力の書込みに失敗すると（書けない場所）、出力できなかったことを知らせる */
	@Test
	void tellsFailedExport() throws Exception {
		CDenpyoRirekiKensakuFrm f = open(CDenpyoRirekiKensakuFrm.class);
		// The parent folder "none" is never created, so writing the file fails.
		File csv = new File(Files.createTempDirectory("rireki").toFile(), "none/rireki.csv");
		int before = messages.size();
		dialogs.add(d -> {
			CKensakuRirekiDlg k = (CKensakuRirekiDlg)d;
			k.dispatchEvent(new WindowEvent(k, WindowEvent.WINDOW_ACTIVATED));
			k.radDendt.doClick();
			type(k.txtSttdendt, "05/01");
			type(k.txtEnddendt, "06/30");
			dialogs.add(fc -> {
				JFileChooser c = find(fc, JFileChooser.class);
				c.setSelectedFile(csv);
				c.approveSelection();
			});
			type(k.btnCSV, null);
			type(k.btnCancel, null);
		});
		onEdt(() -> type(f.btnKensaku, null));
		// Exactly one new message is raised, and the failed write leaves no file.
		assertEquals(before + 1, messages.size(), messages.toString());
		assertFalse(csv.exists());
		close(f);
	}

	/** 伝票番号の伝票の借方科目を替えて更新する（仕訳入力の更新と同じ） */
	static void changeKariKamoku(long denNo, String kamoku) throws Exception {
		// Reads the vouchers in the date range given to CSelDate and updates every voucher whose
		// DenNo equals denNo, setting the account on the debit side of its first line. It then
		// closes the array. If no voucher matches, nothing changes and no error is raised.
		CDenpyoArray array = new CDenpyoArray(101);
		array.initializeDenpyo();
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(30, new CDateRec(2026, 4, 1), new CDateRec(2027, 3, 31)));
		array.read(sel, false, 7);
		for (int i = array.getMinIndex(); i < array.getMaxIndex(); i++) {
			// Each index is made current before getDenpyo is called for it.
			array.setCurrentIndex(i);
			CDenpyoRec rec = array.getDenpyo(0, true);
			if (rec.DenNo == denNo) {
				((CDenpyoLine)rec.Meisai.get(0)).Karikata.KamokuID = kamoku;
				array.updateDenpyo(rec, null);
			}
		}
		array.terminateDenpyo();
	}
}
