/*
 * Shows a consumption-tax summary table as a scrolling grid of account rows and tax-type columns,
 * and opens the general ledger for a chosen account or account-and-tax cell. The Display button
 * runs the condition dialog. dispData then runs the summary action inside a wait dialog, builds a
 * CKMShohizeiShukeiMgr from the result, and tgbUriShiire_entered pulls rows (MyArray), columns
 * (ColumnRecs) and column totals (GokeiOutRec) from it. dispContents paints MaxMeisai rows and
 * MaxHItemsu columns starting at TopIndex[Bodysu] and LeftIndex, and the scroll bars, arrow keys,
 * sales/purchase toggles and rate combo all change those offsets or the manager's filter and
 * repaint. IsHyoji separates the cleared state from the displayed one, and IsHonsokuKazei, read
 * from the year picked in the dialog, decides whether the toggles appear and whether column
 * headers use one tier or two.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcDataConstant;
import AcData.CActShohizeiShukeiHyoCom;
import AcData.CActShohizeiShukeiHyoInfo;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CKMShohizeiShukeiMgr;
import AcData.CKMShohizeiShukeiMgr.CColumnRec;
import AcData.CKMShohizeiShukeiMgr.COutRec;
import AcData.CPrintJokenZeigaku;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.CShisanhyoItemKanriGokeizanaka;
import AcData.CZeiKbnRefKanri;
import AcData.CZeiRitsuRec;
import AcData.CZeiTypeRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelChoboJiZeiType;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelZeikomi;

import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Overrides hooks of the entry-frame base class; CurrentIndex, TopIndex, Bodysu, IsHyoji,
 * MySelInfo, MyPrintJoken, NextCompo and CatchEx are not declared here, so they are inherited
 * fields that these handlers read and write.
 */
public class CShohizeiShukeiHyoFrm extends CSyreLiaFrm {

    private static final long serialVersionUID = 1L;

    /**
     * Created with this screen's program ID in the constructor and terminated in dispose; dispData
     * executes ActionCom through it.
     */
    private CActionControl ActCtl;
    /**
     * Replaced on each confirmed condition dialog; holds the selection and print conditions that
     * dispData sends, and is sent again when motoDenpyoClosed refreshes.
     */
    private CActShohizeiShukeiHyoCom ActionCom;
    /**
     * Result of the last successful action; its summary records and account-balance records are
     * what the manager is built from.
     */
    private CActShohizeiShukeiHyoInfo ActionInfo = null;

    /**
     * Fixes the length of every per-row component array and is the extent given to the vertical
     * scroll bar in dispContents.
     */
    private int MaxMeisai = 22; // 明細の最大行数
    /**
     * Visible column slots; LeftIndex plus the slot gives the ColumnRecs index, e.g. LeftIndex 3
     * and slot 2 read column 5.
     */
    private int MaxHItemsu = 5; // 表示可能な列数
    /**
     * Index in ColumnRecs of the leftmost visible column; set back to 0 on a new display, a toggle
     * switch or a rate change.
     */
    private int LeftIndex;
    /**
     * Screen column (0 to MaxHItemsu-1) of the focused amount button or total field, or -1 when
     * focus is elsewhere; set in onFocusGetShori.
     */
    private int CurrentHIndex;

    /**
     * Built in dispData from the action result; holds the current data type and rate condition and
     * produces the column list and rows.
     */
    private CKMShohizeiShukeiMgr KMShohizeiShukeiMgr;
    /**
     * Rows for the current data type and rate condition; null when the screen is cleared, which
     * makes every body line blank.
     */
    private COutRec[] MyArray;
    /**
     * Column definitions for the current data type; null when cleared, which leaves headers empty
     * and the horizontal range at 0.
     */
    private CColumnRec[] ColumnRecs;
    /**
     * Per-column totals over MyArray from makeGokei, shown in txtGokeis; rebuilt whenever MyArray
     * changes.
     */
    private CKMShohizeiShukeiMgr.COutRec GokeiOutRec;

    /**
     * Left edge of the first amount column; with baseWidth 123 the five columns start at 374, 497,
     * 620, 743 and 866 and the last ends at 989, just left of the vertical scroll bar at 992.
     */
    private static final int baseX = 374;

    private static final int baseWidth = 123;

