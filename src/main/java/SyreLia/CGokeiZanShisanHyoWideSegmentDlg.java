/*
 * Runs a dialog that collects report conditions: period, the radKessan choice, tax, display type,
 * captions, the department tree, the business partner, voucher status and segment. It restores
 * these controls from a CSelInfo, and on OK turns them back into a new CSelInfo. The constructor
 * resolves the starting CSelInfo through loadSearchJoken and builds the layout in jbInit. On the
 * first window activation, dispContents applies the period element before any other, so that
 * svNendo, BumonPatternArray and BumonTree exist before department elements are read. Edits reach
 * onChangedShori and onConfirmShori through the CFieldGroup listener, and a new cmbNendo selection
 * rebuilds the pattern, tree and caption state. OK (button or F5) runs kensakuShori, stores the
 * result in the public selInfo and sets Result, which showDlg returns; cancel, Escape, F12 and
 * closing the window leave Result false.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcMyListCellRenderer;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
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
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import AcPrint.CPrintBasicFrm;

import CmData.CAbsRefTree;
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
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

public class CGokeiZanShisanHyoWideSegmentDlg extends CAcDialog {
    private static final long serialVersionUID = 1L;
    //**************************************************************************
    //** 定義部
    //**************************************************************************
    // データ
    private CSelInfo mySelInfo = null;
    /**
     * Value returned by showDlg. Only btnKensaku_entered sets it to true, after kensakuShori
     * succeeds, and every cancel path sets it to false.
     */
    private boolean Result=false;
    /**
     * Component handed back to the CFieldGroup from onEnteredShori as the next focus target.
     * checkNendoJoho, kensakuShori and the segment panel write it when they find an error, and
     * onConfirmShori clears it first.
     */
    private JComponent NextCompo;
    /**
     * Source of the latest confirm event, kept so that onConfirmShori can tell whether one of the
     * month fields was confirmed.
     */
    private JComponent Compo;
    /**
     * Last component that gained focus; paint highlights it through getCurrentCompo.
     */
    private Object CurrentField;
    /**
     * 返すセレクト情報
     */
    public CSelInfo selInfo = null;
    /**
     * Start and end dates of the restored period element. dispKikan rebuilds it each time one is
     * applied.
     */
    public CDateRange DateRange;

    /**
     * Year last seen in cmbNendo. onChangedShori compares it by reference to detect a real change,
     * and getMyBumonTree, dispContents and setBumonTre read it. It must therefore be updated
     * before any of them runs for a new year.
     */
    private CAcNendo svNendo;
    /**
     * True until the first window activation has loaded mySelInfo into the controls.
     */
    private boolean FirstFlg=true;
    /**
     * Fetched once when the dialog is created and shared by every period and month conversion
     * below.
     */
    CAcNendoInfo NendoInfo=CAcNendoInfo.getAcNendoInfo();
    /**
     * MySumBumonCDs further down is initialised from this field. That works only because field
     * initialisers run in declaration order and this one comes first.
     */
    CInputRestrict InputRestrict=CAppInfo.getAppInfo().InputRestrict;

	/**
	 * 決算仕訳を含む・含まない・のみ　判別
	 */
	CAcRadioButton radKessan1 = new CAcRadioButton();
	CAcRadioButton radKessan2 = new CAcRadioButton();
	CAcRadioButton radKessan3 = new CAcRadioButton();



    //**************************************************************************
    //** コンポーネント部
    //**************************************************************************
    JPanel contentPane;

    /**
     * chkBumon and lstBumon serve the input-department layout, while chkBumonTre, cmbPatternBumon
     * and treBumon serve the summary tree. jbInit adds only the set that getBumonType selects.
     */
    CAcCheckBox chkBumon = new CAcCheckBox();
    CAcCheckBox chkBumonTre = new CAcCheckBox();
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub=new CFieldGroupSub();
    CFieldGroupSub pnlNendoFGSub=new CFieldGroupSub();
    CFieldGroupSub pnlZeiFGSub=new CFieldGroupSub();
    CFieldGroupSub pnlHyojiTypeFGSub=new CFieldGroupSub();
    CFieldGroupSub pnlChohyoFGSub=new CFieldGroupSub();
    CAcCombo cmbNendo = new CAcCombo();
    /**
     * Start and end month fields. Their text is read back as integers by checkNendoJoho and
     * kensakuShori, and they are enabled only while radDenmm is selected.
     */
    CAcKingakuText txtSttdenmm = new CAcKingakuText(2);
    CAcKingakuText txtEnddenmm = new CAcKingakuText(2);
    CAcCheckBox chkNotKoyomi=new CAcCheckBox();
    CButtonGroup grpKikan = new CButtonGroup();
    CAcRadioButton radTuuki = new CAcRadioButton();
    CAcRadioButton radDenmm = new CAcRadioButton();

    CButtonGroup DenpyoGroup = new CButtonGroup();

    /**
     * grpZei holds these two radios. kensakuShori stores "1" or "0" from it, and a change of year
     * resets it from that year's AcZeikomi flag.
     */
    CAcRadioButton radZeikomi = new CAcRadioButton();
    CAcRadioButton radZeinuki = new CAcRadioButton();
    CButtonGroup grpZei = new CButtonGroup();
    CAcRadioButton radHyojiTypeZougen = new CAcRadioButton();
    CAcRadioButton radHyojiTypeKurikoshi = new CAcRadioButton();
    CButtonGroup grpHyojiType = new CButtonGroup();

    CAcCheckBox chkChohyoTai = new CAcCheckBox();
    CAcCheckBox chkChohyoSon = new CAcCheckBox();
    CAcCheckBox chkChohyo3 = new CAcCheckBox();
    CAcCheckBox chkChohyo4 = new CAcCheckBox();
    CAcCheckBox chkChohyo5 = new CAcCheckBox();
    CSelectList lstBumon = new CSelectList();
    CAcScrollPane scpBumon = new CAcScrollPane();
    CFieldGroupSub pnlBumonFGSub=new CFieldGroupSub();
    CFieldGroupSub pnlBumonTreFGSub=new CFieldGroupSub();
    CAcScrollPane scpBumonTre=new CAcScrollPane();
    CSingleSelectionTree treBumon = new CSingleSelectionTree();
    /**
     * Patterns for the selected year's kishu, filtered by the user's pattern code. setChangeModel
     * fills it, and setBumonTre looks saved pattern IDs up in it.
     */
    CRefArray BumonPatternArray;
    CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
    CAcCombo cmbPatternBumon = new CAcCombo();
    /**
     * Tree that setPatternBumonTree builds for the chosen pattern. kensakuShori, setBumonTre and
     * setDefSumBumon all work against this instance, so it has to match what treBumon shows.
     */
    protected CRefTree BumonTree=null;
    /**
     * Pattern ID that setChangeModel picks as the default, together with the record found for it.
     * The record is null when the ID is absent from BumonPatternArray.
     */
    protected String   DefPattrenBumonID=null;
    protected CRefRec  DefPattrenBumon=null;


    /**
     * These text fields are not placed on any panel here. setChohyoComponents stores the caption
     * record for each slot in them, and setEnabledChohyo reads those records back to decide which
     * chkChohyo box may be used.
     */
    CAcRefText txtChohyo1 = new CAcRefText();
    CAcRefText txtChohyo2 = new CAcRefText();
    CAcRefText txtChohyo3 = new CAcRefText();
    CAcRefText txtChohyo4 = new CAcRefText();
    CAcRefText txtChohyo5 = new CAcRefText();

    CFieldGroupSub pnlTorihikiFGSub=new CFieldGroupSub();
    CAcCheckBox chkTorihikiCode = new CAcCheckBox();
    CAcRefText refTorihiki = new CAcRefText();

    /** 伝票ステータス */
    JLabel lblStatus = new JLabel("伝票ｽﾃｰﾀｽ");
    /**
     * The status label, panel and radios are added in jbInit only when mOutStatus is true.
     */
    CFieldGroupSub pnlStatusFGSub=new CFieldGroupSub();
    CButtonGroup grpStatus = new CButtonGroup();
    CAcRadioButton radStatusHonDenpyo =new CAcRadioButton();
    CAcRadioButton radStatusAll = new CAcRadioButton();

    /**
     * Each button also has a function key in this_keyPressed: F5, F7, F1, and F12 or Escape.
     */
    CAcButton btnKensaku = new CAcButton();
    CAcButton btnReset = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel lblChohyo = new JLabel();
    CRefTree refBumonTree;
    /**
     * Input-department list used by the BUMON_INP branches of setChangeModel and kensakuShori.
     */
    CRefArray BumonArray;

    CFieldGroupSub pnlSegmentFGSub=new CFieldGroupSub();
    /**
     * The segment controls live in pnlSegmentFGSub and are driven through this helper. jbInit
     * calls its jbinit and addComponent, and every focus, change, confirm, display and search step
     * here forwards to it.
     */
    CSegmentKensakuPnlCtl pnlSegmentCtl = new CSegmentKensakuPnlCtl(this, pnlSegmentFGSub, 2);
    JLabel lblSegment=new JLabel();

    /**
     * Its state is written to and read back from the CSelShisanhyo element.
     */
    CAcCheckBox chkHojoOpen = new CAcCheckBox();

    /**
     * Compared with getBumonType to choose between the department list (BUMON_INP) and the pattern
     * tree (BUMON_SUM).
     */
    private static final byte BUMON_INP = 1;
    private static final byte BUMON_SUM = 2;
	/** 今年度の決算期か*/
	private boolean isKessan = false;
    JLabel jLabel7 = new JLabel();

    /**
     * Optional. showDlg calls resize2 on it before centring the dialog, and a null value skips
     * that step.
     */
    private CResizer resizer;

    /** 承認の権限 */
    private boolean mOutStatus;

	/**
	 * Caption master, read in array order by setChohyoComponents and kensakuShori. Both skip
	 * records whose range does not cover the selected year's Period.
	 */
	protected CRefArray m_ShisanMidashiArray = CRefTables.getShisanMidashi();	// 表示見出しマスタ
	/**
	 * Passed to canReferByBumon when the business-partner popup list is built.
	 */
	private CRefTables RefTables=new CRefTables();
    // 入力制限
    private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

    //**************************************************************************
    //** メソッド部
    //**************************************************************************

    /**
     * コンストラクタ
     * @param frame
     */
    public CGokeiZanShisanHyoWideSegmentDlg(Frame frame,CSelInfo selInfo,CResizer resizer,boolean restore) {
        super(frame, true);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // The parameter selInfo shadows the public field of the same name. The field stays null
        // until kensakuShori assigns a new CSelInfo, so callers should read it only after showDlg
        // returns true.
        mySelInfo=selInfo;
        FirstFlg = true;

        this.resizer=resizer;

        // mOutStatus has to be set before jbInit, which reads it to choose the dialog width and to
        // decide whether the voucher-status radios are added.
        mOutStatus = CLoginInfo.getLoginInfo().getCanUseShonin();
        // mySelInfo ends up as whatever loadSearchJoken returns for selInfo and restore, and that
        // is what the first activation displays.
        mySelInfo = loadSearchJoken(selInfo, restore);
        try {
            // If jbInit or pnlFG.setup throws, the stack trace is printed and construction still
            // completes with whatever layout was built up to that point.
            jbInit();
            pnlFG.setup();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void setSaveJoken() {
        // Only the date, trial-balance and tax elements are handed to setSaveJoken.
        ArrayList al = new ArrayList();
        CSelElement[] a = new CSelElement[] {new CSelDate(), new CSelShisanhyo(),
                new CSelZeikomi() };
        for (int i = 0; i < a.length; i++) {
            al.add(a[i]);
        }
        setSaveJoken(al);
    }
    /**
     * Component 初期化
     */
    private void jbInit() throws Exception{
        // Every panel below uses a null layout. Each component therefore appears only at the
        // bounds given to it here, and a component added without setBounds keeps a zero size.
        contentPane = (JPanel) getContentPane();
        // 取引先コードまたは伝票ステータスを表示する場合は幅を広げる
        int posZk = 0;
        // The right-hand column for business partner or voucher status needs 270 extra pixels,
        // otherwise 20. For example, the dialog asks for 842 wide with it and 592 without, before
        // setSize adds its adjustment.
        if (CAppInfo.getAppInfo().isTorihikiZanKanri() || mOutStatus) {
            posZk = 270;
        }else{
            posZk = 20;
        }
        setSize(new Dimension(572 + posZk, 460));
        // Function keys pressed anywhere in the field group reach this_keyPressed, which mirrors
        // the OK, reset, help and cancel buttons.
        pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        setTitle("表示条件");
        contentPane.setBounds(new Rectangle(10, 10, 460+posZk+120, 460));
        contentPane.setLayout(null);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        // The outer panel and pnlFGSub widen by posZk as well, so the right-hand column fits
        // inside them.
        pnlFG.setBounds(new Rectangle(1, 0, 571+posZk, 460));
        pnlFG.setOpaque(true);

        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        // pnlFGSub spans y 43 to 399, which leaves the row from y 406 free for the buttons.
        pnlFGSub.setBounds(new Rectangle(0, 43, 571+posZk, 356));
        pnlFGSub.setOpaque(true);

        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setBounds(new Rectangle(21, 21, 263, 202));
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setOpaque(false);
        pnlZeiFGSub.setLayout(null);
        // The left column stacks downward with gaps of 6, 5 and 10 pixels. pnlNendoFGSub spans y
        // 21 to 223, pnlZeiFGSub 229 to 263, pnlHyojiTypeFGSub 268 to 302 and chkHojoOpen 312 to
        // 346, and all share pnlNendoFGSub's width of 263.
        pnlZeiFGSub.setBounds(new Rectangle(21, 229, pnlNendoFGSub.getWidth(), 34));
        pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlZeiFGSub.setOpaque(false);
        radZeikomi.setText("税込で集計");
        radZeikomi.setBounds(new Rectangle(14, 8, 91, 18));
        radZeikomi.setOpaque(false);
        radZeikomi.setFont(CAcConstant.FONT_BODYLITERAL);
        radZeinuki.setOpaque(false);
        radZeinuki.setText("税抜で集計");
        radZeinuki.setBounds(new Rectangle(118, 8, 91, 18));
        radZeinuki.setFont(CAcConstant.FONT_BODYLITERAL);

        pnlHyojiTypeFGSub.setLayout(null);
        pnlHyojiTypeFGSub.setBounds(new Rectangle(21, 268, pnlNendoFGSub.getWidth(), 34));
        pnlHyojiTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHyojiTypeFGSub.setOpaque(false);

        pnlChohyoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlChohyoFGSub.setLayout(null);
        pnlChohyoFGSub.setOpaque(false);
        // A height of 70 is only the starting value. setChohyoComponents later sets it to 70 or
        // 120, depending on how many caption boxes are visible.
        pnlChohyoFGSub.setBounds(new Rectangle(21, 241, 233, 70));

        radHyojiTypeZougen.setText("増減");
        radHyojiTypeZougen.setBounds(new Rectangle(14, 8, 91, 18));
        radHyojiTypeZougen.setOpaque(false);
        radHyojiTypeZougen.setFont(CAcConstant.FONT_BODYLITERAL);
        radHyojiTypeKurikoshi.setOpaque(false);
        radHyojiTypeKurikoshi.setText("繰越");
        radHyojiTypeKurikoshi.setBounds(new Rectangle(118, 8, 91, 18));
        radHyojiTypeKurikoshi.setFont(CAcConstant.FONT_BODYLITERAL);

        chkHojoOpen.setFont(CAcConstant.FONT_BODYLITERAL);
        chkHojoOpen.setText("<html>補助科目管理しているすべての<br />科目で補助科目を表示</html>");
        chkHojoOpen.setBounds(new Rectangle(21, 312, pnlNendoFGSub.getWidth(), 34));
        chkHojoOpen.setOpaque(false);

        chkChohyoTai.setBackground(new Color(213, 205, 229));
        // The five chkChohyo boxes sit 20 pixels apart, at y 5, 25, 45, 65 and 85. Box 4 ends at
        // 83, beyond a panel 70 high, so boxes 4 and 5 need the 120 height that
        // setChohyoComponents gives when they are visible.
        chkChohyoTai.setBounds(new Rectangle(18, 5, 130, 18));
        chkChohyoTai.setOpaque(false);
        chkChohyoTai.setFont(CAcConstant.FONT_BODYLITERAL);
        chkChohyoSon.setBackground(new Color(213, 205, 229));
        chkChohyoSon.setBounds(new Rectangle(18, 25, 130, 18));
        chkChohyoSon.setOpaque(false);
        chkChohyoSon.setFont(CAcConstant.FONT_BODYLITERAL);
        chkChohyo3.setBackground(new Color(213, 205, 229));
        chkChohyo3.setBounds(new Rectangle(18, 45, 130, 18));
        chkChohyo3.setOpaque(false);
        chkChohyo3.setFont(CAcConstant.FONT_BODYLITERAL);
        chkChohyo4.setBackground(new Color(213, 205, 229));
        chkChohyo4.setBounds(new Rectangle(18, 65, 130, 18));
        chkChohyo4.setOpaque(false);
        chkChohyo4.setFont(CAcConstant.FONT_BODYLITERAL);
        chkChohyo5.setBackground(new Color(213, 205, 229));
        chkChohyo5.setBounds(new Rectangle(18, 85, 130, 18));
        chkChohyo5.setOpaque(false);
        chkChohyo5.setFont(CAcConstant.FONT_BODYLITERAL);
        radTuuki.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        radTuuki.setText("通    期");
        radTuuki.setBackground(new Color(213,205,229));
        radTuuki.setOpaque(false);
        radDenmm.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        radDenmm.setText("月");
        radDenmm.setBackground(new Color(213,205,229));
        radDenmm.setOpaque(false);
        chkNotKoyomi.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        chkNotKoyomi.setText("期首月からそろえる");
        chkNotKoyomi.setBackground(new Color(213,205,229));
        chkNotKoyomi.setOpaque(false);
        txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttdenmm.setFont(CAcConstant.FONT_CHAR);
        txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEnddenmm.setFont(CAcConstant.FONT_CHAR);
        chkBumon.setText("部門");
        chkBumon.setOpaque(false);
        radKessan1 .setText("含む");
        radKessan1 .setOpaque(false);
        radKessan2.setText("含まない");
        radKessan2.setOpaque(false);
        radKessan3.setText("のみ");
        radKessan3.setOpaque(false);

        scpBumonTre .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Buttons shift 125 pixels right when business partners are managed, to match the wider
        // layout.
        int addWidth = (CAppInfo.getAppInfo().isTorihikiZanKanri()) ? 125 : 0;
        btnKensaku.setText("OK(F5)");
        btnKensaku.setForeground(Color.white);
        btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        // The four buttons start at x 20, 148, 275 and 404, plus addWidth. With addWidth 125, the
        // OK button sits at x 145.
        btnKensaku.setBounds(new Rectangle(20 + addWidth, 406 , 110, 27));
        btnReset.setText("条件リセット(F7)");
        btnReset.setForeground(Color.white);
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setBounds(new Rectangle(148 + addWidth, 406, 110, 27));
        btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
        btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(275 + addWidth, 406, 111, 27));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setText("キャンセル(F12)");
        btnCancel.setForeground(Color.white);
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(404 + addWidth, 406, 110, 27));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        jLabel5.setText("月度 \uff5e");
        jLabel5.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel6.setText("月度");
        jLabel6.setBounds(new Rectangle(175, 83, 36, 26));
        jLabel9.setText("期間");
        jLabel9.setBounds(new Rectangle(21, 1, 47, 21));
        jLabel9.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel4.setBounds(new Rectangle(117, 3, 19, 26));
        jLabel4.setText("\uff5e");
        jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);

        lblChohyo.setBounds(new Rectangle(12, 222, 100, 20));
        lblChohyo.setText("表示対象");
        lblChohyo.setFont(CAcConstant.FONT_BODYLITERAL);

        setTitleProperty();
        jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel7.setBounds(new Rectangle(13, 11, 63, 26));
        jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel7.setText("決算仕訳");


