/*
 * Displays the items of the ShotokuKagen record taken from a CZeiYosokuInfo as a scrolling window
 * of MaxMeisai name and amount rows, lets the user edit them, and hands navigation to a
 * CWizardFrameLink. The constructor builds the fixed layout through jbInit, and each show()
 * reloads the record through setFirstState and draws it with dispContents. A confirmed edit goes
 * through onConfirmShori to checkName or checkKingaku, which update the item at screen row plus
 * TopIndex[Bodysu], store the record back into the block, re-read it and redraw. Next, back and
 * end set m_endCode to 5, 3 or 0 and pass it to showNextFrame; this happens from buttons, function
 * keys, menus or the window close box, and only end first asks assureModify.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CZeiYosokuInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CWizardFrameLink;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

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

public class CZeiYosokuShotokuKeisanFrm extends CmEntryFrm {

	private static final long serialVersionUID = 1L;
//  明細の表示行数
  private int MaxMeisai    = 23;

//  コンポーネント宣言
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  /**
   * Step indicator built from the titles shared with CZeiYosokuFrm; jbInit marks index 3 as the
   * current step.
   */
  CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
  CFieldGroupSub pnlFGItems = new CFieldGroupSub();
  CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
  CFieldGroupSub pnlFGMeisai = new CFieldGroupSub();
  JLabel lblYosokuNengetsu = new JLabel();
  JLabel lblTani = new JLabel();
  JLabel lblMikeikaBun = new JLabel();
  JLabel lblToukiGokei = new JLabel();
  CAcText txtItemName = new CAcText(CAcText.IN_JAPANESE);
  CAcKingakuText txtKingaku = new CAcKingakuText(15);
  /**
   * Row field arrays sized by MaxMeisai; jbInit stores txtItemName and txtKingaku in slot 0 before
   * the arrays are added to pnlFGMeisai, and every row index used elsewhere is a screen row from 0
   * to MaxMeisai - 1.
   */
  CAcText[] txtitemname = new CAcText[MaxMeisai] ;
  CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai] ;
  JScrollBar bodyScrollBar = new JScrollBar();
  CAcButton btnNext = new CAcButton();
  CAcButton btnBack = new CAcButton();
  CAcButton btnEnd = new CAcButton();

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiModoru = new JMenuItem();
  JMenuItem meiKaishi = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();

//  表題とフォント
  private String TITLE;
  /**
   * Bold font for amounts that dispLine makes read-only; NORMAL_FONT is set again on editable
   * amounts because the same row fields show different items as the list scrolls.
   */
  private static Font GOKEI_FONT = new Font("SansSerif", Font.BOLD, 12);
  private static Font NORMAL_FONT = CAcConstant.FONT_NUM;

//  税予測データ
  CZeiYosokuInfo ZeiYosokuInfo;
  /**
   * Both are fetched in setFirstState, and after each edit the record is replaced by a fresh
   * getRec() from the block.
   */
  CZeiYosokuInfo.CShotokuKagenBlock ShotokuKagenBlock;
  CZeiYosokuInfo.CShotokuKagenBlock.CShotokuKagenRec ShotokuKagenRec;

  CWizardFrameLink WizardFrameLink;
  /**
   * Result of the last navigation: 5 for next, 3 for back, 0 for end.
   */
  int m_endCode;

