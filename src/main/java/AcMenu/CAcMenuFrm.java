/*
 * Start-up menu that logs in and then shows four heading toggles and eight action buttons, whose
 * labels and targets come from the static MENU table. A MENU row is found by heading and key
 * number: a row with one program launches it directly, and a row with several opens a popup list.
 * Class names pass through getVariant, which replaces the '*' and '#' placeholders according to
 * the login's flags, both when program IDs are registered and when a program is launched. Per-user
 * settings go through CMyInfo under operator-prefixed keys, and search conditions are kept in
 * memory per dialog and owner class.
 */
package AcMenu;

import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcMenuButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CEjbLoginDirect;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.IDefBumon;
import AcData.Design.CDesignManager;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CSelElement;
import CmData.IHasEjbLogin;

import CmEntry.CmEntryFrm;

import CmMenu.CCmMenuFrm;
import CmMenu.CLoginDlg;

import SyreLia.CAcDialog;
import SyreLia.CEntryCommonSetting;
import SyreLia.CEntryCommonSettingEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 会計の起動メニュー
 *
 * 見出し(F1～F4)ごとに処理のボタン(F5～F12)を並べ、ボタンの処理を起動する。
 * 処理が複数あるボタンは一覧から選ぶ。利用者ごとの入力の設定と検索条件を持つ。
 */
public class CAcMenuFrm extends CCmMenuFrm implements IHasEjbLogin, IDefBumon {
	private static final long serialVersionUID = 1L;

	// 一件登録の権利(getIkkenTorokuFlg の各ビット)
	private static final int IKKEN_TEKIYO = 1;
	/**
	 * Distinct powers of two, so each right is tested with a single AND.
	 */
	private static final int IKKEN_HOJO = 2;
	private static final int IKKEN_BZTORI = 4;
	private static final int IKKEN_DENPYOTEMPLATE = 8;

	// 利用者設定(CMyInfo)のキー
	private static final String MYINFO_KEY = "AcMenu";

	// ログインしたサーバ
	private static CEjbLoginDirect LoginEjb = null;
	// 一件登録の権利
	private static int IkkenTorokuFlg = 0;

