/*
 * Shows a wide trial balance window. The period chooser (CKikanShiteiControl) sets HeaderSttDate
 * and HeaderEndDate. btnHyoji then builds a selection with createHyojiSelInfo, or tgbShosai takes
 * one from a detail dialog. dispData runs ShisanCom through ActCtl and keeps the result in
 * ShisanInfo. It also builds ShisanhyoKanri and the page title buttons, after which
 * tgbPageTitle_entered extracts DispArray for the chosen heading. dispContents paints MaxMeisai
 * rows starting at TopIndex[Bodysu]; getSize and getItem flatten account rows plus the sub-account
 * rows of accounts whose mModeMap entry is open. Clicking a row's name opens
 * CShisanhyoLinkSelectDlg, which either starts a graph or opens a ledger frame side by side
 * through CFrameLink.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcArrowButton;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CActGraphKamoku3KihikakuCom;
import AcData.CActShisanHyoInfo;
import AcData.CActShisanHyoWideCom;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemArray;
import AcData.CShisanhyoItemKanriGokeizanakaWide;
import AcData.IShisanhyoItem;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import AcGraph.CKamoku3kiSuii;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;
import AcMenu.CMultiFrameContorol;

import AcPrint.CPrintBasicFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CActGraphReportCom;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSjis;
import CmData.CYukoKikanKanri;

import CmEntry.CMojiSizeControl;
import CmEntry.CmEntryFrm2;

import CmGraph.CCmGraphReportSub;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 *  合計残高試算表ワイド画面
 */
public class CGokeiZanShisanHyoWideFrm extends CSyreLiaFrm2

{
	private static final long serialVersionUID = 1L;

	/**
	 * Built in the constructor from this frame's program id and initialized there. dispData uses
	 * it to run ShisanCom, and dispose terminates it.
	 */
	private CActionControl ActCtl;

	// 受渡しクラス
	private CActShisanHyoWideCom ShisanCom;
	/**
	 * Result of the last successful dispData. tgbPageTitle_entered reads its ShisanhyoItemArray,
	 * so it stays null until a query succeeds, and a failed query leaves the previous result in
	 * place.
	 */
	private CActShisanHyoInfo ShisanInfo = null;

	// 選択画面情報
	private CSelInfo HyojiSelInfo = null;
	/**
	 * After a successful display, only one of HyojiSelInfo and ShosaiSelInfo is non-null, and
	 * getCurrentSelInfo prefers HyojiSelInfo. A non-null ShosaiSelInfo is what isKensaku reports,
	 * and it decides whether tgbShosai is shown pressed.
	 */
	private CSelInfo ShosaiSelInfo = null;

	// 前回の表示条件
	private static int HyojiType;
	/**
	 * Set when a period button changes the header dates. tgbShosai_entered then replaces only the
	 * date element of the kept detail selection; dispData and an accepted detail dialog reset the
	 * flag.
	 */
	private boolean ChangedHeaderKikan = false;

	// 入力制限
	private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;


	/**
	 * Default open state for accounts with sub-accounts that have no entry in mModeMap. It is
	 * taken from the detail dialog's shisanhyo element and stays as it is when btnHyoji is used.
	 */
	private boolean mHojoOpen = false;

	//トグルボタンの開閉記憶用
	private HashMap<String,Byte> mModeMap = new HashMap<String,Byte>();

	//明細の最大行数
	protected int MaxMeisai = 23;

	/**
	 * Top-level items of the selected heading, with sub-account rows held in each item's
	 * m_ChildItems. Null after setClearScreen, in which case getSize reports zero rows and every
	 * body line is painted blank.
	 */
	private ArrayList<CShisanhyoItem> DispArray;

	// メニューフレーム
	CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
	/**
	 * Fiscal year of the displayed selection's start date, set by dspJoken. btnF6 checks account
	 * and sub-account validity periods against its Period, and dsptgbPageTitle1s filters headings
	 * with it.
	 */
	private CAcNendo DspNendo = null;

	// ページタイトルと選択されている見出し
	CRefArray PageTitleArray;
	CShisanMidashiRec SelectedMidashiRec = null;
	/**
	 * Recreated by every successful dispData. hasValue, dispLine and dspBodyLiterals call it, so
	 * none of them may run before the first successful query has set IsHyoji.
	 */
	CShisanhyoItemKanriGokeizanakaWide ShisanhyoKanri = null;

	// HeaderData
	private CDateRec HeaderSttDate, HeaderEndDate;

	// 連動用
	private CFrameLink Link;

	// トグルボタンの高さと位置
	int BigHeight, SmHeight, PosTgb3, PosTgb4;

	// ダイアログを初めて開くかどうか
	private boolean isDlgFirstCall = true;

	//メニューバーの定義-----------------------------------------
	JMenuBar jMenuBar1 = new JMenuBar();

	//ファイルメニュー
	JMenu menFile = new JMenu();
	JMenuItem meiPrint = new JMenuItem(); //印刷
	JMenuItem meiClose = new JMenuItem(); //終了

	//編集メニュー
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem(); //コピー
	JMenuItem meiHyoji = new JMenuItem(); //表示
	JMenuItem meiTorikeshi = new JMenuItem(); //リセット

	//移動メニュー
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem(); //見出しへ
	JMenuItem meiMotocho = new JMenuItem(); //元帳へ

	//設定メニュー
	JMenu menSettei = new JMenu();
	JMenu menMojiSize = new JMenu();
	JMenuItem meiMojiSizeNormal = new JMenuItem(); //通常
	JMenuItem meiMojiSizeLarge = new JMenuItem(); //大

	//ヘルプメニュー
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem(); //ヘルプ
	JMenuItem meiVersion = new JMenuItem(); //バージョン

	//ラベルの定義------------------------------------------

	//ヘッダーラベルの定義
	JLabel lblHead2 = new JLabel();
	JLabel lblHead3 = new JLabel();
	JLabel lblDendtHani = new JLabel();

	//ボディ部のラベル定義
	JLabel lblKamoku = new JLabel();
	JLabel lblKingaku1 = new JLabel();
	JLabel lblKingaku2 = new JLabel();
	JLabel lblKingaku3 = new JLabel();
	JLabel lblKingaku4 = new JLabel();
	JLabel lblHiritsu = new JLabel();
	JLabel lblKingakuZenki = new JLabel();
	JLabel lblKoseihiZenki = new JLabel();
	JLabel lblSuseihi = new JLabel();

	//パネルの定義------------------------------------------

	//コンテントペイン
	JPanel contentPane;

	//フィールドグループの定義
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	//フィールドグループサブ
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub(); 			//ヘッダー部
	CFieldGroupSub pnlHdKikanFGSub = new CFieldGroupSub();		//日付範囲設定
	CFieldGroupSub pnlKessanFGSub = new CFieldGroupSub(); 		//使っていない
	CFieldGroupSub pnlSelBumonFGSub = new CFieldGroupSub(); 	//使っていない

	CFieldGroupSub pnlBdFGSub 			= new CFieldGroupSub();	//ボディ部全体
	CFieldGroupSub pnlZeikomiFGSub 		= new CFieldGroupSub();	//使っていない
	CFieldGroupSub pnlZougenKurikoshiFGSub = new CFieldGroupSub();//使っていない

	//列見出し部のパネル定義
	JPanel pnlBdMeisho = new JPanel();

	//ヘッダー部のコンポーネント定義
	CAcButton btnHyoji = new CAcButton();
	/**
	 * Its selected state is reset after each detail dialog to match isKensaku, so it stays pressed
	 * while a detail selection is in force.
	 */
	CAcToggleButton tgbShosai = new CAcToggleButton();
	CKikanShiteiControl kikanShitei;

	//ページタイトル（表示種類）
	CAcToggleButton tgbPageTitle1 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle2 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle3 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle5 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle4 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle6 = new CAcToggleButton();
	/**
	 * Add order in jbInit makes the group's index 0 to 5 map to tgbPageTitle1 to tgbPageTitle6,
	 * the same order as gettgbpagetitle. tgbPageTitle_entered uses that index directly into
	 * PageTitleArray.
	 */
	CButtonGroup GroupPageTitle = new CButtonGroup();


	/**
	 * Single-row template; jbInit stores these at index 0 of the row arrays below before handing
	 * the arrays to pnlBdFGSub.
	 */
	CAcArrowButton btnArrow = new CAcArrowButton();
	CAcButton btnKamoku = new CAcButton();
	CAcButton btnHojo = new CAcButton();
	CAcKingakuText txtKingaku1 = new CAcKingakuText();
	CAcKingakuText txtKingaku2 = new CAcKingakuText();
	CAcKingakuText txtKingaku3 = new CAcKingakuText();
	CAcKingakuText txtKingaku4 = new CAcKingakuText();
	CAcText txtHiritsu = new CAcText();
	CAcKingakuText txtKingakuZenki = new CAcKingakuText();
	CAcText txtKoseihiZenki = new CAcText();
	CAcText txtSuseihi = new CAcText();

	/**
	 * Sized from MaxMeisai when the field initializers run (23). Every row method indexes these
	 * arrays by display row, so any later MaxMeisai must stay within that length.
	 */
	CAcArrowButton[] btnarrow = new CAcArrowButton[MaxMeisai];
	CAcButton[] btnkamoku = new CAcButton[MaxMeisai];
	CAcButton[] btnhojo = new CAcButton[MaxMeisai];

	CAcKingakuText[] txtkingaku1 = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkingaku2 = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkingaku3 = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkingaku4 = new CAcKingakuText[MaxMeisai];
	CAcText[] txthiritsu = new CAcText[MaxMeisai];
	CAcKingakuText[] txtkingakuzenki = new CAcKingakuText[MaxMeisai];
	CAcText[] txtkoseihizenki = new CAcText[MaxMeisai];
	CAcText[] txtsuseihi = new CAcText[MaxMeisai];

	/**
	 * Its range is reset by dispContents after each paint: the value is the top row, the extent is
	 * MaxMeisai, and the maximum is the flattened row count.
	 */
	JScrollBar jScrollBar1 = new JScrollBar();

	/**
	 * Last body row that held focus, relative to the top row. setFieldToPaint adds
	 * TopIndex[Bodysu] to it to get the highlighted line.
	 */
	private int BdCurrentIndex = 0;
	/**
	 * Set in btnF6 before a graph run so that createReportSub takes the item name from btnhojo
	 * rather than btnkamoku.
	 */
	private boolean isClickedHojoKamoku;

	// グラフ出力条件
	private CPrintJoken graphOutputJoken = new CPrintJoken();

	/**
	 * Prepared in btnF6 for each graph request; getGraphActionCommand attaches graphSelInfo and
	 * graphOutputJoken to it.
	 */
	private CActGraphKamoku3KihikakuCom actGraphCom;

	// グラフ出力用の選択情報
	private CSelInfo graphSelInfo;

	// 表示条件（通常仕訳・決算仕訳・税込）
	private boolean m_jokenTujoDenpyo;
	/**
	 * dspJoken copies these from the date and tax elements of the shown selection, and dispData
	 * passes them to the ShisanhyoKanri constructor. dspJoken must therefore run first.
	 * m_jokenZeikomi keeps its old value when the selection has no tax element.
	 */
	private boolean m_jokenKessanInclude;
	private boolean m_jokenZeikomi;

