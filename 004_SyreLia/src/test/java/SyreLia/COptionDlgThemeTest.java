package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import AcData.Design.CDesignXmlIO;

import AlnoVel.CAcConstant;

import CmData.CMyInfo;
import CmData.CRefRec;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/**
 * 設定画面のデザインテーマ：design/*.xml から選んだテーマを CMyInfo に覚え、色を次の画面に使う。
 */
class COptionDlgThemeTest extends CEntryTestBase {

	private static final String THEME = "試験用テーマ";

	@Test
	void chosenThemeIsStoredAndColoursTheNextScreen() throws Exception {
		// テーマのファイルは、色の定数を変えた状態をテーマの形式で書いて作る
		Color navy = new Color(0x10, 0x20, 0x30);
		Color normal = CAcConstant.COLOR_ERRMSGLBL;
		File dir = new File("design");
		boolean madeDir = dir.mkdir();
		File file = new File(dir, THEME + ".xml");
		try {
			CAcConstant.COLOR_ERRMSGLBL = navy;
			CDesignXmlIO.doSerialize(new CDesignXmlIO(), file.getPath(), "design");
			CAcConstant.COLOR_ERRMSGLBL = normal;

			CDenpyoFrm f = open(CDenpyoFrm.class);
			assertNotNull(f);
			assertEquals(normal, errLabel(f).getBackground());

			dialogs.add(d -> {
				COptionDlg dlg = (COptionDlg)d;
				for (int i = 0; i < dlg.cmbThemeType.getItemCount(); i++) {
					if (THEME.equals(((CRefRec)dlg.cmbThemeType.getItemAt(i)).ID)) {
						dlg.cmbThemeType.setSelectedIndex(i);
					}
				}
				key(dlg.btnOK, KeyEvent.VK_ENTER, 0);
			});
			onEdt(() -> f.meiDefBumon_actionPerformed(null));
			assertEquals(THEME, CMyInfo.getInfo(null).read("DesignTheme", null));
			close(f);

			CDenpyoFrm next = open(CDenpyoFrm.class);
			assertNotEquals(f, next);
			assertEquals(navy, errLabel(next).getBackground());
		} finally {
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