//  コンストラクタ
  public CZeiYosokuShotokuKeisanFrm(CZeiYosokuInfo zeiyosokuinfo, String title, CWizardFrameLink wizardframelink, CResizer xResizer) throws CAcInstanceException {
    // Window events are enabled before jbInit so processWindowEvent receives the close request. A
    // CAcException is rethrown wrapped in CAcInstanceException, while any other exception is
    // printed and the constructor returns normally.
    try {
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);

      this.ZeiYosokuInfo = zeiyosokuinfo;
      this.TITLE = title;
      this.WizardFrameLink = wizardframelink;

      // jbInit runs first so the panel and its children exist when pnlFG.setup() and resizeFrm are
      // called.
      jbInit();
      pnlFG.setup();
      resizeFrm(this, xResizer);
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

//  ＧＵＩ作成＆リスナー等の付加
  public void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    // Null layouts are used throughout, so every component is placed only by the absolute
    // Rectangle bounds below; moving or resizing one means editing its coordinates.
    contentPane.setLayout(null);
    this.setSize(new Dimension(1024, 742));
    this.setResizable(false);
    this.setTitle(TITLE);
    pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
	pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setBodyInterval(20);
    pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
    pnlProgress.setBorder(null);
    pnlProgress.setOpaque(false);
    pnlProgress.setLayout(null);
    pnlProgress.setSelectedIndex(3);
    pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
    pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
    pnlFGItems.setLayout(null);
	pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGItems.setOpaque(true);
    pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
    pnlFGMeisai.setLayout(null);
    pnlFGMeisai.setBounds(new Rectangle(84, 3, 765, 485));
    pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGMeisai.setOpaque(true);
    lblMikeikaBun.setText("項    目");
    lblMikeikaBun.setBounds(new Rectangle(8, 1, 566, 21));
    lblMikeikaBun.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMikeikaBun.setHorizontalAlignment(SwingConstants.CENTER);
    lblMikeikaBun.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblMikeikaBun.setForeground(Color.white);
    lblMikeikaBun.setBorder(BorderFactory.createLineBorder(Color.black));
    lblMikeikaBun.setOpaque(true);
    lblToukiGokei.setText("金    額");
    lblToukiGokei.setBounds(new Rectangle(576, 1, 161, 21));
    lblToukiGokei.setFont(CAcConstant.FONT_BODYLITERAL);
    lblToukiGokei.setHorizontalAlignment(SwingConstants.CENTER);
    lblToukiGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblToukiGokei.setForeground(Color.white);
    lblToukiGokei.setBorder(BorderFactory.createLineBorder(Color.black));
    lblToukiGokei.setOpaque(true);
    txtItemName.setAcEditable(false);
    txtItemName.setMargin(CAcConstant.MARGIN_NUM);
    txtItemName.setFont(CAcConstant.FONT_NUM);
    txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
    txtItemName.setBounds(new Rectangle(8, 23, 566, 20));
    txtItemName.setMargin(CAcConstant.MARGIN_CHAR);
    txtItemName.setAcEditable(false);
    txtKingaku.setAcEditable(false);
    txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
    txtKingaku.setFont(CAcConstant.FONT_NUM);
    txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKingaku.setBounds(new Rectangle(576, 23, 161, 20));
    lblTani.setBounds(new Rectangle(890, 57, 90, 25));
    lblTani.setFont(CAcConstant.FONT_CHAR);
    lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
    lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);
    // These initial range settings are replaced on every redraw, because setbodyScrollBar calls
    // setValues with the current top index, extent MaxMeisai, minimum 0 and maximum equal to the
    // item count.
    bodyScrollBar.setBounds(new Rectangle(739, 29, 22, 336));
    bodyScrollBar.setVisibleAmount(5);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    bodyScrollBar.setMinimum(1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });
    pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
    pnlFGBtn.setOpaque(true);
	pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGBtn.setLayout(null);
    pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
    btnBack.setText("戻る（F7）");
    btnBack.setBounds(new Rectangle(598, 12, 85, 30));
    btnBack.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnBack.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnBack.setMargin(new Insets(2, 0, 2, 0));
    btnBack.setOpaque(true);
    btnBack.setFont(CAcConstant.FONT_CHAR);
    btnNext.setText("次へ（F8）");
    btnNext.setBounds(new Rectangle(726, 12, 85, 30));
    btnNext.setFont(CAcConstant.FONT_CHAR);
    btnNext.setOpaque(true);
    btnNext.setMargin(new Insets(2, 0, 2, 0));
    btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnEnd.setText("終了（F12）");
    btnEnd.setBounds(new Rectangle(854, 12, 85, 30));
    btnEnd.setFont(CAcConstant.FONT_CHAR);
    btnEnd.setOpaque(true);
    btnEnd.setMargin(new Insets(2, 0, 2, 0));
    btnEnd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnEnd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
	menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiModoru.setMnemonic('M');
    meiModoru.setText("戻る（M）");
	meiModoru.setBackground(CAcConstantMst.COLOR_PNL1);
    meiModoru.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent e) {
        meiModoru_actionPerformed(e);
      }
    });
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("次へ（S）");
	meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKaishi_actionPerformed(e);
      }
    });
	jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('C');
    meiClose.setText("終了（X）");
	meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
	menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    // The Ctrl+C, Ctrl+X and Ctrl+V accelerators reach the same line operations as choosing these
    // Edit menu items.
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiHelp.setMnemonic('H');
	meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
	menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    contentPane.add(pnlFG, null);
    pnlFG.add( pnlProgress, null );
    pnlFG.add(pnlFGBtn, null);
    pnlFG.add(pnlFGItems, null);
    pnlFGItems.add( pnlFGMeisai, null );
    pnlFGMeisai.add(lblToukiGokei, null);
    pnlFGMeisai.add(lblMikeikaBun, null);
    pnlFG.add(lblTani, null);
    pnlFG.add(lblYosokuNengetsu, null);
    // Slot 0 of each row array is the field laid out above at y 23; the whole arrays are then
    // handed to pnlFGMeisai.
    txtitemname[0] = txtItemName;
    txtkingaku[0] = txtKingaku;
    pnlFGMeisai.add(txtitemname, null);
    pnlFGMeisai.add(txtkingaku, null);
    pnlFGMeisai.add(bodyScrollBar, null);
    pnlFGBtn.add(btnNext, null);
    pnlFGBtn.add(btnEnd, null);
    pnlFGBtn.add(btnBack, null);
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    menFile.add(meiModoru);
    menFile.add(meiKaishi);
    menFile.add(meiClose);
    jMenuBar1.add(menEdit);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);

    setMaxKetasu();
    setEntryFrmItems(pnlFG, 0, 0, null, null);
    addListeners();

    // Print linkage is turned off and the field group is made mode-sensitive; setFirstState later
    // excludes the two row arrays from that.
    HasPrintLink = false;
    pnlFG.setModeSensitive(true);
  }