// CFieldGroup追加
        pnlFG.add(imgPnlBar,null);
        imgPnlBar.add(lblTitle, null);

// 表示色変更(CFieldGroupSub)
        chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radHyojiTypeZougen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radHyojiTypeKurikoshi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkChohyoTai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkChohyoSon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkChohyo3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkChohyo4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkChohyo5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkNotKoyomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radTuuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        // 位置の調整
        radKessan1.setBounds(new Rectangle(68, 16, 50, 18));
        // Each radKessan button starts 5 pixels after the previous one ends: radKessan2 at 68 + 50
        // + 5 = 123, and radKessan3 at 123 + 74 + 5 = 202.
        radKessan2.setBounds(new Rectangle(radKessan1.getX()+radKessan1.getWidth()+5, 16, 74, 18));
        radKessan3.setBounds(new Rectangle(radKessan2.getX()+radKessan2.getWidth()+5, 16, 50, 18));
        cmbNendo.setBounds(new Rectangle(16, 50, 195, 21));
        chkNotKoyomi.setBounds(new Rectangle(67, 81, 140, 20));
        radTuuki.setBounds(new Rectangle(41, 111, 100, 20));
        radDenmm.setBounds(new Rectangle(41, 141, 40, 20));
        txtSttdenmm.setBounds(new Rectangle(97, 141, 30, 21));
        jLabel5.setBounds(new Rectangle(132, 141, 50, 26));
        txtEnddenmm.setBounds(new Rectangle(184, 141, 30, 21));
        jLabel6.setBounds(new Rectangle(219, 141, 40, 26));

        // フォントの変更
        radKessan1.setFont(CAcConstant.FONT_BODYLITERAL);
        radKessan2.setFont(CAcConstant.FONT_BODYLITERAL);
        radKessan3.setFont(CAcConstant.FONT_BODYLITERAL);

        scpBumon.getViewport().add(lstBumon,  null);
        scpBumonTre.getViewport().add(treBumon,  null);
        // The tree panel starts 20 pixels to the right of the left column: 21 + 263 + 20 = 304.
        pnlBumonTreFGSub.setBounds(new Rectangle(pnlNendoFGSub.getX()+pnlNendoFGSub.getWidth()+20, 22,
                253, 289));
        pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        pnlBumonTreFGSub.setLayout(null);
        pnlBumonTreFGSub.setOpaque(false);
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 276));
        scpBumonTre .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        chkBumonTre.setText("部門");
        chkBumonTre.setBounds(new Rectangle(pnlNendoFGSub.getX()+pnlNendoFGSub.getWidth()+20, 0, 101, 20));
        chkBumonTre.setOpaque(false);
        // The pattern combo follows chkBumonTre at 304 + 101 + 2 = 407, on the row above the tree
        // panel.
        cmbPatternBumon.setBounds(new Rectangle(chkBumonTre.getX()+chkBumonTre.getWidth()+2, 0, 148, 20));

        // The third column begins 20 pixels after the tree panel, at 304 + 253 + 20 = 577. The
        // partner, status and segment controls all use that x.
        pnlTorihikiFGSub.setBounds(new Rectangle(pnlBumonTreFGSub.getX()+pnlBumonTreFGSub.getWidth()+20, 22, 150, 34));
        pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTorihikiFGSub.setBackground(new Color(213, 205, 229));
        pnlTorihikiFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        pnlTorihikiFGSub.setLayout(null);
        pnlTorihikiFGSub.setOpaque(false);
        // The panel itself starts disabled. What dispContents and onChangedShori change is
        // refTorihiki's own enabled state.
        pnlTorihikiFGSub.setEnabled(false);

        chkTorihikiCode.setText("取引先コード");
        chkTorihikiCode.setBounds(new Rectangle(pnlBumonTreFGSub.getX()+pnlBumonTreFGSub.getWidth()+20, 0, 101, 20));
        chkTorihikiCode.setBackground(new Color(213, 205, 229));
        chkTorihikiCode.setOpaque(false);
        chkTorihikiCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkTorihikiCode.setSelected(false);

        refTorihiki.setBounds(new Rectangle(10, 7, 101, 20));
        refTorihiki.setFont(CAcConstant.FONT_NUM);
        refTorihiki.setMaxLen(30);
        refTorihiki.setDispFormat(1);

        // 取引先を使用する場合は、表示位置を下にずらす
        int addHeight = (CAppInfo.getAppInfo().isTorihikiZanKanri()) ? 65 : 0;
        // 伝票ステータスボタンの初期設定
        lblStatus.setText("伝票ｽﾃｰﾀｽ");
        // With partners managed, addHeight moves the status label to y 65 and its panel to y 87,
        // below the partner panel, which occupies y 22 to 56.
        lblStatus.setBounds(new Rectangle(pnlBumonTreFGSub.getX() + pnlBumonTreFGSub.getWidth() + 20, 0 + addHeight, 101, 20));
        lblStatus.setBackground(new Color(213, 205, 229));
        lblStatus.setOpaque(false);
        lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        pnlStatusFGSub.setBounds(new Rectangle(pnlBumonTreFGSub.getX() + pnlBumonTreFGSub.getWidth() + 20, 22 + addHeight, 150, 50));
        pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlStatusFGSub.setLayout(null);
        pnlStatusFGSub.setBackground(new Color(213, 205, 229));
        pnlStatusFGSub.setOpaque(false);

        radStatusAll.setText("全て(本伝＋仮伝)");
        radStatusAll.setBounds(new Rectangle(14, 4, 125, 18));
        radStatusAll.setBackground(new Color(213, 205, 229));
        radStatusAll.setOpaque(false);
        radStatusAll  .setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radStatusHonDenpyo.setText("本伝のみ");
        radStatusHonDenpyo.setBounds(new Rectangle(14, 24, 125, 18));
        radStatusHonDenpyo.setBackground(new Color(213, 205, 229));
        radStatusHonDenpyo.setOpaque(false);
        radStatusHonDenpyo  .setForeground(CAcConstant.COLOR_FOREG_BLUE);

        lblSegment.setText("セグメント");
        lblSegment.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSegment.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSegment.setBounds(new Rectangle(pnlBumonTreFGSub.getX()+pnlBumonTreFGSub.getWidth() + 20, 72 + addHeight, 101, 20));
        pnlSegmentFGSub.setLayout(null);
        pnlSegmentFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlSegmentFGSub.setOpaque(false);
        // Without partners, the status panel ends at 22 + 50 = 72, exactly where the segment label
        // starts. With partners, both the status block and the segment row move down by 65.
        pnlSegmentFGSub.setBounds(pnlBumonTreFGSub.getX()+pnlBumonTreFGSub.getWidth() + 20, 92 + addHeight, 101, 20);
        // pnlSegmentCtl.jbinit runs after its panel has bounds. addComponent runs later, after
        // that panel has been added to pnlFGSub.
        pnlSegmentCtl.jbinit();

        // GROUP化
        DenpyoGroup.add(radKessan1, false);
        DenpyoGroup.add(radKessan2, false);
        DenpyoGroup.add(radKessan3, false);
        grpZei.add(radZeikomi,false);
        grpZei.add(radZeinuki,false);
        grpHyojiType.add(radHyojiTypeZougen,false);
        // Default selections are 繰越 for display type, 全て for status and month for period.
        grpHyojiType.add(radHyojiTypeKurikoshi,true);
        grpStatus.add(radStatusAll,true);
        grpStatus.add(radStatusHonDenpyo,false);

        // Container追加
        contentPane.add(pnlFG, null);

        // CFieldGroup追加
        pnlFG.add(pnlFGSub, null);
