/*
 * Modal settings dialog that reads the user's entry preferences from the shared menu frame, lets
 * the user edit them, and writes them back when OK is pressed. The constructor decides whether
 * department entry is allowed from the owner window, builds the absolute-position layout in jbInit
 * and then calls pnlFG.setup(). showDlg centres the window, fills every control from the menu
 * frame through dispDetails, and shows it. The listener registered on pnlFG routes OK, Cancel and
 * Help presses, focus changes and value changes. On OK the dialog pushes departments, "other"
 * options, entry options and the design theme, in that order, then disposes itself. Three master
 * checkboxes tick and lock their per-screen sub-checkboxes, and the chosen theme name is stored
 * through CMyInfo.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupList;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLink;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.Design.CDesignManager;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
*
* 設定画面
*
*/
public class COptionDlg extends JDialog {

	private static final long serialVersionUID = 1L;

	//フォーカスコンポ情報
	private Object CurrentField;
	/**
	 * Index from the last focus event. getCurrentCompo treats a negative value as meaning
	 * CurrentField is a single component, and any other value as an index into a component array.
	 */
	int CurrentIndex;
	/**
	 * Returned from onEntered as the component to move to. Help sets it to btnHelp and onConfirm
	 * clears it to null; OK and Cancel leave it unchanged.
	 */
	public JComponent NextCompo;

	//入力制限
	private CInputRestrict InputRestrict;

	//制限による部門の入力可否
	private boolean isEnableBumon;

	// テーマ機能を有効にするか
	private static final boolean THEME_ENABLE = true;

	//ポップアップリスト
	CPopupList PopupListBumon;

	/**
	 * Content pane of the dialog. It has a null layout, so every child is placed by explicit
	 * bounds.
	 */
	JPanel contentPane;
	/**
	 * Root field group. It receives the key listener for F1, F7, F8 and Esc and the event listener
	 * for the dialog, and the constructor calls its setup() only after jbInit has added every
	 * child.
	 */
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlItemFGSub = new CFieldGroupSub();
	JLabel lblBumon = new JLabel();
	JLabel lblBumonBS = new JLabel();
	JLabel lblBumonPL = new JLabel();
	/**
	 * Default department for profit-and-loss accounts. Its attached ref record, not its text, is
	 * what setBumonsOnMenu saves.
	 */
	CAcRefText txtBumonPL = new CAcRefText();
	/**
	 * Default department for all other accounts, saved as the "false" side of setDefBumonID.
	 */
	CAcRefText txtBumonBS = new CAcRefText();
	/**
	 * Small bordered panel holding only chkUseSonotaBumon. Its caption label is added to pnlFGSub
	 * separately.
	 */
	CFieldGroupSub pnlSonotaBumon = new CFieldGroupSub();
	CAcCheckBox chkUseSonotaBumon = new CAcCheckBox();
	JLabel lblSonotaBumon = new JLabel();
	/**
	 * Bordered panel holding only chkUseSonotaHojo, placed below pnlSonotaBumon in the same
	 * column.
	 */
	CFieldGroupSub pnlSonotaHojo = new CFieldGroupSub();
	CAcCheckBox chkUseSonotaHojo = new CAcCheckBox();
	JLabel lblSonotaHojo = new JLabel();
	CFieldGroupSub pnlIMEFGSub = new CFieldGroupSub();	//IMEモード設定パネル
	JLabel lblIME = new JLabel();
	JLabel lblTekiyoImeMode = new JLabel();
	CAcRadioButton radModeJapanese = new CAcRadioButton();
	CAcRadioButton radModeAscii = new CAcRadioButton();
	CButtonGroup grpMode = new CButtonGroup();
	JLabel lblTorihikiIMEMode = new JLabel();
	CAcRadioButton radToriModeJapanese = new CAcRadioButton();
	CAcRadioButton radToriModeAscii = new CAcRadioButton();
	CButtonGroup grpToriMode = new CButtonGroup();
	JLabel lblCaptionJapanese = new JLabel();
	JLabel lblCaptionAscii = new JLabel();
	JLabel lblKamokuIMEMode = new JLabel();
	CAcRadioButton radKamokuModeJapanese = new CAcRadioButton();
	CAcRadioButton radKamokuModeAscii = new CAcRadioButton();
	CButtonGroup grpKamokuMode = new CButtonGroup();
	JLabel lblHojoIMEMode = new JLabel();
	CAcRadioButton radHojoModeJapanese = new CAcRadioButton();
	CAcRadioButton radHojoModeAscii = new CAcRadioButton();
	CButtonGroup grpHojoMode = new CButtonGroup();
	JLabel lblBumonIMEMode = new JLabel();
	CAcRadioButton radBumonModeJapanese = new CAcRadioButton();
	CAcRadioButton radBumonModeAscii = new CAcRadioButton();
	CButtonGroup grpBumonMode = new CButtonGroup();
	JLabel lblZeikbnIMEMode = new JLabel();
	CAcRadioButton radZeikbnModeJapanese = new CAcRadioButton();
	CAcRadioButton radZeikbnModeAscii = new CAcRadioButton();
	CButtonGroup grpZeikbnMode = new CButtonGroup();
	CFieldGroupSub pnlInpFGSub = new CFieldGroupSub();	//入力設定パネル
	JLabel lblInpSettei = new JLabel();
	CAcCheckBox chkItemCopy = new CAcCheckBox();		//エンターキーで前行の項目をコピーする
	/**
	 * Sub-boxes 1 to 5 map, in order, to FRAMETYPE_DENPYO, FRAMETYPE_TANSHIKI_TANSHIKI2,
	 * FRAMETYPE_CHOBO, FRAMETYPE_PASSBANK and FRAMETYPE_NIKKICHO, both when loading and when
	 * saving.
	 */
	CAcCheckBox chkItemCopy1 = new CAcCheckBox();		//エンターキーで前行の項目をコピーする
	CAcCheckBox chkItemCopy2 = new CAcCheckBox();		//エンターキーで前行の項目をコピーする
	CAcCheckBox chkItemCopy3 = new CAcCheckBox();		//エンターキーで前行の項目をコピーする
	CAcCheckBox chkItemCopy4 = new CAcCheckBox();		//エンターキーで前行の項目をコピーする
	CAcCheckBox chkItemCopy5 = new CAcCheckBox();		//エンターキーで前行の項目をコピーする
	JLabel lblItemCopy1 = new JLabel();
	JLabel lblItemCopy2 = new JLabel();
	JLabel lblItemCopy3 = new JLabel();
	JLabel lblItemCopy4 = new JLabel();
	JLabel lblItemCopy5 = new JLabel();
	CAcCheckBox chkDateCopy = new CAcCheckBox();		//エンターキーで前行の日付項目のみをコピーする
	/**
	 * Only two per-screen date boxes exist: 2 maps to FRAMETYPE_TANSHIKI_TANSHIKI2 and 3 to
	 * FRAMETYPE_CHOBO. There is no date box for the slip-entry screen.
	 */
	CAcCheckBox chkDateCopy2 = new CAcCheckBox();		//エンターキーで前行の日付項目のみをコピーする
	CAcCheckBox chkDateCopy3 = new CAcCheckBox();		//エンターキーで前行の日付項目のみをコピーする
	JLabel lblDateCopy2 = new JLabel();
	JLabel lblDateCopy3 = new JLabel();
	CAcCheckBox chkDateRangeError = new CAcCheckBox();	//期間外の日付をエラーにする
	CAcCheckBox chkShokuchi1N = new CAcCheckBox();		//元帳で１：Ｎ仕訳を１行で出力する
	CAcCheckBox chkHojoCopy = new CAcCheckBox();		//補助科目名称をエンターキーで摘要項目にコピーする
	/**
	 * Sub-boxes 1 to 3 map to FRAMETYPE_DENPYO, FRAMETYPE_TANSHIKI_TANSHIKI2 and FRAMETYPE_CHOBO.
	 */
	CAcCheckBox chkHojoCopy1 = new CAcCheckBox();		//補助科目名称をエンターキーで摘要項目にコピーする
	CAcCheckBox chkHojoCopy2 = new CAcCheckBox();		//補助科目名称をエンターキーで摘要項目にコピーする
	CAcCheckBox chkHojoCopy3 = new CAcCheckBox();		//補助科目名称をエンターキーで摘要項目にコピーする
	JLabel lblHojoCopy1 = new JLabel();
	JLabel lblHojoCopy2 = new JLabel();
	JLabel lblHojoCopy3 = new JLabel();
	CAcCheckBox chkCodeDisp = new CAcCheckBox();        //コード表示
	CAcCheckBox chkBumonLimit = new CAcCheckBox();      //貸借での制限をする
	JLabel lblTheme = new JLabel();
	CFieldGroupSub pnlDesignFGSub = new CFieldGroupSub();
	/**
	 * Its model is built from the theme file names in getThemeRefArray, so each item is a CRefRec
	 * whose ID is the file name.
	 */
	CAcCombo cmbThemeType = new CAcCombo();

