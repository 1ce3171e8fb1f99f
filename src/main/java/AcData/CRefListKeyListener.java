/*
 * Forwards key presses and releases on the list to the owning CSelectList and ignores typed keys.
 * displayInfo prints a readable dump of one key event to standard output.
 */
package AcData;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// 補助一覧リストのキーリスナー
class CRefListKeyListener implements KeyListener
{
	static final String newline = "\n";
	CSelectList adaptee;
	
	CRefListKeyListener(CSelectList adaptee) 
	{
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e)
	{
		adaptee.refListKeyPressed(e);
	}
	public void keyReleased(KeyEvent e)
	{
		adaptee.refListKeyReleased(e);
	}
	public void keyTyped(KeyEvent e)
	{
	}
	/**
	 * Prints the label s followed by three indented lines: the key character, or a note for
	 * control characters; the key code with its key text; and the modifier mask with its text, or
	 * "(no modifiers)" when that text is empty.
	 */
	protected void displayInfo(KeyEvent e, String s)
	{
		char keyChar = e.getKeyChar();
		int keyCode = e.getKeyCode();
		int modifiers = e.getModifiers();
		String tmpString;

		// 印字可能な文字、可能でない文字を表示
		if (Character.isISOControl(keyChar)) {
			tmpString = "key character = (an unprintable control character)";
		} 
		else {
        	tmpString = "key character = '" + keyChar + "'";
		}
		String charString = tmpString + newline;

		// キーコードの表示
		tmpString = "key code = " + keyCode + " (" + KeyEvent.getKeyText(keyCode) + ")";
		String keyCodeString = tmpString + newline;
		          
		tmpString = "modifiers = " + modifiers;
		String modString = tmpString;
		tmpString = KeyEvent.getKeyModifiersText(modifiers);
		if (tmpString.length() > 0) {
			modString += " (" + tmpString + ")";
		} 
		else {
			modString += " (no modifiers)";
		}
		modString += newline;
		System.out.print(s + newline + "    " + charString  + "    " + keyCodeString  + "    " + modString );
	}
}
