/*
 * Modal dialog that collects display conditions and packs them into a CSelInfo: the accounting
 * period, tax-inclusive or tax-exclusive totals, summary departments from a pattern tree, one
 * account, voucher status and segments. On first window activation, dispContents copies a stored
 * condition set, or the year defaults, into the controls. Field events from the CFieldGroup go
 * first to the period control m_kikanShitei and only then to this dialog and the segment panel
 * controller. When the fiscal year changes, the pattern list, the department tree and the account
 * tree are rebuilt for that year's start date. OK (button or F5) runs kensakuShori to check the
 * input and build selInfo, sets Result to true and disposes. Cancel, F12, Escape or the close box
 * set Result to false, and showDlg returns Result once the modal show ends.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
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

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CFlatKamokuTree;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CSingleSelectionTree;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTsukiKikan;
import AcData.SelElement.CSelZeikomi;

import AcMst.CKikanShiteiControl;

import CmData.CAbsRefTree;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.TreePath;

public class CUchiwakeZandakaHyoSegmentDlg extends CAcDialog {

    private static final long serialVersionUID = 1L;

    // データ保持

    private CSelInfo mySelInfo = null;
    //OKの場合-true ｷｬﾝｾﾙﾎﾞﾀﾝの場合-false
    private boolean              Result = false;
    // フォーカスコントロール用
    private JComponent              NextCompo            ;
    /**
     * Source of the last focus-get event, set in onFocusGetShori; getCurrentCompo casts it to
     * JComponent so paint can mark that component.
     */
    private Object             CurrentField         ;
    /**
     * Output of the dialog: kensakuShori builds a new CSelInfo here on each OK attempt. It is
     * separate from mySelInfo, which holds the conditions restored on first activation.
     */
    public  CSelInfo             selInfo           = null ;
    public  CDateRange             DateRange    ;
    /**
     * Fiscal year last applied to the department and account models. onChangedShori compares it by
     * reference with the period control's year, so the models are rebuilt only when a different
     * year object appears.
     */
    private CAcNendo             svNendo              ;
    //初回時-true　その裏返しfalse
    private boolean                FirstFlg     = true;
    /**
     * Read once when the dialog is created. Its authority flag and its department and pattern
     * codes decide which patterns and departments are offered, which subtree is shown, and whether
     * the department checkbox can be turned off.
     */
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

    // 画面をデザイン
    JPanel contentPane;
    /**
     * Root field group. Its key listener feeds function keys to this_keyPressed, and its event
     * listener routes entered, focus, change, confirm and body-end events; the constructor calls
     * setup() on it after jbInit has built the layout.
     */
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();
    CFieldGroupSub pnlKessanShiwakeFGSub= new CFieldGroupSub();
    CFieldGroupSub pnlZeiFGSub= new CFieldGroupSub();

    CFieldGroupSub pnlBumonFGSub= new CFieldGroupSub();
    CFieldGroupSub pnlKamokuFGSub= new CFieldGroupSub();
    CAcRadioButton radZeikomi = new CAcRadioButton();
    CAcRadioButton radZeinuki = new CAcRadioButton();
    CButtonGroup grpZei = new CButtonGroup();
    CAcCheckBox chkBumon = new CAcCheckBox();
    CSelectList lstBumon = new CSelectList();
    CAcScrollPane scpBumon = new CAcScrollPane();

    CFieldGroupSub pnlBumonTreFGSub= new CFieldGroupSub();
    CAcScrollPane scpBumonTre = new CAcScrollPane();
    CSingleSelectionTree treBumon = new CSingleSelectionTree();
    /**
     * Patterns valid at the current year's start date, filtered to the user's pattern code. It
     * supplies the combo model and the lookup used to reselect a stored pattern ID.
     */
    CRefArray BumonPatternArray;
    CAcCheckBox chkBumonTre = new CAcCheckBox();
    CAcCombo cmbPatternBumon = new CAcCombo();

    /**
     * Department tree of the selected pattern; without full authority it is the subtree under the
     * user's summary department. kensakuShori, getSumBumon and setDefSumBumon all read it.
     */
    protected CRefTree BumonTree = null;
    /**
     * Pattern ID to preselect in the combo: the application default with full authority, otherwise
     * the restricted pattern code.
     */
    protected String DefPattrenBumonID = null;
    protected CRefRec DefPattrenBumon = null;
    JLabel lblStatus = new JLabel("伝票ｽﾃｰﾀｽ");
    CFieldGroupSub pnlStatusFGSub= new CFieldGroupSub();
    CButtonGroup grpStatus    = new CButtonGroup();
    CAcRadioButton radStatusHonDenpyo  = new CAcRadioButton();
    CAcRadioButton radStatusAll    = new CAcRadioButton();

    CAcButton btnKensaku = new CAcButton();
    CAcButton btnReset = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CRefTree refBumonTree;
    /**
     * Input departments at the year start, filtered to the user's input department codes. It is
     * the list model and, without full authority, the full set of IDs sent when the box is checked
     * but nothing is picked.
     */
    CRefArray BumonArray;
    JLabel lblKamoku = new JLabel();
    /**
     * Account tree model replaced by each setKamokuTreeModel call; setKamokuTreePath resolves
     * stored accounts against it.
     */
    CFlatKamokuTree FlatHKamokuTree;
    CSingleSelectionTree treKamoku = new CSingleSelectionTree();
    CAcScrollPane scpKamoku = new CAcScrollPane();
    CRefArray HasHojoKamokuArray;
    CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)); //摘要=TekiyoColmun
    CFieldGroupSub pnlSegmentFGSub= new CFieldGroupSub();

    /**
     * Controller for the segment panel, given this dialog and pnlSegmentFGSub. It builds and
     * places its parts, joins in focus, change, confirm, restore and search handling, and a
     * non-null component it returns is where focus goes next.
     */
    CSegmentKensakuPnlCtl pnlSegmentCtl = new CSegmentKensakuPnlCtl(this, pnlSegmentFGSub, 2);

    JLabel lblSegment = new JLabel();
    /**
     * Department modes switched on by getBumonType: a flat list of input departments, or a pattern
     * tree of summary departments.
     */
    private static final byte BUMON_INP = 1 ; // 入力部門
    private static final byte BUMON_SUM = 2 ; // 集計部門

    JLabel lblIncludeKessan = new JLabel();

    // 期間指定部品
    CKikanShiteiControl m_kikanShitei;

    /**
     * Optional; showDlg calls resize2 on it only when it is not null.
     */
    private CResizer resizer;
    /**
     * True when the login may use approval. Only then is the voucher-status panel added and its
     * radios read by kensakuShori.
     */
    private boolean mOutStatus;

    /**
     * Modal because of the true passed to super. The caller's selInfo is replaced by what
     * loadSearchJoken returns for it and aOutStatus; aOutStatus is used nowhere else. The controls
     * are filled on first activation, not here. An exception from jbInit or setup is only printed,
     * and the dialog is still created.
     */
    public CUchiwakeZandakaHyoSegmentDlg(Frame owner, CSelInfo selInfo, CResizer rsz, boolean aOutStatus) {
        super(owner, true);
        // Turns on window events so processWindowEvent receives WINDOW_CLOSING and can treat the
        // close box as cancel.
        this.enableEvents( AWTEvent.WINDOW_EVENT_MASK );

        this.mySelInfo = selInfo;
        this.FirstFlg = true;
        this.resizer = rsz;
        //作成状態欄の表示可否
        mOutStatus = CLoginInfo.getLoginInfo().getCanUseShonin();
        this.mySelInfo = loadSearchJoken(selInfo, aOutStatus);

        try {

            jbInit();
            pnlFG.setup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
/**
 * 検索条件とか
 */
    protected void setSaveJoken(){

        // Hands the ArrayList overload of setSaveJoken a default list holding one new CSelDate and
        // one new CSelZeikomi, in that order.
        ArrayList deta = new ArrayList();
        CSelElement[] defaultJoken = {
            new CSelDate(),
            new CSelZeikomi()
        };

        for( int i=0;i<defaultJoken.length;i++ ) {

            deta.add( defaultJoken[i] );
        }

        this.setSaveJoken(deta);
    }
    /**
     * Places every control with absolute bounds on null layouts and wires the listeners. The
     * pattern, department and account models are not loaded here; setChangeModel fills them when
     * dispContents runs on first activation.
     */
    private void jbInit() throws Exception {

        contentPane = (JPanel) this.getContentPane();

        // Goes through the overriding setSize below, so the size adjustment from CAcConstant is
        // added to 970 x 670.
        this.setSize(new Dimension(970, 670));

        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        this.setTitle("表示条件");

        contentPane.setBounds(new Rectangle(10, 10, 970, 705));
        contentPane.setLayout(null);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBounds(new Rectangle(1, 0, 970, 660));
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(0, 43, 970, 550));
        pnlFGSub.setOpaque(true);
        pnlFGSubKikanShitei.setLayout(null);
        pnlFGSubKikanShitei.setBounds(new Rectangle(21, 22, 413, 265));
        pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubKikanShitei.setOpaque(false);

        pnlKessanShiwakeFGSub.setLayout(null);
        pnlKessanShiwakeFGSub.setBounds(new Rectangle(21, 251, 413, 32));
        pnlKessanShiwakeFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKessanShiwakeFGSub.setOpaque(false);

        lblIncludeKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblIncludeKessan.setBounds(new Rectangle(24, 5, 90, 20));
        lblIncludeKessan.setFont(CAcConstant.FONT_BODYLITERAL);
        lblIncludeKessan.setText("決算仕訳");

        pnlZeiFGSub.setLayout(null);
        pnlZeiFGSub.setBounds(new Rectangle(21, 287, 413, 32));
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

        lblStatus.setBounds(new Rectangle(12, 320, 65, 13));
        lblStatus.setText("伝票ｽﾃｰﾀｽ");
        lblStatus.setFont(CAcConstant.FONT_BODYLITERAL);
        lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        pnlStatusFGSub.setLayout(null);
        pnlStatusFGSub.setBounds(new Rectangle(21, 334, 413, 32));
        pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlStatusFGSub.setOpaque(false);
        // Hidden unless the mOutStatus branch below adds the panel and shows it.
        pnlStatusFGSub.setVisible(false);

        radStatusAll.setText("全て(本伝＋仮伝)");
        radStatusAll.setBounds(new Rectangle(10, 6, 125, 18));
        radStatusAll.setOpaque(false);
        radStatusAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        radStatusHonDenpyo.setText("本伝のみ");
        radStatusHonDenpyo.setBounds(new Rectangle(150, 6, 80, 18));
        radStatusHonDenpyo.setOpaque(false);
        radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        // RadioButtonGroup
        grpStatus.add(radStatusAll, true);
        // Only radStatusAll is added with true as the second argument. setDenpyoStatus later
        // reselects one of the two radios from stored conditions.
        grpStatus.add(radStatusHonDenpyo, false);

        pnlBumonTreFGSub.setBounds(new Rectangle(438, 22, 253, 345));
        pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonTreFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
        pnlBumonTreFGSub.setLayout(null);
        pnlBumonTreFGSub.setOpaque(false);
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 332));
        scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        chkBumonTre.setText("部門");
        chkBumonTre.setBounds(new Rectangle(440, 0, 50, 20));
        chkBumonTre.setOpaque(false);
        cmbPatternBumon.setBounds(new Rectangle(493, 0, 188, 20));

        pnlKamokuFGSub.setBounds(new Rectangle(701, 22, 253, 345));
        pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKamokuFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
        pnlKamokuFGSub.setLayout(null);
        pnlKamokuFGSub.setOpaque(false);
        lblKamoku.setText("科目");
        lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKamoku.setBounds(new Rectangle(701, 0, 101, 20));
        lblKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        scpKamoku.setBounds(new Rectangle(4, 6, 245, 332));
        scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scpKamoku.getViewport().add(treKamoku, null);

        chkBumon.setText("部門");
        chkBumon.setOpaque(false);
        pnlSegmentFGSub.setLayout(null);
        pnlSegmentFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlSegmentFGSub.setOpaque(false);
        pnlSegmentFGSub.setBounds(75, 380, 0, 0);
        lblSegment.setText("セグメント");
        lblSegment.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSegment.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSegment.setBounds(12, 375, 101, 20);
        scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        btnKensaku.setText("OK(F5)");
        btnKensaku.setForeground(Color.white);
        btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        btnKensaku.setBounds(new Rectangle(140, 605, 110, 27));
        btnReset.setText("条件リセット(F7)");
        btnReset.setForeground(Color.white);
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setBounds(new Rectangle(268, 605, 110, 27));
        btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
        btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(395, 605, 111, 27));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setText("キャンセル(F12)");
        btnCancel.setForeground(Color.white);
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(524, 605, 110, 27));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

        // setTitleProperty, imgPnlBar and lblTitle come from the superclass. The title bar sits on
        // pnlFG above pnlFGSub, which starts at y 43.
        setTitleProperty();
        pnlFG.add(imgPnlBar, null);
        imgPnlBar.add(lblTitle, null);

        // The segment controller lays out its parts here, before addComponent places them on
        // pnlSegmentFGSub further down.
        pnlSegmentCtl.jbinit();
        chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        scpBumon.getViewport().add(lstBumon, null);
        scpBumonTre.getViewport().add(treBumon, null);

        //DefaultGroup
        grpZei.add(radZeikomi, false);
        // Neither tax radio is preselected here. Later, the year's AcZeikomi flag or a stored
        // element 20 picks one.
        grpZei.add(radZeinuki, false);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGSubKikanShitei, null);

        // 期間指定部を初期化
        m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true, true, true, true)
        {
            // Hook override that copies the current year's AcZeikomi flag into the tax radios. The
            // department and account models are rebuilt separately, in onChangedShori.
            public void changeNendo() {
                // 年度の税込設定を反映
                grpZei.setSelected( m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki );
            }
            // Cycle and month changes need no action in this dialog.
            public void changeCycle() {}
            public void changeGatsudo() {}
        };

        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);

        // The status label, panel and radios are added only for logins with approval use.
        // Otherwise the panel stays hidden and kensakuShori always sends status 2.
        if(mOutStatus){
            pnlFGSub.add(lblStatus, null);
            pnlFGSub.add(pnlStatusFGSub, null);
            pnlStatusFGSub.add(radStatusAll, null);
            pnlStatusFGSub.add(radStatusHonDenpyo, null);
            pnlStatusFGSub.setVisible(true);
        }

        pnlFGSub.add(lblSegment, null);
        pnlFGSub.add(pnlSegmentFGSub, null);

        pnlSegmentCtl.addComponent();

        lstBumon.setCellRenderer( new CAcMyListCellRenderer());

        // getBumonType returns BUMON_SUM, so the tree checkbox, the pattern combo and the tree
        // panel are the department controls added to pnlFGSub.
        if( getBumonType() == BUMON_INP ) {

            pnlFGSub.add(chkBumon, null);
            pnlFGSub.add(pnlBumonFGSub, null);
            pnlBumonFGSub.add(scpBumon, null);
        } else {
            pnlFGSub.add(chkBumonTre, null);
            pnlFGSub.add(cmbPatternBumon, null);
            pnlFGSub.add(pnlBumonTreFGSub, null);
            pnlBumonTreFGSub.add(scpBumonTre, null);
        }

        pnlFGSub.add(pnlKamokuFGSub, null);
        pnlFGSub.add(lblKamoku, null);
        pnlKamokuFGSub.add(scpKamoku, null);

        // Passes radZeikomi to the period control as its outgoing next component.
        m_kikanShitei.setOutNextCompo( radZeikomi );

        pnlFG.add(btnKensaku, null);
        pnlFG.add(btnReset, null);
        pnlFG.add(btnHelp, null);
        pnlFG.add(btnCancel, null);

        // The first activation fills the controls through this_windowActivated.
        this.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                this_windowActivated(e);
            }
        });

        pnlFG.addEventListener(
            new CFieldGroup.IEventListener() {
                public JComponent onEntered(SyreLiaEvent e)    { return onEnteredShori(e); }
                public void onFocusGet(SyreLiaEvent e)    { onFocusGetShori(e);}
                public void onFocusLost(SyreLiaEvent e)    { onFocusLostshori(e); }
                public void onChanged(SyreLiaEvent e)    { onChangedShori(e);   }
                public boolean onBodyEnd(int keyCode ,int modifiers)       { return onBodyEndShori(keyCode,modifiers);  }
                public void onConfirm(SyreLiaEvent e)    { onConfirmShori(e);}
                // Copy, paste and cut return false for every field.
                public boolean onCopy()     { return false; }
                public boolean onPaste()    { return false; }
                public boolean onCut()      { return false; }
            }
        );

        // 画面のサイズ変更を不可にする
        setResizable(false);
        // Centers the dialog using its adjusted size; showDlg centers it again after any resize.
        this.setMyLocation();

    }
