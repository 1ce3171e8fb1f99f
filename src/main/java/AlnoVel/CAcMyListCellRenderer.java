/*
 * List cell renderer that reuses one opaque label for every cell, taking its text from the value
 * and its colours, font and enabled state from the list.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

//=========================================================================
//
//リストセルレンダラークラス
//
//=========================================================================
public class CAcMyListCellRenderer extends JLabel implements ListCellRenderer {

	private static final long serialVersionUID = 1L;

	EmptyBorder noFocusBorder = new EmptyBorder(1, 1, 1, 1);

	public CAcMyListCellRenderer() {

		super();

		// A JLabel is transparent by default; without this the per-cell background colours would
		// not be painted.
		this.setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {

		// value must be non-null, since toString is called on it directly.
		setText(value.toString());

		// Selected cells in an enabled list get fixed colours; in a disabled list only the
		// background is taken from the list.
		if (isSelected) {
			if (list.isEnabled()) {
				setBackground(new Color(10, 36, 106)); //選択されている場合のBG色
				setForeground(new Color(255, 255, 255)); //選択されている場合のFG色
			} else {
				setBackground(list.getBackground());
			}
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		setEnabled(list.isEnabled());
		setFont(list.getFont());
		// Focused cells get the look-and-feel focus border, and all others get the one-pixel empty
		// border.
		setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
		return this;

	}
}
