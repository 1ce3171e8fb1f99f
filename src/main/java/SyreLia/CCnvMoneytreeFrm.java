/*
 * Lists the linked bank-account records of a transaction-import feature, lets the user pick, for
 * each account, whether to import it and whether to give an explicit trade-date range, then
 * imports the transactions as vouchers and reports one result per account. The Display button
 * drives readMyArrayfromSvr. It loads the records into MyArray on a wait-dialog worker, marks
 * accounts unknown to the service, resets each record's mode and fills the 17 visible rows. It
 * then runs refreshResult, which asks the service to refresh, prompts for one-time passwords or
 * captchas and polls again while accounts are still busy. F8 validates with finalCheck, asks for
 * confirmation and runs update on a worker, which fills ResultMessages for CUnCompleteDlg. Many
 * helpers read and write the shared Mst field instead of taking a record, so the caller must point
 * Mst at the right record first; worker failures come back through CatchEx.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CActMoneytreeInfo;
import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;
import AcData.CMstArray;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.CMoneytreeTorikomiMst;

import WelneVio.WelneVio.CCnvDenConst;
import WelneVio.AcWebAPI.AcMoneytree.CAcMoneytreeManager;
import WelneVio.AcWebAPI.AcMoneytree.CMT2fa;
import WelneVio.AcWebAPI.AcMoneytree.CMT2faChild;
import WelneVio.AcWebAPI.AcMoneytree.CMTApi2fa;
import WelneVio.AcWebAPI.AcMoneytree.CMTApiOAuthAuthorize;

import AcMst.CAcMstFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.CStringUtils;
import CmData.IThreadListener;

import CmMenu.CUrlInfo;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;

/**
 * <p>タイトル: Moneytree</p>
 * <p>説明: Moneytree</p>
 */

public class CCnvMoneytreeFrm extends CAcMstFrm {
  private static final long serialVersionUID = 1L;
  private JPanel contentPane;

  private CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  private CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
  private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

  /**
   * Scrolling area that holds the bordered body panel pnlFGBdSub with the column labels, the row
   * components and the scroll bar.
   */
  private CFieldGroupSub pnlFGSub = new CFieldGroupSub();

  //header
  private CAcButton btnMTLogin = new CAcButton();
  private CAcButton btnHyoji = new CAcButton();
  private JLabel lblKouzaSym = new JLabel();
  private JLabel lblExecDate = new JLabel();
  private JLabel lblResult = new JLabel();
  private JLabel lblLastUpdTime = new JLabel();
  private JLabel lblTrgDate = new JLabel();
  private JLabel lblExecFlg = new JLabel();
  private JLabel lblAttention = new JLabel();

  //body
  private CAcText txtKouzaSym = new CAcText(CAcText.IN_JAPANESE);
  private CAcText txtExecDate = new CAcText(CAcText.IN_ASCII);
  private CAcText txtResult = new CAcText(CAcText.IN_JAPANESE);
  private CAcText txtLastUpdTime = new CAcText(CAcText.IN_ASCII);
  private CAcCheckBox chkExecKB = new CAcCheckBox();
  private CAcRefText txtTrgSttDate = new CAcRefText();
  private CAcRefText txtKara = new CAcRefText(CAcText.IN_JAPANESE);
  private CAcRefText txtTrgEndDate = new CAcRefText();
  private CAcCheckBox chkExecFlg = new CAcCheckBox();

  /**
   * Its value is the data index of the top visible row and its visible amount is one page of rows;
   * it is reset from MyArray's index range whenever reading progresses or the page is redrawn.
   */
  private javax.swing.JScrollBar bodyScrollBar = new JScrollBar();

  /**
   * Number of body rows on screen. Every per-row array below has this length, and the display code
   * keeps at least this many records in MyArray so each row has a record behind it.
   */
  private final int MaxMeisai = 17;

  /**
   * Per-row column components, indexed by screen row (data index minus TopIndex[Bodysu]). Only
   * element 0 is assigned here, in jbInit, from the single components declared above.
   */
  private CAcText[] txtkouzasym = new CAcText[MaxMeisai];
  private CAcText[] txtexecdate = new CAcText[MaxMeisai];
  private CAcText[] txtresult = new CAcText[MaxMeisai];
  private CAcText[] txtlastupdtime = new CAcText[MaxMeisai];
  private CAcCheckBox[] chkexeckb = new CAcCheckBox[MaxMeisai];
  private CAcRefText[] txttrgsttdate = new CAcRefText[MaxMeisai];
  private CAcRefText[] txtkara = new CAcRefText[MaxMeisai];
  private CAcRefText[] txttrgenddate = new CAcRefText[MaxMeisai];
  private CAcCheckBox[] chkexecflg = new CAcCheckBox[MaxMeisai];

  //menu
  private JMenuBar jMenuBar1 = new JMenuBar();
  private JMenu menFile = new JMenu();
  private JMenuItem meiKaishi = new JMenuItem();
  private JMenuItem meiClose = new JMenuItem();
  private JMenu menEdit = new JMenu();
  private JMenuItem meiCopy = new JMenuItem();
  private JMenuItem meiTrim = new JMenuItem();
  private JMenuItem meiPaste = new JMenuItem();
  private JMenuItem meiShowlog = new JMenuItem();
  private JMenuItem meiTorikeshi = new JMenuItem();
  private JMenu menHelp = new JMenu();
  private JMenuItem meiHelp = new JMenuItem();
  private JMenuItem meiVersion = new JMenuItem();

  //extra
  private CMstArray MyArray;
  /**
   * Shared "current record" used by dispLine, dispBlankLine, setMeisaiEditable, checkTrgDate and
   * the check-box handlers; each of them acts on whatever record this points to when it is called.
   */
  private CMoneytreeTorikomiMst Mst;

  /**
   * Stays null until the first F8 run. It then holds three strings: dialog title, summary line and
   * per-account detail text. islocalF6enabled looks only at the detail string.
   */
  private String[] ResultMessages = null;

  /**
   * Written by the wait-dialog worker in readMyArrayfromSvr and read once go() has returned; zero
   * or less means nothing was read.
   */
  int cntRead = 0;
  /**
   * Result list and evaluation outcome filled by the two worker phases of refreshResult.
   */
  ArrayList<CAcMoneytreeManager.CRefreshResult> myResults;
  boolean bEval;
  
  /**
   * A second pair for getRefreshResult, which is reached from inside the evaluation that
   * refreshResult started, so the first pair stays untouched while the later poll runs.
   */
  ArrayList<CAcMoneytreeManager.CRefreshResult> myResults2;
  boolean bEval2;

  /**
   * The listener is attached before the master is initialised and read, so that read progress
   * reaches the scroll bar. Window events are enabled so that processWindowEvent sees the close
   * request. jbInit must run after MyArray.init because layout setup calls back into methods that
   * read MyArray's index range.
   */
  public CCnvMoneytreeFrm() throws CAcInstanceException {
    try {
      MyArray = new CMstArray();
      myArrayListenerShori();// リスナーの設定
      this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      MyArray.initializeMst();// マスターの初期化
      MyArray.init(1136, COperationInfo.getPgID(this));// マスターの使用準備
      jbInit();
      pnlFG.setup();
    } catch (CAcException e) {
      // A master failure aborts construction as CAcInstanceException; any other exception is only
      // printed and the frame is still returned.
      throw new CAcInstanceException(e);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**********************************************************
   *  Name   :  myArrayListenerShori
   *  Purpose:  マスターのリスナーの設定
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  private void myArrayListenerShori() {
    // onRead fires as records arrive and widens the scroll range to MyArray's current index range.
    // onClosed does the same once reading ends and then hands any failure to setEndThread.
    MyArray.addEventListener(new IThreadListener() {
      public void onRead(int count) {
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
                                MyArray.getMinIndex(),
                                MyArray.getMaxIndex());
      }

      public void onClosed(CAcException e) {
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
                                MyArray.getMinIndex(),
                                MyArray.getMaxIndex());
        setEndThread(e);
      }
    });
  }

