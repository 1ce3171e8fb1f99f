/*
 * Image icon that passes paths through CCmConstant.getUserDir before loading, and reports itself
 * empty from its dimensions.
 */
package AlnoVel;

import CmData.CCmConstant;

import javax.swing.ImageIcon;

public class CImageIcon extends ImageIcon {

	private static final long serialVersionUID = 1L;

	public CImageIcon(String path, String description) {
		super(CCmConstant.getUserDir(path), description);
	}

	public CImageIcon(String path) {
		super(CCmConstant.getUserDir(path));
	}

	public CImageIcon(byte[] imageData, String description) {
		super(imageData, description);
	}

	public boolean isEmpty() {
		// Both sizes must be negative; one negative size alone counts as not empty.
		if(getIconWidth()<0 && getIconHeight()<0) {
			return true;
		}
		else {
			return false;
		}
	}
}
