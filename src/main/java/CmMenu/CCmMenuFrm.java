/*
 * Menu base frame that starts programs by class name through reflection, with the most recently
 * built menu kept in a static field for getAcMenu. runPgWithParameters loads the class, publishes
 * the starting program ID while it is constructed, lets newProgram pick a matching constructor,
 * shows the result if it is a Window and returns focus to its opener when it closes. Each failure
 * ends in a message box rather than an exception to the caller.
 */
package CmMenu;

import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.COperationInfo;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;

import javax.swing.JFrame;

/**
 * メニュー画面の基本フレーム
 *
 * 利用できるプログラム(クラス名とプログラムID)を持ち、プログラムをクラス名で起動する。
 */
public class CCmMenuFrm extends JFrame {
	private static final long serialVersionUID = 1L;

	// 表示中のメニュー
	private static CCmMenuFrm AcMenu = null;

	// 画面の拡大率
	protected CResizer resizer = new CResizer();

	// 利用できるプログラム(クラス名 → プログラムID)
	protected LinkedHashMap<String, Integer> Programs = new LinkedHashMap<String, Integer>();

	public CCmMenuFrm() {
		super();
		AcMenu = this;
	}

	/**
	 * 表示中のメニュー(ログイン前は null)
	 */
	public static CCmMenuFrm getAcMenu() {
		return AcMenu;
	}

	public CResizer getResizer() {
		return resizer;
	}

	/**
	 * 利用者がこのプログラムを使えるか
	 */
	public boolean canBeUsed(String className) {
		return Programs.containsKey(className);
	}

	/**
	 * プログラムをクラス名で起動する
	 * 引数がすべて null なら引数なしで、そうでなければ引数を受け取るコンストラクタで作る。
	 * このシステムに含まれないプログラムは、インストールされていない旨を表示する。
	 */
	public void runPgWithParameters(String className, Object param1, Object param2, Object param3) {
		Class<?> cls;
		try {
			cls = Class.forName(className);
		} catch (ClassNotFoundException e) {
			CMsgBox.show(this, "プログラム（" + className + "）はインストールされていません。", null, "CCmMenuFrm", CMsgBox.OKONLY, false);
			return;
		}
		Integer pgId = Programs.get(className);
		try {
			Object pg;
			// The ID is published only while the constructor runs and reset to 0 in finally, so
			// later unrelated constructions do not see it; a class absent from Programs still
			// starts, with ID 0.
			COperationInfo.setStartingPgID(pgId == null ? 0 : pgId.intValue());
			try {
				pg = newProgram(cls, new Object[] {param1, param2, param3});
			} finally {
				COperationInfo.setStartingPgID(0);
			}
			if (pg instanceof Window) {
				Window w = (Window)pg;
				COperationInfo.setPgID(w, pgId == null ? 0 : pgId.intValue());
				w.setVisible(true);
				w.toFront();
				// 閉じたら起動元(メニュー、または第３引数の呼出し元の画面)へ戻り、そのキーを受ける
				final Window opener = param3 instanceof Window ? (Window)param3 : this;
				w.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						opener.toFront();
						opener.requestFocus();
					}
				});
			}
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// A CAcInstanceException wrapping a CAcException is unwrapped so the inner, more
			// specific message is shown.
			if (t instanceof CAcInstanceException && t.getCause() instanceof CAcException) {
				t = t.getCause();
			}
			if (t instanceof CAcException) {
				CMsgBox.show(this, (CAcException)t);
			} else {
				// An Error thrown by the constructor is not an Exception, so the
				// InvocationTargetException itself is translated instead.
				CMsgBox.show(this, CAcException.translateException(t instanceof Exception ? (Exception)t : e, "runPgWithParameters", "CCmMenuFrm", null));
			}
		} catch (Exception e) {
			CMsgBox.show(this, CAcException.translateException(e, "runPgWithParameters", "CCmMenuFrm", null));
		}
	}

	// 引数(null以外)を受け取るコンストラクタでプログラムを作る
	private static Object newProgram(Class<?> cls, Object[] params) throws Exception {
		// n becomes one past the last non-null argument: (a, null, null) gives 1, (null, b, null)
		// gives 2, all null gives 0.
		int n = 0;
		for (int i = 0; i < params.length; i++) {
			if (params[i] != null) {
				n = i + 1;
			}
		}
		if (n > 0) {
			for (Constructor<?> c : cls.getConstructors()) {
				Class<?>[] types = c.getParameterTypes();
				if (types.length != n) {
					continue;
				}
				boolean ok = true;
				for (int i = 0; i < n; i++) {
					// A null argument within the first n matches any parameter type, so the first
					// n-parameter constructor that accepts every non-null argument is used.
					if (params[i] != null && !types[i].isInstance(params[i])) {
						ok = false;
					}
				}
				if (ok) {
					Object[] args = new Object[n];
					System.arraycopy(params, 0, args, 0, n);
					return c.newInstance(args);
				}
			}
		}
		// Reached when all arguments are null or no constructor matched; a class without a public
		// no-argument constructor throws here and the caller's generic handler reports it.
		return cls.getConstructor().newInstance();
	}
}