// 部門以外のコンポーネント
        pnlFGSub.add(pnlNendoFGSub,null);
        pnlNendoFGSub.add(radKessan1, null);
        pnlNendoFGSub.add(radKessan2, null);
        pnlNendoFGSub.add(radKessan3, null);
        pnlNendoFGSub.add(cmbNendo, null);
        pnlNendoFGSub.add(chkNotKoyomi, null);
        pnlNendoFGSub.add(radTuuki, null);
        pnlNendoFGSub.add(radDenmm, null);
        pnlNendoFGSub.add(txtSttdenmm, null);
        pnlNendoFGSub.add(txtEnddenmm, null);
        pnlNendoFGSub.add(jLabel7, null);
        pnlNendoFGSub.add(jLabel5, null);
        pnlNendoFGSub.add(jLabel6, null);

        pnlFGSub.add(pnlZeiFGSub,null);
        pnlZeiFGSub.add(radZeikomi,null);
        pnlZeiFGSub.add(radZeinuki,null);

        pnlFGSub.add(pnlHyojiTypeFGSub,null);
        pnlHyojiTypeFGSub.add(radHyojiTypeZougen,null);
        pnlHyojiTypeFGSub.add(radHyojiTypeKurikoshi,null);

        pnlFGSub.add(chkHojoOpen,null);

        pnlFGSub.add(jLabel9, null);



// 部門のコンポーネント
        lstBumon.setCellRenderer(new CAcMyListCellRenderer());
        // getBumonType returns BUMON_SUM, so this switch adds chkBumonTre, cmbPatternBumon and the
        // tree panel.
        switch (getBumonType()) {
        case BUMON_INP:
            pnlFGSub.add(chkBumon, null);
            pnlFGSub.add(pnlBumonFGSub, null);
            pnlBumonFGSub.add(scpBumon, null);
        break;
        case BUMON_SUM:
            pnlFGSub.add(chkBumonTre, null);
            pnlFGSub.add(cmbPatternBumon, null);
            pnlFGSub.add(pnlBumonTreFGSub, null);
            pnlBumonTreFGSub.add(scpBumonTre, null);
        break;
        default:
            pnlFGSub.add(chkBumonTre, null);
            pnlFGSub.add(cmbPatternBumon, null);
            pnlFGSub.add(pnlBumonTreFGSub, null);
            pnlBumonTreFGSub.add(scpBumonTre, null);
            break;

        }
        if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
            // The partner checkbox and panel are added only when partners are managed.
            // getBzTorihikiArray may return null, in which case refTorihiki receives a null popup
            // list.
            pnlFGSub.add(chkTorihikiCode, null);
            pnlFGSub.add(pnlTorihikiFGSub, null);
            pnlTorihikiFGSub.add(refTorihiki, null);
            refTorihiki.setPopupList(getBzTorihikiArray());
        }
        // 伝票ステータス追加
        if (mOutStatus) {
            pnlFGSub.add(lblStatus, null);
            pnlFGSub.add(pnlStatusFGSub, null);
            pnlStatusFGSub.add(radStatusAll, null);
            pnlStatusFGSub.add(radStatusHonDenpyo, null);
        } else{
            // Without approval permission the status radios are not added, but grpStatus still
            // holds radStatusAll as selected. kensakuShori ignores the group in that case and
            // stores 2.
            pnlStatusFGSub.setVisible(false);
        }

