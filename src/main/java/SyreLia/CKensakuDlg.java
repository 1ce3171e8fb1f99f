/*
 * Builds and runs a search-condition dialog for journal slips, and turns what the user enters into
 * a CSelInfo list of selection elements. The constructor loads saved conditions and builds a
 * fixed-position layout. Which panels appear depends on the owner frame's class and on a few
 * flags. The first window activation fills every field from those conditions through dispContents
 * and the set* helpers. After that, onChangedShori keeps each checkbox's group enabled to match
 * it, and onConfirmShori checks single fields as they are confirmed. Pressing search runs
 * kensakuShori, which checks everything again and appends one element per chosen condition to
 * selInfo, saves the conditions, and closes with Result set to true.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcMyListCellRenderer;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcDataConstant;
import AcData.CAcDataConstant.CTypeClass;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLink;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikiText;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChikanMode;
import AcData.SelElement.CSelDenNo;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelKingaku;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelNaibuTorihiki;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTantosha;
import AcData.SelElement.CSelTekiyoText;
import AcData.SelElement.CSelZeiKbn;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CComboModel;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CKana;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSelNormalDate;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * Members such as imgPnlBar, lblTitle, setTitleProperty, loadSearchJoken, setSearchJoken and
 * setSaveJoken(list) are used here but not declared in this class, so they come from CAcDialog.
 * Every event from the field group reaches this class through the listener that jbInit registers
 * on pnlFG.
 */
public class CKensakuDlg extends CAcDialog
{

	/**
	 * Kept only for Serializable; no code here reads it.
	 */
	private static final long serialVersionUID = 1L;

	//-------------------- 変数 ----------------------------
	private Frame Owner = null;
	/**
	 * Holds the conditions returned by loadSearchJoken in the constructor. They are not shown
	 * until the first windowActivated event, when this_windowActivated passes them to
	 * dispContents.
	 */
	private CSelInfo mySelInfo = null; //検索条件
	/**
	 * Stays false unless btnKensaku_entered gets a successful kensakuShori. Cancel, F12, Escape
	 * and closing the window all set it back to false, and showDlg returns it.
	 */
	private boolean Result = false;
	/**
	 * NextCompo is the component that onEnteredShori returns to the field group as the next focus
	 * target. Validators set it to the field that failed. Compo is the source of the confirm event
	 * being handled, and the check* methods compare against it.
	 */
	private JComponent NextCompo,Compo;
	/**
	 * Status code shared by checkDenno, checkKingaku, checkBzTorihiki and kensakuShori. Zero means
	 * the value is accepted, and any other value is passed to CMsgBox.show as the message number.
	 * checkDendt and parts of kensakuShori use a local variable of the same name instead.
	 */
	private int rtn;
	/**
	 * Starts at -1. setKikan sets it to 0 for a saved date-mode period (SelMode 30) or 1 for a
	 * month-mode period (SelMode 50). It is then used as the index for kikanGroup and read by
	 * dispNendoInfo to decide which pair of fields to enable.
	 */
	private int FlgDate = -1;
	private Object CurrentField;
	/**
	 * Maximum digits for the two amount fields, passed to the CAcKingakuText constructor.
	 */
	private static int KETA_KINGAKU = 14;

	/**
	 * Public so the caller can read it after showDlg returns true. kensakuShori replaces it with a
	 * new CSelInfo on every attempt, so a failed attempt leaves a partly built list here.
	 */
	public CSelInfo selInfo = null;
	/**
	 * The start and end of the period. It is set from the saved CSelDate in setKikan and from the
	 * newly built one in kensakuShori.
	 */
	public CDateRange DateRange;

	//-------------------- 会計年度マスタ ------------------
	private CAcNendo svNendo;
	/**
	 * Makes this_windowActivated fill the fields only on the first activation. Without it, every
	 * refocus would overwrite what the user typed with the saved conditions.
	 */
	private boolean FirstFlg = true;
		CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	// 参照できる部門のコードの配列を取得する
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
    /**
     * Field initializers run in declaration order, so InputRestrict on the line above is already
     * assigned when this reads the permitted summary-department codes. These codes filter the
     * business-partner and sub-account popup lists.
     */
    private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

	/**
	 * A per-dialog instance that is passed to canReferByBumon when building popup lists.
	 * setTantosha uses it to look up a person by code; other lookups go through CRefTables' static
	 * methods.
	 */
	CRefTables RefTables = new CRefTables();

	CRefArray BumonArray;													// 部門
	CRefArray BumonPatternArray;											// 部門パターン
	CRefArray ZeikbnArray;													// 税区分
	CRefHojokamokuTree refHojokamokuTree;									// 科目ツリー
	CRefTree refBumonTree;													// 部門ツリー

	/**
	 * The tree most recently built by getMyBumonTree for the selected pattern, shown in treBumon.
	 */
	protected CRefTree BumonTree = null;
	/**
	 * Filled in setChangeModel: the application default pattern for users with full authority,
	 * otherwise the user's own pattern code. A null or empty ID falls back to the first pattern in
	 * the combo.
	 */
	protected String DefPattrenBumonID = null;
	protected CRefRec DefPattrenBumon = null;

	//-------------------- パネル --------------------------
	JPanel contentPane;
	/**
	 * Root container that owns keyboard handling and the event listener. The constructor calls
	 * pnlFG.setup() after jbInit has added every child.
	 */
	CFieldGroup pnlFG = new CFieldGroup();				//全体
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();            //全体サブパネル
	CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();       //期間パネル
	CFieldGroupSub pnlDennoFGSub = new CFieldGroupSub();       //伝票番号パネル
	CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();      //科目パネル
	CFieldGroupSub pnlZeikbnFGSub = new CFieldGroupSub();      //税区分パネル
	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();       //部門パネル
	CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();    //部門ツリーパネル
	CFieldGroupSub pnlTekiyoFGSub = new CFieldGroupSub();      //摘要パネル
	CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();       //付箋パネル
	CFieldGroupSub pnlKingakuFGSub = new CFieldGroupSub();     //金額パネル
	CFieldGroupSub pnlMotoGamenFGSub = new CFieldGroupSub();   //元画面パネル
	CFieldGroupSub pnlBzTorihikiFGSub = new CFieldGroupSub();  //取引先パネル
	CFieldGroupSub pnlTantoshaFGSub = new CFieldGroupSub();	//入力担当者パネル
	CFieldGroupSub pnlShiharaiFGSub = new CFieldGroupSub();	//支払パネル
	CFieldGroupSub pnlNaibutoriFGSub = new CFieldGroupSub();	//内部取引パネル

	//-------------------- コンボボックス ------------------
	CAcCombo cmbNendo = new CAcCombo();
	CAcCombo cmbPatternBumon = new CAcCombo();
	CAcCombo cmbMotoGamen = new CAcCombo();
	CAcCombo cmbZeikbn = new CAcCombo();
	CAcCombo cmbNaibuTori = new CAcCombo();

	//-------------------- 月度テキストフィールド ----------
	CAcKingakuText txtSttdenmm = new CAcKingakuText(2);
	CAcKingakuText txtEnddenmm = new CAcKingakuText(2);

	//-------------------- 期間ラジオボタン ----------------
	CAcRadioButton radDendt = new CAcRadioButton();
	CAcText txtEnddendt = new CAcText();
	CAcText txtSttdendt = new CAcText();
	CAcRadioButton radDenmm = new CAcRadioButton();
	CAcRadioButton radDenpyoTujo = new CAcRadioButton();
	CAcRadioButton radDenpyoKessan = new CAcRadioButton();
	CAcRadioButton radDenpyoBoth = new CAcRadioButton();
	CButtonGroup DenpyoGroup = new CButtonGroup();

