/*
 * Modal dialog that collects search conditions (transaction classification, cash in/out
 * destination, slip date range, counterparty, six sticky-note toggles and a department selection)
 * and returns them as a CSelInfo. The caller builds it with the current conditions and calls
 * showDlg, which blocks until the dialog is disposed. The first window activation fills the
 * controls from selInfo, or from defaults when it has no elements. Field-group callbacks
 * registered in jbInit route button presses, focus, value changes and confirmations to the *Shori
 * handlers, while function keys go through this_keyPressed. Searching runs kensakuShori, which
 * replaces the public selInfo and sets Result to true only when every check passes; cancel, Escape
 * and window close leave Result false.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantEasy;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CEasyAplArray;
import AcData.CEasyKamoku;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CTorihikiBunruiRec;
import AcData.CTorihikisakiRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTorihikiBunrui;
import AcData.SelElement.CSelTorihikisaki;

import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

//********************************************************************
// 検索条件入力画面コンポーネント
//********************************************************************
public class CEasyKensakuDlg extends CAcDialog
{
    private static final long serialVersionUID = 1L;
    //***********************************
    // メンバ変数
    //***********************************
    private boolean    FirstFlg = true;
    /**
     * Value returned by showDlg; set to true only after kensakuShori succeeds, and set to false by
     * cancel and window close.
     */
    private boolean    Result = false;
    /**
     * Component the field group should focus after an Enter action; kensakuShori and checkDendt
     * point it at the field that failed validation, and onConfirmShori clears it first.
     */
    private JComponent NextCompo;
    /**
     * Component whose value is being confirmed; checkDendt reads and casts it, so onConfirmShori
     * must set it before calling checkDendt.
     */
    private JComponent Compo;
    /**
     * Last status code from a date check or comparison; a non-zero checkDate result is passed
     * straight to CMsgBox as the message number.
     */
    private int        rtn;
    private int        FlgDate = -1;
    /**
     * Supplies the combo models for transaction classification and cash in/out destination.
     */
    private CEasyAplArray myArray;
    /**
     * In/out conditions: read by dispContents on first activation and replaced by a freshly built
     * CSelInfo at the start of every kensakuShori call, including calls that later fail
     * validation.
     */
    public  CSelInfo   selInfo = null;
    /**
     * Last component to gain focus; paint uses it to draw the focus highlight.
     */
    private Object     CurrentField;

    private final static byte BUMON_INP = 1;     // 入力部門で出す
    private final static byte BUMON_SUM = 2;     // 集計部門対応で出す

    /**
     * Fiscal-year information used for the processing date, the earliest detail date and the last
     * year's closing date in date validation.
     */
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    //***********************************
    // クラス部品等の宣言            
    //***********************************
    JPanel contentPane;
    /**
     * Top-level field group; it dispatches key and field events to the listener registered in
     * jbInit and needs setup() after its children are added.
     */
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();
    CAcText txtSttdendt = new CAcText();

    CAcText txtEnddendt = new CAcText();
    CAcCombo cmbTorihikiBunrui = new CAcCombo();
    CAcCombo cmbKinshiMoto = new CAcCombo();
    CAcRefText txtTrihikisaki = new CAcRefText();

    //部門指定
    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
    CAcCheckBox chkBumon = new CAcCheckBox();
    CSelectList lstBumon = new CSelectList();
    CAcScrollPane scpBumon = new CAcScrollPane();

    //部門対応集計
    CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();
    CAcScrollPane scpBumonTre = new CAcScrollPane();
    /**
     * Department tree for the summary-pattern layout; setPatternBumonTree replaces its model
     * whenever the pattern combo changes.
     */
    CMultiSelectionTree treBumon = new CMultiSelectionTree((byte) 1, true);
    CRefArray BumonPatternArray;
    CAcCheckBox chkBumonTre = new CAcCheckBox();
    CAcCombo cmbPatternBumon = new CAcCombo();
    protected CRefTree BumonTree = null;
    protected String DefPattrenBumonID = null;
    protected CRefRec DefPattrenBumon = null;

    CAcToggleButton tgbFusen1 = new CAcToggleButton();
    CAcToggleButton tgbFusen2 = new CAcToggleButton();
    CAcToggleButton tgbFusen3 = new CAcToggleButton();
    CAcToggleButton tgbFusen4 = new CAcToggleButton();
    CAcToggleButton tgbFusen5 = new CAcToggleButton();
    CAcToggleButton tgbFusen6 = new CAcToggleButton();

    CAcButton btnKensaku = new CAcButton();
    CAcButton btnReset = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    JLabel lblTitle = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel lblTorihikisaki = new JLabel();
    JLabel lblBunrui = new JLabel();
    JLabel lblKinshumoto = new JLabel();
    CRefArray torihikisakiArray;
    CPopupRefSortList torihikisakiPopupList;
    CTorihikiBunruiRec bunruiRec;
    CEasyKamoku easyKamoku;
    /**
     * Static default taken once when the class loads; dispContents declares its own local copy of
     * the processing date instead of using this.
     */
    private static CDateRec defDate = CAcNendoInfo.getAcNendoInfo().getShoribi();
    /**
     * Saved on first activation so reset can restore the transaction classification shown when the
     * dialog opened.
     */
    private CTorihikiBunruiRec Sv_TorihikiBunruiRec = null;
    /**
     * Destination saved together with the classification; reset skips restoring it when it is
     * null.
     */
    private CEasyKamoku Sv_KinshuMoto = null;
    private int Ap_Type; // 処理形態

    ComboBoxModel modelBunrui, modelKinshu;

    /**
     * User input restriction: decides which department codes, patterns and subtree the user may
     * see and whether the user has all authority.
     */
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
    /**
     * Department list filtered to the user's allowed input departments, or null when the reference
     * table is missing; read by setBumon and the list branch of kensakuShori.
     */
    CRefArray BumonArray;
    CRefTree refBumonTree;

    /**
     * Optional; when non-null, showDlg asks it to resize the dialog before showing.
     */
    private CResizer resizer;

    /**
     * 処理年度で部門管理しているかどうか
     */
    boolean Ex_isBumonKanri = false;

    //***********************************
    // CEasyKensakuDlg　 生成
    //***********************************
    public CEasyKensakuDlg(CEasyInOutFrm frame, CEasyAplArray Array, CSelInfo selinfo, CResizer resizer)
    {
        // The second argument true makes the dialog modal, so the show call in showDlg blocks
        // until dispose.
        super(frame, true);
        // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING and treat
        // it as cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            myArray = Array;
            this.selInfo = selinfo;
            // Ensures the first activation loads selInfo into the controls.
            FirstFlg = true;
            this.resizer = resizer;
            // jbInit must run before pnlFG.setup so the field group already contains all its child
            // components.
            jbInit();

            //ＦＧ独自の画面遷移制御を設定
            pnlFG.setup();

            // 処理形態を設定
            Ap_Type = frame.shori_Type;
        }
        catch(Exception ex) {
            // Any failure during construction is only printed, so the dialog can still be shown
            // with partly built controls.
            ex.printStackTrace();
        }
    }
    //***********************************
    // Component の初期化
    //***********************************
    private void jbInit() throws Exception  {
        // Absolute positioning is used throughout: every panel gets a null layout and explicit
        // bounds.
        contentPane = (JPanel) getContentPane();
        // Goes through the overridden setSize, which adds the platform adjustment to this base
        // size.
        setSize(new Dimension(567, 382));
        // Keys reaching the field group are forwarded to this_keyPressed, which maps F1, F5, F7,
        // F12 and Escape to the buttons.
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }

        });
        setTitle("検索条件");
        contentPane.setBounds(new Rectangle(10, 10, 700, 535));
        contentPane.setLayout(null);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBounds(new Rectangle(1, 0, 633, 600));
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(1, 43, 560, 257));
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBounds(new Rectangle(5, 5, 550, 247));
        pnlFGBdSub.setLayout(null);
        pnlFusenFGSub.setLayout(null);
        // Holds the six sticky-note toggles; the first five sit 25 pixels apart from x=10, the
        // sixth is set apart at x=145.
        pnlFusenFGSub.setBounds(new Rectangle(128, 180, 175, 50));
        pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFusenFGSub.setOpaque(false);

        cmbTorihikiBunrui.setBounds(new Rectangle(128, 20, 175, 21));
        cmbKinshiMoto.setBounds(new Rectangle(128, 60, 175, 21));
        txtSttdendt.setBounds(new Rectangle(128, 100, 70, 21));
        txtSttdendt.setFont(CAcConstant.FONT_CHAR);
        txtSttdendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtEnddendt.setBounds(new Rectangle(233, 100, 70, 21));
        txtEnddendt.setMargin(CAcConstant.MARGIN_CHAR);
        txtEnddendt.setFont(CAcConstant.FONT_CHAR);

        txtTrihikisaki.setBounds(new Rectangle(128, 140, 175, 21));
        txtTrihikisaki.setFont(CAcConstant.FONT_CHAR);
        txtTrihikisaki.setMargin(CAcConstant.MARGIN_CHAR);

        tgbFusen4.setBounds(new Rectangle(85, 7, 20, 35));
        tgbFusen5.setBounds(new Rectangle(110, 7, 20, 35));
        tgbFusen6.setBounds(new Rectangle(145, 7, 20, 35));
        tgbFusen1.setBounds(new Rectangle(10, 7, 20, 35));
        tgbFusen2.setBounds(new Rectangle(35, 7, 20, 35));
        tgbFusen3.setBounds(new Rectangle(60, 7, 20, 35));

        //部門指定 
        pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonFGSub.setOpaque(false);
        // The input-department panel and the summary-tree panel share the same bounds; only the
        // one chosen by getBumonType is added.
        pnlBumonFGSub.setBounds(new Rectangle(321, 38, 218, 197));
        pnlBumonFGSub.setLayout(null);

        chkBumon.setText("部門");
        chkBumon.setOpaque(false);
        chkBumon.setBounds(new Rectangle(321, 16, 64, 18));
        scpBumon.setBounds(new Rectangle(4, 4, 210, 189));

        //部門対応集計
        pnlBumonTreFGSub.setBounds(new Rectangle(321, 38, 218, 197));
        pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonTreFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
        pnlBumonTreFGSub.setBackground(new Color(213, 205, 229));
        pnlBumonTreFGSub.setLayout(null);
        pnlBumonTreFGSub.setOpaque(false);
        scpBumonTre.setBounds(new Rectangle(4, 4, 210, 189));
        // A permanent vertical scroll bar keeps the tree's visible width fixed however many rows
        // are expanded.
        scpBumonTre.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scpBumonTre.getViewport().add(treBumon, null);
        chkBumonTre.setText("部門");
        chkBumonTre.setBounds(new Rectangle(321, 16, 50, 18));
        chkBumonTre.setBackground(new Color(213, 205, 229));
        chkBumonTre.setOpaque(false);

        cmbPatternBumon.setBounds(new Rectangle(373, 16, 148, 20));

        btnKensaku.setText("検索開始(F5)");
        btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        btnKensaku.setBounds(new Rectangle(20, 315, 118, 29));
        btnKensaku.setOpaque(true);
        btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);

        btnReset.setText("条件リセット(F7)");
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setBounds(new Rectangle(155, 315, 118, 29));
        btnReset.setBackground(CAcConstantDenpyo.HOTHERBTN_BACKCOLOR);
        btnReset.setOpaque(true);
        btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

        btnCancel.setText("キャンセル(F12)");
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(424, 315, 118, 29));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setOpaque(true);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);

        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setOpaque(true);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(289, 315, 118, 29));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));
        lblBunrui.setBounds(new Rectangle(10, 20, 110, 20));
        lblBunrui.setText("取引分類");
        lblBunrui.setBorder(BorderFactory.createLineBorder(Color.black));
        lblBunrui.setHorizontalAlignment(SwingConstants.CENTER);
        lblBunrui.setFont(CAcConstant.FONT_BODYLITERAL);
        lblBunrui.setOpaque(true);
        lblBunrui.setForeground(Color.white);
        lblBunrui.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        lblKinshumoto.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKinshumoto.setText("入出金先");
        lblKinshumoto.setBounds(new Rectangle(10, 60, 110, 20));
        lblKinshumoto.setHorizontalAlignment(SwingConstants.CENTER);
        lblKinshumoto.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKinshumoto.setOpaque(true);
        lblKinshumoto.setForeground(Color.white);
        lblKinshumoto.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        jLabel1.setBorder(BorderFactory.createLineBorder(Color.black));
        jLabel1.setText("伝票日付");
        jLabel1.setBounds(new Rectangle(10, 100, 110, 20));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel1.setOpaque(true);
        jLabel1.setForeground(Color.white);
        jLabel1.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel4.setText("～");
        jLabel4.setBounds(new Rectangle(202, 97, 22, 26));
        lblTorihikisaki.setBounds(new Rectangle(10, 140, 110, 20));
        lblTorihikisaki.setText("取引先");
        lblTorihikisaki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTorihikisaki.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorihikisaki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTorihikisaki.setOpaque(true);
        lblTorihikisaki.setForeground(Color.white);
        lblTorihikisaki.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);
        jLabel2.setBounds(new Rectangle(10, 180, 110, 20));
        jLabel2.setText("付箋");
        jLabel2.setBorder(BorderFactory.createLineBorder(Color.black));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel2.setOpaque(true);
        jLabel2.setForeground(Color.white);
        jLabel2.setBackground(CAcConstantEasy.COLOR_BODYLITERAL1);

        setTitleProperty();

        scpBumon.getViewport().add(lstBumon, null);
        // imgPnlBar and setTitleProperty come from CAcDialog; the title label is placed inside the
        // bar.
        pnlFG.add(imgPnlBar, null);
        imgPnlBar.add(lblTitle, null);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(txtSttdendt, null);
        pnlFGBdSub.add(txtEnddendt, null);
        pnlFGBdSub.add(txtTrihikisaki, null);
        pnlFGBdSub.add(pnlFusenFGSub, null);
        pnlFusenFGSub.add(tgbFusen1, null);
        pnlFusenFGSub.add(tgbFusen2, null);
        pnlFusenFGSub.add(tgbFusen3, null);
        pnlFusenFGSub.add(tgbFusen4, null);
        pnlFusenFGSub.add(tgbFusen5, null);
        pnlFusenFGSub.add(tgbFusen6, null);

        //　部門指定で領域を変える
        switch (getBumonType())
        {
            // getBumonType returns BUMON_SUM, so the summary checkbox, pattern combo and tree
            // panel are the ones added here.
            case BUMON_INP :
                pnlFGBdSub.add(pnlBumonFGSub, null);
                pnlFGBdSub.add(chkBumon, null);
                pnlBumonFGSub.add(scpBumon, null);
                break;
            case BUMON_SUM :
                pnlFGBdSub.add(chkBumonTre, null);
                pnlFGBdSub.add(cmbPatternBumon, null);
                pnlFGBdSub.add(pnlBumonTreFGSub, null);
                pnlBumonTreFGSub.add(scpBumonTre, null);
                break;
        }

        pnlFG.add(btnKensaku, null);
        pnlFG.add(btnReset, null);
        pnlFG.add(btnHelp, null);
        pnlFG.add(btnCancel, null);
        pnlFGBdSub.add(cmbTorihikiBunrui, null);
        pnlFGBdSub.add(cmbKinshiMoto, null);
        pnlFGBdSub.add(lblTorihikisaki, null);
        pnlFGBdSub.add(lblBunrui, null);
        pnlFGBdSub.add(lblKinshumoto, null);
        pnlFGBdSub.add(jLabel2, null);
        pnlFGBdSub.add(jLabel1, null);
        pnlFGBdSub.add(jLabel4, null);
        // Contents are loaded on activation rather than in the constructor; this_windowActivated
        // guards with FirstFlg so it happens once.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                this_windowActivated(e);
            }
        });
        // Field-group events are routed to the private handlers; the value returned from onEntered
        // tells the group which component to focus next.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) {
                return onEnteredShori(e);}
            public void onFocusGet(SyreLiaEvent e) {
                onFocusGetShori(e);}
            public void onFocusLost(SyreLiaEvent e) {
                onFocusLostshori(e);}
            public void onChanged(SyreLiaEvent e) {
                onChangedShori(e);}
            public boolean onBodyEnd(int keyCode, int modifiers) {
                return onBodyEndShori(keyCode, modifiers);}
            public void onConfirm(SyreLiaEvent e) {
                onConfirmShori(e);}
            // Copy, paste and cut requests are declined by returning false.
            public boolean onCopy() {return false;}
            public boolean onPaste() {return false;}
            public boolean onCut() {return false;}
        });

        // The first five toggles take IMAGE_FUSEN entries 2 through 6 in order, while the sixth
        // takes entry 0.
        tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
        tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
        tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
        tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
        tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
        tgbFusen6.setIcon(CAcConstant.IMAGE_FUSEN[0]);
        
        // サイズ変更を禁止
        setResizable(false);
        
        //画面をセンタリング

        setMyLocation();

    }

    /**
     * 部門選択コンポーネントにデータを設定する
     */
    private void setBumonModel()
    {
        // Loads the department list, pattern combo and default pattern; the input-list case runs
        // on into the summary case so both controls receive data.
        switch (getBumonType())
        {
            case BUMON_INP:
                // The full input-department table is narrowed to the codes the user may enter.
                CRefArray refBumon = CRefTables.getInpBumon();
                if (refBumon == null)
                    BumonArray = null;
                else
                    BumonArray = refBumon.getMatchedArray(InputRestrict.getInpBumonCDs());
                if (BumonArray != null)
                    lstBumon.setModel(BumonArray);
                else
                    // 0行で初期化
                    lstBumon.setModel(new CRefArray());
                /* ↓ここにbreakはいらない */
            case BUMON_SUM:
                // Patterns are narrowed to the user's pattern code before a default is chosen.
                CRefArray refPattern = CRefTables.getPattern();
                if (refPattern == null)
                    BumonPatternArray = null;
                else
                    BumonPatternArray = refPattern.getMatchedArray(InputRestrict.getPatternCD());
                // Users with all authority start on the application's default pattern; others
                // start on their own restricted pattern code.
                if (InputRestrict.hasAllAuthority())
                {
                    DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
                }
                else
                {
                    DefPattrenBumonID = InputRestrict.getPatternCD();
                }
                // With at least one pattern, the default is selected if it is in the filtered
                // list; a default outside that list, or none at all, falls back to index 0.
                if (BumonPatternArray != null && BumonPatternArray.getSize() > 0)
                {
                    cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
                    if (DefPattrenBumonID != null && DefPattrenBumonID.equals("") == false)
                    {
                        // Looked up by ID in the filtered array, so the combo receives the same
                        // record object it holds in its model.
                        DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
                        if (DefPattrenBumon != null)
                            cmbPatternBumon.setSelectedItem(DefPattrenBumon); /* 既定部門体系取得 */
                        else
                            cmbPatternBumon.setSelectedIndex(0); // 既定の部門体系が見つからない
                    }
                    else
                    {
                        cmbPatternBumon.setSelectedIndex(0); // 既定の部門体系が未設定の場合
                    }
                }
                else
                {
                    // No pattern available: the combo gets an empty default model and the tree is
                    // cleared.
                    cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
                    treBumon.setModel(null);
                }
                break;
            default:
                break;
        }
    }

    /**************************************************************************
     * 処理年度を取得(終了日付を含む年度、なければ最終年度)
     * @return 処理年度
     *************************************************************************/
    private CAcNendo getShoriNendo()
    {
        // The fiscal year is judged from the end date text, not the start date or the processing
        // date.
        CDateRec shoribi = new CDateRec(txtEnddendt.getText());
        CAcNendo shoriNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(shoribi);
        if (shoriNendo == null)
        {
            // When the end date lies in no known year, the last element of NendoArray is used, so
            // a date beyond every year counts as the final year.
            shoriNendo = CAcNendoInfo.getAcNendoInfo().NendoArray.get(CAcNendoInfo.getAcNendoInfo().NendoArray.size() - 1);
        }
        return shoriNendo;
    }

    /**************************************************************************
     * 処理年度の部門管理有無により部門指定コントロールをコントロールする
     *************************************************************************/
    private void setchkBumonEnabled()
    {
        // Enables the department checkbox only when the year holding the end date manages
        // departments, and keeps the dependent controls enabled only while the checkbox is ticked.
        CAcNendo shoriNendo = getShoriNendo();

        boolean isBumonKanri = shoriNendo.isBumonKanri();
        switch (getBumonType())
        {
            case BUMON_INP:
                chkBumon.setEnabled(isBumonKanri);
                chkBumon.setAcEditable(isBumonKanri);
                // Unticking when departments are unmanaged keeps kensakuShori from adding a
                // department condition for that year.
                if (isBumonKanri == false)
                    chkBumon.setSelected(false);
                lstBumon.setEnabled(chkBumon.isSelected());
                scpBumon.setEnabled(chkBumon.isSelected());
                /* ↓ここにbreakはいらない */
            case BUMON_SUM:
                // The tree, its scroll pane and the pattern combo all follow the summary checkbox
                // state.
                chkBumonTre.setEnabled(isBumonKanri);
                chkBumonTre.setAcEditable(isBumonKanri);
                if (isBumonKanri == false)
                    chkBumonTre.setSelected(false);
                treBumon.setEnabled(chkBumonTre.isSelected());
                scpBumonTre.setEnabled(chkBumonTre.isSelected());
                cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
                break;
            default:
                break;
        }

        // Remembered so onConfirmShori can detect when a new end date moves into a year with a
        // different department setting.
        Ex_isBumonKanri = shoriNendo.isBumonKanri();
    }

    //FileMenuFileExit_actionPerformed
    public void jMenuFileExit_actionPerformed(ActionEvent e) {

        // Cancel path shared with window close; showDlg then returns false.
        Result = false;
        this.dispose();
    }

    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Closing from the window frame is treated exactly like Cancel.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }

    //***********************************************************************
    //
    //  ※概要 : リソースを準備し、ダイアログを表示
    //
    //***********************************************************************
    public boolean showDlg() {
        //リソースの準備
        cmbTorihikiBunrui.setModel(myArray.getTorihikiBunruiCM()); 

        // Counterparties are fetched by a journal type derived from Ap_Type: type 0 requests 1,
        // type 1 requests 0, and any other value passes -1.
        int SiwakeType = -1;                //仕訳の種類
        switch (Ap_Type)
        {
            case 0 :
                SiwakeType = 1;
                break;
            case 1 :
                SiwakeType = 0;
                break;
            default :
                break;
        }
        // Must be loaded before the counterparty field gains focus, because onFocusGetShori builds
        // its popup from this array.
        torihikisakiArray     = CRefTables.getTorihikisaki(SiwakeType);

        // Resizing happens before centring so setMyLocation works from the final size.
        if( resizer != null )
            resizer.resize2(this);
        
        //画面位置の調節
        setMyLocation();
        // The modal show blocks here until search, cancel or close disposes the dialog, after
        // which Result holds the outcome.
        super.show();

        return Result;

    }

    //************************
    //エラー時に次フォーカスの
    //コンポーネント変数を渡す
    //************************
    private JComponent onEnteredShori(SyreLiaEvent e) {

        // For Search, NextCompo is left as kensakuShori set it, so a failed check sends focus to
        // the offending field.
        if (e.Source == btnKensaku) {
            btnKensaku_entered();
        }
        else if (e.Source == btnReset) {
            btnReset_entered();
            // After a reset, focus returns to the start date field.
            NextCompo = txtSttdendt;
        }
        else if (e.Source == btnHelp) {
            btnHelp_entered();
            NextCompo = btnHelp;
        }
        else if (e.Source == btnCancel) {
            btnCancel_entered();
        }
        return NextCompo;
    }

    /**
     * Closes the dialog with Result true only when kensakuShori has built selInfo and every check
     * passed; on failure the dialog stays open.
     */
    private void btnKensaku_entered()
    {
        if (kensakuShori()) {
            Result = true;
            this.dispose();
        }
    }

    private void btnReset_entered()
    {
        reset();
    }

    /**
     * Focus moves to the Help button before the help topic opens, so the F1 key path also leaves
     * focus there.
     */
    private void btnHelp_entered()
    {
        btnHelp.requestFocus();
        CHelpTopics.showHelp(10070012L);
    }

    /**
     * Cancel does not touch selInfo; it holds the caller's conditions unless a failed search
     * already replaced them.
     */
    private void btnCancel_entered()
    {
        Result = false;
        this.dispose();
    }

    /***************************************************************************
    ※概要： 各コンポーネントにフォーカスが移動した時のメッセージ処理
    @param  e    イベント

     ***************************************************************************/
    private void onFocusGetShori(SyreLiaEvent e) {
        // カーソルフォーカス表示
        CurrentField = e.Source;
        // Repainting lets paint redraw the highlight around the newly focused field.
        this.repaint();

        // A new sorted popup is attached each time the counterparty field gains focus; with no
        // counterparties none is attached.
        if (e.Source == txtTrihikisaki) {
            if (torihikisakiArray == null || torihikisakiArray.getSize() == 0)
                return;
            torihikisakiPopupList = new CPopupRefSortList(CEasyKensakuDlg.this, torihikisakiArray, null);
            txtTrihikisaki.setPopupList(torihikisakiPopupList);
        }
    }

    private void onFocusLostshori(SyreLiaEvent e) {
        // フォーカス移動時にポップアップリストを解除する
        if (e.Source == txtTrihikisaki) {
            // The popup stays attached only while the field has focus.
            txtTrihikisaki.setPopupList(null);
        }

    }

    private void onChangedShori(SyreLiaEvent e) {

        // Changing the classification relabels the destination and counterparty fields and shows
        // or hides the destination combo.
        if (e.Source == cmbTorihikiBunrui) {
            setOther();
        } else if (e.Source == chkBumon) {
            lstBumon.setEnabled(chkBumon.isSelected());
            scpBumon.setEnabled(chkBumon.isSelected());
        } else if (e.Source == chkBumonTre) {
            boolean enabled = chkBumonTre.isSelected();
            treBumon.setEnabled(enabled);
            scpBumonTre.setEnabled(enabled);
            cmbPatternBumon.setEnabled(enabled);
        } else if (e.Source == cmbPatternBumon) {
            // A new pattern rebuilds the tree from that pattern before it is redrawn.
            setPatternBumonTree();
            treBumon.repaint();
        }
    }

    /**
     * Always returns true, whatever key and modifiers arrive.
     */
    private boolean onBodyEndShori(int Row, int Col) {
        return true;
    }

    private void onConfirmShori(SyreLiaEvent e) {

        // Cleared so a passed confirmation does not leave focus redirected to an earlier failing
        // field.
        NextCompo = null;
        Compo     = (JComponent)e.Source;

        //伝票日付
        if (Compo == txtSttdendt || Compo == txtEnddendt) {
            // Only the two date fields are validated here; a failed check leaves NextCompo on the
            // field and skips the department refresh.
            if (!checkDendt(e))
                return;
            CAcNendo shoriNendo = getShoriNendo();
            // Department controls and data are rebuilt only when the end date's year switches
            // between managed and unmanaged departments.
            if (shoriNendo.isBumonKanri() != Ex_isBumonKanri)
            {   // 部門管理ステータスがかわった
                setchkBumonEnabled();
                setBumonModel();
            }
        }
    }

    /*********************************************************************************/
    // リセット
    //
    /*********************************************************************************/
    private void reset()
    {
        // Restores the classification saved on first activation; dispContents then returns every
        // other field to its default.
        cmbTorihikiBunrui.setSelectedItem(Sv_TorihikiBunruiRec);
        if (Sv_KinshuMoto != null)
            cmbKinshiMoto.setSelectedItem(Sv_KinshuMoto);
        // Passing null makes dispContents ignore the selInfo field, because its parameter of the
        // same name shadows it.
        dispContents(null);
    }

    /*********************************************************************************/
    // 取引分類に応じて入出金先・取引先の表示を切り替える
    //
    /*********************************************************************************/
    private void setOther()
    {
        // Assumes the classification combo has a selection; its record supplies both label texts
        // and whether the destination combo is used.
        CTorihikiBunruiRec trihikibunruiRec  = (CTorihikiBunruiRec)cmbTorihikiBunrui.getSelectedItem();

        //コンポーネントの構成変更とラベルの付け替え
        lblKinshumoto.setText(CSjis.AcRightTrim(trihikibunruiRec.ShushiTitle));
        lblTorihikisaki.setText(CSjis.AcRightTrim(trihikibunruiRec.TorihikiTitle));

        // When the record needs no destination, the combo and its label are hidden and
        // kensakuShori omits the destination condition.
        if (trihikibunruiRec.NoDispComboFlg) { //出金元入力不要のとき
            cmbKinshiMoto.setVisible(false);
            lblKinshumoto.setVisible(false);
        }
        else {
            cmbKinshiMoto.setVisible(true);
            // The destination model is reloaded every time the combo is shown.
            cmbKinshiMoto.setModel(myArray.getShushiCM());
            lblKinshumoto.setVisible(true);
        }

    }

    //********************************************************************************
    //※概要 :画面に内容を表示する.(selInfoから)
    //********************************************************************************
    private void dispContents(CSelInfo selInfo) {

        // Order matters: labels first, then department data and enablement, then the tree, so the
        // element loop below selects items in controls that already have models.
        setOther();

        // 部門指定
       setBumonModel();

       // 部門チェックボックスステータスを設定
       setchkBumonEnabled();

       // 部門対応集計 パターンID → 部門ツリー へ
       if (getBumonType() == BUMON_SUM)
           setPatternBumonTree();
       
        // Each stored element is applied by SelType: 1 dates, 11 counterparty, 9 sticky notes, 5
        // input departments, 16 summary departments; other types are ignored.
        if (selInfo != null && selInfo.SelElements.size() > 0) {

            int selElemCount = selInfo.SelElements.size();
            for (int i = 0; i < selElemCount; i++) {
                CSelElement selElem = selInfo.SelElements.get(i);

                // After the dates are set, department state is recomputed because the end date may
                // fall in a different year.
                if (selElem.SelType == 1) {
                    CSelDate selDate = (CSelDate)selElem;
                    txtSttdendt.setText(selDate.getStart().format()); // 開始
                    txtEnddendt.setText(selDate.getEnd().format()); // 終了

                    setchkBumonEnabled();
                    setBumonModel();
                } else if (selElem.SelType == 11) {
                    CSelTorihikisaki TorihikiID  = (CSelTorihikisaki)selElem;
                    // Only the first counterparty ID is shown; an ID missing from the current
                    // array clears the field.
                    CRefRec refRec = torihikisakiArray.get(TorihikiID.IDs.get(0).toString());
                    if (refRec != null) {
                        txtTrihikisaki.setText(refRec.HyojiMeisho);
                        txtTrihikisaki.setRefRec(refRec);
                    }
                    else {
                        txtTrihikisaki.setText("");
                        txtTrihikisaki.setRefRec(null);
                    }

                } else if (selElem.SelType == 9) {
                    CSelFusen selFusen  = (CSelFusen)selElem;
                    // All toggles are cleared first so only the codes present in the element end
                    // up selected.
                    tgbFusen1.setSelected(false);
                    tgbFusen2.setSelected(false);
                    tgbFusen3.setSelected(false);
                    tgbFusen4.setSelected(false);
                    tgbFusen5.setSelected(false);
                    tgbFusen6.setSelected(false);

                    int fuesSize = selFusen.size();
                    for (int cnt = 0; cnt < fuesSize; cnt++) {
                        // Codes 0 to 4 select toggles 1 to 5, the same mapping kensakuShori
                        // writes; other codes are ignored.
                        switch (Short.parseShort(selFusen.get(cnt).toString())) {
                            case 0 :
                                tgbFusen1.setSelected(true);
                                break;
                            case 1 :
                                tgbFusen2.setSelected(true);
                                break;
                            case 2 :
                                tgbFusen3.setSelected(true);
                                break;
                            case 3 :
                                tgbFusen4.setSelected(true);
                                break;
                            case 4 :
                                tgbFusen5.setSelected(true);
                                break;
                        }
                    }

                    // The sixth toggle reflects the element's JokenNotUse flag rather than a code.
                    if (selFusen.isJokenNotUse()) {
                        tgbFusen6.setSelected(true);
                    }

                }
                else if (selElem.SelType == 5)
                {
                    // 部門
                    setBumon(selElem);
                    
                }
                else if (selElem.SelType == 16)
                {
                    // 部門対応集計
                    setBumonTre(selElem);
                }
            }
        } else {
            // With no prior conditions both dates default to the processing date, so a new search
            // covers a single day.
            CDateRec defDate = CAcNendoInfo.getAcNendoInfo().getShoribi();
            txtSttdendt.setText(defDate.format());
            txtEnddendt.setText(defDate.format());
            txtTrihikisaki.setRefRec(null);
            txtTrihikisaki.setText("");
            tgbFusen1.setSelected(false);
            tgbFusen2.setSelected(false);
            tgbFusen3.setSelected(false);
            tgbFusen4.setSelected(false);
            tgbFusen5.setSelected(false);
            tgbFusen6.setSelected(false);

            // 部門指定
            chkBumon.setSelected(false);

            // 部門対応集計
            chkBumonTre.setSelected(false);
            
            // 使用者権限での部門限定
            setchkBumonEnabled();
            // Called after both checkboxes are unticked, so the department controls end up
            // disabled until a checkbox is ticked again.
            setBumonModel();

            lstBumon.clearSelection();
        }
    }
    /**
     * 部門選択コントロールに初期値をセットする
     * 
     * @param selElem
     */
    private void setBumon(CSelElement selElem)
    {
            // Each stored ID is mapped to its index in BumonArray and all indices are selected
            // together.
            CSelEnum selEnum = (CSelEnum)selElem;
            
            int selElemCount = selEnum.size();
            int idx[] = new int[selElemCount];
            CRefRec refRec = null;
            if (selElemCount > 0) {
                for (int i = 0; i < selElemCount; i++) {
                    refRec = BumonArray.get(((CSelEnum)selElem).get(i).toString());
                    idx[i] = BumonArray.indexOf(refRec);
                }
                lstBumon.setSelectedIndices(idx);
                // Scrolls to the row of the first stored ID; the checkbox is ticked only when the
                // element holds at least one ID.
                lstBumon.ensureIndexIsVisible(idx[0]);
                chkBumon.setSelected(true);
            }

    }

    /**
     * Sets both date fields to the processing date from NendoInfo.
     */
    private void checkNendoInfo() {
        CDateRec shoribi = NendoInfo.getShoribi();
        txtSttdendt.setText(shoribi.format());
        txtEnddendt.setText(shoribi.format());

    }

    /**
     * Validates the date field held in Compo, so Compo must be set first; returns false after
     * showing a message and pointing NextCompo back at that field.
     */
    public boolean checkDendt(SyreLiaEvent e) {

        boolean Flg  = false;
        CDateRec CurrentStDate = null;
        CDateRec CurrentEdDate = null;
        CDateRec DateObject    = null;

        // ---デフォルト日付(処理日) ---
        if (((CAcText)Compo).getText() == null || ((CAcText)Compo).getText().trim().length() == 0) {
            // An empty field is first filled with the processing date, so confirming a blank date
            // accepts that day.
            CDateRec Date = NendoInfo.getShoribi();
            if (Compo == txtSttdendt || Compo == txtEnddendt) {
                if (Compo == txtSttdendt) {
                    txtSttdendt.setText(Date.format());
                } else
                    txtEnddendt.setText(Date.format());
            }

        }

        // Both fields are parsed, and the edited one is rewritten in formatted form so its display
        // is normalized.
        CurrentStDate = new CDateRec(txtSttdendt.getText());
        CurrentEdDate = new CDateRec(txtEnddendt.getText());

        if (Compo == txtSttdendt || Compo == txtEnddendt) {
            if (Compo == txtSttdendt) {
                DateObject = CurrentStDate;
                txtSttdendt.setText(CurrentStDate.format());
            } else {
                DateObject = CurrentEdDate;
                txtEnddendt.setText(CurrentEdDate.format());
            }
        }

        // ---check area ---
        if (e.Command == "ENTER") {
            // Range checks run only for an ENTER command; any other command returns true after the
            // formatting above.
            if (DateObject != null) {
                // Zero means the date is valid; any other value is shown directly as the message
                // number.
                rtn = DateObject.checkDate();

                if (rtn == 0) {

                    CDateRec shoKaishi = NendoInfo.getMeisaiKaishi();
                    // A date before the earliest detail date fails with message 42.
                    int cmp =  DateObject.compareTo(shoKaishi);
                    if(cmp < 0){    
                        CMsgBox.show(this, 42,"","CEasyKensakuDlg");
                        NextCompo = Compo;
                        return Flg;

                    }
                    // The upper limit is the closing date of the last fiscal year in NendoArray; a
                    // later date also fails with message 42.
                    CDateRec shoMatsu  = 
                        NendoInfo.NendoArray.get(NendoInfo.NendoArray.size()-1)
                        .getKimatsu();
                    
                    cmp =  DateObject.compareTo(shoMatsu);
                    if(cmp > 0){    
                        CMsgBox.show(this, 42,"","CEasyKensakuDlg");
                        NextCompo = Compo;
                        return Flg;

                    }

                    // Ordering is checked only when the end field is confirmed: a start later than
                    // the end gives compareTo > 0 and message 61, while equal dates give 0 and
                    // pass.
                    if (Compo != txtSttdendt) {
                        rtn = CurrentStDate.compareTo(CurrentEdDate);
                        if (rtn <= 0) { }
                        else {
                                CMsgBox.show(this, 61,"","CEasyKensakuDlg");
                                NextCompo = Compo;
                                Flg = false;
                                return Flg; }
                    }
                    Flg = true;
                    return Flg;
                }
                else {
                    CMsgBox.show(this, rtn,"","CEasyKensakuDlg");
                    NextCompo = Compo;
                    Flg = false;
                    return Flg; }
            }
        }

        return true;
    }

    /**
     * Builds a new selInfo in the order classification, destination, counterparty, dates, sticky
     * notes, departments; returns false at the first failed check after showing a message and
     * setting NextCompo.
     */
    private boolean kensakuShori() {

        this.selInfo           = new CSelInfo();
        //取引分類
        CSelTorihikiBunrui SelTrihikibunrui = new CSelTorihikiBunrui();
        CTorihikiBunruiRec trihikibunruiRec  = (CTorihikiBunruiRec)cmbTorihikiBunrui.getSelectedItem();

        // Assumes a classification is selected; its ID is always the first condition added.
        SelTrihikibunrui.add(trihikibunruiRec.ID);
        selInfo.SelElements.add(SelTrihikibunrui);

        //入出金先
        if (!trihikibunruiRec.NoDispComboFlg){

            // A null or blank sub-account ID is stored as an empty string next to the account ID.
            CEasyKamoku   kinshuMoto = (CEasyKamoku) cmbKinshiMoto.getSelectedItem();
            String		hojoKamokuID = "";
            if(kinshuMoto.HojokamokuID != null && ! kinshuMoto.HojokamokuID.trim().equals(""))
               hojoKamokuID = kinshuMoto.HojokamokuID ;
            
            CSelKamoku KinshuMoto = new CSelKamoku();
            CSelHojokamokuRec wRec = new CSelHojokamokuRec( 
                    kinshuMoto.KamokuID,hojoKamokuID);
            KinshuMoto.add(wRec);
            selInfo.SelElements.add(KinshuMoto);
        }

        //取引先
        CTorihikisakiRec torihikiRec = (CTorihikisakiRec)txtTrihikisaki.getRefRec();
        // A counterparty condition is added only when the field holds a reference record.
        if (torihikiRec != null) {
            CSelTorihikisaki Torihikisaki  = new CSelTorihikisaki();
            Torihikisaki.add(torihikiRec.ID);
            selInfo.SelElements.add(Torihikisaki);
        }

        //伝票日付(開始と終了)
        CDateRec SttdendtSel = null;
        CDateRec EnddendtSel = null;
        boolean  HaniCheck   = true;

        // An empty start date is reported before an empty end date; both use message 4 and focus
        // the empty field.
        if (txtSttdendt.getText() == null || txtSttdendt.getText().trim().length() == 0) {
            NextCompo = txtSttdendt;
            HaniCheck = false;
        }
        else if (txtEnddendt.getText() == null || txtEnddendt.getText().trim().length() == 0) {
            NextCompo = txtEnddendt;
            HaniCheck = false;
        }
        
        if (HaniCheck == false) {
            CMsgBox.show(this, 4,"", "CEasyKensakuDlg");
            return HaniCheck;
        }

        CDateRec sttDate = new CDateRec(txtSttdendt.getText());
        CDateRec edDate = new CDateRec(txtEnddendt.getText());
        
        // Start and end are stored before validation, but the element reaches selInfo only after
        // every date check passes.
        CSelDate SelDate = new CSelDate(30);
        rtn = SelDate.setStart(sttDate);
        rtn = SelDate.setEnd(edDate);
        
        // 対象処理
        CDateRec shoMatsu  = 
            NendoInfo.NendoArray.get(NendoInfo.NendoArray.size()-1)
                .getKimatsu();

        //開始伝票日付チェック
        if (sttDate != null) {
            // Start date checks in order: valid date, not before the earliest detail date, not
            // after the last year's closing date, each focusing the start field on failure.
            rtn = sttDate.checkDate();
            if (rtn == 0) { }else {
                CMsgBox.show(this, rtn,"","CEasyKensakuDlg");
                NextCompo  = txtSttdendt;
                HaniCheck = false;
                return HaniCheck;
            }
            
            // 開始は明細開始日より前ならばＮＧ
            CDateRec shoKaishi = NendoInfo.getMeisaiKaishi();
            int cmp =  sttDate.compareTo(shoKaishi);
            if(cmp < 0){    
                CMsgBox.show(this, 42,"","CEasyKensakuDlg");
                NextCompo = txtSttdendt;
                HaniCheck = false;
                return HaniCheck;
            }
            
            // 開始は最終年度の期末より後ならばＮＧ
            cmp =  sttDate.compareTo(shoMatsu);
            if(cmp > 0){
                CMsgBox.show(this, 42,"","CEasyKensakuDlg");
                NextCompo = txtSttdendt;
                HaniCheck = false;
                return HaniCheck;
            }
        }

        //終了伝票日付チェック
        if (edDate != null) {
            // The end date goes through the same three checks, focusing the end field on failure.
            rtn = edDate.checkDate();
            if (rtn == 0) { }else {
                CMsgBox.show(this, rtn,"","CEasyKensakuDlg");
                NextCompo  = txtEnddendt;
                HaniCheck = false;
                return HaniCheck;
            }
            
            // 終了は明細開始日より前ならばＮＧ
            CDateRec shoKaishi = NendoInfo.getMeisaiKaishi();
            int cmp =  edDate.compareTo(shoKaishi);
            if(cmp < 0){    
                CMsgBox.show(this, 42,"","CEasyKensakuDlg");
                NextCompo = txtEnddendt;
                HaniCheck = false;
                return HaniCheck;
            }
            
            //伝票の最終日付は処理業務の最終年度の終了日

            cmp =  edDate.compareTo(shoMatsu);
            if(cmp > 0){    
                CMsgBox.show(this, 42,"","CEasyKensakuDlg");
                NextCompo = txtEnddendt;
                HaniCheck = false;
                return HaniCheck;
            }
        }

        // 開始伝票日付＜終了伝票日付チェック
        if (sttDate != null) {
            if (edDate != null) {
                // A start later than the end fails with message 61 and focus on the start field;
                // equal dates give 0 and pass.
                rtn = sttDate.compareTo(edDate);
                if (rtn <= 0) { } else {
                    CMsgBox.show(this, 61,"","CEasyKensakuDlg");
                    NextCompo  = txtSttdendt;
                    HaniCheck = false;
                    return HaniCheck;
                }
            }
        }

        selInfo.SelElements.add(SelDate);

        // 付箋
        CSelFusen SelFusen = new CSelFusen();
        // Toggles 1 to 5 store codes 0 to 4, the mapping dispContents reads back.
        if (tgbFusen1.isSelected())
            SelFusen.add(new Short((short) 0));
        if (tgbFusen2.isSelected())
            SelFusen.add(new Short((short) 1));
        if (tgbFusen3.isSelected())
            SelFusen.add(new Short((short) 2));
        if (tgbFusen4.isSelected())
            SelFusen.add(new Short((short) 3));
        if (tgbFusen5.isSelected())
            SelFusen.add(new Short((short) 4));
        if (tgbFusen6.isSelected())
            SelFusen.setJokenNotUse(true);
        else
            SelFusen.setJokenNotUse(false);

        // The sticky-note condition is added only when at least one code or the sixth toggle is
        // set.
        if (SelFusen.size() > 0 || SelFusen.isJokenNotUse()) {
            selInfo.SelElements.add(SelFusen);
        }

    // 入力部門
    switch (getBumonType())
    {
        // Input-list branch: with nothing selected, users without all authority get every
        // department they may enter, while all-authority users get no department condition.
        case BUMON_INP: 
            // 部門選択状態
            if (chkBumon.isSelected()) {
                // 部門選択されていない場合全部門が設定される
                if (lstBumon.isSelectionEmpty()) {
                    // 入力部門の指定が全部門のときには何も設定しない。
                    if (InputRestrict.hasAllAuthority() == false && BumonArray != null) 
                    {
                        CSelBumon SelBumon = new CSelBumon();
                        for (int i = 0; i < BumonArray.size(); i++) {
                            SelBumon.add(BumonArray.get(i).ID);
                        }
                        selInfo.SelElements.add(SelBumon); // データリストへ

                    }
                }
                else
                {
                    CSelBumon SelBumon = new CSelBumon();
                    Object selectedobj[] = lstBumon.getSelectedValues();
                    for (int i = 0; i < selectedobj.length; i++) {
                        SelBumon.add(((CRefRec)selectedobj[i]).ID);
                    }
                    selInfo.SelElements.add(SelBumon); // データリストへ
                }
            }
            break;
            
        // With the summary checkbox ticked, an empty tree selection is refused with message 8 and
        // focus on the tree; unticked, no department condition is added.
        case BUMON_SUM: 
            if( chkBumonTre.isSelected() )
            {
                if (treBumon.isSelectionEmpty()) {
                    CMsgBox.show(this, 8, "集計部門","CPkSiteiFrm");
                    NextCompo = treBumon;
                    return false;
                }

                // The condition carries the selected tree nodes plus the current pattern ID, and
                // is added only when it is non-empty.
                CSelSumBumon SelSumBumon = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());

                CRefRec rec = (CRefRec)cmbPatternBumon.getSelectedItem();
                if( rec != null )
                    SelSumBumon.PatternID = rec.ID;

                if( SelSumBumon != null && SelSumBumon.size() > 0 )
                    selInfo.SelElements.add(SelSumBumon);      
                
            }

        // The summary branch runs into default, which only breaks.
        default:
            break;        
    }

        return true;
    }

    /**************************************************************************
     * 画面をスクリーン中央に配置する
     *************************************************************************/
    void setMyLocation() {
        // スクリーンの幅・高さを取得
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // A size larger than the screen is clamped so the origin is never negative; e.g. ignoring
        // the adjustment, a 567×382 dialog on a 1920×1080 screen lands at (676, 349) by integer
        // division.
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) { frameSize.height = screenSize.height; }
        if (frameSize.width > screenSize.width) { frameSize.width = screenSize.width; }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    /**
     * F7 also moves focus to the start date, matching the Reset button path in onEnteredShori.
     */
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnKensaku_entered();
        } else if (e.getKeyCode() == KeyEvent.VK_F7) {
            btnReset_entered();
            txtSttdendt.requestFocus();
        } else if (e.getKeyCode() == KeyEvent.VK_F1) {
            btnHelp_entered();
        } else if (e.getKeyCode() == KeyEvent.VK_F12 | e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // F12 and Escape both cancel.
            btnCancel_entered();
        }
    }

    /**************************************************************************
     * 現在フォーカスのあるコンポーネントを返す
     * @return
     *************************************************************************/
    private javax.swing.JComponent getCurrentCompo() {
        // Before any field has had focus the start date field is treated as current.
        if( this.CurrentField != null ){
            return (JComponent)this.CurrentField;
        } else {
            return txtSttdendt;
        }
    }
    //********************************************************************
    //  paint
    //********************************************************************
    public void paint(Graphics g)
    {
        // The highlight is drawn after normal painting so it sits on top of the components.
        super.paint(g);
        // フォーカスのあるコンポーネントを目立たせる
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    void this_windowActivated(WindowEvent e)
    {
        // Loads the controls only on the first activation; later activations keep whatever the
        // user has entered.
        if (FirstFlg) {
            dispContents(selInfo);
            // Saved after dispContents so reset restores the selection in effect when the dialog
            // first appeared.
            Sv_TorihikiBunruiRec = (CTorihikiBunruiRec)cmbTorihikiBunrui.getSelectedItem();
            Sv_KinshuMoto = (CEasyKamoku) cmbKinshiMoto.getSelectedItem();
            FirstFlg = false;
        }
    }

    /**
     * 部門対応集計の初期値セット
     * 
     * @param selElem
     */
    private void setBumonTre(CSelElement selElem)
    {
        // Ticks and enables the summary checkbox and tree, selects the stored pattern in the
        // combo, then selects the stored departments in the tree.
        String patternID = ((CSelSumBumon)selElem).PatternID;

        // コントロールを有効にする
        chkBumonTre.setEnabled(true);
        chkBumonTre.setSelected(true);
        treBumon.setAcEditable(true);
        treBumon.setEnabled(true);

        // 部門体系セット
        cmbPatternBumon.setSelectedItem(BumonPatternArray.get(patternID));

        // 選択パスを取得しセット
        TreePath path[] = getSumBumon(selElem, treBumon, null);
        // getSumBumon returns null when no stored department is found; scrolling happens only when
        // at least one path exists.
        treBumon.setMySelectionPaths(path); // パス設定
        if (path != null && path.length > 0)
        {
            treBumon.scrollPathToVisible(path[0]); // 最上部のものまでスクロール出来るようにする
        }
    }

    /***************************************************************************
     * 選択された集計部門を含む部門パスを返す(余計なノードもはいっている可能性あり) (!要注意メソッド!)
     * 
     * @param selElem 部門対応集計
     * @param tree 部門ツリー
     * @param date 基準日付
     * @return パス
     ***************************************************************************/
    private TreePath[] getSumBumon(CSelElement selElem, CMultiSelectionTree tree, CDateRec date)
    {
        // Each stored entry is a String array whose first item is the department ID, looked up in
        // the pattern's department table for the given date.
        int selBumonCnt = ((CSelEnum)selElem).size();
        TreePath[] path = new TreePath[selBumonCnt];
        CRefRec rRef = null;

        CRefArray bumonArr = CRefTables.getBumon(((CSelSumBumon)selElem).PatternID, date);
        int i = 0;
        for (int no = 0; no < selBumonCnt; no++)
        {
            rRef = bumonArr.get(((String[])((CSelEnum)selElem).get(no))[0]);
            if (rRef != null)
            {
                // The path runs from the root down to the department; departments missing from the
                // table or from the tree are skipped.
                TreePath tp = tree.getPathToRoot(rRef); // 該当部門を含んでいるパスを取得
                if (tp != null)
                    path[i++] = tp;
            }
        }

        // Found paths are packed into an array of exactly that length; e.g. three stored
        // departments with one missing give a two-element array, and none found gives null.
        if (i != 0)
        {
            TreePath temp[] = new TreePath[i];
            // When every department is found the original array is returned as is.
            if (selBumonCnt == i)
            {
                temp = path;
            }
            else
            {
                for (int no = 0; no < i; no++)
                    temp[no] = path[no];
            }
            return temp;
        }
        else
        {
            return null;
        }
    }

    protected void setPatternBumonTree()
    {
        // A user whose allowed department list exists but is empty gets no tree; a null list skips
        // this check.
        if ((InputRestrict.getInpBumonCDs() != null) && (InputRestrict.getInpBumonCDs().size() == 0))
        {
            treBumon.setModel(null);
            return;
        }
        CPatternRec selPattern = (CPatternRec)cmbPatternBumon.getSelectedItem();
        if (selPattern != null)
        {
            // The tree is limited to what the user may see through getMyBumonTree.
            BumonTree = getMyBumonTree(selPattern.ID);
            treBumon.setModel(BumonTree);
        }
        else
            treBumon.setModel(null);

        // Enablement follows the checkbox again because the new model is installed whatever its
        // state.
        treBumon.setEnabled(chkBumonTre.isSelected());
        scpBumonTre.setEnabled(treBumon.isEnabled());
        cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
    }

    /**
     * 
     * 自分に表示されるパターン(自分の権限の一部)の部門ツリーを返す
     * 
     * @param patternId
     * @return 部門ツリー
     */
    private CRefTree getMyBumonTree(String patternId)
    {
        CRefTree result;
        // Users with all authority see the whole tree of the pattern, built with a null date.
        if (InputRestrict.hasAllAuthority())
        {
            CRefTree allTree = CRefTables.getBumonTree(patternId, (CDateRec)null);
            result = allTree;
        }
        else
        {
            // Others see only the subtree rooted at their summary department code within that
            // pattern.
            CRefTree allTree = CRefTables.getBumonTree(patternId, (CDateRec)null);
            CRefArray bumonArray = CRefTables.getBumon(patternId);
            CBumonRec bumon = (CBumonRec)bumonArray.get(InputRestrict.getSumBumonCD());
            result = allTree.getSubTree(bumon);
        }
        return result;
    }

    private int getBumonType()
    {
        // Fixed to BUMON_SUM, which selects the tree layout in jbInit, setBumonModel,
        // setchkBumonEnabled, dispContents and kensakuShori.
        return BUMON_SUM;
    }
    
    /**
     * サイズを直接設定
     * 丸めた値
     */
    public void setSize( Dimension resize ){
        // Entries 0 and 1 of the adjustment are added to the requested width and height, so the
        // 567×382 set in jbInit grows by those amounts.
        int adJustArray[] = CAcConstant.getAdjustSize(this);
        
        super.setSize( new Dimension(resize.width + adJustArray[0],resize.height + adJustArray[1]));

    }
}
