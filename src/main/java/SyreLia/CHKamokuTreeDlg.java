/*
 * Shows a modal picker from which the user chooses a kamoku or hojokamoku record in a tree, placed
 * just below a given component. A caller builds the dialog, optionally sets flags, filters and a
 * preset KamokuRec, then calls Show. Show builds a tree model for the current treeType, selects a
 * starting node and blocks in show() until the dialog is disposed. OK, Enter or a double click
 * copy the selected node into the public KamokuRec and HojokamokuRec fields and close the dialog;
 * Cancel, Escape or the close box set isCanceled instead. After Show returns, the caller reads
 * isCanceled() and the two record fields.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CFlatKamokuTree;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CShiharaiKamokuRec;
import AcData.CSingleSelectionTree;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CTrimmedTreeModel;
import CmData.ISelector;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * The record fields serve as both input and output: a KamokuRec set before Show becomes the
 * initial selection, and the chosen record is left in the same field.
 */
public class CHKamokuTreeDlg extends JDialog {
    private static final long serialVersionUID = 1L;
    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    JScrollPane jScrollPane1 = new JScrollPane();
    CSingleSelectionTree treHKamoku = new CSingleSelectionTree();
    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CRefHojokamokuTree HojokamokuTree;
    CRefKamokuTree kamokuOnlyTree;
    CFlatKamokuTree FlatHKamokuTree;
    /**
     * Loaded once when the dialog is constructed and read only by the TREETYPE_NOHASHOJOKAMOKU
     * branch of Show, which filters it by dateRange.
     */
    CRefArray HasKamokuArray = CRefTables.getHashojoKamoku();
    /**
     * Filled by Show for TREETYPE_NOHASHOJOKAMOKU with one CSelHojokamokuRec per valid entry of
     * HasKamokuArray, each carrying only a KamokuID.
     */
    Vector selHojokamokus;
    /**
     * Reset to false at the start of Show and by OK; set to true by every cancel path, including
     * Escape and the close box.
     */
    boolean isCanceled = false;
    boolean IncludeDelete = false;
    boolean NeedSonotaHojo = true;
    /**
     * Set together with IsMstRef through setBumonRestrict. Both go to the hojokamoku tree in
     * TREETYPE_NORMAL and to the flat tree in TREETYPE_NOHASHOJOKAMOKU; the other tree types pass
     * null and false in their place.
     */
    private String[] SumBumonCDs = null;
    private boolean IsMstRef = false;
    public CHojokamokuRec HojokamokuRec = null;
    public CKamokuRec KamokuRec = null;
    private JComponent Compo;
    /**
     * Date and dateRange are alternatives chosen by isRange: the CDateRec constructors set Date
     * and leave dateRange null, and the CDateRange constructor does the reverse.
     */
    private CDateRec Date;
    
    private CDateRange dateRange;
    private boolean isRange;

    /**
     * treeType picks the branch of Show that builds the model; for a value outside these seven, no
     * branch runs and Show sets no model.
     */
    public static final short TREETYPE_NORMAL             = 1;
    public static final short TREETYPE_NOHOJOKAMOKU       = 2;
    public static final short TREETYPE_NOHASHOJOKAMOKU    = 3;
    public static final short TREETYPE_PL_HASBUMON        = 4;
    public static final short TREETYPE_HASTORIHIKI        = 5;
    public static final short TREETYPE_SHIHARAIKAMOKU     = 6;
    public static final short TREETYPE_PL                 = 7;
    public short treeType;
    /**
     * Consulted only for TREETYPE_NORMAL and TREETYPE_NOHOJOKAMOKU, where it replaces the full
     * kamoku tree with the one built by getHasBumonKamokuTree.
     */
    public boolean hasBumonKamokuOnly = false;
    /**
     * When true, Show expands every row after building the model.
     */
    public boolean Expand=false;
    
    
    private Dimension mDimension = new Dimension();