/**
 * @param e
 */
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        // Treated the same as cancel: Result false, then dispose.
        Result = false;
        this.dispose();
    }
/**
 *  WindowEvent を処理します。このメソッドは、Windowイベントが使用可能で
 *  正しいときにのみ、呼び出されます。クローズボックスを使用したClolseがあっても、
 *  処理の終了と同様にキャンセルとして処理
 *  @param e  Windowイベント
 */
    protected void processWindowEvent(WindowEvent e) {
        // The superclass handles the event first; a closing window then goes down the cancel path.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING){jMenuFileExit_actionPerformed(null);}
    }

    /**
     * Returns true only if OK passed kensakuShori. A cancel, or a close without a successful OK,
     * leaves Result false.
     */
    public boolean showDlg() {
        if(this.resizer != null){
            this.resizer.resize2(this);
        }
        // 位置を再設定
        this.setMyLocation();
        // show() on this modal dialog blocks until dispose is called, so Result is read after the
        // user has finished.
        super.show();

        return Result;
    }
/**
 * 年度が変更された時の処理
 */
    private void setChangeModel(){

        // All tables below are fetched for the start date of the year chosen in the period
        // control.
        CDateRec kikan = m_kikanShitei.m_nendo.getKishu(); // 期首日を引数に

        // The case for BUMON_INP has no break, so, as its inline note says, input mode goes on
        // into the pattern loading of BUMON_SUM. Both paths end by rebuilding the account tree.
        switch( getBumonType() ) {

        case BUMON_INP:
            CRefArray RefArray;
            RefArray = CRefTables.getInpBumon(kikan); 
            if( RefArray == null ) {
                this.BumonArray = null;
            } else {
                this.BumonArray = RefArray.getMatchedArray(InputRestrict.getInpBumonCDs());
            }
            if( this.BumonArray != null ) {
                this.lstBumon.setModel(this.BumonArray);
            } else {
                this.lstBumon.setModel( new CRefArray() );
            }
            // パターンの設定も続けて行う
        case BUMON_SUM:
            CRefArray aryPattern = CRefTables.getPattern(kikan);
            if( aryPattern == null ) {
                BumonPatternArray = null;
            } else {
                BumonPatternArray = aryPattern.getMatchedArray(InputRestrict.getPatternCD());
            }
            // A user with full authority gets the application's default pattern; other users get
            // their restricted pattern code.
            if (this.InputRestrict.hasAllAuthority()){
                this.DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
            }else{
                this.DefPattrenBumonID = InputRestrict.getPatternCD();
            }
            // Example: with patterns A and B and a default ID of B, B is selected. With a null,
            // empty or unknown ID, index 0 (A) is selected.
            if (this.BumonPatternArray != null && this.BumonPatternArray.getSize() > 0){
                this.cmbPatternBumon.setModel(this.BumonPatternArray.getComboModel());
                if (this.DefPattrenBumonID == null ||this.DefPattrenBumonID.equals("")){
                    this.cmbPatternBumon.setSelectedIndex(0);
                }else{
                    this.DefPattrenBumon = this.BumonPatternArray.get(this.DefPattrenBumonID);

                    if (this.DefPattrenBumon != null){
                        this.cmbPatternBumon.setSelectedItem(this.DefPattrenBumon);
                    }else{
                        this.cmbPatternBumon.setSelectedIndex(0);
                    }
                }
            }else{
                // With no visible pattern, the combo gets the default model from CRefTables and
                // the department tree is cleared.
                this.cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
                this.treBumon.setModel( (CAbsRefTree)null );
            }
            break;
        }
        setKamokuTreeModel();
    }
