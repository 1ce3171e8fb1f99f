/*
 * Modal Swing dialog that collects the display conditions for a trial-balance printout and turns
 * them into a CSelInfo. The conditions are fiscal year, month range or full term, closing-entry
 * inclusion, tax basis, display type, department tree, business partner and slip status. jbInit
 * builds an absolute layout and routes field events through pnlFG to the onEnteredShori,
 * onChangedShori and onConfirmShori handlers, and function keys through this_keyPressed. On first
 * window activation dispContents replays the incoming conditions, or sets defaults when there are
 * none. onChangedShori keeps dependent controls consistent whenever the year or a check box
 * changes. The OK path runs kensakuShori, which validates the fields and fills selInfo, and
 * showDlg returns true only when that succeeds.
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

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/** 表示条件(広幅画面)。 */
public class CGokeiZanShisanHyoWideDlg  extends CAcDialog  {

    private static final long serialVersionUID = 1L;

    /** 選択情報。 */
    private CSelInfo mySelInfo = null;
    
    /**
     * Value returned by showDlg. Only btnKensaku_entered sets it true, after kensakuShori
     * succeeds; cancel and the window close box set it false.
     */
    private boolean Result=false;
    /**
     * Component handed back to CFieldGroup by onEnteredShori as the next focus target.
     * checkNendoJoho and kensakuShori point it at the field in error, and onConfirmShori resets it
     * to null before each check.
     */
    private JComponent NextCompo;
    /**
     * Source of the latest confirm event, stored by onConfirmShori so it can test whether a month
     * field was confirmed.
     */
    private JComponent Compo;
    /**
     * Component that last gained focus, recorded by onFocusGetShori. paint draws the
     * current-position marker around it, or around cmbNendo while it is still null.
     */
    private Object CurrentField;
    /**
     * Output of the dialog. kensakuShori replaces it with a new CSelInfo on each call, so callers
     * should read it only after showDlg returns true.
     */
    public CSelInfo selInfo = null;
    /** 期間範囲。 */
    public CDateRange DateRange;

    /**
     * Fiscal year last taken from cmbNendo. onChangedShori compares it by reference with the
     * combo's item to detect a real year change. getMyBumonTree, dispContents and setBumonTre read
     * its period, term number and kishu.
     */
    private CAcNendo svNendo;
    /**
     * Makes this_windowActivated load mySelInfo into the controls only on the first activation, so
     * re-activating the dialog does not overwrite what the user has edited.
     */
    private boolean FirstFlg = true;

    /** 会計年度類情報。 */
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /** 入力制限。 */
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

    /**
     * Content pane with a null layout; every child below is placed with fixed pixel bounds.
     */
    JPanel contentPane;
    /**
     * Root field group. It receives the key listener and the event listener registered in jbInit
     * and forwards them to the handler methods of this dialog.
     */
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    
    /**
     * Bordered box holding the closing-entry radios, the year combo, the comparison check box, the
     * period radios and both month fields.
     */
    CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();
    /** 税込・税抜の容器 */
    CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();
    /** 表示形式(増減・繰越)の容器 */
    CFieldGroupSub pnlHyojiTypeFGSub = new CFieldGroupSub();
    /**
     * Box meant for the report check boxes; setChohyoComponents grows its height from 70 to 120
     * when a fourth or fifth report is shown.
     */
    CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();

    /**
     * Year combo, filled from NendoInfo.getComboModel at the end of jbInit. Its selection drives
     * most other control states through onChangedShori.
     */
    CAcCombo cmbNendo = new CAcCombo();

    /**
     * Start month field, two digits wide. It is enabled only while radDenmm is selected, and
     * checkNendoJoho validates it on confirm.
     */
    CAcKingakuText txtSttdenmm = new CAcKingakuText(2);
    /**
     * End month field. checkNendoJoho also checks that it is not before the start month.
     */
    CAcKingakuText txtEnddenmm = new CAcKingakuText(2);
    /**
     * Enabled only when CPrintBasicFrm.isIncludeTankiKessan returns true for the year's term
     * number and getMaeTaishoKiSu. When it is enabled but left unchecked, checkNendoJoho and
     * kensakuShori apply the earlier-term offset rules.
     */
    CAcCheckBox chkNotKoyomi = new CAcCheckBox();

    //決算種別ボタングループ
    CButtonGroup grpKikan = new CButtonGroup();
    /**
     * Full-term choice: kensakuShori writes SelMode 40 with the year's kishu and kimatsu dates,
     * and the month fields are ignored.
     */
    CAcRadioButton radTuuki = new CAcRadioButton();
    /**
     * Month choice and the initial selection of grpKikan: kensakuShori writes SelMode 50 with
     * dates taken from the two month fields.
     */
    CAcRadioButton radDenmm = new CAcRadioButton();
    /**
     * Three closing-entry choices written as CSelDate flags by kensakuShori. radKessan1 sets
     * include-kessan and tujo-shiwake, radKessan2 sets tujo-shiwake only, and radKessan3 sets
     * include-kessan only; dispKikan maps the flags back.
     */
    CAcRadioButton radKessan1 = new CAcRadioButton();
    CAcRadioButton radKessan2 = new CAcRadioButton();
    CAcRadioButton radKessan3 = new CAcRadioButton();

    /**
     * Groups the three closing-entry radios. dispContents selects radKessan1 when no conditions
     * are replayed.
     */
    CButtonGroup DenpyoGroup = new CButtonGroup();
    //税込／税抜ラジオボタングループ
    CAcRadioButton radZeikomi = new CAcRadioButton();
    /**
     * Together with radZeikomi it forms grpZei, which starts from the year's AcZeikomi flag
     * whenever the year changes or defaults are applied.
     */
    CAcRadioButton radZeinuki = new CAcRadioButton();

    /**
     * kensakuShori writes "1" into CSelZeikomi when radZeikomi is the group's button and "0"
     * otherwise; dispContents reads only "1" as tax-included.
     */
    CButtonGroup grpZei = new CButtonGroup();
    // 増減ボタングループ
    CAcRadioButton radHyojiTypeZougen = new CAcRadioButton();
    CAcRadioButton radHyojiTypeKurikoshi = new CAcRadioButton();
    /**
     * radHyojiTypeKurikoshi is added as the selected button. kensakuShori writes display type 1
     * only when radHyojiTypeZougen is both visible and selected, and 2 in every other case.
     */
    CButtonGroup grpHyojiType = new CButtonGroup();

    CAcCheckBox chkChohyoTai = new CAcCheckBox(); //貸借対照表
    CAcCheckBox chkChohyoSon = new CAcCheckBox(); //損益計算表
    CAcCheckBox chkChohyo3 = new CAcCheckBox(); //製造原価報告表
    /**
     * The five report check boxes are filled in order by setChohyoComponents from the
     * trial-balance headings valid for the selected year. dispContents checks them from stored
     * codes 1, 2, 50, 51 and 52, one code per box.
     */
    CAcCheckBox chkChohyo4 = new CAcCheckBox();
    CAcCheckBox chkChohyo5 = new CAcCheckBox();

    /**
     * Input-department option used only when getBumonType returns BUMON_INP. getBumonType always
     * returns BUMON_SUM, so jbInit adds the tree controls instead of this group.
     */
    CAcCheckBox chkBumon = new CAcCheckBox();
    /**
     * Holds the filtered BumonArray after setChangeModel in the BUMON_INP case, and is drawn with
     * CAcMyListCellRenderer.
     */
    CSelectList lstBumon = new CSelectList();
    CAcScrollPane scpBumon = new CAcScrollPane();
    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
    /** 部門ツリーの容器 */
    CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();
    /** 部門選択ツリーをホストするスクロールペイン。 */
    CAcScrollPane scpBumonTre = new CAcScrollPane();
    /** 部門選択ツリー */
    CSingleSelectionTree treBumon = new CSingleSelectionTree();

    /** 部門パターン情報配列 */
    CRefArray BumonPatternArray;

    /**
     * Switches the department tree and pattern combo on or off. setchkBumonEnabled forces it
     * checked and disabled for users without full authority when the year has department
     * management.
     */
    CAcCheckBox chkBumonTre = new CAcCheckBox();

    /** 部門パターンコンボボックス */
    CAcCombo cmbPatternBumon = new CAcCombo();
    /** 部門ツリー */
    protected CRefTree BumonTree = null;
    /** デフォルトの部門パターンID */
    protected String DefPattrenBumonID = null;
    /** デフォルトの部門パターン */
    protected CRefRec DefPattrenBumon = null;

    /** 帳票1 */
    CAcRefText txtChohyo1 = new CAcRefText();
    /** 帳票2 */
    CAcRefText txtChohyo2 = new CAcRefText();
    /** 帳票3 */
    CAcRefText txtChohyo3 = new CAcRefText();
    /** 帳票4 */
    CAcRefText txtChohyo4 = new CAcRefText();
    /** 帳票5 */
    CAcRefText txtChohyo5 = new CAcRefText();
    /** 取引先容器 */
    CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();
    /** 取引先コード使用可否チェック */
    CAcCheckBox chkTorihikiCode = new CAcCheckBox();
    /** 取引先コード */
    CAcRefText refTorihiki = new CAcRefText();
    /**
     * Caption of the status box. It is added only when mOutStatus is true, and moves down 65
     * pixels when partner management puts the partner box above it.
     */
    JLabel lblStatus = new JLabel("伝票ｽﾃｰﾀｽ");
    /** ステータス容器 */
    CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();
    /** ステータスグループ */
    CButtonGroup grpStatus = new CButtonGroup();
    /** ステータス本伝票のみ */
    CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();
    /** 全て(本伝＋仮伝) */
    CAcRadioButton radStatusAll = new CAcRadioButton();