    /**
     * ActCtl must be initialized and jbInit must build the components before pnlFG.setup runs; a
     * CAcException from any step is rethrown wrapped in CAcInstanceException, while other
     * exceptions are printed and construction continues.
     */
    public CShohizeiShukeiHyoFrm() throws CAcInstanceException {
        // Window events must be enabled for processWindowEvent below to receive WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            ActCtl = new CActionControl(COperationInfo.getPgID(this));
            ActCtl.initialize();
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the fixed layout with absolute positions, wires menu items to the function-key
     * handlers, creates the per-column header, amount and total components, registers the row
     * arrays with the field group and hooks both scroll bars.
     */
    protected void jbInit() throws Exception {
        contentPane = (JPanel) getContentPane();
        border1 = BorderFactory.createLineBorder(Color.black, 1);
        border2 = BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(Color.white, Color.darkGray), BorderFactory
                .createEmptyBorder(0, 2, 0, 2));
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024, 742));
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
        menFile.setText("ファイル(F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPrint.setText("印刷(P)");
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P,
                KeyEvent.CTRL_MASK, false));
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });
        meiClose.setText("終了(X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setText("編集(E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C,
                KeyEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiHyoji.setText("表示（J）");
        meiHyoji.setMnemonic('J');
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHyoji_actionPerformed(e);
            }
        });
        meiTorikeshi.setText("リセット（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menIdo.setText("移動（I）");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setMnemonic('M');
        meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMidasi_actionPerformed(e);
            }
        });
        meiMotocho.setText("元帳へ（D）");
        meiMotocho.setMnemonic('D');
        meiMotocho.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMotocho.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMotocho_actionPerformed(e);
            }
        });
        menHelp.setText("ヘルプ(H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setText("ヘルプ(H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        lblHead2.setBounds(new Rectangle(174, 5, 460, 21));

        lblHead3.setBounds(new Rectangle(635, 5, 135, 20));
        lblHead3.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKamoku.setText("勘定科目");
        lblKamoku.setBounds(new Rectangle(7, 1, 169, 40));
        lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamoku.setOpaque(true);
        lblKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKamoku.setForeground(Color.white);
        lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZandaka.setBounds(new Rectangle(175, 1, 124, 40));
        lblZandaka.setHorizontalAlignment(SwingConstants.CENTER);
        lblZandaka.setText("残高");
        lblZandaka.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZandaka.setOpaque(true);
        lblZandaka.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblZandaka.setForeground(Color.white);
        lblZandaka.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZeiritsu.setText("税率");
        lblZeiritsu.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblZeiritsu.setForeground(Color.white);
        lblZeiritsu.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZeiritsu.setHorizontalAlignment(SwingConstants.CENTER);
        lblZeiritsu.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZeiritsu.setOpaque(true);
        lblZeiritsu.setBounds(new Rectangle(298, 1, 76, 40));

        // Each label starts where the previous one ends, so x steps by baseWidth through 374, 497,
        // 620, 743 and 866.
        int x = baseX;
        for (int k = 0; k < MaxHItemsu; k++) {
            lblColumsUpper[k] = new CAcLabel();
            lblColumsUpper[k].setBounds(new Rectangle(x, 1, baseWidth, 20));
            lblColumsUpper[k].setOpaque(true);
            lblColumsUpper[k].setBorder(BorderFactory.createLineBorder(Color.black));
            lblColumsUpper[k].setHorizontalAlignment(SwingConstants.CENTER);
            lblColumsUpper[k].setFont(CAcConstant.FONT_BODYLITERAL);
            lblColumsUpper[k].setForeground(Color.white);
            lblColumsUpper[k].setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            x += lblColumsUpper[k].getWidth();
        }

        // Lower header labels share the same columns but are 40 high; resetColumnsLabelSize later
        // moves them to the lower half when the upper tier is shown.
        x = baseX;
        for (int k = 0; k < MaxHItemsu; k++) {
            lblColumsLower[k] = new CAcLabel();
            lblColumsLower[k].setBounds(new Rectangle(x, 1, baseWidth, 40));
            lblColumsLower[k].setOpaque(true);
            lblColumsLower[k].setBorder(BorderFactory.createLineBorder(Color.black));
            lblColumsLower[k].setHorizontalAlignment(SwingConstants.CENTER);
            lblColumsLower[k].setFont(CAcConstant.FONT_BODYLITERAL);
            lblColumsLower[k].setForeground(Color.white);
            lblColumsLower[k].setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            x += lblColumsLower[k].getWidth();
        }

        getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);
        pnlFG.setBounds(new Rectangle(1, 1, 1025, 748));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2, 39, 1012, 33));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        pnlBdMeisho.setBorder(BorderFactory.createEtchedBorder());
        pnlBdMeisho.setBounds(new Rectangle(2, 98, 1012, 39));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub.setBounds(new Rectangle(2, 137, 1012, 488));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(43, 5, 104, 22));
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setMargin(new Insets(2, 2, 2, 2));
        btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbUriage.setText("売上");
        tgbUriage.setBounds(new Rectangle(178, 75, 122, 22));
        tgbUriage.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbUriage.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbUriage.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbUriage.setMargin(CAcConstant.MARGIN_CHAR);
        tgbShiire.setText("仕入");
        tgbShiire.setBounds(new Rectangle(301, 75, 122, 22));
        tgbShiire.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbShiire.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbShiire.setToolTipText("");
        tgbShiire.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbShiire.setMargin(CAcConstant.MARGIN_CHAR);
        lblHZeiritsu.setText("税率");
        lblHZeiritsu.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHZeiritsu.setVerticalAlignment(SwingConstants.CENTER);
        lblHZeiritsu.setVerticalTextPosition(SwingConstants.CENTER);
        lblHZeiritsu.setBounds(new Rectangle(456, 75, 33, 22));
        cmbHZeiritsu.setBounds(new Rectangle(498, 75, 124, 22));
        btnKamoku.setBounds(new Rectangle(8, 3, 167, 20));
        btnKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        btnKamoku.setFont(CAcConstant.FONT_CHAR);
        btnKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        btnKamoku.setAcEditable(false);
        txtZandaka.setFont(CAcConstant.FONT_NUM);
        txtZandaka.setMargin(CAcConstant.MARGIN_NUM);
        txtZandaka.setBounds(new Rectangle(175, 2, 123, 20));
        txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZeiritsu.setMargin(CAcConstant.MARGIN_NUM);
        txtZeiritsu.setFont(CAcConstant.FONT_NUM);
        txtZeiritsu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZeiritsu.setBounds(new Rectangle(298, 2, 76, 20));

        // First-row amount buttons are not editable; they serve as focus targets from which the
        // ledger is opened.
        x = baseX;
        for (int k = 0; k < MaxHItemsu; k++) {
            btnKingaku[k] = new CAcButton();
            btnKingaku[k].setBounds(new Rectangle(x, 3, baseWidth, 20));
            btnKingaku[k].setHorizontalAlignment(SwingConstants.RIGHT);
            btnKingaku[k].setFont(CAcConstant.FONT_NUM);
            btnKingaku[k].setMargin(CAcConstant.MARGIN_NUM);
            btnKingaku[k].setAcEditable(false);
            x += btnKingaku[k].getWidth();
        }

        // Total fields sit at y 445, below the body rows, and are read-only.
        x = baseX;
        for (int k = 0; k < MaxHItemsu; k++) {
            txtGokeis[k] = new CAcKingakuText();
            txtGokeis[k].setBounds(new Rectangle(x, 445, baseWidth, 20));
            txtGokeis[k].setBackground(Color.white);
            txtGokeis[k].setFont(CAcConstant.FONT_NUM);
            txtGokeis[k].setMargin(CAcConstant.MARGIN_NUM);
            txtGokeis[k].setHorizontalAlignment(SwingConstants.RIGHT);
            txtGokeis[k].setAcEditable(false);
            txtGokeis[k].setForeground(CAcConstant.COLOR_RMODECHAR);
            x += txtGokeis[k].getWidth();
        }
        // The vertical values set here are provisional; dispContents resets value, extent and
        // range from the record count on every redraw.
        scbVertical.setBounds(new Rectangle(992, 3, 16, 442));
        scbVertical.setVisibleAmount(5);
        scbVertical.setMinimum(0);
        scbVertical.setMaximum(MaxMeisai - 1);
        scbVertical.setBlockIncrement(MaxMeisai);
        // Horizontal values are likewise overwritten by setbodyHorizontalScrollBar with LeftIndex,
        // MaxHItemsu and the column count.
        scbHorizontal.setOrientation(JScrollBar.HORIZONTAL);
        scbHorizontal.setBounds(new Rectangle(375, 467, 614, 17));
        scbHorizontal.setBlockIncrement(MaxHItemsu);
        scbHorizontal.setMinimum(1);
        scbHorizontal.setMaximum(MaxHItemsu - 1);
        scbHorizontal.setVisibleAmount(5);
        pnlFG.setBodyInterval(20);
        setMaxKetasu();
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlHdFGSub.add(lblHead2, null);
        pnlHdFGSub.add(lblHead3, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlFG.add(pnlBdMeisho, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlFG.add(tgbUriage, null);
        pnlFG.add(tgbShiire, null);
        // Grouping makes the two toggles exclusive, with tgbUriage starting selected.
        GroupPageTitle.add(tgbUriage, true);
        GroupPageTitle.add(tgbShiire, false);
        pnlFG.add(lblHZeiritsu, null);
        pnlFG.add(cmbHZeiritsu, null);
        pnlBdMeisho.add(lblKamoku, null);
        pnlBdMeisho.add(lblZandaka, null);
        pnlBdMeisho.add(lblZeiritsu, null);
        for (int k = 0; k < lblColumsUpper.length; k++) {
            pnlBdMeisho.add(lblColumsUpper[k], null);
        }
        for (int k = 0; k < lblColumsLower.length; k++) {
            pnlBdMeisho.add(lblColumsLower[k], null);
        }
        // Slot 0 of each per-row array takes the first-row component built above, and the arrays
        // are then handed to the body panel as whole rows.
        btnkamoku[0] = btnKamoku;
        txtzandaka[0] = txtZandaka;
        txtzeiritsu[0] = txtZeiritsu;
        for (int k = 0; k < MaxHItemsu; k++) {
            btnkingaku[k][0] = btnKingaku[k];
        }
        pnlBdFGSub.add(btnkamoku, null);
        pnlBdFGSub.add(txtzandaka, null);
        pnlBdFGSub.add(txtzeiritsu, null);
        for (int k = 0; k < MaxHItemsu; k++) {
            pnlBdFGSub.add(btnkingaku[k], null);
        }
        for (int k = 0; k < MaxHItemsu; k++) {
            pnlBdFGSub.add(txtGokeis[k], null);
        }
        pnlBdFGSub.add(scbVertical, null);
        pnlBdFGSub.add(scbHorizontal, null);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        menFile.add(meiPrint);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiTorikeshi);
        menIdo.add(meiMidasi);
        menIdo.add(meiMotocho);
        menHelp.add(meiHelp);
        // White backgrounds go to the account buttons and to every amount column array.
        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
        pnlFG.setBackColor(btnkamoku, Color.white, 2, 1);
        for (int k = 0; k < btnkingaku.length; k++) {
            pnlFG.setBackColor(btnkingaku[k], Color.white, 2, 1);
        }
        this.pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
        setEntryFrmItems(pnlFG, MaxMeisai, 2, btnHyoji, btnkamoku);
        addListeners();
        HasPrintLink = true;
        scbVertical.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(java.awt.event.AdjustmentEvent evt) {
                onScrollBarChanged(evt);
            }
        });

        // Horizontal scrolling shifts LeftIndex and moves the focused column slot so it stays on
        // the same data column where it can.
        scbHorizontal.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(java.awt.event.AdjustmentEvent evt) {
                onHorizontalScrollBarChanged(evt);
            }
        });

        // The toggles follow mode changes, while the account buttons are excluded from them.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(tgbUriage, true);
        pnlFG.setModeSensitive(tgbShiire, true);
        pnlFG.setModeSensitive(btnkamoku, false);
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    }

    /**
     * setFirststate runs before the frame becomes visible, so the first paint already shows the
     * undisplayed state.
     */
    public void show() {
        setFirststate();
        super.show();
    }

    /**
     * 描画範囲のコンポーネントを設定します。<br>
     */

    protected void setFieldToPaint() {
        // Restricts painting to one line, from the account button through the last amount column.
        super.setFieldToPaint();
        pnlFG.SttCompo = btnkamoku;
        pnlFG.EndCompo = btnkingaku[MaxHItemsu - 1];
        pnlFG.MinIndex = 0;
        pnlFG.LineSu = 1;
    }

    /**
     * ファンクションボタンの使用可否とアイコンを設定します。<br>
     */
    protected void setFunctionButton() {
        // F2, F3, F4, F8, F9, F10 and F11 go through setEnabledFunctionButton, and F6 gets the
        // ledger icon before the base class finishes its setup.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF8);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);
        btnF6.setIcon(CAcConstant.IMAGE_MOTCHO);
        super.setFunctionButton();
    }

    /**
     * 画面・フレームタイトルを設定します。
     */
    protected void setTitleLabels() {
        super.setTitleLabels();
        // The window title is set first because the screen title label is derived from its trimmed
        // text.
        setTitle("消費税集計表");
        lblTitle.setText(getLabelTitle(CSjis.AcTrim(getTitle())));
        lblTitle.setBounds(new Rectangle(-3, -5, 330, 38));
    }

    /**
     * 初期表示を行う場合に呼び出されます。<br>
     */
    protected void setFirststate() {
        // LeftIndex starts at 0, so the first redraw begins at the first column; btnControl runs
        // last so the function keys reflect the redrawn state.
        ExecMode = 3;
        setFieldsEnabled();
        setModified(false);
        dspJoken(false);
        dspBodyLiterals();
        dispContents(TopIndex[Bodysu], LeftIndex);
        btnControl();
    }

    /**
     * 売上と仕入の切替をできない場合に、切替を非表示にします。<br>
     */
    private void setFieldsEnabled() {
        // Three layouts: displayed under the standard scheme shows the toggles and selects 売上;
        // displayed under the simplified scheme hides the toggles and moves the rate label and
        // combo left from 456/498 to 335/377 into their space; not displayed hides all of them.
        // IsHonsokuKazei is only reached when IsHyoji is true, after the dialog has set the year.
        if (IsHyoji) {
            if (IsHonsokuKazei()) {
                tgbUriage.setVisible(true);
                tgbUriage.setEnabled(true);
                tgbShiire.setVisible(true);
                tgbShiire.setEnabled(true);
                // Selecting 売上 here puts the page back on sales every time the fields are laid out
                // for a displayed screen.
                GroupPageTitle.setSelected(tgbUriage);
                cmbHZeiritsu.setVisible(true);
                cmbHZeiritsu.setEnabled(true);
                lblHZeiritsu.setVisible(true);
                lblHZeiritsu.setBounds(new Rectangle(456, 75, 33, 22));
                cmbHZeiritsu.setBounds(new Rectangle(498, 75, 124, 22));
            } else {
                tgbUriage.setVisible(false);
                tgbUriage.setEnabled(false);
                tgbShiire.setVisible(false);
                tgbShiire.setEnabled(false);
                cmbHZeiritsu.setVisible(true);
                cmbHZeiritsu.setEnabled(true);
                lblHZeiritsu.setVisible(true);
                lblHZeiritsu.setBounds(new Rectangle(335, 75, 33, 22));
                cmbHZeiritsu.setBounds(new Rectangle(377, 75, 124, 22));
            }
        } else {
            tgbUriage.setVisible(false);
            tgbUriage.setEnabled(false);
            tgbShiire.setVisible(false);
            tgbShiire.setEnabled(false);
            cmbHZeiritsu.setVisible(false);
            cmbHZeiritsu.setEnabled(false);
            lblHZeiritsu.setVisible(false);
        }
    }

    /**
     * 明細行を抜ける際の処理を行います。<br>
     * 
     * @param keyCode
     *            キーコード
     * @param modifiers
     *            修飾キー
     */

    protected boolean onBodyEndShori(int keyCode, int modifiers) {
        // Row index 0 and the record count are the extra arguments the base overload takes; with
        // no data MaxGyo is 0.
        int RowIndex = 0;
        int MaxGyo = 0;
        if (this.MyArray != null) {
            MaxGyo = this.MyArray.length;
        }
        return onBodyEndShori(keyCode, modifiers, RowIndex, MaxGyo);
    }

    /**
     * 値変更後の処理を記述します。コントロールが変更され、値変更が行われた場合に呼ばれます。<br>
     */
    protected void onChangedShori(SyreLiaEvent e) {
        // A rate change rebuilds rows and totals and redraws from the first row and column; unlike
        // tgbUriShiire_entered, the selected rate is always passed, including the all-rates entry.
        if (e.Source == cmbHZeiritsu) {
            KMShohizeiShukeiMgr.setZeiritsuJoken((CZeiRitsuRec) cmbHZeiritsu.getSelectedItem());
            MyArray = KMShohizeiShukeiMgr.getOutData();
            GokeiOutRec = makeGokei(MyArray, ColumnRecs);
            dispContents(0, 0);
        }
        btnControl();
    }

    /**
     * Sums each column over all rows into one record sized to columnRecs, e.g. rows [100, 200] and
     * [50, -30] give [150, 170]. A null outRecs yields all zeros. Each row is walked by its own
     * kingakus length, so a row must not hold more amounts than there are columns.
     */
    private COutRec makeGokei(COutRec[] outRecs, CColumnRec[] columnRecs) {
        COutRec rec = new COutRec("gokei", 0.0, columnRecs.length);
        if (outRecs != null) {
            for (int row = 0; row < outRecs.length; row++) {
                for (int col = 0; col < outRecs[row].kingakus.length; col++) {
                    long kingaku = outRecs[row].kingakus[col];
                    rec.kingakus[col] += kingaku;
                }
            }
        }
        return rec;
    }

    /**
     * 確認時の処理です。次のフォーカス先は指定しません。<br>
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        NextCompo = null;
    }

    /**
     * Dispatches on the entered component, then always passes on the base handler's return value.
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        if (e.Source == btnHyoji) {
            btnHyoji_entered();
        } else if (e.Source == tgbUriage || e.Source == tgbShiire) {
            // Switching the sales/purchase page selects that toggle, resets both scroll offsets to
            // 0, reloads columns and rows, and keeps focus on the toggle.
            GroupPageTitle.setSelected(((AbstractButton) e.Source));
            TopIndex[Bodysu] = 0;
            LeftIndex = 0;
            tgbUriShiire_entered();
            NextCompo = (JComponent) e.Source;
        } else if (e.Source == btnkamoku) {
            // F6を押したのと同じ処理
            if (IsHyoji) {
                // e.Index is the screen row, so the record index adds the vertical scroll
                // offset.
                int index = TopIndex[Bodysu] + e.Index;
                if (MyArray != null && index < MyArray.length) {
                    // Opening uses CurrentIndex and CurrentHIndex, as F6 does, and records the
                    // cell in svvindex/svhindex.
                    this.btnF6_actionPerformed(null);
                }
            }
            // Focus stays on the current component whether or not a ledger opened.
            NextCompo = getCurrentCompo();
        } else if (isbtnkingaku(e.Source)) {
            // 2回目から直接開くように。
            if (CurrentHIndex >= 0) {
                // A first entry on an amount cell only records it; entering the same row and
                // column again opens the ledger, because the comparison is against the cell saved
                // on the previous entry.
                if (svvindex == CurrentIndex && svhindex == CurrentHIndex) {
                    openMotocho(CurrentIndex, CurrentHIndex);
                }
            } else {
                openMotocho(CurrentIndex, CurrentHIndex);
            }
            // Saved after every amount-cell entry so the next comparison is against this cell.
            svvindex = CurrentIndex;
            svhindex = CurrentHIndex;
        }
        return super.onEnteredShori(e);
    }

    /**
     * index is a screen row and hIndex a screen column or -1; both are offset by TopIndex and
     * LeftIndex. From the account button (hIndex -1) only an account filter is built. From an
     * amount cell, account and tax-type filters are both built, but only when the column exists,
     * the row's count for it is positive and the column has a tax type (Zeitype >= 0). In any
     * other case, or when the row has no account, nothing opens.
     */
    private void openMotocho(int index, int hIndex) {
        if (!IsHyoji) {
            return;
        }
        if (index < 0) {
            return;
        }
        // e.g. TopIndex 22 and screen row 3 read record 25; rows past the data are ignored.
        int recIndex = TopIndex[Bodysu] + index;
        if (MyArray.length <= recIndex) {
            return;
        }
        COutRec outRec = MyArray[recIndex];
        CColumnRec columnRec = null;
        boolean kamokuFlag = false;
        boolean zeiFlag = false;
        if (outRec.Kamoku != null) {
            kamokuFlag = true;
            if (hIndex >= 0) {
                int columnIndex = LeftIndex + hIndex;
                if (ColumnRecs.length > columnIndex) {
                    columnRec = ColumnRecs[columnIndex];
                    if (outRec.cnt[columnIndex] > 0 && columnRec.Zeitype >= 0) {
                        zeiFlag = true;
                    }
                }
                if (!zeiFlag) {
                    kamokuFlag = false;
                }
            }
        }
        if (!kamokuFlag && !zeiFlag) {
            return;
        }

        CSelInfo kamokuInfo = null;
        CSelInfo zeiInfo = null;
        if (kamokuFlag) {
            kamokuInfo = new CSelInfo();
            // The account filter reuses the date range of the current selection and adds the row's
            // account with no sub-account.
            kamokuInfo.SelElements.add(((CSelInfo) MySelInfo).getSelDate());
            CSelKamoku kamoku = new CSelKamoku();
            kamoku.add(new CSelHojokamokuRec(outRec.Kamoku.ID, null));
            kamokuInfo.SelElements.add(kamoku);
        }
        if (zeiFlag) {
            zeiInfo = new CSelInfo();
            CSelChoboJiZeiType type = new CSelChoboJiZeiType();
            type.ZeiType = columnRec.Zeitype;
            // The rate is only added for tax types whose reference record has ZeiritsuAri set.
            if (((CZeiTypeRec) CZeiKbnRefKanri.getZeiTypeArray().get(String.valueOf(columnRec.Zeitype))).ZeiritsuAri) {
                type.Zeiritsu = outRec.Zeiritsu;
            }
            // 本則課税の時は事業区分を-1とする
            if (IsHonsokuKazei()) {
                type.JigyoKbn = -1;
            } else {
                type.JigyoKbn = columnRec.Jigyokbn;
            }
            // The tax-class IDs are resolved from the filled-in type, so ZeiType, Zeiritsu and
            // JigyoKbn must all be set before this line.
            type.IDs = CZeiKbnRefKanri.getZeikbnIDs(CRefTables.getZeiKbn(), type);
            zeiInfo.SelElements.add(type);
        }
        showMotochoFrm(kamokuInfo, zeiInfo);
    }

    /**
     * Applies the same checks as openMotocho without building filters, so F6 is enabled exactly
     * when openMotocho would open a ledger; the two must be changed together.
     */
    private boolean canOpenMotocho(int index, int hIndex) {
        if (!IsHyoji) {
            return false;
        }
        if (index < 0) {
            return false;
        }
        int recIndex = TopIndex[Bodysu] + index;
        if (MyArray.length <= recIndex) {
            return false;
        }
        COutRec outRec = MyArray[recIndex];
        CColumnRec columnRec = null;
        boolean kamokuFlag = false;
        boolean zeiFlag = false;
        if (outRec.Kamoku != null) {
            kamokuFlag = true;
            if (hIndex >= 0) {
                int columnIndex = LeftIndex + hIndex;
                if (ColumnRecs.length > columnIndex) {
                    columnRec = ColumnRecs[columnIndex];
                    if (outRec.cnt[columnIndex] > 0 && columnRec.Zeitype >= 0) {
                        zeiFlag = true;
                    }
                }
                if (!zeiFlag) {
                    kamokuFlag = false;
                }
            }
        }
        if (!kamokuFlag && !zeiFlag) {
            return false;
        }
        return true;
    }

    /**
     * Builds the ledger frame with both filters (either may be null), this screen's program ID and
     * a clone of the resizer, or null when there is none. A construction failure is shown and
     * nothing opens. Link is replaced on each opening and terminated in dispose.
     */
    private void showMotochoFrm(CSelInfo kamokuInfo, CSelInfo zeiInfo) {
        CChoboSoukanjoMotoFrm frm = null;
        try {
            frm = new CChoboSoukanjoMotoFrm(kamokuInfo, zeiInfo, COperationInfo
                    .getPgID(this), resizer == null ? null : (CResizer) resizer.clone());

        } catch (CAcException e) {
            CMsgBox.show(this, e);
            return;
        }
        Link = new CFrameLink(this);
        Link.show(frm);
    }

    /**
     * Body event sources are the per-column arrays themselves, so this compares the source by
     * identity with each of the MaxHItemsu column arrays.
     */
    private boolean isbtnkingaku(Object obj) {
        for (int k = 0; k < btnkingaku.length; k++) {
            if (obj == btnkingaku[k]) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog is seeded with the previous selection and print conditions. mTaishoNendo is taken
     * from the dialog even when it is cancelled; only on confirm do the final conditions become
     * the new command and the next defaults, and dispData(true) reloads from the first row and
     * column.
     */
    private void btnHyoji_entered() {
        clearSelectedLine();
        CPrintJokenZeigaku zeigaku = (MyPrintJoken == null) ? null
                : (CPrintJokenZeigaku) MyPrintJoken;
        CShohizeiShukeiHyoDlg dlg = new CShohizeiShukeiHyoDlg(this, (CSelInfo) MySelInfo, zeigaku,
                resizer == null ? null : (CResizer) resizer.clone());
        boolean showDlg = dlg.showDlg();
        mTaishoNendo = dlg.getSelectedNendo();
        if (showDlg) {
            ActionCom = new CActShohizeiShukeiHyoCom();
            ActionCom.SelInfo = dlg.FinalSelInfo;
            ActionCom.PrintJoken = dlg.FinalPrintJoken;
            MySelInfo = dlg.FinalSelInfo;
            MyPrintJoken = dlg.FinalPrintJoken;
            NextCompo = dispData(true);
        }
    }

    /**
     * 売上・仕入の切替と税率の条件に応じて集計データを取得し、表示します。<br>
     */
    private void tgbUriShiire_entered() {
        // Under the standard scheme data type 3 is used for 仕入 and 0 for 売上; the simplified scheme
        // always uses 0.
        if (IsHonsokuKazei()) {
            KMShohizeiShukeiMgr.setCurrentDataType(tgbUriage.isSelected() ? 0 : 3);
        } else {
            KMShohizeiShukeiMgr.setCurrentDataType(0);
        }
        ColumnRecs = KMShohizeiShukeiMgr.getColumnList();
        CZeiRitsuRec rec = (CZeiRitsuRec) cmbHZeiritsu.getSelectedItem();
        // The all-rates entry is not passed as a condition, while any other rate narrows the rows.
        if (!CZeiRitsuRec.isSubete(rec.ID)) {
            KMShohizeiShukeiMgr.setZeiritsuJoken(rec);
        }
        // Columns are read before rows because makeGokei sizes the totals to the new column count.
        MyArray = KMShohizeiShukeiMgr.getOutData();
        GokeiOutRec = makeGokei(MyArray, ColumnRecs);
        dspBodyLiterals();
        dispContents(TopIndex[Bodysu], LeftIndex);
    }

    protected void onFocusGetShori(SyreLiaEvent e) {
        // The column slot is recorded before the base handler and btnControl run, so F6 enablement
        // already uses the newly focused cell.
        CurrentHIndex = getCurrentItemIndex(e);
        super.onFocusGetShori(e);
        btnControl();
    }

    /**
     * Returns the screen column 0 to 4 when the source is an amount column array or a total field,
     * else -1, so account buttons and header controls give -1.
     */
    private int getCurrentItemIndex(SyreLiaEvent Event) {
        for (int k = 0; k < MaxHItemsu; k++) {
            if (Event.Source == btnkingaku[k]) {
                return k;
            }
            if (Event.Source == txtGokeis[k]) {
                return k;
            }
        }
        return -1;
    }

    /**
     * The summary action runs inside CAcWait; a CAcException is stored in CatchEx and handled
     * after go() returns by showing it, clearing the screen and keeping focus. With resetJoken
     * true (a new display) the offsets return to 0, fields and headers are laid out again and the
     * rate combo is rebuilt with its first entry selected. With false the offsets and combo
     * selection are kept, and tgbUriShiire_entered re-applies that selection to the new manager.
     */
    private JComponent dispData(boolean resetJoken) {
        CatchEx = null;
        setStartThread();
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    ActionInfo = (CActShohizeiShukeiHyoInfo) ActCtl
                            .execute((ActionCom));
                    KMShohizeiShukeiMgr = new CKMShohizeiShukeiMgr(IsHonsokuKazei(),
                            ActionInfo.mShohizeiShukeiRecs,
                            ActionInfo.mKamokuZanRecs, new CRefTables());
                } catch (CAcException e) {
                    CatchEx = e;
                }
            }

        }.go();
        if (CatchEx != null) {
            // setEndThread is called on both the failure and the success path once the wait is
            // over.
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            return getCurrentCompo();
        }
        if (resetJoken) {
            TopIndex[Bodysu] = 0;
            LeftIndex = 0;
        }
        setEndThread();
        // IsHyoji must be true before setFieldsEnabled and dspJoken run, since both branch on it.
        IsHyoji = true;
        if (resetJoken) {
            setFieldsEnabled();
            dspJoken(IsHyoji);
            cmbHZeiritsu.setModel(KMShohizeiShukeiMgr.getZeiritsuJokenArray(
                    CRefTables.getZeiKbn()).getComboModel());
            cmbHZeiritsu.acSetSelectedIndex(0);
            resetColumnsLabelSize(IsHonsokuKazei());
        }
        tgbUriShiire_entered();
        // The first account button is returned as the next focus target.
        return btnkamoku[0];
    }

    /**
     * KAZEIKBN_KANIKAZEI is the simplified scheme, the same value dspJoken labels as 簡易課税. mTaishoNendo is
     * set in btnHyoji_entered, so this must not be called before the condition dialog has been
     * shown once.
     */
    private boolean IsHonsokuKazei() {
        return mTaishoNendo.getKazeiKbn() != CAcDataConstant.KAZEIKBN_KANIKAZEI;
    }

    /**
     * Under the standard scheme the upper labels are hidden and the lower labels take the full
     * 40-pixel header; otherwise both tiers show, with the lower labels at y 20 and height 21.
     * Each lower label is registered with the resizer and passed to resize2 after its bounds
     * change.
     */
    private void resetColumnsLabelSize(boolean honsoku) {
        if (honsoku) {
            for (int k = 0; k < this.lblColumsUpper.length; k++) {
                lblColumsUpper[k].setVisible(false);
            }
            int x = baseX;
            for (int j = 0; j < lblColumsLower.length; j++) {
                lblColumsLower[j].setBounds(new Rectangle(x, 1, baseWidth, 40));
                lblColumsLower[j].setFont(CAcConstant.FONT_BODYLITERAL);
                x += baseWidth;
                if (resizer != null) {
                    CResizer.ComponentInfo info = resizer.new ComponentInfo(lblColumsLower[j]);
                    resizer.addComponentInfo(info);
                    resizer.resize2(lblColumsLower[j]);
                }
            }
        } else {
            for (int k = 0; k < this.lblColumsUpper.length; k++) {
                lblColumsUpper[k].setVisible(true);
            }
            int x = baseX;
            for (int j = 0; j < lblColumsLower.length; j++) {
                lblColumsLower[j].setBounds(new Rectangle(x, 20, baseWidth, 21));
                lblColumsLower[j].setFont(CAcConstant.FONT_BODYLITERAL);
                x += baseWidth;
                if (resizer != null) {
                    CResizer.ComponentInfo info = resizer.new ComponentInfo(lblColumsLower[j]);
                    resizer.addComponentInfo(info);
                    resizer.resize2(lblColumsLower[j]);
                }
            }
        }
    }

    /**
     * The single-argument form keeps the current LeftIndex, so a redraw through it leaves the
     * columns in place.
     */
    protected void dispContents(int topIndex) {
        dispContents(topIndex, this.LeftIndex);
    }

    /**
     * Sets both offsets, redraws headers and totals, then fills each of the MaxMeisai lines from
     * record top+line or blanks it. The focused component is taken with fakeFocusLost before the
     * redraw and handed back with fakeFocusGain afterwards.
     */
    private void dispContents(int top, int left) {
        JComponent focusCompo = pnlFG.fakeFocusLost();
        int recMax = 0;
        this.TopIndex[Bodysu] = top;
        this.LeftIndex = left;
        dispColumnTitles(left);
        if (MyArray != null) {
            recMax = MyArray.length;
        }
        for (int line = 0; line < MaxMeisai; line++) {
            int recIndex = line + this.TopIndex[Bodysu];
            if (recIndex < recMax) {
                // The previous record is passed so dispLine can hide a repeated account; record 0
                // has none.
                dispLine(line, MyArray[recIndex], recIndex == 0 ? null : MyArray[recIndex - 1]);
            } else {
                dispBlankLine(line);
            }
        }
        setbodyHorizontalScrollBar();
        // e.g. 30 records at top 8 give value 8, extent 22 and range 0 to 30.
        scbVertical.setValues(this.TopIndex[Bodysu], MaxMeisai, 0, recMax);
        pnlFG.fakeFocusGain(focusCompo);
    }

    /**
     * Headers and totals are blanked first so undisplayed or missing columns stay empty.
     */
    private void dispColumnTitles(int left) {
        for (int col = 0; col < MaxHItemsu; col++) {
            lblColumsUpper[col].setText("");
            lblColumsLower[col].setText("");
            txtGokeis[col].setText("");
        }
        if (!IsHyoji) {
            return;
        }
        LeftIndex = left;
        if (ColumnRecs == null) {
            return;
        }
        int length = ColumnRecs.length;
        for (int col = 0; col < MaxHItemsu; col++) {
            int colIndex = col + LeftIndex;
            if (colIndex < length) {
                if (ColumnRecs[colIndex] != null) {
                    lblColumsUpper[col].setText(ColumnRecs[colIndex].UpperTitle);
                    lblColumsLower[col].setText(ColumnRecs[colIndex].LowerTitle);
                    // 仕入等（データ種類 1・3）の合計は借方、売上等の合計は符号を返して表示する
                    boolean karikata = KMShohizeiShukeiMgr.getCurrentDataType() != CKMShohizeiShukeiMgr.DATATYPE_URIAGE;
                    // On the sales page karikata is false, so a stored total of -5000 is shown as
                    // 5000.
                    txtGokeis[col].setLong(toKingaku(karikata, GokeiOutRec.kingakus[colIndex]));
                } else {
                    lblColumsUpper[col].setText("");
                    lblColumsLower[col].setText("");
                    txtGokeis[col].setText("");
                }
            } else {
                lblColumsUpper[col].setText("");
                lblColumsLower[col].setText("");
                txtGokeis[col].setText("");
            }
        }
        setbodyHorizontalScrollBar();
    }

    /**
     * Value LeftIndex, extent MaxHItemsu, range 0 to the column count; e.g. 8 columns let
     * LeftIndex reach 3.
     */
    private void setbodyHorizontalScrollBar() {
        int min = 0;
        int maxright = 0;
        if (ColumnRecs != null) {
            maxright = ColumnRecs.length;
        }
        scbHorizontal.setValues(LeftIndex, MaxHItemsu, min, maxright);
    }

    /**
     * The account name and balance appear only on the first screen line or when the account
     * differs from the previous record, so consecutive rows of one account show them once; the
     * balance sign follows the account's debit or credit side.
     */
    private void dispLine(int line, COutRec outRec, COutRec prevRec) {
        boolean kamoku = (line == 0 ? true : !outRec.KamokuID.equals(prevRec.KamokuID));
        if (kamoku) {
            btnkamoku[line].setText(outRec.Kamoku.HyojiMeisho);
            txtzandaka[line].setLong(toKingaku(outRec.Kamoku.isKarikata(), outRec.Zandaka));
        } else {
            btnkamoku[line].setText("");
            txtzandaka[line].setText("");
        }
        txtzeiritsu[line].setDouble(outRec.Zeiritsu);
        for (int col = 0; col < MaxHItemsu; col++) {
            int colIndex = col + LeftIndex;
            if (colIndex < outRec.kingakus.length) {
                // Columns without a tax type show the raw amount, negated on the sales page.
                // Tax-type columns take their sign from the tax type's side and pass true to the
                // formatter only when the row's count for that column is positive.
                if (ColumnRecs[colIndex].Zeitype < 0) {
                    long kingaku = outRec.kingakus[colIndex];
                    if (tgbUriage.isSelected()) {
                        kingaku = -kingaku;
                    }
                    btnkingaku[col][line].setText(CKingaku.format(kingaku, false));
                } else {
                    boolean karikata = ColumnRecs[colIndex].ZeitypeRec.isKarikata();
                    long kingaku = toKingaku(karikata, outRec.kingakus[colIndex]);
                    if (outRec.cnt[colIndex] > 0) {
                        btnkingaku[col][line].setText(CKingaku.format(kingaku, true));
                    } else {
                        btnkingaku[col][line].setText(CKingaku.format(kingaku, false));
                    }
                }
            } else {
                // Slots past the row's amounts stay blank.
                btnkingaku[col][line].setText("");
            }
        }
    }

    private void dispBlankLine(int line) {
        btnkamoku[line].setText("");
        txtzandaka[line].setText("");
        txtzeiritsu[line].setText("");
        for (int col = 0; col < MaxHItemsu; col++) {
            btnkingaku[col][line].setText("");
        }
    }

    /**
     * Debit-side values pass through and credit-side values flip sign, e.g. (false, 1500) gives
     * -1500.
     */
    private long toKingaku(boolean karikata, long kingaku) {
        if (karikata) {
            return kingaku;
        }
        return -kingaku;
    }

    /**
     * このオーバーライドメソッドは「F5」キーを押した時の動作を記述します。
     * <p>
     * 勘定科目の明細ボタンにカーソルがある場合は「見出しへ」、見出しボタンにカーソルがある場合は「明細へ」と動作を変えます。
     * 
     * @param e
     *            ActionEvent。
     */
    protected void btnF5_actionPerformed(ActionEvent e) {
        // Moves between header and body: from a body row to btnHyoji; from btnHyoji to the
        // selected toggle if visible, else the rate combo if visible, else the first body
        // component; from any other header control to the first body component.
        clearSelectedLine();
        if (CurrentIndex < 0) {
            if (getCurrentCompo() == btnHyoji) {
                JComponent com = (JComponent) GroupPageTitle.getButton();
                if (com.isVisible()) {
                    com.requestFocus();
                } else {
                    // 税率
                    if (cmbHZeiritsu.isVisible()) {
                        cmbHZeiritsu.requestFocus();
                    } else {
                        ((JComponent[]) BodyFirstCompo)[0].requestFocus();
                    }
                }
            } else {
                ((JComponent[]) BodyFirstCompo)[0].requestFocus();
            }
        } else {
            btnHyoji.requestFocus();
        }
    }

    // 一度開いた明細に限り次からF6無しで開くように
    private int svvindex = -1;

    /**
     * Screen column of the last cell opened or entered, -1 until one is recorded; together with
     * svvindex it drives the second-entry open in onEnteredShori.
     */
    private int svhindex = -1;

    /**
     * このオーバーライドメソッドは「F6」キーを押した時の動作を記述します。
     * <p>
     * 勘定科目の明細又はカラムの金額ボタンにカーソルがある場合は、その元帳を表示します。
     * 
     * @param e
     *            ActionEvent。
     */
    protected void btnF6_actionPerformed(ActionEvent e) {
        // The cell is recorded after opening, so a following entry on the same cell opens it again
        // directly.
        if (!IsHyoji) {
            return;
        }
        openMotocho(CurrentIndex, CurrentHIndex);
        svvindex = CurrentIndex;
        svhindex = CurrentHIndex;
    }

    protected boolean islocalF6enabled() {
        return canOpenMotocho(CurrentIndex, CurrentHIndex);
    }

    /**
     * このオーバーライドメソッドは「F7」キーを押した時の動作を記述します。
     * <p>
     * 初期画面の状態に戻します。入力された項目に変更があった場合は破棄の確認をします。
     * 
     * @param e
     *            ActionEvent。
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        // Cancelling the discard confirmation leaves the screen untouched.
        clearSelectedLine();
        if (!assureModify()) {
            return;
        }
        setClearScreen();
        btnHyoji.requestFocus();
    }

    /**
     * このオーバーライドメソッドは「F12」キーを押した時の動作を記述します。
     * <p>
     * 入力された項目の変更があった場合は破棄の確認をしてから、この画面を終了します。
     * 
     * @param e
     *            ActionEvent。
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        // Same discard confirmation as F7, then the frame is disposed.
        if (!assureModify()) {
            return;
        }
        dispose();
    }

    /**
     * キーボードのキーを押した時に呼び出されるメソッドです。 左右の矢印キーの場合は必要に応じて列をスクロールします。
     * キー入力による処理が終わったら表示を更新します。
     * 
     * @param e
     *            KeyEvent
     */
    protected void this_keyPressed(KeyEvent e) {
        // Base key handling runs first with row 0 and the record count. Then, at the rightmost
        // slot with hidden columns beyond, or at slot 0 with hidden columns before, the view
        // shifts by one column; e.g. 8 columns, LeftIndex 2 and focus in slot 4 give 2+5 < 8, so
        // LeftIndex becomes 3.
        int RowIndex = 0;
        int MaxGyo = 0;
        if (MyArray != null) {
            MaxGyo = MyArray.length;
        }
        super.this_keyPressed(e, RowIndex, MaxGyo);
        if (IsHyoji && CurrentHIndex >= 0) {
            if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                if (CurrentHIndex == MaxHItemsu - 1) {
                    if (LeftIndex + MaxHItemsu < ColumnRecs.length) {
                        dispContents(TopIndex[Bodysu], LeftIndex + 1);
                    }
                }
            } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                if (CurrentHIndex == 0 && LeftIndex > 0) {
                    dispContents(TopIndex[Bodysu], LeftIndex - 1);
                }
            }

        }
        // The paint range is reset and the frame repainted after every key, whether or not the
        // view scrolled.
        this.setFieldToPaint();
        this.repaint();
    }

    // メニュー選択時動作
    /**
     * [編集]-[コピー]項目選択時動作を記述します。<br>
     */
    private void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    private void meiPrint_actionPerformed(ActionEvent e) {
        btnF11_actionPerformed();
    }

    public void btnF11_actionPerformed() {
        // Printing goes through the base class, which is given the print frame's class name.
        super.runPrintFrm("AcPrint.CPShohizeiShukeiHyoFrm");
    }

    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    private void meiHyoji_actionPerformed(ActionEvent e) {
        // Runs the display dialog, then moves focus to the Display button whatever the result.
        btnHyoji_entered();
        btnHyoji.requestFocus();
    }

    private void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    private void meiMidasi_actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(null);
    }

    private void meiMotocho_actionPerformed(ActionEvent e) {
        btnF6_actionPerformed(null);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    /**
     * 「ファンクションボタン」や「メニュー」のbutton制御です。<br>
     */

    protected void btnControl() {
        // Copy and each function key take their state from the is*enabled checks, and F2 follows
        // copy only while Shift is held. F5's icon and the menu text switch between 明細へ and 見出しへ
        // depending on whether focus is in the body (CurrentIndex >= 0). Menu items then copy the
        // key states, and print stays enabled.
        meiCopy.setEnabled(isCopyEnabled());
        if (IsShiftPressed) {
            btnF2.setEnabled(this.meiCopy.isEnabled());
            setBackSideFunctionVisible();
        }
        btnF1.setEnabled(isF1enabled());
        btnF5.setEnabled(isF5enabled());
        btnF6.setEnabled(isF6enabled());
        btnF7.setEnabled(isF7enabled());
        btnF12.setEnabled(isF12enabled());
        String text = "";
        ImageIcon imageIcon = CAcConstant.IMAGE_MOV;
        if (CurrentIndex < 0) {
            text = "明細へ";
            imageIcon = CAcConstant.IMAGE_MOV2;
        } else {
            text = "見出しへ";
            imageIcon = CAcConstant.IMAGE_MOV;
        }
        btnF5.setIcon(imageIcon);
        meiMidasi.setText(text + "（M）");
        meiMidasi.setEnabled(btnF5.isEnabled());
        // 各メニューのenable状態を合わせる処理
        meiHelp.setEnabled(btnF1.isEnabled());
        meiMidasi.setEnabled(btnF5.isEnabled());
        meiMotocho.setEnabled(btnF6.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(true);
        meiClose.setEnabled(btnF12.isEnabled());
    }

    /**
     * 画面の転記内容をクリアする処理が入ります。<br>
     */

    protected boolean setClearScreen() {
        // Data is dropped and IsHyoji cleared first, so setFieldsEnabled and dspJoken hide the
        // conditions and dispContents(0, 0) blanks every row, header and total.
        MyArray = null;
        ColumnRecs = null;
        setModified(false);
        IsHyoji = false;
        setFieldsEnabled();
        dspJoken(IsHyoji);
        dspBodyLiterals();
        dispContents(0, 0);
        return true;
    }

    /**
     * 指定した行に入力項目が一つも無いかを判定します。
     * <p>
     * この画面では常にtrueを返します。
     */
    protected boolean lineIsBlank(int Line) {
        return true;
    }

    /**
     * フレームを閉じるときに呼び出されるメソッドです。<br>
     */
    public void dispose() {
        // A linked ledger frame is terminated first; a failure there is shown but still lets the
        // action control be terminated and the frame disposed.
        try {
            if (Link != null) {
                Link.terminate();
            }
        } catch (CAcException e) {
            CMsgBox.show(this, e);
        }
        ActCtl.terminate();
        super.dispose();
    }

    /**
     * この画面では何もしません。<br>
     */
    protected void setCurrentNendo() {
    }

    /**
     * ウインドウイベントを処理します。<br>
     * このオーバーライドメソッドは[x]ボタンが押された時の処理を記述しています。<br>
     * 
     * @param e
     *            WindowEvent
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing from the window button asks the same discard confirmation as F12; on cancel the
        // event is not passed on to the base class.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            if (!assureModify()) {
                return;
            }
            dispose();
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     * ヘルプ識別子を返します。<br>
     */
    protected long getMyHelpTopic() {
        return 1030010010250L;
    }

    /**
     *実行条件のラベル表示を行います。<br>
     * 
     */
    private void dspJoken(boolean showflag) {
        // Writes the period and scheme to lblHead2 and clears lblHead3. The selection must contain
        // a date element (SelType 1), and the scheme shown is that of the accounting year holding
        // the start date. With showflag false or no selection both labels are emptied.
        StringBuffer joken1buff = new StringBuffer();
        StringBuffer joken2buff = new StringBuffer();
        if (showflag && MySelInfo != null) {
            CSelDate selDate = null;
            CSelZeikomi zeikomi = null;
            int length = MySelInfo.SelElements.size();

            for (int k = 0; k < length; k++) {
                CSelElement element = MySelInfo.SelElements.get(k);
                if (element.SelType == 1) {
                    selDate = (CSelDate) element;
                } else if (element.SelType == 20) {
                    zeikomi = (CSelZeikomi) element;
                }
            }
            // 日付
            CDateRec start = selDate.getStart();
            CDateRec end = selDate.getEnd();
            joken1buff.append(CAppInfo.getAppInfo().AcNendoInfo
                    .getNenGetsuString(new CDateRange(start, end)));
            if (CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(start).KazeiKbn == CAcDataConstant.KAZEIKBN_KANIKAZEI) {
                joken1buff.append("  簡易課税");
            } else {
                joken1buff.append("  本則課税");
            }
        }
        lblHead2.setText(joken1buff.toString());
        lblHead3.setText(joken2buff.toString());
    }

    private void dspBodyLiterals() {
    }

    /**
     * Reloads data keeping the scroll offsets and conditions, redraws, and returns focus to the
     * current component.
     */
    public void motoDenpyoClosed() {
        dispData(false);
        dispContents(TopIndex[Bodysu], LeftIndex);
        getCurrentCompo().requestFocus();
    }

    protected boolean isWidesize() {
        return true;
    }

    /**
     * Moves CurrentHIndex against the scroll so focus stays on the same data column, clamped to
     * the visible slots; e.g. LeftIndex 2 to 4 with slot 3 gives slot 1. Focus is requested before
     * the redraw at the new LeftIndex.
     */
    protected void onHorizontalScrollBarChanged(java.awt.event.AdjustmentEvent evt) {
        if (evt.getValue() != this.LeftIndex) {
            if (CurrentHIndex >= 0) {
                CurrentHIndex -= evt.getValue() - LeftIndex;
                if (CurrentHIndex < 0) {
                    CurrentHIndex = 0;
                }
                if (CurrentHIndex >= MaxHItemsu - 1) {
                    CurrentHIndex = MaxHItemsu - 1;
                }
            }
            if (getCurrentCompo() != null) {
                getCurrentCompo().requestFocus();
            }
            dispContents(TopIndex[Bodysu], evt.getValue());
        }
    }

    protected JComponent getFirstCompo() {
        // The Display button takes the first focus.
        return btnHyoji;
    }

    JMenuBar jMenuBar1 = new JMenuBar();

    JMenu menFile = new JMenu();

    JMenuItem meiPrint = new JMenuItem();

    JMenuItem meiClose = new JMenuItem();

    JMenu menEdit = new JMenu();

    JMenuItem meiCopy = new JMenuItem();

    JMenuItem meiHyoji = new JMenuItem();

    JMenuItem meiTorikeshi = new JMenuItem();

    JMenu menIdo = new JMenu();

    JMenuItem meiMidasi = new JMenuItem();

    JMenuItem meiMotocho = new JMenuItem();

    JMenu menHelp = new JMenu();

    JMenuItem meiHelp = new JMenuItem();

    JMenuItem meiVersion = new JMenuItem();

    JLabel lblHead2 = new JLabel();

    JLabel lblHead3 = new JLabel();

    JLabel lblKamoku = new JLabel();

    JLabel lblZandaka = new JLabel();

    JLabel lblZeiritsu = new JLabel();

    /**
     * Upper and lower header labels per visible column; the upper tier is shown only outside the
     * standard scheme.
     */
    JLabel[] lblColumsUpper = new JLabel[MaxHItemsu];

    JLabel[] lblColumsLower = new JLabel[MaxHItemsu];

    Border border1;

    Border border2;

    JPanel contentPane;

    /**
     * Refuses its own left or right focus move at an edge slot whenever more columns lie beyond
     * it, the same cases in which this_keyPressed scrolls the view by one column.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry() {

        private static final long serialVersionUID = 1L;

        public boolean canMoveToLeft() {
            if (CShohizeiShukeiHyoFrm.this.IsHyoji) {
                if (CurrentHIndex >= 0) {
                    if (CurrentHIndex == 0 && LeftIndex > 0) {
                        return false;
                    }
                }
            }
            return true;
        }

        public boolean canMoveToRight() {
            if (CShohizeiShukeiHyoFrm.this.IsHyoji) {
                if (CurrentHIndex >= 0) {
                    if (CurrentHIndex == MaxHItemsu - 1) {
                        if (LeftIndex + MaxHItemsu < ColumnRecs.length) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }

    };

    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlKessanFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlSelBumonFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlZeikomiFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlZougenKurikoshiFGSub = new CFieldGroupSub();

    JPanel pnlBdMeisho = new JPanel();

    CAcButton btnHyoji = new CAcButton();

    CAcToggleButton tgbUriage = new CAcToggleButton();

    CAcToggleButton tgbShiire = new CAcToggleButton();

    CButtonGroup GroupPageTitle = new CButtonGroup();

    CAcCombo cmbHZeiritsu = new CAcCombo();

    JLabel lblHZeiritsu = new JLabel();

    CAcButton btnKamoku = new CAcButton();

    CAcKingakuText txtZandaka = new CAcKingakuText();

    CAcNumberText txtZeiritsu = new CAcNumberText();

    /**
     * First-row components only; the grid itself is driven through btnkingaku.
     */
    CAcButton[] btnKingaku = new CAcButton[MaxHItemsu];

    /**
     * Per-row components for the MaxMeisai body lines, each array acting as one event source.
     */
    CAcButton[] btnkamoku = new CAcButton[MaxMeisai];

    CAcKingakuText[] txtzandaka = new CAcKingakuText[MaxMeisai];

    CAcNumberText[] txtzeiritsu = new CAcNumberText[MaxMeisai];

    /**
     * Indexed [column slot][screen row]; each column array is one event source for isbtnkingaku
     * and getCurrentItemIndex.
     */
    CAcButton[][] btnkingaku = new CAcButton[MaxHItemsu][MaxMeisai];

    CAcKingakuText[] txtGokeis = new CAcKingakuText[MaxHItemsu];

    JScrollBar scbVertical = new JScrollBar();

    JScrollBar scbHorizontal = new JScrollBar();

    CRefArray PageTitleArray;

    CShisanMidashiRec SelectedMidashiRec = null;

    CShisanhyoItemKanriGokeizanaka ShisanhyoKanri = null;

    /**
     * Link to the most recently opened ledger frame, terminated in dispose.
     */
    private CFrameLink Link;

    /**
     * Year chosen in the last condition dialog; null until the dialog has run once.
     */
    private CAcNendo mTaishoNendo;

}
