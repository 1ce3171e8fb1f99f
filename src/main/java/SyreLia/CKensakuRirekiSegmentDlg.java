/*
 * Collects search conditions for voucher history records in a modal dialog, turns them into a
 * CSelInfo of selection elements, and can export the matching records to a CSV or text file.
 * jbInit lays out the widgets, and the first window activation fills them through dispContents,
 * either with defaults or with a saved condition set. Field-group events and function keys drive
 * the rest: change events enable dependent fields and rebuild year-bound lists, confirm events
 * check single fields, and kensakuShori builds the conditions for both search and export. A search
 * stores the conditions and closes the dialog so that showDlg returns true, while export keeps the
 * dialog open.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcMyListCellRenderer;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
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
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CInputRestrict;
import AcData.COrderbyDenpyo;
import AcData.CPatternRec;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.IDenpyoArray;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikiText;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelDelFlg;
import AcData.SelElement.CSelDenNo;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelKingaku;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTantosha;
import AcData.SelElement.CSelTekiyoText;
import AcData.SelElement.CSelZeiKbn;

import CmData.CAcException;
import CmData.CCsvWriter;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CKana;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSelNormalDate;
import CmData.CSelRange;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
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
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;

/**
 * Extends CAcDialog, which supplies imgPnlBar, lblTitle, setTitleProperty and the loadSearchJoken,
 * setSaveJoken and setSearchJoken helpers used here.
 */
public class CKensakuRirekiSegmentDlg extends CAcDialog {

    private static final long serialVersionUID = 1L;

    /**
     * The frame that opened the dialog. Its class decides closing-entry mode, and its program ID
     * is used for the CSV read.
     */
    private Frame Owner = null;
    /**
     * Condition set shown on first activation. Null or empty means defaults are shown.
     */
    private CSelInfo mySelInfo = null;

    /**
     * Value that showDlg returns. Closing and cancelling set it false; a passed search sets it
     * true.
     */
    private boolean Result = false;
    /**
     * Component to focus after an event. Validators point it at the offending field on error, and
     * onEnteredShori hands it back to the field group.
     */
    private JComponent NextCompo;
    /**
     * Component of the current confirm event. kensakuShori also reassigns it while checking update
     * dates, and the check methods read it to tell which end of a range is being confirmed.
     */
    private JComponent Compo;
    /**
     * Shared return code of the last validation call. Zero means success, and any other value is
     * passed to CMsgBox as the message number.
     */
    private int rtn ;

    /**
     * Starts at -1. setKikan sets it to 0 for a day-based saved period and 1 for a month-based
     * one, and it is then used as the index into kikanGroup.
     */
    private int FlgDate = -1;

    /**
     * Last component that gained focus. paint draws its highlight.
     */
    private Object CurrentField;

    /**
     * Condition set built by kensakuShori. It is public so the caller can read it after showDlg
     * returns true.
     */
    public CSelInfo selInfo = null;
    /**
     * Start and end of the period condition, set by kensakuShori and by setKikan.
     */
    public  CDateRange DateRange;
    /**
     * Year that was selected at the last change event. It is compared by reference, so year-bound
     * lists are rebuilt only when a different year object is selected.
     */
    private CAcNendo svNendo;
    /**
     * True until the first activation has filled the widgets.
     */
    private boolean FirstFlg = true;

    //伝票に利用している情報、全般を取得
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    //伝票に利用する入力制限情報
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
    /**
     * This initialiser reads InputRestrict, so it must stay below that field: Java runs field
     * initialisers in text order, and moving it up would read a null InputRestrict.
     */
    private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

    //伝票に利用する参照情報、全般を格納
    CRefTables RefTables = new CRefTables();

    JPanel contentPane;

    /**
     * Root field group. All key and field events of the dialog arrive through the listeners that
     * jbInit attaches to it.
     */
    CFieldGroup pnlFG = new CFieldGroup();

    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlDennoFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlZeikbnFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlTekiyoFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlKingakuFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlMotoGamenFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBzTorihikiFGSub = new CFieldGroupSub();

    //その他の条件のフィールドグループ
    CFieldGroupSub pnlOther1FGSub = new CFieldGroupSub();
    //更新日付のチェックボックス
    CAcCheckBox chkSoudt = new CAcCheckBox();
    //更新日付のfieldgroup
    CFieldGroupSub pnlSoudtFGSub = new CFieldGroupSub();
    //開始更新日
    CAcText txtSttSoudt = new CAcText();
    //終了更新日
    CAcText txtEndSoudt = new CAcText();
    //～
    JLabel lblSoukara = new JLabel("～");
    //更新担当者のチェックボックス
    CAcCheckBox chkTantosha = new CAcCheckBox();
    //更新担当者のフィールドグループ
    CFieldGroupSub pnlTantoshaFGSub = new CFieldGroupSub();
    //更新担当者のテキスト
    CAcText txtTantosha = new CAcFilteringText(CAcFilteringText.ROMAN_NUMBER,11);

    //削除伝票のフィールドグループ
    CFieldGroupSub pnlDelDenpyoFGSub = new CFieldGroupSub();
    //削除伝票の通常のみラジオボタン
    CAcRadioButton radRirekiDenpyoTsujo = new CAcRadioButton();
    //削除伝票の削除のみラジオボタン
    CAcRadioButton radRirekiDenpyoDelete = new CAcRadioButton();
    //削除伝票の両方ラジオボタン
    CAcRadioButton radRirekiDenpyoBoth = new CAcRadioButton();
    //削除伝票のラジオボタングループ
    CButtonGroup grpRirekiDenpyo = new CButtonGroup();
    //伝票状態：ラベル
    JLabel lblRirekiStatus = new JLabel("伝票状態");


    // 年度
    CAcCombo cmbNendo = new CAcCombo();

    //期間(開始/月)
    CAcKingakuText txtSttdenmm = new CAcKingakuText(2);
    //期間(終了/月)
    CAcKingakuText txtEnddenmm = new CAcKingakuText(2);

    //日付ラジオボタン
    CAcRadioButton radDendt = new CAcRadioButton();
    //期間(終了/日)
    CAcText txtEnddendt = new CAcText();
    //期間(開始/日)
    CAcText txtSttdendt = new CAcText();

    //月ラジオボタン
    CAcRadioButton radDenmm = new CAcRadioButton();

    //伝票区分のラジオボタン(通常仕訳)
    CAcRadioButton radDenpyoTujo = new CAcRadioButton();
    //伝票区分のラジオボタン(決算仕訳)
    CAcRadioButton radDenpyoKessan = new CAcRadioButton();
    //伝票区分のラジオボタン(両方)
    CAcRadioButton radDenpyoBoth = new CAcRadioButton();
    //伝票区分のラジオボタングループ
    CButtonGroup DenpyoGroup = new CButtonGroup();

    //伝票番号(開始)
    CAcFilteringText txtSttdenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
    //伝票番号(終了)
    CAcFilteringText txtEnddenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);

    //科目コードのチェックボックス
    CAcCheckBox chkKamoku = new CAcCheckBox();
    //科目コードのその他を含むチェックボックス
    CAcCheckBox chkKamokuWithSonota = new CAcCheckBox();
    //科目コードのツリー
    CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte)3,true);
    //科目コードのスクロールペイン
    CAcScrollPane scpKamoku = new CAcScrollPane();
    //両方ラジオボタン
    CAcRadioButton radKamoku = new CAcRadioButton();
    //借方のみラジオボタン
    CAcRadioButton radKariKamoku = new CAcRadioButton();
    //貸方のみラジオボタン
    CAcRadioButton radKashiKamoku = new CAcRadioButton();
    //科目コードの削除分も表示チェックボックス
    CAcCheckBox chkIncludeDelete = new CAcCheckBox();

    //税区分のチェックボックス
    CAcCheckBox chkZeikbn = new CAcCheckBox();
    //税区分のコンボボックス
    CAcCombo cmbZeikbn = new CAcCombo();

    //部門のチェックボックス
    CAcCheckBox chkBumon = new CAcCheckBox();
    //部門選択
    CSelectList lstBumon = new CSelectList();
    //部門のスクロールペイン
    CAcScrollPane scpBumon = new CAcScrollPane();

    //部門のフィールドグループ
    CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();
    //部門のスクロールペイン
    CAcScrollPane scpBumonTre = new CAcScrollPane();
    //部門のツリー
    CMultiSelectionTree treBumon = new CMultiSelectionTree((byte)1,true);
    //コンボボックスの参照情報
    CRefArray BumonPatternArray;
    //パターン選択部門のチェックボックス
    CAcCheckBox chkBumonTre = new CAcCheckBox();
    //パターン選択部門のコンボボックス
    CAcCombo cmbPatternBumon = new CAcCombo();
    //集計部門のその他を含むチェックボックス
    CAcCheckBox chkBumonWithSonota = new CAcCheckBox();

    /**
     * Tree of departments for the selected pattern. getMyBumonTree cuts it down to the user's own
     * summary department unless the user has full authority.
     */
    protected CRefTree BumonTree = null;
    /**
     * Pattern ID to preselect. It is the application default for users with full authority and the
     * restricted pattern code for everyone else.
     */
    protected String DefPattrenBumonID = null;
    /**
     * Pattern record matching DefPattrenBumonID, or null when the combo list does not contain it.
     */
    protected CRefRec DefPattrenBumon = null;

    //取引先（残管理）
    CAcCheckBox  chkBzTorihiki = new CAcCheckBox();
    /**
     * Business partners the user may refer to. getBzTorihikiArray loads this list once and caches
     * it.
     */
    CRefArray BzTorihikiArray;
    /**
     * Popup list attached to whichever partner code field gains focus. It is null when no partners
     * are available.
     */
    CPopupRefSortList BzTorihikiPopupList;
    CAcTekiyoText refSttBzTorihiki = new CAcTekiyoText();
    CAcTekiyoText refEndBzTorihiki = new CAcTekiyoText();
    //取引先（テキスト）
    CAcText txtBzTorihikiText = new CAcText(CAcText.IN_JAPANESE,CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
    CAcCheckBox chkBzTorihikiWithSonota = new CAcCheckBox();

    //摘要のチェックボックス
    CAcCheckBox  chkTekiyo = new CAcCheckBox();

    //付箋のチェックボックス
    CAcCheckBox chkFusen = new CAcCheckBox();

    /**
     * The first five toggles add the values 0 to 4 to the sticky-note condition. tgbFusen6, next
     * to its "(なし)" label txtFusen6, sets the not-used flag instead.
     */
    CAcToggleButton tgbFusen1 = new CAcToggleButton();
    CAcToggleButton tgbFusen2 = new CAcToggleButton();
    CAcToggleButton tgbFusen3 = new CAcToggleButton();
    CAcToggleButton tgbFusen4 = new CAcToggleButton();
    CAcToggleButton tgbFusen5 = new CAcToggleButton();
    CAcToggleButton tgbFusen6 = new CAcToggleButton();
    JLabel txtFusen6 = new JLabel();

    //金額のチェックボックス
    CAcCheckBox chkKingaku = new CAcCheckBox();

    //摘要のテキスト
    CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE,CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

    //終了金額
    CAcKingakuText txtEndKingaku = new CAcKingakuText();
    //開始金額
    CAcKingakuText txtSttKingaku = new CAcKingakuText();

    //入力元画面のチェックボックス
    CAcCheckBox chkMotoGamen = new CAcCheckBox();
    CAcCombo  cmbMotoGamen = new CAcCombo();

    //伝票ステータスのラベル
    JLabel lblDenpyoStatus = new JLabel("伝票ｽﾃｰﾀｽ");
    //伝票ステータスのフィールドグループ
    CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();
    //伝票ステータスのラジオボタングループ
    CButtonGroup grpStatus = new CButtonGroup();
    //伝票ステータスの本伝のみ
    CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();
    //伝票ステータスの全て(本伝＋仮伝)
    CAcRadioButton radStatusAll = new CAcRadioButton();


    //CSV出力ボタン
    CAcButton btnCSV = new CAcButton();
    //検索開始ボタン
    CAcButton btnKensaku = new CAcButton();
    //条件リセットボタン
    CAcButton btnReset = new CAcButton();
    //ヘルプボタン
    CAcButton btnHelp = new CAcButton();
    //キャンセルボタン
    CAcButton btnCancel = new CAcButton();
    //期間組
    CButtonGroup kikanGroup = new CButtonGroup();
    //科目組
    CButtonGroup kamokuGroup = new CButtonGroup();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel7 = new JLabel();

    //---------------------------------------------------------------------------------------------------

    //科目ツリーの参照情報
    CRefHojokamokuTree refHojokamokuTree;
    //部門ツリーの参照情報
    CRefTree refBumonTree;
    //部門
    CRefArray BumonArray;
    //税区分
    CRefArray ZeikbnArray;

    JLabel lblSegment = new JLabel();
    CFieldGroupSub pnlSegmentFGSub = new CFieldGroupSub();
    /**
     * Built in a field initialiser, so it receives this dialog before the constructor body runs.
     * It is called at every layout, event, enable, restore and search step below.
     */
    CSegmentKensakuPnlCtl    pnlSegmentCtl = new CSegmentKensakuPnlCtl (this,pnlSegmentFGSub,2);

    //----------------------------------------------------------------------------------------------------
    //部門タイプ
    private static final byte BUMON_INP = 1;  //入力部門
    /**
     * getBumonType returns this value, so the pattern-tree widgets are the ones that are built and
     * filled.
     */
    private static final byte BUMON_SUM = 2;  //集計部門
    /**
     * True when the dialog was opened from a closing-entry form. In that mode the day-range fields
     * stay disabled and the period is kept to months.
     */
    private boolean isKessan = false;
    private CLoginInfo mLoginInfo = null;
    private CResizer resizer;

    /**
     * Whether the login may use approval. It decides both whether the status radios are laid out
     * and which status code kensakuShori sends.
     */
    private boolean mOutStatus;

 // エクスポートファイルタイプ
    private static int  FILEFILTER_TXT   = 0x0001;
    /**
     * File-type bits that btnCSV_entered ORs together. FILEFILTER_MASK keeps the low eight bits.
     */
    private static int  FILEFILTER_CSV   = 0x0002;
    private static int  FILEFILTER_XML   = 0x0004;
    private static int  FILEFILTER_MASK  = 0x00FF;

    // CSVファイル出力用のタイトル行
    private static String[] mTitles =
    {"状態", "履歴No", "更新担当者ID", "ステータス","承認者ID", "処理区分",
            "データID", "伝票日付", "伝票番号", "新規作成日時","変更日時",
            "借方・科目コード", "補助コード", "部門コード","取引先コード","取引先名",
            "税種別","事業区分","税率","内外別記","金額","税額","摘要",
            "貸方・科目コード", "補助コード", "部門コード","取引先コード","取引先名",
            "税種別","事業区分","税率","内外別記","金額","税額","摘要",

            };
    /**
     * Record count returned by the last CSV read. Zero or less means there is nothing to export.
     */
    private int cntRead = 0;
    /**
     * Conditions for the background read. The CAcWait subclass reads them through the outer
     * instance.
     */
    private CSelInfo kensakuinfo = null;
    private JLabel lblSagakukn = new JLabel();
    /**
     * Voucher currently being written during CSV export. lineIsBlank reads its detail lines.
     */
    private CDenpyoRec DenpyoRec;
    /**
     * Result set of the CSV read, walked one voucher at a time.
     */
    private IDenpyoArray MyArray;
    /**
     * Exception caught inside the CAcWait body. It is kept in a field because execute cannot throw
     * it back to getKensakuDenpyo.
     */
    private CAcException CatchEx = null;


    /**
     * Stores the owner, login info and resizer, then replaces the passed conditions with the set
     * that loadSearchJoken returns. mOutStatus must be read before jbInit, because jbInit adds the
     * voucher-status radio panel only when it is true. Exceptions from the layout are only
     * printed, so a failure leaves a partly built dialog rather than stopping construction. The
     * widgets are not filled here; that waits for the first activation.
     */
    public CKensakuRirekiSegmentDlg(Frame frame,CSelInfo selInfo,CLoginInfo loginInfo,CResizer resizer,boolean editHistory)
    {
        super(frame, true);
        Owner = frame;
        // Turning on window events lets processWindowEvent see WINDOW_CLOSING even though no
        // window listener handles it.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        mySelInfo = selInfo;
        mLoginInfo = loginInfo;
        FirstFlg = true;
        this.resizer = resizer;

      mOutStatus =  CLoginInfo.getLoginInfo().getCanUseShonin();
      // The set returned here is the one that this_windowActivated shows. setSearchJoken later
      // stores the set built by a successful search.
      mySelInfo = loadSearchJoken(selInfo, editHistory);

      try {
            jbInit();
            pnlFG.setup();
        } catch(Exception exception) {
            exception.printStackTrace();
        }


    }


    /**
     * Passes the base class a list holding one new CSelDate, through CAcDialog's list overload.
     */
    @Override
    protected void setSaveJoken(){
        ArrayList list = new ArrayList();
        CSelElement[]  values = {new CSelDate()};
        for (int i = 0;i < values.length;i++) {
            list.add(values[i]);
        }

        setSaveJoken(list);

    }

    /**
     * Builds the whole layout with null layout managers, so every widget needs explicit bounds. It
     * also wires the listeners and loads the year, source-screen and closing-entry settings. The
     * constructor calls it once.
     */
    private void jbInit() throws Exception {
        // x4 shifts the tax, note, sticky-note and source-screen columns of the lower panel to the
        // left. jcount widens the dialog and moves the button row right by half its value.
        int x4 = -20;
        int jcount = 120;

        contentPane = (JPanel) getContentPane();
        // With jcount at 120 the requested size is 966 by 675; the overridden setSize adds the
        // platform adjustment on top of that.
        setSize(new Dimension(846+jcount, 675));

        // Function keys from any field in the group are handled in this_keyPressed.
        pnlFG.addFgKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        setTitle("検索条件");

        contentPane.setBounds(new Rectangle(10, 10, 1004, 564));
        contentPane.setLayout(null);

        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBounds(new Rectangle(1, 0, 845+jcount, 676));
        pnlFG.setOpaque(true);



        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(0, 43, 845+jcount, 551));
        pnlFGSub.setOpaque(true);

        //更新日付のチェックボックス
        chkSoudt.setText("更新日付");
        chkSoudt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkSoudt.setBounds(new Rectangle(6, 3, 80, 18));
        chkSoudt.setOpaque(false);
        chkSoudt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        //---更新日付「～」
        lblSoukara.setBounds(new Rectangle(107, 8, 15, 13));
        lblSoukara.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        pnlSoudtFGSub.setLayout(null);
        pnlSoudtFGSub.setBounds(new Rectangle(21, 24, 219, 32));
        pnlSoudtFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlSoudtFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlSoudtFGSub.setOpaque(false);

        txtSttSoudt.setFont(CAcConstant.FONT_CHAR);
        txtSttSoudt.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttSoudt.setBounds(new Rectangle(26, 6, 76, 21));
        txtEndSoudt.setFont(CAcConstant.FONT_CHAR);
        txtEndSoudt.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEndSoudt.setBounds(new Rectangle(124, 6, 76, 21));

        //更新担当者のチェックボックス
        chkTantosha.setText("更新担当者ID");
        chkTantosha.setOpaque(false);
        chkTantosha.setBounds(new Rectangle(6, 61, 120, 18));
        chkTantosha.setForeground(CAcConstant.COLOR_FOREG_BLUE);


        pnlTantoshaFGSub.setBounds(new Rectangle(21, 82, 110, 32));
        pnlTantoshaFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlTantoshaFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTantoshaFGSub.setLayout(null);
        pnlTantoshaFGSub.setOpaque(false);

        txtTantosha.setFont(CAcConstant.FONT_CHAR);
        txtTantosha.setMargin(CAcConstant.MARGIN_CHAR);
        txtTantosha.setBounds(new Rectangle(26, 5, 76, 21));

        lblRirekiStatus.setBounds(new Rectangle(141, 62, 100, 20));
        lblRirekiStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);


        pnlDelDenpyoFGSub.setBounds(new Rectangle(141, 82, 120, 80));
        pnlDelDenpyoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlDelDenpyoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlDelDenpyoFGSub.setLayout(null);
        pnlDelDenpyoFGSub.setOpaque(false);

        radRirekiDenpyoTsujo.setText("通常のみ");
        radRirekiDenpyoTsujo.setOpaque(false);
        radRirekiDenpyoTsujo.setBounds(new Rectangle(10, 7, 80, 18));
        radRirekiDenpyoTsujo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        radRirekiDenpyoDelete.setText("削除のみ");
        radRirekiDenpyoDelete.setOpaque(false);
        radRirekiDenpyoDelete.setBounds(new Rectangle(10, 30, 80, 18));
        radRirekiDenpyoDelete.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        radRirekiDenpyoBoth.setText("両方");
        radRirekiDenpyoBoth.setOpaque(false);
        radRirekiDenpyoBoth.setBounds(new Rectangle(10, 53, 80, 18));
        radRirekiDenpyoBoth.setForeground(CAcConstant.COLOR_FOREG_BLUE);


