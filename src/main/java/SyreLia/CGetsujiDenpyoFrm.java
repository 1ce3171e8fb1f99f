/*
 * Builds a Swing data-entry window in which the user picks a year in cmbNendo and a month in
 * txtGatsudo, loads that month's records through MyArray, and edits debit and credit amounts per
 * account in a 16-row scrolling grid. Loaded lines live in DenpyoKanri, and screen row i shows
 * line TopIndex[Bodysu] + i. Every confirmed edit is written back to its line before totals are
 * recomputed from all lines. The body stays in read mode until a read succeeds. Registration and
 * deletion each send one CGetsujiDenpyoRec through MyArray.updateDenpyo inside a CAcWait, and
 * failures come back through CatchEx.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcGetsujiNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CGetsujiDenpyoArray;
import AcData.CGetsujiDenpyoKanri;
import AcData.CGetsujiDenpyoRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelDenpyoStatus;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CDateRange;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelDate;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * <p>タイトル: CGetsujiDenpyoFrm</p>
 * <p>説明: 過去データ入力のクラス</p>
 */

public class CGetsujiDenpyoFrm extends CSyreLiaFrm
{

	private static final long serialVersionUID = 1L;

	/**
	 * Server access object created with this window's program ID. read loads records for SelInfo,
	 * and updateDenpyo carries both registration and deletion.
	 */
	private CGetsujiDenpyoArray MyArray;



  /**
   * Number of visible body rows. It sizes the four row arrays declared below, the scroll bar's
   * extent and block increment, and the row count given to setEntryFrmItems. Instance fields
   * initialise in textual order, so this value must stay declared above the arrays.
   */
  private int MaxMeisai = 16;
  private int FirstKino = CAcNendoInfo.getAcNendoInfo().getFirstKino();
  /**
   * Account and department reference lists, loaded in setfirststate from the first operating
   * year's start. BumonArray also feeds CAcInpBumonComboModel, which treats null as an empty list.
   */
  private CRefArray KamokuArray = null;
  private CRefArray BumonArray = null;
  private CPopupRefSortList BumonPopupList;
  /**
   * Read condition built by jokenCheck: a date range for the chosen month plus a status element.
   * readMyArrayfromSvr passes it to MyArray.read.
   */
  private CSelInfo SelInfo = null;
  /**
   * First operating year, set in setcmbNendo. Its start date selects the reference tables, and its
   * BumonKanri flag is copied into isNendoBumonKanri.
   */
  private CAcNendo UnyoKaisiNendo = null;
  /**
   * Last accepted year and month. setPreItems puts the combo and the month field back to these
   * when a change is refused or a month is invalid.
   */
  private CAcNendo SelNendo;
  private short SelGatsudo = 0;
  /**
   * BeginMonth of the selected year. It is the fallback month whenever SelGatsudo is outside
   * 1..12.
   */
  private short DefGatsudo = 0;
  /**
   * Lines of the current display. setfirststate and clearScreen replace it with an empty instance,
   * and readMyArrayfromSvr fills it from the first read record.
   */
  private CGetsujiDenpyoKanri DenpyoKanri = null;
  /**
   * Department flag of the first operating year, given to each new CGetsujiDenpyoKanri. Whether
   * the department combo is enabled is decided separately, from the year chosen in cmbNendo.
   */
  private boolean isNendoBumonKanri;
  

  Border border1;
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlHd2FGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  JScrollBar jScrollBar1 = new JScrollBar();
  CAcButton btnHyoji = new CAcButton();
  CAcCombo cmbNendo = new CAcCombo();
  CAcCombo cmbBumon  = new CAcCombo();
  CAcText txtKamoku  = new CAcText();
  CAcFilteringText txtGatsudo    = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
  CAcKingakuText txtKarikata = new CAcKingakuText(15);
  CAcKingakuText txtKashikata = new CAcKingakuText(15);
  CAcKingakuText txtZougen = new CAcKingakuText(15);
  /**
   * Row components indexed by screen row. jbInit stores the template fields in index 0, and
   * dispLine, dispBlankLine and the confirm handlers address any index below MaxMeisai.
   */
  CAcText[] txtkamoku = new CAcText[MaxMeisai];
  CAcKingakuText[] txtkarikata = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtkashikata = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtzougen = new CAcKingakuText[MaxMeisai];
  CAcKingakuText txtShukeiKashi = new CAcKingakuText();
  CAcKingakuText txtShukeiKari = new CAcKingakuText();
  CAcKingakuText txtSagaku = new CAcKingakuText();

  JLabel    lblBumon   = new JLabel();
  JLabel    lblKamoku  = new JLabel();
  JLabel    lblKari    = new JLabel();
  JLabel    lblKashi   = new JLabel();
  JLabel    lblZougen  = new JLabel();
  JLabel    lblGatsudo = new JLabel();
  JLabel    lblZei     = new JLabel();
  JLabel    lblGokei   = new JLabel();

  JMenuBar  jMenuBar1   = new JMenuBar();
  JMenu     MenFile     = new JMenu();
  JMenuItem meiToroku   = new JMenuItem();
  JMenuItem meiDelete   = new JMenuItem();
  JMenuItem meiPrint    = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu     menEdit  = new JMenu();
  JMenuItem meiCopy      = new JMenuItem();
  JMenuItem meiTrim      = new JMenuItem();
  JMenuItem meiPaste     = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenu     menHelp        = new JMenu();
  JMenuItem meiHelp      = new JMenuItem();
  JMenuItem meiVersion   = new JMenuItem();

  /**
   * Result of the last read. Only element 0 is loaded into DenpyoKanri. btnControl allows deletion
   * only while a display is active and this array and its element 0 are non-null.
   */
  private CDenpyoRec[] DenpyoRecs = null;
  /**
   * Combo index whose lines are on screen. changeBumon compares against it so that reselecting the
   * same department does not redraw. It is -1 until a department year is displayed.
   */
  private int BumonIndex = -1;

  /**
   * Record sent by the latest registration or deletion. It is kept in a field so the anonymous
   * CAcWait body can read it.
   */
  private  CGetsujiDenpyoRec GetsujiDenpyo = null;
  /**
   * These two labels show the pair of figures from DenpyoKanri.getTaishakuShukei. dspSougoukei
   * fills them and clearScreen empties them.
   */
  JLabel lblS3 = new JLabel();
  JLabel lblS5 = new JLabel();