    /**
     * Each of the four buttons acts through onEnteredShori when entered, and through
     * this_keyPressed for F5, F7, F1, and F12 or Escape.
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
     * Input departments for the year's kishu, filtered by InputRestrict.getInpBumonCDs; it stays
     * null when the table lookup returns null.
     */
    CRefArray BumonArray;
    /**
     * Written to and read back from the hojo-open flag of CSelShisanhyo.
     */
    CAcCheckBox chkHojoOpen = new CAcCheckBox();
    CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE,
            CAcConstant.getKetaSeisikiMeishoTekiyo(
                CLoginInfo.getLoginInfo().KigyoZaimuType));

    /** 部門種別：部門集計(旧部門) */
    private static final byte BUMON_INP = 1;
    /** 部門種別：集計部門(パターン部門) */
    private static final byte BUMON_SUM = 2;
    /** 決算会計フラグ*/
    private boolean isKessan = false;
    /**
     * Caption placed in the year box to the left of the three closing-entry radios.
     */
    JLabel jLabel7 = new JLabel();
    /**
     * Optional resizer; showDlg calls resize2 on it before centering and showing, and skips it
     * when it is null.
     */
    private CResizer resizer;
    /**
     * Taken from CLoginInfo.getCanUseShonin at construction. It decides whether the status box is
     * shown, whether the dialog grows 250 pixels wider, and which status value kensakuShori
     * writes.
     */
    private boolean mOutStatus;
    /** 試算表見出しのテーブル */
    protected CRefArray m_ShisanMidashiArray = CRefTables.getShisanMidashi();
    /**
     * Passed to canReferByBumon when the partner popup list is built.
     */
    private CRefTables RefTables = new CRefTables();
    /**
     * The user's summary-department codes, used to limit the partner popup list.
     */
    private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

    /**
     * パラメータ付きのコンストラクター
     * @param frm   親フレーム
     * @param selinfo イニシャル選択情報
     */
    public CGokeiZanShisanHyoWideDlg(Frame frm, CSelInfo selinfo, CResizer rs,
            boolean jouken) {
        // Modal dialog owned by the given frame.
        super(frm, true);
        // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.mySelInfo = selinfo;
        this.FirstFlg = true;
        resizer = rs;
        //ステータスを出力選択にするか判断
        mOutStatus =  CLoginInfo.getLoginInfo().getCanUseShonin();

        // The incoming conditions are replaced by whatever loadSearchJoken returns for them and
        // the jouken flag; dispContents shows that object on first activation.
        this.mySelInfo = this.loadSearchJoken(selinfo, jouken);

        // Layout exceptions are printed and not rethrown, so construction always completes even if
        // jbInit stops partway.
        try {
            this.jbInit();
            // setup runs only after jbInit has added every child to the field group.
            this.pnlFG.setup();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void setSaveJoken() {
        // Declares the condition kinds to save: a date, the trial-balance options and the tax
        // flag, handed in that order to the inherited setSaveJoken overload.
        ArrayList<CSelElement> saveSelInfo = new ArrayList<CSelElement>();
        CSelElement[] els = {new CSelDate(),
            new CSelShisanhyo(), new CSelZeikomi()};
        for (int i = 0; i < els.length; i++) {
            saveSelInfo.add(els[i]);
        }
        this.setSaveJoken(saveSelInfo);
    }

    private void jbInit() throws Exception {
        // Builds the whole layout, wires the listeners and loads the year combo. Values are not
        // filled here but on first window activation.
        contentPane = (JPanel) this.getContentPane();
		final int incWidth = 250;
        // The dialog grows 250 pixels when partner management or status output is on, so the third
        // column to the right of the department tree fits. Example: either flag true gives setSize
        // a width of 572 + 250 = 822 before the adjustment made in setSize.
        int Width = (CAppInfo.getAppInfo().isTorihikiZanKanri() || mOutStatus)? incWidth:0;
        final int fixedchkChoyTop = 222;

        // Goes through the overridden setSize, which adds the platform adjustment from
        // CAcConstant.getAdjustSize.
        setSize(new Dimension(572 + Width, 460));
        // Function keys pressed anywhere in the field group reach this_keyPressed.
        this.pnlFG.addFgKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent e)
            {
                this_keyPressed(e);
            }
        });
        this.setTitle("表示条件");
        this.contentPane.setBounds(new Rectangle(10, 10, 580 + Width, 460));
        this.contentPane.setLayout(null);

        this.pnlFG.setLayout(null);
        this.pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        this.pnlFG.setBounds(new Rectangle(1, 0, 571 + Width, 460));
        this.pnlFG.setOpaque(true);
        this.pnlFGSub.setLayout(null);
        this.pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        // The sub panel starts 43 pixels down, below the title bar, and is 104 pixels shorter (356
        // tall, ending at 399), which leaves the row at y 406 for the buttons placed directly on
        // pnlFG.
        this.pnlFGSub.setBounds(new Rectangle(0, 43,
                571 + Width, 460 - 104));
        this.pnlFGSub.setOpaque(true);

        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setBounds(new Rectangle(21, 21, 263, 202));
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setOpaque(false);

        this.pnlZeiFGSub.setLayout(null);
        // Stacked under the year box, which ends at 21 + 202 = 223, with the same 263-pixel width.
        // The display-type box follows at 268 and the sub-account check box at 312.
        this.pnlZeiFGSub.setBounds(new Rectangle(21, 229, pnlNendoFGSub.getWidth(), 34));
        this.pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
        this.pnlZeiFGSub.setOpaque(false);

        this.radZeikomi.setText("税込で集計");
        this.radZeikomi.setBounds(new Rectangle(14, 8, 91, 18));
        this.radZeikomi.setOpaque(false);
        this.radZeikomi.setFont(CAcConstant.FONT_BODYLITERAL);

        this.radZeinuki.setOpaque(false);
        this.radZeinuki.setText("税抜で集計");
        this.radZeinuki.setBounds(new Rectangle(118, 8, 91, 18));
        this.radZeinuki.setFont(CAcConstant.FONT_BODYLITERAL);

        this.pnlHyojiTypeFGSub.setLayout(null);
        this.pnlHyojiTypeFGSub.setBounds(new Rectangle(21, 268, pnlNendoFGSub.getWidth(), 34));
        this.pnlHyojiTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
        this.pnlHyojiTypeFGSub.setOpaque(false);

        pnlChohyoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlChohyoFGSub.setLayout(null);
        pnlChohyoFGSub.setOpaque(false);
        pnlChohyoFGSub.setBounds(new Rectangle(21, 241, 233, 70));

        this.radHyojiTypeZougen.setText("増減");
        this.radHyojiTypeZougen.setBounds(new Rectangle(14, 8, 91, 18));
        this.radHyojiTypeZougen.setOpaque(false);
        this.radHyojiTypeZougen.setFont(CAcConstant.FONT_BODYLITERAL);

        this.radHyojiTypeKurikoshi.setOpaque(false);
        this.radHyojiTypeKurikoshi.setText("繰越");
        this.radHyojiTypeKurikoshi.setBounds(new Rectangle(118, 8, 91, 18));
        this.radHyojiTypeKurikoshi.setFont(CAcConstant.FONT_BODYLITERAL);

        chkHojoOpen.setFont(CAcConstant.FONT_BODYLITERAL);
        this.chkHojoOpen.setText("<html>補助科目管理しているすべての<br />科目で補助科目を表示</html>");
        this.chkHojoOpen.setBounds(new Rectangle(21, 312, pnlNendoFGSub.getWidth(), 34));
        this.chkHojoOpen.setOpaque(false);

        this.chkChohyoTai.setBackground(new Color(213, 205, 229));
        this.chkChohyoTai.setBounds(new Rectangle(18, 5, 130, 18));
        this.chkChohyoTai.setOpaque(false);
        this.chkChohyoTai.setFont(CAcConstant.FONT_BODYLITERAL);

        this.chkChohyoSon.setBackground(new Color(213, 205, 229));
        this.chkChohyoSon.setBounds(new Rectangle(18, 25, 130, 18));
        this.chkChohyoSon.setOpaque(false);
        this.chkChohyoSon.setFont(CAcConstant.FONT_BODYLITERAL);

        this.chkChohyo3.setBackground(new Color(213, 205, 229));
        this.chkChohyo3.setBounds(new Rectangle(18, 45, 130, 18));
        this.chkChohyo3.setOpaque(false);
        this.chkChohyo3.setFont(CAcConstant.FONT_BODYLITERAL);

        this.chkChohyo4.setBackground(new Color(213, 205, 229));
        this.chkChohyo4.setBounds(new Rectangle(18, 65, 130, 18));
        this.chkChohyo4.setOpaque(false);
        this.chkChohyo4.setFont(CAcConstant.FONT_BODYLITERAL);

        this.chkChohyo5.setBackground(new Color(213, 205, 229));
        this.chkChohyo5.setBounds(new Rectangle(18, 85, 130, 18));
        this.chkChohyo5.setOpaque(false);
        this.chkChohyo5.setFont(CAcConstant.FONT_BODYLITERAL);

        radTuuki.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        radTuuki.setText("通    期");
        radTuuki.setBackground(new Color(213, 205, 229));
        radTuuki.setOpaque(false);
        radDenmm.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        radDenmm.setText("月");
        radDenmm.setBackground(new Color(213, 205, 229));
        radDenmm.setOpaque(false);
        chkNotKoyomi.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        chkNotKoyomi.setText("期首月からそろえる");
        chkNotKoyomi.setBackground(new Color(213, 205, 229));
        chkNotKoyomi.setOpaque(false);

        txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);

        txtSttdenmm.setFont(CAcConstant.FONT_CHAR);
        txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);

        txtEnddenmm.setFont(CAcConstant.FONT_CHAR);
        chkBumon.setText("部門");
        chkBumon.setOpaque(false);
        radKessan1.setText("含む");
        radKessan1.setOpaque(false);
        radKessan2.setText("含まない");
        radKessan2.setOpaque(false);
        radKessan3.setText("のみ");
        radKessan3.setOpaque(false);

        this.scpBumonTre.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);


        // 検索
		final int incPos = 125;
        // Buttons move right by 125 only when partner management is on; status output alone widens
        // the dialog without shifting them.
        int btnshift = CAppInfo.getAppInfo().isTorihikiZanKanri() ? incPos : 0;
        this.btnKensaku.setText("OK(F5)");
        this.btnKensaku.setForeground(Color.white);
        this.btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        this.btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        this.btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        // Button x positions step by about 128 pixels (20, 148, 275, 404) plus the same btnshift.
        btnKensaku.setBounds(new Rectangle(20 + btnshift, 406, 110, 27));

        btnReset.setText("条件リセット(F7)");
        btnReset.setForeground(Color.white);
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setBounds(new Rectangle(148 + btnshift, 406, 110, 27));
        btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
        btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(275 + btnshift, 406, 111, 27));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));

        btnCancel.setText("キャンセル(F12)");
        btnCancel.setForeground(Color.white);
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(404 + btnshift, 406, 110, 27));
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

        lblChohyo.setBounds(new Rectangle(12, fixedchkChoyTop, 100, 20));
        lblChohyo.setText("表示対象");
        lblChohyo.setFont(CAcConstant.FONT_BODYLITERAL);

		//タイトルバー
		setTitleProperty();
		
        jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel7.setBounds(new Rectangle(13, 11, 63, 26));
        jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel7.setText("決算仕訳");

        pnlFG.add(imgPnlBar, null);
        imgPnlBar.add(lblTitle, null);

        // 項目ラベルを青にする
        this.chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radKessan3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radHyojiTypeZougen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radHyojiTypeKurikoshi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.chkChohyoTai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.chkChohyoSon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.chkChohyo3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.chkChohyo4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.chkChohyo5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.jLabel5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.jLabel6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.jLabel9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.chkNotKoyomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radTuuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        this.radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);


        radKessan1.setBounds(new Rectangle(68, 16, 50, 18));
        // Each radio is placed 5 pixels after the previous one's right edge: radKessan2 at 68 + 50
        // + 5 = 123, radKessan3 at 123 + 74 + 5 = 202.
        radKessan2.setBounds(new Rectangle(radKessan1.getX() + radKessan1.getWidth() + 5, 16, 74, 18));
        radKessan3.setBounds(new Rectangle(radKessan2.getX() + radKessan2.getWidth() + 5, 16, 50, 18));
        cmbNendo.setBounds(new Rectangle(16, 50, 195, 21));
        chkNotKoyomi.setBounds(new Rectangle(67, 81, 140, 20));
        this.radTuuki.setBounds(new Rectangle(41,111, 100, 20));
        this.radDenmm.setBounds(new Rectangle(41,141,40,20));
        txtSttdenmm.setBounds(new Rectangle(97,141,30,21));
        this.jLabel5.setBounds(new Rectangle(132,141,50,26));
        txtEnddenmm.setBounds(new Rectangle(184,141,30,21));
        this.jLabel6.setBounds(new Rectangle(219,141,40,26));

        this.radKessan1.setFont(CAcConstant.FONT_BODYLITERAL);
        this.radKessan2.setFont(CAcConstant.FONT_BODYLITERAL);
        this.radKessan3.setFont(CAcConstant.FONT_BODYLITERAL);

        scpBumon.getViewport().add(lstBumon, null);

        scpBumonTre.getViewport().add(treBumon, null);

        // The tree box sits 20 pixels right of the year box: x = 21 + 263 + 20 = 304.
        pnlBumonTreFGSub.setBounds(new Rectangle(pnlNendoFGSub.getX() + pnlNendoFGSub.getWidth() + 20, 22, 253, 289));
        pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        pnlBumonTreFGSub.setLayout(null);
        pnlBumonTreFGSub.setOpaque(false);

        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 276));
        scpBumonTre.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        chkBumonTre.setText("部門");
        // The tree check box sits above the tree box at the same x, and the pattern combo starts 2
        // pixels after it, at 304 + 101 + 2 = 407.
        chkBumonTre.setBounds(new Rectangle(
                pnlNendoFGSub.getX() + pnlNendoFGSub.getWidth() + 20, 0,
                101, 20));
        chkBumonTre.setOpaque(false);

        cmbPatternBumon.setBounds(new Rectangle(chkBumonTre.getX() + chkBumonTre.getWidth() + 2, 0,
                148, 20));


        // The partner box starts at 304 + 253 + 20 = 577, which is past the base width of 572 and
        // is why the dialog needs the extra 250 pixels.
        pnlTorihikiFGSub.setBounds(new Rectangle(
                pnlBumonTreFGSub.getX() + pnlBumonTreFGSub.getWidth() + 20, 22, 150, 34));
        pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTorihikiFGSub.setBackground(new Color(213, 205, 229));
        pnlTorihikiFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        pnlTorihikiFGSub.setLayout(null);
        pnlTorihikiFGSub.setOpaque(false);
        pnlTorihikiFGSub.setEnabled(false);

        chkTorihikiCode.setText("取引先コード");
        chkTorihikiCode.setBounds(new Rectangle(
                pnlBumonTreFGSub.getX() + pnlBumonTreFGSub.getWidth() + 20, 0, 101,
                20));
        chkTorihikiCode.setBackground(new Color(213, 205, 229));
        chkTorihikiCode.setOpaque(false);
        chkTorihikiCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // Starts unchecked; dispContents or the user's click enables refTorihiki through
        // onChangedShori.
        chkTorihikiCode.setSelected(false);

        refTorihiki.setBounds(new Rectangle(10, 7, 101, 20));
        refTorihiki.setFont(CAcConstant.FONT_NUM);
        refTorihiki.setMaxLen(30);
        refTorihiki.setDispFormat(1);

        final int lblTop = 65;
        // The status label and box move down 65 pixels only when the partner box occupies the top
        // of the third column.
        int lblshift = CAppInfo.getAppInfo().isTorihikiZanKanri() ? lblTop : 0;
        lblStatus.setText("伝票ｽﾃｰﾀｽ");
        lblStatus.setBounds(new Rectangle(pnlBumonTreFGSub.getX() + pnlBumonTreFGSub.getWidth() + 20, lblshift, 101,
                20));
        lblStatus.setBackground(new Color(213, 205, 229));
        lblStatus.setOpaque(false);
        lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        this.pnlStatusFGSub.setBounds(new Rectangle(
                pnlBumonTreFGSub.getX() + pnlBumonTreFGSub.getWidth() + 20, 22 + lblshift, 150, 50));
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
        radStatusHonDenpyo.setBounds(new Rectangle(14, 24, 125, 18));
        radStatusHonDenpyo.setBackground(new Color(213, 205, 229));
        radStatusHonDenpyo.setOpaque(false);
        radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        // None of the closing-entry radios starts selected here; dispContents selects one when it
        // replays or resets the conditions.
        this.DenpyoGroup.add(this.radKessan1, false);
        this.DenpyoGroup.add(this.radKessan2, false);
        this.DenpyoGroup.add(this.radKessan3, false);

        this.grpZei.add(this.radZeikomi, false);
        this.grpZei.add(this.radZeinuki, false);
        
        this.grpHyojiType.add(this.radHyojiTypeZougen, false);
        this.grpHyojiType.add(this.radHyojiTypeKurikoshi, true);

        // All statuses is the initial choice, and is kept when no conditions are replayed.
        grpStatus.add(radStatusAll, true);
        grpStatus.add(radStatusHonDenpyo, false);

        this.contentPane.add(this.pnlFG, null);
        this.pnlFG.add(this.pnlFGSub, null);
        this.pnlFGSub.add(this.pnlNendoFGSub, null);
        this.pnlNendoFGSub.add(this.radKessan1, null);
        this.pnlNendoFGSub.add(this.radKessan2, null);
        this.pnlNendoFGSub.add(this.radKessan3, null);

        this.pnlNendoFGSub.add(this.cmbNendo, null);
        this.pnlNendoFGSub.add(this.chkNotKoyomi, null);
        this.pnlNendoFGSub.add(this.radTuuki, null);
        this.pnlNendoFGSub.add(this.radDenmm, null);
        this.pnlNendoFGSub.add(this.txtSttdenmm, null);
        this.pnlNendoFGSub.add(this.txtEnddenmm, null);
        this.pnlNendoFGSub.add(this.jLabel7, null);
        this.pnlNendoFGSub.add(this.jLabel5, null);
        this.pnlNendoFGSub.add(this.jLabel6, null);
        this.pnlFGSub.add(this.pnlZeiFGSub, null);
        this.pnlZeiFGSub.add(this.radZeikomi, null);
        this.pnlZeiFGSub.add(this.radZeinuki, null);
        this.pnlFGSub.add(this.pnlHyojiTypeFGSub, null);
        this.pnlHyojiTypeFGSub.add(this.radHyojiTypeZougen, null);
        this.pnlHyojiTypeFGSub.add(this.radHyojiTypeKurikoshi, null);
        this.pnlFGSub.add(this.chkHojoOpen, null);
        this.pnlFGSub.add(this.jLabel9, null);
        this.lstBumon.setCellRenderer(new CAcMyListCellRenderer());
        // getBumonType always returns BUMON_SUM, so only the pattern combo and department tree
        // branch is added.
        if (this.getBumonType() == BUMON_INP) {
            this.pnlFGSub.add(this.chkBumon, null);
            this.pnlFGSub.add(this.pnlBumonFGSub, null);
            this.pnlBumonFGSub.add(this.scpBumon, null);
        } else {
            this.pnlFGSub.add(this.chkBumonTre, null);
            this.pnlFGSub.add(this.cmbPatternBumon, null);
            this.pnlFGSub.add(this.pnlBumonTreFGSub, null);
            this.pnlBumonTreFGSub.add(this.scpBumonTre, null);
        }
        // Partner controls exist only under partner management. getBzTorihikiArray may return null
        // when no partner can be referred to.
        if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
            this.pnlFGSub.add(chkTorihikiCode, null);
            this.pnlFGSub.add(pnlTorihikiFGSub, null);
            this.pnlTorihikiFGSub.add(refTorihiki, null);
            refTorihiki.setPopupList(getBzTorihikiArray());
        }
        // Without status output the box is hidden, and kensakuShori writes a fixed status value.
        if (mOutStatus) {

            this.pnlFGSub.add(this.lblStatus, null);
            this.pnlFGSub.add(this.pnlStatusFGSub, null);
            this.pnlStatusFGSub.add(radStatusAll, null);
            this.pnlStatusFGSub.add(radStatusHonDenpyo, null);
        } else {
            pnlStatusFGSub.setVisible(false);
        }
        // grpKikan gets radTuuki first and radDenmm second, with radDenmm selected. onChangedShori
        // relies on radDenmm having index 1.
        this.grpKikan.add(this.radTuuki, false);
        this.grpKikan.add(this.radDenmm, true);

        this.pnlFG.add(this.btnKensaku, null);
        this.pnlFG.add(this.btnReset, null);
        this.pnlFG.add(this.btnHelp, null);

        this.pnlFG.add(this.btnCancel, null);
        // First activation loads the conditions through this_windowActivated.
        this.addWindowListener(new WindowAdapter(){
            public void windowActivated(WindowEvent e){
                this_windowActivated(e);
            }
        });

        // Field-group callbacks are forwarded to the handler methods below; the three clipboard
        // hooks all return false.
        this.pnlFG.addEventListener(new CFieldGroup.IEventListener(){

            //-- IEventLister のオーバライド
            public JComponent onEntered(SyreLiaEvent e){
                return onEnteredShori(e);
            }
            public void onFocusGet(SyreLiaEvent e){
                onFocusGetShori(e);
            }
            public void onFocusLost(SyreLiaEvent e){
                onFocusLostshori(e);
            }
            public void onChanged(SyreLiaEvent e){
                onChangedShori(e);
            }
            public boolean onBodyEnd(int keyCode, int modifiers){
                return onBodyEndShori(keyCode, modifiers);
            }
            public void onConfirm(SyreLiaEvent e){
                onConfirmShori(e);
            }

            //-- IKeyListener のオーバライド
            public boolean onCopy(){
                return false;
            }
            public boolean onPaste(){
                return false;
            }
            public boolean onCut(){
                return false;
            }

        });

        // サイズ・位置の設定
        this.setResizable(false);
        this.setMyLocation();

        // The year combo gets its model last; its initial selection is made later by
        // checkNendoInfo or dispKikan.
        cmbNendo.setModel(this.NendoInfo.getComboModel());
    }
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        // Close path for the window close box: showDlg will report false.
        this.Result = false;
        this.dispose();
    }

    protected void processWindowEvent(WindowEvent e) {
        // The superclass handles the event first, and WINDOW_CLOSING is then treated like cancel.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }

    /** 表示条件Dlgの表示メソッド */
    public boolean showDlg() {
        // Resizing comes before centering because setMyLocation uses the current size. show() on
        // this modal dialog blocks until dispose, so Result is read after the user has closed it.
        if (this.resizer != null) {
            this.resizer.resize2(this);
        }
        this.setMyLocation();
        super.show();
        return this.Result;
    }

    /**
     * 基準会計年度変更時のデータモデルセット処理
     */
    private void setChangeModel() {
        // Rebuilds the department and pattern models for the year in cmbNendo, using the year's
        // kishu date as the lookup key for the tables.
        CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
        CDateRec kishu = nendo.getKishu();
        // With BUMON_SUM nothing is done for departments here; any other type would return before
        // the patterns are set up.
        switch (this.getBumonType()) {
        case BUMON_INP:
            CRefArray bumons = CRefTables.getInpBumon(kishu);
            if (bumons == null) {
                this.BumonArray = null;
            } else {
                this.BumonArray = bumons.getMatchedArray(
                        this.InputRestrict.getInpBumonCDs());
            }
            if (this.BumonArray != null) {
                this.lstBumon.setModel(this.BumonArray);
            } else {
                this.lstBumon.setModel(new CRefArray());
            }
            break;
        case BUMON_SUM:
            // 処理なし
            break;
        default:
            // No Process
            return;
        }
        // Patterns valid at kishu, narrowed to the user's pattern code by getMatchedArray.
        CRefArray patterns = CRefTables.getPattern(kishu);
        if (patterns == null) {
            this.BumonPatternArray = null;
        } else {
            this.BumonPatternArray = patterns.getMatchedArray(
                    this.InputRestrict.getPatternCD());
        }

        // Default pattern: the application-wide default for users with full authority, otherwise
        // the user's own pattern code.
        if (this.InputRestrict.hasAllAuthority()) {
            this.DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
        } else {
            this.DefPattrenBumonID = this.InputRestrict.getPatternCD();
        }
        // With no patterns, the combo gets the shared default model and the tree is cleared.
        if (this.BumonPatternArray == null
                || this.BumonPatternArray.getSize() <= 0) {
            this.cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
            this.treBumon.setModel((CAbsRefTree) null);
        } else {
            this.cmbPatternBumon.setModel(
                    this.BumonPatternArray.getComboModel());
            // The default pattern is selected if it is present in the filtered array. A null,
            // empty or unknown ID falls back to the first entry.
            if (this.DefPattrenBumonID != null
                    && !this.DefPattrenBumonID.equals("")) {
                this.DefPattrenBumon = this.BumonPatternArray.get(
                        this.DefPattrenBumonID);
                if (this.DefPattrenBumon != null) {
                    this.cmbPatternBumon.setSelectedItem(
                            this.DefPattrenBumon);
                } else {
                    this.cmbPatternBumon.setSelectedIndex(0);
                }
            } else {
                this.cmbPatternBumon.setSelectedIndex(0);
            }
        }
    }

    /**
     * 選択中の部門パターンから部門集計のツリーを表示する
     */
    protected void setPatternBumonTree() {
        // 入力可能部門が空の場合はツリーを表示しない
        if (this.InputRestrict.getInpBumonCDs() != null
                && this.InputRestrict.getInpBumonCDs().size() == 0) {
            // A non-null but empty list of allowed input departments clears the tree and stops. A
            // null list skips this check and the tree is built.
            this.treBumon.setModel((CAbsRefTree) null);
            return;
        }
        // 選択された部門パターンを取得する
        CPatternRec patternBumonRec
                = (CPatternRec) this.cmbPatternBumon.getSelectedItem();
        if (patternBumonRec != null) {
            // パターンを元にTree情報を取得する
            this.BumonTree =
                    this.getMyBumonTree(patternBumonRec.ID, this.svNendo);
            this.treBumon.setModel(
                    new CTrimmedTreeModel(this.BumonTree));
        } else {
            this.treBumon.setModel((CAbsRefTree) null);
        }
        // After every model change, the enabled state of the tree, its scroll pane and the pattern
        // combo follows chkBumonTre.
        this.treBumon.setEnabled(this.chkBumonTre.isSelected());
        this.scpBumonTre.setEnabled(this.treBumon.isEnabled());
        this.cmbPatternBumon.setEnabled(this.chkBumonTre.isSelected());
    }

    /**
     * 部門ツリーを取得する。
     *
     * @param patternId パターンID
     * @param nendo 会計年度
     * @return CRefTree
     */
    private CRefTree getMyBumonTree(String patternId, CAcNendo nendo) {
        // Both branches build the pattern tree for svNendo's period. Users without full authority
        // get only the subtree under their own summary department, looked up in the pattern's
        // department table by getSumBumonCD.
        if (InputRestrict.hasAllAuthority()) {
            return CRefTables.getBumonTree(patternId, svNendo.Period);
        } else {
            // 集計部門以下のサブツリーを返す
            return CRefTables.getBumonTree(patternId, svNendo.Period)
                    .getSubTree((CBumonRec) CRefTables.getBumon(patternId)
                            .get(InputRestrict.getSumBumonCD()));
        }
    }

    /**
     * 「検索」ボタン処理
     */
    private void btnKensaku_entered() {
        // Only a successful kensakuShori closes the dialog, after setSearchJoken receives the new
        // selInfo. On failure the message has already been shown and the dialog stays open.
        if(this.kensakuShori()) {
            this.Result = true;
            this.setSearchJoken(selInfo);
            this.dispose();
        }
    }
    /**
     * 「リセット」ボタン処理
     */
    private void btnReset_entered(){
        // Clears the list selection, then reloads the defaults through dispContents(null).
        this.reset();
    }

    /**
     * 「キャンセル」ボタン処理
     */
    private void btnCancel_entered() {
        // Closes without conditions; showDlg returns false.
        this.Result = false;
        this.dispose();
    }

    /**
     * ヘルプ押下処理。
     */
    private void btnHelp_entered() {
        // Focus moves to the help button before the help topic opens; the topic ID is passed
        // unchanged.
        this.btnHelp.requestFocus();
        CHelpTopics.showHelp(1010010010104L, "表示");
    }

    /**
     * onEnteredのショートカット
     */
    private JComponent onEnteredShori(SyreLiaEvent evt){

        // For the OK and cancel buttons, NextCompo keeps whatever kensakuShori or an earlier
        // confirm left in it. Reset sends focus to the year combo, and help keeps focus on the
        // help button.
        if(evt.Source == this.btnKensaku) //検索
        {
            this.btnKensaku_entered();
        }
        else if(evt.Source == this.btnReset ) // リセット
        {
            this.btnReset_entered();

            this.NextCompo = this.cmbNendo; //基準年度にフォーカス
        }
        else if(evt.Source == this.btnHelp ) // ヘルプ
        {
            this.btnHelp_entered();
            this.NextCompo = this.btnHelp;
        }
        else if(evt.Source == this.btnCancel ) // キャンセル
        {
            this.btnCancel_entered();
        }

        return this.NextCompo;
    }

    /**
     * onFocusGetのショートカット
     */
    private void onFocusGetShori(SyreLiaEvent evt){
        // repaint lets paint move the current-position marker to the new field.
        this.CurrentField = evt.Source;
        this.repaint();
    }
    private void onFocusLostshori(SyreLiaEvent evt){
        // NOP
    }
    /**
     * onChangedのショートカット
     */
    private void onChangedShori(SyreLiaEvent evt){

        // =============================================================
        // 基準会計年度の変更
        // =============================================================
        if( ((evt.Source == this.cmbNendo)
                & (this.svNendo != this.cmbNendo.getSelectedItem())) )
        {
            // A real year change records svNendo first, because setPatternBumonTree builds the
            // tree from its period. The handler then rebuilds the models, the month defaults, the
            // comparison option, the department enabled states, the tax default and the report
            // boxes.
            this.svNendo = (CAcNendo)this.cmbNendo.getSelectedItem();
            this.setChangeModel();
            CAcNendo nendo = (CAcNendo) this.cmbNendo.getSelectedItem();

            // 決算時は期末の月度を設定する
            if(this.isKessan)
            {
                // When isKessan is true, both month fields get the month degree of the year's
                // kimatsu, so the range covers only the last month.
                CDateRec kimatsu = nendo.getKimatsu();
                int month = this.NendoInfo.getGatsudo(kimatsu);
                txtSttdenmm.setText(Integer.toString(month));
                txtEnddenmm.setText(Integer.toString(month));
            }

            /* 月比較オプションの設定 */
            // 比較対象が期中の場合は使用可能
            boolean enable = CPrintBasicFrm.isIncludeTankiKessan(
                    nendo.KiNo, this.getMaeTaishoKiSu());
            this.chkNotKoyomi.setEnabled(enable);
            // 比較対象が期中でない場合は使用不可で強制解除
            if (!enable) this.chkNotKoyomi.setSelected(false);

            this.setchkBumonEnabled();

            if (this.getBumonType() == BUMON_SUM) {
                this.setPatternBumonTree();
            }

            // The tax radio follows the new year's AcZeikomi flag and overrides any earlier
            // choice.
            this.grpZei.setSelected(
                    nendo.AcZeikomi
                    ? this.radZeikomi
                    : this.radZeinuki);
            // setChohyoComponents relabels the boxes for the year. setEnabledChohyo disables
            // seizo-genka headings when the year lacks seizo management, and setSelectedChohyo
            // unchecks any disabled box.
            this.setChohyoComponents();
            this.setEnabledChohyo();
            this.setSelectedChohyo();
        }
        // svNendo is refreshed on every change event, not only on changes from the year combo.
        this.svNendo = (CAcNendo)this.cmbNendo.getSelectedItem();

        // Re-applied on every change event, so chkChohyo3 stays disabled and unchecked whenever
        // the year has no seizo management.
        this.setEnabledSeizoGenka();
        boolean state = false;

        // =============================================================
        // 月or通期 -> 期間指定判定
        // =============================================================
        if (evt.Source == this.radDenmm
                || evt.Source == this.radTuuki)
        {
            // Example: selecting radDenmm gives index 1 and enables both month fields; radTuuki
            // gives 0 and disables them.
            int kettype = this.grpKikan.getIndex();
            this.txtSttdenmm.setEnabled(kettype == 1);
            this.txtEnddenmm.setEnabled(kettype == 1);
        }
        // =============================================================
        // 部門入力項目のEnabledを設定。
        // =============================================================
        else if (evt.Source == this.chkBumon) {
            // 部門チェックボックスから入力項目利用可否設定
            state = this.chkBumon.isSelected();
            this.lstBumon.setEnabled(state);
            this.scpBumon.setEnabled(state);
        }
        // =============================================================
        // 部門集計項目のEnabledを設定。
        // =============================================================
        else if (evt.Source == this.chkBumonTre) {
            // 部門集計チェックボックスから入力項目利用可否設定
            state = this.chkBumonTre.isSelected();
            this.treBumon.setEnabled(state);
            this.scpBumonTre.setEnabled(state);
            this.cmbPatternBumon.setEnabled(state);
        }
        // =============================================================
        // 部門パターン変更時は部門ツリーを更新する。
        // =============================================================
        else if (evt.Source == this.cmbPatternBumon) {
            // TreeModelのセット
            this.setPatternBumonTree();
            this.treBumon.repaint();
        } else if (evt.Source == this.chkTorihikiCode) {
            // The partner field is usable only while its check box is on.
            state = this.chkTorihikiCode.isSelected();
            this.refTorihiki.setEnabled(state);
        }
    }
    private boolean onBodyEndShori(int bodyno, int row){
        // NOP
        return true;
    }
    private void onConfirmShori(SyreLiaEvent evt){
        // Cleared so a field that passes validation does not leave an old error target. Only the
        // month fields are validated, and evt.Command decides whether checkNendoJoho shows a
        // message.
        this.NextCompo = null;

        this.Compo = (JComponent)evt.Source;
        if(Compo == this.txtSttdenmm || Compo == this.txtEnddenmm)
        {
            this.checkNendoJoho((JComponent)evt.Source, evt.Command);
        }
    }

    /**
     * リセット処理<br>
     */
    private void reset() {
        // dispContents(null) takes the default branch: current year, month mode, all reports, no
        // departments, no partner.
        this.lstBumon.clearSelection();
        this.dispContents(null);
    }

    private void setAllEnabled() {
        // Used only for the list path; the tree path is handled by setchkBumonEnabled, which runs
        // right after it in dispContents.
        this.lstBumon.setEnabled(this.chkBumon.isSelected());
        this.scpBumon.setEnabled(this.chkBumon.isSelected());
    }

    /**
     * 各種情報を画面表示する<br>
     *
     * @param selinfo 表示する条件情報
     */
    private void dispContents(CSelInfo selinfo){
        // Non-empty conditions are replayed onto the controls; null or an empty list falls through
        // to the defaults.
        if ((selinfo != null) && (selinfo.SelElements.size() > 0)) {
            int count = selinfo.SelElements.size();
            CSelElement selEle = null;
            
            // The first pass applies only the first date element (SelType 1) before anything else.
            // dispKikan selects the year and setChangeModel builds the pattern array that
            // setBumonTre looks up in the second pass.
            for (int i=0; i < count; i++) {
                selEle = selinfo.SelElements.get(i);
                if (selEle.SelType == 1) { // 期間
                    this.dispKikan(selEle);
                    this.setChangeModel();
                    this.setChohyoComponents();
                    this.setEnabledChohyo();
                    this.setSelectedChohyo();
                    break;
                }
            }
            // 比較対象が期中の場合は使用可能
            boolean enable = CPrintBasicFrm.isIncludeTankiKessan(
                    this.svNendo.KiNo, this.getMaeTaishoKiSu());
            this.chkNotKoyomi.setEnabled(enable);
            // 比較対象が期中でない場合は使用不可で強制解除
            if (!enable) this.chkNotKoyomi.setSelected(false);


            // Records whether a summary-department element was replayed. Without one,
            // setDefSumBumon selects the tree root for restricted users.
            boolean isDefSumBumonSetting = false;
            for (int i=0; i < count; i++) {
                selEle = selinfo.SelElements.get(i);
                if (selEle.SelType == 16) { // 集計部門
                    this.setBumonTre(selEle);
                    isDefSumBumonSetting = true;
                } else if (selEle.SelType == 30) { // 試算表
                    // 残高表示欄項目
                    int hyoji_type = ((CSelShisanhyo)selEle).getHyojiType();
                    switch(hyoji_type) {
                    case 1: // 増減
                        this.grpHyojiType.setSelected(this.radHyojiTypeZougen);
                        break;
                    case 2: // 繰越
                        this.grpHyojiType.setSelected(this.radHyojiTypeKurikoshi);
                        break;
                    default:
                        break;
                    }
                    // 補助科目表示設定
                    boolean isHojoOpen = ((CSelShisanhyo)selEle).getHojoOpen();
                    this.chkHojoOpen.setSelected(isHojoOpen);

                    // 表示対象帳票
                    int idx_chohyo = ((CSelShisanhyo)selEle).size();
                    this.chkChohyoTai.setSelected(false);
                    this.chkChohyoSon.setSelected(false);
                    this.chkChohyo3.setSelected(false);
                    this.chkChohyo4.setSelected(false);
                    this.chkChohyo5.setSelected(false);
                    for (int j=0; j < idx_chohyo; j++) {
                        int chohyo = ((Integer)((CSelShisanhyo)selEle).get(j)).intValue();
                        switch (chohyo) {
                        case 1:
                            this.chkChohyoTai.setSelected(true);
                            break;
                        case 2:
                            this.chkChohyoSon.setSelected(true);
                            break;
                        case 50:
                            this.chkChohyo3.setSelected(true);
                            break;
                        case 51:
                            this.chkChohyo4.setSelected(true);
                            break;
                        case 52:
                            this.chkChohyo5.setSelected(true);
                            break;
                        default:
                            break;
                        }
                    }
                } else if (selEle.SelType == 20) {
                    // 税込・税抜フラグ
                    CSelEnum seZeikomi = (CSelEnum)selEle;
                    // Only the text "1" selects tax-included; any other value selects
                    // tax-excluded, matching the "1"/"0" written by kensakuShori.
                    String  sZeikomi = seZeikomi.get(0).toString();
                    if (sZeikomi.equals("1")) {
                        this.grpZei.setSelected(this.radZeikomi);
                    } else {
                        this.grpZei.setSelected(this.radZeinuki);
                    }
                } else if (selEle.SelType == 24) { // 取引先
                    CSelBzTorihikisaki seTorihikisaki
                        = (CSelBzTorihikisaki)selEle;
                    // An unknown partner code clears, disables and unchecks the partner controls.
                    // A known code fills in the ID and record and turns the option on.
                    String torihikisakiCD = seTorihikisaki.StObj.toString();
                    CRefArray torihikisakiArr
                        = CRefTables.getBZTorihikisaki();
                    CRefRec torihikisakiRec
                            = torihikisakiArr.get(torihikisakiCD);
                    if (torihikisakiRec == null) {
                        this.refTorihiki.setText("");
                        this.refTorihiki.setRefRec(null);
                        this.refTorihiki.setEnabled(false);
                        this.chkTorihikiCode.setSelected(false);
                    } else {
                        this.refTorihiki.setText(torihikisakiRec.ID);
                        this.refTorihiki.setRefRec(torihikisakiRec);
                        this.refTorihiki.setEnabled(true);
                        this.chkTorihikiCode.setSelected(true);
                    }
                } else if (selEle.SelType == 50) { // 伝票ステータス
                    CSelDenpyoStatus selsta = (CSelDenpyoStatus)selEle;
                    // Only the combination of pending, approval and denial selects the
                    // all-statuses radio; any other set selects radStatusHonDenpyo.
                    if (selsta.hasPENDING() && selsta.hasAPPROVAL() && selsta.hasDENIAL()) {
                        this.grpStatus.setSelected(this.radStatusAll);
                    } else {
                        this.grpStatus.setSelected(this.radStatusHonDenpyo);
                    }
                }
            }
            if (!isDefSumBumonSetting) {
                this.setDefSumBumon();
            }
        } else {
            // checkNendoInfo selects the current year and month mode and builds the models before
            // the default values below are applied.
            this.checkNendoInfo();
            // 比較対象が期中の場合は使用可能
            boolean enable = CPrintBasicFrm.isIncludeTankiKessan(
                    this.svNendo.KiNo, this.getMaeTaishoKiSu());
            this.chkNotKoyomi.setEnabled(enable);
            // Defaults always start with the comparison option unchecked, even when it is enabled.
            this.chkNotKoyomi.setSelected(false);
            

            // All report boxes are checked first; the three calls after them relabel the boxes and
            // uncheck any box that ends up disabled for this year.
            this.chkChohyoTai.setSelected(true);
            this.chkChohyoSon.setSelected(true);
            this.chkChohyo3.setSelected(true);
            this.chkChohyo4.setSelected(true);
            this.chkChohyo5.setSelected(true);
            this.setChohyoComponents();
            this.setEnabledChohyo();
            this.setSelectedChohyo();
            this.chkBumon.setSelected(false);
            this.chkBumonTre.setSelected(false);
            this.DenpyoGroup.setSelected(this.radKessan1);
            this.lstBumon.clearSelection();
            this.setDefSumBumon();
            this.grpHyojiType.setSelected(this.radHyojiTypeKurikoshi);
            this.grpZei.setSelected(
                    this.svNendo.AcZeikomi
                    ? this.radZeikomi
                    : this.radZeinuki);
            this.refTorihiki.setRefRec(null);
            this.refTorihiki.setText("");
            this.refTorihiki.setEnabled(false);
            this.chkTorihikiCode.setSelected(false);
            // The month fields follow radDenmm, which checkNendoInfo has just selected.
            this.txtSttdenmm.setEnabled(this.radDenmm.isSelected());
            this.txtEnddenmm.setEnabled(this.radDenmm.isSelected());
        }
        // Runs for both branches so the enabled states match the replayed or default check boxes.
        this.setAllEnabled();
        this.setchkBumonEnabled();
    }

    /**
     * 取得前対象期数取得処理。
     *
     * @return 前対象期数
     */
    private int getMaeTaishoKiSu() {
        // Fixed term count passed to isIncludeTankiKessan, checkOffset and getOffset.
        return 2;
    }

    /**
     * 月度情報チェック<br>
     *
     * @param  Source         ソースコンポーネント。
     * @param  Command        押下パターン名。
     * @return CErrInfo       エラー情報。
     */
    public CErrInfo checkNendoJoho(JComponent Source, String Command){
        // Returns a CErrInfo whose m_errNo is 0 when the field passes. The checks run in order,
        // and each later check runs only while errno is still 0.
        CErrInfo ret = null;
        int errno = 0;
        String additionalInfo = null;

        // 未入力チェック
        if((((CAcText)Source).getText() == null)
                || (((CAcText)Source).getText().trim().length() == 0) )
        {
            errno = 7; // 未入力
            this.NextCompo = Source;
        }

        // 詳細チェック
        if(errno == 0){
            CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();

            // 取得月度の存在チェック
            if((Source == this.txtSttdenmm || Source == this.txtEnddenmm) && nendo != null)
            {
                // 入力有
                Integer month = new Integer(String.valueOf(
                        ((CAcKingakuText)Source).getLong()));
                ((CAcKingakuText)Source).setLong(month.intValue());
                // The field is read as a long and written back, normalizing its text. getMonthSeq
                // gives the month's position within the year; a negative result means the month is
                // outside the year (error 232).
                int seqno = nendo.getMonthSeq(month.intValue());

                if(seqno < 0)
                {
                    errno = 232; // 会計年度内の期間を指定
                    this.NextCompo = Source;
                }

                // 開始と終了月度の比較チェック
                if((errno == 0) && (Source == this.txtEnddenmm)){
                    // Start and end are compared only while validating the end field with a
                    // non-blank start. Example: start at position 5 and end at position 3 gives
                    // error 61. A start month outside the year skips the comparison here and fails
                    // its own check.
                    if( txtSttdenmm.getText() != null && txtSttdenmm.getText().trim().length() != 0 )
                    {
                        Integer begmonth = new Integer(
                                String.valueOf(this.txtSttdenmm.getLong()));
                        int begseqno = nendo.getMonthSeq(begmonth.intValue());
                        if(begseqno >= 0)
                        {
                            if(begseqno > seqno)
                            {
                                errno = 61; // 開始月度＞終了月度範囲指定
                                this.NextCompo = Source;
                            }
                            else if (this.chkNotKoyomi.isEnabled()
                                    && !this.chkNotKoyomi.isSelected())
                            {
                                Integer currentMonth = new Integer(
                                        String.valueOf(this.txtEnddenmm.getLong()));
                                // Applies only when the comparison option is enabled and
                                // unchecked. A positive checkOffset result also gives error 61,
                                // and the number is put at the front of the extra message text,
                                // for example "1期前の範囲指定が不適切です。".
                                int ret2 = CPrintBasicFrm.checkOffset(
                                        nendo.KiNo,
                                        this.getMaeTaishoKiSu(),
                                        begmonth,
                                        currentMonth);
                                if (ret2 > 0) {
                                    errno = 61;
                                    additionalInfo = String.valueOf(ret2)+"期前の範囲指定が不適切です。";
                                    this.NextCompo = Source;
                                }
                            }
                        }
                    }
                }
            }
        }

        // メッセージ表示（ＯＫのみ）
        if(Command != null){
            // Messages are shown only for the "ENTER" command. kensakuShori passes null and shows
            // the returned info itself, so a message never appears twice.
            if(Command.equals("ENTER") && errno != 0){

                 // メッセージIDの表示
                 CMsgBox.show(this, errno, additionalInfo, "");
            }
        }

        ret = new CErrInfo(errno, additionalInfo);

        return ret;
    }
    // 月度情報初期化処理
    private void checkNendoInfo(){
        CAcNendo nendo;

        // Defaults always start from the current fiscal year in NendoInfo.
        nendo = this.NendoInfo.getCurrentNendo(); //会計年度の情報

        //初期値の設定
        //基準日を今日に設定する。
        CDateRec begrec = new CDateRec();
        // If the new CDateRec lies in the year's period, both month fields get its month degree.
        // Otherwise they are blanked, and checkNendoJoho reports error 7 until months are typed.
        if( nendo.Period.inRange(begrec) ) {
            //システム日付が会計期間内である場合
            int month = this.NendoInfo.getGatsudo(begrec);
            txtSttdenmm.setText(Integer.toString(month));
            txtEnddenmm.setText(Integer.toString(month));
        } else {
            txtSttdenmm.setText("");
            txtEnddenmm.setText("");
        }

        cmbNendo.acSetSelectedItem(nendo);
        cmbNendo.repaint();
        // svNendo is taken from the combo right after the selection, so it matches the year used
        // by the models built below.
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();//変化を記憶

        // 決算種別の初期値設定
        this.grpKikan.setSelected(this.radDenmm); //集計区分決算種別 --> 月

        // Builds the pattern combo and tree models for the year just selected.
        this.setChangeModel();

    }    // 検索処理
    /**
     * KENSAKUU処理<br>
     * @return boolean 正常に選択情報を作成できた場合、真を返します。
     */
    private boolean kensakuShori(){

        CAcNendo nendo;
        CSelDate selDate;

        CDateRec sdate = null;
        CDateRec edate = null;

        // Builds selInfo from scratch in this order: date, trial-balance options, tax, optional
        // summary departments, optional partner, status. The first failure returns false after
        // showing a message.
        this.selInfo = new CSelInfo();
        nendo = (CAcNendo)cmbNendo.getSelectedItem();    //会計年度の情報

        /***** CSeleDate 追加 *****/
        int SelMode = -1;
        int[] offset = null;
        CErrInfo ret;
        /**** 月度・通期 ****/
        if(this.radDenmm.isSelected()){
            // Both month fields are checked with a null command, so the message is shown here from
            // the returned info.
            ret = checkNendoJoho(this.txtSttdenmm, null); //月度情報チェック
            if(ret.m_errNo != 0){
                CMsgBox.show(this, ret.m_errNo, ret.m_additional, "");
                return false;
            }

            ret = checkNendoJoho(this.txtEnddenmm, null); //月度情報チェック
            if(ret.m_errNo != 0){
                CMsgBox.show(this, ret.m_errNo, ret.m_additional, "");
                return false;
            }
            SelMode = 50; // 月度
            Integer begmonth = new Integer(this.txtSttdenmm.getText());
            //当該月度の月初日付
            sdate = this.NendoInfo.getGesho(nendo.getKiNo(), begmonth.intValue());
            Integer endmonth = new Integer(this.txtEnddenmm.getText());
            //当該月度の月末日付
            edate = this.NendoInfo.getGetsumatsu(nendo.getKiNo(), endmonth.intValue());
            // The offset is set only when the option is enabled and unchecked; it stays null
            // otherwise, and dispKikan reads a null offset as the option being checked.
            if (this.chkNotKoyomi.isEnabled() && !this.chkNotKoyomi.isSelected()) {
                offset = CPrintBasicFrm.getOffset(
                        nendo.KiNo
                        , this.getMaeTaishoKiSu()
                        , new Integer(this.txtSttdenmm.getText())
                        , new Integer(this.txtEnddenmm.getText()));
            }
        } else if (this.radTuuki.isSelected()){
            SelMode = 40; // 通期
            // 期首から期末まで
            sdate = nendo.getKishu();
            edate = nendo.getKimatsu();
        }
        // If neither period radio is selected, SelMode stays -1 and both dates stay null.
        selDate = new CSelDate(SelMode);
        selDate.setStart(sdate);
        selDate.setEnd(edate);
        selDate.m_offset = offset;

        // If no closing-entry radio is selected, both flags keep their CSelDate defaults.
        if( this.radKessan1.isSelected() ){
            //決算本体+決算整理
            selDate.setIncludeKessan(true);
            selDate.setTujoShiwake(true);
        } else if( this.radKessan2.isSelected() ){
            //決算整理なし
            selDate.setIncludeKessan(false);
            selDate.setTujoShiwake(true);
        } else if( this.radKessan3.isSelected() ){
            //決算本体のみ
            selDate.setIncludeKessan(true);
            selDate.setTujoShiwake(false);
        }
        this.selInfo.SelElements.add(selDate);

        /***** 残高表 *****/
        CSelShisanhyo selShisanhyo = new CSelShisanhyo();
        // 表示形式
        if (this.radHyojiTypeZougen.isVisible()
                && this.radHyojiTypeZougen.isSelected()) {
            selShisanhyo.setHyojiType(1); // 増減
        } else {
            selShisanhyo.setHyojiType(2); // 繰越
        }
        // 補助科目表示
        selShisanhyo.setHojoOpen(this.chkHojoOpen.isSelected());
        // 表示対象帳票
        final int count = this.m_ShisanMidashiArray.size();
        for (int i = 0; i < count; i++) {
            CShisanMidashiRec rec
                    = (CShisanMidashiRec)this.m_ShisanMidashiArray.get(i);
            if (rec.onRange(nendo.Period)) {
                if ((!rec.IsSeizoGenka) || nendo.SeizoGKanri) {
                    selShisanhyo.add(Integer.valueOf(
                        rec.Type + rec.IndexOfFukuhyo));
                }
            }
        }
        this.selInfo.SelElements.add(selShisanhyo);

        CSelZeikomi selZeikomi = new CSelZeikomi();
        if (this.grpZei.getButton() == this.radZeikomi) {
            selZeikomi.add("1");
        } else {
            selZeikomi.add("0");
        }
        this.selInfo.SelElements.add(selZeikomi);

        /***** 部門・集計部門 *****/
        Object[] selBumons;
        CSelBumon selBumon;
        switch (this.getBumonType()) {
        case BUMON_INP:
            // The list path, reached only under BUMON_INP. With nothing selected, restricted users
            // get every department in BumonArray.
            if( this.chkBumon.isSelected() ){
                //部門コード入力チェック有り
                if (this.lstBumon.isSelectionEmpty()) {
                    //部門指定なし 部門権限(フル権限以外)が有り、BumonArray!=nullの場合だけ全選択の処理をする
                    if (!this.InputRestrict.hasAllAuthority()
                            && this.BumonArray != null) {
                        selBumon = new CSelBumon();
                        int size = this.BumonArray.size();
                        for (int i = 0; i < size; i ++) {
                            selBumon.add(this.BumonArray.get(i).ID);
                        }
                        this.selInfo.SelElements.add(selBumon);
                    }
                }
                else
                {//部門指定あり
                    selBumon = new CSelBumon();
                    selBumons = this.lstBumon.getSelectedValues();
                    for (int i = 0; i < selBumons.length; i++) {
                        selBumon.add(((CRefRec)selBumons[i]).ID);
                    }
                    this.selInfo.SelElements.add(selBumon);
                }
            }
            break;
        case BUMON_SUM:
            // With the tree option on, an empty tree selection shows message 8 for "集計部門", moves
            // focus to the tree and aborts. Otherwise CSelGetSupport turns the selected nodes of
            // BumonTree into a CSelSumBumon tagged with the pattern ID.
            if( this.chkBumonTre.isSelected() ){
                TreePath[] paths = null;
                if (this.treBumon.isSelectionEmpty()) {
                    //部門指定なし
                    CMsgBox.show(
                            this,
                            8,
                            "集計部門",
                            "CPkSiteiFrm");
                    this.NextCompo = this.treBumon;
                    return false;
                }
                CSelSumBumon selSumBumon = CSelGetSupport.getSelSumBumon(
                    this.BumonTree, this.treBumon);
                // パターンを取得記録
                CRefRec patternBumonRec
                        = (CRefRec) this.cmbPatternBumon.getSelectedItem();
                if (patternBumonRec != null) {
                    selSumBumon.PatternID = patternBumonRec.ID;
                }
                // The summary-department element is added only when it holds at least one
                // department.
                if (selSumBumon != null && selSumBumon.size() > 0) {
                    selInfo.SelElements.add(selSumBumon);
                }
                
            }
            break;
        default:
            break;
        }
        // A partner element is added only when the option is on and the field holds a resolved
        // record; typed text without a record adds nothing.
        if (this.chkTorihikiCode.isSelected()) {
            CRefRec trec = this.refTorihiki.getRefRec();
            if (trec != null) {
                CSelBzTorihikisaki seTorihikisaki
                    = new CSelBzTorihikisaki();
                seTorihikisaki.StObj = trec.ID;
                selInfo.SelElements.add(seTorihikisaki);
            }
        }

        /*************************** 伝票ステータス設定 **********************************/
        CSelDenpyoStatus selDps = new CSelDenpyoStatus();
        if(this.mOutStatus)
        {
        	// With status output, the value is first set to 7 and then overwritten by the radio: 2
        	// for radStatusHonDenpyo, 7 for all. Without status output it is always 2.
        	selDps.setDenpyoStatus(7);
            if (this.radStatusHonDenpyo.isSelected())
            {
            	selDps.setDenpyoStatus(2);
            }
            else if(this.radStatusAll.isSelected())
            {
            	selDps.setDenpyoStatus(7);
            }
        }
        else{
        	selDps.setDenpyoStatus(2);
        }
        selInfo.SelElements.add(selDps);

        return true;
    }



    /**
     * 期間表示用
     * @param selObj 期間の選択情報
     */
    private void dispKikan(CSelElement selObj){

        // The closing-entry radios are restored from the two CSelDate flags. Both on selects
        // radKessan1, tujo-shiwake only selects radKessan2, and any other combination selects
        // radKessan3.
        CSelDate seledate = (CSelDate)selObj;
        CDateRec fromDate = seledate.getStart();
        CDateRec toDate = seledate.getEnd();
        this.DateRange = new CDateRange(fromDate,toDate);

        //決算を含むか
        if(seledate.getTujoShiwake() && seledate.getIncludeKessan() ){
            //決算本体+決算整理
            this.DenpyoGroup.setSelected(this.radKessan1);
        }else if(seledate.getTujoShiwake() && !seledate.getIncludeKessan() ){
            //決算整理なし
            this.DenpyoGroup.setSelected(this.radKessan2);
        }else{
            //決算本体のみ
            this.DenpyoGroup.setSelected(this.radKessan3);
        }
        // Each month field is filled only when its date is present; a null date leaves the earlier
        // text.
        if(fromDate != null){
            txtSttdenmm.setText(String.valueOf(this.NendoInfo.getGatsudo(fromDate)));
        }
        if(toDate != null){
            txtEnddenmm.setText(String.valueOf(this.NendoInfo.getGatsudo(toDate)));
        }

        //基準会計年度
        cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(fromDate));
        cmbNendo.repaint();
        svNendo = (CAcNendo) cmbNendo.getSelectedItem();

        // 決算種別
        switch (seledate.SelMode) {
        case 40: // 通期
            this.grpKikan.setSelected(this.radTuuki);
            this.txtSttdenmm.setEnabled(false);
            this.txtEnddenmm.setEnabled(false);
            // 通期の時は期首月からそろえるを解除
            this.chkNotKoyomi.setSelected(false);
            this.chkNotKoyomi.setSelected(false);
            break;
        case 50: // 月度
            this.grpKikan.setSelected(this.radDenmm);
            this.txtSttdenmm.setEnabled(true);
            this.txtEnddenmm.setEnabled(true);
            this.chkNotKoyomi.setSelected(seledate.m_offset == null);
            break;
        default:
            // No Process
            break;
        }
    }

    /**
     * 集計部門の選択情報を部門ツリーに表示する。
     * @param selObj 集計部門の選択情報
     */
    private void setBumonTre(CSelElement selObj){

        // Turns the tree option on and selects the stored pattern from BumonPatternArray, which
        // must already be built by setChangeModel. It then rebuilds the tree, selects the stored
        // departments and scrolls to the first one.
        String patternID = ((CSelSumBumon) selObj).PatternID;

        // 集計部門に関する初期処理
        this.chkBumonTre.setEnabled(true);
        this.chkBumonTre.setSelected(true);
        this.treBumon.setAcEditable(true);
        this.treBumon.setEnabled(true);

        // 部門パターン設定
        this.cmbPatternBumon.setSelectedItem(
                this.BumonPatternArray.get(patternID));
        // 該当したパターン情報から部門ツリーをセットする
        this.setPatternBumonTree();

        TreePath[] paths =
                this.getSumBumon(selObj, this.BumonTree, this.svNendo.getKishu());

        this.treBumon.setSelectionPaths(paths);

        // 一番上のノードへスクロール
        if (paths != null && paths.length > 0) {
            this.treBumon.scrollPathToVisible(paths[0]);
        }
    }


    void setMyLocation() {
        // Centers the dialog using its size clipped to the screen. Example: a 1280x720 screen and
        // an 822x460 dialog give the location (229, 130).
        Dimension mySize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension myCompSize = this.getSize();
        if (myCompSize.height > mySize.height) {
            myCompSize.height = mySize.height;
        }
        if (myCompSize.width > mySize.width) {
            myCompSize.width = mySize.width;
        }
        // 画面中央に配置
        this.setLocation((mySize.width - myCompSize.width) / 2, (mySize.height - myCompSize.height) / 2 );
    }

    // =============================================================================
    // ファンクションキーの処理
    // =============================================================================
    void this_keyPressed(KeyEvent e) {
        // F5 is OK, F7 is reset followed by focus on the year combo, F1 is help, and F12 or Escape
        // is cancel.
        if(e.getKeyCode() == KeyEvent.VK_F5 ){
            btnKensaku_entered();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F7 ){
            btnReset_entered();
            this.cmbNendo.requestFocus();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F1 ){
            btnHelp_entered();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F12 |
                e.getKeyCode() == KeyEvent.VK_ESCAPE){
            btnCancel_entered();
        }
    }

    private JComponent getCurrentCompo(){
        // Falls back to the year combo until some field has gained focus.
        if( this.CurrentField != null ){
             return (JComponent)this.CurrentField;
        }
        else{
             return this.cmbNendo;
        }
    }

    public void paint(Graphics g)
    {
        // The marker is drawn after the normal painting so it appears on top of the components.
        super.paint(g);
        //現在位置の描画
        CCommon.paintCurCompo(this,g,this.getCurrentCompo());
    }

    /**
     * 部門チェックボックス選択による項目Enabledの制御
     */
    private void setchkBumonEnabled(){
            // A year without department management disables and unchecks the tree option. With
            // department management, users lacking full authority get it forced on and locked. The
            // tree, its scroll pane and the pattern combo then follow the box.
            CAcNendo nendo = (CAcNendo) this.cmbNendo.getSelectedItem();
            boolean enable = nendo.isBumonKanri();

            switch (this.getBumonType()) {
            case BUMON_INP:
                this.chkBumon.setEnabled(enable);
                this.chkBumon.setAcEditable(enable);
                if (!enable) {
                    this.chkBumon.setSelected(false);
                }
                this.lstBumon.setEnabled(this.chkBumon.isSelected());
                this.scpBumon.setEnabled(this.chkBumon.isSelected());
            case BUMON_SUM:
                this.chkBumonTre.setEnabled(enable);
                this.chkBumonTre.setAcEditable(enable);
                if (!enable) {
                    this.chkBumonTre.setSelected(false);
                } else if (!this.InputRestrict.hasAllAuthority()) {
                    // 全権限が無い場合は部門指定を固定
                    this.chkBumonTre.setEnabled(false);
                    this.chkBumonTre.setSelected(true);
                }
                this.treBumon.setEnabled(this.chkBumonTre.isSelected());
                this.scpBumonTre.setEnabled(this.chkBumonTre.isSelected());
                this.cmbPatternBumon.setEnabled(
                        this.chkBumonTre.isSelected());
                break;
            default:
                // No Process
                break;
            }
    }

    void this_windowActivated(WindowEvent e) {
        // The conditions are shown only on the first activation; later activations leave the
        // controls as the user left them.
        if(this.FirstFlg){
            this.dispContents(this.mySelInfo);
            this.FirstFlg = false;
        }
    }

    /**
     * 部門タイプを取得する。
     */
    private int getBumonType(){
        // Always BUMON_SUM, so every switch on the department type in this dialog takes the tree
        // path.
        return BUMON_SUM;
    }

    /**
     * 選択情報の集計部門から部門ツリーのパスを取得する
     *
     * @param element   選択情報
     * @param tree      部門ツリー
     * @param date      基準日
     * @return ツリーパス(該当が無い場合はnull)
     */
    private TreePath[] getSumBumon(
            CSelElement element, CAbsRefTree tree, CDateRec date) {

        // Each stored entry is a String array whose first item is a department code. Codes missing
        // from the pattern's table at date, or with no path in tree, are skipped. Example: 3 codes
        // with 2 found give a 2-element array; none found gives null.
        int count = ((CSelEnum) element).size();
        boolean found;
        TreePath[] paths = new TreePath[count];
        TreePath path;
        int pathCount = 0;

        CRefArray BumonArr =
                CRefTables.getBumon(((CSelSumBumon)element).PatternID, date);

        for (int i = 0; i < count; i++) {
            String[] sumBumons = (String[]) ((CSelEnum) element).get(i);
            CRefRec rec = BumonArr.get(sumBumons[0]);
            if (rec != null) {
                path = tree.getPathToRoot(rec);
                if (path != null) {
                    paths[pathCount++] = path;
                }
            }
        }

        if (pathCount == 0) {
            return null;
        }

        TreePath[] pathsw = new TreePath[pathCount];
        // When every code resolved, the full array is returned without copying.
        if (count == pathCount) {
            pathsw = paths;
        } else {
            for (int i = 0; i < pathCount; i++) {
                pathsw[i] = paths[i];
            }
        }
        return pathsw;
    }

    /**
     * 調整サイズを加えてサイズを設定する。
     */
    public void setSize(Dimension d) {
        // Every setSize call, including the one in jbInit, adds the width and height adjustment
        // returned by CAcConstant.getAdjustSize for this dialog.
        int[] att
            = CAcConstant.getAdjustSize(this);

        super.setSize(new Dimension(d.width + att[0], d.height + att[1]));
    }

    /**
     * 部門権限無しの時は初期値をツリーの先頭に設定する
     */
    private void setDefSumBumon() {
        // Users with full authority keep whatever selection exists. For restricted users the root
        // of BumonTree is selected, which is the root of their own subtree from getMyBumonTree.
        if(this.InputRestrict.hasAllAuthority()) {
            return;
        }
        if (this.BumonTree != null) {
            Object root = BumonTree.getRoot();
            this.treBumon.setSelectionPath(new TreePath(root));
        }
    }

    /**
     * 製造原価チェックボックスの設定を行う。
     */
    private void setEnabledSeizoGenka() {
        CAcNendo nendo = (CAcNendo) this.cmbNendo.getSelectedItem();
        // Only the third box is affected: it is enabled with seizo management and otherwise
        // unchecked and disabled.
        if (nendo.isSeizoGKanri()) {
            this.chkChohyo3.setEnabled(true);
        }  else {
            this.chkChohyo3.setSelected(false);
            this.chkChohyo3.setEnabled(false);
        }
    }

    /**
     * 選択可能な帳票にコンポーネントを操作する。
     */
    private void setChohyoComponents() {
        // Walks the headings valid for the year's period and fills the boxes in order, stopping at
        // five. Each box's text and its matching txtChohyo record are set together, so
        // setEnabledChohyo can check IsSeizoGenka by the same index.
        CAcNendo nendo = (CAcNendo)this.cmbNendo.getSelectedItem();
        final int count = this.m_ShisanMidashiArray.size();
        int items = 0;
        for (int i = 0; i < count && items < 5; i++) {
            CShisanMidashiRec rec
                    = (CShisanMidashiRec)this.m_ShisanMidashiArray.get(i);
            if (rec.onRange(nendo.Period)) {
                this.getchkChohyoCompo(items).setText(rec.HyojiMeisho);
                this.gettxtChohyoCompo(items).setRefRec(rec);
                items++;
            }
        }

        boolean visible4 = false;
        boolean visible5 = false;
        // Example: 4 valid headings show box 4 and hide box 5; 5 or more show both; 3 or fewer
        // hide both.
        if (items > 3) {
            if (items >= 5) {
                visible4 = true;
                visible5 = true;
            } else {
                visible4 = true;
            }
        }
        this.chkChohyo4.setVisible(visible4);
        this.chkChohyo5.setVisible(visible5);
        
        // The panel is 70 pixels tall, or 120 when box 4 or box 5 is visible.
        int height = 70;
        if (visible4 | visible5) {
            height += 50;
        }
        this.pnlChohyoFGSub.setBounds(
            this.pnlChohyoFGSub.getX(), this.pnlChohyoFGSub.getY(),
                this.pnlChohyoFGSub.getWidth(), height);
    }

    private CAcCheckBox getchkChohyoCompo(int index) {
        // Indexes 0 to 4 map to the five boxes in order; any other index gives null.
        switch (index) {
        case 0:
            return this.chkChohyoTai;
        case 1:
            return this.chkChohyoSon;
        case 2:
            return this.chkChohyo3;
        case 3:
            return this.chkChohyo4;
        case 4:
            return this.chkChohyo5;
        }
        return null;
    }

    private CAcRefText gettxtChohyoCompo(int index) {
        // Same index order as getchkChohyoCompo, so box i and record slot i describe the same
        // heading.
        switch (index) {
        case 0:
            return this.txtChohyo1;
        case 1:
            return this.txtChohyo2;
        case 2:
            return this.txtChohyo3;
        case 3:
            return this.txtChohyo4;
        case 4:
            return this.txtChohyo5;
        }
        return null;
    }

    /**
     * 帳票のEnabled属性を変更させる。
     */
    private void setEnabledChohyo() {
        CAcNendo nendo = (CAcNendo)this.cmbNendo.getSelectedItem();

        boolean[] enabled = new boolean[5];
        enabled[0] = true;
        enabled[1] = true;
        enabled[2] = true;
        enabled[3] = true;
        enabled[4] = true;
        // With seizo management every box is enabled. Without it, a box is enabled only when its
        // slot holds a heading that is not seizo-genka, so empty slots are disabled.
        if (!nendo.isSeizoGKanri()) {
            CShisanMidashiRec rec1 = (CShisanMidashiRec)this.txtChohyo1.getRefRec();
            enabled[0] = (rec1 == null) ? false : !rec1.IsSeizoGenka;
            CShisanMidashiRec rec2 = (CShisanMidashiRec)this.txtChohyo2.getRefRec();
            enabled[1] = (rec2 == null) ? false : !rec2.IsSeizoGenka;
            CShisanMidashiRec rec3 = (CShisanMidashiRec)this.txtChohyo3.getRefRec();
            enabled[2] = (rec3 == null) ? false : !rec3.IsSeizoGenka;
            CShisanMidashiRec rec4 = (CShisanMidashiRec)this.txtChohyo4.getRefRec();
            enabled[3] = (rec4 == null) ? false : !rec4.IsSeizoGenka;
            CShisanMidashiRec rec5 = (CShisanMidashiRec)this.txtChohyo5.getRefRec();
            enabled[4] = (rec5 == null) ? false : !rec5.IsSeizoGenka;
        }

        this.chkChohyoTai.setEnabled(enabled[0]);
        this.chkChohyoSon.setEnabled(enabled[1]);
        this.chkChohyo3.setEnabled(enabled[2]);
        this.chkChohyo4.setEnabled(enabled[3]);
        this.chkChohyo5.setEnabled(enabled[4]);
    }

    /**
     * 帳票の選択状態を設定する。
     */
    private void setSelectedChohyo() {
        // Each box keeps its check only while enabled, so disabling a box always clears its
        // selection.
        this.chkChohyoTai.setSelected(
                this.chkChohyoTai.isEnabled() ? this.chkChohyoTai.isSelected() : false);
        this.chkChohyoSon.setSelected(
                this.chkChohyoSon.isEnabled() ? this.chkChohyoSon.isSelected() : false);
        this.chkChohyo3.setSelected(
                this.chkChohyo3.isEnabled() ? this.chkChohyo3.isSelected() : false);
        this.chkChohyo4.setSelected(
                this.chkChohyo4.isEnabled() ? this.chkChohyo4.isSelected() : false);
        this.chkChohyo5.setSelected(
                this.chkChohyo5.isEnabled() ? this.chkChohyo5.isSelected() : false);
    }
    
    /**
     * 取引先コード設定処理。
     * @return CPopupRefSortList 取引先リスト。
     */
    private CPopupRefSortList getBzTorihikiArray() {
        // Partners are filtered by canReferByBumon with the user's summary-department codes. A
        // null or empty result returns null, which jbInit passes straight to setPopupList.
        CRefArray list
                = CRefTables.getBZTorihikisaki().canReferByBumon(
                        this.RefTables, this.MySumBumonCDs);
        if (list == null || list.getSize() == 0) {
            return null;
        }
        return new CPopupRefSortList(this, list, null);
    }

    /**
     * エラー情報クラス。
     */
    private class CErrInfo{
        /**
         * Error number 0 means the field passed; m_additional is the extra text passed to
         * CMsgBox.show, and is null when there is none.
         */
        public int m_errNo = 0; // エラーNO
        public String m_additional = null; // 付加情報

        /**
         * コンストラクタ。
         */
        public CErrInfo(int errno, String info) {
            // Both values are stored as given; checkNendoJoho creates one for every call,
            // including successful ones.
            this.m_errNo = errno;
            this.m_additional = info;
        }
    }
}
