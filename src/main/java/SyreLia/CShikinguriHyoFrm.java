/*
 * Drives a Swing window titled 資金繰予定表 that shows amounts held by a CShikinguriIF in a grid. The
 * grid has a header row bound to data row -10, a scrolling body of 13 visible lines over data rows
 * 0 and up, and a four-line tail bound to rows -20 to -50. All three areas use five screen columns
 * that map to data columns -2 to 2. When btnHyoji fires, the selected period is read into MyArray
 * and IsHyoji is set; from then on every display routine takes values, input flags and colours
 * from MyArray, while before that and after clearScreen the same routines draw blank, read-only
 * cells. Confirming an edited amount stores it with setValue and redraws that data column and
 * every later one. F8 writes MyArray back, and closing, reset and period changes each pass through
 * assureModify first.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CPrintJokenShikinGuri;
import AcData.CSelInfo;
import AcData.CShikinguriComboModel;
import AcData.CShikinguriIF;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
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
 * Extends CSyreLiaFrm and overrides its hooks for entry, focus, confirmation, scrolling and
 * function keys. The inherited fields IsHyoji, TopIndex, CurrentIndex, Bodysu, NextCompo and
 * CatchEx carry the state these hooks share.
 */
public class CShikinguriHyoFrm extends CSyreLiaFrm
{
	private static final long serialVersionUID = 1L;
	
    //Members
    private CShikinguriIF MyArray; 
    /**
     * First argument to MyArray.setMode. setHyojiType makes it 1 when tgbKirikae1 is the chosen
     * button and 2 for anything else.
     */
    private int HyojiType;
    /**
     * Second argument to setMode, and also the level handed to the print conditions. setLebelType
     * makes it 3 for tgbLevelAll and 1 otherwise.
     */
    private int HyojiLevel;
    /**
     * Chooses which area dispContents(int) redraws and which panel's focus onScrollBarChanged
     * shifts. Only the body scrollbar listener sets it, to true, and nothing in this class sets it
     * back to false.
     */
    private boolean doShoriOnMeisai;
    /**
     * Data column shown in screen column 0. Screen column i shows data column i - 2, so screen
     * columns 0 and 1 are the negative columns limited by JissekiSize, and screen columns 2 to 4
     * are data columns 0 to 2.
     */
    private int STTTsukiIndex = - 2;
    /**
     * Number of negative data columns that carry values, refreshed from getJitsuSize after each
     * read. isYukoJisseki blanks every column below -JissekiSize.
     */
    private int JissekiSize;
    /**
     * Visible line counts per area: index 0 is the body (13 lines) and index 1 is the tail (4
     * lines). The label and field arrays, the layout loops and the scrollbar limits are all sized
     * from these counts.
     */
    private int[] MaxMeisai = {
        13, 4
    }
    ;
    /**
     * Count of screen columns. Every per-column array and loop uses it, and the last column is the
     * one whose fields get the end flag and trigger last-line scrolling.
     */
    private int YokoKomokusu = 5;      //excluding lblGesshoSikin
    /**
     * Created in setFirststate. Its NenGetsu and NengetsuName entries are read at the combo's
     * selected index, so btnHyoji and F11 depend on it being installed.
     */
    CShikinguriComboModel nendoModel;
    Border border1;
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdHead = new CFieldGroupSub();
    CFieldGroupSub pnlBdMeisaiFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdTeil = new CFieldGroupSub();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    CAcButton btnHyoji = new CAcButton();
    CAcCombo cmbNendo = new CAcCombo();
    CAcToggleButton tgbKirikae1 = new CAcToggleButton();
    CAcToggleButton tgbKirikae2 = new CAcToggleButton();
    CAcToggleButton tgbLevelAll = new CAcToggleButton();
    CAcToggleButton tgbLevelShikin = new CAcToggleButton();
    CButtonGroup grpKirikae = new CButtonGroup();
    CButtonGroup grpLebel = new CButtonGroup();
    /**
     * Header cells, made of one month label and one amount field per screen column, all bound to
     * data row -10.
     */
    JLabel[] lblNengetsu = new JLabel[YokoKomokusu];
    CAcKingakuText[] txtGesshoShikn = new CAcKingakuText[YokoKomokusu];
    JLabel lblJisseki = new JLabel();
    JLabel lblYotei = new JLabel();
    JLabel lblGesshoSikin = new JLabel();
    /**
     * Row title labels for the 13 visible body lines, filled from getRowTitle of the line's data
     * row.
     */
    JLabel[] lblBd = new JLabel[MaxMeisai[0] ];
    CAcKingakuText[] txtBdKn = new CAcKingakuText[YokoKomokusu];
    CAcKingakuText[][] txtbdkn = new CAcKingakuText[YokoKomokusu][MaxMeisai[0] ];
    JScrollBar bodyScrollBar = new JScrollBar();
    /**
     * Tail counterparts of the body arrays, with four lines per column.
     */
    JLabel[] lblBd_TL = new JLabel[MaxMeisai[1] ];
    CAcKingakuText[] txtBdKn_TL = new CAcKingakuText[YokoKomokusu];
    CAcKingakuText[][] txtbdkn_tl = new CAcKingakuText[YokoKomokusu][MaxMeisai[1] ];

    /**
     * Last period the user was allowed to keep. It is restored into the combo when assureModify
     * refuses a change.
     */
    private Object svNengetsu;
    /**
     * Pair taken from nendoModel for the selected entry. Elements 0 and 1 are passed to
     * MyArray.read.
     */
    int[] Nengetsu;

    /**
     * Codes returned by getFocusIchi for the header, body and tail panels. Focus anywhere else
     * yields -1.
     */
    private final static short ICHI_HEAD = 1;
    private final static short ICHI_BODY = 2;
    private final static short ICHI_TEIL = 3;

