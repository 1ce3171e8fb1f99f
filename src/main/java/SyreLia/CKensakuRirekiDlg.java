/*
 * Modal dialog that collects search conditions for slip history, turns the ticked criteria into
 * CSelElement entries of a CSelInfo, and can export the matching history rows to a CSV or text
 * file. jbInit builds the form in the constructor, while dispContents fills it from the stored
 * conditions only on the first window activation. Field-group callbacks drive it: onChangedShori
 * keeps enabled states and year-dependent models in step, onConfirmShori validates single fields,
 * and onEnteredShori handles the buttons. kensakuShori is the one reader of the screen; the search
 * button stores its result and closes, while the CSV button reads and writes rows and stays open.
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
import AlnoVel.CAcRefText;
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
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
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
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;

/**
 * Relies on members inherited from CAcDialog that are not declared here: loadSearchJoken,
 * setSearchJoken, the setSaveJoken overload, setTitleProperty, imgPnlBar and lblTitle. All search
 * state lives in instance fields shared by the event handlers below, so the methods communicate
 * mostly through fields such as selInfo, NextCompo, Compo and rtn rather than through return
 * values.
 */
public class CKensakuRirekiDlg extends CAcDialog {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * Frame the dialog was opened from. Its runtime class decides closing-entry behaviour through
   * isInstanceofCDenpyoFrm and isInstanceofKessanFrm, and getKensakuDenpyo casts it to JFrame to
   * obtain the program ID for the slip read.
   */
  private Frame Owner = null;
  
  /**
   * Conditions to load into the controls. The constructor replaces the caller's argument with what
   * loadSearchJoken returns, and this_windowActivated hands this value to dispContents once.
   */
  private CSelInfo mySelInfo = null;
  
  /**
   * Value returned by showDlg. It is set true by a completed search or a CSV pass that read data
   * without a write failure, and false by cancel, F12, Escape or closing the window.
   */
  private boolean Result = false;
  
  /**
   * Component the field group should move to next. Validators set it to the offending field on
   * error and onEnteredShori returns it, so for the search and cancel buttons it still holds
   * whatever was stored last, such as the field a failed kensakuShori flagged.
   */
  private JComponent NextCompo;
  
  /**
   * Component whose confirm event is being handled. The check helpers compare against this field
   * rather than the event source, and kensakuShori reuses it to remember which update-date field
   * failed its date check.
   */
  private JComponent Compo;
  
  /**
   * Status code shared by checkDenno, checkKingaku, checkBzTorihiki and kensakuShori. Zero means
   * no error; any other value is passed to CMsgBox.show as a message number.
   */
  private int rtn;
  
  /**
   * Period mode restored from saved conditions: -1 until setKikan runs, then 0, 1 or 2 for SelMode
   * 10, 30 or 50. Those numbers are also the kikanGroup indexes of radTuuki, radDendt and
   * radDenmm, so setKikan can select the radio by this value directly.
   */
  private int FlgDate = -1;
  
  private Object CurrentField;
  
  /**
   * Result of the most recent kensakuShori call, rebuilt from a new CSelInfo on every call. After
   * a search, btnKensaku_entered also appends the delete-flag element before passing it to
   * setSearchJoken.
   */
  public CSelInfo selInfo = null;
  
  /**
   * Start and end of the chosen period. kensakuShori sets it from the CSelDate it builds, and
   * setKikan sets it when saved conditions are restored.
   */
  public CDateRange DateRange;

  /**
   * Fiscal year last seen in cmbNendo. onChangedShori compares the combo's current item against it
   * by reference, so the year-dependent models are rebuilt only when the selected year object
   * actually changes.
   */
  private CAcNendo svNendo;
  
  /**
   * True until the first windowActivated call. Later activations, for example after a message box
   * closes, therefore leave the user's edits alone instead of reloading the conditions.
   */
  private boolean FirstFlg = true;
  
  /**
   * Fiscal-year information used for the year combo, for resolving MM/DD text into dates and for
   * converting dates into fiscal month numbers.
   */
  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  
  /**
   * Must stay declared above MySumBumonCDs, because instance field initializers run in textual
   * order and the next field reads it.
   */
  CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

  /**
   * Aggregate-department codes of the login user. They filter the business-partner and sub-account
   * popup lists through canReferByBumon.
   */
  private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
  
  CRefTables RefTables = new CRefTables();
  
  JPanel contentPane;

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

  CFieldGroupSub pnlOther1FGSub = new CFieldGroupSub();

  CFieldGroupSub pnlOther2FGSub = new CFieldGroupSub();

  CAcCheckBox chkSoudt = new CAcCheckBox();

  CFieldGroupSub pnlSoudtFGSub = new CFieldGroupSub();

  CAcText txtSttSoudt = new CAcText();

  CAcText txtEndSoudt = new CAcText();

  JLabel lblSoukara = new JLabel("～");

  CAcCheckBox chkTantosha = new CAcCheckBox();

  CFieldGroupSub pnlTantoshaFGSub = new CFieldGroupSub();

  CAcText txtTantosha = new CAcFilteringText(CAcFilteringText.ROMAN_NUMBER, 11);
  
  CFieldGroupSub pnlDelDenpyoFGSub = new CFieldGroupSub();

  CAcRadioButton radRirekiDenpyoTsujo = new CAcRadioButton();

  CAcRadioButton radRirekiDenpyoDelete = new CAcRadioButton();

  CAcRadioButton radRirekiDenpyoBoth = new CAcRadioButton();

  CButtonGroup grpRirekiDenpyo = new CButtonGroup();

  JLabel lblRirekiStatus = new JLabel("伝票状態");

  CAcCombo cmbNendo = new CAcCombo();

  CAcKingakuText txtSttdenmm = new CAcKingakuText(2);

  CAcKingakuText txtEnddenmm = new CAcKingakuText(2);

  CAcRadioButton radDendt = new CAcRadioButton();

  CAcText txtEnddendt = new CAcText();

  CAcText txtSttdendt = new CAcText();

  CAcRadioButton radDenmm = new CAcRadioButton();

  CAcRadioButton radTuuki = new CAcRadioButton();

  CAcRadioButton radDenpyoTujo = new CAcRadioButton(); // 通常仕訳

  CAcRadioButton radDenpyoKessan = new CAcRadioButton(); // 決算仕訳

  CAcRadioButton radDenpyoBoth = new CAcRadioButton();

  CButtonGroup DenpyoGroup = new CButtonGroup();

