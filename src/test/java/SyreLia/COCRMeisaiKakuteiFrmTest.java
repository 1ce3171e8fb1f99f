/*
 * Adds a business partner from the receipt confirmation window. The receipt is registered and
 * opened for confirmation, and the read phone number is accepted while the partner is not yet
 * 0004. The master edit button opens the partner master window prefilled with the read name and
 * phone, where code 0004 is added and saved with F8. After it closes, the confirmation window's
 * partner must be 0004, found by the phone number.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import AlnoVel.CAcText;
import AlnoVel.SyreLiaEvent;

import AcMst.CMstBzTorihikisakiFrm;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

/**
 * 証憑明細の確定から取引先マスタ登録：読み取った電話番号と取引先名で取引先マスタ登録が開き、コードを入れて追加・登録して閉じると、
 * 確定画面の取引先はその電話番号の新しい取引先になる。
 */
class COCRMeisaiKakuteiFrmTest extends CRenkeiTestBase {

	/** 取引先マスタ登録の部品（マスタ登録画面の共通部分にある） */
	@SuppressWarnings("unchecked")
	static <T> T part(CMstBzTorihikisakiFrm m, String name) throws Exception {
		// The parts are declared on the master window's direct superclass, so getSuperclass is
		// needed. The unchecked cast relies on the caller's T, and a wrong T fails only where the
		// value is used.
		java.lang.reflect.Field fl = m.getClass().getSuperclass().getDeclaredField(name);
		fl.setAccessible(true);
		return (T)fl.get(m);
	}

	@Test
	void partnerIsAddedFromTheConfirmScreen() throws Exception {
		// レシートを登録し、一覧で選んで読取確認を開く
		registerReceipt();
		COCRImageIchiranFrm g = open(COCRImageIchiranFrm.class);
		onEdt(() -> {
			g.onEnteredShori(new SyreLiaEvent(g.btnHyoji, -1, "", false, 0, null));
			g.chkHeader.setSelected(true);
			g.onChangedShori(new SyreLiaEvent(g.chkHeader, -1, "", true, 0, null));
			g.btnF6_actionPerformed(null);
		});
		COCRMeisaiKakuteiFrm k = window(COCRMeisaiKakuteiFrm.class);
		assertNotNull(k, messages.toString());
		onEdt(() -> {
			k.chkTekigo_TelNo.setSelected(true);
			k.onChangedShori(new SyreLiaEvent(k.chkTekigo_TelNo, -1, "", true, 0, null));
			assertEquals("0311112222", k.txtShusei_TelNo.getText());
			// Checked before the add, so the later 0004 can only come from the new record.
			assertNotEquals("0004", k.txtShusei_Torihikisaki.getRefRec().ID);
			k.onEnteredShori(new SyreLiaEvent(k.btnMstEditTorihikisaki, -1, "", false, 0, null));
		});

		// 取引先マスタ登録：電話番号と読み取った取引先名で始まる。コードを入れて追加し、F8 で登録して閉じる
		CMstBzTorihikisakiFrm m = window(CMstBzTorihikisakiFrm.class);
		assertNotNull(m, messages.toString());
		CAcText[] items = part(m, "txtItems");
		// Index 2 holds the read name and index 4 the phone number.
		assertEquals("テスト文具店", items[2].getText());
		assertEquals("0311112222", items[4].getText());
		onEdt(() -> {
			// The code is set before btnAdd, and F8 is sent as a key press on the code field to
			// save.
			items[0].setText("0004");
			((AbstractButton)part(m, "btnAdd")).doClick();
			key(items[0], KeyEvent.VK_F8, 0);
		});
		close(m);
		idle();

		// 確定画面は電話番号から新しい取引先を引く
		onEdt(() -> {
			assertEquals("0004", k.txtShusei_Torihikisaki.getRefRec().ID);
			assertEquals("テスト文具店", k.txtShusei_Torihikisaki.getText());
		});
	}
}
