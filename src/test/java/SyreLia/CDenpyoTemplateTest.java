/*
 * Registers a two-line 仕訳入力(複合) voucher as a template: Shift+F6 opens the template master screen,
 * where the template is saved with F8. The voucher is then cancelled, and the template is picked
 * with F6 on a voucher of another day. The checks show that the lines, names and total come from
 * the template while the date stays the one typed.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import AlnoVel.CAcText;

import AcMst.CMstDenpyoTemplateDetailFrm;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

/**
 * 伝票テンプレート：仕訳入力(複合)の伝票を Shift+F6 でテンプレートに登録し、別の日の伝票で F6 のテンプレート選択から選ぶと、
 * 伝票の明細がテンプレートから埋まる。
 */
class CDenpyoTemplateTest extends CEntryTestBase {

	/** 登録画面の部品（マスタ登録画面の共通部分にある） */
	@SuppressWarnings("unchecked")
	static <T> T part(CMstDenpyoTemplateDetailFrm t, String name) throws Exception {
		// Only the direct superclass is searched, so a field declared further up would throw
		// NoSuchFieldException; the cast to T is unchecked and fails only where the caller uses
		// the value.
		java.lang.reflect.Field fl = t.getClass().getSuperclass().getDeclaredField(name);
		fl.setAccessible(true);
		return (T)fl.get(t);
	}

	@Test
	void voucherIsRegisteredAsTemplateAndPicked() throws Exception {
		CDenpyoFrm f = open(CDenpyoFrm.class);
		onEdt(() -> {
			type(f.txtDendt, "2026/05/10");
			CDenpyoFrmTest.line(f, 0, "6130", "0001", null, "消耗品購入", "0701", "1100", "1110", null, null, "1100");
			CDenpyoFrmTest.line(f, 1, "1130", null, "株式会社アルファ", null, null, "5500", "4110", "0002", "0301", "5500");
			shift(f.txtkarikamoku[0], KeyEvent.VK_F6);
		});

		// 登録画面：コードと名称を入れて追加し、F8 で登録する（分類は最初の分類で始まる）
		CMstDenpyoTemplateDetailFrm t = window(CMstDenpyoTemplateDetailFrm.class);
		// The message list is the failure text, so a refused Shift+F6 shows why the screen never
		// opened.
		assertNotNull(t, messages.toString());
		CAcText[] items = part(t, "txtItems");
		assertEquals("1", items[2].getText());
		onEdt(() -> {
			items[0].setText("101");
			items[1].setText("消耗品と掛売上");
			((AbstractButton)part(t, "btnAdd")).doClick();
			key(items[0], KeyEvent.VK_F8, 0);
		});
		close(t);

		// 伝票を取り消し、別の日の伝票でテンプレートを選ぶ
		onEdt(() -> {
			answers.add(0);
			// The queued yes lets the cancel go ahead and empty the voucher before the new date is
			// typed.
			f.meiTorikeshi_actionPerformed(null);
			type(f.txtDendt, "2026/05/12");
		});
		int[] listed = new int[1];
		// The count is carried out of the dialog handler in a one-element array, because the
		// lambda cannot assign a local variable.
		onDialog(CDenpyoTemplateDlg.class, d -> {
			listed[0] = d.lstDenpyoTemplate.getModel().getSize();
			d.lstDenpyoTemplate.setSelectedIndex(0);
			d.btnOK.doClick();
		});
		onEdt(() -> key(f.txtkarikamoku[0], KeyEvent.VK_F6, 0));
		// Exactly one template is listed: the one registered above.
		assertEquals(1, listed[0]);
		onEdt(() -> {
			assertEquals("2026/05/12", f.txtDendt.getText());
			assertEquals("6130 消耗品費", f.txtkarikamoku[0].getText());
			assertEquals("0001 本社", f.txtkaribumon[0].getText());
			assertEquals("消耗品購入", f.txtkaritekiyo[0].getText());
			assertEquals("1,100", f.txtkarikn[0].getText());
			assertEquals("1110 現金", f.txtkashikamoku[0].getText());
			assertEquals("株式会社アルファ", f.txtkaritorihiki[1].getText());
			assertEquals("4110 売上高", f.txtkashikamoku[1].getText());
			assertEquals("0002 営業部", f.txtkashibumon[1].getText());
			// The debit total is 1,100 + 5,500 = 6,600, the two line amounts taken from the
			// template.
			assertEquals("6,600", f.txtkariSumkn.getText());
		});
	}
}
