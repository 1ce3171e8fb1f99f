/*
 * Swing tree expansion listener that passes each expand and each collapse event unchanged to
 * refTreeExpanded or refTreeCollapsed of the CSelectCollapsedTree given to its constructor.
 */
package AcData;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

/* 展開 */
class CRefCollapsedTreeExpansionListener implements TreeExpansionListener {

	// 自分が所属する照会画面
	CSelectCollapsedTree adaptee;
	// コンストラクタ
	CRefCollapsedTreeExpansionListener(CSelectCollapsedTree adaptee) {
		this.adaptee = adaptee;
	}

// TreeExpansionListenerインターフェースのメソッドのオーバーライド

	// 展開
	public void treeExpanded(TreeExpansionEvent event) {
		adaptee.refTreeExpanded(event);
	}

	// 折りたたみ
	public void treeCollapsed(TreeExpansionEvent event) {
		adaptee.refTreeCollapsed(event);
	}
}
