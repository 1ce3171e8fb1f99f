/*
 * Displays the sub-account balances of one account over a chosen period, with carry-forward,
 * debit, credit, change and balance for each row and a totals row at the bottom. The search
 * condition is kept in KensakuSelInfo. It comes from the constructor or from the condition dialog
 * opened by the 表示 button. readData runs the query through ActCtl and keeps the result list in
 * DispArray. dispJoken, dispContents and dispTeil then draw the heading text, the 24 visible rows
 * starting at TopIndex[Bodysu], and the totals. The two header buttons re-sort DispArray in place,
 * and a row that holds data opens the ledger frame with a condition built by setSelinfoForChobo,
 * while btnControl keeps function keys and menu items enabled in step.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CActUchiwakeZandakaCom;
import AcData.CActUchiwakeZandakaInfo;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
   内訳残高一覧表フレーム
   
 **/
public class CUchiwakeZandakaHyoFrm extends CSyreLiaFrm2 
{

	
	private static final long serialVersionUID = 1L;
	/**
	 * Created with a program ID in each constructor and initialized before jbInit; readData runs
	 * the query through it, and dispose terminates it.
	 */
	private CActionControl	ActCtl;							// ACT 制御
	/**
	 * Rebuilt on every readData call; btnF11 hands its m_selInfo to the print screen, so printing
	 * uses the condition of the last load.
	 */
	private CActUchiwakeZandakaCom m_uchiwakeZanCom;		// 内訳残高参照パラメータクラス
	/**
	 * Result of the last successful query; readData takes its m_hojoList as the display list.
	 */
	private CActUchiwakeZandakaInfo m_uchiwakeZanInfo = null;
		
	/**
	 * Replaced only when the condition dialog returns true; dispJoken, readData and
	 * setSelinfoForChobo all read from it.
	 */
	private CSelInfo	KensakuSelInfo = null;				// 呼び出し元（条件画面）の 検索情報

	/**
	 * Main condition for the ledger frame, built by setSelinfoForChobo: the period, an optional
	 * department, the account narrowed to one sub-account, and an optional all-partners range.
	 * This private field is separate from the base-class MySelInfo used for printing.
	 */
	private CSelInfo	MySelInfo = null;					// リンク先検索情報
	/**
	 * Second condition set for the ledger frame: slip status, an optional segment and the
	 * closing-entry mode.
	 */
	private CSelInfo	DetailsSelInfo	= null;				// リンク先検索情報

	/**
	 * The row arrays below are sized from this value when their field initializers run, so
	 * changing it later does not resize them; 24 rows at 21 pixels give the 504-pixel body height
	 * set in jbInit.
	 */
	protected int MaxMeisai = 24;							// 内訳表示の最大行

	/**
	 * Same list object as m_uchiwakeZanInfo.m_hojoList. sortDisp reorders it in place, and
	 * dispContents, dispTeil and the F6 checks all index into it. Null means nothing is loaded.
	 */
	private Vector<CActUchiwakeZandakaInfo.CHojoShukeiRec> DispArray;
	
	/**
	 * Set from the start date of the period in dispJoken; its AcZeikomi flag is compared there
	 * with the chosen tax mode.
	 */
	private CAcNendo DspNendo = null;						// 表示部で使用して年度

	/**
	 * Link to the most recently opened ledger frame; each jump replaces it, and dispose terminates
	 * it.
	 */
	private CFrameLink Link;
	/**
	 * The ledger frame shown through Link; the segment-aware class is used when the login can use
	 * projects.
	 */
	private CSyreLiaFrm2 ChoboFrm;

	
	//ソート用
	private int sortType = -1;						// ソート種
	/**
	 * Sort type whose header button currently shows a sort mark; setClearSortFlg compares it with
	 * sortType to find the button to reset.
	 */
	private int svSortType  = -1;					// ソート種
	/**
	 * Toggled before each sort on its column: true means ascending and sort flag 1, false means
	 * descending and flag 2. sortDisp resets the other column's flag, so after switching columns
	 * the first press sorts ascending again.
	 */
	private boolean sortNumberKey;					// 数字キー
	private boolean sortZandaka;	    			// 残高
	public static final int BY_NUMBERKEY  = 1;		// ソート数字キー
	public static final int BY_ZANDAKA 	  = 2;		// ソート残高

	/**
	 * Passed to the dialog constructor and cleared right after, so only the first dialog in this
	 * frame's life gets true.
	 */
	private boolean isDlgFirstCall = true;			// ダイアログの初回呼び出し判定

	/**
	 * Copied from CurrentIndex whenever a body row gains focus. setFieldToPaint uses it, so the
	 * highlight stays on that row while focus sits in the header.
	 */
	private int	BdCurrentIndex    = 0;				// 明細行の最大を超えたときのCurrentIndexの落ちつき先

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiMotocho = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JLabel lblHead2 = new JLabel();
	JLabel lblHead3 = new JLabel();
	CAcButton	lblHojoKamoku = new CAcButton();
	JLabel lblKurikoshi = new JLabel();
	JLabel lblKarikata = new JLabel();
	JLabel lblKashikata = new JLabel();
	JLabel lblZougen = new JLabel();
	CAcButton btnZandaka = new CAcButton();
	Border border1;
	Border border2;
	JPanel	contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZeikomiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZougenKurikoshiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlTeilFGSub = new CFieldGroupSub();		// 合計行
	CFieldGroupSub pnlBdMeisho = new CFieldGroupSub();
	CAcButton	btnHyoji = new CAcButton();

	CAcButton	btnHojoKamoku = new CAcButton();
	CAcKingakuText	txtKurikoshi = new CAcKingakuText();
	CAcKingakuText	txtKarikata = new CAcKingakuText();
	CAcKingakuText	txtKashikata = new CAcKingakuText();
	CAcKingakuText	txtZougen = new CAcKingakuText();
	CAcKingakuText	txtZandaka = new CAcKingakuText();