// 共通のコンポーネント
        grpKikan.add(radTuuki, false);
        grpKikan.add(radDenmm, true);
        pnlFGSub.add(lblSegment, null);
        pnlFGSub.add(pnlSegmentFGSub, null);
        // addComponent is called only after pnlSegmentFGSub has joined pnlFGSub.
        pnlSegmentCtl.addComponent();

        pnlFG.add(btnKensaku, null);
        pnlFG.add(btnReset, null);
        pnlFG.add(btnHelp, null);
        pnlFG.add(btnCancel, null);

        // Window activation is what fills the controls from mySelInfo; the constructor leaves them
        // unpopulated.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                this_windowActivated(e);
            }
        });
        // All field-group callbacks go to the Shori methods below. Copy, paste and cut return
        // false for every field.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) {
                return onEnteredShori(e);
            }
            public void onFocusGet(SyreLiaEvent e) {
                onFocusGetShori(e);
            }
            public void onFocusLost(SyreLiaEvent e) {
                onFocusLostshori(e);
            }
            public void onChanged(SyreLiaEvent e) {
                onChangedShori(e);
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
        setResizable(false);
        // setMyLocation centres the dialog using the size set above, and showDlg centres it again
        // after any resize. The cmbNendo model is installed next, but the year itself is chosen
        // later by checkNendoInfo or dispKikan.
        setMyLocation();

// モデルデータのセット
        cmbNendo.setModel(NendoInfo.getComboModel());

    }

    /**
     * Sets Result to false and disposes the dialog. processWindowEvent calls it with a null event
     * when the window is closed.
     */
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        Result=false;
        dispose();
    }

    protected void processWindowEvent(WindowEvent e){
        super.processWindowEvent(e);
        // Closing the window counts as cancel.
        if( e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }
    /**
     * ダイアログを表示します。
     *
     * @return boolean
     */
    public boolean showDlg(){
        // Result is read after show returns, and only btnKensaku_entered sets it to true.
        if(resizer!=null){
            resizer.resize2(this);
        }
        setMyLocation();
        super.show();
        return Result;
    }

    private void setChangeModel(){
        // The selected CAcNendo is read without a null check, so cmbNendo must already have a
        // selection. Its kishu date decides which department and pattern tables are loaded.
        CAcNendo nd=(CAcNendo)cmbNendo.getSelectedItem();
        CDateRec kishu=nd.getKishu();
        switch (getBumonType()) {
        case BUMON_INP:
            CRefArray inpBumonArray = CRefTables.getInpBumon(kishu);
            if(inpBumonArray == null){
                BumonArray = null;
            }else{
                // The department list is narrowed to the codes the user may input. A null table
                // gives an empty model below rather than a null one.
                BumonArray = inpBumonArray.getMatchedArray(InputRestrict.getInpBumonCDs());
            }

            // モデルをセット
            if(BumonArray!=null){
                lstBumon.setModel(BumonArray);
            }else{
                CRefArray a=new CRefArray();
                lstBumon.setModel(a);
            }
            break;
        case BUMON_SUM:
            break;
        // Any other type returns before the pattern combo is touched.
        default:
            return;
        }
        // Patterns come from the table for kishu, narrowed by getMatchedArray to the user's
        // pattern code.
        CRefArray temp = CRefTables.getPattern(kishu);
        if(temp == null){
            BumonPatternArray = null;
        }else{
            BumonPatternArray = temp.getMatchedArray(InputRestrict.getPatternCD());
        }

        // Users with full authority start on the application's default pattern, and others on the
        // pattern from their input restriction. If that ID is blank or missing from the list, the
        // first pattern is selected.
        if(InputRestrict.hasAllAuthority()){
            DefPattrenBumonID=CAppInfo.getAppInfo().DefaultPatternID;
        }else{
            DefPattrenBumonID=InputRestrict.getPatternCD();
        }

        if( BumonPatternArray != null && BumonPatternArray.getSize()>0 ){
            cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
            if( DefPattrenBumonID!=null && !DefPattrenBumonID.equals("") ){
                DefPattrenBumon=BumonPatternArray.get(DefPattrenBumonID);
                if(DefPattrenBumon!=null){
                    cmbPatternBumon.setSelectedItem(DefPattrenBumon);
                }else{
                    cmbPatternBumon.setSelectedIndex(0);
                }
            }else{
                cmbPatternBumon.setSelectedIndex(0);
            }
        }else{
            // With no usable pattern, the combo is emptied and the tree model is cleared, so
            // setPatternBumonTree later finds no selected item.
            cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());// clear ComboBox
            treBumon.setModel((CAbsRefTree)null);
        }
    }
    protected void setPatternBumonTree(){

        // A non-null but empty list of input departments leaves the tree empty.
        if( InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0){ //集計権限もなかった場合
            treBumon.setModel((CAbsRefTree)null);
            return;
        }

        // The selected pattern's ID, together with svNendo, chooses the tree. CTrimmedTreeModel
        // wraps it for display, while BumonTree keeps the unwrapped instance that selections are
        // resolved against.
        CPatternRec si=(CPatternRec)cmbPatternBumon.getSelectedItem();
        if(( si )!=null){
            BumonTree=getMyBumonTree(si.ID,svNendo);
            treBumon.setModel(new CTrimmedTreeModel(BumonTree));
        }else{
            treBumon.setModel((CAbsRefTree)null);
        }
        // The tree, its scroll pane and the pattern combo follow the department checkbox.
        treBumon.setEnabled(chkBumonTre.isSelected());
        scpBumonTre.setEnabled(treBumon.isEnabled());
        cmbPatternBumon.setEnabled(chkBumonTre.isSelected());

    }
    private CRefTree getMyBumonTree(String patternId,CAcNendo nd){
        CRefTree tree;
        // Without full authority, the tree is cut down to the subtree rooted at the user's own
        // summary department.
        if(InputRestrict.hasAllAuthority()){
            // A user with full authority sees the whole tree for the pattern in svNendo's Period.
            tree=CRefTables.getBumonTree(patternId,svNendo.Period);
        }else{
            // Key 集計部門コードで自分の集計部門を取得
            CBumonRec myrec=(CBumonRec)CRefTables.getBumon(patternId).get(InputRestrict.getSumBumonCD());
            // myrec is found in the pattern's department table under InputRestrict.getSumBumonCD,
            // and the tree is cut down to the subtree under it.
            tree=CRefTables.getBumonTree(patternId,svNendo.Period).getSubTree(myrec);
        }
        return tree;
    }

//************************************************************************************************
//  ボタン制御
//************************************************************************************************
    private void btnKensaku_entered(){
        // On failure the dialog stays open. kensakuShori has already shown the message and, where
        // it could, set NextCompo.
        if(kensakuShori()){
            // Result is set before dispose so that showDlg returns true.
            Result=true;
            // setSearchJoken receives the freshly built selInfo, not mySelInfo.
            setSearchJoken(selInfo);
            dispose();
        }
    }
    private void btnReset_entered(){
        reset();
    }
    private void btnCancel_entered(){
        Result=false;
        dispose();
    }
    private void btnHelp_entered(){
        btnHelp.requestFocus();
        CHelpTopics.showHelp(1010010010104L, "表示");

    }

