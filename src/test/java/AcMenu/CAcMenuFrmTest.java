/*
 * Starts the program the way a user does: logs in through CAcMenuFrm, shows the menu, opens
 * screens with function keys and closes them again. It also checks how screen class names follow
 * the contract flags, and that an unknown program is reported in a dialog. press() waits for
 * keyboard focus to reach the target window before sending the key, so each key acts only once the
 * previous screen has handed focus back.
 */
package AcMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAppInfo;
import AcNS.CEjbLogin;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.COperationInfo;

import SyreLia.CChikanZeiKubunFrm;
import SyreLia.CDenpyoRirekiKensakuFrm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 起動：ログインと、メニューからの画面の起動(ファンクションキー、画面を閉じた後のキー)
 */
class CAcMenuFrmTest {

	@BeforeAll
	static void useTempHome() throws Exception {
		// サーバのデータベースと利用者の設定を一時フォルダに作る
		File home = Files.createTempDirectory("acmenu").toFile();
		// Must be set before any login, because the login creates the database and the user
		// settings under this folder.
		System.setProperty("user.home", home.getPath());
	}

	@Test
	void wrongPasswordIsRefused() {
		CAcException e = assertThrows(CAcException.class, () -> CAcMenuFrm.login("0001", "USER01", "wrong"));
		assertEquals(CEjbLogin.MSG_LOGIN_REFUSED, e.MsgNo);
	}