	/**
	 *  クライアント側を生成します.
	 */
	public CGokeiZanShisanHyoWideFrm() throws CAcInstanceException
	{
		// Window events are enabled so that processWindowEvent sees WINDOW_CLOSING and can ask
		// before disposing.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			this.ActCtl = new CActionControl(COperationInfo.getPgID(this));
			this.ActCtl.initialize();
			jbInit();
		}
		catch(CAcException e) {
			// Failures from the action control are rethrown as CAcInstanceException so the caller
			// knows the frame could not be built.
			throw new CAcInstanceException(e);
		}
		catch(Exception e) {
			// Any other exception from jbInit is only printed, so construction finishes with a
			// partly built screen.
			e.printStackTrace();
		}
	}

	//初期化------------------------------------------------
	protected void jbInit() throws Exception
	{
		contentPane = (JPanel)getContentPane();
		// Null layout: every component below is placed by absolute bounds, and the chained x
		// values depend on each other's getX and getWidth.
		contentPane.setLayout(null);

		// フレームのサイズを指定する
		setSize(new Dimension(1024,742));
		setJMenuBar(jMenuBar1);

		jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);

		//ファイルメニュー
		menFile.setText("ファイル (F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
		menFile.setFont(CAcConstant.FONT_MIDDLE);

		meiPrint.setText("印刷 (P)");
		meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
		meiPrint.setMnemonic('P');
		meiPrint.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiPrint.setFont(CAcConstant.FONT_MIDDLE);
		meiPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPrint_actionPerformed(e);
			}
		});

		meiClose.setText("終了 (X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiClose.setFont(CAcConstant.FONT_MIDDLE);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});

		//編集メニュー
		menEdit.setText("編集 (E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
		menEdit.setFont(CAcConstant.FONT_MIDDLE);

		meiCopy.setText("コピー (C)");
		meiCopy.setMnemonic('C');
		meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.setFont(CAcConstant.FONT_MIDDLE);
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});

		meiHyoji.setText("表示 (J)");
		meiHyoji.setMnemonic('J');
		meiHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiHyoji.setFont(CAcConstant.FONT_MIDDLE);
		meiHyoji.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHyoji_actionPerformed(e);
			}
		});

		meiTorikeshi.setText("リセット (K)");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
		meiTorikeshi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});

		//移動メニュー
		menIdo.setText("移動 (I)");
		menIdo.setMnemonic('I');
		menIdo.setBackground(CAcConstant.COLOR_BG_PANEL);
		menIdo.setFont(CAcConstant.FONT_MIDDLE);

		meiMidasi.setText("見出しへ (M)");
		meiMidasi.setMnemonic('M');
		meiMidasi.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMidasi.setFont(CAcConstant.FONT_MIDDLE);
		meiMidasi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiMidasi_actionPerformed(e);
			}
		});

		meiMotocho.setText("元帳へ (D)");
		meiMotocho.setMnemonic('D');
		meiMotocho.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMotocho.setFont(CAcConstant.FONT_MIDDLE);
		meiMotocho.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiMotocho_actionPerformed(e);
			}
		});


		//設定メニュー
		menSettei.setText("設定 (S)");
		menSettei.setMnemonic('S');
		menSettei.setBackground(CAcConstant.COLOR_BG_PANEL);
		menSettei.setFont(CAcConstant.FONT_MIDDLE);

		menMojiSize.setMnemonic('M');
		menMojiSize.setText("明細文字サイズ (M)");
		menMojiSize.setBackground(CAcConstant.COLOR_BG_PANEL);
		menMojiSize.setFont(CAcConstant.FONT_MIDDLE);

		meiMojiSizeNormal.setMnemonic('N');
		meiMojiSizeNormal.setText("通常 (N)");
		meiMojiSizeNormal.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMojiSizeNormal.setFont(CAcConstant.FONT_MIDDLE);
		meiMojiSizeNormal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiMojiSizeNormal_actionPerformed(e);
			}
		});

		meiMojiSizeLarge.setMnemonic('L');
		meiMojiSizeLarge.setText("大 (L)");
		meiMojiSizeLarge.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiMojiSizeLarge.setFont(CAcConstant.FONT_MIDDLE);
		meiMojiSizeLarge.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiMojiSizeLarge_actionPerformed(e);
			}
		});

		//ヘルプメニュー
		menHelp.setText("ヘルプ (H)");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		menHelp.setFont(CAcConstant.FONT_MIDDLE);

		meiHelp.setText("ヘルプ (H)");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});

		meiVersion.setText("バージョン情報 (A)");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiVersion.setFont(CAcConstant.FONT_MIDDLE);
		meiVersion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});


		//--------------------------------------------------

		//コンテントペイン
		getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);

		//フィールドグループ
		pnlFG.setBounds(new Rectangle(0, 0, 1022, 740));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);


		//ヘッダー部(FieldGroupSub)
		pnlHdFGSub.setBounds(new Rectangle(0, 32, 1022, 55));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);

		//日付範囲設定FGSub
		pnlHdKikanFGSub.setBorder(BorderFactory.createEmptyBorder());
		// Header controls are chained left to right from this panel. lblDendtHani x = 2 + 465 + 5
		// = 472 with width 190. btnHyoji x = 472 + 190 + 10 = 672. tgbShosai x = 672 + 80 + 10 =
		// 762. lblHead2 x = 762 + 80 + 10 = 852, and lblHead3 sits under it.
		pnlHdKikanFGSub.setBounds(new Rectangle(2, 3, 465, 40));
		pnlHdKikanFGSub.setLayout(null);
		pnlHdKikanFGSub.setOpaque(false);

		//日付範囲ラベル
		lblDendtHani.setBounds(new Rectangle(pnlHdKikanFGSub.getX() + pnlHdKikanFGSub.getWidth() + 5, 15, 190, 20));
		lblDendtHani.setBorder(CAcConstant.BORDER_GRAY);
		lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendtHani.setOpaque(true);
		lblDendtHani.setFont(CAcConstant.FONT_MIDDLE);

		//表示ボタン
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(lblDendtHani.getX() + lblDendtHani.getWidth() + 10, 10, 80, 35));
		btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
		btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
		btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnHyoji.setFont(CAcConstant.FONT_MIDDLE);

		//詳細トグルボタン
		tgbShosai.setText("詳細");
		tgbShosai.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth() + 10, 10, 80, 35));
		tgbShosai.setBorder(CAcConstant.BORDER_GRAY);
		tgbShosai.setMargin(CAcConstant.MARGIN_ZERO);
		tgbShosai.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbShosai.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbShosai.setFont(CAcConstant.FONT_MIDDLE);

		//2段目のラベル
		lblHead2.setBounds(new Rectangle(tgbShosai.getX() + tgbShosai.getWidth() + 10, 10, 250, 21));
		lblHead2.setHorizontalAlignment(SwingConstants.LEFT);
		lblHead2.setFont(CAcConstant.FONT_MIDDLE);

		//3段目のラベル
		lblHead3.setBounds(new Rectangle(lblHead2.getX(), 29, 250, 21));
		lblHead3.setHorizontalAlignment(SwingConstants.LEFT);
		lblHead3.setFont(CAcConstant.FONT_MIDDLE);

		//ページタイトルトグルボタン
		int ty = 85;

		//ページタイトル1
		tgbPageTitle1.setBounds(new Rectangle(10, ty, 122, 39));
		// Heading tabs sit 1 px apart at y 85, each 122 wide. That puts tgbPageTitle1 at x 10,
		// tgbPageTitle2 at 133, tgbPageTitle3 at 256 and tgbPageTitle4 at 379. The first two are
		// 39 high; the third and fourth start 19 high.
		tgbPageTitle1.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle1.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle1.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle1.setFont(CAcConstant.FONT_MIDDLE);
		tgbPageTitle1.setMargin(CAcConstant.MARGIN_ZERO);

		//ページタイトル2
		tgbPageTitle2.setBounds(new Rectangle(tgbPageTitle1.getX() + tgbPageTitle1.getWidth() + 1, ty, 122, 39));
		tgbPageTitle2.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle2.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle2.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle2.setFont(CAcConstant.FONT_MIDDLE);
		tgbPageTitle2.setMargin(CAcConstant.MARGIN_ZERO);

		//ページタイトル3
		tgbPageTitle3.setBounds(new Rectangle(tgbPageTitle2.getX() + tgbPageTitle1.getWidth() + 1, ty, 122, 19));
		tgbPageTitle3.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle3.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle3.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle3.setFont(CAcConstant.FONT_MIDDLE);
		tgbPageTitle3.setMargin(CAcConstant.MARGIN_ZERO);

		//ページタイトル4
		tgbPageTitle4.setBounds(new Rectangle(tgbPageTitle3.getX() + tgbPageTitle3.getWidth() + 1, ty, 122, 19));
		tgbPageTitle4.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle4.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle4.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle4.setFont(CAcConstant.FONT_MIDDLE);
		tgbPageTitle4.setMargin(CAcConstant.MARGIN_ZERO);

		//ページタイトル5（下段）
		ty = ty + 20;
		// The lower row is at y 85 + 20 = 105, directly under the 19 px tabs. tgbPageTitle5 shares
		// x 256 with tgbPageTitle3, and tgbPageTitle6 shares x 379 with tgbPageTitle4.
		tgbPageTitle5.setBounds(new Rectangle(tgbPageTitle3.getX(), ty, 122, 19));
		tgbPageTitle5.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle5.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle5.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle5.setFont(CAcConstant.FONT_MIDDLE);
		tgbPageTitle5.setMargin(CAcConstant.MARGIN_ZERO);

		//ページタイトル6（下段）
		tgbPageTitle6.setBounds(new Rectangle(tgbPageTitle4.getX(), ty, 122, 19));
		tgbPageTitle6.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle6.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle6.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle6.setFont(CAcConstant.FONT_MIDDLE);
		tgbPageTitle6.setMargin(CAcConstant.MARGIN_ZERO);

		//列見出し部・明細部
		pnlBdMeisho.setBorder(BorderFactory.createEmptyBorder());
		// Width 978 equals the column header run built below, from lblKamoku at 0 to the end of
		// lblSuseihi.
		pnlBdMeisho.setBounds(new Rectangle(10, 130, 978, 21));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setOpaque(true);
		pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);

		pnlBdFGSub.setBorder(BorderFactory.createEmptyBorder());
		// Body height 460 equals MaxMeisai (23) times the 20 px row height.
		pnlBdFGSub.setBounds(new Rectangle(10, 151, 993, 460));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setOpaque(true);
		pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);

		//見出し部ラベルの定義
		lblKamoku.setText("勘定科目／補助科目");
		lblKamoku.setBounds(new Rectangle(0, 0, 200, 20));
		lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamoku.setBorder(CAcConstant.BORDER_GRAY);
		lblKamoku.setOpaque(true);
		lblKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKamoku.setFont(CAcConstant.FONT_MIDDLE);

		// Column x positions: lblKamoku 0 (200 wide), lblKingakuZenki 201, lblKoseihiZenki 311,
		// lblKingaku1 387, lblKingaku2 497, lblKingaku3 607, lblKingaku4 717, lblHiritsu 828 and
		// lblSuseihi 903. lblSuseihi ends at 978. A 1 px gap separates the name column, the
		// prior-period pair and the ratio pair.
		int kingakuWidth = 110;
		int ratioWidth = 75;
		lblKingakuZenki.setBounds(new Rectangle(lblKamoku.getX() + lblKamoku.getWidth() + 1 , lblKamoku.getY(), kingakuWidth, lblKamoku.getHeight()));
		lblKingakuZenki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingakuZenki.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKingakuZenki.setOpaque(true);
		lblKingakuZenki.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKingakuZenki.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKingakuZenki.setFont(CAcConstant.FONT_MIDDLE);


		lblKoseihiZenki.setBounds(new Rectangle(lblKingakuZenki.getX() + lblKingakuZenki.getWidth(), lblKingakuZenki.getY(), ratioWidth, lblKingakuZenki.getHeight()));
		lblKoseihiZenki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKoseihiZenki.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKoseihiZenki.setOpaque(true);
		lblKoseihiZenki.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKoseihiZenki.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKoseihiZenki.setFont(CAcConstant.FONT_MIDDLE);

		lblKingaku1.setBounds(new Rectangle(lblKoseihiZenki.getX() + lblKoseihiZenki.getWidth() + 1, lblKoseihiZenki.getY(), kingakuWidth, lblKoseihiZenki.getHeight()));
		lblKingaku1.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku1.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKingaku1.setOpaque(true);
		lblKingaku1.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKingaku1.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKingaku1.setFont(CAcConstant.FONT_MIDDLE);

		lblKingaku2.setBounds(new Rectangle(lblKingaku1.getX() + lblKingaku1.getWidth(), lblKingaku1.getY(), kingakuWidth, lblKingaku1.getHeight()));
		lblKingaku2.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku2.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKingaku2.setOpaque(true);
		lblKingaku2.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKingaku2.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKingaku2.setFont(CAcConstant.FONT_MIDDLE);

		lblKingaku3.setBounds(new Rectangle(lblKingaku2.getX() + lblKingaku2.getWidth(), lblKingaku2.getY(), kingakuWidth, lblKingaku2.getHeight()));
		lblKingaku3.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku3.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKingaku3.setOpaque(true);
		lblKingaku3.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKingaku3.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKingaku3.setFont(CAcConstant.FONT_MIDDLE);

		lblKingaku4.setBounds(new Rectangle(lblKingaku3.getX() + lblKingaku3.getWidth(), lblKingaku3.getY(), kingakuWidth, lblKingaku3.getHeight()));
		lblKingaku4.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku4.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKingaku4.setOpaque(true);
		lblKingaku4.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKingaku4.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKingaku4.setFont(CAcConstant.FONT_MIDDLE);

		lblHiritsu.setBounds(new Rectangle(lblKingaku4.getX() + lblKingaku4.getWidth() + 1 , lblKingaku4.getY(), ratioWidth, lblKingaku4.getHeight()));
		lblHiritsu.setHorizontalAlignment(SwingConstants.CENTER);
		lblHiritsu.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblHiritsu.setOpaque(true);
		lblHiritsu.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblHiritsu.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblHiritsu.setFont(CAcConstant.FONT_MIDDLE);


		lblSuseihi.setBounds(new Rectangle(lblHiritsu.getX() + lblHiritsu.getWidth(), lblHiritsu.getY(), ratioWidth, lblHiritsu.getHeight()));
		lblSuseihi.setHorizontalAlignment(SwingConstants.CENTER);
		lblSuseihi.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblSuseihi.setOpaque(true);
		lblSuseihi.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblSuseihi.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblSuseihi.setFont(CAcConstant.FONT_MIDDLE);


		//コンポーネントの定義
		btnArrow.setBounds(new Rectangle(lblKamoku.getX(), 0, 20, 20));
		btnArrow.setHorizontalAlignment(SwingConstants.CENTER);
		btnArrow.setFont(CAcConstant.FONT_MIDDLE);
		btnArrow.setMargin(CAcConstant.MARGIN_ZERO);
		btnArrow.setAcEditable(false);
		btnArrow.setBackground(CAcConstant.COLOR_BG_BLANK);

		// Arrow (20 px) plus name button (180 px) fill the same 200 px as lblKamoku, so the amount
		// cells below line up with the header labels.
		btnKamoku.setBounds(new Rectangle(btnArrow.getX() + btnArrow.getWidth(), btnArrow.getY(), lblKamoku.getWidth() - btnArrow.getWidth(), btnArrow.getHeight() ));
		btnKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		btnKamoku.setFont(CAcConstant.FONT_MIDDLE);
		btnKamoku.setMargin(CAcConstant.MARGIN_ZERO);
		btnKamoku.setAcEditable(false);
		btnKamoku.setBackground(CAcConstant.COLOR_BG_BLANK);

		// Sub-account rows use this full-width button instead of the arrow and name pair; dispLine
		// shows one set and hides the other.
		btnHojo.setBounds(new Rectangle(lblKamoku.getX(), 0, lblKamoku.getWidth(), 20));
		btnHojo.setHorizontalAlignment(SwingConstants.LEFT);
		btnHojo.setFont(CAcConstant.FONT_MIDDLE);
		btnHojo.setMargin(CAcConstant.MARGIN_ZERO);
		btnHojo.setAcEditable(false);
		btnHojo.setBackground(CAcConstant.COLOR_BG_BLANK);

		int txtRatioWidth = 75;
		txtKingakuZenki.setFont(CAcConstant.FONT_MIDDLE);
		txtKingakuZenki.setMargin(CAcConstant.MARGIN_ZERO);
		// x = 20 + 180 + 1 = 201, the same as lblKingakuZenki, and every later text cell repeats
		// the header arithmetic.
		txtKingakuZenki.setBounds(new Rectangle(btnKamoku.getX() + btnKamoku.getWidth() + 1,0,kingakuWidth,btnKamoku.getHeight()));
		txtKingakuZenki.setHorizontalAlignment(SwingConstants.RIGHT);


		txtKoseihiZenki.setBounds(new Rectangle(txtKingakuZenki.getX() + txtKingakuZenki.getWidth(), txtKingakuZenki.getY(), txtRatioWidth, txtKingakuZenki.getHeight()));
		txtKoseihiZenki.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKoseihiZenki.setFont(CAcConstant.FONT_MIDDLE);
		txtKoseihiZenki.setMargin(CAcConstant.MARGIN_ZERO);


		txtKingaku1.setFont(CAcConstant.FONT_MIDDLE);
		txtKingaku1.setMargin(CAcConstant.MARGIN_ZERO);
		txtKingaku1.setBounds(new Rectangle(txtKoseihiZenki.getX() + txtKoseihiZenki.getWidth() + 1, txtKoseihiZenki.getY(), kingakuWidth, txtKoseihiZenki.getHeight()));
		txtKingaku1.setHorizontalAlignment(SwingConstants.RIGHT);

		txtKingaku2.setMargin(CAcConstant.MARGIN_ZERO);
		txtKingaku2.setFont(CAcConstant.FONT_MIDDLE);
		txtKingaku2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingaku2.setBounds(new Rectangle(txtKingaku1.getX() + txtKingaku1.getWidth() , txtKingaku1.getY(), kingakuWidth, txtKingaku1.getHeight()));

		txtKingaku3.setFont(CAcConstant.FONT_MIDDLE);
		txtKingaku3.setMargin(CAcConstant.MARGIN_ZERO);
		txtKingaku3.setBounds(new Rectangle(txtKingaku2.getX() + txtKingaku2.getWidth() , txtKingaku2.getY(), kingakuWidth, txtKingaku2.getHeight()));
		txtKingaku3.setHorizontalAlignment(SwingConstants.RIGHT);

		txtKingaku4.setBounds(new Rectangle(txtKingaku3.getX() + txtKingaku3.getWidth() , txtKingaku3.getY(), kingakuWidth, txtKingaku3.getHeight()));
		txtKingaku4.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingaku4.setFont(CAcConstant.FONT_MIDDLE);
		txtKingaku4.setMargin(CAcConstant.MARGIN_ZERO);

		txtHiritsu.setBounds(new Rectangle(txtKingaku4.getX() + txtKingaku4.getWidth() + 1, txtKingaku4.getY(), txtRatioWidth, txtKingaku4.getHeight()));
		txtHiritsu.setHorizontalAlignment(SwingConstants.RIGHT);
		txtHiritsu.setFont(CAcConstant.FONT_MIDDLE);
		txtHiritsu.setMargin(CAcConstant.MARGIN_ZERO);

		txtSuseihi.setBounds(new Rectangle(txtHiritsu.getX() + txtHiritsu.getWidth(), txtKingaku4.getY(), txtRatioWidth, txtKingaku4.getHeight()));
		txtSuseihi.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSuseihi.setFont(CAcConstant.FONT_MIDDLE);
		txtSuseihi.setMargin(CAcConstant.MARGIN_ZERO);


		//ボディー部のスクロールバー
		jScrollBar1.setBounds(new Rectangle(txtSuseihi.getX() + txtSuseihi.getWidth(), 0, 16, 460));
		// Only a starting setup: dispContents replaces all four values with setValues on every
		// repaint.
		jScrollBar1.setVisibleAmount(5);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai - 1);
		jScrollBar1.setBlockIncrement(MaxMeisai);


		//--------------------------------------------------
		//フィールドグループの作成
		pnlFG.setBodyInterval(20);
		setMaxKetasu();


		//--------------------------------------------------
		//コンポーネントをパネルに加える
		//フィールドグループ
		contentPane.add(pnlFG, null);

		//サブフィールドグループ
		pnlFG.add(pnlHdFGSub, null);			//ヘッダー部

		pnlHdFGSub.add(pnlHdKikanFGSub, null); 	//日付範囲設定

		pnlFG.add(pnlBdMeisho, null);           //列見出し部
		pnlFG.add(pnlBdFGSub, null);            //明細部FGSUB

		//期間指定のインスタンスをセット
		kikanShitei = new CKikanShiteiControl(pnlHdKikanFGSub,CAcNendoInfo.getAcNendoInfo().getCurrentNendo());

		//ヘッダー部
		pnlHdFGSub.add(lblHead2, null);
		pnlHdFGSub.add(lblHead3, null);
		pnlHdFGSub.add(lblDendtHani, null);

		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(tgbShosai, null);

		pnlFG.add(tgbPageTitle1, null);			//ページタイトルタブ
		pnlFG.add(tgbPageTitle2, null);
		pnlFG.add(tgbPageTitle3, null);
		pnlFG.add(tgbPageTitle4, null);
		pnlFG.add(tgbPageTitle5, null);
		pnlFG.add(tgbPageTitle6, null);

		//ページタイトルのグループ化
		GroupPageTitle.add(tgbPageTitle1, true);
		// Only tgbPageTitle1 is added as selected, so the first heading is pressed until
		// dsptgbPageTitle1s or a click changes it.
		GroupPageTitle.add(tgbPageTitle2, false);
		GroupPageTitle.add(tgbPageTitle3, false);
		GroupPageTitle.add(tgbPageTitle4, false);
		GroupPageTitle.add(tgbPageTitle5, false);
		GroupPageTitle.add(tgbPageTitle6, false);

		//見出し部ラベルの定義をセット
		pnlBdMeisho.add(lblKamoku, null);
		pnlBdMeisho.add(lblKingaku1, null);
		pnlBdMeisho.add(lblKingaku2, null);
		pnlBdMeisho.add(lblKingaku3, null);
		pnlBdMeisho.add(lblKingaku4, null);
		pnlBdMeisho.add(lblHiritsu, null);
		pnlBdMeisho.add(lblKingakuZenki, null);
		pnlBdMeisho.add(lblKoseihiZenki, null);
		pnlBdMeisho.add(lblSuseihi, null);

		//ボディ部のコンポーネントをセット
		pnlBdFGSub.add(jScrollBar1, null);

		int index = 0;

		// Only row 0 is filled here; the arrays go to pnlBdFGSub right after.
		btnarrow[index] = btnArrow;
		btnkamoku[index] = btnKamoku;
		btnhojo[index] = btnHojo;
		txtkingakuzenki[index] = txtKingakuZenki;
		txtkoseihizenki[index] = txtKoseihiZenki;
		txtkingaku1[index] = txtKingaku1;
		txtkingaku2[index] = txtKingaku2;
		txtkingaku3[index] = txtKingaku3;
		txtkingaku4[index] = txtKingaku4;

		txthiritsu[index] = txtHiritsu;
		txtsuseihi[index] = txtSuseihi;

		pnlBdFGSub.add(btnarrow, null);
		pnlBdFGSub.add(btnkamoku, null);
		pnlBdFGSub.add(btnhojo, null);

		pnlBdFGSub.add(txtkingakuzenki, null);
		pnlBdFGSub.add(txtkoseihizenki, null);
		pnlBdFGSub.add(txtkingaku1, null);
		pnlBdFGSub.add(txtkingaku2, null);
		pnlBdFGSub.add(txtkingaku3, null);
		pnlBdFGSub.add(txtkingaku4, null);
		pnlBdFGSub.add(txthiritsu, null);
		pnlBdFGSub.add(txtsuseihi, null);


		//--------------------------------------------------
		//メニューバーをパネルに加える
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		menFile.add(meiPrint);
		menFile.add(meiClose);

		menEdit.add(meiCopy);
		menEdit.addSeparator();
		menEdit.add(meiHyoji);
		menEdit.add(meiTorikeshi);

		menIdo.add(meiMidasi);
		menIdo.add(meiMotocho);

		menSettei.add(menMojiSize);
		menMojiSize.add(meiMojiSizeNormal);
		menMojiSize.add(meiMojiSizeLarge);


		menHelp.add(meiHelp);

		//--------------------------------------------------
		//各設定をセット
		setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, btnarrow);
		addListeners();
		HasPrintLink = true;

		//スクロールバー
		jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				onScrollBarChanged(e);
			}
		});

		//--------------------------------------------------

		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(btnarrow, false);
		pnlFG.setModeSensitive(btnkamoku, false);
		pnlFG.setModeSensitive(btnhojo, false);

		pnlFG.changeMode(false, CAcConstant.COLOR_FG_NORMAL);

		// ページタイトル区画サイズ
		BigHeight = tgbPageTitle1.getHeight();
		// Full and half tab heights (39 and 19) and the x of the third and fourth tabs (256 and
		// 379) are captured once here. dsptgbPageTitle1s rebuilds those tabs' bounds from these
		// values and never from their current size.
		SmHeight = tgbPageTitle6.getHeight();

		PosTgb3 = tgbPageTitle3.getX();
		PosTgb4 = tgbPageTitle4.getX();

		//-----------------------------------------------------

		// 明細文字サイズ制御
		setMojiSizeProperties(5,5);

	}

	//--------------------------------------------------


	/**
	 * 表示時に呼び出されます.
	 */
	public void show()
	{
		// 画面初期化
		setFirststate();

		// setFirststate runs before the frame appears so the first paint is already cleared (no
		// selection labels, no tabs, blank rows). The detail font size is reset only after
		// showing.
		super.show();

		// 明細文字サイズをリセット
		firstResetMojiSize();
	}
	//--------------------------------------------------



	/**
	 *  フィールドグループの再描画情報設定
	 */
	protected void setFieldToPaint(){
		// Paint range covers the arrow column through the last ratio column of a single line.
		super.setFieldToPaint();
		pnlFG.SttCompo = btnarrow;
		pnlFG.EndCompo = txtsuseihi;
		pnlFG.MinIndex = 0;
		// The highlighted line is absolute within the flattened rows: display row plus
		// TopIndex[Bodysu].
		pnlFG.SelLineStart = BdCurrentIndex + TopIndex[Bodysu];
		pnlFG.SelLineEnd = BdCurrentIndex + TopIndex[Bodysu];
		pnlFG.LineSu = 1;
	}

