/*
 * Toggle button whose eight constructors each call the matching JToggleButton constructor and then
 * add the focus listener from CFieldGroup.getIMEFocusListener().
 */
package AlnoVel;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Unlike CIMEButton, this does not override setEnabled, so its text color does not follow the
 * enabled state.
 */
public class CIMEToggleButton extends JToggleButton {

	private static final long serialVersionUID = 1L;

	/**
	 * Any new constructor must add the same listener, since nothing else in this class adds it.
	 */
	public CIMEToggleButton() {
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	public CIMEToggleButton(Icon icon) {
		super(icon);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	public CIMEToggleButton(Icon icon, boolean toggle) {
		super(icon, toggle);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	public CIMEToggleButton(String text) {
		super(text);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	public CIMEToggleButton(String text, boolean toggle) {
		super(text, toggle);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	public CIMEToggleButton(Action action) {
		super(action);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	public CIMEToggleButton(String text, Icon icon) {
		super(text, icon);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	
	public CIMEToggleButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
}
