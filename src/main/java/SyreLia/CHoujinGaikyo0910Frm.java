/*
 * Edits part of a CHoujinGaikyoInfo in a fixed-size Swing entry frame: the side-business entry,
 * the business-specifics text and the cash and credit sales percentages of block 09, the equipment
 * text of block 10, the internet- and firm-banking flags, and the officer-change flag. The
 * constructor builds the layout through jbInit and field-group setup, and show then loads the four
 * block records in setFirststate and copies them into the controls. While the user works,
 * onConfirmShori and onChangedShori write field values and radio choices into the held records and
 * mark the frame modified. OK (button, F8 or the File menu) runs finalCheck and then calls putRec
 * on all four blocks before disposing. Close (button, F12 or menu) asks assureModify and disposes
 * without any putRec.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CHoujinGaikyoInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSjis;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Supplies CmEntryFrm's hooks (setMaxKetasu, btnControl, onChangedShori, onConfirmShori,
 * onEnteredShori, setFieldToPaint) for this form; the base class decides when each hook runs.
 */
public class CHoujinGaikyo0910Frm extends CmEntryFrm {
  private static final long serialVersionUID = 1L;

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  private static final String TITLE = "設定４";
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiKakutei = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiNextBlock = new JMenuItem();
  JMenuItem meiPreBlock = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  CFieldGroupSub pnlFG01 = new CFieldGroupSub();
  CFieldGroupSub pnlFG02 = new CFieldGroupSub();
  JLabel lbl01 = new JLabel();
  JLabel lbl01text = new JLabel();
  JLabel lbl02 = new JLabel();
  JLabel lbl0101 = new JLabel();
  JLabel lbl0102 = new JLabel();
  JLabel lbl0103 = new JLabel();
  JLabel lbl01text1 = new JLabel();
  JLabel lbl02_10 = new JLabel();
  JLabel lbl02_8 = new JLabel();
  JLabel lbl02_9 = new JLabel();
  JLabel lbl02_11 = new JLabel();
  JLabel lbl02_5 = new JLabel();
  JLabel lbl02_7 = new JLabel();
  JLabel lbl04 = new JLabel();
  CFieldGroupSub pnlFGKengyo = new CFieldGroupSub();
  CAcText txtKengyo = new CAcText(CAcText.IN_JAPANESE);
  CAcNumberText txtKengyoWariai = new CAcNumberText(3, 1);
  /**
   * Passed as arrays to pnlFGKengyo.add, so onConfirmShori tests the event source against the
   * array itself and uses e.Index to pick both the element and the matching slot of
   * Rec09.m_kengyos or m_kengyoWariais. jbInit puts txtKengyo and txtKengyoWariai in slot 0.
   */
  CAcText[] txtkengyo = new CAcText[5];
  CAcNumberText[] txtkengyowariai = new CAcNumberText[5];
  CAcScrollPane scp9Text = new CAcScrollPane();
  CAcTextArea are9Text = new CAcTextArea();
  CFieldGroupSub pnlFGUriageWariai = new CFieldGroupSub();
  CAcNumberText txtGenkinUriageWariai = new CAcNumberText(3, 1);
  CAcNumberText txtKakeUriageWariai = new CAcNumberText(3, 1);
  CAcScrollPane scp10Text = new CAcScrollPane();
  CAcTextArea are10Text = new CAcTextArea();
  CFieldGroupSub pnlFGYakuinIdo = new CFieldGroupSub();
  CAcRadioButton radYakuinIdoAri = new CAcRadioButton();
  CFieldGroupSub pnlFGYakuinIdoUmu = new CFieldGroupSub();
  CAcRadioButton radYakuinIdoNashi = new CAcRadioButton();
  JLabel lbl03 = new JLabel();
  CFieldGroupSub pnlFGInternetBanking = new CFieldGroupSub();
  CFieldGroupSub pnlFGInternetBanking01 = new CFieldGroupSub();
  JLabel lblInternetBanking = new JLabel();
  CAcRadioButton radInternetBankingNashi = new CAcRadioButton();
  CAcRadioButton radInternetBankingAri = new CAcRadioButton();
  CFieldGroupSub pnlFGInternetBanking02 = new CFieldGroupSub();
  JLabel lblFirmBanking = new JLabel();
  CAcRadioButton radFirmBankingNashi = new CAcRadioButton();
  CAcRadioButton radFirmBankingAri = new CAcRadioButton();
  // 有無のボタングループ
  CButtonGroup GroupInternetBanking = new CButtonGroup();
  CButtonGroup GroupFirmBanking = new CButtonGroup();
  CButtonGroup GroupYakuinIdoUmu = new CButtonGroup();

  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();

  // データ部の変数定義
  CHoujinGaikyoInfo HoujinGaikyoInfo = null; // データ全体

  /**
   * These stay null until setFirststate runs from show, so the display and event handlers that
   * read them need show to have been called first. Edits land in the Rec objects and reach their
   * blocks only through the putRec calls in btnOK_entered.
   */
  CHoujinGaikyoInfo.C09Block Block09 = null;
  CHoujinGaikyoInfo.C09Block.C09Rec Rec09 = null;
  CHoujinGaikyoInfo.C10Block Block10 = null;
  CHoujinGaikyoInfo.C10Block.C10Rec Rec10 = null;
  CHoujinGaikyoInfo.CInternetBankingBlock BlockInternetBanking = null;
  CHoujinGaikyoInfo.CInternetBankingBlock.CInternetBankingRec RecInternetBanking = null;
  CHoujinGaikyoInfo.CYakuinIdoUmuBlock BlockYakuinIdoUmu = null;
  CHoujinGaikyoInfo.CYakuinIdoUmuBlock.CYakuinIdoUmuRec RecYakuinIdoUmu = null;

