/*
 * Drives the partner master screen end to end after a real login. The screen is built on the Swing
 * event thread from OCR selection info that carries a phone number and a name. A partner is then
 * added, renamed and deleted, and each step is saved by calling the F8 handler. After each save
 * the test reads the master back through a fresh CMstArray, and after the add it also checks the
 * reference table keyed by phone number. All three steps share one screen instance and must run in
 * this order, because the change and the delete find the row that the add created.
 */
package AcMst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import AcData.CBzTorihikisakiRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CSelOCRMstEdit;
import AcData.MstRec.CBzTorihikisakiMst;

import AcMenu.CAcMenuFrm;

import CmData.CCmMstRec;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 取引先マスタ登録：ＯＣＲ画面から渡された電話番号・名称で始め、追加・変更・削除を CMstArray でサーバへ保存する
 */
class CMstBzTorihikisakiFrmTest {

	private static final String TEL = "03-1234-5678";

	@BeforeAll
	static void login() throws Exception {
		// Moves user.home to a new temporary directory before logging in, so this run does not use
		// the real home directory.
		File home = Files.createTempDirectory("acmst").toFile();
		System.setProperty("user.home", home.getPath());
		CAcMenuFrm.login("0001", "USER01", "acdemo");
	}

	@Test
	void partnerIsAddedChangedAndDeletedOnTheServer() throws Exception {
		CSelInfo selInfo = new CSelInfo();
		CSelOCRMstEdit edit = new CSelOCRMstEdit();
		edit.add(TEL);
		edit.add("デルタ商会");
		selInfo.SelElements.add(edit);
		// The one-element array lets the lambda hand the screen it builds back to the test thread,
		// because a lambda can only capture effectively final locals.
		final CMstBzTorihikisakiFrm[] frm = new CMstBzTorihikisakiFrm[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				frm[0] = new CMstBzTorihikisakiFrm(selInfo);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		CMstBzTorihikisakiFrm f = frm[0];
		// The two OCR values land in text field 4 (phone) and text field 2 (name).
		assertEquals(TEL, f.txtItems[4].getText());
		assertEquals("デルタ商会", f.txtItems[2].getText());

		// 追加して登録すると、画面が電話番号で引く参照テーブルにも載る
		SwingUtilities.invokeAndWait(() -> {
			f.txtItems[0].setText("0004");
			f.btnAdd.doClick();
			// The F8 handler is called directly with a null event, and it is this call that writes
			// the pending line to the server.
			f.btnF8_actionPerformed(null);
		});
		CBzTorihikisakiRec ref = CBzTorihikisakiRec.getBzTorihikisakiRec(CRefTables.getBZTorihikisakiWithSonota(), TEL);
		assertNotNull(ref);
		assertEquals("デルタ商会", ref.HyojiMeisho);
		CBzTorihikisakiMst saved = readFromServer("0004");
		assertNotNull(saved);
		assertNotNull(saved.ID);
		assertEquals(TEL, saved.Tel);

		// 変更
		SwingUtilities.invokeAndWait(() -> {
			// The row is looked up by code before each step, so the test does not depend on the
			// table order after a save.
			int row = rowOf(f, "0004");
			f.tblList.setRowSelectionInterval(row, row);
			f.txtItems[2].setText("デルタ");
			f.btnChange.doClick();
			f.btnF8_actionPerformed(null);
		});
		assertEquals("デルタ", readFromServer("0004").HyojiMeisho);
		// A change keeps the ID that the server gave the record when it was added.
		assertEquals(saved.ID, readFromServer("0004").ID);

		// 削除
		SwingUtilities.invokeAndWait(() -> {
			int row = rowOf(f, "0004");
			f.tblList.setRowSelectionInterval(row, row);
			f.btnDelete.doClick();
			f.btnF8_actionPerformed(null);
		});
		assertNull(readFromServer("0004"));
		SwingUtilities.invokeAndWait(() -> f.dispose());
	}

	/**
	 * Returns the first row whose column 0 equals the code, or -1 when no row matches.
	 */
	private static int rowOf(CMstBzTorihikisakiFrm f, String code) {
		for (int i = 0; i < f.tblList.getRowCount(); i++) {
			if (code.equals(f.tblList.getValueAt(i, 0))) {
				return i;
			}
		}
		return -1;
	}

	private static CBzTorihikisakiMst readFromServer(String code) throws Exception {
		CMstArray array = new CMstArray();
		array.initializeMst();
		// Builds a new array on every call, so the result shows what the server holds now rather
		// than the screen's copy. Records marked deleted are skipped, so a deleted code gives
		// null.
		array.init(82988, 0);
		array.read("", 0);
		for (CCmMstRec rec : array.getInnerRecordsExcludeDelete()) {
			if (code.equals(rec.NumberKey)) {
				return (CBzTorihikisakiMst) rec;
			}
		}
		return null;
	}
}
