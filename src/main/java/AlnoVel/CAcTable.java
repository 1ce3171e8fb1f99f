package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * JTable carrying the IAcComponent flags. In this class acEditable is only stored and does not
 * change cell editing.
 */
public class CAcTable extends JTable implements IAcComponent {

	private static final long serialVersionUID = 1L;

	private boolean acEditable = true;
	private boolean acSkipFocus = false;
	private boolean EndFlg = false;

	/**
	 * This method initializes
	 *
	 */
	public CAcTable() {
		super();
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	/**
	 * Tables are not duplicated by copyMe. Callers get null.
	 */
	public JComponent copyMe() {
		return null;
	}

	/**
	 * キーイベントによってカーソルを移動できるかどうか 戻り値がtrueの場合
	 * focusTraversalDefaultKeysを保持している時のキー入力によりfocus移動を行い、consumeされる
	 *
	 * @param e
	 * @return
	 */
	public boolean moveBy(KeyEvent e) {
		// Only Tab and Enter move focus, so arrow keys stay with the table for cell navigation.
		if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER)
			return true;
		else
			return false;
	}

	public boolean getAcEditable() {
		return acEditable;
	}

	/* (非 Javadoc)
	 * @see AlnoVel.IAcComponent#setAcEditable(boolean)
	 */
	public void setAcEditable(boolean acEdit) {
		acEditable = acEdit;
	}


	/* (非 Javadoc)
	 * @see AlnoVel.IAcComponent#getAcSkipFocus()
	 */
	public boolean getAcSkipFocus() {
		return acSkipFocus;
	}


	/* (非 Javadoc)
	 * @see AlnoVel.IAcComponent#setAcSkipFocus(boolean)
	 */
	public void setAcSkipFocus(boolean b) {
		acSkipFocus = b;
	}


	/* (非 Javadoc)
	 * @see AlnoVel.IAcComponent#addAcFocusListener(java.awt.event.FocusListener)
	 */
	public void addAcFocusListener(FocusListener l) {
		this.addFocusListener(l);
	}


	/* (非 Javadoc)
	 * @see AlnoVel.IAcComponent#removeAcFocusListener(java.awt.event.FocusListener)
	 */
	public void removeAcFocusListener(FocusListener l) {
		this.removeFocusListener(l);
	}


	/* (非 Javadoc)
	 * @see AlnoVel.IAcComponent#addAcKeyListener(java.awt.event.KeyListener)
	 */
	public void addAcKeyListener(KeyListener l) {
		this.addKeyListener(l);
	}


	/* (非 Javadoc)
	 * @see AlnoVel.IAcComponent#removeAcKeyListeners(java.awt.event.KeyListener)
	 */
	public void removeAcKeyListeners(KeyListener l) {
		this.removeKeyListener(l);
	}

	/**
	 * EndFlgを設定する。
	 *
	 * @param endFlg
	 */
	public void setEndFlg(boolean endFlg) {
		EndFlg = endFlg;
	}

	/**
	 * マウスイベントかけ流しコンポーネントかどうか
	 *
	 * @return
	 */
	public boolean isEnd() {
		return EndFlg;
	}
}