	JLabel lblTourokuSettei = new JLabel();          //登録設定　ラベル
	CFieldGroupSub pnlTourokuFGSub = new CFieldGroupSub();
	CAcCheckBox chkBankMst = new CAcCheckBox();      //元帳修正で BANK明細変換マスタを自動登録する

	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	/**
	 * Error line shared through pnlFG. It starts hidden and is bound with setErrMsg just before a
	 * message is shown.
	 */
	JLabel lblErr = new JLabel();
	/**
	 * Shared menu frame, fetched once when the dialog is created. It is both the source read by
	 * dispDetails and the target written on OK.
	 */
	CAcMenuFrm thisMenuFrm = CAcMenuFrm.getAcMenu();

	//コンポーネントの寸法定義
	private static final int textHeight = 22;			// テキストフィールドの高さ
	private static final int labelHeight = 22;			// ラベルの高さ
	private static final int checkHeight = 22;			// チェックボックスの高さ
	private static final int radioHeight = 22;			// ラジオボタンの高さ
	private static final int comboHeight = 22;			// コンボボックスの高さ

	private static final int radioWidth = 22;			// ラジオボタンの幅

	//入力設定パネルの項目X座標
	private static final int pnlInpMainItemX = 15;
	/**
	 * Column X positions for the sub-checkboxes of the first and second screens. The third column
	 * is placed at a literal 290.
	 */
	private static final int pnlInpSubItemX1 = 34;
	private static final int pnlInpSubItemX2 = 144;
	private static final int pnlInpSubItemX3 = 269;

