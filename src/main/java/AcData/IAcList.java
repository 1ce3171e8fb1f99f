package AcData;

import java.util.List;

/**
 * 体系（ツリー）構造を持つ一覧。ツリーモデルから親子関係の操作に使う。
 */
@SuppressWarnings("rawtypes")
public interface IAcList extends List {
	/** ルートのノード */
	public Object getRoot();
	/** 親ノードの ni 番目の子 */
	public Object getChild(Object parent, int ni);
	/** 親ノードの子の数 */
	public int getChildCount(Object parent);
	/** 親ノードの子の中での位置（見つからない場合 -1） */
	public int getIndexOfChild(Object parent, Object child);
	/** 親ノード */
	public Object getParent(Object child);
	/** 指定された親IDを持つ一番下の行のインデックス */
	public int getYoungestChildIndex(String parentID);
	/** 指定された行とその子孫を削除する */
	public void removeChildren(int index);
	/** ノード（とその子孫）を対象ノードの前へ移動する */
	public void moveBefore(Object rec, Object target);
	/** ノード（とその子孫）を対象ノードの子孫の後へ移動する */
	public void moveAfter(Object rec, Object target);
}
