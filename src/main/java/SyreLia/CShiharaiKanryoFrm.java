/*
 * Builds a Swing screen that lists payment rows for one payment date and one source bank, and lets
 * the user tick rows for cancellation, run payment completion for the same conditions, or print
 * them. The user enters the date and bank in the header, and each field is checked on confirm and
 * saved in HeaderShiharaibi and HeaderMyBank. The display button then turns both into a CSelInfo,
 * fetches the rows through CActionControl into DispArray and locks the header. A fixed grid of
 * MaxMeisai rows shows a window of DispArray starting at TopIndex[Bodysu], and checkbox changes
 * are written back into the row records so they survive scrolling. F8 sends a completion request,
 * F9 sends only the ticked rows, and each success clears the screen back to header entry.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefList;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CActShiharaiKanryoCom;
import AcData.CActShiharaiKanryoInfo;
import AcData.CActionControl;
import AcData.CMyBankRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiharaiDateRec;
import AcData.CShiharaiKanryoInfo;
import AcData.MstRec.CTorihikisakiShiharaiMst;
import AcData.SelElement.CSelMyBank;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CSelNormalDate;
import CmData.CSjis;

import CmPrint.EasyPrint.CEasyPrint;
import CmPrint.EasyPrint.CEasyPrintInfoFL;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 *<br>[ 機  能 ] FB出力・支払完了画面
 *<br>[ 対  象 ]
 *<br>[ 補  足 ] 
 *<br>[ 注  意 ]
 */
public class CShiharaiKanryoFrm extends CSyreLiaFrm
{
    //ＵＩＤ
    private static final long serialVersionUID = 1L;
    /**
     * Created in the constructor from the program id and initialized there; every server request
     * in this screen goes through it (dispData, btnF8, btnF9), and dispose terminates it.
     */
    private CActionControl ActCtl;
    /**
     * Rebuilt before each request: CommandCode 1 with SelInfo to fetch, 3 with SelInfo to
     * complete, 2 with ShiharaiKakuteiData to cancel. The anonymous CAcWait bodies read it when
     * they run.
     */
    private CActShiharaiKanryoCom ShiharaiCom;
    /**
     * Result of the most recent ActCtl.execute call; dispData takes the row list from its
     * mShiharaiData field.
     */
    private CActShiharaiKanryoInfo ShiharaiInfo = null;

    //コード名称表示設定
    private CRefArray MyBankArray = CRefTables.getMyBank();
	/**
	 * Candidate payment dates; used both to build the date popup and to match a typed date in
	 * checktxtHeaderShiharaibi. When it is null or empty, confirming the date field only shows
	 * message 423.
	 */
	private CRefArray ShiharaiDateArray = CRefTables.getShiharaiKakuteiDate();

    //ポップアップ選択リスト
    private CPopupRefSortList MyBankPopupList;
	/**
	 * Both popup lists are rebuilt each time their field gains focus, and stay null until that
	 * happens with a non-empty source array; btnF4 tests them for null before opening a popup.
	 */
	private CPopupRefList ShiharaiDatePopupList;

    /**
     * Number of visible grid rows (24). It sizes every row array, the body panel height (20 * 24 +
     * 25 = 505) and the scroll bar extent, so changing it changes the layout too.
     */
    protected int MaxMeisai = 24;
    /**
     * Holds every fetched row, not just the visible ones; the totals, Enter-key navigation, the
     * minus check and the F9 collection all walk the full list.
     */
    private ArrayList<CShiharaiKanryoInfo> DispArray = new ArrayList<CShiharaiKanryoInfo>();

    //入力終了時点のヘッダを保存
    private CDateRec HeaderShiharaibi;
    /**
     * HeaderShiharaibi and HeaderMyBank are set only when their header field passes its confirm
     * check, and reset to null when it fails. btnHyoji_entered and btnF8 refuse to run while
     * either is null, and getSearchInfo reads both.
     */
    private CMyBankRec HeaderMyBank;
    


    /**
     * Menu items that mirror the function keys; btnControl copies each key's enabled state onto
     * its menu item so the two never disagree.
     */
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiFBOut = new JMenuItem();
    JMenuItem meiShiharaiKanryo = new JMenuItem();
    JMenuItem meiKakuteiTorikeshi = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiHyoji = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblShiharaibi = new JLabel();
    JLabel lblHeaderMyBank = new JLabel();
	JLabel lblTorihikisakiCD = new JLabel();
    JLabel lblTorihikisaki = new JLabel();
    JLabel lblReciveBank = new JLabel();
    JLabel lblKozaType = new JLabel();
    JLabel lblKozaBango = new JLabel();
    JLabel lblKozaName = new JLabel();
    JLabel lblKozaKana = new JLabel();
	JLabel lblShiharaiKingaku = new JLabel();
	JLabel lblTesuryoKingaku = new JLabel();
	JLabel lblFurikomiKingaku = new JLabel();
	JLabel lblKurikoshiKingaku = new JLabel();
    JLabel lblTorikeshi = new JLabel();
    JLabel lblGoukei = new JLabel();
    /**
     * border1 is one shared instance set on several column labels; border2 is built here but not
     * set on any component in this class.
     */
    Border border1;
    Border border2;
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CAcButton btnHyoji = new CAcButton();
    CAcRefText txtHeaderShiharaibi = new CAcRefText();
    CAcRefText txtHeaderMyBank = new CAcRefText();


	CAcText txtTorihikisakiCD = new CAcText();
	CAcText txtTorihikisaki = new CAcText();
    CAcText txtReciveBank = new CAcText();
    CAcText txtKozaType = new CAcText();
    CAcText txtKozaBango = new CAcText();
    CAcText txtKozaName = new CAcText();
    CAcText txtKozaKana = new CAcText();
    CAcKingakuText txtShiharaiKingaku = new CAcKingakuText();
    CAcKingakuText txtTesuryoKingaku = new CAcKingakuText();
	CAcKingakuText txtFurikomiKingaku = new CAcKingakuText();
	CAcKingakuText txtKurikoshiKingaku = new CAcKingakuText();
    CAcCheckBox chkTorikeshi = new CAcCheckBox();

    /**
     * One control per visible row for each column. Index 0 is the template control laid out in
     * jbInit; dispLine and dispBlankLine touch every index from 0 to MaxMeisai - 1.
     */
    CAcText[] txttorihikisakicd = new CAcText[MaxMeisai];
    CAcText[] txttorihikisaki = new CAcText[MaxMeisai];
    CAcText[] txtrecivebank = new CAcText[MaxMeisai];
    CAcText[] txtkozatype = new CAcText[MaxMeisai];
    CAcText[] txtkozabango = new CAcText[MaxMeisai];
    CAcText[] txtkozaname = new CAcText[MaxMeisai];
    CAcText[] txtkozakana = new CAcText[MaxMeisai];
    CAcKingakuText[] txtshiharaikingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txttesuryokingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtfurikomikingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkurikoshikingaku = new CAcKingakuText[MaxMeisai];
    CAcCheckBox[] chktorikeshi = new CAcCheckBox[MaxMeisai];

    /**
     * Scroll bar for the row window; dispContents resets its value, extent and range on each
     * redraw, and its listener calls onScrollBarChanged.
     */
    JScrollBar jScrollBar1 = new JScrollBar();

    /**
     * Read-only totals under the amount columns, summed over all of DispArray rather than only the
     * visible rows.
     */
    CAcKingakuText txtShiharaiKingakuGokei = new CAcKingakuText();
    CAcKingakuText txtTesuryoKingakuGokei = new CAcKingakuText();
	CAcKingakuText txtFurikomiKingakuGokei = new CAcKingakuText();
	CAcKingakuText txtKurikoshiKingakuGokei = new CAcKingakuText();

    /** 取消変化明細 */
    private ArrayList<CShiharaiKanryoInfo> updateTorikeshiList;
    /**
     * True when any fetched row has a transfer amount below zero; isF8enabled then keeps payment
     * completion disabled. Recomputed in dispData after each successful fetch.
     */
    boolean hasMinusData = false;

