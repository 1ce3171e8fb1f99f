/*
 * Shows one tax trial calculation record, taken from a shared CZeiYosokuInfo, as a fixed grid of
 * 16 detail rows, and lets the user edit some rate and amount cells. jbInit builds the frame once,
 * and show calls setFirstState each time the frame appears, which loads the block and record and
 * draws the grid from row 0. Each confirmed cell edit is copied into its item, stored back into
 * the block and the record is fetched again, then the grid is redrawn. Register sends the archived
 * data to a server action, and Back, End and window closing hand an end code to the wizard link.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CActZeiYosokuCom;
import AcData.CSelInfo;
import AcData.CZeiYosokuInfo;
import AcData.SelElement.CSelGatudo;

import AcEjbMake.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CWizardFrameLink;
import CmData.IEjbAction;

import CmEntry.CmEntryFrm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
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
 * <p>タイトル:CZeiYosokuZeigakuKeisanFrm.java</p>
 * <p>説明:税額試算データを画面の状態に紐つける。</p>
 */

public class CZeiYosokuZeigakuKeisanFrm extends CmEntryFrm
{
  private static final long serialVersionUID = 1L;

  /* constant 画面構成に左右される.*/

  private int MaxMeisai = 16;
  JPanel      contentPane;
  CFieldGroupEntry pnlFG              = new CFieldGroupEntry();
  /**
   * Step indicator built from the titles of the outer wizard frame; jbInit marks index 4 as the
   * current step.
   */
  CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
  CFieldGroupSub pnlFGItems           = new CFieldGroupSub();
  CFieldGroupSub pnlFGBtn             = new CFieldGroupSub();
  CFieldGroupSub pnlFGMeisai          = new CFieldGroupSub();
  JLabel      lblYosokuNengetsu   = new JLabel();
  JLabel      lblTani             = new JLabel();
  JLabel      lblItemName         = new JLabel();
  JLabel      lblItemMotoKin      = new JLabel();
  JLabel      lblItemZeirt        = new JLabel();
  JLabel      lblItemZeirtA       = new JLabel();
  JLabel      lblItemZeirtB       = new JLabel();
  JLabel      lblItemKintoWari    = new JLabel();
  JLabel      lblItemKingaku      = new JLabel();
  /**
   * The txtXxx fields below are only the first row of each column; jbInit stores them in element 0
   * of the matching lower-case array.
   */
  CAcText         txtItemName         = new CAcText();
  CAcKingakuText  txtMotoKin          = new CAcKingakuText(15);
  CAcNumberText   txtZeirt            = new CAcNumberText(2,2);
  CAcNumberText   txtZeirtA           = new CAcNumberText(2,2);
  CAcNumberText   txtZeirtB           = new CAcNumberText(2,2);
  CAcKingakuText  txtKintoWari        = new CAcKingakuText(15);
  CAcKingakuText  txtKingaku          = new CAcKingakuText(15);
  /**
   * Column arrays indexed by visible row 0..MaxMeisai-1, not by data position; dispContents adds
   * TopIndex[Bodysu] to map a row to its data item.
   */
  CAcText[]       txtitemname         = new CAcText[MaxMeisai];
  CAcKingakuText[]txtmotokin          = new CAcKingakuText[MaxMeisai];
  CAcNumberText[] txtzeirt            = new CAcNumberText[MaxMeisai];
  CAcNumberText[] txtzeirta           = new CAcNumberText[MaxMeisai];
  CAcNumberText[] txtzeirtb           = new CAcNumberText[MaxMeisai];
  CAcKingakuText[]txtkintowari        = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[]txtkingaku          = new CAcKingakuText[MaxMeisai];
  CAcButton       btnNext             = new CAcButton();
  CAcButton       btnBack             = new CAcButton();
  CAcButton       btnEnd              = new CAcButton();
  JMenuBar    jMenuBar1           = new JMenuBar();
  JMenu       menFile             = new JMenu();
  JMenuItem   meiModoru           = new JMenuItem();
  JMenuItem   meiKaishi           = new JMenuItem();
  JMenuItem   meiClose            = new JMenuItem();
  JMenu       menEdit             = new JMenu();
  JMenuItem   meiCopy             = new JMenuItem();
  JMenuItem   meiTrim             = new JMenuItem();
  JMenuItem   meiPaste            = new JMenuItem();
  JMenu       menHelp             = new JMenu();
  JMenuItem   meiHelp             = new JMenuItem();


  private String TITLE;
  /**
   * Shared by every instance: dispLine switches the amount cell between GOKEI_FONT for calculated
   * rows and NORMAL_FONT for other rows.
   */
  private static Font GOKEI_FONT   = new Font("SansSerif", Font.BOLD, 12);
  private static Font NORMAL_FONT  = CAcConstant.FONT_NUM;

  /* attribute */
  private IEjbAction EjbAction  = null;

  /* 基礎データとの連携 */
  CZeiYosokuInfo   ZeiYosokuInfo;

  /* 税額試算ブロック */
  CZeiYosokuInfo.CZeiShisanBlock ZeiShisanBlock;