	//
	// 起動メニュー
	// {見出し(1～4), ボタン(5～12), 色(1～6), ボタン名, 処理名, クラス名, プログラムID, ...}
	//  クラス名の "*" は契約に応じて Segment2 または Kensetsu の画面に替える
	//
	private static final Object[][] MENU = {
		{1, 5, 3, "仕訳入力", "仕訳入力", "SyreLia.CDenpyo*Frm", 101, "仕訳入力（単一）", "SyreLia.CDenpyoTanshikiFrm", 108,
			"仕訳入力（単一２）", "SyreLia.CDenpyoShinkeishikiFrm", 129},
		{1, 6, 3, "出納帳", "現金出納帳", "SyreLia.CChoboGenkinSuitocho*Frm", 118, "預金出納帳", "SyreLia.CChoboYokinSuitocho*Frm", 120,
			"現金預金出納帳", "SyreLia.CChoboGenyokinSuitocho*Frm", 114, "現金預金出納帳（摘要）", "SyreLia.CChoboTekiyo1GenyokinSuitochoFrm", 145},
		{1, 7, 3, "元帳・日記帳", "総勘定元帳", "SyreLia.CChoboSoukanjoMoto*Frm", 103, "仕訳日記帳", "SyreLia.CShiwakeNikkicho*Frm", 125,
			"会計日記帳", "SyreLia.CKaikeiNikkichoFrm", 127},
		{1, 8, 3, "収支仕訳入力", "収支仕訳入力（単一）", "SyreLia.CDenpyoKoekiShushiFrm", 130, "収支仕訳入力（複合）", "SyreLia.CDenpyoKoekiShushiFukugoFrm", 139,
			"予算収支仕訳入力（単一）", "SyreLia.CDenpyoYosanShushiFrm", 131, "予算収支仕訳入力（複合）", "SyreLia.CDenpyoYosanShushiFukugoFrm", 138},
		{1, 9, 6, "承認", "仕訳承認", "SyreLia.CShoninSegment2Frm", 134, "伝票承認", "SyreLia.CDenpyoShoninFrm", 21,
			"支払承認", "SyreLia.CShoninShiharaiFrm", 6},
		{1, 10, 3, "伝票履歴", "伝票履歴検索", "SyreLia.CDenpyoRirekiKensaku#Frm", 405},
		{1, 11, 3, "簡易帳簿", "売上帳", "SyreLia.CChoboUriagechoFrm", 901, "仕入帳", "SyreLia.CChoboShiirechoFrm", 902,
			"売掛帳", "SyreLia.CChoboUrikakechoFrm", 903, "買掛帳", "SyreLia.CChoboKaikakechoFrm", 904, "経費帳", "SyreLia.CChoboKeihichoFrm", 905,
			"購入・支払入力", "SyreLia.CEasyKounyuShiharaiFrm", 906, "売上・入金入力", "SyreLia.CEasyUriageNyuknFrm", 907},
		{1, 12, 5, "資金繰り", "資金繰表", "SyreLia.CShikinguriHyoFrm", 908, "簡易現預金出納帳", "SyreLia.CKaniGenyokinShuitochoFrm", 909},
		{2, 5, 4, "合計残高試算表", "合計残高試算表", "SyreLia.CGokeiZanShisanHyoWideFrm", 104},
		{2, 6, 5, "月次残高推移表", "月次残高推移表", "SyreLia.CGetujiZanSuiiHyoFrm", 256},
		{2, 7, 5, "内訳残高表", "内訳残高表", "SyreLia.CUchiwakeZandakaHyoFrm", 126},
		{2, 8, 5, "収支試算表", "収支試算表", "SyreLia.CShushiShisanFrm", 155},
		{2, 9, 2, "決算仕訳入力", "決算仕訳入力", "SyreLia.CKessanDenpyo#Frm", 203},
		{2, 10, 2, "消費税集計表", "消費税集計表", "SyreLia.CShohizeiShukeiHyoFrm", 250},
		{2, 11, 4, "決算書・概況書", "青色申告決算書", "SyreLia.CBlueKessanMainFrm", 226, "法人事業概況説明書", "SyreLia.CHoujinGaikyoMainFrm", 232},
		{2, 12, 2, "納税予測", "納税予測（一般）", "SyreLia.CZeiYosokuFrm", 237, "納税予測（公益）", "SyreLia.CZeiYosokuKoeiFrm", 239,
			"納税予測（個人）", "SyreLia.CZeiYosokuKojinFrm", 238},
		{3, 5, 6, "仕訳データ取込", "仕訳データ取込", "SyreLia.CCnvDenFrm", 501, "仕訳データ取込の取消", "SyreLia.CCnvDenCancelFrm", 502},
		{3, 6, 6, "月次仕訳", "月次仕訳の変換", "SyreLia.CGetsujiDenpyoConvFrm", 304, "月次仕訳の入力", "SyreLia.CGetsujiDenpyoFrm", 307},
		{3, 7, 1, "期首残高取込", "期首残高取込", "SyreLia.CKishuZandakaConvFrm", 504},
		{3, 8, 6, "明細取込", "明細取込（A）", "SyreLia.CCnvMoneytreeFrm", 20, "明細取込（B）", "SyreLia.CCnvMoneyLookFrm", 2,
			"BANK明細変換マスタ", "AcMst.CMstMoneyLookMeisaiHenkanFrm", 910},
		{3, 9, 6, "ペン入力取込", "ペン入力取込", "SyreLia.CCnvPenKaikeiFrm", 24},
		{3, 10, 6, "証憑読取", "証憑の読取", "SyreLia.COCRRenkeiImageFrm", 14, "証憑の一覧", "SyreLia.COCRImageIchiranFrm", 11,
			"証憑明細の確定", "SyreLia.COCRMeisaiKakuteiFrm", 12},
		{3, 11, 6, "通帳読取", "通帳の読取", "SyreLia.CPassBankRenkeiImageFrm", 16, "通帳の一覧", "SyreLia.CPassBankImageIchiranFrm", 17},
		{3, 12, 6, "連携データ", "日報データ", "SyreLia.CMitNippouFrm", 911, "試算表データ", "SyreLia.CMitShisanHyoDataFrm", 912},
		{4, 5, 3, "支払伝票入力", "支払伝票入力", "SyreLia.CDenpyoShiharaiSegment2Frm", 140},
		{4, 6, 3, "支払予定一覧", "支払予定一覧", "SyreLia.CShiharaiYoteiIchiranFrm", 141},
		{4, 7, 3, "支払完了", "支払完了", "SyreLia.CShiharaiKanryoFrm", 142},
		{4, 8, 1, "税区分置換", "税区分置換", "SyreLia.CChikanZeiKubunFrm", 417},
		{4, 9, 6, "定期仕訳一括作成", "定期仕訳一括作成", "SyreLia.CTeikiShiwakeIkkatuFrm", 253},
	};
	/**
	 * Indexed by heading 0 to 3, in the same order as the toggles and F1 to F4.
	 */
	private static final String[] TAB_TITLES = {"日常処理", "集計・決算", "取込・連携", "支払・設定"};
	/**
	 * Indexed by a MENU row's colour number minus 1, so colours 1 to 6 map to entries 0 to 5.
	 */
	private static final Color[] MENU_COLORS = {CAcConstantMenu.COLOR_MENU1, CAcConstantMenu.COLOR_MENU2,
		CAcConstantMenu.COLOR_MENU3, CAcConstantMenu.COLOR_MENU4, CAcConstantMenu.COLOR_MENU5, CAcConstantMenu.COLOR_MENU6};
	private static final ImageIcon[] TAB_IMAGES = {CAcConstantMenu.IMAGE_F1, CAcConstantMenu.IMAGE_F2,
		CAcConstantMenu.IMAGE_F3, CAcConstantMenu.IMAGE_F4};

