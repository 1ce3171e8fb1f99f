/*
 * Abstract tree model for reference tables, adding parent lookup, root paths, descendant lists and
 * a selectability test on top of TreeModel for subclasses to implement.
 */
package CmData;

import java.util.Vector;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * 参照テーブルの木のモデルの基底クラス。
 */
public abstract class CAbsRefTree implements TreeModel {

	/** 根からノードまでの経路 */
	public abstract TreePath getPathToRoot(Object node);

	/** 親ノード(根なら null) */
	public abstract Object getParent(Object node);

	/** 子孫のノード */
	public abstract Vector getChilds(Object node);

	/** 選択できるノードか */
	public abstract boolean isSelectTaishoNode(Object node);

	/** 根に表示する名称(null なら根のレコードの名称のまま) */
	public String getRootName() {
		// The default returns null, which keeps the root record's own name.
		return null;
	}
}
