package AcData;

/**
 * 体系（ツリー）を構成するレコードのノード。ID と親ID で親子をたどる。
 */
public interface ITreeNode {
	/** 自分のIDを返す */
	public String getMyID();
	/** 自分のIDを設定する */
	public void setMyID(String myID);
	/** 親のIDを返す（ルートのときは null） */
	public String getParentID();
	/** 親のIDを設定する */
	public void setParentID(String parentID);
	/** 子を持たないノードかどうか */
	public boolean isLeaf();
	/** 指定ノードの親かどうか */
	public boolean isParentOf(ITreeNode node);
	/** 指定ノードの兄弟かどうか */
	public boolean isBrotherOf(ITreeNode node);
}