	//-------------------- 番号テキストフィールド ----------
	CAcFilteringText txtSttdenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcFilteringText txtEnddenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);

	//-------------------- 科目チェックボックス ----------------
	CAcCheckBox chkKamoku = new CAcCheckBox();
	CAcCheckBox chkKamokuWithSonota = new CAcCheckBox();

	//-------------------- ツリー --------------------------
	CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte) 3,true);
	CAcScrollPane scpKamoku = new CAcScrollPane();
	CMultiSelectionTree treBumon = new CMultiSelectionTree((byte) 1,true);
	CAcScrollPane scpBumonTre = new CAcScrollPane();

	//-------------------- 部門リスト ----------------------
	CSelectList lstBumon = new CSelectList();
	CAcScrollPane scpBumon = new CAcScrollPane();

	//-------------------- ラジオボタン --------------------
	CAcRadioButton radKamoku = new CAcRadioButton();            //借方・貸方
	CAcRadioButton radKariKamoku = new CAcRadioButton();        //借方のみ
	CAcRadioButton radKashiKamoku = new CAcRadioButton();       //貸方のみ
	CAcCheckBox chkIncludeDelete = new CAcCheckBox();           //削除分を表示

	//-------------------- 科目参照 ------------------------
	JLabel lblTanitsuKamoku = new JLabel();				//(単一科目)表示用
	CAcRefText txtRefKamoku = new CAcRefText();			//参照テキストフィールド
	CAcRefText txtRefHKamoku = new CAcRefText();		    //参照テキストフィールド

	CRefArray KamokuArray;
	CPopupRefSortList KamokuPopupList;
	CRefArray HKamokuArray;
	CPopupRefSortList HKamokuPopupList;

	//-------------------- チェックボックス ----------------
	CAcCheckBox chkZeikbn = new CAcCheckBox();              //税区分
	CAcCheckBox chkBumon = new CAcCheckBox();               //部門
	CAcCheckBox chkBumonTre = new CAcCheckBox();            //部門
	CAcCheckBox chkBumonWithSonota = new CAcCheckBox();     //部門その他
	CAcCheckBox chkBzTorihiki = new CAcCheckBox();
	CAcCheckBox chkBzTorihikiWithSonota = new CAcCheckBox();//その他取引先
	CAcCheckBox chkTantosha = new CAcCheckBox();			//入力担当者
	CAcCheckBox chkShiharaiYoteibi = new CAcCheckBox();		//支払予定日
	CAcCheckBox chkTekiyo = new CAcCheckBox();              //摘要
	CAcCheckBox chkFusen = new CAcCheckBox();               //付箋
	CAcCheckBox chkKingaku = new CAcCheckBox();             //金額
	CAcCheckBox chkMotoGamen = new CAcCheckBox();           //元画面

	CAcCheckBox chkNaibuTori = new CAcCheckBox();				//内部取引

	/**
	 * Shown only when the owner passes optShokuchi1N. Its enabled state is recomputed by
	 * getEnabledShokuchi1N, and kensakuShori reads its value only while it is both visible and
	 * enabled.
	 */
	CAcCheckBox chkShokuchi1N = new CAcCheckBox();

	/**
	 * Static, so the last saved choice is shared by every dialog instance in the process. jbInit
	 * loads it from My info, dispContents applies it, and a search that uses the checkbox updates
	 * it.
	 */
	private static boolean mDefShokuchi1N = false;
	private boolean mOptShokuchi1N = false;

	CAcCheckBox chkChikanMode= new CAcCheckBox();
	/**
	 * When true, the three status checkboxes are added and kensakuShori builds the status bits
	 * from them. When false, a fixed status value of 2 is sent instead.
	 */
	private boolean mOutStatus = false;
	JLabel lblStatus = new JLabel();
	CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();		//ステータスパネル
	CAcCheckBox chkStatus0 = new CAcCheckBox();
	CAcCheckBox chkStatus1 = new CAcCheckBox();
	CAcCheckBox chkStatus9 = new CAcCheckBox();

	//-------------------- 取引先 参照 --------------------
	CAcTekiyoText refSttBzTorihiki = new CAcTekiyoText();          //参照テキストフィールド
	CAcTekiyoText refEndBzTorihiki = new CAcTekiyoText();          //参照テキストフィールド
	CAcText txtBzTorihikiText = new CAcText(CAcText.IN_JAPANESE, CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
	CAcRefText refTantosha = new CAcRefText();					//参照テキストフィールド

	CRefArray BzTorihikiArray;
	CPopupRefSortList BzTorihikiPopupList;
	CRefArray TantoshaArray;
	CPopupRefSortList TantoshaPopupList;

	/**
	 * getBumonType returns BUMON_SUM in every case, so the branches for BUMON_INP are never
	 * reached with the current code.
	 */
	private static final byte BUMON_INP = 1;
	private static final byte BUMON_SUM = 2;

	/**
	 * Set only when the owner is both a CDenpyoFrm and a CKessanDenpyoFrm. In that case the
	 * date-range fields stay disabled whatever radio is chosen, and setKikan shows the start
	 * through getGetsumatsu.
	 */
	private boolean isKessan = false;

	//-------------------- 置き換えモード ------------------
	private boolean HasChikanMode;

	//-------------------- ラジオボタングループ ------------
	CButtonGroup kikanGroup = new CButtonGroup();
	CButtonGroup kamokuGroup = new CButtonGroup();

	//-------------------- 付箋用変数 ----------------------
	CAcToggleButton tgbFusen1 = new CAcToggleButton();	//付箋
	CAcToggleButton tgbFusen2 = new CAcToggleButton();	//付箋
	CAcToggleButton tgbFusen3 = new CAcToggleButton();	//付箋
	CAcToggleButton tgbFusen4 = new CAcToggleButton();	//付箋
	CAcToggleButton tgbFusen5 = new CAcToggleButton();	//付箋
	CAcToggleButton tgbFusen6 = new CAcToggleButton();	//付箋
	JLabel txtFusen6 = new JLabel();//"(なし)"表示用

	//-------------------- テキストフィールド --------------
	CAcKingakuText txtEndKingaku = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtSttKingaku = new CAcKingakuText(KETA_KINGAKU);
	CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE,
									CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
	CAcText txtSttShiharaiYoteibi = new CAcText();				//支払予定日(開始)
	CAcText txtEndShiharaiYoteibi = new CAcText();				//支払予定日(終了)
	//-------------------- ボタン --------------------------
	CAcButton btnKensaku = new CAcButton();
	CAcButton btnReset = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnCancel = new CAcButton();

	//---------------------- ラベル ---------------
	JLabel jLabel2 = new JLabel();  //伝票番号～
	JLabel jLabel3 = new JLabel();  //月度～
	JLabel jLabel4 = new JLabel();  //金額用
	JLabel jLabel5 = new JLabel();  //月度 ～
	JLabel jLabel6 = new JLabel();  //月度
	JLabel jLabel9 = new JLabel();  //期間
	JLabel jLabel15 = new JLabel(); //伝票番号

	JLabel jLabel7 = new JLabel();	//～
	JLabel jLabelpay = new JLabel();	//支払予定

	/**
	 * Optional. showDlg calls resize2 on it before showing when it is not null.
	 */
	private CResizer resizer;

	//---------------------- 画面変更時の対応 ----------------------------
	private boolean isBroadenFrame = false;

	//-------------------- ヘルプ --------------------------
	private long helpTopicsMain = 1010010010101L;
	/**
	 * Passed with helpTopicsMain to CHelpTopics.showHelp. Callers may replace both through
	 * setHelpTopics before showing the dialog.
	 */
	private String helpTopicsSub = "使い方";

    //---------------------- コンストラクタ ------------------------------
	public CKensakuDlg(Frame frame,
					   CSelInfo searchJoken,
					   boolean optShokuchi1N,
					   boolean hasChikanMode,
					   boolean outStatus,
				       CResizer aResizer,
				       boolean dataSetted) {
		// Passes true to the superclass constructor. showDlg relies on show() returning only after
		// the dialog has closed, so that Result holds the outcome.
		super(frame, true);
		Owner = frame;
		// Needed so processWindowEvent receives WINDOW_CLOSING and can treat closing the window as
		// Cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		HasChikanMode = hasChikanMode;
		FirstFlg = true;
		mOptShokuchi1N = optShokuchi1N;
		mOutStatus = outStatus;
		resizer = aResizer;
		// Runs before jbInit, so the saved conditions are loaded before any component exists. They
		// are applied later, when the window is first activated.
		mySelInfo = loadSearchJoken(searchJoken, dataSetted);
		// 追加の条件項目を表示する場合は画面自体の大きさを広げる
		if( mOutStatus || hasChikanMode || mOptShokuchi1N ||
				((isInstanceofDenoyoShushiFrm() &&
				CLoginInfo.getLoginInfo().isShafukuHoujin())) ) {
			isBroadenFrame = true;
		}
		// If jbInit throws, the trace is printed and construction goes on. The dialog is then left
		// with whatever components were added before the failure, and pnlFG.setup() is skipped.
		try {
			jbInit();		//コンポーネントの初期化
			pnlFG.setup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//------------------------------------------------------------------
	//	保存する項目を設定する（期間のみ）
	//------------------------------------------------------------------
	protected void setSaveJoken() {
		// Only a CSelDate element type is listed, so only the period is chosen to be kept. Adding
		// more element instances here widens what setSaveJoken keeps between openings.
		ArrayList jokenList = new ArrayList();
		CSelElement[] joken = {
							new CSelDate(),
							};
		for (int idx=0; idx<joken.length; idx++) {
			jokenList.add(joken[idx]);
		}
		setSaveJoken(jokenList);
	}

	//-------------------- コンポーネントの初期化 ----------
	private void jbInit() throws Exception
	{
		// Every panel uses a null layout, so each component's bounds set here are its final
		// position. The wide layout adds 290 pixels to the width (856 against 566) for the
		// right-hand column at x 567 and beyond.
		contentPane = (JPanel) this.getContentPane();
		// 画面の大きさの切り替え
		if(isBroadenFrame ) {
			// The setSize override in this class adds the padding from CAcConstant.getAdjustSize,
			// so the real window is larger than the Dimension given here.
			this.setSize(new Dimension(856,722));
			contentPane.setBounds(new Rectangle(10, 10, 964, 654));
			pnlFG.setBounds(new Rectangle(1, 0, 855, 734));
			pnlFGSub.setBounds(new Rectangle(0, 43, 855, 624));
		} else {
			this.setSize(new Dimension(566,722));
			contentPane.setBounds(new Rectangle(10, 10, 724, 654));
			pnlFG.setBounds(new Rectangle(1, 0, 565, 734));
			pnlFGSub.setBounds(new Rectangle(0, 43, 565, 624));
		}
		// F5, F7, F1, F12 and Escape reach this_keyPressed from anywhere in the field group, which
		// makes them shortcuts for the four buttons.
		pnlFG.addFgKeyListener(new KeyAdapter()
			{public void keyPressed(KeyEvent e)
				{this_keyPressed(e);}});

		//-------------------- Frame ---------------------------
		this.setTitle("検索条件");
		contentPane.setLayout(null);

		//-------------------- パネル --------------------------
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setOpaque(true);

		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setBounds(new Rectangle(21, 17, 243, 108));
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setOpaque(false);

		pnlDennoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlDennoFGSub.setBounds(new Rectangle(21, 146, 243, 32));
		pnlDennoFGSub.setLayout(null);
		pnlDennoFGSub.setOpaque(false);

		pnlKamokuFGSub.setLayout(null);
		pnlKamokuFGSub.setBounds(new Rectangle(21, 202, 243, 329));
		pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKamokuFGSub.setOpaque(false);

		pnlBzTorihikiFGSub.setLayout(null);
		pnlBzTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBzTorihikiFGSub.setOpaque(false);

		//入力担当者
		pnlTantoshaFGSub.setLayout(null);
		pnlTantoshaFGSub.setBounds(new Rectangle(292, 540, 243, 32));
		pnlTantoshaFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTantoshaFGSub.setOpaque(false);

		//支払パネル
		pnlShiharaiFGSub.setLayout(null);
		pnlShiharaiFGSub.setBounds(new Rectangle(582, 240, 243, 32));
		pnlShiharaiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlShiharaiFGSub.setOpaque(false);

		//税区分パネル
		pnlZeikbnFGSub.setLayout(null);
		pnlZeikbnFGSub.setBounds(new Rectangle(292, 238, 243, 32));
		pnlZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlZeikbnFGSub.setOpaque(false);

		pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTekiyoFGSub.setBounds(new Rectangle(292, 295, 243, 32));
		pnlTekiyoFGSub.setLayout(null);
		pnlTekiyoFGSub.setOpaque(false);

		pnlFusenFGSub.setLayout(null);
		pnlFusenFGSub.setBounds(new Rectangle(292, 352, 243, 50));
		pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFusenFGSub.setOpaque(false);

		pnlKingakuFGSub.setLayout(null);
		pnlKingakuFGSub.setBounds(new Rectangle(292, 426, 243, 32));
		pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKingakuFGSub.setOpaque(false);

		pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlMotoGamenFGSub.setBounds(new Rectangle(292, 483, 243, 32));
		pnlMotoGamenFGSub.setLayout(null);
		pnlMotoGamenFGSub.setOpaque(false);

		//内部取引パネル
		pnlNaibutoriFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNaibutoriFGSub.setBounds(583, 28, 243, 32);
		pnlNaibutoriFGSub.setLayout(null);
		pnlNaibutoriFGSub.setOpaque(false);

		//-------------------- 伝票日付テキストフィールド ------
		txtEnddendt.setFont(CAcConstant.FONT_CHAR);
		txtEnddendt.setHorizontalAlignment(CAcText.RIGHT);
		txtSttdendt.setFont(CAcConstant.FONT_CHAR);
		txtSttdendt.setHorizontalAlignment(CAcText.RIGHT);

		//-------------------- 期間テキストフィールド ----------
		txtSttdenmm.setHorizontalAlignment(CAcText.RIGHT);
		txtSttdenmm.setFont(CAcConstant.FONT_CHAR);
		txtEnddenmm.setHorizontalAlignment(CAcText.RIGHT);
		txtEnddenmm.setFont(CAcConstant.FONT_CHAR);

		//-------------------- 番号テキストフィールド ----------
		txtSttdenno.setHorizontalAlignment(CAcFilteringText.RIGHT);
		txtSttdenno.setFont(CAcConstant.FONT_NUM);
		txtEnddenno.setHorizontalAlignment(CAcFilteringText.RIGHT);
		txtEnddenno.setFont(CAcConstant.FONT_NUM);

		//-------------------- 科目テキストフィールド ----------
		lblTanitsuKamoku.setText("(単一科目)");
		lblTanitsuKamoku.setBounds(new Rectangle(10, 2, 100, 20));
		lblTanitsuKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTanitsuKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		txtRefKamoku.setBounds(new Rectangle(10, 22, 105, 20));
		txtRefKamoku.setHorizontalAlignment(CAcText.LEFT);
		txtRefKamoku.setFont(CAcConstant.FONT_CHAR);
		txtRefKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		// Built once here. It is null when the account list is missing or empty, and
		// onFocusGetShori attaches whatever this returned.
		KamokuPopupList = getKamokuArray();

		txtRefHKamoku.setBounds(new Rectangle(130, 22, 105, 20));
		txtRefHKamoku.setHorizontalAlignment(CAcText.LEFT);
		txtRefHKamoku.setFont(CAcConstant.FONT_CHAR);
		txtRefHKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		chkIncludeDelete.setBounds(new Rectangle(113, 286, 100, 18));
		chkIncludeDelete.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkIncludeDelete.setOpaque(false);
		chkIncludeDelete.setText("削除分も表示");

		chkKamokuWithSonota.setText("補助科目のその他を含む");
		chkKamokuWithSonota.setOpaque(false);
		chkKamokuWithSonota.setBounds(new Rectangle(10, 302, 160, 20));
		chkKamokuWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//-------------------- 金額テキストフィールド ----------
		txtEndKingaku.setFont(CAcConstant.FONT_NUM);
		txtEndKingaku.setHorizontalAlignment(CAcText.RIGHT);
		txtEndKingaku.setZeroHyoji(true);

		txtSttKingaku.setFont(CAcConstant.FONT_NUM);
		txtSttKingaku.setHorizontalAlignment(CAcText.RIGHT);
		txtSttKingaku.setZeroHyoji(true);

		//-------------------- 摘要テキストフィールド ----------
		txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);

		//-------------------- 取引先(共通)参照テキストフィールド ----------
		refSttBzTorihiki.setFont(CAcConstant.FONT_NUM);
		// Both code fields are capped at 30 characters here. chkBzTorihikiCD later cuts confirmed
		// numeric codes to 12.
		refSttBzTorihiki.setMaxLen(30);
		refSttBzTorihiki.setDispFormat(1);

		refEndBzTorihiki.setFont(CAcConstant.FONT_NUM);
		refEndBzTorihiki.setMaxLen(30);
		refEndBzTorihiki.setDispFormat(1);
		// The partner list is cached in BzTorihikiArray and filtered by MySumBumonCDs. The popup
		// is null when nothing is left after filtering.
		BzTorihikiPopupList = getBzTorihikiArray();

		refSttBzTorihiki.setBounds(new Rectangle(11, 6, 105, 21));
		refEndBzTorihiki.setBounds(new Rectangle(130, 6, 105, 21));

		txtBzTorihikiText.setBounds(new Rectangle(10, 5, 223, 21));
		chkBzTorihikiWithSonota.setText("その他を含む");
		chkBzTorihikiWithSonota.setOpaque(false);
		chkBzTorihikiWithSonota.setBounds(new Rectangle(10, 35, 100, 20));
		chkBzTorihikiWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		txtBzTorihikiText.setFont(CAcConstant.FONT_CHAR);
		txtBzTorihikiText.setMargin(CAcConstant.MARGIN_CHAR);
		txtBzTorihikiText.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
		//入力担当者コードのフィールドにあてる

		refTantosha.setFont(CAcConstant.FONT_CHAR);
		refTantosha.setMargin(CAcConstant.MARGIN_CHAR);
		refTantosha.setBounds(new Rectangle(10, 5, 223, 21));
		// The person list is built even when the owner is not an approval screen, where
		// refTantosha is never added to the layout.
		TantoshaPopupList = getTantoshaArray();

		//-------------------- ラジオボタン --------------------
		radDendt.setText("日付");
		radDendt.setOpaque(false);
		radDendt.setFont(CAcConstant.FONT_CHAR);

		radDenmm.setText("月");
		radDenmm.setOpaque(false);
		radDenmm.setFont(CAcConstant.FONT_CHAR);
		// Only a starting state. dispContents later selects the period radio through kikanGroup
		// according to the owner and the saved conditions.
		radDenmm.setSelected(true);

		txtSttShiharaiYoteibi.setFont(CAcConstant.FONT_CHAR);
		txtSttShiharaiYoteibi.setHorizontalAlignment(CAcText.RIGHT);

		txtEndShiharaiYoteibi.setFont(CAcConstant.FONT_CHAR);
		txtEndShiharaiYoteibi.setHorizontalAlignment(CAcText.RIGHT);

		radKariKamoku.setText("借方のみ");
		radKariKamoku.setOpaque(false);

		radKashiKamoku.setText("貸方のみ");
		radKashiKamoku.setOpaque(false);

		radKamoku.setText("両方");
		radKamoku.setOpaque(false);

		//-------------------- ラジオボタン選択 --------------
		radKariKamoku.setSelected(true);

		//-------------------- チェックボックス ----------------
		chkKamoku.setText("科目／補助科目");
		chkKamoku.setOpaque(false);

		chkBumon.setText("部門");
		chkBumon.setOpaque(false);

		chkTekiyo.setText("摘要");
		chkTekiyo.setOpaque(false);

		chkFusen.setText("付箋");
		chkFusen.setOpaque(false);

		chkKingaku.setText("金額");
		chkKingaku.setOpaque(false);

		chkZeikbn.setText("税区分");
		chkZeikbn.setOpaque(false);

		chkMotoGamen.setText("入力元画面");
		chkMotoGamen.setOpaque(false);

		chkChikanMode.setText("置換モードで表示する");
		chkChikanMode.setOpaque(false);

		chkNaibuTori.setText("内部取引");
		chkNaibuTori.setOpaque(false);

		radDenpyoTujo.setText("通常仕訳");
		radDenpyoTujo.setOpaque(false);

		radDenpyoKessan.setText("決算仕訳");
		radDenpyoKessan.setOpaque(false);

		radDenpyoBoth.setText("両方");
		radDenpyoBoth.setOpaque(false);

		chkBzTorihiki.setText("取引先");
		chkBzTorihiki.setOpaque(false);

		chkTantosha.setText("入力担当者");
		chkTantosha.setOpaque(false);

		chkShiharaiYoteibi.setText("支払予定日");
		chkShiharaiYoteibi.setOpaque(false);

		lblStatus.setBounds(new Rectangle(567, 60, 50, 13));
		lblStatus.setText("ｽﾃｰﾀｽ");
		lblStatus.setFont(CAcConstant.FONT_BODYLITERAL);

		pnlStatusFGSub.setLayout(null);
		pnlStatusFGSub.setBounds(new Rectangle(567, 80, 175, 90));
		pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlStatusFGSub.setOpaque(false);

		chkStatus0.setText("申請中");
		chkStatus0.setBounds(new Rectangle(10, 6, 170, 18));
		chkStatus0.setOpaque(false);

		chkStatus1.setText("承認済");
		chkStatus1.setBounds(new Rectangle(10, 36, 170, 18));
		chkStatus1.setOpaque(false);

		// The three status boxes map to bits 1, 2 and 4 in kensakuShori, in the order chkStatus0,
		// chkStatus1, chkStatus9.
		chkStatus9.setText("差戻し");
		chkStatus9.setBounds(new Rectangle(10, 66, 170, 18));
		chkStatus9.setOpaque(false);

		//-------------------- スクロールペイン ----------------
		scpKamoku.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpBumonTre.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		//-------------------- ボタン --------------------------
		if(isBroadenFrame) {
			btnKensaku.setBounds(new Rectangle(103, 677, 110, 27));
			btnReset.setBounds(new Rectangle(258, 677, 110, 27));
			btnHelp.setBounds(new Rectangle(408, 677, 111, 27));
			btnCancel.setBounds(new Rectangle(558, 677, 110, 27));
		} else {
			btnKensaku.setBounds(new Rectangle(20, 677, 110, 27));
			btnReset.setBounds(new Rectangle(156,677, 110, 27));
			btnHelp.setBounds(new Rectangle(291, 677, 111, 27));
			btnCancel.setBounds(new Rectangle(428, 677, 110, 27));
		}

		// The F-key labels match the keys handled in this_keyPressed.
		btnKensaku.setText("検索開始(F5)");
		btnKensaku.setForeground(Color.white);
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnKensaku.setMargin(new Insets(1,1,1,1));

		btnReset.setText("条件リセット(F7)");
		btnReset.setForeground(Color.white);
		btnReset.setMargin(new Insets(1,1,1,1));
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setMargin(new Insets(1,1,1,1));

		btnCancel.setText("キャンセル(F12)");
		btnCancel.setForeground(Color.white);
		btnCancel.setMargin(new Insets(1,1,1,1));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

		//-------------------- ラベル --------------------------
		jLabel5.setText("月度 ～");
		jLabel5.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel5.setBounds(new Rectangle(78, 58, 47, 26));

		jLabel6.setText("月度");
		jLabel6.setBounds(new Rectangle(165, 58, 36, 26));
		jLabel6.setFont(CAcConstant.FONT_BODYLITERAL);

		jLabel9.setText("期間");
		jLabel9.setBounds(new Rectangle(12, 0, 47, 21));
		jLabel9.setFont(CAcConstant.FONT_BODYLITERAL);

		jLabel15.setBounds(new Rectangle(12, 130, 50, 13));
		jLabel15.setText("伝票番号");
		jLabel15.setFont(CAcConstant.FONT_BODYLITERAL);

		jLabel2.setBounds(new Rectangle(107, 3, 19, 26));
		jLabel2.setText("～");
		jLabel2.setFont(CAcConstant.FONT_BODYLITERAL);

		jLabel3.setBounds(new Rectangle(124, 30, 19, 26));
		jLabel3.setText("～");
		jLabel3.setFont(CAcConstant.FONT_BODYLITERAL);

		jLabel4.setBounds(new Rectangle(117, 3, 19, 26));
		jLabel4.setText("～");
		jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);

		jLabelpay.setBounds(new Rectangle(117, 3, 19, 26));
		jLabelpay.setText("～");
		jLabelpay.setFont(CAcConstant.FONT_BODYLITERAL);

		// Runs before imgPnlBar and lblTitle are added below; both are set up by the superclass.
		setTitleProperty();
		jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel7.setText("～");
		jLabel7.setBounds(new Rectangle(117, 3, 19, 26));

		//-------------------- コンポーネント ------------------
		pnlFG.add(imgPnlBar, null);
		imgPnlBar.add(lblTitle, null);

		chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTekiyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBzTorihiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTantosha.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkShiharaiYoteibi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkFusen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkMotoGamen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChikanMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkNaibuTori.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDendt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDenpyoBoth.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDenpyoKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDenpyoTujo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKariKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKashiKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel15.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkStatus0.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkStatus1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkStatus9.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		cmbNendo.setBounds(new Rectangle(7, 7, 180, 21));
		radDendt.setBounds(new Rectangle(3, 30, 49, 25));
		radDenmm.setBounds(new Rectangle(3, 57, 49, 25));
		txtSttdendt.setBounds(new Rectangle(53, 32, 70, 21));
		txtEnddendt.setBounds(new Rectangle(142, 32, 68, 21));
		txtSttdenmm.setBounds(new Rectangle(54, 60, 22, 21));
		txtEnddenmm.setBounds(new Rectangle(143, 60, 21, 21));
		txtSttdenno.setBounds(new Rectangle(26, 6, 76, 21));
		chkKamoku.setBounds(new Rectangle(6, 183, 117, 18));
		chkBzTorihiki.setBounds(new Rectangle(6, 540, 90, 18));
		chkTantosha.setBounds(new Rectangle(277, 520, 90, 18));
		chkShiharaiYoteibi.setBounds(new Rectangle(567, 220, 90, 18));
		chkZeikbn.setBounds(new Rectangle(277, 218, 117, 18));
		chkTekiyo.setBounds(new Rectangle(277, 275, 90, 18));
		chkFusen.setBounds(new Rectangle(277, 332, 90, 18));
		chkKingaku.setBounds(new Rectangle(277, 406, 90, 18));
		chkMotoGamen.setBounds(new Rectangle(277, 463, 90, 18));
		chkChikanMode.setBounds(new Rectangle(567, 28, 220, 20));
		chkNaibuTori.setBounds(567, 0, 90, 20);
		cmbNaibuTori.setBounds(27, 6, 187, 21);
		txtEnddenno.setBounds(new Rectangle(124, 6, 76, 21));
		txtEndKingaku.setBounds(new Rectangle(130, 6, 104, 21));
		txtSttKingaku.setBounds(new Rectangle(11, 6, 105, 21));
		scpKamoku.setBounds(new Rectangle(4, 69, 212, 212));
		tgbFusen4.setBounds(new Rectangle(105, 7, 20, 35));
		tgbFusen5.setBounds(new Rectangle(130, 7, 20, 35));
		tgbFusen6.setBounds(new Rectangle(200, 7, 20, 35));
		tgbFusen1.setBounds(new Rectangle(30, 7, 20, 35));
		tgbFusen2.setBounds(new Rectangle(55, 7, 20, 35));
		tgbFusen3.setBounds(new Rectangle(80, 7, 20, 35));
		txtFusen6.setBounds(new Rectangle(165, 7, 40, 50));
		txtFusen6.setText("(なし)");
		cmbZeikbn.setBounds(new Rectangle(32, 6, 155, 21));
		radKamoku.setBounds(new Rectangle(10, 45, 50, 20));
		radKariKamoku.setBounds(new Rectangle(62, 45, 75, 20));
		radKashiKamoku.setBounds(new Rectangle(139, 45, 75, 20));
		cmbMotoGamen.setBounds(new Rectangle(27, 6, 187, 21));
		txtTekiyo.setBounds(new Rectangle(10, 5, 223, 21));
		radDenpyoTujo.setBounds(new Rectangle(3, 85, 75, 18));
		radDenpyoKessan.setBounds(new Rectangle(81, 85, 75, 18));
		radDenpyoBoth.setBounds(new Rectangle(160, 85, 50, 18));
		txtSttShiharaiYoteibi.setBounds(new Rectangle(11, 6, 105, 21));
		txtEndShiharaiYoteibi.setBounds(new Rectangle(130, 6, 104, 21));
		txtSttdenno.setText("");
		txtEnddenno.setText("");

		scpBumon.getViewport().add(lstBumon, null);
		scpKamoku.getViewport().add(treKamoku, null);
		scpBumonTre.getViewport().add(treBumon, null);

		pnlBumonTreFGSub.setBounds(new Rectangle(292, 22, 253, 192));
		pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonTreFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
		pnlBumonTreFGSub.setBackground(new Color(213,205,229));
		pnlBumonTreFGSub.setLayout(null);
		pnlBumonTreFGSub.setOpaque(false);

		scpBumonTre.setBounds(new Rectangle(4, 6, 245, 163));
		scpBumonTre.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		chkBumonTre.setText("部門");
		chkBumonTre.setBounds(new Rectangle(277, 0, 90, 20));
		chkBumonTre.setBackground(new Color(213,205,229));
		chkBumonTre.setOpaque(false);

		cmbPatternBumon.setBounds(new Rectangle(397, 0, 148, 20));

		chkBumonWithSonota.setText("その他を含む");
		chkBumonWithSonota.setOpaque(false);
		chkBumonWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumonWithSonota.setBounds(new Rectangle(10, 170, 100, 20));

		//該当明細行のみ出力の設定
		chkShokuchi1N.setText("該当する明細行のみ出力する");
		chkShokuchi1N.setBounds(new Rectangle(567, 4, 220, 20));
		chkShokuchi1N.setOpaque(false);
		// Visible only for owners that asked for the option. It starts disabled because
		// getEnabledShokuchi1N needs at least one narrowing checkbox to be selected.
		chkShokuchi1N.setVisible(mOptShokuchi1N);
		chkShokuchi1N.setEnabled(false);
		chkShokuchi1N.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        //-------------------- 全体 ----------------------------
		contentPane.add(pnlFG,null);

		//-------------------- 期間 ----------------------------
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(radDendt, null);
		pnlNendoFGSub.add(txtSttdendt, null);
		pnlNendoFGSub.add(txtEnddendt, null);
		pnlNendoFGSub.add(radDenmm, null);
		pnlNendoFGSub.add(txtSttdenmm, null);
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(radDenpyoTujo, null);
		pnlNendoFGSub.add(radDenpyoKessan, null);
		pnlNendoFGSub.add(radDenpyoBoth, null);
		// The second argument marks the initial selection in CButtonGroup, so normal journals
		// start selected. dispContents may change this later.
		DenpyoGroup.add(radDenpyoTujo, true);
		DenpyoGroup.add(radDenpyoKessan, false);
		DenpyoGroup.add(radDenpyoBoth, false);
		pnlNendoFGSub.add(jLabel5, null);
		pnlNendoFGSub.add(jLabel3, null);
		pnlNendoFGSub.add(jLabel6, null);

		//-------------------- 伝票番号 ------------------------
		pnlFGSub.add(pnlDennoFGSub, null);
		pnlDennoFGSub.add(txtSttdenno, null);
		pnlDennoFGSub.add(txtEnddenno, null);
		pnlDennoFGSub.add(jLabel2, null);

		//-------------------- 科目 ----------------------------
        treKamoku.setEditable(false);
		pnlFGSub.add(chkKamoku, null);
		pnlFGSub.add(pnlKamokuFGSub, null);
		pnlKamokuFGSub.add(lblTanitsuKamoku, null);
		pnlKamokuFGSub.add(txtRefKamoku, null);
		pnlKamokuFGSub.add(txtRefHKamoku, null);
		pnlKamokuFGSub.add(radKamoku, null);
		pnlKamokuFGSub.add(radKariKamoku, null);
		pnlKamokuFGSub.add(radKashiKamoku, null);
		pnlKamokuFGSub.add(scpKamoku, null);
		pnlKamokuFGSub.add(chkIncludeDelete, null);
		pnlKamokuFGSub.add(chkKamokuWithSonota, null);

		//-------------------- 取引先 ----------------------
		pnlFGSub.add(chkBzTorihiki, null);
		pnlFGSub.add(pnlBzTorihikiFGSub, null);
		// With partner balance management the panel takes a code range plus "include others" and
		// is 62 pixels tall. Otherwise it takes one free-text field and is 32 pixels tall.
		// kensakuShori checks the same condition to decide which element type to build.
		if(isTorihikiZanKanri()) {
			pnlBzTorihikiFGSub.setBounds(new Rectangle(21, 562, 243, 62));
			pnlBzTorihikiFGSub.add(refSttBzTorihiki, null);
			pnlBzTorihikiFGSub.add(refEndBzTorihiki, null);
			pnlBzTorihikiFGSub.add(chkBzTorihikiWithSonota, null);
			pnlBzTorihikiFGSub.add(jLabel7, null);
		} else {
			pnlBzTorihikiFGSub.setBounds(new Rectangle(21, 562, 243, 32));
			pnlBzTorihikiFGSub.add(txtBzTorihikiText, null);
		}

		//-------------------- 入力担当者 ----------------------
		// 承認画面のみ入力担当者が追加されている
		if( isInstanceofShoninFrm() ) {
			pnlFGSub.add(chkTantosha, null);
			pnlFGSub.add(pnlTantoshaFGSub, null);
			pnlTantoshaFGSub.add(refTantosha, null);
		}

		//-------------------- 部門 ----------------------------
		lstBumon.setCellRenderer(new CAcMyListCellRenderer());
		// Because getBumonType returns BUMON_SUM, the pattern combo, department tree and "include
		// others" box are what is laid out. lstBumon and its panel are never added.
		if(getBumonType() == BUMON_INP){
			pnlFGSub.add(chkBumon, null);
			pnlFGSub.add(pnlBumonFGSub, null);
			pnlBumonFGSub.add(scpBumon, null);
		}else{

			pnlFGSub.add(chkBumonTre, null);
			pnlFGSub.add(cmbPatternBumon, null);
			pnlFGSub.add(pnlBumonTreFGSub, null);
			pnlBumonTreFGSub.add(scpBumonTre, null);
			pnlBumonTreFGSub.add(chkBumonWithSonota, null);
		}

		//-------------------- 税区分 --------------------------
		pnlFGSub.add(pnlZeikbnFGSub, null);
		pnlFGSub.add(chkZeikbn, null);
		pnlZeikbnFGSub.add(cmbZeikbn, null);
		pnlFGSub.add(chkTekiyo, null);
		pnlFGSub.add(pnlTekiyoFGSub, null);
		pnlTekiyoFGSub.add(txtTekiyo, null);

		//-------------------- 付箋 ----------------------------
		pnlFGSub.add(chkFusen, null);
		pnlFGSub.add(pnlFusenFGSub, null);
		pnlFusenFGSub.add(tgbFusen1, null);
		pnlFusenFGSub.add(tgbFusen2, null);
		pnlFusenFGSub.add(tgbFusen3, null);
		pnlFusenFGSub.add(tgbFusen4, null);
		pnlFusenFGSub.add(tgbFusen5, null);
		pnlFusenFGSub.add(tgbFusen6, null);
		pnlFusenFGSub.add(txtFusen6, null);

		//-------------------- 金額 ----------------------------
		pnlFGSub.add(chkKingaku, null);
		pnlFGSub.add(pnlKingakuFGSub, null);
		pnlKingakuFGSub.add(txtSttKingaku, null);
		pnlKingakuFGSub.add(txtEndKingaku, null);
		pnlKingakuFGSub.add(jLabel4, null);

		//-------------------- 元画面 --------------------------
		pnlFGSub.add(chkMotoGamen, null);
		pnlFGSub.add(pnlMotoGamenFGSub, null);
		pnlMotoGamenFGSub.add(cmbMotoGamen, null);

		//-------------------- 支払予定日 ------------------------
		if( isInstanceofSShiharaiFrm() ) {
			pnlFGSub.add(chkShiharaiYoteibi, null);
			pnlFGSub.add(pnlShiharaiFGSub, null);
			pnlShiharaiFGSub.add(txtSttShiharaiYoteibi, null);
			pnlShiharaiFGSub.add(txtEndShiharaiYoteibi, null);
			pnlShiharaiFGSub.add(jLabelpay, null);
		}
		if(isInstanceofDenoyoShushiFrm() && CLoginInfo.getLoginInfo().isShafukuHoujin()) {
			//内部取引
			pnlFGSub.add(pnlNaibutoriFGSub, null);
			pnlFGSub.add(chkNaibuTori, null);
			pnlNaibutoriFGSub.add(cmbNaibuTori, null);
		}

		//-------------------- 置き換えモード --------------------------
		pnlFGSub.add(chkShokuchi1N,null);
		// The replace-mode checkbox is added only when the owner asked for it. onChangedShori
		// still sets its visibility from the user's authority.
		if (HasChikanMode ){
			pnlFGSub.add(chkChikanMode, null);
		}

		// Payment owners hide the normal/closing/both radios. Whatever DenpyoGroup holds still
		// feeds the CSelDate flags in kensakuShori.
		if( isInstanceofSShiharaiFrm() ) {
			radDenpyoTujo.setVisible(false);
			radDenpyoKessan.setVisible(false);
			radDenpyoBoth.setVisible(false);
		}

		//-------------------- ステータス --------------------------
		if(mOutStatus) {
			pnlFGSub.add(lblStatus, null);
			pnlFGSub.add(pnlStatusFGSub, null);
			pnlStatusFGSub.add(chkStatus0, null);
			pnlStatusFGSub.add(chkStatus1, null);
			pnlStatusFGSub.add(chkStatus9, null);
		}

		//-------------------- ラベル --------------------------
	    pnlFGSub.add(jLabel9, null);
	    pnlFGSub.add(jLabel15, null);

		//-------------------- ボタン --------------------------
		pnlFG.add(btnKensaku, null);
		pnlFG.add(btnReset, null);
		pnlFG.add(btnHelp, null);
		pnlFG.add(btnCancel, null);


		//-------------------- ラジオボタングループ ----------------
		kikanGroup.add(radDendt, false);
		kikanGroup.add(radDenmm, false);
		kamokuGroup.add(radKamoku, false);
		kamokuGroup.add(radKariKamoku, false);
		kamokuGroup.add(radKashiKamoku, false);

		//-------------------- ウインドウリスナー --------------
		this.addWindowListener(new WindowAdapter()
		{
			public void windowActivated(WindowEvent e)
			{
				this_windowActivated(e);
			}
		});

		//-------------------- フィールドグループリスナー ------
		pnlFG.addEventListener(new CFieldGroup.IEventListener()
		{
			// Whatever onEnteredShori returns becomes the next focus target. For search and cancel
			// it returns the NextCompo left over from earlier events.
			public JComponent onEntered(SyreLiaEvent e)
			{
				return onEnteredShori(e);
			}
			public void onFocusGet(SyreLiaEvent e)
			{
				onFocusGetShori(e);
			}
			public void onFocusLost(SyreLiaEvent e)
			{
				onFocusLostshori(e);
			}
			public void onChanged(SyreLiaEvent e)
			{
				onChangedShori(e);
			}
			// onBodyEndShori returns true without checking its arguments.
			public boolean onBodyEnd(int keyCode, int modifiers)
			{
				return onBodyEndShori(keyCode, modifiers);
			}
			public void onConfirm(SyreLiaEvent e)
			{
				onConfirmShori(e);
			}
			// All three clipboard hooks return false; nothing in this class performs copy, paste
			// or cut itself.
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

		// The five filter toggles show icons 2 to 6 and the sixth shows icon 0. kensakuShori maps
		// toggles one to five to values 0 to 4, and the sixth to setJokenNotUse.
		tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
		tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
		tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
		tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
		tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
		tgbFusen6.setIcon(CAcConstant.IMAGE_FUSEN[0]);
		this.setResizable(false);
		// Centres the dialog once here, using the size set above. showDlg centres it again after
		// any resizer change.
		setMyLocation();

		//会計年度設定
		cmbNendo.setModel(NendoInfo.getComboModel());

		// 元画面
		if (isInstanceofSShiharaiFrm()) {
			// Payment owners get the payment link model. Other owners get either the full list
			// (with a triple-use contract) or a list built from six feature flags of the login.
			cmbMotoGamen.setModel(CDenpyoLink.getShiharaiDenpyoLinkCM());
		} else {
			// 条件による元画面の変化対応
			CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
			// 三重使用ならば全て表示
			if( loginInfo.isKeiyakuTripleZaimu() ) {
				cmbMotoGamen.setModel(CDenpyoLink.getDenpyoLinkCM(true));
			} else {
				cmbMotoGamen.setModel(CDenpyoLink.getOptionDenpyoLinkCM(
						loginInfo.getCanUseBank(),
						loginInfo.getCanUseOcr(),
						loginInfo.getCanUsePassBank(),
						loginInfo.getCanUseTeiki(),
						loginInfo.getCanUseWebApi(),
						loginInfo.getCanUsePen()));
			}
		}
		// Guards setSelectedIndex(0), which would fail on an empty model. The same guard is
		// repeated in dispContents.
		if (cmbMotoGamen.getModel().getSize() > 0) {
			cmbMotoGamen.setSelectedIndex(0);
		}

		// 内部取引
		cmbNaibuTori.setModel(new CAcNaibuTorihikiComboModel());
		// The model's selectedItem starts as null, so without this the combo would have no item
		// selected and kensakuShori would add no internal-transaction element.
		if(cmbNaibuTori.getModel().getSize() > 0) {
			cmbNaibuTori.setSelectedIndex(0);
		}

		//決算伝票入力の場合
		if (isInstanceofCDenpyoFrm() && isInstanceofKessanFrm()) {
			// Closing-journal owners lock the date range, force month mode, and fix the journal
			// kind to closing by both disabling and making read-only the radios. setAllEnabled and
			// onChangedShori keep the date fields off through isKessan.
			isKessan = true;
			txtSttdendt.setAcEditable(false);
			txtEnddendt.setAcEditable(false);
			txtSttdenmm.setAcEditable(true);
			txtEnddenmm.setAcEditable(true);

			kikanGroup.setSelected( radDenmm );

			radDendt.setAcEditable(false);
			radDendt.setEnabled(false);

			DenpyoGroup.setSelected( radDenpyoKessan );
			radDenpyoTujo.setAcEditable(false);
			radDenpyoTujo.setEnabled(false);
			radDenpyoKessan.setAcEditable(false);
			radDenpyoKessan.setEnabled(false);
			radDenpyoBoth.setAcEditable(false);
			radDenpyoBoth.setEnabled(false);
		}

		// Read last, after every component exists. dispContents applies it to chkShokuchi1N when
		// the window is first activated.
		mDefShokuchi1N = getMyInfoShokuchi1N();
	}

	//-------------------- ウィンドウを閉じるメニュー選択 --
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		// Cancels in the same way as btnCancel_entered: Result is false, and dispose ends the wait
		// in showDlg.
		Result = false;
		dispose();
	}

	/**
	 * The superclass handler runs first. Closing is then turned into a cancel so that Result
	 * cannot stay true from an earlier state.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	//-------------------- ダイアログ表示 ------------------
	public boolean showDlg()
	{
		// Resizes (if a resizer was given) and centres again before showing. Result is read after
		// super.show() returns and reports whether a search was accepted.
		if(resizer != null) {
			resizer.resize2(this);
		}
		setMyLocation();
		super.show();
		return Result;
	}

	//-------------------- 会計年度に応じたモデル設定 ---------------------------------------
	private void setChangeModel()
	{
      // Models for the tree, departments and tax classes follow the fiscal year chosen in
      // cmbNendo. If that combo has no selected item, this cast and getKishu are reached with
      // null.
      CDateRec kishu = ((CAcNendo)cmbNendo.getSelectedItem()).getKishu();
      setKamokuTreeModel(kishu);

      //部門
      switch (getBumonType()) {
      case BUMON_INP:
      		// 入力部門の一覧を取得する
    		CRefArray temp = CRefTables.getInpBumon(kishu);
    		// 権限に従って表示部門を絞り込む
    		if( temp == null ) {
    			BumonArray = null;
    		} else {
    			BumonArray = temp.getMatchedArray(InputRestrict.getInpBumonCDs());
    		}
  		// With no break after this branch, BUMON_INP would go on into the BUMON_SUM block and also
  		// load the pattern combo. Since getBumonType returns BUMON_SUM, only that block runs now.
  		if (BumonArray != null) {
  			lstBumon.setModel(BumonArray);
  		}else{
  			lstBumon.setModel(new CRefArray());
  		}
      case BUMON_SUM:
  		//部門ﾊﾟﾀｰﾝ
  		temp = CRefTables.getPattern(null);

  		//部門ﾊﾟﾀｰﾝの表示を権限によって絞り込む
  		if (temp == null) {
  			BumonPatternArray = null;
  		} else {
  			// Restricted users see only the patterns matched by their own pattern code. A null
  			// table leaves BumonPatternArray null, which sends control to the empty-model branch
  			// below.
  			BumonPatternArray = temp.getMatchedArray(InputRestrict.getPatternCD());
  		}

      	// 権限によってデフォルトのパターンを決める
       	if (InputRestrict.hasAllAuthority()) {
       		DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
      	} else {
      		DefPattrenBumonID = InputRestrict.getPatternCD();
      	}

      	// Example: with patterns A and B and a default ID of "B", B is selected. If the default ID
      	// is missing from the list, or empty, index 0 (A) is selected.
      	if(BumonPatternArray != null && BumonPatternArray.getSize() > 0){
      		cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
      		if (DefPattrenBumonID != null && !DefPattrenBumonID.equals("")){
               DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
               if(DefPattrenBumon != null){
	               cmbPatternBumon.setSelectedItem(DefPattrenBumon);
	           } else {
	               cmbPatternBumon.setSelectedIndex(0);
               }
            } else {
               cmbPatternBumon.setSelectedIndex(0);
            }
        }else{

           // With no patterns the combo gets the shared empty model and the department tree is
           // cleared. setBumonTre later looks patterns up in BumonPatternArray.
           cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
           treBumon.setModel(null);
        }
        break;
     }

     //税区分
     ZeikbnArray = CRefTables.getZeiKbn(null);
     if(ZeikbnArray != null)
		cmbZeikbn.setModel(ZeikbnArray.getComboModel());
	 else
	    cmbZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
   }


	//科目
  private void setKamokuTreeModel(CDateRec kishu)
  {
	// The deleted-accounts option switches both the first flag and the account source, from
	// getKamoku to getRawKamoku. Both trees get null dates and the permitted summary-department
	// codes.
	if(chkIncludeDelete.isSelected())
	  refHojokamokuTree = new CRefHojokamokuTree(true, (CDateRec) null, true,
	  		 InputRestrict.getSumBumonCDs(),
	  		 false,
			 new CRefKamokuTree(CRefTables.getKamokuGrp(),
				 					CRefTables.getRawKamoku(),true,(CDateRec) null));
	else
	  refHojokamokuTree = new CRefHojokamokuTree(false,(CDateRec) null,true,
		  		InputRestrict.getSumBumonCDs(), false,
		  		new CRefKamokuTree(CRefTables.getKamokuGrp(),
		  			CRefTables.getKamoku(), false,(CDateRec) null));

	if(refHojokamokuTree != null)
	  treKamoku.setModel(refHojokamokuTree);
	else
	  treKamoku.setModel(null);
  }

	// 選択中のパターンに基づく部門ツリーを作成する
  	protected void setPatternBumonTree() {
		  // A non-null but empty list of permitted input departments means the user may see none.
		  // The tree is cleared and the method returns without updating the enabled states below.
		  // A null list does not stop it here.
		  if ((InputRestrict.getInpBumonCDs() != null) &&
				  (InputRestrict.getInpBumonCDs().size()==0) ) {
					treBumon.setModel(null);
					return;
		  }

		  //パターンテーブルのレコードオブジェクトを取得
		  CPatternRec rec = (CPatternRec)cmbPatternBumon.getSelectedItem();
		  if(rec != null)
		  {
			  		// Rebuilt from the pattern chosen in cmbPatternBumon. Restricted users get
			  		// only the subtree under their own summary department (see getMyBumonTree).
			  		BumonTree = getMyBumonTree(rec.ID);
		  			treBumon.setModel(BumonTree);
		  }
		  else
		  {
			  treBumon.setModel(null);
		  }

		      // The tree, its scroll pane and the combo follow chkBumonTre. "Include others" also
		      // needs full authority, matching the check in onChangedShori and setchkBumonEnabled.
		      treBumon.setEnabled(chkBumonTre.isSelected());
		      scpBumonTre.setEnabled(treBumon.isEnabled());
		      cmbPatternBumon.setEnabled(chkBumonTre.isSelected());

		      chkBumonWithSonota.setEnabled(chkBumonTre.isSelected() && InputRestrict.hasAllAuthority());
	}

	// 部門ツリーを作る
  	private CRefTree getMyBumonTree(String PatternID) {
				// 権限が絞り込まれている場合は、絞り込まれた部門以下のツリーを返す
				if( InputRestrict.hasAllAuthority() )
					return CRefTables.getBumonTree(PatternID, (CDateRange) null);
				else {
					// Looks up the user's summary department within the pattern's department list.
					// The tree for the whole pattern is then cut down to the branch under that
					// record.
					CBumonRec bumon = (CBumonRec)CRefTables.getBumon(PatternID).get(InputRestrict.getSumBumonCD());
				return CRefTables.getBumonTree(PatternID, (CDateRange) null).getSubTree(bumon);}
	}

	//-------------------- 検索開始ボタン押下 --------------
	private void btnKensaku_entered()
	{
		// The dialog closes only when every check in kensakuShori passes. On failure kensakuShori
		// has already shown a message and the dialog stays open with Result unchanged.
		if( kensakuShori() )
		{
			Result = true;
			// Saves selInfo as the conditions for next time. setSaveJoken decides which element
			// types are actually kept.
			setSearchJoken(selInfo);//入力された検索条件を保存
			this.dispose();
		}
	}

	//-------------------- 条件リセットボタン押下 ----------
	private void btnReset_entered()
	{
		reset();
	}

	//-------------------- キャンセルボタン押下 ------------
	private void btnCancel_entered()
	{
		Result = false;
		this.dispose();
	}

	//-------------------- ヘルプ(F1)ボタン処理 ------------------------
	public void setHelpTopics(long main, String sub) {
		// Replaces the help topic passed to CHelpTopics.showHelp for this dialog.
		helpTopicsMain = main;
		helpTopicsSub = sub;
	}

	private void btnHelp_entered() {
		// Focus moves to the help button before the help is shown, and onEnteredShori then keeps
		// focus there through NextCompo.
		btnHelp.requestFocus();
		CHelpTopics.showHelp(helpTopicsMain,helpTopicsSub);
	}

	//-------------------- 移動制御処理 --------------------
	private JComponent onEnteredShori(SyreLiaEvent e)
	{
		// Only the four buttons are handled. For any other source, and for search or cancel,
		// NextCompo is whatever an earlier event left there.
		if(e.Source == btnKensaku)
		{
			btnKensaku_entered();
		}
		else if(e.Source == btnReset)
		{
			btnReset_entered();
			// After a reset, focus goes back to the fiscal-year combo. The F7 path in
			// this_keyPressed may send focus to the slip number instead.
			NextCompo = cmbNendo;
		}
		else if(e.Source == btnHelp)
		{
			btnHelp_entered();
			NextCompo = btnHelp;
		}
		else if(e.Source == btnCancel)
		{
			btnCancel_entered();
		}
		return NextCompo;
	}

	//-------------------- フォーカス取得処理 --------------
	private void onFocusGetShori(SyreLiaEvent e)
	{
		// paint reads this through getCurrentCompo to draw the current-field marker. repaint is
		// needed so the marker moves as soon as focus changes.
		CurrentField = e.Source;
		repaint();
		if(e.Source == refSttBzTorihiki || e.Source == refEndBzTorihiki)
        {
            // Both partner code fields share one popup list built once in jbInit.
            CAcTekiyoText   tex = (e.Source == refSttBzTorihiki)
                                    ? refSttBzTorihiki
                                    : refEndBzTorihiki;
            tex.setPopupList(BzTorihikiPopupList);
         }
           else if (e.Source == refTantosha )
         {
        	 refTantosha.setPopupList(TantoshaPopupList);
         }
           else if( e.Source == txtRefKamoku ) {
        	   txtRefKamoku.setPopupList(KamokuPopupList);
           }else if( e.Source == txtRefHKamoku )
           {
        	   /* 補助科目は科目の選択によって変わるため、フォーカス取得時に作り直す */
        	   HKamokuPopupList = getHKamokuArray();
        	   // getHKamokuArray returns null when no account is chosen or the account has no
        	   // sub-accounts. The field then gets a null popup list.
        	   txtRefHKamoku.setPopupList(HKamokuPopupList);
           }
	}

	//-------------------- フォーカス喪失処理 --------------
	private void onFocusLostshori(SyreLiaEvent e)
	{
	}

	//-------------------- 遷移先変更処理 ------------------
	private void onChangedShori(SyreLiaEvent e)
	{
		// The fiscal year is compared by reference with the one stored after the last event. Only
		// a different year object rebuilds the models and, in tree mode, the department tree.
		if( (e.Source == cmbNendo) &
			(svNendo != (CAcNendo)cmbNendo.getSelectedItem()) )
		{
			setChangeModel();
			setchkBumonEnabled();
			// 部門ツリーモードの場合、会計年度が変更されたらツリーを更新する
			if( getBumonType() == BUMON_SUM )
				setPatternBumonTree();
		}
		// Updated after every event, not only after year changes, so the next comparison is
		// against the current selection.
		svNendo = (CAcNendo)cmbNendo.getSelectedItem();


		boolean bool = false;
		boolean bootsu = false;

		if( (e.Source == radDendt) || (e.Source == radDenmm) )
		{
			if( radDendt.isSelected() )
			{
				bool = true;
			}
			else
			{
				bootsu = true;
			}
			// Example: in a closing-journal owner, picking the date radio gives bool true but
			// isKessan true, so the date fields stay disabled while the month fields are turned
			// off.
			txtSttdendt.setEnabled( (bool && !isKessan) );
			txtEnddendt.setEnabled( (bool && !isKessan) );
			txtSttdenmm.setEnabled(bootsu);
			txtEnddenmm.setEnabled(bootsu);
		}
		else if(e.Source == chkKamoku)
		{
			if(chkKamoku.isSelected())
			{
				bool = true;
			}
			// Turning the account checkbox on or off switches every account control together.
			// Finally the sub-account field is set from the chosen account, so it stays off when
			// that account has no sub-accounts.
			treKamoku.setEnabled(bool);
			scpKamoku.setEnabled(bool);
			radKamoku.setEnabled(bool);
			radKariKamoku.setEnabled(bool);
			radKashiKamoku.setEnabled(bool);
			chkIncludeDelete.setEnabled(bool);
			chkKamokuWithSonota.setEnabled(bool);
			lblTanitsuKamoku.setEnabled(bool);
			if( bool ){
				lblTanitsuKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
				lblTanitsuKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
			}
			txtRefKamoku.setEnabled(bool);
			// 補助科目の入力可不初期化
			settxtRefHKamokuEnabled();
		}
		else if(e.Source == chkZeikbn)
		{
			if(chkZeikbn.isSelected())
			{
				bool = true;
			}
			cmbZeikbn.setEnabled(bool);
		}
		else if(e.Source == chkBumon)
		{
			if(chkBumon.isSelected())
			{
				bool = true;
			}
			//入力部門
			lstBumon.setEnabled(bool);
			scpBumon.setEnabled(bool);
			// "Include others" for departments also needs full authority.
			chkBumonWithSonota.setEnabled(bool && InputRestrict.hasAllAuthority());
		}
		else if(e.Source == chkTekiyo)
		{
			if(chkTekiyo.isSelected())
			{
				bool = true;
			}
			//摘要
			txtTekiyo.setEnabled(bool);
		}
		else if (e.Source == chkBzTorihiki)
		{
			if (chkBzTorihiki.isSelected())
			{
				bool = true;
			}
			//取引先
			txtBzTorihikiText.setEnabled(bool);
			refSttBzTorihiki.setEnabled(bool);
			refEndBzTorihiki.setEnabled(bool);
			chkBzTorihikiWithSonota.setEnabled(bool);
		}
		else if (e.Source == chkTantosha) {
			if (chkTantosha.isSelected()){
				bool = true;
			}
			//入力担当者
			refTantosha.setEnabled(bool);
		}
		else if (e.Source == chkShiharaiYoteibi) {
			if (chkShiharaiYoteibi.isSelected()){
				bool = true;
			}
			//支払予定日開始
			txtSttShiharaiYoteibi.setEnabled(bool);
			//支払予定日終了
			txtEndShiharaiYoteibi.setEnabled(bool);
		}
		else if(e.Source == chkFusen)
		{
			// Clearing the filter checkbox also clears all six toggles through
			// fusensetSelected(false). Checking it again leaves them all off rather than restoring
			// them.
			if(chkFusen.isSelected())
			{
				bool = true;
			}
			else
			{
				fusensetSelected(bool);
			}
			//付箋
			tgbFusen1.setEnabled(bool);
			tgbFusen2.setEnabled(bool);
			tgbFusen3.setEnabled(bool);
			tgbFusen4.setEnabled(bool);
			tgbFusen5.setEnabled(bool);
			tgbFusen6.setEnabled(bool);
			txtFusen6.setEnabled(bool);
		}
		else if(e.Source == chkKingaku)
		{
			if(chkKingaku.isSelected())
			{
				bool = true;
			}
			//金額
			txtSttKingaku.setEnabled(bool);
			txtEndKingaku.setEnabled(bool);
		}
		else if(e.Source == chkMotoGamen)
		{
			if(chkMotoGamen.isSelected())
			{
				bool = true;
			}
			//元画面
			cmbMotoGamen.setEnabled(bool);
		}
		else if(e.Source == chkBumonTre)
		{
			if(chkBumonTre.isSelected())
			{
				bool = true;
			}
			treBumon.setEnabled(bool);
			scpBumonTre.setEnabled(bool);
			cmbPatternBumon.setEnabled(bool);
			chkBumonWithSonota.setEnabled(bool && InputRestrict.hasAllAuthority());

		}
		else if(e.Source == cmbPatternBumon)
		{
			// Changing the pattern rebuilds the department tree. Earlier tree selections are lost
			// with the old model.
			setPatternBumonTree();
			treBumon.repaint();
		}
		else if(e.Source == chkIncludeDelete)
		{
			// The deleted-accounts box rebuilds the account tree for the selected year. Selections
			// in the old tree are lost.
			setKamokuTreeModel(((CAcNendo)cmbNendo.getSelectedItem()).getKishu());
		}else if(e.Source == chkNaibuTori) {
			if(chkNaibuTori.isSelected()) {
				bool = true;
			}
			cmbNaibuTori.setEnabled(bool);
		}

		// These run after every change event. chkShokuchi1N is computed first, so
		// getEnabledChikanMode sees its new enabled state, while getEnabledShokuchi1N reads only
		// whether chkChikanMode is selected.
		chkShokuchi1N.setEnabled(getEnabledShokuchi1N());
		chkChikanMode.setVisible(InputRestrict.hasAllAuthority());
		chkChikanMode.setEnabled(getEnabledChikanMode());
	}

	// 条件により「該当する明細行のみ出力する」の設定の可不
	private boolean getEnabledShokuchi1N() {
		// Detail-only output is allowed when at least one of seven narrowing checkboxes is on and
		// replace mode is off. Example: only the amount box checked and replace mode off gives
		// true; nothing checked gives false.
		if( ( !chkKamoku.isSelected() &&
			  !chkBzTorihiki.isSelected() &&
			  !chkBumonTre.isSelected() &&
			  !chkZeikbn.isSelected() &&
			  !chkTekiyo.isSelected() &&
			  !chkFusen.isSelected() &&
			  !chkKingaku.isSelected() )	||
			  chkChikanMode.isSelected() )	// 置き換えモードとは同時に動かせない
			return false;
		else
			return true;
	}

	// 条件により「置き換えモードで表示する」の設定の可不
	private boolean getEnabledChikanMode() {
		// Replace mode is blocked for users without full authority, and while detail-only output
		// is both enabled and selected. The two options cannot be on together.
		if( InputRestrict.hasAllAuthority() == false )	// 権限の無い人は設定変更できない
			return false;
		if( chkShokuchi1N.isEnabled() && chkShokuchi1N.isSelected() )	// 明細行のみ出力とは同時に設定できない
			return false;

		return true;
	}

	//-------------------- 画面終了時処理 ------------------
	private boolean onBodyEndShori(int fgx, int fgy)
	{
		// Returns true whatever keyCode and modifiers are passed.
		return true;
	}

	//-------------------- 確定時処理 ----------------------
	private void onConfirmShori(SyreLiaEvent e)
	{
		// NextCompo is cleared first, so a confirm that passes leaves focus movement to the field
		// group. Each validator sets NextCompo only when it fails.
		NextCompo = null;
		Compo = (JComponent)e.Source;
		if(Compo == txtSttdendt || Compo == txtEnddendt ||
           Compo == txtSttdenmm || Compo == txtEnddenmm )
		{
			// A single handler serves date and month fields. checkDendt chooses its path from the
			// component and shows a message only for an "ENTER" command.
			checkDendt((JComponent)e.Source,e.Command);
		}
		else if( Compo == txtSttdenno || Compo == txtEnddenno )
		{
			checkDenno(e);
		}

		//支払予定日のチェック
		else if( Compo == txtSttShiharaiYoteibi || Compo == txtEndShiharaiYoteibi )
		{
			checkShiharaiYoteibi((CAcText)e.Source,e);
		}

		else if( Compo == txtSttKingaku || Compo == txtEndKingaku )
		{
			checkKingaku(e);
		}
		else if( Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)
		{
			checkBzTorihiki(e);
		}
	// 補助科目が選択できるかどうかを設定する
		 else if(Compo == txtRefKamoku ){
			  checkTxtRefKamoku(e);
		  }
	}

	//-------------------- 付箋のリセット処理 --------------
	private void fusensetSelected(boolean bool)
	{
		// Sets all six toggles, including the "none" toggle, to the same state.
		tgbFusen1.setSelected(bool);
		tgbFusen2.setSelected(bool);
		tgbFusen3.setSelected(bool);
		tgbFusen4.setSelected(bool);
		tgbFusen5.setSelected(bool);
		tgbFusen6.setSelected(bool);
	}

	//-------------------- リセット処理 --------------------
	private void reset()
	{
		// List and tree selections are cleared first. dispContents(null) then rebuilds every other
		// field from defaults, not from the saved conditions.
		lstBumon.clearSelection();
		treKamoku.clearSelection();
		dispContents(null);
	}

	//-------------------- 全部の項目の 使用可能 の設定 ----
	private void setAllEnabled()
	{
		//指定期間
		txtSttdendt.setEnabled( (radDendt.isSelected() && !isKessan) );
		txtEnddendt.setEnabled( (radDendt.isSelected() && !isKessan) );
		txtSttdenmm.setEnabled( (radDenmm.isSelected()) );
		txtEnddenmm.setEnabled( (radDenmm.isSelected()) );

		//税区分
		cmbZeikbn.setEnabled(chkZeikbn.isSelected());

		//入力部門
		lstBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());

		// 相互牽制
		txtBzTorihikiText.setEnabled(chkBzTorihiki.isSelected());
		refSttBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
		refEndBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
		chkBzTorihikiWithSonota.setEnabled(chkBzTorihiki.isSelected());
		refTantosha.setEnabled(chkTantosha.isSelected());

		// 支払予定日
		txtSttShiharaiYoteibi.setEnabled(chkShiharaiYoteibi.isSelected());
		txtEndShiharaiYoteibi.setEnabled(chkShiharaiYoteibi.isSelected());


		//摘要
		txtTekiyo.setEnabled(chkTekiyo.isSelected());
		//金額
		txtSttKingaku.setEnabled(chkKingaku.isSelected());
		txtEndKingaku.setEnabled(chkKingaku.isSelected());
		//元画面
		cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());

		//科目
		treKamoku.setEnabled(chkKamoku.isSelected());
		scpKamoku.setEnabled(chkKamoku.isSelected());
		// If no account radio is selected, index 0 is selected, so kensakuShori always finds an
		// index to map to CSelKamoku.Mode.
		if (kamokuGroup.getIndex() < 0) {
		  kamokuGroup.setSelected(0);
		}
		radKamoku.setEnabled(chkKamoku.isSelected());
		radKariKamoku.setEnabled(chkKamoku.isSelected());
		radKashiKamoku.setEnabled(chkKamoku.isSelected());
		chkIncludeDelete.setEnabled(chkKamoku.isSelected());
		chkKamokuWithSonota.setEnabled(chkKamoku.isSelected());
		lblTanitsuKamoku.setEnabled(chkKamoku.isSelected());
		txtRefKamoku.setEnabled(chkKamoku.isSelected());
		// Unlike onChangedShori, this enables the sub-account field with the account checkbox
		// alone, without checking whether the chosen account has sub-accounts.
		txtRefHKamoku.setEnabled(chkKamoku.isSelected());

		//付箋
		tgbFusen1.setEnabled(chkFusen.isSelected());
		tgbFusen2.setEnabled(chkFusen.isSelected());
		tgbFusen3.setEnabled(chkFusen.isSelected());
		tgbFusen4.setEnabled(chkFusen.isSelected());
		tgbFusen5.setEnabled(chkFusen.isSelected());
		tgbFusen6.setEnabled(chkFusen.isSelected());
		txtFusen6.setEnabled(chkFusen.isSelected());

		chkShokuchi1N.setEnabled(getEnabledShokuchi1N());

		chkChikanMode.setEnabled(getEnabledChikanMode());

		//内部取引
		cmbNaibuTori.setEnabled(chkNaibuTori.isSelected());
	}

	// 伝票選択画面を表示するときの初期化
	private void dispContents(CSelInfo info) {
		// With saved elements, the period element is applied first and the year models are
		// rebuilt. Later setters look up tax classes and department patterns in arrays that
		// setChangeModel has just filled. Without saved elements the defaults branch runs.
		if (info != null && info.SelElements.size() > 0) {
			int size = info.SelElements.size();

			//先に年度処理を済ませる
			for (int idx = 0; idx < size; idx++) {
				CSelElement sel = info.SelElements.get(idx);
				// Only the first period element is used; the break stops the search once it is
				// applied.
				if (sel.SelType == 1) {
					setKikan(sel);
					setChangeModel();
					break;
				}
			}
			for (int idx = 0; idx < size; idx++) {
				CSelElement sel = info.SelElements.get(idx);

				// Each SelType value goes to its own setter. Types with no branch here, such as
				// period type 1 in this loop, are skipped. The numbers must match those the
				// element classes produce, for example 58 for the CSelNormalDate built in
				// kensakuShori.
				if (sel.SelType == 2) {
					setDenno(sel);
				} else if (sel.SelType == 8) {
					setKingaku(sel);
				} else if (sel.SelType == 7) {
					setZeiKbn(sel);
				} else if (sel.SelType == 24) {
					setBzTorihiki(sel);
				} else if (sel.SelType == 26) {
					setBzTorihikiText(sel);
				} else if (sel.SelType == 27) {
					setTantosha(sel);
				} else if (sel.SelType == 12) {
					setTekiyo(sel);
				} else if (sel.SelType == 5) {
					setBumon(sel);
				} else if (sel.SelType == 16) {
					setBumonTre(sel);
				} else if (sel.SelType == 3) {
					setKamoku(sel);
				} else if (sel.SelType == 9) {
					setFusen(sel);
				} else if (sel.SelType == 18) {
					setMotoGamen(sel);
				} else if (sel.SelType == 58) {
					setShiharaiYoteibi(sel);
				} else if (sel.SelType == 48) {
					setChikanMode(sel);
				} else if (sel.SelType == 50) {
						setDenpyoStatus(sel);
				} else if (sel.SelType == 65) {
					setNaibuTori(sel);
				}
			}
		} else {
			//通常
			dispNendoInfo();
			chkKamoku.setSelected(false);
			chkZeikbn.setSelected(false);
			chkBumon.setSelected(false);
			chkBumonTre.setSelected(false);
			chkTekiyo.setSelected(false);
			chkFusen.setSelected(false);
			chkKingaku.setSelected(false);
			chkMotoGamen.setSelected(false);
			kamokuGroup.setSelected(radKamoku);
			//相互牽制
			chkBzTorihiki.setSelected(false);
			chkTantosha.setSelected(false);
			chkShiharaiYoteibi.setSelected(false);
			txtSttShiharaiYoteibi.setText("");
			txtEndShiharaiYoteibi.setText("");
			//その他
			chkKamokuWithSonota.setSelected(false);
			chkBumonWithSonota.setSelected(false);
			chkBzTorihikiWithSonota.setSelected(false);
			chkNaibuTori.setSelected(false);
			// Closing-journal owners default to closing journals in month mode. Other slip-entry
			// owners default to normal journals in date mode, and any other owner to both kinds in
			// date mode.
			if (isInstanceofCDenpyoFrm()) {
				if( isInstanceofKessanFrm() ) {
					DenpyoGroup.setSelected(radDenpyoKessan);	// 通常動作
					kikanGroup.setSelected( radDenmm );			//決算仕訳伝票入力から起動時の初期値は、月を選択状態にする
				} else {
					DenpyoGroup.setSelected(radDenpyoTujo);	// 通常動作
					kikanGroup.setSelected( radDendt );	//初期値は、日付を選択状態にする
				}
			} else {
				DenpyoGroup.setSelected(radDenpyoBoth);
				kikanGroup.setSelected( radDendt );	//初期値は、日付を選択状態にする
			}
			treKamoku.clearSelection();
			lstBumon.clearSelection();
			txtBzTorihikiText.setText("");
			refSttBzTorihiki.setText("");
			refEndBzTorihiki.setText("");
			refTantosha.setText("");
			txtTekiyo.setText("");
			txtSttdenno.setText("");
			txtEnddenno.setText("");
			txtSttKingaku.setText("");
			txtEndKingaku.setText("");
			fusensetSelected(false);
			if (cmbMotoGamen.getModel().getSize() > 0) {
				cmbMotoGamen.setSelectedIndex(0);
			}
			if(cmbNaibuTori.getModel().getSize() > 0) {
				cmbNaibuTori.setSelectedIndex(0);
			}
			chkChikanMode.setSelected(false);
		}
		// 明細行のみ出力はMy情報の値を使う
		chkShokuchi1N.setSelected( (mDefShokuchi1N ) );
		setAllEnabled();
		setchkBumonEnabled();
	}

	//-------------------- 会計期間初期値設定処理 ----------
	private void dispNendoInfo()
	{
	   CDateRec date = new CDateRec();

		// Selects the current fiscal year and remembers it in svNendo, so the next change event
		// does not rebuild the models again for the same year.
		cmbNendo.acSetSelectedItem(NendoInfo.getCurrentNendo());
		cmbNendo.repaint();
		svNendo = (CAcNendo)cmbNendo.getSelectedItem();

		CDateRec dendt;
		// デフォルト期間　開始＝終了　
		if( isInstanceofCDenpyoFrm() && isInstanceofKessanFrm() ) {
			dendt = getDefaultKessanDendt();
		} else {
			dendt = getDefaultDendt();
		}
	  // FlgDate is -1 or 0 unless setKikan found a month-mode period. The date fields are switched
	  // on here except for closing-journal owners; setAllEnabled later corrects this from the
	  // radio state.
	  if(FlgDate == -1)
	  {
		txtSttdendt.setEnabled( (!isKessan) );
		txtEnddendt.setEnabled( (!isKessan) );
	  }
	  else if(FlgDate == 0)
	  {
		txtSttdendt.setEnabled( (!isKessan) );
		txtEnddendt.setEnabled( (!isKessan) );
	  }
	  else if(FlgDate == 1)
	  {
		txtSttdenmm.setEnabled(true);
		txtEnddenmm.setEnabled(true);
	  }
	  // Example: with today inside the current year, both date fields show today as MM/DD and both
	  // month fields show the same month number from getGatsudo. Outside the year, all four fields
	  // are blank.
	  if(dendt == null)
	  {
		txtSttdendt.setText("");
		txtEnddendt.setText("");

		txtSttdenmm.setText("");
		txtEnddenmm.setText("");
	  }
	  else
	  {
		txtSttdendt.setText(dendt.format("MM/DD"));
		txtEnddendt.setText(dendt.format("MM/DD"));

		int d = NendoInfo.getGatsudo(dendt);
		txtSttdenmm.setText(Integer.toString(d));
		txtEnddenmm.setText(Integer.toString(d));
	  }
	  // Loads tree, department and tax models for the year just selected.
	  setChangeModel();
	}

	//-------------------- 日付チェック処理 ----------------
	public int checkDendt(JComponent compo,String command)
	{
	 // Returns 0 when the value is accepted, otherwise a message number: 7 when the field is
	 // blank, 232 when the value cannot be turned into a date or month of the chosen year, 61 when
	 // the end comes before the start. A non-zero result also sets NextCompo to the field.
	 int rtn = 0;
	 CAcNendo info;

		if( ((CAcText)compo).getText() == null ||
		((CAcText)compo).getText().trim().length() == 0
		)
		{
			rtn = 7;
			NextCompo = compo;
		}

 		if(rtn == 0)
		{
		  info = (CAcNendo)cmbNendo.getSelectedItem();
		  if(compo == txtSttdendt || compo == txtEnddendt )
		  {
		    if(info != null)
			{
			  // The text is read as a date inside the fiscal year numbered by getKiNo. A null
			  // result means it could not be placed in that year.
			  CDateRec dendt = NendoInfo.getDate(info.getKiNo(),((CAcText)compo).getText());
              if (dendt == null)
              {
			     rtn = 232;
			     NextCompo = compo;
              }
			  if(rtn == 0)
			  {
			     rtn = dendt.checkDate();
			     if(rtn != 0)
			     {
				  NextCompo = compo;
	         	 }
              }


			  // Start and end are compared only when the end field is checked and the start is not
			  // blank. Checking the start alone never reports an order error.
			  if(rtn == 0 && compo == txtEnddendt && txtSttdendt.getText() != null && txtSttdendt.getText().trim().length() != 0)
			  {
                CDateRec CompoStrRec = NendoInfo.getDate(info.getKiNo(),txtSttdendt.getText());
                if(CompoStrRec != null)
                {
                  if (CompoStrRec.compareTo(dendt) > 0)
                  {
                    rtn = 61;
                    NextCompo = compo;
                  }
                  else
                  {
                  	rtn = 0;
                  }
                }
	          }
			  // Any date that parsed is written back as MM/DD, even when it failed a later check,
			  // so the user sees the normalised form.
			  if(dendt != null)
			  {
			    ((CAcText)compo).setText(dendt.format("MM/DD"));
			  }
			}
		  }
		  else if(compo == txtSttdenmm || compo == txtEnddenmm)
		  {
			if(info != null)
			{
			  /*月数字許可のため*/
			  Integer StrDate = new Integer(String.valueOf(((CAcKingakuText)compo).getLong()));
			  ((CAcKingakuText)compo).setLong(StrDate.intValue());
			  // A negative position means the month is not part of the selected fiscal year.
			  int ss = info.getMonthSeq(StrDate.intValue());
			  if( ss < 0 )
			  {
			    rtn = 232;
			    NextCompo = compo;
			  }
			  /*月が範囲内の場合*/
			  if( rtn == 0 && compo == txtEnddenmm && txtSttdenmm.getText() != null && txtSttdenmm.getText().trim().length() != 0)
			  {
			    int s =
					info.getMonthSeq(
					new Integer(String.valueOf(txtSttdenmm.getLong())).intValue());
				// Compares positions within the year, not month numbers. Example: for a year
				// starting in April, start 12 (position 8) and end 3 (position 11) are accepted,
				// while start 5 and end 4 return 61.
				if( s >= 0 && (s > ss) )
				{
                   rtn = 61;
                   NextCompo = compo;
				}
			  }
			}
		  }
		}
		// Confirm events pass "ENTER" and see the message here. kensakuShori passes null and shows
		// the message itself.
		if(command != null && command.equals("ENTER") && rtn != 0)
		{
			CMsgBox.show(this,rtn,"","");
		}

		return rtn;
	}

	//------------------------------------------------------------------
	//	支払予定日の値チェック
	//------------------------------------------------------------------
	public void checkShiharaiYoteibi(CAcText compo,SyreLiaEvent Evt){
		// Blank input is accepted without change. Otherwise the text is parsed into a CDateRec and
		// written back in its formatted form before any check.
		int rtn = 0;
		CDateRec dendt = null;
		String str = compo.getText();
		if(str == null || str.trim().equals("")) {
			return;
		}
		dendt = new CDateRec(str);
		((CAcText)Compo).setText(dendt.format());
		if(Evt.Command == "ENTER"){
			rtn = dendt.checkDate();
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CKensakuDlg");
				NextCompo = Compo;
			}else if(Evt.Command == "ENTER"){
				// Only confirming the end field compares it with a non-blank start. A start later
				// than the end shows message 61 and keeps focus on the field.
				if(compo == txtEndShiharaiYoteibi){
					String sttDt = txtSttShiharaiYoteibi.getText();
					if (sttDt != null && !sttDt.trim().equals("")) {
						CDateRec sttCompoDt= new CDateRec(sttDt);
						if(sttCompoDt != null){
							if(sttCompoDt.compareTo(dendt) > 0){
								rtn = 61;
								CMsgBox.show(this, rtn, "", "CKensakuDlg");
								NextCompo = Compo;
							}else{
								rtn = 0;
							}
						}
					}
				}
			}
		}
	}


	//-------------------- 伝票番号チェック処理 ------------
	private void checkDenno(SyreLiaEvent e)
	{
     // A CSelDenNo is built only to test the typed range. Only confirming the end field produces a
     // result, through setEnd; confirming the start only records it.
     CSelDenNo mySel = new CSelDenNo();
     String StrDate = null;
     String EndDate = null;
     rtn = 0;
     if(!txtSttdenno.getText().trim().equals(""))
		StrDate = txtSttdenno.getText();
     if(!txtEnddenno.getText().trim().equals(""))
        EndDate = txtEnddenno.getText();
	 mySel.set(StrDate,EndDate);
	 if(Compo == txtEnddenno)
	 {
	   rtn = mySel.setEnd(txtEnddenno.getText());
	 }
		if(e.Command == "ENTER" &&
		   (Compo == txtSttdenno || Compo == txtEnddenno) && rtn != 0)
		{
			CMsgBox.show(this,rtn,"","CKensakuDlg");
			NextCompo = Compo;
		}
	}

	//-------------------- 金額チェック処理 ----------------
	private void checkKingaku(SyreLiaEvent e)
	{
		// Non-blank amounts are rewritten through getLong and setLong before the test. As with
		// slip numbers, only confirming the end field produces a result.
		CSelKingaku mykin = new CSelKingaku();
		String StrDate = null;
		String EndDate = null;
		rtn = 0;
		if(CSjis.AcTrim(txtSttKingaku.getText()) != null)
		{
			if(CSjis.AcTrim(txtSttKingaku.getText()).equals(""))
			{
				StrDate = null;
			}
			else
			{
				StrDate = String.valueOf(txtSttKingaku.getLong());
				txtSttKingaku.setLong(txtSttKingaku.getLong());
			}
		}

		if(CSjis.AcTrim(txtEndKingaku.getText()) != null)
		{
			if(CSjis.AcTrim(txtEndKingaku.getText()).equals(""))
			{
			  EndDate = null;
			}
			else
			{
			  EndDate = String.valueOf(txtEndKingaku.getLong());
			  txtEndKingaku.setLong(txtEndKingaku.getLong());
			}
		}

		mykin.set(StrDate,EndDate);
		if(Compo == txtEndKingaku)
		{
			rtn = mykin.setEnd(EndDate);
		}

		if((e.Command == "ENTER") &&
		   (Compo == txtSttKingaku || Compo == txtEndKingaku) && rtn != 0)
		{
			CMsgBox.show(this,rtn,"","CKensakuDlg");
			NextCompo = Compo;
		}
	}

	//-------------------- 取引先(共通)チェック処理 ----------------
	private void checkBzTorihiki(SyreLiaEvent e)
	{
		// On Enter the confirmed code field is first checked for digits. A failure returns early,
		// because chkBzTorihikiCD has already shown its message.
		if( e.Command == "ENTER" &&
		   (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)) {
			if( !chkBzTorihikiCD( (CAcText)Compo ) )
				return;
		}
		CSelBzTorihikisaki mysel = new CSelBzTorihikisaki();
		rtn = 0;
		String StrDate = CSjis.AcTrim(refSttBzTorihiki.getText());
		String EndDate = CSjis.AcTrim(refEndBzTorihiki.getText());
		if(StrDate != null)
		{
			if(StrDate.equals(""))
				StrDate = null;
		}
		if(EndDate != null)
		{
			if(EndDate.equals(""))
				EndDate = null;
		}

		// 開始が変更され終了が未入力の場合は開始と同じ値にする
		if(e.Source == refSttBzTorihiki && e.ChangeFlg && (StrDate != null) && (EndDate == null))
		{
			// Example: confirming a changed start of "100" while the end is blank copies "100"
			// into the end field, so the range becomes one code.
			EndDate = StrDate;
			refEndBzTorihiki.setText(EndDate);
		}

		mysel.set(StrDate, EndDate);
		if (Compo == refEndBzTorihiki)
			rtn = mysel.setEnd(EndDate);

		if (e.Command == "ENTER" &&
				(Compo == refSttBzTorihiki || Compo == refEndBzTorihiki) && rtn != 0) {
			CMsgBox.show(this, rtn, "", "CKensakuTanshikiDlg");
			NextCompo = Compo;
		}
	}

	private boolean chkBzTorihikiCD( CAcText control ) {
		// Blank text passes. Non-digit text shows message 181 and takes focus. Digits are turned
		// to half width and cut to 12 characters. Character.isDigit accepts full-width digits, so
		// "１２３" passes and is stored as "123".
		String text = control.getText().trim();
		// テキストが未入力の場合はチェックをしない
		if( text.equals("") ) { return true; }
		// 数値でない文字列の場合はエラー
		if( checkNum(text) == false ) {
			CMsgBox.show(this, 181, CMessages.getMessage(244), "CPSiteiFrm");
			NextCompo = control;
			control.requestFocus();
			return false;
		} else {
			// 全角数字を半角にする
			text = CKana.zenToHanNum( text );
			// 12桁までにする
			if( text.length() > 12 ) {
				text = text.substring(0, 12);
			}
			control.setText(text);
		}
		return true;
}
	/**
	 * 与えられた文字列が数値のみから成る文字列かを判定
	 * @param text 判定する文字列
	 * @return 文字列が数値のみから成る場合はtrue、数値以外の文字が含まれる場合はfalse
	 */
	private boolean checkNum(String text)
	{
	   // An empty string has no characters to test, so the loop does not run and the method
	   // returns true.
	   int cnt,i;
	   char ch;
	   boolean ret = true;

	   cnt = text.length();

	   for( i=0; i<cnt; i++) {
		    ch = text.charAt(i);

		    if( !Character.isDigit(ch) ) {
		    	// 数字以外の文字がある
		        ret = false;
		        break;
		    }
	   }
	   return ret;
	}

	// <summary>
	// 科目の入力時処理
	// 科目が変わったら補助科目をクリアする
	// </summary>
	private void checkTxtRefKamoku(SyreLiaEvent e)
	{
		// When the account text changed, the sub-account is cleared, because it belongs to the old
		// account. Its enabled state is then worked out again from the new account.
		if(e .ChangeFlg){
			txtRefHKamoku.setText("");
			txtRefHKamoku.setRefRec(null);
		}
		settxtRefHKamokuEnabled();
	}

	//補助科目の入力可不を設定する
	private void settxtRefHKamokuEnabled(){
		//科目が使用可能な場合にはテキストの使用可不を判定
		if(chkKamoku.isSelected() && txtRefKamoku.isEnabled()) {
			// The sub-account field is usable only when the account filter is on, the account
			// field is enabled, and the chosen account has sub-accounts. In every other case it is
			// turned off.
			CKamokuRec kamokuRec = (CKamokuRec)txtRefKamoku.getRefRec();
			/*科目が選択されていて補助科目が存在する場合、補助科目を設定することが可能*/
			if((kamokuRec != null) && kamokuRec.hasHojokamoku()) {//補助あり
				txtRefHKamoku.setAcEditable(true);
				txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
			} else {																	//補助無し
				txtRefHKamoku.setAcEditable(false);
				txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
			}
		} else {
			//科目が使用できない場合は使用不可
			txtRefHKamoku.setAcEditable(false);
			txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
		}
	}

	//-------------------- 検索処理 ------------------------
	private boolean kensakuShori()
	{
	 // Builds selInfo from scratch and checks the fields in a fixed order: year, period, slip
	 // numbers, accounts, tax class, departments, partners, person, summary text, filters, amount,
	 // source screen, due date, modes and status. The first failure shows its message and returns
	 // false, leaving a partly built selInfo.
	 Object StrObj = null,EndObj = null;
	 selInfo = new CSelInfo();

     CSelDenNo mySelDenno = new CSelDenNo();
     CSelKingaku mySelKingaku = new CSelKingaku();
	  CSelNormalDate mySelShiharaiYoteibi;	//支払予定日
     CDateRec date1 = null,date2 = null;
     int mode = -1;

	 CAcNendo info = (CAcNendo)cmbNendo.getSelectedItem();
     // A search needs a fiscal year, because every period check and date lookup below uses its
     // numbering.
     if(info == null)
      {
         CMsgBox.show(this,6,"","CPrintBasicFrm");
         return false;
      }

      // Date mode runs checkDendt on start and then end, with a null command, so messages are
      // shown here. The mode value 30 is what setKikan reads back as date mode.
      if(radDendt.isSelected())
	    {
	      rtn = checkDendt(txtSttdendt,null);
	      if(rtn != 0)
	      {
         	 CMsgBox.show(this,rtn,"","");
             return false;
	      }
       	   rtn = checkDendt(txtEnddendt,null);
	      if(rtn != 0)
	      {
	         CMsgBox.show(this,rtn,"","");
	         return false;
	      }
	      mode = 30;
	      date1 = NendoInfo.getDate(info.getKiNo(),txtSttdendt.getText());
	      date2 = NendoInfo.getDate(info.getKiNo(),txtEnddendt.getText());
	    }
	    else if(radDenmm.isSelected())
	    {
	      rtn = checkDendt(txtSttdenmm,null);
	      if(rtn != 0)
	      {
         	 CMsgBox.show(this,rtn,"","");
             return false;
	      }
       	  rtn = checkDendt(txtEnddenmm,null);
	      if(rtn != 0)
	      {
         	CMsgBox.show(this,rtn,"","");
	     	return false;
	      }
		  // Month mode uses mode value 50. Example: months 4 to 6 give date1 from getGesho for
		  // month 4 and date2 from getGetsumatsu for month 6 of the selected year.
		  mode = 50;
	      Integer StrDate = new Integer(txtSttdenmm.getText());
		  date1 = NendoInfo.getGesho(info.getKiNo(),StrDate.intValue());
          Integer EndDate = new Integer(txtEnddenmm.getText());
		  date2 = NendoInfo.getGetsumatsu(info.getKiNo(),EndDate.intValue());
	    }


        // If neither period radio is selected, mode stays -1 and both dates are null when the
        // CSelDate is built.
        CSelDate mySelDate = new CSelDate(mode,date1,date2);
		// Example: "both" sets the closing and normal flags to true, and "closing" gives true and
		// false. A closing-journal owner always ends with the normal flag false.
		mySelDate.setIncludeKessan((radDenpyoBoth.isSelected() || radDenpyoKessan.isSelected()));
		mySelDate.setTujoShiwake((radDenpyoBoth.isSelected() || radDenpyoTujo.isSelected()));
		if( isInstanceofKessanFrm() ) {
			mySelDate.setTujoShiwake(false);
		}
        selInfo.SelElements.add(mySelDate);
        DateRange = new CDateRange(mySelDate.getStart(),mySelDate.getEnd());

	      // The end is tested only when the start was accepted. Failures send focus to the end
	      // field.
	      rtn = mySelDenno.setStart(txtSttdenno.getText());
	      if(rtn == 0)
	      rtn = mySelDenno.setEnd(txtEnddenno.getText());

          if(rtn != 0)
          {
         	CMsgBox.show(this,rtn,"","CKensakuDlg");
            NextCompo = txtEnddenno;
	 		return false;
          }

		  // Slip numbers are added only when at least one end of the range is set, so empty fields
		  // leave no element.
		  if(mySelDenno.startIsSetted() || mySelDenno.endIsSetted()){
	         selInfo.SelElements.add(mySelDenno);
     	}

	  // The account element is created lazily from three sources: "include others", tree
	  // selections and the single-account fields. With the checkbox on but none of these used, no
	  // element is added.
	  if(chkKamoku.isSelected()) {
	  	 CSelKamoku mykm = null;
	  	 // その他を含む場合
    	 if (chkKamokuWithSonota.isSelected()) {
		   mykm = new CSelKamoku();
		   mykm.withSonota = true;
		 }
    	 // ツリーからの選択の場合
	     if( !treKamoku.isSelectionEmpty() ) {
			CSelKamoku tkm = CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());
			if(tkm != null && tkm.size()!=0){
			  if(mykm == null){
				mykm = new CSelKamoku();
			  }
			  mykm.IDs = tkm.IDs;
			 }
		}
	     // 単一科目を考慮
		if(txtRefKamoku.getRefRec() != null) {
			if(mykm == null){
				mykm = new CSelKamoku();
			}

			// When a sub-account is chosen, its own account ID is used together with its ID.
			// Otherwise the account alone is recorded, with a null sub-account.
			CSelHojokamokuRec torec;
			CKamokuRec myN = (CKamokuRec)txtRefKamoku.getRefRec();
			CHojokamokuRec myHojokamoku = (CHojokamokuRec)txtRefHKamoku.getRefRec();
			torec = null;
			if(myHojokamoku == null){
				torec = new CSelHojokamokuRec(myN.ID,null);
			}else{
				torec = new CSelHojokamokuRec(myHojokamoku.KamokuID,myHojokamoku.ID);
			}
			mykm.TanitsuKamoku = torec;
		}
		// 借方、貸方の指定
		if( mykm != null ) {
			// Group indexes 0, 1 and 2 go straight to Mode 0, 1 and 2. setKamoku maps them back
			// the same way when restoring.
			switch( kamokuGroup.getIndex() ) {
				case 0:
							mykm.Mode = 0;
							break;
				case 1:
							mykm.Mode = 1;
							break;
				case 2:
							mykm.Mode = 2;
			}
			selInfo.SelElements.add(mykm);
		}
	   }

	   	if(chkZeikbn.isSelected()) {
			CRefRec rc = (CRefRec)cmbZeikbn.getSelectedItem();

			if(rc != null){
			  CSelZeiKbn mysel = new CSelZeiKbn();
			  mysel.add(rc.ID);
			  selInfo.SelElements.add(mysel);
			 }
	   }

	   // Only BUMON_SUM is reached, because getBumonType returns it. The BUMON_INP branch would
	   // send either the selected departments or, for restricted users with nothing selected,
	   // every permitted department.
	   switch( getBumonType() ) {
         case BUMON_INP:

			if(chkBumon.isSelected())
			{
				if(lstBumon.isSelectionEmpty()){
					// 参照権限のある部門コレクションを求める
					if( !InputRestrict.hasAllAuthority() && BumonArray != null) {
						CSelBumon mysel = new CSelBumon();
						int count = BumonArray.size();
						for( int i=0; i<count; i++ ){
							mysel.add(BumonArray.get(i).ID);
						}
						selInfo.SelElements.add(mysel);
					}
				}else{
					CSelBumon mysel = new CSelBumon();
					Object[] objs = lstBumon.getSelectedValues();
					for(int i = 0;i < objs.length;i++){
						mysel.add(((CRefRec)objs[i]).ID);
					}
					selInfo.SelElements.add(mysel);
				}
			}
     		break;
         case BUMON_SUM:
		     if(chkBumonTre.isSelected()) {

		         // In tree mode, an empty selection is refused unless "include others" is checked.
		         // In that case the element is created just to carry withSonota.
		         if(treBumon.isSelectionEmpty() && !chkBumonWithSonota.isSelected()) {
						CMsgBox.show(this,8,"集計部門","CPkSiteiFrm");
						NextCompo = treBumon;
				  		return false;
		          }
		     	CSelSumBumon sel = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());

		         if(chkBumonWithSonota.isSelected()){
		            if(sel == null)
		              sel = new CSelSumBumon();
		            sel.withSonota = true;
		          }

				  CRefRec re = (CRefRec)cmbPatternBumon.getSelectedItem();
				  if(re != null)
				  {
				     sel.PatternID = re.ID;
				  }

	            if(sel != null)
            	   selInfo.SelElements.add(sel);
	   		 }
	   		 break;
	   }

     	//相互牽制あり
		if (chkBzTorihiki.isSelected()) {
			// 取引先コード範囲と取引先テキストの判定
			if( isTorihikiZanKanri() ) {
				// 取引先コードに数値以外の文字列があるかを調べる。
				if( !chkBzTorihikiCD( refSttBzTorihiki ) )
					return false;
				// Both code fields are checked and normalised before their text is read, so the
				// range holds half-width digits of at most 12 characters.
				if( !chkBzTorihikiCD( refEndBzTorihiki ) )
					return false;

				// Blank ends are passed as null, so an open end can be stored. The message is
				// decided by rtn after the end call, and failures send focus to the end field.
				CSelBzTorihikisaki mysel = new CSelBzTorihikisaki();
				String StrDate = CSjis.AcTrim(refSttBzTorihiki.getText());
				if(StrDate != null)
					if(StrDate.equals("")) {
						StrDate=null;
						rtn = mysel.setStart(StrDate);
					}
					else {
						rtn = mysel.setStart(StrDate);
					}
				String EndDate = CSjis.AcTrim(refEndBzTorihiki.getText());
				if(EndDate != null)
					if(EndDate.equals("")) {
						EndDate=null;
						rtn = mysel.setEnd(EndDate);
					}
					else {
						rtn = mysel.setEnd(EndDate);
					}

				if(rtn != 0)
				{
					CMsgBox.show(this,rtn,"","CKensakuDlg");
					refEndBzTorihiki.requestFocus();
					NextCompo = refEndBzTorihiki;
					return false;
				}
				if( mysel != null ) {
					mysel.withSonota = (chkBzTorihikiWithSonota.isSelected());
					// The partner element is added when either end is set or "include others" is
					// checked. A checked box with an empty range and no "others" adds nothing.
					if( mysel.startIsSetted() || mysel.endIsSetted() || mysel.withSonota )
						selInfo.SelElements.add(mysel);
				}
			} else {
				// Text mode keeps leading spaces but drops trailing ones. Text that is all blank
				// adds no element.
				String text = CSjis.AcRightTrim(txtBzTorihikiText.getText());
				if(text != null){
					if(!CSjis.AcTrim(text).equals("")){
						CSelBzTorihikiText mysel = new CSelBzTorihikiText();
						mysel.add(text);
						selInfo.SelElements.add(mysel);
					}
				}
			}
		}

		//入力担当者
		if (chkTantosha.isSelected()) {
			// Only a person actually chosen from the popup (a non-null reference record) becomes a
			// condition. Typed text with no matching record is ignored.
			CRefRec ref = refTantosha.getRefRec();
			if(ref != null){
				CSelTantosha mysel = new CSelTantosha();
				mysel.add(ref.ID);
				selInfo.SelElements.add(mysel);
			}
		}

	   	if(chkTekiyo.isSelected())
	   	{
			// Same rule as the partner text: trailing spaces are removed, and text that is all
			// blank is skipped.
			String text = CSjis.AcRightTrim(txtTekiyo.getText());
			if(text != null){
				if(!CSjis.AcTrim(text).equals("")){
					CSelTekiyoText mysel = new CSelTekiyoText();
					mysel.add(text);
					selInfo.SelElements.add(mysel);
				}
			}

	   	}

	   	// The filter element is added whenever the checkbox is on, even with no toggle pressed.
	   	// Toggles one to five add values 0 to 4, and setFusen maps them back the same way.
	   	if(chkFusen.isSelected()){
			CSelFusen  mysel = new CSelFusen();
			if(tgbFusen1.isSelected()){
				mysel.add(new Short((short) 0));
			}
			if(tgbFusen2.isSelected()){
				mysel.add(new Short((short) 1));
			}
			if(tgbFusen3.isSelected()){
				mysel.add(new Short((short) 2));
			}
			if(tgbFusen4.isSelected()){
				mysel.add(new Short((short) 3));
			}
			if(tgbFusen5.isSelected()){
				mysel.add(new Short((short) 4));
			}
			/*＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊*/
			/*		条件に使用しないボタン				*/
			/*＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊*/
			if(tgbFusen6.isSelected()){
				mysel.setJokenNotUse(true);
			}else{
				mysel.setJokenNotUse(false);
			}
			/*＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊*/
	   		selInfo.SelElements.add(mysel);
	   	}
		//金額
	   	if(chkKingaku.isSelected())
	   	{
			// Blank amounts are passed as null to leave that end open. As in the partner range,
			// the message is decided by rtn after the end call, and focus goes to the end amount.
			if(CSjis.AcTrim(txtSttKingaku.getText()) != null)
			{
				if(CSjis.AcTrim(txtSttKingaku.getText()).equals(""))
				{
					rtn = mySelKingaku.setStart(null);
				}
				else
				{
					rtn = mySelKingaku.setStart(String.valueOf(txtSttKingaku.getLong()));
				}
			}

			if(CSjis.AcTrim(txtEndKingaku.getText()) != null)
			{
				if(CSjis.AcTrim(txtEndKingaku.getText()).equals(""))
				{
					rtn = mySelKingaku.setEnd(null);
				}
				else
				{
					rtn = mySelKingaku.setEnd(String.valueOf(txtEndKingaku.getLong()));
				}
			}

			if(rtn != 0)
			{
         		CMsgBox.show(this,rtn,"","CKensakuDlg");
				NextCompo = txtEndKingaku;
			    return false;
			}
			if(mySelKingaku.startIsSetted() || mySelKingaku.endIsSetted()){
				selInfo.SelElements.add(mySelKingaku);
            }
	   }

		//元画面
		if(chkMotoGamen.isSelected())
		{
			// The selected item is converted to two sub-codes. setMotoGamen looks its combo index
			// up again by the first one. An item that cannot be converted adds nothing.
			CSelMotoGamen mysel = new CSelMotoGamen();
			int[] gamen = CDenpyoLink.getNyuryokuMotoChoboSubCDs((String)cmbMotoGamen.getSelectedItem());
			if(gamen != null){
				mysel.add(new Integer(gamen[0]));
				mysel.add(new Integer(gamen[1]));
				selInfo.SelElements.add(mysel);
			}
		}

	  	//支払予定日
		if(chkShiharaiYoteibi.isSelected())
		{
			// Both ends are checked separately and then ordered, with message 61 when start is
			// after end. Either end may be left blank, but at least one is needed to add the
			// element.
			mySelShiharaiYoteibi = new CSelNormalDate(58);
			String sttTimeStr = txtSttShiharaiYoteibi.getText();
			String endTimeStr = txtEndShiharaiYoteibi.getText();
			if( (sttTimeStr != null && !sttTimeStr.trim().equals(""))
				||(endTimeStr != null && !endTimeStr.trim().equals("")) ){
				//年月のチェック
				CDateRec sttTime = null;
				CDateRec endTime = null;
				if(sttTimeStr != null && !sttTimeStr.trim().equals("")){
					sttTime = new CDateRec(sttTimeStr);
					int rtn = sttTime.checkDate();
					if(rtn != 0){
						CMsgBox.show(this,rtn,"","CKensakuDlg");
						return false;
					}
				}
				if(endTimeStr != null && !endTimeStr.trim().equals("")){
					endTime = new CDateRec(endTimeStr);
					int rtn = endTime.checkDate();
					if(rtn != 0){
						CMsgBox.show(this,rtn,"","CKensakuDlg");
						return false;
					}
					if(sttTime != null){
						int compRtn = sttTime.compareTo(endTime);
						if(compRtn > 0){
							CMsgBox.show(this,61,"","CKensakuDlg");
							return false;
						}
					}
				}
				mySelShiharaiYoteibi.set(sttTime,endTime);
				selInfo.SelElements.add(mySelShiharaiYoteibi);
			}
		}

		// A replace-mode element is added to every search. It is true only when the checkbox is
		// visible, enabled and selected.
		CSelChikanMode mySelChikanMode = new CSelChikanMode();
		// 置き換えモードで表示するは入力権限をチェックし、あればこの指定をする
		if( chkChikanMode.isVisible() && chkChikanMode.isEnabled() ) {
			mySelChikanMode.setChikanMode( chkChikanMode.isSelected() );
		}else{
			mySelChikanMode.setChikanMode(false);
		}
		selInfo.SelElements.add(mySelChikanMode);
		// 明細行のみ出力は権限では管理しない
		if(chkShokuchi1N.isVisible() && chkShokuchi1N.isEnabled()) {
			mySelDate.setShokuchi1N(chkShokuchi1N.isSelected());
			mDefShokuchi1N = chkShokuchi1N.isSelected();
			// My情報書き込み
			try {
				writeMyInfoShokuchi1N();
			}
			catch(CAcException ex){
				CMsgBox.show(this, ex);
			}
		}

		if( mOutStatus ) {
			// チェックされた伝票ステータスをビットで組み合わせる
			int status = 0;
			CSelDenpyoStatus denpyoStatus = new CSelDenpyoStatus();
			if( chkStatus0.isVisible() && chkStatus0.isEnabled() && chkStatus0.isSelected() ){
				status += 1;
			}
			if( chkStatus1.isVisible() && chkStatus1.isEnabled() && chkStatus1.isSelected() ){
				status += 2;
			}
			if( chkStatus9.isVisible() && chkStatus9.isEnabled() && chkStatus9.isSelected() ){
				status += 4;
			}
			denpyoStatus.setDenpyoStatus(status);
			selInfo.SelElements.add(denpyoStatus);
		}	else {	//伝票ステータスを条件として持たない画面では、「承認済」を条件として持つ
			CSelDenpyoStatus denpyoStatus = new CSelDenpyoStatus();
			denpyoStatus.setDenpyoStatus(2);
			selInfo.SelElements.add(denpyoStatus);
		}

		if (chkNaibuTori.isSelected()) {	//内部取引条件
			// With no item selected (an empty model, or a saved type missing from the list) no
			// condition is added.
			CTypeClass naibuTori = (CTypeClass)cmbNaibuTori.getSelectedItem();
			if (naibuTori != null) {
			CSelNaibuTorihiki torihiki = new CSelNaibuTorihiki();
			torihiki.add(naibuTori.Type);
			selInfo.SelElements.add(torihiki);
			}
		}

		return true;
	}


	//-------------------- 集計部門ﾚｺｰﾄﾞの取得 --------------
	private CSelBumon getBumonRec(CRefRec myRec,CSelBumon selBumon)
	{
	    // Walks the department tree depth first. A child that has its own children is searched
	    // recursively; a leaf child is added when shiwakeTaisho() is true. Each node is added
	    // after its children, under the same test, into the CSelBumon passed in.
	    CRefRec myRec2 = null;

	    int childcnt = refBumonTree.getChildCount(myRec);
	    for( int childidx = 0; childidx < childcnt; childidx++)
	    {
	      myRec2 = (CRefRec)refBumonTree.getChild(myRec, childidx);
          if(refBumonTree.getChildCount(myRec2) != 0)
          {
            getBumonRec(myRec2,selBumon);
          }
          else
          {
            if(myRec2 != null && ((CBumonRec)myRec2).shiwakeTaisho()) // 仕訳対象部門のみ
            {
              selBumon.add(myRec2.ID);
            }
          }
        }

        if(myRec != null && ((CBumonRec)myRec).shiwakeTaisho()) // 仕訳対象部門のみ
        {
           selBumon.add(myRec.ID);
        }
	    return selBumon;
	}

	//-------------------- 検索条件　期間 ------------------
	private void setKikan(CSelElement sii)
	{
	 // Restores the period: the journal-kind radios come from the two flags, both date and month
	 // fields are filled, and the year combo and svNendo are set to the year containing the start
	 // date.
	 CSelDate myRec = (CSelDate)sii;
     CDateRec date1 = myRec.getStart();
     CDateRec date2 = myRec.getEnd();

	 DateRange = new CDateRange(date1,date2);
    //伝票区分
	if(myRec.getIncludeKessan() && myRec.getTujoShiwake())
	{
	  // Both flags true gives "both", normal only gives "normal", and every other combination,
	  // including both false, gives "closing".
	  DenpyoGroup.setSelected(radDenpyoBoth);
	}
	else if(!myRec.getIncludeKessan() && myRec.getTujoShiwake())
	{
	  DenpyoGroup.setSelected(radDenpyoTujo);
	}
	else
	{
	  DenpyoGroup.setSelected(radDenpyoKessan);
	}

	 CAcNendo info = NendoInfo.getAcNendo(date1);

	 // For closing-journal owners the start date is shown through getGetsumatsu of the saved
	 // start, and its month number comes from that date. The end is shown as saved.
	 if (isKessan) {

	 	 if( date1 != null ){
	     	CDateRec d = info.getGetsumatsu(date1);
		     txtSttdendt.setText(d.format("MM/DD"));
		     txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(d)));
	 	 }
         if( date2 != null ){
	         txtEnddendt.setText(date2.format("MM/DD"));
             txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(date2)));
         }

     }else{
	 	 if( date1 != null ){
	     	txtSttdendt.setText(date1.format("MM/DD"));
	     	txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(date1)));
	 	 }
         if( date2 != null ){
	         txtEnddendt.setText(date2.format("MM/DD"));
             txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(date2)));
         }
     }

	 // Any SelMode other than 30 or 50 leaves FlgDate as it was, -1 on first use, and that value
	 // is passed to kikanGroup.setSelected.
	 if(myRec.SelMode == 30)
	 {
	   FlgDate = 0;
	 }
	 else if(myRec.SelMode == 50)
	 {
	   FlgDate = 1;
	 }
	 kikanGroup.setSelected(FlgDate);
      cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(date1));
      cmbNendo.repaint();
      svNendo = (CAcNendo)cmbNendo.getSelectedItem();
	}

	//-------------------- 検索条件　伝票番号 ------------------
	private void setDenno(CSelElement sii)
	{
	 // Only the ends that were set are written, so an open end leaves its field with whatever it
	 // held before.
	 CSelDenNo myRec = (CSelDenNo)sii;

	 if(myRec.startIsSetted())
	 {
	   long StObj = myRec.getStart();
	   txtSttdenno.setText(Long.toString(StObj));
	 }
	 if(myRec.endIsSetted())
	 {
	   long EnObj = myRec.getEnd();
	   txtEnddenno.setText(Long.toString(EnObj));
	 }
	}

	//-------------------- 検索条件　金額 ------------------
	private void setKingaku(CSelElement sii)
	{
		// The amount checkbox is checked only when at least one end was saved. A saved element
		// with neither end set unchecks it.
		CSelKingaku myRec = (CSelKingaku)sii;
		boolean bool = false;

		if(myRec.startIsSetted())
		{
		  long StObj = myRec.getStart();
		  txtSttKingaku.setLong(StObj);
		  bool = true;
		}
		if(myRec.endIsSetted())
		{
		  long EnObj = myRec.getEnd();
		  txtEndKingaku.setLong(EnObj);
		  bool = true;
		}
		chkKingaku.setSelected(bool);
	}

	//-------------------- 検索条件　税区分 ----------------
	private void setZeiKbn(CSelElement sii)
	{
		 // Each saved ID is looked up in ZeikbnArray, and the last lookup decides rc. If that last
		 // one is not found, nothing is selected, even if an earlier ID was.
		 CSelZeiKbn myRec = (CSelZeiKbn)sii;
		 int cnt = myRec.size();
		 int i = 0;
		 CRefRec rc = null;
		 for(i = 0;i < cnt;i++){
			 rc = ZeikbnArray.get(myRec.get(i).toString());
		 }

		 if(rc != null){
		   if(sii.SelType == 7){
		 	 cmbZeikbn.setSelectedItem(rc);
		     chkZeikbn.setSelected(true);
		 	}
		 }
	}

	//-------------------- 検索条件　取引先 ----------------
	private void setBzTorihiki(CSelElement sii) {
		CSelBzTorihikisaki myRec = (CSelBzTorihikisaki) sii;
		boolean bool = false;

		boolean others = myRec.withSonota;
		chkBzTorihikiWithSonota.setSelected(others);

		if (myRec.startIsSetted()) {
			refSttBzTorihiki.setText((String) myRec.StObj);
			bool = true;
		}

		if (myRec.endIsSetted()) {
			refEndBzTorihiki.setText((String) myRec.EnObj);
			bool = true;
		}

		refSttBzTorihiki.setEnabled(true);
		refEndBzTorihiki.setEnabled(true);
		// The partner filter is checked when either end was restored or "include others" was
		// saved.
		chkBzTorihiki.setSelected((bool | others));
	}

	//-------------------- 検索条件　取引先テキスト ------
	private void setBzTorihikiText(CSelElement sii) {
		// The text field holds one value, so with several saved entries the last one remains.
		int cnt = ((CSelEnum) sii).size();
		int i = 0;
		for (i = 0; i < cnt; i++) {
			txtBzTorihikiText.setText(((CSelEnum) sii).IDs.elementAt(i).toString());
		}
		txtBzTorihikiText.setEnabled(true);
		chkBzTorihiki.setSelected(true);
	}

	//-------------------- 検索条件　入力担当者 ----------------
	private void setTantosha(CSelElement sii)
	{
		// Only the first saved ID is used, looked up by code in the person table. An unknown code
		// leaves the filter unchecked but the field enabled.
		CSelTantosha myRec = (CSelTantosha)sii;
		boolean bool = false;
			String id = myRec.IDs.elementAt(0).toString();

			CRefTables ref = RefTables;
			CRefRec rc = ref.getTantosha().getByCode(id);

			if(rc != null){
				refTantosha.setRefRec(rc);
				refTantosha.setText(rc.HyojiMeisho);
				bool = true;
			}

		refTantosha.setEnabled(true);
		chkTantosha.setSelected(bool);
	}

	//-------------------- 検索条件　支払予定日 ----------------
	private void setShiharaiYoteibi(CSelElement sii)
	{
		// The due-date box is checked whenever the element exists, even if both saved ends are
		// null.
		CSelNormalDate myRec = (CSelNormalDate)sii;
		chkShiharaiYoteibi.setSelected(true);
		if( myRec.getStart() != null ){
			txtSttShiharaiYoteibi.setText(myRec.getStart().format());
		}
		if( myRec.getEnd() != null ){
			txtEndShiharaiYoteibi.setText(myRec.getEnd().format());
		}
	}

	//-------------------- 検索条件　摘要 ------------------
	private void setTekiyo(CSelElement sii)
	{
	  int cnt = ((CSelEnum)sii).size();
      int i = 0;
	  for(i = 0;i < cnt;i++)
	  {
		txtTekiyo.setText(((CSelEnum)sii).IDs.elementAt(i).toString());
	  }
	  txtTekiyo.setEnabled(true);
	  chkTekiyo.setSelected(true);
	}

	//-------------------- 検索条件　入力部門 --------------
	private void setBumon(CSelElement sii)
	{
	  // Each saved ID is turned into an index in BumonArray, and these indexes become the list
	  // selection. The first index is scrolled into view.
	  int cnt = ((CSelEnum)sii).size();
	  int[] idArray = new int[cnt];
	  CRefRec r = null;
	  int i = 0;

	  if(cnt > 0)
	  {
		for(i = 0;i < cnt;i++)
		{
		  r = BumonArray.get(((CSelBumon)sii).get(i).toString());
		  idArray[i] = BumonArray.indexOf(r);
		}
		lstBumon.setSelectedIndices(idArray);
		lstBumon.ensureIndexIsVisible(idArray[0]);
		chkBumon.setSelected(true);
      }
	}

