/*
 * Helpers for component positions and for drawing the frame around the current input component;
 * paintCurCompo uses getContainerPos to place the frame relative to the painting container.
 */
package AlnoVel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * 画面部品の位置計算・現在部品の枠描画の共通処理
 */
public class CCommon {

	/**
	 * 部品の画面上の位置を返す(ウィンドウの場合はその位置)
	 */
	public static Point getContainerPos(Component comp) {
		return getContainerPos(null, comp);
	}

	/**
	 * 部品の位置を base の左上を原点として返す(base が祖先でない場合は画面上の位置)
	 */
	public static Point getContainerPos(Container base, Component comp) {
		Point pt = new Point(0, 0);
		// Adds up each ancestor's offset until base is reached; when base is null or not an
		// ancestor, the sum includes the window, whose position is on screen.
		for (Component c = comp; c != null && c != base; c = c.getParent()) {
			pt.translate(c.getX(), c.getY());
		}
		return pt;
	}

	/**
	 * 現在の入力部品を選択枠で囲む(ダイアログ・画面の paint から呼ぶ)
	 */
	public static void paintCurCompo(Container base, Graphics g, JComponent compo) {
		if (compo == null || !compo.isShowing()) {
			return;
		}
		// スクロールペイン内の部品はスクロールペインを囲む
		if (compo.getParent() instanceof CAcViewport) {
			// The viewport's parent, the scroll pane, gets the frame instead.
			compo = (JComponent)compo.getParent().getParent();
		}
		g.setColor(CAcConstant.COLOR_SELECTEDCOMPO);
		CFieldGroupEntry.drawRect(g, getContainerPos(base, compo), compo);
	}
}
