/*
 * Tree component built on the default tree model that allows at most one selected node at a time.
 */
package AcData;

import javax.swing.tree.TreeSelectionModel;

import AlnoVel.CAcTree;

//単一選択のTree
public class CSingleSelectionTree extends CAcTree {
	private static final long serialVersionUID = 1L;
	public CSingleSelectionTree()	{
		super(getDefaultTreeModel());
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}
}