/**
 *  選択パターンの部門ツリーを設定
 */
    protected void setPatternBumonTree() {
        // A null input-department code list, or one with entries, lets the tree be built. An empty
        // list clears the tree and returns before the enabled states below are touched.
        if( InputRestrict.getInpBumonCDs() == null || InputRestrict.getInpBumonCDs().size() != 0 ) {
            CPatternRec pat = (CPatternRec)cmbPatternBumon.getSelectedItem();
            if (pat != null){
                // The tree is shown wrapped in CTrimmedTreeModel, while the CRefTree itself stays
                // in BumonTree for path lookups in kensakuShori, getSumBumon and setDefSumBumon.
                BumonTree =  getMyBumonTree(pat.ID,this.m_kikanShitei.m_nendo);
                this.treBumon.setModel( new CTrimmedTreeModel(BumonTree) );
            }else{
                this.treBumon.setModel((CAbsRefTree)null);
            }
        }else{
            this.treBumon.setModel((CAbsRefTree)null);
            return;
        }
        // The tree, its scroll pane and the combo are enabled only while the tree checkbox is
        // checked.
        this.treBumon.setEnabled( this.chkBumonTre.isSelected() );
        this.scpBumonTre.setEnabled( this.treBumon.isEnabled() );
        this.cmbPatternBumon.setEnabled( this.chkBumonTre.isSelected() );
    }
