/*
 * Builds a Swing entry window that edits a list of CFudosanShunyuRec records taken from a
 * CBlueInfo block. It shows MaxMeisai (8) rows at a time in a scrollable grid of text fields, with
 * a read-only totals row underneath. The constructor lays out the header labels and the first row
 * of fields in jbInit; show() then loads Block and FudosanShunyuRecs from BlueInfo and paints the
 * first page through dispContents. Each confirmed field edit is copied into the record at visible
 * row plus TopIndex[Bodysu], creating the record when the list is shorter, and then the grid and
 * totals are repainted. F2 and F3 insert and delete records; OK (button, F8 or menu) hands the
 * list back through Block.putRecs before closing, while the close paths go through assureModify
 * and never call putRecs.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CMessages;
import CmData.CSjis;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * Relies on state inherited from CmEntryFrm, such as TopIndex, Bodysu, CurrentIndex,
 * IsShiftPressed, NextCompo, IsHyoji and the btnF buttons, which the methods below read and write
 * directly.
 */
public class  CBlueKessanFudosanShunyuFrm
extends CmEntryFrm
{
    private static final long serialVersionUID = 1L;

    /** ContentPane  */
    JPanel contentPane;
    /** ControlPanel  */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /** MainPanel  */
    CFieldGroupSub pnlFGMain = new CFieldGroupSub();
    /** BodyPanel  */
    CFieldGroupSub pnlFGBody = new CFieldGroupSub();

    JLabel lblKashiyaKashichi = new JLabel();
    JLabel lblYouto = new JLabel();
    JLabel lblShozaichi = new JLabel();
    JLabel lblAddressShimei = new JLabel();
    JLabel lblKikan = new JLabel();
    JLabel lblMenseki = new JLabel();

    JLabel lblShunyu = new JLabel();
    JLabel lblChintairyo = new JLabel();
    JLabel lblChintairyoTsuki = new JLabel();
    JLabel lblChintairyoNen = new JLabel();
    JLabel lblReikin = new JLabel();
    JLabel lblKenrikin = new JLabel();
    JLabel lblKoushinryo = new JLabel();
    JLabel lblSonota = new JLabel();
    JLabel lblZandaka = new JLabel();
    JLabel lblSum = new JLabel();

    /**
     * Number of grid rows on screen and the length of every field array; the scroll step, the
     * blank-row loop and the ENTER wrap all use it.
     */
    private int MaxMeisai = 8;

    /**
     * Each single field is the row-0 instance of its column; jbInit stores it in slot 0 of the
     * matching array.
     */
    private CAcText txtKashiyaKashichi = new CAcText(CAcText.IN_JAPANESE);
    private CAcText[] txtKashiyaKashichiArray = new CAcText[MaxMeisai];

    private CAcText txtYouto = new CAcText(CAcText.IN_JAPANESE);
    private CAcText[] txtYoutoArray = new CAcText[MaxMeisai];

    private CAcText txtShozaichi1 = new CAcText(CAcText.IN_JAPANESE);
    private CAcText[] txtShozaichiArray1 = new CAcText[MaxMeisai];
    private CAcText txtShozaichi2 = new CAcText(CAcText.IN_JAPANESE);
    private CAcText[] txtShozaichiArray2 = new CAcText[MaxMeisai];

    private CAcText txtAddressShimei1 = new CAcText(CAcText.IN_JAPANESE);
    private CAcText[] txtAddressShimeiArray1 = new CAcText[MaxMeisai];
    private CAcText txtAddressShimei2 = new CAcText(CAcText.IN_JAPANESE);
    private CAcText[] txtAddressShimeiArray2 = new CAcText[MaxMeisai];

    private CAcText txtKikanFrom = new CAcText();
    private CAcText[] txtKikanFromArray = new CAcText[MaxMeisai];
    private CAcText txtKikanTo = new CAcText();
    private CAcText[] txtKikanToArray = new CAcText[MaxMeisai];

    private CAcKingakuText txtMenseki = new CAcKingakuText(10);
    private CAcKingakuText[] txtMensekiArray = new CAcKingakuText[MaxMeisai];

    private CAcKingakuText txtChintairyoTsuki = new CAcKingakuText(10);
    private CAcKingakuText[] txtChintairyoTsukiArray = new CAcKingakuText[MaxMeisai];
    private CAcKingakuText txtChintairyoNen = new CAcKingakuText(13);
    private CAcKingakuText[] txtChintairyoNenArray = new CAcKingakuText[MaxMeisai];
    private CAcKingakuText txtReikin = new CAcKingakuText(11);
    private CAcKingakuText[] txtReikinArray = new CAcKingakuText[MaxMeisai];
    private CAcKingakuText txtKenrikin = new CAcKingakuText(11);
    private CAcKingakuText[] txtKenrikinArray = new CAcKingakuText[MaxMeisai];
    private CAcKingakuText txtKoushinryo = new CAcKingakuText(11);
    private CAcKingakuText[] txtKoushinryoArray = new CAcKingakuText[MaxMeisai];
    private CAcKingakuText txtSonota = new CAcKingakuText(11);
    private CAcKingakuText[] txtSonotaArray = new CAcKingakuText[MaxMeisai];
    private CAcKingakuText txtZandaka = new CAcKingakuText(11);
    private CAcKingakuText[] txtZandakaArray = new CAcKingakuText[MaxMeisai];

    /**
     * Scrolls the grid by whole records; dispContents resets its range each time through
     * setbodyScrollBar.
     */
    private JScrollBar bodyScrollBar = new JScrollBar();

    /**
     * Totals row, read-only, filled from Block.getSums() on every dispContents call.
     */
    private CAcKingakuText txtSum1 = new CAcKingakuText();
    private CAcKingakuText txtSum2 = new CAcKingakuText();
    private CAcKingakuText txtSum3 = new CAcKingakuText();
    private CAcKingakuText txtSum4 = new CAcKingakuText();

    private static final String TITLE="不動産所得の収入の内訳";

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
    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    /**
     * dispLine sets this label to the block's getZaimuKingaku value, formatted with
     * CKingaku.format and wrapped in parentheses.
     */
    JLabel lblZaimuKingaku = new JLabel();

    /**
     * BlueInfo is set in the constructor; Block and FudosanShunyuRecs stay null until
     * setFirststate runs from show(), so nothing that reads them may run before the window is
     * shown.
     */
    CBlueInfo                                                                       BlueInfo = null; 
    CBlueInfo.CFudosanShunyuBlock                                             Block = null; 
    /**
     * Edited in place by onConfirmShori, F2 and F3, and passed to Block.putRecs only when OK is
     * accepted.
     */
    ArrayList<CBlueInfo.CFudosanShunyuBlock.CFudosanShunyuRec>                FudosanShunyuRecs = null; 

    /**
     * MyInstance 呼び出し用。
     * @param _BlueInfo BlueInfo
     * @param _Resizer Resizer
     * @throws CAcInstanceException CAcException
     */
    public CBlueKessanFudosanShunyuFrm(CBlueInfo _BlueInfo, CResizer _Resizer
    ) throws CAcInstanceException
    {
        super();
        // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING and route
        // it to btnCancel_entered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        BlueInfo = _BlueInfo;

        try
        {
            // The components must exist before pnlFG.setup and resizeFrm act on them, so jbInit
            // runs first.
            jbInit();
            pnlFG.setup();
            resizeFrm(this, _Resizer);
        }
        catch(CAcException cae)
        {
            // Only CAcException is turned into the declared CAcInstanceException; any other
            // exception is printed and construction carries on.
            throw new CAcInstanceException(cae);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * コンポーネントの初期化
     * @throws Exception なし 
     */
    public void jbInit() throws Exception
    {
        // Everything is placed by absolute coordinates. Header labels chain left to right, each
        // starting at the previous x plus width minus 1, so neighbouring borders share one pixel;
        // the first row of fields sits at y 72 under the headers.
        int             x1  = 0;
        int             y1  = 0;
        int V  = 25;                // コンポーネントの高さ
        int W  = 95;                // コンポーネントの幅
        int FS = 21;                // 明細行の高さの単位

        contentPane = (JPanel) this.getContentPane();
        // A null layout means only the setBounds calls decide where components appear.
        contentPane.setLayout( null );
        this.setSize( new Dimension( 1200, 768 ) );
        this.setResizable( false );                 // リサイズ不可
        this.setTitle(TITLE);
        pnlFG.setBounds( new Rectangle( 0, 0, 1200, 756 ) );
        pnlFG.setOpaque( true );
        pnlFG.setLayout( null );
        pnlFG.setBackground( CAcConstantMst.COLOR_PNL1);
        pnlFGMain.setOpaque( true );
        pnlFGMain.setBackground( CAcConstantMst.COLOR_PNL1 );
        pnlFGMain.setBounds( new Rectangle( 3, 40, 1183, 634 ) );
        pnlFGMain.setLayout( null );
        pnlFGMain.setBorder( BorderFactory.createEtchedBorder());
        contentPane.add( pnlFG , null);
            pnlFG.add(pnlFGMain , null);
                pnlFGMain.setLayout(null); 
        // FS * 3 = 63 is the height of one full grid row (for example txtKashiyaKashichi is FS * 3
        // tall), so this interval is the vertical step from one row to the next.
        pnlFG.setBodyInterval( FS * 3 );
        pnlFGBody.setOpaque( true );
        pnlFGBody.setBackground( CAcConstantMst.COLOR_PNL1);
        pnlFGBody.setBounds( new Rectangle( 3, 3, 1176, 578) );
        pnlFGBody.setLayout( null );
        pnlFGBody.setBorder( BorderFactory.createEtchedBorder());

        // The File menu items lead to the same btnOK_entered and btnCancel_entered paths as the
        // buttons and F8/F12.
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground( CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("OK（S）");
        meiKaishi.setBackground( CAcConstantMst.COLOR_PNL1);
        meiKaishi.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiKaishi_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground( CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground( CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiClose_actionPerformed(e);
            }
        } );

        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground( CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // The Ctrl+C, Ctrl+X and Ctrl+V accelerators go through meiCopy, meiTrim and meiPaste to
        // the inherited lineCopy, lineCut and linePaste.
        meiCopy.setAccelerator(
            javax.swing.KeyStroke.getKeyStroke(
                KeyEvent.VK_C,
                InputEvent.CTRL_MASK,
                false ));
        meiCopy.setBackground( CAcConstantChobo.COLOR_PNL1 );

        meiCopy.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(
            javax.swing.KeyStroke.getKeyStroke(
                KeyEvent.VK_X,
                InputEvent.CTRL_MASK,
                false ));
        meiTrim.setBackground( CAcConstantChobo.COLOR_PNL1 );

        meiTrim.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(
            javax.swing.KeyStroke.getKeyStroke(
                KeyEvent.VK_V,
                InputEvent.CTRL_MASK,
                false ));
        meiPaste.setBackground( CAcConstantChobo.COLOR_PNL1 );
        meiPaste.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiPaste_actionPerformed(e);
            }
        });

        meiHelp.setMnemonic('H');
        meiHelp.setBackground( CAcConstantMst.COLOR_PNL1);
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
        menHelp.setBackground( CAcConstantMst.COLOR_PNL1);

        // The F8 and F12 captions match the keys handled in this_keyPressed.
        btnOK.setText( "OK (F8)" );
        btnOK.setBounds(new Rectangle(100, 590, 102, 26));
        btnOK.setBackground( CAcConstant.COLOR_BLUEBTN );
        btnOK.setForeground( CAcConstant.COLOR_ENABLE_T );
        btnOK.setFont(CAcConstant.FONT_BODYLITERAL );

        btnCancel.setText( "閉じる (F12)" );
        btnCancel.setBounds(new Rectangle(250, 590, 102, 26));
        btnCancel.setBackground( CAcConstant.COLOR_BLUEBTN );
        btnCancel.setForeground( CAcConstant.COLOR_ENABLE_T );
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL );
        btnCancel.setMargin(new Insets(2, 4, 2, 4));

        // Header height is (V - 1) * 3 = 72. Column x positions work out to 0, 64, 128, 312, 546,
        // 610 and 684 through the width-minus-one chaining.
        lblKashiyaKashichi.setText("<html><center>貸家<br />貸地<br />等の別</center></html>");
        lblKashiyaKashichi.setBounds(x1, y1, 65, (V - 1 ) * 3);
        lblKashiyaKashichi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiyaKashichi.setHorizontalAlignment( SwingConstants.CENTER);
        lblKashiyaKashichi.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKashiyaKashichi.setForeground(Color.white);
        lblKashiyaKashichi.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiyaKashichi.setOpaque(true);

        lblYouto.setText("<html><center>用途<br />住宅用、<br />住宅用以<br />外等の別</center></html>");
        // lblKashiyaKashichi sits at x 0, so its width minus 1 (64) is the same as the x + width -
        // 1 rule the later labels use.
        lblYouto.setBounds(lblKashiyaKashichi.getWidth() - 1, y1, 65, (V - 1) * 3);
        lblYouto.setFont(CAcConstant.FONT_BODYLITERAL);
        lblYouto.setHorizontalAlignment( SwingConstants.CENTER);
        lblYouto.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblYouto.setForeground(Color.white);
        lblYouto.setBorder(BorderFactory.createLineBorder(Color.black));
        lblYouto.setOpaque(true);

        lblShozaichi.setText("不 動 産 の 所 在 地");
        lblShozaichi.setBounds(lblYouto.getX() + lblYouto.getWidth() - 1 , y1, 185, (V - 1) * 3);
        lblShozaichi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShozaichi.setHorizontalAlignment( SwingConstants.CENTER);
        lblShozaichi.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShozaichi.setForeground(Color.white);
        lblShozaichi.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShozaichi.setOpaque(true);

        lblAddressShimei.setText("貸 借 人 の 住 所 ・ 氏 名");
        lblAddressShimei.setBounds(lblShozaichi.getX() + lblShozaichi.getWidth() - 1, y1, 235, (V - 1) * 3);
        lblAddressShimei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblAddressShimei.setHorizontalAlignment( SwingConstants.CENTER);
        lblAddressShimei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblAddressShimei.setForeground(Color.white);
        lblAddressShimei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblAddressShimei.setOpaque(true);

        lblKikan.setText("<html><center>賃貸契約<br />期　　間<br />（自・至）</center></html>");
        lblKikan.setBounds(lblAddressShimei.getX() + lblAddressShimei.getWidth() - 1, y1, 65, (V - 1) * 3);
        lblKikan.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKikan.setHorizontalAlignment( SwingConstants.CENTER);
        lblKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKikan.setForeground(Color.white);
        lblKikan.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKikan.setOpaque(true);

        lblMenseki.setText("貸付面積");
        lblMenseki.setBounds(lblKikan.getX() + lblKikan.getWidth() - 1, y1, 75, (V - 1) * 3);
        lblMenseki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMenseki.setHorizontalAlignment( SwingConstants.CENTER);
        lblMenseki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMenseki.setForeground(Color.white);
        lblMenseki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMenseki.setOpaque(true);

        lblShunyu.setText("本　年　中　の　収　入　金　額");
        // Spans four W-wide columns that overlap by one pixel each: 95 * 4 - 3 = 377, so its right
        // edge meets lblZandaka at 684 + 377 - 1 = 1060.
        lblShunyu.setBounds(lblMenseki.getX() + lblMenseki.getWidth() - 1, y1, W * 4 - 3, V - 1);
        lblShunyu.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShunyu.setHorizontalAlignment( SwingConstants.CENTER);
        lblShunyu.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShunyu.setForeground(Color.white);
        lblShunyu.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShunyu.setOpaque(true);

        lblChintairyo.setText("賃　貸　料");
        // Second header tier starts at 0 + 24 - 1 = 23 and covers two columns, 95 * 2 - 1 = 189
        // wide.
        lblChintairyo.setBounds(lblMenseki.getX() + lblMenseki.getWidth() - 1 , lblShunyu.getY() + lblShunyu.getHeight() - 1, W * 2 - 1, V);
        lblChintairyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblChintairyo.setHorizontalAlignment( SwingConstants.CENTER);
        lblChintairyo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblChintairyo.setForeground(Color.white);
        lblChintairyo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblChintairyo.setOpaque(true);

        lblChintairyoTsuki.setText("月　額");
        // Third header tier starts at 23 + 25 - 1 = 47 and ends at 72, level with the full-height
        // headers.
        lblChintairyoTsuki.setBounds(lblMenseki.getX() + lblMenseki.getWidth() - 1, lblChintairyo.getY() + lblChintairyo.getHeight() - 1, W, V );
        lblChintairyoTsuki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblChintairyoTsuki.setHorizontalAlignment( SwingConstants.CENTER);
        lblChintairyoTsuki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblChintairyoTsuki.setForeground(Color.white);
        lblChintairyoTsuki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblChintairyoTsuki.setOpaque(true);

        lblChintairyoNen.setText("年　額");
        lblChintairyoNen.setBounds(lblChintairyoTsuki.getX() + lblChintairyoTsuki.getWidth() - 1, lblChintairyo.getY() + lblChintairyo.getHeight() - 1, W, V );
        lblChintairyoNen.setFont(CAcConstant.FONT_BODYLITERAL);
        lblChintairyoNen.setHorizontalAlignment( SwingConstants.CENTER);
        lblChintairyoNen.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblChintairyoNen.setForeground(Color.white);
        lblChintairyoNen.setBorder(BorderFactory.createLineBorder(Color.black));
        lblChintairyoNen.setOpaque(true);

        lblReikin.setText("<html><center>礼　　　金<br />権　利　金<br />更　新　料</center></html>");
        // Two tiers tall, y 23 with height 49, so it also ends at 72; x is 684 + 189 - 1 = 872.
        lblReikin.setBounds(lblChintairyo.getX() + lblChintairyo.getWidth() - 1, lblShunyu.getY() + lblShunyu.getHeight() - 1, W, V * 2 - 1);
        lblReikin.setFont(CAcConstant.FONT_BODYLITERAL);
        lblReikin.setHorizontalAlignment( SwingConstants.CENTER);
        lblReikin.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblReikin.setForeground(Color.white);
        lblReikin.setBorder(BorderFactory.createLineBorder(Color.black));
        lblReikin.setOpaque(true);

        lblSonota.setText("<html><center>名義書換料<br />そ　の　他</center></html>");
        // Placed at 872 + 95 - 1 = 966, next to lblReikin.
        lblSonota.setBounds(lblReikin.getX() + lblReikin.getWidth() - 1, lblShunyu.getY() + lblShunyu.getHeight() - 1, W, V * 2 - 1);
        lblSonota.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSonota.setHorizontalAlignment( SwingConstants.CENTER);
        lblSonota.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSonota.setForeground(Color.white);
        lblSonota.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSonota.setOpaque(true);

        lblZandaka.setText("<html><center>保　証　金<br />敷　　　金<br />（請求残高）</center></html>");
        // Full header height, at x 684 + 377 - 1 = 1060.
        lblZandaka.setBounds(lblShunyu.getX() + lblShunyu.getWidth() - 1, y1, W, (V - 1) * 3);
        lblZandaka.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZandaka.setHorizontalAlignment( SwingConstants.CENTER);
        lblZandaka.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblZandaka.setForeground(Color.white);
        lblZandaka.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZandaka.setOpaque(true);

        txtKashiyaKashichi.setHorizontalAlignment(SwingConstants.LEFT);
        txtKashiyaKashichi.setFont(CAcConstant.FONT_CHAR);
        // Each field takes the x and width of its header label, so header and data columns stay
        // aligned if a label is resized.
        txtKashiyaKashichi.setBounds(0, 72,lblKashiyaKashichi.getWidth(), FS * 3);
        txtKashiyaKashichi.setMaxLen(10);

        txtYouto.setHorizontalAlignment(SwingConstants.LEFT);
        txtYouto.setFont(CAcConstant.FONT_CHAR);
        txtYouto.setBounds(lblYouto.getX(), 72,lblYouto.getWidth(), FS * 3);
        txtYouto.setMaxLen(10);

        txtShozaichi1.setHorizontalAlignment(SwingConstants.LEFT);
        txtShozaichi1.setFont(CAcConstant.FONT_CHAR);
        // Two stacked fields share one row: integer 63 / 2 = 31, so the top field gets 32 and the
        // bottom 31, filling exactly 63.
        txtShozaichi1.setBounds(lblShozaichi.getX() , 72,lblShozaichi.getWidth(), FS * 3 / 2 + 1);
        txtShozaichi1.setMaxLen(30);

        txtShozaichi2.setHorizontalAlignment(SwingConstants.LEFT);
        txtShozaichi2.setFont(CAcConstant.FONT_CHAR);
        txtShozaichi2.setBounds(lblShozaichi.getX(), 72 + txtShozaichi1.getHeight(),lblShozaichi.getWidth(), FS * 3 / 2);
        txtShozaichi2.setMaxLen(30);

        txtAddressShimei1.setHorizontalAlignment(SwingConstants.LEFT);
        txtAddressShimei1.setFont(CAcConstant.FONT_CHAR);
        txtAddressShimei1.setBounds(lblAddressShimei.getX(), 72, lblAddressShimei.getWidth(), FS * 3 / 2 + 1);
        txtAddressShimei1.setMaxLen(38);

        txtAddressShimei2.setHorizontalAlignment(SwingConstants.LEFT);
        txtAddressShimei2.setFont(CAcConstant.FONT_CHAR);
        txtAddressShimei2.setBounds(lblAddressShimei.getX(), 72 + txtAddressShimei1.getHeight(),lblAddressShimei.getWidth(), FS * 3 / 2);
        txtAddressShimei2.setMaxLen(38);

        // The date fields get no setMaxLen; their text is checked instead by the CDateRec parsing
        // in onConfirmShori.
        txtKikanFrom.setHorizontalAlignment(SwingConstants.CENTER);
        txtKikanFrom.setFont(CAcConstant.FONT_CHAR);
        txtKikanFrom.setBounds(lblKikan.getX(), 72,lblKikan.getWidth(), FS * 3 / 2 + 1);

        txtKikanTo.setHorizontalAlignment(SwingConstants.CENTER);
        txtKikanTo.setFont(CAcConstant.FONT_CHAR);
        txtKikanTo.setBounds(lblKikan.getX(), 72 + txtKikanFrom.getHeight(),lblKikan.getWidth(), FS * 3 / 2);

        txtMenseki.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMenseki.setFont(CAcConstant.FONT_NUM);
        txtMenseki.setBounds(lblMenseki.getX(), 72,lblMenseki.getWidth(), FS * 3);

        txtChintairyoTsuki.setHorizontalAlignment(SwingConstants.RIGHT);
        txtChintairyoTsuki.setFont(CAcConstant.FONT_NUM);
        txtChintairyoTsuki.setBounds(lblChintairyoTsuki.getX(), 72,lblChintairyoTsuki.getWidth(), FS * 3);

        txtChintairyoNen.setHorizontalAlignment(SwingConstants.RIGHT);
        txtChintairyoNen.setFont(CAcConstant.FONT_NUM);
        txtChintairyoNen.setBounds(lblChintairyoNen.getX(), 72,lblChintairyoNen.getWidth(), FS * 3);

        txtReikin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtReikin.setFont(CAcConstant.FONT_NUM);
        // Three FS-tall fields stack in one column at y 72, 93 and 114, together filling the
        // 63-pixel row.
        txtReikin.setBounds(lblReikin.getX(), 72,lblReikin.getWidth(), FS);

        txtKenrikin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKenrikin.setFont(CAcConstant.FONT_NUM);
        txtKenrikin.setBounds(lblReikin.getX(), txtReikin.getY() + txtReikin.getHeight(),lblReikin.getWidth(), FS);

        txtKoushinryo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKoushinryo.setFont(CAcConstant.FONT_NUM);
        txtKoushinryo.setBounds(lblReikin.getX(), txtKenrikin.getY() + txtKenrikin.getHeight(),lblReikin.getWidth(), FS);

        txtSonota.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSonota.setFont(CAcConstant.FONT_NUM);
        txtSonota.setBounds(lblSonota.getX(), 72,lblSonota.getWidth(), FS * 3);

        txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZandaka.setFont(CAcConstant.FONT_NUM);
        txtZandaka.setBounds(lblZandaka.getX(), 72,lblZandaka.getWidth(), FS * 3);

        // The totals row belongs to pnlFGMain, while the grid sits in pnlFGBody offset by 3, so
        // txtSum1 at 686 + 95 = 781 lines up with lblChintairyoNen at 778 in the body.
        lblSum.setText("合計金額");
        lblSum.setBounds(686, 580, lblChintairyoTsuki.getWidth(), FS * 2);
        lblSum.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSum.setHorizontalAlignment( SwingConstants.CENTER);
        lblSum.setBackground(CAcConstantMst.COLOR_LITERAL2);
        lblSum.setForeground(Color.white);
        lblSum.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSum.setOpaque(true);

        txtSum1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSum1.setFont(CAcConstant.FONT_NUM);
        txtSum1.setBounds(lblSum.getX() + lblSum.getWidth(), lblSum.getY() + 1, lblChintairyoNen.getWidth(), FS * 2);
        // Totals are display-only; setFirststate also drops them from mode sensitivity and gives
        // them the read-mode colour.
        txtSum1.setAcEditable(false);

        txtSum2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSum2.setFont(CAcConstant.FONT_NUM);
        // Each total takes the width of the header it sits under, chained with the same minus-one
        // overlap: 875, 969 and 1063.
        txtSum2.setBounds(txtSum1.getX() + txtSum1.getWidth() - 1, txtSum1.getY(), lblReikin.getWidth(), FS * 2);
        txtSum2.setAcEditable(false);

        txtSum3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSum3.setFont(CAcConstant.FONT_NUM);
        txtSum3.setBounds(txtSum2.getX() + txtSum2.getWidth() - 1, txtSum2.getY(), lblSonota.getWidth(), FS * 2);
        txtSum3.setAcEditable(false);

        txtSum4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSum4.setFont(CAcConstant.FONT_NUM);
        txtSum4.setBounds(txtSum3.getX() + txtSum3.getWidth() - 1, txtSum3.getY(), lblZandaka.getWidth(), FS * 2);
        txtSum4.setAcEditable(false);

        // The scrollbar starts at the header bottom (72) and runs down beside the grid rows.
        bodyScrollBar.setBounds(new Rectangle(1155, (V - 1) * 3, 19, 505));
        bodyScrollBar.setActionMap(null);
        bodyScrollBar.setToolTipText("");
        // These are only starting values; setbodyScrollBar replaces all four with setValues on
        // every repaint.
        bodyScrollBar.setVisibleAmount( MaxMeisai );
        bodyScrollBar.setMinimum( 0 );
        bodyScrollBar.setMaximum( MaxMeisai - 1 );
        bodyScrollBar.setBlockIncrement( MaxMeisai );
        bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        // Only row 0 is assigned here, but dispContents and dispBlankLine write every slot from 0
        // to MaxMeisai - 1, so the other slots must be filled before setFirststate runs.
        txtKashiyaKashichiArray[0] = txtKashiyaKashichi;
        txtYoutoArray[0] = txtYouto;
        txtShozaichiArray1[0] = txtShozaichi1;
        txtShozaichiArray2[0] = txtShozaichi2;
        txtAddressShimeiArray1[0] = txtAddressShimei1;
        txtAddressShimeiArray2[0] = txtAddressShimei2;
        txtKikanFromArray[0] = txtKikanFrom;
        txtKikanToArray[0] = txtKikanTo;
        txtMensekiArray[0] = txtMenseki;
        txtChintairyoTsukiArray[0] = txtChintairyoTsuki;
        txtChintairyoNenArray[0] = txtChintairyoNen;
        txtReikinArray[0] = txtReikin;
        txtKenrikinArray[0] = txtKenrikin;
        txtKoushinryoArray[0] = txtKoushinryo;
        txtSonotaArray[0] = txtSonota;
        txtZandakaArray[0] = txtZandaka;

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGMain, null);
            pnlFGMain.add(pnlFGBody, null);

        pnlFGBody.add(lblKashiyaKashichi, null);
        pnlFGBody.add(lblYouto, null);
        pnlFGBody.add(lblShozaichi, null);
        pnlFGBody.add(lblAddressShimei, null);
        pnlFGBody.add(lblKikan, null);
        pnlFGBody.add(lblMenseki, null);
        pnlFGBody.add(lblShunyu, null);
        pnlFGBody.add(lblChintairyo, null);
        pnlFGBody.add(lblChintairyoTsuki, null);
        pnlFGBody.add(lblChintairyoNen, null);
        pnlFGBody.add(lblReikin, null);
        pnlFGBody.add(lblSonota, null);
        pnlFGBody.add(lblZandaka, null);

        // Whole arrays are registered, and onConfirmShori tells columns apart by comparing
        // e.Source with these same array references, so a column must keep its array object.
        pnlFGBody.add(txtKashiyaKashichiArray, null);
        pnlFGBody.add(txtYoutoArray, null);
        pnlFGBody.add(txtShozaichiArray1, null);
        pnlFGBody.add(txtShozaichiArray2, null);
        pnlFGBody.add(txtAddressShimeiArray1, null);
        pnlFGBody.add(txtAddressShimeiArray2, null);
        pnlFGBody.add(txtKikanFromArray, null);
        pnlFGBody.add(txtKikanToArray, null);
        pnlFGBody.add(txtMensekiArray, null);
        pnlFGBody.add(txtChintairyoTsukiArray, null);
        pnlFGBody.add(txtChintairyoNenArray, null);
        pnlFGBody.add(txtReikinArray, null);
        pnlFGBody.add(txtKenrikinArray, null);
        pnlFGBody.add(txtKoushinryoArray, null);
        pnlFGBody.add(txtSonotaArray, null);
        pnlFGBody.add(txtZandakaArray, null);

        pnlFGBody.add(bodyScrollBar, null);

        pnlFGMain.add(lblSum, null);
        pnlFGMain.add(txtSum1, null);
        pnlFGMain.add(txtSum2, null);
        pnlFGMain.add(txtSum3, null);
        pnlFGMain.add(txtSum4, null);

        pnlFGMain.add(btnOK, null);
        pnlFGMain.add(btnCancel, null);

        // Hands pnlFG and the row count MaxMeisai to the inherited entry-frame setup before
        // listeners are attached.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, null, null);
        addListeners();
        // Moves the inherited function-button panel down by 45 and widens it by 170.
        pnlFunctionBtn.setBounds
        (pnlFunctionBtn.getX(),
            pnlFunctionBtn.getY() + 45,
            pnlFunctionBtn.getWidth() + 170,
            pnlFunctionBtn.getHeight());
    }

    /**
     * Labelsのセット
     */
    protected void setTitleLabels()
    {
        // The title label text is set before the inherited setup runs, then setMstFrame is
        // applied.
        lblTitle.setText(getLabelTitle(TITLE));
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * Resets the window to its first state on each show. Field sensitivity and modified flag come
     * first, then data loading, then painting and button states.
     */
    private void setFirststate()
    {
        pnlFG.setModeSensitive(true);

        pnlFG.setModeSensitive(txtSum1,false);
        pnlFG.setModeSensitive(txtSum2,false);
        pnlFG.setModeSensitive(txtSum3,false);
        pnlFG.setModeSensitive(txtSum4,false);
        txtSum1.setForeground( CAcConstant.COLOR_RMODECHAR );
        txtSum2.setForeground( CAcConstant.COLOR_RMODECHAR );
        txtSum3.setForeground( CAcConstant.COLOR_RMODECHAR );
        txtSum4.setForeground( CAcConstant.COLOR_RMODECHAR );

        setModified(false);
        IsHyoji = true;

        // Block and its record list must be in place before dispContents, which reads both.
        Block = BlueInfo.getFudosanShunyu();
        FudosanShunyuRecs = Block.getRecs();

        dispContents(0);
        btnControl();

    }

    /**
     * ファンクションボタンの表示・非表示。
     */
    protected void setFunctionButton()
    {
        // F2 and F3 are not in this list; btnControl enables them separately based on the current
        // row and the Shift state.
        setEnabledFunctionButton(btnF1);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF7);
        setEnabledFunctionButton(btnF8);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        setEnabledFunctionButton(btnF12);     //閉じる（破棄）

        super.setFunctionButton();
    }

    /**
     * Windows ( x ) ボタン処理をハンドル。
     * @param e WindowEvent
     */
    protected void processWindowEvent( WindowEvent e )
    {
        // Closing from the window frame takes the same path as the close button and F12, so
        // assureModify is asked, and putRecs is not called.
        if( e.getID() == WindowEvent.WINDOW_CLOSING )
            btnCancel_entered();
        else
            super.processWindowEvent( e );
    }

    /**
     * Tells pnlFG which column arrays are the first and last in a row, and that row indexing
     * starts at 0.
     */
    protected void setFieldToPaint()
    {
        super.setFieldToPaint();
        pnlFG.SttCompo =  txtKashiyaKashichiArray;
        pnlFG.EndCompo =  txtZandakaArray;
        pnlFG.MinIndex =  0;
    }

    /**
     * invoked by this frame
     */
    public void show()
    {
        // Every call of show reloads the records from BlueInfo and clears the modified flag
        // through setFirststate.
        super.show();
        setFirststate();
    }

    /**
     * Returns true, so btnOK_entered is never stopped at this step.
     */
    private boolean finalCheck()
    {
        return true;
    }

    /**
     * ボタンコントロール。
     * 
     */
    protected void btnControl()
    {
        // OK and its menu item are enabled only after an edit has set the modified flag.
        btnOK.setEnabled(isModified());
        meiKaishi.setEnabled( btnOK.isEnabled() );
        meiCopy.setEnabled( isCopyEnabled() );
        meiTrim.setEnabled( isCutEnabled() );
        meiPaste.setEnabled( isPasteEnabled() );

        // While Shift is held, F2 to F4 take the enabled state of copy, cut and paste; otherwise
        // F2 and F3 follow the insert and delete checks.
        if( IsShiftPressed )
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
        }
    }

    /**
     * F2ボタン有効・無効判断。
     * @return true ;
     */
    protected boolean isF2enabled()
    {
        // F2 needs a focused grid row (CurrentIndex of 0 or more) and the inherited
        // islocalF2enabled check.
        if( (CurrentIndex >= 0 ) && islocalF2enabled() )
            return true;
        else
            return false;
    }

    /**
     * F3ボタン有効・無効判断。
     * @return true ;
     */
    protected boolean isF3enabled()
    {
        // Same rule as isF2enabled, using islocalF3enabled.
        if( (CurrentIndex >= 0) && islocalF3enabled() )
            return true;
        else
            return false;
    }

    /**
     * 画面表示
     * @param topIndex int
     * 
     */
    protected void dispContents( int topIndex )
    {
        // Repaints all MaxMeisai rows starting at record topIndex, then the totals and scrollbar.
        // Focus handling is suspended around the redraw and restored to the same component
        // afterwards.
        JComponent Compo = pnlFG.fakeFocusLost();
        // TopIndex is stored before the loop because dispLine reads it to find its record.
        TopIndex[Bodysu] = topIndex;
        int MaxRiycSize = FudosanShunyuRecs.size();

        for(int iLop1 = 0; iLop1 < MaxMeisai; iLop1++)
        {
            // Screen row to record: with topIndex 3, screen row 2 shows record 5. Rows past the
            // list end, or whose record reports isAvailable false, are drawn blank.
            int i = iLop1 + TopIndex[Bodysu];
            if( i < MaxRiycSize)
            {
                if( FudosanShunyuRecs.get(i).isAvailable() )
                {
                    dispLine(iLop1);
                }
                else
                {
                    dispBlankLine(iLop1);
                }
            }
            else
            {
                dispBlankLine(iLop1);
            }
        }
        // Totals come from the block each time, not from the visible rows, so records scrolled off
        // screen still count.
        long     aSums[] = Block.getSums();
        txtSum1.setLong(aSums[0]); 
        // txtSum2 sits under the lblReikin column, which holds three fields per row, and shows
        // entries 1 to 3 of the sums added together.
        txtSum2.setLong(aSums[1] + aSums[2] + aSums[3]); 
        txtSum3.setLong(aSums[4]); 
        txtSum4.setLong(aSums[5]); 

        setbodyScrollBar();
        pnlFG.fakeFocusGain(Compo);

    }

    /**
     * ラインの表示
     * @param aIndex int
     * 
     */
    private void dispLine(int aIndex)
    {
        // Copies one record into screen row aIndex. The record is found with the same TopIndex
        // offset used by dispContents.
        int i = aIndex + TopIndex[Bodysu];

        CBlueInfo.CFudosanShunyuBlock.CFudosanShunyuRec TBlockRec
        = FudosanShunyuRecs.get(i);

        txtKashiyaKashichiArray[aIndex].setText( TBlockRec.m_KashiyaKashichi); 

        txtYoutoArray[aIndex].setText(TBlockRec.m_Youto); 

        txtShozaichiArray1[aIndex].setText(TBlockRec.m_Shozaichi1); 
        txtShozaichiArray2[aIndex].setText(TBlockRec.m_Shozaichi2); 

        txtAddressShimeiArray1[aIndex].setText(TBlockRec.m_AddressShimei1); 
        txtAddressShimeiArray2[aIndex].setText(TBlockRec.m_AddressShimei2); 

        // A null date shows as empty text; otherwise it shows as CDateRec.format(2).
        txtKikanFromArray[aIndex].setText( 
            TBlockRec.m_KikanFrom == null
            ? ""
                : TBlockRec.m_KikanFrom.format(2)); 
        txtKikanToArray[aIndex].setText( 
            TBlockRec.m_KikanTo == null
            ? ""
                : TBlockRec.m_KikanTo.format(2)); 

        txtMensekiArray[aIndex].setLong(TBlockRec.m_Menseki); 

        txtChintairyoTsukiArray[aIndex].setLong(TBlockRec.m_ChintairyoTsuki); 

        txtChintairyoNenArray[aIndex].setLong(TBlockRec.m_ChintairyoNen); 
        txtReikinArray[aIndex].setLong(TBlockRec.m_Reikin); 
        txtKenrikinArray[aIndex].setLong(TBlockRec.m_Kenrikin); 
        txtKoushinryoArray[aIndex].setLong(TBlockRec.m_Koushinryo); 
        txtSonotaArray[aIndex].setLong(TBlockRec.m_Sonota); 
        txtZandakaArray[aIndex].setLong(TBlockRec.m_Zandaka); 

        // Runs once for every non-blank row, so the label shows the block-wide getZaimuKingaku
        // value.
        long    aZaimuKingaku = Block.getZaimuKingaku();
        lblZaimuKingaku.setText("(" + CKingaku.format(aZaimuKingaku, true) + ")");
    }

    /**
     * ブランクラインの表示
     * @param aIndex int
     * 
     */
    private void dispBlankLine(int aIndex)
    {
        // Text columns are emptied and numeric columns set to 0, so a blank row reads back as 0
        // through getLong.
        txtKashiyaKashichiArray[aIndex].setText(""); 
        txtYoutoArray[aIndex].setText(""); 
        txtShozaichiArray1[aIndex].setText(""); 
        txtShozaichiArray2[aIndex].setText(""); 
        txtAddressShimeiArray1[aIndex].setText(""); 
        txtAddressShimeiArray2[aIndex].setText(""); 
        txtKikanFromArray[aIndex].setText(""); 
        txtKikanToArray[aIndex].setText(""); 
        txtMensekiArray[aIndex].setLong(0); 
        txtChintairyoTsukiArray[aIndex].setLong(0); 
        txtChintairyoNenArray[aIndex].setLong(0); 
        txtReikinArray[aIndex].setLong(0); 
        txtKenrikinArray[aIndex].setLong(0); 
        txtKoushinryoArray[aIndex].setLong(0); 
        txtSonotaArray[aIndex].setLong(0); 
        txtZandakaArray[aIndex].setLong(0); 
    }

    /**
     * スクロールバーのセット
     * 
     */
    private void setbodyScrollBar()
    {
        // setValues(value, extent, min, max): with 12 records and top 4, the thumb covers records
        // 4 to 11 of 0 to 12.
        bodyScrollBar.setValues( TopIndex[Bodysu], MaxMeisai, 0, Block.meisaiSize() );
    }

    /**
     * 値が変更された時の処理
     * @param e SyreLiaEvent 
     */
    @Override
    protected void onChangedShori(SyreLiaEvent e)
    {
        // Any change marks the form modified, which btnControl then reflects by enabling OK.
        setModified(true);
        btnControl();
    }

    /**
     * 確定時の処理。
     * 
     * @param e SyreLiaEvent 
     * 
     */
    protected void onConfirmShori(SyreLiaEvent e)
    {
        // Writes the confirmed field of screen row e.Index into its record, then repaints. The
        // inherited handling runs first.
        super.onConfirmShori(e);
        int  i = e.Index + TopIndex[Bodysu];

        CBlueInfo.CFudosanShunyuBlock.CFudosanShunyuRec  TBlockRec;

        // Confirming a row past the list end builds a new record with index i and appends it to
        // the end of the list.
        if(i < FudosanShunyuRecs.size())
        {
            TBlockRec = FudosanShunyuRecs.get(i);
        }
        else
        {
            TBlockRec = Block.new CFudosanShunyuRec(i);
            FudosanShunyuRecs.add(TBlockRec);
        }
        // The column is found by comparing e.Source with each array reference; a source matching
        // none only leads to the repaint below.
        if(e.Source == txtKashiyaKashichiArray)
        {
            TBlockRec.setKashiyaKashichi(txtKashiyaKashichiArray[e.Index].getText());
        }
        else if(e.Source == txtYoutoArray)
        {
            TBlockRec.setYouto(txtYoutoArray[e.Index].getText());
        }
        else if(e.Source == txtShozaichiArray1)
        {
            TBlockRec.setShozaichi1(txtShozaichiArray1[e.Index].getText());
        }
        else if(e.Source == txtShozaichiArray2)
        {
            TBlockRec.setShozaichi2(txtShozaichiArray2[e.Index].getText());
        }
        else if(e.Source == txtAddressShimeiArray1)
        {
            TBlockRec.setAddressShimei1(txtAddressShimeiArray1[e.Index].getText());
        }
        else if(e.Source == txtAddressShimeiArray2)
        {
            TBlockRec.setAddressShimei2(txtAddressShimeiArray2[e.Index].getText());
        }
        else if(e.Source == txtKikanFromArray)
        {
            // Emptied date text clears the stored date to null and leaves the field empty.
            if(txtKikanFromArray[e.Index].getText().length() < 1)
            {
                TBlockRec.m_KikanFrom = null;
                txtKikanFromArray[e.Index].setText(""); 
            }
            else
            {
                // The right-trimmed text goes to the setter; if the date is still null afterwards,
                // the field is cleared.
                TBlockRec.setKikanFrom(CSjis.AcRightTrim(txtKikanFromArray[e.Index].getText()));
                if(TBlockRec.m_KikanFrom == null)
                {
                    txtKikanFromArray[e.Index].setText(""); 
                }
                else
                {
                    txtKikanFromArray[e.Index].setText(  
                        TBlockRec.m_KikanFrom.format(2)); 
                    // A nonzero checkDate shows message 3 on the field and skips the yearly
                    // calculation; the reformatted text stays in the field.
                    if(TBlockRec.m_KikanFrom.checkDate() != 0)
                    {
                        setErrMsgLabel(
                            txtKikanFromArray[e.Index], 
                            CMessages.getMessage(3));
                    }
                    else
                    {
                        // Only a valid date reaches calcChintairyoNen.
                        calcChintairyoNen(TBlockRec, e.Index);
                    }
                }
            }
        }
        else if(e.Source == txtKikanToArray)
        {
            if(txtKikanToArray[e.Index].getText().length() < 1)
            {
                TBlockRec.m_KikanTo = null;
                txtKikanToArray[e.Index].setText(""); 
            }
            else
            {
                TBlockRec.setKikanTo(CSjis.AcRightTrim(txtKikanToArray[e.Index].getText()));
                if(TBlockRec.m_KikanTo == null)
                {
                    txtKikanToArray[e.Index].setText(""); 
                }
                else
                {
                    txtKikanToArray[e.Index].setText(  
                        TBlockRec.m_KikanTo.format(2)); 
                    // Same handling as the from-date branch above.
                    if(TBlockRec.m_KikanTo.checkDate() != 0)
                    {
                        setErrMsgLabel(
                            txtKikanToArray[e.Index], 
                            CMessages.getMessage(3));
                    }
                    else
                    {
                        calcChintairyoNen(TBlockRec, e.Index);
                    }
                }
            }
        }
        else if(e.Source == txtMensekiArray)
        {
            TBlockRec.setMenseki(txtMensekiArray[e.Index].getLong());
        }
        else if(e.Source == txtChintairyoTsukiArray)
        {
            // A new monthly amount may fill the yearly amount, but only while that field is still
            // 0.
            TBlockRec.setChintairyoTsuki(txtChintairyoTsukiArray[e.Index].getLong()); 
            calcChintairyoNen(TBlockRec, e.Index);
        }
        else if(e.Source == txtChintairyoNenArray)
        {
            TBlockRec.setChintairyoNen(txtChintairyoNenArray[e.Index].getLong());
        }
        else if(e.Source == txtReikinArray) 
        {
            TBlockRec.setReikin(txtReikinArray[e.Index].getLong());
        }
        else if(e.Source == txtKenrikinArray)  
        {
            TBlockRec.setKenrikin(txtKenrikinArray[e.Index].getLong());
        }
        else if(e.Source == txtKoushinryoArray)
        {
            TBlockRec.setKoushinryo(txtKoushinryoArray[e.Index].getLong());
        }
        else if(e.Source == txtSonotaArray)
        {
            TBlockRec.setSonota(txtSonotaArray[e.Index].getLong());
        }
        else if(e.Source == txtZandakaArray)
        {
            TBlockRec.setZandaka(txtZandakaArray[e.Index].getLong());
        }

        // ENTER in the last column moves to the first column of the next row. On the bottom screen
        // row the page scrolls by one record, and focus stays on the bottom row, which then shows
        // the next record.
        if(e.Source == txtZandakaArray
                && e.Command.equals("ENTER"))
        {
            if(e.Index == MaxMeisai - 1)
            {
                dispContents(TopIndex[Bodysu] + 1);
                NextCompo = txtKashiyaKashichiArray[MaxMeisai - 1];
            }
            else
            {
                // NextCompo is set before the repaint; this branch keeps the page where it is.
                NextCompo = txtKashiyaKashichiArray[e.Index + 1];
                dispContents(TopIndex[Bodysu]);
            }
        }
        else
        {
            // Every other confirmation repaints the current page, which also refreshes the totals.
            dispContents(TopIndex[Bodysu]);
        }
    }

    /**
     * Fills the yearly amount as monthly amount times the number of months the period covers
     * within the year m_nendo. It runs only when the yearly field is 0, both date fields hold
     * valid dates, and the monthly amount is above 0; otherwise it returns without change.
     */
    private void calcChintairyoNen(CBlueInfo.CFudosanShunyuBlock.CFudosanShunyuRec TBlockRec, int aIndex)
    {
        // A nonzero yearly amount, whether typed or calculated earlier, is never overwritten.
        if(txtChintairyoNenArray[aIndex].getLong() != 0)
        {
            return;
        }
        if(txtKikanFromArray[aIndex].getText().length() < 1)
        {
            return;
        }
        if(txtKikanToArray[aIndex].getText().length() < 1)
        {
            return;
        }
        if(txtChintairyoTsukiArray[aIndex].getLong() <= 0)
        {
            return;
        }
        // The dates are parsed again from the field text rather than taken from the record, so
        // they match what the user sees.
        CDateRec   aFrom = new CDateRec(CSjis.AcRightTrim(txtKikanFromArray[aIndex].getText()));
        if(aFrom.checkDate() != 0)
        {
            return;
        }
        CDateRec   aTo = new CDateRec(CSjis.AcRightTrim(txtKikanToArray[aIndex].getText()));
        if(aTo.checkDate() != 0)
        {
            return;
        }
        int     aNendo = BlueInfo.getHyodai().getRec().m_nendo;
        // Skips periods that end before the year, start after it, or whose from month (year * 12 +
        // month) comes after the to month.
        if(aTo.getYear() < aNendo || aFrom.getYear() > aNendo
                || aFrom.getYear() * 12 + aFrom.getMonth() > aTo.getYear() * 12 + aTo.getMonth())
        {
            return;
        }
        // A start in an earlier year is moved to 1 January of the year, so only months inside the
        // year count.
        if(aFrom.getYear() < aNendo)
        {
            aFrom.set(aNendo, 1, 1);
        }
        else if(aFrom.getYear() > aNendo)
        {
            aFrom.set(aNendo, 12, 31);
        }
        // An end in a later year is moved to 31 December of the year.
        if(aTo.getYear() < aNendo)
        {
            aTo.set(aNendo, 1, 1);;
        }
        else if(aTo.getYear() > aNendo)
        {
            aTo.set(aNendo, 12, 31);
        }
        // Months are counted inclusively and days are ignored. From 2022/10/1 to 2024/3/31 with
        // year 2023 clamps to 1..12 and gives 12; from 2023/4/1 to 2023/9/30 gives 9 - 4 + 1 = 6.
        // At a monthly 100000, these give 1200000 and 600000.
        int     aMonth = aTo.getMonth() - aFrom.getMonth() + 1;
        txtChintairyoNenArray[aIndex].setLong(aMonth * txtChintairyoTsukiArray[aIndex].getLong()); 
        // The value is read back from the field, so the record holds the same number that is
        // displayed.
        TBlockRec.setChintairyoNen(txtChintairyoNenArray[aIndex].getLong());
    }

    /**
     * エンター時の処理
     * @param e SyreLiaEvent 
     * @return フォーカスコンポーネント
     */
    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // Enter on the OK or close button runs its action before the inherited handling decides
        // the next focus.
        if(e.Source == btnOK)
        {
            btnOK_entered();
        }
        else if(e.Source == btnCancel)
        {
            btnCancel_entered();
        }      
        return super.onEnteredShori(e);
    }

    /**
     * OK stops when the button is disabled (nothing modified); otherwise the edited list is
     * written back to the block and the window closes.
     */
    private void btnOK_entered()
    {
        if( ! btnOK.isEnabled()){ return; }
        if(!finalCheck()){ return; }
        Block.putRecs(FudosanShunyuRecs);

        dispose();
    }

    /**
     * Shared by the close button, F12, the close menu item and the window frame. assureModify
     * returning false keeps the window open.
     */
    private void btnCancel_entered()
    {
        if( ! btnCancel.isEnabled()){ return; }
        if(!assureModify()){ return; }
        dispose();
    }

    /**
     * apply リソース Dispose
     */
    public void dispose()
    {
        super.dispose();
    }

    /**
     * keyPressed 処理
     * 
     * @param e KeyEvent
     */
    protected void this_keyPressed(KeyEvent e )
    {
        // The inherited key handling runs first; F12 and F8 then map to close and OK.
        super.this_keyPressed(e, 0, 0 );
        if( e.getKeyCode() == KeyEvent.VK_F12)
        {
            btnCancel_entered(); 
            return;
        }
        else if( e.getKeyCode() == KeyEvent.VK_F8)
        {
            btnOK_entered(); 
            return;
        }
    }

    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
    {
        // Scrollbar moves go to the inherited onScrollBarChanged.
        onScrollBarChanged( e );
    }

    private void meiKaishi_actionPerformed(ActionEvent e)
    {
        // The menu OK item goes through the same enabled and finalCheck steps as the button.
        btnOK_entered();
    }

    private void meiClose_actionPerformed(ActionEvent e)
    {
        btnCancel_entered();
    }

    private void meiHelp_actionPerformed(ActionEvent e)
    {
        // Help from the menu calls the F1 handler with a null event.
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e)
    {
    }

    private void meiCopy_actionPerformed(ActionEvent e)
    {
        // Menu copy, cut and paste call the inherited line operations with true, as the Ctrl
        // accelerators do.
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
     * 行挿入の時の処理。
     * @param e ActionEvent 
     */
    protected void btnF2_actionPerformed(ActionEvent e)
    {
        // With Shift held and a real event, F2 acts as the inherited back-side function; a null
        // event always takes the insert path.
        if(e != null && IsShiftPressed)
        {
            super.btnF2_actionPerformed(e);
            return;
        }
        clearSelectedLine();
        if(CurrentIndex >= 0)
        {
            // Inserts a new empty record at the focused row's absolute index, shifting later
            // records down by one.
            int     aIndex = TopIndex[Bodysu] + CurrentIndex;
            // An index equal to the list size is allowed and appends; only indexes past the end
            // are refused.
            if(aIndex > FudosanShunyuRecs.size())
            {
                return;
            }
            CBlueInfo.CFudosanShunyuBlock.CFudosanShunyuRec TBlockRec = Block.new CFudosanShunyuRec(aIndex);
            FudosanShunyuRecs.add(aIndex, TBlockRec);
            dispContents(TopIndex[Bodysu]);
            // Focus goes back to the current field after the repaint.
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * 行削除の時の処理。
     * @param e ActionEvent 
     */
    protected void btnF3_actionPerformed(ActionEvent e)
    {
        // With Shift held and a real event, F3 acts as the inherited back-side function.
        if(e != null && IsShiftPressed)
        {
            super.btnF3_actionPerformed(e);
            return;
        }
        clearSelectedLine();
        // Deletes only when the focused row maps to an existing record; blank rows past the end
        // are ignored.
        if(CurrentIndex >= 0 && TopIndex[Bodysu] + CurrentIndex < FudosanShunyuRecs.size())
        {
            FudosanShunyuRecs.remove(TopIndex[Bodysu] + CurrentIndex);
            // Deleting marks the form modified, so OK becomes available to save the shorter list.
            setModified(true);
            dispContents(TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * このダイアログのヘルプ目次ＩＤをかえす。 ヘルプボタンが押された時に呼ばれる。
     * @return long 
     */
    protected long getMyHelpTopic()
    {
        // Returns -1 as the help topic for this window.
        return -1;
    }

    /**
     * リサイズさせないフレームの場合は override し false を。
     * @return boolean
     */
    protected boolean isWidesize()
    {
        // Returns true, so the inherited resizing treats this frame as wide-size.
        return true;
    }
}
