/*
 * A modal dialog that lets the user pick one summary-department node from a tree built for a
 * chosen pattern, and returns a record describing that choice. showDlg resizes and positions the
 * dialog under the anchor component, fills the pattern combo, then builds the tree for the
 * selected pattern. Because the dialog is modal, show blocks until OK, Enter, Cancel, Escape or
 * closing disposes it, and then the selection is read back. The flag isKakutei, set only by the OK
 * path, decides whether a result is built. The flag isInit keeps combo change events from
 * rebuilding the tree before the first build has finished.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcScrollPane;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSingleSelectionTree;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelSumBumon;

import CmData.CAbsRefTree;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

public class CSumBumonTreeDlg
    extends JDialog {
  private static final long serialVersionUID = 1L;
  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CAcScrollPane jScrollPane1 = new CAcScrollPane();
  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();
  CAcCombo cmbPattern = new CAcCombo();
  JLabel lblPattern = new JLabel();
  CSingleSelectionTree treSumBumon = new CSingleSelectionTree();
  /**
   * Tree for the current pattern, rebuilt on each pattern change; getSelectedSumBumons resolves
   * the on-screen selection against it.
   */
  CRefTree RefTreeSumBumon;

  private Object CurrentField;
  private JComponent Compo;
  private CDateRange DateRange;
  /**
   * True only after OK or Enter; Cancel, Escape and the window close button leave it false, so
   * showDlg returns null.
   */
  private boolean isKakutei = false;
  private String InitBumonCD = null;
  private String InitPatternID = null;
  /**
   * Stays true until setPatternBumonTree finishes once, so combo changes raised while the combo
   * model is being set do not clear the initial pattern and department codes.
   */
  private boolean isInit = true;
  /**
   * Restrictions are read once when the dialog is constructed and reused for the pattern filter,
   * the default pattern and the tree scope.
   */
  private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
  JLabel jLabel1 = new JLabel();
  String defPatternID = null;

  private CResizer resizer;

  /**
   * Compo is the anchor that setMyLocation places the dialog under; PatternID and InitBumonCD
   * preselect the pattern and node and may be null; a null resizer skips resizing.
   */
  public CSumBumonTreeDlg(JFrame Frm, JComponent Compo,
                          CDateRange DateRange, String PatternID,
                          String InitBumonCD, CResizer resizer) {
    super(Frm, true);
    this.Compo = Compo;
    this.DateRange = DateRange;
    this.InitPatternID = PatternID;
    this.InitBumonCD = InitBumonCD;
    // Needed so processWindowEvent receives WINDOW_CLOSING and disposes the dialog, leaving
    // isKakutei false.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    this.resizer = resizer;
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Every panel uses absolute bounds (null layout), so any size change must be matched in the
   * setBounds calls below.
   */
  private void jbInit() throws Exception {
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(265, 373));
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.setTitle("集計部門選択ツリー");
    this.setResizable(false);
    pnlFG.setBounds(new Rectangle(2, 1, 269, 372));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setLayout(null);
    pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlFGSub.setBounds(new Rectangle(19, 12, 224, 294));
    pnlFGSub.setLayout(null);
    jScrollPane1.setBounds(new Rectangle(4, 40, 215, 249));
    treSumBumon.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        treSumBumon_keyPressed(e);
      }
    });
    lblPattern.setText("パターン");
    lblPattern.setBounds(new Rectangle(6, 8, 53, 24));
    lblPattern.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    cmbPattern.setBounds(new Rectangle(58, 9, 160, 22));
    cmbPattern.addAcKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        cmbPattern_keyPressed(e);
      }
    });
    cmbPattern.addAcKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        cmbPattern_keyPressed(e);
      }
    });
    btnOK.setText("OK");
    btnOK.setBounds(new Rectangle(33, 312, 80, 30));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setText("ｷｬﾝｾﾙ");
    btnCancel.setBounds(new Rectangle(138, 312, 86, 30));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    jLabel1.setBackground(Color.white);
    jLabel1.setBorder(BorderFactory.createEtchedBorder());
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    // Covers almost the same rectangle as the scroll pane and carries the text shown when no
    // department master is available.
    jLabel1.setBounds(new Rectangle(5, 40, 212, 249));
    jScrollPane1.getViewport().add(treSumBumon, null);
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(cmbPattern, null);
    pnlFGSub.add(jScrollPane1, null);
    pnlFGSub.add(lblPattern, null);
    pnlFGSub.add(jLabel1, null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnCancel, null);
    // Routes field-group events: Enter on a button goes to btnEntered, focus changes update
    // CurrentField for the focus painting in paint, and value changes go to onChangedShori.
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {
      public JComponent onEntered(SyreLiaEvent e) {
        btnEntered(e);
        return null;
      }

      public void onFocusGet(SyreLiaEvent e) {
        CurrentField = e.Source;
        repaint();
      }

      public void onFocusLost(SyreLiaEvent e) {}

      public void onChanged(SyreLiaEvent e) {
        onChangedShori(e);
      }

      public boolean onBodyEnd(int keyCode, int modifiers) {
        return true;
      }

      public void onConfirm(SyreLiaEvent e) {}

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
   * Returns null when the dialog is cancelled or closed, or when nothing is selected.
   */
  public SumBumonRec showDlg() {
    if (resizer != null) {
      resizer.resize2(this);
    }
    setMyLocation();
    setfirstState();
    // The dialog is modal, so this call returns only after one of the dispose paths runs.
    super.show();
    return getSelectedSumBumons();
  }

  private void setfirstState() {
    setCmbPattern();
    setPatternBumonTree();
  }

  // 有効の部門なし
  private boolean invalidMast() {
    return InputRestrict.getInpBumonCDs() != null &&
        InputRestrict.getInpBumonCDs().size() == 0;
  }

  /**
   * If no pattern passes the restriction filter, the combo model is left unset and the later tree
   * build finds no selected pattern.
   */
  private void setCmbPattern() {
    String CurPattern = null;
    CRefArray patterns = null;
    if (DateRange == null) {
      patterns = CRefTables.getPattern();
    } else {
      patterns = CRefTables.getPattern(DateRange.getStart());
    }
    // コンボ生成
    CRefArray refarray
        = patterns == null ? null :
        patterns.getMatchedArray(InputRestrict.getPatternCD());
    if (refarray == null || refarray.size() <= 0) {
      return;
    }
    cmbPattern.setModel(refarray.getComboModel());
    int sz = refarray.size();

    // 初期選択パターンの決定
    // 設定なし
    CPatternRec pat = null;
    // With no restricted pattern, the caller's PatternID wins over the application default; with
    // one, it wins over the restricted pattern code.
    if (InputRestrict.getPatternCD() == null) {
      defPatternID = (this.InitPatternID == null ? CAppInfo.getAppInfo().
                      DefaultPatternID : this.InitPatternID);
    }
    // 設定あり
    else {
      defPatternID = (this.InitPatternID == null ?
                      InputRestrict.getPatternCD() : this.InitPatternID);
    }

    // Stops at the first record whose trimmed ID equals defPatternID; if none matches, pat holds
    // the last record and that one is selected.
    for (int i = 0; i < sz; i++) {
      pat = (CPatternRec) refarray.get(i);
      if (defPatternID.equals(pat.ID.trim())) {
        break;
      }
    }
    cmbPattern.setSelectedItem(pat);
    return;
  }

  /**
   * Also runs on every later pattern change; it replaces the tree model and selects either the
   * initial department or the root.
   */
  protected void setPatternBumonTree() {
    if (this.invalidMast()) {
      // データなし
      treSumBumon.setModel( (CAbsRefTree) null);
      btnOK.setEnabled(false);
      jLabel1.setText("部門マスタがありません。");
      return;
    }
    CPatternRec pessel = (CPatternRec) cmbPattern.getSelectedItem();
    boolean ok = true;
    if (pessel != null) {
      // 権限により
      if (InputRestrict.hasAllAuthority()) {
        // 全て参照可
        if (DateRange == null) {
          RefTreeSumBumon = CRefTables.getBumonTree(pessel.ID, (CDateRec) null);
        } else {
          RefTreeSumBumon = CRefTables.getBumonTree(pessel.ID, DateRange.getStart());
        }
      } else {
        // 制限のある場合
        CRefTree fulltree = null;
        if (DateRange == null) {
          fulltree = CRefTables.getBumonTree(pessel.ID, (CDateRec) null);
        } else {
          fulltree = CRefTables.getBumonTree(pessel.ID, DateRange.getStart());
        }
        // A restricted user sees only the subtree rooted at their own summary department within
        // the full tree.
        RefTreeSumBumon = fulltree.getSubTree(
            (CBumonRec) CRefTables.getBumon(pessel.ID).get(InputRestrict.getSumBumonCD()));
      }
      treSumBumon.setModel(new CTrimmedTreeModel(RefTreeSumBumon));

      // ok goes false only when the initial code is found in the pattern's department table, which
      // stops the root from being selected afterwards.
      if (InitBumonCD != null) {
        CRefRec rec = CRefTables.getBumon(pessel.ID).get(
            InitBumonCD);
        if (rec != null) {
          RefTreeSumBumon.setSelectionNode(treSumBumon, rec);
          ok = false;
        }
      }
      if (ok && RefTreeSumBumon.getRoot() != null) {
        RefTreeSumBumon.setSelectionNode(treSumBumon, RefTreeSumBumon.getRoot());
      }
    } else {
      treSumBumon.setModel( (CAbsRefTree) null);
    }
    isInit = false;
  }

  /**
   * sbc ends up holding a copy of the codes of the last entry in SelSumBumon; the display name and
   * the selected combo pattern ID complete the record.
   */
  private SumBumonRec getSelectedSumBumons() {
    if (isKakutei) {
      if (treSumBumon.isSelectionEmpty()) {
        return null;
      }
      CSelSumBumon SelSumBumon
          = CSelGetSupport.getSelSumBumon(RefTreeSumBumon, treSumBumon);
      if (SelSumBumon == null) {
        return null;
      }
      int sz = SelSumBumon.size();
      String[] sbc = null;
      for (int i = 0; i < sz; i++) {
        String[] codes = (String[]) SelSumBumon.get(i);
        sbc = new String[codes.length];
        for (int j = 0; j < codes.length; j++) {
          sbc[j] = codes[j];
        }
      }
      // Holds the display name of the selected node, not a pattern ID, and is passed as
      // SumBumonRec.SelBumonMeisho.
      String PatternID = getSelectedBumonMeisho();
      CPatternRec pat = (CPatternRec) cmbPattern.getSelectedItem();
      return new SumBumonRec(pat.ID, PatternID, sbc);
    }
    return null;
  }

  private String getSelectedBumonMeisho() {
    if (treSumBumon.isSelectionEmpty()) {
      return "";
    }
    // The last path component is cast to CBumonRec, so the tree model's nodes must be department
    // records.
    return ( (CBumonRec) treSumBumon.getSelectionPath().getLastPathComponent()).
        HyojiMeisho;
  }

  /**
   * After the first build, a new pattern drops the caller's initial codes, so the rebuilt tree
   * selects its root.
   */
  public void onChangedShori(SyreLiaEvent evt) {
    if (evt.Source == cmbPattern) {
      if (!isInit) {
        InitBumonCD = null;
        InitPatternID = null;
        setPatternBumonTree();
      }
    }
  }

  public void btnEntered(SyreLiaEvent evt) {
    if (evt.Source == btnOK) {
      btnOKShori();
      return;
    } else if (evt.Source == btnCancel) {
      btnCancelShori();
      return;
    }
  }

  private void btnOKShori() {
    isKakutei = true;
    this.dispose();
  }

  private void btnCancelShori() {
    isKakutei = false;
    this.dispose();
  }

  /**
   * Example: anchor at (900,500) with width 100 and height 20, dialog 265x373, screen 1024x768.
   * Then y becomes 520, and 900+265>1024 moves x to 900-265+100=735. Since 520+373>768, y becomes
   * 520-373-20=127, placing the dialog above the anchor.
   */
  private void setMyLocation() {
    Point pos = CCommon.getContainerPos(Compo);
    pos.y += Compo.getHeight();
    Dimension size = this.getSize();
    Dimension dpsize = Toolkit.getDefaultToolkit().getScreenSize();
    if (pos.x + (int) size.getWidth() > dpsize.getWidth()) {
      pos.x = pos.x - (int) size.getWidth() + Compo.getWidth();
    }
    if (pos.y + (int) size.getHeight() > dpsize.getHeight()) {
      pos.y = pos.y - (int) size.getHeight() - Compo.getHeight();
    }
    this.setLocation(pos.x, pos.y);
  }

  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }
  }

  /**
   * Enter confirms the current selection and Escape cancels; both close the dialog at once.
   */
  void treSumBumon_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      btnOKShori();
    }
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      btnCancelShori();
    }
  }

  void cmbPattern_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      btnCancelShori();
    }
  }

  /**
   * Scrolls the preselected node into view; focus goes to the combo only when more than one
   * pattern can be chosen.
   */
  void this_windowOpened(WindowEvent e) {
    TreePath tp = treSumBumon.getSelectionPath();
    if (tp != null) {
      treSumBumon.scrollPathToVisible(tp);
    }
    if (cmbPattern.getModel().getSize() > 1) {
      cmbPattern.requestFocus();
    } else {
      treSumBumon.requestFocus();
    }
  }

  /**
   * Before any focus event arrives, the combo is treated as the current field.
   */
  private JComponent getCurrentCompo() {
    if (CurrentField != null) {
      return (JComponent) CurrentField;
    }
    return cmbPattern;
  }

  // 絵を描く
  public void paint(Graphics g) {
    super.paint(g);
    // Draws the focus mark around the current field after normal painting.
    CCommon.paintCurCompo(this, g, getCurrentCompo());
  }

  // サイズ変更
  public void setSize(Dimension d) {
    int[] adjSze = CAcConstant.getAdjustSize(this);
    super.setSize(new Dimension(d.width + adjSze[0], d.height + adjSze[1]));
  }

  /**
   * The class is an inner, non-static class, so each instance belongs to a dialog instance. The
   * fields hold the pattern ID, the selected node's display name and the selected department
   * codes.
   */
  public class SumBumonRec {
    public String PatternID;
    public String SelBumonMeisho;
    public String[] SelBumons;

    public SumBumonRec(String pid, String smei, String[] cds) {
      this.PatternID = pid;
      this.SelBumonMeisho = smei;
      this.SelBumons = cds;
    }

  }

}
