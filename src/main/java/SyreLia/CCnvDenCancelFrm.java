/*
 * Provides a fixed-layout window that cancels imported journal data, choosing between two bases
 * with a pair of radio buttons: a voucher date range, or one row picked from the import history.
 * changedKijyun switches between the date fields and the history button. btnHyoji_entered reads
 * the history into CnvRirekiArray, and dispContents paints up to MaxMeisai rows of it starting at
 * TopIndex[Bodysu]. Pressing F8 or the execute menu builds denpyoRecs[0], lets finalCheck validate
 * the input and store the cancel key in it, asks for confirmation, and then runs
 * DenpyoArray.updateDenpyos inside a CAcWait. CnvRirekiArray, SelectedDataIndex and the inherited
 * IsHyoji flag are shared by every handler, and btnControl recomputes the enabled menus and
 * buttons after each change.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;
import AcData.CCnvRirekiRec;
import AcData.CDenpyoLink;

import WelneVio.WelneVio.CCnvDenConst;
import WelneVio.WelneVio.CConvertDenpyo;
import WelneVio.CSystemRec;

import AcMst.CAcMstFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 *
 * <p>Title: 取込仕訳データ取消(画面)</p>
 * <p>Description: AcData-取込仕訳データ取消(画面)。スレッド化済み</p>
 */
public class CCnvDenCancelFrm extends CAcMstFrm
{
  private static final long serialVersionUID = 1L;

  JPanel contentPane;

  /**
   * Root entry field group that holds every sub panel and the history rows; the constructor calls
   * its setup() only after jbInit has added all components to it.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubCnvRireki = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubDate = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubKijyun = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubCnvRirekiMeisai = new CFieldGroupSub();

  JLabel lblKijyun = new JLabel();
  CAcRadioButton radDenpyoDate = new CAcRadioButton();
  CAcRadioButton radCnvDate = new CAcRadioButton();
  CButtonGroup group = new CButtonGroup();

  JLabel lblDenpyoDate = new JLabel();
  JLabel lblKara = new JLabel();
  CAcText txtSttDendt = new CAcText();
  CAcText txtEndDendt = new CAcText();

  /**
   * Choices are built once from the login's KigyoZaimuType. The selected item is cast to
   * CSystemRec wherever its SystemType is needed to get the ledger sub code for reading or
   * updating.
   */
  CAcCombo cmbSystemType = new CAcCombo(CCnvDenConst.getSystemList_Cancel(CLoginInfo.getLoginInfo().KigyoZaimuType));

  CAcButton btnHyoji = new CAcButton();
  JLabel lblCnvDate = new JLabel();
  JLabel lblShiwakesu = new JLabel();
  JLabel lblTanto = new JLabel();
  JLabel lblMemo = new JLabel();

  /**
   * Number of visible history rows. It sizes the four row arrays and bounds the loops in
   * dispContents and putColorOnTheLine, and it is the visible amount of the scrollbar.
   */
  int MaxMeisai = 6;
  CAcText txtCnvDate = new CAcText();
  CAcText txtShiwakesu = new CAcText();
  CAcText txtTanto = new CAcText();
  CAcText txtMemo = new CAcText();
  /**
   * Column arrays indexed by screen row; jbInit puts the designed template fields into slot 0 of
   * each array.
   */
  CAcText[] txtcnvdate = new CAcText[MaxMeisai];
  CAcText[] txtshiwakesu = new CAcText[MaxMeisai];
  CAcText[] txttanto = new CAcText[MaxMeisai];
  CAcText[] txtmemo = new CAcText[MaxMeisai];
  JScrollBar bodyScrollBar = new JScrollBar();

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiKaishi = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();

  /**
   * Single-element array handed to updateDenpyos. btnF8_actionPerformed replaces element 0 on
   * every press, before finalCheck writes either the deletion period or the import date and time
   * into it.
   */
  CCnvDenpyoRec[] denpyoRecs = new CCnvDenpyoRec[1];
  /**
   * Import history rows of type CCnvRirekiRec. Null means no history is loaded, and every reader
   * in this class treats null as zero records.
   */
  Vector CnvRirekiArray = null;
  CCnvDenpyoArray DenpyoArray;
  /**
   * Absolute index into CnvRirekiArray, equal to the focused screen row plus TopIndex[Bodysu]; -1
   * means no row is chosen.
   */
  int SelectedDataIndex = -1;
  int Rtn = -1;
  /**
   * Carries a CAcException out of the CAcWait body so btnF8_actionPerformed can show it; it is set
   * to null before each run.
   */
  CAcException CatchEx;
  CConvertDenpyo ConvertDenpyo;

