/*
 * Runs a simple cash-and-deposit ledger screen. The header takes a date range plus account,
 * sub-account and department combos, and the body shows MaxMeisai rows of date, description, in,
 * out and running balance, all backed by a CChoboLineArray. Pressing the display button validates
 * the header, builds a CSelInfo from it and reads lines inside a CAcWait, while thread listeners
 * on the array keep the scroll bar range in step as lines arrive. Display methods copy array lines
 * into the row field arrays starting at TopIndex[Bodysu], appending blank CChoboLine objects so
 * every visible row has a backing line. Header edits go through onChangedShori and onConfirmShori,
 * which ask assureModify first, then release any lock, rebuild combo models and clear the body.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoHenkan;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumon;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 ***************************************************************************
 * 簡易現預金出納帳フレームクラス
 ***************************************************************************
 */
public class CKaniGenyokinShuitochoFrm extends CSyreLiaFrm
{
    private static final long   serialVersionUID = 1L;
    /** 伝票初期化済みフラグ */
    private boolean InitFlg = false;
    /** 税区分利用有無 */
    boolean NeedZeikbn = false;
    /*****************************/
    /* データアレイ             */
    /*****************************/
    /** 帳簿系アレイ情報インターフェース */
    protected CChoboInfo ChoboInfo;

    /**
     * Holds the ledger lines behind the body rows; the line shown on screen row r is at index
     * TopIndex[Bodysu] + r, and display code appends blank lines so every row has one. It is
     * created in the constructor and filled by readMyArrayfromSvr, and its min and max indexes
     * drive the scroll bar.
     */
    protected CChoboLineArray MyArray;
    /** 明細行数 */
    protected int    MaxMeisai = 18;
    /** 新規初期表示行数 */
    private int    InitialMeisai = 4;

    /** ヘッダー部分　開始日付 */
    protected CDateRec HeaderSttDate;
    /** ヘッダー部分　終了日付 */
    protected CDateRec HeaderEndDate;
    /** ヘッダー部分　科目 */
    private Object HeaderKamoku;
    /** ヘッダー部分　補助科目 */
    private Object HeaderHKamoku;
    /** ヘッダー部分　部門 */
    private Object HeaderBumon;
    /** イニシャル部門ＣＤ */
    private String InitBumonCD = null;

    /** イニシャルパターンＩＤ */
    private String InitPatternID = null;

    /** 現在のパターンＩＤ */
    private String CurrentPatternID = null;

    /*****************************/
    /* 年度情報　                */
    /*****************************/
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /**
     * Set by setInfoOfAcNendo from MyArray.isZeikomi after each setNendo call, and passed to
     * CDenpyoHenkan.getChoboKingaku whenever a row balance is computed, so it must be refreshed
     * whenever the period changes.
     */
    protected boolean IsZeikomi;
    
    /*****************************/
    /* メニューバー             */
    /*****************************/
    JMenuBar jMenuBar1 = new JMenuBar();
    /**
     * File menu; its print and close items forward to the F11 and F12 handlers, so menu and
     * function keys share one code path.
     */
    JMenu menFile = new JMenu();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    /**
     * Edit menu with line copy, cut and paste plus the reset item; btnControl recomputes their
     * enabled state on each focus change and body edit.
     */
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    /**
     * Move menu; its single item toggles between header and body, and btnControl rewrites its
     * label to match F5.
     */
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();

    /*****************************/
    /* 画面情報                 */
    /*****************************/
// ラベル部
//項目
     JLabel lblH1 = new JLabel();
     JLabel lblH2 = new JLabel();
     JLabel lblH3 = new JLabel();
     JLabel lblH4 = new JLabel();
     JLabel lblH5 = new JLabel();
     JLabel lblH6 = new JLabel();
     /**
      * Body column captions; lblBC and lblBD get their text from ChoboInfo.InName and OutName in
      * setTitleLabels, while the others are fixed in jbInit.
      */
     JLabel lblBA = new JLabel();
     JLabel lblBB = new JLabel();
     JLabel lblBC = new JLabel();
     JLabel lblBD = new JLabel();
     JLabel lblBE = new JLabel();

     /**
      * Single black line border shared by the in, out and balance captions.
      */
     Border border1;

// パネルなど配置用
     JPanel  contentPane;
     /**
      * Root field group holding the header, caption and body panels; setup() runs only after
      * jbInit has added everything, and setFieldToPaint tells it which row components bound the
      * painted body.
      */
     CFieldGroupEntry  pnlFG   = new CFieldGroupEntry();
     CFieldGroupSub    pnlHdFGSub  = new CFieldGroupSub();
     /**
      * Caption strip between header and body; it is a plain JPanel rather than a field group and
      * holds only labels.
      */
     JPanel pnlBdMeisho  = new JPanel();
     /**
      * Body panel holding the row field arrays and the scroll bar.
      */
     CFieldGroupSub    pnlBdFGSub  = new CFieldGroupSub();

// ヘッダー部項目ラベル・テキストフィールドなど定義

     //0-1.科目(コンボボックス)
     CAcCombo  cmbKamoku = new CAcCombo();

     //0-2.補助科目(コンボボックス)
     CAcCombo  cmbHkamoku = new CAcCombo();

     //0-3.部門(コンボボックス)
     CAcCombo  cmbBumon = new CAcCombo();

     //1.　開始日付
     CAcText   txtSttdendt = new CAcText();

     //2.　終了日付
     CAcText   txtEnddendt = new CAcText();

     //3.　表示ボタン
     CAcButton  btnHyoji  = new CAcButton();

     //4.　部門選択ボタン
     CAcButton  btnBumontree  = new CAcButton();


// ボディ部項目ラベル・テキストフィールドなど定義

     //1.　日付
     CAcText      txtDendt = new CAcText();
     //2.　摘要
     CAcText      txtTekiyo = new CAcText();
     //3.　入金
     CAcKingakuText       txtNyukn = new CAcKingakuText();
     //4.　出金
     CAcKingakuText       txtShukn = new CAcKingakuText();
     //5.　残高
     CAcKingakuText       txtZankn = new CAcKingakuText();

