package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CInputRestrict;
import AcData.CNikkichoArray;
import AcData.CNikkichoLine;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import AcData.CTekiyoRec;
import AcData.Chikan.CChikanDenpyoManager;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBumonIgnore;
import AcData.SelElement.CSelChikanMode;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumon;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.IAcFrame;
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

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Relies on state inherited from CSyreLiaFrm2: CurrentIndex is the focused screen row and is
 * negative while focus is in the header fields, TopIndex[Bodysu] is the MyArray index drawn on
 * screen row 0, so the code computes the array index of the focused row as CurrentIndex +
 * TopIndex[Bodysu], and NextCompo names the component that should receive focus after a handler
 * returns.
 */
public class CShiwakeNikkichoFrm
    extends CSyreLiaFrm2 {
  protected static final long serialVersionUID = 1L;
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlTl = new CFieldGroupSub();
  /**
   * Holds the rows read for the current search; each CNikkichoLine pairs a voucher record (Rec)
   * with DenpyoIndex, the position of one of its lines in Rec.Meisai, so one voucher can appear as
   * several rows, one per line. Every loop in this class walks from getMinIndex() up to but not
   * including getMaxIndex().
   */
  protected CNikkichoArray MyArray;
  /**
   * Evaluated during field initialization, before the constructor body and before the per-row
   * component arrays below are sized with it, so this field has to stay declared above them.
   * Because an initializer calls an overridable method, a subclass override runs before that
   * subclass's own fields are initialized and must not rely on them.
   */
  protected int MaxMeisai = getMaxMeisai();

  CSelInfo SelInfo = new CSelInfo();
  CFusenDlg FusenDlg1;
  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

  /**
   * Row count reported by the last MyArray.read; written inside the wait task and checked
   * afterwards, where zero or less blanks the screen and shows the no-data message.
   */
  int cntRead = 0;
  /**
   * Guards MyArray.initializeDenpyo so it runs at most once per frame, either before the first
   * read in getKensakuDenpyo or in dispose when no read ever happened, so terminateDenpyo in
   * dispose is preceded by an initialization.
   */
  protected boolean InitFlg = false;
  /**
   * When true and isTorihikiZanKanri() holds, both business-partner fields get
   * CBzTorihikisakiRec.getSonotaID() as their manual code; the flag is read only during layout in
   * initBaseProperty.
   */
  protected boolean IsSonotaManualTaio = true;

  /**
   * True until the first search dialog has been shown; passed to both dialog constructors and
   * cleared at the end of btnKensaku_enterd whether the dialog was confirmed or cancelled.
   */
  protected boolean isDlgFirstCall = true;

  CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

  // 検索条件＞一括訂正
  protected boolean HasChikanMode = false;
  /**
   * Batch-correction state, meaningful while HasChikanMode is true. The constants are ordered so
   * comparisons work: NASHI 0 before a read, MAE_ERR 1 while loaded vouchers with status 4 exist,
   * MAE 2 when none exist, CHU 10 after F6 applied a replacement. The code tests ChikanMode >
   * CHIKAN_MAE_ERR to allow F6 and to refuse opening source vouchers, and ChikanMode < CHIKAN_MAE
   * to paint status-4 rows in the error colour.
   */
  protected byte ChikanMode = CHIKAN_NASHI;
  protected static final byte CHIKAN_NASHI = 0;
  protected static final byte CHIKAN_MAE_ERR = 1;
  protected static final byte CHIKAN_MAE = 2;
  protected static final byte CHIKAN_CHU = 10;
  /**
   * Replacement settings last confirmed in the F6 dialog; set to null after every read and handed
   * to the next CChikanDenpyoDlg within the same result set.
   */
  protected CChikanDenpyoManager ChikanManager = null;

  protected boolean isCanUseKensetsugyo = CLoginInfo.getLoginInfo().
      getCanUseKensetsugyo();

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiFusen = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiMidasi = new JMenuItem();
  JMenuItem meiFusenup = new JMenuItem();
  JMenuItem meiFusendown = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  JLabel jLabel1 = new JLabel();
  JLabel lblSelDate = new JLabel();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnKensaku = new CAcButton();
  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
  CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();
  CAcButton btnTuuki = new CAcButton();
  JLabel lblFusen = new JLabel();
  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  JLabel lblDummy1 = new JLabel();
  JLabel lblKariKamoku = new JLabel();
  JLabel lblKariHojokamoku = new JLabel();
  JLabel lblKariZeikbn = new JLabel();
  JLabel lblKariBumon = new JLabel();
  JLabel lblKariTekiyo = new JLabel();
  JLabel lblKariKn = new JLabel();
  JLabel lblKariZeiKn = new JLabel();
  JLabel lblKariBzTorihiki = new JLabel();
  JLabel lblDummy2 = new JLabel();
  JLabel lblKashiZeiKn = new JLabel();
  JLabel lblKashiTekiyo = new JLabel();
  JLabel lblKashiKn = new JLabel();
  JLabel lblKashiBumon = new JLabel();
  JLabel lblKashiZeikbn = new JLabel();
  JLabel lblKashiHojokamoku = new JLabel();
  JLabel lblKashiKamoku = new JLabel();
  JLabel lblKashiBzTorihiki = new JLabel();
  JLabel lblDummy3 = new JLabel();
  CAcRefText txtDendt = new CAcRefText();
  /**
   * Each per-row array has MaxMeisai slots addressed by screen row (scrIndex); initBaseProperty
   * stores the laid-out template component in slot 0 and initBaseAdd adds the whole arrays to the
   * body panel.
   */
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcButton btnDenno = new CAcButton();
  CAcButton[] btndenno = new CAcButton[MaxMeisai];
  CAcRefText txtDummy1 = new CAcRefText();
  CAcRefText[] txtdummy2 = new CAcRefText[MaxMeisai];
  CAcRefText txtkariKamoku = new CAcRefText();
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText txtkariHkamoku = new CAcRefText();
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcTekiyoText txtkariTekiyo = new CAcTekiyoText();
  CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkariKn = new CAcKingakuText();
  CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText txtkariZeikn = new CAcKingakuText();
  CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
  CAcRefText txtkariBumon = new CAcRefText();
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText txtkariZeikbn = new CAcRefText();
  CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
  CAcRefText txtkariBzTorihiki = new CAcRefText();
  CAcRefText[] txtkaribztorihiki = new CAcRefText[MaxMeisai];
  CAcKingakuText txtKariDummy1 = new CAcKingakuText();
  CAcKingakuText[] txtkaridummy1 = new CAcKingakuText[MaxMeisai];
  CAcRefText txtkashiKamoku = new CAcRefText();
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiHkamoku = new CAcRefText();
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText();
  CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkashiKn = new CAcKingakuText();
  CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText txtkashiZeikn = new CAcKingakuText();
  CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
  CAcRefText txtkashiBumon = new CAcRefText();
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiZeikbn = new CAcRefText();
  CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiBzTorihiki = new CAcRefText();
  CAcRefText[] txtkashibztorihiki = new CAcRefText[MaxMeisai];
  CAcRefText txtKashiDummy1 = new CAcRefText();
  CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
  CAcButton btnFusen = new CAcButton();
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  /**
   * Scrolls the body; setbodyScrollBar keeps its value equal to TopIndex[Bodysu], and moving it
   * calls the inherited onScrollBarChanged.
   */
  JScrollBar bodyScrollBar = new JScrollBar();
  JLabel lblKariSumkn = new JLabel("借方合計");
  JLabel lblKashiSumkn = new JLabel("貸方合計");
  CAcKingakuText txtkariSumkn = new CAcKingakuText();
  CAcKingakuText txtkashiSumkn = new CAcKingakuText();
  /**
   * Department filter kinds returned by getBumonType and switched on in btnHyoji_enterd; this
   * class returns BUMON_SUM.
   */
  protected static final byte BUMON_INP = 1;
  protected static final byte BUMON_SUM = 2;
  /**
   * Month records for the whole period from NendoInfo.MeisaiKaishi to the end of NyuryokuKano,
   * loaded once in jbInit; getGatsudoRefRec looks closing-entry dates up in it so such rows show a
   * month name instead of a date.
   */
  protected CRefArray GatsudoArrayAll = null;
  protected CRefArray HimokuArray = null;
  JLabel lblKariSegment1 = new JLabel();
  JLabel lblKariSegment2 = new JLabel();
  JLabel lblKashiSegment1 = new JLabel();
  JLabel lblKashiSegment2 = new JLabel();
  JLabel lblDummy4 = new JLabel();
  CAcRefText txtDummy2 = new CAcRefText();
  CAcRefText txtDummy3 = new CAcRefText();
  CAcRefText[] txtdummy3 = new CAcRefText[MaxMeisai];
  CAcKingakuText txtkariDummy1 = new CAcKingakuText();
  CAcRefText txtkariSegment1 = new CAcRefText();
  CAcRefText[] txtkarisegment1 = new CAcRefText[MaxMeisai];
  CAcRefText txtkariSegment2 = new CAcRefText();
  CAcRefText[] txtkarisegment2 = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiDummy1 = new CAcRefText();
  CAcRefText txtkashiSegment1 = new CAcRefText();
  CAcRefText[] txtkashisegment1 = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiSegment2 = new CAcRefText();
  CAcRefText[] txtkashisegment2 = new CAcRefText[MaxMeisai];
  /**
   * Selection of the read in progress; kept in a field because the anonymous CAcWait task in
   * getKensakuDenpyo reads it.
   */
  CSelInfo kensaku_selInfo = null;
  JFrame myFrame = this;
  /**
   * Result of MyArray.chikan for the last F6 run; only a true result marks the frame modified and
   * repaints the rows.
   */
  protected boolean ChangedByChikan = false;

  /**
   * Internal reasons used by isShiwakeErrCheck, turned into message numbers there, e.g.
   * FINALERRNO_YUKOKIKAN into 42 and FINALERRNO_DELETED into 187. A Kamoku.canUseInRange result is
   * stored in the same variable, so these values share its number space.
   */
  protected static final int FINALERRNO_HISSU = 1;
  protected static final int FINALERRNO_YUKOKIKAN = 2;
  protected static final int FINALERRNO_SEIZOGENKA = 3;
  protected static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
  protected static final int FINALERRNO_DELETED = 5;

  /**
   * The array is created for this program ID and its listener is registered before jbInit, so
   * every later read already refreshes the scroll bar and totals. A CAcException from any step
   * becomes CAcInstanceException and aborts construction; any other exception is only printed and
   * the frame is still built.
   */
  public CShiwakeNikkichoFrm() throws CAcInstanceException {
    InitFlg = false;
    try {
      MyArray = new CNikkichoArray(COperationInfo.getPgID(this));
      myArrayListenerShori();
      this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException ex) {
      throw new CAcInstanceException(ex);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Marks MyArray as owned by this frame; dispose and finalize call terminateDenpyo only while
    // this is true, and dispose clears it so the termination happens once. It is set even after a
    // printed non-CAcException.
    IsMyArray = true;
  }

  /**
   * 継承先では、これをオーバーライドしてください。
   * @return int
   */
  protected int getMaxMeisai() {
    // Number of screen rows in the body, each showing one voucher line in three sub-rows; read
    // once into MaxMeisai during field initialization.
    return 7;
  }

  /**
   * 継承先では、initBaseProperty &rarr; initCustomProperty の順に呼んでください。
   */
  protected void initBaseProperty() {
    // Every component is placed with absolute coordinates on null layouts; extendstoW1024 and
    // extendstoH768 widen and lengthen the frame and panels. Most positions are chained from the
    // previous component's x plus width, so changing one width shifts everything to its right.
    contentPane = (JPanel) getContentPane();
    this.getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
    contentPane.setLayout(null);
    this.setSize(new Dimension(805 + extendstoW1024, 600 + extendstoH768));
    setTitle("仕訳日記帳");
    pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 558 + extendstoH768));
    pnlFG.setLayout(null);
    pnlFG.setBodyInterval(64);
    pnlFG.setOpaque(false);
    pnlHdFGSub.setBounds(new Rectangle(0, 32, 795 + extendstoW1024, 55));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);
    pnlBdMeisho.setBounds(new Rectangle(2, 86, 771 + extendstoW1024, 61));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setOpaque(true);
    pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
    pnlBdFGSub.setBounds(new Rectangle(2, 147,
                                       787 + extendstoW1024,
                                       305 + extendstoH768));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setOpaque(true);
    pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);
    pnlTl.setBounds(new Rectangle(2, 458 + extendstoH768,
                                  787 + extendstoW1024, 21));
    pnlTl.setLayout(null);
    pnlTl.setOpaque(false);
    // Y is the 20-pixel header row height. Worked chain: lblSelDate and txtSttdendt at x 30 (field
    // width 80), the tilde label at 110, txtEnddendt at 134, btnTuuki at 134 + 80 + 10 = 224,
    // btnHyoji at 224 + 40 + 30 = 294, btnKensaku at 374, btnFusenup at 374 + 80 + 30 = 484 and
    // btnFusendown at 564.
    int Y = 20;
    lblSelDate.setText("日付範囲");
    lblSelDate.setBounds(new Rectangle(30, 3, 184, Y));
    lblSelDate.setOpaque(false);
    lblSelDate.setHorizontalAlignment(SwingConstants.CENTER);
    lblSelDate.setFont(CAcConstant.FONT_MIDDLE);
    txtSttdendt.setBounds(new Rectangle(lblSelDate.getX(),
                                        lblSelDate.getY() + lblSelDate.getHeight(),
                                        80, Y));
    txtSttdendt.setMargin(CAcConstant.MARGIN_ZERO);
    txtSttdendt.setFont(CAcConstant.FONT_MIDDLE);
    txtSttdendt.setBorder(CAcConstant.BORDER_GRAY);
    txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("～");
    jLabel1.setBounds(new Rectangle(txtSttdendt.getX() +
                                    txtSttdendt.getWidth(), txtSttdendt.getY(),
                                    24, Y));
    jLabel1.setOpaque(false);
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setFont(CAcConstant.FONT_MIDDLE);
    txtEnddendt.setBounds(new Rectangle(jLabel1.getX() + jLabel1.getWidth(),
                                        jLabel1.getY(), 80, Y));
    txtEnddendt.setMargin(CAcConstant.MARGIN_ZERO);
    txtEnddendt.setFont(CAcConstant.FONT_MIDDLE);
    txtEnddendt.setBorder(CAcConstant.BORDER_GRAY);
    txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
    btnTuuki.setText("通期");
    btnTuuki.setBounds(new Rectangle(txtEnddendt.getX() + txtEnddendt.getWidth() + 10,
                                     txtEnddendt.getY(), 40, Y));
    btnTuuki.setFont(CAcConstant.FONT_MIDDLE);
    btnTuuki.setBorder(CAcConstant.BORDER_GRAY);
    btnTuuki.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnTuuki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnTuuki.setHorizontalAlignment(SwingConstants.CENTER);
    btnTuuki.setToolTipText("日付範囲に通期の月度をセットします");

    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(btnTuuki.getX() + btnTuuki.getWidth() + 30,
                                     lblSelDate.getY(), 80, Y * 2));
    btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
    btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
    btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnHyoji.setFont(CAcConstant.FONT_MIDDLE);
    btnKensaku.setText("検索条件");
    btnKensaku.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth(),
                                       btnHyoji.getY(), 80, Y * 2));
    btnKensaku.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnKensaku.setMargin(CAcConstant.MARGIN_ZERO);
    btnKensaku.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnKensaku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnKensaku.setFont(CAcConstant.FONT_MIDDLE);

    btnFusenup.setText("付箋▲");
    btnFusenup.setBounds(new Rectangle(btnKensaku.getX() + btnKensaku.getWidth() + 30,
                                       btnKensaku.getY(), 80, Y * 2));
    btnFusenup.setBorder(CAcConstant.BORDER_GRAY);
    btnFusenup.setMargin(CAcConstant.MARGIN_ZERO);
    btnFusenup.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnFusenup.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnFusenup.setFont(CAcConstant.FONT_MIDDLE);
    // The two note-arrow buttons get plain action listeners; the other header buttons are handled
    // through onEnteredShori instead.
    btnFusenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(e);
      }
    });
    btnFusendown.setText("付箋▼");
    btnFusendown.setBounds(new Rectangle(btnFusenup.getX() +
                                         btnFusenup.getWidth(), btnFusenup.getY(),
                                         80, Y * 2));
    btnFusendown.setBorder(CAcConstant.BORDER_GRAY_1011);
    btnFusendown.setMargin(CAcConstant.MARGIN_ZERO);
    btnFusendown.setBackground(CAcConstant.COLOR_BG_BUTTON);
    btnFusendown.setForeground(CAcConstant.COLOR_FG_NORMAL);
    btnFusendown.setFont(CAcConstant.FONT_MIDDLE);
    btnFusendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
      }
    });
    lblFusen.setText("付箋");
    // The column header is three Y-high rows, 60 pixels, and the note label spans all three.
    lblFusen.setBounds(new Rectangle(0, 0, 28, Y * 3));
    lblFusen.setHorizontalAlignment(SwingConstants.CENTER);
    lblFusen.setBorder(CAcConstant.BORDER_GRAY);
    lblFusen.setOpaque(true);
    lblFusen.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblFusen.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblFusen.setFont(CAcConstant.FONT_MIDDLE);
    lblDendt.setText("日付");
    lblDendt.setBounds(new Rectangle(lblFusen.getX() + lblFusen.getWidth(),
                                     lblFusen.getY(), 80, Y));
    lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblDendt.setOpaque(true);
    lblDendt.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblDendt.setFont(CAcConstant.FONT_MIDDLE);
    lblDenno.setText("伝票番号");
    lblDenno.setBounds(new Rectangle(lblDendt.getX(),
                                     lblDendt.getY() + lblDendt.getHeight(),
                                     lblDendt.getWidth(), Y));
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblDenno.setOpaque(true);
    lblDenno.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblDenno.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblDenno.setFont(CAcConstant.FONT_MIDDLE);
    lblDummy1.setBounds(new Rectangle(lblDenno.getX(),
                                      lblDenno.getY() + lblDenno.getHeight(),
                                      lblDenno.getWidth(), Y));
    lblDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblDummy1.setOpaque(true);
    lblDummy1.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKamoku.setText("借方科目");
    // Debit header widths chain as kamoku 118 at x 108, hojo 118 at 226, bumon 106 at 344 and
    // lblDummy2 101 at 450, ending at 551; the credit block repeats the same widths from x 552.
    lblKariKamoku.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth(),
                                          lblDendt.getY(), 118, Y));
    lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariKamoku.setOpaque(true);
    lblKariKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariKamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKariHojokamoku.setText("補助科目");
    lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX() +
                                              lblKariKamoku.getWidth(),
                                              lblKariKamoku.getY(), 118, Y));
    lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariHojokamoku.setOpaque(true);
    lblKariHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKariBumon.setText("部門");
    lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX() +
                                         lblKariHojokamoku.getWidth(),
                                         lblKariHojokamoku.getY(), 106, Y));
    lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKariBumon.setOpaque(true);
    lblKariBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariBumon.setFont(CAcConstant.FONT_MIDDLE);
    lblDummy2.setBounds(new Rectangle(lblKariBumon.getX() +
                                      lblKariBumon.getWidth(),
                                      lblKariBumon.getY(), 101, Y));
    lblDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblDummy2.setOpaque(true);
    lblDummy2.setBackground(CAcConstant.COLOR_BG_LITERAL);
    // With TekiyoOnly1 the debit memo header is blank and the credit one reads 摘要, because
    // dispLine then shows a single combined memo on the credit side.
    lblKariTekiyo.setText( (CAppInfo.getAppInfo().TekiyoOnly1 ? "" : "借方摘要"));
    // Second header row: the memo width 342 equals 118 + 118 + 106, so it spans the kamoku, hojo
    // and bumon columns, and the amount label beside it takes lblDummy2's width so it lines up
    // under lblDummy2.
    lblKariTekiyo.setBounds(new Rectangle(lblKariKamoku.getX(),
                                          lblKariKamoku.getY() +
                                          lblKariKamoku.getHeight(), 342, Y));
    lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariTekiyo.setOpaque(true);
    lblKariTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    lblKariKn.setText("借方金額");
    lblKariKn.setBounds(new Rectangle(lblKariTekiyo.getX() +
                                      lblKariTekiyo.getWidth(),
                                      lblKariTekiyo.getY(), lblDummy2.getWidth(),
                                      Y));
    lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariKn.setOpaque(true);
    lblKariKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariKn.setFont(CAcConstant.FONT_MIDDLE);
    lblKariBzTorihiki.setText("取引先");
    // Third header row: the partner width 236 covers kamoku plus hojo, tax class takes the bumon
    // width and tax amount the amount width, so all three rows end at the same x.
    lblKariBzTorihiki.setBounds(new Rectangle(lblKariTekiyo.getX(),
                                              lblKariTekiyo.getY() +
                                              lblKariTekiyo.getHeight(), 236, Y));
    lblKariBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariBzTorihiki.setOpaque(true);
    lblKariBzTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariBzTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    lblKariZeikbn.setText("税区分");
    lblKariZeikbn.setBounds(new Rectangle(lblKariBzTorihiki.getX() +
                                          lblKariBzTorihiki.getWidth(),
                                          lblKariBzTorihiki.getY(),
                                          lblKariBumon.getWidth(), Y));
    lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariZeikbn.setOpaque(true);
    lblKariZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    lblKariZeiKn.setText("消費税");
    lblKariZeiKn.setBounds(new Rectangle(lblKariZeikbn.getX() +
                                         lblKariZeikbn.getWidth(),
                                         lblKariZeikbn.getY(),
                                         lblKariKn.getWidth(), Y));
    lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariZeiKn.setOpaque(true);
    lblKariZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariZeiKn.setFont(CAcConstant.FONT_MIDDLE);

    lblKashiKamoku.setText("貸方科目");
    // The +1 leaves a one-pixel gap between the debit and credit blocks; the body fields repeat
    // the gap at the same place.
    lblKashiKamoku.setBounds(new Rectangle(lblDummy2.getX() +
                                           lblDummy2.getWidth() + 1,
                                           lblDummy2.getY(),
                                           lblKariKamoku.getWidth(), Y));
    lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKamoku.setBorder(CAcConstant.BORDER_GRAY);
    lblKashiKamoku.setOpaque(true);
    lblKashiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiHojokamoku.setText("補助科目");
    lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX() +
                                               lblKashiKamoku.getWidth(),
                                               lblKashiKamoku.getY(),
                                               lblKariHojokamoku.getWidth(), Y));
    lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiHojokamoku.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiHojokamoku.setOpaque(true);
    lblKashiHojokamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiHojokamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiHojokamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiBumon.setText("部門");
    lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX() +
                                          lblKashiHojokamoku.getWidth(),
                                          lblKashiHojokamoku.getY(),
                                          lblKariBumon.getWidth(), Y));
    lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiBumon.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblKashiBumon.setOpaque(true);
    lblKashiBumon.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiBumon.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiBumon.setFont(CAcConstant.FONT_MIDDLE);
    lblDummy3.setBounds(new Rectangle(lblKashiBumon.getX() +
                                      lblKashiBumon.getWidth(),
                                      lblKashiBumon.getY(), lblDummy2.getWidth(),
                                      Y));
    lblDummy3.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblDummy3.setOpaque(true);
    lblDummy3.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiTekiyo.setText( (CAppInfo.getAppInfo().TekiyoOnly1 ? "摘要" : "貸方摘要"));
    lblKashiTekiyo.setBounds(new Rectangle(lblKashiKamoku.getX(),
                                           lblKashiKamoku.getY() +
                                           lblKashiKamoku.getHeight(),
                                           lblKariTekiyo.getWidth(), Y));
    lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
    lblKashiTekiyo.setOpaque(true);
    lblKashiTekiyo.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiTekiyo.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiKn.setText("貸方金額");
    lblKashiKn.setBounds(new Rectangle(lblKashiTekiyo.getX() +
                                       lblKashiTekiyo.getWidth(),
                                       lblKashiTekiyo.getY(),
                                       lblKariKn.getWidth(), Y));
    lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiKn.setOpaque(true);
    lblKashiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiKn.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiBzTorihiki.setText("取引先");
    lblKashiBzTorihiki.setBounds(new Rectangle(lblKashiTekiyo.getX(),
                                               lblKashiTekiyo.getY() +
                                               lblKashiTekiyo.getHeight(),
                                               lblKariBzTorihiki.getWidth(), Y));
    lblKashiBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
    lblKashiBzTorihiki.setOpaque(true);
    lblKashiBzTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiBzTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiZeikbn.setText("税区分");
    lblKashiZeikbn.setBounds(new Rectangle(lblKashiBzTorihiki.getX() +
                                           lblKashiBzTorihiki.getWidth(),
                                           lblKashiBzTorihiki.getY(),
                                           lblKariZeikbn.getWidth(), Y));
    lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiZeikbn.setOpaque(true);
    lblKashiZeikbn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiZeikbn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiZeiKn.setText("消費税");
    lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX() +
                                          lblKashiZeikbn.getWidth(),
                                          lblKashiZeikbn.getY(),
                                          lblKariZeiKn.getWidth(), Y));
    lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiZeiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiZeiKn.setOpaque(true);
    lblKashiZeiKn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiZeiKn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiZeiKn.setFont(CAcConstant.FONT_MIDDLE);

    // Body template: btnFusen is three 21-pixel sub-rows high (63) and every field below is Y + 1
    // = 21 high, one pixel taller than the header rows.
    btnFusen.setBounds(new Rectangle(0, 0, lblFusen.getWidth(), (Y + 1) * 3));
    btnFusen.setBorder(CAcConstant.BORDER_GRAY_0111);
    btnFusen.setBackground(CAcConstant.COLOR_BG_BLANK);
    txtDendt.setBounds(new Rectangle(btnFusen.getX() +
                                     btnFusen.getWidth(),
                                     btnFusen.getY(),
                                     lblDendt.getWidth(), Y + 1));
    txtDendt.setMargin(CAcConstant.MARGIN_ZERO);
    txtDendt.setFont(CAcConstant.FONT_MIDDLE);
    txtDendt.setBorder(CAcConstant.BORDER_GRAY_0011);
    // The voucher number is a button so activating it can open the source voucher through
    // onEnteredShori.
    btnDenno.setBounds(new Rectangle(txtDendt.getX(),
                                     txtDendt.getY() + txtDendt.getHeight(),
                                     txtDendt.getWidth(), Y + 1));
    btnDenno.setFont(CAcConstant.FONT_MIDDLE);
    btnDenno.setMargin(CAcConstant.MARGIN_2022);
    btnDenno.setHorizontalAlignment(SwingConstants.RIGHT);
    btnDenno.setBackground(CAcConstant.COLOR_BG_BUTTON);
    txtDummy1.setBounds(new Rectangle(btnDenno.getX(),
                                      btnDenno.getY() + btnDenno.getHeight(),
                                      txtDendt.getWidth(), Y + 1));
    txtDummy1.setMargin(CAcConstant.MARGIN_ZERO);
    txtDummy1.setFont(CAcConstant.FONT_MIDDLE);
    txtDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariKamoku.setBounds(new Rectangle(txtDendt.getX() + txtDendt.getWidth(),
                                          txtDendt.getY(),
                                          lblKariKamoku.getWidth(), Y + 1));
    txtkariKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariHkamoku.setBounds(new Rectangle(txtkariKamoku.getX() +
                                           txtkariKamoku.getWidth(),
                                           txtkariKamoku.getY(),
                                           lblKariHojokamoku.getWidth(),
                                           Y + 1));
    txtkariHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariBumon.setBounds(new Rectangle(txtkariHkamoku.getX() +
                                         txtkariHkamoku.getWidth(),
                                         txtkariHkamoku.getY(),
                                         lblKariBumon.getWidth(), Y + 1));
    txtkariBumon.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtkariBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtKariDummy1.setBounds(new Rectangle(txtkariBumon.getX() +
                                          txtkariBumon.getWidth(),
                                          txtkariBumon.getY(),
                                          lblDummy2.getWidth(), Y + 1));
    txtKariDummy1.setMargin(CAcConstant.MARGIN_ZERO);
    txtKariDummy1.setFont(CAcConstant.FONT_MIDDLE);
    txtKariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(),
                                          txtkariKamoku.getY() +
                                          txtkariKamoku.getHeight(),
                                          lblKariTekiyo.getWidth(), Y + 1));
    txtkariTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkariTekiyo.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariKn.setBounds(new Rectangle(txtkariTekiyo.getX() +
                                      txtkariTekiyo.getWidth(),
                                      txtkariTekiyo.getY(),
                                      txtKariDummy1.getWidth(), Y + 1));
    txtkariKn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariKn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkariBzTorihiki.setBounds(new Rectangle(txtkariTekiyo.getX(),
                                              txtkariTekiyo.getY() +
                                              txtkariTekiyo.getHeight(),
                                              lblKariBzTorihiki.getWidth(),
                                              Y + 1));
    txtkariBzTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtkariBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    if (IsSonotaManualTaio && isTorihikiZanKanri()) {
      txtkariBzTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    }
    txtkariZeikbn.setBounds(new Rectangle(txtkariBzTorihiki.getX() +
                                          txtkariBzTorihiki.getWidth(),
                                          txtkariBzTorihiki.getY(),
                                          txtkariBumon.getWidth(), Y + 1));
    txtkariZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX() +
                                         txtkariZeikbn.getWidth(),
                                         txtkariZeikbn.getY(),
                                         txtkariKn.getWidth(), Y + 1));
    txtkariZeikn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariZeikn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
    // Credit fields start one pixel right of the debit block, matching the header gap, and copy
    // the debit widths.
    txtkashiKamoku.setBounds(new Rectangle(txtKariDummy1.getX() +
                                           txtKariDummy1.getWidth() + 1,
                                           txtKariDummy1.getY(),
                                           txtkariKamoku.getWidth(), Y + 1));
    txtkashiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiKamoku.setBorder(CAcConstant.BORDER_GRAY_0111);
    txtkashiHkamoku.setBounds(new Rectangle(txtkashiKamoku.getX() +
                                            txtkashiKamoku.getWidth(),
                                            txtkashiKamoku.getY(),
                                            txtkariHkamoku.getWidth(), Y + 1));
    txtkashiHkamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiHkamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiHkamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiBumon.setBounds(new Rectangle(txtkashiHkamoku.getX() +
                                          txtkashiHkamoku.getWidth(),
                                          txtkashiHkamoku.getY(),
                                          txtkariBumon.getWidth(), Y + 1));
    txtkashiBumon.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiBumon.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiBumon.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtKashiDummy1.setBounds(new Rectangle(txtkashiBumon.getX() +
                                           txtkashiBumon.getWidth(),
                                           txtkashiBumon.getY(),
                                           txtKariDummy1.getWidth(), Y + 1));
    txtKashiDummy1.setMargin(CAcConstant.MARGIN_ZERO);
    txtKashiDummy1.setFont(CAcConstant.FONT_MIDDLE);
    txtKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(),
                                           txtkashiKamoku.getY() +
                                           txtkashiKamoku.getHeight(),
                                           txtkariTekiyo.getWidth(), Y + 1));
    txtkashiTekiyo.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiTekiyo.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiTekiyo.setBorder(CAcConstant.BORDER_GRAY_0111);
    txtkashiKn.setBounds(new Rectangle(txtkashiTekiyo.getX() +
                                       txtkashiTekiyo.getWidth(),
                                       txtkashiTekiyo.getY(),
                                       txtkariKn.getWidth(), Y + 1));
    txtkashiKn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiKn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiKn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkashiBzTorihiki.setBounds(new Rectangle(txtkashiTekiyo.getX(),
                                               txtkashiTekiyo.getY() +
                                               txtkashiTekiyo.getHeight(),
                                               txtkariBzTorihiki.getWidth(),
                                               Y + 1));
    txtkashiBzTorihiki.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiBzTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiBzTorihiki.setBorder(CAcConstant.BORDER_GRAY_0111);
    if (IsSonotaManualTaio && isTorihikiZanKanri()) {
      txtkashiBzTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
    }
    txtkashiZeikbn.setBounds(new Rectangle(txtkashiBzTorihiki.getX() +
                                           txtkashiBzTorihiki.getWidth(),
                                           txtkashiBzTorihiki.getY(),
                                           txtkariZeikbn.getWidth(), Y + 1));
    txtkashiZeikbn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiZeikbn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiZeikbn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX() +
                                          txtkashiZeikbn.getWidth(),
                                          txtkashiZeikbn.getY(),
                                          txtkariZeikn.getWidth(), Y + 1));
    txtkashiZeikn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiZeikn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiZeikn.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
    // The scroll bar sits right of the last credit column and is as tall as the body panel, 305
    // plus the height extension.
    bodyScrollBar.setBounds(new Rectangle(txtKashiDummy1.getX() +
                                          txtKashiDummy1.getWidth(),
                                          txtKashiDummy1.getY(),
                                          16,
                                          305 + extendstoH768));
    // Initial range 0 to MaxMeisai - 1 with a visible amount and block increment of one screen;
    // setbodyScrollBar replaces value, extent and bounds from MyArray after reads and repaints.
    bodyScrollBar.setActionMap(null);
    bodyScrollBar.setVisibleAmount(MaxMeisai);
    bodyScrollBar.setMinimum(0);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }

    });
    // Totals row: each total label sits in the bumon column with its non-editable amount field to
    // its right under the amount column; calcSumkn fills them.
    lblKariSumkn.setBounds(new Rectangle(lblKariBumon.getX(), 0,
                                         lblKariBumon.getWidth(), Y + 1));
    lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariSumkn.setBorder(CAcConstant.BORDER_GRAY);
    lblKariSumkn.setOpaque(true);
    lblKariSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariSumkn.setBounds(new Rectangle(lblKariSumkn.getX() +
                                         lblKariSumkn.getWidth(),
                                         lblKariSumkn.getY(),
                                         lblDummy2.getWidth(), Y + 1));
    txtkariSumkn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkariSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkariSumkn.setEditable(false);
    lblKashiSumkn.setBounds(new Rectangle(lblKashiBumon.getX(), 0,
                                          lblKashiBumon.getWidth(), Y + 1));
    lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiSumkn.setBorder(CAcConstant.BORDER_GRAY);
    lblKashiSumkn.setOpaque(true);
    lblKashiSumkn.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiSumkn.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiSumkn.setBounds(new Rectangle(lblKashiSumkn.getX() +
                                          lblKashiSumkn.getWidth(),
                                          lblKashiSumkn.getY(),
                                          lblDummy3.getWidth(), Y + 1));
    txtkashiSumkn.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiSumkn.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiSumkn.setBorder(CAcConstant.BORDER_GRAY_1011);
    txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtkashiSumkn.setEditable(false);
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setText("ファイル (F)");
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
    menFile.setFont(CAcConstant.FONT_MIDDLE);
    meiPrint.setText("印刷 (P)");
    meiPrint.setMnemonic('P');
    meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiPrint.setFont(CAcConstant.FONT_MIDDLE);
    // Ctrl+P prints through the no-argument F11 handler; Ctrl+C below copies the selected line
    // through lineCopy(true).
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
        ActionEvent.CTRL_MASK, false));
    meiPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }

    });
    meiClose.setText("終了 (X)");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiClose.setFont(CAcConstant.FONT_MIDDLE);
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }

    });
    menEdit.setText("編集 (E)");
    menEdit.setMnemonic('E');
    menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
    menEdit.setFont(CAcConstant.FONT_MIDDLE);
    meiCopy.setText("コピー (C)");
    meiCopy.setMnemonic('C');
    meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiCopy.setFont(CAcConstant.FONT_MIDDLE);
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
        ActionEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }

    });
    meiFusen.setText("付箋 (F)");
    meiFusen.setMnemonic('F');
    meiFusen.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusen.setFont(CAcConstant.FONT_MIDDLE);
    meiFusen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusen_actionPerformed(e);
      }

    });
    menIdo.setText("移動 (I)");
    menIdo.setMnemonic('I');
    menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
    menIdo.setFont(CAcConstant.FONT_MIDDLE);
    meiMidasi.setText("見出しへ (M)");
    meiMidasi.setMnemonic('M');
    meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
    meiMidasi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMidasi_actionPerformed(e);
      }

    });
    meiFusenup.setText("付箋移動 ▲");
    meiFusenup.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusenup.setFont(CAcConstant.FONT_MIDDLE);
    meiFusenup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusenup_actionPerformed(e);
      }

    });
    meiFusendown.setText("付箋移動 ▼");
    meiFusendown.setBackground(CAcConstant.COLOR_BG_PANEL);
    meiFusendown.setFont(CAcConstant.FONT_MIDDLE);
    meiFusendown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusendown_actionPerformed(e);
      }

    });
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
    // Alternate TekiyoOnly1 layout for headers and body alike: the amount moves up beside bumon on
    // the first sub-row, partner, tax class and tax amount move to the second, and the memo takes
    // the third. Only setLocation is used, so the widths computed above still hold.
    if (CAppInfo.getAppInfo().TekiyoOnly1) {
      lblKariKn.setLocation(lblKariBumon.getX() + lblKariBumon.getWidth(),
                            lblKariBumon.getY());
      lblKariKn.setBorder(CAcConstant.BORDER_GRAY_1011);
      lblKariBzTorihiki.setLocation(lblKariKamoku.getX(),
                                    lblKariKamoku.getY() +
                                    lblKariKamoku.getHeight());
      lblKariZeikbn.setLocation(lblKariBzTorihiki.getX() +
                                lblKariBzTorihiki.getWidth(),
                                lblKariBzTorihiki.getY());
      lblKariZeiKn.setLocation(lblKariZeikbn.getX() + lblKariZeikbn.getWidth(),
                               lblKariZeikbn.getY());
      lblKariTekiyo.setLocation(lblKariBzTorihiki.getX(),
                                lblKariBzTorihiki.getY() +
                                lblKariBzTorihiki.getHeight());
      lblDummy2.setLocation(lblKariTekiyo.getX() + lblKariTekiyo.getWidth(),
                            lblKariTekiyo.getY());
      lblDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
      txtkariKn.setLocation(txtkariBumon.getX() + txtkariBumon.getWidth(),
                            txtkariBumon.getY());
      txtkariBzTorihiki.setLocation(txtkariKamoku.getX(),
                                    txtkariKamoku.getY() +
                                    txtkariKamoku.getHeight());
      txtkariZeikbn.setLocation(txtkariBzTorihiki.getX() +
                                txtkariBzTorihiki.getWidth(),
                                txtkariBzTorihiki.getY());
      txtkariZeikn.setLocation(txtkariZeikbn.getX() + txtkariZeikbn.getWidth(),
                               txtkariZeikbn.getY());
      txtkariTekiyo.setLocation(txtkariBzTorihiki.getX(),
                                txtkariBzTorihiki.getY() +
                                txtkariBzTorihiki.getHeight());
      // The debit memo field becomes non-editable in this layout; dispLine leaves it empty and
      // writes the combined memo into the credit field.
      txtkariTekiyo.setAcEditable(false);
      txtKariDummy1.setLocation(txtkariTekiyo.getX() + txtkariTekiyo.getWidth(),
                                txtkariTekiyo.getY());
      lblKashiKn.setLocation(lblKashiBumon.getX() + lblKashiBumon.getWidth(),
                             lblKashiBumon.getY());
      lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_1011);
      lblKashiBzTorihiki.setLocation(lblKashiKamoku.getX(),
                                     lblKashiKamoku.getY() +
                                     lblKashiKamoku.getHeight());
      lblKashiZeikbn.setLocation(lblKashiBzTorihiki.getX() +
                                 lblKashiBzTorihiki.getWidth(),
                                 lblKashiBzTorihiki.getY());
      lblKashiZeiKn.setLocation(lblKashiZeikbn.getX() +
                                lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY());
      lblKashiTekiyo.setLocation(lblKashiBzTorihiki.getX(),
                                 lblKashiBzTorihiki.getY() +
                                 lblKashiBzTorihiki.getHeight());
      lblDummy3.setLocation(lblKashiTekiyo.getX() + lblKashiTekiyo.getWidth(),
                            lblKashiTekiyo.getY());
      lblDummy3.setBorder(CAcConstant.BORDER_GRAY_0011);
      txtkashiKn.setLocation(txtkashiBumon.getX() + txtkashiBumon.getWidth(),
                             txtkashiBumon.getY());
      txtkashiBzTorihiki.setLocation(txtkashiKamoku.getX(),
                                     txtkashiKamoku.getY() +
                                     txtkashiKamoku.getHeight());
      txtkashiZeikbn.setLocation(txtkashiBzTorihiki.getX() +
                                 txtkashiBzTorihiki.getWidth(),
                                 txtkashiBzTorihiki.getY());
      txtkashiZeikn.setLocation(txtkashiZeikbn.getX() +
                                txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY());
      txtkashiTekiyo.setLocation(txtkashiBzTorihiki.getX(),
                                 txtkashiBzTorihiki.getY() +
                                 txtkashiBzTorihiki.getHeight());
      txtKashiDummy1.setLocation(txtkashiTekiyo.getX() +
                                 txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY());
    }
    // Only slot 0 of each per-row array is assigned here, from the template row just laid out.
    btnfusen[0] = btnFusen;
    txtdendt[0] = txtDendt;
    btndenno[0] = btnDenno;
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
    txtdummy2[0] = txtDummy1;
    txtkaridummy1[0] = txtKariDummy1;
    txtkaribztorihiki[0] = txtkariBzTorihiki;
    txtkashidummy1[0] = txtKashiDummy1;
    txtkashibztorihiki[0] = txtkashiBzTorihiki;
    // The note button is not editable; its icon comes from setIconFusen and activation reaches
    // showFusen through onEnteredShori.
    btnFusen.setAcEditable(false);
  }

  /**
   * 継承先ではinitBaseProperty()の後に呼んでください。
   */
  protected void initCustomProperty() {
  }

  /**
   * 継承先では、このメソッドが呼ばれる前に初期化処理をしてください。
   * 例：MyArrayのインスタンス生成など
   */
  protected void initBaseAdd() {
    // pnlBdFGSub receives whole arrays, one entry per screen row; subclasses must have created
    // MyArray and their own components before this runs, as the Javadoc requires.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
    pnlFG.add(pnlBdFGSub, null);
    pnlFG.add(pnlTl, null);
    pnlFG.add(pnlBdMeisho, null);

    pnlHdFGSub.add(txtSttdendt, null);
    pnlHdFGSub.add(txtEnddendt, null);
    pnlHdFGSub.add(btnTuuki, null);
    pnlHdFGSub.add(btnHyoji, null);
    pnlHdFGSub.add(btnFusendown, null);
    pnlHdFGSub.add(btnFusenup, null);
    pnlHdFGSub.add(btnKensaku, null);
    pnlHdFGSub.add(jLabel1, null);
    pnlHdFGSub.add(lblSelDate, null);

    pnlBdMeisho.add(lblFusen, null);
    pnlBdMeisho.add(lblKashiKn, null);
    pnlBdMeisho.add(lblKashiKamoku, null);
    pnlBdMeisho.add(lblKashiHojokamoku, null);
    pnlBdMeisho.add(lblKashiBumon, null);
    pnlBdMeisho.add(lblKashiTekiyo, null);
    pnlBdMeisho.add(lblKashiZeiKn, null);
    pnlBdMeisho.add(lblKashiZeikbn, null);

    pnlBdMeisho.add(lblKariZeiKn, null);
    pnlBdMeisho.add(lblKariZeikbn, null);
    pnlBdMeisho.add(lblKariTekiyo, null);
    pnlBdMeisho.add(lblKariKn, null);
    pnlBdMeisho.add(lblKariBumon, null);
    pnlBdMeisho.add(lblKariHojokamoku, null);
    pnlBdMeisho.add(lblKariKamoku, null);
    pnlBdMeisho.add(lblDendt, null);
    pnlBdMeisho.add(lblDenno, null);
    pnlBdMeisho.add(lblKariBzTorihiki, null);
    pnlBdMeisho.add(lblDummy2, null);
    pnlBdMeisho.add(lblDummy1, null);
    pnlBdMeisho.add(lblKashiBzTorihiki, null);
    pnlBdMeisho.add(lblDummy3, null);
    pnlBdFGSub.add(btnfusen, null);
    pnlBdFGSub.add(txtdendt, null);
    pnlBdFGSub.add(btndenno, null);
    pnlBdFGSub.add(txtdummy2, null);

    pnlBdFGSub.add(txtkarikamoku, null);
    pnlBdFGSub.add(txtkarihkamoku, null);
    pnlBdFGSub.add(txtkaribumon, null);
    pnlBdFGSub.add(txtkaritekiyo, null);
    pnlBdFGSub.add(txtkaribztorihiki, null);
    pnlBdFGSub.add(txtkarizeikbn, null);
    pnlBdFGSub.add(txtkaridummy1, null);
    pnlBdFGSub.add(txtkarikn, null);
    pnlBdFGSub.add(txtkarizeikn, null);

    pnlBdFGSub.add(txtkashikamoku, null);
    pnlBdFGSub.add(txtkashihkamoku, null);
    pnlBdFGSub.add(txtkashibumon, null);
    pnlBdFGSub.add(txtkashitekiyo, null);
    pnlBdFGSub.add(txtkashibztorihiki, null);
    pnlBdFGSub.add(txtkashizeikbn, null);
    pnlBdFGSub.add(txtkashidummy1, null);
    pnlBdFGSub.add(txtkashikn, null);
    pnlBdFGSub.add(txtkashizeikn, null);

    pnlBdFGSub.add(bodyScrollBar, null);
    pnlTl.add(lblKashiSumkn, null);
    pnlTl.add(lblKariSumkn, null);
    pnlTl.add(txtkariSumkn, null);
    pnlTl.add(txtkashiSumkn, null);
    // Menus appear in the order added: File, Edit, Move, Help.
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menIdo);
    jMenuBar1.add(menHelp);
    menFile.add(meiPrint);
    menFile.add(meiClose);
    menEdit.add(meiCopy);
    menEdit.addSeparator();
    menEdit.add(meiFusen);
    menIdo.add(meiMidasi);
    menIdo.add(meiFusenup);
    menIdo.add(meiFusendown);
    menHelp.add(meiHelp);
  }

  /**
   * 継承先では、このメソッドが呼ばれる前にコンポーネントの追加処理をしてください。
   * 例：カスタムコンポーネント、FunctionBar、拡張用タブ、情報パネル、明細行目、見出し、
   * フィールドグループ
   */
  protected void initCustomAdd() {
  }

  /**
   * コンポーネント初期化(GUI Builderで編集しない)。
   * @throws Exception
   * 初期化の結果として例外に遭遇
   */
  public void jbInit() throws Exception {
    // The four hooks run in this fixed order, so a subclass's custom property step sees the base
    // layout and its custom add step sees the base components already added.
    initBaseProperty();
    initCustomProperty(); // これ(継承先のメソッド)より前にinitBaseProperty()を呼ぶことに注意。
    initBaseAdd();
    initCustomAdd();

    pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, 1);
    // Registers the field group with MaxMeisai body rows, starting at txtSttdendt.
    this.setEntryFrmItems(pnlFG, MaxMeisai, 2, txtSttdendt, null);

    addListeners();
    // All group fields follow the mode switch except the note and voucher-number buttons, which
    // are excluded; the two total fields are explicitly included.
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(btnfusen, false);
    pnlFG.setModeSensitive(btndenno, false);
    pnlFG.setModeSensitive(txtkariSumkn, true);
    pnlFG.setModeSensitive(txtkashiSumkn, true);
    // Puts the whole list into read-only display with COLOR_FG_READONLY text; dispLine later
    // recolours each row through getDenpyoMojiColor.
    pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
    // ExecMode 3 is the list state; showMotoden sets 2 while a source voucher is open and
    // motoDenpyoClosed restores 3.
    ExecMode = 3;
    IsHyoji = false;
    HasPrintLink = true;
    // 付箋Dlgで使う用の全期の月度配列の取得
    CDateRange ra = new CDateRange(NendoInfo.MeisaiKaishi,
                                   NendoInfo.NyuryokuKano.
                                   getEnd());
    // Loaded once for the whole period, so closing-entry rows of any month can be named without
    // another lookup.
    GatsudoArrayAll = NendoInfo.getGatsudoArray(ra, true);

    // F6 starts disabled; btnControl later sets it only from isF6enabled.
    btnF6.setEnabled(false);

    // Applies the menu frame's current code-display setting to the kamoku, hojo and bumon fields
    // of every row.
    this.setCodeDispChanged(MenuFrm.isCodeDisp());
  }

  void btnFusenup_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    int currentFusenIndex = getFusenUpIndex();
    // getScrIndexReDisp turns the array index of the found row into the screen row whose note
    // button gets focus; the button is enabled only when such a row exists, see
    // isbtnFusenUpenabled.
    btnfusen[getScrIndexReDisp(currentFusenIndex)].requestFocus();
  }

  /**
   * Searches MyArray backwards from the row above the focused one for a voucher line whose Fusen
   * is set and returns its array index. Example: TopIndex 10 and CurrentIndex 3 give start 13, so
   * rows 12, 11 and so on down to getMinIndex() are checked. From the header, focusedIndex 0 makes
   * the search start just above TopIndex[Bodysu].
   */
  protected int getFusenUpIndex() {
    int focusedIndex = CurrentIndex;
    if (CurrentIndex < 0) {
      focusedIndex = 0;
    }
    int min = MyArray.getMinIndex();
    int max = MyArray.getMaxIndex();
    int startIndex = focusedIndex + TopIndex[Bodysu];
    for (int ii = startIndex - 1; ii >= min && ii < max; ii--) {
      CNikkichoLine line = MyArray.get(ii);
      CDenpyoLine denpyoLine = (CDenpyoLine) line.Rec.Meisai.get(line.
          DenpyoIndex);
      if (denpyoLine.Fusen != null) {
        return ii;
      }
    }
    // Integer.MAX_VALUE means no note was found; it lies outside the loaded range, which is how
    // isbtnFusenUpenabled detects the case.
    return Integer.MAX_VALUE;
  }

  void btnFusendown_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    int currentFusenIndex = getFusenDownIndex();
    btnfusen[getScrIndexReDisp(currentFusenIndex)].requestFocus();
  }

  /**
   * Mirror of getFusenUpIndex scanning forward from the row below the focused one to getMaxIndex()
   * - 1. From the header, focusedIndex -1 makes the scan start at TopIndex[Bodysu] itself, so the
   * top visible row is included; Integer.MIN_VALUE means none found.
   */
  protected int getFusenDownIndex() {
    int focusedIndex = CurrentIndex;
    if (CurrentIndex < 0) {
      focusedIndex = -1;
    }
    int max = MyArray.getMaxIndex();
    int min = MyArray.getMinIndex();
    int startIndex = focusedIndex + TopIndex[Bodysu];
    for (int ii = startIndex + 1; ii >= min && ii < max; ii++) {
      CNikkichoLine line = MyArray.get(ii);
      CDenpyoLine denpyoLine = (CDenpyoLine) line.Rec.Meisai.get(line.
          DenpyoIndex);
      if (denpyoLine.Fusen != null) {
        return ii;
      }
    }
    return Integer.MIN_VALUE;
  }

  /**
   * Opens the search dialog and reads with its selection if confirmed. assureModify runs first, so
   * unsaved changes are dealt with before the result set is replaced.
   */
  protected void btnKensaku_enterd(SyreLiaEvent e) {
    // Kept so that a cancelled dialog restores the modified flag exactly as it was.
    boolean isModifiedSaved = IsModified;
    if (!assureModify()) {
      NextCompo = btnKensaku;
      return;
    }
    // The segment subclass gets its own dialog type, with a cloned resizer and the approval and
    // replacement permissions from the login info.
    if (this instanceof CShiwakeNikkichoSegment2Frm) {
      CKensakuSegment2Dlg dlg = new CKensakuSegment2Dlg(this,
          (CSelInfo) MySelInfo,
          CLoginInfo.getLoginInfo().getCanUseShonin(),
          resizer == null ? null : (CResizer) resizer.clone(), isDlgFirstCall,
          true,
          CCmConstant.ZaimuTypeKanri.isUseChikan(CLoginInfo.getLoginInfo().
          KigyoZaimuType));
      // When a subclass ignores departments, the dialog gets a newly created CInputRestrict
      // instead of the frame's own.
      if (isBumonIgnoreCase()) {
        dlg.InputRestrict = new CInputRestrict();
      }
      if (dlg.showDlg()) {
        this.MySelInfo = dlg.selInfo;
        // Element 48 carries the batch-correction choice; in this branch a missing element means
        // no correction mode.
        CSelChikanMode sl = (CSelChikanMode) this.MySelInfo.getSelElement(48);
        this.HasChikanMode = sl == null ? false : sl.IsChikanMode();
        // Correction state restarts at NASHI; getKensakuDenpyo moves it to MAE_ERR or MAE after
        // reading.
        this.ChikanMode = CHIKAN_NASHI;
        this.getKensakuDenpyo(e, (CSelInfo)this.MySelInfo);
        // The date fields are overwritten only after the read, from the dialog's date range, and
        // the frame is then marked unmodified.
        txtSttdendt.setText(dlg.DateRange.getStart().format());
        txtEnddendt.setText(dlg.DateRange.getEnd().format());
        this.setModified(false);
      }
      else {
        this.setModified(isModifiedSaved);
        NextCompo = btnKensaku;
      }
    }
    else {
      CKensakuDlg dlg = new CKensakuDlg(this, (CSelInfo)this.
                                        MySelInfo, true,
                                        CCmConstant.ZaimuTypeKanri.isUseChikan(
          CLoginInfo.getLoginInfo().KigyoZaimuType),
                                        CLoginInfo.getLoginInfo().getCanUseShonin(),
                                        resizer == null ? null : (CResizer)
                                        resizer.clone(), isDlgFirstCall);
      // Help topic for this dialog; getMyHelpTopic returns the same number for the frame.
      dlg.setHelpTopics(1010010010125L, "使い方");
      if (dlg.showDlg()) {
        this.MySelInfo = dlg.selInfo;
        CSelChikanMode sl = (CSelChikanMode) this.MySelInfo.getSelElement(48);
        this.HasChikanMode = sl.IsChikanMode();
        this.ChikanMode = CHIKAN_NASHI;
        this.getKensakuDenpyo(e, (CSelInfo)this.MySelInfo);
        txtSttdendt.setText(dlg.DateRange.getStart().format());
        txtEnddendt.setText(dlg.DateRange.getEnd().format());
        this.setModified(false);
      }
      else {
        this.setModified(isModifiedSaved);
        NextCompo = btnKensaku;
      }
    }
    // Cleared whether or not the dialog was confirmed, so only the first opening passes true.
    isDlgFirstCall = false;
  }

  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    onScrollBarChanged(e);
  }

  void meiClose_actionPerformed(ActionEvent e) {
    // Closing from the menu goes through the F12 path, so unsaved changes are checked first.
    btnF12_actionPerformed(null);
  }

  void meiCopy_actionPerformed(ActionEvent e) {
    this.lineCopy(true);
  }

  void meiFusen_actionPerformed(ActionEvent e) {
    // The note menu item calls the one-argument F11 handler, which opens the focused row's note
    // unless Shift is held; the print item below calls the no-argument overload, which always
    // prints.
    btnF11_actionPerformed(null);
  }

  void meiMidasi_actionPerformed(ActionEvent e) {
    // F5 toggles focus between header and body, and this item does the same.
    btnF5_actionPerformed(null);
  }

  void meiFusenup_actionPerformed(ActionEvent e) {
    btnFusenup_actionPerformed(null);
  }

  void meiFusendown_actionPerformed(ActionEvent e) {
    btnFusendown_actionPerformed(null);
  }

  void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  void meiPrint_actionPerformed(ActionEvent e) {
    btnF11_actionPerformed();
  }

  /**
   * F2, F3, F4 and F7 are always passed to setEnabledFunctionButton; F6 and F8 only when
   * isUseChikan reports false for the login's KigyoZaimuType. F6 is relabelled 置換設定 before the
   * base class finishes.
   */
  protected void setFunctionButton() {
    this.setEnabledFunctionButton(btnF2);
    this.setEnabledFunctionButton(btnF3);
    this.setEnabledFunctionButton(btnF4);
    if (!CCmConstant.ZaimuTypeKanri.isUseChikan(CLoginInfo.getLoginInfo().
                                                KigyoZaimuType)) {
      this.setEnabledFunctionButton(btnF6);
      this.setEnabledFunctionButton(btnF8);
    }
    this.setEnabledFunctionButton(btnF7);
    btnF6.setText("<html><center>F6<br>置換設定</center></html>");
    super.setFunctionButton();
  }

  /**
   * Validates both date fields before a read; the first failing field gets the message and becomes
   * NextCompo, and false stops btnHyoji_enterd.
   */
  protected boolean checkBetweenDendt() {
    CDateRec dateFrom = new CDateRec(this.txtSttdendt.getText());
    int errNo = this.errCheckSttdendt(dateFrom);
    if (errNo != 0) {
      CMsgBox.show(this, errNo, "", "CShiwakeNikkichoFrm");
      this.NextCompo = this.txtSttdendt;
      return false;
    }
    CDateRec dateTo = new CDateRec(this.txtEnddendt.getText());
    errNo = this.errCheckEnddendt(dateTo);
    if (errNo != 0) {
      CMsgBox.show(this, errNo, "", "CShiwakeNikkichoFrm");
      this.NextCompo = this.txtEnddendt;
      return false;
    }
    return true;
  }

  /**
   * onRead is called with a count of rows read and onClosed when receiving ends, possibly with an
   * error; both refresh the scroll bar range, the totals over all rows loaded so far and the
   * button states, and onClosed also ends the busy state through setEndThread(e).
   */
  protected void myArrayListenerShori() {
    MyArray.addThreadListener(new IThreadListener() {
      public void onRead(int count) {
        setbodyScrollBar();
        calcSumkn();
        btnControl();
      }

      public void onClosed(CAcException e) {
        setbodyScrollBar();
        setEndThread(e);
        calcSumkn();
        btnControl();
      }
    });
  }

  /**
   * Subclasses return true to add CSelBumonIgnore to every read and to give the search dialog a
   * fresh CInputRestrict.
   */
  protected boolean isBumonIgnoreCase() {
    return false;
  }

  /**
   * Reads the selection into MyArray and shows the first screen. The read runs in a CAcWait task
   * whose CAcException is stored in CatchEx and shown after go() returns.
   */
  protected void getKensakuDenpyo(final SyreLiaEvent e, CSelInfo selInfo) {
    // kensaku_selInfo is the caller's object, not a copy, so the CSelBumonIgnore below is added to
    // it; both callers pass MySelInfo, which therefore gains the element too.
    kensaku_selInfo = selInfo;
    if (isBumonIgnoreCase()) {
      kensaku_selInfo.SelElements.add(new CSelBumonIgnore(1));
    }
    // Focus is parked on the button that started the read so it comes back there.
    if (e.Source == this.btnHyoji) {
      this.btnHyoji.requestFocus();
      this.NextCompo = this.btnHyoji;
    }
    else if (e.Source == this.btnKensaku) {
      this.btnKensaku.requestFocus();
      this.NextCompo = this.btnKensaku;
    }
    // CatchEx and cntRead are reset because the task writes them only on error or success
    // respectively.
    CatchEx = null;
    cntRead = 0;
    setStartThread();
    new CAcWait(this, CMessages.getMessage(57), null) {
      public void execute() {
        try {
          // The first read of the frame initializes the voucher store; dispose does the same when
          // no read ever happened.
          if (!InitFlg) {
            InitFlg = true;
            MyArray.initializeDenpyo();
          }
          cntRead = MyArray.read(kensaku_selInfo, HasChikanMode, MaxMeisai);
        }
        catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    }
    .go();
    if (CatchEx != null) {
      CMsgBox.show(this.getFrame(), CatchEx);
      setEndThread();
      return;
    }
    // While MyArray still reports receiving, setEndReading is called instead of setEndThread; the
    // onClosed listener calls setEndThread(e) when receiving ends.
    if (!MyArray.isReceiving()) {
      setEndThread();
    }
    else {
      setEndReading();
    }
    // A new result set drops the previous replacement settings.
    this.ChikanManager = null;
    calcSumkn();
    // No rows: message 4194339 is shown, every screen row is blanked, the scroll position returns
    // to 0 and IsHyoji stays false, which keeps note actions and F11 disabled.
    if (cntRead <= 0) {
      CMsgBox.show(myFrame, 4194339, "", CMsgBox.OKONLY);
      for (int ii = 0; ii < MaxMeisai; ii++) {
        dispBlankLine(ii);
      }
      TopIndex[Bodysu] = 0;
      setbodyScrollBar();
      IsHyoji = false;
    }
    else {
      // disps is the exclusive end of the rows drawn: min + MaxMeisai when more rows are loaded,
      // otherwise max. Example: min 0, max 20 and MaxMeisai 7 give disps 7; with max 4, disps is 4
      // and screen rows 4 to 6 are blanked.
      int scrIndex = 0;
      int min = MyArray.getMinIndex();
      int max = MyArray.getMaxIndex();
      int disps = max;
      if (max > min + MaxMeisai) {
        disps = min + MaxMeisai;
      }
      IsHyoji = true;

      // 検索条件に「実行中の一括訂正」
      if (HasChikanMode) {
        // In correction mode any loaded voucher with status 4 sets MAE_ERR and shows message 402,
        // and the view jumps to the first row painted in the error colour. Example: min 0, max 20,
        // disps 7 and the first error row at index 5 give skipCount 5, so rows 5 to 11 are shown
        // and TopIndex becomes 5. If no row has the error colour, the loop ends without changing
        // min or disps.
        if (hasUpdateDenpyo()) {
          ChikanMode = CHIKAN_MAE_ERR;
          int skipCount = 0;
          for (int ii = min; ii < max; ii++) {
            if (getDenpyoMojiColor(MyArray.get(ii).Rec.Status) ==
                CAcConstant.COLOR_FG_CHIKAN_ERROR) {
              // エラーを途中で読み込み中止した場合は
              // エラーになっていないものは表示を飛ばす
              min = min + skipCount;
              // disps moves by the same amount and is capped at max so the window never runs past
              // the loaded rows.
              disps = disps + skipCount;
              if (disps > max) {
                disps = max;
              }
              break;
            }
            skipCount++;
          }
          CMsgBox.show(this, 402, "CShiwakeNikkichoFrm");
        }
        else {
          // No status-4 voucher: the result is ready for F6, since islocalF6enabled needs a mode
          // above MAE_ERR.
          ChikanMode = CHIKAN_MAE;
        }
      }

      // Rows min to disps - 1 fill screen rows from 0 upward, leftover screen rows are blanked,
      // and TopIndex records min so later scrolling and index arithmetic start from it.
      for (int ii = min; ii < disps; ii++) {
        dispLine(ii, scrIndex++);
      }
      for (; scrIndex < MaxMeisai; scrIndex++) {
        dispBlankLine(scrIndex);
      }
      this.TopIndex[Bodysu] = min;
      setbodyScrollBar();
      btnControl();
    }
  }



  /**
   * F6 needs full input authority, a result read with the correction element, and a mode above
   * MAE_ERR, that is MAE or CHU; without correction mode it is always off.
   */
  protected boolean islocalF6enabled() {
    if (!InputRestrict.hasAllAuthority()) {
      return false;
    }
    if (HasChikanMode) {
      return this.ChikanMode > CHIKAN_MAE_ERR;
    }
    else {
      return false;
    }
  }

  /**
   * Clears one screen row. It also builds an empty CNikkichoLine whose voucher holds one
   * CDenpyoLine with empty debit and credit CShiwake objects and appends it to MyArray. The note
   * icon comes from that line's Fusen, which is null, so setIconFusen uses index 0.
   */
  protected void dispBlankLine(int scrIndex) {
    CNikkichoLine line = new CNikkichoLine();
    CDenpyoRec denpyo = line.Rec;
    CDenpyoLine meisai = new CDenpyoLine();
    meisai.Karikata = new CShiwake();
    meisai.Kashikata = new CShiwake();
    denpyo.insertLine(meisai);
    MyArray.add(line);
    txtdendt[scrIndex].setText("");
    btndenno[scrIndex].setText("");
    txtkarikamoku[scrIndex].setText("");
    txtkashikamoku[scrIndex].setText("");
    txtkarihkamoku[scrIndex].setText("");
    txtkashihkamoku[scrIndex].setText("");
    txtkaritekiyo[scrIndex].setText("");
    txtkashitekiyo[scrIndex].setText("");
    txtkaribumon[scrIndex].setText("");
    txtkashibumon[scrIndex].setText("");
    txtkarizeikbn[scrIndex].setText("");
    txtkashizeikbn[scrIndex].setText("");
    txtkarikn[scrIndex].setLong(0);
    txtkashikn[scrIndex].setLong(0);
    txtkarizeikn[scrIndex].setLong(0);
    txtkashizeikn[scrIndex].setLong(0);
    this.setIconFusen(meisai.Fusen, scrIndex);

    txtkaritekiyo[scrIndex].setToolTipText(txtkaritekiyo[scrIndex].getText());
    txtkashitekiyo[scrIndex].setToolTipText(txtkashitekiyo[scrIndex].getText());
    txtkaribztorihiki[scrIndex].setText("");
    txtkaribztorihiki[scrIndex].setRefRec(null);
    txtkashibztorihiki[scrIndex].setText("");
    txtkashibztorihiki[scrIndex].setRefRec(null);
  }

  /**
   * Opens the note dialog for array row pos. Without an existing note, a voucher-type note is
   * prepared with the voucher code and line number so the dialog can create one. The dialog is
   * anchored on btnfusen[CurrentIndex], and both callers pass the focused screen row plus
   * TopIndex[Bodysu].
   */
  protected void showFusen(int pos) {
    CNikkichoLine line = MyArray.get(pos);
    CDenpyoLine denpyoLine = (CDenpyoLine) line.Rec.Meisai.get(line.DenpyoIndex);
    CFusenRec fusen = denpyoLine.Fusen;
    if (fusen == null) {
      fusen = new CFusenRec();
      fusen.Type = CFusenRec.TYPEDENPYO;
      fusen.DenpyoCD = line.Rec.DenpyoCD;
      fusen.DenpyoGyoNo = denpyoLine.GyoNo;
    }
    // MyArray is told the current row before the dialog opens, since the dialog receives the whole
    // array.
    MyArray.setCurrentIndex(pos);
    FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex],
                              fusen, MyArray,
                              resizer == null ? null : (CResizer) resizer.clone());
    // The dialog's return value replaces the line's note, and the focused row's icon is refreshed
    // from it.
    denpyoLine.Fusen = FusenDlg1.showDlg();
    this.setIconFusen(denpyoLine.Fusen, CurrentIndex);
  }

  /**
   * Checks the start date on confirm. A valid date sets the fiscal year in MyArray; an error shows
   * the message next to the field and keeps focus there, but only when the event command is ENTER.
   */
  protected void checktxtSttdendt(SyreLiaEvent e) {
    CDateRec date = new CDateRec(txtSttdendt.getText());
    int errNo = errCheckSttdendt(date);
    if (errNo == 0) {
      if (txtSttdendt.getText().trim().equals("")) {
        txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      MyArray.setNendo(date);
    }
    if ( (errNo != 0) & (e.Command.equals("ENTER"))) {
      this.setErrMsgLabel(this.txtSttdendt, CMessages.getMessage(errNo));
      NextCompo = (JComponent) CurrentField;
    }
    // Normalizes the field to the formatted form of the date parsed from it at the start of the
    // method.
    this.txtSttdendt.setText(date.format());
  }

  /**
   * Same pattern for the end date; a valid ENTER sends focus on to btnHyoji, so entering both
   * dates leads straight to the display button.
   */
  protected void checktxtEnddendt(SyreLiaEvent e) {
    CDateRec date = new CDateRec(txtEnddendt.getText());
    int errNo = errCheckEnddendt(date);
    if (errNo == 0) {
      if (txtEnddendt.getText().trim().equals("")) {
        txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
      if (e.Command.equals("ENTER")) {
        NextCompo = this.btnHyoji;
      }
    }
    if ( (errNo != 0) & (e.Command.equals("ENTER"))) {
      this.setErrMsgLabel(this.txtEnddendt, CMessages.getMessage(errNo));
      NextCompo = (JComponent) CurrentField;
    }
    this.txtEnddendt.setText(date.format());

  }

  protected int errCheckSttdendt(CDateRec date) {
    return date.checkDate();
  }

  /**
   * Returns 0 when valid, otherwise a message number: the checkDate result, 6 when
   * MyArray.checkNendo rejects the end date for the fiscal year of the start date, or 61 when the
   * start date is later than the end date. As a side effect the fiscal year in MyArray is set from
   * the start field.
   */
  protected int errCheckEnddendt(CDateRec date) {
    int errNo = date.checkDate();
    if (errNo != 0) {
      return errNo;
    }
    CDateRec rdendt = new CDateRec(txtSttdendt.getText());
    MyArray.setNendo(new CDateRec(txtSttdendt.getText()));
    if (!MyArray.checkNendo(date)) {
      errNo = 6;
    }
    if (errNo == 0) {
      // compareTo <= 0 accepts equal dates, so a one-day range passes.
      if (rdendt.compareTo(date) <= 0) {
        errNo = 0;
      }
      else {
        errNo = 61;
      }
    }
    return errNo;
  }

  /**
   * Fills the range with the first and last day of the current fiscal year and moves focus to the
   * display button; nothing is read until 表示 is pressed.
   */
  protected void btnTuuki_enterd(SyreLiaEvent e) {
    CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    txtSttdendt.setText(nendo.getKishu().format());
    txtEnddendt.setText(nendo.getKimatsu().format());
    NextCompo = this.btnHyoji;
  }

  /**
   * Builds a fresh selection from the two date fields and reads it. The date check comes before
   * assureModify, so an invalid range never prompts about unsaved changes.
   */
  protected void btnHyoji_enterd(SyreLiaEvent e) {
    if (!checkBetweenDendt()) {
      return;
    }
    if (!assureModify()) {
      NextCompo = btnHyoji;
      return;
    }
    CSelInfo selInfo = new CSelInfo();
    // Element type 30 is the date range; setMySelInfo builds the same kind of element.
    CSelDate selDate = new CSelDate(30);
    CDateRec dateFrom = new CDateRec(txtSttdendt.getText());
    CDateRec dateTo = new CDateRec(txtEnddendt.getText());
    selDate.setStart(dateFrom);
    selDate.setEnd(dateTo);
    selInfo.SelElements.add(selDate);
    CAcNendo nendo = this.NendoInfo.getAcNendo(dateTo);
    // Department filters are added only when the fiscal year of the end date manages departments
    // and the user lacks full authority; with full authority no department element is added.
    if (nendo != null && nendo.isBumonKanri() &&
        !InputRestrict.hasAllAuthority()) {
      switch (this.getBumonType()) {
        case BUMON_INP:
        // Input departments valid on the end date are narrowed to the codes the user may enter,
        // and each matching ID goes into one CSelBumon.
        CSelBumon selBumon = new CSelBumon();
        CRefArray arAllBumon = CRefTables.getInpBumon(dateTo);
        CRefArray arAuthBumon = arAllBumon.getMatchedArray(InputRestrict.
            getInpBumonCDs());
        int bCount = arAuthBumon.size();
        for (int ii = 0; ii < bCount; ii++) {
          selBumon.add(arAuthBumon.get(ii).ID);
        }
        selInfo.SelElements.add(selBumon);
        // The BUMON_INP case has no break, so it continues here and adds both the input-department
        // and the summary-department elements; BUMON_SUM alone adds only the latter, and only when
        // getMySelSumBumon returns one.
        case BUMON_SUM:
        CSelSumBumon selSumBumon = CSelGetSupport.getMySelSumBumon(
            InputRestrict);
        if (selSumBumon != null) {
          selInfo.SelElements.add(selSumBumon);
        }
      }
    }
    // Every display read also filters on voucher status 2.
    CSelDenpyoStatus selDentyoStatus = new CSelDenpyoStatus();
    selDentyoStatus.setDenpyoStatus(2);
    selInfo.SelElements.add(selDentyoStatus);
    setModified(false);
    this.MySelInfo = selInfo;
    // The plain display never uses correction mode, so both flags are reset before reading.
    HasChikanMode = false;
    ChikanMode = CHIKAN_NASHI;
    getKensakuDenpyo(e, selInfo);
  }

  /**
   * Opens the source voucher of the focused row, except during correction once the mode is above
   * MAE_ERR, when message 405 is shown instead.
   */
  protected void btnDenno_enterd(SyreLiaEvent e) {
    clearSelectedLine();
    if (HasChikanMode && ChikanMode > CHIKAN_MAE_ERR) {
      CMsgBox.show(this, 405, "");
      return;
    }
    int line = CurrentIndex + TopIndex[Bodysu];
    showMotoden(line);
  }

  /**
   * Does nothing while a source voucher is already showing. Otherwise MyArray records the row and
   * may adjust it, ExecMode becomes 2, and motoDenpyo builds a frame from the record's source; a
   * null frame shows nothing and a CAcException goes to a message box.
   */
  protected void showMotoden(int line) {
    if (motoDenpyo != null && motoDenpyo.isShowing()) {
      return;
    }
    line = MyArray.setCurrentIndex(line);
    ExecMode = 2;
    CNikkichoLine tmpLine;
    tmpLine = MyArray.get(line);
    try {
      // The second argument is true because ExecMode was just set to 2.
      IAcFrame frm = motoDenpyo.createSakiFrame(tmpLine.Rec.getSource(),
          (ExecMode == 2), MyArray,
          resizer == null ? null : (CResizer) resizer.clone());
      if (frm != null) {
        motoDenpyo.show(frm);
      }
    }
    catch (CAcException ex) {
      CMsgBox.show(this, ex);
    }
  }

  /**
   * Called when the source voucher closes. Focus returns to the voucher-number button of the row
   * MyArray last marked current, or of the first loaded row when that index is outside the loaded
   * range, and totals are recomputed because the voucher may have changed.
   */
  public void motoDenpyoClosed() {
    super.motoDenpyoClosed();
    final int backLine = MyArray.getCurrentIndex();
    int resetLine = backLine;
    if (backLine < MyArray.getMinIndex() || backLine > MyArray.getMaxIndex()) {
      resetLine = MyArray.getMinIndex();
    }
    calcSumkn();
    btndenno[getScrIndexReDisp(resetLine)].requestFocus();
    ExecMode = 3;
    // 実行中の一括訂正 ⇒ 元伝修正したが修正が無かった場合
    if (HasChikanMode && ChikanMode == CHIKAN_MAE_ERR && !hasUpdateDenpyo()) {
      // In MAE_ERR, if the edit left no status-4 voucher, the result moves to MAE, which enables
      // F6 and blocks further source-voucher opening.
      ChikanMode = CHIKAN_MAE;
    }
  }

  protected void setbodyScrollBar() {
    // value = TopIndex, extent = MaxMeisai, bounds = loaded range; with 20 rows from index 0 and 7
    // per screen, the value can range from 0 to 13.
    bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
                            MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  /**
   * Row text colour: READONLY outside correction mode; in correction mode status 1 gives
   * TAISHOGAI, status 4 gives ERROR while the mode is below MAE and SUMI from MAE on, and any
   * other status gives READONLY.
   */
  protected Color getDenpyoMojiColor(int status) {
    if (!HasChikanMode) {
      return CAcConstant.COLOR_FG_READONLY;
    }
    switch (status) {
      case 1:
      return CAcConstant.COLOR_FG_CHIKAN_TAISHOGAI;
      case 4:
      if (ChikanMode < CHIKAN_MAE) {
        return CAcConstant.COLOR_FG_CHIKAN_ERROR;
      }
      else {
        return CAcConstant.COLOR_FG_CHIKAN_SUMI;
      }
    }
    return CAcConstant.COLOR_FG_READONLY;
  }

  /**
   * True when correction mode is on and any loaded row's voucher has status 4; without correction
   * mode it is always false.
   */
  protected boolean hasUpdateDenpyo() {
    if (!HasChikanMode) {
      return false;
    }
    int min = MyArray.getMinIndex();
    int max = MyArray.getMaxIndex();
    for (int ii = min; ii < max; ii++) {
      CNikkichoLine linecheck = MyArray.get(ii);
      switch (linecheck.Rec.getStatus()) {
        case 4:
        return true;
        default:
        continue;
      }
    }
    return false;
  }

  /**
   * Paints array row lineIndex into screen row scrIndex: colour from the voucher status, voucher
   * number and date, debit and credit fields, tax display through uchizeiDisp, note icon and memo
   * tooltips.
   */
  protected void dispLine(int lineIndex, int scrIndex) {
    CNikkichoLine line = MyArray.get(lineIndex);
    pnlFG.changeMode(scrIndex, false, getDenpyoMojiColor(line.Rec.getStatus()));
    CDenpyoLine meisai = (CDenpyoLine) line.Rec.Meisai.get(line.DenpyoIndex);
    // A voucher number of 0 or less shows an empty button, as for the blank lines appended by
    // dispBlankLine.
    if (line.Rec.DenNo > 0) {
      btndenno[scrIndex].setText(String.valueOf(line.Rec.DenNo));
    }
    else {
      btndenno[scrIndex].setText("");
    }

    if (line.Rec.DenNo > 0) {
      // Closing-entry vouchers show the month name from GatsudoArrayAll and keep its record in the
      // field; other vouchers show the formatted date.
      if (!line.Rec.isKessan) {
        txtdendt[scrIndex].setText(line.Rec.DenDate.format());
      }
      else {
        CRefRec gatsudoRec = getGatsudoRefRec(line.Rec.DenDate);
        txtdendt[scrIndex].setRefRec(gatsudoRec);
        txtdendt[scrIndex].setText(gatsudoRec.HyojiMeisho);
      }
    }
    else {
      txtdendt[scrIndex].setText("");
    }

    // Continuation lines of a voucher (DenpyoIndex not 0) hide number and date, except on screen
    // row 0, where they stay so the top row still tells which voucher is shown.
    if (line.DenpyoIndex != 0 && scrIndex != 0) {
      btndenno[scrIndex].setText("");
      txtdendt[scrIndex].setText("");
    }
    CShiwake s = meisai.Karikata;
    txtkarikamoku[scrIndex].setRefRec2(s.Kamoku);
    txtkarihkamoku[scrIndex].setRefRec2(s.Hojokamoku);
    // With TekiyoOnly1 the debit memo is emptied here and the credit memo field receives the
    // combined memo further down.
    if (CAppInfo.getAppInfo().TekiyoOnly1) {
      txtkaritekiyo[scrIndex].setText("");
      txtkaritekiyo[scrIndex].setRefRec(null);
    }
    else {
      // A memo record shows its display name and is kept as the field's record; otherwise the free
      // memo text is shown with no record.
      txtkaritekiyo[scrIndex].setText( (s.Tekiyo != null ? s.Tekiyo.HyojiMeisho :
                                        s.TekiyoText));
      txtkaritekiyo[scrIndex].setRefRec( (s.Tekiyo != null ? s.Tekiyo : null));
    }
    txtkaribumon[scrIndex].setRefRec2(s.Bumon);
    txtkarizeikbn[scrIndex].setText(s.ZeiKbn != null ? s.ZeiKbn.HyojiMeisho : "");
    txtkarikn[scrIndex].setLong(s.Kingaku);
    txtkarizeikn[scrIndex].setLong(s.Shohizei);
    uchizeiDisp(txtkarizeikn[scrIndex], s);
    // With partner balances managed, a partner record is shown by name except the "other" partner,
    // whose free text is shown instead, and the record is kept in the field; without that
    // management only the free text is shown.
    if (isTorihikiZanKanri()) {
      if (s.BzTorihiki != null) {
        if (CBzTorihikisakiRec.isSonota(s.BzTorihiki.ID)) {
          txtkaribztorihiki[scrIndex].setText(s.BzTorihikiText);
        }
        else {
          txtkaribztorihiki[scrIndex].setText(s.BzTorihiki.HyojiMeisho);
        }
        txtkaribztorihiki[scrIndex].setRefRec(s.BzTorihiki);
      }
      else {
        txtkaribztorihiki[scrIndex].setText("");
        txtkaribztorihiki[scrIndex].setRefRec(null);
      }
    }
    else {
      txtkaribztorihiki[scrIndex].setText(s.BzTorihikiText);
      txtkaribztorihiki[scrIndex].setRefRec(null);
    }
    s = meisai.Kashikata;
    txtkashikamoku[scrIndex].setRefRec2(s.Kamoku);
    txtkashihkamoku[scrIndex].setRefRec2(s.Hojokamoku);
    if (CAppInfo.getAppInfo().TekiyoOnly1) {
      // Combined memo: texts from both sides, and the memo record only when both sides share the
      // same one.
      txtkashitekiyo[scrIndex].setText(concatenateTekiyoText(meisai.Karikata,
          meisai.Kashikata));
      txtkashitekiyo[scrIndex].setRefRec(concatenateTekiyo(meisai.Karikata.
          Tekiyo, meisai.Kashikata.Tekiyo));
    }
    else {
      txtkashitekiyo[scrIndex].setText( (s.Tekiyo != null ? s.Tekiyo.HyojiMeisho :
                                         s.TekiyoText));
      txtkashitekiyo[scrIndex].setRefRec( (s.Tekiyo != null ? s.Tekiyo : null));
    }
    txtkashibumon[scrIndex].setRefRec2(s.Bumon);
    txtkashizeikbn[scrIndex].setText(s.ZeiKbn != null ? s.ZeiKbn.HyojiMeisho : "");
    txtkashikn[scrIndex].setLong(s.Kingaku);
    txtkashizeikn[scrIndex].setLong(s.Shohizei);
    uchizeiDisp(txtkashizeikn[scrIndex], s);

    setIconFusen(meisai.Fusen, scrIndex);
    if (isTorihikiZanKanri()) {
      if (s.BzTorihiki != null) {
        if (CBzTorihikisakiRec.isSonota(s.BzTorihiki.ID)) {
          txtkashibztorihiki[scrIndex].setText(s.BzTorihikiText);
        }
        else {
          txtkashibztorihiki[scrIndex].setText(s.BzTorihiki.HyojiMeisho);
        }
        txtkashibztorihiki[scrIndex].setRefRec(s.BzTorihiki);
      }
      else {
        txtkashibztorihiki[scrIndex].setText("");
        txtkashibztorihiki[scrIndex].setRefRec(null);
      }
    }
    else {
      txtkashibztorihiki[scrIndex].setText(s.BzTorihikiText);
      txtkashibztorihiki[scrIndex].setRefRec(null);
    }
    // Tooltips are taken from the memo text just written, so they match what the row shows.
    txtkaritekiyo[scrIndex].setToolTipText(txtkaritekiyo[scrIndex].getText());
    txtkashitekiyo[scrIndex].setToolTipText(txtkashitekiyo[scrIndex].getText());
  }

  /**
   * Joins debit and credit memo texts with one space, dropping empty sides and collapsing
   * identical texts. Examples: "A" and "B" give "A B"; "A" and "A" give "A"; empty and "B" give
   * "B"; both empty give an empty string.
   */
  protected String concatenateTekiyoText(CShiwake karikata, CShiwake kashikata) {
    if (hasTekiyoText(karikata) && hasTekiyoText(kashikata) &&
        karikata.TekiyoText.equals(kashikata.TekiyoText)) {
      return karikata.TekiyoText;
    }

    StringBuilder sb = new StringBuilder();
    if (hasTekiyoText(karikata)) {
      sb.append(karikata.TekiyoText);
    }
    if (sb.length() > 0 && hasTekiyoText(kashikata)) {
      sb.append(" ");
    }
    if (hasTekiyoText(kashikata)) {
      sb.append(kashikata.TekiyoText);
    }
    return sb.toString();
  }

  /**
   * A null side, null text and empty text all count as no memo.
   */
  protected boolean hasTekiyoText(CShiwake s) {
    return s != null && s.TekiyoText != null && s.TekiyoText.length() > 0;
  }

  /**
   * Returns the shared memo record only when both sides have one and they are equal by equals;
   * otherwise null, so the combined field carries no record.
   */
  protected CTekiyoRec concatenateTekiyo(CTekiyoRec karitekiyo,
                                         CTekiyoRec kashitekiyo) {
    if (karitekiyo == null || kashitekiyo == null) {
      return null;
    }
    else if (karitekiyo.equals(kashitekiyo)) {
      return karitekiyo;
    }
    else {
      return null;
    }
  }

  /**
   * Sums debit and credit over every loaded row, not just the visible ones, using each side's
   * getZandaka(true), and writes both totals to the footer. Called after reads, when a source
   * voucher closes and after F6 changes data.
   */
  protected void calcSumkn() {
    long karisum = 0;
    long kashisum = 0;
    int min = MyArray.getMinIndex();
    int max = MyArray.getMaxIndex();
    for (int ii = min; ii < max; ii++) {
      CNikkichoLine line = MyArray.get(ii);
      CDenpyoLine denpyoLine = (CDenpyoLine) line.Rec.Meisai.get(line.
          DenpyoIndex);
      CShiwake karikata = denpyoLine.Karikata;
      CShiwake kashikata = denpyoLine.Kashikata;
      karisum = karisum + karikata.getZandaka(true);
      kashisum = kashisum + kashikata.getZandaka(true);
    }
    this.txtkariSumkn.setLong(karisum);
    this.txtkashiSumkn.setLong(kashisum);
  }

  /**
   * No note or a style below 0 uses IMAGE_FUSEN[0]; otherwise the index is style + 2, so style 0
   * gives index 2 and style 3 gives index 5.
   */
  protected void setIconFusen(CFusenRec fusen, int scrIndex) {
    short style = fusen == null ? (short) -2 : fusen.Style;
    if (fusen != null && fusen.Style > -1) {
      btnfusen[scrIndex].setIcon(CAcConstant.IMAGE_FUSEN[style + 2]);
    }
    else {
      btnfusen[scrIndex].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    }
  }

  public void finalize() {
    // Runs only if dispose has not already cleared IsMyArray, so the store is not terminated
    // twice.
    if (IsMyArray) {
      MyArray.terminateDenpyo();
    }
  }

  /**
   * Routes activation of header and body buttons. A note button opens the row's note only while a
   * result is displayed, and focus returns to that note button. A voucher-number button opens the
   * source voucher only when the row's voucher number is above 0, otherwise message 69. The base
   * handler runs afterwards in every case.
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    if (e.Source == btnfusen) {
      if (this.IsHyoji) {
        this.showFusen(e.Index + this.TopIndex[Bodysu]);
      }
      NextCompo = btnfusen[this.CurrentIndex];
    }
    else if (e.Source == btnTuuki) {
      this.btnTuuki_enterd(e);
    }
    else if (e.Source == btnHyoji) {
      this.btnHyoji_enterd(e);
    }
    else if (e.Source == btnKensaku) {
      this.btnKensaku_enterd(e);
    }
    else if (e.Source == btndenno) {
      if (MyArray.get(this.CurrentIndex + this.TopIndex[Bodysu]).Rec.DenNo > 0) {
        this.btnDenno_enterd(e);
      }
      else {
        CMsgBox.show(this, 69, "", "CShiwakeNikkichoFrm");
      }
      NextCompo = btndenno[this.CurrentIndex];
    }
    return super.onEnteredShori(e);
  }

  protected void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);
    // F5 and its menu item are relabelled by focus position: 明細へ from the header and 見出しへ from the
    // body, matching what btnF5_actionPerformed does.
    btnF5.setText(CurrentIndex < 0 ?
                  "<html><center>F5<br>明細へ</center></html>" :
                  "<html><center>F5<br>見出しへ</center></html>");
    meiMidasi.setText(CurrentIndex < 0 ? "明細へ (M)" : "見出しへ (M)");
    btnControl();
  }

  /**
   * Recomputes button states from IsHyoji, focus position and Shift. F11 is also enabled with
   * Shift held because Shift+F11 prints, while the note menu item needs a displayed result and
   * focus in the body. The menu arrows copy the states of the header arrow buttons.
   */
  protected void btnControl() {
    boolean isOnEntry = (CurrentIndex < 0) ? false : true;
    btnF11.setEnabled( (IsHyoji && isOnEntry) || IsShiftPressed);
    meiFusen.setEnabled(IsHyoji && isOnEntry);
    btnF9.setEnabled(isF9enabled());
    btnFusenup.setEnabled(isbtnFusenUpenabled());
    btnFusendown.setEnabled(isbtnFusenDownenabled());
    meiFusenup.setEnabled(btnFusenup.isEnabled());
    meiFusendown.setEnabled(btnFusendown.isEnabled());
    btnF6.setEnabled(isF6enabled());
    btnF8.setEnabled(isF8enabled());
  }

  /**
   * Enabled only when getFusenUpIndex found a row, since its sentinel values fall outside the
   * loaded range; isbtnFusenDownenabled works the same way with getFusenDownIndex.
   */
  protected boolean isbtnFusenUpenabled() {
    int currentFusenIndex = getFusenUpIndex();
    return MyArray.getMinIndex() <= currentFusenIndex &&
        currentFusenIndex <= MyArray.getMaxIndex();
  }

  protected boolean isbtnFusenDownenabled() {
    int currentFusenIndex = getFusenDownIndex();
    return MyArray.getMinIndex() <= currentFusenIndex &&
        currentFusenIndex <= MyArray.getMaxIndex();
  }

  protected boolean onBodyEndShori(int keyCode, int modifiers) {
    return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(),
                          MyArray.getMaxIndex());
  }

  protected void onChangedShori(SyreLiaEvent e) {
  }

  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    MyArray.hello();
    // After the base handling only the two date fields need checking here, each through its own
    // handler.
    if (e.Source == txtSttdendt) {
      checktxtSttdendt(e);
      return;
    }
    else if (e.Source == txtEnddendt) {
      checktxtEnddendt(e);
      return;
    }
  }

  protected void this_keyPressed(KeyEvent e) {
    super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  /**
   * Repaints all screen rows starting at array index topIndex: rows inside the loaded range are
   * drawn and the rest blanked. The component returned by fakeFocusLost is passed back to
   * fakeFocusGain after the repaint.
   */
  protected void dispContents(int topIndex) {
    JComponent fgCompo = this.pnlFG.fakeFocusLost();
    this.TopIndex[Bodysu] = topIndex;
    // max is read before the loop, so the lines dispBlankLine appends do not turn later blank rows
    // into drawn ones.
    int max = MyArray.getMaxIndex();
    for (int scrIndex = 0; scrIndex < MaxMeisai; scrIndex++) {
      int ii = scrIndex + this.TopIndex[Bodysu];
      if (ii < max) {
        dispLine(ii, scrIndex);
      }
      else {
        dispBlankLine(scrIndex);
      }
    }
    setbodyScrollBar();
    pnlFG.fakeFocusGain(fgCompo);
  }

  protected void btnF5_actionPerformed(java.awt.event.ActionEvent e) {
    clearSelectedLine();
    // Toggles focus: from the header to the first voucher-number button, from the body back to the
    // start date field.
    if (CurrentIndex < 0) {
      btndenno[0].requestFocus();
    }
    else {
      txtSttdendt.requestFocus();
    }
  }

  /**
   * Opens the replacement dialog for the fiscal year of the current selection with the last
   * confirmed settings. On OK the settings are kept and applied to MyArray, and the mode becomes
   * CHU even if nothing changed; only when MyArray.chikan reports a change is the frame marked
   * modified, redrawn at the current scroll position and re-totalled.
   */
  protected void btnF6_actionPerformed(java.awt.event.ActionEvent e) {
    clearSelectedLine();
    getCurrentCompo().requestFocus();
    CChikanDenpyoDlg dlg = new CChikanDenpyoDlg(this,
                                                getNowNendo(), this.
                                                ChikanManager,
                                                resizer == null ? null : (
                                                CResizer) resizer.clone());
    this.ChangedByChikan = false;
    if (dlg.showDlg()) {
      this.ChikanManager = dlg.chikanManager;
      this.ChangedByChikan = MyArray.chikan(this.ChikanManager);
      this.ChikanMode = CHIKAN_CHU;
      if (ChangedByChikan) {
        this.setModified(true);
        this.dispContents(this.TopIndex[Bodysu]);
        this.calcSumkn();
      }
    }
  }

  /**
   * The steps are: finalCheck, then confirmation (only result RTN_OK goes on), then update in a wait
   * task, then redisplay. If the update fails, the error is shown and the modified flag and rows
   * stay as they were.
   */
  protected void btnF8_actionPerformed(java.awt.event.ActionEvent e) {
    clearSelectedLine();
    putBackfocus();
    if (!finalCheck()) {
      return;
    }
    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
      getCurrentCompo().requestFocus();
      return;
    }

    CatchEx = null;
    // The wait cursor is set before the update task and reset on both outcomes.
    setWaitCursor();
    getCurrentCompo().requestFocus();
    new CAcWait(this, CMessages.getMessage(58), null) {
      public void execute() {
        try {
          MyArray.update();
        }
        catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    }
    .go();
    if (CatchEx != null) {
      setNormalCursor();
      CMsgBox.show(this, CatchEx);
      getCurrentCompo().requestFocus();
      return;
    }
    else {
      setNormalCursor();
    }
    // The current screen is redrawn from the updated array before the modified flag is cleared.
    this.dispContents(TopIndex[Bodysu]);
    this.setModified(false);
    getCurrentCompo().requestFocus();
  }

  /**
   * Validates every voucher in MyArray whose status is 4, the status hasUpdateDenpyo looks for,
   * and stops at the first problem after showing its message. Per voucher the order is: line
   * limit, date validity, date inside a month of the current fiscal year, month-end date for
   * closing entries, equal debit and credit totals, isValidDenpyo against InputRestrict, per-line
   * master checks, then consistencyCheck on each non-blank line.
   */
  protected boolean finalCheck() {
    int conDenpyoMax = MyArray.getDenpyoMaisu();
    for (int ii = 0; ii < conDenpyoMax; ii++) {
      CDenpyoRec denpyo = MyArray.getDenpyo(ii);
      if (denpyo.getStatus() != 4) {
        continue;
      }
      int errMsg = 0;

      // isErrMaxLinesu returns -1 while the voucher has at most 900 effective lines.
      if (isErrMaxLinesu(denpyo) > -1) {
        errMsg = 91;
        CMsgBox.show(this, errMsg, "調整仕訳が発生したため、伝票の最大行数を超えました。",
                     "CShiwakeNikkichoFrm");
        return false;
      }
      if ( (errMsg = denpyo.DenDate.checkDate()) != 0) {
        CMsgBox.show(this, 404, CMessages.getMessage(errMsg),
                     "CShiwakeNikkichoFrm");
        return false;
      }
      CAcNendo nendo = getNowNendo();
      // A negative month means the date lies in no month of the fiscal year; it is reported with
      // message 6 inside message 404.
      if (nendo.getGatsudo(denpyo.DenDate) < 0) {
        errMsg = 6;
        CMsgBox.show(this, 404, CMessages.getMessage(errMsg),
                     "CShiwakeNikkichoFrm");
        return false;
      }
      // A closing-entry voucher must be dated on the month end of its month.
      if (denpyo.isKessan) {
        if (!nendo.getGetsumatsu(nendo.getGatsudo(denpyo.DenDate)).equals(
            denpyo.DenDate)) {
          errMsg = 3;
          CMsgBox.show(this, 404, CMessages.getMessage(errMsg),
                       "CShiwakeNikkichoFrm");
          return false;
        }
      }
      // Voucher totals come from getKariSumkn and getKashiSumkn; any difference fails with message
      // 36.
      if (getKariSumkn(denpyo) != getKashiSumkn(denpyo)) {
        errMsg = 36;
        CMsgBox.show(this, 404, CMessages.getMessage(errMsg),
                     "CShiwakeNikkichoFrm");
        return false;
      }
      if (!denpyo.isValidDenpyo(InputRestrict)) {
        errMsg = 154;
        CMsgBox.show(this, 404, CMessages.getMessage(errMsg),
                     "CShiwakeNikkichoFrm");
        return false;
      }
      int maisuu = denpyo.Meisai.size();
      for (int jj = 0; jj < maisuu; jj++) {
        if (!isYukoLine(jj, denpyo)) {
          continue;
        }
        if (!isLineErrCheck(jj, denpyo)) {
          return false;
        }
      }
      for (int jj = 0; jj < maisuu; jj++) {
        CDenpyoLine line = (CDenpyoLine) denpyo.Meisai.elementAt(jj);
        if (line.isBlank()) {
          continue;
        }
        // A negative message number from CShiwakeErrHenkan means no problem. Otherwise the first
        // category that matches names the field in the message; if none matches, the check still
        // returns false but shows no message.
        int condition = line.consistencyCheck(denpyo.DenDate);
        int shiwakemsgId = CShiwakeErrHenkan.getMsgNo(condition);
        if (shiwakemsgId < 0) {
          continue;
        }
        String msg = null;

        if (CShiwakeErrHenkan.isKamoku(condition)) {
          msg = "科目";
        }
        else if (CShiwakeErrHenkan.isHojokamoku(condition)) {
          msg = "補助科目";
        }
        else if (CShiwakeErrHenkan.isBumon(condition)) {
          msg = "部門";
        }
        else if (CShiwakeErrHenkan.isTorihikisaki(condition)) {
          msg = "取引先";
        }
        else if (CShiwakeErrHenkan.isZeikbn(condition)) {
          msg = "税区分";
        }
        if (msg != null) {
          CMsgBox.show(this, 404,
                       CMessages.getMessage(shiwakemsgId) + "[" + msg + "]",
                       "CShiwakeNikkichoFrm");
        }
        return false;
      }
    }
    return true;
  }

  /**
   * Debit total of one voucher over all its lines, blank ones included, using getZandaka(true)
   * like calcSumkn; getKashiSumkn does the same for the credit side.
   */
  public static long getKariSumkn(CDenpyoRec denpyo) {
    long kariSumKn = 0;
    for (int ii = 0; ii < denpyo.Meisai.size(); ii++) {
      CDenpyoLine line = (CDenpyoLine) denpyo.Meisai.elementAt(ii);
      CShiwake karikata = line.Karikata;
      kariSumKn = kariSumKn + karikata.getZandaka(true);
    }
    return kariSumKn;
  }

  public static long getKashiSumkn(CDenpyoRec denpyo) {
    long kashiSumKn = 0;
    for (int ii = 0; ii < denpyo.Meisai.size(); ii++) {
      CDenpyoLine line = (CDenpyoLine) denpyo.Meisai.elementAt(ii);
      CShiwake kashikata = line.Kashikata;
      kashiSumKn = kashiSumKn + kashikata.getZandaka(true);
    }
    return kashiSumKn;
  }

  public static int isErrMaxLinesu(CDenpyoRec denpyo) {
    int errIndex = -1;
    int line = 0;
    int maisuu = denpyo.Meisai.size();
    for (int ii = 0; ii < maisuu; ii++) {
      if (isYukoLine(ii, denpyo)) {
        line++;
      }
      if (line == 901) {
        errIndex = ii;
        break;
      }
    }
    return errIndex;
  }

  public static boolean isYukoLine(int denLineIndex, CDenpyoRec denpyo) {
    boolean isYuko = true;
    if (denLineIndex == 0) {
      return isYuko;
    }
    CDenpyoLine tmpLine = (CDenpyoLine) denpyo.Meisai.get(denLineIndex);
    if (lineIsBlank(tmpLine)) {
      isYuko = false;
    }
    return isYuko;
  }

  /**
   * A line is blank only when both sides lack kamoku, hojo, memo record and text, bumon, tax
   * class, amount, tax amount, partner record and partner text; empty strings count as missing,
   * and the first filled field returns false.
   */
  public static boolean lineIsBlank(CDenpyoLine line) {
    CShiwake s = line.Karikata;
    CShiwake s2 = line.Kashikata;
    if (s.Kamoku != null) {
      return false;
    }
    else if (s.Hojokamoku != null) {
      return false;
    }
    else if (s.Tekiyo != null) {
      return false;
    }
    else if ( (s.TekiyoText != null) && (!s.TekiyoText.equals(""))) {
      return false;
    }
    else if (s.Bumon != null) {
      return false;
    }
    else if (s.ZeiKbn != null) {
      return false;
    }
    else if (s.Kingaku != 0) {
      return false;
    }
    else if (s.Shohizei != 0) {
      return false;
    }
    else if (s.BzTorihiki != null) {
      return false;
    }
    else if ( (s.BzTorihikiText != null) && (!s.BzTorihikiText.equals(""))) {
      return false;
    }
    else if (s2.Kamoku != null) {
      return false;
    }
    else if (s2.Hojokamoku != null) {
      return false;
    }
    else if (s2.Tekiyo != null) {
      return false;
    }
    else if ( (s2.TekiyoText != null) && (!s2.TekiyoText.equals(""))) {
      return false;
    }
    else if (s2.Bumon != null) {
      return false;
    }
    else if (s2.ZeiKbn != null) {
      return false;
    }
    else if (s2.Kingaku != 0) {
      return false;
    }
    else if (s2.Shohizei != 0) {
      return false;
    }
    else if (s2.BzTorihiki != null) {
      return false;
    }
    else if ( (s2.BzTorihikiText != null) && (!s2.BzTorihikiText.equals(""))) {
      return false;
    }
    return true;
  }

  protected boolean isLineErrCheck(int denLineIndex, CDenpyoRec denpyo) {
    boolean isCheckAll = true;
    CDenpyoLine denpyoline = (CDenpyoLine) denpyo.Meisai.get(denLineIndex);
    if (!lineIsBlankKari(denLineIndex, denpyoline)) {
      isCheckAll = isShiwakeErrCheck(true, denpyoline.Karikata, denLineIndex,
                                     denpyo);
    }
    if (isCheckAll && !lineIsBlankKashi(denLineIndex, denpyoline)) {
      isCheckAll = isShiwakeErrCheck(false, denpyoline.Kashikata, denLineIndex,
                                     denpyo);
    }
    return isCheckAll;
  }

  protected boolean lineIsBlankKari(int denLineIndex, CDenpyoLine line) {
    if (denLineIndex == 0) {
      return false;
    }
    return line.isBlankKari();
  }

  protected boolean lineIsBlankKashi(int denLineIndex, CDenpyoLine line) {
    if (denLineIndex == 0) {
      return false;
    }
    return line.isBlankKashi();
  }

  protected boolean isShiwakeErrCheck(boolean isKari, CShiwake s,
                                      int denLineIndex, CDenpyoRec denpyo) {
    boolean existKamoku = false;
    boolean existHojo = false;
    boolean existBumon = false;
    boolean existTorihiki = false;
    boolean existZeiCD = false;
    int msgNo = 0;
    // 0: 使用可、それ以外は FINALERRNO_* のエラー種別
    int mstStatus = 0;
    String hyojiMeisho = "";
    if (s.Kamoku != null) {
      // A kamoku outside its valid dates is reported as deleted or expired; inside them
      // canUseInRange may still return a nonzero reason, which becomes the message number
      // directly, e.g. 3 shows message 3 with no name text.
      if (!s.Kamoku.inRange(denpyo.DenDate)) {
        existKamoku = true;
        mstStatus = s.Kamoku.isDeleted() ? FINALERRNO_DELETED :
            FINALERRNO_YUKOKIKAN;
      }
      else {
        mstStatus = s.Kamoku.canUseInRange(denpyo.DenDate);
        if (mstStatus != 0) {
          existKamoku = true;
        }
      }

      if (mstStatus == 0) {
        // A kamoku with sub-accounts needs a hojo valid on the voucher date; a missing one is
        // reported as required, with message 7 and the name from message 11.
        if (s.Kamoku.HasHojo) {
          if (s.Hojokamoku == null) {
            mstStatus = FINALERRNO_HISSU;
            existHojo = true;
          }
          else {
            if (!s.Hojokamoku.inRange(denpyo.DenDate)) {
              existHojo = true;
              mstStatus = s.Hojokamoku.isDeleted() ?
                  FINALERRNO_DELETED :
                  FINALERRNO_YUKOKIKAN;
            }
          }
        }
      }

      if (mstStatus == 0) {
        // Bumon is required only when the kamoku has departments on the voucher date.
        if (s.Kamoku.hasBumon(denpyo.DenDate)) {
          if (s.Bumon == null) {
            mstStatus = FINALERRNO_HISSU;
            existBumon = true;
          }
          else {
            if (!s.Bumon.inRange(denpyo.DenDate)) {
              existBumon = true;
              mstStatus = s.Bumon.isDeleted() ? FINALERRNO_DELETED :
                  FINALERRNO_YUKOKIKAN;
            }
          }
        }
      }

      if (mstStatus == 0) {
        // Partner is required only when partner balances are managed and hasTorihiki accepts the
        // kamoku and hojo pair.
        if (isTorihikiZanKanri()
            && hasTorihiki(s.Kamoku, s.Hojokamoku)) {
          if (s.BzTorihiki == null) {
            mstStatus = FINALERRNO_HISSU;
            existTorihiki = true;
          }
          else {
            if (!s.BzTorihiki.inRange(denpyo.DenDate)) {
              existTorihiki = true;
              mstStatus = s.BzTorihiki.isDeleted() ?
                  FINALERRNO_DELETED :
                  FINALERRNO_YUKOKIKAN;
            }
          }
        }
      }

      if (mstStatus == 0) {
        // Tax class is required only when the kamoku has tax classes on the voucher date.
        if (s.Kamoku.hasZeikbn(denpyo.DenDate)) {
          if (s.ZeiKbn == null) {
            mstStatus = FINALERRNO_HISSU;
            existZeiCD = true;
          }
          else {
            if (!s.ZeiKbn.inRange(denpyo.DenDate)) {
              existZeiCD = true;
              mstStatus = s.ZeiKbn.isDeleted() ? FINALERRNO_DELETED :
                  FINALERRNO_YUKOKIKAN;
            }
          }
        }
      }

      // Reason to message number: required gives 7 with the field name as text, expired 42,
      // deleted 187, and for partners FINALERRNO_INVALIDTORIHIKISAKI gives 132.
      if (existKamoku) {
        if (mstStatus == FINALERRNO_YUKOKIKAN) {
          msgNo = 42;
        }
        else if (mstStatus == FINALERRNO_DELETED) {
          msgNo = 187;
        }
        else {
          msgNo = mstStatus;
        }
      }
      else if (existHojo) {
        if (mstStatus == FINALERRNO_HISSU) {
          msgNo = 7;
          hyojiMeisho = CMessages.getMessage(11);
        }
        else if (mstStatus == FINALERRNO_YUKOKIKAN) {
          msgNo = 42;
        }
        else if (mstStatus == FINALERRNO_DELETED) {
          msgNo = 187;
        }
      }
      else if (existBumon) {
        if (mstStatus == FINALERRNO_HISSU) {
          msgNo = 7;
          hyojiMeisho = CMessages.getMessage(12);
        }
        else if (mstStatus == FINALERRNO_YUKOKIKAN) {
          msgNo = 42;
        }
        else if (mstStatus == FINALERRNO_DELETED) {
          msgNo = 187;
        }
      }
      else if (existTorihiki) {
        if (mstStatus == FINALERRNO_HISSU) {
          msgNo = 7;
          hyojiMeisho = CMessages.getMessage(20);
        }
        else if (mstStatus == FINALERRNO_YUKOKIKAN) {
          msgNo = 42;
        }
        else if (mstStatus == FINALERRNO_INVALIDTORIHIKISAKI) {
          msgNo = 132;
        }
        else if (mstStatus == FINALERRNO_DELETED) {
          msgNo = 187;
        }
      }
      else if (existZeiCD) {
        if (mstStatus == FINALERRNO_HISSU) {
          msgNo = 7;
          hyojiMeisho = CMessages.getMessage(13);
        }
        else if (mstStatus == FINALERRNO_YUKOKIKAN) {
          msgNo = 42;
        }
        else if (mstStatus == FINALERRNO_DELETED) {
          msgNo = 187;
        }
      }
      if (msgNo != 0) {
        // For expired, deleted or invalid masters the text becomes the master's display name, its
        // master type in parentheses and the voucher and line reference from getErrString.
        if (mstStatus == FINALERRNO_YUKOKIKAN ||
            mstStatus == FINALERRNO_INVALIDTORIHIKISAKI ||
            mstStatus == FINALERRNO_DELETED) {
          if (existKamoku) {
            hyojiMeisho = s.Kamoku.HyojiMeisho + "(科目マスタ)";
          }
          else if (existHojo) {
            hyojiMeisho = s.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
          }
          else if (existBumon) {
            hyojiMeisho = s.Bumon.HyojiMeisho + "(部門マスタ)";
          }
          else if (existTorihiki) {
            hyojiMeisho = s.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
          }
          else if (existZeiCD) {
            hyojiMeisho = s.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
          }
          hyojiMeisho = hyojiMeisho + " " + getErrString(denLineIndex, denpyo);
        }
        CMsgBox.show(this, msgNo, hyojiMeisho, "CDenpyoFrm");
        return false;
      }
    }
    else {
      if (denLineIndex == 0) {
        kamokuErr(denLineIndex, isKari, denpyo);
        return false;
      }
      else if ( (s.Tekiyo == null) & ( (s.TekiyoText == null) | ( (s.TekiyoText != null) && (s.TekiyoText.equals(""))))) {
        // Here the side has no memo, so any tax class, amount or tax amount is reported as a
        // missing kamoku.
        if ( (s.ZeiKbn != null) | (s.Kingaku != 0) | (s.Shohizei != 0)) {
          kamokuErr(denLineIndex, isKari, denpyo);
          return false;
        }
      }
      else {
        // A side with a memo but no kamoku passes only with amount 0; e.g. memo text with amount 0
        // passes, while memo text with amount 1000 fails with message 153.
        if (s.Kingaku != 0) {
          kingakuErr(denLineIndex, isKari);
          return false;
        }
      }
    }
    return true;
  }

  protected static String getErrString(int lineIndex, CDenpyoRec denpyo) {
    // Example: DenNo 12 and lineIndex 3 give 伝票№[12(3行目)]; lineIndex is the Meisai index as
    // passed, not renumbered.
    return "伝票№[" + denpyo.DenNo + "(" + lineIndex + "行目" + ")]";
  }

  protected void kamokuErr(int lineIndex, boolean isKari, CDenpyoRec denpyo) {
    // Message 7 with the field name from message 10 and the voucher and line reference.
    CMsgBox.show(this, 7,
                 CMessages.getMessage(10) + " " +
                 getErrString(lineIndex, denpyo), "CShiwakeNikkichoFrm");
  }

  protected void kingakuErr(int lineIndex, boolean isKari) {
    CMsgBox.show(this, 153, "", "CShiwakeNikkichoFrm");
  }

  protected void btnF9_actionPerformed(ActionEvent e) {
    // Shift+F9 runs the no-argument F9 handler; plain F9 shows the class name through the base
    // class.
    if (IsShiftPressed) {
      btnF9_actionPerformed();
    }
    else {
      super.showSetClassName();
    }
  }

  protected void btnF11_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    // Shift+F11 prints; plain F11 opens the focused row's note and returns focus to its note
    // button.
    if (IsShiftPressed) {
      btnF11_actionPerformed();
    }
    else {
      showFusen(CurrentIndex + TopIndex[Bodysu]);
      btnfusen[CurrentIndex].requestFocus();
    }
  }

  protected void btnF11_actionPerformed() {
    // Starts the print frame named by its class.
    runPrintFrm("AcPrint.CPShiwakeNikkichoFrm");
  }

  /**
   * Returns a new CSelInfo holding the same elements as MySelInfo, except that kamoku elements
   * (SelType 3) with a TanitsuKamoku are replaced by getClonedObj(); all other elements are the
   * same objects. An empty CSelInfo is returned when MySelInfo is null.
   */
  protected CCmSelInfo getSelInfo() {
    CSelInfo newSelInfo = new CSelInfo();
    if (MySelInfo == null) {
      return newSelInfo;
    }
    int count = this.MySelInfo.SelElements.size();
    for (int ii = 0; ii < count; ii++) {
      CSelElement elem = this.MySelInfo.SelElements.get(ii);
      if (elem.SelType == 3) {
        CSelKamoku kmk = (CSelKamoku) elem;
        if (kmk.TanitsuKamoku != null) {
          CSelKamoku newKmk = kmk.getClonedObj();
          newSelInfo.SelElements.add(newKmk);

          continue;
        }
      }
      newSelInfo.SelElements.add(elem);
    }
    return newSelInfo;
  }

  protected void btnF12_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    // Closes only after assureModify succeeds; otherwise focus goes back to the current component.
    if (!assureModify()) {
      NextCompo = getCurrentCompo();
      getCurrentCompo().requestFocus();
      return;
    }
    dispose();
  }

  /**
   * Shuts down in order: the source-voucher link, receiving in MyArray, and, when the frame owns
   * MyArray, initialization if no read ever ran followed by terminateDenpyo. Clearing IsMyArray
   * keeps finalize from terminating again, and CAcExceptions are shown without stopping the close.
   */
  public void dispose() {
    try {
      this.motoDenpyo.terminate();
    }
    catch (CAcException ex) {
      CMsgBox.show(this, ex);
    }
    MyArray.stopReceiving();
    if (IsMyArray) {
      try {
        if (!InitFlg) {
          InitFlg = true;
          MyArray.initializeDenpyo();
        }
      }
      catch (CAcException ex) {
        CMsgBox.show(this, ex);
      }

      MyArray.terminateDenpyo();
      IsMyArray = false;
    }
    super.dispose();
  }

  public void show() {
    // Before showing, every screen row is blanked, which appends empty lines to MyArray, and both
    // date fields get the processing date.
    dispContents(0);
    CDateRec date = NendoInfo.getShoribi();
    txtSttdendt.setText(date.format());
    txtEnddendt.setText(date.format());
    super.show();
  }

  /**
   * Switches code display for the kamoku, hojo and bumon fields on both sides of every row; other
   * fields are not affected.
   */
  public void setCodeDispChanged(boolean isCodeDisp) {
    for (int ii = 0; ii < MaxMeisai; ii++) {
      txtkarikamoku[ii].setCodeDisp(isCodeDisp);
      txtkashikamoku[ii].setCodeDisp(isCodeDisp);
      txtkarihkamoku[ii].setCodeDisp(isCodeDisp);
      txtkashihkamoku[ii].setCodeDisp(isCodeDisp);
      txtkaribumon[ii].setCodeDisp(isCodeDisp);
      txtkashibumon[ii].setCodeDisp(isCodeDisp);
    }
  }

  /**
   * A row counts as blank here when its voucher number is 0 or less, unlike the static overload,
   * which inspects a CDenpyoLine's fields.
   */
  protected boolean lineIsBlank(int tmpLineIndex) {
    CNikkichoLine tmpLine = MyArray.get(tmpLineIndex);
    if (tmpLine.Rec.DenNo > 0) {
      return false;
    }
    return true;
  }

  /**
   * The object for an array row is its CDenpyoLine, picked from the voucher by DenpyoIndex.
   */
  protected Object getLineObject(int index) {
    CNikkichoLine line = MyArray.get(index);
    return line.Rec.Meisai.get(line.DenpyoIndex);
  }

  protected void setTitleLabels() {
    lblTitle.setText(getLabelTitle());
    super.setTitleLabels();
  }

  protected void setFieldToPaint() {
    super.setFieldToPaint();
    // Field painting spans from the date fields to the credit amount fields, starting at the first
    // loaded row.
    this.pnlFG.SttCompo = txtdendt;
    pnlFG.EndCompo = txtkashikn;
    pnlFG.MinIndex = MyArray.getMinIndex();
  }

  /**
   * Both dates null clears the selection; otherwise a new selection holds one type-30 date element
   * like the one btnHyoji_enterd builds, even when one of the two dates is null.
   */
  protected void setMySelInfo(CDateRec sttDate, CDateRec endDate) {
    if (sttDate == null && endDate == null) {
      MySelInfo = null;
      return;
    }
    MySelInfo = new CSelInfo();
    CSelDate selDate = new CSelDate(30);
    selDate.setStart(sttDate);
    selDate.setEnd(endDate);
    MySelInfo.SelElements.add(selDate);
  }

  /**
   * Returns the month record for a closing-entry date, or null when GatsudoArrayAll has no entry
   * matching it.
   */
  protected CRefRec getGatsudoRefRec(CDateRec dendt) {
    int xx = GatsudoArrayAll.indexOf(dendt);
    if (xx >= 0) {
      return GatsudoArrayAll.get(xx);
    }
    else {
      return null;
    }
  }

  protected long getMyHelpTopic() {
    return 1010010010125L;
  }

  /**
   * The base list uses summary-department filtering only; a subclass returning BUMON_INP gets the
   * input-department filter as well, see btnHyoji_enterd.
   */
  protected int getBumonType() {
    return BUMON_SUM;
  }

  protected boolean isWidesize() {
    return true;
  }

  /**
   * Fiscal year containing the start of the element fetched with getSelElement(1), treated as a
   * date range; null when MySelInfo is null. finalCheck and the F6 dialog use it.
   */
  protected CAcNendo getNowNendo() {
    if (MySelInfo == null) {
      return null;
    }
    CSelDate date = (CSelDate) MySelInfo.getSelElement(1);
    return CAcNendoInfo.getAcNendoInfo().getAcNendo(date.getStart());
  }

  protected JComponent getFirstCompo() {
    return this.txtSttdendt;
  }
}
