/*
 * Reads and writes a theme xml file. Each entry either names a colour constant as "Class.FIELD"
 * with a "#rrggbb" value, or is a look-and-feel setting prefixed with "[LookAndFeel]". Writing
 * takes a snapshot of the current colour constants of three constant classes and adds a MyBorder
 * Off entry. Reading goes through CXmlIO, which hands each entry to onReadXmlContents; that method
 * either assigns the colour to the matching public field by reflection or applies the border
 * setting.
 */
package AcData.Design;

import AlnoVel.CFillBorder;

import CmData.CAcException;
import CmData.CXmlIO;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.UIManager;

/**
 *
 * 会計アプリ部品の色XMLファイルの入出力クラスです。
 */
public class CDesignXmlIO extends CXmlIO {
	/**
	 * Shared between doDeserialize and setLookAndFeel: it is cleared before a read, set when a
	 * MyBorder entry is seen, and checked afterwards to decide whether to apply the default fill
	 * border.
	 */
	private static boolean isChangeBorder = false;

	private String[][] getContents() {
		Vector vct = new Vector();

		this.addStringArray(vct, CDesignManager
				.getClassColorFieldArray("AlnoVel.CAcConstantDenpyo"));
		this.addStringArray(vct, CDesignManager
				.getClassColorFieldArray("AlnoVel.CAcConstantChobo"));
		this.addStringArray(vct, CDesignManager
				.getClassColorFieldArray("AlnoVel.CAcConstant"));

		vct.add(new String[] { "[LookAndFeel]MyBorder", "Off" });
		return (String[][]) vct.toArray(new String[0][]);

	}

	private void addStringArray(Vector vct, String[][] entries) {
		for(int i = 0; i < entries.length; i++) {
			vct.add(entries[i]);
		}
	}

	private String[] getClass(String name) {
		// Splits at the last dot: "AlnoVel.CAcConstant.COL" gives {"AlnoVel.CAcConstant", "COL"}.
		// A name without a dot gives an empty class name.
		String[] sp = name.split("\\.");
		String[] cla = new String[2];
		String className = "";
		for(int i = 0; i < sp.length - 1; i++) {
			if(i != 0) {
				className += ".";
			}
			className += sp[i];
		}
		cla[0] = className;
		cla[1] = sp[sp.length - 1];
		return cla;
	}

	private String getAttribute(String name) {
		// Takes the text after the first "]", so "[LookAndFeel]MyBorder" gives "MyBorder".
		return name.substring(name.indexOf("]") + 1);

	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		String[][] datas = getContents();
		for(int i = 0; i < datas.length; i++) {
			CXmlIO.writeXml(writer, datas[i][0],
					datas[i][1]);
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		try {
			if(holder.name.startsWith("[LookAndFeel]")) {
				// 表示設定はLookAndFeel
				String name = this.getAttribute(holder.name);
				this.setLookAndFeel(name, holder.obj);
			} else {
				String[] cla = this.getClass(holder.name);
				Class cls = Class.forName(cla[0]);
				Field[] fld = cls.getFields();
				for(int i = 0; i < fld.length; i++) {
					if(cla[1].equals(fld[i].getName())) {
						// For a static field, the object passed to set is ignored. A value that
						// does not start with "#" yields null; failures are printed, and the entry
						// still reports success.
						fld[i].set(this,
								CColorUtils.getCol(holder.obj.toString()));
					}

				}
			}
		} catch(ClassNotFoundException e) {
			e.printStackTrace();
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
		} catch(IllegalAccessException e) {
			e.printStackTrace();
		}
		return true;
	}

	private void setLookAndFeel(String name, Object obj) {
		if(name == null || obj == null) {
			return;
		}
		if(name.equals("MyBorder")) {
			isChangeBorder = true;
			// Only "On" installs the fill border; any other value just marks the entry as seen and
			// leaves the current border.
			if(obj.toString().equals("On")) {
				CFillBorder oFillBorder = new CFillBorder(new Color(171,
						173, 179), 1);
				UIManager.put("TextField.border", oFillBorder);
				UIManager.put("PasswordField.border", oFillBorder);
			}
		}

	}

	public static boolean doSerialize(CDesignXmlIO design,
			String filePath, String field) throws CAcException {
		try {
			FileWriter fw = new FileWriter(filePath); // FileWriterクラスのオブジェクトを生成する
			BufferedWriter bw = new BufferedWriter(fw);

			try {
				CXmlIO.writeXmlHead(bw);
				CXmlIO.writeXml(bw, field, design);
			} finally {
				bw.close(); // ファイルを閉じる
			}
			return true;
		} catch(IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static CDesignXmlIO doDeserialize(String filename,
			String field) {
		// When the file has no MyBorder entry, the fill border is applied as if the entry were On.
		isChangeBorder = false;
		CDesignXmlIO ret = (CDesignXmlIO) CXmlIO.readXmlFile(filename, field);
		if(!isChangeBorder) {
			CFillBorder oFillBorder = new CFillBorder(new Color(171,
					173, 179), 1);
			UIManager.put("TextField.border", oFillBorder);
			UIManager.put("PasswordField.border", oFillBorder);
		}
		return ret;
	}
}
