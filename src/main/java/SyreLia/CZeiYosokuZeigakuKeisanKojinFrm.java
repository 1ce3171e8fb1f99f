/*
 * A wizard step frame that shows a fixed 24-row grid of tax items, with item name, rate,
 * flat-share, income-deduction and amount columns. The grid is filled from the record of the
 * individual block held by the shared CZeiYosokuInfo, and the whole info is saved to the server.
 * setFirstState runs on every show: it loads the block and record, and dispContents then paints
 * the rows starting at TopIndex[Bodysu]. Each confirmed edit is copied into its item, written back
 * with putRec, re-read and repainted, and it marks the info modified, which enables Register.
 * Register, Back, End and window closing set m_endCode or save, then hand control to the
 * CWizardFrameLink.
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

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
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

public class CZeiYosokuZeigakuKeisanKojinFrm extends CmEntryFrm
{
    private static final long serialVersionUID = 1L;
    /**
     * Number of visible grid rows; the row arrays below are sized from it. Java runs field
     * initializers in order of declaration, so this must stay above the arrays, or they would be
     * created with length 0.
     */
    private int MaxMeisai = 24;

    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * Step indicator shared with CZeiYosokuFrm; setSelectedIndex(4) in jbInit marks this frame's
     * position in it.
     */
    CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
    CFieldGroupSub pnlFGItems = new CFieldGroupSub();
    CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
    CFieldGroupSub pnlFGMeisai = new CFieldGroupSub();
    JLabel lblYosokuNengetsu = new JLabel();
    JLabel lblTani = new JLabel();

    JLabel lblItemName = new JLabel();
    JLabel lblItemZeirt = new JLabel();
    JLabel lblItemKinto = new JLabel();
    JLabel lblItemKoujo = new JLabel();
    JLabel lblToukiGokei = new JLabel();

    CAcText txtItemName = new CAcText();
    /**
     * Rate field used as the layout template for row 0 of the rate column; its maximum length is
     * set in setMaxKetasu.
     */
    CAcNumberText txtZeirt = new CAcNumberText(2, 2);
    CAcNumberText txtKinto = new CAcNumberText(13, 1);
    CAcKingakuText txtKoujo = new CAcKingakuText(15);
    CAcKingakuText txtKingaku = new CAcKingakuText(15);

    /**
     * Row arrays indexed by visible row 0..MaxMeisai-1, not by item index; add TopIndex[Bodysu] to
     * a row number to reach the item it shows.
     */
    CAcText[] txtitemname = new CAcText[MaxMeisai];
    CAcNumberText[] txtzeirt = new CAcNumberText[MaxMeisai];
    CAcNumberText[] txtkinto = new CAcNumberText[MaxMeisai];
    CAcKingakuText[] txtkoujo = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];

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

    //ﾀｲﾄﾙ表示用のタイトル
    private String TITLE;
    /**
     * Bold font used for the amount cell of computed rows; user-input rows get NORMAL_FONT
     * instead.
     */
    private static Font GOKEI_FONT = new Font("SansSerif", Font.BOLD, 12);
    private static Font NORMAL_FONT = CAcConstant.FONT_NUM;

    /**
     * Filled by the Register task inside the wait dialog; a new action object is created on each
     * save.
     */
    private IEjbAction EjbAction = null;
    CZeiYosokuInfo  ZeiYosokuInfo;
    /**
     * Block and record are fetched in setFirstState and refreshed after each confirmed edit;
     * dispContents and onConfirmShori read the record, so they must not run before setFirstState.
     */
    CZeiYosokuInfo.CZeiShisanKojinBlock ZeiShisanBlock;
    CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanRec ZeiShisanRec;

    //相互参照
    CWizardFrameLink WizardFrameLink;
    //終了ｺｰﾄﾞ
    int m_endCode;

    /**
     * コンストラクター
     * @throws CAcInstanceException
     */
    public CZeiYosokuZeigakuKeisanKojinFrm(CZeiYosokuInfo input, String title, CWizardFrameLink WizardFrameLink, CResizer pResizer) throws CAcInstanceException
    {
        // Lets processWindowEvent receive window events, so closing the window can be redirected
        // to the End handling.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        ZeiYosokuInfo = input;
        TITLE = title;
        this.WizardFrameLink = WizardFrameLink;
        try
        {
            // The order matters: components are built, the group is set up, and only then resized.
            // A CAcException becomes a CAcInstanceException for the caller, while any other
            // exception is printed and the frame is still returned.
            jbInit();
            pnlFG.setup();

            //(ｻｲｽﾞ変更対応)
            resizeFrm(this, pResizer);
        }
        catch (CAcException e)
        {
            throw new CAcInstanceException(e);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    ////////////////////////////////////////////////////////////
    //InitializeForm  Ctrl Area
    //  フォームコントロールの初期化
    public void jbInit() throws Exception
    {
        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(null);
        // Fixed 1024x742 frame with absolute layout; every child below is placed with explicit
        // bounds.
        this.setSize(new Dimension(1024, 742));
        this.setResizable(false);
        this.setTitle(TITLE);
        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBodyInterval(19);

        //ﾌﾟﾛｸﾞﾚｽ
        pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
        pnlProgress.setBorder(null);
        pnlProgress.setOpaque(false);
        pnlProgress.setLayout(null);
        pnlProgress.setSelectedIndex(4);
        //明細

        pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
        pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
        pnlFGItems.setLayout(null);
        pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGItems.setOpaque(true);

        pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
        pnlFGMeisai.setLayout(null);
        pnlFGMeisai.setBounds(new Rectangle(72, 5, 800, 479));
        pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGMeisai.setOpaque(true);

        //項目名

        lblItemName.setText("項    目");
        lblItemName.setBounds(new Rectangle(8, 1, 250, 20));
        lblItemName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblItemName.setHorizontalAlignment(SwingConstants.CENTER);
        lblItemName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblItemName.setForeground(Color.white);
        lblItemName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblItemName.setOpaque(true);

        txtItemName.setMargin(CAcConstant.MARGIN_NUM);
        txtItemName.setFont(CAcConstant.FONT_NUM);
        txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
        // Each text field is placed right under its header label: y = 1 + 20 = 21, and it takes
        // the label's x and width.
        txtItemName.setBounds(new Rectangle(lblItemName.getX(), lblItemName.getY()+lblItemName.getHeight(), lblItemName.getWidth(), 19));
        txtItemName.setMargin(CAcConstant.MARGIN_CHAR);
        txtItemName.setAcEditable(false);

        //税率

        lblItemZeirt.setText("税    率");
        lblItemZeirt.setOpaque(true);
        lblItemZeirt.setBorder(BorderFactory.createLineBorder(Color.black));
        lblItemZeirt.setForeground(Color.white);
        lblItemZeirt.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblItemZeirt.setHorizontalAlignment(SwingConstants.CENTER);
        lblItemZeirt.setFont(CAcConstant.FONT_BODYLITERAL);
        // Headers are chained left to right with a 1-pixel gap. The name column spans x 8..258,
        // rate starts at 259, flat-share at 380, deduction at 501 and amount at 622, and amount's
        // width of 161 ends at 783, inside the 800-wide detail panel.
        lblItemZeirt.setBounds(new Rectangle(lblItemName.getX()+lblItemName.getWidth()+1, lblItemName.getY(), 120, 20));

        txtZeirt.setMargin(CAcConstant.MARGIN_CHAR);
        txtZeirt.setBounds(new Rectangle(lblItemZeirt.getX(), txtItemName.getY(), lblItemZeirt.getWidth(), 19));
        txtZeirt.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZeirt.setFont(CAcConstant.FONT_NUM);
        txtZeirt.setMargin(CAcConstant.MARGIN_NUM);

        //均等割

        lblItemKinto.setText("均等割");
        lblItemKinto.setOpaque(true);
        lblItemKinto.setBorder(BorderFactory.createLineBorder(Color.black));
        lblItemKinto.setForeground(Color.white);
        lblItemKinto.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblItemKinto.setHorizontalAlignment(SwingConstants.CENTER);
        lblItemKinto.setFont(CAcConstant.FONT_BODYLITERAL);
        lblItemKinto.setBounds(new Rectangle(lblItemZeirt.getX()+lblItemZeirt.getWidth()+1, lblItemZeirt.getY(), 120, 20));

        txtKinto.setMargin(CAcConstant.MARGIN_CHAR);
        txtKinto.setBounds(new Rectangle(lblItemKinto.getX(), txtZeirt.getY(), lblItemKinto.getWidth(), 19));
        txtKinto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKinto.setFont(CAcConstant.FONT_NUM);
        txtKinto.setMargin(CAcConstant.MARGIN_NUM);

        //所得控除
        lblItemKoujo.setText("所得控除");
        lblItemKoujo.setOpaque(true);
        lblItemKoujo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblItemKoujo.setForeground(Color.white);
        lblItemKoujo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblItemKoujo.setHorizontalAlignment(SwingConstants.CENTER);
        lblItemKoujo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblItemKoujo.setBounds(new Rectangle(lblItemKinto.getX()+lblItemKinto.getWidth()+1, lblItemKinto.getY(), 120, 20));

        txtKoujo.setMargin(CAcConstant.MARGIN_CHAR);
        txtKoujo.setBounds(new Rectangle(lblItemKoujo.getX(), txtKinto.getY(), lblItemKoujo.getWidth(), 19));
        txtKoujo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKoujo.setFont(CAcConstant.FONT_NUM);
        txtKoujo.setMargin(CAcConstant.MARGIN_NUM);

        //金額

        lblToukiGokei.setText("金    額");
        lblToukiGokei.setBounds(new Rectangle(lblItemKoujo.getX()+lblItemKoujo.getWidth()+1, lblItemKoujo.getY(), 161, 20));
        lblToukiGokei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblToukiGokei.setHorizontalAlignment(SwingConstants.CENTER);
        lblToukiGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblToukiGokei.setForeground(Color.white);
        lblToukiGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblToukiGokei.setOpaque(true);

        txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtKingaku.setFont(CAcConstant.FONT_NUM);
        txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKingaku.setBounds(new Rectangle(lblToukiGokei.getX(), txtKoujo.getY(), lblToukiGokei.getWidth(), 19));

        //単位

        lblTani.setBounds(new Rectangle(890, 57, 90, 25));
        lblTani.setFont(CAcConstant.FONT_CHAR);
        lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        //予測年月
        lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
        lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);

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

        btnNext.setText("登録（F8）");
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
        // The menu items only forward to the same handlers as the buttons and function keys, so
        // both paths behave alike.
        meiModoru.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiModoru_actionPerformed(e);
            }
        });

        meiKaishi.setMnemonic('S');
        meiKaishi.setText("登録（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiKaishi_actionPerformed(e);
            }
        });

        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

        meiClose.setMnemonic('C');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiClose_actionPerformed(e);
            }
        });

        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // Copy, cut and paste shortcuts act on grid lines through lineCopy, lineCut and linePaste,
        // not on plain text.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        //セットアップ
        setMaxKetasu();

        //add item to compoent
        contentPane.add(pnlFG, null);

        pnlFG.add(pnlProgress, null);

        pnlFG.add(pnlFGBtn, null);
        pnlFG.add(pnlFGItems, null);
        pnlFGItems.add(pnlFGMeisai, null);
        pnlFGMeisai.add(lblToukiGokei, null);
        pnlFGMeisai.add(lblItemName, null);

        pnlFG.add(lblTani, null);
        pnlFG.add(lblYosokuNengetsu, null);

        // Element 0 of each column array receives the configured template field before the arrays
        // are handed to the detail panel; the other elements are not assigned here.
        txtitemname[0] = txtItemName;
        txtzeirt[0] = txtZeirt;
        txtkinto[0] = txtKinto;
        txtkoujo[0] = txtKoujo;
        txtkingaku[0] = txtKingaku;

        pnlFGMeisai.add(txtitemname, null);
        pnlFGMeisai.add(txtzeirt, null);
        pnlFGMeisai.add(txtkinto, null);
        pnlFGMeisai.add(txtkoujo, null);
        pnlFGMeisai.add(txtkingaku, null);

        pnlFGMeisai.add(lblItemZeirt, null);
        pnlFGMeisai.add(lblItemKinto, null);
        pnlFGMeisai.add(lblItemKoujo, null);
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

        //コント−ロールプロパティ
        this.setEntryFrmItems(pnlFG, 0, 0, null, null);
        this.addListeners();

        //その他の設定
        HasPrintLink = true;
        pnlFG.setModeSensitive(true);

    }

    protected void processWindowEvent(WindowEvent e) {
        // Closing is routed through the End logic and super is skipped, so the default close
        // handling does not run. An unsaved change can then be kept by cancelling in assureModify.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) //終了時の処理
        {
            btnEnd_entered();
        } else {
            super.processWindowEvent(e);
        }
    }

    public void show(){
        // Every show reloads the block and record and repaints from the top, so the display always
        // starts at row 0 of the current record.
        super.show();
        setFirstState();
    }

    /**
     * 上位の処理を行ってから
     * ﾌｨｰﾙﾄﾞ塗り替えの範囲を解除する
     */
    protected void setFieldToPaint(){
        // After the base class sets its repaint range, the start and end components are cleared
        // and MinIndex reset to 0, so no restricted range carries over into this frame.
        super.setFieldToPaint();
        pnlFG.SttCompo=null;
        pnlFG.EndCompo=null;
        pnlFG.MinIndex = 0;

    }

    /**
     * ﾀｨﾄﾙﾗﾍﾞﾙの設定
     */
    protected void setTitleLabels(){
        // The title label comes from the title passed to the constructor; setMstFrame runs after
        // the base labels are set.
        lblTitle.setText(getLabelTitle(TITLE));
        super.setTitleLabels();

        //親ﾌｫｰﾑｾｯﾄ
        setMstFrame();
    }

    /**
     * ﾌｧﾝｸｼｮﾝﾎﾞﾀﾝﾗﾍﾞﾙ設定
     */
    protected void setFunctionButton(){
        // The enabling rule is applied to each of F1..F12 first; super.setFunctionButton then sets
        // their labels again.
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
        //ﾗﾍﾞﾙ再設定
        super.setFunctionButton();

    }

    /**
     * 入力ﾌｨｰﾙﾄﾞの桁数を設定
     */
    protected void setMaxKetasu()
    {
        txtZeirt.setMaxLen(20);
    }


    /**
     * フォームが初めて表示される時の設定
     */
    private void setFirstState(){
        //表示
        lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
        // Static unit caption, reset on each show together with the forecast period text.
        lblTani.setText("（単位：千円）");

        //ﾃﾞｰﾀ取得
        ZeiShisanBlock = ZeiYosokuInfo.getZeiShisanKojinBlock();
        ZeiShisanRec = ZeiShisanBlock.getRec();

        // The whole group is made mode-sensitive, then the four numeric column arrays are excluded
        // before changeMode runs. Their editable state is instead set row by row in dispLine and
        // dispBlankLine.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtzeirt, false);
        pnlFG.setModeSensitive(txtkinto, false);
        pnlFG.setModeSensitive(txtkoujo, false);
        pnlFG.setModeSensitive(txtkingaku, false);

        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);

        // Picks up an unsaved state left by another wizard step, so Register stays enabled when
        // returning to this frame with pending changes.
        setModified(ZeiYosokuInfo.isModified());

        //再表示
        dispContents(0);
        //ボタンコントロール
        btnControl();
        // Rebuilt on each show so the selection data always matches the current period of the
        // info.
        prepareSelInfo();
    }

    /**
     * 点線の内部の値の表示
     */
    @SuppressWarnings("deprecation")
    protected void dispContents(int topIndex)
    {
        // A null item array leaves the grid untouched; fakeFocusLost is then never called, so
        // there is nothing to restore.
        CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem[] its = ZeiShisanRec.getZeiShisanItems();
        if(its == null) return;

        // Focus is suspended while the cells are rewritten and given back to the same component
        // afterwards, so repainting does not fire focus-driven confirm handling.
        JComponent focusedCompo = pnlFG.fakeFocusLost();

        //先頭ｲﾝﾃﾞｯｽを更新
        this.TopIndex[Bodysu] = topIndex;

        int ItemsLength = its.length;
        for(int iRec = 0; iRec < MaxMeisai; iRec++)
        {
            // Maps a visible row to an item. With TopIndex 10 and 20 items, rows 0..9 show items
            // 10..19, and rows 10..23 map to indices 20..33, which are past the end and drawn
            // blank.
            int CurrentIndex = iRec + this.TopIndex[Bodysu];

            //表示枠以内の場合
            if(CurrentIndex < ItemsLength)
            {
                if(its[CurrentIndex] != null) this.dispLine(iRec, its[CurrentIndex]);
                else this.dispBlankLine(iRec);  //空白行
            }
            //表示枠以外の場合は空白行
            else
            {
                this.dispBlankLine(iRec);
            }
        }

        pnlFG.fakeFocusGain(focusedCompo);

    }


    /**
     * 点線の行の表示
     */
    private void dispLine(int iRec, CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem it)
    {
        // The display name uses Name2 when it is non-null and non-empty, and otherwise falls back
        // to Name1.
        if(it.Name2 != null && !it.Name2.equals("")) this.txtitemname[iRec].setText( it.Name2 );
        else this.txtitemname[iRec].setText( it.Name1 );
        this.txtzeirt[iRec].setDouble( it.Zeirt );
        this.txtkinto[iRec].setDouble( it.KintoWari );
        this.txtkoujo[iRec].setLong( it.Koujo );
        this.txtkingaku[iRec].setLong( it.Kingaku );

        //計算項目の場合
        if(it.isKeisanItem())
        {
            this.txtzeirt[iRec].setAcEditable(false);
            this.txtkinto[iRec].setAcEditable(false);
            this.txtkoujo[iRec].setAcEditable(false);
            this.txtkingaku[iRec].setFont(GOKEI_FONT);
            this.txtkingaku[iRec].setAcEditable(false);
            this.txtkingaku[iRec].setForeground(CAcConstant.COLOR_RMODECHAR);
        }
        //ﾕｰｻﾞｰ入力項目の場合
        else
        {
            this.txtzeirt[iRec].setAcEditable(it.hasZeirt());
            this.txtkinto[iRec].setAcEditable(it.hasKintoWari());
            this.txtkoujo[iRec].setAcEditable(it.hasKoujo());
            this.txtkingaku[iRec].setFont(NORMAL_FONT);
            this.txtkingaku[iRec].setAcEditable( !it.isKingakuAutoCalc() );
            this.txtkingaku[iRec].setForeground( it.isKingakuAutoCalc() ? CAcConstant.COLOR_RMODECHAR : Color.black );
        }

        //色設定
        if(it.isKeisanItem())
        {
            this.txtitemname[iRec].setBackground(CAcConstantMenu.COLOR_MENU6);
            this.txtzeirt[iRec].setBackground(CAcConstantMenu.COLOR_MENU6);
            this.txtkinto[iRec].setBackground(CAcConstantMenu.COLOR_MENU6);
            this.txtkoujo[iRec].setBackground(CAcConstantMenu.COLOR_MENU6);
            this.txtkingaku[iRec].setBackground(CAcConstantMenu.COLOR_MENU6);
        }
        else
        {
            if(it.hasZeirt())
            {
                this.txtzeirt[iRec].setBackground(CAcConstantMenu.COLOR_MENU3);
            }
            if(it.hasKintoWari())
            {
                this.txtkinto[iRec].setBackground(CAcConstantMenu.COLOR_MENU3);
            }
            if(it.hasKoujo())
            {
                this.txtkoujo[iRec].setBackground(CAcConstantMenu.COLOR_MENU3);
            }
            if(!it.isKingakuAutoCalc())
            {
                this.txtkingaku[iRec].setBackground(CAcConstantMenu.COLOR_MENU3);
            }
        }
    }

    /**
     * 空白行の表示
     */
    @SuppressWarnings("deprecation")
    private void dispBlankLine(int iRec)
    {
        //項目名
        this.txtitemname[iRec].setText( "");

        //税率
        this.txtzeirt[iRec].setDouble( 0d );
        // Every cell of a blank row is zeroed and locked, so rows past the last item cannot be
        // typed into.
        this.txtzeirt[iRec].setAcEditable(false);

        //均等割
        this.txtkinto[iRec].setDouble( 0 );
        this.txtkinto[iRec].setAcEditable(false);

        //所得控除
        this.txtkoujo[iRec].setLong( 0 );
        this.txtkoujo[iRec].setAcEditable(false);

        //金額
        this.txtkingaku[iRec].setLong( 0 );
        this.txtkingaku[iRec].setAcEditable(false);

    }

    /**
     * ﾎﾞﾀﾝ、ﾒﾆｭｰのｺﾝﾄﾛｰﾙ
     */
    protected void btnControl()
    {

        // The edit menu items follow the base class's clipboard rules each time the buttons are
        // refreshed.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        //次へボタン
        btnNext.setEnabled(this.ZeiYosokuInfo.isModified());

        //登録(メニュー)
        this.meiKaishi.setEnabled(btnNext.isEnabled());

    }

    /**
     * 変更フラグが変わった時の処理
     */
    protected void onChangedShori(SyreLiaEvent e)
    {
        super.onChangedShori(e);
    }

    /**
     * 確定時の処理
     */
    protected void onConfirmShori(SyreLiaEvent e)
    {
        super.onConfirmShori(e);

        // Only the four numeric columns are handled here; the item-name column and the buttons
        // fall through after super.
        if(e.Source == txtkingaku || e.Source == txtzeirt || e.Source == txtkinto || e.Source == txtkoujo)
        {
            //更新チェックあり
            if(e.ChangeFlg == false) return;

            CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem[] its = ZeiShisanRec.getZeiShisanItems();
            // e.Index is the visible row, so the item index adds the scroll offset. With TopIndex
            // 0 and row 5, its[5] is updated.
            int CurrentIndex = e.Index + this.TopIndex[Bodysu];

            if(e.Source == txtkingaku)  this.checktxtkingaku(e.Index, its[CurrentIndex]);
            else if(e.Source == txtzeirt)  this.checktxtzeirtbiko(e.Index, its[CurrentIndex]);
            else if(e.Source == txtkinto)  this.checktxtkinto(e.Index, its[CurrentIndex]);
            else if(e.Source == txtkoujo)  this.checktxtkoujo(e.Index, its[CurrentIndex]);

            //変更フラグ(外側)
            this.ZeiYosokuInfo.setModified(true);
            // The frame's modified state is taken from the info rather than set directly, so both
            // stay in step.
            this.setModified( this.ZeiYosokuInfo.isModified() );

            //変更フラグ・再表示
            this.ZeiShisanBlock.putRec(ZeiShisanRec);
            // The record is written back to the block and read again before repainting, so the
            // grid shows the values as the block returns them after putRec.
            this.ZeiShisanRec = this.ZeiShisanBlock.getRec();
            this.dispContents(this.TopIndex[Bodysu]);

        }
    }

    //確定時の詳細処理
    /**
     * 金額の確定時処理
     */
    private void checktxtkingaku(int iRec, CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem it)
    {
        // The typed value is read back as a long and written into the field again, so the cell
        // shows exactly what is stored in Kingaku.
        long v = this.txtkingaku[iRec].getLong();

        //丸めてセット
        this.txtkingaku[iRec].setLong(v);

        it.Kingaku = v;

    }


    /**
     * 税率の確定時処理
     */
    private void checktxtzeirtbiko(int iRec, CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem it)
    {
        // The rate and flat-share are stored as doubles straight from the field, with no
        // write-back to the cell.
        it.Zeirt = this.txtzeirt[iRec].getDouble();
    }

    /**
     * 均等割の確定時処理
     */
    private void checktxtkinto(int iRec, CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem it)
    {
        it.KintoWari = this.txtkinto[iRec].getDouble();

    }

    /**
     * 所得控除の確定時処理
     */
    private void checktxtkoujo(int iRec, CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem it)
    {
        // Same read-and-write-back as the amount column, so the cell shows the stored Koujo value.
        long v = this.txtkoujo[iRec].getLong();

        //丸めてセット
        this.txtkoujo[iRec].setLong(v);

        it.Koujo = v;

    }


    /**
     * 入力済ﾌｨｰﾙﾄﾞｶﾗの移動時の処理
     */
    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // The handler's return value becomes NextCompo, the component the base class moves to
        // after the event.
        if(e.Source == btnNext) NextCompo = btnNext_entered();
        else if(e.Source == btnBack) NextCompo = btnBack_entered();
        else if(e.Source == btnEnd) NextCompo = btnEnd_entered();

        return super.onEnteredShori(e);
    }

    /**
      * 登録ﾎﾞﾀﾝ押下
      */
    private JComponent btnNext_entered()
    {
        //最終ﾁｪｯｸ
        if(finalCheck() == false) return getCurrentCompo();

        //保存処理
        CatchEx = null;
        this.setWaitCursor();
        this.getCurrentCompo().requestFocus();

        (new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute(){
                try {
                    String[] arichiveStrings = CZeiYosokuZeigakuKeisanKojinFrm.this.ZeiYosokuInfo.getArichiveStrings();
                    // The action carries the info's period fields and its archive strings. The EJB
                    // action is created for the login's DB number and the current program id,
                    // connected, opened and executed in that order.
                    CActZeiYosokuCom actZeiYosoku = new CActZeiYosokuCom("SET", CZeiYosokuZeigakuKeisanKojinFrm.this.ZeiYosokuInfo.m_kino, CZeiYosokuZeigakuKeisanKojinFrm.this.ZeiYosokuInfo.m_tsukino, arichiveStrings);
                    EjbAction = (IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(CZeiYosokuZeigakuKeisanKojinFrm.this.getFrame()));
                    EjbAction.connect(CLoginInfo.getLoginInfo());
                    EjbAction.open(actZeiYosoku.ActionType);
                    EjbAction.execute(actZeiYosoku.ActionType, actZeiYosoku);
                } catch (CAcException e) {
                    // Exceptions cannot leave execute, so they are handed back through CatchEx and
                    // checked after go returns.
                    CZeiYosokuZeigakuKeisanKojinFrm.this.CatchEx = e;
                }
            }
        }).go();

        setNormalCursor();
        if(CatchEx != null)
        {
            // On failure the message is shown, the modified state is left on so Register stays
            // enabled, and focus goes back to Register.
            CMsgBox.show(this, CatchEx);
            return this.btnNext;
        }

        //変更フラグをOFFに設定する
        ZeiYosokuInfo.setModified(false);
        // On success the modified flag is cleared and btnControl disables Register and its menu
        // entry; focus moves to End.
        setModified( ZeiYosokuInfo.isModified() );
        this.btnControl();

        return this.btnEnd;
    }

    /**
      * 戻るボタン押下
      */
    private JComponent btnBack_entered()
    {
        //画面表示
        this.m_endCode = 4;
        // Sets end code 4 and hands control to the wizard link; no unsaved-change prompt is shown
        // on this path.
        this.WizardFrameLink.showNextFrame(m_endCode);

        return null;
    }

    /**
      * 終了ﾎﾞﾀﾝ押下
      */
    private JComponent btnEnd_entered()
    {
        // If assureModify returns false, the frame stays open and focus is kept.
        if(assureModify() == false) return getCurrentCompo();

        //画面表示
        this.m_endCode = 0;
        // End code 0 goes to the wizard link; returning null leaves no next component for the base
        // class.
        this.WizardFrameLink.showNextFrame(m_endCode);

        return null;
    }

    /**
     * 本ﾌｫｰﾑ内Validate最終処理
     */
    private boolean finalCheck()
    {
        // Always passes, so Register goes straight to the save.
        return true;
    }

    ////////////////////////////////////////////////////////////
    //CtrlEvent Area
    //vvvvvvvvvvvvvvvvvvvv
    //　[イベント]　ボディー部分のスクロールバーで値変更時
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
    {
        //継承
        onScrollBarChanged(e);
    }
    //^^^^^^^^^^^^^^^^^^^^

    //[override]
    //  後処理
    public void dispose()
    {

        super.dispose();
    }

    ////////////////////////////////////////////////////////////
    //CtrlEvent Area
    //[key events]
    protected void this_keyPressed(KeyEvent e)
    {
        // The base key handling runs first; the function keys below then act on top of it.
        super.this_keyPressed(e, 0, 0);

        //F5：ﾌﾞﾛｯｸ移動
        if(e.getKeyCode() == KeyEvent.VK_F5)
        {
            // F5 moves to the next block, and Shift+F5 to the previous one.
            boolean forwarding = ((e.getModifiers() & KeyEvent.SHIFT_MASK) == 0) ? true : false;
            moveBlock(forwarding);
            return;
        }
        //F7
        else if(e.getKeyCode() == KeyEvent.VK_F7)
        {
            // F7, F8 and F12 call the handlers directly, and the component they return is not used
            // here.
            this.btnBack_entered();
            return;
        }
        //F8
        else if(e.getKeyCode() == KeyEvent.VK_F8)
        {
            this.btnNext_entered();
            return;
        }
        //F12
        else if(e.getKeyCode() == KeyEvent.VK_F12)
        {
            this.btnEnd_entered();
            return;
        }
    }

    /**
     *  Fkｷ-押下処理
     */
    protected void btnF7_actionPerformed(ActionEvent e)
    {
        // The F7 and F8 buttons run the same Back and Register handlers as the keys and the menu
        // items.
        this.btnBack_entered();
    }

    /**
     *  Fkｷ-押下処理
     */
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        this.btnNext_entered();
    }

    private void prepareSelInfo()
    {
        //選択画面ﾃﾞｰﾀ更新
        MySelInfo = new CSelInfo();

        //年月連動(入力する年月をそのまま使う)
        CSelGatudo selGatudo1 = new CSelGatudo();
        selGatudo1.set(ZeiYosokuInfo.m_kino, ZeiYosokuInfo.m_tsukino, ZeiYosokuInfo.m_kino, ZeiYosokuInfo.m_tsukino);
        MySelInfo.SelElements.add(selGatudo1);

    }

    /**
     *  F11 印刷処理
     */
    public void btnF11_actionPerformed(){

        // Printing is asked to confirm only while changes are unsaved; with no changes it goes
        // straight to the print frame.
        if( ZeiYosokuInfo.isModified() )
        {
            // A return of RTN_CANCEL from the prompt cancels. Otherwise printing runs on the current
            // values, saved or not.
            if(CMsgBox.show(this, 192, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL)
            {
                //中断
                return;
            }
        }

        //親の処理
        super.runPrintFrm("AcPrint.CPZeiYosokuKojinFrm");
    }
    /**
     *  F12 終了処理
     */
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        // The F12 button shares the End path, including the unsaved-change prompt.
        this.btnEnd_entered();
    }
    
    private void meiModoru_actionPerformed(ActionEvent e) {
        // Passes null because the F7/F8/F12 handlers here do not read the event.
        this.btnF7_actionPerformed( null );
    }
    
    private void meiKaishi_actionPerformed(ActionEvent e) {
        this.btnF8_actionPerformed( null );
    }

    private void meiClose_actionPerformed(ActionEvent e) {
        this.btnF12_actionPerformed( null );
    }
    
    private void meiHelp_actionPerformed(ActionEvent e) {
        // Help goes through the base class's F1 handling.
        this.btnF1_actionPerformed( null );
    }

    private void meiCopy_actionPerformed(ActionEvent e) {
        // The true argument is passed on to the base line-copy, line-paste and line-cut
        // operations.
        this.lineCopy(true);
    }

    private void meiPaste_actionPerformed(ActionEvent e) {
        this.linePaste(true);
    }

    private void meiTrim_actionPerformed(ActionEvent e) {
        this.lineCut(true);
    }

    protected boolean isWidesize(){
        // Tells the base class this frame uses the wide-size layout.
        return true;
    }

    //中間ﾌﾚｰﾑ用拡張ﾒｿｯﾄﾞ
    public int getEndCode(){
        // Read by the wizard after this frame hands over: 4 after Back, 0 after End, and 0 as the
        // int default before either.
        return this.m_endCode;
    }

    @Override
    protected void this_windowOpened(WindowEvent e) {
        super.this_windowOpened(e);
        // Once the window opens, focus goes to the amount cell of the third visible row.
        txtkingaku[2].requestFocus();
    }

    /**
     * ﾌﾞﾛｯｸ移動
     */
    private void moveBlock(boolean forwarding)
    {
        // Two blocks: the detail grid, spanning the rate cell of row 1 to the amount cell of row
        // MaxMeisai-2 (index 22), and the button panel, whose only stop is Register.
        Component[][] blocks = new Component[][]{{pnlFGMeisai, this.txtzeirt[1], this.txtkingaku[this.MaxMeisai-2]}, {pnlFGBtn, this.btnNext, this.btnNext}};
        JComponent nextCompo = this.getNextBlockComponent(blocks, forwarding, getCurrentCompo());
        // With no block to move to, focus stays where it is.
        if(nextCompo == null) return;

        nextCompo.requestFocus();
    }


}