	/**
	 * Row component arrays are indexed by screen row 0..MaxMeisai-1, not by data index; data
	 * record i appears in screen row i - TopIndex[Bodysu].
	 */
	CAcButton	btnhojokamoku[] = new CAcButton[MaxMeisai];
	CAcKingakuText	txtkurikoshi[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText	txtkarikata[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText	txtkashikata[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText	txtzougen[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText	txtzandaka[] = new CAcKingakuText[MaxMeisai];
	JLabel lblGokei = new JLabel();

	CAcKingakuText	txtGKurikoshi = new CAcKingakuText();
	CAcKingakuText	txtGKarikata = new CAcKingakuText();
	CAcKingakuText	txtGKashikata = new CAcKingakuText();
	CAcKingakuText	txtGZougen = new CAcKingakuText();
	CAcKingakuText	txtGZandaka = new CAcKingakuText();

	JScrollBar jScrollBar1 = new JScrollBar();

	/**
	 * Sub-account reference records for m_kamokuRec, keyed by sub-account ID; dispLine and the
	 * sort comparators look up each row's m_hojoID here.
	 */
	CRefArray m_hojoKamokuArray	= null;				// 補助科目のマップ
	/**
	 * Looked up in readData from the selected account ID. Its Taishaku value sets the sign of
	 * displayed amounts, and its HasBumon flag gates the ledger jump.
	 */
	CKamokuRec		m_kamokuRec		= null;			// 科目の情報を保持するマップ

	/**
	 * getDispHyojiMeisho reads its isCodeDisp flag to choose between code-plus-name text and
	 * name-only text.
	 */
	CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();


	/**
	 * 条件指定無し版
	 * @throws CAcInstanceException
	 */
	public CUchiwakeZandakaHyoFrm() throws CAcInstanceException
	{
		// Window events must be enabled so that processWindowEvent receives the close request it
		// intercepts.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try
		{
			// In this form the program ID comes from the frame itself; the condition-taking
			// constructor gets it from its caller.
			ActCtl = new CActionControl(COperationInfo.getPgID(this));
			ActCtl.initialize();

			jbInit();
		}
		catch(CAcException e)
		{
			// Setup failures from the action layer become CAcInstanceException, while any other
			// exception is only printed. This form loads no data, so the screen stays empty until
			// the 表示 button is used.
			throw new CAcInstanceException(e);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	
	/**
	   条件指定有り版
	 **/

	public CUchiwakeZandakaHyoFrm(
			CSelInfo selInfo,
			int pgID,
			CResizer resizer)
	throws CAcException 
	{
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try
		{
			ActCtl = new CActionControl(pgID);
			ActCtl.initialize();

			jbInit();
			resizeFrm(this, resizer);
		}
		catch(CAcException e)
		{
			// Unlike the no-argument form, action-layer errors are rethrown unchanged.
			throw e;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Assigned after jbInit, so the dispJoken call made there through setCodeDispChanged still
		// sees no condition and leaves the headings empty.
		KensakuSelInfo = selInfo;

		// readData has to run first because it sets m_kamokuRec and DispArray, which the three
		// display calls read; display starts at data row 0.
		readData();
		dispJoken();
		dispContents(0);
		dispTeil();
	}

	/**
	   Component の初期化
	 **/
	protected void jbInit() throws Exception 
	{
		contentPane = (JPanel )getContentPane();

		contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
		contentPane.setLayout(null);

		// Frame is 1024x742, and the root panel of 1022x740 uses absolute layout, so every child
		// below is placed by explicit bounds.
		this.setSize(new Dimension(1024, 742));

		// パネル全体
		pnlFG.setBounds(new Rectangle(0, 0,1022 , 740));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

		//ヘッダー部
		pnlHdFGSub.setBounds(new Rectangle(0, 32, 1022, 38));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);

		//明細部
		pnlBdMeisho.setBounds(new Rectangle(30, 70, 900, 21));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setOpaque(true);
		pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
		// Body width 916 is the 900-pixel column block plus the 16-pixel scroll bar; height 504
		// holds MaxMeisai rows at the 21-pixel interval set later.
		pnlBdFGSub.setBounds(new Rectangle(30, 91, 900+9+7, 504));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setOpaque(true);
		pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);

		//合計部
		pnlTeilFGSub.setBounds(new Rectangle(30, 596, 900, 20));
		pnlTeilFGSub.setLayout(null);
		pnlTeilFGSub.setOpaque(false);

		// 表示ボタン
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(50, 9, 100, 23));
		btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
		btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
		btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnHyoji.setFont(CAcConstant.FONT_MIDDLE);

		//文字列表示欄
		lblHead2.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth() + 10, btnHyoji.getY(), 500, 20));
		lblHead2.setHorizontalAlignment(SwingConstants.LEFT);
		lblHead2.setFont(CAcConstant.FONT_MIDDLE);

		//文字列表示欄2
		lblHead3.setBounds(new Rectangle(lblHead2.getX() + lblHead2.getWidth() + 10, lblHead2.getY(), 135, 20));
		lblHead3.setHorizontalAlignment(SwingConstants.LEFT);
		lblHead3.setFont(CAcConstant.FONT_MIDDLE);

		// Column widths: the sub-account column is 175 (145 + 30) and each of the five amount
		// columns is 145, so 175 + 5 * 145 = 900, the width of the heading and totals panels. Each
		// cell is placed at the previous cell's x plus its width.
		final int CELL_WIDTH = 145;

		// 明細部分
		lblHojoKamoku.setText("補助科目");
		// A button rather than a label because it is the number-key sort control; presses on it
		// reach onEnteredShori.
		lblHojoKamoku.setBounds(new Rectangle(0, 0, CELL_WIDTH + 30, 20));
		lblHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblHojoKamoku.setOpaque(true);
		lblHojoKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);		
		lblHojoKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);

		lblKurikoshi.setText("繰　越");
		lblKurikoshi.setBounds(new Rectangle(lblHojoKamoku.getX() + lblHojoKamoku.getWidth(), lblHojoKamoku.getY(), CELL_WIDTH, 20));
		lblKurikoshi.setHorizontalAlignment(SwingConstants.CENTER);
		lblKurikoshi.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKurikoshi.setOpaque(true);
		lblKurikoshi.setBackground(CAcConstant.COLOR_BG_LITERAL);	
		lblKurikoshi.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKurikoshi.setFont(CAcConstant.FONT_MIDDLE);

		lblKarikata.setText("借方金額");
		lblKarikata.setBounds(new Rectangle(lblKurikoshi.getX() + lblKurikoshi.getWidth(), lblKurikoshi.getY(), CELL_WIDTH, 20));
		lblKarikata.setHorizontalAlignment(SwingConstants.CENTER);
		lblKarikata.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKarikata.setOpaque(true);
		lblKarikata.setBackground(CAcConstant.COLOR_BG_LITERAL);	
		lblKarikata.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKarikata.setFont(CAcConstant.FONT_MIDDLE);

		lblKashikata.setText("貸方金額");
		lblKashikata.setBounds(new Rectangle(lblKarikata.getX() + lblKarikata.getWidth(), lblKarikata.getY(), CELL_WIDTH, 20));
		lblKashikata.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashikata.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKashikata.setOpaque(true);
		lblKashikata.setBackground(CAcConstant.COLOR_BG_LITERAL);	
		lblKashikata.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashikata.setFont(CAcConstant.FONT_MIDDLE);

		lblZougen.setText("増減");
		lblZougen.setBounds(new Rectangle(lblKashikata.getX() + lblKashikata.getWidth(), lblKashikata.getY(), CELL_WIDTH, 20));
		lblZougen.setHorizontalAlignment(SwingConstants.CENTER);
		lblZougen.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblZougen.setOpaque(true);
		lblZougen.setBackground(CAcConstant.COLOR_BG_LITERAL);	
		lblZougen.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblZougen.setFont(CAcConstant.FONT_MIDDLE);

		// Also a button: it is the balance sort control.
		btnZandaka.setText("残　高");
		btnZandaka.setBounds(new Rectangle(lblZougen.getX() + lblZougen.getWidth(), lblZougen.getY(), CELL_WIDTH, 20));
		btnZandaka.setHorizontalAlignment(SwingConstants.CENTER);
		btnZandaka.setOpaque(true);
		btnZandaka.setBackground(CAcConstant.COLOR_BG_LITERAL);	
		btnZandaka.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnZandaka.setFont(CAcConstant.FONT_MIDDLE);

		//明細部（ヘッダー）
		btnHojoKamoku.setBounds(new Rectangle(0, 0, lblHojoKamoku.getWidth(), 21));
		btnHojoKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		btnHojoKamoku.setFont(CAcConstant.FONT_MIDDLE);
		btnHojoKamoku.setMargin(CAcConstant.MARGIN_ZERO);
		btnHojoKamoku.setAcEditable(false);
		btnHojoKamoku.setBackground(CAcConstant.COLOR_BG_BLANK);

		txtKurikoshi.setBounds(new Rectangle(btnHojoKamoku.getX()+btnHojoKamoku.getWidth(), btnHojoKamoku.getY(), lblKurikoshi.getWidth(), 21));
		txtKurikoshi.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtKurikoshi.setFont(CAcConstant.FONT_MIDDLE);
		txtKurikoshi.setMargin(CAcConstant.MARGIN_ZERO);
		txtKurikoshi.setHorizontalAlignment(JTextField.RIGHT);
	
		txtKarikata.setBounds(new Rectangle(txtKurikoshi.getX()+txtKurikoshi.getWidth(), txtKurikoshi.getY(), lblKarikata.getWidth(), 21));
		txtKarikata.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtKarikata.setFont(CAcConstant.FONT_MIDDLE);
		txtKarikata.setMargin(CAcConstant.MARGIN_ZERO);
		txtKarikata.setHorizontalAlignment(JTextField.RIGHT);
	
		txtKashikata.setBounds(new Rectangle(txtKarikata.getX()+txtKarikata.getWidth(), txtKarikata.getY(), lblKashikata.getWidth(), 21));
		txtKashikata.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtKashikata.setFont(CAcConstant.FONT_MIDDLE);
		txtKashikata.setMargin(CAcConstant.MARGIN_ZERO);
		txtKashikata.setHorizontalAlignment(JTextField.RIGHT);
	
		txtZougen.setBounds(new Rectangle(txtKashikata.getX()+txtKashikata.getWidth(), txtKashikata.getY(), lblZougen.getWidth(), 21));
		txtZougen.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtZougen.setFont(CAcConstant.FONT_MIDDLE);
		txtZougen.setMargin(CAcConstant.MARGIN_ZERO);
		txtZougen.setHorizontalAlignment(JTextField.RIGHT);
	
		txtZandaka.setBounds(new Rectangle(txtZougen.getX()+txtZougen.getWidth(), txtZougen.getY(), btnZandaka.getWidth(), 21));
		txtZandaka.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtZandaka.setFont(CAcConstant.FONT_MIDDLE);
		txtZandaka.setMargin(CAcConstant.MARGIN_ZERO);
		txtZandaka.setHorizontalAlignment(JTextField.RIGHT);

		// スクロールバー
		jScrollBar1.setBounds(new Rectangle(txtZandaka.getX() + txtZandaka.getWidth(), txtZandaka.getY(), 16, 504));
		jScrollBar1.setVisibleAmount(5);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai-1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(
			new java.awt.event.AdjustmentListener()
			{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				onScrollBarChanged(e);
			}});


		//合計部分
		lblGokei.setText("合　計");
		lblGokei.setBounds(new Rectangle(0, 0, lblHojoKamoku.getWidth(), 20));
		lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
		lblGokei.setBorder(CAcConstant.BORDER_GRAY);
		lblGokei.setOpaque(true);
		lblGokei.setBackground(CAcConstant.COLOR_BG_LITERAL);	
		lblGokei.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblGokei.setFont(CAcConstant.FONT_MIDDLE);

		txtGKurikoshi.setBounds(new Rectangle(lblGokei.getX()+lblGokei.getWidth(), lblGokei.getY(), lblKurikoshi.getWidth(), 20));
		txtGKurikoshi.setBorder(CAcConstant.BORDER_GRAY_1011);
		txtGKurikoshi.setFont(CAcConstant.FONT_MIDDLE);
		txtGKurikoshi.setMargin(CAcConstant.MARGIN_ZERO);

		txtGKurikoshi.setHorizontalAlignment(JTextField.RIGHT);
		// Totals are never editable and are drawn in the read-only colour; dispTeil fills them.
		txtGKurikoshi.setAcEditable(false);
		txtGKurikoshi.setForeground(CAcConstant.COLOR_FG_READONLY);
	
