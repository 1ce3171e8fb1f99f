/*
 * Builds a single flat selection tree from the usable segment-1 records, shows it in a scroll pane
 * placed on the given field group, and turns the user's tree selection into a type-1 CSelProject
 * for a search. jbinit loads the segment table and sizes the pane, and addComponent places it.
 * dispContents rebuilds the tree and can reselect the IDs of an earlier CSelProject through
 * getProjectTreePath. kensakuShori then reads the selection, and HasPJ1 and Pj1Array, filled by
 * setPJ1Tree, are the state these later steps read.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcScrollPane;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;

import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSegmentRec;
import AcData.CSegmentTreeRec;
import AcData.CSelInfo;
import AcData.SelElement.CSelProject;

import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CTrimmedTreeModel;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * <p>プロジェクト指定パネルByYosanコントロールクラス</p>

 */
public class CProjectShiteiPnlByYosanCtl {
	private Window Owner;
	private CRefArray segmentKbnArray1;
	private CRefArray Pj1Array;
	private CFieldGroupSub FGSubPnlPJ;

	CAcScrollPane scpPJ1 = new CAcScrollPane();
	CMultiSelectionTree trePJ1 = new CMultiSelectionTree((byte) 2, false);

	CButtonGroup grpPJ = new CButtonGroup();

	/**
	 * Set by setPJ1Tree and true only when at least one segment-1 record is usable.
	 */
	boolean HasPJ1 = false;

	/**
	 *
	 * @param owner Window
	 * @param fgsub CFieldGroupSub
	 */
	public CProjectShiteiPnlByYosanCtl(Window owner, CFieldGroupSub fgsub) {
		Owner = owner;
		FGSubPnlPJ = fgsub;
	}