/**
 * @param pattern
 * @param nendo
 */
    private CRefTree getMyBumonTree(String pattern, CAcNendo nendo){
        CRefTree tree;
        if (this.InputRestrict.hasAllAuthority()){
            tree =  CRefTables.getBumonTree(pattern,nendo.Period);
        }else{
            // Without full authority, the pattern tree is cut to the subtree rooted at the user's
            // summary department record, so only that branch can be picked.
            tree =  CRefTables.getBumonTree(pattern,nendo.Period).getSubTree((CBumonRec)CRefTables.getBumon(pattern).get(InputRestrict.getSumBumonCD()));
        }
        return tree;
    }
/**
 * 検索ボタンShori
 */
    private void btnKensaku_entered(){

        // If the check fails, the dialog stays open and Result keeps its value. On success, the
        // new selInfo goes to setSearchJoken before dispose ends the modal show.
        if( kensakuShori() ) {

            this.Result = true;

            setSearchJoken( this.selInfo );

            this.dispose();
        }
    }
/**
 * リセットボタンShori
 */
    private void btnReset_entered(){

        this.reset();
    }
/**
 * キャンセルボタンShori
 */
    private void btnCancel_entered(){
        Result = false;
        this.dispose();
    }
/**
 * ヘルプボタンShori
 */
    private void btnHelp_entered(){
        this.btnHelp.requestFocus();
        CHelpTopics.showHelp( 1010010010126L ,"表示") ;
    }
/**
 *  フィールド入力時の処理
 */
    private JComponent onEnteredShori(SyreLiaEvent ev){
        JComponent m_Next = this.m_kikanShitei.onEnteredShori(ev);
        if( m_kikanShitei.m_eventShori ) { return m_Next; }     // 期間指定部でｲﾍﾞﾝﾄが処理された
        // OK and cancel leave NextCompo as it was, unless kensakuShori set it to the department
        // tree or a segment component. Reset sends focus to the period control's first component,
        // and help keeps it on the help button.
        if (           ev.Source == btnKensaku       ) {          btnKensaku_entered();
        } else if (    ev.Source == btnReset         ) {          btnReset_entered    (); this.NextCompo = m_kikanShitei.getFirstCompo();
        } else if (    ev.Source == btnHelp          ) {          btnHelp_entered     (); this.NextCompo = this.btnHelp;
        } else if (    ev.Source == btnCancel        ) {          btnCancel_entered   ();
        }
        return this.NextCompo;
    }
/**
 * フィールドフォーカス取得時の処理
 */
    private void onFocusGetShori(SyreLiaEvent ev){
        // The segment controller sees the event first. Recording Source and repainting lets paint
        // mark the component that now has focus.
        pnlSegmentCtl.onFocusGetShori(ev);
        this.CurrentField = ev.Source;
        this.repaint();
    }
/**
 * @param ev SyreLiaEvent
 */
    private void onFocusLostshori(SyreLiaEvent ev) {}
