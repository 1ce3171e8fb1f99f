/*
 * A tree whose constructors all install the IME focus listener from CFieldGroup. When a
 * CAbsRefTree model is given through setModel, it installs a renderer that draws each cell in the
 * tree's own font. Tab and Enter count as move keys, and the component also holds the shared
 * editable, skip-focus and end flags.
 */
package AlnoVel;

import CmData.CAbsRefTree;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;

public class CAcTree extends JTree implements IAcComponent {
	private static final long serialVersionUID = 1L;
	private boolean acEditable = true;
	private boolean acSkipFocus = false;
	private boolean EndFlg = false;
	/**
	 * DefaultTreeCellRenderer returns itself for every cell, so the font is reapplied on each call
	 * to follow later changes to the tree's font.
	 */
	protected DefaultTreeCellRenderer mMyCellRenderer = new DefaultTreeCellRenderer() {
		private static final long serialVersionUID = 1L;
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean selected, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {
			JComponent ret = (JComponent) super.getTreeCellRendererComponent(
					tree, value, selected, expanded, leaf, row, hasFocus);
			ret.setFont(tree.getFont());
			return ret;
		}
	};

	public CAcTree() {
		super();
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	public CAcTree(CAbsRefTree dataModel) {
		super((TreeModel) dataModel);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	public CAcTree(TreeModel dataModel) {
		super(dataModel);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	/**
	 * Overload for CAbsRefTree; the custom renderer is installed only for a non-null model, and a
	 * null model clears the tree without touching the renderer.
	 */
	public void setModel(CAbsRefTree model) {
		if (model == null) {
			super.setModel(null);
		} else {
			setCellRenderer(mMyCellRenderer);
			super.setModel((TreeModel) model);
		}

	}

	/**
	 * Reinstalls the custom renderer, for example after another renderer was set.
	 */
	public void resetCellRenderer() {
		setCellRenderer(getMyCellRenderer());
	}

	protected DefaultTreeCellRenderer getMyCellRenderer() {
		return mMyCellRenderer;
	}

	public JComponent copyMe() {
		return null;
	}

	public boolean moveBy(KeyEvent e) {
		// Tab and Enter both count as move keys.
		if ((e.getKeyCode() == KeyEvent.VK_TAB)
				|| (e.getKeyCode() == KeyEvent.VK_ENTER))
			return true;
		return false;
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

}
