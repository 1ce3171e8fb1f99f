package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 青色申告決算書入力の main：ログインの後に画面を出し、表示で決算書の情報を読んで入力できるようにする。
 */
class CBlueKessanMainFrmTest extends CEntryTestBase {

	@Test
	void mainShowsTheScreenThatLoadsTheReturn() throws Exception {
		onEdt(() -> CBlueKessanMainFrm.main(new String[0]));
		CBlueKessanMainFrm f = window(CBlueKessanMainFrm.class);
		assertNotNull(f);
		assertEquals("", f.txtHiduke.getText());
		assertFalse(f.btnKyuyoChingin.isEnabled());

		onEdt(() -> key(f.btnHyoji, KeyEvent.VK_ENTER, 0));
		assertEquals("[]", messages.toString());
		assertFalse(f.txtHiduke.getText().isEmpty());
		assertTrue(f.btnKyuyoChingin.isEnabled());
		assertFalse(f.btnHyoji.isEnabled());
	}
}