    //===========================================================================
    /**
     *<br>[ 機  能 ] コンストラクタ
     *<br>[ 対  象 ]
     *<br>[ 引  数 ]
     *<br>[ 戻  値 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     *<br>[ 補  足 ]
     */
    //===========================================================================
    public CShiharaiKanryoFrm()
                        throws CAcInstanceException
    {
        //ウィンドウリスナーへ通知要求を追加
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // Order matters: ActCtl must exist before jbInit, and pnlFG.setup runs last because it
        // collects the group's members, which jbInit adds. A CAcException anywhere here becomes a
        // CAcInstanceException thrown to the caller.
        try
        {
    		//アクションの生成
    		ActCtl = new CActionControl(COperationInfo.getPgID(this));
    		//アクションの初期化
    		ActCtl.initialize();

            //画面を描画
            jbInit();

            //フィールドグループの構成要素を取得
            pnlFG.setup();
        }
        catch(CAcException e)
        {
            //生成エラーを通知
            throw new CAcInstanceException(e);
        }
        catch (Exception e)
        {
            // Any other exception is only printed, so the constructor returns normally with
            // whatever state was built up to that point.
            e.printStackTrace();
        }
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] 画面描画
     *<br>[ 対  象 ]
     *<br>[ 引  数 ]
     *<br>[ 戻  値 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     *<br>[ 補  足 ]
     */
    //===========================================================================
    @Override
    protected void jbInit() throws Exception {

        // The content pane uses no layout manager, so every component below is placed with
        // setBounds, and later positions are computed from earlier ones.
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createLineBorder(Color.black,1);
        border2 = BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(Color.white,Color.darkGray),
            BorderFactory.createEmptyBorder(0,2,0,2));
        // With a null layout nothing is resized automatically; the 1024 x 742 frame and the fixed
        // bounds below define the screen.
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024, 742));
        this.setJMenuBar(jMenuBar1);

        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);

        menFile.setText("ファイル(F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);

        meiFBOut.setMnemonic('B');
        meiFBOut.setText("FB出力（B）");
        meiFBOut.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S runs FB output, which the handler forwards to btnF6_actionPerformed.
        meiFBOut.setAccelerator
        		(KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.CTRL_MASK,false));
        meiFBOut.addActionListener
        		(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiFBOut_actionPerformed(e);
                    }
                }
                );

        meiShiharaiKanryo.setMnemonic('S');
        meiShiharaiKanryo.setText("支払完了（S）");
        meiShiharaiKanryo.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+T runs payment completion through btnF8_actionPerformed.
        meiShiharaiKanryo.setAccelerator
        		(KeyStroke.getKeyStroke(KeyEvent.VK_T,KeyEvent.CTRL_MASK,false));
        meiShiharaiKanryo.addActionListener
        		(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiShiharaiKanryo_actionPerformed(e);
                    }
                }
                );

        meiKakuteiTorikeshi.setMnemonic('K');
        meiKakuteiTorikeshi.setText("確定取消（K）");
        meiKakuteiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+U runs confirmation cancel through btnF9_actionPerformed.
        meiKakuteiTorikeshi.setAccelerator
        		(KeyStroke.getKeyStroke(KeyEvent.VK_U,KeyEvent.CTRL_MASK,false));
        meiKakuteiTorikeshi.addActionListener
        	(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiKakuteiTorikeshi_actionPerformed(e);
                    }
                }
                );

        meiClose.setText("終了(X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.addActionListener
		(new ActionListener()
            {
        		public void actionPerformed(ActionEvent e)
                {
                    meiClose_actionPerformed(e);
                }
            }
        );

        menEdit.setText("編集(E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);

        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.CTRL_MASK,false));
        meiCopy.addActionListener
        	(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiCopy_actionPerformed(e);
                    }
                }
            );

        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_X,KeyEvent.CTRL_MASK,false));
        meiTrim.addActionListener
        	(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiTrim_actionPerformed(e);
                    }
                }
	            );

        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_V,KeyEvent.CTRL_MASK,false));
        meiPaste.addActionListener
        	(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiPaste_actionPerformed(e);
                    }
                }
            );

        // Display has no accelerator; it is reached by mnemonic or the button, and btnControl
        // enables it only while btnHyoji is enabled.
        meiHyoji.setText("表示（J）");
        meiHyoji.setMnemonic('J');
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.addActionListener
        	(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiHyoji_actionPerformed(e);
                    }
                }
            );

        meiTorikeshi.setText("リセット（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTorikeshi.addActionListener
        	(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiTorikeshi_actionPerformed(e);
                    }
                }
	        );

        menHelp.setText("ヘルプ(H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);

        meiHelp.setText("ヘルプ(H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.addActionListener
        	(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiHelp_actionPerformed(e);
                    }
                }
            );

        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.addActionListener
        	(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	meiVersion_actionPerformed(e);
                    }
                }
            );

        this.getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);
        // Root field group covering the whole client area; the header panel, column title strip
        // and row panel are all placed inside it.
        pnlFG.setBounds(new Rectangle(0, 0, 1010, 740));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        int leftX = 3;

        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2, 39, 1008, 40));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);

        pnlBdMeisho.setBorder(BorderFactory.createEtchedBorder());
        // The title strip sits 10 pixels below the header panel: 39 + 40 + 10 = 89, and it is 23
        // high, so the row panel below starts at 112.
        pnlBdMeisho.setBounds(new Rectangle(2,
								pnlHdFGSub.getY() + pnlHdFGSub.getHeight() + 10,
								pnlHdFGSub.getWidth(),
								23));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);

        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        // Row panel height is 20 pixels per row plus 25 for the totals line: 20 * 24 + 25 = 505.
        pnlBdFGSub.setBounds(new Rectangle(2,
								pnlBdMeisho.getY() + pnlBdMeisho.getHeight(),
								pnlHdFGSub.getWidth(),
								20*MaxMeisai + 25));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);

        //--------------------------ヘッダ部pnlHdFGSub---------------------------
        leftX = 3;

        // Header controls chain left to right: label at x 33 (leftX 3 + 30), date field at 133,
        // 120 wide.
        lblShiharaibi.setText("支払日");
        lblShiharaibi.setBounds(new Rectangle(leftX+30, 10, 100, 21));
        lblShiharaibi.setOpaque(true);
        lblShiharaibi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShiharaibi.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblShiharaibi.setForeground(Color.white);
        lblShiharaibi.setHorizontalAlignment(SwingConstants.CENTER);

        txtHeaderShiharaibi.setFont(CAcConstant.FONT_CHAR);
        txtHeaderShiharaibi.setBounds
            (new Rectangle
                (lblShiharaibi.getX() + lblShiharaibi.getWidth(),
                lblShiharaibi.getY(), 120, 21));
        txtHeaderShiharaibi.setMargin(CAcConstant.MARGIN_CHAR);


        lblHeaderMyBank.setText("振込元銀行");
        // Bank label starts 20 pixels after the date field: 133 + 120 + 20 = 273, and the bank
        // field follows at 373, 180 wide.
        lblHeaderMyBank.setBounds
        	( new Rectangle
                (txtHeaderShiharaibi.getX() + txtHeaderShiharaibi.getWidth()+20
                , 10, 100, 21));
        lblHeaderMyBank.setOpaque(true);
        lblHeaderMyBank.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderMyBank.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblHeaderMyBank.setForeground(Color.white);
        lblHeaderMyBank.setHorizontalAlignment(SwingConstants.CENTER);

        txtHeaderMyBank.setFont(CAcConstant.FONT_CHAR);
        txtHeaderMyBank.setBounds
        	(new Rectangle
                (lblHeaderMyBank.getX() + lblHeaderMyBank.getWidth(),
                lblShiharaibi.getY(), 180, 21));
        txtHeaderMyBank.setMargin(CAcConstant.MARGIN_CHAR);

        btnHyoji.setText("表示");
        // Display button starts at 373 + 180 + 20 = 573, on the same line as the header labels.
        btnHyoji.setBounds(new Rectangle(txtHeaderMyBank.getX()
                + txtHeaderMyBank.getWidth() + 20, lblShiharaibi.getY(),
                80, 21));
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setMargin(new Insets(2, 2, 2, 2));
        btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
        btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT );
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);


        //---------------------------明細表部pnlBdHeader---------------------------
        leftX = 3;

        final int LINE_1Y =1;

        // Column titles chain from x 3, each starting at the previous label's x plus width. Widths
        // 76, 110, 110, 42, 55, 100, 110, 95, 70, 95, 95, 31 put the cancel column at 961 and end
        // it at 992.
        lblTorihikisakiCD.setText("取引先ｺｰﾄﾞ");
        lblTorihikisakiCD
            .setBounds(new Rectangle(leftX, LINE_1Y, 76, 20));
        lblTorihikisakiCD.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorihikisakiCD.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTorihikisakiCD.setOpaque(true);
        lblTorihikisakiCD.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblTorihikisakiCD.setForeground(Color.white);
        lblTorihikisakiCD.setFont(CAcConstant.FONT_BODYLITERAL);

        lblTorihikisaki.setText("取引先");
        lblTorihikisaki
            .setBounds(new Rectangle(lblTorihikisakiCD.getX() + lblTorihikisakiCD.getWidth(),
                LINE_1Y, 110, 20));
        lblTorihikisaki.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorihikisaki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTorihikisaki.setOpaque(true);
        lblTorihikisaki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblTorihikisaki.setForeground(Color.white);
        lblTorihikisaki.setFont(CAcConstant.FONT_BODYLITERAL);

        lblReciveBank.setText("振込先銀行");
        lblReciveBank
                .setBounds(new Rectangle(lblTorihikisaki.getX()
                                + lblTorihikisaki.getWidth(),
                        LINE_1Y, 110, 20));
        lblReciveBank.setHorizontalAlignment(SwingConstants.CENTER);
        lblReciveBank.setBorder(border1);
        lblReciveBank.setOpaque(true);
        lblReciveBank.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblReciveBank.setForeground(Color.white);
        lblReciveBank.setFont(CAcConstant.FONT_BODYLITERAL);

        lblKozaType.setText("種別");
        lblKozaType
                .setBounds(new Rectangle(lblReciveBank.getX()
                                + lblReciveBank.getWidth(),
                        LINE_1Y, 42, 20));
        lblKozaType.setHorizontalAlignment(SwingConstants.CENTER);
        lblKozaType.setBorder(border1);
        lblKozaType.setOpaque(true);
        lblKozaType.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKozaType.setForeground(Color.white);
        lblKozaType.setFont(CAcConstant.FONT_BODYLITERAL);

        lblKozaBango.setText("口座番号");
        lblKozaBango
                .setBounds(new Rectangle(lblKozaType.getX()
                                + lblKozaType.getWidth(),
                        LINE_1Y, 55, 20));
        lblKozaBango.setHorizontalAlignment(SwingConstants.CENTER);
        lblKozaBango.setBorder(border1);
        lblKozaBango.setOpaque(true);
        lblKozaBango.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKozaBango.setForeground(Color.white);
        lblKozaBango.setFont(CAcConstant.FONT_BODYLITERAL);

        lblKozaName.setText("口座名");
        lblKozaName
                .setBounds(new Rectangle(lblKozaBango.getX()
                                + lblKozaBango.getWidth(),
                        LINE_1Y, 100, 20));
        lblKozaName.setHorizontalAlignment(SwingConstants.CENTER);
        lblKozaName.setBorder(border1);
        lblKozaName.setOpaque(true);
        lblKozaName.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKozaName.setForeground(Color.white);
        lblKozaName.setFont(CAcConstant.FONT_BODYLITERAL);

        lblKozaKana.setText("口座カナ");
        lblKozaKana.setBounds(new Rectangle(lblKozaName.getX()
                                + lblKozaName.getWidth(), LINE_1Y, 110, 20));

        lblKozaKana.setHorizontalAlignment(SwingConstants.CENTER);
        lblKozaKana.setBorder(border1);
        lblKozaKana.setOpaque(true);
        lblKozaKana.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKozaKana.setForeground(Color.white);
        lblKozaKana.setFont(CAcConstant.FONT_BODYLITERAL);


        lblShiharaiKingaku.setText("支払金額");
        lblShiharaiKingaku
                .setBounds(new Rectangle(lblKozaKana.getX()
                                + lblKozaKana.getWidth(),
                        LINE_1Y, 95, 20));
        lblShiharaiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblShiharaiKingaku.setBorder(border1);
        lblShiharaiKingaku.setOpaque(true);
        lblShiharaiKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblShiharaiKingaku.setForeground(Color.white);
        lblShiharaiKingaku.setFont(CAcConstant.FONT_BODYLITERAL);

        lblTesuryoKingaku.setText("相手手数料");
        lblTesuryoKingaku
                .setBounds(new Rectangle(lblShiharaiKingaku.getX()
                                + lblShiharaiKingaku.getWidth(),
                        LINE_1Y, 70, 20));
        lblTesuryoKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblTesuryoKingaku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTesuryoKingaku.setOpaque(true);
        lblTesuryoKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblTesuryoKingaku.setForeground(Color.white);
        lblTesuryoKingaku.setFont(CAcConstant.FONT_BODYLITERAL);

        lblFurikomiKingaku.setText("振込金額");
        lblFurikomiKingaku
                .setBounds(new Rectangle(lblTesuryoKingaku.getX()
                                + lblTesuryoKingaku.getWidth(),
                        LINE_1Y, 95, 20));
        lblFurikomiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblFurikomiKingaku.setBorder(border1);
        lblFurikomiKingaku.setOpaque(true);
        lblFurikomiKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblFurikomiKingaku.setForeground(Color.white);
        lblFurikomiKingaku.setFont(CAcConstant.FONT_BODYLITERAL);


        lblKurikoshiKingaku.setText("繰越金額");
        lblKurikoshiKingaku
                .setBounds(new Rectangle(lblFurikomiKingaku.getX()
                                + lblFurikomiKingaku.getWidth(),
                        LINE_1Y, 95, 20));
        lblKurikoshiKingaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKurikoshiKingaku.setBorder(border1);
        lblKurikoshiKingaku.setOpaque(true);
        lblKurikoshiKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKurikoshiKingaku.setForeground(Color.white);
        lblKurikoshiKingaku.setFont(CAcConstant.FONT_BODYLITERAL);

        lblTorikeshi.setText("取消");
        lblTorikeshi.setBounds(
                new Rectangle(lblKurikoshiKingaku.getX()
                                + lblKurikoshiKingaku.getWidth(),
                        LINE_1Y, 31, 20));
        lblTorikeshi.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorikeshi.setBorder(border1);
        lblTorikeshi.setOpaque(true);
        lblTorikeshi.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblTorikeshi.setForeground(Color.white);
        lblTorikeshi.setFont(CAcConstant.FONT_BODYLITERAL);


		// Row controls sit at y 0 of the row panel, because the column titles live in the separate
		// pnlBdMeisho strip above it.
		final int LINE_2Y =0;

        txtTorihikisakiCD.setFont(CAcConstant.FONT_CHAR);
        txtTorihikisakiCD.setMargin(CAcConstant.MARGIN_CHAR);
        // Each row control copies its column label's x and width, so moving or resizing a label
        // moves the whole column with it.
        txtTorihikisakiCD.setBounds(new Rectangle(lblTorihikisakiCD.getX(), LINE_2Y,
                lblTorihikisakiCD.getWidth(), 20));
        txtTorihikisakiCD.setHorizontalAlignment(SwingConstants.LEFT);

        txtTorihikisaki.setFont(CAcConstant.FONT_CHAR);
        txtTorihikisaki.setMargin(CAcConstant.MARGIN_CHAR);
        txtTorihikisaki.setBounds(new Rectangle(lblTorihikisaki.getX(), LINE_2Y,
                lblTorihikisaki.getWidth(), 20));
        txtTorihikisaki.setHorizontalAlignment(SwingConstants.LEFT);

        txtReciveBank.setBounds(new Rectangle(lblReciveBank.getX(), LINE_2Y,
                lblReciveBank.getWidth(), 20));
        txtReciveBank.setHorizontalAlignment(SwingConstants.LEFT);
        txtReciveBank.setFont(CAcConstant.FONT_CHAR);
        txtReciveBank.setMargin(CAcConstant.MARGIN_CHAR);

        txtKozaType.setFont(CAcConstant.FONT_CHAR);
        txtKozaType.setMargin(CAcConstant.MARGIN_CHAR);
        txtKozaType.setBounds(new Rectangle(lblKozaType.getX(), LINE_2Y,
                lblKozaType.getWidth(), 20));
        txtKozaType.setHorizontalAlignment(SwingConstants.CENTER);

        txtKozaBango.setFont(CAcConstant.FONT_CHAR);
        txtKozaBango.setMargin(CAcConstant.MARGIN_CHAR);
        txtKozaBango.setBounds(new Rectangle(lblKozaBango.getX(), LINE_2Y,
                lblKozaBango.getWidth(), 20));
        txtKozaBango.setHorizontalAlignment(SwingConstants.LEFT);
        txtKozaName.setFont(CAcConstant.FONT_CHAR);
        txtKozaName.setMargin(CAcConstant.MARGIN_CHAR);
        txtKozaName.setBounds(new Rectangle(lblKozaName.getX(), LINE_2Y,
                lblKozaName.getWidth(), 20));
        txtKozaName.setHorizontalAlignment(SwingConstants.LEFT);

        txtKozaKana.setFont(CAcConstant.FONT_CHAR);
        txtKozaKana.setMargin(CAcConstant.MARGIN_CHAR);
        txtKozaKana.setBounds(new Rectangle(lblKozaKana.getX(), LINE_2Y,
                lblKozaKana.getWidth(), 20));
        txtKozaKana.setHorizontalAlignment(SwingConstants.LEFT);

        txtShiharaiKingaku.setBounds(new Rectangle(lblShiharaiKingaku.getX(),
                LINE_2Y, lblShiharaiKingaku.getWidth(), 20));
        txtShiharaiKingaku.setHorizontalAlignment(CAcKingakuText.RIGHT);
        txtShiharaiKingaku.setFont(CAcConstant.FONT_NUM);
        txtShiharaiKingaku.setMargin(CAcConstant.MARGIN_NUM);
        // Zero display is switched on for the payment and fee columns and off for the transfer and
        // carry-over columns below, so those columns treat a zero value differently.
        txtShiharaiKingaku.setZeroHyoji(true);

        txtTesuryoKingaku.setBounds(new Rectangle(lblTesuryoKingaku.getX(),
                LINE_2Y, lblTesuryoKingaku.getWidth(), 20));
        txtTesuryoKingaku.setHorizontalAlignment(CAcKingakuText.RIGHT);
        txtTesuryoKingaku.setFont(CAcConstant.FONT_NUM);
        txtTesuryoKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtTesuryoKingaku.setZeroHyoji(true);

        txtFurikomiKingaku.setBounds
        		(new Rectangle
                    (lblFurikomiKingaku.getX() ,LINE_2Y, lblFurikomiKingaku.getWidth(), 20));
        txtFurikomiKingaku.setHorizontalAlignment(CAcKingakuText.RIGHT);
        txtFurikomiKingaku.setFont(CAcConstant.FONT_NUM);
        txtFurikomiKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtFurikomiKingaku.setZeroHyoji(false);

        txtKurikoshiKingaku.setBounds
        	(new Rectangle
                (lblKurikoshiKingaku.getX() ,LINE_2Y, lblKurikoshiKingaku.getWidth(), 20));
        txtKurikoshiKingaku.setHorizontalAlignment(CAcKingakuText.RIGHT);
        txtKurikoshiKingaku.setFont(CAcConstant.FONT_NUM);
        txtKurikoshiKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtKurikoshiKingaku.setZeroHyoji(false);

        // The cancel checkbox is the only row control the user edits; the other columns only
        // display data from the row record.
        chkTorikeshi.setText("");
        chkTorikeshi.setBounds(new Rectangle(lblTorikeshi.getX(), LINE_2Y,
                lblTorikeshi.getWidth(), 20));
        chkTorikeshi.setOpaque(true);
        chkTorikeshi.setHorizontalAlignment(SwingConstants.CENTER);
        chkTorikeshi.setBorder(BorderFactory.createEtchedBorder());
        chkTorikeshi.setBorderPaintedFlat(true);
        chkTorikeshi.setBorderPainted(true);


        // The scroll bar sits one pixel right of the cancel column: 961 + 31 + 1 = 993, 14 wide,
        // so it ends at 1007 inside the 1008-wide panel, and it spans all 24 rows (480 pixels).
        jScrollBar1.setBounds(new Rectangle
                                (chkTorikeshi.getX()
                                + chkTorikeshi.getWidth() + 1,
                                1,14,20*MaxMeisai));
		// These starting values only matter before the first redraw; dispContents replaces them
		// with setValues each time rows are drawn.
		jScrollBar1.setVisibleAmount(5);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai-1);
		jScrollBar1.setBlockIncrement(MaxMeisai);


        lblGoukei.setText("合計");
        // The totals line starts at y 483, three pixels below the last row (24 rows * 20 = 480),
        // under the account kana column.
        lblGoukei.setBounds
			(new Rectangle(lblKozaKana.getX(),483,
							lblKozaKana.getWidth(),20));
        lblGoukei.setHorizontalAlignment(SwingConstants.CENTER);
        lblGoukei.setBorder(border1);
        lblGoukei.setOpaque(true);
        lblGoukei.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblGoukei.setForeground(Color.white);
        lblGoukei.setFont(CAcConstant.FONT_BODYLITERAL);

        // Totals chain from the right edge of the total label: 496 + 110 = 606, which equals the
        // payment column's x, so each total lines up with its column.
        txtShiharaiKingakuGokei.setBounds
			(new Rectangle
					(lblGoukei.getX() + lblGoukei.getWidth(),
					lblGoukei.getY(),
					lblShiharaiKingaku.getWidth(),
					20));
        txtShiharaiKingakuGokei.setHorizontalAlignment(CAcKingakuText.RIGHT);
        txtShiharaiKingakuGokei.setFont(CAcConstant.FONT_NUM);
        txtShiharaiKingakuGokei.setMargin(CAcConstant.MARGIN_NUM);
        txtShiharaiKingakuGokei.setZeroHyoji(false);
        // Totals are made non-editable and drawn in the read-mode text color, since they are
        // recomputed from DispArray on every redraw.
        txtShiharaiKingakuGokei.setAcEditable(false);
      	txtShiharaiKingakuGokei.setForeground(CAcConstant.COLOR_RMODECHAR);

        txtTesuryoKingakuGokei.setBounds
			(new Rectangle
					(txtShiharaiKingakuGokei.getX() + txtShiharaiKingakuGokei.getWidth(),
					txtShiharaiKingakuGokei.getY(),
					lblTesuryoKingaku.getWidth(),
					20));
        txtTesuryoKingakuGokei.setHorizontalAlignment(CAcKingakuText.RIGHT);
        txtTesuryoKingakuGokei.setFont(CAcConstant.FONT_NUM);
        txtTesuryoKingakuGokei.setMargin(CAcConstant.MARGIN_NUM);
        txtTesuryoKingakuGokei.setZeroHyoji(true);
        txtTesuryoKingakuGokei.setAcEditable(false);
      	txtTesuryoKingakuGokei.setForeground(CAcConstant.COLOR_RMODECHAR);

        txtFurikomiKingakuGokei.setBounds
			(new Rectangle
					(txtTesuryoKingakuGokei.getX() + txtTesuryoKingakuGokei.getWidth(),
					txtTesuryoKingakuGokei.getY(),
					lblFurikomiKingaku.getWidth(),
					20));
        txtFurikomiKingakuGokei.setHorizontalAlignment(CAcKingakuText.RIGHT);
        txtFurikomiKingakuGokei.setFont(CAcConstant.FONT_NUM);
        txtFurikomiKingakuGokei.setMargin(CAcConstant.MARGIN_NUM);
        txtFurikomiKingakuGokei.setZeroHyoji(false);
        txtFurikomiKingakuGokei.setAcEditable(false);
      	txtFurikomiKingakuGokei.setForeground(CAcConstant.COLOR_RMODECHAR);

        txtKurikoshiKingakuGokei.setBounds
			(new Rectangle
					(txtFurikomiKingakuGokei.getX() + txtFurikomiKingakuGokei.getWidth(),
					txtFurikomiKingakuGokei.getY(),
					lblKurikoshiKingaku.getWidth(),
					20));
        txtKurikoshiKingakuGokei.setHorizontalAlignment(CAcKingakuText.RIGHT);
        txtKurikoshiKingakuGokei.setFont(CAcConstant.FONT_NUM);
        txtKurikoshiKingakuGokei.setMargin(CAcConstant.MARGIN_NUM);
        txtKurikoshiKingakuGokei.setZeroHyoji(false);
        txtKurikoshiKingakuGokei.setAcEditable(false);
      	txtKurikoshiKingakuGokei.setForeground(CAcConstant.COLOR_RMODECHAR);

        // A body interval of 20 matches the 20-pixel row height used for every row control and for
        // the panel height, so the field group's row spacing and the drawn rows stay aligned.
        pnlFG.setBodyInterval(20);
        setMaxKetasu();


        //========
        //ｺﾝﾎﾟｰﾈﾝﾄの追加
        //========
        contentPane.add(pnlFG, null);
        // Adds the three panels to the root group, then the header and title controls to their own
        // panels.
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdMeisho,null);
        pnlFG.add(pnlBdFGSub,null);
        pnlHdFGSub.add(lblShiharaibi, null);
        pnlHdFGSub.add(lblHeaderMyBank, null);
        pnlBdMeisho.add(lblTorihikisakiCD, null);
        pnlBdMeisho.add(lblTorihikisaki, null);
        pnlBdMeisho.add(lblReciveBank, null);
        pnlBdMeisho.add(lblKozaType, null);
        pnlBdMeisho.add(lblKozaBango, null);
        pnlBdMeisho.add(lblKozaName, null);
        pnlBdMeisho.add(lblKozaKana, null);
        pnlBdMeisho.add(lblShiharaiKingaku, null);
        pnlBdMeisho.add(lblTesuryoKingaku, null);
        pnlBdMeisho.add(lblFurikomiKingaku, null);
        pnlBdMeisho.add(lblKurikoshiKingaku, null);
        pnlBdMeisho.add(lblTorikeshi, null);
        pnlHdFGSub.add(txtHeaderShiharaibi, null);
        pnlHdFGSub.add(txtHeaderMyBank, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlBdFGSub.add(jScrollBar1,null);

        //テーブルの設定
        txtkozatype[0]= txtKozaType;
        // Only slot 0 of each row array is assigned here, from the template controls laid out
        // above.
        txtkozabango[0]=txtKozaBango;
        txtkozaname[0]=txtKozaName;
        txtkozakana[0]=txtKozaKana;
        txttesuryokingaku[0]=txtTesuryoKingaku;
        txtshiharaikingaku[0]=txtShiharaiKingaku;
        txttorihikisakicd[0]=txtTorihikisakiCD;
        txttorihikisaki[0]=txtTorihikisaki;
        txtfurikomikingaku[0]=txtFurikomiKingaku;
        txtkurikoshikingaku[0]=txtKurikoshiKingaku;
        txtrecivebank[0]=txtReciveBank;
        chktorikeshi[0]=chkTorikeshi;

        // Each whole row array is passed to the row panel, followed by the total label and the
        // four total fields.
        pnlBdFGSub.add(txttorihikisakicd,null);
        pnlBdFGSub.add(txttorihikisaki,null);
        pnlBdFGSub.add(txtrecivebank,null);
        pnlBdFGSub.add(txtkozatype,null);
        pnlBdFGSub.add(txtkozabango,null);
        pnlBdFGSub.add(txtkozaname,null);
        pnlBdFGSub.add(txtkozakana,null);
        pnlBdFGSub.add(txtshiharaikingaku,null);
        pnlBdFGSub.add(txttesuryokingaku,null);
        pnlBdFGSub.add(txtfurikomikingaku,null);
        pnlBdFGSub.add(txtkurikoshikingaku,null);
        pnlBdFGSub.add(chktorikeshi,null);
        pnlBdFGSub.add(lblGoukei,null);
        pnlBdFGSub.add(txtShiharaiKingakuGokei,null);
        pnlBdFGSub.add(txtTesuryoKingakuGokei,null);
        pnlBdFGSub.add(txtFurikomiKingakuGokei,null);
        pnlBdFGSub.add(txtKurikoshiKingakuGokei,null);

        // Builds the menu bar; the File menu holds the three actions plus close, and Edit holds
        // the clipboard items, a separator, display and reset.
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        menFile.add(meiFBOut);
        menFile.add(meiShiharaiKanryo);
        menFile.add(meiKakuteiTorikeshi);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);

        // Applies COLOR_BODY1 and the values 2 and 0 as the field group's background settings.
        pnlFG.setBackColor(null
                        ,CAcConstantChobo.COLOR_BODY1
                        ,2
                        ,0);
        pnlFunctionBtn
        	.setBackground(CAcConstantChobo.COLOR_PNL2);

        // Registers the root group, the row count, one header line, the display button and the
        // first column array with the base frame's entry handling.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txttorihikisakicd);

        // addListeners must come after every control has been added, so that it can reach the
        // complete set.
        addListeners();

        // Scrolling is handed to onScrollBarChanged, which is not defined in this class.
        jScrollBar1.addAdjustmentListener
			(new AdjustmentListener()
        	{
            	public void adjustmentValueChanged(AdjustmentEvent e)
            	{
                    onScrollBarChanged(e);
            	}
        	}
        );

        // Every member of the field group becomes mode-sensitive except the cancel checkboxes,
        // then changeMode(false, COLOR_RMODECHAR) is applied to the group.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(chktorikeshi, false);
        pnlFG.changeMode(false
                ,CAcConstant.COLOR_RMODECHAR);

		//　ファンクションボタン領域の幅を広げる。
		pnlFunctionBtn.setBounds(pnlFunctionBtn.getX(), pnlFunctionBtn.getY(),
				pnlFunctionBtn.getWidth()+280,pnlFunctionBtn.getHeight());

    }

	//===========================================================================
	/**
	 *<br>[ 機  能 ] 画面（フレーム）の表示
	 *<br>[ 対  象 ] なし
	 *<br>[ 解  説 ] なし
	 *<br>[ 戻  値 ] なし
	 *<br>[ 引  数 ] なし
	 */
	//===========================================================================
	@Override
	public void show()
	{
		// The initial state is set before super.show(), so the blank grid and button states are in
		// place when the frame first appears.
		setFirststate();
		super.show();
	}

    //===========================================================================
    /**
     *<br>[ 機  能 ] 画面ペイント処理の後でCompoを設定する
     *<br>[ 対  象 ]
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     */
    //===========================================================================
    @Override
    protected void setFieldToPaint() {
        // Tells the field group which columns start and end a row (first column array to the
        // cancel checkbox) and that row indices start at 0.
        super.setFieldToPaint();
        pnlFG.SttCompo = txttorihikisakicd;
        pnlFG.EndCompo = chktorikeshi;
        pnlFG.MinIndex = 0;
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ファンクションキーの制御の初期化を行う
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     */
    //===========================================================================
    @Override
    protected void setFunctionButton() {
        // Passes F2, F3, F5, F10 and F11 to setEnabledFunctionButton before the base class
        // finishes the setup.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);

        // F6, F8 and F9 get the icons for FB output, completion and confirmation cancel, matching
        // their handlers in this class.
        btnF6.setIcon(CAcConstant.IMAGE_SHIHARAI_FBOUT);
        btnF8.setIcon(CAcConstant.IMAGE_SHIHARAI_KANRYO);
        btnF9.setIcon(CAcConstant.IMAGE_SHIHARAI_KAKUTEITORIKESHI);
        super.setFunctionButton();
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] タイトルラベルの初期化を行う
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     */
    //===========================================================================
    @Override
    protected void setTitleLabels() {
        // The frame title is set first because the title label text is derived from getTitle()
        // after trimming.
        super.setTitleLabels();
        //タイトル設定
        this.setTitle("FB出力・支払完了");
        //タイトルの編集・描画
        lblTitle.setText(getLabelTitle(CSjis.AcTrim(getTitle())));
        lblTitle.setBounds(new Rectangle(-3, -5, 330, 38));
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] 画面の初期状態を設定する
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     */
    //===========================================================================
    protected void setFirststate() {
    	// Marks the screen as unmodified and draws the current window; at startup DispArray is an
    	// empty list, so every row is blank and its checkbox disabled.
    	ExecMode = 3;
        setModified(false);
        dispContents(TopIndex[Bodysu]);

        btnControl();
    }


    //===========================================================================
    /**
     *<br>[ 機  能 ] 明細部最終行確定時処理を行う。
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     */
    //===========================================================================
    protected boolean onBodyEndShori(int keyCode, int modifiers)
    {
    	// Passes the data range 0 to DispArray.size() (0 when the list is null) to the overload
    	// that handles a confirm on the last body row.
    	int dataTop=0;
        int dataEnd=0;
        if(DispArray != null)
        {
	        dataEnd = DispArray.size();
        }
        return   onBodyEndShori(keyCode, modifiers, dataTop, dataEnd);
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] 変更イベントを処理する
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ]
     */
    //===========================================================================
    @Override
    protected void onChangedShori(SyreLiaEvent e) {
        //明細行の変更時、変更中とする。
        if ((!isModified()) && (e.Index >= 0)) {
            // Only row events (Index >= 0) mark the screen as modified; the first such change sets
            // the flag and later ones leave it set.
            this.setModified(true);
        }
        if(DispArray==null)
        {
            return;
        }
        // Converts the screen row to a data index: with TopIndex 10, an event on screen row 3
        // refers to DispArray element 13.
        int index = (e.Index + TopIndex[Bodysu]);

        CShiharaiKanryoInfo curInfo = null;
        // curInfo stays null when the index falls outside DispArray, for example on a blank row
        // below the data.
        if((0 <= index) & (index < DispArray.size()))
        {
            curInfo =  DispArray.get(index);
        }

        //取消チェックの変更
        if(e.Source==chktorikeshi)
        {
            // Copies the new checkbox state into the row record, which is what dispLine reads back
            // after scrolling.
            checkTorikeshi(e, curInfo);
        }

        // Button states are refreshed because ticking or unticking a row changes whether any row
        // is marked, which islocalF9enabled checks.
        btnControl();

    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] 確定イベントを処理する
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ] e を参考にして処理すべきをふるいわける
     */
    //===========================================================================
    @Override
    protected void onConfirmShori(SyreLiaEvent e) {
        // The base confirm handling always runs first; the branches below then pick the next field
        // and validate this screen's inputs.
        super.onConfirmShori(e);

        //ヘッダ：支払日フィールドでのチェック
        if(e.Source==txtHeaderShiharaibi)
        {
            // With no candidate dates there is nothing to validate against, so message 423 is
            // shown and NextCompo is left unchanged.
            if(ShiharaiDateArray == null || ShiharaiDateArray.size() == 0)
	{
    				CMsgBox.show(this, 423, "");
    			}
            else
	{
            	checktxtHeaderShiharaibi(e);
            }

            // Header events end here so the row-index logic below only runs for body rows.
            return;
        }

        //ヘッダ：振込元銀行フィールドでのチェック
        if(e.Source == txtHeaderMyBank)
        {
            checkHeaderMyBank(e);
            return;
        }

        // Same screen-row to data-index conversion as in onChangedShori.
        int index = (e.Index + TopIndex[Bodysu]);

        CShiharaiKanryoInfo curInfo = null;
        if((0 <= index) & (index < DispArray.size()))
        {
            curInfo =  DispArray.get(index);
        }

        //取消チェックの変更
        if(e.Source==chktorikeshi)
        {
            // Confirming a checkbox also stores its state before moving on, so keyboard toggles
            // are kept like mouse clicks.
            checkTorikeshi(e, curInfo);

            //ｴﾝﾀｰｷｰ・・・次行の取消チェックへ移動
            if(e.Command.equals("ENTER"))
            {
                // Enter moves to the next row's checkbox; when the next data index is past the end
                // of DispArray, focus wraps back to the first data row instead.
                if(!isYukoLine(e.Index + TopIndex[Bodysu]+1))
                {
                    //非有効行以降にある場合・・・最初の行へ移動
                    int scrIndexReDisp = getScrIndexReDisp(0);

                    NextCompo = chktorikeshi[scrIndexReDisp];
                    return;
                }
                else
                {
                    // On the bottom screen row the window scrolls by one and focus stays on row
                    // 23. With 30 rows and TopIndex 0, Enter on row 23 checks index 24, which is
                    // valid, so rows 1 to 24 are drawn.
                    if(e.Index == MaxMeisai-1)
                    {
                        //スクロール
                        dispContents(TopIndex[Bodysu]+1);
                        NextCompo = chktorikeshi[MaxMeisai-1];
                    }
                    else
                    {
                        //次行へ移動
                        NextCompo = chktorikeshi[e.Index + 1];
                    }
                }
            }
        }

    }
    
    //===========================================================================
    /**
     *<br>[ 機  能 ] 対象行は有効行か
     *<br>[ 対  象 ] 
     *<br>[ 解  説 ] 
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     */
    //===========================================================================
    private boolean isYukoLine(int posNow){
        // A data index counts as a data row while it is below DispArray.size(); with 5 rows, index
        // 4 is a data row and 5 is not.
        return (posNow<DispArray.size());
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] 支払日フィールドでの入力チェック
     *<br>[ 対  象 ]
     *<br>[ 解  説 ] onConfirmShoriメソッドより呼び出される
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ] 未入力は不可、存在する支払日のみ入力可能とする
     *<br>[ 注  意 ]
     */
    //===========================================================================
    private void checktxtHeaderShiharaibi(SyreLiaEvent e)
    {
    	//未入力不可
        String selectShiharaibi = txtHeaderShiharaibi.getText();
        // A null or all-space entry is rejected with message 7, clears the saved date and keeps
        // focus on the field.
        if(selectShiharaibi == null || selectShiharaibi.trim().length() == 0)
        {
            setErrMsgLabel(txtHeaderShiharaibi, CMessages.getMessage(7));
            HeaderShiharaibi = null;
            NextCompo = txtHeaderShiharaibi;
            return;
        }

        //存在チェック・・・ｺｰﾄﾞが未SETの場合
        CShiharaiDateRec hitRec
        		= (CShiharaiDateRec)txtHeaderShiharaibi.getRefRec();
        // A null reference record means the text was typed rather than picked from the popup, so
        // it is parsed and matched by hand below.
        if(hitRec == null)
        {
        	CDateRec refDate = new CDateRec(selectShiharaibi);
        	// checkDate returns 0 for a valid date; any other code shows message 181 and the field
        	// keeps focus.
        	int errCode = refDate.checkDate();
        	if(errCode != 0)
            {
            	//日付形式でない場合
                setErrMsgLabel
                	(this.txtHeaderShiharaibi, CMessages.getMessage(181));
                HeaderShiharaibi = null;
                NextCompo = txtHeaderShiharaibi;
                return;
            }

            //true:該当する支払日なし
            boolean found = true;
            // Linear search of the candidate dates. found starts true and is set to false on a
            // match; on a match the record is also stored on the field with setRefRec2.
            for(int i=0; i<ShiharaiDateArray.size(); i++)
            {
                CShiharaiDateRec refdata
                		= (CShiharaiDateRec)ShiharaiDateArray.get(i);
                // Compares against refDate.format(), so the match works on the parsed date rather
                // than on the exact characters the user typed.
                if(refdata.ShiharaiDate.equals(refDate.format()))
                {
                    found = false;
                    hitRec = refdata;
                    txtHeaderShiharaibi.setRefRec2(hitRec);
                    break;
                }
            }

            // found still true means no candidate matched; message 132 is shown and the saved date
            // is cleared.
            if(found)
            {
                setErrMsgLabel
                	(txtHeaderShiharaibi, CMessages.getMessage(132));
                HeaderShiharaibi = null;
                NextCompo = txtHeaderShiharaibi;
                return;
            }
        }


        //次フィールドへ移動
        HeaderShiharaibi = new CDateRec(hitRec.ShiharaiDate);


        // The saved date is built from the matched record's ShiharaiDate, so popup and typed input
        // end up in the same form before focus moves to the bank field.
        NextCompo = txtHeaderMyBank;
    }


    //===========================================================================
    /**
     *<br>[ 機  能 ] 振込元銀行フィールドでの入力チェック
     *<br>[ 対  象 ]
     *<br>[ 解  説 ] onConfirmShoriメソッドより呼び出される
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ] 未入力は不可、存在する振込元のみ入力可能とする
     *<br>[ 注  意 ]
     */
    //===========================================================================
    private void checkHeaderMyBank(SyreLiaEvent e)
    {
    	//未入力不可・・・存在チェック(存在する振込元のみ入力可能)
        CMyBankRec hitRec = (CMyBankRec)txtHeaderMyBank.getRefRec();
        // The bank is accepted only through its reference record; free text without a matching
        // record fails with message 7 and keeps focus on the field.
        if(hitRec != null)
        {
            HeaderMyBank = hitRec;
            NextCompo = btnHyoji;
        }
        else
        {
            setErrMsgLabel(txtHeaderMyBank, CMessages.getMessage(7));
            HeaderMyBank = null;
            NextCompo = txtHeaderMyBank;
        }
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] 取消フィールドの変更時処理
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     */
    //===========================================================================
    private void checkTorikeshi(SyreLiaEvent e, CShiharaiKanryoInfo curInfo)
    {
        // Stores the checkbox state for the confirmed row in its record; curInfo is the record
        // that onChangedShori or onConfirmShori looked up for the same screen row.
        curInfo.Torikeshi = chktorikeshi[e.Index].isSelected();

    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] 表示ボタンの処理
     *<br>[ 対  象 ]
     *<br>[ 解  説 ] 表示ボタン押下時に呼び出される
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ] 支払日・振込元銀行を条件にデータを表示する
     *<br>[ 注  意 ]
     */
    //===========================================================================
    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        // Only the display button starts a fetch; btnHyoji_entered sets NextCompo, and the base
        // class then decides what is returned.
        if(e.Source==btnHyoji)
        {
            btnHyoji_entered();
        }

        // Delegates afterwards so the base class handling still runs for every source, including
        // btnHyoji.
        return super.onEnteredShori(e);
    }

	private void btnHyoji_entered()
    {
		//支払日：未入力チェック
        if(HeaderShiharaibi == null)
        {
            // Both header values must have passed their confirm checks; a null date shows message
            // 3 and sends focus back to the date field.
            CMsgBox.show(this, 3, null,null);
            NextCompo = txtHeaderShiharaibi;
            return;
        }

        //振込元銀行：未入力チェック
        if(HeaderMyBank == null)
        {
    			CMsgBox.show(this, 7, null,null);
            NextCompo = txtHeaderMyBank;
            return;
        }

        //一覧データの表示を行う。
        ShiharaiCom = new CActShiharaiKanryoCom();
        // Command 1 is the fetch request; dispData sends it together with the search conditions
        // built from both header values.
        ShiharaiCom.CommandCode = 1;

        //検索条件の設定
        ShiharaiCom.SelInfo = getSearchInfo();

        // dispData returns the component to focus next: the first checkbox on success, the display
        // button when nothing is found, or the current component on error.
        NextCompo = dispData();
    }

	//===========================================================================
    /**
     *<br>[ 機  能 ] 検索条件の設定
     * 支払日で抽出、振込元銀行で抽出
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     */
    //===========================================================================
    private CSelInfo getSearchInfo()
    {

        //支払日
    	CSelNormalDate shiharaibi = new CSelNormalDate(15);
    	// The date condition uses HeaderShiharaibi as both ends of the range, so it selects a
    	// single payment date.
    	shiharaibi.set(HeaderShiharaibi, HeaderShiharaibi);


        CSelInfo selInfo = new CSelInfo();
        selInfo.SelElements.add(shiharaibi);


    	//振込元銀行ID
    	CSelMyBank myBank = new CSelMyBank();
    	// The bank condition holds exactly one bank ID. This method reads both header values
    	// directly, so they must be set before it is called.
    	myBank.add(HeaderMyBank.ID);
    	selInfo.SelElements.add(myBank);

        return selInfo;
    }

	//===========================================================================
	/**
	 *<br>[ 機  能 ] フィールドが選択されたときに呼び出される。
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ]
	 *<br>[ 機  能 ]
	 *<br>[ 注  意 ]
	 */
	//===========================================================================
	@Override
	protected void onFocusGetShori(SyreLiaEvent e)
	{
	    super.onFocusGetShori(e);

	    //振込元銀行選択
	    if(e.Source == txtHeaderMyBank)
	    {
	        // Rebuilds the bank popup on every focus entry, and only when bank data exists;
	        // otherwise the field keeps whatever popup it had.
	        if(MyBankArray != null && MyBankArray.getSize() != 0)
	        {
	            MyBankPopupList
	                    = new CPopupRefSortList(this, MyBankArray, null);
	            txtHeaderMyBank.setPopupList(MyBankPopupList);
	        }
	    }
	    //支払日付選択
	    else if(e.Source == txtHeaderShiharaibi)
	    {
		    if(ShiharaiDateArray != null && ShiharaiDateArray.getSize() != 0)
		    {
		    	// The date popup is built the same way from the candidate dates, using
		    	// CPopupRefList rather than the sorted list used for banks.
		    	ShiharaiDatePopupList
		    			= new CPopupRefList
		    					(this, ShiharaiDateArray,
								4, null);
		        txtHeaderShiharaibi.setPopupList(ShiharaiDatePopupList);
		    }
	    }

	    //ボタン制御
	    btnControl();
	}

	//===========================================================================
    /**
     *<br>[ 機  能 ] データを表示する
     *<br>[ 対  象 ]
     *<br>[ 解  説 ] btnHyoji_enteredメソッドより呼び出される
     *<br>[ 戻  値 ] 次にフォーカスするコンポーネント
     *<br>[ 引  数 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     */
    //===========================================================================
    private JComponent dispData()
    {
	    // CatchEx is cleared first so that an error from an earlier call is not mistaken for one
	    // from this fetch. setStartThread is paired with setEndThread on each of the three exits
	    // below.
	    CatchEx = null;
    	setStartThread();

        CAcWait dispwait
        		= new CAcWait(this, CMessages.getMessage(57), null)
        {
            public void execute()
            {
                try
                {
                    ShiharaiInfo
                        = (CActShiharaiKanryoInfo)ActCtl.execute(ShiharaiCom);
                }
                catch(CAcException e)
                {
                    CatchEx = e;
                }
            }
        };
        // The code reads CatchEx and ShiharaiInfo right after go() returns, so it relies on
        // execute() having finished by then.
        dispwait.go();

        //サーバ側で例外が発生(通信不良も含む)
        if(CatchEx != null)
        {
        	setEndThread();

        	// On failure the list is replaced with an empty one before the message and clear, so
        	// no rows from an earlier fetch remain on screen.
        	DispArray = new ArrayList<CShiharaiKanryoInfo>();

			CMsgBox.show(this, CatchEx);

			setClearScreen();
			return getCurrentCompo();
        }

        // The fetched list becomes DispArray directly; it is not copied, so later checkbox changes
        // modify these same record objects.
        DispArray = ShiharaiInfo.mShiharaiData;
        if(DispArray.size()==0)
    	{
    	    setEndThread();

    		// No rows found: message 4194339 is shown, the screen is cleared with the header left
    		// editable, and focus goes back to the display button.
    		CMsgBox.show(this, 4194339, "", "CShiharaiKanryoFrm");
    		setClearScreen();
    		return this.btnHyoji;
    	}else{

            //表示データの初期設定
            for(CShiharaiKanryoInfo info :DispArray)
            {
                // Each record's setup() is called once before anything reads its amounts for
                // display or totals.
                info.setup();
            }

    	}
    	setEndThread();

        //selectEnableの制御(ヘッダは入力不可となるようにする)
        txtHeaderShiharaibi.setAcEditable(false);
        // After a successful fetch the header and display button are locked, so the conditions
        // used by F6 and F8 match the rows on screen; setClearScreen unlocks them.
        txtHeaderMyBank.setAcEditable(false);
        btnHyoji.setEnabled(false);
    	// Draws from the top of the list and sets IsHyoji, which enables FB output and, when no
    	// transfer amount is negative, completion.
    	dispContents(0);
    	IsHyoji=true;
    	//最初の取消チェックへ移動
    	chktorikeshi[TopIndex[Bodysu]].requestFocus();

    	//振込金額が０未満のものがある場合、支払完了を不可とする
    	hasMinusData = false;
    	// One negative transfer amount anywhere in the list is enough to set hasMinusData and
    	// block completion.
    	for(CShiharaiKanryoInfo info :DispArray)
        {
            if(info.GetFurikomiKingaku()<0){
            	hasMinusData = true;
            }
        }

        // TopIndex[Bodysu] is 0 at this point because dispContents(0) was just called, so both the
        // focus request and the return value point at the first row's checkbox.
        return  chktorikeshi[TopIndex[Bodysu]];
    }

	//===========================================================================
	/**
	 *<br>[ 機  能 ] 指定位置から明細を表示する。
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ]
	 */
	//===========================================================================
    protected void dispContents(int topIndex)
    {
        //テーブルの表示
        JComponent lastCompo = pnlFG.fakeFocusLost();

        // fakeFocusLost and fakeFocusGain bracket the redraw, so the focused component is
        // remembered before rows change and handed back afterwards.
        int dispHi = 0;
        // TopIndex is stored before the scroll bar is reset to value TopIndex, extent MaxMeisai
        // and range 0 to the row count; with 30 rows the value can run from 0 to 6.
        TopIndex[Bodysu] = topIndex;
        if(DispArray != null)
        {
            dispHi = DispArray.size();
        }

        //表示制御・・・データ件数を超える行はブランク表示
        for(int line=0; line<MaxMeisai; line++)
        {
            // Screen row plus TopIndex gives the data index; with 30 rows and TopIndex 10, screen
            // rows 0 to 19 show data 10 to 29 and rows 20 to 23 are drawn blank.
            int selnum = line + TopIndex[Bodysu];
            if(selnum < dispHi)
            {
                //レコード表示
                dispLine(line, DispArray.get(selnum));
            }
            else
            {
                //非有効レコードの表示
                dispBlankLine(line);
            }
        }

        //スクロールバー引数設定
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, 0, dispHi);

        //合計金額
        long[] totalValue =
        {
            0, 0, 0,0
        };
        // Totals are summed over the whole list on every redraw, so scrolling never changes them.
        // Payment, transfer and carry-over come from getters, while the fee is read from the
        // TesuryoKingaku field.
        for(CShiharaiKanryoInfo info :DispArray)
        {
            totalValue[0] += info.GetShiharaiKingaku();
            totalValue[1] += info.TesuryoKingaku;
            totalValue[2] += info.GetFurikomiKingaku();
            totalValue[3] += info.GetKurikoshiKingaku();
        }
        txtShiharaiKingakuGokei.setLong(totalValue[0]);
        txtTesuryoKingakuGokei.setLong(totalValue[1]);
        txtFurikomiKingakuGokei.setLong(totalValue[2]);
        txtKurikoshiKingakuGokei.setLong(totalValue[3]);
        // With no rows the fee total is cleared explicitly; it is the only total set up with
        // setZeroHyoji(true).
        if(dispHi == 0){
        	txtTesuryoKingakuGokei.setText("");
        }

        // Restores the component remembered at the start of this method.
        pnlFG.fakeFocusGain(lastCompo);
    }


    //===========================================================================
    /**
     *<br>[ 機  能 ] レコードを表示する
     *<br>[ 対  象 ] recに渡されるものは表示データのあるものだけ
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     */
    //===========================================================================
    protected void dispLine(int linenum, CShiharaiKanryoInfo info)
    {
        //---------以下明細---------------
        txttorihikisakicd[linenum].setText
			(info.TorihikisakiRec==null?
			"":info.TorihikisakiRec.NumberKey);
        // A row with no customer or receiving bank record shows empty text instead of
        // dereferencing null.
        txttorihikisaki[linenum].setText
			(info.TorihikisakiRec==null?
			"":info.TorihikisakiRec.HyojiMeisho);
        txtrecivebank[linenum].setText
			(info.ReciveBankRec==null?
			"":info.ReciveBankRec.HyojiMeisho);

        // The account type code is turned into display text by
        // CTorihikisakiShiharaiMst.getKozaTypeString.
        txtkozatype[linenum].setText
			(CTorihikisakiShiharaiMst.getKozaTypeString(info.KozaType));
        txtkozabango[linenum].setText(info.Kozabango);
        txtkozaname[linenum].setText(info.KozaName);
        txtkozakana[linenum].setText(info.KozaKana);

        // Amounts come from the record's getters and fee field, the same sources the totals use,
        // so rows and totals agree.
        txtshiharaikingaku[linenum].setLong
        		(info.GetShiharaiKingaku());
        txttesuryokingaku[linenum].setLong(info.TesuryoKingaku);
        txtfurikomikingaku[linenum].setLong
        		(info.GetFurikomiKingaku());
        txtkurikoshikingaku[linenum].setLong
        		(info.GetKurikoshiKingaku());
        // The checkbox shows the record's stored Torikeshi flag, which is how ticks survive
        // scrolling off screen and back.
        chktorikeshi[linenum].setSelected(info.Torikeshi);

        // Data rows always get an editable, enabled checkbox, undoing the disabled state a blank
        // row may have left on this screen row.
        chktorikeshi[linenum].setAcEditable(true);
        chktorikeshi[linenum].setEnabled(true);

        //振込金額がマイナスの場合、強調色で表示。
        Color myColor = CAcConstant.COLOR_RMODECHAR;
        // A negative transfer amount colors the whole row with COLOR_HISSU, the same condition
        // that sets hasMinusData and blocks completion.
        if(info.GetFurikomiKingaku()<0){
        	myColor = CAcConstant.COLOR_HISSU;
        }
        txttorihikisakicd[linenum].setForeground(myColor);
        txttorihikisaki[linenum].setForeground(myColor);
        txtrecivebank[linenum].setForeground(myColor);
        txtkozatype[linenum].setForeground(myColor);
        txtkozabango[linenum].setForeground(myColor);
        txtkozaname[linenum].setForeground(myColor);
        txtkozakana[linenum].setForeground(myColor);
        txtshiharaikingaku[linenum].setForeground(myColor);
        txttesuryokingaku[linenum].setForeground(myColor);
        txtfurikomikingaku[linenum].setForeground(myColor);
        txtkurikoshikingaku[linenum].setForeground(myColor);

    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ブランク行を表示する
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     */
    //===========================================================================
    protected void dispBlankLine(int linenum)
    {
        // Blank rows have every text cleared and the checkbox unticked, so nothing from the
        // previous window remains visible.
        txttorihikisakicd[linenum].setText("");
        txttorihikisaki[linenum].setText("");
        txtrecivebank[linenum].setText("");
        txtkozatype[linenum].setText("");
        txtkozabango[linenum].setText("");
        txtkozaname[linenum].setText("");
        txtkozakana[linenum].setText("");
        txtshiharaikingaku[linenum].setText("");
        txttesuryokingaku[linenum].setText("");
        txtfurikomikingaku[linenum].setText("");
        txtkurikoshikingaku[linenum].setText("");
        chktorikeshi[linenum].setSelected(false);

        // Disabling the checkbox on blank rows means a tick can only be made on rows that have a
        // record behind them.
        chktorikeshi[linenum].setAcEditable(false);
        chktorikeshi[linenum].setEnabled(false);
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] F7ボタン押下＜＜リセット＞＞
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     */
    //===========================================================================
    protected void btnF7_actionPerformed(ActionEvent e) {
        // The row selection is cleared first, then assureModify can stop the reset, leaving the
        // screen unchanged.
        this.clearSelectedLine();
        if(!assureModify())
        {
            return;
        }
        // setAllClearScreen only calls setClearScreen, so the saved header values stay set and
        // only the list and locks are reset.
        setAllClearScreen();
        txtHeaderShiharaibi.requestFocus();
    }


  	//===========================================================================
	/**
	 *<br>[ 機  能 ] ＜＜閉じる＞＞
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ] 変更破棄の確認が取れた場合に画面を閉じる。
	 *<br>[ 戻  値 ] なし
	 *<br>[ 引  数 ] なし
	 */
	//===========================================================================
	protected void btnF12_actionPerformed(ActionEvent e)
    {
		// Closing is stopped when assureModify returns false, the same check the window close box
		// goes through.
		if(!assureModify())
		{
			return;
		}

	    this.dispose();
	}

	//===========================================================================
	/**
	 *<br>[ 機  能 ] キーイベント
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ]
	 */
	//===========================================================================
	protected void this_keyPressed(KeyEvent e)
	{
        // Passes the data range 0 to the row count (0 when DispArray is null) so key navigation
        // stays within fetched rows, then refreshes button states after each key.
        super.this_keyPressed
        		(e,0,(null == DispArray)?0:DispArray.size());
        btnControl();
	}



	//ここから編集メニュー等の操作
	//===========================================================================
	/**
	 *<br>[ 機  能 ] ＜編集＞＜コピー＞
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ] なし
	 */
	//===========================================================================
	private void meiCopy_actionPerformed(ActionEvent e)
	{
		// The edit menu items call the same line operations as the function keys, each with true
		// as the argument.
		lineCopy(true);
	}

	//===========================================================================
	/**
	 *<br>[ 機  能 ] ＜編集＞＜貼り付け＞
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ] なし
	 */
	//===========================================================================
	private void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste(true);
	}


	//===========================================================================
	/**
	 *<br>[ 機  能 ] ＜編集＞＜切取り＞
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ] なし
	 */
	//===========================================================================
	private void meiTrim_actionPerformed(ActionEvent e)
	{
		lineCut(true);
	}


    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜ＦＢ出力＞＞
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    void meiFBOut_actionPerformed(ActionEvent e)
    {
    	// Menu actions pass a null event; btnF4 tests e != null, while btnF6 does not read its
    	// event.
    	this.btnF6_actionPerformed(null);
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜支払完了＞＞
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    void meiShiharaiKanryo_actionPerformed(ActionEvent e)
    {
        // Completion from the menu goes through the same checks and confirmation as the F8 key.
        this.btnF8_actionPerformed(null);

    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜確定取消＞＞
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    void meiKakuteiTorikeshi_actionPerformed(ActionEvent e)
    {
        this.btnF9_actionPerformed(null);

    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜終了＞＞
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    private void meiClose_actionPerformed(ActionEvent e)
    {
    	btnF12_actionPerformed(null);
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜編集＞＜表示＞
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    private void meiHyoji_actionPerformed(ActionEvent e)
    {
    	// Runs the same header checks and fetch as pressing the display button, then requests
    	// focus on the display button.
    	btnHyoji_entered();
    	btnHyoji.requestFocus();

    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜編集＞＜リセット＞
     *<br>[ 対  象 ]
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    private void meiTorikeshi_actionPerformed(ActionEvent e)
    {
    	// Reset from the menu uses the F7 handler, so it also asks for confirmation through
    	// assureModify.
    	btnF7_actionPerformed(null);
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜ヘルプ＞＞
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    private void meiHelp_actionPerformed(ActionEvent e)
    {
    	// Help from the menu calls the F1 handler with a null event.
    	this.btnF1_actionPerformed(null);
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜バージョン情報＞＞（処理なし）
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    private void meiVersion_actionPerformed(ActionEvent e)
    {

    }

    @Override
    protected void btnControl()
	{
    	// Edit menu items follow the base class copy, cut and paste checks on each call.
    	meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        //SHIFT押下時のファンクション制御
        if(IsShiftPressed)
        {
        	// While SHIFT is held, F2 to F4 take their state from the edit menu items.
        	btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }

        // Each function key follows its own enable check; F8 uses isF8enabled from this class,
        // which also requires no negative transfer amount.
        btnF1.setEnabled(isF1enabled());
        btnF6.setEnabled(isF6enabled());
        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());
        btnF9.setEnabled(isF9enabled());
        btnF12.setEnabled(isF12enabled());

        // Menu items copy the state just set on the buttons, so a menu item is never enabled while
        // its key is disabled.
        this.meiHelp.setEnabled(this.btnF1.isEnabled());
        this.meiTorikeshi.setEnabled(this.btnF7.isEnabled());
        this.meiFBOut.setEnabled(this.btnF6.isEnabled());
        this.meiShiharaiKanryo.setEnabled(this.btnF8.isEnabled());
        this.meiKakuteiTorikeshi.setEnabled(this.btnF9.isEnabled());
        this.meiClose.setEnabled(this.btnF12.isEnabled());
        this.meiHyoji.setEnabled(this.btnHyoji.isEnabled());

    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜画面クリアー＞＞
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    protected boolean setClearScreen()
	{
		//表示データをクリアする
	    DispArray = new ArrayList<CShiharaiKanryoInfo>();
		// Resets the list, the modified flag and IsHyoji, and unlocks the header; hasMinusData is
		// not reset here, but isF8enabled also requires IsHyoji, which is now false.
		setModified(false);
		IsHyoji = false;
		        //selectEnableの制御(ヘッダは入力可能)
        txtHeaderShiharaibi.setAcEditable(true);
        txtHeaderMyBank.setAcEditable(true);
        btnHyoji.setEnabled(true);
		// Redrawing from row 0 with the empty list blanks every row and sets all totals to zero,
		// with the fee total shown empty.
		dispContents(0);
		return true;
	}

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜画面も含む全クリアー＞＞
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    private void setAllClearScreen()
	{
		// Only clears the list state; the header text fields and the saved header values are not
		// touched.
		setClearScreen();
	}

	//===========================================================================
	/**
	 *<br>[ 機  能 ] 指定行がブランクか
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ] true:ブランク行である, false:ブランク行ではない
	 *<br>[ 引  数 ] int line：行Index
	 */
	//===========================================================================
	protected boolean lineIsBlank(int line)
	{
	    // A line counts as blank exactly when it is not a data row, so the base class line
	    // operations see the same boundary as Enter navigation.
	    return !isYukoLine(line);
	}

	//===========================================================================
	/**
	 *<br>[ 機  能 ] 画面が閉じられるときに呼び出される。
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ]
	 */
	//===========================================================================
	@Override
	public void dispose()
	{
	    //アクションの解放
        ActCtl.terminate();
		// ActCtl is terminated before super.dispose(); it is only created in the constructor.
		super.dispose();
	}

	//===========================================================================
	/**
	 *<br>[ 機  能 ] 現在年度の設定（処理なし）
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ]
	 */
	//===========================================================================
	@Override
	protected void setCurrentNendo()
	{}

	//===========================================================================
	/**
	 *<br>[ 機  能 ] フレームのClosingのみを処理し、他は委譲する
	 *<br>[ 対  象 ]
	 *<br>[ 解  説 ]
	 *<br>[ 戻  値 ]
	 *<br>[ 引  数 ]
	 *<br>[ 機  能 ]
	 *<br>[ 注  意 ]
	 */
	//===========================================================================
	@Override
	protected void processWindowEvent(WindowEvent e)
	{
	    // Window closing receives these events because the constructor enabled WINDOW_EVENT_MASK.
	    // A close that assureModify does not allow returns without reaching super, so the event is
	    // consumed.
	    if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			if(!assureModify())
			{
				return;
			}
			this.dispose();
			return;
		}
		super.processWindowEvent(e);
	}

	//ヘルプトピック取得
	//================================================
    protected long getMyHelpTopic()
    {
        return 1100010010142L;
    }

	//ワイドサイズ画面
	//================================================
    protected boolean isWidesize()
    {
        return true;
    }

	//最初のコンポーネント
	//================================================
    protected JComponent getFirstCompo()
	{
        // Startup and the base frame's focus logic begin at the payment date field.
        return this.txtHeaderShiharaibi;
    }

    @Override
    protected void btnF4_actionPerformed(ActionEvent e)
    {
        // SHIFT+F4 from a real key event goes straight to the base handler; menu calls pass null
        // and always take the path below.
        if(e != null && IsShiftPressed == true)
        {
            super.btnF4_actionPerformed(e);
            return;
        }

        // The row selection is cleared before the base F4 handling runs.
        this.clearSelectedLine();

        super.btnF4_actionPerformed(e);

            //振込元銀行へのフォーカス遷移
           if(CurrentField == txtHeaderMyBank)
           {
               txtHeaderMyBank.requestFocus();
               // Refocuses the current header field and opens its popup only if that popup has
               // been built and the field is still editable, which is not the case after a
               // successful display.
               if(MyBankPopupList != null & txtHeaderMyBank.getAcEditable())
               {
                   txtHeaderMyBank.popup();
               }
           }

           //支払日付へのフォーカス遷移
           else if(CurrentField == txtHeaderShiharaibi)
           {
               txtHeaderShiharaibi.requestFocus();
               if(ShiharaiDatePopupList != null & txtHeaderShiharaibi.getAcEditable())
               {
            	   txtHeaderShiharaibi.popup();
               }
           }
    }

    //===========================================================================
    /**
     *<br>[ 機  能 ] ＜＜FB出力＞＞
     *<br>[ 対  象 ] なし
     *<br>[ 解  説 ] なし
     *<br>[ 戻  値 ] なし
     *<br>[ 引  数 ] なし
     */
    //===========================================================================
    protected void btnF6_actionPerformed(ActionEvent e)
    {
        // The print job receives the result of resizer.clone(), or null when there is no resizer.
        try
        {
	        // The print uses the same search conditions as the list (getSearchInfo). A
	        // CAcException is printed and also shown to the user in a message box.
	        CEasyPrint ep
	        	= new CEasyPrint
	        		(2500
	        		,(resizer==null)?null:(CResizer)resizer.clone());
			CEasyPrintInfoFL epi = new CEasyPrintInfoFL(this);

			//帳票情報の設定
			int[] joho =
			{
			    264644
			};
			// The print setup takes a one-element int array, an empty CPrintJoken and, below, the
			// screen's search conditions.
			epi.setJoho(joho);
			epi.setJoken(new CPrintJoken());

			//検索条件の設定
			epi.setSelInfo(getSearchInfo());

			// execute runs the whole print job; any CAcException it throws is handled in the catch
			// below.
			ep.execute(epi);
        }
        catch(CAcException ex)
        {
            // Print failures are logged and shown to the user, and the screen state is left
            // unchanged.
            ex.printStackTrace();
            CMsgBox.show(this, ex);
        }

    }

    @Override
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        // Clears the row selection and refocuses the current component before the checks, so
        // pending edits are settled by focus handling.
        this.clearSelectedLine();
        getCurrentCompo().requestFocus();

        //未入力チェック
        //支払日
        if(HeaderShiharaibi == null)
        {
            CMsgBox.show(this, 3, null,null);
            txtHeaderShiharaibi.requestFocus();
            return;
        }

        //振込元銀行
        if(HeaderMyBank == null)
        {
            CMsgBox.show(this, 7, null,null);
            txtHeaderMyBank.requestFocus();
            return;
        }

        //繰越金額最終チェック
        if(!finalCheckKurikoshi()){
        	// finalCheckKurikoshi has already shown its message, so completion just stops and the
        	// user stays on the list.
        	return;
        }

        //支払完了確認
        int button
        	= CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
        // The action proceeds only when the dialog returns RTN_OK. Any other button aborts without
        // changes.
        if(button != CMsgBox.RTN_OK)
        {
            return;
        }

        // Uses a wait cursor instead of the start/end thread pair used in dispData.
        CatchEx = null;
        this.setWaitCursor();

        ShiharaiCom = new CActShiharaiKanryoCom();
        // Command 3 is completion. It sends the header search conditions rather than the displayed
        // rows, so the locked header values define what is completed.
        ShiharaiCom.CommandCode = 3;
        ShiharaiCom.SelInfo = this.getSearchInfo();

        CAcWait fluswait
        	= new CAcWait(this, CMessages.getMessage(58), null)
        {
        	public void execute()
        	{
        		try
                {
        			ShiharaiInfo
        					= (CActShiharaiKanryoInfo)ActCtl.execute(ShiharaiCom);
        		}
                
        		catch (CAcException e)
        		{
        			CatchEx = e;
        		}
        	}
        };

        //開始
        fluswait.go();
        // The wait object is dropped once it has run; the cursor is restored before the result is
        // checked.
        fluswait = null;
        this.setNormalCursor();

        //サーバ側で例外が発生(通信不良も含む)
        if(CatchEx != null)
        {
        	//異常終了時、メッセージを表示する
        	CMsgBox.show(this.getFrame(), CatchEx);
            // On failure the message box is shown on getFrame() and the list stays on screen, so
            // the user can retry.
            return;
        }else{

			//再度画面のクリアーを実行する
		    setAllClearScreen();

		     // After success the screen is cleared and focus goes to the date field; the header
		     // values remain filled in.
		     txtHeaderShiharaibi.requestFocus();
        }

    }

    /**
     * 繰越金額チェック処理
     * @return true:エラーなし, false:エラーあり
     */
    private boolean finalCheckKurikoshi() {
        // A null list counts as zero rows, so the check passes.
        int chkMax = DispArray == null?0:DispArray.size();
        for(int i=0; i<chkMax; i++)
	{
        	CShiharaiKanryoInfo info = DispArray.get(i);
        	int errCode = 0;
        	// Only rows with a positive carry-over are checked. The first non-zero code from
        	// getErrCodeKurikoshi is shown and stops the loop; with rows of carry-over 0, 500 and
        	// 300 where the 500 row returns an error, the 300 row is never checked.
        	if(info.GetKurikoshiKingaku()>0){
        		errCode = info.getErrCodeKurikoshi();
                if(errCode!=0)
                {
                	CMsgBox.show(this, errCode,"", CMsgBox.OKONLY);
                    return false;
                }
        	}
        }

        return true;
	}

	//===========================================================================
    /**
     *<br>[ 機  能 ] 確定取消ボタンの処理
     *<br>[ 対  象 ] ＜＜取消フラグの処理＞＞
     *<br>[ 解  説 ]
     *<br>[ 戻  値 ]
     *<br>[ 引  数 ]
     *<br>[ 機  能 ]
     *<br>[ 注  意 ]
     */
    //===========================================================================
    protected void btnF9_actionPerformed(ActionEvent e)
    {
        // Same preparation as F8: clear the selection and refocus the current component before
        // validating.
        this.clearSelectedLine();
        getCurrentCompo().requestFocus();

        // Reset on each run so rows collected by an earlier attempt are never sent again.
        updateTorikeshiList = null;

        //変化データ検証
        if(!finalCheck())
        {
            return;
        }

        //取消対象の収集
        if(!beforeTorikeshiUpdate())
        {
            // With no ticked rows the action stops without a message.
            return;
        }

        //取消確認
        int button
        	= CMsgBox.show
        		(this, 421, "", CMsgBox.OKCANCEL);
        if(button != CMsgBox.RTN_OK)
        {
            return;
        }

        CatchEx = null;
        this.setWaitCursor();

        ShiharaiCom = new CActShiharaiKanryoCom();
        // Command 2 is confirmation cancel; unlike F8 it sends the collected ticked records
        // instead of search conditions.
        ShiharaiCom.CommandCode = 2;
        ShiharaiCom.ShiharaiKakuteiData = updateTorikeshiList;

        CAcWait flusWait
        	= new CAcWait(this, CMessages.getMessage(58), null)
        {
        	public void execute()
        	{
            	try
                {
        			ShiharaiInfo
        					= (CActShiharaiKanryoInfo)ActCtl.execute(ShiharaiCom);
            	}
                catch (CAcException e)
                {
            		CatchEx = e;
                }
        	}
        };

        //開始
	    flusWait.go();
	    flusWait = null;
        this.setNormalCursor();

        //サーバ側で例外が発生(通信不良も含む)
        if(CatchEx != null)
        {
        	//異常終了時、メッセージを表示する
        	CMsgBox.show(this.getFrame(), CatchEx);
            return;
        }else{

            //再度画面のクリアーを実行する
		    setAllClearScreen();

		     // After a successful cancel the screen is cleared the same way as after completion,
		     // and focus goes back to the date field.
		     txtHeaderShiharaibi.requestFocus();
        }


    }

    private boolean beforeTorikeshiUpdate()
    {
    	//選択された情報を集める
    	for(CShiharaiKanryoInfo info :DispArray)
        {
            if(info.Torikeshi)
            {
                // The list is created lazily, so it stays null when no row is ticked;
                // beforeTorikeshiUpdate uses that null to report nothing selected.
                if(updateTorikeshiList==null)
                {
                    updateTorikeshiList = new ArrayList<CShiharaiKanryoInfo>();
                }
                updateTorikeshiList.add(info);
            }
        }

        // Returns false when nothing was collected, and true when at least one ticked row is in
        // updateTorikeshiList.
        if(updateTorikeshiList == null)
        {
            return false;
        }

        return true;
    }


  //===========================================================================
  /**
   *<br>[ 機  能 ] 最終検証
   *<br>[ 対  象 ]
   *<br>[ 解  説 ] なし
   *<br>[ 戻  値 ]
   *<br>[ 引  数 ]
   */
  //===========================================================================
  private boolean finalCheck()
  {
      return true;
  }




	protected boolean islocalF6enabled()
	{
		// Returns true only after a successful fetch has set IsHyoji.
		if(IsHyoji)
		{
			return true;
		}
		return false;
	}

	@Override
	protected boolean isF8enabled()
	{
	    // Completion needs displayed rows and no negative transfer amount; either condition alone
	    // disables it.
	    if(IsHyoji && !hasMinusData)
	    {
	        return true;
	    }
	    return false;
	}

	protected boolean islocalF9enabled()
	{
	    // Returns false when DispArray is null.
	    if(DispArray==null)
	    {
	        return false;
	    }

	    //取消対象の行があるかを判定する
	    for(CShiharaiKanryoInfo info :DispArray)
	    {
		    // Returns true at the first ticked row, so it only needs to scan until one is found.
		    if(info.Torikeshi)
		    {
		        return true;
		    }
		}
	    return false;
	}



}
