/*
 * Runs one step of a wizard that lets the user pick four forecast conditions from combo boxes and
 * shows a read-only, scrollable table of forecast rows in thousands. The constructor builds the
 * widgets, and show() then loads the month headings, the combo choices and the first page of rows
 * from the shared CZeiYosokuInfo. Changing any combo writes the chosen IDs into the condition
 * record and puts it back. The frame then re-reads both records and redraws the current page. The
 * back, next and end buttons, their function keys and menu items each store an end code and hand
 * it to the wizard link, which decides which frame comes next.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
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
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CWizardFrameLink;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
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
 * Entry frame for the forecast-condition step; inherited entry-frame machinery supplies TopIndex,
 * Bodysu, NextCompo, the function buttons and the edit and focus helpers used below.
 */
public class CZeiYosokuJokenFrm extends CmEntryFrm
{
    private static final long serialVersionUID = 1L;

    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
    CFieldGroupSub pnlFGItems = new CFieldGroupSub();
    //プログレスパネル
    CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);

    /**
     * Number of table rows visible at once; it sizes every row array below, is the extent given to
     * the scroll bar, and bounds the display loop in dispContents. It must stay declared above the
     * arrays, whose initializers read it.
     */
    private int MaxMeisai = 13;

    JLabel lblH2 = new JLabel();
    JLabel lblH4 = new JLabel();
    JLabel lblH5 = new JLabel();
    JLabel lblH6 = new JLabel();
    CFieldGroupSub pnlFGMeisai = new CFieldGroupSub();
    JLabel lblYosokuNengetsu = new JLabel();
    JLabel lblTani = new JLabel();
    JLabel lblItemName = new JLabel();
    JLabel lblZenkiRuikei = new JLabel();
    JLabel lblMikeikaBun = new JLabel();
    JLabel lblGatsudo1 = new JLabel();
    JLabel lblGatsudo2 = new JLabel();
    JLabel lblGatsudo3 = new JLabel();
    JLabel lblGatsudo4 = new JLabel();
    JLabel lblGatsudo5 = new JLabel();
    JLabel lblGatsudo6 = new JLabel();
    JLabel lblToukiGokei = new JLabel();
    CAcCombo cmbUriageYosoku = new CAcCombo();
    CAcCombo cmbGenkaiYosoku = new CAcCombo();
    CAcCombo cmbKanrihiYosoku = new CAcCombo();
    CAcCombo cmbJinkenhiYosoku = new CAcCombo();
    CAcText txtItemName = new CAcText();
    CAcKingakuText txtToukiRuikei = new CAcKingakuText();
    CAcKingakuText txtYosoku1 = new CAcKingakuText();
    CAcKingakuText txtYosoku2 = new CAcKingakuText();
    CAcKingakuText txtYosoku3 = new CAcKingakuText();
    CAcKingakuText txtYosoku4 = new CAcKingakuText();
    CAcKingakuText txtYosoku5 = new CAcKingakuText();
    CAcKingakuText txtYosoku6 = new CAcKingakuText();
    CAcKingakuText txtToukiGokei = new CAcKingakuText();
    /**
     * Each array holds one widget per visible row, indexed by row position on screen rather than
     * by item; jbInit binds slot 0 to the hand-built first-row widgets.
     */
    CAcText[] txtitemname = new CAcText[MaxMeisai];
    CAcKingakuText[] txttoukiruikei = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtyosoku1 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtyosoku2 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtyosoku3 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtyosoku4 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtyosoku5 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtyosoku6 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txttoukigokei = new CAcKingakuText[MaxMeisai];
    /**
     * Scrolls the table by item index; its range is reset from the item count every time
     * dispContents runs.
     */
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

    /**
     * Used both as the window title and, through getLabelTitle, as the title label text.
     */
    private String TITLE;
    /**
     * Shared wizard data passed in by the caller; the blocks and records below are all taken from
     * it.
     */
    CZeiYosokuInfo ZeiYosokuInfo;
    CZeiYosokuInfo.CYosokuJokenBlock YosokuJokenBlock;
    /**
     * Working copies re-read by resetRecs; the condition record is edited by yosokuJokenChanged
     * and put back into its block, and the adjustment record supplies the items shown in the
     * table.
     */
    CZeiYosokuInfo.CYosokuJokenBlock.CYosokuJokenRec YosokuJokenRec;
    CZeiYosokuInfo.CChouseigakuBlock ChouseigakuBlock;
    CZeiYosokuInfo.CChouseigakuBlock.CChouseigakuRec ChouseigakuRec;
    /**
     * Accounting year resolved in setFirstState from ZeiYosokuInfo.m_kino; its month count caps
     * which months show a rate.
     */
    CAcNendo ShoriNendo;
    CWizardFrameLink WizardFrameLink;
    int m_endCode; //遷移先フレーム(0=終了,1=戻る,3=次へ)

    //Construct the frame
    public CZeiYosokuJokenFrm(CZeiYosokuInfo fInfo, String fTitle,
                              CWizardFrameLink fWizardFrameLink, CResizer fResizer) throws CAcInstanceException
    {
        // Window events must be enabled so that processWindowEvent sees the closing event and can
        // route it through the end-button logic.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        ZeiYosokuInfo = fInfo;
        TITLE = fTitle;
        WizardFrameLink = fWizardFrameLink;
        try
        {
            // The widgets must exist before pnlFG.setup and before resizeFrm scales the frame with
            // the given resizer.
            jbInit();
            pnlFG.setup();
            resizeFrm(this, fResizer);
        }
        catch (CAcException a)
        {
            // CAcException is wrapped so that callers only need to handle CAcInstanceException.
            throw new CAcInstanceException(a);
        }
        catch (Exception e)
        {
            // Any other exception is printed and the constructor returns normally with the frame
            // as far as it got.
            e.printStackTrace();
        }
    }

    //Component initialization
    public void jbInit() throws Exception
    {
        // Null layout: every child below is placed by absolute bounds, so moving a widget means
        // editing its Rectangle.
        contentPane = (JPanel)getContentPane();
        contentPane.setLayout(null);
        // Fixed size and not resizable, matching the absolute layout.
        this.setSize(new Dimension(1024, 742));
        setResizable(false);
        this.setTitle(TITLE);
        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBodyInterval(20);
        pnlFGBtn.setOpaque(true);
        pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
        // Bottom strip holding the three navigation buttons; the buttons' bounds are relative to
        // this panel.
        pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
        pnlFGBtn.setLayout(null);
        pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
        // The back, next and end buttons share font, margins and colours; only their text and x
        // position differ.
        btnBack.setText("戻る（F7）");
        btnBack.setFont(CAcConstant.FONT_CHAR);
        btnBack.setOpaque(true);
        btnBack.setMargin(new Insets(2, 0, 2, 0));
        btnBack.setBounds(new Rectangle(598, 12, 85, 30));
        btnBack.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnBack.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnNext.setText("次へ（F8）");
        btnNext.setFont(CAcConstant.FONT_CHAR);
        btnNext.setOpaque(true);
        btnNext.setMargin(new Insets(2, 0, 2, 0));
        btnNext.setBounds(new Rectangle(726, 12, 85, 30));
        btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnEnd.setText("終了（F12）");
        btnEnd.setFont(CAcConstant.FONT_CHAR);
        btnEnd.setOpaque(true);
        btnEnd.setMargin(new Insets(2, 0, 2, 0));
        btnEnd.setBounds(new Rectangle(854, 12, 85, 30));
        btnEnd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnEnd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiModoru.setMnemonic('M');
        meiModoru.setText("戻る（M）");
        meiModoru.setBackground(CAcConstantMst.COLOR_PNL1);
        // Each menu item only forwards to a handler method, so the menu, the buttons and the
        // function keys all end in the same navigation code.
        meiModoru.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiModoru_actionPerformed(e);
            }
        });
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("次へ（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.addActionListener(new ActionListener()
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
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // Copy, cut and paste answer Ctrl+C, Ctrl+X and Ctrl+V.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        // Cut and paste get the same Ctrl accelerators as copy, with X and V.
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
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
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        // Middle panel holding the four condition combos and the nested table panel.
        pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
        pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
        pnlFGItems.setLayout(null);
        pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGItems.setOpaque(true);
        lblTani.setBounds(new Rectangle(890, 57, 90, 25));
        lblTani.setFont(CAcConstant.FONT_CHAR);
        lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
        lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);
        lblH2.setText("売上高予測");
        lblH2.setBounds(new Rectangle(24, 26, 71, 20));
        lblH2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblH2.setFont(CAcConstant.FONT_CHAR);
        cmbUriageYosoku.setBounds(new Rectangle(97, 26, 226, 21));
        lblH4.setText("限界利益額予測");
        lblH4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblH4.setBounds(new Rectangle(367, 26, 102, 20));
        lblH4.setFont(CAcConstant.FONT_CHAR);
        cmbGenkaiYosoku.setBounds(new Rectangle(463, 26, 226, 21));
        lblH5.setText("人件費予測");
        lblH5.setBounds(new Rectangle(24, 76, 74, 20));
        lblH5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblH5.setFont(CAcConstant.FONT_CHAR);
        cmbJinkenhiYosoku.setBounds(new Rectangle(97, 76, 226, 21));
        lblH6.setText("一般管理費予測");
        lblH6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblH6.setBounds(new Rectangle(367, 76, 95, 19));
        lblH6.setFont(CAcConstant.FONT_CHAR);
        cmbKanrihiYosoku.setBounds(new Rectangle(463, 76, 226, 21));
        pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
        pnlFGMeisai.setLayout(null);
        pnlFGMeisai.setBounds(new Rectangle(16, 123, 912, 322));
        pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGMeisai.setOpaque(true);
        // These range values are provisional: setbodyScrollBar replaces value, extent, minimum and
        // maximum via setValues on every dispContents call.
        bodyScrollBar.setBounds(new Rectangle(887, 50, 18, 260));
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        // Scroll changes go to the inherited onScrollBarChanged, which handles paging the rows.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });
        lblItemName.setText("項  目");
        lblItemName.setBounds(new Rectangle(7, 7, 167, 42));
        lblItemName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblItemName.setHorizontalAlignment(SwingConstants.CENTER);
        lblItemName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblItemName.setForeground(Color.white);
        lblItemName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblItemName.setOpaque(true);
        // The first row's name cell is read-only and preset; dispLine overwrites its text when an
        // item is shown in row 0.
        txtItemName.setAcEditable(false);
        txtItemName.setText("税引前当期純利益");
        txtItemName.setMargin(CAcConstant.MARGIN_NUM);
        txtItemName.setFont(CAcConstant.FONT_NUM);
        txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
        txtItemName.setBounds(new Rectangle(7, 50, 167, 20));
        // The second setMargin call replaces the MARGIN_NUM set above, so the name cell ends up
        // with the character margin.
        txtItemName.setMargin(CAcConstant.MARGIN_CHAR);

        // Heading above the cumulative column, whose value cell is filled by dispLine.
        lblZenkiRuikei.setText("当期累計");
        lblZenkiRuikei.setOpaque(true);
        lblZenkiRuikei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZenkiRuikei.setForeground(Color.white);
        lblZenkiRuikei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblZenkiRuikei.setHorizontalAlignment(SwingConstants.CENTER);
        lblZenkiRuikei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZenkiRuikei.setBounds(new Rectangle(175, 7, 100, 42));
        txtToukiRuikei.setAcEditable(false);
        txtToukiRuikei.setMargin(CAcConstant.MARGIN_NUM);
        txtToukiRuikei.setFont(CAcConstant.FONT_NUM);
        txtToukiRuikei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtToukiRuikei.setBounds(new Rectangle(175, 50, 100, 20));
        lblMikeikaBun.setText("未 経 過 月 分");
        lblMikeikaBun.setBounds(new Rectangle(276, 7, 509, 21));
        lblMikeikaBun.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMikeikaBun.setHorizontalAlignment(SwingConstants.CENTER);
        lblMikeikaBun.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMikeikaBun.setForeground(Color.white);
        lblMikeikaBun.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMikeikaBun.setOpaque(true);
        // The six month heading labels get their text only in setFirstState, from getDspGatsudo;
        // here they are styled and placed in 85-pixel steps from x 276.
        lblGatsudo1.setOpaque(true);
        lblGatsudo1.setBorder(BorderFactory.createLoweredBevelBorder());

        lblGatsudo1.setBackground(CAcConstantMst.COLOR_BUMON);
        lblGatsudo1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblGatsudo1.setHorizontalAlignment(SwingConstants.CENTER);
        lblGatsudo1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGatsudo1.setBounds(new Rectangle(276, 28, 84, 21));
        // All value cells are read-only; the table is display only and the combos are the sole
        // input.
        txtYosoku1.setAcEditable(false);
        txtYosoku1.setMargin(CAcConstant.MARGIN_NUM);
        txtYosoku1.setSelectionStart(0);
        txtYosoku1.setFont(CAcConstant.FONT_NUM);
        txtYosoku1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYosoku1.setBounds(new Rectangle(276, 50, 84, 20));
        lblGatsudo2.setBounds(new Rectangle(361, 28, 84, 21));
        lblGatsudo2.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGatsudo2.setHorizontalAlignment(SwingConstants.CENTER);
        lblGatsudo2.setBackground(CAcConstantMst.COLOR_BUMON);
        lblGatsudo2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblGatsudo2.setBorder(BorderFactory.createLoweredBevelBorder());
        lblGatsudo2.setOpaque(true);

        txtYosoku2.setBounds(new Rectangle(361, 50, 84, 20));
        txtYosoku2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYosoku2.setFont(CAcConstant.FONT_NUM);
        txtYosoku2.setMargin(CAcConstant.MARGIN_NUM);
        txtYosoku2.setAcEditable(false);
        lblGatsudo3.setBounds(new Rectangle(446, 28, 84, 21));
        lblGatsudo3.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGatsudo3.setHorizontalAlignment(SwingConstants.CENTER);
        lblGatsudo3.setBackground(CAcConstantMst.COLOR_BUMON);
        lblGatsudo3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblGatsudo3.setBorder(BorderFactory.createLoweredBevelBorder());
        lblGatsudo3.setOpaque(true);
        txtYosoku3.setBounds(new Rectangle(446, 50, 84, 20));
        txtYosoku3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYosoku3.setFont(CAcConstant.FONT_NUM);
        txtYosoku3.setMargin(CAcConstant.MARGIN_NUM);
        txtYosoku3.setAcEditable(false);
        lblGatsudo4.setOpaque(true);
        lblGatsudo4.setBorder(BorderFactory.createLoweredBevelBorder());

        lblGatsudo4.setBackground(CAcConstantMst.COLOR_BUMON);
        lblGatsudo4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblGatsudo4.setHorizontalAlignment(SwingConstants.CENTER);
        lblGatsudo4.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGatsudo4.setBounds(new Rectangle(531, 28, 84, 21));
        txtYosoku4.setAcEditable(false);
        txtYosoku4.setMargin(CAcConstant.MARGIN_NUM);
        txtYosoku4.setFont(CAcConstant.FONT_NUM);
        txtYosoku4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYosoku4.setBounds(new Rectangle(531, 50, 84, 20));
        lblGatsudo5.setBounds(new Rectangle(616, 28, 84, 21));
        lblGatsudo5.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGatsudo5.setHorizontalAlignment(SwingConstants.CENTER);
        lblGatsudo5.setBackground(CAcConstantMst.COLOR_BUMON);
        lblGatsudo5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblGatsudo5.setBorder(BorderFactory.createLoweredBevelBorder());
        lblGatsudo5.setOpaque(true);
        txtYosoku5.setBounds(new Rectangle(616, 50, 84, 20));
        txtYosoku5.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYosoku5.setFont(CAcConstant.FONT_NUM);
        txtYosoku5.setMargin(CAcConstant.MARGIN_NUM);
        txtYosoku5.setAcEditable(false);
        // The sixth month heading is the last of the six columns under the span heading, which
        // runs from x 276 for 509 pixels.
        lblGatsudo6.setBounds(new Rectangle(701, 28, 84, 21));
        lblGatsudo6.setOpaque(true);
        lblGatsudo6.setBorder(BorderFactory.createLoweredBevelBorder());

        lblGatsudo6.setBackground(CAcConstantMst.COLOR_BUMON);
        lblGatsudo6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblGatsudo6.setHorizontalAlignment(SwingConstants.CENTER);
        lblGatsudo6.setFont(CAcConstant.FONT_BODYLITERAL);
        txtYosoku6.setAcEditable(false);
        txtYosoku6.setMargin(CAcConstant.MARGIN_NUM);
        txtYosoku6.setFont(CAcConstant.FONT_NUM);
        txtYosoku6.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYosoku6.setBounds(new Rectangle(701, 50, 84, 20));
        lblToukiGokei.setText("当期合計");
        lblToukiGokei.setBounds(new Rectangle(786, 7, 100, 42));
        lblToukiGokei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblToukiGokei.setHorizontalAlignment(SwingConstants.CENTER);
        lblToukiGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblToukiGokei.setForeground(Color.white);
        lblToukiGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblToukiGokei.setOpaque(true);
        // Total column at the right edge of the table, just left of the scroll bar at x 887.
        txtToukiGokei.setBounds(new Rectangle(786, 50, 100, 20));
        txtToukiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtToukiGokei.setFont(CAcConstant.FONT_NUM);
        txtToukiGokei.setMargin(CAcConstant.MARGIN_NUM);
        txtToukiGokei.setAcEditable(false);

        // Slot 0 of each row array is the first-row widget built above, so dispLine and
        // dispBlankLine address row 0 through these arrays.
        txtitemname[0] = txtItemName;
        txttoukiruikei[0] = txtToukiRuikei;
        txtyosoku1[0] = txtYosoku1;
        txtyosoku2[0] = txtYosoku2;
        txtyosoku3[0] = txtYosoku3;
        txtyosoku4[0] = txtYosoku4;
        txtyosoku5[0] = txtYosoku5;
        txtyosoku6[0] = txtYosoku6;
        txttoukigokei[0] = txtToukiGokei;
        //プログレスバーパネル
        pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
        pnlProgress.setBorder(null);
        pnlProgress.setOpaque(false);
        pnlProgress.setLayout(null);

        // Marks this step as the selected stage in the shared progress panel.
        pnlProgress.setSelectedIndex(1);
        // Nesting: pnlFG holds the progress panel, items panel, button panel and unit labels; the
        // items panel holds the combos and the table panel.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlProgress, null);
        pnlFG.add(pnlFGItems, null);
        pnlFGItems.add(lblH2, null);
        pnlFGItems.add(lblH4, null);
        pnlFGItems.add(cmbUriageYosoku, null);
        pnlFGItems.add(cmbGenkaiYosoku, null);
        pnlFGItems.add(cmbJinkenhiYosoku, null);
        pnlFGItems.add(cmbKanrihiYosoku, null);
        pnlFGItems.add(pnlFGMeisai, null);

        pnlFGMeisai.add(lblItemName, null);
        pnlFGMeisai.add(lblZenkiRuikei, null);
        pnlFGMeisai.add(lblToukiGokei, null);
        pnlFGMeisai.add(lblGatsudo1, null);
        pnlFGMeisai.add(lblGatsudo2, null);
        pnlFGMeisai.add(lblGatsudo3, null);
        pnlFGMeisai.add(lblGatsudo4, null);
        pnlFGMeisai.add(lblGatsudo5, null);
        pnlFGMeisai.add(lblGatsudo6, null);
        pnlFGMeisai.add(lblMikeikaBun, null);

        // The row arrays are handed to the table panel as whole arrays, one call per column.
        pnlFGMeisai.add(txtitemname, null);
        pnlFGMeisai.add(txttoukiruikei, null);
        pnlFGMeisai.add(txtyosoku1, null);
        pnlFGMeisai.add(txtyosoku2, null);
        pnlFGMeisai.add(txtyosoku3, null);
        pnlFGMeisai.add(txtyosoku4, null);
        pnlFGMeisai.add(txtyosoku5, null);
        pnlFGMeisai.add(txtyosoku6, null);
        pnlFGMeisai.add(txttoukigokei, null);
        pnlFGMeisai.add(bodyScrollBar, null);
        pnlFGItems.add(lblH6, null);
        pnlFGItems.add(lblH5, null);
        pnlFG.add(pnlFGBtn, null);
        pnlFGBtn.add(btnNext, null);
        pnlFGBtn.add(btnEnd, null);
        pnlFGBtn.add(btnBack, null);
        // The unit and forecast-period labels sit directly on pnlFG above the items panel; their
        // text is set in setFirstState.
        pnlFG.add(lblTani, null);
        pnlFG.add(lblYosokuNengetsu, null);
        setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiModoru);
        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);

        // Must run after every widget is added, so that setEntryFrmItems and addListeners see the
        // finished tree.
        setMaxKetasu();
        setEntryFrmItems(pnlFG, 0, 0, null, null);
        addListeners();
        //印刷項目
        HasPrintLink = false;
        //Mode注意
        pnlFG.setModeSensitive(true);
    }

    /**
     * A window close is not passed to the superclass; it goes through btnEnd_entered, which may
     * keep the frame open when assureModify refuses.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        { //終了指示処理
            btnEnd_entered();
        }
        else
        {
            // All other window events keep the default handling.
            super.processWindowEvent(e);
        }
    }

    /**
     * Every call to show reloads the screen from ZeiYosokuInfo and clears the modified flag, so
     * returning to this step redisplays the stored conditions.
     */
    public void show()
    {
        super.show();
        setFirstState();
    }

    //paint対象項目セット
    protected void setFieldToPaint()
    {
        // Clears the field group's start and end components and resets its minimum index after the
        // inherited setup.
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    //ラベルにタイトル設定
    protected void setTitleLabels()
    {
        // The title label is set before the superclass pass, and setMstFrame runs last.
        lblTitle.setText(this.getLabelTitle(TITLE));
        super.setTitleLabels();
        setMstFrame();
    }

    //ファンクションキーとメニュー設定
    protected void setFunctionButton()
    {
        // All twelve function buttons are enabled before the superclass applies its own settings.
        this.setEnabledFunctionButton(btnF1);
        this.setEnabledFunctionButton(btnF2);
        this.setEnabledFunctionButton(btnF3);
        this.setEnabledFunctionButton(btnF4);
        this.setEnabledFunctionButton(btnF5);
        this.setEnabledFunctionButton(btnF6);
        this.setEnabledFunctionButton(btnF7);
        this.setEnabledFunctionButton(btnF8);
        this.setEnabledFunctionButton(btnF9);
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF11);
        this.setEnabledFunctionButton(btnF12);
        super.setFunctionButton();
    }

    //テーブル有りの時はMAXKETASU設定が必要
    protected void setMaxKetasu()
    {
    }

    /**
     * Forwards scroll bar moves to the inherited handler.
     */
    void  bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
    {
        onScrollBarChanged(e);
    }

    /**
     * Passes value, extent, minimum and maximum to JScrollBar. With 20 items and top index 5 this
     * sets value 5, extent 13, range 0 to 20, so the bar can move over values 0 to 7 and 13 rows
     * are always in view.
     */
    private void setbodyScrollBar(int minnum, int maxnum)
    {
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, minnum, maxnum);
    }

    //最初状態設定
    private void setFirstState()
    {
        // The year must be fetched first, because the month headings and the rate cells in
        // dispLine both depend on ShoriNendo.
        ShoriNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(ZeiYosokuInfo.m_kino);
        lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
        lblTani.setText("（単位：千円）");
        // getDspGatsudo must return at least six labels; indexes 0 to 5 feed the six month
        // headings in order.
        String[] gatsudos = CZeiYosokuInfo.getDspGatsudo(ShoriNendo);
        lblGatsudo1.setText(gatsudos[0]);
        lblGatsudo2.setText(gatsudos[1]);
        lblGatsudo3.setText(gatsudos[2]);
        lblGatsudo4.setText(gatsudos[3]);
        lblGatsudo5.setText(gatsudos[4]);
        lblGatsudo6.setText(gatsudos[5]);

        //予測条件・調整額ブロックの取得
        YosokuJokenBlock = ZeiYosokuInfo.getYosokuJokenBlock();
        // Both blocks must be set before resetRecs, which reads a record from each, and the items
        // come from the adjustment record just read.
        ChouseigakuBlock = ZeiYosokuInfo.getChouseigakuBlock();
        resetRecs();
        CZeiYosokuItems items = ChouseigakuRec.getZeiYosokuItems();

        //予測条件のリスト表示
        cmbUriageYosoku.setModel(new JokenCM(items.getUriageYosokuJokens(ZeiYosokuInfo.m_tsukino)));
        cmbGenkaiYosoku.setModel(new JokenCM(items.getGenkairiekiYosokuJokens(ZeiYosokuInfo.m_tsukino)));
        cmbKanrihiYosoku.setModel(new JokenCM(items.getIppankanrihiYosokuJokens(ZeiYosokuInfo.m_tsukino)));
        cmbJinkenhiYosoku.setModel(new JokenCM(items.getJinkeihiYosokuJokens(ZeiYosokuInfo.m_tsukino)));
        //予測条件の初期選択
        cmbUriageYosoku.acSetSelectedItem(items.getUriageYosokuJoken());
        cmbGenkaiYosoku.acSetSelectedItem(items.getGenkairiekiYosokuJoken());
        cmbKanrihiYosoku.acSetSelectedItem(items.getIppankanrihiYosokuJoken());
        cmbJinkenhiYosoku.acSetSelectedItem(items.getJinkeihiYosokuJoken());

        // Always starts at the first item.
        dispContents(0);

        //Mode注意
        pnlFG.setModeSensitive(true);
        // Opens in the non-modified mode colour with the modified flag cleared; btnControl then
        // refreshes the edit menu state.
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
        setModified(false);
        btnControl();
    }

    /**
     * Fetches fresh records from both blocks; it needs the block fields set first and is called
     * again after each condition change so the table shows the records as stored.
     */
    private void resetRecs()
    {
        YosokuJokenRec = YosokuJokenBlock.getRec();
        ChouseigakuRec = ChouseigakuBlock.getRec();
    }

    /**
     * Shows MaxMeisai rows starting at item topIndex. A null item list leaves the rows, TopIndex
     * and the scroll bar untouched. The focused component is captured before the rows are
     * rewritten and handed back afterwards.
     */
    protected void dispContents(int topIndex)
    {
        CZeiYosokuItems items = ChouseigakuRec.getZeiYosokuItems();
        CZeiYosokuItem[] itemlist = items.m_items;
        if (itemlist == null)
        {
            return;
        }
        JComponent tmpcomp = pnlFG.fakeFocusLost();
        // TopIndex is updated before the loop, so the scroll bar set below shows the new position.
        TopIndex[Bodysu] = topIndex;
        int rowcount = itemlist.length;
        // Row i shows item i plus the top index. With 20 items and top 10, rows 0 to 9 show items
        // 10 to 19 and rows 10 to 12 are blanked; null entries are blanked too.
        for (int i = 0; i < MaxMeisai; i++)
        {
            int j = i + TopIndex[Bodysu];
            if (j < rowcount)
            {
                if (itemlist[j] != null)
                {
                    dispLine(i, itemlist[j]);
                    continue;
                }
            }
            dispBlankLine(i);
        }
        // The scroll range is always 0 to the full item count, including null entries.
        setbodyScrollBar(0, itemlist.length);
        pnlFG.fakeFocusGain(tmpcomp);
    }

    //1行表示
    private void dispLine(int rowno, CZeiYosokuItem item)
    {
        // Rows take one of two forms: a rate row shown as formatted strings, or an amount row
        // shown as longs in thousands.
        txtitemname[rowno].setText(item.m_name);
        CZeiYosokuItem.CYosokuRec rec = item.m_yosokuRec;
        // Rate row: the cumulative cell uses the actual rate up to m_tsukino, the six month cells
        // use months 7 to 12, and the total cell uses the forecast rate for the period.
        if (item.isGenkairiekiritsu())
        {
            CZeiYosokuItems items = ChouseigakuRec.getZeiYosokuItems();
            txttoukiruikei[rowno]
                .setText(CZeiYosokuItems.GenkairiekirisuString(
                items.getGenkairiekiritsuJisseki(0, ZeiYosokuInfo.m_tsukino)));
            txtyosoku1[rowno].setText(
                getTsukibetsuGenkaiRiekiRt(items, 7));
            txtyosoku2[rowno].setText(
                getTsukibetsuGenkaiRiekiRt(items, 8));
            txtyosoku3[rowno].setText(
                getTsukibetsuGenkaiRiekiRt(items, 9));
            txtyosoku4[rowno].setText(
                getTsukibetsuGenkaiRiekiRt(items, 10));
            txtyosoku5[rowno].setText(
                getTsukibetsuGenkaiRiekiRt(items, 11));
            txtyosoku6[rowno].setText(
                getTsukibetsuGenkaiRiekiRt(items, 12));
            txttoukigokei[rowno]
                .setText(CZeiYosokuItems.GenkairiekirisuString(
                items.getGenkairiekiritsuYosoku(ZeiYosokuInfo.m_tsukino, true, true, false)));
        }
        else
        {
            // Amounts are divided by 1000 with integer division, which truncates toward zero:
            // 1,234,567 shows as 1234 and -1,234,567 as -1234.
            long tani = 1000;//千円単位
            long toukiruikeigenkinnmu = 0;
            // Amounts with m_isKarikata set are shown as stored; the others are negated so they
            // display with the opposite sign.
            if (item.m_isKarikata)
            {
                toukiruikeigenkinnmu = item.m_jissekiRec.getRuiseki(0, ZeiYosokuInfo.m_tsukino) / tani;
            }
            else
            {
                toukiruikeigenkinnmu = -(item.m_jissekiRec.getRuiseki(0, ZeiYosokuInfo.m_tsukino) / tani);
            }
            // Each month column goes through getTsukibetsuKingaku, which gives 0 for months up to
            // m_tsukino.
            long col1 = getTsukibetsuKingaku(rec, 7, tani);
            long col2 = getTsukibetsuKingaku(rec, 8, tani);
            long col3 = getTsukibetsuKingaku(rec, 9, tani);
            long col4 = getTsukibetsuKingaku(rec, 10, tani);
            long col5 = getTsukibetsuKingaku(rec, 11, tani);
            long col6 = getTsukibetsuKingaku(rec, 12, tani);
            // The total is summed before dividing, so it can differ from the sum of the rounded
            // cells: 1,500 actual plus 1,500 forecast gives 3, while each part alone would show 1.
            long tougokei = (item.m_jissekiRec.getRuiseki(0, ZeiYosokuInfo.m_tsukino)
                + rec.getYosokuGoukei()) / tani;

            if (item.m_isKarikata)
            {
                txttoukiruikei[rowno].setLong(
                    toukiruikeigenkinnmu);
                txtyosoku1[rowno].setLong(col1);
                txtyosoku2[rowno].setLong(col2);
                txtyosoku3[rowno].setLong(col3);
                txtyosoku4[rowno].setLong(col4);
                txtyosoku5[rowno].setLong(col5);
                txtyosoku6[rowno].setLong(col6);
                txttoukigokei[rowno].setLong(tougokei);
            }
            else
            {
                // The cumulative value was already negated when computed above, so it is set as
                // is, while the month and total values are negated here.
                txttoukiruikei[rowno].setLong(
                    toukiruikeigenkinnmu);
                txtyosoku1[rowno].setLong(-col1);
                txtyosoku2[rowno].setLong(-col2);
                txtyosoku3[rowno].setLong(-col3);
                txtyosoku4[rowno].setLong(-col4);
                txtyosoku5[rowno].setLong(-col5);
                txtyosoku6[rowno].setLong(-col6);
                txttoukigokei[rowno].setLong(-tougokei);
            }
        }
    }

    //空明細表示
    private void dispBlankLine(int rowno)
    {
        // Blank rows clear the name and show zero in every amount cell rather than empty text.
        txtitemname[rowno].setText("");
        txttoukiruikei[rowno].setLong(0);
        txtyosoku1[rowno].setLong(0);
        txtyosoku2[rowno].setLong(0);
        txtyosoku3[rowno].setLong(0);
        txtyosoku4[rowno].setLong(0);
        txtyosoku5[rowno].setLong(0);
        txtyosoku6[rowno].setLong(0);
        txttoukigokei[rowno].setLong(0);

    }

    /**
     * Returns the forecast rate text for one month, or an empty string outside the forecast
     * window.
     */
    private String getTsukibetsuGenkaiRiekiRt(CZeiYosokuItems items,
        int gatsudo)
    {
        // With m_tsukino 9 and a 12-month year, months 7 to 9 show blank and 10 to 12 show a rate;
        // with an 11-month year, month 12 is blank as well.
        if (gatsudo <= ZeiYosokuInfo.m_tsukino
            || gatsudo > ShoriNendo.getMonthCount())
        {
            return "";
        }

        double rt = items.getGenkairiekiritsuTsukiYosoku(gatsudo);
        return CZeiYosokuItems.GenkairiekirisuString(rt);

    }

    //表示期以前は表示しない
    private long getTsukibetsuKingaku(CZeiYosokuItem.CYosokuRec rec,
        int gatsudo, long tani)
    {
        // Cells for months up to m_tsukino show 0 rather than blank. With m_tsukino 9, months
        // 7 to 9 show 0 and months 10 to 12 show rec.getYosoku. No upper bound on the month count is
        // applied here.
        if (gatsudo <= ZeiYosokuInfo.m_tsukino)
        {
            return 0;
        }

        // Integer division by tani, so the forecast is truncated toward zero in thousands.
        return rec.getYosoku(gatsudo) / tani;
    }

    //最終チェック
    private boolean finalCheck()
    {
        return true;
    }

    //Button可不可制御
    protected void btnControl()
    {
        // The edit menu items follow the inherited copy, cut and paste checks; this runs on first
        // display.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
    }

    protected void onChangedShori(SyreLiaEvent e)
    {
        // The superclass handles the change first; only the four condition combos trigger the
        // update below.
        super.onChangedShori(e);
        if (e.Source == cmbUriageYosoku
            || e.Source == cmbGenkaiYosoku
            || e.Source == cmbJinkenhiYosoku
            || e.Source == cmbKanrihiYosoku)
        {

            // Order matters: the new IDs are written and put back, both modified flags are raised,
            // the records are re-read, and the table is redrawn at the same top row.
            yosokuJokenChanged();
            ZeiYosokuInfo.setModified(true);
            setModified(true);
            resetRecs();
            dispContents(TopIndex[Bodysu]);
        }
    }

    //予測条件変更
    private void yosokuJokenChanged()
    {
        // Each combo is read in turn; an empty selection leaves that ID in the record unchanged.
        // The cast assumes the models hold only CYosokuJoken objects.
        Object item = cmbUriageYosoku.getSelectedItem();
        if (item != null)
        {
            CZeiYosokuItem.CYosokuJoken joken = (CZeiYosokuItem.CYosokuJoken)item;
            YosokuJokenRec.m_yosokuUriage = joken.getID();
        }

        item = cmbGenkaiYosoku.getSelectedItem();
        if (item != null)
        {
            CZeiYosokuItem.CYosokuJoken joken = (CZeiYosokuItem.CYosokuJoken)item;
            YosokuJokenRec.m_yosokuGenkairieki = joken.getID();
        }
        item = cmbJinkenhiYosoku.getSelectedItem();
        if (item != null)
        {
            CZeiYosokuItem.CYosokuJoken joken = (CZeiYosokuItem.CYosokuJoken)item;
            YosokuJokenRec.m_yosokuJinkenhi = joken.getID();

        }
        item = cmbKanrihiYosoku.getSelectedItem();
        if (item != null)
        {
            CZeiYosokuItem.CYosokuJoken joken = (CZeiYosokuItem.CYosokuJoken)item;
            YosokuJokenRec.m_yosokukanrihi = joken.getID();

        }
        // All four IDs are stored back into the block in one putRec after every combo has been
        // read.
        YosokuJokenBlock.putRec(YosokuJokenRec);
    }

    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // NextCompo is set from the button handler before the superclass handling runs; the next
        // and back handlers always return null.
        if (e.Source == btnNext)
        {
            NextCompo = btnNext_entered();
        }
        else if (e.Source == btnBack)
        {
            NextCompo = btnBack_entered();
        }
        else if (e.Source == btnEnd)
        {
            NextCompo = btnEnd_entered();
        }
        return super.onEnteredShori(e);
    }

    //次へボタン
    private JComponent btnNext_entered()
    {
        // Code 3 means next; the wizard link receives the code right away, and getEndCode reports
        // it later.
        m_endCode = 3;
        WizardFrameLink.showNextFrame(m_endCode);
        return null;
    }

    //戻るボタン
    private JComponent btnBack_entered()
    {
        // Code 1 means back; no modification check is made on this path.
        m_endCode = 1;
        WizardFrameLink.showNextFrame(m_endCode);
        return null;
    }

    //終了ボタン
    private JComponent btnEnd_entered()
    {
        // When assureModify returns false the end code is untouched, the wizard link is not
        // called, and focus goes back to the current component.
        if (!assureModify())
        {
            return getCurrentCompo();
        }
        // Code 0 means end.
        m_endCode = 0;
        WizardFrameLink.showNextFrame(m_endCode);
        return null;
    }

    public void dispose()
    {
        super.dispose();
    }

    //キーイベント処理
    protected void this_keyPressed(KeyEvent e)
    {
        // The superclass handles the key first; afterwards only F5, F7, F8 and F12 are acted on
        // here.
        super.this_keyPressed(e, 0, 0);
        int keyno = e.getKeyCode();
        if (keyno == KeyEvent.VK_F5)
        { //F5：ブロック移動
            // F5 moves to the next block; with Shift held it moves to the previous one.
            moveBlock((e.getModifiers() & InputEvent.SHIFT_MASK) == 0);
            return;
        }
        if (keyno == KeyEvent.VK_F7)
        { //戻る処理
            btnBack_entered();
            return;
        }
        if (keyno == KeyEvent.VK_F8)
        {
            btnNext_entered();
            return;
        }
        if (keyno == KeyEvent.VK_F12)
        {
            btnEnd_entered();
            return;
        }
    }

    /**
     * The F7, F8 and F12 function buttons reach the same handlers as the keys and the navigation
     * buttons.
     */
    protected void btnF7_actionPerformed(ActionEvent e)
    {
        btnBack_entered();
    }

    protected void btnF8_actionPerformed(ActionEvent e)
    {
        btnNext_entered();
    }

    protected void btnF12_actionPerformed(ActionEvent e)
    {
        btnEnd_entered();
    }

    //戻る
    private void meiModoru_actionPerformed(ActionEvent e)
    {
        // Menu handlers pass a null event, so the function-button handlers must not read their
        // event.
        btnF7_actionPerformed(null);
    }

    //次へ
    private void meiKaishi_actionPerformed(ActionEvent e)
    {
        btnF8_actionPerformed(null);
    }

    //終了
    private void meiClose_actionPerformed(ActionEvent e)
    {
        btnF12_actionPerformed(null);
    }

    //ヘルプ
    private void meiHelp_actionPerformed(ActionEvent e)
    {
        // Help goes through the inherited F1 handler.
        btnF1_actionPerformed(null);
    }

    //コピー
    private void meiCopy_actionPerformed(ActionEvent e)
    {
        // Copy, paste and cut each pass true to the inherited line helpers.
        lineCopy(true);
    }

    //ペースト
    private void meiPaste_actionPerformed(ActionEvent e)
    {
        linePaste(true);
    }

    //切り取り
    private void meiTrim_actionPerformed(ActionEvent e)
    {
        lineCut(true);
    }

    protected long getMyHelpTopic()
    {
        // Returns 0 as this frame's help topic.
        return 0L;
    }

    protected boolean isWidesize()
    {
        // Marks the frame as wide size for the inherited sizing logic.
        return true;
    }

    /**
     * Returns the last navigation code stored: 0 before any navigation and after end, 1 after
     * back, 3 after next.
     */
    public int getEndCode()
    {
        return m_endCode;
    }

    //F5：ブロック移動
    private void moveBlock(boolean isnext)
    {
        // Two blocks for F5 movement: the items panel with two of its combos, and the button panel
        // with btnNext given in both component slots.
        Component tartgts[][] =
            {
            {
            pnlFGItems, cmbUriageYosoku, cmbKanrihiYosoku},
            {
            pnlFGBtn, btnNext, btnNext}
        };

        JComponent currentcomp = getCurrentCompo();

        //次の遷移部品取得
        JComponent nextcomp =
            getNextBlockComponent(tartgts, isnext, currentcomp);
        // With no target found, focus stays where it is.
        if (nextcomp == null)
        {
            return;
        }

        nextcomp.requestFocus();
    }

    /**
     * Combo model over a fixed array; the selection is kept in its own field and need not be one
     * of the array's elements.
     */
    public class JokenCM extends CComboModel
    {
        Object[] Objs;
        Object selectedItem;
        public JokenCM(Object[] objs)
        {
            Objs = objs;
        }
        public int getSize()
        {
            // A null array acts as an empty list: size 0, so no index is ever requested.
            return Objs == null ? 0 : Objs.length;
        }
        public void setSelectedItem(Object item)
        {
            selectedItem = item;
            // The -1, -1 range follows the Swing convention for reporting a change of selection
            // rather than of the list.
            fireContentsChanged(this, -1, -1);
        }
        public Object getSelectedItem()
        {
            return selectedItem;
        }
        public Object getElementAt(int index)
        {
            // Indexes outside the array throw ArrayIndexOutOfBoundsException; callers use getSize
            // to stay in range.
            return Objs == null ? null : Objs[index];
        }
    }

}