/**
 * Change処理
 */
    private void onChangedShori(SyreLiaEvent ev) {
        // The period control handles the event first and sets m_eventShori when the event was its
        // own.
        m_kikanShitei.onChangedShori(ev);
        if( m_kikanShitei.m_eventShori ) {
            // Runs only when a different year object is selected. It enables or disables the
            // department checkbox for the new year, reloads patterns and accounts, rebuilds the
            // pattern tree in summary mode, and resets the tax radios from the year's flag.
            if( m_kikanShitei.m_nendo != this.svNendo ) {
                // 前回の年度と現在の年度が違う場合
                this.svNendo = m_kikanShitei.m_nendo;
                setchkBumonEnabled();
                setChangeModel();
                if( getBumonType() == BUMON_SUM ) {
                    setPatternBumonTree();
                }
                // 年度の税込設定を反映
                this.grpZei.setSelected( m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki );
            }
            // A period-control event stops here, so the department, pattern and segment handling
            // below never sees it.
            return;
        }

        boolean en = true;

        // The department list and its scroll pane follow the checkbox state.
        if ( ev.Source == this.chkBumon ) {
            en = false;
            if (this.chkBumon.isSelected()){
                en = true;
            }
            this.lstBumon.setEnabled( en );
            this.scpBumon.setEnabled( en );
        }else if ( ev.Source == this.chkBumonTre ) {
            en = false;
            if (this.chkBumonTre.isSelected()){
                en = true;
            }
            this.treBumon.setEnabled( en );
            this.scpBumonTre.setEnabled( en );
            this.cmbPatternBumon.setEnabled( en );
            // Toggling the tree checkbox also rebuilds the account tree, because
            // setKamokuTreeModel keeps only accounts with a department at the year start while it
            // is checked.
            onchangechkBumon();
        }else if (   ev.Source == cmbPatternBumon) {
            this.setPatternBumonTree();
            this.treBumon.repaint();
        }
        // Every change event that is not the period control's reaches the segment controller,
        // including those from the department controls.
        pnlSegmentCtl.onChangedShori(ev);

    }
/**
 * フィールド離脱時の処理
 */
    private boolean onBodyEndShori(int nextPage ,int tabRow){
    	// Returns true for any key code and modifiers.
    	return true;
    }
/**
 * 確定時の処理
 * @param ev SyreLiaEvent
 */

    private void onConfirmShori(SyreLiaEvent ev) {
        // Confirm events go to the period control first; only events it did not handle reach the
        // segment controller.
        m_kikanShitei.onConfirmShori(ev);
        if( m_kikanShitei.m_eventShori ) {
            return;
        }

        JComponent res = pnlSegmentCtl.onConfirmShori(ev);
        if( res != null ) {
            this.NextCompo = res;
        }
    }
/**
 * リセット処理
 */
    private void reset(){

        // Clears the list selection, then runs the no-conditions path of dispContents, which sets
        // every control back to the year defaults.
        this.lstBumon.clearSelection();

        this.dispContents(null);
    }

    /**
     * The department list follows its checkbox, and the segment controller applies its own enabled
     * states.
     */
    private void setAllEnabled() {
        this.lstBumon.setEnabled(  this.chkBumon.isSelected() );
        this.scpBumon.setEnabled(  this.chkBumon.isSelected() );
        pnlSegmentCtl.setAllEnabled();
    }
/**
 * 画面表示
 */
    private void dispContents( CSelInfo selInfo ) {

        // The conditions are restored only when a CSelInfo with at least one element is given;
        // null or empty input takes the default path below.
        if( (selInfo != null && selInfo.SelElements.size() > 0 ) ) {
            // 画面に検索条件を反映

            int i;
            int count = selInfo.SelElements.size();
            for( i = 0; i < count; i++ ) {

                CSelElement  sel   = selInfo.SelElements.get(i);
                // Only the first SelType 1 element is used. It becomes a monthly period for
                // m_kikanShitei, and the models are rebuilt for that period's year before any
                // other element is restored, since the trees below depend on them.
                if( sel.SelType == 1 ) {

                    // 月次期間に変換して期間指定部へ反映
                    CSelTsukiKikan kikan = CKikanShiteiControl.changeToSelTsukiKikan( (CSelDate)sel );
                    m_kikanShitei.setSelTsukiKikan( kikan );
                    this.setChangeModel();
                    break;
                }
            }

            boolean hasBumontre = false;
            // Element 16 holds stored summary departments. Restoring it checks the tree checkbox,
            // so the account tree is rebuilt afterwards to apply the department filter.
            CSelElement sel = selInfo.getSelElement(16);
            if( sel != null && sel.SelType == 16 ) {
                setBumonTre(sel);
                hasBumontre = true;
                this.setKamokuTreeModel();
            }

            for( i = 0; i < count; i++ ) {

                CSelElement  sel1   = selInfo.SelElements.get(i);
                // Element types restored here are 3 (account), 20 (tax flag), 50 (voucher status)
                // and 46 (segment). For 20, the value "1" selects tax-inclusive and any other
                // value selects tax-exclusive.
                if( sel1.SelType == 3 ) {
                    setKamokuTreePath(sel1);
                } else if( sel1.SelType == 20 ) {
                    // 税込区分
                    if( ((CSelEnum)sel1).get(0).toString().equals("1") ) {
                        this.grpZei.setSelected( radZeikomi );
                    } else {
                        this.grpZei.setSelected( radZeinuki );
                    }
                } else if( sel1.SelType == 50 ) {
                    setDenpyoStatus(sel1);
                } else if( sel1.SelType == 46 ) {

                    pnlSegmentCtl.dispContents( (CSelSegment)sel1 );

                }
            }
            // Without stored departments, a user lacking full authority still gets the root of
            // their subtree selected.
            if( !hasBumontre ) {
                setDefSumBumon();
            }
        } else {
            // Null puts the period control back to its default. The year it lands on is stored in
            // svNendo, so the next change event compares against that year.
            m_kikanShitei.setSelTsukiKikan( null );

            this.svNendo = m_kikanShitei.m_nendo;

            // 画面初期化

            this.chkBumon.setSelected(false);
            this.chkBumonTre.setSelected(false);
            this.lstBumon.clearSelection();
            this.setChangeModel();
            if( getBumonType() == BUMON_SUM ) {
                setPatternBumonTree();
            }
            setDefSumBumon();

            // 年度の税込設定を反映
            this.grpZei.setSelected( m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki );

            pnlSegmentCtl.dispContents( null );

        }
        // Runs on both paths, so the enabled states match whatever was restored and the year's
        // department management flag.
        this.setAllEnabled();
        setchkBumonEnabled();
    }
