/*
 * Enters the corporate business overview. The main window opens separate windows for blocks 1–2
 * and 3–4, F8 saves, F12 closes, and a fresh window then reads the saved values back. The second
 * test checks that closing a block window with edits asks first, with the answers taken from the
 * answers queue in order.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 法人事業概況説明書：表示して見出しと二つのブロック（1・2、3・4）を入れ、保存し、開き直して読む。
 */
class CHoujinGaikyoMainFrmTest extends CEntryTestBase {

	@Test
	void fillsTwoBlocksSavesAndReadsThemBack() throws Exception {
		CHoujinGaikyoMainFrm f = open(CHoujinGaikyoMainFrm.class);
		onEdt(() -> {
			// 表示 is pressed first in both tests, before any field is typed.
			type(f.btnHyoji, null);
			type(f.txtHojinmei, "サンプル商事株式会社");
			type(f.btn0102, null);
		});
		CHoujinGaikyo0102Frm a = window(CHoujinGaikyo0102Frm.class);
		onEdt(() -> {
			type(a.txt01sousu, "3");
			type(a.txt01place, "東京都");
			type(a.btnOK, null);
			type(f.btn0304, null);
		});
		CHoujinGaikyo0304Frm b = window(CHoujinGaikyo0304Frm.class);
		onEdt(() -> {
			type(b.txtjyugyoinsu[0], "5");
			type(b.txtKishumei, "PC-9801");
			type(b.btnOK, null);
		});
		// Answer 0 is queued for the confirmation F8 raises. MSG51 is the only message expected
		// from saving and closing, and F12 leaves the window no longer displayable.
		answers.add(0);
		onEdt(() -> key(f.txtHojinmei, KeyEvent.VK_F8, 0));
		onEdt(() -> key(f.txtHojinmei, KeyEvent.VK_F12, 0));
		assertEquals("[MSG51[51]\n]", messages.toString());
		assertFalse(f.isDisplayable());

		// A new window shows the values come back from storage rather than from the closed window.
		CHoujinGaikyoMainFrm f2 = open(CHoujinGaikyoMainFrm.class);
		onEdt(() -> {
			type(f2.btnHyoji, null);
			assertEquals("サンプル商事株式会社", f2.txtHojinmei.getText());
			type(f2.btn0102, null);
			type(f2.btn0304, null);
		});
		CHoujinGaikyo0102Frm a2 = window(CHoujinGaikyo0102Frm.class);
		assertEquals("3", a2.txt01sousu.getText());
		assertEquals("東京都", a2.txt01place.getText());
		CHoujinGaikyo0304Frm b2 = window(CHoujinGaikyo0304Frm.class);
		assertEquals("5", b2.txtjyugyoinsu[0].getText());
		assertEquals("PC-9801", b2.txtKishumei.getText());
	}

	/** 1・2の画面に入れてから閉じるボックスで閉じる：破棄の確認が出て、「いいえ」なら開いたまま。 */
	@Test
	void closeBoxAsksBeforeDroppingEdits() throws Exception {
		CHoujinGaikyoMainFrm f = open(CHoujinGaikyoMainFrm.class);
		onEdt(() -> {
			type(f.btnHyoji, null);
			type(f.btn0102, null);
		});
		CHoujinGaikyo0102Frm a = window(CHoujinGaikyo0102Frm.class);
		onEdt(() -> type(a.txt01place, "大阪府"));
		messages.clear();
		// Answer 1 declines to drop the edit, so after MSG50 the window stays open. Answer 0 on
		// the second close drops it and closes the window.
		answers.add(1);
		close(a);
		assertEquals("[MSG50[50]\n]", messages.toString());
		assertTrue(a.isDisplayable());
		answers.add(0);
		close(a);
		assertFalse(a.isDisplayable());
		// Closing the main window also takes an answer. The queues are cleared afterwards so
		// nothing left over reaches the next test.
		answers.add(0);
		close(f);
		answers.clear();
		messages.clear();
		assertFalse(f.isDisplayable());
	}
}
