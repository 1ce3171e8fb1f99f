/*
 * A radio button that carries the flags its form uses for keyboard-driven focus movement: an
 * editable flag kept in step with enabled, a skip-focus flag, an end flag and a first-in-group
 * flag. The listener methods pass straight through to the Swing focus and key listener lists.
 * copyMe builds a fresh button and copies its look and most flags through copyAttr.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class CAcRadioButton extends JRadioButton implements IAcComponent{

	private static final long serialVersionUID = 1L;

	private boolean acEditable = true;
	private boolean acSkipFocus = false;
	private boolean EndFlg = false;
	private boolean FirstFlg = false;	// ラジオボタングループ内の先頭フラグ

	/**
	 * This method initializes
	 *
	 */
	public CAcRadioButton() {
		super();
		// Every instance gets the shared IME focus listener at construction, so copies made by
		// copyMe have it too without copyAttr adding it.
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}


	/**
	 * acEditable and acSkipFocus are written as fields rather than through setEnabled, so the
	 * copy's Swing enabled state stays at its default; FirstFlg is not copied, so a copy always
	 * starts with it false.
	 */
	protected void copyAttr(CAcRadioButton C){
		C.setSize(this.getSize());
		C.setFont(this.getFont());
		C.setHorizontalAlignment(this.getHorizontalAlignment());
		C.setMargin(this.getMargin());
		C.acEditable = this.getAcEditable();
		C.acSkipFocus = this.getAcSkipFocus();
		C.setVisible(this.isVisible());
		C.setBorderPainted(this.isBorderPainted());
		C.setBorder(this.getBorder());
		C.setBackground(this.getBackground());
		C.setEndFlg(EndFlg);
	}

	public JComponent copyMe(){
		CAcRadioButton C = new CAcRadioButton();
		copyAttr(C);
		return C;
	}
	/**
	 * キーイベントによってカーソルを移動できるかどうか 戻り値がtrueの場合
	 * focusTraversalDefaultKeysを保持している時のキー入力によりfocus移動を行い、consumeされる
	 *
	 * 上下左右に移動
	 *
	 * @param e
	 * @return
	 */
	public boolean moveBy(KeyEvent e) {
		// Any of the four arrow keys counts as a move key; every other key, Tab and Enter
		// included, returns false here.
		return e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT
				|| e.getKeyCode() == KeyEvent.VK_UP
				|| e.getKeyCode() == KeyEvent.VK_DOWN;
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
	 * @param endFlg
	 */
	public void setEndFlg(boolean endFlg) {
		EndFlg = endFlg;
	}
	
	/**
	 * マウスイベントかけ流しコンポーネントかどうか
	 * @return
	 */
	public boolean isEnd(){
		return EndFlg;
	}
	/**
	 * FirstFlgを設定する。
	 * @param firstFlg
	 */
	public void setFirstFlg(boolean firstFlg) {
		FirstFlg = firstFlg;
	}
	
	/**
	 * ラジオボタングループの先頭ボタン判定用
	 * 
	 * @return	true:先頭
	 * 			false:それ以外
	 */
	public boolean isFirst(){
		return FirstFlg;
	}
	/**
	 * acEditable is set to the same value before Swing enabled, so a disabled button reports
	 * getAcEditable false; setAcEditable alone leaves the Swing enabled state untouched.
	 */
	public void setEnabled(boolean value){
		setAcEditable(value);
		super.setEnabled(value);
	}
}