    private CResizer resizer;
    /**
     * The main constructor. dm is the requested client size before setSize adds its adjustment,
     * and every bound in jbInit is computed from it, so it must be assigned before jbInit runs.
     * Exceptions from building the UI are printed and not rethrown.
     */
    public CHKamokuTreeDlg(JFrame owner, JComponent Compo, CDateRec Date, Dimension dm, CResizer resizer) {

        // Passing true makes the dialog modal, so the show() call at the end of Show blocks until
        // dispose.
        super(owner, true);
        this.Compo = Compo;
        this.treeType = TREETYPE_NORMAL;
        this.Date = Date;
        this.isRange = false;
        this.IncludeDelete = false;
        this.NeedSonotaHojo = true;
        this.mDimension = dm;
        // Lets processWindowEvent receive window events, so the close box reaches the cancel path.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.resizer = resizer;
        try {
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Uses the default client size of 265 by 362.
     */
    public CHKamokuTreeDlg(JFrame owner, JComponent Compo, CDateRec Date, CResizer resizer) {
        this(owner, Compo, Date, new Dimension(265, 362), resizer);
    }

    /**
     * The range variant. The tree type is set here, and Show then passes dateRange rather than
     * Date to the tree builders.
     */
    public CHKamokuTreeDlg(JFrame owner, JComponent Compo, CDateRange dateRange,  short treeType, CResizer resizer) {
        super(owner, true);
        this.Compo = Compo;
        this.dateRange = dateRange;
        this.isRange = true;
        this.treeType = treeType;
        this.IncludeDelete = false;
        this.NeedSonotaHojo = true;
        this.mDimension =  new Dimension(265, 362);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.resizer = resizer;
        try {
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Chains through the default-size constructor, then sets hasBumonKamokuOnly. The last two
     * assignments repeat values the main constructor already set.
     */
    public CHKamokuTreeDlg(JFrame owner, JComponent Compo, CDateRec Date, boolean isNeedHojo, CResizer resizer) { 
        this(owner, Compo, Date, resizer);
        this.hasBumonKamokuOnly = isNeedHojo;
        this.IncludeDelete = false;
        this.NeedSonotaHojo = true;
    }
    
    /**
     * Read only when Show builds the trees, so it must be called before Show to take effect.
     */
    public void setIncludeDelete(boolean IncludeDelete) {
        this.IncludeDelete = IncludeDelete;
    }
    
    public void setNeedSonotaHojo(boolean NeedSonotaHojo) {
        this.NeedSonotaHojo = NeedSonotaHojo;
    }
    
    /**
     * Both values reach the tree builders only inside Show, so call this before Show.
     */
    public void setBumonRestrict(String[] sumBumonCDs, boolean IsMstRef) {
        this.SumBumonCDs = sumBumonCDs;
        this.IsMstRef = IsMstRef;
    }

    /**
     * Lays out every component with absolute bounds derived from mDimension. With the default 265
     * by 362, pnlFG is 269 by 357 at (2,1), the inner panel is 224 by 259 at (19,12), the scroll
     * pane is 215 by 249, and both buttons sit at y 286.
     */
    private void jbInit() throws Exception {
        contentPane = (JPanel)getContentPane();
        contentPane.setLayout(null);
        // Goes through the overridden setSize below, which adds the offsets from
        // CAcConstant.getAdjustSize.
        setSize(mDimension);
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.setResizable(false);
        this.setTitle("科目・補助科目選択ツリー");
        pnlFG.setBounds(new Rectangle(2, 1, mDimension.width + 4, mDimension.height - 5));
        pnlFG.setLayout(null);
        pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGSub.setBounds(new Rectangle(19, 12, mDimension.width -41, mDimension.height-103));
        pnlFGSub.setLayout(null);
        jScrollPane1.setBounds(new Rectangle(4, 5, mDimension.width -50, mDimension.height-113));
        treHKamoku.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                treHKamoku_mouseClicked(e);
            }
        });
        btnOK.setText("OK");
        btnOK.setBounds(new Rectangle(34, mDimension.height -76, 80, 30));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setText("ｷｬﾝｾﾙ");
        btnCancel.setBounds(new Rectangle(139, mDimension.height -76, 86, 30));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        treHKamoku.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                treHKamoku_keyPressed(e);
            }
        });
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(treHKamoku, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnOK, null);
        pnlFG.setBackground(CAcConstantChobo.COLOR_PNL1);
        // Button presses arrive through the field group's onEntered rather than through action
        // listeners. The other callbacks do nothing, and the clipboard callbacks return true.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) {
                btnEntered(e);
                return null;
            }

            public void onFocusGet(SyreLiaEvent e) {
            }

            public void onFocusLost(SyreLiaEvent e) {
            }

            public boolean onBodyEnd(int keyCode, int modifiers) {
                return true;
            }

            public void onChanged(SyreLiaEvent e) {
            }

            public void onConfirm(SyreLiaEvent e) {
            }

            public boolean onCopy() {
                return true;
            }

            public boolean onPaste() {
                return true;
            }

            public boolean onCut() {
                return true;
            }
        });
    }

    /**
     * Compares the event source by identity against the two buttons and ignores any other source.
     */
    public void btnEntered(SyreLiaEvent e) {
        if (e.Source == btnOK) {
            btnOKShori();
        }
        else if (e.Source == btnCancel) {
            btnCancelShori();
        }
    }

    /**
     * Unlike a double click or Enter, OK does not require the selection to be a leaf. The dialog
     * stays open when getHKamoku leaves both record fields null, for example when the selected
     * node is neither record type.
     */
    void btnOKShori() {
        isCanceled = false;
        getHKamoku();
        if(KamokuRec != null || HojokamokuRec != null) {
            dispose();
        }
    }

    void btnCancelShori() {
        isCanceled = true;
        dispose();
    }
    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * A double click commits only when the selected node is a leaf of the current model; a single
     * click just changes the selection.
     */
    void treHKamoku_mouseClicked(MouseEvent e) {
        if (e.getClickCount() >= 2) {
            if (treHKamoku.getSelectionPath() != null && treHKamoku.getModel().isLeaf(treHKamoku.getSelectionPath().getLastPathComponent())) {
                getHKamoku();
                if(KamokuRec != null || HojokamokuRec != null) {
                    dispose();
                }
            }
        }
    }

    /**
     * Maps the selected node to the output fields. A CKamokuRec fills KamokuRec and clears
     * HojokamokuRec. A CHojokamokuRec fills HojokamokuRec and looks up its parent kamoku in the
     * kamoku table by getParentID. Any other node clears both fields. With no selection, both
     * fields keep their earlier values, so a preset or earlier choice is returned unchanged.
     */
    private void getHKamoku() {
        TreePath tp = treHKamoku.getSelectionPath();
        if(tp != null) {
            
            CRefRec refRec = (CRefRec) tp.getLastPathComponent();

            if(refRec instanceof CKamokuRec) {
                KamokuRec = (CKamokuRec)refRec;
                HojokamokuRec = null;
            } else if(refRec instanceof CHojokamokuRec) {
                new CRefArray();
                KamokuRec = (CKamokuRec)CRefTables.getKamoku().get(((CHojokamokuRec)refRec).getParentID());
                HojokamokuRec = (CHojokamokuRec)refRec;
            } else {
                KamokuRec = null;
                HojokamokuRec = null;
            }
        }
    }

    /**
     * Places the dialog's top-left corner just under Compo, then flips it to stay on screen. For
     * example, with Compo at (900,700), 100 wide and 20 high, a 270 by 400 dialog and a 1024 by
     * 768 screen, the start is (900,720). Because 1170 exceeds 1024, x becomes 730; because 1120
     * exceeds 768, y becomes 300, which puts the dialog above the component.
     */
    void setMyLocation() {
        Point cp = CCommon.getContainerPos(Compo);
        cp.y += Compo.getHeight();

        Dimension ds = this.getSize();
        Dimension w = Toolkit.getDefaultToolkit().getScreenSize();

        if (cp.x + (int)ds.getWidth() > w.getWidth()) {
            cp.x = cp.x - (int)ds.getWidth() + Compo.getWidth();
        }
        if (cp.y + (int)ds.getHeight() > w.getHeight()) {
            cp.y = cp.y - (int)ds.getHeight() - Compo.getHeight();
        }
        // If flipping above the component went past the top edge, the dialog is pinned to the
        // bottom of the screen and moved right by the component's width.
        if (cp.y < 0) {
            cp.y = (int)w.getHeight() - (int)ds.getHeight();
            cp.x += Compo.getWidth();
        }
        this.setLocation(cp.x, cp.y);
    }
    /**
     * The superclass handles the event first. A close-box click then goes through btnCancelShori,
     * so isCanceled becomes true and the dialog is disposed.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING ) {
            btnCancelShori();
        }
    }

    /**
     * Rebuilds the model on every call, so flags and filters set after construction apply. Each
     * branch builds a tree, wraps it in CTrimmedTreeModel, and selects the path of a preset
     * KamokuRec or else the root. Only TREETYPE_NORMAL honours IncludeDelete, NeedSonotaHojo, the
     * bumon restriction and the date. The PL, torihiki and shiharai types pass fixed values and no
     * date.
     */
    public void Show() {
        this.isCanceled = false;
        // Positioned here with the current size, and again at the end because the resizer may
        // change that size.
        setMyLocation();

        if (treeType == TREETYPE_NORMAL) {
            if (hasBumonKamokuOnly) {
                // The range and single-date forms are otherwise identical; only the date argument
                // differs.
                if (isRange) {
                    HojokamokuTree = new CRefHojokamokuTree(IncludeDelete, dateRange, NeedSonotaHojo, SumBumonCDs, IsMstRef, getHasBumonKamokuTree(dateRange));
                } else {
                    HojokamokuTree = new CRefHojokamokuTree(IncludeDelete, Date, NeedSonotaHojo, SumBumonCDs, IsMstRef, getHasBumonKamokuTree(Date));
                }
            } else {
                if (isRange) {
                    HojokamokuTree = new CRefHojokamokuTree(IncludeDelete, dateRange, NeedSonotaHojo, SumBumonCDs, IsMstRef, new CRefKamokuTree(CRefTables.getKamokuGrp(), CRefTables.getKamoku(), IncludeDelete, dateRange));
                } else {
                    HojokamokuTree = new CRefHojokamokuTree(IncludeDelete, Date, NeedSonotaHojo, SumBumonCDs, IsMstRef, new CRefKamokuTree(CRefTables.getKamokuGrp(), CRefTables.getKamoku(), IncludeDelete, Date));
                }
            }
            treHKamoku.setModel(new CTrimmedTreeModel(HojokamokuTree));

            // Only the kamoku path is preselected, even when a HojokamokuRec remains from an
            // earlier choice.
            if (KamokuRec != null) {
                TreePath tp = HojokamokuTree.getPathToRoot(KamokuRec);
                treHKamoku.setSelectionPath(tp);
                treHKamoku.scrollPathToVisible(treHKamoku.getSelectionPath());
            } else {
                treHKamoku.setSelectionPath(HojokamokuTree.getPathToRoot(HojokamokuTree.getRoot()));
            }
        } else if (treeType == TREETYPE_NOHOJOKAMOKU) {
            if (hasBumonKamokuOnly) {
                kamokuOnlyTree = getHasBumonKamokuTree(dateRange);
            } else {
                kamokuOnlyTree = new CRefKamokuTree(CRefTables.getKamokuGrp(), CRefTables.getKamoku(), IncludeDelete, dateRange);
            }
            treHKamoku.setModel(new CTrimmedTreeModel(kamokuOnlyTree));
            if (KamokuRec != null) {
                TreePath tp = kamokuOnlyTree.getPathToRoot(KamokuRec);
                treHKamoku.scrollPathToVisible(tp);
                treHKamoku.setSelectionPath(tp);
            } else {
                treHKamoku.setSelectionPath(kamokuOnlyTree.getPathToRoot(kamokuOnlyTree.getRoot()));
            }
        } else if (treeType == TREETYPE_NOHASHOJOKAMOKU) {
            // Builds a flat list from the kamoku IDs in HasKamokuArray that are valid for
            // dateRange; each CSelHojokamokuRec carries only the ID.
            selHojokamokus = new Vector();
            CRefArray hkArray = CRefTables.getValidArray(HasKamokuArray, dateRange);
            for (int i = 0 ; i < hkArray.size() ; i++) {
                CSelHojokamokuRec rec = new CSelHojokamokuRec();
                rec.KamokuID = hkArray.get(i).ID;
                selHojokamokus.addElement(rec);
            }

            FlatHKamokuTree = new CFlatKamokuTree(SumBumonCDs, IsMstRef);
            // A null date is passed here because date filtering has already been done by
            // getValidArray.
            FlatHKamokuTree.setKamokuRecs(selHojokamokus, true, (CDateRec)null);
            treHKamoku.setModel(new CTrimmedTreeModel(FlatHKamokuTree));
            if (KamokuRec != null) {
                TreePath tp = FlatHKamokuTree.getPathToRoot(KamokuRec);
                treHKamoku.scrollPathToVisible(tp);
                treHKamoku.setSelectionPath(tp);
            } else {
                treHKamoku.setSelectionPath(FlatHKamokuTree.getPathToRoot(FlatHKamokuTree.getRoot()));
            }
        } else if (treeType == TREETYPE_PL_HASBUMON) {
            // ISelector#isSelected()を実装した無名内部クラスを使って、条件を満たしたCKamokuRecを収集
            CRefArray kamoku = CRefTables.getKamoku().getSubRefArray(new ISelector() {
                public boolean isSelected(Object obj) {
                    CKamokuRec kamokuRec = (CKamokuRec)obj;
                    
                    // 損益計算書科目でなければ false
                    if (!kamokuRec.isPLKamokuType()) {
                        return false;
                    }
                    // 部門を持ていなければ false
                    if (!kamokuRec.HasBumon) {
                        return false;
                    }
                    // 条件を満たすなら true
                    return true;
                }
            });
            // The filtered array replaces the full kamoku table. The hojokamoku tree then gets no
            // date, no deleted records and no bumon restriction, so IncludeDelete, NeedSonotaHojo
            // and setBumonRestrict have no effect for this type.
            CRefKamokuTree kamokuOnlyTree = new CRefKamokuTree(CRefTables.getKamokuGrp(), kamoku, false, (CDateRec)null);
            HojokamokuTree = new CRefHojokamokuTree(false, (CDateRec)null, true, null, false, kamokuOnlyTree);
            treHKamoku.setModel(new CTrimmedTreeModel(HojokamokuTree));
            if (KamokuRec != null) {
                TreePath tp = HojokamokuTree.getPathToRoot(KamokuRec);
                treHKamoku.setSelectionPath(tp);
                treHKamoku.scrollPathToVisible(treHKamoku.getSelectionPath());
            } else {
                treHKamoku.setSelectionPath(HojokamokuTree.getPathToRoot(HojokamokuTree.getRoot()));
            }  
        }

        else if (treeType == TREETYPE_HASTORIHIKI) {
            // ISelector#isSelected()を実装した無名内部クラスを使って、条件を満たしたCKamokuRecを収集
            CRefArray kamoku = CRefTables.getKamoku().getSubRefArray(new ISelector() {
                // Keeps only records whose HasTorihiki flag is set; the if/else simply returns
                // that flag.
                public boolean isSelected(Object obj) {
                    boolean result;
                    CKamokuRec kamokuRec = (CKamokuRec)obj;
                    if(kamokuRec.HasTorihiki) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                }
            });
            CRefKamokuTree kamokuOnlyTree = new CRefKamokuTree(CRefTables.getKamokuGrp(), kamoku, false, (CDateRec)null);
            HojokamokuTree = new CRefHojokamokuTree(false, (CDateRec)null, true, null, false, kamokuOnlyTree);
            treHKamoku.setModel(new CTrimmedTreeModel(HojokamokuTree));
            if (KamokuRec != null) {
                TreePath tp = HojokamokuTree.getPathToRoot(KamokuRec);
                treHKamoku.setSelectionPath(tp);
                treHKamoku.scrollPathToVisible(treHKamoku.getSelectionPath());
            } else {
                treHKamoku.setSelectionPath(HojokamokuTree.getPathToRoot(HojokamokuTree.getRoot()));
            }
        }
        else if (treeType == TREETYPE_SHIHARAIKAMOKU) {
            // For each kamoku record the whole shiharai table is scanned, so the cost is the
            // product of the two table sizes. A record matches when a shiharai KamokuCd equals its
            // ID.
            CRefArray kamoku = CRefTables.getKamoku().getSubRefArray(new ISelector() {
                public boolean isSelected(Object obj) {
                    boolean result = false;
                    CRefArray kamoku = CRefTables.getShiharaiKamoku();
                    CKamokuRec kamokuRec = (CKamokuRec)obj;
                    for (int i = 0; i < kamoku.size(); i++) {
                        CShiharaiKamokuRec shiharairec = (CShiharaiKamokuRec)(Object)kamoku.get(i);

                      if (shiharairec.KamokuCd.equals(kamokuRec.ID)) {
                          return true;
                      }
                    }
                    return result;
                }
            });
            CRefKamokuTree kamokuOnlyTree = new CRefKamokuTree(CRefTables.getKamokuGrp(), kamoku, false, (CDateRec)null);
            // The extra trailing true is the only difference from the other filtered branches.
            HojokamokuTree = new CRefHojokamokuTree(false, (CDateRec)null, true, null, false, kamokuOnlyTree, true);
            treHKamoku.setModel(new CTrimmedTreeModel(HojokamokuTree));
            if (KamokuRec != null) {
                TreePath tp = HojokamokuTree.getPathToRoot(KamokuRec);
                treHKamoku.setSelectionPath(tp);
                treHKamoku.scrollPathToVisible(treHKamoku.getSelectionPath());
            } else {
                treHKamoku.setSelectionPath(HojokamokuTree.getPathToRoot(HojokamokuTree.getRoot()));
            }
        } else if (treeType == TREETYPE_PL) {
            // Works like TREETYPE_PL_HASBUMON without the HasBumon test, so every record for which
            // isPLKamokuType is true is kept.
            CRefArray kamoku = CRefTables.getKamoku().getSubRefArray(new ISelector() {
                public boolean isSelected(Object obj) {
                    CKamokuRec kamokuRec = (CKamokuRec)obj;
                    // 損益計算書科目でなければ false
                    if (!kamokuRec.isPLKamokuType()) {
                        return false;
                    }
                    // 条件を満たすなら true
                    return true;
                }
            });
            CRefKamokuTree kamokuOnlyTree = new CRefKamokuTree(CRefTables.getKamokuGrp(), kamoku, false, (CDateRec)null);
            HojokamokuTree = new CRefHojokamokuTree(false, (CDateRec)null, true, null, false, kamokuOnlyTree);
            treHKamoku.setModel(new CTrimmedTreeModel(HojokamokuTree));
            if (KamokuRec != null) {
                TreePath tp = HojokamokuTree.getPathToRoot(KamokuRec);
                treHKamoku.setSelectionPath(tp);
                treHKamoku.scrollPathToVisible(treHKamoku.getSelectionPath());
            } else {
                treHKamoku.setSelectionPath(HojokamokuTree.getPathToRoot(HojokamokuTree.getRoot()));
            } 
        }
        
        // getRowCount is read again on every pass, and expanding row i inserts its children right
        // after it. The loop therefore reaches and expands those children too, leaving the whole
        // tree fully open.
        if(this.Expand) {
            for(int i=0;i<treHKamoku.getRowCount();i++) {
                treHKamoku.expandRow(i);
            }        
        }
        // The resizer may change the dialog size, which is why the location is computed again
        // afterwards.
        if(resizer != null) {
            resizer.resize2(this);
        }
        setMyLocation();

        // Blocks until dispose because the dialog is modal; show() is the older equivalent of
        // setVisible(true).
        this.show();
    }

    /**
     * A range collapses to its start date, and a null range uses the null-date overload.
     */
    private CRefKamokuTree getHasBumonKamokuTree(CDateRange dateRange) {
        if (dateRange == null) {
            return getHasBumonKamokuTree((CDateRec)null);
        }
        return getHasBumonKamokuTree(dateRange.getStart());
    }
    
    /**
     * Builds a kamoku tree from the date-specific group and chobo kamoku tables, and returns null
     * when either table is null.
     */
    private CRefKamokuTree getHasBumonKamokuTree(CDateRec date) {
        CRefArray kamokuGrp = CRefTables.getKamokuGrp(date);
        CRefArray choboKamoku = CRefTables.getChoboKamoku(date, 100);
        if (kamokuGrp == null || choboKamoku == null) { return null; }
        return new CRefKamokuTree(kamokuGrp, choboKamoku, IncludeDelete, date);
    }

    /**
     * Enter commits the same way a double click does and requires a leaf; Escape cancels. The two
     * key checks are separate ifs, not an else-if chain.
     */
    void treHKamoku_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (treHKamoku.getSelectionPath() != null && treHKamoku.getModel().isLeaf(treHKamoku.getSelectionPath().getLastPathComponent())) { 
                getHKamoku();
                if(KamokuRec != null || HojokamokuRec != null) {
                    dispose();
                }
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnCancelShori();
        }
    }

    /**
     * Runs when the window first opens, after Show has set the selection. It scrolls the
     * preselected node into view and gives the tree keyboard focus; with no selection, focus is
     * left unchanged.
     */
    void this_windowOpened(WindowEvent e) {
        // select the current-selected node in tree.
        TreePath tp = treHKamoku.getSelectionPath();
        if (tp != null) {
            treHKamoku.scrollPathToVisible(tp);
            treHKamoku.requestFocus();
        }
    }
    /**
     * Callers pass the client size, and the two values from CAcConstant.getAdjustSize are added to
     * the width and height. For example, adjustments of 10 and 30 would turn 265 by 362 into 275
     * by 392.
     */
    public void setSize(Dimension d) {
        int[] size = CAcConstant.getAdjustSize(this);
        Dimension size2 = new Dimension(d.width + size[0], d.height + size[1]);
        super.setSize(size2);
    }
}
