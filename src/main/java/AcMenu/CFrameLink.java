/*
 * Opens a child window from a parent frame and gives the parent back to the user when the child
 * closes. The caller locks the parent with motoFrameLock before building the child, then calls
 * show for a child that takes the input or showSideBySide for a child placed beside the parent.
 * Both register the child through setSakiFrame, whose close listener runs sakiFrameClosed to
 * unlock the parent, drop the link from the shared CMultiFrameContorol and notify a CmEntryFrm
 * parent. terminate closes the child without that notification.
 */
package AcMenu;

import CmData.CAcException;
import CmData.COperationInfo;
import CmData.IAcFrame;

import CmEntry.CmEntryFrm;

import SyreLia.CSyreLiaFrm2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * 画面から子画面(飛び先画面)を開くつながり
 *
 * 子画面を表示し、子画面が閉じられたら元の画面を使える状態に戻して知らせる
 * (CmEntryFrm.motoDenpyoClosed)。
 */
public class CFrameLink {

	/** 元の画面 */
	protected IAcFrame MyFrame;
	/** 飛び先の画面 */
	protected IAcFrame SakiFrame = null;

	// 連動する画面の管理(並べて表示する場合)
	private CMultiFrameContorol MultiFrm = null;
	// 飛び先の画面の再表示が必要か
	private boolean NeedRefresh = false;
	// 元の画面を使えない状態にしているか
	private boolean IsLocked = false;

	public CFrameLink(IAcFrame myFrame) {
		MyFrame = myFrame;
	}

	/**
	 * @param isMulti 連動画面として開く(並べて表示する)つながり
	 */
	public CFrameLink(IAcFrame myFrame, boolean isMulti) {
		this(myFrame);
	}

	/**
	 * 飛び先の画面を表示する
	 */
	public void show(IAcFrame sakiFrame) {
		// A null child means nothing was opened, so the lock taken before building it is released
		// here.
		if (sakiFrame == null) {
			motoFrameUnLock();
			return;
		}
		setSakiFrame(sakiFrame);
		Window saki = (Window)sakiFrame;
		Window moto = (Window)MyFrame;
		// 元の画面の処理が終わるまで元の画面は入力を受けない(飛び先の画面の show() の後で元の画面が
		// requestFocus しても入力は飛び先の画面にある)
		moto.setFocusableWindowState(false);
		saki.setVisible(true);
		saki.toFront();
		// Runs after pending events; if the child has already closed or been replaced by then,
		// SakiFrame no longer matches and the parent is raised again.
		SwingUtilities.invokeLater(() -> {
			moto.setFocusableWindowState(true);
			if (SakiFrame != sakiFrame) {
				moto.toFront();
			}
		});
	}

	/**
	 * 飛び先の画面を元の画面の右に並べて表示する(元の画面も使える)
	 */
	public void showSideBySide(IAcFrame sakiFrame) {
		if (sakiFrame == null) {
			return;
		}
		setSakiFrame(sakiFrame);
		if (MultiFrm != null && sakiFrame instanceof CSyreLiaFrm2) {
			((CSyreLiaFrm2)sakiFrame).setFrmContorol(MultiFrm);
		}
		Window moto = (Window)MyFrame;
		Window saki = (Window)sakiFrame;
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
		Point p = moto.getLocation();
		// Puts the child at the parent's right edge but pulls it left to stay on screen: parent at
		// x 100 with width 800, screen 1280 and child 600 give min(900, 680) = 680.
		int x = Math.min(p.x + moto.getWidth(), Math.max(0, scr.width - saki.getWidth()));
		saki.setLocation(x, p.y);
		saki.setVisible(true);
		saki.toFront();
	}

	// 飛び先の画面を登録し、閉じられた時に元の画面へ戻る
	private void setSakiFrame(IAcFrame sakiFrame) {
		SakiFrame = sakiFrame;
		Window saki = (Window)sakiFrame;
		// The child inherits the parent's program ID. Each call adds another listener, and only
		// the close of the window currently registered is acted on.
		COperationInfo.setPgID(saki, COperationInfo.getPgID((Window)MyFrame));
		saki.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				sakiFrameClosed((Window)e.getSource());
			}
		});
	}

	private void sakiFrameClosed(Window saki) {
		// Ignores the close of an older child, and of one disposed by terminate after SakiFrame
		// was cleared.
		if (saki != SakiFrame) {
			return;
		}
		SakiFrame = null;
		if (MultiFrm != null) {
			MultiFrm.removeLink(this);
		}
		motoFrameUnLock();
		// Skipped when the parent itself has already been disposed.
		if (MyFrame instanceof CmEntryFrm && ((Window)MyFrame).isDisplayable()) {
			((CmEntryFrm)MyFrame).motoDenpyoClosed();
		}
	}

	/**
	 * 飛び先の画面が表示されているか
	 */
	public boolean isShowing() {
		return SakiFrame != null && ((Window)SakiFrame).isShowing();
	}

	/**
	 * 元の画面を使えない状態にする(飛び先の画面を作る前に呼ぶ)
	 */
	public void motoFrameLock() {
		IsLocked = true;
		((Window)MyFrame).setEnabled(false);
	}

	/**
	 * 元の画面を使える状態に戻す
	 */
	public void motoFrameUnLock() {
		// Unlocks only once per lock, so repeated calls do not raise the parent again.
		if (IsLocked) {
			IsLocked = false;
			Window moto = (Window)MyFrame;
			moto.setEnabled(true);
			moto.toFront();
		}
	}

	/**
	 * 飛び先の画面を閉じる
	 */
	public void terminate() throws CAcException {
		if (SakiFrame != null) {
			Window saki = (Window)SakiFrame;
			// Cleared before dispose so the resulting close event is ignored by sakiFrameClosed.
			SakiFrame = null;
			saki.dispose();
		}
		motoFrameUnLock();
	}

	public void setMultiFrm(CMultiFrameContorol multiFrm) {
		MultiFrm = multiFrm;
	}

	public boolean isNeedRefresh() {
		return NeedRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		NeedRefresh = needRefresh;
	}

	/**
	 * 飛び先の画面が自分で表示し直した(再表示は不要になった)
	 */
	public void myFrmRefresh() {
		NeedRefresh = false;
	}

	IAcFrame getSakiFrame() {
		return SakiFrame;
	}
}
