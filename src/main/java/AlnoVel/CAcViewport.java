package AlnoVel;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.table.JTableHeader;

/**
 * A viewport that reports each view it is given to its owning scroll pane, except table headers.
 * Its IAcComponent methods return fixed answers: not editable, always skipped by focus, and
 * listener calls are ignored.
 */
public class CAcViewport extends JViewport implements IAcComponent {
	private static final long serialVersionUID = 1L;

	private CAcScrollPane ScrollPane;

	public CAcViewport(CAcScrollPane sp) {
		super();
		ScrollPane = sp;
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	public void setView(Component view) {
		super.setView(view);
		// Table headers are skipped. Any other non-null view is cast to IAcComponent, so a view
		// that does not implement it throws ClassCastException.
		if (view != null && !(view instanceof JTableHeader))
			ScrollPane.tellAdd((IAcComponent) view);
	}

	public JComponent copyMe() {
		return null;
	}

	public boolean moveBy(KeyEvent e) {
		return false;
	}

	public boolean getAcEditable() {
		return false;
	}

	public void setAcEditable(boolean acEdit) {
	}

	public boolean getAcSkipFocus() {
		// Always true, so focus traversal passes over the viewport itself.
		return true;
	}

	public void setAcSkipFocus(boolean acSkipFocus) {
	}

	public void addAcFocusListener(FocusListener l) {
	}

	public void removeAcFocusListener(FocusListener l) {
	}

	public void addAcKeyListener(KeyListener l) {
	}

	public void removeAcKeyListeners(KeyListener l) {
	}

	public boolean isEnd() {
		return false;
	}
}