  CAcFilteringText txtSttdenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);

  CAcFilteringText txtEnddenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);

  CAcCheckBox chkKamoku = new CAcCheckBox();

  CAcCheckBox chkKamokuWithSonota = new CAcCheckBox();

  CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte) 3, true);

  CAcScrollPane scpKamoku = new CAcScrollPane();

  CAcRadioButton radKamoku = new CAcRadioButton();

  CAcRadioButton radKariKamoku = new CAcRadioButton();

  CAcRadioButton radKashiKamoku = new CAcRadioButton();

  CAcCheckBox chkIncludeDelete = new CAcCheckBox();

  JLabel lblTanitsuKamoku = new JLabel();

  CAcRefText txtRefKamoku = new CAcRefText();

  CAcRefText txtRefHKamoku = new CAcRefText();

  CRefArray KamokuArray;

  CPopupRefSortList KamokuPopupList;

  CRefArray HKamokuArray;

  CPopupRefSortList HKamokuPopupList;

  CAcCheckBox chkZeikbn = new CAcCheckBox();

  CAcCombo cmbZeikbn = new CAcCombo();

  CAcCheckBox chkBumon = new CAcCheckBox();

  CSelectList lstBumon = new CSelectList();

  CAcScrollPane scpBumon = new CAcScrollPane();
  
  CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();

  CAcScrollPane scpBumonTre = new CAcScrollPane();
  
  CMultiSelectionTree treBumon = new CMultiSelectionTree((byte) 1, true);
  
  CRefArray BumonPatternArray;
  
  CAcCheckBox chkBumonTre = new CAcCheckBox();

  CAcCombo cmbPatternBumon = new CAcCombo();

  CAcCheckBox chkBumonWithSonota = new CAcCheckBox();

  /**
   * Department tree of the pattern chosen in cmbPatternBumon. setPatternBumonTree rebuilds it when
   * the pattern or the fiscal year changes.
   */
  protected CRefTree BumonTree = null;
  
  /**
   * Pattern ID that setChangeModel tries to preselect: the application default for users with full
   * authority, otherwise the user's restricted pattern code. DefPattrenBumon holds the matching
   * record when one is found.
   */
  protected String DefPattrenBumonID = null;

  protected CRefRec DefPattrenBumon = null;
  
  CAcCheckBox chkBzTorihiki = new CAcCheckBox();

  CRefArray BzTorihikiArray;

  CPopupRefSortList BzTorihikiPopupList;

  CAcTekiyoText refSttBzTorihiki = new CAcTekiyoText();

  CAcTekiyoText refEndBzTorihiki = new CAcTekiyoText();

  CAcText txtBzTorihikiText = new CAcText(CAcText.IN_JAPANESE, CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);

  CAcCheckBox chkBzTorihikiWithSonota = new CAcCheckBox();

  CAcCheckBox chkTekiyo = new CAcCheckBox();

  CAcCheckBox chkFusen = new CAcCheckBox();

  CAcToggleButton tgbFusen1 = new CAcToggleButton();

  CAcToggleButton tgbFusen2 = new CAcToggleButton();

  CAcToggleButton tgbFusen3 = new CAcToggleButton();

  CAcToggleButton tgbFusen4 = new CAcToggleButton();

  CAcToggleButton tgbFusen5 = new CAcToggleButton();

  CAcToggleButton tgbFusen6 = new CAcToggleButton();

  JLabel txtFusen6 = new JLabel();

  CAcCheckBox chkKingaku = new CAcCheckBox();

  CAcKingakuText txtEndKingaku = new CAcKingakuText();

  CAcKingakuText txtSttKingaku = new CAcKingakuText();

  CAcCheckBox chkMotoGamen = new CAcCheckBox();

  CAcCombo cmbMotoGamen = new CAcCombo();

  JLabel lblDenpyoStatus = new JLabel("伝票ｽﾃｰﾀｽ");

  CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();

  CButtonGroup grpStatus = new CButtonGroup();

  CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();

  CAcRadioButton radStatusAll = new CAcRadioButton();

  CAcButton btnCSV = new CAcButton();

  CAcButton btnKensaku = new CAcButton();

  CAcButton btnReset = new CAcButton();

  CAcButton btnHelp = new CAcButton();

  CAcButton btnCancel = new CAcButton();
  
  CButtonGroup kikanGroup = new CButtonGroup();
  
  CButtonGroup kamokuGroup = new CButtonGroup();
  
  JLabel jLabel2 = new JLabel();
  
  JLabel jLabel3 = new JLabel();
  
  JLabel jLabel4 = new JLabel();
  
  JLabel jLabel5 = new JLabel();
  
  JLabel jLabel6 = new JLabel();
  
  JLabel jLabel9 = new JLabel();
  
  JLabel jLabel15 = new JLabel();
  
  JLabel jLabel7 = new JLabel();
  
  CRefHojokamokuTree refHojokamokuTree; // 科目ツリー
  
  CRefTree refBumonTree; // 部門ツリー
  
  CRefArray BumonArray; // 部門配列
  
  CRefArray ZeikbnArray; // 税区分配列
  
  CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
  
  /**
   * Department selection styles compared against getBumonType: BUMON_INP uses the flat department
   * list, BUMON_SUM the pattern tree with its その他を含む option.
   */
  private static final byte BUMON_INP = 1;
  
  private static final byte BUMON_SUM = 2;
  
  /**
   * Set in jbInit when the owner is the closing-entry slip frame. While true, the day-range fields
   * stay disabled and setKikan shows a restored start date as the last day of its month.
   */
  private boolean isKessan = false;
  
  private CLoginInfo mLoginInfo = null;
  
  private CResizer resizer;
  
  /**
   * Whether the login may use approval. When true the slip-status radios are placed on the form
   * and kensakuShori reads them; otherwise they are neither shown nor read.
   */
  private boolean mOutStatus;
  
  /**
   * Bit flags choosing which save filters btnCSV_entered installs; FILEFILTER_MASK keeps only the
   * low eight bits of the requested combination.
   */
  static private int FILEFILTER_TXT = 0x01;
  static private int FILEFILTER_CSV = 0x02;
  static private int FILEFILTER_XML = 0x04;
  static private int FILEFILTER_MASK = 0xff;
  
  /**
   * Header row of the export, 35 columns in all: 11 slip-level columns, then 12 debit and 12
   * credit columns. The order must match the writeItem calls in btnCSV_entered, which write
   * exactly 11 plus 12 plus 12 cells for each row.
   */
  static private String[] mTitles = {
    "状態",
    "履歴No",
    "更新担当者ID",
    "ステータス",
    "承認者ID",
    "処理区分",
    "データID",
    "伝票日付",
    "伝票番号",
    "新規作成日時",
    "変更日時",
    "借方・科目コード",
    "補助コード",
    "部門コード",
    "取引先コード",
    "取引先名",
    "税種別",
    "事業区分",
    "税率",
    "内外別記",
    "金額",
    "税額",
    "摘要",
    "貸方・科目コード",
    "補助コード",
    "部門コード",
    "取引先コード",
    "取引先名",
    "税種別",
    "事業区分",
    "税率",
    "内外別記",
    "金額",
    "税額",
    "摘要",
  };

  /**
   * 抽出件数
   */
  private int cntRead = 0;
  /**
   * 抽出条件
   */
  private CSelInfo kensakuinfo = null;

  private JLabel lblSagakukn = new JLabel();
  /**
   * 取得した仕訳情報
   */
  private IDenpyoArray MyArray;
  /**
   * 読取処理中に発生した例外
   */
  private CAcException CatchEx = null;
  /**
   * 伝票レコード情報
   */
  private CDenpyoRec DenpyoRec;

  /**
   * コンストラクタ
   * 
   * @param frame 一つ前の画面
   * @param info  選択情報
   * @param loginInfo ログイン情報
   * @param resizer リサイズ情報
   * @param isKessan 検索条件読込時に渡す区分
   */
  public CKensakuRirekiDlg(Frame frame, CSelInfo info, CLoginInfo loginInfo, CResizer resizer, boolean isKessan) {
    // The dialog is modal, so showDlg blocks until a handler disposes it.
    super(frame, true);
    Owner = frame;
    // Enabling window events makes processWindowEvent receive the closing event, which is how
    // closing the window clears Result.
    enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
    mySelInfo = info;
    mLoginInfo = loginInfo;
    FirstFlg = true;
    this.resizer = resizer;
    mOutStatus = CLoginInfo.getLoginInfo().getCanUseShonin();
    // The argument is replaced by loadSearchJoken's result before any component exists. What
    // dispContents later shows is therefore that return value, not necessarily the info passed in.
    mySelInfo = loadSearchJoken(info,isKessan);
    // An exception from jbInit or pnlFG.setup is only printed; construction still completes and
    // the dialog can be shown.
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Hands the inherited setSaveJoken overload a list holding a single new CSelDate element, copied
   * from the one-element array by the loop below.
   */
  protected void setSaveJoken() {
    ArrayList<CSelElement> upkeep = new ArrayList<>();
    CSelElement[] dayInfoElement = new CSelElement[] {
        new CSelDate()
      };
    for (int ii = 0; ii < dayInfoElement.length; ii++) {
      upkeep.add(dayInfoElement[ii]);
    }
    setSaveJoken(upkeep);
  }

  /**
   * Builds the whole form with null layouts, so every rectangle is in pixels relative to its
   * parent panel. Which department sub-form, which partner sub-form and whether the status radios
   * appear depend on getBumonType, isTorihikiZanKanri and mOutStatus. Button groups get their
   * index order here, the field-group listener is wired, and opening from the closing-entry frame
   * locks the period and journal type at the end.
   */
  private void jbInit() throws Exception {
    contentPane = (JPanel) getContentPane();
    // Goes through the overridden setSize below, which adds CAcConstant.getAdjustSize to this 846
    // by 655 request before passing it on.
    this.setSize(new Dimension(846, 655));
    // Key presses in any field of the group reach this_keyPressed, which is where the function-key
    // shortcuts are handled.
    pnlFG.addFgKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    this.setTitle("検索条件");
    contentPane.setBounds(new Rectangle(10, 10, 1004, 544));
    contentPane.setLayout(null);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setBounds(new Rectangle(1, 0, 845, 876));
    pnlFG.setOpaque(true);
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setBounds(new Rectangle(0, 43, 845, 546));
    pnlFGSub.setOpaque(true);
    chkSoudt.setText("更新日付");
    chkSoudt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkSoudt.setBounds(new Rectangle(6, 3, 80, 18));
    chkSoudt.setOpaque(false);
    chkSoudt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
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
    chkTantosha.setText("更新担当者ID");
    chkTantosha.setOpaque(false);
    chkTantosha.setBounds(new Rectangle(6, 66, 120, 18));
    chkTantosha.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlTantoshaFGSub.setBounds(new Rectangle(21, 87, 110, 32));
    pnlTantoshaFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlTantoshaFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlTantoshaFGSub.setLayout(null);
    pnlTantoshaFGSub.setOpaque(false);
    txtTantosha.setFont(CAcConstant.FONT_CHAR);
    txtTantosha.setMargin(CAcConstant.MARGIN_CHAR);
    txtTantosha.setBounds(new Rectangle(26, 5, 76, 21));
    lblRirekiStatus.setBounds(new Rectangle(141, 67, 100, 20));
    lblRirekiStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlDelDenpyoFGSub.setBounds(new Rectangle(141, 87, 120, 80));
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
    pnlNendoFGSub.setLayout(null);
    pnlNendoFGSub.setBounds(new Rectangle(21, 187, 243, 133));
    pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlNendoFGSub.setOpaque(false);
    pnlDennoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlDennoFGSub.setBounds(new Rectangle(21, 346, 243, 32));
    pnlDennoFGSub.setLayout(null);
    pnlDennoFGSub.setOpaque(false);
    pnlKamokuFGSub.setLayout(null);
    pnlKamokuFGSub.setBounds(new Rectangle(298, 22, 243, 356));
    pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlKamokuFGSub.setOpaque(false);
    pnlBzTorihikiFGSub.setLayout(null);
    pnlBzTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBzTorihikiFGSub.setOpaque(false);
    pnlZeikbnFGSub.setLayout(null);
    pnlZeikbnFGSub.setBounds(new Rectangle(30, 50, 243, 32));
    pnlZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlZeikbnFGSub.setOpaque(false);
    pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlTekiyoFGSub.setBounds(new Rectangle(293, 50, 243, 32));
    pnlTekiyoFGSub.setLayout(null);
    pnlTekiyoFGSub.setOpaque(false);
    pnlFusenFGSub.setLayout(null);
    pnlFusenFGSub.setBounds(new Rectangle(556, 50, 243, 50));
    pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFusenFGSub.setOpaque(false);
    pnlKingakuFGSub.setLayout(null);
    pnlKingakuFGSub.setBounds(new Rectangle(20, 450, 243, 32));
    pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlKingakuFGSub.setOpaque(false);
    pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlMotoGamenFGSub.setBounds(new Rectangle(297, 450, 243, 32));
    pnlMotoGamenFGSub.setLayout(null);
    pnlMotoGamenFGSub.setOpaque(false);
    lblDenpyoStatus.setText("伝票ｽﾃｰﾀｽ");
    lblDenpyoStatus.setBackground(new Color(213, 205, 229));
    lblDenpyoStatus.setOpaque(false);
    lblDenpyoStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlStatusFGSub.setLayout(null);
    pnlStatusFGSub.setBackground(new Color(213, 205, 229));
    pnlStatusFGSub.setOpaque(false);
    radStatusAll.setText("全て(本伝＋仮伝)");
    radStatusAll.setBackground(new Color(213, 205, 229));
    radStatusAll.setOpaque(false);
    radStatusAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radStatusHonDenpyo.setText("本伝のみ");
    radStatusHonDenpyo.setBackground(new Color(213, 205, 229));
    radStatusHonDenpyo.setOpaque(false);
    radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    grpStatus.add(radStatusAll, true);
    grpStatus.add(radStatusHonDenpyo, false);
    pnlOther1FGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlOther1FGSub.setBounds(new Rectangle(-10, 397, 1200, 70));
    pnlOther1FGSub.setLayout(null);
    pnlOther1FGSub.setOpaque(false);
    pnlOther2FGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlOther2FGSub.setBounds(new Rectangle(-10, 465, 1200, 70));
    pnlOther2FGSub.setLayout(null);
    pnlOther2FGSub.setOpaque(false);
    txtEnddendt.setFont(CAcConstant.FONT_CHAR);
    txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdendt.setFont(CAcConstant.FONT_CHAR);
    txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdenmm.setFont(CAcConstant.FONT_CHAR);
    txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddenmm.setFont(CAcConstant.FONT_CHAR);
    txtSttdenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdenno.setFont(CAcConstant.FONT_NUM);
    txtEnddenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddenno.setFont(CAcConstant.FONT_NUM);
    chkIncludeDelete.setBounds(new Rectangle(113, 306, 100, 18));
    chkIncludeDelete.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkIncludeDelete.setOpaque(false);
    chkIncludeDelete.setText("削除分も表示");
    chkKamokuWithSonota.setText("補助科目のその他を含む");
    chkKamokuWithSonota.setOpaque(false);
    chkKamokuWithSonota.setBounds(new Rectangle(10, 330, 160, 20));
    chkKamokuWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtEndKingaku.setFont(CAcConstant.FONT_NUM);
    txtEndKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEndKingaku.setZeroHyoji(true);
    txtSttKingaku.setFont(CAcConstant.FONT_NUM);
    txtSttKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttKingaku.setZeroHyoji(true);
    txtTekiyo.setFont(CAcConstant.FONT_CHAR);
    txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
    refSttBzTorihiki.setFont(CAcConstant.FONT_NUM);
    refSttBzTorihiki.setMaxLen(30);
    refSttBzTorihiki.setDispFormat(1);
    refEndBzTorihiki.setFont(CAcConstant.FONT_NUM);
    refEndBzTorihiki.setMaxLen(30);
    refEndBzTorihiki.setDispFormat(1);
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
    radTuuki.setText("通    期");
    radTuuki.setOpaque(false);
    radTuuki.setFont(CAcConstant.FONT_CHAR);
    radDendt.setText("日付");
    radDendt.setOpaque(false);
    radDendt.setFont(CAcConstant.FONT_CHAR);
    radDenmm.setText("月");
    radDenmm.setOpaque(false);
    radDenmm.setFont(CAcConstant.FONT_CHAR);
    radDenmm.setSelected(true);
    radKariKamoku.setText("借方のみ");
    radKariKamoku.setOpaque(false);
    radKashiKamoku.setText("貸方のみ");
    radKashiKamoku.setOpaque(false);
    radKamoku.setText("両方");
    radKamoku.setOpaque(false);
    radKariKamoku.setSelected(true);
    chkKamoku.setText("科目／補助科目");
    chkKamoku.setOpaque(false);
    chkBumon.setText("部門");
    chkBumon.setOpaque(false);
    chkTekiyo.setText("摘要");
    chkTekiyo.setOpaque(false);
    chkFusen.setText("付箋");
    chkFusen.setOpaque(false);
    chkKingaku.setText("金額");
    chkKingaku.setOpaque(false);
    chkZeikbn.setText("税区分");
    chkZeikbn.setOpaque(false);
    chkMotoGamen.setText("入力元画面");
    chkMotoGamen.setOpaque(false);
    radDenpyoTujo.setText("通常仕訳");
    radDenpyoTujo.setOpaque(false);
    radDenpyoKessan.setText("決算仕訳");
    radDenpyoKessan.setOpaque(false);
    radDenpyoBoth.setText("両方");
    radDenpyoBoth.setOpaque(false);
    chkBzTorihiki.setText("取引先");
    chkBzTorihiki.setOpaque(false);
    lblTanitsuKamoku.setText("(単一科目)");
    lblTanitsuKamoku.setBounds(new Rectangle(10, 2, 100, 20));
    lblTanitsuKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblTanitsuKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    txtRefKamoku.setBounds(new Rectangle(10, 22, 105, 20));
    txtRefKamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtRefKamoku.setFont(CAcConstant.FONT_CHAR);
    txtRefKamoku.setMargin(CAcConstant.MARGIN_CHAR);
    KamokuPopupList = getKamokuArray();
    txtRefHKamoku.setBounds(new Rectangle(130, 22, 105, 20));
    txtRefHKamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtRefHKamoku.setFont(CAcConstant.FONT_CHAR);
    txtRefHKamoku.setMargin(CAcConstant.MARGIN_CHAR);
    scpKamoku.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scpBumonTre.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    btnKensaku.setText("検索開始(F5)");
    btnKensaku.setForeground(Color.white);
    btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
    btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnKensaku.setMargin(new Insets(1, 1, 1, 1));
    btnKensaku.setBounds(new Rectangle(90, 590, 110, 27));
    btnReset.setText("条件リセット(F7)");
    btnReset.setForeground(Color.white);
    btnReset.setMargin(new Insets(1, 1, 1, 1));
    btnReset.setBounds(new Rectangle(226, 590, 110, 27));
    btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
    btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCSV.setText("CSV出力(F8)");
    btnCSV.setForeground(Color.white);
    btnCSV.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCSV.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCSV.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCSV.setMargin(new Insets(1, 1, 1, 1));
    btnCSV.setBounds(new Rectangle(362, 590, 110, 27));
    btnHelp.setText("ヘルプ(F1)");
    btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
    btnHelp.setBounds(new Rectangle(498, 590, 111, 27));
    btnHelp.setMargin(new Insets(1, 1, 1, 1));
    btnCancel.setText("キャンセル(F12)");
    btnCancel.setForeground(Color.white);
    btnCancel.setMargin(new Insets(1, 1, 1, 1));
    btnCancel.setBounds(new Rectangle(634, 590, 110, 27));
    btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    jLabel5.setText("月度 ～");
    jLabel5.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel5.setBounds(new Rectangle(78, 79, 47, 26));
    jLabel6.setText("月度");
    jLabel6.setBounds(new Rectangle(165, 79, 36, 26));
    jLabel6.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel9.setText("期間");
    jLabel9.setBounds(new Rectangle(12, 160, 47, 21));
    jLabel9.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel15.setBounds(new Rectangle(12, 330, 50, 13));
    jLabel15.setText("伝票番号");
    jLabel15.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel2.setBounds(new Rectangle(107, 3, 19, 26));
    jLabel2.setText("～");
    jLabel2.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel3.setBounds(new Rectangle(124, 51, 19, 26));
    jLabel3.setText("～");
    jLabel3.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel4.setText("～");
    jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);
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
    radTuuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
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
    radTuuki.setBounds(new Rectangle(3, 30, 100, 18));
    radDendt.setBounds(new Rectangle(3, 54, 49, 18));
    radDenmm.setBounds(new Rectangle(3, 81, 49, 18));
    txtSttdendt.setBounds(new Rectangle(54, 55, 70, 21));
    txtEnddendt.setBounds(new Rectangle(143, 55, 68, 21));
    txtSttdenmm.setBounds(new Rectangle(56, 83, 22, 21));
    txtEnddenmm.setBounds(new Rectangle(145, 83, 21, 21));
    txtSttdenno.setBounds(new Rectangle(26, 6, 76, 21));
    chkKamoku.setBounds(new Rectangle(283, 0, 117, 18));
    chkBzTorihiki.setBounds(new Rectangle(557, 235, 90, 18));
    chkZeikbn.setBounds(new Rectangle(20, 10, 117, 18));
    cmbZeikbn.setBounds(new Rectangle(30, 30, 155, 21));
    chkTekiyo.setBounds(new Rectangle(308, 10, 90, 18));
    txtTekiyo.setBounds(new Rectangle(318, 30, 223, 21));
    chkFusen.setBounds(new Rectangle(565, 10, 90, 18));
    tgbFusen1.setBounds(new Rectangle(575, 30, 20, 35));
    tgbFusen2.setBounds(new Rectangle(600, 30, 20, 35));
    tgbFusen3.setBounds(new Rectangle(625, 30, 20, 35));
    tgbFusen4.setBounds(new Rectangle(650, 30, 20, 35));
    tgbFusen5.setBounds(new Rectangle(675, 30, 20, 35));
    tgbFusen6.setBounds(new Rectangle(745, 30, 20, 35));
    txtFusen6.setBounds(new Rectangle(710, 30, 40, 50));
    txtFusen6.setText("(なし)");
    chkKingaku.setBounds(new Rectangle(20, 10, 90, 18));
    txtSttKingaku.setBounds(new Rectangle(30, 30, 105, 21));
    jLabel4.setBounds(new Rectangle(140, 25, 20, 26));
    txtEndKingaku.setBounds(new Rectangle(160, 30, 105, 21));
    chkMotoGamen.setBounds(new Rectangle(308, 10, 90, 18));
    cmbMotoGamen.setBounds(new Rectangle(318, 30, 187, 21));
    lblDenpyoStatus.setBounds(new Rectangle(565, 10, 90, 20));
    pnlStatusFGSub.setBounds(new Rectangle(575, 30, 250, 35));
    radStatusAll.setBounds(new Rectangle(14, 7, 125, 18));
    radStatusHonDenpyo.setBounds(new Rectangle(150, 7, 80, 18));
    txtEnddenno.setBounds(new Rectangle(124, 6, 76, 21));
    scpKamoku.setBounds(new Rectangle(4, 69, 212, 232));
    radKamoku.setBounds(new Rectangle(10, 45, 50, 20));
    radKariKamoku.setBounds(new Rectangle(62, 45, 75, 20));
    radKashiKamoku.setBounds(new Rectangle(139, 45, 75, 20));
    radDenpyoTujo.setBounds(new Rectangle(3, 107, 75, 18));
    radDenpyoKessan.setBounds(new Rectangle(81, 107, 75, 18));
    radDenpyoBoth.setBounds(new Rectangle(160, 107, 50, 18));
    // CButtonGroup indexes follow add order, and getIndex and setSelected(int) rely on it. Here
    // the order is 0 通常のみ, 1 削除のみ, 2 両方, and 両方 starts selected.
    grpRirekiDenpyo.add(radRirekiDenpyoTsujo, false);
    grpRirekiDenpyo.add(radRirekiDenpyoDelete, false);
    grpRirekiDenpyo.add(radRirekiDenpyoBoth, true);
    txtSttdenno.setText("");
    txtEnddenno.setText("");
    scpBumon.getViewport().add(lstBumon, null);
    scpKamoku.getViewport().add(treKamoku, null);
    scpBumonTre.getViewport().add(treBumon, null);
    pnlBumonTreFGSub.setBounds(new Rectangle(577, 25, 253, 202));
    pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBumonTreFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
    pnlBumonTreFGSub.setBackground(new Color(213, 205, 229));
    pnlBumonTreFGSub.setLayout(null);
    pnlBumonTreFGSub.setOpaque(false);
    scpBumonTre.setBounds(new Rectangle(4, 6, 245, 163));
    scpBumonTre.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    chkBumonTre.setText("部門");
    chkBumonTre.setBounds(new Rectangle(557, 0, 90, 20));
    chkBumonTre.setBackground(new Color(213, 205, 229));
    chkBumonTre.setOpaque(false);
    cmbPatternBumon.setBounds(new Rectangle(657, 0, 148, 20));
    chkBumonWithSonota.setText("その他を含む");
    chkBumonWithSonota.setOpaque(false);
    chkBumonWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkBumonWithSonota.setBounds(new Rectangle(10, 175, 100, 20));
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(chkSoudt, null);
    pnlFGSub.add(pnlSoudtFGSub, null);
    pnlSoudtFGSub.add(txtSttSoudt, null);
    pnlSoudtFGSub.add(txtEndSoudt, null);
    pnlSoudtFGSub.add(lblSoukara, null);
    pnlFGSub.add(chkTantosha, null);
    pnlFGSub.add(pnlTantoshaFGSub, null);
    pnlTantoshaFGSub.add(txtTantosha, null);
    pnlFGSub.add(pnlDelDenpyoFGSub, null);
    pnlDelDenpyoFGSub.add(radRirekiDenpyoTsujo, null);
    pnlDelDenpyoFGSub.add(radRirekiDenpyoDelete, null);
    pnlDelDenpyoFGSub.add(radRirekiDenpyoBoth, null);
    pnlFGSub.add(pnlNendoFGSub, null);
    pnlNendoFGSub.add(cmbNendo, null);
    pnlNendoFGSub.add(radTuuki, null);
    pnlNendoFGSub.add(radDendt, null);
    pnlNendoFGSub.add(txtSttdendt, null);
    pnlNendoFGSub.add(txtEnddendt, null);
    pnlNendoFGSub.add(radDenmm, null);
    pnlNendoFGSub.add(txtSttdenmm, null);
    pnlNendoFGSub.add(txtEnddenmm, null);
    pnlNendoFGSub.add(radDenpyoTujo, null);
    pnlNendoFGSub.add(radDenpyoKessan, null);
    pnlNendoFGSub.add(radDenpyoBoth, null);
    // DenpyoGroup order 0 通常仕訳, 1 決算仕訳, 2 両方 is exactly what setKessan switches on; 通常仕訳 starts
    // selected.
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
    treKamoku.setEditable(false);
    pnlFGSub.add(chkKamoku, null);
    pnlFGSub.add(pnlKamokuFGSub, null);
    pnlKamokuFGSub.add(lblTanitsuKamoku, null);
    pnlKamokuFGSub.add(txtRefKamoku, null);
    pnlKamokuFGSub.add(txtRefHKamoku, null);
    pnlKamokuFGSub.add(radKamoku, null);
    pnlKamokuFGSub.add(radKariKamoku, null);
    pnlKamokuFGSub.add(radKashiKamoku, null);
    pnlKamokuFGSub.add(scpKamoku, null);
    pnlKamokuFGSub.add(chkIncludeDelete, null);
    pnlKamokuFGSub.add(chkKamokuWithSonota, null);
    // getBumonType returns BUMON_SUM, so the form receives the department checkbox, the pattern
    // combo and the department tree with its その他を含む checkbox.
    if(getBumonType() == BUMON_INP)
    {
      // 部門(入力)
      pnlFGSub.add(chkBumon, null);
      pnlFGSub.add(pnlBumonFGSub, null);
      pnlBumonFGSub.add(scpBumon, null);
    }else
    {
      // 部門(集計)
      pnlFGSub.add(chkBumonTre, null);
      pnlFGSub.add(cmbPatternBumon, null);
      pnlFGSub.add(pnlBumonTreFGSub, null);
      pnlBumonTreFGSub.add(scpBumonTre, null);
      pnlBumonTreFGSub.add(chkBumonWithSonota, null);
    }
    pnlFGSub.add(chkBzTorihiki, null);
    pnlFGSub.add(pnlBzTorihikiFGSub, null);
    // With per-partner balance management the box holds a code range, a tilde label and その他を含む and
    // is 67 pixels high; otherwise it holds one free-text field and is 37 pixels high.
    // kensakuShori tests the same setting to decide whether to build a code range or a text
    // condition.
    if (isTorihikiZanKanri())
    {
      // 取引先毎の残高管理をする
      pnlBzTorihikiFGSub.setBounds(new Rectangle(577, 260, 243, 67));
      pnlBzTorihikiFGSub.add(refSttBzTorihiki,null);
      pnlBzTorihikiFGSub.add(refEndBzTorihiki, null);
      pnlBzTorihikiFGSub.add(chkBzTorihikiWithSonota, null);
      pnlBzTorihikiFGSub.add(jLabel7, null);
    }
    else
    {
      // 取引先毎の残高管理をしない
      pnlBzTorihikiFGSub.setBounds(new Rectangle(577, 260, 243, 37));
      pnlBzTorihikiFGSub.add(txtBzTorihikiText,null);
    }
    lstBumon.setCellRenderer(new CAcMyListCellRenderer());
    pnlFGSub.add(pnlOther1FGSub, null);
    pnlFGSub.add(pnlOther2FGSub, null);
    pnlOther1FGSub.add(chkZeikbn, null);
    pnlOther1FGSub.add(cmbZeikbn, null);
    pnlOther1FGSub.add(chkTekiyo, null);
    pnlOther1FGSub.add(txtTekiyo, null);
    pnlOther1FGSub.add(chkFusen, null);
    pnlOther1FGSub.add(tgbFusen1, null);
    pnlOther1FGSub.add(tgbFusen2, null);
    pnlOther1FGSub.add(tgbFusen3, null);
    pnlOther1FGSub.add(tgbFusen4, null);
    pnlOther1FGSub.add(tgbFusen5, null);
    pnlOther1FGSub.add(tgbFusen6, null);
    pnlOther1FGSub.add(txtFusen6, null);
    pnlOther2FGSub.add(chkKingaku, null);
    pnlOther2FGSub.add(txtSttKingaku, null);
    pnlOther2FGSub.add(txtEndKingaku, null);
    pnlOther2FGSub.add(jLabel4, null);
    pnlOther2FGSub.add(chkMotoGamen, null);
    pnlOther2FGSub.add(cmbMotoGamen, null);
    // The status label and radios are added to the panel only when approval can be used;
    // kensakuShori also reads them only in that case.
    if (mOutStatus){
      pnlOther2FGSub.add(lblDenpyoStatus, null);
      pnlOther2FGSub.add(pnlStatusFGSub, null);
      pnlStatusFGSub.add(radStatusAll, null);
      pnlStatusFGSub.add(radStatusHonDenpyo, null);
    }
    pnlFGSub.add(lblRirekiStatus, null);
    pnlFGSub.add(jLabel9, null);
    pnlFGSub.add(jLabel15, null);
    pnlFG.add(btnKensaku, null);
    pnlFG.add(btnReset, null);
    pnlFG.add(btnCSV, null);
    pnlFG.add(btnHelp, null);
    pnlFG.add(btnCancel, null);
    // kikanGroup indexes 0 通期, 1 日付, 2 月 match FlgDate, and kamokuGroup indexes 0 両方, 1 借方のみ, 2
    // 貸方のみ become CSelKamoku.Mode directly in kensakuShori.
    kikanGroup.add(radTuuki, false);
    kikanGroup.add(radDendt, false);
    kikanGroup.add(radDenmm, false);
    kamokuGroup.add(radKamoku, false);
    kamokuGroup.add(radKariKamoku, false);
    kamokuGroup.add(radKashiKamoku, false);
    // ウィンドウイベント受付
    this.addWindowListener(new WindowAdapter()
    {
      public void windowActivated(WindowEvent e)
      {
        this_windowActivated(e);
      }
    });
    // All user edits arrive through these callbacks, each forwarding to a Shori method of this
    // class; the copy, paste and cut callbacks each return false.
    pnlFG.addEventListener(new CFieldGroup.IEventListener()
    {
      public JComponent onEntered(SyreLiaEvent e)
      {
        return onEnteredShori(e);
      }

      public void onFocusGet(SyreLiaEvent e)
      {
        onFocusGetShori(e);
      }

      public void onFocusLost(SyreLiaEvent e)
      {
        onFocusLostshori(e);
      }

      public void onChanged(SyreLiaEvent e)
      {
        onChangedShori(e);
      }

      public boolean onBodyEnd(int keyCode, int modifiers)
      {
        return onBodyEndShori(keyCode, modifiers);
      }

      //Confirmイベント受付
      public void onConfirm(SyreLiaEvent e)
      {
        onConfirmShori(e);
      }
      //FG内でCopy操作があったか受付
      public boolean onCopy()
      {
        return false;
      }

      //FG内でPaste操作があったか受付
      public boolean onPaste()
      {
        return false;
      }
      //FG内でCut操作があったか受付
      public boolean onCut()
      {
        return false;
      }
    });
    
    // Toggles 1 to 5 show sticker images 2 to 6 and toggle 6, next to the (なし) label, shows image
    // 0. kensakuShori maps toggles 1 to 5 to sticker values 0 to 4 and toggle 6 to setJokenNotUse.
    tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
    tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
    tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
    tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
    tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
    tgbFusen6.setIcon(CAcConstant.IMAGE_FUSEN[0]);
    
    this.setResizable(false);
    
    setMyLocation();
    cmbNendo.setModel(NendoInfo.getComboModel());
    CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    // The choice of source screens depends on the contract: the triple finance contract gets the
    // full list, other logins only the screens for features they may use.
    if (loginInfo.isKeiyakuTripleZaimu())
    {
      // トリプル財務契約の場合
      cmbMotoGamen.setModel(CDenpyoLink.getDenpyoLinkCM(true));
    }
    else
    {
      // それ以外の場合は、利用可能な機能による
      cmbMotoGamen.setModel(CDenpyoLink.getOptionDenpyoLinkCM(loginInfo.getCanUseBank(), 
          loginInfo.getCanUseOcr(), loginInfo.getCanUsePassBank(),
          loginInfo.getCanUseTeiki(), loginInfo.getCanUseWebApi(), loginInfo.getCanUsePen()));
    }
    // The first entry is preselected only when the model has one, since setSelectedIndex(0) on an
    // empty combo is not valid.
    if(cmbMotoGamen.getModel().getSize() > 0)
      cmbMotoGamen.setSelectedIndex(0);
    // From the closing-entry slip frame, month mode and 決算仕訳 are selected and fixed. The day
    // fields, the day radio and all three journal-type radios are made non-editable and disabled,
    // so the user can change only the month range.
    if ( isInstanceofCDenpyoFrm() && isInstanceofKessanFrm() )
    {
      // 決算仕訳伝票フレームから起動した場合
      isKessan = true;
      txtSttdendt.setAcEditable(false);
      txtEnddendt.setAcEditable(false);
      txtSttdenmm.setAcEditable(true);
      txtEnddenmm.setAcEditable(true);
      kikanGroup.setSelected(radDenmm);
      radDendt.setAcEditable(false);
      radDendt.setEnabled(false);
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
   * Both the menu action and window closing leave Result false, so showDlg reports that no search
   * was made.
   */
  public void jMenuFileExit_actionPerformed(ActionEvent e)
  {
    Result = false;
    dispose();
  }
  
  /**
   * super runs first so registered listeners still receive the event before the dialog is
   * disposed.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      jMenuFileExit_actionPerformed(null);
    }
  }
  
  /**
   * Resizes through the shared resizer when one was supplied, centers the dialog, then blocks in
   * the modal show until a handler disposes it. The value returned is whatever Result was set to
   * last.
   */
  public boolean showDlg()
  {
    if (resizer != null)
    {
      resizer.resize2(this);
    }
    setMyLocation();
    super.show();
    return Result;
  }
  
  /**
   * 会計年度変更に伴うコンボボックスの変更
   *
   */
  private void setChangeModel()
  {
    // Needs a fiscal year selected in cmbNendo. Rebuilds everything that depends on it: the
    // account tree, the department pattern combo and the tax-class combo. The department tree
    // itself is set up separately by setPatternBumonTree.
    CDateRec kishu = ( (CAcNendo)cmbNendo.getSelectedItem() ).getKishu();
    setKamokuTreeModel(kishu);
    
    // 部門(入力)
    switch ( getBumonType() )
    {
      case BUMON_INP:
        CRefArray BumonParent = CRefTables.getInpBumon(kishu);
        
        if ( BumonParent == null )
        {
          BumonArray = null;
        }
        else
        {
          // 入力ユーザ情報の担当部門コード配列に絞る
          BumonArray = BumonParent.getMatchedArray(InputRestrict.getInpBumonCDs());
        }
        
        if ( BumonArray != null )
        {
          lstBumon.setModel(BumonArray);
        }
        else
        {
          lstBumon.setModel(new CRefArray());
        }
      case BUMON_SUM:
        // The pattern list is narrowed to the user's pattern code. The preselected entry is the
        // default pattern when it is non-blank and present in the list, and otherwise the first
        // entry.
        CRefArray pattern = CRefTables.getPattern(null);
        if ( pattern == null )
        {
          BumonPatternArray = null;
        }
        else
        {
          BumonPatternArray = pattern.getMatchedArray(InputRestrict.getPatternCD());
        }
        if (InputRestrict.hasAllAuthority())
        {
          DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
        }
        else
        {
          DefPattrenBumonID = InputRestrict.getPatternCD();
        }
        
        if ( BumonPatternArray != null && BumonPatternArray.getSize() > 0 )
        {
          cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
          if ((DefPattrenBumonID != null) && (!DefPattrenBumonID.equals("")))
          {
            DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
            if (DefPattrenBumon != null)
            {
              cmbPatternBumon.setSelectedItem(DefPattrenBumon);
            }
            else
            {
              cmbPatternBumon.setSelectedIndex(0);
            }
          }
          else
          {
            cmbPatternBumon.setSelectedIndex(0);
          }
        }
        else
        {
          // With no usable pattern the combo gets an empty default model and the department tree
          // is cleared, so no department can be chosen for this year.
          cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
          treBumon.setModel(null);
        }
        break;
    }
    
    // 税区分
    ZeikbnArray = CRefTables.getZeiKbn(null);
    // Tax classes are loaded without a date filter; a null table leaves the combo with an empty
    // default model.
    if ( ZeikbnArray != null )
    {
      cmbZeikbn.setModel(ZeikbnArray.getComboModel());
    }
    else
    {
      cmbZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
    }
  }
  
  /**
   * 削除分も表示の選択状態から、補助科目ツリーを設定する
   *
   * @param kishu 期首日付
   */
  private void setKamokuTreeModel(CDateRec kishu)
  {
    // 科目
    if ( chkIncludeDelete.isSelected() )
    {
      // 削除分も表示がON
      refHojokamokuTree = new CRefHojokamokuTree(true,
          (CDateRec)null,
          true,
          InputRestrict.getSumBumonCDs(),
          false,
          new CRefKamokuTree(CRefTables.getKamokuGrp(), CRefTables.getRawKamoku(), true, (CDateRec)null)
          );
    }
    else
    {
      // 削除分も表示がOFF
      refHojokamokuTree = new CRefHojokamokuTree(false,
          (CDateRec)null,
          true,
          InputRestrict.getSumBumonCDs(),
          false,
          new CRefKamokuTree(CRefTables.getKamokuGrp(), CRefTables.getKamoku(), false, (CDateRec)null)
          );
    }
    // Both branches above build a new tree model, so the account tree always receives a fresh one.
    // The variant used while 削除分も表示 is ticked is built from the raw account table, the other from
    // the normal account table.
    if ( refHojokamokuTree != null )
    {
      treKamoku.setModel(refHojokamokuTree);
    }
    else
    {
      treKamoku.setModel(null);
    }
  }
  
  /**
   * A non-null but empty input-department list means the user may see no departments, so the tree
   * is cleared and the method returns before the enabling steps at the end.
   */
  protected void setPatternBumonTree()
  {
    // 部門 （パターンを利用）
    if ((InputRestrict.getInpBumonCDs() != null) && (InputRestrict.getInpBumonCDs().size() == 0))
    {
      treBumon.setModel(null);
      return;
    }
    
    CPatternRec findPattern = (CPatternRec)cmbPatternBumon.getSelectedItem();
    if (findPattern != null)
    {
      // The tree is built for the selected pattern and, for users without full authority, cut down
      // by getMyBumonTree to their own aggregate department.
      BumonTree = getMyBumonTree(findPattern.ID);
      treBumon.setModel(BumonTree);
    }
    else
    {
      treBumon.setModel(null);
    }
    // Enabling always follows chkBumonTre; the その他を含む checkbox additionally requires full
    // authority.
    treBumon.setEnabled(chkBumonTre.isSelected());
    scpBumonTre.setEnabled(treBumon.isEnabled());
    cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
    chkBumonWithSonota.setEnabled(chkBumonTre.isSelected() && InputRestrict.hasAllAuthority());
  }
  
  /**
   * Full-authority users get the pattern's whole department tree. Others get the subtree rooted at
   * their aggregate-department record, looked up in the same pattern's department table.
   */
  private CRefTree getMyBumonTree(String patternID)
  {
    if (InputRestrict.hasAllAuthority())
    {
      return CRefTables.getBumonTree(patternID, (CDateRange)null);
    }
    // 全社権限が無い場合は担当集計部門以下のツリーに絞る
    return CRefTables.getBumonTree(patternID, (CDateRange)null)
        .getSubTree((CBumonRec)CRefTables.getBumon(patternID).get(InputRestrict.getSumBumonCD()));
  }
  
  /**
   * Acts only when kensakuShori accepts the screen. The 伝票状態 radios become a CSelDelFlg (1 通常のみ, 2
   * 削除のみ, 0 両方), the conditions are stored with setSearchJoken and the dialog closes with Result
   * true. When a check fails, the dialog stays open with the message already shown.
   */
  private void btnKensaku_entered()
  {
    if (kensakuShori())
    {
      CSelDelFlg delflg = new CSelDelFlg();
      if (radRirekiDenpyoTsujo.isSelected())
      {
        delflg.setDelflgKbn(1);
      }
      else if (radRirekiDenpyoDelete.isSelected())
      {
        delflg.setDelflgKbn(2);
      }
      else
      {
        delflg.setDelflgKbn(0);
      }
      selInfo.SelElements.add(delflg);
      Result = true;
      setSearchJoken(selInfo);
      this.dispose();
    }
  }

  private void btnReset_entered()
  {
    reset();
  }

  /**
   * Runs the same screen checks as a search, reads the matching slips, asks for a file and writes
   * one row per non-blank detail line. Unlike the search button it leaves the dialog open, and
   * Result becomes true whenever the read succeeded and writing did not fail, including when the
   * save dialog is cancelled.
   */
  private void btnCSV_entered()
  {
    // 画面の検索条件の値を取得する
    if(kensakuShori()){
      // 検索条件に削除フラグ条件を追加
      CSelDelFlg sel = new CSelDelFlg();
      // The export always adds delete-flag value 4 and does not read the 伝票状態 radios, unlike
      // btnKensaku_entered.
      sel.setDelflgKbn(4);
      selInfo.SelElements.add(sel);
      
      // 取得した画面の検索条件により、データの取得を行う
      if (!getKensakuDenpyo(selInfo))
      {
        return;
      }
      
      //=== ここからCSV出力処理の開始 ===
      CAcFileChooser fileChooser = new CAcFileChooser(); //ダイアログボックス
      fileChooser.setFont(CAcConstant.FONT_CHAR2);

      // 出力形式
      int target = FILEFILTER_TXT | FILEFILTER_CSV;
      // target is 0x01 | 0x02 = 0x03, which masking leaves unchanged, so only the CSV and TXT
      // filters are installed and the XML branch is skipped. TXT is set last and is therefore the
      // current filter when the chooser opens.
      target = target & FILEFILTER_MASK;
      if ( (target & FILEFILTER_CSV) != 0 ){
        fileChooser.setFileFilter(new CSVFiles());
      }
      if ( (target & FILEFILTER_TXT) != 0 ){
        fileChooser.setFileFilter(new TXTFiles());
      }
      if ( (target & FILEFILTER_XML) != 0 ){
        fileChooser.setFileFilter(new XMLFiles());
      }

      // 初期表示ファイル
      fileChooser.setSelectedFile(new File(getCSVFileName()));

      // 表示
      if (fileChooser.showSaveDialog(this, (resizer == null) ? null : (CResizer)resizer.clone()) == CAcFileChooser.APPROVE_OPTION)
      {
        // 出力ファイル名を保存
        String fileName = fixfilename(fileChooser.getSelectedFile().getAbsolutePath(),fileChooser);
        // fixfilename has added .txt or .csv when the chosen name has no dot among its last four
        // characters. The final path is remembered for the next export even if writing then fails.
        saveCSVFileName(fileName);

        CCsvWriter csv = new CCsvWriter();
        boolean opened = false;
        try
        {
          // opened records whether open succeeded, so the IOException handler deletes the file
          // only when it was actually created.
          csv.open(fileName);
          opened = true;

          // The first record is fetched with mode 3 and each following one with mode 1 until
          // getDenpyo returns null. DenpyoRec is a field because lineIsBlank reads the current
          // record through it.
          DenpyoRec = MyArray.getDenpyo(3, false);
          for (;DenpyoRec != null; DenpyoRec = MyArray.getDenpyo(1, false))
          {
            for (int i = 0; i < DenpyoRec.Meisai.size(); i++)
            {
              // 真っ白行は出さない。
              if (lineIsBlank(i))
              {
                continue;
              }
              // 最初の一行はタイトルを書く
              if (csv.recCount() == 0)
              {
                // The 35 titles are written before the first written line, as long as recCount
                // reports zero. If every line of every slip is blank, the file contains no header
                // row.
                for (int j = 0; j < mTitles.length; j++)
                {
                  csv.writeItem(mTitles[j]);
                }
                //改行は項目を付けない。writeEOL()にする。
                csv.writeEOL();
              }

              // 情報データを取得
              csv.writeItem(Integer.toString(DenpyoRec.DelFlg));
              csv.writeItem(Integer.toString(DenpyoRec.RirekiNo));
              csv.writeItem(DenpyoRec.InpUserID);
              // ステータス
              String statusName = "";
              if (DenpyoRec.DenpyoStatus == 0){
                statusName = "申請中";
              } else if (DenpyoRec.DenpyoStatus == 1){
                statusName = "承認済";
              } else if (DenpyoRec.DenpyoStatus == 9){
                statusName = "差戻し";
              }
              // Status 0, 1 and 9 become 申請中, 承認済 and 差戻し; any other value is written as an empty
              // string.
              csv.writeItem(statusName);
              csv.writeItem(DenpyoRec.ShoninUserID);
              // 処理区分 決算仕訳の場合は10、それ以外は0
              csv.writeItem(DenpyoRec.isKessan ? "10" :"0");
              // 伝票情報
              csv.writeItem(Long.toString(DenpyoRec.DenpyoCD));
              csv.writeItem(DenpyoRec.DenDate);
              csv.writeItem(Long.toString(DenpyoRec.DenNo));
              // Creation and change timestamps each go into one column as date, a space, then
              // time.
              csv.writeItem(DenpyoRec.MkDate + " " + DenpyoRec.MkTime);
              csv.writeItem(DenpyoRec.InpDate + " " + DenpyoRec.InpTime);

              // 伝票明細の借方・貸方を出力する
              // 借方
              
              CShiwake karikata = ((CDenpyoLine)DenpyoRec.Meisai.elementAt(i)).Karikata;
              // A debit side with no account is written as 12 empty cells further down, which
              // keeps the credit columns aligned with the header.
              if ((karikata != null) && (karikata.Kamoku != null))
              {
                csv.writeItem(karikata.Kamoku.NumberKey); // 科目コード
                csv.writeItem(karikata.Hojokamoku == null ? null : karikata.Hojokamoku.NumberKey); // 補助科目コード
                csv.writeItem(karikata.Bumon == null ? null : karikata.Bumon.NumberKey); // 部門コード
                csv.writeItem(karikata.BzTorihiki == null ? null : karikata.BzTorihiki.ID); // 取引先コード
                csv.writeItem(karikata.BzTorihikiText); // 取引先名
                // sw turns true only for an out-of-tax (SOTOZEI) class, and only then is the tax
                // amount written. It stays false when there is no tax class or the class has no
                // in/out flag, leaving the tax column empty.
                boolean sw = false;
                if (karikata.ZeiKbn == null)
                {
                  // Without a tax class the four tax columns (type, business class, rate, in/out)
                  // are written empty.
                  for (int j = 0; j < 4; j++)
                  {
                    csv.writeItem(null);
                  }
                }
                else
                {
                  CZeiKbnRec zr = karikata.ZeiKbn;
                  
                  csv.writeItem(Integer.toString(zr.ZeiType)); // 税種別
                  // Each of the three columns after the tax type is filled only when its CHK_ flag
                  // is set in getCheckFlags; otherwise the column is written empty.
                  byte flag = zr.getCheckFlags();
                  // 事業区分を記述する
                  if ((flag & CZeiKbnRec.CHK_JIGYO) != 0)
                  {
                    int k = zr.getJigyoKbn();
                    // Business classes above 5 are written as 0: a class of 7 becomes "0", while 3
                    // stays "3".
                    k = k > 5 ? 0 : k;
                    csv.writeItem(Integer.toString(k));
                  }
                  else
                  {
                    csv.writeItem(null);
                  }
                  // 税率を記述する
                  if ((flag & CZeiKbnRec.CHK_RITSU) != 0)
                  {
                    // The rate is multiplied by 100 and truncated to an int, so a stored 0.08
                    // would be written as "8".
                    csv.writeItem(Integer.toString(((new Double(zr.Zeiritsu.mul(100L).doubleValue())).intValue()))); // 税率
                  }
                  else
                  {
                    csv.writeItem(null);
                  }
                  // 内外税／内外別記を記述する
                  if ((flag & CZeiKbnRec.CHK_INOUT) != 0)
                  {
                    sw = zr.getInoutKbn() == CZeiKbnRec.SOTOZEI;
                    // The in/out class is written shifted by one, so class 0 appears as "1" in the
                    // file.
                    csv.writeItem(Integer.toString(zr.getInoutKbn() + 1));
                  }
                  else
                  {
                    csv.writeItem(null);
                  }
                }
                csv.writeItem(Long.toString(karikata.Kingaku)); // 金額
                if (sw)
                {
                  csv.writeItem(Long.toString(karikata.Shohizei)); // 税額
                }
                else
                {
                  csv.writeItem(null);
                }
                csv.writeItem(karikata.TekiyoText); // 摘要
              }
              else
              {
                // Twelve empty cells, matching the 12 debit columns of the header.
                for (int j = 0; j < 12; j++)
                {
                  csv.writeItem(null);
                }
              }

              // 貸方
              CShiwake kashikata = ((CDenpyoLine)DenpyoRec.Meisai.elementAt(i)).Kashikata;
              // The credit side repeats the debit logic column for column, with its own sw flag.
              if ((kashikata != null) && (kashikata.Kamoku != null))
              {
                csv.writeItem(kashikata.Kamoku.NumberKey); // 科目コード
                csv.writeItem(kashikata.Hojokamoku == null ? null : kashikata.Hojokamoku.NumberKey); // 補助科目コード
                csv.writeItem(kashikata.Bumon == null ? null : kashikata.Bumon.NumberKey); // 部門コード
                csv.writeItem(kashikata.BzTorihiki == null ? null : kashikata.BzTorihiki.ID); // 取引先コード
                csv.writeItem(kashikata.BzTorihikiText); // 取引先名
                boolean sw = false;
                if (kashikata.ZeiKbn == null)
                {
                  for (int j = 0; j < 4; j++)
                  {
                    csv.writeItem(null);
                  }
                }
                else
                {
                  CZeiKbnRec zr = kashikata.ZeiKbn;
                  
                  csv.writeItem(Integer.toString(zr.ZeiType)); // 税種別
                  byte flag = zr.getCheckFlags();
                  // 事業区分を記述する
                  if ((flag & CZeiKbnRec.CHK_JIGYO) != 0)
                  {
                    int k = zr.getJigyoKbn();
                    k = k > 5 ? 0 : k;
                    csv.writeItem(Integer.toString(k));
                  }
                  else
                  {
                    csv.writeItem(null);
                  }
                  // 税率を記述する
                  if ((flag & CZeiKbnRec.CHK_RITSU) != 0)
                  {
                    csv.writeItem(Integer.toString(((new Double(zr.Zeiritsu.mul(100L).doubleValue())).intValue())));
                  }
                  else
                  {
                    csv.writeItem(null);
                  }
                  // 内外税／内外別記を記述する
                  if ((flag & CZeiKbnRec.CHK_INOUT) != 0)
                  {
                    sw = zr.getInoutKbn() == CZeiKbnRec.SOTOZEI;
                    csv.writeItem(Integer.toString(zr.getInoutKbn() + 1));
                  }
                  else
                  {
                    csv.writeItem(null);
                  }
                }
                csv.writeItem(Long.toString(kashikata.Kingaku)); // 金額
                if (sw)
                {
                  csv.writeItem(Long.toString(kashikata.Shohizei)); // 税額
                }
                else
                {
                  csv.writeItem(null);
                }
                csv.writeItem(kashikata.TekiyoText); // 摘要
              }
              else
              {
                for (int j = 0; j < 12; j++)
                {
                  csv.writeItem(null);
                }
              }

              // Ends the row after 11 slip-level cells and 24 detail cells, the same 35 as the
              // header.
              csv.writeEOL();
            }
          }
          // On an IOException or CAcException the file is closed and removed, the error is shown,
          // and the method returns without setting Result.
          csv.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
          closeCsv(csv);
          // opened is false only when open itself threw, in which case there is no file to remove.
          if (opened) new File(fileName).delete();
          CMsgBox.show(this, CAcException.translateException(e, "btnCSV_entered", "CKensakuRirekiDlg", null));
          return;
        }
        catch (CAcException ex)
        {
          ex.printStackTrace();
          closeCsv(csv);
          // A CAcException can only come after a successful open, so the file is removed
          // unconditionally here.
          new File(fileName).delete();
          CMsgBox.show(this, ex);
          return;
        }
      }
      //=== ここまでCSV出力処理の内容 ===
      Result = true;
    }
  }

  /**
   * Used from the error handlers so that a failure while closing does not replace the original
   * error; any exception is only printed.
   */
  private void closeCsv(CCsvWriter csv)
  {
    try
    {
      csv.close();
    }
    catch (Exception ce)
    {
      ce.printStackTrace();
    }
  }

  private void btnCancel_entered()
  {
    Result = false;
    this.dispose();
  }

  private void btnHelp_entered()
  {
    // Focus moves to the help button before the help topic is opened by its numeric ID and title.
    btnHelp.requestFocus();
    CHelpTopics.showHelp(1010010010405L, "検索条件");
  }
  
  /**
   * Dispatches button confirmations and returns where focus should go: reset goes back to
   * chkSoudt, CSV and help stay on their buttons. Search and cancel leave NextCompo as it was,
   * which after a failed search is the field kensakuShori flagged.
   */
  private JComponent onEnteredShori(SyreLiaEvent e)
  {
    
    if (e.Source == btnKensaku)
    {
      this.btnKensaku_entered();
    }
    else if (e.Source == btnReset)
    {
      this.btnReset_entered();
      NextCompo = chkSoudt;
    }
    else if (e.Source == btnCSV)
    {
      this.btnCSV_entered();
      NextCompo = btnCSV;
    }
    else if (e.Source == btnHelp)
    {
      this.btnHelp_entered();
      NextCompo = btnHelp;
    }
    else if (e.Source == btnCancel)
    {
      this.btnCancel_entered();
    }
    return NextCompo;
  }
  
  /**
   * Remembers the focused field for the highlight drawn in paint, and attaches the matching popup
   * list.
   */
  private void onFocusGetShori(SyreLiaEvent e)
  {
    CurrentField = e.Source;
    repaint();
    
    if ((e.Source == refSttBzTorihiki) || (e.Source == refEndBzTorihiki))
    {
      ((e.Source == refSttBzTorihiki) ? refSttBzTorihiki : refEndBzTorihiki)
      .setPopupList(BzTorihikiPopupList);
    }
    else if (e.Source == txtRefKamoku)
    {
      txtRefKamoku.setPopupList(KamokuPopupList);
    }
    else if (e.Source == txtRefHKamoku)
    {
      // The sub-account list is rebuilt on every focus because it depends on the account now in
      // txtRefKamoku and on the selected year; the partner and account lists were built once in
      // jbInit.
      HKamokuPopupList = getHKamokuArray();
      txtRefHKamoku.setPopupList(HKamokuPopupList);
    }
  }
  
  private void onFocusLostshori(SyreLiaEvent e)
  {}
  
  /**
   * Reacts to value changes in the field group. A change of fiscal year rebuilds the
   * year-dependent models, the department enabling and the pattern tree before any other handling
   * of the event.
   */
  private void onChangedShori(SyreLiaEvent e)
  {
    // & evaluates both sides; the year test compares combo items by reference against svNendo.
    if ((e.Source == cmbNendo) & !(svNendo == (CAcNendo)cmbNendo.getSelectedItem()))
    {
      
      setChangeModel();
      setchkBumonEnabled();
      
      // 部門(集計)の場合はパターン部門ツリーを再設定する
      if (getBumonType() == BUMON_SUM)
      {
        setPatternBumonTree();
      }
    }
    
    // Updated on every event, whatever its source, so the next comparison sees the year currently
    // selected.
    svNendo = (CAcNendo)cmbNendo.getSelectedItem();
    boolean sw = false;
    boolean mm = false;
    
    // Only the three period radios reach the else branch, which enables the day fields (never in
    // closing-entry mode) or the month fields and returns; 通期 disables both pairs.
    if ((e.Source != radDendt) & (e.Source != radDenmm) & (e.Source != radTuuki))
    {}
    else
    {
      // 期間
      if (radTuuki.isSelected())
      {
        sw = false;
        mm = false;
      }
      else if (radDendt.isSelected())
      {
        sw = true;
      }
      else
      {
        mm = true;
      }
      
      // Example: choosing 日付 outside closing-entry mode gives sw true and mm false, enabling the
      // day fields and disabling the month fields.
      txtSttdendt.setEnabled(sw & !isKessan);
      txtEnddendt.setEnabled(sw & !isKessan);
      txtSttdenmm.setEnabled(mm);
      txtEnddenmm.setEnabled(mm);
      return;
    }
    
    if (e.Source == chkKamoku)
    {
      // 科目補助科目
      if (chkKamoku.isSelected()) sw = true;
      // sw starts false and turns true only when the checkbox is ticked, so unticking disables
      // every control of the criterion. The sub-account field is handled by
      // settxtRefHKamokuEnabled because it also depends on the chosen account.
      treKamoku.setEnabled(sw);
      scpKamoku.setEnabled(sw);
      radKamoku.setEnabled(sw);
      radKariKamoku.setEnabled(sw);
      radKashiKamoku.setEnabled(sw);
      chkIncludeDelete.setEnabled(sw);
      chkKamokuWithSonota.setEnabled(sw);
      lblTanitsuKamoku.setEnabled(sw);
      if (sw)
      {
        lblTanitsuKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblTanitsuKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
      }
      txtRefKamoku.setEnabled(sw);
      
      // 補助科目
      // 科目のチェックがONの場合は、科目の入力可／不可に従う
      settxtRefHKamokuEnabled();
    }
    else if (e.Source == chkZeikbn)
    {
      // 税区分
      if (chkZeikbn.isSelected()) sw = true;
      cmbZeikbn.setEnabled(sw);
    }
    else if (e.Source == chkBumon)
    {
      // 部門
      if (chkBumon.isSelected()) sw = true;
      lstBumon.setEnabled(sw);
      scpBumon.setEnabled(sw);
      chkBumonWithSonota.setEnabled(sw && InputRestrict.hasAllAuthority());
    }
    else if (e.Source == chkTekiyo)
    {
      // 摘要
      if (chkTekiyo.isSelected()) sw = true;
      txtTekiyo.setEnabled(sw);
    }
    else if (e.Source == chkBzTorihiki)
    {
      // 取引先
      if (chkBzTorihiki.isSelected()) sw = true;
      txtBzTorihikiText.setEnabled(sw);
      refSttBzTorihiki.setEnabled(sw);
      refEndBzTorihiki.setEnabled(sw);
      chkBzTorihikiWithSonota.setEnabled(sw);
    }
    else if (e.Source == chkFusen)
    {
      // 付箋
      if (chkFusen.isSelected())
        sw = true;
      else
        fusensetSelected(sw);
      // Unticking 付箋 has already deselected all six toggles, so they start cleared when the box is
      // ticked again.
      tgbFusen1.setEnabled(sw);
      tgbFusen2.setEnabled(sw);
      tgbFusen3.setEnabled(sw);
      tgbFusen4.setEnabled(sw);
      tgbFusen5.setEnabled(sw);
      tgbFusen6.setEnabled(sw);
      txtFusen6.setEnabled(sw);
    }
    else if (e.Source == chkKingaku)
    {
      // 金額
      if (chkKingaku.isSelected()) sw = true;
      txtSttKingaku.setEnabled(sw);
      txtEndKingaku.setEnabled(sw);
    }
    else if (e.Source == chkMotoGamen)
    {
      // 入力元画面
      if (chkMotoGamen.isSelected()) sw = true;
      cmbMotoGamen.setEnabled(sw);
    }
    else if (e.Source == chkBumonTre)
    {
      // 部門(集計)
      if (chkBumonTre.isSelected()) sw = true;
      treBumon.setEnabled(sw);
      scpBumonTre.setEnabled(sw);
      cmbPatternBumon.setEnabled(sw);
      chkBumonWithSonota.setEnabled(sw && InputRestrict.hasAllAuthority());
    }
    else if (e.Source == cmbPatternBumon)
    {
      // パターン
      setPatternBumonTree();
      // setPatternBumonTree on the line above has just replaced the tree model for the new pattern
      // and reset its enabling; the repaint shows the new tree.
      treBumon.repaint();
    }
    else if (e.Source == chkIncludeDelete)
    {
      // 削除分も含む
      setKamokuTreeModel(((CAcNendo)cmbNendo.getSelectedItem()).getKishu());
    }
    else if (e.Source == chkSoudt)
    {
      // 更新日付
      if (chkSoudt.isSelected()) sw = true;
      txtSttSoudt.setEnabled(sw);
      txtEndSoudt.setEnabled(sw);
    }
    else if (e.Source == chkTantosha)
    {
      // 更新担当者ID
      if (chkTantosha.isSelected()) sw = true;
      txtTantosha.setEnabled(sw);
    }
  }
  
  /**
   * Always returns true for the field group's body-end callback, whatever key and modifiers are
   * passed.
   */
  private boolean onBodyEndShori(int eventType, int index)
  {
    return true;
  }
  
  /**
   * 確定イベントに対する処理。
   * 確定したコンポーネントに応じた入力チェックを行う。
   *
   * @param e 確定イベント引数
   */
  private void onConfirmShori(SyreLiaEvent e)
  {
    // NextCompo is cleared first, so it carries a field only when one of the checks below flags an
    // error. Sources with no check leave it null.
    NextCompo = null;
    Compo = (JComponent)e.Source;
    if ((Compo == txtSttdendt) || (Compo == txtEnddendt) || (Compo == txtSttdenmm) || (Compo == txtEnddenmm))
    {
      checkDendt((JComponent)e.Source, e.Command);
    }
    else if ((Compo == txtSttdenno) || (Compo == txtEnddenno))
    {
      checkDenno(e);
    }
    else if ((Compo == txtSttKingaku) || (Compo == txtEndKingaku))
    {
      checkKingaku(e);
    }
    else if ((Compo == refSttBzTorihiki) || (Compo == refEndBzTorihiki))
    {
      checkBzTorihiki(e);
    }
    else if ((Compo == txtSttSoudt) || (Compo == txtEndSoudt))
    {
      checkSouDendt(e);
    }
    else if (Compo == txtRefKamoku)
    {
      checkTxtRefKamoku(e);
    }
  }
  
  /**
   * 更新日付の確定時のチェックをする。
   *
   * @param e 確定イベント引数
   */
  private void checkSouDendt(SyreLiaEvent e)
  {
    // Validates an update date on confirm: the confirmed field is rewritten in CDateRec's format.
    // On ENTER, an invalid date or, for the end field, a start later than the end shows a message
    // and sets NextCompo to keep focus there.
    CDateRec selected = null ,dendtSta = null ,dendtEnd = null;
    int rtn = 0;
    
    dendtSta = new CDateRec( txtSttSoudt.getText()  );
    dendtEnd = new CDateRec( txtEndSoudt.getText()  );
    selected = ((e.Source == txtSttSoudt) ? dendtSta : dendtEnd);

    ((CAcText)Compo).setText(selected.format());
    
    // ENTERで確定した場合
    if ( selected != null
        && e.Command == "ENTER" )
    {
      // 日付チェック
      rtn = selected.checkDate();
      // checkDate's nonzero code is shown as the message number itself.
      if ( rtn != 0 )
      {
        CMsgBox.show(this ,rtn ,"" ,"CKensakuRirekiDlg" );
        NextCompo = Compo;
        return;
      }
      else
      {
        if ( e.Command == "ENTER"
            && Compo == txtEndSoudt )
        {
          // rtn is still 0 from checkDate when the start field is confirmed, so ordering is tested
          // only on the end field. Example: a start of 2/10 with an end of 2/01 compares as
          // greater than zero and reports message 61 there.
          rtn = dendtSta.compareTo(dendtEnd);
        }
        
        if (rtn > 0 )
        {
          CMsgBox.show(this ,61 ,"" ,"CKensakuRirekiDlg" );
          NextCompo = Compo;
          return;
        }
      }
    }
  }
  
  /**
   * Sets all six sticker toggles to one state; used to clear them on unticking, on reset and
   * before restoring saved stickers.
   */
  private void fusensetSelected(boolean sw)
  {
    tgbFusen1.setSelected(sw);
    tgbFusen2.setSelected(sw);
    tgbFusen3.setSelected(sw);
    tgbFusen4.setSelected(sw);
    tgbFusen5.setSelected(sw);
    tgbFusen6.setSelected(sw);
  }
  
  /**
   * ユーザの入力したオプションをクリアする。 （コンポーネントの使用可否を含む）
   */
  private void reset()
  {
    // The list and tree selections are cleared here, then dispContents(null) reapplies every
    // default, including the current fiscal year and today's update date.
    lstBumon.clearSelection();
    treKamoku.clearSelection();
    dispContents(null);
  }
  
  /**
   * 全コンポーネントの使用可否を設定する
   */
  private void setAllEnabled()
  {
    // Brings every control's enabled state in line with its checkbox or radio after dispContents
    // has set selections in bulk.
    txtSttSoudt.setEnabled(chkSoudt.isSelected());
    txtEndSoudt.setEnabled(chkSoudt.isSelected());
    
    txtTantosha.setEnabled(chkTantosha.isSelected());
    
    // 日 付
    txtSttdendt.setEnabled(radDendt.isSelected() && !isKessan);
    txtEnddendt.setEnabled(radDendt.isSelected() && !isKessan);
    
    // 月 度
    txtSttdenmm.setEnabled(radDenmm.isSelected());
    txtEnddenmm.setEnabled(radDenmm.isSelected());
    // cmbZeikbn
    cmbZeikbn.setEnabled(chkZeikbn.isSelected());
    
    // lstBumon
    lstBumon.setEnabled(chkBumon.isSelected());
    scpBumon.setEnabled(chkBumon.isSelected());
    
    // txtBzTorihikiText
    txtBzTorihikiText.setEnabled(chkBzTorihiki.isSelected());
    // refSttBzTorihiki
    refSttBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
    // refEndBzTorihiki
    refEndBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
    chkBzTorihikiWithSonota.setEnabled(chkBzTorihiki.isSelected());
    
    // txtTekiyo
    txtTekiyo.setEnabled(chkTekiyo.isSelected());
    
    // txtSttKingaku
    txtSttKingaku.setEnabled(chkKingaku.isSelected());
    // txtEndKingaku
    txtEndKingaku.setEnabled(chkKingaku.isSelected());
    // cmbMotoGamen
    cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());
    
    // 科目補助科目
    // スクロールペインと合わせてビューの使用可否も設定する
    treKamoku.setEnabled(chkKamoku.isSelected());
    scpKamoku.setEnabled(chkKamoku.isSelected());
    // When no debit/credit radio is selected, index 0 (両方) is chosen so kensakuShori always finds
    // a mode.
    if (kamokuGroup.getIndex() < 0) kamokuGroup.setSelected(0);
    radKamoku.setEnabled(chkKamoku.isSelected());
    radKariKamoku.setEnabled(chkKamoku.isSelected());
    radKashiKamoku.setEnabled(chkKamoku.isSelected());
    chkIncludeDelete.setEnabled(chkKamoku.isSelected());
    chkKamokuWithSonota.setEnabled(chkKamoku.isSelected());
    lblTanitsuKamoku.setEnabled(chkKamoku.isSelected());
    txtRefKamoku.setEnabled(chkKamoku.isSelected());
    // Here the sub-account field follows chkKamoku alone, while settxtRefHKamokuEnabled also
    // requires an account that has sub-accounts.
    txtRefHKamoku.setEnabled(chkKamoku.isSelected());
    
    // 付箋
    tgbFusen1.setEnabled(chkFusen.isSelected());
    tgbFusen2.setEnabled(chkFusen.isSelected());
    tgbFusen3.setEnabled(chkFusen.isSelected());
    tgbFusen4.setEnabled(chkFusen.isSelected());
    tgbFusen5.setEnabled(chkFusen.isSelected());
    tgbFusen6.setEnabled(chkFusen.isSelected());
    txtFusen6.setEnabled(chkFusen.isSelected());
  }
  
  /**
   * 画面に選択情報を表示する。 
   * 画面の各コンポーネントに対し、選択情報の内容を表示する。 
   * @param info 選択情報
   */
  private void dispContents(CSelInfo info)
  {
    // Loads a CSelInfo into the controls, or the defaults when it is null or empty, and ends by
    // recomputing all enabled states.
    int i = 0;
    CSelElement e;
    
    // Defaults: the current year with today's dates, the update date ticked for today, the
    // updating operator ticked with the login's operator ID, both deletion states, and every
    // optional criterion off.
    if ((info == null) || (info.SelElements.size() <= 0))
    {
      // 選択情報が無い場合は初期値を設定する。
      dispNendoInfo();
      
      // new CDateRec() is today's date; both update-date bounds get it, giving a one-day range.
      CDateRec today = new CDateRec();
      txtSttSoudt.setText(today.format());
      txtEndSoudt.setText(today.format());
      chkSoudt.setSelected(true);
      chkTantosha.setSelected(true);
      txtTantosha.setText(mLoginInfo.OperatorID);
      
      grpRirekiDenpyo.setSelected(radRirekiDenpyoBoth);
      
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
      
      // 決算仕訳伝票フレームから起動された場合
      if ( isInstanceofCDenpyoFrm() && isInstanceofKessanFrm() )
      {
        // From the closing-entry frame the defaults are 決算仕訳 with month mode; from any other owner
        // they are both journal types with day mode.
        if ( isInstanceofCDenpyoFrm() && isInstanceofKessanFrm() )
        {
          // 決算仕訳
          DenpyoGroup.setSelected(radDenpyoKessan);
          // 決算仕訳照会は月度のみ可能とする
          kikanGroup.setSelected(radDenmm);
        }
        else
        {
          // 通常仕訳
          DenpyoGroup.setSelected(radDenpyoTujo);
          kikanGroup.setSelected(radDendt);
        }
      }
      else
      {
        // それ以外から起動された場合
        DenpyoGroup.setSelected(radDenpyoBoth);
        kikanGroup.setSelected(radDendt);
      }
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
      if (cmbMotoGamen.getModel().getSize() > 0)
        cmbMotoGamen.setSelectedIndex(0);
    }
    else
    {
      // 選択情報が存在する場合の処理
      int len = info.SelElements.size();
      // The period (SelType 1) is applied first and setChangeModel runs right after it, because
      // the tax combo, pattern list and account tree that later elements select into are built
      // from the chosen year.
      for (i = 0; i < len; i++ )
      {
        // 期間は一番最初に処理する
        e = info.SelElements.get(i);
        if (e.SelType == 1) // 期間
        {
          this.setKikan(e);
          
          setChangeModel();
          break;
        }
      }
      // The remaining elements are dispatched by SelType. Types with no branch, including the
      // period already handled, are skipped.
      for (i = 0; i < len; i++ )
      {
        e = info.SelElements.get(i);
        if (e.SelType == 2) // 伝票番号
        {
          this.setDenno(e);
        }
        else if (e.SelType == 8) // 金額
        {
          this.setKingaku(e);
        }
        else if (e.SelType == 7) // 税区分
        {
          this.setZeiKbn(e);
        }
        else if (e.SelType == 24) // 取引先
        {
          this.setBzTorihiki(e);
        }
        else if (e.SelType == 26) // 取引先文字列
        {
          this.setBzTorihikiText(e);
        }
        else if (e.SelType == 12) // 摘要
        {
          this.setTekiyo(e);
        }
        else if (e.SelType == 5) // 部門
        {
          this.setBumon(e);
        }
        else if (e.SelType == 16) // 部門(集計)
        {
          this.setBumonTre(e);
        }
        else if (e.SelType == 3) // 科目
        {
          this.setKamoku(e);
        }
        else if (e.SelType == 9) // 付箋
        {
          this.setFusen(e);
        }
        else if (e.SelType == 18) // 元画面
        {
          this.setMotoGamen(e);
        }
        else if (e.SelType == 15) // 更新日付
        {
          this.setSouDt(e);
        }
        else if (e.SelType == 27) // 更新担当者ID
        {
          this.setTantosha(e);
        }
        else if (e.SelType == 34) // 伝票状態
        {
          this.setDelDenpyoOnly(e);
        }
        else if (e.SelType == 50)// 伝票ステータス
        {
          this.setDenpyoStatus(e);
        }
      }
    }
    // setchkBumonEnabled runs last because setAllEnabled leaves the department tree, pattern combo
    // and その他 checkbox alone, and the year's department flag may untick chkBumonTre.
    this.setAllEnabled();
    this.setchkBumonEnabled();
  }
  
  /**
   * 会計期情報を表示する
   */
  private void dispNendoInfo()
  {
    // Selects the current fiscal year and fills the period fields from a default date: today, or
    // the month end of today when opened from the closing-entry frame. Ends by rebuilding the
    // year-dependent models.
    CDateRec FieldDate = new CDateRec();
    
    cmbNendo.acSetSelectedItem(NendoInfo.getCurrentNendo());
    cmbNendo.repaint();
    svNendo = (CAcNendo)cmbNendo.getSelectedItem();
    
    if ( isInstanceofCDenpyoFrm() && isInstanceofKessanFrm() )
    {
      // 決算仕訳伝票フレームから起動された場合
      FieldDate = getDefaultKessanDendt();
    }
    else
    {
      FieldDate = getDefaultDendt();
    }
    
    // FlgDate -1 and 0 both enable the day fields unless in closing-entry mode; 1 enables the
    // month fields; other values change nothing here.
    if ( FlgDate == -1 )
    {
      txtSttdendt.setEnabled(!isKessan);
      txtEnddendt.setEnabled(!isKessan);
    }
    else if ( FlgDate == 0 )
    {
      txtSttdendt.setEnabled(!isKessan);
      txtEnddendt.setEnabled(!isKessan);
    }
    else if ( FlgDate == 1 )
    {
      txtSttdenmm.setEnabled(true);
      txtEnddenmm.setEnabled(true);
    }
    // A null default means today lies outside the current fiscal year, so all four period fields
    // are blanked.
    if ( FieldDate == null )
    {
      txtSttdendt.setText("");
      txtEnddendt.setText("");
      txtSttdenmm.setText("");
      txtEnddenmm.setText("");
    }
    else
    {
      txtSttdendt.setText(FieldDate.format("MM/DD"));
      txtEnddendt.setText(FieldDate.format("MM/DD"));
      // The month fields hold the fiscal month number that getGatsudo returns for the default
      // date.
      int gatsudo = NendoInfo.getGatsudo(FieldDate);
      txtSttdenmm.setText(Integer.toString(gatsudo));
      txtEnddenmm.setText(Integer.toString(gatsudo));
    }
    
    this.setChangeModel();
  }
  
  /**
   * 動作説明：<br>
   * 指定された伝票日付コンポーネントの値をチェックする。
   *
   * @param obj チェック対象のコンポーネント
   * @param command コマンド文字列（"ENTER"の場合はエラーメッセージを表示する）
   * @return 入力チェック結果(0:入力エラーなし、0以外:入力エラー有り)
   */
  public int checkDendt(JComponent obj, String command)
  {
    // Used by confirm events and by kensakuShori. Returns 0 or a message number: 7 for empty text,
    // 232 when the selected year cannot resolve the text, checkDate's code for an invalid date, 61
    // when the end precedes the start. NextCompo is set to obj on any error, and the message
    // appears only for ENTER, so kensakuShori passes null and shows it itself.
    int nRet = 0;
    
    if (((CAcText)obj).getText() == null || ((CAcText)obj).getText().trim().length() == 0)
    {
      nRet = 7;
      NextCompo = obj;
    }
    if (nRet == 0)
    {
      // 伝票日付（期間）のチェック
      CDateRec FieldDate = null;
      CAcNendo acNendo = (CAcNendo)cmbNendo.getSelectedItem();
      if ((obj == txtSttdendt) || (obj == txtEnddendt))
      {
        if (acNendo != null)
        {
          // The MM/DD text is resolved with the selected year's period number; a null result means
          // no date of that year matches.
          FieldDate = NendoInfo.getDate(acNendo.getKiNo(), ((CAcText)obj).getText());
          if (FieldDate == null)
          {
            nRet = 232;
            NextCompo = obj;
          }
          if (nRet == 0)
          {
            nRet = FieldDate.checkDate();
            if (nRet != 0)
            {
              NextCompo = obj;
            }
          }
          // 期間の終了日付を選択した場合
          if (nRet == 0 && obj == txtEnddendt && txtSttdendt.getText() != null
              && txtSttdendt.getText().trim().length() != 0)
          {
            CDateRec FieldSDate = NendoInfo.getDate(acNendo.getKiNo(), txtSttdendt.getText());
            if (FieldSDate != null)
            {
              // Example: start 05/01 and end 04/30 of the same year compare as greater than zero,
              // so nRet becomes 61 and focus stays on the end field.
              nRet = (FieldSDate.compareTo(FieldDate) <= 0 ) ? 0 : 61;
              if (nRet != 0)
              {
                NextCompo = obj;
              }
            }
          }
          if (FieldDate != null)
          {
            ((CAcText)obj).setText(FieldDate.format("MM/DD"));
          }
        }
      }
      else if ((obj == txtSttdenmm) || (obj == txtEnddenmm))
      {
        if (acNendo != null)
        {
          
          // The field's numeric value is written back through setLong to normalise what was typed
          // before it is checked.
          Integer Gatsudo = new Integer(String.valueOf(((CAcKingakuText)obj).getLong()));
          
          ((CAcKingakuText)obj).setLong(Gatsudo.intValue());
          
          // A negative sequence means the month does not belong to the selected year's months,
          // which returns 232.
          int rtn = acNendo.getMonthSeq(Gatsudo.intValue());
          if (rtn < 0)
          {
            nRet = 232;
            NextCompo = obj;
          }
          if (( nRet == 0 ) && ( obj == txtEnddenmm ) && ( txtSttdenmm.getText() != null )
              && ( txtSttdenmm.getText().trim().length() != 0 ))
          {
            Integer sttMonth = new Integer(String.valueOf(txtSttdenmm.getLong()));
            // Months are ordered by their getMonthSeq position in the year, not by month number.
            // When the start month has no position, the order test is skipped.
            int rtn2 = acNendo.getMonthSeq(sttMonth.intValue());
            if (rtn2 >= 0 )
            {
              if (rtn2 > rtn)
              {
                nRet = 61;
                NextCompo = obj;
              }
            }
          }
        }
      }
      
    }
    // Messages appear only on ENTER; the message box gets no title or class name here.
    if ((command != null) && command.equals("ENTER") && nRet != 0)
    { // ENTERのとき
      CMsgBox.show(this, nRet, "", "");
    }

    return nRet;
  }
  
  private void checkDenno(SyreLiaEvent e)
  {
    // Confirm check for slip numbers. Blank fields become null, only confirming the end field runs
    // setEnd, and its code is reported on ENTER with focus kept on that field.
    CSelDenNo myDenNo = new CSelDenNo();
    String sttDenNo = null;
    String endDenNo = null;
    rtn = 0;
    
    // Blank means empty after trimming; non-blank text is passed on untrimmed.
    sttDenNo = txtSttdenno.getText().trim().equals("") ? sttDenNo : txtSttdenno.getText();
    endDenNo = txtEnddenno.getText().trim().equals("") ? endDenNo : txtEnddenno.getText();
    
    myDenNo.set(sttDenNo, endDenNo);
    
    if (Compo == txtEnddenno)
    {
      rtn = myDenNo.setEnd(txtEnddenno.getText());
    }
    
    if (e.Command == "ENTER" && (Compo == txtSttdenno || Compo == txtEnddenno) && rtn != 0)
    {
      CMsgBox.show(this, rtn, "", "CKensakuRirekiDlg");
      NextCompo = Compo;
    }
  }
  
  /**
   * Confirm check for amounts. Blank fields become null, non-blank ones are reformatted through
   * getLong and setLong, and as with slip numbers only the end field can raise an error, through
   * CSelKingaku.setEnd.
   */
  private void checkKingaku(SyreLiaEvent e)
  {
    CSelKingaku myKingaku = new CSelKingaku();
    String sttkingaku = null;
    String endkingaku = null;
    rtn = 0;
    
    if (CSjis.AcTrim(txtSttKingaku.getText()) != null)
    {
      if (CSjis.AcTrim(txtSttKingaku.getText()).equals(""))
      {
        sttkingaku = null;
      }
      else
      {
        sttkingaku = String.valueOf(txtSttKingaku.getLong());
        txtSttKingaku.setLong(txtSttKingaku.getLong());
      }
    }
    if (CSjis.AcTrim(txtEndKingaku.getText()) != null)
    {
      if (CSjis.AcTrim(txtEndKingaku.getText()).equals(""))
      {
        endkingaku = null;
      }
      else
      {
        endkingaku = String.valueOf(txtEndKingaku.getLong());
        txtEndKingaku.setLong(txtEndKingaku.getLong());
      }
    }
    
    myKingaku.set(sttkingaku, endkingaku);
    
    if (Compo == txtEndKingaku)
    {
      rtn = myKingaku.setEnd(endkingaku);
    }
    
    if (e.Command == "ENTER" && (Compo == txtSttKingaku || Compo == txtEndKingaku) && rtn != 0)
    {
      CMsgBox.show(this, rtn, "", "CKensakuRirekiDlg");
      NextCompo = Compo;
    }
  }
  
  private void checkBzTorihiki(SyreLiaEvent e)
  {
    // On ENTER a code that is not numeric stops here; chkBzTorihikiCD has already shown the
    // message and set NextCompo.
    if ((e.Command == "ENTER") && (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki))
    {
      if (!chkBzTorihikiCD((CAcText)Compo))
      {
        // フォーカスを元に戻す
        return;
      }
    }
    
    CSelBzTorihikisaki myBzTorihikisaki = new CSelBzTorihikisaki();
    String sttBzTorihikisaki = null;
    String endBzTorihikisaki = null;
    rtn = 0;
    
    // Trimmed texts that come back empty are turned into null below, which marks the bound as
    // unset.
    sttBzTorihikisaki = CSjis.AcTrim(refSttBzTorihiki.getText());
    endBzTorihikisaki = CSjis.AcTrim(refEndBzTorihiki.getText());
    
    if (sttBzTorihikisaki != null)
    {
      sttBzTorihikisaki = sttBzTorihikisaki.equals("") ? null : sttBzTorihikisaki;
    }
    if (endBzTorihikisaki != null)
    {
      endBzTorihikisaki = endBzTorihikisaki.equals("") ? null : endBzTorihikisaki;
    }
    
    // 開始のみ入力された場合は、開始＝終了として扱う
    if (e.Source == refSttBzTorihiki && e.ChangeFlg
        && sttBzTorihikisaki != null && endBzTorihikisaki == null)
    {
      // Example: changing the start to 100 while the end is empty copies 100 into the end field,
      // giving the range 100 to 100.
      endBzTorihikisaki = sttBzTorihikisaki;
      refEndBzTorihiki.setText(endBzTorihikisaki);
    }
    
    myBzTorihikisaki.set(sttBzTorihikisaki, endBzTorihikisaki);
    
    // As with the other range checks, only the end field's setEnd result is checked and reported.
    if (Compo == refEndBzTorihiki)
    {
      rtn = myBzTorihikisaki.setEnd(endBzTorihikisaki);
    }
    
    if (e.Command == "ENTER" && (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki) && rtn != 0)
    {
      CMsgBox.show(this, rtn, "", "CKensakuRirekiDlg");
      NextCompo = Compo;
    }
  }
  
  /**
   * 数値チェックをして、全角数字を半角に変換する（12桁まで）
   *
   * @param obj CAcText
   * @return boolean
   */
  private boolean chkBzTorihikiCD(CAcText obj)
  {
    
    // Empty input passes untouched. Otherwise every character must be a digit, and a failure shows
    // message 181 with CMessages text 244, sets NextCompo and refocuses the field.
    String sbuf = obj.getText().trim();
    
    if (!sbuf.equals(""))
    {
      if (!checkNum(sbuf))
      {
        CMsgBox.show(this, 181, CMessages.getMessage(244), "CKensakuRirekiDlg");
        NextCompo = obj;
        obj.requestFocus();
        return false;
      }
      // Character.isDigit also accepts full-width digits, so "０１２" passes the check and is
      // converted to "012" here. Results longer than 12 characters keep the first 12.
      sbuf = CKana.zenToHanNum(sbuf);
      if (sbuf.length() > 12)
      {
        sbuf = sbuf.substring(0, 12);
      }
      obj.setText(sbuf);
    }
    return true;
  }
  
  private boolean checkNum(String txt)
  {
    // True only if every character is a Unicode digit; an empty string returns true, which
    // chkBzTorihikiCD avoids by testing for empty text first.
    int sl = txt.length();
    
    for (int i = 0; i < sl; i++ )
    {
      if (!Character.isDigit(txt.charAt(i)))
      {
        return false;
      }
    }
    return true;
  }
  
  private void checkTxtRefKamoku(SyreLiaEvent e)
  {
    // A changed account invalidates the sub-account, so both its text and its record are cleared
    // before enabling is recomputed.
    if (e.ChangeFlg)
    {
      txtRefHKamoku.setText("");
      txtRefHKamoku.setRefRec(null);
    }
    settxtRefHKamokuEnabled();
  }
  
  private void settxtRefHKamokuEnabled()
  {
    // 科目のチェックがONの場合
    if (chkKamoku.isSelected() && txtRefKamoku.isEnabled())
    {
      // The sub-account field becomes editable only while the account criterion is on, the account
      // field is enabled and the chosen account has sub-accounts; in every other case it is made
      // read-only and disabled.
      CKamokuRec krec = (CKamokuRec)txtRefKamoku.getRefRec();
      if ((krec != null) && krec.hasHojokamoku())
      {
        txtRefHKamoku.setAcEditable(true);
        txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
      }
      else
      {
        txtRefHKamoku.setAcEditable(false);
        txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
      }
    }
    // 科目のチェックがOFFの場合
    else
    {
      txtRefHKamoku.setAcEditable(false);
      txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
    }
  }
  
  /**
   * 画面の検索条件を取得する。
   *
   * @return boolean true:取得成功、false:取得失敗
   */
  private boolean kensakuShori()
  {
    // 選択情報をクリア
    selInfo = new CSelInfo();
    
    // 伝票番号
    CSelDenNo myDenno = new CSelDenNo();
    
    // 金額
    CSelKingaku myKingaku = new CSelKingaku();
    
    // 並び換え設定
    COrderbyDenpyo dayInfoElement = new COrderbyDenpyo();
    
    // kensakuShori reads the whole screen into a new selInfo. Each criterion is added only when
    // its checkbox is on and it has content; the first failed check shows a message, sets
    // NextCompo for most fields and returns false, leaving selInfo partly filled. Ordering value 2
    // is set when the update-date criterion is on, and the ordering element is added in every
    // case.
    if (chkSoudt.isSelected())
    {
      dayInfoElement.setValue(2);
    }
    else if (chkSoudt.isSelected())
    {
      dayInfoElement.setValue(1);
    }
    selInfo.OrderbyElements.add(dayInfoElement);
    
    // 更新日付
    if (chkSoudt.isSelected())
    {
      CDateRec FieldDateStt = null;
      CDateRec FieldDateEnd = null;
      
      FieldDateStt = new CDateRec(txtSttSoudt.getText());
      FieldDateEnd = new CDateRec(txtEndSoudt.getText());
      
      // Compo tracks the field being checked, so an error keeps focus on the start date or, once
      // that passed, on the end date.
      rtn = FieldDateStt.checkDate();
      Compo = txtSttSoudt;
      if ( rtn == 0 )
      {
        rtn = FieldDateEnd.checkDate();
        Compo = txtEndSoudt;
      }
      if (rtn != 0)
      {
        // エラー処理
        CMsgBox.show(this, rtn, "", "CKensakuRirekiDlg");
        NextCompo = Compo;
        return false;
      }
      else
      {
        // An ordered pair passes; a start after the end reports message 61 and focuses the end
        // field.
        rtn = FieldDateStt.compareTo(FieldDateEnd);
        if ( rtn > 0 )
        {
          // 開始日が終了日より後の場合は、エラー
          CMsgBox.show(this, 61, "", "CKensakuRirekiDlg");
          NextCompo = txtEndSoudt;
          return false;
        }
      }
      CSelNormalDate mySoudt = new CSelNormalDate(FieldDateStt, FieldDateEnd);
      // The journal-type radios are applied to the update-date range as well as to the period.
      setKessan(DenpyoGroup, mySoudt);
      selInfo.SelElements.add(mySoudt);
    }
    
    // 更新担当者ID
    String inpCD = null;
    // Blank operator text adds no element; a non-blank ID is stored with trailing spaces removed.
    if (chkTantosha.isVisible() && chkTantosha.isSelected())
    {
      inpCD = CSjis.AcRightTrim(txtTantosha.getText());
      if ((inpCD != null) && !CSjis.AcTrim(inpCD).equals(""))
      {
        CSelTantosha myTantosha = new CSelTantosha();
        myTantosha.add(inpCD);
        selInfo.SelElements.add(myTantosha);
      }
    }
    
    // 期間
    CDateRec FieldDateStt = null;
    CDateRec FieldDateEnd = null;
    int dateMode = -1;

    // Without a selected year no period can be built, so the whole search stops with message 6.
    CAcNendo acNendo = (CAcNendo)cmbNendo.getSelectedItem();
    if (acNendo == null)
    {
      // 該当会計期なし。
      CMsgBox.show(this, 6, "", "CKensakuRirekiDlg");
      return false;
    }

    // dateMode records how the range was chosen, 10 for the full year, 30 for days and 50 for
    // months; setKikan maps it back to the radio.
    if (radTuuki.isSelected())
    {
      // 通期ﾗｼﾞｵﾎﾞﾀﾝが選択されている場合
      FieldDateStt = acNendo.getKishu();
      FieldDateEnd = acNendo.getKimatsu();
      
      dateMode = 10;
    }
    else if (radDendt.isSelected())
    {
      // 日付ﾗｼﾞｵﾎﾞﾀﾝが選択されている場合
      rtn = checkDendt(txtSttdendt, null);
      if ( rtn != 0 )
      {
        // エラー処理
        CMsgBox.show(this, rtn, "", "");
        return false;
      }
      rtn = checkDendt(txtEnddendt, null);
      if ( rtn != 0 )
      {
        // エラー処理
        CMsgBox.show(this, rtn, "", "");
        return false;
      }
      
      dateMode = 30;
      // 日付を取得
      FieldDateStt = NendoInfo.getDate(acNendo.getKiNo(), txtSttdendt.getText());
      FieldDateEnd = NendoInfo.getDate(acNendo.getKiNo(), txtEnddendt.getText());
    }
    else if (radDenmm.isSelected())
    {
      // 月度ﾗｼﾞｵﾎﾞﾀﾝが選択されている場合
      rtn = checkDendt(txtSttdenmm, null);
      if ( rtn != 0 )
      {
        // エラー処理
        CMsgBox.show(this, rtn, "", "");
        return false;
      }
      rtn = checkDendt(txtEnddenmm, null);
      if ( rtn != 0 )
      {
        // エラー処理
        CMsgBox.show(this, rtn, "", "");
        return false;
      }
      
      // Month mode turns the two month numbers into a range from the first day of the start month
      // to the last day of the end month of the selected year.
      dateMode = 50;
      // 月度を取得
      Integer int1 = new Integer(txtSttdenmm.getText());
      FieldDateStt = NendoInfo.getGesho(acNendo.getKiNo(), int1.intValue());
      Integer int2 = new Integer(txtEnddenmm.getText());
      FieldDateEnd = NendoInfo.getGetsumatsu(acNendo.getKiNo(), int2.intValue());
    }
    // The period element is added on every successful call, and DateRange is set from its start
    // and end.
    CSelDate myKikan = new CSelDate(dateMode, FieldDateStt, FieldDateEnd);
    setKessan(DenpyoGroup, myKikan);
    selInfo.SelElements.add(myKikan);
    
    // 検索ﾃﾞｰﾀの期間情報を設定
    DateRange = new CDateRange(myKikan.getStart(), myKikan.getEnd());
    
    // 伝票番号
    rtn = myDenno.setStart(txtSttdenno.getText());
    // setEnd runs only when setStart succeeded; either error is shown with focus on the end field.
    if ( rtn == 0 )
      rtn = myDenno.setEnd(txtEnddenno.getText());
    if ( rtn != 0 )
    {
      // エラー処理
      CMsgBox.show(this, rtn, "", "CKensakuRirekiDlg");
      NextCompo = txtEnddenno;
      return false;
    }
    
    if (myDenno.startIsSetted() || myDenno.endIsSetted())
      selInfo.SelElements.add(myDenno);
    
    // 科目
    if (chkKamoku.isSelected())
    {
      CSelKamoku myKamoku = null;
      
      // A CSelKamoku is created only when その他を含む is ticked, the tree has a selection that yields
      // IDs, or a single account was chosen. With none of these, no account element is added even
      // though the box is ticked.
      if (chkKamokuWithSonota.isSelected())
      {
        // チェックがONの場合にのみSelKamokuを作成する
        myKamoku = new CSelKamoku();
        myKamoku.withSonota = true;
      }
      
      if (treKamoku.isSelectionEmpty() == false)
      {
        // The tree selection is turned into a CSelKamoku, and only its IDs are copied into the
        // element built here.
        CSelKamoku retKamoku = CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());
        if ((retKamoku != null) && retKamoku.size() != 0)
        {
          if (myKamoku == null)
          {
            myKamoku = new CSelKamoku();
          }
          myKamoku.IDs = retKamoku.IDs;
        }
      }
      // 単一科目の選択欄の処理
      if (txtRefKamoku.getRefRec() != null)
      {
        if (myKamoku == null)
        {
          myKamoku = new CSelKamoku();
        }
        CKamokuRec srcKrec = (CKamokuRec)txtRefKamoku.getRefRec();
        CHojokamokuRec srcHRec = (CHojokamokuRec)txtRefHKamoku.getRefRec();
        CSelHojokamokuRec selHRec = null;
        // Without a sub-account the single-account record carries the account ID and a null
        // sub-account ID.
        if (srcHRec == null)
        {
          selHRec = new CSelHojokamokuRec(srcKrec.ID, null);
        }
        else
        {
          selHRec = new CSelHojokamokuRec(srcHRec.KamokuID, srcHRec.ID);
        }
        myKamoku.TanitsuKamoku = selHRec;
      }
      if (myKamoku != null)
      {
        // ラジオボタンの内容により、モードを設定する
        int type = kamokuGroup.getIndex();
        // kamokuGroup index equals the Mode value: 0 両方, 1 借方のみ, 2 貸方のみ.
        switch ( type )
        {
        case 0:
          myKamoku.Mode = 0;// 両方
          break;
        case 1:
          myKamoku.Mode = 1;// 借方
          break;
        case 2:
          myKamoku.Mode = 2;// 貸方
          break;
        }
        selInfo.SelElements.add(myKamoku);
      }
    }
    
    // 税区分
    if (chkZeikbn.isSelected())
    {
      CRefRec cRec = null;
      
      // The tax class is stored by the ID of the combo's selected record; a null selection adds
      // nothing.
      cRec = (CRefRec)cmbZeikbn.getSelectedItem();
      if (cRec != null)
      {
        CSelZeiKbn mySelZeiKbn = new CSelZeiKbn();
        mySelZeiKbn.add(cRec.ID);
        selInfo.SelElements.add(mySelZeiKbn);
      }
    }
    
    // 部門
    switch ( getBumonType() )
    {
    case BUMON_INP:
      if (chkBumon.isSelected())
      {
        if (lstBumon.isSelectionEmpty())
        {
          if (!InputRestrict.hasAllAuthority() && (BumonArray != null))
          {
            CSelBumon myBumon = new CSelBumon();
            for (int i = 0, len = BumonArray.size(); i < len; i++ )
            {
              myBumon.add(BumonArray.get(i).ID);
            }
            selInfo.SelElements.add(myBumon);
          }
        }
        else
        {
          CSelBumon myBumon = new CSelBumon();
          Object[] objs = lstBumon.getSelectedValues();
          for (int i = 0; i < objs.length; i++ )
          {
            myBumon.add(((CRefRec)objs[i]).ID);
          }
          selInfo.SelElements.add(myBumon);
        }
      }
      break;
    case BUMON_SUM:
      if (chkBumonTre.isSelected())
      {
        // An empty tree selection is an error unless その他を含む is ticked, in which case a
        // CSelSumBumon carrying only that flag may be created.
        if (treBumon.isSelectionEmpty() && !chkBumonWithSonota.isSelected())
        {
          // チェックがONだが、部門が選択されていない時
          CMsgBox.show(this, 8, "集計部門", "CKensakuRirekiDlg");
          NextCompo = treBumon;
          return false;
        }
        else
        {
          // The selected tree nodes become the aggregate-department element; the その他 flag is added
          // afterwards.
          CSelSumBumon sumBumon = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());
          if (chkBumonWithSonota.isSelected())
          {
            if (sumBumon == null)
            {
              sumBumon = new CSelSumBumon();
            }
            sumBumon.withSonota = chkBumonWithSonota.isSelected();
          }
          // The pattern's ID is stored so that setBumonTre can reselect the same pattern when the
          // conditions are restored.
          CRefRec recPattern = (CRefRec)cmbPatternBumon.getSelectedItem();
          if (recPattern != null)
          {
            sumBumon.PatternID = recPattern.ID;
          }
          
          if (sumBumon != null)
          {
            selInfo.SelElements.add(sumBumon);
          }
        }
      }
      break;
    }

    // 取引先コード
    if (chkBzTorihiki.isSelected())
    {
      if (isTorihikiZanKanri())
      {
        // Both codes are checked and converted to half-width before the range is built; a failed
        // check returns false with its message already shown.
        if (!this.chkBzTorihikiCD(refSttBzTorihiki))
          return false;

        if (!this.chkBzTorihikiCD(refEndBzTorihiki))
          return false;

        String sttBzTorihikisaki = null;
        String endBzTorihikisaki = null;
        CSelBzTorihikisaki myBzTorihikisaki = new CSelBzTorihikisaki();

        sttBzTorihikisaki = CSjis.AcTrim(refSttBzTorihiki.getText());
        if (sttBzTorihikisaki != null)
        {
          sttBzTorihikisaki = sttBzTorihikisaki.equals("") ? null
              : sttBzTorihikisaki;
          rtn = myBzTorihikisaki.setStart(sttBzTorihikisaki);
        }
        endBzTorihikisaki = CSjis.AcTrim(refEndBzTorihiki.getText());
        if (endBzTorihikisaki != null)
        {
          endBzTorihikisaki = endBzTorihikisaki.equals("") ? null
              : endBzTorihikisaki;
          rtn = myBzTorihikisaki.setEnd(endBzTorihikisaki);
        }
        // rtn holds the result of the last setStart or setEnd call made above; an error focuses
        // the end field.
        if (rtn != 0)
        {
          CMsgBox.show(this, rtn, "", "CKensakuRirekiDlg");
          refEndBzTorihiki.requestFocus();
          NextCompo = refEndBzTorihiki;
          return false;
        }

        // The range is added when either bound is set or その他を含む is ticked.
        myBzTorihikisaki.withSonota = chkBzTorihikiWithSonota.isSelected();

        if (myBzTorihikisaki.startIsSetted()
            || myBzTorihikisaki.endIsSetted()
            || myBzTorihikisaki.withSonota)
        {
          selInfo.SelElements.add(myBzTorihikisaki);
        }

      }
      else
      {
        // Without balance management the partner criterion is a single free text, stored
        // right-trimmed and skipped when blank.
        String bzTorihiki = CSjis.AcRightTrim(txtBzTorihikiText.getText());
        if ((bzTorihiki != null) && !CSjis.AcTrim(bzTorihiki).equals(""))
        {
          CSelBzTorihikiText myBzTorihiki = new CSelBzTorihikiText();
          myBzTorihiki.add(bzTorihiki);
          selInfo.SelElements.add(myBzTorihiki);
        }
      }
    }
    
    // 摘要
    if (chkTekiyo.isSelected())
    {
      // The memo text is stored right-trimmed; blank text adds nothing.
      String myTekiyo = CSjis.AcRightTrim(txtTekiyo.getText());
      if ((myTekiyo != null) && !CSjis.AcTrim(myTekiyo).equals(""))
      {
        CSelTekiyoText selTekiyoText = new CSelTekiyoText();
        selTekiyoText.add(myTekiyo);
        selInfo.SelElements.add(selTekiyoText);
      }
    }
    
    // 付箋
    if (chkFusen.isSelected())
    {
      CSelFusen myFusen = new CSelFusen();
      // Toggles 1 to 5 add sticker values 0 to 4. The sticker element is added even when no toggle
      // is on.
      if (tgbFusen1.isSelected()) myFusen.add(new Short((short)0));
      if (tgbFusen2.isSelected()) myFusen.add(new Short((short)1));
      if (tgbFusen3.isSelected()) myFusen.add(new Short((short)2));
      if (tgbFusen4.isSelected()) myFusen.add(new Short((short)3));
      if (tgbFusen5.isSelected()) myFusen.add(new Short((short)4));
      if (tgbFusen6.isSelected())
      {
        myFusen.setJokenNotUse(true);
      }
      else
      {
        myFusen.setJokenNotUse(false);
      }
      selInfo.SelElements.add(myFusen);
    }
    
    // 金額
    if (chkKingaku.isSelected())
    {
      // A blank field sets a null bound; otherwise the field's numeric value is used. rtn keeps
      // the result of the last call made, which is checked below.
      if (CSjis.AcTrim(txtSttKingaku.getText()) != null)
      {
        if (CSjis.AcTrim(txtSttKingaku.getText()).equals(""))
        {
          rtn = myKingaku.setStart(null);
        }
        else
        {
          rtn = myKingaku.setStart(String.valueOf(txtSttKingaku.getLong()));
        }
      }
      if (CSjis.AcTrim(txtEndKingaku.getText()) != null)
      {
        if (CSjis.AcTrim(txtEndKingaku.getText()).equals(""))
        {
          rtn = myKingaku.setEnd(null);
        }
        else
        {
          rtn = myKingaku.setEnd(String.valueOf(txtEndKingaku.getLong()));
        }
      }
      if (rtn != 0)
      {
        // エラー処理
        CMsgBox.show(this, rtn, "", "CKensakuRirekiDlg");
        NextCompo = txtEndKingaku;
        return false;
      }
      
      if (myKingaku.startIsSetted() || myKingaku.endIsSetted())
        selInfo.SelElements.add(myKingaku);
    }
    
    // 元画面
    if (chkMotoGamen.isSelected())
    {
      CSelMotoGamen myMotoGamen = new CSelMotoGamen();
      // 選択されたコンボボックスの名前から入力元画面をセットする
      int[] motoValue = CDenpyoLink.getNyuryokuMotoChoboSubCDs((String)cmbMotoGamen.getSelectedItem());
      // The combo's display string is mapped to a pair of codes and both are stored; setMotoGamen
      // uses only the first when restoring.
      if (motoValue != null)
      {
        myMotoGamen.add(new Integer(motoValue[0]));
        myMotoGamen.add(new Integer(motoValue[1]));
        
        selInfo.SelElements.add(myMotoGamen);
      }
    }
    
    // 伝票ステータス
    CSelDenpyoStatus objTorihiki = new CSelDenpyoStatus();
    // The status element is added on every successful call: 7 when 全て is selected with approval in
    // use, 2 in every other case.
    if (mOutStatus){
      objTorihiki.setDenpyoStatus(2);
      if (radStatusHonDenpyo.isSelected()){
        objTorihiki.setDenpyoStatus(2);
      } else if (radStatusAll.isSelected()){
        objTorihiki.setDenpyoStatus(7);
      }
    } else {
      objTorihiki.setDenpyoStatus(2);
    }
    selInfo.SelElements.add(objTorihiki);
    
    return true;
  }
  
  
  /**
   * 決算仕訳のみ取得判断を設定する。
   *
   * @param grp 通常仕訳 / 決算仕訳
   * @param kikan 検索範囲
   */
  private void setKessan(CButtonGroup grp, CSelNormalDate kikan)
  {
    // Maps the DenpyoGroup index to two flags: 0 gives normal only (includeKessan false,
    // tujoShiwake true), 1 closing only (true, false), 2 both (true, true). setKikan reads the
    // same pair back to select the radio.
    int type = grp.getIndex();
    switch ( type )
    {
    case 0:// 通常仕訳
      kikan.setIncludeKessan(false);
      kikan.setTujoShiwake(true);
      break;
    case 1:// 決算仕訳
      kikan.setIncludeKessan(true);
      kikan.setTujoShiwake(false);
      break;
    case 2:// 両方
      kikan.setIncludeKessan(true);
      kikan.setTujoShiwake(true);
      break;
    }
  }
  
  /**
   * 期間を設定する。
   *
   * @param selElement 期間選択情報
   */
  private void setKikan(CSelElement selElement)
  {
    // Restores the period, journal type and fiscal year. SelMode 10, 30 and 50 select radio
    // indexes 0, 1 and 2; any other mode keeps the previous FlgDate.
    CSelDate dayInfoElement = (CSelDate)selElement;
    CDateRec start = dayInfoElement.getStart();
    CDateRec end = dayInfoElement.getEnd();
    
    DateRange = new CDateRange(start, end);
    
    // Both flags true selects 両方, normal only selects 通常仕訳, and every other combination selects
    // 決算仕訳.
    if ( dayInfoElement.getIncludeKessan() && dayInfoElement.getTujoShiwake() )
    {
      // 両方
      DenpyoGroup.setSelected(radDenpyoBoth);
    }
    else if ( !dayInfoElement.getIncludeKessan() && dayInfoElement.getTujoShiwake() )
    {
      // 通常仕訳のみ
      DenpyoGroup.setSelected(radDenpyoTujo);
    }
    else
    {
      // 決算仕訳のみ
      DenpyoGroup.setSelected(radDenpyoKessan);
    }
    
    // The fiscal year containing the start date is used for the month end below and is selected in
    // cmbNendo at the end.
    CAcNendo nendo = NendoInfo.getAcNendo(start);
    if ( isKessan )
    {
      // 決算仕訳の場合
      if ( start != null )
      {
        // 月末日を設定する
        CDateRec getsumatsu = nendo.getGetsumatsu(start);
        // In closing-entry mode the start is shown as the last day of its month: a start on the
        // 1st is shown as that month's final day.
        txtSttdendt.setText(getsumatsu.format("MM/DD"));
        txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(getsumatsu)));
      }
      if ( end != null )
      {
        txtEnddendt.setText(end.format("MM/DD"));
        txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(end)));
      }
    }
    else
    {
      // 決算仕訳以外の場合
      if ( start != null )
      {
        txtSttdendt.setText(start.format("MM/DD"));
        txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(start)));
      }
      if ( end != null )
      {
        txtEnddendt.setText(end.format("MM/DD"));
        txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(end)));
      }
    }
    
    if ( dayInfoElement.SelMode == 10 )
    {
      FlgDate = 0;
    }
    if ( dayInfoElement.SelMode == 30 )
    {
      FlgDate = 1;
    }
    else if ( dayInfoElement.SelMode == 50 )
    {
      FlgDate = 2;
    }
    
    // FlgDate is the kikanGroup index: 0 通期, 1 日付, 2 月.
    kikanGroup.setSelected(FlgDate);
    cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(start));
    cmbNendo.repaint();
    // svNendo is synced with the restored year, which is what onChangedShori compares the combo
    // against.
    svNendo = (CAcNendo)cmbNendo.getSelectedItem();
  }
  
  /**
   * 伝票番号を設定する。
   *
   * @param selElement 選択情報
   */
  private void setDenno(CSelElement selElement)
  {
    CSelDenNo myDenNo = (CSelDenNo)selElement;

    // Only bounds that were set are written back; an unset bound keeps the field's current text.
    if (((CSelRange)myDenNo).startIsSetted())
    {
      long lnData = myDenNo.getStart();
      txtSttdenno.setText(Long.toString(lnData));
    }
    if (((CSelRange)myDenNo).endIsSetted())
    {
      long lnData = myDenNo.getEnd();
      txtEnddenno.setText(Long.toString(lnData));
    }
  }
  
  /**
   * 金額を設定する。
   *
   * @param selElement 選択情報
   */
  private void setKingaku(CSelElement selElement)
  {
    CSelKingaku myKingaku = (CSelKingaku)selElement;
    
    boolean sw = false;
    
    if (((CSelRange)myKingaku).startIsSetted())
    {
      long lnData = myKingaku.getStart();
      txtSttKingaku.setLong(lnData);
      sw = true;
    }
    if (((CSelRange)myKingaku).endIsSetted())
    {
      long lnData = myKingaku.getEnd();
      txtEndKingaku.setLong(lnData);
      sw = true;
    }
    // The amount checkbox is ticked only if at least one bound was restored.
    chkKingaku.setSelected(sw);
  }
  
  /**
   * 税区分を設定する。
   *
   * @param selElement 選択情報
   */
  private void setZeiKbn(CSelElement selElement)
  {
    // Each stored ID is looked up in ZeikbnArray and the last lookup wins: with IDs A and B the
    // combo shows B, and nothing is selected when that last lookup returns null.
    CRefRec cRec = null;
    
    int cnt = ((CSelEnum)selElement).size();
    
    for (int i = 0; i < cnt; i++ )
    {
      // ZeikbnArray must already have been loaded by setChangeModel for this lookup.
      cRec = ZeikbnArray.get(((CSelEnum)selElement).get(i).toString());
    }
    if (cRec != null)
    {
      if (selElement.SelType == 7)
      {
        cmbZeikbn.setSelectedItem(cRec);
        chkZeikbn.setSelected(true);
      }
    }
  }
  
  /**
   * 取引先を設定する。
   *
   * @param selElement 選択情報
   */
  private void setBzTorihiki(CSelElement selElement)
  {
    CSelBzTorihikisaki MyInfo = (CSelBzTorihikisaki)selElement;
    boolean sw = false;
    boolean bSonota = MyInfo.withSonota;
    chkBzTorihikiWithSonota.setSelected(bSonota);
    // 開始取引先コード
    if (((CSelRange)MyInfo).startIsSetted())
    {
      refSttBzTorihiki.setText((String)MyInfo.StObj);
      sw = true;
      
    }
    // 終了取引先コード
    if (((CSelRange)MyInfo).endIsSetted())
    {
      refEndBzTorihiki.setText((String)MyInfo.EnObj);
      sw = true;
    }
    refSttBzTorihiki.setEnabled(true);
    refEndBzTorihiki.setEnabled(true);
    // The checkbox turns on when either bound or その他 is set; both code fields are enabled either
    // way.
    chkBzTorihiki.setSelected(sw | bSonota);
  }
  
  /**
   * 取引先文字列を設定する。
   *
   * @param selElement 選択情報
   */
  private void setBzTorihikiText(CSelElement selElement)
  {
    // When several strings are stored, each overwrites the previous one, so the field shows the
    // last.
    int cnt = ((CSelEnum)selElement).size();
    
    for (int i = 0; i < cnt; i++ )
    {
      txtBzTorihikiText.setText(((CSelEnum)selElement).IDs.elementAt(i).toString());
    }
    txtBzTorihikiText.setEnabled(true);
    chkBzTorihiki.setSelected(true);
  }
  
  /**
   * 摘要を設定する。
   *
   * @param selElement 選択情報
   */
  private void setTekiyo(CSelElement selElement)
  {
    // As with the partner text, the last stored memo string remains in the field.
    int cnt = ((CSelEnum)selElement).size();
    
    for (int i = 0; i < cnt; i++ )
    {
      txtTekiyo.setText(((CSelEnum)selElement).IDs.elementAt(i).toString());
    }
    txtTekiyo.setEnabled(true);
    chkTekiyo.setSelected(true);
  }
  
  /**
   * 部門を設定する。
   *
   * @param selElement 選択情報
   */
  private void setBumon(CSelElement selElement)
  {
    CRefRec BRec = null;
    int[] selectedIndices = new int[((CSelEnum)selElement).size()];
    
    int cnt = ((CSelEnum)selElement).size();
    
    int lastIdx = 0;
    if (cnt > 0)
    {
      for (int i = 0; i < cnt; i++ )
      {
        BRec = BumonArray.get(((CSelEnum)selElement).get(i).toString());
        lastIdx = BumonArray.indexOf(BRec);
        selectedIndices[i] = lastIdx;
      }
      lstBumon.setSelectedIndices(selectedIndices);
      lstBumon.ensureIndexIsVisible(selectedIndices[0]);
      chkBumon.setSelected(true);
    }
  }
  
  /**
   * 部門(集計)を設定する。
   *
   * @param selElement 選択情報
   */
  private void setBumonTre(CSelElement selElement)
  {
    // Selects the stored pattern, rebuilds its tree, then selects the stored departments and
    // scrolls the first into view. BumonPatternArray must already have been loaded by
    // setChangeModel.
    String sumBumonPatternID = ((CSelSumBumon)selElement).PatternID;
    chkBumonTre.setEnabled(true);
    chkBumonTre.setSelected(true);
    chkBumonWithSonota.setSelected(((CSelSumBumon)selElement).withSonota);
    treBumon.setAcEditable(true);
    treBumon.setEnabled(true);
    
    cmbPatternBumon.setSelectedItem(BumonPatternArray.get(sumBumonPatternID));
    
    // The tree is rebuilt for the pattern just selected before the stored department paths are
    // resolved against it.
    setPatternBumonTree();
    
    // 選択されたノードを取得
    TreePath[] paths = getSumBumon(selElement, treBumon, null);
    
    // ツリーノードの選択と表示
    if (paths != null)
    {
      // getSumBumon returns null when no stored department could be found, and then the tree
      // selection is left as it is.
      treBumon.setMySelectionPaths(paths);
      if (paths.length > 0)
      {
        treBumon.scrollPathToVisible(paths[0]);
      }
    }
  }
  
  /**
   * 科目を設定する。
   *
   * @param selElement 選択情報
   */
  private void setKamoku(CSelElement selElement)
  {
    // Turns stored account and sub-account IDs into tree paths. IDs not found in the current
    // tables are dropped, and the single-account fields, debit/credit mode and その他 flag are
    // restored afterwards.
    CRefRec rec = null;
    
    // 科目コード配列を取得する
    CRefArray KRec = CRefTables.getKamoku(null);
    CSelHojokamokuRec SelHKRec = null;
    
    // 選択されたアイテムを取得
    String kamokuId = null;
    String hKamokuId = null;
    int cnt = ((CSelEnum)selElement).size();
    TreePath[] paths = new TreePath[cnt];
    TreePath path = null;
    
    int i = 0;
    int count = 0;
    
    for (i = 0; i < cnt; i++ )
    {
      path = null;
      kamokuId = ((CSelHojokamokuRec)((CSelEnum)selElement).get(i)).KamokuID;
      hKamokuId = ((CSelHojokamokuRec)((CSelEnum)selElement).get(i)).HojokamokuID;
      
      // Entries without a sub-account ID are looked up in the account table, others in that
      // account's sub-account table.
      if ( hKamokuId == null )
      {
        rec = KRec.get(kamokuId);
      }
      else
      {
        CRefArray HKRec = CRefTables.getHojokamoku(kamokuId);
        rec = HKRec.get(hKamokuId);
      }
      
      if ( rec != null )
      {
        path = treKamoku.getPathToRoot(rec);
      }
      if ( path != null )
      {
        paths[count++] = path;
      }
    }
    if ( count != 0 )
    {
      TreePath[] repaths = new TreePath[count];
      // Example: 3 stored IDs with one unknown leave count 2, so the two paths are copied into a
      // two-element array.
      if ( cnt == count )
      {
        repaths = paths;
      }
      else
      {
        for (i = 0; i < count; i++ )
        {
          repaths[i] = paths[i];
        }
      }
      
      // ツリーノードの選択と表示
      treKamoku.setMySelectionPaths(repaths);
      
      if ( repaths.length > 0 )
      {
        treKamoku.scrollPathToVisible(repaths[0]);
      }
    }
    
    // 単一科目の設定処理
    SelHKRec = ((CSelKamoku)selElement).TanitsuKamoku;
    // The single-account fields are filled only for records still present in the tables.
    if ((SelHKRec != null) && (SelHKRec.KamokuID != null))
    {
      rec = KRec.get(SelHKRec.KamokuID);
      if (rec != null)
      {
        txtRefKamoku.setRefRec(rec);
        txtRefKamoku.setText(rec.HyojiMeisho);
      }
      if (SelHKRec.HojokamokuID != null)
      {
        CRefArray HKRec = CRefTables.getHojokamoku(SelHKRec.KamokuID);
        rec = HKRec.get(SelHKRec.HojokamokuID);
        if (rec != null)
        {
          txtRefHKamoku.setRefRec(rec);
          txtRefHKamoku.setText(rec.HyojiMeisho);
        }
      }
    }
    
    // ラジオボタンの選択を設定する
    switch ( ((CSelKamoku)selElement).getMode() )
    {
    case 0:// 両方
      kamokuGroup.setSelected(0);
      break;
    case 1:// 借方
      kamokuGroup.setSelected(1);
      break;
    case 2:// 貸方
      kamokuGroup.setSelected(2);
      break;
    }
    
    // その他チェックボックスの設定
    chkKamokuWithSonota.setSelected(((CSelKamoku)selElement).withSonota);
    
    // チェックボックスの選択
    if ((count != 0) || (SelHKRec != null) || ((CSelKamoku)selElement).withSonota)
    {
      // The criterion is ticked when any path was restored, a single-account record exists or その他
      // was stored.
      chkKamoku.setSelected(true);
    }
  }
  
  /**
   * 付箋を設定する。
   *
   * @param selElement 選択情報
   */
  private void setFusen(CSelElement selElement)
  {
    // All toggles are cleared first, so only stored values 0 to 4 and the no-sticker flag end up
    // selected; other values are ignored.
    CSelFusen MyInfo = (CSelFusen)selElement;
    fusensetSelected(false);
    for (int j = 0; j < MyInfo.size(); j++ )
    {
      switch ( Short.parseShort(MyInfo.get(j).toString()) )
      {
      case 0:
        tgbFusen1.setSelected(true);
        break;
      case 1:
        tgbFusen2.setSelected(true);
        break;
      case 2:
        tgbFusen3.setSelected(true);
        break;
      case 3:
        tgbFusen4.setSelected(true);
        break;
      case 4:
        tgbFusen5.setSelected(true);
        break;
      }
    }
    if (MyInfo.isJokenNotUse()) tgbFusen6.setSelected(true);
    chkFusen.setSelected(true);
  }
  
  /**
   * 入力元画面を設定する。
   *
   * @param selElement 選択情報
   */
  private void setMotoGamen(CSelElement selElement)
  {
    // Only the first code of the stored pair is used to find the combo entry.
    CSelMotoGamen MyInfo = (CSelMotoGamen)selElement;
    int[] nyuryokugen = {((Integer)MyInfo.get(0)).intValue(), ((Integer)MyInfo.get(1)).intValue()};
    
    // 該当する入力元画面配列の添え字を求めてコンボに表示する
    int comboIndex = CDenpyoLink.getNyuryokuMotoCMIndex(nyuryokugen[0], cmbMotoGamen.getModel());
    cmbMotoGamen.setSelectedIndex(comboIndex);
    chkMotoGamen.setSelected(true);
    
  }
  
  /**
   * 更新日付を設定する。
   *
   * @param selElement 選択情報
   */
  private void setSouDt(CSelElement selElement)
  {
    // Both bounds are dereferenced, so a stored update-date element needs a start and an end.
    chkSoudt.setSelected(true);
    CSelNormalDate MyInfo = (CSelNormalDate)selElement;
    txtSttSoudt.setText(MyInfo.getStart().format());
    txtEndSoudt.setText(MyInfo.getEnd().format());
  }
  
  /**
   * 更新担当者IDを設定する。
   *
   * @param selElement 選択情報
   */
  private void setTantosha(CSelElement selElement)
  {
    chkTantosha.setSelected(true);
    CSelTantosha MyInfo = (CSelTantosha)selElement;
    // Only the first stored operator ID is shown.
    txtTantosha.setText(MyInfo.IDs.get(0).toString());
  }

  /**
   * 伝票状態を設定する。
   *
   * @param selElement 選択情報
   */
  private void setDelDenpyoOnly(CSelElement selElement)
  {
    // 1 and 2 select 通常のみ and 削除のみ; any other value selects 両方.
    CSelDelFlg MyInfo = (CSelDelFlg)selElement;
    switch (MyInfo.getDelflgKbn())
    {
    case 1: // 通常のみ
      grpRirekiDenpyo.setSelected(radRirekiDenpyoTsujo);
      break;
    case 2: // 削除のみ
      grpRirekiDenpyo.setSelected(radRirekiDenpyoDelete);
      break;
    default: // 両方
      grpRirekiDenpyo.setSelected(radRirekiDenpyoBoth);
    }
  }
  
  /**
   * 伝票ステータスを設定する。
   *
   * @param selElement 選択情報
   */
  private void setDenpyoStatus(CSelElement selElement)
  {
    CSelDenpyoStatus MyInfo = (CSelDenpyoStatus)selElement;
    // Only a status set containing pending, approval and denial maps to 全て; any other combination
    // maps to 本伝のみ.
    if (MyInfo.hasPENDING() && MyInfo.hasAPPROVAL() && MyInfo.hasDENIAL())
    {
      grpStatus.setSelected(radStatusAll);
    }
    else
    {
      grpStatus.setSelected(radStatusHonDenpyo);
    }
  }
  
  public void setSize(Dimension d)
  {
    // Every Dimension size request gets the adjustment added, width from size[0] and height from
    // size[1].
    int[] size = CAcConstant.getAdjustSize(this);
    super.setSize(new Dimension(d.width + size[0], d.height + size[1]));
  }
  
  void setMyLocation()
  {
    // Centers the dialog on the screen. Clamping changes only the copy returned by getSize, so it
    // keeps the origin non-negative without resizing the dialog.
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension me = getSize();
    
    if (me.height > screen.height)
    {
      me.height = screen.height;
    }
    if (me.width > screen.width)
    {
      me.width = screen.width;
    }
    
    // Example: a 700-pixel-high dialog on a 600-pixel screen is clamped to 600 in this copy and
    // placed at y = 0.
    setLocation((screen.width - me.width) / 2, (screen.height - me.height) / 2);
  }
  
  void this_keyPressed(KeyEvent e)
  {
    // F5 searches, F7 resets and moves focus to the update-date checkbox, F8 exports, F1 opens
    // help, and F12 or Escape cancels; other keys do nothing here.
    if (e.getKeyCode() == KeyEvent.VK_F5)
    {
      // 検索開始
      btnKensaku_entered();
    }
    else if (e.getKeyCode() == KeyEvent.VK_F7)
    {
      // リセット
      btnReset_entered();
      chkSoudt.requestFocus();
    }
    else if (e.getKeyCode() == KeyEvent.VK_F8)
    {
      // ＣＳＶ出力
      btnCSV_entered();
    }
    else if (e.getKeyCode() == KeyEvent.VK_F1)
    {
      // ヘルプ
      btnHelp_entered();
    }
    else if (e.getKeyCode() == KeyEvent.VK_F12)
    {
      // キャンセル
      btnCancel_entered();
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      btnCancel_entered();
    }
  }
  
  /**
   * 現在のコンポーネントを返す。
   *
   * @return JComponent 現在のコンポーネント
   */
  private JComponent getCurrentCompo()
  {
    // Before any field has had focus the highlight falls back to chkSoudt.
    JComponent comp = null;
    
    if (CurrentField != null)
    {
      comp = (JComponent)CurrentField;
    }
    else
    {
      comp = chkSoudt;
    }
    return comp;
  }
  
  public void paint(Graphics g)
  {
    // The dialog is painted first, then the current-field highlight over it.
    super.paint(g);
    CCommon.paintCurCompo(this, g, getCurrentCompo());
  }
  
  /**
   * 仕訳伝票フレームから起動されたインスタンスかどうかを返す。
   * @return true:仕訳伝票フレーム
   */
  private boolean isInstanceofCDenpyoFrm()
  {
    return Owner instanceof CDenpyoFrm;
  }
  
  /**
   * 決算仕訳伝票フレームから起動されたインスタンスかどうかを返す。
   * @return true:決算仕訳伝票フレーム
   */
  private boolean isInstanceofKessanFrm()
  {
    return Owner instanceof CKessanDenpyoFrm;
  }
  /**
   * 選択中の年度によって各コンポーネントを有効・無効化する
   */
  private void setchkBumonEnabled()
  {
    // Needs a selected year. When that year has no department management, the department
    // checkboxes are disabled and unticked, and their dependent controls follow the checkbox
    // state.
    boolean sw = ((CAcNendo)cmbNendo.getSelectedItem()).isBumonKanri();
    switch ( getBumonType() )
    {
    case BUMON_INP:
      chkBumon.setEnabled(sw);
      chkBumon.setAcEditable(sw);
      if ( !sw )
      {
        chkBumon.setSelected(false);
      }
      lstBumon.setEnabled(chkBumon.isSelected());
      scpBumon.setEnabled(chkBumon.isSelected());
    case BUMON_SUM:
      chkBumonTre.setEnabled(sw);
      chkBumonTre.setAcEditable(sw);
      if ( !sw )
      {
        chkBumonTre.setSelected(false);
      }
      treBumon.setEnabled(chkBumonTre.isSelected());
      scpBumonTre.setEnabled(chkBumonTre.isSelected());
      cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
      chkBumonWithSonota.setEnabled(chkBumonTre.isSelected() && InputRestrict.hasAllAuthority());
      break;
    }
  }
  
  /**
   * ウィンドウアクティブイベントに対する処理。
   * 初回のみ選択情報を画面に表示する。
   *
   * @param ae ウィンドウアクティブイベント引数
   */
  void this_windowActivated(WindowEvent ae)
  {
    if ( FirstFlg )
    {
      dispContents(mySelInfo);
      FirstFlg = false;
    }
  }
  
  /**
   * 部門入力方法区分を返す。
   *
   * @return 部門選択（入力）の場合はBUMON_INPを返す。<br>
   * 部門選択（集計）はBUMON_SUMを返す。
   */
  private int getBumonType()
  {
    // Returns BUMON_SUM unconditionally, so the layout, setChangeModel, setchkBumonEnabled and
    // kensakuShori all take the aggregate-department tree path.
    return BUMON_SUM;
  }
  
  /**
   * 選択された集計部門より、ツリーパスを作成する。
   *
   * @param selElement 選択情報
   * @param myTree 部門ツリー
   * @param dt 基準日付
   * @return TreePath[] 集計部門のツリーパス
   */
  private TreePath[] getSumBumon(CSelElement selElement, CMultiSelectionTree myTree, CDateRec dt)
  {
    // Each stored entry is a String array whose element 0 is the department ID. It is resolved in
    // the pattern's department table at date dt and turned into a tree path; unresolved IDs are
    // skipped, and null is returned when none resolve.
    CRefRec rec = null;
    
    String sumId = null;
    
    // 集計部門コード配列を取得する
    CRefArray BRec = CRefTables.getBumon(((CSelSumBumon)selElement).PatternID, dt);
    
    TreePath path = null;
    int cnt = ((CSelEnum)selElement).size();
    TreePath[] paths = new TreePath[cnt];
    int i = 0;
    int count = 0;
    
    for (i = 0; i < cnt; i++ )
    {
      sumId = ((String[])((CSelEnum)selElement).get(i))[0];
      rec = BRec.get(sumId);
      if (rec != null)
      {
        path = myTree.getPathToRoot(rec);
        if (path != null)
        {
          paths[count++] = path;
        }
      }
    }
    TreePath[] repaths = null;
    // Gaps left by skipped IDs are removed by copying the found paths into an array of exactly
    // count elements.
    if (count != 0)
    {
      repaths = new TreePath[count];
      if (cnt == count)
      {
        repaths = paths;
      }
      else
      {
        for (i = 0; i < count; i++ )
        {
          repaths[i] = paths[i];
        }
      }
      return repaths;
    }
    return null;
  }
  
  /**
   * 検索条件により伝票データを取得する。
   * @param selInfo 検索条件
   * @return true:取得成功、false:取得失敗または該当なし
   */
  private boolean getKensakuDenpyo(CSelInfo selInfo)
  {

    // Creating the slip array for the owner's program ID can fail, including the JFrame cast; any
    // exception returns false without a message.
    try
    {
      int pgid = COperationInfo.getPgID((JFrame)Owner);
      MyArray = (IDenpyoArray)new CDenpyoArray(pgid);
    }
    catch (Exception e)
    {
      // 生成に失敗した場合は抜ける
      return false;
    }

    
    // The conditions are copied into a field that the execute method below reads.
    this.kensakuinfo = selInfo;
    
    CatchEx = null;
    
    cntRead = 0;
    
    // Exceptions from the read are parked in CatchEx because execute cannot throw them. cntRead
    // and CatchEx are examined after go returns.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    ((CAcWait)new CAcWait(this, CMessages.getMessage(57), null, false) {
      public void execute()
      {
        try
        {
          MyArray.initializeDenpyo();
          // 伝票データの取得
          cntRead = ((CDenpyoArray)MyArray).read(kensakuinfo, false, 1);
          
        }
        catch (CAcException ex)
        {
          CatchEx = ex;
        }
      }
    }).go();
    
    // A read error shows its message and returns false; zero rows show a fixed message and also
    // return false.
    if (CatchEx != null)
    {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      CMsgBox.show(this, CatchEx);
      return false;
    }

    // 検索結果が0件の場合
    if (cntRead <= 0)
    {
      // カーソルをデフォルトに戻す
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      // エラー表示
      if (CatchEx == null)
      {
        CMsgBox.show(this, 4194339, "CKensakuRirekiDlg", CMsgBox.OKONLY);
      }
      return false;
    }

    // カーソルをデフォルトに戻す
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    boolean ret = MyArray.isReceiving();
    if (!ret)
    {
      // カーソルをデフォルトに戻す
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    try {
      // A fetch with mode 4 is made before returning true; btnCSV_entered then starts its own loop
      // with mode 3.
      DenpyoRec = MyArray.getDenpyo(4, false);
    }
    catch (CAcException exc)
    {
      CMsgBox.show(this, exc);
      return false;
    }
    
    return true;
  }

  /**
   * CSV出力のファイル名を取得する。初回はtemp.txtを表示。
   *
   * @return CSVファイル名
   */
  private String getCSVFileName()
  {
    // Returns the last saved export path stored in CMyInfo under the key CSVFileName, or temp.txt
    // when nothing or only blanks are stored.
    String fn = CMyInfo.getInfo(null).read(getCSVFileNameMyInfoKey(), null);
    if ( fn != null && fn.trim().length() > 0 ){
      return fn;
    }
    else{
      return "temp.txt";
    }
  }

  /**
   * 出力CSVファイル名を保存する。
   *
   * @param dataID 出力CSVファイル名
   */
  private void saveCSVFileName(String dataID)
  {
    // A failed write is reported to the user, and the export itself continues.
    try
    {
      CMyInfo.getInfo(null).write(getCSVFileNameMyInfoKey(), null, dataID);
    }
    catch (CAcException ex)
    {
      // myInfoの書き込み時にエラーが発生した場合のエラーメッセージ
      CMsgBox.show(this, ex);
    }
  }

  /**
   * CSV出力のファイル名を記憶するためのキーを返す。
   *
   * @return CSVファイル名を記憶するためのキー
   */
  private String getCSVFileNameMyInfoKey()
  {
    return "CSVFileName";
  }
  
  /**
   * ファイル名の末尾4文字に "." が無ければ、
   * テキストファイルのFilterの場合は ".txt"を、
   * それ以外は ".csv"を付加する。
   *
   * @param filename ファイル名
   * @param fileChooser ダイアログ
   * @return 整形されたファイル名
   */
  private String fixfilename(String filename,JFileChooser fileChooser){
    // Searches for a dot from four characters before the end: "out.csv" keeps its name, while
    // "report" becomes "report.txt" under the TXT filter or "report.csv" otherwise. For names
    // shorter than four characters, indexOf treats the negative start as 0.
    if (filename.indexOf('.', filename.length()-4) >= 0){
      return filename;
    }
    String rtn = "";
    if (fileChooser.getFileFilter() instanceof TXTFiles){
      rtn = filename + ".txt";
    } else {
      rtn = filename + ".csv";
    }
    return rtn;
  }

  /**
   * 明細行に出力すべきデータがあるかを判断する。
   *
   * @param i 明細行Index
   * @return 真っ白ならtrue
   */
  private boolean lineIsBlank(int i)
  {
    // 借方・貸方の各項目がすべて空ならtrueを返す

    CShiwake karikata = ((CDenpyoLine)DenpyoRec.Meisai.elementAt(i)).Karikata;
    CShiwake kashikata = ((CDenpyoLine)DenpyoRec.Meisai.elementAt(i)).Kashikata;

    // Both sides must be non-null here. Any account, sub-account, memo code, non-empty memo text,
    // department, tax class, nonzero amount or tax, partner or non-empty partner text on either
    // side makes the line non-blank.
    if (karikata.Kamoku != null)
    {
      return false;
    }
    if (karikata.Hojokamoku != null)
    {
      return false;
    }
    if (karikata.Tekiyo != null)
    {
      return false;
    }
    if ((karikata.TekiyoText != null) && !karikata.TekiyoText.equals(""))
    {
      return false;
    }
    if (karikata.Bumon != null)
    {
      return false;
    }
    if (karikata.ZeiKbn != null)
    {
      return false;
    }
    if (karikata.Kingaku != 0)
    {
      return false;
    }
    if (karikata.Shohizei != 0)
    {
      return false;
    }
    if (karikata.BzTorihiki != null)
    {
      return false;
    }
    if ((karikata.BzTorihikiText != null) && !karikata.BzTorihikiText.equals(""))
    {
      return false;
    }

    if (kashikata.Kamoku != null)
    {
      return false;
    }
    if (kashikata.Hojokamoku != null)
    {
      return false;
    }
    if (kashikata.Tekiyo != null)
    {
      return false;
    }
    if ((kashikata.TekiyoText != null) && !kashikata.TekiyoText.equals(""))
    {
      return false;
    }
    if (kashikata.Bumon != null)
    {
      return false;
    }
    if (kashikata.ZeiKbn != null)
    {
      return false;
    }
    if (kashikata.Kingaku != 0)
    {
      return false;
    }
    if (kashikata.Shohizei != 0)
    {
      return false;
    }
    if (kashikata.BzTorihiki != null)
    {
      return false;
    }
    if ((kashikata.BzTorihikiText != null) && !kashikata.BzTorihikiText.equals(""))
    {
      return false;
    }

    // 真っ白だ．
    return true;
  }
  
  /**
   * 取引先毎の残高管理をするかどうかを返す。
   * @return true:取引先残高管理をする　false:取引先文字列を利用する
   */
  private static boolean isTorihikiZanKanri()
  {
    // Application setting that chooses between the partner code range and the free-text partner
    // criterion, both in the layout and in kensakuShori.
    return CAppInfo.getAppInfo().isTorihikiZanKanri();
  }
  
  /**
   * Returns the month end of today when today is inside the current fiscal year, else null, which
   * makes dispNendoInfo blank the period fields.
   */
  private CDateRec getDefaultKessanDendt()
  {
    // 今年度選択
    CAcNendo cNen = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    CDateRec today = new CDateRec();
    if ( cNen.Period.inRange(today) ){
      return cNen.getGetsumatsu(today);
    }
    else{
      // 今日が今年度の期間外の場合はデフォルト値なし
      return null;
    }
  }
  
  /**
   * Returns today when it lies inside the current fiscal year, else null.
   */
  private CDateRec getDefaultDendt()
  {
    // 今年度選択
    CAcNendo cNen = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    CDateRec today = new CDateRec();
    if ( cNen.Period.inRange(today) ){
      return today;
    }
    else{
      // 今日が今年度の期間外の場合はデフォルト値なし
      return null;
    }
  }

  /**
   * 起動時に取引先コードの選択ポップアップリストを返す。
   * @return 取引先コードの選択ポップアップリスト
   */
  private CPopupRefSortList getBzTorihikiArray()
  {
    // The partner master is loaded once, filtered to partners visible to the user's aggregate
    // departments.
    if (BzTorihikiArray == null){
      // 取引先マスターデータを取得する。
      BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables, MySumBumonCDs);
    }
    // Returns null when no partner remains, so the code fields get no popup list.
    if ((BzTorihikiArray == null) || BzTorihikiArray.getSize() == 0){
      return null;
    }
    return new CPopupRefSortList(this, BzTorihikiArray, null);
  }

  /**
   * 起動時に科目コードの選択ポップアップリストを返す。
   * @return 科目コードの選択ポップアップリスト
   */
  private CPopupRefSortList getKamokuArray()
  {
    // The account table is cached after the first load; an empty table yields no popup.
    if (KamokuArray == null){
      KamokuArray = CRefTables.getKamoku();
    }
    if ((KamokuArray == null) || KamokuArray.getSize() == 0){
      return null;
    }
    return new CPopupRefSortList(this, KamokuArray, null);
  }

  /**
   * 科目変更時に補助科目コードの選択ポップアップリストを返す。
   * @return 補助科目コードの選択ポップアップリスト
   */
  private CPopupRefSortList getHKamokuArray()
  {
    // 科目コード配列を取得する
    CKamokuRec krec = (CKamokuRec)txtRefKamoku.getRefRec();
    // No popup when no account is chosen or the account has no sub-accounts.
    if (( krec == null ) || ( krec.hasHojokamoku() == false )){
      return null;
    }
    CAcNendo cNen = (CAcNendo)cmbNendo.getSelectedItem();
    // Sub-accounts are read as of the selected year's opening date and filtered by the user's
    // aggregate departments; a null or empty result also yields no popup.
    CRefArray arry = CRefTables.getHojokamoku(krec.ID, cNen.getKishu());
    HKamokuArray = arry.canReferByBumon(RefTables, MySumBumonCDs);
    if ((HKamokuArray == null) || HKamokuArray.getSize() == 0){
      return null;
    }
    return new CPopupRefSortList(this, HKamokuArray, null);
  }
  
  /**
   * Save-dialog filter matching .xml case-insensitively. Directories are always accepted so the
   * user can browse into them.
   */
  class XMLFiles extends FileFilter {
    public boolean accept(File file) {
      String filename = file.getName();
      return filename.toLowerCase().toLowerCase().endsWith(".xml") ||
             file.isDirectory();
    }

    public String getDescription() {
      return "xmlﾌｧｲﾙ";
    }
  }

  /**
   * Filter for .txt files. fixfilename checks for this class to choose .txt over .csv as the
   * extension to append.
   */
  class TXTFiles extends FileFilter {
    public boolean accept(File file) {
      String filename = file.getName();
      return filename.toLowerCase().toLowerCase().endsWith(".txt") ||
             file.isDirectory();
    }

    public String getDescription() {
      return "ﾃｷｽﾄﾌｧｲﾙ";
    }
  }

  /**
   * Filter for .csv files. When it is the current filter, fixfilename appends .csv to a name
   * without an extension.
   */
  class CSVFiles extends FileFilter {
    public boolean accept(File file) {
      String filename = file.getName();
      return filename.toLowerCase().toLowerCase().endsWith(".csv") ||
             file.isDirectory();
    }

    public String getDescription() {
      return "CSVﾌｧｲﾙ";
    }
  }
}