// ------------------------------------

	/**
	 *  ファンクションボタンの制御
	 *  この画面で使用しないファンクションボタンを設定します.
	 */
	protected void setFunctionButton()
	{
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		// The F6 caption is set before the base setup runs.
		btnF6.setText("<html><center>F6<br>元帳へ</center></html>");
		super.setFunctionButton();
	}

	/**
	 *  タイトルラベルを設定します.
	 */
	protected void setTitleLabels(){
		super.setTitleLabels();
		setTitle("合計残高試算表");
		lblTitle.setText(getLabelTitle(CSjis.AcTrim(getTitle())));
	}

	/**
	 *  初期状態に設定
	 */
	protected void setFirststate()
	{
		// 実行モード
		ExecMode = 3;

		// 変更状態解除
		setModified(false);

		// 画面情報初期化
		dspJoken(false, null);

		// ページタイトルの表示
		dsptgbPageTitle1s(false, null, true );

		// 明細の項目ラベルの表示
		dspBodyLiterals();


		// 詳細トグルボタンの値を初期化する
		tgbShosai.setSelected(false);

		// スクリーンのクリア
		dispContents(TopIndex[Bodysu]);

		// ボタンの有効無効制御
		btnControl();

	}



	/**
	 * 明細の最後で呼ばれます.
	 * @param keyCode キーコード
	 * @param modifiers 修飾キー
	 */
	protected boolean onBodyEndShori(int keyCode, int modifiers){
		// Passes the flattened row count, including open sub-account rows, as the body end for
		// keyboard navigation.
		return onBodyEndShori(keyCode, modifiers, 0, getSize(DispArray));
	}

	/**
	 *  変更されたイベント時に呼ばれます.
	 * @param e コンポーネントイベント
	 */
	protected void onChangedShori(SyreLiaEvent e)
	{
		// ボタンの有効無効制御
		btnControl();
	}

	/**
	 *  問い合わせイベント時に呼ばれます.
	 * @param e コンポーネントイベント
	 */
	protected void onConfirmShori(SyreLiaEvent e)
	{
		// Clears the pending focus target so a confirm event does not move focus.
		NextCompo = null;
	}

	/**
	 *  次のコンポーネントへ遷移イベント時に呼ばれます.
	 * @param e コンポーネントイベント
	 * @return 入力終了後の次のコンポーネント
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		// Each branch handles one source and sets NextCompo; the period control still sees every
		// event afterwards.
		if(e.Source == tgbShosai)
		{
			tgbShosai_entered();
			NextCompo = (JComponent)e.Source;
		}
		else if(e.Source == btnHyoji)
		{
			btnHyoji_entered();
			NextCompo = (JComponent)e.Source;
		}
		// ページタイトル選択時
		else if(e.Source == tgbPageTitle1
		|| e.Source == tgbPageTitle2
		|| e.Source == tgbPageTitle3
		|| e.Source == tgbPageTitle5
		|| e.Source == tgbPageTitle4
		|| e.Source == tgbPageTitle6)
		{
			// Keyboard entry on a tab must select it in the group and reset the top row to 0
			// before extracting, because tgbPageTitle_entered reads GroupPageTitle.getIndex.
			GroupPageTitle.setSelected((AbstractButton)e.Source);
			TopIndex[Bodysu] = 0;
			tgbPageTitle_entered();
			NextCompo = (JComponent)e.Source;
		}
		// 科目名・補助科目名を選択したときは元帳へ
		else if(e.Source == btnkamoku || e.Source == btnhojo)
		{
			// Only rows that hold data after a display open the link dialog; a click on a blank
			// row just keeps focus.
			if(IsHyoji && TopIndex[Bodysu] + e.Index < getSize(DispArray))
			{
				btnF6_actionPerformed(null);
			}
			NextCompo = getCurrentCompo();
		}
		//ボタンの開閉制御------------------------------------------------------------------------------
		else if(e.Source == btnarrow)
		{
			if(IsHyoji)
			{
				// e.Index is the display row, so the data row is offset by the current top.
				int index = TopIndex[Bodysu] + e.Index;

				if(index < getSize(DispArray))
				{
					Object obj = getItem(DispArray, index);
					if(obj instanceof CShisanhyoItem)
					{
						CShisanhyoItem item = (CShisanhyoItem)obj;
						CAcArrowButton ab = btnarrow[e.Index];
						// Mode 0 opens and mode 1 closes; mode none (no sub-accounts) does
						// nothing. The new state is stored in mModeMap under the account ID.
						switch(ab.getMode())
						{
						case 0://閉じているなら開く
							setModeOpen(ab, item.m_kamokuID);
							break;
						case 1://開いているなら閉じる
							setModeClose(ab, item.m_kamokuID);
							break;
						}
					}
				}
				// Repainting from the same top makes rows below the toggled account shift by its
				// child count, because getItem recomputes the flattening.
				dispContents(TopIndex[Bodysu]);
			}
			// Focus moves to the name button of the same row, so the arrow does not keep focus
			// after a toggle.
			NextCompo = btnkamoku[e.Index];
		}
		//---------------------------------------------------------------------------------------------

		// 期間設定制御
		kikanShitei.onEnteredShori(e,HeaderSttDate,HeaderEndDate);
		// The control sets m_eventShori only for its own month and full-period buttons. A new
		// period empties the body, updates the header label, and sends focus to btnHyoji.
		if(kikanShitei.m_eventShori)
		{
			ChangedHeaderKikan = true;
			setClearScreen();
			setHeaderDateHani(kikanShitei.getSttDate(),kikanShitei.getEndDate());
			NextCompo = btnHyoji;
		}

		// The base class receives the event after all the handling here.
		return super.onEnteredShori(e);
	}


	//--------------------------

	/**
	 *  表示ボタンが押下されました.
	 */
	private void btnHyoji_entered()
	{
		// ここでキー項目の必須チェック
		if(HeaderSttDate == null || HeaderEndDate == null)
		{
			// Both header dates are needed; the message is shown and nothing is queried.
			CMsgBox.show(this, 3, null, null);
			return;
		}

		// 詳細検索が押下されている場合は解除する
		if(tgbShosai.isSelected())
			tgbShosai.setSelected(false);

		// 選択オブジェクト設定
		CSelInfo selinf = createHyojiSelInfo();

		// Null means the user has no selectable departments (message already shown), so the
		// current display is left as it is.
		if(selinf == null)
		{
			return;
		}

		// コムにセット
		ShisanCom = new CActShisanHyoWideCom();

		// A fresh command is built for each query so nothing from a previous detail selection
		// carries over.
		ShisanCom.SelInfo = selinf;

		// The read-only flag depends on the fiscal year containing the selection's start date.
		ShisanCom.ReadOnlyHasBumon = CAppInfo.getAppInfo().IsReadOnlyHasBumon(
										CAcNendoInfo.getAcNendoInfo().getAcNendo(
											ShisanCom.SelInfo.getSelDate().getStart()));
		// 抽出情報の設定
		HyojiSelInfo = selinf;
		// Clearing the detail selection makes getCurrentSelInfo return the header selection and
		// lets tgbShosai show unpressed.
		ShosaiSelInfo = null;
		// データの表示
		tgbPageTitle1.requestFocus();
		// firstEntry true resets the top row to 0; the later dispContents(0) repaints from the
		// top.
		NextCompo = dispData(true, HyojiSelInfo);

		// スクリーン再描画
		dispContents(0);

	}

	/**
	 * 詳細検索ボタンが押下されました.
	 */
	private void tgbShosai_entered()
	{
		//クリアー
		clearSelectedLine();

		// 前回の詳細情報を保持
		CSelInfo befSelInfo = ShosaiSelInfo;
		// The first detail request is seeded with default date and tax elements. Without header
		// dates the seed is skipped and the dialog gets null.
		if(ShosaiSelInfo == null)
		{
			if(HeaderSttDate != null)
			{
				ShosaiSelInfo = new CSelInfo();
				// The date element is added first and the tax element second.
				ShosaiSelInfo.SelElements.add(createDeaultSelDate());
				ShosaiSelInfo.SelElements.add(
					createDefaultSelZeikomi(CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate)));
			}
		}
		else if(ChangedHeaderKikan)
		{
			// 期間が変更されている場合は、該当要素のみを置き換える
			int cnt = ShosaiSelInfo.SelElements.size();
			// Only the element whose SelType is 1 is swapped, and it keeps its TujoShiwake and
			// IncludeKessan flags; all other detail choices survive the period change.
			for(int i = 0; i < cnt; i ++)
			{
				CSelElement po = ShosaiSelInfo.SelElements.get(i);
				if(po.SelType == 1)
				{
					ShosaiSelInfo.SelElements.set(i,createSelDate((CSelDate)po));
					break;
				}
			}
		}

		// プロジェクト利用時はセグメント用ダイアログを使う
		CGokeiZanShisanHyoWideDlg dlg = null;
		CGokeiZanShisanHyoWideSegmentDlg segmentDlg = null;
		// Logins that can use projects get the segment dialog; both dialogs receive a copy of the
		// resizer when one exists.
		boolean isProject = CLoginInfo.getLoginInfo().getCanUseProject();
		if(isProject){
			// 画面の抽出条件を表示します
			segmentDlg = new CGokeiZanShisanHyoWideSegmentDlg(this,
					ShosaiSelInfo, (resizer==null)? null : (CResizer)resizer.clone(), isDlgFirstCall);
			// After the first dialog in this frame, later dialogs are created with isDlgFirstCall
			// false.
			isDlgFirstCall = false;
		}
		else{
			// 画面の抽出条件を表示します
			dlg = new CGokeiZanShisanHyoWideDlg(this,
					ShosaiSelInfo, (resizer==null)? null : (CResizer)resizer.clone(), isDlgFirstCall);
			isDlgFirstCall = false;
		}
		// Only an accepted dialog starts a query. Otherwise the saved detail selection is restored
		// below, so cancelling leaves the old state.
		if( (isProject) ? segmentDlg.showDlg() : dlg.showDlg())
		{
			// The dialog's dates now match the header, so a later detail request need not patch
			// the date element.
			ChangedHeaderKikan = false;
			ShisanCom = new CActShisanHyoWideCom();
			ShisanCom.SelInfo = (isProject) ? segmentDlg.selInfo : dlg.selInfo;

			ShisanCom.ReadOnlyHasBumon = CAppInfo.getAppInfo().IsReadOnlyHasBumon(
											CAcNendoInfo.getAcNendoInfo().getAcNendo(
												ShisanCom.SelInfo.getSelDate().getStart()));

			// 抽出情報の設定
			ShosaiSelInfo = (isProject) ? segmentDlg.selInfo : dlg.selInfo;
			ShosaiSelInfo.toString();

			// With HyojiSelInfo null, getCurrentSelInfo and btnF6 use the dialog's selection.
			HyojiSelInfo = null;

			// データの表示
			tgbPageTitle1.requestFocus();

			// The dialog's open-all choice becomes the default for sub-account rows.
			mHojoOpen = ShosaiSelInfo.getSelShisanhyo().getHojoOpen();

			// Clearing the remembered per-account states lets the new default take effect;
			// btnHyoji does not clear them.
			mModeMap.clear();

			NextCompo = dispData(true, ShosaiSelInfo);
			// The header dates and label follow the dialog's date range, so the header shows what
			// was queried.
			setHeaderDateHaniFromSelInfo(ShosaiSelInfo);
			dispContents(0);
		}
		else
		{
			// Restores the selection from before the dialog, which may be null.
			ShosaiSelInfo = befSelInfo;
		}

		// Pressed exactly while a detail selection is in force, whether or not the dialog was
		// accepted.
		tgbShosai.setSelected(isKensaku());
	}

	/**
	 * 税込み・税抜きセレクターの作成
	 */
	private CSelZeikomi createDefaultSelZeikomi(CAcNendo Nds)
	{
		CSelZeikomi rtn = new CSelZeikomi();

		// "1" marks tax-included and "0" tax-excluded; dspJoken reads the first value back with
		// equals("1").
		if(Nds.AcZeikomi)
		{
			rtn.add("1");
		}
		else
		{
			rtn.add("0");
		}

		return rtn;
	}

	/**
	 * セレクター日付の作成
	 */
	private CSelDate createNewSelDate()
	{
		// The range is the current header range, so both header dates must be set.
		CSelDate rtn = new CSelDate(50,HeaderSttDate,HeaderEndDate);
		// オフセットは月度で作成
		CAcNendo Nds = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
		// The offset comes from the start date's fiscal year number, the count returned by
		// getMaeTaishoKiSu, and the month indexes (gatsudo) of the start and end dates within that
		// year.
		rtn.m_offset = CPrintBasicFrm.getOffset(Nds.KiNo,getMaeTaishoKiSu(),
			new Integer(Nds.getGatsudo(HeaderSttDate)),new Integer(Nds.getGatsudo(HeaderEndDate)));

		return rtn;
	}

	/**
	 * デフォルトの日付セレクター設定
	 */
	private CSelDate createDeaultSelDate()
	{
		CSelDate Date = createNewSelDate();
		// The default includes both normal and closing entries.
		Date.setIncludeKessan(true);
		Date.setTujoShiwake(true);
		return Date;
	}

	/**
	 * 前期対象月数を取得する
	 */
	private int getMaeTaishoKiSu() {
		return 2;
	}

	/**
	 * 選択日付の作成
	 */
	private CSelDate createSelDate(CSelDate From)
	{
		CSelDate Date = createNewSelDate();
		// Keeps the old entry-type flags while taking new header dates.
		Date.setIncludeKessan(From.IncludeKessan);
		Date.setTujoShiwake(From.TujoShiwake);
		return Date;
	}

	/**
	* 検索ボタン押下中の状態を返します
	*/
	private boolean isKensaku()
	{
		// True while a detail selection is in force, which is what tgbShosai's pressed state
		// shows.
		return (ShosaiSelInfo != null);
	}

	/**
	 * 詳細指定の日付範囲から日付欄に設定する
	 */
	private void setHeaderDateHaniFromSelInfo(CSelInfo Selinf)
	{
		// A null selection or one without a date element leaves the header untouched.
		if(Selinf == null)
		{
			return;
		}

		CSelDate SelDate = Selinf.getSelDate();
		if(SelDate == null)
		{
			return;
		}

		setHeaderDateHani(SelDate.getStart(),SelDate.getEnd());
	}

	/**
	 * 日付範囲の設定
	 */
	private void setHeaderDateHani(CDateRec sttDate, CDateRec endDate)
	{
		HeaderSttDate = sttDate;
		HeaderEndDate = endDate;

		// A null start blanks the label; a non-null start needs a non-null end, which the period
		// control supplies as a pair.
		if(HeaderSttDate == null)
		{
			lblDendtHani.setText("");
			return;
		}

		// Shown as "start ～ end" using each date's format().
		lblDendtHani.setText(HeaderSttDate.format() + " ～ " + HeaderEndDate.format());
	}

	/**
	 * 「表示」ボタンで指定されたセレクターの作成
	 */
	private CSelInfo createHyojiSelInfo()
	{
		CSelInfo rtn = new CSelInfo();

		// デフォルトの日付セレクター
		rtn.SelElements.add(createDeaultSelDate());

		// Headings, tax default and department rules all come from the fiscal year of the header
		// start date.
		CAcNendo Nds = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);

		// 試算表種別
		CSelShisanhyo Shisan = new CSelShisanhyo();
		Shisan.setHyojiType(2);

		// 選択日付の対象期間に含まれる見出しだけ抽出する
		CRefArray Midashis = CRefTables.getShisanMidashi();
		int MidashCnt = Midashis.size();
		for(int i = 0; i < MidashCnt; i ++)
		{
			CShisanMidashiRec Midashi = (CShisanMidashiRec)Midashis.get(i);
			// A heading is kept when it covers this fiscal year's period and is not a
			// manufacturing cost heading, unless that year has manufacturing cost management.
			// dsptgbPageTitle1s uses the same test, so the tabs match the requested headings.
			if(Midashi.onRange(Nds.Period) &&
			   (Midashi.IsSeizoGenka == false || Nds.SeizoGKanri == true)
			  )
			{
				// Each heading is requested by Type plus IndexOfFukuhyo, the same key
				// tgbPageTitle_entered passes to getSubArray.
				Shisan.add(Midashi.Type+Midashi.IndexOfFukuhyo);
			}
		}
		rtn.SelElements.add(Shisan);

		// 税込み・税抜き
		CSelZeikomi Zeikomi = new CSelZeikomi();

		// Same rule as createDefaultSelZeikomi: the fiscal year's AcZeikomi setting picks "1" or
		// "0".
		if(Nds.AcZeikomi)
		{
			Zeikomi.add("1");
		}
		else
		{
			Zeikomi.add("0");
		}
		rtn.SelElements.add(Zeikomi);

		// 部門指定
			// ログインユーザーに対して、選択可能な部門が存在しない場合は中断
		if(InputRestrict.hasAllAuthority() == false)
		{
			// Users with full authority get no department element; others are limited to their
			// summary department codes.
			String[] BumonCdList = CRefTables.getSumInpBumonCDs(InputRestrict.getSumBumonCD());

			// The department check applies only when the fiscal year is department-managed;
			// otherwise restricted users get no department element either.
			if(Nds.isBumonKanri())
			{
				// A null list or one with at most one code stops the display with a message, and
				// the caller treats null as cancel.
				if((BumonCdList == null) || (BumonCdList.length <= 1))
				{
					CMsgBox.show(this, 252, "出力対象となる部門がありません。", null);
					return null;
				}

				CSelSumBumon Bumons = new CSelSumBumon();
				Bumons.add(BumonCdList);
				// The pattern ID goes along with the codes; dspJoken later uses it to look up the
				// department name.
				Bumons.PatternID = InputRestrict.getPatternCD();
				rtn.SelElements.add(Bumons);
			}
		}

		// 伝票状態
		CSelDenpyoStatus stsObj = new CSelDenpyoStatus();
		// The voucher status value depends on whether the login uses approval; btnF6 applies the
		// same rule when the selection has no status.
		if(CLoginInfo.getLoginInfo().getCanUseShonin())
		{
			stsObj.setDenpyoStatus(7);
		}
		else
		{
			stsObj.setDenpyoStatus(2);
		}
		rtn.SelElements.add(stsObj);

		return rtn;
	}

	/**
	 * ページタイトルの選択イベントを処理
	 */
	private void tgbPageTitle_entered()
	{
		// Before any display there are no headings, so a tab event does nothing.
		if((PageTitleArray == null) || (PageTitleArray.size() <= 0))
		{
			return;
		}

		//選択されたトグルボタン
		int Index = GroupPageTitle.getIndex();

		// The group index is used directly into PageTitleArray; tabs beyond its size are hidden
		// and disabled, so the index stays in range.
		SelectedMidashiRec = (CShisanMidashiRec)PageTitleArray.get(Index);

		//選択されたIndexで、対応するデータを抽出
		DispArray = ShisanInfo.ShisanhyoItemArray.getSubArray(SelectedMidashiRec.Type + SelectedMidashiRec.IndexOfFukuhyo,
					new CShisanhyoItemArray.IHasValue()
					{
						// Items are kept only if hasValue accepts them, and children only if
						// hasValue4child accepts them.
						public boolean itemHasValue(CShisanhyoItem item)
						{
							return hasValue(item);
						}

						public boolean itemHasValue4child(IShisanhyoItem cmc)
						{
							return hasValue4child((CShisanhyoItem.CHojoItem)cmc);
						}
					},false);

		// 下位情報の設定
		CRefArray KmArray  = CRefTables.getKamoku();
		int idx;
		for(CShisanhyoItem Item : DispArray)
		{
			// Reference records are attached here once per extraction, so dispLine and btnF6 can
			// read them without further lookups.
			if(Item.m_kamokuID != null)
				Item.m_kamokuRec = (CKamokuRec)KmArray.get(Item.m_kamokuID);
			int cnt = (Item.m_ChildItems == null)? 0 : Item.m_ChildItems.size();
			for(idx = 0; idx < cnt; idx ++)
			{
				CShisanhyoItem.CHojoItem HItem = (CShisanhyoItem.CHojoItem)Item.m_ChildItems.get(idx);
				// Each child gets its account record, and its sub-account record from that
				// account's sub-account table; btnF6 reports a null sub-account record.
				HItem.mKamokuRec = (CKamokuRec)KmArray.get(HItem.mKamokuCd);
				HItem.mHojoRec = (CHojokamokuRec)CRefTables.getHojokamoku(HItem.mKamokuCd).get(HItem.mHojoCd);

				// Children inherit the parent's ratio base for the ratio columns.
				HItem.mRitsuBase = Item.m_ritsuBase;
			}
		}

		// 補助科目の並べ替えと開閉状態の初期化
		for(CShisanhyoItem Item : DispArray)
		{
			if(Item.m_kamokuRec != null)
			{
				// Only accounts whose record says they have sub-accounts are sorted and can be
				// opened.
				if(Item.m_kamokuRec.HasHojo == true)
				{
					// Sorted on each extraction, so the child order in the flattened rows matches
					// NumberKey order.
					sortChildren(Item.m_ChildItems);

					if(mHojoOpen)
					{
						// getSize and getItem count a missing entry as closed, while setMode draws
						// it from mHojoOpen. Storing 1 here keeps the row count in line with an
						// open arrow; accounts the user already toggled keep their state.
						if(mModeMap.containsKey(Item.m_kamokuID) == false)
						{
							mModeMap.put(Item.m_kamokuID,(byte)1);

						}
					}
				}
			}
		}

		//再表示
		dspBodyLiterals();
		// The column labels are refreshed before the rows because they depend on the new heading.
		dispContents(TopIndex[Bodysu]);

	}

	/**
	 * Sorts sub-account items by their record's NumberKey as a string; a null item, record or key
	 * counts as "", so those come first. The comparison is lexicographic, so "10" sorts before
	 * "9".
	 */
	private void sortChildren(Vector arry){
		if(arry == null) return;

		Collections.sort(arry, new Comparator() {

			public int compare(Object arg0, Object arg1) {

				CShisanhyoItem.CHojoItem v1 = (CShisanhyoItem.CHojoItem)arg0;
				CShisanhyoItem.CHojoItem v2 = (CShisanhyoItem.CHojoItem)arg1;
				String num1 = "";
				if(v1 != null && v1.mHojoRec != null && v1.mHojoRec.NumberKey != null){
					num1 = v1.mHojoRec.NumberKey;
				}
				String num2 = "";
				if(v2 != null && v2.mHojoRec != null && v2.mHojoRec.NumberKey != null){
					num2 = v2.mHojoRec.NumberKey;
				}
				return num1.compareTo(num2);
			}
		});
	}

	/**
	 * アイテムは内容があるか？
	 */
	private boolean hasValue(CShisanhyoItem tgt)
	{
		// 計算項目は表示しない
		if(tgt.m_HikaikeiCalc != 0	&& tgt.m_HikaikeiItemCD != null	&&	!tgt.m_HikaikeiItemCD.equals(""))
		{
			// Computed items (non-zero m_HikaikeiCalc with a non-empty m_HikaikeiItemCD) are never
			// listed, even when they carry amounts.
			return false;
		}

		// 当期が値を持っているか
		if(ShisanhyoKanri.hasValueTouki(tgt, CAppInfo.getAppInfo().ShokuchiKamokuID))
		{
			// An item shows if either the current period, judged with the application's
			// ShokuchiKamokuID, or the prior period has a value.
			return true;
		}

		// 前期が値をもっているか
		if(ShisanhyoKanri.hasValueZenki(tgt))
		{
			return true;
		}

		return false;
	}

	/**
	 * Same current and prior period test as hasValue but without the computed-item exclusion.
	 */
	private boolean hasValue4child(CShisanhyoItem.CHojoItem tgt)
	{
		// 当期が値を持っているか
		if(ShisanhyoKanri.hasValueTouki(tgt, CAppInfo.getAppInfo().ShokuchiKamokuID))
		{
			return true;
		}

		// 前期が値をもっているか
		if(ShisanhyoKanri.hasValueZenki(tgt))
		{
			return true;
		}

		return false;
	}

	/**
	 *  フォーカス取得イベントの呼び出し
	 */
	protected void onFocusGetShori(SyreLiaEvent e){
		super.onFocusGetShori(e);
		// ボタンの有効無効制御
		btnControl();
		// A non-negative CurrentIndex means focus is inside a body row; that row is remembered for
		// highlighting.
		if(CurrentIndex >= 0){
			LineIsSelected = true;
			BdCurrentIndex = CurrentIndex;
		}else{
			LineIsSelected = false;
		}
		// 再描画
		setFieldToPaint();
		repaint();

	}