/**
 * この<code>CmEntryFrm</code>のウインドウ イベントを処理します。
 * ウィンドウを閉じる時は終了処理を行い、それ以外は通常の処理を行います。
 *
 * @param e WindowEvent
 */
protected void processWindowEvent(WindowEvent e) {
	  // Closing is routed through the end handler so unsaved changes are confirmed; super is not
	  // called for this event, so only btnEnd_entered decides what follows.
	  if (e.getID() == WindowEvent.WINDOW_CLOSING) {
		  btnEnd_entered();
	  }
	  else {
		  super.processWindowEvent(e);
	  }
  }

  /**
   * このWindowを表示します。
   */
  public void show()
  {
    // Data is reloaded on every show, so coming back to this step redisplays the current record
    // from the first item.
    super.show();
    setFirstState();
  }


/**
 * 描画対象のコンポーネントを登録します。
 */
  protected void setFieldToPaint() {
	super.setFieldToPaint();
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }

/**
 * lblTitleに表題文字列を設定します。
 */
  protected void setTitleLabels() {
    lblTitle.setText( getLabelTitle(TITLE) );
    super.setTitleLabels();
    setMstFrame();
  }

/**
 *  F1からF12ボタンまでを登録します。<br>
 */
  protected void setFunctionButton() {
    // All twelve function keys are enabled before the base class sets them up; F7, F8 and F12 are
    // overridden below to drive navigation.
    setEnabledFunctionButton(btnF1);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF7);
    setEnabledFunctionButton(btnF8);
    setEnabledFunctionButton(btnF9);
	setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF11);
    setEnabledFunctionButton(btnF12);
	super.setFunctionButton();
  }

/** この画面では入力桁数の制限は行いません。
 */
	protected void setMaxKetasu() {
	}

