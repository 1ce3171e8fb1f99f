/*
 * Scales a window's or container's components by a width rate and a height rate, together with
 * their explicitly set fonts. The first time a component is visited, its current bounds and font
 * are recorded as a ComponentInfo snapshot. Every later resize scales from that snapshot, not from
 * the current state, so repeated resizes do not pile up rounding. resize walks a container's
 * children recursively, while resize2 also sets a window's own size and then validates. Both rates
 * start at 1.0, and while both are 1.0 nothing is touched.
 */
package AlnoVel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.JComponent;

/**
 * 画面の拡大率に合わせて部品の位置・大きさ・フォントを変更するリサイザ
 *
 * 部品ごとに設計時の位置・大きさ・フォント(ComponentInfo)を覚え、それに拡大率を掛けて設定する。
 * 画面側で部品を動かした場合は ComponentInfo を登録し直す(addComponentInfo)。
 */
public class CResizer implements Cloneable {

	// 横・縦の拡大率
	private double rateWidth = 1.0;
	private double rateHeight = 1.0;
	// JComponent以外(ウィンドウなど)の設計時情報
	private HashMap<Component, ComponentInfo> infos = new HashMap<Component, ComponentInfo>();

	/**
	 * 等倍のリサイザ
	 */
	public CResizer() {
	}

	/**
	 * 部品の設計時の位置・大きさ・フォント
	 */
	public class ComponentInfo {
		/**
		 * The snapshot is taken when the object is constructed, so it must be built while the
		 * component still has its unscaled layout.
		 */
		private Component comp;
		private Rectangle bounds;
		private Font font;

		public ComponentInfo(Component comp) {
			this.comp = comp;
			this.bounds = comp.getBounds();
			// 親から引き継いだフォントは親と一緒に変わるので覚えない
			this.font = comp.isFontSet() ? comp.getFont() : null;
		}
	}

	public double getRateWidth() {
		return rateWidth;
	}

	public double getRateHeight() {
		return rateHeight;
	}

	/**
	 * 部品の設計時情報を登録する(登録済みの場合は置き換える)
	 */
	public void addComponentInfo(ComponentInfo info) {
		// A JComponent carries its snapshot as a client property keyed by ComponentInfo.class; any
		// other component is kept in infos. Either way, an existing entry is overwritten.
		if (info.comp instanceof JComponent) {
			((JComponent)info.comp).putClientProperty(ComponentInfo.class, info);
		} else {
			infos.put(info.comp, info);
		}
	}

	/**
	 * コンテナ内の部品を拡大率に合わせて設定し直す
	 */
	public void resize(Container cont) {
		// Only the children are rescaled; the container's own bounds are left to its parent or to
		// resize2.
		if (isSameSize()) {
			return;
		}
		Component[] comps = cont.getComponents();
		for (int i = 0; i < comps.length; i++) {
			resizeComponent(comps[i]);
		}
	}

	/**
	 * 部品(ダイアログなどのウィンドウを含む)とその中の部品を拡大率に合わせて設定する
	 */
	public void resize2(Component comp) {
		if (isSameSize()) {
			return;
		}
		if (comp instanceof Window) {
			ComponentInfo info = getComponentInfo(comp);
			// A window keeps its location and only gets its scaled size, before its contents are
			// laid out.
			comp.setSize((int)Math.round(info.bounds.width * rateWidth),
						 (int)Math.round(info.bounds.height * rateHeight));
			resize((Container)comp);
		} else {
			resizeComponent(comp);
		}
		comp.validate();
	}

	public Object clone() {
		try {
			CResizer ret = (CResizer)super.clone();
			// The clone gets an empty map for non-JComponent snapshots, but JComponent snapshots
			// are read from the components themselves, so the clone still finds those.
			ret.infos = new HashMap<Component, ComponentInfo>();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	private boolean isSameSize() {
		return rateWidth == 1.0 && rateHeight == 1.0;
	}

	// 設計時情報を取得する(未登録の場合は現在の状態を登録する)
	private ComponentInfo getComponentInfo(Component comp) {
		ComponentInfo info;
		if (comp instanceof JComponent) {
			info = (ComponentInfo)((JComponent)comp).getClientProperty(ComponentInfo.class);
		} else {
			info = infos.get(comp);
		}
		// With no snapshot, the current state is taken as the design state, so the first visit
		// must happen before anything else rescales the component.
		if (info == null) {
			info = new ComponentInfo(comp);
			addComponentInfo(info);
		}
		return info;
	}

	private void resizeComponent(Component comp) {
		ComponentInfo info = getComponentInfo(comp);
		Rectangle r = info.bounds;
		int x = (int)Math.round(r.x * rateWidth);
		int y = (int)Math.round(r.y * rateHeight);
		// The width comes from the rounded right edge minus the rounded left edge, so neighbours
		// sharing an edge stay touching. For example, x=1, w=1 at rate 1.5 gives x=2, right=3,
		// width=1, and the neighbour at x=2 also starts at 3.
		comp.setBounds(x, y,
					   (int)Math.round((r.x + r.width) * rateWidth) - x,
					   (int)Math.round((r.y + r.height) * rateHeight) - y);
		if (info.font != null) {
			// The font uses the smaller rate, so text grows no more than the tighter dimension
			// allows.
			comp.setFont(info.font.deriveFont((float)(info.font.getSize2D() * Math.min(rateWidth, rateHeight))));
		}
		// Recursing here scales nested panels from their own snapshots, relative to their parent.
		if (comp instanceof Container) {
			resize((Container)comp);
		}
	}
}