	/**
	 * 部品の設置を行う
	 */
	public void jbinit() {
		// setPJ1Tree reads this table, so jbinit has to run before either dispContents overload.
		segmentKbnArray1 = CRefTables.getSegment((byte) 1);

		scpPJ1.setBounds(new Rectangle(4, 6, 225, 185));
		scpPJ1.setVerticalScrollBarPolicy(CAcScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpPJ1.getViewport().add(trePJ1, null);
	}

	/**
	 * コンポーネントの追加を行う
	 */
	public void addComponent() {
		FGSubPnlPJ.add(scpPJ1, null);
	}

	/**
	 * プロジェクトツリー（一方）のデータを設定する
	 */
	private void setPJ1Tree() {

		// Reset first so that a rebuild with no usable records leaves the flag false instead of
		// keeping an earlier result.
		HasPJ1 = false;

		Pj1Array = new CRefArray();

		////////// セグメント・ツリー //////////

		int count1 = segmentKbnArray1.getSize();

		// The root goes in ahead of the segment records, so Pj1Array is never empty; HasPJ1, not
		// the array size, decides whether the tree gets a model.
		Pj1Array.add(CSegmentTreeRec.createRoot(false));

		// ツリー・レコードを作成する
		CSegmentRec segRec1;
		for (int i1 = 0; i1 < count1; i1++) {

			segRec1 = (CSegmentRec)segmentKbnArray1.get(i1);
			if (segRec1.NotUseFlg) {
				continue;
			}
			HasPJ1 = true;

			// The null parent makes every usable segment-1 record a direct child of the root,
			// giving a one-level tree.
			CSegmentTreeRec pj1Node = new CSegmentTreeRec(false, segRec1, null);

			Pj1Array.add(pj1Node);
		}
		if (HasPJ1) {
			//セグメントツリー作成
			CRefTree pj1Tree = new CRefTree(Pj1Array);

			trePJ1.setModel(new CTrimmedTreeModel(pj1Tree));
			trePJ1.setEnabled(true);
		}
		else {
			trePJ1.setModel(null);
			trePJ1.setEnabled(false);
		}
	}

	/////////////////////////////////////////////////////////////////
	///                                                           ///
	///                        イベント処理                       ///
	///                                                           ///
	/////////////////////////////////////////////////////////////////

	/**
	 *
	 * @param ev SyreLiaEvent
	 */
	public void onFocusGetShori(SyreLiaEvent ev) {
	}

	/**
	 *
	 * @param ev SyreLiaEvent
	 * @return JComponent
	 */
	public JComponent onConfirmShori(SyreLiaEvent ev) {
		return null;
	}

	/**
	 *
	 * @param selInfo CSelInfo
	 * @return JComponent
	 */
	public JComponent kensakuShori(CSelInfo selInfo) {

		JComponent retComp = null;

		grpPJ.getButton();

		CSelProject selPj = null;

		Vector<?> selTreeVec = null;

		////////// PJ1 //////////

		selPj = new CSelProject((byte) 1);
		selTreeVec = trePJ1.getSelectionList();

		////////// 下処理 //////////

		CSegmentTreeRec segTreeRec = null;

		int segCount = (selTreeVec == null) ? 0 : selTreeVec.size();

		// プロジェクト選択肢のセグメント数分繰り返し
		for (int iSeg = 0; iSeg < segCount; iSeg++) {
			segTreeRec = (CSegmentTreeRec)selTreeVec.get(iSeg);
			selPj.add(segTreeRec.ID);
		}

		// With nothing selected the message box is shown, the tree is returned and selInfo is left
		// unchanged; after a successful append the method returns null.
		if (selPj.IDs.size() == 0) {
			CMsgBox.show(Owner, 8, "プロジェクト", "");

			retComp = trePJ1;
		}
		else {
			selInfo.SelElements.add(selPj);
		}

		return retComp;
	}

	//////////////////////////////////////////////////////////////////
	//
	/////////////////////////////////////////////////////////////////

	/**
	 * 項目の表示を行う
	 */
	protected void dispContents() {
		setPJ1Tree();
	}

	/**
	 * 項目の表示を行う
	 * @param selPj CSelProject
	 */
	public void dispContents(CSelProject selPj) {

		if (selPj == null) {
			dispContents();
			return;
		}

		////////// プロジェクトツリーを作成 //////////

		setPJ1Tree();

		////////// プロジェクトツリーのセットアップ //////////

		byte pjType = selPj.getProjectType();

		// プロジェクト選択肢のツリー位置を取得
		TreePath[] selPaths = getProjectTreePath(selPj);

		if (selPaths == null) {
			dispContents();
			return;
		}
		// Only type-1 selections are restored here; for any other type, or an empty tree, the
		// rebuilt tree keeps no selection.
		if (pjType == 1 && HasPJ1) {

			//セグメント１ツリーをセット
			trePJ1.setMySelectionPaths(selPaths);

			//選択されたパスの１つを表示範囲に調整
			if (selPaths.length > 0) {
				trePJ1.scrollPathToVisible(selPaths[0]);
			}
		}
	}

	/**
	 * プロジェクトのパスを取得する
	 * @param selPj CSelProject
	 * @return TreePath[]
	 */
	private TreePath[] getProjectTreePath(CSelProject selPj) {

		// カウンタ //
		int validPaths = 0;

		// プロジェクトのセグメント数を取得
		int segCount = selPj.size();

		// プロジェクトの種類を取得
		byte pjType = selPj.getProjectType();

		CMultiSelectionTree ctree = null;

		// Sized for every stored ID; found paths are packed from index 0 in ID order, so
		// validPaths is both the count and the next free slot.
		TreePath[] pathArray = new TreePath[segCount];
		TreePath path = null;

		CRefArray tTreeArray = null;

		////////// プロジェクトのセグメント数分繰り返し //////////

		if (pjType == 1) {
			tTreeArray = Pj1Array;
			ctree = trePJ1;
		}

		for (int iSeg = 0; iSeg < segCount; iSeg++) {
			path = null;

			//	セグメント値をツリーから検索
			CRefRec tempTreeRec = (tTreeArray == null) ? null : tTreeArray.get(selPj.IDs.get(iSeg).toString());

			if (tempTreeRec != null) {
				//	パスを取得
				path = ctree.getPathToRoot(tempTreeRec);

				if (path != null) {
					// パスを追加
					pathArray[validPaths++] = path;
				}
			}
		}

		// Null when no ID resolves, which makes dispContents(CSelProject) fall back to the default
		// display.
		if (validPaths == 0) {
			return null;
		}
		else {
			TreePath[] outPathArray = null;

			// Example: three IDs with two found gives validPaths 2, so a new length-2 array
			// receives pathArray[0] and pathArray[1]; when all three are found the original array
			// is returned as is.
			if (segCount == validPaths) {
				outPathArray = pathArray;
			}
			else {
				outPathArray = new TreePath[validPaths];

				for (int iSeg = 0; iSeg < validPaths; iSeg++) {
					outPathArray[iSeg] = pathArray[iSeg];
				}
			}

			return outPathArray;
		}
	}
}