  /**********************************************************
   *  Name   :  jbInit
   *  Purpose:  compo初期化
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  public void jbInit() throws Exception {
    // Absolute layout: every component below is placed with explicit bounds in a fixed 800 by 600
    // window that cannot be resized.
    this.contentPane = (JPanel) this.getContentPane();
    this.contentPane.setLayout(null);
    this.contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle("Moneytree 明細データ取込");

    pnlFG.setBodyInterval(20);
    pnlFG.setBounds(new Rectangle(-4, 0, 806, 588));
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGHdSub.setOpaque(true);
    pnlFGHdSub.setBounds(new Rectangle(15, 50, 765, 38));
    pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGHdSub.setLayout(null);
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(0, 90, 790, 390));
    pnlFGSub.setLayout(null);
    pnlFGBdSub.setBounds(new Rectangle(15, 5, 765, 377));
    pnlFGBdSub.setLayout(null);
    pnlFGBdSub.setOpaque(true);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

    // h is the running y position, dh the row pitch, dhL+1 the row height (20) and lblH the
    // column-label height.
    int h = 5, dh = 20, dhL = dh - 1, lblH = 21;

    //header
    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setOpaque(true);
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(10, 9, 90, 21));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    // Red two-line HTML notice placed beside the Display button, in the header strip.
    lblAttention.setText("<html>表示ボタンで取引明細が自動で最新化されます。（※1日4回まで）<br />連携元(口座)が赤字の場合は取込めません。連携マスタとMoneytree登録情報をご確認下さい。</html>");
    lblAttention.setBounds(110, 0, 600, 41);
    lblAttention.setForeground(Color.red);
    
    btnMTLogin.setFont(CAcConstant.FONT_CHAR);
    btnMTLogin.setOpaque(true);
    btnMTLogin.setMargin(new Insets(2, 0, 2, 0));
    btnMTLogin.setText("Moneytree Webページ");
    btnMTLogin.setBounds(new Rectangle(625, 9, 130, 21));
    btnMTLogin.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnMTLogin.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    // Columns are laid out left to right by adding each width to x. Example: x = 8, then 148, 276
    // and 368 for the four display columns, and 496 for the date-range area.
    int x = 8, w1 = 140;
    jbInit_Label(lblKouzaSym, new Rectangle(x,h,w1-1,lblH), "連携元(口座)");
    x += w1;
    int w2 = 128;
    jbInit_Label(lblExecDate, new Rectangle(x,h,w2-1,lblH), "前回実行日時");
    x += w2;
    int w3 = 92;
    jbInit_Label(lblResult, new Rectangle(x,h,w3-1,lblH), "前回結果");
    x += w3;
    int w4 = 128;
    jbInit_Label(lblLastUpdTime, new Rectangle(x,h,w4-1,lblH), "MT最終更新日時");
    x += w4;
    // 212 equals 32 + 80 + 20 + 80, so this one label spans the mode check box, the start date,
    // the separator and the end date. The import label that follows starts at 708, above the
    // import check box.
    int w5 = 212;
    jbInit_Label(lblTrgDate, new Rectangle(x,h,w5-1,lblH), "取引日(過去分)指定");
    x += w5;
    int w6 = 32;
    jbInit_Label(lblExecFlg, new Rectangle(x,h,w6-1,lblH), "取込");

    // The first data row starts at y = 5 + 21 + 1 = 27. The scroll bar below uses the same y, and
    // its height of 340 is 17 rows of 20.
    h += lblH + 1;
    x = 8;
    jbInit_Text(txtKouzaSym, new Rectangle(x,h,w1,dhL+1), CAcText.LEFT, false);
    x += w1;
    jbInit_Text(txtExecDate, new Rectangle(x,h,w2,dhL+1), CAcText.CENTER, false);
    x += w2;
    jbInit_Text(txtResult, new Rectangle(x,h,w3,dhL+1), CAcText.CENTER, false);
    x += w3;
    jbInit_Text(txtLastUpdTime, new Rectangle(x,h,w4,dhL+1), CAcText.CENTER, false);
    x += w4;
    // The mode check box takes the 32-pixel slot at the left of the date-range area, under the
    // 212-wide label. Its width is w6, the same as the import box.
    jbInit_Check(chkExecKB, new Rectangle(x,h,w6,dhL+1));
    x += w6;
    int w7 = 80;
    // Only the two date fields are created editable; the four display columns and the "～"
    // separator are read-only.
    jbInit_Text(txtTrgSttDate, new Rectangle(x,h,w7,dhL+1), CAcText.LEFT, true);
    x += w7;
    int w8 = 20;
    jbInit_Text(txtKara, new Rectangle(x,h,w8,dhL+1), CAcText.CENTER, false);
    x += w8;
    jbInit_Text(txtTrgEndDate, new Rectangle(x,h,w7,dhL+1), CAcText.LEFT, true);
    x += w7;
    jbInit_Check(chkExecFlg, new Rectangle(x,h,w6,dhL+1));
    
    txtKara.setHorizontalAlignment(CAcText.CENTER);

    bodyScrollBar.setBounds(new Rectangle(740, 27, 18, 340));
    // Scrolling is delegated to onScrollBarChanged in the base frame, which uses the value as the
    // new top index.
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });

    pnlFG.setBodyInterval(dh);

    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("実行（S）");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    // Each File, Edit and Help item forwards to the handler of the matching function key (F8 run,
    // F12 close, F6 log, F7 reset, F1 help), so menu and key behave the same.
    meiKaishi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKaishi_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('C');
    meiClose.setText("閉じる（Ｘ）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    // Ctrl+C, Ctrl+X and Ctrl+V copy, cut and paste whole lines through the base frame's lineCopy,
    // lineCut and linePaste.
    meiCopy.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(
        KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiShowlog.setMnemonic('S');
    meiShowlog.setText("結果表示（S）");
    meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiShowlog.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiShowLog_actionPerformed(e);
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
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

    // Element 0 of every column array must be filled before the arrays are added to the body panel
    // and passed to setEntryFrmItems below.
    this.txtkouzasym[0] = this.txtKouzaSym;
    this.txtexecdate[0] = this.txtExecDate;
    this.txtresult[0] = this.txtResult;
    this.txtlastupdtime[0] = this.txtLastUpdTime;
    this.chkexeckb[0] = this.chkExecKB;
    this.txttrgsttdate[0] = this.txtTrgSttDate;
    this.txtkara[0] = this.txtKara;
    this.txttrgenddate[0] = this.txtTrgEndDate;
    this.chkexecflg[0] = this.chkExecFlg;

    this.contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGHdSub ,null);
    //header
    pnlFGHdSub.add(btnHyoji ,null);
    pnlFGHdSub.add(btnMTLogin ,null);
    pnlFGHdSub.add(lblAttention, null);
    //body
    pnlFG.add(pnlFGSub ,null);
    pnlFGSub.add(pnlFGBdSub, null);
    //header
    pnlFGBdSub.add(lblKouzaSym, null);    
    pnlFGBdSub.add(lblExecDate, null);    
    pnlFGBdSub.add(lblResult, null);    
    pnlFGBdSub.add(lblLastUpdTime, null);    
    pnlFGBdSub.add(lblTrgDate, null);    
    pnlFGBdSub.add(lblExecFlg, null);    
    //body
    pnlFGBdSub.add(txtkouzasym, null);
    pnlFGBdSub.add(txtexecdate, null);
    pnlFGBdSub.add(txtresult, null);
    pnlFGBdSub.add(txtlastupdtime, null);
    pnlFGBdSub.add(chkexeckb, null);
    pnlFGBdSub.add(txttrgsttdate, null);
    pnlFGBdSub.add(txtkara, null);
    pnlFGBdSub.add(txttrgenddate, null);
    pnlFGBdSub.add(chkexecflg, null);
    pnlFGBdSub.add(bodyScrollBar, null);
    //menu
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    menFile.add(meiKaishi);
    menFile.add(meiClose);
    jMenuBar1.add(menEdit);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiShowlog);
    menEdit.add(meiTorikeshi);
    jMenuBar1.add(menHelp);
    menHelp.add(meiHelp);

    setMaxKetasu();// maxketasuの設定
    // Registers the header's first component (Display), the row count of 17, and chkexeckb as the
    // body's first column with the base entry frame.
    setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, chkexeckb);// ﾍｯﾀﾞ,ﾎﾞﾃﾞｨ設定
    addListeners();// listenerの設定
    int bs = 2;
    // Sets the body background colour with the 2 passed in as bs.
    pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, bs, 0);
    // The four display-only columns are taken out of mode switching, so changeMode never makes
    // them editable.
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(this.txtkouzasym, false);
    pnlFG.setModeSensitive(this.txtexecdate, false);
    pnlFG.setModeSensitive(this.txtresult, false);
    pnlFG.setModeSensitive(this.txtlastupdtime, false);

    //ﾓｰﾄﾞ変更
    pnlFG.changeMode(false, null);
    setModified(false);
  }

  /**********************************************************
   *  Name   :  jbInit_Label
   *  Purpose:  labelの初期化
   *  Arg.   :  JLabel lbl,Rectangle bounds,String text
   *  Return :  none
   *********************************************************/
  private static void jbInit_Label(JLabel lbl,Rectangle bounds,String text) {
    // Shared look for column headings: centred white text on an opaque literal-colour background.
    lbl.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl.setHorizontalAlignment(JLabel.CENTER);
    lbl.setText(text);
    lbl.setBounds(bounds);
    lbl.setOpaque(true);
    lbl.setBackground(CAcConstantMst.COLOR_LITERAL);
    lbl.setForeground(Color.white);
  }

  /**********************************************************
   *  Name   :  jbInit_Text
   *  Purpose:  textの初期化
   *  Arg.   :  CAcText cacText,Rectangle bounds,int align,boolean edit
   *  Return :  none
   *********************************************************/
  private static void jbInit_Text(CAcText cacText,Rectangle bounds,int align,boolean edit) {
    // The edit flag becomes the AcEditable state; alignment takes CAcText constants.
    cacText.setMargin(CAcConstant.MARGIN_CHAR);
    cacText.setFont(CAcConstant.FONT_CHAR);
    cacText.setHorizontalAlignment(align);
    cacText.setBounds(bounds);
    cacText.setAcEditable(edit);
  }

  /**********************************************************
   *  Name   :  jbInit_Check
   *  Purpose:  checkboxの初期化
   *  Arg.   :  CAcCheckBox chk,Rectangle bounds
   *  Return :  none
   *********************************************************/
  private static void jbInit_Check(CAcCheckBox chk,Rectangle bounds) {
    // Check boxes get a white, flat etched border and centred content so they match the text cells
    // beside them.
    chk.setBounds(bounds);
    chk.setOpaque(true);
    chk.setBorder(BorderFactory.createEtchedBorder());
    chk.setBackground(Color.white);
    chk.setHorizontalAlignment(JCheckBox.CENTER);
    chk.setBorderPaintedFlat(true);
    chk.setBorderPainted(true);
    chk.setMargin(CAcConstant.MARGIN_CHAR);
  }

