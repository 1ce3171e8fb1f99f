/*
 * Lists the available theme files and applies the theme chosen in the user settings. Theme names
 * are the xml files in the design directory, resolved against the working directory, with the
 * extension stripped. getClassColorFieldArray reads the Color constants of a class into name and
 * "#rrggbb" pairs, which CDesignXmlIO writes as a theme and main prints as item elements.
 * applyDesignTheme saves the look-and-feel's text field border on its first call so that later
 * calls can restore it before loading a theme.
 */
package AcData.Design;

import CmData.CAcException;
import CmData.CMyInfo;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.UIManager;

public class CDesignManager {
	private final static String THEME_DIRECTORY = "design";

	private final static String THEMEFILE_SUFFIX = "xml";

	private final static String EXTENTION_SEPARATOR = ".";

	public static String[] getThemeFileNames() {
		File[] files = CDesignManager.getThemeFiles();
		// listFiles gives null when the directory is missing or is not a directory, and that null
		// is passed on to the caller.
		if(files == null) {
			return null;
		}

		Vector vctDesignFiles = new Vector();
		for(int i = 0; i < files.length; i++) {
			File file = files[i];

			if(file.getName().endsWith(EXTENTION_SEPARATOR + THEMEFILE_SUFFIX)) {
				vctDesignFiles.add(getPreffix(file.getName()));
			}
		}
		return (String[])vctDesignFiles.toArray(new String[0]);
	}

	public static File[] getThemeFiles() {
		return new File(THEME_DIRECTORY).listFiles();
	}

	/**
	 * Strips only the last extension: "a.b.xml" gives "a.b", and a name without a dot is returned
	 * unchanged.
	 */
	public static String getPreffix(String fileName) {
		if(fileName == null) {
			return null;
		}
		int extIndex = fileName.lastIndexOf(EXTENTION_SEPARATOR);
		if(extIndex != -1) {
			return fileName.substring(0, extIndex);
		}

		return fileName;
	}

	public static void main(String[] args) throws IllegalArgumentException,
			IllegalAccessException, ClassNotFoundException, CAcException {

		String[][] st = CDesignManager
				.getClassColorFieldArray("AlnoVel.CAcConstantDenpyo");
		String[][] s = CDesignManager
				.getClassColorFieldArray("AlnoVel.CAcConstantChobo");
		String[][] ss = CDesignManager
				.getClassColorFieldArray("AlnoVel.CAcConstant");

		output(st);
		output(s);
		output(ss);
	}
	private static void output(String[][] array) {
		for(int i = 0; i < array.length; i++) {
			System.out.println("<item type=\"string\" name=\""+array[i][0]+"\" val=\""+array[i][1]+"\" />");
		}
	}

	public static String[][] getClassColorFieldArray(String name) {
		Vector vct = new Vector();
		try {
			Class cla = Class.forName(name);
			Field[] field = cla.getFields();
			for(int i = 0; i < field.length; i++) {
				// Only public Color fields declared in the class itself qualify; inherited ones
				// are skipped. get(null) reads them as static values.
				if(cla == field[i].getDeclaringClass()
						&& field[i].getType() == Color.class) {
					try {
						Color color = (Color) field[i].get(null);
						String r = CColorUtils.changeHexString(color.getRed());
						String g = CColorUtils
								.changeHexString(color.getGreen());
						String b = CColorUtils.changeHexString(color.getBlue());
						// Example: a field COL in AlnoVel.CAcConstant holding Color(171,173,179)
						// yields {"AlnoVel.CAcConstant.COL", "#abadb3"}.
						String[] defs = new String[] {
								cla.getName() + "." + field[i].getName(),
								"#" + r + g + b };

						vct.add(defs);
					} catch(IllegalArgumentException e) {
						e.printStackTrace();
					} catch(IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(ClassNotFoundException e) {
			e.printStackTrace();
		}
		return (String[][]) vct.toArray(new String[0][]);
	}

	private static Object DefaultBorder;

	public static void applyDesignTheme() {
		// The saved border must be restored first because a theme whose MyBorder entry is not On
		// leaves the current border in place; without this step, a border set by an earlier theme
		// would persist.
		if(DefaultBorder == null) {
			DefaultBorder = UIManager.get("TextField.border");
		} else {
			UIManager.put("TextField.border", DefaultBorder);
			UIManager.put("PasswordField.border", DefaultBorder);
		}

		String design = CMyInfo.getInfo(null).read("DesignTheme", null);

		CDesignXmlIO.doDeserialize(THEME_DIRECTORY + "/" + design
				+ "." + THEMEFILE_SUFFIX, THEME_DIRECTORY);

	}

}
