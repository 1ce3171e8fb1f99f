/*
 * Base for reference records shown as tree nodes. The record ID doubles as the node ID, parent and
 * sibling tests compare IDs with an equality that tolerates null, and getParentID is left to
 * subclasses.
 */
package AcData;

import CmData.CRefRec;

public abstract class CRefTreeRec extends CRefRec implements ITreeNode {

	private static final long serialVersionUID = 1L;
	
	/** ノード数が上限を超えているかを示すフラグ */
	public boolean IsNodeLimitOver = false;
	
	//CRefRec
	public String getMyID(){
		return ID;
	}
	public void setMyID(String myID){
		ID = myID;
	}
	public boolean isParentOf(ITreeNode node){
		return sameID(getMyID(),node.getParentID());
	}
	/**
	 * Two nodes whose getParentID both return null count as brothers, because sameID treats null
	 * and null as equal.
	 */
	public boolean isBrotherOf(ITreeNode node){
		return sameID(getParentID(),node.getParentID());
	}
	
	/**
	 * @param num1 比較対象１
	 * @param num2 比較対象２
	 * @return num1とnum2が等しいかどうか。双方がnullのときはtrueを返す。
	 */
	protected static boolean sameID(String num1, String num2) {
		if(num1 == null && num2 == null){
			return true;
		}
		if(num1 == null || num2 == null){
			return false;
		}	
		return num1.equals(num2);
	}
}