	// 見出しのボタンと処理のボタン
	private JToggleButton[] tgbTabs = new JToggleButton[4];
	/**
	 * Index i corresponds to key F(i+5).
	 */
	private CAcMenuButton[] btnMenus = new CAcMenuButton[8];
	private JLabel lblKigyo = new JLabel();
	private JLabel lblUser = new JLabel();
	private JLabel lblNendo = new JLabel();
	// 表示中の見出し(0～3)
	private int CurrentTab = 0;

	// 利用者の設定(企業ごと)
	private CMyInfo MyInfo = null;
	// 入力の設定
	private CEntryCommonSetting EntryCommonSetting;
	// 検索条件(ダイアログと、それを開く画面の種類ごとに引き継ぐ)
	private HashMap<String, CSelInfo> SearchJoken = new HashMap<String, CSelInfo>();

	public CAcMenuFrm() {
		super();
		// Without login info, MyInfo stays null, so every setting read returns its default and
		// every write is skipped.
		CLoginInfo li = CLoginInfo.getLoginInfo();
		if (li != null) {
			MyInfo = CMyInfo.getInfo(li.ConnCorpID);
		}
		// Read once here; later changes arrive through setEntryCommonSetting.
		EntryCommonSetting = readEntryCommonSetting();
		for (int i = 0; i < MENU.length; i++) {
			// Programs are read in triples from index 4: name, class, ID; e.g. a row with two
			// programs has length 10 and visits j = 4 and 7.
			for (int j = 4; j < MENU[i].length; j += 3) {
				// Registered under the resolved class name, so rows with placeholders map to the
				// variant chosen for this login.
				Programs.put(getVariant((String)MENU[i][j + 1]), (Integer)MENU[i][j + 2]);
			}
		}
		jbInit();
		// Must follow jbInit, because selectTab uses the button arrays that jbInit fills.
		selectTab(0);
	}

	/**
	 * 表示中のメニュー(ログイン前は null)
	 */
	public static CAcMenuFrm getAcMenu() {
		return (CAcMenuFrm)CCmMenuFrm.getAcMenu();
	}