// ------------------------------------

	/**
	 * サーバに対してデータを依頼し、表示します
	 */
	private JComponent dispData(boolean firstEntry, CSelInfo Selinf)
	{
		// Cleared first so that an exception left from an earlier query is not reported again.
		CatchEx = null;
		setStartThread();									//wait開始
		// The command runs inside the wait helper; a CAcException is parked in CatchEx, and
		// ShisanInfo is assigned only on success.
		new CAcWait(this, CMessages.getMessage(57), null)
		{
			public void execute()
			{
				try
				{
					ShisanInfo = (CActShisanHyoInfo)ActCtl.execute(ShisanCom);
				}
				catch (CAcException ex)
				{
					CatchEx = ex;
				}
			}
		}.go();
		// On failure the wait state ends, the error is shown, and the body is cleared.
		if (CatchEx != null)
		{
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			// Focus stays where it was after a failure.
			return getCurrentCompo();
		}

		// 先頭インデックス設定を初期化
		if(firstEntry == true)
		{
			// Refreshes after closing a linked screen pass false, which keeps the scroll position.
			TopIndex[Bodysu] = 0;
		}
		setEndThread();									//wait終了

		// 表示タイプを取得しておく
		int sz = ShisanCom.SelInfo.SelElements.size();
		// The display type is taken from the command's element with SelType 30; if several exist,
		// the last one wins. HyojiType is static, so every instance of this frame shares it.
		for(int i = 0; i < sz; i ++)
		{
			CSelElement se = ShisanCom.SelInfo.SelElements.get(i);
			if(se.SelType == 30)
			{
				HyojiType = ((CSelShisanhyo)se).getHyojiType();
			}
		}

		// IsHyoji must be true before dspJoken, which fills DspNendo and the m_joken flags only
		// when asked to display. Those values feed ShisanhyoKanri and dsptgbPageTitle1s, so the
		// order of these calls matters.
		IsHyoji = true;

		// 表示条件の表示
		dspJoken(IsHyoji, Selinf);

		// 試算表項目管理の作成
		ShisanhyoKanri = new CShisanhyoItemKanriGokeizanakaWide(
				HyojiType,CAppInfo.getAppInfo().ShisanHyoPLSumtype
				,m_jokenTujoDenpyo
				,m_jokenKessanInclude
				,m_jokenZeikomi
				);
		// ページタイトル
		dsptgbPageTitle1s(IsHyoji,DspNendo,firstEntry);

		// 明細のラベル
		dspBodyLiterals();

		// 先頭の見出しボタンに
		tgbPageTitle1.requestFocus();
		// Extracts DispArray for the first tab and paints it, so the body shows data before this
		// method returns.
		tgbPageTitle_entered();

		// The header period now matches the query.
		ChangedHeaderKikan = false;

		return tgbPageTitle1;

	}

	/**
	 * 指定個所よりの、画面の内容を表示します
	 */
	protected void dispContents(int topIndex)
	{
		// フォーカスを失ってもダミーでフォーカスを持ち、フォーカスが戻ったように見せる
		JComponent saveCompo = pnlFG.fakeFocusLost();

		// 表示
		int sz = getSize(DispArray);

		// The top is stored before painting so that getItem and the scroll bar agree.
		TopIndex[Bodysu] = topIndex;
		int indicesSize = MaxMeisai;
		int i;
		int target;
		// Example: with 30 flattened rows and top 10, display rows 0 to 19 show data rows 10 to
		// 29, and rows 20 to 22 are blanked.
		for(i = 0; i < indicesSize; i ++)
		{
			target = i + TopIndex[Bodysu];
			if(target < sz)
			{
				Object obj = getItem(DispArray, target);
				// getItem returns either a top-level item or one of its children, and each kind
				// has its own dispLine overload.
				if(obj instanceof CShisanhyoItem)
					dispLine(i, (CShisanhyoItem)obj);
				else
					dispLine(i, (CShisanhyoItem.CHojoItem)obj);
			}
			else
			{
				// Rows past the data are blanked so values from an earlier paint do not linger.
				dispBlankLine(i);
			}
		}


		// スクロールバーの設定
		jScrollBar1.setValues(TopIndex[Bodysu],MaxMeisai,0,sz);		//一度にセット
		// フォーカス復帰
		pnlFG.fakeFocusGain(saveCompo);

	}

	/**
	 * 行の表示
	 */
	protected void dispLine(int index, CShisanhyoItem item)
	{
		// Account rows use the arrow and name buttons; the full-width sub-account button is
		// hidden.
		btnarrow[index].setVisible(true);
		btnkamoku[index].setVisible(true);
		btnhojo[index].setVisible(false);


		// 位置調整(勘定科目)
		if(item.m_indent == CShisanhyoItem.INDENT_3)
		{
			// INDENT_3 items are right-aligned in the name column.
			btnkamoku[index].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		else
		{
			btnkamoku[index].setHorizontalAlignment(SwingConstants.LEFT);
		}

		//フォント------------------------------------------------------------------------------------------

		if(item.m_shoshiki == 0){				//通常
			// m_shoshiki 0 gets the plain number font and blank background; any other value gets
			// the bold total style.
			setFontNormal(index);
		}else if(item.m_shoshiki == 1){
			setFontGokei(index);
		}else{									//それ以外
			setFontGokei(index);
		}

		//金額の設定------------------------------------------------------------------------------------------

			double[] Values;
			// getKingaku supplies five amounts: indexes 0 to 3 go to the four current columns and
			// index 4 to the prior-period column.
			Values = ShisanhyoKanri.getKingaku(item);


			// Without amounts, the name is left-aligned and every amount and ratio cell is
			// blanked.
			if(Values == null)	{
					btnkamoku[index].setHorizontalAlignment(SwingConstants.LEFT);
					dispLineKingakuBlank(index);
			}else{
				txtkingaku1[index].setText(CKingaku.formatDouble(Values[0],true));
				txtkingaku1[index].setText(CKingaku.formatDouble(Values[0],true));
				txtkingaku2[index].setText(CKingaku.formatDouble(Values[1],true));
				txtkingaku3[index].setText(CKingaku.formatDouble(Values[2],true));
				txtkingaku4[index].setText(CKingaku.formatDouble(Values[3],true));
				txthiritsu[index].setText(ShisanhyoKanri.getKoseihiForTouki(item));
				// Ratios come back from ShisanhyoKanri as ready-made strings and are not computed
				// here.
				txtkingakuzenki[index].setText(CKingaku.formatDouble(Values[4],true));
				txtkoseihizenki[index].setText(ShisanhyoKanri.getKoseihiForZenki(item));
				txtsuseihi[index].setText(ShisanhyoKanri.getSuseihi(item));
			}

		//項目名の表示------------------------------------------------------------------------------------------

		if(item.m_shoshiki == 0)// 明細
		{
			// 科目のラベル
			StringBuffer buf = new StringBuffer();
			// Plain rows get the code before the name when code display is on, plus a two-space
			// lead.
			if(MenuFrm.isCodeDisp())
			{
				buf.append(item.m_code).append(" ");
			}
			buf.append(item.getName());
			btnkamoku[index].setText("  " + buf.toString());
		}
		else
		{
			// Total and heading rows get a single-space lead and never a code.
			btnkamoku[index].setText(" " + item.getName());
		}

		// 開閉ボタンの設定
		if(item.m_kamokuRec != null)
		{
			// Accounts with sub-accounts get an open or closed arrow from mModeMap; all others get
			// mode none.
			if(item.m_kamokuRec.HasHojo == true)
			{
				setMode(btnarrow[index],item.m_kamokuID);
			}
			else
			{
				setModeNone(btnarrow[index]);
			}
		}
		else
		{
			setModeNone(btnarrow[index]);
		}

	}

	/**
	 * 行の表示(補助科目)
	 */
	protected void dispLine(int index, CShisanhyoItem.CHojoItem item)
	{

		// Sub-account rows hide the arrow and account name and use the full-width button instead.
		btnarrow[index].setVisible(false);
		btnkamoku[index].setVisible(false);
		btnhojo[index].setVisible(true);

		btnhojo[index].setHorizontalAlignment(SwingConstants.LEFT);

		//フォント------------------------------------------------------------------------------------------
		setFontNormalHojo(index);


		//金額の設定------------------------------------------------------------------------------------------
		double[] Values;
		// The same five amounts as an account row, computed for the child.
		Values = ShisanhyoKanri.getKingaku(item);

		if(Values == null)	{
				btnhojo[index].setHorizontalAlignment(SwingConstants.LEFT);
				dispLineKingakuBlank(index);
		}else{
			txtkingaku1[index].setText(CKingaku.formatDouble(Values[0],true));
			txtkingaku1[index].setText(CKingaku.formatDouble(Values[0],true));
			txtkingaku2[index].setText(CKingaku.formatDouble(Values[1],true));
			txtkingaku3[index].setText(CKingaku.formatDouble(Values[2],true));
			txtkingaku4[index].setText(CKingaku.formatDouble(Values[3],true));
			txthiritsu[index].setText(ShisanhyoKanri.getKoseihiForTouki(item));
			txtkingakuzenki[index].setText(CKingaku.formatDouble(Values[4],true));
			txtkoseihizenki[index].setText(ShisanhyoKanri.getKoseihiForZenki(item));
			txtsuseihi[index].setText(ShisanhyoKanri.getSuseihi(item));
		}



		//項目名の表示------------------------------------------------------------------------------------------

		// インデントつきで項目名を表示
		String buf;
		// Without a sub-account record the name is blank.
		if(item.mHojoRec == null) {
			buf = "";
		}else{
			// An eight-space lead indents the sub-account under its account.
			buf = "        ";
			buf += getDispHyojiMeisho(item.mHojoRec);
		}
		btnhojo[index].setText(buf);

		// A sub-account row's arrow is set to mode none so it cannot be toggled.
		setModeNone(btnarrow[index]);
	}

	/**
	 * コード表示の切替時に呼ばれます
	 * @param isCodeDisp コードを表示するか否か
	 */
	public void setCodeDispChanged(boolean isCodeDisp){
		// Only repaints when data is shown, so row names follow the new code display setting.
		if(IsHyoji) dispContents(TopIndex[Bodysu]);
	}
	/**
	 * コードを表示に合せた表示名称を取得します.
	 * @param hyoji 表示用レコード
	 * @return コードの表示にあわせた文字列
	 */
	private String getDispHyojiMeisho(CRefRec hyoji){
		// With code display on, the record's name-with-code form is used; otherwise its plain
		// display string.
		if(MenuFrm.isCodeDisp()) return hyoji.getDispHyojiMeishoWithCode();
		else return hyoji.getDispString();
	}

	/**
	 * 空白行の表示
	 */
	protected void dispBlankLine(int index)
	{
		// Blank rows clear both name buttons but keep their current visibility.
		btnkamoku[index].setText("");
		btnhojo[index].setText("");

		setModeNone(btnarrow[index]);

		dispLineKingakuBlank(index);
	}

	/**
	 * 金額欄を空白にします
	 */
	private void dispLineKingakuBlank(int index)
	{
		setModeNone(btnarrow[index]);

		// Amount cells are set to zero through setLong, and ratio cells are set to empty text.
		txtkingakuzenki[index].setLong(0);

		txtkoseihizenki[index].setText("");

		txtkingaku1[index].setLong(0);
		txtkingaku2[index].setLong(0);
		txtkingaku3[index].setLong(0);
		txtkingaku4[index].setLong(0);

		txthiritsu[index].setText("");
		txtsuseihi[index].setText("");
	}

	//フォント変更------------------------------------------
	//合計行
	private void setFontGokei(int index){

		// Total rows use the bold variant of the current detail font size.
		Font numFont = getGokeiNumFont();
		txtkingakuzenki[index].setFont(numFont);
		txtkoseihizenki[index].setFont(numFont);
		txtkingaku1[index].setFont(numFont);
		txtkingaku2[index].setFont(numFont);
		txtkingaku3[index].setFont(numFont);
		txtkingaku4[index].setFont(numFont);
		txthiritsu[index].setFont(numFont);
		txtsuseihi[index].setFont(numFont);
		setColor(index,CAcConstant.COLOR_FG_NORMAL);
		// The line background marks total rows.
		setBgColor(index,CAcConstant.COLOR_BG_LINE);
	}
	//明細
	private void setFontNormal(int index){
		// Plain and sub-account rows use the non-bold font of the current size.
		Font numFont = getMeisaiNumFont();
		txtkingakuzenki[index].setFont(numFont);
		txtkoseihizenki[index].setFont(numFont);
		txtkingaku1[index].setFont(numFont);
		txtkingaku2[index].setFont(numFont);
		txtkingaku3[index].setFont(numFont);
		txtkingaku4[index].setFont(numFont);
		txthiritsu[index].setFont(numFont);
		txtsuseihi[index].setFont(numFont);
		setColor(index,CAcConstant.COLOR_FG_NORMAL);
		setBgColor(index,CAcConstant.COLOR_BG_BLANK);
	}
	//補助科目
	private void setFontNormalHojo(int index){
		setFontNormal(index);
		setColor(index,CAcConstant.COLOR_FG_NORMAL);
		setBgColor(index,CAcConstant.COLOR_BG_BLANK);
	}
	//文字色
	private void setColor(int index,Color color){

		txtkingakuzenki[index].setForeground(color);
		txtkoseihizenki[index].setForeground(color);
		txtkingaku1[index].setForeground(color);
		txtkingaku2[index].setForeground(color);
		txtkingaku3[index].setForeground(color);
		txtkingaku4[index].setForeground(color);
		txthiritsu[index].setForeground(color);
		txtsuseihi[index].setForeground(color);

	}


	//背景色
	private void setBgColor(int index,Color color){

		// Background covers the name buttons too, so a total row is tinted across its full width.
		btnarrow[index].setBackground(color);
		btnkamoku[index].setBackground(color);
		btnhojo[index].setBackground(color);

		txtkingakuzenki[index].setBackground(color);
		txtkoseihizenki[index].setBackground(color);
		txtkingaku1[index].setBackground(color);
		txtkingaku2[index].setBackground(color);
		txtkingaku3[index].setBackground(color);
		txtkingaku4[index].setBackground(color);
		txthiritsu[index].setBackground(color);
		txtsuseihi[index].setBackground(color);


	}

	//------------------------------------------------------

	/**
	 *  見出しへ／明細へ
	 */
	protected void btnF5_actionPerformed(ActionEvent e){

		//クリアー
		clearSelectedLine();

		// A negative CurrentIndex means focus is outside the body. From btnHyoji it goes to the
		// selected tab; from anywhere else outside the body it goes to the first body component.
		if(CurrentIndex < 0)
		{
			if(getCurrentCompo() == btnHyoji)
			{
				((CAcToggleButton)GroupPageTitle.getButton()).requestFocus();
			}
			else
			{
				((JComponent[])BodyFirstCompo)[0].requestFocus();
			}
		}
		else
		{
			// From the body, focus returns to btnHyoji.
			btnHyoji.requestFocus();
		}

	}

	/**
	 * 元帳へ
	 */
	protected void btnF6_actionPerformed(ActionEvent e)
	{
		// Needs a display and a selected row, the same guards that islocalF6enabled uses to enable
		// F6.
		if( !IsHyoji ){
			return;
		}
		// 行が選択されていなければ中断
		if(CurrentIndex < 0){
			return ;
		}
		// The data row is the selected display row plus the top row, in flattened order.
		Object obj = getItem(DispArray, TopIndex[Bodysu] + CurrentIndex);

		CKamokuRec kmRec = null;
		CHojokamokuRec hoRec = null;

		// Top-level rows other than account items (totals, headings) are ignored; sub-account rows
		// carry both records.
		if(obj instanceof CShisanhyoItem)
		{
			// 科目行以外は対象外
			if(((CShisanhyoItem)obj).m_itemType != CShisanhyoItem.ITEMTYPE_KAMOKU){
				return  ;
			}
			kmRec = ((CShisanhyoItem)obj).m_kamokuRec;
		}else{
			kmRec = ((CShisanhyoItem.CHojoItem)obj).mKamokuRec;
			hoRec = ((CShisanhyoItem.CHojoItem)obj).mHojoRec;
		}

		CSelInfo sInfo = new CSelInfo();

		// The linked screen uses the displayed selection's date and department elements, not new
		// header values.
		CSelInfo selinf = getCurrentSelInfo();

		// 日付指定
		CSelDate selDate = selinf.getSelDate();
		sInfo.SelElements.add(selDate);

		// 部門指定
		CSelElement sumObj = selinf.getSelSumBumon();
		// The department element is passed on only when the displayed selection has one.
		if(sumObj != null){
			sInfo.SelElements.add(sumObj);
		}

		//科目の有効チェック
		if(kmRec == null){
			// An account row without an account record stops with a message before any dialog.
			CMsgBox.show(this, 313, null, null);
			return;				// 中断
		}

		//科目が部門管理を持っているかの確認
		if(InputRestrict.hasAllAuthority() == false && kmRec.hasBumon() == false){
			// Restricted users cannot follow an account that is not department-managed.
			CMsgBox.show(this, 314, null, null);
			return;				// 中断
		}

		//科目の有効期間チェック
		int tgkm = CYukoKikanKanri.getYukoKiaknKb(DspNendo.Period, kmRec.YukoKikan);
		// Results 2 and 3 from the validity-period check block the link; the same rule is applied
		// to the sub-account below.
		if(tgkm == 3 || tgkm == 2)
		{
			CMsgBox.show(this, 431, null, null);
			return;				// 中断
		}

		//補助科目が有効であるかのチェック
		if(obj instanceof CShisanhyoItem.CHojoItem)
		{
			// A sub-account row must have its record; otherwise a message is shown.
			if(hoRec == null)
			{
				CMsgBox.show(this, 326, null, null);
				return;
			}
			int tghjo = CYukoKikanKanri.getYukoKiaknKb(DspNendo.Period, hoRec.YukoKikan);
			if(tghjo == 3 || tghjo == 2)
			{
				CMsgBox.show(this, 327, null, null);
				return;				// 中断
			}
		}

		CSelKamoku sKamoku = new CSelKamoku();
		// The account element holds the account ID, plus the sub-account ID for sub-account rows
		// or null for account rows.
		sKamoku.add(new CSelHojokamokuRec(kmRec.ID,(hoRec == null)? null : hoRec.ID));
		sInfo.SelElements.add(sKamoku);


		// 税込・税抜き
		sInfo.SelElements.add(selinf.getSelZeikomi());

		// 取引先指定
		CSelBzTorihikisaki sObj = (CSelBzTorihikisaki)selinf.getSelElement(24);
		// The client element (24) is passed on only if the displayed selection has one.
		if(sObj != null)
			sInfo.SelElements.add(sObj);

		// 現金出納帳の対象科目か
		CRefArray choboKamoku = CRefTables.getChoboKamoku(HeaderSttDate, 110);
		// Cash-book linking needs the account in the cash-book account table for the header start
		// date, and is turned off for project logins.
		boolean isGenyokin = choboKamoku != null && choboKamoku.get(kmRec.ID) != null
				&& CLoginInfo.getLoginInfo().getCanUseProject() == false;

		//リンクダイアログ表示
		CShisanhyoLinkSelectDlg LinkDlg;
		int result;
		// Dialog options depend on the client filter, the cash-book flag, whether the account has
		// sub-accounts and whether the row is a sub-account; the dialog opens under the row's name
		// button.
		LinkDlg = new CShisanhyoLinkSelectDlg(this
										  , btnkamoku[CurrentIndex]
										  , sObj != null
										  , isGenyokin
										  , kmRec.hasHojokamoku()
										  , hoRec != null
										  , (resizer==null)? null : (CResizer)resizer.clone()
										  );
		result = LinkDlg.showDlg();

		// グラフ出力
		if(result == CShisanhyoLinkSelectDlg.CODE_GRAPH){

			// The graph's tax setting follows the first value of the displayed selection's tax
			// element (20): "1" gives tax-included totals.
			if(((CSelEnum)selinf.getSelElement(20)).get(0).toString().equals("1")){
				graphOutputJoken.setIsZeikomiShukei(true);
			}
			else{
				graphOutputJoken.setIsZeikomiShukei(false);
			}

			if(hoRec != null)
			{
				// Remembered so createReportSub names the graph after the sub-account row.
				isClickedHojoKamoku = true;
			}
			else
			{
				isClickedHojoKamoku = false;
			}

			graphOutputJoken.setYenTani(1);

			// Copies the selection of the displayed data and adds the kamoku to the copy, which
			// createReportSub and getGraphActionCommand read.
			graphSelInfo = new CSelInfo();
			graphSelInfo.SelElements.addAll(ShisanCom.SelInfo.SelElements);
			graphSelInfo.SelElements.add(sKamoku);


			actGraphCom = new CActGraphKamoku3KihikakuCom();
			actGraphCom.addGraphReportType((byte)0, 0);
			// Graph output ends the handling here; no linked frame is opened.
			graph();
			return;
		}


		CSelInfo sElInf = new CSelInfo();
		// Ledger links carry a second selection, sElInf, with entry-type, status and segment
		// elements.
		if(result == CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO)
		{
			// 取引残管理ありで取引先未指定なら全取引先を指定
			if(CAppInfo.getAppInfo().isTorihikiZanKanri() && kmRec.hasTorihiki() && sObj == null)
			{
				CSelBzTorihikisaki torihikisaki = new CSelBzTorihikisaki();
				torihikisaki.setStart(CBzTorihikisakiRec.getSubeteID());
				torihikisaki.setEnd(CBzTorihikisakiRec.getSubeteID());
				sInfo.SelElements.add(torihikisaki);
			}

			// 出納帳の決算セレクター
			CSelChoboKessan scKessan = new CSelChoboKessan();
			// Example: TujoShiwake false with IncludeKessan true gives closing entries only;
			// IncludeKessan true otherwise gives include; IncludeKessan false gives none.
			if( (selDate.TujoShiwake == false) && (selDate.IncludeKessan == true) )
			{
				scKessan.setKessanOnly();
			}
			else if(selDate.IncludeKessan == true)
			{
				scKessan.setKessanInclude();
			}
			else
			{
				scKessan.setKessanNotInclude();
			}
			// 選択項目に追加
			sElInf.SelElements.add(scKessan);
		}

		// 伝票状態
		CSelDenpyoStatus sDnpSt = (CSelDenpyoStatus)selinf.getSelDenpyoStatus();
		// A selection without a status element falls back to the same approval-based default as
		// createHyojiSelInfo.
		if(sDnpSt == null){

			sDnpSt = new CSelDenpyoStatus();
			if(CLoginInfo.getLoginInfo().getCanUseShonin())
			{
			sDnpSt.setDenpyoStatus(7);
			}else
			{
			sDnpSt.setDenpyoStatus(2);
			}
		}

		// The ledger takes the status in sElInf and the breakdown screen in sInfo; the cash-book
		// screen gets none.
		if(result == CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO){
			sElInf.SelElements.add(sDnpSt);
		}else if(result == CShisanhyoLinkSelectDlg.CODE_UCHIWAKE){
			sInfo.SelElements.add(sDnpSt);
		}

		// セグメント指定
		if(CLoginInfo.getLoginInfo().getCanUseProject()){

			// Segments are passed only for project logins and only when the displayed selection
			// has one, split the same way as the status.
			CSelSegment csegm = (CSelSegment)selinf.getSelSegment();

			if(csegm != null){
				if(result == CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO){
					sElInf.SelElements.add(csegm);
				}
				else if(result == CShisanhyoLinkSelectDlg.CODE_UCHIWAKE){
					sInfo.SelElements.add(csegm);
				}
			}

		}

		//	画面の表示

		CSyreLiaFrm2 frm = null;
		try
		{
			switch(result)
			{
			// Code 0 is cancel or Escape, and returns without opening anything.
			case 0:
				return;

			case CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO :
				if(CLoginInfo.getLoginInfo().getCanUseProject())
				{
					// Project logins get the segment variant of the ledger frame.
					frm = new CChoboSoukanjoMotoSegment2Frm(sInfo, sElInf, COperationInfo.getPgID(this), (resizer==null)? null : (CResizer)resizer.clone());
				}
				else
				{
					frm = new CChoboSoukanjoMotoFrm(sInfo, sElInf, COperationInfo.getPgID(this), (resizer==null)? null : (CResizer)resizer.clone());
				}
				break;

			case CShisanhyoLinkSelectDlg.CODE_UCHIWAKE :
				frm = new CUchiwakeZandakaHyoFrm(sInfo, COperationInfo.getPgID(this), (resizer==null)? null : (CResizer)resizer.clone());
				break;

			case CShisanhyoLinkSelectDlg.CODE_YAYOICHOBO :
				frm = new CChoboTekiyo1GenyokinSuitochoFrm(sInfo, sElInf, COperationInfo.getPgID(this), (resizer==null)? null : (CResizer)resizer.clone());
				break;

			default :
				break;
			}

		}
		catch(CAcException ex)
		{
			CMsgBox.show(this, ex);
			return;				// 中断
		}

		// The new frame is linked to this one through a shared controller created on first use,
		// which dispose later tears down.
		Link = new CFrameLink(this,true);
		// 連動フレームコントロールを作成
		if(frmContorol == null)
		{
			frmContorol = new CMultiFrameContorol();
		}

		// 連動オブジェクトを設定
		frmContorol.addLink(Link);
		Link.setMultiFrm(frmContorol);

		// The linked frame is shown beside this one.
		Link.showSideBySide(frm);


	}

	//--------------------------------------------------

	private CSelInfo getCurrentSelInfo()
	{
		// The header selection wins when set; btnHyoji and the detail dialog each set one and null
		// the other.
		return (HyojiSelInfo != null) ? HyojiSelInfo : ShosaiSelInfo;
	}

	//--------------------------------------------------

	protected CCmGraphReportSub createReportSub(CActGraphReportCom.CGraphReportType type)
	{

		String shisanItemName;

		// The graph is named after the text of the row selected when btnF6 ran, which read
		// CurrentIndex.
		if(isClickedHojoKamoku)
		{
			shisanItemName = btnhojo[CurrentIndex].getText();
		}
		else
		{
			shisanItemName = btnkamoku[CurrentIndex].getText();
		}
		boolean isSeizoGenka = false;
		// A selected heading of Type 10 sets the manufacturing-cost flag for the graph.
		if(SelectedMidashiRec.Type == 10)
		{
			isSeizoGenka = true;
		}
		else
		{
			isSeizoGenka = false;
		}

		return new CKamoku3kiSuii(type, graphSelInfo, graphOutputJoken, shisanItemName, isSeizoGenka);
	}

	//--------------------------------------------------

	protected CActGraphReportCom getGraphActionCommand()
	{
		// Built per request in btnF6; it picks up the copied selection and output conditions here.
		actGraphCom.SelInfo = graphSelInfo;
		actGraphCom.PrintJoken = graphOutputJoken;
		return actGraphCom;
	}

	//--------------------------------------------------

	protected CmEntryFrm2.IGraphOutKey getGraphOutKey()
	{
		// Element 16 of the displayed command is cast to CSelSumBumon; without it there is no
		// per-key output.
		final CSelSumBumon sObj = (CSelSumBumon)ShisanCom.SelInfo.getSelElement(16);

		if(sObj == null)
		{
			return null;
		}
		else
		{
			// Exposes the department element's IDs one by one; the variable is final so the
			// anonymous class can capture it.
			return new CmEntryFrm2.IGraphOutKey(){
				public int getSize()
				{
					return sObj.IDs.size();
				}

				public Object getOutKey(int idx)
				{
					return sObj.IDs.get(idx);
				}
			};
		}
	}
	//--------------------------------------------------

	protected boolean islocalF6enabled(){
			//表示されていなければfalse
			if( !IsHyoji ){
				// Same guards as btnF6, plus a range check so blank rows below the data disable
				// F6.
				return false;
			}
			//行が選択されていなければfalse
			if(CurrentIndex < 0){
				return false;
			}
			//データ範囲外ならfalse
			if(TopIndex[Bodysu] + CurrentIndex >= getSize(DispArray)){
				return false;
			}
			Object obj = getItem(DispArray, TopIndex[Bodysu] + CurrentIndex);
			if(obj == null){
				return false;
			}
			// Sub-account rows always pass; top-level rows pass only when they are account items.
			if(obj instanceof CShisanhyoItem){
				if(((CShisanhyoItem)obj).m_itemType != CShisanhyoItem.ITEMTYPE_KAMOKU){
					return false;
				}
			}
			return true;
	}
	/**
	 * クリア処理を行います.
	 */
	protected void btnF7_actionPerformed(ActionEvent e){

		//クリアー
		clearSelectedLine();

		//変更があった場合に確認
		if(!assureModify())
			return ;

		// Clears the selections and the header period, then sends focus to btnHyoji.
		setAllClearScreen();		// クリアー
		btnHyoji.requestFocus();	// 表示ボタンに飛ばす

	}

	/**
	 * 戻る処理を行います.
	 */
	protected void btnF12_actionPerformed(ActionEvent e){

		//変更があった場合に確認
		if(!assureModify())
			return ;
		// Closes only after the change and linked-frame checks pass.
		dispose();

	}

	//--------------------------------------------------

	/**
	 * 入力情報の変更があるかをチェックし、変更があった場合にはユーザーに確認します.
	 * @return 処理を続行する場合はtrue 中断する場合はfalse
	 */
	protected boolean assureModify()
	{
		// On top of the base check, the user confirms when linked frames are still showing, since
		// dispose removes them.
		if(!super.assureModify())
			return false;

		// 連動先が表示されている場合
		if(frmContorol  != null && frmContorol.isShowing() == true)
		{
			// Cancel keeps this frame open.
			if(CMsgBox.show(this, 66, "", CMsgBox.OKCANCEL, false) == CMsgBox.RTN_CANCEL)
			{
				return false;
			}

		}
		return true;
	}

	//--------------------------------------------------


	/**
	 * フレーム上でキーが押されたときの動作
	 */
	protected void this_keyPressed(KeyEvent e){

		// The base key handling gets the flattened row count as its bound.
		super.this_keyPressed(e, 0, getSize(DispArray));

		if(CurrentIndex >= 0){
			LineIsSelected = true;
		}
		// 再描画
		setFieldToPaint();
		repaint();

	}

	//--------------------------------------------------

	/**
	 * コピー
	 */
	private void meiCopy_actionPerformed(ActionEvent e)
	{
		lineCopy(true);
	}

	/**
	 * 印刷
	 */
	private void meiPrint_actionPerformed(ActionEvent e)
	{
		btnF11_actionPerformed();

	}

	/**
	 * ファンクションF11が押されたときの動作
	 */
	public void btnF11_actionPerformed()
	{
		// The print frame receives the displayed command's selection, or null before any display.
		if(ShisanCom != null)
			MySelInfo = ShisanCom.SelInfo;
		else
			MySelInfo = null;

		// プロジェクト利用時はセグメント用の印刷フレームを呼び出す
		if(CLoginInfo.getLoginInfo().getCanUseProject()){
			// The print frame is named by class string, with a segment variant for project logins.
			super.runPrintFrm("AcPrint.CPGokeiZanSisanHyoWideSegmentFrm");
		}else{
			super.runPrintFrm("AcPrint.CPGokeiZanSisanHyoWideFrm");
		}
	}

	/**
	 * 画面を閉じる
	 */
	private void meiClose_actionPerformed(ActionEvent e)
	{
		btnF12_actionPerformed(null);

	}


	/**
	 * 表示
	 */
	private void meiHyoji_actionPerformed(ActionEvent e)
	{
		// Runs the same steps as entering btnHyoji, then puts focus on it.
		btnHyoji_entered();
		btnHyoji.requestFocus();
	}

	/**
	 * リセット
	 */
	private void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		btnF7_actionPerformed(null);
	}


	/**
	 * 見出しへ
	 */
	private void meiMidasi_actionPerformed(ActionEvent e)
	{
		btnF5_actionPerformed(null);

	}

	/**
	 * 元帳へ
	 */
	private void meiMotocho_actionPerformed(ActionEvent e)
	{
		btnF6_actionPerformed(null);

	}

	/**
	 * ヘルプ
	 */
	private void meiHelp_actionPerformed(ActionEvent e)
	{
		btnF1_actionPerformed(null);

	}

	/**
	 * バージョン
	 */
	private void meiVersion_actionPerformed(ActionEvent e)
	{

	}


	//------------------------------------------------------------------------

	/**
	 * ボタンを制御します.
	 */
	protected void btnControl(){

		//コピー
		meiCopy.setEnabled(isCopyEnabled());
		// With Shift held, F2 follows the copy menu's state.
		if(IsShiftPressed){
			btnF2.setEnabled(meiCopy.isEnabled());
			setBackSideFunctionVisible();
		}

			// ファンクションの有効無効制御
			btnF1.setEnabled(isF1enabled());
			btnF5.setEnabled(isF5enabled());
			btnF6.setEnabled(isF6enabled());
			btnF7.setEnabled(isF7enabled());
			btnF12.setEnabled(isF12enabled());

			String title = "";	// メニュー文字列
			String pop = "";	// ファンクションボタン文字列
			// F5's caption and menu text reflect the direction of the jump: into the body from
			// outside, or back to the headings from inside.
			if(CurrentIndex < 0){
				title = "明細へ";
				pop = "<html><center>F5<br>明細へ</center></html>";
			}
			else{
				title = "見出しへ";
				pop = "<html><center>F5<br>見出しへ</center></html>";
			}
			btnF5.setText(pop);
			meiMidasi.setText(title+"（M）");

		// メニューの有効無効制御
		meiMidasi.setEnabled(btnF5.isEnabled());	// 見出しへ
		meiHelp.setEnabled(btnF1.isEnabled());		// ヘルプ
		meiMidasi.setEnabled(btnF5.isEnabled());	// 見出しへ
		meiMotocho.setEnabled(btnF6.isEnabled());	// 元帳へ
		meiTorikeshi.setEnabled(btnF7.isEnabled());		// 取消
		// Print stays enabled whether or not data is shown.
		meiPrint.setEnabled(true);					// 印刷
		meiClose.setEnabled(btnF12.isEnabled());		// 終了

		meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
		meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());

	}

	/**
	 * 画面内容をクリアします.
	 * 日付範囲や選択条件は初期化しません。
	 * @return 常にtrue
	 */
	protected boolean setClearScreen()
	{
		// Dropping DispArray makes getSize return 0, so dispContents below blanks every row.
		DispArray = null;

		setModified(false);

		// IsHyoji is cleared first so the label and tab methods take their cleared branches.
		IsHyoji = false;

		// 表示条件のクリア
		dspJoken(IsHyoji, null);

		// ページタイトルの表示
		dsptgbPageTitle1s(IsHyoji, null, true);

		// 明細の項目ラベルの表示
		dspBodyLiterals();

		// スクリーンのクリアー
		dispContents(0);

		// The header period and selections survive; setAllClearScreen clears those as well.
		return true;
	}

	/**
	 * 選択条件、日付範囲、画面内容を全てクリアします
	 */
	private void setAllClearScreen()
	{
		// Both selections and the header period are cleared before the screen, so isKensaku is
		// false and tgbShosai is unpressed.
		ShosaiSelInfo = null;
		HyojiSelInfo = null;
		setHeaderDateHani(null,null);	//日付
		tgbShosai.setSelected(false);
		setClearScreen();


	}

	/**
	 * コピーの際に、行がブランクかどうか調べます
	 * @param index	対象行
	 * @return 行がブランクの時:true 行がブランクでない時: false
	 */
	protected boolean lineIsBlank(int index){

		return true;
	}
	/**
	 *   画面終了メソッド<br>
	 *   終了する際に必ず呼び出して下さい
	 */
	public void dispose()
	{
		// Linked frames are removed first; a failure is shown but closing continues.
		if(frmContorol  != null && frmContorol.getLinkSize() > 0){
			try
			{
				frmContorol.removeLinkAll();
			}
			catch(CAcException ex)
			{
				CMsgBox.show(this, ex);
			}
		}
		// The action control is ended before the base dispose.
		ActCtl.terminate();

		super.dispose();
	}

	// ---------------------------------------------


	/**
	 * 現在営業年度を設定します
	 */
	protected void setCurrentNendo(){}


	/**
	 * ウィンドウクローズを処理します
	 * @param e WindowEventオブジェクト
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing asks the same questions as F12; cancel returns without calling the base handler,
		// so the window stays open.
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// 変更確認
			if(!assureModify())
				return ;

			//終了処理
			dispose();
		}
		else
		{
			// All other window events go to the base class.
			super.processWindowEvent(e);
		}
	}


	// ヘルプトピック
	protected long getMyHelpTopic()
	{
		return 1010010010104L;
	}


	/**
	 *	表示条件を表示します
	 */
	private void dspJoken(boolean disp, CSelInfo Selinf)
	{
		StringBuffer CodeBuffer = new StringBuffer();
		StringBuffer NameBuffer = new StringBuffer();

		// With disp false, both labels are simply emptied.
		if( disp )
		{
			// Reset so it only holds a value derived from the current selection.
			DspNendo = null;

			if(Selinf != null)
			{
				CSelDate SelDate = null;
				CSelSumBumon SumBumon = null;
				CSelZeikomi Zeikomi = null;		// 税込・税抜き
				CSelBzTorihikisaki sTorihiki = null;		// 取引先

					int sz = Selinf.SelElements.size();
					int i;
					for(i = 0; i < sz; i ++)
					{
						CSelElement se = Selinf.SelElements.get(i);
						// Elements are recognised by SelType: 1 is cast to the date, 16 to
						// departments, 20 to tax, 24 to client. The date also sets the entry-type
						// flags.
						if(se.SelType == 1)
						{
							SelDate = (CSelDate)se;
							m_jokenTujoDenpyo = SelDate.TujoShiwake;
							m_jokenKessanInclude = SelDate.IncludeKessan;
						}
						else if(se.SelType == 16)
						{
							SumBumon = (CSelSumBumon)se;
						}
						else if(se.SelType == 20)
						{
							Zeikomi = (CSelZeikomi)se;
						}
						else if(se.SelType == 24)
						{
							sTorihiki = (CSelBzTorihikisaki)se;
						}
					}

				// 対象取引の営業年度
				CDateRec targetDate = SelDate.getStart();
				// The displayed fiscal year comes from the date element's start, which is assumed
				// to be present.
				DspNendo = (CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(targetDate));

				// 部門
				if(SumBumon != null)
				{
					String PatternID = SumBumon.PatternID;
					// The first value holds a code array; the first code is looked up under the
					// element's pattern ID.
					String[] BumonCDs = (String[])SumBumon.get(0);
					CRefRec bumonRec = CRefTables.getBumon(PatternID, null).get(BumonCDs[0]);

					if(NameBuffer.length() != 0)
						NameBuffer.append(" ");

					NameBuffer.append(getDispHyojiMeisho(bumonRec));
				}

				// 取引先
				if(sTorihiki != null)
				{
					// An unknown client code adds nothing to the name line.
					CRefRec rec = CRefTables.getBZTorihikisaki().get(sTorihiki.StObj.toString());

					if(rec != null)
					{
						if(NameBuffer.length() != 0)
							NameBuffer.append(" ");
						NameBuffer.append(rec.HyojiMeisho);
					}
				}

				// 税込・税抜き
				if(Zeikomi != null)
				{
					// The first tax value "1" means tax-included.
					m_jokenZeikomi = Zeikomi.get(0).toString().equals("1");
					// Example: normal plus closing entries, with tax-excluded data in a
					// tax-included year, gives "(決算仕訳を含む  税抜)".
					if((SelDate.TujoShiwake == true) && (SelDate.IncludeKessan == true))
					{
						CodeBuffer.append("(決算仕訳を含む");
					}
					else if((SelDate.TujoShiwake == true) && (SelDate.IncludeKessan == false))
					{
						// 通常仕訳のみの場合は表示しない
					}
					else
					{
						CodeBuffer.append("(決算仕訳のみ");
					}

					// Tax is shown only when it differs from the fiscal year's own setting.
					// Normal-only data in a tax-excluded year showing tax-excluded yields an empty
					// label.
					if(DspNendo.AcZeikomi != m_jokenZeikomi)
					{
						if(CodeBuffer.length() != 0)
						{
							CodeBuffer.append("  ");
							CodeBuffer.append(m_jokenZeikomi?"税込":"税抜");
							CodeBuffer.append(")");
						}
						else
						{
							CodeBuffer.append(m_jokenZeikomi?"(税込)":"(税抜)");
						}
					}
					else
					{
						if(CodeBuffer.length() != 0)
						{
							CodeBuffer.append(")");
						}
					}

				}
			}

		}

		// lblHead2 carries the entry-type and tax note; lblHead3 carries the department and client
		// names.
		lblHead2.setText(CodeBuffer.toString());
		lblHead3.setText(NameBuffer.toString());

	}

	private void dsptgbPageTitle1s(boolean disp,CAcNendo Nds,boolean init)
	{
		// Hidden and disabled tabs mark "no display"; tgbPageTitle_entered stops early while
		// PageTitleArray is empty.
		if( disp )
		{
			PageTitleArray = new CRefArray();
			CRefArray Midashis = CRefTables.getShisanMidashi();
			// 対象期間に含まれる見出しだけ抽出する
			int MidashCnt = Midashis.size();
			for(int i = 0; i < MidashCnt; i ++)
			{
				CShisanMidashiRec Midashi = (CShisanMidashiRec)Midashis.get(i);
				// Same heading filter as createHyojiSelInfo, so tab order matches the requested
				// headings.
				if(Midashi.onRange(Nds.Period) &&
				(Midashi.IsSeizoGenka == false || Nds.SeizoGKanri == true)
				)
				{
					PageTitleArray.add(Midashi);
				}
			}

			// 必要個数のページタイトルボタンを有効&可視にし、選択
			int size = PageTitleArray.size();

			int i;
			// At most six tabs; headings past the sixth get no tab.
			for(i = 0; i < 6; i ++)
			{
				CAcToggleButton tgb = gettgbpagetitle(i);
				if(i < size)
				{
					CShisanMidashiRec Midashi = (CShisanMidashiRec)PageTitleArray.get(i);
					// On a first entry the first heading is selected; otherwise the earlier tab
					// choice stays.
					if(init == true && i == 0)
					{
						SelectedMidashiRec = Midashi;
						GroupPageTitle.setSelected(tgb);
					}
					tgb.setVisible(true);
					tgb.setEnabled(true);
					tgb.setText(Midashi.HyojiMeisho);
				}
				else
				{
					// Unused tabs are hidden, disabled and emptied, so GroupPageTitle indexes
					// cannot point past PageTitleArray.
					tgb.setVisible(false);
					tgb.setEnabled(false);
					tgb.setText("");
				}
			}

			// With four or fewer headings, the third and fourth tabs take full height (39) at x
			// 256 and 379.
			if(size >= 0 && size <= 4)
			{
				tgbPageTitle3.setBounds(new Rectangle(PosTgb3, tgbPageTitle3.getY(), tgbPageTitle3.getWidth(), BigHeight));
				tgbPageTitle4.setBounds(new Rectangle(PosTgb4, tgbPageTitle4.getY(), tgbPageTitle4.getWidth(), BigHeight));
			}
			else if(size == 5)
			{
				// With five headings, the third tab stays full height while the fourth and fifth
				// share x 379, 19 px each, one above the other.
				tgbPageTitle3.setBounds(new Rectangle(PosTgb3, tgbPageTitle3.getY(), tgbPageTitle3.getWidth(), BigHeight));
				tgbPageTitle5.setBounds(new Rectangle(PosTgb4, tgbPageTitle5.getY(), tgbPageTitle5.getWidth(), SmHeight));

				tgbPageTitle4.setBounds(new Rectangle(PosTgb4, tgbPageTitle4.getY(), tgbPageTitle4.getWidth(), SmHeight));

			}
			else if(size >= 6)
			{
				// With six or more headings, all four right tabs are 19 px: the third and fifth
				// stack at x 256, the fourth and sixth at x 379.
				tgbPageTitle3.setBounds(new Rectangle(PosTgb3, tgbPageTitle3.getY(), tgbPageTitle3.getWidth(), SmHeight));
				tgbPageTitle4.setBounds(new Rectangle(PosTgb4, tgbPageTitle4.getY(), tgbPageTitle4.getWidth(), SmHeight));
				tgbPageTitle5.setBounds(new Rectangle(PosTgb3, tgbPageTitle5.getY(), tgbPageTitle5.getWidth(), SmHeight));
				tgbPageTitle6.setBounds(new Rectangle(PosTgb4, tgbPageTitle6.getY(), tgbPageTitle6.getWidth(), SmHeight));
			}

		}
		else
		{
			int i;
			// Without a display, all six tabs are hidden and disabled.
			for(i = 0; i < 6; i ++)
			{
				CAcToggleButton tgb = gettgbpagetitle(i);
					tgb.setVisible(false);
					tgb.setEnabled(false);

			}
		}
	}

	private void dspBodyLiterals()
	{
		// Before display, all eight column labels are emptied.
		if( ! IsHyoji )
		{
			lblKingaku1.setText("");
			lblKingaku2.setText("");
			lblKingaku3.setText("");
			lblKingaku4.setText("");
			lblKingakuZenki.setText("");
			lblKoseihiZenki.setText("");
			lblSuseihi.setText("");
			lblHiritsu.setText("");

			lblKingakuZenki.setText("");
			lblKoseihiZenki.setText("");
			lblSuseihi.setText("");
		}
		else
		{
			// 明細項目の見出し
			String[] literals = ShisanhyoKanri.getItemTitleWide(SelectedMidashiRec.Type + SelectedMidashiRec.IndexOfFukuhyo,
																CAcNendoInfo.getAcNendoInfo(),
																getCurrentSelInfo().getSelDate());
			// The eight labels arrive in this order: four current amount columns, the current
			// ratio, the prior amount, the prior ratio, and the last ratio column. A null result
			// leaves the old labels.
			if(literals != null)
			{
				lblKingaku1.setText(literals[0]);
				lblKingaku2.setText(literals[1]);
				lblKingaku3.setText(literals[2]);
				lblKingaku4.setText(literals[3]);
				lblHiritsu.setText(literals[4]);

				lblKingakuZenki.setText(literals[5]);
				lblKoseihiZenki.setText(literals[6]);
				lblSuseihi.setText(literals[7]);
			}
		}
	}

	/**
	 * 指定番号のページタイトルボタンを返します（0がtgbPageTitle1）
	 */
	private CAcToggleButton gettgbpagetitle(int page)
	{
		// Index 0 to 5 maps to tgbPageTitle1 to tgbPageTitle6, the same order as GroupPageTitle;
		// any other index gives null.
		if(page==0) return tgbPageTitle1;
		else if(page==1) return tgbPageTitle2;
		else if(page==2) return tgbPageTitle3;
		else if(page==3) return tgbPageTitle4;
		else if(page==4) return tgbPageTitle5;
		else if(page==5) return tgbPageTitle6;
		else return null;
	}

	/**
	 * Re-runs the last command without resetting the scroll position, then repaints and restores
	 * focus.
	 */
	public void motoDenpyoClosed()
	{
		// 画面更新
		dispData(false, getCurrentSelInfo());

		// Repaints from the kept top row after the refresh.
		dispContents(TopIndex[Bodysu]);

		getCurrentCompo().requestFocus();
	}

	//-----------

	protected boolean isWidesize()
	{
		return true;
	}


