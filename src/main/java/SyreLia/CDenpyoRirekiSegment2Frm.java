/*
 * Shows the history of one voucher (伝票) with two segment columns in a window where the user can
 * only browse. It reads every record that shares the given record's voucher code and date, and the
 * user steps through them with the ▲/▼ buttons or the 移動 menu. The constructor creates a
 * CDenpyoArray and attaches a listener that refreshes the up/down buttons and the position counter
 * as records arrive, and jbInit lays out the header, column captions, one template entry per side
 * and the totals row. show() runs getRirekiDenpyo, and the window closes again when fewer than two
 * records come back. Each move calls setExecMode and then dispContents, which fills MaxMeisai
 * visible entries through the shared Shiwake and *Text cursor fields and recomputes the debit,
 * credit and difference totals.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.IDenpyoArray;
import AcData.SelElement.CSelDelFlg;
import AcData.SelElement.CSelDenpyocd;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

/**
 *
 * <p>
 * 説明 : セグメント2付伝票_履歴画面
 * </p>
 */

public class CDenpyoRirekiSegment2Frm extends CSyreLiaFrm {

  private static final long serialVersionUID = 1L;
  /**
   * Becomes true the first time MyArray.initializeDenpyo is called, either inside
   * getRirekiDenpyo's wait task or in dispose, so the array is initialised at most once while the
   * window lives; the constructor resets it to false.
   */
  private boolean InitFlg = false;

  /**
   * When this is true and partner balance management is on, jbInit gives both partner fields the
   * "その他" ID from CBzTorihikisakiRec as their manual code; otherwise the partner fields get no
   * manual code.
   */
  private boolean IsSonotaManualTaio = true; // マニュアル対応機能を実行するか否か

  // ------------------------------
  // パネル関連
  // ------------------------------
  JPanel contentPane;
  /**
   * Root field group holding the header, caption, body and totals sub-panels; the rest of the
   * class drives it through changeMode, setModeSensitive, fakeFocusLost/fakeFocusGain and the
   * SttCompo/EndCompo/MinIndex range set in setFieldToPaint.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();

  // ------------------------------
  // データオブジェクト
  // ------------------------------
  protected CDenpyoRec Denpyo;
  /**
   * List of history records being browsed; while IsMyArray is true the window owns it, and dispose
   * or finalize terminates it.
   */
  protected IDenpyoArray MyArray;

  // ------------------------------
  // メニューフレーム
  // ------------------------------
  CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

  // ------------------------------
  // 司令系
  // ------------------------------
  private int MaxMeisai = 5;
  /**
   * Copy of the mode passed to setExecMode, except that mode 2 on a record whose getStatus() is 1
   * is stored as 3. While it is 3, setLineMeisai leaves the editability of dependent fields alone,
   * and the move handlers set IsLocked only when it is 2.
   */
  private int RecMode = 0;

  // ------------------------------
  // 上書き用変数
  // ------------------------------
  private CShiwake Shiwake;
  /**
   * Together with Shiwake, these fields point at one side of one visible entry. setKariKashiCompo
   * aims them at a debit or credit array slot, and setLineMeisai or setBlankLineMeisai then writes
   * through them, so the two calls must always run as a pair for the same row.
   */
  private CAcRefText KamokuText;
  private CAcRefText HojokamokuText;
  private CAcTekiyoText TekiyoText;
  private CAcRefText BumonText;
  private CAcRefText ZeikbnText;
  private CAcKingakuText KnText;
  private CAcKingakuText ZeiknText;
  private CAcRefText TorihikiText;
  private CAcRefText Segment1Text;
  private CAcRefText Segment2Text;

  // ------------------------------
  // ワーク系
  // ------------------------------
  CFusenRec FusenRec;
  CFusenDlg FusenDlg1;
  /**
   * Detail line being displayed; dispContents assigns it before each dispLine call, and dispLine
   * reads it and may fill in a missing Karikata or Kashikata.
   */
  CDenpyoLine DenpyoLine;
  CSelInfo Kensakuselinfo = new CSelInfo();
  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  /**
   * Numerator of the position indicator shown in lblBunsi; setBunshi sets it to "n" when the array
   * reports Integer.MIN_VALUE as its minimum index, otherwise to the record's position.
   */
  String Bunshi;
  /**
   * Denominator of the position indicator, the record count taken from MyArray.getDenpyoMaisu by
   * setBunbo.
   */
  int Bunbo;
  
  /**
   * Alias for this window, used as the message box owner inside getRirekiDenpyo.
   */
  JFrame myFrame = this;


  Border border1;
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiDenup = new JMenuItem();
  JMenuItem meiDendown = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  CAcRefText txtDendt = new CAcRefText();
  CAcRefText txtDenno = new CAcRefText();
  JLabel lblDendt_Dummy = new JLabel();
  JLabel lblDenno_Dummy = new JLabel();
  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  JLabel lblDenido = new JLabel();
  JLabel lblFusenido = new JLabel();
  JLabel lblBunbo = new JLabel();
  JLabel lblBunsi = new JLabel();
  JLabel lblSen = new JLabel();
  JLabel lblSagakuHead = new JLabel();
  JLabel lblSagakuKnHead = new JLabel();
  CAcButton btnDenup = new CAcButton();
  CAcButton btnDendown = new CAcButton();
  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
  CButtonGroup grpShori = new CButtonGroup();
  JToggleButton tgbShinki = new CIMEToggleButton();
  JToggleButton tgbKoushin = new CIMEToggleButton();
  JToggleButton tgbSansho = new CIMEToggleButton();
  JLabel lblStatus_L = new JLabel();
  JLabel lblRirekiNo_L = new JLabel();
  JLabel lblInpUserID_L = new JLabel();
  JLabel lblInpDate_L = new JLabel();
  JLabel lblInpTime_L = new JLabel();
  JLabel lblStatus = new JLabel();
  JLabel lblRirekiNo = new JLabel();
  JLabel lblInpUserID = new JLabel();
  JLabel lblInpDate = new JLabel();
  JLabel lblInpTime = new JLabel();
  JLabel lblDenpyoStatus_L = new JLabel();
  JLabel lblDenpyoStatus = new JLabel();
  JLabel lblShoninUserID_L = new JLabel();
  JLabel lblShoninUserID = new JLabel();
  JLabel lblfusen = new JLabel();
  JLabel lblKariKamoku = new JLabel();
  JLabel lblKariHojokamoku = new JLabel();
  JLabel lblKariZeikbn = new JLabel();
  JLabel lblKariBumon = new JLabel();
  JLabel lblKariTekiyo = new JLabel();
  JLabel lblKariKn = new JLabel();
  JLabel lblKariZeiKn = new JLabel();
  JLabel lblKashiZeiKn = new JLabel();
  JLabel lblKashiTekiyo = new JLabel();
  JLabel lblKashiKn = new JLabel();
  JLabel lblKashiBumon = new JLabel();
  JLabel lblKashiZeikbn = new JLabel();
  JLabel lblKashiHojokamoku = new JLabel();
  JLabel lblKashiKamoku = new JLabel();
  JLabel lblKariTorihiki = new JLabel();
  JLabel lblKariDummy1 = new JLabel();
  JLabel lblKashiTorihiki = new JLabel();
  JLabel lblKashiDummy1 = new JLabel();
  JLabel lblKariSegment1 = new JLabel();
  JLabel lblKariSegment2 = new JLabel();
  JLabel lblKashiSegment1 = new JLabel();
  JLabel lblKashiSegment2 = new JLabel();
  CAcRefText txtkariKamoku = new CAcRefText(true);
  /**
   * Each per-field array has MaxMeisai (5) slots, one per visible entry; jbInit stores only the
   * template component in slot 0 and passes the whole array to the body panel. MaxMeisai is
   * declared above these initialisers, and Java runs field initialisers in textual order, so the
   * length here is 5.
   */
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText txtkariHkamoku = new CAcRefText();
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
  CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkariKn = new CAcKingakuText(14);
  CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText txtkariZeikn = new CAcKingakuText(15);
  CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
  CAcRefText txtkariBumon = new CAcRefText();
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText txtkariZeikbn = new CAcRefText();
  CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
  /**
   * The partner field's type depends on isTorihikiZanKanri. With balance management it is a
   * reference field; without it, a free-text CAcTekiyoText(IN_ASCII).
   */
  CAcRefText txtkariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
  /**
   * The array's runtime type follows the same isTorihikiZanKanri test as txtkariTorihiki, so
   * storing that field in slot 0 in jbInit cannot raise ArrayStoreException. For example, without
   * balance management both are CAcTekiyoText. The inherited test runs here during field
   * initialisation, before the constructor body.
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  /**
   * Box at the right end of the first row of each debit entry; jbInit makes it non-editable, and
   * setApModeSensitive excludes it from mode sensitivity.
   */
  CAcRefText txtkariDummy1 = new CAcRefText(true);
  CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiDummy1 = new CAcRefText(true);
  CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
  CAcRefText txtkariSegment1 = new CAcRefText();
  CAcRefText[] txtkarisegment1 = new CAcRefText[MaxMeisai];
  CAcRefText txtkariSegment2 = new CAcRefText();
  CAcRefText[] txtkarisegment2 = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiKamoku = new CAcRefText(true);
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiHkamoku = new CAcRefText();
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
  CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkashiKn = new CAcKingakuText(14);
  CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText txtkashiZeikn = new CAcKingakuText(15);
  CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
  CAcRefText txtkashiBumon = new CAcRefText();
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiZeikbn = new CAcRefText();
  CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiSegment1 = new CAcRefText();
  CAcRefText[] txtkashisegment1 = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiSegment2 = new CAcRefText();
  CAcRefText[] txtkashisegment2 = new CAcRefText[MaxMeisai];
  /**
   * Credit partner field, typed by the same balance-management test as the debit one.
   */
  CAcRefText txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
  /**
   * Typed to match txtkashiTorihiki for the same ArrayStoreException reason as the debit array.
   */
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcButton btnFusen = new CAcButton();
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  /**
   * One scroll bar serves both sides; setbodyScrollBar resets its range after every display, and
   * moving it calls the inherited onScrollBarChanged.
   */
  JScrollBar bodyScrollBar = new JScrollBar();
  JLabel lblKariSumkn = new JLabel();
  JLabel lblKashiSumkn = new JLabel();
  /**
   * Debit total, credit total and their difference; jbInit makes all three non-editable and
   * calckariSumkn/calckashiSumkn fill them.
   */
  CAcKingakuText txtkariSumkn = new CAcKingakuText();
  CAcKingakuText txtkashiSumkn = new CAcKingakuText();
  CAcKingakuText txtSagakukn = new CAcKingakuText();
  CRefArray GatsudoArrayForPopup = null; // 伝票日付ポップアップ用
  /**
   * Accounting periods from the first detail month to the end of the input range, built at the end
   * of jbInit; getGatsudoRefRec looks up closing-voucher dates in it.
   */
  CRefArray GatsudoArrayAll = null; // 伝票日付ポップアップ用
  CPopupRefSortList GatsudoPopupList;
  /**
   * Record passed to the constructor; only its DenpyoCD and DenDate are used, as the search keys
   * in getRirekiDenpyo.
   */
  private CDenpyoRec mRirekiDenpyo;
  /**
   * Count returned by the read in getRirekiDenpyo; the wait task writes it and the code checks it
   * once go() returns.
   */
  int cntRead = 0;
  /**
   * Search conditions built in getRirekiDenpyo and kept as a field so that the anonymous wait task
   * can read them.
   */
  CSelInfo kensakuinfo = null;
  JLabel lblSagakukn = new JLabel();