  /**
   * デフォルトコンストラクタ
   * 
   * @throws CmData.CAcInstanceException
   */
  public CGetsujiDenpyoFrm() throws CAcInstanceException
  {
    super();
    
    // Window events are enabled so that processWindowEvent can route the close box to the F12
    // handler.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
    	// MyArray is created before jbInit. A CAcException from it, from jbInit or from
    	// pnlFG.setup is rethrown as CAcInstanceException. Any other exception is printed and
    	// construction carries on.
    	MyArray = new CGetsujiDenpyoArray(COperationInfo.getPgID(this));
      jbInit();
      pnlFG.setup();
    }
    catch(CAcException e)
    {
      throw new CAcInstanceException(e);
    }
    catch(Exception e)
    {
      e.printStackTrace();;
    }
    IsMyArray = true;
  }



  /**
   * コンポーネントの初期化
   * 
   * @throws Exception
   */
  protected void jbInit() throws Exception
  {
    // All panels use null layouts, so every component below is placed with absolute bounds inside
    // its parent sub-panel.
    this.setTitle("過去データ入力");
    this.setSize(new Dimension(800, 600));
    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(176,164,146),new Color(123,114,102)),BorderFactory.createEmptyBorder(0,2,0,0));
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHdFGSub.setOpaque(true);
    pnlHdFGSub.setBounds(new Rectangle(27, 44, 755, 34));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlHd2FGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHd2FGSub.setOpaque(true);
    pnlHd2FGSub.setBounds(new Rectangle(27, 80, 755, 30));
    pnlHd2FGSub.setLayout(null);
    pnlHd2FGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(0, 80, 800, 407));
    pnlFGSub.setLayout(null);
    pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBdFGSub.setOpaque(true);
    pnlBdFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlBdFGSub.setBounds(new Rectangle(27, 32, 756, 374));
    pnlBdFGSub.setLayout(null);
    cmbNendo.setBounds(new Rectangle(68, 7, 143, 20));
    txtGatsudo.setMargin(CAcConstantMst.MARGIN_NUM);
    txtGatsudo.setFont(CAcConstantMst.FONT_NUM);
    txtGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
    txtGatsudo.setBounds(new Rectangle(215, 7, 36, 20));
    // Two characters are enough for months 1 to 12. Range checking happens later, in
    // checktxtGatsudo and jokenCheck.
    txtGatsudo.setMaxLen(2);
    btnHyoji.setText("表示");
    btnHyoji.setOpaque(true);
    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnHyoji.setBounds(new Rectangle(304, 6, 80, 21));
    lblZei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblZei.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblZei.setBounds(new Rectangle(574, 6, 84, 18));
    lblZei.setText("****");
    lblZei.setHorizontalAlignment(SwingConstants.RIGHT);
    cmbBumon.setBounds(new Rectangle(106, 5, 150, 20));
    txtKamoku.setFont(CAcConstantMst.FONT_CHAR);
    txtKamoku.setMargin(CAcConstantMst.MARGIN_CHAR);
    txtKamoku.setBounds(new Rectangle(67, 28, 204, 20));
    // The account name and change columns are output only. dispLine and setZougen write them, and
    // the user never edits them.
    txtKamoku.setAcEditable(false);
    txtKarikata.setMargin(CAcConstantMst.MARGIN_NUM);
    txtKarikata.setFont(CAcConstantMst.FONT_NUM);
    txtKarikata.setBounds(new Rectangle(273, 28, 127, 20));
    txtKarikata.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKashikata.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKashikata.setBounds(new Rectangle(402, 28, 127, 20));
    txtKashikata.setFont(CAcConstantMst.FONT_NUM);
    txtKashikata.setMargin(CAcConstantMst.MARGIN_NUM);
    txtZougen.setMargin(CAcConstantMst.MARGIN_NUM);
    txtZougen.setFont(CAcConstantMst.FONT_NUM);
    txtZougen.setBounds(new Rectangle(531, 28, 127, 20));
    txtZougen.setHorizontalAlignment(SwingConstants.RIGHT);
    txtZougen.setAcEditable(false);
    jScrollBar1.setFont(new Font("Monospaced", Font.PLAIN, 12));
    jScrollBar1.setBorder(BorderFactory.createLoweredBevelBorder());
    jScrollBar1.setBounds(new Rectangle(659, 27, 23, 320));
    // The initial scroll model runs from 0 to MaxMeisai - 1 with an extent of MaxMeisai, which
    // leaves no room to move. set() later widens the maximum to the line count.
    jScrollBar1.setVisibleAmount(MaxMeisai);
    jScrollBar1.setMinimum(0);
    jScrollBar1.setMaximum(MaxMeisai - 1);
    jScrollBar1.setBlockIncrement(MaxMeisai);
    // Scroll bar movement is handled by the base class's onScrollBarChanged.
    jScrollBar1.addAdjustmentListener(new java.awt.event.AdjustmentListener()
    {
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        onScrollBarChanged(e);
      }
    });
    lblGokei.setText("合計");
    lblGokei.setBounds(new Rectangle(231, 347, 40, 18));
    lblGokei.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    txtShukeiKari.setBounds(new Rectangle(273, 347, 127, 21));
    txtShukeiKari.setMargin(CAcConstantMst.MARGIN_NUM);
    txtShukeiKari.setFont(CAcConstantMst.FONT_NUM);
    txtShukeiKari.setHorizontalAlignment(SwingConstants.RIGHT);
    // The three total fields are read-only. dispShukeikingaku refreshes them after every amount
    // edit and every redraw.
    txtShukeiKari.setAcEditable(false);
    txtShukeiKari.setForeground(CAcConstant.COLOR_RMODECHAR);
    txtShukeiKashi.setBounds(new Rectangle(402, 347, 127, 21));
    txtShukeiKashi.setMargin(CAcConstantMst.MARGIN_NUM);
    txtShukeiKashi.setFont(CAcConstantMst.FONT_NUM);
    txtShukeiKashi.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShukeiKashi.setAcEditable(false);
    txtShukeiKashi.setForeground(CAcConstant.COLOR_RMODECHAR);
    txtSagaku.setBounds(new Rectangle(531, 347, 127, 21));
    txtSagaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSagaku.setFont(CAcConstantMst.FONT_NUM);
    txtSagaku.setMargin(CAcConstantMst.MARGIN_NUM);
    txtSagaku.setAcEditable(false);
    txtSagaku.setForeground(CAcConstant.COLOR_RMODECHAR);
    lblGatsudo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblGatsudo.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblGatsudo.setBounds(new Rectangle(255, 7, 36, 18));
    lblGatsudo.setText("月度");
    lblBumon.setText("部門");
    lblBumon.setBounds(new Rectangle(68, 5, 38, 18));
    lblBumon.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblBumon.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblKamoku.setText("科目");
    lblKamoku.setBounds(new Rectangle(67, 4, 204, 21));
    lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKamoku.setOpaque(true);
    lblKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblKamoku.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblKamoku.setForeground(Color.white);
    lblKari.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblKari.setForeground(Color.white);
    lblKari.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblKari.setOpaque(true);
    lblKari.setHorizontalAlignment(SwingConstants.CENTER);
    lblKari.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKari.setBounds(new Rectangle(273, 4, 127, 21));
    lblKari.setText("借方金額");
    lblKashi.setText("貸方金額");
    lblKashi.setBounds(new Rectangle(402, 4, 127, 21));
    lblKashi.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashi.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashi.setOpaque(true);
    lblKashi.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblKashi.setForeground(Color.white);
    lblKashi.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblZougen.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblZougen.setForeground(Color.white);
    lblZougen.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblZougen.setOpaque(true);
    lblZougen.setHorizontalAlignment(SwingConstants.CENTER);
    lblZougen.setBorder(BorderFactory.createLineBorder(Color.black));
    lblZougen.setBounds(new Rectangle(531, 4, 127, 21));
    lblZougen.setText("増減");
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    MenFile.setText("ファイル（F）");
    MenFile.setMnemonic('F');
    MenFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.setText("登録（S）");
    meiToroku.setMnemonic('S');
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK, false));
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiToroku_actionPerformed(e);
      }
    });
    meiDelete.setText("削除（D）");
    meiDelete.setMnemonic('D');
    meiDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.Event.CTRL_MASK, false));
    meiDelete.setBackground(CAcConstantMst.COLOR_PNL1);
    meiDelete.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiDelete_actionPerformed(e);
      }
    });
    meiPrint.setText("印刷（P）");
    meiPrint.setMnemonic('P');
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK, false));
    meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiPrint_actionPerformed(e);
      }
    });
    meiClose.setText("終了（X）");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setText("コピー（C）");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り（T）");
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK, false));
    meiTrim.setMnemonic('T');
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け（P）");
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.Event.CTRL_MASK, false));
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiPaste_actionPerformed(e);
      }
    });
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("リセット（K）");
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menHelp.setText("ヘルプ（H）");
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiHelp_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiVersion_actionPerformed(e);
      }
    });
    pnlFG.setBodyInterval(20);
    this.setJMenuBar(jMenuBar1);
    lblS3.setBounds(new Rectangle(263, 5, 131, 21));
    lblS3.setFont(CAcConstantMst.FONT_NUM);
    lblS3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblS3.setHorizontalAlignment(SwingConstants.RIGHT);
    lblS5.setHorizontalAlignment(SwingConstants.RIGHT);
    lblS5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblS5.setFont(CAcConstantMst.FONT_NUM);
    lblS5.setBounds(new Rectangle(395, 5, 128, 21));
    
    // Menus are assembled only here. File gets register, delete and close, Edit gets copy, cut,
    // paste and reset, and Help gets help.
    MenFile.add(meiToroku);
    MenFile.add(meiDelete);
    MenFile.add(meiClose);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.add(meiTorikeshi);
    jMenuBar1.add(MenFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    menHelp.add(meiHelp);
    // Index 0 of each row array is the template field laid out above, so row 0 uses the bounds set
    // earlier in this method.
    txtkamoku[0] = txtKamoku;
    txtkarikata[0] = txtKarikata;
    txtkashikata[0] = txtKashikata;
    txtzougen[0] = txtZougen;
    contentPane.add(pnlFG, null);
    pnlFG.add( pnlHdFGSub, null);
    pnlFG.add( pnlHd2FGSub, null );
    pnlFG.add( pnlFGSub, null );
    pnlFGSub.add( pnlBdFGSub, null );
    pnlHdFGSub.add( cmbNendo, null );
    pnlHdFGSub.add( txtGatsudo, null);
    pnlHdFGSub.add( btnHyoji, null );
    pnlHd2FGSub.add( cmbBumon, null);
    pnlHdFGSub.add( lblZei, null );
    pnlBdFGSub.add( txtkamoku ,null );
    pnlBdFGSub.add( txtkarikata, null);
    pnlBdFGSub.add( txtkashikata , null);
    pnlBdFGSub.add( txtzougen , null);
    pnlBdFGSub.add( txtShukeiKashi , null);
    pnlBdFGSub.add( txtShukeiKari , null);
    pnlBdFGSub.add( txtSagaku , null);
    pnlBdFGSub.add( jScrollBar1 , null );
    
    pnlHd2FGSub.add( lblBumon, null );
    pnlHd2FGSub.add( lblS3, null );
    pnlHd2FGSub.add( lblS5, null );
    
    pnlHdFGSub.add( lblGatsudo, null );

    pnlBdFGSub.add( lblKashi,null );
    pnlBdFGSub.add( lblKamoku,null );
    pnlBdFGSub.add( lblKari ,null );
    pnlBdFGSub.add( lblZougen ,null );
    pnlBdFGSub.add( lblGokei ,null );

    pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

    // Department controls start disabled. readMyArrayfromSvr enables them only when the year
    // selected in cmbNendo has department management.
    lblBumon.setEnabled(false);
    cmbBumon.setEnabled(false);

    // The whole entry group follows the read/edit mode switch, except the account name and change
    // columns, which stay in their fixed state.
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(txtkamoku, false);
    pnlFG.setModeSensitive(txtzougen, false);

    // Registers the entry group with the base form, passing MaxMeisai rows, cmbNendo and the debit
    // column. This happens before the base class's jbInit runs.
    this.setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbNendo, txtkarikata );
    super.jbInit();

  }
  /**
   * setfirststate runs after every call to show, so each show reloads the year list and reference
   * tables and puts the screen back into read mode.
   */
  public void show()
  {
    super.show();
    setfirststate();
  }
  

  /**
   * Gives pnlFG the body painting range: from the debit column to the credit column, starting at
   * row index 0.
   */
  protected void setFieldToPaint()
  {
    super.setFieldToPaint();
    pnlFG.SttCompo = this.txtkarikata;
    pnlFG.EndCompo = this.txtkashikata;
    pnlFG.MinIndex = 0;
  }
  protected void setTitleLabels()
  {
    lblTitle.setText(getLabelTitle("過去データ入力"));
    super.setTitleLabels();
    setMstFrame();
  }
  protected void setFunctionButton()
  {
    setEnabledFunctionButton(super.btnF10);
    setEnabledFunctionButton(super.btnF2);
    setEnabledFunctionButton(super.btnF3);
    setEnabledFunctionButton(super.btnF5);
    setEnabledFunctionButton(super.btnF6);
    setEnabledFunctionButton(super.btnF9);
    setEnabledFunctionButton(super.btnF11);
    super.setFunctionButton();
  }

  public void dispose()
  {
    super.dispose();
  }

  /**
   * Closing the window goes through btnF12_actionPerformed, so an unsaved-changes prompt can stop
   * the close. Other window events pass to the base class.
   */
  protected void processWindowEvent( WindowEvent e ){
    if( e.getID() == WindowEvent.WINDOW_CLOSING ){
      btnF12_actionPerformed( null );
    }else{
      super.processWindowEvent( e );
    }
  }

  /**
   * topIndex is the record shown on screen row 0. Rows past the last record are blanked. For
   * example, with 20 records and topIndex 5, rows 0 to 14 show records 5 to 19 and row 15 is
   * blank.
   */
  protected void dispContents(int topIndex)
  {
    JComponent compo = pnlFG.fakeFocusLost(); //総計フィールドにフォーカスが
                                              //あった場合、フォーカスが外れる
                                              //際に合計値が再計算されるようにする

    this.TopIndex[Bodysu] = topIndex;
    // desize is the number of lines DenpyoKanri currently exposes. Each row's line index is
    // compared against it.
    int desize = DenpyoKanri.size();
    int actualindex = 0;
    for (int i = 0; i < MaxMeisai; i++)
    {
    	actualindex = i + TopIndex[Bodysu];
      if (actualindex < desize)
      {
        dispLine(actualindex, i);
      }
      else
      {
        dispBlankLine(i);
      }
    }
    set();

    pnlFG.fakeFocusGain(compo);
    dispShukeikingaku();
  }

  /**
   * Copies one DenpyoKanri line into screen row compoindex. The change column is debit minus
   * credit, passed through getTaishakuKn. Example: debit 1000 and credit 300 give 700, or -700
   * when Taishaku is "1".
   */
  private void dispLine(int deindex, int compoindex)
  {
    CGetsujiDenpyoKanri.CLineRec linerec = DenpyoKanri.get(deindex);
    txtkamoku[compoindex].setText(linerec.KamokuRec.HyojiMeisho);
    txtkarikata[compoindex].setLong(linerec.KariKingaku);
    txtkashikata[compoindex].setLong(linerec.KashiKingaku);
    long zougen = linerec.KariKingaku - linerec.KashiKingaku;
    zougen = getTaishakuKn(linerec.KamokuRec.Taishaku, zougen);
    txtzougen[compoindex].setLong(zougen);
  }
  /**
   * 
   * @param taishaku 対借区分
   * @param kingaku  呼び出し元で計算済みの増減金額
   * @return 金額
   */
  public long getTaishakuKn(String taishaku, long kingaku)
  {
  	// taishaku is parsed as an int, so null or non-numeric text throws NumberFormatException. Only
  	// the value 1 negates the amount, and any other number returns it unchanged.
  	long ret = kingaku;
  	int ntaishaku = Integer.parseInt(taishaku);

  	if (ntaishaku == 1) //貸方区分の場合は反転する
  	{
  		ret = -ret;
  	}
  	return ret;
  }
  

  /**
   * 画面上の行を空白にする
   * @param compoindex 画面上の行
   */
  private void dispBlankLine(int compoindex)
  {
    // Amounts are set to 0 rather than to empty text. Only clearScreen empties the total fields
    // with empty strings.
    txtkamoku[compoindex].setText("");
    txtkarikata[compoindex].setLong(0);
    txtkashikata[compoindex].setLong(0);
    txtzougen[compoindex].setLong(0);
  }

  /**
   * Before a display the maximum is 0, so the bar cannot move. After a display the maximum is the
   * line count: 20 lines with an extent of 16 let the value run from 0 to 4.
   */
  private void set()
  {
    this.jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, 0,
                               (IsHyoji) ? DenpyoKanri.size() : 0);
  }

  private void readMyArrayfromSvr()
  {
    // CatchEx is cleared first because the CAcWait body can report a failure only through this
    // field. The field is examined as soon as go() returns.
    CatchEx = null;

    setStartThread();
    ( new CAcWait( this, CMessages.getMessage(57), null )
      { 
        public void execute()
        { 
          try
          {
            DenpyoRecs = MyArray.read(SelInfo);
          }
          catch (CAcException e)
          {
            CatchEx = e;
          }
        }
      } ).go();

    // On failure the body stays in read mode, and NextCompo sends focus back to the display button
    // so the user can retry.
    if (CatchEx != null) //error
    {
      setEndThread();
      CMsgBox.show(this, CatchEx);
      NextCompo = btnHyoji;

      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    }
    else
    {
      setEndReading();
      setEndThread();

      // IsHyoji marks that a month is on screen. set(), onBodyEndShori and this_keyPressed use
      // DenpyoKanri's size as the body range only while it is true.
      IsHyoji = true;
      setModified(false);

      changeModeofAllCompos(true);
      // 部門のコンボにセット＋設定
      if (((CAcNendo) this.cmbNendo.getSelectedItem()).isBumonKanri())
      {
        DenpyoKanri.setArrays(BumonArray, KamokuArray);
        // Only element 0 of the read result is loaded, so this step needs MyArray.read to return a
        // non-empty array.
        DenpyoKanri.setDenpyo(DenpyoRecs[0]);
        cmbBumon.setEnabled(true);
        lblBumon.setEnabled(true);
        cmbBumon.setModel(this.new CAcInpBumonComboModel());
        cmbBumon.setSelectedIndex(0);
        BumonIndex = 0;
        DenpyoKanri.setBumonIndex(BumonIndex);
      }
      else
      {
        cmbBumon.setEnabled(false);
        lblBumon.setEnabled(false);
        cmbBumon.setModel(CRefTables.getDefaultComboBoxModel());
        DenpyoKanri.setArrays(null, KamokuArray);
        DenpyoKanri.setDenpyo(DenpyoRecs[0]);
        DenpyoKanri.setBumonIndex(0);
      }


      // endindex caps the filled rows at MaxMeisai. For example, 5 lines fill rows 0 to 4, and the
      // while loop below blanks rows 5 to 15.
      int totalMeisai = DenpyoKanri.size();
      int compoindex = 0;
      int endindex = 0;

      if (totalMeisai >= MaxMeisai)
      {
        endindex = MaxMeisai;
      }
      else
      {
        endindex = totalMeisai;
      }

      // A new display always starts at the first line.
      TopIndex[Bodysu] = 0;

      for (int i = 0, actualindex = TopIndex[Bodysu]; i < endindex;
           i++, actualindex++, compoindex++)
      {
          dispLine(actualindex, compoindex);
      }

      //画面上のCompoに空白をセットする
      while (compoindex < MaxMeisai) {
        dispBlankLine(compoindex++);
      }
      dispShukeikingaku(); //集計金額を表示する

      set();
    }

  }


  /**
   * Returns the window to its pre-display state: year and month defaults, an empty DenpyoKanri,
   * reference tables for the first operating year's start, read mode, and a scroll bar with no
   * room. setcmbNendo must run first because it sets UnyoKaisiNendo and isNendoBumonKanri, which
   * the next three statements read.
   */
  private void setfirststate()
  {

    setcmbNendo();

    this.DenpyoKanri = new CGetsujiDenpyoKanri(this.isNendoBumonKanri);
    this.KamokuArray = CRefTables.getKamoku(UnyoKaisiNendo.getKishu());
    this.BumonArray = CRefTables.getInpBumon(this.UnyoKaisiNendo.getKishu());
    this.pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    this.setModified(false);

    this.jScrollBar1.setValues(0, MaxMeisai, 0, MaxMeisai);
    btnControl();

  }

  /**
   * Fills cmbNendo from a CAcGetsujiNendoComboModel built with (3,0) and selects its first year.
   * An empty model leaves the previous model in place and disables the combo.
   */
  private void setcmbNendo()
  {
    boolean isNendoExist = true;
    //年度リスト作成 先頭の年度をセットする
    CAcGetsujiNendoComboModel model = new CAcGetsujiNendoComboModel(3,0);
    if (model != null && model.getSize() > 0)
    {
      cmbNendo.setModel(model);
      cmbNendo.acSetSelectedIndex(0);
    }
    else
    {
      isNendoExist = false;
    }
    setAcbtnEnabled(cmbNendo, isNendoExist);

    // The first operating year is looked up from the shared year info by its first period number.
    this.UnyoKaisiNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(CAcNendoInfo.getAcNendoInfo().getFirstKino());
    this.isNendoBumonKanri = this.UnyoKaisiNendo.BumonKanri;

    // The month defaults come from the selected year's BeginMonth, so this step needs a year to be
    // selected in the combo.
    SelNendo = (CAcNendo)cmbNendo.getSelectedItem();
    DefGatsudo = SelNendo.BeginMonth;

    this.txtGatsudo.setText(String.valueOf(DefGatsudo));
    SelGatsudo = DefGatsudo;

    // Shows 税込 when the selected year's AcZeikomi is true and 税抜 otherwise.
    lblZei.setText( SelNendo.AcZeikomi?"税込":"税抜" );

  }



  /**
   * Recomputes enabled states after focus changes, value changes and saves. With Shift held, F2 to
   * F4 mirror copy, cut and paste, and F8 takes the deletion state, replacing the F8 state set
   * above. The menu items then copy the final key states, so meiToroku follows whichever meaning
   * F8 has at that moment.
   */
  protected void btnControl()
  {
    btnF1.setEnabled(isF1enabled());
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());
    btnF12.setEnabled(isF12enabled());
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    // Deletion becomes possible only after a read has succeeded and returned a first record.
    this.IsMeiDeleteEnabled = IsHyoji && (DenpyoRecs != null) && (DenpyoRecs[0] != null); // 読み取り成功

    if ( IsShiftPressed ){
      btnF2.setEnabled( meiCopy.isEnabled() );
      btnF3.setEnabled( meiTrim.isEnabled() );
      btnF4.setEnabled( meiPaste.isEnabled() );
      btnF8.setEnabled( this.IsMeiDeleteEnabled );
      this.setBackSideFunctionVisible();
    }else{
      btnF4.setEnabled( isF4enabled() );
    }
    btnF7.setEnabled( isF7enabled() );
    meiClose.setEnabled( btnF12.isEnabled() );
    meiToroku.setEnabled( btnF8.isEnabled() );
    meiTorikeshi.setEnabled( btnF7.isEnabled() );
    meiDelete.setEnabled( this.IsMeiDeleteEnabled );
  }
  
  /**
   * The body range passed on is 0 to the line count, or 0 to 0 before a display.
   */
  protected boolean onBodyEndShori( int keyCode , int modifiers ){
    return onBodyEndShori( keyCode, modifiers , 0,
                           (IsHyoji) ? DenpyoKanri.size() : 0 );
                           
  }

  /* (非 Javadoc)
   * @see SyreLia.CSyreLiaFrm#onFocusGetShori(AlnoVel.SyreLiaEvent)
   */
  protected void onFocusGetShori(SyreLiaEvent e)
  {
    super.onFocusGetShori(e);
    JComponent fc = this.getCurrentCompo();
    int index = 1;
    CAcText fcompo = null;
    if (e.Source instanceof CAcRefText)
    {
      if (((CAcText) fc).getAcEditable()) //編集可能の場合のみ
      {
        fcompo = (CAcRefText) fc;
        index = 0;

      }

    }
    else if (e.Source instanceof CAcRefText[])
    {
      if (((CAcText) fc).getAcEditable()) //編集可能の場合のみ
      {
        fcompo = (CAcRefText) fc;
        index = 0;

      }

    }
    // Button and menu states are refreshed on every focus change.
    btnControl();
  }



  /* (非 Javadoc)
   * @see SyreLia.CSyreLiaFrm#onConfirmShori(AlnoVel.SyreLiaEvent)
   */
  protected void onConfirmShori(SyreLiaEvent e)
  {
    super.onConfirmShori(e);
    // NextCompo is reset on every confirm. Only the bottom-row case below sets it again.
    this.NextCompo = null;

    // For body fields, e.Source is the row array itself and e.Index is the screen row. For this
    // reason the body comparisons test the arrays, not single fields.
    if (e.Source == this.txtGatsudo)
    {
      checktxtGatsudo(e);
    }
    else if (e.Source == this.txtkarikata)
    {
      checktxtkarikata(e);
    }
    else if (e.Source == this.txtkashikata)
    {
      checktxtkashikata(e);
    }

    if (e.Index >= 0)
    {
      if (e.Command.equals("ENTER") && e.Source == this.txtkashikata &&
          e.Index == MaxMeisai - 1) //一番最後の行の貸方で転記
      {
        if ( (e.Index + TopIndex[Bodysu]) < DenpyoKanri.size() - 1)
        //最終のレコードではない場合
        {
          dispContents(TopIndex[Bodysu] + 1);//一つずらす
        }
        this.NextCompo = txtkarikata[MaxMeisai - 1];
      }
    }
  }

  /**
   * Validates the month when it is confirmed. An empty value, or one outside 1..12 such as "00" or
   * "13", is treated as invalid. Short.parseShort throws on text that is not a number.
   */
  private void checktxtGatsudo(SyreLiaEvent e)
  {

    String itemS;
    short actitem;
    boolean canProceed = true;
    //入力チェック
    //ただし、確定時のみ
    //１．必須（月度が空だったらだめ)

    itemS = this.txtGatsudo.getText();
    if ( (itemS != null) && (!itemS.equals("")) )
    {
      actitem = Short.parseShort(itemS);
      if (actitem < 1 || actitem > 12)
      {
        canProceed = false;
      }
    }
    else
    {
      canProceed = false;
    }


    // On an invalid entry the field reverts to the last accepted month, and itemS is re-read from
    // the field so later parsing sees that value.
    if (!canProceed)
    {
       //turn back to before value
      this.txtGatsudo.setText(String.valueOf(SelGatsudo));
      itemS = this.txtGatsudo.getText();
    }

      //月度変更の場合
      //表示されているとき、変更時確認のメッセージボックスを表示
      if (!canProceed || (e.ChangeFlg))
      {
        if (IsHyoji)
        { //表示中の場合、変更時確認する
          if (canProceed)
          { //エラー無しの場合のみ確定処理
            if (e.ChangeFlg)
            { //変更時のみ
              if (!assureModify())
              {
                setPreItems();

                this.getCurrentCompo().requestFocus();

              }
              else
              {
                this.SelGatsudo = Short.parseShort(itemS);
                cmbNendo.requestFocus();
                clearScreen();
              }
            }
          }
          else
          {
            setPreItems();

            this.getCurrentCompo().requestFocus();
          }
        }
      else
        { //表示していない場合
          if (canProceed)
          { //エラー無しの場合のみ選択項目を更新
            SelGatsudo = Short.parseShort(itemS);
          }
        }
    }

  }

  //選択中の年度・月度を画面に戻す
  protected void setPreItems()
  {
    if (SelNendo != null)
    {
      cmbNendo.acSetSelectedItem(SelNendo);
    }
    else
    {
      cmbNendo.acSetSelectedIndex(0);
    }
    // An out-of-range SelGatsudo falls back to DefGatsudo and is overwritten with it. For example,
    // 0 becomes the selected year's BeginMonth.
    if (SelGatsudo >= 1 && SelGatsudo <= 12)
    {
      txtGatsudo.setText(String.valueOf(SelGatsudo));
    }
    else
    {
      txtGatsudo.setText(String.valueOf(DefGatsudo));
      SelGatsudo = DefGatsudo;
    }
  }

  private void changeBumon(SyreLiaEvent e)
  {
    int index = cmbBumon.getSelectedIndex();
    if (index != BumonIndex)
    {
      DenpyoKanri.setBumonIndex(index);
      dispContents(0); //一旦最初に戻す
      BumonIndex = index;

    }

  }


  /*
   *データの編集
   */
  private void checktxtkarikata(SyreLiaEvent e) {
    this.txtkarikata[e.Index].setLong(txtkarikata[e.Index].getLong());
    DenpyoKanri.get(e.Index + TopIndex[Bodysu]).KariKingaku = this.txtkarikata[
        e.Index].getLong();
    setZougen(e.Index);
    dispShukeikingaku();
  }

  /**
   * Credit counterpart of checktxtkarikata. It uses the same mapping from screen row to line.
   */
  private void checktxtkashikata(SyreLiaEvent e) {
    this.txtkashikata[e.Index].setLong(txtkashikata[e.Index].getLong());
    DenpyoKanri.get(e.Index + TopIndex[Bodysu]).KashiKingaku = this.txtkashikata[
        e.Index].getLong();
    setZougen(e.Index);
    dispShukeikingaku();
  }

  /**
   * Recomputes one row's change from the debit and credit currently on screen, applying the line's
   * account side. Both amounts were already stored, so the result matches what dispLine would
   * show.
   */
  private void setZougen(int compoindex)
  {
    long zougen = this.txtkarikata[compoindex].getLong() -
        this.txtkashikata[compoindex].getLong();
    int actualindex = compoindex + this.TopIndex[Bodysu];
    zougen = getTaishakuKn(DenpyoKanri.get(actualindex).KamokuRec.Taishaku,
    		              zougen);
    this.txtzougen[compoindex].setLong(zougen);
  }

  /**
   * Sums debit and credit over every DenpyoKanri line, not only the visible rows. The difference
   * is debit minus credit: totals of 5,000 and 4,200 show 800.
   */
  private void dispShukeikingaku()
  {
    int size = DenpyoKanri.size();
    long sumkashi = 0;
    long sumkari = 0;

    for (int i = 0; i < size; i++) {
      sumkari = sumkari + DenpyoKanri.get(i).KariKingaku;
      sumkashi = sumkashi + DenpyoKanri.get(i).KashiKingaku;
    }
    this.txtShukeiKari.setLong(sumkari);
    this.txtShukeiKashi.setLong(sumkashi);
    this.txtSagaku.setLong(sumkari - sumkashi);
    dspSougoukei();
  }
  /**
   * Formats the two figures from getTaishakuShukei with the ###,###,##0 pattern. Element 0 is
   * labelled 借 and element 1 is labelled 貸.
   */
  private void dspSougoukei()
  {
    long[] sougou = DenpyoKanri.getTaishakuShukei();

    String kingakuS1 = CSjis.formatString(sougou[0], "###,###,##0", "-");
    String kingakuS2 = CSjis.formatString(sougou[1], "###,###,##0", "-");

    lblS3.setText("借  "+kingakuS1);
    lblS5.setText("貸  "+kingakuS2);

  }

  /**
   * Entering the display button runs the display sequence before the base class's handling.
   */
  protected JComponent onEnteredShori(SyreLiaEvent e)
  {
    if (e.Source == this.btnHyoji)
    {
      btnHyoji_entered();
    }
    return super.onEnteredShori(e);
  }



  /**
   * A change in a body row (Index >= 0) marks the form modified. A year change asks assureModify.
   * Refusal puts SelNendo back and returns without refreshing buttons. Acceptance clears a
   * displayed screen and takes the new year and its BeginMonth. The month field text itself is
   * left as it was.
   */
  protected void onChangedShori(SyreLiaEvent e) {
    if (!isModified() & e.Index >= 0)
    {
      setModified(true);
    }
    if (e.Index < 0 && e.Source == this.cmbNendo) //年度コンボが変化した時のみ
    {
        if (!assureModify()) //年度訂正しない場合修正不可
        {
          this.cmbNendo.acSetSelectedItem(this.SelNendo);
          return;
        }
        else
        { //年度変更できる場合、表示中の場合クリアする
          if (IsHyoji)
          {
            clearScreen();
          }
          SelNendo = (CAcNendo) cmbNendo.getSelectedItem();
          DefGatsudo = SelNendo.BeginMonth;


        }
    }
    else if (e.Source == cmbBumon)
    {
      changeBumon(e);
    }
    btnControl();
  }


  private void clearScreen()
  {
    this.cmbBumon.setModel(CRefTables.getDefaultComboBoxModel());
    // 部門リスト初期化
    cmbBumon.setEnabled(false);
    lblBumon.setEnabled(false);
    DenpyoKanri = new CGetsujiDenpyoKanri(isNendoBumonKanri);    // clear

    TopIndex[Bodysu] = 0;

    for ( int i = 0 ; i < MaxMeisai; i++) {
      dispBlankLine(i);
    }
    txtShukeiKari.setText("");
    txtShukeiKashi.setText("");
    txtSagaku.setText("");
    lblS3.setText( "" );
    lblS5.setText( "" );

    jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, 0, MaxMeisai);
    setModified(false);
    IsHyoji = false;
    ExecMode = 0;
    changeModeofAllCompos(false);

    // The department combo is reset again after changeModeofAllCompos, so it ends up disabled with
    // the default model.
    this.cmbBumon.setModel(CRefTables.getDefaultComboBoxModel());
    // 部門リスト初期化
    cmbBumon.setEnabled(false);
    lblBumon.setEnabled(false);

    this.btnControl();

  }
  /**
   * Passed true after a successful read and false after a clear. The display button is enabled
   * only in the false state.
   */
  private void  changeModeofAllCompos(boolean isview){ 
    
    this.pnlFG.changeMode( isview,
                           CAcConstant.COLOR_MMODECHAR);      
    this.btnHyoji.setEnabled(!isview);  //　表示ボタンモード処理  
    
  }

  //押されたキーによって処理を分岐します。
  protected void this_keyPressed( KeyEvent e ){
    // Key handling receives the body range 0 to the line count, or 0 before a display. Any
    // selected line is cleared afterwards.
    super.this_keyPressed( e , 0 , (!IsHyoji) ? 0 : DenpyoKanri.size() );
    clearSelectedLine();
  }
    

  /**
   * Builds the read condition first. When a month is already shown, assureModify can cancel. The
   * server read runs last.
   */
  private void btnHyoji_entered()
  {
    //入力項目チェック
    if (!jokenCheck())
    {
      return;
    }

    if (IsHyoji)
    {
      if (!assureModify())
      {
        return;
      }
    }
    readMyArrayfromSvr();
  }
  
  
  /**
   * 入力された月度をチェックし、読み込み条件を設定するメソッド
   */
  private boolean jokenCheck()
  {

    // A month from 1 to 12 becomes a CSelDate running from nendo.getGesho to nendo.getGetsumatsu
    // for that month of the selected year, plus a status element of 2. An empty field or any other
    // number shows message 1 and returns false. Integer.parseInt throws on non-numeric text.
    String strGatsudo = this.txtGatsudo.getText();
    if (strGatsudo != null && !strGatsudo.equals(""))
    {
      int intgatsudo = Integer.parseInt(strGatsudo);
      if (intgatsudo >= 1 && intgatsudo <= 12)
      {
        SelInfo = new CSelInfo();
        CSelDate arg = new CSelDate(30);
        CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
        arg.set(nendo.getGesho(intgatsudo), nendo.getGetsumatsu(intgatsudo));
        SelInfo.SelElements.add(arg);
        CSelDenpyoStatus status = new CSelDenpyoStatus();
        status.setDenpyoStatus(2);
        SelInfo.SelElements.add(status);
        return true;
      }
      else
      {
        CMsgBox.show(this, 1,"" , "CGetsujiDenpyoFrm");
        return false;
      }
    }
    CMsgBox.show(this, 1,"" , "CGetsujiDenpyoFrm");
    return false;
  }


  /**
    * goto processing when button F7 called.
    * <br>
    * @param e method of event
    */
   public void btnF7_actionPerformed(ActionEvent e)
   {
     if (!assureModify())
     {
       this.getCurrentCompo().requestFocus();
       return;
     }
     clearScreen();
     this.cmbNendo.requestFocus();
   }

   protected void btnF8_actionPerformed(ActionEvent e)
   {

    // Registration requires DenpyoKanri.checkTaishaku to pass and getDenpyo to return a record
    // before the confirmation dialog appears. Each failure shows its own message and keeps focus
    // in place.
    if (!this.DenpyoKanri.checkTaishaku())
     {
       CMsgBox.show(this, 36, "");
       this.getCurrentCompo().requestFocus();
       return;

     }

     //配列からレコードを取得

     this.GetsujiDenpyo = DenpyoKanri.getDenpyo();
     if (GetsujiDenpyo == null)  {
       //One Line at LEast
       CMsgBox.show(this, 170, "");
       this.getCurrentCompo().requestFocus();
       return;
     }
     
     //確認メッセージ
     int gene = CMsgBox.show(this, 51, "",
                             CMsgBox.OKCANCEL);
     // A response of RTN_CANCEL to the confirmation cancels the action. The delete path uses the same rule.
     if( gene == CMsgBox.RTN_CANCEL ){
       this.getCurrentCompo().requestFocus();
       return;
     }
     // エラー処理の初期化
     CatchEx = null;
     this.setWaitCursor();
     this.getCurrentCompo().requestFocus();
     
     // ShoriKikan ends at getGetsumatsu(month).add(0, 0, 1). Deletion below uses
     // getGetsumatsu(month) unchanged as its end.
     int intgatsudo = Integer.parseInt(this.txtGatsudo.getText());
     GetsujiDenpyo.ShoriKikan = new CDateRange(SelNendo.getGesho(intgatsudo),
                                               SelNendo.getGetsumatsu(
                                                   intgatsudo).add(0, 0, 1));
     GetsujiDenpyo.DenDate = SelNendo.getGesho(intgatsudo);
     GetsujiDenpyo.DenpyoStatus = 1;
     GetsujiDenpyo.DenpyoStatusPrv = 1;
     ( new CAcWait( this, CMessages.getMessage(58), null )
      {   
       public void execute()
       { 
         try
         {
           // When updateDenpyo returns false, the rows are redrawn from DenpyoKanri at the current
           // top line. Exceptions are handed back through CatchEx.
           if(!MyArray.updateDenpyo(new CGetsujiDenpyoRec[]{GetsujiDenpyo}))
           {
        	   dispContents(TopIndex[Bodysu]);
           }
         }
         catch(CAcException e)
         {
           CatchEx = e;
         }
       }
     } ).go();
     if(CatchEx!=null)
     {
       this.setNormalCursor();
       CMsgBox.show(this,CatchEx);
       this.getCurrentCompo().requestFocus();
       return;
     }

     //////////Exception Error処理 End/////////
     this.setNormalCursor();
     // An error returns earlier, so the modified flag is cleared only after a send without an
     // exception.
     this.setModified(false);
     this.btnControl();
     // フォーカス設定　コンポーネントに
     this.getCurrentCompo().requestFocus();

   }

   /**
    * The argument-less variant goes to deletion, which has its own confirmation dialog.
    */
   protected void btnF8_actionPerformed()
   {
     meiDelete_actionPerformed(null);
   }
   
   private boolean isSameTaishaku()
   {
     return true;
   }
   
   protected void btnF10_actionPerformed(ActionEvent e)
   {
     // A null PrintJob is returned when the print dialog is cancelled, and nothing is printed in
     // that case.
     PrintJob pj = getToolkit().getPrintJob(this, "マスタ", null);
     if (pj == null)
     {
       return;
     }
     // The window's whole component tree is painted onto the print page through printAll.
     Graphics pg = pj.getGraphics();
     // 印刷処理
     printAll(pg);
     pg.dispose();
     pj.end();
   }

   /**
    * Closes only after assureModify approves. The close box, the exit menu item and F12 all reach
    * this method.
    */
   protected void btnF12_actionPerformed(ActionEvent e)
   {
     if (!assureModify())
     {
       return;
     }
     this.dispose();

   }



   /**
    * Menu handlers delegate to the matching function-key handlers, so both paths share one
    * implementation.
    */
   void meiTorikeshi_actionPerformed(ActionEvent e)
   {
     btnF7_actionPerformed(null);
   }

   private void meiToroku_actionPerformed(ActionEvent e)
   {
     btnF8_actionPerformed(null);
   }

   /**
    * Deletion sends a newly built record rather than the loaded lines. After a send, focus returns
    * to the month field. When updateDenpyo returns false, the screen is cleared.
    */
   private void meiDelete_actionPerformed(ActionEvent e)
   {
     //確認メッセージボックス
     int gene = CMsgBox.show(this, 52, "",
                             CMsgBox.OKCANCEL);
     if( gene == CMsgBox.RTN_CANCEL ){
       this.getCurrentCompo().requestFocus();
       return;
     }
     // エラー処理の初期化
     CatchEx = null;
     this.setWaitCursor();
     this.txtGatsudo.requestFocus();
     // データレコードを作成する
     this.GetsujiDenpyo =new CGetsujiDenpyoRec(CDenpyoLink.CHOBOCD_SUB_GETUJIINP);
     GetsujiDenpyo.Status = 5;
     int intgatsudo = Integer.parseInt(this.txtGatsudo.getText());
     GetsujiDenpyo.ShoriKikan = new CDateRange(SelNendo.getGesho(intgatsudo),
                                              SelNendo.getGetsumatsu(
                                                  intgatsudo));
     GetsujiDenpyo.DenDate = SelNendo.getGesho(intgatsudo);
     // データを削除する
     ( new CAcWait( this, CMessages.getMessage(58), null )
      {   
       public void execute()
       { 
         try
         {
           if (!MyArray.updateDenpyo(new CGetsujiDenpyoRec[]{GetsujiDenpyo}))
           {
               clearScreen();
           }
         }
         catch(CAcException e)
         {
           CatchEx = e;
         }
       }
     } ).go();
     if(CatchEx!=null)
     {
       this.setNormalCursor();
       CMsgBox.show(this,CatchEx);
       this.txtGatsudo.requestFocus();
       return;
     }

     //////////Exception Error処理 End/////////
     this.setNormalCursor();
     this.setModified(false);
     this.btnControl();
     // フォーカス設定　コンポーネントに
     this.txtGatsudo.requestFocus();

   }

   private void meiPrint_actionPerformed(ActionEvent e)
   {
     btnF10_actionPerformed(null);
   }

   private void meiClose_actionPerformed(ActionEvent e)
   {
     btnF12_actionPerformed(null);
   }

   /**
    * Copy, cut and paste pass true to the base class's line operations.
    */
   private void meiCopy_actionPerformed(ActionEvent e)
   {
     lineCopy(true);

   }

   private void meiTrim_actionPerformed(ActionEvent e)
   {
     lineCut(true);
   }

   private void meiPaste_actionPerformed(ActionEvent e)
   {
     linePaste(true);
   }

   protected void meiHelp_actionPerformed(ActionEvent e)
   {
     btnF1_actionPerformed(null);
   }

   private void meiVersion_actionPerformed(ActionEvent e)
   {
   }

   protected void btnF6_actionPerformed(ActionEvent e)
   {

   }

   /**
  * Return the First Control.
  * @return the first focus position control.
  */
 protected JComponent getFirstCompo() {
   return this.cmbNendo;
 }

 protected long getMyHelpTopic()
 {
   return 1070010010307L;
 }
 /**
  * Department combo model. Index 0 is a 部門なし entry from CBumonRec.getSonota, and index i + 1 holds
  * BumonArray element i. Three departments give a size of 4, and a null BumonArray gives only the
  * 部門なし entry.
  */
 public class CAcInpBumonComboModel extends CComboModel{
   private Vector Lines = new Vector();
   Object selectedItem;
   public CAcInpBumonComboModel(){ 

     int size = (BumonArray==null) ? 0:BumonArray.size();
     for (int i = 0; i < size + 1; i++)
     {
       if (i == 0) { //部門なしを設定
         CBumonRec sonota = CBumonRec.getSonota();
         sonota.HyojiMeisho = "部門なし";
         Lines.add(sonota);
       }
       else
       {
         Lines.add(BumonArray.get(i-1));
       }
     }

   }
   public int getSize()
   {
     return Lines.size();
   }
   /**
    * Stores any object without checking that it is in Lines. Listeners are notified with -1
    * indices, the Swing convention for a selection change.
    */
   public void setSelectedItem( Object anItem ){
     selectedItem = anItem;
     fireContentsChanged( this , -1 , -1 );
   }
   public Object getSelectedItem(){
     return selectedItem;
   }
   public Object getElementAt(int index){ 
     return Lines.get( index );
   }

 }



}