//--------------------------------------------------

        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setBounds(new Rectangle(21, 167, 243, 108));
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setOpaque(false);

        pnlDennoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlDennoFGSub.setBounds(new Rectangle(21, 296, 243, 32));
        pnlDennoFGSub.setLayout(null);
        pnlDennoFGSub.setOpaque(false);

        pnlKamokuFGSub.setLayout(null);
        pnlKamokuFGSub.setBounds(new Rectangle(298, 22, 243, 306));
        pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKamokuFGSub.setOpaque(false);

        //取引先
        pnlBzTorihikiFGSub.setLayout(null);
        pnlBzTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBzTorihikiFGSub.setOpaque(false);


        pnlZeikbnFGSub.setLayout(null);
        pnlZeikbnFGSub.setBounds(new Rectangle(30, 20, 243, 32));
        pnlZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlZeikbnFGSub.setOpaque(false);

        pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTekiyoFGSub.setBounds(new Rectangle(293+x4, 20, 243, 32));
        pnlTekiyoFGSub.setLayout(null);
        pnlTekiyoFGSub.setOpaque(false);

        pnlFusenFGSub.setLayout(null);
        pnlFusenFGSub.setBounds(new Rectangle(556+x4, 20, 243, 50));
        pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFusenFGSub.setOpaque(false);

        pnlKingakuFGSub.setLayout(null);
        pnlKingakuFGSub.setBounds(new Rectangle(20, 420, 243, 32));
        pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKingakuFGSub.setOpaque(false);

        pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlMotoGamenFGSub.setBounds(new Rectangle(297+x4, 420, 243, 32));
        pnlMotoGamenFGSub.setLayout(null);
        pnlMotoGamenFGSub.setOpaque(false);


        //伝票ステータスのラベル
        lblDenpyoStatus.setText("伝票ｽﾃｰﾀｽ");
        lblDenpyoStatus.setBackground(new Color(213, 205, 229));
        lblDenpyoStatus.setOpaque(false);
        lblDenpyoStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        //伝票ステータスのフィールドグループ
        pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlStatusFGSub.setLayout(null);
        pnlStatusFGSub.setBackground(new Color(213, 205, 229));
        pnlStatusFGSub.setOpaque(false);
        //伝票状態の全て(本伝＋仮伝)
        radStatusAll.setText("全て(本伝＋仮伝)");
        radStatusAll.setBackground(new Color(213, 205, 229));
        radStatusAll.setOpaque(false);
        radStatusAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        //伝票状態の本伝のみ
        radStatusHonDenpyo.setText("本伝のみ");
        radStatusHonDenpyo.setBackground(new Color(213, 205, 229));
        radStatusHonDenpyo.setOpaque(false);
        radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        //伝票ステータスのラジオボタンのグループ
        grpStatus.add(radStatusAll,true);
        grpStatus.add(radStatusHonDenpyo,false);

        pnlSegmentFGSub.setLayout(null);
        pnlSegmentFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlSegmentFGSub.setOpaque(false);
        //セグメントのエリア
        pnlSegmentFGSub.setBounds(685, 28, 0, 0);

        pnlOther1FGSub.setBorder(BorderFactory.createEtchedBorder());
        // The panel starts at x -10 and is 1200 wide, so its border reaches past both sides of
        // pnlFGSub.
        pnlOther1FGSub.setBounds(new Rectangle(-10, 347, 1200, 190));
        pnlOther1FGSub.setLayout(null);
        pnlOther1FGSub.setOpaque(false);

        //期間(日)
        txtEnddendt.setFont(CAcConstant.FONT_CHAR);
        txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttdendt.setFont(CAcConstant.FONT_CHAR);
        txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
        //期間(開始/月)
        txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttdenmm.setFont(CAcConstant.FONT_CHAR);
        //期間(終了/月)
        txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEnddenmm.setFont(CAcConstant.FONT_CHAR);
        //伝票番号 (開始)
        txtSttdenno.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttdenno.setFont(CAcConstant.FONT_NUM);

        //伝票番号 (終了)
        txtEnddenno.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEnddenno.setFont(CAcConstant.FONT_NUM);

        //科目コードの削除分も表示チェックボックス
        chkIncludeDelete.setBounds(new Rectangle(113, 246, 100, 18));
        chkIncludeDelete.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkIncludeDelete.setOpaque(false);
        chkIncludeDelete.setText("削除分も表示");
        //科目コードのその他を含むチェックボックス
        chkKamokuWithSonota.setText("補助科目のその他を含む");
        chkKamokuWithSonota.setOpaque(false);
        chkKamokuWithSonota.setBounds(new Rectangle(10, 270, 160, 20));
        chkKamokuWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        //金額
        txtEndKingaku.setFont(CAcConstant.FONT_NUM);
        txtEndKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEndKingaku.setZeroHyoji(true);
        txtSttKingaku.setFont(CAcConstant.FONT_NUM);
        txtSttKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttKingaku.setZeroHyoji(true);
        //摘要
        txtTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);

        //取引先コード
        refSttBzTorihiki.setFont(CAcConstant.FONT_NUM);
        refSttBzTorihiki.setMaxLen(30);
        refSttBzTorihiki.setDispFormat(1);
        refEndBzTorihiki.setFont(CAcConstant.FONT_NUM);
        refEndBzTorihiki.setMaxLen(30);
        refEndBzTorihiki.setDispFormat(1);

        //取引先の参照リスト取得
        BzTorihikiPopupList = getBzTorihikiArray();

        refSttBzTorihiki.setBounds(new Rectangle(11, 6, 105, 21));
        refEndBzTorihiki.setBounds(new Rectangle(130, 6, 105, 21));
        txtBzTorihikiText.setBounds(new Rectangle(10, 5, 223, 21));

        chkBzTorihikiWithSonota.setText("その他を含む");
        chkBzTorihikiWithSonota.setOpaque(false);
        chkBzTorihikiWithSonota.setBounds(new Rectangle(10, 35, 100, 20));
        chkBzTorihikiWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);


        txtBzTorihikiText.setFont(CAcConstant.FONT_CHAR);
        txtBzTorihikiText.setMargin(CAcConstant.MARGIN_CHAR);
        txtBzTorihikiText.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
        //日付
        radDendt.setText("日付");
        radDendt.setOpaque(false);
        radDendt.setFont(CAcConstant.FONT_CHAR);
        //月
        radDenmm.setText("月");
        radDenmm.setOpaque(false);
        radDenmm.setFont(CAcConstant.FONT_CHAR);
        radDenmm.setSelected(true);

        //借方のみラジオボタン
        radKariKamoku.setText("借方のみ");
        radKariKamoku.setOpaque(false);

        //貸方のみラジオボタン
        radKashiKamoku.setText("貸方のみ");
        radKashiKamoku.setOpaque(false);

        //両方ラジオボタン
        radKamoku.setText("両方");
        radKamoku.setOpaque(false);

        radKariKamoku.setSelected(true);

        //科目と補助科目のチェックボックス
        chkKamoku.setText("科目／補助科目");
        chkKamoku.setOpaque(false);

        //部門選択のチェックボックス(部門)
        chkBumon.setText("部門");
        chkBumon.setOpaque(false);

        //摘要のチェックボックス
        chkTekiyo.setText("摘要");
        chkTekiyo.setOpaque(false);

        //付箋のチェックボックス
        chkFusen.setText("付箋");
        chkFusen.setOpaque(false);

        //金額のチェックボックス
        chkKingaku.setText("金額");
        chkKingaku.setOpaque(false);

        //税区分のチェックボックス
        chkZeikbn.setText("税区分");
        chkZeikbn.setOpaque(false);

        //入力元画面のチェックボックス
        chkMotoGamen.setText("入力元画面");
        chkMotoGamen.setOpaque(false);
        //伝票区分のラジオボタン（通常仕訳）
        radDenpyoTujo.setText("通常仕訳");
        radDenpyoTujo.setOpaque(false);

        //伝票区分のラジオボタン（決算仕訳）
        radDenpyoKessan.setText("決算仕訳");
        radDenpyoKessan.setOpaque(false);

        //伝票区分のラジオボタン（両方）
        radDenpyoBoth.setText("両方");
        radDenpyoBoth.setOpaque(false);
        //取引先
        chkBzTorihiki.setText("取引先");
        chkBzTorihiki.setOpaque(false);

        scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        btnKensaku.setText("検索開始(F5)");
        btnKensaku.setForeground(Color.white);
        btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        // The buttons sit at x 90, 226, 362, 498 and 634, each plus jcount/2. With jcount at 120
        // that gives 150, 286, 422, 558 and 694, which are 136 pixels apart.
        btnKensaku.setBounds(new Rectangle(90+(jcount/2), 600, 110, 27));

        btnReset.setText("条件リセット(F7)");
        btnReset.setForeground(Color.white);
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setBounds(new Rectangle(226+(jcount/2), 600, 110, 27));
        btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
        btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

        btnCSV.setText("CSV出力(F8)");
        btnCSV.setForeground(Color.white);
        btnCSV.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCSV.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCSV.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCSV.setMargin(new Insets(1, 1, 1, 1));
        btnCSV.setBounds(new Rectangle(362+(jcount/2), 600, 110, 27));

        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(498+(jcount/2), 600, 111, 27));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));

        btnCancel.setText("キャンセル(F12)");
        btnCancel.setForeground(Color.white);
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(634+(jcount/2), 600, 110, 27));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

        jLabel5.setText("月度 ～");
        jLabel5.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel5.setBounds(new Rectangle(78, 58, 47, 26));

        jLabel6.setText("月度");
        jLabel6.setBounds(new Rectangle(165, 58, 36, 26));
        jLabel6.setFont(CAcConstant.FONT_BODYLITERAL);

        jLabel9.setText("期間");
        jLabel9.setBounds(new Rectangle(12, 150, 47, 21));
        jLabel9.setFont(CAcConstant.FONT_BODYLITERAL);

        jLabel15.setBounds(new Rectangle(12, 280, 50, 13));
        jLabel15.setText("伝票番号");
        jLabel15.setFont(CAcConstant.FONT_BODYLITERAL);

        jLabel2.setBounds(new Rectangle(107, 3, 19, 26));
        jLabel2.setText("～");
        jLabel2.setFont(CAcConstant.FONT_BODYLITERAL);

        jLabel3.setBounds(new Rectangle(124, 30, 19, 26));
        jLabel3.setText("～");
        jLabel3.setFont(CAcConstant.FONT_BODYLITERAL);

        jLabel4.setText("～");
        jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);

        //セグメント
        lblSegment.setText("セグメント");
        lblSegment.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSegment.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSegment.setBounds(new Rectangle(680, 6, 100, 26));

        setTitleProperty();

        jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel7.setText("～");
        jLabel7.setBounds(new Rectangle(117, 3, 19, 26));

        pnlFG.add(imgPnlBar, null);
        imgPnlBar.add(lblTitle, null);

        chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkTekiyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBzTorihiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkFusen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkMotoGamen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDendt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDenpyoBoth.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDenpyoKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDenpyoTujo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKariKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKashiKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        jLabel15.setForeground(CAcConstant.COLOR_FOREG_BLUE);


        cmbNendo.setBounds(new Rectangle(7, 7, 180, 21));

        radDendt.setBounds(new Rectangle(3, 30, 49, 25));
        radDenmm.setBounds(new Rectangle(3, 57, 49, 25));

        txtSttdendt.setBounds(new Rectangle(53, 32, 70, 21));
        txtEnddendt.setBounds(new Rectangle(142, 32, 68, 21));

        txtSttdenmm.setBounds(new Rectangle(54, 60, 22, 21));
        txtEnddenmm.setBounds(new Rectangle(143, 60, 21, 21));
        txtSttdenno.setBounds(new Rectangle(26, 6, 76, 21));

