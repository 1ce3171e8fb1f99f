/*
 * Button whose label follows a menu title. The constructor shows the empty default title,
 * setMenuTitle stores and displays a new one, and hasMenu reports whether the title holds any
 * non-blank text.
 */
package AlnoVel;

import CmData.CSjis;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

public class CAcMenuButton extends CAcButton {

	/*-----＜ 定数 ＞-----*/

	/*-----＜ フィールド変数 ＞-----*/
	private static final long serialVersionUID = 1L;
	private String MenuTitle = "";

	/* コンストラクタ */
	public CAcMenuButton() {
		super();

		this.setText(MenuTitle);
	}

	public void setMenuTitle(String title) {
		MenuTitle = title;
		this.setText(MenuTitle);
	}

	public boolean hasMenu() {
		// Null, empty and all-blank titles such as "  " count as no menu, because the title is
		// trimmed before it is compared.
		if (MenuTitle == null) {
			return false;
		} else if (MenuTitle.trim().equals("")) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}

	// タイトル文字列をボタン中央に描画する場合の開始位置を求める
	private Point getStartPositon(String title) {
		int x = 0;
		int y = 0;

		Font cf = getFont();
		LineMetrics metrics = cf.getLineMetrics(title, new FontRenderContext(
				cf.getTransform(), false, false));
		float ascent = metrics.getAscent();

		y = (int) ((getHeight() + ascent) / 2.0f);

		float fontsize = cf.getSize();
		int titlelen = CSjis.lengthSJis(title);
		float width = getWidth();
		float ml2 = 5;
		float px = (width - (fontsize * titlelen * 0.5f) + 2 * ml2) * 0.5f;
		x = (int) px;

		return new Point(x, y);
	}

}