     // 上記明細行分配列
     CAcText[] txtdendt = new CAcText[MaxMeisai];
     /**
      * These five arrays are sized when the field initializers run, after MaxMeisai has been set
      * to 18, so each has 18 slots; addComponents assigns only slot 0 to the prototype field
      * before handing each whole array to pnlBdFGSub.add.
      */
     CAcText[] txttekiyo = new CAcText[MaxMeisai];
     CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];
     CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];
     CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];

   	 //スクロールバー
   	 JScrollBar jScrollBar1 = new JScrollBar();

   	 // コンボボックスのDataModelを設定するための参照配列　(科目)
	 CRefArray cmbKamokuArray = new CRefArray();
     // コンボボックスのDataModelを設定するための参照配列　（補助科目）
	 CRefArray cmbHKamokuArray = new CRefArray();
     // コンボボックスのDataModelを設定するための参照配列　（部門）
	 CRefArray cmbBumonArray = new CRefArray();
 	 //配列に読み込まれた件数
 	 int cntRead;
     // 集計部門ツリー
	 CRefTree RefTreeSumBumon = null;

    /*****************************/
    /* コンストラクタ　　　     */
    /*****************************/
    /**
     ***********************************************************************
     * コンストラクタ<BR>
     ***********************************************************************
     *
     * @throws CAcInstanceException
     *
     ***********************************************************************
     */
    public CKaniGenyokinShuitochoFrm() throws CAcInstanceException
    {
// 定数初期化
        InitFlg = false;
        // Array set-up comes first because getChoboType, myArrayListenerShori and ChoboInfo all
        // depend on MyArray; a CAcException here is rethrown as CAcInstanceException so
        // construction fails instead of returning a frame without an array.
        try
        {
            MyArray  = new CChoboLineArray(COperationInfo.getPgID(this));
            // Attaches the scroll-bar callbacks; IsMyArray then tells dispose and finalize that
            // terminateDenpyo must be called.
            myArrayListenerShori();
            IsMyArray = true;
            MyArray.init(getChoboType());
            // ChoboInfo is the array's own object, shared with it: setHojoBumonCombo writes
            // KarikataKamoku into it, and setTitleLabels reads Title, InName and OutName from it.
            ChoboInfo = MyArray.ChoboInfo;
        }
        catch(CAcException e)
        {
            throw(new CAcInstanceException(e));
        }

        // Window events are enabled so processWindowEvent receives WINDOW_CLOSING and can refuse
        // the close when assureModify says no.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try
        {
            // jbInit builds the components and pnlFG.setup then runs over them; a CAcException is
            // wrapped and thrown, but any other exception is only printed and the constructor
            // returns normally.
            jbInit();
            pnlFG.setup();
        }
        catch(CAcException e)
        {
            throw(new CAcInstanceException(e));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
  /**
   **************************************************
   * 画面部品の初期化<BR>
   **************************************************
   *
   * @throw  Exception
   *
   **************************************************
   */
  protected void jbInit() throws Exception
  {
    // 基本構造
    contentPane = (JPanel)getContentPane();
    // The content pane uses a null layout, so every component below is placed purely by its
    // setBounds rectangle on an 800 by 600 frame; moving a field means editing its bounds by hand.
    border1 = BorderFactory.createLineBorder(Color.black,1);
    contentPane.setLayout(null);
    setSize(new Dimension(800, 600));
    // メニュー設定
    this.setJMenuBar(jMenuBar1);
    menFile.setText("ファイル(F)");
    menFile.setMnemonic('F');
    meiPrint.setText("印刷(P)");
    // Ctrl+P prints, and Ctrl+C, Ctrl+X and Ctrl+V copy, cut and paste lines; the cut item's
    // mnemonic is T while its accelerator is Ctrl+X.
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, 
            InputEvent.CTRL_MASK, false));
    meiPrint.setMnemonic('P');
    // Each menu listener only forwards to a handler method, so every action's behaviour lives in
    // one place.
    meiPrint.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiPrint_actionPerformed(e);
        }
      });
    meiClose.setText("終了(X)");
    meiClose.setMnemonic('X');
    meiClose.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiClose_actionPerformed(e);
        }
      });
    menEdit.setText("編集(E)");
    menEdit.setMnemonic('E');
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, 
            InputEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiCopy_actionPerformed(e);
        }
      });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 
            InputEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiTrim_actionPerformed(e);
        }
      });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, 
            InputEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiPaste_actionPerformed(e);
        }
      });
    // Reset forwards to the F7 handler, which asks assureModify before unlocking and clearing.
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("リセット（K）");
    meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTorikeshi.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiTorikeshi_actionPerformed(e);
        }
      });
    menIdo.setMnemonic('I');
    menIdo.setText("移動（I）");
    menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiMidasi.setMnemonic('M');
    meiMidasi.setText("見出しへ（M）");
    meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiMidasi.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiMidasi_actionPerformed(e);
        }
      });
    menHelp.setText("ヘルプ(H)");
    menHelp.setMnemonic('H');
    meiHelp.setText("ヘルプ(H)");
    meiHelp.setMnemonic('H');
    meiHelp.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiHelp_actionPerformed(e);
        }
      });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiVersion_actionPerformed(e);
        }
      });
    // 以下は配置時のサイズなど
    // ヘッダー部
    lblH1.setText("科目");
    // Header captions sit at y 3 with their fields directly below at y 26 sharing x and width; for
    // example the account caption and cmbKamoku both start at x 174 with width 121.
    lblH1.setBounds(new Rectangle(174, 3, 121, 22));
    lblH1.setHorizontalAlignment(SwingConstants.CENTER);
    lblH1.setBorder(BorderFactory.createLoweredBevelBorder());
    lblH1.setOpaque(true);
    lblH2.setText("補助科目");
    lblH2.setBounds(new Rectangle(297, 3, 121, 22));
    lblH2.setHorizontalAlignment(SwingConstants.CENTER);
    lblH2.setBorder(BorderFactory.createLoweredBevelBorder());
    lblH2.setOpaque(true);
    lblH3.setText("部門");
    lblH3.setBounds(new Rectangle(420, 3, 122, 22));
    lblH3.setHorizontalAlignment(SwingConstants.CENTER);
    lblH3.setBorder(BorderFactory.createLoweredBevelBorder());
    lblH3.setOpaque(true);
    lblH4.setText("日付範囲");
    lblH4.setBounds(new Rectangle(14, 3, 157, 22));
    lblH4.setBorder(BorderFactory.createLoweredBevelBorder());
    lblH4.setHorizontalAlignment(SwingConstants.CENTER);
    lblH4.setOpaque(true);
    lblH5.setText("～");
    lblH5.setBounds(new Rectangle(87, 25, 17, 22));
    //ボディー部
    lblBA.setText("日付");
    lblBA.setBounds(new Rectangle(14, 9, 81, 20));
    lblBA.setHorizontalAlignment(SwingConstants.CENTER);
    lblBA.setBorder(BorderFactory.createLineBorder(Color.black));
    lblBA.setOpaque(true);
    lblBB.setText("摘要");
    lblBB.setBounds(new Rectangle(96, 9, 327, 20));
    lblBB.setHorizontalAlignment(SwingConstants.CENTER);
    lblBB.setBorder(BorderFactory.createLineBorder(Color.black));
    lblBB.setOpaque(true);
    // lblBC and lblBD get no text here; setTitleLabels fills them from ChoboInfo, and their x
    // positions 424 and 539 line up with txtNyukn at 425 and txtShukn at 540.
    lblBC.setBounds(new Rectangle(424, 9, 114, 20));
    lblBC.setHorizontalAlignment(SwingConstants.CENTER);
    lblBC.setBorder(border1);
    lblBC.setOpaque(true);
    lblBD.setBounds(new Rectangle(539, 9, 114, 20));
    lblBD.setHorizontalAlignment(SwingConstants.CENTER);
    lblBD.setBorder(border1);
    lblBD.setOpaque(true);
    lblBE.setText("残高");
    lblBE.setBounds(new Rectangle(654, 9, 115, 20));
    lblBE.setHorizontalAlignment(SwingConstants.CENTER);
    lblBE.setBorder(border1);
    lblBE.setOpaque(true);
    // 以下はパネルなど
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setOpaque(false);
    pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
    // Inside pnlFG the header panel spans y 38 to 91, the caption strip y 89 to 124 and the body y
    // 122 to 489, each overlapping the next by a couple of pixels.
    pnlHdFGSub.setBounds(new Rectangle(2, 38, 791, 53));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);
    pnlBdMeisho.setBorder(BorderFactory.createEtchedBorder());
    pnlBdMeisho.setBounds(new Rectangle(2, 89, 791, 35));
    pnlBdMeisho.setLayout(null);
    pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBdFGSub.setBounds(new Rectangle(2, 122, 791, 367));
    pnlBdFGSub.setLayout(null);
    // 項目に関するプロパティ設定
    //0-1.科目
    cmbKamoku.setBounds(new Rectangle(174, 26, 121, 20));

    //0-2.補助科目
    cmbHkamoku.setBounds(new Rectangle(297, 26, 121, 20));

    //0-3.部門
    cmbBumon.setBounds(new Rectangle(420, 26, 122, 20));

    //0-4.　開始日付
    txtSttdendt.setBounds(new Rectangle(14, 26, 69, 20));
    txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
    //1.　終了日付
    txtEnddendt.setBounds(new Rectangle(102, 26, 69, 20));
    txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
    //2.　表示
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(618, 10, 64, 33));
    btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
    btnHyoji.setMargin(new Insets(2, 2, 2, 2));
    //部門選択ボタン
    btnBumontree.setText("部門選択");
    btnBumontree.setBounds(new Rectangle(545, 26, 60, 20));
    btnBumontree.setBorder(BorderFactory.createRaisedBevelBorder());
    btnBumontree.setMargin(new Insets(2, 2, 2, 2));
    //1.　日付
    txtDendt.setBounds(new Rectangle(15, 2, 81, 20));
    // Row 0 fields sit one pixel right of their captions, e.g. txtDendt at 15 under lblBA at 14,
    // and in, out and balance at 425, 540 and 655.
    txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
    //2.　摘要
    txtTekiyo.setBounds(new Rectangle(97, 2, 327, 20));
    txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
    //3.　出金
    txtShukn.setBounds(new Rectangle(540, 2, 114, 20));
    txtShukn.setHorizontalAlignment(SwingConstants.RIGHT);
    //4.　入金
    txtNyukn.setBounds(new Rectangle(425, 2, 114, 20));
    txtNyukn.setHorizontalAlignment(SwingConstants.RIGHT);
    //5.　残高
    txtZankn.setBounds(new Rectangle(655, 2, 115, 20));
    txtZankn.setHorizontalAlignment(SwingConstants.RIGHT);

    //   各種背景色設定
    getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);
    pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
    pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
    // ＭＥＮＵＢＡＲ、ＭＥＮＵ
    jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
    menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
    menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
    menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
    // ＭＥＮＵ
    meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
    // ラベル
    lblH1.setBackground(CAcConstantChobo.COLOR_LBLA);
    lblH2.setBackground(CAcConstantChobo.COLOR_LBLA);
    lblH3.setBackground(CAcConstantChobo.COLOR_LBLA);
    lblH4.setBackground(CAcConstantChobo.COLOR_LBLB);
    lblH1.setForeground(Color.white);
    lblH2.setForeground(Color.white);
    lblH3.setForeground(Color.white);
    lblH4.setForeground(Color.white);
    lblH6.setBackground(Color.white);
    lblH1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblH2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblH3.setFont(CAcConstant.FONT_BODYLITERAL);
    lblH4.setFont(CAcConstant.FONT_BODYLITERAL);
    lblH6.setFont(CAcConstant.FONT_BODYLITERAL);
    lblBA.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblBB.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblBC.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblBD.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblBE.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblBA.setForeground(Color.white);
    lblBB.setForeground(Color.white);
    lblBC.setForeground(Color.white);
    lblBD.setForeground(Color.white);
    lblBE.setForeground(Color.white);
    lblBA.setFont(CAcConstant.FONT_BODYLITERAL);
    lblBB.setFont(CAcConstant.FONT_BODYLITERAL);
    lblBC.setFont(CAcConstant.FONT_BODYLITERAL);
    lblBD.setFont(CAcConstant.FONT_BODYLITERAL);
    lblBE.setFont(CAcConstant.FONT_BODYLITERAL);
    //フォント設定
    btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
    txtSttdendt.setFont(CAcConstant.FONT_CHAR);                  
    txtEnddendt.setFont(CAcConstant.FONT_CHAR);                  
    btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);                  
    btnBumontree.setFont(CAcConstant.FONT_BODYLITERAL);                  
    txtDendt.setFont(CAcConstant.FONT_CHAR);                     
    txtTekiyo.setFont(CAcConstant.FONT_CHAR);                    
    txtShukn.setFont(CAcConstant.FONT_NUM);                      
    txtNyukn.setFont(CAcConstant.FONT_NUM);                      
    txtZankn.setFont(CAcConstant.FONT_NUM);                      
    txtDendt.setMargin(CAcConstant.MARGIN_CHAR);                 
    txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);                
    txtShukn.setMargin(CAcConstant.MARGIN_NUM);                  
    txtNyukn.setMargin(CAcConstant.MARGIN_NUM);                  
    txtZankn.setMargin(CAcConstant.MARGIN_NUM);                  
    // スクロールバー
    jScrollBar1.setBounds(new Rectangle(771, 2, 16, 360));
    // The range 0 to MaxMeisai-1 is provisional; set() and the array listener later call setValues
    // with TopIndex[Bodysu], an extent of MaxMeisai and the array's min and max indexes.
    jScrollBar1.setVisibleAmount(5);
    jScrollBar1.setMinimum(0);
    jScrollBar1.setMaximum(MaxMeisai-1);
    jScrollBar1.setBlockIncrement(MaxMeisai);
    // 以下はFieldGroupEntryプロパティ
    pnlFG.setBodyInterval(20);
    // コンポーネントの追加
    addComponents();
    pnlFG.setBackColor(null,CAcConstantChobo.COLOR_BODY1,2,0);
    pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
    // 以下はコントロール追加後の処理
    //   フィールドに共通の処理を行います
    setEntryFrmItems(pnlFG,MaxMeisai,2,txtSttdendt,txtdendt);
    // イベントの横取り
    addListeners();
    HasPrintLink = true;

 // 以下イベントリスナー
    jScrollBar1.addAdjustmentListener(new AdjustmentListener()
      {
        // Every scroll-bar movement is handed to onScrollBarChanged with its event.
        public void adjustmentValueChanged(
          AdjustmentEvent e)
        {
          onScrollBarChanged(e);
        }
      });
    // Starts in the mode drawn with COLOR_RMODECHAR, the same one dispContents and dispMorethanOne
    // pick while ExecMode is 3, which setFirststate sets.
    pnlFG.setModeSensitive(true);
    pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
  }

    /***********************************************************************
     * 配列へのリスナー処理メソッド<BR>
     ***********************************************************************
     *
     ***********************************************************************
     */
    private void myArrayListenerShori()
    {
        // As lines arrive, the scroll bar is re-ranged to the array's current min and max while
        // keeping the current top index and an extent of MaxMeisai; onClosed does the same once
        // more and then reports the end of the receiving thread together with any exception.
        MyArray.addThreadListener( new IThreadListener()
            {
               public void onRead(int count)
               {
                   jScrollBar1.setValues(
                           TopIndex[Bodysu],
                           MaxMeisai,
                           MyArray.getMinIndex(),
                           MyArray.getMaxIndex());
               }
               public void onClosed(CAcException e)
               {
                   jScrollBar1.setValues(
                           TopIndex[Bodysu],
                           MaxMeisai,
                           MyArray.getMinIndex(),
                           MyArray.getMaxIndex());
                   setEndThread(e);
               }
            });
    }

   /**
     ***********************************************************************
     *  コンポーネントを追加するメソッド<BR>
     ***********************************************************************
     */
      protected void addComponents()
      {
        // The order of adds builds the parent chain: pnlFG holds the header, caption and body
        // panels, and these in turn hold the labels, combos, buttons and row fields.
        contentPane.add(pnlFG, null);                 // フィールドグループ追加
        pnlFG.add(pnlHdFGSub, null);                  // サブフィールドグループ追加(ヘッダー部)
        pnlHdFGSub.add(lblH4, null);                  // 各ラベルを配置
        pnlHdFGSub.add(lblH5, null);
        pnlHdFGSub.add(lblH3, null);
        pnlHdFGSub.add(lblH1, null);
        pnlHdFGSub.add(lblH2, null);
        pnlHdFGSub.add(lblH6, null);
        pnlHdFGSub.add(txtSttdendt, null);           // ﾃｷｽﾄﾌｨｰﾙﾄﾞを配置
        pnlHdFGSub.add(txtEnddendt, null);
        pnlHdFGSub.add(cmbKamoku, null);             // コンボボックス配置
        pnlHdFGSub.add(cmbHkamoku, null);
        pnlHdFGSub.add(cmbBumon, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlHdFGSub.add(btnBumontree, null);
        // サブフィールドグループ追加(ボディ部明細見出し部分)

        pnlFG.add(pnlBdMeisho, null);
        pnlBdMeisho.add(lblBB, null);
        pnlBdMeisho.add(lblBC, null);
        pnlBdMeisho.add(lblBD, null);
        pnlBdMeisho.add(lblBE, null);
        pnlBdMeisho.add(lblBA, null);
        pnlFG.add(pnlBdFGSub, null);                  // サブフィールドグループ追加(ボディ部明細部分)
        pnlBdFGSub.add(jScrollBar1, null);
        // Slot 0 of each column array becomes the prototype field configured in jbInit before the
        // arrays are added as a whole to the body panel.
        txtdendt[0] = txtDendt;
        txttekiyo[0] = txtTekiyo;
        txtnyukn[0] = txtNyukn;
        txtshukn[0] = txtShukn;
        txtzankn[0] = txtZankn;
        pnlBdFGSub.add(txtdendt,null);               // テキストフィールドを配置
        pnlBdFGSub.add(txttekiyo,null);
        pnlBdFGSub.add(txtnyukn,null);
        pnlBdFGSub.add(txtshukn,null);
        pnlBdFGSub.add(txtzankn,null);
        pnlBdFGSub.add(jScrollBar1,null);
        // メニュー
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        menFile.add(meiPrint);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiTorikeshi);
        menIdo.add(meiMidasi);
        menHelp.add(meiHelp);
      }

    /**
     ***********************************************************************
     *  帳簿種別を返すメソッド<BR>
     ***********************************************************************
     *
     * @return 帳簿種別
     *
     * @see     CChoboInfo
     ***********************************************************************
     */
    protected int getChoboType()
    {
        // This check has no effect. getChoboType returns GENYOKIN_SUITO whether or not ChoboInfo is set,
        // which is why the constructor can call it before ChoboInfo is assigned.
        if(ChoboInfo == null){};

        return CChoboInfo.GENYOKIN_SUITO;
    }

    /**
     ***********************************************************************
     *  フレームを表示します<BR>
     ***********************************************************************
     *
     ***********************************************************************
     */
    public void show()
    {
        // setFirststate fills the dates, combos and a blank body before the frame becomes visible,
        // so every call to show() puts the screen back to its initial state.
        setFirststate();
        super.show();
    }

    /**
     ***********************************************************************
     *  フィールドグループの開始・終了項目など設定<BR>
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void setFieldToPaint()
    {
        // After the superclass defaults, the painted body range runs from the date column to the
        // balance column, and MinIndex is copied from MyArray as it stands at this call.
        super.setFieldToPaint();

        // 描画範囲項目の設定
        pnlFG.SttCompo = txtdendt;  // 明細開始項目
        pnlFG.EndCompo = txtzankn;  // 一行目終了項目
        pnlFG.MinIndex = MyArray.getMinIndex();
    }

    /**
     ***********************************************************************
     *  ファンクションボタンの有効設定<BR>
     ***********************************************************************
     */
    protected void setFunctionButton()
    {
        // Enables F2, F3, F6, F8, F9, F10 and F11 before the superclass logic runs; btnControl
        // later recomputes F1 to F5, F7 and F12 from the focus state.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF8);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }
    /**
     ***********************************************************************
     *  タイトルラベルの内容をセットします。
     ***********************************************************************
     */
    protected void setTitleLabels()
    {
        super.setTitleLabels();

        // The window title and the in and out column captions come from ChoboInfo after AcTrim,
        // and lblTitle is derived from the trimmed window title.
        setTitle(CSjis.AcTrim(ChoboInfo.Title));
        lblBC.setText(CSjis.AcTrim(ChoboInfo.InName));
        lblBD.setText(CSjis.AcTrim(ChoboInfo.OutName));
        lblTitle.setText(getLabelTitle(CSjis.AcTrim(getTitle())));
    }
    //−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−
    //×　部門選択ボタン選択時の処理　×
    //−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−
    private JComponent btnBumontree_entered()
    {
        // Opens the department-tree dialog anchored at the button, passing a range made of
        // HeaderSttDate at both ends, the current pattern, the ID of the selected department and a
        // clone of the resizer when one exists.
        CSumBumonTreeDlg.SumBumonRec rec;

        // 集計部門選択
        rec = new CSumBumonTreeDlg(
                this,
                btnBumontree,
                new CDateRange( HeaderSttDate, HeaderSttDate),
                CurrentPatternID,
                ((CRefRec)HeaderBumon).ID,
                resizer == null ? null : (CResizer)resizer.clone()).showDlg();
        // A null result leaves everything as it was; a chosen result replaces the initial
        // department and pattern, releases any lock and empties the body, because the displayed
        // lines no longer match the header.
        if(rec != null)
        {
            InitBumonCD = rec.SelBumons[0];
            InitPatternID = rec.PatternID;
            CurrentPatternID = InitPatternID;
            releaseLock();
            setClearScreen();
        }
        // Runs on both paths, so the department combo is always rebuilt from the selected account;
        // setBumonCombo then selects InitBumonCD when it appears in the new list.
        setBumonCombo(cmbKamoku.getSelectedItem());

        return(btnHyoji);                // 次の項目「表示ボタン」へ
    }

    //−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−
    //×　表示ボタンクリック時の処理　×
    //−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−−
    private JComponent btnHyoji_entered()
    {
        JComponent compo;

        // While lines are still arriving the press is ignored and focus stays where it is, so a
        // second read cannot start over the first.
        if(MyArray.isReceiving())
        {
            return(getCurrentCompo());
        }

        // 選択行の解除
        clearSelectedLine();

        // ヘッダーチェック
        if((compo = checkHeaderItems()) != null)
        {
            return(compo);
        }

        // A header error has already returned the failing field for focus; if the user keeps
        // unsaved changes, focus also stays put and nothing is read.
        if(!assureModify())
        {
            return(getCurrentCompo());
        }

        //  読込み起動
        CatchEx = null;
        // CatchEx and cntRead are cleared so a result from an earlier press cannot carry into this
        // one; both are written from inside execute.
        cntRead = 0; // 件数クリア

        // The read runs in CAcWait.execute behind a waiting message; since execute cannot throw
        // CAcException it stores the exception in CatchEx for the code after go() to check.
        // releaseLock runs first so any lock from the previous display is given up before reading.
        CAcWait waiting = new CAcWait( this, CMessages.getMessage(57), null)
         {
            public void execute()
            {
                releaseLock();
                try
                {
                    cntRead = readMyArrayfromSvr();
                }
                catch(CAcException e)
                {
                    CatchEx = e;
                }
            }
         };
         waiting.go();

         // 例外の取得
         if(CatchEx != null)
         {
            // On failure the thread end is reported, the error shown and the body cleared, and
            // focus stays on the display button.
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            return(getCurrentCompo());            // 同じ項目に留まる
         }

        // 読込み終了処理
        setEndReading();

        // 受信起動していなければ終了
        if(!MyArray.isReceiving())
        {
            setEndThread();             //受信スレッド終了通知が来ない場合は、ここで通知
        }

        //  受信件数が０件の場合は繰越しのみ表示
        if(cntRead <= 0)
        {
            // With no lines read only the single 繰越し line from dispKurikosi is shown; IsHyoji is
            // set on both paths to record that a display took place.
            IsHyoji = true;
            dispKurikosi();
            return(compo = getCurrentCompo() );
        }

        //  受信件数が１件以上の場合は、１行目をフォーカス
        IsHyoji = true;
        // With lines read the last page is shown and focus moves to the first row's date field.
        dispMorethanOne();

        return txtdendt[0];
    }
    /**
     ***********************************************************************
     * 繰越しデータ表示
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void dispKurikosi()
    {
        // The balance is read from MyArray before clear() empties it, then becomes the Zenzan of
        // one new line whose description is 繰越し; dispContents(0) shows that line in row 0 and pads
        // the remaining rows with blank lines.
        CChoboLine Line = new CChoboLine();
        Line.Ji.TekiyoText = "繰越し";
        Line.Zenzan = MyArray.getZandaka();
        MyArray.clear();
        MyArray.add(Line);
        dispContents(0);
    }
    /**
     ***********************************************************************
     * 一件以上伝票があった場合、下の行にフォーカスが行くように
     * 明細に対して結果を表示するメソッド
     ***********************************************************************
     *
     ***********************************************************************
     */
    private void dispMorethanOne()
    {
        // 読み込み後のセット
        setModified(false);
        // IsLocked is true only when ExecMode is 2, and releaseLock calls MyArray.release only in
        // that case.
        IsLocked = (ExecMode == 2);

        int   maxIndex   = MyArray.getMaxIndex();
        int   minIndex   = MyArray.getMinIndex();
        // The page starts so that the last lines fill it: ExecMode 2 shows InitialMeisai (4)
        // lines, any other mode MaxMeisai (18). Example: maxIndex 30, minIndex 0, ExecMode 3 gives
        // topIndex 12, so rows 0 to 17 show indexes 12 to 29; maxIndex 10 gives -8, which is
        // raised to minIndex 0 below.
        int   topIndex   = maxIndex - (ExecMode == 2 ? InitialMeisai : MaxMeisai);
        int   row        = 0;
        CChoboLine Line;

        // 表示開始位置のインデックス
        if(minIndex > topIndex)
        {
            topIndex = minIndex;        // 範囲外は補正
        }

        TopIndex[Bodysu] = topIndex;
        if(ExecMode == 3)
        {
            pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
        }
        else
        {
            pnlFG.changeMode(true,CAcConstant.COLOR_MMODECHAR);
        }
        // 一ページ目分表示
        for(int idx = topIndex;idx < maxIndex;idx++)
        {
            Line = MyArray.get(idx);
            dispLine(row++,Line);
        }

        // 残った行を空行に
        while(row < MaxMeisai)
        {
            // Rows left over get new blank lines appended to MyArray; with maxIndex 10 rows 10 to
            // 17 become blank, and in ExecMode 2 with maxIndex 30 rows 0 to 3 show indexes 26 to
            // 29 and the other 14 rows are blank.
            Line = new CChoboLine();
            MyArray.add(Line);
            dispBlankLine(row++,Line);
        }
        set();
    }

    /**
     ***********************************************************************
     *  Ｆ５：見出しへ　選択時の処理<BR>
     * @param e  イベント
     *
     ***********************************************************************
     *
     *  明細とヘッダーの間を移動
     ***********************************************************************
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
        // CurrentIndex below zero means focus is in the header, so F5 jumps to the first body
        // component; otherwise it goes back to the first header component. btnControl labels F5
        // and the Move item to match.
        clearSelectedLine();

        //  カレントインデックス
        if(CurrentIndex < 0)
        {
            ((JComponent[])BodyFirstCompo)[0].requestFocus();
        }
        else
        {
            ((JComponent)HeaderFirstCompo).requestFocus();
        }
    }

    /**
     ***********************************************************************
     *  Ｆ７：取消ボタンクリック時の処理<BR>
     * @param e  イベント
     *
     ***********************************************************************
     */
    protected void btnF7_actionPerformed(ActionEvent e)
    {
        // The row selection is cleared first; if assureModify refuses, nothing else changes.
        clearSelectedLine();

        if(!assureModify())
        {
            return;
        }

        // ロック解除・変数のクリア
        releaseLock();
        // After unlocking, the body is emptied and redrawn with blank rows and focus returns to
        // the start date, whose text is left as it was.
        setClearScreen();

        // 開始日付へ
        txtSttdendt.requestFocus();
    }
    /**
     ***********************************************************************
     *  Ｆ１２：終了ボタンクリック時の処理<BR>
     * @param e  イベント
     *
     ***********************************************************************
     *
     *  画面を閉じる
     ***********************************************************************
     */
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        // Closing is skipped when assureModify refuses; dispose then stops receiving, releases the
        // lock and ends the array session.
        if(!assureModify())
        {
            return;
        }
        this.dispose();
    }
    /**
     ***********************************************************************
     *  キーをたたいたときの処理
     * @param e  event
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void this_keyPressed(KeyEvent e)
    {
        // The array bounds are given to the shared key handler so its row movement is measured
        // against the loaded lines; the row selection is cleared after every key.
        super.this_keyPressed(e,
                MyArray.getMinIndex(),
                MyArray.getMaxIndex());

        // 選択行の解除
        clearSelectedLine();
    }
    /**
     ***********************************************************************
     *  コピー処理
     * @param e  ActionEvent
     * @see
     ***********************************************************************
     */
    private void meiCopy_actionPerformed(ActionEvent e)
    {
        // Copy, cut and paste act on whole lines through shared superclass methods; btnControl
        // enables their menu items from isCopyEnabled, isCutEnabled and isPasteEnabled.
        lineCopy(true);
    }

    /**
     ***********************************************************************
     *  貼り付け
     * @param e  ActionEvent
     * @see
     ***********************************************************************
     */
    private void meiPaste_actionPerformed(ActionEvent e)
    {
        linePaste(true);
    }

    /**
     ***********************************************************************
     *  切り取り
     * @param e  ActionEvent
     * @see
     ***********************************************************************
     *
     *   1行切り取り
     ***********************************************************************
     */
    private void meiTrim_actionPerformed(ActionEvent e)
    {
        lineCut(true);
    }
    /**
     ***********************************************************************
     *  印刷
     * @param e  ActionEvent
     * @see
     ***********************************************************************
     */
    private void meiPrint_actionPerformed(ActionEvent e)
    {
        // Menu printing and the F11 key share one path.
        btnF11_actionPerformed();
    }
    /**
     ***********************************************************************
     *  印刷ボタンクリック時の処理<BR>
     ***********************************************************************
     */
    protected void btnF11_actionPerformed()
    {
        // Printing is handed to the superclass with the class name of the print frame to open.
        super.runPrintFrm("AcPrint.CPChoboHyoGenYokinFrm");
    }
    /**
     ***********************************************************************
     *  閉じる
     * @param e  ActionEvent
     * @see
     ***********************************************************************
     */
    private void meiClose_actionPerformed(ActionEvent e)
    {
        btnF12_actionPerformed(null);
    }


    /**
     ***********************************************************************
     *  リセット
     * @param e ActionEvent
     ***********************************************************************
     */
    private void meiTorikeshi_actionPerformed(ActionEvent e)
    {
        btnF7_actionPerformed(null);
    }

    /**
     ***********************************************************************
     *  見出しへ
     * @param e ActionEvent
     ***********************************************************************
     */
    private void meiMidasi_actionPerformed(ActionEvent e)
    {
        btnF5_actionPerformed(null);
    }

    /**
     ***********************************************************************
     *  ヘルプ
     * @param e ActionEvent
     ***********************************************************************
     */
    private void meiHelp_actionPerformed(ActionEvent e)
    {
        btnF1_actionPerformed(null);
    }

    /**
     ***********************************************************************
     *  バージョン情報（処理なし）
     * @param e ActionEvent
     ***********************************************************************
     */
    private void meiVersion_actionPerformed(ActionEvent e)
    {
    }


    @SuppressWarnings("unused")
	protected boolean onBodyEndShori(int keyCode,int modifiers)
    {
        // Supplies the array's min and max indexes so the shared end-of-body handler works within
        // the loaded lines.
        return onBodyEndShori(keyCode,modifiers,MyArray.getMinIndex(),MyArray.getMaxIndex());
    }


    /**
     ***********************************************************************
     * 変更処理を行うメソッド<BR>
     * @param e
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void onChangedShori(SyreLiaEvent e)
    {
        // A negative Index means the change came from the header; there only combo changes are
        // handled, because the date fields are handled in onConfirmShori.
        if(e.Index < 0)
        {
            if(e.Source instanceof  JComboBox)
            {
            	// If the user keeps unsaved changes the combos are put back to the stored header
            	// selection; otherwise the lock is released, the stored selections are updated and
            	// the body is cleared because it no longer matches the header.
            	if(!assureModify())
             	{
            		setPreCmbItems();
            		return;
            	}

    	    	// 配列のリセット
                releaseLock();
            	onChangedComboShori( e);

            	setClearScreen();
            }
        }
        else
        {
           // Any edit in a body row marks the screen modified and refreshes the menus and function
           // keys.
           setModified(true);
           btnControl();
        }
    }


    /**
     ***********************************************************************
     * 確定処理を行うメソッド<BR>
     * @param e SyreLiaEvent
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void onConfirmShori(SyreLiaEvent e)
    {
        MyArray.hello();
        // 次のコンポーネントを初期化
        NextCompo = null;

        // Converts the row-relative event index into an array index, e.g. TopIndex[Bodysu] 5 and
        // e.Index 2 give 7; together with e.Index < 0 the test admits only the two header date
        // fields.
        int   index1 = TopIndex[Bodysu] + e.Index;
        int   index2 = MyArray.getMinIndex();

        // ヘッダー項目　または　明細最初行で変更された場合
        if((e.Index < 0 || index1 < index2) &&
           (e.Source == txtSttdendt || e.Source == txtEnddendt))
        {
            // 日付入力時のチェック
            CDateRec dt = new CDateRec(((CAcText)e.Source).getText());
            // Combo models are rebuilt only when the text actually changed and parses as a valid
            // date; checkHeaderDate runs in every case to normalise the text and set error labels.
            if(e.ChangeFlg && dt.checkDate() == 0)
            {
                resetCmbDataModels(e);
            }
            // 各種チェック
            checkHeaderDate(e);
        }
    }
    /**
     ***********************************************************************
     * ボタンの押下時の処理<BR>
     * @param e イベント
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // 表示ボタンの処理
        if(e.Source == btnHyoji)
        {
           // Each button handler stores where focus should go next in NextCompo; the value
           // returned is whatever the superclass handler gives back.
           NextCompo = btnHyoji_entered();
        }
        // 部門選択ボタンの処理
        else if(e.Source == btnBumontree)
        {
           NextCompo = btnBumontree_entered();
        }
        return(super.onEnteredShori(e));
    }

    /**
     ***********************************************************************
     * フォーカスを取得したときの処理<BR>
     * @param e  SyreLiaEvent
     * @see
     ***********************************************************************
     *
     *
     ***********************************************************************
     */
    protected void onFocusGetShori(SyreLiaEvent e)
    {
        // 親フォームのonFocusGetShoriのコール
        super.onFocusGetShori(e);

        // Menu items and function keys are refreshed on every focus change, because btnControl's
        // labels and states depend on CurrentIndex.
        btnControl();
    }
    /**
     ***********************************************************************
     *  初期表示状態<BR>
     ***********************************************************************
     */
    protected void setFirststate()
    {
        // 実行モード・変更フラグ
        ExecMode = 3;
        // ExecMode 3 selects the COLOR_RMODECHAR drawing in dispContents and the MaxMeisai page
        // size in dispMorethanOne.
        setModified(false);

        // ボタンコントロール
        btnControl();

        // 開始日・終了日
        txtSttdendt.setText(NendoInfo.getShoribi().format());

        txtEnddendt.setText(NendoInfo.getShoribi().format());

        // Both header dates start at the processing day, which setInfoOfAcNendo and setComboBox
        // then use to pick the period and the accounts valid on that date.
        HeaderSttDate = NendoInfo.getShoribi();
        HeaderEndDate = NendoInfo.getShoribi();

        // 会計期間情報の取得

        setInfoOfAcNendo(true);

        //   科目コンボ初期化
        setComboBox();

        //    科目・補助・部門のイニシャル設定
        HeaderKamoku  = cmbKamoku.getSelectedItem();
        // The combo selections are stored so setPreCmbItems can put them back if a later change is
        // refused.
        HeaderHKamoku = cmbHkamoku.getSelectedItem();
        HeaderBumon   = cmbBumon.getSelectedItem();

        // 最初に０件の明細を表示
        dispContents(TopIndex[Bodysu]);
    }
    /**
     ***********************************************************************
     * データを読み込むメソッド<BR>
     * @return 読み込み伝票件数
     * @throws CAcException 復帰エラー
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected int readMyArrayfromSvr() throws CAcException
    {
        // SelInfo の生成
        setSelInfoFromHeader();
        // setSelInfoFromHeader rebuilds MySelInfo from the current header before anything is read,
        // and the array is emptied so lines from a previous read do not remain.
        setStartThread();
    	int cntRead = 0;
        MyArray.clear();
        // アレイ利用の最初の１回のみ、初期化する
        if (InitFlg == false) {
        	// initializeDenpyo runs only on the first read; dispose also calls it when no read
        	// ever happened, so its terminateDenpyo follows an initialization.
        	InitFlg = true;
            MyArray.initializeDenpyo();
        }
        //CmSelInfoからデータを読む
        cntRead = MyArray.read((CSelInfo) MySelInfo, ExecMode == 2,MaxMeisai);
        // 選択情報の日付を補正
        setDateOfMySelInfo();
        // This local cntRead shadows the field; btnHyoji_entered stores the returned count in the
        // field.
        return(cntRead);
    }
    /**
     ***********************************************************************
     * 画面表示<BR>
     * @param topIndex 最上部のインデックス
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void dispContents(int topIndex)
    {
        // fakeFocusLost and fakeFocusGain bracket the redraw so the focused component is handed
        // back after the rows are rewritten.
        JComponent compo = pnlFG.fakeFocusLost();
        if(ExecMode == 3)
        {
            pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
        }
        else
        {
            pnlFG.changeMode(true,CAcConstant.COLOR_MMODECHAR);
        }
        int index;
        int row;
        // maxIndex is read once, so blank lines appended inside the loop do not move the bound;
        // with topIndex 0 and three lines, rows 0 to 2 show them and rows 3 to 17 each append and
        // show a new blank line.
        TopIndex[Bodysu] = topIndex;
        int maxIndex = MyArray.getMaxIndex();
        CChoboLine Line;
        for(row = 0;row < MaxMeisai;row++)
        {
            if((index = row + TopIndex[Bodysu]) < maxIndex)
            {
                Line = MyArray.get(index);
                // Blank lines already in the array are drawn as empty rows instead of through
                // dispLine, so their balance field stays empty.
                if(!Line.isBlank())
                {
                    dispLine(row,Line);
                }
                else
                {
                    dispBlankLine(row,Line);
                }
            }
            else
            {
                // 空行の追加
                Line = new CChoboLine();
                MyArray.add(Line);
                dispBlankLine(row,Line);
            }
        }
        set();
        pnlFG.fakeFocusGain(compo);
    }
    /**
     ***********************************************************************
     * 行単位で画面表示<BR>
     * @param row  行番号
     * @param Line 帳簿行
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void dispLine(int row,CChoboLine Line)
    {
        // A null DenDate is shown as an empty date field.
        if(Line.DenDate != null)
        {
            txtdendt[row].setText(Line.DenDate.format());
        }
        else
        {
            txtdendt[row].setText("");
        }
        displineTekiyo(row,Line);
        // 金額表示
        displineKingaku(row,Line);
        // 残高表示
        txtzankn[row].setZeroHyoji(true);
        // Balance is the line's Zenzan plus its amount from getValidZandaka, with zero shown; for
        // example Zenzan 1000 and an amount of 250 display 1250.
        txtzankn[row].setLong(Line.Zenzan + getValidZandaka(Line));
    }
    /**
     ***********************************************************************
     *   明細部の摘要欄にデータをセット
     * @param row  行番号
     * @param Line 帳簿行明細
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    private void displineTekiyo(int row,CChoboLine Line)
    {
        // 摘要設定
        String TekiyoBuff;
        // The description is kept only if non-blank after AcTrim, and gets one trailing space so
        // the account part can follow it.
        if(Line.Ji.TekiyoText != null && !CSjis.AcTrim(Line.Ji.TekiyoText).equals(""))
        {
            TekiyoBuff = CSjis.AcTrim(Line.Ji.TekiyoText);
        }
        else
        {
            TekiyoBuff = "";
        }

        String pre = TekiyoBuff.equals("") ? "" : TekiyoBuff + " ";

        //　科目補助データ用BUFF
        String KamBuff;
        if(Line.Aite.Kamoku != null)
        {
            KamBuff = CSjis.AcTrim(Line.Aite.Kamoku.HyojiMeisho);
        }
        else
        {
            KamBuff = "";
        }

        String HojoBuff;
        if(Line.Aite.Hojokamoku != null)
        {
            // The sub-account name gets a leading slash so it reads after the account name.
            HojoBuff = "/" + CSjis.AcTrim(Line.Aite.Hojokamoku.HyojiMeisho);
        }
        else
        {
            HojoBuff = "";
        }

        // ( * ) 対応
        if(CSjis.AcTrim(KamBuff + " " + HojoBuff).equals(""))
        {
            // Example: description Cash sale, account Sales and no sub-account give Cash sale
            // (Sales); with sub-account A it gives Cash sale (Sales /A); with neither name only
            // the description and its trailing space are shown.
            txttekiyo[row].setText(pre);    //(科目 補助）が無記入の場合
        }
        else
        {
            txttekiyo[row].setText(pre + "(" + CSjis.AcTrim(KamBuff + " " + HojoBuff) + ")");
        }
    }
     /**
     ***********************************************************************
     *　　　金額データの表示
     * @param row  行番号
     * @param Line 帳簿行明細
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    private void displineKingaku(int row,CChoboLine Line)
    {
        // The sum of ZeinukiKingaku and Shohizei goes in the out column for a reversed line and in
        // the in column otherwise, and the other column is blanked; for example 1000 and 100 show
        // 1100.
        if(Line.isReversed)
        {
            txtshukn[row].setLong(Line.Ji.ZeinukiKingaku + Line.Ji.Shohizei);
            txtnyukn[row].setText("");
        }
        else
        {
            txtnyukn[row].setLong(Line.Ji.ZeinukiKingaku + Line.Ji.Shohizei);
            txtshukn[row].setText("");
        }
    }

    /**
     ***********************************************************************
     * 補正金額を含めた残高金額
     * @param dEx_Line 帳簿行明細
     * @return 残高金額
     * @see
     ***********************************************************************
     */
    protected long getValidZandaka(CChoboLine dEx_Line)
    {
        // SOKANJO_CHO passes true as the third argument. With getChoboType as written here, which
        // returns GENYOKIN_SUITO, the false branch is taken. The debit-side flag comes from
        // setHojoBumonCombo.
        if(getChoboType() == CChoboInfo.SOKANJO_CHO)
        {
          return(CDenpyoHenkan.getChoboKingaku(dEx_Line,IsZeikomi,true,ChoboInfo.KarikataKamoku));
        }
        else
        {
          return(CDenpyoHenkan.getChoboKingaku(dEx_Line,IsZeikomi,false,ChoboInfo.KarikataKamoku));
        }
    }
    /**
     ***********************************************************************
     * 空行のセット
     * @param row  行番号
     * @param Line 帳簿行明細
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void dispBlankLine(int row,CChoboLine Line)
    {
        // Turning off zero display before setLong(0) leaves the balance field empty rather than
        // showing 0.
        txtdendt[row].setText("");
        txttekiyo[row].setText("");
        txtnyukn[row].setText("");
        txtshukn[row].setText("");
        txtzankn[row].setZeroHyoji(false);
        txtzankn[row].setLong(0);
    }
    /**
     ***********************************************************************
     * スクロールバーの設定
     ***********************************************************************
     *
     ***********************************************************************
     */
    private void set()
    {
        // Value is the current top index, extent MaxMeisai and range the array's min to max index,
        // the same call the thread listener makes.
        jScrollBar1.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(),MyArray.getMaxIndex());
    }
    /**
     ***********************************************************************
     * 残高の表示
     * @param topIndex 最上部のインデックス
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    private void dispZankn(int topIndex)
    {
        // Refreshes only the balance column for a page starting at topIndex, leaving dates,
        // descriptions and amounts as they are.
        TopIndex[Bodysu] = topIndex;

        int maxIndex = MyArray.getMaxIndex();
        int index;
        CChoboLine Line;
        for(int row = 0;row < MaxMeisai;row++)
        {

            index = row + TopIndex[Bodysu];
            Line = MyArray.get(index);
            if(!Line.isBlank())
            {
                // A non-blank line below maxIndex shows Zenzan plus its amount; every other row
                // gets an empty balance.
                if(index < maxIndex)
                {
                    txtzankn[row].setZeroHyoji(true);
                    txtzankn[row].setLong(Line.Zenzan + getValidZandaka(Line));
                }
                else
                {
                    txtzankn[row].setZeroHyoji(false);
                    txtzankn[row].setLong(0);
                }
            }
            else
            {
                txtzankn[row].setZeroHyoji(false);
                txtzankn[row].setLong(0);
            }
        }
    }
    /**
     ***********************************************************************
     * 補助科目・部門コンボボックスの設定
     * @param Kamoku 科目
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void setHojoBumonCombo(Object Kamoku)
    {
        // A null account leaves the sub-account and department combos as they were.
        if(Kamoku == null)
        {
            return;
        }

        // KarikataKamoku is written to the shared ChoboInfo here, so it follows the selected
        // account before any balance is computed with it.
        ChoboInfo.KarikataKamoku = ((CKamokuRec)Kamoku).isKarikata();

        //　補助科目コンボ設定
        if(((CKamokuRec)Kamoku).hasHojokamoku())
        {
            cmbHKamokuArray = CRefTables.getHojokamoku(((CKamokuRec)Kamoku).getMyID(),HeaderSttDate);
            // An account with sub-accounts but none valid at HeaderSttDate gets the default model
            // with nothing selected; otherwise the first sub-account is selected.
            if(cmbHKamokuArray != null && cmbHKamokuArray.size() > 0)
            {
                cmbHkamoku.setModel(cmbHKamokuArray.getComboModel());
                cmbHkamoku.acSetSelectedIndex(0);
            }
            else
            {
                // 補助科目なしを表示
                cmbHkamoku.setModel(CRefTables.getDefaultComboBoxModel());
                cmbHkamoku.acSetSelectedIndex(-1);
            }
        }

        // 補助科目を持っていない場合
        if(!((CKamokuRec)Kamoku).hasHojokamoku())
        {
            cmbHkamoku.acSetSelectedIndex(-1);
        }

        // 補助科目ボタン有効無効設定
        boolean HasHojo = ((CKamokuRec)Kamoku).hasHojokamoku();
        // The sub-account combo is enabled only for accounts with sub-accounts, and
        // checkHeaderItems requires a value only while it is enabled.
        setAcbtnEnabled(cmbHkamoku, HasHojo);

        setBumonCombo(Kamoku);
    }

    /**
     ***********************************************************************
     * 部門コンボ設定
     * @param Kamoku 科目
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void setBumonCombo(Object Kamoku)
    {

        // The department list is rebuilt only when the account currently selected in cmbKamoku has
        // departments at HeaderSttDate; the clearing and enabling further down use the Kamoku
        // argument instead.
        if(((CKamokuRec)cmbKamoku.getSelectedItem()).hasBumon(HeaderSttDate))
        {
            CRefArray Pat = CRefTables.getPattern();
            // Patterns are narrowed to the input restriction's pattern code; when any match,
            // InitPatternID wins if set, else the restriction's code, or with no restriction code
            // the application default, falling back to the first match when that is null or blank.
            CRefArray au = (Pat == null ? null : Pat.getMatchedArray(InputRestrict.getPatternCD()));
            String currPatID = null;
            if(au != null && au.size() > 0)
            {
                if(InputRestrict.getPatternCD() == null)
                {
                    currPatID  = InitPatternID == null ? CAppInfo.getAppInfo().DefaultPatternID  : InitPatternID ;

                    // 既定パターンが無い場合は先頭のパターン
                    if(currPatID == null || currPatID.trim().length() <= 0)
                    {
                        currPatID = au.get(0).ID;
                    }
                }
                else
                {
                    currPatID  = InitPatternID == null ? InputRestrict.getPatternCD()  : InitPatternID ;
                }
            }
            // CurrentPatternID is replaced even when nothing matched; it then becomes null and
            // RefTreeSumBumon keeps whatever tree it held before.
            CurrentPatternID = currPatID;
            if(currPatID != null)
            {
                // With full authority the whole tree is loaded without a date; otherwise only the
                // subtree under the restricted summary department is taken, from a tree built for
                // HeaderSttDate.
                if(InputRestrict.hasAllAuthority())
                {
                    RefTreeSumBumon = CRefTables.getBumonTree(currPatID,(CDateRec)null);
                }
                else
                {
                    RefTreeSumBumon = CRefTables.getBumonTree(currPatID,HeaderSttDate).
                           getSubTree((CBumonRec)CRefTables.getBumon(currPatID).get(InputRestrict.getSumBumonCD()));
                }
            }

            if(RefTreeSumBumon != null)
            {
                 // The first department is selected unless InitBumonCD, compared after trim,
                 // matches an entry; the tree button is enabled only when the list is non-empty.
                 cmbBumonArray = RefTreeSumBumon.getMySortedRefArray();
                if( cmbBumonArray != null && cmbBumonArray.size() > 0)
                {
                    cmbBumon.setModel(cmbBumonArray.getComboModel());
                    cmbBumon.acSetSelectedIndex(0);

                    //    イニシャル：部門コード指定があれば、コンボにセット
                    if(InitBumonCD != null)
                    {
                        int size = cmbBumonArray.size();
                        for(int i = 0;i < size;i++)
                        {
                            final CRefRec rec = cmbBumonArray.get(i);
                            if(rec.ID.trim().equals(InitBumonCD.trim()))
                            {
                                cmbBumon.acSetSelectedItem(rec);
                                break;
                            }
                        }
                    }
                    btnBumontree.setEnabled(true);
                }
                else
                {
                    cmbBumon.setModel(CRefTables.getDefaultComboBoxModel());
                    cmbBumon.acSetSelectedIndex(-1);
                    btnBumontree.setEnabled(false);
                }
            }
            else
            {
                cmbBumon.setModel(CRefTables.getDefaultComboBoxModel());
                cmbBumon.acSetSelectedIndex(-1);
                btnBumontree.setEnabled(false);
            }
        }

        if(!((CKamokuRec)Kamoku).hasBumon(HeaderSttDate))
        {
            cmbBumon.acSetSelectedIndex(-1);
        }

        // 部門コンボ有効無効設定
        boolean HasBumon = ((CKamokuRec)Kamoku).hasBumon(HeaderSttDate);

        // The department combo's enabled state follows the argument account, and HeaderBumon is
        // then refreshed so setPreCmbItems restores this selection.
        setAcbtnEnabled(cmbBumon, HasBumon);

        //　イニシャルデータバックアップ
        HeaderBumon  = cmbBumon.getSelectedItem();
    }
    /**
     ***********************************************************************
     * 選択情報の日付を設定
     ***********************************************************************
     *
     *  開始日付が終了日付より後の場合は画面の日付で置き換える
     ***********************************************************************
     */
    private void setDateOfMySelInfo()
    {
        // Takes the date element of the selection just used for reading, forces it to include
        // Kessan and TujoShiwake entries, and rebuilds it from the screen text only when its start
        // is after its end.
        CSelDate SelDate = ((CSelInfo)MySelInfo).getSelDate();
        CDateRec Stt = SelDate.getStart();
        CDateRec End = SelDate.getEnd();
        SelDate.setIncludeKessan(true);
        SelDate.setTujoShiwake(true);
        if(Stt.compareTo(End) > 0)
        {
            MySelInfo.SelElements.remove(SelDate);
            Stt = new CDateRec(txtSttdendt.getText());
            End = new CDateRec(txtEnddendt.getText());
            SelDate = new CSelDate(1,Stt,End);
            MySelInfo.SelElements.add(SelDate);
        }
    }

    /**
     ***********************************************************************
     * ボタンコントロール
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected void btnControl()
    {
        // With Shift held, F2 to F4 mirror the copy, cut and paste menu states and the back-side
        // function labels are shown; otherwise each key uses its own enable test.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        // ファンクション有効・無効の状態
        if(IsShiftPressed)
        {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }
        else
        {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
        }

        btnF1.setEnabled(isF1enabled());
        btnF5.setEnabled(isF5enabled());
        btnF7.setEnabled(isF7enabled());
        btnF12.setEnabled(isF12enabled());
        // ラベル設定
        String mlabel = "";
        ImageIcon mIcon = CAcConstant.IMAGE_MOV;
        // ヘッダーにいるときは明細へ、明細にいるときは見出しへ
        if(CurrentIndex < 0)
        {
            // In the header F5 offers the body with IMAGE_MOV2, in the body it offers the header
            // with IMAGE_MOV, and the Move menu item takes the same label.
            mlabel = "明細へ";
            mIcon = CAcConstant.IMAGE_MOV2;
        }
        else
        {
            mlabel = "見出しへ";
            mIcon = CAcConstant.IMAGE_MOV;
        }
        btnF5.setIcon(mIcon);

        meiMidasi.setText(mlabel + "（M）");
        // Menu items copy the enabled state of their function keys, except print, which is always
        // enabled.
        meiHelp.setEnabled(btnF1.isEnabled());
        meiMidasi.setEnabled(btnF5.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(true);
        meiClose.setEnabled(btnF12.isEnabled());
    }
    /**
     ***********************************************************************
     * ヘッダーチェック
     ***********************************************************************
     *
     * @return nullは正常
     *   エラーのある時は Component を返却
     * @see
     *
     ***********************************************************************
     */
    private JComponent checkHeaderItems()
    {
		//科目
		if(cmbKamoku.getSelectedItem() == null || cmbKamoku.getSelectedItem().equals(""))
            {
                // 未入力
			CMsgBox.show(this,8,
			    CMessages.getMessage(10),
			    "CKaniGenyokinShuitochoFrm");
			// A missing account fails first and focus moves to its combo; the later checks run in
			// the order sub-account, department, start date, end date, period, date order, then
			// master validity, stopping at the first failure, and null means all passed.
			return(cmbKamoku);
            }
		// 補助科目
		if (cmbHkamoku.isEnabled() &&
		     (cmbHkamoku.getSelectedItem() == null || cmbHkamoku.getSelectedItem().equals("")))
            { // 未入力
			// Sub-account and department are required only while their combos are enabled, which
			// setHojoBumonCombo and setBumonCombo decide from the account.
			CMsgBox.show(this,8,
			    CMessages.getMessage(11),
			    "CKaniGenyokinShuitochoFrm");
			return(cmbHkamoku);
		}
		// 部門
		if (cmbBumon.isEnabled() &&
		      (cmbBumon.getSelectedItem() == null || cmbBumon.getSelectedItem().equals("")))
		{ // 未入力
			CMsgBox.show(this,8,
			    CMessages.getMessage(12),
			    "CKaniGenyokinShuitochoFrm");
			return(cmbBumon);
		}
    	// 日付１=====================================
    	if (txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals(""))
    	{
    		// 未入力
            CMsgBox.show(this,4,
		        "",
		        "CKaniGenyokinShuitochoFrm");
            return(txtSttdendt);
    	}
        else
        {
            // An invalid date is rewritten with Date.format() before the message, so the field
            // shows the normalised text.
            CDateRec Date = new CDateRec(txtSttdendt.getText());
        	if(Date.checkDate() != 0)
            {
        		//　不正なデータ
		    	txtSttdendt.setText(Date.format());
                CMsgBox.show(this,3,
		            "",
		            "CKaniGenyokinShuitochoFrm");
                return(txtSttdendt);
            }
        }
    	// 日付２=====================================
       	if ( txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals(""))
    	{	// 未入力
            CMsgBox.show(this,4,
		        "",
		        "CKaniGenyokinShuitochoFrm");
            return(txtEnddendt);

    	}
        else
        {
            CDateRec Date = new CDateRec(txtEnddendt.getText());
        	if(Date.checkDate() != 0)
            {
			    txtEnddendt.setText(Date.format());
			    CMsgBox.show(this,3,
		            "",
		            "CKaniGenyokinShuitochoFrm");
			    return(txtEnddendt);
		    }
        }

      	//　年度範囲入力チェック
    	if (!MyArray.checkNendo(new CDateRec(txtEnddendt.getText())))
    	{
            // Only the end date is checked against the array's period here; the start date is
            // checked only for being a valid date.
            CMsgBox.show(this,6,
		        "",
		        "CKaniGenyokinShuitochoFrm");
            return(txtEnddendt);
    	}

        // compareDate fails only when both dates are filled and the start is after the end.
        if(!compareDate())
        {
            CMsgBox.show(this,5,
                    "",
                    "CKaniGenyokinShuitochoFrm");
            return(txtEnddendt);
        }
    	// The end date text is normalised once every date check has passed.
    	txtEnddendt.setText(new CDateRec(txtEnddendt.getText()).format());

    	// 依存チェック
    	CDateRec Date = new CDateRec(txtSttdendt.getText());
        Object   Sel  = cmbKamoku.getSelectedItem();
        String s = "";
        int code = 0;
        if(Sel != null)
        {
            // Master checks use the start date: an account outside its range gets code 42,
            // otherwise canUseInRange supplies the code, and any non-zero code is shown with the
            // account's display name.
            if(!((CRefRec)Sel).inRange(Date))
    		{
    			code = 42;

            }
    		else
    		{
    			code = ((CRefRec)Sel).canUseInRange(Date);
    		}
        }

     	if(code != 0)
    	{
            CMsgBox.show(this,code,
    		    ((CRefRec)Sel).HyojiMeisho + "(科目マスタ)",
    		    "CKaniGenyokinShuitochoFrm");
            return(cmbKamoku);
    	}

    	// 補助科目
    	Sel = cmbHkamoku.getSelectedItem();
    	// The literal 全て stands for no specific sub-account or department, so it skips the range
    	// check.
    	if(Sel != null && !Sel.equals("全て"))
        {
            if(!((CRefRec)Sel).inRange(Date))
    		{
                CMsgBox.show(this,42,
        		    ((CRefRec)Sel).HyojiMeisho + "(補助科目マスタ)",
        		    "CKaniGenyokinShuitochoFrm");
                return(cmbHkamoku);
            }
        }
        // 部門
       	Sel = cmbBumon.getSelectedItem();
       	if(Sel != null && !Sel.equals("全て"))
    	{
    	    if(!((CRefRec)Sel).inRange(Date))
    		{
    	        CMsgBox.show(this,42,
    		        ((CRefRec)Sel).HyojiMeisho + "(部門マスタ)",
    		        "CKaniGenyokinShuitochoFrm");
                return(cmbBumon);
    		}
        }

        return(null);
    }

    /**
     ***********************************************************************
     * 会計期間情報の取得
     * @param firstflg 初期表示の場合＝true
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    private void setInfoOfAcNendo(boolean firstflg)
    {
        boolean Set = false;
        if(firstflg)
        {
        	// With firstflg true the period is taken from the start date text, falling back to the
        	// processing day if setNendo rejects it; with false the processing day is used
        	// directly. IsZeikomi is refreshed on every path.
        	CDateRec Date = new CDateRec(txtSttdendt.getText());
        	Set = MyArray.setNendo(Date);

        	if(!Set)
            {
        	    // 設定できなかった場合は処理日で設定
        	    CDateRec CurrentDate = NendoInfo.getShoribi();
        	    MyArray.setNendo(CurrentDate);

                IsZeikomi = MyArray.isZeikomi();
            }
            else
            {
                IsZeikomi = MyArray.isZeikomi();
            }

        }
        else
        {
            CDateRec CurrentDate = NendoInfo.getShoribi();
            Set = MyArray.setNendo(CurrentDate);

            IsZeikomi = MyArray.isZeikomi();
        }

    }
    /**
     ***********************************************************************
     * 開始日付・終了日付のチェック
     * @param event　イベント
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    private void checkHeaderDate(SyreLiaEvent event)
    {
        // A blank start date is filled with the processing day without touching HeaderSttDate; a
        // filled one updates HeaderSttDate even when invalid, and only a valid one sets the period
        // from it, otherwise the processing day is used.
        if(event.Source == txtSttdendt)
        {
            boolean firstflg = false;

            if(txtSttdendt == null ||
               CSjis.AcTrim(txtSttdendt.getText()).equals(""))
            {
                // 未入力の場合は処理日で補完
                txtSttdendt.setText(NendoInfo.getShoribi().format());
            }
            else
            {
               CDateRec Date = new CDateRec(txtSttdendt.getText());
               HeaderSttDate = Date;
               if(Date.checkDate() == 0)
               {
                    // 補完
                   txtSttdendt.setText(Date.format()); // 補完して強制表示
                   firstflg = true;
               }
               else
               {
                   // 補完し、かつエラーラベル表示
                   txtSttdendt.setText(Date.format());
                   setErrMsgLabel(txtSttdendt,CMessages.getMessage(3));
               }
            }
            // 会計期間情報の設定
            setInfoOfAcNendo(firstflg);
           }

        if(event.Source == txtEnddendt)
        {
    	    if (txtEnddendt == null ||
    	        CSjis.AcTrim(txtEnddendt.getText()).equals(""))
    	    {
                     // 未入力の場合は処理日で補完
                     txtEnddendt.setText(NendoInfo.getShoribi().format());
    	     }
    	     else
    	     {
               CDateRec Date = new CDateRec(txtEnddendt.getText());
               HeaderEndDate = Date;
               if(Date.checkDate() == 0)
               {
                   txtEnddendt.setText(Date.format()); // 補完して強制表示
                   // A valid end date is checked against the period and against the start date;
                   // each failure only sets an error label, so checkHeaderItems still enforces
                   // them when display is pressed.
                   if(!MyArray.checkNendo(Date))//会計期間範囲チェック
                   {
                       setErrMsgLabel(txtEnddendt,CMessages.getMessage(6));
                   }
                   if(!compareDate())           //開始日付・終了日付の比較
                   {
                       setErrMsgLabel(txtEnddendt,CMessages.getMessage(5));
                   }
               }
               else
               {
                   // 補完し、かつエラーラベル表示
                   txtEnddendt.setText(Date.format());
                   setErrMsgLabel(txtEnddendt,CMessages.getMessage(3));
               }
         }
      }

    }
    /**
     ***********************************************************************
     * 取引日付が逆転（Fromより To が前の日付の場合）してないかのチェック
     * @see
     ***********************************************************************
     *
     *   チェック正常時は下記
     *   From　の日付が未入力
     *   To　の日付が未入力
     *   From <= To
     * @return true
     ***********************************************************************
     */
    private boolean compareDate()
    {
        // Example: a blank start returns true, both filled with start later than end returns
        // false, and equal dates return true.
        return !(    !(txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals(""))
                  && !(txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals(""))
                  && new CDateRec(txtSttdendt.getText()).compareTo(new CDateRec(txtEnddendt.getText())) > 0);
    }

    /**
     ***********************************************************************
     * コンボ変更時の処理
     * @see
     ***********************************************************************
     *　選択中の科目・補助科目・部門を保持する
     ***********************************************************************
     */
    protected void onChangedComboShori(SyreLiaEvent event)
    {
        // Only an account change rebuilds the sub-account and department lists; all three stored
        // selections are refreshed every time, and a department selection that is not a CBumonRec
        // is stored as the literal 全て.
        if (event.Source == cmbKamoku)
        {
            setHojoBumonCombo(cmbKamoku.getSelectedItem());
        }

        HeaderKamoku = (CKamokuRec)cmbKamoku.getSelectedItem();
        HeaderHKamoku = (CHojokamokuRec)cmbHkamoku.getSelectedItem();
        if(cmbBumon.getSelectedItem() instanceof CBumonRec)
        {
            HeaderBumon = (CBumonRec)cmbBumon.getSelectedItem();
        }
        else
        {
            HeaderBumon = "全て";
        }
    }

    /**
     ***********************************************************************
     * コンボの選択を変更前に戻す
     * @see
     ***********************************************************************
     */
    private void setPreCmbItems()
    {
        // HeaderBumon may be the 全て string rather than a record, and it is passed back as it is.
        cmbKamoku.acSetSelectedItem(HeaderKamoku);
        cmbHkamoku.acSetSelectedItem(HeaderHKamoku);
        cmbBumon.acSetSelectedItem(HeaderBumon);
    }

    /**
     ***********************************************************************
     * 日付変更時の各コンボデータモデルを変更する処理
     * @see
     ***********************************************************************
     */
    private void resetCmbDataModels(SyreLiaEvent event)
    {
        // 変更前に選択していた科目・補助科目・部門を保持
        Object preKamoku = HeaderKamoku;
        // Previous selections are saved before setComboBox replaces the models, so they can be
        // reapplied if they still exist at the new date.
        Object preHKamoku = HeaderHKamoku;
        Object preBumon = HeaderBumon;

        if(!assureModify())
        {
        	// When the user keeps unsaved edits, the changed date field is reset from
        	// HeaderSttDate or HeaderEndDate and no model changes.
        	if(event.Source == txtSttdendt)
        	{
                txtSttdendt.setText(HeaderSttDate.format());            	
        	}
        	else
        	{
                txtEnddendt.setText(HeaderEndDate.format());            	
        	}
            return;
        }

        // 日付の設定
        if(!(txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals("")))
        {
            // HeaderSttDate must be updated before setComboBox, which reads the accounts valid at
            // that date.
            HeaderSttDate = new CDateRec(txtSttdendt.getText());
        }

        // 科目を取得し設定
        if(!setComboBox())
        {
            return;
        }
        if(cmbKamokuArray != null && cmbKamokuArray.size() > 0)
        {
            // Index 0 is selected first; the previous account replaces it only if its ID is in the
            // new list, and the dependent lists are then rebuilt for it.
            cmbKamoku.setSelectedIndex(0);
        }

        if(cmbKamokuArray.get(((CKamokuRec)preKamoku).ID) != null)
        {
            cmbKamoku.acSetSelectedItem(preKamoku);
            HeaderKamoku = preKamoku;
            setHojoBumonCombo(HeaderKamoku);
        }

        // 補助科目の設定
        if(((CKamokuRec)HeaderKamoku).hasHojokamoku())
        {
            // A previous sub-account or department is reselected only if its ID exists in the
            // rebuilt arrays; an account without them gets the combo disabled and cleared.
            if(preHKamoku != null)
            {
                if(cmbHKamokuArray.get(((CHojokamokuRec)preHKamoku).ID) != null)
                {
                    cmbHkamoku.setEnabled(true);
                    cmbHkamoku.acSetSelectedItem(preHKamoku);
                    HeaderHKamoku = preHKamoku;
                }
            }
        }
        else
        {
            cmbHkamoku.setEnabled(false);
            cmbHkamoku.acSetSelectedIndex(-1);
        }

        // 部門の設定
        if(((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate))
        {
            if(preBumon != null)
            {
                if(preBumon instanceof CBumonRec)
                {
                    if(cmbBumonArray.get(((CBumonRec)preBumon).ID) != null)
                    {
                        cmbBumon.setEnabled(true);
                        cmbBumon.acSetSelectedItem(preBumon);
                        HeaderBumon = preBumon;
                    }
                }
            }
        }
        else
        {
            cmbBumon.setEnabled(false);
            cmbBumon.acSetSelectedIndex(-1);
        }
    }
    /**
     ***********************************************************************
     * 初期表示状態へ又は「クリア」状態へもどす
     * @return true
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected boolean setClearScreen()
    {
        // ロックフラグの解除
        IsLocked = false;

        // 配列の内容をクリアし空行を表示
        MyArray.clear();
        // Clears the lock flag, empties the array and draws blank rows from index 0; IsHyoji false
        // records that nothing is displayed, and the result is always true.
        setModified(false);
        IsHyoji = false;
        dispContents(0);
        return(true);
    }

    /**
     ***********************************************************************
     * 逆仕訳の場合の処理
     * @param flag 逆仕訳=true
     * @param newline 新規行
     * @see
     ***********************************************************************
     */
    private void setIsReversed(boolean flag, CChoboLine newline)
    {
            // displineKingaku reads this flag to put the line's amount in the out column instead
            // of the in column.
            newline.isReversed = flag;
    }
    /**
     ***********************************************************************
     * 着目行が空かどうかを判断
     * @param Row 行番号
     * @return true：空
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected boolean lineIsBlank(int Row)
    {
        // Row is used directly as an array index, not offset by TopIndex.
        CChoboLine Line = MyArray.get(Row);
        return Line.isBlank();
    }

    /**
     ***********************************************************************
     * 入力終了
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    public void dispose()
    {
        // スレッドで読込みをしていたときはストップする
        MyArray.stopReceiving();     //スレッド中断
        // releaseLock stops receiving again and releases only when IsLocked is set.
        releaseLock();

        if(IsMyArray)
        {
            // 未初期化の場合は初期化してから終了処理
            try
            {
                // If no read ever ran, initializeDenpyo is called first so terminateDenpyo follows
                // an initialization; a failure there is shown, but termination still runs.
                if (InitFlg == false) {
                	InitFlg = true;
                    MyArray.initializeDenpyo();
                }
            }
            catch(CAcException ce)
            {
                CMsgBox.show(this,ce);
            }
            MyArray.terminateDenpyo();
            // Clearing IsMyArray keeps finalize from calling terminateDenpyo a second time.
            IsMyArray = false;
        }
        super.dispose();
    }
    /**
     ***********************************************************************
     * 伝票ロック解除メソッド<BR>
     * @return true:解除成功
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    private boolean releaseLock()
    {
        // 受信中のときはストップ
        MyArray.stopReceiving();

        // Only a locked screen calls MyArray.release; a failure is shown and returned as false,
        // and IsLocked keeps its value.
        if(IsLocked)
        {
            try
            {
                MyArray.release();
            }
            catch(CAcException ce)
            {
                CMsgBox.show(this,ce);
                return(false);
            }
        }

        return(true);
    }
    /**
     ***********************************************************************
    * ウインドウイベントを処理します。
    *
    * @param event 処理するべきウインドウイベント。
    ***********************************************************************
    */
    protected void processWindowEvent(WindowEvent event)
    {
        // WINDOW_CLOSING is handled here instead of in the superclass, and dispose runs only after
        // assureModify agrees.
        if(event.getID() == WindowEvent.WINDOW_CLOSING)
        {
            if(!assureModify())
            {
                return;
            }
            dispose();
        }
        else
        {
            super.processWindowEvent(event);
        }
    }
    /**
     ***********************************************************************
     * 終了処理<BR>
     * @see
     ***********************************************************************
     *
     * Finalize処理
     */
    public void finalize() throws Throwable
    {
        if(IsMyArray)
        {
            MyArray.terminateDenpyo();
            IsMyArray = false;
        }
        super.finalize();
    }

    /**-------------------------------------------------------------------
     * 科目コンボボックスにDataModelを設定する処理
     *
     * @return True:正常 False:科目取得エラー
     *         また内部変数[cmbKamokuArray]に科目データをセット
     * /------------------------------------------------------------------*/
    protected boolean setComboBox()
    {
        // ヘッダーチェック用配列項目
        cmbKamokuArray = CRefTables.getChoboKamoku(HeaderSttDate,110);

        // Accounts are read for HeaderSttDate; on success the combo gets the new model and the
        // dependent lists are rebuilt from whatever the combo now selects.
        if(cmbKamokuArray != null && cmbKamokuArray.size() > 0)
        {
            //  コンボボックスにDataModelを設定
            setAcbtnEnabled(cmbKamoku,true);

            if(cmbKamokuArray != null && cmbKamokuArray.size() > 0)
            {
                cmbKamoku.setModel(cmbKamokuArray.getComboModel());
            }
            setHojoBumonCombo(cmbKamoku.getSelectedItem());

            return(true);
        }
        else
        {
            // 科目が無い場合はメッセージを出力後終了
            CMsgBox.show(this,9,
                CMessages.getMessage(10),"");
            // With no accounts, all three combos are cleared and disabled after the message, and
            // false makes resetCmbDataModels stop.
            cmbKamoku.acSetSelectedIndex(-1);
            setAcbtnEnabled(cmbKamoku,false);

            cmbHkamoku.acSetSelectedIndex(-1);
            setAcbtnEnabled(cmbHkamoku,false);

            cmbBumon.acSetSelectedIndex(-1);
            setAcbtnEnabled(cmbBumon,false);
        }

        return(false);
    }
    /**
     ***********************************************************************
     * ヘッダー部よりＭｙＳｅｌＩｎｆｏの取得（主に読込み検索用に使用）
     * @return MySelInfo 選択情報
     * @see
     ***********************************************************************
     *
     ***********************************************************************
     */
    protected CCmSelInfo setSelInfoFromHeader()
    {
        // SelInfoの新規取得
       MySelInfo = new CSelInfo();

       //  科目情報Set=========================================================================
       CSelKamoku SelKamoku = new CSelKamoku();
       // The selection is rebuilt from scratch each time: one account element, an optional
       // summary-department element and a date element.
       CSelHojokamokuRec SelHojokamoku = new CSelHojokamokuRec();

       Object Kamoku = cmbKamoku.getSelectedItem();
       if(Kamoku != null)
       {
           // With no account selected, the default CSelHojokamokuRec is added as it is.
           SelHojokamoku = new CSelHojokamokuRec(((CKamokuRec)Kamoku).ID,null);
       }

       //　補助科目の指定
       Object HKamoku = cmbHkamoku.getSelectedItem();
       if(HKamoku != null && !HKamoku.equals("全て"))
       {
           // A specific sub-account narrows the account filter; 全て leaves HojokamokuID null.
           SelHojokamoku.HojokamokuID = ((CHojokamokuRec)HKamoku).ID;
       }
       SelKamoku.add(SelHojokamoku);
       MySelInfo.SelElements.add(SelKamoku);

        // Department filtering is skipped when no tree is loaded, when HeaderBumon is the 全て
        // string, or when a user with full authority selected the tree root.
        if(RefTreeSumBumon != null
            && HeaderBumon instanceof CRefRec
            && !(InputRestrict.hasAllAuthority()
                 && ((CBumonRec)RefTreeSumBumon.getRoot()).ID.equals(((CRefRec)HeaderBumon).ID)))
        {
            // 部門情報Set==========================================================================
             Vector v = null;
             v = RefTreeSumBumon.getChildLeaves(((CRefRec)HeaderBumon).ID);

            // セットするべき集計部門の数
            int count = v.size();
            // Slot 0 holds the chosen department's ID and the remaining slots the RomanKey of each
            // child leaf, so three leaves give an array of four.
            String[] BumonCDs = new String[count + 1];

            // 引数に指定された集計部門のコードをセット
            BumonCDs[0] = ((CRefRec)HeaderBumon).ID;

            // 下位の部門のデータ
            for(int j = 0; j < count; j++)
            {
                BumonCDs[j+1] = ((CBumonRec)v.get(j)).RomanKey;
            }

            CSelSumBumon SelSumBumon = new CSelSumBumon();
            SelSumBumon.PatternID = CurrentPatternID;
            SelSumBumon.add(BumonCDs);
            if(SelSumBumon != null && SelSumBumon.size() > 0)
            {
                MySelInfo.SelElements.add(SelSumBumon);
            }
        }

     // 日付範囲指定
     CDateRec Stt = new CDateRec(txtSttdendt.getText());
     CDateRec End = new CDateRec(txtEnddendt.getText());
     // The date element comes straight from the field text; setDateOfMySelInfo rebuilds it after
     // the read if its start is after its end.
     CSelDate SelDate = new CSelDate(1,Stt,End);
     SelDate.setIncludeKessan(true);
     SelDate.setTujoShiwake(true);
     MySelInfo.SelElements.add(SelDate);

    return MySelInfo;
    }

    protected void getMySelinfo()
    {
    }
    /**
     ***********************************************************************
     *  選択情報を返します<BR>
     * @return 選択情報 CCmSelInfo
     *
     ***********************************************************************
     */
    protected CCmSelInfo getSelInfo()
    {
        // 日付範囲が正しくない場合はnull
        boolean OK = true;
        // 日付範囲・会計年度範囲のチェック
        if(!(txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals("")))
        {
            // Each date must be non-blank and valid, and the end date must also lie in the period
            // and not come before the start; any failure sets MySelInfo to null before the
            // superclass call.
            CDateRec dt = new CDateRec(txtSttdendt.getText());
            if(dt.checkDate() != 0)
            {
                    OK = false;
            }
        }
        else
        {
                OK = false;
        }

        if(!(txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals("")))
        {
            CDateRec dt = new CDateRec(txtEnddendt.getText());
            if(dt.checkDate() != 0 || !MyArray.checkNendo(dt))//会計年度範囲チェック
            {
                OK = false;
            }
            else
            {
                if(!compareDate())
                {
                    OK = false;
                }
            }
        }
        else
        {
            OK = false;
        }

        if(OK)
        {
          setSelInfoFromHeader();
        }
        else
        {
            MySelInfo = null;
        }

        return(super.getSelInfo());
    }
        /* **********************************************************
         * ヘルプトピックスIDを返す
         * @return
         * ********************************************************** */
    protected long getMyHelpTopic()
    {

         return(0L);
    }

}