//---------------------------------------------------------------
	/**
	 * 明細の文字サイズを通常にします
	 */
	void meiMojiSizeNormal_actionPerformed(ActionEvent e)
	{
		changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
	}

	/**
	 * 明細の文字サイズを大にします
	 */
	void meiMojiSizeLarge_actionPerformed(ActionEvent e)
	{
		changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
	}

	/**
	 * 文字サイズ設定が必要なコンポーネントを設定
	 */
	protected void prepareMojiResizeComponent()
	{
		Font font = CAcConstant.FONT_LARGE;
		// The arrow column gets the character font; every other body column gets the large font.
		prepareMojiResizeComponent(CAcConstant.FONT_CHAR, btnarrow, 1);
		prepareMojiResizeComponent(font, btnkamoku, 1);
		prepareMojiResizeComponent(font, btnhojo, 1);
		prepareMojiResizeComponent(font, txtkingaku1, 1);
		prepareMojiResizeComponent(font, txtkingaku2, 1);
		prepareMojiResizeComponent(font, txtkingaku3, 1);
		prepareMojiResizeComponent(font, txtkingaku4, 1);
		prepareMojiResizeComponent(font, txthiritsu, 1);
		prepareMojiResizeComponent(font, txtkingakuzenki, 1);
		prepareMojiResizeComponent(font, txtkoseihizenki, 1);
		prepareMojiResizeComponent(font, txtsuseihi, 1);
	}

	// 明細に表示する際の数字の文字フォントサイズ
	private Font getMeisaiNumFont()
	{
		// Follows the current detail size: middle font when normal, large otherwise.
		if(MojiSizeControl.isNormal())
			return CAcConstant.FONT_MIDDLE;
		else
			return CAcConstant.FONT_LARGE;
	}

	// 合計行に表示する際の数字の文字フォントサイズ
	private Font getGokeiNumFont()
	{
		if(MojiSizeControl.isNormal())
			return CAcConstant.FONT_MIDDLE_B;
		else
			return CAcConstant.FONT_LARGE_B;
	}

	/**
	 *	各明細に対して、使用するコンポーネントを設定します
	 *
	 * @param mojiSize 文字サイズ
	 */
	protected void resetMojiSizeForAp(byte mojiSize)
	{

		// Every body column array is registered for the given size.
		setUseBodyComponent(mojiSize, btnarrow);
		setUseBodyComponent(mojiSize, btnkamoku);
		setUseBodyComponent(mojiSize, btnhojo);
		setUseBodyComponent(mojiSize, txtkingaku1);
		setUseBodyComponent(mojiSize, txtkingaku2);
		setUseBodyComponent(mojiSize, txtkingaku3);
		setUseBodyComponent(mojiSize, txtkingaku4);
		setUseBodyComponent(mojiSize, txthiritsu);
		setUseBodyComponent(mojiSize, txtkingakuzenki);
		setUseBodyComponent(mojiSize, txtkoseihizenki);
		setUseBodyComponent(mojiSize, txtsuseihi);

	}

	/**
	 * 最大明細行数設定(文字サイズ変更後)
	 */

	protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai)
	{
		// maxMeisai must not exceed the length of the row arrays (23), because dispContents and the row
		// methods index them up to MaxMeisai - 1.
		MaxMeisai = maxMeisai;
	}

	/**
	 * スクロールバーの取得
	 */

	protected JScrollBar getScrollBarForAp(int bodyNo)
	{
		return jScrollBar1;
	}

	/**
	 * 最大表示データサイズ
	 */
	protected int getMaxDataIndex(int bodyNo)
	{
		// Counts only top-level items, not open sub-account rows: an empty list gives -1, while a
		// null list gives 0.
		if(DispArray != null)
			return DispArray.size() - 1;

		return 0;
	}

	/**
	 * 明細文字サイズの変更
	 * @param size		CMojiSizeControl.SIZE_NORMAL	→標準サイズ
	 * 					CMojiSizeControl.SIZE_LARGE	→大
	 * @param save		true:変更後のサイズを保存する
	 * */
	protected void changeMojiSize(byte size, boolean save)
	{
		// Only one body (index 0) exists on this screen.
		changeMojiSize(0, size, save);
	}

	/**
	 * 最初のフォーカス先(期間設定)
	 */
	protected JComponent getFirstCompo()
	{
		// The first month button of the period control gets first focus.
		return kikanShitei.getFirstCompo();
	}



	/**
	 * 科目に補助ありの場合の開閉設定用
	 */
	private void setModeOpen(CAcArrowButton ab, String kamokuId)
	{
		ab.setModeOpen();
		// Stores 1 (open) under the account ID. The entry persists across tab changes and
		// redisplays until an accepted detail dialog clears the map.
		mModeMap.put(kamokuId,(byte)1);
	}

	private void setModeClose(CAcArrowButton ab, String kamokuId)
	{
		ab.setModeClose();
		// Stores 0 (closed), which makes getSize and getItem skip the account's children.
		mModeMap.put(kamokuId,(byte)0);
	}

	private void setModeNone(CAcArrowButton ab)
	{
		ab.setModeNone();
	}

	private void setMode(CAcArrowButton ab, String kamokuId)
	{
		// A stored state wins over the default. A missing entry uses mHojoOpen.
		Byte slct = mModeMap.get(kamokuId);

		if(slct == null)
		{
			if(mHojoOpen)
			{
				ab.setModeOpen();
			}
			else
			{
				ab.setModeClose();
			}
		}
		else
		{
			switch((byte)slct)
			{
			case 0:
				ab.setModeClose();
				break;
			case 1:
				ab.setModeOpen();
				break;
			// Any value other than 0 or 1 shows no arrow.
			default:
				ab.setModeNone();
				break;
			}
		}
	}

	// 開いている補助科目を含めた表示行数
	private int getSize(ArrayList<CShisanhyoItem> array)
	{
		// A null array counts as zero rows.
		if(array == null)
			return 0;

		int size = array.size();
		int cnt = 0;
		for(CShisanhyoItem item : array)
		{
			Byte slct = mModeMap.get(item.m_kamokuID);
			// Closed accounts, and accounts with no entry, add no child rows.
			if(slct != null && (byte)slct == 0)
				continue;

			// Open accounts add all their children, filtered or not, as rows.
			if(slct != null && (byte)slct == 1)
			{
				if(item.m_ChildItems != null)
				{
					cnt+=item.m_ChildItems.size();
				}
			}
		}

		// Example: A open with 2 children, B closed with 4, C without an entry gives 3 + 2 = 5
		// rows.
		return size + cnt;
	}

	// 開いている補助科目を含めた表示行の項目
	private Object getItem(ArrayList<CShisanhyoItem> array, int index)
	{
		if(array == null)
			return null;

		int cnt = 0;
		for(CShisanhyoItem item : array)
		{
			// Walks the same flattening as getSize. With the example above, 0 is A, 1 and 2 are
			// A's children, 3 is B and 4 is C; an index past the end gives null.
			if(index == cnt++)
				return item;

			Byte slct = mModeMap.get(item.m_kamokuID);
			// Closed accounts skip their children in the count, just as getSize does.
			if(slct != null && (byte)slct == 0)
				continue;

			if(slct != null && (byte)slct == 1)
			{
				// A missing child list counts as no children.
				int hsize = (item.m_ChildItems == null)? 0 : item.m_ChildItems.size();
				for(int i = 0; i < hsize; i ++)
				{
					if(index == cnt++)
						return (CShisanhyoItem.CHojoItem)item.m_ChildItems.get(i);
				}
			}
		}

		return null;
	}



	//-----------------------------------------------------
	//
	// 期間指定コントロール
	//
	/**
	 * 期間指定コントロールです.<br>
	 * 決算月度のボタンで日付範囲を指定します.
	 */
	public class CKikanShiteiControl

	{
		/** イベント処理をこのクラスが行ったかどうかの判断用フラグ */
		public boolean m_eventShori = false;

		/** 処理用パネル */
		private CFieldGroupSub m_fieldGroup;
		/** 外部の次遷移コンポーネント */
		private JComponent m_outNextCompo;
		/**
		 * Inner control on pnlHdKikanFGSub. It turns clicks on the twelve month buttons and
		 * btnTsuki into a date pair that the frame reads through getSttDate and getEndDate.
		 */
		private JComponent m_nextCompo;
		/** 営業年度 */
		private CAcNendo m_nendo;

		/** 日付範囲 */
		private CDateRec[] DateHani;

		/** 期間指定のラベル */
		private JLabel lblDendtHani = new JLabel();

		/** 各月ボタン */
		private CAcToggleButton tgbGatsudo[] = new CAcToggleButton[12];
		/** 通期ボタン */
		private CAcButton btnTsuki = new CAcButton();
		/** 月度ボタングループ */
		private CButtonGroup grpButton = new CButtonGroup();
		/** 各ボタンの月度 */
		private int[] m_Gatsudo = new int[12];

		/**
		 * 開始日付を取得します.
		 * @return 開始日付
		 */
		public CDateRec getSttDate()
		{
			// Null until the first period click.
			if(DateHani == null)
				return null;

			return DateHani[0];
		}

		/**
		 * 終了日付を取得します.
		 * @return 終了日付
		 */
		public CDateRec getEndDate()
		{
			if(DateHani == null)
				return null;

			return DateHani[1];
		}

		/**
		 * クラスコンストラクタです.
		 * @param fg 処理用パネル
		 * @param nendo 営業年度情報
		 */
		public CKikanShiteiControl(CFieldGroupSub fg, CAcNendo nendo)
		{
			// The month labels come from this fiscal year, fixed at construction.
			m_fieldGroup = fg;
			m_nendo = nendo;

			// Components are built immediately, so the panel must exist first.
			prepareComponent();

		}

		/**
		 * 最初に移動するコンポーネントを取得します
		 */
		public JComponent getFirstCompo()
		{
			// The first month button, returned for the frame's first focus.
			return tgbGatsudo[0];
		}

		/**
		 * 外部フレーム次遷移コンポーネント設定
		 */
		public void setOutNextCompo(JComponent comp)
		{
			m_outNextCompo = comp;
		}

		/**
		 * 最終チェック
		 */
		public boolean finalCheck()
		{
			return true;
		}

		/**
		 * 営業年度変更時
		 */
		public void changeNendo(){}

		/**
		 * サイクル変更時
		 */
		public void changeCycle(){}

		/**
		 * 月度変更時
		 */
		public void changeGatsudo(){}


	// ------------------------
	// イベントハンドラ
		/**
		 * 問い合わせイベントの処理.
		 * @param e コンポーネントイベント
		 */
		public void onConfirmShori(SyreLiaEvent e)
		{
			m_eventShori = false;
		}

		/**
		 * 終了時のイベント処理.
		 * @param e コンポーネントイベント.
		 * @param HeaderSttDate 開始日付
		 * @param HeaderEndDate 終了日付
		 */
		public JComponent onEnteredShori(SyreLiaEvent e, CDateRec HeaderSttDate, CDateRec HeaderEndDate)
		{
			// The flag tells the frame whether this control handled the event; it is cleared for
			// every other source.
			m_eventShori = true;

			if(e.Source != tgbGatsudo[0]
			&& e.Source != tgbGatsudo[1]
			&& e.Source != tgbGatsudo[2]
			&& e.Source != tgbGatsudo[3]
			&& e.Source != tgbGatsudo[4]
			&& e.Source != tgbGatsudo[5]
			&& e.Source != tgbGatsudo[6]
			&& e.Source != tgbGatsudo[7]
			&& e.Source != tgbGatsudo[8]
			&& e.Source != tgbGatsudo[9]
			&& e.Source != tgbGatsudo[10]
			&& e.Source != tgbGatsudo[11]
			&& e.Source != btnTsuki)
			{
				// 期間指定以外のイベント
				m_eventShori = false;
				return null;
			}

			// Only month and full-period sources reach here; the result replaces DateHani.
			DateHani = getDateHani(e.Source);
			return null;

		}

		/**
		 * 変更時のイベント処理.
		 * @param e コンポーネントイベント
		 */
		public void onChangedShori(SyreLiaEvent e)
		{
			m_eventShori = true;

			m_eventShori = false;
		}
		// ------------------------

		/** 一時保存 */
		int SV_s_index = -1;
		/** 一時保存 */
		int SV_e_index = -1;

		/**
		 * パネルコンポーネント作成
		 * 部品の作成、パネルへのセットをします
		 */

		private void prepareComponent()
		{
			//位置設定
			int LX = 2;
			// Buttons sit at y 5, 35 high, from x 2.
			int LYB = 5;

			lblDendtHani.setText("日付範囲");
			lblDendtHani.setBounds(new Rectangle(LX,LYB,60,35));
			lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);
			lblDendtHani.setFont(CAcConstant.FONT_MIDDLE);
			lblDendtHani.setOpaque(false);
			m_fieldGroup.add(lblDendtHani, null);

			// Example: the label ends at x 62, month button i sits at 62 + 28i, so the twelfth
			// starts at 370 and ends at 398.
			int CurX = LX + lblDendtHani.getWidth();

			int bw = 28;
			int i;
			for(i = 0; i < 12; i ++)
			{
				tgbGatsudo[i] = new CAcToggleButton();
				tgbGatsudo[i].setBounds(new Rectangle(CurX,LYB,bw,35));
				tgbGatsudo[i].setHorizontalAlignment(SwingConstants.CENTER);
				tgbGatsudo[i].setFont(CAcConstant.FONT_MIDDLE);
				tgbGatsudo[i].setToolTipText("日付範囲にこの月度をセットします");
				tgbGatsudo[i].setBorder((i == 0 ? CAcConstant.BORDER_GRAY : CAcConstant.BORDER_GRAY_1011));
				tgbGatsudo[i].setMargin(CAcConstant.MARGIN_ZERO);
				tgbGatsudo[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
				tgbGatsudo[i].setForeground(CAcConstant.COLOR_FG_NORMAL);

				CurX += tgbGatsudo[i].getWidth();
				m_fieldGroup.add(tgbGatsudo[i], null);
				grpButton.add(tgbGatsudo[i],false);

			}

			// btnTsuki x = 60 + 336 + 5 = 401 and it is 60 wide, ending at 461 inside the 465 px
			// panel.
			CurX = lblDendtHani.getWidth() + bw * 12 + 5;

			btnTsuki.setText("通  期");
			btnTsuki.setBounds(new Rectangle(CurX,LYB,60,35));
			btnTsuki.setHorizontalAlignment(SwingConstants.CENTER);
			btnTsuki.setFont(CAcConstant.FONT_MIDDLE);
			btnTsuki.setToolTipText("月度範囲に[通期]をセットします");
			btnTsuki.setBorder(CAcConstant.BORDER_GRAY);
			btnTsuki.setMargin(CAcConstant.MARGIN_ZERO);
			btnTsuki.setBackground(CAcConstant.COLOR_BG_BUTTON);
			btnTsuki.setForeground(CAcConstant.COLOR_FG_NORMAL);
			btnTsuki.setOpaque(true);
			m_fieldGroup.add(btnTsuki, null);
			// btnTsuki joins the group as selected, while month buttons start unselected.
			grpButton.add(btnTsuki,true);



			// Labels can be set now because the fiscal year is already known.
			setHeadGatsudoLiteral();		// 営業年度が決まっているので作成

		}

		/**
		 * 月文字列を取得します.
		 * @param sysGetsuNo 月
		 */
		private String getGetsuMeisho(int sysGetsuNo)
		{
			// Only 1 to 12 become text; any other value gives an empty label.
			return (0 < sysGetsuNo && 13 > sysGetsuNo) ? String.valueOf(sysGetsuNo) : "";
		}

		/**
		 * 月度ボタンのテキストを決めます.
		 */
		private void setHeadGatsudoLiteral()
		{
			int i;
			int gno;
			for(i = 0; i < 12; i ++)
			{
				// Month index i + 1 is mapped through the fiscal year; a negative result hides the
				// button and stores -1.
				gno = m_nendo.getGatsudo(i + 1);

				if(gno < 0)
				{
					tgbGatsudo[i].setVisible(false);
					m_Gatsudo[i] = -1;
					continue;
				}

				tgbGatsudo[i].setText(getGetsuMeisho(gno));
				tgbGatsudo[i].setVisible(true);

				m_Gatsudo[i] = gno;

			}
		}


		// 押下されたボタンと前回の選択から日付範囲を求める
		private CDateRec[] getDateHani(Object src)
		{
			// btnTsuki selects the whole range, indexes 0 to 11.
			int Sevi = -1;
			int Eevi = -1;
			int srci = 0;
			if(src == btnTsuki)
			{
				Sevi = 0;
				Eevi = 11;
				srci = -1;
			}
			else
			{
				if(src == tgbGatsudo[0])
				{
					srci = 0;
				}
				else if(src == tgbGatsudo[1])
				{
					srci = 1;
				}
				else if(src == tgbGatsudo[2])
				{
					srci = 2;
				}
				else if(src == tgbGatsudo[3])
				{
					srci = 3;
				}
				else if(src == tgbGatsudo[4])
				{
					srci = 4;
				}
				else if(src == tgbGatsudo[5])
				{
					srci = 5;
				}
				else if(src == tgbGatsudo[6])
				{
					srci = 6;
				}
				else if(src == tgbGatsudo[7])
				{
					srci = 7;
				}
				else if(src == tgbGatsudo[8])
				{
					srci = 8;
				}
				else if(src == tgbGatsudo[9])
				{
					srci = 9;
				}
				else if(src == tgbGatsudo[10])
				{
					srci = 10;
				}
				else if(src == tgbGatsudo[11])
				{
					srci = 11;
				}

				//期をまたぐときは前回の選択をクリア
				if((SV_e_index < 12 && srci >= 12) || (SV_e_index >= 12 && srci < 12))
				{
					SV_s_index = -1;
					SV_e_index = -1;
				}

				//（開始月を再選択した場合）
				if(srci == SV_s_index)
				{
					// Clicking the current start again shrinks the range to that month alone.
					Sevi = SV_s_index;
					Eevi = SV_s_index;
				}
				//（終了月を再選択した場合）
				else if(srci == SV_e_index)
				{
					// Clicking the current end again shrinks the range to that month alone.
					Sevi = SV_e_index;
					Eevi = SV_e_index;
				}
				//（未選択または開始月より前を選択した場合）
				else if(SV_s_index == -1 || srci < SV_s_index)
				{
					// With nothing saved, or a month before the start, the click becomes the start
					// and the old end is kept. Example: from 3 to 7, clicking 1 gives 1 to 7.
					Sevi = srci;
					Eevi = SV_e_index;
				}
				//（開始月より後を選択した場合）
				else if(srci > SV_s_index)
				{
					// A month after the start becomes the new end. Example: from 1 to 7, clicking
					// 5 gives 1 to 5; from 3 alone, clicking 7 gives 3 to 7.
					Sevi = SV_s_index;
					Eevi = srci;
				}

				// A first click has no end yet, so the range is that single month.
				if(Eevi == -1)
				{
					Eevi = Sevi;
				}

			}

			// The result is saved so the next click extends or shrinks it.
			SV_s_index = Sevi;
			SV_e_index = Eevi;

			if(Sevi == -1 && Eevi  == -1)
			{
				return new CDateRec[2];
			}
			else
			{
				CDateRec sDate = null;
				CDateRec eDate = null;

				// Dates are computed from the current fiscal year at click time; month buttons
				// yield indexes 0 to 11.
				CAcNendo present = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
				CAcNendo sout = CAcNendoInfo.getAcNendoInfo().getAcNendo(present.getKiNo() + 1);

				if(srci < 12)
				{
					// The start is the first day of the start month's gatsudo; the end is the last
					// day of the end month's.
					sDate = present.getGesho(present.getGatsudo(Sevi + 1));
					eDate = present.getGetsumatsu(present.getGatsudo(Eevi + 1));
				}
				else
				{
					sDate = sout.getGesho(sout.getGatsudo(Sevi - 12 + 1));
					eDate = sout.getGetsumatsu(sout.getGatsudo(Eevi - 12 + 1));
				}
				//選択範囲のボタンを選択状態にする
				int i;
				// Buttons in the chosen range show selected with the selected background; all
				// others are reset.
				for(i = 0; i < tgbGatsudo.length; i ++)
				{
					if(i >= Sevi && i <= Eevi)
					{
						tgbGatsudo[i].setSelected(true);
						tgbGatsudo[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
					}
					else
					{
						tgbGatsudo[i].setSelected(false);
						tgbGatsudo[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
					}
				}

				// Both dates are returned together, so setHeaderDateHani gets a matching pair.
				CDateRec[] rtn = new CDateRec[2];
				rtn[0] = sDate;
				rtn[1] = eDate;

				return rtn;
			}

		}


	}


 /**
  * 遷移先画面の選択ダイアログ
  */
public static class CShisanhyoLinkSelectDlg extends JDialog{
 	/**
 	 * Modal chooser that returns which linked screen to open: 0 for back or Escape, or one of the
 	 * CODE constants set by a button before closing.
 	 */
 	private static final long serialVersionUID = 1L;

 	 //選択結果
 	 private int m_rtnCode = 0;

 	 //総勘定元帳
 	 public static final int CODE_SOKANJOMOTOCHO = 1;
     //内訳残高表
     public static final int CODE_UCHIWAKE = 2;
     //出納帳(科目)
     public static final int CODE_YAYOICHOBO = 3;
     //グラフ出力
     public static final int CODE_GRAPH = 4;


    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

    JLabel lblSelect = new JLabel();

    CAcButton btnSokanjoMotocho = new CAcButton();
    CAcButton btnUchiwake = new CAcButton();
    CAcButton btnYayoiChobo = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CAcButton btnGraph = new CAcButton();

	private JComponent NextCompo;
 	 // 選択画面情報
 	 public CSelInfo selInfo = null;

 	 // 呼び出し元
 	 private Frame Owner = null;
 	 // 現在のフィールド
 	 private Object CurrentField;
 	 //位置基点コンポ(setMyLocationで使用する)
 	 private JComponent m_baseCompo;
 	 //取引先指定の有無
 	 private boolean IsTorihikibetu;
 	 //勘定科目が現金出納帳の対象
 	 private boolean IsGenyokin;
 	 //勘定科目に補助科目の有無
 	 private boolean HasHojokamoku;
 	 //補助科目が選択されているか
	 private boolean IsHojo;
	 //リサイザー
	 private CResizer resizer;

 	 /**
 	  * クラスコンストラクタです.
 	  */
     public CShisanhyoLinkSelectDlg(Frame owner, JComponent baseCompo, boolean isTorihikibetu, boolean isGenyokin,
    		 							boolean hasHojokamoku, boolean isHojo, CResizer resizer)
     {

         // Modal, so the show call in showDlg waits until a button closes the dialog.
         super(owner, true);

         m_baseCompo = baseCompo;

         enableEvents(AWTEvent.WINDOW_EVENT_MASK);

         Owner = owner;

         IsTorihikibetu = isTorihikibetu;
         IsGenyokin = isGenyokin;
         HasHojokamoku = hasHojokamoku;
         IsHojo = isHojo;
         // The option flags must be stored before jbInit, which enables buttons from them.
         this.resizer = resizer;

         try
         {
             // Errors while building are only printed.
             jbInit();
             pnlFG.setup();
         }
         catch (Exception e)
         {
             e.printStackTrace();
         }

     }

 	 /**
 	  * ダイアログを表示します.
 	  * @return 選択結果（戻るの場合は0）
 	  */

     public int showDlg()
     {
    	 // The bounds are first set at the owner's container position; show then replaces the
    	 // location through setMyLocation.
    	 Point Base = CCommon.getContainerPos(Owner);

         setBounds(
             Base.x,
             Base.y,
             getWidth(),
             getHeight()
         );

         show();
         // Read after the modal show returns, so it holds the code the pressed button stored.
         return m_rtnCode;
     }

 	 /**
 	  * ダイアログを表示します.
 	  */
     public void show()
     {
         // Resizing runs before placement, so setMyLocation uses the resized size.
         if(resizer != null)
         {
            resizer.resize2(this);
         }
         setMyLocation();

         super.show();
     }


     //--パネルの部品作成----------------------------------------------------------------------------

     private void jbInit() throws Exception
     {
    	 contentPane = (JPanel)getContentPane();
         contentPane.setLayout(null);

         getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
         // Goes through this class's setSize, which adds the frame adjustment to the 210 by 260
         // content area.
         setSize(new Dimension(210,260));
         setTitle("元画面の選択");
         setResizable(false);
         // On opening, focus moves to the ledger button when the breakdown button is disabled.
         this.addWindowListener(new WindowAdapter() {
             public void windowOpened(WindowEvent e) {
                 this_windowOpened(e);
             }
         });
         //--------------------------------------------------


         pnlFG.setBounds(new Rectangle(0, 0, 210, 260));
         pnlFG.setLayout(null);
         pnlFG.setOpaque(false);

         pnlFGSub.setBounds(new Rectangle(0, 0, 210, 260));
         pnlFGSub.setLayout(null);
         pnlFGSub.setOpaque(false);

         pnlFGBdSub.setBounds(new Rectangle(0, 0, 210, 260));
         pnlFGBdSub.setLayout(null);
         pnlFGBdSub.setOpaque(false);

         lblSelect.setText("表示する画面を選択して下さい。");
         lblSelect.setBounds(new Rectangle(0, 10, 210, 20));
         lblSelect.setFont(CAcConstant.FONT_MIDDLE);
         lblSelect.setHorizontalAlignment(SwingConstants.CENTER);

         //--------------------------------------------------

         btnUchiwake.setText("内訳残高一覧表");
         btnUchiwake.setBounds(new Rectangle(30, lblSelect.getY() + lblSelect.getHeight() + 10, 150, 30));
         btnUchiwake.setBorder(CAcConstant.BORDER_GRAY);
         btnUchiwake.setMargin(CAcConstant.MARGIN_ZERO);
         btnUchiwake.setBackground(CAcConstant.COLOR_BG_BUTTON);
         btnUchiwake.setForeground(CAcConstant.COLOR_FG_NORMAL);
         btnUchiwake.setFont(CAcConstant.FONT_MIDDLE);
         // The breakdown option needs an account with sub-accounts, no client filter, and an
         // account row rather than a sub-account row.
         btnUchiwake.setEnabled(HasHojokamoku && ! IsTorihikibetu && ! IsHojo);

         //--------------------------------------------------

         btnSokanjoMotocho.setText("総勘定元帳");
         btnSokanjoMotocho.setBounds(new Rectangle(btnUchiwake.getX(), btnUchiwake.getY() + btnUchiwake.getHeight() + 10, btnUchiwake.getWidth(), 30));
         btnSokanjoMotocho.setBorder(CAcConstant.BORDER_GRAY);
         btnSokanjoMotocho.setMargin(CAcConstant.MARGIN_ZERO);
         btnSokanjoMotocho.setBackground(CAcConstant.COLOR_BG_BUTTON);
         btnSokanjoMotocho.setForeground(CAcConstant.COLOR_FG_NORMAL);
         btnSokanjoMotocho.setFont(CAcConstant.FONT_MIDDLE);

         //--------------------------------------------------

         btnYayoiChobo.setText("出納帳(科目)");
         btnYayoiChobo.setBounds(new Rectangle(btnSokanjoMotocho.getX(), btnSokanjoMotocho.getY() + btnSokanjoMotocho.getHeight() + 10, btnSokanjoMotocho.getWidth(), 30));
         btnYayoiChobo.setBorder(CAcConstant.BORDER_GRAY);
         btnYayoiChobo.setMargin(CAcConstant.MARGIN_ZERO);
         btnYayoiChobo.setBackground(CAcConstant.COLOR_BG_BUTTON);
         btnYayoiChobo.setForeground(CAcConstant.COLOR_FG_NORMAL);
         btnYayoiChobo.setFont(CAcConstant.FONT_MIDDLE);
         //出納帳の対象科目の場合のみ有効
         btnYayoiChobo.setEnabled(IsGenyokin);

         //--------------------------------------------------
         btnGraph.setText("グラフ出力");
         btnGraph.setBounds(new Rectangle(btnYayoiChobo.getX(), btnYayoiChobo.getY() + btnYayoiChobo.getHeight() + 10, btnYayoiChobo.getWidth(), 30));
         btnGraph.setBorder(CAcConstant.BORDER_GRAY);
         btnGraph.setMargin(CAcConstant.MARGIN_ZERO);
         btnGraph.setBackground(CAcConstant.COLOR_BG_BUTTON);
         btnGraph.setForeground(CAcConstant.COLOR_FG_NORMAL);
         btnGraph.setFont(CAcConstant.FONT_MIDDLE);

         //--------------------------------------------------

         btnCancel.setText("戻る");
         btnCancel.setBounds(new Rectangle(btnGraph.getX(), btnGraph.getY() + btnGraph.getHeight() + 10, btnGraph.getWidth(), 30));
         btnCancel.setBorder(CAcConstant.BORDER_GRAY);
         btnCancel.setMargin(CAcConstant.MARGIN_ZERO);
         btnCancel.setBackground(CAcConstant.COLOR_BG_BUTTON);
         btnCancel.setForeground(CAcConstant.COLOR_FG_NORMAL);
         btnCancel.setFont(CAcConstant.FONT_MIDDLE);



         //--------------------------------------------------
         pnlFG.addFgKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent e) {
                 this_keyPressed(e);
             }
         });

         contentPane.add(pnlFG, null);
         pnlFG.add(pnlFGSub, null);
         pnlFGSub.add(pnlFGBdSub, null);

         pnlFGBdSub.add(lblSelect, null);

         pnlFGBdSub.add(btnUchiwake, null);
         pnlFGBdSub.add(btnSokanjoMotocho, null);
         pnlFGBdSub.add(btnYayoiChobo, null);
         pnlFGBdSub.add(btnGraph, null);

         pnlFGBdSub.add(btnCancel, null);

         // イベントリスナー作成------------------------------------------
         pnlFG.addEventListener(new CFieldGroup.IEventListener()
            {
                // Only entered events act; copy, paste and cut are refused.
                public JComponent onEntered(SyreLiaEvent e)
                {
                    return entered(e);
                }

                public void onFocusGet(SyreLiaEvent e)
                {
                    focusGet(e);
                }

                public void onFocusLost(SyreLiaEvent e)
                {
                    focusLost(e);
                }

                public void onChanged(SyreLiaEvent e)
                {
                    changed(e);
                }

                public boolean onBodyEnd(int keyCode, int modifiers)
                {
                    return bodyEnd(keyCode, modifiers);
                }

                public void onConfirm(SyreLiaEvent e)
                {
                    confirm(e);
                }

                public boolean onCopy()
                {
                	return false;
                }

                public boolean onPaste()
                {
                	return false;
                }

                public boolean onCut()
                {
                	return false;
                }
            });

     }



     // 入力イベント処理
     private JComponent entered(SyreLiaEvent e)
     {
    	 // Each button closes the dialog with its code; btnCancel closes it with 0.
    	 if(e.Source == btnSokanjoMotocho)
    	 {
        	 btnOKShori(CODE_SOKANJOMOTOCHO);
    	 }
    	 else if(e.Source == btnUchiwake)
    	 {
    		 btnOKShori(CODE_UCHIWAKE);
    	 }
    	 else if(e.Source == btnYayoiChobo)
    	 {
    		 btnOKShori(CODE_YAYOICHOBO);
    	 }
    	 else if(e.Source == btnGraph)
    	 {
    		 btnOKShori(CODE_GRAPH);
    	 }
    	 else if(e.Source == btnCancel)
    	 {
            btnCancelShori();
    	 }

    	 return NextCompo;
     }

     /**
      * フォーカス獲得イベント処理
      */
     private void focusGet(SyreLiaEvent e)
     {
         CurrentField = e.Source;
         repaint();
     }

     /**
      * フォーカス喪失イベント処理
      */
      private void focusLost(SyreLiaEvent e)
      {
      }



      /**
       * 入力値変更時イベント処理
       */
      private void changed(SyreLiaEvent e)
      {
      }

      // ---------------------------------------------------------

      /**
       * 明細の最後で呼ばれます.
       */
      private boolean bodyEnd(int DspIndex, int RealIndex)
      {
          return true;
      }

      /**
       * 問い合わせイベント処理
       */
      private void confirm(SyreLiaEvent e)
      {
          NextCompo = null;
      }



