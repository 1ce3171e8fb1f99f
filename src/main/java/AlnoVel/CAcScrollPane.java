/*
 * Wraps one IAcComponent child in a scroll pane and presents it as an IAcComponent itself. tellAdd
 * records the child and hooks it so its key presses and focus changes reach the listeners
 * registered on the pane. Editable, skip-focus, move and focus requests are delegated to the
 * child, so tellAdd must run before any of them.
 */
package AlnoVel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class CAcScrollPane extends JScrollPane implements IAcComponent {

	private static final long serialVersionUID = 1L;
	private IAcComponent Component;
	/**
	 * Held so the anonymous key listener can name the pane as the source of the events it
	 * re-creates.
	 */
	private CAcScrollPane Me = this;
	private Vector FocusListeners =  new Vector();
	private Vector KeyListeners =  new Vector();

	public CAcScrollPane() {
		super();
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	public boolean isTextArea(){
		return Component instanceof CAcTextArea;
	}
	public IAcComponent getMyChildCompo(){
		return Component;
	}
	
	protected JViewport createViewport() {
		return new CAcViewport(this);
	}

	public void requestFocus() {
		Component.requestFocus();
	}

	public void tellAdd(IAcComponent Com) {
		Component = Com;
		Component.addAcKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Key presses are re-created with the pane as source, so listeners see the pane
				// rather than the child; only keyPressed is forwarded, not releases or typed keys.
				KeyEvent ev = new KeyEvent(Me, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
				int i, size = KeyListeners.size();
				for (i = 0; i < size; i++) {
					((KeyListener) KeyListeners.get(i)).keyPressed(ev);
				}
			}
		});
		Component.addAcFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// Focus events are forwarded unchanged, so their source stays the child.
				int i, size = FocusListeners.size();
				for (i = 0; i < size; i++) {
					((FocusListener) FocusListeners.get(i)).focusGained(e);
				}
			}

			public void focusLost(FocusEvent e) {
				int i, size = FocusListeners.size();
				for (i = 0; i < size; i++) {
					((FocusListener) FocusListeners.get(i)).focusLost(e);
				}
			}
		});
	}
	
	public JComponent copyMe() {
		return null;
	}

	public boolean moveBy(KeyEvent e) {

		return Component.moveBy(e);
	}

	public boolean getAcEditable() {
		return Component.getAcEditable();
	}

	public void setAcEditable(boolean acEdit) {
		Component.setAcEditable(acEdit);
	}

	public boolean getAcSkipFocus() {
		return Component.getAcSkipFocus();
	}

	public void setAcSkipFocus(boolean acSkipFocus) {
		Component.setAcSkipFocus(acSkipFocus);
	}

	public void addAcFocusListener(FocusListener l) {
		FocusListeners.add(l);
	}

	public void removeAcFocusListener(FocusListener l) {
		FocusListeners.remove(l);
	}

	public void addAcKeyListener(KeyListener l) {
		KeyListeners.add(l);
	}

	public void removeAcKeyListeners(KeyListener l) {
		KeyListeners.remove(l);
	}

	public void setEndFlg(boolean endFlg) {
	}

	public boolean isEnd() {
		return false;
	}

	public boolean getAtSetText() {
		// ここはダミーです。
		if (isTextArea())
			return ((CAcTextArea) Component).getAtSetText();
		else
			return true;
	}


	private boolean adjusted = false;

	/**
	 * 子コンポーネントによってpaneの高さを調整する
	 * @param comp
	 */
	private void adjustSize(IAcComponent comp){
		if(adjusted){
			return;
		}
		// The height is rounded down to whole rows plus a per-type margin: for a list with a
		// 15-pixel font height the unit is 17, so a 100-pixel pane becomes 100 - 15 + 2 = 87.
		int unitH = 0;
		int hRemaind = 0;
		int newH = 0;
		if(comp instanceof CAcList){
			unitH = ((CAcList)comp).getFontMetrics(getFont()).getHeight() + 2;
			hRemaind = getHeight() % unitH;
			newH = getHeight() - hRemaind + 2;
		}else if(comp instanceof CAcTextArea){
			unitH = ((CAcTextArea)comp).getFontMetrics(getFont()).getHeight() + 2;
			hRemaind = getHeight() % unitH;
			newH = getHeight() - hRemaind + 0;
		}else if(comp instanceof CAcTree){
			unitH = ((CAcTree)comp).getRowHeight() + 2;
			hRemaind = getHeight() % unitH;
			newH = getHeight() - hRemaind + 0;
			
		}else if(comp instanceof CAcTable){
			unitH = ((CAcTable)comp).getRowHeight();
			int headH = ((CAcTable)comp).getTableHeader().getHeight();
			// The table header is left out of the rounding: with header 20, row 16 and pane 100,
			// the remainder is 80 % 16 = 0 and the height stays 100.
			hRemaind = (getHeight() - headH) % unitH;
			newH = getHeight() - headH - hRemaind + headH;
			
		}
		// Other child types leave unitH at 0, so the bounds stay as they are.
		if(unitH > 0){
			this.setBounds(this.getX(), this.getY(), this.getWidth(), newH);
		}
	}
}