		txtGKarikata.setBounds(new Rectangle(txtGKurikoshi.getX()+txtGKurikoshi.getWidth(), txtGKurikoshi.getY(), lblKarikata.getWidth(), 20));
		txtGKarikata.setBorder(CAcConstant.BORDER_GRAY_1011);
		txtGKarikata.setFont(CAcConstant.FONT_MIDDLE);
		txtGKarikata.setMargin(CAcConstant.MARGIN_ZERO);
		txtGKarikata.setHorizontalAlignment(JTextField.RIGHT);
		txtGKarikata.setAcEditable(false);
		txtGKarikata.setForeground(CAcConstant.COLOR_FG_READONLY);
	
		txtGKashikata.setBounds(new Rectangle(txtGKarikata.getX()+txtGKarikata.getWidth(), txtGKarikata.getY(), lblKashikata.getWidth(), 20));
		txtGKashikata.setBorder(CAcConstant.BORDER_GRAY_1011);
		txtGKashikata.setFont(CAcConstant.FONT_MIDDLE);
		txtGKashikata.setMargin(CAcConstant.MARGIN_ZERO);
		txtGKashikata.setHorizontalAlignment(JTextField.RIGHT);
		txtGKashikata.setAcEditable(false);
		txtGKashikata.setForeground(CAcConstant.COLOR_FG_READONLY);
	
		txtGZougen.setBounds(new Rectangle(txtGKashikata.getX()+txtGKashikata.getWidth(), txtGKashikata.getY(), lblZougen.getWidth(), 20));
		txtGZougen.setBorder(CAcConstant.BORDER_GRAY_1011);
		txtGZougen.setFont(CAcConstant.FONT_MIDDLE);
		txtGZougen.setMargin(CAcConstant.MARGIN_ZERO);
		txtGZougen.setHorizontalAlignment(JTextField.RIGHT);
		txtGZougen.setAcEditable(false);
		txtGZougen.setForeground(CAcConstant.COLOR_FG_READONLY);

		txtGZandaka.setBounds(new Rectangle(txtGZougen.getX()+txtGZougen.getWidth(), txtGZougen.getY(), btnZandaka.getWidth(),20));
		txtGZandaka.setBorder(CAcConstant.BORDER_GRAY_1011);
		txtGZandaka.setFont(CAcConstant.FONT_MIDDLE);
		txtGZandaka.setMargin(CAcConstant.MARGIN_ZERO);
		txtGZandaka.setHorizontalAlignment(JTextField.RIGHT);
		txtGZandaka.setAcEditable(false);
		txtGZandaka.setForeground(CAcConstant.COLOR_FG_READONLY);

