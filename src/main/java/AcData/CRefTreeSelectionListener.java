/*
 * Passes each tree selection change straight to refTreeValueChanged on the CSelectTree it was
 * built with.
 */
package AcData;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class CRefTreeSelectionListener implements TreeSelectionListener {
	/** 木 */
	CSelectTree adaptee;

	CRefTreeSelectionListener(CSelectTree adaptee) {
		this.adaptee = adaptee;
	}
	public void valueChanged(TreeSelectionEvent e) {
		adaptee.refTreeValueChanged(e);
	}
}
