/*
 * Modal Swing dialog that collects display conditions for a trial-balance style report and returns
 * them as a CSelInfo: a fiscal year and closing month, an optional department subtree under a
 * chosen pattern, whether internal transactions are eliminated, and whether sub-accounts are
 * shown. The constructor loads prior conditions and builds the layout, and the first window
 * activation passes them to dispContents, which fills the controls. Field-group events flow
 * through onChangedShori, which rebuilds the pattern combo and department tree when the year
 * changes, and onConfirmShori, which validates the month. OK (button or F5) runs kensakuShori,
 * sets Result and disposes, so showDlg returns true; cancel, Escape or closing returns false.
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
import AcData.CSingleSelectionTree;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelNaibuTorihiki;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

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

/**
 * <p>集試算表条件入力クラスです。</p>
 * <p>Title:集試算表条件入力クラス</p>
 */

public class CShushiShisanDlg extends CAcDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Conditions loaded in the constructor and shown on the first activation; null or an empty
     * element list means the defaults are displayed instead.
     */
    private CSelInfo    mySelInfo = null;
    /**
     * Value returned by showDlg; it becomes true only in btnKensaku_entered after kensakuShori
     * succeeds.
     */
    private boolean    Result  = false;

    /**
     * Focus target handed back to the field group by onEnteredShori; onConfirmShori clears it, and
     * a validation error sets it to the field in error.
     */
    private JComponent  NextCompo;
    private JComponent  Compo;
    /**
     * Last component to gain focus, which paint highlights; while it is null, cmbNendo is
     * highlighted instead.
     */
    private Object      CurrentField;

    /**
     * Result conditions, rebuilt from scratch on every kensakuShori call and passed to
     * setSearchJoken when OK succeeds.
     */
    public CSelInfo selInfo = null;


    public CDateRange DateRange;


    /**
     * Fiscal year seen at the last change event; onChangedShori compares it by reference to detect
     * a new selection, and its period and start date feed the department tree.
     */
    private CAcNendo svNendo;
    /**
     * Makes dispContents run only on the first window activation, so returning to the dialog later
     * does not reset the user's edits.
     */
    private boolean FirstFlg = true;

    // 会計年度情報
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    // 入力制限
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;


    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();


    // 会計年度　明細行１
    CAcCombo cmbNendo = new CAcCombo();

    /**
     * Closing-month entry; checkNendoJoho validates it against the selected year and kensakuShori
     * turns it into the period end date.
     */
    CAcKingakuText txtEnddenmm = new CAcKingakuText(2);

    // 月度表示用
    JLabel lblEndGatudo = new JLabel();


    // 部門　明細行１　チェックボックス
    CAcCheckBox chkBumon = new CAcCheckBox();
    // 部門　明細行２
    CSelectList lstBumon = new CSelectList();
    // 部門　明細行２　スクロールペイン
    CAcScrollPane scpBumon = new CAcScrollPane();
    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();

    // 部門 [ツリー]
    CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();
    CAcScrollPane scpBumonTre = new CAcScrollPane();
    /**
     * Department tree for the selected pattern; its selection becomes the CSelSumBumon element
     * when OK is pressed.
     */
    CSingleSelectionTree treBumon = new CSingleSelectionTree();
    /**
     * Patterns for the selected year, narrowed to the user's permitted pattern code;
     * setChangeModel and setBumonTre look up records in it by ID.
     */
    CRefArray BumonPatternArray;

    // 部門　明細行１　チェックボックス
    CAcCheckBox chkBumonTre = new CAcCheckBox();
    // パターン　コンボボックス
    CAcCombo cmbPatternBumon = new CAcCombo();

    /**
     * Rebuilt by setPatternBumonTree; getSelSumBumon and setDefSumBumon read it, so it has to
     * match the model currently shown in treBumon.
     */
    protected CRefTree BumonTree=  null;  // パターン単位での部門ツリー。
    /**
     * Chosen in setChangeModel: the application default for users with full authority, otherwise
     * the user's restricted pattern code.
     */
    protected String   DefPattrenBumonID = null; // 既定のパターンID（パターン・仕訳集計パターンコンボの既定値）
    /**
     * Record found for DefPattrenBumonID in the pattern list; when the lookup yields null the
     * combo falls back to its first entry.
     */
    protected CRefRec DefPattrenBumon = null; // 所有部門の存在するパターン



    CAcButton btnKensaku = new CAcButton();
    CAcButton btnReset = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel9 = new JLabel();
    CRefTree refBumonTree;
    /**
     * Permitted input departments for the selected year, used by the flat-list layout and by
     * kensakuShori when no list item is picked.
     */
    CRefArray BumonArray;

    // 内部取引の反映設定ラベル
    JLabel lblDeductNaibuTorihiki = new JLabel();

    // 内部取引の反映設定パネル
    CFieldGroupSub pnlDeductNaibuTorihiki = new CFieldGroupSub();

    // ラジオボタングループ
    CButtonGroup grpDeductNaibuTorihiki = new CButtonGroup();

    // ラジオボタン１
    CAcRadioButton radDeductNaibuTorihikiYes = new CAcRadioButton();

    // ラジオボタン２
    CAcRadioButton radDeductNaibuTorihikiNo = new CAcRadioButton();

    // 補助科目表示設定チェックボックス
    CAcCheckBox chkHojoOpen = new CAcCheckBox();

    // 背景の摘要欄
    CAcText txtTekiyo = new CAcText(
        CAcText.IN_JAPANESE,
        CAcConstant.getKetaSeisikiMeishoTekiyo(
            CLoginInfo.getLoginInfo().KigyoZaimuType));

    /**
     * Layout modes returned by getBumonType: BUMON_INP shows a flat multi-select department list,
     * BUMON_SUM a pattern combo with a department tree.
     */
    private static final byte BUMON_INP = 1;
    private static final byte BUMON_SUM = 2;
    /**
     * When true, a year change fills the month field with that year's closing month.
     */
    private boolean isKessan = false;

    // サイズ調整
    private CResizer resizer;
    //残高管理対応
    private boolean mOutStatus;

    /**
     * Builds the modal dialog; the loaded conditions are displayed later, on first activation, not
     * here. mOutStatus is assigned false, so the width added in jbInit depends on
     * isTorihikiZanKanri alone, and outStatus is passed only to loadSearchJoken. Exceptions from
     * the layout code are printed and construction still completes.
     */
    public CShushiShisanDlg(Frame parent, CSelInfo selInfo, CResizer resizer, boolean outStatus) {
        super(parent, true);
        // Window events are enabled so that processWindowEvent receives the closing event and can
        // treat it as cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        mySelInfo = selInfo;
        FirstFlg = true;

        // サイズ調整
        this.resizer = resizer;
        //残高管理対応
        this.mOutStatus = false;

        // 検索条件取込み
        mySelInfo = loadSearchJoken(selInfo, outStatus);

        try {
            jbInit();
            // pnlFG.setup runs after jbInit has added every control to pnlFG.
            pnlFG.setup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the superclass overload of setSaveJoken a list of three newly constructed elements: a
     * CSelDate, a CSelShisanhyo and a CSelZeikomi, none of them filled from the dialog's controls.
     */
    protected void setSaveJoken() {
        ArrayList selInfos = new ArrayList();
        CSelElement [] selects = {
            new CSelDate(),
            new CSelShisanhyo(),
            new CSelZeikomi(),
        };

        for(int i=0; i<selects.length; i++){
            selInfos.add(selects[i]);
        }
        setSaveJoken(selInfos);
    }

    /**
     * Lays out every control with absolute bounds on null layouts, registers the key, window and
     * field-group listeners, and finally fills the fiscal-year combo. Several positions are
     * computed from controls placed earlier, so the order of the setBounds calls matters.
     */
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();

        int dialogSubWidth = 0;// ダイアログのサイズを調整する
        // With account-balance management the dialog grows by 250 pixels: 572 + 250 = 822 wide,
        // before the setSize adjustment.
        dialogSubWidth =  CAppInfo.getAppInfo().isTorihikiZanKanri() || mOutStatus ? 250 : 0;

        // Goes through this class's setSize override, which adds the per-dialog adjustment from
        // CAcConstant.getAdjustSize.
        setSize(new Dimension(
            572 + dialogSubWidth, 460
        ));

        // キーリスナ追加
        pnlFG.addFgKeyListener(new KeyAdapter() {
            // Function keys pressed anywhere in the field group are routed to this_keyPressed.
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        this.setTitle("表示条件");

        contentPane.setBounds(new Rectangle(10, 10, 580 + dialogSubWidth, 460));
        contentPane.setLayout(null);

        pnlFG.setLayout(null);
        // ダイアログ背景色設定
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBounds(new Rectangle(1, 0, 571 + dialogSubWidth, 460));
        pnlFG.setOpaque(true);

        pnlFGSub.setLayout(null);
        // ダイアログ背景色設定
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(0, 43, 571 + dialogSubWidth, 356));
        pnlFGSub.setOpaque(true);

        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setBounds(new Rectangle(21, 21, 263, 92));
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setOpaque(false);

        txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEnddenmm.setFont(CAcConstant.FONT_CHAR);

        chkBumon.setText("部門");
        chkBumon.setOpaque(false);

        // サイズ調整
        scpBumonTre.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        //OK
        int adjust = 0;
        //ダイアログサイズ調整値
        adjust = CAppInfo.getAppInfo().isTorihikiZanKanri() ? 125 : 0;
        // Buttons shift right by 125, half of the 250 added to the width, under balance
        // management; OK then sits at x 20 + 125 = 145.
        btnKensaku.setText("OK(F5)");

        btnKensaku.setForeground(Color.white);
        btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);

        btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        btnKensaku.setBounds(new Rectangle(20 + adjust, 406, 110, 27));

        //条件リセット
        btnReset.setText("条件リセット(F7)");
        btnReset.setForeground(Color.white);
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setBounds(new Rectangle(148 + adjust, 406, 110, 27));
        btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
        btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);

        btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

        //ヘルプ
        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(275 + adjust, 406, 111, 27));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));

        //キャンセル
        btnCancel.setText("キャンセル(F12)");
        btnCancel.setForeground(Color.white);
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(404 + adjust, 406, 110, 27));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

        jLabel5.setText("月度 ～");
        jLabel5.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel6.setText("月度");
        jLabel6.setBounds(new Rectangle(175, 83, 36, 26));
        jLabel9.setText("期間");
        jLabel9.setBounds(new Rectangle(21, 1, 47, 21));
        jLabel9.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel4.setBounds(new Rectangle(117, 3, 19, 26));
        jLabel4.setText("～");
        jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);


                // Builds the title bar from the inherited imgPnlBar and lblTitle and puts it at
                // the top of pnlFG, above pnlFGSub, which starts at y 43.
                setTitleProperty();
               pnlFG.add(imgPnlBar, null);
                 imgPnlBar.add(lblTitle, null);


        chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkHojoOpen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