/**
 * 検索処理（ﾁｪｯｸｽﾄﾘｰのselectionから、selInfo に情報を設定する。）
 */
    private boolean kensakuShori(){

        CSelEnum selEnum = null;
        CSelElement selElement;
        // Each attempt starts an empty selInfo. Elements are added in the order period, tax,
        // departments, account, voucher status, then segments. Any failed check returns false with
        // selInfo only partly filled.
        selInfo = new CSelInfo();

        // If the period control's own check fails, nothing more is built.
        if(!m_kikanShitei.finalCheck()) {
            return false;
        } else {
            selElement = (CSelElement)m_kikanShitei.getSelDate();
        }
        selInfo.SelElements.add(selElement);

        // 税込ﾀｲﾌﾟ設定
        selElement = new CSelZeikomi();
        // The tax flag is stored as "1" for tax-inclusive and "0" for tax-exclusive, the same
        // values dispContents reads back from element 20.
        if( this.grpZei.getButton() == this.radZeikomi ) {
            ((CSelZeikomi)selElement).add("1");
        } else {
            ((CSelZeikomi)selElement).add("0");
        }
        selInfo.SelElements.add(selElement);

        switch( getBumonType() ) {

        case BUMON_INP: // 入力部門

            if( this.chkBumon.isSelected() ) {
                // Checked box with nothing picked: a user with full authority adds no department
                // element. Any other user gets every ID of BumonArray, and no element at all when
                // BumonArray is null.
                if( this.lstBumon.isSelectionEmpty() ) {
                    //何も選択されていない場合は
                    if( !this.InputRestrict.hasAllAuthority() ) {
                        //全件アクセスの権限がない場合は

                        if( this.BumonArray != null ) {
                            //入力部門が一件も存在しない時は値を設定しない
                            selEnum = new CSelBumon();
                            int count = this.BumonArray.size();
                            for( int i = 0; i < count; i++ ) {
                                selEnum.add(this.BumonArray.get(i).ID);
                            }
                            selInfo.SelElements.add(selEnum);
                        }
                    }
                } else {
                    selEnum = new CSelBumon();
                    Object[] values = this.lstBumon.getSelectedValues();
                    for( int i = 0; i < values.length; i++ ) {
                        selEnum.add(((CRefRec)values[i]).ID);
                    }
                    selInfo.SelElements.add(selEnum);
                }
            }
            break;

        case BUMON_SUM: // 上位部門

            if( this.chkBumonTre.isSelected() ) {
                // An empty tree selection while the checkbox is checked shows message 8 naming the
                // summary department and sends focus back to the tree.
                if( this.treBumon.isSelectionEmpty() ) {
                    //何も部門が選択されていない場合は
                    CMsgBox.show(this , 8 , "集計部門" ,"CPkSiteiFrm" );
                    this.NextCompo = this.treBumon;
                    return false;
                }
                // The department enum is built from the selection against BumonTree and tagged
                // with the combo's pattern ID, which dispContents later uses to reselect the
                // pattern.
                selEnum = CSelGetSupport.getSelSumBumon(this.BumonTree,this.treBumon);
                CRefRec pat = (CRefRec)cmbPatternBumon.getSelectedItem();
                if (pat != null){
                    ((CSelSumBumon)selEnum).PatternID =pat.ID ;
                }
                // The department element is added only when the selection gave at least one
                // department.
                if( selEnum != null && selEnum.size() > 0 ) {
                    selInfo.SelElements.add(selEnum);
                }
            }
            break;
        }

        // 科目一覧を作成し、selInfoに設定する
        CAbsRefTree tree = (CAbsRefTree)treKamoku.getModel();
        // Selecting the tree root counts as no account chosen; the message is shown and the search
        // stops.
        if( treKamoku.isPathSelected(tree.getPathToRoot(tree.getRoot())) ) {
            CMsgBox.show(this , 7 , "科目を選択してください" ,"CPSiteiFrm" );
            return false;
        }

        selEnum = CSelGetSupport.getSelKamoku(tree, treKamoku, 1);

        if( selEnum != null && selEnum.size() > 0 ) {

            selInfo.SelElements.add(selEnum);

            // 作成状態設定
            CSelDenpyoStatus selDenpyoStatus = new CSelDenpyoStatus();

            // Status is 2 in every case except one: the status panel is shown and radStatusAll is
            // selected, which gives 7.
            if( mOutStatus){
                selDenpyoStatus.setDenpyoStatus(2);
                if( this.radStatusHonDenpyo.isSelected() ) {
                    selDenpyoStatus.setDenpyoStatus( 2 );
                }else if( this.radStatusAll.isSelected() ) {
                    selDenpyoStatus.setDenpyoStatus( 7 );
                }
            }else{
                selDenpyoStatus.setDenpyoStatus(2);
            }
            selInfo.SelElements.add(selDenpyoStatus);

            // The segment controller adds its elements. A non-null component it returns marks the
            // field to fix; it gets focus and the search fails.
            JComponent res = pnlSegmentCtl.kensakuShori(selInfo);
            if( res != null ) {
                NextCompo = res;
                res.requestFocus();
                return false;
            }
        } else {
            // An empty account selection shows message 10 and fails the search.
            CMsgBox.show(this , 8 , CMessages.getMessage(10) ,"CPSiteiFrm" );
            return false;
        }
        return true;
    }