	//
	// *************************
	// * 起動
	//
	public static void main(String[] args) {
		// Runs on the event thread because it creates Swing dialogs and frames.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// 覚えているデザインテーマの色で画面を作る
				if (CMyInfo.getInfo(null).read("DesignTheme", null) != null) {
					CDesignManager.applyDesignTheme();
				}
				CLoginDlg dlg = new CLoginDlg((Frame)null);
				// Loops until login succeeds: cancel exits the process, and a failed login shows
				// the error and reopens the dialog.
				while (true) {
					if (!dlg.showDlg()) {
						System.exit(0);
					}
					try {
						login(dlg.getKigyoID(), dlg.getUserID(), dlg.getPassword());
						break;
					} catch (CAcException e) {
						CMsgBox.show(dlg, e);
					}
				}
				dlg.dispose();
				// The menu is built only after login, so its constructor can read the login info.
				new CAcMenuFrm().setVisible(true);
			}
		});
	}

	/**
	 * サーバにログインし、ログイン情報・アプリケーション情報・参照テーブルを設定する
	 */
	public static void login(String kigyoID, String userID, String password) throws CAcException {
		CEjbLoginDirect ejb = new CEjbLoginDirect();
		// If login itself throws, nothing has been set yet and the exception propagates unchanged.
		CLoginInfo info = ejb.login(kigyoID, userID, password);
		// A failure while loading app info, rights or reference tables clears the login info and
		// logs out before rethrowing.
		try {
			CLoginInfo.setLoginInfo(info);
			CAppInfo.setAppInfo(ejb.getAppInfo());
			IkkenTorokuFlg = ejb.getIkkenTorokuFlg();
			CRefTables.Refresh();
		} catch (CAcException e) {
			CLoginInfo.setLoginInfo(null);
			ejb.logout();
			throw e;
		}
		// The static session is stored only after every step has succeeded, so hello and end never
		// see a partial login.
		LoginEjb = ejb;
	}

	/**
	 * ログインの有効期限を延ばす
	 */
	public void hello() throws CAcException {
		// Does nothing when no session is stored.
		if (LoginEjb != null) {
			LoginEjb.hello();
		}
	}

	//
	// *************************
	// * 画面
	//
	private void jbInit() {
		// The header labels stay blank when there is no login info.
		CLoginInfo li = CLoginInfo.getLoginInfo();
		setTitle("会計メニュー");
		// Closing is routed through processWindowEvent to end instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		JPanel pnl = new JPanel(null);
		pnl.setBackground(CAcConstantMenu.COLOR_PNL1);
		setContentPane(pnl);

		JPanel pnlHead = new JPanel(null);
		pnlHead.setBackground(CAcConstantMenu.COLOR_PNL2);
		// Absolute layout on an 800-pixel-wide panel; every bounds value below depends on it.
		pnlHead.setBounds(new Rectangle(0, 0, 800, 50));
		pnl.add(pnlHead);
		lblKigyo.setText(li == null ? "" : li.ConnCorpName);
		lblKigyo.setFont(CAcConstantMenu.FONT_MENUA);
		lblKigyo.setForeground(CAcConstantMenu.COLOR_PNL5);
		lblKigyo.setBounds(new Rectangle(16, 4, 420, 24));
		pnlHead.add(lblKigyo);
		lblUser.setText(li == null ? "" : "利用者：" + li.OperatorID);
		lblUser.setFont(CAcConstantMenu.FONT_MENU_USERID);
		lblUser.setForeground(CAcConstantMenu.COLOR_PNL5);
		lblUser.setBounds(new Rectangle(16, 28, 300, 18));
		pnlHead.add(lblUser);
		lblNendo.setFont(CAcConstant.FONT_TITLE_NENDO);
		lblNendo.setForeground(CAcConstantMenu.COLOR_PNL5);
		lblNendo.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNendo.setBounds(new Rectangle(480, 14, 300, 22));
		if (CAcNendoInfo.getAcNendoInfo() != null && CAcNendoInfo.getAcNendoInfo().getCurrentNendo() != null) {
			lblNendo.setText(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getHyojiNendo());
		}
		pnlHead.add(lblNendo);

		// 見出し F1～F4
		ButtonGroup grp = new ButtonGroup();
		for (int i = 0; i < tgbTabs.length; i++) {
			// Copied into a final local so each listener keeps its own index.
			final int tab = i;
			JToggleButton tgb = new JToggleButton("F" + (i + 1) + "  " + TAB_TITLES[i], TAB_IMAGES[i]);
			tgb.setFont(CAcConstantMenu.FONT_MENUA);
			tgb.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
			tgb.setBackground(CAcConstantMenu.COLOR_BTNA);
			tgb.setHorizontalAlignment(SwingConstants.LEFT);
			tgb.setFocusable(false);
			// Headings stack every 82 px: heading i is at y = 66 + 82i.
			tgb.setBounds(new Rectangle(12, 66 + i * 82, 190, 72));
			tgb.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectTab(tab);
				}
			});
			// The group lets only one heading be selected at a time.
			grp.add(tgb);
			pnl.add(tgb);
			tgbTabs[i] = tgb;
		}

		// 処理 F5～F12
		for (int i = 0; i < btnMenus.length; i++) {
			final int no = i;
			CAcMenuButton btn = new CAcMenuButton();
			btn.setFont(CAcConstantMenu.FONT_MENUA);
			btn.setForeground(CAcConstantMenu.COLOR_BTNCHARMENU);
			btn.setMargin(new Insets(0, 8, 0, 0));
			btn.setHorizontalAlignment(SwingConstants.LEFT);
			btn.setFocusable(false);
			// Two columns of four: index i goes to column i/4 and row i%4, e.g. i = 5 lands at x =
			// 507, y = 148.
			btn.setBounds(new Rectangle(222 + (i / 4) * 285, 66 + (i % 4) * 82, 275, 72));
			btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnMenu_actionPerformed(no);
				}
			});
			pnl.add(btn);
			btnMenus[i] = btn;
		}

		// ファンクションキー
		for (int i = 0; i < 12; i++) {
			final int key = i + 1;
			String name = "F" + key;
			// Bound on the root pane for the focused window, so the keys work whichever component
			// has focus.
			getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1 + i, 0), name);
			getRootPane().getActionMap().put(name, new AbstractAction() {
				private static final long serialVersionUID = 1L;
				public void actionPerformed(ActionEvent e) {
					// Keys 1 to 4 switch headings; keys 5 to 12 press button key-5, e.g. F7
					// presses button 2.
					if (key <= 4) {
						selectTab(key - 1);
					} else {
						btnMenu_actionPerformed(key - 5);
					}
				}
			});
		}

		JMenuBar mnb = new JMenuBar();
		JMenu menFile = new JMenu("ファイル（F）");
		menFile.setMnemonic('F');
		JMenuItem meiEnd = new JMenuItem("終了（X）");
		meiEnd.setMnemonic('X');
		meiEnd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				end();
			}
		});
		menFile.add(meiEnd);
		mnb.add(menFile);
		// F10 は処理のボタン(メニューバーへ移る既定のキーにしない)
		mnb.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "none");
		setJMenuBar(mnb);

		// pack sizes the frame to the 800x410 panel plus the menu bar, and the size is then
		// locked.
		pnl.setPreferredSize(new Dimension(800, 410));
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}

	/**
	 * 見出しを切り替え、その処理のボタンを表示する
	 */
	private void selectTab(int tab) {
		// Stored so that later button presses look up rows for this heading.
		CurrentTab = tab;
		tgbTabs[tab].setSelected(true);
		for (int i = 0; i < btnMenus.length; i++) {
			// Rows are matched by 1-based heading and key, so button i on heading t uses MENU row
			// (t+1, i+5).
			Object[] menu = getMenu(tab + 1, i + 5);
			CAcMenuButton btn = btnMenus[i];
			if (menu == null) {
				btn.setMenuTitle("");
				btn.setBackground(CAcConstantMenu.COLOR_BTNA);
			} else {
				btn.setMenuTitle("F" + (i + 5) + "  " + menu[3]);
				btn.setBackground(MENU_COLORS[(Integer)menu[2] - 1]);
			}
			btn.setIcon(getButtonImage(tab, i));
			btn.setEnabled(btn.hasMenu());
		}
	}

	// 処理のボタンの画像(f見出し-fキー)
	private static ImageIcon getButtonImage(int tab, int no) {
		try {
			// Reads a constant by reflection, e.g. heading 1 and button 2 read IMAGE_F2_F7; any
			// missing field or error gives no icon.
			return (ImageIcon)CAcConstantMenu.class.getField("IMAGE_F" + (tab + 1) + "_F" + (no + 5)).get(null);
		} catch (Exception e) {
			return null;
		}
	}

	private static Object[] getMenu(int tab, int key) {
		// Linear scan in which the first row with this heading and key wins; null means an empty
		// slot.
		for (int i = 0; i < MENU.length; i++) {
			if ((Integer)MENU[i][0] == tab && (Integer)MENU[i][1] == key) {
				return MENU[i];
			}
		}
		return null;
	}

	/**
	 * 処理のボタン：処理が一つなら起動し、複数なら一覧から選ぶ
	 */
	private void btnMenu_actionPerformed(int no) {
		// Uses the heading on screen, so F-key presses act on the buttons the user sees.
		final Object[] menu = getMenu(CurrentTab + 1, no + 5);
		if (menu == null) {
			return;
		}
		// Length 7 means the three header fields, the button name and one name/class/ID triple, so
		// the program launches directly.
		if (menu.length == 7) {
			runPg(getVariant((String)menu[5]));
			return;
		}
		JPopupMenu pop = new JPopupMenu();
		for (int j = 4; j < menu.length; j += 3) {
			// Resolved now and captured by the listener.
			final String className = getVariant((String)menu[j + 1]);
			JMenuItem mei = new JMenuItem((String)menu[j]);
			mei.setFont(CAcConstantMenu.FONT_MENUA);
			mei.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					runPg(className);
				}
			});
			pop.add(mei);
		}
		// Shown over the pressed button, 20 px from its left edge at half its height.
		pop.show(btnMenus[no], 20, btnMenus[no].getHeight() / 2);
	}

	private void runPg(String className) {
		// The wait cursor is restored in finally, even if launching throws.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			runPgWithParameters(className, null, null, null);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * 契約に応じた画面のクラス名
	 * "*"：建設業は Kensetsu、プロジェクトは Segment2、それ以外は通常の画面
	 * "#"：建設業・プロジェクトは Segment2、それ以外は通常の画面
	 */
	static String getVariant(String className) {
		// Without a login both flags are false, so the placeholders are simply removed.
		CLoginInfo li = CLoginInfo.getLoginInfo();
		boolean kensetsu = li != null && li.getCanUseKensetsugyo();
		boolean project = li != null && li.getCanUseProject();
		if (className.indexOf('*') >= 0) {
			// E.g. "SyreLia.CDenpyo*Frm" becomes CDenpyoKensetsuFrm when getCanUseKensetsugyo
			// holds, CDenpyoSegment2Frm when only the project flag holds, and CDenpyoFrm
			// otherwise.
			return className.replace("*", kensetsu ? "Kensetsu" : (project ? "Segment2" : ""));
		}
		// '#' becomes Segment2 when either flag holds; a name without a placeholder comes back
		// unchanged.
		return className.replace("#", (kensetsu || project) ? "Segment2" : "");
	}

	protected void processWindowEvent(WindowEvent e) {
		// A close request goes through end, which may refuse; all other events keep their default
		// handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			end();
		} else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * メニューの終了：開いている画面を閉じ(閉じられない画面があれば終了しない)、ログアウトしてプログラムを終える
	 */
	private void end() {
		// Asks every other visible frame to close; if any frame is still showing afterwards, the
		// menu stays open.
		for (Frame f : Frame.getFrames()) {
			if (f != this && f.isShowing()) {
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
				if (f.isShowing()) {
					return;
				}
			}
		}
		// A logout failure is only printed, so the program still exits.
		try {
			if (LoginEjb != null) {
				LoginEjb.logout();
			}
		} catch (CAcException e) {
			e.printStackTrace();
		}
		dispose();
		System.exit(0);
	}

	//
	// *************************
	// * 画面への通知
	//
	/**
	 * 入力の設定の変更を開いている画面へ知らせる
	 */
	public void fireFrmEvent(CEntryCommonSettingEvent ev) {
		// The event is wrapped in a vector before being passed to onFrmEvent.
		Vector<Object> fe = new Vector<Object>();
		fe.add(ev);
		for (Frame f : Frame.getFrames()) {
			// Every displayable entry frame is notified, including one that is not currently
			// visible.
			if (f instanceof CmEntryFrm && f.isDisplayable()) {
				((CmEntryFrm)f).onFrmEvent(fe);
			}
		}
	}

	//
	// *************************
	// * 一件登録の権利
	//
	public int getIkkenTorokuFlg() {
		// Returns the static value from the last login, so all menu instances share it.
		return IkkenTorokuFlg;
	}

	public static boolean canUseIkkenToroku_Tekiyo(int flg) {
		// E.g. a flag of 5 (1 + 4) passes the Tekiyo and BzTori checks but fails Hojo and
		// DenpyoTemplate.
		return (flg & IKKEN_TEKIYO) != 0;
	}

	public static boolean canUseIkkenToroku_Hojo(int flg) {
		return (flg & IKKEN_HOJO) != 0;
	}

	public static boolean canUseIkkenToroku_BzTori(int flg) {
		return (flg & IKKEN_BZTORI) != 0;
	}

	public static boolean canUseIkkenToroku_DenpyoTemplate(int flg) {
		return (flg & IKKEN_DENPYOTEMPLATE) != 0;
	}

	//
	// *************************
	// * 検索条件(同じダイアログが同じ種類の画面から開かれたときに引き継ぐ)
	//
	/**
	 * ダイアログとそれを開く画面の種類(ダイアログの使われ方)の検索条件
	 */
	private CSelInfo getSearchJoken(CAcDialog dlg) {
		// The key joins the dialog class and its owner's class, so the same dialog opened from two
		// kinds of screen keeps separate conditions; the owner must not be null.
		String key = dlg.getClass().getName() + "/" + dlg.getOwner().getClass().getName();
		// Created empty on first use and kept for the lifetime of the menu.
		return SearchJoken.computeIfAbsent(key, k -> new CSelInfo());
	}

	/**
	 * 保存された検索条件のうち、ダイアログが対象とする種類の条件
	 */
	public CSelInfo getSearchJoken(CAcDialog dlg, ArrayList<CSelElement> saveJokens) {
		// Only element types listed in saveJokens are copied, looked up by SelType; types that
		// were never saved are left out.
		CSelInfo ret = new CSelInfo();
		for (CSelElement se : saveJokens) {
			CSelElement saved = getSearchJoken(dlg).getSelElement(se.SelType);
			if (saved != null) {
				ret.setSelElement(saved);
			}
		}
		return ret;
	}

	public void setSearchJoken(CAcDialog dlg, CSelInfo selInfo) throws CAcException {
		// Each element of selInfo is stored into this dialog's conditions; nothing is cleared
		// first.
		for (CSelElement se : selInfo.SelElements) {
			getSearchJoken(dlg).setSelElement(se);
		}
	}

	//
	// *************************
	// * 利用者の入力の設定(CMyInfo に利用者ごとに保存)
	//
	private String readOpt(String name, String def) {
		// Without user settings, the default is returned unchanged.
		if (MyInfo == null) {
			return def;
		}
		// Keys are prefixed with the operator ID, e.g. operator u1 reading DefBumonPL uses
		// "u1.DefBumonPL" in the AcMenu section.
		return MyInfo.read(MYINFO_KEY, CLoginInfo.getLoginInfo().OperatorID + "." + name, def);
	}

	private boolean readOpt(String name, boolean def) {
		// Any stored text other than "true" (ignoring case) reads as false.
		return Boolean.parseBoolean(readOpt(name, String.valueOf(def)));
	}

	private void writeOpt(String name, Object value) {
		if (MyInfo == null) {
			return;
		}
		try {
			// A null value is written as null, not as the text "null".
			MyInfo.write(MYINFO_KEY, CLoginInfo.getLoginInfo().OperatorID + "." + name, value == null ? null : String.valueOf(value));
		} catch (CAcException e) {
			// Write errors are shown to the user and are not rethrown.
			CMsgBox.show(this, e);
		}
	}

	/**
	 * 初期部門のID(true:損益科目 false:その他の科目)
	 */
	public String getDefBumonID(boolean isPL) {
		// Separate keys for PL and other accounts; the result is null when the setting was never
		// saved.
		return readOpt(isPL ? "DefBumonPL" : "DefBumonBS", (String)null);
	}

	public void setDefBumonID(String id, boolean isPL) {
		writeOpt(isPL ? "DefBumonPL" : "DefBumonBS", id);
	}

	/**
	 * 科目の初期部門(部門のない科目は null)
	 */
	public CBumonRec getDefBumon(CKamokuRec kamoku, CDateRec date) {
		// An account that has no departments on the date gets no default.
		if (kamoku == null || !kamoku.hasBumon(date)) {
			return null;
		}
		return getDefBumon(kamoku.isPLKamokuType(), date);
	}

	public CBumonRec getDefBumon(boolean isPL, CDateRec date) {
		String id = getDefBumonID(isPL);
		if (id == null) {
			return null;
		}
		// The saved ID is looked up among the input departments valid on the date; if there are
		// none, the result is null.
		CRefArray arr = CRefTables.getInpBumon(date);
		if (arr == null) {
			return null;
		}
		CInputRestrict restrict = CAppInfo.getAppInfo().InputRestrict;
		if (restrict != null) {
			// Under an input restriction, the list is first narrowed to the departments the user
			// may enter.
			arr = arr.getMatchedArray(restrict.getInpBumonCDs());
			if (arr == null) {
				return null;
			}
		}
		return (CBumonRec)arr.get(id);
	}

	public boolean isItemCopy(int frmType) {
		// The flag is stored per screen type, e.g. type 3 reads ItemCopy3, and defaults to false.
		return readOpt("ItemCopy" + frmType, false);
	}

	public void setIsItemCopy(int frmType, boolean val) {
		writeOpt("ItemCopy" + frmType, val);
	}

	public boolean isDateCopy(int frmType) {
		return readOpt("DateCopy" + frmType, false);
	}

	public void setIsDateCopy(int frmType, boolean val) {
		writeOpt("DateCopy" + frmType, val);
	}

	public boolean isHojoCopy(int frmType) {
		return readOpt("HojoCopy" + frmType, false);
	}

	public void setIsHojoCopy(int frmType, boolean val) {
		writeOpt("HojoCopy" + frmType, val);
	}

	public boolean isDateRangeError() {
		return readOpt("DateRangeError", false);
	}

	public void setIsDateRangeError(boolean val) {
		writeOpt("DateRangeError", val);
	}

	public boolean useSonotaBumon() {
		return readOpt("UseSonotaBumon", false);
	}

	public void setUseSonotaBumon(boolean val) {
		writeOpt("UseSonotaBumon", val);
	}

	public boolean useSonotaHojo() {
		return readOpt("UseSonotaHojo", false);
	}

	public void setUseSonotaHojo(boolean val) {
		writeOpt("UseSonotaHojo", val);
	}

	/**
	 * 元帳で１：Ｎ仕訳を１行で出力するか
	 */
	public boolean getShokuchi1N() {
		return readOpt("Shokuchi1N", false);
	}

	public void setShokuchi1N(boolean val) {
		writeOpt("Shokuchi1N", val);
	}

	/**
	 * 元帳修正でBANK明細変換マスタを自動登録するか
	 */
	public boolean isBankMst() {
		return readOpt("BankMst", false);
	}

	public void setIsBankMst(boolean val) {
		writeOpt("BankMst", val);
	}

	public boolean isCodeDisp() {
		return EntryCommonSetting.isCodeDisp();
	}

	public boolean isBumonLimit() {
		return EntryCommonSetting.isBumonLimit();
	}

	public CEntryCommonSetting getEntryCommonSetting() {
		return EntryCommonSetting;
	}

	public void setEntryCommonSetting(CEntryCommonSetting setting) {
		// Keeps the new object in memory and saves each field; a failed write shows its own error
		// while the remaining writes continue.
		EntryCommonSetting = setting;
		writeOpt("ImeTekiyo", setting.getTekiyoImeMode());
		writeOpt("ImeTorihiki", setting.getTorihikiImeMode());
		writeOpt("ImeKamoku", setting.getKamokuImeMode());
		writeOpt("ImeHojo", setting.getHojoImeMode());
		writeOpt("ImeBumon", setting.getBumonImeMode());
		writeOpt("ImeZeikbn", setting.getZeikbnImeMode());
		writeOpt("ImeSegment", setting.getSegmentImeMode());
		writeOpt("CodeDisp", setting.isCodeDisp());
		writeOpt("BumonLimit", setting.isBumonLimit());
	}

	// 保存された入力の設定
	private CEntryCommonSetting readEntryCommonSetting() {
		CEntryCommonSetting s = new CEntryCommonSetting();
		// Each stored value falls back to the default of the freshly created setting.
		s.setTekiyoImeMode(Integer.parseInt(readOpt("ImeTekiyo", String.valueOf(s.getTekiyoImeMode()))), true);
		s.setTorihikiImeMode(Integer.parseInt(readOpt("ImeTorihiki", String.valueOf(s.getTorihikiImeMode()))), true);
		s.setKamokuImeMode(Integer.parseInt(readOpt("ImeKamoku", String.valueOf(s.getKamokuImeMode()))), true);
		s.setHojoImeMode(Integer.parseInt(readOpt("ImeHojo", String.valueOf(s.getHojoImeMode()))), true);
		s.setBumonImeMode(Integer.parseInt(readOpt("ImeBumon", String.valueOf(s.getBumonImeMode()))), true);
		s.setZeikbnImeMode(Integer.parseInt(readOpt("ImeZeikbn", String.valueOf(s.getZeikbnImeMode()))), true);
		s.setSegmentImeMode(Integer.parseInt(readOpt("ImeSegment", String.valueOf(s.getSegmentImeMode()))), true);
		s.setCodeDisp(readOpt("CodeDisp", s.isCodeDisp()), false);
		s.setBumonLimit(readOpt("BumonLimit", s.isBumonLimit()));
		return s;
	}
}
