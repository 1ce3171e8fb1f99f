/*
 * Lets the user pick projects from one of three selection trees, chosen with a radio group, and
 * turns the pick into a CSelProject of type 9, 1 or 2. The trees are a two-level tree of usable
 * segment-1 records with segment-2 children, a flat segment-1 tree and a flat segment-2 tree.
 * jbinit loads both segment tables and lays out the components, addComponent adds them and groups
 * the radios, and dispContents rebuilds the trees and selects a radio. onChangedShori keeps only
 * the chosen tree enabled, and kensakuShori reads its selection.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;

import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSegmentKoseiRec;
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
 *
 * <p>プロジェクト指定パネルコントロールクラス</p>

 */
public class CProjectShiteiPnlCtl {
	private Window Owner;
	private CRefArray segmentKbnArray1;
	private CRefArray segmentKbnArray2;
	/**
	 * Record lists of the three trees, kept after building so getProjectTreePath can find a stored
	 * ID's record by its string key.
	 */
	private CRefArray PjKoseiArray;
	private CRefArray Pj1Array;
	private CRefArray Pj2Array;
	private CFieldGroupSub FGSubPnlPJ;

	CAcRadioButton radPJKosei = new CAcRadioButton();
	CAcScrollPane scpPJKosei = new CAcScrollPane();
	CMultiSelectionTree trePJKosei = new CMultiSelectionTree((byte) 2, false);
	CAcRadioButton radPJ1 = new CAcRadioButton();
	CAcScrollPane scpPJ1 = new CAcScrollPane();
	CMultiSelectionTree trePJ1 = new CMultiSelectionTree((byte) 2, false);
	CAcRadioButton radPJ2 = new CAcRadioButton();
	CAcScrollPane scpPJ2 = new CAcScrollPane();
	CMultiSelectionTree trePJ2 = new CMultiSelectionTree((byte) 2, false);

	CButtonGroup grpPJ = new CButtonGroup();

	/**
	 * Set by the tree setters: HasKosei turns true only when some segment-1 node gets at least one
	 * segment-2 child, while HasPJ1 and HasPJ2 each need one usable record.
	 */
	boolean HasKosei = false;
	boolean HasPJ1 = false;
	boolean HasPJ2 = false;

	/**
	 *
	 * @param owner Window
	 * @param fgsub CFieldGroupSub
	 */
	public CProjectShiteiPnlCtl(Window owner, CFieldGroupSub fgsub) {
		Owner = owner;
		FGSubPnlPJ = fgsub;
	}

