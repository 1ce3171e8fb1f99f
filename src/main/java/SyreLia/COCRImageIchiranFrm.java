/*
 * Shows a scrollable list of up to 23 OCR image records per page, read for a registration-date
 * range. The user ticks rows either for reading confirmation or for deletion, and the screen opens
 * the confirmation and journal-conversion child screens. Pressing 表示 validates both dates, then
 * readMyArrayfromSvr fills MyArray from the server, builds successArray from clones of the records
 * that isHyojiState accepts, and points dispArray at one of the two according to chkHihyoji. Row
 * painting, tick handling and the button checks read dispArray, and tick flags are copied by ID
 * between the two lists because successArray holds clones. While images are still pending, a
 * 10-second timer runs refreshDataFromSvr on the event thread; it stops itself when nothing is
 * pending and is also stopped before deletes, child screens and dispose.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.COCRImageMst;
import AcData.MstRec.COCRMeisaiHenkanMst;

import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;
import WelneVio.AcWebAPI.AcOCR.COCRXmlAnalyzeFile;
import WelneVio.AcWebAPI.AcOCR.COCRXmlShiwake;
import WelneVio.AcWebAPI.AcOCR.ICnvOCRReaderItem;

import AcMenu.CFrameLink;

import AcMst.CAcMstFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmMstRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.BorderFactory;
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
import javax.swing.SwingUtilities;

/**
 * <p>タイトル: COCRImageIchiranFrm</p>
 * <p>説明: OCR画像登録一覧画面クラス</p>
 */
public class COCRImageIchiranFrm extends CAcMstFrm {
  private static final long serialVersionUID = 1L;

  /**
   * Trading-partner table loaded in show(); createDenpyoRecTanshiki looks partners up in it by the
   * phone number read from an image.
   */
  CRefArray BzTorihikiArray;

  JPanel contentPane;

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  /**
   * Every record read for the current date range. Deletion and the timer refresh work on this
   * list, and it is the one handed to the reading-confirmation screen.
   */
  private CMstArray MyArray;
  /**
   * The list currently on screen, either MyArray itself or successArray; screen row i shows
   * dispArray index TopIndex[Bodysu] + i.
   */
  private CMstArray dispArray;
  /**
   * Clones of the MyArray records whose status isHyojiState accepts; rebuilt on each read and
   * refresh, so flags set on it must be copied to MyArray by ID to survive.
   */
  private CMstArray successArray;
  /**
   * Number of visible body rows; it sizes every row-component array and is the page size given to
   * the scroll bar.
   */
  private int MaxMeisai = 23;

  JLabel lblHeaderTorokuDate = new JLabel();
  CAcText txtHeaderSttDate = new CAcText();
  JLabel lblHeaderDateKara = new JLabel();
  CAcText txtHeaderEndDate = new CAcText();
  CAcButton btnHyoji = new CAcButton();
  JLabel lblHeaderCnt = new JLabel();
  CAcNendo currentnendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
  CAcCheckBox chkHeader = new CAcCheckBox();
  CAcCheckBox chkHihyoji = new CAcCheckBox();
  JLabel lblRefresh = new JLabel();
  CAcCheckBox chkHeaderDel = new CAcCheckBox();

  CAcText txtTorokuDate = new CAcText();
  CAcText txtFileName = new CAcText();
  CAcText txtKaisekiState = new CAcText();
  CAcText txtKakuteiState = new CAcText();
  CAcText txtTorikomiState = new CAcText();
  CAcCheckBox chkBody = new CAcCheckBox();
  JScrollBar bodyScrollBar = new JScrollBar();
  CAcCheckBox chkBody2 = new CAcCheckBox();

  JLabel lblTorokuDate = new JLabel();
  JLabel lblFileName = new JLabel();
  JLabel lblKaisekiState = new JLabel();
  JLabel lblKakuteiState = new JLabel();
  JLabel lblTorikomiState = new JLabel();
  JLabel lblYomikomi = new JLabel();
  JLabel lblDelete = new JLabel();

  /**
   * One component per visible row. The handlers pick the row with e.Index, and index 0 is the row
   * laid out in jbInit.
   */
  CAcText[] txttorokudate = new CAcText[MaxMeisai];
  CAcText[] txtfilename = new CAcText[MaxMeisai];
  CAcText[] txtkaisekistate = new CAcText[MaxMeisai];
  CAcText[] txtkakuteistate = new CAcText[MaxMeisai];
  CAcText[] txttorikomistate = new CAcText[MaxMeisai];
  CAcCheckBox[] chkbody = new CAcCheckBox[MaxMeisai];
  CAcCheckBox[] chkbody2 = new CAcCheckBox[MaxMeisai];

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiMeisaiKakutei = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiShiwakeTorikomi = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiDelete = new JMenuItem();

  /**
   * Parsed header dates. checkHeaderDate sets them, using defaults when a field is blank, and the
   * read key is built from them, so both must be set before readMyArrayfromSvr runs.
   */
  CDateRec HeaderSttDate;
  CDateRec HeaderEndDate;

  /**
   * Which child screen was opened last: 1 for reading confirmation (F6), 2 for journal
   * confirmation (F8); motoDenpyoClosed branches on it.
   */
  private byte LinkType;
  /**
   * dispArray indexes of the rows ticked for reading when a child screen was opened, in ascending
   * order; used to re-tick the same positions after the reload.
   */
  private Vector<Integer> IsSelectList;
  private COCRMeisaiKakuteiFrm MeisaiKakuteiFrm;
  private CFrameLink MeisaiKakuteiFrmLink;
  private COCRMeisaiDataCnvFrm MeisaiDataCnvFrm;
  private CFrameLink MeisaiDataCnvFrmLink;
  private CUnCompleteDlg UnCompleteDlg;
  private List<COCRMeisaiHenkanMst> HenkanArray;
  /**
   * Running count of deleted images; meiDelete tests it to choose between the nothing-to-delete
   * message and reloading.
   */
  int delCnt = 0;
  private Vector<String> StoreNoList;
  private Vector<String> ImageNoList;
  private Vector<String> IdList;
  /**
   * Row count shown in lblHeaderCnt, set from the server read or from the size of dispArray;
   * refreshDataFromSvr skips the status queries while it is 0.
   */
  int CntRead = 0;
  /**
   * The current refresh task and its timer. Start_Timer replaces both and Stop_Timer cancels and
   * clears them; a posted run acts only while its task is still the one held here.
   */
  private TimerTask t_task = null;
  private Timer timer = null;

  //Construct the frame
  public COCRImageIchiranFrm() throws CAcInstanceException{
    // myArrayListenerShori attaches the read listener before any read happens. A CAcException is
    // rethrown as CAcInstanceException so the caller learns that construction failed; any other
    // exception is only printed and the frame is still returned.
    try {
      MyArray = new CMstArray();
      successArray = new CMstArray();
      dispArray = new CMstArray();
      myArrayListenerShori();
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);

      MyArray.initializeMst();
      MyArray.init(1108, COperationInfo.getPgID(this));
      jbInit();
      pnlFG.setup();
    } catch (CAcException e) {
      throw new CAcInstanceException(e);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  public void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    // The frame is 800x600 plus the extendstoW1024 and extendstoH768 amounts, and it stays that
    // size because resizing is turned off.
    this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
    this.setResizable(false);
    this.setTitle("ＯＣＲ登録画像一覧");
    pnlFG.setBodyInterval(20);
    pnlFG.setBounds(new Rectangle(-4, 0, 800 - 4 + extendstoW1024, 588 + extendstoH768));
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGHdSub.setOpaque(true);
    pnlFGHdSub.setBounds(new Rectangle(20, 50, 730 + extendstoW1024 + 35, 38));
    pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGHdSub.setLayout(null);
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(0, 90, 800 + extendstoW1024, 390 + extendstoH768));
    pnlFGSub.setLayout(null);
    pnlFGBdSub.setBounds(new Rectangle(20, 5, 730 + extendstoW1024 + 35, 377 + extendstoH768));
    pnlFGBdSub.setLayout(null);
    pnlFGBdSub.setOpaque(true);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

