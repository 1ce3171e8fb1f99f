/*
 * Shows a monthly balance trend table, with account rows that can expand into sub-account rows, a
 * window of five month columns, and a leading total (or opening balance) column and ratio column.
 * btnHyoji_entered collects conditions in a dialog and builds the query command. dispData runs it
 * through ActCtl, and dsptgbPageTitle1s turns the matching heading records into up to six toggle
 * buttons. tgbPageTitle_entered then picks DispArray for the selected heading, and dispContents
 * paints it. getSize and getItem flatten parents and their open children using mModeMap, and
 * TopIndex[Bodysu] and LeftIndex are the shared row and month offsets. A click on a row or amount
 * goes through openMotocho, whose nested CShisanhyoLinkSelectDlg chooses between a general ledger,
 * a breakdown table and a graph.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcArrowButton;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcNumberText;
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
import AcData.CActGetujiZanSuiiHyoCom;
import AcData.CActGetujiZanSuiiHyoInfo;
import AcData.CActGraphKamoku3KihikakuCom;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItem.CHojoItem;
import AcData.CShisanhyoItemArray;
import AcData.CShisanhyoItemKanriGokeizanaka;
import AcData.IShisanhyoItem;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import AcGraph.CKamoku3kiSuii;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CActGraphReportCom;
import CmData.CCmConstant;
import CmData.CDateRange;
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
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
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
import javax.swing.border.Border;

/**
 * 月次残推移表のフレームクラス
 */
public class CGetujiZanSuiiHyoFrm extends CSyreLiaFrm2 {
	private static final long serialVersionUID = 1L;

	/** 検索キー */
	private CSelInfo KensakuSelInfo = null;
	/** 詳細画面の検索キー */
	private CSelInfo DetailsSelInfo = null;
	
	/** アクションコントロール */
	private CActionControl ActCtl;
	/** アクションコマンド */
	private CActGetujiZanSuiiHyoCom ShisanCom;
	/** 検索結果 */
	private CActGetujiZanSuiiHyoInfo ShisanInfo = null;
	/** 表示データ配列 */
	private ArrayList<CShisanhyoItem> DispArray = null;
	
	/** 次にカーソルが乗るコンポーネント */
	JComponent NextCompo = null;

	/** 明細の表示行数 */
	private int MaxMeisai = 23;
	/** 画面に表示する月の縦軸のカラム数 */
	private int MaxHItemsu = 5;
	
	/** 累計で使う月数 */
	private int shukeisu = 0;

	/** 表示されているカラムの区分群の左端月のインデックス */
	private int LeftIndex;

	/** 選択している月次のインデックス(画面上の位置) */
	private int CurrentHIndex;
	
	
	/** フレームをリンクされるフレームに変換時に使う */
	private CFrameLink Link;
	
	/** 対象年度 */
	private CAcNendo mTaishoNendo;
	/** 負の金額の表示文字 */
	private String minusMoji;
	/** 単位が円ならtrue、千円ならfalse */
	private boolean IsYenTani0 = true;

	/** ダイアログのはじめての表示 */
	private boolean isDlgFirstCall = true;
	
	/** メニューフレーム */
	CAcMenuFrm MenuFrm;
	/** 見出し明細配列 */
	CRefArray PageTitleArray;
	/** 対象の見出し表示順位 */
	CShisanMidashiRec SelectedMidashiRec = null;
	/** 対象の見出し管理 */
	CShisanhyoItemKanriGokeizanaka ShisanhyoKanri = null;
	
	/** 補助科目を展開して表示するか */
	private boolean mHojoOpen = false;
	/** 科目の展開・収納を保持するハッシュ */
	private HashMap<String, Byte> mModeMap = new HashMap<String, Byte>();
	
