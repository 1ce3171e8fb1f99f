/*
 * A dialog for editing a set of detailed search conditions, such as tax class, counterpart
 * account, department, business partner, slip number, amount, sticky notes, summary text, input
 * screen, slip status and closing entries. The constructor builds a fixed absolute layout. showDlg
 * loads reference data into the tree, list and combos, shows the caller's CSelInfo through
 * dispContents, then returns Result once show() returns. Every condition group has a checkbox
 * whose change handler enables or disables that group's controls, and one CFieldGroup listener
 * sends focus, change, enter and confirm events to the handlers here. On OK, kakuteiShori turns
 * each checked group into CSelElement objects in FinalSelInfo, checking ranges and showing message
 * boxes when a check fails.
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

import AcData.CAppInfo;
import AcData.CDenpyoLink;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CZeiKbnArray;
import AcData.CZeiKbnRefKanri;
import AcData.CZeiRitsuRec;
import AcData.CZeiTypeRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelChoboAiteZeiKbn;
import AcData.SelElement.CSelChoboAiteZeiType;
import AcData.SelElement.CSelChoboBumon;
import AcData.SelElement.CSelChoboBzTorihikiText;
import AcData.SelElement.CSelChoboBzTorihikisaki;
import AcData.SelElement.CSelChoboDenNo;
import AcData.SelElement.CSelChoboFusen;
import AcData.SelElement.CSelChoboJiZeiKbn;
import AcData.SelElement.CSelChoboJiZeiType;
import AcData.SelElement.CSelChoboKamoku;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelChoboKingaku;
import AcData.SelElement.CSelChoboMotoGamen;
import AcData.SelElement.CSelChoboTekiyoText;
import AcData.SelElement.CSelDenNo;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelKingaku;
import AcData.SelElement.CSelMotoGamen;

import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CKana;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSelRange;
import CmData.CSjis;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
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

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**
 * <p>
 * タイトル:詳細検索条件画面
 * </p>
 */
public class CDetailsKensakuDlg extends CAcDialog
{

	private static final long serialVersionUID = 1L;

	/**呼び出し元の選択条件オブジェクト＝初期表示*/
	private CSelInfo mySelInfo = null;

	/**戻り値 True=確定*/
	private boolean Result = false;


	/**選択された移動先フィールドオブジェクト*/
	private JComponent NextCompo;

	/**フォーカス移動元オブジェクト*/
	private JComponent Compo;

	/**現在のアクティブフィールドオブジェクト*/
	private Object CurrentField;

	/**年度情報オブジェクト*/
	private CAcNendo Nendo;

	/** 戻り値-選択情報 */
	public CSelInfo FinalSelInfo = null;

	/**入力制限オブジェクト*/
	protected CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

	/**集計可能部門*/
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

	/** 表示系参照データを扱う参照テーブルクラス */
	CRefTables RefTables = new CRefTables();

	/** 入力チェック用 */
	int rtn = 0;

	/**ﾗｼﾞｵ-ﾎﾞﾀﾝの余白*/
	private static final int marginForRadioButton = 10;

	/**ｺﾝﾎﾟｰﾈﾝﾄ 画面部品*/
	JPanel contentPane;
	/**
	 * Root field group. Its key listener and event listener carry all keyboard and field-event
	 * handling, and setup() runs on it only after jbInit has added every component.
	 */
	CFieldGroup pnlFG = new CFieldGroup();
	/**
	 * Body panel below the title bar that holds every condition group and its checkbox.
	 */
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubJi = new CFieldGroupSub();

	CAcCheckBox chkJiZeikbn = new CAcCheckBox();
	CFieldGroupSub pnlJiZeikbnFGSub = new CFieldGroupSub();
	CAcRadioButton radJiZeiType = new CAcRadioButton();
	CAcCombo cmbJiZeiType = new CAcCombo();
	CAcCombo cmbJiZeikJigyokbn = new CAcCombo();
	CAcCombo cmbJiZeiritsu = new CAcCombo();
	CAcRadioButton radJiZeiKbn = new CAcRadioButton();
	CAcCombo cmbJiZeikbn = new CAcCombo();
	CButtonGroup JiZeiGroup = new CButtonGroup();

	CFieldGroupSub pnlFGSubAite = new CFieldGroupSub();

	CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();
	CAcCheckBox chkKamoku = new CAcCheckBox();
	/**
	 * Holds the account/sub-account tree that setDataModel builds. Tree selections become a
	 * CSelChoboKamoku through CSelGetSupport in kakuteiShori, and dispKamoku restores them as tree
	 * paths.
	 */
	CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte) 3, true);
	CAcScrollPane scpKamoku = new CAcScrollPane();
	JLabel lblTanitsuKamoku = new JLabel();
	/**
	 * Single-account field. Its popup list is built once in jbInit, and the record chosen in it
	 * decides whether txtRefHKamoku can be edited.
	 */
	CAcRefText txtRefKamoku = new CAcRefText();
	CAcRefText txtRefHKamoku = new CAcRefText();
	/**
	 * Filled lazily by getKamokuArray and kept for the dialog's lifetime.
	 */
	CRefArray KamokuArray;
	CPopupRefSortList KamokuPopupList;
	/**
	 * Replaced by getHKamokuArray on every focus of the sub-account field, because its contents
	 * depend on the account chosen in txtRefKamoku.
	 */
	CRefArray HKamokuArray;
	CPopupRefSortList HKamokuPopupList;

	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	CAcCheckBox chkBumon = new CAcCheckBox();
	CAcScrollPane scpBumon = new CAcScrollPane();
	/**
	 * The list model comes from BumonArray in setDataModel, or is an empty CRefArray when no
	 * departments are available, so dispBumon indexes match BumonArray positions.
	 */
	CSelectList lstBumon = new CSelectList();

	CAcCheckBox chkTorihikisaki = new CAcCheckBox();
	CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();
	/**
	 * Start and end partner-code fields. They are added to the layout and read only when the
	 * application runs with partner balance management, as isTorihikiZanKanri reports.
	 */
	CAcTekiyoText refSttBzTorihiki = new CAcTekiyoText();
	CAcTekiyoText refEndBzTorihiki = new CAcTekiyoText();
	/**
	 * Free-text partner field, used in place of the code range when isTorihikiZanKanri is false.
	 */
	CAcText txtTorihikiText = new CAcText(CAcText.IN_JAPANESE, 24);

	CAcCheckBox chkAiteZeikbn = new CAcCheckBox();
	CAcCombo cmbAiteZeiType = new CAcCombo();
	CAcCombo cmbAiteZeiritsu = new CAcCombo();

	CFieldGroupSub pnlAiteZeikbnFGSub = new CFieldGroupSub();
	CAcRadioButton radAiteZeiType = new CAcRadioButton();
	CAcRadioButton radAiteZeiKbn = new CAcRadioButton();
	CAcCombo cmbAiteZeikJigyokbn = new CAcCombo();
	CAcCombo cmbAiteZeikbn = new CAcCombo();
	CButtonGroup AiteZeiGroup = new CButtonGroup();

	CFieldGroupSub pnlDennoFGSub = new CFieldGroupSub();
	CAcCheckBox chkDenno = new CAcCheckBox();
	/**
	 * Slip-number range fields, limited to digits by their filter and to 8 characters in jbInit.
	 */
	CAcFilteringText txtSttdenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcFilteringText txtEnddenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);

	CFieldGroupSub pnlKingakuFGSub = new CFieldGroupSub();
	CAcCheckBox chkKingaku = new CAcCheckBox();
	CAcKingakuText txtEndKingaku = new CAcKingakuText();
	CAcKingakuText txtSttKingaku = new CAcKingakuText();

	CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();
	CAcCheckBox chkFusen = new CAcCheckBox();
	/**
	 * Toggles 1 to 5 stand for sticky-note codes 0 to 4 in kakuteiShori and dispFusen. Toggle 6,
	 * labelled by txtFusen6, sets JokenNotUse instead of adding a code.
	 */
	CAcToggleButton tgbFusen1 = new CAcToggleButton();
	CAcToggleButton tgbFusen2 = new CAcToggleButton();
	CAcToggleButton tgbFusen3 = new CAcToggleButton();
	CAcToggleButton tgbFusen4 = new CAcToggleButton();
	CAcToggleButton tgbFusen5 = new CAcToggleButton();
	CAcToggleButton tgbFusen6 = new CAcToggleButton();
	JLabel txtFusen6 = new JLabel();

	CFieldGroupSub pnlTekiyoFGSub = new CFieldGroupSub();
	CAcCheckBox chkTekiyo = new CAcCheckBox();
	/**
	 * Summary text field, with a maximum length taken from the login's finance type.
	 */
	CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

	CFieldGroupSub pnlMotoGamenFGSub = new CFieldGroupSub();
	CAcCheckBox chkMotoGamen = new CAcCheckBox();
	CAcCombo cmbMotoGamen = new CAcCombo();

	JLabel lblStatus = new JLabel("伝票ｽﾃｰﾀｽ");
	CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();
	CButtonGroup grpStatus = new CButtonGroup();
	CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();
	CAcRadioButton radStatusAll = new CAcRadioButton();

	JLabel lblKessan = new JLabel("決算仕訳");
	CFieldGroupSub pnlKessanFGSub = new CFieldGroupSub();
	CAcRadioButton radKessanInclude = new CAcRadioButton();
	CAcRadioButton radKessanNotInclude = new CAcRadioButton();
	CAcRadioButton radKessanOnly = new CAcRadioButton();
	CButtonGroup grpKessan = new CButtonGroup();
	/**
	 * Set from the constructor. It decides whether the closing-entry panel is added and made
	 * visible, and kakuteiShori then checks that panel's visibility rather than this flag.
	 */
	boolean UseKessan;

	CAcButton btnOK = new CAcButton();
	CAcButton btnReset = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnCancel = new CAcButton();

	/**取引先配列*/
	CRefArray BzTorihikiArray;
	/**取引先*/
	CPopupRefSortList BzTorihikiPopupList;
	/**集計補助科目ﾂﾘｰｵﾌﾞｼﾞｪｸﾄ*/
	CRefHojokamokuTree refHojokamokuTree;
	/**集計部門ツリー*/
	CRefTree refBumonTree;
	/**
	 * Departments the user may input, set in setDataModel. It can be null when the period has no
	 * input departments.
	 */
	CRefArray BumonArray;
	/**
	 * Tax-class table shared by both kubun combos, rate lookups and the ID lists built in
	 * kakuteiShori. It may be null, and the kubun combos then fall back to a default model.
	 */
	CZeiKbnArray ZeikbnArray;
	/**
	 * Tax-type table used for both type combos and for the lookups in dispJiZeiType and
	 * dispAiteZeiType.
	 */
	CRefArray ZeitypeArray;

	JLabel jLabel7 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel4 = new JLabel();
	/**
	 * When false, the slip-status group is never added, and kakuteiShori always sends status 2.
	 */
	private boolean mOutStatus;
	/**
	 * Optional. showDlg skips resizing when it is null.
	 */
	private CResizer resizer;

	/**
	 * コンストラクタ
	 *
	 * @param owner	親フレーム
	 * @param si	選択情報-呼び出し元の選択条件オブジェクト＝初期表示
	 * @param ney	年度情報オブジェクト
	 * @param kssn	決算仕訳を表示するか否か<br>
	 * 				true:表示する、false:表示しない<br>
	 * @param OutStatus	伝票ｽﾃｰﾀｽを表示するか否か<br>
	 * 					false:伝票ステータスを表示しない<br>
	 * 					true :伝票ステータスを表示する
	 * @param cr	リサイザ
	 */
	public CDetailsKensakuDlg(
		Frame owner,
		CSelInfo si,
		CAcNendo ney,
		boolean kssn,
		boolean OutStatus,
		CResizer cr)
	{
		// Fields are stored before building, because jbInit reads Nendo, UseKessan and mOutStatus
		// to choose layout and visibility.
		super(owner, true);
		// Window events must be enabled so processWindowEvent sees WINDOW_CLOSING and treats the
		// close box like cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		mySelInfo = si;
		Nendo = ney;
		UseKessan = kssn;
		mOutStatus = OutStatus;
		resizer = cr;

		// Any exception from building or setup is printed and swallowed, so the dialog can still
		// be shown partly built.
		try
		{
			jbInit();

			pnlFG.setup();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//Component の初期化
	private void jbInit() throws Exception
	{
		chkBumon.setOpaque(false);

		contentPane = (JPanel) getContentPane();

		setTitle("詳細検索条件");
		// Goes through the setSize override below, so the final size is 756x711 plus the platform
		// adjustment from getAdjustSize.
		setSize(new Dimension(756, 711));

		// F5, F7, F1, F12 and Escape reach this_keyPressed through the field group's key listener,
		// whichever field has focus.
		pnlFG.addFgKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				this_keyPressed(e);
			}
		});

		contentPane.setBounds(new Rectangle(10, 10, 700, 600));
		// The null layout means every component relies on the explicit setBounds calls that
		// follow.
		contentPane.setLayout(null);

		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setBounds(new Rectangle(1, 0, 819, 712));
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 43, 795, 600));
		pnlFGSub.setOpaque(true);

		chkJiZeikbn.setText("自税区分");
		chkJiZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkJiZeikbn.setOpaque(false);
		chkJiZeikbn.setBounds(new Rectangle(14, 4, 100, 18));

		pnlFGSubJi.setBounds(new Rectangle(-4, 1, 823, 152));
		pnlFGSubJi.setLayout(null);
		pnlFGSubJi.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubJi.setOpaque(false);

		pnlJiZeikbnFGSub.setLayout(null);
		pnlJiZeikbnFGSub.setBounds(new Rectangle(20, 23, 237, 123));
		pnlJiZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlJiZeikbnFGSub.setOpaque(false);

		radJiZeiType.setText("税種");
		radJiZeiType.setOpaque(false);
		radJiZeiType.setBounds(new Rectangle(3, 5, 75, 20));
		cmbJiZeiType.setBounds(new Rectangle(39, 26, 186, 21));
		cmbJiZeikJigyokbn.setBounds(new Rectangle(39, 48, 113, 21));
		cmbJiZeiritsu.setBounds(new Rectangle(153, 48, 72, 20));
		radJiZeiKbn.setText("税区分");
		radJiZeiKbn.setBounds(new Rectangle(3, 71, 75, 20));
		radJiZeiKbn.setOpaque(false);
		radJiZeiKbn.setToolTipText("");
		cmbJiZeikbn.setBounds(new Rectangle(39, 93, 131, 21));

		pnlFGSubAite.setBounds(new Rectangle(-5, 151, 804, 286));
		pnlFGSubAite.setLayout(null);
		pnlFGSubAite.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubAite.setOpaque(false);

		chkKamoku.setText("相手科目／補助科目");
		chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKamoku.setBounds(new Rectangle(15, 7, 201, 18));
		chkKamoku.setOpaque(false);

		pnlKamokuFGSub.setLayout(null);
		pnlKamokuFGSub.setBounds(new Rectangle(21, 25, 226, 257));
		pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKamokuFGSub.setOpaque(false);

		treKamoku.setEditable(false);
		scpKamoku.setBounds(new Rectangle(4, 45, 218, 208));
		scpKamoku.setVerticalScrollBarPolicy(
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		lblTanitsuKamoku.setText("(単一科目)");
		lblTanitsuKamoku.setBounds(new Rectangle(10, 2, 100, 20));
		lblTanitsuKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTanitsuKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		txtRefKamoku.setBounds(new Rectangle(4, 22, 105, 20));
		txtRefKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtRefKamoku.setFont(CAcConstant.FONT_CHAR);
		txtRefKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		// The account popup list is built once here, while the sub-account list is rebuilt on
		// focus in onFocusGetShori.
		KamokuPopupList = getKamokuArray();

		txtRefHKamoku.setBounds(new Rectangle(115, 22, 105, 20));
		txtRefHKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtRefHKamoku.setFont(CAcConstant.FONT_CHAR);
		txtRefHKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		chkBumon.setText("相手部門");
		// The department checkbox can be enabled and edited only for a year with department
		// management, and setchkBumonEnabled also clears it otherwise.
		chkBumon.setEnabled(Nendo.isBumonKanri());
		chkBumon.setBounds(new Rectangle(249, 7, 189, 18));
		chkBumon.setAcEditable(Nendo.isBumonKanri());

		pnlBumonFGSub.setLayout(null);
		pnlBumonFGSub.setBounds(new Rectangle(255, 26, 238, 257));
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setOpaque(false);

		scpBumon.setBounds(new Rectangle(4, 3, 230, 251));
		scpBumon.setVerticalScrollBarPolicy(
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		lstBumon.setCellRenderer(new CAcMyListCellRenderer());

		chkTorihikisaki.setText("相手取引先");
		chkTorihikisaki.setBounds(new Rectangle(492, 7, 117, 18));
		chkTorihikisaki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTorihikisaki.setOpaque(false);
		chkTorihikisaki.setOpaque(false);

		pnlTorihikiFGSub.setOpaque(false);
		pnlTorihikiFGSub.setLayout(null);
		pnlTorihikiFGSub.setBounds(new Rectangle(502, 34, 237, 32));
		pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());

		refSttBzTorihiki.setBounds(new Rectangle(10, 6, 100, 21));
		refSttBzTorihiki.setFont(CAcConstant.FONT_NUM);
		refSttBzTorihiki.setMaxLen(30);
		refSttBzTorihiki.setDispFormat(1);

		jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel7.setText("～");
		jLabel7.setBounds(new Rectangle(114, 3, 19, 26));

		refEndBzTorihiki.setBounds(new Rectangle(129, 6, 100, 21));
		refEndBzTorihiki.setFont(CAcConstant.FONT_NUM);
		refEndBzTorihiki.setMaxLen(30);
		refEndBzTorihiki.setDispFormat(1);

		chkAiteZeikbn.setText("相手税区分");
		chkAiteZeikbn.setBounds(new Rectangle(493, 77, 96, 18));
		chkAiteZeikbn.setOpaque(false);
		chkAiteZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		pnlAiteZeikbnFGSub.setOpaque(false);
		pnlAiteZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlAiteZeikbnFGSub.setBounds(new Rectangle(502, 100, 237, 113));
		pnlAiteZeikbnFGSub.setLayout(null);

		radAiteZeiType.setText("税種");
		radAiteZeiType.setOpaque(false);
		radAiteZeiType.setBounds(new Rectangle(3, 4, 75, 20));
		cmbAiteZeiType.setBounds(new Rectangle(39, 26, 186, 21));
		cmbAiteZeiritsu.setBounds(new Rectangle(153, 48, 72, 20));
		cmbAiteZeikJigyokbn.setBounds(new Rectangle(39, 48, 113, 21));
		radAiteZeiKbn.setText("税区分");
		radAiteZeiKbn.setBounds(new Rectangle(3, 73, 75, 20));
		radAiteZeiKbn.setOpaque(false);
		cmbAiteZeikbn.setBounds(new Rectangle(39, 94, 131, 21));

		pnlDennoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlDennoFGSub.setBounds(new Rectangle(16, 460, 226, 44));
		pnlDennoFGSub.setLayout(null);
		pnlDennoFGSub.setOpaque(false);

		chkDenno.setText("伝票番号");
		chkDenno.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkDenno.setBounds(new Rectangle(10, 440, 98, 18));
		chkDenno.setOpaque(false);

		txtSttdenno.setBounds(new Rectangle(25, 12, 76, 21));
		txtSttdenno.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdenno.setFont(CAcConstant.FONT_NUM);
		txtSttdenno.setMargin(CAcConstant.MARGIN_NUM);
		txtSttdenno.setMaxLen(8);

		txtEnddenno.setBounds(new Rectangle(124, 12, 76, 21));
		txtEnddenno.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddenno.setFont(CAcConstant.FONT_NUM);
		txtEnddenno.setMargin(CAcConstant.MARGIN_NUM);
		txtEnddenno.setMaxLen(8);

		chkTekiyo.setText("摘要");
		chkTekiyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTekiyo.setBounds(new Rectangle(10, 506, 90, 18));
		chkTekiyo.setOpaque(false);

		pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTekiyoFGSub.setBounds(new Rectangle(16, 526, 226, 35));
		pnlTekiyoFGSub.setLayout(null);
		pnlTekiyoFGSub.setOpaque(false);

		txtTekiyo.setBounds(new Rectangle(5, 7, 216, 21));
		txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);

		pnlFusenFGSub.setLayout(null);
		pnlFusenFGSub.setBounds(new Rectangle(251, 460, 233, 44));
		pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFusenFGSub.setOpaque(false);

		chkFusen.setText("付箋");
		chkFusen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkFusen.setBounds(new Rectangle(244, 440, 84, 18));
		chkFusen.setOpaque(false);

		tgbFusen1.setBounds(new Rectangle(25, 4, 20, 35));
		tgbFusen2.setBounds(new Rectangle(50, 4, 20, 35));
		tgbFusen3.setBounds(new Rectangle(75, 4, 20, 35));
		tgbFusen4.setBounds(new Rectangle(100, 4, 20, 35));
		tgbFusen5.setBounds(new Rectangle(125, 4, 20, 35));
		txtFusen6.setBounds(160,4,40,50);
		txtFusen6.setText("(なし)");
		tgbFusen6.setBounds(new Rectangle(195, 4, 20, 35));

		chkKingaku.setText("金額");
		chkKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKingaku.setBounds(new Rectangle(244, 506, 75, 18));
		chkKingaku.setOpaque(false);

		pnlKingakuFGSub.setLayout(null);
		pnlKingakuFGSub.setBounds(new Rectangle(251, 526, 233, 35));
		pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKingakuFGSub.setOpaque(false);

		txtSttKingaku.setFont(CAcConstant.FONT_NUM);
		txtSttKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttKingaku.setZeroHyoji(true);
		txtSttKingaku.setBounds(new Rectangle(4, 7, 105, 21));
		txtEndKingaku.setBounds(new Rectangle(125, 7, 104, 21));
		txtEndKingaku.setFont(CAcConstant.FONT_NUM);
		txtEndKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEndKingaku.setZeroHyoji(true);

		chkMotoGamen.setText("入力元画面");
		chkMotoGamen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkMotoGamen.setOpaque(false);
		chkMotoGamen.setBounds(new Rectangle(487, 440, 95, 18));

		pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlMotoGamenFGSub.setBounds(new Rectangle(495, 460, 237, 44));
		pnlMotoGamenFGSub.setLayout(null);
		pnlMotoGamenFGSub.setOpaque(false);

		cmbMotoGamen.setBounds(new Rectangle(27, 11, 187, 21));

		txtTorihikiText.setBounds(new Rectangle(5, 6, 228, 21));
		txtTorihikiText.setMargin(CAcConstant.MARGIN_CHAR);
		txtTorihikiText.setFont(CAcConstant.FONT_CHAR);

		// Without partner balance management, the partner checkbox is relabelled and moved to the
		// bottom row for free text, and the counterpart tax-class group moves up into the top slot
		// the code range would have used.
		if (!CAppInfo.getAppInfo().isTorihikiZanKanri())
		{
			chkTorihikisaki.setText("取引先");
			chkTorihikisaki.setBounds(new Rectangle(487, 506, 117, 18));
			pnlTorihikiFGSub.setBounds(new Rectangle(495, 526, 237, 35));
			chkAiteZeikbn.setBounds(new Rectangle(493, 7, 96, 18));
			pnlAiteZeikbnFGSub.setBounds(new Rectangle(502, 26, 275, 123));
		}

		lblKessan.setText("決算仕訳");
		lblKessan.setBounds(new Rectangle(10, 570, 60, 20));
		lblKessan.setBackground(new Color(213, 205, 229));
		lblKessan.setOpaque(false);
		lblKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		pnlKessanFGSub.setBounds(new Rectangle(70, 567, 295, 28));
		pnlKessanFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKessanFGSub.setLayout(null);
		pnlKessanFGSub.setBackground(new Color(213, 205, 229));
		pnlKessanFGSub.setOpaque(false);
		// Hidden until UseKessan adds it below. kakuteiShori emits a closing-entry element only
		// while this panel is visible.
		pnlKessanFGSub.setVisible(false);

		radKessanInclude.setText("含む");
		radKessanInclude.setBounds(new Rectangle(10, 4, 60, 18));
		radKessanInclude.setBackground(new Color(213, 205, 229));
		radKessanInclude.setOpaque(false);
		radKessanInclude.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radKessanNotInclude.setText("含まない");
		// Each closing-entry radio is placed right of the previous one plus the 10-pixel margin.
		// Include sits at x 10 with width 60, so Not include starts at 10+60+10=80, and with width
		// 80, Only starts at 80+80+10=170.
		radKessanNotInclude.setBounds(
			new Rectangle(
				radKessanInclude.getX()
					+ radKessanInclude.getWidth()
					+ marginForRadioButton,
				4,
				80,
				18));
		radKessanNotInclude.setBackground(new Color(213, 205, 229));
		radKessanNotInclude.setOpaque(false);
		radKessanNotInclude.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radKessanOnly.setText("のみ");
		radKessanOnly.setBounds(
			new Rectangle(
				radKessanNotInclude.getX()
					+ radKessanNotInclude.getWidth()
					+ marginForRadioButton,
				4,
				60,
				18));
		radKessanOnly.setBackground(new Color(213, 205, 229));
		radKessanOnly.setOpaque(false);
		radKessanOnly.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		grpKessan.add(radKessanInclude, true);
		grpKessan.add(radKessanNotInclude, true);
		grpKessan.add(radKessanOnly, false);

		lblStatus.setText("伝票ｽﾃｰﾀｽ");
		lblStatus.setBackground(new Color(213, 205, 229));
		lblStatus.setOpaque(false);
		lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlStatusFGSub.setLayout(null);
		pnlStatusFGSub.setBackground(new Color(213, 205, 229));
		pnlStatusFGSub.setOpaque(false);
		// Hidden until mOutStatus adds it.
		pnlStatusFGSub.setVisible(false);

		radStatusAll.setText("全て(本伝＋仮伝)");
		radStatusAll.setBounds(new Rectangle(14, 4, 125, 18));
		radStatusAll.setBackground(new Color(213, 205, 229));
		radStatusAll.setOpaque(false);
		radStatusAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radStatusHonDenpyo.setText("本伝のみ");
		radStatusHonDenpyo.setBounds(new Rectangle(150, 4, 80, 18));
		radStatusHonDenpyo.setBackground(new Color(213, 205, 229));
		radStatusHonDenpyo.setOpaque(false);
		radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		grpStatus.add(radStatusAll, true);
		grpStatus.add(radStatusHonDenpyo, false);

		// The key labels F5, F7, F12 and F1 match the key codes handled in this_keyPressed.
		btnOK.setText("ＯＫ(F5)");
		btnOK.setForeground(Color.white);
		btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setMargin(new Insets(1, 1, 1, 1));
		btnOK.setBounds(new Rectangle(16, 650, 110, 27));

		btnReset.setText("条件リセット(F7)");
		btnReset.setForeground(Color.white);
		btnReset.setMargin(new Insets(1, 1, 1, 1));
		btnReset.setBounds(new Rectangle(149, 650, 110, 27));
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBounds(new Rectangle(416, 650, 111, 27));
		btnHelp.setMargin(new Insets(1, 1, 1, 1));

		btnCancel.setText("キャンセル(F12)");
		btnCancel.setForeground(Color.white);
		btnCancel.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setBounds(new Rectangle(283, 650, 110, 27));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

		jLabel2.setBounds(new Rectangle(107, 9, 19, 26));
		jLabel2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel2.setText("～");
		jLabel2.setFont(CAcConstant.FONT_BODYLITERAL);

		jLabel4.setBounds(new Rectangle(111, 4, 19, 26));
		jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel4.setText("～");
		jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);

		setTitleProperty();

		pnlFG.add(imgPnlBar,null);
		imgPnlBar.add(lblTitle,null);

		contentPane.add(pnlFG, null);

		pnlFG.add(pnlFGSub, null);

		//自税区分グループボックス
		pnlFGSub.add(pnlFGSubJi, null);

		// Own tax-class group: checkbox, then a sub-panel with the type radio and its three combos
		// and the kubun radio and its combo.
		pnlFGSubJi.add(chkJiZeikbn, null);

		pnlFGSubJi.add(pnlJiZeikbnFGSub, null);
		pnlJiZeikbnFGSub.add(radJiZeiType, null);
		pnlJiZeikbnFGSub.add(cmbJiZeiType, null);
		pnlJiZeikbnFGSub.add(cmbJiZeikJigyokbn, null);
		pnlJiZeikbnFGSub.add(cmbJiZeiritsu, null);
		pnlJiZeikbnFGSub.add(radJiZeiKbn, null);
		pnlJiZeikbnFGSub.add(cmbJiZeikbn, null);

		JiZeiGroup.add(radJiZeiType, true);
		JiZeiGroup.add(radJiZeiKbn, false);

		//相手科目グループボックス
		pnlFGSub.add(pnlFGSubAite, null);
		// Counterpart account group: the single-account and sub-account fields sit above the
		// scrollable account tree.
		pnlFGSubAite.add(chkKamoku, null);
		pnlFGSubAite.add(pnlKamokuFGSub, null);
		pnlKamokuFGSub.add(lblTanitsuKamoku, null);
		pnlKamokuFGSub.add(txtRefKamoku, null);
		pnlKamokuFGSub.add(txtRefHKamoku, null);
		scpKamoku.getViewport().add(treKamoku, null);
		pnlKamokuFGSub.add(scpKamoku, null);

		//相手部門グループボックス
		pnlFGSubAite.add(chkBumon, null);
		pnlFGSubAite.add(pnlBumonFGSub, null);
		scpBumon.getViewport().add(lstBumon, null);
		pnlBumonFGSub.add(scpBumon, null);

		//相手取引先グループボックス
		if (CAppInfo.getAppInfo().isTorihikiZanKanri())
		{
			// The code-range partner controls join the counterpart row only in balance-managed
			// mode. The text alternative is added further down in the other mode, so only one
			// variant is ever on screen.
			pnlFGSubAite.add(chkTorihikisaki, null);
			pnlFGSubAite.add(pnlTorihikiFGSub, null);
			pnlTorihikiFGSub.add(refSttBzTorihiki, null);
			pnlTorihikiFGSub.add(jLabel7, null);
			pnlTorihikiFGSub.add(refEndBzTorihiki, null);
		}

		//相手税区分グループボックス
		pnlFGSubAite.add(chkAiteZeikbn, null);
		pnlFGSubAite.add(pnlAiteZeikbnFGSub, null);
		pnlAiteZeikbnFGSub.add(radAiteZeiType, null);
		pnlAiteZeikbnFGSub.add(cmbAiteZeiType, null);
		pnlAiteZeikbnFGSub.add(cmbAiteZeikJigyokbn, null);
		pnlAiteZeikbnFGSub.add(cmbAiteZeiritsu, null);
		pnlAiteZeikbnFGSub.add(radAiteZeiKbn, null);
		pnlAiteZeikbnFGSub.add(cmbAiteZeikbn, null);
		AiteZeiGroup.add(radAiteZeiType, true);
		AiteZeiGroup.add(radAiteZeiKbn, false);

		//伝票番号グループボックス
		pnlFGSub.add(chkDenno, null);
		// Slip-number group. Its tilde label jLabel2 is added a few lines further down.
		pnlFGSub.add(pnlDennoFGSub, null);
		pnlDennoFGSub.add(txtSttdenno, null);
		pnlDennoFGSub.add(txtEnddenno, null);

		//付箋グループボックス
		pnlFGSub.add(chkFusen, null);
		pnlFGSub.add(pnlFusenFGSub, null);
		pnlFusenFGSub.add(tgbFusen1, null);
		pnlFusenFGSub.add(tgbFusen2, null);
		pnlFusenFGSub.add(tgbFusen3, null);
		pnlFusenFGSub.add(tgbFusen4, null);
		pnlFusenFGSub.add(tgbFusen5, null);
		pnlFusenFGSub.add(tgbFusen6, null);
		pnlFusenFGSub.add(txtFusen6, null);

		//入力元画面グループボックス
		pnlFGSub.add(chkMotoGamen, null);
		pnlFGSub.add(pnlMotoGamenFGSub, null);
		pnlMotoGamenFGSub.add(cmbMotoGamen, null);

		//摘要グループボックス
		pnlFGSub.add(chkTekiyo, null);
		pnlFGSub.add(pnlTekiyoFGSub, null);
		pnlTekiyoFGSub.add(txtTekiyo, null);
		// Tilde separator between the two slip-number fields.
		pnlDennoFGSub.add(jLabel2, null);

		//金額グループボックス
		pnlFGSub.add(chkKingaku, null);
		pnlFGSub.add(pnlKingakuFGSub, null);
		pnlKingakuFGSub.add(txtSttKingaku, null);
		pnlKingakuFGSub.add(txtEndKingaku, null);
		pnlKingakuFGSub.add(jLabel4, null);

		//取引先グループボックス
		if (!CAppInfo.getAppInfo().isTorihikiZanKanri())
		{
			pnlFGSub.add(chkTorihikisaki, null);
			pnlFGSub.add(pnlTorihikiFGSub, null);
			pnlTorihikiFGSub.add(txtTorihikiText, null);
		}

		//決算仕訳グループボックス
		if (UseKessan)
		{
			// The closing-entry row exists only when the caller asked for it. The slip-status row
			// is then placed to its right.
			pnlFGSub.add(lblKessan, null);
			pnlFGSub.add(pnlKessanFGSub, null);
			pnlKessanFGSub.add(radKessanInclude, null);
			pnlKessanFGSub.add(radKessanNotInclude, null);
			pnlKessanFGSub.add(radKessanOnly, null);

			pnlKessanFGSub.setVisible(true);
			// The status label is placed 10 pixels right of the closing-entry panel. With the
			// panel at x 70 and width 295, the label lands at 375, and the status panel at
			// 375+60+10=445.
			lblStatus.setBounds(
				new Rectangle(
					pnlKessanFGSub.getX() + pnlKessanFGSub.getWidth() + 10,
					lblKessan.getY(),
					60,
					20));
			pnlStatusFGSub.setBounds(
				new Rectangle(
					lblStatus.getX() + lblStatus.getWidth() + 10,
					567,
					295,
					28));
		}
		else
		{
			// Without closing entries, the status row takes the closing-entry row's place at the
			// left edge.
			lblStatus.setBounds(new Rectangle(10, 570, 60, 20));
			pnlStatusFGSub.setBounds(new Rectangle(70, 567, 295, 28));
		}

		//伝票ステータスグループボックス
		if (mOutStatus)
		{
			// The status radios are added and shown only when the caller asked for slip status.
			pnlFGSub.add(lblStatus, null);
			pnlFGSub.add(pnlStatusFGSub, null);
			pnlStatusFGSub.add(radStatusAll, null);
			pnlStatusFGSub.add(radStatusHonDenpyo, null);
			pnlStatusFGSub.setVisible(true);
		}

		pnlFG.add(btnOK, null);
		pnlFG.add(btnReset, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);

		// ウィンドウアクティブ時イベント
		addWindowListener(new WindowAdapter()
		{
			public void windowActivated(WindowEvent e)
			{
				this_windowActivated(e);
			}
		});
		//listen for change on the field group component objects
		pnlFG.addEventListener(new CFieldGroup.IEventListener()
		{
			/**
			 * FocusLost
			 */
			public void onFocusLost(SyreLiaEvent e)
			{
				// Every field-group event is forwarded to the matching Shori method, so focus,
				// change, enter and confirm logic lives in those methods.
				onFocusLostshori(e);
			}

			/**
			 * FocusGet
			 */
			public void onFocusGet(SyreLiaEvent e)
			{
				onFocusGetShori(e);
			}

			/**
			 * Changed
			 */
			public void onChanged(SyreLiaEvent e)
			{
				onChangedShori(e);
			}

			/**
			 * Entered
			 */
			public JComponent onEntered(SyreLiaEvent e)
			{
				// The component returned here is the next focus target the field group is given
				// after Enter; null gives no target.
				return onEnteredShori(e);
			}

			/**
			 * Confirm
			 */
			public void onConfirm(SyreLiaEvent e)
			{
				onConfirmShori(e);
			}

			/**
			 * BodyEnd
			 */
			public boolean onBodyEnd(int keyCode, int modifiers)
			{
				return onBodyEndShori(keyCode, modifiers);
			}

			/**
			 * Copy
			 */
			public boolean onCopy()
			{
				// Copy, paste and cut all report false.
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

		// Toggles 1 to 5 take fusen images 2 to 6, and the none toggle takes image 0.
		tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
		tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
		tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
		tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
		tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
		tgbFusen6.setIcon(CAcConstant.IMAGE_FUSEN[0]);
		setResizable(false);
		// Centred once now and again in showDlg after the resizer has changed the size.
		setMyLocation();

	} //Component Initialize

	/**
	 * Set First State
	 */
	private void setFirstState()
	{

		//Set the Data Model
		setDataModel();
		// setDataModel must run before dispContents, because the display methods look up records
		// in ZeitypeArray, ZeikbnArray and BumonArray and select items in the models set there.
		// After the display, the department checkbox is cleared for non-department years and the
		// radio-dependent combos are re-evaluated.
		dispContents(mySelInfo);

		//部門管理じゃないときの部門コンポを無効にする
		setchkBumonEnabled();

		//自税区分タブの税種別の可否
		changedRadJiZeiType();

		//相手税区分タブの税種別の可否
		changedRadAiteZeiType();

	}

	//*********************************************************************
	//		データ設定
	//*********************************************************************
	/**
	 * Set the Data Model
	 */
	private void setDataModel()
	{
		//会計期コード取得
		CDateRec kishu = Nendo.getKishu();

		//集計可能部門取得
		String[] sumBumonCDs = InputRestrict.getSumBumonCDs();

		//集計可能科目取得
		//科目ツリー
		boolean canInput = false; //表示系限定フラグ
		// The tree is built from the account-group and account tables for the period start,
		// restricted by the summable department codes, with canInput false so only display-side
		// data is used.
		refHojokamokuTree =
			new CRefHojokamokuTree(
				canInput,
				kishu,
				true,
				sumBumonCDs,
				false,
				new CRefKamokuTree(
					CRefTables.getKamokuGrp(),
					CRefTables.getKamoku(),
					canInput,
					kishu));

		//Set the kamoku data
		if (refHojokamokuTree != null)
		{
			// The tree is wrapped in CTrimmedTreeModel before it is handed to treKamoku.
			treKamoku.setModel(new CTrimmedTreeModel(refHojokamokuTree));
		}
		else
		{
			treKamoku.setModel(null);
		}

		//部門配列
		CRefArray inpBumon = CRefTables.getInpBumon(kishu);
		// Input departments are narrowed to the codes that InputRestrict allows, and an empty
		// array is used when none exist, so lstBumon always has a model.
		if (inpBumon == null)
		{
			BumonArray = null;
		}
		else
		{
			BumonArray = inpBumon.getMatchedArray(InputRestrict.getInpBumonCDs());
		}

		//Set the bumon combo model
		if (BumonArray != null)
		{
			lstBumon.setModel(BumonArray);
		}
		else
		{
			lstBumon.setModel(new CRefArray());
		}

		//Create the zeikbn & zeitype data and set it for the combo model
		ZeikbnArray = CRefTables.getZeiKbn();

		// Both type combos get their own combo model from the same type array.
		ZeitypeArray = CZeiKbnRefKanri.getZeiTypeArray();

		//自税区分combo model
		cmbJiZeiType.setModel(ZeitypeArray.getComboModel());

		// The kubun combos fall back to the default model when the tax-class table is missing.
		if (ZeikbnArray != null)
		{
			cmbJiZeikbn.setModel(ZeikbnArray.getComboModel());
		}
		else
		{
			cmbJiZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
		}

		cmbAiteZeiType.setModel(ZeitypeArray.getComboModel());
		if (ZeikbnArray != null)
		{
			cmbAiteZeikbn.setModel(ZeikbnArray.getComboModel());
		}
		else
		{
			cmbAiteZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
		}

		//相手取引先コンボモデル
		BzTorihikiPopupList = getBzTorihikiArray();

		//入力元コンボモデル
		if (CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu())
		{
			// A triple-zaimu contract gets the full input-screen list. Otherwise the list is
			// narrowed by the login's option flags for bank, OCR, passbook, periodic, web API and
			// pen input.
			cmbMotoGamen.setModel(CDenpyoLink.getDenpyoLinkCM(true));
		}
		else
		{
			//オプション情報を引数にしてコンボモデルを取得する
			CLoginInfo linfo = CLoginInfo.getLoginInfo();
			cmbMotoGamen.setModel(
				CDenpyoLink.getOptionDenpyoLinkCM(
					linfo.getCanUseBank(),
					linfo.getCanUseOcr(),
					linfo.getCanUsePassBank(),
					linfo.getCanUseTeiki(),
					linfo.getCanUseWebApi(),
					linfo.getCanUsePen()));
		}
		// The first input screen is preselected, which dispContents also does on every reset.
		if (cmbMotoGamen.getModel().getSize() > 0)
			cmbMotoGamen.setSelectedIndex(0);
	}

	/**
	 * JMenu File Exit action performed
	 *
	 * @param e	イベント
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e)
	{
		// Closing, exiting and cancelling all leave Result false, so showDlg reports no
		// confirmation.
		Result = false;
		this.dispose();
	}

	/**
	 * Overridden so we can exit When System Close Button clicked
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// The superclass handles the event first, then a closing window is treated exactly like
		// cancel.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			//Call the exit process used by the application
			jMenuFileExit_actionPerformed(null);
		}
	} //processWindowEvent

	/**
	 * Shows the dialog
	 *
	 * @return True if user clicked OK, otherwise False
	 */
	public boolean showDlg()
	{
		//Set the first state
		setFirstState();

		// ダイアログのリサイズ
		if (resizer != null)
		{
			// Resizing happens before centering, so setMyLocation centres the final size.
			resizer.resize2(this);
		}

		//Set the Location to the Center of the screen
		setMyLocation();

		// 表示
		super.show();

		//Return the value
		return Result;
	} //ShowDlg()

	/**
	 * OKボタンエンター処理
	 */
	private void btnOK_entered()
	{
		// The dialog stays open when kakuteiShori fails. That method has already shown the message
		// and put the field to return to in NextCompo.
		if (kakuteiShori())
		{
			//Set Return True
			Result = true;
			this.dispose();
		}
	}

	/**
	 * 条件リセットボタンエンター処理
	 */
	private void btnReset_entered()
	{
		reset();
	}

	/**
	 * キャンセルボタンエンター処理
	 */
	private void btnCancel_entered()
	{
		Result = false;
		this.dispose();
	}

	/**
	 * ヘルプボタンエンター処理
	 */
	private void btnHelp_entered()
	{
		// Focus moves to the help button before the help topic opens, so focus stays on it
		// afterwards.
		btnHelp.requestFocus();
		CHelpTopics.showHelp(
			1010010010115L,
			"使い方");
	}

	/**
	 * entered時処理
	 *
	 * @param event		イベント
	 */
	private JComponent onEnteredShori(SyreLiaEvent event)
	{
		// OK and Cancel leave NextCompo as set elsewhere, such as by a failed kakuteiShori. Reset
		// sends focus to the first checkbox, and help keeps focus on the help button.
		if (event.Source == btnOK)
		{
			btnOK_entered();

		}
		else if (
			event.Source == btnReset)
		{
			btnReset_entered();
			NextCompo = chkJiZeikbn;

		}
		else if (
			event.Source == btnHelp)
		{
			btnHelp_entered();
			NextCompo = btnHelp;

		}
		else if (
			event.Source == btnCancel)
		{
			btnCancel_entered();

		}
		return NextCompo;
	} //onEnteredShori

	/**
	 * FocusGet時処理
	 *
	 * @param event		イベント
	 */
	private void onFocusGetShori(SyreLiaEvent event)
	{
		// The focused field is recorded and the dialog repainted, so paint draws the current-field
		// marker around it.
		CurrentField = event.Source;
		repaint();

		// Popup lists are attached when a field gains focus. The partner fields share one list,
		// while the sub-account list is rebuilt each time because it depends on the account now in
		// txtRefKamoku.
		if (event.Source == refSttBzTorihiki
			|| event.Source == refEndBzTorihiki)
		{
			if (event.Source == refSttBzTorihiki)
			{
				refSttBzTorihiki.setPopupList(this.BzTorihikiPopupList);
			}
			else if (event.Source == refEndBzTorihiki)
			{
				refEndBzTorihiki.setPopupList(this.BzTorihikiPopupList);
			}
		}
		else if (event.Source == txtRefKamoku)
		{
			txtRefKamoku.setPopupList(KamokuPopupList);
		}
		else if (event.Source == txtRefHKamoku)
		{
			HKamokuPopupList = getHKamokuArray();
			txtRefHKamoku.setPopupList(HKamokuPopupList);
		}
	}

	/**
	 * FocusLost時処理
	 *
	 * @param event		イベント
	 */
	private void onFocusLostshori(SyreLiaEvent event)
	{
	}

	/**
	 * 変更時処理
	 *
	 * @param event		イベント
	 */
	private void onChangedShori(SyreLiaEvent event)
	{
		// Each checkbox change re-runs that group's enable logic. Both radios of a pair share one
		// handler, and a type-combo change rebuilds its business-class and rate combos.
		if (event.Source == chkKamoku)
		{

			changedchkKamoku();

		}
		else if (event.Source == chkJiZeikbn)
		{

			changedchkJiZeikbn();

		}
		else if (event.Source == chkAiteZeikbn)
		{

			changedchkAiteZeikbn();

		}
		else if (event.Source == chkBumon)
		{

			changedchkBumon();

		}
		else if (event.Source == chkTorihikisaki)
		{

			changedchkTorihikisaki();

		}
		else if (event.Source == chkTekiyo)
		{

			changedchkTekiyo();

		}
		else if (
			event.Source == chkFusen)
		{

			changedchkFusen();

		}
		else if (event.Source == chkDenno)
		{

			changedchkDenno();

		}
		else if (
			event.Source == chkKingaku)
		{

			changedchkKingaku();

		}
		else if (
			event.Source == chkMotoGamen)
		{

			changedchkMotoGamen();

		}
		else if (
			event.Source == radJiZeiKbn
				|| event.Source == radJiZeiType)
		{

			changedRadJiZeiType();

		}
		else if (
			event.Source == radAiteZeiKbn
				|| event.Source == radAiteZeiType)
		{

			changedRadAiteZeiType();

		}
		else if (
			event.Source == cmbJiZeiType)
		{

			changedcmbJiZeiType();

		}
		else if (
			event.Source == cmbAiteZeiType)
		{

			changedcmbAiteZeiType();

		}

	} //onChangedShori

	/**
	 * 自税区分チェック状態により、コントロール-自税区分
	 */
	private void changedchkJiZeikbn()
	{
		boolean IsUse = false;

		if (chkJiZeikbn.isSelected())
			IsUse = true;

		// The radios follow the checkbox, then the combos are re-evaluated because they depend on
		// both the checkbox and the chosen radio.
		radJiZeiType.setEnabled(IsUse);
		radJiZeiKbn.setEnabled(IsUse);

		changedRadJiZeiType();

	}

	/**
	 * 相手科目チェック状態により、コントロール-相手科目
	 */
	private void changedchkKamoku()
	{
		boolean IsUse = false;

		if (chkKamoku.isSelected())
			IsUse = true;

		treKamoku.setEnabled(IsUse);
		scpKamoku.setEnabled(IsUse);
		lblTanitsuKamoku.setEnabled(IsUse);
		// Colour and font are reapplied only when the group is enabled.
		if (IsUse)
		{
			lblTanitsuKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblTanitsuKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		}
		txtRefKamoku.setEnabled(IsUse);
		// Must follow txtRefKamoku.setEnabled, because the sub-account field checks that field's
		// enabled state.
		settxtRefHKamokuEnabled();
	}

	/**
	 * 相手部門チェック状態により、コントロール-相手部門
	 */
	private void changedchkBumon()
	{
		boolean IsUse = false;

		if (chkBumon.isSelected())
			IsUse = true;

		lstBumon.setEnabled(IsUse);
		scpBumon.setEnabled(IsUse);
	}

	/**
	 * 相手取引先チェック状態により、コントロール-相手取引先
	 */
	private void changedchkTorihikisaki()
	{
		boolean IsUse = false;

		if (chkTorihikisaki.isSelected())
			IsUse = true;

		// Enables whichever partner controls this mode added to the layout.
		if (CAppInfo.getAppInfo().isTorihikiZanKanri())
		{
			refSttBzTorihiki.setEnabled(IsUse);
			refEndBzTorihiki.setEnabled(IsUse);
		}
		else
		{
			txtTorihikiText.setEnabled(IsUse);
		}
	}

	/**
	 * 相手税区分チェック状態により、コントロール-相手税区分
	 */
	private void changedchkAiteZeikbn()
	{
		boolean IsUse = false;

		if (chkAiteZeikbn.isSelected())
			IsUse = true;

		radAiteZeiType.setEnabled(IsUse);
		radAiteZeiKbn.setEnabled(IsUse);

		changedRadAiteZeiType();

	}

	/**
	 * 摘要チェック状態により、コントロール-摘要
	 */
	private void changedchkTekiyo()
	{
		boolean IsUse = false;

		if (chkTekiyo.isSelected())
			IsUse = true;

		txtTekiyo.setEnabled(IsUse);
	}

	/**
	 * 付箋チェック状態により、コントロール-付箋
	 */
	private void changedchkFusen()
	{

		boolean IsUse = false;

		// Unchecking clears all six toggles before disabling them, so no hidden note selection is
		// kept. Checking leaves the toggles as they were.
		if (chkFusen.isSelected())
			IsUse = true;
		else
			fusensetSelected(IsUse);

		tgbFusen1.setEnabled(IsUse);
		tgbFusen2.setEnabled(IsUse);
		tgbFusen3.setEnabled(IsUse);
		tgbFusen4.setEnabled(IsUse);
		tgbFusen5.setEnabled(IsUse);
		tgbFusen6.setEnabled(IsUse);
		txtFusen6.setEnabled(IsUse);

	}

	/**
	 * 伝票番号チェック状態により、コントロール-伝票番号
	 */
	private void changedchkDenno()
	{
		boolean IsUse = false;

		if (chkDenno.isSelected())
			IsUse = true;

		txtSttdenno.setEnabled(IsUse);
		txtEnddenno.setEnabled(IsUse);
	}

	/**
	 * 金額チェック状態により、コントロール-金額
	 */
	private void changedchkKingaku()
	{
		boolean IsUse = false;

		if (chkKingaku.isSelected())
			IsUse = true;

		txtSttKingaku.setEnabled(IsUse);
		txtEndKingaku.setEnabled(IsUse);
	}

	/**
	 * 入力元画面チェック状態により、コントロール-入力元画面
	 */
	private void changedchkMotoGamen()
	{
		boolean IsUse = false;

		if (chkMotoGamen.isSelected())
			IsUse = true;

		cmbMotoGamen.setEnabled(IsUse);

	}

	/**
	 * 自税区分-税種/税区分ラジオボタンチェック状態により、コントロール-税種/税区分
	 */
	private void changedRadJiZeiType()
	{
		boolean IsUse = false;

		// Type, business-class and rate combos are enabled only when the group is checked and the
		// type radio is chosen. The kubun combo is enabled only when the group is checked and the
		// kubun radio is chosen. An unchecked group disables all four.
		if (chkJiZeikbn.isSelected() && radJiZeiType.isSelected())
			IsUse = true;

		if (IsUse)
		{
			cmbJiZeiType.setEnabled(true);
			cmbJiZeikJigyokbn.setEnabled(true);
			cmbJiZeiritsu.setEnabled(true);

		}
		else
		{
			cmbJiZeiType.setEnabled(false);
			cmbJiZeikJigyokbn.setEnabled(false);
			cmbJiZeiritsu.setEnabled(false);
		}

		IsUse = false;

		if (chkJiZeikbn.isSelected() && radJiZeiKbn.isSelected())
			IsUse = true;

		cmbJiZeikbn.setEnabled(IsUse);

	}

	/**
	 * 相手税区分-税種/税区分ラジオボタンチェック状態により、コントロール-税種/税区分
	 */
	private void changedRadAiteZeiType()
	{
		boolean IsUse = false;

		// Same enable rules as the own-tax handler, applied to the counterpart controls.
		if (chkAiteZeikbn.isSelected() && radAiteZeiType.isSelected())
			IsUse = true;

		if (IsUse)
		{
			cmbAiteZeiType.setEnabled(true);
			cmbAiteZeikJigyokbn.setEnabled(true);
			cmbAiteZeiritsu.setEnabled(true);
		}
		else
		{
			cmbAiteZeiType.setEnabled(false);
			cmbAiteZeikJigyokbn.setEnabled(false);
			cmbAiteZeiritsu.setEnabled(false);
		}

		IsUse = false;

		if (chkAiteZeikbn.isSelected() && radAiteZeiKbn.isSelected())
			IsUse = true;

		cmbAiteZeikbn.setEnabled(IsUse);

	}

	/**
	 *自税区分-税種コンボの変更処理
	 */
	private void changedcmbJiZeiType()
	{
		// 選択税種別により選択できる税率と事業区分を変える。

		CZeiTypeRec zeitype = (CZeiTypeRec) cmbJiZeiType.getSelectedItem();
		// For a chosen type, the business-class and rate combos are rebuilt for that type and
		// their first entry is selected when any exist. With no type, only the rate combo is
		// emptied.
		if (zeitype != null)
		{
			//事業区分配列
			CRefArray jigyoKbnArray =
				CZeiKbnRefKanri.getJigyoKbnArray(zeitype.ZeiType);
			cmbJiZeikJigyokbn.setModel(jigyoKbnArray.getComboModel());
			if (jigyoKbnArray.size() > 0)
				cmbJiZeikJigyokbn.setSelectedIndex(0);

			//税率配列

			CRefArray zeiritsuArray =
				CZeiKbnRefKanri.getZeiritsuArray(
					ZeikbnArray,
					zeitype.ZeiType,
					true);
			cmbJiZeiritsu.setModel(zeiritsuArray.getComboModel());
			if (zeiritsuArray.size() > 0)
				cmbJiZeiritsu.setSelectedIndex(0);

		}
		else
		{
			//空のcombomodel
			CRefArray nullarry = new CRefArray();
			cmbJiZeiritsu.setModel(nullarry.getComboModel());
		}
	}

	/**
	 *相手税区分-税種コンボの変更処理
	 */
	private void changedcmbAiteZeiType()
	{
		// 選択税種別により選択できる税率と事業区分を変える。

		CZeiTypeRec zeitype = (CZeiTypeRec) cmbAiteZeiType.getSelectedItem();
		// Mirrors changedcmbJiZeiType for the counterpart type, business-class and rate combos.
		if (zeitype != null)
		{
			//事業区分配列
			CRefArray jigyoKbnArray =
				CZeiKbnRefKanri.getJigyoKbnArray(zeitype.ZeiType);
			cmbAiteZeikJigyokbn.setModel(jigyoKbnArray.getComboModel());
			if (jigyoKbnArray.size() > 0)
				cmbAiteZeikJigyokbn.setSelectedIndex(0);

			//税率配列

			CRefArray zeiritsuArray =
				CZeiKbnRefKanri.getZeiritsuArray(
					ZeikbnArray,
					zeitype.ZeiType,
					true);
			cmbAiteZeiritsu.setModel(zeiritsuArray.getComboModel());
			if (zeiritsuArray.size() > 0)
				cmbAiteZeiritsu.setSelectedIndex(0);

		}
		else
		{
			//空のcombomodel
			CRefArray nullarry = new CRefArray();
			cmbAiteZeiritsu.setModel(nullarry.getComboModel());
		}
	}

	/**
	 * BodyEnd時処理
	 *
	 * @param	ecode
	 * @param	storageId
	 */
	private boolean onBodyEndShori(int ecode, int storageId)
	{
		// Reports true for every key code and modifier.
		return true;
	}

	/**
	 * Confirm時処理
	 *
	 * @param	event
	 */
	private void onConfirmShori(SyreLiaEvent event)
	{

		// NextCompo is cleared first so a confirm that passes its check gives no focus override.
		// Only the slip-number, amount, partner-code and single-account fields have confirm
		// checks.
		NextCompo = null;
		Compo = (JComponent) event.Source;

		if (Compo == txtSttdenno || Compo == txtEnddenno)
		{
			checkDenno(event);
		}
		else if (Compo == txtSttKingaku || Compo == txtEndKingaku)
		{
			checkKingaku(event);
		}
		else if (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)
		{
			checkBzTorihiki(event);
		}
		else if (Compo == txtRefKamoku)
		{
			checkTxtRefKamoku(event);
		}

	}

	/**
	 * 付箋トグルボタンの選択状態変更
	 *
	 * @param Fusenchk 選択状態
	 */
	private void fusensetSelected(boolean Fusenchk)
	{
		tgbFusen1.setSelected(Fusenchk);
		tgbFusen2.setSelected(Fusenchk);
		tgbFusen3.setSelected(Fusenchk);
		tgbFusen4.setSelected(Fusenchk);
		tgbFusen5.setSelected(Fusenchk);
		tgbFusen6.setSelected(Fusenchk);
	}

	/**
	 * 条件リセットボタンが押されたときの処理
	 *
	 */
	private void reset()
	{

		// 部門、科目の選択状態を解除
		lstBumon.clearSelection();
		// Selections are cleared explicitly, then dispContents(null) returns every group to
		// unchecked and empty without loading any element.
		treKamoku.clearSelection();

		dispContents(null);
	}

	/**
	 * 画面の初期表示オブジェクト設定
	 * @param SelObj 選択情報
	 */
	private void dispContents(CSelInfo SelObj)
	{
		// 自税区分
		chkJiZeikbn.setSelected(false);
		// Each group follows the same order: uncheck the box, run its handler to disable the
		// controls, then clear the values.
		changedchkJiZeikbn();
		// The type radio is made current and all four combos are left with no selection.
		JiZeiGroup.setSelected(radJiZeiType);
		cmbJiZeikbn.setSelectedIndex(-1);
		cmbJiZeiType.setSelectedIndex(-1);
		cmbJiZeikJigyokbn.setSelectedIndex(-1);
		cmbJiZeiritsu.setSelectedIndex(-1);

		// 相手科目
		chkKamoku.setSelected(false);
		treKamoku.clearSelection();
		changedchkKamoku();

		// 相手部門
		chkBumon.setSelected(false);
		lstBumon.clearSelection();
		changedchkBumon();

		// 相手税区分
		chkAiteZeikbn.setSelected(false);
		changedchkAiteZeikbn();
		AiteZeiGroup.setSelected(radAiteZeiType);
		cmbAiteZeikbn.setSelectedIndex(-1);
		cmbAiteZeiType.setSelectedIndex(-1);
		cmbAiteZeikJigyokbn.setSelectedIndex(-1);
		cmbAiteZeiritsu.setSelectedIndex(-1);

		// 相手取引先
		chkTorihikisaki.setSelected(false);
		changedchkTorihikisaki();

		// 摘要
		chkTekiyo.setSelected(false);
		txtTekiyo.setText("");
		changedchkTekiyo();

		// 付箋
		chkFusen.setSelected(false);
		fusensetSelected(false);
		changedchkFusen();

		// 金額
		chkKingaku.setSelected(false);
		txtSttKingaku.setText("");
		txtEndKingaku.setText("");
		changedchkKingaku();

		// 伝票番号
		chkDenno.setSelected(false);
		txtSttdenno.setText("");
		txtEnddenno.setText("");
		changedchkDenno();

		// 入力元画面
		chkMotoGamen.setSelected(false);
		changedchkMotoGamen();
		if (cmbMotoGamen.getModel().getSize() > 0)
			cmbMotoGamen.setSelectedIndex(0);

		// Each element is sent to its display method by SelType minus 1024. SelType 1026 gives 2,
		// which is the slip number. Status and closing-entry elements are matched on their raw
		// SelType, since 50-1024=-974 falls to default, where 50 and 54 are tested. Any other type
		// is ignored.
		if (SelObj != null && SelObj.SelElements.size() > 0)
		{
			// 個数
			int count = SelObj.SelElements.size();
			for (int i = 0; i < count; i++)
			{
				CSelElement elem = SelObj.SelElements.get(i);
				// 帳簿系条件は 1024 を基準とした種別
				switch (elem.SelType - 1024)
				{
					case 2 :	// 伝票番号
						dispDenno(elem);
						break;

					case 8 :	// 金額
						dispKingaku(elem);
						break;

					case 40 :	// 自税区分-税種
						dispJiZeiType(elem);
						break;

					case 42 :	// 自税区分-税区分
						dispJiZeiKbn(elem);
						break;

					case 41 :	// 相手税区分-税種
						dispAiteZeiType(elem);
						break;

					case 43 :	// 相手税区分-税区分
						dispAiteZeiKbn(elem);
						break;

					case 12 :	// 摘要
						dispTekiyo(elem);
						break;

					case 5 :	// 相手部門
						dispBumon(elem);
						break;

					case 3 :	// 相手科目
						dispKamoku(elem);
						break;

					case 9 :	// 付箋
						dispFusen(elem);
						break;

					case 18 :	// 入力元画面
						dispMotoGamen(elem);
						break;

					case 24 :	// 相手取引先
						dispTorihikisaki(elem);
						break;
					case 26 :	// 取引先テキスト
						dispTorihikisakiText(elem);
						break;
					default :
						// Reached by every SelType without a ledger case, but only 50 and 54 are
						// acted on.
						if (elem.SelType == 50)
						{
							// 伝票ステータス
							dispDenpyoStatus(elem);
						}
						else if (elem.SelType == 54)
						{
							// 決算仕訳
							dispKessan(elem);
						}
						break;
				}
			}
		}
	}

	/**
	 * 伝票番号変更チェック
	 *
	 * @param evt      発生イベント
	 */
	private void checkDenno(SyreLiaEvent evt)
	{
		CSelChoboDenNo obj = new CSelChoboDenNo();
		String stDno = null;
		String enDno = null;
		// rtn is shared with kakuteiShori and reset here, so a check that is not run leaves 0.
		rtn = 0;

		// オブジェクトに値をセット

		stDno =
			!txtSttdenno.getText().trim().equals("") ? txtSttdenno.getText() : stDno;
		enDno =
			!txtEnddenno.getText().trim().equals("")
				? txtEnddenno.getText()
				: enDno;
		// The CSelChoboDenNo is built only to validate. Blank fields pass null, and only the end
		// field runs setEnd, whose nonzero code is a message number for CMsgBox.
		obj.set(stDno, enDno);
		if (Compo == txtEnddenno)
		{
			rtn = obj.setEnd(txtEnddenno.getText());
		}

		// On Enter with a failing code, the message is shown and NextCompo points back at the same
		// field so focus stays there.
		if (evt.Command == "ENTER"
			&& (Compo == txtSttdenno || Compo == txtEnddenno)
			&& rtn != 0)
		{
			CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
			NextCompo = Compo;
			return;
		}

	}

	/**
	 * 金額変更チェック
	 *
	 * @param evt      発生イベント
	 *
	 */
	private void checkKingaku(SyreLiaEvent evt)
	{
		CSelChoboKingaku obj = new CSelChoboKingaku();
		String stKgk = null;
		String enKgk = null;
		rtn = 0;

		// オブジェクトに値をセット

		if (CSjis.AcTrim(txtSttKingaku.getText()) != null)
		{
			if (CSjis.AcTrim(txtSttKingaku.getText()).equals(""))
			{
				stKgk = null;
			}
			else
			{
				stKgk = String.valueOf(txtSttKingaku.getLong());
				txtSttKingaku.setLong(txtSttKingaku.getLong());
			}
		}

		if (CSjis.AcTrim(txtEndKingaku.getText()) != null)
		{
			if (CSjis.AcTrim(txtEndKingaku.getText()).equals(""))
			{
				enKgk = null;
			}
			else
			{
				enKgk = String.valueOf(txtEndKingaku.getLong());
				txtEndKingaku.setLong(txtEndKingaku.getLong());
			}
		}
		obj.set(stKgk, enKgk);
		// Only the end field is range-checked, through setEnd on the built object.
		if (Compo == txtEndKingaku)
		{
			rtn = obj.setEnd(enKgk);
		}

		if (evt.Command == "ENTER"
			&& (Compo == txtSttKingaku || Compo == txtEndKingaku)
			&& rtn != 0)
		{
			CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
			NextCompo = Compo;
			return;
		}
	}

	/**
	 * 相手取引先変更チェック
	 *
	 * @param evt      発生イベント
	 */
	private void checkBzTorihiki(SyreLiaEvent evt)
	{
		// The block runs unless this is Enter on a partner-code field whose code fails
		// chkBzTorihikiCD. In that case the message and focus were already handled there. For
		// example, Enter on the start field with 12a fails the code check, so nothing below runs.
		if (evt.Command != "ENTER"
			|| ((Compo != refSttBzTorihiki
				&& Compo != refEndBzTorihiki)
				|| chkBzTorihikiCD((CAcText) Compo)))
		{

			CSelChoboBzTorihikisaki obj = new CSelChoboBzTorihikisaki();
			String stCD = CSjis.AcTrim(refSttBzTorihiki.getText());
			String enCD = CSjis.AcTrim(refEndBzTorihiki.getText());

			rtn = 0;

			// Blank codes become null so the range object treats them as unset.
			if (stCD != null)
			{
				if (stCD.equals(""))
				{
					stCD = null;
				}
			}
			if (enCD != null)
			{
				if (enCD.equals(""))
				{
					enCD = null;
				}
			}

			// 開始のみ入力された場合は終了にも同じ値を設定
			if (evt.Source == refSttBzTorihiki && evt.ChangeFlg)
			{
				// A start code confirmed with a change and no end code is copied into the end
				// field, so start 100 and a blank end become the range 100 to 100.
				if (stCD != null && enCD == null)
				{
					enCD = stCD;
					refEndBzTorihiki.setText(enCD);
				}
			}

			obj.set(stCD, enCD);
			// As with slip numbers, only the end field runs setEnd, and a nonzero code shows its
			// message and keeps focus.
			if (Compo == refEndBzTorihiki)
			{
				rtn = obj.setEnd(enCD);
			}

			if (evt.Command == "ENTER"
				&& (Compo == refSttBzTorihiki
					|| Compo == refEndBzTorihiki)
				&& rtn != 0)
			{
				CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
				NextCompo = Compo;
				return;
			}
		}
	}

	/**
	 * 取引先コードチェック
	 *
	 * @param text 取引先コード入力欄
	 */
	private boolean chkBzTorihikiCD(CAcText text)
	{
		// A blank code is accepted unchanged. A code made only of digits goes through
		// CKana.zenToHanNum, is cut to 12 characters and written back, so 14 digits 12345678901234
		// become 123456789012. Anything else shows message 181 and sends focus back to the field.
		String code = text.getText().trim();

		if (code.equals(""))
		{
		}
		else if (checkNum(code))
		{
			code = CKana.zenToHanNum(code);
			if (code.length() > 12)
			{
				code = code.substring(0, 12);
			}

			text.setText(code);
		}
		else
		{
			CMsgBox.show(
				this,
				181,
				CMessages.getMessage(244),
				"CDetailsKensakuDlg");

			NextCompo = text;
			text.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * 数字のみかのチェック
	 */
	private boolean checkNum(String code)
	{
		// Character.isDigit accepts any Unicode decimal digit, not just ASCII 0 to 9. An empty
		// string returns true, though callers handle blanks first.
		int len = code.length();

		for (int i = 0; i < len; i++)
		{
			if (!Character.isDigit(code.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * 相手科目の確定時処理
	 *
	 * @param evt      発生イベント
	 */
	private void checkTxtRefKamoku(SyreLiaEvent evt)
	{
		// A changed account clears the sub-account text and record, then recomputes whether the
		// sub-account field can be edited for the new account.
		if (evt.ChangeFlg)
		{
			txtRefHKamoku.setText("");
			txtRefHKamoku.setRefRec(null);
		}
		settxtRefHKamokuEnabled();
	}

	/**
	 * 相手補助科目のEnabled設定
	 */
	private void settxtRefHKamokuEnabled()
	{
		// The sub-account field is editable only when the group is checked, the account field is
		// enabled and the chosen account has sub-accounts. Each branch sets editability, then
		// copies it into the enabled state.
		if (chkKamoku.isSelected() && txtRefKamoku.isEnabled())
		{
			CKamokuRec kamoku = (CKamokuRec) txtRefKamoku.getRefRec();
			if (kamoku != null && kamoku.hasHojokamoku())
			{
				txtRefHKamoku.setAcEditable(true);
				txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
			}
			else
			{
				txtRefHKamoku.setAcEditable(false);
				txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
			}
		}
		else
		{
			txtRefHKamoku.setAcEditable(false);
			txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
		}
	}

	/**
	 * エントリデータを条件として設定
	 */
	private boolean kakuteiShori()
	{

		//最後に返す Selinfo
		FinalSelInfo = new CSelInfo();
		// Groups are read in a fixed order: own tax, counterpart tax, slip number, amount,
		// department, summary, sticky notes, account, input screen, partner, then status and
		// closing entries. The first failed check returns false with NextCompo set.
		CSelChoboJiZeiType chozeitype;
		CSelChoboJiZeiKbn chozeikbn;
		CSelChoboAiteZeiType choaitetype;
		CSelChoboAiteZeiKbn choaitekbn;
		CSelChoboDenNo chodenno;
		CSelChoboKingaku chokin;
		CSelChoboBumon chobumon;
		CSelChoboTekiyoText chotekiyo;
		CSelChoboFusen chofusen;
		CSelChoboKamoku chokamoku;
		CSelChoboMotoGamen chomotogamen;
		CSelChoboBzTorihikiText tText;
		CSelChoboBzTorihikisaki toriRange;

		//自税区分
		if (chkJiZeikbn.isSelected())
		{
			// In type mode the type ID is always stored. The rate becomes -1.0 when nothing or the
			// all entry is chosen, and JigyoKbn becomes -1 when the type has no business class or
			// the all entry is chosen. No element is added when no type is selected.
			if (radJiZeiType.isSelected())
			{
				chozeitype = new CSelChoboJiZeiType();
				CZeiTypeRec zeitype =
					(CZeiTypeRec) cmbJiZeiType.getSelectedItem();
				if (zeitype != null)
				{
					chozeitype.ZeiType = zeitype.ZeiType;

					CZeiRitsuRec zeiritsu =
						(CZeiRitsuRec) cmbJiZeiritsu.getSelectedItem();
					if (zeiritsu != null && !CZeiRitsuRec.isSubete(zeiritsu.ID))
					{
						chozeitype.Zeiritsu = zeiritsu.Zeiritsu;
					}
					else
					{
						chozeitype.Zeiritsu = -1.0;
					}

					if (zeitype.JigyoKbnAri)
					{
						CRefRec jigyokbn =
							(CRefRec) cmbJiZeikJigyokbn.getSelectedItem();
						if (jigyokbn != null
							&& !CZeiRitsuRec.isSubete(jigyokbn.ID))
						{
							// The business-class record ID text is parsed as the numeric class, so
							// ID 3 stores JigyoKbn 3.
							chozeitype.JigyoKbn =
								Integer.parseInt(jigyokbn.ID);
						}
						else
						{
							chozeitype.JigyoKbn = -1;
						}
					}
					else
					{
						chozeitype.JigyoKbn = -1;

					}
					// The IDs are computed from ZeikbnArray and the fields just set, so ZeiType,
					// Zeiritsu and JigyoKbn must be filled before this call.
					chozeitype.IDs =
						CZeiKbnRefKanri.getZeikbnIDs(
							ZeikbnArray,
							chozeitype);
					//生成したオブジェクトを選択情報に設定
					FinalSelInfo.SelElements.add(chozeitype);
				}
			}
			else
			{
				// Kubun mode stores the single chosen kubun ID. With nothing selected, no element
				// is added.
				CRefRec zeikbn = (CRefRec) cmbJiZeikbn.getSelectedItem();
				if (zeikbn != null)
				{
					chozeikbn = new CSelChoboJiZeiKbn();
					chozeikbn.add(zeikbn.ID);
					//生成したオブジェクトを選択情報に設定
					FinalSelInfo.SelElements.add(chozeikbn);
				}
			}

		}

		//相手税区分
		if (chkAiteZeikbn.isSelected())
		{
			// Same rules as the own tax group, using the counterpart combos and element types.
			if (radAiteZeiType.isSelected())
			{
				choaitetype = new CSelChoboAiteZeiType();
				CZeiTypeRec zeitype =
					(CZeiTypeRec) cmbAiteZeiType.getSelectedItem();
				if (zeitype != null)
				{
					choaitetype.ZeiType = zeitype.ZeiType;

					CZeiRitsuRec zeiritsu =
						(CZeiRitsuRec) cmbAiteZeiritsu.getSelectedItem();
					if (zeiritsu != null && !CZeiRitsuRec.isSubete(zeiritsu.ID))
					{
						choaitetype.Zeiritsu = zeiritsu.Zeiritsu;
					}
					else
					{
						choaitetype.Zeiritsu = -1.0;
					}

					if (zeitype.JigyoKbnAri)
					{
						CRefRec jigyokbn =
							(CRefRec) cmbAiteZeikJigyokbn.getSelectedItem();
						if (jigyokbn != null
							&& !CZeiRitsuRec.isSubete(jigyokbn.ID))
						{
							choaitetype.JigyoKbn =
								Integer.parseInt(jigyokbn.ID);
						}
						else
						{
							choaitetype.JigyoKbn = -1;
						}
					}
					else
					{
						choaitetype.JigyoKbn = -1;

					}
					choaitetype.IDs =
						CZeiKbnRefKanri.getZeikbnIDs(
							ZeikbnArray,
							choaitetype);
					//生成したオブジェクトを選択情報に設定
					FinalSelInfo.SelElements.add(choaitetype);
				}
			}
			else
			{
				CRefRec zeikbn = (CRefRec) cmbAiteZeikbn.getSelectedItem();
				if (zeikbn != null)
				{
					choaitekbn = new CSelChoboAiteZeiKbn();
					choaitekbn.add(zeikbn.ID);
					//生成したオブジェクトを選択情報に設定
					FinalSelInfo.SelElements.add(choaitekbn);
				}
			}

		}

		//伝票番号

		if (chkDenno.isSelected())
		{
			chodenno = new CSelChoboDenNo();

			// The code checked is the one returned by setEnd. A nonzero code shows its message and
			// sends focus to the end field. The element is added only when at least one bound was
			// set.
			rtn = chodenno.setStart(txtSttdenno.getText());

			rtn = chodenno.setEnd(txtEnddenno.getText());
			if (rtn != 0)
			{
				CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
				this.NextCompo = txtEnddenno;
				return false;
			}

			if (chodenno.startIsSetted() || chodenno.endIsSetted())
			{
				//生成したオブジェクトを選択情報に設定
				FinalSelInfo.SelElements.add(chodenno);
			}

		}

		//金額

		if (chkKingaku.isSelected())
		{
			chokin = new CSelChoboKingaku();

			// Blank amounts pass null. Otherwise the long value is passed as text, so a field
			// holding 1,000 would pass 1000.
			if (CSjis.AcTrim(txtSttKingaku.getText()) != null)
			{
				if (CSjis.AcTrim(txtSttKingaku.getText()).equals(""))
				{
					rtn = chokin.setStart(null);
				}
				else
				{
					rtn = chokin.setStart(String.valueOf(txtSttKingaku.getLong()));
				}
			}

			if (CSjis.AcTrim(txtEndKingaku.getText()) != null)
			{
				if (CSjis.AcTrim(txtEndKingaku.getText()).equals(""))
				{
					rtn = chokin.setEnd(null);
				}
				else
				{
					rtn = chokin.setEnd(String.valueOf(txtEndKingaku.getLong()));
				}
			}

			// A failing code sends focus to the end amount, and the element is added only when a
			// bound is set.
			if (rtn != 0)
			{
				CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
				NextCompo = txtEndKingaku;
				return false;
			}

			if (chokin.startIsSetted() || chokin.endIsSetted())
			{
				//生成したオブジェクトを選択情報に設定
				FinalSelInfo.SelElements.add(chokin);
			}
		}

		//相手部門
		if (chkBumon.isSelected())
		{
			// Each selected department's ID is added. An empty selection adds nothing even while
			// the box is checked.
			if (!lstBumon.isSelectionEmpty())
			{
				chobumon = new CSelChoboBumon();

				Object[] selected = lstBumon.getSelectedValues();

				for (int i = 0; i < selected.length; i++)
				{
					CRefRec obj = (CRefRec) selected[i];
					chobumon.add(obj.ID);
				}
				//生成したオブジェクトを選択情報に設定
				FinalSelInfo.SelElements.add(chobumon);
			}
		}

		//摘要
		if (chkTekiyo.isSelected())
		{
			// Only trailing spaces are removed, so leading spaces stay in the search text. Text
			// that is only spaces adds no element.
			String tekiyo = CSjis.AcRightTrim(txtTekiyo.getText());

			if (!(tekiyo == null || CSjis.AcTrim(tekiyo).equals("")))
			{
				chotekiyo = new CSelChoboTekiyoText();
				chotekiyo.add(tekiyo);
				//生成したオブジェクトを選択情報に設定
				FinalSelInfo.SelElements.add(chotekiyo);
			}
		}

		//付箋
		if (chkFusen.isSelected())
		{
			// The element is added even with no toggle pressed. Pressing toggles 2 and 6, for
			// example, gives codes {1} with JokenNotUse true.
			chofusen = new CSelChoboFusen();

			if (tgbFusen1.isSelected())
				chofusen.add(new Short((short) 0));
			if (tgbFusen2.isSelected())
				chofusen.add(new Short((short) 1));
			if (tgbFusen3.isSelected())
				chofusen.add(new Short((short) 2));
			if (tgbFusen4.isSelected())
				chofusen.add(new Short((short) 3));
			if (tgbFusen5.isSelected())
				chofusen.add(new Short((short) 4));
			if (tgbFusen6.isSelected())
				chofusen.setJokenNotUse(true);
			else
				chofusen.setJokenNotUse(false);
			//生成したオブジェクトを選択情報に設定
			FinalSelInfo.SelElements.add(chofusen);
		}

		//相手科目
		if (chkKamoku.isSelected())
		{
			// Tree selections and the single-account field combine into one element. A new element
			// is created when only the single field is set, and nothing is added when both are
			// empty.
			chokamoku = null;
			if (!treKamoku.isSelectionEmpty())
			{
				chokamoku =
					CSelGetSupport.createSelChoboKamoku(
						treKamoku.getSelectionList());
			}

			if (txtRefKamoku.getRefRec() != null)
			{
				if (chokamoku == null)
					chokamoku = new CSelChoboKamoku();

				CKamokuRec kamoku = (CKamokuRec) txtRefKamoku.getRefRec();
				CHojokamokuRec hojokamoku =
					(CHojokamokuRec) txtRefHKamoku.getRefRec();
				CSelHojokamokuRec obj = null;
				// With a sub-account chosen, its own KamokuID and ID are stored. Otherwise the
				// account ID is stored with a null sub-account.
				if (hojokamoku == null)
				{
					obj = new CSelHojokamokuRec(kamoku.ID, null);
				}
				else
				{
					obj =
						new CSelHojokamokuRec(
							hojokamoku.KamokuID,
							hojokamoku.ID);
				}
				chokamoku.TanitsuKamoku = obj;
			}
			//生成したオブジェクトを選択情報に設定
			if (chokamoku != null)
			{
				FinalSelInfo.SelElements.add(chokamoku);
			}

		}

		//入力元画面グループ
		if (chkMotoGamen.isSelected())
		{
			// The chosen screen name maps to a pair of codes that is stored in order.
			// dispMotoGamen later reads index 0 to find the combo entry again.
			int[] values =
				CDenpyoLink.getNyuryokuMotoChoboSubCDs(
					(String) cmbMotoGamen.getSelectedItem());

			if (values != null)
			{
				chomotogamen = new CSelChoboMotoGamen();
				chomotogamen.add(new Integer(values[0]));
				chomotogamen.add(new Integer(values[1]));
				FinalSelInfo.SelElements.add(chomotogamen);
			}
		}

		//相手取引先
		if (CAppInfo.getAppInfo().isTorihikiZanKanri())
		{
			if (chkTorihikisaki.isSelected())
			{
				// Both code fields are checked and possibly rewritten by chkBzTorihikiCD before
				// their text is read, so the range uses the rewritten codes.
				if (!chkBzTorihikiCD(refSttBzTorihiki))
				{
					return false;
				}
				if (!chkBzTorihikiCD(refEndBzTorihiki))
				{
					return false;
				}

				toriRange = new CSelChoboBzTorihikisaki();

				// Blank bounds are passed as null, and each nonblank code is passed as trimmed.
				String stCD = CSjis.AcTrim(refSttBzTorihiki.getText());
				if (stCD != null)
				{

					if (stCD.equals(""))
					{
						rtn = toriRange.setStart(null);
					}
					else
					{
						rtn = toriRange.setStart(stCD);
					}
				}
				String enCD = CSjis.AcTrim(refEndBzTorihiki.getText());
				if (enCD != null)
				{
					if (enCD.equals(""))
					{
						rtn = toriRange.setEnd(null);
					}
					else
					{
						rtn = toriRange.setEnd(enCD);
					}
				}

				// A failing code shows its message and moves focus to the end code field.
				if (rtn != 0)
				{

					CMsgBox.show(this, rtn, "", "CDetailsKensakuDlg");
					refEndBzTorihiki.requestFocus();
					NextCompo = refEndBzTorihiki;
					return false;
				}

				if (toriRange.startIsSetted() || toriRange.endIsSetted())
				{
					// 生成したオブジェクトを選択情報に設定
					FinalSelInfo.SelElements.add(toriRange);
				}

			}
		}
		else
		{
			if (chkTorihikisaki.isSelected())
			{
				// Text mode adds the trimmed partner text only when it is not empty.
				String HojoOrMeisai = CSjis.AcTrim(txtTorihikiText.getText());
				if (HojoOrMeisai.length() > 0)
				{
					tText = new CSelChoboBzTorihikiText();
					tText.add(HojoOrMeisai);
					//生成したオブジェクトを選択情報に設定
					FinalSelInfo.SelElements.add(tText);
				}
			}
		}
		// 伝票ステータス指定
		CSelDenpyoStatus sels = new CSelDenpyoStatus();

		// A status element is always added: 2 for the main-slip radio or when the status group is
		// absent, and 7 for the all radio.
		if (mOutStatus)
		{
			sels.setDenpyoStatus(2);
			if (radStatusHonDenpyo.isSelected())
			{
				sels.setDenpyoStatus(2);
			}
			else if (radStatusAll.isSelected())
			{
				sels.setDenpyoStatus(7);
			}
		}
		else
		{
			//条件なし＝本伝票セット
			sels.setDenpyoStatus(2);
		}

		//生成したオブジェクトを選択情報に設定
		FinalSelInfo.SelElements.add(sels);

		//決算仕訳が表示されている場合
		if (pnlKessanFGSub.isVisible())
		{
			// Added only while the closing-entry panel is visible. Any state other than include or
			// not include is sent as only.
			CSelChoboKessan choKessan = new CSelChoboKessan();

			if (radKessanInclude.isSelected())
			{
				choKessan.setKessanInclude();
			}
			else if (radKessanNotInclude.isSelected())
			{
				choKessan.setKessanNotInclude();
			}
			else
			{	//・・・radKessanOnly.isSelected()
				choKessan.setKessanOnly();
			}

			//生成したオブジェクトを選択情報に設定
			FinalSelInfo.SelElements.add(choKessan);
		}

		// Reached only when every checked group passed its checks.
		return true;
	}

	/**
	 * 伝票番号をダイアログに表示する。
	 * @param elem  伝票番号を含む集計詳細オブジェクト
	 */
	private void dispDenno(CSelElement elem)
	{
		CSelDenNo obj = (CSelDenNo) elem;
		boolean chked = false;
		long work;

		// The checkbox is ticked only if a bound was restored, and the handler then enables the
		// fields to match.
		if (((CSelRange) obj).startIsSetted())
		{
			work = obj.getStart();
			txtSttdenno.setText(Long.toString(work));
			chked = true;
		}
		if (((CSelRange) obj).endIsSetted())
		{
			work = obj.getEnd();
			txtEnddenno.setText(Long.toString(work));
			chked = true;
		}
		chkDenno.setSelected(chked);
		changedchkDenno();
	}

	/**
	 * 金額をダイアログに表示する。
	 * @param elem  金額を含む集計詳細オブジェクト
	 */
	private void dispKingaku(CSelElement elem)
	{
		CSelKingaku obj = (CSelKingaku) elem;
		boolean chked = false;
		long work;

		// Bounds are restored with setLong so they show in the field's amount format. An element
		// with no bound leaves the group unchecked.
		if (((CSelRange) obj).startIsSetted())
		{
			work = obj.getStart();
			txtSttKingaku.setLong(work);
			chked = true;
		}
		if (((CSelRange) obj).endIsSetted())
		{
			work = obj.getEnd();
			txtEndKingaku.setLong(work);
			chked = true;
		}
		chkKingaku.setSelected(chked);
		changedchkKingaku();
	}

	/**
	 * 自税区分-税種をダイアログに表示する。
	 * @param elem  自税区分-税種を含む集計詳細オブジェクト
	 */
	private void dispJiZeiType(CSelElement elem)
	{
		// Checkbox and radio are set before the combos are filled, and the handler at the end
		// enables controls to match.
		chkJiZeikbn.setSelected(true);
		JiZeiGroup.setSelected(radJiZeiType);

		CSelChoboJiZeiType obj = (CSelChoboJiZeiType) elem;

		CZeiTypeRec zeitype =
			(CZeiTypeRec) ZeitypeArray.get(String.valueOf(obj.ZeiType));
		if (zeitype == null)
		{
			cmbJiZeiType.setSelectedIndex(-1);
		}
		else
		{
			cmbJiZeiType.setSelectedItem(zeitype);
			//事業区分配列
			CRefArray jigyoKbnArray =
				CZeiKbnRefKanri.getJigyoKbnArray(zeitype.ZeiType);
			cmbJiZeikJigyokbn.setModel(jigyoKbnArray.getComboModel());
			// A JigyoKbn of -1, or a value not in the array, selects the first entry.
			if (obj.JigyoKbn == -1)
			{
				cmbJiZeikJigyokbn.setSelectedIndex(0);
			}
			else
			{
				CRefRec rec =
					jigyoKbnArray.get(String.valueOf(obj.JigyoKbn));
				if (rec == null)
				{
					cmbJiZeikJigyokbn.setSelectedIndex(0);
				}
				else
				{
					cmbJiZeikJigyokbn.setSelectedItem(rec);
				}
			}

			//税率配列

			CRefArray zeiritsuArray =
				CZeiKbnRefKanri.getZeiritsuArray(
					ZeikbnArray,
					zeitype.ZeiType,
					true);
			cmbJiZeiritsu.setModel(zeiritsuArray.getComboModel());
			// The rate lookup key is String.valueOf of the stored double, so 8.0 looks up 8.0. A
			// -1 or unmatched rate selects the first entry.
			if (obj.Zeiritsu == -1)
			{
				cmbJiZeiritsu.setSelectedIndex(0);
			}
			else
			{
				CRefRec rec =
					zeiritsuArray.get(String.valueOf(obj.Zeiritsu));
				if (rec == null)
				{
					cmbJiZeiritsu.setSelectedIndex(0);
				}
				else
				{
					cmbJiZeiritsu.setSelectedItem(rec);
				}

			}

		}
		changedchkJiZeikbn();
	}

	/**
	 * 自税区分-税区分をダイアログに表示する。
	 * @param elem  自税区分-税区分を含む集計詳細オブジェクト
	 */
	private void dispJiZeiKbn(CSelElement elem)
	{
		// The kubun radio is chosen and the combo is set from the stored ID before the enable
		// state is refreshed.
		chkJiZeikbn.setSelected(true);
		JiZeiGroup.setSelected(radJiZeiKbn);

		CSelChoboJiZeiKbn obj = (CSelChoboJiZeiKbn) elem;
		int count = obj.size();

		CRefRec zeikbn = null;

		for (int i = 0; i < count; i++)
		{
			zeikbn = ZeikbnArray.get(obj.get(i).toString());
		}

		if (zeikbn != null)
		{
			cmbJiZeikbn.setSelectedItem(zeikbn);
		}
		changedchkJiZeikbn();
	}

	/**
	 * 相手税区分-税種をダイアログに表示する。
	 * @param elem  相手税区分-税種を含む集計詳細オブジェクト
	 */
	private void dispAiteZeiType(CSelElement elem)
	{
		chkAiteZeikbn.setSelected(true);
		AiteZeiGroup.setSelected(radAiteZeiType);

		CSelChoboAiteZeiType obj = (CSelChoboAiteZeiType) elem;

		CZeiTypeRec zeitype =
			(CZeiTypeRec) ZeitypeArray.get(String.valueOf(obj.ZeiType));
		// For an unknown type, the combo is cleared, the enable state is refreshed and the method
		// returns before touching the other combos.
		if (zeitype == null)
		{
			cmbAiteZeiType.setSelectedIndex(-1);
			changedchkAiteZeikbn();
			return;
		}
		else
		{
			cmbAiteZeiType.setSelectedItem(zeitype);
		}

		//事業区分配列
		CRefArray jigyoKbnArray =
			CZeiKbnRefKanri.getJigyoKbnArray(zeitype.ZeiType);
		cmbAiteZeikJigyokbn.setModel(jigyoKbnArray.getComboModel());
		if (obj.JigyoKbn == -1)
		{
			cmbAiteZeikJigyokbn.setSelectedIndex(0);
		}
		else
		{
			CRefRec rec =
				jigyoKbnArray.get(String.valueOf(obj.JigyoKbn));
			if (rec == null)
			{
				cmbAiteZeikJigyokbn.setSelectedIndex(0);
			}
			else
			{
				cmbAiteZeikJigyokbn.setSelectedItem(rec);
			}
		}

		//税率配列

		CRefArray zeiritsuArray =
			CZeiKbnRefKanri.getZeiritsuArray(
				ZeikbnArray,
				zeitype.ZeiType,
				true);
		cmbAiteZeiritsu.setModel(zeiritsuArray.getComboModel());
		// Unlike the own-tax display, an unmatched rate here leaves the rate combo with no
		// selection rather than the first entry.
		if (obj.Zeiritsu == -1)
		{
			cmbAiteZeiritsu.setSelectedIndex(0);
		}
		else
		{
			CRefRec rec =
				zeiritsuArray.get(String.valueOf(obj.Zeiritsu));
			if (rec == null)
			{
				cmbAiteZeiritsu.setSelectedIndex(-1);
			}
			else
			{
				cmbAiteZeiritsu.setSelectedItem(rec);
			}

		}

		changedchkAiteZeikbn();
	}

	/**
	 * 相手税区分-税区分をダイアログに表示する。
	 * @param elem  相手税区分-税区分を含む集計詳細オブジェクト
	 */
	private void dispAiteZeiKbn(CSelElement elem)
	{
		// Counterpart version of dispJiZeiKbn, using the counterpart radio and combo.
		chkAiteZeikbn.setSelected(true);
		AiteZeiGroup.setSelected(radAiteZeiKbn);

		CSelChoboAiteZeiKbn obj = (CSelChoboAiteZeiKbn) elem;
		int count = obj.size();

		CRefRec zeikbn = null;

		for (int i = 0; i < count; i++)
		{
			zeikbn = ZeikbnArray.get(obj.get(i).toString());
		}
		if (zeikbn != null)
		{
			cmbAiteZeikbn.setSelectedItem(zeikbn);
		}
		changedchkAiteZeikbn();
	}

	/**
	 * 摘要をダイアログに表示する。
	 * @param elem  摘要を含む集計詳細オブジェクト
	 */
	private void dispTekiyo(CSelElement elem)
	{
		CSelEnum list = (CSelEnum) elem;
		int count = list.size();
		for (int i = 0; i < count; i++)
		{
			txtTekiyo.setText(
				list.IDs.elementAt(i).toString());
		}
		for (int i = 0; i < count; i++)
		{
			txtTekiyo.setText(
				list.IDs.elementAt(i).toString());
		}
		// The field is enabled and the box checked before the handler, so the restored text ends
		// up editable.
		txtTekiyo.setEnabled(true);
		chkTekiyo.setSelected(true);
		changedchkTekiyo();
	}

	/**
	 * 相手部門をダイアログに表示する。
	 * @param elem  相手部門を含む集計詳細オブジェクト
	 */
	private void dispBumon(CSelElement elem)
	{
		CSelEnum list = (CSelEnum) elem;
		int count = list.size();
		CRefRec rec = null;
		int[] indexs = new int[count];

		// Each stored ID is resolved to its position in BumonArray. IDs at positions 2 and 5
		// select both rows and scroll to row 2. An element with no IDs leaves the group unchecked.
		if (count > 0)
		{
			for (int i = 0; i < count; i++)
			{
				rec = BumonArray.get(list.get(i).toString());
				indexs[i] = BumonArray.indexOf(rec);
			}
			lstBumon.setSelectedIndices(indexs);

			lstBumon.ensureIndexIsVisible(indexs[0]);
			chkBumon.setSelected(true);
			changedchkBumon();
		}

	}

	/**
	 * 相手科目をダイアログに表示する。
	 * @param elem  相手科目を含む集計詳細オブジェクト
	 */
	private void dispKamoku(CSelElement elem)
	{
		// Each stored pair is resolved to a node: the account table when HojokamokuID is null,
		// otherwise that account's sub-account table. Only nodes with a tree path are kept.
		CRefArray HojokamokuArray = CRefTables.getKamoku(Nendo.getKishu());
		CRefArray Hojokamokus = null;

		CSelHojokamokuRec rec = null;
		int count = ((CSelEnum) elem).size();
		TreePath[] paths = new TreePath[count];
		TreePath path = null;
		String hojokamokuCD = null;
		String kamokuCD = null;
		CRefRec node = null;
		int pathCount = 0;

		for (int i = 0; i < count; i++)
		{
			kamokuCD = ((CSelHojokamokuRec) ((CSelEnum) elem).get(i)).KamokuID;
			hojokamokuCD = ((CSelHojokamokuRec) ((CSelEnum) elem).get(i)).HojokamokuID;

			if (hojokamokuCD == null)
			{
				node = HojokamokuArray.get(kamokuCD);
			}
			else
			{
				Hojokamokus = CRefTables.getHojokamoku(kamokuCD);
				node = Hojokamokus.get(hojokamokuCD);
			}
			path = null;
			if (node != null)
			{
				path = treKamoku.getPathToRoot(node);
			}

			if (path != null)
			{
				paths[pathCount++] = path;
			}
		}
		// The kept paths are compacted before selection, so 3 stored pairs with 2 resolved select
		// 2 paths and scroll to the first.
		if (pathCount != 0)
		{
			TreePath[] selectedPaths = new TreePath[pathCount];
			if (count == pathCount)
			{
				selectedPaths = paths;
			}
			else
			{
				for (int i = 0; i < pathCount; i++)
					selectedPaths[i] = paths[i];
			}

			treKamoku.setMySelectionPaths(selectedPaths);
			if (selectedPaths.length > 0)
			{
				treKamoku.scrollPathToVisible(selectedPaths[0]);
			}
		}
		// The single account and optional sub-account are restored into the text fields with their
		// records, so kakuteiShori can read them back.
		rec = ((CSelKamoku) elem).TanitsuKamoku;
		if (rec != null && rec.KamokuID != null)
		{
			CRefRec kamowk = HojokamokuArray.get(rec.KamokuID);

			if (kamowk != null)
			{ //科目ｺｰﾄﾞ
				txtRefKamoku.setRefRec(kamowk);
				txtRefKamoku.setText(kamowk.HyojiMeisho);
			}

			if (rec.HojokamokuID != null)
			{
				Hojokamokus = CRefTables.getHojokamoku(rec.KamokuID);
				kamowk = Hojokamokus.get(rec.HojokamokuID);
				if (kamowk != null)
				{
					txtRefHKamoku.setRefRec(kamowk);
					txtRefHKamoku.setText(kamowk.HyojiMeisho);
				}
			}
		}

		// The group is checked only when a tree path or a single account was restored, and the
		// handler then sets enable states, including the sub-account field.
		if (pathCount != 0 || (rec != null && rec.KamokuID != null))
		{
			chkKamoku.setSelected(true);
		}
		changedchkKamoku();
	}

	/**
	 * 付箋をダイアログに表示する。
	 * @param elem  付箋を含む集計詳細オブジェクト
	 */
	private void dispFusen(CSelElement elem)
	{
		CSelFusen list = (CSelFusen) elem;
		// All toggles are cleared first, then codes 0 to 4 press toggles 1 to 5 and other codes
		// are ignored. The group is checked even when no code matched.
		fusensetSelected(false);

		for (int i = 0; i < list.size(); i++)
		{
			switch (Short.parseShort(list.get(i).toString()))
			{
				case 0 :
					tgbFusen1.setSelected(true);
					break;
				case 1 :
					tgbFusen2.setSelected(true);
					break;
				case 2 :
					tgbFusen3.setSelected(true);
					break;
				case 3 :
					tgbFusen4.setSelected(true);
					break;
				case 4 :
					tgbFusen5.setSelected(true);
					break;
				default :
					break;
			}
		}
		if (list.isJokenNotUse())
			tgbFusen6.setSelected(true);

		chkFusen.setSelected(true);
		changedchkFusen();
	}

	/**
	 * 入力元画面をダイアログに表示する。
	 * @param elem  入力元画面を含む集計詳細オブジェクト
	 */
	private void dispMotoGamen(CSelElement elem)
	{
		CSelMotoGamen list = (CSelMotoGamen) elem;

		// Only the first stored code is used to find the combo index.
		int[] subCDs = new int[2];
		subCDs[0] = ((Integer) list.get(0)).intValue();
		subCDs[1] = ((Integer) list.get(1)).intValue();

		cmbMotoGamen.setSelectedIndex(
			CDenpyoLink.getNyuryokuMotoCMIndex(
				subCDs[0],
				cmbMotoGamen.getModel()));

		chkMotoGamen.setSelected(true);
		changedchkMotoGamen();
	}

	/**
	 * 相手取引先をダイアログに表示する。
	 * @param obj  相手取引先を含む集計詳細オブジェクト
	 */
	private void dispTorihikisaki(CSelElement obj)
	{
		String stCD = (String) ((CSelRange) obj).StObj;
		String enCD = (String) ((CSelRange) obj).EnObj;

		// The range is shown and the group checked only when at least one bound is non-blank.
		if (stCD.trim().length() > 0 || enCD.trim().length() > 0)
		{
			refSttBzTorihiki.setText(stCD);
			refEndBzTorihiki.setText(enCD);

			refSttBzTorihiki.setEnabled(true);
			refEndBzTorihiki.setEnabled(true);
			chkTorihikisaki.setSelected(true);

			changedchkTorihikisaki();
		}
	}

	/**
	 * 取引先テキストをダイアログに表示する。
	 * @param elem  取引先テキストを含む集計詳細オブジェクト
	 */
	private void dispTorihikisakiText(CSelElement elem)
	{
		CSelEnum list = (CSelEnum) elem;
		int count = list.size();
		for (int i = 0; i < count; i++)
		{
			txtTorihikiText.setText(
				list.IDs.elementAt(i).toString());
		}

		// The field is enabled and the box checked, then the handler runs for the current mode.
		txtTorihikiText.setEnabled(true);
		chkTorihikisaki.setSelected(true);
		changedchkTorihikisaki();
	}

	/**
	 * 伝票ステータスをダイアログに表示する
	 *
	 * @param elem  伝票ステータス情報
	 */
	private void dispDenpyoStatus(CSelElement elem)
	{
		CSelDenpyoStatus list = (CSelDenpyoStatus) elem;
		// The all radio is chosen only when the status has pending, approval and denial together.
		// Any other combination shows the main-slip radio.
		if (list.hasPENDING() && list.hasAPPROVAL() && list.hasDENIAL())
		{
			grpStatus.setSelected(radStatusAll);
		}
		else
		{
			grpStatus.setSelected(radStatusHonDenpyo);
		}
	}

	/**
	 * 決算仕訳をダイアログに表示する
	 *
	 * @param elem  決算仕訳情報
	 */
	private void dispKessan(CSelElement elem)
	{
		CSelChoboKessan list = (CSelChoboKessan) elem;
		// A closing-entry element matching none of the three states leaves the radios as they
		// were.
		if (list.isKessanInclude())
		{
			grpKessan.setSelected(radKessanInclude);
		}
		else if (list.isKessanNotInclude())
		{
			grpKessan.setSelected(radKessanNotInclude);
		}
		else if (list.isKessanOnly())
		{
			grpKessan.setSelected(radKessanOnly);
		}
	}

	/**
	 * Initialize the Kamoku array
	 *
	 * @return 科目のポップアップリスト、科目がなければ null
	 */
	private CPopupRefSortList getKamokuArray()
	{

		// The account table is fetched once and cached. An empty or missing table gives no popup
		// list.
		if (KamokuArray == null)
		{
			//Get the Kamoku array
			KamokuArray = CRefTables.getKamoku();
		}

		if (KamokuArray == null || KamokuArray.getSize() == 0)
		{
			return null;
		}
		//成功
		return new CPopupRefSortList(this, KamokuArray, null);
	} //getKamokuArray()

	/**
	 * Initialize the HKamoku array
	 *
	 * @return 補助科目のポップアップリスト、補助科目がなければ null
	 */
	private CPopupRefSortList getHKamokuArray()
	{
		//No need to retrieve anything if no Kamoku is selected
		CKamokuRec Kamoku = (CKamokuRec) txtRefKamoku.getRefRec();
		// With no account chosen, or an account without sub-accounts, there is no list. Otherwise
		// the period's sub-accounts are filtered to those the summable departments may see.
		if (Kamoku == null || !Kamoku.hasHojokamoku())
		{
			return null;
		}
		//Get the HKamoku array
		//会計期コード取得
		CDateRec kishu = Nendo.getKishu();

		//参照可能な補助科目取得
		HKamokuArray =
			CRefTables.getHojokamoku(Kamoku.ID, kishu).canReferByBumon(
				RefTables,
				MySumBumonCDs);

		if (HKamokuArray == null || HKamokuArray.getSize() == 0)
		{
			return null;
		}
		//成功
		return new CPopupRefSortList(this, HKamokuArray, null);
	} //getHKamokuArray()

	/**
	 * Set this dialog's location
	 */
	void setMyLocation()
	{
		Dimension mSize = this.getSize();

		// 画面サイズを超えないように調整して中央に配置
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// The size is clamped to the screen before centering. A 780x740 dialog on a 1920x1080
		// screen lands at (570,170), and a dialog taller than the screen lands at y 0.
		if (mSize.height > s.height)
			mSize.height = s.height;
		if (mSize.width > s.width)
			mSize.width = s.width;
		this.setLocation(
			(s.width - mSize.width) / 2,
			(s.height - mSize.height) / 2);
	} //setMyLocation



	/**
	 * 詳細検索条件画面用KeyPressed
	 *
	 */
	void this_keyPressed(KeyEvent e)
	{

		// Shortcut keys run the same handlers as the buttons. Escape is treated like F12.
		if (e.getKeyCode() == KeyEvent.VK_F5)
		{
			btnOK_entered();
		}
		//条件リセット実行
		else if (e.getKeyCode() == KeyEvent.VK_F7)
		{
			btnReset_entered();
		}
		//ヘルプ実行
		else if (e.getKeyCode() == KeyEvent.VK_F1)
		{
			btnHelp_entered();
		}
		//キャンセル実行
		else if (
			e.getKeyCode() == KeyEvent.VK_F12
				| e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			btnCancel_entered();
		}

	}

	/**
	 * カレントコンポーネントの取得
	 *
	 * @return JComponent     カレントコンポーネント。
	 */
	private JComponent getCurrentCompo()
	{
		// Before any field has gained focus, the marker is drawn around the account checkbox.
		if (CurrentField != null)
		{
			return (JComponent) CurrentField;
		}
		else
		{
			return chkKamoku;
		}

	}

	/**
	 * パネルを再描画
	 *
	 * @param graphics     グラフィクスのコピー。
	 */
	public void paint(Graphics graphics)
	{
		// The superclass paints first, so the current-field marker is drawn on top.
		super.paint(graphics);
		CCommon.paintCurCompo(this, graphics, getCurrentCompo());
	}

	/**
	 * 部門管理でない場合は部門チェックを外す
	 */
	private void setchkBumonEnabled()
	{
		// Only unchecks the box. The department list's enabled state is left as dispContents set
		// it.
		if (!Nendo.isBumonKanri())
		{
			chkBumon.setSelected(false);
		}
	}

	void this_windowActivated(WindowEvent e)
	{
	}

	/* (非 Javadoc)
	 * @see java.awt.Component#setSize(java.awt.Dimension)
	 */
	public void setSize(Dimension d)
	{
		// Every size request is enlarged by the platform adjustment, so the constructor's 756x711
		// becomes 756+adjsize[0] by 711+adjsize[1].
		int[] adjsize = CAcConstant.getAdjustSize(this);
		Dimension dim = new Dimension(d.width + adjsize[0], d.height + adjsize[1]);
		super.setSize(dim);
	}

	/**
	 * 相手取引先の一覧を保持した CPopupRefSortList を返す。
	 *
	 * @return 取引先のポップアップリスト、取引先がなければ null
	 */
	private CPopupRefSortList getBzTorihikiArray()
	{
		//取引先
		if (BzTorihikiArray == null)
		{
			// The partner table is filtered once by the summable departments and cached. A missing
			// or empty result gives no popup list.
			BzTorihikiArray =
				CRefTables.getBZTorihikisaki().canReferByBumon(
					RefTables,
					MySumBumonCDs);
		}
		if (BzTorihikiArray != null && BzTorihikiArray.getSize() != 0)
		{
			return new CPopupRefSortList(this, BzTorihikiArray, null);
		}
		return null;
	}

	/*************************************************************************
	 * 選択情報を受け取り詳細検索条件を表す文字列に変換
	 * @param info	詳細検索条件の情報を表す CCmSelInfo
	 * @param kb	税区分配列
	 * @return 詳細検索条件を表す文字列
	 *************************************************************************/
	public static String getStrShosaiJoken(CCmSelInfo info,
										   CZeiKbnArray 	kb)
	{
		// A null or empty selection gives an empty string.
		if(info == null)	{
			return "";
		}
		int len = info.SelElements.size();
		if(len <= 0)	{
			return "";
		}

		StringBuffer str = new StringBuffer();
		boolean bJoken = false;
		// 自税区分　つまり、条件「自」の存在
		boolean bJiZeikbn = false;
		for (int ixx = 0; ixx < len; ixx++)
		{
			CSelElement elem = info.SelElements.get(ixx);
			// Only ledger elements are read. Own tax type and own tax kubun produce text, and any
			// other ledger element only marks that further conditions exist.
			if(elem.IsChobo())	{
				int type = elem.SelType - 1024;
				switch(type)	{
					case 40 :	// 自税区分-税種
							bJiZeikbn = true;
						    //税種/税区分
							CRefArray zeiTypeArray = CZeiKbnRefKanri.getZeiTypeArray();
							CSelChoboJiZeiType obj = (CSelChoboJiZeiType) elem;
							CZeiTypeRec zeitype = (CZeiTypeRec) zeiTypeArray.get(String.valueOf(obj.ZeiType));
							if (zeitype != null) {
								str.append("自税種:" + zeitype.HyojiMeisho);

								// JigyoKbn -1 adds nothing and 0 adds the no-business-class text.
								// A positive rate is appended as a double, so type X with JigyoKbn
								// 0 and rate 10.0 gives 自税種:X/事なし/10.0％.
								if(obj.JigyoKbn != -1) {
									if(obj.JigyoKbn == 0) {
										str.append("/事なし");
									}
									else	{
										CRefRec jiKanri = CZeiKbnRefKanri.getJigyoKbnArray(false, true).get(String.valueOf(obj.JigyoKbn));
										if (jiKanri != null) {
											str.append("/" + jiKanri.HyojiMeisho);
										}
									}
								}
								if(obj.Zeiritsu > 0)	{
									str.append("/" + obj.Zeiritsu + "％");
								}
							}
							break;
					case 42 :	// 自税区分-税区分
						bJiZeikbn = true;
						CSelChoboJiZeiKbn tt = (CSelChoboJiZeiKbn) elem;
						int cnt = tt.size();
						CRefRec zkb = null;
						for (int i = 0; i < cnt; i++)
						{
							zkb = kb.get(tt.get(i).toString());
						}
						if (zkb != null)
						{
							str.append("自税区分:" + zkb.HyojiMeisho);
						}
						break;
					default :
					 	bJoken = true ;
						break;
				}
			}
		}

		// 「条件」追加
		if(bJoken)	{
			if (bJiZeikbn) {
				str.append(" 条件ｱﾘ");
			} else {
				str.append(" 条件ｱﾘ");
			}
		}
		return str.toString();
	}
}