    // lx is the left margin shared by the header date label and the first body column.
    int lx = 5;
    lblHeaderTorokuDate.setText("登録日");
    lblHeaderTorokuDate.setFont(CAcConstant.FONT_BODYLITERAL);
    lblHeaderTorokuDate.setBounds(new Rectangle(lx, 9, 60, 18));
    lblHeaderTorokuDate.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    // Header controls are chained left to right, each at the previous x plus width plus a gap:
    // start date at 5+60+10=75, "～" at 75+100+10=185, end date at 185+15+10=210, and the 表示 button
    // at 210+100+20=330.
    txtHeaderSttDate.setBounds(new Rectangle(
      lblHeaderTorokuDate.getX() + lblHeaderTorokuDate.getWidth() + 10,
      lblHeaderTorokuDate.getY(), 100, 20));
    txtHeaderSttDate.setHorizontalAlignment(SwingConstants.LEFT);
    txtHeaderSttDate.setFont(CAcConstant.FONT_CHAR);
    txtHeaderSttDate.setMargin(CAcConstant.MARGIN_CHAR);
    lblHeaderDateKara.setText("～");
    lblHeaderDateKara.setFont(CAcConstant.FONT_BODYLITERAL);
    lblHeaderDateKara.setBounds(new Rectangle(
      txtHeaderSttDate.getX() + txtHeaderSttDate.getWidth() + 10, 9, 15, 18));
    lblHeaderDateKara.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    txtHeaderEndDate.setBounds(new Rectangle(
      lblHeaderDateKara.getX() + lblHeaderDateKara.getWidth() + 10,
      lblHeaderTorokuDate.getY(), txtHeaderSttDate.getWidth(), 20));
    txtHeaderEndDate.setHorizontalAlignment(SwingConstants.LEFT);
    txtHeaderEndDate.setFont(CAcConstant.FONT_CHAR);
    txtHeaderEndDate.setMargin(CAcConstant.MARGIN_CHAR);
    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setOpaque(true);
    btnHyoji.setMargin(new Insets(2, 0, 2, 0));
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(
      txtHeaderEndDate.getX() + txtHeaderEndDate.getWidth() + 20, lblHeaderTorokuDate.getY(), 80, 21));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    lblHeaderCnt.setFont(CAcConstant.FONT_BODYLITERAL);
    lblHeaderCnt.setBounds(new Rectangle(
      btnHyoji.getX() + btnHyoji.getWidth(), btnHyoji.getY(), 40, 18));
    lblHeaderCnt.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblHeaderCnt.setHorizontalAlignment(SwingConstants.RIGHT);

    // The hide-failed check box sits 20 px right of the count label (330+80=410, then
    // 410+40+20=470) and 10 px higher; the refresh notice sits 19 px below it.
    chkHihyoji.setBounds(lblHeaderCnt.getX() + lblHeaderCnt.getWidth() + 20, lblHeaderCnt.getY() -10,460,20);
    chkHihyoji.setOpaque(false);
    chkHihyoji.setBorder(BorderFactory.createEtchedBorder());
    chkHihyoji.setMargin(new Insets(2, 14, 2, 14));
    chkHihyoji.setText("解析失敗状態は非表示にする　※登録失敗、タイムアウト、完了（失敗）");

    lblRefresh.setBounds(chkHihyoji.getX() + 2, chkHihyoji.getY() + 19,460,20);
    lblRefresh.setText("画像解析状態は10秒毎に自動更新されます");
    lblRefresh.setForeground(Color.red);

    // bx is the 1 px gap between body columns, by is the top of the column headings, and by1 is
    // the gap between the headings and the first row.
    int bx = 1, by = 10, by1 = 1;
    lblTorokuDate.setText("登録日時");
    lblTorokuDate.setOpaque(true);
    lblTorokuDate.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTorokuDate.setForeground(Color.white);
    lblTorokuDate.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblTorokuDate.setHorizontalAlignment(SwingConstants.CENTER);
    lblTorokuDate.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTorokuDate.setBounds(new Rectangle(lx, by, 120, 42));
    lblFileName.setText("ファイル名");
    lblFileName.setOpaque(true);
    lblFileName.setBorder(BorderFactory.createLineBorder(Color.black));
    lblFileName.setForeground(Color.white);
    lblFileName.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblFileName.setHorizontalAlignment(SwingConstants.CENTER);
    lblFileName.setFont(CAcConstant.FONT_BODYLITERAL);
    // Body columns chain the same way: file name at 5+120+1=126, analysis state at 126+200+1=327,
    // confirmation at 327+232+1=560, and import at 560+232+1=793.
    lblFileName.setBounds(new Rectangle(lblTorokuDate.getX() + lblTorokuDate.getWidth() + bx, by,
      200, 42));
    lblKaisekiState.setText("画像解析状態");
    lblKaisekiState.setOpaque(true);
    lblKaisekiState.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKaisekiState.setForeground(Color.white);
    lblKaisekiState.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblKaisekiState.setHorizontalAlignment(SwingConstants.CENTER);
    lblKaisekiState.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKaisekiState.setBounds(new Rectangle(lblFileName.getX() + lblFileName.getWidth() + bx, by,
      232, 42));
    lblKakuteiState.setText("明細確定");
    lblKakuteiState.setOpaque(true);
    lblKakuteiState.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKakuteiState.setForeground(Color.white);
    lblKakuteiState.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblKakuteiState.setHorizontalAlignment(SwingConstants.CENTER);
    lblKakuteiState.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKakuteiState.setBounds(new Rectangle(lblKaisekiState.getX() + lblKaisekiState.getWidth() + bx, by,
      232, 42));
    lblTorikomiState.setText("仕訳取込");
    lblTorikomiState.setOpaque(true);
    lblTorikomiState.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTorikomiState.setForeground(Color.white);
    lblTorikomiState.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblTorikomiState.setHorizontalAlignment(SwingConstants.CENTER);
    lblTorikomiState.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTorikomiState.setBounds(new Rectangle(lblKakuteiState.getX() + lblKakuteiState.getWidth() + bx, by,
      120, 42));
    lblYomikomi.setText("読込");
    lblYomikomi.setOpaque(true);
    lblYomikomi.setBorder(BorderFactory.createEtchedBorder());
    lblYomikomi.setForeground(Color.white);
    lblYomikomi.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblYomikomi.setHorizontalAlignment(SwingConstants.CENTER);
    lblYomikomi.setFont(CAcConstant.makeFont("Monospaced", Font.PLAIN, 10));
    // The 読込 and 削除 headings are only 21 px high so that the all-on/all-off check boxes fit under
    // them at by+21. 読込 starts at 793+120+1=914 and 削除 at 914+25+1=940.
    lblYomikomi.setBounds(new Rectangle(lblTorikomiState.getX() + lblTorikomiState.getWidth() + bx, by,
      25, 21));
    chkHeader.setBounds(new Rectangle(
      lblTorikomiState.getX() + lblTorikomiState.getWidth() + bx, by + 21,
      25, 20));
    chkHeader.setOpaque(true);
    chkHeader.setBorder(BorderFactory.createEtchedBorder());
    chkHeader.setBackground(CAcConstantMst.COLOR_LITERAL);
    chkHeader.setHorizontalAlignment(SwingConstants.CENTER);
    chkHeader.setBorderPaintedFlat(true);
    chkHeader.setBorderPainted(true);
    chkHeader.setMargin(new Insets(2, 14, 2, 14));
    chkHeader.setToolTipText("明細行のチェックを全てON、またはOFFにします");
    lblDelete.setText("削除");
    lblDelete.setOpaque(true);
    lblDelete.setBorder(BorderFactory.createEtchedBorder());
    lblDelete.setForeground(Color.white);
    lblDelete.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblDelete.setHorizontalAlignment(SwingConstants.CENTER);
    lblDelete.setFont(CAcConstant.makeFont("Monospaced", Font.PLAIN, 10));
    lblDelete.setBounds(new Rectangle(lblYomikomi.getX() + lblYomikomi.getWidth() + bx, by,
      25, 21));
    chkHeaderDel.setBounds(new Rectangle(
      lblYomikomi.getX() + lblYomikomi.getWidth() + bx, by + 21,
      25, 20));
    chkHeaderDel.setOpaque(true);
    chkHeaderDel.setBorder(BorderFactory.createEtchedBorder());
    chkHeaderDel.setBackground(CAcConstantMst.COLOR_LITERAL);
    chkHeaderDel.setHorizontalAlignment(SwingConstants.CENTER);
    chkHeaderDel.setBorderPaintedFlat(true);
    chkHeaderDel.setBorderPainted(true);
    chkHeaderDel.setMargin(new Insets(2, 14, 2, 14));
    chkHeaderDel.setToolTipText("明細行のチェックを全てON、またはOFFにします");
    txtTorokuDate.setMargin(CAcConstant.MARGIN_CHAR);
    txtTorokuDate.setFont(CAcConstant.FONT_CHAR);
    txtTorokuDate.setHorizontalAlignment(SwingConstants.LEFT);
    txtTorokuDate.setBounds(new Rectangle(lblTorokuDate.getX(),
      lblTorokuDate.getY() + lblTorokuDate.getHeight() + by1, lblTorokuDate.getWidth(), 20));
    txtFileName.setMargin(CAcConstant.MARGIN_CHAR);
    txtFileName.setFont(CAcConstant.FONT_CHAR);
    txtFileName.setHorizontalAlignment(SwingConstants.LEFT);
    txtFileName.setBounds(new Rectangle(lblFileName.getX(),
      txtTorokuDate.getY(), lblFileName.getWidth(), 20));
    txtKaisekiState.setMargin(CAcConstant.MARGIN_CHAR);
    txtKaisekiState.setHorizontalAlignment(SwingConstants.LEFT);
    txtKaisekiState.setFont(CAcConstant.FONT_CHAR);
    // The analysis state field is 12 px narrower than its heading, which leaves the strip where
    // paint draws the 12 px wide hourglass.
    txtKaisekiState.setBounds(new Rectangle(lblKaisekiState.getX(),
      txtTorokuDate.getY(), lblKaisekiState.getWidth() - 12, 20));
    txtKakuteiState.setMargin(CAcConstant.MARGIN_CHAR);
    txtKakuteiState.setHorizontalAlignment(SwingConstants.LEFT);
    txtKakuteiState.setFont(CAcConstant.FONT_CHAR);
    txtKakuteiState.setBounds(new Rectangle(lblKakuteiState.getX(),
      txtTorokuDate.getY(), lblKakuteiState.getWidth(), 20));
    txtTorikomiState.setMargin(CAcConstant.MARGIN_CHAR);
    txtTorikomiState.setFont(CAcConstant.FONT_CHAR);
    txtTorikomiState.setHorizontalAlignment(SwingConstants.LEFT);
    txtTorikomiState.setBounds(new Rectangle(lblTorikomiState.getX(),
      txtTorokuDate.getY(), lblTorikomiState.getWidth(), 20));
    // Row check boxes line up under their heading boxes: reading at x 914, delete at x 940.
    chkBody.setBounds(new Rectangle(lblTorikomiState.getX() + lblTorikomiState.getWidth() + bx,
      txtTorokuDate.getY(), 25, 20));
    chkBody.setOpaque(true);
    chkBody.setBorder(BorderFactory.createEtchedBorder());
    chkBody.setHorizontalAlignment(SwingConstants.CENTER);
    chkBody.setBorderPaintedFlat(true);
    chkBody.setBorderPainted(true);
    chkBody.setMargin(new Insets(2, 14, 2, 14));
    chkBody2.setBounds(new Rectangle(lblYomikomi.getX() + lblYomikomi.getWidth() + bx,
      txtTorokuDate.getY(), 25, 20));
    chkBody2.setOpaque(true);
    chkBody2.setBorder(BorderFactory.createEtchedBorder());
    chkBody2.setHorizontalAlignment(SwingConstants.CENTER);
    chkBody2.setBorderPaintedFlat(true);
    chkBody2.setBorderPainted(true);
    chkBody2.setMargin(new Insets(2, 14, 2, 14));
    // These starting values only hold until setbodyScrollBar sets the real range once rows are
    // shown.
    bodyScrollBar.setVisibleAmount(5);
    bodyScrollBar.setMinimum(1);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
    // The scroll bar sits just right of the delete column, at 940+25+1=966.
    bodyScrollBar.setBounds(new Rectangle(chkBody2.getX() + chkBody2.getWidth() + 1,
      txtTorokuDate.getY(), 21, 320 + extendstoH768));
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('X');
    meiClose.setText("終了（X）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiMeisaiKakutei.setMnemonic('M');
    meiMeisaiKakutei.setText("読取確認（M）");
    meiMeisaiKakutei.setBackground(CAcConstantMst.COLOR_PNL1);
    // Ctrl+M and Ctrl+S reach the F6 and F8 handlers through the menu handlers below.
    meiMeisaiKakutei.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK, false));
    meiMeisaiKakutei.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMeisaiKakutei_actionPerformed(e);
      }
    });
    meiShiwakeTorikomi.setMnemonic('S');
    meiShiwakeTorikomi.setText("仕訳確認（S）");
    meiShiwakeTorikomi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiShiwakeTorikomi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
    meiShiwakeTorikomi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiShiwakeTorikomi_actionPerformed(e);
      }
    });
    meiDelete.setMnemonic('D');
    meiDelete.setText("削除（D）");
    meiDelete.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    meiDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("リセット（K）");
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    meiHelp.setMnemonic('H');
    meiHelp.setText("ヘルプ（H）");
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    menHelp.setText("ヘルプ（H）");
    setMaxKetasu();
    txtTorokuDate.setAcEditable(false);
    txtFileName.setAcEditable(false);
    txtKaisekiState.setAcEditable(false);
    txtKakuteiState.setAcEditable(false);
    txtTorikomiState.setAcEditable(false);

    // Row 0 of each row array is the component laid out above; the panel receives the arrays as a
    // whole.
    txttorokudate[0] = txtTorokuDate;
    txtfilename[0] = txtFileName;
    txtkaisekistate[0] = txtKaisekiState;
    txtkakuteistate[0] = txtKakuteiState;
    txttorikomistate[0] = txtTorikomiState;
    chkbody[0] = chkBody;
    chkbody2[0] = chkBody2;
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGHdSub, null);
    pnlFGHdSub.add(txtHeaderSttDate, null);
    pnlFGHdSub.add(txtHeaderEndDate, null);
    pnlFGHdSub.add(btnHyoji, null);
    pnlFGHdSub.add(lblHeaderTorokuDate, null);
    pnlFGHdSub.add(lblHeaderDateKara, null);
    pnlFGHdSub.add(lblHeaderCnt, null);
    pnlFGHdSub.add(chkHihyoji, null);
    pnlFGHdSub.add(lblRefresh, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub, null);
    pnlFGBdSub.add(chkHeader, null);
    pnlFGBdSub.add(txttorokudate, null);
    pnlFGBdSub.add(txtfilename, null);
    pnlFGBdSub.add(txtkaisekistate, null);
    pnlFGBdSub.add(txtkakuteistate, null);
    pnlFGBdSub.add(txttorikomistate, null);
    pnlFGBdSub.add(chkbody, null);
    pnlFGBdSub.add(bodyScrollBar, null);
    pnlFGBdSub.add(lblTorokuDate, null);
    pnlFGBdSub.add(lblFileName, null);
    pnlFGBdSub.add(lblKaisekiState, null);
    pnlFGBdSub.add(lblKakuteiState, null);
    pnlFGBdSub.add(lblTorikomiState, null);
    pnlFGBdSub.add(lblYomikomi, null);
    pnlFGBdSub.add(lblDelete, null);
    pnlFGBdSub.add(chkHeaderDel, null);
    pnlFGBdSub.add(chkbody2, null);
    menFile.add(meiMeisaiKakutei);
    menFile.add(meiShiwakeTorikomi);
    menFile.add(meiDelete);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    this.setJMenuBar(jMenuBar1);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiTorikeshi);
    menHelp.add(meiHelp);
    setEntryFrmItems(pnlFG, MaxMeisai, 1, txtHeaderSttDate, txttorokudate);
    addListeners();
    pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(chkHeader, true);
    pnlFG.setModeSensitive(chkHeaderDel, true);
    pnlFG.setModeSensitive(txtHeaderSttDate, true);
    pnlFG.setModeSensitive(txtHeaderEndDate, true);
    // The whole group is switched off and only the two date fields are switched back on, which is
    // the same state that clearScreen and setEnabledHeaderBtn(true) restore later.
    pnlFG.changeMode(false, null);
    pnlFG.changeMode(txtHeaderSttDate, true, CAcConstant.COLOR_MMODECHAR);
    pnlFG.changeMode(txtHeaderEndDate, true, CAcConstant.COLOR_MMODECHAR);
    setModified(false);
  }
  /**
   * The label title is set before the base class sets up its title labels, and setMstFrame runs
   * last.
   */
  public void setTitleLabels() {
    lblTitle.setText(getLabelTitle());
    super.setTitleLabels();
    setMstFrame();
  }
  /**
   * ファンクションボタンの状態設定
   */
  protected void setFunctionButton() {
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);

    // F6 and F8 get the reading-confirmation and journal-confirmation icons; btnControl decides
    // when F8 is enabled as delete instead.
    btnF6.setIcon(CAcConstant.IMAGE_YOMIKAKU); // 読取確認ボタン表示
    btnF8.setIcon(CAcConstant.IMAGE_SWKKAKU); // 仕訳確認ボタン表示

    super.setFunctionButton();
  }
  /**
   * ウィンドウイベント処理
   */
  protected void processWindowEvent(WindowEvent e) {
    // Closing from the window frame goes through the same selection clear and unsaved-change check
    // as 終了; when assureModify refuses, the window stays open and the event is not passed to the
    // base class.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      clearSelectedLine();
      if (assureModify()) {
        dispose();
      }
    } else {
      super.processWindowEvent(e);
    }
  }
  /**
   * スクロールバー操作
   */
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    // Scrolling is handed to the base class, which moves TopIndex and repaints through
    // dispContents.
    onScrollBarChanged(e);
  }
  /**
   * 仕訳確認
   */
  void meiShiwakeTorikomi_actionPerformed(ActionEvent e) {
    // Passes null, so the Shift test in btnF8_actionPerformed never applies and the menu always
    // opens journal confirmation.
    btnF8_actionPerformed(null);
  }
  /**
   * 読取確認
   */
  void meiMeisaiKakutei_actionPerformed(ActionEvent e) {
    btnF6_actionPerformed(null);
  }
  /**
   * 終了
   */
  void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }
  /**
   * コピー
   */
  void meiCopy_actionPerformed(ActionEvent e) {
    lineCopy(true);
  }
  /**
   * 切り取り
   */
  void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }
  /**
   * 貼り付け
   */
  void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }

  /**
   * リセット
   */
  void meiTorikeshi_actionPerformed(ActionEvent e) {
    // Reset from the menu takes the same path as F7, including the unsaved-change check.
    btnF7_actionPerformed(null);
  }
  /**
   * ヘルプ
   */
  void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  void meiVersion_actionPerformed(ActionEvent e) {
  }

  /**
   * 削除処理の呼び出し
   */
  protected void btnF8_actionPerformed() {
    // This no-argument F8 variant deletes the images ticked in the 削除 column instead of opening
    // journal confirmation.
    meiDelete_actionPerformed(null);
  }
  /**
   * 表示処理
   */
  public void show() {
    // The trading-partner table is reloaded every time the frame is shown, before dispContents(0)
    // paints the list from the top.
    BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
    dispContents(0);
    super.show();
  }
  /**
   * 各入力項目の最大桁数の算出
   */
  public void setMaxKetasu(){
  }
  /**
   * 明細部の表示
   */
  public void dispContents(int topIndex) {
    // The focused component is parked with fakeFocusLost and handed back with fakeFocusGain after
    // every row has been rewritten.
    JComponent fakeControl = pnlFG.fakeFocusLost();
    TopIndex[Bodysu] = topIndex;
    int i, j;
    Object obj = null;
    int btmost = dispArray.getMaxIndex();
    // Each of the 23 rows shows record TopIndex + i or a blank. With TopIndex 10 and a maximum
    // index of 30, rows 0–19 show records 10–29 and rows 20–22 are blank.
    for (i = 0; i < MaxMeisai; i++){
      j = i + TopIndex[Bodysu];
      if (j < btmost) {
        obj = dispArray.get(j);
        COCRImageMst rec = (COCRImageMst) obj;
        if (!rec.isBlank())
          dispLine(i, rec);
        else
          dispBlankLine(i);
      } else {
        dispBlankLine(i);
      }
    }
    // The scroll bar is reset on every repaint so that its range follows the current length of
    // dispArray.
    setbodyScrollBar();
    pnlFG.fakeFocusGain(fakeControl);
    this.repaint();
  }
  /**
   * 明細行の終端で処理すべきものの呼び出し
   */
  public boolean onBodyEndShori(int keyCode, int modifiers) {
    // Gives the base class the index range of dispArray, so the end-of-body handling uses the list
    // on screen.
    return super.onBodyEndShori(keyCode, modifiers, dispArray.getMinIndex(), dispArray.getMaxIndex());
  }
  /**
   * コンポーネントで確定操作がされた場合の処理
   */
  public JComponent onEnteredShori(SyreLiaEvent e) {
    // A confirmed 表示 button runs the date checks and the read before the base class picks the next
    // component.
    if (e.Source == btnHyoji)
      btnHyoji_entered(e);
    return super.onEnteredShori(e);
  }
  /**
   * 明細行にフォーカスが来た場合の処理
   */
  public void onFocusGetShori(SyreLiaEvent e) {
    // A body component gaining focus drops any line selection, and the button states are
    // recomputed afterwards.
    LineIsSelected = false;
    SelLineStart = -1;
    SelLineEnd = -1;
    super.onFocusGetShori(e);
    btnControl();
  }

  /**
   * コンポーネントのフォーカスがロストした時の処理
   */
  protected void onFocusLostShori(SyreLiaEvent e) {
    super.onFocusLostShori(e);
  }
  /**
   * コンポーネントからの入力確定時の処理
   */
  public void onConfirmShori(SyreLiaEvent e) {
    // Dates confirmed here are checked with neday_chk false, so errors appear in the message label
    // rather than in a dialog; the heading boxes spread their tick over all rows.
    super.onConfirmShori(e);
    int rnum = e.Index + TopIndex[Bodysu];
    COCRImageMst item = null;
    if (dispArray.getMinIndex() <= rnum & rnum < dispArray.getMaxIndex()) {
      item = (COCRImageMst)dispArray.get(rnum);
    } else {
      item = null;
    }
    if (e.Source == txtHeaderSttDate) {
      checkHeaderDate(txtHeaderSttDate, false);
    } else if (e.Source == txtHeaderEndDate) {
      checkHeaderDate(txtHeaderEndDate, false);
    } else if (e.Source == chkHeader) {
      checkchkHeader();
    } else if (e.Source == chkHeaderDel) {
      checkchkHeaderDel();
    }
    MyArray.hello();
  }

  /**
   * Switches the list on screen: ticked shows successArray, unticked shows MyArray. The count
   * label follows the size of the new list, and the view returns to the top.
   */
  private void checkchkHihyoji(){
    if(chkHihyoji.isSelected()){
      dispArray = successArray;
    }else{
      dispArray = MyArray;
    }
    CntRead = dispArray.size();
    lblHeaderCnt.setText(CntRead + "行");
    dispContents(0);
  }

  /**
   * Applies the 読込 heading tick to every analysed row of dispArray, on all pages, not just the
   * visible one.
   */
  private void checkchkHeader(){
    int btmost = dispArray.getMaxIndex();
    int topmost = dispArray.getMinIndex();
    int rnum = topmost, tnum = 0;
    // scrTop..scrEnd is the visible window, and tnum is the screen row for rnum inside it. With
    // TopIndex 5, rnum 5 maps to chkbody[0] and rnum 27 to chkbody[22].
    int scrTop = TopIndex[Bodysu];
    int scrEnd = TopIndex[Bodysu] + MaxMeisai;
    boolean bCheck = chkHeader.isSelected();
    COCRImageMst item = null;
    CMstArray tmp_dispArray;
    // The other list is the one not on screen: MyArray while successArray is shown, otherwise
    // successArray. It needs the flag as well because its records are separate clones.
    if(chkHihyoji.isSelected()){
      tmp_dispArray = MyArray;
    }else{
      tmp_dispArray = successArray;
    }
    for (item = null; rnum < btmost; rnum++) {
      item = (COCRImageMst) dispArray.get(rnum);
      // Only non-blank rows that have analysis results (hasAnalyze) take the heading tick.
      if (!item.isBlank() && (item.hasAnalyze() )) {
        // Ticking reaches only rows whose import state is the empty string, while unticking
        // reaches every analysed row.
        if (item.getImpState() == "" || bCheck == false) {
          item.IsSelect = bCheck;
          // 表示していない側の一覧の同じ画像にも選択状態を反映
          for (int i = 0; i < tmp_dispArray.size(); i++) {
            COCRImageMst tmpItem = (COCRImageMst) tmp_dispArray.get(i);
            if (item.ID.equals(tmpItem.ID)) {
              if (tmpItem.IsSelect != item.IsSelect) {
                tmpItem.IsSelect = item.IsSelect;
                break;
              }
            }
          }
          if (rnum >= scrTop && rnum < scrEnd) {
            chkbody[tnum].setSelected(bCheck);
          }
        }
      }
      // tnum advances for every row inside the window, ticked or not, so it stays aligned with the
      // screen rows.
      if (rnum >= scrTop && rnum < scrEnd) {
        tnum++;
      }
    }
  }

  /**
   * The same walk as checkchkHeader for the 削除 column, but without the import-state condition:
   * every analysed non-blank row takes the tick.
   */
  private void checkchkHeaderDel() {
    int btmost = dispArray.getMaxIndex();
    int topmost = dispArray.getMinIndex();
    int rnum = topmost, tnum = 0;
    int scrTop = TopIndex[Bodysu];
    int scrEnd = TopIndex[Bodysu] + MaxMeisai;
    boolean bCheck = chkHeaderDel.isSelected();
    COCRImageMst item = null;
    CMstArray tmp_dispArray;
    if(chkHihyoji.isSelected()){
      tmp_dispArray = MyArray;
    }else{
      tmp_dispArray = successArray;
    }
    for (item = null; rnum < btmost; rnum++) {
      item = (COCRImageMst) dispArray.get(rnum);
      if (!item.isBlank() && (item.hasAnalyze())) {
        item.IsSelect2 = bCheck;
        for (int i = 0; i < tmp_dispArray.size(); i++) {
          COCRImageMst tmpItem = (COCRImageMst) tmp_dispArray.get(i);
          if (item.ID.equals(tmpItem.ID)) {
            if (tmpItem.IsSelect2 != item.IsSelect2) {
              tmpItem.IsSelect2 = item.IsSelect2;
              break;
            }
          }
        }
        if (rnum >= scrTop && rnum < scrEnd) {
          chkbody2[tnum].setSelected(bCheck);
        }
      }
      if (rnum >= scrTop && rnum < scrEnd) {
        tnum++;
      }
    }
  }

  /**
   * Copies one row's 読込 box into its record and into the record with the same ID in the list not
   * on screen.
   */
  private void checkchkBody(int i, COCRImageMst item){
    item.IsSelect = chkbody[i].isSelected();
    CMstArray tmp_dispArray;
    if (chkHihyoji.isSelected()) {
      tmp_dispArray = MyArray;
    } else {
      tmp_dispArray = successArray;
    }
      for (int j = 0; j < tmp_dispArray.size(); j++) {
        COCRImageMst tmpItem = (COCRImageMst) tmp_dispArray.get(j);
        if (item.ID.equals(tmpItem.ID)) {
          if (tmpItem.IsSelect != item.IsSelect) {
            tmpItem.IsSelect = item.IsSelect;
            break;
          }
        }
    }
  }

  /**
   * The 削除-column counterpart of checkchkBody, working on IsSelect2.
   */
  private void checkchkBody2(int i, COCRImageMst item) {
    item.IsSelect2 = chkbody2[i].isSelected();
    CMstArray tmp_dispArray;
    if (chkHihyoji.isSelected()) {
      tmp_dispArray = MyArray;
    } else {
      tmp_dispArray = successArray;
    }
    for (int j = 0; j < tmp_dispArray.size(); j++) {
      COCRImageMst tmpItem = (COCRImageMst) tmp_dispArray.get(j);
      if (item.ID.equals(tmpItem.ID)) {
        if (tmpItem.IsSelect2 != item.IsSelect2) {
          tmpItem.IsSelect2 = item.IsSelect2;
          break;
        }
      }
    }
  }

  /**
   * Validates one header date field and stores the result in HeaderSttDate or HeaderEndDate. With
   * neday_chk true, errors appear in a dialog (used by 表示); with false, they go to the message
   * label (used when a field is confirmed).
   */
  private boolean checkHeaderDate(Object src, boolean neday_chk) {
    // The allowed range runs from Today.add(-1, 0, 0) to Today.add(0, 0, 1); the error text
    // describes it as within one year of now.
    CDateRec Today = new CDateRec();
    Today.setToday();
    CDateRec nendobegin = Today.add(-1, 0, 0);
    CDateRec nendoend = Today.add(0, 0, 1);
    CDateRange nendo = new CDateRange(nendobegin, nendoend);
    if (src == txtHeaderSttDate) {
      HeaderSttDate = null;
      String utd = txtHeaderSttDate.getText();
      // A blank field is not an error: the start date defaults to the start of the range.
      if (utd != null && !CSjis.AcTrim(utd).equals("")) {
        CDateRec tmpd = new CDateRec(utd);
        // The typed text is rewritten in formatted form before it is checked, so even a rejected
        // entry is shown formatted.
        txtHeaderSttDate.setText(tmpd.format());
        // Checks run in order: a valid date, inside the range, and for the end date, not before
        // the start. The stored value stays null when any check fails.
        if (tmpd.checkDate() != 0) {
          if (neday_chk) {
            CMsgBox.show(this, 3, "", "COCRImageIchiranFrm");
          } else {
            this.setErrMsgLabel(txtHeaderSttDate, CMessages.getMessage(3));
          }
          return false;
        }
        if (!nendo.inRange(tmpd)) {
          if (neday_chk) {
            CMsgBox.show(this, 3, "現在より1年以内", "COCRImageIchiranFrm");
          } else {
            this.setErrMsgLabel(txtHeaderSttDate, CMessages.getMessage(3) +
                                "現在より1年以内");
          }
          return false;
        }
        HeaderSttDate = tmpd;
      } else {
        // A blank start date becomes the range start, so the read covers the whole allowed period
        // from its beginning.
        HeaderSttDate = nendo.getStart();
      }

    } else if (src == txtHeaderEndDate) {
      HeaderEndDate = null;
      String utd = txtHeaderEndDate.getText();
      if (utd != null && !CSjis.AcTrim(utd).equals("")) {
        CDateRec tmpd = new CDateRec(utd);
        txtHeaderEndDate.setText(tmpd.format());
        if (tmpd.checkDate() != 0) {
          if (neday_chk) {
            CMsgBox.show(this, 3, "", "COCRImageIchiranFrm");
          } else {
            this.setErrMsgLabel(txtHeaderEndDate, CMessages.getMessage(3));
          }
          return false;
        }
        if (!nendo.inRange(tmpd)) {
          if (neday_chk) {
            CMsgBox.show(this, 3, "現在より1年以内", "COCRImageIchiranFrm");
          } else {
            this.setErrMsgLabel(txtHeaderEndDate, CMessages.getMessage(3) +
                                "現在より1年以内");
          }
          return false;
        }
        // compareDate receives the text of both fields, so a blank start field lets any valid end
        // date pass.
        if (!compareDate(txtHeaderSttDate.getText(), txtHeaderEndDate.getText())) {
          if (neday_chk) {
            CMsgBox.show(this, 5, "", "COCRImageIchiranFrm");
          } else {
            this.setErrMsgLabel(txtHeaderEndDate, CMessages.getMessage(5));
          }
          return false;
        }
        HeaderEndDate = tmpd;
      } else {
        // A blank end date defaults to the range end moved back by add(0, 0, -1), which undoes the
        // +1 used when the range was built.
        HeaderEndDate = nendo.getEnd().add(0, 0, -1);
      }
    }
    return true;
  }
  /**
   * 日付の大小比較
   */
  private boolean compareDate(String strDate, String endDate) {
    // どちらかが空の場合は整合性OKとする（このメソッドの判断対象ではない）
    if (strDate == null || CSjis.AcTrim(strDate).equals("") ||
        endDate == null || CSjis.AcTrim(endDate).equals("")) {
      // Either field blank passes; only both present and the start later than the end fails. Equal
      // dates pass because only compareTo > 0 is rejected.
      return true;
    }
    CDateRec strDc = new CDateRec(strDate);
    CDateRec endDc = new CDateRec(endDate);
    if (strDc.compareTo(endDc) > 0) {
      return false;
    }
    return true;
  }
  /**
   * 明細項目の入力データをもとにレコードの内容を更新
   */
  public void onChangedShori(SyreLiaEvent e) {
    // The record for the row is resolved the same way as in onConfirmShori; outside the index
    // range of dispArray it stays null.
    COCRImageMst item = null;
    int rnum;
    if (e.Index >= 0) {
      rnum = e.Index + TopIndex[Bodysu];
      if (dispArray.getMinIndex() <= rnum & rnum < dispArray.getMaxIndex()) {
        item = (COCRImageMst) dispArray.get(rnum);
      } else {
        item = null;
      }
    }
    // Check box changes are routed by their source; chkbody and chkbody2 are matched as whole
    // arrays, and e.Index names the row.
    if (e.Source == chkHeader) {
      checkchkHeader();
    } else if (e.Source == chkbody) {
      checkchkBody(e.Index, item);
    } else if (e.Source == chkHihyoji) {
      checkchkHihyoji();
    } else if (e.Source == chkHeaderDel) {
      checkchkHeaderDel();
    } else if (e.Source == chkbody2) {
      checkchkBody2(e.Index, item);
    }
    // Button and menu states are recomputed after every change, so a tick takes effect on F6, F8
    // and delete at once.
    btnControl();
  }
  /**
   * パネル上のコンポーネントの画面表示フィールドへの取り出しを
   * 行う。
   */
  public void setFieldToPaint() {
    super.setFieldToPaint();
    // The painted body range runs from the registration-date column through the delete check
    // boxes, indexed from 0.
    pnlFG.SttCompo = txttorokudate;
    pnlFG.EndCompo = chkbody2;
    pnlFG.MinIndex = 0; // ゼロスタート
  }
  /**
   * キー操作の監視
   */
  public void this_keyPressed(KeyEvent e) {
    // Key handling is bounded by the index range of dispArray, and button states are refreshed
    // after each key.
    super.this_keyPressed(e, dispArray.getMinIndex(), dispArray.getMaxIndex());
    btnControl();
  }
  /**
   * この画面の初期表示時に初期フォーカスをセット
   */
  public boolean isCurrentSet(SyreLiaEvent e) {
    return true;
  }
  /**
   * 画面を閉じる。タイマーを停止し、データの受信を終了する
   */
  public void dispose() {
    // The timer is stopped first so that no refresh can run against MyArray after stopReceiving
    // and terminateMst.
    Stop_Timer();
    MyArray.stopReceiving();
    MyArray.terminateMst();
    super.dispose();
  }
  /**
   * リセットボタン
   */
  public void btnF7_actionPerformed(ActionEvent e){
    // Reset proceeds only when assureModify agrees; otherwise focus returns to the current
    // component.
    clearSelectedLine();
    if (!assureModify()) {
      getCurrentCompo().requestFocus();
      return;
    }
    // Order matters: releaseLock empties the lists before clearScreen calls dispContents(0), so
    // every row is painted blank.
    releaseLock();
    clearScreen();
    txtHeaderSttDate.requestFocus();
  }
  /**
   * 読取確認ボタン押下
   */
  public void btnF6_actionPerformed(ActionEvent ev){
    // 以前に読取確認画面が出力されていれば出力しない
    if (MeisaiKakuteiFrmLink != null && MeisaiKakuteiFrmLink.isShowing()) {
      return;
    }
    // The refresh timer stays stopped while the child screen is open; motoDenpyoClosed starts it
    // again.
    Stop_Timer();
    MeisaiKakuteiFrmLink = new CFrameLink(this);
    // The ticked positions are saved before the child opens, because closing it after a
    // confirmation rereads the list.
    setSelectList();
    try {
      // The child receives MyArray itself rather than the list on screen.
      MeisaiKakuteiFrm = new COCRMeisaiKakuteiFrm(MyArray);
      MeisaiKakuteiFrmLink.show(MeisaiKakuteiFrm);
      LinkType = 1;
    } catch (Exception e) {
      e.printStackTrace();
      // On failure the link is terminated, with its own error ignored, and focus returns here; the
      // timer is not restarted on this path.
      try {
        MeisaiKakuteiFrmLink.terminate();
      } catch (CAcException ex1) {
      }
      getCurrentCompo().requestFocus();
      return;
    }
    getCurrentCompo().requestFocus();
  }
  /**
   * 子画面から戻ってきた時
   */
  public void motoDenpyoClosed() {
    super.motoDenpyoClosed();
    // After F6 or F8, the list is reloaded only when the child reports isKakutei or isTorikomi;
    // otherwise the timer resumes and the list is left as it was. Any other LinkType goes straight
    // to the reload.
    if(LinkType == 1){
      if (!MeisaiKakuteiFrm.isKakutei()) {
        Start_Timer();
        return;
      }
    }else if(LinkType == 2){
      if(!MeisaiDataCnvFrm.isTorikomi()){
        Start_Timer();
        return;
      }
    }
    // The scroll position is kept so that the reload returns to the same page.
    int dispIndex = TopIndex[Bodysu];

    // 明細一覧行データの読み直し
    readMyArrayfromSvr();
    // 保存しておいた選択状態を復元
    int selNum = IsSelectList.size();
    int btmost = dispArray.getMaxIndex();
    int topmost = dispArray.getMinIndex();
    int rnum = topmost;
    for(int j = 0; j < selNum; j++){
      int saveIndex = IsSelectList.get(j);
      for(; rnum < btmost; rnum++){
        if (saveIndex == rnum){
          ((COCRImageMst)dispArray.get(rnum)).IsSelect = true;
          rnum++;
          break;
        }
      }
    }

    // CurrentIndex is applied to the reloaded list before the page is repainted at the saved top
    // row.
    dispArray.setCurrentIndex(CurrentIndex);
    dispContents(dispIndex);
    Start_Timer();
  }
  /**
   * 仕訳確認ボタン押下
   */
  public void btnF8_actionPerformed(ActionEvent ev){
    // Nothing happens while F8 is disabled, even when the call comes from the menu.
    if (!btnF8.isEnabled()) {
      return;
    }
    // A real button press with Shift held goes to the base F8 handler; a null event from the menu
    // never does.
    if (ev != null && IsShiftPressed) {
      super.btnF8_actionPerformed(ev);
      return;
    }
    // 以前に仕訳確認画面が出力されていれば出力しない
    if (MeisaiDataCnvFrmLink != null && MeisaiDataCnvFrmLink.isShowing()) {
      return;
    }
    // The timer is stopped before the vouchers are built and is restarted on each early return
    // below.
    Stop_Timer();
    MeisaiDataCnvFrmLink = new CFrameLink(this);
    Vector<CDenpyoArray.CDenpyoRecTanshiki> denpyoRecs = null;
    try {
      // A conversion exception is shown and aborts the action; an empty result shows a message
      // instead of opening an empty screen.
      denpyoRecs = createDenpyoRecTanshiki();
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
      Start_Timer();
      return;
    }
    if (denpyoRecs.size() == 0) {
      CMsgBox.show(this, 4194339, "登録できる伝票はありません。", "COCRImageIchiranFrm");
      Start_Timer();
      return;
    }
    setSelectList();
    try {
      // UnCompleteDlg, which createDenpyoRecTanshiki creates when errors or warnings occurred and
      // leaves null otherwise, is passed to the child.
      MeisaiDataCnvFrm = new COCRMeisaiDataCnvFrm(denpyoRecs, UnCompleteDlg);
      MeisaiDataCnvFrmLink.show(MeisaiDataCnvFrm);
      LinkType = 2;
    } catch (Exception e) {
      e.printStackTrace();
      try {
        MeisaiDataCnvFrmLink.terminate();
      } catch (CAcException ex1) {
      }
      getCurrentCompo().requestFocus();
      return;
    }
    getCurrentCompo().requestFocus();
  }

  /**
   * Builds short-form vouchers for every image ticked in dispArray on all pages. It leaves
   * UnCompleteDlg set when any conversion produced errors or warnings, and null otherwise.
   */
  private Vector<CDenpyoArray.CDenpyoRecTanshiki> createDenpyoRecTanshiki() throws CAcException {
    // Cleared first so that a dialog from an earlier call is not handed on.
    UnCompleteDlg = null;
    Vector<CDenpyoArray.CDenpyoRecTanshiki> denpyoRecs = new Vector<CDenpyoArray.CDenpyoRecTanshiki>();
    StringBuffer unCompleteDenpyoInfo = new StringBuffer();
    int errCount = 0;
    int warningCount = 0;
    int btmost = dispArray.getMaxIndex();
    // Walks the whole of dispArray, not only the visible page, so ticked rows on other pages are
    // converted too.
    for (int i = dispArray.getMinIndex(); i < btmost; i++) {
      COCRImageMst item = (COCRImageMst) dispArray.get(i);
      if (item.IsSelect) {
        // A null AnalyzeRecs counts as zero results, so the image contributes nothing.
        int acount = item.AnalyzeRecs == null ? 0 : item.AnalyzeRecs.length;
        for (int j = 0; j < acount; j++) {
          // For each analysis result: one with only a KakuteiRec is skipped; one with a DenpyoRec
          // reuses its DenpyoRecTanshiki; a successful one with neither is converted now.
          if (item.AnalyzeRecs[j].DenpyoRec == null &&
              item.AnalyzeRecs[j].KakuteiRec != null) {
            continue;
          } else if (item.AnalyzeRecs[j].DenpyoRec != null) {
            // The voucher carries a clone of its analysis record in MstLinkOnject.
            item.AnalyzeRecs[j].DenpyoRecTanshiki.MstLinkOnject = (COCRImageMst.CAnalyzeRec) item.AnalyzeRecs[j].clone();
            denpyoRecs.add(item.AnalyzeRecs[j].DenpyoRecTanshiki);
          } else if (item.AnalyzeRecs[j].IsSuccess()) {
            // The conversion table is read from the server only once and then kept in HenkanArray
            // for later calls.
            if (HenkanArray == null) {
              HenkanArray = readHenkanArray(this);
            }
            // The reading result is fetched from the OCR service only the first time; later calls
            // reuse the stored YomitoriRec.
            if (item.AnalyzeRecs[j].YomitoriRec == null) {
              COCRXmlShiwake xmlShiwake = CAcOCRManager.getShiwake(item.getStoreNo(), item.getImageNo(), String.valueOf(item.AnalyzeRecs[j].AnalyzeNo)).shiwake;
              item.AnalyzeRecs[j].YomitoriRec = item.AnalyzeRecs[j].new COCRYomitoriRec();
              CAcOCRManager.convertYomitoriRec(xmlShiwake, item.AnalyzeRecs[j].YomitoriRec, CLoginInfo.getLoginInfo().KigyoZaimuType);
              // The trading partner is matched by the phone number read from the image; no match
              // gives a null record and an empty code.
              CBzTorihikisakiRec tr = CBzTorihikisakiRec.getBzTorihikisakiRec(
                  this.BzTorihikiArray, item.AnalyzeRecs[j].YomitoriRec.TelNo);
              item.AnalyzeRecs[j].YomitoriRec.TorihikisakiRec = tr;
              item.AnalyzeRecs[j].YomitoriRec.TorihikisakiCd = tr == null ? "" : tr.ID;
            }
            List<ICnvOCRReaderItem> list = Arrays.asList(new ICnvOCRReaderItem[]{item.AnalyzeRecs[j].YomitoriRec});
            // Only the first voucher of the result is kept, and a result with no vouchers adds
            // nothing.
            CAcOCRManager.CReadResult readResult = CAcOCRManager.convertDenpyos(4095, HenkanArray, list);
            if (readResult.DenpyoRecs != null &&
                readResult.DenpyoRecs.length > 0) {
              readResult.DenpyoRecs[0].MstLinkOnject = (COCRImageMst.CAnalyzeRec) item.AnalyzeRecs[j].clone();
              denpyoRecs.add(new CDenpyoArray.CDenpyoRecTanshiki(readResult.DenpyoRecs[0]));
              // Errors and warnings do not drop the voucher; they add to the counts and to the
              // text shown in the dialog.
              if (readResult.isError() || readResult.isWarning()) {
                errCount += readResult.ErrorHolder.getErrorCount();
                warningCount += readResult.ErrorHolder.getWarningCount();
                unCompleteDenpyoInfo.append(getDenpyoHenkanErrMessage(list.get(0), readResult.getMessage()));
              }
            }
          }
        }
      }
    }
    // The dialog is built only when at least one error or warning was counted, and it is made
    // non-modal.
    if (errCount > 0 || warningCount > 0) {
      UnCompleteDlg = new CUnCompleteDlg(MeisaiDataCnvFrm, "確認",
          "伝票変換時にエラー、もしくは警告が発生しています。",
          unCompleteDenpyoInfo.toString(),
          resizer == null ? null : (CResizer)resizer.clone());
      UnCompleteDlg.setModal(false);
    }
    return denpyoRecs;
  }

  /**
   * Builds one block of dialog text: a dashed line, two image info lines, another dashed line,
   * then the message, with lines ended by CRLF.
   */
  public static String getDenpyoHenkanErrMessage(ICnvOCRReaderItem item, String msg) throws
      CAcException {
    StringBuffer imgssb = new StringBuffer();
    imgssb.append("-------------------------------------------");
    imgssb.append("\r\n");
    imgssb.append(COCRImageControl.getImageInfo(item.getAnalyzeType(),
        item.getFileName(), item.getAnalyzeNo()));
    imgssb.append("\r\n");
    // The second line describes a file name made of the store number, image number and analysis
    // number joined by underscores with .jpg appended, e.g. "10_20_1.jpg".
    imgssb.append(COCRImageControl.getImageInfo(item.getStoreNo() + "_" + item.getImageNo() + "_" + item.getAnalyzeNo() + ".jpg"));
    imgssb.append("\r\n");
    imgssb.append("-------------------------------------------");
    imgssb.append("\r\n");
    imgssb.append(msg);
    return imgssb.toString();
  }

  /**
   * 明細一覧での選択行情報保存
   * （対象：dispArray）
   */
  private void setSelectList(){
    // Records the ticked positions in dispArray, on all pages, into a fresh Vector on each call.
    IsSelectList = new Vector<Integer>();
    int btmost = dispArray.getMaxIndex();
    int topmost = dispArray.getMinIndex();
    int rnum = topmost;
    for(; rnum < btmost; rnum++){
      if (((COCRImageMst)dispArray.get(rnum)).IsSelect){
        IsSelectList.add(rnum);
      }
    }
  }

  /**
   * 明細一覧の削除チェック行の画像削除
   * @param ev
   */
  protected void meiDelete_actionPerformed(ActionEvent ev) {
    // The timer is stopped before the confirmation box appears.
    Stop_Timer();
    int sqlfunc = CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL);
    // Only answer RTN_OK from the confirmation box deletes. Any other answer leaves the timer stopped
    // and changes nothing.
    if (sqlfunc == CMsgBox.RTN_OK) {
      CatchEx = null;
      // setStartThread marks the start of background work; the branches below end it with
      // setEndThread or setEndReading.
      setStartThread();
      new CAcWait(this, CMessages.getMessage(59), null) {
        public void execute() {
          // This delete type is passed unchanged to deleteImage for every image.
          String delType = "9";
          try {
            // The ticked rows are collected first into three parallel lists, where the same index
            // means the same image, and then deleted one at a time.
            StoreNoList = new Vector<String>();
            ImageNoList = new Vector<String>();
            IdList = new Vector<String>();
            int btmost = dispArray.getMaxIndex();
            int topmost = dispArray.getMinIndex();
            int rnum = topmost;
            for (; rnum < btmost; rnum++) {
              COCRImageMst tmp = (COCRImageMst) dispArray.get(rnum);
              if (tmp.IsSelect2) {
                StoreNoList.add(tmp.getStoreNo());
                ImageNoList.add(tmp.getImageNo());
                IdList.add(tmp.ID);
              }
            }
            for (int i = 0; i < IdList.size(); i++) {
              CAcOCRManager.deleteImage(StoreNoList.get(i), ImageNoList.get(i), delType);
              // After each server delete, the first MyArray record with that ID is removed; rows
              // ticked in successArray reach MyArray through the shared ID.
              rnum = MyArray.getMaxIndex();
              topmost = MyArray.getMinIndex();
              for (; topmost < rnum; topmost++) {
                COCRImageMst tmp = (COCRImageMst) MyArray.get(topmost);
                if (IdList.get(i).equals(tmp.ID)) {
                  MyArray.remove(topmost);
                  break;
                }
              }
              delCnt++;
            }
            // MyArray.update runs only when something has been removed.
            if (delCnt > 0) {
              MyArray.update();
            }
          } catch (CAcException ex) {
            CatchEx = ex;
          }
        }
      }.go();

      // CatchEx is read right after go(), so the code relies on go() returning once execute has
      // finished. When a server error occurs, images already deleted stay deleted and the list is
      // not reloaded.
      if (CatchEx != null) {
        setEndThread();
        CMsgBox.show(this, CatchEx);
        return;
      }
      else {
        if (!MyArray.isReceiving()) {
          setEndThread();
        }
        else {
          setEndReading();
        }
      }
      // When nothing was deleted, the timer stays stopped and the list is left unchanged.
      if (delCnt == 0) {
        setEndThread();
        CMsgBox.show(this, 4194339, "削除できる画像はありません。", "CPassBankImageIchiranFrm");
        return;
      }

      // After a delete the screen is cleared and the list is reread with the same header dates,
      // then the timer is restarted.
      clearSelectedLine(); // 選択行クリア（クリアより前）
      releaseLock(); // データ構造をクリア
      clearScreen(); // 画面項目をクリア（画面表示データクリアを含む）
      txtHeaderSttDate.requestFocus(); // 初期コンポーネントヘフォーカス
      readMyArrayfromSvr();
      Start_Timer();
    }
  }
  /**
   * 終了ボタン
   */
  public void btnF12_actionPerformed(ActionEvent e) {
    // The selection is cleared before the unsaved-change check; a refusal keeps the frame open and
    // focus where it was.
    clearSelectedLine(); // 選択行クリア（クリアより前）
    if (assureModify()) {
      dispose(); // 画面クローズ（変更破棄確認）
    } else {
      getCurrentCompo().requestFocus();
    }
  }

  /**
   * 明細行一行の表示
   */
  private void dispLine(int i, COCRImageMst item) {
    // Fills screen row i from one record.
    txttorokudate[i].setText(item.getStoreDate());
    txtfilename[i].setText(item.FileName);

    String state;

    state = item.getAnalyzeState();
    txtkaisekistate[i].setText(state);

    Color backcolor = CAcConstant.COLOR_RMODECHAR;
    boolean bchk = true;
    // Pending statuses (analyzing, saving) disable both check boxes. The failed statuses listed
    // turn the state text red and also disable them. Any other status keeps the boxes enabled in
    // the normal colour.
    switch (item.ImageStatus) {
      case COCRImageMst.STATUS_ANALYZING:
      case COCRImageMst.STATUS_SAVING:
        bchk = false;
        break;
      case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
        backcolor = CAcConstant.COLOR_FOREG_RED;//文字色赤
        bchk = false;
        break;
      case COCRImageMst.STATUS_TIMEOUT_ANALYZE:
      case COCRImageMst.STATUS_TIMEOUT_SAVE:
      case COCRImageMst.STATUS_FAIL_EXCEPTION:
        backcolor = CAcConstant.COLOR_FOREG_RED;//文字色赤
        bchk = false;
        break;
    }
    // The colour is set on every call, even when it is the normal one, so a row reused for a
    // different record loses an earlier red.
    pnlFG.changeMode(i, txtKaisekiState, false, backcolor); // 文字色を変更

    state = item.getCommitState();
    txtkakuteistate[i].setText(state);

    state = item.getImpState();
    txttorikomistate[i].setText(state);

    // The boxes always show the record's own flags, so ticks survive scrolling.
    chkbody[i].setEnabled(bchk); // チェックボックスの有効/無効を設定
    chkbody[i].setSelected(item.IsSelect); // チェック状態を設定
    chkbody2[i].setEnabled(bchk); // 削除チェックボックス
    chkbody2[i].setSelected(item.IsSelect2); // 削除チェック状態を設定

  }

  /**
   * 明細行一行の表示情報クリア
   */
  private void dispBlankLine(int i) {
    // Blank rows are cleared and disabled so that no tick can be set on an empty row.
    txttorokudate[i].setText("");
    txtfilename[i].setText("");
    txtkaisekistate[i].setText("");
    txtkakuteistate[i].setText("");
    txttorikomistate[i].setText("");
    chkbody[i].setSelected(false); // チェック状態をクリア
    chkbody[i].setEnabled(false);
    chkbody2[i].setSelected(false); // 削除チェック状態をクリア
    chkbody2[i].setEnabled(false);
  }
  /**
   * スクロールバーの表示設定
   */
  private void setbodyScrollBar() {
    // value is the top record, extent is one page of 23 rows, and the range is the index range of
    // dispArray.
    bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, dispArray.getMinIndex(), dispArray.getMaxIndex());
  }

  /**
   * Both dates must pass their checks in dialog mode before anything is read; on failure,
   * NextCompo sends focus back to the failing field.
   */
  private void btnHyoji_entered(SyreLiaEvent ev) {
    if (!checkHeaderDate(txtHeaderSttDate, true)) {
      NextCompo = txtHeaderSttDate;
      return;
    }
    if (!checkHeaderDate(txtHeaderEndDate, true)) {
      NextCompo = txtHeaderEndDate;
      return;
    }
    // Focus goes to the 読込 box of screen row TopIndex[Bodysu].
    chkbody[TopIndex[Bodysu]].requestFocus();
    NextCompo = chkbody[TopIndex[Bodysu]];
    // Reading the list comes before the timer starts, so the first refresh works on the new data.
    readMyArrayfromSvr();
    Start_Timer();
  }

  private void myArrayListenerShori() {
    MyArray.addEventListener(new IThreadListener() {
      // Read progress and the end of the read only update the scroll bar; onClosed also ends the
      // busy state, passing on any error.
      public void onRead(int count) {
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, dispArray.getMinIndex(), dispArray.getMaxIndex());
      }
      public void onClosed(CAcException e) {
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, dispArray.getMinIndex(), dispArray.getMaxIndex());
        setEndThread(e);
      }
    });
  }
  /**
   * 明細行一覧作成
   */
  private void readMyArrayfromSvr() {
    // The lists and the count are cleared before the wait dialog runs the read.
    releaseLock(); // データ構造をクリア
    CatchEx = null;
    lblHeaderCnt.setText("");
    setStartThread();
    new CAcWait(this, CMessages.getMessage(57), null) {
      public void execute() {
        try {

          // The read key is both dates formatted as YYYYMMDD plus "0", which makes 8+8+1=17
          // characters.
          CntRead = MyArray.read(HeaderSttDate.format("YYYYMMDD") + HeaderEndDate.format("YYYYMMDD") + "0", 0);
          if (CntRead != 0) {
            Object obj = null;
            COCRImageMst item;
            int btmost = MyArray.getMaxIndex();
            int topmost = MyArray.getMinIndex();
            boolean up = false;
            // 解析結果待ちの画像はサーバーから最新の状態を取得する
            for (int i = topmost; i < btmost; i++) {
              obj = MyArray.get(i);
              item = (COCRImageMst) obj;
              // Pending images (analyzing, saving, or exception) have their status fetched from
              // the OCR service and written into MyArray before the list is shown.
              if (item.ImageStatus == COCRImageMst.STATUS_ANALYZING ||
                  item.ImageStatus == COCRImageMst.STATUS_SAVING ||
                  item.ImageStatus == COCRImageMst.STATUS_FAIL_EXCEPTION) {
                up = true;
                CAcOCRManager.CResult rs = CAcOCRManager.getResult(item.getStoreNo(), item.getImageNo(), item.StoreDate);
                item.ImageStatus = rs.Status;
                switch (rs.Status) {
                  // FAIL_ALL falls through into the two success cases, so its analysis records are
                  // also rebuilt from the returned file list, and its count ends up as the size of
                  // that list.
                  case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
                    item.AnalyzeCount = 0;
                    item.AnalyzeDate = rs.getAnalyzeDate();
                  case COCRImageMst.STATUS_COMPLETE_SUCCESS:
                  case COCRImageMst.STATUS_COMPLETE_FAIL_PART:
                    List<COCRXmlAnalyzeFile> analyzeFileList = rs.getAnalyzeFileList();
                    item.AnalyzeCount = (short)analyzeFileList.size();
                    item.AnalyzeDate = rs.getAnalyzeDate();
                    item.AnalyzeRecs = new COCRImageMst.CAnalyzeRec[analyzeFileList.size()];
                    for (int j = 0; j < item.AnalyzeCount; j++) {
                      item.AnalyzeRecs[j] = new COCRImageMst.CAnalyzeRec(item.getStoreNo(), item.getImageNo(),
                          item.FileName, item.imageType, item.TsuchoRenkeiID);
                      COCRXmlAnalyzeFile analyzeFile = analyzeFileList.get(j);
                      item.AnalyzeRecs[j].AnalyzeNo = analyzeFile.analyzeNo;
                      item.AnalyzeRecs[j].AnalyzeStatus = analyzeFile.analyzeStatus;
                      item.AnalyzeRecs[j].AnalyzeType = analyzeFile.analyzeType;
                    }
                    break;
                  default:
                    break;
                }
                // Each changed record is updated on its own, and all changes are committed
                // together below.
                MyArray.update(i);
              }
            }
            // When any record changed, the changes are committed and the list is reread, so
            // MyArray holds the stored state.
            if (up) {
              MyArray.update();
              CntRead = MyArray.read(HeaderSttDate.format("YYYYMMDD") + HeaderEndDate.format("YYYYMMDD") + "0", 0);
            }
            // successArray is filled with clones, so ticks made on it must be copied to MyArray by
            // ID (see checkchkBody).
            for (int i = topmost; i < btmost; i++) {
              item = (COCRImageMst) ((COCRImageMst) MyArray.get(i)).clone();
              if (isHyojiState(item)) {
                successArray.add(item);
              }
            }
            // With hide-failed ticked, the count shown is the size of successArray rather than the
            // read count.
            if (chkHihyoji.isSelected()) {
              dispArray = successArray;
              CntRead = dispArray.size();
            } else {
              dispArray = MyArray;
            }
          }
        } catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    }.go();

    // On a server error the message is shown and focus goes back to the start date.
    if (CatchEx != null) {
      CMsgBox.show(getFrame(), CatchEx);
      setEndThread();
      NextCompo = txtHeaderSttDate;
      return;
    }
    else {
      if (!MyArray.isReceiving()) {
        setEndThread();
      } else {
        setEndReading();
      }
    }
    // A count of zero (nothing in range, or everything filtered out) shows a message and leaves
    // the screen in input mode.
    if (CntRead <= 0) {
      CMsgBox.show(this, 4194339, "", "COCRImageIchiranFrm");
      NextCompo = txtHeaderSttDate;
      return;
    }
    lblHeaderCnt.setText(CntRead + "行");
    // From here the list is in display mode. IsHyoji lets paint, the refresh and the enable checks
    // act; the body is switched to read mode and the heading boxes are made editable.
    IsHyoji = true;
    ExecMode = 2;
    pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    pnlFG.changeMode(chkHeader, true, CAcConstant.COLOR_MMODECHAR);
    pnlFG.changeMode(chkHeaderDel, true, CAcConstant.COLOR_MMODECHAR);

    // The first page is painted directly, with bottom capped at 23: 40 records fill every row,
    // while 10 records fill rows 0–9 and blank rows 10–22.
    int btmost = dispArray.getMaxIndex();
    int topmost = dispArray.getMinIndex();
    int bottom = btmost;
    if (btmost >= MaxMeisai)
      bottom = MaxMeisai;
    TopIndex[Bodysu] = topmost;

    int top = 0;
    COCRImageMst item = null;
    for (int i = topmost; i < bottom; i++) {
      item = (COCRImageMst) dispArray.get(i);
      dispLine(top++, item);
    }
    while (top < MaxMeisai) {
      dispBlankLine(top++);
    }
    setbodyScrollBar();
    setModified(false);
    // The dates and 表示 stay locked until reset or delete clear the screen.
    setEnabledHeaderBtn(false); // ヘッダ部の表示ボタンを無効化
    btnControl(); // ボタン制御
    this.repaint();
  }

  /**
   * 解析状態の自動更新タイマーを開始（10秒毎）
   */
  private void Start_Timer(){
    // Any running timer is cancelled first, so only one refresh timer is ever alive.
    Stop_Timer();
    // Each start creates a new Timer and TimerTask, because a cancelled java.util.Timer cannot be
    // scheduled again. The first run comes 10000 ms after the start and then every 10000 ms.
    t_task = new TimerTask() {
      public void run() {
        // The refresh works on the lists and fields that the screen's handlers use, so it runs on
        // the event thread, and only while this task is still the current one, so a run posted
        // just before Stop_Timer (a delete, F6, F8, dispose) is dropped.
        SwingUtilities.invokeLater(() -> { if (t_task == this) refreshDataFromSvr(); });
      }
    };
    (timer = new Timer()).schedule(t_task, 10000, 10000);
  }

  /**
   * Clearing t_task is what turns a run already posted to the event queue into a no-op.
   */
  private void Stop_Timer(){
    if(t_task != null){
      t_task.cancel();
      t_task = null;
      timer.cancel();
    }
  }

  /**
   * 一覧表のステータス欄に砂時計を描画
   */
  public void paint(Graphics g){
    // The hourglass is drawn after normal painting, and only while a list is shown.
    super.paint(g);
    if(!IsHyoji){
      return;
    }
    Object obj = null;
    int btmost = dispArray.getMaxIndex();
    COCRImageMst item;
    for(int i = 0; i < MaxMeisai; i++){
      int j = i + TopIndex[Bodysu];
      if(j < btmost){
        obj = dispArray.get(j);
        item = (COCRImageMst)obj;
        // Pending rows get a 12x19 hourglass at the right end of their state field, in the 12 px
        // strip left free by the narrowed field.
        if(item.ImageStatus == COCRImageMst.STATUS_ANALYZING ||
            item.ImageStatus == COCRImageMst.STATUS_SAVING ||
            item.ImageStatus == COCRImageMst.STATUS_FAIL_EXCEPTION){
          Point containerPos = CCommon.getContainerPos(this, txtkaisekistate[i]);
          g.drawImage(CAcConstant.IMAGE_HOURGLASS, containerPos.x + lblKaisekiState.getWidth() - 12,
                      containerPos.y, 12, 19, this);
        }
      }
    }
  }

  /**
   * Refreshes on the event thread from the timer. It asks the service about pending images,
   * rereads the stored list into a temporary array, merges it into MyArray by ID, rebuilds
   * successArray and repaints the current page.
   */
  private void refreshDataFromSvr(){
    // Nothing is refreshed until a list has been shown.
    if(!IsHyoji){
      return;
    }
    CatchEx = null;
    try {
      boolean up = false;
      // The status queries are skipped when the last read found nothing, but the page is still
      // repainted below.
      if (CntRead != 0) {
        Object obj = null;
        COCRImageMst item;
        int btmost = MyArray.getMaxIndex();
        int topmost = MyArray.getMinIndex();
        for (int i = topmost; i < btmost; i++) {
          obj = MyArray.get(i);
          item = (COCRImageMst) obj;
          // The same status query and record rebuild as in readMyArrayfromSvr.
          if (item.ImageStatus == COCRImageMst.STATUS_ANALYZING ||
              item.ImageStatus == COCRImageMst.STATUS_SAVING ||
              item.ImageStatus == COCRImageMst.STATUS_FAIL_EXCEPTION) {
            up = true;
            CAcOCRManager.CResult rs = CAcOCRManager.getResult(item.getStoreNo(),
                item.getImageNo(), item.StoreDate);
            item.ImageStatus = rs.Status;
            switch (rs.Status) {
              case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
                item.AnalyzeCount = 0;
                item.AnalyzeDate = rs.getAnalyzeDate();

              case COCRImageMst.STATUS_COMPLETE_SUCCESS:
              case COCRImageMst.STATUS_COMPLETE_FAIL_PART:
                List<COCRXmlAnalyzeFile> analyzeFileList = rs.
                    getAnalyzeFileList();
                item.AnalyzeCount = (short) analyzeFileList.size();
                item.AnalyzeDate = rs.getAnalyzeDate();
                item.AnalyzeRecs = new COCRImageMst.CAnalyzeRec[analyzeFileList.
                    size()];
                for (int j = 0; j < item.AnalyzeCount; j++) {
                  item.AnalyzeRecs[j] = new COCRImageMst.CAnalyzeRec(item.
                      getStoreNo(), item.getImageNo(), item.FileName,
                      item.imageType, item.TsuchoRenkeiID);
                  COCRXmlAnalyzeFile analyzeFile = analyzeFileList.get(j);
                  item.AnalyzeRecs[j].AnalyzeNo = analyzeFile.analyzeNo;
                  item.AnalyzeRecs[j].AnalyzeStatus = analyzeFile.analyzeStatus;
                  item.AnalyzeRecs[j].AnalyzeType = analyzeFile.analyzeType;
                }
                break;
              default:
                break;
            }
            MyArray.update(i);
          }
        }
        if (up) {
          MyArray.update();
          // The reread goes into a separate array so that MyArray keeps its own records and the
          // ticks on them; only server-side fields are copied across.
          CMstArray tmp = new CMstArray();
          tmp.initializeMst();
          tmp.init(1108, COperationInfo.getPgID(this));
          tmp.read(HeaderSttDate.format("YYYYMMDD") +
                   HeaderEndDate.format("YYYYMMDD") + "0", 0);
          int tmpBtmost = tmp.getMaxIndex();
          int tmpTopmost = tmp.getMinIndex();
          for (int i = tmpTopmost; i < tmpBtmost; i++) {
            item = (COCRImageMst) tmp.get(i);
            setRefreshedResult(item);
          }
          // The temporary array is stopped and terminated once the merge is done.
          tmp.stopReceiving();
          tmp.terminateMst();
        }
        // successArray is rebuilt from new clones, so ticks set on the old successArray survive
        // only because they were copied into MyArray.
        successArray = new CMstArray();
        for (int i = topmost; i < btmost; i++) {
          item = (COCRImageMst) ((COCRImageMst) MyArray.get(i)).clone();
          if (isHyojiState(item)) {
            successArray.add(item);
          }
        }
        if (this.chkHihyoji.isSelected()) {
          dispArray = successArray;
          CntRead = dispArray.size();
        } else {
          dispArray = MyArray;
        }
      }
      // The page is repainted at the current scroll position, and the count is reset to the size
      // of the list on screen.
      dispContents(TopIndex[Bodysu]);
      CntRead = dispArray.size();
      lblHeaderCnt.setText(CntRead + "行");
      // When no image was pending, the timer stops itself and runs again only after another
      // Start_Timer.
      if(up == false){
        Stop_Timer();
      }
    } catch (CAcException ex) {
      CatchEx = ex;
    }
    // A server error is shown for this tick, and the timer keeps its schedule.
    if (CatchEx != null) {
      CMsgBox.show(getFrame(), CatchEx);
      return;
    }
  }

  /**
   * Copies server-side fields from a freshly read record into the MyArray record with the same ID.
   * IsSelect and IsSelect2 are not copied, so ticks are kept, and a record with no match is
   * ignored.
   */
  private void setRefreshedResult(COCRImageMst newItem){
    Object obj = null;
    int topmost = MyArray.getMinIndex();
    int btmost = MyArray.getMaxIndex();
    for (int i = topmost; i < btmost; i++) {
      obj = MyArray.get(i);
      COCRImageMst item = (COCRImageMst) obj;
      if(item.ID.equals(newItem.ID)){
        // FAIL_ALL falls through, so all three completed statuses take the count, date and
        // analysis records; other statuses keep their old analysis data.
        switch (newItem.ImageStatus) {
          case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
            item.AnalyzeCount = newItem.AnalyzeCount;
            item.AnalyzeDate =  newItem.AnalyzeDate;

          case COCRImageMst.STATUS_COMPLETE_SUCCESS:
          case COCRImageMst.STATUS_COMPLETE_FAIL_PART:
            item.AnalyzeCount = newItem.AnalyzeCount;
            item.AnalyzeDate =  newItem.AnalyzeDate;
            item.AnalyzeRecs = newItem.AnalyzeRecs;

            break;
          default:
            break;
        }
        item.ImageStatus = newItem.ImageStatus;
        item.ImageNo =  newItem.ImageNo;
        item.StoreDate =  newItem.StoreDate;
        item.FileDir =  newItem.FileDir;
        item.FileName =  newItem.FileName;
        item.CommitDate =  newItem.CommitDate;
        item.CommitUserID =  newItem.CommitUserID;
        item.ImpDate =  newItem.ImpDate;
        item.TsuchoRenkeiID =  newItem.TsuchoRenkeiID;
        item.TsuchoRenkeiRec =  newItem.TsuchoRenkeiRec;
        item.BookType =  newItem.BookType;
        item.BookPattern =  newItem.BookPattern;
        item.imageType =  newItem.imageType;
        item.Memo =  newItem.Memo;
        return;
      }
    }
  }

  /**
   * 各種ボタン表示制御処理
   */
  protected void btnControl() {
    // Copy, cut and paste follow the base-class checks.
    meiCopy.setEnabled(isCopyEnabled()); // (基底)
    meiTrim.setEnabled(isCutEnabled()); // (基底)
    meiPaste.setEnabled(isPasteEnabled()); // (基底)

    if (IsShiftPressed) {
      setBackSideFunctionVisible();
    }
    // The reset menu item mirrors the F7 button.
    btnF7.setEnabled(isF7enabled()); // リセットボタン
    meiTorikeshi.setEnabled(btnF7.isEnabled());

    btnF6.setEnabled(isF6enabled()); // 読取確認ボタン（F6）
    meiMeisaiKakutei.setEnabled(btnF6.isEnabled());

    // 削除メニュー
    super.IsMeiDeleteEnabled = islocalF8enabled2();
    // The delete menu and the base flag IsMeiDeleteEnabled follow whether any shown row has its 削除
    // box ticked.
    meiDelete.setEnabled(islocalF8enabled2());

    // While Shift is held, F8 is enabled as delete; otherwise it is journal confirmation and
    // enabled exactly when F6 is.
    if (IsShiftPressed) {
      btnF8.setEnabled(meiDelete.isEnabled()); // 削除ボタン
      setBackSideFunctionVisible();
    } else {
      btnF8.setEnabled(btnF6.isEnabled()); // 仕訳確認ボタン（F6が有効かによって有効を判断する）
      meiShiwakeTorikomi.setEnabled(btnF6.isEnabled());
    }
  }

  /**
   * F6ボタンの有効/無効制御
   * 読込チェックされた明細が一件でもあれば有効
   */
  protected boolean islocalF6enabled() {
    // True only while a list is shown and at least one non-blank row of dispArray, on any page,
    // has IsSelect.
    if (!IsSelectedMst()) {
      return false;
    }
    return true;
  }

  /**
   * Returns at the first ticked row, so the cost depends on where the first tick is.
   */
  private boolean IsSelectedMst() {
    COCRImageMst item;
    int btmost, topmost, rnum;
    if (!IsHyoji) {
      return false;
    }
    btmost = dispArray.getMaxIndex();
    topmost = dispArray.getMinIndex();
    item = null;
    for (rnum = topmost; rnum < btmost; rnum++) {
      item = (COCRImageMst) dispArray.get(rnum);
      if (!item.isBlank()) {
        if (item.IsSelect) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 削除の有効/無効制御
   * 削除チェックされた明細が一件でもあれば有効
   */
  protected boolean islocalF8enabled2() {
    // The same rule as islocalF6enabled, applied to IsSelect2.
    if (!IsSelectedDel()) {
      return false;
    }
    return true;
  }

  /**
   * Returns false before any list is shown, since dispArray may then be empty.
   */
  private boolean IsSelectedDel() {
    COCRImageMst item;
    int btmost, topmost, rnum;
    if (!IsHyoji) {
      return false;
    }
    btmost = dispArray.getMaxIndex();
    topmost = dispArray.getMinIndex();
    item = null;
    for (rnum = topmost; rnum < btmost; rnum++) {
      item = (COCRImageMst) dispArray.get(rnum);
      if (!item.isBlank()) {
        if (item.IsSelect2) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Only a real button press with Shift held goes straight to the base handler; otherwise,
   * including menu calls with null, the line selection is cleared first.
   */
  protected void btnF4_actionPerformed(ActionEvent e) {
    // Shift押下時以外は選択行をクリアしてから処理する
    if (e != null && IsShiftPressed) {
      super.btnF4_actionPerformed(e);
      return;
    }
    clearSelectedLine();
    super.btnF4_actionPerformed(e);
  }
  /**
   * データ構造をクリア
   */
  private boolean releaseLock() {
    // Receiving is stopped before the lists are replaced and MyArray is cleared; a clear failure
    // is shown and reported as false.
    MyArray.stopReceiving();
    try {
      // New empty arrays mean the next dispContents paints only blank rows.
      dispArray = new CMstArray();
      successArray = new CMstArray();
      MyArray.clearAll();
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
      return false;
    }
    return true;
  }
  /**
   * 画面項目をクリア
   */
  private void clearScreen() {
    // Order: blank rows first, then the ticks, the display flag and the mode are reset, and the
    // header is reopened for a new date range.
    dispContents(0);
    setModified(false);
    chkHeader.setSelected(false);
    chkHeaderDel.setSelected(false);

    // With IsHyoji false, paint, the refresh and the enable checks all do nothing.
    IsHyoji = false;
    ExecMode = 0;
    pnlFG.changeMode(false, null); // ステータスなし
    setEnabledHeaderBtn(true);
    lblHeaderCnt.setText("");
  }

  private boolean finalCheck() {
    return true;
  }
  /**
   * ヘッダ部表示ボタンの有効・無効制御
   */
  private void setEnabledHeaderBtn(boolean flg) {
    // The header dates are editable exactly when 表示 is enabled.
    btnHyoji.setEnabled(flg);
    if (flg) {
      pnlFG.changeMode(txtHeaderSttDate, true, CAcConstant.COLOR_MMODECHAR);
      pnlFG.changeMode(txtHeaderEndDate, true, CAcConstant.COLOR_MMODECHAR);
    } else {
      pnlFG.changeMode(txtHeaderSttDate, false, CAcConstant.COLOR_RMODECHAR);
      pnlFG.changeMode(txtHeaderEndDate, false, CAcConstant.COLOR_RMODECHAR);
    }
  }

  protected boolean isWidesize() {
    return true;
  }

  protected long getMyHelpTopic() {
    return 1100010011011L;
  }
  /**
   * 空行判定（常に空行ではない）
   */
  protected boolean lineIsBlank(int i) {
    // No row counts as blank to the base class.
    return false;
  }
  /**
   * この画面の最初のフォーカスコンポーネント
   */
  protected JComponent getFirstCompo() {
    return txtHeaderSttDate;
  }


  /**
   * 解析失敗状態の判定
   * @param mst 対象マスタ
   * @return 解析失敗状態なら true
   */
  private boolean isFailedAnalyzeState(COCRImageMst mst) {
    // The four statuses treated as failed by the hide option. FAIL_EXCEPTION is not among them, so
    // such rows stay visible and keep being queried.
    switch (mst.ImageStatus) {
      case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
      case COCRImageMst.STATUS_TIMEOUT_ANALYZE:
      case COCRImageMst.STATUS_TIMEOUT_SAVE:
      case COCRImageMst.STATUS_FAIL_TOROKU:
        return true;
    }
    return false;
  }

  /**
   * 表示対象状態か否か
   * @param mst 対象マスタ
   * @return 表示するなら true
   */
  private boolean isHyojiState(COCRImageMst mst) {
    // Everything not in the failed list is shown, including pending images.
    if (isFailedAnalyzeState(mst)) {
      return false;
    }
    return true;
  }

  /**
   * Reads the OCR detail conversion table with an empty key and returns its non-deleted records as
   * a list; the list is empty when nothing is stored.
   */
  public static List<COCRMeisaiHenkanMst> readHenkanArray(JFrame frame) throws CAcException {
    CMstArray henkanArray = new CMstArray();
    henkanArray.initializeMst();
    henkanArray.init(66643, COperationInfo.getPgID(frame));
    // terminateMst runs in finally so that the array is shut down even if the read throws; the
    // records are taken out afterwards.
    try {
      henkanArray.read("", 0);
    } finally {
      henkanArray.terminateMst();
    }
    List<COCRMeisaiHenkanMst> mHenkanArray = new ArrayList<COCRMeisaiHenkanMst>();
    if (henkanArray.size() > 0) {
      CCmMstRec[] recs = henkanArray.getInnerRecordsExcludeDelete();
      for (CCmMstRec rec : recs) {
        mHenkanArray.add((COCRMeisaiHenkanMst) rec);
      }
    }
    return mHenkanArray;
  }
}