    /**
     * MyArray is created and initialised with this frame's program id before the UI is built.
     * enableEvents lets processWindowEvent receive window events, and pnlFG.setup runs only after
     * jbInit has added every component.
     */
    public CShikinguriHyoFrm() throws CAcInstanceException
    {
        try
        {
            MyArray = new CShikinguriIF();
            MyArray.initialize(COperationInfo.getPgID(this));
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            jbInit();
            pnlFG.setup();
        }
        catch(CAcException ace)
        {
            // Failures from the CShikinguriIF layer surface as CAcInstanceException, so the caller
            // learns the frame could not be built.
            throw new CAcInstanceException(ace);
        }
        catch(Exception ex)
        {
            // Any other exception is only printed, and construction finishes with whatever jbInit
            // had built up to that point.
            ex.printStackTrace();
        }
    }
    //Component Include 
    @Override
	public void jbInit() throws Exception
    {
        // Lays out the whole window with null layouts, so every bound below is an absolute pixel
        // position. Components keep clear of each other only through the chosen coordinates.
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 1), BorderFactory.createEmptyBorder(0, 2,
            0, 0));

        //フレーム
        this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setTitle("資金繰予定表");
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        //フィールドグループパネル
        pnlFG.setBounds(new Rectangle(0, 1, 800, 600));
        pnlFG.setLayout(null);
        pnlFG.setBodyInterval(20);
        pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        //ヘッドフィールドグループ
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2, 37, 792, 33));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        // The grid is three stacked panels. pnlBdHead starts at y 70, pnlBdMeisaiFGSub starts at y
        // 139 with 13 lines of 20 px plus the scrollbar, and pnlBdTeil starts at y 402 with four
        // lines. getFocusIchi tells the areas apart by which of these panels is a field's parent.
        pnlBdHead.setBounds(new Rectangle(2, 70, 792, 69));
        pnlBdHead.setLayout(null);
        pnlBdHead.setBackground(CAcConstantDenpyo.COLOR_PNL_USU);
        pnlBdHead.setBorder(BorderFactory.createEtchedBorder());
        pnlBdMeisaiFGSub.setBounds(new Rectangle(2, 139, 792, 263));
        pnlBdMeisaiFGSub.setLayout(null);
        pnlBdMeisaiFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL_USU);
        pnlBdMeisaiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBdTeil.setBounds(new Rectangle(2, 402, 792, 84));
        pnlBdTeil.setLayout(null);
        pnlBdTeil.setBackground(CAcConstantDenpyo.COLOR_PNL_USU);
        pnlBdTeil.setBorder(BorderFactory.createEtchedBorder());
        btnHyoji.setText("表示");
        btnHyoji.setForeground(Color.white);
        btnHyoji.setBounds(new Rectangle(250, 5, 91, 23));
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstant.COLOR_ENABLE_T);
        cmbNendo.setBounds(new Rectangle(81, 7, 153, 20));




        tgbKirikae1.setForeground(CAcConstant.COLOR_ENABLE_T);
        tgbKirikae1.setBackground(Color.gray);
        tgbKirikae1.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbKirikae1.setForeground(Color.white);
        tgbKirikae1.setBounds(new Rectangle(591, 6, 86, 23));
        tgbKirikae1.setText("営業収入");

        tgbKirikae2.setForeground(CAcConstant.COLOR_ENABLE_T);
        tgbKirikae2.setBackground(Color.gray);
        tgbKirikae2.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbKirikae2.setBounds(new Rectangle(685, 6, 86, 23));
        tgbKirikae2.setForeground(Color.white);
        tgbKirikae2.setText("営業支出");
        tgbLevelAll.setText("全て表示");
        tgbLevelAll.setForeground(Color.white);
        
        tgbLevelAll.setBounds(new Rectangle(360, 6, 86, 23));
        tgbLevelAll.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbLevelAll.setBackground(Color.gray);
        tgbLevelAll.setForeground(Color.white);
        
        

        tgbLevelShikin.setText("資金のみ表示");
        tgbLevelShikin.setBounds(new Rectangle(451, 6, 111, 23));
        tgbLevelShikin.setForeground(Color.white);
        tgbLevelShikin.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbLevelShikin.setBackground(Color.gray);
        tgbLevelShikin.setForeground(Color.white);
        lblJisseki.setText("実績");
        lblJisseki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblJisseki.setForeground(Color.white);
        lblJisseki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblJisseki.setOpaque(true);
        lblJisseki.setHorizontalAlignment(SwingConstants.CENTER);
        // lblJisseki spans x 235 to 447 over screen columns 0 and 1. lblYotei spans x 451 to 771
        // over screen columns 2 to 4.
        lblJisseki.setBounds(new Rectangle(235, 2, 212, 20));
        lblJisseki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblYotei.setText("予定");
        lblYotei.setBounds(new Rectangle(451, 2, 320, 20));
        lblYotei.setHorizontalAlignment(SwingConstants.CENTER);
        lblYotei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblYotei.setOpaque(true);
        lblYotei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblYotei.setForeground(Color.white);
        lblYotei.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblGesshoSikin.setBackground(Color.white);
        lblGesshoSikin.setBounds(new Rectangle(80, 46, 152, 20));
        lblGesshoSikin.setHorizontalAlignment(SwingConstants.LEFT);
        lblGesshoSikin.setOpaque(true);
        lblGesshoSikin.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGesshoSikin.setBorder(border1);

        // Screen columns start at x 235 and advance 108 px each, giving 235, 343, 451, 559 and
        // 667. Each field is 106 px wide, which leaves a 2 px gap between columns.
        int x = 235;
        for(int i = 0; i < YokoKomokusu; i++)
        {
            lblNengetsu[i] = new JLabel();
            lblNengetsu[i].setFont(CAcConstant.FONT_BODYLITERAL);
            lblNengetsu[i].setOpaque(true);
            lblNengetsu[i].setBorder(BorderFactory.createLineBorder(Color.black));
            lblNengetsu[i].setHorizontalAlignment(SwingConstants.CENTER);
            lblNengetsu[i].setBounds(new Rectangle(x, 24, 105, 20));
            lblNengetsu[i].setBackground(Color.white);

            // Month labels for screen columns 0 and 1, the negative data columns, get COLOR_BODY1
            // and the rest get COLOR_BODY2. This matches the shading of the body and tail cells
            // below.
            if(i < 2)
            {
                lblNengetsu[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            }
            else
            {
                lblNengetsu[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            }

            txtGesshoShikn[i] = new CAcKingakuText(13);
            txtGesshoShikn[i].setMargin(CAcConstant.MARGIN_NUM);
            txtGesshoShikn[i].setFont(CAcConstant.FONT_NUM);
            txtGesshoShikn[i].setHorizontalAlignment(SwingConstants.RIGHT);
            txtGesshoShikn[i].setBounds(new Rectangle(x, 46, 106, 20));
            txtBdKn[i] = new CAcKingakuText(13);
            txtBdKn[i].setBounds(new Rectangle(x, 1, 106, 20));
            txtBdKn[i].setHorizontalAlignment(SwingConstants.RIGHT);
            txtBdKn[i].setFont(CAcConstant.FONT_NUM);
            txtBdKn[i].setMargin(CAcConstant.MARGIN_NUM);
            txtBdKn_TL[i] = new CAcKingakuText(13);
            txtBdKn_TL[i].setBounds(new Rectangle(x, 1, 106, 20));
            txtBdKn_TL[i].setHorizontalAlignment(SwingConstants.RIGHT);
            txtBdKn_TL[i].setFont(CAcConstant.FONT_NUM);
            txtBdKn_TL[i].setMargin(CAcConstant.MARGIN_NUM);
            x += 108;
        }

        int y = 1;
        for(int i = 0; i < MaxMeisai[0] ; i++)
        {
            lblBd[i] = new JLabel();
            lblBd[i].setFont(CAcConstant.FONT_BODYLITERAL);
            lblBd[i].setOpaque(true);
            lblBd[i].setHorizontalAlignment(SwingConstants.LEFT);
            lblBd[i].setBorder(border1);
            lblBd[i].setBounds(new Rectangle(80, y, 152, 19));
            lblBd[i].setBackground(Color.white);
            y += 20;
        }

        // Tail title labels restart at y 1 inside their own panel, so the four lines sit at y 1,
        // 21, 41 and 61.
        y = 1;
        for(int i = 0; i < MaxMeisai[1]; i++)
        {
            lblBd_TL[i] = new JLabel();
            lblBd_TL[i].setFont(CAcConstant.FONT_BODYLITERAL);
            lblBd_TL[i].setOpaque(true);
            lblBd_TL[i].setHorizontalAlignment(SwingConstants.LEFT);
            lblBd_TL[i].setBorder(border1);
            lblBd_TL[i].setBounds(new Rectangle(80, y, 152, 19));
            lblBd_TL[i].setBackground(Color.white);
            y += 20;
        }

        //メニュー
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        // Each menu item only forwards to the matching function-key handler with a null event, so
        // the menu and key paths share one implementation. btnF4 is the only handler that tests
        // the event, and there a null event takes the no-shift branch.
        meiToroku.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    meiToroku_actionPerformed(e);
                }
            });
        meiPrint.setMnemonic('P');
        meiPrint.setText("印刷（P）");
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        meiPrint.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiPrint.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    meiPrint_actionPerformed(e);
                }
            });
        meiClose.setMnemonic('X');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiClose.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    meiClose_actionPerformed(e);
                }
            });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("リセット（K）");
        meiTorikeshi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiTorikeshi.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    meiTorikeshi_actionPerformed(e);
                }
            });
        meiMidasi.setMnemonic('M');
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMidasi.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    meiMidasi_actionPerformed(e);
                }
            });
        menIdo.setMnemonic('I');
        menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        menHelp.setMnemonic('H');
        
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiHelp.setMnemonic('H');
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiHelp.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    meiHelp_actionPerformed(e);
                }
            });
        // The end flag is set only on the last screen column's line-0 field, in both the body and
        // the tail.
        txtBdKn[YokoKomokusu - 1].setEndFlg(true);
        txtBdKn_TL[YokoKomokusu - 1].setEndFlg(true);

        for(int i = 0; i < YokoKomokusu; i++)
        {
            txtbdkn[i][0] = txtBdKn[i];
            txtbdkn_tl[i][0] = txtBdKn_TL[i];
        }

        // Starts with a range of 0 to 12 and a visible amount of 13. setbodyScrollBar replaces
        // these values with the real row count once data is shown.
        bodyScrollBar.setBounds(new Rectangle(774, 2, 16, 258));
        bodyScrollBar.setActionMap(null);
        bodyScrollBar.setVisibleAmount(MaxMeisai[0] );
        bodyScrollBar.setMinimum(0);
        bodyScrollBar.setMaximum(MaxMeisai[0] - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai[0] );
        bodyScrollBar.addAdjustmentListener(
            new java.awt.event.AdjustmentListener()
            {
                public void adjustmentValueChanged(AdjustmentEvent e)
                {
                    onScrollBar1Changed(e);
                }
            });
        
        
        // Both groups start with their first button selected. setFirststate reads these selections
        // to derive HyojiType and HyojiLevel.
        grpKirikae.add(tgbKirikae1, true);
        grpKirikae.add(tgbKirikae2, false);
        grpLebel.add(tgbLevelAll, true);
        grpLebel.add(tgbLevelShikin, false);
        contentPane.add(pnlFG, null);

        //Head
        pnlFG.add(pnlHdFGSub, null);
        pnlHdFGSub.add(cmbNendo, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlHdFGSub.add(tgbLevelAll, null);
        pnlHdFGSub.add(tgbLevelShikin, null);
        pnlHdFGSub.add(tgbKirikae1, null);
        pnlHdFGSub.add(tgbKirikae2, null);
        //Body
        pnlFG.add(pnlBdHead, null);
        pnlBdHead.add(lblYotei, null);
        pnlBdHead.add(lblJisseki, null);
        pnlBdHead.add(lblGesshoSikin, null);

        for(int i = 0; i < YokoKomokusu; i++)
        {
            pnlBdHead.add(lblNengetsu[i], null);
            pnlBdHead.add(txtGesshoShikn[i], null);
        }

        //Body
        pnlFG.add(pnlBdMeisaiFGSub, null);
        pnlBdMeisaiFGSub.add(bodyScrollBar, null);

        for(int i = 0; i < YokoKomokusu; i++)
        {
            pnlBdMeisaiFGSub.add(txtbdkn[i], null);
        }

        //Tail
        pnlFG.add(pnlBdTeil, null);

        for(int i = 0; i < YokoKomokusu; i++)
        {
            pnlBdTeil.add(txtbdkn_tl[i], null);
        }

        for(int i = 0; i < MaxMeisai[0] ; i++)
        {
            pnlBdMeisaiFGSub.add(lblBd[i], null);
        }

        for(int i = 0; i < MaxMeisai[1]; i++)
        {
            pnlBdTeil.add(lblBd_TL[i], null);
        }

        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        menFile.add(meiToroku);
        menFile.add(meiPrint);
        menFile.add(meiClose);
        menEdit.add(meiTorikeshi);
        menIdo.add(meiMidasi);
        menHelp.add(meiHelp);

        //明細の背景色
        for(int i = 0; i < YokoKomokusu; i++)
        {
            for(int j = 0; j < MaxMeisai[0] ; j++)
            {
                // Body lines with an even index (0, 2, ... 12) are shaded, while the tail loop
                // below shades odd indexes (1 and 3). Cells that are not shaded keep their default
                // background.
                if((j % 2) == 0)
                {
                    if(i < 2)
                    {
                        txtbdkn[i][j].setBackground(CAcConstantDenpyo.COLOR_BODY1);
                    }
                    else
                    {
                        txtbdkn[i][j].setBackground(CAcConstantDenpyo.COLOR_BODY2);
                    }
                }
            }
        }

        for(int i = 0; i < YokoKomokusu; i++)
        {
            for(int j = 0; j < MaxMeisai[1]; j++)
            {
                if((j % 2) != 0)
                {
                    if(i < 2)
                    {
                        txtbdkn_tl[i][j].setBackground(CAcConstantDenpyo.COLOR_BODY1);
                    }
                    else
                    {
                        txtbdkn_tl[i][j].setBackground(CAcConstantDenpyo.COLOR_BODY2);
                    }
                }
            }
        }
        this.setMaxKetasu();                                          // Maxの桁数設定
        setApModeSensitive();                                         //登録モード
        // Registers the field group, the line counts, the combo as the first header field and body
        // column 0 with the base frame. It runs after every component has been added and before
        // the listeners are attached.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbNendo, txtbdkn[0]);

        // Listener ekler
        this.addListeners();
    }

    //終了ボタン押したときの動作
    @Override
	protected void processWindowEvent(WindowEvent e)
    {
        // Only WINDOW_CLOSING is intercepted, and that event never reaches super. The frame is
        // disposed only when assureModify accepts, so a refused close leaves the window open.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            if(this.assureModify())
            {
                this.dispose();
            }
        }
        else
        {
            super.processWindowEvent(e);
        }
    }

    //登録モード制御
	protected void setApModeSensitive()
    {
        // The whole group is made mode sensitive except the header controls, which have to stay
        // usable before any data is shown.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(cmbNendo, false);
        pnlFG.setModeSensitive(btnHyoji, false);
        pnlFG.setModeSensitive(tgbKirikae1, false);
        pnlFG.setModeSensitive(tgbKirikae2, false);
        pnlFG.setModeSensitive(tgbLevelAll, false);
        pnlFG.setModeSensitive(tgbLevelShikin, false);
    }

    //PF キーの設定
    @Override
	protected void setFunctionButton()
    {
        // Enables F2, F3, F6 and F9 and puts the print icon on F11 before the base class finishes
        // its own setup.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF6);
        btnF11.setIcon(CAcConstant.IMAGE_PRT);
        super.setFunctionButton();
    }

    //起動したときコントロール
	protected JComponent getFirstCompo()
    {
        // The period combo gets focus when the window opens.
        return cmbNendo;
    }

    //起動したとき OpenListener
    @Override
	protected void this_windowOpened(WindowEvent e)
    {
        super.this_windowOpened(e);
        getFirstCompo().requestFocus();
    }

    //PageUp、PageDown 
    void onScrollBar1Changed(AdjustmentEvent e)
    {
        // Marks the body as the area being scrolled before the shared handler runs, because
        // dispContents(int) uses this flag to choose between body and tail.
        doShoriOnMeisai = true;
        onScrollBarChanged(e);
    }

    //登録ボタン
    void meiToroku_actionPerformed(ActionEvent e)
    {
        btnF8_actionPerformed(null);
    }

    //印刷 
    void meiPrint_actionPerformed(ActionEvent e)
    {
        btnF11_actionPerformed(null);
    }

    //終了
    void meiClose_actionPerformed(ActionEvent e)
    {
        btnF12_actionPerformed(null);
    }

    //リセット
    void meiTorikeshi_actionPerformed(ActionEvent e)
    {
        btnF7_actionPerformed(null);
    }

    //見出しへ
    void meiMidasi_actionPerformed(ActionEvent e)
    {
        btnF5_actionPerformed(null);
    }

    //ヘルプ設定
    void meiHelp_actionPerformed(ActionEvent e)
    {
        btnF1_actionPerformed(null);
    }

    //入場処理
    @Override
	protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // Entering btnHyoji loads data, and entering any of the four toggles re-applies the mode.
        // In every case the component returned by super decides where focus goes next.
        if(e.Source == btnHyoji)
        {
            btnHyoji_enterd(e);
        }
        else if((e.Source == tgbKirikae1) || (e.Source == tgbKirikae2) || (e.Source == tgbLevelAll)
            || (e.Source == tgbLevelShikin))
        {
            tgbKirikae_entered((JComponent) e.Source);
        }

        return super.onEnteredShori(e);
    }

    //focusgain
    @Override
	protected void onFocusGetShori(SyreLiaEvent e)
    {
        super.onFocusGetShori(e);
        // Button states are recomputed on every focus change, since several of them depend on
        // which panel holds focus and on CurrentIndex.
        btnControl();

        if(!IsShiftPressed)
        {
            setFuncProperties();
        }
    }

    //focuslost
    @Override
	protected void onFocusLostShori(SyreLiaEvent e)
    {
        super.onFocusLostShori(e);
    }

    //身末
	protected boolean onBodyEndShori(int keyCode, int modifiers)
    {
        // Outside the body the key passes through unchanged. Inside, the end limit is the data row
        // count once data is shown, and 13 before that; a failed read shows the error and returns
        // false.
        if(isCurrentOnMeisai())
        {
            int max = MaxMeisai[0] ;
            int size;

            try
            {
                size = IsHyoji ? MyArray.getRowSize() : MaxMeisai[0] ;
            }
            catch(CAcException ace)
            {
                CMsgBox.show(this, ace);
                return false;
            }

            return super.onBodyEndShori(keyCode, modifiers, 0, size);
        }
        else
        {
            return true;
        }
    }

    //変化
    @Override
	protected void onChangedShori(SyreLiaEvent e)
    {
        // A period change first asks assureModify. If the user accepts, the grid is cleared back
        // to the undisplayed state and btnHyoji becomes usable again.
        if(e.Source == cmbNendo)
        {
            //年ごと
            if(!this.assureModify())
            {
                // Refused: the last accepted period is put back and the shown data is kept.
                cmbNendo.acSetSelectedItem(svNengetsu);

                return;
            }

            //画面クリア
            clearScreen();
            btnControl();
            // Saved only after a successful switch, so a later refusal can restore this selection.
            svNengetsu = cmbNendo.getSelectedItem();
        }
        else
        {
            super.onChangedShori(e);
        }
    }

    //確認
    @Override
	protected void onConfirmShori(SyreLiaEvent e)
    {
        super.onConfirmShori(e);

        //合計書き込み (Source Index Changedをチェック)
        if(((e.Source instanceof CAcKingakuText) || (e.Source instanceof CAcKingakuText[])) && e.ChangeFlg)
        {
            // Stays -1 when focus is in none of the three grid panels.
            int rowIndex = -1;
            CAcKingakuText compo;

            // Header fields arrive as a single component, while body and tail fields arrive as a
            // column array together with the line number in e.Index.
            if(e.Source instanceof CAcKingakuText)
            {
                compo = (CAcKingakuText) e.Source;
            }
            else
            {
                compo = ((CAcKingakuText[]) e.Source)[e.Index];
            }

            // Screen column i maps to data column i - 2. The result is -9 when the source is not
            // found.
            int columnIndex = getColumnIndex(e.Source, e.Index);

            switch(getFocusIchi())
            {
                case ICHI_BODY:
                    rowIndex = e.Index + TopIndex[0];

                    break;

                case ICHI_HEAD:
                    rowIndex = -10;

                    break;

                case ICHI_TEIL:
                    rowIndex = getTeilRowIndex(e.Index);

                    break;
            }

            compo.setLong(compo.getLong());

            try
            {
                // If the store fails, the error is shown and the column refresh is skipped.
                MyArray.setValue(columnIndex, rowIndex, compo.getLong());
            }
            catch(CAcException ace)
            {
                CMsgBox.show(this, ace);
                return;
            }

            //渡した合計書き込む
            compo.setLong(compo.getLong());

            //列合計を呼び出す
            try
            {
                // Redraws data column columnIndex and every column to its right, in the header,
                // the body and the tail, so that whatever MyArray holds for them after the store
                // is what appears on screen.
                dispContentsHeadColumn(columnIndex);
                dispContentsColumn(columnIndex, true);
                dispContentsColumn(columnIndex, false);
            }
            catch(CAcException ace)
            {
                CMsgBox.show(this, ace);
                return;
            }
        }

        if(e.Index >= 0)
        {
            //明細最終行処理
            boolean isLast = ((e.Source == txtbdkn[YokoKomokusu - 1]) && (e.Command.equals("ENTER")) && (e.Index == MaxMeisai[Bodysu]
                - 1));

            if(isLast)
            {
                int next = 0;
                int maxSize;

                try
                {
                    maxSize = MyArray.getRowSize();
                }
                catch(CAcException ace)
                {
                    CMsgBox.show(this, ace);
                    return;
                }

                if((TopIndex[Bodysu] + 1 + CurrentIndex) < maxSize)
                {
                    if(e.Index == (MaxMeisai[0] - 1))
                    {
                        dispContents(TopIndex[Bodysu] + 1);

                        NextCompo = txtbdkn[2][MaxMeisai[Bodysu] - 1];
                    }
                }
            }
        }
    }

    //身非表示項目をスキップするロジック
    private int[] getNextCompoIchi(int startIndex)
    {
        // Scans data rows after the current one up to startIndex (exclusive). Within each row it
        // tries column indexes 2 to 4 in order as passed to getAttr, and returns the first
        // {column, row} whose attribute allows input. It returns null when none is found or when
        // MyArray throws, in which case the error has already been shown.
        for(int j = TopIndex[Bodysu] + CurrentIndex + 1; j < startIndex; j++)
        {
            for(int i = 2; i < YokoKomokusu; i++)
            {
                boolean isNyuryoku;

                try
                {
                    isNyuryoku = isNyuryokuKano(MyArray.getAttr(i, j));
                }
                catch(CAcException ace)
                {
                    CMsgBox.show(this, ace);
                    return null;
                }

                if(isNyuryoku)
                {
                    return new int[] { i, j };
                }
            }
        }

        return null;
    }

    //色を返します。
    private Color getAttrColor(int column, int row) throws CAcException
    {
        // Bit 0 of the attribute allows input and bit 1 selects red, but bit 1 counts only when
        // bit 0 is also set. Examples: 3 gives red, 1 gives COLOR_MMODECHAR, and 2 or 0 give
        // COLOR_RMODECHAR.
        int attr = MyArray.getAttr(column, row);

        if(isNyuryokuKano(attr))
        {
            if((attr & 2) != 0)
            {
                return Color.red;
            }

            return CAcConstant.COLOR_MMODECHAR;
        }
        else
        {
            return CAcConstant.COLOR_RMODECHAR;
        }
    }

    //たて方向 1列表示
    private void dispContentsHeadColumn(int column) throws CAcException
    {
        // Refreshes header data columns from column up to 2, which are screen fields column + 2 up
        // to 4. An edit in data column 0 redraws all three fields to the right of the negative
        // columns.
        long value;
        int columnNo;
        int rowNo = -10;

        boolean isInput;
        Color cmlr;

        for(int i = column; i < (YokoKomokusu - 2); i++)
        {
            columnNo = i;
            value = MyArray.getValue(columnNo, rowNo);
            txtGesshoShikn[i + 2].setLong(value);
            isInput = isNyuryokuKano(MyArray.getAttr(columnNo, rowNo));
            cmlr = getAttrColor(columnNo, rowNo);
            pnlFG.changeMode(txtGesshoShikn[i + 2], isInput, cmlr);
        }
    }

    //たて方向 1列表示
    private void dispContentsColumn(int column, boolean isBody) throws CAcException
    {
        long value;
        int columnNo;
        int rowNo;
        boolean isInput;
        Color cmlr;
        int size;
        int maxNum;
        Object soValue = null;
        Object soComponent = null;

        if(isBody)
        {
            maxNum = MaxMeisai[0] ;
        }
        else
        {
            maxNum = MaxMeisai[1];
        }

        // For the body, size is the total data row count; for the tail, all four lines count. The
        // test below compares the screen line j against size.
        size = isBody ? MyArray.getRowSize() : maxNum;

        CAcKingakuText kin1;
        CAcKingakuText kin2;

        for(int i = column; i < (YokoKomokusu - 2); i++)
        {
            for(int j = 0; j < maxNum; j++)
            {
                if(isBody)
                {
                    // In this method columnNo holds the data row and rowNo holds the screen
                    // column, so getValue(rowNo - 2, columnNo) reads data column i at that data
                    // row.
                    columnNo = j + TopIndex[0] ;
                    rowNo = i + 2;
                    kin1 = txtbdkn[rowNo][j];
                    kin2 = txtBdKn[rowNo];
                }
                else
                {
                    columnNo = getTeilRowIndex(j);
                    rowNo = i + 2;
                    kin1 = txtbdkn_tl[rowNo][j];
                    kin2 = txtBdKn_TL[rowNo];
                }

                if(j < size)
                {
                    value = MyArray.getValue(rowNo - 2, columnNo);
                    isInput = isNyuryokuKano(MyArray.getAttr(rowNo - 2, columnNo));
                }
                else
                {
                    // Lines at or beyond size show 0 and are read-only.
                    value = 0;
                    isInput = false;
                }

                kin1.setLong(value);

                if(IsHyoji && (j < size))
                {
                    cmlr = getAttrColor(rowNo - 2, columnNo);
                }
                else
                {
                    cmlr = CAcConstant.COLOR_RMODECHAR;
                }

                // Passes the line index together with the column's line-0 field, the same call
                // form that dispLine and dispBlankLine use.
                pnlFG.changeMode(j, kin2, isInput, cmlr);
            }
        }
    }

    //月ごと行表示
    private void dispContentsHead() throws CAcException
    {
        long value;
        // Walks screen columns 0 to 4 with data columns starting at STTTsukiIndex, filling the
        // month labels, amounts and input state for row -10. Columns that isYukoJisseki rejects
        // get an empty label, 0 and no input; while nothing is shown, that is every column.
        int columnNo = STTTsukiIndex;
        int rowNo = -10;

        boolean isInput;
        Color forcol;
        String text;

        if(IsHyoji)
        {
            lblGesshoSikin.setText(MyArray.getRowTitle(rowNo));
        }
        else
        {
            lblGesshoSikin.setText("");
        }

        for(int i = 0; i < YokoKomokusu; i++)
        {
            if(isYukoJisseki(columnNo))
            {
                value = MyArray.getValue(columnNo, rowNo);
                isInput = isNyuryokuKano(MyArray.getAttr(columnNo, rowNo));
                // Column titles are formatted with the calendar taken from the application's year
                // information.
                text = MyArray.getColumnTitle(columnNo, CAppInfo.getAppInfo().AcNendoInfo.Calendar);
            }
            else
            {
                value = 0;
                isInput = false;
                text = "";
            }

            lblNengetsu[i].setText(text);
            txtGesshoShikn[i].setLong(value);

            if(IsHyoji)
            {
                forcol = getAttrColor(columnNo, rowNo);
            }
            else
            {
                forcol = CAcConstant.COLOR_RMODECHAR;
            }

            pnlFG.changeMode(txtGesshoShikn[i], isInput, forcol);
            columnNo++;
        }
    }

    //月ごとに表示
    protected void dispContents(int topIndex)
    {
        // Scrollbar entry point. The area to redraw comes from doShoriOnMeisai, and errors are
        // shown here rather than thrown.
        try
        {
            dispContents(topIndex, doShoriOnMeisai);
        }
        catch(CAcException ace)
        {
            CMsgBox.show(this, ace);
        }
    }

    //月ごとに表示
    protected void dispContents(int startIndex, boolean entryIsBody) throws CAcException
    {
        JComponent kari; //fakeFocusLost
        // Focus is detached before the cells are rewritten and restored in the finally block, so
        // it comes back even when MyArray throws.
        kari = pnlFG.fakeFocusLost();

        
        // TopIndex[Bodysu] is set before the branch, and the branch then also sets the area's own
        // TopIndex entry.
        TopIndex[Bodysu] = startIndex;

        try
        {
        	int rowSize, max, start;
            if(entryIsBody)
            {
                rowSize = MyArray.getRowSize();
                max = MaxMeisai[0] ;
                TopIndex[0] = start = startIndex;
               
            }
            else
            {
                // The tail's row count equals its line count, so with a start of 0 all four lines
                // are drawn from data.
                rowSize = max = MaxMeisai[1];
                TopIndex[1] = start = startIndex;
               
                
            }
            

            for(int j = 0; j < max; j++)
            {
                if((j + start) < rowSize)
                {
                    dispLine(j, entryIsBody);
                }
                else
                {
                    dispBlankLine(j, entryIsBody);
                }
            }

            if(entryIsBody)
            {
                setbodyScrollBar();
            }
        }
        catch(CAcException ace)
        {
            throw ace;
        }
        finally
        {
            pnlFG.fakeFocusGain(kari);
        }
    }

    //月ごとにスクロールバー設定
    private void setbodyScrollBar()
    {
        int max = MaxMeisai[0] ;
        int size;

        try
        {
            size = IsHyoji ? MyArray.getRowSize() : max;
        }
        catch(CAcException ace)
        {
            CMsgBox.show(this, ace);
            return;
        }

        // The value is the top row, the extent is the visible line count, and the range runs from
        // 0 to size. Before data is shown size is 13, so there is nothing to scroll.
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai[Bodysu] , 0, size);
    }

    //たて方向行表示
    private void dispLine(int line, boolean isBody) throws CAcException
    {
        // Fills one screen line: the row title first, then five cells holding data columns -2 to 2
        // of the line's data row. That row is line + TopIndex[0] in the body, or the tail's fixed
        // negative row.
        long value;
        int columnNo = STTTsukiIndex;
        int rowNo = -1;
        boolean isInput;
        Color forcol;
        JLabel bodyLabel;
        Object soComponent = null;
        Object soValue = null;

        if(isBody)
        {
            bodyLabel = lblBd[line];
            rowNo = line + TopIndex[0] ;
        }
        else
        {
            bodyLabel = lblBd_TL[line];
            rowNo = getTeilRowIndex(line);
        }

        if(IsHyoji)
        {
            bodyLabel.setText(MyArray.getRowTitle(rowNo));
        }
        else
        {
            bodyLabel.setText("");
        }

        for(int i = 0; i < YokoKomokusu; i++)
        {
            // Negative columns outside JissekiSize are written as 0 and made read-only, and so is
            // every column while nothing is shown.
            if(isYukoJisseki(columnNo))
            {
                value = MyArray.getValue(columnNo, rowNo);
                isInput = isNyuryokuKano(MyArray.getAttr(columnNo, rowNo));
            }
            else
            {
                value = 0;
                isInput = false;
            }

            CAcKingakuText kin1;
            CAcKingakuText kin2;

            if(isBody)
            {
                kin1 = txtbdkn[i][line];
                kin2 = txtBdKn[i];
            }
            else
            {
                kin1 = txtbdkn_tl[i][line];
                kin2 = txtBdKn_TL[i];
            }

            kin1.setLong(value);

            if(IsHyoji)
            {
                forcol = getAttrColor(columnNo, rowNo);
            }
            else
            {
                forcol = CAcConstant.COLOR_RMODECHAR;
            }

            pnlFG.changeMode(line, kin2, isInput, forcol);
            columnNo++;
        }
    }

    //ブランクライン表示
    private void dispBlankLine(int line, boolean isBody)
    {
        Object soComponent = null;
        Object soValue = null;

        // Sets every cell of the line to 0, empties its title label and makes each cell read-only.
        // The label is emptied once per column, which gives the same result as emptying it once.
        for(int i = 0; i < YokoKomokusu; i++)
        {
            CAcKingakuText kin1;
            CAcKingakuText kin2;
            JLabel bodyLabel;

            if(isBody)
            {
                kin1 = txtbdkn[i][line];
                kin2 = txtBdKn[i];
                bodyLabel = lblBd[line];
            }
            else
            {
                kin1 = txtbdkn_tl[i][line];
                kin2 = txtBdKn_TL[i];
                bodyLabel = lblBd_TL[line];
            }

            kin1.setLong(0);
            bodyLabel.setText("");
            pnlFG.changeMode(line, kin2, false, CAcConstant.COLOR_RMODECHAR);
        }
    }

    //空行かチェック
	protected boolean lineIsBlank(int line)
    {
        // Every line is reported as blank to the base frame.
        return true;
    }

    //解放
    @Override
    public void dispose()
    {
        // MyArray is terminated before the frame is disposed. The close event and F12 both reach
        // this point only after assureModify has accepted.
        MyArray.terminate();
        super.dispose();
    }

    //表示呼ばれる
    void btnHyoji_enterd(SyreLiaEvent aee)
    {
        // Takes the pair for the selected combo entry. An empty combo keeps btnHyoji disabled
        // through btnControl.
        Nengetsu = (int[]) nendoModel.NenGetsu[cmbNendo.getSelectedIndex()];
        // CatchEx is cleared so that only an error from this read gets reported. execute stores
        // any CAcException there instead of throwing it.
        CatchEx = null;
        setStartThread();
        (new CAcWait(this, CMessages.getMessage(57), null)
        {
			public void execute()
            {
                try
                {
                    MyArray.read(Nengetsu[0], Nengetsu[1]);
                }
                catch(CAcException ace)
                {
                    CatchEx = ace;
                }
            }
        }).go();

        Object soComponent = null;
        Object soValue = null;

        // On failure the thread state is ended, the error is shown and focus returns to btnHyoji,
        // with IsHyoji left unchanged.
        if(CatchEx != null)
        {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            NextCompo = btnHyoji;

            return;
        }

        setEndThread();
        // Must be set before drawing, because every display routine, getAttrColor use and
        // isYukoJisseki read MyArray only while it is true.
        IsHyoji = true;

        // Both toggle groups go back to their first buttons, so setMode receives HyojiType 1 and
        // HyojiLevel 3.
        setKirikaeBtn(tgbKirikae1);
        setLevelBtn(tgbLevelAll);

        try
        {
            MyArray.setMode(HyojiType, HyojiLevel);
            // JissekiSize is refreshed for the new period before anything is drawn, since
            // isYukoJisseki depends on it.
            JissekiSize = MyArray.getJitsuSize();
            dispContentsAll(new int[] { 0, 0 });
        }
        catch(CAcException ace)
        {
            CMsgBox.show(this, ace);
        }

        NextCompo = txtbdkn[2][0];
    }

    //表示情報切替表示
    void tgbKirikae_entered(JComponent source)
    {
        // After the new mode is applied, only the body is redrawn from its first row; the header
        // and tail keep what they showed.
        if((source == tgbKirikae1) || (source == tgbKirikae2))
        {
            setKirikaeBtn(source);
        }
        else if((source == tgbLevelAll) || (source == tgbLevelShikin))
        {
            setLevelBtn(source);
        }

        try
        {
            MyArray.setMode(HyojiType, HyojiLevel);
            dispContents(0, true);
        }
        catch(CAcException ace)
        {
            CMsgBox.show(this, ace);

            return;
        }

        NextCompo = txtbdkn[2][0];
    }

    //コントロールボタン
    @Override
	protected void btnControl()
    {
        ImageIcon icon;

        // Any grid panel gets IMAGE_MOV on F5, and focus in the header controls or elsewhere gets
        // IMAGE_MOV2, matching where btnF5 moves focus.
        switch(getFocusIchi())
        {
            case ICHI_TEIL:
            case ICHI_HEAD:
            case ICHI_BODY:
                icon = CAcConstant.IMAGE_MOV;

                break;

            default:
                icon = CAcConstant.IMAGE_MOV2;

                break;
        }

        btnF5.setIcon(icon);

        // The menu text names the destination: with CurrentIndex negative it offers the body, and
        // otherwise it offers the header.
        meiMidasi.setText((CurrentIndex < 0) ? "明細へ（M）" : "見出しへ（M）");

        btnF5.setEnabled(isF5enabled());
        meiMidasi.setEnabled(btnF5.isEnabled());

        btnF4.setEnabled(isF4enabled());

        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());
        btnF11.setEnabled(isF11enabled());

        meiToroku.setEnabled(btnF8.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(btnF11.isEnabled());

        //ヘッド
        tgbKirikae1.setEnabled(IsHyoji);
        tgbKirikae2.setEnabled(IsHyoji);
        tgbLevelAll.setEnabled(IsHyoji);
        tgbLevelShikin.setEnabled(IsHyoji);
        // btnHyoji is usable only when the combo has entries and no data is shown. After a display
        // it stays disabled until clearScreen resets IsHyoji.
        btnHyoji.setEnabled((cmbNendo.getModel().getSize() != 0) & !IsHyoji);
    }

    //F11
    protected boolean islocalF11enabled()
    {
        // Printing is possible only while data is shown.
        return IsHyoji;
    }

    //最終チェック
    private boolean finalCheck()
    {
        return true;
    }

    //設定最大桁数
    @Override
	protected void setMaxKetasu()
    {
    }

    //SttIndex EndIndex設定
    @Override
	protected void setFieldToPaint()
    {
        super.setFieldToPaint();
        pnlFG.SttCompo = txtbdkn[0];
        pnlFG.EndCompo = txtbdkn[4];
        pnlFG.MinIndex = 0;
    }

    //表示情報切替初期化
    @Override
	public void show()
    {
        // setFirststate runs after super.show, and again on every later call to show.
        super.show();
        setFirststate();
    }

    //表示情報切替初期化
    private void setFirststate()
    {
        // Derives HyojiType and HyojiLevel from whichever buttons the groups currently hold
        // selected.
        setHyojiType((JComponent) grpKirikae.getButton());
        setLebelType((JComponent) grpLebel.getButton());

        try
        {
            MyArray.setMode(HyojiType, HyojiLevel);
        }
        catch(CAcException ace)
        {
            CMsgBox.show(this, ace);

            return;
        }

        // If either call fails, the method returns before the combo model is installed and
        // svNengetsu is saved.
        try
        {
            // Draws every area starting from the rows in TopIndex. While IsHyoji is false this
            // produces blank, read-only cells.
            dispContentsAll(TopIndex);
        }
        catch(CAcException ace)
        {
            CMsgBox.show(this, ace);

            return;
        }

        //コンボボックス
        nendoModel = new CShikinguriComboModel();
        cmbNendo.setModel(nendoModel);

        // With one or two entries the first one is selected, and with three entries the second
        // one. Any other count keeps the combo's default selection.
        switch(nendoModel.getSize())
        {
            case 2:
            case 1:
                cmbNendo.setSelectedIndex(0);

                break;

            case 3:
                cmbNendo.setSelectedIndex(1);
        }

        svNengetsu = cmbNendo.getSelectedItem();
    }

    //全表示
    private void dispContentsAll(int[] index) throws CAcException
    {
        // Draws the header first, then the body from row index[0], then the tail from index[1].
        dispContentsHead();
        dispContents(index[0], true);
        dispContents(index[1], false);
    }

    protected void this_keyPressed(KeyEvent e)
    {
        super.this_keyPressed(e, 0, 0);
    }

    //タイトル設定
    @Override
	protected void setTitleLabels()
    {
        lblTitle.setText(getLabelTitle());
        super.setTitleLabels();
    }

    @Override
	protected void btnF4_actionPerformed(ActionEvent e)
    {
        // Both branches forward the event to super unchanged.
        if((e != null) && (IsShiftPressed))
        {
            super.btnF4_actionPerformed(e);
        }
        else
        {
            super.btnF4_actionPerformed(e);
        }
    }

	protected void btnF5_actionPerformed(ActionEvent e)
    {
        switch(getFocusIchi())
        {
            case ICHI_HEAD:
            case ICHI_BODY:
            case ICHI_TEIL:
                cmbNendo.requestFocus();

                break;

            default:
                txtbdkn[2][0].requestFocus();
        }
    }

	protected void btnF7_actionPerformed(ActionEvent e)
    {
        // If the user keeps unsaved edits, focus returns to the current field and nothing is
        // cleared.
        if(!this.assureModify())
        {
            getCurrentCompo().requestFocus();

            return;
        }

        clearScreen();
        cmbNendo.requestFocus();
    }

    //クリア 
    private void clearScreen()
    {
        // IsHyoji is dropped first, so the redraw writes empty titles, zeros and read-only cells
        // everywhere. If the redraw fails, the modified flag and the toggles are left as they
        // were.
        IsHyoji = false;
        try
        {
            dispContentsAll(new int[] { 0, 0 });
        }
        catch(CAcException ace)
        {
            CMsgBox.show(this, ace);
            return;
        }
        pnlFG.changeMode(false, null);
        setModified(false);
        // Resets the toggles so that the next btnHyoji or setMode starts from HyojiType 1 and
        // HyojiLevel 3.
        setKirikaeBtn(tgbKirikae1);
        setLevelBtn(tgbLevelAll);
    }

    @Override
	protected void btnF8_actionPerformed(ActionEvent e)
    {
        // Only a dialog result of RTN_OK proceeds to write. Any other answer returns focus to the
        // current field.
        if(CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
        {
            getCurrentCompo().requestFocus();

            return;
        }

        // The write goes through the same wait dialog and CatchEx hand-off that btnHyoji uses for
        // reading.
        getCurrentCompo().requestFocus();
        CatchEx = null;
        setStartThread();
        (new CAcWait(this, CMessages.getMessage(58), null)
        {
			public void execute()
            {
                try
                {
                    MyArray.write();
                }
                catch(CAcException ace)
                {
                    CatchEx = ace;
                }
            }
        }).go();

        Object soComponent = null;
        Object soValue = null;

        if(CatchEx != null)
        {
            setEndThread();
            CMsgBox.show(this, CatchEx);

            return;
        }

        setEndThread();
        // The modified flag is cleared only after a successful write, so a failed write still
        // makes assureModify ask on close, reset or period change.
        setModified(false);
        getCurrentCompo().requestFocus();
    }

	protected void btnF11_actionPerformed(ActionEvent e)
    {
        // The preview dialog receives the selected period name and a clone of resizer when one
        // exists. Print conditions are built only when the dialog returns true, from HyojiLevel,
        // MyArray's data and a date selection whose start and end are the same CDateRec built from
        // the selected pair.
        CShikinguriPreviewDlg ing = new CShikinguriPreviewDlg(this, nendoModel.NengetsuName[cmbNendo.getSelectedIndex()],
            (resizer == null) ? null : (CResizer) resizer.clone());

        if(ing.showDlg())
        {
            CPrintJokenShikinGuri guri = new CPrintJokenShikinGuri();
            guri.setHyojiLevel(HyojiLevel);
            guri.m_addtitional = MyArray.getShikinguriDatas();

            int[] nengetsu = (int[]) nendoModel.NenGetsu[cmbNendo.getSelectedIndex()];
            CDateRec rec = new CDateRec(nengetsu[0],nengetsu[1],1);
            CSelDate oSelDate = new CSelDate(20,rec,rec);
            CSelInfo oSelInfo = new CSelInfo();
            oSelInfo.SelElements.add(oSelDate);
            this.print(1700, "資金繰予定表", oSelInfo,guri, COperationInfo.getPgID(this));
        }
    }

	protected void btnF12_actionPerformed(ActionEvent e)
    {
        // Refusing to discard changes keeps the window open and returns focus to the current
        // field.
        if(this.assureModify())
        {
            this.dispose();
        }
        else
        {
            getCurrentCompo().requestFocus();
        }
    }

    //表示情報選択
    private void setHyojiType(JComponent compo)
    {
        // Any component other than tgbKirikae1, including tgbKirikae2, yields 2.
        if(compo == tgbKirikae1)
        {
            HyojiType = 1;
        }
        else
        {
            HyojiType = 2;
        }
    }

    //ボタン選択
    private void setLebelType(JComponent compo)
    {
        // Any component other than tgbLevelAll yields 1.
        if(compo == tgbLevelAll)
        {
            HyojiLevel = 3;
        }
        else
        {
            HyojiLevel = 1;
        }
    }

    //カレントが明細にあるかを返します。
    private boolean isCurrentOnMeisai()
    {
        // The body is identified by the current field's parent being the detail panel.
        return (getCurrentCompo().getParent() == pnlBdMeisaiFGSub);
    }

    //txt1，txt2最初の列を返します。あるではない場合-9を返します。
    private int getColumnIndex(Object soSource, int index)
    {
        // Returns i - 2 for the screen column i that holds the source; for example, a field in
        // txtbdkn[3] gives 1. The area searched comes from current focus rather than from the
        // source, and -9 comes back when no column matches, including when focus is outside the
        // three grid panels.
        if((soSource instanceof CAcKingakuText) || (soSource instanceof CAcKingakuText[]))
        {
            for(int i = 0; i < YokoKomokusu; i++)
            {
                switch(getFocusIchi())
                {
                    case ICHI_HEAD:
                        if((CAcKingakuText) soSource == (txtGesshoShikn[i]))
                        {
                            return i - 2;
                        }

                        break;

                    case ICHI_BODY:
                        if(((CAcKingakuText[]) soSource)[index] == (txtbdkn[i][index]))
                        {
                            return i - 2;
                        }

                        break;

                    case ICHI_TEIL:
                        if(((CAcKingakuText[]) soSource)[index] == (txtbdkn_tl[i][index]))
                        {
                            return i - 2;
                        }

                        break;
                }
            }
        }

        return -9;
    }

    //カレントの位置を返します。
    private int getFocusIchi()
    {
        if(isCurrentOnMeisai())
        {
            return ICHI_BODY;
        }
        else if(getCurrentCompo().getParent() == pnlBdHead)
        {
            return ICHI_HEAD;
        }
        else if(getCurrentCompo().getParent() == pnlBdTeil)
        {
            return ICHI_TEIL;
        }
        else
        {
            return -1;
        }
    }

    //行データを返却します。
    private int getTeilRowIndex(int line)
    {
        int row;

        switch(line)
        {
            case 0:
                row = -20;

                break;

            case 1:
                row = -30;

                break;

            case 2:
                row = -40;

                break;

            case 3:
                row = -50;

                break;

            default:
                row = -9;
        }

        return row;
    }

    //選択の色
    private void setKirikaeColor(JComponent source)
    {
        // Serves both groups: the chosen button turns yellow and its partner in the same group
        // turns white, while the other group is left alone.
        if(source == tgbKirikae1)
        {
            tgbKirikae1.setForeground(Color.yellow);
            tgbKirikae2.setForeground(Color.white);
        }
        else if(source == tgbKirikae2)
        {
            tgbKirikae2.setForeground(Color.yellow);
            tgbKirikae1.setForeground(Color.white);
        }
        else if(source == tgbLevelShikin)
        {
            tgbLevelShikin.setForeground(Color.yellow);
            tgbLevelAll.setForeground(Color.white);
        }
        else if(source == tgbLevelAll)
        {
            tgbLevelAll.setForeground(Color.yellow);
            tgbLevelShikin.setForeground(Color.white);
        }
    }
    
    //選択ボタン
    private void setKirikaeBtn(JComponent source)
    {
		// Selection, colour and HyojiType are updated together, so the group, its look and the
		// value passed to setMode stay in step.
		grpKirikae.setSelected((AbstractButton) source);
        setKirikaeColor((AbstractButton) source);
        setHyojiType(source);
    }
    
    //選択ボタン
    private void setLevelBtn(JComponent source)
    {
		// Same pattern as setKirikaeBtn for the level group, updating HyojiLevel.
		grpLebel.setSelected((AbstractButton) source);
        setKirikaeColor((AbstractButton) source);
        setLebelType(source);
    }

    //スクロールバー親
    @Override
	public void onScrollBarChanged(AdjustmentEvent e)
    {
        // Redraws only when the value moves away from TopIndex[Bodysu]. When focus is in the panel
        // being scrolled, CurrentIndex shifts by the delta so the same data row keeps focus,
        // clamped to 0 up to the last visible line. Example: TopIndex 0 and CurrentIndex 5
        // scrolled to 3 gives 2, and scrolled to 8 gives -3, which is clamped to 0.
        if(e.getValue() != TopIndex[Bodysu])
        {
            if(CurrentIndex >= 0)
            {
                if(((getCurrentCompo().getParent() == pnlBdMeisaiFGSub) && (doShoriOnMeisai))
                    || ((getCurrentCompo().getParent() == pnlBdTeil) && (!doShoriOnMeisai)))
                {
                    CurrentIndex -= (e.getValue() - TopIndex[Bodysu]);
                }

                if(CurrentIndex < 0)
                {
                    CurrentIndex = 0;
                }

                if(CurrentIndex >= (MaxMeisai[Bodysu] - 1))
                {
                    CurrentIndex = MaxMeisai[Bodysu] - 1;
                }
            }

            if(getCurrentCompo() != null)
            {
                getCurrentCompo().requestFocus();
            }

            dispContents(e.getValue());
        }
    }

    //有効な実績列かを返します。
    private boolean isYukoJisseki(int position)
    {
        // True only while data is shown, for any non-negative column or for a negative column
        // within JissekiSize. Example: with JissekiSize 1, column -1 passes and column -2 fails.
        return (IsHyoji && ((position >= 0) | ((position < 0) && (((position * -1) <= JissekiSize)))));
    }

    //入力可否判断
    private boolean isNyuryokuKano(int attr)
    {
        // Input is allowed when bit 0 of the attribute is set.
        return (attr & 1) != 0;
    }

    //コピー無効
    @Override
	protected boolean isCopyEnabled()
    {
        // Copy, cut and paste are all turned off for this frame.
        return false;
    }

    //切り取り無効
    @Override
	protected boolean isCutEnabled()
    {
        return false;
    }

    //貼り付け無効
    @Override
	protected boolean isPasteEnabled()
    {
        return false;
    }

    //ヘルプ対象番号を返します。
    protected long getMyHelpTopic()
    {
        // Help topic number this frame reports to the base class's help handling.
        return (1000010050020L);
    }
}