//************************************************************************************************
//  表制御
//************************************************************************************************

    private JComponent onEnteredShori(SyreLiaEvent e){
        // For OK and cancel, NextCompo is returned as the last step left it. After a failed OK,
        // that is the field that kensakuShori or checkNendoJoho marked.
        if(e.Source==btnKensaku) {
            btnKensaku_entered();
        }else if(e.Source==btnReset){
            btnReset_entered();
            // After a reset, focus returns to the year combo.
            NextCompo=cmbNendo;
        }else if(e.Source==btnHelp){
            btnHelp_entered();
            NextCompo=btnHelp;
        }else if(e.Source==btnCancel){
            btnCancel_entered();
        }
        return NextCompo;
    }
    private void onFocusGetShori(SyreLiaEvent e){
        CurrentField = e.Source;
        // Repaints so that paint highlights the newly focused field.
        this.repaint();
        // Every focus event is also forwarded to the segment panel.
        pnlSegmentCtl.onFocusGetShori(e);
    }
    private void onFocusLostshori(SyreLiaEvent e){
    }
    private void onChangedShori(SyreLiaEvent e){
        // The models are rebuilt only when the year combo raised the event and its selected object
        // is a different instance from svNendo. Other events only re-sync svNendo.
        if ((e.Source == cmbNendo & svNendo != (CAcNendo) cmbNendo.getSelectedItem())) {
            svNendo = (CAcNendo) cmbNendo.getSelectedItem();
            // setChangeModel runs after svNendo is updated, and setPatternBumonTree further down
            // in this block builds the tree for that same svNendo.
            setChangeModel();

        	CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();

        	// With isKessan set, both month fields get the kimatsu month of the new year, so the
        	// range covers that single month.
        	if (isKessan) {
            	// 期末月をセット
            	CDateRec mt = nd.getKimatsu();
            	int gatsu = NendoInfo.getGatsudo(mt);
            	txtSttdenmm.setText(Integer.toString(gatsu));
            	txtEnddenmm.setText(Integer.toString(gatsu));
        	}

    		// The not-aligned box is usable only when isIncludeTankiKessan allows it for this
    		// year. When it is not usable, it is also unticked.
    		boolean isChecked = CPrintBasicFrm.isIncludeTankiKessan(nd.KiNo, getMaeTaishoKiSu());
    		chkNotKoyomi.setEnabled(isChecked);
    		if(!isChecked){
    			chkNotKoyomi.setSelected(false);
    		}

			// setchkBumonEnabled decides chkBumonTre's state for the new year before
			// setPatternBumonTree copies that state to the tree and the pattern combo.
			setchkBumonEnabled();
            if(getBumonType() == BUMON_SUM){   //集計部門
                setPatternBumonTree();
            }

            nd = (CAcNendo) cmbNendo.getSelectedItem();
            // Whenever the year changes, the tax radio is reset from the new year's own setting.
            grpZei.setSelected(nd.AcZeikomi ? radZeikomi : radZeinuki);
			// These three caption steps run in this order for two reasons. setEnabledChohyo reads
			// the records that setChohyoComponents stored, and setSelectedChohyo unticks whatever
			// setEnabledChohyo disabled. setEnabledSeizoGenka, which runs after this block for
			// every event, then overrides chkChohyo3's enabled state with the year's isSeizoGKanri
			// flag.
			setChohyoComponents();
			setEnabledChohyo();
			setSelectedChohyo();
        }else{
            // For events from any other field, svNendo is only refreshed from the combo.
            svNendo = (CAcNendo) cmbNendo.getSelectedItem();
        }

        // 製造原価の表示対象の使用可否を設定
        setEnabledSeizoGenka();

        boolean tmp = false;
        if (e.Source == radDenmm || e.Source == radTuuki) {
            int typep = grpKikan.getIndex();
            // The month fields are editable only while grpKikan.getIndex returns 1. Any other
            // index disables both.
            txtSttdenmm.setEnabled(typep == 1);
            txtEnddenmm.setEnabled(typep == 1);
        } else if (e.Source == chkBumon) {
            tmp = chkBumon.isSelected();
            lstBumon.setEnabled(tmp);
            scpBumon.setEnabled(tmp);
        } else if (e.Source == chkBumonTre) {
            tmp = chkBumonTre.isSelected();
            treBumon.setEnabled(tmp);
            scpBumonTre.setEnabled(tmp);
            // Unticking chkBumonTre disables the tree and the pattern combo without clearing the
            // tree's selection. kensakuShori does not read the tree while the box is unticked.
            cmbPatternBumon.setEnabled(tmp);
        } else if (e.Source == cmbPatternBumon) {
            // A new pattern rebuilds BumonTree for that pattern and replaces the tree model.
            setPatternBumonTree();
            treBumon.repaint();
        } else if (e.Source == chkTorihikiCode) {
            tmp = chkTorihikiCode.isSelected();
            // Business-partner search and segment search exclude each other. Checking the partner
            // code unticks and locks the segment controls.
            if(tmp){
                // セグメント検索のコントロールを使用不可にする。
                pnlSegmentCtl.setChkSelected(false);
                // Ticking the partner code clears and locks the segment controls before
                // pnlSegmentCtl.onChangedShori sees this same event below. Unticking it only
                // disables refTorihiki here.
                pnlSegmentCtl.setAllEnabled(false);
            }

            refTorihiki.setEnabled(tmp);
        }

        // セグメント検索のコントロール状態をセット
        pnlSegmentCtl.onChangedShori(e);

		// tmp holds chkTorihikiCode's state only when that checkbox raised the event. For any
		// other source it is still false, so choosing segment search disables the business-partner
		// field and clears its checkbox.
		if (pnlSegmentCtl.isSourceChkSeg(e) && pnlSegmentCtl.isSelected()) {
			// セグメント検索を選択した場合は、取引先を使用不可に
			refTorihiki.setEnabled(tmp);
			chkTorihikiCode.setSelected(false);
		}
    }
    private boolean onBodyEndShori(int lastKey,int lastRow){
        return true;
    }

    private void onConfirmShori(SyreLiaEvent e) {
        // Cleared on every confirm. The month checks or the segment panel may then set the next
        // field, and the segment panel's choice wins.
        NextCompo = null;
        Compo = (JComponent)e.Source;
        // Only the two month fields are validated on confirm. The event's command is passed
        // through, so an ENTER confirmation makes checkNendoJoho show its own message box.
        if(Compo==txtSttdenmm||Compo==txtEnddenmm){
            checkNendoJoho((JComponent)e.Source,e.Command);
        }
        JComponent tmpCompo = pnlSegmentCtl.onConfirmShori(e);
        if (tmpCompo != null) {
            NextCompo = tmpCompo;
        }
    }
//************************************************************************************************
//  データの表示
//************************************************************************************************
    private void reset(){
        // Reset clears the department list and re-runs the no-conditions path of dispContents,
        // which selects the current year and today's month again.
        lstBumon.clearSelection();
        dispContents(null);
    }

    private void setAllEnabled(){
        // The list and its scroll pane follow chkBumon, and the segment panel recomputes its own
        // states.
        lstBumon.setEnabled(chkBumon.isSelected());
        scpBumon.setEnabled(chkBumon.isSelected());
        pnlSegmentCtl.setAllEnabled();

    }
    private void dispContents(CSelInfo si1){
        if(si1!=null&&si1.SelElements.size()>0){
            CSelElement si;
            int size = si1.SelElements.size();
            boolean flag=false;
            // Only the first SelType 1 element is applied. It picks the year and rebuilds the
            // pattern and caption models that the later elements depend on.
            for (int i = 0; i < size; i++) {
                si=si1.SelElements.get(i);
                if(si.SelType==1){
                    dispKikan(si);
                    setChangeModel();
					setChohyoComponents();
					setEnabledChohyo();
					setSelectedChohyo();
                    break;
                }
            }
            // svNendo must already be set at this point; dispKikan sets it when it handles the
            // SelType 1 element.
            boolean isChecked = CPrintBasicFrm.isIncludeTankiKessan(svNendo.KiNo, getMaeTaishoKiSu());
    		chkNotKoyomi.setEnabled(isChecked);
    		if(!isChecked){
    			chkNotKoyomi.setSelected(false);
    		}
            flag = false;
            // This loop runs after the date loop on purpose. setBumonTre looks up the saved
            // pattern in BumonPatternArray and uses svNendo, and both are only filled once
            // dispKikan and setChangeModel have handled the SelType 1 element.
            for (int i = 0; i < size; i++) {
                si = si1.SelElements.get(i);
                if (si.SelType == 16) {
                    setBumonTre(si);
                    flag = true;
                }else if(si.SelType == 30){
                    // The CSelShisanhyo element (SelType 30) carries the display type, the
                    // chkHojoOpen flag and the list of caption values.
                    switch (((CSelShisanhyo)si).getHyojiType()) {
                    case 1:
                        grpHyojiType.setSelected(radHyojiTypeZougen);
                        break;
                    case 2:
                        grpHyojiType.setSelected(radHyojiTypeKurikoshi);
                        break;
                    default:
                        break;
                    }
                    chkHojoOpen.setSelected(((CSelShisanhyo)si).getHojoOpen());

                    int mlen = ((CSelShisanhyo)si).size();
					// All five boxes are cleared first, so the only ones ticked afterwards are
					// those whose value is present in the element.
					chkChohyoTai.setSelected(false);
					chkChohyoSon.setSelected(false);
					chkChohyo3.setSelected(false);
					chkChohyo4.setSelected(false);
					chkChohyo5.setSelected(false);
                    // Values 1 and 2 tick the first two boxes. For anything else, v - 50 picks
                    // boxes 3 to 5 (values 50, 51, 52). Other values are ignored, so those boxes
                    // stay unticked.
                    for  (int k= 0 ; k < mlen; k++) {
						int v = ((Integer)((CSelShisanhyo)si).get(k)).intValue();
						switch (v) {
						case 1:
							chkChohyoTai.setSelected(true);
							break;
						case 2:
							chkChohyoSon.setSelected(true);
							break;
						default:
							switch (v-50) {
							case 0:
								chkChohyo3.setSelected(true);
								break;
							case 1:
								chkChohyo4.setSelected(true);
								break;
							case 2:
								chkChohyo5.setSelected(true);
								break;
							default:
								break;
							}
						}
                    }
                }else if (si.SelType == 20) {
                    // "1" means tax-included, the same value kensakuShori writes.
                    boolean zk = ((CSelEnum)si).get(0).toString().equals("1");
                    if (zk) {
                        grpZei.setSelected(radZeikomi);
                    } else {
                        grpZei.setSelected(radZeinuki);
                    }
                }else if (si.SelType == 24) {
                    // 取引先コードの表示
                    String id=((CSelBzTorihikisaki)si).StObj.toString();
                    // The saved partner ID is looked up in the current partner table. An ID that
                    // is no longer found clears and disables the field instead of restoring it.
                    CRefRec rec=CRefTables.getBZTorihikisaki().get(id);
                    if(rec==null){
                        refTorihiki.setText("");
                        refTorihiki.setRefRec(null);
                        refTorihiki.setEnabled(false);
                        chkTorihikiCode.setSelected(false);
                    }else{
                        refTorihiki.setText(rec.ID);
                        refTorihiki.setRefRec(rec);
                        refTorihiki.setEnabled(true);
                        chkTorihikiCode.setSelected(true);
                    }

                }else if (si.SelType == 50) {
                    // 伝票ステータス
                     if(	(((CSelDenpyoStatus)si).hasPENDING()) &&
                    		 (((CSelDenpyoStatus)si).hasAPPROVAL()) &&
                    		 (((CSelDenpyoStatus)si).hasDENIAL())
                    	){
                        //全て
                    	 grpStatus.setSelected(radStatusAll);
                     } else{
                        //本伝のみ
                    	 grpStatus.setSelected(radStatusHonDenpyo);
                     }

                } else if (si.SelType == 46) {
                    pnlSegmentCtl.dispContents((CSelSegment) si);
                }
            }
            // With no SelType 16 element, the tree falls back to the default chosen by
            // setDefSumBumon.
            if (!flag) {    // 部門未指定の場合はデフォルトの集計部門を選択
                setDefSumBumon();
            }
        }else{
            // checkNendoInfo selects the current year and sets svNendo, which the next line needs.
            checkNendoInfo();

            boolean isChecked = CPrintBasicFrm.isIncludeTankiKessan(svNendo.KiNo, getMaeTaishoKiSu());
    		chkNotKoyomi.setEnabled(isChecked);
    		chkNotKoyomi.setSelected(false);
            // All five boxes are ticked first, and setSelectedChohyo then unticks any box that
            // setEnabledChohyo disabled. For a year without manufacturing-cost management, only
            // boxes whose slot holds a caption that is not a manufacturing-cost caption stay
            // ticked.
            chkChohyoTai.setSelected(true);
            chkChohyoSon.setSelected(true);
            chkChohyo3.setSelected(true);
            chkChohyo4.setSelected(true);
            chkChohyo5.setSelected(true);
			setChohyoComponents();
			setEnabledChohyo();
			setSelectedChohyo();
            chkBumon.setSelected(false);
            chkBumonTre.setSelected(false);
            DenpyoGroup.setSelected(radKessan1);
            lstBumon.clearSelection();
            setDefSumBumon();
            grpHyojiType.setSelected(radHyojiTypeKurikoshi);
            // The tax radio follows the year's own AcZeikomi flag, as it does on a year change in
            // onChangedShori.
            grpZei.setSelected(svNendo.AcZeikomi ? radZeikomi : radZeinuki);
            refTorihiki.setRefRec(null);
            refTorihiki.setText("");
            refTorihiki.setEnabled(false);
            chkTorihikiCode.setSelected(false);

            // checkNendoInfo selected radDenmm, so both month fields are enabled here.
            txtSttdenmm.setEnabled(radDenmm.isSelected());
            txtEnddenmm.setEnabled(radDenmm.isSelected());

            pnlSegmentCtl.dispContents(null);
        }
        // These two run last on both paths. So a restored chkBumonTre tick is undone when the year
        // lacks department management, and the tick is forced on for users without full authority.
        setAllEnabled();
        setchkBumonEnabled();
    }

	/**
	 * Fixed count handed to CPrintBasicFrm's period helpers and checks throughout this dialog.
	 */
	private int getMaeTaishoKiSu() {
        return 2;
	}

    /**
     * @param component
     */
    public CErrInfo checkNendoJoho(JComponent component,String command) {
        // Returns a CErrInfo whose m_errNo is 0 when the field passes. The checks run in order:
        // blank, month within the year, then start before end. The first failure also points
        // NextCompo at the checked field.
        int errNo = 0;
        String ndsuu = null;

        // A blank field is error 7 and skips every other check.
        if( ((CAcText)component).getText()==null|| ((CAcText)component).getText().trim().length()==0){
            errNo = 7;
            NextCompo=component;
        }
        if( errNo == 0){
            CAcNendo syunend=(CAcNendo)cmbNendo.getSelectedItem();
            if( (component == txtSttdenmm || component == txtEnddenmm) && syunend != null){
                Integer sdenmonth;
                Integer edenmonth;
                int syuugou;
                // Reading the value and writing it back rewrites the field's text as the parsed
                // number.
                sdenmonth = new Integer(String.valueOf(((CAcKingakuText)component).getLong()));
                ((CAcKingakuText)component).setLong(sdenmonth.intValue());
                // getMonthSeq turns the typed month into its position within syunend.
                syuugou = syunend.getMonthSeq(sdenmonth.intValue());
                // A negative sequence means the month does not belong to the selected year, which
                // is error 232.
                if( syuugou < 0 ){
                    errNo = 232;
                    NextCompo=component;
                }
                // The order check runs only while the end field is being checked and the start
                // field is not blank. If the start month falls outside the year (startmsq < 0), no
                // order check is made.
                if(errNo == 0 && component==txtEnddenmm && txtSttdenmm.getText() != null && txtSttdenmm.getText().trim().length() != 0){
                    // edenmonth holds the start field's month here, not the end field's.
                    edenmonth = new Integer(String.valueOf(txtSttdenmm.getLong()));
                    int startmsq = syunend.getMonthSeq(edenmonth.intValue());   //月の通期連番の取得
                    if(startmsq >= 0){
                        // This compares sequence numbers within the year, not calendar months. For
                        // example, start sequence 5 with end sequence 3 gives error 61.
                        int sT = startmsq > syuugou ? 1 : 0;
                        if(sT==1){
                            errNo = 61;
                            NextCompo=component;
                        }else if(chkNotKoyomi.isEnabled() && !chkNotKoyomi.isSelected()){
                            //開始月度から終了月度までの比較期の範囲が不適切な場合エラー.
                            Integer enddenmonth = new Integer(String.valueOf(txtEnddenmm.getLong()));
                            // Reached only while chkNotKoyomi is enabled and unticked, the same
                            // condition under which kensakuShori asks getOffset for vstt.
                            // checkOffset receives the year's KiNo, the count 2, and the start and
                            // end months. A positive offset is written at the front of the extra
                            // text; for example, offset 1 gives "1期前の範囲指定が不適切です。".
                            int offset = CPrintBasicFrm.checkOffset(syunend.KiNo,getMaeTaishoKiSu(),edenmonth,enddenmonth);
                            if(offset > 0){
                               errNo = 61;
                               ndsuu = String.valueOf(offset) + "期前の範囲指定が不適切です。";
                               NextCompo=component;
                            }
                        }
                    }
                }
            }
        }
        // The message box appears only for an ENTER confirmation. Callers that pass null must show
        // the returned error themselves.
        if( command != null){
            if (command.equals("ENTER") && errNo != 0) {
                CMsgBox.show(this, errNo, ndsuu, "");
            }
        }
        return new CErrInfo(errNo,ndsuu);
    }

    /**
     * Holds the error number and optional extra message text from checkNendoJoho. m_additional is
     * non-null only for the period-offset error.
     */
    private class CErrInfo {
        public int m_errNo = 0;
        public String m_additional = null;
        public CErrInfo(int no, String name) {
            m_errNo = no;
            m_additional = name;
        }
    }

    private void checkNendoInfo(){
        // ne is the year that NendoInfo reports as current, and dte is a CDateRec made with no
        // arguments.
        CAcNendo ne=NendoInfo.getCurrentNendo();
        CDateRec dte=new CDateRec();
        // 当日が会計年度内なら当月の月度を表示
        CDateRange ryo = ne.Period;
        // Outside the current year both month fields are left blank, and checkNendoJoho refuses
        // them with error 7 until they are filled.
        if( ryo.inRange(dte) ){
            // When dte falls inside that year, getGatsudo gives its month and both fields get the
            // same value, which makes a one-month range.
            int kei = NendoInfo.getGatsudo(dte);
            //システム日付を表記
            txtSttdenmm.setText(Integer.toString(kei));
            txtEnddenmm.setText(Integer.toString(kei));
        }else{
            //システム日付を表記(無効)
            txtSttdenmm.setText("");
            txtEnddenmm.setText("");
        }
        // The year is selected in cmbNendo and svNendo is synced before setChangeModel, which
        // reads the combo's selection.
        cmbNendo.acSetSelectedItem(ne);
        cmbNendo.repaint();
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();
        grpKikan.setSelected(radDenmm);
        setChangeModel();
    }