  /**********************************************************
   *  Name   :  setTitleLabels
   *  Purpose:  画面名設定
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  protected void setTitleLabels() {
    // The screen's own title is set before the base setup runs, and the frame is attached
    // afterwards.
    lblTitle.setText(getLabelTitle());
    super.setTitleLabels();
    setMstFrame();// フレームセット
  }

  /**********************************************************
   *  Name   :  setFunctionButton
   *  Purpose:  関数キーの設定
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  protected void setFunctionButton() {
    // F2 to F5 and F9 to F11 are passed to setEnabledFunctionButton, and F6, F8 and F12 get their
    // icons, all before the base setup runs.
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);

    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF11);

    btnF6.setIcon(CAcConstant.IMAGE_RES);
    btnF8.setIcon(CAcConstant.IMAGE_REG3);
    btnF12.setIcon(CAcConstant.IMAGE_END);

    super.setFunctionButton();
  }

  /**********************************************************
   *  Name   :  processWindowEvent
   *  Purpose:  windowが閉じる処理
   *  Arg.   :  WindowEvent e
   *  Return :  none
   *********************************************************/
  protected void processWindowEvent(WindowEvent e) {
    // A close request is not passed to the base class. The window is disposed only when
    // assureModify accepts discarding changes; otherwise it stays open.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      clearSelectedLine(); // 選択行の明細色を元に戻す
      if (assureModify()) {
        dispose();
      }
    }
    else {
      super.processWindowEvent(e);
    }
  }

  /**********************************************************
   *  Name   :  setFieldToPaint
   *  Purpose:  Frmのｺﾝﾎﾟ切り替え
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  protected void setFieldToPaint() {
    // Body focus runs from the mode check box column to the import check box column, and row
    // indexing starts at MyArray's minimum index.
    super.setFieldToPaint();
    pnlFG.SttCompo = chkexeckb;
    pnlFG.EndCompo = chkexecflg;
    pnlFG.MinIndex = MyArray.getMinIndex();
  }

  /**********************************************************
   *  Name   :  show
   *  Purpose:  初期表示
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  public void show() {
    // Builds the 17 blank rows before the frame becomes visible, and starts in non-entry mode.
    dispContents(0);
    pnlFG.changeMode(false, null);
    super.show();
  }

  /**********************************************************
   *  Name   :  dispContents
   *  Purpose:  初期データ表示
   *  Arg.   :  int topIndex
   *  Return :  none
   *********************************************************/
  protected void dispContents(int topIndex) { // topIndexは最上行のﾃﾞｰﾀｲﾝﾃﾞｯｸｽ
    // Focus is taken away while rows are rewritten and given back to the same component
    // afterwards, so field events fired by the redraw are not treated as user edits.
    JComponent c = pnlFG.fakeFocusLost();
    TopIndex[Bodysu] = topIndex;

    int maxIndex = MyArray.getMaxIndex();

    // Lines past the end of the array get new blank records appended, so the array grows to at
    // least topIndex plus 17. Example: top 10 with 20 rows shown lines 10 to 19, then appends 7
    // blanks.
    for (int tmpline = 0; tmpline < MaxMeisai; tmpline++) {
      int tmpindex = tmpline + TopIndex[Bodysu];

      if (tmpindex < maxIndex) {
        // Mst is reassigned for each row because dispLine and dispBlankLine read the shared field
        // instead of an argument.
        Mst = (CMoneytreeTorikomiMst)MyArray.get(tmpindex);

        if (! Mst.isBlank()) {
          dispLine(tmpline);
        } else {
          dispBlankLine(tmpline);
        }
      }
      else {
        createNewMst();
        MyArray.add(Mst);
        dispBlankLine(tmpline);
      }
    }
    setbodyScrollBar();
    pnlFG.fakeFocusGain(c);
  }

  /**********************************************************
   *  Name   :  dispLine
   *  Purpose:  読込内容表示
   *  Arg.   :  int line
   *  Return :  none
   *********************************************************/
  private void dispLine(int tmpline) {
    // The text from getAddStr_RenkeiType is removed from the link's display name before it is
    // shown. The row's values come from the shared Mst.
    String strReplace = CAcDataConstant.getAddStr_RenkeiType((byte) 1, true);
    
    txtkouzasym[tmpline].setText(Mst.MTRenkei == null ? "" : Mst.MTRenkei.HyojiMeisho.replace(strReplace, ""));
    txtexecdate[tmpline].setText(Mst.getExecDateText());
    txtresult[tmpline].setText(Mst.getResultText());
    txtlastupdtime[tmpline].setText(Mst.getLastUpdTimeText());
    // The mode check box is ticked only for mode 2 (explicit date range); mode 1 imports from the
    // last update time.
    chkexeckb[tmpline].setSelected(Mst.ExecKB == 2);
    txttrgsttdate[tmpline].setText(Mst.TrgSttDate == null ? "" : Mst.TrgSttDate.format());
    txttrgenddate[tmpline].setText(Mst.TrgEndDate == null ? "" : Mst.TrgEndDate.format());
    // The import box is ticked only for a non-blank record whose ExecFlg is set.
    chkexecflg[tmpline].setSelected(Mst.ExecFlg && ! Mst.isBlank());

    txtkouzasym[tmpline].setForeground(CAcConstant.COLOR_RMODECHAR);
    txtexecdate[tmpline].setForeground(CAcConstant.COLOR_RMODECHAR);
    // Result 0 is success (updateSuccessData) and is drawn in the normal colour; any other value,
    // such as 9 from updateErrorData, is drawn in red.
    if (Mst.Result == 0) {
      txtresult[tmpline].setForeground(CAcConstant.COLOR_MMODECHAR);
    } else {
      txtresult[tmpline].setForeground(Color.RED);
    }
    txtlastupdtime[tmpline].setForeground(CAcConstant.COLOR_RMODECHAR);
    chkexecflg[tmpline].setEnabled(true);
    txttrgsttdate[tmpline].setAcEditable(true);
    // Must run after the last-update text has been set above, because setMeisaiEditable decides
    // the row's editing case from that text.
    setMeisaiEditable(tmpline, true);
    txtkara[tmpline].setText("～");

    // Runs after setMeisaiEditable so it wins: a link the service does not know gets a red name, a
    // locked start date and a disabled import box, as the header notice describes.
    if (Mst.MTRenkei != null && ! Mst.MTRenkei.MTExists) {
      txtkouzasym[tmpline].setForeground(Color.red);
      txttrgsttdate[tmpline].setAcEditable(false);
      chkexecflg[tmpline].setEnabled(false);
    }
  }

  /**********************************************************
   *  Name   :  dispBlankLine
   *  Purpose:  見出し内容クリア
   *  Arg.   :  int line
   *  Return :  none
   *********************************************************/
  private void dispBlankLine(int tmpline) {
    // Clears every cell. setMeisaiEditable still reads the shared Mst, so callers point Mst at the
    // blank record of this row first.
    txtkouzasym[tmpline].setText("");
    txtexecdate[tmpline].setText("");
    txtresult[tmpline].setText("");
    txtlastupdtime[tmpline].setText("");
    chkexeckb[tmpline].setSelected(false);
    txttrgsttdate[tmpline].setText("");
    txttrgenddate[tmpline].setText("");
    chkexecflg[tmpline].setSelected(false);
    setMeisaiEditable(tmpline, false);
    txtkara[tmpline].setText("～");
  }

  /**********************************************************
   *  Name   :  createNewMst
   *  Purpose:  Mst作成(空白)
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  private void createNewMst() {
    // Builds the padding record in the shared Mst with empty name and key fields and mode 1;
    // callers add it to MyArray and show it with dispBlankLine.
    Mst = new CMoneytreeTorikomiMst();
    Mst.SeishikiMeisho = "";
    Mst.HyojiMeisho = "";
    Mst.NumberKey = "";
    Mst.KanaKey = "";
    Mst.RomanKey = "";
    Mst.ExecKB = 1;
  }

  /**********************************************************
   *  Name   :  setMeisaiEditable
   *  Purpose:  明細行編集
   *  Arg.   :  int row, boolean blnEdit
   *  Return :  none
   *********************************************************/
  private void setMeisaiEditable(int row, boolean blnEdit) {
    // Three cases. A blank record locks the row. A record with no last update time is forced into
    // mode 2: its mode box is locked and ticked, and its end date is locked to a fresh CDateRec.
    // Any other row lets the user choose the mode, and its dates are editable only while the mode
    // box is ticked. Dates that end up non-editable are cleared in both the field and Mst, so the
    // record never keeps a range the user cannot see.
    String strLastUpdTime = CSjis.AcTrim(txtlastupdtime[row].getText());

    // For a blank record the end date is locked but not cleared here.
    if (Mst.isBlank()) {  // 空き行
      chkexeckb[row].setAcEditable(false);
      chkexeckb[row].setEnabled(false);
      txttrgsttdate[row].setAcEditable(false);
      txttrgenddate[row].setAcEditable(false);
      txttrgenddate[row].setForeground(CAcConstant.COLOR_RMODECHAR);
      txttrgsttdate[row].setText("");
    }
    else if (CStringUtils.isNullOrEmpty(strLastUpdTime)) {  // 最終更新日時の無い口座
      chkexeckb[row].setAcEditable(false);
      chkexeckb[row].setEnabled(false);
      chkexeckb[row].setSelected(true);
      // Writes straight into Mst, so the record's mode changes as a side effect of redrawing the
      // row.
      Mst.ExecKB = 2;

      txttrgsttdate[row].setAcEditable(blnEdit);

      txttrgenddate[row].setAcEditable(false);
      txttrgenddate[row].setForeground(CAcConstant.COLOR_RMODECHAR);
      // CDateRec is built with no arguments, and its formatted text becomes both the shown end
      // date and Mst.TrgEndDate.
      CDateRec daySys = new CDateRec();
      txttrgenddate[row].setText(daySys.format());
      Mst.TrgEndDate = daySys;

      // On a row that is not being edited, the start date of such an account is dropped.
      if (! blnEdit) {  // 非選択行は開始日クリア
        txttrgsttdate[row].setText("");
        Mst.TrgSttDate = null;
      }
    }
    else {  // 通常の行
      chkexeckb[row].setAcEditable(blnEdit);
      chkexeckb[row].setEnabled(blnEdit);
      // The dates follow the mode box's current state. Example: editing a normal row whose box is
      // unticked leaves both dates locked, blank and null in Mst.
      boolean blnKanmoku = chkexeckb[row].isSelected();

      txttrgsttdate[row].setAcEditable(blnEdit && blnKanmoku);

      txttrgenddate[row].setAcEditable(blnEdit && blnKanmoku);
      txttrgenddate[row].setForeground(CAcConstant.COLOR_MMODECHAR);

      if (! txttrgsttdate[row].getAcEditable()) { // 非編集項目はクリア
        txttrgsttdate[row].setText("");
        Mst.TrgSttDate = null;
      }
      if (! txttrgenddate[row].getAcEditable()) {
        txttrgenddate[row].setText("");
        Mst.TrgEndDate = null;
      }
    }

    // The import box follows blnEdit in every case, including blank records.
    chkexecflg[row].setAcEditable(blnEdit);
    chkexecflg[row].setEnabled(blnEdit);
    txtkara[row].setAcEditable(false);
  }

  /**********************************************************
   *  Name   :  bodyScrollBar_adjustmentValueChanged
   *  Purpose:  Bodyのｽｸﾛｰﾙﾊﾞｰの操作イベント
   *  Arg.   :  AdjustMentEvent e
   *  Return :  none
   *********************************************************/
  private void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    // Delegates to the base frame's scroll handling.
    onScrollBarChanged(e);
  }

  /**********************************************************
   *  Name   :  setbodyScrollBar
   *  Purpose:  Bodyのｽｸﾛｰﾙﾊﾞｰの設定
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  private void setbodyScrollBar() {
    // Same range update as the read listener; 17 equals MaxMeisai.
    bodyScrollBar.setValues(TopIndex[Bodysu], 17, MyArray.getMinIndex(),
                            MyArray.getMaxIndex());
  }

  /**********************************************************
   *  Name   :  onFocusGetShori
   *  Purpose:  ｺﾝﾎﾟｰﾈﾝﾄのFocusｲﾍﾞﾝﾄ処理
   *  Arg.   :  SyreLiaEvent e
   *  Return :  none
   *********************************************************/
  protected void onFocusGetShori(SyreLiaEvent e) {
    // Refreshes button states on every focus change and resets any highlighted line.
    super.onFocusGetShori(e);
    btnControl();// ボタンの、有効/無効の切替
    clearSelectedLine();// 選択行の明細色を元に戻す
  }

  /************************************************************
   *  Name   : onBodyEndShori
   *  Purpose: BODYの最終ｺﾝﾎﾟの処理
   *  Arg.   : int keyCode、int modifiers
   *  Return : boolean
   **********************************************************/
  protected boolean onBodyEndShori(int keyCode, int modifiers) {
    // Passes the array's index range so the base class knows where the data ends when the cursor
    // leaves the last body field.
    return super.onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(),
                                MyArray.getMaxIndex());
  }

  /**********************************************************
   *  Name   :  setEnabledHeaderBtn
   *  Purpose:  ﾍｯﾀﾞー部のｺﾝﾎﾟｰﾈﾝﾄの有効化
   *  Arg.   :  boolean iseneble
   *  Return :  none
   *********************************************************/
  private void setEnabledHeaderBtn(boolean iseneble) {
    // Only the Display button is affected.
    btnHyoji.setEnabled(iseneble);
  }

  /************************************************************
   *  Name   : releaseLock
   *  Purpose: lockを解除する。
   *  Arg.   : none
   *  Return : boolean
   **********************************************************/
  private boolean releaseLock() {

    // Background reading is stopped before the array is emptied. A clear failure is shown and
    // reported by returning false.
    MyArray.stopReceiving();

    try {
      MyArray.clearAll();
    }
    catch (CAcException e) {
      CMsgBox.show(this, e);
      return false;
    }
    return true;
  }

  /**********************************************************
   *  Name   :  clearScreen
   *  Purpose:  ｺﾝﾎﾟのValue、index値等をclear
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  private void clearScreen() {
    // Clears the array, shows any failure and carries on, so the screen is always rebuilt as 17
    // blank rows in non-entry mode.
    clearSelectedLine();

    try {
      MyArray.clearAll();
    }
    catch (CAcException e) {
      CMsgBox.show(this, e);
    }

    dispContents(0);
    pnlFG.changeMode(false, null);
    setModified(false);

    ExecMode = 2;
    // With IsHyoji false, onChangedShori no longer writes edits into records; Display is enabled
    // again so a new list can be loaded.
    IsHyoji = false;
    setEnabledHeaderBtn(true);
  }

  /************************************************************
   *  Name   : lineIsBlank
   *  Purpose: 行のﾃﾞｰﾀが空判定
   *  Arg.   : int index
   *  Return : boolean
   **********************************************************/
  protected boolean lineIsBlank(int index) {
    // Looks up by data index, not screen row.
    CMoneytreeTorikomiMst eMst = (CMoneytreeTorikomiMst)MyArray.get(index);
    return eMst.isBlank();
  }

  /**********************************************************
   *  Name   :  lineIsErr
   *  Purpose:  行内容がエラーの有無
   *  Arg.   :  index
   *  Return :  boolean
   *********************************************************/
  private boolean lineIsErr(int index) {
    // Only mode 2 rows have date ranges to check, so a mode 1 row never counts as an error. Values
    // come from the record, not from the screen, so rows scrolled out of view are checked as well.
    CMoneytreeTorikomiMst mst = (CMoneytreeTorikomiMst)MyArray.get(index);

    if (mst.ExecKB == 2) {
      String strSttDate = mst.TrgSttDate == null ? "" : mst.TrgSttDate.format();
      String strEndDate = mst.TrgEndDate == null ? "" : mst.TrgEndDate.format();

      // Final-check mode: the start date is checked first and both dates report errors.
      // CFinalCheckItem scrolls to the row before showing the message.
      boolean blnSuccess = checkTrgDate(
          new CFinalCheckItem(this,index,txttrgsttdate,"開始日付",strSttDate),
          new CFinalCheckItem(this,index,txttrgenddate,"終了日付",strEndDate),
          mst.LastUpdTime, false, true);

      return ! blnSuccess;
    }
    
    return false;
  }

  /************************************************************
   *  Name   : finalCheck
   *  Purpose: 最終ﾁｪｯｸ
   *  Arg.   : none
   *  Return : boolean
   **********************************************************/
  private boolean finalCheck() {
    // Stops at the first failing row, so only one message is shown per run. It also leaves the
    // shared Mst pointing at the last record examined.
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();

    for (int tmpindex = minIndex; tmpindex < maxIndex; tmpindex++) {
      Mst = (CMoneytreeTorikomiMst) MyArray.get(tmpindex);
      
      // Blank rows and rows whose import box is clear are skipped, whatever their dates.
      if (! lineIsBlank(tmpindex) && Mst.ExecFlg && lineIsErr(tmpindex)) {
        return false;
      }
    
    }

    return true;
  }

  /**********************************************************
   *  Name   :  onEnteredShori
   *  Purpose:  ｺﾝﾎﾟｰﾈﾝﾄのEnterｲﾍﾞﾝﾄ処理
   *  Arg.   :  SyreLiaEvent e
   *  Return :  JComponent
   *********************************************************/
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    // The button handlers run first, and the base handling always follows.
    if (e.Source == this.btnMTLogin) {
      btnMTLogin_entered(e);
    }
    else if (e.Source == this.btnHyoji) {
      btnHyoji_entered(e);
    }

    return super.onEnteredShori(e);
  }

  /**********************************************************
   *  Name   :  btnMTLogin_entered
   *  Purpose:  MoneytreeWebログイン処理
   *  Arg.   :  SyreLiaEvent e
   *  Return :  none
   *********************************************************/
  private void btnMTLogin_entered(SyreLiaEvent e) {
    try {
      // A login failure is shown, and the button states are refreshed either way.
      CAcMoneytreeManager.login();
    }
    catch (CAcException ex) {
      CMsgBox.show(this, ex);
    }
    
    btnControl();// ボタンの、有効/無効の切替
  }

  /**********************************************************
   *  Name   :  btnHyoji_entered
   *  Purpose:  一覧表示処理
   *  Arg.   :  SyreLiaEvent e
   *  Return :  none
   *********************************************************/
  private void btnHyoji_entered(SyreLiaEvent e) {
    // When the user keeps pending changes, focus stays on Display and nothing is loaded.
    if (! assureModify()) {
      NextCompo = btnHyoji;
      return;
    }
    
    try {
      boolean hasID = CAcMoneytreeManager.hasID();

      // Without a stored service ID, message 371 is shown and nothing is read.
      if (!hasID) {
        CMsgBox.show(this, 371, "CCnvMoneytreeFrm");
      }
      else {
        //データ検索処理
        readMyArrayfromSvr();
      }
    }
    catch (CAcException f) {
      CMsgBox.show(this, f);
    }
  }

  /**********************************************************
   *  Name   :  readMyArrayfromSvr
   *  Purpose:  表示ボタン押下処理
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  private void readMyArrayfromSvr() {
    // The previous list is cleared first. CatchEx is reset because the worker sets it only on
    // failure.
    releaseLock();
    CatchEx = null;
    cntRead = 0;

    setStartThread();

    (
        new CAcWait(this,
                            CMessages.getMessage(57),
                            null) {
          public void execute() {//子スレッド
            try {
              // Runs on the wait dialog's worker; the count and any exception are read back once
              // go() returns.
              cntRead = MyArray.read( MaxMeisai );
            }
            catch (CAcException ex) {
              CatchEx = ex;
            }
          }
        }
        ).go();

    if (CatchEx != null) {
      setEndThread();
      CMsgBox.show(getFrame(), CatchEx);
      return;
    }

    // If records are still arriving, the base frame is left in its reading state with
    // setEndReading; otherwise the thread state ends here.
    if (!MyArray.isReceiving()) {
      setEndThread();
    }
    else {
        setEndReading();
    }

    IsHyoji = true;
    ExecMode = 2;

    // An empty result shows a message and stops here, with the screen still in non-entry mode.
    if (cntRead <= 0) {
        CMsgBox.show(this, 4194339, "", "CCnvMoneytreeFrm");
        return;
    }

    try {
        // Marks in each record whether the linked account exists on the service; dispLine turns
        // that into the red, locked rows.
        CAcMoneytreeManager.updateMTExists(MyArray);
    }
    catch (CAcException ce) {
      // Message 373 ends the display here: the authorization web site is opened, and the code it
      // hands back is stored for the next display. Any other failure is shown, and the list is
      // displayed anyway with MTExists as updateMTExists left it.
      if (ce.MsgNo == 373) {
        CMsgBox.show(getFrame(), ce);
        authorize();
        return;
      } else {
        CMsgBox.show(this, ce);
      }
    }

    // Entry mode is switched on only after the existence check has succeeded or was shown as an
    // error other than 373.
    pnlFG.changeMode(true, null);

    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    TopIndex[Bodysu] = minIndex;
    int count = 0;

    // Every loaded record is reset to a default: accounts with a last update time get mode 1 with
    // import ticked; accounts without one get mode 2 with import cleared. Any dates left from an
    // earlier run are dropped. Example: LastUpdTime "" gives ExecKB 2 and ExecFlg false.
    for (int index = minIndex; index < maxIndex; index++) {
      Mst = (CMoneytreeTorikomiMst) MyArray.get(index);

      boolean blnLastUpdTime = CStringUtils.isNullOrEmpty(Mst.LastUpdTime);

      Mst.ExecKB = blnLastUpdTime ? (short) 2 : (short) 1; 
      Mst.TrgSttUpdTime = "";
      Mst.TrgSttDate = null;
      Mst.TrgEndDate = null;
      Mst.ExecFlg = ! blnLastUpdTime; // 最終更新日時の無い口座は実行フラグfalse

      // Only indices below 17 are drawn, and count tracks the screen row being filled.
      if (index < MaxMeisai) {
        dispLine(count++);
      }
    }

    // Pads the screen with blank records. Example: 5 loaded records get 12 blanks appended to
    // MyArray.
    while (count < MaxMeisai) {
      createNewMst();
      MyArray.add(Mst);
      dispBlankLine(count++);
    }

    setbodyScrollBar();

    // Focus goes to the first row's mode box when the user may change it, otherwise to its import
    // box.
    if (chkexeckb[0].isEnabled()) {
      chkexeckb[0].requestFocus();
      NextCompo = chkexeckb[0];
    }
    else {
      chkexecflg[0].requestFocus();
      NextCompo = chkexecflg[0];
    }

    boolean bWait = false;

    // The refresh runs after the list is on screen, so the user sees the accounts while prompts
    // appear.
    try {
      bWait = refreshResult();
    } catch (CAcException e) {
      CMsgBox.show(this, e);
    }

    // refreshResult returns the evaluation's continue flag, so message 380 appears only when no
    // account reported a failing status and no step threw.
    if (bWait) {
      CMsgBox.show(this, 380, "", "");
    }

    // Display stays disabled until F7 resets the screen, and the screen counts as modified so
    // closing or resetting asks for confirmation.
    setEnabledHeaderBtn(false);
    setModified(true);
    btnControl();
  }

  /**********************************************************
   *  Name   :  authorize
   *  Purpose:  認証用Webサイトを開き、許可して示された認可コードを保存
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  private void authorize() {
    try {
      try {
        // Opens the authorization page for the client ID, callback URL and account mail. If
        // opening fails, the error is shown and the code prompt still follows.
        new CMTApiOAuthAuthorize(CUrlInfo.getMoneytreeClientID(), CUrlInfo.getMoneytreeCallbackURL(), CAcMoneytreeManager.getMail()).browseStart();
      } catch (CAcException be) {
        CMsgBox.show(this, be);
      }
      String code = JOptionPane.showInputDialog(this, "<html>認証用Webサイトで「許可する」を実行し、<br />表示された認可コードを入力してください。</html>");
      // A cancelled or empty prompt stores nothing; otherwise the trimmed code is saved with the
      // account mail for the next display.
      if (!CStringUtils.isNullOrEmpty(code)) {
        CActMoneytreeInfo.CMTAuth auth = new CActMoneytreeInfo.CMTAuth();
        auth.Mail = CAcMoneytreeManager.getMail();
        auth.AuthorizeCode = code.trim();
        CAcMoneytreeManager.updateActMTAuth(auth);
      }
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
    }
  }

  /**********************************************************
   *  Name   :  refreshResult
   *  Purpose:  口座リフレッシュ結果取得＆判定
   *  Arg.   :  none
   *  Return :  判定結果
   *********************************************************/
  private boolean refreshResult() throws CAcException {
    // Two worker phases, each behind its own wait dialog: request a refresh of every account, then
    // evaluate the statuses. A failure in either phase is shown and the method returns false.
    setStartThread();

    (
        new CAcWait(this,
                                    CMessages.getMessage(381),
                                    null) {
      public void execute() {//子スレッド
        try {
          myResults = CAcMoneytreeManager.requestRefresh();
        }
        catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    }
    ).go();

    if (CatchEx != null) {
      setEndThread();
      CMsgBox.show(getFrame(), CatchEx);
      return false;
    }
    
    setEndThread();

    setStartThread();

    (
        new CAcWait(this,
                                    CMessages.getMessage(381),
                                    null) {
      public void execute() {//子スレッド
        try {
          // evalResults can open input dialogs and, when it has to wait, polls again through
          // getRefreshResult.
          bEval = evalResults(myResults);
        }
        catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    }
    ).go();

    if (CatchEx != null) {
      setEndThread();
      CMsgBox.show(getFrame(), CatchEx);
      return false;
    }
    
    setEndThread();

    return bEval;
  }

  /**********************************************************
   *  Name   :  getRefreshResult
   *  Purpose:  口座リフレッシュ結果取得＆判定(再呼出)
   *  Arg.   :  none
   *  Return :  判定結果
   *********************************************************/
  private boolean getRefreshResult() throws CAcException {
    // Same two phases as refreshResult, except that the current statuses are fetched without
    // asking for a new refresh. Because evalResults calls back into this method while any account
    // still needs waiting, polling repeats until a pass has nothing left to wait for or a step
    // fails.
    setStartThread();

    (
        new CAcWait(this,
                                    CMessages.getMessage(381),
                                    null) {
      public void execute() {//子スレッド
        try {
          myResults2 = CAcMoneytreeManager.getRefreshResults();
        }
        catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    }
    ).go();

    if (CatchEx != null) {
      setEndThread();
      CMsgBox.show(getFrame(), CatchEx);
      return false;
    }
    
    setEndThread();

    setStartThread();

    (
        new CAcWait(this,
                                    CMessages.getMessage(381),
                                    null) {
      public void execute() {//子スレッド
        try {
          bEval2 = evalResults(myResults2);
        }
        catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    }
    ).go();

    if (CatchEx != null) {
      setEndThread();
      CMsgBox.show(getFrame(), CatchEx);
      return false;
    }
    
    setEndThread();

    return bEval2;
  }

  /**********************************************************
   *  Name   :  evalResults
   *  Purpose:  口座リフレッシュ結果画面表示＆判定
   *  Arg.   :  ArrayList results
   *  Return :  判定結果
   *********************************************************/
  private boolean evalResults(ArrayList<CAcMoneytreeManager.CRefreshResult> results) throws CAcException {
    // Sorting by institution and then account groups the accounts of one institution together, so
    // lastInstitution can limit prompts to one per institution. Example: results (7,1), (7,2) and
    // (9,1) that all ask for a one-time password give two prompts. A failing status clears bCont
    // but the loop goes on, so every account is reported.
    boolean bCont = true;
    Collections.sort(results, new Comparator<CAcMoneytreeManager.CRefreshResult>() {
		public int compare(CAcMoneytreeManager.CRefreshResult ins1, CAcMoneytreeManager.CRefreshResult ins2) {
			int ret = ins1.institution_id - ins2.institution_id;
			if (ret != 0) {
				return ret;
			}
			return ins1.account_id - ins2.account_id;
		}
	});
    boolean bWait = false;
    int lastInstitution = 0;
    for (CAcMoneytreeManager.CRefreshResult res : results) {
      switch (res.aggregation_status) {
        case Success:
          continue;
        // A security-question stop cannot be answered here; message 377 is shown with the status
        // code.
        case SuspendedMissingAnswerAuthSecurity:
          CMsgBox.show(
              this,
              377,
              "エラーコード=" + res.aggregation_status.Code,
              "CCnvMoneytreeFrm.evalResults");
          bCont = false;
          continue;
        case SuspendedMissingAnswerAuthOtp:
          if (lastInstitution == res.institution_id) {
        	  continue;
          }
          // Remembered before prompting, so the institution's other accounts are skipped whether
          // or not the user answers.
          lastInstitution = res.institution_id;
          String ret = JOptionPane.showInputDialog(this, "<html>[" + res.display_name + "]<br />ワンタイムパスワードを入力してください。</html>");
          // Cancelling the prompt (null) shows message 379 and marks the run failed; an empty
          // answer is still sent.
          if (ret == null) {
        	  CMsgBox.show(
                      this,
                      379,
                      "エラーコード=" + res.aggregation_status.Code,
                      "CCnvMoneytreeFrm.evalResults");
              bCont = false;
              continue;
          }

          CMT2faChild child2fa = new CMT2faChild();
          child2fa.otp = ret;
          CMT2fa data2fa = new CMT2fa();
          data2fa.key_values = child2fa;
          // The one-time password goes to the service for this account only; bWait asks for a
          // later poll to see the outcome.
          new CMTApi2fa(res.account_id, data2fa).get();
          bWait = true;
          continue;
        case SuspendedMissingAnswerAuthCaptcha:
          if (lastInstitution == res.institution_id) {
        	  continue;
          }
          lastInstitution = res.institution_id;
          new ImageIcon(res.captcha.url);
          // The captcha image is shown inline in the HTML prompt from its URL, and the user's text
          // is sent back like the one-time password.
          String ret2 = JOptionPane.showInputDialog(this, "<html>[" + res.display_name + 
        		  "]<br /><img src=" + res.captcha.url + " /><br />画像認証を行ってください。</html>");
          if (ret2 == null) {
        	  CMsgBox.show(
                      this,
                      379,
                      "エラーコード=" + res.aggregation_status.Code,
                      "CCnvMoneytreeFrm.evalResults");
              bCont = false;
              continue;
          }

          CMT2faChild childCaptcha = new CMT2faChild();
          childCaptcha.captcha = ret2;
          CMT2fa dataCaptcha = new CMT2fa();
          dataCaptcha.key_values = childCaptcha;
          new CMTApi2fa(res.account_id, dataCaptcha).get();
          bWait = true;
          continue;
        case RunningAuth:
        case RunningData:
        case RunningIntelligence:
          try {
			// While the service is still running, each such account pauses for 3 seconds before
			// the later poll; an interruption just ends the pause early.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
          bWait = true;
          continue;
        case AuthCredsOtpMissing:
        case AuthCredsOtpInvalid:
        case AuthCredsCaptchaInvalid:
          // Missing or rejected one-time password or captcha: message 376.
          CMsgBox.show(
              this,
              376,
              "エラーコード=" + res.aggregation_status.Code,
              "CCnvMoneytreeFrm.evalResults");
          bCont = false;
          continue;
        case AuthCredsLockedTemporary:
        case ErrorTemporary:
          // Temporary lock or temporary error: message 378. Any status not listed falls to message
          // 375.
          CMsgBox.show(
              this,
              378,
              "エラーコード=" + res.aggregation_status.Code,
              "CCnvMoneytreeFrm.evalResults");
          bCont = false;
          continue;
        default:
          CMsgBox.show(
              this,
              375,
              "エラーコード=" + res.aggregation_status.Code,
              "CCnvMoneytreeFrm.evalResults");
          bCont = false;
          continue;
      }
    }

    // A failed re-poll makes the whole evaluation fail, even when every status seen in this pass
    // was acceptable.
    if (bWait) {
      if (!getRefreshResult()) {
        bCont = false;
      }
    }
    
    return bCont;
  }

  /**********************************************************
   *  Name   :  btnControl
   *  Purpose:  全部のボタンの、有効/無効の切替
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  protected void btnControl() {
    // Menu items mirror their buttons. F2 to F4 are updated only while Shift shows the alternate
    // key row.
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());

      setBackSideFunctionVisible();
    }

    btnF6.setEnabled(isF6enabled());
    meiShowlog.setEnabled(btnF6.isEnabled());

    btnF7.setEnabled(isF7enabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());

    btnF8.setEnabled(isF8enabled());
    meiKaishi.setEnabled(btnF8.isEnabled());
  }

  /************************************************************
   *  Name   : isF8enabled
   *  Purpose: F8ボタンの有効/無効を返す
   *  Arg.   : none
   *  Return : true 有効/ false 無効
   **********************************************************/
  protected boolean isF8enabled() {
    // Run is offered only when the base rules allow it and at least one record in the whole array,
    // on screen or not, has its import box ticked.
    if(!super.isF8enabled()) return false;

    //実行対象の行の有無
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    for (int tmp_index = minIndex; tmp_index < maxIndex; tmp_index++) {
      if (((CMoneytreeTorikomiMst) MyArray.get(tmp_index)).ExecFlg)
        return true;
    }
    return false;
  }

  /**********************************************************
   *  Name   :  onChangedShori
   *  Purpose:  OnChangedｲﾍﾞﾝﾄの処理
   *  Arg.   :  SyreLiaEvent e
   *  Return :  none
   *********************************************************/
  protected void onChangedShori(SyreLiaEvent e) {
    // Only changes in body rows (Index 0 or more) mark the screen modified.
    if (!isModified()) {
      if (e.Index >= 0) {
        setModified(true);
      }
    }

    // Before a display, row edits are not written into any record.
    if (IsHyoji) {

      if (e.Index >= 0) { //明細部にあるｺﾝﾎﾟ.
        // Converts the screen row to a data index, records the change in MyArray and sets Mst for
        // the check-box handlers, which read it.
        int index = e.Index + TopIndex[Bodysu]; //indexは現在の行のMyArrayのindex
        MyArray.update(index);

        Mst = (CMoneytreeTorikomiMst) MyArray.get(index);

        if (e.Source == chkexeckb) {
          checkchkexeckb(e);
        } else if (e.Source == chkexecflg) {
          checkchkexecflg(e);
        }
      }
    }
    btnControl();
  }

  /**********************************************************
   *  Name   :  onConfirmShori
   *  Purpose:  OnConfirmｲﾍﾞﾝﾄの処理
   *  Arg.   :  SyreLiaEvent e
   *  Return :  none
   *********************************************************/
  protected void onConfirmShori(SyreLiaEvent e) {
    // Runs after the base confirm handling; the changed row is written back only when the event
    // carries a change and a current row exists.
    super.onConfirmShori(e);
    MyArray.hello();
    int index = e.Index + TopIndex[Bodysu]; //indexは現在の行のindex

    if (e.ChangeFlg & CurrentIndex >= 0) {
      MyArray.update(index);
    }

    // Outside the array's range Mst becomes null, and checkTrgDate then does nothing.
    if ( (MyArray.getMinIndex() <= index) & (index < MyArray.getMaxIndex())) {
      Mst = (CMoneytreeTorikomiMst) MyArray.get(index);
    } else {
      Mst = null;
    }

    // Only the two date fields are validated on confirm.
    if(e.Source == txttrgsttdate || e.Source == txttrgenddate) {
      checkTrgDate(e);
    }

  }

  /**********************************************************
   *  Name   :  checkTrgDate
   *  Purpose:  取引日の検証
   *  Arg.   :  SyreLiaEvent e
   *  Return :  none
   *********************************************************/
  private void checkTrgDate(SyreLiaEvent e) {
	  // Clearing the mode box drops both dates from the record without checking them.
	  if (Mst == null) {
		  return;
	  }
    if(! chkexeckb[e.Index].isSelected()) {
      Mst.TrgSttDate = null;
      Mst.TrgEndDate = null;
      return;
    }

    CAcRefText scomp = txttrgsttdate[e.Index];
    CAcRefText ecomp = txttrgenddate[e.Index];

    // Input mode: the field just left reports its own errors, the other field fails without a
    // message, and both texts are reformatted in place by checkDate.
    checkTrgDate(
      new CInputCheckItem(scomp, "開始日付"),
      new CInputCheckItem(ecomp, "終了日付"),
      Mst.LastUpdTime, e.Source == txttrgenddate, false);

    // The texts are copied into the record whatever the check returned; an empty field becomes
    // null.
    String strSttDate = scomp.getText();
    String strEndDate = ecomp.getText();

    Mst.TrgSttDate = CStringUtils.isNullOrEmpty(strSttDate) ? null : new CDateRec(strSttDate);
    Mst.TrgEndDate = CStringUtils.isNullOrEmpty(strEndDate) ? null : new CDateRec(strEndDate);
  }

  /**********************************************************
   *  Name   :  checkTrgDate
   *  Purpose:  取引日の検証
   *  Arg.   :  CCheckItem 開始日、CCheckItem 終了日、String 前回取込日時、boolean 終了日変更のフラグ、boolean 最終チェックのフラグ
   *  Return :  boolean 成功失敗
   *********************************************************/
  @SuppressWarnings("unused")
  private boolean checkTrgDate(CCheckItem scomp, CCheckItem ecomp,
                               String strLastUpdTime, boolean blnEndDateChanged, boolean blnFinalCheck) {

    // The first field checked always reports its error. The second reports only in final mode, so
    // while typing an empty partner field does not raise a message. Either failure returns false
    // before the range comparison.
    if (blnEndDateChanged) {
      if (! checkDate(ecomp, true)) return false;
      if (! checkDate(scomp, blnFinalCheck)) return false;
    } else {
      if (! checkDate(scomp, true)) return false;
      if (! checkDate(ecomp, blnFinalCheck)) return false;
    }
    
    String strSttDate = scomp.getCheckText();
    String strEndDate = ecomp.getCheckText();
    CDateRec sttDate = new CDateRec(strSttDate);
    CDateRec endDate = new CDateRec(strEndDate);

    // A start later than the end is rejected with message 176, shown on the end date.
    if (sttDate.compareTo(endDate) > 0) {//①開始日付＞終了日付→エラー
      ecomp.showMessage(176, "取込日付範囲");
      return false;
    }

    return true;
  }

  /**********************************************************
   *  Name   :  checkDate
   *  Purpose:  日付の検証
   *  Arg.   :  CCheckItem comp, boolean final
   *  Return :  boolean 成功失敗
   *********************************************************/
  private boolean checkDate(CCheckItem comp, boolean blnFinalCheck) {
    // Empty or blank text fails, with message 7 only in final mode.
    String strValue = comp.getCheckText();

    if(CStringUtils.isNullOrEmpty(CSjis.AcTrim(strValue))) {
      if(blnFinalCheck)  comp.showMessage(7);
      return false;
    }

    CDateRec date = new CDateRec(strValue);
    
    // The text is replaced by the formatted date before validity is checked; CFinalCheckItem
    // ignores this write.
    comp.setCompText(date.format());

    // A non-zero checkDate result means the date is not valid; message 3, again only in final
    // mode.
    if(date.checkDate() != 0) {//不正な日付
      if (blnFinalCheck) comp.showMessage(3);
      return false;
    }

    // The date must lie in the enterable range of the fiscal period data; otherwise message 176.
    if(!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(date)) {
      //入力可能な会計期間範囲外
      if(blnFinalCheck) comp.showMessage(176);

      return false;
    }

    return true;
  }

  /**********************************************************
   *  Name   :  checkchkexeckb
   *  Purpose:  取引日指定チェックの変更処理
   *  Arg.   :  SyreLiaEvent e
   *  Return :  none
   *********************************************************/
  private void checkchkexeckb(SyreLiaEvent e) {
    // The mode follows the box (ticked = 2, date range). setMeisaiEditable then recomputes the
    // row, clearing dates that become locked.
    boolean iseneble = chkexeckb[e.Index].isSelected();
    txttrgsttdate[e.Index].setAcEditable(iseneble);
    txttrgenddate[e.Index].setAcEditable(iseneble);
    Mst.ExecKB = iseneble ? (short) 2 : (short) 1;
    setMeisaiEditable(e.Index, true);
  }

  /**********************************************************
   *  Name   :  checkchkexecflg
   *  Purpose:  取込チェックの変更処理
   *  Arg.   :  SyreLiaEvent e
   *  Return :  none
   *********************************************************/
  private void checkchkexecflg(SyreLiaEvent e) {
    // Only the record's flag changes here; F8's availability follows through btnControl in
    // onChangedShori.
    Mst.ExecFlg = chkexecflg[e.Index].isSelected();
    setMeisaiEditable(e.Index, true);
  }

  /**********************************************************
   *  Name   :  dispose
   *  Purpose:  画面の破棄
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  public void dispose() {
    // Reading is stopped before the master is released.
    MyArray.stopReceiving();
    MyArray.terminateMst();
    super.dispose();
  }

  /**********************************************************
   *  Name   :  this_keypressed
   *  Purpose:  ｷｰﾌｫｰｶｽ
   *  Arg.   :  KeyEvent e
   *  Return :  none
    *********************************************************/
  protected void this_keyPressed(KeyEvent e) {
    // The base key handling gets the array's index range so cursor movement stays inside the data.
    super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
    btnControl();// ボタンの、有効/無効の切替
  }

  /************************************************************
   *  Name   : btnF6_actionPerformed
   *  Purpose: ログ表示
   *  Arg.   : none
   *  Return : none
   **********************************************************/
  protected void btnF6_actionPerformed(ActionEvent e) {
    (new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1],
                        ResultMessages[2], false,
                        resizer == null ? null : (CResizer) resizer.clone())).
        showDlg();
    // The log dialog reads ResultMessages, which is null until an F8 run; focus goes back
    // afterwards to the component that had it.
    this.getCurrentCompo().requestFocus();
  }

  /************************************************************
   *  Name   : islocalF6enabled
   *  Purpose: F6ボタンの有効/無効を返す
   *  Arg.   : none
   *  Return : true 有効/ false 無効
   **********************************************************/
  protected boolean islocalF6enabled() {
    // True only when an earlier run produced non-empty detail text.
    return ResultMessages != null && ResultMessages[2] != null
        && ResultMessages[2].length() != 0;
  }

  /************************************************************
   *  Name   : btnF7_actionPerformed
   *  Purpose: 画面クリア
   *  Arg.   : none
   *  Return : none
   **********************************************************/
  public void btnF7_actionPerformed(ActionEvent e) {
    clearSelectedLine();// 選択行の明細色を元に戻す

    // If the user keeps pending changes, focus returns and nothing is cleared.
    if (! assureModify()) {
      this.getCurrentCompo().requestFocus();
      return;
    }

    // Background reading is stopped and the array cleared before the screen is rebuilt and focus
    // put on Display.
    releaseLock();
    clearScreen();
    btnHyoji.requestFocus();
  }

  /**********************************************************
   *  Name   :  btnF8_actionPerformed
   *  Purpose:  開始ﾎﾞﾀﾝ実行
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  protected void btnF8_actionPerformed(ActionEvent e) {

    // Focus is restored before validation, so a confirm pending on the current field runs first.
    clearSelectedLine(); // 選択行の明細色を元に戻す
    this.getCurrentCompo().requestFocus();

    // Validation runs before the confirmation, so no confirmation is asked for input that would
    // fail. Any answer other than RTN_OK cancels.
    if (!finalCheck())
      return;

    // 確認メッセージを表示
    if (CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
      this.getCurrentCompo().requestFocus();
      return;
    }
    /*取込み処理*/
    CatchEx = null;
    // A fresh array is needed before the worker starts because update writes all three entries
    // into it.
    ResultMessages = new String[3];
    setWaitCursor();

    (
        new CAcWait(this,
                                                        CMessages.getMessage(58),
                                                        null) {
      public void execute() {
        try {
          //update
          update();
        }
        catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    }
    ).go();

    setNormalCursor();

    // If the worker threw, only the error is shown; the result dialog is skipped and the screen is
    // not redrawn.
    if (CatchEx != null) {
      CMsgBox.show(getFrame(), CatchEx);
      return;
    }

    (new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1],
                        ResultMessages[2], false,
                        resizer == null ? null : (CResizer) resizer.clone())).
        showDlg();

    setNormalCursor();

    // The redraw keeps the same top row so the new run dates, results and cleared import boxes
    // appear in place.
    setModified(false);
    this.dispContents(TopIndex[Bodysu]);
  }

  /************************************************************
   *  Name   : update
   *  Purpose: update
   *  Arg.   : none
   *  Return : void
   **********************************************************/
  public void update() throws CAcException {
    // Walks every record and imports each account whose import box is ticked. One execution
    // timestamp is shared by all accounts in the run. A failure is caught per account, so the
    // other accounts still import, and allOk records whether every attempted account succeeded.
    boolean allOk = true;
    StringBuilder msg = new StringBuilder(5000);
    String strExecDate = CMoneytreeTorikomiMst.toWorkDateTime(new Date());
    
    // The detail-conversion records are read once and passed to every readDenpyos call.
    List<CMoneyLookMeisaiHenkanMst> arrayMeisaiHenkanMst = readHenkanArray();

    CAcMoneytreeManager.CReadResult result;
    // 255 is passed both to readDenpyos and to getChoboSubCode.
    int cntMaxMeisai = 255;

    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();

    for (int tmp_index = minIndex; tmp_index < maxIndex; tmp_index++) {
      boolean ok = true;
      CMoneytreeTorikomiMst mst = (CMoneytreeTorikomiMst) MyArray.get(tmp_index);

      if (mst.ExecFlg) {
        mst.Status = 4;
        mst.ExecDate = strExecDate;
        
        String curmsg;
        CCnvDenpyoRec[] aRec = null;

        try {

          // Mode 1 continues from getNextTrgSttUpdTime and drops any dates; mode 2 uses the user's
          // start and end dates and clears the update-time start.
          if(mst.ExecKB == 1) { //最終更新
            mst.TrgSttUpdTime = mst.getNextTrgSttUpdTime();
            mst.TrgSttDate = null;
            mst.TrgEndDate = null;

            result = CAcMoneytreeManager.readDenpyos(cntMaxMeisai, mst.MTRenkei, arrayMeisaiHenkanMst, mst.TrgSttUpdTime);
          } 
          else {
            mst.TrgSttUpdTime = "";
            result = CAcMoneytreeManager.readDenpyos(cntMaxMeisai, mst.MTRenkei, arrayMeisaiHenkanMst, mst.TrgSttDate, mst.TrgEndDate);
          }
          
          aRec = result.DenpyoRecs;
          // An error result fails the account; a warning still succeeds but adds the service's
          // message to the log.
          if(result.isError()) {
              ok = false;
              curmsg = updateErrorData(mst, result, result.getMessage());
          } else if (result.isWarning()) {
        	  curmsg = updateSuccessData(mst, result, "の取込み処理は終了しました。", result.getMessage());
          } else {
        	  curmsg = updateSuccessData(mst, result, "の取込み処理は正常に終了しました。", "");
          }
        }
        catch (CAcException e) {
          ok = false;
          curmsg = updateErrorData(mst, null, getExceptionMessage(e));
        }

        // Even without vouchers, updateDenpyos is still called so that the account's record is
        // written with its status.
        if( aRec == null ) {
          aRec = new CCnvDenpyoRec[0];
        }

        // Every imported voucher is marked with status 1, previous status 0 and approver
        // "SYSAPPROVAL" before it is stored.
        for(CCnvDenpyoRec rec : aRec) {
          rec.DenpyoStatus = 1;
          rec.DenpyoStatusPrv = 0;
          rec.ShoninUserID = "SYSAPPROVAL";
        }

        try {
            mst.ID = new CCnvDenpyoArray(COperationInfo.getPgID(this)).updateDenpyos(aRec, CCnvDenConst.getChoboSubCode(cntMaxMeisai), mst);
        }
        catch (CAcException me) {
          ok = false;
          // A storage failure replaces any earlier success text and sets Result to 9 for this
          // account.
          curmsg = updateErrorData(mst, null, getExceptionMessage(me));
        }

        msg.append(curmsg);

        // On success the import box is cleared so a rerun skips the account. An account that now
        // has a last update time goes back to mode 1 with no dates. A failed account keeps its box
        // ticked and is tried again on the next run.
        if(ok) {
          if(!CStringUtils.isNullOrEmpty(mst.LastUpdTime)) {
            mst.ExecKB = 1;
            mst.TrgSttDate = null;
            mst.TrgEndDate = null;
          }

          mst.ExecFlg = false;
        }

        allOk &= ok;
      }
    }

    // Per-account texts are collected in run order; only the title and summary line depend on
    // allOk.
    if (allOk) {
      ResultMessages[0] = "取込み内容";
      ResultMessages[1] = "取込み処理は正常に終了しました。";
      ResultMessages[2] = msg.toString();
    } else {
      ResultMessages[0] = "エラー内容";
      ResultMessages[1] =
          "取込み中にエラーが発生しました。エラー内容を確認してください。";
      ResultMessages[2] = msg.toString();
    }

    return;
  }

  private List<CMoneyLookMeisaiHenkanMst> readHenkanArray() throws CAcException {
      //連携明細変換マスタ検索処理
      String strMNDType = "";

      // This local MyArray shadows the field. It is a separate master opened only for this read
      // and always closed in the finally block, even when the read throws.
      CMstArray MyArray = new CMstArray();
      MyArray.initializeMst();// マスターの初期化
      try {
        MyArray.init(66639, COperationInfo.getPgID(this));// マスターの使用準備
        MyArray.read(strMNDType, 17);

        List<CMoneyLookMeisaiHenkanMst> arrayMeisaiHenkanMst = new ArrayList<CMoneyLookMeisaiHenkanMst>();
        CCmMstRec MeisaiHenkanMst = null;

        if (MyArray.size() > 0) {
            // Deleted records are left out, and every remaining record is cast to
            // CMoneyLookMeisaiHenkanMst.
            for (CCmMstRec mst : MyArray.getInnerRecordsExcludeDelete()) {
                MeisaiHenkanMst = mst;
                arrayMeisaiHenkanMst.add((CMoneyLookMeisaiHenkanMst)MeisaiHenkanMst);
            }
        }
        
        return arrayMeisaiHenkanMst;
      }
      finally {
        MyArray.stopReceiving();
        MyArray.terminateMst();
      }
  }

  /************************************************************
   *  Name   : updateSuccessData
   *  Purpose: 成功内容設定
   *  Arg.   : 口座Mst、読込結果、メッセージ1、メッセージ2
   *  Return : String
   **********************************************************/
  private String updateSuccessData(CMoneytreeTorikomiMst rKouza, CAcMoneytreeManager.CReadResult result, String strMessage1, String strMessage2) {
    // Result 0 and the voucher count mark success. The account's last update time moves forward
    // only when the service returned one and the account had none or ran in mode 1; a date-range
    // run on an account that already has one leaves it unchanged.
    StringBuilder sb = new StringBuilder(1000);
    rKouza.Result = 0;
    rKouza.MeisaiCount = result.DenpyoRecs.length;
    if (!CStringUtils.isNullOrEmpty(result.LastUpdTime) && (CStringUtils.isNullOrEmpty(rKouza.LastUpdTime) || rKouza.ExecKB == 1)) {
      rKouza.LastUpdTime = result.LastUpdTime;
    }
    rKouza.ErrCode = "";

    String strName = CSjis.AcTrim(rKouza.MTRenkei == null ? "" : rKouza.MTRenkei.HyojiMeisho);

    // Log entry format: "[account name] " with the first message, an optional second line, then a
    // blank line. All lines end in CRLF.
    sb.append("[" + strName + "] " + strMessage1 + "\r\n");
    if (! CStringUtils.isNullOrEmpty(strMessage2)) {
    	sb.append(strMessage2);
    	sb.append("\r\n");
    }
    sb.append("\r\n");

    return sb.toString();
  }

  /************************************************************
   *  Name   : updateErrorData
   *  Purpose: エラー内容設定
   *  Arg.   : 口座Mst、読込結果、メッセージ
   *  Return : String
   **********************************************************/
  private String updateErrorData(CMoneytreeTorikomiMst rKouza, CAcMoneytreeManager.CReadResult result, String strMessage) {
    // Result 9 with a count of 0 marks failure; the entry has the same bracketed-name layout as a
    // success.
    StringBuilder sb = new StringBuilder(1000);
    rKouza.Result = 9;
    rKouza.MeisaiCount = 0;

    String strName = CSjis.AcTrim(rKouza.MTRenkei == null ? "" : rKouza.MTRenkei.HyojiMeisho);

    sb.append("[" + strName + "] の取込み中にエラーが発生しました。\r\n");
    sb.append(strMessage);
    sb.append("\r\n");
    sb.append("\r\n");

    return sb.toString();
  }

  /************************************************************
   *  Name   : getExceptionMessage
   *  Purpose: CAcExceptionのメッセージ取得
   *  Arg.   : ex_Ac
   *  Return : String
   **********************************************************/
  private String getExceptionMessage(CAcException ex_Ac) {
    // Joins the standard text for the exception's message number, the exception's own message and
    // its Additional text, skipping repeats. Example: when getMessage equals the standard text,
    // only the standard text and Additional appear. Additional is compared only with the exception
    // message.
    StringBuilder sb = new StringBuilder(1000);
    String defaultMessage = CStringUtils.nullToEmpty(CSjis.AcTrim(CMessages.getMessage(ex_Ac.MsgNo)));
    String exMessage = CStringUtils.nullToEmpty(CSjis.AcTrim(ex_Ac.getMessage()));
    String addiMessage = CStringUtils.nullToEmpty(CSjis.AcTrim(ex_Ac.Additional));

    sb.append(defaultMessage);
    if (exMessage.length() > 0 && ! exMessage.equals(defaultMessage)) {
      sb.append("\r\n");
      sb.append(exMessage);
    }
    if (addiMessage.length() > 0 && ! addiMessage.equals(exMessage)) {
      sb.append("\r\n");
      sb.append(addiMessage);
    }

    return sb.toString();
  }

  /**********************************************************
   *  Name   :  btnF12_actionPerformed
   *  Purpose:  終了処理
   *  Arg.   :  none
   *  Return :  none
   *********************************************************/
  protected void btnF12_actionPerformed(ActionEvent e) {
    clearSelectedLine(); // 選択行の明細色を元に戻す
    // Closes only when assureModify accepts; otherwise focus returns to the current component.
    if (assureModify()) {
      dispose();
    }
    else {
      (this.getCurrentCompo()).requestFocus();
    }
  }

  /**********************************************************
   *  Name   :  meiKaishi_actionPerformed
   *  Purpose:  開始
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiKaishi_actionPerformed(ActionEvent e) {
    // A null event is passed; btnF8_actionPerformed does not read it.
    btnF8_actionPerformed(null);
  }

  /**********************************************************
   *  Name   :  meiClose_actionPerformed
   *  Purpose:  終了
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  /**********************************************************
   *  Name   :  meiShowLog_actionPerformed
   *  Purpose:  結果表示
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiShowLog_actionPerformed(ActionEvent e) {
    btnF6_actionPerformed(null);
  }

  /**********************************************************
   *  Name   :  meiTorikeshi_actionPerformed
   *  Purpose:  リセット
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiTorikeshi_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }

  /**********************************************************
   *  Name   :  meiHelp_actionPerformed
   *  Purpose:  ヘルプ
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  /**********************************************************
   *  Name   :  meiVersion_actionPerformed
   *  Purpose:  バージョン
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiVersion_actionPerformed(ActionEvent e) {
  }

  /**********************************************************
   *  Name   :  meiCopy_actionPerformed
   *  Purpose:  コピー
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiCopy_actionPerformed(ActionEvent e) {
    lineCopy(true);
  }

  /**********************************************************
   *  Name   :  meiPaste_actionPerformed
   *  Purpose:  貼り付け
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }

  /**********************************************************
   *  Name   :  meiTrim_actionPerformed
   *  Purpose:  切り取り
   *  Arg.   :  ActionEvent e
   *  Return :  none
   *********************************************************/
  private void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }

  /************************************************************
   *  Name   : getMyHelpTopic
   *  Purpose: ヘルプトピックID
   *  Arg.   : none
   *  Return : long
   **********************************************************/
  protected long getMyHelpTopic() {
    return 1100010011020L;
  }

  /************************************************************
   *  Name   :  getFirstCompo
   *  Purpose: 最初のfocusコンポ
   *  Arg.   : none
   *  Return : Component
   **********************************************************/
  protected JComponent getFirstCompo() {
    // Display gets the first focus, since nothing in the body is useful before a list is loaded.
    return btnHyoji;
  }


  /**************************************************************
   *  Class  : CInputCheckItem
   *  Purpose: 開始日・終了日の検証クラス
   ***********************************************************/
  private class CInputCheckItem extends CCheckItem {
    /**
     * Bound to a live date field: checks read its current text, formatted dates are written back
     * into it, and errors appear on its error label after it takes focus.
     */
    private CAcRefText Comp;

    public CInputCheckItem(CAcRefText comp, String clmnnm) {
      super(clmnnm);
      Comp = comp;
    }

    public String getCheckText() {
      return Comp.getText();
    }

    public void setCompText(String value) {
      Comp.setText(value);
    }

    public void showMessage(int msgno, String clm) {
      Comp.requestFocus();
      setErrMsgLabel(Comp, CMessages.getMessage(msgno), clm);
    }
  }

  /**************************************************************
   *  Class  : CFinalCheckItem
   *  Purpose: 開始日・終了日の検証クラス(最終チェック用)
   ***********************************************************/
  private class CFinalCheckItem extends CCheckItem {
    /**
     * Checks a stored value instead of a field, so rows that are not on screen can be validated
     * during finalCheck.
     */
    private Component Oya;
    private CAcRefText[] Comps;
    private int DataIndex;
    private String ColumnValue;

    public CFinalCheckItem(Component oya, int dataidx, CAcRefText[] comps, String clmnnm, String clmval) {
      super(clmnnm);
      Oya = oya;
      Comps = comps;
      DataIndex = dataidx;
      ColumnValue = clmval;
    }

    public String getCheckText() {
      return ColumnValue;
    }

    /**
     * Left empty so that final checking never rewrites the record's date text.
     */
    public void setCompText(String value) {
    }

    public void showMessage(int msgno, String clm) {
      // getScrIndexReDisp turns the record's data index into a screen row, and that row's field
      // takes focus before the message box opens.
      int scrindex = getScrIndexReDisp(DataIndex);
      Comps[scrindex].requestFocus();
      CMsgBox.show(Oya, msgno, clm, "SyreLia.CCnvMoneytreeFrm");
    }
  }

  /**************************************************************
   *  Class  : CCheckItem
   *  Purpose: 検証項目クラス
   ***********************************************************/
  private abstract class CCheckItem {
    /**
     * Column label used by the one-argument showMessage, so checkDate messages name the start or
     * end date; the range check passes its own label instead.
     */
    private String ColumnName;

    public CCheckItem(String clmnnm) {
      ColumnName = clmnnm;
    }

    public abstract String getCheckText();
    public abstract void setCompText(String value);
    public void showMessage(int msgno) { showMessage(msgno, ColumnName); }
    public abstract void showMessage(int msgno, String clm);
  }
}
