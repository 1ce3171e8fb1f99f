/*
 * List that takes part in IAcComponent focus handling. Both constructors attach the shared IME
 * focus listener from CFieldGroup, and the editable and skip-focus flags are stored for callers to
 * read back. Key and focus listeners passed in through the Ac methods go straight onto the list.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JList;

//=========================================================================
//
//リストクラス
//
//=========================================================================
public class CAcList extends JList implements IAcComponent {

	/*-----＜ フィールド変数 ＞-----*/
	private static final long serialVersionUID = 1L;
	private boolean acEditable = true;
	private boolean acSkipFocus = false;
	private boolean EndFlg = false;

	public CAcList() {
		super();
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	public CAcList(final Object[] P) {
		super(P);
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	@Override
	public JComponent copyMe() {
		return null;
	}

	@Override
	public boolean moveBy(final KeyEvent e) {
		// Only Tab and Enter ask for focus movement; arrow keys and every other key stay with the
		// list.
		if ((e.getKeyCode() == KeyEvent.VK_TAB) || (e.getKeyCode() == KeyEvent.VK_ENTER)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean getAcEditable() {
		return acEditable;
	}

	@Override
	public void setAcEditable(final boolean acEdit) {
		this.acEditable = acEdit;
	}

	@Override
	public boolean getAcSkipFocus() {
		return acSkipFocus;
	}

	@Override
	public void setAcSkipFocus(final boolean acSkipFocus) {
		this.acSkipFocus = acSkipFocus;
	}

	@Override
	public void addAcFocusListener(final FocusListener l) {
		this.addFocusListener(l);
	}

	@Override
	public void removeAcFocusListener(final FocusListener l) {
		this.removeFocusListener(l);
	}

	@Override
	public void addAcKeyListener(final KeyListener l) {
		this.addKeyListener(l);
	}

	@Override
	public void removeAcKeyListeners(final KeyListener l) {
		this.removeKeyListener(l);
	}

	// Listの一覧表示の最後に移動した場合True
	@Override
	public boolean isEnd() {
		return EndFlg;
	}

	/**
	 * The only way EndFlg changes; isEnd returns it as set here.
	 */
	public void setEndFlg(final boolean EndFlg) {
		this.EndFlg = EndFlg;
	}
}