/*******************************************************************/
/*   検索条件　部門ツリー                                                                                              */
/*******************************************************************/
	private void setBumonTre(CSelElement sii)
	{
		//パターンＩＤ
		String patternID = ((CSelSumBumon)sii).PatternID;
		//有効
		chkBumonTre.setEnabled(true);
		//チェック
        chkBumonTre.setSelected(true);

        // The tree is made editable and enabled before the pattern is chosen, so the restored
        // selection can be applied to the tree that setPatternBumonTree builds.
        chkBumonWithSonota.setSelected(((CSelSumBumon)sii).withSonota);
        treBumon.setAcEditable(true);
        treBumon.setEnabled(true);
        //パターンを選択
        cmbPatternBumon.setSelectedItem(BumonPatternArray.get(patternID));
		//パターンを反映してツリーを作る。
		setPatternBumonTree();
		//選択
		TreePath[] patharray = getSumBumon(sii, treBumon, null);
		// getSumBumon returns null when no saved department is found in the new tree, in which
		// case the selection is left empty.
		if(patharray != null)
		{
			treBumon.setMySelectionPaths(patharray);
			if(patharray.length > 0)
				treBumon.scrollPathToVisible(patharray[0]);
		}
	}

/****************************************************************************/
/*   検索条件　科目ツリー                                                                                              */
/*******************************************************************************/
	private void setKamoku(CSelElement sii)
	{
		// Looks up accounts in the table for the unspecified (null) year, but finds each path in
		// the tree currently shown. Records not found, or without a path, are skipped.
		CRefArray pref = CRefTables.getKamoku(null);
		//配列数
	    int cnt = ((CSelKamoku)sii).size();
		//範囲指定された科目→ID　→補助→ｐａｔｈ　の配列
		TreePath path = null;
		TreePath[] patharray = new TreePath[cnt];
		int j = 0;

	    for(int i = 0;i < cnt;i++)
	    {
	    	String kamokuID = ((CSelHojokamokuRec)((CSelKamoku)sii).get(i)).KamokuID;
	    	String hojokamokuID = ((CSelHojokamokuRec)((CSelKamoku)sii).get(i)).HojokamokuID;
	    	CRefRec r = null;
	    	if(hojokamokuID == null)
	    	{
		    	r = pref.get(kamokuID);
	    	}
	    	else
	    	{
		    	r = CRefTables.getHojokamoku(kamokuID).get(hojokamokuID);
	    	}

			//Path 取得
			path = null;
			if(r != null)
			{
			    path = treKamoku.getPathToRoot(r);
			}

			if(path != null)
			{
				patharray[j++] = path;
			}

	    }

		// Example: three saved entries with two paths found give j = 2, so only the first two
		// slots are copied into outpath. When every entry is found, the array is used as it is.
		if(j != 0)
		{
			TreePath[] outpath = new TreePath[j];
			if(cnt == j){
				outpath = patharray;
			}else{
					for(int i = 0;i < j;i++){
						outpath[i] = patharray[i];
					}
				}
			treKamoku.setMySelectionPaths(outpath);

			if(outpath.length > 0)
			{
				treKamoku.scrollPathToVisible(outpath[0]);
			}
		}

	  //単一科目
  	  CSelHojokamokuRec rec = ((CSelKamoku)sii).TanitsuKamoku;
	  // The single account is restored only when its ID is found. A saved sub-account is restored
	  // only under a saved account ID.
	  if(rec != null)
	  {
	   if( rec.KamokuID != null )
	   {
		  CRefRec ka = pref.get(rec.KamokuID);
		  if(ka != null)
		  {
		    txtRefKamoku.setRefRec(ka);
		    txtRefKamoku.setText(ka.HyojiMeisho);
		  }
		  if(rec.HojokamokuID != null)
		  {
		    CRefRec kaa = CRefTables.getHojokamoku(rec.KamokuID).get(rec.HojokamokuID);
		    if(kaa != null) {
		    txtRefHKamoku.setRefRec(kaa);
		    txtRefHKamoku.setText(kaa.HyojiMeisho);
		    }
		  }
	   }
	  }
		switch( ((CSelKamoku)sii).getMode() )
		{
		case 0	:
			kamokuGroup.setSelected(0);
			break;

		case 1	:
			kamokuGroup.setSelected(1);
			break;

		case 2	:
			kamokuGroup.setSelected(2);
			break;
		}
		chkKamokuWithSonota.setSelected(((CSelKamoku)sii).withSonota);

		// The account filter is checked only when something was actually restored: a tree path,
		// "include others" or a single account record.
		if(j != 0 || ((CSelKamoku)sii).withSonota || rec != null)
	  		chkKamoku.setSelected(true);
	}

	//-------------------- 検索条件　付箋 ------------------
	private void setFusen(CSelElement sii)
	{
	  // All toggles are cleared first, so only saved values 0 to 4 turn toggles one to five back
	  // on. Other values are ignored.
	  CSelFusen myRec = (CSelFusen)sii;
	  fusensetSelected(false);
	  for(int i = 0;i < myRec.size();i++)
	  {
        switch(Short.parseShort(myRec.get(i).toString()))
        {
		  case 0	:
			tgbFusen1.setSelected(true);
	    break;
	    case 1  :
		  tgbFusen2.setSelected(true);
	    break;
	    case 2	:
		 tgbFusen3.setSelected(true);
	    break;
	    case 3	:
		 tgbFusen4.setSelected(true);
	    break;
	    case 4:
		 tgbFusen5.setSelected(true);
	    break;
        }
	  }
	  /*条件に使用しない設定は最後だけ行う*/
	  if(myRec.isJokenNotUse()){
	  	  tgbFusen6.setSelected(true);
	  }
	  chkFusen.setSelected(true);
	}

	//-------------------- 検索条件　入力元画面 ----------
	private void setMotoGamen(CSelElement sii)
	{
		// A default source-screen condition is left unapplied, so the combo keeps its first item
		// and the checkbox stays off.
		CSelMotoGamen myRec = (CSelMotoGamen)sii;
		/*デフォルト条件の場合は設定しない*/
		if(!(myRec.getIsDefaultJoken())){
			int[] gamen = { ((Integer)myRec.get(0)).intValue(),((Integer)myRec.get(1)).intValue()};
			cmbMotoGamen.setSelectedIndex(CDenpyoLink.getNyuryokuMotoCMIndex(gamen[0],cmbMotoGamen.getModel()));
			chkMotoGamen.setSelected(true);
		}
	}

	private void setNaibuTori(CSelElement sii){
		// Only the first saved type is used. getSearchTypeNaibuTori returns null for an unknown
		// type, which leaves the combo with no selection, so the next search adds no
		// internal-transaction element.
		byte meisaiType = ((Byte)((CSelNaibuTorihiki)sii).get(0)).byteValue(); //内部取引1行指定
		cmbNaibuTori.setSelectedItem(getSearchTypeNaibuTori(meisaiType));
		chkNaibuTori.setSelected(true);
	}

	// 置き換えモードは条件設定にあればセットする
	private void setChikanMode(CSelElement sii) {
		// The saved choice is applied as it is. onChangedShori and setAllEnabled decide later
		// whether the box is usable.
		CSelChikanMode myRec = (CSelChikanMode)sii;
		chkChikanMode.setSelected(myRec.IsChikanMode());
	}

	// 伝票ステータス
	private void setDenpyoStatus(CSelElement sii) {
		// Each status checkbox follows its own saved flag. They only count in kensakuShori when
		// mOutStatus added them.
		CSelDenpyoStatus myRec = (CSelDenpyoStatus)sii;
		chkStatus0.setSelected(myRec.hasPENDING());
		chkStatus1.setSelected(myRec.hasAPPROVAL());
		chkStatus9.setSelected(myRec.hasDENIAL());
	}


	//---------------------- 画面中央に配置 ------------------
	void setMyLocation()
	{
	  // Centres the window on the screen, clamping it to the screen size first. Example: a 600 by
	  // 722 window on a 1920 by 1080 screen is placed at x 660, y 179.
	  Dimension dispsize = Toolkit.getDefaultToolkit().getScreenSize();
	  Dimension mysize = this.getSize();
	  if(mysize.height > dispsize.height)
	     mysize.height = dispsize.height;
	  if(mysize.width > dispsize.width)
	     mysize.width = dispsize.width;
	  this.setLocation((dispsize.width - mysize.width) / 2,(dispsize.height - mysize.height) / 2);
	}

	//----------------------キー押下時処理処理--------------------------------
	void this_keyPressed(KeyEvent e)
	{
		// These are the same actions as the buttons. F7 also moves focus, because the reset here
		// does not go through onEnteredShori.
		if(e.getKeyCode() == KeyEvent.VK_F5)
	    {
            btnKensaku_entered();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F7)
        {
            btnReset_entered();
            if( isInstanceofCDenpyoFrm() && isInstanceofKessanFrm() ) {
            	txtSttdenno.requestFocus();	//決算仕訳入力の場合は伝票番号へ
            } else {
                cmbNendo.requestFocus();
            }
        }
        else if(e.getKeyCode() == KeyEvent.VK_F1)
        {
            btnHelp_entered();
        }
        else if(e.getKeyCode() == KeyEvent.VK_F12)
        {
            btnCancel_entered();
        }
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
           btnCancel_entered();
        }
	}

	/**
	 * Until any field has gained focus, the marker is drawn on the fiscal-year combo.
	 */
	private JComponent getCurrentCompo()
	{
		if( CurrentField != null )
		{
			return (JComponent)CurrentField;
		}
		else
		{
			return cmbNendo;
		}
	}

	/**
	 * The marker is drawn after the normal paint, so it appears above the components.
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		CCommon.paintCurCompo(this,g, getCurrentCompo());
	}
	/**
	 * These tests on the owner's class decide the layout, default values and element details
	 * across the dialog.
	 */
	private boolean isInstanceofCDenpyoFrm() {
		return (Owner instanceof CDenpyoFrm);
	}

	private boolean isInstanceofKessanFrm() {
		return (Owner instanceof CKessanDenpyoFrm);
	}

	// 承認画面の場合のみ入力担当者が追加されている
	private boolean isInstanceofShoninFrm() {
		return (Owner instanceof CShoninSegment2Frm)	||
		(Owner instanceof CShoninShiharaiFrm);
	}

	// 支払画面の場合のみ支払予定日が追加されている
	private boolean isInstanceofSShiharaiFrm() {
		return (Owner instanceof CDenpyoShiharaiSegment2Frm) ||
		 (Owner instanceof CShoninShiharaiFrm);
	}

	// 公益収支の伝票入力画面かどうか
	private boolean isInstanceofDenoyoShushiFrm() {
		return (Owner instanceof CDenpyoKoekiShushiFrm ||
					Owner instanceof CDenpyoKoekiShushiFukugoFrm);
	}

	//会計年度の部門管理有無により部門の使用可否を設定する
	private void setchkBumonEnabled(){
		// Departments can be used only when the selected year has department management. When it
		// does not, the checkbox is also unchecked so that an old selection cannot reach
		// kensakuShori.
		boolean chooseKanriUmu = ((CAcNendo)cmbNendo.getSelectedItem()).isBumonKanri();

		switch( getBumonType() ) {
        // With no break here, BUMON_INP goes on into the BUMON_SUM block. Only that block runs
        // now, because getBumonType returns BUMON_SUM.
        case BUMON_INP:
     		 chkBumon.setEnabled(chooseKanriUmu);
    		 chkBumon.setAcEditable(chooseKanriUmu);

    		 if( !chooseKanriUmu){
				chkBumon.setSelected(false);
			 }
    		 lstBumon.setEnabled(chkBumon.isSelected());
    		 scpBumon.setEnabled(chkBumon.isSelected());

         case BUMON_SUM:

			 chkBumonTre.setEnabled(chooseKanriUmu);
			 chkBumonTre.setAcEditable(chooseKanriUmu);

			 if( !chooseKanriUmu){
				chkBumonTre.setSelected(false);
			 }
			  treBumon.setEnabled(chkBumonTre.isSelected());
			  scpBumonTre.setEnabled(chkBumonTre.isSelected());
			  cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
			  chkBumonWithSonota.setEnabled(chkBumonTre.isSelected() && InputRestrict.hasAllAuthority());

	   }
	}

	void this_windowActivated(WindowEvent e) {

		// dispContents runs on the first activation only. Later activations, for example after a
		// message box closes, keep what the user entered.
		if( FirstFlg )
		{
			dispContents(mySelInfo);
			FirstFlg = false;
		}
	}
