/*
 * A toggle button carrying the shared IAcComponent flags (editable, skip focus, end flag) plus an
 * informer flag. It treats the arrow keys as move keys. copyMe builds a fresh button and copies
 * layout, font, flags and visibility onto it. setEnabled keeps the editable flag in step with the
 * enabled state.
 */
package AlnoVel;

import CmData.CCmConstant;

import java.awt.Color;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;
import javax.swing.JComponent;

public class CAcToggleButton extends CIMEToggleButton implements IAcComponent {
	private static final long serialVersionUID = 1L;

	private boolean acEditable = true;
	private boolean acSkipFocus = false;
	private boolean acInformer = true;
	private boolean EndFlg = false;

	public CAcToggleButton() {
	}

	public CAcToggleButton(Icon icon) {
		super(null, icon, false);
	}

	/**
	 * Copies attributes onto the given button; text and icon are not among them.
	 */
	protected void copyAttr(CAcToggleButton to) {
		to.setSize(this.getSize());
		to.setFont(this.getFont());
		to.setHorizontalAlignment(this.getHorizontalAlignment());
		to.setMargin(this.getMargin());

		to.acEditable = this.getAcEditable();
		to.acSkipFocus = this.getAcSkipFocus();
		to.acInformer = this.getAcInformer();
		to.setVisible(this.isVisible());
		to.setEndFlg(EndFlg);
	}

	public boolean getAcInformer() {
		return acInformer;
	}

	public JComponent copyMe() {
		// Built with the no-argument constructor, so the copy gets only what copyAttr sets.
		CAcToggleButton c = new CAcToggleButton();
		copyAttr(c);
		return c;
	}

	public boolean moveBy(KeyEvent e) {
		// Any of the four arrow keys counts as a move key.
		return e.getKeyCode() == KeyEvent.VK_LEFT
				|| e.getKeyCode() == KeyEvent.VK_RIGHT
				|| e.getKeyCode() == KeyEvent.VK_UP
				|| e.getKeyCode() == KeyEvent.VK_DOWN;
	}

	public boolean getAcEditable() {
		return acEditable;
	}

	public void setAcEditable(boolean acEdit) {
		acEditable = acEdit;
	}

	public boolean getAcSkipFocus() {
		return acSkipFocus;
	}

	public void setAcSkipFocus(boolean skip) {
		acSkipFocus = skip;
	}

	public void addAcFocusListener(FocusListener l) {
		addFocusListener(l);
	}

	public void removeAcFocusListener(FocusListener l) {
		removeFocusListener(l);
	}

	public void addAcKeyListener(KeyListener l) {
		addKeyListener(l);
	}

	public void removeAcKeyListeners(KeyListener l) {
		removeKeyListener(l);
	}

	public void setEndFlg(boolean val) {
		EndFlg = val;
	}

	public boolean isEnd() {
		return EndFlg;
	}

	public void setEnabled(boolean b) {
		// The editable flag always follows the enabled state set here.
		setAcEditable(b);
		super.setEnabled(b);
	}

	public void setForeground(Color c) {
		// On macOS the requested colour is ignored and a fixed constant is used instead.
		if (CCmConstant.isMacOS())
			super.setForeground(CAcConstant.COLOR_TOGGLE_LITERAL_FOR_MAC);
		else
			super.setForeground(c);
	}
}
