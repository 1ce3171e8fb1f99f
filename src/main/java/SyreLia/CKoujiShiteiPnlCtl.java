/*
 * Builds and reads a multi-select tree of segment records loaded with segment kind 1, filtered by
 * three radio buttons on each record's CompFlg. Call jbinit first, because it loads
 * segmentKbnArray1 that setKouji1Tree reads, then addComponent, then dispContents to fill the
 * tree. A radio-button change rebuilds the tree through onChangedShori. kensakuShori turns the
 * checked nodes into a CSelProject appended to the caller's CSelInfo. HasKouji1 carries whether
 * the last rebuild found any record, and dispContents reads it.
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
import AcData.CSegmentRec;
import AcData.CSegmentTreeRec;
import AcData.CSelInfo;
import AcData.SelElement.CSelProject;

import CmData.CRefArray;
import CmData.CTrimmedTreeModel;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class CKoujiShiteiPnlCtl {
    private Window m_parent;

    //工事セグメント関係
    private CRefArray segmentKbnArray1; //工事
    CButtonGroup grpKanseiKbn = new CButtonGroup();
    CAcRadioButton radAll = new CAcRadioButton();
    CAcRadioButton radKansei = new CAcRadioButton();
    CAcRadioButton radMiKansei = new CAcRadioButton();
    CAcScrollPane scpKouji1 = new CAcScrollPane();
    CMultiSelectionTree treKouji1 = new CMultiSelectionTree((byte) 2, false);
    private CRefArray Kouji1Array;

    private CFieldGroupSub FGSubPnlKouji;

    boolean HasKouji1 = false;

    public CKoujiShiteiPnlCtl(Window parent, CFieldGroupSub fgsubPnlKouji) {
        this.m_parent = parent;
        this.FGSubPnlKouji = fgsubPnlKouji;
    }

    public void jbinit() {
        segmentKbnArray1 = CRefTables.getSegment((byte) 1);

        radAll.setText("全て");
        radAll.setOpaque(false);
        radAll.setBounds(new Rectangle(12, 6, 65, 18));
        radKansei.setText("完成");
        radKansei.setOpaque(false);
        // Each button sits 2 px right of the previous one with radAll's size, so radKansei starts
        // at x 12+65+2=79 and radMiKansei at 79+65+2=146.
        radKansei.setBounds(new Rectangle(radAll.getX() + radAll.getWidth() + 2, radAll.getY(), radAll.getWidth(), radAll.getHeight()));
        radMiKansei.setText("未完成");
        radMiKansei.setOpaque(false);
        radMiKansei.setBounds(new Rectangle(radKansei.getX() + radKansei.getWidth() + 2, radAll.getY(), radAll.getWidth(), radAll.getHeight()));
        // Placed 2 px below the buttons, at y 6+18+2=26.
        scpKouji1.setBounds(new Rectangle(radAll.getX(), radAll.getY() + radAll.getHeight() + 2, 225, 265));
        scpKouji1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scpKouji1.getViewport().add(treKouji1, null);
        treKouji1.setEditable(false);
    }

    public void addComponent() {
        this.FGSubPnlKouji.add(radAll, null);
        this.FGSubPnlKouji.add(radKansei, null);
        this.FGSubPnlKouji.add(radMiKansei, null);
        this.FGSubPnlKouji.add(scpKouji1, null);

        grpKanseiKbn.add(radAll, true);
        grpKanseiKbn.add(radKansei, true);
        grpKanseiKbn.add(radMiKansei, true);
    }
    //工事セグメントツリーの設定

    private void setKouji1Tree() {
        // Cleared before the scan so that a filter matching no record leaves the tree disabled
        // instead of showing a stale model.
        HasKouji1 = false;
        Kouji1Array = new CRefArray();
        int size = segmentKbnArray1.getSize();

        //ルートを追加
        Kouji1Array.add(CSegmentTreeRec.createRoot(false, true));

        // Records with NotUseFlg are skipped. radKansei keeps only CompFlg 1, radMiKansei keeps
        // only CompFlg 0, and radAll applies neither test, so a record with CompFlg 2 appears only
        // under radAll.
        for (int i = 0; i < size; i++) {
            CSegmentRec rec = (CSegmentRec) segmentKbnArray1.get(i);
            if (!rec.NotUseFlg) {
                if( (!radKansei.isSelected() || rec.CompFlg==1 )
                        && (!radMiKansei.isSelected() || rec.CompFlg==0) ){
                    HasKouji1 = true;
                    CSegmentTreeRec treeRec = new CSegmentTreeRec(false, rec,null);
                    Kouji1Array.add(treeRec);
                }
            }
        }
        //ツリーが表示出来る場合のみツリーをセットする

        if (HasKouji1) {
            CRefTree tree = new CRefTree(Kouji1Array);
            treKouji1.setModel(new CTrimmedTreeModel(tree));
            treKouji1.setEnabled(true);
        }
        else {
            // With only the root added, the model is dropped and the tree disabled, which makes
            // kensakuShori return without adding a selection.
            treKouji1.setModel(null);
            treKouji1.setEnabled(false);
        }

    }

    public void onChangedShori(SyreLiaEvent e) {
        Object com = e.Source;
        // Events from any other source leave the tree as it is.
        if (com == radAll || com == radKansei || com == radMiKansei) {
            setKouji1Tree();
        }
    }

    public void onFocusGetShori(SyreLiaEvent e) {
    }

    public JComponent onConfirmShori(SyreLiaEvent e) {
        return null;
    }

    public JComponent kensakuShori(CSelInfo selInfo) {
        // A disabled tree, whether empty or turned off by setAllEnabled(false), adds nothing to
        // selInfo and returns null.
        if (!treKouji1.isEnabled()) return null;

        Vector ids1 = null;
        Vector ids2 = null;
        CSelProject sel;
        //工事ID
        sel = new CSelProject((byte) 1);
        Vector treRecs = treKouji1.getSelectionList();
        // A null selection list is treated as no selection.
        int treKnt = (treRecs == null) ? 0 : treRecs.size();
        for (int i = 0; i < treKnt; i++) {
            CSegmentTreeRec rec = (CSegmentTreeRec)treRecs.get(i);
            sel.add(rec.ID);
        }
        // With nothing checked, a message is shown and the tree is returned as the component to
        // refocus, with selInfo left unchanged.
        if (sel.IDs.size() == 0) {
            CMsgBox.show(m_parent, 8, "工事", "");
            return (JComponent)treKouji1;
        }
        selInfo.SelElements.add(sel);

        return null;
    }

    protected void dispContents() {
        // The tree is rebuilt from whichever radio button is currently selected, and radAll is
        // selected only if that rebuild found records.
        setKouji1Tree();
        if( HasKouji1 ){
            grpKanseiKbn.setSelected(radAll);
        }
    }

    /**
     * The passed record is ignored, so the panel redisplays exactly as the no-argument form does.
     */
    public void dispContents(CSelProject rec) {
        dispContents();
    }

    public void setAllEnabled(boolean f) {
        radAll.setEnabled(f);
        radKansei.setEnabled(f);
        radMiKansei.setEnabled(f);
        treKouji1.setEnabled(f);
    }

    /**
     * Only the button state and enabling change here, and the tree keeps its current model until
     * the next rebuild.
     */
    public void reSet() {
        grpKanseiKbn.setSelected(radAll);
        setAllEnabled(false);
    }

}
