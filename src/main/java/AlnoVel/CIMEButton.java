/*
 * Button that adds the focus listener from CFieldGroup.getIMEFocusListener() in each of its four
 * constructors and changes its text color when it is enabled or disabled.
 */
package AlnoVel;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * IMEフォーカスリスナが設定されるボタン
 */
public class CIMEButton extends JButton {

	private static final long serialVersionUID = 1L;

	/**
	 * デフォルトコンストラクタ
	 */
	public CIMEButton() {
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	/**
	 * Iconを指定するコンストラクタ
	 * @param icon 設定するIcon
	 */
	public CIMEButton(Icon icon) {
		super(icon);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	/**
	 * ボタン名を指定するコンストラクタ
	 * @param text ボタン名
	 */
	public CIMEButton(String text) {
		super(text);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEButton(Action action) {
		super(action);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	/**
	 * 有効・無効に合わせて文字色を変更する。
	 */
	public void setEnabled(boolean b) {
		// The color is set before super.setEnabled, so it is already changed when the state
		// changes.
		if(b) {
			setForeground(CAcConstant.COLOR_FG_NORMAL);
		}
		else {
			setForeground(CAcConstant.COLOR_FG_DISABLED);
		}
		super.setEnabled(b);
	}
	
	
}
