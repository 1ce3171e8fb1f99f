/*
 * Panel base for field groups: add() places a component, stops buttons from becoming the default
 * button, reports IAcComponent additions through tellAdded, and links the first added JScrollBar
 * to this panel's mouse wheel. The array form of add() fills the array with successive copies of
 * its first element, stacked getInterval() pixels apart. getNextFocusComponent walks the children
 * and searches nested groups too, using a CDistance subclass primed with setBase to keep the
 * candidate nearest in one direction. Geometry uses screen coordinates, so rectangles from
 * different nested panels compare directly.
 */
package AlnoVel;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * IFieldGroupSubを持つコンポーネントの親クラス
 */
public abstract class CFieldGroupMain extends JPanel
		implements IFieldGroupSub {
	
	private static final long serialVersionUID = 1L;
	/** フレームサイズ変更に伴ってサイズが変わるようにするかのフラグ */
	private boolean resizable = true;
	/** マウスホイールをアクティブにするためのスクロールバーへの参照 */
	private JScrollBar ScrollBar;
	/** マウスホイールリスナーが既に登録されているかを示すフラグ */
	private boolean alreadyScrbarAdded = false;
	
	/**
	 * フレームサイズ変更に伴ってサイズが変わるようにする場合は
	 * true、変えない場合はfalse
	 * @param resizable
	 */
	public void setResizable(boolean resizable){
		this.resizable = resizable;
	}
	
	/**
	 * フレームサイズ変更に伴ってサイズが変わるようにしておく場合はtrue
	 * @return
	 */
	public boolean getResizable(){
		return resizable;
	}

	public void add(JComponent comp, Object constraints) {
		super.add(comp, constraints);
		
		// setDefaultCapable(false) keeps the button from becoming the root pane's default button,
		// so Enter does not trigger it.
		if(comp instanceof JButton) {
			((JButton)comp).setDefaultCapable(false);
		}
		// Unlike the array form, this path reports a CAcLabel as well.
		if(comp instanceof IAcComponent) {
			tellAdded(comp);
		}
		
		// マウスホイールの制御
		if(	comp instanceof JScrollBar &&
				alreadyScrbarAdded == false) {
    		// The flag makes only the first scroll bar drive the wheel; later scroll bars get no
    		// listener.
    		addMouseWheelListner((JScrollBar)comp);
    		alreadyScrbarAdded = true;
		}
	}

	/**
	 * Needs a non-empty array. Slots 1 onward are overwritten, each with copyMe() of the element
	 * before it, placed at the first element's x and at its y plus getInterval() times the index:
	 * with y=10 and interval 25, comps[2] lands at y=60. If comps[0] is not an IAcComponent, only
	 * it is added. Only comps[0] gets setDefaultCapable(false).
	 */
	public void add(JComponent[] comps, Object constraints) {
		//１つめのコンポーネントを追加
		super.add(comps[0], constraints);
		
		if(comps[0] instanceof JButton) {
			((JButton)comps[0]).setDefaultCapable(false);
		}
		if(comps[0] instanceof IAcComponent) {
			//親パネルに追加
			Point loc = comps[0].getLocation();
			for(int i=1; i<comps.length; i++) {
				// 前の要素のコンポーネントをコピーする
				comps[i] = ((IAcComponent)comps[i-1]).copyMe();
				comps[i].setLocation(loc.x, loc.y+getInterval()*i);
				super.add(comps[i], constraints);
			}
			// ラベルはこの処理はしない
			if(!(comps[0] instanceof CAcLabel)) {
				// The whole array, copies included, is reported in one call; a label array is
				// added but not reported.
				tellAdded(comps);
			}
			
		}
	}

	/**
	 * コンポーネントの絶対座標と大きさを取得する
	 * @param comp
	 * @return
	 */
	protected static Rectangle getComponentRect(Component comp) {
		// getLocationOnScreen throws IllegalComponentStateException for a component that is not
		// showing, which is why the focus search checks isShowing first.
		return new Rectangle(comp.getLocationOnScreen(), comp.getSize());
	}

	/**
	 * 距離を計算して次にフォーカスするコンポーネントを検索する
	 * @param dist 距離計算を行うオブジェクト
	 * @param focus 現在のフォーカス候補
	 * @param comp 検索対象から除外するコンポーネント
	 * @return
	 */
	protected JComponent getNextFocusComponent(
			CDistance dist,
			JComponent focus,
			JComponent comp) {
		
		int cnt = getComponentCount();
		// The best candidate so far is passed through recursive calls, so a nested group's
		// children compete with this panel's children in one search; null means none yet.
		JComponent nextfo = focus;
		
		// コンポーネント毎に処理する
		for(int i=0; i<cnt; i++) {
			// The cast requires every child to be a JComponent.
			JComponent curr = (JComponent)getComponent(i);
			if(curr == comp) {
				// 除外対象なのでスキップ
			}
			else {
				// Nested groups are searched whatever their own state; each of their IAcComponent
				// children is checked separately.
				if(curr instanceof CFieldGroupMain) {
					// 子供が居た場合子供の中から検索する
					nextfo = ((CFieldGroupMain)curr).getNextFocusComponent(
							dist, nextfo, comp
							);
				}
				// 追加されたコンポーネントであるものを対象とする
				else if(curr instanceof IAcComponent) {
					if(!curr.isEnabled() || !curr.isShowing()) {
						// 表示されていないものは対象外
					}
					else if(dist.toword(curr) && !(curr instanceof CAcLabel)) {
						// 指定された方向に存在していること
						if(nextfo == null) {
							// 初回の場合は必ず対象となる
							nextfo = curr;
						}
						else {
							// 距離を比較
							if(dist.nearer(nextfo, curr) == 2) {
								// On an exact tie nearer returns 1 and the earlier candidate
								// stays, except when both overlap the base on the cross axis and
								// the newer one has the smaller x.
								nextfo = curr;
							}
						}
					}
				}
			}
		}
		
		return nextfo;
	}
	
	/**
	 * 上方向へのフォーカス移動向けの距離に関する計算を行う。
	 * 現在位置の上に存在するかを判断する。
	 */
	protected static class CUpDistance extends CDistance {
		public boolean toword(Component comp) {
			// Up and down accept any component on that side, even without horizontal overlap:
			// base.y=100 and a target at y=60 with height 30 gives 100-90=10, so it qualifies.
			return distance(getComponentRect(comp)) >= 0;
		}
		protected int intersect(Rectangle r2) {
			return intersect(base.x, base.width, r2.x, r2.width);
		}
		protected int distance(Rectangle r2) {
			return base.y - (r2.y + r2.height);
		}
		
	}
	/**
	 * 下方向へのフォーカス移動向けの距離に関する計算を行う。
	 * 現在位置の下に存在するかを判断する。
	 */
	protected static class CDownDistance extends CDistance {
		public boolean toword(Component comp) {
			return distance(getComponentRect(comp)) >= 0;
		}
		protected int intersect(Rectangle r2) {
			return intersect(base.x, base.width, r2.x, r2.width);
		}
		protected int distance(Rectangle r2) {
			return r2.y - (base.y + base.height);
		}
		
	}
	/**
	 * 左方向へのフォーカス移動向けの距離に関する計算を行う。
	 * 縦位置が重なっていて現在位置の左に存在するかを判断する。
	 */
	protected static class CLeftDistance extends CDistance {
		public boolean toword(Component comp) {
			Rectangle r = getComponentRect(comp);
			// Left and right need vertical overlap: base y=100 h=20 and target y=110 h=20 give
			// 110-120=-10, so it passes; touching (0) or a gap is rejected.
			if(intersect(r) >= 0) {
				return false;
			}
			return distance(r) >= 0;
		}
		protected int intersect(Rectangle r2) {
			return intersect(base.y, base.height, r2.y, r2.height);
		}
		protected int distance(Rectangle r2) {
			return base.x - (r2.x + r2.width);
		}
	}

	/**
	 * 右方向へのフォーカス移動向けの距離に関する計算を行う。
	 * 縦位置が重なっていて現在位置の右に存在するかを判断する。
	 */
	protected static class CRightDistance extends CDistance {
		public boolean toword(Component comp) {
			Rectangle r = getComponentRect(comp);
			if(intersect(r) >= 0) {
				return false;
			}
			return distance(r) >= 0;
		}
		protected int intersect(Rectangle r2) {
			return intersect(base.y, base.height, r2.y, r2.height);
		}
		protected int distance(Rectangle r2) {
			return r2.x - (base.x + base.width);
		}
	}
	
	/**
	 * 距離計算を行う基準となるクラス
	 * CUpDistance等の親クラスとして位置をRectagleとしてもつ
	 */
	protected static abstract class CDistance {
		/**
		 * toword and nearer read this, so setBase must come first; it is compared with screen
		 * rectangles from getComponentRect.
		 */
		protected Rectangle base;
		/**
		 * 基準とするRectangleを設定する。
		 * 基準として現在のコンポーネントの位置を指定する。
		 * @param base
		 */
		public void setBase(Rectangle base) {
			this.base = base;
		}

		/**
		 * 検査対象のコンポーネントが基準から見て指定された方向に存在するかを判断する。
		 * たとえば
		 * 右方向へのフォーカス移動の場合は現在のコンポーネントから右に存在するかを判断する。
		 * 左方向へのフォーカス移動の場合は現在のコンポーネントから左に存在するかを判断する。
		 * 下方向へのフォーカス移動の場合は現在のコンポーネントから下に存在するかを判断する。
		 * 上方向へのフォーカス移動の場合は現在のコンポーネントから上に存在するかを判断する。
		 * @param comp 検査対象のコンポーネント
		 * @return 存在するかの判断を返す
		 */
		public abstract boolean toword(Component comp);

		/**
		 * 2つのコンポーネントのどちらのほうが基準から見て近いかを判断する
		 * @param c1 1番目のコンポーネント
		 * @param c2 2番目のコンポーネント
		 * @return どちらが近いか。c1に近ければ1 , c2に近ければ2を返す。
		 */
		public int nearer(Component c1, Component c2) {
			Rectangle r1 = getComponentRect(c1);
			Rectangle r2 = getComponentRect(c2);
			int i1 = intersect(r1);
			int i2 = intersect(r2);
			// A candidate overlapping the base on the cross axis beats one that does not, whatever
			// their distances. Two overlapping ones compare by distance, then the smaller x wins;
			// two non-overlapping ones compare by distance, with ties going to c1.
			if(i1 < 0) {
				if(i2 < 0) {
					int t1 = distance(r1);
					int t2 = distance(r2);
					if(t1 != t2) {
						return t1<t2 ? 1 : 2;
					}
					else {
						return r1.getX()<=r2.getX() ? 1 : 2;
					}
				}
				else {
					return 1;
				}
			}
			else {
				if(i2 < 0) {
					return 2;
				}
				else {
					return distance(r1) <= distance(r2) ? 1 : 2;
				}
			}
		}
		
		/**
		 * 2つのコンポーネントのどちらのほうが基準から見て近いかを判断する
		 * @param c1 1番目のコンポーネント
		 * @param c2 2番目のコンポーネント
		 * @return どちらが近いか。c1に近ければ1 , c2に近ければ2を返す。
		 */
		protected int nearerUpDown(Component c1, Component c2) {
			Rectangle r1 = getComponentRect(c1);
			Rectangle r2 = getComponentRect(c2);
			int i1 = intersect(r1);
			int i2 = intersect(r2);
			if(i1 < 0) {
				if(i2 < 0) {
					int t1 = distance(r1);
					int t2 = distance(r2);
					if(t1 != t2) {
						return t1<t2 ? 1 : 2;
					}
					else {
						// This variant differs only here: the deeper overlap wins, so i1=-30
						// against i2=-10 returns 1.
						return i1<=i2 ? 1 : 2;
					}
				}
				else {
					return 1;
				}
			}
			else {
				if(i2 < 0) {
					return 2;
				}
				else {
					return distance(r1) <= distance(r2) ? 1 : 2;
				}
			}
		}

		/**
		 * 基準と対象の区間を交差させた値を返す。
		 * 正の場合は間に距離がある事を意味。
		 * 0の場合は隣あっている事を意味。
		 * 負の場合は面が交差していることを意味する。
		 * @param r2
		 * @return
		 */
		protected abstract int intersect(Rectangle r2);
		/**
		 * 基準から対象までの移動方向の距離を返す。
		 * @param r2
		 * @return
		 */
		protected abstract int distance(Rectangle r2);
		
		/**
		 * 2つの区間が交差する場合、その交差する長さを算出する。
		 * 2つの区間が離れている場合、その離れている距離を算出する。
		 * 距離がある場合は正の値が、接触していれば0が、交差していれば負の値が返される。
		 * @param xr1 基準位置
		 * @param wr1 基準幅
		 * @param xr2 交差位置
		 * @param wr2 交差幅
		 * @return
		 */
		public static int intersect(
				int xr1, int wr1, int xr2, int wr2) {
			// Gap: 0..10 against 15..20 gives 15-10=5. Overlap: 0..10 against 5..15 gives
			// max(0,5)-min(10,15)=-5.
			int xr1m = xr1+wr1;
			int xr2m = xr2+wr2;
			if(xr1m <= xr2) {
				return xr2 - xr1m;
			}
			else if(xr2m <= xr1) {
				return xr1 - xr2m;
			}
			else {
				return Math.max(xr1, xr2) - Math.min(xr1m, xr2m);
			}
		}
	}
	
	/**
	 * マウスホイールイベントを追加する。
	 * パネル上のマウスホイールイベントをスクロールバーへ伝える
	 * @param scrbar
	 */
	private void addMouseWheelListner(JScrollBar scrbar) {
		ScrollBar = scrbar;
		addMouseWheelListener(
				new MouseWheelListener() {
					public void mouseWheelMoved(MouseWheelEvent e) {
						int val;
						// Unit scrolling moves by getUnitsToScroll() times the unit increment, so
						// 3 units at increment 16 adds 48; negative units scroll back. Block
						// scrolling uses the block increment instead.
						if(e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
							val = e.getUnitsToScroll() *
									ScrollBar.getUnitIncrement();
							ScrollBar.setValue(
									ScrollBar.getValue() + val
									);
						}
						else if(e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
							val = e.getUnitsToScroll() * ScrollBar.getBlockIncrement();
							ScrollBar.setValue(
									ScrollBar.getValue() + val
									);
						}
					}
				}
		);
	}
	
}