  /**
   * CCnvDenCancelFrmのコンストラクタ<br>
   *
   * @throws CAcInstanceException
   */
  public CCnvDenCancelFrm() throws CAcInstanceException
  {
    // Window events must be enabled for processWindowEvent to receive the closing event that
    // disposes the window.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      // jbInit must finish adding components before pnlFG.setup() runs. A CAcException is rethrown
      // wrapped as CAcInstanceException, while any other exception is only printed and
      // construction still completes.
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException ex)
    {
    	throw new CAcInstanceException(ex);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * 画面イニシャル部<br>
   *
   * @throws java.lang.Exception
   */
  public void jbInit() throws Exception
  {
    // Uses absolute positioning (null layout) throughout, so every component carries explicit
    // bounds; the frame is fixed at 800x600 and not resizable, which keeps those bounds valid.
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle("取込仕訳データ取消");
    pnlFG.setOpaque(true);
    pnlFG.setBounds(new Rectangle(-4, 0, 806, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(4, 45, 826, 438));
    pnlFGSub.setLayout(null);
    pnlFGSubJoken.setOpaque(false);
    pnlFGSubJoken.setBounds(new Rectangle(81, 21, 627, 397));
    pnlFGSubJoken.setLayout(null);
    // The basis label sits above the etched box that holds the two radio buttons.
    lblKijyun.setText("取消基準");
    lblKijyun.setBounds(new Rectangle(28, 0, 67, 20));
    lblKijyun.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKijyun.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    pnlFGSubKijyun.setLayout(null);
    pnlFGSubKijyun.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubKijyun.setOpaque(false);
    pnlFGSubKijyun.setBounds(new Rectangle(29, 25, 320, 34));

    radDenpyoDate.setText("伝票日付指定");
    radDenpyoDate.setBounds(new Rectangle(20, 5, 105, 23));
    radDenpyoDate.setFont(CAcConstant.FONT_BODYLITERAL);
    radDenpyoDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radDenpyoDate.setOpaque(false);
    radCnvDate.setText("取込日時指定");
    radCnvDate.setBounds(new Rectangle(152, 5, 105, 23));
    radCnvDate.setFont(CAcConstant.FONT_BODYLITERAL);
    radCnvDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radCnvDate.setOpaque(false);

    // The system combo sits on the same row as the basis radios and stays enabled under both
    // bases; changing it discards any loaded history.
    cmbSystemType.setFont(CAcConstant.FONT_CHAR);
    cmbSystemType.setBounds(new Rectangle(366, 33, 177, 20));

    // The date range box is only editable under the voucher date basis (see changedKijyun).
    pnlFGSubDate.setBounds(new Rectangle(29, 93, 579, 51));
    pnlFGSubDate.setOpaque(false);
    pnlFGSubDate.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubDate.setLayout(null);

    lblDenpyoDate.setText("伝票日付範囲");
    lblDenpyoDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblDenpyoDate.setFont(CAcConstant.FONT_BODYLITERAL);
    lblDenpyoDate.setBounds(new Rectangle(23, 13, 91, 20));
    txtSttDendt.setBounds(new Rectangle(124, 13, 98, 20));
    txtSttDendt.setFont(CAcConstantMst.FONT_CHAR);
    txtSttDendt.setHorizontalAlignment(SwingConstants.LEFT);
    lblKara.setText("～");
    lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKara.setBounds(new Rectangle(244, 13, 39, 18));
    lblKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtEndDendt.setBounds(new Rectangle(277, 13, 98, 20));
    txtEndDendt.setFont(CAcConstantMst.FONT_CHAR);
    txtEndDendt.setHorizontalAlignment(SwingConstants.LEFT);

    pnlFGSubCnvRireki.setLayout(null);
    pnlFGSubCnvRireki.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubCnvRireki.setOpaque(false);
    // The history box holds the history button and, below it, the row header labels and the
    // template row.
    pnlFGSubCnvRireki.setBounds(new Rectangle(29, 178, 579, 184));

    btnHyoji.setText("取込履歴表示");
    btnHyoji.setBounds(new Rectangle(12, 7, 134, 25));
    btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
    btnHyoji.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    btnHyoji.setBackground(CAcConstant.COLOR_BLUEBTN);

    pnlFGSubCnvRirekiMeisai.setBounds(new Rectangle(12, 33, 554, 143));
    pnlFGSubCnvRirekiMeisai.setOpaque(false);
    pnlFGSubCnvRirekiMeisai.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubCnvRirekiMeisai.setLayout(null);

    lblCnvDate.setText("取込日時");
    lblCnvDate.setBounds(new Rectangle(1, 3, 164, 18));
    lblCnvDate.setFont(CAcConstant.FONT_BODYLITERAL);
    lblCnvDate.setHorizontalAlignment(SwingConstants.CENTER);
    lblCnvDate.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblCnvDate.setForeground(Color.white);
    lblCnvDate.setBorder(BorderFactory.createLineBorder(Color.black));
    lblCnvDate.setOpaque(true);

    // The history cells are display-only; rows are chosen by focusing them, which onFocusGetShori
    // turns into SelectedDataIndex.
    txtCnvDate.setBounds(new Rectangle(1, 21, 164, 20));
    txtCnvDate.setAcEditable(false);
    txtCnvDate.setMargin(CAcConstant.MARGIN_CHAR);
    lblShiwakesu.setText("仕訳数(取消不可)");
    lblShiwakesu.setOpaque(true);
    lblShiwakesu.setBorder(BorderFactory.createLineBorder(Color.black));
    lblShiwakesu.setForeground(Color.white);
    lblShiwakesu.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblShiwakesu.setHorizontalAlignment(SwingConstants.CENTER);
    lblShiwakesu.setFont(CAcConstant.FONT_BODYLITERAL);
    lblShiwakesu.setBounds(new Rectangle(166, 3, 110, 18));
    txtShiwakesu.setBounds(new Rectangle(165, 21, 111, 20));
    txtShiwakesu.setAcEditable(false);
    txtShiwakesu.setMargin(CAcConstant.MARGIN_CHAR);

    lblTanto.setText("担当者ID");
    lblTanto.setBounds(new Rectangle(277, 3, 101, 18));
    lblTanto.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTanto.setHorizontalAlignment(SwingConstants.CENTER);
    lblTanto.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblTanto.setForeground(Color.white);
    lblTanto.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTanto.setOpaque(true);
    lblTanto.setPreferredSize(new Dimension(38, 19));
    lblTanto.setRequestFocusEnabled(true);

    txtTanto.setBounds(new Rectangle(276, 21, 102, 20));
    txtTanto.setAcEditable(false);
    txtTanto.setMargin(CAcConstant.MARGIN_CHAR);
    lblMemo.setText("備考");
    lblMemo.setOpaque(true);
    lblMemo.setBorder(BorderFactory.createLineBorder(Color.black));
    lblMemo.setForeground(Color.white);
    lblMemo.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblMemo.setHorizontalAlignment(SwingConstants.CENTER);
    lblMemo.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMemo.setBounds(new Rectangle(379, 3, 156, 18));
    txtMemo.setBounds(new Rectangle(378, 21, 157, 20));
    txtMemo.setAcEditable(false);
    txtMemo.setMargin(CAcConstant.MARGIN_CHAR);

    // The scrollbar sits at the right edge of the row fields, and its movements go through
    // bodyScrollBar_adjustmentValueChanged to the inherited onScrollBarChanged.
    bodyScrollBar.setBounds(new Rectangle(535, 20, 18, 122));
    bodyScrollBar.addAdjustmentListener( new AdjustmentListener()
                                         {
                                           public void adjustmentValueChanged( AdjustmentEvent e)
                                           {
                                             bodyScrollBar_adjustmentValueChanged(e);
                                           }
                                         });
    // The interval of 20 equals the height of the template row fields.
    pnlFG.setBodyInterval(20);

    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("実行（S）");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.addActionListener( new ActionListener()
                                 {
                                   public void actionPerformed( ActionEvent e)
                                   {
                                     meiKaishi_actionPerformed(e);
                                   }
                                 });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('C');
    meiClose.setText("閉じる（Ｘ）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener( new ActionListener()
                                {
                                  public void actionPerformed( ActionEvent e)
                                  {
                                    meiClose_actionPerformed(e);
                                  }
                                });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    // Ctrl+C, Ctrl+X and Ctrl+V trigger the same line copy, cut and paste handlers as the edit
    // menu items.
    meiCopy.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener()
                              {
                                public void actionPerformed(ActionEvent e)
                                {
                                  meiCopy_actionPerformed(e);
                                }
                              });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener()
                              {
                               public void actionPerformed(ActionEvent e)
                                {
                                  meiTrim_actionPerformed(e);
                                }
                              });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener()
                               {
                                 public void actionPerformed(ActionEvent e)
                                 {
                                   meiPaste_actionPerformed(e);
                                 }
                               });
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);

    meiVersion.addActionListener( new ActionListener()
                                  {
                                    public void actionPerformed( ActionEvent e)
                                    {
                                      meiVersion_actionPerformed(e);
                                    }
                                  });
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.addActionListener( new ActionListener()
                               {
                                 public void actionPerformed( ActionEvent e)
                                 {
                                   meiHelp_actionPerformed(e);
                                 }
                               });

    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGSubJoken, null);
    pnlFGSubJoken.add(pnlFGSubDate, null);
    pnlFGSubJoken.add(pnlFGSubCnvRireki, null);
    pnlFGSubCnvRireki.add(pnlFGSubCnvRirekiMeisai, null);
    pnlFGSubJoken.add(pnlFGSubKijyun, null);
    pnlFGSubJoken.add(lblKijyun, null);
    pnlFGSubKijyun.add(radDenpyoDate, null);
    pnlFGSubKijyun.add(radCnvDate, null);
    pnlFGSubJoken.add(cmbSystemType, null);
    cmbSystemType.setEnabled(true);
    // The voucher date basis starts out selected, which matches getFirstCompo returning
    // radDenpyoDate.
    group.add(radDenpyoDate, true);
    group.add(radCnvDate, false);

    pnlFGSubDate.add(lblDenpyoDate, null);
    pnlFGSubDate.add(txtSttDendt, null);
    pnlFGSubDate.add(lblKara, null);
    pnlFGSubDate.add(txtEndDendt, null);
    pnlFGSubCnvRireki.add(btnHyoji, null);

    pnlFGSubCnvRirekiMeisai.add(lblCnvDate, null);
    pnlFGSubCnvRirekiMeisai.add(lblShiwakesu, null);
    pnlFGSubCnvRirekiMeisai.add(lblTanto, null);
    pnlFGSubCnvRirekiMeisai.add(lblMemo, null);
    // The template fields become row 0; each column array is then added to the detail panel as a
    // whole.
    txtcnvdate[0] = txtCnvDate;
    txtshiwakesu[0] = txtShiwakesu;
    txttanto[0] = txtTanto;
    txtmemo[0] = txtMemo;
    pnlFGSubCnvRirekiMeisai.add(txtcnvdate, null);
    pnlFGSubCnvRirekiMeisai.add(txtshiwakesu, null);
    pnlFGSubCnvRirekiMeisai.add(txttanto, null);
    pnlFGSubCnvRirekiMeisai.add(txtmemo, null);
    pnlFGSubCnvRirekiMeisai.add(bodyScrollBar, null);

    setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    menFile.add(meiKaishi);
    menFile.add(meiClose);
    jMenuBar1.add(menEdit);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    jMenuBar1.add(menHelp);
    menHelp.add(meiHelp);

    // Registers the field group, row count, first field and row arrays with the base form, then
    // attaches the listeners; the history reader is created last with this window's program id.
    setMaxKetasu();
    setEntryFrmItems(pnlFG, MaxMeisai, 1, radDenpyoDate, txtcnvdate);
    addListeners();
    // This one object serves both readCnvRireki in btnHyoji_entered and updateDenpyos in
    // btnF8_actionPerformed.
    DenpyoArray = new CCnvDenpyoArray(COperationInfo.getPgID(this));
  }

  /**
   * 画面タイトル部生成<br>
   *
   */
  protected void setTitleLabels()
  {
    // The title label is set before the superclass builds the rest of the title area.
    lblTitle.setText(getLabelTitle("取込仕訳データ取消"));
    super.setTitleLabels();
    setMstFrame();
  }

  /**
   * ファンクションキー生成<br>
   *
   */
  protected void setFunctionButton(){
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF7);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF11);
    // F8 is the cancel action handled by btnF8_actionPerformed, and F12 closes the window through
    // btnF12_actionPerformed.
    btnF8.setIcon(CAcConstant.IMAGE_REG3);
    btnF12.setIcon(CAcConstant.IMAGE_END);

    super.setFunctionButton();
  }

  /**
   * 閉じるボタンを押したとき
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e)
  {
    // The close box disposes the window directly; every other window event goes to the superclass.
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
      dispose();
   else
      super.processWindowEvent(e);
  }

  /**
   * フィールド設定<br>
   *
   */
  protected void setFieldToPaint()
  {
    super.setFieldToPaint();
    // Tells the field group that the body columns run from the import date column to the memo
    // column, starting at row 0.
    pnlFG.SttCompo = txtcnvdate;
    pnlFG.EndCompo = txtmemo;
    pnlFG.MinIndex = 0;
  }

  /**
   * 表示時の初期設定
   *
   */
  public void show()
  {
    // The superclass shows the window first; setFirststate then reapplies the current basis every
    // time the window is shown.
    super.show();
    // 基準が変わったらの処理もする
    setFirststate();
  }

  /**　見出し項目を初期状態にする
   */
  private void setFirststate()
  {
      // Marks the form as modified, applies the selected basis to the fields and list, then
      // recomputes the enabled actions.
      setModified(true);
      changedKijyun();
      btnControl();
  }

  /** 一覧に履歴を表示
   * @param topIndex 先頭に表示するデータのインデックス
   */
  protected void dispContents(int topIndex) {
    // The redraw is wrapped in fakeFocusLost and fakeFocusGain so the focused component is handed
    // back afterwards.
    JComponent oldFocus = pnlFG.fakeFocusLost();
    // The top index is stored before the rows are drawn. Rows past the end of the list are
    // cleared. With 10 records and topIndex 7, rows 0–2 show records 7–9 and rows 3–5 are blank.
    TopIndex[Bodysu] = topIndex;
    int recSu = (CnvRirekiArray == null) ? 0 : CnvRirekiArray.size();
    for (int r = 0; r < MaxMeisai; r++) {
      int rec = TopIndex[Bodysu] + r;
      if (rec < recSu) {
        displine((CCnvRirekiRec) CnvRirekiArray.get(rec), r);
      }
      else {
        displine(null, r);
      }
    }
    // The scrollbar is resynchronised only after TopIndex[Bodysu] and the rows have been updated.
    setbodyScrollBar();
    pnlFG.fakeFocusGain(oldFocus);
  }

  /** 一覧の一行を表示
   * @param line 表示する履歴レコード
   * @param index 画面上の行
   */
  private void displine(CCnvRirekiRec line, int index)
  {
    // A row is filled only when IsHyoji is true. That is how changedKijyun and changedSystemType
    // blank the list: they clear the flag, and every row then takes the clearing branch.
    if (line != null && IsHyoji) {
      txtcnvdate[index].setText(line.getStrDateTime());
      txtshiwakesu[index].setText(line.getStrShiwakesu());
      txttanto[index].setText(line.TantoID);
      // The memo text is chosen from the record's ledger sub code; any code not listed falls
      // through to the generic import label.
      switch (line.choboSubCD) {
        case CDenpyoLink.CHOBOCD_SUB_HAIFU :
          txtmemo[index].setText("配賦処理");
          break;
        case CDenpyoLink.CHOBOCD_SUB_TEIKI :
          txtmemo[index].setText("自動定期仕訳");
          break;
        case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_BANK :
          txtmemo[index].setText("BANK伝票");
          break;
	    case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR :
		  txtmemo[index].setText("MONEY伝票");
		  break;
	    case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK :
		  txtmemo[index].setText("P-BANK伝票");
		  break;
	    case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_WEBAPI :
		  txtmemo[index].setText("WebAPI");
		  break;
        case CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PEN :
          txtmemo[index].setText("PEN会計");
          break;
        case CDenpyoLink.CHOBOCD_SUB_SUITOCHO :
          txtmemo[index].setText("出納帳取込");
          break;
        default :
          txtmemo[index].setText("仕訳データ取込");
          break;
      }
      // These two checks overwrite the sub code label. If a row has both payment-confirmed and
      // out-of-period entries, the out-of-period text is set last and is the one shown; for
      // example, counts of 1 and 2 display the out-of-period warning.
      if (line.ShiwakeSu_shiharaikanryo > 0) {
        txtmemo[index].setText("取消不可(支払確定済含む)");
      }
      if (line.ShiwakeSu_outkikan > 0) {
        txtmemo[index].setText("取消不可(期間外伝票含む)");
      }
    }
    else {
      txtcnvdate[index].setText("");
      txtshiwakesu[index].setText("");
      txttanto[index].setText("");
      txtmemo[index].setText("");
    }
  }

  /**
   * 右横のスクロールバー <br>
   *
   * @param e AdjustmentEvent
   */
  void bodyScrollBar_adjustmentValueChanged( AdjustmentEvent e)
  {
    // Scrolling is left to the base form, which is expected to call back into dispContents with a
    // new top index.
    onScrollBarChanged(e);
  }

  /**
   * スクロール位置セット<br>
   *
   */
  private void setbodyScrollBar(){
   // Arguments are value = top index, extent = visible rows, minimum 0 and maximum = record count.
   // With 10 records and top index 4, the thumb spans 4 to 10 of 0 to 10; with no list loaded the
   // maximum is 0.
   bodyScrollBar.setValues( TopIndex[Bodysu], MaxMeisai, 0, (CnvRirekiArray==null) ? 0 : CnvRirekiArray.size());
  }

  /**
   * フォーカスを受け取った時の処理
   *
   * @param e SyreLiaEvent
   */
  protected void onFocusGetShori(SyreLiaEvent e)
  {
    // The layout is resized first. Focus landing on a button that isCurrentSet rejects is ignored,
    // so the selection is kept.
    resizer.resize(pnlFG);
    if((e.Source instanceof CAcButton) && !isCurrentSet(e))
      return;
    CurrentIndex = e.Index;
    CurrentField = e.Source;
    // A non-negative index means a body row got focus. With top index 7, focusing screen row 2
    // selects record 9. A negative index only clears LineIsSelected and keeps SelectedDataIndex,
    // so the last chosen record is still the cancel target.
    if(CurrentIndex >= 0)
    {
      LineIsSelected = true;
      SelectedDataIndex = e.Index + TopIndex[Bodysu];
      SelLineStart = e.Index;
      SelLineEnd = e.Index;
      putColorOnTheLine(CurrentIndex);
    }
    else
      LineIsSelected = false;
    setFieldToPaint();
    repaint();
    btnControl();
  }

  /**
   * カーソルのある行に色を付ける。<br>
   *
   * <UL>
   *   <LI><B>変数</B></P>
   *     <FONT color="blue"><B>「Color col」</B></FONT>カーソルの有無
   * </UL>
   * @param lineindex 色を付ける行数
   */
  private void putColorOnTheLine(int lineindex){
    // Paints the given row blue with white text and all other rows white with black text; -1
    // matches no row, so it clears every highlight.
    Color col = Color.WHITE;
    Color fgcol = Color.BLACK;
    for(int r = 0; r < MaxMeisai; r++)
    {
      col = Color.WHITE;
      fgcol = Color.BLACK;
      if(r == lineindex)
      {
        col = Color.blue;
        fgcol = Color.white;
      }
      // A row whose import date cell already has the wanted background is skipped, so a repeated
      // call only repaints rows that change.
      if(!txtcnvdate[r].getBackground().equals(col))
      {
        txtcnvdate[r].setBackground(col);
        txtcnvdate[r].setForeground(fgcol);
        txtshiwakesu[r].setBackground(col);
        txtshiwakesu[r].setForeground(fgcol);
        txttanto[r].setBackground(col);
        txttanto[r].setForeground(fgcol);
        txtmemo[r].setBackground(col);
        txtmemo[r].setForeground(fgcol);
      }
    }
  }

  /**
   * 矢印キー移動時の処理
   *
   * @param keyCode int
   * @param modifiers int
   * @return boolean
   */
  protected boolean onBodyEndShori(int keyCode, int modifiers)
  {
    // The base form's arrow key handling is bounded by 0 and the current record count, so a
    // missing list allows no movement.
    return super.onBodyEndShori( keyCode, modifiers, 0, ((CnvRirekiArray == null) ? 0 : CnvRirekiArray.size()));
  }

  /**
   * 保存前チェック。<br>
   *
   * <UL>
   *   <LI><B>機能</B></P>
   *     範囲が設定されているかチェック。
   *   <LI><B>引数</B></BR>
   *     なし
   * </UL>
   *
   * @return boolean チェック結果
   */
  private boolean finalCheck()
  {
    // The voucher date basis checks, in order, that both fields are present, that each date is
    // valid, that each lies in the input-allowed period, and that the start does not follow the
    // end. The first failure focuses the field, shows its message and returns false.
    if (radDenpyoDate.isSelected()) {
      String Sttdendt = txtSttDendt.getText();
      if ((Sttdendt == null) || (CSjis.AcTrim(Sttdendt).length() <= 0)) {
        txtSttDendt.requestFocus();
        CMsgBox.show(this, 7, "開始日付", "");
        return false;
      }
      String Enddendt = txtEndDendt.getText();
      if ((Enddendt == null) || (CSjis.AcTrim(Enddendt).length() <= 0)) {
        txtEndDendt.requestFocus();
        CMsgBox.show(this, 7, "終了日付", "");
        return false;
      }
      // 開始日付の書式チェック
      CDateRec stt = new CDateRec(Sttdendt);
      if (stt.checkDate() != 0) {
        txtSttDendt.requestFocus();
        CMsgBox.show(this, 3, "開始日付", "");
        return false;
      }
      // 終了日付の書式チェック
      CDateRec end = new CDateRec(Enddendt);
      if (end.checkDate() != 0) {
        txtEndDendt.requestFocus();
        CMsgBox.show(this, 3, "終了日付", "");
        return false;
      }
      // 開始日付は入力可能範囲かな？
      if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(stt)) {
        txtSttDendt.requestFocus();
        CMsgBox.show(this, 176, "開始日付", "");
        return false;
      }
      // 終了日付は入力可能範囲かな？
      if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(end)) {
        txtEndDendt.requestFocus();
        CMsgBox.show(this, 176, "終了日付", "");
        return false;
      }
      // 範囲逆転チェック
      if (stt.compareTo(end) > 0) {
        txtEndDendt.requestFocus();
        CMsgBox.show(this, 176, "伝票日付範囲", "");
        return false;
      }

      // 取消対象のレコードセット
      denpyoRecs[0].setDelKikan(new
                                CDateRange(stt,
                                           end.add(0, 0, 1)));
    }
    else {
      // The import date basis needs a loaded, non-empty list and a selection inside it. The two
      // refusals below repeat the conditions under which isF8enabled disables F8, and the
      // out-of-period check comes first.
      if ( (SelectedDataIndex == -1) || (CnvRirekiArray == null) || (CnvRirekiArray.size() <= 0)
       || (SelectedDataIndex >= CnvRirekiArray.size()) ) {
       btnHyoji.requestFocus();
       CMsgBox.show(this, 7, "取込日時");
       return false;
      }
      CCnvRirekiRec curRec = (CCnvRirekiRec) CnvRirekiArray.get(SelectedDataIndex);
      if( curRec.ShiwakeSu_outkikan > 0){
        CMsgBox.show(this, 7,"期間外の伝票が含まれているため取消することはできません");
        return false;
      }
      if( curRec.ShiwakeSu_shiharaikanryo > 0){
        CMsgBox.show(this, 7,"支払確定済の伝票が含まれているため取消することはできません");
        return false;
      }
      // The import date and time of the chosen history row identify the batch to cancel.
      denpyoRecs[0].setDelToriDateTime(curRec.CnvDate, curRec.CnvTime);
    }
    return true;
  }

  /**
   * フィールドでEnterされた後の処理<br>
   *
   * @param e SyreLiaEvent
   * @return JComponent 次に移動するフィールド
   */
  protected JComponent onEnteredShori(SyreLiaEvent e)
  {
    // Enter on the history button loads the history; the enabled actions are then recomputed and
    // the base form picks the next field.
    if(e.Source == btnHyoji)
      btnHyoji_entered();

    btnControl();
    return super.onEnteredShori(e);
  }

  /**
   * 取込履歴表示ボタン押下後。<br>
   *
   */
  private void btnHyoji_entered(){
    // The list is emptied and the rows blanked before reading, so a failed read leaves nothing
    // stale. Because dispContents(0) also resets the top index, the redraw after a successful read
    // starts at the first record.
    CnvRirekiArray = null;
    dispContents(0);
    clearLineSelection();
    try {
      CSystemRec rec = (CSystemRec)cmbSystemType.getSelectedItem();
      // Reads the history within the input-allowed period for the ledger sub code of the selected
      // system.
      CnvRirekiArray = DenpyoArray.readCnvRireki(CAcNendoInfo.getAcNendoInfo().getNyuryokuKano(), CCnvDenConst.getChoboSubCode(rec.SystemType));
      IsHyoji = true;
      dispContents(TopIndex[Bodysu]);
      btnControl();
    }
    catch (CAcException ex) {
      // On failure the list is dropped and hidden, and the exception is shown to the user.
      IsHyoji = false;
      CnvRirekiArray = null;
      dispContents(0);
      CMsgBox.show(this, ex);
    }
  }

  /**
   * ボタンコントロール<br>
   *
   */
  protected void btnControl(){
   // The execute menu always follows F8. The shifted F2 to F4 keys mirror the copy, cut and paste
   // menus only while Shift is held.
   btnF8.setEnabled(isF8enabled());
   meiKaishi.setEnabled(btnF8.isEnabled());
   meiCopy.setEnabled(isCopyEnabled());
   meiTrim.setEnabled(isCutEnabled());
   meiPaste.setEnabled(isPasteEnabled());
   if(IsShiftPressed){
    btnF2.setEnabled(meiCopy.isEnabled());
    btnF3.setEnabled(meiTrim.isEnabled());
    btnF4.setEnabled(meiPaste.isEnabled());
    setBackSideFunctionVisible();
   }
  }

  /**
   * フィールド確定後の処理
   *
   * @param e SyreLiaEvent
   */
  protected void onChangedShori(SyreLiaEvent e)
  {
    // Only the basis radios and the system combo need extra work once they are confirmed; other
    // fields are handled by the base form.
    if (e.Source == radDenpyoDate || e.Source == radCnvDate) {
      changedKijyun();
      btnControl();
    }
    else if (e.Source == cmbSystemType) {
      changedSystemType();
      btnControl();
    }
  }

  /**　基準が変わったときの処理
   */
  private void changedKijyun()
  {
    // The date fields are editable only under the voucher date basis, and the history button only
    // under the import date basis.
    boolean isSelectedDenpyodate = radDenpyoDate.isSelected();
    lblDenpyoDate.setEnabled(isSelectedDenpyodate);
    lblKara.setEnabled(isSelectedDenpyodate);
    txtSttDendt.setAcEditable(isSelectedDenpyodate);
    txtEndDendt.setAcEditable(isSelectedDenpyodate);
    btnHyoji.setAcEditable(!isSelectedDenpyodate);
    btnHyoji.setEnabled(!isSelectedDenpyodate);
    // Switching to the import basis empties the date fields. Rows are shown only if a list is
    // still loaded; right after leaving the date basis the list is null, so the rows stay blank
    // until the history button is used.
    if (!isSelectedDenpyodate) { // 取込日時を選択した場合
      txtSttDendt.setText("");
      txtEndDendt.setText("");
      IsHyoji = true;
      dispContents(TopIndex[Bodysu]);
    }
    else { // 伝票日付を選択した場合
      // Switching to the date basis discards the history and any selected row.
      CnvRirekiArray = null;
      IsHyoji = false;
      dispContents(TopIndex[Bodysu]);
      clearLineSelection();
    }
  }

  /** Drops the selected history row and its highlight. */
  private void clearLineSelection(){
    LineIsSelected = false;
    SelectedDataIndex = -1;
    // -1 matches no screen row, so every row returns to white.
    putColorOnTheLine(-1);
  }

  /**　システム種別が変わったときの処理
   * クリア処理 履歴の取り直し
   */
  private void changedSystemType(){
    // History read for another system no longer applies, so it is dropped together with the
    // selection; the user must load the history again.
    CnvRirekiArray = null;
    IsHyoji = false;
    dispContents(TopIndex[Bodysu]);
    clearLineSelection();
  }

  /**
   * フィールド出力後に行う追加の処理
   *
   * @param e SyreLiaEvent
   */
  protected void onConfirmShori(SyreLiaEvent e){
   //エラーチェックとフォーカスの移動
   super.onConfirmShori(e);
   // The base form checks the field and moves focus first; the date rules below run only for the
   // two range fields.
   if((e.Source == txtSttDendt) || (e.Source == txtEndDendt)) {
     checkShiteiDate(e);
   }
  }

  /**　指定日付のチェック
   * @param e SyreLiaEvent
   */
  private void checkShiteiDate(SyreLiaEvent e) {
    // The ok flag makes only the first error get reported. The start date must be non-empty
    // whichever field triggered the check.
    boolean ok = true;
    String Sttdendt = txtSttDendt.getText();
    if ( (ok) && ((Sttdendt == null) || (CSjis.AcTrim(Sttdendt).length() <= 0)) ) {
      ok = false;
      txtSttDendt.requestFocus();
      setErrMsgLabel(txtSttDendt, CMessages.getMessage(7), "開始日付");
    }
    CDateRec stt = new CDateRec(Sttdendt, true);
    // Format and input period are checked only when the start field itself was confirmed. The text
    // is then rewritten in the standard format even when one of these checks failed.
    if ((e.Source == txtSttDendt) && (ok)) { // Fromが変わった
      if (stt.checkDate() != 0) {
        ok = false;
        txtSttDendt.requestFocus();
        setErrMsgLabel(txtSttDendt, CMessages.getMessage(3), "開始日付");
      }
      else if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(stt)) {
        ok = false;
        txtSttDendt.requestFocus();
        setErrMsgLabel(txtSttDendt, CMessages.getMessage(176), "開始日付");
      }
      // 書式を整えて表示する
      txtSttDendt.setText(stt.format());
    }
    // When the end field is confirmed, the start date is tested only for emptiness. The end date
    // is checked for format and input period, and then the range order is checked against the
    // start date.
    if (e.Source == txtEndDendt) {
      String Enddendt = txtEndDendt.getText();
      if ( (ok) && ((Enddendt == null) || (CSjis.AcTrim(Enddendt).length() <= 0)) ) {
        ok = false;
        txtEndDendt.requestFocus();
        setErrMsgLabel(txtEndDendt, CMessages.getMessage(7), "終了日付");
      }
      CDateRec end = new CDateRec(Enddendt, true);
      if (ok) {
        if (end.checkDate() != 0) {
          ok = false;
          txtEndDendt.requestFocus();
          setErrMsgLabel(txtEndDendt, CMessages.getMessage(3), "終了日付");
        }
        else if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(end)) {
          ok = false;
          txtEndDendt.requestFocus();
          setErrMsgLabel(txtEndDendt, CMessages.getMessage(176), "終了日付");
        }
        // 書式を整えて表示する
        txtEndDendt.setText(end.format());
      }
      if ((ok) && (stt.compareTo(end) > 0)) {
        ok = false;
        txtEndDendt.requestFocus();
        setErrMsgLabel(txtEndDendt, CMessages.getMessage(176), "伝票日付範囲");
      }
      // After a valid end date, focus goes back to the start field.
      if (ok) {
        NextCompo = txtSttDendt;
      }
    }
  }

  /**
   * 画面終了。<br>
   *
   */
  public void dispose(){
   super.dispose();
  }

  /**
   * キーイベント。<br>
   *
   * @param e KeyEvent
   */
  protected void this_keyPressed(KeyEvent e){
    super.this_keyPressed(e,0,0);
  }

  /**
   * 取消ボタンの可不可を返す<br>
   *
   * @return ボタンの可不可
   */
  protected boolean isF8enabled(){
    // The superclass must allow F8 first. Under the date basis, a non-empty start or end field is
    // enough to enable it, and finalCheck later requires both. Under the import basis, the list
    // must be shown and the selected row must have zero payment-confirmed and zero out-of-period
    // entries.
    if (super.isF8enabled()) {
      if (radDenpyoDate.isSelected()) {
        String Sttdendt = txtSttDendt.getText();
        String Enddendt = txtEndDendt.getText();
        if (Sttdendt.length() > 0 || Enddendt.length() > 0)
          return true;
      }
      else {
        if (IsHyoji && CnvRirekiArray != null) {
          int size = CnvRirekiArray.size();
          if (size > 0 && SelectedDataIndex >= 0 && SelectedDataIndex < size) {
            if (((CCnvRirekiRec) CnvRirekiArray.get(SelectedDataIndex)).ShiwakeSu_shiharaikanryo == 0
                && ((CCnvRirekiRec) CnvRirekiArray.get(SelectedDataIndex)).ShiwakeSu_outkikan == 0)
              return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * 取消ボタンが押下された。 <br>
   *
   * @param e ActionEvent
   */
  protected void btnF8_actionPerformed(ActionEvent e){
    // A fresh cancel record is built for the selected system's ledger sub code; finalCheck then
    // fills in its key.
    CSystemRec rec = (CSystemRec)cmbSystemType.getSelectedItem();
    denpyoRecs[0] = new CCnvDenpyoRec(CCnvDenConst.getChoboSubCode(rec.SystemType));
    //--最終チェック
    if(!finalCheck()) return;

    // Any answer other than OK stops here, and no data is changed.
    if ( CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
      return;   // 「いいえ」 のとき

    // The update runs inside a CAcWait. Any CAcException is stored in CatchEx, which the code
    // after go() reads to decide whether the cancel succeeded.
    CatchEx = null;
    setWaitCursor();
    getCurrentCompo().requestFocus();
    new CAcWait(this, CMessages.getMessage(58),null) {
      public void execute() {
        try {
          CSystemRec rec = (CSystemRec) cmbSystemType.getSelectedItem();
          // Sends the prepared cancel record together with the ledger sub code of the current
          // system selection.
          DenpyoArray.updateDenpyos(denpyoRecs, CCnvDenConst.getChoboSubCode(rec.SystemType));
        }
        catch(CAcException e) {
          CatchEx = e;
        }
      }
    }.go();
    setNormalCursor();

    // On failure the message is shown and the screen is left as it was.
    if (CatchEx != null) {
      CMsgBox.show(this, CatchEx);
      return;
    }

    // After a successful cancel under the import basis, the cancelled row is removed from the
    // local list rather than read again. If that empties the list, focus returns to the history
    // button and the selection and list display are reset; under the date basis the screen is left
    // unchanged.
    if (radCnvDate.isSelected()) {
      CnvRirekiArray.remove(SelectedDataIndex);
      dispContents(TopIndex[Bodysu]);
      if (CnvRirekiArray.size() > 0)
        getCurrentCompo().requestFocus();
      else {
        btnHyoji.requestFocus();
        LineIsSelected = false;
        SelectedDataIndex = -1;
        IsHyoji = false;
        putColorOnTheLine(SelectedDataIndex);
      }
    }
    btnControl();
  }

  /**
   * Closeボタンが押下された。 <br>
   *
   * @param e ActionEvent
   */
  protected void btnF12_actionPerformed(ActionEvent e) {
    // F12 and the close menu item both dispose the window.
    dispose();
  }

  /**実行メニューを選択した。
   * @param e ActionEvent
   */
  private void meiKaishi_actionPerformed(ActionEvent e) { btnF8_actionPerformed(null); }

  /**閉じるメニューを選択した。
   * @param e ActionEvent
   */
  private void meiClose_actionPerformed(ActionEvent e) { btnF12_actionPerformed(null); }

  /**ヘルプメニューを選択した。
   * @param e ActionEvent
   */
  private void meiHelp_actionPerformed(ActionEvent e) { btnF1_actionPerformed(null); }

  /**バージョン情報メニューを選択した。
   * @param e ActionEvent
   */
  private void meiVersion_actionPerformed(ActionEvent e) {

  }

  /**コピーメニューを選択した
   * @param e ActionEvent
   */
  private void meiCopy_actionPerformed(ActionEvent e)
  {
    // The edit menu items pass true to the base form's line copy, paste and cut helpers.
    lineCopy(true);
  }

  /**貼り付けメニューを選択した
   * @param e ActionEvent
   */
  private void meiPaste_actionPerformed(ActionEvent e)
  {
    linePaste(true);
  }

  /**切り取りメニューを選択した
   * @param e ActionEvent
   */
  private void meiTrim_actionPerformed(ActionEvent e)
  {
    lineCut(true);
  }

  /**このフォームのヘルプトピックを返すメソッド。
   * <br>
   * @return long ヘルプトピック
   */
  protected long getMyHelpTopic() {
    // Returns the fixed help topic id for this window; the help menu reaches it through
    // btnF1_actionPerformed.
    return 1070010010502L;
  }

  /**
   * 初期フォーカスを返す<br>
   * <UL>
   *   <LI><B>機能</B></P>
   *     &nbsp&nbsp初期フォーカスを返す
   *   <LI><B>引数</B></P>
   *     &nbsp&nbsp初期フォーカス
   * </UL>
   * @return JComponent 初期フォーカス
   */
  protected JComponent getFirstCompo()
  {
    // Initial focus goes to the voucher date radio, the basis that jbInit selects at startup.
    return radDenpyoDate;
  }

}
