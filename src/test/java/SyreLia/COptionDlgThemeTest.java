/*
 * Creates a test theme by copying design/標準.xml with one colour changed, selects it in the options
 * dialog and checks that it is stored in CMyInfo and colours the error label of the next voucher
 * window. It then resets the colour constant, restarts the application through the menu's main
 * with a login dialog handler, and checks the stored theme is applied again. The finally block
 * deletes the theme file and removes the design directory only if the test created it.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcMenu.CAcMenuFrm;

import AlnoVel.CAcConstant;

import CmData.CMyInfo;
import CmData.CRefRec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * 設定画面のデザインテーマ：design/*.xml から選んだテーマを CMyInfo に覚え、色を次の画面に使う。
 * 一覧には付属のテーマ(標準)があり、覚えたテーマは次に起動したときにも使われる。
 */
class COptionDlgThemeTest extends CEntryTestBase {

	private static final String THEME = "試験用テーマ";

	@Test
	void chosenThemeIsStoredAndColoursTheNextScreen() throws Exception {
		// テーマのファイルは、付属の標準のテーマのエラー表示の色を変えて作る
		Color navy = new Color(0x10, 0x20, 0x30);
		// Kept so the constant can be reset to the standard value before the restart.
		Color normal = CAcConstant.COLOR_ERRMSGLBL;
		File dir = new File("design");
		// mkdir returns false when the directory already exists, so only a directory created here
		// is removed in finally.
		boolean madeDir = dir.mkdir();
		File file = new File(dir, THEME + ".xml");
		try {
			// The replacement works only if the standard file contains exactly this text.
			// Otherwise the copy keeps the standard colour and the navy checks fail.
			Files.writeString(file.toPath(), Files.readString(new File(dir, "標準.xml").toPath())
					.replace("COLOR_ERRMSGLBL\">#ffff00", "COLOR_ERRMSGLBL\">#102030"));

			CDenpyoFrm f = open(CDenpyoFrm.class);
			assertNotNull(f);
			// The first window must still show the standard colour, before any theme is chosen.
			assertEquals(normal, errLabel(f).getBackground());

			List<String> themes = new ArrayList<String>();
			// The handler collects every theme ID in the combo, selects the test theme when it
			// finds it, and confirms with Enter on OK.
			dialogs.add(d -> {
				COptionDlg dlg = (COptionDlg)d;
				for (int i = 0; i < dlg.cmbThemeType.getItemCount(); i++) {
					themes.add(((CRefRec)dlg.cmbThemeType.getItemAt(i)).ID);
					if (THEME.equals(((CRefRec)dlg.cmbThemeType.getItemAt(i)).ID)) {
						dlg.cmbThemeType.setSelectedIndex(i);
					}
				}
				key(dlg.btnOK, KeyEvent.VK_ENTER, 0);
			});
			// The options dialog is reached through meiDefBumon_actionPerformed.
			onEdt(() -> f.meiDefBumon_actionPerformed(null));
			assertTrue(themes.contains("標準"), themes.toString());
			assertEquals(THEME, CMyInfo.getInfo(null).read("DesignTheme", null));
			close(f);

			CDenpyoFrm next = open(CDenpyoFrm.class);
			// A new window instance is needed so its label colour is set under the chosen theme.
			assertNotEquals(f, next);
			assertEquals(navy, errLabel(next).getBackground());
			close(next);

			// 起動し直す（色の定数は元の値から）：ログインしてメニューが出るまでに覚えたテーマが使われる
			CAcConstant.COLOR_ERRMSGLBL = normal;
			dialogs.add(d -> {
				List<JTextField> fields = new ArrayList<JTextField>();
				for (Component c : d.getContentPane().getComponents()) {
					if (c instanceof JTextField) {
						fields.add((JTextField)c);
					}
				}
				// The login fields are taken in component order, so the first three text fields
				// receive the values in this order.
				fields.get(0).setText("0001");
				fields.get(1).setText("USER01");
				fields.get(2).setText("acdemo");
				for (Component c : d.getContentPane().getComponents()) {
					if (c instanceof JButton && "ログイン".equals(((JButton)c).getText())) {
						((JButton)c).doClick();
					}
				}
			});
			// The loop polls up to 100 times at 100 ms, about ten seconds, for a showing menu
			// window other than menu.
			CAcMenuFrm.main(new String[0]);
			Window started = null;
			for (int i = 0; i < 100 && started == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w instanceof CAcMenuFrm && w != menu && w.isShowing()) {
						started = w;
					}
				}
			}
			assertNotNull(started);
			CDenpyoFrm again = open(CDenpyoFrm.class);
			assertEquals(navy, errLabel(again).getBackground());
		} finally {
			// Runs even when an assertion fails, so the test theme does not remain in the design
			// directory.
			file.delete();
			if (madeDir) {
				dir.delete();
			}
		}
	}

	/** 画面のエラー表示の欄（タイトルの横） */
	private static JLabel errLabel(CmEntry.CmEntryFrm f) throws Exception {
		java.lang.reflect.Field fl = CmEntry.CmEntryFrm.class.getDeclaredField("lblErrMsg");
		fl.setAccessible(true);
		return (JLabel)fl.get(f);
	}
}