//************************************************************************************************
//  検索処理
//************************************************************************************************
    private boolean kensakuShori(){
        int kikanType;
        int[] vstt;

        // selInfo is replaced before any check is made. After a failed attempt the public field
        // holds a partly built CSelInfo, and only a true return means it is complete.
        selInfo = new CSelInfo();

        // kikanType stays -1 and both dates stay null when neither period radio is selected.
        kikanType = -1;
        vstt = null;
        // 検索条件の作成
        CDateRec dteStt = null;
        CDateRec dteEnd = null;

        CErrInfo ret;
        CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
        // 月度指定の場合
        if (radDenmm.isSelected()) {
            // 開始月度
            ret = checkNendoJoho(txtSttdenmm, null);
            // Both month fields are checked with a null command, so checkNendoJoho shows nothing.
            // This method shows the error number and any extra text itself.
            if(ret.m_errNo!=0){
                CMsgBox.show(this, ret.m_errNo, ret.m_additional, "");
                return false;
            }

            // 終了月度
            ret = checkNendoJoho(txtEnddenmm, null);
            if(ret.m_errNo!=0){
                CMsgBox.show(this, ret.m_errNo, ret.m_additional, "");
                return false;
            }

            kikanType = 50;

            // 月度から日付の取得
            Integer tnTmp;
            // checkNendoJoho has already rewritten both texts as parsed numbers, so they parse as
            // Integer here.
            tnTmp = new Integer(txtSttdenmm.getText());
            // getGesho and getGetsumatsu turn the two months into the first and last dates within
            // the selected year's KiNo.
            dteStt = NendoInfo.getGesho(nd.getKiNo(), tnTmp.intValue());
            tnTmp = new Integer(txtEnddenmm.getText());
            dteEnd = NendoInfo.getGetsumatsu(nd.getKiNo(), tnTmp.intValue());

            // 期首月からそろえない場合は比較期のオフセットを取得
            if(chkNotKoyomi.isEnabled() && !chkNotKoyomi.isSelected()){
            	// vstt is filled only in month mode while chkNotKoyomi is enabled and unticked.
            	// dispKikan relies on that rule to restore the box.
            	vstt = CPrintBasicFrm.getOffset(nd.KiNo, getMaeTaishoKiSu(), new Integer(txtSttdenmm.getText()), new Integer(txtEnddenmm.getText()));
            }

        }else if (radTuuki.isSelected()) {
            // 通期選択の場合
            kikanType = 40;

            dteStt = nd.getKishu();
            dteEnd = nd.getKimatsu();

        }

        // For example, radDenmm gives SelMode 50 with the two month dates, and radTuuki gives 40
        // with kishu and kimatsu. dispKikan reads these two modes back.
        CSelDate si = new CSelDate(kikanType);
        si.setStart(dteStt);
        si.setEnd(dteEnd);

        si.m_offset = vstt;


        // Each radio sets a fixed pair of flags that dispKikan maps back: 含む = (kessan true, tujo
        // true), 含まない = (false, true), のみ = (true, false).
        if (radKessan1.isSelected()) { // 決算仕訳を含む
            si.setIncludeKessan(true);
            si.setTujoShiwake(true);
        } else if (radKessan2.isSelected()){// 決算仕訳を含まない
            si.setIncludeKessan(false);
            si.setTujoShiwake(true);
        } else if (radKessan3.isSelected()){// 決算仕訳のみ
            si.setIncludeKessan(true);
            si.setTujoShiwake(false);
        }
        selInfo.SelElements.add(si);

        CSelShisanhyo tmp = new CSelShisanhyo();

        // 1 is stored only when the increase/decrease radio is visible and selected. Everything
        // else is stored as 2, matching the two cases read back in dispContents.
        if(radHyojiTypeZougen.isVisible()&&radHyojiTypeZougen.isSelected()){
            tmp.setHyojiType(1);
        }else{
            tmp.setHyojiType(2);
        }

        tmp.setHojoOpen(chkHojoOpen.isSelected());

        // Every caption record whose range covers the year is added, except manufacturing-cost
        // records when the year does not manage them. Each value is Type plus IndexOfFukuhyo,
        // which dispContents maps back to the five boxes.
        int i = m_ShisanMidashiArray.size();
        for (int j=0; j<i; j++) {
            CShisanMidashiRec mm = (CShisanMidashiRec)m_ShisanMidashiArray.get(j);

            if (!mm.onRange(nd.Period)) {
                continue;
            }

            if ( mm.IsSeizoGenka && !nd.SeizoGKanri) {
                // 製造原価でかつ管理しない場合は対象外
                continue;
            }
            tmp.add(mm.Type+mm.IndexOfFukuhyo);
        }

        selInfo.SelElements.add(tmp);

         // The tax element holds "1" for radZeikomi and "0" otherwise. dispContents treats any
         // value other than "1" as tax-excluded.
         CSelZeikomi seiZeiKomi=new CSelZeikomi();
         if(grpZei.getButton()==radZeikomi){
             seiZeiKomi.add("1");
         }else{
             seiZeiKomi.add("0");
         }
         selInfo.SelElements.add(seiZeiKomi);

        // With BUMON_SUM only the tree branch applies, and nothing is added while chkBumonTre is
        // unticked.
        switch (getBumonType()) {
        case BUMON_INP:
            if(chkBumon.isSelected()){
                if(!lstBumon.isSelectionEmpty()){
                    CSelBumon sb=new CSelBumon();
                    Object[] o=lstBumon.getSelectedValues();
                    for(int i1=0;i1<o.length;i1++){
                        CRefRec rec= (CRefRec)o[i1];
                        sb.add(rec.ID);
                    }
                    selInfo.SelElements.add(sb);
                }else if(! InputRestrict.hasAllAuthority() && BumonArray != null){
                    CSelBumon sb=new CSelBumon();
                    int j = BumonArray.size();
                    for(int i1 = 0;i1<j;i1++){
                        CRefRec rec = BumonArray.get(i1);
                        sb.add(rec.ID);
                    }
                    selInfo.SelElements.add(sb);
                }
            }
        break;
        case BUMON_SUM:
            if(chkBumonTre.isSelected()){
                // With the tree checkbox ticked, an empty selection is refused with message 8 and
                // focus moves to the tree.
                if(treBumon.isSelectionEmpty()){
                    CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
                    NextCompo = treBumon;
                    return false;
                }else{
                    // getSelSumBumon turns the tree selection into a CSelSumBumon against
                    // BumonTree, which setPatternBumonTree built for the pattern now in the combo.
                    CSelSumBumon sb=CSelGetSupport.getSelSumBumon(BumonTree,treBumon);
                    CRefRec rec=(CRefRec) cmbPatternBumon.getSelectedItem();
                    if(rec!=null){
                        sb.PatternID=rec.ID;
                    }
                    // The element is added only if it holds at least one department. The pattern
                    // ID is copied onto it first.
                    if(sb!=null&&sb.size()>0){
                        selInfo.SelElements.add(sb);
                    }
                }
            }
        break;
        default:
        break;
        }
        // A partner is stored only when the box is ticked and refTorihiki holds a record. A ticked
        // box with no record adds nothing, and the search still succeeds.
        if(chkTorihikiCode.isSelected()){
            CRefRec rec=refTorihiki.getRefRec();
            if(rec!=null){
                CSelBzTorihikisaki sb=new CSelBzTorihikisaki();
                sb.StObj = rec.ID;
                selInfo.SelElements.add(sb);
            }
        }

        // 伝票ステータスを追加
        CSelDenpyoStatus selDenStt = new CSelDenpyoStatus();
        // Users who can use approval get 7 for 全て or 2 for 本伝のみ, and everyone else always gets 2.
        // A status element is always added.
        if(mOutStatus){
            selDenStt.setDenpyoStatus(7);
            if(radStatusHonDenpyo.isSelected()){
                selDenStt.setDenpyoStatus(2);
            }else if(radStatusAll.isSelected()){
                selDenStt.setDenpyoStatus(7);
            }
        }else{
            selDenStt.setDenpyoStatus(2);
        }
        selInfo.SelElements.add(selDenStt);

        // The segment panel either adds its own element or returns the component to focus on an
        // error. In the error case the search fails.
        JComponent tmpCompo = pnlSegmentCtl.kensakuShori(selInfo);
        if (tmpCompo != null) {
            tmpCompo.requestFocus();
            NextCompo = tmpCompo;
            return false;
        }
        return true;
    }

    /**
     * Restores a CSelDate: the radKessan choice, the month fields, the year in cmbNendo and
     * svNendo, and the period radio.
     */
    private void dispKikan(CSelElement si1){
        CSelDate si;
        si = (CSelDate)si1;

        CDateRec start;
        CDateRec end;
        start=si.getStart();
        end=si.getEnd();
        DateRange=new CDateRange(start,end);
        // This reverses the mapping in kensakuShori. Both flags set gives radKessan1, ordinary
        // entries only gives radKessan2, and every other pair, including both false, gives
        // radKessan3.
        if(si.getTujoShiwake()&&si.getIncludeKessan()){
            DenpyoGroup.setSelected(radKessan1);
        }else if(si.getTujoShiwake()&&!si.getIncludeKessan()){
            DenpyoGroup.setSelected(radKessan2);
        }else{
            DenpyoGroup.setSelected(radKessan3);
        }

        if (start != null) {
            // Each date is turned back into its month with getGatsudo. A null date leaves that
            // field's text as it was.
            txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(start)));
        }
        if (end != null) {
            txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(end)));
        }
        // The year is picked from the start date, so svNendo follows the stored period rather than
        // the current year.
        cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(start));
        cmbNendo.repaint();
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();

        // SelMode mirrors kikanType in kensakuShori: 40 restores the full-year radio and 50 the
        // month radio. Any other mode leaves the period radios as they were.
        switch (si.SelMode) {
        case 40:
            grpKikan.setSelected(radTuuki);
			txtSttdenmm.setEnabled(false);
			txtEnddenmm.setEnabled(false);
			chkNotKoyomi.setSelected(false);
			chkNotKoyomi.setSelected(false);
            break;
        case 50:
            grpKikan.setSelected(radDenmm);
			txtSttdenmm.setEnabled(true);
			txtEnddenmm.setEnabled(true);
			// kensakuShori stores an offset only when the box is enabled and unticked, so a null
			// offset is read back as ticked.
			chkNotKoyomi.setSelected(si.m_offset == null);
            break;
        default:
            break;
        }
    }
    private void setBumonTre(CSelElement si){
        // This must run after dispKikan and setChangeModel. It selects the saved pattern from
        // BumonPatternArray, rebuilds BumonTree for it, and only then maps the saved departments
        // onto that tree.
        String patternId=((CSelSumBumon)si).PatternID;
        chkBumonTre.setEnabled(true);
        chkBumonTre.setSelected(true);
        treBumon.setAcEditable(true);
        treBumon.setEnabled(true);
        cmbPatternBumon.setSelectedItem(BumonPatternArray.get(patternId));
        setPatternBumonTree();
        // Saved departments are resolved at the kishu of svNendo, the year that dispKikan
        // selected.
        TreePath[] tp=getSumBumon(si,BumonTree,svNendo.getKishu());
        // tp is null when none of the saved departments is found, and then nothing is scrolled.
        treBumon.setSelectionPaths(tp);
        if(tp != null && tp.length>0){
            treBumon.scrollPathToVisible(tp[0]);
        }
    }
    /**
     * ダイアログを画面中央に移動させます。
     */
    void setMyLocation() {
        // For example, a 1280 x 1024 screen and a 600 x 480 dialog give the origin (340, 272).
        Dimension mySize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frmSize = getSize();
        // The size is clamped to the screen so centring never gives a negative origin.
        if (frmSize.height > mySize.height) {
            frmSize.height = mySize.height;
        }
        if (frmSize.width > mySize.width) {
            frmSize.width = mySize.width;
        }
        this.setLocation( (mySize. width - frmSize. width) / 2, (mySize. height - frmSize. height) / 2 );
    }
