/*
 * Paints a selection frame on top of an entry form. The frame goes around the current component or
 * the scroll pane holding it, around that component's whole row when AlwaysLineSelected is set, or
 * around a range of selected rows. The code here only reads its public fields: SttCompo and
 * EndCompo give the first and last component of each visible row, TopIndex the data row shown at
 * the top, and MaxMeisai the count of visible rows. paint draws the frame after normal painting
 * and remembers it, so that onFocusgained can repaint both the old and new areas.
 */
package AlnoVel;

import CmData.IAcFrame;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

/*******************************************************************************
 * 入力モード用のフィールドグループ
 ******************************************************************************/
public class CFieldGroupEntry extends CFieldGroup {
	private static final long serialVersionUID = 1L;

	public JComponent[] SttCompo;

	public JComponent[] EndCompo;

	public int MinIndex;// DatField配列の[行]数
	public boolean LineIsSelected; // 行選択中の判定 (True:行選択中)
	public JComponent CurrentCompo; // 現在選択中のDatField ObjecﾄをSaved
	public int SelLineStart;
	public int SelLineEnd;
	public int TopIndex;
	public int MaxMeisai;
	public int LineSu;	// Data内の行数
	
	//Repaint(動作重し)否定フラグ
	private boolean doEraseGraphics = false;

	/**
	 * 現在選択中のDatFieldの配列インデックスを保存
	 */
	public int CurrentIndex;
	
	//前回描画した枠情報
	private Rectangle m_rectangle = null;

	//セル選択に、常に選択状態（選択した列にフォーカスが当っていなくても）を付加する。
	public boolean AlwaysLineSelected = false;
	
	public CFieldGroupEntry() {
		this(true);
	}

	public CFieldGroupEntry(boolean isChildAery) {
		super();

		setResizable(isChildAery);
	}

	/**
	 * 引数のﾁﾌﾟﾙｺﾝﾎﾟに対応する選択枠の位置（当ｺﾝﾎﾟﾈﾝﾄ基準）を返す。
	 */
	private Rectangle getComponentLocation(JComponent chc) {

		JComponent parentChc = chc;

		// 親がnull、CFieldGroupMain、CAcScrollPaneのいずれかに到達するまで loop
		while (true) {

			// Walks up the ancestors. Reaching a CAcScrollPane frames the whole scroll pane
			// instead of the child, while reaching a CFieldGroupMain or the top ends the walk and
			// keeps the child.
			parentChc = (JComponent) parentChc.getParent();

			if (parentChc == null) {
				break;
			}else if (parentChc instanceof CFieldGroupMain) {
				break;
			}else if (parentChc instanceof CAcScrollPane){
				chc = parentChc;
				break;
			}
		}
		Point chcPosi = CCommon.getContainerPos(this, chc);

		return new Rectangle(chcPosi.x, chcPosi.y, chc.getWidth(), chc.getHeight());
	}
	
	/**
	 * 引数のﾁﾌﾟﾙｺﾝﾎﾟに対応する選択枠の位置（当ｺﾝﾎﾟﾈﾝﾄ基準）を返す。
	 * 強制的に一行選択状態にする。
	 */
	private Rectangle getAlwaysLineSelectedLocation(JComponent chc, int index) {
		
		if (index < 0 || index >= MaxMeisai){
			return getComponentLocation(chc);
		}

		// The row frame starts at the row's first component and takes its width from row 0,
		// measured from SttCompo[0]'s left edge to EndCompo[0]'s right edge. Its height is one
		// getInterval().
		Point chcPosi = CCommon.getContainerPos(this, SttCompo[index]);
		Point firstChcPosi = CCommon.getContainerPos(this, SttCompo[0]);
		int wdth = CCommon.getContainerPos(this, EndCompo[0]).x - firstChcPosi.x + EndCompo[0].getWidth();

		int Hght = this.getInterval();

		return new Rectangle(chcPosi.x, chcPosi.y, wdth, Hght);
	}
	