	/**
	 * Builds the frame in a fixed order: the action control for this program ID, then the
	 * components in jbInit, then pnlFG.setup() over what jbInit added. A CAcException becomes a
	 * CAcInstanceException so the caller can refuse the frame. Any other exception is printed and
	 * construction still returns.
	 */
	public CGetujiZanSuiiHyoFrm() throws CAcInstanceException {
		MenuFrm = CAcMenuFrm.getAcMenu();
		// Window events must be enabled so processWindowEvent sees WINDOW_CLOSING and can ask
		// assureModify before disposing.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try {
			ActCtl = new CActionControl(COperationInfo.getPgID(this));
			ActCtl.initialize();

			jbInit();

			pnlFG.setup();

		} catch(CAcException e) {
			throw new CAcInstanceException(e);

		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	JPanel contentPane;
	/**
	 * The anonymous field group overrides its left and right edge checks. Inside the month area,
	 * the cursor then stays on the edge column while more months can scroll in, and
	 * this_keyPressed shifts LeftIndex instead.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry() {
		private static final long serialVersionUID = 1L;
		public boolean canMoveToLeft() {
			// 左移動不可にするか？
			if (IsHyoji) {
				if (CurrentHIndex >= 0) {
					if (CurrentHIndex == 0) {
						if (LeftIndex > 0) {
							return false;
						}
					}
				}
			}
			return true;
		}
		// Blocks leaving the right-most month column while later months exist. Example: with
		// shukeisu 12, LeftIndex 6 gives 11 < 12 and blocks, while LeftIndex 7 allows the move.
		public boolean canMoveToRight() {
			// 右移動不可にするか？
			if (IsHyoji) {
				if (CurrentHIndex >= 0) {
					if (CurrentHIndex == MaxHItemsu-1) {
						if (LeftIndex + MaxHItemsu < shukeisu) {
							return false;
						}
					}
				}
			}
			return true;
		}
	};
	/**
	 * The header sub-group holds the display button and the condition label. The body sub-group
	 * holds the row arrays and the vertical scrollbar.
	 */
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();

	CAcButton btnHyoji = new CAcButton(); // 表示
	JLabel lblPrevJoken = new JLabel();

	/**
	 * The six heading buttons stand for up to six heading records. gettgbpagetitle maps index 0 to
	 * 5 onto them in numeric order, whatever order they are declared in.
	 */
	CAcToggleButton tgbPageTitle1 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle2 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle3 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle5 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle4 = new CAcToggleButton();
	CAcToggleButton tgbPageTitle6 = new CAcToggleButton();
	CButtonGroup GroupPageTitle = new CButtonGroup();

	/** メニューバー */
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
	JMenu menSettei = new JMenu();
	JMenu menMojiSize = new JMenu();
	JMenuItem meiMojiSizeNormal = new JMenuItem();
	JMenuItem meiMojiSizeLarge = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	Border border1;
	Border border2;

	JLabel lblKamoku = new JLabel();
	JLabel lblKishuZandaka = new JLabel();
	/**
	 * These arrays take their lengths from MaxHItemsu and MaxMeisai as the field initialisers run.
	 * Those fields are declared earlier, so the lengths are 5 columns and 23 rows.
	 */
	JLabel[] lblColums_Nendo = new JLabel[MaxHItemsu];
	
	/**
	 * These single components are the row-0 templates. jbInit stores them at index 0 of the row
	 * arrays below before the arrays are handed to pnlBdFGSub.
	 */
	CAcArrowButton btnArrow = new CAcArrowButton();
	CAcButton btnKamoku = new CAcButton();
	CAcButton btnHojo = new CAcButton();
	CAcKingakuText txtKishuZandaka = new CAcKingakuText();
	CAcNumberText txtHiritsu = new CAcNumberText();
	CAcButton[] btnKingaku = new CAcButton[MaxHItemsu];
	
	/**
	 * Event sources for the body are these whole arrays; SyreLiaEvent.Index gives the screen row
	 * within them.
	 */
	CAcArrowButton[] btnarrow = new CAcArrowButton[MaxMeisai];
	CAcButton[] btnkamoku = new CAcButton[MaxMeisai];
	CAcButton[] btnhojo = new CAcButton[MaxMeisai];
	CAcKingakuText[] txtKishuZandaka_Ary = new CAcKingakuText[MaxMeisai];
	CAcNumberText[] txtHiritsu_Ary = new CAcNumberText[MaxMeisai];
	/**
	 * Indexed as [month column][screen row], so btnkingaku[i] is the whole column i and is what
	 * isBtnKingaku and getCurrentItemIndex compare against.
	 */
	CAcButton[][] btnkingaku = new CAcButton[MaxHItemsu][MaxMeisai];

	JScrollBar scbVertical = new JScrollBar();
	JScrollBar scbHorizontal = new JScrollBar();
	/**
	 * svvIndex and svhIndex remember the last clicked amount cell (screen row, month column),
	 * starting at -1 for none. A second click on the same cell opens the ledger for that month.
	 */
	private int svvIndex = -1;
	private int svhIndex = -1;

	/** 補助科目の行からグラフを出力するか */
	private boolean isClickedHojoKamoku;
	/** グラフの出力条件 */
	private CPrintJoken graphOutputJoken = new CPrintJoken();
	/** グラフのアクションコマンド */
	private CActGraphKamoku3KihikakuCom actGraphCom;
	/** グラフの検索キー */
	private CSelInfo graphSelInfo = null;


	/**
	 * Lays everything out with null layouts and absolute pixel positions. Each column's x is
	 * chained from the previous component, so widening one column shifts the rest.
	 */
	protected void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
		contentPane.setLayout(null);
		this.setSize(new Dimension(1024, 742));
		pnlFG.setBounds(new Rectangle(0, 0, 1022, 760));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);
		pnlHdFGSub.setBounds(new Rectangle(0, 32, 1022, 33));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);
		pnlBdMeisho.setBounds(new Rectangle(2, 98, 986, 21));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setOpaque(true);
		pnlBdMeisho.setBackground(CAcConstant.COLOR_SEPARATOR);
		pnlBdFGSub.setBounds(new Rectangle(2, 119, 1002, 483));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setOpaque(true);
		pnlBdFGSub.setBackground(CAcConstant.COLOR_SEPARATOR);


		// Header buttons are meisaiHeight + 3 = 23 high and body cells meisaiHeight + 1 = 21. That
		// matches the 21 pixel row pitch given to setBodyInterval later.
		int meisaiHeight = 20;
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new java.awt.Rectangle(40, 5, 100, (meisaiHeight + 3)));
		btnHyoji.setBorder(CAcConstant.BORDER_GRAY);
		btnHyoji.setMargin(CAcConstant.MARGIN_ZERO);
		btnHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnHyoji.setFont(CAcConstant.FONT_MIDDLE);

		// The condition label starts 10 pixels right of the display button: 40 + 100 + 10 = 150.
		lblPrevJoken.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth() + 10, btnHyoji.getY(),680,meisaiHeight));
		lblPrevJoken.setHorizontalAlignment(SwingConstants.LEFT);
		lblPrevJoken.setFont(CAcConstant.FONT_MIDDLE);

		// Heading toggles start under the display button at x 40, each 122 wide with a 2 pixel
		// gap, so they sit at 40, 164, 288 and so on.
		tgbPageTitle1.setBounds(new Rectangle(btnHyoji.getX(),70,122,meisaiHeight+3	));
		tgbPageTitle1.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle1.setMargin(CAcConstant.MARGIN_ZERO);
		tgbPageTitle1.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle1.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle1.setFont(CAcConstant.FONT_MIDDLE);
		
		tgbPageTitle2.setBounds(new Rectangle(tgbPageTitle1.getX() + tgbPageTitle1.getWidth() + 2, tgbPageTitle1.getY(),tgbPageTitle1.getWidth(),meisaiHeight+3));
		tgbPageTitle2.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle2.setMargin(CAcConstant.MARGIN_ZERO);
		tgbPageTitle2.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle2.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle2.setFont(CAcConstant.FONT_MIDDLE);

		tgbPageTitle3.setBounds(new Rectangle(tgbPageTitle2.getX() + tgbPageTitle2.getWidth() + 2, tgbPageTitle2.getY(),tgbPageTitle2.getWidth(),meisaiHeight+3));
		tgbPageTitle3.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle3.setMargin(CAcConstant.MARGIN_ZERO);
		tgbPageTitle3.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle3.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle3.setFont(CAcConstant.FONT_MIDDLE);

		tgbPageTitle4.setBounds(new Rectangle(tgbPageTitle3.getX() + tgbPageTitle3.getWidth() + 2, tgbPageTitle3.getY(),tgbPageTitle3.getWidth(),meisaiHeight+3));
		tgbPageTitle4.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle4.setMargin(CAcConstant.MARGIN_ZERO);
		tgbPageTitle4.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle4.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle4.setFont(CAcConstant.FONT_MIDDLE);

		tgbPageTitle5.setBounds(new Rectangle(tgbPageTitle4.getX() + tgbPageTitle4.getWidth() + 2, tgbPageTitle4.getY(),tgbPageTitle4.getWidth(),meisaiHeight+3));
		tgbPageTitle5.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle5.setMargin(CAcConstant.MARGIN_ZERO);
		tgbPageTitle5.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle5.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle5.setFont(CAcConstant.FONT_MIDDLE);

		tgbPageTitle6.setBounds(new Rectangle(tgbPageTitle5.getX() + tgbPageTitle5.getWidth() + 2, tgbPageTitle5.getY(),tgbPageTitle5.getWidth(),meisaiHeight+3));
		tgbPageTitle6.setBorder(CAcConstant.BORDER_GRAY);
		tgbPageTitle6.setMargin(CAcConstant.MARGIN_ZERO);
		tgbPageTitle6.setBackground(CAcConstant.COLOR_BG_BUTTON);
		tgbPageTitle6.setForeground(CAcConstant.COLOR_FG_NORMAL);
		tgbPageTitle6.setFont(CAcConstant.FONT_MIDDLE);

		lblKamoku.setText("勘定科目");
		lblKamoku.setBounds(new java.awt.Rectangle(0, 0, 194, meisaiHeight));
		lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamoku.setBorder(CAcConstant.BORDER_GRAY);
		lblKamoku.setOpaque(true);
		lblKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKamoku.setFont(CAcConstant.FONT_MIDDLE);

		// The second header starts at x 194 and is 167 wide. That equals the 102 pixel amount
		// field plus the 65 pixel ratio field, so this one label spans both body columns.
		lblKishuZandaka.setBounds(new Rectangle(lblKamoku.getX() + lblKamoku.getWidth(),lblKamoku.getY(),167,meisaiHeight	));
		lblKishuZandaka.setHorizontalAlignment(SwingConstants.CENTER);
		lblKishuZandaka.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblKishuZandaka.setOpaque(true);
		lblKishuZandaka.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKishuZandaka.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKishuZandaka.setFont(CAcConstant.FONT_MIDDLE);
		
		// Month headers are 125 wide starting at 194 + 167 = 361. The fifth ends at 361 + 5 * 125
		// = 986, the width of pnlBdMeisho.
		int x = lblKishuZandaka.getX() + lblKishuZandaka.getWidth();
		for (int i=0;i<MaxHItemsu;i++) {
			lblColums_Nendo[i] = new CAcLabel();

			lblColums_Nendo[i].setBounds(new java.awt.Rectangle(x,lblKishuZandaka.getY(),125, meisaiHeight));
			lblColums_Nendo[i].setHorizontalAlignment(SwingConstants.CENTER);
			lblColums_Nendo[i].setBorder(CAcConstant.BORDER_GRAY_1011);
			lblColums_Nendo[i].setOpaque(true);
			lblColums_Nendo[i].setBackground(CAcConstant.COLOR_BG_LITERAL);
			lblColums_Nendo[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
			lblColums_Nendo[i].setFont(CAcConstant.FONT_MIDDLE);
			x += lblColums_Nendo[i].getWidth();
		}

	
		btnArrow.setBounds(new Rectangle(0, 0, 20 ,meisaiHeight+1));
		btnArrow.setHorizontalAlignment(SwingConstants.CENTER);
		btnArrow.setFont(CAcConstant.FONT_MIDDLE);
		btnArrow.setMargin(CAcConstant.MARGIN_ZERO);
		btnArrow.setAcEditable(false);
		btnArrow.setBackground(CAcConstant.COLOR_BG_BLANK);

		// The account button fills the 174 pixels left after the 20 pixel arrow. The sub-account
		// button covers the whole 194 pixel column instead, and dispLine shows one or the other
		// per row.
		btnKamoku.setBounds(new Rectangle(btnArrow.getX() + btnArrow.getWidth(), btnArrow.getY(),lblKamoku.getWidth() - btnArrow.getWidth(),meisaiHeight+1));
		btnKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		btnKamoku.setFont(CAcConstant.FONT_MIDDLE);
		btnKamoku.setMargin(CAcConstant.MARGIN_ZERO);
		btnKamoku.setAcEditable(false);
		btnKamoku.setBackground(CAcConstant.COLOR_BG_BLANK);

		btnHojo.setBounds(new Rectangle(btnArrow.getX(), btnArrow.getY(),lblKamoku.getWidth(),meisaiHeight+1));
		btnHojo.setHorizontalAlignment(SwingConstants.LEFT);
		btnHojo.setFont(CAcConstant.FONT_MIDDLE);
		btnHojo.setMargin(CAcConstant.MARGIN_ZERO);
		btnHojo.setAcEditable(false);
		btnHojo.setBackground(CAcConstant.COLOR_BG_BLANK);

		// Amount and ratio fields start at 20 + 174 = 194, under the header label.
		txtKishuZandaka.setBounds(new Rectangle(btnKamoku.getX() + btnKamoku.getWidth(), btnKamoku.getY(),102,meisaiHeight+1));
		txtKishuZandaka.setFont(CAcConstant.FONT_MIDDLE);
		txtKishuZandaka.setMargin(CAcConstant.MARGIN_ZERO);
		txtKishuZandaka.setHorizontalAlignment(SwingConstants.RIGHT);

		txtHiritsu.setBounds(new Rectangle(txtKishuZandaka.getX()+txtKishuZandaka.getWidth(),txtKishuZandaka.getY(),65,meisaiHeight+1));
		txtHiritsu.setFont(CAcConstant.FONT_MIDDLE);
		txtHiritsu.setMargin(CAcConstant.MARGIN_ZERO);
		txtHiritsu.setHorizontalAlignment(SwingConstants.RIGHT);

		// Body amount buttons start at 194 + 102 + 65 = 361 with the same 125 pixel width, so each
		// lines up with its month header.
		x = txtHiritsu.getX() + txtHiritsu.getWidth();
		for(int i = 0; i < MaxHItemsu ;i++) {
			btnKingaku[i] = new CAcButton();
			btnKingaku[i].setBounds(new java.awt.Rectangle(x, txtHiritsu.getY(), 125, meisaiHeight+1));
			btnKingaku[i].setHorizontalAlignment(SwingConstants.RIGHT);
			btnKingaku[i].setFont(CAcConstant.FONT_MIDDLE);
			btnKingaku[i].setMargin(CAcConstant.MARGIN_ZERO);
			btnKingaku[i].setAcEditable(false);
			btnKingaku[i].setBackground(CAcConstant.COLOR_BG_BLANK);
			x += btnKingaku[i].getWidth();
		}
		// The vertical bar sits right of the last amount column at x 986 and is 483 high like
		// pnlBdFGSub. The ranges set here are replaced by setValues in dispContents.
		scbVertical.setBounds(new java.awt.Rectangle(btnKingaku[MaxHItemsu -1].getX() + btnKingaku[MaxHItemsu -1].getWidth() ,btnKingaku[MaxHItemsu -1].getY(), 16, 483));
		scbVertical.setVisibleAmount(5);
		scbVertical.setMinimum(0);
		scbVertical.setMaximum(MaxMeisai - 1);
		scbVertical.setBlockIncrement(MaxMeisai);
		// The horizontal bar spans the five month columns (125 * 5 = 625) at y 602, just under the
		// body panel, which ends at 119 + 483.
		scbHorizontal.setBounds(new java.awt.Rectangle(txtHiritsu.getX()+txtHiritsu.getWidth() + 2, 602, 125*MaxHItemsu, 16));
		scbHorizontal.setOrientation(JScrollBar.HORIZONTAL);
		scbHorizontal.setVisibleAmount(5);
		scbHorizontal.setMinimum(1);
		scbHorizontal.setMaximum(MaxHItemsu -1);
		scbHorizontal.setBlockIncrement(MaxHItemsu);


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
  		// Ctrl+P runs the same print handler as F11.
  		meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));	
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

		menEdit.setText("編集 (E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
		menEdit.setFont(CAcConstant.FONT_MIDDLE);

		meiCopy.setText("コピー (C)");
		meiCopy.setMnemonic('C');
		meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiCopy.setFont(CAcConstant.FONT_MIDDLE);
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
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

		// The row pitch of 21 pixels matches the 21 pixel body cells set above.
		pnlFG.setBodyInterval(21);

		setMaxKetasu();

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlHdFGSub.add(lblPrevJoken,null);
		pnlHdFGSub.add(btnHyoji, null);
		
		pnlFG.add(tgbPageTitle1,null);
		pnlFG.add(tgbPageTitle2,null);
		pnlFG.add(tgbPageTitle3,null);
		pnlFG.add(tgbPageTitle4,null);
		pnlFG.add(tgbPageTitle5,null);
		pnlFG.add(tgbPageTitle6,null);
		
		// tgbPageTitle1 starts selected. The buttons are added in the order 1 to 6, which matches
		// gettgbpagetitle, so GroupPageTitle.getIndex() can index PageTitleArray, filled in that
		// same order.
		GroupPageTitle.add(tgbPageTitle1,true);
		GroupPageTitle.add(tgbPageTitle2,false);
		GroupPageTitle.add(tgbPageTitle3,false);
		GroupPageTitle.add(tgbPageTitle4,false);
		GroupPageTitle.add(tgbPageTitle5,false);
		GroupPageTitle.add(tgbPageTitle6,false);

		pnlBdMeisho.add(lblKamoku,null);
		pnlBdMeisho.add(lblKishuZandaka,null);
		for(int i=0;i<lblColums_Nendo.length;i++) {
			pnlBdMeisho.add(lblColums_Nendo[i],null);
		}
		pnlBdFGSub.add(scbVertical, null);
		pnlFG.add(scbHorizontal, null);

		// Row 0 of each body array is the template component built above. The arrays are then
		// registered with the body panel as units.
		btnarrow[0] = btnArrow;
		btnkamoku[0] = btnKamoku;
		btnhojo[0] = btnHojo;
		txtKishuZandaka_Ary[0] = txtKishuZandaka;
		txtHiritsu_Ary[0] = txtHiritsu;
		
		for(int i=0; i<MaxHItemsu; i++)
			btnkingaku[i][0] = btnKingaku[i];
		
		pnlBdFGSub.add(btnarrow, null);
		pnlBdFGSub.add(btnkamoku,null);
		pnlBdFGSub.add(btnhojo,null);
		pnlBdFGSub.add(txtKishuZandaka_Ary,null);
		pnlBdFGSub.add(txtHiritsu_Ary,null);
		for(int i=0; i<MaxHItemsu; i++)
			pnlBdFGSub.add(btnkingaku[i], null);
		
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		menEdit.addSeparator();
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
		menHelp.add(meiHelp);

		setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, btnkamoku);

		addListeners();
		HasPrintLink = true;

		// Vertical moves go to the inherited onScrollBarChanged. Horizontal moves go to
		// onHorizontalScrollBarChanged, which shifts LeftIndex.
		scbVertical.addAdjustmentListener(
				new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					onScrollBarChanged(e);
				}
			}
		);


		scbHorizontal.addAdjustmentListener(
				new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					onHorizontalScrollBarChanged(e);
				}
			}
		);

		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(btnarrow, false);
		pnlFG.setModeSensitive(btnkamoku, false);
		pnlFG.setModeSensitive(btnhojo, false);
		pnlFG.changeMode(false,CAcConstant.COLOR_FG_NORMAL);

		setCodeDispChanged(MenuFrm.isCodeDisp());
		this.setMojiSizeProperties(5, 5);
		
	}

	
	
	
	
	/**
	 * setFristState runs before super.show(), so the frame opens with the cleared screen. The
	 * column widths are then fitted to the font size once it is visible.
	 */
	public void show() {
		setFristState();
		
		super.show();
		
		//テーブルの列幅を初回のみ、文字幅の変更にあわせて変更
		firstResetMojiSize();
		
	}

	/**
	 * Painting covers the arrow column through the last month column, one line per row, starting
	 * at data index 0.
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = btnarrow;
		pnlFG.EndCompo = btnkingaku[MaxHItemsu - 1];
		pnlFG.MinIndex = 0;
		pnlFG.LineSu = 1;
	}

	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		
		// F6 is relabelled as the ledger jump before super builds the function buttons from it.
		btnF6.setText("<html><center>F6<br>元帳へ</center></html>");
		super.setFunctionButton();
	}


	protected void setTitleLabels() {
		super.setTitleLabels();
		setTitle("月次残高推移表");
		lblTitle.setText(getLabelTitle(CSjis.AcTrim(getTitle())));
		lblTitle.setBounds(new Rectangle(-3,-5,330,38));
	}




	/** 初期状態を設定する */
	protected void setFristState() {
		// Resets the screen to nothing shown. The condition text is empty, the heading buttons are
		// hidden, and rows repaint from DispArray, which is null on the first call, so every row
		// is blank.
		ExecMode = 3;
		setModified(false);
		dspJoken(false);
		dsptgbPageTitle1s(false, null, true);
		dispContents(TopIndex[Bodysu],LeftIndex);
		btnControl();
	}


	/**
	 * The end index passed on is the flattened row count from getSize, so open sub-account rows
	 * count as rows.
	 */
	protected boolean onBodyEndShori(int keyCode, int modifiers) {
		int start = 0;
		int end = 0;
		if (DispArray != null) {
			end = getSize(DispArray);
		}
		return onBodyEndShori(keyCode, modifiers, start, end);
	}

	protected void onChangeShori(SyreLiaEvent e) {
		btnControl();
	}

	protected void onConfirmShori(SyreLiaEvent e) {
		NextCompo = null;
	}

	protected void onFocusGetShori(SyreLiaEvent e) {
		// CurrentHIndex is refreshed before super and btnControl run, so both see the month column
		// now focused, or -1 when focus is outside the amount columns.
		CurrentHIndex = getCurrentItemIndex(e);
		super.onFocusGetShori(e);
		btnControl();
	}

	protected JComponent onEnteredShori(SyreLiaEvent e) {

		// Dispatches by which component or row array fired. Each branch sets NextCompo, the
		// component that should take focus next.
		if (e.Source == btnHyoji) {			// 表示ボタン
			btnHyoji_entered();

			NextCompo = (JComponent)e.Source;
		}else if (e.Source == tgbPageTitle1 || e.Source == tgbPageTitle2 || e.Source == tgbPageTitle3||
				e.Source == tgbPageTitle5 || e.Source == tgbPageTitle4 || e.Source == tgbPageTitle6) {	// 見出し移動
			/** ↓のgetIndexメソッドを使うために先に処理 */
			GroupPageTitle.setSelected((AbstractButton)e.Source);
			// Changing heading resets the row and month offsets to 0 before the new DispArray is
			// built and painted.
			TopIndex[Bodysu] = 0;
			LeftIndex = 0;
			tgbPageTitle_entered();
			
			NextCompo = (JComponent)e.Source;
			
		} else if(e.Source == btnkamoku || e.Source == btnhojo) {
			if(IsHyoji) {
				// 行データが存在する場合のみ元帳を開く
				int cIndex = TopIndex[Bodysu] + e.Index;
				if(DispArray != null && cIndex < getSize(DispArray)) {
					openMotocho(CurrentIndex, -1);	// F6処理
				}
			}
			NextCompo = getCurrentCompo();
			
		} else if(isBtnKingaku(e.Source)) {					// 金額ボタン
			// 月次金額ボタンをクリックした場合
			if(CurrentHIndex >= 0){
				// The first click on an amount cell only records it. A second click on the same
				// row and column opens the ledger for that month. Example: clicking row 3, column
				// 2 sets svvIndex 3 and svhIndex 2; clicking it again opens the ledger.
				if(svvIndex == CurrentIndex && svhIndex == CurrentHIndex) {
					// 同じ行×同じ月をクリックした場合のみ、元帳を開く
					openMotocho(CurrentIndex, CurrentHIndex);
				}
			}else{
				openMotocho(CurrentIndex, CurrentHIndex);
			}
			svvIndex = CurrentIndex;
			svhIndex = CurrentHIndex;

		} else if(e.Source == btnarrow) {			// ▲・▼をクリック時
			// 展開・収納状態が変わる。

			if(IsHyoji) { // 何か表示されているなら
				int cIndex = TopIndex[Bodysu] + e.Index;
				if(cIndex < getSize(DispArray)) { // 表示件数内なら
					Object[] item = getItem(DispArray, cIndex);
					Object o = item[0];
					if (o instanceof CShisanhyoItem) {
						CShisanhyoItem ShItem = (CShisanhyoItem)o;
						CAcArrowButton compo = btnarrow[e.Index];
						// The arrow toggles between closed (0) and open (1), and setModeOpen or
						// setModeClose records the choice in mModeMap under the account ID. Arrows
						// in other modes are left alone.
						switch (compo.getMode()) {
						case 0: // 閉じてるなら、開く
							setModeOpen(compo, ShItem.m_kamokuID);
							break;
						case 1: // 開いてるなら、閉じる
							setModeClose(compo, ShItem.m_kamokuID);
							break;
						}
					}
				}
				// A repaint is needed because getSize and getItem read mModeMap, so the child rows
				// under the toggled account appear or vanish here.
				dispContents(TopIndex[Bodysu]);
			}
			
			NextCompo = btnkamoku[e.Index];
		}

		return super.onEnteredShori(e);
	}
	
	/**
	 * Maps the event's source array to its month column. For example, the btnkingaku[2] column
	 * gives 2; any other source gives -1.
	 */
	private int getCurrentItemIndex(SyreLiaEvent e)
	{
		for(int i=0; i<MaxHItemsu; i++)
		{
			if(e.Source == btnkingaku[i])
				return i;
		}
		return -1;
	}

	
	/** 元帳データを開く
	 * 勘定科目と補助科目と対象期間を条件にして元帳を開くようにする。
	 *
	 * @param row 実際の表示インデックス
	 * @param hRow 月の列のインデックス
	 */
	private void openMotocho(int row, int hRow) {
		// Builds a search for the row under the cursor and opens the linked screen. hRow is a
		// month column, or -1 for the whole searched period. The first three returns drop calls
		// with nothing shown, no row, or a row past the data.
		if(IsHyoji == false) return;
		if(row < 0) return;
		int index = TopIndex[Bodysu] + row;
		if(getSize(DispArray) <= index) return;
		

		// getItem returns the row object in item[0]. For a sub-account row it also returns the
		// parent account in item[1].
		Object[] item = getItem(DispArray, TopIndex[Bodysu] + CurrentIndex); // 実際のデータを取得
		
		Object o = item[0];
		CShisanhyoItem ShItem = null;
		CShisanhyoItem ShItemOya = null;
		CHojoItem ShHojo = null;

		CKamokuRec kRec = null;
		CHojokamokuRec hojoKRec = null;

		// 勘定科目を探す
		if (o instanceof CShisanhyoItem) {
			// カーソルが科目上に乗っている場合
			ShItem = (CShisanhyoItem)o;
			// 科目明細行のみ対象
			if( ShItem.m_itemType == CShisanhyoItem.ITEMTYPE_KAMOKU) {
				kRec = ShItem.m_kamokuRec;
				ShHojo = null;
			}else{
				return;
			}
		} else if(o instanceof CShisanhyoItem.CHojoItem) {
			// カーソルが補助科目上に乗っている場合
			ShHojo = (CShisanhyoItem.CHojoItem)o;
			kRec = ShHojo.mKamokuRec;
			hojoKRec = ShHojo.mHojoRec;
			ShItemOya = (CShisanhyoItem)item[1];
			// 一応確認
			if( ShItemOya.m_itemType != CShisanhyoItem.ITEMTYPE_KAMOKU) {
				CMsgBox.show(this, 99, null, null);
				return;
			}
		}
		CSelInfo selInfo = null;
//		初期化
		selInfo = new CSelInfo();
		CSelDate selDate = KensakuSelInfo.getSelDate();
		JComponent c = getCurrentCompo();
		// Decides the period. On the account or sub-account column it keeps the searched period;
		// on a month amount it narrows to that single month.
		if(isBtnKamoku(c)) {
			//カーソルが科目上の場合は、対象期間は、画面で選択した期間。
			selInfo.SelElements.add(selDate);
		}else{
			// 月の金額の場合は、その月を対象期間にする。
			// 行データが空の時は何もせず帰る。
			CAcNendoInfo nendoInfo = CAcNendoInfo.getAcNendoInfo();
			// Index 0 of the amount arrays precedes the months, so month column hRow maps to hRow
			// + LeftIndex + 1. Example: hRow 2 with LeftIndex 3 reads index 6. Columns past the
			// array end return.
			int iIndex = hRow + LeftIndex + 1;
			if(o instanceof CShisanhyoItem) {
				if(iIndex >= ShItem.m_kingaku.length) return;
			}else if(o instanceof CShisanhyoItem.CHojoItem) {
				if(iIndex >= ShHojo.mKingakus.length) return;
			}

			// The month comes from getColumnGetsudo, as in the column heading. Its first and last
			// days are looked up in the fiscal term of the search start date.
			CAcNendo nendo = nendoInfo.getAcNendo(selDate.getStart());
			// The same month as the column heading.
			int getsudo = getColumnGetsudo(nendo, hRow);
			CDateRec begin = nendoInfo.getGesho(nendo.getKiNo(), getsudo);
			CDateRec end = nendoInfo.getGetsumatsu(nendo.getKiNo(), getsudo);
			CSelDate newDate = new CSelDate(1 , begin, end);
			
			selInfo.SelElements.add(newDate);
		}
		// A department selection from the main search carries over to the linked screen.
		CSelElement selBumon = KensakuSelInfo.getSelSumBumon();
		if (selBumon != null) {
			selInfo.SelElements.add(selBumon);
		}

		if(o instanceof CShisanhyoItem) {
			if(kRec == null) {
				// ここに入ることは、ないはずだけど
				CMsgBox.show(this, 313, null, null);
				return;
			}
		}else if(o instanceof CShisanhyoItem.CHojoItem) {
			if(hojoKRec == null) {
				// ここに入ることは、ないはずだけど
				CMsgBox.show(this, 326, null, null);
				return;
			}
		}

		// 部門データをチェックする。
		if(!InputRestrict.hasAllAuthority() && !kRec.hasBumon()) {
			CMsgBox.show(this, 314, null, null);
			return;
		}

		CSelKamoku selKamoku = new CSelKamoku();
		CSelHojokamokuRec selHojoKamoku = null;
		// Account rows pass a null sub-account ID; sub-account rows pass their own.
		if(o instanceof CShisanhyoItem) {
			selHojoKamoku = new CSelHojokamokuRec(kRec.ID, null);
		}else if(o instanceof CShisanhyoItem.CHojoItem) {
			selHojoKamoku = new CSelHojokamokuRec(kRec.ID, hojoKRec.ID);
		}

		selKamoku.add(selHojoKamoku);
		selInfo.SelElements.add(selKamoku);
		
		selInfo.SelElements.add(KensakuSelInfo.getSelZeikomi());

		// 取引先のこのデータを取得しておく。
		int returncode = 1; // 0:戻る 1:総勘定元帳 2:内訳残高表 4:グラフ出力
		// getSelElement(24) is read as the trading partner selection. Whether it is present is
		// passed to the dialog and used below for the ledger.
		CSelBzTorihikisaki selTorihikisaki = (CSelBzTorihikisaki)KensakuSelInfo.getSelElement(24);
		
		// From the account or sub-account column the dialog always appears and includes the graph
		// button, with the breakdown enabled when the account has sub-accounts. From a month
		// amount, the dialog appears only for accounts with sub-accounts; otherwise returncode
		// stays 1 and the general ledger opens directly.
		if(isBtnKamoku(c)) { // 科目上ならダイアログで選択
			returncode = new CShisanhyoLinkSelectDlg(this, btnkamoku[CurrentIndex],
					selTorihikisaki != null ? true : false , (resizer==null ? null : (CResizer)resizer.clone()),
					kRec.hasHojokamoku(), true).showDlg();
		}else{
			if(kRec.hasHojokamoku()) { // 補助科目を持ってたら、
				returncode = new CShisanhyoLinkSelectDlg(this, btnkamoku[CurrentIndex],
						selTorihikisaki != null ? true : false , (resizer==null ? null : (CResizer)resizer.clone()),
						true, false).showDlg();
			}
		}

		// The graph path sets the tax flag from the first value of element 20, where "1" counts as
		// tax-included as in dspJoken. The yen unit is 1 or 2 as in btnF11. isClickedHojoKamoku
		// lets createReportSub take its title from the right column. It then hands off to the
		// inherited graph() and returns.
		if(returncode == CShisanhyoLinkSelectDlg.CODE_GRAPH){
			CSelEnum selZeikomi = (CSelEnum)KensakuSelInfo.getSelElement(20);
			if (selZeikomi.get(0).toString().equals("1")) {	// 税込の場合
				graphOutputJoken.setIsZeikomiShukei(true);
			} else {
				graphOutputJoken.setIsZeikomiShukei(false);
			}
			if (hojoKRec!=null) {
				isClickedHojoKamoku = true;
			} else {
				isClickedHojoKamoku = false;
			}
			if (IsYenTani0) {
				graphOutputJoken.setYenTani(1);
			} else {
				graphOutputJoken.setYenTani(2);
			}
			// The clicked account is appended to a copy of the main search info. createReportSub
			// and getGraphActionCommand pass that copy to the graph.
			graphSelInfo = new CSelInfo();
			graphSelInfo.SelElements.addAll(ShisanCom.SelInfo.SelElements);
			graphSelInfo.SelElements.add(selKamoku);
			actGraphCom = new CActGraphKamoku3KihikakuCom();
			actGraphCom.addGraphReportType((byte)0,0);
			graph();
			return;
		}
		// When trading partner balances are managed and the account uses them, a ledger search
		// with no partner gets a range whose start and end are both the "all partners" ID.
		if(returncode == CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO) {
			if(CAppInfo.getAppInfo().isTorihikiZanKanri() && kRec.hasTorihiki()) {
				if(selTorihikisaki == null) {
					// 勘定科目マスタ参照、その勘定が取引別かどうか。
					// 常にすべての取引先を検索する
					selTorihikisaki = new CSelBzTorihikisaki();
					selTorihikisaki.setStart(CBzTorihikisakiRec.getSubeteID());
					selTorihikisaki.setEnd(CBzTorihikisakiRec.getSubeteID());
					selInfo.SelElements.add(selTorihikisaki);
				}
			}
		}
		
		// The voucher status from the main search is reused when present; otherwise a default is
		// chosen from whether the login can use approval.
		CSelDenpyoStatus selDenpyoStatus;
		if(KensakuSelInfo != null && KensakuSelInfo.getSelDenpyoStatus() != null) {
			selDenpyoStatus = (CSelDenpyoStatus)KensakuSelInfo.getSelDenpyoStatus();
		} else {
			selDenpyoStatus = new CSelDenpyoStatus();
			if (CLoginInfo.getLoginInfo().getCanUseShonin()){
				selDenpyoStatus.setDenpyoStatus(7);
			} else {
				selDenpyoStatus.setDenpyoStatus(2);
			}
		}
		// DetailsSelInfo is rebuilt on every call and goes to the ledger frame as its second
		// condition set. With project use on, the segment goes into selInfo for the breakdown (2)
		// and into DetailsSelInfo for the ledger (1).
		DetailsSelInfo = new CSelInfo();
		if(CLoginInfo.getLoginInfo().getCanUseProject()){
			CSelSegment  selSegment = (CSelSegment)KensakuSelInfo.getSelSegment();
			if(selSegment!=null){
				if(returncode==2){
					selInfo.SelElements.add(selSegment);
				}else if(returncode==1){
					DetailsSelInfo.SelElements.add(selSegment);
				}
			}
		}
		
		CSelChoboKessan selChoboKessan = null;
		selChoboKessan = new CSelChoboKessan();
		// Closing-entry handling follows the date selection. Closing entries without normal
		// entries means closing only, closing entries included means include, and anything else
		// means exclude.
		if(selDate.TujoShiwake == false && selDate.IncludeKessan == true){
			selChoboKessan.setKessanOnly();
		}else if(selDate.IncludeKessan == true){
			selChoboKessan.setKessanInclude();
		}else{
			selChoboKessan.setKessanNotInclude();
		}
		
		// The breakdown takes the voucher status in its main conditions. The ledger takes status
		// and closing-entry mode in its detail conditions.
		if(returncode == 2){
			selInfo.SelElements.add(selDenpyoStatus);
		}else if(returncode == 1){
			DetailsSelInfo.SelElements.add(selDenpyoStatus);
			DetailsSelInfo.SelElements.add(selChoboKessan);
		}

		showMotochoFrm(selInfo, returncode);
	}
	/**
	 * Titles the graph with the text shown in the clicked row, using the sub-account column when
	 * that row was a sub-account. Heading type 10, which dispColumnTitles labels as opening
	 * balance, marks the graph as starting from an opening balance.
	 */
	protected CCmGraphReportSub createReportSub(CActGraphReportCom.CGraphReportType type)
	{
		String Title;
	
		if(isClickedHojoKamoku){
			Title = btnhojo[CurrentIndex].getText();
		}else{
			Title = btnkamoku[CurrentIndex].getText();
		}
		boolean isKishuZandaka = false;
		if(SelectedMidashiRec.Type == 10){
			isKishuZandaka = true;
		}

		return new CKamoku3kiSuii(type, graphSelInfo, graphOutputJoken, Title, isKishuZandaka);
	}
	
	protected CActGraphReportCom getGraphActionCommand()
	{
		// graphSelInfo, graphOutputJoken and actGraphCom are all set in the graph branch of
		// openMotocho, which must run before this is asked for.
		actGraphCom.SelInfo = graphSelInfo;
		actGraphCom.PrintJoken = graphOutputJoken;
		return actGraphCom;
	}
	
	
	/**
	 * グラフの出力順を得る
	 */
	protected CmEntryFrm2.IGraphOutKey getGraphOutKey()
	{
		// Element 16 is read as the summed department selection, the same type dspJoken labels.
		// With none, there is no output order; otherwise the graph is output once per department
		// ID, in list order.
		final CSelSumBumon selSumBumon = 
			(CSelSumBumon)ShisanCom.SelInfo.getSelElement(16);
		if(selSumBumon == null)
		{
			return null;
		}
		
		// The final local is captured by the anonymous class, so the order reflects the selection
		// of the last display.
		return new CmEntryFrm2.IGraphOutKey(){
			public int getSize()
			{
				return selSumBumon.IDs.size();
			}
			
			public Object getOutKey(int idx)
			{
				return selSumBumon.IDs.get(idx);
			}
		};
	}


	/**
	 * Only 0, 1 and 2 arrive here, because the dialog returns 0, 1, 2 or 4 and the graph code
	 * returns earlier in openMotocho. Case 0 does nothing. Case 1 picks the segment-aware ledger
	 * frame when project use is allowed. Each frame gets its own clone of the resizer.
	 */
	private void showMotochoFrm(CSelInfo selInfo, int returncode) {
		CSyreLiaFrm2 frm = null;
		try {
			switch(returncode) {
			case 0: // 何もしない
				return;
			case 1: // 総勘定元帳
				if(CLoginInfo.getLoginInfo().getCanUseProject()){
					frm = new CChoboSoukanjoMotoSegment2Frm
					(selInfo, DetailsSelInfo, COperationInfo.getPgID(this),(resizer==null ? null : (CResizer)resizer.clone()));
				}else{
					frm = new CChoboSoukanjoMotoFrm(selInfo, DetailsSelInfo, COperationInfo.getPgID(this),(resizer==null ? null : (CResizer)resizer.clone()));
				}
				break;
			case 2: // 内訳残高表
				frm = new CUchiwakeZandakaHyoFrm(selInfo, COperationInfo.getPgID(this), (resizer==null ? null : (CResizer)resizer.clone()));
				break;
			}
		} catch(CAcException e) {
			CMsgBox.show(this,e);
			return;
		}
		// The link is kept in Link so dispose can terminate the linked screens together with this
		// one.
		Link = new CFrameLink(this);
		Link.show(frm);
	}

	/** btnKingaku配列の中にクリックされたコンポーネントが存在するかチェック*/
	private boolean isBtnKingaku(Object o) {
		// Compares by identity against each month column array, because event sources are whole
		// arrays.
		for(int i=0;i<btnkingaku.length;i++){
			if(o == btnkingaku[i]){
				return true;
			}
		}
		return false;
	}
	/**
	 * True for the account-name and sub-account columns. openMotocho uses it to keep the full
	 * period and to offer the graph.
	 */
	private boolean isBtnKamoku(Object o) {
		for(int i=0;i<btnkamoku.length;i++){
			if(o == btnkamoku[i]){
				return true;
			}
		}
		for(int i=0;i<btnhojo.length;i++){
			if(o == btnhojo[i]){
				return true;
			}
		}
		return false;
	}

	/** 表示ボタン処理 */
	private void btnHyoji_entered() {
		// The selection is cleared before the modal dialog opens.
		clearSelectedLine(); // 選択解除

		CGetujiZanSuiiHyoSegmentDlg DlgSegment = null;
		CGetujiZanSuiiHyoDlg Dlg = null;
		boolean ret;
		
		boolean IsChobo = false;
		// The segment dialog is used when the login can use projects; IsChobo tracks which dialog
		// to read back. Both receive the previous conditions and unit, and isDlgFirstCall turns
		// false after the first dialog.
		if(CLoginInfo.getLoginInfo().getCanUseProject()){
			IsChobo = true;
			DlgSegment = new CGetujiZanSuiiHyoSegmentDlg(
									this
									, KensakuSelInfo
									, (resizer==null ? null : (CResizer)resizer.clone())
									, isDlgFirstCall);

			DlgSegment.IsYenTani0 = IsYenTani0;
			ret = DlgSegment.showDlg();
			isDlgFirstCall = false;
		}else{
			Dlg = new CGetujiZanSuiiHyoDlg(
					this
					, KensakuSelInfo
					, (resizer==null ? null : (CResizer)resizer.clone())
					, isDlgFirstCall);

			Dlg.IsYenTani0 = IsYenTani0;
			ret = Dlg.showDlg();
			isDlgFirstCall = false;
		}
		// On OK, the new conditions replace the command, the stored search, the unit and the
		// default expansion. mModeMap is cleared so toggles from the old result do not carry over,
		// then dispData(true) reruns the query from the top-left.
		if(ret) {
			ShisanCom = new CActGetujiZanSuiiHyoCom();
			ShisanCom.SelInfo = IsChobo ? DlgSegment.mySelInfo : Dlg.mySelInfo;
			// Read-only department handling is decided for the fiscal term that contains the start
			// of the selected period.
			ShisanCom.ReadOnlyHasBumon = CAppInfo.getAppInfo().IsReadOnlyHasBumon(
					CAcNendoInfo.getAcNendoInfo().getAcNendo(ShisanCom.SelInfo.getSelDate().getStart()));
			KensakuSelInfo = IsChobo ? DlgSegment.mySelInfo : Dlg.mySelInfo;
			IsYenTani0 = IsChobo ? DlgSegment.IsYenTani0 : Dlg.IsYenTani0;
			mHojoOpen = ShisanCom.SelInfo.getSelShisanhyo().getHojoOpen();
			mModeMap.clear();

			tgbPageTitle1.requestFocus();
			NextCompo = dispData(true);
			dispContents(0);

		}
	}

	private JComponent dispData(boolean isInit) {
		// The query runs inside CAcWait.execute, which cannot throw the checked exception out. The
		// exception is parked in CatchEx and checked after go() returns.
		CatchEx = null;
		setStartThread();
		new CAcWait(this,CMessages.getMessage(57),null){
		public void execute() {
			try {
				
				ShisanInfo = (CActGetujiZanSuiiHyoInfo)ActCtl.execute(ShisanCom);
				minusMoji = ShisanInfo.minusMoji;
			
			} catch(CAcException e) {
				CatchEx = e;
			}
		}
		}.go();

		// On failure the thread state is ended, the error is shown and the screen is cleared, so
		// stale rows are not left.
		if(CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			return getCurrentCompo();
		}

        // A fresh search starts at row 0 and month 0. A refresh (isInit false) keeps both offsets.
        if(isInit) {
			TopIndex[Bodysu] = 0;
			LeftIndex = 0;
		}

        setEndThread();

        IsHyoji = true;
        // dspJoken must run first, because it sets mTaishoNendo, which dsptgbPageTitle1s needs for
        // filtering and dispColumnTitles needs for month labels.
        dspJoken(IsHyoji);
        dsptgbPageTitle1s(IsHyoji, mTaishoNendo, isInit);
		dispColumnTitles();
		tgbPageTitle1.requestFocus();
		tgbPageTitle_entered();
        return btnkamoku[0];
	}

	
	/**
	 * Builds DispArray for the selected heading and paints it. Nothing happens while there are no
	 * heading records.
	 */
	private void tgbPageTitle_entered() {
		if(PageTitleArray != null && PageTitleArray.size()>0) {
			int index = GroupPageTitle.getIndex();
			SelectedMidashiRec = (CShisanMidashiRec)PageTitleArray.get(index);
			// The sub-array key is the heading type plus its sub-table index. Parent rows pass
			// only when hasValue finds a non-zero amount; every child row is kept.
			DispArray = ShisanInfo.ShisanhyoItemArray.getSubArray(SelectedMidashiRec.Type + SelectedMidashiRec.IndexOfFukuhyo, new CShisanhyoItemArray.IHasValue() {
				public boolean itemHasValue(CShisanhyoItem item) { // 科目明細データ
					return hasValue(item);
				}
                public boolean itemHasValue4child(IShisanhyoItem cmc) {  // 補助科目明細データ
                        return true;
                }
			},false);

			// 科目・補助科目のレコードを設定する。
			CRefArray arr = CRefTables.getKamoku();
			// Each parent with an account ID gets its account record. Each child gets its account
			// and sub-account records and inherits the parent's ratio base, which getHiritsu uses
			// for the denominator.
			for(int i=0, iSize=DispArray.size(); i<iSize; i++) {  // メインとなるデータ
				CShisanhyoItem si = DispArray.get(i);
				if (si.m_kamokuID != null) {

					si.m_kamokuRec = (CKamokuRec)arr.get(si.m_kamokuID);

					int jSize = si.m_ChildItems == null ? 0 : si.m_ChildItems.size();
					for(int j=0; j<jSize; j++) { // 補助科目データ
						CHojoItem chi = (CHojoItem)((si.m_ChildItems.get(j)));
						chi.mKamokuRec = (CKamokuRec)arr.get(chi.mKamokuCd);
						chi.mHojoRec = (CHojokamokuRec)CRefTables.getHojokamoku(chi.mKamokuCd).get(chi.mHojoCd);
						chi.mRitsuBase = si.m_ritsuBase;
					}
				}
			}

			// Children of accounts with sub-accounts are sorted by key. When expansion is on by
			// default, such accounts are marked open, and containsKey keeps any toggle the user
			// already made.
			for (CShisanhyoItem si : DispArray) {
				if (si.m_kamokuRec != null) {
					if (si.m_kamokuRec.HasHojo) {
						sortChildren(si.m_ChildItems);
						if (mHojoOpen && !mModeMap.containsKey(si.m_kamokuID)) {
							mModeMap.put(si.m_kamokuID, (byte) 1);
						}
					}
				}
			}
			dispContents(TopIndex[Bodysu]);
		}
	}
	
	private void sortChildren(Vector v) {
		if (v == null) return;
		// Missing records or keys compare as "", so those rows sort first. compareTo is
		// lexicographic, so "10" sorts before "9".
		Collections.sort(v, new Comparator(){
			public int compare(Object arg1, Object arg2) {

				/** NumberKeyにはnullが入ることもあるので空文字として比較する */
				String key1 = "";
				String key2 = "";
				CHojoItem H1 = (CHojoItem)arg1;
				CHojoItem H2 = (CHojoItem)arg2;
				if (H1 != null){
					if (H1.mHojoRec != null){
						if (H1.mHojoRec.NumberKey != null)
						key1 = H1.mHojoRec.NumberKey;
					}
				}
				if (H2 != null){
					if (H2.mHojoRec != null){
						if (H2.mHojoRec.NumberKey != null)
						key2 = H2.mHojoRec.NumberKey;
					}
				}
				return key1.compareTo(key2);
			}
		});
	}
	
	/** 見出し表示*/
	private void dsptgbPageTitle1s(boolean IsSei, CAcNendo taishoNendo, boolean isFirst) {
		// When nothing is shown every heading button is hidden and disabled. Otherwise the heading
		// records are filtered and the first six fill the buttons, and later records get no
		// button.
		if(IsSei == false) {
			for(int i=0; i < 6; i++) {
				CAcToggleButton act = gettgbpagetitle(i);
				act.setVisible(false);
				act.setEnabled(false);
			}
		}else{
			// 対象年度情報を取り込む
			PageTitleArray = new CRefArray();
			CRefArray srcarr = CRefTables.getShisanMidashi();

			for(int i = 0 ,iSize = srcarr.size(); i<iSize ; i++){
				CShisanMidashiRec rec = (CShisanMidashiRec)srcarr.get(i);
				// 期間フィルタを行う
				if(rec.onRange(taishoNendo.Period) == false) continue;
				if(rec.IsSeizoGenka == true) {
					if(taishoNendo.SeizoGKanri == true) {
						PageTitleArray.add(rec);
					}
				}else{
					PageTitleArray.add(rec);
				}
			}

			int arrsize = PageTitleArray.size();
			for(int i=0; i < 6; i++) {
				CAcToggleButton act = gettgbpagetitle(i);
				if(i<arrsize){
					CShisanMidashiRec rec = (CShisanMidashiRec)PageTitleArray.get(i);
					// On a first display the first heading is selected. On a refresh the current
					// selection is kept.
					if(isFirst && i==0){
						SelectedMidashiRec = rec;
						GroupPageTitle.setSelected(act);
					}
					act.setVisible(true);
					act.setEnabled(true);
					act.setText(rec.HyojiMeisho);
				}else{
					act.setVisible(false);
					act.setEnabled(false);
					act.setText("");
				}
			}
		}
	}

	private CAcToggleButton gettgbpagetitle(int index) {
		// Returns null for indexes outside 0 to 5.
		if(index == 0) return tgbPageTitle1;
		else if(index == 1) return tgbPageTitle2;
		else if(index == 2) return tgbPageTitle3;
		else if(index == 3) return tgbPageTitle4;
		else if(index == 4) return tgbPageTitle5;
		else if(index == 5) return tgbPageTitle6;
		else return null;
	}

	/**
	 * Decides whether a parent row is listed. It is false when there are no amounts or when the
	 * row is a ratio item with a non-empty item code. Otherwise it is true at the first non-zero
	 * month value; for example, values 0, 0, 5 return true at index 2.
	 */
	private boolean hasValue(CShisanhyoItem ch) {
		if (ch.m_kingaku == null) return false;

		// 構成比項目か？
		if(ch.m_HikaikeiCalc != 0 &&
			ch.m_HikaikeiItemCD != null && ch.m_HikaikeiItemCD.equals("") == false) {
			return false;
		}

		long ct = 0; // 0以外のデータカウンタ // ブール値にするので千円単位にしない。
		for (int i = 0; i < ch.m_kingaku.length; i++) {
			if (ch.m_kingaku[i][1] != 0)  ct++;
			if (ct != 0) return true;
		}
		return false;
	}

	

	/**
	 * Repaints from a new top row and keeps the current month offset.
	 */
	protected void dispContents(int topIndex) {
		dispContents(topIndex, LeftIndex);
	}
	
	private void dispContents(int start, int left) {
		/** 表示前に選択行のフォーカスを外す */
		JComponent beforeCompo = pnlFG.fakeFocusLost();
		
		int end = getSize(DispArray);

		Object o;
		TopIndex[Bodysu] = start;
		LeftIndex = left;

		Object[] item = null;

		// Each of the MaxMeisai screen rows shows a parent, a child with its parent, or a blank,
		// according to the flattened index top + row.
		for (int i = 0; i < MaxMeisai; i++) {
			int cIndex = i + TopIndex[Bodysu];
			if (cIndex < end) { // データあり
				item = getItem(DispArray, cIndex);
				o = item[0];
				if (o instanceof CShisanhyoItem) {
					dispLine(i, (CShisanhyoItem)o);
				} else {
					dispLine(i, (CShisanhyoItem)item[1], (CHojoItem)o);
				}
			} else {
				dispBlankLine(i); // データなし
			}
		}

		// 見出しを表示しなおす。
		dispColumnTitles();

		// The horizontal bar has extent 5 over 0 to 12, so LeftIndex can reach 7, which shows
		// months at offsets 7 to 11. The vertical bar spans the flattened row count.
		scbHorizontal.setValues(LeftIndex, MaxHItemsu, 0, 12);
		scbVertical.setValues(TopIndex[Bodysu], MaxMeisai, 0, end);

		/** 表示後に選択行を元に戻す */
		pnlFG.fakeFocusGain(beforeCompo);
	}
	/** 画面に表示する月数分の日付をセットする。 */
	private void dispColumnTitles() {
		// Headings are cleared first so nothing stale stays when the screen is not showing.
		for(int i=0;i<MaxHItemsu;i++) {
			lblColums_Nendo[i].setText("");
		}
		lblKishuZandaka.setText("");
		if(IsHyoji == false) return;
		
		// Heading type 10 shows a running balance from the opening balance; any other type shows
		// monthly amounts with a total in this column.
		if(SelectedMidashiRec.Type == 10){
			lblKishuZandaka.setText("期首残高");
		}else{
			lblKishuZandaka.setText("当月累計");
		}
		// 列見出しに月を表示する
		for(int i = 0; i < MaxHItemsu; i++) {
			// The same month as openMotocho, so a column heading and the ledger period opened
			// from that column name the same month.
			int month = getColumnGetsudo(mTaishoNendo, i);
			// Zero-pads the month to two digits: "0" + "4" gives "04", and "0" + "11" gives "011",
			// cut to "11".
			String month_str = "0" + String.valueOf(month);
			if(month_str.length() > 2) {
				month_str = month_str.substring(1, 3);
			}
			lblColums_Nendo[i].setText(month_str + "月");
		}
		scbHorizontal.setValues(LeftIndex, MaxHItemsu, 0, 12);
		
	}
	private int getGetsudo(int month) {
		// Folds months 13 to 24 back to 1 to 12; for example, 15 becomes 3.
		return (month < 13) ? month : month - 12;
	}

	/**
	 * The month of body column col. Adds one month when the period's first month differs from
	 * BeginMonth. getGetsudo wraps values above 12: with both months 4, col 0 and LeftIndex 9,
	 * 0 + 9 + 4 = 13 becomes month 1.
	 */
	private int getColumnGetsudo(CAcNendo nendo, int col) {
		int plus = (nendo.getKishu().getMonth() == nendo.BeginMonth) ?  0 : 1;
		return getGetsudo(col + LeftIndex + nendo.getKishu().getMonth() + plus);
	}

	/** 親行を表示する
	 * 展開・収納状態の確認後、呼ばれる
	 * @param row 行位置**/
	private void dispLine(int row, CShisanhyoItem item) {
		btnarrow[row].setVisible(true);
		btnkamoku[row].setVisible(true);
		btnhojo[row].setVisible(false);

		if(item.m_indent == CShisanhyoItem.INDENT_3) {
			btnkamoku[row].setHorizontalAlignment(SwingConstants.RIGHT);
			btnkamoku[row].setText(item.getName());
		} else {
			btnkamoku[row].setHorizontalAlignment(SwingConstants.LEFT);
			StringBuffer buff = new StringBuffer();
			if (MenuFrm.isCodeDisp()) {
				buff.append(item.m_code).append(" ");
			}
			buff.append(item.getName());
			btnkamoku[row].setText(buff.toString());
		}

		// 表示書式が0以外は太字
		if(item.m_shoshiki == 0) setFontNormal(row);
			else if(item.m_shoshiki == 1) setFontGokei(row);
			else setFontGokei(row);

		double shino = 0.0D, hiritu = 0.0D, ruikei = 0.0D,taishaku = 0.0D;
		
		// Rows marked not to show a balance, or with no amounts, get blank amount and ratio cells.
		if(item.m_sumHyoji == 0 || item.m_kingaku == null) {
			// 残高非表示の時は、金額表示をさせないようにする。
			txtKishuZandaka_Ary[row].setLong(0);
			txtHiritsu_Ary[row].setText("");
			for(int i = 0; i < MaxHItemsu; i++) {
				btnkingaku[i][row].setText("");
			}
		}else{
			// Running-balance mode. The first column shows index 0 signed by side, and the month
			// cells add each month to the sum of indexes 0 to LeftIndex. Example on a debit row
			// with LeftIndex 0 and amounts 100, 20, -5: the first column shows 100, month 0 shows
			// 120 and month 1 shows 115.
			if(SelectedMidashiRec.Type == 10){
				shino = getTaishakuKn(item.m_isKarikata, item.m_kingaku[0][1]);
				if(IsYenTani0 == false) {  // 千円単位か、円か。
					shino = unt1kRound(shino);
				}
				txtKishuZandaka_Ary[row].setText(formatKingaku(shino, true));
				ruikei = getLeftIndexVal(item);
				for(int i = 0; i < MaxHItemsu; i++) {
					int mi = i + LeftIndex + 1;
					if(mi < item.m_kingaku.length) {
						taishaku = getTaishakuKn(item.m_isKarikata, item.m_kingaku[mi][1]);
						ruikei += taishaku;
						taishaku = ruikei;
						if(i == 0){
							// The ratio compares the opening amount with the ratio base and is
							// written once, with the first column that has data.
							txtHiritsu_Ary[row].setText(getHiritsu(item, item.m_kingaku[0][1]));
						}
						if(IsYenTani0 == false) {  // 千円単位か、円か。
							taishaku = unt1kRound(taishaku);
						}
						btnkingaku[i][row].setText(formatKingaku(taishaku, true));
					}else{
						btnkingaku[i][row].setText("");
					}
				}
				
			}else{
				// 月ごとの金額を表示する。
				long keisanKn = 0;
				// Monthly mode. Each month cell shows that month alone, signed by side and rounded
				// to thousands when needed. The first column shows getRuikei over the whole array,
				// including index 0, and the ratio is computed from that total.
				for(int i = 0; i < MaxHItemsu; i++) {
					int mi = i + LeftIndex + 1;
					if(mi < item.m_kingaku.length) {
						taishaku = getTaishakuKn(item.m_isKarikata, item.m_kingaku[mi][1]);
						keisanKn = (long)(keisanKn + item.m_kingaku[mi][1]);
						ruikei = taishaku;
						if(IsYenTani0 == false) {  // 千円単位か、円か。
							ruikei = unt1kRound(ruikei);
						}
						btnkingaku[i][row].setText(formatKingaku(ruikei, true));
					}else{
						btnkingaku[i][row].setText("");
					}
				}
				keisanKn = getRuikei(item);
				ruikei = getTaishakuKn(item.m_isKarikata, keisanKn);
				if(IsYenTani0 == false) {  // 千円単位か、円か。
					ruikei = unt1kRound(ruikei);
				}
				txtKishuZandaka_Ary[row].setText(formatKingaku(ruikei, true));
				
				txtHiritsu_Ary[row].setText(getHiritsu(item, keisanKn));
			}

			// Accounts with sub-accounts get an open or closed arrow from mModeMap or the default.
			// Any other row gets no arrow.
			if(item.m_kamokuRec != null) {
				if(item.m_kamokuRec.HasHojo){
					setMode(btnarrow[row], item.m_kamokuID);
				} else {
					setModeNone(btnarrow[row]);
				}
			}else{
				setModeNone(btnarrow[row]);
			}
				
		}
	}
	
	/** 子行を表示する*/
	protected void dispLine(int row, CShisanhyoItem parentItem, CHojoItem item) {

		btnarrow[row].setVisible(false);
		btnkamoku[row].setVisible(false);
		btnhojo[row].setVisible(true);

		btnhojo[row].setHorizontalAlignment(SwingConstants.LEFT);
		setFontNormalHojo(row);

		double shino = 0.0D, hiritu = 0.0D, ruikei = 0.0D,taishaku = 0.0D;
		if(parentItem.m_sumHyoji == 0 || item.mKingakus == null) {
			// 残高非表示の時は、金額表示をさせないようにする。
			txtKishuZandaka_Ary[row].setLong(0);
			txtHiritsu_Ary[row].setText("");
			for(int i = 0; i < MaxHItemsu; i++) {
				btnkingaku[i][row].setText("");
			}
		}else{
			if(SelectedMidashiRec.Type == 10){
				shino = getTaishakuKn(parentItem.m_isKarikata, item.mKingakus[0][1]);
				if(IsYenTani0 == false) {  // 千円単位か、円か。
					shino = unt1kRound(shino);
				}
				txtKishuZandaka_Ary[row].setText(formatKingaku(shino, true));
				ruikei = getLeftIndexVal(parentItem, item);
				for(int i = 0; i < MaxHItemsu; i++) {
					int mi = i + LeftIndex + 1;
					if(mi < item.mKingakus.length) {
						taishaku = getTaishakuKn(parentItem.m_isKarikata, item.mKingakus[mi][1]);
						ruikei += taishaku;
						taishaku = ruikei;
						if(i == 0){
							txtHiritsu_Ary[row].setText(getHiritsu(parentItem, item.mKingakus[0][1]));
						}
						if(IsYenTani0 == false) {  // 千円単位か、円か。
							taishaku = unt1kRound(taishaku);
						}
						btnkingaku[i][row].setText(formatKingaku(taishaku, true));
					}else{
						btnkingaku[i][row].setText("");
					}
				}
			}else{
				// 月ごとの金額を表示する。
				long keisanKn = 0;
				for(int i = 0; i < MaxHItemsu; i++) {
					int mi = i + LeftIndex + 1;
					if(mi < item.mKingakus.length) {
						taishaku = getTaishakuKn(parentItem.m_isKarikata, item.mKingakus[mi][1]);
						keisanKn = (long)(keisanKn + item.mKingakus[mi][1]);
						ruikei = taishaku;
						if(IsYenTani0 == false) {  // 千円単位か、円か。
							ruikei = unt1kRound(ruikei);
						}
						btnkingaku[i][row].setText(formatKingaku(ruikei, true));
					}else{
						btnkingaku[i][row].setText("");
					}
				}
				keisanKn = getRuikei(item);
				ruikei = getTaishakuKn(parentItem.m_isKarikata, keisanKn);
				if(IsYenTani0 == false) {  // 千円単位か、円か。
					ruikei = unt1kRound(ruikei);
				}
				txtKishuZandaka_Ary[row].setText(formatKingaku(ruikei, true));
				
				txtHiritsu_Ary[row].setText(getHiritsu(parentItem, keisanKn));
			}
			String code = item.mHojoRec == null ? "" : "        " + getDispHyojiMeisho(item.mHojoRec);
			btnhojo[row].setText(code);
			setModeNone(btnarrow[row]);
		}
	}
	
	/**
	 * コードを表示するか、変わった際の処理
	 * @param isCodeDisp
	 */
	public void setCodeDispChanged(boolean isCodeDisp){
		// Names carry codes according to MenuFrm.isCodeDisp() at paint time, so a change only
		// needs a repaint of the visible rows.
		if(IsHyoji){
			dispContents(TopIndex[Bodysu]);
		}
	}

	
	/**
	 * コードを表示する場合は先頭にコードをつける
	 * @return String
	 */
	private String getDispHyojiMeisho(CRefRec rec){
		// Chooses the record text with or without its code to match the code-display setting.
		if(MenuFrm.isCodeDisp()){
			return rec.getDispHyojiMeishoWithCode();
		}else{
			return rec.getDispString();
		}
	}

	/**
	 * Total rows get the bold number font for the current text size and the line background.
	 */
	private void setFontGokei(int row) {
		Font f = getGokeiNumFont();
		txtKishuZandaka_Ary[row].setFont(f);
		txtHiritsu_Ary[row].setFont(f);
		for(int i = 0; i < MaxHItemsu ;i++) {
			btnkingaku[i][row].setFont(f);
		}
		setColor(row, CAcConstant.COLOR_FG_NORMAL);
		setBgColor(row, CAcConstant.COLOR_BG_LINE);
	}
	private void setFontNormal(int row) {
		Font f = getMeisaiNumFont();
		txtKishuZandaka_Ary[row].setFont(f);
		txtHiritsu_Ary[row].setFont(f);

		for(int i = 0; i < MaxHItemsu ;i++) {
			btnkingaku[i][row].setFont(f);
		}

		setColor(row, CAcConstant.COLOR_FG_NORMAL);
		setBgColor(row, CAcConstant.COLOR_BG_BLANK);
	}
	
	/**
	 * Sub-account rows reuse the normal styling; the extra colour calls set the same values again.
	 */
	private void setFontNormalHojo(int row) {
		setFontNormal(row);
		setColor(row, CAcConstant.COLOR_FG_NORMAL);
		setBgColor(row, CAcConstant.COLOR_BG_BLANK);
	}
	
	private void setColor(int row, Color color) {
		txtKishuZandaka_Ary[row].setForeground(color);
		txtHiritsu_Ary[row].setForeground(color);
		for(int i = 0; i < MaxHItemsu ;i++) {
			btnkingaku[i][row].setForeground(color);
		}
	}
	
	private void setBgColor(int row, Color color) {
		btnarrow[row].setBackground(color);
		btnkamoku[row].setBackground(color);
		btnhojo[row].setBackground(color);
		txtKishuZandaka_Ary[row].setBackground(color);
		txtHiritsu_Ary[row].setBackground(color);
		for(int i = 0; i < MaxHItemsu ;i++) {
			btnkingaku[i][row].setBackground(color);
		}
	}

	private String formatKingaku(double t, boolean IsHyouji) {
		
		// The amount is truncated to a whole number before formatting. For a negative value the
		// first character of the formatted text is swapped for minusMoji from the query result, or
		// "-" when none came back.
		String tstr = CKingaku.formatDouble((long)t, IsHyouji);
		if(minusMoji == null) minusMoji = "-";
		if(t < 0) {
			tstr = minusMoji + tstr.substring(1);
		}
		return tstr;
	}

	/** 千円単位表示（四捨五入）*/
	private double unt1kRound(double in) {
		// Rounds half away from zero to thousands on the magnitude, and the caller's long cast
		// drops the fraction. For example, 1499 gives 1.999 and shows 1, 1500 shows 2, and -1500
		// shows -2.
		boolean isMinus = false;
		double out = in;
		if( out<0d ) {
			isMinus=true;
			out=-out;
		}
		out=(out + 500)/1000; 
		return isMinus?-out:out;
	}
	
	/**
	 * Sums every index, the one before the first month included. The result is signed by the
	 * caller.
	 */
	private long getRuikei(CShisanhyoItem si) {
		long t = 0;
		for (int i = 0; i < si.m_kingaku.length; i++) {
			t+=si.m_kingaku[i][1];
		}
		return t;
	}
	
	private long getRuikei(CHojoItem si) {
		long t = 0;
		for (int i = 0; i < si.mKingakus.length; i++) {
			t+=si.mKingakus[i][1];
		}
		return t;
	}
	
	/**
	 * Sums indexes 0 to LeftIndex, signed by side and bounded by the array length. It is the
	 * starting balance for the first visible month in running-balance mode.
	 */
	private long getLeftIndexVal(CShisanhyoItem si) {
		long t = 0;
		for (int i = 0; i < LeftIndex+1; i++) {
			if(i < si.m_kingaku.length) {
				t+=getTaishakuKn(si.m_isKarikata, si.m_kingaku[i][1]);
			}
		}
		return t;
	}

	private long getLeftIndexVal(CShisanhyoItem parentItem, CHojoItem si) {
		long t = 0;
		for (int i = 0; i < LeftIndex+1; i++) {
			if(i < si.mKingakus.length) {
				t+=getTaishakuKn(parentItem.m_isKarikata, si.mKingakus[i][1]);
			}
		}
		return t;
	}

	/**
	 * The numerator comes from the row and its side; the denominator comes from the row's ratio
	 * base and its side.
	 */
	private String getHiritsu(CShisanhyoItem child, double uchibu) {
		return getRitsuFormat(child.m_isKarikata, uchibu, child.m_ritsuBase.m_isKarikata, getBunbokn(child.m_ritsuBase));
	}

	/**
	 * 分母の残高、又は年度累計を返す（千円単位は未対応）
	 * @param bunbo
	 * @return
	 */
	private double getBunbokn(CShisanhyoItem bunbo) {
		// A balance-sheet base uses the amount at index 0; any other base uses the sum of all
		// indexes.
		if (bunbo.m_kingaku == null) return 0d;

		double bunbokn = 0d;
		if(bunbo.m_isBS){
			bunbokn = bunbo.m_kingaku[0][1];
		}else{
			for(int i = 0; i < bunbo.m_kingaku.length ; i++) {
				bunbokn = bunbokn + bunbo.m_kingaku[i][1];
			}
		}
		return bunbokn;
	}

	/**
	 * 比率の割合を返す
	 * @param bunshiKarikata	分子 何方の貸借か
	 * @param bunshi			分子
	 * @param bunboKarikata		分母 何方の貸借か
	 * @param bunbo				分母
	 * @return
	 */
	private String getRitsuFormat(boolean bunshiKarikata, double bunshi, boolean bunboKarikata , double bunbo) {
		// 分子か分母がゼロならゼロとする。
		if(bunshi == 0 | bunbo == 0) return CCmConstant.formatDoubleToString2(0, "###0.0", minusMoji);
		
		// Both sides are signed before dividing, then scaled to a percentage with one decimal. For
		// example, 250 over 1000 on the same side gives 25.0. A zero on either side gives 0.0
		// before any division.
		double w = (getTaishakuKn(bunshiKarikata, bunshi) / getTaishakuKn(bunboKarikata, bunbo) * 100);
		return CCmConstant.formatDoubleToString2(w, "###0.0", minusMoji);
	}

	/**
	 * 借方ならそのまま、貸方なら符号を反転した金額を返す
	 * @param Karikata
	 * @param kn
	 * @return
	 */
	private static double getTaishakuKn(boolean Karikata, double kn) {
		// Debit-side rows keep the stored sign and credit-side rows are negated, so a stored -300
		// on a credit-side row displays as 300.
		double d = kn;
		return Karikata ? d : -d;
	}
	
	/**
	 * Clears the text of a row past the end of the data and drops its arrow mode.
	 */
	private void dispBlankLine(int row) {
		btnkamoku[row].setText("");
		btnhojo[row].setText("");
		setModeNone(btnarrow[row]);
		txtKishuZandaka_Ary[row].setText("");
		txtHiritsu_Ary[row].setText("");
		for(int i = 0; i < MaxHItemsu ;i++) {
			btnkingaku[i][row].setText("");
		}
	}

	/**
	 * 見出しと明細の間でフォーカスを移動する
	 */
	protected void btnF5_actionPerformed(ActionEvent e) {
        // F5 toggles focus between the header area and the body. CurrentIndex < 0 means focus is
        // outside the body. From the display button focus goes to the selected heading; elsewhere
        // it goes to the first body component. From the body it goes back to the display button.
        clearSelectedLine();
		if(CurrentIndex < 0) {
			if(getCurrentCompo() == btnHyoji) {
				((CAcToggleButton)GroupPageTitle.getButton()).requestFocus();
			}else{
				((JComponent[])BodyFirstCompo)[0].requestFocus(); // 明細に戻す
			}
		}else{
			btnHyoji.requestFocus();
		}
	}

	/**
	 * 元帳データへ
	 */
	protected void btnF6_actionPerformed(ActionEvent e) {
		if(IsHyoji == false) return;
		if(CurrentIndex < 0) return;
		// F6 opens the row for the whole searched period by passing -1 as the month.
		openMotocho(CurrentIndex, -1);
	}
	/**
	 * ローカルF6処理、状況によって、表示するか否かを制御
	 */ 
	protected boolean islocalF6enabled() {
		// F6 is enabled only for account detail rows. For a sub-account row the parent's type is
		// checked.
		if(IsHyoji == false) return false;
		if(CurrentIndex < 0) return false;
		int cIndex = TopIndex[Bodysu] + CurrentIndex;
		if(cIndex >= getSize(DispArray)) return false;
		Object[] item = getItem(DispArray, cIndex);
		if(item == null) return false;
		CShisanhyoItem shItem = null;
		if(item[1] == null) {
			shItem = (CShisanhyoItem)item[0];	// 階層が一段の場合
		}else{
			shItem = (CShisanhyoItem)item[1];	// 二段の場合は親を取る
		}
		if(shItem == null) return false;

		// 科目明細行のみ対象
		if( shItem.m_itemType != CShisanhyoItem.ITEMTYPE_KAMOKU) {
			return false;
		}
		return true;
	}

	/** 取消 */
	protected void btnF7_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		// Reset asks assureModify first and stops if the user declines.
		if(assureModify() == false) return;
		setClearScreen();
		btnHyoji.requestFocus();
	}

	/** 終了 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		if(assureModify() == false) return;
		this.dispose();
	}

	/** キーを押下 */
	protected void this_keyPressed(KeyEvent e) {

		// After the inherited key handling, left or right on an edge month column scrolls the
		// window by one. Right at column 4 scrolls while LeftIndex + 5 < 12, so LeftIndex 6 moves
		// to 7 and LeftIndex 7 stays. Left at column 0 scrolls while LeftIndex > 0.
		int size = 0;
		if(DispArray != null) size = DispArray.size();
		super.this_keyPressed(e, 0, size);
		if(IsHyoji == true && CurrentHIndex >= 0) {

			if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
				if(CurrentHIndex == MaxHItemsu - 1 && LeftIndex + MaxHItemsu < 12) { // フォーカスが右端の時と１２月移動以外
					dispContents(TopIndex[Bodysu], LeftIndex + 1);
				}
			} else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
				if(CurrentHIndex == 0 && LeftIndex > 0) {//フォーカスが左端の時と１月目以外
					dispContents(TopIndex[Bodysu], LeftIndex - 1);
				}
			}
		}
		// The paint range is reset and the frame repainted so the focus highlight matches the
		// scrolled cells.
		setFieldToPaint();
		this.repaint();
	}
	
	/**
	 * 印刷する
	 */
	public void btnF11_actionPerformed() {
		// Printing uses the conditions of the last displayed search, or none before any display,
		// and unit 1 for yen or 2 for thousands. The print frame depends on project use.
		MySelInfo = null;
		if(ShisanCom != null){
			MySelInfo = ShisanCom.SelInfo;
		}
		if(MyPrintJoken == null) {
			MyPrintJoken = new CPrintJoken();
		}
		MyPrintJoken.setYenTani(IsYenTani0 ? 1 : 2);
		if(CLoginInfo.getLoginInfo().getCanUseProject()){
			super.runPrintFrm("AcPrint.CPA3GetujiZanSuiiHyoSegmentFrm");
		}else{
			super.runPrintFrm("AcPrint.CPA3GetujiZanSuiiHyo2Frm");
		}
	}


	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	
	private void meiPrint_actionPerformed(ActionEvent e) {
		this.btnF11_actionPerformed();
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		this.btnF12_actionPerformed(null);
	}

	private void meiHyoji_actionPerformed(ActionEvent e) {
		btnHyoji_entered();
		btnHyoji.requestFocus();
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		this.btnF7_actionPerformed(null);
	}

	private void meiMidasi_actionPerformed(ActionEvent e) {
		this.btnF5_actionPerformed(null);
	}

	private void meiMotocho_actionPerformed(ActionEvent e) {
		this.btnF6_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		this.btnF1_actionPerformed(null);
	}

	protected void btnControl() {
		// Keeps the menu items in step with the function buttons. While Shift is held, F2 mirrors
		// the copy item.
		meiCopy.setEnabled(isCopyEnabled());
		if(this.IsShiftPressed == true) {
			btnF2.setEnabled(meiCopy.isEnabled());
			setBackSideFunctionVisible();
		}

		btnF1.setEnabled(isF1enabled());
		btnF5.setEnabled(isF5enabled());
		btnF6.setEnabled(isF6enabled());
		btnF7.setEnabled(isF7enabled());
		btnF12.setEnabled(isF12enabled());
		
		String midashi = "";
		String midashi2 = "<html><center>F5<br>見出しへ</center></html>";

		// The F5 label and its menu item read "to detail" when focus is outside the body and "to
		// heading" when it is inside.
		if(CurrentIndex < 0) {
			midashi = "明細へ";
			midashi2 = "<html><center>F5<br>明細へ</center></html>";
		}else{
			midashi = "見出しへ";
			midashi2 = "<html><center>F5<br>見出しへ</center></html>";
		}
		btnF5.setText(midashi2);
		meiMidasi.setText(midashi + " (M)");
		meiMidasi.setEnabled(btnF5.isEnabled());

		meiHelp.setEnabled(btnF1.isEnabled());
		meiMidasi.setEnabled(btnF5.isEnabled());
		meiMotocho.setEnabled(btnF6.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		meiClose.setEnabled(btnF12.isEnabled());

		meiPrint.setEnabled(true); // 印刷可能

		meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
		meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
	}

	/** 画面をクリアする*/
	protected boolean setClearScreen() {
		// Drops the result and hides the headings. Rows repaint at offsets 0 and 0, and with
		// DispArray null every row is blank.
		DispArray = null;
		setModified(false);
		IsHyoji = false;
		dspJoken(IsHyoji);
		dsptgbPageTitle1s(IsHyoji, null, true);
		dispContents(0, 0);

		return true;
	}

	protected boolean lineIsBlank(int index) {
		// Every row counts as blank for the inherited checks.
		return true;
	}


    public void dispose() {

    	// Linked screens are terminated first. A failure there is shown, but this frame is still
    	// disposed.
    	try { // リンク先の画面を終了する
    		if(Link != null) {
    			Link.terminate();
    		}
		} catch(CAcException e) {
			CMsgBox.show(this,e);
		}

        super.dispose();
    }


	protected void setCurrentNendo() {
	}

	protected void processWindowEvent(WindowEvent e) {
		// Closing the window goes through assureModify. When the user declines, the event is
		// swallowed and the window stays open.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			if(assureModify() == false) return;
			this.dispose();
		}else{
			super.processWindowEvent(e);
		}
	}

	protected long getMyHelpTopic() {
		return 1010010010256L;
	}

	private void dspJoken(boolean IsHyoji) {
		// Builds the condition text from the search by element type: 1 read as date, 20 as tax
		// handling, 16 as department. It also sets mTaishoNendo and shukeisu as side effects.
		StringBuffer buff = new StringBuffer();

		if(IsHyoji) {
			CDateRec dSt= null;
			CDateRec dEd= null;
			mTaishoNendo = null;
			
			CSelDate selDate = null;
			CSelZeikomi selZeikomi = null;
			CSelSumBumon selBumon = null;
			if(KensakuSelInfo != null){
				int iSize = KensakuSelInfo.SelElements.size();
				for (int i =0;i<iSize;i++){
					CSelElement selElem = KensakuSelInfo.SelElements.get(i);
					if(selElem.SelType == 1){
						selDate = (CSelDate)selElem;
					}else if(selElem.SelType == 20){
						selZeikomi = (CSelZeikomi)selElem;
					}else if(selElem.SelType == 16){
						selBumon = (CSelSumBumon)selElem;
					}
				}

				// A date element must be present here; its start and end give the period text and
				// the fiscal term.
				dSt= selDate.getStart();
				dEd= selDate.getEnd();

				buff.append(CAppInfo.getAppInfo().AcNendoInfo.getNenGetsuString
						(new CDateRange(dSt,dEd)));

				CAcNendo toshinendo = CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(dSt);
				mTaishoNendo = toshinendo;
				// shukeisu is the month sequence of the period end within the term plus one, so a
				// sequence of 11 gives 12. canMoveToRight reads it.
				shukeisu = toshinendo.getMonthSeq(selDate.getEnd()) + 1;

				buff.append(selDate.IncludeKessan ? " (決算仕訳：含む)" : "");
				if (selBumon != null) {
					// The label shows the department of the first selected key only.
					String[] pkey = (String[])selBumon.get(0);
					CRefRec selRef = CRefTables.getBumon(selBumon.PatternID, null).get(pkey[0]);

					buff.append("  部門別に出力：" + getDispHyojiMeisho(selRef));
				}
				buff.append((IsYenTani0) ? "       (単位：円)":"       (単位：千円)");
				if (selZeikomi != null) {
					buff.append(selZeikomi.get(0).toString().equals("1") ? " (税込)" : " (税抜)");
				}
			}
		}
		lblPrevJoken.setText(buff.toString());
	}

	public void motoDenpyoClosed() {
        // After a linked voucher screen closes, the query runs again with the offsets kept, and
        // focus returns to the same cell.
        dispData(false);
		dispContents(TopIndex[Bodysu], LeftIndex);
        getCurrentCompo().requestFocus();
    }

	protected boolean isWidesize() {
		return true;
	}


	protected void onHorizontalScrollBarChanged(AdjustmentEvent e) {
		// Keeps the cursor on the same month while the window scrolls by moving CurrentHIndex
		// against the scroll and clamping it to 0 to 4. Example: column 3 with a scroll from 2 to
		// 4 gives 3 - 2 = column 1.
		if(e.getValue() != LeftIndex) {
			if(CurrentHIndex >= 0) {
				CurrentHIndex -= e.getValue() - LeftIndex;
				if(CurrentHIndex < 0)
					CurrentHIndex = 0;
				if(CurrentHIndex >= MaxHItemsu - 1)
					CurrentHIndex = MaxHItemsu - 1;
			}
			
			if(getCurrentCompo() != null)
				getCurrentCompo().requestFocus();
			
			dispContents(TopIndex[Bodysu], e.getValue());
		}
	}
	
	void meiMojiSizeNormal_actionPerformed(ActionEvent e) {
		changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
	}
	void meiMojiSizeLarge_actionPerformed(ActionEvent e) {
		changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
	}

	protected void prepareMojiResizeComponent() {
		// Body row arrays are registered with the large font as the text size to switch to.
		Font font = CAcConstant.FONT_LARGE;
		prepareMojiResizeComponent(font, btnkamoku, 1);
		prepareMojiResizeComponent(font, btnarrow, 1);
		prepareMojiResizeComponent(font, btnhojo, 1);
		prepareMojiResizeComponent(font, txtKishuZandaka_Ary, 1);
		prepareMojiResizeComponent(font, txtHiritsu_Ary, 1);
		for (int i = 0; i < btnkingaku.length; i++)
			prepareMojiResizeComponent(font, btnkingaku[i], 1);
	}
	
	
	private Font getMeisaiNumFont()
	{
		if(MojiSizeControl.isNormal()) return CAcConstant.FONT_MIDDLE;
		return CAcConstant.FONT_LARGE;
	}
	
	
	private Font getGokeiNumFont()
	{
		if(MojiSizeControl.isNormal()) return CAcConstant.FONT_MIDDLE_B;
		return CAcConstant.FONT_LARGE_B;
	}
	
	
	/**
	 * 文字サイズ変更を適用する
	 * @param mojiSize
	 */
	protected void resetMojiSizeForAp(byte mojiSize)
	{
		// リサイズ対象のコンポーネントを登録
		setUseBodyComponent(mojiSize, btnkamoku);
		setUseBodyComponent(mojiSize, btnarrow);
		setUseBodyComponent(mojiSize, btnhojo);
		setUseBodyComponent(mojiSize, txtKishuZandaka_Ary);
		setUseBodyComponent(mojiSize, txtHiritsu_Ary);
		for (int i = 0; i < btnkingaku.length; i++)
			setUseBodyComponent(mojiSize, btnkingaku[i]);
	}
	protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai)
	{
		// MaxMeisai sets how many screen rows dispContents fills.
		MaxMeisai = maxMeisai;
	}
	protected JScrollBar getScrollBarForAp(int bodyNo)
	{
		return scbVertical;
	}
	
	protected int getMaxDataIndex(int bodyNo)
	{
		// Counts parent rows only; sub-account rows are not included.
		if(DispArray != null) return DispArray.size() - 1;
		return 0;
	}
	
	protected void changeMojiSize(byte size, boolean repaintRequest)
	{
		changeMojiSize(0, size, repaintRequest);
	}
	
	protected JComponent getFirstCompo()
	{
		return btnHyoji;
	}

	/**
	 * モードを設定する
	 * @param compo
	 * @param kamokuId
	 */
	private void setModeOpen(CAcArrowButton compo, String kamokuId) {
		// The arrow state and the saved mode change together, so the next getSize and getItem see
		// the toggle.
		compo.setModeOpen();
		mModeMap.put(kamokuId, (byte) 1);
	}
	private void setModeClose(CAcArrowButton compo, String kamokuId) {
		compo.setModeClose();
		mModeMap.put(kamokuId, (byte) 0);
	}
	private void setModeNone(CAcArrowButton compo) {
		compo.setModeNone();
	}
	private void setMode(CAcArrowButton compo, String kamokuId) {
		// With no saved mode the arrow follows the default expansion. A saved 0 means closed and 1
		// means open; any other value shows no arrow.
		Byte mode = mModeMap.get(kamokuId);
		if (mode == null) {
			if (mHojoOpen) {
				compo.setModeOpen();
			}	else {
				compo.setModeClose();
			}
		} else {
			switch (mode) {
			case 0:
				compo.setModeClose();
				break;
			case 1:
				compo.setModeOpen();
				break;
			default:
				compo.setModeNone();
			}
		}
	}
	/**
	 * 展開状態を踏まえた、全体のサイズを計算する
	 * @param list
	 * @return
	 */
	private int getSize(ArrayList<CShisanhyoItem> list) {
		// Counts parent rows plus the children of parents marked open. Example: three parents, one
		// open with four children, gives 7. Parents without an entry count no children.
		if (list == null) return 0;
		int size = list.size();
		int comSize = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			CShisanhyoItem p = (CShisanhyoItem)it.next();
			Byte mode = mModeMap.get(p.m_kamokuID);

			// モードが見つかってかつ、CLOSEの場合、サイズを計算しない
			if (mode != null && mode == 0)
					continue;
			
			// モードが見つかってかつ、OPENの場合、サイズを計算する。
			if (mode != null && mode == 1) { // 開いてるなら計算
				if (p.m_ChildItems != null) {
					comSize += p.m_ChildItems.size();
				}
				continue;
			}
		}
		return size + comSize;
	}
	/**
	 * 展開状態を踏まえたリストから特定のインデックスの値を取得する
	 * @param list
	 * @param index
	 * @return {表示項目, 補助科目の場合はその親項目}
	 */
	private Object[] getItem(ArrayList<CShisanhyoItem> list, int index) {
		// Walks rows in display order: each parent, then its children when open. It returns
		// {child, parent} for a sub-account row and {parent, null} for a parent. With the first
		// parent open over four children, index 2 is its second child. Indexes past the end give
		// null.
		Object[] o = new Object[2];
		if (list == null) return null;
		int idx2 = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			CShisanhyoItem p = (CShisanhyoItem)it.next();

			if (index == idx2++) {
				o[0] = p;
				o[1] = null;
				return o;
			}
			
			int cSize = 0;
			Byte mode = mModeMap.get(p.m_kamokuID);

			// モードが見つかってかつ、CLOSEの場合、子を数えない
			if (mode != null && mode == 0)
					continue;
			
			// モードが見つかってかつ、OPENの場合、子を数える。
			if (mode != null && mode == 1) { // 開いてるなら計算
				cSize = p.m_ChildItems == null ? 0 : p.m_ChildItems.size();
				
				for (int i = 0; i < cSize; i++) {
					if (index == idx2++) {
						o[0] = (CHojoItem)p.m_ChildItems.get(i);
						o[1] = p;
						return o;
					}
					
				}
				continue;
			}
		}
		
		
		return null;
		
	}


	 /**
	  * A modal chooser for the linked screen, returning 0 for back, 1 for general ledger, 2 for
	  * breakdown or 4 for graph.
	  */
	 public static class CShisanhyoLinkSelectDlg extends JDialog {
    	private static final long serialVersionUID = 1L;
    	
    	/**
    	 * Stays 0 when the dialog is closed without pressing a button.
    	 */
    	private int m_rtnCode = 0;
    	public static final int CODE_SOKANJOMOTOCHO = 1;
    	public static final int CODE_UCHIWAKE = 2;
    	public static final int CODE_GRAPH = 4;
    	
    	JPanel contentPane;
    	CFieldGroup pnlFG = new CFieldGroup();
    	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();


    	JLabel lblSelect = new JLabel();
    	CAcButton btnSokanjoMotocho = new CAcButton();
    	CAcButton btnUchiwake = new CAcButton();
    	CAcButton btnCancel = new CAcButton();
    	CAcButton btnGraph= new CAcButton();

    	private JComponent NextCompo;
    	public CSelInfo selInfo = null;

    	/** フレーム */
    	private Frame Owner = null;

    	/** 現在設定されているフィールド */
    	private Object CurrentField;

    	private JComponent m_baseCompo;  // 基点となるコンポーネント

    	/** 取引先が選択されている情報 */
    	private boolean IsTorihikibetu;

    	/** 補助科目を持つか */
    	private boolean hasHojoKamoku = false;
    	
    	/** 科目ボタンがクリックされたか */
    	private boolean isClickedKamokuButton = false;

    	/** リサイズ */
    	private CResizer resizer;

    	/** コンストラクタ */
    	public CShisanhyoLinkSelectDlg(Frame Owner, JComponent baseCompo, boolean IsTorihikibetu,
    			CResizer resizer,
    			boolean hasHojokamoku,
    			boolean char_isClickedKamokuButton
    			) {
    		super(Owner, true);
    		m_baseCompo = baseCompo;
    		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    		this.Owner = Owner;
    		this.IsTorihikibetu = IsTorihikibetu;
    		this.resizer = resizer;
    		hasHojoKamoku = hasHojokamoku;
    		isClickedKamokuButton = char_isClickedKamokuButton;
    		try {
    			jbInit();

    			pnlFG.setup();

    		} catch(Exception e) {
    			e.printStackTrace();
    		}
    	}

    	/**
    	 * show() on this modal dialog blocks until it is disposed, and the chosen code is then
    	 * returned. The bounds set here are replaced by setMyLocation in show().
    	 */
    	public int showDlg() {
    		Point framePos = CCommon.getContainerPos(Owner);
    		this.setBounds(framePos.x, framePos.y, getWidth(), getHeight());
    		this.show();
    		return m_rtnCode;
    	}

    	public void show() {
    		// Applies the caller's resizer before positioning, so the placement uses the resized
    		// size.
    		if(resizer != null) {
    			resizer.resize2(this);
    		}
    		this.setMyLocation();
    		super.show();
    	}

    	private void jbInit() throws Exception {
    		contentPane = (JPanel) this.getContentPane();
    		contentPane.setLayout(null);
    		getContentPane().setBackground(CAcConstant.COLOR_BG_PANEL);
    		this.setSize(new Dimension(210, 220));
    		this.setTitle("元画面の選択");
    		this.setResizable(false);

    		this.addWindowListener(
    				new WindowAdapter() {
    		public void windowOpened(WindowEvent e) {
    			this_windowOpened(e);
    			}
    		});

    		pnlFG.setBounds(new Rectangle(0, 0, 210, 220));
    		pnlFG.setLayout(null);
    		pnlFG.setOpaque(false);

    		pnlFGSub.setBounds(new Rectangle(0, 0, 210, 220));
    		pnlFGSub.setLayout(null);
    		pnlFGSub.setOpaque(false);

    		pnlFGBdSub.setBounds(new Rectangle(0, 0, 210, 220));
    		pnlFGBdSub.setLayout(null);
    		pnlFGBdSub.setOpaque(false);


    		lblSelect.setText("表示する画面を選択して下さい。");
    		lblSelect.setBounds(new Rectangle(0, 10, 210, 20));
    		lblSelect.setFont(CAcConstant.FONT_MIDDLE);
    		lblSelect.setHorizontalAlignment(SwingConstants.CENTER);

    		btnUchiwake.setText("内訳残高一覧表");
    		btnUchiwake.setBounds(new Rectangle(30, lblSelect.getY() + lblSelect.getHeight() + 10, 150, 30));
    		btnUchiwake.setBorder(CAcConstant.BORDER_GRAY);
    		btnUchiwake.setMargin(CAcConstant.MARGIN_ZERO);
    		btnUchiwake.setBackground(CAcConstant.COLOR_BG_BUTTON);
    		btnUchiwake.setForeground(CAcConstant.COLOR_FG_NORMAL);
    		btnUchiwake.setFont(CAcConstant.FONT_MIDDLE);
    		// The breakdown button is enabled only for accounts with sub-accounts.
    		btnUchiwake.setEnabled(hasHojoKamoku ? true : false);
    		
    		btnSokanjoMotocho.setText("総勘定元帳");
    		btnSokanjoMotocho.setBounds(new Rectangle(btnUchiwake.getX(), btnUchiwake.getY() + btnUchiwake.getHeight() + 10, btnUchiwake.getWidth(), 30));
    		btnSokanjoMotocho.setBorder(CAcConstant.BORDER_GRAY);
    		btnSokanjoMotocho.setMargin(CAcConstant.MARGIN_ZERO);
    		btnSokanjoMotocho.setBackground(CAcConstant.COLOR_BG_BUTTON);
    		btnSokanjoMotocho.setForeground(CAcConstant.COLOR_FG_NORMAL);
    		btnSokanjoMotocho.setFont(CAcConstant.FONT_MIDDLE);

    		// カーソルが科目上にある時のみ
    		if(isClickedKamokuButton){
    			btnGraph.setText("グラフ出力");
    			btnGraph.setBounds(new Rectangle(btnSokanjoMotocho.getX(), btnSokanjoMotocho.getY() + btnSokanjoMotocho.getHeight() + 10, btnSokanjoMotocho.getWidth(), 30));
    			btnGraph.setBorder(CAcConstant.BORDER_GRAY);
    			btnGraph.setMargin(CAcConstant.MARGIN_ZERO);
    			btnGraph.setBackground(CAcConstant.COLOR_BG_BUTTON);
    			btnGraph.setForeground(CAcConstant.COLOR_FG_NORMAL);
    			btnGraph.setFont(CAcConstant.FONT_MIDDLE);
        		
        		btnCancel.setText("戻る");
        		btnCancel.setBounds(new Rectangle(btnGraph.getX(), btnGraph.getY() + btnGraph.getHeight() + 10, btnGraph.getWidth(), 30));
        		btnCancel.setBorder(CAcConstant.BORDER_GRAY);
        		btnCancel.setMargin(CAcConstant.MARGIN_ZERO);
        		btnCancel.setBackground(CAcConstant.COLOR_BG_BUTTON);
        		btnCancel.setForeground(CAcConstant.COLOR_FG_NORMAL);
        		btnCancel.setFont(CAcConstant.FONT_MIDDLE);
    		} else {
	    		btnCancel.setText("戻る");
	    		btnCancel.setBounds(new Rectangle(btnSokanjoMotocho.getX(), btnSokanjoMotocho.getY() + btnSokanjoMotocho.getHeight() + 10, btnSokanjoMotocho.getWidth(), 30));
	    		btnCancel.setBorder(CAcConstant.BORDER_GRAY);
	    		btnCancel.setMargin(CAcConstant.MARGIN_ZERO);
	    		btnCancel.setBackground(CAcConstant.COLOR_BG_BUTTON);
	    		btnCancel.setForeground(CAcConstant.COLOR_FG_NORMAL);
	    		btnCancel.setFont(CAcConstant.FONT_MIDDLE);
    		}

    		// Escape in any field acts as the back button.
    		pnlFG.addFgKeyListener(
    				new KeyAdapter() {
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
    		pnlFGBdSub.add(btnCancel, null);
    		if(isClickedKamokuButton) pnlFGBdSub.add(btnGraph, null);
    		
    		// Copy, paste and cut are refused in this dialog. Every other field event is forwarded
    		// to the handlers below.
    		pnlFG.addEventListener(
    				new CFieldGroup.IEventListener() {
    					public JComponent onEntered(SyreLiaEvent e) {
    						return entered(e);
    					}
    					public void onFocusGet(SyreLiaEvent e) {
    						focusGet(e);
    					}
    					public void onFocusLost(SyreLiaEvent e) {
    						focusLost(e);
    					}
    					public void onChanged(SyreLiaEvent e) {
    						changed(e);
    					}
    					public boolean onBodyEnd(int keyCode, int modifiers) {
    						return bodyEnd(keyCode, modifiers);
    					}
    					public void onConfirm(SyreLiaEvent e) {
    						confirm(e);
    					}
    					public boolean onCopy() {
    						return false;
    					}
    					public boolean onPaste() {
    						return false;
    					}
    					public boolean onCut() {
    						return false;
    					}
    				});
    	}

    	private JComponent entered(SyreLiaEvent e) {
    		// Maps each button to its return code and closes the dialog. NextCompo is null after
    		// confirm, so focus is not moved.
    		if(e.Source == btnSokanjoMotocho) {
    			btnOKShori(CODE_SOKANJOMOTOCHO);
    		}else if(e.Source == btnUchiwake) {
    			btnOKShori(CODE_UCHIWAKE);
    		}else if(e.Source == btnCancel) {
    			btnCancelShori();
    		}else if(e.Source == btnGraph){
    			btnOKShori(CODE_GRAPH);
    		}
    		return NextCompo;
    	}

    	private void focusGet(SyreLiaEvent e) {
    		// Stores the focused field and repaints, so paint can draw the focus highlight around
    		// it.
    		CurrentField = e.Source;
    		this.repaint(); // フォーカス色を変えるため
    	}

    	private void focusLost(SyreLiaEvent e) {
    	}

    	private void changed(SyreLiaEvent e) {
    	}

    	private boolean bodyEnd(int stgr, int egr) {
    		return true;
    	}

    	private void confirm(SyreLiaEvent e) {
    		NextCompo = null;
    	}

    	private void btnOKShori(int rtnCode) {
    		this.dispose();
    		m_rtnCode = rtnCode;
    	}

    	void btnCancelShori() {
			this.dispose();
    		m_rtnCode = 0;
    	}

    	void this_keyPressed(KeyEvent e) {
    		if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
    			btnCancelShori();
    		}
    	}

    	private void this_windowOpened(WindowEvent e) {
    		// When the breakdown button is disabled, initial focus goes to the ledger button
    		// instead.
    		if(btnUchiwake.isEnabled() == false){
    			btnSokanjoMotocho.requestFocus();
    		}
    	}

    	/**
    	 * 現在カーソルのあるコンポーネントを返す
    	 * ただし、まだフォーカスを得ていないときは、内訳ボタンを返す。
    	 * @return Component
    	 */
    	private JComponent getCurrentCompo(){
    		// Before any field has focus, the breakdown button is treated as current for the
    		// highlight.
    		if(CurrentField != null) {
    			return (JComponent)CurrentField;
    		}
    		return btnUchiwake; // 内訳ボタン
    	}

    	public void paint(Graphics g) {
    		super.paint(g);
    		CCommon.paintCurCompo(this, g, getCurrentCompo());
    	}

    	public void setSize(Dimension dim) {
    		// Adds the per-platform size adjustments, so the 210 x 220 layout keeps its full
    		// client area.
    		int[] size = CAcConstant.getAdjustSize(this);
    		super.setSize(new Dimension(dim.width + size[0], dim.height + size[1]));
    	}

    	/** 基準のコンポーネントから出す*/
    	void setMyLocation() {
    		// Places the dialog just below the base component. If it would pass the right screen
    		// edge it shifts left so the right edges align. If it would pass the bottom it goes
    		// above the base instead; for example, a base at y 700 with height 21 gives y 700
    		// minus the dialog height.
    		Point containPos = CCommon.getContainerPos(m_baseCompo);
    		containPos.y += m_baseCompo.getHeight(); // すぐ下

    		Dimension cp = this.getSize();
    		Dimension scDim = Toolkit.getDefaultToolkit().getScreenSize();

    		if (containPos.x + (int)cp.getWidth() > scDim.getWidth()) {
    			// 収まらなかったら左にずらす。
    			containPos.x = containPos.x - (int)cp.getWidth() + m_baseCompo.getWidth();
    		}
    		if (containPos.y + (int)cp.getHeight() > scDim.getHeight()) {
    			// 収まらなかったら基準のコンポーネントの上に出す。
    			containPos.y = containPos.y - (int)cp.getHeight() - m_baseCompo.getHeight();
    		}
    		this.setLocation(containPos.x,containPos.y);
    	}
    }
}
