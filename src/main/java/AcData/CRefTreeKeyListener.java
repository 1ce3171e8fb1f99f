/*
 * Forwards key presses and releases from a tree to the CSelectTree it was built with and ignores
 * typed keys. displayInfo prints a readable description of a key event to standard output.
 */
package AcData;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class CRefTreeKeyListener implements KeyListener
{
	static final String newline = "\n";

	CSelectTree adaptee;
	CRefTreeKeyListener(CSelectTree _adaptee)
	{
		adaptee = _adaptee;
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
		adaptee.refTreeKeyPressed(e);
	}

	public void keyReleased(KeyEvent e)
	{
		adaptee.refTreeKeyReleased(e);
	}

	/**
	 * Prints the label s, then the character (or a note for control characters), the key code with
	 * its key text, and the modifier mask with its names, each on an indented line.
	 */
	protected void displayInfo(KeyEvent e, String s)
	{
		char c = e.getKeyChar();
		int keyCode = e.getKeyCode();
		int mod = e.getModifiers();
		String tmpString, keyString, modString;

		if (Character.isISOControl(c))
		{
			keyString = "key character = " + "(an unprintable control character)";
		} else
		{
			keyString = "key character = '" + c + "'";
		}

		tmpString = new String(
			"key code = " + keyCode + " (" + KeyEvent.getKeyText(keyCode) + ")");
		keyString =
			keyString.concat(newline + "    " + tmpString);
		tmpString = new String("modifiers = " + mod);
		modString = new String(KeyEvent.getKeyModifiersText(mod));

		// When no modifiers are pressed, KeyEvent.getKeyModifiersText()
		// returns an empty string.
		if (modString.length() > 0)
		{
			modString = tmpString.concat(" (" + modString + ")");
		} else
		{
			modString = tmpString.concat(" (no modifiers)");
		}

		// Display information about the KeyEvent...
		System.out.print(s + newline + "    " + keyString + newline + "    " + modString + newline);
	}
}