	/**
	 * 部品の設置を行う
	 */
	public void jbinit() {
		segmentKbnArray1 = CRefTables.getSegment((byte) 1);

		segmentKbnArray2 = CRefTables.getSegment((byte) 2);

		radPJKosei.setText("構成ツリーで選択");
		radPJKosei.setOpaque(false);
		radPJKosei.setBounds(new Rectangle(4, 6, 220, 18));
		// Each component is placed relative to the one before it; the composition pane starts at y
		// 6 + 18 + 2 = 26 and is 265 high.
		scpPJKosei.setBounds(new Rectangle(radPJKosei.getX(), radPJKosei.getY()
				+ radPJKosei.getHeight() + 2, 225, 265));
		scpPJKosei.setVerticalScrollBarPolicy(CAcScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpPJKosei.getViewport().add(trePJKosei, null);
		trePJKosei.setEditable(false);

		radPJ1.setText(getSegmentKbnName(1));
		radPJ1.setOpaque(false);
		// The flat trees form a second column at x 4 + 220 + 10 = 234, so radPJ1 sits level with
		// radPJKosei and scpPJ1 spans y 26 to 146.
		radPJ1.setBounds(new Rectangle(radPJKosei.getX() + radPJKosei.getWidth() + 10, radPJKosei
				.getY(), radPJKosei.getWidth(), radPJKosei.getHeight()));
		scpPJ1.setBounds(new Rectangle(radPJ1.getX(),
										radPJ1.getY() + radPJ1.getHeight() + 2, scpPJKosei
												.getWidth(), 120));
		scpPJ1.setVerticalScrollBarPolicy(CAcScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpPJ1.getViewport().add(trePJ1, null);
		trePJ1.setEditable(false);

		radPJ2.setText(getSegmentKbnName(2));
		radPJ2.setOpaque(false);
		// radPJ2 starts at y 26 + 120 + 2 = 148 and scpPJ2 below it at 148 + 18 + 2 = 168, reusing
		// scpPJ1's height of 120.
		radPJ2.setBounds(new Rectangle(radPJ1.getX(), scpPJ1.getY()
				+ scpPJ1.getHeight() + 2, radPJKosei.getWidth(), radPJKosei.getHeight()));
		scpPJ2.setBounds(new Rectangle(radPJ2.getX(), radPJ2.getY()
				+ radPJ2.getHeight() + 2, scpPJKosei.getWidth(), scpPJ1.getHeight()));
		scpPJ2.setVerticalScrollBarPolicy(CAcScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpPJ2.getViewport().add(trePJ2, null);
		trePJ2.setEditable(false);
	}

	/**
	 * セグメント区分名を取得
	 * @param segKbn int
	 * @return String
	 */
	private static final String getSegmentKbnName(int segKbn) {
		// Kind numbers start at 1, so kind 1 reads index 0 of the kind table; a missing record
		// gives an empty label.
		CRefRec kbnRec = CRefTables.getSegmentKbn().get(segKbn-1);
		return (kbnRec == null) ? "" : kbnRec.HyojiMeisho;
	}

	/**
	 * コンポーネントの追加を行う
	 */
	public void addComponent() {
		FGSubPnlPJ.add(radPJKosei, null);
		FGSubPnlPJ.add(scpPJKosei, null);
		FGSubPnlPJ.add(radPJ1, null);
		FGSubPnlPJ.add(scpPJ1, null);
		FGSubPnlPJ.add(radPJ2, null);
		FGSubPnlPJ.add(scpPJ2, null);

		// Grouping the three radios makes their selection exclusive, which setEnableTree and
		// kensakuShori rely on when they ask grpPJ for the single chosen button.
		grpPJ.add(radPJKosei, false);
		grpPJ.add(radPJ1, false);
		grpPJ.add(radPJ2, false);
	}

	/**
	 * プロジェクトツリー（構成）のデータを設定する
	 */
	private void setPJKoseiTree() {

		HasKosei = false;

		PjKoseiArray = new CRefArray();

		////////// セグメント・ツリー //////////

		int count1 = segmentKbnArray1.getSize();

		// The composition tree passes true to createRoot and to each node below, where the flat
		// trees pass false.
		PjKoseiArray.add(CSegmentTreeRec.createRoot(true));

		// ツリー・レコードを作成する
		CSegmentRec segRec1, segRec2;
		for (int i1 = 0; i1 < count1; i1++) {

			// セグメント区分1レコード取得
			segRec1 = (CSegmentRec)segmentKbnArray1.get(i1);
			if (segRec1.NotUseFlg) {
				continue;
			}

			// 新しい節点作成
			CSegmentTreeRec pjNode = new CSegmentTreeRec(true, segRec1, null);

			// 登録
			PjKoseiArray.add(pjNode);

			////////// 下位のセグメント //////////

			CRefArray segmentKoseiArray = CRefTables.getSegmentKosei(pjNode.ID);

			// 下位のセグメントがまだ作成されていない場合
			if (segmentKoseiArray == null || segmentKoseiArray.getSize() == 0) {

				// 全部のセグメント区分2を対象とする
				segmentKoseiArray = this.segmentKbnArray2;
				int count2 = segmentKoseiArray.getSize();
				for (int i2 = 0; i2 < count2; i2++) {

					// セグメント区分2レコード取得
					segRec2 = (CSegmentRec)segmentKoseiArray.get(i2);
					if (segRec2.NotUseFlg) {
						continue;
					}

					// 新しい項目作成
					HasKosei = true;
					CSegmentTreeRec pjItem = new CSegmentTreeRec(true, segRec2, pjNode);
					// 登録
					PjKoseiArray.add(pjItem);
				}
				continue;
			}

			// 下位のセグメント設定に従う
			int count2 = segmentKoseiArray.getSize();
			for (int i2 = 0; i2 < count2; i2++) {

				// セグメント構成レコード取得
				CSegmentKoseiRec segKoseiRec = (CSegmentKoseiRec)segmentKoseiArray.get(i2);

				// セグメント区分2レコード取得
				segRec2 = (CSegmentRec)segmentKbnArray2.get(segKoseiRec.SegmentCd2);
				if (segRec2 == null || segRec2.NotUseFlg) {
					continue;
				}

				// 新しい項目作成
				HasKosei = true;
				CSegmentTreeRec pjItem = new CSegmentTreeRec(true, segRec2, pjNode);

				// 登録
				PjKoseiArray.add(pjItem);
			}
		}

		// A segment-1 node without children does not set HasKosei, so a table of only childless
		// nodes leaves the composition tree and its radio disabled.
		if (HasKosei) {
			//セグメントツリー作成
			CRefTree pjKoseiTree = new CRefTree(PjKoseiArray);

			trePJKosei.setModel(new CTrimmedTreeModel(pjKoseiTree));
			radPJKosei.setEnabled(true);
			trePJKosei.setEnabled(true);
		}
		else {
			trePJKosei.setModel(null);
			radPJKosei.setEnabled(false);
			trePJKosei.setEnabled(false);
		}
	}

	/**
	 * プロジェクトツリー（一方）のデータを設定する
	 */
	private void setPJ1Tree() {

		HasPJ1 = false;

		Pj1Array = new CRefArray();

		////////// セグメント・ツリー //////////

		int count1 = segmentKbnArray1.getSize();

		Pj1Array.add(CSegmentTreeRec.createRoot(false));

		// ツリー・レコードを作成する
		CSegmentRec segRec1;
		for (int i1 = 0; i1 < count1; i1++) {

			segRec1 = (CSegmentRec)segmentKbnArray1.get(i1);
			if (segRec1.NotUseFlg) {
				continue;
			}
			HasPJ1 = true;

			CSegmentTreeRec pj1Node = new CSegmentTreeRec(false, segRec1, null);

			Pj1Array.add(pj1Node);
		}
		if (HasPJ1) {
			//セグメントツリー作成
			CRefTree pj1Tree = new CRefTree(Pj1Array);

			trePJ1.setModel(new CTrimmedTreeModel(pj1Tree));
			radPJ1.setEnabled(true);
			trePJ1.setEnabled(true);
		}
		else {
			trePJ1.setModel(null);
			radPJ1.setEnabled(false);
			trePJ1.setEnabled(false);
		}
	}

	/**
	 * プロジェクトツリー（二方）のデータを設定する
	 */
	private void setPJ2Tree() {

		HasPJ2 = false;

		Pj2Array = new CRefArray();

		////////// セグメント・ツリー //////////

		int count2 = segmentKbnArray2.getSize();

		// The flat segment-2 tree follows the same steps as setPJ1Tree, reading segmentKbnArray2
		// instead.
		Pj2Array.add(CSegmentTreeRec.createRoot(false));

		// ツリー・レコードを作成する
		CSegmentRec segRec2;
		for (int i2 = 0; i2 < count2; i2++) {

			segRec2 = (CSegmentRec)segmentKbnArray2.get(i2);
			if (segRec2.NotUseFlg) {
				continue;
			}
			HasPJ2 = true;

			CSegmentTreeRec pj2Node = new CSegmentTreeRec(false, segRec2, null);

			Pj2Array.add(pj2Node);
		}
		if (HasPJ2) {
			//セグメントツリー作成
			CRefTree pj2Tree = new CRefTree(Pj2Array);

			trePJ2.setModel(new CTrimmedTreeModel(pj2Tree));
			radPJ2.setEnabled(true);
			trePJ2.setEnabled(true);
		}
		else {
			trePJ2.setModel(null);
			radPJ2.setEnabled(false);
			trePJ2.setEnabled(false);
		}
	}

	////////// イベント処理 //////////

	/**
	 *
	 * @param ev SyreLiaEvent
	 */
	public void onChangedShori(SyreLiaEvent ev) {
		// 選択変更の場合
		if (ev.Source == radPJKosei || ev.Source == radPJ1 || ev.Source == radPJ2) {
			// ツリーの有効・無効設定
			setEnableTree((CAcRadioButton)ev.Source);
		}
	}

	/**
	 *
	 * @param src CAcRadioButton
	 */
	private void setEnableTree(CAcRadioButton src) {
		// イベント種類によってツリーを有効・無効にする
		if (src == radPJKosei || src == radPJ1 || src == radPJ2) {
			//「構成」「1方」「2方」の中から選択されているものを取得
			Object obj = grpPJ.getButton();
			//選択中のものを有効とする
			trePJKosei.setEnabled((obj == radPJKosei));
			// Together with the line above, each tree is enabled only while its radio is the
			// group's current button, so exactly one tree accepts input after a radio change.
			trePJ1.setEnabled((obj == radPJ1));
			trePJ2.setEnabled((obj == radPJ2));
		}
	}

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

		//選択されているラジオボタンを取得
		Object selRadio = grpPJ.getButton();

		CSelProject selPj = null;

		Vector<?> selTreeVec = null;

		////////// Kosei //////////

		if (selRadio == radPJKosei) {
			// プロジェクト選択肢
			selPj = new CSelProject((byte) 9);
			// ツリーの選択肢取得
			selTreeVec = trePJKosei.getSelectionList();
		}
		////////// PJ1 //////////
		else if (selRadio == radPJ1) {
			// Type 1 reads the flat segment-1 tree.
			selPj = new CSelProject((byte) 1);
			selTreeVec = trePJ1.getSelectionList();
		}
		////////// PJ2 //////////
		else {
			// Any button other than the composition and segment-1 radios, including none, falls
			// through to segment 2.
			selPj = new CSelProject((byte) 2);
			selTreeVec = trePJ2.getSelectionList();
		}

		////////// 下処理 //////////

		CSegmentTreeRec segTreeRec = null;

		// A null selection list counts as empty and leads to the message branch.
		int segCount = (selTreeVec == null) ? 0 : selTreeVec.size();

		// プロジェクト選択肢のセグメント数分繰り返し
		for (int iSeg = 0; iSeg < segCount; iSeg++) {
			segTreeRec = (CSegmentTreeRec)selTreeVec.get(iSeg);
			selPj.add(segTreeRec.ID);
		}

		// With nothing selected the message is shown and the tree of the chosen radio is returned,
		// split the same way as above; null is returned after a successful append to selInfo.
		if (selPj.IDs.size() == 0) {
			CMsgBox.show(Owner, 8, "プロジェクト", "");

			if (selRadio == radPJKosei) {
				retComp = trePJKosei;
			}
			else if (selRadio == radPJ1) {
				retComp = trePJ1;
			}
			else {
				retComp = trePJ2;
			}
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
		// All three trees are rebuilt first because the radio choice below reads the Has flags
		// these setters just set.
		setPJKoseiTree();
		setPJ1Tree();
		setPJ2Tree();

		// 実在ツリーを選択される状態にする
		if (HasKosei) {
			// Preference is composition, then segment 1, then segment 2; setEnableTree is needed
			// because each setter left every non-empty tree enabled. With all three empty no radio
			// is selected.
			grpPJ.setSelected(radPJKosei);
			setEnableTree(radPJKosei);
		}
		else if (HasPJ1) {
			grpPJ.setSelected(radPJ1);
			setEnableTree(radPJ1);
		}
		else if (HasPJ2) {
			grpPJ.setSelected(radPJ2);
			setEnableTree(radPJ2);
		}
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

		setPJKoseiTree();
		// The trees are rebuilt before the path lookup, since getProjectTreePath searches the
		// record lists these setters create.
		setPJ1Tree();
		setPJ2Tree();

		////////// プロジェクトツリーのセットアップ //////////

		byte pjType = selPj.getProjectType();

		// プロジェクト選択肢のツリー位置を取得
		TreePath[] selPaths = getProjectTreePath(selPj);

		if (selPaths == null) {
			// No stored ID matched a record, so the default display is used, rebuilding the trees
			// a second time.
			dispContents();
			return;
		}

		// 構成のプロジェクトのとき
		if (pjType == 9) {

			// If the matching tree is empty the stored selection is dropped and no radio is
			// changed.
			if (HasKosei) {

				//セグメント構成ツリーをセット
				trePJKosei.setMySelectionPaths(selPaths);

				//選択されたパスの１つを表示範囲に調整
				if (selPaths.length > 0) {
					trePJKosei.scrollPathToVisible(selPaths[0]);
				}

				// ラジオボタンとツリーを選択状態に変更
				grpPJ.setSelected(radPJKosei);
				setEnableTree(radPJKosei);
			}
		}
		// セグメント１のプロジェクトのとき
		else if (pjType == 1) {

			if (HasPJ1) {

				//セグメント１ツリーをセット
				trePJ1.setMySelectionPaths(selPaths);

				//選択されたパスの１つを表示範囲に調整
				if (selPaths.length > 0) {
					trePJ1.scrollPathToVisible(selPaths[0]);
				}

				// ラジオボタンとツリーを選択状態に変更
				grpPJ.setSelected(radPJ1);
				setEnableTree(radPJ1);
			}
		}
		// セグメント２のプロジェクトのとき
		else {

			// Any type other than 9 or 1 is treated as segment 2.
			if (HasPJ2) {

				//セグメント２ツリーをセット
				trePJ2.setMySelectionPaths(selPaths);

				//選択されたパスの１つを表示範囲に調整
				if (selPaths.length > 0) {
					trePJ2.scrollPathToVisible(selPaths[0]);
				}

				// ラジオボタンとツリーを選択状態に変更
				grpPJ.setSelected(radPJ2);
				setEnableTree(radPJ2);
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

		if (pjType == 9) {
			// Type 9 searches the composition records, type 1 the segment-1 records and every
			// other type the segment-2 records, each with its own tree to build the path.
			tTreeArray = PjKoseiArray;
			ctree = trePJKosei;
		}
		else if (pjType == 1) {
			tTreeArray = Pj1Array;
			ctree = trePJ1;
		}
		else {
			tTreeArray = Pj2Array;
			ctree = trePJ2;
		}

		for (int iSeg = 0; iSeg < segCount; iSeg++) {
			path = null;

			//	セグメント値をツリーから検索
			CRefRec tempTreeRec = tTreeArray.get(selPj.IDs.get(iSeg).toString());

			// IDs without a record, or whose record yields no path in the tree, are skipped
			// without failing.
			if (tempTreeRec != null) {
				//	パスを取得
				path = ctree.getPathToRoot(tempTreeRec);

				if (path != null) {
					// パスを追加
					pathArray[validPaths++] = path;
				}
			}
		}

		// Null when nothing resolves, which sends dispContents(CSelProject) to the default
		// display.
		if (validPaths == 0) {
			return null;
		}
		else {
			TreePath[] outPathArray = null;

			// Example: IDs A, B and C where only A and C resolve give validPaths 2, so a new
			// length-2 array holds the paths of A and C; with all three resolved the full array is
			// returned.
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
