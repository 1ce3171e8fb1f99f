/*
 * Shows one wizard step as a fixed-size frame that lists the items of the ShotokuKagenKojin block
 * of a shared CZeiYosokuInfo in 23 scrollable rows, and lets the user edit the amounts of ordinary
 * rows. The constructor builds the widgets through jbInit. Each show() then loads the block and
 * its record from the info object and paints the rows starting at TopIndex[Bodysu]. A confirmed
 * amount change is written into the record item at visible row plus TopIndex; the record is then
 * stored back into the block, re-read and repainted, and the info is marked modified. Next, Back
 * and End, reached by button, F8/F7/F12, menu item or window close, set an end code of 5, 3 or 0
 * and pass it to the CWizardFrameLink, and End must first pass assureModify.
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

public class CZeiYosokuShotokuKeisanKojinFrm extends CmEntryFrm {

    private static final long serialVersionUID = 1L;
    /**
     * Number of visible detail rows. It is declared above the two row arrays because instance
     * field initializers run in textual order: placed below them, it would still be 0 when the
     * arrays are sized.
     */
    private int MaxMeisai = 23;

    JPanel contentPane;

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * Uses the same step titles as CZeiYosokuFrm, so this frame shows its place in the shared
     * wizard progress bar.
     */
    CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
    CFieldGroupSub pnlFGItems = new CFieldGroupSub();
    CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
    CFieldGroupSub pnlFGMeisai = new CFieldGroupSub();

    JLabel lblYosokuNengetsu = new JLabel();
    JLabel lblTani = new JLabel();
    JLabel lblMikeikaBun = new JLabel();
    JLabel lblToukiGokei = new JLabel();
    CAcText txtItemName = new CAcText();
    CAcKingakuText txtKingaku = new CAcKingakuText(15);

    /**
     * One slot per visible row. Slot 0 of each array is filled with txtItemName and txtKingaku in
     * jbInit, and dispContents writes every slot from 0 to MaxMeisai - 1 by row number.
     */
    CAcText[] txtitemname = new CAcText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];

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

    private String TITLE;

    /**
     * The bold font marks read-only rows in dispLine, and NORMAL_FONT restores the usual numeric
     * font when a reused row shows an editable item.
     */
    private static Font GOKEI_FONT = new Font("SansSerif", Font.BOLD, 12);
    private static Font NORMAL_FONT = CAcConstant.FONT_NUM;

    CZeiYosokuInfo ZeiYosokuInfo;

    /**
     * Both stay null until setFirstState fetches them. ShotokuKagenRec is replaced after every
     * putRec in checkKingaku, so it always holds the record as last read from the block.
     */
    CZeiYosokuInfo.CShotokuKagenKojinBlock ShotokuKagenBlock;
    CZeiYosokuInfo.CShotokuKagenKojinBlock.CShotokuKagenRec ShotokuKagenRec;

    CWizardFrameLink WizardFrameLink;
    /**
     * Last navigation result handed to the wizard link: 5 for next, 3 for back, 0 for end. It
     * keeps its default 0 until one of those actions runs.
     */
    int m_endCode;

    public CZeiYosokuShotokuKeisanKojinFrm(
            CZeiYosokuInfo zeiyosokuInfo,
            String title,
            CWizardFrameLink wfl,
            CResizer resizer) throws CAcInstanceException {
        super();

        // Turns on window events for this frame, so processWindowEvent receives WINDOW_CLOSING and
        // can route it through btnEnd_entered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        ZeiYosokuInfo = zeiyosokuInfo;
        TITLE = title;
        WizardFrameLink = wfl;

        try {
            // jbInit must finish before pnlFG.setup and resizeFrm, because both work on the
            // components it adds.
            jbInit();

            pnlFG.setup();
            resizeFrm(this, resizer);

        } catch (CAcException e) {
            // Only CAcException is turned into the checked CAcInstanceException for the caller.
            // Any other exception is printed and swallowed, so the constructor then returns a
            // frame that may be only partly built.
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        // Null layout means every component is placed by the absolute bounds set below. With
        // setResizable(false), the 1024x742 size is fixed.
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
        // Highlights index 3 of CZeiYosokuFrm.ProgressTitles as the current step.
        pnlProgress.setSelectedIndex(3);

        pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
        pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
        pnlFGItems.setLayout(null);
        pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGItems.setOpaque(true);

        pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
        pnlFGMeisai.setLayout(null);
        pnlFGMeisai.setBounds(new Rectangle(84, 3, 765, 486));
        pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGMeisai.setOpaque(true);

        lblMikeikaBun.setText("項    目");
        // The header spans x 8 to 574, the same width as the name template txtItemName; the amount
        // header starting at 576 with width 161 lines up with txtKingaku.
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
        // This second setMargin call overrides the MARGIN_NUM set three lines earlier, so the name
        // field ends up with MARGIN_CHAR.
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

        // The scroll bar sits right of the amount column from y 23, where the template rows start.
        // The template fields are 20 pixels high, so 23 rows stacked would cover 460 pixels, close
        // to its 459-pixel height. Its range and value set here are overwritten by setValues in
        // setbodyScrollBar on each dispContents; the block increment of MaxMeisai is kept.
        bodyScrollBar.setBounds(new Rectangle(739, 23, 22, 459));
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
        pnlFGBtn.setOpaque(true);
        pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGBtn.setLayout(null);
        pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());

        // The key names in these captions match the keys handled in this_keyPressed: F7 back, F8
        // next, F12 end.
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
        meiModoru.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                meiModoru_actionPerformed(evt);
            }
        });
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("次へ（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                meiKaishi_actionPerformed(evt);
            }
        });

        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

        meiClose.setMnemonic('C');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                meiClose_actionPerformed(evt);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // Ctrl+C, Ctrl+X and Ctrl+V go to lineCopy, lineCut and linePaste, and btnControl enables
        // or disables these items.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                meiCopy_actionPerformed(evt);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                meiTrim_actionPerformed(evt);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                meiPaste_actionPerformed(evt);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                meiHelp_actionPerformed(evt);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        contentPane.add(pnlFG, null);

        pnlFG.add(pnlProgress, null);
        pnlFG.add(pnlFGBtn, null);
        pnlFG.add(pnlFGItems, null);

        pnlFGItems.add(pnlFGMeisai, null);

        pnlFGMeisai.add(lblToukiGokei, null);
        pnlFGMeisai.add(lblMikeikaBun, null);

        // The templates must be in slot 0 before each array is added to pnlFGMeisai on the next
        // lines.
        txtitemname[0] = txtItemName;
        txtkingaku[0] = txtKingaku;

        // the first element of each array is the template for the detail rows
        pnlFGMeisai.add(txtitemname, null);
        pnlFGMeisai.add(txtkingaku, null);

        pnlFGMeisai.add(bodyScrollBar, null);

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

        // setMaxKetasu is overridden with an empty body, so this call does nothing in this class.
        this.setMaxKetasu();

        // Called only after every panel and field has been added to pnlFG, and before
        // addListeners.
        setEntryFrmItems(pnlFG, 0, 0, null, null);

        addListeners();

        // Marks the frame as having no print link.
        HasPrintLink = false;

        pnlFG.setModeSensitive(true);
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window goes through the same path as the End button, including the
        // assureModify check. Because super is not called for this event, the default closing
        // handling is skipped.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnEnd_entered();
        } else {
            super.processWindowEvent(e);
        }
    }

    @Override
    public void show() {
        // The contents are loaded after super.show() and again on every call, so returning to this
        // step repaints from the current state of the shared info.
        super.show();
        setFirstState();
    }

    @Override
    protected void setFieldToPaint() {
        super.setFieldToPaint();
        // After the base class prepares painting, this clears the start and end components and the
        // minimum index of pnlFG.
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    @Override
    protected void setTitleLabels() {
        // The title label is set before super.setTitleLabels, and setMstFrame runs last.
        lblTitle.setText(getLabelTitle(TITLE));
        super.setTitleLabels();

        setMstFrame();

    }

    @Override
    protected void setFunctionButton() {
        // Passes each of F1 through F12 to setEnabledFunctionButton before the base class applies
        // its own function-button setup.
        setEnabledFunctionButton(this.btnF1);
        setEnabledFunctionButton(this.btnF2);
        setEnabledFunctionButton(this.btnF3);
        setEnabledFunctionButton(this.btnF4);
        setEnabledFunctionButton(this.btnF5);
        setEnabledFunctionButton(this.btnF6);
        setEnabledFunctionButton(this.btnF7);
        setEnabledFunctionButton(this.btnF8);
        setEnabledFunctionButton(this.btnF9);
        setEnabledFunctionButton(this.btnF10);
        setEnabledFunctionButton(this.btnF11);
        setEnabledFunctionButton(this.btnF12);

        super.setFunctionButton();
    }

    @Override
    protected void setMaxKetasu() {
    }

    private void setFirstState() {
        // The period label is formatted by the shared info using the current CAcNendoInfo.
        this.lblYosokuNengetsu.setText(this.ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
        this.lblTani.setText("（単位：千円）");

        // Block and record are fetched here, not in the constructor. A show() therefore picks up
        // any block replaced on another wizard step.
        this.ShotokuKagenBlock = this.ZeiYosokuInfo.getShotokuKagenKojinBlock();
        this.ShotokuKagenRec = this.ShotokuKagenBlock.getRec();

        this.pnlFG.setModeSensitive(true);
        // The whole group is made mode sensitive first, and then the amount column is excluded.
        // changeMode then applies to the group with COLOR_RMODECHAR.
        this.pnlFG.setModeSensitive(this.txtkingaku, false);
        this.pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);

        // Copies the shared info's modified flag into this frame. Amount edits here also set that
        // flag, in onConfirmShori.
        this.setModified(this.ZeiYosokuInfo.isModified());

        dispContents(0);
        btnControl();
    }

    /**
     * Fills all MaxMeisai rows from the record's item array, starting at item topIndex. If
     * getShotokuKagenItems returns null, nothing is repainted and TopIndex is left as it was.
     */
    protected void dispContents(int topIndex) {
        CZeiYosokuInfo.CShotokuKagenKojinBlock.CShotokuKagenItem[] shotoku_kagen_items = this.ShotokuKagenRec.getShotokuKagenItems();
        if (shotoku_kagen_items != null) {
            // The component returned by fakeFocusLost is handed back to fakeFocusGain after the
            // rows and scroll bar are rewritten, so the rewrite is bracketed by this pair of
            // calls.
            JComponent compo = this.pnlFG.fakeFocusLost();
            // TopIndex must be stored before the loop, because the loop, setbodyScrollBar and
            // later checkKingaku all read it back.
            this.TopIndex[this.Bodysu] = topIndex;

            int shotokukagen_size = shotoku_kagen_items.length;

            for (int i = 0; i < this.MaxMeisai; i++) {
                // Example: with topIndex 5 and 20 items, rows 0 to 14 show items 5 to 19 and rows
                // 15 to 22 are blanked. A null item inside the range blanks its row too.
                int index = i + this.TopIndex[this.Bodysu];
                if (index < shotokukagen_size) {
                    if (shotoku_kagen_items[index] != null) {
                        dispLine(i, shotoku_kagen_items[index]);
                    } else {
                        dispBlankLine(i);
                    }
                } else {
                    dispBlankLine(i);
                }
            }

            // The scroll range is 0 to the item count, with the current TopIndex as value and
            // MaxMeisai as the visible extent.
            setbodyScrollBar(0, shotoku_kagen_items.length);

            this.pnlFG.fakeFocusGain(compo);
        }
    }

    private void dispLine(int i, CZeiYosokuInfo.CShotokuKagenKojinBlock.CShotokuKagenItem shotoku_kagen_item) {
        this.txtitemname[i].setText(shotoku_kagen_item.Name);
        this.txtkingaku[i].setLong(shotoku_kagen_item.Kingaku);

        // JigyoShotoku, Gokei and KazeiShotoku items are shown read-only in bold and
        // COLOR_RMODECHAR; every other item is made editable again in normal black text.
        if (shotoku_kagen_item.isJigyoShotoku() || shotoku_kagen_item.isGokei() || shotoku_kagen_item.isKazeiShotoku()) {
            this.txtkingaku[i].setAcEditable(false);
            this.txtkingaku[i].setFont(GOKEI_FONT);
            this.txtkingaku[i].setForeground(CAcConstant.COLOR_RMODECHAR);
        } else {
            this.txtkingaku[i].setAcEditable(true);
            this.txtkingaku[i].setFont(NORMAL_FONT);
            this.txtkingaku[i].setForeground(Color.black);
        }

        // Both backgrounds are reset to white before the Kasan and Gensan colouring. Row
        // components are reused while scrolling, so a colour left from an earlier item would
        // otherwise stay.
        this.txtitemname[i].setBackground(Color.white);
        this.txtkingaku[i].setBackground(Color.white);

        if (shotoku_kagen_item.isKasan()) {
            this.txtitemname[i].setBackground(CAcConstantMenu.COLOR_MENU3);
            this.txtkingaku[i].setBackground(CAcConstantMenu.COLOR_MENU3);
        } else if (shotoku_kagen_item.isGensan()) {
            this.txtitemname[i].setBackground(CAcConstantMenu.COLOR_MENU6);
            this.txtkingaku[i].setBackground(CAcConstantMenu.COLOR_MENU6);
        }
    }

    /**
     * Clears a row past the end of the items, or one whose item is null, and makes its amount
     * uneditable. Font and background are left as the last dispLine call set them.
     */
    private void dispBlankLine(int i) {
        this.txtitemname[i].setText("");
        this.txtkingaku[i].setLong(0L);
        this.txtkingaku[i].setAcEditable(false);
    }

    private boolean finalCheck() {
        return (true);
    }

    @Override
    protected void btnControl() {
        // Each of the three edit menu items follows its own enable test from the base class.
        this.meiCopy.setEnabled(isCopyEnabled());
        this.meiTrim.setEnabled(isCutEnabled());
        this.meiPaste.setEnabled(isPasteEnabled());
    }

    @Override
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);
        // Only changed amount fields are written back. e.Index is the visible row, not the item
        // index.
        if (e.Source == this.txtkingaku) {
            if (e.ChangeFlg) {
                checkKingaku(e);

                // The shared info is marked modified only when the confirmed field was an amount
                // and it changed.
                this.ZeiYosokuInfo.setModified(true);
            }
        }
    }

    /**
     * Writes the confirmed amount into the record item at visible row plus TopIndex. Example: an
     * edit in row 2 while TopIndex is 5 updates item 7. Writing the value straight back into the
     * field shows it as read by getLong. After putRec, the record is re-read from the block and
     * all rows are repainted at the same TopIndex, so the display shows what the block now holds.
     */
    private void checkKingaku(SyreLiaEvent ee) {
        long kingaku = this.txtkingaku[ee.Index].getLong();
        this.txtkingaku[ee.Index].setLong(kingaku);

        this.ShotokuKagenRec.getShotokuKagenItems()[ee.Index + this.TopIndex[this.Bodysu]].Kingaku = kingaku;
        this.ShotokuKagenBlock.putRec(this.ShotokuKagenRec);
        this.ShotokuKagenRec = this.ShotokuKagenBlock.getRec();
        dispContents(this.TopIndex[this.Bodysu]);
    }

    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        // Each navigation button puts its handler's result into NextCompo before the base class
        // handles the event. For Next and Back that result is null; for End it is the current
        // component when assureModify declines.
        if (e.Source == this.btnNext) {
            this.NextCompo = this.btnNext_entered();
        } else if (e.Source == this.btnBack) {
            this.NextCompo = this.btnBack_entered();
        } else if (e.Source == this.btnEnd) {
            this.NextCompo = this.btnEnd_entered();
        }

        return super.onEnteredShori(e);
    }

    private JComponent btnNext_entered() {
        // Code 5 is passed to showNextFrame for the next step.
        this.m_endCode = 5;
        this.WizardFrameLink.showNextFrame(this.m_endCode);
        return null;
    }

    private JComponent btnBack_entered() {
        // Code 3 is passed to showNextFrame for the previous step.
        this.m_endCode = 3;
        this.WizardFrameLink.showNextFrame(this.m_endCode);
        return null;
    }

    private JComponent btnEnd_entered() {
        // If assureModify returns false, the end code and the wizard are left unchanged, and focus
        // stays on the current component.
        if (!assureModify()) {
            return getCurrentCompo();
        }

        this.m_endCode = 0;
        this.WizardFrameLink.showNextFrame(this.m_endCode);
        return null;
    }

    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        this.onScrollBarChanged(e);
    }

    private void setbodyScrollBar(int min, int max) {
        // setValues replaces value, extent, minimum and maximum together. Calling setMinimum or
        // setMaximum one by one could clamp the value against stale bounds.
        this.bodyScrollBar.setValues(this.TopIndex[this.Bodysu], this.MaxMeisai, min, max);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    protected void this_keyPressed(KeyEvent e) {
        // The base class sees every key first. F5 moves between blocks, and F7, F8 and F12 run the
        // same handlers as the buttons.
        super.this_keyPressed(e, 0, 0);

        if (e.getKeyCode() == KeyEvent.VK_F5) {
            // F5 alone moves forward through the blocks; Shift+F5 moves backward.
            moveBlock((e.getModifiers() & java.awt.event.KeyEvent.SHIFT_MASK) == 0);
            return;
        } else if (e.getKeyCode() == KeyEvent.VK_F7) {
            this.btnBack_entered();
            return;
        } else if (e.getKeyCode() == KeyEvent.VK_F8) {
            this.btnNext_entered();
            return;
        } else if (e.getKeyCode() == KeyEvent.VK_F12) {
            this.btnEnd_entered();
            return;
        }
    }

    protected void btnF7_actionPerformed(ActionEvent e) {
        this.btnBack_entered();
    }

    @Override
    protected void btnF8_actionPerformed(ActionEvent e) {
        this.btnNext_entered();
    }

    protected void btnF12_actionPerformed(ActionEvent e) {
        this.btnEnd_entered();
    }

    private void meiModoru_actionPerformed(ActionEvent e) {
        // The menu items reuse the function-key handlers and pass a null event, so those handlers
        // must not read their ActionEvent.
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
        // Each edit menu action passes true to the base class line operation.
        lineCopy(true);
    }

    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    protected boolean isWidesize() {
        return true;
    }

    /**
     * Returns the last value set by Next (5), Back (3) or End (0), or 0 if none has run.
     */
    public int getEndCode() {
        return this.m_endCode;
    }

    @Override
    protected void this_windowOpened(WindowEvent e) {
        super.this_windowOpened(e);
        // Initial focus goes to the amount field in visible row 1, not to row 0.
        this.txtkingaku[1].requestFocus();
    }

    private void moveBlock(boolean isForword) {
        // Each row of this table names a block container followed by two of its components: the
        // detail panel with amount rows 1 and MaxMeisai - 3 (row 20), and the button panel with
        // btnNext twice. getNextBlockComponent picks from this table using the direction and the
        // current component.
        Component compo[][] = {
        {
            pnlFGMeisai, this.txtkingaku[1], this.txtkingaku[this.MaxMeisai - 3]
        }, {
            pnlFGBtn, btnNext, btnNext
        }
    };
        JComponent nextCompo = getNextBlockComponent(compo, isForword, getCurrentCompo());
        // If there is no block to move to, focus is left where it is.
        if (nextCompo == null) {
            return;
        }

        nextCompo.requestFocus();
    }
}