  // 9ブロックの1マス目の行長と列数
  // -----------------------------------------------------------
  int are9Text_linesize = 40;

  /**
   * Line length and line count passed to divideIntoLines and trimText in finalCheck. Block 9
   * allows 5 lines of 40 and block 10 allows 15 lines of 40, matching the on-screen hints of 20
   * full-width characters per line with 5 and 15 lines.
   */
  int are9Text_pagesize = 5;

  // 10ブロックの1マス目の行長と列数
  // -----------------------------------------------------------
  int are10Text_linesize = 40;

  int are10Text_pagesize = 15;

  //コンストラクタ
  public CHoujinGaikyo0910Frm(CHoujinGaikyoInfo HoujinGaikyoInfo, CResizer resizer)
      throws CAcInstanceException {
    // HoujinGaikyoInfo is stored before jbInit, and pnlFG.setup and setUseCtrlEnter run only after
    // jbInit has added every component to pnlFG; resizeFrm runs last on the finished layout. A
    // CAcException is rethrown wrapped in CAcInstanceException, while any other exception is only
    // printed and the constructor returns normally.
    super();
    // Enabling window events is needed for the inherited processWindowEvent to receive
    // WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    this.HoujinGaikyoInfo = HoujinGaikyoInfo;
    try {
      jbInit();
      pnlFG.setup();
      pnlFG.setUseCtrlEnter();
      resizeFrm(this, resizer);
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //コンポーネントの初期化
  public void jbInit() throws Exception {
    // Every panel here uses a null layout, so each control is placed only by its setBounds
    // rectangle relative to its parent panel; moving a control means editing its Rectangle.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);

    // Fixed 1024x742 size with resizing turned off; the 1024x730 pnlFG panel fills the content
    // area, and the constructor calls resizeFrm afterwards with the supplied CResizer.
    setSize(new Dimension(1024, 742));
    setResizable(false);
    setTitle(TITLE);
    pnlFG.setBounds(0, 0, 1024, 730);
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setBodyInterval(20);
    pnlFG01.setOpaque(true);
    pnlFG01.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG01.setBounds(new Rectangle(49, 102, 427, 415));
    pnlFG01.setLayout(null);
    pnlFG01.setBorder(BorderFactory.createEtchedBorder());
    lbl01.setText("１１事業形態");
    lbl01.setOpaque(false);
    lbl01.setFont(CAcConstant.FONT_CHAR);
    lbl01.setBounds(new Rectangle(49, 77, 253, 20));
    lbl01.setForeground(Color.blue);
    lbl0101.setText("（１）兼業の状況");
    lbl0101.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl0101.setHorizontalAlignment(SwingConstants.LEFT);
    lbl0101.setBounds(new Rectangle(9, 11, 140, 20));
    lbl0101.setFont(CAcConstant.FONT_CHAR);
    lbl0101.setOpaque(false);
    pnlFGKengyo.setBorder(BorderFactory.createEtchedBorder());
    pnlFGKengyo.setLayout(null);
    pnlFGKengyo.setBounds(new Rectangle(44, 37, 346, 159));
    pnlFGKengyo.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGKengyo.setOpaque(true);
    lbl02_8.setText("兼業種目");
    lbl02_8.setOpaque(false);
    lbl02_8.setFont(CAcConstant.FONT_CHAR);
    lbl02_8.setBounds(new Rectangle(17, 12, 90, 20));
    lbl02_8.setHorizontalAlignment(SwingConstants.LEFT);
    lbl02_8.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    txtKengyo.setBounds(new Rectangle(17, 32, 233, 20));
    txtKengyo.setHorizontalAlignment(SwingConstants.LEFT);
    txtKengyo.setFont(CAcConstant.FONT_CHAR);
    txtKengyo.setMargin(CAcConstant.MARGIN_CHAR);
    lbl02_10.setText("兼業割合（％）");
    lbl02_10.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl02_10.setHorizontalAlignment(SwingConstants.LEFT);
    lbl02_10.setBounds(new Rectangle(250, 12, 98, 20));
    lbl02_10.setFont(CAcConstant.FONT_CHAR);
    lbl02_10.setOpaque(false);
    txtKengyoWariai.setBounds(new Rectangle(250, 32, 72, 20));
    txtKengyoWariai.setFont(CAcConstant.FONT_NUM);
    txtKengyoWariai.setMargin(CAcConstant.MARGIN_NUM);
    txtKengyoWariai.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl0102.setText("（２）事業内容の特異性");
    lbl0102.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl0102.setHorizontalAlignment(SwingConstants.LEFT);
    lbl0102.setBounds(new Rectangle(9, 208, 158, 20));
    lbl0102.setFont(CAcConstant.FONT_CHAR);
    lbl0102.setOpaque(false);
    scp9Text.setBounds(new Rectangle(44, 229, 346, 91));
    are9Text.setFont(CAcConstant.FONT_CHAR);
    are9Text.setMargin(CAcConstant.MARGIN_CHAR);
    // The delimiter value 40 equals are9Text_linesize, which finalCheck uses to count lines; keep
    // the two equal if either changes so the area and the check agree.
    are9Text.setDelimLine(new int[] {40}, false);
    lbl01text.setText("（1行全角20文字、5列まで出力します）");
    lbl01text.setOpaque(false);
    lbl01text.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl01text.setFont(CAcConstant.FONT_CHAR);
    lbl01text.setBounds(new Rectangle(157, 322, 233, 28));
    lbl01text.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl0103.setText("（３）売上区分");
    lbl0103.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl0103.setHorizontalAlignment(SwingConstants.LEFT);
    lbl0103.setBounds(new Rectangle(9, 345, 99, 20));
    lbl0103.setFont(CAcConstant.FONT_CHAR);
    lbl0103.setOpaque(false);
    pnlFGUriageWariai.setOpaque(true);
    pnlFGUriageWariai.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGUriageWariai.setBounds(new Rectangle(41, 369, 346, 40));
    pnlFGUriageWariai.setLayout(null);
    pnlFGUriageWariai.setBorder(BorderFactory.createEtchedBorder());
    lbl02_7.setText("現金売上");
    lbl02_7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl02_7.setHorizontalAlignment(SwingConstants.LEFT);
    lbl02_7.setBounds(new Rectangle(19, 12, 66, 20));
    lbl02_7.setFont(CAcConstant.FONT_CHAR);
    lbl02_7.setOpaque(false);
    txtGenkinUriageWariai.setBounds(new Rectangle(77, 12, 62, 20));
    txtGenkinUriageWariai.setFont(CAcConstant.FONT_NUM);
    txtGenkinUriageWariai.setMargin(CAcConstant.MARGIN_NUM);
    txtGenkinUriageWariai.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl02_9.setText("％");
    lbl02_9.setOpaque(false);
    lbl02_9.setRequestFocusEnabled(true);
    lbl02_9.setFont(CAcConstant.FONT_CHAR);
    lbl02_9.setBounds(new Rectangle(297, 12, 26, 20));
    lbl02_9.setHorizontalAlignment(SwingConstants.LEFT);
    lbl02_9.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl02_5.setText("掛売上");
    lbl02_5.setOpaque(false);
    lbl02_5.setFont(CAcConstant.FONT_CHAR);
    lbl02_5.setBounds(new Rectangle(186, 12, 48, 20));
    lbl02_5.setHorizontalAlignment(SwingConstants.LEFT);
    lbl02_5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    txtKakeUriageWariai.setBounds(new Rectangle(229, 12, 62, 20));
    txtKakeUriageWariai.setFont(CAcConstant.FONT_NUM);
    txtKakeUriageWariai.setMargin(CAcConstant.MARGIN_NUM);
    txtKakeUriageWariai.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl02_11.setText("％");
    lbl02_11.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lbl02_11.setHorizontalAlignment(SwingConstants.LEFT);
    lbl02_11.setBounds(new Rectangle(144, 12, 23, 20));
    lbl02_11.setFont(CAcConstant.FONT_CHAR);
    lbl02_11.setRequestFocusEnabled(true);
    lbl02_11.setOpaque(false);
    pnlFG02.setOpaque(true);
    pnlFG02.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG02.setBounds(new Rectangle(490, 102, 472, 341));
    pnlFG02.setLayout(null);
    pnlFG02.setBorder(BorderFactory.createEtchedBorder());
    lbl04.setText("９役員又は役員報酬の異動の有無");
    lbl04.setOpaque(false);
    lbl04.setFont(CAcConstant.FONT_CHAR);
    lbl04.setBounds(new Rectangle(46, 525, 314, 21));
    lbl04.setHorizontalAlignment(SwingConstants.LEFT);
    lbl04.setForeground(Color.blue);
    pnlFGYakuinIdo.setOpaque(true);
    pnlFGYakuinIdo.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGYakuinIdo.setBounds(new Rectangle(49, 547, 427, 31));
    pnlFGYakuinIdo.setLayout(null);
    pnlFGYakuinIdo.setBorder(BorderFactory.createEtchedBorder());
    pnlFGYakuinIdoUmu.setLayout(null);
    pnlFGYakuinIdoUmu.setBounds(new Rectangle(99, 3, 215, 23));
    pnlFGYakuinIdoUmu.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGYakuinIdoUmu.setBorder(null);
    pnlFGYakuinIdoUmu.setOpaque(true);
    radYakuinIdoAri.setText("有");
    radYakuinIdoAri.setOpaque(false);
    radYakuinIdoAri.setVerifyInputWhenFocusTarget(true);
    radYakuinIdoAri.setSelected(false);
    radYakuinIdoAri.setBounds(new Rectangle(19, 3, 43, 17));
    radYakuinIdoAri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radYakuinIdoAri.setFont(CAcConstant.FONT_CHAR);
    radYakuinIdoNashi.setText("無");
    radYakuinIdoNashi.setFont(CAcConstant.FONT_CHAR);
    radYakuinIdoNashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radYakuinIdoNashi.setOpaque(false);
    radYakuinIdoNashi.setVerifyInputWhenFocusTarget(true);
    radYakuinIdoNashi.setSelected(false);
    radYakuinIdoNashi.setBounds(new Rectangle(128, 3, 48, 17));
    lbl02.setText("１２主な設備等の状況");
    lbl02.setOpaque(false);
    lbl02.setFont(CAcConstant.FONT_CHAR);
    lbl02.setBounds(new Rectangle(490, 77, 253, 20));
    lbl02.setHorizontalAlignment(SwingConstants.LEFT);
    lbl02.setForeground(Color.blue);
    scp10Text.setBounds(new Rectangle(60, 23, 346, 262));
    are10Text.setFont(CAcConstant.FONT_CHAR);
    are10Text.setMargin(CAcConstant.MARGIN_CHAR);
    // Same 40 as are10Text_linesize, which finalCheck uses for the block 10 line count.
    are10Text.setDelimLine(new int[] {40}, false);
    lbl01text1.setText("（1行全角20文字、15列まで出力します）");
    lbl01text1.setBounds(new Rectangle(173, 288, 233, 25));
    lbl01text1.setOpaque(false);
    lbl01text1.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl01text1.setFont(CAcConstant.FONT_CHAR);
    lbl01text1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    pnlFGInternetBanking.setOpaque(true);
    pnlFGInternetBanking.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGInternetBanking.setBounds(new Rectangle(490, 475, 472, 103));
    pnlFGInternetBanking.setLayout(null);
    pnlFGInternetBanking.setBorder(BorderFactory.createEtchedBorder());
    lbl03.setText("８インターネットバンキング等の利用状況");
    lbl03.setForeground(Color.blue);
    lbl03.setHorizontalAlignment(SwingConstants.LEFT);
    lbl03.setBounds(new Rectangle(492, 452, 314, 20));
    lbl03.setFont(CAcConstant.FONT_CHAR);
    lbl03.setOpaque(false);
    pnlFGInternetBanking01.setOpaque(true);
    pnlFGInternetBanking01.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGInternetBanking01.setBounds(new Rectangle(260, 21, 131, 23));
    pnlFGInternetBanking01.setLayout(null);
    pnlFGInternetBanking01.setBorder(BorderFactory.createEtchedBorder());
    lblInternetBanking.setText("（１）インターネットバンキングの利用");
    lblInternetBanking.setOpaque(false);
    lblInternetBanking.setRequestFocusEnabled(true);
    lblInternetBanking.setFont(CAcConstant.FONT_CHAR);
    lblInternetBanking.setBounds(new Rectangle(12, 21, 228, 23));
    lblInternetBanking.setHorizontalAlignment(SwingConstants.LEFT);
    lblInternetBanking.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radInternetBankingAri.setText("有");
    radInternetBankingAri.setOpaque(false);
    radInternetBankingAri.setVerifyInputWhenFocusTarget(true);
    radInternetBankingAri.setSelected(false);
    radInternetBankingAri.setBounds(new Rectangle(10, 3, 46, 17));
    radInternetBankingAri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radInternetBankingAri.setFont(CAcConstant.FONT_CHAR);
    radInternetBankingNashi.setText("無");
    radInternetBankingNashi.setBounds(new Rectangle(69, 3, 46, 17));
    radInternetBankingNashi.setSelected(false);
    radInternetBankingNashi.setVerifyInputWhenFocusTarget(true);
    radInternetBankingNashi.setOpaque(false);
    radInternetBankingNashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radInternetBankingNashi.setFont(CAcConstant.FONT_CHAR);
    pnlFGInternetBanking02.setBorder(BorderFactory.createEtchedBorder());
    pnlFGInternetBanking02.setLayout(null);
    pnlFGInternetBanking02.setBounds(new Rectangle(260, 56, 132, 23));
    pnlFGInternetBanking02.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGInternetBanking02.setOpaque(true);
    lblFirmBanking.setText("（２）ファームバンキングの利用");
    lblFirmBanking.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblFirmBanking.setHorizontalAlignment(SwingConstants.LEFT);
    lblFirmBanking.setBounds(new Rectangle(12, 56, 228, 23));
    lblFirmBanking.setFont(CAcConstant.FONT_CHAR);
    lblFirmBanking.setRequestFocusEnabled(true);
    lblFirmBanking.setOpaque(false);
    radFirmBankingAri.setText("有");
    radFirmBankingAri.setFont(CAcConstant.FONT_CHAR);
    radFirmBankingAri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radFirmBankingAri.setBounds(new Rectangle(10, 3, 46, 17));
    radFirmBankingAri.setSelected(false);
    radFirmBankingAri.setVerifyInputWhenFocusTarget(true);
    radFirmBankingAri.setOpaque(false);
    radFirmBankingNashi.setText("無");
    radFirmBankingNashi.setFont(CAcConstant.FONT_CHAR);
    radFirmBankingNashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radFirmBankingNashi.setOpaque(false);
    radFirmBankingNashi.setVerifyInputWhenFocusTarget(true);
    radFirmBankingNashi.setSelected(false);
    radFirmBankingNashi.setBounds(new Rectangle(69, 3, 46, 17));
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKakutei.setMnemonic('S');
    meiKakutei.setText("OK（S）");
    meiKakutei.setBackground(CAcConstantMst.COLOR_PNL1);
    // Menu items call the same private handlers as the buttons and function keys, so OK and Close
    // behave identically whichever way they are triggered.
    meiKakutei.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKakutei_actionPerformed(e);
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
    // Ctrl+C, Ctrl+X and Ctrl+V go through meiCopy, meiTrim and meiPaste to lineCopy, lineCut and
    // linePaste; btnControl enables these items from isCopyEnabled, isCutEnabled and
    // isPasteEnabled.
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    menIdo.setMnemonic('I');
    menIdo.setText("移動（I）");
    menIdo.setBackground(CAcConstantMst.COLOR_PNL1);
    meiNextBlock.setMnemonic('N');
    meiNextBlock.setBackground(CAcConstantMst.COLOR_PNL1);
    meiNextBlock.setText("次ブロックへ");
    // F5 moves forward and Shift+F5 (meiPreBlock) moves back between the two blocks listed in
    // moveBlock.
    meiNextBlock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
    meiNextBlock.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        moveBlock(true);
      }
    });
    meiPreBlock.setMnemonic('P');
    meiPreBlock.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPreBlock.setText("前ブロックへ");
    meiPreBlock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
        InputEvent.SHIFT_MASK, false));
    meiPreBlock.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        moveBlock(false);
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
    btnOK.setText("OK (F8)");
    btnOK.setBounds(new Rectangle(736, 587, 102, 26));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCancel.setText("閉じる (F12)");
    btnCancel.setBounds(new Rectangle(860, 587, 102, 26));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCancel.setMargin(new Insets(2, 4, 2, 4));

    // Length limits are set while the controls are still being configured, before any of them is
    // added to a panel.
    setMaxKetasu();
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFG01, null);
    pnlFG.add(pnlFG02, null);
    pnlFG.add(lbl01, null);
    pnlFG.add(lbl02, null);
    pnlFG02.add(lbl01text1, null);
    pnlFG01.add(lbl0101, null);
    pnlFG01.add(lbl0103, null);
    pnlFG01.add(lbl0102, null);

    pnlFG01.add(lbl01text, null);
    pnlFGKengyo.add(lbl02_10, null);
    pnlFGKengyo.add(lbl02_8, null);
    pnlFGUriageWariai.add(lbl02_7, null);
    pnlFGUriageWariai.add(lbl02_11, null);
    pnlFGUriageWariai.add(lbl02_5, null);
    pnlFGUriageWariai.add(lbl02_9, null);

    // 兼業種目欄
    txtkengyo[0] = txtKengyo;
    txtkengyowariai[0] = txtKengyoWariai;
    pnlFG01.add(pnlFGKengyo, null);
    // Adding the whole arrays, not single fields, is what makes confirm events for these fields
    // arrive with the array as e.Source and an element position in e.Index.
    pnlFGKengyo.add(txtkengyo, null);
    pnlFGKengyo.add(txtkengyowariai, null);
    // The text area sits in the scroll pane's viewport; onConfirmShori accepts a confirm event
    // from either the area or its scroll pane as a block 9 text edit, and the same holds for
    // are10Text and scp10Text.
    scp9Text.getViewport().add(are9Text, null);
    pnlFG01.add(scp9Text, null);
    pnlFG01.add(pnlFGUriageWariai, null);
    pnlFGUriageWariai.add(txtGenkinUriageWariai, null);
    pnlFGUriageWariai.add(txtKakeUriageWariai, null);
    pnlFG.add(lbl04, null);
    pnlFG.add(pnlFGYakuinIdo, null);
    pnlFGYakuinIdo.add(pnlFGYakuinIdoUmu, null);
    pnlFGYakuinIdoUmu.add(radYakuinIdoAri, null);
    pnlFGYakuinIdoUmu.add(radYakuinIdoNashi, null);
    scp10Text.getViewport().add(are10Text, null);
    pnlFG02.add(scp10Text, null);
    pnlFG.add(lbl03, null);
    pnlFG.add(pnlFGInternetBanking, null);
    pnlFGInternetBanking.add(lblFirmBanking, null);
    pnlFGInternetBanking.add(pnlFGInternetBanking01, null);
    pnlFGInternetBanking01.add(radInternetBankingAri, null);
    pnlFGInternetBanking01.add(radInternetBankingNashi, null);
    pnlFGInternetBanking.add(lblInternetBanking, null);
    pnlFGInternetBanking.add(pnlFGInternetBanking02, null);
    pnlFGInternetBanking02.add(radFirmBankingAri, null);
    pnlFGInternetBanking02.add(radFirmBankingNashi, null);

    // 有無のボタングループ設定
    GroupInternetBanking.add(radInternetBankingAri, false);
    // Each Ari/Nashi pair goes into its own group; displine picks one button per group from the
    // record flags, and onChangedShori stores only whether the Ari button is selected.
    GroupInternetBanking.add(radInternetBankingNashi, true);
    GroupFirmBanking.add(radFirmBankingAri, false);
    GroupFirmBanking.add(radFirmBankingNashi, true);
    GroupYakuinIdoUmu.add(radYakuinIdoAri, false);
    GroupYakuinIdoUmu.add(radYakuinIdoNashi, true);

    pnlFG.add(btnOK, null);
    pnlFG.add(btnCancel, null);

    // The menu bar carries the File, Edit and Move menus; block movement is reachable only through
    // the Move menu's accelerators and items.
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    menFile.add(meiKakutei);

    menFile.add(meiClose);
    jMenuBar1.add(menEdit);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    jMenuBar1.add(menIdo);
    menIdo.add(meiNextBlock);
    menIdo.add(meiPreBlock);

    // 初期フォーカス指定
    setEntryFrmItems(
        pnlFG,     // フィールドグループ
        0,                // フィールドグループのインデックス
        0,                // 同一グループ内の先頭からのインデックス
        txtkengyo[0],       // ブロック先頭コンポーネント
        txtkengyo[0]    // ブロック終端コンポーネント
    );
    // リスナー設定
    addListeners();

  }//end method jbInit

  /**
  * 表題ラベルのセット
  */
  @Override
  protected void setTitleLabels() {
    // Sets this frame's title text on the inherited title label, runs the base class setup, then
    // setMstFrame.
    lblTitle.setText(getLabelTitle(TITLE));

    super.setTitleLabels();

    setMstFrame();
  }

  /**
   * 機能ボタンの表題ラベルをセットする。<br>
   */
  protected void setFunctionButton() {
    // All twelve function buttons, F1 through F12, pass through setEnabledFunctionButton before
    // the base class sets up the function button bar.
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
  }//end method

  /**
   * 項目の最大長をセットする。
   */
  @Override
  protected void setMaxKetasu() {
     // 32バイト
     txtKengyo.setMaxLen(32);
     // A limit of 5 characters admits a percentage written as 100.0; txtKengyo above is limited to
     // 32.
     txtKengyoWariai.setMaxLen(5);
     txtGenkinUriageWariai.setMaxLen(5);
     txtKakeUriageWariai.setMaxLen(5);
  }//end method

  /**
   * 入力項目コンポーネント参照情報を設定する。
   * <br>
   * 各項目データが確定されたタイミングで、キャレット表示のため
   * テキストオブジェクトに対して呼び出される。<br>
   * ペイント対象となるテキストオブジェクトをNullにセットする。
   */
  @Override
  protected void setFieldToPaint() {
    // After the base class updates its paint references, the field group's start and end paint
    // components are cleared and its start index is reset to 0.
    super.setFieldToPaint();

    pnlFG.SttCompo = null;  // ペイント対象開始テキストオブジェクト
    pnlFG.EndCompo = null;  // ペイント対象終了テキストオブジェクト
    pnlFG.MinIndex = 0;     // ペイント対象開始テキストグループ内インデックス
  }//end method

  /**
   * ダイアログを表示する。
   * <br>
   * ダイアログを表示の後、データを表示する。
   */
  @Override
  public void show() {
    // Data is loaded only after the base show returns, so the controls are on screen before
    // setFirststate fills them.
    super.show();

    // 初期表示処理
    setFirststate();
  }//end method


  /**
  * 初期表示処理
  */
  private void setFirststate(){

    // Clearing the modified flag first means the btnControl call at the end disables OK until the
    // user changes something.
    setModified(false);

    //画面を表示状態にする。
    IsHyoji = true;

    // データクラスへの参照取得
    Block09 = HoujinGaikyoInfo.get09Block();
    // Each block hands out a record through getRec; this form edits those records and writes them
    // back with putRec only when OK succeeds.
    Rec09 = Block09.getRec();
    Block10 = HoujinGaikyoInfo.get10Block();
    Rec10 = Block10.getRec();
    BlockInternetBanking = HoujinGaikyoInfo.getInternetBankBlock();
    RecInternetBanking = BlockInternetBanking.getRec();
    BlockYakuinIdoUmu = HoujinGaikyoInfo.getYakuinIdoUmuBlock();
    RecYakuinIdoUmu = BlockYakuinIdoUmu.getRec();

    // データ表示
    dispContents(0); // カーソルは移動させない

    // Runs after dispContents so button states reflect the freshly loaded, unmodified data.
    btnControl();

  }//end method

  /**
   * データを表示する。
   */
  protected void dispContents(int topIndex) {
    // topIndex is ignored; every call redisplays the whole form from the current records through
    // displine.
    displine();
  }//end method

  /**
   * ブロックデータを表示する。
   */
  private void displine(){

    // Entry idx of txtkengyo and txtkengyowariai shows m_kengyos[idx] and m_kengyoWariais[idx] of
    // Rec09; the percentages go through setDouble, the names through setText.
    for(int idx=0; idx < txtkengyo.length; idx++){
      txtkengyo[idx].setText( Rec09.m_kengyos[idx]);
      txtkengyowariai[idx].setDouble( Rec09.m_kengyoWariais[idx]);
    }

    are9Text.setText( Rec09.m_text);
    txtGenkinUriageWariai.setDouble( Rec09.m_genkinuriWariai);
    txtKakeUriageWariai.setDouble(Rec09.m_kakeuriWariai);
    // Each of the three flags selects its Ari button when true and its Nashi button when false, so
    // a false flag in the record always shows as Nashi.
    are10Text.setText(Rec10.m_text);

    // インターネットバンキング
    if (RecInternetBanking.m_InternetBankingAri){
      // 有
      GroupInternetBanking.setSelected( radInternetBankingAri );
    }
    else {
      // 無
      GroupInternetBanking.setSelected( radInternetBankingNashi );
    }
    // ファームバンキング
    if (RecInternetBanking.m_FirmBankingAri){
      // 有
      GroupFirmBanking.setSelected( radFirmBankingAri );
    }
    else {
      // 無
      GroupFirmBanking.setSelected( radFirmBankingNashi );
    }

    // 役員又は役員報酬の異動の有無
    if (RecYakuinIdoUmu.m_YakuinIdoAri){
      // 有
      GroupYakuinIdoUmu.setSelected( radYakuinIdoAri );
    }
    else {
      // 無
      GroupYakuinIdoUmu.setSelected( radYakuinIdoNashi );
    }
  }//end method

  /**
   * 入力データをチェックする。
   * <br>
   * @return boolean データが正しければtrueを返す。
   */
  private boolean finalCheck() {

    // (2)事業内容の特異性
    String text9 = are9Text.getText();
    // Only non-blank text is line-checked. For example, text that divideIntoLines cuts into 7
    // lines of 40 gives loops9 = 7, which is more than are9Text_pagesize 5, so message 180 asks
    // the user; OK proceeds to the trim below, anything else returns false.
    if (null != text9 && CSjis.AcRightTrim(text9).length() > 0){
      int loops9 = CHoujinGaikyoInfo.divideIntoLines( text9, are9Text_linesize).length;
      if (loops9 > are9Text_pagesize){
        are9Text.requestFocus();
        // Focus goes to the text area first. If the answer is anything other than RTN_OK, NextCompo
        // points back at the area and OK stops without writing any block.
        if (CMsgBox.show( this, 180, "（２）事業内容の特異性", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
          NextCompo = are9Text;
          return false;
        }
      }
    }
    // Runs for blank text and for text that fits as well, so Rec09.m_text is always refreshed from
    // the area here using both the line length and the 5-line limit.
    Rec09.m_text = CHoujinGaikyoInfo.trimText( are9Text.getText(), are9Text_linesize, are9Text_pagesize);

    // １２主な設備等の状況
    String text10 = are10Text.getText();
    // Same check for block 10 with a 15-line limit: 16 lines of 40 prompt with message 180 under
    // this block's title, and a non-OK answer points NextCompo at are10Text and stops OK.
    if (null != text10 && CSjis.AcRightTrim(text10).length() > 0){
      int loops10 = CHoujinGaikyoInfo.divideIntoLines( text10, are10Text_linesize).length;
      if (loops10 > are10Text_pagesize){
        are10Text.requestFocus();
        if (CMsgBox.show( this, 180, "主な設備等の状況", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
          NextCompo = are10Text;
          return false;
        }
      }
    }
    Rec10.m_text = CHoujinGaikyoInfo.trimText( are10Text.getText(), are10Text_linesize, are10Text_pagesize);

    // Reached only when neither text was rejected; the percentages, side-business entry and radio
    // flags are not checked here.
    return true;

  }//end method

  /**
   * ボタン活性コントロールメソッド。
   * <br>
   * 各状況に応じてボタンを活性／非活性に制御する。
   */
  @Override
  protected void btnControl() {

    // OK and its File menu item are enabled exactly when the frame is marked modified, which
    // setFirststate clears and onChangedShori sets.
    btnOK.setEnabled(isModified());

    meiKakutei.setEnabled( btnOK.isEnabled() );
    meiCopy.setEnabled( isCopyEnabled());
    meiTrim.setEnabled( isCutEnabled());
    meiPaste.setEnabled( isPasteEnabled());

    // While Shift is held, F2 to F4 are disabled and the back-side function labels are shown.
    if (IsShiftPressed) {
      btnF2.setEnabled(false);
      btnF3.setEnabled(false);
      btnF4.setEnabled(false);

      setBackSideFunctionVisible();
    }//end if

  }//end method

  /**
   * 振り分け処理メソッド。
   * <br>
   * @param e 入力事象クラス SyreLiaEvent
   */
  @Override
  protected void onChangedShori(SyreLiaEvent e) {
    // Either button of a pair can raise the event, so the stored flag is always read from the Ari
    // button rather than from the event source.
    if ((e.Source == radInternetBankingAri) || (e.Source == radInternetBankingNashi)){
      // インターネットバンキング
        RecInternetBanking.m_InternetBankingAri = radInternetBankingAri.isSelected();
    }
    else if ((e.Source == radFirmBankingAri) || (e.Source == radFirmBankingNashi)){
      // ファームバンキング
        RecInternetBanking.m_FirmBankingAri = radFirmBankingAri.isSelected();
    }
    else if ((e.Source == radYakuinIdoAri) || (e.Source == radYakuinIdoNashi)){
        RecYakuinIdoUmu.m_YakuinIdoAri = radYakuinIdoAri.isSelected();
    }

    // Marks the frame modified for every change event, including sources that match none of the
    // branches above, then refreshes the button states.
    setModified(true);
    btnControl();
  }//end method

  /**
   * 振り分け処理メソッド。
   * <br>
   * @param e 入力事象クラス SyreLiaEvent
   */
  @Override
  protected void onConfirmShori(SyreLiaEvent e) {
    // The base class runs first; the record is then updated from the confirmed field. Both text
    // areas are trimmed with -1 as the page argument here, and the line-count limit with its
    // prompt is applied only in finalCheck.
    super.onConfirmShori(e);

    // Compares against the arrays registered in jbInit; e.Index selects the element and the record
    // slot, and the name is right-trimmed before it is stored.
    if (e.Source == txtkengyo){
      // 兼業種目(1)
      Rec09.m_kengyos[e.Index] = CSjis.AcRightTrim( txtkengyo[e.Index].getText());
    }
    else if (e.Source == txtkengyowariai){
      // 兼業割合(2)
      Rec09.m_kengyoWariais[e.Index] = txtkengyowariai[e.Index].getDouble();
    }
    else if ((e.Source == are9Text) || (e.Source == scp9Text)){
      // 事業内容の特異性 (3)
      Rec09.m_text = CHoujinGaikyoInfo.trimText( are9Text.getText(), are9Text_linesize, -1);
    }
    else if (e.Source == txtGenkinUriageWariai){
      // 現金売上率(4)
      Rec09.m_genkinuriWariai = txtGenkinUriageWariai.getDouble();
    }
    else if (e.Source == txtKakeUriageWariai){
      // 掛売上率(4)
      Rec09.m_kakeuriWariai = txtKakeUriageWariai.getDouble();
    }
    else if ((e.Source ==  are10Text) ||(e.Source ==  scp10Text)){
      // 主な設備等の状況 (5)
      Rec10.m_text = CHoujinGaikyoInfo.trimText( are10Text.getText(), are10Text_linesize, -1);
    }

    // Redisplays everything from the records, so the controls show the stored and trimmed values
    // rather than the raw input.
    dispContents(0);
  }//end method

  /**
   * 振り分け処理メソッド。
   * <br>
   * @param e 入力事象クラス SyreLiaEvent
   * <br>
   * @return 移動先コンポーネントを返す。
   */
  @Override
  protected JComponent onEnteredShori(SyreLiaEvent e) {

    // OK and Close act before the base class picks the next focus target; when OK or Close
    // disposes the frame, the base call still runs.
    if (e.Source == btnOK)
      btnOK_entered();
    else if (e.Source == btnCancel)
      btnCancel_entered();

    //次の移動先コンポーネントを返す。
    return super.onEnteredShori(e);
  }//end method

  /**
   * ブロックの先頭にフォーカスを移動するメソッド。
   * <br>
   * @param next boolean 次のブロック切替の場合はtrue
   */
  private void moveBlock(boolean next) {
    // Each row starts with a block's panel followed by components in it: the left panel with the
    // first side-business field and the credit-sales field, and the right panel with the equipment
    // text area.
    Component[][] allCompos = {
        {pnlFG01, txtkengyo[0], txtKakeUriageWariai},
        {pnlFG02, are10Text},
    };

    JComponent nextCompo = getNextBlockComponent( allCompos, next, getCurrentCompo());

    // A null result leaves focus where it is.
    if (null == nextCompo) return;

    nextCompo.requestFocus();
  }

  /**
   *  OKボタン処理
   */
  private void btnOK_entered() {

    // Does nothing while OK is disabled, which also covers F8 and the menu item when nothing was
    // modified. After finalCheck passes, all four records go back to their blocks with putRec
    // before dispose; a failed check leaves the blocks unwritten and the frame open.
    if (!btnOK.isEnabled()) return;
    if (!finalCheck()) return;

    // 入力された内容をデータに戻す
    Block09.putRec(Rec09);
    Block10.putRec(Rec10);
    BlockInternetBanking.putRec( RecInternetBanking);
    BlockYakuinIdoUmu.putRec( RecYakuinIdoUmu);

    // 画面を閉じる
    this.dispose();
  }//end method

  /**
   *  閉じるボタン処理
   */
  private void btnCancel_entered() {

    // assureModify decides whether unsaved changes may be dropped; when it returns false the frame
    // stays open. No putRec is called on this path.
    if (!btnCancel.isEnabled()) return;
    if (!assureModify()) return;

    this.dispose();
  }//end method

  /**
   * 画面を閉じる。
   */
  @Override
  public void dispose() {
    super.dispose();
  }//end method

  /**
   * キースイッチ処理。
   * <br>
   * @param e KeyEventクラス
   */
  protected void this_keyPressed(KeyEvent e) {
    // The base key handling runs first; F12 then acts as Close and F8 as OK, through the same
    // handlers the buttons use.
    super.this_keyPressed(e,0,0);
    int keyCode = e.getKeyCode();
    if (keyCode == KeyEvent.VK_F12) {
      btnCancel_entered();
      return;
    }//end if

    if (keyCode == KeyEvent.VK_F8) {
      btnOK_entered();
      return;
    }//end if

  }//end method

  /**
   * Menu routes to the button handlers so the enabled checks in btnOK_entered and
   * btnCancel_entered also apply here.
   */
  private void meiKakutei_actionPerformed(ActionEvent e) {
    btnOK_entered();
  }

  private void meiClose_actionPerformed(ActionEvent e) {
    btnCancel_entered();
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    // Help is delegated to the F1 button handler with a null event.
    btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e){
  }

  private void meiCopy_actionPerformed(ActionEvent e){
    // The Edit menu items call the inherited line clipboard helpers with true.
    lineCopy( true);
  }

  private void meiPaste_actionPerformed(ActionEvent e){
    linePaste( true);
  }

  private void meiTrim_actionPerformed(ActionEvent e){
    lineCut( true);
  }

  /**
   * 自身のヘルプ番号を返す。
   * <br>
   * @return 自身のヘルプ番号。
   */
  protected long getMyHelpTopic() {
    // Reports -1 as this frame's help topic number.
    return -1L;
  }//end method

  /**
   * 画面がワイドサイズかを返す。
   *
   * @return ワイドサイズの場合true
   */
  protected boolean isWidesize() {
    // Returns true so the base class treats this frame as wide-size.
    return true;
  }//end method

  /**
   * ウィンドウにオープン時の処理
   * @param e WindowEvent
   */
  @Override
  protected void this_windowOpened(WindowEvent e) {
    // After the base open handling, focus goes to the first side-business name field, the same
    // component jbInit gives setEntryFrmItems as the block start.
    super.this_windowOpened(e);
    // 兼業種目の先頭行にフォーカス設定
    txtkengyo[0].requestFocus();
  }
}
