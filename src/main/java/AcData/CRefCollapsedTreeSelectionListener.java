/*
 * Tree selection listener that hands every selection change event to refTreeValueChanged of its
 * owning CSelectCollapsedTree screen. It keeps no state other than that screen reference.
 */
package AcData;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

@SuppressWarnings("unused")
/* 選択行変更 */
class CRefCollapsedTreeSelectionListener implements TreeSelectionListener {

	// 自分が所属する照会画面
	CSelectCollapsedTree adaptee;
	
	// コンストラクタ
	CRefCollapsedTreeSelectionListener(CSelectCollapsedTree adaptee) {
		this.adaptee = adaptee;
	}

// TreeSelectionListenerインターフェースのメソッドのオーバーライド

	// 選択行変更
	public void valueChanged(TreeSelectionEvent event) {
		adaptee.refTreeValueChanged(event);
	}
}