//-------------------- 部門ﾀｲﾌﾟの取得 ------------------
	// 部門タイプが何であれ集計部門表示を行う
	private int getBumonType()
	{
		// Returns BUMON_SUM in every case, which fixes the layout and every department switch in
		// this class to the pattern and tree form.
		return BUMON_SUM;
	}

//-------------------- 集計部門の選択パスを取得 --------
	private TreePath[] getSumBumon(CSelElement selSum,CMultiSelectionTree sumTree,CDateRec date)
	{
		  // Each element entry is a String array whose first string is a department ID. It is
		  // looked up in the pattern's department list and turned into a tree path. Returns null
		  // when no path is found.
		  int cnt = ((CSelEnum)selSum).size();
		  CRefRec r = null;

	      TreePath path = null;
	      TreePath [] patharray = new TreePath[cnt]; //範囲指定された部門→ｐａｔｈの配列
	      TreePath [] outpath = null; //最終的な配列

	      int j = 0;
	      CRefArray arr = CRefTables.getBumon(((CSelSumBumon)selSum).PatternID,date);


		  for(int i = 0;i < cnt;i++)
		  {
		    String[] selValues = (String[])((CSelEnum)selSum).get(i);
		    r = arr.get(selValues[0]);
		    if(r != null)
		    {
			      //Path 取得
			      path = sumTree.getPathToRoot(r);
			      if(path != null)
			      {
			        patharray[j++] = path;
			      }
		    }
		  }

	      if (j != 0) {
		      outpath = new TreePath[j];
			  if (cnt == j) {
			  	outpath = patharray;
			  } else {
				for (int i = 0; i < j; i++) {
			        outpath[i] = patharray[i];
				}
	          }
	          return outpath;
	       }
	       else {
	       	  return null;
	       }
	}

	public void setSize(Dimension d) {
		// The given size is treated as the content size and grown by the padding from
		// CAcConstant.getAdjustSize. jbInit's fixed sizes rely on this.
		int [] padding = CAcConstant.getAdjustSize(this);
		int width = padding[0];
		int height = padding[1];
		super.setSize(new Dimension(d.width+width,d.height+height));
	}

	// 取引先残高管理かどうかを判定する
	  private static boolean isTorihikiZanKanri() {
		  // Read from the application info. It decides between the partner code range and free
		  // text, both in the layout and in kensakuShori.
		  return CAppInfo.getAppInfo().isTorihikiZanKanri();
	  }

	//-------------------- デフォルトの決算日を取得する ----------
	private CDateRec getDefaultKessanDendt(){
		// Returns the getGetsumatsu value for today when today falls inside the current fiscal
		// year, otherwise null, which leaves the period fields blank.
		CDateRec rec = null;
		CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
		CAcNendo curNendo = NendoInfo.getCurrentNendo();
		CDateRec curDate = new CDateRec();
		if (curNendo.Period.inRange(curDate)) {
			//本日が当年度の期間内であれば本日の月度の月末日を取得
			rec = curNendo.getGetsumatsu(curDate);
		}
		return rec;
	}

	//-------------------- デフォルトの日付を取得する ----------
	private CDateRec getDefaultDendt(){
		// Returns today when it falls inside the current fiscal year, otherwise null, which leaves
		// the period fields blank.
		CDateRec rec = null;
		CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
		CAcNendo curNendo = NendoInfo.getCurrentNendo();
		CDateRec curDate = new CDateRec();
		if (curNendo.Period.inRange(curDate)) {
			//本日が当年度の期間内であれば本日を返す
			rec = curDate;
		}
		return rec;
	}