jLabel5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
jLabel6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
jLabel9.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        cmbNendo.setBounds(new Rectangle(16, 15, 195, 21));
        jLabel5.setBounds(new Rectangle(132, 141, 50, 26));
        txtEnddenmm.setBounds(new Rectangle(127, 45, 30, 21));
        lblEndGatudo.setBounds(new Rectangle(161, 43, 49, 26));
        lblEndGatudo.setText("月度まで");
        jLabel6.setBounds(new Rectangle(219, 141, 40, 26));

        scpBumon.getViewport().add(lstBumon, null);
        scpBumonTre.getViewport().add(treBumon, null);

        // Tree panel sits 20 pixels right of the period box: 21 + 263 + 20 = 304.
        pnlBumonTreFGSub.setBounds(
            new Rectangle(
                pnlNendoFGSub.getX()
                    + pnlNendoFGSub.getWidth() + 20, 22, 253, 289));
        pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        pnlBumonTreFGSub.setLayout(null);
        pnlBumonTreFGSub.setOpaque(false);
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 276));

        // サイズ調整
        scpBumonTre.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        // 部門（部門集計）----------------------------------------
        chkBumonTre.setText("部門");
        // Tree check box shares the tree panel's x of 304, on the top row.
        chkBumonTre.setBounds(new Rectangle(
            pnlNendoFGSub.getX()
                + pnlNendoFGSub.getWidth() + 20, 0, 101, 20));
        chkBumonTre.setOpaque(false);

        // Pattern combo starts 2 pixels after the check box: 304 + 101 + 2 = 407.
        cmbPatternBumon.setBounds(new Rectangle(
            chkBumonTre.getX()
                + chkBumonTre.getWidth() + 2, 0, 148, 20));

        // 内部取引の反映根拠設定ラベル
        lblDeductNaibuTorihiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblDeductNaibuTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDeductNaibuTorihiki.setText("内部取引消去の反映");

        //内部取引の反映設定パネル
        pnlDeductNaibuTorihiki.setBorder(BorderFactory.createEtchedBorder());
        pnlDeductNaibuTorihiki.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        // ダイアログ背景色設定
        pnlDeductNaibuTorihiki.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlDeductNaibuTorihiki.setLayout(null);

        // ラジオボタンのサイズ--------------------------------------------
        lblDeductNaibuTorihiki.setBounds(new Rectangle(
            jLabel9.getX(),
            125,
            120, 21));

        // Radio panel sits just under its label, at y 125 + 22 = 147 and at the period box's x.
        pnlDeductNaibuTorihiki.setBounds(new Rectangle(
            pnlNendoFGSub.getX(),
            125 + 22,
            253, 40));


        // ラジオボタンのサイズとテキスト
        radDeductNaibuTorihikiYes.setText("消去する");
        radDeductNaibuTorihikiYes.setBackground(new Color(213, 205, 229));
        radDeductNaibuTorihikiYes.setBounds(new Rectangle(10, 10, 100, 18));
        radDeductNaibuTorihikiYes.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDeductNaibuTorihikiYes.setOpaque(false);

        radDeductNaibuTorihikiNo.setText("消去しない");
        radDeductNaibuTorihikiNo.setBackground(new Color(213, 205, 229));
        radDeductNaibuTorihikiNo.setBounds(new Rectangle(120, 10, 100, 18));
        radDeductNaibuTorihikiNo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDeductNaibuTorihikiNo.setOpaque(false);

        // 補助科目表示設定ラベル
        chkHojoOpen.setFont(CAcConstant.FONT_BODYLITERAL);
        chkHojoOpen.setText(
            "<html>"
            + "補助科目管理しているすべての<br />"
            + "科目で補助科目を表示"
            + "</html>");
        // Check box sits 10 pixels below the radio panel, at y 147 + 40 + 10 = 197, and takes the
        // panel's width.
        chkHojoOpen.setBounds(new Rectangle(
            pnlDeductNaibuTorihiki.getX(),
            pnlDeductNaibuTorihiki.getY()
            + pnlDeductNaibuTorihiki.getHeight()
            + 10,
            pnlDeductNaibuTorihiki.getWidth(),
            34));
        chkHojoOpen.setOpaque(false);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlNendoFGSub, null);

        pnlNendoFGSub.add(cmbNendo, null);
        pnlNendoFGSub.add(txtEnddenmm, null);
        pnlNendoFGSub.add(jLabel5, null);
        pnlNendoFGSub.add(jLabel6, null);

        pnlFGSub.add(jLabel9, null);

        lstBumon.setCellRenderer(new CAcMyListCellRenderer());
        // getBumonType returns BUMON_SUM, so the tree layout (check box, pattern combo and tree
        // panel) is the one added to pnlFGSub.
        if (getBumonType() == BUMON_INP) {
            pnlFGSub.add(chkBumon, null);
            pnlFGSub.add(pnlBumonFGSub, null);
            pnlBumonFGSub.add(scpBumon, null);
        } else {
            pnlFGSub.add(chkBumonTre, null);
            pnlFGSub.add(cmbPatternBumon, null);
            pnlFGSub.add(pnlBumonTreFGSub, null);
            pnlBumonTreFGSub.add(scpBumonTre, null);
        }

        // ラベルテキスト
        pnlFGSub.add(lblDeductNaibuTorihiki, null);

        // 内部取引反映設定
        pnlFGSub.add(pnlDeductNaibuTorihiki, null);

        // ラジオボタン設定
        pnlDeductNaibuTorihiki.add(radDeductNaibuTorihikiYes, null);
        pnlDeductNaibuTorihiki.add(radDeductNaibuTorihikiNo, null);
        // Adding Yes with true makes elimination the initial choice until loaded conditions say
        // otherwise.
        grpDeductNaibuTorihiki.add(radDeductNaibuTorihikiYes, true);
        grpDeductNaibuTorihiki.add(radDeductNaibuTorihikiNo, false);

        pnlFGSub.add(chkHojoOpen, null);

        pnlFG.add(btnKensaku, null);
        pnlFG.add(btnReset, null);
        pnlFG.add(btnHelp, null);
        pnlFG.add(btnCancel, null);
        pnlNendoFGSub.add(lblEndGatudo, null);

        // Activation triggers the first display of the loaded conditions through
        // this_windowActivated.
        this.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                this_windowActivated(e);
            }
        });


        // Field-group callbacks are routed to the Shori methods; copy, paste and cut return false.
        pnlFG.addEventListener(
            //   共通特注処理イベント用リスナーを生成し、イベント内で吸収
            new CFieldGroup.IEventListener() {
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
                    return onBodyEndShori(keyCode,modifiers);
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
        // Size is fixed before centering, so setMyLocation works from the final size.
        this.setResizable(false);
        this.setMyLocation();
        // Only the year list is set here; the year-dependent pattern and tree models are built
        // later by dispContents through checkNendoInfo or setChangeModel.
        cmbNendo.setModel(NendoInfo.getComboModel());
    }

    /**
     * Cancel path, also used by window closing: Result becomes false and dispose ends the modal
     * show in showDlg.
     */
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        Result  = false;
        dispose();
    }


    /**
     * The superclass handles the event first, then a closing event is treated as cancel.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING){
            jMenuFileExit_actionPerformed(null);
        }
    }

    /**
     * Resizes through the optional resizer, recenters and shows; because the dialog is modal, show
     * blocks until dispose, so the returned Result reflects how the dialog was closed.
     */
    public boolean showDlg() {
        // サイズ調整
        if (resizer != null) {
            resizer.resize2(this);
        }
        this.setMyLocation();
        super.show();
        return Result;
    }

    /**
     * 「会計年度」の値が変更された時に変更となるモデルを設定する
     */
    private void setChangeModel(){
        // Both the department and pattern tables are looked up by the year's start date, so a year
        // must be selected before this runs.
        CAcNendo selNendo = (CAcNendo)cmbNendo.getSelectedItem();
        CDateRec kishu = selNendo.getKishu();
        // For BUMON_SUM nothing year-specific happens here and control falls to the shared pattern
        // code; type 0 or any other value returns without touching the pattern combo.
        switch (getBumonType()) {
        case BUMON_INP:
            CRefArray sumBumon = CRefTables.getInpBumon(kishu);
            if (sumBumon == null) {
                BumonArray = null;
            } else {
                // The input department list is narrowed to the codes the user is permitted to
                // enter.
                BumonArray = sumBumon.getMatchedArray( InputRestrict.getInpBumonCDs());
            }
            if (BumonArray != null) {
                lstBumon.setModel(BumonArray);
            } else {
                lstBumon.setModel(new CRefArray());
            }
            break;
        case BUMON_SUM:
            break;
        case 0:
        default:
            return;
        }
        // 以下、共通処理
        CRefArray patternArray = CRefTables.getPattern(kishu);
        // A missing pattern table leaves BumonPatternArray null, which the size check below treats
        // the same as an empty list.
        if (patternArray == null) {
            BumonPatternArray = null;
        } else {
            BumonPatternArray = patternArray.getMatchedArray(
                    InputRestrict.getPatternCD());
        }

        if (InputRestrict.hasAllAuthority()) {
            DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
        } else {
            DefPattrenBumonID = InputRestrict.getPatternCD();
        }

        // With no patterns the combo gets the default model and the tree is cleared, so
        // setPatternBumonTree later finds no selected pattern.
        if (BumonPatternArray == null || BumonPatternArray.getSize() <= 0) {
            cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
            treBumon.setModel((CAbsRefTree) null);
        } else {
            cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
            // Example: a restricted user whose pattern code is not in the list gets the first
            // pattern selected instead.
            if (DefPattrenBumonID == null || DefPattrenBumonID.equals("")) {
                cmbPatternBumon.setSelectedIndex(0);
            } else {
                DefPattrenBumon = BumonPatternArray.get(
                        DefPattrenBumonID);
                if (DefPattrenBumon != null) {
                    cmbPatternBumon.setSelectedItem(DefPattrenBumon);
                } else {
                    // 所有部門が存在しないパターンが所有している場合。
                    cmbPatternBumon.setSelectedIndex(0);
                }
            }
        }
        //---------------------------------------------------------------------
    }

    /**
     * 明細行２の表示を変更します。
     * 部門集計の場合、部門集計コンポーネントに対して変更を行います。
     */
    protected void setPatternBumonTree() {
        // A non-null but empty set of permitted department codes clears the tree and returns
        // early, leaving the enable states as they were.
        if (InputRestrict.getInpBumonCDs() != null &&
                InputRestrict.getInpBumonCDs().size()==0) {
            treBumon.setModel((CAbsRefTree)null);
            return;
        }

        CPatternRec fwkPattern = (CPatternRec) cmbPatternBumon.getSelectedItem();
        if (fwkPattern != null) {
            // The tree is built from svNendo, so svNendo must already hold the current year;
            // onChangedShori, checkNendoInfo and dispKikan set it before this runs.
            BumonTree = getMyBumonTree(fwkPattern.ID, svNendo);
            treBumon.setModel(new CTrimmedTreeModel(BumonTree));
        } else {
            treBumon.setModel((CAbsRefTree)null);
        }
        // Tree, scroll pane and pattern combo follow the tree check box.
        treBumon.setEnabled(chkBumonTre.isSelected());
        scpBumonTre.setEnabled(treBumon.isEnabled());
        cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
    }

    /**
     * Full authority gets the whole pattern tree for the year's period; otherwise only the subtree
     * rooted at the user's summary department, found in the pattern's department table. The period
     * is taken from svNendo.
     */
    private CRefTree getMyBumonTree(String patternID, CAcNendo nendo){
        CRefTree tmpMytree;
        if(InputRestrict.hasAllAuthority()){
            tmpMytree = CRefTables.getBumonTree(patternID, svNendo.Period);
        } else {
            tmpMytree = CRefTables.getBumonTree(
                patternID, svNendo.Period).
                getSubTree((CBumonRec) CRefTables.getBumon(patternID).get(
                InputRestrict.getSumBumonCD()));
        }
        return tmpMytree;
    }

    /**
     * 表示ボタンが選択された時の処理です。
     * CSelInfoの作成及びDialog終了まで行います。
     */
    private void btnKensaku_entered() {
        // Only a successful kensakuShori closes the dialog; on failure its message has already
        // been shown and the dialog stays open.
        if (kensakuShori()) {
            Result = true;
            setSearchJoken(selInfo);
            dispose();
        }
    }

    /**
     * リセットボタンが選択された時の処理です。
     */
    private void btnReset_entered() {
        reset();
    }

    /**
     * Cancelボタンが選択された時の処理です。
     */
    private void btnCancel_entered() {
        Result = false;
        dispose();
    }

    /**
     Ｈｅｌｐボタンが選択された時の処理です。
     */
    private void btnHelp_entered(){
        // Focus moves to the help button before the help topic opens.
        btnHelp.requestFocus();

        CHelpTopics.showHelp(1010010010155L);
    }

    /**
     * Runs the action for the entered button and returns NextCompo. Reset sends focus back to the
     * year combo and Help keeps it on the help button; for OK and Cancel NextCompo keeps whatever
     * value it last had.
     */
    private JComponent onEnteredShori(SyreLiaEvent aEvt) {
        if (aEvt.Source == btnKensaku) {
            btnKensaku_entered();
        } else if (aEvt.Source == btnReset) {
            btnReset_entered();
          NextCompo = cmbNendo;
        } else if(aEvt.Source == btnHelp){
            btnHelp_entered();
            NextCompo = btnHelp;
        } else if (aEvt.Source == btnCancel) {
            btnCancel_entered();
        }
        return NextCompo;
    }
    /**
     * Records the focused component and repaints so that paint moves the highlight to it.
     */
    private void onFocusGetShori(SyreLiaEvent aEvt) {
        CurrentField =   aEvt.Source;
        this.repaint();
    }

    private void onFocusLostshori(SyreLiaEvent aEvt) {
    }
    private void onChangedShori(SyreLiaEvent aEvt) {
        // Acts only when the year combo raised the event and its selection is a different object
        // from svNendo; the single & evaluates both sides. svNendo is updated first so that
        // setPatternBumonTree below builds the tree for the new year.
        if((aEvt.Source == cmbNendo) & (svNendo != (CAcNendo)cmbNendo.getSelectedItem())){
            svNendo = (CAcNendo)cmbNendo.getSelectedItem();
            setChangeModel();
            CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();

            if (isKessan) {
                CDateRec dateRec = nendo.getKimatsu();
                int month = NendoInfo.getGatsudo(dateRec);
                txtEnddenmm.setText(Integer.toString(month));
            }
            // Enable states are refreshed before the tree is rebuilt, since setPatternBumonTree
            // reads the tree check box, which setchkBumonEnabled may force on or off.
            setchkBumonEnabled();
            switch (getBumonType()) {
            case BUMON_INP:
                break;
            case BUMON_SUM:
                setPatternBumonTree();
                break;
            default:
                break;
            }
        }

        // 強制的に更新
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();

        boolean isSelected = false;
        // Toggling a department check box enables or disables its list or tree; a pattern change
        // rebuilds the tree for the new pattern.
        if (aEvt.Source == chkBumon) {
            if (chkBumon.isSelected()) {
                isSelected = true;
            }
            lstBumon.setEnabled(isSelected);
            scpBumon.setEnabled(isSelected);

        } else if (aEvt.Source == chkBumonTre) {
            if (chkBumonTre.isSelected()) {
                isSelected = true;
            }
            treBumon.setEnabled(isSelected);
            scpBumonTre.setEnabled(isSelected);
            cmbPatternBumon.setEnabled(isSelected);
        } else if (aEvt.Source == cmbPatternBumon) {
            setPatternBumonTree();
            treBumon.repaint();
        }
    }

    /**
     * Returns true for any key that reaches the end of the body.
     */
    private boolean onBodyEndShori(int aX, int aY) {
        return true;
    }

    /**
     * NextCompo is cleared first so a target from an earlier event does not linger; only the month
     * field is validated, and the event command decides whether a message box appears.
     */
    private void onConfirmShori(SyreLiaEvent aEvt) {
        NextCompo = null;
        Compo =  (JComponent)aEvt.Source;
        if (Compo == txtEnddenmm) {
            checkNendoJoho((JComponent) aEvt.Source, aEvt.Command);
        }
    }

    /**
     * 条件リセット機能
     */
    private void reset(){
        // 部門のクリア
        lstBumon.clearSelection();
        // Passing null restores every default, exactly as for a first display with no saved
        // conditions.
        dispContents(null);
    }

    //その他項目使用可／不可設定
    private void setAllEnabled(){
        // 部門
        lstBumon.setEnabled(chkBumon.isSelected());
        scpBumon.setEnabled(chkBumon.isSelected());
    }


    /**
     * 表示
     */
    private void dispContents(CSelInfo aSelInfo){
        // Null or empty conditions give the defaults: current year and month, every check box
        // cleared, and for restricted users the root of their department subtree selected.
        if (aSelInfo == null || aSelInfo.SelElements.size() <= 0) {
            checkNendoInfo();

            chkHojoOpen.setSelected(false);

            //　部門
            chkBumon.setSelected(false);
            // 部門集計
            chkBumonTre.setSelected(false);
            //　部門
            lstBumon.clearSelection();
            setDefSumBumon();
        } else {
            CSelElement aSelElem;

            int SelCnt = aSelInfo.SelElements.size();
            int i;

            boolean sumFlg = false;

            // The date element is applied first, followed by setChangeModel, because setBumonTre
            // below looks up the saved pattern in BumonPatternArray, which must belong to the
            // loaded year.
            for (i = 0; i < SelCnt; i++) {
                aSelElem = aSelInfo.SelElements.get(i);
                if (aSelElem.SelType == 1) {
                    dispKikan(aSelElem);
                    setChangeModel();
                    break;
                }
            }



            for (i = 0; i < SelCnt; i++) {
                aSelElem = aSelInfo.SelElements.get(i);

                // Element types are matched by number; the called code casts 16 to CSelSumBumon,
                // 65 to CSelNaibuTorihiki and 30 to CSelShisanhyo.
                if (aSelElem.SelType == 16) {
                    setBumonTre(aSelElem);
                    sumFlg = true;
                }

                if (aSelElem.SelType == 65) {
                    setNaibuTori(aSelElem);
                }

                if (aSelElem.SelType == 30) {
                    boolean hojoOpen = ((CSelShisanhyo) aSelElem).getHojoOpen();
                    chkHojoOpen.setSelected(hojoOpen);
                }
            }
            // Without a saved department element, restricted users still get their default subtree
            // root selected.
            if(!sumFlg){
                setDefSumBumon();
            }

        }

        // Enable states are recalculated last, after every check box has its final value.
        setAllEnabled();
        setchkBumonEnabled();
    }

    /**
     * 会計期間のチェックを行います。
     * エラー情報を返します。
     */
    public CErrInfo checkNendoJoho(JComponent aSource, String aConfirm) {

        // エラーNoの初期化
        int errNo = 0;
        String downGomen = null;

        // 月度が入力されているかチェック
        if ((((CAcText) aSource).getText() == null) || (((CAcText) aSource).getText().trim().length() == 0)) {
            // A blank month gives error 7 and keeps focus on the field; the year check below is
            // then skipped.
            errNo = 7;
            NextCompo = aSource;
        }

        // 会計年度の妥当性チェック
        if (errNo == 0) {
            // 会計年度の選択情報取得
            CAcNendo selNENDO = (CAcNendo) cmbNendo.getSelectedItem();

            // 月度
            if (aSource == txtEnddenmm) {
                if (selNENDO != null) {
                    // The month is read as a number and written back to the field; a negative
                    // sequence from getMonthSeq for the selected year gives error 232.
                    Integer GATSUDO = new Integer(String.valueOf(((CAcKingakuText)aSource).getLong()));

                    ((CAcKingakuText)aSource).setLong(GATSUDO.intValue());

                    if (selNENDO.getMonthSeq(GATSUDO.intValue()) < 0) {
                        errNo = 232;
                        NextCompo = aSource;
                    }
                }
            }
        }

        // A message box appears only for the ENTER command; kensakuShori passes null and shows the
        // returned error itself.
        if (aConfirm != null) {
            if (aConfirm.equals("ENTER") && errNo != 0) {
                CMsgBox.show(this, errNo, downGomen, "");
            }
        }
        return new CErrInfo(errNo, downGomen);
    }

    /**
     * Selects the current fiscal year; if today falls in its period the month field gets today's
     * month, otherwise it is blanked so validation demands input. svNendo is set before
     * setChangeModel so the tree built later uses this year.
     */
    private void checkNendoInfo() {
        CAcNendo p_nendo = NendoInfo.getCurrentNendo();

        // 月度の初期表示
        CDateRec now = new CDateRec();
        if (p_nendo.Period.inRange(now)) {
            int month = NendoInfo.getGatsudo(now);
            txtEnddenmm.setText(Integer.toString(month));
        } else {
            txtEnddenmm.setText("");
        }

        cmbNendo.acSetSelectedItem(p_nendo);
        cmbNendo.repaint();
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();
        setChangeModel();
    }

    /**
     * 検索条件CSelInfoの作成及びDialog終了まで行います。
     */
    private boolean kensakuShori(){

        // Builds a fresh selInfo in order: period, trial-balance options, department summary when
        // checked, and the internal-transaction setting. Returns false, leaving the dialog open,
        // when the month is invalid or the tree box is checked with nothing selected.
        CSelDate SelDate = null;

        selInfo= new CSelInfo();

        // 会計年度
        // 会計年度期間情報作成
        CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
        CDateRec kaAdd = nendo.getKishu();

        // 会計期間の妥当性チェック
        CErrInfo aErr = checkNendoJoho(txtEnddenmm, null);
        if(aErr.m_errNo != 0) {
            CMsgBox.show(this,aErr.m_errNo,aErr.m_additional,"");
            return false;
        }
        else {
            // Period type 50 runs from the year's start date to the month-end that getGetsumatsu
            // returns for the year's number and the entered month, e.g. month 6 of the selected
            // year.
            int periodType=50;
            // The field text was normalized by checkNendoJoho just above, so it parses as a whole
            // number here.
            Integer GATSUDOEND = new Integer(txtEnddenmm.getText());
            CDateRec kaEnd2 = NendoInfo.getGetsumatsu(nendo.getKiNo(), GATSUDOEND.intValue());

            SelDate= new CSelDate(periodType);
            SelDate.setStart(kaAdd);
            SelDate.setEnd(kaEnd2);
            selInfo.SelElements.add(SelDate);

            // 補助科目表示設定
            CSelShisanhyo inhyo = new CSelShisanhyo();
            boolean hojoOpen = chkHojoOpen.isSelected();
            inhyo.setHojoOpen(hojoOpen);
            selInfo.SelElements.add(inhyo);
        }

        // 部門
        switch (getBumonType()) {
        case BUMON_INP:
            if (chkBumon.isSelected()) {
                // 部門が実際に選択されなかった時
                if (lstBumon.isSelectionEmpty()) {
                    // With nothing picked, a restricted user gets every permitted department; a
                    // user with full authority gets no department element at all.
                    if (InputRestrict.hasAllAuthority() == false &&
                            BumonArray != null) {
                        CSelBumon selBumon = new CSelBumon();
                        for (int i = 0, end = BumonArray.size(); i < end; i++) {
                            selBumon.add(BumonArray.get(i).ID);
                        }
                        selInfo.SelElements.add(selBumon);
                    }
                }
                else {
                    CSelBumon selBumon = new CSelBumon();
                    Object[] selBumons = lstBumon.getSelectedValues();
                    for (int i = 0, end = selBumons.length; i < end; i++) {
                        selBumon.add(((CRefRec) selBumons[i]).ID);
                    }
                    selInfo.SelElements.add(selBumon);
                }
            }
            break;
        case BUMON_SUM:
            // 部門
            if(chkBumonTre.isSelected()){
                // 部門ツリーでチェックがされていない時
                if(treBumon.isSelectionEmpty()){
                    // Error 8 is shown with the label for summary departments, and focus goes to
                    // the tree.
                    CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
                    NextCompo = treBumon;
                    return false;
                }
                CSelSumBumon selSumBun;
                // 部門集計情報取得
                selSumBun = CSelGetSupport.getSelSumBumon(BumonTree, treBumon);

                CRefRec fwkSelectedPattern = (CRefRec)cmbPatternBumon.getSelectedItem();

                // The chosen pattern's ID is attached so that setBumonTre can restore the same
                // pattern later.
                if(fwkSelectedPattern !=null ){
                    selSumBun.PatternID = fwkSelectedPattern.ID;
                }

                // An empty summary is not added to the conditions.
                if(selSumBun !=null && selSumBun.size() > 0){
                    selInfo.SelElements.add(selSumBun);
                }
            }
            break;
        case 0:
        default:
            break;
        }

        // 内部取引の反映設定情報作成

        int deductNaibuTorihiki;

        // Elimination is stored as byte 3, no elimination as byte -1; setNaibuTori reads -1 as No
        // and any other value as Yes.
        if (radDeductNaibuTorihikiYes.isSelected() == true) {
            deductNaibuTorihiki = 3;
        } else {
            deductNaibuTorihiki = -1;
        }

        CSelNaibuTorihiki selNaibuTorihiki = new CSelNaibuTorihiki();

        selNaibuTorihiki.add(new Byte((byte)deductNaibuTorihiki));

        selInfo.setSelElement(selNaibuTorihiki);

        return true;
    }

    /**
     * Restores the month from the end date and the year from the start date; the month field is
     * left unchanged when the end date is null. svNendo is updated to the restored year.
     */
    private void dispKikan(CSelElement aSelElem){
        CSelDate SelDate = (CSelDate) aSelElem;

        CDateRec StartDate = SelDate.getStart();
        CDateRec EndDate = SelDate.getEnd();

        DateRange = new CDateRange(StartDate, EndDate);

        if(EndDate != null) {
            txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(EndDate)));
        }
        cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(StartDate));
        cmbNendo.repaint();
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();

    }

    /**
     * Checks and enables the tree, selects the saved pattern, rebuilds the tree, then reselects
     * the saved departments and scrolls to the first. BumonPatternArray must belong to the loaded
     * year, which dispContents ensures by running setChangeModel first.
     */
    private void setBumonTre(CSelElement aSelElem){
        String itemPattern;

        itemPattern = ((CSelSumBumon) aSelElem).PatternID;
        chkBumonTre.setEnabled(true);
        chkBumonTre.setSelected(true);
        treBumon.setAcEditable(true);
        treBumon.setEnabled(true);
        cmbPatternBumon.setSelectedItem(BumonPatternArray.get(itemPattern));
        setPatternBumonTree();

        TreePath[] paths = getSumBumon(aSelElem,BumonTree,svNendo.getKishu());
        treBumon.setSelectionPaths(paths);
        if (paths != null && paths.length > 0) {
            treBumon.scrollPathToVisible(paths[0]);
        }
    }

    private void setNaibuTori(CSelElement aSelElem){

        // Only the first byte of the element is read.
        if(((Byte)(((CSelNaibuTorihiki)aSelElem).get(0))).byteValue()==-1){
            grpDeductNaibuTorihiki.setSelected(radDeductNaibuTorihikiNo);
        }else{
            grpDeductNaibuTorihiki.setSelected(radDeductNaibuTorihikiYes);
        }
    }

    /**
     * Centers on screen, treating a dialog larger than the screen as screen-sized so the origin
     * does not go negative. Example: a 1920 by 1080 screen and a 572 by 460 dialog give (674,
     * 310).
     */
    void setMyLocation(){
        Dimension aScreenSize
            = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension aSize = this.getSize();
        if (aSize.height > aScreenSize.height) {
            aSize.height = aScreenSize.height;
        }
        if (aSize.width > aScreenSize.width) {
            aSize.width = aScreenSize.width;
        }
        this.setLocation((aScreenSize.width - aSize.width) / 2,
               (aScreenSize.height - aSize.height) / 2);
    }

    void this_keyPressed(KeyEvent e) {
        // F5 runs OK, F7 resets and focuses the year combo, F1 opens help, and F12 or Escape
        // cancels; the single | evaluates both comparisons.
        if(e.getKeyCode() == KeyEvent.VK_F5){
            btnKensaku_entered();
        } else if(e.getKeyCode() == KeyEvent.VK_F7){
            btnReset_entered();
            cmbNendo.requestFocus();
        } else if(e.getKeyCode() == KeyEvent.VK_F1){
            btnHelp_entered();
        } else if((e.getKeyCode() == KeyEvent.VK_F12)
             |(e.getKeyCode() == KeyEvent.VK_ESCAPE)){
            btnCancel_entered();
        }
    }

    private JComponent getCurrentCompo() {
        if (CurrentField != null) {
            return (JComponent)CurrentField;
        } else {
            return cmbNendo;
        }
    }

    //表示コンポーネントの強調表示
    public void paint(Graphics g){
        // The normal painting runs first, then the highlight for the current component is drawn
        // over it.
        super.paint(g);
        CCommon.paintCurCompo(this,g,getCurrentCompo());
    }

    private void setchkBumonEnabled(){
        boolean enable;
        // The selected year's department-management flag decides whether department selection is
        // possible at all.
        enable = ((CAcNendo) cmbNendo.getSelectedItem()).isBumonKanri();

        switch (getBumonType()) {
        // The BUMON_INP case has no break, so it also runs the BUMON_SUM steps below.
        case BUMON_INP:
            // 部門
            chkBumon.setEnabled(enable);
            chkBumon.setAcEditable(enable);
            if (!enable) {
                chkBumon.setSelected(false);
            }
            lstBumon.setEnabled(chkBumon.isSelected());
            scpBumon.setEnabled(chkBumon.isSelected());
        case BUMON_SUM:
            // 部門集計
            chkBumonTre.setEnabled(enable);
            chkBumonTre.setAcEditable(enable);
            if (!enable) {
                chkBumonTre.setSelected(false);
            } else {
                // A restricted user's tree check box is checked and locked, so the department
                // condition is always on for them.
                if (!InputRestrict.hasAllAuthority()) {
                    chkBumonTre.setEnabled(false);
                    chkBumonTre.setSelected(true);
                }
            }
            treBumon.setEnabled(chkBumonTre.isSelected());
            scpBumonTre.setEnabled(chkBumonTre.isSelected());
            cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
            break;
        }
    }

    /**
     * 表示時の初期イベントです。
     */
    void this_windowActivated(WindowEvent e) {
        // Loads the conditions on the first activation only; later activations leave the controls
        // as the user left them.
        if(FirstFlg){
            dispContents(mySelInfo);
            FirstFlg = false;
        }
    }

    /**
     * 部門フラグを返します。
     * 常に BUMON_SUM を返します。
     */
    private int getBumonType() {
        // Returns BUMON_SUM, so the tree layout and its branches apply throughout the dialog.
        return BUMON_SUM;
    }

    /**
     * 内部クラス(会計期間チェック)
     */
    private class CErrInfo{
        /**
         * Error number, 0 meaning no error, plus optional extra text, both passed to CMsgBox.show.
         */
        public int m_errNo=0;
        public String m_additional=null;

        public CErrInfo(int aErrNo,String aAdditional){
            m_errNo = aErrNo;
            m_additional = aAdditional;
        }
    }

    /**
     * Maps each saved department (the first string of each entry) to a tree path, skipping IDs
     * missing from the pattern's table or from the tree. Returns null when none match; otherwise
     * only the matches, e.g. 5 saved and 3 found gives a copy of length 3, while 5 of 5 returns
     * the working array itself.
     */
    private TreePath[] getSumBumon(CSelElement aSelElem,CAbsRefTree bumontree, CDateRec AskKishu){

        TreePath[] tmppaths = null;
        CRefRec rec;
        String[] strid;

        int sumCount = ((CSelEnum)aSelElem).size();
        TreePath[] retpaths = new TreePath[sumCount];
        TreePath path;
        int count = 0;

        // Department records are looked up in the saved pattern's table for the given start date.
        CRefArray bumonArray = CRefTables.getBumon(
            ((CSelSumBumon) aSelElem).PatternID,
            AskKishu);

        for(int i=0; i<sumCount; i++){
            strid = (String[])((CSelEnum)aSelElem).get(i);
            rec = bumonArray.get(strid[0]);

            if(rec != null){
                path = bumontree.getPathToRoot(rec);

                if(path != null){
                    retpaths[count++] = path;
                }
            }
        }

        if(count != 0){
            tmppaths = new TreePath[count];

            if(sumCount == count){
                tmppaths = retpaths;
            } else {
                for(int i=0; i<count; i++){
                    tmppaths[i] = retpaths[i];
                }
            }
        }
        return tmppaths;
    }

    // サイズ調整
    public void setSize(Dimension size) {
        // Every size set on this dialog, including the one in jbInit, is enlarged by the
        // adjustment from CAcConstant.getAdjustSize.
        int[] adjust = CAcConstant.getAdjustSize(this);
        super.setSize(new Dimension(
            size.width + adjust[0], size.height + adjust[1]
        ));
    }

    private void setDefSumBumon(){
        // Users with full authority keep their selection; for restricted users the tree root,
        // which getMyBumonTree makes their summary department, is selected.
        if (InputRestrict.hasAllAuthority()) {
            return;
        }
        // Nothing is selected before setPatternBumonTree has built BumonTree.
        if(BumonTree != null){
            Object rootObject = BumonTree.getRoot();
            TreePath tp = new TreePath(rootObject);
            treBumon.setSelectionPath(tp);
        }
    }

}