/**
 * @param bumon
 * @param SelBumon
 * @return CSelBumon
 */
    private CSelBumon getBumonRec(CRefRec bumon,CSelBumon SelBumon) {

        // Depth-first walk of refBumonTree from bumon. Children that have children are recursed
        // into, leaves are added when shiwakeTaisho is true, and bumon itself is added last under
        // the same test, so IDs come out children before parents. Example: root R with leaves A
        // and B, where only A and R pass, gives A then R.
        int count = this.refBumonTree.getChildCount(bumon);

        for( int cnt = 0; cnt < count ; cnt++ ) {

            CRefRec rec = (CRefRec)this.refBumonTree.getChild(bumon ,cnt );
            if( this.refBumonTree.getChildCount(rec) != 0 ) {
                getBumonRec(rec,SelBumon);
            } else {
                if( rec != null && ((CBumonRec)rec).shiwakeTaisho() ) {
                    SelBumon.add(rec.ID);
                }
            }
        }
        if( bumon != null && ((CBumonRec)bumon).shiwakeTaisho() ) {
            SelBumon.add(bumon.ID);
        }
        return SelBumon;
    }
/**
 * 集計部門情報から画面へセット
 */
    private void setBumonTre(CSelElement sel) {

        // 選択項目の一覧から、必要なパスを選択状態にする
        String PatternID = ((CSelSumBumon)sel).PatternID;
        // Forces the tree checkbox on and editable, selects the stored pattern in the combo, and
        // rebuilds the tree for it before paths are looked up, because getSumBumon resolves them
        // against BumonTree.
        this.chkBumonTre.setEnabled(true);
        this.chkBumonTre.setSelected(true);
        this.treBumon.setAcEditable(true);
        this.treBumon.setEnabled(true);
        cmbPatternBumon.setSelectedItem(BumonPatternArray.get(PatternID));
        setPatternBumonTree();
        TreePath[] paths = getSumBumon(sel, (CAbsRefTree)this.BumonTree, m_kikanShitei.m_nendo.getKishu()); // 期首日で取得する
        this.treBumon.setSelectionPaths(paths);
        if( paths != null && paths.length > 0 ) {
            this.treBumon.scrollPathToVisible(paths[0]);
        }
    }
/**
 *  表示位置
 */
    void setMyLocation(){

        // The size is clamped to the screen before centering, so the origin is never negative.
        // Example: a 1920 x 1080 screen and a 970 x 670 dialog give (475, 205).
        Dimension	ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension	FrmSize	   = this.getSize()			             ;

        if( FrmSize.height > ScreenSize.height ) FrmSize.height = ScreenSize.height;
        if( FrmSize.width  > ScreenSize.width  ) FrmSize.width  = ScreenSize.width ;

        this.setLocation(( ScreenSize.width - FrmSize.width ) / 2, ( ScreenSize.height - FrmSize.height ) / 2);
    }
/**
 *  ファンクションキーの処理
 *  @param e  キーイベント
 */
    void this_keyPressed(KeyEvent e) {
        // F5 is OK; F7 resets and focuses the period control's first component; F1 is help; F12 or
        // Escape cancels. Any other key is ignored.
        if(      e.getKeyCode()==KeyEvent.VK_F5     ) { btnKensaku_entered();
        }else if(e.getKeyCode()==KeyEvent.VK_F7     ) { btnReset_entered();  m_kikanShitei.getFirstCompo().requestFocus();
        }else if(e.getKeyCode()==KeyEvent.VK_F1     ) { btnHelp_entered();
        }else if(e.getKeyCode()==KeyEvent.VK_F12    |e.getKeyCode()==KeyEvent.VK_ESCAPE) { btnCancel_entered(); 
        }
     }
/**
 * フォーカスコンポを統一的に扱うため
 */
    private JComponent getCurrentCompo () {
        // Before any field has had focus, this falls back to the period control's first component,
        // so paint always has a component to mark.
        if( this.CurrentField != null ) {
            return (JComponent)this.CurrentField;
        } else {
            return m_kikanShitei.getFirstCompo();
        }
    }
/**
 * フォーカスの描画
 */
    public void paint(Graphics graphics) {
        // The current-component mark is drawn after normal painting, so it appears on top.
        super.paint(graphics);
        CCommon.paintCurCompo(this ,graphics ,getCurrentCompo());
    }
/**
 * チェック活動化
 */
    private void setchkBumonEnabled() {
        // The year's department management flag decides whether the department checkboxes can be
        // used at all.
        boolean enable = this.m_kikanShitei.m_nendo.isBumonKanri();
        switch( getBumonType() ) {

        case BUMON_INP: // 入力部門
            this.chkBumon.setEnabled(enable);
            this.chkBumon.setAcEditable(enable);
            if( !enable ) {
                this.chkBumon.setSelected( false );
            }
            this.lstBumon.setEnabled( this.chkBumon.isSelected() );
            this.scpBumon.setEnabled( this.chkBumon.isSelected() );

        // The case for BUMON_INP has no break, so input mode also updates the tree checkbox and
        // its controls.
        case BUMON_SUM: // 上位部門
            this.chkBumonTre.setEnabled( enable );
            this.chkBumonTre.setAcEditable( enable );
            if( !enable ) {
                this.chkBumonTre.setSelected( false );
            } else if( !InputRestrict.hasAllAuthority() ) {
                // With department management on but without full authority, the checkbox is forced
                // on and disabled, so searches stay limited to the user's departments.
                this.chkBumonTre.setEnabled( false );
                this.chkBumonTre.setSelected( true );
            }
            this.treBumon.setEnabled( this.chkBumonTre.isSelected() );
            this.scpBumonTre.setEnabled( this.chkBumonTre.isSelected() );
            this.cmbPatternBumon.setEnabled(this.chkBumonTre.isSelected());
            break;
        }
    }
/**
 * windowActivated
 * @param e WindowEvent
 */
    void this_windowActivated(WindowEvent e) {
        // FirstFlg makes this run once, so later activations, such as returning from help, do not
        // overwrite what the user has entered.
        if( this.FirstFlg ) {
            this.dispContents( this.mySelInfo );
            this.FirstFlg = false;
        }
    }
/**
 * @return int
 */
    private int getBumonType(){
        // Returns BUMON_SUM, which sends each switch in this class down its summary-department
        // branch.
        return BUMON_SUM;
    }
