package AcMenu;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the tests that run a screen the way the program does: a fresh database under a
 * temporary user folder, the seeded login, the menu, and screens started by class name through
 * the menu. Message boxes opened meanwhile are answered from {@link #answers} (the option to
 * choose, e.g. JOptionPane.YES_OPTION, or the text typed into an input box) or closed, and their texts kept in {@link #messages};
 * other dialogs go to the handlers queued in {@link #dialogs} or, when none is queued, have their
 * texts kept in {@link #messages} and are closed.
 */
public abstract class CMenuTestBase {

	protected static CAcMenuFrm menu;
	/** texts of the message boxes shown, in order */
	protected static final List<String> messages = new ArrayList<String>();
	/** options chosen for the next message boxes (none left: the box is closed) */
	protected static final Deque<Object> answers = new ArrayDeque<Object>();
	/** handlers for the next dialogs that are not message boxes, run on the event thread */
	protected static final Deque<Consumer<JDialog>> dialogs = new ArrayDeque<Consumer<JDialog>>();

	@BeforeAll
	static void loginAndMenu() throws Exception {
		File home = Files.createTempDirectory("actest").toFile();
		System.setProperty("user.home", home.getPath());
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
				onDialog((JDialog)e.getSource());
			} else if ((e.getID() == WindowEvent.WINDOW_CLOSED || e.getID() == ComponentEvent.COMPONENT_HIDDEN)
					&& e.getSource() instanceof JDialog) {
				// a box shown from a worker thread may start waiting only after it was closed:
				// closing it once more a moment later ends that wait (a disposed box sends WINDOW_CLOSED,
				// its dispose drops its COMPONENT_HIDDEN; the wait dialogs are only hidden)
				JDialog dlg = (JDialog)e.getSource();
				Timer again = new Timer(500, t -> {
					if (!dlg.isShowing()) {
						dlg.setVisible(false);
					}
					// with no window manager nothing gives the keyboard on when a box closes: a wait dialog
					// (CAcWait) that never became active would not let its work end
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && !w.isActive() && isWaitDialog(w)) {
							w.requestFocus();
						}
					}
				});
				again.setRepeats(false);
				again.start();
			}
		}, AWTEvent.WINDOW_EVENT_MASK | AWTEvent.COMPONENT_EVENT_MASK);
		CAcMenuFrm.login("0001", "USER01", "acdemo");
		onEdt(() -> {
			menu = new CAcMenuFrm();
			menu.setVisible(true);
		});
	}

	@AfterAll
	static void closeAll() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/** the wait dialog (CAcWait) that a long work shows while it runs */
	private static boolean isWaitDialog(Window w) {
		return w.getClass().getName().startsWith("AlnoVel.CAcWait$");
	}

	private static void onDialog(JDialog dlg) {
		JOptionPane pane = find(dlg, JOptionPane.class);
		if (pane == null) {
			if (isWaitDialog(dlg)) {
				return;
			}
			Consumer<JDialog> h = dialogs.poll();
			if (h != null) {
				h.accept(dlg);
			} else {
				messages.add(text(dlg.getContentPane()));
				dlg.dispose();
			}
			return;
		}
		messages.add(text(pane));
		Object answer = answers.poll();
		if (answer != null) {
			// 選択肢を持つ箱(CMsgBox)では番号で選ぶ
			Object[] options = pane.getOptions();
			if (pane.getWantsInput()) {
				// 入力の箱には答えを入力値として渡す（値を選ぶと箱は閉じ、表示した側が入力値を読む）
				pane.setInputValue(answer);
			}
			pane.setValue(options != null && answer instanceof Integer ? options[(Integer)answer] : answer);
		}
		// a box that the answer closed is disposed by the code that showed it: disposing it here as well
		// could drop that code's own dispose request (a worker thread's), which then waits for ever
		if (dlg.isVisible()) {
			dlg.dispose();
		}
	}

	/** Starts the program of the class through the menu and returns its window. */
	protected static <T extends Window> T open(Class<T> cls) throws Exception {
		onEdt(() -> menu.runPgWithParameters(cls.getName(), null, null, null));
		return window(cls);
	}

	/** The shown window of the class, or null. */
	protected static <T extends Window> T window(Class<T> cls) {
		for (Window w : Window.getWindows()) {
			if (cls.isInstance(w) && w.isShowing()) {
				return cls.cast(w);
			}
		}
		return null;
	}

	/** Closes the window as its close box does. */
	protected static void close(Window w) throws Exception {
		onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	/**
	 * Lets the screens finish what they queued on the event thread (a closed child screen's return)
	 * and the window system's pending events (the focus coming back after a box closed).
	 */
	protected static void idle() throws Exception {
		for (int i = 0; i < 3; i++) {
			Thread.sleep(100);
			onEdt(() -> {});
		}
	}

	public interface Step {
		void run() throws Exception;
	}

	/** Runs the step on the event thread, as a handler runs, and passes on what it throws. */
	protected static void onEdt(Step step) throws Exception {
		Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				thrown[0] = e;
			}
		});
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	/** The first component of the class inside the container, or null. */
	protected static <T> T find(Container c, Class<T> cls) {
		for (Component child : c.getComponents()) {
			if (cls.isInstance(child)) {
				return cls.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container)child, cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first button with the text inside the container, or null. */
	protected static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton)child).getText())) {
				return (AbstractButton)child;
			}
			if (child instanceof Container) {
				AbstractButton b = button((Container)child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Clicks the button with the text inside the container. */
	protected static void click(Container c, String text) {
		AbstractButton b = button(c, text);
		if (b != null) {
			b.doClick();
		}
	}

	/** All label and text inside the container, joined by new lines. */
	protected static String text(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && ((JLabel)child).getText() != null) {
				sb.append(((JLabel)child).getText()).append('\n');
			} else if (child instanceof JTextComponent) {
				sb.append(((JTextComponent)child).getText()).append('\n');
			} else if (child instanceof Container) {
				sb.append(text((Container)child));
			}
		}
		return sb.toString();
	}
}