//     -----------------------------------------


     private void btnOKShori(int rtnCode)
     {
         dispose();
         // The code is stored right after dispose and before showDlg reads it.
         m_rtnCode = rtnCode;

     }

     void btnCancelShori()
     {
         dispose();
         m_rtnCode = 0;
     }

     /**
      * ダイアログ上でキーが押されたときの動作
      */
     void this_keyPressed(KeyEvent e)
     {
         // Escape behaves like the back button.
         if(e.getKeyCode() == KeyEvent.VK_ESCAPE) btnCancelShori();
     }

     /**
      * ダイアログが表示されたときの動作
      */
     private void this_windowOpened(WindowEvent e)
     {
    	 // The breakdown button gets initial focus only when it is enabled.
    	 if(btnUchiwake.isEnabled() == false)
    	 {
    		 btnSokanjoMotocho.requestFocus();
    	 }
     }

     /**
      * 現在のコンポーネントを取得します.
      * @return 現在のコンポーネント
      */
     private JComponent getCurrentCompo()
     {
         // Without a focused field, btnUchiwake is treated as current for the focus drawing.
         if(CurrentField != null)
             return (JComponent)CurrentField;
         else
             return btnUchiwake;
     }


     public void paint(Graphics g)
     {
         // After normal painting, the current component gets the shared focus decoration.
         super.paint(g);

         // 現在コンポーネントの描画
         CCommon.paintCurCompo(this, g, getCurrentCompo());
     }

     /**
      * ウィンドウサイズを設定します。サイズには外枠は加味しません
      * @param rtSize 実表示領域サイズ
      */
     public void setSize(Dimension rtSize)
     {
         // getAdjustSize gives the frame extra width and height, so rtSize is the inner area.
         int rtn[] = CAcConstant.getAdjustSize(this);
         super.setSize(new Dimension(rtSize.width + rtn[0], rtSize.height + rtn[1]));
     }



     // 表示場所の設定（基点コンポーネントの直下、画面からはみ出す場合は反対側）
     void setMyLocation()
     {
         // The dialog starts just below the row button it was opened for.
         Point point = CCommon.getContainerPos(m_baseCompo);
         point.y = point.y + m_baseCompo.getHeight();

         Dimension size = this.getSize();
         Dimension display = Toolkit.getDefaultToolkit().getScreenSize();

         // Example: base at x 900 and 180 wide, dialog 210 wide, screen 1024. Since 900 + 210 >
         // 1024, x becomes 900 - 210 + 180 = 870, aligning the right edges.
         if(point.x + (int)size.getWidth() > display.getWidth())
             point.x = point.x - (int)size.getWidth() + m_baseCompo.getWidth();
         // If the dialog would pass the bottom of the screen, it is placed above the base button
         // instead.
         if(point.y + (int)size.getHeight() > display.getHeight())
            point.y = point.y - (int)size.getHeight() - m_baseCompo.getHeight();


         // Final position after both overflow checks.
         this.setLocation(point.x, point.y);
     }
 }
}