  // ***************************************
  // メソッド
  // ***************************************
  // ------------------------------
  // コンストラクタ
  // ------------------------------
  public CDenpyoRirekiSegment2Frm(CDenpyoRec rireki, int ArrayMode, CResizer resize) throws CAcException {

    // Keeps the history record, creates the array with the caller's mode and attaches its listener
    // before the components are built. A CAcException from any of these steps is rethrown, while
    // any other exception is printed and construction carries on. IsMyArray is set at the very
    // end, marking the array as one this window must terminate.
    InitFlg = false;
    mRirekiDenpyo = rireki;
    try {
      MyArray = new CDenpyoArray(ArrayMode);
      // Attached right after the array is created and before getRirekiDenpyo starts any read, so
      // no onRead or onClosed call can happen before the listener exists.
      myArrayListenerShori();

      // Needed so the processWindowEvent override receives WINDOW_CLOSING and can route it to the
      // F12 close path.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      jbInit();
      pnlFG.setup();
      // Runs last, after jbInit has created the components and pnlFG.setup has run.
      resizeFrm(this, resize);

    } catch (CAcException e) {
      throw e;
    } catch (Exception e) {
      e.printStackTrace();
    }
    IsMyArray = true;
  }

  /**
   * コンポーネントの設定
   */
  public void jbInit() throws Exception {
    // Builds every component with absolute bounds in null layouts, using extendstoW1024 and
    // extendstoH768 to widen and heighten the base 800x600 design. It wires the scroll bar and
    // menu listeners, fills slot 0 of each field array, and finishes by registering the fields
    // with the entry framework and loading the period list.
    contentPane = (JPanel) this.getContentPane();
    border1 = new EtchedBorder(EtchedBorder.RAISED,new Color(182, 182, 182),new Color(89, 89, 89));
    this.getContentPane().setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    contentPane.setLayout(null);
    this.setSize(new Dimension(800+extendstoW1024, 600+extendstoH768));
    this.setTitle("伝票履歴");
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    pnlFG.setBounds(new Rectangle(0, 1, 800+extendstoW1024, 600+extendstoH768));
    pnlFG.setLayout(null);
    pnlFG.setBodyInterval(86);
    pnlFG.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
    // The sub-panels stack vertically: the header runs from y 37 to 85 (height 48), the captions
    // from 85 to 168 (height 83), and the body starts at 168.
    pnlHdFGSub.setBounds(new Rectangle(0, 37, 795+extendstoW1024, 48));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    pnlBdMeisho.setBounds(new Rectangle(0, 85, 792+extendstoW1024, 83));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL2);
    pnlTlFGSub.setOpaque(true);

