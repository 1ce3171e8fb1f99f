package SyreLia;

import AlnoVel.CFieldGroup;

import AcMenu.CMenuTestBase;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Base of the entry-screen tests: keys and typed text go to a field through its field group,
 * as the keyboard does (the field is made current, the text typed, the key pressed).
 */
abstract class CEntryTestBase extends CMenuTestBase {

	/** Makes the field the current one of its field group (focus). */
	static void focus(JComponent c) {
		CFieldGroup fg = (CFieldGroup)SwingUtilities.getAncestorOfClass(CFieldGroup.class, c);
		fg.fakeFocusGain(c);
	}

	/** Types the text into the field (replacing what it holds) and presses Enter. */
	static void type(JComponent c, String text) {
		focus(c);
		if (text != null) {
			JTextComponent t = (JTextComponent)c;
			t.selectAll();
			t.replaceSelection(text);
		}
		key(c, KeyEvent.VK_ENTER, 0);
	}

	/** The screen's error line (the label under the title). */
	static String errMsg(CmEntry.CmEntryFrm f) throws Exception {
		java.lang.reflect.Field fl = CmEntry.CmEntryFrm.class.getDeclaredField("lblErrMsg");
		fl.setAccessible(true);
		return ((javax.swing.JLabel)fl.get(f)).getText();
	}

	/** Sees the F-key bar show F1 to F12 whole inside the window, then presses F12 on the field: the screen closes. */
	static void endWithF12(CmEntry.CmEntryFrm f, JComponent field) throws Exception {
		onEdt(() -> {
			for (int i = 1; i <= 12; i++) {
				java.lang.reflect.Field fl = CmEntry.CmEntryFrm.class.getDeclaredField("btnF" + i);
				fl.setAccessible(true);
				javax.swing.JButton b = (javax.swing.JButton)fl.get(f);
				java.awt.Rectangle shown = b.getVisibleRect();
				org.junit.jupiter.api.Assertions.assertTrue(b.isShowing() && shown.width == b.getWidth() && shown.height == b.getHeight(),
						"F" + i + " shown " + shown + " of " + b.getSize());
			}
			key(field, KeyEvent.VK_F12, 0);
			org.junit.jupiter.api.Assertions.assertFalse(f.isDisplayable());
		});
	}

	/** Presses the key with Shift held (Shift pressed, the key, Shift released). */
	static void shift(JComponent c, int keyCode) {
		focus(c);
		long t = System.currentTimeMillis();
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
		key(c, keyCode, InputEvent.SHIFT_DOWN_MASK);
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Queues the handler for the next dialog. It runs once the dialog is active (dialogs fill
	 * their fields when first activated); the dialog is closed afterwards if it is still open.
	 */
	static <T extends JDialog> void onDialog(Class<T> cls, Consumer<T> handler) {
		dialogs.add(d -> {
			Runnable run = () -> {
				if (cls.isInstance(d)) {
					handler.accept(cls.cast(d));
				}
				if (d.isShowing()) {
					d.dispose();
				}
			};
			if (d.isActive()) {
				SwingUtilities.invokeLater(run);
				return;
			}
			d.addWindowListener(new WindowAdapter() {
				public void windowActivated(WindowEvent e) {
					d.removeWindowListener(this);
					SwingUtilities.invokeLater(run);
				}
			});
		});
	}

	/**
	 * Clicks the button with the mouse: the press asks for the focus, which comes later as an
	 * event, and the release presses the button at once.
	 */
	static void click(AbstractButton b) {
		long t = System.currentTimeMillis();
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, t, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
	}

	/** Presses the key on the (current) field. */
	static void key(JComponent c, int keyCode, int modifiers) {
		focus(c);
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode,
				keyCode == KeyEvent.VK_ENTER ? '\n' : KeyEvent.CHAR_UNDEFINED));
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), modifiers, keyCode,
				keyCode == KeyEvent.VK_ENTER ? '\n' : KeyEvent.CHAR_UNDEFINED));
	}
}
