package AlnoVel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;
import javax.swing.border.LineBorder;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * 埋め込み風ボーダークラス
 */
public class CFillBorder extends LineBorder implements UIResource {
	
	private static final long serialVersionUID = 1L;

	/**
	 * ボーダーが設定されているときの各面のInsets情報を取得する。
	 * Insetsには
	 * int top
	 * int left
	 * int bottom
	 * int right
	 * の各値が入っている。
	 * @param c Insetsを取得するコンポーネント
	 * @return Insets情報
	 */
	public Insets getBorderInsets(Component c) {
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	/**
	 * ボーダーが設定されているときの各面のInsets情報を取得する。
	 * Insetsには
	 * int top
	 * int left
	 * int bottom
	 * int right
	 * の各値が入っている。コンポーネントのマージンに枠の厚みを加えた値となる。
	 * @param c Insetsを取得するコンポーネント
	 * @param b Insets情報格納オブジェクト
	 * @return b
	 */
	public Insets getBorderInsets(Component c, Insets b) {
		Insets margin = null;
		
		if (c instanceof AbstractButton) {
        	margin = ((AbstractButton)c).getMargin();
        } else if (c instanceof JToolBar) {
        	margin = ((JToolBar)c).getMargin();
        } else if (c instanceof JTextComponent) {
        	margin = ((JTextComponent)c).getMargin();
   		}
		
		b.top = (margin == null? 0 : margin.top) + this.thickness;
		b.left = (margin == null? 0 : margin.left) + this.thickness;
		b.bottom = (margin == null? 0 : margin.bottom) + this.thickness;
		b.right = (margin == null? 0 : margin.right) + this.thickness;
		
		return b;
	}

	/**
	 * コンストラクタ
	 * @param colour 枠の色
	 * @param thickness 枠の厚み
	 */
	public CFillBorder( Color colour, int thickness) {
		super(colour, thickness);

	}

	/**
	 * 3D風の枠を塗る
	 * roundedCorners==trueの時は角丸の枠を描く
	 * @param c 3D風枠を適用するコンポーネント
	 * @param g 枠を書き込むグラフィクスコンテキスト
	 * @param x 指定した矩形の左上のＸ座標
	 * @param y 指定した矩形の左上のＹ座標
	 * @param width 指定された矩形の幅
	 * @param height 指定された矩形の高さ
	 */
	public void paintBorder(Component c, Graphics g,
			int x, int y, int width, int height){
		// Each pass draws one ring inset by i pixels, so thickness passes fill the frame from the
		// outside in. Without rounded corners, the top, left, right and bottom edges get separate
		// colors to look sunken.
		for (int i=0; i < thickness; i++) {
			g.setColor(lineColor);
			if (!roundedCorners) {
				g.setColor(lineColor);
				int x1=x+i;
				int y1=y+i;
				int x2=x+width-i-1;
				int y2=y+height-i-1;
				g.setColor(CAcConstant.COLOR_BOADER_U);
				g.drawLine(x1,y1, x2,y1);
				g.setColor(CAcConstant.COLOR_BOADER_L);
				g.drawLine(x1,y1, x1,y2);
				g.setColor(CAcConstant.COLOR_BOADER_R);
				g.drawLine(x2,y2, x2,y1);
				g.setColor(CAcConstant.COLOR_BOADER_D);
				g.drawLine(x2,y2, x1,y2);
			}
			else {
				// Rounded rings use lineColor with an arc size equal to the thickness.
				g.drawRoundRect(x+i, y+i, width-i-i-1, height-i-i-1, thickness, thickness);
			}
		}
	}
}
