/*
 * Shows the stored history records of one voucher in a window whose fields are only displayed,
 * never edited, one record at a time in a fixed grid of debit and credit rows. The constructor
 * creates the voucher array, registers the read listener and lays out every component at fixed
 * pixel positions. show() then calls getRirekiDenpyo, which builds a selection from the given
 * voucher's code and date, reads the matching records behind a wait dialog and displays the first,
 * or disposes the window when nothing usable is read. The up and down buttons, their menu items
 * and Enter on them fetch a neighbouring record, reset the mode through setExecMode and redraw it
 * with dispContents. The rendering helpers share the current voucher, the current line and a set
 * of "current field" pointers that setKariKashiCompo must set before setLineMeisai or
 * setBlankLineMeisai reads them. The flags IsLocked, IsMyArray and InitFlg decide what dispose and
 * finalize unlock, initialize and terminate.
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
import AlnoVel.CIMEToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTekiyoRec;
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
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class CDenpyoRirekiFrm extends CSyreLiaFrm2 {
	private static final long serialVersionUID = 1L;

	/**
	 * Set to true just before the first MyArray.initializeDenpyo() call, either in the read worker
	 * of getRirekiDenpyo or in dispose, so the array is initialized at most once across both
	 * paths.
	 */
	private boolean InitFlg = false;
	/**
	 * 取引先一括設定時に「その他」を選択した場合に一律でその他設定にするかのフラグです
	 *  TRUE  : 一律その他扱いにします
	 *  FALSE : 「その他」を選択すると入力可能になります。
	 */
	private boolean IsSonotaManualTaio = true;

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();

  /**
   * The voucher now on screen; each navigation call replaces it. It stays null until the first
   * read, and dispContents returns at once while it is null.
   */
  protected CDenpyoRec Denpyo;
  /**
   * Created in the constructor from the given array kind; it supplies navigation, lock release,
   * record counts and the history read, and is terminated by dispose or finalize while IsMyArray
   * is true.
   */
  protected IDenpyoArray MyArray;
  CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
  /**
   * Number of body rows visible at once. Instance fields are initialized in textual order, so this
   * must stay above the per-row arrays below; placed after them it would still be 0 and every
   * array would have length 0.
   */
  private int MaxMeisai = 7;
  /**
   * Copy of the mode made by setExecMode, except that it becomes 3 when the mode is 2 and the
   * voucher status is 1. When it is 3, setLineMeisai leaves the editable flags of the row fields
   * as they were, and IsLocked is set from whether it equals 2.
   */
  private int RecMode = 0;
  /**
   * Debit or credit side now being rendered. It and the field pointers below are working state:
   * dispLine and dispBlankLine set them through setKariKashiCompo, and setLineMeisai or
   * setBlankLineMeisai reads them immediately afterwards, so the calls must stay in that order.
   */
  private CShiwake Shiwake;
  private CAcRefText KamokuText;
  private CAcRefText HojokamokuText;
  private CAcTekiyoText TekiyoText;
  private CAcRefText BumonText;
  private CAcRefText ZeikbnText;
  private CAcKingakuText KnText;
  private CAcKingakuText ZeiknText;
  private CAcRefText TorihikiText;
  CFusenRec FusenRec;
  CFusenDlg FusenDlg1;
  /**
   * Voucher line being rendered. dispContents sets it from Denpyo.Meisai before dispLine, and
   * createNewDenpyoLine sets it when a padding row is added.
   */
  CDenpyoLine DenpyoLine;
  CSelInfo Kensakuselinfo = new CSelInfo();
  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

  /**
   * Position text shown above the separator in the header. It is "n" when the array reports no
   * records, otherwise the array's current position.
   */
  String Bunshi;
  /**
   * Record count shown under the separator, refreshed by setBunbo after a read and on each
   * listener callback.
   */
  int Bunbo;

  /**
   * Parent for the no-history message box in getRirekiDenpyo.
   */
  JFrame myFrame = this;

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
  CAcText txtDenno = new CAcText();
  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  JLabel lblDenido = new JLabel();
  JLabel lblFusenido = new JLabel();
  JLabel lblBunbo = new JLabel();
  JLabel lblBunsi = new JLabel();
  JLabel lblSen = new JLabel();
  CAcButton btnDenup = new CAcButton();
  CAcButton btnDendown = new CAcButton();
  CButtonGroup grpShori = new CButtonGroup();
  JToggleButton tgbShinki = new CIMEToggleButton();
  JToggleButton tgbKoushin = new CIMEToggleButton();
  JToggleButton tgbSansho = new CIMEToggleButton();
  JLabel lblStatus = new JLabel();
  JLabel lblRirekiNo = new JLabel();
  JLabel lblInpUserID = new JLabel();
  JLabel lblInpDate = new JLabel();
  JLabel lblInpTime = new JLabel();
  CAcText txtStatus = new CAcText();
  CAcText txtRirekiNo = new CAcText();
  CAcText txtInpUserID = new CAcText();
  CAcText txtInpDate = new CAcText();
  CAcText txtInpTime = new CAcText();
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
  JLabel lblKariDummy1 = new JLabel(); //科目の描画をメイン画面に合わせる為に
  JLabel lblKashiTorihiki = new JLabel();
  JLabel lblKashiDummy1 = new JLabel(); //科目の描画をメイン画面に合わせる為に
  CAcRefText txtkariKamoku = new CAcRefText(true); //コード－名称表示切替
  /**
   * One slot per visible row, like every per-row array below. jbInit fills only slot 0, yet
   * setCodeDispChanged and setKariKashiCompo read slots 0 to MaxMeisai-1, so each slot must hold a
   * component by the time those run.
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
   * The partner field's type depends on isTorihikiZanKanri(): a reference field when partner
   * balances are managed, otherwise a free-text field in ASCII input mode. This runs during field
   * initialization, before the constructor body, and setLineMeisai branches on the same test.
   */
  CAcRefText txtkariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
  /**
   * The array's runtime type follows the same test as the single field above, so storing that
   * field in slot 0 in jbInit matches the element type; a CAcRefText stored into a CAcTekiyoText[]
   * would throw ArrayStoreException.
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]; 
  CAcRefText txtkariDummy1 = new CAcRefText(true); //科目の描画をメイン画面に合わせる為に
  CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai]; //科目の描画をメイン画面に合わせる為に
  CAcRefText txtkashiDummy1 = new CAcRefText(true); //科目の描画をメイン画面に合わせる為に
  CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai]; //科目の描画をメイン画面に合わせる為に
  CAcRefText txtkashiKamoku = new CAcRefText(true); //コード－名称表示切替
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
  CAcRefText txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  JScrollBar bodyScrollBar = new JScrollBar();
  JLabel lblKariSumkn = new JLabel();
  JLabel lblKashiSumkn = new JLabel();
  CAcKingakuText txtkariSumkn = new CAcKingakuText();
  CAcKingakuText txtkashiSumkn = new CAcKingakuText();
  CAcKingakuText txtSagakukn = new CAcKingakuText();
  /**
   * Starts out null and is not assigned again; only the array below is filled, in jbInit.
   */
  CRefArray GatsudoArrayForPopup = null;
  /**
   * Accounting periods from NendoInfo.MeisaiKaishi to the end of NendoInfo.NyuryokuKano, loaded at
   * the end of jbInit; getGatsudoRefRec searches it to show a closing voucher's period instead of
   * a plain date.
   */
  CRefArray GatsudoArrayAll = null; //決算対応
  CPopupRefSortList GatsudoPopupList;
  /**
   * Voucher whose history is wanted; its DenpyoCD and DenDate are the only values getRirekiDenpyo
   * takes from it.
   */
  private CDenpyoRec mRirekiDenpyo;
  /**
   * Record count returned by the history read; a count of 0 or 1 makes getRirekiDenpyo report no
   * history and return false.
   */
  int cntRead = 0;
  /**
   * Selection built anew by each getRirekiDenpyo call and read by the worker inside the wait
   * dialog.
   */
  CSelInfo kensakuinfo = null;
  JLabel lblSagakukn = new JLabel();

  /**
   * A CAcException from array creation or layout reaches the caller. Any other exception is only
   * printed, construction goes on, and IsMyArray is still set to true, so dispose will terminate
   * the array in either case.
   */
  public CDenpyoRirekiFrm(
    CDenpyoRec rirekiDenpyo, int arrayKind, CResizer resizer) throws CAcException {
    InitFlg = false;
    mRirekiDenpyo = rirekiDenpyo;
    
  	try {
      MyArray = (IDenpyoArray)new CDenpyoArray(arrayKind);
	    // The listener is registered before any read is started, so the first onRead callback
	    // already updates the buttons and counters.
	    myArrayListenerShori();

	    // Needed so processWindowEvent receives WINDOW_CLOSING and can route closing through
	    // btnF12_actionPerformed.
	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      jbInit();
      // setup runs only after jbInit has added every component to pnlFG and its sub-panels.
      pnlFG.setup();
      resizeFrm(this, resizer);
	  } catch (CAcException e) {
		throw e;
	  } catch (Exception e) {
		  e.printStackTrace();
	  }
	  IsMyArray = true;
  }

  /**
   * コンポーネントの初期化
   * @throws Exception
   */
    public void jbInit() throws Exception {
      // All panels use null layouts, so every component is placed by absolute bounds, and most
      // positions are computed from a neighbour's x plus width; moving or resizing one shifts
      // everything computed from it. extendstoW1024 and extendstoH768 widen and heighten the base
      // 800 by 600 frame.
      contentPane = (JPanel)getContentPane();

      getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
      contentPane.setLayout(null);
      setSize(new Dimension(800+extendstoW1024, 600+extendstoH768));
      setTitle("伝票履歴");

    pnlFG.setBounds(new Rectangle(0, 0, 800+extendstoW1024, 600+extendstoH768));
    pnlFG.setLayout(null);
    pnlFG.setBodyInterval(64);
    pnlFG.setOpaque(false);
    pnlHdFGSub.setBounds(new Rectangle(0, 32, 794+extendstoW1024, 55));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);
    pnlBdMeisho.setBounds(new Rectangle(15, 86, 735+extendstoW1024, 61));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setOpaque(true);
    pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
    pnlBdFGSub.setBounds(new Rectangle(15, 147, 751+extendstoW1024, 305+extendstoH768));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setOpaque(true);
    pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);
    pnlTlFGSub.setBounds(new Rectangle(15, 459+extendstoH768, 751+extendstoW1024, 20));
    pnlTlFGSub.setLayout(null);
    pnlTlFGSub.setOpaque(false);
    // Height of one label row in pixels; the body text fields use aBase + 1 (21).
    int aBase = 20;
    lblDendt.setText("伝票日付");
		lblDendt.setBounds(new Rectangle(15, 5, 80, aBase));
    lblDendt.setOpaque(false);
    lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt.setFont(CAcConstant.FONT_MIDDLE);
    // The date field sits straight under its label: x 15, y 5 + 20 = 25, width 80.
    txtDendt.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY() + lblDendt.getHeight(), lblDendt.getWidth(),
        aBase));
    txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
    txtDendt.setFont(CAcConstant.FONT_MIDDLE);
    txtDendt.setBorder(CAcConstant.BORDER_GRAY);
    txtDendt.setHorizontalAlignment(SwingConstants.CENTER);
    txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);
    lblDenno.setText("伝票No.");
    // Header items chain left to right: the voucher number label starts at 15 + 80 = 95.
    lblDenno.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth(), lblDendt.getY(), 80, aBase));
    lblDenno.setOpaque(false);
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setFont(CAcConstant.FONT_MIDDLE);
    txtDenno.setBounds(new Rectangle(lblDenno.getX(), lblDenno.getY() + lblDenno.getHeight(), lblDenno.getWidth(),
        aBase));
    txtDenno.setMargin(CAcConstant.MARGIN_ZERO);
    txtDenno.setFont(CAcConstant.FONT_MIDDLE);
    txtDenno.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtDenno.setForeground(CAcConstant.COLOR_FG_READONLY);
    lblBunsi.setHorizontalAlignment(SwingConstants.RIGHT);
    // The position fraction is three stacked labels: numerator at y 5 with height 17, separator at
    // 22 with height 6, denominator at 28 with height 17, all at x 95 + 80 + 10 = 185.
    lblBunsi.setBounds(new Rectangle(lblDenno.getX()+lblDenno.getWidth()+10, lblDenno.getY(), 40, 17));
    lblBunsi.setFont(CAcConstant.FONT_MIDDLE);
    lblSen.setBounds(new Rectangle(lblBunsi.getX(), lblBunsi.getY()+lblBunsi.getHeight(), lblBunsi.getWidth(), 6));
    lblSen.setHorizontalAlignment(SwingConstants.RIGHT);
    lblSen.setFont(CAcConstant.FONT_MIDDLE);
    lblBunbo.setHorizontalAlignment(SwingConstants.RIGHT);
    lblBunbo.setBounds(new Rectangle(lblSen.getX(), lblSen.getY()+lblSen.getHeight(), lblSen.getWidth(), 17));
    lblBunbo.setFont(CAcConstant.FONT_MIDDLE);
    btnDenup.setText("伝票▲");
    // The up button starts at 185 + 40 + 10 = 235 and the down button at 235 + 80 = 315.
    btnDenup.setBounds(new Rectangle(lblBunsi.getX()+lblBunsi.getWidth()+10, 10, 80, 35));
    btnDenup.setBorder(CAcConstant.BORDER_GRAY);
    btnDenup.setMargin(CAcConstant.MARGIN_ZERO);
    btnDenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDenup.setFont(CAcConstant.FONT_MIDDLE);
    btnDendown.setText("伝票▼");
    btnDendown.setBounds(new Rectangle(btnDenup.getX()+btnDenup.getWidth(), btnDenup.getY(), 80, 35));
    btnDendown.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnDendown.setMargin(CAcConstant.MARGIN_ZERO);
    btnDendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnDendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnDendown.setFont(CAcConstant.FONT_MIDDLE);
    lblStatus.setText("状態");
    // The history fields start 199 pixels after the down button ends: x = 315 + 80 + 199 = 594,
    // followed by history number at 654, user ID at 714, date at 814 and time at 894.
    lblStatus.setBounds(new Rectangle(btnDendown.getX()+btnDendown.getWidth()+199, lblDenno.getY(), 60, aBase));
    lblStatus.setOpaque(false);
    lblStatus.setHorizontalAlignment(SwingConstants.CENTER);
    lblStatus.setFont(CAcConstant.FONT_MIDDLE);
    txtStatus.setBounds(new Rectangle(lblStatus.getX(), lblStatus.getY()+lblStatus.getHeight(), lblStatus.getWidth(), aBase));
    txtStatus.setMargin(CAcConstant.MARGIN_ZERO);
    txtStatus.setFont(CAcConstant.FONT_MIDDLE);
    txtStatus.setBorder(CAcConstant.BORDER_GRAY);
    txtStatus.setHorizontalAlignment(SwingConstants.CENTER);
    txtStatus.setForeground(CAcConstant.COLOR_FG_READONLY);
    lblRirekiNo.setText("履歴№");
    lblRirekiNo.setBounds(new Rectangle(lblStatus.getX()+lblStatus.getWidth(), lblStatus.getY(), 60, aBase));
    lblRirekiNo.setOpaque(false);
    lblRirekiNo.setHorizontalAlignment(SwingConstants.CENTER);
    lblRirekiNo.setFont(CAcConstant.FONT_MIDDLE);
    txtRirekiNo.setBounds(new Rectangle(lblRirekiNo.getX(), lblRirekiNo.getY()+lblRirekiNo.getHeight(), lblRirekiNo.getWidth(), aBase));
    txtRirekiNo.setMargin(CAcConstant.MARGIN_ZERO);
    txtRirekiNo.setFont(CAcConstant.FONT_MIDDLE);
    txtRirekiNo.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtRirekiNo.setHorizontalAlignment(SwingConstants.CENTER);
    txtRirekiNo.setForeground(CAcConstant.COLOR_FG_READONLY);
    lblInpUserID.setText("更新担当者ID");
    lblInpUserID.setBounds(new Rectangle(lblRirekiNo.getX()+lblRirekiNo.getWidth(), lblRirekiNo.getY(), 100, aBase));
    lblInpUserID.setOpaque(false);
    lblInpUserID.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpUserID.setFont(CAcConstant.FONT_MIDDLE);
    txtInpUserID.setBounds(new Rectangle(lblInpUserID.getX(), lblInpUserID.getY()+lblInpUserID.getHeight(), lblInpUserID.getWidth(), aBase));
    txtInpUserID.setMargin(CAcConstant.MARGIN_ZERO);
    txtInpUserID.setFont(CAcConstant.FONT_MIDDLE);
    txtInpUserID.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtInpUserID.setHorizontalAlignment(SwingConstants.CENTER);
    txtInpUserID.setForeground(CAcConstant.COLOR_FG_READONLY);
    lblInpDate.setText("更新日");
    lblInpDate.setBounds(new Rectangle(lblInpUserID.getX()+lblInpUserID.getWidth(), lblInpUserID.getY(), 80, aBase));
    lblInpDate.setOpaque(false);
    lblInpDate.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpDate.setFont(CAcConstant.FONT_MIDDLE);
    txtInpDate.setBounds(new Rectangle(lblInpDate.getX(), lblInpDate.getY()+lblInpDate.getHeight(), lblInpDate.getWidth(), aBase));
    txtInpDate.setMargin(CAcConstant.MARGIN_ZERO);
    txtInpDate.setFont(CAcConstant.FONT_MIDDLE);
    txtInpDate.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtInpDate.setHorizontalAlignment(SwingConstants.CENTER);
    txtInpDate.setForeground(CAcConstant.COLOR_FG_READONLY);
    lblInpTime.setText("更新時刻");
    lblInpTime.setBounds(new Rectangle(lblInpDate.getX()+lblInpDate.getWidth(), lblInpDate.getY(), 80, aBase));
    lblInpTime.setOpaque(false);
    lblInpTime.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpTime.setFont(CAcConstant.FONT_MIDDLE);
    txtInpTime.setBounds(new Rectangle(lblInpTime.getX(), lblInpTime.getY()+lblInpTime.getHeight(), lblInpTime.getWidth(), aBase));
    txtInpTime.setMargin(CAcConstant.MARGIN_ZERO);
    txtInpTime.setFont(CAcConstant.FONT_MIDDLE);
    txtInpTime.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtInpTime.setHorizontalAlignment(SwingConstants.CENTER);
    txtInpTime.setForeground(CAcConstant.COLOR_FG_READONLY);
    lblKariKamoku.setText("借方科目");
    // Each side of the caption uses three rows of 20 pixels. Debit, first row: subject 0 to 127,
    // sub-subject 127 to 254, department 254 to 364, spacer 364 to 479. The second row holds the
    // description (width 364) and amount (width 115); the third row holds the partner (width 254),
    // tax class and tax amount.
    lblKariKamoku.setBounds(new Rectangle(0, 0, 127, aBase));
    lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY);
    lblKariKamoku.setOpaque(true);
    lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariHojokamoku.setText("補助科目");
    lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX()+lblKariKamoku.getWidth(), lblKariKamoku.getY(), 127, aBase));
    lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariHojokamoku.setOpaque(true);
    lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariBumon.setText("部門");
    lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX()+lblKariHojokamoku.getWidth(), lblKariHojokamoku.getY(),
        110,
        aBase));
    lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariBumon.setOpaque(true);
    lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
    lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
    //科目の描画をメイン画面に合わせる為に
    lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX()+lblKariBumon.getWidth(), lblKariBumon.getY(),
        115, aBase));
    lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariDummy1.setOpaque(true);
    lblKariDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
    // With a single shared description the debit caption stays blank, because setLineMeisai shows
    // the combined text only in the credit description field.
    lblKariTekiyo.setText(CAppInfo.getAppInfo().TekiyoOnly1 ? "" : "借方摘要"); //空欄 or 借方摘要
    lblKariTekiyo.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY()+lblKariKamoku.getHeight(), 364, aBase));
    lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
    lblKariTekiyo.setOpaque(true);
    lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKn.setText("借方金額");
    // The amount column takes the spacer's width of 115, so amount and tax amount line up under
    // the spacer column of the first row.
    lblKariKn.setBounds(new Rectangle(lblKariTekiyo.getX()+lblKariTekiyo.getWidth(), lblKariTekiyo.getY(), lblKariDummy1.getWidth(), aBase));
    lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariKn.setOpaque(true);
    lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariKn.setFont(CAcConstant.FONT_MIDDLE);
    lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTorihiki.setText("取引先");
    lblKariTorihiki.setBounds(new Rectangle(lblKariTekiyo.getX(), lblKariTekiyo.getY()+lblKariTekiyo.getHeight(), 254, aBase));
    lblKariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
    lblKariTorihiki.setOpaque(true);
    lblKariTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeikbn.setText("税区分");
    lblKariZeikbn.setBounds(new Rectangle(lblKariTorihiki.getX()+lblKariTorihiki.getWidth(), lblKariTorihiki.getY(),
        lblKariBumon.getWidth(), aBase));
    lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariZeikbn.setOpaque(true);
    lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeiKn.setText("消費税");
    lblKariZeiKn.setBounds(new Rectangle(lblKariZeikbn.getX()+lblKariZeikbn.getWidth(), lblKariZeikbn.getY(), lblKariKn.getWidth(), aBase));
    lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariZeiKn.setOpaque(true);
    lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);
    lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKamoku.setText("貸方科目");
    // The credit block starts one pixel after the debit spacer: 479 + 1 = 480, and repeats the
    // debit widths column for column.
    lblKashiKamoku.setBounds(new Rectangle(lblKariDummy1.getX()+lblKariDummy1.getWidth() + 1, lblKariDummy1.getY(),
        lblKariKamoku.getWidth(), aBase));
    lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY);
    lblKashiKamoku.setOpaque(true);
    lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiHojokamoku.setText("補助科目");
    lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX()+lblKashiKamoku.getWidth(), lblKashiKamoku.getY(),
        lblKariHojokamoku.getWidth(), aBase));
    lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiHojokamoku.setOpaque(true);
    lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiBumon.setText("部門");
    lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX()+lblKashiHojokamoku.getWidth(), lblKashiHojokamoku.getY(),
        lblKariBumon.getWidth(), aBase));
    lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiBumon.setOpaque(true);
    lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
    //科目の描画をメイン画面に合わせる為に
    lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX()+lblKashiBumon.getWidth(), lblKashiBumon.getY(),
        lblKariDummy1.getWidth(), aBase));
    lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiDummy1.setOpaque(true);
    lblKashiDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
    // Reads "摘要" when there is one shared description, since only the credit side shows it.
    lblKashiTekiyo.setText(CAppInfo.getAppInfo().TekiyoOnly1 ? "摘要" : "貸方摘要"); //摘要 or 貸方摘要
    lblKashiTekiyo.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY()+lblKashiKamoku.getHeight(),
        lblKariTekiyo.getWidth(), aBase));
    lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
    lblKashiTekiyo.setOpaque(true);
    lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKn.setText("貸方金額");
    lblKashiKn.setBounds(new Rectangle(lblKashiTekiyo.getX()+lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY(),
        lblKashiDummy1.getWidth(), aBase));
    lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiKn.setOpaque(true);
    lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTorihiki.setText("取引先");
    lblKashiTorihiki.setBounds(new Rectangle(lblKashiTekiyo.getX(), lblKashiTekiyo.getY()+lblKashiTekiyo.getHeight(),
        lblKariTorihiki.getWidth(), aBase));
    lblKashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
    lblKashiTorihiki.setOpaque(true);
    lblKashiTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeikbn.setText("税区分");
    lblKashiZeikbn.setBounds(new Rectangle(lblKashiTorihiki.getX()+lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY(),
        lblKashiBumon.getWidth(), aBase));
    lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiZeikbn.setOpaque(true);
    lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeiKn.setText("消費税");
    lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX()+lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY(),
        lblKashiKn.getWidth(), aBase));
    lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiZeiKn.setOpaque(true);
    lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);

    // Body fields sit inside pnlBdFGSub starting at y 0, mirror the caption columns and are one
    // pixel taller (21) than the caption labels.
    txtkariKamoku.setBounds(new Rectangle(0, 0, lblKariKamoku.getWidth(), aBase+1));
    txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0111);
    txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariHkamoku.setBounds(new Rectangle(txtkariKamoku.getX()+txtkariKamoku.getWidth(), txtkariKamoku.getY(),
    lblKariHojokamoku.getWidth(), aBase+1));
    txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariBumon.setBounds(new Rectangle(txtkariHkamoku.getX()+txtkariHkamoku.getWidth(), txtkariHkamoku.getY(),
        lblKariBumon.getWidth(), aBase+1));
    txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);
    // 科目の描画をメイン画面に合わせる為に
    txtkariDummy1.setBounds(new Rectangle(txtkariBumon.getX()+txtkariBumon.getWidth(), txtkariBumon.getY(),
        lblKariDummy1.getWidth(), aBase+1));
    txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY()+txtkariKamoku.getHeight(),
        lblKariTekiyo.getWidth(), aBase+1));
    txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
    txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariKn.setBounds(new Rectangle(txtkariTekiyo.getX()+txtkariTekiyo.getWidth(), txtkariTekiyo.getY(),
        lblKariKn.getWidth(), aBase+1));
    txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkariTorihiki.setBounds(new Rectangle(txtkariTekiyo.getX(), txtkariTekiyo.getY()+txtkariTekiyo.getHeight(),
        lblKariTorihiki.getWidth(), aBase+1));
    txtkariTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
    txtkariTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtkariTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
    // Only when IsSonotaManualTaio is true and partner balances are managed does the debit partner
    // field receive the "other" partner ID through setManualCode; the credit field gets the same
    // treatment below.
    if (IsSonotaManualTaio) {
    		if (isTorihikiZanKanri()) {
    			txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());          		
    		}
    }
    txtkariZeikbn.setBounds(new Rectangle(txtkariTorihiki.getX()+txtkariTorihiki.getWidth(), txtkariTorihiki.getY(),
        lblKariZeikbn.getWidth(), aBase+1));
    txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX()+txtkariZeikbn.getWidth(), txtkariZeikbn.getY(), lblKashiZeiKn.getWidth(), aBase+1));
    txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
    // Same one-pixel gap as in the captions: the credit subject starts at spacer x + width + 1.
    txtkashiKamoku.setBounds(new Rectangle(txtkariDummy1.getX()+txtkariDummy1.getWidth() + 1, txtkariDummy1.getY(),
        lblKashiKamoku.getWidth(), aBase+1));
    txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0111);
    txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiHkamoku.setBounds(new Rectangle(txtkashiKamoku.getX()+txtkashiKamoku.getWidth(), txtkashiKamoku.getY(),
        lblKashiHojokamoku.getWidth(), aBase+1));
    txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiBumon.setBounds(new Rectangle(txtkashiHkamoku.getX()+txtkashiHkamoku.getWidth(), txtkashiHkamoku.getY(),
        lblKashiBumon.getWidth(), aBase+1));
    txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
    // 科目の描画をメイン画面に合わせる為に
    txtkashiDummy1.setBounds(new Rectangle(txtkashiBumon.getX()+txtkashiBumon.getWidth(), txtkashiBumon.getY(),
        lblKashiDummy1.getWidth(), aBase+1));
    txtkashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY()+txtkashiKamoku.getHeight(),
        lblKashiTekiyo.getWidth(), aBase+1));
    txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
    txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiKn.setBounds(new Rectangle(txtkashiTekiyo.getX()+txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY(),
        lblKashiKn.getWidth(), aBase+1));
    txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkashiTorihiki.setBounds(new Rectangle(txtkashiTekiyo.getX(), txtkashiTekiyo.getY()+txtkashiTekiyo.getHeight(),
        lblKashiTorihiki.getWidth(), aBase+1));
    txtkashiTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
    txtkashiTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    if (IsSonotaManualTaio) {
    	if (isTorihikiZanKanri()) {
				txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    	}
    }
    txtkashiZeikbn.setBounds(new Rectangle(txtkashiTorihiki.getX()+txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY(),
        lblKashiZeikbn.getWidth(), aBase+1));
    txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX()+txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY(),
        lblKashiZeiKn.getWidth(), aBase+1));
    txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
    // The scroll bar sits right of the credit spacer with a fixed height of 447; unlike the panels
    // it does not grow with extendstoH768.
    bodyScrollBar.setBounds(new Rectangle(txtkashiDummy1.getX()+txtkashiDummy1.getWidth(), txtkashiDummy1.getY(), 16, 447));
    bodyScrollBar.setActionMap(null);
    bodyScrollBar.setToolTipText("");
    // Initial range only; setbodyScrollBar resets value, extent, minimum and maximum from TopIndex
    // and the voucher's line count each time a record is displayed.
    bodyScrollBar.setVisibleAmount(MaxMeisai);
    bodyScrollBar.setMinimum(0);
    bodyScrollBar.setMaximum(MaxMeisai-1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    // The listener forwards every change to bodyScrollBar_adjustmentValueChanged, which hands it
    // to the base class's onScrollBarChanged.
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });
    lblKariSumkn.setText("借方合計");
    // The debit total label sits at the x of the debit department column (254) in the footer row,
    // and its value field follows it with the tax-amount width.
    lblKariSumkn.setBounds(new Rectangle(txtkariBumon.getX(), 0, txtkariBumon.getWidth(), aBase));
    lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
    lblKariSumkn.setOpaque(true);
    lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);
    lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    txtkariSumkn.setBounds(new Rectangle(lblKariSumkn.getX() + lblKariSumkn.getWidth(), lblKariSumkn.getY(), txtkariZeikn.getWidth(), aBase));
    txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkariSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);

    lblSagakukn.setText("差額");
    // The difference label starts 25 pixels after the debit total field, and the difference value
    // field follows with the same width.
    lblSagakukn.setBounds(new Rectangle(txtkariSumkn.getX() + txtkariSumkn.getWidth() + 25, txtkariSumkn.getY(), 80, aBase));
    lblSagakukn.setBorder(CAcConstant.BORDER_GRAY);
    lblSagakukn.setOpaque(true);
    lblSagakukn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblSagakukn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblSagakukn.setFont(CAcConstant.FONT_MIDDLE);
    lblSagakukn.setHorizontalAlignment(SwingConstants.CENTER);
    txtSagakukn.setBounds(new Rectangle(lblSagakukn.getX() + lblSagakukn.getWidth(), lblSagakukn.getY(), txtkariSumkn.getWidth(), aBase));
    txtSagakukn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtSagakukn.setFont(CAcConstant.FONT_MIDDLE);
    txtSagakukn.setMargin(CAcConstant.MARGIN_ZERO);
    txtSagakukn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSagakukn.setForeground(CAcConstant.COLOR_FG_READONLY);

    lblKashiSumkn.setText("貸方合計");
    // The credit total label sits at the credit department column's x, mirroring the debit total.
    lblKashiSumkn.setBounds(new Rectangle(txtkashiBumon.getX(), 0, txtkashiBumon.getWidth(), aBase));
    lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
    lblKashiSumkn.setOpaque(true);
    lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    txtkashiSumkn.setBounds(new Rectangle(lblKashiSumkn.getX() + lblKashiSumkn.getWidth(), lblKashiSumkn.getY(), txtkashiZeikn.getWidth(), aBase));
    txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkashiSumkn.setForeground(CAcConstant.COLOR_FG_READONLY);

    setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setText("ファイル (F)");
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setFont(CAcConstant.FONT_MIDDLE);
    meiClose.setText("終了 (X)");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiClose.setFont(CAcConstant.FONT_MIDDLE);
    // Menu items call the same handlers as the buttons and function keys, passing a null event, so
    // both paths run the same logic.
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiDenup.setText("伝票移動 ▲");
    meiDenup.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDenup.setFont(CAcConstant.FONT_MIDDLE);
    meiDenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDenup_actionPerformed(e);
      }
    });
    meiDendown.setText("伝票移動 ▼");
    meiDendown.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiDendown.setFont(CAcConstant.FONT_MIDDLE);
    meiDendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDendown_actionPerformed(e);
      }
    });
    menIdo.setText("移動 (I)");
    menIdo.setMnemonic('I');
    menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
    menIdo.setFont(CAcConstant.FONT_MIDDLE);
    menHelp.setText("ヘルプ (H)");
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
    menHelp.setFont(CAcConstant.FONT_MIDDLE);
    meiHelp.setText("ヘルプ (H)");
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiHelp.setFont(CAcConstant.FONT_MIDDLE);
    meiHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    
    // 摘要一本化の場合は摘要を最下段に移す
    if(CAppInfo.getAppInfo().TekiyoOnly1){
    		//借方表示
	      lblKariKn.setLocation(lblKariBumon.getX() + lblKariBumon.getWidth(), lblKariBumon.getY());
	      // The amount caption moves into the first row next to department, so it takes the
	      // top-row border style used by the other first-row captions.
	      lblKariKn.setBorder(CAcConstant.BORDER_GRAY_1011); 
	
	      // Only locations change in this block; the widths set above stay. Resulting rows:
	      // subject, sub-subject, department and amount; then partner, tax class and tax amount;
	      // then description with the spacer at its right.
	      lblKariTorihiki.setLocation(lblKariKamoku.getX(), lblKariKamoku.getY() + lblKariKamoku.getHeight());
	      lblKariZeikbn.setLocation(lblKariTorihiki.getX() + lblKariTorihiki.getWidth(), lblKariTorihiki.getY());
	      lblKariZeiKn.setLocation(lblKariZeikbn.getX() + lblKariZeikbn.getWidth(), lblKariZeikbn.getY());
	
	      // The description row moves to the bottom, under the partner row, and the spacer follows
	      // it to fill the rest of that row.
	      lblKariTekiyo.setLocation(lblKariTorihiki.getX(), lblKariTorihiki.getY() + lblKariTorihiki.getHeight());
	      lblKariDummy1.setLocation(lblKariTekiyo.getX() + lblKariTekiyo.getWidth(), lblKariTekiyo.getY());
	      lblKariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
	
	      txtkariKn.setLocation(txtkariBumon.getX() + txtkariBumon.getWidth(), txtkariBumon.getY());
	      txtkariTorihiki.setLocation(txtkariKamoku.getX(), txtkariKamoku.getY() + txtkariKamoku.getHeight());
	      txtkariZeikbn.setLocation(txtkariTorihiki.getX() + txtkariTorihiki.getWidth(), txtkariTorihiki.getY());
	      txtkariZeikn.setLocation(txtkariZeikbn.getX() + txtkariZeikbn.getWidth(), txtkariZeikbn.getY());
	      txtkariTekiyo.setLocation(txtkariTorihiki.getX(), txtkariTorihiki.getY() + txtkariTorihiki.getHeight());
	      // The debit description field only ever shows blank in this mode, since setLineMeisai
	      // puts the combined text into the credit field.
	      txtkariTekiyo.setAcEditable(false);
	      txtkariDummy1.setLocation(txtkariTekiyo.getX()+txtkariTekiyo.getWidth(), txtkariTekiyo.getY());
	      //貸方表示
	      lblKashiKn.setLocation(lblKashiBumon.getX() + lblKashiBumon.getWidth(), lblKashiBumon.getY());
	      lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_1011);

	      lblKashiTorihiki.setLocation(lblKashiKamoku.getX(), lblKashiKamoku.getY() + lblKashiKamoku.getHeight());
	      lblKashiZeikbn.setLocation(lblKashiTorihiki.getX() + lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY());
	      lblKashiZeiKn.setLocation(lblKashiZeikbn.getX() + lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY());
	
	      lblKashiTekiyo.setLocation(lblKashiTorihiki.getX(), lblKashiTorihiki.getY() + lblKashiTorihiki.getHeight());
	      lblKashiDummy1.setLocation(lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY());
	      lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
	
	      txtkashiKn.setLocation(txtkashiBumon.getX() + txtkashiBumon.getWidth(), txtkashiBumon.getY());
	      txtkashiTorihiki.setLocation(txtkashiKamoku.getX(), txtkashiKamoku.getY() + txtkashiKamoku.getHeight());
	      txtkashiZeikbn.setLocation(txtkashiTorihiki.getX() +txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY());
	      txtkashiZeikn.setLocation(txtkashiZeikbn.getX() + txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY());
	      txtkashiTekiyo.setLocation(txtkashiTorihiki.getX(), txtkashiTorihiki.getY() + txtkashiTorihiki.getHeight());
	      txtkashiDummy1.setLocation(txtkashiTekiyo.getX()+txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY());
    }
    // The spacer fields exist only for alignment and are never editable, whatever the description
    // mode.
    txtkariDummy1.setAcEditable(false);
    txtkashiDummy1.setAcEditable(false);

    // Slot 0 of each per-row array is bound to the fields built above, so row 0 of every later
    // per-row loop refers to these components.
    txtkarikamoku[0] = txtkariKamoku;
    txtkarihkamoku[0] = txtkariHkamoku;
    txtkaritekiyo[0] = txtkariTekiyo;
    txtkaribumon[0] = txtkariBumon;
    txtkarizeikbn[0] = txtkariZeikbn;
    txtkarikn[0] = txtkariKn;
    txtkarizeikn[0] = txtkariZeikn;
    txtkashikamoku[0] = txtkashiKamoku;
    txtkashihkamoku[0] = txtkashiHkamoku;
    txtkashitekiyo[0] = txtkashiTekiyo;
    txtkashibumon[0] = txtkashiBumon;
    txtkashizeikbn[0] = txtkashiZeikbn;
    txtkashikn[0] = txtkashiKn;
    txtkashizeikn[0] = txtkashiZeikn;
    txtkaritorihiki[0] = txtkariTorihiki;
    txtkaridummy1[0] = txtkariDummy1;
    txtkashitorihiki[0] = txtkashiTorihiki;
    txtkashidummy1[0] = txtkashiDummy1;
    // Header date and number, both totals and the difference are display-only.
    txtDendt.setAcEditable(false);
    txtDenno.setAcEditable(false);
    txtkariSumkn.setAcEditable(false);
    txtkashiSumkn.setAcEditable(false);
    txtSagakukn.setAcEditable(false);

    // The component tree is built only after every bound has been set, including the relocations
    // of the shared-description block.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
    pnlFG.add(pnlBdFGSub, null);
    pnlFG.add(pnlTlFGSub, null);
    pnlFG.add(pnlBdMeisho, null);
    pnlHdFGSub.add(txtDendt, null);
    pnlHdFGSub.add(txtDenno, null);
    pnlHdFGSub.add(btnDenup, null);
    pnlHdFGSub.add(btnDendown, null);
    pnlHdFGSub.add(lblDenido, null);
    pnlHdFGSub.add(lblDenno, null);
    pnlHdFGSub.add(lblDendt, null);
    pnlHdFGSub.add(lblBunbo, null);
    pnlHdFGSub.add(lblBunsi, null);
    pnlHdFGSub.add(lblSen, null);
    pnlHdFGSub.add(lblStatus, null);
    pnlHdFGSub.add(txtStatus, null);
    pnlHdFGSub.add(lblRirekiNo, null);
    pnlHdFGSub.add(txtRirekiNo, null);
    pnlHdFGSub.add(lblInpUserID, null);
    pnlHdFGSub.add(txtInpUserID, null);
    pnlHdFGSub.add(lblInpDate, null);
    pnlHdFGSub.add(txtInpDate, null);
    pnlHdFGSub.add(lblInpTime, null);
    pnlHdFGSub.add(txtInpTime, null);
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
    pnlBdFGSub.add(txtkarikamoku, null);
    pnlBdFGSub.add(txtkarihkamoku, null);
    pnlBdFGSub.add(txtkaribumon, null);
    pnlBdFGSub.add(txtkaritekiyo, null);
    pnlBdFGSub.add(txtkaritorihiki, null);
    pnlBdFGSub.add(txtkarizeikbn, null);
    pnlBdFGSub.add(txtkarikn, null);
    pnlBdFGSub.add(txtkarizeikn, null);
    pnlBdFGSub.add(txtkaridummy1, null);
    pnlBdFGSub.add(txtkashikamoku, null);
    pnlBdFGSub.add(txtkashihkamoku, null);
    pnlBdFGSub.add(txtkashibumon, null);
    pnlBdFGSub.add(txtkashitekiyo, null);
    pnlBdFGSub.add(txtkashitorihiki, null);
    pnlBdFGSub.add(txtkashizeikbn, null);
    pnlBdFGSub.add(txtkashikn, null);
    pnlBdFGSub.add(txtkashizeikn, null);
    pnlBdFGSub.add(txtkashidummy1, null);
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

    pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, 1);
    // Mode sensitivity is set before setEntryFrmItems registers the row arrays.
    setApModeSensitive();
    // Registers the visible rows, the first focus component (the down button) and the debit
    // subject array as the entry layout handled by the base frame.
    setEntryFrmItems(pnlFG, MaxMeisai, 3, getFirstCompo(), txtkarikamoku);
    addListeners();
    HasPrintLink = false;
    //決算対応
    CDateRange range = new CDateRange(
        NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
    // Loaded last in jbInit, so dispContents and getGatsudoRefRec can use it on the first record.
    GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
    // Applies the menu's current code or name display choice to the row fields before anything is
    // shown.
    setCodeDispChanged(MenuFrm.isCodeDisp());
    }

  /**
   * processWindowEvent: X終了処理
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // Closing goes through the F12 handler, which clears the selection and disposes; the closing
    // event is not passed on to the superclass, while every other window event is.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnF12_actionPerformed(null);
    }
    else {
      super.processWindowEvent(e);
    }
  }

  protected void setApModeSensitive() {
    // The whole panel is made mode-sensitive first, then header date, header number and both
    // spacer columns are excluded.
    pnlFG.setModeSensitive(true);

    pnlFG.setModeSensitive(txtDendt, false); //伝票日付
    pnlFG.setModeSensitive(txtDenno, false); //伝票番号
    pnlFG.setModeSensitive(txtkaridummy1, false);
    pnlFG.setModeSensitive(txtkashidummy1, false);
  }

  protected JComponent getFirstCompo() {
    // The down button gets focus when the window opens and is the first component given to
    // setEntryFrmItems.
    return btnDendown;
  }

  /**
   * 伝票日付ラベル設定
   */
  public void setLblDendt(){
  	// Reads Denpyo.isKessan, so a voucher must be loaded before this is called.
  	if (Denpyo.isKessan) {
  		lblDendt.setText("決算伝票");
  	} else {
  		lblDendt.setText("伝票日付");
  	}
  }

  /**
   * ウィンドウ表示時に先頭コンポーネントへフォーカスを移します
   * @param e WindowEvent
   */
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    // Focus goes to the down button only after the base window-open handling has run.
    getFirstCompo().requestFocus();
  }

  /**
   * ActionEvent:伝票▲ボタン処理
   * @param e ActionEvent
   */
  void btnDenup_actionPerformed(ActionEvent e) {

    // Only runs when assureModify() agrees. The lock is released before fetching with move code 2,
    // and errors are shown in a message box. Then the mode is reset, the record is redrawn from
    // row 0, and focus stays on the up button while it is still enabled.
    clearSelectedLine(); //選択行の解除
    if (assureModify()) {
			setWaitCursor();
			try {
		    // A lock taken for the previous record is released before another record is fetched.
		    if (IsLocked) {
		      MyArray.unlockDenpyo();
		    }
		    // If this fetch throws, Denpyo keeps the record shown before, and the mode reset and
		    // redraw below still run.
		    Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
			} catch (CAcException ex) {
				CMsgBox.show(this, ex);
			} finally {
				setNormalCursor();
			}

	    // Mode 1 (a new blank voucher) becomes 3 once an existing record is reached; modes 2 and 3
	    // stay as they are. With mode 2, setExecMode reads Denpyo's status, so Denpyo must not be
	    // null there.
	    setExecMode(ExecMode == 1 ? 3 : ExecMode);

	    // Only a RecMode of exactly 2 marks the record as locked; a mode-2 record whose status is
	    // 1 got RecMode 3 and is not treated as locked.
	    IsLocked = (RecMode == 2);
	    TopIndex[Bodysu] = 0;
	    dispContents(0);

	    setEnabledUpDown();
	    // When the up button has just become disabled at the end of the records, focus moves to
	    // the down button.
	    if (btnDenup.isEnabled()) {
	    	NextCompo = btnDenup;
	      btnDenup.requestFocus();
	    }
	    else {
	    	NextCompo = btnDendown;
	      btnDendown.requestFocus();
	    }
    }
  }

  /**
   * ActionEvent:伝票▼ボタン処理
   * @param e ActionEvent
   */
  void btnDendown_actionPerformed(ActionEvent e) {

    // Same flow as the up button but with move code 1, and a null result falls back to mode 1,
    // which creates and shows a blank voucher.
    clearSelectedLine(); //選択行の解除
    if (assureModify()) {
			setWaitCursor();
			try {
		    if (IsLocked) {
		      MyArray.unlockDenpyo();
		    }
		    // The lock flag passed is true only when the current mode is 2.
		    Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
			} catch (CAcException ex) {
				CMsgBox.show(this, ex);
			} finally {
				setNormalCursor();
			}

			//伝票が取得できない場合は新規伝票を表示する
	    if (Denpyo == null) {
	    	// createNewDenpyo, reached through setExecMode(1), replaces the null result with a
	    	// blank voucher, so dispContents has something to draw.
	    	setExecMode(1);
	    }
	    else {
	      setExecMode(ExecMode);
	    }

	    IsLocked = (RecMode == 2);
	    TopIndex[Bodysu] = 0;
	    dispContents(0);
	    setEnabledUpDown();
	    // Focus stays on the down button while more records follow; otherwise it moves to the up
	    // button.
	    if (btnDendown.isEnabled()) {
	    	NextCompo = btnDendown;
	      btnDendown.requestFocus();
	    }
	    else {
	    	NextCompo = btnDenup;
	      btnDenup.requestFocus();
	    }
    }
  }

  private void setExecMode(int execMode) {

    // ExecMode keeps the requested value; only the local copy is changed before it becomes
    // RecMode. Example: request 2 with voucher status 1 gives ExecMode 2 and RecMode 3.
    // Denpyo.getStatus() is called only when the request is 2.
    ExecMode = execMode;

    // ExecModeが2で伝票の状態が1ならRecModeを3にする。
    if (execMode == 2 && Denpyo.getStatus() == 1)
      execMode = 3;

    // RecMode is assigned from the possibly changed value, so it can differ from ExecMode.
    RecMode = execMode;

    if (ExecMode == 1) {
      // In mode 1 a blank voucher is created with an empty date and the form is marked unmodified;
      // both branches put the panel into the read-only display state.
      createNewDenpyo();
      if (Denpyo != null)
        Denpyo.DenDate = new CDateRec();
      pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
      setModified(false);
    }
    else {
      pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
      // Keeps whatever modified flag is already set and applies it again.
      setModified(isModified());
    }

    // Position text and counters are refreshed on every mode change; dispDenpyoMaisu blanks them
    // in mode 1.
    setBunshi();
    dispDenpyoMaisu();
  }

  /**
   * 新しい伝票を発生させます
   */
  private void createNewDenpyo() {
		try {
      // Move code 5 with lock flag true yields the blank voucher; a CAcException is shown and
      // Denpyo is left as it was.
      Denpyo = MyArray.getDenpyo(5, true);
      // Number 0 makes dispContents leave the voucher number field empty, because it prints only
      // numbers above 0.
      Denpyo.DenNo = 0; //伝票Noゼロをセット
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
		}
  }

  /**
   * BodyScrollBarの移動イベント処理
   * @param e AdjustmentEvent
   */
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    // The scroll position is applied by the base class's onScrollBarChanged.
    onScrollBarChanged(e);
  }

  /**
   * ActionEvent:終了メニュー処理
   * @param e ActionEvent
   */
  void meiClose_actionPerformed(ActionEvent e) {
    // The menu's close item disposes exactly as the F12 key and the window's close box do.
    btnF12_actionPerformed(null);
  }

  /**
   * ActionEvent:伝票移動▲メニュー処理
   * @param e ActionEvent
   */
  void meiDenup_actionPerformed(ActionEvent e) {
    btnDenup_actionPerformed(null);
  }

  /**
   * ActionEvent:伝票移動▼メニュー処理
   * @param e ActionEvent
   */
  void meiDendown_actionPerformed(ActionEvent e) {
    btnDendown_actionPerformed(null);
  }

  /**
   * ActionEvent:ヘルプメニュー処理
   * @param e ActionEvent
   */
  void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  /**
   * onEnteredShori:Enteredイベント処理
   * @param e SyreLiaEvent
   * @return JComponent
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
	  //伝票上下ボタンの処理を共通化
    if (e.Source == btnDenup) {
      // Enter on a navigation button performs the move; the base Enter handling still runs
      // afterwards and its result is returned.
      btnDenup_actionPerformed(null);
    }
    else if (e.Source == btnDendown) {
      btnDendown_actionPerformed(null);
    }
    // The base handler decides which component receives focus next, including after a move.
    return super.onEnteredShori(e);
  }

  /**
   * onFocusGetShori:FocusGetイベント処理
   * @param e SyreLiaEvent
   */
  protected void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);
  }

  protected boolean onBodyEndShori(int keyCode, int modifiers) {
    // The line count of the current voucher is passed as the upper bound for end-of-body handling,
    // so Denpyo must be loaded.
    return super.onBodyEndShori(keyCode, modifiers, 0, Denpyo.Meisai.size());
  }

  /**
   * Changedイベント処理
   * @param e SyreLiaEvent
   */
  protected void onChangedShori(SyreLiaEvent e) {
    super.onChangedShori(e);
  }

  /**
   * Confirmedイベント処理
   * @param e SyreLiaEvent
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    MyArray.hello(); //ロック有効性チェックのためhello()する
  }


  /**
   * 伝票の内容を画面に表示します。<br>
   * 表示は先頭行から順次行のみ行います。<br>
   * @param topIndex 先頭行の配列の位置
   */
  protected void dispContents(int topIndex) {

    // Nothing is drawn until a voucher has been fetched.
    if (Denpyo == null)
      return;

    // The focused component is taken out of focus while fields are rewritten and handed back by
    // fakeFocusGain at the end.
    JComponent oldCompo = pnlFG.fakeFocusLost();

    TopIndex[Bodysu] = topIndex;

    // In mode 1 the header history fields and date are cleared. Otherwise, a closing voucher whose
    // date matches a period shows that period's display name, any other voucher shows its
    // formatted date, and the status text comes from DelFlg.
    if (ExecMode == 1) {
    	txtDendt.setRefRec(null);
      txtDendt.setText("");
      txtStatus.setText("");
      txtRirekiNo.setText("");
      txtInpUserID.setText("");
      txtInpDate.setText("");
      txtInpTime.setText("");
    }
    else {
      //伝票日付
    	CRefRec gatsudoRec = Denpyo.isKessan ? getGatsudoRefRec(Denpyo.DenDate) : null; //決算対応
    	// When no period matches a closing voucher's date, the lookup returns null and the plain
    	// formatted date is shown instead.
    	if (gatsudoRec != null){
    		txtDendt.setRefRec(gatsudoRec);
    		txtDendt.setText(gatsudoRec.HyojiMeisho);
    	} else {
    		txtDendt.setRefRec(null);
    		txtDendt.setText(Denpyo.DenDate.format());
    	}

      // 伝票状態名称取得
      if (Denpyo.DelFlg==0) {
        // DelFlg 0 shows "通常", 1 shows "履歴", 2 or 3 shows "削除", and any other value leaves the
        // status blank.
        txtStatus.setText("通常");
      } else if (Denpyo.DelFlg == 1) {
        txtStatus.setText("履歴");
      } else if (Denpyo.DelFlg==2 || Denpyo.DelFlg == 3) {
        txtStatus.setText("削除");
      } else {
        txtStatus.setText("");
      }
      //履歴番号
      txtRirekiNo.setText(String.valueOf(Denpyo.RirekiNo));
      //更新担当者ID
      txtInpUserID.setText(Denpyo.InpUserID);
      //更新日
      txtInpDate.setText(Denpyo.InpDate);
      //更新時刻
      txtInpTime.setText(Denpyo.InpTime);
    }
    // 伝票No.表示
    if (Denpyo.DenNo > 0) {
      // Only positive numbers are printed, so the 0 set for a blank voucher shows as an empty
      // field.
      txtDenno.setText(String.valueOf(Denpyo.DenNo));
    }
    else {
      txtDenno.setText("");
    }
    // Runs in every mode, after the header is filled; in mode 1 it receives the blank voucher's
    // empty date.
    MyArray.setNendo(Denpyo.DenDate); //決算対応
    // １ページ分のデータ表示
    int size = Denpyo.Meisai.size();
    for (int i=0; i<MaxMeisai; i++) {
      // TopIndex is indexed by Bodysu, the body index used by the base frame.
      int j = i + TopIndex[Bodysu];
      // 表示範囲内の場合
      if (j < size) {
        DenpyoLine = (CDenpyoLine)Denpyo.Meisai.elementAt(j);
        // 行は空かどうかの判定
        if (!lineIsBlank(j)) {
          dispLine(i);
        }
        else { // 空の場合
          dispBlankLine(i);
        }
      }
      else { // ここが表示範囲外の場合
        // createNewDenpyoLine fills both sides with empty CShiwake objects, so dispBlankLine and
        // the later totals find no null side on padding lines.
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i);
      }
    } //for

    // 借方貸方合計
    calckariSumkn();
    // Both total methods rewrite the difference from the two total fields, so the difference is
    // right only after this second call; the debit call alone would still subtract the credit
    // total of the previous record.
    calckashiSumkn();

    // The scroll range is set from the line count after padding, so it always covers at least
    // TopIndex + 7 lines.
    setbodyScrollBar();
    pnlFG.fakeFocusGain(oldCompo);
  } // dispContents end

  /**
   * インデックスに該当する行が空かどうかを調べます。<br>
   * @param index 行の配列
   * @return True:空の場合, False:有効な値を持つ場合
   */
  protected boolean lineIsBlank(int index) {
    //借方・貸方とも空ならtrue
    CShiwake karikata = ((CDenpyoLine)Denpyo.Meisai.elementAt(index)).Karikata;
    // Dereferences both sides of the line, so neither may be null here. Any non-null reference,
    // any non-empty description or partner text, or any non-zero amount or tax on either side
    // makes the line non-blank.
    CShiwake kashikata = ((CDenpyoLine)Denpyo.Meisai.elementAt(index)).Kashikata;
    //借方
    if (karikata.Kamoku!=null)
      return false;
    if (karikata.Hojokamoku!=null)
      return false;
    if (karikata.Tekiyo!=null)
      return false;
    // An empty string counts as blank, the same as null text.
    if (karikata.TekiyoText!=null && !karikata.TekiyoText.equals(""))
      return false;
    if (karikata.Bumon!=null)
      return false;
    if (karikata.ZeiKbn!=null)
      return false;
    if (karikata.Kingaku!=0)
      return false;
    if (karikata.Shohizei!=0)
      return false;
    //取引先
    if (karikata.BzTorihiki!= null)
      return false;
    if (karikata.BzTorihikiText!=null && !karikata.BzTorihikiText.equals(""))
      return false;

    //貸方
    if (kashikata.Kamoku!=null)
      return false;
    if (kashikata.Hojokamoku!=null)
      return false;
    if (kashikata.Tekiyo!=null)
      return false;
    if (kashikata.TekiyoText!=null && !kashikata.TekiyoText.equals(""))
      return false;
    if (kashikata.Bumon!=null)
      return false;
    if (kashikata.ZeiKbn!=null)
      return false;
    if (kashikata.Kingaku!=0)
      return false;
    if (kashikata.Shohizei!=0)
      return false;
    if (kashikata.BzTorihiki!= null)
      return false;
    if (kashikata.BzTorihikiText!=null && !kashikata.BzTorihikiText.equals(""))
      return false;
    // Reached only when every checked field on both sides is null, empty or zero.
    return true;
  }

  /**
   * 終了処理
   */
  public void dispose() {
	  try {
		  // The base frame's motoDenpyo is terminated first; a failure is only shown and disposal
		  // goes on.
		  motoDenpyo.terminate();
	  } catch (CAcException e) {
		  
		  CMsgBox.show(this, e);
	  }
	  
	  // Receiving is stopped before any lock is released or the array is terminated.
	  MyArray.stopReceiving();
	    try {
	      if (IsLocked)
	        MyArray.unlockDenpyo(); //ロックの解除
	    } catch (CAcException ex) {
		  CMsgBox.show(this, ex);
	    }
	    IsLocked = false;
	    // Only a window that owns its array initializes it (once, if neither path has done so yet)
	    // and terminates it. Each failure is shown and the next step still runs.
	    if (IsMyArray) {
	    	try {
	    	// 未初期化の場合のみ初期化する
            if(!InitFlg){
                // The flag is set before the call, so an initialization failure is not retried by
                // a later dispose.
                InitFlg = true;
                MyArray.initializeDenpyo();
            }
        } catch (CAcException e) {
          CMsgBox.show(this, e);
        }
        MyArray.terminateDenpyo();
        // Cleared so finalize does not terminate the array a second time.
        IsMyArray = false;
	    }

    // The Swing window is released last, after all array and lock handling.
    super.dispose();
  }

  /**
   * ファンクションボタンの使用可否を設定します。<br>
   */
  protected void setFunctionButton() {
    // Each function button's enabled state is evaluated here before the base class applies its own
    // rules.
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
    // Outside mode 1 the header reads, for example, "3", a line of dashes, then "12"; in mode 1
    // all three labels are blank.
    lblBunsi.setText(ExecMode == 1 ? "" : Bunshi);
    lblBunbo.setText(ExecMode == 1 ? "" : String.valueOf(Bunbo));
    lblSen.setText(ExecMode == 1 ? "" : "-------");
  }

  private void setBunbo() {
    // The count comes from the array and only changes when this is called, after a read or on a
    // listener callback.
    Bunbo = MyArray.getDenpyoMaisu();
  }

  private void setBunshi() {
    // The array's minimum index equals Integer.MIN_VALUE exactly when it holds no records, and
    // then the position shows "n".
    if(MyArray.getMinIndex() == Integer.MIN_VALUE) //配列が０件の場合
      Bunshi = "n";
    else
     Bunshi = String.valueOf(MyArray.getDenpyoIti());
  }

  /**
   * 借方金額の合計を返します。<br>
   * @return 借方合計
   */
  private long getKariSumkn() {

    long aSumKn = 0;
    // Sums getZandaka(true) of the debit side of every voucher line, padding lines included, into
    // a long; the visible rows do not limit the sum.
    for (int i=0; i<Denpyo.Meisai.size(); i++) {
      aSumKn += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
    }
    return aSumKn;
  }

  /**
   * 貸方金額の合計を返します。<br>
   * @return 貸方合計
   */
  private long getKashiSumkn() {

    long aSumKn = 0;
    // Same sum over the credit side; every line must have a non-null Kashikata.
    for (int i=0; i<Denpyo.Meisai.size(); i++) {
      aSumKn += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
    }
    return aSumKn;
  }

  /**
   * コード名称表示を切替ます。
   * @param isCodeDisp true:コード表示, false:名称表示
   */
  public void setCodeDispChanged(boolean isCodeDisp){
  	// Only subject, sub-subject and department fields switch between code and name display; tax
  	// class and partner fields are not changed here.
  	for (int i = 0; i < MaxMeisai; i++) {
      txtkarikamoku[i].setCodeDisp(isCodeDisp);
      txtkashikamoku[i].setCodeDisp(isCodeDisp);
      txtkarihkamoku[i].setCodeDisp(isCodeDisp);
      txtkashihkamoku[i].setCodeDisp(isCodeDisp);
      txtkaribumon[i].setCodeDisp(isCodeDisp);
      txtkashibumon[i].setCodeDisp(isCodeDisp);
		}
  }
  /**
   * 借方合計と差額を表示します。
   */
  private void calckariSumkn() {

    long karisum = getKariSumkn();
    txtkariSumkn.setLong(karisum);
    // The difference is recomputed from both total fields, including a credit total that may still
    // hold the previous record's value.
    txtSagakukn.setLong(getSagakukn());

  }

  /**
   * 貸方合計と差額を表示します。
   */
  private void calckashiSumkn() {

    long kashisum = getKashiSumkn();
    txtkashiSumkn.setLong(kashisum);
    // After this call both totals belong to the current voucher, so the difference is final.
    txtSagakukn.setLong(getSagakukn());

  }

  /**
   * 借方合計と貸方合計の差額を返します。
   * @return 差額
   */
  private long getSagakukn()
  {
    // Debit minus credit, read back from the display fields. Example: debit 10,000 and credit
    // 8,000 give 2,000; a larger credit gives a negative difference.
    return (txtkariSumkn.getLong() - txtkashiSumkn.getLong());
  }


  /**
   * 伝票行の内容を画面に表示します。<br>
   * @param lineNo 行の配列
   */
  private void dispLine(int lineNo) {

    // 借方行
    setKariKashiCompo(true, lineNo);
    // A missing side is replaced by an empty CShiwake and stored back into the line, so displaying
    // a record can change the voucher's lines.
    Shiwake = DenpyoLine.Karikata;
    if (Shiwake == null) {
      Shiwake = new CShiwake();
      DenpyoLine.Karikata = Shiwake;
    }
    setLineMeisai(lineNo, true);

    // 貸方行
    setKariKashiCompo(false, lineNo);
    Shiwake = DenpyoLine.Kashikata;
    if (Shiwake == null) {
      Shiwake = new CShiwake();
      DenpyoLine.Kashikata = Shiwake;
    }
    setLineMeisai(lineNo, false);

  }

  /**
   * 空行を表示します。<br>
   * @param lineNo 行の配列
   */
  private void dispBlankLine(int lineNo) {

    // The field pointers are switched to each side before that side is cleared.
    setKariKashiCompo(true, lineNo);
    setBlankLineMeisai(lineNo);
    setKariKashiCompo(false, lineNo);
    setBlankLineMeisai(lineNo);
  }

  /**
   * 借方貸方の要素をセットします。<br>
   * @param isKari true:借方の場合, false:貸方の場合
   * @param lineNo 行数配列
   */
  private void setKariKashiCompo(boolean isKari, int lineNo) {
    // lineNo is the screen row 0 to 6, not the voucher line index; the voucher line comes from
    // DenpyoLine.
    if (isKari) {
      KamokuText = txtkarikamoku[lineNo];
      HojokamokuText = txtkarihkamoku[lineNo];
      TekiyoText = txtkaritekiyo[lineNo];
      BumonText = txtkaribumon[lineNo];
      ZeikbnText = txtkarizeikbn[lineNo];
      KnText = txtkarikn[lineNo];
      ZeiknText = txtkarizeikn[lineNo];
      TorihikiText = txtkaritorihiki[lineNo];
    } else {
      KamokuText = txtkashikamoku[lineNo];
      HojokamokuText = txtkashihkamoku[lineNo];
      TekiyoText = txtkashitekiyo[lineNo];
      BumonText = txtkashibumon[lineNo];
      ZeikbnText = txtkashizeikbn[lineNo];
      KnText = txtkashikn[lineNo];
      ZeiknText = txtkashizeikn[lineNo];
      TorihikiText = txtkashitorihiki[lineNo];
    }
  }

  /**
   * 行の内容を画面に表示します。
   * @param lineNo 行数配列
   * @param isKari true:借方の場合, false:貸方の場合
   */
  private void setLineMeisai(int lineNo, boolean isKari) {

    //科目
    if (Shiwake.Kamoku!=null) {
      // When RecMode is 3 the editable flags below are skipped, and the fields keep whatever state
      // they already had.
      KamokuText.setText(getDispHyojiMeisho(Shiwake.Kamoku));
      KamokuText.setRefRec(Shiwake.Kamoku);
      // The editable state of sub-subject, department, partner and tax class follows what the
      // subject allows.
      if (RecMode != 3) {
    		// The date comes from the header field, so dispContents must fill the header before it
    		// draws any row.
    		CDateRec rec = getDateRecFromtxtDendt();
    		HojokamokuText.setAcEditable(Shiwake.Kamoku.HasHojo);
        BumonText.setAcEditable(Shiwake.Kamoku.hasBumon(rec));
        // Partner editability depends on both the subject and the sub-subject.
        TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku, Shiwake.Hojokamoku));
        ZeikbnText.setAcEditable(Shiwake.Kamoku.hasZeikbn(rec));
      }
    }
    else {
      KamokuText.setText("");
      KamokuText.setRefRec(null);
      HojokamokuText.setAcEditable(false);
      BumonText.setAcEditable(false);
      ZeikbnText.setAcEditable(false);
      TorihikiText.setAcEditable(false);
    }

    //補助科目
    if (Shiwake.Hojokamoku!=null) {
      HojokamokuText.setText(getDispHyojiMeisho(Shiwake.Hojokamoku));
      HojokamokuText.setRefRec(Shiwake.Hojokamoku);
      if (RecMode != 3) {
      	HojokamokuText.setAcEditable(true);
      }
    } else {
      HojokamokuText.setText("");
      HojokamokuText.setRefRec(null);
      // With a subject present the editable flag set from the subject is kept; it is forced off
      // only when no subject exists.
      if(Shiwake.Kamoku == null)
      	HojokamokuText.setAcEditable(false);
    }

    //摘要
    if (CAppInfo.getAppInfo().TekiyoOnly1) { //摘要一本化の場合
    		// With one shared description the debit field is cleared and the credit field shows
    		// both sides' text combined. Example: debit "A" and credit "B" show "A B"; both "A"
    		// show "A"; only credit "B" shows "B".
    		if (isKari) {
    			TekiyoText.setText("");
    			TekiyoText.setRefRec(null);
    		} else { //貸方側に借方・貸方の摘要を結合して表示する
    			CShiwake karishiwake = DenpyoLine.Karikata;
    			CShiwake kashishiwake = DenpyoLine.Kashikata;
    			// Both sides are read from DenpyoLine, which dispLine has already made non-null.
    			TekiyoText.setText(concatenateTekiyoText(karishiwake, kashishiwake));
    			// Reference record: with both present, the common one if equal, otherwise null;
    			// with one present, that one; with none, null.
    			if( karishiwake.Tekiyo != null ) {
    				if (kashishiwake.Tekiyo != null) {
    					CTekiyoRec mergTekiyo = concatenateTekiyo(karishiwake.Tekiyo, kashishiwake.Tekiyo);
    					TekiyoText.setRefRec(mergTekiyo);
    				}else{ //片方なし、あるほうを保持
    					TekiyoText.setRefRec(karishiwake.Tekiyo);
    				}
    			}else{
    				if (kashishiwake.Tekiyo != null) {
    					TekiyoText.setRefRec(kashishiwake.Tekiyo);
    				}else{ //両方ともnull
    					TekiyoText.setRefRec(null);
    				}
    			}
    		}
    }else{
    	// The text is the side's own description in both branches; only the attached reference
    	// differs.
    	if (Shiwake.Tekiyo != null) {
    		TekiyoText.setText(Shiwake.TekiyoText);
    		TekiyoText.setRefRec(Shiwake.Tekiyo);
    	}
    	else {  //文字列のみ
    		TekiyoText.setText(Shiwake.TekiyoText);
    		TekiyoText.setRefRec(null);
    	}
    }
    //部門
    if (Shiwake.Bumon != null) {
      BumonText.setText(getDispHyojiMeisho(Shiwake.Bumon));
      BumonText.setRefRec(Shiwake.Bumon);
      if (RecMode != 3) {
        BumonText.setAcEditable(true);
      }
    }
    else {
      BumonText.setText("");
      BumonText.setRefRec(null);
      if(Shiwake.Kamoku == null)
      	BumonText.setAcEditable(false);
    }

    //税区分
    if (Shiwake.ZeiKbn!=null) {
      ZeikbnText.setText(Shiwake.ZeiKbn.HyojiMeisho);
      ZeikbnText.setRefRec(Shiwake.ZeiKbn);
      if (RecMode != 3) {
		// The tax amount field's editability follows zeiCanChange(); the tax class field's
		// editability was already set from the subject.
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());
      }
    }
    else {
      ZeikbnText.setText("");
      ZeikbnText.setRefRec(null);
      // Without a tax class the tax amount is never editable, whatever the mode.
      ZeiknText.setAcEditable(false);
    }

    //取引先
    //残高管理の有無により処理を切り替える
    if (isTorihikiZanKanri()) {
      if (Shiwake.BzTorihiki != null) {
      	CBzTorihikisakiRec torihikisaki = Shiwake.BzTorihiki;
      	//「その他」の場合は入力された名称を表示する
      	if (CBzTorihikisakiRec.isSonota(torihikisaki.ID)) {
      		TorihikiText.setText(Shiwake.BzTorihikiText);
      	} else {
      		TorihikiText.setText(torihikisaki.HyojiMeisho);
      	}
        TorihikiText.setRefRec(torihikisaki);
        if (RecMode != 3) {
          TorihikiText.setAcEditable(true);
        }
      } else {
        TorihikiText.setText("");
        TorihikiText.setRefRec(null);
        if (Shiwake.Kamoku == null)
        	TorihikiText.setAcEditable(false);
      }
    } else {
      // Without balance management the partner is free text only, and no reference record is
      // attached.
      TorihikiText.setText(Shiwake.BzTorihikiText);
      TorihikiText.setRefRec(null);
    }

		//金額
    KnText.setLong(Shiwake.Kingaku);

    //消費税額
    ZeiknText.setLong(Shiwake.Shohizei);
    uchizeiDisp(ZeiknText, Shiwake);
  }

  /** 画面の該当行の内容をクリアします */
  private void setBlankLineMeisai(int lineNo) {

    // Clears the side chosen by the last setKariKashiCompo call. Afterwards the dependent fields
    // (sub-subject, department, tax class, tax amount, partner) are not editable, while subject,
    // description and amount keep their previous editable state.
    KamokuText.setText("");
    KamokuText.setRefRec(null);
    HojokamokuText.setText("");
    HojokamokuText.setRefRec(null);
    TekiyoText.setText(""); //摘要
    TekiyoText.setRefRec(null); //摘要
    BumonText.setText("");
    BumonText.setRefRec(null);
    ZeikbnText.setText("");
    ZeikbnText.setRefRec(null);
    TorihikiText.setText("");
    TorihikiText.setRefRec(null);
    KnText.setLong(0); //金額
    ZeiknText.setLong(0); //消費税額
    //Grayアウト処理
    HojokamokuText.setAcEditable(false);
    BumonText.setAcEditable(false);
    ZeikbnText.setAcEditable(false);
    ZeiknText.setAcEditable(false);
    TorihikiText.setAcEditable(false);
  }

  //コード－名称表示切替
  private String getDispHyojiMeisho(CRefRec rec) {
  	// The menu's current code display setting is read on each call, so text written after a switch
  	// follows the new setting.
  	if (MenuFrm.isCodeDisp()) {
  		return rec.getDispHyojiMeishoWithCode();
  	}
  	return rec.getDispString();
  }

  /**
   * 借方摘要貸方摘要から片方のみ摘要がある場合はそのまま、
   * 両方が一致する場合は一方、異なる場合は空白で区切って両方の
   * 摘要の結合を行います。
   * @param karishiwake 借方記帳情報
   * @param kashishiwake 貸方記帳情報
   * @return 結合結果の摘要文字列.
   */
  private String concatenateTekiyoText(CShiwake karishiwake, CShiwake kashishiwake) {
    //摘要が一致するとき
    if ((hasTekiyoText(karishiwake) && hasTekiyoText(kashishiwake)) &&
         karishiwake.TekiyoText.equals(kashishiwake.TekiyoText)) {
      // Identical non-empty texts appear once instead of being repeated.
      return karishiwake.TekiyoText;
    }
    //異なるとき
    StringBuilder ret = new StringBuilder();
    //借方
    if (hasTekiyoText(karishiwake))
      ret.append(karishiwake.TekiyoText);
    //貸方
    if ((ret.length() > 0) && hasTekiyoText(kashishiwake))
      ret.append(" ");
    // The space is added only when both sides have text, so a single side never gets a leading or
    // trailing space.
    if (hasTekiyoText(kashishiwake))
      ret.append(kashishiwake.TekiyoText);
    // Both sides empty give "".
    return ret.toString();
  }

  /**
   * 摘要があるかどうかを調べます。<br>
   * @param shiwake 摘要を調べる借方貸方
   * @return True:ある場合, False:ない場合
   */
  private boolean hasTekiyoText(CShiwake shiwake) {
    // Null side, null text and "" count as no description; text of spaces counts as present.
    return shiwake != null && shiwake.TekiyoText != null && shiwake.TekiyoText.length() > 0;
  }

  /**
   * 借方摘要と貸方摘要が両方あり一致する場合はその摘要を、
   * それ以外はnullを返します。
   * @param karishiwake 借方摘要
   * @param kashishiwake 貸方摘要
   * @return 結合結果の摘要
   */
  private CTekiyoRec concatenateTekiyo(CTekiyoRec karishiwake, CTekiyoRec kashishiwake) {
		//どちらかが摘要がないとき
  if( karishiwake == null || kashishiwake == null ) return null;
  // Equality is whatever CTekiyoRec.equals defines; otherwise null is returned and the combined
  // field has no reference.
  if (karishiwake.equals(kashishiwake)) return karishiwake; //一致の場合のみ
  return null;
  }

  /**
   * 指定位置の伝票行を返します。
   * @return Object 伝票行
   */
  protected Object getLineObject(int index) {
    // index is a voucher line index, so scrolled rows map to TopIndex plus the row number.
    return Denpyo.Meisai.elementAt(index);
  }

  private void createNewDenpyoLine() {
    // Both sides are created at once, so lineIsBlank and the totals never meet a null side on
    // padding lines.
    DenpyoLine = new CDenpyoLine();
    DenpyoLine.Karikata = new CShiwake();
    DenpyoLine.Kashikata = new CShiwake();
  }

  private void setbodyScrollBar() {
    // Arguments are value, extent, minimum and maximum. Example: 7 lines allow no scrolling; 12
    // lines with TopIndex 0 allow scrolling down to value 5.
    bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
  }

  /** ＵＰ／ＤＯＷＮボタンの制御 */
  private void setEnabledUpDown() {
    // The up button follows canMoveDenpyo(2). When that fails, in mode 1 it is enabled if
    // canMoveDenpyo(3) allows it. The menu item always mirrors the button.
    if (!MyArray.canMoveDenpyo(2)) {
      // The non-short-circuit & evaluates canMoveDenpyo(3) even when the mode is not 1.
      if ((ExecMode == 1) & MyArray.canMoveDenpyo(3)) {
        btnDenup.setEnabled(true);
        meiDenup.setEnabled(true);
      }
      else {
        btnDenup.setEnabled(false);
        meiDenup.setEnabled(false);
      }
    }
    else {
      btnDenup.setEnabled(true);
      meiDenup.setEnabled(true);
    }

    // The down button and its menu item follow canMoveDenpyo(1) alone.
    if (!MyArray.canMoveDenpyo(1)) {
      btnDendown.setEnabled(false);
      meiDendown.setEnabled(false);
    }
    else {
      btnDendown.setEnabled(true);
      meiDendown.setEnabled(true);
    }
  }
  //読込スレッドのイベント処理
  private void myArrayListenerShori() {
    // Both callbacks refresh the navigation buttons, record count and position, so the header
    // stays current while the array reports reading progress and closing.
    MyArray.addThreadListener(
      new IThreadListener() {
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
					// The close callback also passes the reported exception to the base frame's
					// setEndThread.
					setEndThread(e);
        }
       }
      ); //addListener
  }

  /** 履歴伝票を読み込んで表示します */
  private boolean getRirekiDenpyo() {
  	// Any lock is released before the history read replaces the array contents; a failure is shown
  	// and the flag is cleared anyway.
  	try {
  		if (IsLocked)
  			MyArray.unlockDenpyo();
  	} catch (CAcException ex) {
  		CMsgBox.show(this, ex);
  	}
  	IsLocked = false;

  	// Three conditions are added: the history voucher's code, its date as both ends of a date
  	// range, and the delete-flag kind 3 condition.
  	kensakuinfo = new CSelInfo();
  	CSelDenpyocd selDenpyocd = new CSelDenpyocd();
  	selDenpyocd.setDenpyoCD(this.mRirekiDenpyo.DenpyoCD);
  	kensakuinfo.SelElements.add(selDenpyocd);
  	// From and to are the same date, so only records on the history voucher's own date match.
  	CSelDate selDate = new CSelDate(30,
  			this.mRirekiDenpyo.DenDate,
  			this.mRirekiDenpyo.DenDate);
  	kensakuinfo.SelElements.add(selDate);
  	// 履歴表示のセレクト条件を指定
  	CSelDelFlg delflg = new CSelDelFlg();
  	// The kind is passed to CSelDelFlg unchanged; the existing comment marks it as the condition
  	// for showing history.
  	delflg.setDelflgKbn(3);
  	kensakuinfo.SelElements.add(delflg);
  	// Result and error are reset before the worker runs, so values from an earlier call cannot
  	// leak into the checks below.
  	CatchEx = null;
  	cntRead = 0;

  	// The base frame's thread state starts here and must be ended by setEndThread, either below or
  	// through the listener's onClosed.
  	setStartThread();
  	CAcWait wait = new CAcWait(this, CMessages.getMessage(57),
  			null
  	) {
  		public void execute() {
  			try {
  				// Initializes the array once, sharing InitFlg with dispose.
  				if(!InitFlg){
  					InitFlg = true;
  					MyArray.initializeDenpyo() ;
  				}
  				// Casts MyArray to CDenpyoArray, which is the class the constructor created it
  				// from.
  				cntRead = ((CDenpyoArray)MyArray).read(kensakuinfo, false, 2);
  			}
  			catch (CAcException ex) {
  				// The exception is kept in CatchEx instead of being thrown out of execute, and it
  				// is checked after wait.go().
  				CatchEx = ex;
  			}
  		}
  	};
  	wait.go();

  	Object parent = null;

  	// A read failure is shown and false is returned, so show() disposes the window.
  	if (CatchEx != null) {
  		CMsgBox.show(getFrame(), CatchEx);
  		return false;
  	}

  	// With a count of 0 or 1 the thread state is ended, message 256 is shown and false is
  	// returned, so show() disposes the window.
  	if (cntRead <= 1) {
  		//スレッド終了処理
  		setEndThread();
  		if (CatchEx == null)
  			CMsgBox.show(myFrame, 256, "CDenpyoRirekiFrm", CMsgBox.OKONLY);
  		return false;
  	}
  	// Reading is marked finished only after a usable count.
  	setEndReading();

  	// Set directly rather than through setExecMode, because Denpyo is not fetched yet; setExecMode
  	// runs with this value below.
  	ExecMode = 3;

  	// If the array is still receiving, the listener's onClosed ends the thread state later through
  	// setEndThread(e).
  	if (!MyArray.isReceiving())
  		//スレッド終了処理
  		setEndThread();

  	try {
  		// Fetches with code 4 and then code 2; only the second result is displayed.
  		Denpyo = MyArray.getDenpyo(4, false);
  		// 伝票をセット
  		Denpyo = MyArray.getDenpyo(2, false);
  	} catch (CAcException ex) {
  		CMsgBox.show(this, ex);
  		// A failed fetch falls back to mode 1, so a blank voucher is created and shown.
  		ExecMode = 1;
  	}

  	// The count must be current before setExecMode writes the header counters.
  	setBunbo();
  	// With ExecMode 3, RecMode becomes 3, so setLineMeisai leaves the row fields' editable state
  	// untouched.
  	setExecMode(ExecMode);
	    TopIndex[Bodysu] = 0;
		dispContents(0);

	    setEnabledUpDown();

  	return true;
  }

	/**先頭コンポーネントの設定*/
	protected void setFieldToPaint() {
		// The debit subject and credit amount arrays are the first and last fields of a row for
		// the base frame.
		super.setFieldToPaint();
		pnlFG.SttCompo = txtkarikamoku;
		pnlFG.EndCompo = txtkashikn;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

  public void show() {
  	// The window is shown first and the history is read afterwards; when that read reports
  	// failure, the window is disposed at once.
  	super.show();
  	if (!getRirekiDenpyo())
  		dispose();
  }

  protected void this_keyPressed(KeyEvent e) {
    // The voucher's line count bounds key navigation through the body, so a voucher must be
    // loaded.
    super.this_keyPressed(e, 0, Denpyo.Meisai.size());
  }

  /**タイトルの設定*/
	protected void setTitleLabels() {
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
	}

  /**
   * 閉じるボタンの処理
   * @param e ActionEvent
   */
  protected void btnF12_actionPerformed(ActionEvent e) {

    // Shared by the close box, the close menu item and F12.
    clearSelectedLine(); //選択行の解除
    dispose();
  }

protected boolean isWidesize() {
    // Tells the base frame that this window uses the wide layout.
    return true;
}
//決算対応：日付に該当する月度を返す
private CRefRec getGatsudoRefRec(CDateRec sDate){
	// Looks the date up in the period list by indexOf; a miss gives -1 and null is returned.
	int tmpIndex = GatsudoArrayAll.indexOf(sDate);
	if( tmpIndex >= 0 )
		return GatsudoArrayAll.get(tmpIndex);
  return null;
}
protected CDateRec getDateRecFromtxtDendt(){
	// For a closing voucher with an attached period, the period's own date is used; otherwise the
	// header text is parsed into a CDateRec.
	if(Denpyo.isKessan && txtDendt.getRefRec() != null){
		return ((CAcNendoInfo.CGatudoRec)txtDendt.getRefRec()).m_date; //決算対応
	} else {
		return new CDateRec(txtDendt.getText());
	}
}

public void finalize(){
	// Terminates the array only if dispose has not already done so and cleared IsMyArray.
	if (IsMyArray) MyArray.terminateDenpyo();
}

//ヘルプトピック
protected long getMyHelpTopic() {
 return 1010010010406L; //伝票履歴
}

protected boolean isCopyEnabled() {
  // Copy is allowed for a selected line with a current index of 0 or more, or when the focused
  // text field or text area contains text other than whitespace.
  if (LineIsSelected) {
    if (CurrentIndex >= 0)
      return true;
  } else {
    JComponent aCompo = getCurrentCompo();
    if (aCompo instanceof CAcText && ((CAcText)aCompo).getText().trim().length() > 0)
      return true;
    else if (aCompo instanceof JTextArea && ((JTextArea)aCompo).getText().trim().length() > 0)
      return true;
  }
  return false;
}


}
