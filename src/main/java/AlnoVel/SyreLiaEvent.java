/*
 * Event object handed to field-group listeners, carrying the source, the column index and the
 * command, plus the AWT event it came from, which its helpers query for the Enter key and the Alt
 * modifier.
 */
package AlnoVel;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * CFieldGroupがリスナーへ通知するイベント
 */
public class SyreLiaEvent {
	// 発生元(明細部品の場合は部品の配列)
	public Object Source;
	// 明細部品の場合は列番号、それ以外は-1
	public int Index;
	// "ENTER"、"focusLost"など
	public String Command;
	// 変更有無
	public boolean ChangeFlg;
	// 元になったAWTイベント
	private Object OriginalEvent;

	// lastEvent は 1:Entered 2:FocusGet 3:FocusLost 4:Changed 6:Confirm
	public SyreLiaEvent(Object source, int index, String command, boolean changed, int lastEvent, Object os) {
		Source = source;
		Index = index;
		Command = command;
		ChangeFlg = changed;
		OriginalEvent = os;
	}

	/**
	 * Enterキーによるイベントか
	 */
	public boolean isEntered() {
		// A key event counts as entered only for the Enter key code; focus and action events never
		// do.
		return (OriginalEvent instanceof KeyEvent)
			&& ((KeyEvent)OriginalEvent).getKeyCode() == KeyEvent.VK_ENTER;
	}

	/**
	 * ALTキーを押しながらのイベントか
	 */
	public boolean isWithAltKey() {
		if (OriginalEvent instanceof InputEvent) {
			return ((InputEvent)OriginalEvent).isAltDown();
		} else if (OriginalEvent instanceof ActionEvent) {
			// An ActionEvent is not an InputEvent, so its Alt state is read from the modifier bits
			// instead.
			return (((ActionEvent)OriginalEvent).getModifiers() & ActionEvent.ALT_MASK) != 0;
		}
		return false;
	}
}
