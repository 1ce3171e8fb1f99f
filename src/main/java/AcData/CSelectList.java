/*
 * Turns plain single clicks into toggles. Each click adds or removes an index in a saved list and
 * then applies the whole list as the selection, so several items can be picked without Ctrl.
 * Shift, Ctrl, popup and multi-click presses instead copy the current selection into the saved
 * list. Indices are saved as decimal strings.
 */
package AcData;

import AlnoVel.CAcList;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListModel;

/** リストコンポーネント 
 *
 */
public class CSelectList extends CAcList{
	private static final long serialVersionUID = 1L;
	/** shiftキーon/off */
	private boolean onShift = false;
	/** ControKキーon/off */
	private boolean onControl = false;
	/** データ・モデル */
	private ListModel listModel;
	/** save selected index */
	Vector selectedvec = new Vector();
	
	/**
	 * コンストラクタ
	 */
	public CSelectList() {
		super();
		this.addMouseListener(new CRefListMouseListener(this));
		this.addMouseMotionListener(new CRefListMouseMotionListener(this));
		this.addKeyListener(new CRefListKeyListener(this));
	}
    /** データモデル設定
     * @param cNull
    */
	public void setModel(ListModel cNull) {
		super.setModel(cNull);
		this.listModel = cNull;
		// A new model starts with an empty saved list.
		selectedvec = new Vector();
	}
    /** リスト全選択解除
    */
	public void clearSelection() {
		super.clearSelection();
		selectedvec = new Vector();
	}
	/** キーリスナー
	 * @param e
	 */
	public void refListKeyPressed(KeyEvent e) {
		int iChar = e.getKeyCode();
		if (iChar == KeyEvent.VK_SHIFT) {
			onShift = true;
		} else if (iChar == KeyEvent.VK_CONTROL) {
			onControl = true;
		}
	}
	/** キーリスナー
	 * @param e
	 */
	public void refListKeyReleased(KeyEvent e) {
		int iChar = e.getKeyCode();
		if (iChar == KeyEvent.VK_SHIFT) {
			onShift = false;
		} else if (iChar == KeyEvent.VK_CONTROL) {
			onControl = false;
		}
	}
	/** マウスリスナー
	 * @param e
	 * @param isPopup
	 */
	public void refListMousePressed(MouseEvent e, boolean isPopup) {
		if (this.isEnabled() == true && e.getClickCount() == 1 && onShift == false && onControl == false && isPopup == false) {
			// getSelectedIndex gives the smallest selected index, or -1 when nothing is selected.
			int ndex = getSelectedIndex();

			boolean addflag = false;
			int ii;
			if (selectedvec != null && selectedvec.size() > 0) {
				// Every entry equal to the index is removed, and the index is added only if none
				// was found. For saved ["2","5"] and index 5, the result is ["2"], and
				// setSelectedIndices([2]) follows.
				for (ii = 0; ii < selectedvec.size(); ii++) {
					if (Integer.parseInt(selectedvec.get(ii).toString()) == ndex) {
						selectedvec.remove(ii);
						addflag = true;
					}
				}
			}
			if (addflag==false) {
				selectedvec.add(ndex+"");
			}

			int[] iselectArray = new int[selectedvec.size()];
			for (ii = 0; ii < selectedvec.size(); ii++) {
				iselectArray[ii] = Integer.parseInt(selectedvec.get(ii).toString());
			}
			this.setSelectedIndices(iselectArray);

		} else {
			// Resyncs the saved list from the current selection, so the next plain click toggles
			// against it.
			selectedvec = new Vector();
			int[] iSelect = getSelectedIndices();
			for (int ii = 0; ii < iSelect.length; ii++) {
				selectedvec.add(iSelect[ii]+"");
			}
		}

	}
}
