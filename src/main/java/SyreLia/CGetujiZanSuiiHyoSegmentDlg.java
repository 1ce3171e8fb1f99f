/*
 * Builds a modal dialog that collects report conditions and returns them as a CSelInfo: fiscal
 * year and ending month, closing entries, tax-inclusive or tax-exclusive totals, yen or
 * thousand-yen units, a per-department tree, voucher status, a sub-account option and segment
 * conditions. The constructor loads any saved conditions and lays out the components. The first
 * window activation shows those conditions through dispContents. Change, focus and confirm events
 * from the field group keep the year, pattern and department-tree controls consistent, and each
 * one is also forwarded to the segment control. OK runs KensakuShori, which validates the input,
 * builds a fresh CSelInfo and sets Result. showDlg returns that Result once the dialog is
 * disposed.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CShisanMidashiRec;
import AcData.CSingleSelectionTree;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import AcMenu.CUtilSaveSearchJoken;

import CmData.CAbsRefTree;
import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

public class CGetujiZanSuiiHyoSegmentDlg extends CAcDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as the caller's conditions, or as the saved ones from loadSearchJoken, and is shown
     * on first activation. KensakuShori then replaces it with the newly built conditions, which
     * callers read after showDlg returns true.
     */
    public CSelInfo mySelInfo = null;

    /**
     * Last source reported by a focus-get event. paint draws the current-field marker on it, and
     * falls back to cmbNendo while it is null.
     */
    private Object CurrentField;

    /**
     * Returned by onEnteredShori as the focus target. Reset, help, validation failures and the
     * segment control's confirm handling set it.
     */
    private JComponent NextCompo;

    private JComponent Compo;

    /**
     * Value returned by showDlg. Only a successful OK sets it true; cancel, Escape, F12 and window
     * closing all set it false.
     */
    private boolean Result = false;

    /**
     * Lets dispContents run only on the first activation, so reactivating the dialog does not
     * overwrite what the user has edited.
     */
    private boolean FirstFlg = true;

    /**
     * Stays -1 until setKikan sees a date selection mode: 0 for mode 30, 1 for mode 50; any other
     * mode leaves it unchanged.
     */
    private int FlgDate = -1;

    /**
     * Set by setKikan from the start and end of the loaded date element.
     */
    public CDateRange DateRange;

    /**
     * Fiscal year last seen in cmbNendo. OnChangedShori compares it to detect a real year change,
     * and getMyBumonTree reads its Period, so it must be updated before the department tree is
     * rebuilt.
     */
    private CAcNendo svNendo;

    /**
     * true for yen units, false for thousand-yen. Loaded from the per-user saved value, where 1
     * means yen, and written back on OK as 1 or 2.
     */
    public boolean IsYenTani0 = true;

    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    /**
     * User restrictions: allowed input departments, pattern code, summary department and whether
     * the user has all authority. They decide which patterns and which part of the tree are
     * offered.
     */
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

    JPanel contentPnl;

    CFieldGroup pnlFG = new CFieldGroup();

    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();

    JLabel lblKikanTitle = new JLabel();

    JLabel lblKessanTitle = new JLabel();

    CButtonGroup grpKessan = new CButtonGroup();

    CAcRadioButton radKessan1 = new CAcRadioButton();

    CAcRadioButton radKessan2 = new CAcRadioButton();

    CAcCombo cmbNendo = new CAcCombo();

    CAcKingakuText txtEnddenmm = new CAcKingakuText(2);

    JLabel lblEndGatudo = new JLabel();

    CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();

    CButtonGroup grpZei = new CButtonGroup();

    CAcRadioButton radZeikomi = new CAcRadioButton();

    CAcRadioButton radZeinuki = new CAcRadioButton();

    CFieldGroupSub pnlTanniFGSub = new CFieldGroupSub();

    CButtonGroup grpYenTani = new CButtonGroup();

    CAcRadioButton radYenTani0 = new CAcRadioButton();

    CAcRadioButton radYenTani1000 = new CAcRadioButton();

    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();

    CAcScrollPane scpBumon = new CAcScrollPane();

    CSingleSelectionTree treBumon = new CSingleSelectionTree();

    CSelectList lstBumon = new CSelectList();

    CAcScrollPane scpBumonTre = new CAcScrollPane();

    CAcCheckBox chkBumonTre = new CAcCheckBox();

    CRefTree refBumonTree;

    /**
     * Input-department list filtered to the user's allowed codes. It is null when CRefTables has
     * no list for the year start.
     */
    CRefArray BumonArray;

    CAcCombo cmbPatternBumon = new CAcCombo();

    /**
     * Patterns valid at the selected year's start, filtered by the user's pattern code.
     * setBumonTre looks saved pattern IDs up here.
     */
    CRefArray BumonPatternArray;

    CAcCheckBox chkBumon = new CAcCheckBox();

    /**
     * Tree currently shown in treBumon: either the whole pattern tree or the user's subtree. Saved
     * selections are resolved against it, and so is the selection read on OK.
     */
    CRefTree BumonTree = null;

    /**
     * Pattern to preselect in cmbPatternBumon. For users with all authority it is the application
     * default; otherwise it is the user's restricted pattern code.
     */
    String DefPattrenBumonID = null;

    CRefRec DefPattrenBumon = null;

    JLabel lblStatus = new JLabel("伝票ｽﾃｰﾀｽ");

    CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();

    CButtonGroup grpStatus = new CButtonGroup();

    CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();

    CAcRadioButton radStatusAll = new CAcRadioButton();

    CFieldGroupSub pnlSegmentFGSub = new CFieldGroupSub();

    /**
     * Segment condition control that places its fields in pnlSegmentFGSub. The dialog forwards
     * setup, focus, change, confirm, display, enable and search steps to it.
     */
    CSegmentKensakuPnlCtl pnlSegmentCtl = new CSegmentKensakuPnlCtl(this, pnlSegmentFGSub, 2);

    JLabel lblSegment = new JLabel();

    JLabel lblMessage = new JLabel();

    CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

    /**
     * Its state goes into CSelShisanhyo as the HojoOpen flag on OK, and is restored from a SelType
     * 30 element.
     */
    CAcCheckBox chkHojoOpen = new CAcCheckBox();

    // ボタン達
    CAcButton btnKensaku = new CAcButton();

    CAcButton btnReset = new CAcButton();

    CAcButton btnHelp = new CAcButton();

    CAcButton btnCancel = new CAcButton();

    /**
     * Department selection modes returned by getBumonType. BUMON_INP uses chkBumon with the list;
     * BUMON_SUM uses chkBumonTre with the pattern tree.
     */
    private final static byte BUMON_INP = 1;

    private final static byte BUMON_SUM = 2;

    private CResizer resizer;

    /**
     * Whether the login can use approval. jbInit uses it to decide whether to add the
     * voucher-status radios, and KensakuShori to decide whether their choice is read.
     */
    private boolean mOutStatus;

    private CLoginInfo LogInfo;

    /**
     * Heading records scanned on OK to choose which keys go into CSelShisanhyo.
     */
    protected CRefArray m_ShisanMidashiArray = CRefTables.getShisanMidashi();// 試算表見出し

    /**
     * コンストラクタ
     */
    public CGetujiZanSuiiHyoSegmentDlg(Frame aParent, CSelInfo selInfo,
            CResizer resizer, boolean useSaved) {
        // Passing true makes the dialog modal, so the show call in showDlg blocks until dispose
        // and Result is final when it returns.
        super(aParent, true);

        // Only a starting value; setChangeModel replaces it according to the user's authority.
        DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
        // Lets processWindowEvent receive WINDOW_CLOSING, which it turns into a cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        mySelInfo = selInfo;
        FirstFlg = true;

        this.resizer = resizer;

        // Must be read before jbInit, which adds the voucher-status panel only when this flag is
        // true.
        mOutStatus = CLoginInfo.getLoginInfo().getCanUseShonin();

        // 保存された選択条件の読込
        mySelInfo = loadSearchJoken(mySelInfo, useSaved);
        LogInfo = CLoginInfo.getLoginInfo();

        // Exceptions while building the components are only printed, and the dialog is still
        // constructed. pnlFG.setup runs after every component has been added to the field group.
        try {
            jbInit();
            pnlFG.setup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 検索条件の保存項目設定 */
    @Override
    protected void setSaveJoken() {
        // Registers the date, trial-balance and tax elements, in that order, as the condition
        // types handed to the inherited setSaveJoken.
        ArrayList aJokenList = new ArrayList();
        int size = -1;

        int i;
        CSelElement[] tmp =
                {
                        new CSelDate(), new CSelShisanhyo(), new CSelZeikomi() };
        size = tmp.length;

        for (i = 0; i < size; i++) {
            aJokenList.add(tmp[i]);
        }
        setSaveJoken(aJokenList);
    }

    /**
     * コンポーネントの初期化
     * 
     * @exception Exception
     */
    private void jbInit() throws Exception {
        // Every panel uses a null layout, so each component's position comes only from the
        // setBounds calls below.
        contentPnl = (JPanel) this.getContentPane();
        // Goes through the overridden setSize, so the platform adjustment is added to 522 by 619.
        this.setSize(new Dimension(522, 619));
        // Keys pressed anywhere in the field group reach this_keyPressed, which maps F5, F7, F1,
        // F12 and Escape to the buttons.
        pnlFG.addFgKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                CGetujiZanSuiiHyoSegmentDlg.this.this_keyPressed(e);
            }
        });
        this.setTitle("表示条件");
        contentPnl.setBounds(new Rectangle(10, 10, 700, 649));
        contentPnl.setLayout(null);
        pnlFG.setBounds(new Rectangle(0, 0, 690, 639));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
        pnlFGSub.setBounds(new Rectangle(0, 40, 540, 515));
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setOpaque(false);
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setBackground(new Color(213, 205, 229));
        pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        pnlNendoFGSub.setBounds(new Rectangle(10, 65, 240, 130));
        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setOpaque(false);
        pnlZeiFGSub.setBounds(new Rectangle(10, 205, 240, 30));
        pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlZeiFGSub.setLayout(null);
        pnlZeiFGSub.setBackground(new Color(213, 205, 229));
        pnlZeiFGSub.setOpaque(false);
        pnlTanniFGSub.setBounds(new Rectangle(10, 245, 240, 30));
        pnlTanniFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTanniFGSub.setLayout(null);
        pnlTanniFGSub.setBackground(new Color(213, 205, 229));
        pnlTanniFGSub.setOpaque(false);
        pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonFGSub.setBackground(new Color(213, 205, 229));
        pnlBumonFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        pnlBumonFGSub.setBounds(new Rectangle(265, 20, 233, 242));
        pnlBumonFGSub.setLayout(null);
        pnlBumonFGSub.setOpaque(false);
        pnlBumonFGSub.setEnabled(false);
        lblKikanTitle.setBounds(new Rectangle(3, 45, 50, 20));
        lblKikanTitle.setText("期間");
        lblKessanTitle.setBounds(new Rectangle(10, 5, 50, 20));
        lblKessanTitle.setText("決算仕訳");
        radKessan1.setText("含む");
        radKessan1.setBackground(new Color(213, 205, 229));
        radKessan1.setBounds(new Rectangle(70, 25, 50, 18));
        radKessan1.setOpaque(false);
        radKessan2.setBounds(new Rectangle(136, 25, 77, 18));
        radKessan2.setBackground(new Color(203, 205, 229));
        radKessan2.setText("含まない");
        radKessan2.setOpaque(false);
        cmbNendo.setBounds(new Rectangle(20, 60, 180, 20));
        txtEnddenmm.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEnddenmm.setBounds(new Rectangle(120, 85, 23, 23));
        lblEndGatudo.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        lblEndGatudo.setText("月度まで");
        lblEndGatudo.setBounds(new Rectangle(145, 85, 60, 25));
        radZeikomi.setText("税込で集計");
        radZeikomi.setBounds(new Rectangle(276, 219, 80, 16));
        radZeikomi.setBackground(new Color(213, 205, 229));
        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeikomi.setOpaque(false);
        radZeinuki.setOpaque(false);
        radZeinuki.setBounds(new Rectangle(366, 219, 88, 18));
        radZeinuki.setText("税抜で集計");
        radZeinuki.setBackground(new Color(213, 205, 229));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
        radYenTani0.setText("円単位");
        radYenTani0.setBounds(new Rectangle(276, 219, 80, 16));
        radYenTani0.setBackground(new Color(213, 205, 229));
        radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
        radYenTani0.setOpaque(false);
        radYenTani1000.setOpaque(false);
        radYenTani1000.setBounds(new Rectangle(366, 219, 88, 18));
        radYenTani1000.setText("千円単位");
        radYenTani1000.setBackground(new Color(213, 205, 229));
        radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));
        chkBumonTre.setText("部門別に出力");
        chkBumonTre.setBounds(new Rectangle(250, 0, 100, 20));
        chkBumonTre.setOpaque(false);
        cmbPatternBumon.setBounds(new Rectangle(350, 2, 147, 20));
        scpBumonTre.setBounds(new Rectangle(4, 6, 225, 230));
        scpBumonTre.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scpBumon.getViewport().add(lstBumon, null);
        scpBumonTre.getViewport().add(treBumon, null);
        pnlSegmentFGSub.setLayout(null);
        pnlSegmentFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlSegmentFGSub.setOpaque(false);
        pnlSegmentFGSub.setBounds(75, 350, 0, 0);
        btnKensaku.setText("OK(F5)");
        btnKensaku.setForeground(Color.white);
        btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        btnKensaku.setBounds(new Rectangle(10, 564, 110, 20));
        btnReset.setText("条件リセット(F7)");
        btnReset.setForeground(Color.white);
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setBounds(new Rectangle(140, 564, 110, 20));
        btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
        btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(270, 564, 110, 20));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setText("キャンセル(F12)");
        btnCancel.setForeground(Color.white);
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(400, 564, 110, 20));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        lblSegment.setText("セグメント");
        lblSegment.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSegment.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSegment.setBounds(new Rectangle(4, 350, 100, 26));
        this.setTitleProperty();
        /** 伝票ｽﾃｰﾀｽ */
        lblStatus.setText("伝票ｽﾃｰﾀｽ");
        lblStatus.setBounds(new Rectangle(10, 267, 256, 20));
        lblStatus.setBackground(new Color(213, 205, 229));
        lblStatus.setOpaque(false);
        lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlStatusFGSub.setBounds(new Rectangle(75, 267, 295, 28));
        pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlStatusFGSub.setLayout(null);
        pnlStatusFGSub.setBackground(new Color(213, 205, 229));
        pnlStatusFGSub.setOpaque(false);
        radStatusAll.setText("全て(本伝＋仮伝)");
        radStatusAll.setBounds(new Rectangle(14, 4, 125, 18));
        radStatusAll.setBackground(new Color(213, 205, 229));
        radStatusAll.setOpaque(false);
        radStatusAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radStatusHonDenpyo.setText("本伝のみ");
        radStatusHonDenpyo.setBounds(new Rectangle(150, 4, 80, 18));
        radStatusHonDenpyo.setBackground(new Color(213, 205, 229));
        radStatusHonDenpyo.setOpaque(false);
        radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // The second argument marks the initially selected button. dispContents later sets the
        // real choice from the conditions or the defaults.
        grpStatus.add(radStatusAll, true);
        grpStatus.add(radStatusHonDenpyo, false);

        // 補助試算表
        chkHojoOpen.setFont(CAcConstant.FONT_BODYLITERAL);
        chkHojoOpen.setText("<html>補助科目管理しているすべての<br />科目で補助科目を表示</html>");
        // Uses pnlNendoFGSub's width, which is 240 from its bounds set earlier, so that setBounds
        // call must come first.
        chkHojoOpen.setBounds(new Rectangle(21, 305, pnlNendoFGSub.getWidth(),
                34));
        chkHojoOpen.setOpaque(false);
        chkHojoOpen.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        // Prepares the segment components. addComponent further down runs only after
        // pnlSegmentFGSub has been added to pnlFGSub.
        pnlSegmentCtl.jbinit();
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radYenTani0.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radYenTani1000.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        // imgPnlBar and lblTitle are inherited from CAcDialog; setTitleProperty above prepares the
        // title.
        pnlFG.add(imgPnlBar,null);
        imgPnlBar.add(lblTitle, null);
        
        contentPnl.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFG.add(pnlNendoFGSub);
        pnlFG.add(lblKikanTitle, null);
        pnlNendoFGSub.add(radKessan1, null);
        pnlNendoFGSub.add(radKessan2, null);
        pnlNendoFGSub.add(cmbNendo, null);
        pnlNendoFGSub.add(txtEnddenmm, null);
        pnlNendoFGSub.add(lblEndGatudo, null);
        pnlNendoFGSub.add(lblKessanTitle, null);
        pnlFG.add(pnlZeiFGSub);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);
        pnlFG.add(pnlTanniFGSub);
        pnlTanniFGSub.add(radYenTani0, null);
        pnlTanniFGSub.add(radYenTani1000, null);
        pnlFG.add(pnlBumonFGSub);
        pnlFGSub.add(chkBumonTre, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlFGSub.add(pnlBumonFGSub, null);
        pnlBumonFGSub.add(scpBumonTre, null);
        pnlFGSub.add(lblMessage, null);
        grpZei.add(radZeikomi, false);
        grpZei.add(radZeinuki, true);
        grpYenTani.add(radYenTani0, true);
        grpYenTani.add(radYenTani1000, false);
        grpKessan.add(radKessan1, false);
        grpKessan.add(radKessan2, true);
        // 伝票ステータス
        if(mOutStatus){
            pnlFGSub.add(lblStatus, null);
            pnlFGSub.add(pnlStatusFGSub, null);
            pnlStatusFGSub.add(radStatusAll, null);
            pnlStatusFGSub.add(radStatusHonDenpyo, null);
        }
        
        // 補助試算表
        pnlFGSub.add(chkHojoOpen, null);
        
        pnlFGSub.add(lblSegment, null);
        pnlFGSub.add(pnlSegmentFGSub, null);
        pnlSegmentCtl.addComponent();
        pnlFG.add(btnKensaku, null);
        pnlFG.add(btnReset, null);
        pnlFG.add(btnHelp, null);
        pnlFG.add(btnCancel, null);

        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowActivated(WindowEvent e) {
                CGetujiZanSuiiHyoSegmentDlg.this.this_WindowActivated(e);
            }
        });

        // イベントリスナーの追加
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) {
                return onEnteredShori(e);
            }

            public void onFocusGet(SyreLiaEvent e) {
                OnFocusGetShori(e);
            }

            public void onFocusLost(SyreLiaEvent e) {
                OnFocusLostShori(e);
            }

            public void onChanged(SyreLiaEvent e) {
                OnChangedShori(e);
            }

            public boolean onBodyEnd(int keyCode, int modifiers) {
                return onBodyEndShori(keyCode, modifiers);
            }

            public void onConfirm(SyreLiaEvent e) {
                onConfirmShori(e);
            }

            public boolean onCopy() {
                return false;
            }

            public boolean onPaste() {
                return false;
            }

            public boolean onCut() {
                return false;
            }
        });
        // Fixed size; the dialog is centered here and again in showDlg after any resize.
        this.setResizable(false);
        this.setMyLocation();

        // Fills the year combo from NendoInfo. The selected year is set later, when dispContents
        // runs on first activation.
        cmbNendo.setModel(NendoInfo.getComboModel());
    }

    /**
     * 部門パターンツリーのセット
     * */
    private void setPatternBumonTree() {
        // 入力可能部門が空の場合、部門ツリーをセットしない
        if (InputRestrict.getInpBumonCDs() != null
                && InputRestrict.getInpBumonCDs().size() == 0) {
            this.treBumon.setModel((CAbsRefTree) null);
            return;
        }

        // With no pattern selected the tree is cleared, but the enable states still follow
        // chkBumonTre.
        CPatternRec kairi = (CPatternRec) cmbPatternBumon.getSelectedItem();
        if (kairi != null) {
            BumonTree = getMyBumonTree(kairi.ID, svNendo);
            this.treBumon.setModel(new CTrimmedTreeModel(BumonTree));
        } else {
            this.treBumon.setModel((CAbsRefTree) null);
        }
        // The tree, its scroll pane and the pattern combo are enabled only while per-department
        // output is checked.
        this.treBumon.setEnabled(this.chkBumonTre.isSelected());
        this.scpBumonTre.setEnabled(this.treBumon.isEnabled());
        this.cmbPatternBumon.setEnabled(this.chkBumonTre.isSelected());
    }

    /** 対象となる部門ツリーを生成 */
    private CRefTree getMyBumonTree(String aPatternID, CAcNendo nendo) {
        // Users with all authority get the whole tree for the pattern over svNendo's period.
        // Others get the subtree rooted at their summary department's record in that pattern.
        if (InputRestrict.hasAllAuthority()) {
            return CRefTables.getBumonTree(aPatternID, svNendo.Period);
        } else {
            return CRefTables.getBumonTree(aPatternID, svNendo.Period).getSubTree((CBumonRec) CRefTables.getBumon(aPatternID).get(InputRestrict.getSumBumonCD()));
        }
    }

    /**
     * combobox変更時の処理
     * */
    private void setChangeModel() {
        // Expects a year to be selected in cmbNendo; the lookups below use that year's start date.
        int type = getBumonType();
        CRefArray tmpBA, tmpBPA;
        CDateRec date = ((CAcNendo) cmbNendo.getSelectedItem()).getKishu();
        // An unknown type returns early, which also skips the pattern combo setup below.
        switch (type) {
            case BUMON_INP:
                /** コンボに関する情報を初期化・更新する */
                tmpBA = CRefTables.getInpBumon(date);
                if (null == tmpBA) {
                    BumonArray = null;
                } else {
                    BumonArray = tmpBA.getMatchedArray(InputRestrict.getInpBumonCDs());
                }
                if (null != BumonArray) {
                    lstBumon.setModel(BumonArray);
                } else {
                    lstBumon.setModel(new CRefArray());
                }
                break;
            case BUMON_SUM:
                /** ツリーに関する情報を初期化・更新する */
                break;
            default:
                return;
        }

        // Patterns valid at the year start are narrowed to the user's pattern code; a null table
        // leaves BumonPatternArray null.
        tmpBPA = CRefTables.getPattern(date);
        if (null == tmpBPA) {
            BumonPatternArray = null;
        } else {
            BumonPatternArray = tmpBPA.getMatchedArray(InputRestrict.getPatternCD());
        }

        if (InputRestrict.hasAllAuthority()) {
            DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
        } else {
            DefPattrenBumonID = InputRestrict.getPatternCD();
        }

        // Example: if the default ID is not among the filtered patterns, get returns null and the
        // first pattern is selected. If no patterns remain at all, the combo gets the default
        // model and the tree is cleared.
        if (null != BumonPatternArray && BumonPatternArray.getSize() > 0) {
            cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
            // 部門パターン
            if (null != DefPattrenBumonID && !DefPattrenBumonID.equals("")) {
                DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
                if (DefPattrenBumon != null) {// 既定の部門パターンが使用できるか
                    cmbPatternBumon.setSelectedItem(DefPattrenBumon);
                } else {
                    cmbPatternBumon.setSelectedIndex(0);// 参照部門の初期選択
                }
            } else {
                cmbPatternBumon.setSelectedIndex(0);// 参照部門の初期選択
            }
        } else {
            cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
            treBumon.setModel((CAbsRefTree) null);
        }
    }

    /**
     * Always returns BUMON_SUM, which selects the tree branch in setChangeModel,
     * setchkBumonEnabled and KensakuShori.
     */
    private int getBumonType() {
        int ret;
        ret = BUMON_SUM;
        return ret;
    }

    /**
     * ファイルしたの[閉じる]とタイトルバーの[X]が押されたときの動作の設定
     */
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        // Also reached from processWindowEvent when the window's close box is used.
        Result = false;
        dispose();
    }

    /**
     * ウィンドウイベント処理
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // The superclass handles the event first, so window listeners see it before a closing
        // event disposes the dialog.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }

    /**
     * ダイアログ表示
     * 
     * @return boolean
     */
    public boolean showDlg() {
        // The resizer is optional. The dialog is centered after resizing, then show blocks because
        // the dialog is modal.
        if (this.resizer != null) {
            this.resizer.resize2(this);
        }

        this.setMyLocation();
        super.show();
        return Result;
    }

    /**
     * 検索ボタンクリックイベント
     */
    private void btnKensaku_entered() {

        // Result becomes true, and mySelInfo is passed to setSearchJoken, only when every check in
        // KensakuShori passes.
        if (KensakuShori()) {
            Result = true;
            setSearchJoken(mySelInfo);
            dispose();
        }

    }

    /**
     * リセットボタンクリックイベント
     */
    private void btnReset_entered() {
        this.reset();
    }

    /**
     * キャンセルボタン押下
     */
    private void btnCancel_entered() {
        Result = false;
        dispose();
    }

    /**
     * ヘルプ表示
     */
    private void btnHelp_entered() {
        btnHelp.requestFocus();
        // Opens the help topic registered under this fixed ID.
        CHelpTopics.showHelp(1010010010256L);
    }

    /**
     * 入力処理
     * 
     * @param e
     *            イベントインスタンス
     */
    private JComponent onEnteredShori(SyreLiaEvent e) {

        // OK and Cancel leave NextCompo as it was, since they usually dispose the dialog. Reset
        // moves focus to the year combo, and help keeps focus on its own button.
        if (e.Source == btnKensaku) {
            btnKensaku_entered();
        } else if (e.Source == btnReset) {
            btnReset_entered();
            NextCompo = cmbNendo;
        } else if (e.Source == btnHelp) {
            btnHelp_entered();
            NextCompo = btnHelp;
        } else if (e.Source == btnCancel) {
            btnCancel_entered();
        }
        
        return NextCompo;

    }

    /**
     * エントリーフィールドフォーカスGET時の処理 イベントが通知されるエントリーフィールド（カスタム部品）は"OnFocusGet"
     * を追加
     * 
     * @param SyreLiaEvent
     *            anEvent イベントインスタンス
     */
    private void OnFocusGetShori(SyreLiaEvent e) {

        // The segment control sees the focus change first. The repaint then moves the
        // current-field marker that paint draws.
        pnlSegmentCtl.onFocusGetShori(e);

        CurrentField = e.Source;

        this.repaint();
    }

    /**
     * エントリーフィールドフォーカスLOST時の処理 イベントが通知されるエントリーフィールド（カスタム部品）は"OnFocusLost"
     * を追加
     * 
     * @param SyreLiaEvent
     *            anEvent イベントインスタンス
     */
    private void OnFocusLostShori(SyreLiaEvent e) {
    }

    /**
     * コンボボックス・チェックボックス等の状態変更への対応処理 状態変更の発生するオブジェクトに対応して、"OnChanged"
     * を追加
     * 
     * @param SyreLiaEvent
     *            anEvent イベントインスタンス
     */
    private void OnChangedShori(SyreLiaEvent e) {
        boolean permit = false;

        // Runs the year-change steps only when the combo's selection differs from svNendo.
        if (e.Source == cmbNendo & svNendo != (CAcNendo) cmbNendo.getSelectedItem()) {
            // 期末月度まで
            svNendo = (CAcNendo) cmbNendo.getSelectedItem();
            setChangeModel();
            CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
            CDateRec dendt = nendo.getKimatsu();
            // The ending month is reset to the month number NendoInfo gives for the new year's
            // end.
            int gatsudo = NendoInfo.getGatsudo(dendt);
            txtEnddenmm.setText(Integer.toString(gatsudo));

            // 部門パターンツリー
            setchkBumonEnabled();
            setPatternBumonTree();
            /** 年度変更時税抜/税込のデフォルトの設定 */
            this.grpZei.setSelected((nendo.AcZeikomi) ? this.radZeikomi: this.radZeinuki);
        }
        // Reassigned on every change event, so the next event compares against the current year.
        svNendo = (CAcNendo) cmbNendo.getSelectedItem();

        // 部門(参照)
        if (e.Source == chkBumon) {
            if (chkBumon.isSelected()) {
                permit = true;
            }
            lstBumon.setEnabled(permit);
            scpBumon.setEnabled(permit);
        } else
        // 部門別に出力
            if (e.Source == chkBumonTre) {
            if (chkBumonTre.isSelected()) {
                permit = true;
            }

            lstBumon.setEnabled(permit);
            scpBumon.setEnabled(permit);
            treBumon.setEnabled(permit);
            scpBumonTre.setEnabled(permit);
            cmbPatternBumon.setEnabled(permit);
        } else
        // 部門パターン
            if (e.Source == cmbPatternBumon) {
            // A new pattern rebuilds BumonTree and the tree model, so any earlier selection in the
            // tree is lost.
            setPatternBumonTree();
            treBumon.repaint();
        }

        // The segment control sees every change event, including year changes.
        pnlSegmentCtl.onChangedShori(e);
    }

    /**
     * 部門指定項目の使用可・不可を設定
     */
    private void setchkBumonEnabled() {

        // Department controls depend on whether the selected year is department-managed. A year
        // must be selected, or the cast result is null.
        boolean yes = ((CAcNendo) cmbNendo.getSelectedItem()).isBumonKanri();
        int type = getBumonType();

        // BUMON_INP falls through into BUMON_SUM, and both then reach default and return.
        switch (type) {
            case BUMON_INP:
                chkBumon.setEnabled(yes);
                chkBumon.setAcEditable(yes);
                if (!yes) {
                    chkBumon.setSelected(false);
                }

                lstBumon.setEnabled(chkBumon.isSelected());
                scpBumon.setEnabled(chkBumon.isSelected());
                // 下へ
            case BUMON_SUM:
                chkBumonTre.setEnabled(yes);
                chkBumonTre.setAcEditable(yes);
                // Outside department management the option is unchecked. Restricted users get it
                // forced on and locked, so their output is always per department.
                if (!yes) {
                    chkBumonTre.setSelected(false);
                } else if (!InputRestrict.hasAllAuthority()) {
                    chkBumonTre.setEnabled(false);
                    chkBumonTre.setSelected(true);
                }
                treBumon.setEnabled(chkBumonTre.isSelected());
                scpBumonTre.setEnabled(chkBumonTre.isSelected());
                cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
            default:
                return;
        }

    }

    /** EnterKey, Tab, BackTabなどエントリーが終了したときの処理 */
    private boolean onBodyEndShori(int newRow, int newCol) {
        return true;
    }

    /** [Enter]のようなアクションの処理 */
    private void onConfirmShori(SyreLiaEvent e) {
        // NextCompo is cleared on each confirm. Only the end-month check and the segment control
        // can set a new focus target.
        NextCompo = null;
        Compo = (JComponent) e.Source;
        if (Compo == txtEnddenmm) {
            int intRet = this.checkDendt(Compo, e.Command);
        }
        JComponent comp = pnlSegmentCtl.onConfirmShori(e);
        if (null != comp) {
            this.NextCompo = comp;
        }
        return;
    }

    /**
     * 各エントリ項目の内容をチェックする 指定コンポーネントを必須チェックする。
     * 
     * @param Compo
     *            対象コンポーネント
     * @param command
     *            操作コマンド
     * @return エラーコード
     */
    public int checkDendt(JComponent Compo, String command) {
        // 必須チェック
        int errCode = 0;
        // Compo must be a CAcText, or the cast throws. Blank or whitespace-only text is error 7,
        // and focus goes back to the field.
        if (((CAcText) Compo).getText() == null
                || ((CAcText) Compo).getText().trim().length() == 0) {
            errCode = 7;
            this.NextCompo = Compo;
        }

        // カスタムチェック
        if (errCode == 0 && Compo == txtEnddenmm) {
            CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
            if (nendo == null) {
            } else {

                // The value read by getLong is written back with setLong, so the field shows the
                // number as it was parsed.
                Integer intdenmm = new Integer(String.valueOf(((CAcKingakuText) Compo).getLong()));
                ((CAcKingakuText) Compo).setLong(intdenmm.intValue());
                // A negative month sequence means the month is not part of the selected year,
                // which is error 232.
                if (nendo.getMonthSeq(intdenmm.intValue()) < 0) {
                    errCode = 232;
                    this.NextCompo = Compo;

                }
            }
        }
        // ENTER操作時、メッセージを表示する
        if (command != null && command.equals("ENTER") && errCode != 0) {
            CMsgBox.show(this, errCode, "", "");
        }

        return errCode;
    }

    /**
     * 条件のリセット
     */
    private void reset() {
        // Clears the list selection, then redisplays the defaults through the no-conditions branch
        // of dispContents.
        lstBumon.clearSelection();

        dispContents(null);

    }

    /**
     * 画面項目の使用可・不可制御
     */
    private void setAllEnabled() {
        // 部門(参照)
        lstBumon.setEnabled(chkBumon.isSelected());
        scpBumon.setEnabled(chkBumon.isSelected());

        pnlSegmentCtl.setAllEnabled();

    }

    /**
     * 表示条件を画面に表示
     */
    private void dispContents(CSelInfo info) {
        CSelElement selE;
        // A null or empty CSelInfo falls through to the default branch below.
        if (info != null && info.SelElements.size() > 0) {
            int siz = info.SelElements.size();
            int i;
            for (i = 0; i < siz; i++) {
                selE = info.SelElements.get(i);
                // Only the first SelType 1 element is used, as a CSelDate. setChangeModel runs
                // after setKikan because the pattern lists depend on the year setKikan selects.
                if (selE.SelType == 1) {
                    CSelDate selDate = (CSelDate) selE;
                    setKikan(selDate);
                    txtEnddenmm.setText(String.valueOf(selDate.getEnd().getMonth()));
                    grpKessan.setSelected((selDate.IncludeKessan) ? this.radKessan1 : this.radKessan2);

                    // 設定された期間パターンに応じて
                    // 参照部門の参照可能パターンを初期化する
                    setChangeModel();
                    break;
                }
            }

            boolean bumonTreflg = false;
            for (i = 0; i < siz; i++) {
                selE = info.SelElements.get(i);
                // The casts in this loop assume each SelType carries the class used here; an
                // element of any other type is ignored.
                if (selE.SelType == 16) {
                    setBumonTre(selE);
                    bumonTreflg = true;
                } else if (selE.SelType == 20) {
                    // A first value of "1" means tax-inclusive; this matches the "1" or "0" that
                    // KensakuShori writes.
                    if (((CSelEnum) selE).get(0).toString().equals("1")) {
                        this.grpZei.setSelected(this.radZeikomi);
                    } else {
                        this.grpZei.setSelected(this.radZeinuki);
                    }
                } else if (selE.SelType == 50) {
                    CSelDenpyoStatus dsel = (CSelDenpyoStatus) selE;
                    // Pending, approval and denial all present selects the all-vouchers radio; any
                    // other combination selects main vouchers only.
                    if (dsel.hasPENDING() && dsel.hasAPPROVAL()
                            && dsel.hasDENIAL()) {
                        this.grpStatus.setSelected(this.radStatusAll);
                    } else {
                        this.grpStatus.setSelected(this.radStatusHonDenpyo);
                    }

                    // セグメント
                } else if (selE.SelType == 46) {
                    pnlSegmentCtl.dispContents((CSelSegment) selE);
                    // 補助試算表
                } else if (selE.SelType == 30) {
                    chkHojoOpen.setSelected(((CSelShisanhyo) selE).getHojoOpen());
                }
            }

            // The unit comes from the per-user saved setting, not from the conditions passed in.
            IsYenTani0 = (CUtilSaveSearchJoken.getMyInfoYenTani(this, LogInfo) == 1);
            this.grpYenTani.setSelected((IsYenTani0) ? this.radYenTani0 : this.radYenTani1000);

            // 部門ツリーに情報がなければ登録
            if (bumonTreflg == false) {
                setDefSumBumon();
            }

        } else {
            // Defaults: the current year and its ending month, closing entries included,
            // per-department output off, the year's tax default and empty segment conditions.
            checkNendoInfo();

            // 部門別に出力
            chkBumon.setSelected(false);
            chkBumonTre.setSelected(false);
            this.grpKessan.setSelected(this.radKessan1);

            // 部門ツリーの選択解除
            lstBumon.clearSelection();
            setDefSumBumon();

            /** 税抜/税込の初期化 */
            this.grpZei.setSelected((svNendo.AcZeikomi) ? this.radZeikomi: this.radZeinuki);
            pnlSegmentCtl.dispContents(null);
        }
        // Runs after both branches so the enable states match the values just displayed.
        setAllEnabled();
        setchkBumonEnabled();

    }

    /**
     * CSelDate(選択情報)を変換しディスプレイにセットする
     */
    private void setKikan(CSelDate date) {
        CDateRec startDt = date.getStart();
        CDateRec endDt = date.getEnd();
        final int gatsudo;
        // DateRange keeps the loaded start and end. A null end leaves the ending-month field as it
        // was.
        this.DateRange = new CDateRange(startDt, endDt);

        // 決算仕訳
        if (date.getIncludeKessan()) {
            this.grpKessan.setSelected(this.radKessan1);
        } else {
            this.grpKessan.setSelected(this.radKessan2);
        }

        // 終了月度
        if (endDt != null) {
            gatsudo = NendoInfo.getGatsudo(endDt);
            txtEnddenmm.setText(String.valueOf(gatsudo));
        }

        if (date.SelMode == 30) {
            FlgDate = 0;
        } else if (date.SelMode == 50) {
            FlgDate = 1;
        }

        /** setting Nendo combo */
        cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(startDt));
        cmbNendo.repaint();
        this.svNendo = (CAcNendo) cmbNendo.getSelectedItem();

    }

    /**
     * NendoInfoに基づいて初期化
     */
    private void checkNendoInfo() {
        CAcNendo curNdinfo = NendoInfo.getCurrentNendo();
        CDateRec sysDate = new CDateRec();
        // If today lies within the current year, the field gets today's month number. Otherwise it
        // is left blank, and OK fails the required check until the user fills it in.
        if (curNdinfo.Period.inRange(sysDate)) {
            int gatsudo = NendoInfo.getGatsudo(sysDate);
            txtEnddenmm.setText(Integer.toString(gatsudo));
        } else {
            txtEnddenmm.setText("");
        }
        // Selects the current year, syncs svNendo, and rebuilds the pattern lists for that year.
        cmbNendo.acSetSelectedItem(curNdinfo);
        cmbNendo.repaint();
        this.svNendo = (CAcNendo) cmbNendo.getSelectedItem();

        setChangeModel();
    }

    /**
     * 部門ツリーに情報がなければ登録
     */
    private void setDefSumBumon() {
        // Users with all authority get no automatic selection. Others get the root of their
        // subtree selected, provided a tree has been built.
        if (InputRestrict.hasAllAuthority()) {
            return;
        } else if (BumonTree != null) {
            final Object acBumon = BumonTree.getRoot();
            treBumon.setSelectionPath(new TreePath(acBumon));
        }
    }

    /**
     * 部門ツリーに情報を登録
     */
    private void setBumonTre(CSelElement selE) {
        String patternid = ((CSelSumBumon) selE).PatternID;

        // Per-department output is turned on and the tree enabled before the saved paths are
        // applied.
        this.chkBumonTre.setEnabled(true);
        this.chkBumonTre.setSelected(true);

        treBumon.setAcEditable(true);
        treBumon.setEnabled(true);
        // The saved pattern is selected first, and the tree is rebuilt, so the paths below resolve
        // against the new BumonTree.
        this.cmbPatternBumon.setSelectedItem(this.BumonPatternArray.get(patternid));
        setPatternBumonTree();
        TreePath[] bumonPa = getSumBumon(selE, BumonTree, svNendo.getKishu());
        treBumon.setSelectionPaths(bumonPa);
        // getSumBumon returns null when nothing matched, so the scroll step runs only when a path
        // exists.
        if (bumonPa != null && bumonPa.length > 0) {
            treBumon.scrollPathToVisible(bumonPa[0]);
        }
    }

    /**
     * 選択条件の部門に対応するツリーパスを取得
     */
    private TreePath[] getSumBumon(CSelElement selE, CAbsRefTree tree,
            CDateRec startDt) {
        String[] bumons;
        int siz = ((CSelEnum) selE).size();
        CRefRec bumon;
        TreePath[] treepaths = new TreePath[siz];
        TreePath[] treepaths2;
        TreePath treepath;

        int j = 0;

        // Departments of the saved pattern valid at the year start. Each saved entry is a String
        // array whose first element is the department ID.
        CRefArray bArray = CRefTables.getBumon(((CSelSumBumon) selE).PatternID, startDt);

        for (int i = 0; i < siz; i++) {
            bumons = (String[]) ((CSelEnum) selE).get(i);
            bumon = bArray.get(bumons[0]);

            // IDs missing from the array, or missing from the tree, are skipped, and j counts only
            // the paths that were found.
            if (bumon != null) {
                treepath = tree.getPathToRoot(bumon);
                if (treepath != null) {
                    treepaths[j++] = treepath;
                }
            }
        }

        // Example: 3 saved IDs with 2 found gives j = 2, so a 2-element copy is returned. All 3
        // found returns the original array; none found returns null.
        if (j != 0) {
            treepaths2 = new TreePath[j];
            if (siz == j) {
                treepaths2 = treepaths;
            } else {
                for (int k = 0; k < j; k++) {
                    treepaths2[k] = treepaths[k];
                }
            }

            return treepaths2;
        }
        return null;
    }

    /**
     * 検索ボタン押下処理
     */
    public boolean KensakuShori() {
        CSelBumon selB = null;
        CSelShisanhyo selSh; // 試算表
        int i, siz;
        CAcNendo nendo;
        CDateRec kishu, shuryo;
        CRefRec rec;
        CSelZeikomi selZi; // 税込み・税抜き
        CSelDate selD = null;
        CSelDenpyoStatus selStatus;

        // mySelInfo is replaced first. On any early false return it holds only the elements added
        // up to that point.
        mySelInfo = new CSelInfo();

        // 会計年度
        nendo = (CAcNendo) this.cmbNendo.getSelectedItem();

        // 終了月度のチェック
        int intRet = checkDendt((JComponent) txtEnddenmm, null);
        if (intRet != 0) { // エラー
            CMsgBox.show(this, intRet, "", "");
            return false;
        }
        // Example: a year start in month 4 with BeginMonth 4 gives offset 0 and getGesho(kiNo, 4).
        // If the two months differ, the month passed is start month + 1.
        boolean equalsFlg = (nendo.getKishu().getMonth() == nendo.BeginMonth);
        int offset = equalsFlg ? 0 : 1;

        /** 選択した会計年度の期首から */
        kishu = NendoInfo.getGesho(nendo.getKiNo(), nendo.getKishu().getMonth()+ offset);

        Integer tmpMonth = new Integer(txtEnddenmm.getText());
        CDateRec tekiyo = NendoInfo.getGetsumatsu(nendo.getKiNo(), tmpMonth.intValue());
        shuryo = tekiyo;

        // Mode 50 is the value setKikan maps to FlgDate 1 when these conditions are shown again.
        selD = new CSelDate(50, kishu, shuryo);
        selD.setIncludeKessan(true);

        // 決算仕訳を含むか
        if (isInstanceofKessanFrm()) {
            selD.setIncludeKessan(false);
        }

        mySelInfo.SelElements.add(selD);

        // 円/千円単位
        if (grpYenTani.getButton() == radYenTani0) {
            IsYenTani0 = true;
        } else {
            IsYenTani0 = false;
        }

        // The unit choice is saved per user even if later checks fail; a save error is only
        // printed.
        try {
            CUtilSaveSearchJoken.writeMyInfoYenTani(this, IsYenTani0 ? 1: 2, LogInfo);
        } catch (CAcException e) {
            e.printStackTrace();
        }

        // 試算表
        selSh = new CSelShisanhyo();
        CShisanMidashiRec rec2;
        siz = m_ShisanMidashiArray.size();
        // Each heading whose range covers the year's period adds its Type followed by
        // IndexOfFukuhyo, so Type 1 with index 2 gives "12". Manufacturing-cost headings count
        // only when the year has SeizoGKanri set.
        for (i = 0; i < siz; i++) {
            rec2 = (CShisanMidashiRec) m_ShisanMidashiArray.get(i);
            if (rec2.onRange(nendo.Period)) {
                // 製造原価の見出しは製造原価管理している場合のみ対象
                if (rec2.IsSeizoGenka) {
                    if (nendo.SeizoGKanri) {
                        selSh.add(rec2.Type +""+ rec2.IndexOfFukuhyo);
                    }
                } else {
                    selSh.add(rec2.Type +""+ rec2.IndexOfFukuhyo);
                }

            }
             
        }
        // 補助試算表
        selSh.setHojoOpen(chkHojoOpen.isSelected());
        mySelInfo.SelElements.add(selSh);

        // 税込、税抜き
        selZi = new CSelZeikomi();
        // Tax-inclusive is stored as "1" and tax-exclusive as "0", the values dispContents reads
        // back.
        if (grpZei.getButton() == radZeikomi) {
            selZi.add("1");
        } else {
            selZi.add("0");
        }
        mySelInfo.SelElements.add(selZi);

        // 部門：入力部門
        switch (getBumonType()) {
            case BUMON_INP:
                if (this.chkBumon.isSelected()) {
                    if (this.lstBumon.isSelectionEmpty()) {
                        // 選択無しの場合、権限のある部門をすべて対象にする
                        if (!InputRestrict.hasAllAuthority()
                                && BumonArray != null) {
                            selB = new CSelBumon();
                            siz = BumonArray.size();
                            for (i = 0; i < siz; i++) {
                                selB.add(BumonArray.get(i).ID);
                            }
                            mySelInfo.SelElements.add(selB);
                        }

                    } else {
                        selB = new CSelBumon();
                        Object[] selVal = this.lstBumon.getSelectedValues();
                        for (i = 0; i < selVal.length; i++) {
                            rec = (CRefRec) selVal[i];
                            selB.add(rec.ID);
                        }
                        mySelInfo.SelElements.add(selB);
                    }

                }
                break;
            case BUMON_SUM:
                if (this.chkBumonTre.isSelected()) {
                    // With output per department, an empty tree selection shows message 8 and
                    // moves focus to the tree.
                    if (this.treBumon.isSelectionEmpty()) {
                        CMsgBox.show(this, 8,"部門別に出力する", "CPkSiteiFrm");
                        NextCompo = treBumon;
                        return false;
                    }
                    // The selection is read against BumonTree and tagged with the selected
                    // pattern's ID. An element with no entries is not added.
                    CSelSumBumon selSumB = CSelGetSupport.getSelSumBumon(BumonTree, treBumon);
                    rec = (CRefRec) this.cmbPatternBumon.getSelectedItem();
                    if (rec != null) {
                        selSumB.PatternID = rec.ID;
                    }
                    if (selSumB != null && selSumB.size() > 0) {
                        mySelInfo.SelElements.add(selSumB);
                    }
                }
                break;
            default:
                break;
        }
        // 伝票ステータス
        selStatus = new CSelDenpyoStatus();
        // Without approval use, the status is always 2. With approval use, the selected radio
        // decides between 2 and 7.
        if(mOutStatus ){
	        selStatus.setDenpyoStatus(2);
	        if (radStatusHonDenpyo.isSelected()) {
	            selStatus.setDenpyoStatus(2);
	        } else if (this.radStatusAll.isSelected()) {
	            selStatus.setDenpyoStatus(7);
	        }
        }else{
            selStatus.setDenpyoStatus(2);
        }

        mySelInfo.SelElements.add(selStatus);

        // セグメント
        JComponent comp = pnlSegmentCtl.kensakuShori(mySelInfo);
        if (comp != null) {
            comp.requestFocus();
            this.NextCompo = comp;
            return false;
        }
        return true;

    }

    /** @return 決算仕訳を含まない場合 true */
    private boolean isInstanceofKessanFrm() {
        // Returns false only when the 'include' radio is selected.
        boolean b = true;
        if (grpKessan.getButton() == radKessan1) {
            b = false;
        }
        return b;

    }

    /**
     * <p>
     * アクセス可能部門をCSelBumonの形式にして返す
     * </p>
     * 
     * 
     * @return 部門情報
     */
    @SuppressWarnings("unused")
    private CSelBumon getBumonRec(CRefRec bumon, CSelBumon selB) {
        int i;
        int siz = refBumonTree.getChildCount(bumon);
        CRefRec bm = null;
        for (i = 0; i < siz; i++) {
            bm = (CRefRec) refBumonTree.getChild(bumon, i);

            // まだ子供がいる場合
            if (refBumonTree.getChildCount(bm) != 0) {
                getBumonRec(bm, selB);
                // 子供がいなかった場合
            } else if (bm != null && ((CBumonRec) bm).shiwakeTaisho()) {
                selB.add(bm.ID);
            }

        }
        if (bumon != null && ((CBumonRec) bumon).shiwakeTaisho()) {
            selB.add(bumon.ID);
        }
        return selB;
    }

    /**
     * ウインドウの位置・大きさ初期化
     * 
     */
    void setMyLocation() {
        // Example: a 1920×1080 screen and a 530×640 dialog give the location (695, 220). A dialog
        // larger than the screen is clamped first, so its location is never negative.
        Dimension objScreen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension SizSel = this.getSize();

        if (SizSel.height > objScreen.height) {
            SizSel.height = objScreen.height;
        }
        if (SizSel.width > objScreen.width) {
            SizSel.width = objScreen.width;
        }

        this.setLocation((objScreen.width - SizSel.width) / 2,
                (objScreen.height - SizSel.height) / 2);
    }

    /**
     * <p>
     * ファンクションキー操作処理
     * </p>
     */
    void this_keyPressed(KeyEvent e) {
        // Mirrors the buttons: F5 runs OK, F7 resets and sends focus to the year combo, F1 opens
        // help, and F12 or Escape cancels.
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnKensaku_entered();
        } else if (e.getKeyCode() == KeyEvent.VK_F7) {
            btnReset_entered();
            NextCompo = cmbNendo;
        } else if (e.getKeyCode() == KeyEvent.VK_F1) {
            btnHelp_entered();
        } else if ((e.getKeyCode() == KeyEvent.VK_F12 || e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            btnCancel_entered();
        }
    }

    /**
     * <p>
     * 現在のフォーカス項目を返す
     * </p>
     */
    private JComponent getCurrentCompo() {
        // Before any focus event, cmbNendo is treated as the current field.
        if (CurrentField != null) {
            return (JComponent) CurrentField;
        }

        return cmbNendo;
    }

    @Override
    public void paint(Graphics g) {

        // After normal painting, CCommon draws the marker for the current field on top.
        super.paint(g);

        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    void this_WindowActivated(WindowEvent e) {
        // The first activation shows the caller's or the saved conditions, and later activations
        // do nothing.
        if (FirstFlg) {
            dispContents(mySelInfo);
            FirstFlg = false;
        }
    }

    @Override
    public void setSize(Dimension d) {
        // Every size request is enlarged by CAcConstant's adjustment for this dialog. For example,
        // an adjustment of {8, 21} turns 522×619 into 530×640.
        int[] adjust = CAcConstant.getAdjustSize(this);
        super.setSize(new Dimension(d.width + adjust[0], d.height + adjust[1]));
    }

}