//************************************************************************************************
//************************************************************************************************
    void this_keyPressed(KeyEvent e) {
        // F5 calls the same method as the OK button, so a successful search disposes the dialog
        // from the key handler too.
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnKensaku_entered();
        }else if(e.getKeyCode() == KeyEvent.VK_F7){
            btnReset_entered();
            // F7 also moves focus to cmbNendo, just as onEnteredShori does for the reset button.
            cmbNendo.requestFocus();
        }else if(e.getKeyCode() == KeyEvent.VK_F1){
            btnHelp_entered();
        }else if(e.getKeyCode() == KeyEvent.VK_F12|e.getKeyCode() == KeyEvent.VK_ESCAPE){
            btnCancel_entered();
        }
    }

//現在のフィールドを取得するメソッド
    private JComponent getCurrentCompo() {
        // Falls back to the year combo before any field has had focus, so paint always has a
        // component to highlight.
        if (CurrentField != null) {
            return (JComponent)CurrentField;
        } else {
            return cmbNendo;
        }
    }
//入力フィールドの色を変える
    public void paint(Graphics g) {
        // Normal painting runs first, so CCommon.paintCurCompo draws its highlight on top.
        super.paint(g);
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    private void setchkBumonEnabled(){
        // The selected year's isBumonKanri flag decides whether department selection is possible
        // at all.
        boolean isBumonKanri = ((CAcNendo)cmbNendo.getSelectedItem()).isBumonKanri();
        switch (getBumonType()) {
        case BUMON_INP:
            chkBumon.setEnabled(isBumonKanri);
            chkBumon.setAcEditable(isBumonKanri);
            if(! isBumonKanri){
                chkBumon.setSelected(false);
            }
            lstBumon.setEnabled(chkBumon.isSelected());
            scpBumon.setEnabled(chkBumon.isSelected());
        case BUMON_SUM:
            // For a year without department management, chkBumonTre is disabled and unticked. With
            // it, a user lacking full authority gets the box ticked but locked, so kensakuShori
            // will require a tree selection. A user with full authority keeps an enabled box with
            // its current state.
            chkBumonTre.setEnabled(isBumonKanri);
            chkBumonTre.setAcEditable(isBumonKanri);
            if(! isBumonKanri){
                chkBumonTre.setSelected(false);
            }else if(! InputRestrict.hasAllAuthority()){
                chkBumonTre.setEnabled(false);
                chkBumonTre.setSelected(true);
            }
            // The tree, its scroll pane and the pattern combo follow the resulting tick.
            treBumon.setEnabled(chkBumonTre.isSelected());
            scpBumonTre.setEnabled(chkBumonTre.isSelected());
            cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
        break;
        default:
        break;
        }

    }
    void this_windowActivated(WindowEvent e) {
        // Loads the conditions only on the first activation, so later activations do not overwrite
        // what the user has changed.
        if (FirstFlg){
            // A null or empty mySelInfo takes the defaults path of dispContents.
            dispContents(mySelInfo);
            FirstFlg = false;
        }
    }

    /**
     *
     * 説明：部門選択タイプ
     *
     */
    private int getBumonType() {
		// Every switch on getBumonType in this class therefore takes its BUMON_SUM case.
		return BUMON_SUM;
    }
    private TreePath[] getSumBumon(CSelElement si,CAbsRefTree tree,CDateRec dt){
        // Maps each saved department of a CSelSumBumon to a TreePath in tree.
        int i,j;
        CSelEnum e=(CSelEnum)si;
        String[] dta;
        CRefRec rec;
        CRefArray recarray;
        TreePath temp;
        TreePath[] tp=null;
        j=0;
        // 部門実体配列の取得
        recarray=CRefTables.getBumon(((CSelSumBumon)si).PatternID,dt);
        // The department records are loaded for the saved pattern at date dt, and tp is sized for
        // every saved entry before any entry is skipped.
        tp=new TreePath[e.size()];
        // Departments missing from the pattern's records, or absent from the tree, are skipped. j
        // counts the paths kept.
        for(i=0;i<e.size();i++){
            // Each entry of the element is a String array whose first item is the department code.
            dta=(String[])e.get(i);
            rec=recarray.get(dta[0]);
            if(rec==null){
                continue;   // 存在しない部門は無視
            }
            temp=tree.getPathToRoot(rec);
            if(temp!=null){
                tp[j++]=temp;
            }else{
                continue;   // ツリーに無い部門は無視
            }
        }
        // When nothing was skipped (i == j after the loop), tp is returned as is. Otherwise the
        // kept paths are copied into a shorter array. Null is returned when no path survives.
        if(j!=0){
            // For example, three saved codes with one missing leave i = 3 and j = 2, so the two
            // kept paths are copied into a new array of length 2.
            TreePath[] tp2=new TreePath[j];
            if(i==j){
                tp2=tp;
            }else{
                for(i=0;i<j;i++){
                    tp2[i]=tp[i];
                }
            }
            return tp2;
        }else{
            return null;
        }
    }
    /**
     * Every size request, including the one in jbInit, is enlarged by the adjustment from
     * CAcConstant.getAdjustSize.
     */
    public void setSize(Dimension d) {
        // getAdjustSize gives two deltas for this dialog: h[0] is added to the width and h[1] to
        // the height.
        int[] h = CAcConstant.getAdjustSize(this);
        super.setSize(new Dimension(d.width + h[0], d.height + h[1]));
    }

    /**
     * 部門の選択が無い場合にデフォルトの選択を行う。
     * 全権限が無い場合は部門ツリーのルートを選択する。
     */
    private void setDefSumBumon() {
        // Users with full authority keep an empty selection. Others get the root of the tree they
        // may see, once one has been built.
        if (InputRestrict.hasAllAuthority()) {
            return;
        }
        // BumonTree stays null until setPatternBumonTree has built a tree, and until then nothing
        // is selected.
        if (BumonTree != null) {
            Object root = BumonTree.getRoot();
            treBumon.setSelectionPath(new TreePath(root));
        }
    }

    /**
     * 製造原価用コンポーネント
     */
    private void setEnabledSeizoGenka() {
        // Here box 3 alone follows the year's manufacturing-cost flag. When the flag is off, the
        // box is also unticked.
        if (((CAcNendo)cmbNendo.getSelectedItem()).isSeizoGKanri() ) {
            chkChohyo3.setEnabled(true);
        } else {
            chkChohyo3.setSelected(false);
            chkChohyo3.setEnabled(false);
        }
    }
    /**
     * タイトルを表示対象コンポーネントにセットする。
     */
    private void setChohyoComponents() {
        // For example, with three records in range, slots 0 to 2 get captions and index ends at 3.
        // Boxes 4 and 5 are then hidden and the panel height is 70.
        CAcNendo nd = (CAcNendo)cmbNendo.getSelectedItem();
        int i = m_ShisanMidashiArray.size();
        int index = 0;

        // Fills at most five caption slots, in array order, with the records whose range covers
        // the selected year. Slots not reached keep their previous text and record.
        for (int j=0; j<i && index<5; j++) {
            CShisanMidashiRec mm = (CShisanMidashiRec)m_ShisanMidashiArray.get(j);
            if (!mm.onRange(nd.Period)) {
			    continue;
            }
			// index stays below 5 inside the loop, so both getters return a component here.
			getchkChohyoCompo(index).setText(mm.HyojiMeisho);
			gettxtChohyoCompo(index).setRefRec(mm);
			index++;
		}
		boolean isVisible4 = false;
		boolean isVisible5 = false;
		// Box 4 shows from four records up and box 5 from five. For example, four records show box
		// 4, hide box 5, and make the panel 120 high instead of 70.
		if (index > 3) {
			if (index>=5) {
				isVisible4 = true;
				isVisible5 = true;
			} else if (index == 4){
				isVisible4 = true;
			}
		}
		chkChohyo4.setVisible(isVisible4);
		chkChohyo5.setVisible(isVisible5);
		int addY = 50;
		int y = 0;
		if (isVisible4 | isVisible5) {
			y = 70 + addY;
		} else {
			y = 70;
		}
		pnlChohyoFGSub.setBounds(
				pnlChohyoFGSub.getX(),
				pnlChohyoFGSub.getY(),
				pnlChohyoFGSub.getWidth(),
				y);
    }
	/**
	 * Slots 0 to 4 map to the five boxes in on-screen order, and any other index gives null.
	 */
	private CAcCheckBox getchkChohyoCompo(int idx) {
		CAcCheckBox tmpChk;
		switch (idx) {
		case 0:
			tmpChk = chkChohyoTai;
			break;
		case 1:
			tmpChk = chkChohyoSon;
			break;
		case 2:
			tmpChk = chkChohyo3;
			break;
		case 3:
			tmpChk = chkChohyo4;
			break;
		case 4:
			tmpChk = chkChohyo5;
			break;
		default:
			tmpChk = null;
			break;
		}
		return tmpChk;
	}
	/**
	 * Uses the same slot numbering as getchkChohyoCompo, but for the record holders.
	 */
	private CAcRefText gettxtChohyoCompo(int idx) {
		CAcRefText tmpTxt;
		switch (idx) {
		case 0:
			tmpTxt = txtChohyo1;
			break;
		case 1:
			tmpTxt = txtChohyo2;
			break;
		case 2:
			tmpTxt = txtChohyo3;
			break;
		case 3:
			tmpTxt = txtChohyo4;
			break;
		case 4:
			tmpTxt = txtChohyo5;
			break;
		default:
			tmpTxt = null;
			break;
		}
		return tmpTxt;
	}
	private void setEnabledChohyo() {
		// When the year does manage manufacturing costs, all five boxes are enabled whether or not
		// their slot holds a record.
		CAcNendo nd = (CAcNendo)cmbNendo.getSelectedItem();
		boolean isTai = true;
		boolean isSon = true;
		boolean is3 = true;
		boolean is4 = true;
		boolean is5 = true;
		// For a year without manufacturing-cost management, a slot is enabled only if it holds a
		// record that is not a manufacturing-cost caption. An empty slot is disabled too.
		if (!nd.isSeizoGKanri()) {
			CShisanMidashiRec mm1 = (CShisanMidashiRec)txtChohyo1.getRefRec();
			isTai = mm1!=null && !mm1.IsSeizoGenka;
			CShisanMidashiRec mm2 = (CShisanMidashiRec)txtChohyo2.getRefRec();
			isSon = mm2!=null && !mm2.IsSeizoGenka;
			CShisanMidashiRec mm3 = (CShisanMidashiRec)txtChohyo3.getRefRec();
			is3 = mm3!=null && !mm3.IsSeizoGenka;
			CShisanMidashiRec mm4 = (CShisanMidashiRec)txtChohyo4.getRefRec();
			is4 = mm4!=null && !mm4.IsSeizoGenka;
			CShisanMidashiRec mm5 = (CShisanMidashiRec)txtChohyo5.getRefRec();
			is5 = mm5!=null && !mm5.IsSeizoGenka;
		}
		chkChohyoTai.setEnabled(isTai);
		chkChohyoSon.setEnabled(isSon);
		chkChohyo3.setEnabled(is3);
		chkChohyo4.setEnabled(is4);
		chkChohyo5.setEnabled(is5);
    }


	/**
	 * A disabled box is always unticked, and an enabled one keeps its state. It relies on
	 * setEnabledChohyo having run first.
	 */
	private void setSelectedChohyo() {
		// For example, if chkChohyo3 was ticked but setEnabledChohyo disabled it, it ends up
		// unticked. An enabled, ticked box stays ticked.
		chkChohyoTai.setSelected(
			chkChohyoTai.isEnabled()? chkChohyoTai.isSelected():false);
		chkChohyoSon.setSelected(
			chkChohyoSon.isEnabled()? chkChohyoSon.isSelected():false);
		chkChohyo3.setSelected(
			chkChohyo3.isEnabled()? chkChohyo3.isSelected():false);
		chkChohyo4.setSelected(
			chkChohyo4.isEnabled()? chkChohyo4.isSelected():false);
		chkChohyo5.setSelected(
			chkChohyo5.isEnabled()? chkChohyo5.isSelected():false);
    }

    /**
     * 取引先ポップアップリスト
     *
     * @return CPopupRefSortList 参照可能な取引先が無い場合は null
     */
    private CPopupRefSortList getBzTorihikiArray() {
        // Lists only partners that the user's summary departments may refer to. Returns null when
        // there are none, and then no popup list is set.
        CRefArray array = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables, MySumBumonCDs);
        if(array==null || array.getSize()==0) return null;
        return new CPopupRefSortList(this, array, null);

    }

}
