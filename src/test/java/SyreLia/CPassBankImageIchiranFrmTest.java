/*
 * Drives one passbook from registration to imported vouchers across three screens. The
 * registration screen picks the sample image through a queued file-chooser handler, links it to
 * passbook link 0001 and saves with F8. The image store is then padded with analysed copies that
 * have no results. The list screen shows them, scrolls, selects rows and sends them with F8 to the
 * conversion screen, whose own F8 books the vouchers. Each `answers.add(0)` is queued just before
 * the action whose prompt it answers. The closing checks read the stored vouchers and the list
 * after it reloads.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AlnoVel.SyreLiaEvent;

import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.COCRImageMst;

import CmData.CDateRec;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;

/**
 * 通帳の読取・一覧・明細の取込：通帳の画像を通帳連携と選んで登録すると、一覧に解析済みで並び、
 * 明細の行が伝票になる。
 */
class CPassBankImageIchiranFrmTest extends CRenkeiTestBase {

	@Test
	void passbookIsRegisteredAndItsLinesImported() throws Exception {
		File passbook = sample("passbook.jpg");
		CPassBankRenkeiImageFrm r = open(CPassBankRenkeiImageFrm.class);
		// The handler is queued before the add-file button fires, so it is ready for the chooser
		// that button opens.
		dialogs.add(d -> {
			JFileChooser chooser = find(d, JFileChooser.class);
			chooser.setSelectedFiles(new File[] {passbook});
			chooser.approveSelection();
		});
		onEdt(() -> r.onEnteredShori(new SyreLiaEvent(field(r, "btnAddFile"), -1, "", false, 0, null)));
		onEdt(() -> {
			r.txtpassbankrenkei[0].setText("0001");
			// The reference record is set along with the text so the confirm event that follows
			// has a resolved link. That confirm is what fills the book type checked below.
			r.txtpassbankrenkei[0].setRefRec(CRefTables.getRawPassBankRenkei().get("0001"));
			r.onConfirmShori(new SyreLiaEvent(r.txtpassbankrenkei, 0, "", true, 0, null));
		});
		// 帳簿パターンは金融機関に一つだけなのでそれになる
		assertEquals("普通預金", r.txtbooktype[0].getText());
		answers.add(0);
		onEdt(() -> r.btnF8_actionPerformed(null));
		close(r);
		// 一覧が二画面を越えるよう、解析を終えて結果の無い写し（選べるが伝票にならない）を足す
		CMstArray images = new CMstArray();
		images.initializeMst();
		images.init(1108, 0);
		images.read("20000101" + "20991231" + 3, 0);
		// The first record read serves as the template for the copies.
		COCRImageMst image = (COCRImageMst)images.get(images.getMinIndex());
		// The 45 copies plus the registered image give the 46 rows asserted after the import.
		for (int i = 1; i <= 45; i++) {
			COCRImageMst copy = (COCRImageMst)image.clone();
			copy.Status = 3;
			// ImageNo is a byte, so numbering above 127 would wrap; 45 fits.
			copy.ImageNo = (byte)i;
			copy.AnalyzeCount = 0;
			copy.AnalyzeRecs = null;
			copy.ImageStatus = COCRImageMst.STATUS_COMPLETE_SUCCESS;
			images.add(copy);
		}
		images.update();
		images.terminateMst();

		CPassBankImageIchiranFrm g = open(CPassBankImageIchiranFrm.class);
		onEdt(() -> {
			g.onEnteredShori(new SyreLiaEvent(g.btnHyoji, -1, "", false, 0, null));
			// The selections below act on rows of the scrolled view, not the top of the list.
			g.bodyScrollBar.setValue(23);
			// 順番を入れて消した行は、順番の無い行として並ぶ
			g.chkbody[22].doClick();
			type(g.txtbangou[22], "1");
			type(g.txtbangou[22], "");
			g.chkHeader.setSelected(true);
			g.onChangedShori(new SyreLiaEvent(g.chkHeader, -1, "", true, 0, null));
			g.btnControl();
			g.btnF8_actionPerformed(null);
		});
		CPassBankMeisaiDataCnvFrm c = window(CPassBankMeisaiDataCnvFrm.class);
		// The collected messages serve as the failure text, so a refused F8 shows its reason.
		assertNotNull(c, messages.toString());
		// 行の外にいるまま確認を付ける
		onEdt(() -> c.chkkakunin[0].doClick());
		assertTrue(c.chkkakunin[0].isSelected());
		answers.add(0);
		onEdt(() -> {
			focus(c.txtdendt[0]);
			c.btnF8_actionPerformed(null);
		});
		assertTrue(c.isTorikomi());

		// 入金は 普通預金（Ａ銀行）/ 売上高、出金は 消耗品費 / 普通預金
		assertEquals(Arrays.asList("2026/11/02 1120/0000000001 300000 4110", "2026/11/05 6130 55000 1120/0000000001",
				"2026/11/10 6130 12000 1120/0000000001", "2026/11/25 1120/0000000001 150000 4110"),
				vouchers(new CDateRec(2026, 11, 1), new CDateRec(2026, 11, 30)));

		// 閉じると一覧を読み直し、取り込んだ画像は取込済みになる（下へ送った一覧のままで）
		close(c);
		// Waits for the reload that closing the conversion screen starts, before MyArray is read.
		idle();
		CMstArray shown = field(g, "MyArray");
		assertEquals(46, shown.size());
		// A non-empty import state on the first row shows the registered image is now marked as
		// imported.
		assertTrue(((COCRImageMst)shown.get(shown.getMinIndex())).getImpState().length() > 0);

		// 最終行から下へ送って空いた行の順番欄には入力できない
		onEdt(() -> key(g.chkbody[22], KeyEvent.VK_DOWN, 0));
		assertEquals("", g.txttorokudate[22].getText());
		assertFalse(g.txtbangou[22].isEnabled());
	}
}