  /* 税額試算レコード */
  CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanRec ZeiShisanRec;

  CWizardFrameLink WizardFrameLink;

  //戻り値セットフィールド
  int   m_endCode;         //終了コード

  public CZeiYosokuZeigakuKeisanFrm(CZeiYosokuInfo zeiYosokuInfo,
                                    String title,
                                    CWizardFrameLink wizardFrameLink,
                                    CResizer resizer)
                                    throws CAcInstanceException
  {
    // Lets processWindowEvent receive window events even if no window listener is registered, so
    // closing can be routed through the End logic.
    enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
    this.ZeiYosokuInfo   = zeiYosokuInfo;
    this.TITLE = title;
    this.WizardFrameLink = wizardFrameLink;

    try
    {
      jbInit();
      pnlFG.setup();
      resizeFrm(this, resizer);
    }
    catch(CAcException e)
    {
      // Only CAcException aborts construction, as a CAcInstanceException; any other exception is
      // printed and the half-built frame is still returned.
      throw new CAcInstanceException(e);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   *<p>説明:画面の項目情報を設定する(ビジュアルBeansdeGUIを作成する）。</p>
   */
  @Override
  public void jbInit() throws Exception
  {
    contentPane = (JPanel) this.getContentPane();
    // Null layout: every child below is placed with absolute setBounds, and jbInit also fixes the
    // frame size and turns off resizing so these coordinates hold.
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
    pnlProgress.setSelectedIndex(4);
    //項目パネル
    pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
    pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
    pnlFGItems.setLayout(null);
    pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGItems.setOpaque(true);
    //lblTani
    lblTani.setBounds(new Rectangle(890, 57, 90, 25));
    lblTani.setFont(CAcConstant.FONT_CHAR);
    lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    //lblYosokuNengetsu
    lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
    lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);
    //明細パネル
    pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
    pnlFGMeisai.setLayout(null);
    pnlFGMeisai.setBounds(new Rectangle(10, 55, 924, 363));
    pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGMeisai.setOpaque(true);
    //項目名：項目
    lblItemName.setText("\u9805    \u76ee");
    lblItemName.setBounds(new Rectangle(8, 7, 275, 21));
    lblItemName.setFont(CAcConstant.FONT_BODYLITERAL);
    lblItemName.setHorizontalAlignment(SwingConstants.CENTER);
    lblItemName.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblItemName.setForeground(Color.white);
    lblItemName.setBorder(BorderFactory.createLineBorder(Color.black));
    lblItemName.setOpaque(true);
    //項目名：計算元金額
    lblItemMotoKin.setText("\u8a08\u7b97\u5143\u91d1\u984d");
    lblItemMotoKin.setOpaque(true);
    lblItemMotoKin.setBorder(BorderFactory.createLineBorder(Color.black));
    lblItemMotoKin.setForeground(Color.white);
    lblItemMotoKin.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblItemMotoKin.setHorizontalAlignment(SwingConstants.CENTER);
    lblItemMotoKin.setFont(CAcConstant.FONT_BODYLITERAL);
    // Each header starts one pixel right of the previous one, giving a 1px gap: item name at x=8
    // with width 275 puts this at 284, the tax rate header at 284+120+1=405, then 506, 607, 708,
    // and the amount header at 789, ending at 909 inside the 924-wide detail panel.
    lblItemMotoKin.setBounds(new Rectangle(lblItemName.getX() + lblItemName.getWidth() + 1, lblItemName.getY(), 120, lblItemName.getHeight()));
    //項目名：税率
    lblItemZeirt.setText("\u7a0e    \u7387");
    lblItemZeirt.setOpaque(true);
    lblItemZeirt.setBorder(BorderFactory.createLineBorder(Color.black));
    lblItemZeirt.setForeground(Color.white);
    lblItemZeirt.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblItemZeirt.setHorizontalAlignment(SwingConstants.CENTER);
    lblItemZeirt.setFont(CAcConstant.FONT_BODYLITERAL);
    lblItemZeirt.setBounds(new Rectangle(lblItemMotoKin.getX() + lblItemMotoKin.getWidth() + 1, lblItemMotoKin.getY(), 100, lblItemMotoKin.getHeight()));
    //項目名：税率（８００万超）
    lblItemZeirtA.setText("\u7a0e\u7387(800\u4e07\u8d85)");
    lblItemZeirtA.setOpaque(true);
    lblItemZeirtA.setBorder(BorderFactory.createLineBorder(Color.black));
    lblItemZeirtA.setForeground(Color.white);
    lblItemZeirtA.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblItemZeirtA.setHorizontalAlignment(SwingConstants.CENTER);
    lblItemZeirtA.setFont(CAcConstant.FONT_BODYLITERAL);
    lblItemZeirtA.setBounds(new Rectangle(lblItemZeirt.getX() + lblItemZeirt.getWidth() + 1, lblItemZeirt.getY(), 100, lblItemZeirt.getHeight()));
    //項目名：軽減税率
    lblItemZeirtB.setText("\u8efd\u6e1b\u7a0e\u7387");
    lblItemZeirtB.setOpaque(true);
    lblItemZeirtB.setBorder(BorderFactory.createLineBorder(Color.black));
    lblItemZeirtB.setForeground(Color.white);
    lblItemZeirtB.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblItemZeirtB.setHorizontalAlignment(SwingConstants.CENTER);
    lblItemZeirtB.setFont(CAcConstant.FONT_BODYLITERAL);
    lblItemZeirtB.setBounds(new Rectangle(lblItemZeirtA.getX() + lblItemZeirtA.getWidth() + 1, lblItemZeirtA.getY(), 100, lblItemZeirtA.getHeight()));
    //項目名：均等割
    lblItemKintoWari.setText("\u5747\u7b49\u5272");
    lblItemKintoWari.setOpaque(true);
    lblItemKintoWari.setBorder(BorderFactory.createLineBorder(Color.black));
    lblItemKintoWari.setForeground(Color.white);
    lblItemKintoWari.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblItemKintoWari.setHorizontalAlignment(SwingConstants.CENTER);
    lblItemKintoWari.setFont(CAcConstant.FONT_BODYLITERAL);
    lblItemKintoWari.setBounds(new Rectangle(lblItemZeirtB.getX() + lblItemZeirtB.getWidth() + 1, lblItemZeirtB.getY(), 80, lblItemZeirtA.getHeight()));
    //項目名：金額
    lblItemKingaku.setText("\u91d1    \u984d");
    lblItemKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblItemKingaku.setHorizontalAlignment(SwingConstants.CENTER);
    lblItemKingaku.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblItemKingaku.setForeground(Color.white);
    lblItemKingaku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblItemKingaku.setOpaque(true);
    lblItemKingaku.setBounds(new Rectangle(lblItemKintoWari.getX() + lblItemKintoWari.getWidth() + 1, lblItemKintoWari.getY(), 120, lblItemKintoWari.getHeight()));
    //入力欄1：項目（先頭行）
    txtItemName.setFont(CAcConstant.FONT_NUM);
    txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
    // First-row cells sit one pixel under the headers (7+21+1=29) and copy each header's x and
    // width, so moving or resizing a header moves its column.
    txtItemName.setBounds(new Rectangle(lblItemName.getX(), lblItemName.getY() + lblItemName.getHeight() + 1, lblItemName.getWidth(), 20));
    txtItemName.setMargin(CAcConstant.MARGIN_CHAR);
    // Item name and base amount are display-only here; dispLine also keeps the base amount
    // read-only for every row.
    txtItemName.setAcEditable(false);
    //入力欄2：計算元金額（先頭行）
    txtMotoKin.setMargin(CAcConstant.MARGIN_NUM);
    txtMotoKin.setFont(CAcConstant.FONT_NUM);
    txtMotoKin.setHorizontalAlignment(SwingConstants.RIGHT);
    txtMotoKin.setBounds(new Rectangle(txtItemName.getX() + txtItemName.getWidth() + 1, txtItemName.getY(), lblItemMotoKin.getWidth(), txtItemName.getHeight()));
    txtMotoKin.setAcEditable(false);
    //入力欄3：税率（先頭行）
    txtZeirt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtZeirt.setFont(CAcConstant.FONT_NUM);
    txtZeirt.setMargin(CAcConstant.MARGIN_NUM);
    txtZeirt.setBounds(new Rectangle(txtMotoKin.getX() + txtMotoKin.getWidth() + 1, txtMotoKin.getY(), lblItemZeirt.getWidth(), txtMotoKin.getHeight()));
    //入力欄4：税率（800万超）（先頭行）
    txtZeirtA.setHorizontalAlignment(SwingConstants.RIGHT);
    txtZeirtA.setFont(CAcConstant.FONT_NUM);
    txtZeirtA.setMargin(CAcConstant.MARGIN_NUM);
    txtZeirtA.setBounds(new Rectangle(txtZeirt.getX() + txtZeirt.getWidth() + 1, txtZeirt.getY(), lblItemZeirtA.getWidth(), txtZeirt.getHeight()));
    //入力欄5：軽減税率（先頭行）
    txtZeirtB.setHorizontalAlignment(SwingConstants.RIGHT);
    txtZeirtB.setFont(CAcConstant.FONT_NUM);
    txtZeirtB.setMargin(CAcConstant.MARGIN_NUM);
    txtZeirtB.setBounds(new Rectangle(txtZeirtA.getX() + txtZeirtA.getWidth() + 1, txtZeirtA.getY(), lblItemZeirtB.getWidth(), txtZeirtA.getHeight()));
    //入力欄6：均等割（先頭行）
    txtKintoWari.setMargin(CAcConstant.MARGIN_NUM);
    txtKintoWari.setFont(CAcConstant.FONT_NUM);
    txtKintoWari.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKintoWari.setBounds(new Rectangle(txtZeirtB.getX() + txtZeirtB.getWidth() + 1, txtZeirtB.getY(), lblItemKintoWari.getWidth(), txtZeirtB.getHeight()));
    //入力欄7：金額（先頭行）
    txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
    txtKingaku.setFont(CAcConstant.FONT_NUM);
    txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKingaku.setBounds(new Rectangle(txtKintoWari.getX() + txtKintoWari.getWidth() + 1, txtKintoWari.getY(), lblItemKingaku.getWidth(), txtKintoWari.getHeight()));
    /* ---------- ボタン　----------  */
    pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
    pnlFGBtn.setOpaque(true);
    pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGBtn.setLayout(null);
    pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
    btnBack.setText("\u623b\u308b\uff08F7\uff09");
    btnBack.setBounds(new Rectangle(598, 12, 85, 30));
    btnBack.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnBack.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnBack.setMargin(new Insets(2, 0, 2, 0));
    btnBack.setOpaque(true);
    btnBack.setFont(CAcConstant.FONT_CHAR);
    btnNext.setText("\u767b\u9332\uff08F8\uff09");
    btnNext.setBounds(new Rectangle(726, 12, 85, 30));
    btnNext.setFont(CAcConstant.FONT_CHAR);
    btnNext.setOpaque(true);
    btnNext.setMargin(new Insets(2, 0, 2, 0));
    btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnEnd.setText("\u7d42\u4e86\uff08F12\uff09");
    btnEnd.setBounds(new Rectangle(854, 12, 85, 30));
    btnEnd.setFont(CAcConstant.FONT_CHAR);
    btnEnd.setOpaque(true);
    btnEnd.setMargin(new Insets(2, 0, 2, 0));
    btnEnd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnEnd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    /* ---------- メニュー　----------  */
    menFile.setMnemonic('F');
    menFile.setText("\u30d5\u30a1\u30a4\u30eb\uff08F\uff09");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiModoru.setMnemonic('M');
    meiModoru.setText("\u623b\u308b\uff08M\uff09");
    meiModoru.setBackground(CAcConstantMst.COLOR_PNL1);
    // Menu items call the same handlers as the function keys and buttons, so each action has one
    // code path.
    meiModoru.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiModoru_actionPerformed(e);
      }
    });
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("\u767b\u9332\uff08S\uff09");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKaishi_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('C');
    meiClose.setText("\u7d42\u4e86\uff08X\uff09");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("\u7de8\u96c6\uff08E\uff09");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

