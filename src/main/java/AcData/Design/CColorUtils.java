/*
 * Converts between colour components and hex text: changeHexString pads a component to two digits
 * (10 gives "0a"), and getCol parses "#rrggbb" or "#rgb", with any unparsable digit read as 0.
 */
package AcData.Design;

import java.awt.Color;

public class CColorUtils {
	public static String changeHexString(int hex) {
		String ret = Integer.toHexString(hex);
		if(ret.length() == 1)
			ret = "0" + ret;
		return ret;
	}

	public static Color getCol(String color) {
		if(color.startsWith("#")) {
			int r = 0;
			int g = 0;
			int b = 0;
			String c = color.substring(1);
			if(c.length() == 6) {
				r = changeDecimalInt(c.substring(0, 2));
				g = changeDecimalInt(c.substring(2, 4));
				b = changeDecimalInt(c.substring(4, 6));
			} else if(c.length() == 3) {
				// Each short-form digit is scaled by 17, so "f" (15) becomes 255 and "8" becomes
				// 136; any other length after "#" leaves black.
				r = changeDecimalInt(c.substring(0, 1)) * 17;
				g = changeDecimalInt(c.substring(1, 2)) * 17;
				b = changeDecimalInt(c.substring(2, 3)) * 17;
			}
			return new Color(r, g, b);
		}

		return null;
	}

	public static int changeDecimalInt(String src) {
		try {
			return Integer.parseInt(src, 16);
		} catch(Exception ex) {
		}
		return 0;
	}
}