		this.setJMenuBar(jMenuBar1);	
		jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
		menFile.setText("ファイル (F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
		menFile.setFont(CAcConstant.FONT_MIDDLE);
		meiPrint.setText("印刷 (P)");
		meiPrint.setMnemonic('P');
		meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiPrint.setFont(CAcConstant.FONT_MIDDLE);
		// Ctrl+P reaches the same print path as F11.
		meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
		meiPrint.addActionListener
			(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					meiPrint_actionPerformed(e);
				}
			}
			);
		meiClose.setText("終了 (X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiClose.setFont(CAcConstant.FONT_MIDDLE);
		meiClose.addActionListener
			(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					meiClose_actionPerformed(e);
				}
			}
			);
		menEdit.setText("編集 (E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
		menEdit.setFont(CAcConstant.FONT_MIDDLE);
		meiCopy.setText("コピー (C)");
		meiCopy.setMnemonic('C');
		meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiCopy.setFont(CAcConstant.FONT_MIDDLE);
		// Ctrl+C runs the line copy.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.addActionListener
			(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					meiCopy_actionPerformed(e);
				}
			}
			);
		meiHyoji.setText("表示 (J)");
		meiHyoji.setMnemonic('J');
		meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
		meiHyoji.addActionListener
			(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					meiHyoji_actionPerformed(e);
				}
			}
			);
		meiTorikeshi.setText("リセット (K)");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
		meiTorikeshi.addActionListener
			(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					meiTorikeshi_actionPerformed(e);
				}
			}
			);
		menIdo.setText("移動 (I)");
		menIdo.setMnemonic('I');
		menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
		menIdo.setFont(CAcConstant.FONT_MIDDLE);
		meiMidasi.setText("見出しへ (M)");
		meiMidasi.setMnemonic('M');
		meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
		meiMidasi.addActionListener
			(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					meiMidasi_actionPerformed(e);
				}
			}
			);
		meiMotocho.setText("元帳へ (D)");
		meiMotocho.setMnemonic('D');
		meiMotocho.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMotocho.setFont(CAcConstant.FONT_MIDDLE);
		meiMotocho.addActionListener
			(
			new java.awt.event.ActionListener()
			{
		public void actionPerformed(ActionEvent e)
		{
			meiMotocho_actionPerformed(e);
		}
			}
			);
		menHelp.setText("ヘルプ (H)");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		menHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.setText("ヘルプ (H)");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.addActionListener
			(
			new java.awt.event.ActionListener()
			{
		public void actionPerformed(ActionEvent e)
		{
			meiHelp_actionPerformed(e);
		}
			}
			);
		meiVersion.setText("バージョン情報 (A)");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiVersion.setFont(CAcConstant.FONT_MIDDLE);
		meiVersion.addActionListener
			(
			new java.awt.event.ActionListener()
			{
		public void actionPerformed(ActionEvent e)
		{
			meiVersion_actionPerformed(e);
		}
			}
			);

		// Rows are spaced 21 pixels apart, so 24 rows fill the 504-pixel body.
		pnlFG.setBodyInterval(21);
		setMaxKetasu();

		contentPane.add(pnlFG, null);		
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlFG.add(pnlTeilFGSub, null);

		pnlHdFGSub.add(lblHead2, null);
		pnlHdFGSub.add(lblHead3, null);
		pnlHdFGSub.add(btnHyoji, null);

		pnlBdMeisho.add(lblHojoKamoku, null);
		pnlBdMeisho.add(lblKurikoshi, null);
		pnlBdMeisho.add(lblKarikata, null);
		pnlBdMeisho.add(lblKashikata, null);
		pnlBdMeisho.add(lblZougen, null);
		pnlBdMeisho.add(btnZandaka, null);

		pnlBdFGSub.add(jScrollBar1, null);
		// Only slot 0 of each row array is assigned before the arrays go to the body panel.
		// dispLine and dispBlankLine later write to every slot below MaxMeisai, so all slots must
		// be filled by then.
		btnhojokamoku[0] = btnHojoKamoku;
		txtkurikoshi[0] = txtKurikoshi;
		txtkarikata[0] = txtKarikata;
		txtkashikata[0] = txtKashikata;
		txtzougen[0] = txtZougen;
		txtzandaka[0] = txtZandaka;
		pnlBdFGSub.add(btnhojokamoku, null);

		pnlBdFGSub.add(txtkurikoshi, null);
		pnlBdFGSub.add(txtkarikata, null);
		pnlBdFGSub.add(txtkashikata, null);
		pnlBdFGSub.add(txtzougen, null);
		pnlBdFGSub.add(txtzandaka, null);

		pnlTeilFGSub.add(lblGokei, null);
		pnlTeilFGSub.add(txtGKurikoshi, null);
		pnlTeilFGSub.add(txtGKarikata, null);
		pnlTeilFGSub.add(txtGKashikata, null);
		pnlTeilFGSub.add(txtGZougen, null);
		pnlTeilFGSub.add(txtGZandaka, null);

		this.jMenuBar1.add(menFile);
		this.jMenuBar1.add(menEdit);
		this.jMenuBar1.add(menIdo);
		this.jMenuBar1.add(menHelp);

		menFile.add(meiPrint);
		menFile.add(meiClose);

		menEdit.add(meiCopy);
		menEdit.addSeparator();
		menEdit.add(meiHyoji);
		menEdit.add(meiTorikeshi);

		menIdo.add(meiMidasi);
		menIdo.add(meiMotocho);

		menHelp.add(meiHelp);

		pnlFG.setBackColor(null, CAcConstant.COLOR_BG_LINE, 2, 1);		

		setEntryFrmItems(pnlFG, MaxMeisai, 2, btnHyoji,btnhojokamoku);

		this.addListeners();

		HasPrintLink = true;
		
		pnlFG.setModeSensitive(true);		//コンポーネントの使用可否を制御するタイプの指定
		
		pnlFG.setModeSensitive(btnhojokamoku, false);
		pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
		//ソートボタン設定
		setSortButton();
		// Runs dispJoken once during construction; with KensakuSelInfo still null it only clears
		// the two heading labels.
		setCodeDispChanged(MenuFrm.isCodeDisp());
	}

	/**
	 * setFirststate runs before the window becomes visible, so the first paint already shows the
	 * current heading and rows.
	 */
	public void show()
	{
		setFirststate();
		super.show();
	}
	
	/**
	   各 Compo に Paint 設定して下さい
	 **/
	protected void setFieldToPaint()
	{	
		super.setFieldToPaint();

		// Selection covers the columns from the sub-account button to the balance field on a
		// single data row, given as an absolute index. For example, screen row 3 while scrolled to
		// 10 highlights data row 13.
		pnlFG.SttCompo = btnhojokamoku;
		pnlFG.EndCompo = txtzandaka;

		pnlFG.SelLineStart = BdCurrentIndex + TopIndex[Bodysu];
		pnlFG.SelLineEnd = BdCurrentIndex + TopIndex[Bodysu];
		pnlFG.MinIndex = 0;
		pnlFG.LineSu = 1;

	}

	/**
	   フレーム固有の Function    ボタンに対する処理を追加して下さい
	 **/
	protected void setFunctionButton()
	{	
		// F2 to F4 and F8 to F11 are enabled here without conditions, while F1, F5, F6, F7 and F12
		// are set each time by btnControl.
		setEnabledFunctionButton(btnF2);	// F2 有効
		setEnabledFunctionButton(btnF3);	// F3 有効
		setEnabledFunctionButton(btnF4);	// F4 有効

		setEnabledFunctionButton(btnF8);	// F8 有効
		setEnabledFunctionButton(btnF9);	// F9 有効
		setEnabledFunctionButton(btnF10);	// F10 有効
		setEnabledFunctionButton(btnF11);	// F11 有効
		// F6 is relabelled as the jump to the ledger, which btnF6_actionPerformed performs.
		btnF6.setText("<html><center>F6<br>元帳へ</center></html>");
		super.setFunctionButton();		// これは残す
	}

	/**
	   タイトルラベルの制御
	 **/
	protected void setTitleLabels()
	{
		super.setTitleLabels();
		this.setTitle("内訳残高一覧表");
		lblTitle.setText(getLabelTitle(CSjis.AcTrim( this.getTitle() )));
		lblTitle.setBounds(new Rectangle(-3, -5, 330, 38));
	}
	

	/**
	   フレーム用の状態を設定（例：フォーカスを移動させる等）
	 **/
	protected void setFirststate()
	{
		// Redraws from the current TopIndex rather than 0, so showing the frame again keeps its
		// scroll position.
		dispJoken();
		dispContents(TopIndex[Bodysu]);
		btnControl();
	}
	
	/**
	   Return が押された後の動作を制御して下さい
	 **/
	protected boolean onBodyEndShori(int keyCode, int modifiers)
	{
		// Only rows 0 up to DispArray.size() hold data; the base handler gets that range, which is
		// empty when nothing is loaded.
		int NullMeisaiStartIndex = 0;
		int NullMeisaiEndIndex = 0;
		if( DispArray != null )
		{
			NullMeisaiEndIndex = DispArray.size();
		}
		return super.onBodyEndShori(keyCode, modifiers , NullMeisaiStartIndex, NullMeisaiEndIndex);
	}

	/**
	   抽象メソッド
	 **/
	protected void onChangedShori(SyreLiaEvent e) 
	{
		// F1～F12 ボタンの設定
		btnControl();
		return;
	}

	/**
	   抽象メソッド
	 **/
	protected void onConfirmShori(SyreLiaEvent e) 
	{
		NextCompo = null;
		return;
	}

	/**
	   抽象メソッド
	 **/
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		// resort becomes true only after a sort succeeds, and it triggers the focus restore at the
		// end.
		boolean	resort			= false;
		CActUchiwakeZandakaInfo.CHojoShukeiRec	sv_DisplayRec	= null;
		// Before any action, the record under the focused row is remembered, so that after a sort
		// focus can follow that record to its new position.
		if(	IsHyoji && (DispArray!=null) )
		{
			if		(	CurrentIndex >= 0
					&&	IsHyoji )
			{
				int		vIndex	= -1;
				if(CurrentIndex < 0)
				{
					vIndex = TopIndex[Bodysu];
				}
				else
				{
					// Data index = top row + screen row; for example, top 10 and row 2 give 12.
					// Rows past the end of the list yield no record.
					vIndex = TopIndex[Bodysu] + CurrentIndex;
				}
				if(vIndex < DispArray.size())
				{
					sv_DisplayRec	= DispArray.get(vIndex);
				}
			}
		}
		if( e.Source == btnHyoji )
		{
			btnHyoji_entered();
		}
		else if( e.Source == btnhojokamoku )
		{
			if ( IsHyoji )
			{
				// A row press opens the ledger only when that row holds data; a blank row just
				// keeps focus on the pressed button.
				int	vIndex	= TopIndex[Bodysu]+e.Index;
				if ( DispArray != null
				&& vIndex < DispArray.size()
				)
				{
					//明細行の選択
					btnF6_actionPerformed(null);
				}
			}
			NextCompo = btnhojokamoku[e.Index];
		}
		else if( (e.Source == lblHojoKamoku)
				|| (e.Source == btnZandaka)
				)
		{
			if ( IsHyoji )
			{
				// If the sort fails, the message is shown, no sort flag is set and focus stays on
				// the current component.
				isException = false;
				try 
				{
					//ソートボタン
					if ( e.Source == lblHojoKamoku )
					{
						btnNumberKey_entered();
					}
					else if ( e.Source == btnZandaka )
					{
						btnZandaka_entered();
					}
				}
				catch (CAcException ce){
					CMsgBox.show(this,ce);
					resort = false;
					isException   = true;
					NextCompo = getCurrentCompo();
				}
				if (!isException){
					//ソートボタンを押した場合はソート履歴を設定（1:昇順、2:降順）
					if ( e.Source == lblHojoKamoku )
					{
						// The first press on a column sorts ascending, because its direction flag
						// starts false and is toggled before sorting; the next press sorts
						// descending.
						lblHojoKamoku.setSortFlg( sortNumberKey ? 1 : 2);
					}
					else if ( e.Source == btnZandaka )
					{
						btnZandaka.setSortFlg( sortZandaka ? 1 : 2);
					}
					resort = true;
				}
			}
			else
			{
				// With nothing loaded, the header buttons do nothing and focus stays where it is.
				NextCompo = getCurrentCompo();
			}
		}
		//フォーカスされているボタンを一旦クリアする
		if(resort==true)
		{
			// ソート操作によるソート種別変更時のクリア処理
			setClearSortFlg();

			// Sorting leaves TopIndex and CurrentIndex unchanged, so without this step the focused
			// row would show a different record. Focus is re-aimed at the remembered record's new
			// data index through getScrIndexReDisp.
			if(sv_DisplayRec!=null )
			{
				//ソートしたとしてもCurrentIndexは変化しないため、
				//表示がずれないようにソートしたデータの中から前のフォーカス位置を再検索して、
				//ＣｕｒｒｅｎｔＩｎｄｅｘを求める
				NextCompo = getCurrentCompo(getScrIndexReDisp(DispArray.indexOf(sv_DisplayRec)));
			}
			else
			{
				NextCompo = getCurrentCompo();
			}
		}
	
		return super.onEnteredShori(e);
	}

	/**
	   表示ボタンを押されたら、条件画面を開く
	 **/
	private void btnHyoji_entered()
	{
		//選択されている行の選択を解除しておく
		clearSelectedLine();

		CUchiwakeZandakaHyoSegmentDlg	segmentDlg	= null;
		CUchiwakeZandakaHyoDlg2			entryDlg	= null;		//ダイアログ表示
		boolean							dlgResult	= false;
		
		//セグメント使用有無により条件ダイアログの選択
		boolean isProject = CLoginInfo.getLoginInfo().getCanUseProject();	
		// With projects in use the segment dialog opens, otherwise the plain condition dialog.
		// Each dialog gets a clone of the resizer, or null when the frame has none.
		if(isProject == true)
		{
			segmentDlg = new CUchiwakeZandakaHyoSegmentDlg(this, KensakuSelInfo,
						(resizer==null?null:((CResizer)resizer.clone())),
						isDlgFirstCall);
			isDlgFirstCall = false;
			dlgResult = segmentDlg.showDlg();
		}
		else
		{
			entryDlg = new CUchiwakeZandakaHyoDlg2(this, KensakuSelInfo,
						(resizer==null?null:((CResizer)resizer.clone())),
						isDlgFirstCall);
			isDlgFirstCall = false;
			dlgResult = entryDlg.showDlg();
		}

		// On cancel nothing changes: the old condition, data and sort all stay.
		if (dlgResult)
		{
			if(isProject==true)
			{
				KensakuSelInfo = segmentDlg.selInfo;
			}
			else
			{
				KensakuSelInfo = entryDlg.selInfo;
			}
			
			// Order matters: readData replaces DispArray and m_kamokuRec before the heading, the
			// rows from data row 0 and the totals are drawn. The sort marks are cleared because
			// this code has not sorted the new list.
			NextCompo = readData();

			//KensakuSelInfoの検索条件を使用して検索
			dispJoken();
			dispContents(0);

			clearSort();

			dispTeil();
		}

		// Whatever readData proposed, focus finally returns to the 表示 button.
		NextCompo = btnHyoji;
	}

	/**
	   フォーカス取得　イベント
	 **/
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		super.onFocusGetShori(e);

		btnControl();

		//再表示させる
		if(CurrentIndex >= 0)
		{
			LineIsSelected = true;
			BdCurrentIndex = CurrentIndex;
		}
		else
		{
			LineIsSelected = false;
		}

		setFieldToPaint();
		this.repaint();
	}
	
	/**
	   読み込み処理
	 **/
	private JComponent readData()
	{
		// 検索パラメータの編集
		m_uchiwakeZanCom		= new CActUchiwakeZandakaCom();
		//入力検索条件を渡す
		m_uchiwakeZanCom.m_selInfo = KensakuSelInfo;

		//科目の情報
		m_kamokuRec		= (CKamokuRec) CRefTables.getKamoku().get(m_uchiwakeZanCom.m_selInfo.getKamokuID().KamokuID);

		// The query runs inside the CAcWait worker, whose execute declares no exception, so a
		// failure is stored in CatchEx. It is reset first so an earlier error is not reported
		// again.
		CatchEx = null;
		// setStartThread and setEndThread bracket the wait, and both paths below call setEndThread
		// before showing anything.
		this.setStartThread();
		(new CAcWait(this,CMessages.getMessage(57),null)
		{
			public void execute()
			{
				try
				{
					m_uchiwakeZanInfo = (CActUchiwakeZandakaInfo)ActCtl.execute(m_uchiwakeZanCom);
				}
				catch(CAcException e)
				{	
					CatchEx = e;
				}
			}
		}).go();

		//DBアクセス例外処理
		if(CatchEx!=null)
		{
			// On failure the message is shown and the screen is cleared, which makes DispArray
			// null and IsHyoji false.
			setEndThread();
			CMsgBox.show(this,CatchEx);
			setClearScreen();
			return getCurrentCompo();
		}
		//DBアクセス正常処理
		else
		{
			setEndThread();
		}
		
		//取得した一覧を表示用に保持する
		DispArray = m_uchiwakeZanInfo.m_hojoList;

		// 補助科目名マップの取得
		m_hojoKamokuArray = CRefTables.getRawHojokamoku(m_kamokuRec.ID);

		// 0件の場合の処理
		if(DispArray==null || DispArray.size()==0) {
			// An empty or missing list is not an error: a message is shown, the frame stays in the
			// not-shown state and focus goes to btnHyoji. Otherwise focus goes to the first row.
			CMsgBox.show(this, 4194339, "");
			IsHyoji = false;
			return  btnHyoji;
		} else {
			IsHyoji = true;
			return  btnhojokamoku[0];
		}
	}
	
	/**
	   再表示処理
	 **/
	protected void dispContents(int topIndex)
	{
		// fakeFocusLost and fakeFocusGain wrap the rewrite, so the component that had focus is
		// handed back afterward.
		JComponent temp = pnlFG.fakeFocusLost();

		int DispHyoIndex  = 0;
		int NullMeisaiEndIndex = 0;
		// Stores the new top row first, because each screen row i shows data row topIndex + i.
		TopIndex[Bodysu] = topIndex;
		if(DispArray!=null)
		{
			NullMeisaiEndIndex = DispArray.size();
		}

		for(DispHyoIndex = 0; DispHyoIndex < MaxMeisai; DispHyoIndex++)
		{
			// For example, with 30 records and topIndex 10, screen rows 0 to 19 show records 10 to
			// 29 and rows 20 to 23 are blanked.
			int picksu = DispHyoIndex + this.TopIndex[Bodysu];
			if(picksu < NullMeisaiEndIndex)
			{
				dispLine(DispHyoIndex, DispArray.get(picksu));
			}
			else
			{	
				dispBlankLine(DispHyoIndex);
			}
		}
		// Scroll bar value is the top row, extent is MaxMeisai, and range is 0 to the record
		// count; with no data the range is 0.
		jScrollBar1.setValues(this.TopIndex[Bodysu], MaxMeisai, 0, NullMeisaiEndIndex);

		pnlFG.fakeFocusGain(temp);
	}

	/**
	   明細行表示処理
	 **/
	protected void dispLine(int RyoIndex, CActUchiwakeZandakaInfo.CHojoShukeiRec val) 
	{
		// The name comes from the sub-account reference map by m_hojoID and is shown with or
		// without its code according to the menu setting.
		btnhojokamoku[RyoIndex].setText(getDispHyojiMeisho(m_hojoKamokuArray.get(val.m_hojoID)));
		// Debit and credit are shown as stored; carry-forward, change and balance pass through
		// getTaishakuKn. With Zenzan 1000, debit 300 and credit 100, the balance is 1000 + 300 -
		// 100 = 1200 and the change 200; with Taishaku "1" they show as -1000, -200 and -1200.
		txtkurikoshi[RyoIndex].setLong(getTaishakuKn(m_kamokuRec.Taishaku, val.m_Zenzan));
		txtkarikata[RyoIndex].setLong(val.m_kariKin);
		txtkashikata[RyoIndex].setLong(val.m_kashiKin);
		txtzougen[RyoIndex].setLong(getTaishakuKn(m_kamokuRec.Taishaku, val.m_kariKin-val.m_kashiKin));
		txtzandaka[RyoIndex].setLong(getTaishakuKn(m_kamokuRec.Taishaku, val.m_Zenzan+val.m_kariKin-val.m_kashiKin));

		return;
	}

	/**
	   明細行のブランク表示処理
	 **/
	protected void dispBlankLine(int RyoIndex) 
	{
		// Rows without data get an empty name and zero in all five amounts, which also clears what
		// a longer earlier list left behind.
		btnhojokamoku[RyoIndex].setText("");
		txtkurikoshi[RyoIndex].setLong(0L);
		txtkarikata[RyoIndex].setLong(0L);
		txtkashikata[RyoIndex].setLong(0L);
		txtzougen[RyoIndex].setLong(0L);
		txtzandaka[RyoIndex].setLong(0L);

		return;
	}

	/**
	 * 元帳画面に渡す検索インスタンスを作成する。
	 */
	private void setSelinfoForChobo()
	{
		// Does nothing when no data is shown or focus is in the header, leaving MySelInfo as it
		// was.
		if (!IsHyoji) {
			return;
		}
		if (CurrentIndex < 0) {
			return;
		}
		// 一覧行の行情報の取得は表示されている行から（ヘッダは除く）
		CActUchiwakeZandakaInfo.CHojoShukeiRec	sv_DisplayRec = DispArray.get(TopIndex[Bodysu] + CurrentIndex);
		// The data index is TopIndex[Bodysu] + CurrentIndex and must be below DispArray.size();
		// islocalF6enabled and the row check in onEnteredShori test that same bound.
		if (sv_DisplayRec == null) {
			return;
		}
		// A new condition is built on each call: the original period element itself, the
		// department if one was chosen, and the account narrowed to this row's sub-account.
		MySelInfo = new CSelInfo();
		//期間選択
		CSelDate selDate = KensakuSelInfo.getSelDate();
		// 移動先の科目選択の作成
		MySelInfo.SelElements.add(selDate);
		//指定部門（条件指定によっては無い場合もある）
		CSelElement selSumBumon = KensakuSelInfo.getSelSumBumon();
		if (selSumBumon != null) {
			MySelInfo.SelElements.add(selSumBumon);
		}
		
		// 補助科目選択肢の作成
		CSelKamoku selKamoku = new CSelKamoku();
		selKamoku.add(new CSelHojokamokuRec(m_kamokuRec.ID, sv_DisplayRec.m_hojoID));
		MySelInfo.SelElements.add(selKamoku);
		// A partner element is added only when the application manages partner balances and the
		// account has partners; its start and end are both the all-partners ID.
		if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
			if (m_kamokuRec.hasTorihiki()) {
				//科目の取引先管理設定を引き継ぐ
				// 取引先の選択は「すべて」
				CSelBzTorihikisaki selTorihiki = new CSelBzTorihikisaki();
				selTorihiki.setStart(CBzTorihikisakiRec.getSubeteID());
				selTorihiki.setEnd(CBzTorihikisakiRec.getSubeteID());
				MySelInfo.SelElements.add(selTorihiki);
			}
		}

		//内訳科目選択肢の作成
		DetailsSelInfo = new CSelInfo();

		//伝票状態（条件指定によっては無い場合もある）無い場合は承認機能の有無に応じて設定
		CSelDenpyoStatus selDenpyoStatus = (CSelDenpyoStatus)KensakuSelInfo.getSelDenpyoStatus();
		// When the original condition has no status, a default is made whose value depends on
		// whether approval is in use.
		if (selDenpyoStatus == null) {
			selDenpyoStatus = new CSelDenpyoStatus();
			// 承認機能
			if (CLoginInfo.getLoginInfo().getCanUseShonin()) {
				selDenpyoStatus.setDenpyoStatus(7);
			}else {
				selDenpyoStatus.setDenpyoStatus(2);
			}
		}
		DetailsSelInfo.SelElements.add(selDenpyoStatus);
		
		//セグメント（条件指定によっては無い場合もある）
		if (CLoginInfo.getLoginInfo().getCanUseProject()) {
			// The segment is carried over only when projects are in use and the original condition
			// had one.
			CSelSegment selSegment = (CSelSegment)KensakuSelInfo.getSelSegment();
			if(selSegment != null){
				DetailsSelInfo.SelElements.add(selSegment);
			}
		}
		// 決算整理表示
		CSelChoboKessan selChoboKessan = new CSelChoboKessan();
		// Closing-entry mode follows the period element: regular entries off with closing entries
		// on means closing only; closing on otherwise means included; closing off means excluded.
		if (selDate.TujoShiwake == false && selDate.IncludeKessan == true) {
			// 決算仕訳のみ
			selChoboKessan.setKessanOnly();
		}
		else if (selDate.IncludeKessan == true) {
			selChoboKessan.setKessanInclude();				//決算を含む
		}else {
			selChoboKessan.setKessanNotInclude();			//決算を含まない
		}
		DetailsSelInfo.SelElements.add(selChoboKessan);
	}


	/**
	 * Gives a reference record's text according to the menu's code-display flag: code plus name
	 * when the flag is set, the plain display string otherwise.
	 */
	private String getDispHyojiMeisho(CRefRec refRec)
	{
		if( MenuFrm.isCodeDisp() )
		{
			return refRec.getDispHyojiMeishoWithCode();
		}
		else
		{
			return refRec.getDispString();
		}
	}

	/*******************************************************************
	 *  標準のF5以外に、画面独自のボタンサポートするためにoverride
	 *  
	 */	
	protected void btnF5_actionPerformed(ActionEvent e)
	{
		//選択されている行の選択を解除しておく
		clearSelectedLine();

		// F5 toggles between header and body. From the 表示 button it jumps to the first body
		// component, and from a body row it returns to the 表示 button; with focus elsewhere in the
		// header nothing happens.
		if(CurrentIndex<0) {
			if (getCurrentCompo() == btnHyoji) {
				((JComponent[])BodyFirstCompo)[0].requestFocus();
			}
		}else {
			btnHyoji.requestFocus();
		}
	}

	/**
	   画面独自のボタンサポートするためにoverride
	 **/
	protected void btnF6_actionPerformed(ActionEvent e)
	{
		// Users without full authority are refused when the account has no department setting, and
		// this check comes before any condition is built.
		if (InputRestrict.hasAllAuthority() == false && m_kamokuRec.HasBumon == false) {
			// 権限無の場合で、明細ボタンが押された場合のエラーメッセージ
			CMsgBox.show(this, 314, null, null);
			return;
		}
		
		//移動先の科目選択肢を対処画面へ渡す
		setSelinfoForChobo();
		if (MySelInfo == null) {
			return;
		}

		// Link is kept in a field so that dispose can terminate the ledger frame.
		Link = new CFrameLink(this);
		try {
			// Both ledger frame classes receive the two condition sets, this frame's program ID
			// and a cloned resizer.
			if ( CLoginInfo.getLoginInfo().getCanUseProject() ) {
				ChoboFrm =
						new CChoboSoukanjoMotoSegment2Frm(MySelInfo,
								DetailsSelInfo,
								COperationInfo.getPgID(this),
								(resizer==null?null:((CResizer)resizer.clone())));
			} else {
				ChoboFrm =
							new CChoboSoukanjoMotoFrm(MySelInfo,
				 						DetailsSelInfo,
				 						COperationInfo.getPgID(this),
				 						(resizer==null?null:((CResizer)resizer.clone())));
			}
			Link.show(ChoboFrm);
		} catch (CAcException ce) {
			CMsgBox.show(this, ce);
			return;
		}
	}

	/**
	 * 元帳へボタンが有効になる条件
	 */
	protected boolean islocalF6enabled() {
		// 表示されていない場合
		if (!IsHyoji) {
			return false;
		}
		// 明細行をまだ選択していない場合
		if (CurrentIndex < 0) {
			return false;
		}
		// 明細行を選択しているが、その行に表示データが存在しない場合
		int picksu = TopIndex[Bodysu] + CurrentIndex;
		// The row must hold data, meaning top + CurrentIndex is below the list size. For example,
		// with 5 records, top 0 and focus on screen row 7, this returns false.
		if ((!(DispArray != null))|| (!(picksu < DispArray.size()))) {
			return false;
		}
		return true;
	}
	
	
	/**
	   画面独自のボタンサポートするためにoverride
	 **/
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		//選択されている行の選択を解除しておく
		clearSelectedLine();

		// assureModify can cancel the reset; otherwise the screen is cleared and focus goes to the
		// 表示 button.
		if(!assureModify())
		{
			return;
		}

		setClearScreen();
		btnHyoji.requestFocus();
	}

	/**
	   画面独自のボタンサポートするためにoverride
	 **/
	protected void btnF12_actionPerformed(ActionEvent e)
	{
		// assureModify can cancel the close, in the same way as for reset.
		if(!assureModify())
		{
			return;
		}

		dispose();
	}

	/**
	   フレーム用の ＫｅｙＰｒｅｓｓｅｄ動作を設定して下さい
	 **/
	protected void this_keyPressed(KeyEvent e) 
	{
		 int NullMeisaiStartIndex = 0;
		 int NullMeisaiEndIndex = 0;
		 if( DispArray != null )
		 {
			 NullMeisaiEndIndex = DispArray.size();
		 }
		 // The base key handler gets the data-row range 0 to DispArray.size(). Afterwards a
		 // focused body row is marked selected and the highlight is redrawn.
		 super.this_keyPressed(e, NullMeisaiStartIndex, NullMeisaiEndIndex);
		 if(CurrentIndex>=0)
		 {
		 	LineIsSelected = true;
		 }		

		 setFieldToPaint();
		 this.repaint();
		return;
	}

	/**
	   抽象メソッド
	 **/
	public boolean isCurrentSet(SyreLiaEvent e)
	{
		boolean flag = true;
		// The two sort header buttons are the only sources reported as false here.
		if(e.Source == lblHojoKamoku || e.Source == btnZandaka )
		{
			flag = false;
		}
		return flag;
	}

	/**
	   コピーメニューが押された時
	 **/
	private void meiCopy_actionPerformed(ActionEvent e) 
	{
		lineCopy(true);
	}

	/**
	   印刷メニューが押された時
	 **/
	private void meiPrint_actionPerformed(ActionEvent e) 
	{
		btnF11_actionPerformed();
	}

	/**
	   印刷メニューが押された時
	 **/
	public void btnF11_actionPerformed() 
	{
		// 検索条件
		if(m_uchiwakeZanCom != null){
			// super.MySelInfo is the base-class field, not this class's private MySelInfo. It gets
			// the condition of the last load, or null before any load.
			super.MySelInfo = m_uchiwakeZanCom.m_selInfo;
		}else{
			super.MySelInfo = null;
		}
		// セグメント対応／非対応による印刷画面の切替え
		boolean isTUse = CLoginInfo.getLoginInfo().getCanUseProject();
		// The print frame is started by class name, chosen by whether projects are in use.
		if (isTUse) {
			String strSegment = "AcPrint.CPUchiwakeZanIchiranHyoSegmentFrm";
			super.runPrintFrm(strSegment);									// 印刷画面起動
		} else {
			String strNoSegment = "AcPrint.CPUchiwakeZanIchiranHyoFrm";
			super.runPrintFrm(strNoSegment);								// 印刷画面起動
		}
	}

	/**
	   終了メニューが押された時
	 **/
	private void meiClose_actionPerformed(ActionEvent e) 
	{
		btnF12_actionPerformed(null);
	}

	/**
	   「条件」メニュー　「表示」メニューが選択された時
	 **/
	private void meiHyoji_actionPerformed(ActionEvent e) 
	{
		btnHyoji_entered();
		btnHyoji.requestFocus();
	}

	/**
	   リセットメニューが押された時
	 **/
	private void meiTorikeshi_actionPerformed(ActionEvent e) 
	{
		btnF7_actionPerformed(null);
	}

	/**
	   「見出しへ」メニューが押された時
	 **/
	private void meiMidasi_actionPerformed(ActionEvent e){
		btnF5_actionPerformed(null);
	}

	/**
	   「元帳へ」メニューが押された時
	 **/
	private void meiMotocho_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed(null);
	}

	/**
	   ヘルプが選択された時
	 **/
	private void meiHelp_actionPerformed(ActionEvent e) 
	{
		btnF1_actionPerformed(null);
	}

	/**
	   バージョン情報が選択された時
	 **/
	private void meiVersion_actionPerformed(ActionEvent e) 
	{
		//NOP
	}
	
	/**
	   ファンクションキーのコンポーネントの制御
	 **/
	protected void btnControl()
	{
		// The copy menu follows isCopyEnabled; while Shift is held, F2 mirrors it and the
		// back-side function set is shown.
		meiCopy.setEnabled(isCopyEnabled());
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			setBackSideFunctionVisible();
		}
		btnF1.setEnabled(isF1enabled());
		btnF5.setEnabled(isF5enabled());
		btnF6.setEnabled(isF6enabled());
		btnF7.setEnabled(isF7enabled());
		btnF12.setEnabled(isF12enabled());
		//メニューの制御
		String f5Text, f5Html;
		String labelF5 = "<html><center>F5<br>見出しへ</center></html>";
		
		// The F5 label flips: with focus in the header it reads 明細へ (go to the body), in the body
		// it reads 見出しへ (go to the header). The menu item gets the same text plus (M).
		if(CurrentIndex<0)
		{
			f5Text = "明細へ";
			f5Html = "<html><center>F5<br>明細へ</center></html>";
		}
		else
		{
			f5Text = "見出しへ";
			f5Html = labelF5;
		}
		btnF5.setText(f5Text);

		//メニュー
		meiMidasi.setText(f5Text + " (M)");
		//メニューの制御
		meiMidasi.setEnabled(btnF5.isEnabled());
		// Each menu item mirrors its function key's enabled state, so the enabling rules live only
		// in the isF*enabled methods; print stays enabled even with nothing loaded.
		meiHelp.setEnabled(btnF1.isEnabled());
		meiMidasi.setEnabled(btnF5.isEnabled());
		meiMotocho.setEnabled(btnF6.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		//印刷は常に有効
		meiPrint.setEnabled(true);
		meiClose.setEnabled(btnF12.isEnabled());
	}

	/**
	   ソートで使用する変数のクリア
	 **/
	private void clearSort()
	{
		//ソート用の変数
		sortType		= -1;					// ソート種
		// Resets both directions so the next press on either column sorts ascending. With sortType
		// at -1, setClearSortFlg removes the mark from whichever column held it.
		sortNumberKey	= false;				// 数字キー
		sortZandaka 	= false;	    		// 残高
		//ソートボタン履歴に未ソートを設定
		setClearSortFlg();
	}

	/**
	 * 「数字キー」項目ソートボタンを押した時の制御
	 * @throws CAcException 
	 */
	private void btnNumberKey_entered() throws CAcException 
	{
		// The direction flips before sorting, so false becomes true and the first press sorts
		// ascending; a repeated press sorts descending.
		sortNumberKey	= !sortNumberKey;							//数字キーソートの変更
		try {
			sortDisp(BY_NUMBERKEY, sortNumberKey);
		} catch (CAcException ce) {
			throw ce;
		}
	}

	/**
	 * 「残高」項目ソートボタンを押した時の制御
	 * @throws CAcException 
	 */
	private void btnZandaka_entered() throws CAcException 
	{
		// Same toggle as the number-key column, applied to the balance direction.
		sortZandaka			= !sortZandaka;						//残高ソートの変更
		try {
			sortDisp(BY_ZANDAKA, sortZandaka);
		} catch (CAcException ce) {
			throw ce;
		}
	}
	
	/**
	 * 各ソート項目が押下された時のソート処理
	 * @param type ソート種別
	 * @param orderby true:昇順、false:降順
	 * @throws CAcException 
	 */
	private void sortDisp(int type, final boolean orderby) throws CAcException
	{
		// Records the active type and resets the other column's direction, so returning to that
		// column later starts ascending. After sorting, the list is redrawn from the unchanged top
		// row.
		sortType = type;
		sortNumberKey = (sortType == BY_NUMBERKEY? sortNumberKey : false);
		sortZandaka = (sortType == BY_ZANDAKA ? sortZandaka : false);

		switch (type) {
			// When number keys are equal, the display name decides the order, in the same
			// direction.
			case BY_NUMBERKEY:
				//数字キーのソート
				Collections.sort(DispArray,
					new Comparator<CActUchiwakeZandakaInfo.CHojoShukeiRec>() {
						public int compare(CActUchiwakeZandakaInfo.CHojoShukeiRec lineRec1,
								CActUchiwakeZandakaInfo.CHojoShukeiRec lineRec2) {
							CHojokamokuRec hojoMap1 = (CHojokamokuRec)m_hojoKamokuArray.get(lineRec1.m_hojoID);
							CHojokamokuRec hojoMap2 = (CHojokamokuRec)m_hojoKamokuArray.get(lineRec2.m_hojoID);
							int ret;
							// 数字キーでソート
							ret = compareNumberKey(hojoMap1, hojoMap2, orderby);
							if (ret != 0) {
								return ret;
							}
							// 補助科目表示名でソート
							ret = compareHyojiMeisho(hojoMap1, hojoMap2, orderby);
							if (ret != 0) {
								return ret;
							}
							return 0;
						}
					});
				break;
			// Sorts by balance, then number key, then display name. All three keys use the same
			// direction, so a descending balance sort also orders ties by descending key.
			case BY_ZANDAKA:
				//残高のソート（金額・数字キー・補助科目表示名の順）
				Collections.sort(DispArray,
					new Comparator<CActUchiwakeZandakaInfo.CHojoShukeiRec>() {
						public int compare(CActUchiwakeZandakaInfo.CHojoShukeiRec lineRec1,
								CActUchiwakeZandakaInfo.CHojoShukeiRec lineRec2) {
							int ret;
							// 残高でソート
							ret = compareZandaka(lineRec1, lineRec2, orderby);
							if (ret != 0) {
								return ret;
							}
							CHojokamokuRec hojoMap1 = (CHojokamokuRec)m_hojoKamokuArray.get(lineRec1.m_hojoID);
							CHojokamokuRec hojoMap2 = (CHojokamokuRec)m_hojoKamokuArray.get(lineRec2.m_hojoID);
							// 数字キーでソート
							ret = compareNumberKey(hojoMap1, hojoMap2, orderby);
							if (ret != 0) {
								return ret;
							}
							// 補助科目表示名でソート
							ret = compareHyojiMeisho(hojoMap1, hojoMap2, orderby);
							if (ret != 0) {
								return ret;
							}
							return 0;
						}
					});
				break;
		}
		//ここからソート後の再表示
		dispContents(TopIndex[Bodysu]);
	}

	/**
	 * ソート用　行残高比較
	 * @param lineRec1 比較元の行
	 * @param lineRec2 比較先の行
	 * @param orderby true:昇順、false:降順
	 * @return 比較結果
	 */
	private int compareZandaka(CActUchiwakeZandakaInfo.CHojoShukeiRec lineRec1, CActUchiwakeZandakaInfo.CHojoShukeiRec lineRec2, boolean orderby)
	{
		int ret;
		// Balances are compared as displayed, after getTaishakuKn, so for Taishaku "1" an
		// ascending sort runs from the largest raw balance to the smallest. Only the sign of the
		// difference is returned; for example, 1200 against 500 in ascending order gives 1.
		long zandaka1 = getTaishakuKn(m_kamokuRec.Taishaku, lineRec1.m_Zenzan+lineRec1.m_kariKin-lineRec1.m_kashiKin);
		long zandaka2 = getTaishakuKn(m_kamokuRec.Taishaku, lineRec2.m_Zenzan+lineRec2.m_kariKin-lineRec2.m_kashiKin);
		//金額比較
		long computeVal = orderby ? (zandaka1 - zandaka2) : (zandaka2 - zandaka1);
		if (computeVal > 0) {
			ret = 1;
		} else if (computeVal < 0) {
			ret = -1;
		} else {
			ret = 0;
		}
		return ret;
	}
	
	/**
	 * ソート用　補助科目数字キー比較
	 * @param hojoMap1 比較元の補助科目
	 * @param hojoMap2 比較先の補助科目
	 * @param orderby true:昇順、false:降順
	 * @return 比較結果
	 */
	private int compareNumberKey(CHojokamokuRec hojoMap1, CHojokamokuRec hojoMap2, boolean orderby)
	{
		String numberKey1 = "";
		String numberKey2 = "";
		// A missing record or key counts as an empty string, which sorts before any key in
		// ascending order. Keys compare as strings, so "10" comes before "9".
		if (hojoMap1 != null && hojoMap1.NumberKey != null) {
			numberKey1 = hojoMap1.NumberKey;
		}
		if (hojoMap2 != null && hojoMap2.NumberKey != null) {
			numberKey2 = hojoMap2.NumberKey;
		}
		//数字キーで比較
		return  orderby ? numberKey1.compareTo(numberKey2) : numberKey2.compareTo(numberKey1);
	}

	/**
	 * ソート用　補助科目表示名比較
	 * @param hojoMap1 比較元の補助科目
	 * @param hojoMap2 比較先の補助科目
	 * @param orderby true:昇順、false:降順
	 * @return 比較結果
	 */
	private int compareHyojiMeisho(CHojokamokuRec hojoMap1, CHojokamokuRec hojoMap2, boolean orderby)
	{
		String hyojiMeisho1 = "";
		String hyojiMeisho2 = "";
		// Nulls are handled as for the number key, and names compare with String.compareTo, that
		// is, by UTF-16 code units.
		if (hojoMap1 != null && hojoMap1.HyojiMeisho != null) {
			hyojiMeisho1 = hojoMap1.HyojiMeisho;
		}
		if (hojoMap2 != null && hojoMap2.HyojiMeisho != null) {
			hyojiMeisho2 = hojoMap2.HyojiMeisho;
		}
		//補助科目名（表示用）で比較
		return orderby ? hyojiMeisho1.compareTo(hyojiMeisho2) : hyojiMeisho2.compareTo(hyojiMeisho1);
	}

	/**
	 *  項目ソート変更に伴うソートフラグのクリア
	 */
	private void setClearSortFlg()
	{
		//前回変更時からソートの種別が変わった場合
		if (svSortType != sortType) {
			//ソートボタンの種別に対応して解除
			switch (svSortType) {
				// Only the previously marked column loses its mark. When the type has not changed
				// nothing is reset, so a repeated press on the same column keeps the flag
				// onEnteredShori just set.
				case BY_NUMBERKEY:
					lblHojoKamoku.setSortFlg( 0 );
					break;
				case BY_ZANDAKA:
					btnZandaka.setSortFlg( 0 );
					break;
			}
			//ソート種別の変更を反映
			svSortType = sortType;
		}
	}

	/**
	 * ソートボタンの初期設定
	 */
	private void setSortButton() {
		lblHojoKamoku.setSort( CAcConstant.COLOR_FG_NORMAL, CAcConstant.COLOR_FG_NORMAL, CAcConstant.COLOR_FG_NORMAL, 9, 7, 7);
		btnZandaka.setSort( CAcConstant.COLOR_FG_NORMAL,CAcConstant.COLOR_FG_NORMAL, CAcConstant.COLOR_FG_NORMAL, 9, 7, 7);
	}

	/**
	   画面をクリアする
	 **/
	protected boolean setClearScreen()
	{
		// DispArray is set to null first, so dispContents blanks every row and zeroes the scroll
		// range, and dispTeil shows zero totals. Always returns true.
		DispArray = null;
		setModified(false);
		IsHyoji = false;
		dispJoken();
		dispContents(0);
		clearSort();
		dispTeil();
		return true;
	}

	/**
	   明細行のブランクチェックを処理
	 **/	
	protected boolean lineIsBlank(int line)
	{
		// Every line is reported blank, whatever its index.
		return true;
	}

	/**
	   画面が破棄されるときの処理
	 **/
	public void dispose()
	{
		try
		{
			// The linked ledger frame is terminated first; a failure there is only shown, and the
			// action controller and this frame are still shut down.
			if ( Link != null )
			{
				Link.terminate();
			}
		} catch (CAcException ce)
		{
			CMsgBox.show(this,ce);
		}
		
		ActCtl.terminate();
		super.dispose();
	}

	/**
	   メニューフレームに現在処理中の年度を取得してセットする。
	 **/
	protected void setCurrentNendo()
	{
		//NOP
	}
		
	/**
	   コードおよび表示名のフラグを引き受ける
	 **/
	public void setCodeDispChanged(boolean isCodeDisp)
	{
		// Names are recomputed from MenuFrm's current flag through getDispHyojiMeisho. Rows are
		// redrawn only while data is shown, and the current scroll position is kept.
		dispJoken();
		if ( IsHyoji )
		{
			dispContents(TopIndex[Bodysu]);
		}
	}

	/**
	 *	閉じるボタンのオーバーライド
	 */
	protected void processWindowEvent(WindowEvent e) {
		// Only the window-closing event is intercepted: it goes through assureModify and dispose
		// instead of the default handling, and every other event goes to the base.
		if (e.getID() != WindowEvent.WINDOW_CLOSING) {
			super.processWindowEvent(e);
		} else {
			if (!assureModify()) {
				return;
			}
			dispose();
		}
	}

	/**
	   OnlineHelpのためのMyHelpTopicをオーバーライドする
	 **/	
	protected long getMyHelpTopic()
	{
		return Long.parseLong("1010010010126");
	}
	
	/**
	 * 検索条件の表示
	 */
	private void dispJoken() {
		// Builds the two heading texts from KensakuSelInfo; with no condition both labels are set
		// empty and DspNendo stays null.
		StringBuffer dispJyouken = new StringBuffer();
		StringBuffer dispMuke = new StringBuffer();

		//年度管理のクリア
		DspNendo = null;
		if (KensakuSelInfo != null) {
			//初期処理
			CSelDate selDate = null;
			CSelSumBumon selBumon = null;
			CSelZeikomi selZeikomi = null;
			//一覧へ配置した情報の取得
			int	SelElementsCnt	= KensakuSelInfo.SelElements.size();
			// Elements are picked out by SelType, and when a type appears more than once the last
			// one wins. The steps below need a period element to be present.
			for(int i=0; i<SelElementsCnt; i++)
			{
				CSelElement selElement	= KensakuSelInfo.SelElements.get(i);
				// 日付範囲指定
				if (selElement.SelType == 1) {
					selDate = (CSelDate)selElement;
				} 
				// 部門指定
				else if (selElement.SelType == 16) {
					selBumon = (CSelSumBumon)selElement;
				} 
				// 税込み会計：税込み・税抜き選択
				else if(selElement.SelType == 20)
				{
					selZeikomi = (CSelZeikomi)selElement;
				}

			}
			//指定日付範囲
			CDateRec dateFr = selDate.getStart();
			CDateRec dateTo = selDate.getEnd();
			// The heading starts with the period text from the fiscal-year info, and the fiscal
			// year is then taken from the start date.
			CDateRange dateRange = new CDateRange(dateFr, dateTo);
			//日付範囲から期間設定を作成
			dispJyouken.append(CAppInfo.getAppInfo().AcNendoInfo.getNenGetsuString(dateRange));
			// 年度設定
			DspNendo = CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(dateFr);
			
			// 部門表示文字列の作成
			if (selBumon != null) {
				// The department name is looked up by the pattern ID and the first code of the
				// element's first entry.
				String pattern = selBumon.PatternID;
				String[] bumon = (String[])selBumon.get(0);
				CRefRec bumonRec = CRefTables.getBumon(pattern, null).get(bumon[0]);
				dispJyouken.append("  ");
				dispJyouken.append(getDispHyojiMeisho(bumonRec));
			}
			// 科目の表示文字列の作成
			// 科目マップから取得
			if (m_kamokuRec != null) {
				// The parts are joined with two spaces: period, department, account.
				dispJyouken.append("  ");
				dispJyouken.append(getDispHyojiMeisho(m_kamokuRec));
			}
			
			//税込み指定がある場合
			if (selZeikomi != null) {
				// Without a tax element no note is shown at all; the chosen mode counts as
				// tax-inclusive when the element's first value is "1".
				String zeikomiValue = selZeikomi.get(0).toString();
				boolean isZeikomi = zeikomiValue.equals("1");
				
				// 会計年度で管理している税込み税抜き区分と指定時の区分が相違があるか比較
				if (DspNendo.AcZeikomi != isZeikomi) {
					// A tax mode that differs from the fiscal year's setting is shown together
					// with the closing-entry note; for example, closing included and inclusive
					// chosen gives (決算仕訳を含む  税込). When the modes match, only the closing note
					// appears, or nothing for regular entries only.
					dispMuke = new StringBuffer();
					if (selDate.TujoShiwake == false && selDate.IncludeKessan == true) {
						// 決算の場合
						dispMuke.append("(決算仕訳のみ  ");			// 決算の表記
						dispMuke.append(isZeikomi ? "税込)" : "税抜)");	// 年度税区分ではない場合の税込み税抜設定値
					} else if (selDate.IncludeKessan == true) {
						// 決算仕訳を含む場合
						dispMuke.append("(決算仕訳を含む  ");		// 決算の表記
						dispMuke.append(isZeikomi ? "税込)" : "税抜)");	// 年度税区分ではない場合の税込み税抜設定値
					}else {
						// 年度税区分ではない場合の税込み税抜設定値
						dispMuke.append(isZeikomi ? "(税込)" : "(税抜)");
					}
				// 年度税区分と指定時の区分が同じ場合
				} else {
					if (selDate.TujoShiwake == false && selDate.IncludeKessan == true) {
						// 決算仕訳のみ選択時
						dispMuke.append("(決算仕訳のみ)");
					} else if (selDate.IncludeKessan == true) {
						// 決算仕訳を含む場合
						dispMuke.append("(決算仕訳を含む)");
					}
				}
			}
		}
		//タイトル文字列の設定
		lblHead2.setText(dispJyouken.toString());

		//決算略称表示追加 付記名称表示
		lblHead3.setText(dispMuke.toString());

	}
	
	/**
		元伝票が削除/修正された時の処理
	*/
	public void motoDenpyoClosed()
	{
		// Marks this frame's own link as needing refresh once and skips that when it is already
		// marked. It then reloads with the same condition, redraws from the current top row and
		// returns focus to the current component.
		if(frmContorol!=null)
		{
			CFrameLink thisLink = frmContorol.getLink(this);
			if(thisLink!=null && thisLink.isNeedRefresh()==false)
			{
				frmContorol.tellNeedChange(thisLink);
				thisLink.myFrmRefresh();
			}
		}

		readData();
		dispJoken();
		dispContents(TopIndex[Bodysu]);
		dispTeil();
		getCurrentCompo().requestFocus();
	}
	
	/**
	 *  更新金額の貸借に応じた値を取得する。
	 *  @param  taishaku 貸借区分（"1" の場合は符号を反転）
	 *  @param  gaku 金額
	 *  @return 更新金額
	 */
	private static long getTaishakuKn(String taishaku, long gaku) {
		// Only the exact string "1" flips the sign: ("1", 500) gives -500, and any other value
		// returns 500 unchanged. taishaku must not be null.
		return taishaku.equals("1") ? (-gaku) : gaku;
	}
	
	/**
	 *  合計行部分の表示処理
	 */
	private void dispTeil()
	{
		int		SttRow		= 0;
		// Totals cover every loaded record, not just the visible rows, so they do not change with
		// sort order or scrolling.
		int		EndRow		= ((DispArray==null)?0:DispArray.size());
		long	TeilZenzan	= 0L;
		long	TeilKari	= 0L;
		long	TeilKashi	= 0L;
		long	TeilZandaka	= 0L;

		for	( int	GyoI = SttRow; GyoI < EndRow; GyoI++ )
		{
			CActUchiwakeZandakaInfo.CHojoShukeiRec SumRec	= DispArray.get(GyoI);
			TeilZenzan	+= SumRec.m_Zenzan;
			TeilKari	+= SumRec.m_kariKin;
			TeilKashi	+= SumRec.m_kashiKin;
		}

		// Raw sums are combined first and the sign is applied last. For rows (1000, 300, 100) and
		// (200, 0, 50): carry-forward 1200, debit 300, credit 150, change 150, balance 1350, with
		// carry-forward, change and balance negated for Taishaku "1". m_kamokuRec must be set when
		// this runs.
		TeilZandaka	= TeilZenzan + TeilKari - TeilKashi;

		txtGKurikoshi.setLong( getTaishakuKn(m_kamokuRec.Taishaku, TeilZenzan) );
		txtGKarikata.setLong(TeilKari);
		txtGKashikata.setLong(TeilKashi);
		txtGZougen.setLong( getTaishakuKn(m_kamokuRec.Taishaku, TeilKari-TeilKashi) );
		txtGZandaka.setLong( getTaishakuKn(m_kamokuRec.Taishaku, TeilZandaka) );
	}

	/**
	 * The 表示 button is the frame's starting component.
	 */
	protected JComponent getFirstCompo() {
		return btnHyoji;
	}

	//表示サイズ変更を最初に有効にする
	protected boolean isWidesize()
	{
		return true;
	}
}