    meiCopy.setText("\u30b3\u30d4\u30fc(C)");
    meiCopy.setMnemonic('C');
    // Ctrl+C, Ctrl+X and Ctrl+V are bound to whole-line copy, cut and paste of the detail grid,
    // not plain text clipboard actions.
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,ActionEvent.CTRL_MASK));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            meiCopy_actionPerformed(e);
        }
    });

    meiTrim.setText("\u5207\u308a\u53d6\u308a(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,ActionEvent.CTRL_MASK));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            meiTrim_actionPerformed(e);
        }
    });

    meiPaste.setText("\u8cbc\u308a\u4ed8\u3051(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,ActionEvent.CTRL_MASK));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            meiPaste_actionPerformed(e);
        }
    });


    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("\u30d8\u30eb\u30d7\uff08H\uff09");
    meiHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    menHelp.setMnemonic('H');
    menHelp.setText("\u30d8\u30eb\u30d7\uff08H\uff09");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

    // Called before the fields are added to panels; only the first-row tax rate field gets a
    // maximum length of 20.
    setMaxKetasu();
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlProgress, null);
    pnlFG.add(pnlFGBtn, null);   //---> btnNext,btnBack,btnEnd
    pnlFG.add(pnlFGItems, null); //---> pnlFGMeisai
    pnlFGItems.add(pnlFGMeisai, null);
    pnlFGMeisai.add(lblItemName, null);
    pnlFGMeisai.add(lblItemMotoKin, null);
    pnlFGMeisai.add(lblItemZeirt, null);
    pnlFGMeisai.add(lblItemZeirtA, null);
    pnlFGMeisai.add(lblItemZeirtB, null);
    pnlFGMeisai.add(lblItemKintoWari, null);
    pnlFGMeisai.add(lblItemKingaku, null);

    // 先頭行を明細配列に設定し、明細列単位で登録する
    txtitemname[0]     = txtItemName;
    txtmotokin[0]      = txtMotoKin;
    txtzeirt[0]        = txtZeirt;
    txtzeirta[0]       = txtZeirtA;
    txtzeirtb[0]       = txtZeirtB;
    txtkintowari[0]    = txtKintoWari;
    txtkingaku[0]      = txtKingaku;

    // Columns are registered as whole arrays, one call per column.
    pnlFGMeisai.add(txtitemname, null);
    pnlFGMeisai.add(txtmotokin, null);
    pnlFGMeisai.add(txtzeirt, null);
    pnlFGMeisai.add(txtzeirta, null);
    pnlFGMeisai.add(txtzeirtb, null);
    pnlFGMeisai.add(txtkintowari, null);
    pnlFGMeisai.add(txtkingaku, null);

    pnlFG.add(lblTani, null);
    pnlFG.add(lblYosokuNengetsu, null);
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

    setEntryFrmItems(pnlFG, 0, 0, null, null);
    //----------
    addListeners();
    HasPrintLink = true;
    // Turns on mode sensitivity for the whole field group; setFirstState then narrows it column by
    // column.
    pnlFG.setModeSensitive(true);
  }

  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    // Closing the window goes through btnEnd_entered, which asks about unsaved changes; the
    // closing event is not passed to super, so the frame only leaves through the wizard link.
    if(e.getID() == WindowEvent.WINDOW_CLOSING){
      btnEnd_entered();
    }else{
      super.processWindowEvent(e);
    }
  }

  @Override
  public void show()
  {
    super.show();
    // The grid is reloaded and redrawn on every show, after super.show, so data changed by other
    // wizard frames is picked up.
    setFirstState();
  }

  @Override
  protected void setFieldToPaint()
  {
    super.setFieldToPaint();
    //ヘッダ部のエントリーフィールドに戻す
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }

  @Override
  protected void setTitleLabels()
  {
    lblTitle.setText(getLabelTitle(TITLE));
    super.setTitleLabels();
    // setMstFrame runs after the base labels are set.
    setMstFrame();
  }


  @Override
  protected void setFunctionButton()
  {
    // All twelve function buttons are enabled here before the base class finishes setup.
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

  /**
   *<p>説明:入力項目の桁数を設定する。</p>
   */

  @Override
  protected void setMaxKetasu()
  {
    txtZeirt.setMaxLen(20);
  }

  /**
   *<p>説明:初期の画面状態を設定する。</p>
   */

  private void setFirstState()
  {
    // The header period text is computed from the shared data and the current fiscal-year info on
    // every show.
    lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
    lblTani.setText("\uff08\u5358\u4f4d\uff1a\u5343\u5186\uff09");

    //税額試算ブロックの取得
    ZeiShisanBlock = ZeiYosokuInfo.getZeiShisanBlock();
    ZeiShisanRec   = ZeiShisanBlock.getRec();

    pnlFG.setModeSensitive(true);
    // Rates, per-capita amount and amount columns are taken out of mode sensitivity, then the
    // group is switched with changeMode using the read-mode text color.
    pnlFG.setModeSensitive(txtzeirt,false);
    pnlFG.setModeSensitive(txtzeirta,false);
    pnlFG.setModeSensitive(txtzeirtb,false);
    pnlFG.setModeSensitive(txtkintowari,false);
    pnlFG.setModeSensitive(txtkingaku,false);
    pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    // 変更状態の設定
    setModified(ZeiYosokuInfo.isModified());

    //内容表示
    dispContents(0);

    //btn制御
    btnControl();

    // Print selection is rebuilt on every show from the current period.
    prepareSelInfo();
  }

  /**
   * 内容表示
   *@param topIndex : 表示先頭のデータ位置。
   *
   **/
  protected void dispContents(int topIndex)
  {
    CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem[] ZeiShisanItems = ZeiShisanRec.getZeiShisanItems();

    // With no items nothing is drawn and the grid keeps its old contents.
    if(ZeiShisanItems == null)
    {
      return;
    }
    
    // focus 退避
    JComponent   srcComp = pnlFG.fakeFocusLost();
    // Stores the scroll offset for the body block; onConfirmShori reads the same slot to map a
    // visible row back to a data item.
    TopIndex[Bodysu] = topIndex;
    int count = ZeiShisanItems.length;
    for(int idx=0;idx < MaxMeisai;idx++)
    {
      // Visible row plus offset gives the data position: with topIndex 4 and 10 items, rows 0–5
      // show items 4–9 and rows 6–15 are blanked.
      int disprow = idx + TopIndex[Bodysu];
      if( disprow < count){
        if( ZeiShisanItems[disprow] != null ){
         dispLine(idx,ZeiShisanItems[disprow]);
        }else{
          dispBlankLine(idx);
        }
      }else{
        dispBlankLine( idx);
      }
    }

    pnlFG.fakeFocusGain(srcComp);
  }

  /**
   * １データ行の表示
   *@param row:明細行番号
   *@param dataRow：入力・表示するデータblockの元データ
   *<p>
   */
  private void dispLine(int row,CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem dataRow)
  {
    txtitemname[row].setText(dataRow.Name1);
    txtmotokin[row].setLong(dataRow.MotoKin);
    txtzeirt[row].setDouble(dataRow.Zeirt);
    txtzeirta[row].setDouble(dataRow.ZeirtA);
    txtzeirtb[row].setDouble(dataRow.ZeirtB);
    txtkintowari[row].setLong(dataRow.KintoWari);
    txtkingaku[row].setLong(dataRow.Kingaku);

    // Calculated rows are fully read-only, with a bold amount in the read-mode color; other rows
    // open each rate and the per-capita amount only when the item has that value, and the amount
    // only when it is not auto-calculated.
    if(dataRow.isKeisanItem()){
      txtmotokin[row].setAcEditable(false);
      txtzeirt[row].setAcEditable(false);
      txtzeirta[row].setAcEditable(false);
      txtzeirtb[row].setAcEditable(false);
      txtkintowari[row].setAcEditable(false);
      txtkingaku[row].setFont(GOKEI_FONT);
      txtkingaku[row].setAcEditable(false);
      txtkingaku[row].setForeground(CAcConstant.COLOR_RMODECHAR);
    }else{
      txtmotokin[row].setAcEditable(false);
      txtzeirt[row].setAcEditable(dataRow.hasZeirt());
      txtzeirta[row].setAcEditable(dataRow.hasZeirtA());
      txtzeirtb[row].setAcEditable(dataRow.hasZeirtB());
      txtkintowari[row].setAcEditable(dataRow.hasKintoWari());
      txtkingaku[row].setFont(NORMAL_FONT);
      // An auto-calculated amount is read-only and drawn in the read-mode color; a manual one is
      // editable and black.
      txtkingaku[row].setAcEditable(!dataRow.isKingakuAutoCalc());
      txtkingaku[row].setForeground( dataRow.isKingakuAutoCalc() ?
                                     CAcConstant.COLOR_RMODECHAR :
                                     Color.black);
    }
    // Calculated rows get one background on every cell; other rows only change the background of
    // cells that were made editable above.
    if(dataRow.isKeisanItem()){
      txtitemname[row].setBackground(CAcConstantMenu.COLOR_MENU6);
      txtmotokin[row].setBackground(CAcConstantMenu.COLOR_MENU6);
      txtzeirt[row].setBackground(CAcConstantMenu.COLOR_MENU6);
      txtzeirta[row].setBackground(CAcConstantMenu.COLOR_MENU6);
      txtzeirtb[row].setBackground(CAcConstantMenu.COLOR_MENU6);
      txtkintowari[row].setBackground(CAcConstantMenu.COLOR_MENU6);
      txtkingaku[row].setBackground(CAcConstantMenu.COLOR_MENU6);
    }else{
      if(dataRow.hasZeirt())      txtzeirt[row].setBackground(CAcConstantMenu.COLOR_MENU3);
      if(dataRow.hasZeirtA())     txtzeirta[row].setBackground(CAcConstantMenu.COLOR_MENU3);
      if(dataRow.hasZeirtB())     txtzeirtb[row].setBackground(CAcConstantMenu.COLOR_MENU3);
      if(dataRow.hasKintoWari())  txtkintowari[row].setBackground(CAcConstantMenu.COLOR_MENU3);
      if(!dataRow.isKingakuAutoCalc())
        txtkingaku[row].setBackground(CAcConstantMenu.COLOR_MENU3);
    }
  }

  /**
   * 空明細行の表示
   *@param row:明細行番号
   *<p>
   */
  private void dispBlankLine(int row)
  {
    txtitemname[row].setText("");
    txtmotokin[row].setText("");
    txtmotokin[row].setAcEditable(false);
    txtzeirt[row].setText("");
    txtzeirt[row].setAcEditable(false);
    txtzeirta[row].setText("");
    txtzeirta[row].setAcEditable(false);
    txtzeirtb[row].setText("");
    txtzeirtb[row].setAcEditable(false);

    txtkintowari[row].setText("");
    txtkintowari[row].setAcEditable(false);

    // The amount of a blank row is set to 0 through setLong rather than cleared like the other
    // cells.
    txtkingaku[row].setLong(0L);
    txtkingaku[row].setAcEditable(false);
  }

  @Override
  protected void btnControl()
  {
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    // Register is enabled only while the shared data is modified; the menu item reads the button
    // afterwards, so these two lines must stay in this order.
    btnNext.setEnabled(ZeiYosokuInfo.isModified());
    meiKaishi.setEnabled(btnNext.isEnabled());
  }

  /**
   * 変更時の処理
   *@param e : 変更情報イベント
   *<p>
   */
  @Override
  protected void onChangedShori(SyreLiaEvent e)
  {
    // No extra handling on change; values are copied to the data only when an entry is confirmed
    // in onConfirmShori.
    super.onChangedShori(e);
  }

  /**
   * エントリー確定の処理
   *@param e : 変更情報イベント
   *<p>
   */
  @Override
  protected void onConfirmShori(SyreLiaEvent e)
  {
    super.onConfirmShori(e);
    // Sources are compared with the column arrays, so any row of these columns matches; e.Index is
    // then the visible row.
    if(e.Source == txtmotokin ||
       e.Source == txtzeirt ||
       e.Source == txtzeirta ||
       e.Source == txtzeirtb ||
       e.Source == txtkintowari ||
       e.Source == txtzeirt ||
       e.Source == txtkingaku )
    {
      // An unchanged confirm does nothing: no copy, no modified flag, no redraw.
      if(e.ChangeFlg)
      {
        //検証
        CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem[] ZeiShisanItems = ZeiShisanRec.getZeiShisanItems();
        // Converts the visible row to a data position, e.g. e.Index 2 with offset 3 gives item 5;
        // the item is used with no bounds or null check.
        int currentRow = e.Index + TopIndex[Bodysu];
        if(e.Source == txtkingaku)
        {
          checktxtkingaku(e.Index, ZeiShisanItems[currentRow]);
        }
        else if(e.Source == txtzeirt)
        {
          checktxtzeirt(e.Index, ZeiShisanItems[currentRow]);
        }
        else if(e.Source == txtzeirta)
        {
          checktxtzeirta(e.Index, ZeiShisanItems[currentRow]);
        }
        else if(e.Source == txtzeirtb)
        {
          checktxtzeirtb(e.Index, ZeiShisanItems[currentRow]);
        }
        else if(e.Source == txtkintowari)
        {
          checktxtkintowari(e.Index, ZeiShisanItems[currentRow]);
        }

        // Any confirmed change from the listed columns marks the data modified, even from a column
        // that has no copy step above.
        ZeiYosokuInfo.setModified(true);
        setModified(ZeiYosokuInfo.isModified());
        // The record is stored into the block and fetched again, then redrawn at the same offset,
        // so values the block recalculates on putRec appear at once.
        ZeiShisanBlock.putRec(ZeiShisanRec);
        ZeiShisanRec = ZeiShisanBlock.getRec();
        // 見直し画面を再描画
        dispContents(TopIndex[Bodysu]);
      }
    }
  }
  /**
   * 修正数値金額input check.
   *@param row:明細行番号
   *@param checkline:検証対象の明細クラスへのポインタ
   *<p>
   */
  private void checktxtkingaku(int row,CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem checkline)
  {
    // Reads the amount as a long and writes it back, so the cell shows the normalized number, then
    // stores it in the item.
    long workkin = txtkingaku[row].getLong();;
    txtkingaku[row].setLong(workkin);

    checkline.Kingaku    = workkin;
  }

  /**
   *<p>説明:修正税率input check</p>
   *
   * @param row:明細行番号
   * @param checkline:検証対象の明細クラスへのポインタ
   */
  
  private void checktxtzeirt(int row,CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem checkline)
  {
    // Copies the entered rate into the item with no range check; the 2,2 number field limits what
    // can be typed.
    checkline.Zeirt = txtzeirt[row].getDouble();
  }

  private void checktxtzeirta(int row,CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem checkline)
  {
    checkline.ZeirtA = txtzeirta[row].getDouble();
  }

  private void checktxtzeirtb(int row,CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem checkline)
  {
    checkline.ZeirtB = txtzeirtb[row].getDouble();
  }

  private void checktxtkintowari(int row,CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem checkline)
  {
    // Same normalize-and-store step as the amount, for the per-capita amount.
    long workkin = txtkintowari[row].getLong();;
    txtkintowari[row].setLong(workkin);

    checkline.KintoWari    = workkin;
  }


  /**
   * 入力時の処理表示
   *@param e : 変更情報イベント
   *<p>
   */
  @Override
  protected JComponent onEnteredShori(SyreLiaEvent e)
  {
    // Sets NextCompo from the button handler, then the base class decides the returned focus
    // target.
    if(e.Source == btnNext)
    {
      NextCompo = btnNext_entered();
    }
    else if(e.Source == btnBack)
    {
      NextCompo = btnBack_entered();
    }
    else if(e.Source == btnEnd)
    {
      NextCompo = btnEnd_entered();
    }
    //---

    return super.onEnteredShori(e);
  }

  /** 最終Check処理(for btnF8）
   * @return boolean
   */
  private boolean finalCheck() {
    // Always succeeds, so register never stops at this step.
    return true;        // normal return
  }

  // 登録処理
  private JComponent btnNext_entered()
  {
    // Key F8 and the menu reach here even when the button is disabled, so this check is what
    // blocks registering unchanged data.
    if(!btnNext.isEnabled())
    {
      return null;
    }
    //最終Check
    if(!finalCheck())
    {
      return getCurrentCompo();
    }

    // Clears any error left by an earlier attempt before the wait dialog runs, since success is
    // judged only by CatchEx still being null.
    CatchEx = null;
    setWaitCursor();
    getCurrentCompo().requestFocus();
    new CAcWait(this, CMessages.getMessage(58), null) {
      public void execute() {
        try {
          // The whole shared data is sent as archive strings in one "SET" command for the current
          // period.
          String[] data = ZeiYosokuInfo.getArichiveStrings();
          CActZeiYosokuCom com = new CActZeiYosokuCom(
              "SET", ZeiYosokuInfo.m_kino, ZeiYosokuInfo.m_tsukino, data);
          EjbAction = (IEjbAction)CEjbAcCreater.create( 51,  CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID( getFrame()));
          EjbAction.connect(CLoginInfo.getLoginInfo());
          EjbAction.open(com.ActionType);
          EjbAction.execute(com.ActionType, com);
        }
        catch(CAcException ex) {
          // The anonymous execute cannot throw the checked exception out, so it is kept in the
          // field and shown after go().
          CatchEx = ex;
        }
      }
    }.go();
    setNormalCursor();
    if(CatchEx != null) {
      CMsgBox.show(this, CatchEx);
      // On failure the modified flag stays set and focus returns to Register so the user can
      // retry.
      return btnNext;
    }
    // On success the modified flag is cleared, which disables Register through btnControl, and
    // focus moves to End.
    ZeiYosokuInfo.setModified(false);
    setModified(ZeiYosokuInfo.isModified());
    btnControl();


    return btnEnd;
  }

   //戻る
  private JComponent btnBack_entered()
  {
    // Back leaves with end code 4 and, unlike End, does not ask about unsaved changes.
    this.m_endCode = 4;  //移動先画面の選択
    this.WizardFrameLink.showNextFrame(this.m_endCode);
    return null;
  }

  //終了
  private JComponent btnEnd_entered()
  {
    // If the user does not confirm leaving with unsaved changes, focus stays where it was and the
    // frame stays open.
    if(!assureModify())
    {
      return getCurrentCompo();
    }

    // End code 0 is handed to the wizard link, which chooses the next frame.
    this.m_endCode = 0;  //移動先画面の選択
    this.WizardFrameLink.showNextFrame(this.m_endCode);
    return null;
  }

  /**
   * 画面右のスコールバークリック時の処理
   *@param e : AdjustmentEvent
   *<p>
   */
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
  {
    onScrollBarChanged(e);
  }

  /**
   *<p>説明:終了処理を行う。</p>
   */
  @Override
  public void dispose()
  {
    super.dispose();
  }


  protected void this_keyPressed(KeyEvent e)
  {
    // The base key handling runs first; the keys below are then handled as well.
    super.this_keyPressed(e,0,0);
    if( e.getKeyCode() == KeyEvent.VK_F5 ) {
    	boolean forward = true;
      // F5 moves focus forward between the detail block and the button block; Shift+F5 moves
      // backward.
      if( (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0 ) forward = false;
      moveBlock(forward);
    }
    else if( e.getKeyCode() == KeyEvent.VK_F7 ) {
      this.btnBack_entered();
    }
    else  if( e.getKeyCode() == KeyEvent.VK_F8 ) {
      this.btnNext_entered();
    }
    else  if( e.getKeyCode() == KeyEvent.VK_F12 ) {
      this.btnEnd_entered();
    }

  }


  //F7関数ボタン
  protected void btnF7_actionPerformed(ActionEvent e)
  {
    btnBack_entered();
  }

  @Override
  protected void btnF8_actionPerformed(ActionEvent e)
  {
     btnNext_entered();
  }

  /**
   *<p>説明:印刷指示情報の設定処理を行う。</p>
   */

  private void prepareSelInfo()
  {
    MySelInfo = new CSelInfo();
    CSelGatudo newEntity = new CSelGatudo();
    newEntity.set(ZeiYosokuInfo.m_kino, ZeiYosokuInfo.m_tsukino,
                  ZeiYosokuInfo.m_kino, ZeiYosokuInfo.m_tsukino);
    MySelInfo.SelElements.add(newEntity);
  }

  //F11関数ボタン
  @Override
  public void btnF11_actionPerformed()
  {
    // 未保存の場合は確認する
    if(ZeiYosokuInfo.isModified())
    {
      // With unsaved changes the user must confirm with message 192 before printing; cancel stops
      // here.
      if(CMsgBox.RTN_CANCEL == CMsgBox.show(this,192,"",CMsgBox.OKCANCEL)) return;
    }
    // The print frame is started by class name and uses the selection prepared in prepareSelInfo.
    super.runPrintFrm("AcPrint.CPZeiYosokuFrm");
  }

  protected void btnF12_actionPerformed(ActionEvent e)
  {
    btnEnd_entered();
  }


  private void meiModoru_actionPerformed(ActionEvent e) {
    this.btnF7_actionPerformed(null);
  }

  private void meiKaishi_actionPerformed(ActionEvent e)
  {
    this.btnF8_actionPerformed(null);
  }

  private void meiClose_actionPerformed(ActionEvent e)
  {
    this.btnF12_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    this.btnF1_actionPerformed(null);
  }

  private void meiCopy_actionPerformed(ActionEvent e)
  {
    lineCopy(true);
  }
  
  private void meiPaste_actionPerformed(ActionEvent e)
  {
    linePaste(true);
  }
  
  private void meiTrim_actionPerformed(ActionEvent e)
  {
    lineCut(true);
  }


  protected boolean isWidesize()
  {
    return true;
  }

  /**
   *<p>説明:終了コードを取得する。</p>
   */
  public int getEndCode(){
    return m_endCode;
  }
  
  @Override
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    // Initial focus goes to the amount cell of the second visible row, not the first.
    txtkingaku[1].requestFocus();
  }

  /**
   * 明細部とボタン部の間でフォーカスを移動する
   *@param forward : true=順方向
   */
  private void moveBlock(boolean forward)
  {
    // Each block is listed as container, first and last component: the details run from the
    // second-row tax rate to the amount of row MaxMeisai-2 (row 14), and the button block begins
    // and ends at Register.
    JComponent nextCompo = getNextBlockComponent(new Component[][]{
        {pnlFGMeisai, txtzeirt[1], txtkingaku[MaxMeisai - 2]},
        {pnlFGBtn, btnNext, btnNext}}, forward, getCurrentCompo());
    // A null result means no block change, so focus is left as it is.
    if(nextCompo == null)
    {
      return;
    }
    nextCompo.requestFocus();
  }
}