    // With extendstoH768 at 0, the totals bar sits at y 454+10-2 = 462, and the body, 320-5-21 =
    // 294 high from y 168, also ends at 462, so the two panels meet. Both values grow with
    // extendstoH768.
    pnlTlFGSub.setBounds(new Rectangle(0, 454+extendstoH768+10-2, 792+extendstoW1024, 24));
    pnlTlFGSub.setLayout(null);
    pnlTlFGSub.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL2);
    pnlBdFGSub.setBounds(new Rectangle(0, 168, 792+extendstoW1024, 320+extendstoH768-5-21));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL2);
    lblDendt_Dummy.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    lblDendt_Dummy.setBounds(new Rectangle(40, 25, 72, 21));
    lblDendt_Dummy.setOpaque(true);
    lblDendt_Dummy.setBackground(Color.white);
    lblDendt_Dummy.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblDendt_Dummy.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt_Dummy.setBorder(BorderFactory.createLoweredBevelBorder());
    // lblDendt_Dummy and lblDenno_Dummy show the header date and number. dispContents writes the
    // same text into txtDendt and txtDenno, which are not added to any panel, and
    // getDateRecFromtxtDendt reads the date back from txtDendt.
    lblDenno_Dummy.setBounds(new Rectangle(112, 25, 72, 21));
    lblDenno_Dummy.setHorizontalAlignment(SwingConstants.RIGHT);
    lblDenno_Dummy.setFont(AlnoVel.CAcConstant.FONT_NUM);
    lblDenno_Dummy.setBackground(Color.white);
    lblDenno_Dummy.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblDenno_Dummy.setOpaque(true);
    lblDenno_Dummy.setBorder(BorderFactory.createLoweredBevelBorder());
    lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
    lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
    // lblBunsi at y 6 and lblBunbo at y 27 sit either side of the dashes in lblSen at y 21, so the
    // position reads as a fraction such as 3 over 7.
    lblBunbo.setBounds(new Rectangle(197, 27, 38, 20));
    lblBunsi.setBounds(new Rectangle(197, 6, 38, 20));

    lblSen.setBounds(new Rectangle(197, 21, 52, 11));
    // These header labels repeat the debit-minus-credit difference; calckariSumkn and
    // calckashiSumkn set the amount, and setSagakuHeadLiteral shows or hides the caption.
    lblSagakuHead.setBounds(new Rectangle(381, 15, 40, 20));
    lblSagakuHead.setHorizontalAlignment(SwingConstants.RIGHT);
    lblSagakuHead.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblSagakuKnHead.setBounds(new Rectangle(414, 15, 100, 20));
    lblSagakuKnHead.setHorizontalAlignment(SwingConstants.RIGHT);
    lblSagakuKnHead.setFont(AlnoVel.CAcConstant.FONT_NUM);
    lblSagakuKnHead.setText("");

    lblSagakuKnHead.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    btnDenup.setText("\u4f1d\u7968\u25b2"); // 伝票▲
    btnDenup.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    btnDenup.setBorder(BorderFactory.createRaisedBevelBorder());
    btnDenup.setBounds(new Rectangle(263, 7, 60, 35));
    btnDenup.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_DENPYOIDO);
    btnDenup.setForeground(AlnoVel.CAcConstant.COLOR_ENABLE_T);
    btnDendown.setText("\u4f1d\u7968\u25bc"); // 伝票▼
    btnDendown.setBorder(BorderFactory.createRaisedBevelBorder());
    btnDendown.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    btnDendown.setBounds(new Rectangle(324, 7, 60, 35));
    btnDendown.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_DENPYOIDO);
    btnDendown.setForeground(AlnoVel.CAcConstant.COLOR_ENABLE_T);
    // Each header item is a coloured caption at y 5 with a white value label at y 25 of the same x
    // and width, and dispContents fills in the value label.
    lblDenpyoStatus_L.setText("\uff7d\uff83\uff70\uff80\uff7d"); // ｽﾃｰﾀｽ
    lblDenpyoStatus_L.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblDenpyoStatus_L.setOpaque(true);
    lblDenpyoStatus_L.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenpyoStatus_L.setBounds(new Rectangle(207+extendstoW1024, 5, 55, 20));

    lblDenpyoStatus_L.setBackground(new Color(128,128,255));
    lblDenpyoStatus_L.setForeground(Color.white);
    lblDenpyoStatus_L.setBorder(BorderFactory.createLoweredBevelBorder());
    lblDenpyoStatus.setText("");
    lblDenpyoStatus.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblDenpyoStatus.setOpaque(true);
    lblDenpyoStatus.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenpyoStatus.setBounds(new Rectangle(207+extendstoW1024, 25, 55, 20));
    lblDenpyoStatus.setBackground(Color.white);
    lblDenpyoStatus.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblDenpyoStatus.setBorder(BorderFactory.createLoweredBevelBorder());
    lblShoninUserID_L.setText("\u627f\u8a8d\u8005ID"); // 承認者ID
    lblShoninUserID_L.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblShoninUserID_L.setOpaque(true);
    lblShoninUserID_L.setHorizontalAlignment(SwingConstants.CENTER);
    lblShoninUserID_L.setBounds(new Rectangle(262+extendstoW1024, 5, 100, 20));

    lblShoninUserID_L.setBackground(new Color(128,128,255));
    lblShoninUserID_L.setForeground(Color.white);
    lblShoninUserID_L.setBorder(BorderFactory.createLoweredBevelBorder());
    lblShoninUserID.setText("");
    lblShoninUserID.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblShoninUserID.setOpaque(true);
    lblShoninUserID.setHorizontalAlignment(SwingConstants.CENTER);
    lblShoninUserID.setBounds(new Rectangle(262+extendstoW1024, 25, 100, 20));
    lblShoninUserID.setBackground(Color.white);
    lblShoninUserID.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblShoninUserID.setBorder(BorderFactory.createLoweredBevelBorder());
    lblStatus_L.setText("\u72b6\u614b"); // 状態
    lblStatus_L.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblStatus_L.setOpaque(true);
    lblStatus_L.setHorizontalAlignment(SwingConstants.CENTER);
    // With extendstoW1024 at 0 the five history pairs sit side by side: 状態 at x 407 (width 55),
    // 履歴№ at 462 (55), 更新担当者ID at 517 (100), 更新日 at 617 (80) and 更新時刻 at 697 (70), ending at 767.
    // All five move together with extendstoW1024.
    lblStatus_L.setBounds(new Rectangle(416+extendstoW1024-15-150+83+13+50+10, 5, 55, 20));

    lblStatus_L.setBackground(new Color(128,128,255));
    lblStatus_L.setForeground(Color.white);
    lblStatus_L.setBorder(BorderFactory.createLoweredBevelBorder());
    lblStatus.setText("");
    lblStatus.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblStatus.setOpaque(true);
    lblStatus.setHorizontalAlignment(SwingConstants.CENTER);
    lblStatus.setBounds(new Rectangle(416+extendstoW1024-15-150+83+13+50+10, 25, 55, 20));
    lblStatus.setBackground(Color.white);
    lblStatus.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblStatus.setBorder(BorderFactory.createLoweredBevelBorder());
    lblRirekiNo_L.setText("\u5c65\u6b74\u2116"); // 履歴№
    lblRirekiNo_L.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblRirekiNo_L.setOpaque(true);
    lblRirekiNo_L.setHorizontalAlignment(SwingConstants.CENTER);
    lblRirekiNo_L.setBounds(new Rectangle(416+extendstoW1024-15-150+143+13+50+5, 5, 55, 20));

    lblRirekiNo_L.setBackground(new Color(128,128,255));
    lblRirekiNo_L.setForeground(Color.white);
    lblRirekiNo_L.setBorder(BorderFactory.createLoweredBevelBorder());
    lblRirekiNo.setText("");
    lblRirekiNo.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblRirekiNo.setOpaque(true);
    lblRirekiNo.setHorizontalAlignment(SwingConstants.CENTER);
    lblRirekiNo.setBounds(new Rectangle(416+extendstoW1024-15-150+143+13+50+5, 25, 55, 20));
    lblRirekiNo.setBackground(Color.white);
    lblRirekiNo.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblRirekiNo.setBorder(BorderFactory.createLoweredBevelBorder());
    lblInpUserID_L.setText("\u66f4\u65b0\u62c5\u5f53\u8005ID"); // 更新担当者ID
    lblInpUserID_L.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblInpUserID_L.setOpaque(true);
    lblInpUserID_L.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpUserID_L.setBounds(new Rectangle(416+extendstoW1024-15-150+203+13+50, 5, 100, 20));

    lblInpUserID_L.setBackground(new Color(128,128,255));
    lblInpUserID_L.setForeground(Color.white);
    lblInpUserID_L.setBorder(BorderFactory.createLoweredBevelBorder());
    lblInpUserID.setText("");
    lblInpUserID.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblInpUserID.setOpaque(true);
    lblInpUserID.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpUserID.setBounds(new Rectangle(416+extendstoW1024-15-150+203+13+50, 25, 100, 20));
    lblInpUserID.setBackground(Color.white);
    lblInpUserID.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblInpUserID.setBorder(BorderFactory.createLoweredBevelBorder());
    lblInpDate_L.setText("\u66f4\u65b0\u65e5"); // 更新日
    lblInpDate_L.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblInpDate_L.setOpaque(true);
    lblInpDate_L.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpDate_L.setBounds(new Rectangle(416+extendstoW1024-15-150+323+13+30, 5, 80, 20));

    lblInpDate_L.setBackground(new Color(128,128,255));
    lblInpDate_L.setForeground(Color.white);
    lblInpDate_L.setBorder(BorderFactory.createLoweredBevelBorder());
    lblInpDate.setText("");
    lblInpDate.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblInpDate.setOpaque(true);
    lblInpDate.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpDate.setBounds(new Rectangle(416+extendstoW1024-15-150+323+13+30, 25, 80, 20));
    lblInpDate.setBackground(Color.white);
    lblInpDate.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblInpDate.setBorder(BorderFactory.createLoweredBevelBorder());
    lblInpTime_L.setText("\u66f4\u65b0\u6642\u523b"); // 更新時刻
    lblInpTime_L.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblInpTime_L.setOpaque(true);
    lblInpTime_L.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpTime_L.setBounds(new Rectangle(416+extendstoW1024-15-150+423+13+10, 5, 70, 20));

    lblInpTime_L.setBackground(new Color(128,128,255));
    lblInpTime_L.setForeground(Color.white);
    lblInpTime_L.setBorder(BorderFactory.createLoweredBevelBorder());
    lblInpTime.setText("");
    lblInpTime.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblInpTime.setOpaque(true);
    lblInpTime.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpTime.setBounds(new Rectangle(416+extendstoW1024-15-150+423+13+10, 25, 70, 20));
    lblInpTime.setBackground(Color.white);
    lblInpTime.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblInpTime.setBorder(BorderFactory.createLoweredBevelBorder());
    btnFusen.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    btnFusen.setBounds(new Rectangle(9, 0, 29, 63));
    btnFusen.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_FUSEN_BTN);
    // A debit entry spans x 38 to 514 over four 21-pixel rows at y 0, 21, 42 and 63. Row one holds
    // subject, sub-subject, department and the dummy box, row two description and amount, row
    // three partner, tax class and tax, and row four the two segments.
    txtkariKamoku.setBounds(new Rectangle(38, 0, 127, 21));
    txtkariKamoku.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariKamoku.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkariHkamoku.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariHkamoku.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkariHkamoku.setBounds(new Rectangle(165, 0, 127, 21));
    txtkariBumon.setBounds(new Rectangle(292, 0, 109, 21));
    txtkariBumon.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariBumon.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkariDummy1.setBounds(new Rectangle(401, 0, 113, 21));
    txtkariDummy1.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariDummy1.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkariTekiyo.setBounds(new Rectangle(38, 21, 363, 21));
    txtkariTekiyo.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariTekiyo.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkariKn.setBounds(new Rectangle(401, 21, 113, 21));
    txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkariKn.setFont(AlnoVel.CAcConstant.FONT_NUM);
    txtkariKn.setMargin(AlnoVel.CAcConstant.MARGIN_NUM);
    // 取引先
    txtkariTorihiki.setBounds(new Rectangle(38, 42, 254, 21));
    txtkariTorihiki.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariTorihiki.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    // The manual code goes only on a reference-type partner field, since the field is a CAcRefText
    // only under balance management.
    if (IsSonotaManualTaio && isTorihikiZanKanri())
    	txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    
    txtkariZeikbn.setBounds(new Rectangle(292, 42, 109, 21));
    txtkariZeikbn.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariZeikbn.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkariZeikn.setBounds(new Rectangle(401, 42, 113, 21));
    txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkariZeikn.setFont(AlnoVel.CAcConstant.FONT_NUM);
    txtkariZeikn.setMargin(AlnoVel.CAcConstant.MARGIN_NUM);
    // セグメント
    txtkariSegment1.setBounds(new Rectangle(38, 63, 254, 21));
    txtkariSegment1.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariSegment1.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkariSegment2.setBounds(new Rectangle(292, 63, 222, 21));
    txtkariSegment2.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkariSegment2.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);

    // The credit entry repeats the debit grid shifted 478 pixels to the right, so for example
    // subject 38→516 and amount 401→879.
    txtkashiKamoku.setBounds(new Rectangle(516, 0, 127, 21));
    txtkashiKamoku.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiKamoku.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkashiHkamoku.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiHkamoku.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkashiHkamoku.setBounds(new Rectangle(643, 0, 127, 21));
    txtkashiBumon.setBounds(new Rectangle(770, 0, 109, 21));
    txtkashiBumon.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiBumon.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkashiDummy1.setBounds(new Rectangle(879, 0, 113, 21));
    txtkashiDummy1.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiDummy1.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkashiTekiyo.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiTekiyo.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
    txtkashiKn.setBounds(new Rectangle(879, 21, 113, 21));
    txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkashiKn.setFont(AlnoVel.CAcConstant.FONT_NUM);
    txtkashiKn.setMargin(AlnoVel.CAcConstant.MARGIN_NUM);

    // 取引先
    txtkashiTorihiki.setBounds(new Rectangle(516, 42, 254, 21));
    txtkashiTorihiki.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiTorihiki.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    if (IsSonotaManualTaio && isTorihikiZanKanri())
      txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());

    txtkashiZeikbn.setBounds(new Rectangle(770, 42, 109, 21));
    txtkashiZeikbn.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiZeikbn.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkashiZeikn.setBounds(new Rectangle(879, 42, 113, 21));
    txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkashiZeikn.setFont(AlnoVel.CAcConstant.FONT_NUM);
    txtkashiZeikn.setMargin(AlnoVel.CAcConstant.MARGIN_NUM);
    // セグメント
    txtkashiSegment1.setBounds(new Rectangle(516, 63, 254, 21));
    txtkashiSegment1.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiSegment1.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);
    txtkashiSegment2.setBounds(new Rectangle(770, 63, 222, 21));
    txtkashiSegment2.setFont(AlnoVel.CAcConstant.FONT_CHAR);
    txtkashiSegment2.setMargin(AlnoVel.CAcConstant.MARGIN_CHAR);

    // In the totals bar the debit total at x 403 and the credit total at 879 line up under the
    // amount columns of each side, and the difference sits between them at 621.
    txtkariSumkn.setBounds(new Rectangle(403, 0, 113, 21));
    txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkariSumkn.setFont(AlnoVel.CAcConstant.FONT_NUM);
    txtkariSumkn.setMargin(AlnoVel.CAcConstant.MARGIN_NUM);
    txtkariSumkn.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    txtkashiSumkn.setBounds(new Rectangle(879, 0, 113, 21));
    txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkashiSumkn.setFont(AlnoVel.CAcConstant.FONT_NUM);
    txtkashiSumkn.setMargin(AlnoVel.CAcConstant.MARGIN_NUM);
    txtkashiSumkn.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    txtSagakukn.setBounds(new Rectangle(621, 0, 113, 21));
    txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSagakukn.setFont(AlnoVel.CAcConstant.FONT_NUM);
    txtSagakukn.setMargin(AlnoVel.CAcConstant.MARGIN_NUM);
    txtSagakukn.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblDenno.setText("\u4f1d\u7968No."); // 伝票No.
    lblDenno.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblDenno.setOpaque(true);
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setBounds(new Rectangle(112, 5, 72, 20));
    lblDenno.setBackground(AlnoVel.CAcConstant.COLOR_LBLA);
    lblDenno.setForeground(Color.white);
    lblDenno.setBorder(BorderFactory.createLoweredBevelBorder());
    lblDendt.setText("\u4f1d\u7968\u65e5\u4ed8"); // 伝票日付
    lblDendt.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblDendt.setOpaque(true);
    lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt.setBounds(new Rectangle(40, 5, 72, 20));
    lblDendt.setBackground(CAcConstant.COLOR_LBLB);
    lblDendt.setForeground(Color.white);
    lblDendt.setBorder(BorderFactory.createLoweredBevelBorder());
    // The caption labels mirror the field grid within about a pixel; the debit captions use
    // COLOR_BODYLITERAL1 and the credit captions COLOR_BODYLITERAL2, matching the
    // COLOR_BODY1/COLOR_BODY2 stripes of the fields.
    lblKariKamoku.setText("\u501f\u65b9\u79d1\u76ee"); // 借方科目
    lblKariKamoku.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariKamoku.setForeground(Color.white);
    lblKariKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariKamoku.setOpaque(true);
    lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKamoku.setBounds(new Rectangle(39, 1, 127, 21));
    lblKariKamoku.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariHojokamoku.setText("\u88dc\u52a9\u79d1\u76ee"); // 補助科目
    lblKariHojokamoku.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariHojokamoku.setForeground(Color.white);
    lblKariHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariHojokamoku.setOpaque(true);
    lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariHojokamoku.setBounds(new Rectangle(165, 1, 127, 21));
    lblKariHojokamoku.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariBumon.setText("\u90e8\u9580"); // 部門
    lblKariBumon.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariBumon.setForeground(Color.white);
    lblKariBumon.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariBumon.setOpaque(true);
    lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariBumon.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariBumon.setBounds(new Rectangle(291, 1, 110, 21));
    // One compound border (a black line plus 2-pixel side padding) is shared by both dummy
    // captions, which are right-aligned in the numeric font but given no text here.
    CompoundBorder kDum1Border = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory.createEmptyBorder(0,2,0,2));
    lblKariDummy1.setBounds(new Rectangle(400, 1, 115, 21));
    lblKariDummy1.setBorder(kDum1Border);
    lblKariDummy1.setOpaque(true);
    lblKariDummy1.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblKariDummy1.setFont(AlnoVel.CAcConstant.FONT_NUM);
    lblKariDummy1.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    
    
    lblKariTekiyo.setText("\u501f\u65b9\u6458\u8981"); // 借方摘要
    lblKariTekiyo.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariTekiyo.setForeground(Color.white);
    lblKariTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariTekiyo.setOpaque(true);
    lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTekiyo.setBounds(new Rectangle(39, 21, 362, 21));
    lblKariTekiyo.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariTorihiki.setText("\u53d6\u5f15\u5148");
    lblKariTorihiki.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariTorihiki.setForeground(Color.white);
    lblKariTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariTorihiki.setOpaque(true);
    lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTorihiki.setBounds(new Rectangle(39, 41, 253, 21));
    lblKariTorihiki.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariZeikbn.setText("\u7a0e\u533a\u5206"); // 税区分
    lblKariZeikbn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariZeikbn.setForeground(Color.white);
    lblKariZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariZeikbn.setOpaque(true);
    lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeikbn.setBounds(new Rectangle(291, 41, 110, 21));
    lblKariZeikbn.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariKn.setText("\u501f\u65b9\u91d1\u984d"); // 借方金額
    lblKariKn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariKn.setForeground(Color.white);
    lblKariKn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariKn.setOpaque(true);
    lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKn.setBounds(new Rectangle(400, 21, 115, 21));
    lblKariKn.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariZeiKn.setText("\u6d88\u8cbb\u7a0e"); // 消費税
    lblKariZeiKn.setBounds(new Rectangle(400, 41, 115, 21));
    lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariZeiKn.setOpaque(true);
    lblKariZeiKn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariZeiKn.setForeground(Color.white);
    lblKariZeiKn.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    // The segment captions take their names from entries 0 and 1 of CRefTables.getSegmentKbn(),
    // the same indexes setLineMeisai and lineIsBlank pass to getSegmentRecs.
    lblKariSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
    lblKariSegment1.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariSegment1.setForeground(Color.white);
    lblKariSegment1.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariSegment1.setOpaque(true);
    lblKariSegment1.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariSegment1.setBounds(new Rectangle(39, 61, 253, 21));
    lblKariSegment1.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKariSegment2.setText(CRefTables.getSegmentKbn().get(1).HyojiMeisho);
    lblKariSegment2.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariSegment2.setForeground(Color.white);
    lblKariSegment2.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariSegment2.setOpaque(true);
    lblKariSegment2.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariSegment2.setBounds(new Rectangle(291, 61, 224, 21));
    lblKariSegment2.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKashiKamoku.setText("\u8cb8\u65b9\u79d1\u76ee"); // 貸方科目
    lblKashiKamoku.setBounds(new Rectangle(516, 1, 127, 21));
    lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKamoku.setOpaque(true);
    lblKashiKamoku.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiKamoku.setForeground(Color.white);
    lblKashiKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiKamoku.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiHojokamoku.setText("\u88dc\u52a9\u79d1\u76ee"); // 補助科目
    lblKashiHojokamoku.setBounds(new Rectangle(642, 1, 127, 21));
    lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiHojokamoku.setOpaque(true);
    lblKashiHojokamoku.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiHojokamoku.setForeground(Color.white);
    lblKashiHojokamoku.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiBumon.setText("\u90e8\u9580"); // 部門
    lblKashiBumon.setBounds(new Rectangle(768, 1, 111, 21));
    lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiBumon.setOpaque(true);
    lblKashiBumon.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiBumon.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiBumon.setForeground(Color.white);
    lblKashiBumon.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiDummy1.setBounds(new Rectangle(878, 1, 115, 21));
    lblKashiDummy1.setBorder(kDum1Border);
    lblKashiDummy1.setOpaque(true);
    lblKashiDummy1.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblKashiDummy1.setFont(AlnoVel.CAcConstant.FONT_NUM);
    lblKashiDummy1.setForeground(AlnoVel.CAcConstant.COLOR_RMODECHAR);
    lblKashiTekiyo.setText("\u8cb8\u65b9\u6458\u8981"); // 貸方摘要
    lblKashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
    lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiTekiyo.setOpaque(true);
    lblKashiTekiyo.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiTekiyo.setForeground(Color.white);
    lblKashiTekiyo.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiKn.setText("\u8cb8\u65b9\u91d1\u984d"); // 貸方金額
    lblKashiKn.setBounds(new Rectangle(877, 21, 116, 21));
    lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiKn.setOpaque(true);
    lblKashiKn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiKn.setForeground(Color.white);
    lblKashiKn.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiTorihiki.setText("\u53d6\u5f15\u5148");
    lblKashiTorihiki.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiTorihiki.setForeground(Color.white);
    lblKashiTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiTorihiki.setOpaque(true);
    lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTorihiki.setBounds(new Rectangle(516, 41, 254, 21));
    lblKashiTorihiki.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiZeikbn.setText("\u7a0e\u533a\u5206"); // 税区分
    lblKashiZeikbn.setBounds(new Rectangle(769, 41, 110, 21));
    lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiZeikbn.setOpaque(true);
    lblKashiZeikbn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiZeikbn.setForeground(Color.white);
    lblKashiZeikbn.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiZeiKn.setText("\u6d88\u8cbb\u7a0e"); // 消費税
    lblKashiZeiKn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiZeiKn.setForeground(Color.white);
    lblKashiZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiZeiKn.setOpaque(true);
    lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeiKn.setBounds(new Rectangle(877, 41, 116, 21));
    lblKashiZeiKn.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
    lblKashiSegment1.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiSegment1.setForeground(Color.white);
    lblKashiSegment1.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiSegment1.setOpaque(true);
    lblKashiSegment1.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiSegment1.setBounds(new Rectangle(516, 61, 254, 21));
    lblKashiSegment1.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKashiSegment2.setText(CRefTables.getSegmentKbn().get(1).HyojiMeisho);
    lblKashiSegment2.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiSegment2.setForeground(Color.white);
    lblKashiSegment2.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiSegment2.setOpaque(true);
    lblKashiSegment2.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiSegment2.setBounds(new Rectangle(769, 61, 224, 21));
    lblKashiSegment2.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);
    lblKariSumkn.setBounds(new Rectangle(296, 0, 107, 22));
    lblKariSumkn.setText("\u501f\u65b9\u5408\u8a08"); // 借方合計
    lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariSumkn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKariSumkn.setForeground(Color.white);
    lblKariSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKariSumkn.setOpaque(true);
    lblKariSumkn.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL1);
    lblKashiSumkn.setBounds(new Rectangle(772, 0, 107, 22));
    lblKashiSumkn.setText("\u8cb8\u65b9\u5408\u8a08"); // 貸方合計
    lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiSumkn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblKashiSumkn.setForeground(Color.white);
    lblKashiSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashiSumkn.setOpaque(true);
    lblKashiSumkn.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODYLITERAL2);

    lblSagakukn.setBackground(CAcConstant.COLOR_LBLB);
    lblSagakukn.setOpaque(true);
    lblSagakukn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblSagakukn.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
    lblSagakukn.setForeground(Color.white);
    lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
    lblSagakukn.setText("\u5dee\u984d");
    lblSagakukn.setBounds(new Rectangle(549, 0, 80, 22));
    // The scroll bar stands at x 769+extendstoW1024 inside the body panel and starts with 5
    // visible out of the range 0–4. setbodyScrollBar overwrites all four values each time a
    // voucher is displayed.
    bodyScrollBar.setBounds(new Rectangle(768+extendstoW1024+1, 1, 16, 430));
    bodyScrollBar.setActionMap(null);
    bodyScrollBar.setToolTipText("");
    bodyScrollBar.setVisibleAmount(MaxMeisai);
    bodyScrollBar.setMinimum(0);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    
    // Scrolling does not redraw rows here; the event goes on to the inherited onScrollBarChanged.
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {

      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });
    // The menu bar offers ファイル (F) with 終了, 移動 (I) with the two move items, and ヘルプ (H); each item
    // calls the same handler as the matching button or function key.
    menFile.setMnemonic('F');
    menFile.setText("\u30d5\u30a1\u30a4\u30eb\uff08F\uff09"); // ファイル（F）
    menFile.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    meiClose.setMnemonic('X');
    meiClose.setText("\u7d42\u4e86\uff08X\uff09"); // 終了（X）
    meiClose.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiDenup.setText("\u4f1d\u7968\u79fb\u52d5 \u25b2"); // 伝票移動 ▲
    meiDenup.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    meiDenup.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiDenup_actionPerformed(e);
      }
    });
    meiDendown.setText("\u4f1d\u7968\u79fb\u52d5 \u25bc"); // 伝票移動 ▼
    meiDendown.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    meiDendown.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiDendown_actionPerformed(e);
      }
    });
    menIdo.setMnemonic('I');
    menIdo.setText("\u79fb\u52d5\uff08I\uff09"); // 移動（I）
    menIdo.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    menHelp.setMnemonic('H');
    menHelp.setText("\u30d8\u30eb\u30d7\uff08H\uff09"); // ヘルプ（H）
    menHelp.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    meiHelp.setMnemonic('H');
    meiHelp.setText("\u30d8\u30eb\u30d7\uff08H\uff09"); // ヘルプ（H）
    meiHelp.setBackground(AlnoVel.CAcConstantDenpyo.COLOR_PNL1);
    meiHelp.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });

    // 借方
    txtkariDummy1.setAcEditable(false);

    // 貸方
    txtkashiDummy1.setAcEditable(false);

    // テキスト配列初期化
    txtkarikamoku[0] = txtkariKamoku;
    txtkarihkamoku[0] = txtkariHkamoku;
    txtkaritekiyo[0] = txtkariTekiyo;
    txtkaribumon[0] = txtkariBumon;
    txtkarizeikbn[0] = txtkariZeikbn;
    txtkarikn[0] = txtkariKn;
    txtkarizeikn[0] = txtkariZeikn;
    txtkarisegment1[0] = txtkariSegment1;
    txtkarisegment2[0] = txtkariSegment2;
    // 貸方
    txtkashikamoku[0] = txtkashiKamoku;
    txtkashihkamoku[0] = txtkashiHkamoku;
    txtkashitekiyo[0] = txtkashiTekiyo;
    txtkashibumon[0] = txtkashiBumon;
    txtkashizeikbn[0] = txtkashiZeikbn;
    txtkashikn[0] = txtkashiKn;
    txtkashizeikn[0] = txtkashiZeikn;
    txtkashisegment1[0] = txtkashiSegment1;
    txtkashisegment2[0] = txtkashiSegment2;
    // 借方
    txtkaritorihiki[0] = txtkariTorihiki;
    txtkaridummy1[0] = txtkariDummy1;
    // 貸方
    txtkashitorihiki[0] = txtkashiTorihiki;
    txtkashidummy1[0] = txtkashiDummy1;

    // The totals are shown values only, written by calckariSumkn and calckashiSumkn.
    txtkariSumkn.setAcEditable(false);
    txtkashiSumkn.setAcEditable(false);
    txtSagakukn.setAcEditable(false);

    // Panels go into pnlFG first, then the labels and field arrays go into their sub-panels; the
    // scroll bar shares the body panel with both sides' fields.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
    pnlFG.add(pnlBdFGSub, null);

    pnlFG.add(pnlTlFGSub, null);
    pnlFG.add(pnlBdMeisho, null);

    pnlHdFGSub.add(lblDendt_Dummy, null);
    pnlHdFGSub.add(lblDenno_Dummy, null);
    pnlHdFGSub.add(btnDenup, null);
    pnlHdFGSub.add(btnDendown, null);
    pnlHdFGSub.add(lblDenido, null);
    pnlHdFGSub.add(lblDenno, null );
    pnlHdFGSub.add(lblDendt, null);
    pnlHdFGSub.add(lblBunbo, null);
    pnlHdFGSub.add(lblBunsi, null);
    pnlHdFGSub.add(lblSen, null);

    pnlHdFGSub.add(lblDenpyoStatus_L, null);
    pnlHdFGSub.add(lblDenpyoStatus, null);
    pnlHdFGSub.add(lblShoninUserID_L, null);
    pnlHdFGSub.add(lblShoninUserID, null);
    
    pnlHdFGSub.add(lblStatus_L, null);
    pnlHdFGSub.add(lblStatus, null);
    pnlHdFGSub.add(lblRirekiNo_L, null);
    pnlHdFGSub.add(lblRirekiNo, null);
    pnlHdFGSub.add(lblInpUserID_L, null);
    pnlHdFGSub.add(lblInpUserID, null);
    pnlHdFGSub.add(lblInpDate_L, null);
    pnlHdFGSub.add(lblInpDate, null);
    pnlHdFGSub.add(lblInpTime_L, null);
    pnlHdFGSub.add(lblInpTime, null);

    pnlBdMeisho.add(lblKariHojokamoku, null);
    pnlBdMeisho.add(lblKariZeikbn, null);
    pnlBdMeisho.add(lblKariKamoku, null);
    pnlBdMeisho.add(lblKariTekiyo, null);
    pnlBdMeisho.add(lblKariBumon, null);
    pnlBdMeisho.add(lblKariKn, null);
    pnlBdMeisho.add(lblKariZeiKn, null);

    pnlBdMeisho.add(lblKashiKamoku, null);
    pnlBdMeisho.add(lblKashiHojokamoku, null);
    pnlBdMeisho.add(lblKashiBumon, null);
    pnlBdMeisho.add(lblKashiTekiyo, null);
    pnlBdMeisho.add(lblKashiZeikbn, null);
    pnlBdMeisho.add(lblKashiKn, null);
    pnlBdMeisho.add(lblKashiZeiKn, null);
    pnlBdMeisho.add(lblKariTorihiki, null);
    pnlBdMeisho.add(lblKashiTorihiki, null);
    pnlBdMeisho.add(lblKariDummy1, null);
    pnlBdMeisho.add(lblKashiDummy1, null);
      pnlBdMeisho.add(lblfusen, null);
      pnlBdMeisho.add(lblKariSegment1, null);
      pnlBdMeisho.add(lblKariSegment2, null);
      pnlBdMeisho.add(lblKashiSegment1, null);
      pnlBdMeisho.add(lblKashiSegment2, null);

    // 借方
    pnlBdFGSub.add(txtkarikamoku, null);
    pnlBdFGSub.add(txtkarihkamoku, null);
    pnlBdFGSub.add(txtkaribumon, null);
    pnlBdFGSub.add(txtkaritekiyo, null);
    pnlBdFGSub.add(txtkaritorihiki, null);
    pnlBdFGSub.add(txtkarizeikbn, null);
    pnlBdFGSub.add(txtkarisegment1, null);
    pnlBdFGSub.add(txtkarisegment2, null);
    pnlBdFGSub.add(txtkarikn, null);
    pnlBdFGSub.add(txtkarizeikn, null);
    pnlBdFGSub.add(txtkaridummy1, null);

    // 貸方
    pnlBdFGSub.add(txtkashikamoku, null);
    pnlBdFGSub.add(txtkashihkamoku, null);
    pnlBdFGSub.add(txtkashibumon, null);
    pnlBdFGSub.add(txtkashitekiyo, null);
    pnlBdFGSub.add(txtkashitorihiki, null);
    pnlBdFGSub.add(txtkashizeikbn, null);
    pnlBdFGSub.add(txtkashisegment1, null);
    pnlBdFGSub.add(txtkashisegment2, null);
    pnlBdFGSub.add(txtkashikn, null);
    pnlBdFGSub.add(txtkashizeikn, null);
    pnlBdFGSub.add(txtkashidummy1, null);

    // 共通のスクロールバー
    pnlBdFGSub.add(bodyScrollBar, null);
    pnlTlFGSub.add(lblKashiSumkn, null);
    pnlTlFGSub.add(lblKariSumkn, null);
    pnlTlFGSub.add(txtkariSumkn, null);
    pnlTlFGSub.add(txtSagakukn, null);
    pnlTlFGSub.add(txtkashiSumkn, null);
    
    pnlTlFGSub.add(lblSagakukn, null);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menIdo);
    jMenuBar1.add(menHelp);
    menFile.add(meiClose);

    menEdit.addSeparator();
    menEdit.add(meiTorikeshi);
    
    menEdit.addSeparator();

    menIdo.add(meiDenup);
    menIdo.add(meiDendown);

    menHelp.add(meiHelp);


    // 1行おきに背景色を設定
    int ArrayX = 0;
    // Colours every other visible entry, slots 0, 2 and 4 for MaxMeisai 5, with COLOR_BODY1 on
    // debit fields and COLOR_BODY2 on credit fields; ArrayX and EntY step together, so both index
    // the same slot.
    for (int EntY = 0; EntY < MaxMeisai; EntY = EntY + 2) {
      txtkarikamoku[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkarihkamoku[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkaritekiyo[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkaribumon[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkarizeikbn[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkarikn[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkarizeikn[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkaritorihiki[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkaridummy1[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);

      txtkarisegment1[EntY].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);
      txtkarisegment2[EntY].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY1);

      txtkashikamoku[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashihkamoku[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashitekiyo[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashibumon[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashizeikbn[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashikn[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashizeikn[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashitorihiki[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashidummy1[ArrayX].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);

      txtkashisegment1[EntY].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      txtkashisegment2[EntY].setBackground(AlnoVel.CAcConstantDenpyo.COLOR_BODY2);
      ArrayX = ArrayX + 2;
    }

    // Mode sensitivity is set before setEntryFrmItems registers the fields, with btnDendown as the
    // first component and the debit subject array as the row reference.
    setApModeSensitive();
    setEntryFrmItems(pnlFG, MaxMeisai, 4,
            getFirstCompo(), txtkarikamoku);
    addListeners();

    HasPrintLink = false;

    // 月度取得
    CDateRange dRange = new CDateRange(NendoInfo.MeisaiKaishi,NendoInfo.NyuryokuKano.getEnd());
    GatsudoArrayAll = NendoInfo.getGatsudoArray(dRange, true);

  }
  
  /**
   * The close box goes through the same path as the F12 key and the 終了 menu, so the lock release
   * and array shutdown in dispose run; other window events go to the superclass.
   */
  protected void processWindowEvent(WindowEvent e) {
    if( e.getID() == WindowEvent.WINDOW_CLOSING ) {
      btnF12_actionPerformed(null);
    } else {
      super.processWindowEvent(e);
    }
  }

  /**
   * Every field in pnlFG follows the mode, except the two dummy boxes, which jbInit has already
   * made permanently non-editable.
   */
  protected void setApModeSensitive() {
    pnlFG.setModeSensitive(true);

    pnlFG.setModeSensitive(txtkaridummy1, false);
    pnlFG.setModeSensitive(txtkashidummy1, false);
  }

  //-------------------------------------
  // メソッド
  //-------------------------------------
  protected JComponent getFirstCompo() {
    // btnDendown gets focus when the window opens and is the first component given to
    // setEntryFrmItems.
    return btnDendown;
  }
  /**
   * <p>
   * 概要 : 伝票日付ラベル切り替え
   * </p>
   */
  public void setLblDendt() {
    // Requires Denpyo to be set; a closing voucher changes the date caption to 決算伝票, and any other
    // voucher shows 伝票日付.
    if (Denpyo.isKessan)
      lblDendt.setText("決算伝票");
    else
      lblDendt.setText("伝票日付");
  }

  /**
   * After the inherited open handling, focus goes to btnDendown, the component returned by
   * getFirstCompo.
   */
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    getFirstCompo().requestFocus();

  }
  /**
   * <p>
   * 概要 : 伝票移動（減）ボタン押下時
   * </p>
   */
  void btnDenup_actionPerformed(ActionEvent e) {
          // Moves one record in the direction of code 2, the same code setEnabledUpDown checks for
          // this button. It does nothing unless assureModify agrees, shows a wait cursor only
          // during the fetch, and always restores it in finally. Any lock is released before
          // moving, and if the fetch fails Denpyo keeps the record already shown.
          clearSelectedLine();
      if (assureModify()) {
          setWaitCursor();
          try {
              if (IsLocked)
                  MyArray.unlockDenpyo();
              // The second argument is true only while ExecMode is 2.
              Denpyo = MyArray.getDenpyo(2, (ExecMode == 2));
          } catch (CAcException ex) {
              CMsgBox.show(this, ex);
          } finally {
              setNormalCursor();
          }
          // Leaving a blank new voucher (mode 1) puts the screen into mode 3; any other mode is
          // kept as it is.
          setExecMode((ExecMode == 1 ? 3 : ExecMode));
          // Only RecMode 2 counts as locked, so a mode 2 record with status 1, which setExecMode
          // stores as RecMode 3, is treated as unlocked.
          IsLocked = (RecMode == 2);
          // Every move starts the body from the first detail line.
          TopIndex[Bodysu] = 0;
          dispContents(0);
          setEnabledUpDown();
          // Focus stays on the pressed button while it can still be used; at the end of the list
          // it jumps to the opposite button.
          if (btnDenup.isEnabled()) {
              NextCompo = btnDenup;
              btnDenup.requestFocus();
          } else {
              NextCompo = btnDendown;
              btnDendown.requestFocus();
          }
      }
  }

  /**
   * <p>
   * 概要 : 伝票移動（増）ボタン押下時
   * </p>
   */
  void btnDendown_actionPerformed(ActionEvent e) {
      // Moves in the direction of code 1, mirroring btnDenup_actionPerformed, except that an empty
      // result switches to a new blank voucher.
      clearSelectedLine();
      if (assureModify()) {
          setWaitCursor();
          try {
              if (IsLocked)
                  MyArray.unlockDenpyo();
              Denpyo = MyArray.getDenpyo(1, (ExecMode == 2));
          } catch (CAcException ex) {
              CMsgBox.show(this, ex);
          } finally {
              setNormalCursor();
          }
          // Running off the end leaves Denpyo null, and setExecMode(1) then builds a blank voucher
          // so dispContents has something to draw.
          if (Denpyo == null)
              setExecMode(1);
          else
              setExecMode(ExecMode);
          IsLocked = (RecMode == 2);
          TopIndex[Bodysu] = 0;
          dispContents(0);
          setEnabledUpDown();
          if (btnDendown.isEnabled()) {
              NextCompo = btnDendown;
              btnDendown.requestFocus();
          } else {
              NextCompo = btnDenup;
              btnDenup.requestFocus();
          }
      }
  }

  private void setExecMode(int Mode) {
    // ExecMode keeps the requested mode, while RecMode may be raised from 2 to 3 when getStatus()
    // is 1. Denpyo must therefore be non-null whenever Mode is 2. For example, Mode 2 with status
    // 1 gives ExecMode 2 and RecMode 3.
    ExecMode = Mode;
    if (Mode == 2 && Denpyo.getStatus() == 1)
      Mode = 3;
    RecMode = Mode;

    if (ExecMode == 1) { // 新規
      // Mode 1 replaces Denpyo with a fresh voucher, clears its date and marks the screen
      // unmodified; both branches put pnlFG into the same display mode.
      createNewDenpyo();
      if (Denpyo != null)
        Denpyo.DenDate = new CDateRec();
      pnlFG.changeMode(false, AlnoVel.CAcConstant.COLOR_RMODECHAR);
      setModified(false);
    } else {
      pnlFG.changeMode(false, AlnoVel.CAcConstant.COLOR_RMODECHAR);
      setModified(isModified());
    }
    // The counter is recalculated here, so every mode change also refreshes the position fraction
    // shown by dispDenpyoMaisu.
    setBunshi();
    dispDenpyoMaisu();
  }

  private void createNewDenpyo() {
    try{
      // Code 5 with true produces a new record, and DenNo 0 makes dispContents leave the number
      // blank because it only shows positive numbers. On failure the error is shown and Denpyo
      // keeps its previous value.
      Denpyo = MyArray.getDenpyo(5, true);
      Denpyo.DenNo = 0;
    } catch (CAcException e){
      CMsgBox.show(this, e);
    }
  }

  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    onScrollBarChanged(e);
  }

  void meiClose_actionPerformed(ActionEvent e) {
    // The 終了 menu item behaves exactly like F12.
    btnF12_actionPerformed(null);
  }

  void meiDenup_actionPerformed(ActionEvent e) {
    btnDenup_actionPerformed(null);
  }

  void meiDendown_actionPerformed(ActionEvent e) {
    btnDendown_actionPerformed(null);
  }

  // ヘルプメニュー
  void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

 @Override
 protected JComponent onEnteredShori(SyreLiaEvent e) {
   // Pressing Enter on a move button runs the same handler as clicking it, and then the inherited
   // Enter handling decides the next component.
   if (e.Source == btnDenup) {
     btnDenup_actionPerformed(null);
   } else if (e.Source == btnDendown) {
     btnDendown_actionPerformed(null);
   }

    return super.onEnteredShori(e);
 }

 @Override
 protected void onFocusGetShori(SyreLiaEvent e) {
   super.onFocusGetShori(e);
 }

 protected boolean onBodyEndShori(int keyCode, int modifiers) {
   // Passes the current number of detail lines, padding included, as the upper bound for the
   // inherited end-of-body handling.
   int maxIndex = Denpyo.Meisai.size();
   return super.onBodyEndShori(keyCode, modifiers, 0, maxIndex);
  }

 @Override
 protected void onChangedShori(SyreLiaEvent e) {
   super.onChangedShori(e);
 }

  @Override
  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    MyArray.hello();
  }
  /**
   * <p>
   * 概要 : 1ページ分表示する。
   * </p>
   * <p>
   * 引数 : TopIndex...先頭のインデックス
   * </p>
   */
  protected void dispContents(int topIndex) {
    // Draws one page from topIndex. It returns at once when there is no voucher, and otherwise
    // brackets the redraw with fakeFocusLost/fakeFocusGain so the focus owner is restored
    // afterwards. The header, the rows and then the totals and scroll bar are refreshed in that
    // order.
    if (Denpyo == null)
      return;
    JComponent oldFocusOwner = pnlFG.fakeFocusLost();

    TopIndex[Bodysu] = topIndex;

    // A new blank voucher (mode 1) clears every header value instead of reading fields from
    // Denpyo.
    if (ExecMode == 1) {
      txtDendt.setRefRec(null);
      txtDendt.setText("");
      lblDendt_Dummy.setText("");
      lblDenpyoStatus.setText("");
      lblShoninUserID.setText("");
      lblStatus.setText("");
      lblRirekiNo.setText("");
      lblInpUserID.setText("");
      lblInpDate.setText("");
      lblInpTime.setText("");
    } else {
      // A closing-period (kessan) record shows the period name from GatsudoArrayAll instead of a
      // formatted date when its period is found there. getDateRecFromtxtDendt reads the date back
      // from the same RefRec.
      CRefRec refDendt = Denpyo.isKessan ? getGatsudoRefRec(Denpyo.DenDate) : null;
      // The period name is used only when the closing voucher's date is found in GatsudoArrayAll;
      // otherwise the date is shown formatted, as for normal vouchers.
      if (refDendt != null) {
        txtDendt.setRefRec(refDendt);
        txtDendt.setText(refDendt.HyojiMeisho);
        lblDendt_Dummy.setText(refDendt.HyojiMeisho);
      } else {
        txtDendt.setRefRec(null);
        txtDendt.setText(Denpyo.DenDate.format());
        lblDendt_Dummy.setText(Denpyo.DenDate.format());
      }

      // DenpyoStatus 0, 1 and 9 map to 申請中, 承認済 and 差戻し; any other value shows blank.
      if(Denpyo.DenpyoStatus==0){
        lblDenpyoStatus.setText("申請中");
      }else if(Denpyo.DenpyoStatus==1){
        lblDenpyoStatus.setText("承認済");
      }else if(Denpyo.DenpyoStatus==9){
          lblDenpyoStatus.setText("差戻し");
        }else{
          lblDenpyoStatus.setText("");
        }

      lblShoninUserID.setText(Denpyo.ShoninUserID);
      // DelFlg 0 is 通常, 1 is 履歴, and both 2 and 3 are 削除; any other value shows blank.
      if(Denpyo.DelFlg==0){
        lblStatus.setText("通常");
      }else if(Denpyo.DelFlg==1){
        lblStatus.setText("履歴");
      }else if(Denpyo.DelFlg==2 || Denpyo.DelFlg==3){
          lblStatus.setText("削除");
      }else{
          lblStatus.setText("");
      }
     
      lblRirekiNo.setText(String.valueOf(Denpyo.RirekiNo));

      lblInpUserID.setText(Denpyo.InpUserID);
      lblInpDate.setText(Denpyo.InpDate);
      lblInpTime.setText(Denpyo.InpTime);
    }

    // Only positive numbers are shown, so the 0 set by createNewDenpyo leaves the number field
    // empty.
    if (Denpyo.DenNo > 0) {
      txtDenno.setText(String.valueOf(Denpyo.DenNo));
      lblDenno_Dummy.setText(String.valueOf(Denpyo.DenNo));
    } else {
      txtDenno.setText("");
      lblDenno_Dummy.setText("");
    }

    // The array's fiscal year is taken from the voucher date before the rows are drawn.
    MyArray.setNendo(Denpyo.DenDate);
    int MaxMeisai = Denpyo.Meisai.size();
    for (int EntY = 0; EntY < this.MaxMeisai; EntY++) {
      int ArrayZ = EntY + TopIndex[Bodysu];
      if (ArrayZ < MaxMeisai) {
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai.elementAt(ArrayZ);
        if (!lineIsBlank(ArrayZ))
          dispLine(EntY);
        else
          dispBlankLine(EntY);
      } else {
        // The page is padded with real blank lines added to Denpyo, so later code indexing Meisai
        // finds a line for every visible slot.
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(EntY);
      }
    }

    // The debit total is computed first, so the difference written inside calckariSumkn uses the
    // previous credit total; calckashiSumkn then writes the final difference.
    calckariSumkn();
    calckashiSumkn();
    // Runs after padding, so the scroll range counts the added blank lines.
    setbodyScrollBar();

    pnlFG.fakeFocusGain(oldFocusOwner);
  }

  /**
   * <p>
   * 概要 : 仕訳行が空白か否か
   * </p>
   * <p>
   * 引数 : Line...伝票の仕訳のインデックス
   * </p>
   * <p>
   * 戻値 : true:空白, false:空白でない
   * </p>
   */
  protected boolean lineIsBlank(int Line) {
    // A line is blank only when both sides have no subject, sub-subject, description record or
    // text, department, tax class, partner record or text, and no segment 0 or 1 record, and both
    // amounts are 0. The first filled item found returns false.
    CShiwake kariShiwake = ((CDenpyoLine) Denpyo.Meisai.elementAt(Line)).Karikata;
    CShiwake kashiShiwake = ((CDenpyoLine) Denpyo.Meisai.elementAt(Line)).Kashikata;

    if (kariShiwake.Kamoku != null)
      return false;
    if (kariShiwake.Hojokamoku != null)
      return false;
    if (kariShiwake.Tekiyo != null)
      return false;
    // Description or partner text equal to "" counts as blank, the same as null.
    if (kariShiwake.TekiyoText != null && !kariShiwake.TekiyoText.equals(""))
      return false;
    if (kariShiwake.Bumon != null)
      return false;
    if (kariShiwake.ZeiKbn != null)
      return false;
    if (kariShiwake.Kingaku != 0)
      return false;
    if (kariShiwake.Shohizei != 0)
      return false;
    if (kariShiwake.BzTorihiki != null)
      return false;
    if (kariShiwake.BzTorihikiText != null && !kariShiwake.BzTorihikiText.equals(""))
      return false;

    // Only the two segments with captions on this screen, indexes 0 and 1, are checked.
    for (int i = 0; i < 2; i++) {
      if (kariShiwake.getSegmentRecs(i) != null)
        return false;
    }

    if (kashiShiwake.Kamoku != null)
      return false;
    if (kashiShiwake.Hojokamoku != null)
      return false;
    if (kashiShiwake.Tekiyo != null)
      return false;
    if (kashiShiwake.TekiyoText != null && !kashiShiwake.TekiyoText.equals(""))
      return false;
    if (kashiShiwake.Bumon != null)
      return false;
    if (kashiShiwake.ZeiKbn != null)
      return false;
    if (kashiShiwake.Kingaku != 0)
      return false;
    if (kashiShiwake.Shohizei != 0)
      return false;
    if (kashiShiwake.BzTorihiki != null)
      return false;
    if (kashiShiwake.BzTorihikiText != null && !kashiShiwake.BzTorihikiText.equals(""))
      return false;

    for (int i = 0; i < 2; i++) {
      if (kashiShiwake.getSegmentRecs(i) != null)
        return false;
    }
    return true;
  }

  public void dispose() {
      try {
          // Shutdown order: terminate motoDenpyo, stop the array receiving, release any lock, and
          // then, if this window owns the array, make sure it was initialised once before
          // terminating it. Each failure is shown and the rest of the shutdown still runs.
          motoDenpyo.terminate();
      } catch (CAcException ex) {
          CMsgBox.show(this, ex);
      }

    MyArray.stopReceiving();
    
      try {
          if (IsLocked)
              MyArray.unlockDenpyo();
      } catch (CAcException ex) {
          CMsgBox.show(this, ex);
      }
      IsLocked = false;
      // IsMyArray is cleared after terminating, so a later finalize does not terminate the array a
      // second time.
      if (IsMyArray) {
          try {
          	// A window closed before getRirekiDenpyo initialised the array still initialises it
          	// here first, and InitFlg stops a second initialisation.
          	if (!InitFlg) {
          		InitFlg = true;
              MyArray.initializeDenpyo();
          	}
          } catch (CAcException ex) {
              CMsgBox.show(this, ex);
          }
          MyArray.terminateDenpyo();
          IsMyArray = false;
      }
      super.dispose();
  }

  /**
   * <p>
   * 概要 : 不使用ファンクションボタンを使用不可にする。
   * </p>
   */
  protected void setFunctionButton() {
    // F2 to F9 and F11 go through setEnabledFunctionButton before the inherited setup; F1, F10 and
    // F12 are not passed, and F1 and F12 are the keys the help and close menu items call.
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF7);
    setEnabledFunctionButton(btnF8);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    super.setFunctionButton();
  }

  protected void btnControl() {
  }
  
  private void dispDenpyoMaisu() {
    // Mode 1 blanks the whole fraction; otherwise, with Bunshi "3" and Bunbo 7, it shows 3 over a
    // row of dashes over 7.
    lblBunsi.setText((ExecMode == 1 ? "" : Bunshi));
    lblBunbo.setText((ExecMode == 1 ? "" : String.valueOf(Bunbo)));
    lblSen.setText((ExecMode == 1 ? "" : "-------"));
  }
  
  private void setBunbo() {
    // Called from the array listener on every read callback and once more in getRirekiDenpyo, so
    // the count follows the records as they arrive.
    Bunbo = MyArray.getDenpyoMaisu();
  }
  
  private void setBunshi() {
    // Integer.MIN_VALUE from getMinIndex makes the numerator the letter n instead of a position
    // number.
    if (MyArray.getMinIndex() == Integer.MIN_VALUE)
      Bunshi = "n";
    else
      Bunshi = String.valueOf(MyArray.getDenpyoIti());
  }
  
  private long getKariSumkn(){
      // Adds getZandaka(true) of the debit side of every line in Meisai, including the blank lines
      // dispContents adds, and uses a long accumulator.
      long Kariknsum = 0;
      for(int i = 0; i < Denpyo.Meisai.size(); i++) {
        Kariknsum += ((CDenpyoLine) Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
      }
    return Kariknsum;
  }

  private long getKashiSumkn(){
      long Kashiknsum = 0;
      for(int i = 0; i < Denpyo.Meisai.size(); i++) {
        Kashiknsum += ((CDenpyoLine) Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
      }
    return Kashiknsum;
  }

  private void calckariSumkn() {
    // Writes the debit total, then recomputes the difference from the totals shown and copies its
    // text into the header.
    long KariSumkn = getKariSumkn();
    txtkariSumkn.setLong(KariSumkn);
    txtSagakukn.setLong(getSagakukn());
    lblSagakuKnHead.setText(String.valueOf(txtSagakukn.getText()));
    setSagakuHeadLiteral();
  }

  private void calckashiSumkn() {
    // Same as calckariSumkn for the credit side; running it after the debit total leaves a
    // difference based on both new totals.
    long KashiSumkn = getKashiSumkn();
    txtkashiSumkn.setLong(KashiSumkn);
    txtSagakukn.setLong(getSagakukn());
    lblSagakuKnHead.setText(String.valueOf(txtSagakukn.getText()));
    setSagakuHeadLiteral();
  }
  
  /**
   * Shows the 差額 caption only when the header amount text is non-empty after CSjis.AcTrim; null or
   * blank text clears the caption.
   */
  private void setSagakuHeadLiteral() {
    // 差額ラベルの表示切替
    String str = lblSagakuKnHead.getText();
    // 空文字なら消す
    if (str == null || CSjis.AcTrim(str).length() == 0)
      lblSagakuHead.setText("");
    else
      lblSagakuHead.setText("差額");
  }
  
  private long getSagakukn() {
    // Works from the values in the total fields, not from Denpyo; for example, 10,000 debit and
    // 8,000 credit give 2,000, and a larger credit total gives a negative result.
    return txtkariSumkn.getLong()-txtkashiSumkn.getLong();
  }

  private void dispLine(int EntY) {
    // Draws the debit side and then the credit side of DenpyoLine into slot EntY. A missing side
    // is first replaced by an empty CShiwake stored back into the line, so setLineMeisai never
    // sees a null Shiwake.
    setKariKashiCompo(true, EntY); // 借方

    Shiwake = DenpyoLine.Karikata;
    if (Shiwake == null) {
      Shiwake = new CShiwake();
      DenpyoLine.Karikata = Shiwake;
    }
    setLineMeisai(EntY);

    setKariKashiCompo(false, EntY);

    Shiwake = DenpyoLine.Kashikata;
    if (Shiwake == null) {
      Shiwake = new CShiwake();
      DenpyoLine.Kashikata = Shiwake;
    }
    setLineMeisai(EntY);
  }

  private void dispBlankLine(int EntY) {
    // Clears both sides of slot EntY without touching Denpyo.
    setKariKashiCompo(true, EntY);
    setBlankLineMeisai(EntY);

    setKariKashiCompo(false, EntY);
    setBlankLineMeisai(EntY);
  }

  private void setKariKashiCompo(boolean Kari, int EntY) {
    // Points the cursor fields at slot EntY of the debit arrays when Kari is true and of the
    // credit arrays otherwise; EntY must be within 0 to MaxMeisai-1.
    if (Kari) {
      KamokuText = txtkarikamoku[EntY];
      HojokamokuText = txtkarihkamoku[EntY];
      TekiyoText = txtkaritekiyo[EntY];
      BumonText = txtkaribumon[EntY];
      ZeikbnText = txtkarizeikbn[EntY];
      KnText = txtkarikn[EntY];
      ZeiknText = txtkarizeikn[EntY];
      TorihikiText = txtkaritorihiki[EntY];
      Segment1Text = txtkarisegment1[EntY];
      Segment2Text = txtkarisegment2[EntY];
    } else {
      KamokuText = txtkashikamoku[EntY];
      HojokamokuText = txtkashihkamoku[EntY];
      TekiyoText = txtkashitekiyo[EntY];
      BumonText = txtkashibumon[EntY];
      ZeikbnText = txtkashizeikbn[EntY];
      KnText = txtkashikn[EntY];
      ZeiknText = txtkashizeikn[EntY];
      TorihikiText = txtkashitorihiki[EntY];
      Segment1Text = txtkashisegment1[EntY];
      Segment2Text = txtkashisegment2[EntY];
    }
  }

  /**
   * Writes Shiwake into the field cursors. Order matters: the subject block first sets the
   * editability of the sub-subject, department, partner and tax class fields from the subject's
   * settings, and each later block may only turn its field on when a value exists. A field whose
   * value is empty keeps the subject's decision, and all of them are turned off when there is no
   * subject.
   */
  private void setLineMeisai(int EntY) {
    // ---------------------------
    // 科目
    // ---------------------------
    if (Shiwake.Kamoku != null) {
      // 項目
      KamokuText.setText(Shiwake.Kamoku.HyojiMeisho);
      KamokuText.setRefRec(Shiwake.Kamoku);

      // 活性・非活性
      if (RecMode != 3) {
        // The department and tax class checks depend on the voucher date, read back from the
        // header by getDateRecFromtxtDendt.
        CDateRec date = getDateRecFromtxtDendt();
        // For example, a subject with HasHojo false makes the sub-subject field non-editable,
        // unless a sub-subject value is present below.
        HojokamokuText.setAcEditable(Shiwake.Kamoku.HasHojo);
        BumonText.setAcEditable(Shiwake.Kamoku.hasBumon(date));
        TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku,
                Shiwake.Hojokamoku));
        ZeikbnText.setAcEditable(Shiwake.Kamoku.hasZeikbn(date));
      }
    } else {
      KamokuText.setText("");
      KamokuText.setRefRec(null);
      HojokamokuText.setAcEditable(false);
      BumonText.setAcEditable(false);
      ZeikbnText.setAcEditable(false);
      TorihikiText.setAcEditable(false);
    }
    // ---------------------------
    // 補助科目
    // ---------------------------
    if (Shiwake.Hojokamoku != null) {
      // A present sub-subject makes its field editable even if the subject has HasHojo false,
      // unless RecMode is 3.
      HojokamokuText.setText(Shiwake.Hojokamoku.HyojiMeisho);
      HojokamokuText.setRefRec(Shiwake.Hojokamoku);
      // 非活性・活性
      if (RecMode != 3) {
        HojokamokuText.setAcEditable(true);
      }
    } else {
      HojokamokuText.setText("");
      HojokamokuText.setRefRec(null);
      // 補助科目が未設定の場合は科目の設定に従う
      if (Shiwake.Kamoku == null) {
        HojokamokuText.setAcEditable(false);
      }
    }
    // ---------------------------
    // 摘要
    // ---------------------------
    if (Shiwake.Tekiyo != null) {
      // The description text is always shown from TekiyoText; the reference record is attached
      // only when a description record exists.
      TekiyoText.setText(Shiwake.TekiyoText);
      TekiyoText.setRefRec(Shiwake.Tekiyo);
    } else {
      TekiyoText.setText(Shiwake.TekiyoText);
      TekiyoText.setRefRec(null);
    }
    // ---------------------------
    // 部門
    // ---------------------------
    if (Shiwake.Bumon != null) {
      BumonText.setText(Shiwake.Bumon.HyojiMeisho);
      BumonText.setRefRec(Shiwake.Bumon);

      // 非活性・活性
      if (RecMode != 3) {
        BumonText.setAcEditable(true);
      }
    } else {
      BumonText.setText("");
      BumonText.setRefRec(null);
      if (Shiwake.Kamoku == null) {
        BumonText.setAcEditable(false);
      }
    }
    // ---------------------------
    // 税区分
    // ---------------------------
    if (Shiwake.ZeiKbn != null) {
      ZeikbnText.setText(Shiwake.ZeiKbn.HyojiMeisho);
      ZeikbnText.setRefRec(Shiwake.ZeiKbn);
      // 活性・非活性
      if (RecMode != 3) {
        // The tax amount field can be edited only when a tax class is present and zeiCanChange()
        // allows it.
        ZeiknText.setAcEditable(Shiwake.zeiCanChange());
      }
    } else {
      ZeikbnText.setText("");
      ZeikbnText.setRefRec(null);
      // Without a tax class the tax amount field is locked even when RecMode is 3.
      ZeiknText.setAcEditable(false);
    }
    // ---------------------------
    // 取引先
    // ---------------------------
    if (isTorihikiZanKanri()) {
      // Under balance management, the "その他" partner shows the free text stored in BzTorihikiText
      // rather than the record's name, but the record is still attached.
      if (Shiwake.BzTorihiki != null) {
        if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID))
          TorihikiText.setText(Shiwake.BzTorihikiText); // その他
        else
          TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
        TorihikiText.setRefRec(Shiwake.BzTorihiki);
        if (RecMode != 3) {
          TorihikiText.setAcEditable(true);
        }
      } else {
        TorihikiText.setText("");
        TorihikiText.setRefRec(null);
        if (Shiwake.Kamoku == null) {
          TorihikiText.setAcEditable(false);
        }
      }
    } else {
      // Without balance management the partner is free text only, and no reference record is
      // attached.
      TorihikiText.setText(Shiwake.BzTorihikiText);
      TorihikiText.setRefRec(null);
    }
    // ---------------------------
    // セグメント1
    // ---------------------------
    if (Shiwake.getSegmentRecs(0) != null) {
        // Segment 0 and segment 1 each show the record's name and attach the record, or clear the
        // field when there is none.
        CRefRec Segment1 = Shiwake.getSegmentRecs(0);
        Segment1Text.setText(Segment1.HyojiMeisho);
        Segment1Text.setRefRec(Segment1);
    } else {
        Segment1Text.setText("");
        Segment1Text.setRefRec(null);
    }
    // ---------------------------
    // セグメント2
    // ---------------------------
    if (Shiwake.getSegmentRecs(1) != null) {
        CRefRec Segment2 = Shiwake.getSegmentRecs(1);
        Segment2Text.setText(Segment2.HyojiMeisho);
        Segment2Text.setRefRec(Segment2);
    } else {
        Segment2Text.setText("");
        Segment2Text.setRefRec(null);
    }
    // ---------------------------
    // 金額
    // ---------------------------
    KnText.setLong(Shiwake.Kingaku);

    // ---------------------------
    // 消費税
    // ---------------------------
    ZeiknText.setLong(Shiwake.Shohizei);

    // Called last, after the tax amount has been written into ZeiknText.
    uchizeiDisp(ZeiknText, Shiwake);
  }

  /**
   * Empties every field of the current side, sets both amounts to 0 and locks the dependent
   * fields; the subject, description and amount fields keep their editability.
   */
  private void setBlankLineMeisai(int EntY) {
    // ---------------------------
    // 科目
    // ---------------------------
    KamokuText.setText("");
    KamokuText.setRefRec(null);
    // ---------------------------
    // 補助科目
    // ---------------------------
    HojokamokuText.setText("");
    HojokamokuText.setRefRec(null);
    // ---------------------------
    // 摘要
    // ---------------------------
    TekiyoText.setText("");
    TekiyoText.setRefRec(null);
    // ---------------------------
    // 部門
    // ---------------------------
    BumonText.setText("");
    BumonText.setRefRec(null);
    // ---------------------------
    // 税区分
    // ---------------------------
    ZeikbnText.setText("");
    ZeikbnText.setRefRec(null);
    // ---------------------------
    // 取引先
    // ---------------------------
    TorihikiText.setText("");
    TorihikiText.setRefRec(null);
    // ---------------------------
    // セグメント1
    // ---------------------------
    Segment1Text.setText("");
    Segment1Text.setRefRec(null);
    // ---------------------------
    // セグメント2
    // ---------------------------
    Segment2Text.setText("");
    Segment2Text.setRefRec(null);
    // ---------------------------
    // 金額
    // ---------------------------
    KnText.setLong(0);
    // ---------------------------
    // 消費税
    // ---------------------------
    ZeiknText.setLong(0);
    // ---------------------------
    // 非活性化
    // ---------------------------
    HojokamokuText.setAcEditable(false);
    BumonText.setAcEditable(false);
    ZeikbnText.setAcEditable(false);
    ZeiknText.setAcEditable(false);
    TorihikiText.setAcEditable(false);
  }

  private void createNewDenpyoLine() {
    // Both sides are created non-null so lineIsBlank and the totals can read them without null
    // checks.
    DenpyoLine = new CDenpyoLine();
    DenpyoLine.Karikata = new CShiwake();
    DenpyoLine.Kashikata = new CShiwake();
  }

  private void setbodyScrollBar() {
    // Arguments are value, extent, minimum and maximum; with 8 lines and TopIndex 0 the range is
    // 0–8 with 5 visible, so the value can reach 3.
    bodyScrollBar.setValues(TopIndex[Bodysu],MaxMeisai,0,Denpyo.Meisai.size());
  }

  private void setEnabledUpDown() {
    // The up button is enabled when code 2 is allowed, or in mode 1 when code 3 is allowed. The
    // menu items always follow their buttons.
    if (!MyArray.canMoveDenpyo(2)) {
      // Uses the non-short-circuit &, so canMoveDenpyo(3) runs even when ExecMode is not 1.
      if ((ExecMode == 1 & MyArray.canMoveDenpyo(3))) {
        btnDenup.setEnabled(true);
        meiDenup.setEnabled(true);
      } else {
        btnDenup.setEnabled(false);
        meiDenup.setEnabled(false);
      }
    } else {
      btnDenup.setEnabled(true);
      meiDenup.setEnabled(true);
    }
    // The down button and menu item are enabled only when code 1 is allowed.
    if (!MyArray.canMoveDenpyo(1)) {
      btnDendown.setEnabled(false);
      meiDendown.setEnabled(false);
    } else {
      btnDendown.setEnabled(true);
      meiDendown.setEnabled(true);
    }
  }

  //------------------------------------
  // CDenpyoArray イベント受信処理
  //------------------------------------
  private void myArrayListenerShori() {
      // Both callbacks refresh the move buttons and the position fraction from the array's current
      // state, so the counter grows as records are received.
      MyArray.addThreadListener(new IThreadListener() {

          public void onRead(int count) {
              setEnabledUpDown();
              setBunbo();
              setBunshi();
              dispDenpyoMaisu();
          }

          public void onClosed(CAcException e) {
              setEnabledUpDown();
              setBunbo();
              setBunshi();
              dispDenpyoMaisu();
              // When the array closes, the outcome, possibly an exception, is also passed to
              // setEndThread.
              setEndThread(e);
          }
      });
  }

  //------------------------------------
  // 伝票取得
  //------------------------------------
  private boolean getRirekiDenpyo() {

      // ロック中 解除
      try {
          // Loads the history set. It releases any lock, searches by the given record's voucher
          // code and date, reads behind a wait dialog, and then shows the chosen record. It
          // returns false, which makes show() dispose the window, on a read error or when at most
          // one record is found.
          if (IsLocked)
              MyArray.unlockDenpyo();
      } catch (CAcException e) {
          CMsgBox.show(this, e);
      }
      IsLocked = false;

      // Three conditions are combined: the voucher code, a date range that starts and ends on the
      // record's own date, and a deletion-flag class of 3.
      kensakuinfo = new CSelInfo();
      // 伝票を選択
      CSelDenpyocd denpyocd = new CSelDenpyocd();
      denpyocd.setDenpyoCD(mRirekiDenpyo.DenpyoCD);
      kensakuinfo.SelElements.add(denpyocd);

      CSelDate date = new CSelDate(30, mRirekiDenpyo.DenDate, mRirekiDenpyo.DenDate);
      kensakuinfo.SelElements.add(date);

      CSelDelFlg delflg = new CSelDelFlg();
      delflg.setDelflgKbn(3);
      kensakuinfo.SelElements.add(delflg);

      // Both are cleared before the wait task so that the checks after go() only see this read's
      // result.
      CatchEx = null;
      cntRead = 0;

      setStartThread();
      // The wait task runs the read; the code after go() relies on CatchEx and cntRead being set
      // by the time go() returns.
      new CAcWait(this, CMessages.getMessage(57), null) {

          public void execute() {
              try {
                // The first read initialises the array once; InitFlg is shared with dispose.
                if(!InitFlg){
                  InitFlg = true;
                  MyArray.initializeDenpyo();
                }
                // The array is cast to CDenpyoArray because read is called on that class.
                cntRead = ((CDenpyoArray) MyArray).read(kensakuinfo, false, 2);
              } catch (CAcException e) {
                  CatchEx = e;
              }
          }
      }.go();

      // A read failure is shown against the frame and ends loading.
      if (CatchEx != null) {
          CMsgBox.show(this.getFrame(), CatchEx); // 失敗
          return false;
      }

      // A single record has no history to browse, so one or zero matches end the thread, show the
      // message and close; for example, cntRead 3 goes on to display.
      if (cntRead <= 1){ // 該当が1件以下ならダイアログを表示して終了
          setEndThread();
          if (CatchEx == null)
              CMsgBox.show(myFrame, 256,
                      "CDenpyoRirekiSegment2Frm", CMsgBox.OKONLY);
          return false;
      }

      // データ取得された場合
      setEndReading();

      // A successful load puts the screen in mode 3.
      ExecMode = 3;

      // When every record has already arrived, the thread is ended here as a normal finish.
      if (!MyArray.isReceiving())
          setEndThread(); // 全てのデータが受信されていたら、正常終了扱い

      try {
          // Two moves run back to back, code 4 and then code 2, and only the second result is kept
          // in Denpyo. If either fails, the screen falls back to mode 1, a blank voucher.
          Denpyo = MyArray.getDenpyo(4,
                  false);
          Denpyo = MyArray.getDenpyo(2,
                  false);
      } catch (CAcException e) {
          CMsgBox.show(this, e);
          ExecMode = 1;
      }

    // The count is set before setExecMode, because setExecMode redraws the fraction shown by
    // dispDenpyoMaisu.
    setBunbo();
    setExecMode(ExecMode);
    TopIndex[Bodysu] = 0;
    dispContents(0);
    setEnabledUpDown();

    return true;
  }

  protected void setFieldToPaint() {
      super.setFieldToPaint();
    // The paint range runs from the debit subject array to the credit amount array, and the
    // minimum index comes from the array.
    pnlFG.SttCompo = txtkarikamoku;
    pnlFG.EndCompo = txtkashikn;
    pnlFG.MinIndex = MyArray.getMinIndex();
  }
  public void show() {
      // Loading starts only after the window is shown, so the wait dialog has a visible owner, and
      // a failed load closes the window again.
      super.show();
      if (!getRirekiDenpyo())
        dispose();
  }

    protected void this_keyPressed(KeyEvent e) {
    // Passes 0 and the current line count as the range for the inherited key handling, then clears
    // any selected line.
    super.this_keyPressed(e, 0, Denpyo.Meisai.size());
      clearSelectedLine();
  }

  protected void setTitleLabels() {
    // The title text is set before the inherited handling runs.
    lblTitle.setText( getLabelTitle() );
    super.setTitleLabels();
  }

  protected void btnF12_actionPerformed(ActionEvent e) {
    // F12 clears the selection and closes; the menu item and the window close box both come
    // through here.
    clearSelectedLine();
    dispose();
  }
  protected boolean isWidesize() {
    return true;
  }

  private CRefRec getGatsudoRefRec(CDateRec d) {
    // Finds d in GatsudoArrayAll by indexOf and returns that entry, or null when the date is not
    // listed.
    int index = GatsudoArrayAll.indexOf(d);
    if (index >= 0)
      return GatsudoArrayAll.get(index);
    return null;
  }

  /**
   * For a closing voucher showing a period entry, the date is taken from that CGatudoRec's m_date;
   * otherwise it is parsed from the text in txtDendt.
   */
  protected CDateRec getDateRecFromtxtDendt() {
    // 決算時は取得方法が違う
    if (Denpyo.isKessan && txtDendt.getRefRec() != null)
      return ((CAcNendoInfo.CGatudoRec) txtDendt.getRefRec())
              .m_date;
    return new CDateRec(txtDendt.getText());
  }

  public void finalize() {
    // Terminates the array only if dispose has not already done so, which dispose records by
    // clearing IsMyArray.
    if (IsMyArray)
        MyArray.terminateDenpyo();
  }
  
  protected long getMyHelpTopic(){ return 1010010010410L; }

}
