/*
 * Key listener that forwards key presses and key releases to the refTreeKeyPressed and
 * refTreeKeyReleased methods of its CSelectCollapsedTree screen. It ignores typed characters.
 * displayInfo formats a key event's character, key code and modifiers as indented lines under a
 * status text and prints them to standard output.
 */
package AcData;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/* キー動作*/
@SuppressWarnings("unused")
class CRefCollapsedTreeKeyListener implements KeyListener {

	// 自分が所属する画面
	CSelectCollapsedTree adaptee;
	// 改行コード
	static final String newline = "\n";

	// コンストラクタ
	CRefCollapsedTreeKeyListener(CSelectCollapsedTree adaptee) {
	    this.adaptee = adaptee;
	}

	// KeyListenerインターフェースのメソッドのオーバーライド

	// 文字が入力されたときに発生
	@Override
	public void keyTyped(KeyEvent e) {
			}
	// キーを押したときに発生
	@Override	
	public void keyPressed(KeyEvent e) {
		adaptee.refTreeKeyPressed(e);	
	}

	// キーを離したときに発生
	@Override
	public void keyReleased(KeyEvent e) {
	    adaptee.refTreeKeyReleased(e);
	}

	// キー情報の出力
	protected void displayInfo(KeyEvent e, String keyStatus){
	    char c = e.getKeyChar();
	    int keyCode = e.getKeyCode();
	    int modifiers = e.getModifiers();

	    String charString;
	    // Control characters such as Enter or Tab would print unreadably, so a placeholder
	    // description replaces them.
	    if (Character.isISOControl(c)) {
	        charString = "key character = (an unprintable control character)";
	    } else {
	        charString = "key character = '" + c + "'";
	    }

	    // KeyEvent.getKeyText adds a readable key name in parentheses after the numeric code.
	    String keyString = "key code = " + keyCode
	                    + " ("
	                    + KeyEvent.getKeyText(keyCode)
	                    + ")";

	    String modString = "modifiers = " + modifiers;
	    String tmpString = KeyEvent.getKeyModifiersText(modifiers);
	    // getKeyModifiersText returns an empty string when no modifier is held. For example,
	    // modifiers 0 prints "modifiers = 0 (no modifiers)".
	    if (tmpString.length() > 0) {
	        modString += " (" + tmpString + ")";
	    } else {
	        modString += " (no modifiers)";
	    }

	    System.out.print(keyStatus + newline
	                       + "    " + charString + newline
	                       + "    " + keyString + newline
	                       + "    " + modString + newline);
	}

}
