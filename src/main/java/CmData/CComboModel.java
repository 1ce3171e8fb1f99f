/*
 * Base for Swing combo box models: it keeps the registered ListDataListeners and tells them about
 * changes, while subclasses supply the items and the selection.
 */
package CmData;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * コンボボックスのモデルの基底クラス。リスナーの管理と変更の通知を行う。
 */
public abstract class CComboModel implements ComboBoxModel {

	/** 登録されたリスナー(ListDataListener) */
	protected Vector Listeners = new Vector();

	public void addListDataListener(ListDataListener l) {
		Listeners.add(l);
	}

	public void removeListDataListener(ListDataListener l) {
		Listeners.remove(l);
	}

	/** 内容の変更を通知する(-1, -1 は選択の変更) */
	protected void fireContentsChanged(Object source, int index0, int index1) {
		// Index values of -1, -1 signal a selection change, as Swing combo boxes expect.
		ListDataEvent e = new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED, index0, index1);
		// Walks from last to first, so a listener that removes itself during the call does not
		// make the loop skip another listener.
		for (int i = Listeners.size() - 1; i >= 0; i--) {
			((ListDataListener) Listeners.get(i)).contentsChanged(e);
		}
	}
}