//------------------------------------------------------------------------------------------------------

        chkKamoku.setBounds(new Rectangle(283, 0, 117, 18));
        chkBzTorihiki.setBounds(new Rectangle(557, 235, 90, 18));
        chkZeikbn.setBounds(new Rectangle(20, 10, 117, 18));
        cmbZeikbn.setBounds(new Rectangle(30, 30, 155, 21));
        chkTekiyo.setBounds(new Rectangle(308+x4, 10, 90, 18));
        txtTekiyo.setBounds(new Rectangle(318+x4, 30, 223, 21));
        // The sticky-note column uses x4-10, so tgbFusen1 lands at 535 and the next toggles step
        // by 25 up to 635. The "(なし)" label is at 670 and tgbFusen6 at 705.
        chkFusen.setBounds(new Rectangle(565+(x4-10), 10, 90, 18));
        tgbFusen1.setBounds(new Rectangle(565+(x4-10), 30, 20, 35));
        tgbFusen2.setBounds(new Rectangle(590+(x4-10), 30, 20, 35));
        tgbFusen3.setBounds(new Rectangle(615+(x4-10), 30, 20, 35));
        tgbFusen4.setBounds(new Rectangle(640+(x4-10), 30, 20, 35));
        tgbFusen5.setBounds(new Rectangle(665+(x4-10), 30, 20, 35));
        tgbFusen6.setBounds(new Rectangle(735+(x4-10), 30, 20, 35));
        txtFusen6.setBounds(new Rectangle(700+(x4-10), 30, 40, 50));
        txtFusen6.setText("(なし)");
        chkKingaku.setBounds(new Rectangle(20, 75, 170, 18));
        txtSttKingaku.setBounds(new Rectangle(30, 95, 105, 21));

        jLabel4.setBounds(new Rectangle(140, 90, 20, 26));
        txtEndKingaku.setBounds(new Rectangle(160, 95, 105, 21));
        chkMotoGamen.setBounds(new Rectangle(308+x4, 75, 90, 18));
        cmbMotoGamen.setBounds(new Rectangle(318+x4, 95, 187, 21));

        //伝票ステータスのラベルのX,Y座標
        lblDenpyoStatus.setBounds(new Rectangle(18, 136, 90, 20));
        //伝票ステータスのフィールドグループのX,Y座標
        pnlStatusFGSub.setBounds(new Rectangle(78, 140, 250, 35));
        //伝票状態の全て(本伝＋仮伝)のX,Y座標
        radStatusAll.setBounds(new Rectangle(14, 7, 125, 18));
        //伝票状態の本伝のみのX,Y座標
        radStatusHonDenpyo.setBounds(new Rectangle(150, 7, 80, 18));

        txtEnddenno.setBounds(new Rectangle(124, 6, 76, 21));

        scpKamoku.setBounds(new Rectangle(4, 29, 212, 212));


        radKamoku.setBounds(new Rectangle(10, 5, 50, 20));
        radKariKamoku.setBounds(new Rectangle(62, 5, 75, 20));
        radKashiKamoku.setBounds(new Rectangle(139, 5, 75, 20));


        radDenpyoTujo.setBounds(new Rectangle(3, 85, 75, 18));
        radDenpyoKessan.setBounds(new Rectangle(81, 85, 75, 18));
        radDenpyoBoth.setBounds(new Rectangle(160, 85, 50, 18));


        grpRirekiDenpyo.add(radRirekiDenpyoTsujo, false);
        grpRirekiDenpyo.add(radRirekiDenpyoDelete, false);
        grpRirekiDenpyo.add(radRirekiDenpyoBoth, true);

        txtSttdenno.setText("");
        txtEnddenno.setText("");

        scpBumon.getViewport().add(lstBumon, null);
        scpKamoku.getViewport().add(treKamoku, null);
        scpBumonTre.getViewport().add(treBumon, null);

        //フィールドグループ
        pnlBumonTreFGSub.setBounds(new Rectangle(577, 25, 253, 202));
        pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonTreFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
        pnlBumonTreFGSub.setBackground(new Color(213, 205, 229));
        pnlBumonTreFGSub.setLayout(null);
        pnlBumonTreFGSub.setOpaque(false);
        //スクロールペイン
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 163));

        scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        //チェックボックス
        chkBumonTre.setText("部門");
        chkBumonTre.setBounds(new Rectangle(557, 0, 90, 20));
        chkBumonTre.setBackground(new Color(213, 205, 229));
        chkBumonTre.setOpaque(false);
        //コンボ
        cmbPatternBumon.setBounds(new Rectangle(657, 0, 148, 20));

        //集計部門のその他を含むチェックボックス
        chkBumonWithSonota.setText("その他を含む");
        chkBumonWithSonota.setOpaque(false);
        chkBumonWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkBumonWithSonota.setBounds(new Rectangle(10, 175, 100, 20));

        //セグメントコントロールを作成
        pnlSegmentCtl.jbinit();
        // The segment control's jbinit has already run before the widgets are attached, and its
        // addComponent call comes after its panel has been added.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);                          //フィールドグループ
        pnlFGSub.add(chkSoudt, null);                       //更新日付のチェックボックス
        pnlFGSub.add(pnlSoudtFGSub, null);                  //更新日付のfieldgroup
        pnlSoudtFGSub.add(txtSttSoudt, null);               //開始更新日付
        pnlSoudtFGSub.add(txtEndSoudt, null);               //終了更新日付
        pnlSoudtFGSub.add(lblSoukara, null);               //「～」ラベル
        pnlFGSub.add(chkTantosha, null);                   //更新担当者のチェックボックス
        pnlFGSub.add(pnlTantoshaFGSub, null);              //更新担当者のフィールドグループ
        pnlTantoshaFGSub.add(txtTantosha, null);           //更新担当者テキスト
        pnlFGSub.add(pnlDelDenpyoFGSub, null);             //削除伝票のフィールドグループ
        pnlDelDenpyoFGSub.add(radRirekiDenpyoTsujo, null); //削除伝票の通常のみラジオボタン
        pnlDelDenpyoFGSub.add(radRirekiDenpyoDelete, null);//削除伝票の削除のみラジオボタン
        pnlDelDenpyoFGSub.add(radRirekiDenpyoBoth, null);  //削除伝票の両方ラジオボタン
        pnlFGSub.add(pnlNendoFGSub, null);                 //年度のフィールドグループ
        pnlNendoFGSub.add(cmbNendo, null);                 //年度選択コンボ
        pnlNendoFGSub.add(radDendt, null);                 //日付ラジオボタン
        pnlNendoFGSub.add(txtSttdendt, null);              //テキスト（日付・開始）
        pnlNendoFGSub.add(txtEnddendt, null);              //テキスト（日付・終了）
        pnlNendoFGSub.add(radDenmm, null);                 //月ラジオボタン
        pnlNendoFGSub.add(txtSttdenmm, null);              //テキスト（月・開始）
        pnlNendoFGSub.add(txtEnddenmm, null);              //テキスト（月・終了）
        //伝票区分ラジオボタン
        pnlNendoFGSub.add(radDenpyoTujo, null);            //通常仕訳ラジオボタン
        pnlNendoFGSub.add(radDenpyoKessan, null);          //決算仕訳ラジオボタン
        pnlNendoFGSub.add(radDenpyoBoth, null);            //伝票区分両方ラジオボタン
        // The order of these adds fixes the indexes that setKessan and setKikan work with: 0 is
        // 通常仕訳, 1 is 決算仕訳 and 2 is 両方.
        DenpyoGroup.add(radDenpyoTujo, true);
        DenpyoGroup.add(radDenpyoKessan, false);
        DenpyoGroup.add(radDenpyoBoth, false);
        pnlNendoFGSub.add(jLabel5, null);
        pnlNendoFGSub.add(jLabel3, null);
        pnlNendoFGSub.add(jLabel6, null);

        pnlFGSub.add(pnlDennoFGSub, null);
        pnlDennoFGSub.add(txtSttdenno, null);
        pnlDennoFGSub.add(txtEnddenno, null);
        pnlDennoFGSub.add(jLabel2, null);

        //科目ツリー
        treKamoku.setEditable(false);

        pnlFGSub.add(chkKamoku, null);
        pnlFGSub.add(pnlKamokuFGSub, null);
        pnlKamokuFGSub.add(radKamoku, null);
        pnlKamokuFGSub.add(radKariKamoku, null);
        pnlKamokuFGSub.add(radKashiKamoku, null);
        pnlKamokuFGSub.add(scpKamoku, null);
        pnlKamokuFGSub.add(chkIncludeDelete, null);
        pnlKamokuFGSub.add(chkKamokuWithSonota, null);

        //部門タイプに合わせてコンポーネントを表示
        if(getBumonType() == BUMON_INP){
            // Flat department list, built only when getBumonType gives BUMON_INP. The else branch
            // builds the pattern combo, the tree and the others option.
            pnlFGSub.add(chkBumon, null);
            pnlFGSub.add(pnlBumonFGSub, null);
            pnlBumonFGSub.add(scpBumon, null);
        }else{
            pnlFGSub.add(chkBumonTre, null);
            pnlFGSub.add(cmbPatternBumon, null);
            pnlFGSub.add(pnlBumonTreFGSub, null);
            pnlBumonTreFGSub.add(scpBumonTre, null);
            pnlBumonTreFGSub.add(chkBumonWithSonota, null);
        }
        pnlFGSub.add(chkBzTorihiki, null);
        pnlFGSub.add(pnlBzTorihikiFGSub, null);
        // Partner remaining-balance management decides the partner block. When it is on, the block
        // holds a code range with popup lists and an others option and is 67 pixels high. When it
        // is off, the block holds a single free-text field and is 37 pixels high.
        if (isTorihikiZanKanri())
        {
            pnlBzTorihikiFGSub.setBounds(new Rectangle(577, 260, 243, 67));
            pnlBzTorihikiFGSub.add(refSttBzTorihiki, null);
            pnlBzTorihikiFGSub.add(refEndBzTorihiki, null);
            pnlBzTorihikiFGSub.add(chkBzTorihikiWithSonota, null);
            pnlBzTorihikiFGSub.add(jLabel7, null);
        }else{
            pnlBzTorihikiFGSub.setBounds(new Rectangle(577, 260, 243, 37));
            pnlBzTorihikiFGSub.add(txtBzTorihikiText, null);
        }

        lstBumon.setCellRenderer(new CAcMyListCellRenderer());
        //その他
        pnlFGSub.add(pnlOther1FGSub, null);
        pnlOther1FGSub.add(chkZeikbn, null);
        pnlOther1FGSub.add(cmbZeikbn, null);
        pnlOther1FGSub.add(chkTekiyo, null);
        pnlOther1FGSub.add(txtTekiyo, null);
        pnlOther1FGSub.add(chkFusen, null);
        pnlOther1FGSub.add(tgbFusen1, null);
        pnlOther1FGSub.add(tgbFusen2, null);
        pnlOther1FGSub.add(tgbFusen3, null);
        pnlOther1FGSub.add(tgbFusen4 , null);
        pnlOther1FGSub.add(tgbFusen5, null);
        pnlOther1FGSub.add(tgbFusen6, null);
        pnlOther1FGSub.add(txtFusen6, null);
        pnlOther1FGSub.add(chkKingaku, null);
        pnlOther1FGSub.add(txtSttKingaku, null);
        pnlOther1FGSub.add(txtEndKingaku, null);
        pnlOther1FGSub.add(jLabel4 , null);
        pnlOther1FGSub.add(chkMotoGamen, null);
        pnlOther1FGSub.add(cmbMotoGamen, null);
        // The status radios are added only when approval use is on. Without them, kensakuShori
        // sends status 2.
        if(mOutStatus){
            pnlOther1FGSub.add(lblDenpyoStatus, null);          //伝票ステータスラベル
            pnlOther1FGSub.add(pnlStatusFGSub, null);           //伝票ステータスのフィールドグループ
            pnlStatusFGSub.add(radStatusAll, null);             //全て(本伝＋仮伝)ラジオボタン
            pnlStatusFGSub.add(radStatusHonDenpyo, null);       //本伝のみラジオボタン
        }
        pnlFGSub.add(lblRirekiStatus, null);
        pnlFGSub.add(jLabel9, null);
        pnlFGSub.add(jLabel15, null);

        pnlFG.add(btnKensaku, null);
        pnlFG.add(btnReset, null);
        pnlFG.add(btnCSV, null);
        pnlFG.add(btnHelp, null);
        pnlFG.add(btnCancel, null);
        // Add order gives kikanGroup 0 for 日付 and 1 for 月. kamokuGroup gets 0 for 両方, 1 for 借方のみ
        // and 2 for 貸方のみ, matching kensakuShori and setKamoku.
        kikanGroup.add(radDendt, false);
        kikanGroup.add(radDenmm, false);
        kamokuGroup.add(radKamoku, false);
        kamokuGroup.add(radKariKamoku, false);
        kamokuGroup.add(radKashiKamoku, false);
        pnlOther1FGSub.add(lblSegment, null);
        pnlOther1FGSub.add(pnlSegmentFGSub, null);
        pnlSegmentCtl.addComponent();
        // The first activation triggers the initial fill through this_windowActivated.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                this_windowActivated(e);
            }
        });

        // Routes every field-group event to the handlers below. Copy, paste and cut return false
        // for all fields.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e){
                return onEnteredShori(e);
            }
            public void onFocusGet(SyreLiaEvent e){onFocusGetShori(e);}
            public void onFocusLost(SyreLiaEvent e){onFocusLostshori(e);}
            public void onChanged(SyreLiaEvent e){onChangedShori(e);}
            public boolean onBodyEnd(int keyCode, int modifiers){return onBodyEndShori(keyCode, modifiers);}
            public void onConfirm(SyreLiaEvent e){onConfirmShori(e);}
            public boolean onCopy(){return false;}
            public boolean onPaste(){return false;}
            public boolean onCut(){return false;}
        });

        // The five colour toggles take IMAGE_FUSEN entries 2 to 6, and the none toggle takes entry
        // 0.
        tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
        tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
        tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
        tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
        tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
        tgbFusen6.setIcon(CAcConstant.IMAGE_FUSEN[0]);

        // The dialog is not resizable, so the absolute bounds above stay valid. It is centred here
        // and again in showDlg after the resizer has run.
        this.setResizable(false);
        setMyLocation();
        //年度情報更新

        cmbNendo.setModel(NendoInfo.getComboModel());
        //入力元画面
        CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
        // The source-screen options depend on the features the login may use. The first option is
        // preselected when the list is not empty.
        cmbMotoGamen.setModel(CDenpyoLink.getOptionDenpyoLinkCM(loginInfo.getCanUseBank(),
                loginInfo.getCanUseOcr(), loginInfo.getCanUsePassBank(), loginInfo.getCanUseTeiki(), loginInfo.getCanUseWebApi(), loginInfo.getCanUsePen()));
        if(cmbMotoGamen.getModel().getSize() > 0){
            cmbMotoGamen.setSelectedIndex(0);
        }
        //決算伝票画面から呼ばれた場合の処理
        if(isInstanceofCDenpyoFrm()&& isInstanceofKessanFrm()){
            // Closing-entry mode allows only a month range, and the period radio and the three
            // voucher-class radios are locked after their selection is forced.
            isKessan = true;
            txtSttdendt.setAcEditable(false);
            txtEnddendt.setAcEditable(false);
            txtSttdenmm.setAcEditable(true);
            txtEnddenmm.setAcEditable(true);
            kikanGroup.setSelected(radDenmm);
            radDendt.setAcEditable(false);
            radDendt.setEnabled(false);


            // Selecting 決算仕訳 before disabling the radios makes setKessan read index 1, unless a
            // restored period later selects another class.
            DenpyoGroup.setSelected(radDenpyoKessan);
            radDenpyoTujo.setAcEditable(false);
            radDenpyoTujo.setEnabled(false);
            radDenpyoKessan.setAcEditable(false);
            radDenpyoKessan.setEnabled(false);
            radDenpyoBoth.setAcEditable(false);
            radDenpyoBoth.setEnabled(false);
        }

    }

    /**
     * Closing the window and cancelling both end here. Result becomes false, and dispose releases
     * the modal show in showDlg.
     */
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        Result = false;
        dispose();
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // The superclass handles the event first; a WINDOW_CLOSING event is then treated like
        // exit.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }
    /**
     * Blocks while the modal dialog is shown and returns Result once a handler has disposed it.
     * True means selInfo holds a validated condition set.
     */
    public boolean showDlg(){

        // Resizing comes before centring so that setMyLocation uses the final size.
        if(resizer!=null){resizer.resize2(this);}

        setMyLocation();
        super.show();
        return Result;
    }

    //年度が変わった時に行う処理
    private void setChangeModel(){
        // 選択年度の期首を取得
        CDateRec rec1 = ((CAcNendo)cmbNendo.getSelectedItem()).getKishu();

        // 選択年度に対応した科目ツリーを設定
        setKamokuTreeModel(rec1);
        //部門タイプによって処理を変える
        switch(getBumonType()){
        // setChangeModel rebuilds the lists that depend on the selected year: the account tree
        // from the year's start date, the department list or pattern combo, and the tax combo. It
        // runs on a year change, on the first fill and after a saved period is restored. In this
        // input-department case, the year's departments are narrowed to those the input
        // restriction allows.
        case BUMON_INP:
            //入力部門
            //選択年度に対応した部門を取得する
            CRefArray InpArray = CRefTables.getInpBumon(rec1);
            if (InpArray == null) {
                BumonArray = null;
            } else {
                BumonArray = InpArray.getMatchedArray(InputRestrict.getInpBumonCDs());
            }
            // 部門リストをつくる
            if (BumonArray != null) {
                lstBumon.setModel(BumonArray);
            } else {
                // An empty CRefArray is set rather than null, so the list always has a model.
                lstBumon.setModel(new CRefArray());
            }
            break;
        case BUMON_SUM:
            //集計部門
            break;

        default:
            break;
        }

        // Pattern combo setup. When the default ID is empty or not in the list, the first pattern
        // is chosen. The tree itself is rebuilt by the combo's change listener, not here.
        if(getBumonType() == BUMON_INP || getBumonType() == BUMON_SUM) {
            // パターン部門情報を取得する
            CRefArray PatternArray = CRefTables.getPattern(null);
            if (PatternArray == null) {
                BumonPatternArray = null;
            } else {
                BumonPatternArray = PatternArray.getMatchedArray(InputRestrict.getPatternCD());
            }

            // Users with full authority start on the application default pattern, and everyone
            // else on their restricted pattern.
            if(InputRestrict.hasAllAuthority()){
                DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
            }else{
                DefPattrenBumonID = InputRestrict.getPatternCD();
            }

            // With no patterns, the combo gets the shared default model and the tree is cleared.
            if((BumonPatternArray == null)||(BumonPatternArray.getSize() <= 0)){
                cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
                treBumon.setModel(null);
            } else {
                cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
                if (DefPattrenBumonID == null || DefPattrenBumonID.equals("")) {
                    // 既定値がない場合-->先頭のパターン部門
                    cmbPatternBumon.setSelectedIndex(0);
                    //setPatternBumonTree()は、リスナーで実行

                } else {
                    // get returns null when the default ID is missing from the restricted list,
                    // which leads to the first-pattern fallback.
                    DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
                    if (DefPattrenBumon != null) {
                        // 既定値がある場合
                        cmbPatternBumon.setSelectedItem(DefPattrenBumon);

                        //setPatternBumonTree()は、リスナーで実行
                    } else {
                        // 既定値に対応する情報がない場合-->先頭のパターン部門
                        cmbPatternBumon.setSelectedIndex(0);
                        //setPatternBumonTree()は、リスナーで実行
                    }
                }
            }
        }

        // 税区分マスタ情報を取得する
        ZeikbnArray = CRefTables.getZeiKbn(null);


        // 検索条件の税区分コンボボックスを設定する
        if (ZeikbnArray != null) {
            cmbZeikbn.setModel(ZeikbnArray.getComboModel());
        } else {
            cmbZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
        }
    }

    //科目ツリーの作成
    private void setKamokuTreeModel(CDateRec date){
        // Builds the account and sub-account tree. With 削除分も表示 checked, it draws on the raw
        // account list with the deleted-inclusive flags set true; otherwise it uses the regular
        // list with those flags false.
        if (chkIncludeDelete.isSelected()){
          //削除分含む
          refHojokamokuTree = new CRefHojokamokuTree(
                  true,
                  (CDateRec) null,
                  true,
                  InputRestrict.getSumBumonCDs(),
                  false,
                  new CRefKamokuTree(CRefTables.getKamokuGrp(),
                          CRefTables.getRawKamoku(),
                          true,
                          (CDateRec) null)
          );
      }else{
          //有効のみで作成
          refHojokamokuTree = new CRefHojokamokuTree(
                  false,
                  (CDateRec) null,
                  true,
                  InputRestrict.getSumBumonCDs(),
                  false,
                  new CRefKamokuTree(CRefTables.getKamokuGrp(),
                          CRefTables.getKamoku(),
                          false,
                          (CDateRec) null)
          );
      }

       //モデルのセット

        if (refHojokamokuTree != null) {
            treKamoku.setModel(refHojokamokuTree);

        } else {
            treKamoku.setModel(null);
        }
    }

    /**
     *  部門ツリーの情報を設定
     */
     protected void setPatternBumonTree(){
        // An input restriction with an empty department list clears the tree and returns before
        // the enable states below are touched.
        if(InputRestrict.getInpBumonCDs() != null){
            //入力制限が設定されている場合（配列数が0）
            if(InputRestrict.getInpBumonCDs().size() == 0){
                treBumon.setModel(null);
                return;
            }
        }

        // Otherwise the tree follows the pattern chosen in the combo. Tree, scroll pane and combo
        // are enabled only while chkBumonTre is checked, and the others option also needs full
        // authority.
        CPatternRec rec = (CPatternRec)cmbPatternBumon.getSelectedItem();
        if(rec != null) {
            BumonTree = getMyBumonTree(rec.ID);
            treBumon.setModel(BumonTree);
        } else {
            treBumon.setModel(null);
        }
        treBumon.setEnabled(chkBumonTre.isSelected());
        scpBumonTre.setEnabled(treBumon.isEnabled());

        //部門ツリーとパターン選択のチェックの状態を同じにする
        cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
        chkBumonWithSonota.setEnabled(chkBumonTre.isSelected() && InputRestrict.hasAllAuthority());

    }
    /**
     * 自分の入力権限によって、部門ツリーを切り取る
     * @param  patternID パターンＩＤ
     * */
    private CRefTree getMyBumonTree(String patternID){
        // Full authority sees the whole pattern tree. Other users get the subtree under their own
        // summary department, which is looked up by getSumBumonCD in the pattern's department
        // list.
        if(InputRestrict.hasAllAuthority()) return CRefTables.getBumonTree(patternID,(CDateRange)null);

        return CRefTables.getBumonTree(patternID,(CDateRange)null).getSubTree(
        		(CBumonRec)CRefTables.getBumon(patternID).get(InputRestrict.getSumBumonCD()));

    }

    /**
     * When kensakuShori fails, it has already shown its message and set NextCompo, so the dialog
     * stays open. On success the history-state choice is appended as 1 for 通常のみ, 2 for 削除のみ and 0
     * for 両方. Result is then set, the set is stored for next time and the dialog closes.
     */
    private void btnKensaku_entered() {
        if (!kensakuShori()) {
            return;
        }else{
            CSelDelFlg selDelFlg = new CSelDelFlg();

            if(radRirekiDenpyoTsujo.isSelected()){
                selDelFlg.setDelflgKbn(1);
            }else if(radRirekiDenpyoDelete.isSelected()){
                selDelFlg.setDelflgKbn(2);
            }else{
                selDelFlg.setDelflgKbn(0);
            }

            selInfo.SelElements.add(selDelFlg);

            Result = true;
            //検索条件を保持する
            setSearchJoken(selInfo);
            dispose();
            return;
        }

    }

    /**
     * Clears the list and tree selections and restores the defaults. Focus then goes to chkSoudt,
     * whether reset came from the button or from F7.
     */
    private void btnReset_entered() {
        reset();
    }



    /**
     * Builds the conditions the same way as a search, then reads the matching vouchers and writes
     * them to the file the user approves. The dialog stays open throughout.
     */
    private void btnCSV_entered(){
        if (!kensakuShori()) {
            return;
        }
        else{
            //CSV出力用の伝票状態条件
            CSelDelFlg selDelFlg = new CSelDelFlg();
            // Code 4 takes the place of the 0, 1 or 2 that the search button takes from the
            // history-state radios.
            selDelFlg.setDelflgKbn(4);
            selInfo.SelElements.add(selDelFlg);

            // Stops here when the read fails or finds nothing; getKensakuDenpyo has already shown
            // the message.
            if(getKensakuDenpyo(selInfo)== false){
                return;
            }

            CAcFileChooser filechooser= new CAcFileChooser();

            filechooser.setFont(CAcConstant.FONT_CHAR2);

            // filetypes is 3 (TXT | CSV) and passes the mask unchanged, so the XML filter is
            // skipped. The TXT filter is set after the CSV one, and fixfilename later checks which
            // filter is current.
            int filetypes     = FILEFILTER_TXT | FILEFILTER_CSV;

            // Set Filechooser by file type
            filetypes = (filetypes & FILEFILTER_MASK);
            if ((filetypes & FILEFILTER_CSV) != 0) {
                filechooser.setFileFilter(new CSVFiles());
            }
            if ((filetypes & FILEFILTER_TXT) != 0) {
                filechooser.setFileFilter(new TXTFiles());
            }
            if ((filetypes & FILEFILTER_XML) != 0) {
                filechooser.setFileFilter(new XMLFiles());
            }

            // 前回のファイル名を初期値にする
            filechooser.setSelectedFile(new File(getCSVFileName()));
            int status1=filechooser.showSaveDialog(this,resizer == null ? null : (CResizer)resizer.clone());
            // A cancelled chooser skips the whole write block.
            if(status1 == JFileChooser.APPROVE_OPTION)
            {
                String fileNameString = filechooser.getSelectedFile().getAbsolutePath();
                // Adds .txt or .csv only when there is no dot in the last four characters of the
                // name.
                fileNameString = fixfilename(fileNameString,filechooser);

                /*指定したファイル名を個人情報に保存(次回使用用に)*/
                saveCSVFileName(fileNameString);
                //CSV出力ライターの初期化
                CCsvWriter writer = new CCsvWriter();
                // Tells a failed open apart from a failure while writing. Only the latter deletes
                // the file in the IOException handler.
                boolean opened = false;

                try {
                    writer.open(fileNameString);
                    opened = true;
                    // getDenpyo hands back vouchers one at a time until it returns null. Each
                    // detail line is written as one row, and blank lines are skipped.
                    DenpyoRec = MyArray.getDenpyo(3,false);

                    while (DenpyoRec != null) {

                        for (int i = 0; i < DenpyoRec.Meisai.size(); i++) {
                            // Blank lines are skipped before the title check, so if every line is
                            // blank the file gets no title row.
                            if(lineIsBlank(i)==true){
                                continue;
                            }
                            //最初Write時のみタイトル表示
                            if (writer.recCount() == 0) {
                                // The 35 titles are 11 voucher columns followed by 12 debit and 12
                                // credit columns. Every data row writes the same counts and fills
                                // a missing side with nulls.
                                for (int j = 0; j < mTitles.length; j++) {
                                    writer.writeItem(mTitles[j]);
                                }
                                writer.writeEOL();
                            }
                            String str = "";
                            // Voucher columns follow the title order: deletion flag, history
                            // number, user, status text, approver, 10 for a closing entry or else
                            // 0, data ID, date and number. Last come the created and changed
                            // date-times, each joined with a space.
                            writer.writeItem(Integer.toString(DenpyoRec.DelFlg));
                            writer.writeItem(Integer.toString(DenpyoRec.RirekiNo));
                            writer.writeItem(DenpyoRec.InpUserID);
                            //ステータスの定義
                            if(DenpyoRec.DenpyoStatus == 0){
                                // Status codes 0, 1 and 9 map to their labels. Any other value
                                // leaves the column as an empty string.
                                str = "申請中";
                            }else if(DenpyoRec.DenpyoStatus == 1){
                                str = "承認済";
                            }else if(DenpyoRec.DenpyoStatus == 9){
                                str = "差戻し";
                            }
                            writer.writeItem(str);
                            writer.writeItem(DenpyoRec.ShoninUserID);
                            writer.writeItem(DenpyoRec.isKessan ? "10" : "0");
                            writer.writeItem(Long.toString(DenpyoRec.DenpyoCD));

                            writer.writeItem(DenpyoRec.DenDate);

                            writer.writeItem(Long.toString(DenpyoRec.DenNo));
                            writer.writeItem(DenpyoRec.MkDate+" "+DenpyoRec.MkTime);
                            writer.writeItem(DenpyoRec.InpDate+" "+DenpyoRec.InpTime);
                            //借方情報の設定
                            CShiwake karikataSW = ((CDenpyoLine)DenpyoRec.Meisai.elementAt(i)).Karikata;
                            // Reset for each line. It is set only when the debit tax class has the
                            // in/out flag and is SOTOZEI, and it decides whether the tax amount
                            // column is filled.
                            int SyohizeiFlg = 0;
                            // A debit side with no account is written as 12 nulls.
                            if((karikataSW != null) && (karikataSW.Kamoku != null)){
                                writer.writeItem(karikataSW.Kamoku.NumberKey);
                                writer.writeItem(karikataSW.Hojokamoku==null?null:karikataSW.Hojokamoku.NumberKey);
                                writer.writeItem(karikataSW.Bumon==null?null:karikataSW.Bumon.NumberKey);
                                writer.writeItem(karikataSW.BzTorihiki==null?null:karikataSW.BzTorihiki.ID);
                                writer.writeItem(karikataSW.BzTorihikiText);

                              // Without a tax class, all four tax columns are empty: type,
                              // business class, rate and in/out.
                              if(karikataSW.ZeiKbn == null){
                                  for(int k = 0;k < 4;k++){
                                      writer.writeItem(null);
                                  }
                              }else{
                                  CZeiKbnRec zeikbnrec = karikataSW.ZeiKbn;
                                  writer.writeItem(Integer.toString(zeikbnrec.ZeiType));
                                  //CSVの税区分フラグの定義
                                  byte checkFlags = zeikbnrec.getCheckFlags();
                                  // Each tax column is written only when its check-flag bit is
                                  // set. A business class above 5 is written as 0, so 6 becomes
                                  // "0".
                                  if((checkFlags & CZeiKbnRec.CHK_JIGYO) != 0){
                                      int jigyoKbn = zeikbnrec.getJigyoKbn();
                                      if(jigyoKbn > 5) jigyoKbn = 0;
                                      writer.writeItem(Integer.toString(jigyoKbn));
                                  }else{
                                      writer.writeItem(null);
                                  }
                                  if((checkFlags & CZeiKbnRec.CHK_RITSU) != 0){
                                      // The rate is multiplied by 100 and truncated. A rate of
                                      // 0.08 gives 8, and 0.085 gives 8.5, which is written as 8.
                                      double percent = zeikbnrec.Zeiritsu.mul(100L).doubleValue();
                                      int wholePercent = new Double(percent).intValue();
                                      writer.writeItem(Integer.toString(wholePercent));
                                  }else{
                                    writer.writeItem(null);
                                  }
                                  if((checkFlags & CZeiKbnRec.CHK_INOUT) != 0){
                                      SyohizeiFlg = (zeikbnrec.getInoutKbn() == CZeiKbnRec.SOTOZEI)?1: 0;
                                      // The in/out code is written one higher than getInoutKbn, so
                                      // 0 becomes "1".
                                      writer.writeItem(Integer.toString(zeikbnrec.getInoutKbn()+1));
                                  }else{
                                      writer.writeItem(null);
                                  }
                              }
                              writer.writeItem(Long.toString(karikataSW.Kingaku));
                              if(SyohizeiFlg != 0){
                                  writer.writeItem(Long.toString(karikataSW.Shohizei));
                              }else{
                                  writer.writeItem(null);
                              }
                              writer.writeItem(karikataSW.TekiyoText);
                            }else {
                                for(int j = 0;j < 12;j++){
                                    writer.writeItem(null);
                                }
                            }
                          //貸方情報の設定
                            CShiwake kasikataSW = ((CDenpyoLine)DenpyoRec.Meisai.elementAt(i)).Kashikata;
                            // The credit side repeats the debit layout with its own SyohizeiFlg2.
                            // A tax amount is written only for a side whose own class is SOTOZEI.
                            if((kasikataSW != null) && (kasikataSW.Kamoku != null)){
                                writer.writeItem(kasikataSW.Kamoku.NumberKey);
                                writer.writeItem(kasikataSW.Hojokamoku==null?null:kasikataSW.Hojokamoku.NumberKey);
                                writer.writeItem(kasikataSW.Bumon==null?null:kasikataSW.Bumon.NumberKey);
                                writer.writeItem(kasikataSW.BzTorihiki==null?null:kasikataSW.BzTorihiki.ID);
                                writer.writeItem(kasikataSW.BzTorihikiText);

                                int SyohizeiFlg2 = 0;
                              if(kasikataSW.ZeiKbn == null){
                                  for(int k = 0;k < 4;k++){
                                      writer.writeItem(null);
                                  }
                              }else{
                                  CZeiKbnRec zeikbnrec = kasikataSW.ZeiKbn;
                                  writer.writeItem(Integer.toString(zeikbnrec.ZeiType));
                                  //CSVの税区分フラグの定義
                                  byte checkFlags = zeikbnrec.getCheckFlags();
                                  if((checkFlags & CZeiKbnRec.CHK_JIGYO) != 0){
                                      int jigyoKbn = zeikbnrec.getJigyoKbn();
                                      if(jigyoKbn > 5) {
                                          jigyoKbn = 0;
                                      }
                                      writer.writeItem(Integer.toString(jigyoKbn));
                                  }else{
                                      writer.writeItem(null);
                                  }
                                  if((checkFlags & CZeiKbnRec.CHK_RITSU) != 0){
                                      double percent = zeikbnrec.Zeiritsu.mul(100L).doubleValue();
                                      int wholePercent = new Double(percent).intValue();
                                      writer.writeItem(Integer.toString(wholePercent));
                                  }else{
                                    writer.writeItem(null);
                                  }
                                  if((checkFlags & CZeiKbnRec.CHK_INOUT)!=0){
                                      SyohizeiFlg2 = (zeikbnrec.getInoutKbn()== CZeiKbnRec.SOTOZEI)?1: 0;
                                      writer.writeItem(Integer.toString(zeikbnrec.getInoutKbn()+1));
                                  }else{
                                      writer.writeItem(null);
                                  }
                              }
                              writer.writeItem(Long.toString(kasikataSW.Kingaku));
                              if(SyohizeiFlg2 != 0){
                                  writer.writeItem(Long.toString(kasikataSW.Shohizei));
                              }else{
                                  writer.writeItem(null);
                              }
                              writer.writeItem(kasikataSW.TekiyoText);
                            } else {
                                for(int j = 0;j < 12;j++){
                                    writer.writeItem(null);
                                }
                            }
                            writer.writeEOL();
                        }
                        // Later vouchers are fetched with argument 1, and the loop ends when
                        // getDenpyo returns null.
                        DenpyoRec = MyArray.getDenpyo(1,false);
                    }

                    // close is reached only after the loop. Both catch handlers close the writer
                    // through closeWriter, which swallows any second failure so that the first
                    // error is the one shown.
                    writer.close();
                }
                catch(IOException exception)
                {
                    // After an I/O failure, the half-written file is removed if it was opened and
                    // the translated error is shown. Returning here skips the Result assignment
                    // below.
                    exception.printStackTrace();
                    closeWriter(writer);
                    if (opened) new File(fileNameString).delete();
                    CMsgBox.show(this, CAcException.translateException(exception, "btnCSV_entered", "CKensakuRirekiSegmentDlg", null));
                    return;
                }
                catch(CAcException exception)
                {
                    // A data error while fetching deletes the target file and shows the exception.
                    exception.printStackTrace();
                    closeWriter(writer);
                    new File(fileNameString).delete();
                    CMsgBox.show(this, exception);
                    return;
                }
            }
        // Result becomes true whenever the conditions pass and no write failed, even if the save
        // dialog was cancelled. The dialog stays open, because this path never calls dispose.
        Result = true;
        }
    }



    private void btnCancel_entered() {
        Result = false;
        dispose();
    }

    private void closeWriter(CCsvWriter writer) {
        try {
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void btnHelp_entered() {
        btnHelp.requestFocus();             //return通過時、ペイントするため
        // Help呼び出し
        CHelpTopics.showHelp(1010010010409L,"検索条件");
    }
    /**
     * Buttons confirmed with Enter arrive here, and the returned component is where the field
     * group goes next. Search and cancel leave NextCompo as it was, so after a failed search it is
     * the field that kensakuShori marked.
     */
    private JComponent onEnteredShori(SyreLiaEvent e){
        if(e.Source == btnKensaku){
            btnKensaku_entered();

        }else
        if(e.Source == btnReset){
            btnReset_entered();
            NextCompo = chkSoudt;

        }
        else if(e.Source == btnCSV){
            btnCSV_entered();
            NextCompo = btnCSV;

        }else if(e.Source == btnHelp){
            btnHelp_entered();
            NextCompo = btnHelp;
        }
        else if(e.Source == btnCancel){
            btnCancel_entered();
        }
        return NextCompo;
    }
    /**
     * Recording the field and repainting moves the current-field highlight that paint draws.
     */
    private void onFocusGetShori(SyreLiaEvent e) {
        CurrentField = e.Source;
        repaint();
        //取引先コードに参照リストを設定
        if(e.Source == refSttBzTorihiki || e.Source == refEndBzTorihiki){
            CAcTekiyoText popupText = (e.Source == refSttBzTorihiki ? refSttBzTorihiki : refEndBzTorihiki);
            popupText.setPopupList(BzTorihikiPopupList);

        }
        pnlSegmentCtl.onFocusGetShori(e);
    }
    private void onFocusLostshori(SyreLiaEvent e) {
        return;
    }
    /**
     * Reacts to value changes. A new year rebuilds the year-bound lists, and each checkbox or
     * radio enables the widgets that belong to it. The segment control sees every change last.
     */
    private void onChangedShori(SyreLiaEvent e) {

        if(e.Source == cmbNendo){
            // Compares by reference against svNendo, which is updated after every change event
            // whatever its source. The lists are therefore rebuilt once for each actual switch of
            // year.
            if(svNendo != (CAcNendo)cmbNendo.getSelectedItem()){
                setChangeModel();
                setchkBumonEnabled();
                //集計部門の場合、部門Treeを再設定
                if(getBumonType() == BUMON_SUM) {
                    setPatternBumonTree();
                }
            }
        }
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();
        boolean flg1 = false, flg2 = false;
        // flg1 and flg2 start false, and for the period radios exactly one becomes true. The day
        // fields also stay disabled in closing-entry mode.
        if((e.Source == radDendt) || (e.Source == radDenmm)){
            if(radDendt.isSelected() == true) flg1 = true;
            else flg2 = true;

            txtSttdendt.setEnabled(flg1 && !isKessan);
            txtEnddendt.setEnabled(flg1 && !isKessan);
            txtSttdenmm.setEnabled(flg2);
            txtEnddenmm.setEnabled(flg2);
        }else if(e.Source == chkKamoku){
            if(chkKamoku.isSelected() == true) flg1 = true;
            treKamoku.setEnabled(flg1);
            scpKamoku.setEnabled(flg1);
            radKamoku.setEnabled(flg1);
            radKariKamoku.setEnabled(flg1);
            radKashiKamoku.setEnabled(flg1);
            chkIncludeDelete.setEnabled(flg1);
            chkKamokuWithSonota.setEnabled(flg1);
        }else if(e.Source == chkZeikbn){
            if(chkZeikbn.isSelected() == true) flg1 = true;
            cmbZeikbn.setEnabled(flg1);
        }else if(e.Source == chkBumon){
            if(chkBumon.isSelected() == true) flg1 = true;
            lstBumon.setEnabled(flg1);
            scpBumon.setEnabled(flg1);
            chkBumonWithSonota.setEnabled(flg1 && InputRestrict.hasAllAuthority()); //権限を考慮する

        }else if(e.Source == chkTekiyo){
            if(chkTekiyo.isSelected() == true) flg1 = true;
            txtTekiyo.setEnabled(flg1);
        }else if((e.Source == chkBzTorihiki)){
            if(chkBzTorihiki.isSelected() == true) flg1 = true;
            txtBzTorihikiText.setEnabled(flg1);
            refSttBzTorihiki.setEnabled(flg1);
            refEndBzTorihiki.setEnabled(flg1);
            chkBzTorihikiWithSonota.setEnabled(flg1);
        }else if(e.Source == chkFusen){
            // Unchecking 付箋 also clears all six toggles, so checking it again starts with none
            // selected.
            if(chkFusen.isSelected() == true) flg1 = true;
            else fusensetSelected(flg1);
            tgbFusen1.setEnabled(flg1);
            tgbFusen2.setEnabled(flg1);
            tgbFusen3.setEnabled(flg1);
            tgbFusen4.setEnabled(flg1);
            tgbFusen5.setEnabled(flg1);
            tgbFusen6.setEnabled(flg1);
            txtFusen6.setEnabled(flg1);
        }
        else if(e.Source == chkKingaku){
            if(chkKingaku.isSelected() == true) flg1 = true;
            txtSttKingaku.setEnabled(flg1);
            txtEndKingaku.setEnabled(flg1);
        }else if(e.Source == chkMotoGamen){
            if(chkMotoGamen.isSelected() == true) flg1 = true;
            cmbMotoGamen.setEnabled(flg1);
        }else if(e.Source == chkBumonTre){
            //選択時の処理
            if(chkBumonTre.isSelected()==true)flg1 = true;
            treBumon.setEnabled(flg1);
            scpBumonTre.setEnabled(flg1);
            cmbPatternBumon.setEnabled(flg1);
            chkBumonWithSonota.setEnabled(flg1 && InputRestrict.hasAllAuthority());//権限を考慮する
        }else if(e.Source ==  cmbPatternBumon){
            setPatternBumonTree();
            treBumon.repaint();
        }else if(e.Source == chkIncludeDelete){
            // Toggling deleted accounts rebuilds the account tree from the selected year's start
            // date.
            CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
            CDateRec kiNo = nendo.getKishu();
            setKamokuTreeModel(kiNo);
        }else if(e.Source == chkSoudt){//更新日付
            if(chkSoudt.isSelected() == true) flg1 = true;
            txtSttSoudt.setEnabled(flg1);
            txtEndSoudt.setEnabled(flg1);
        }else if(e.Source == chkTantosha){//更新担当者ＩＤ
            if(chkTantosha.isSelected() == true) flg1 = true;
            txtTantosha.setEnabled(flg1);
        }
        pnlSegmentCtl.onChangedShori(e);
    }

    /**
     * Always answers true to the field group's body-end query.
     */
    private boolean onBodyEndShori(int Row, int Col){
        return true;
    }

    /**
     * Validates a single field on confirm. NextCompo starts out null, so focus moves on normally
     * unless a check or the segment control names a field to return to.
     */
    private void onConfirmShori(SyreLiaEvent e){
        NextCompo = null;
        Compo = (JComponent)(e.Source);

        if((Compo == txtSttdendt) || (Compo == txtEnddendt) || (Compo == txtSttdenmm)|| (Compo == txtEnddenmm)){
            checkDendt((JComponent)(e.Source),e.Command);
        }else if((Compo == txtSttdenno) || (Compo == txtEnddenno)){
            checkDenno(e);
        }else if((Compo == txtSttKingaku) || (Compo == txtEndKingaku)){
            checkKingaku(e);
        }else if((Compo == refSttBzTorihiki) || (Compo == refEndBzTorihiki)){
            checkBzTorihiki(e);
        }else if((Compo == txtSttSoudt) || (Compo == txtEndSoudt)){
            checkSouDendt(e);
        }
        JComponent autoNextCompo = pnlSegmentCtl.onConfirmShori(e);
        if(autoNextCompo != null){
            NextCompo = autoNextCompo;
        }
     }
    //更新日付をチェック
    private void checkSouDendt(SyreLiaEvent e){
        // Reformats the confirmed update date through CDateRec. On Enter it checks the date and,
        // for the end field, that the start is not later than the end. An invalid date sends focus
        // back with its own error code, and a start later than the end gives message 61.
        int errcd = 0;
        CDateRec dateSttRec  = null;
        CDateRec dateEndRec = null;
        CDateRec dateRec = null;
        dateSttRec = new CDateRec(txtSttSoudt.getText());
        dateEndRec = new CDateRec(txtEndSoudt.getText());
        dateRec = (e.Source == txtSttSoudt?dateSttRec:dateEndRec);
        ((CAcText)(Compo)).setText(dateRec.format());
        // Parsing and reformatting happen on every confirm. The message and the return of focus
        // happen only for the "ENTER" command.
        if(dateRec !=null &&(e.Command == "ENTER")){
            errcd = dateRec.checkDate();
            if(errcd != 0){
                CMsgBox.show(this,errcd,"","CKensakuRirekiSegmentDlg");
                NextCompo = Compo;
                return ;
            }else{
                if(e.Command == "ENTER" && ((Compo == txtEndSoudt))){

                    errcd = dateSttRec.compareTo(dateEndRec);
                }
                if(errcd > 0){
                    CMsgBox.show(this,61,"","CKensakuRirekiSegmentDlg");
                    NextCompo = Compo;
                }
            }
        }
    }


    /**
     * Sets all six sticky-note toggles to the same state.
     */
    private void fusensetSelected(boolean flag){
        tgbFusen1.setSelected(flag);
        tgbFusen2.setSelected(flag);
        tgbFusen3.setSelected(flag);
        tgbFusen4.setSelected(flag);
        tgbFusen5.setSelected(flag);
        tgbFusen6.setSelected(flag);
    }

    private void reset(){
        lstBumon.clearSelection();
        treKamoku.clearSelection();

        dispContents(null);
    }

    /**
     * dispContents sets values directly, and this pass brings each dependent widget in line with
     * the checkbox or radio that controls it.
     */
    private void setAllEnabled(){
        txtSttSoudt.setEnabled(chkSoudt.isSelected());
        txtEndSoudt.setEnabled(chkSoudt.isSelected());
        txtTantosha.setEnabled(chkTantosha.isSelected());

        txtSttdendt.setEnabled(radDendt.isSelected() && !isKessan);
        txtEnddendt.setEnabled(radDendt.isSelected() && !isKessan);
        txtSttdenmm.setEnabled(radDenmm.isSelected());
        txtEnddenmm.setEnabled(radDenmm.isSelected());
        cmbZeikbn.setEnabled(chkZeikbn.isSelected());
        lstBumon.setEnabled(chkBumon.isSelected());
        scpBumon.setEnabled(chkBumon.isSelected());

        txtBzTorihikiText.setEnabled(chkBzTorihiki.isSelected());
        refSttBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
        refEndBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
        chkBzTorihikiWithSonota.setEnabled(chkBzTorihiki.isSelected());
        txtTekiyo.setEnabled(chkTekiyo.isSelected());
        txtSttKingaku.setEnabled(chkKingaku.isSelected());
        txtEndKingaku.setEnabled(chkKingaku.isSelected());
        cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());
        treKamoku.setEnabled(chkKamoku.isSelected());
        scpKamoku.setEnabled(chkKamoku.isSelected());
        // When no account-side radio is chosen, index 0 (両方) is selected, so kensakuShori finds a
        // mode.
        if(kamokuGroup.getIndex() < 0) kamokuGroup.setSelected(0);
        radKamoku.setEnabled(chkKamoku.isSelected());
        radKariKamoku.setEnabled(chkKamoku.isSelected());
        radKashiKamoku.setEnabled(chkKamoku.isSelected());
        chkIncludeDelete.setEnabled(chkKamoku.isSelected());
        chkKamokuWithSonota.setEnabled(chkKamoku.isSelected());
        tgbFusen1.setEnabled(chkFusen.isSelected());
        tgbFusen2.setEnabled(chkFusen.isSelected());
        tgbFusen3.setEnabled(chkFusen.isSelected());
        tgbFusen4.setEnabled(chkFusen.isSelected());
        tgbFusen5.setEnabled(chkFusen.isSelected());
        tgbFusen6.setEnabled(chkFusen.isSelected());
        txtFusen6.setEnabled(chkFusen.isSelected());
        pnlSegmentCtl.setAllEnabled();
    }

    /**
     * Shows defaults when the conditions are null or empty; otherwise restores each condition by
     * its SelType. The period (SelType 1) is applied first and setChangeModel is run. This way the
     * department, pattern and tax lists used by the other setters belong to the restored year.
     */
    private void dispContents(CSelInfo selInfo) {

        int i;

        if ((selInfo == null) || (selInfo.SelElements.size() <= 0)){
            // 初期表示--> 年度情報

            dispNendoInfo();
            //初期表示--> 更新日付
            CDateRec sysdate = new CDateRec();
            // The default update-date range runs from today to today, and the updater filter
            // starts on the logged-in operator ID.
            txtSttSoudt.setText(sysdate.format());
            txtEndSoudt.setText(sysdate.format());
            chkSoudt.setSelected(true);
            chkTantosha.setSelected(true);
            txtTantosha.setText(mLoginInfo.OperatorID);

            grpRirekiDenpyo.setSelected(radRirekiDenpyoBoth);
            //初期表示固定
            chkKamoku.setSelected(false);
            chkZeikbn.setSelected(false);
            chkBumon.setSelected(false);
            chkBumonTre.setSelected(false);
            chkTekiyo.setSelected(false);
            chkFusen.setSelected(false);
            chkKingaku.setSelected(false);
            chkMotoGamen.setSelected(false);
            kamokuGroup.setSelected(radKamoku);

            chkBzTorihiki.setSelected(false);

            chkKamokuWithSonota.setSelected(false);
            chkBumonWithSonota.setSelected(false);
            chkBzTorihikiWithSonota.setSelected(false);

            //決算伝票画面からの初期表示は決算仕訳のみとする
            if(isInstanceofCDenpyoFrm() && isInstanceofKessanFrm()){
                if(isInstanceofCDenpyoFrm() && isInstanceofKessanFrm()){
                    DenpyoGroup.setSelected(radDenpyoKessan);//決算仕訳のみ
                    kikanGroup.setSelected(radDenmm);
                }else{
                    DenpyoGroup.setSelected(radDenpyoTujo);//通常仕訳のみ
                    kikanGroup.setSelected(radDendt);
                }
            }else{
                DenpyoGroup.setSelected(radDenpyoBoth);//両方
                kikanGroup.setSelected(radDendt);
            }

            //「選択されている」部門・科目のクリア
            treKamoku.clearSelection();
            lstBumon.clearSelection();
            txtBzTorihikiText.setText("");
            refSttBzTorihiki.setText("");
            refEndBzTorihiki.setText("");
            txtTekiyo.setText("");
            txtSttdenno.setText("");
            txtEnddenno.setText("");
            txtSttKingaku.setText("");
            txtEndKingaku.setText("");
            fusensetSelected(false);
            if(cmbMotoGamen.getModel().getSize()>0)cmbMotoGamen.setSelectedIndex(0);
            pnlSegmentCtl.dispContents(null);

        } else {

            int selsize = selInfo.SelElements.size();

            // Only the first period element is used; the loop breaks after it.
            for(i = 0; i < selsize ; i++) {
                CSelElement srElm = selInfo.SelElements.get(i);
                if(srElm.SelType == 1){
                    setKikan(srElm);
                    //期間の年度に合わせてモデルを再設定
                    setChangeModel();
                    break;
                }
            }
            // Elements are applied in list order, and an unknown SelType is ignored.
            for(i = 0; i < selsize ; i++){

                CSelElement srElm = selInfo.SelElements.get(i);
                if(srElm.SelType == 2){
                    // 伝票番号条件
                    setDenno(srElm);
                }else if(srElm.SelType == 8){
                    // 金額条件
                    setKingaku(srElm);
                }else if(srElm.SelType == 7){
                    // 税区分条件
                    setZeiKbn(srElm);
                }else if(srElm.SelType == 24){
                    // 取引先条件
                    setBzTorihiki(srElm);
                }else if (srElm.SelType == 26){
                    // 取引先テキスト条件
                    setBzTorihikiText(srElm);
                }else if(srElm.SelType == 12){
                    // 摘要テキスト条件
                    setTekiyo(srElm);
                }else if(srElm.SelType == 5){
                    // 部門コード条件
                    setBumon(srElm);
                }else if(srElm.SelType == 16) {
                    // 集計部門条件
                    setBumonTre(srElm);
                }else if(srElm.SelType == 3){
                    // 科目コード条件
                    setKamoku(srElm);
                }else if(srElm.SelType == 9){
                    // 付箋区分条件
                    setFusen(srElm);
                }else if(srElm.SelType == 18){
                    // 入力元画面条件
                    setMotoGamen(srElm);
                }else if(srElm.SelType == 15){
                    // 更新日付条件
                    setSouDt(srElm);
                }else if(srElm.SelType == 27){
                    // 更新担当者ＩＤ
                    setTantosha(srElm);
                }
                else if(srElm.SelType == 34){
                    // 伝票状態
                    setDelDenpyoOnly(srElm);
                }else if(srElm.SelType == 50){
                    setDenpyoStatus(srElm);
                }else if(srElm.SelType == 46){
                    //セグメント
                    pnlSegmentCtl.dispContents ((CSelSegment) srElm);
                }


            }

        }

        // Enabled states are synced after either branch. The department checkbox is also disabled
        // when the selected year has no department management.
        setAllEnabled();
        setchkBumonEnabled();

    }

    /**
     * 初期表示のためだけの処理
     *
     */
    private void dispNendoInfo() {

        // Selecting the current year and recording it in svNendo stops the change event from that
        // selection from rebuilding the lists. This method rebuilds them itself at the end.
        CDateRec rec = new CDateRec();
        cmbNendo.acSetSelectedItem(NendoInfo.getCurrentNendo());
        cmbNendo.repaint();
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();

        CDateRec date = null;

        // The default date is the month end of today in closing-entry mode and today otherwise. It
        // is null when today falls outside the current year, and then all four period fields are
        // cleared.
        if(isInstanceofCDenpyoFrm()&& isInstanceofKessanFrm()){
            date = getDefaultKessanDendt();
        }else{
            date = getDefaultDendt();
        }


        if (FlgDate == -1) {
            txtSttdendt.setEnabled(!isKessan);
            txtEnddendt.setEnabled(!isKessan);
        } else if (FlgDate == 0) {
            txtSttdendt.setEnabled(!isKessan);
            txtEnddendt.setEnabled(!isKessan);
        } else if (FlgDate == 1) {
            txtSttdenmm.setEnabled(true);
            txtEnddenmm.setEnabled(true);
        }
        //デフォルトが無い場合は、日付がクリア
        if (date == null) {
            txtSttdendt.setText("");
            txtEnddendt.setText("");
            txtSttdenmm.setText("");
            txtEnddenmm.setText("");
        } else {
            txtSttdendt.setText(date.format("MM/DD"));
            txtEnddendt.setText(date.format("MM/DD"));
            int month = NendoInfo.getGatsudo(date);

            txtSttdenmm.setText(Integer.toString(month));
            txtEnddenmm.setText(Integer.toString(month));
        }

        setChangeModel();

    }

    /**
     * Checks one period field against the selected year and returns an error code, with 0 meaning
     * valid. A blank field gives 7. A day that getDate cannot place in the year gives 232, as does
     * a month with a negative getMonthSeq. An end before the start gives 61. The message is shown
     * here only for the "ENTER" command; kensakuShori passes null and shows the message itself.
     */
    public int checkDendt(JComponent compo, String commandString) {

        //エラーのデフォルト
        int errcd = 0;

        //パラメータコンポーの入力がNULLやスペースのみのチェック
        if(((CAcText)compo).getText() == null
                ||((CAcText)compo).getText().trim().length() == 0){
            errcd = 7;
            NextCompo = compo;
        }

        if((errcd == 0)){
            CAcNendo acnendo = (CAcNendo)cmbNendo.getSelectedItem();
            //（開始＆終了）日付
            if (compo == txtSttdendt || compo == txtEnddendt){
                if(acnendo != null){
                    // The text is resolved within the selected year and then checked as a date. On
                    // success it is rewritten as MM/DD.
                    CDateRec reckikan = NendoInfo.getDate(acnendo.getKiNo(),((CAcText)(compo)).getText());
                    if(reckikan == null) {
                        errcd = 232;
                        NextCompo = compo;
                    }
                    if(errcd == 0){
                        errcd = reckikan.checkDate();
                        if(errcd != 0){
                            NextCompo = compo;
                        }
                    }
                    // Order is checked only from the end field and only when the start is filled.
                    // A start that does not resolve skips the check.
                    if((errcd == 0) && ((compo == txtEnddendt)) &&
                       (txtSttdendt.getText() != null)
                       && (txtSttdendt.getText().trim().length() != 0)){
                        CDateRec dateRec = NendoInfo.getDate(acnendo.getKiNo(),txtSttdendt.getText());
                        if(dateRec != null){
                            errcd = (dateRec.compareTo(reckikan) <= 0) ? 0 : 61;
                            if (errcd != 0)
                                NextCompo = compo;
                        }
                    }
                    if(reckikan !=null) ((CAcText)(compo)).setText(reckikan.format("MM/DD"));
                }
            }else
            //（開始＆終了）月
            if(((compo == txtSttdenmm)||(compo == txtEnddenmm))&& acnendo !=null){
              // The value is normalised through its long value and written back, so a month typed
              // as 04 is stored with setLong(4).
              String kikan =  String.valueOf(new Integer(String.valueOf(((CAcKingakuText)compo).getLong())));
              int num1 =Integer.parseInt(kikan);
              ((CAcKingakuText)compo).setLong(num1);
              int monthSeq = acnendo.getMonthSeq(num1);
              errcd = (monthSeq < 0 ? 232 : 0);
              if (errcd != 0)
                  NextCompo = compo;
              if((errcd == 0) && (compo == txtEnddenmm)
                      &&(txtSttdenmm.getText() != null)
                      && (txtSttdenmm.getText().trim().length() != 0)){
                  int sttMonthSeq = acnendo.getMonthSeq(new Integer(String.valueOf(txtSttdenmm.getLong())));
                  // Order is compared by month sequence, not by month number. If getMonthSeq gives
                  // 6 for the start and 1 for the end, the result is 61. A start with a negative
                  // sequence raises no order error.
                  errcd = ((sttMonthSeq >= 0) && (sttMonthSeq > monthSeq)) ? 61 : 0;
                  if (errcd != 0)
                      NextCompo = compo;
              }
            }
        }

        if(((commandString != null) && (commandString.equals("ENTER")) && (errcd != 0))){
            CMsgBox.show(this,errcd,"","");
        }

        return errcd;
    }

    /**
     * Blank text counts as an unset end. Only the end field is checked through setEnd, and the
     * error is shown and focus returned only on Enter.
     */
    private  void checkDenno(SyreLiaEvent e){
        CSelDenNo selDenno = new CSelDenNo();
        String start = null;
        String end = null;
        rtn = 0;
        start = txtSttdenno.getText().trim().equals("") ? null : txtSttdenno.getText();
        end =   txtEnddenno.getText().trim().equals("") ? null : txtEnddenno.getText();
        selDenno.set(start, end);
        if (Compo == txtEnddenno && (rtn == 0)) {
            //終了チェック
            rtn = selDenno.setEnd(txtEnddenno.getText());
        }
        if( ((e.Command == "ENTER") && ((Compo == txtSttdenno) || (Compo == txtEnddenno)) && (rtn != 0))){
            CMsgBox.show(this, rtn,"",
                        "CKensakuRirekiSegmentDlg");
            NextCompo = Compo;
        }
        return;
    }

    /**
     * Same pattern for amounts. Filled fields are rewritten through their long value before the
     * range is built.
     */
    private void checkKingaku(SyreLiaEvent e){
        CSelKingaku selKingaku= new CSelKingaku();
        String start = null;
        String end = null;
        rtn = 0;
        if((CSjis.AcTrim(txtSttKingaku.getText()) != null)){
            //（開始＆終了）金額
            if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")){
                start = null;
            }else{
              start = String.valueOf(txtSttKingaku.getLong());
              txtSttKingaku.setLong(txtSttKingaku.getLong());
            }
        }

        if((CSjis.AcTrim(txtEndKingaku.getText()) != null)){
            if(CSjis.AcTrim(txtEndKingaku.getText()).equals("")){
                end = null;
            }else{
              end =String.valueOf(txtEndKingaku.getLong());
              txtEndKingaku.setLong(txtEndKingaku.getLong());
            }
        }
            selKingaku.set(start, end);
            if (Compo == txtEndKingaku && (rtn == 0)) {
                //終了チェック
                rtn = selKingaku.setEnd(end);
            }
            if( ((e.Command == "ENTER") && ((Compo == txtSttKingaku) || (Compo == txtEndKingaku)) && (rtn != 0))){
                CMsgBox.show(this, rtn,"",
                            "CKensakuRirekiSegmentDlg");
                NextCompo = Compo;
            }
            return;
    }

    /**
     * On Enter a partner code must first pass the digit check; if it fails, the method returns
     * with the message already shown.
     */
    private void checkBzTorihiki(SyreLiaEvent e){

        if(e.Command == "ENTER" && (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)){
            if(!chkBzTorihikiCD((CAcText)Compo)) return;
        }
        CSelBzTorihikisaki selBzTorihiki= new CSelBzTorihikisaki();
        String start = null;
        String end =null;
        rtn = 0;
        if((CSjis.AcTrim(refSttBzTorihiki.getText()) != null)){
        start = CSjis.AcTrim(refSttBzTorihiki.getText());
            if (start.equals("")) start = null;
        }
        if((CSjis.AcTrim(refEndBzTorihiki.getText()) != null)){
            end = CSjis.AcTrim(refEndBzTorihiki.getText());
            if (end.equals("")) end = null;
        }
        //開始コードの入力に合わせて、終了コードを設定

        if(e.Source == refSttBzTorihiki && e.ChangeFlg) {
            // When the start has changed and the end is empty, the end copies the start, so typing
            // 100 in the start alone gives the range 100 to 100.
            if(start != null && end == null) {
                end = start;
                refEndBzTorihiki.setText(end);
            }
        }
        selBzTorihiki.set(start,end);
        if (Compo == refEndBzTorihiki && (rtn == 0)) {
            //終了チェック
            rtn = selBzTorihiki.setEnd(end);
        }
        if( ((e.Command == "ENTER") && ((Compo == refSttBzTorihiki) || (Compo == refEndBzTorihiki)) && (rtn != 0))){
            CMsgBox.show(this, rtn,"",
                        "CKensakuRirekiSegmentDlg");
            NextCompo = Compo;
        }
            return;
    }

    /**
     * An empty field passes. Otherwise every character must be a digit by Character.isDigit, which
     * also accepts full-width digits. The text is then converted to half-width and cut to 12
     * characters, so "１２３" becomes "123" and a 14-digit entry keeps its first 12.
     */
    private boolean chkBzTorihikiCD(CAcText comp){

        String _text = comp.getText().trim();

        if(_text.equals("")) return true;

        if (!checkNum(_text)) {
            CMsgBox.show(this, 181, CMessages.getMessage(244),"CKensakuRirekiSegmentDlg");
            NextCompo = comp;
            comp.requestFocus();
            return false;
        }else{
            _text =  CKana.zenToHanNum(_text);
            if (_text.length() > 12) _text = _text.substring(0, 12);
            comp.setText(_text);
            return true;
        }

    }

    /**
     * An empty string has no non-digit characters and so returns true.
     */
    private boolean checkNum(String str) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Builds a new selInfo from the enabled conditions in a fixed order. The first failing check
     * shows its message, usually sets NextCompo and returns false, leaving selInfo partly built.
     * The period is always checked; most other conditions are added only when their checkbox is on
     * and they hold a value.
     */
    private boolean kensakuShori() {
        //選択条件を作成
        selInfo = new CSelInfo();
        String start = null;
        String end = null;

        CSelDenNo selDenno = new CSelDenNo();
        CSelKingaku selKingaku = new CSelKingaku();
        //表示順
        COrderbyDenpyo obyDenpyoAcData = new COrderbyDenpyo();
        // Sort value 2 is set when filtering by update date, and the order element is added in
        // every case.
        if(chkSoudt.isSelected()){
            obyDenpyoAcData.setValue(2);
        }else if(chkSoudt.isSelected()){
            obyDenpyoAcData.setValue(1);
        }
        //OrderBy条件追加
        selInfo.OrderbyElements.add(obyDenpyoAcData);

        if (chkSoudt.isSelected()) {
           //更新日付
           CDateRec dateSttRec = null;
           CDateRec dateEndRec = null;
           dateSttRec = new CDateRec(txtSttSoudt.getText());
           dateEndRec = new CDateRec(txtEndSoudt.getText());

           // The start is checked first, and Compo then moves to the end field so that an end
           // error focuses the right field.
           rtn = dateSttRec.checkDate();
           Compo = txtSttSoudt;
           if (rtn == 0) {
               rtn = dateEndRec.checkDate();
               Compo = txtEndSoudt;
           }
           if(rtn != 0){
               CMsgBox.show(this,rtn,"","CKensakuRirekiSegmentDlg");
               NextCompo = Compo;
               return false;
           }

           //開始・終了チェック
           rtn = dateSttRec.compareTo(dateEndRec);
           if(rtn > 0){
               CMsgBox.show(this,61,"","CKensakuRirekiSegmentDlg");
               NextCompo = txtEndSoudt;
               return false;
           }
           // The update-date element also carries the voucher-class choice through setKessan.
           CSelNormalDate selDate= new CSelNormalDate(dateSttRec,dateEndRec);
           setKessan(DenpyoGroup,selDate);
           selInfo.SelElements.add(selDate);

      }
        // Needs the checkbox to be both visible and selected. An ID that is blank after trimming
        // adds nothing.
        if ( chkTantosha.isVisible() && chkTantosha.isSelected() ){  //担当者条件が指定されたら
            String tantosha = CSjis.AcRightTrim(txtTantosha.getText());
            if (tantosha != null) {
                if(!CSjis.AcTrim(tantosha).equals("")){
                    //担当者条件が空欄でなければ保持
                    CSelTantosha selTantosha = new CSelTantosha();
                    selTantosha.add(tantosha);
                    selInfo.SelElements.add(selTantosha);
                }
            }
        }

        CDateRec dateRec = null;
        CDateRec dateRec1 = null;
        int mode = -1;
        CAcNendo nendo =  (CAcNendo)cmbNendo.getSelectedItem();

        // A year is required; without one, nothing after this is checked.
        if (nendo==null){
            CMsgBox.show(this,6,"","CKensakuRirekiSegmentDlg");
            return false;
        }
        //期間コンポーネントの処理(日付)
        if(radDendt.isSelected()){
            // Passing null as the command keeps checkDendt from showing its own message, so each
            // error is shown once, here.
            rtn = checkDendt(txtSttdendt,null);
            if(rtn != 0){
                CMsgBox.show(this, rtn,"","");
                return false;
            }
            rtn = checkDendt(txtEnddendt,null);
            if(rtn != 0){
                CMsgBox.show(this, rtn,"","");
                return false;
            }
            // Day ranges use mode 30 and are resolved with getDate. Month ranges use mode 50, with
            // the start taken from getGesho and the end from getGetsumatsu.
            mode = 30;
            dateRec = NendoInfo.getDate(nendo.getKiNo(),txtSttdendt.getText());
            dateRec1 = NendoInfo.getDate(nendo.getKiNo(),txtEnddendt.getText());
        }else if(radDenmm.isSelected()){
            //期間コンポーネントの処理（月）
            rtn = checkDendt(txtSttdenmm,null);
            if(rtn != 0){
                CMsgBox.show(this,rtn,"","");
                return false;
            }
            rtn = checkDendt(txtEnddenmm,null);
            if(rtn != 0){
                CMsgBox.show(this,rtn,"","");
                return false;
            }
            mode = 50;
            int num1 = Integer.parseInt(new Integer(txtSttdenmm.getText()).toString());
            dateRec = NendoInfo.getGesho(nendo.getKiNo(),num1);
            int num2 = Integer.parseInt(new Integer(txtEnddenmm.getText()).toString());
            dateRec1= NendoInfo.getGetsumatsu(nendo.getKiNo(),num2);
        }
        CSelDate selDate= new CSelDate(mode,dateRec,dateRec1);
        setKessan(DenpyoGroup,selDate);
        selInfo.SelElements.add(selDate);

        // DateRange mirrors the period that is actually sent.
        DateRange = new CDateRange(selDate.getStart(),selDate.getEnd());

      // The number element is added only when startIsSetted or endIsSetted reports a bound.
      rtn = selDenno.setStart(txtSttdenno.getText());
      if(rtn != 0){
          CMsgBox.show(this, rtn,"","CKensakuRirekiSegmentDlg");
          NextCompo = txtSttdenno;
          return false;
      }
      rtn = selDenno.setEnd(txtEnddenno.getText());

      if(rtn != 0){

          CMsgBox.show(this, rtn,"","CKensakuRirekiSegmentDlg");
          NextCompo = txtEnddenno;
          return false;
      }
      if(selDenno.startIsSetted()||selDenno.endIsSetted())
          selInfo.SelElements.add(selDenno);
        //科目・補助処理Start
        if(chkKamoku.isSelected()){
            // The account element exists when the others option is on, or when the tree selection
            // yields at least one ID. Otherwise nothing is added, even with the checkbox on.
            CSelKamoku selKamoku = null;
            if(chkKamokuWithSonota.isSelected()){   //その他のチェック
                selKamoku= new CSelKamoku();
                selKamoku.withSonota = true;
            }
            if(!treKamoku.isSelectionEmpty()){
                CSelKamoku kmk= CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());
                if (kmk!=null && kmk.size()!=0){
                    if (selKamoku == null) selKamoku= new CSelKamoku();
                    selKamoku.IDs = kmk.IDs;
                }
            }

            // Mode follows the kamokuGroup index: 0 is both sides, 1 debit only and 2 credit only.
            if (selKamoku != null) {
                switch(kamokuGroup.getIndex()){
                case 0:
                    //両方
                    selKamoku.Mode = 0;
                    break;
                case 1:
                    //借方のみ
                    selKamoku.Mode = 1;
                    break;
                case 2:
                    //貸方のみ
                    selKamoku.Mode = 2;
                    break;
                }
                selInfo.SelElements.add(selKamoku);
            }
        }
        //科目・補助処理End
        //税区分処理Start
        if(chkZeikbn.isSelected()){
            CRefRec ichobz = (CRefRec)cmbZeikbn.getSelectedItem();
            CSelZeiKbn selZkrec=null;
            if(ichobz!=null) {
                selZkrec = new CSelZeiKbn();
                selZkrec.add(ichobz.ID);
                selInfo.SelElements.add(selZkrec);
        }
        }
        //税区分処理End
        //部門処理Start
        //部門タイプに応じて処理を変える
        switch(getBumonType()){
        case BUMON_INP:
            // 入力単位処理Start
            if (chkBumon.isSelected()) {
                // When no department is picked, users without full authority get every department
                // they are allowed. Full-authority users get no department condition.
                if (lstBumon.isSelectionEmpty()) { //選択なし
                    if (!InputRestrict.hasAllAuthority() && BumonArray != null) {
                        //全権限以外の場合、制限のある部門を全部選択する
                        CSelBumon selBumon = new CSelBumon();
                        for (int i = 0,size = BumonArray.size(); i < size; ++i) {
                            selBumon.add(BumonArray.get(i).ID);
                        }

                        selInfo.SelElements.add(selBumon);
                    }
                } else {
                    CSelBumon selBumon = new CSelBumon();
                    Object[] items = lstBumon.getSelectedValues();
                    for (int j = 0; j < items.length; ++j) {
                        selBumon.add(((CRefRec) items[j]).ID);
                    }

                    selInfo.SelElements.add(selBumon);
                }
            } // 入力単位処理End
            break;

        case BUMON_SUM:
        // 集計単位処理Start
            if (chkBumonTre.isSelected()) {//集計部門
                // A summary-department search needs a tree selection or the others option.
                // Otherwise message 8 is shown with the label 集計部門 and focus goes to the tree.
                if (treBumon.isSelectionEmpty()&&!chkBumonWithSonota.isSelected()) {
                    CMsgBox.show(this,8,"集計部門","CKensakuRirekiSegmentDlg");
                    NextCompo = treBumon;
                    return false;
                }
                // The others option creates an element when the tree yields none, so "others only"
                // still filters.
                CSelSumBumon selBumonTre = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());
                //その他のみ選択する場合もあるため、ここで作成
                if(chkBumonWithSonota.isSelected()){//その他を含む
                    if(selBumonTre == null) selBumonTre = new CSelSumBumon();
                    selBumonTre.withSonota = true;
                }
                    // The pattern ID is stored with the element so that setBumonTre can reselect
                    // the pattern later.
                    CRefRec ChoboObjRecParent = (CRefRec)cmbPatternBumon.getSelectedItem();
                    if(ChoboObjRecParent != null){
                    selBumonTre.PatternID = ChoboObjRecParent.ID;
                    }

                if(selBumonTre != null) selInfo.SelElements.add(selBumonTre);
            }
            break;

        default:
        }
        //部門処理End

    // （残管理）取引先処理Start
        if ( chkBzTorihiki.isSelected() ){
            // With remaining-balance management, both codes are checked and normalised first and
            // then set as a range. Otherwise the free text is used.
            if(isTorihikiZanKanri())
        {
            //取引先チェック
            if(!chkBzTorihikiCD(refSttBzTorihiki)) return false;
            if(!chkBzTorihikiCD(refEndBzTorihiki)) return false;

            CSelBzTorihikisaki selBZ = new CSelBzTorihikisaki();
            String Stt = CSjis.AcTrim(refSttBzTorihiki.getText());
            if ( Stt != null){
                if ( Stt.equals("") )
                    rtn = selBZ.setStart( null );
                else
                    rtn = selBZ.setStart( Stt );
            }
            String Enn = CSjis.AcTrim(refEndBzTorihiki.getText());
            if ( Enn != null){
                if ( Enn.equals("") )
                    rtn = selBZ.setEnd( null );
                else
                    rtn = selBZ.setEnd( Enn );
            }
            // rtn holds the result of the later set call, and an error focuses the end field.
            if ( rtn != 0) {
                CMsgBox.show(this, rtn,"",
                        "CKensakuRirekiSegmentDlg");
                refEndBzTorihiki.requestFocus();
                NextCompo = refEndBzTorihiki;
                return false;
            }
            selBZ.withSonota = chkBzTorihikiWithSonota.isSelected();
            // The partner element is added when either end or the others option is set.
            if ( selBZ.startIsSetted() || selBZ.endIsSetted() || selBZ.withSonota)
                selInfo.SelElements.add(selBZ);
        }
        else
        {
            // （残管理）取引先処理End
            // 取引先テキスト処理Start
            String str = CSjis.AcRightTrim(txtBzTorihikiText.getText());
            if ( str != null)
                if ( !CSjis.AcTrim(str).equals("") ){
                    CSelBzTorihikiText selBZText = new CSelBzTorihikiText();
                    selBZText.add(str);
                    selInfo.SelElements.add(selBZText);
                }
            // 取引先テキスト処理End
        }
    }
        //摘要処理Start
     if ( chkTekiyo.isSelected() ) {
            String str = CSjis.AcRightTrim(txtTekiyo.getText());
            if ( str == null ){
            }else if ( CSjis.AcTrim(str).equals("") ){
            }else{
                CSelTekiyoText selTKTXT = new CSelTekiyoText();
                selTKTXT.add(str);
                selInfo.SelElements.add(selTKTXT);
            }
        }
        //摘要処理End
        //付箋処理Start
        if(chkFusen.isSelected()){
            // The element is added whenever the checkbox is on, even when no toggle is selected.
            CSelFusen selFusen = new CSelFusen();
            if(tgbFusen1.isSelected()) selFusen.add(new Short((short)0));
            if(tgbFusen2.isSelected()) selFusen.add(new Short((short)1));
            if(tgbFusen3.isSelected()) selFusen.add(new Short((short)2));
            if(tgbFusen4.isSelected()) selFusen.add(new Short((short)3));
            if(tgbFusen5.isSelected()) selFusen.add(new Short((short)4));
            if(tgbFusen6.isSelected()) {//付箋なし選択
                selFusen.setJokenNotUse(true);
            }else{
                selFusen.setJokenNotUse(false);
            }
            selInfo.SelElements.add(selFusen);
        }
        //付箋処理End
        //金額処理Start
        if(chkKingaku.isSelected()){
          //（開始＆終了）金額
          if ((CSjis.AcTrim(txtSttKingaku.getText()) != null)){
              if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")){
                  rtn = selKingaku.setStart(null);
              }else{
                start = String.valueOf(txtSttKingaku.getLong());
                rtn = selKingaku.setStart(start);
                }
          }
          if((CSjis.AcTrim(txtEndKingaku.getText()) != null)){
              if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")){
                  rtn = selKingaku.setEnd(null);
              }else{
                  end = String.valueOf(txtEndKingaku.getLong());
                  rtn = selKingaku.setEnd(end);
              }
          }

          // rtn holds the result of whichever set call ran last, and an error sends focus to the
          // end field.
          if(rtn != 0){
              CMsgBox.show(this, rtn,"","CKensakuRirekiSegmentDlg");
              NextCompo = txtEndKingaku;
              return false;
          }
          if((selKingaku.startIsSetted() || selKingaku.endIsSetted()))
            selInfo.SelElements.add(selKingaku);
        }
        //金額処理End
        //入力元画面(Start)
        if(chkMotoGamen.isSelected()){
            CSelMotoGamen  selMotoGamen  = new CSelMotoGamen();
            // The selected label maps to two codes, and both are stored. A label with no mapping
            // adds nothing.
            int[] cd = CDenpyoLink.getNyuryokuMotoChoboSubCDs((String)cmbMotoGamen.getSelectedItem());
            if(cd != null){
                selMotoGamen.add(new Integer(cd[0]));
                selMotoGamen.add(new Integer(cd[1]));
                selInfo.SelElements.add(selMotoGamen);
            }
        }
        //入力元画面(End)
        CSelDenpyoStatus  selDenpyoStatus  = new CSelDenpyoStatus();
        // Code 2 is sent unless approval use is on and 全て is chosen, in which case 7 is sent.
        if(mOutStatus){
            selDenpyoStatus.setDenpyoStatus(2);// デフォルトを本伝

            if(radStatusHonDenpyo.isSelected()){
                selDenpyoStatus.setDenpyoStatus(2);// 本伝
            }else if(radStatusAll.isSelected()){
                selDenpyoStatus.setDenpyoStatus(7);// 全て
            }
        }else{
            selDenpyoStatus.setDenpyoStatus(2);
        }
        selInfo.SelElements.add(selDenpyoStatus);

        //セグメント
        JComponent autoNextCompo = pnlSegmentCtl.kensakuShori(selInfo);
        // The segment control adds its own conditions and returns a component when they fail. That
        // ends the search with focus on that component.
        if(autoNextCompo != null){
            autoNextCompo.requestFocus();
            NextCompo = autoNextCompo;
            return false;
        }

        return true;
    }

    /**
     * Sets the two flags from the voucher-class index: 0 is normal only, 1 closing only and 2
     * both. Any other index leaves the flags unchanged.
     */
    private void setKessan(CButtonGroup DenpyoGroup, CSelNormalDate selDate) {
        switch(DenpyoGroup.getIndex()){
        case 0:
            //通常仕訳のみ
            selDate.setIncludeKessan(false);
            selDate.setTujoShiwake(true);
            break;
        case 1:
            //決算仕訳のみ
            selDate.setIncludeKessan(true);
            selDate.setTujoShiwake(false);
            break;
        case 2:
            //両方
            selDate.setIncludeKessan(true);
            selDate.setTujoShiwake(true);
            break;
        default:
            break;
        }
    }

    // 条件設定処理

    private void setKikan(CSelElement element) {
        //期間

        CSelDate kikan = (CSelDate)element;

	// Restores a saved period: the voucher class, the texts of both the day and month fields, the
	// day/month radio and the year that contains the start date.
	CDateRec start = kikan.getStart();
	CDateRec end = kikan.getEnd();
        DateRange = new CDateRange(start, end);

        // Both flags true restores 両方 and normal-only restores 通常仕訳; any other combination
        // restores 決算仕訳.
        if(kikan.getIncludeKessan() && kikan.getTujoShiwake()){
            DenpyoGroup.setSelected(radDenpyoBoth);
        }else if(!kikan.getIncludeKessan() && kikan.getTujoShiwake()){
            DenpyoGroup.setSelected(radDenpyoTujo);
        }else{
            DenpyoGroup.setSelected(radDenpyoKessan);
        }

	// 期
	CAcNendo nendo = NendoInfo.getAcNendo(start);

        if(isKessan){
        	if(start != null){
        		// 決算伝票では開始を月末日で表示
            CDateRec date = nendo.getGetsumatsu(start);

            txtSttdendt.setText(date.format("MM/DD"));
            txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(date)));
        	}
        	if(end != null){
                txtEnddendt.setText(end.format("MM/DD"));
                txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(end)));
            }
        }else{
        	if(start != null){
                txtSttdendt.setText(start.format("MM/DD"));
                txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(start)));
            }
        	if(end != null){
                txtEnddendt.setText(end.format("MM/DD"));
                txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(end)));
            }
        }
        // SelMode 30 maps to index 0 (日付) and 50 to index 1 (月). Any other mode keeps FlgDate as
        // it was.
        if(kikan.SelMode == 30){
            // 日単位
            FlgDate = 0;
        }else if(kikan.SelMode == 50){
            // 月単位
            FlgDate = 1;
        }
        kikanGroup.setSelected(FlgDate);

        // svNendo is updated here so that the change event from this selection does not rebuild
        // the lists; dispContents calls setChangeModel itself right after.
        cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(start));
        cmbNendo.repaint();
        svNendo = (CAcNendo)cmbNendo.getSelectedItem();

        return;
    }
    /**
     * Writes back only the ends that were stored and leaves the other field as it is.
     */
    private void setDenno(CSelElement element) {
       // 伝票番号
        CSelDenNo selDenno = (CSelDenNo)(CSelRange)element;

        String str = "";
        long l =0;
        if(((CSelRange)selDenno).startIsSetted()){
               l = selDenno.getStart();
            str = Long.toString(l);
            txtSttdenno.setText(str);
        }
        if(((CSelRange)selDenno).endIsSetted()){
            l = selDenno.getEnd();
            str =Long.toString(l);
            txtEnddenno.setText(str);
        }
        return;
    }
    /**
     * chkKingaku is checked when at least one bound was stored and cleared otherwise.
     */
    private void setKingaku(CSelElement element) {
        // 金額
        CSelKingaku selKingaku = (CSelKingaku)(CSelRange)element;

        boolean bln =false;
        if(((CSelRange)selKingaku).startIsSetted()){
            long l = selKingaku.getStart();
            txtSttKingaku.setLong(l);
            bln = true;
        }
        if(((CSelRange)selKingaku).endIsSetted()){
            long l = selKingaku.getEnd();
            txtEndKingaku.setLong(l);
            bln = true;
        }

        chkKingaku.setSelected(bln);
        return;
    }
    /**
     * Only the record of the last ID is used, so IDs A then B select B. If that record is missing,
     * the combo and checkbox are left unchanged.
     */
    private void setZeiKbn(CSelElement element) {
        //税区分
        CRefRec zeiKbnRec = null;
        int i = ((CSelEnum)element).size();

        String stPattern="";
        for(int j = 0; j < i; j++)
        {
            stPattern = ((CSelEnum)element).get(j).toString();
            zeiKbnRec = ZeikbnArray.get(stPattern);
        }
        if(zeiKbnRec != null)
        if(element.SelType == 7){
            // 税区分
            cmbZeikbn.setSelectedItem(zeiKbnRec);
            chkZeikbn.setSelected(true);
        }
        return;
    }
    /**
     * The others option on its own is enough to check 取引先.
     */
    private void setBzTorihiki(CSelElement element) {
       //取引先
        CSelBzTorihikisaki selBzTorihikiRec = (CSelBzTorihikisaki)(CSelRange)element;

        boolean bln = false;
        //その他を含む
        boolean with_sonota = selBzTorihikiRec.withSonota;
        chkBzTorihikiWithSonota.setSelected(with_sonota);

        if(((CSelRange)selBzTorihikiRec).startIsSetted()){
            String str = (String)selBzTorihikiRec.StObj;
            refSttBzTorihiki.setText(str);
            bln = true;
        }
        if(((CSelRange)selBzTorihikiRec).endIsSetted()){
            String str = (String)selBzTorihikiRec.EnObj;
            refEndBzTorihiki.setText(str);
            bln = true;
        }
        refSttBzTorihiki.setEnabled(true);
        refEndBzTorihiki.setEnabled(true);
        chkBzTorihiki.setSelected(bln | with_sonota);
        return;
    }

    /**
     * The last entry wins. The field is enabled and the checkbox checked even when the element is
     * empty.
     */
    private void setBzTorihikiText(CSelElement element) {
         int i = ((CSelEnum)element).size();
         String strStdPatternText = "";
         for(int j = 0; j < i; j++)
         {
             strStdPatternText = ((CSelEnum)element).IDs.elementAt(j).toString();
             txtBzTorihikiText.setText(strStdPatternText);
         }
         txtBzTorihikiText.setEnabled(true);
         chkBzTorihiki.setSelected(true);
         return;
  }

   private void setTekiyo(CSelElement element) {
      // 摘要
       int i = ((CSelEnum)element).size();
       String strStdPatternTekiyo = "";
       for(int j = 0; j < i; j++)
       {
           strStdPatternTekiyo = ((CSelEnum)element).IDs.elementAt(j).toString();
           txtTekiyo.setText(strStdPatternTekiyo);
       }
       txtTekiyo.setEnabled(true);
       chkTekiyo.setSelected(true);
       return;

    }

    /**
     * Maps each stored ID to its index in the current BumonArray and scrolls to the first one. An
     * empty element changes nothing.
     */
    private void setBumon(CSelElement element){
        int i = ((CSelEnum)element).size();
        int[]  itemIndices = new int[i];
        CRefRec  rec = null;
        if (i > 0) {
            for (int j = 0; j < i; ++j) {
                rec = BumonArray.get(((CSelEnum)(CSelBumon)element).get(j).toString());
                itemIndices[j] = BumonArray.indexOf(rec);
            }

            lstBumon.setSelectedIndices(itemIndices);
            lstBumon.ensureIndexIsVisible(itemIndices[0]);
            chkBumon.setSelected(true);

        }

        return;
    }

    /**
     * The pattern is selected and its tree rebuilt before the paths are looked up, because
     * getSumBumon resolves IDs against that pattern's departments.
     */
    private void setBumonTre(CSelElement element) {
        //集計単位処理Start
        String patternId =((CSelSumBumon)element).PatternID;
        chkBumonTre.setEnabled(true);
        chkBumonTre.setSelected(true);
        chkBumonWithSonota.setSelected(((CSelSumBumon)element).withSonota);
        treBumon.setAcEditable(true);
        treBumon.setEnabled(true);
        cmbPatternBumon.setSelectedItem(BumonPatternArray.get(patternId));
        setPatternBumonTree();
        TreePath[] paths = getSumBumon(element, treBumon, null);
              //選択している状態を表示する
              if(paths != null){
                  treBumon.setMySelectionPaths(paths);
                  if(paths.length > 0) treBumon.scrollPathToVisible(paths[0]);
              }
    }

    /**
     * Turns each stored pair into a tree path; a null sub-account ID means a plain account.
     * Entries that do not resolve are dropped and the rest packed, so three entries with one
     * missing give a two-path selection.
     */
    private void setKamoku(CSelElement element) {

            CRefArray kmk = CRefTables.getKamoku(null);
            int i = ((CSelEnum)(CSelKamoku)element).size();
            String stKmkPattern = "";
            String stHjkPattern = "";
            TreePath[] paths     = new TreePath[i];
            TreePath path    = null;
            int j = 0;
            for(int m = 0; m < i; m++ ){
            path = null;
            stKmkPattern = ((CSelHojokamokuRec)((CSelEnum)element).get(m)).KamokuID;
            stHjkPattern   = ((CSelHojokamokuRec)((CSelEnum)element).get(m)).HojokamokuID;

            CRefRec ObjRec;
            if(stHjkPattern == null){
                ObjRec = kmk.get(stKmkPattern);
            }else {
                CRefArray hjk = CRefTables.getHojokamoku(stKmkPattern);
                ObjRec = hjk.get(stHjkPattern);
            }

            if(ObjRec != null){
                path = treKamoku.getPathToRoot(ObjRec);
            }
            if(path != null) paths[j++] = path;

        }
            if(j != 0){
                TreePath[] path2 = new TreePath[j];
                if(i == j){
                    path2 = paths;
                }else{
                       for(int k = 0; k < j; k++){
                       path2[k] = paths[k];
                   }
                }
                //選択している状態を表示する
                treKamoku.setMySelectionPaths(path2);
                if(path2.length > 0) treKamoku.scrollPathToVisible(path2[0]);
            }
            // Modes 0, 1 and 2 restore the same radio indexes that kensakuShori reads.
            switch(((CSelKamoku)element).getMode()){
            case 0:
                //両方
                kamokuGroup.setSelected(0);
                break;
            case 1:
                //借方のみ
                kamokuGroup.setSelected(1);
                break;
            case 2:
                //貸方のみ
                kamokuGroup.setSelected(2);
                break;
            }
            //その他を含む
            chkKamokuWithSonota.setSelected(((CSelKamoku)element).withSonota);
            if(j != 0 || ((CSelKamoku)element).withSonota){
                //選択対象ありまたはその他を選択
                chkKamoku.setSelected(true);

            }
    }

    /**
     * Clears all toggles, then sets the listed ones. Values outside 0 to 4 are ignored.
     */
    private void setFusen(CSelElement element) {

        CSelFusen fusenRec = (CSelFusen)element;
        fusensetSelected(false);

        for(int i = 0; i < fusenRec.size(); i++){
        switch(Short.parseShort((fusenRec.get(i).toString()))){
           case 0:tgbFusen1.setSelected(true);break;//付箋色１
           case 1:tgbFusen2.setSelected(true);break;//付箋色２
           case 2:tgbFusen3.setSelected(true);break;//付箋色３
           case 3:tgbFusen4.setSelected(true);break;//付箋色４
           case 4:tgbFusen5.setSelected(true);break;//付箋色５
        }
        }
        if(fusenRec.isJokenNotUse()){
            tgbFusen6.setSelected(true);
        }
        chkFusen.setSelected(true);
    }

    /**
     * Only the first of the two stored codes is used to find the combo index.
     */
    private void setMotoGamen(CSelElement element) {
        CSelMotoGamen dmotogamen = (CSelMotoGamen)element;
        int[] cd = {(Integer) dmotogamen.get(0), (Integer) dmotogamen.get(1)};
        cmbMotoGamen.setSelectedIndex(CDenpyoLink.getNyuryokuMotoCMIndex(cd[0], cmbMotoGamen.getModel()));
        chkMotoGamen.setSelected(true);
    }

    private void setSouDt(CSelElement element) {
        //更新日付
        chkSoudt.setSelected(true);
        CSelNormalDate ssneboxsr = (CSelNormalDate)element;
        txtSttSoudt.setText(ssneboxsr.getStart().format());
        txtEndSoudt.setText(ssneboxsr.getEnd().format());
    }

    /**
     * Only the first stored ID is shown.
     */
    private void setTantosha(CSelElement element) {
        //更新担当
        chkTantosha.setSelected(true);
        CSelTantosha sstantosha = (CSelTantosha)element;

        txtTantosha.setText(sstantosha.IDs.get(0).toString());
    }

    /**
     * 1 and 2 restore their own radios. Any other value selects 両方, including the 0 stored by a 両方
     * search and the 4 used for export.
     */
    private void setDelDenpyoOnly(CSelElement element) {
        //伝票状態
        CSelDelFlg sstantosha = (CSelDelFlg)element;
        switch(sstantosha.getDelflgKbn()){
        case 1:
            grpRirekiDenpyo.setSelected(radRirekiDenpyoTsujo);
        break;
        case 2:
              grpRirekiDenpyo.setSelected(radRirekiDenpyoDelete);
         break;
        default:
          grpRirekiDenpyo.setSelected(radRirekiDenpyoBoth);
        break;
       }
        return;
    }
    /**
     * 伝票状態条件を設定する。
     * @param element
     */
    private void setDenpyoStatus(CSelElement element) {
        // 全て is restored only when all three states are in the set; any other set restores 本伝のみ.
        CSelDenpyoStatus status = (CSelDenpyoStatus)element;

        //　三つとも指定された場合は「全て（本伝＋仮伝）」 それ以外は、本伝のみとする
        if(status.hasPENDING() && status.hasAPPROVAL() && status.hasDENIAL()){
            grpStatus.setSelected(radStatusAll);
        }else{
            grpStatus.setSelected(radStatusHonDenpyo);
        }
    }

    /**
     * 画面中央に表示されるようにする。
     */
    void setMyLocation() {
        // Clamps the dialog size to the screen and centres the dialog. On a 1920 by 1080 screen a
        // 966 by 675 dialog is placed at (477, 202).
        Dimension dm1 = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension dm2 = this.getSize();
        if (dm2.height > dm1.height) {
            dm2.height = dm1.height;
        }
        if (dm2.width > dm1.width) {
            dm2.width = dm1.width;
        }
        this.setLocation((dm1.width - dm2.width) / 2, (dm1.height - dm2.height) / 2);
    }

    /**
     * Function keys mirror the buttons: F5 searches, F7 resets, F8 exports, F1 opens help, and F12
     * and Escape cancel. After a reset the focus goes to chkSoudt, as it does from the button.
     */
    void this_keyPressed(KeyEvent e) {  //キー操作による作動を行う

        if(e.getKeyCode() == KeyEvent.VK_F5)
        {
            btnKensaku_entered();
        } else if(e.getKeyCode() == KeyEvent.VK_F7)
        {
            btnReset_entered();
            chkSoudt.requestFocus();
        } else if(e.getKeyCode() == KeyEvent.VK_F8)
        {
            btnCSV_entered();

        }
        else if(e.getKeyCode() == KeyEvent.VK_F1)
        {
            btnHelp_entered();

        }else if(e.getKeyCode() == KeyEvent.VK_F12)
        {
            btnCancel_entered();
        }else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            btnCancel_entered();
        }
        return;
    }

    private JComponent getCurrentCompo(){

        if(CurrentField != null){
            return (JComponent)CurrentField;
        }else{
            return  chkSoudt;
        }
    }


    /**
     * Draws the normal dialog, then the highlight around the current component, which is chkSoudt
     * before any focus event.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        CCommon.paintCurCompo(this,g,getCurrentCompo());
    }

    //部門タイプ（集計部門）
    private int getBumonType(){
        // Fixed at BUMON_SUM, which selects the summary-department widgets and branches
        // throughout.
        return BUMON_SUM;
    }

    /**
     * 部門管理の有無による部門条件の選択可能切り替えを行う。
     */
    private void setchkBumonEnabled(){
        // Department conditions follow the selected year's department management. When it is off,
        // the checkbox is disabled and unchecked, and the tree, pane, pattern combo and others
        // option then follow the checkbox.
        boolean enableflg = ((CAcNendo)cmbNendo.getSelectedItem()).isBumonKanri();
        switch (getBumonType()) {
        case BUMON_INP:
            chkBumon.setEnabled(enableflg);
            chkBumon.setAcEditable(enableflg);
            if(enableflg == false) chkBumon.setSelected(false);
            lstBumon.setEnabled(chkBumon.isSelected());
            scpBumon.setEnabled(chkBumon.isSelected());
        case BUMON_SUM:
            chkBumonTre.setEnabled(enableflg);
            chkBumonTre.setAcEditable(enableflg);
            if (enableflg == false) chkBumonTre.setSelected(false);
            treBumon.setEnabled(chkBumonTre.isSelected());
            scpBumonTre.setEnabled(chkBumonTre.isSelected());
            cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
            //権限を考慮する
            chkBumonWithSonota.setEnabled(chkBumonTre.isSelected() && InputRestrict.hasAllAuthority());
            break;
        }
        return;
    }

    /**
     * dispContents runs only on the first activation, once the layout and models are in place.
     */
    void this_windowActivated(WindowEvent e) {
        if (FirstFlg == true) {
            //初期表示
            dispContents(mySelInfo);
            FirstFlg = false;
        }
    }
    /**
     * 集計部門条件に対応する部門ツリーのパスを取得する
     * @param selElement 集計部門条件
     * @param sumBumonTree 部門ツリー
     * @param kiNo 基準日付
     * @return ツリーパスの配列（対応するパスがない場合はnull）
     */
    private TreePath[] getSumBumon(CSelElement selElement, CMultiSelectionTree sumBumonTree, CDateRec kiNo){

        // Each entry is a String array whose first item is a department ID. The ID is looked up in
        // the pattern's departments and turned into a tree path. The method returns null when no
        // ID resolves, the full array when all do, and a packed copy otherwise.
        int i = ((CSelEnum)(CSelSumBumon)selElement).size();
        String[] stPattern= null;
        //ツリーパス配列の準備
        TreePath[]  paths     = new TreePath[i];
        TreePath    path = null;
        CRefRec     rec = null;
        int j = 0;

        //条件の部門ＩＤから部門を取得する
        CRefArray bumonArr = CRefTables.getBumon(((CSelSumBumon)selElement).PatternID, kiNo);
        for (int ii = 0; ii < i; ii++) {

            stPattern = (String[])((CSelEnum)(CSelSumBumon)selElement).get(ii);

            rec = bumonArr.get(stPattern[0]);

            if(rec != null){
                path = sumBumonTree.getPathToRoot(rec);
                if(path !=null){
                    paths[j++] = path;
                }
            }
        }
        //選択なし
        if ( j == 0){
            return null;
        }

        TreePath[] ret;
        if (i  == j) {
            ret = paths;
        } else {
            ret = new TreePath[j];
            for (int k = 0; k < j; k++) {
                ret[k] = paths[k];
            }
        }

        return ret;
    }

    /**
     * Adds the CAcConstant size adjustment to every requested size, including the one made in
     * jbInit.
     */
    @Override
    public void setSize(Dimension d) {
        int[] adjsize = CAcConstant.getAdjustSize(this);

        // 幅・高さの調整
        super.setSize(new Dimension(d.width + adjsize[0], d.height + adjsize[1]));

    }

    private boolean isInstanceofCDenpyoFrm(){
    	return (Owner instanceof CDenpyoFrm);
    }
    /**
     * The code enters closing-entry mode only when this check and isInstanceofCDenpyoFrm are both
     * true.
     */
    private boolean isInstanceofKessanFrm(){
    	return (Owner instanceof CKessanDenpyoFrm);
    }

    /**
     * Read from the application settings on each call. jbInit and kensakuShori use it to choose
     * between a code range and free text.
     */
    private static boolean isTorihikiZanKanri() {
        return CAppInfo.getAppInfo().isTorihikiZanKanri();
    }
    /**
     * The month end of today when today falls within the current year's period, and null
     * otherwise.
     */
    private CDateRec getDefaultKessanDendt(){
        CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
        CAcNendo currentNendo = acNendoInfo.getCurrentNendo();
        CDateRec rec = null;
        CDateRec now = new CDateRec();
        if(currentNendo.Period.inRange(now)){
            rec = currentNendo.getGetsumatsu(now);
        }
        return rec;
    }
    /**
     * Today, or null when today falls outside the current year's period.
     */
    private CDateRec getDefaultDendt(){
        CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
        CAcNendo currentNendo = acNendoInfo.getCurrentNendo();
        CDateRec now = new CDateRec();
        if(currentNendo.Period.inRange(now)){
            return now;
        }
        return null;
    }

    // 取引先の参照リストを作成する
    private CPopupRefSortList getBzTorihikiArray(){
        // Loaded once and cached. It holds only the partners that the user's summary departments
        // may refer to.
        if (BzTorihikiArray == null){
            BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables,MySumBumonCDs);
        }
        // A missing or empty list gives no popup, so setPopupList then receives null.
        if(BzTorihikiArray != null && BzTorihikiArray.getSize() != 0){
            return new CPopupRefSortList(this,BzTorihikiArray,null);
        }else{
            return null;
        }
    }
    // CSV出力用の伝票を検索する
    private boolean getKensakuDenpyo(CSelInfo kensakuinfo){
        // The array needs the owner frame, cast to JFrame, for its program ID. Any failure here
        // returns false without a message.
        try {
            MyArray = new CDenpyoArray(COperationInfo.getPgID((JFrame)Owner));
        } catch (Exception e) {
            return false;
        }
        this.kensakuinfo = kensakuinfo;
        CatchEx = null;
        cntRead = 0;

        // The read runs inside CAcWait with a wait message. The exception is parked in CatchEx and
        // the count in cntRead, and both are checked after go returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        (new CAcWait(this, CMessages.getMessage(57), null, false) {
            public void execute() {
                try {
                    MyArray.initializeDenpyo();
                    cntRead = ((CDenpyoArray)MyArray).read(CKensakuRirekiSegmentDlg.this.kensakuinfo, false, 1);
                } catch (CAcException e) {
                    CatchEx = e;
                }
            }
        }).go();
        if (CatchEx != null) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            CMsgBox.show(this, CatchEx);
            return false;
        }
        // No records shows message 4194339 with an OK button only.
        if (cntRead <= 0) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            if (CatchEx == null) CMsgBox.show(this, 4194339, "CKensakuRirekiSegmentDlg", CMsgBox.OKONLY);
            return false;
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        if (!MyArray.isReceiving()) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        // Errors from this first getDenpyo call are shown here. btnCSV_entered then fetches the
        // vouchers again, starting with its own call.
        try {
            DenpyoRec = MyArray.getDenpyo(4,false);
        } catch (CAcException e) {
            CMsgBox.show(this, e);
            return false;
        }
        return true;
    }

    /**
     * <p>CSV出力の際にログイン者が以前使用したファイル名を提示する。　</p>
     * <p>保存されたファイル名がない場合は「temp.txt」を提示する。<BR></p>
     */
    private String getCSVFileName() {
        // Offers the last saved path. A null or blank value gives temp.txt.
        String filename = CMyInfo.getInfo(null).read(getCSVFileNameMyInfoKey(),null);
        return  (filename == null || filename.trim().length() <= 0)? "temp.txt" : filename;
    }

    /**
     * <p>選択者が入力したファイル名を保存する。　</p>
     * <p>次回以後、本画面（CSV出力）で今回保存されたファイル名を提示する。<BR></p>
     * @param fullname
     */
    private void saveCSVFileName(String fullname) {
        // Saves the name under the key "CSVFileName" for the next export. A failure only shows a
        // message, and the export goes on.
        try {
            CMyInfo.getInfo(null).write(getCSVFileNameMyInfoKey(), null, fullname);
        } catch (CAcException e) {
            CMsgBox.show(this,e);
        }
    }
    private String getCSVFileNameMyInfoKey() {
        return "CSVFileName";
    }
    /**
     * The filters lower-case the name, so matching ignores case: DATA.CSV passes the CSV filter.
     * They also accept directories so the user can move between folders.
     */
    class XMLFiles extends FileFilter {
        // EXT is lowercase.
        @Override
        public boolean accept(File f) {
            return f.getName().toLowerCase().toLowerCase().endsWith(".xml") || f.isDirectory();
        }

        @Override
        public String getDescription() {
            return "xmlﾌｧｲﾙ";
        }
    }

    class TXTFiles extends FileFilter {
        // EXT is lowercase.
        @Override
        public boolean accept(File f) {
            return f.getName().toLowerCase().toLowerCase()
                .endsWith(".txt") || f.isDirectory();
        }

        @Override
        public String getDescription() {
            return "ﾃｷｽﾄﾌｧｲﾙ";
        }
    }
    class CSVFiles extends FileFilter {
        // EXT is lowercase.
        @Override
        public boolean accept(File f) {
            return f.getName().toLowerCase().toLowerCase()
            .endsWith(".csv")  || f.isDirectory();
        }

        @Override
        public String getDescription() {
            return "CSVﾌｧｲﾙ";
        }
    }
    /**
     * Looks for a dot at or after the fourth-last character. "out.csv" (dot at index 3, search
     * from 3) is kept as it is, and "report" gets a suffix. "data.json" also gets one, because its
     * dot at index 4 lies before the search start at 5.
     */
    private String fixfilename(String fsel,JFileChooser ff){
        // Check for & add correct extension if necessary
        String selected = fsel;
        int botleft = selected.length();
        int distance = 4;
        int boton1 = selected.indexOf('.', botleft-distance);
        // File already ends in suffix
        if(boton1 >= 0) return selected;

        // Any current filter other than TXTFiles, including none, yields .csv.
        boolean CSVout = (ff.getFileFilter() instanceof TXTFiles);
        String suffix = (CSVout ? ".txt" : ".csv");
        return fsel + suffix;
    }
    /**
     * 行にデータがないかどうかをチェックします
     * @param i 明細行番号
     * @return データがなければtrue
     */
    private boolean lineIsBlank(int  i){
        // Returns false at the first filled item on either side. It returns true only when neither
        // side has an account, sub-account, note record, note text, department, tax class, amount,
        // tax, partner or partner text. A line whose only value is a credit amount of 1000 is
        // therefore not blank.
        CShiwake karikataSW = ((CDenpyoLine)DenpyoRec.Meisai.elementAt(i)).Karikata;
        CShiwake kasikataSW = ((CDenpyoLine)DenpyoRec.Meisai.elementAt(i)).Kashikata;
        boolean isBlank =  true;

        //借方
        if (karikataSW.Kamoku != null || karikataSW.Hojokamoku != null)
        {
            isBlank = false;
            return false;
        }
        if (karikataSW.Tekiyo != null)
        {
            isBlank = false;
            return false;
        }
        if (karikataSW.TekiyoText != null && !karikataSW.TekiyoText.equals(""))
        {
            isBlank = false;
            return false;
        }
        if (karikataSW.Bumon !=null)
        {
            isBlank = false;
            return false;
        }
        if (karikataSW.ZeiKbn !=null)
        {
            isBlank = false;
            return false;
        }
        if (karikataSW.Kingaku != (long) 0)
        {
            isBlank = false;
            return false;
        }
        if (karikataSW.Shohizei != (long) 0)
        {
            isBlank = false;
            return false;
        }
        if (karikataSW.BzTorihiki !=null)
        {
            isBlank = false;
            return false;
        }
        if (karikataSW.BzTorihikiText !=null && !karikataSW.BzTorihikiText.equals(""))
        {
            isBlank = false;
            return false;
        }
        //貸方
        if (kasikataSW.Kamoku != null || kasikataSW.Hojokamoku != null)
        {
            isBlank = false;
            return false;
        }
        if (kasikataSW.Tekiyo != null)
        {
            isBlank = false;
            return false;
        }
        if (kasikataSW.TekiyoText != null && !kasikataSW.TekiyoText.equals(""))
        {
            isBlank = false;
            return false;
        }
        if (kasikataSW.Bumon !=null)
        {
            isBlank = false;
            return false;
        }
        if (kasikataSW.ZeiKbn !=null)
        {
            isBlank = false;
            return false;
        }
        if (kasikataSW.Kingaku != (long) 0)
        {
            isBlank = false;
            return false;
        }
        if (kasikataSW.Shohizei != (long) 0)
        {
            isBlank = false;
            return false;
        }
        if (kasikataSW.BzTorihiki !=null)
        {
            isBlank = false;
            return false;
        }
        if (kasikataSW.BzTorihikiText !=null && !kasikataSW.BzTorihikiText.equals(""))
        {
            isBlank = false;
            return false;
        }
        return isBlank;
    }
}