	private Rectangle getSelectedLineLocation() {

		int tmpIdxSt = this.SelLineStart;
		int tmpIdxEnd = this.SelLineEnd;

		// The range may come in either order and is normalized first. It is then converted from
		// data rows to visible rows by subtracting TopIndex, with a start above the view clamped
		// to row 0 and an end past the view clamped to MaxMeisai - 1.
		if (this.SelLineEnd < this.SelLineStart) {
			tmpIdxSt = this.SelLineEnd; // 小さい方を Start Index へ
			tmpIdxEnd = this.SelLineStart; // 大きい方を End Index へ
		}

		if (tmpIdxSt < this.TopIndex) {
			tmpIdxSt = 0;
		} else {
			tmpIdxSt = tmpIdxSt - this.TopIndex;
		}

		if (tmpIdxEnd - TopIndex > this.MaxMeisai - 1) {
			tmpIdxEnd = this.MaxMeisai - 1;
		} else if (tmpIdxEnd < this.TopIndex) {
			tmpIdxEnd = this.MinIndex;
		} else {
			tmpIdxEnd = tmpIdxEnd - TopIndex;
		}

		// A range that starts below the last visible row gets no frame, and null is returned.
		if (tmpIdxSt < this.MaxMeisai) {
			
			double rateWidth = 1.0;
			double rateHeight = 1.0;
			IAcFrame frm = null;
			Container p = this.getParent();
			// The resizer of the nearest IAcFrame ancestor supplies the height scale; without one,
			// the scale stays 1.0.
			while(p != null){
				if (p instanceof IAcFrame){
					frm  = (IAcFrame)p;
					break;
				}
				p = p.getParent();
			}
			if (frm != null){
				CResizer fs = frm.getResizer();
				if (fs != null){
					rateWidth = fs.getRateWidth();
					rateHeight = fs.getRateHeight();
				}
			}
			
			Point chcPosi = CCommon.getContainerPos(this, SttCompo[tmpIdxSt]);

			Point firstChcPosi = CCommon.getContainerPos(this, SttCompo[0]);
			int wdth = CCommon.getContainerPos(this, EndCompo[0]).x - firstChcPosi.x + EndCompo[0].getWidth();

			//縦分割後のcubicHght*(compoNo+1)を高さとする。
			int Hght = (int) (this.getInterval() * (tmpIdxEnd - tmpIdxSt + 1) * rateHeight) - 2;

			return new Rectangle(chcPosi.x, chcPosi.y, wdth, Hght);
		}
		
		return null;
	}

	/**
	 * p.Xの位置にcompoの大きさで四角枠を描く ただし左右上下に５px幅の寸法を持たせる
	 */
	public static void drawRect(Graphics g, Point p, JComponent compo) {

		drawRect(g, p.x, p.y, compo.getWidth(), compo.getHeight());
	}

	public static void drawRect(Graphics g, Rectangle rectangle) {
		if (rectangle != null){
			drawRect(g, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
		}
	}

	/**
	 * The 3-pixel bars span from x - 3 to x + wd + 2 and from y - 2 to y + ht + 2. For example, x
	 * 10, y 10, wd 100, ht 20 fill the top bar at (7, 8, 106, 3) and the right bar at (110, 10, 3,
	 * 21).
	 */
	public static void drawRect(Graphics g, int x, int y, int wd, int ht) {

		// インクリメント移動を第一オーダーとする時の枠（一回り大きく）ひいて
		// 左右の線幅分を左右に延ばす

		int lineWd = 3;

		// 上
		g.fillRect(x - 2 - (lineWd / 2), y - 2, wd + 5 + (lineWd / 2), lineWd);
		// 下
		g.fillRect(x - 2 - (lineWd / 2), y + ht, wd + 5 + (lineWd / 2), lineWd);

		// 左
		g.fillRect(x - 2 - (lineWd / 2), y, lineWd, ht + 1);
		// 右
		g.fillRect(x + wd, y, lineWd, ht + 1);

	}

	/**
	 * The frame around the selected line, or around the current component (its whole line when
	 * AlwaysLineSelected). null when no line is selected and there is no current component.
	 */
	private Rectangle getFrameLocation() {
		Rectangle rect = null;
		if (this.LineIsSelected == false) {
			if (CurrentCompo != null) {
				if (this.AlwaysLineSelected) {
					rect = getAlwaysLineSelectedLocation(CurrentCompo, CurrentIndex);
				} else {
					rect = getComponentLocation(CurrentCompo);
				}
			}
		} else {
			rect = getSelectedLineLocation();
		}
		return rect;
	}

	public void paint(Graphics g) {
		super.paint(g);

		// In erase mode only the normal painting shows, and no frame is drawn.
		if (this.doEraseGraphics) {
			g.drawLine(0, 0, 0, 0);
		} else {
			g.setColor(CAcConstant.COLOR_SELECTEDCOMPO); // 描画色指定
			// Nothing is drawn when no line is selected and there is no current component.
			if (this.LineIsSelected || CurrentCompo != null) {
				m_rectangle = getFrameLocation();
				drawRect(g, m_rectangle);
			}
		}
	}

	public void setEraseGraphics(boolean erase) {
		this.doEraseGraphics = erase;
	}

	protected void onFocusgained(){
		Rectangle newrect = getFrameLocation();
		
		if (newrect != null){
			if (m_rectangle != null){
				// The union covers both the last painted frame and the new one, so a single
				// repaint clears the old frame and draws the new one. 100 is the maximum delay in
				// milliseconds.
				newrect.add(m_rectangle);
			}
			repaint(100, newrect.x, newrect.y, newrect.width, newrect.height);
		}
	}
}
