/*
 * A label that, when opaque, fills its whole area with the corner colour and then the background
 * colour as a rounded rectangle, so only the corners show the corner colour. Text and icon are
 * then drawn by the UI delegate on top.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JLabel;

/**
 * 角の丸いラベル(不透明の場合、背景色を角丸で塗り、角の外側を指定色で塗る)
 */
public class CRoundLabel extends JLabel {
	private static final long serialVersionUID = 1L;

	// 角の丸みの幅・高さ
	private float ArcWidth;
	private float ArcHeight;
	// 角の外側の色
	private Color CornerColor;

	public CRoundLabel(float arcWidth, float arcHeight, Color cornerColor) {
		super();
		ArcWidth = arcWidth;
		ArcHeight = arcHeight;
		CornerColor = cornerColor;
	}

	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			// Painting on a copy keeps the antialiasing hint and colours from leaking into the
			// text painting that follows.
			Graphics2D g2 = (Graphics2D)g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(CornerColor);
			g2.fillRect(0, 0, getWidth(), getHeight());
			g2.setColor(getBackground());
			g2.fill(new RoundRectangle2D.Float(0, 0, getWidth(), getHeight(), ArcWidth, ArcHeight));
			g2.dispose();
		}
		// 背景は塗り済みなので文字・アイコンだけを描く
		if (ui != null) {
			// Calling paint rather than update stops the delegate from refilling an opaque
			// background over the rounded shape.
			ui.paint(g, this);
		}
	}
}