//  データの読み込み＆セット
  private void setFirstState()  {
// 予測年月
	lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
// （単位：千円）
        lblTani.setText("（単位：千円）");

// 所得加減計算欄
	ShotokuKagenBlock = ZeiYosokuInfo.getShotokuKagenBlock();
	// checkName and checkKingaku replace this record after each store.
	ShotokuKagenRec = ShotokuKagenBlock.getRec();

	// The row arrays are taken out of mode sensitivity, so changeMode below does not apply to
	// them; their editability and colours are set per row by dispLine.
	pnlFG.setModeSensitive(true);
	pnlFG.setModeSensitive(txtitemname, false);
	pnlFG.setModeSensitive(txtkingaku, false);
	pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);

	// The frame's modified flag starts from the data's flag, which onConfirmShori sets whenever a
	// row actually changes.
	setModified(ZeiYosokuInfo.isModified());
    dispContents(0);

    btnControl();
  }
//  明細行の表示
  protected void dispContents(int topIndex) {
    CZeiYosokuInfo.CShotokuKagenBlock.CShotokuKagenItem[] shotokuKagenItems
        = ShotokuKagenRec.getShotokuKagenItems();
    if (shotokuKagenItems == null) {
      return;
    }
//  フォーカス処理
    JComponent focusCompo = pnlFG.fakeFocusLost();

    // Kept in the inherited TopIndex slot for body Bodysu, which checkName, checkKingaku and
    // setbodyScrollBar read to map screen rows to items.
    this.TopIndex[Bodysu] = topIndex;
    int intTotals = shotokuKagenItems.length;

//  ボディ部の表示
    for (int intCnt = 0; intCnt < MaxMeisai; intCnt++) {
      // Positions past the end or holding null are blanked, so text from an earlier scroll
      // position does not remain on screen.
      int intRec = intCnt + this.TopIndex[Bodysu];
      if (intRec < intTotals) {
        if (shotokuKagenItems[intRec] != null) {
          dispLine(intCnt, shotokuKagenItems[intRec]);
        }
        else {
          dispBlankLine(intCnt);
        }
      }
      else {
        dispBlankLine(intCnt);
      }
    }
//  ScrollBarの表示
    setbodyScrollBar(0, shotokuKagenItems.length);

//  フォーカス処理
    pnlFG.fakeFocusGain(focusCompo);
  }

//  データの表示
  private void dispLine(int i,
      CZeiYosokuInfo.CShotokuKagenBlock.CShotokuKagenItem shotokuKagenItem) {
    // Fills screen row i from one item, then sets editability, font and colours from its flags;
    // both branches set every attribute because the row fields are reused for other items on
    // scrolling.
    txtitemname[i].setText(shotokuKagenItem.Name);
    txtkingaku[i].setLong(shotokuKagenItem.Kingaku);

//============================== 属性コントロール ============================

//  金額 表示
    if (shotokuKagenItem.isToukiRieki()
          || shotokuKagenItem.isGokei()
          || shotokuKagenItem.isKazeiShotoku()) {
      // Items flagged isToukiRieki, isGokei or isKazeiShotoku get a read-only bold amount; all
      // others get an editable amount.
      txtkingaku[i].setAcEditable(false);
      txtkingaku[i].setFont(GOKEI_FONT);
      txtkingaku[i].setForeground(CAcConstant.COLOR_RMODECHAR);
	}
    else {
      txtkingaku[i].setAcEditable(true);
      txtkingaku[i].setFont(NORMAL_FONT);
      txtkingaku[i].setForeground(Color.black);
	}
//  名称 表示
    if (shotokuKagenItem.hasName()) {
      txtitemname[i].setAcEditable(true);
      txtitemname[i].setFont(NORMAL_FONT);
      txtitemname[i].setForeground(Color.black);
    }
    else  {
      txtitemname[i].setAcEditable(false);
      txtitemname[i].setForeground(CAcConstant.COLOR_RMODECHAR);
    }
//  色表示
	txtitemname[i].setBackground(Color.white);
	// Background is reset to white first so a row that last showed an isKasan or isGensan item
	// loses that colour; isKasan is tested first, so an item with both flags gets the isKasan
	// colour.
	txtkingaku[i].setBackground(Color.white);
    if (shotokuKagenItem.isKasan()) {
		txtitemname[i].setBackground(CAcConstantMenu.COLOR_MENU3);
		txtkingaku[i].setBackground(CAcConstantMenu.COLOR_MENU3);
	}
    else if (shotokuKagenItem.isGensan()) {
		txtitemname[i].setBackground(CAcConstantMenu.COLOR_MENU6);
		txtkingaku[i].setBackground(CAcConstantMenu.COLOR_MENU6);
	}
  }

  /**
   * Clears row i and makes both fields read-only; font, foreground and background stay as dispLine
   * last set them.
   */
  private void dispBlankLine(int i) {
    txtitemname[i].setText("");
    txtitemname[i].setAcEditable(false);

    txtkingaku[i].setLong(0);
    txtkingaku[i].setAcEditable(false);
  }

