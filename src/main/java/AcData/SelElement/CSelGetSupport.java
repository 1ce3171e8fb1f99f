/*
 * Static helpers that turn tree selections or the user's input restriction into account or
 * summary-department selection conditions. Account conditions are lists of (account ID,
 * sub-account ID) pairs, where a plain account carries a null sub-account. Summary-department
 * conditions hold one array per department: element 0 is the department code and the remaining
 * elements are the input department codes it aggregates. Null inputs produce null instead of an
 * empty condition.
 */
package AcData.SelElement;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSingleSelectionTree;

import CmData.CAbsRefTree;
import CmData.CRefRec;

import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * 画面のツリー選択や入力制限から選択条件（科目・集計部門）を作る。
 */
public class CSelGetSupport
{
	/** ツリー選択モード：全ノード */
	private static final int SELECTMODE_ALL = 1;
	/** ツリー選択モード：葉のみ */
	private static final int SELECTMODE_LEAFONLY = 2;

	/**
	 * ツリーで選択された科目・補助科目から科目の選択条件を作る。
	 * @param list 選択されたレコード（CKamokuRec、CHojokamokuRec 以外は対象外）
	 */
	public static CSelKamoku createSelKamoku(Vector list)
	{
		// A null list gives no condition, while an empty list gives an empty condition.
		if (list == null) { return null; }
		CSelKamoku sel = new CSelKamoku();
		addKamoku(sel, list);
		return sel;
	}

	/**
	 * ツリーで選択された科目・補助科目から帳簿の相手科目の選択条件を作る。
	 */
	public static CSelChoboKamoku createSelChoboKamoku(Vector list)
	{
		if (list == null) { return null; }
		CSelChoboKamoku sel = new CSelChoboKamoku();
		addKamoku(sel, list);
		return sel;
	}

	/**
	 * ツリーで選択された部門から集計部門の選択条件を作る。
	 * 部門ごとに、先頭に部門コード、以降に集計対象の入力部門コードを持つ配列を加える。
	 */
	public static CSelSumBumon createSelSumBumon(Vector list)
	{
		if (list == null) { return null; }
		CSelSumBumon sel = new CSelSumBumon();
		for (int i = 0; i < list.size(); i++) {
			// Records that are not departments are skipped.
			if (!(list.get(i) instanceof CBumonRec)) { continue; }
			CBumonRec rec = (CBumonRec)list.get(i);
			String[] inp = rec.SumBumonCds;
			// Without explicit summary codes, a leaf aggregates only itself and a non-leaf
			// aggregates nothing; e.g. leaf D1 gives {D1, D1} and parent P gives {P}.
			if (inp == null) {
				inp = rec.isLeaf() ? new String[]{ rec.ID } : new String[0];
			}
			String[] ids = new String[inp.length + 1];
			ids[0] = rec.ID;
			System.arraycopy(inp, 0, ids, 1, inp.length);
			sel.addSumBumonCds(CSelSumBumon.OYAKOKBN_OYA, ids);
		}
		return sel;
	}

	/**
	 * 入力制限（利用者の集計部門）から集計部門の選択条件を作る。
	 * @return 全部門を扱える場合は null
	 */
	public static CSelSumBumon getMySelSumBumon(CInputRestrict restrict)
	{
		// A null restriction, or one with full authority, yields null, meaning no department
		// filter applies.
		if (restrict == null || restrict.hasAllAuthority()) { return null; }
		CSelSumBumon sel = new CSelSumBumon();
		sel.PatternID = restrict.getPatternCD();
		Vector inp = restrict.getInpBumonCDs();
		// A null input-department list still yields a one-element array that holds only the
		// summary department code.
		int sz = inp == null ? 0 : inp.size();
		String[] ids = new String[sz + 1];
		ids[0] = restrict.getSumBumonCD();
		for (int i = 0; i < sz; i++) {
			ids[i + 1] = (String)inp.get(i);
		}
		sel.addSumBumonCds(CSelSumBumon.OYAKOKBN_OYA, ids);
		return sel;
	}

	/**
	 * 単一選択ツリーで選択された部門から集計部門の選択条件を作る。
	 * 選択部門の配下の入力部門（葉）を集計対象とする。
	 */
	public static CSelSumBumon getSelSumBumon(CRefTree tree, CSingleSelectionTree selTree)
	{
		TreePath path = selTree.getSelectionPath();
		// selTree is read before these checks, so it must not be null; a missing tree or an empty
		// selection returns null.
		if (tree == null || path == null) { return null; }
		// The last path component is cast to a reference record, and its leaf descendants become
		// the aggregated input departments.
		CRefRec rec = (CRefRec)path.getLastPathComponent();
		Vector leaves = tree.getChildLeaves(rec.ID);
		String[] ids = new String[leaves.size() + 1];
		ids[0] = rec.ID;
		for (int i = 0; i < leaves.size(); i++) {
			ids[i + 1] = ((CRefRec)leaves.get(i)).ID;
		}
		CSelSumBumon sel = new CSelSumBumon();
		sel.addSumBumonCds(CSelSumBumon.OYAKOKBN_OYA, ids);
		return sel;
	}

	/**
	 * 単一選択ツリーで選択された科目・補助科目から科目の選択条件を作る。
	 * @param selectMode 対象とするノード（1:全ノード 2:葉のみ その他:ツリーモデルの判定）
	 */
	public static CSelKamoku getSelKamoku(CAbsRefTree tree, CSingleSelectionTree selTree, int selectMode)
	{
		TreePath[] paths = selTree.getSelectionPaths();
		// No selection returns null; a selection that filters down to nothing returns an empty
		// condition.
		if (paths == null) { return null; }
		Vector list = new Vector();
		for (int i = 0; i < paths.length; i++) {
			Object node = paths[i].getLastPathComponent();
			// Mode 1 keeps every node, mode 2 keeps only leaves, and any other mode keeps a node
			// only if isSelectTaishoNode accepts it.
			if (selectMode == SELECTMODE_ALL
				|| (selectMode == SELECTMODE_LEAFONLY && tree.isLeaf(node))
				|| (selectMode != SELECTMODE_LEAFONLY && tree.isSelectTaishoNode(node))) {
				list.add(node);
			}
		}
		return createSelKamoku(list);
	}

	private static void addKamoku(CSelKamoku sel, Vector list)
	{
		// Accounts become (ID, null) and sub-accounts become (parent account ID, ID); other
		// objects are ignored, and the same method serves the ledger subclass.
		for (int i = 0; i < list.size(); i++) {
			Object rec = list.get(i);
			if (rec instanceof CKamokuRec) {
				sel.add(new CSelHojokamokuRec(((CKamokuRec)rec).ID, null));
			}
			else if (rec instanceof CHojokamokuRec) {
				sel.add(new CSelHojokamokuRec(((CHojokamokuRec)rec).KamokuID, ((CHojokamokuRec)rec).ID));
			}
		}
	}
}