/**
 * @param elem
 * @param tree
 * @param kishu
 */
    private TreePath[] getSumBumon(CSelElement elem, CAbsRefTree tree, CDateRec kishu){

        // Each entry of the element is a String array whose first item is a department ID. IDs
        // missing from the pattern's department table at kishu, or with no path in tree, are
        // skipped. Example: 3 IDs with one unknown give pathCount 2 and a new 2-slot array. When
        // all resolve, the full array is returned unchanged; when none resolve, the result is
        // null.
        int count = ((CSelEnum)elem).size();

        TreePath[] paths = new TreePath[count];

        CRefRec rec;

        int pathCount =0;

        CRefArray Bumon = CRefTables.getBumon(((CSelSumBumon)elem).PatternID, kishu);      

        for (int i = 0; i < count; i++) {

            rec = Bumon.get(((String[])((CSelEnum)elem).get(i))[0]);
            if (rec != null){

                TreePath path = tree.getPathToRoot(rec);
                if (path != null){
                    paths[pathCount++] = path;
                }
            }
        }
        if (pathCount != 0){
            TreePath[] returnPaths = new TreePath[pathCount];
            if (count == pathCount){
                returnPaths = paths;
            }else{
                for (int i = 0 ;i < pathCount;i++){
                    returnPaths[i] =paths[i];
                }
            }
            return returnPaths;
        }
        return null;
    }
/**
 * <p>ｻｲｽﾞ補正を加えて設定する</p>
 * @param d Dimension
 */
    public void setSize(Dimension d) {
        // Adds the per-dialog adjustment from CAcConstant to width and height before passing the
        // size to the superclass.
        int[] adj = CAcConstant.getAdjustSize(this); // ｻｲｽﾞ補正値
        super.setSize(new Dimension(d.width + adj[0], d.height + adj[1]));
    }
/**
 * 全件アクセス権限がない場合、集計部門ツリーのルートを選択する
 */
    private void setDefSumBumon(){

        // Users with full authority keep an empty selection. Other users get the root of BumonTree
        // selected, which getMyBumonTree made their own summary department.
        if( this.InputRestrict.hasAllAuthority() ) {
            return;     // 全件アクセス権限あり
        } else {
            // 選択項目の一覧から、必要なパスを選択状態にする
            if( this.BumonTree != null ) {
                Object obj = this.BumonTree.getRoot();
                this.treBumon.setSelectionPath(new TreePath(obj));
            }
        }
    }
/**
 *  科目：Treeを作成
 */
    private void setKamokuTreeModel() {

        // 科目一覧を取得
        this.HasHojoKamokuArray = CRefTables.getHashojoKamoku(m_kikanShitei.m_nendo.getKishu()); //補助科目一覧

        Vector kamokus = new Vector();
        CRefRec Kamoku;
        // A null account list is treated as empty, giving a tree with no accounts.
        int count = this.HasHojoKamokuArray == null ? 0 : this.HasHojoKamokuArray.size();
        // Two filters apply in order. In read-only department mode, only accounts flagged HasBumon
        // pass; while the tree checkbox is checked, only accounts with a department at the year
        // start pass.
        boolean readOnlyBumon = CAppInfo.getAppInfo().IsReadOnlyHasBumon(m_kikanShitei.m_nendo);
        CSelHojokamokuRec rec;

        for( int i = 0; i < count; i++ ) {

            Kamoku = this.HasHojoKamokuArray.get(i);

            // 部門読取専用の場合は部門を持つ科目のみ
            if( !readOnlyBumon || ((CKamokuRec)Kamoku).HasBumon ) {

                // 部門指定時は期首日に部門を持つ科目のみ
                if( !this.chkBumonTre.isSelected() ||
                    ((CKamokuRec)Kamoku).hasBumon( this.m_kikanShitei.m_nendo.getKishu() ) ) {

                    // Each account that passes becomes a selection record carrying only its ID,
                    // and the list goes to CFlatKamokuTree together with the year start date.
                    rec = new CSelHojokamokuRec();
                    rec.KamokuID = Kamoku.ID;
                    kamokus.add(rec);
                }
            }
        }
        // The flat tree is created with the user's summary department codes.
        this.FlatHKamokuTree = new CFlatKamokuTree( this.InputRestrict.getSumBumonCDs(), false );
        this.FlatHKamokuTree.setKamokuRecs( kamokus, true, m_kikanShitei.m_nendo.getKishu() ); // 期首日で取得する

        this.treKamoku.setModel( this.FlatHKamokuTree );
    }
/**
 * 科目の選択状態を復元
 * */
    private void setKamokuTreePath(CSelElement sel) {

        // Only the first account in the stored element is restored. Nothing is selected when it
        // cannot be resolved.
        TreePath path = getKamokuTreePath(sel, this.FlatHKamokuTree, m_kikanShitei.m_nendo.getKishu()); // 期首日で取得

        if( path != null ) {
            // 科目を選択状態にする
            this.treKamoku.setSelectionPath(path);
            this.treKamoku.scrollPathToVisible(path);
        }
    }
/**
 * @param sel CSelElement
 */
    private void setDenpyoStatus(CSelElement sel) {
        // The all radio is chosen only when pending, approval and denial are all present; any
        // other mix selects the posted-only radio.
        CSelDenpyoStatus selDenpyoStatus = (CSelDenpyoStatus)sel;
        if( selDenpyoStatus.hasPENDING() && selDenpyoStatus.hasAPPROVAL() && selDenpyoStatus.hasDENIAL() ) {
            this.grpStatus.setSelected(this.radStatusAll);
        } else {
            this.grpStatus.setSelected(this.radStatusHonDenpyo);
        }
    }
/**
 * @param elem
 * @param tree
 * @param kishu
 */
    private TreePath getKamokuTreePath(CSelElement elem, CAbsRefTree tree, CDateRec kishu){

        // An empty element yields null, so no account gets selected.
        if( ((CSelEnum)elem).size() == 0 ) {
            return null;
        }
        TreePath path = null;

        // The first record's account ID is looked up in the account table at kishu, and its path
        // is then taken from the displayed tree.
        CRefRec rec = CRefTables.getKamoku(kishu).get(((CSelHojokamokuRec)((CSelEnum)elem).get(0)).KamokuID);

        if( rec != null ) {
            path = tree.getPathToRoot(rec);
        }
        return path;
    }
/**
 * 部門チェック変更時に科目ツリーを再作成
 */
    private void onchangechkBumon() {
        // Rebuilding the model drops the current account selection, so the account must be picked
        // again after the department checkbox changes.
        setKamokuTreeModel();
    }
}
