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

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 起動：ログインと、メニューからの画面の起動
 */
class CAcMenuFrmTest {

	@BeforeAll
	static void useTempHome() throws Exception {
		// サーバのデータベースと利用者の設定を一時フォルダに作る
		File home = Files.createTempDirectory("acmenu").toFile();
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

		final CAcMenuFrm[] menu = new CAcMenuFrm[1];
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = new CAcMenuFrm();
			menu[0].setVisible(true);
			// F4：支払・設定、F8：税区分置換
			menu[0].getRootPane().getActionMap().get("F4").actionPerformed(null);
			menu[0].getRootPane().getActionMap().get("F8").actionPerformed(null);
		});
		final CChikanZeiKubunFrm frm = (CChikanZeiKubunFrm)findFrame(CChikanZeiKubunFrm.class);
		assertNotNull(frm);
		assertTrue(frm.isShowing());
		assertEquals(417, COperationInfo.getPgID(frm));
		assertTrue(menu[0].canBeUsed(CChikanZeiKubunFrm.class.getName()));

		// 画面を閉じるとメニューに戻る
		SwingUtilities.invokeAndWait(() -> frm.dispatchEvent(new WindowEvent(frm, WindowEvent.WINDOW_CLOSING)));
		assertFalse(frm.isDisplayable());
		assertTrue(menu[0].isShowing());
		SwingUtilities.invokeAndWait(() -> menu[0].dispose());
	}

	@Test
	void variantFollowsContractFlags() throws Exception {
		CAcMenuFrm.login("0001", "USER01", "acdemo");
		CLoginInfo li = CLoginInfo.getLoginInfo();
		try {
			assertEquals("SyreLia.CDenpyoFrm", CAcMenuFrm.getVariant("SyreLia.CDenpyo*Frm"));
			assertEquals("SyreLia.CKessanDenpyoFrm", CAcMenuFrm.getVariant("SyreLia.CKessanDenpyo#Frm"));
			li.CanUseProject = true;
			assertEquals("SyreLia.CDenpyoSegment2Frm", CAcMenuFrm.getVariant("SyreLia.CDenpyo*Frm"));
			assertEquals("SyreLia.CKessanDenpyoSegment2Frm", CAcMenuFrm.getVariant("SyreLia.CKessanDenpyo#Frm"));
			li.CanUseKensetsugyo = true;
			assertEquals("SyreLia.CDenpyoKensetsuFrm", CAcMenuFrm.getVariant("SyreLia.CDenpyo*Frm"));
			assertEquals("SyreLia.CKessanDenpyoSegment2Frm", CAcMenuFrm.getVariant("SyreLia.CKessanDenpyo#Frm"));
		} finally {
			li.CanUseProject = false;
			li.CanUseKensetsugyo = false;
		}
	}

	@Test
	void programNotInThisCodeIsReportedNotInstalled() throws Exception {
		CAcMenuFrm.login("0001", "USER01", "acdemo");
		final CAcMenuFrm[] menu = new CAcMenuFrm[1];
		SwingUtilities.invokeAndWait(() -> menu[0] = new CAcMenuFrm());
		SwingUtilities.invokeLater(() -> menu[0].runPgWithParameters("AcPrint.CPShiwakeDenpyoFrm", null, null, null));
		Window msg = null;
		for (int i = 0; i < 50 && msg == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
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
			if (cls.isInstance(f) && f.isDisplayable()) {
				return f;
			}
		}
		return null;
	}
}