// 相互牽制対応
////////////////////////////
	// 取引先
	private CPopupRefSortList getBzTorihikiArray() {
		// The array is loaded once and reused. A new popup wrapper is returned on each call, and
		// null when no permitted partners remain.
		if( BzTorihikiArray == null )
			BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables, MySumBumonCDs);

		if( BzTorihikiArray == null || BzTorihikiArray.getSize() == 0)
			return null;
		return new CPopupRefSortList(this,BzTorihikiArray,null);
	}

	// 担当者　承認画面にのみ存在するはず
	private CPopupRefSortList getTantoshaArray() {
		// The array is cached like the partner list. The popup is null when the person table is
		// missing or empty.
		if( TantoshaArray == null )
			TantoshaArray = CRefTables.getTantosha();

		if( TantoshaArray == null || TantoshaArray.getSize() == 0)
			return null;
		return new CPopupRefSortList(this,TantoshaArray,null);
	}

	// 科目
	private CPopupRefSortList getKamokuArray() {
		// Uses the account list with no year given and caches it. The same popup is used by the
		// single-account field throughout the dialog's life.
		if( KamokuArray == null )
			KamokuArray = CRefTables.getKamoku();

		if( KamokuArray == null || KamokuArray.getSize() == 0)
			return null;
		return new CPopupRefSortList(this,KamokuArray,null);
	}

	// 補助科目
	private CPopupRefSortList getHKamokuArray() {
		// Rebuilt on each call because the list depends on the chosen account and the selected
		// fiscal year. Results are filtered by the permitted summary-department codes.
		CKamokuRec currentKamoku = (CKamokuRec)txtRefKamoku.getRefRec();
		if( currentKamoku == null || !currentKamoku.hasHojokamoku())
			return null;

		CAcNendo kessanKiRec = (CAcNendo)cmbNendo.getSelectedItem();	//決算期レコード
		HKamokuArray = CRefTables.getHojokamoku(currentKamoku.ID, kessanKiRec.getKishu()).canReferByBumon(RefTables, MySumBumonCDs);

		if( HKamokuArray == null || HKamokuArray.getSize() == 0)
			return null;
		return new CPopupRefSortList(this,HKamokuArray,null);
	}
