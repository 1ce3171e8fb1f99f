/*
 * Switches the body rows of an entry screen between normal and large text. prepare registers
 * component arrays by band and records each component's normal bounds and font at that moment.
 * change then either restores those records or moves every row down and enlarges it by AddHeight
 * per band, also applying the registered large font. getMaxMeisai and getInterval give the frame
 * the row count and row spacing for the current size, and setUse hides rows beyond that count.
 */
package CmEntry;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * 明細文字サイズ（通常／大）の切替を管理する
 *
 * 明細の部品配列を行内の段(1～)ごとに登録し、文字サイズ大では１段あたりの高さを
 * 増やして部品を並べ直し、登録されたフォントに切り替える。
 */
public class CMojiSizeControl {

	public static final byte SIZE_NORMAL = (byte)0;
	public static final byte SIZE_LARGE = (byte)1;

	// 現在の文字サイズ
	private byte Size = SIZE_NORMAL;
	// 文字サイズ大で１段あたりに増やす高さ
	private int AddHeight = 0;
	// 文字サイズ大で減らす表示明細数
	private int DecMeisai = 0;
	// 登録された部品
	private ArrayList<CEntry> Entries = new ArrayList<CEntry>();

	// 登録部品(配列の各行の通常時の位置・フォントを保持)
	private static class CEntry {
		Font LargeFont;
		JComponent[] Compos;
		int Dan;
		Rectangle[] Bounds;
		Font[] Fonts;
	}

	public boolean isNormal() {
		return Size == SIZE_NORMAL;
	}

	byte getSize() {
		return Size;
	}

	void setProperties(int addHeight, int decMeisai) {
		AddHeight = addHeight;
		DecMeisai = decMeisai;
	}

	boolean hasProperties() {
		// With both values zero, large text would change nothing, so CmEntryFrm treats the feature
		// as off.
		return AddHeight > 0 || DecMeisai > 0;
	}

	/**
	 * 文字サイズ大の表示明細数
	 */
	int getMaxMeisai(int normalMaxMeisai) {
		// Large size shows fewer rows, never fewer than one; for example 10 rows with DecMeisai 3
		// gives 7.
		return isNormal() ? normalMaxMeisai : Math.max(1, normalMaxMeisai - DecMeisai);
	}

	/**
	 * 文字サイズ大の明細間隔（１明細の段数 linesu）
	 */
	int getInterval(int normalInterval, int linesu) {
		// For example interval 40, AddHeight 6 and 2 bands give 52 in large size.
		return isNormal() ? normalInterval : normalInterval + AddHeight * Math.max(1, linesu);
	}

	/**
	 * 部品配列を登録する（同じ配列の再登録は段の指定を置き換える）
	 * dan : 1明細内の段(1～)、-1は明細全体にわたる部品
	 */
	void prepare(Font largeFont, JComponent[] compos, int dan) {
		if (compos == null) {
			return;
		}
		for (CEntry en : Entries) {
			// Matching is by array identity; a re-registered array keeps the bounds and fonts
			// recorded the first time.
			if (en.Compos == compos) {
				en.LargeFont = largeFont;
				en.Dan = dan;
				return;
			}
		}
		CEntry en = new CEntry();
		en.LargeFont = largeFont;
		en.Compos = compos;
		en.Dan = dan;
		en.Bounds = new Rectangle[compos.length];
		en.Fonts = new Font[compos.length];
		for (int i = 0; i < compos.length; i++) {
			if (compos[i] != null) {
				// Bounds are recorded at registration, so prepare must run while the components
				// still have their normal layout.
				en.Bounds[i] = compos[i].getBounds();
				en.Fonts[i] = compos[i].getFont();
			}
		}
		Entries.add(en);
	}

	/**
	 * 文字サイズを切り替え、登録部品を並べ直す
	 * linesu : 1明細の段数
	 */
	void change(byte size, int linesu) {
		Size = size;
		// A band count below 1 is treated as 1.
		int lines = Math.max(1, linesu);
		for (CEntry en : Entries) {
			for (int i = 0; i < en.Compos.length; i++) {
				JComponent c = en.Compos[i];
				if (c == null || en.Bounds[i] == null) {
					continue;
				}
				Rectangle r = en.Bounds[i];
				if (isNormal()) {
					c.setBounds(r);
					c.setFont(en.Fonts[i]);
				} else {
					// Row i moves down by every earlier row's growth; for example i = 2, AddHeight
					// 6 and 2 bands gives 24 more pixels.
					int y = r.y + i * AddHeight * lines;
					int h = r.height;
					if (en.Dan > 0) {
						// A component in band d moves down by the growth of the d-1 bands above it
						// and grows by one band; a dan of -1 or 0 grows by the whole row.
						y += (en.Dan - 1) * AddHeight;
						h += AddHeight;
					} else {
						h += AddHeight * lines;
					}
					c.setBounds(r.x, y, r.width, h);
					if (en.LargeFont != null) {
						c.setFont(en.LargeFont);
					}
				}
			}
		}
	}

	/**
	 * 部品配列のうち表示明細数に入る行だけを表示する
	 */
	void setUse(JComponent[] compos, int maxMeisai) {
		if (compos == null) {
			return;
		}
		for (int i = 0; i < compos.length; i++) {
			if (compos[i] != null) {
				// Rows at or beyond maxMeisai are hidden; null entries are skipped.
				compos[i].setVisible(i < maxMeisai);
			}
		}
	}
}