	/**
	*
	* 設定画面コンストラクタ
	*
	*/
	public COptionDlg(JFrame frame) {
		// Modal dialog, so show() in showDlg does not return until dispose() is called by OK,
		// Cancel, Esc or closing the window.
		super(frame, true);

		//有効イベント設定
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		//入力制限抽出
		InputRestrict = CAppInfo.getAppInfo().InputRestrict;

		//部門制限抽出
		isEnableBumon = false;

		// Any exception while checking the owner or building the layout is only printed. The
		// dialog object is still created in that case.
		try {
			//部門存否取得
			Window owner = this.getOwner();
			// Department entry is allowed only when the owner is a CSyreLiaFrm or CSyreLiaFrm2 and
			// needmeiDefBumon() returns true. Any other owner leaves isEnableBumon false, so the
			// department fields, labels and department IME buttons are greyed or disabled.
			if (owner instanceof CSyreLiaFrm) {
				// The owner comes from the frame passed to super, so this test depends on which
				// frame opened the dialog.
				isEnableBumon = ((CSyreLiaFrm) owner).needmeiDefBumon();
			} else if (owner instanceof CSyreLiaFrm2) {
				isEnableBumon = ((CSyreLiaFrm2) owner).needmeiDefBumon();
			}

			// jbInit must run after isEnableBumon is known, because its last step colours the
			// department labels from that flag.
			jbInit();

			//グループ初期設定
			pnlFG.setup();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	*
	* GUI初期化
	*
	*/
	private void jbInit() throws Exception {
		//フレーム生成
		contentPane = (JPanel) this.getContentPane();
		// Absolute positioning is used throughout; every size and position below is in pixels
		// within the parent panel.
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		// Passes through the overridden setSize, which adds platform size adjustments to 774 by
		// 585.
		this.setSize(new Dimension(774, 585));
		this.setResizable(false);
		// Keys are caught on the field group rather than on the dialog, so shortcuts work while
		// any field in pnlFG has focus.
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent ev) {
				this_keyPressed(ev);
			}
		});
		// On first display, focus may be moved past the disabled department fields.
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent ev) {
				this_windowOpened(ev);
			}
		});

		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setBounds(new Rectangle(2, 0, 769, 585));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(true);

		//メインパネル生成
		pnlFGSub.setBounds(new Rectangle(-1, 0, 767, 505));
		pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);

		//初期部門サブパネル
		pnlItemFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlItemFGSub.setOpaque(true);
		// Holds the two default-department rows. Its top edge sits just below the lblBumon
		// caption, which is placed on pnlFGSub.
		pnlItemFGSub.setBounds(new Rectangle(8, 45, 302, 74));
		pnlItemFGSub.setLayout(null);
		pnlItemFGSub.setBackground(CAcConstant.COLOR_PNL_MID);

		//初期部門ラベル
		lblBumon.setText("初期部門設定");
		lblBumon.setBounds(new Rectangle(10, 22, 75, 22));
		lblBumon.setFont(CAcConstant.FONT_CHAR);
		lblBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//その他科目ラベル
		lblBumonBS.setText("その他科目用");
		lblBumonBS.setBounds(new Rectangle(25, 41, 75, 22));
		lblBumonBS.setFont(CAcConstant.FONT_CHAR);
		lblBumonBS.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//部門（その他科目）テキストフィールド
		txtBumonBS.setBounds(new Rectangle(150, 41, 139, textHeight));
		txtBumonBS.setFont(CAcConstant.FONT_CHAR);
		txtBumonBS.setMargin(CAcConstant.MARGIN_CHAR);

		//損益科目ラベル
		lblBumonPL.setText("損益科目用");
		// The P/L row is at y 10 and the other-accounts row at y 41, so the P/L row is shown first
		// even though it is set up second.
		lblBumonPL.setBounds(new Rectangle(25, 10, 87, 22));
		lblBumonPL.setFont(CAcConstant.FONT_CHAR);
		lblBumonPL.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//部門（損益科目）テキストフィールド
		txtBumonPL.setBounds(new Rectangle(150, 10, 139, textHeight));
		txtBumonPL.setFont(CAcConstant.FONT_CHAR);
		txtBumonPL.setMargin(CAcConstant.MARGIN_CHAR);

		//入力設定ラベル
		lblInpSettei.setText("入力設定");
		lblInpSettei.setBounds(new Rectangle(10, 123, 75, 22));
		lblInpSettei.setFont(CAcConstant.FONT_CHAR);
		lblInpSettei.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//入力設定サブパネル
		pnlInpFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlInpFGSub.setOpaque(true);
		pnlInpFGSub.setBounds(new Rectangle(8, 145, 440, 340));
		pnlInpFGSub.setLayout(null);
		pnlInpFGSub.setBackground(CAcConstant.COLOR_PNL_MID);

		// Running Y position inside pnlInpFGSub. Each row is placed from the bottom of the row
		// above, so inserting a row shifts all rows below it.
		int top = 10;

		//エンターキーで前行の項目をコピーする
		chkItemCopy.setText("エンターキーで前行の項目をコピーする");
		chkItemCopy.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkItemCopy.setOpaque(false);
		chkItemCopy.setFont(CAcConstant.FONT_CHAR);
		chkItemCopy.setBounds(new Rectangle(pnlInpMainItemX, top, 257, 22));

		// Gap of 5 between a master box and its sub row, and 10 between groups. Here 10 + 22 + 5
		// gives 37 for the first sub row.
		top = chkItemCopy.getY() + chkItemCopy.getHeight() + 5;
		
		chkItemCopy1.setText("");
		chkItemCopy1.setBounds(new Rectangle(pnlInpSubItemX1, top, 106, 22));
		chkItemCopy1.setFont(CAcConstant.FONT_CHAR);
		chkItemCopy1.setOpaque(false);
		chkItemCopy1.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblItemCopy1.setText("仕訳伝票入力");
		lblItemCopy1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblItemCopy1.setFont(CAcConstant.FONT_CHAR);
		lblItemCopy1.setBounds(new Rectangle(55, top, 82, 22));

		chkItemCopy2.setText("");
		chkItemCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkItemCopy2.setOpaque(false);
		chkItemCopy2.setToolTipText("");
		chkItemCopy2.setSelectedIcon(null);
		chkItemCopy2.setFont(CAcConstant.FONT_CHAR);
		chkItemCopy2.setBounds(new Rectangle(pnlInpSubItemX2, top, 116, 22));

		lblItemCopy2.setText("仕訳入力(単一・単一2)");
		lblItemCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblItemCopy2.setFont(CAcConstant.FONT_CHAR);
		lblItemCopy2.setBounds(new Rectangle(165, top, 130, 22));

		chkItemCopy3.setText("");
		chkItemCopy3.setBounds(new Rectangle(290, top, 150, 22));
		chkItemCopy3.setFont(CAcConstant.FONT_CHAR);
		chkItemCopy3.setOpaque(false);
		chkItemCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblItemCopy3.setText("出納帳入力、元帳入力");
		lblItemCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblItemCopy3.setFont(CAcConstant.FONT_CHAR);
		lblItemCopy3.setBounds(new Rectangle(310, top, 130, 22));

		// Second row of item-copy sub-boxes: 37 + 22 + 5 = 64. It reuses the X of columns one and
		// three, leaving the middle column empty.
		top = chkItemCopy1.getY() + chkItemCopy1.getHeight() + 5;
		chkItemCopy4.setText("");
		// Copies the X of chkItemCopy1 so both sub rows stay aligned if the first column moves.
		chkItemCopy4.setBounds(new Rectangle(chkItemCopy1.getX(), top, 150, 22));
		chkItemCopy4.setFont(CAcConstant.FONT_CHAR);
		chkItemCopy4.setOpaque(false);
		chkItemCopy4.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblItemCopy4.setText("通帳明細データ取込");
		lblItemCopy4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblItemCopy4.setFont(CAcConstant.FONT_CHAR);
		lblItemCopy4.setBounds(new Rectangle(lblItemCopy1.getX(), top, 130, 22));

		chkItemCopy5.setText("");
		chkItemCopy5.setBounds(new Rectangle(chkItemCopy3.getX(), top, 150, 22));
		chkItemCopy5.setFont(CAcConstant.FONT_CHAR);
		chkItemCopy5.setOpaque(false);
		chkItemCopy5.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblItemCopy5.setText("会計日記帳入力");
		lblItemCopy5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblItemCopy5.setFont(CAcConstant.FONT_CHAR);
		lblItemCopy5.setBounds(new Rectangle(lblItemCopy3.getX(), top, 130, 22));

		//エンターキーで前行の日付項目のみをコピーする
		top = chkItemCopy4.getY() + chkItemCopy4.getHeight() + 10;
		chkDateCopy.setText("エンターキーで前行の日付のみをコピーする");
		chkDateCopy.setBounds(new Rectangle(pnlInpMainItemX, top, 274, 22));
		chkDateCopy.setFont(CAcConstant.FONT_CHAR);
		chkDateCopy.setOpaque(false);
		chkDateCopy.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// The date-copy master sits at 64 + 22 + 10 = 96, so its sub row lands at 96 + 22 + 5 =
		// 123 and starts in the second column.
		top = chkDateCopy.getY() + chkDateCopy.getHeight() + 5;
		chkDateCopy2.setText("");
		chkDateCopy2.setBounds(new Rectangle(pnlInpSubItemX2, top, 116, 22));
		chkDateCopy2.setFont(CAcConstant.FONT_CHAR);
		chkDateCopy2.setOpaque(false);
		chkDateCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblDateCopy2.setText("仕訳入力(単一)");
		lblDateCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDateCopy2.setFont(CAcConstant.FONT_CHAR);
		lblDateCopy2.setBounds(new Rectangle(165, top, 91, 22));

		chkDateCopy3.setText("");
		chkDateCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkDateCopy3.setOpaque(false);
		chkDateCopy3.setFont(CAcConstant.FONT_CHAR);
		chkDateCopy3.setBounds(new Rectangle(290, top, 150, 22));

		lblDateCopy3.setText("出納帳入力、元帳入力");
		lblDateCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDateCopy3.setFont(CAcConstant.FONT_CHAR);
		lblDateCopy3.setBounds(new Rectangle(310, top, 130, 22));

		//期間外の日付をエラーにする
		top = chkDateCopy2.getY() + chkDateCopy2.getHeight() + 10;
		// Placed at 123 + 22 + 10 = 155.
		chkDateRangeError.setText("日付期間外の日付をエラーとする");
		chkDateRangeError.setBounds(new Rectangle(pnlInpMainItemX, top, 230, 22));
		chkDateRangeError.setFont(CAcConstant.FONT_CHAR);
		chkDateRangeError.setOpaque(false);
		chkDateRangeError.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//元帳で１：Ｎ仕訳を１行で出力する
		top =  chkDateRangeError.getY() + chkDateRangeError.getHeight() + 10;
		// Placed at 155 + 22 + 10 = 187.
		chkShokuchi1N.setText("元帳で１：Ｎ仕訳を１行で出力する");
		chkShokuchi1N.setBounds(new Rectangle(pnlInpMainItemX, top, 282, 22));
		chkShokuchi1N.setFont(CAcConstant.FONT_CHAR);
		chkShokuchi1N.setOpaque(false);
		chkShokuchi1N.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//補助科目名称をエンターキーで摘要項目にコピーする
		top = chkShokuchi1N.getY() + chkShokuchi1N.getHeight() + 10;
		// Placed at 187 + 22 + 10 = 219, with its sub row at 219 + 22 + 5 = 246.
		chkHojoCopy.setText("補助科目の名称をエンターキーで摘要欄にコピーする");
		chkHojoCopy.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkHojoCopy.setOpaque(false);
		chkHojoCopy.setFont(CAcConstant.FONT_CHAR);
		chkHojoCopy.setBounds(new Rectangle(pnlInpMainItemX, top, 357, 22));

		top = chkHojoCopy.getY() + chkHojoCopy.getHeight() + 5;
		chkHojoCopy1.setText("");
		chkHojoCopy1.setBounds(new Rectangle(pnlInpSubItemX1, top, 106, 22));
		chkHojoCopy1.setFont(CAcConstant.FONT_CHAR);
		chkHojoCopy1.setOpaque(false);
		chkHojoCopy1.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblHojoCopy1.setText("仕訳伝票入力");
		lblHojoCopy1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblHojoCopy1.setFont(CAcConstant.FONT_CHAR);
		lblHojoCopy1.setBounds(new Rectangle(55, top, 82, 22));

		chkHojoCopy2.setText("");
		chkHojoCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkHojoCopy2.setOpaque(false);
		chkHojoCopy2.setToolTipText("");
		chkHojoCopy2.setSelectedIcon(null);
		chkHojoCopy2.setFont(CAcConstant.FONT_CHAR);
		chkHojoCopy2.setBounds(new Rectangle(pnlInpSubItemX2, top, 116, 22));

		lblHojoCopy2.setText("仕訳入力(単一)");
		lblHojoCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblHojoCopy2.setFont(CAcConstant.FONT_CHAR);
		lblHojoCopy2.setBounds(new Rectangle(165, top, 97, 22));

		chkHojoCopy3.setText("");
		chkHojoCopy3.setBounds(new Rectangle(290, top, 150, 22));
		chkHojoCopy3.setFont(CAcConstant.FONT_CHAR);
		chkHojoCopy3.setOpaque(false);
		chkHojoCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblHojoCopy3.setText("出納帳入力、元帳入力");
		lblHojoCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblHojoCopy3.setFont(CAcConstant.FONT_CHAR);
		lblHojoCopy3.setBounds(new Rectangle(310, top, 130, 22));

		//コード表示
		top = chkHojoCopy1.getY() + chkHojoCopy1.getHeight() + 10;
		// Placed at 246 + 22 + 10 = 278.
		chkCodeDisp.setText("コードを表示する");
		chkCodeDisp.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkCodeDisp.setOpaque(false);
		chkCodeDisp.setFont(CAcConstant.FONT_CHAR);
		chkCodeDisp.setBounds(new Rectangle(pnlInpMainItemX, top, 150, 22));

		//貸借での制限をする
		top = chkCodeDisp.getY() + chkCodeDisp.getHeight() + 10;
		// Placed at 278 + 22 + 10 = 310, ending at 332, inside the 340-high panel. Further rows
		// would need the panel to grow.
		chkBumonLimit.setText("貸借で異なる部門の入力を制限する（社会福祉法人のみ）");
		chkBumonLimit.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumonLimit.setOpaque(false);
		chkBumonLimit.setFont(CAcConstant.FONT_CHAR);
		chkBumonLimit.setBounds(new Rectangle(pnlInpMainItemX, top, 400, 22));

		//IMEモード設定パネル
		pnlIMEFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlIMEFGSub.setLayout(null);
		// The IME rows step by 30 from y 43 to 193 (subject, sub-account, department, description,
		// business partner, tax class), below captions at y 13.
		pnlIMEFGSub.setBounds(new Rectangle(455, 145, 202, 235));
		pnlIMEFGSub.setOpaque(true);
		pnlIMEFGSub.setBorder(BorderFactory.createEtchedBorder());

		//IMEモードキャプション
		lblCaptionJapanese.setText("全角");
		// The caption X of 100 and 150 lines up over the radio X of 102 and 152 used for every IME
		// row.
		lblCaptionJapanese.setBounds(new Rectangle(100, 13, 40, 22));
		lblCaptionJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblCaptionJapanese.setFont(CAcConstant.FONT_CHAR);

		lblCaptionAscii.setText("半角");
		lblCaptionAscii.setBounds(new Rectangle(150, 13, 40, 22));
		lblCaptionAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblCaptionAscii.setFont(CAcConstant.FONT_CHAR);

		//摘要ラベル
		lblTekiyoImeMode.setText("摘要");
		// The description row is at y 133, fourth in the panel, although it is set up first.
		lblTekiyoImeMode.setBounds(new Rectangle(24, 133, 125, 22));
		lblTekiyoImeMode.setFont(CAcConstant.FONT_CHAR);
		lblTekiyoImeMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//摘要全角
		radModeJapanese.setBounds(new Rectangle(102, 133, radioWidth, radioHeight));
		radModeJapanese.setFont(CAcConstant.FONT_CHAR);
		radModeJapanese.setOpaque(false);
		radModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//摘要半角
		radModeAscii.setBounds(new Rectangle(152, 133, radioWidth, radioHeight));
		radModeAscii.setFont(CAcConstant.FONT_CHAR);
		radModeAscii.setOpaque(false);
		radModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//取引先ラベル
		lblTorihikiIMEMode.setText("取引先");
		lblTorihikiIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTorihikiIMEMode.setFont(CAcConstant.FONT_CHAR);
		lblTorihikiIMEMode.setBounds(new Rectangle(24, 163, 135, 22));

		//取引先全角
		radToriModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radToriModeJapanese.setOpaque(false);
		radToriModeJapanese.setFont(CAcConstant.FONT_CHAR);
		radToriModeJapanese.setBounds(new Rectangle(102, 163, radioWidth, radioHeight));

		//取引先半角
		radToriModeAscii.setBounds(new Rectangle(152, 163, radioWidth, radioHeight));
		radToriModeAscii.setFont(CAcConstant.FONT_CHAR);
		radToriModeAscii.setOpaque(false);
		radToriModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//科目ラベル
		lblKamokuIMEMode.setText("科目");
		// The subject row is the top IME row, at y 43.
		lblKamokuIMEMode.setBounds(new Rectangle(24, 43, 135, 22));
		lblKamokuIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKamokuIMEMode.setFont(CAcConstant.FONT_CHAR);

		//科目全角
		radKamokuModeJapanese.setBounds(new Rectangle(102, 43, radioWidth, radioHeight));
		radKamokuModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKamokuModeJapanese.setFont(CAcConstant.FONT_CHAR);
		radKamokuModeJapanese.setOpaque(false);

		//科目半角
		radKamokuModeAscii.setBounds(new Rectangle(152, 43, radioWidth, radioHeight));
		radKamokuModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKamokuModeAscii.setFont(CAcConstant.FONT_CHAR);
		radKamokuModeAscii.setOpaque(false);

		//補助ラベル
		lblHojoIMEMode.setText("補助科目");
		lblHojoIMEMode.setBounds(new Rectangle(24, 73, 135, 22));
		lblHojoIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblHojoIMEMode.setFont(CAcConstant.FONT_CHAR);

		//補助全角
		radHojoModeJapanese.setBounds(new Rectangle(102, 73, radioWidth, radioHeight));
		radHojoModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radHojoModeJapanese.setFont(CAcConstant.FONT_CHAR);
		radHojoModeJapanese.setOpaque(false);

		//補助半角
		radHojoModeAscii.setBounds(new Rectangle(152, 73, radioWidth, radioHeight));
		radHojoModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radHojoModeAscii.setFont(CAcConstant.FONT_CHAR);
		radHojoModeAscii.setOpaque(false);

		//部門ラベル
		lblBumonIMEMode.setText("部門");
		lblBumonIMEMode.setBounds(new Rectangle(24, 103, 135, 22));
		lblBumonIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblBumonIMEMode.setFont(CAcConstant.FONT_CHAR);

		//部門全角
		radBumonModeJapanese.setBounds(new Rectangle(102, 103, radioWidth, radioHeight));
		radBumonModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radBumonModeJapanese.setFont(CAcConstant.FONT_CHAR);
		radBumonModeJapanese.setOpaque(false);

		//部門半角
		radBumonModeAscii.setBounds(new Rectangle(152, 103, radioWidth, radioHeight));
		radBumonModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radBumonModeAscii.setFont(CAcConstant.FONT_CHAR);
		radBumonModeAscii.setOpaque(false);

		//税区分ラベル
		lblZeikbnIMEMode.setText("税区分");
		// The tax-class row is the bottom IME row, at y 193, ending at 215 within the 235-high
		// panel.
		lblZeikbnIMEMode.setBounds(new Rectangle(24, 193, 135, 22));
		lblZeikbnIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblZeikbnIMEMode.setFont(CAcConstant.FONT_CHAR);

		//税区分全角
		radZeikbnModeJapanese.setBounds(new Rectangle(102, 193, radioWidth, radioHeight));
		radZeikbnModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeikbnModeJapanese.setFont(CAcConstant.FONT_CHAR);
		radZeikbnModeJapanese.setOpaque(false);

		//税区分半角
		radZeikbnModeAscii.setBounds(new Rectangle(152, 193, radioWidth, radioHeight));
		radZeikbnModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeikbnModeAscii.setFont(CAcConstant.FONT_CHAR);
		radZeikbnModeAscii.setOpaque(false);

		//IMEモードラベル
		lblIME.setText("初期入力モード");
		lblIME.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblIME.setFont(CAcConstant.FONT_CHAR);
		lblIME.setBounds(new Rectangle(457, 123, 92, 22));

		//デザインテーマサブパネル
		pnlDesignFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlDesignFGSub.setOpaque(true);
		// Shares the top edge of 45 with the department panel, but sits in the right-hand column.
		pnlDesignFGSub.setBounds(new Rectangle(455, 45, 202, 74));
		pnlDesignFGSub.setLayout(null);
		pnlDesignFGSub.setBackground(CAcConstant.COLOR_PNL_MID);

		//デザインテーマ
		lblTheme.setText("デザインテーマ");
		lblTheme.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTheme.setFont(CAcConstant.FONT_CHAR);
		lblTheme.setBounds(new Rectangle(457, 22, 92, 22));

		//デザインテーマコンボボックス
		cmbThemeType.setBounds(new Rectangle(10, 28, 122, 22));

		//登録設定　ラベル
		lblTourokuSettei.setText("登録設定");
		lblTourokuSettei.setBounds(new Rectangle(457, 383, 75, 22));
		lblTourokuSettei.setFont(CAcConstant.FONT_CHAR);
		lblTourokuSettei.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//登録設定　サブパネル
		pnlTourokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTourokuFGSub.setOpaque(true);
		// Hidden later by dispDetails when bank use is not allowed. The checkbox inside it is
		// still loaded and saved.
		pnlTourokuFGSub.setBounds(new Rectangle(455, 403, 302, 82));
		pnlTourokuFGSub.setLayout(null);
		pnlTourokuFGSub.setBackground(CAcConstant.COLOR_PNL_MID);

		//元帳修正でBANK明細変換マスタを自動登録する（チェックボックス）
		chkBankMst.setText("元帳修正でBANK明細変換マスタを自動登録する");
		chkBankMst.setBounds(new Rectangle(5, 10, 280, 22));
		chkBankMst.setFont(CAcConstant.FONT_CHAR);
		chkBankMst.setOpaque(false);
		chkBankMst.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//OKボタン
		btnOK.setText("OK（F8）");
		btnOK.setMargin(new Insets(2, 2, 2, 2));
		// OK, Cancel and Help sit at X 182, 297 and 408, on the pnlFG strip below the 505-high
		// main panel.
		btnOK.setBounds(new Rectangle(182, 520, 78, 27));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setFont(CAcConstant.FONT_CHAR);

		//キャンセルボタン
		btnCancel.setText("ｷｬﾝｾﾙ（F7）");
		btnCancel.setBounds(new Rectangle(297, 520, 78, 27));
		btnCancel.setMargin(new Insets(2, 2, 2, 2));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		// Action command mirrors the label; the shown code routes presses through pnlFG events,
		// not through this command.
		btnCancel.setActionCommand("ｷｬﾝｾﾙ（F7）");
		btnCancel.setFont(CAcConstant.FONT_CHAR);

		//ヘルプボタン
		btnHelp.setText("ﾍﾙﾌﾟ（F1）");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setMargin(new Insets(2, 2, 2, 2));
		btnHelp.setBounds(new Rectangle(408, 520, 78, 27));
		btnHelp.setFont(CAcConstant.FONT_CHAR);

		//エラーメッセージラベル
		lblErr.setBounds(new Rectangle(8, 5, 264, 19));
		lblErr.setFont(CAcConstant.FONT_CHAR);
		lblErr.setBorder(BorderFactory.createLoweredBevelBorder());
		lblErr.setHorizontalAlignment(SwingConstants.CENTER);
		lblErr.setBackground(CAcConstant.COLOR_ERRMSGLBL);
		lblErr.setOpaque(true);
		// Stays hidden until pnlFG shows a message from onFocusGetShori.
		lblErr.setVisible(false);

		// その他部門サブパネル
		pnlSonotaBumon.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlSonotaBumon.setLayout(null);
		pnlSonotaBumon.setBounds(new Rectangle(316, 45, 132, 26));
		pnlSonotaBumon.setOpaque(true);
		pnlSonotaBumon.setBorder(BorderFactory.createEtchedBorder());

		//その他部門（チェックボックス）
		chkUseSonotaBumon.setText("使用する");
		chkUseSonotaBumon.setBounds(new Rectangle(20, 2, 96, 22));
		chkUseSonotaBumon.setFont(CAcConstant.FONT_CHAR);
		chkUseSonotaBumon.setOpaque(false);
		chkUseSonotaBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//その他部門（ラベル）
		lblSonotaBumon.setText("その他部門");
		lblSonotaBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSonotaBumon.setRequestFocusEnabled(true);
		lblSonotaBumon.setVerifyInputWhenFocusTarget(true);
		lblSonotaBumon.setFont(CAcConstant.FONT_CHAR);
		lblSonotaBumon.setBounds(new Rectangle(318, 22, 130, 22));

		//その他補助科目　サブパネル
		pnlSonotaHojo.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlSonotaHojo.setLayout(null);
		pnlSonotaHojo.setBounds(new Rectangle(316, 93, 132, 26));
		pnlSonotaHojo.setOpaque(true);
		pnlSonotaHojo.setBorder(BorderFactory.createEtchedBorder());

		//その他補助科目（チェックボックス）
		chkUseSonotaHojo.setText("使用する");
		chkUseSonotaHojo.setBounds(new Rectangle(20, 2, 96, 22));
		chkUseSonotaHojo.setFont(CAcConstant.FONT_CHAR);
		chkUseSonotaHojo.setOpaque(false);
		chkUseSonotaHojo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//その他補助科目（ラベル）
		lblSonotaHojo.setText("その他補助科目");
		lblSonotaHojo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSonotaHojo.setRequestFocusEnabled(true);
		lblSonotaHojo.setVerifyInputWhenFocusTarget(true);
		lblSonotaHojo.setFont(CAcConstant.FONT_CHAR);
		lblSonotaHojo.setBounds(new Rectangle(318, 70, 130, 22));

		// 部品追加
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblBumon, null);
		pnlFGSub.add(pnlItemFGSub, null);
		pnlItemFGSub.add(txtBumonPL, null);
		pnlItemFGSub.add(txtBumonBS, null);
		pnlItemFGSub.add(lblBumonPL, null);
		pnlItemFGSub.add(lblBumonBS, null);
		pnlFGSub.add(pnlSonotaBumon, null);
		pnlFGSub.add(lblSonotaBumon, null);
		pnlFGSub.add(pnlSonotaHojo, null);
		pnlFGSub.add(lblSonotaHojo, null);
		pnlSonotaBumon.add(chkUseSonotaBumon, null);
		pnlSonotaHojo.add(chkUseSonotaHojo, null);

		pnlFGSub.add(lblInpSettei, null);
		pnlFGSub.add(pnlInpFGSub, null);
		//入力設定サブパネルに追加する項目
		pnlInpFGSub.add(lblItemCopy1, null);
		pnlInpFGSub.add(lblItemCopy2, null);
		pnlInpFGSub.add(lblItemCopy3, null);
		pnlInpFGSub.add(lblItemCopy5, null);
		// When pass-bank import is not allowed, chkItemCopy4 is never added, but it is still
		// loaded, driven by the master box and saved on OK.
		if (CLoginInfo.getLoginInfo().getCanUsePassBank()) {
			// 通帳明細データ取込が使用可能な場合のみ追加
			pnlInpFGSub.add(lblItemCopy4, null);
			pnlInpFGSub.add(chkItemCopy4, null);
		}
		pnlInpFGSub.add(chkCodeDisp, null);
		pnlInpFGSub.add(chkBumonLimit, null);

		pnlInpFGSub.add(chkItemCopy, null);
		pnlInpFGSub.add(chkItemCopy1, null);
		pnlInpFGSub.add(chkItemCopy2, null);
		pnlInpFGSub.add(chkItemCopy3, null);
		pnlInpFGSub.add(chkItemCopy5, null);
		pnlInpFGSub.add(chkHojoCopy, null);
		pnlInpFGSub.add(chkHojoCopy1, null);
		pnlInpFGSub.add(chkHojoCopy2, null);
		pnlInpFGSub.add(chkHojoCopy3, null);
		pnlInpFGSub.add(lblHojoCopy1, null);
		pnlInpFGSub.add(lblHojoCopy2, null);
		pnlInpFGSub.add(lblHojoCopy3, null);
		pnlInpFGSub.add(lblDateCopy2, null);
		pnlInpFGSub.add(lblDateCopy3, null);
		pnlInpFGSub.add(chkDateCopy, null);
		pnlInpFGSub.add(chkDateCopy2, null);
		pnlInpFGSub.add(chkDateCopy3, null);
		pnlInpFGSub.add(chkDateRangeError, null);
		pnlInpFGSub.add(chkShokuchi1N, null);

		//デザインテーマのコンボボックス初期化
		if(THEME_ENABLE){
			// A null array leaves the combo with its default model, and the stored theme is then
			// not read.
			CRefArray refarray = getThemeRefArray();
			if(refarray != null){
				cmbThemeType.setModel(refarray.getComboModel());
				//設定情報から選択設定
				CMyInfo info = CMyInfo.getInfo(null);
				// Reads the theme name saved by setThemesOnMenu under the same "DesignTheme" key.
				String themename = info.read("DesignTheme", null);
				if(themename != null){
					// Looks up the saved name by code; getThemeRefArray uses the file name for
					// every key field, so the saved ID is the code.
					cmbThemeType.setSelectedIndex(refarray.indexByCode(themename));
				}
			}
		}
		pnlFGSub.add(lblTheme, null);
		pnlFGSub.add(pnlDesignFGSub, null);
		pnlDesignFGSub.add(cmbThemeType);

		pnlFGSub.add(lblIME, null);
		pnlFGSub.add(pnlIMEFGSub, null);
		pnlIMEFGSub.add(lblCaptionJapanese, null);
		pnlIMEFGSub.add(lblCaptionAscii, null);
		pnlIMEFGSub.add(lblKamokuIMEMode, null);
		pnlIMEFGSub.add(radKamokuModeJapanese, null);
		pnlIMEFGSub.add(radKamokuModeAscii, null);
		pnlIMEFGSub.add(lblHojoIMEMode, null);
		pnlIMEFGSub.add(radHojoModeJapanese, null);
		pnlIMEFGSub.add(radHojoModeAscii, null);
		pnlIMEFGSub.add(lblBumonIMEMode, null);
		pnlIMEFGSub.add(radBumonModeJapanese, null);
		pnlIMEFGSub.add(radBumonModeAscii, null);
		pnlIMEFGSub.add(lblTekiyoImeMode, null);
		pnlIMEFGSub.add(radModeJapanese, null);
		pnlIMEFGSub.add(radModeAscii, null);
		pnlIMEFGSub.add(lblTorihikiIMEMode, null);
		pnlIMEFGSub.add(radToriModeJapanese, null);
		pnlIMEFGSub.add(radToriModeAscii, null);
		pnlIMEFGSub.add(lblZeikbnIMEMode, null);
		pnlIMEFGSub.add(radZeikbnModeJapanese, null);
		pnlIMEFGSub.add(radZeikbnModeAscii, null);

		//ラジオボタンをグループ化
		grpMode.add(radModeJapanese, true);
		grpMode.add(radModeAscii, false);
		grpToriMode.add(radToriModeJapanese, true);
		grpToriMode.add(radToriModeAscii, false);
		grpKamokuMode.add(radKamokuModeJapanese, true);
		grpKamokuMode.add(radKamokuModeAscii, false);
		grpHojoMode.add(radHojoModeJapanese, true);
		grpHojoMode.add(radHojoModeAscii, false);
		grpBumonMode.add(radBumonModeJapanese, true);
		grpBumonMode.add(radBumonModeAscii, false);
		grpZeikbnMode.add(radZeikbnModeJapanese, true);
		grpZeikbnMode.add(radZeikbnModeAscii, false);

		//登録設定パネル
		pnlFGSub.add(lblTourokuSettei, null);
		pnlFGSub.add(pnlTourokuFGSub, null);
		pnlTourokuFGSub.add(chkBankMst, null);

		pnlFGSub.add(lblErr, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);

		//リスナ追加
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				// Sources are compared by identity with the button fields.
				if (e.Source == btnOK) {
					btnOK_entered(e);
				} else if (e.Source == btnCancel) {
					btnCancel_entered(e);
				} else if (e.Source == btnHelp) {
					btnHelp_entered(e);
					// Keeps focus on Help after the help topic opens.
					NextCompo = btnHelp;
				}
				// Returns the field as it currently stands; only Help and onConfirm change it
				// here.
				return NextCompo;
			}
			public void onFocusGet(SyreLiaEvent e) {

				//フォーカス情報を抽出
				CurrentIndex = e.Index;
				CurrentField = e.Source;

				//フォーカス時処理
				onFocusGetShori(e);

				// Repaint triggers paint, which outlines getCurrentCompo.
				repaint();
			}
			public void onFocusLost(SyreLiaEvent e) {

				// Detaches the department popup built on focus gain.
				onFocusLostShori(e);
			}
			public void onChanged(SyreLiaEvent e) {
				// Only the three master checkboxes react; other changes are ignored.
				onChangedShori(e);
			}
			public boolean onBodyEnd(int keyCode, int modifiers) {
				// The dialog adds no handling for this hook and returns false.
				return false;
			}
			public void onConfirm(SyreLiaEvent e) {
				// Clears the pending next component.
				NextCompo = null;
			}

			public boolean onCopy() {
				// Copy, paste and cut each return false without any action here.
				return false;
			}

			public boolean onPaste() {
				return false;
			}

			public boolean onCut() {
				return false;
			}

		});

		// Only the labels are coloured here. The department text fields and IME buttons are
		// disabled in dispDetails, which runs on every showDlg.
		if(!isEnableBumon) {
			//部門入力不可の場合、グレーアウト
			lblBumonBS.setForeground(Color.GRAY);
			lblBumonPL.setForeground(Color.GRAY);
			lblBumon.setForeground(Color.GRAY);
			lblBumonIMEMode.setForeground(Color.GRAY);
		} else {
			lblBumonBS.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblBumonPL.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblBumonIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		}
	}
	/**
	 * Builds one CRefRec per theme file name, using the name as ID, display name and number key.
	 * It returns null only when CDesignManager gives no array; an empty array gives an empty list.
	 */
	private CRefArray getThemeRefArray(){
		CRefArray refarray = new CRefArray();
		String[] themenames = CDesignManager.getThemeFileNames();
		if(themenames == null){
			return null;
		}
		for(int i = 0;i < themenames.length;i++){
			CRefRec refrec = new CRefRec();
			refrec.ID = themenames[i];
			refrec.HyojiMeisho = themenames[i];
			refrec.NumberKey = themenames[i];
			refarray.add(refrec);
		}
		return refarray;
	}

	/**
	*
	* 画面表示
	*
	*/
	public void showDlg() {
		// Order matters: position first, then load the current settings, and only then show,
		// because show blocks on this modal dialog.
		setMyLocation();
		//画面の初期設定
		setFirstState();
		this.show();
	}

	/**
	*
	* フォーカス取得時処理
	*
	*/
	protected void onFocusGetShori(SyreLiaEvent ev) {

		// Runs for both department fields. A fresh popup is built on every focus gain from the
		// department table filtered by the user's allowed department codes.
		if (ev.Source instanceof CAcRefText) {
			//部門入力時のポップアップ処理
			CRefArray refarray = CRefTables.getInpBumon();
			// A null department table stays null, and the filter is applied only to a non-null
			// table.
			refarray = refarray == null ? null : refarray.getMatchedArray(InputRestrict.getInpBumonCDs());
			if (refarray == null || refarray.size() <= 0) {
				((CAcRefText) ev.Source).setText("");
				// Binds the error label before showing, since pnlFG shows the message through it.
				pnlFG.setErrMsg(lblErr);
				// When no department is allowed, the field text is cleared and no popup is
				// attached.
				pnlFG.showErrMsg("部門の" + CMessages.getMessage(9));
				return;
			}
			//ポップアップリスト生成
			PopupListBumon = new CPopupRefSortList(this, refarray, null);
			((CAcRefText) ev.Source).setPopupList(PopupListBumon);
		}
	}

	/**
	*
	* フォーカス喪失時処理
	*
	*/
	protected void onFocusLostShori(SyreLiaEvent ev) {
		//エラーを消す
		pnlFG.eraseErrMsg();
		// Returns early for anything that is neither a ref text nor a ref text array. For an
		// array, the element at ev.Index is the one that had focus.
		if (!(ev.Source instanceof CAcRefText) & !(ev.Source instanceof CAcRefText[])) {
			return;
		}
		((ev.Source instanceof CAcRefText
					? (CAcRefText)ev.Source
					: ((CAcRefText[])ev.Source)[ev.Index])).setPopupList(null);
	}

	/**
	 * 値変更時の処理
	 */
	private void onChangedShori(SyreLiaEvent ev) {
		// Each master box drives only its own group of sub-boxes.
		if (ev.Source == chkItemCopy) {
			chkItemCopyChanged();
		} else if (ev.Source == chkDateCopy) {
			chkDateCopyChanged();
		} else if (ev.Source == chkHojoCopy) {
			chkHojoCopyChanged();
		}
	}

	/**
	 * エンターキーで前行の項目をコピーするの変更処理
	 */
	private void chkItemCopyChanged() {
		// Ticking the master ticks all five sub-boxes and locks them. Unticking it unticks all
		// five and unlocks them, so earlier per-screen choices are lost.
		boolean isSelected = chkItemCopy.isSelected();

		chkItemCopy1.setSelected(isSelected);
		chkItemCopy2.setSelected(isSelected);
		chkItemCopy3.setSelected(isSelected);
		chkItemCopy4.setSelected(isSelected);
		chkItemCopy5.setSelected(isSelected);

		chkItemCopy1.setEnabled(!isSelected);
		chkItemCopy2.setEnabled(!isSelected);
		chkItemCopy3.setEnabled(!isSelected);
		chkItemCopy4.setEnabled(!isSelected);
		chkItemCopy5.setEnabled(!isSelected);
	}

	/**
	 * エンターキーで前行の日付のみをコピーするの変更処理
	 */
	private void chkDateCopyChanged() {
		// Same pattern for the two date-copy sub-boxes: the master value is copied into both and
		// their enabled state is set to the opposite of that value.
		boolean isSelected = chkDateCopy.isSelected();

		chkDateCopy2.setSelected(isSelected);
		chkDateCopy3.setSelected(isSelected);

		chkDateCopy2.setEnabled(!isSelected);
		chkDateCopy3.setEnabled(!isSelected);
	}

	/**
	 * 補助科目名称をエンターキーで摘要項目にコピーするの変更処理
	 */
	private void chkHojoCopyChanged() {
		// Same pattern for the three sub-account name copy boxes.
		boolean isSelected = chkHojoCopy.isSelected();

		chkHojoCopy1.setSelected(isSelected);
		chkHojoCopy2.setSelected(isSelected);
		chkHojoCopy3.setSelected(isSelected);

		chkHojoCopy1.setEnabled(!isSelected);
		chkHojoCopy2.setEnabled(!isSelected);
		chkHojoCopy3.setEnabled(!isSelected);
	}

	/**
	*
	* 画面の初期設定
	*
	*/
	private void setFirstState() {
		// Called from showDlg each time, so reopening the same dialog reloads the values from the
		// menu frame.
		setTitle("設定画面");
		// 画面内容をMenuFrmから読み込み
		dispDetails();
	}

	/**
	*
	* 画面内容をMenuFrmから読み込み
	*
	*/
	private void dispDetails() {
		//部門リストを取得
		CRefArray InpBumonArray = CRefTables.getInpBumon();
		// Same filtering as onFocusGetShori, so a default ID outside the user's allowed
		// departments is not found.
		InpBumonArray = InpBumonArray == null ? null : InpBumonArray.getMatchedArray(InputRestrict.getInpBumonCDs());

		CBumonRec rec;

		// 初期部門(損益科目)
		String bumonID = thisMenuFrm.getDefBumonID(true);
		// Clears the field when there is no saved ID or no allowed department at all.
		if(bumonID == null || InpBumonArray == null || InpBumonArray.size() <= 0) {
			txtBumonPL.setRefRec(null);
			txtBumonPL.setText("");
		} else {
			// The record found for the ID is passed to setThetxtBumon, which clears the field if
			// the record is null.
			rec = (CBumonRec)InpBumonArray.get(bumonID);
			setThetxtBumon(txtBumonPL, rec);
		}

		// 初期部門（その他科目）
		bumonID = thisMenuFrm.getDefBumonID(false);
		if(bumonID == null || InpBumonArray == null || InpBumonArray.size() <= 0) {
			txtBumonBS.setRefRec(null);
			txtBumonBS.setText("");
		} else {
			rec = (CBumonRec)InpBumonArray.get(bumonID);
			setThetxtBumon(txtBumonBS, rec);
		}

		// 仕訳伝票入力
		chkItemCopy1.setSelected(thisMenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_DENPYO));
		// 仕訳入力(単一)
		chkItemCopy2.setSelected(thisMenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2));
		// 出納帳入力、元帳入力
		chkItemCopy3.setSelected(thisMenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_CHOBO));
		// 通帳明細データ取込
		chkItemCopy4.setSelected(thisMenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_PASSBANK));
		// 会計日記帳入力
		chkItemCopy5.setSelected(thisMenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_NIKKICHO));
		// 選択状態
		if (chkItemCopy1.isSelected() && chkItemCopy2.isSelected() && chkItemCopy3.isSelected()
				&& chkItemCopy4.isSelected() && chkItemCopy5.isSelected()) {
			//全項目でコピー有りの場合はコピーオプションを有効に
			chkItemCopy.setSelected(true);

			// The master is ticked only when all five screens are on. For example, if every screen
			// except pass-bank import copies, the master stays off and all five boxes stay
			// editable.
			chkItemCopyChanged();
		}

		//日付のみコピーオプション
		// 仕訳入力(単一)
		chkDateCopy2.setSelected(thisMenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2));
		// 出納帳入力、元帳入力
		chkDateCopy3.setSelected(thisMenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_CHOBO));
		// 選択状態
		if (chkDateCopy2.isSelected() && chkDateCopy3.isSelected()){
			// Both date sub-boxes must be on for the master to be ticked and the sub-boxes locked.
			chkDateCopy.setSelected(true);
			chkDateCopyChanged();
		}


		//補助科目名称コピーオプション
		// 仕訳伝票入力
		chkHojoCopy1.setSelected(thisMenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_DENPYO));
		// 仕訳入力(単一)
		chkHojoCopy2.setSelected(thisMenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2));
		// 出納帳入力、元帳入力
		chkHojoCopy3.setSelected(thisMenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_CHOBO));
		// 選択状態
		if (chkHojoCopy1.isSelected() && chkHojoCopy2.isSelected() && chkHojoCopy3.isSelected()){
			// All three sub-account sub-boxes must be on for the master to be ticked.
			chkHojoCopy.setSelected(true);
			chkHojoCopyChanged();
		}

		//期間外の日付をエラーにする
		chkDateRangeError.setSelected(thisMenuFrm.isDateRangeError());

		//入力可でないならば選択不可
		if(!isEnableBumon) {
			// Department fields follow isEnableBumon, which is fixed in the constructor.
			txtBumonBS.setEnabled(false);
			txtBumonPL.setEnabled(false);
		} else {
			txtBumonBS.setEnabled(true);
			txtBumonPL.setEnabled(true);
		}

		// Without full authority the box is forced off and disabled, so pressing OK saves false
		// for "other department".
		if( InputRestrict.hasAllAuthority() ) {
			// 全権限ありのときだけ、その他部門を設定可
			chkUseSonotaBumon.setSelected( thisMenuFrm.useSonotaBumon() );
			chkUseSonotaBumon.setEnabled( true );
		} else {
			// 全権限なしのときは、その他部門を設定不可
			chkUseSonotaBumon.setSelected( false );
			chkUseSonotaBumon.setEnabled( false );
		}
		// The "other sub-account" option has no authority check and is always editable.
		chkUseSonotaHojo.setSelected( thisMenuFrm.useSonotaHojo() );
		chkUseSonotaHojo.setEnabled(true);

		// 入力設定
		CEntryCommonSetting entryCommonSet = thisMenuFrm.getEntryCommonSetting();

		// 摘要
		switch (entryCommonSet.getTekiyoImeMode()) {
		  // Only IN_ASCII selects half-width; IN_JAPANESE and any other value select full-width.
		  // The five switches below follow the same rule.
		  case CAcText.IN_ASCII:
			grpMode.setSelected(radModeAscii);
			break;
		  case CAcText.IN_JAPANESE:
			grpMode.setSelected(radModeJapanese);
			break;
		  default:
			grpMode.setSelected(radModeJapanese);
			break;
		}

		// 取引先
		switch (entryCommonSet.getTorihikiImeMode()) {
		  case CAcText.IN_ASCII:
			grpToriMode.setSelected(radToriModeAscii);
			break;
		  case CAcText.IN_JAPANESE:
			grpToriMode.setSelected(radToriModeJapanese);
			break;
		  default:
			grpToriMode.setSelected(radToriModeJapanese);
			break;
		}

		// 科目
		switch (entryCommonSet.getKamokuImeMode()) {
		  case CAcText.IN_ASCII:
			grpKamokuMode.setSelected(radKamokuModeAscii);
			break;
		  case CAcText.IN_JAPANESE:
			grpKamokuMode.setSelected(radKamokuModeJapanese);
			break;
		  default:
			grpKamokuMode.setSelected(radKamokuModeJapanese);
			break;
		}


		// 補助科目
		switch (entryCommonSet.getHojoImeMode()) {
		  case CAcText.IN_ASCII:
			grpHojoMode.setSelected(radHojoModeAscii);
			break;
		  case CAcText.IN_JAPANESE:
			grpHojoMode.setSelected(radHojoModeJapanese);
			break;
		  default:
			grpHojoMode.setSelected(radHojoModeJapanese);
			break;
		}

		// 部門
		switch (entryCommonSet.getBumonImeMode()) {
		  case CAcText.IN_ASCII:
			grpBumonMode.setSelected(radBumonModeAscii);
			break;
		  case CAcText.IN_JAPANESE:
			grpBumonMode.setSelected(radBumonModeJapanese);
			break;
		  default:
			grpBumonMode.setSelected(radBumonModeJapanese);
			break;
		}
		//部門入力不可の場合は部門のIMEモードも選択不可
		radBumonModeJapanese.setEnabled(isEnableBumon);
		radBumonModeAscii.setEnabled(isEnableBumon);
		// 税区分
		switch (entryCommonSet.getZeikbnImeMode()) {
		  case CAcText.IN_ASCII:
			grpZeikbnMode.setSelected(radZeikbnModeAscii);
			break;
		  case CAcText.IN_JAPANESE:
			grpZeikbnMode.setSelected(radZeikbnModeJapanese);
			break;
		  default:
			grpZeikbnMode.setSelected(radZeikbnModeJapanese);
			break;
		}

		chkShokuchi1N.setSelected(thisMenuFrm.getShokuchi1N());

        //コード表示
		chkCodeDisp.setSelected(thisMenuFrm.isCodeDisp());
		// 貸借での制限
		chkBumonLimit.setSelected(thisMenuFrm.isBumonLimit());
		// For a non-social-welfare corporation, the box still shows the saved value but cannot be
		// changed, and that value is saved again on OK.
		if (!CLoginInfo.getLoginInfo().isShafukuHoujin()) {
			// 社会福祉法人以外は制限不可
			chkBumonLimit.setEnabled(false);
		}

		//元帳修正でBANK明細変換マスタを自動登録する
		chkBankMst.setSelected(thisMenuFrm.isBankMst());
		// 口座マスタが使用可能な場合のみ、登録設定欄を表示する
		if (!CLoginInfo.getLoginInfo().getCanUseBank()) {
			// Hides the register caption and panel together when the bank master is not available;
			// chkBankMst keeps its loaded value.
			lblTourokuSettei.setVisible(false);
			pnlTourokuFGSub.setVisible(false);
		}
	}

	/**
	*
	* 画面の内容を全部消す（内部用）
	*
	*/
	private void dispBlank() {
		setThetxtBumon(txtBumonPL, null);
		setThetxtBumon(txtBumonBS, null);
	}

	/**
	*
	* 指定部門表示
	*
	*/
	private void setThetxtBumon(CAcRefText acrt,CBumonRec rec) {

		// Shows the display name and attaches the record; a null record clears both, so the text
		// never refers to a stale record.
		if(rec != null) {
			acrt.setText(rec.HyojiMeisho);
			acrt.setRefRec(rec);
		} else {
			acrt.setText("");
			acrt.setRefRec(null);
		}
	}

	/**
	 * 画面の部門情報をMenuFrmに渡す
	 * @throws CAcException
	 */
	private void setBumonsOnMenu() throws CAcException {

		// The flag true means the P/L default and false means the other-accounts default, matching
		// getDefBumonID in dispDetails.
		CRefRec refrec;
		// 設定画面上の「損益科目用」の部門をMenuFrmに渡す
		refrec = txtBumonPL.getRefRec();
		// With no attached record, null is passed, which clears that default in the menu frame.
		if(refrec != null) {
			thisMenuFrm.setDefBumonID(refrec.ID, true);
		} else {
			thisMenuFrm.setDefBumonID(null,true);
		}

		// 設定画面上の「その他科目用」の部門をMenuFrmに渡す
		refrec = txtBumonBS.getRefRec();
		if(refrec != null) {
			thisMenuFrm.setDefBumonID(refrec.ID, false);
		} else {
			thisMenuFrm.setDefBumonID(null, false);
		}
	}

	/**
	 * その他部門と補助科目の設定をMenuFrmに渡す
	 * @throws CAcException
	 */
	private void setUseSonotaOnMenu() throws CAcException {
		// Both values are taken as shown, including the forced false for "other department"
		// without full authority.
		thisMenuFrm.setUseSonotaBumon( chkUseSonotaBumon.isSelected() );
		thisMenuFrm.setUseSonotaHojo( chkUseSonotaHojo.isSelected() );
	}

	/**
	 * オプションの設定をMenuFrmに渡す
	 * @throws CAcException
	 */
	private void setOptionsOnMenu() throws CAcException {

		// エンターキーで前行の項目を項目単位にコピー
		// 仕訳伝票入力
		thisMenuFrm.setIsItemCopy(CDenpyoLink.FRAMETYPE_DENPYO, chkItemCopy1.isSelected());
		// 仕訳入力(単一)
		thisMenuFrm.setIsItemCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2, chkItemCopy2.isSelected());
		// 出納帳、元帳入力
		thisMenuFrm.setIsItemCopy(CDenpyoLink.FRAMETYPE_CHOBO,  chkItemCopy3.isSelected());
		// 通帳明細データ取込
		thisMenuFrm.setIsItemCopy(CDenpyoLink.FRAMETYPE_PASSBANK,  chkItemCopy4.isSelected());
		// 会計日記帳入力
		thisMenuFrm.setIsItemCopy(CDenpyoLink.FRAMETYPE_NIKKICHO,  chkItemCopy5.isSelected());

		//エンターキーで前行の日付項目のみをコピー
		//仕訳入力(単一)
		thisMenuFrm.setIsDateCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2, chkDateCopy2.isSelected());
		//出納帳、元帳入力
		thisMenuFrm.setIsDateCopy(CDenpyoLink.FRAMETYPE_CHOBO, chkDateCopy3.isSelected());

		//補助科目名称をエンターキーで摘要項目にコピー
		//仕訳伝票入力
		thisMenuFrm.setIsHojoCopy(CDenpyoLink.FRAMETYPE_DENPYO, chkHojoCopy1.isSelected());
		//仕訳入力(単一)
		thisMenuFrm.setIsHojoCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2, chkHojoCopy2.isSelected());
		//出納帳、元帳入力
		thisMenuFrm.setIsHojoCopy(CDenpyoLink.FRAMETYPE_CHOBO, chkHojoCopy3.isSelected());


		//期間外日付のエラー
		thisMenuFrm.setIsDateRangeError(chkDateRangeError.isSelected());

		// メニュー画面に入力設定を渡す
		CEntryCommonSetting entryCommonSet = thisMenuFrm.getEntryCommonSetting();

		// 入力設定を全クリアして、選択した項目だけセット
		entryCommonSet.setAllClear();

		//	IMEモード
		if( radModeJapanese.isSelected())			// 「全角」を選択
			entryCommonSet.setTekiyoImeMode(CAcText.IN_JAPANESE);
		else									// 「半角」を選択
			entryCommonSet.setTekiyoImeMode(CAcText.IN_ASCII);

		// For each IME item, the full-width button decides: selected saves IN_JAPANESE, otherwise
		// IN_ASCII is saved.
		if( radToriModeJapanese.isSelected())		// 「全角」を選択
			entryCommonSet.setTorihikiImeMode(CAcText.IN_JAPANESE);
		else									// 「半角」を選択
			entryCommonSet.setTorihikiImeMode(CAcText.IN_ASCII);

		if( radKamokuModeJapanese.isSelected())		// 「全角」を選択
			entryCommonSet.setKamokuImeMode(CAcText.IN_JAPANESE);
		else									// 「半角」を選択
			entryCommonSet.setKamokuImeMode(CAcText.IN_ASCII);

		if( radHojoModeJapanese.isSelected())		// 「全角」を選択
			entryCommonSet.setHojoImeMode(CAcText.IN_JAPANESE);
		else									// 「半角」を選択
			entryCommonSet.setHojoImeMode(CAcText.IN_ASCII);

		if( radBumonModeJapanese.isSelected())		// 「全角」を選択
			entryCommonSet.setBumonImeMode(CAcText.IN_JAPANESE);
		else									// 「半角」を選択
			entryCommonSet.setBumonImeMode(CAcText.IN_ASCII);

		if( radZeikbnModeJapanese.isSelected())		// 「全角」を選択
			entryCommonSet.setZeikbnImeMode(CAcText.IN_JAPANESE);
		else									// 「半角」を選択
			entryCommonSet.setZeikbnImeMode(CAcText.IN_ASCII);

		// コード表示
		entryCommonSet.setCodeDisp(chkCodeDisp.isSelected());
		// 貸借での部門の入力制限
		entryCommonSet.setBumonLimit(chkBumonLimit.isSelected());

		// The same object returned by getEntryCommonSetting is cleared, filled and stored. The
		// event then carries a clone, not the live object.
		thisMenuFrm.setEntryCommonSetting( entryCommonSet );
		// イベント発生
		thisMenuFrm.fireFrmEvent( new CEntryCommonSettingEvent( (CEntryCommonSetting)entryCommonSet.clone()) );

		// Written after the event is fired, so listeners of that event run before this flag and
		// the bank-master flag change.
		thisMenuFrm.setShokuchi1N(chkShokuchi1N.isSelected());					//元帳で１：Ｎ仕訳を１行で出力する

		//元帳修正でBANK明細変換マスタを自動登録する
		thisMenuFrm.setIsBankMst(chkBankMst.isSelected());
	}
	/**
	 * デザインテーマに関する設定をMenuFrmに渡す
	 * @throws CAcException
	 */
	private void setThemesOnMenu() throws CAcException{
		// When no theme item is selected, nothing is written and the current theme stays.
		if(THEME_ENABLE){

			// The combo model comes from a CRefArray, so each item is a CRefRec whose ID is a
			// theme file name.
			CRefRec refrec = (CRefRec)cmbThemeType.getSelectedItem();
			if(refrec == null){
				return;
			}
			//テーマの設定
			CMyInfo info = CMyInfo.getInfo(null);
			//読み込んだ値をそのまま書き戻す
			info.write("IsSAASLogin", null, info.read("IsSAASLogin", null));

			//SAASログインかどうかで書き戻す項目が変わる
			String issaas = info.read("IsSAASLogin", null);
			// The value of "IsSAASLogin" decides which identity keys are read and written back
			// with their current values before the theme is stored.
			if(issaas != null && "1".equals(issaas)){
				info.write("KigyoIDForSAAS", null, info.read("KigyoIDForSAAS", null));
				info.write("SAASKigyoBango", null, info.read("SAASKigyoBango", null));
				info.write("SAASID", null, info.read("SAASID", null));
			}else{
				info.write("KigyoID", null, info.read("KigyoID", null));
				info.write("UserID", null, info.read("UserID", null));
			}
			// These keys are rewritten with their current values whatever the login type.
			info.write("HostID", null, info.read("HostID", null));
			info.write("OSName", null, info.read("OSName", null));
			info.write("AcMail1", null, info.read("AcMail1", null));
			info.write("AcMail2", null, info.read("AcMail2", null));
			info.write("AcMail3", null, info.read("AcMail3", null));


			// The new theme name is stored under the key that jbInit reads when the combo is
			// filled; after that the theme is applied.
			info.write("DesignTheme", null, refrec.ID);
			//テーマを適用
			CDesignManager.applyDesignTheme();
		}
	}

	/**
	*
	* OK押下時処理
	*
	*/
	private void btnOK_entered(SyreLiaEvent ev) {

		// Steps run in order. If one throws CAcException, the later steps are skipped while the
		// earlier ones stay applied to the menu frame, and the dialog stays open behind the
		// message box.
		try {
			// 設定画面の部門情報をメニュー画面に渡す
			setBumonsOnMenu();

			// その他部門と補助科目の設定をメニュー画面に渡す
			setUseSonotaOnMenu();

			//各種設定をメニュー画面に渡す
			setOptionsOnMenu();

			//デザインテーマに関する設定をMenuFrmに渡す
			setThemesOnMenu();

			//画面を閉じる
			this.dispose();

		} catch (CAcException ace) {
			// Only CAcException is caught here; the dialog is not disposed, so the user can
			// correct the input and retry.
			CMsgBox.show(this, ace);
		}
	}

	/**
	*
	* キャンセル押下時処理
	*
	*/
	private void btnCancel_entered(SyreLiaEvent ev) {
		// Closes without calling any setter, so nothing edited in the controls reaches the menu
		// frame.
		this.dispose();
	}

	/**
	*
	* ヘルプ押下時処理
	*
	*/
	private void btnHelp_entered(SyreLiaEvent ev) {
		// Moves focus to Help first, then opens the help topic for this screen.
		btnHelp.requestFocus();
		CHelpTopics.showHelp(1000010050001L, "設定画面");
	}

	/**
	*
	* フォーカスのあるコンポーネントを返す
	*
	*/
	protected JComponent getCurrentCompo() {
		// Before any focus event, the P/L department field is treated as current for highlighting.
		if (CurrentField == null) {
			return txtBumonPL;
		}
		// A negative index means a single component. Otherwise CurrentField is a component array
		// indexed by CurrentIndex.
		return CurrentIndex < 0
				? (JComponent) CurrentField
						: ((JComponent[]) CurrentField)[CurrentIndex];
	}

	/**
	*
	* 再描画
	*
	*/
	public void paint(Graphics g) {
		// The dialog is painted first, then the focused component is highlighted on top.
		super.paint(g);
		//フォーカスコンポ色づけ
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	/**
	*
	* 画面中央表示処理
	*
	*/
	private void setMyLocation() {
		// getSize returns a copy, so clamping moves only the position, not the dialog size. For a
		// 774 by 585 window on a 1280 by 1024 screen the origin is (253, 219), using integer
		// division.
		Dimension size = this.getSize();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// A dialog taller than the screen gets a top edge of 0 instead of a negative one.
		if (size.height > screen.height) {
			size.height = screen.height;
		}
		if (size.width > screen.width) {
			size.width = screen.width;
		}
		this.setLocation((screen.width - size.width) / 2,
				(screen.height - size.height) / 2);
	}

	/**
	*
	*画面クローズ時処理
	*
	*/
	protected void processWindowEvent(WindowEvent ev) {
		// The default handling runs first, then closing the window acts like Cancel and disposes
		// without saving.
		super.processWindowEvent(ev);
		if (ev.getID() == WindowEvent.WINDOW_CLOSING) {
			btnCancel_entered(null);
		}
	}

  /**
   * 画面で押下されたキーの処理
   * F7キー・Escキーでキャンセル、F8キーでOK、F1キーでヘルプ
   * 
   */
	private void this_keyPressed(KeyEvent ev) {
		// F7 and Esc both cancel, F8 saves, and F1 opens help. The handlers receive a null event,
		// which none of them reads.
		if (ev.getKeyCode() == KeyEvent.VK_F7
				|| ev.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancel_entered(null);
		} else if (ev.getKeyCode() == KeyEvent.VK_F8) {
			btnOK_entered(null);
		} else if (ev.getKeyCode() == KeyEvent.VK_F1) {
			btnHelp_entered(null);
		}
	}

	protected void this_windowOpened(WindowEvent ev) {
		// With department entry disabled, the first enabled control is the item-copy master, so
		// focus starts there. Otherwise focus is left unchanged.
		if (!isEnableBumon) {
			chkItemCopy.requestFocus();
		}
	}

	/**
	 * Every setSize(Dimension) call on this dialog, including the one in jbInit, is enlarged by
	 * the platform adjustment.
	 */
	public void setSize(Dimension size) {

		// Element 0 is added to the width and element 1 to the height.
		int[] sizeAdjusts = CAcConstant.getAdjustSize(this);

		super.setSize(new Dimension(
				size.width + sizeAdjusts[0],
				size.height + sizeAdjusts[1]));
	}
}
