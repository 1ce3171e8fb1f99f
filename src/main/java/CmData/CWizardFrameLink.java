/*
 * Tracks a wizard's first frame and the one step frame currently shown, treating both as AWT
 * Windows, so every IAcFrame passed in must be a Window or the casts fail.
 */
package CmData;

import java.awt.Window;

/**
 * ウィザード形式の画面のつながり。最初の画面の上に段階ごとの画面を 1 つずつ表示する。
 * showNextFrame で段階を移り、0 で終了する。
 */
public abstract class CWizardFrameLink {

	/** 最初の画面 */
	private final IAcFrame MyFrame;
	/** 表示中の段階の画面（最初の画面の時は null） */
	private IAcFrame SakiFrame;

	/**
	 * @param myFrame 最初の画面
	 */
	public CWizardFrameLink(IAcFrame myFrame) {
		MyFrame = myFrame;
	}

	/**
	 * 指定された段階の画面を表示する（0 は終了）。
	 * @param index 段階
	 */
	public abstract void showNextFrame(int index);

	/**
	 * 段階の画面を表示する。前の段階の画面は閉じる。null なら最初の画面に戻る。
	 * @param frame 表示する画面
	 */
	public void show(IAcFrame frame) {
		Window prev = (Window)SakiFrame;
		// The new step is placed where the current step, or the first frame when no step is shown,
		// is showing.
		Window base = prev != null ? prev : (Window)MyFrame;
		SakiFrame = frame;
		if (frame != null) {
			Window next = (Window)frame;
			if (base != null && base.isShowing()) {
				next.setLocation(base.getLocation());
			}
			next.setVisible(true);
			next.toFront();
		} else if (MyFrame != null) {
			((Window)MyFrame).toFront();
		}
		// The previous step is disposed only after the new one is shown, and not at all when the
		// same frame is shown again.
		if (prev != null && prev != frame) {
			prev.dispose();
		}
	}

	/**
	 * 最初の画面が前面に来た時、表示中の段階の画面を前面に出す。
	 */
	public void activate() {
		if (SakiFrame != null && ((Window)SakiFrame).isShowing()) {
			((Window)SakiFrame).toFront();
		}
	}

	/**
	 * ウィザードを終了し、段階の画面と最初の画面を閉じる。
	 */
	public void terminate() {
		if (SakiFrame != null) {
			((Window)SakiFrame).dispose();
			SakiFrame = null;
		}
		if (MyFrame != null) {
			((Window)MyFrame).dispose();
		}
	}
}