////////////////////////////

	// My情報のキー
	private static String[] getMyInfoKey_Shokuchi1N( CLoginInfo loginInfo ) {
		// Returns a plain key and a company-specific key, which read and write always use together
		// as a pair.
		String plainKey = "Shokuchi1N";
		String companyKey = plainKey + CCmConstant.toOldKigyoID( loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu() );

		return new String[] {plainKey, companyKey};
	}
	// My情報読込
	private boolean getMyInfoShokuchi1N() {
		// Only the exact text "true" gives true. A missing, empty or any other value gives false.
		String[] key = getMyInfoKey_Shokuchi1N( CLoginInfo.getLoginInfo() );

		String text = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).read(key[0], key[1]);
		boolean value = false;
		if( text == null || text.equals("")) {
			value = false;
		} else {
			if( text.equals("true") ) {
				value = true;
			} else {
				value = false;
			}
		}
		return value;
	}
	// 明細行のみ出力の設定をMy情報に書き込む
	private void writeMyInfoShokuchi1N() throws CAcException {
		// Takes the value from the first period element in selInfo, so kensakuShori must set it on
		// that element before calling this. With no period element, false is written.
		boolean value = false;
		if(selInfo != null){
			for(int i=0; i<selInfo.SelElements.size(); i++) {
				CSelElement sii = selInfo.SelElements.get(i);
				if(sii.SelType == 1) {
					CSelDate selDate = (CSelDate)sii;
					value = selDate.getShokuchi1N();
					break;
				}
			}
		}
		// My情報書込み
		String[] key = getMyInfoKey_Shokuchi1N( CLoginInfo.getLoginInfo() );

		CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).write(key[0], key[1], String.valueOf(value));
		return;
	}

	// 内部取引検索条件コンボ
	public class CAcNaibuTorihikiComboModel extends CComboModel{
		/**
		 * Lists the internal-transaction search types from CAcDataConstant. The selected item is
		 * stored here, not in the list, so it can be null or an object missing from the list.
		 */
		private Vector<CTypeClass> Lines = new Vector<CTypeClass>();

		//選択中の項目
		Object selectedItem;

		public CAcNaibuTorihikiComboModel(){
			Lines = CAcDataConstant.getInTorihikiSearchVec();
		}
		public int getSize(){
			return Lines.size();
		}
		public void setSelectedItem(Object anItem){
			// Index -1 for both ends is the usual Swing signal that the selection changed, not the
			// list contents.
			selectedItem = anItem;
			fireContentsChanged(this,-1,-1);
		}
		public Object getSelectedItem(){
			return selectedItem;
		}
		public Object getElementAt(int index){
			return Lines.get(index);
		}
	}

	// 種別データより、内部取引種別を取得する
	public CTypeClass getSearchTypeNaibuTori(byte naibuTori){
		// A linear search by Type through a fresh copy of the search-type list. Returns null when
		// no entry matches.
		Vector CMeisaiTypeTemp = CAcDataConstant.getInTorihikiSearchVec();
		CTypeClass typeTemp = null;
		int size = CMeisaiTypeTemp.size();
		for(int i=0;i<size;i++){
			if(naibuTori == ((CTypeClass)CMeisaiTypeTemp.get(i)).Type){
				typeTemp = ((CTypeClass)CMeisaiTypeTemp.get(i));
				break;
			}
		}
		return typeTemp;
	}
}