	@Test
	void loginAndOpenScreenFromMenu() throws Exception {
		CAcMenuFrm.login("0001", "USER01", "acdemo");
		assertEquals("0001", CLoginInfo.getLoginInfo().ConnCorpID);
		assertNotNull(CAppInfo.getAppInfo().InputRestrict);

		// A one-element array lets the lambda run on the event thread store the menu.
		final CAcMenuFrm[] menu = new CAcMenuFrm[1];
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = new CAcMenuFrm();
			menu[0].setVisible(true);
		});
		// F10：伝票履歴(メニューバーではなく処理のボタン)、画面は F12 で閉じる
		press(menu[0], KeyEvent.VK_F10);
		Frame rireki = waitFrame(CDenpyoRirekiKensakuFrm.class);
		assertNotNull(rireki);
		press(rireki, KeyEvent.VK_F12);
		// Not displayable means the screen was disposed, not merely hidden.
		assertFalse(rireki.isDisplayable());

		// 画面を閉じるとメニューがキーを受ける：F4：支払・設定、F8：税区分置換
		press(menu[0], KeyEvent.VK_F4);
		press(menu[0], KeyEvent.VK_F8);
		final CChikanZeiKubunFrm frm = (CChikanZeiKubunFrm)waitFrame(CChikanZeiKubunFrm.class);
		assertNotNull(frm);
		assertTrue(frm.isShowing());
		// The screen is expected to register under program ID 417, and the menu then allows its
		// class.
		assertEquals(417, COperationInfo.getPgID(frm));
		assertTrue(menu[0].canBeUsed(CChikanZeiKubunFrm.class.getName()));

		// 画面を閉じるとメニューに戻る
		SwingUtilities.invokeAndWait(() -> frm.dispatchEvent(new WindowEvent(frm, WindowEvent.WINDOW_CLOSING)));
		assertFalse(frm.isDisplayable());
		assertTrue(menu[0].isShowing());
		SwingUtilities.invokeAndWait(() -> menu[0].dispose());
	}

	// キーを押す：キーボードのフォーカスがその画面に来るのを待ち、フォーカスのある部品に押す
	private static void press(Window w, int keyCode) throws Exception {
		Component[] owner = new Component[1];
		// Polls the focus owner on the event thread up to 50 times at 100 ms, about 5 seconds,
		// until it is the window or a component inside it.
		for (int i = 0; i < 50 && owner[0] == null; i++) {
			SwingUtilities.invokeAndWait(() -> {
				Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				owner[0] = (c == w || c != null && SwingUtilities.getWindowAncestor(c) == w) ? c : null;
			});
			if (owner[0] == null) {
				Thread.sleep(100);
			}
		}
		assertNotNull(owner[0], "no key reaches " + w.getClass().getName());
		SwingUtilities.invokeAndWait(() -> {
			// Pressed and released go straight to the focus owner with no modifiers;
			// CHAR_UNDEFINED is used because function keys have no character.
			owner[0].dispatchEvent(new KeyEvent(owner[0], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
			owner[0].dispatchEvent(new KeyEvent(owner[0], KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		});
	}

	// 開いた画面(しばらく待つ)
	private static Frame waitFrame(Class<?> cls) throws Exception {
		Frame f = null;
		// Sleeps before each look, for about 5 seconds in all; returns null if no frame appears,
		// and callers assert on that.
		for (int i = 0; i < 50 && f == null; i++) {
			Thread.sleep(100);
			f = findFrame(cls);
		}
		return f;
	}

	@Test
	void variantFollowsContractFlags() throws Exception {
		CAcMenuFrm.login("0001", "USER01", "acdemo");
		CLoginInfo li = CLoginInfo.getLoginInfo();
		try {
			// With no contract flags, the placeholders * and # are dropped.
			assertEquals("SyreLia.CDenpyoFrm", CAcMenuFrm.getVariant("SyreLia.CDenpyo*Frm"));
			assertEquals("SyreLia.CKessanDenpyoFrm", CAcMenuFrm.getVariant("SyreLia.CKessanDenpyo#Frm"));
			li.CanUseProject = true;
			// CanUseProject turns both placeholders into Segment2.
			assertEquals("SyreLia.CDenpyoSegment2Frm", CAcMenuFrm.getVariant("SyreLia.CDenpyo*Frm"));
			assertEquals("SyreLia.CKessanDenpyoSegment2Frm", CAcMenuFrm.getVariant("SyreLia.CKessanDenpyo#Frm"));
			li.CanUseKensetsugyo = true;
			// CanUseKensetsugyo changes only * into Kensetsu; # stays Segment2.
			assertEquals("SyreLia.CDenpyoKensetsuFrm", CAcMenuFrm.getVariant("SyreLia.CDenpyo*Frm"));
			assertEquals("SyreLia.CKessanDenpyoSegment2Frm", CAcMenuFrm.getVariant("SyreLia.CKessanDenpyo#Frm"));
		} finally {
			// The flags are reset because the login info is static and shared with the other
			// tests.
			li.CanUseProject = false;
			li.CanUseKensetsugyo = false;
		}
	}

	@Test
	void programNotInThisCodeIsReportedNotInstalled() throws Exception {
		CAcMenuFrm.login("0001", "USER01", "acdemo");
		final CAcMenuFrm[] menu = new CAcMenuFrm[1];
		SwingUtilities.invokeAndWait(() -> menu[0] = new CAcMenuFrm());
		// invokeLater rather than invokeAndWait, because the message is a modal dialog that would
		// block the caller until it is closed.
		SwingUtilities.invokeLater(() -> menu[0].runPgWithParameters("AcPrint.CPShiwakeDenpyoFrm", null, null, null));
		Window msg = null;
		for (int i = 0; i < 50 && msg == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				// Any showing JDialog is taken as the message, so no other dialog may be open at
				// this point.
				if (w instanceof JDialog && w.isShowing()) {
					msg = w;
				}
			}
		}
		assertNotNull(msg);
		assertTrue(texts(msg).contains("AcPrint.CPShiwakeDenpyoFrm）はインストールされていません"));
		final Window m = msg;
		SwingUtilities.invokeAndWait(() -> {
			m.dispose();
			menu[0].dispose();
		});
	}

	// ダイアログに表示された文字
	private static String texts(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component x : c.getComponents()) {
			// Label texts are joined with no separator, and a JLabel's own children are searched
			// too, since it is also a Container.
			if (x instanceof JLabel && ((JLabel)x).getText() != null) {
				sb.append(((JLabel)x).getText());
			}
			if (x instanceof Container) {
				sb.append(texts((Container)x));
			}
		}
		return sb.toString();
	}

	private static Frame findFrame(Class<?> cls) {
		for (Frame f : Frame.getFrames()) {
			// Only a displayable frame counts, so a disposed screen of the same class is skipped.
			if (cls.isInstance(f) && f.isDisplayable()) {
				return f;
			}
		}
		return null;
	}
}