// 最終チェック（常に可）
  private boolean finalCheck() {
    return true;
  }

/** 各ボタンの状態を変える。<p>
 *  現状：コピー、切り取り、貼り付けの状態を変える
 */
  protected void btnControl() {
    // Menu items follow the inherited isCopyEnabled, isCutEnabled and isPasteEnabled checks;
    // setFirstState runs this after the first redraw.
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
  }

/** 入力確定時に呼ばれる。<p>
 *  名称または金額に変更があれば明細データに反映します。
 */
  protected void onConfirmShori(SyreLiaEvent e) {
	// The base confirm handling runs before any row data is updated.
	super.onConfirmShori(e);
        // Row events arrive with the whole array as Source, and e.Index gives the row. The data
        // changes and the modified flag is set only when ChangeFlg is true.
        if(e.Source==txtitemname) {
             if (e.ChangeFlg) {
                       checkName(e);
			ZeiYosokuInfo.setModified(true);
             }
	}
	else if (e.Source==txtkingaku) {
	     if (e.ChangeFlg) {
                       checkKingaku(e);
			ZeiYosokuInfo.setModified(true);
             }
	}
  }

  /**
   * Writes the confirmed name into the item on row ev.Index offset by TopIndex[Bodysu]; with top
   * index 10 and row 3 that is item 13. The record is then stored, re-read from the block and
   * redrawn at the same top index, so the rows show what the block returns after the store.
   */
  private void checkName(SyreLiaEvent ev) {
	String itemname = txtitemname[ev.Index].getText();

    CZeiYosokuInfo.CShotokuKagenBlock.CShotokuKagenItem shotokuKagenItem = ShotokuKagenRec.getShotokuKagenItems()[ev.Index+TopIndex[Bodysu]];
    shotokuKagenItem.Name = itemname;

    ShotokuKagenBlock.putRec(ShotokuKagenRec);
    ShotokuKagenRec = ShotokuKagenBlock.getRec();

//	画面表示&画面属性をセット
    dispContents(TopIndex[Bodysu]);
  }

  private void checkKingaku(SyreLiaEvent ev) {
	long kingaku = txtkingaku[ev.Index].getLong();

        // The parsed amount is written back to the field before storing, so the field shows the
        // value exactly as getLong read it.
        txtkingaku[ev.Index].setLong(kingaku);

    // Same row-to-item mapping, store, re-read and redraw as checkName.
    CZeiYosokuInfo.CShotokuKagenBlock.CShotokuKagenItem shotokuKagenItem = ShotokuKagenRec.getShotokuKagenItems()[ev.Index+TopIndex[Bodysu]];
    shotokuKagenItem.Kingaku = kingaku;

    ShotokuKagenBlock.putRec(ShotokuKagenRec);
    ShotokuKagenRec = ShotokuKagenBlock.getRec();

//	画面表示&画面属性をセット
    dispContents(TopIndex[Bodysu]);
  }

  /** フィールドに入った時に呼ばれる。<p>
   *  次へ・戻る・終了ボタンの処理を行います。
   * @return フォーカスが着くべきコンポーネントを表す。
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    // Each navigation handler's return value becomes NextCompo before the base handling runs: null
    // after showNextFrame, or the current component when end is cancelled.
    if(e.Source == btnNext)
      NextCompo = btnNext_entered();
    else if(e.Source == btnBack)
      NextCompo = btnBack_entered();
    else if(e.Source == btnEnd)
      NextCompo = btnEnd_entered();
    return super.onEnteredShori(e);
  }

// 次へボタンEnter
  private JComponent btnNext_entered() {
    m_endCode = 5;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

// 戻るボタンEnter
  private JComponent btnBack_entered() {
    m_endCode = 3;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

//  閉じるボタン押下
  private JComponent btnEnd_entered() {
    // Next and back move on without this check; only end asks about unsaved changes.
    if (!assureModify()) {
      return this.getCurrentCompo(); // 変更点の確認で終了が取り消された
    }
    m_endCode = 0;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

  //  ScrollBarイベント
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)  {
    onScrollBarChanged(e);
  }

  /**
   * Sets value TopIndex[Bodysu], extent MaxMeisai and the range prev to next; dispContents passes
   * 0 and the item count. With 30 items and top index 10, value plus extent would be 33, so the
   * scrollbar model trims the extent to 20 to keep it within 30.
   */
  private void setbodyScrollBar(int prev, int next) {
    bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, prev, next);
  }

  /**
   * ウィンドウを破棄し、これが使用する全てのリソースを解放します。
   */
  public void dispose() {
    super.dispose();
  }

