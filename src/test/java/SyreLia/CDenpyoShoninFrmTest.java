/*
 * Covers 伝票承認 under a contract that uses approval. The period's vouchers are listed, every pending
 * one is marked with 一括承認, and the marks are registered through btnF8_actionPerformed. The new 承認済
 * state is then confirmed on this screen, on the 仕訳承認 screen and in the 仕訳入力 approval dialog. A
 * second test checks that closing with an unregistered action first asks, and closes only after a
 * yes.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AlnoVel.SyreLiaEvent;

import CmData.CLoginInfo;

import org.junit.jupiter.api.Test;

/**
 * 伝票承認（承認を使う契約）：申請中の伝票を一括承認して登録、承認できる伝票がなければメッセージ、F12で終了、
 * 仕訳承認の画面にも承認済みで出て、仕訳入力の承認状況に承認した利用者が出る
 */
class CDenpyoShoninFrmTest extends CChoboTestBase {

	@Test
	void approvesAllPending() throws Exception {
		// The flag lives on the shared login info, so it is set before the screen opens.
		CLoginInfo.getLoginInfo().CanUseShonin = true;
		CDenpyoShoninFrm f = open(CDenpyoShoninFrm.class);
		onEdt(() -> {
			type(f.txtSttdendt, "2026/05/01");
			type(f.txtEnddendt, "2026/06/30");
			type(f.btnHyoji, null);
			assertEquals("申請中", f.txtstatus[0].getText());
			assertEquals("申請中", f.txtstatus[2].getText());
			type(f.btnAllShonin, null);
			assertEquals("承認", f.cmbshoninact[1].getSelectedItem());
		});
		answers.add(0);
		// The answer is queued outside the EDT block so that it is in place before the F8 handler
		// asks.
		onEdt(() -> f.btnF8_actionPerformed(null));
		onEdt(() -> {
			type(f.btnHyoji, null);
			assertEquals("承認済", f.txtstatus[0].getText());
			assertEquals("承認済", f.txtstatus[2].getText());
			// With nothing left pending, pressing 一括承認 again gives MSG407, which is checked as the
			// last message.
			type(f.btnAllShonin, null);
		});
		assertTrue(messages.get(messages.size() - 1).startsWith("MSG407["), messages.toString());
		endWithF12(f, f.txtSttdendt);

		CShoninSegment2Frm s = open(CShoninSegment2Frm.class);
		onEdt(() -> {
			type(s.txtSttdendt, "2026/05/01");
			type(s.txtEnddendt, "2026/06/30");
			type(s.btnHyoji, null);
			assertEquals("承認済", s.txtstatus[1].getText());
		});

		// 仕訳入力で読んだ伝票の状態から、承認した利用者と状態を見る
		CDenpyoFrm d = open(CDenpyoFrm.class);
		onDialog(CKensakuDlg.class, CDenpyoFrmTest::searchMay);
		onEdt(() -> type(d.btnKensaku, null));
		// The dialog handler runs later on the EDT, so its readings are carried out in this array
		// and asserted after the dialog has been handled.
		String[] shown = new String[3];
		onDialog(CShoninInfoDlg.class, dlg -> {
			shown[0] = dlg.txtDenst.getText();
			shown[1] = dlg.txtshoninuser[0].getText();
			// Joins the first approver's status with the second approver's name; the expected
			// "承認済/" means the second slot shows no name.
			shown[2] = dlg.txtuserstatus[0].getText() + "/" + dlg.txtshoninuser[1].getText();
		});
		onEdt(() -> type(d.btnDenStatus, null));
		assertEquals("承認済", shown[0]);
		assertEquals("USER01", shown[1]);
		assertEquals("承認済/", shown[2]);
	}

	@Test
	void closeBoxAsksBeforeDroppingAChosenAction() throws Exception {
		CLoginInfo.getLoginInfo().CanUseShonin = true;
		CDenpyoShoninFrm f = open(CDenpyoShoninFrm.class);
		onEdt(() -> {
			type(f.txtSttdendt, "2026/05/01");
			type(f.txtEnddendt, "2026/06/30");
			type(f.btnHyoji, null);
			f.cmbshoninact[0].setSelectedIndex(1);
			// The change event for row 0 is sent by hand so that the screen records the chosen
			// action as it would for a user's change.
			f.onChangedShori(new SyreLiaEvent(f.cmbshoninact, 0, "changed", true, 0, null));
		});
		// 閉じるボックスでも登録していない処理を確かめる（答えなしなら閉じない、はいで登録せずに閉じる）
		messages.clear();
		// No answer is queued, so the close is refused: the window stays open and MSG50 is the
		// first message.
		close(f);
		assertTrue(f.isShowing());
		assertTrue(messages.get(0).startsWith("MSG50["), messages.toString());
		answers.add(0);
		close(f);
		assertFalse(f.isShowing());
	}
}
