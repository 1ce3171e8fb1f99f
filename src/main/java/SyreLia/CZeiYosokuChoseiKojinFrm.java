/*
 * Shows one step of a wizard as a screen with three areas: a scrolling table of forecast items,
 * and two panels of seven rows each for 特殊要因 and 家事費按分の内訳 lines. The table columns are 当期累計,
 * 未経過月予測, 当期合計, 調整額, 当期予測 and 予測算定方法. Each time the frame is shown, setFirstState reads three
 * blocks and their working records from the shared CZeiYosokuInfo and draws them; amounts are held
 * in yen and shown in thousands. Confirmed edits pass through onConfirmShori into the matching
 * record, which is put back into its block, fetched again and redrawn, and the info object is
 * marked modified. The Back, Next and End buttons, the F-keys and the menu items all end in
 * WizardFrameLink.showNextFrame with an end code of 2, 4 or 0.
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
import AcData.CZeiYosokuItem;
import AcData.CZeiYosokuItems;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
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
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Builds on the shared entry frame and uses its inherited state, such as TopIndex, Bodysu,
 * NextCompo, lblTitle and HasPrintLink. It overrides the base hooks for setup, confirming,
 * entering and key handling.
 */
public class CZeiYosokuChoseiKojinFrm
    extends CmEntryFrm
    {
    private static final long serialVersionUID = 1L;
    JPanel              contentPane;
    CFieldGroupEntry    pnlFG = new CFieldGroupEntry();
    CFieldGroupSub      pnlFGBtn      = new CFieldGroupSub();
    CFieldGroupSub      pnlFGItems  = new CFieldGroupSub();
    CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);

    /**
     * Number of item rows the table panel is sized for. It also sizes every per-column row array
     * below and feeds the scroll bar values and the block table in moveBlock.
     */
    private int MaxMeisai = 13;
    CFieldGroupSub      pnlFGMeisai = new CFieldGroupSub(); 

    JLabel      lblYosokuNengetsu = new JLabel();
    JLabel      lblTani           = new JLabel();
    JLabel      lblItemName       = new JLabel();
    JLabel      lblZenkiRuikei    = new JLabel();
    JLabel      lblMikeikaBun     = new JLabel();
    JLabel      lblToukiGokei     = new JLabel();
    JLabel      lblChousei        = new JLabel();
    JLabel      lblTouyosoku      = new JLabel();
    JLabel      lblToukiGokei3    = new JLabel();

    CAcText         txtItemName   = new CAcText();
    CAcKingakuText  txtToukiRuikei = new CAcKingakuText();
    CAcKingakuText  txtYosoku      = new CAcKingakuText();
    CAcKingakuText  txtToukiGokei  = new CAcKingakuText();
    CAcKingakuText  txtChousei     = new CAcKingakuText();
    CAcKingakuText  txtTouyosoku   = new CAcKingakuText();
    CAcText         txtSokuteiText = new CAcText();

    /**
     * Per-column arrays with one slot per display row, so table row i is the set of fields at
     * index i across these seven arrays. jbInit fills only slot 0, using the header-row fields
     * declared above.
     */
    CAcText [] txtitemname     = new CAcText [MaxMeisai];
    CAcKingakuText [] txttoukiruikei = new CAcKingakuText [MaxMeisai];
    CAcKingakuText [] txtyosoku      = new CAcKingakuText [MaxMeisai];
    CAcKingakuText [] txttoukigokei  = new CAcKingakuText [MaxMeisai];
    CAcKingakuText [] txtchousei     = new CAcKingakuText [MaxMeisai];
    CAcKingakuText [] txttouyosoku   = new CAcKingakuText [MaxMeisai];
    CAcText [] txtsokuteitext  = new CAcText [MaxMeisai];

    JScrollBar bodyScrollBar  = new JScrollBar();

    CFieldGroupSub      pnlFGOtherMeisai = new CFieldGroupSub();
    JLabel lblTokName = new JLabel();

    CAcText txtTokName1 = new CAcText();
    CAcText txtTokName2 = new CAcText();
    CAcText txtTokName3 = new CAcText();
    CAcText txtTokName4 = new CAcText();
    CAcText txtTokName5 = new CAcText();
    CAcText txtTokName6 = new CAcText();
    CAcText txtTokName7 = new CAcText();

    /**
     * Groups the seven special-factor name fields so loops and getIndexOfCompo can reach them by
     * row. The same index selects the matching remark and amount fields and the item in the
     * record's list.
     */
    CAcText [] txtTokNames = {txtTokName1,txtTokName2,txtTokName3,txtTokName4,txtTokName5,txtTokName6,txtTokName7};

    CAcText txtTokBiko1 = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtTokBiko2 = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtTokBiko3 = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtTokBiko4 = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtTokBiko5 = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtTokBiko6 = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtTokBiko7 = new CAcText(CAcText.IN_JAPANESE);

    /**
     * Remark fields for the special-factor rows, created with CAcText.IN_JAPANESE. On confirm, the
     * typed text is copied into the record item's Biko.
     */
    CAcText [] txtTokBikos = {txtTokBiko1,txtTokBiko2,txtTokBiko3,txtTokBiko4,txtTokBiko5,txtTokBiko6,txtTokBiko7};

    CAcKingakuText txtTokChousei1 = new CAcKingakuText();
    CAcKingakuText txtTokChousei2 = new CAcKingakuText();
    CAcKingakuText txtTokChousei3 = new CAcKingakuText();
    CAcKingakuText txtTokChousei4 = new CAcKingakuText();
    CAcKingakuText txtTokChousei5 = new CAcKingakuText();
    CAcKingakuText txtTokChousei6 = new CAcKingakuText();
    CAcKingakuText txtTokChousei7 = new CAcKingakuText();

    /**
     * Amount fields in thousands of yen. On confirm, the typed value times 1000 is stored into the
     * item's Kingaku.
     */
    CAcKingakuText [] txtTokChouseis = {txtTokChousei1,txtTokChousei2,txtTokChousei3,
                            txtTokChousei4,txtTokChousei5,txtTokChousei6,txtTokChousei7};

    CFieldGroupSub      pnlFGOtherMeisai2 = new CFieldGroupSub();
    JLabel lblKajiName = new JLabel();

    CAcText txtKajiName1  = new CAcText();
    CAcText txtKajiName2  = new CAcText();
    CAcText txtKajiName3  = new CAcText();
    CAcText txtKajiName4  = new CAcText();
    CAcText txtKajiName5  = new CAcText();
    CAcText txtKajiName6  = new CAcText();
    CAcText txtKajiName7  = new CAcText();

    /**
     * The household-expense rows follow the same layout as the special-factor rows: name, remark
     * and amount arrays, each indexed by the row's position in getKajihiItems().
     */
    CAcText [] txtKajiNames = {txtKajiName1,txtKajiName2,txtKajiName3,txtKajiName4,txtKajiName5,txtKajiName6,txtKajiName7};

    CAcText txtKajiBiko1  = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtKajiBiko2  = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtKajiBiko3  = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtKajiBiko4  = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtKajiBiko5  = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtKajiBiko6  = new CAcText(CAcText.IN_JAPANESE);
    CAcText txtKajiBiko7  = new CAcText(CAcText.IN_JAPANESE);

    CAcText [] txtKajiBikos = {txtKajiBiko1,txtKajiBiko2,txtKajiBiko3,txtKajiBiko4,txtKajiBiko5,txtKajiBiko6,txtKajiBiko7};

    CAcKingakuText txtKajiChousei1  = new CAcKingakuText();
    CAcKingakuText txtKajiChousei2  = new CAcKingakuText();
    CAcKingakuText txtKajiChousei3  = new CAcKingakuText();
    CAcKingakuText txtKajiChousei4  = new CAcKingakuText();
    CAcKingakuText txtKajiChousei5  = new CAcKingakuText();
    CAcKingakuText txtKajiChousei6  = new CAcKingakuText();
    CAcKingakuText txtKajiChousei7  = new CAcKingakuText();

    CAcKingakuText [] txtKajiChouseis = {txtKajiChousei1,txtKajiChousei2,txtKajiChousei3,txtKajiChousei4,txtKajiChousei5,txtKajiChousei6,txtKajiChousei7};

    CAcButton           btnNext       = new CAcButton();
    CAcButton           btnBack       = new CAcButton();
    CAcButton           btnEnd        = new CAcButton();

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

    private String   TITLE;
    /**
     * The bold font marks isKeisanItem rows in both lower panels, and NORMAL_FONT restores
     * ordinary rows. Both are needed because the same field objects are reused on every redraw.
     */
    private static Font GOKEI_FONT = new Font("SansSerif",Font.BOLD,12);
    private static Font NORMAL_FONT = CAcConstant.FONT_NUM;

    /**
     * Shared data handed in by the caller. The three block and record pairs below are read from it
     * in setFirstState and must be set before any display or confirm method runs.
     */
    CZeiYosokuInfo                 ZeiYosokuInfo;
    CZeiYosokuInfo.CYosokuJokenBlock      YosokuJokenBlock;
    CZeiYosokuInfo.CYosokuJokenBlock.CYosokuJokenRec    YosokuJokenRec;

    /**
     * The adjustment block and its working record back the upper table. Edits change the record,
     * and onConfirmShori then puts it back and fetches it again.
     */
    CZeiYosokuInfo.CChouseigakuBlock       ChouseigakuBlock;
    CZeiYosokuInfo.CChouseigakuBlock.CChouseigakuRec     ChouseigakuRec;

    /**
     * Holds the special-factor and household-expense lists shown in the two lower panels.
     */
    CZeiYosokuInfo.CSonotaChouseigakuBlock  SonotaChouseigakuBlock;
    CZeiYosokuInfo.CSonotaChouseigakuBlock.CSonotaChouseigakuRec SonotaChouseigakuRec;


    CWizardFrameLink       WizardFrameLink;
    /**
     * Result of the last navigation: 0 for end, 2 for back, 4 for next. The wizard reads it
     * through getEndCode.
     */
    int                    m_endCode;

    /**
     * コンストラクタ
     * @throws CAcInstanceException
     */
    public CZeiYosokuChoseiKojinFrm(CZeiYosokuInfo info, String title, CWizardFrameLink link, CResizer resizer)
        throws CAcInstanceException
        {
        // Window events must be enabled so that processWindowEvent sees WINDOW_CLOSING and can
        // send it to the end handling.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        ZeiYosokuInfo = info;
        TITLE = title;
        WizardFrameLink = link;
        try
            {
            // The build order matters: jbInit creates and adds the fields, pnlFG.setup then works
            // on that finished set, and resizeFrm scales the result. A CAcException becomes a
            // CAcInstanceException so the caller learns the frame could not be built; any other
            // exception is only printed, and the frame stays as far as it got.
            jbInit();
            pnlFG.setup();
            resizeFrm(this, resizer);
            }
        catch(CAcException e)
            {
            throw new CAcInstanceException(e);
            }
        catch(Exception e)
            {
            e.printStackTrace();
            }
        }

    //Component の初期化
    @Override
    public void jbInit() throws Exception
        {
        // Positions are absolute throughout. The null layouts mean every component's place comes
        // from its setBounds rectangle, so the frame is fixed at 1024 by 742 and cannot be
        // resized, keeping those coordinates valid.
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024,742));
        this.setResizable(false);
        this.setTitle(TITLE); 
        
        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBodyInterval(20);

        // Button strip along the bottom. Back, Next and End sit at x 598, 726 and 854 inside it,
        // 128 pixels apart.
        pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
        pnlFGBtn.setOpaque(true);
        pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGBtn.setLayout(null);
        pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
        
        btnBack.setText("戻る（F7）");
        btnBack.setFont(CAcConstant.FONT_CHAR);
        btnBack.setOpaque(true);
        btnBack.setMargin(new Insets(2, 0, 2, 0));
        btnBack.setBounds(new Rectangle(598, 9, 85, 30));
        btnBack.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnBack.setForeground(CAcConstantMst.COLOR_ENABLE_T);      

        btnNext.setText("次へ（F8）");
        btnNext.setFont(CAcConstant.FONT_CHAR);
        btnNext.setOpaque(true);
        btnNext.setMargin(new Insets(2, 0, 2, 0));
        btnNext.setBounds(new Rectangle(726, 9, 85, 30));
        btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        btnEnd.setText("終了（F12）");
        btnEnd.setFont(CAcConstant.FONT_CHAR);
        btnEnd.setOpaque(true);
        btnEnd.setMargin(new Insets(2, 0, 2, 0));
        btnEnd.setBounds(new Rectangle(854, 9, 85, 30));
        btnEnd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnEnd.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);

        // The back item in the File menu is this local, not the meiModoru field. Only this local
        // is added to the menu, and it forwards to meiModoru_actionPerformed.
        JMenuItem item = new JMenuItem();
        item.setMnemonic('M');
        item.setText("戻る（M）");
        item.setBackground(CAcConstantMst.COLOR_PNL1);
        item.addActionListener(new ActionListener() {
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
        // Copy, cut and paste get the Ctrl+C, Ctrl+X and Ctrl+V accelerators and call the base
        // line copy, cut and paste with true. btnControl sets their enabled state from the base
        // availability checks.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              meiCopy_actionPerformed(e);
          }
      });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              meiTrim_actionPerformed(e);
          }
      });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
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

		// The items panel holds three sub-panels: the item table across the top (y 13, height
		// 290), and the two 456-wide lower panels side by side at x 15 and x 471, both at y 314.
		pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
		pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
		pnlFGItems.setLayout(null);
		pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGItems.setOpaque(true);

        pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
        pnlFGMeisai.setLayout(null);
        pnlFGMeisai.setBounds(new Rectangle(15,13,912,290));
        pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGMeisai.setOpaque(true);
        pnlFGMeisai.setRequestFocusEnabled(true);

        // The unit and forecast-month labels sit above the items panel. Their text is filled in
        // setFirstState, not here.
        lblTani.setBounds(new Rectangle(890, 57, 90, 25));
        lblTani.setFont(CAcConstant.FONT_CHAR);
        lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
        lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);

        // Progress chart built from CZeiYosokuFrm.ProgressTitles, with index 2 set as this
        // screen's selected step.
        pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
        pnlProgress.setBorder(null);
        pnlProgress.setOpaque(false);
        pnlProgress.setLayout(null);
        pnlProgress.setSelectedIndex(2);

        // Scroll changes are forwarded to the base onScrollBarChanged. The range set here is
        // replaced by setbodyScrollBar on every call to dispContents that has items.
        bodyScrollBar.setBounds(new Rectangle(887, 27, 18, 260));
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai-1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        // Table header row. Each label spans the same x and width as the column of fields under
        // it; for example, 当期累計 sits at x 175 with width 100, directly over txtToukiRuikei.
        lblItemName.setText("項  目");
        lblItemName.setBounds(new Rectangle(7, 5, 167, 21));
        lblItemName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblItemName.setHorizontalAlignment(SwingConstants.CENTER);
        lblItemName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblItemName.setForeground(Color.white);

        lblItemName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblItemName.setOpaque(true);
        
        txtItemName.setBounds(new Rectangle(7, 27, 167, 20));
        txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
        txtItemName.setMargin(CAcConstant.MARGIN_CHAR);
        txtItemName.setFont(CAcConstant.FONT_CHAR);
        txtItemName.setAcEditable(false);

        lblZenkiRuikei.setText("当期累計");
        lblZenkiRuikei.setBounds(new Rectangle(175, 5, 100, 21));
        lblZenkiRuikei.setOpaque(true);
        
        lblZenkiRuikei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZenkiRuikei.setForeground(Color.white);
        lblZenkiRuikei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblZenkiRuikei.setHorizontalAlignment(SwingConstants.CENTER);
        lblZenkiRuikei.setFont(CAcConstant.FONT_BODYLITERAL);
        
        txtToukiRuikei.setBounds(new Rectangle(175, 27, 100, 20));
        txtToukiRuikei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtToukiRuikei.setMargin(CAcConstant.MARGIN_NUM);
        txtToukiRuikei.setFont(CAcConstant.FONT_NUM);
        txtToukiRuikei.setAcEditable(false);

        lblMikeikaBun.setText("未経過月予測");
        lblMikeikaBun.setBounds(new Rectangle(276, 5, 100, 21));
        lblMikeikaBun.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMikeikaBun.setHorizontalAlignment(SwingConstants.CENTER);
        lblMikeikaBun.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMikeikaBun.setForeground(Color.white);

        lblMikeikaBun.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMikeikaBun.setOpaque(true);
        
        txtYosoku.setBounds(new Rectangle(276, 27, 100, 20));
        txtYosoku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYosoku.setMargin(CAcConstant.MARGIN_NUM);
        txtYosoku.setFont(CAcConstant.FONT_NUM);
        txtYosoku.setAcEditable(false);

        lblToukiGokei.setText("当期合計");
        lblToukiGokei.setBounds(new Rectangle(377, 5, 100, 21));
        lblToukiGokei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblToukiGokei.setHorizontalAlignment(SwingConstants.CENTER);
       
        lblToukiGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblToukiGokei.setForeground(Color.white);
        
        lblToukiGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblToukiGokei.setOpaque(true);
        
        txtToukiGokei.setBounds(new Rectangle(377, 27, 100, 20));
        txtToukiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtToukiGokei.setFont(CAcConstant.FONT_NUM);
        txtToukiGokei.setMargin(CAcConstant.MARGIN_NUM);
        
        txtToukiGokei.setAcEditable(false);

        lblChousei.setText("調整額");
        lblChousei.setOpaque(true);
        
        lblChousei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblChousei.setForeground(Color.white);
        lblChousei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblChousei.setHorizontalAlignment(SwingConstants.CENTER);
        lblChousei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblChousei.setBounds(new Rectangle(478, 5, 100, 21));
        // txtChousei starts read-only like the other header-row fields. dispLine then unlocks it
        // for each row whose item answers true to isNyuryokuTaisho.
        txtChousei.setBounds(new Rectangle(478, 27, 100, 20));
        txtChousei.setMargin(CAcConstant.MARGIN_NUM);
        txtChousei.setFont(CAcConstant.FONT_NUM);
        txtChousei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtChousei.setAcEditable(false);

        lblTouyosoku.setText("当期予測");
        lblTouyosoku.setBounds(new Rectangle(579, 5, 100, 21));
        lblTouyosoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTouyosoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblTouyosoku.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblTouyosoku.setForeground(Color.white);

        lblTouyosoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTouyosoku.setOpaque(true);
        
        txtTouyosoku.setBounds(new Rectangle(579, 27, 100, 20));
        txtTouyosoku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTouyosoku.setFont(CAcConstant.FONT_NUM);
        txtTouyosoku.setMargin(CAcConstant.MARGIN_NUM);
        txtTouyosoku.setAcEditable(false);

        // The method column is 206 wide, about twice an amount column, because it holds the
        // forecast condition's toString text.
        lblToukiGokei3.setText("予測算定方法");
        lblToukiGokei3.setBounds(new Rectangle(680, 5, 206, 21));
        lblToukiGokei3.setOpaque(true);
        
        lblToukiGokei3.setBorder(BorderFactory.createLineBorder(Color.black));
        lblToukiGokei3.setForeground(Color.white);
        lblToukiGokei3.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblToukiGokei3.setHorizontalAlignment(SwingConstants.CENTER);
        lblToukiGokei3.setFont(CAcConstant.FONT_BODYLITERAL);

        txtSokuteiText.setBounds(new Rectangle(680, 27, 206, 20));
        txtSokuteiText.setHorizontalAlignment(SwingConstants.LEFT);
        txtSokuteiText.setMargin(CAcConstant.MARGIN_CHAR);
        txtSokuteiText.setFont(CAcConstant.FONT_CHAR);
        txtSokuteiText.setAcEditable(false);

        // Special-factor panel: a header, then seven rows stepping 20 pixels down from y 25. Each
        // row holds a name (88 wide), a remark (254) and an amount (100).
        pnlFGOtherMeisai.setBounds(new Rectangle(15,314,456,173));
        pnlFGOtherMeisai.setRequestFocusEnabled(true);
        pnlFGOtherMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGOtherMeisai.setBorder(BorderFactory.createEtchedBorder());
        pnlFGOtherMeisai.setOpaque(true);
        pnlFGOtherMeisai.setLayout(null);

        lblTokName.setText("特 殊 要 因");
        lblTokName.setBounds(new Rectangle(6, 4, 440, 20));
      lblTokName.setOpaque(true);

        lblTokName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTokName.setForeground(Color.white);
        lblTokName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblTokName.setHorizontalAlignment(SwingConstants.CENTER);
        lblTokName.setFont(CAcConstant.FONT_BODYLITERAL);    

        txtTokName1.setBounds(new Rectangle(6, 25, 88, 20));
        txtTokName2.setBounds(new Rectangle(6, 45, 88, 20));
        txtTokName3.setBounds(new Rectangle(6, 65, 88, 20));
        txtTokName4.setBounds(new Rectangle(6, 85, 88, 20));
        txtTokName5.setBounds(new Rectangle(6, 105, 88, 20));
        txtTokName6.setBounds(new Rectangle(6, 125, 88, 20));
        txtTokName7.setBounds(new Rectangle(6, 145, 88, 20));

        txtTokBiko1.setBounds(new Rectangle(93, 25, 254, 20));
        txtTokBiko2.setBounds(new Rectangle(93, 45, 254, 20));
        txtTokBiko3.setBounds(new Rectangle(93, 65, 254, 20));
        txtTokBiko4.setBounds(new Rectangle(93, 85, 254, 20));
        txtTokBiko5.setBounds(new Rectangle(93, 105, 254, 20));
        txtTokBiko6.setBounds(new Rectangle(93, 125, 254, 20));
        txtTokBiko7.setBounds(new Rectangle(93, 145, 254, 20));
        
        txtTokChousei1.setBounds(new Rectangle(347, 25, 100, 20));
        txtTokChousei2.setBounds(new Rectangle(347, 45, 100, 20));
        txtTokChousei3.setBounds(new Rectangle(347, 65, 100, 20));
        txtTokChousei4.setBounds(new Rectangle(347, 85, 100, 20));
        txtTokChousei5.setBounds(new Rectangle(347, 105, 100, 20));
        txtTokChousei6.setBounds(new Rectangle(347, 125, 100, 20));
        txtTokChousei7.setBounds(new Rectangle(347, 145, 100, 20));

        // Shared styling for the seven special-factor rows. Names are read-only, remarks accept up
        // to 40 characters, and amounts are right-aligned. dispTokushu sets remark and amount
        // editability again for each row.
        int i=0;
        for(i=0;i<7;i++)
            {
            txtTokNames[i].setHorizontalAlignment(SwingConstants.LEFT);
            txtTokNames[i].setMargin(CAcConstant.MARGIN_CHAR);
            txtTokNames[i].setFont(CAcConstant.FONT_CHAR);
            txtTokNames[i].setAcEditable(false);
            txtTokNames[i].setForeground(CAcConstant.COLOR_RMODECHAR);

            txtTokBikos[i].setHorizontalAlignment(SwingConstants.LEFT);
            txtTokBikos[i].setMargin(CAcConstant.MARGIN_CHAR);
            txtTokBikos[i].setFont(CAcConstant.FONT_CHAR);
            txtTokBikos[i].setMaxLen(40); 

            txtTokChouseis[i].setHorizontalAlignment(SwingConstants.RIGHT);
            txtTokChouseis[i].setFont(CAcConstant.FONT_NUM);
            txtTokChouseis[i].setMargin(CAcConstant.MARGIN_NUM);
            }
        pnlFGOtherMeisai2.setLayout(null);
        pnlFGOtherMeisai2.setOpaque(true);
        pnlFGOtherMeisai2.setBorder(BorderFactory.createEtchedBorder());
        pnlFGOtherMeisai2.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGOtherMeisai2.setRequestFocusEnabled(true);
        pnlFGOtherMeisai2.setBounds(new Rectangle(471,314,456,173));

        // Same geometry as the special-factor panel, except the remark and amount columns sit one
        // pixel further right; the header marks this breakdown as 参考.
        lblKajiName.setText("家 事 費 按 分 の 内 訳 （ 参 考 ）");
        lblKajiName.setBounds(new Rectangle(6, 4, 441, 20));
        lblKajiName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKajiName.setHorizontalAlignment(SwingConstants.CENTER);
        lblKajiName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKajiName.setForeground(Color.white);
        lblKajiName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKajiName.setOpaque(true);
        
        txtKajiName1.setBounds(new Rectangle(6, 25, 88, 20));
        txtKajiName2.setBounds(new Rectangle(6, 45, 88, 20));
        txtKajiName3.setBounds(new Rectangle(6, 65, 88, 20));
        txtKajiName4.setBounds(new Rectangle(6, 85, 88, 20));
        txtKajiName5.setBounds(new Rectangle(6, 105, 88, 20));
        txtKajiName6.setBounds(new Rectangle(6, 125, 88, 20));
        txtKajiName7.setBounds(new Rectangle(6, 145, 88, 20));

        txtKajiBiko1.setBounds(new Rectangle(94, 25, 254, 20));
        txtKajiBiko2.setBounds(new Rectangle(94, 45, 254, 20));
        txtKajiBiko3.setBounds(new Rectangle(94, 65, 254, 20));
        txtKajiBiko4.setBounds(new Rectangle(94, 85, 254, 20));
        txtKajiBiko5.setBounds(new Rectangle(94, 105, 254, 20));
        txtKajiBiko6.setBounds(new Rectangle(94, 125, 254, 20));
        txtKajiBiko7.setBounds(new Rectangle(94, 145, 254, 20));
        
       
        txtKajiChousei1.setBounds(new Rectangle(348, 25, 100, 20));
        txtKajiChousei2.setBounds(new Rectangle(348, 45, 100, 20));
        txtKajiChousei3.setBounds(new Rectangle(348, 65, 100, 20));
        txtKajiChousei4.setBounds(new Rectangle(348, 85, 100, 20));
        txtKajiChousei5.setBounds(new Rectangle(348, 105, 100, 20));
        txtKajiChousei6.setBounds(new Rectangle(348, 125, 100, 20));
        txtKajiChousei7.setBounds(new Rectangle(348, 145, 100, 20));

        // Same styling as the special-factor loop. Here dispKajihi decides for each row whether
        // the remark and amount can be edited.
        for(i=0;i<7;i++)
            {
            txtKajiNames[i].setHorizontalAlignment(SwingConstants.LEFT);
            txtKajiNames[i].setMargin(CAcConstant.MARGIN_CHAR);
            txtKajiNames[i].setFont(CAcConstant.FONT_CHAR);
            txtKajiNames[i].setAcEditable(false);
            txtKajiNames[i].setForeground(CAcConstant.COLOR_RMODECHAR);

            txtKajiBikos[i].setHorizontalAlignment(SwingConstants.LEFT);
            txtKajiBikos[i].setMargin(CAcConstant.MARGIN_CHAR);
            txtKajiBikos[i].setFont(CAcConstant.FONT_CHAR);
            txtKajiBikos[i].setMaxLen(40);  

            txtKajiChouseis[i].setHorizontalAlignment(SwingConstants.RIGHT);
            txtKajiChouseis[i].setFont(CAcConstant.FONT_NUM);
            txtKajiChouseis[i].setMargin(CAcConstant.MARGIN_NUM);
            }

      
        // The header fields are set read-only again after the loops. txtChousei is left out so
        // that dispLine alone controls it.
        txtItemName.setAcEditable(false);
        txtToukiRuikei.setAcEditable(false);
        txtYosoku.setAcEditable(false);
        txtToukiGokei.setAcEditable(false);
        txtTouyosoku.setAcEditable(false);
        txtSokuteiText.setAcEditable(false);

        // Slot 0 of each row array gets the single header-row field set built above, so these
        // fields form table row 0.
        txtitemname [0] = txtItemName;
        txttoukiruikei[0] = txtToukiRuikei;
        txtyosoku[0] = txtYosoku;
        txttoukigokei[0] = txtToukiGokei;
        txtchousei[0] = txtChousei;
        txttouyosoku[0] = txtTouyosoku;
        txtsokuteitext[0] = txtSokuteiText;

        // Nesting: the content pane holds pnlFG, and pnlFG holds the progress chart, the unit
        // labels, the items panel and the button strip.
        contentPane.add(pnlFG, null);

        // チャート・単位表示部
        pnlFG.add(pnlProgress, null);

        pnlFG.add(pnlFGItems, null);
        pnlFG.add(lblTani, null);
        pnlFG.add(lblYosokuNengetsu, null);

        //明細行部分
        pnlFGItems.add(pnlFGMeisai, null);
        pnlFGMeisai.add(lblItemName, null);
        pnlFGMeisai.add(lblZenkiRuikei, null);
        pnlFGMeisai.add(lblToukiGokei, null);
        pnlFGMeisai.add(lblMikeikaBun, null);
        // Whole arrays are added here rather than single fields, so each column is registered as
        // one unit. That is why confirm events from these columns carry the array as Source and
        // the row number in Index.
        pnlFGMeisai.add(txtitemname, null);
        pnlFGMeisai.add(txttoukiruikei, null);
        pnlFGMeisai.add(txtyosoku, null);
        pnlFGMeisai.add(txttoukigokei, null);
        pnlFGMeisai.add(txtchousei, null);
        pnlFGMeisai.add(txttouyosoku, null);
        pnlFGMeisai.add(txtsokuteitext, null);
        pnlFGMeisai.add(bodyScrollBar, null);
        pnlFGMeisai.add(lblChousei, null);
        pnlFGMeisai.add(lblTouyosoku, null);
        pnlFGMeisai.add(lblToukiGokei3, null);

		//特殊要因部分
		pnlFGItems.add(pnlFGOtherMeisai, null);
        pnlFGOtherMeisai.add(lblTokName, null);
        pnlFGOtherMeisai.add(txtTokName1,null);
        pnlFGOtherMeisai.add(txtTokBiko1,null);
        pnlFGOtherMeisai.add(txtTokChousei1,null);
        pnlFGOtherMeisai.add(txtTokName2,null);
        pnlFGOtherMeisai.add(txtTokBiko2,null);
        pnlFGOtherMeisai.add(txtTokChousei2,null);
        pnlFGOtherMeisai.add(txtTokName3,null);
        pnlFGOtherMeisai.add(txtTokBiko3,null);
        pnlFGOtherMeisai.add(txtTokChousei3,null);
        pnlFGOtherMeisai.add(txtTokName4,null);
        pnlFGOtherMeisai.add(txtTokBiko4,null);
        pnlFGOtherMeisai.add(txtTokChousei4,null);
        pnlFGOtherMeisai.add(txtTokName5,null);
        pnlFGOtherMeisai.add(txtTokBiko5,null);
        pnlFGOtherMeisai.add(txtTokChousei5,null);
        pnlFGOtherMeisai.add(txtTokName6,null);
        pnlFGOtherMeisai.add(txtTokBiko6,null);
        pnlFGOtherMeisai.add(txtTokChousei6,null);
        pnlFGOtherMeisai.add(txtTokName7,null);
        pnlFGOtherMeisai.add(txtTokBiko7,null);
        pnlFGOtherMeisai.add(txtTokChousei7,null);

        //家事費按分の内訳部分
        pnlFGItems.add(pnlFGOtherMeisai2, null);
        pnlFGOtherMeisai2.add(lblKajiName, null);
        pnlFGOtherMeisai2.add(txtKajiName1,null);
        pnlFGOtherMeisai2.add(txtKajiBiko1,null);
        pnlFGOtherMeisai2.add(txtKajiChousei1,null);
        pnlFGOtherMeisai2.add(txtKajiName2,null);
        pnlFGOtherMeisai2.add(txtKajiBiko2,null);
        pnlFGOtherMeisai2.add(txtKajiChousei2,null);
        pnlFGOtherMeisai2.add(txtKajiName3,null);
        pnlFGOtherMeisai2.add(txtKajiBiko3,null);
        pnlFGOtherMeisai2.add(txtKajiChousei3,null);
        pnlFGOtherMeisai2.add(txtKajiName4,null);
        pnlFGOtherMeisai2.add(txtKajiBiko4,null);
        pnlFGOtherMeisai2.add(txtKajiChousei4,null);
        pnlFGOtherMeisai2.add(txtKajiName5,null);
        pnlFGOtherMeisai2.add(txtKajiBiko5,null);
        pnlFGOtherMeisai2.add(txtKajiChousei5,null);
        pnlFGOtherMeisai2.add(txtKajiName6,null);
        pnlFGOtherMeisai2.add(txtKajiBiko6,null);
        pnlFGOtherMeisai2.add(txtKajiChousei6,null);
        pnlFGOtherMeisai2.add(txtKajiName7,null);
        pnlFGOtherMeisai2.add(txtKajiBiko7,null);
        pnlFGOtherMeisai2.add(txtKajiChousei7,null);

        // ボタン部分
        pnlFG.add(pnlFGBtn, null);
        pnlFGBtn.add(btnNext, null);
        pnlFGBtn.add(btnEnd, null);
        pnlFGBtn.add(btnBack, null);

        this.setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(item);
        menFile.add(meiKaishi);
        menFile.add(meiClose);

        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);

        // Runs once every component has been added. setMaxKetasu (empty in this frame) runs first,
        // then pnlFG goes to setEntryFrmItems, then addListeners; after that HasPrintLink is
        // cleared for this frame.
        setMaxKetasu();
        setEntryFrmItems(pnlFG, 0, 0, null, null);
        
        addListeners();
        
        HasPrintLink = false;        
        }

    /*----------------*/
    /*  Window操作    */
    /*----------------*/

    // 対ＷｉｎｄｏＷイベント処理
    @Override
    protected void processWindowEvent(WindowEvent e)
        {
        // Closing the window runs the same end handling as the End button, including the save
        // prompt. The closing event is not passed to super, so the default close handling is
        // skipped; every other window event is passed on.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
            {
            btnEnd_entered();
            }
        else
            {
            super.processWindowEvent(e);
            }
        }

    @Override
    public void show()
        {
        // Data are loaded after the base show, so each time the frame is shown it reads the blocks
        // from ZeiYosokuInfo again and redraws.
        super.show();
        setFirstState();
        }
    
    @Override
    protected void setFieldToPaint()
        {
        // After the base paint setup, clears pnlFG's start and end components and sets its minimum
        // index to 0.
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
        }

    @Override
    protected void setTitleLabels()
        {
        // The title label takes the title passed to the constructor and is set before the base
        // setup runs; setMstFrame is applied afterwards.
        lblTitle.setText(getLabelTitle(TITLE));
        super.setTitleLabels();
        setMstFrame();
        }

    @Override
    protected void setFunctionButton()
        {
        // All twelve function buttons go through setEnabledFunctionButton before the base setup.
        // F1, F7, F8 and F12 are the ones this frame wires to its own handlers.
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

    @Override
    protected void setMaxKetasu()
        {
        }

    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
        {
        onScrollBarChanged(e);
        }
    
    /**
     * Sets value, extent, minimum and maximum in one call. The value is the current top row and
     * the extent is MaxMeisai; dispContents passes 0 and the item count, so 20 items give a range
     * of 0 to 20 with an extent of 13.
     */
    private void setbodyScrollBar(int tmp ,int tuki)
        {
        bodyScrollBar.setValues(TopIndex[Bodysu],MaxMeisai,tmp,tuki);
        }

    private void setFirstState()
        {
        // Header text: the forecast month, taken from the info object for the current fiscal-year
        // info, and a fixed unit label of thousands of yen that matches the /1000 scaling in every
        // display method.
        lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
        lblTani.setText("（単位：千円）");

        // Blocks must be fetched before records, and both before dispContents, because every
        // display and confirm method reads these fields.
        YosokuJokenBlock = ZeiYosokuInfo.getYosokuJokenBlock();
        ChouseigakuBlock = ZeiYosokuInfo.getChouseigakuBlock();
        SonotaChouseigakuBlock = ZeiYosokuInfo.getSonotaChouseigakuBlock();

        YosokuJokenRec = YosokuJokenBlock.getRec();
        ChouseigakuRec = ChouseigakuBlock.getRec();
        SonotaChouseigakuRec = SonotaChouseigakuBlock.getRec();
        
        // 画面初期化
        dispContents(0);
        // モード設定
        pnlFG.setModeSensitive(true);
        // All of pnlFG is made mode sensitive except the adjustment column, and then the group is
        // switched with changeMode(false, COLOR_RMODECHAR). The modified flag is cleared
        // afterwards so that loading does not count as an edit.
        pnlFG.setModeSensitive(txtchousei,false);
        pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
        setModified(false);
        btnControl();
        }

    
    /**
     * 画面表示・更新
     * @param topIndex 表示上位Index
     */
    protected void dispContents(int topIndex)
         {
        CZeiYosokuItem[] YosokuItems;
        int i,p;
        JComponent lastfocused;
        int itemLen;
        CZeiYosokuItem ZeiYosokuItem;

        // The item list comes from the adjustment record. If its item array is null, the table and
        // scroll bar are left unchanged, but the two lower panels are still redrawn.
        YosokuItems = ChouseigakuRec.getZeiYosokuItems().m_items;            

        if (YosokuItems != null)
            {
            // The focused component is taken out of focus with fakeFocusLost before the row fields
            // are rewritten, and handed back with fakeFocusGain once all rows are drawn.
            lastfocused = pnlFG.fakeFocusLost();
            // TopIndex[Bodysu] records which item appears in display row 0. It is stored first
            // because setbodyScrollBar and checktxtchousei both read it.
            TopIndex[Bodysu] = topIndex;
            itemLen = YosokuItems.length;
            // 配列外の行と未設定の行は空行として表示
            for(i=0; i<MaxMeisai;i++)
                {
                // Display row i shows item i plus the top index; with a top index of 5, row 0
                // shows item 5 and row 3 shows item 8. Positions past the end of the array, or
                // holding null, are drawn as blank rows.
                p = i + TopIndex[Bodysu];
                if (p  < itemLen )
                    {
                    if( YosokuItems [p] != null)
                        {
                        ZeiYosokuItem = YosokuItems [p];
                        dispLine(i, ZeiYosokuItem);
                        }
                    else
                        {
                        dispBlankLine(i);
                        }
                    }
                else 
                    {
                    dispBlankLine(i);
                    }
                }
            setbodyScrollBar(0,YosokuItems.length);
            pnlFG.fakeFocusGain(lastfocused);
            }
        // The lower panels are redrawn on every call, whatever the scroll position, because they
        // do not scroll.
        dispTokushu();
        dispKajihi();
        
        }

    private void dispTokushu()
        {
        CZeiYosokuInfo.CSonotaChouseigakuBlock.CChouseiItem[] m_sonotas;

        // Items are drawn in list order into the seven fixed rows, so the list must have no more
        // than seven entries. Rows beyond the end of the list keep whatever they showed before,
        // because nothing clears them.
        m_sonotas = SonotaChouseigakuRec.getTokushuItems();
        if(m_sonotas!=null)
            {    
            for(int i=0;i<m_sonotas.length;i++)
                {
                // A name equal to the previous row's is left blank so a group shows its name only
                // once: names A, A, B display as A, blank, B. The previous item's Name must not be
                // null, because equals is called on it.
                if ((i!=0) &&
                    (m_sonotas[i-1].Name.equals(m_sonotas[i].Name)))
                    {
                    txtTokNames[i].setText("");
                    }
                else
                    {
                    txtTokNames[i].setText( m_sonotas[i].Name );
                    }
                txtTokBikos[i].setText( m_sonotas[i].Biko);
                // Kingaku is held in yen and shown in thousands. Integer division truncates toward
                // zero, so 1,234,567 shows as 1234 and -1,500 shows as -1.
                txtTokChouseis[i].setLong( m_sonotas[i].Kingaku/1000);

                // Row colour: isShueki items get COLOR_MENU3, isHiyou items get COLOR_MENU6, and
                // all others white. isShueki is tested first, so an item answering true to both
                // gets COLOR_MENU3.
                if ((m_sonotas[i].isShueki()))
                    {
                    txtTokNames[i].setBackground(CAcConstantMenu.COLOR_MENU3);
                    txtTokBikos[i].setBackground(CAcConstantMenu.COLOR_MENU3);
                    txtTokChouseis[i].setBackground(CAcConstantMenu.COLOR_MENU3);
                    }
                else if ((m_sonotas[i].isHiyou()))
                    {
                    txtTokNames[i].setBackground(CAcConstantMenu.COLOR_MENU6);
                    txtTokBikos[i].setBackground(CAcConstantMenu.COLOR_MENU6);
                    txtTokChouseis[i].setBackground(CAcConstantMenu.COLOR_MENU6);
                    }
                else
                    {
                    txtTokNames[i].setBackground(Color.white);
                    txtTokBikos[i].setBackground(Color.white);
                    txtTokChouseis[i].setBackground(Color.white);
                    }
                // isKeisanItem rows are bold and locked in both remark and amount, with
                // COLOR_RMODECHAR text. Other rows are unlocked, in the normal font and black.
                // Both branches set every property because the fields are reused, and a row may
                // change kind between redraws.
                if (m_sonotas[i].isKeisanItem())
                    {
                    txtTokChouseis[i].setFont(GOKEI_FONT);
                    txtTokBikos[i].setAcEditable(false);
                    txtTokChouseis[i].setAcEditable(false);
                    txtTokChouseis[i].setForeground(CAcConstant.COLOR_RMODECHAR);
                    }
                else
                    {
                    txtTokChouseis[i].setFont(NORMAL_FONT);
                    txtTokBikos[i].setAcEditable(true);
                    txtTokChouseis[i].setAcEditable(true);
                    txtTokChouseis[i].setForeground(Color.black);
                    }
                }
            }
        }
    
    private void dispKajihi()
        {
        CZeiYosokuInfo.CSonotaChouseigakuBlock.CChouseiItem[] m_sonotas;
        
        // Applies the same rules as dispTokushu to getKajihiItems and the household-expense
        // fields: repeated names blanked, yen shown in thousands by truncating division, colour
        // chosen by isShueki or isHiyou, and locking by isKeisanItem.
        m_sonotas = SonotaChouseigakuRec.getKajihiItems();
        if(m_sonotas!=null)
        	{
            for(int i=0;i<m_sonotas.length;i++)
                {
                if ((i!=0) &&
                    (m_sonotas[i-1].Name.equals(m_sonotas[i].Name)))
                    {
                    txtKajiNames[i].setText("");
                    }
                else
                    {
                    txtKajiNames[i].setText( m_sonotas[i].Name);
                    }
                txtKajiBikos[i].setText( m_sonotas[i].Biko);
                txtKajiChouseis[i].setLong( m_sonotas[i].Kingaku/1000);

                if ((m_sonotas[i].isShueki()))
                    {
                    txtKajiNames[i].setBackground(CAcConstantMenu.COLOR_MENU3);
                    txtKajiBikos[i].setBackground(CAcConstantMenu.COLOR_MENU3);
                    txtKajiChouseis[i].setBackground(CAcConstantMenu.COLOR_MENU3);
                    }
                else if (m_sonotas[i].isHiyou())
                    {
                    txtKajiNames[i].setBackground(CAcConstantMenu.COLOR_MENU6);
                    txtKajiBikos[i].setBackground(CAcConstantMenu.COLOR_MENU6);
                    txtKajiChouseis[i].setBackground(CAcConstantMenu.COLOR_MENU6);
                    }
                else
                    {
                    txtKajiNames[i].setBackground(Color.white);
                    txtKajiBikos[i].setBackground(Color.white);
                    txtKajiChouseis[i].setBackground(Color.white);
                    }
                if (m_sonotas[i].isKeisanItem())
                    {
                    txtKajiChouseis[i].setFont(GOKEI_FONT);
                    txtKajiBikos[i].setAcEditable(false);
                    txtKajiChouseis[i].setAcEditable(false);
                    txtKajiChouseis[i].setForeground(CAcConstant.COLOR_RMODECHAR);
                    }
                else
                    {
                    txtKajiChouseis[i].setFont(NORMAL_FONT);
                    txtKajiBikos[i].setAcEditable(true);
                    txtKajiChouseis[i].setAcEditable(true);
                    txtKajiChouseis[i].setForeground(Color.black);
                    }
                }
        	}
        
        }

    private void dispLine(int lineno , CZeiYosokuItem ZeiYosokuItem)
        {
        CZeiYosokuItem.CYosokuRec yrec;
        double toukiruikei,yosoku,toukigokei,chosei,touyosoku;
        long zenki;
        final long SEN = 1000L;
        
        txtitemname[lineno].setText(ZeiYosokuItem.m_name);
        // The method text is blank when the item has no forecast condition; otherwise it is the
        // condition's toString.
        if(ZeiYosokuItem.m_yosokuJoken==null)
            {
            txtsokuteitext[lineno].setText("");
            }
        else
            {
            txtsokuteitext[lineno].setText(ZeiYosokuItem.m_yosokuJoken.toString());
            }
        // Items answering true to isGenkairiekiritsu show ratio text instead of amounts, computed
        // over the whole item list. The first column uses actuals up to month m_tsukino; the next
        // two columns and the last one use forecast values with different flag combinations. The
        // adjustment column stays empty.
        if(ZeiYosokuItem.isGenkairiekiritsu())
            {
            CZeiYosokuItems itemlist;
            
            itemlist = ChouseigakuRec.getZeiYosokuItems();
            txttoukiruikei[lineno].setText(CZeiYosokuItems.GenkairiekirisuString(
                                                               itemlist.getGenkairiekiritsuJisseki(0, ZeiYosokuInfo.m_tsukino)));

            txtyosoku[lineno].setText(CZeiYosokuItems.GenkairiekirisuString(
                            itemlist.getGenkairiekiritsuYosoku(ZeiYosokuInfo.m_tsukino,false,true,false)));

            txttoukigokei[lineno].setText(CZeiYosokuItems.GenkairiekirisuString(
                            itemlist.getGenkairiekiritsuYosoku(ZeiYosokuInfo.m_tsukino,true,true,false)));

            txtchousei[lineno].setText("");

            txttouyosoku[lineno].setText(CZeiYosokuItems.GenkairiekirisuString(
                            itemlist.getGenkairiekiritsuYosoku(ZeiYosokuInfo.m_tsukino,true,true,true)));
            }
        else
            {
            yrec = ZeiYosokuItem.m_yosokuRec;

            // For amount items, zenki is the actual total accumulated from 0 to m_tsukino, in yen.
            // The period total adds the remaining-month forecast, and the period forecast also
            // adds the adjustment; each sum is formed in yen before being divided by 1000.
            zenki = ZeiYosokuItem.m_jissekiRec.getRuiseki(0, ZeiYosokuInfo.m_tsukino);
            // zenki and SEN are both long, so the division is done in whole numbers before
            // widening to double: 2,345,678 yen gives 2345.
            toukiruikei =  zenki/SEN;
            //未経過
            yosoku = yrec.getYosokuGoukei()/SEN;
            //当期合計
            toukigokei = (zenki + yrec.getYosokuGoukei() )/SEN;
            //調整額
            chosei = yrec.getChosei()/SEN;
            //当期予測
            touyosoku = (zenki + yrec.getYosokuGoukei() + yrec.getChosei())/SEN;
            // Items whose m_isKarikata is false are shown with every sign flipped. checktxtchousei
            // applies the matching flip when storing, so typing 50 on such a row stores -50,000,
            // and the row shows 50 again after the redraw.
            if (ZeiYosokuItem.m_isKarikata == true)
                {
                txttoukiruikei[lineno].setLong((long)toukiruikei);
                txtyosoku[lineno].setLong((long)yosoku);
                txttoukigokei[lineno].setLong((long)toukigokei);
                txtchousei[lineno].setLong((long)chosei);
                txttouyosoku[lineno].setLong((long)touyosoku);
                }
            else
                {
                txttoukiruikei[lineno].setLong((long)-toukiruikei);
                txtyosoku[lineno].setLong((long)-yosoku);
                txttoukigokei[lineno].setLong((long)-toukigokei);
                txtchousei[lineno].setLong((long)-chosei);
                txttouyosoku[lineno].setLong((long)-touyosoku);
                }
            }

        // The adjustment field is editable, with black text, only for isNyuryokuTaisho items; all
        // others are locked and drawn in COLOR_RMODECHAR. dispBlankLine does not touch this
        // setting, so a blank row keeps the last one set.
        if(ZeiYosokuItem.isNyuryokuTaisho())
            {
            txtchousei[lineno].setAcEditable(true);
            txtchousei[lineno].setForeground(Color.black);
            }
        else
            {
            txtchousei[lineno].setAcEditable(false);
            txtchousei[lineno].setForeground(CAcConstant.COLOR_RMODECHAR);
            }

        }

    private void dispBlankLine(int lineno)
        {
        // Rows without an item get empty text fields and amount fields set to 0.
        txtitemname[lineno].setText("");
        txttoukiruikei[lineno].setLong(0);
        txtyosoku[lineno].setLong(0);
        txttoukigokei[lineno].setLong(0);
        txtchousei[lineno].setLong(0);
        txttouyosoku[lineno].setLong(0);
        txtsokuteitext[lineno].setText("");
        }



    private boolean finalCheck()
        {

        return true;
        }


    /************************************/
    // 　＜＜＜＜　ボタン制御処理　＞＞＞＞　                //
    /************************************/

    @Override
    protected void btnControl()
        {
        // Only the edit menu items are updated here, each from the matching base availability
        // check.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        } 

    @Override
    protected void onChangedShori(SyreLiaEvent e)     
        {
        super.onChangedShori(e);
        } 
    
    @Override
    protected void onConfirmShori(SyreLiaEvent e)
        {
        // The base handling runs first, and nothing is stored unless the event reports a change.
        super.onConfirmShori(e);
        int i = -1;
        boolean diskRefresh = false;
        if (!e.ChangeFlg)
            {
            return ;
            }
        
        // The row fields are registered as an array, so the event carries the array itself as
        // Source and the row number in e.Index.
        if (e.Source == txtchousei) 
            {
            // Adjustment edits go to the adjustment record and need the whole table redrawn,
            // because the period forecast column on that row includes the adjustment.
            checktxtchousei(e);
            diskRefresh = true;
            }
        else if((i = getIndexOfCompo(txtTokBikos, e.Source))> -1)
        	{
            checktxttokbiko(i);
        	}
        else if ((i = getIndexOfCompo(txtTokChouseis, e.Source))> -1)
        	{
            checktxttokchousei(i);
        	}
        else if((i = getIndexOfCompo(txtKajiBikos, e.Source))> -1)
        	{
            checktxtkajibiko(i);
        	}
        else if((i = getIndexOfCompo(txtKajiChouseis, e.Source))> -1)
        	{
            checktxtkajichousei(i);
        	}
        
        	
        // The edited record is put back into its block and fetched again before redrawing, so the
        // screen shows what the block returns. A change from any other source also takes the else
        // path and writes back the other-adjustment record.
        if(diskRefresh)
            {
            ChouseigakuBlock.putRec(ChouseigakuRec);
            ChouseigakuRec = ChouseigakuBlock.getRec();
            dispContents(TopIndex[Bodysu]);
        
            }
        else
            {
            SonotaChouseigakuBlock.putRec(SonotaChouseigakuRec);
            SonotaChouseigakuRec = SonotaChouseigakuBlock.getRec();
            dispTokushu();
            dispKajihi();
            }
        // Marks the shared info object as modified for every confirmed change.
        ZeiYosokuInfo.setModified(true);
        } 

    /**
     * Returns the first position whose element is the same object as compo, compared with == and
     * not equals. Returns -1 when nothing matches or the array is empty.
     */
    private int getIndexOfCompo(Object[] objs,Object compo) 
        {
        int i;
        for ( i=0;i < objs.length; i++)
            {
            if (objs[i] == compo)
                {
                return i;
                }       
            }
    
        return -1;
        }

    private void checktxtchousei(SyreLiaEvent evt)
        {
        long kingaku;
        int i;

        kingaku = txtchousei[evt.Index].getLong();
        txtchousei[evt.Index].setLong(kingaku);

        CZeiYosokuItems itemlist;
        
        itemlist = ChouseigakuRec.getZeiYosokuItems();

        // evt.Index is the display row; adding the top index gives the item, so row 2 with a top
        // index of 5 edits item 7. The typed value is in thousands: 120 stores 120,000, or
        // -120,000 when the item's m_isKarikata is false.
        i = evt.Index + TopIndex[Bodysu];

        if (itemlist.m_items[i].m_isKarikata == true)
            {
            itemlist.m_items[i].m_yosokuRec.setChosei(kingaku*1000);
            }
        else
            {
            itemlist.m_items[i].m_yosokuRec.setChosei(-kingaku*1000);
            }
        }


    private void checktxttokbiko(int index)
    	{
    	String biko;
    	
    	// The remark text is copied as typed into the special-factor item at the same row index.
    	biko = txtTokBikos[index].getText();
    	SonotaChouseigakuRec.getTokushuItems()[index].Biko = biko;
    	}

    private void checktxttokchousei(int index)
    	{
    	long kingaku;
    	
    	// Typed thousands are stored in yen, so 35 becomes 35,000. Unlike the table, the lower
    	// panels apply no sign flip.
    	kingaku = txtTokChouseis[index].getLong();
    	SonotaChouseigakuRec.getTokushuItems()[index].Kingaku = kingaku*1000;
    	}
    

    private void checktxtkajibiko(int index)
    	{
    	String biko;
    	// The remark text is copied as typed into the household-expense item at the same row
    	// index.
    	biko = txtKajiBikos[index].getText();
    	SonotaChouseigakuRec.getKajihiItems()[index].Biko = biko;
    	}
    
    private void checktxtkajichousei(int index)
    	{
    	long kingaku;

    	// Typed thousands are stored in yen with no sign flip, just as for special factors.
    	kingaku = txtKajiChouseis[index].getLong();
    	SonotaChouseigakuRec.getKajihiItems()[index].Kingaku = kingaku*1000;
    	}

    
    
    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e)
        {
        // Button entries set NextCompo from their handler before the base handling runs. NextCompo
        // is null after a navigation, or the current component when End is cancelled.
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
        return super.onEnteredShori(e);
        }

    //次へボタン処理////////////////////////////////////////////////////////////
    private JComponent btnNext_entered()   
        {
        // End code 4 means next. It goes to the wizard link at once, with no save prompt.
        m_endCode = 4;
        WizardFrameLink.showNextFrame(m_endCode);
        return null;
        } 
    
    /**
     * btnBack_entered 戻るボタン処理
     * @return 遷移先部品
     */
    private JComponent btnBack_entered()
        {
        // End code 2 means back. As with Next, no save prompt is shown here.
        m_endCode = 2;
        WizardFrameLink.showNextFrame(m_endCode);
        return null;
        }

    //終了ボタン処理////////////////////////////////////////////////////////////
    private JComponent btnEnd_entered()   
        {
        //保存有無の選択
        if (assureModify() == false)
            {//取消
            // If assureModify returns false, ending is cancelled: focus stays on the current
            // component and m_endCode is left unchanged.
            return getCurrentCompo();
            }
        //戻り値;
        m_endCode = 0;
        // Code 0 reaches the wizard only after the prompt has been accepted.
        WizardFrameLink.showNextFrame(m_endCode);
        return null;
        }
    
    /////////////////////////////////////////////////////////////////////////////
    //  CmEntryFrmオーバーライド
    /////////////////////////////////////////////////////////////////////////////

    /** 
     * dispose 終了処理
     */
    @Override
    public void dispose()
        {

        super.dispose();
        }

    /*----------------*/
    /*  キー操作      */
    /*----------------*/

    //////////////////////////////////////////
    //  キー操作
    //////////////////////////////////////////
    /**
     * this_keyPressed キーが押された時の処理
     * @param e KeyEvent
     */
    protected void this_keyPressed(KeyEvent e)
        {
        // The base key handling runs first. F5 then moves to the next block, or to the previous
        // one when Shift is held; F7, F8 and F12 call the same handlers as the buttons.
        super.this_keyPressed(e, 0, 0);
        if(e.getKeyCode() == KeyEvent.VK_F5)
            {
            moveBlock( (e.getModifiers() & InputEvent.SHIFT_MASK) == 0);
            }
        else if(e.getKeyCode() == KeyEvent.VK_F7)
            {
            //戻る(F7)
            btnBack_entered();
            }
        else if(e.getKeyCode() == KeyEvent.VK_F8)
            {
            //次へ(F8)
            btnNext_entered();
            }
        else if(e.getKeyCode() == KeyEvent.VK_F12)
            {
            //終了(F12)
            btnEnd_entered();

            }
        }

 /*----------------*/
    /*  ボタン操作    */
    /*----------------*/

    /////////////////////////////////////////////////////////////////////////////
    // F7ボタン処理
    /////////////////////////////////////////////////////////////////////////////
    protected void btnF7_actionPerformed(ActionEvent e)   
        {
        // F7 shares the Back handling, so it navigates without a save prompt.
        btnBack_entered();
        } 

    /////////////////////////////////////////////////////////////////////////////
    // F8ボタン処理
    /////////////////////////////////////////////////////////////////////////////
    @Override
    protected void btnF8_actionPerformed(ActionEvent e)   
        {
        btnNext_entered();
        } 

    /////////////////////////////////////////////////////////////////////////////
    // F12ボタン処理
    /////////////////////////////////////////////////////////////////////////////
    protected void btnF12_actionPerformed(ActionEvent e)  
        {

        btnEnd_entered();
        }



    /////////////////////////////////////////////////////////////////////////////
    //  メニュー処理
    /////////////////////////////////////////////////////////////////////////////
    private void meiModoru_actionPerformed(ActionEvent e) 
        {
        // Menu items reuse the function-button handlers with a null event, so the menu, key and
        // button routes behave alike.
        btnF7_actionPerformed(null);
        }

    private void meiKaishi_actionPerformed(ActionEvent e) 
        {
        btnF8_actionPerformed(null);
        }

    private void meiClose_actionPerformed(ActionEvent e)  
        {
        btnF12_actionPerformed(null);
        }

    private void meiHelp_actionPerformed(ActionEvent e)  
        {
        // The help menu item goes to the base F1 handler.
        btnF1_actionPerformed(null);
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

/**
 * getMyHelpTopic ﾍﾙﾌﾟﾄﾋﾟｯｸID設定　
 * @return long
 */
    protected long getMyHelpTopic()
        {
        // Returns 0 as this frame's help topic.
        return 0L;
        }
/**
 * isWidesize ウィンドウサイズ設定　
 * @return boolean <br>true ：ﾜｲﾄﾞ <br>false：ﾍﾞｰｽ
 */
    protected boolean isWidesize()
        {
        return true;
        }

    public int getEndCode()
        {
        // Stays 0 until one of the navigation handlers sets it.
        return m_endCode;
        }

    @Override
    protected void this_windowOpened(WindowEvent e)
        {
        super.this_windowOpened(e);
        // Initial focus goes to the adjustment field in table row 0.
        txtchousei[0].requestFocus();
        }

    private void moveBlock( boolean goNextBlock)
        {
        JComponent compo;
        Component[][] blockComps;

        // Each row lists a block's panel and its first and last focus targets.
        // getNextBlockComponent chooses from this table relative to the current component; a null
        // result means there is no block to move to, and focus stays where it is.
        blockComps  = new Component[][]
        {
        	{pnlFGMeisai, txtchousei[0], txtchousei[MaxMeisai-1]},
        	{pnlFGOtherMeisai, txtTokBiko1, txtTokChousei6},
        	{pnlFGOtherMeisai2, txtKajiBiko1, txtKajiChousei6},
        	{pnlFGBtn, btnNext,btnNext},
        };
        compo = getNextBlockComponent(blockComps, goNextBlock ,getCurrentCompo());
        if(compo == null)
            {
            // ブロック移動が無い場合
            return;
            }
        compo.requestFocus();
        }

    /**
     * Combo model over a fixed array. A null array acts as empty: the size is 0 and every element
     * is null.
     */
    public class JokenCM extends CComboModel {

        Object[] Objs;
        Object  selectedItem;

        public JokenCM(Object[] objects) {
            Objs = objects;
        }

        @Override
        public int getSize() {
            if (Objs == null) return 0;
            return Objs.length;
        }

        @Override
        public void setSelectedItem(Object ob) {
            selectedItem = ob;
            // An index range of -1 to -1 signals that the selection changed, not the list
            // contents.
            fireContentsChanged(this, -1, -1);
        }

        @Override
        public Object getSelectedItem() {
            return selectedItem;
        }

        @Override
        public Object getElementAt(int index) {
            if (Objs == null) return null;
            // The index is not range-checked, so a value outside 0 to size minus 1 throws
            // ArrayIndexOutOfBoundsException.
            return Objs[index];
        }

    }
   
    }