//  キーイベント
  protected void this_keyPressed(KeyEvent e) {
    // Base key handling runs first; F5 then moves focus between the row block and the button
    // block, backward when Shift is held, and F7, F8 and F12 call the same handlers as the
    // buttons.
    super.this_keyPressed(e, 0, 0);

	if(e.getKeyCode() == KeyEvent.VK_F5) {
		moveBlock((e.getModifiers()&KeyEvent.SHIFT_MASK) == 0);
	}
	else if (e.getKeyCode() == KeyEvent.VK_F7) { // 戻る
		btnBack_entered();
	}
	else if (e.getKeyCode() == KeyEvent.VK_F8) { // 次へ
		btnNext_entered();
	}
	else if (e.getKeyCode() == KeyEvent.VK_F12) { // 閉じる
		btnEnd_entered();
	}
  }

  /**
   * The function button and menu routes end in the same handlers as keys and buttons, so each
   * route sets m_endCode the same way.
   */
  protected void btnF7_actionPerformed(ActionEvent e) {
    btnBack_entered();
  }

  protected void btnF8_actionPerformed(ActionEvent e) {
    btnNext_entered();
  }

  protected void btnF12_actionPerformed(ActionEvent e) {
    btnEnd_entered();
  }

//  各種メニューボタン イベント
  private void meiModoru_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }

  private void meiKaishi_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }

  private void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  private void meiCopy_actionPerformed(ActionEvent e) {
    lineCopy(true);
  }

  private void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }

/**
 *  ワイドかリサイズかのフォームウィンドウタイプを設定します。
 * @return boolean
 */
  protected boolean isWidesize(){
    return true;
  }

  /** この画面の現在のEndCode(終了コード)を返します。<p>
   * <pre>
   * 次へ  = 5
   * 戻る  = 3
   * 終了  = 0
   * </pre>
   * @return int
   */
	public int getEndCode() {
	  // Returns 0 until a navigation handler has run, since the int field starts at 0.
	  return m_endCode;
	}

	/**
	* この<code>CmEntryFrm</code>の WINDOW_OPENED イベントを処理します。<br>
	* 金額の２行目にフォーカスを設定します。
	* @param e WindowEvent
	*/
	protected void this_windowOpened(WindowEvent e) {
		super.this_windowOpened(e);
		// Index 1 is the second screen row, which is also the first row-block stop listed in
		// moveBlock.
		txtkingaku[1].requestFocus();
	}

	private void moveBlock(boolean forward) {
		// Each entry lists a container followed by two components: the detail panel with amount
		// rows 1 and MaxMeisai - 3 (row 20), and the button panel with btnNext in both places.
		// getNextBlockComponent chooses from this table relative to the current component.
		Component[][] block = {
				{pnlFGMeisai, txtkingaku[1], txtkingaku[MaxMeisai - 3]},
				{pnlFGBtn, btnNext, btnNext},
		};
//		移動先のCompoを取得
		JComponent nextCompo = getNextBlockComponent(block,forward,getCurrentCompo());
		// A null result leaves the focus where it is.
		if (nextCompo == null) 	return;
		nextCompo.requestFocus();
	}
}
