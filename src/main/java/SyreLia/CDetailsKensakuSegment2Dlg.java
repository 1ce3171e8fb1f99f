/*
 * Runs a modal dialog where the user edits detailed journal search conditions and gets them back
 * as a CSelInfo. The constructor lays out every control with absolute bounds through jbInit, and
 * the field group's listener sends focus, change, confirm and enter events to the private *Shori
 * handlers. showDlg loads the reference data and copies the incoming conditions onto the controls,
 * then shows the dialog. OK runs kakuteiShori, which turns each checked section into a selection
 * element in FinalSelInfo. Both segment sub-panels are driven by their own CSegmentKensakuPnlCtl,
 * which is given every event the dialog receives. getStrShosaiJoken is a static helper that builds
 * a short text summary of such conditions.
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
import AcData.CInputRestrict;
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
import AcData.SelElement.CSelChoboAiteSegment;
import AcData.SelElement.CSelChoboAiteZeiKbn;
import AcData.SelElement.CSelChoboAiteZeiType;
import AcData.SelElement.CSelChoboBumon;
import AcData.SelElement.CSelChoboBzTorihikiText;
import AcData.SelElement.CSelChoboBzTorihikisaki;
import AcData.SelElement.CSelChoboDenNo;
import AcData.SelElement.CSelChoboFusen;
import AcData.SelElement.CSelChoboJiSegment;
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
import AcData.SelElement.CSelKingaku;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelSegment;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.TreePath;

/******************************************************
*   	詳細検索条件画面
******************************************************/

public class CDetailsKensakuSegment2Dlg extends CAcDialog
{

  ////////////////////////////////////////////////////////////
  //																			//
  // メンバー																	//
  //																			//
  ////////////////////////////////////////////////////////////
private static final long serialVersionUID = 1L;

/** データを流し込む検索条件 */
private CSelInfo mySelInfo = null;

/** OK ボタンで閉じたなら true、それ以外で閉じたなら false */
private boolean Result = false;

/** 次のフォーカス先 */
private JComponent NextCompo;
/**
 * Field whose confirm event is being handled; onConfirmShori sets it and checkDenno, checkKingaku
 * and checkBzTorihiki read it to choose which end of a range to validate and where focus goes back
 * on error.
 */
private JComponent Compo;

/** フォーカスのあるコンポーネントに点線を引くためのもの。 */
private Object CurrentField;

/** 年度 */
private CAcNendo Nendo;

/** 詳細条件をＯＫした場合に、本来のフォームに戻るときに返す値 */
public CSelInfo FinalSelInfo = null;

/** 入力制限のためのクラス */
protected CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
/**
 * Java runs field initializers in declaration order, so InputRestrict is already set when this
 * line reads its summary department codes; moving this declaration above InputRestrict would throw
 * a NullPointerException at construction.
 */
private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

/** キャッシングしている参照テーブル */
CRefTables RefTables = new CRefTables();

/**
 * Result code of the last range setter or check; 0 means no error, and any other value is passed
 * to CMsgBox.show as the message to display. It is shared by the check methods and kakuteiShori,
 * so each of them clears or overwrites it before use.
 */
int rtn = 0;

/**
 * Constant spacing value for radio buttons, kept as a class constant.
 */
private static final int marginForRadioButton = 10;


/**
 * Content pane of the dialog; it holds only pnlFG, and every other control sits inside pnlFG or
 * one of its sub-panels.
 */
JPanel contentPane;							// わく

/**
 * Root field group; addEventListener and addFgKeyListener are attached here, so every field event
 * and function key passes through it, and the constructor calls setup() once all children have
 * been added.
 */
CFieldGroup pnlFG = new CFieldGroup();

/**
 * Main body panel that holds every condition section; the OK, reset, help and cancel buttons are
 * placed directly on pnlFG instead.
 */
CFieldGroupSub pnlFGSub = new CFieldGroupSub();

// //////// 自税区分条件

// パネル
CFieldGroupSub pnlFGSubJi = new CFieldGroupSub();

/**
 * Enables the own-side tax section; changedchkJiZeikbn turns both radio buttons and, through
 * changedRadJiZeiType, the four combos on or off with it.
 */
CAcCheckBox chkJiZeikbn = new CAcCheckBox();

/**
 * Bordered box around the tax type / tax category radios and their combos; its right edge sets the
 * x position of the own segment panel.
 */
CFieldGroupSub pnlJiZeikbnFGSub = new CFieldGroupSub();

// 自税種
CAcRadioButton radJiZeiType = new CAcRadioButton();
// コンボ
CAcCombo cmbJiZeiType = new CAcCombo();
//事業
CAcCombo cmbJiZeikJigyokbn = new CAcCombo();
//税率
CAcCombo cmbJiZeiritsu = new CAcCombo();

// 税区分
CAcRadioButton radJiZeiKbn = new CAcRadioButton();
// コンボ
CAcCombo cmbJiZeikbn = new CAcCombo();

// グループ
CButtonGroup JiZeiGroup = new CButtonGroup();

// セグメント
CFieldGroupSub pnlSegmentJiFGSub = new CFieldGroupSub();
/**
 * Controller for the own-side segment panel; it adds its fields to pnlSegmentJiFGSub, and
 * kakuteiShori later converts the element it writes into a CSelChoboJiSegment.
 */
CSegmentKensakuPnlCtl pnlSegmentJiCtl = new CSegmentKensakuPnlCtl(this, pnlSegmentJiFGSub, 2);
JLabel lblSegmentJi = new JLabel("自セグメント");

// #### 自税区分条件 終わり




// 相手科目/相手部門
CFieldGroupSub pnlFGSubAite = new CFieldGroupSub();

/**
 * Box holding the counterpart account / sub-account tree; the tree only takes input while
 * chkKamoku is checked.
 */
CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();
CAcCheckBox chkKamoku = new CAcCheckBox();
/**
 * Account tree that allows several nodes to be selected; dispKamoku selects nodes through
 * setMySelectionPaths and kakuteiShori reads them back with getSelectionList.
 */
CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte) 3, true);
CAcScrollPane scpKamoku = new CAcScrollPane();

/**
 * Box holding the counterpart department list; chkBumon can only be used when the fiscal year
 * manages departments.
 */
CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
CAcCheckBox chkBumon = new CAcCheckBox();
CAcScrollPane scpBumon = new CAcScrollPane();
/**
 * Department list; its model is BumonArray filtered by the allowed input department codes, so the
 * selected values are CRefRec entries whose ID goes into the condition.
 */
CSelectList lstBumon = new CSelectList();

// 取引先
CAcCheckBox chkTorihikisaki = new CAcCheckBox();
/**
 * Box for the trading partner condition; it holds the two range fields when trading partner
 * balances are managed, or the single free-text field otherwise.
 */
CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();
/**
 * Start of the trading partner code range; on focus it gets the popup list of partners, and on
 * confirm it is normalized to half-width digits by chkBzTorihikiCD.
 */
CAcTekiyoText refSttBzTorihiki = new CAcTekiyoText();
CAcTekiyoText refEndBzTorihiki = new CAcTekiyoText();
/**
 * Free-text trading partner field used when partner balances are not managed; kakuteiShori stores
 * its trimmed text as a CSelChoboBzTorihikiText condition.
 */
CAcText txtTorihikiText = new CAcText(CAcText.IN_JAPANESE, 24);


// ########## 相手税区分条件スタート

// 相手税区分
CAcCheckBox chkAiteZeikbn = new CAcCheckBox();

//コンボ
CAcCombo cmbAiteZeiType = new CAcCombo();
/**
 * Tax rate combo for the counterpart side; changedcmbAiteZeiType reloads it each time the
 * counterpart tax type changes.
 */
CAcCombo cmbAiteZeiritsu = new CAcCombo();

/**
 * Bordered box for the counterpart tax radios and combos; its right edge sets the x position of
 * the counterpart segment panel.
 */
CFieldGroupSub pnlAiteZeikbnFGSub = new CFieldGroupSub();

/**
 * Radio choosing "search by tax type, business category and rate" for the counterpart side; its
 * sibling radAiteZeiKbn chooses a single tax category instead.
 */
CAcRadioButton radAiteZeiType = new CAcRadioButton();
CAcRadioButton radAiteZeiKbn = new CAcRadioButton();
CAcCombo cmbAiteZeikJigyokbn = new CAcCombo();
CAcCombo cmbAiteZeikbn = new CAcCombo();

// グループ
CButtonGroup AiteZeiGroup = new CButtonGroup();

// セグメント
CFieldGroupSub pnlSegmentAiteFGSub = new CFieldGroupSub();
/**
 * Controller for the counterpart segment panel; it is fed the same events as the own-side
 * controller, and kakuteiShori converts its output into a CSelChoboAiteSegment.
 */
CSegmentKensakuPnlCtl pnlSegmentAiteCtl = new CSegmentKensakuPnlCtl(this, pnlSegmentAiteFGSub, 2);
JLabel lblSegmentAite = new JLabel("相手セグメント");

// ###### 相手税区分条件 終わり


// 伝票番号============================
CFieldGroupSub pnlDennoFGSub = new CFieldGroupSub();
/**
 * Enables the slip number range; the two fields below accept digits only because of the
 * NUMBER_ONLY filter.
 */
CAcCheckBox chkDenno = new CAcCheckBox();
CAcFilteringText txtSttdenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
CAcFilteringText txtEnddenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);

// 金額============================
CFieldGroupSub pnlKingakuFGSub = new CFieldGroupSub();
/**
 * Enables the amount range; the amount fields are normalized through getLong/setLong when
 * confirmed.
 */
CAcCheckBox chkKingaku = new CAcCheckBox();
CAcKingakuText txtEndKingaku = new CAcKingakuText();
CAcKingakuText txtSttKingaku = new CAcKingakuText();

// 付箋============================
CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();
/**
 * Enables the sticky-note condition; unchecking it also clears all six toggles in changedchkFusen.
 */
CAcCheckBox chkFusen = new CAcCheckBox();
/**
 * The first five toggles map to note values 0 to 4 in kakuteiShori and dispFusen, in the same
 * order as they are declared.
 */
CAcToggleButton tgbFusen1 = new CAcToggleButton();
CAcToggleButton tgbFusen2 = new CAcToggleButton();
CAcToggleButton tgbFusen3 = new CAcToggleButton();
CAcToggleButton tgbFusen4 = new CAcToggleButton();
CAcToggleButton tgbFusen5 = new CAcToggleButton();
/**
 * Sixth toggle: instead of adding a value, it sets the element's JokenNotUse flag, and dispFusen
 * restores it from isJokenNotUse.
 */
CAcToggleButton tgbFusen6 = new CAcToggleButton();
JLabel txtFusen6 = new JLabel();

//摘要============================
CFieldGroupSub pnlTekiyoFGSub = new CFieldGroupSub();
CAcCheckBox chkTekiyo = new CAcCheckBox();
/**
 * Summary text field; its maximum length comes from CAcConstant for the logged-in company's
 * KigyoZaimuType.
 */
CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE,CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

//入力元画面============================
CFieldGroupSub pnlMotoGamenFGSub = new CFieldGroupSub();
CAcCheckBox chkMotoGamen = new CAcCheckBox();
/**
 * Input-source screen combo; its entries come from CDenpyoLink according to the features the login
 * may use, and the first entry is selected whenever the model is not empty.
 */
CAcCombo cmbMotoGamen = new CAcCombo();

//伝票ｽﾃｰﾀｽ
JLabel lblStatus = new JLabel("伝票ｽﾃｰﾀｽ");
/**
 * Slip status box; it is added to the dialog only when mOutStatus is true.
 */
CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();
CButtonGroup grpStatus = new CButtonGroup();
CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();
CAcRadioButton radStatusAll = new CAcRadioButton();

// 決算仕訳を含むかのパネルとそのラベル
JLabel lblKessan = new JLabel("決算仕訳");
/**
 * Closing-entry box; it starts hidden and becomes visible only when UseKessan is true, and
 * kakuteiShori uses that visibility to decide whether to add a closing-entry condition.
 */
CFieldGroupSub pnlKessanFGSub = new CFieldGroupSub();
CAcRadioButton radKessanInclude = new CAcRadioButton();
CAcRadioButton radKessanNotInclude = new CAcRadioButton();
CAcRadioButton radKessanOnly = new CAcRadioButton();
CButtonGroup grpKessan = new CButtonGroup();

/**
 * Set from the constructor argument; decides whether the closing-entry section is built and how
 * the status section is positioned.
 */
boolean UseKessan ;//決算仕訳のON/OFFスイッチ

/**
 * Copied from the login's getCanUseShonin; when false the status radios are never shown and
 * kakuteiShori always writes status 2.
 */
private boolean mOutStatus;

CAcButton btnOK = new CAcButton();
CAcButton btnReset = new CAcButton();
CAcButton btnHelp = new CAcButton();
CAcButton btnCancel = new CAcButton();

/**
 * Cached trading partner list that the summary department codes may see; filled on first use by
 * getBzTorihikiArray and reused afterwards.
 */
CRefArray BzTorihikiArray;
/**
 * Popup list for the partner code fields, or null when no partner is available; it is attached to
 * whichever range field gains focus.
 */
CPopupRefSortList BzTorihikiPopupList;

CRefHojokamokuTree refHojokamokuTree;
CRefTree refBumonTree;


// 配列
CRefArray BumonArray;
/**
 * Tax category table; it feeds the category combos, the rate lists built per tax type and the ID
 * lookups done by getZeikbnIDs and the disp methods.
 */
CZeiKbnArray ZeikbnArray;
/**
 * Tax type table from CZeiKbnRefKanri; dispJiZeiType and dispAiteZeiType look up the stored
 * ZeiType in it by its string form.
 */
CRefArray ZeitypeArray;

JLabel lblTitle = new JLabel();
JLabel jLabel7 = new JLabel();
JLabel jLabel2 = new JLabel();

JLabel jLabel4 = new JLabel();

/**
 * Optional resizer; when not null, showDlg calls resize2 on the dialog before centering it.
 */
private CResizer resizer;



/**
 * Builds the dialog without filling data: aSelInfo is only stored here and is copied onto the
 * controls when showDlg runs setFirstState.
 */
public CDetailsKensakuSegment2Dlg(
	Frame frame,
	CSelInfo aSelInfo,
	CAcNendo nendo,
	boolean useKessan,
	CResizer resizer)
{
	super(frame, true);
	// Turns on window events for this dialog so the overridden processWindowEvent receives
	// WINDOW_CLOSING.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);

	mySelInfo=aSelInfo;
	Nendo = nendo;
	UseKessan = useKessan;

	this.resizer=resizer;
	
	// Read once here; jbInit uses it to decide whether the status controls are added, so it must
	// be set before jbInit runs.
	this.mOutStatus = CLoginInfo.getLoginInfo().getCanUseShonin();

	// An exception from layout is printed and swallowed, so the dialog may still be shown with
	// part of its layout missing.
	try {
		jbInit();
		pnlFG.setup();
	} catch (Exception e) {
		e.printStackTrace();
	}
}



/**
 * Builds the whole layout with absolute bounds, wires listeners and icons, and centers the dialog.
 * The sections are placed in three bands: own tax and segment at the top, counterpart conditions
 * in the middle, and slip number, notes, summary, amount, input source, closing entry and status
 * at the bottom.
 */
private void jbInit() throws Exception
{
	chkBumon.setOpaque(false);

	contentPane = (JPanel) getContentPane();
	setTitle("詳細検索条件");

	// hadjust and wadjust widen and heighten the base layout; for example the size passed here is
	// 756+294-50 = 1000 by 701+34 = 735, before the overridden setSize adds the platform
	// adjustment.
	int hadjust = 34;
	int wadjust = 294;

	this.setSize(new Dimension(756+wadjust-50, 701+hadjust));
	// Function keys pressed anywhere in the field group reach this_keyPressed, which makes F5, F7,
	// F1, F12 and Escape act like the buttons.
	pnlFG.addFgKeyListener(new KeyAdapter()
	{
		public void keyPressed(KeyEvent e)
		{
			this_keyPressed(e);
		}
	});
	contentPane.setBounds(new Rectangle(10, 10, 700+wadjust, 701+hadjust));
	// With null layouts every child needs explicit bounds; a control added without setBounds would
	// stay at zero size and never be seen.
	contentPane.setLayout(null);
	pnlFG.setLayout(null);

	pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);

	pnlFG.setBounds(new Rectangle(1, 0, 819+wadjust, 702+hadjust));
	pnlFG.setOpaque(true);
	pnlFGSub.setLayout(null);

	pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

	pnlFGSub.setBounds(new Rectangle(0, 43, 795+wadjust, 590+hadjust));
	pnlFGSub.setOpaque(true);

	// ######## 自税区分条件

	chkJiZeikbn.setText("自税区分");
	chkJiZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	chkJiZeikbn.setOpaque(false);
	chkJiZeikbn.setBounds(new Rectangle(14, 4, 100, 18));

	// Own-side band: its height grows with hadjust, 142+34 = 176, so that it fills the space above
	// the counterpart band.
	pnlFGSubJi.setBounds(new Rectangle(-4, 1, 823, 142+hadjust));

	pnlFGSubJi.setLayout(null);
	pnlFGSubJi.setOpaque(false);
	pnlJiZeikbnFGSub.setLayout(null);
	pnlJiZeikbnFGSub.setBounds(new Rectangle(20, 23, 237, 133));
	pnlJiZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlJiZeikbnFGSub.setOpaque(false);

	radJiZeiType.setText("税種");
	radJiZeiType.setOpaque(false);
	radJiZeiType.setBounds(new Rectangle(3, 5, 75, 20));
	cmbJiZeiType.setBounds(new Rectangle(39, 31, 186, 21));
	cmbJiZeikJigyokbn.setBounds(new Rectangle(39, 53, 113, 21));
	cmbJiZeiritsu.setBounds(new Rectangle(153, 53, 72, 20));

	radJiZeiKbn.setText("税区分");
	radJiZeiKbn.setBounds(new Rectangle(3, 79, 75, 20));
	radJiZeiKbn.setOpaque(false);
	radJiZeiKbn.setToolTipText("");
	cmbJiZeikbn.setBounds(new Rectangle(39, 103, 131, 21));

	pnlSegmentJiFGSub.setLayout(null);
	pnlSegmentJiFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlSegmentJiFGSub.setOpaque(false);
	// Only the position is fixed here: x is 20+237+10 = 267 and y matches the tax box, while width
	// and height start at zero.
	pnlSegmentJiFGSub.setBounds(new Rectangle(
		pnlJiZeikbnFGSub.getX() + pnlJiZeikbnFGSub.getWidth() + 10
		,pnlJiZeikbnFGSub.getY()
		,0
		,0
	));
	// The label shares the segment panel's x and the checkbox's y, so it sits directly above the
	// segment panel.
	lblSegmentJi.setBounds(new Rectangle(pnlSegmentJiFGSub.getX(),chkJiZeikbn.getY(),100,20));
	lblSegmentJi.setBackground(new Color(213, 205, 229));
	lblSegmentJi.setOpaque(false);
	lblSegmentJi.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	// 余白
	int topadjust = 36;
	// ####### 科目条件
	pnlFGSubAite.setBounds(new Rectangle(-5, 141+topadjust, 804+wadjust, 286));

	pnlFGSubAite.setLayout(null);
	pnlFGSubAite.setBorder(BorderFactory.createEtchedBorder());
	pnlFGSubAite.setOpaque(false);
	//<チェック
	chkKamoku.setText("相手科目／補助科目");
	chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	chkKamoku.setBounds(new Rectangle(15, 7, 201, 18));
	chkKamoku.setOpaque(false);
	pnlKamokuFGSub.setLayout(null);
	pnlKamokuFGSub.setBounds(new Rectangle(21, 25, 216, 257));
	pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlKamokuFGSub.setOpaque(false);

	treKamoku.setEditable(false);

	scpKamoku.setBounds(new Rectangle(4, 3, 218, 250));
	scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

	//< 部門

	chkBumon.setText("相手部門");
	// Department management comes from the fiscal year, so the department checkbox cannot be used
	// in a year without it; setchkBumonEnabled also clears it later.
	chkBumon.setEnabled(Nendo.isBumonKanri());
	chkBumon.setBounds(new Rectangle(239, 7, 189, 18));

	chkBumon.setAcEditable(Nendo.isBumonKanri());
	pnlBumonFGSub.setBounds(new Rectangle(245, 26, 228, 257));

	pnlBumonFGSub.setLayout(null);
	pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlBumonFGSub.setOpaque(false);

	scpBumon.setBounds(new Rectangle(4, 3, 230, 251));
	scpBumon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	lstBumon.setCellRenderer(new CAcMyListCellRenderer());

	chkTorihikisaki.setText("相手取引先");
	chkTorihikisaki.setBounds(new Rectangle(477, 7, 117, 18));

	chkTorihikisaki.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	chkTorihikisaki.setOpaque(false);
	chkTorihikisaki.setOpaque(false);
	pnlTorihikiFGSub.setOpaque(false);
	pnlTorihikiFGSub.setLayout(null);
	pnlTorihikiFGSub.setBounds(new Rectangle(487, 34, 237, 32));
	pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());

	refSttBzTorihiki.setBounds(new Rectangle(10, 6, 100, 21));
	refSttBzTorihiki.setFont(CAcConstant.FONT_NUM);
	// Each partner range field takes at most 30 characters; chkBzTorihikiCD later cuts a numeric
	// code to 12.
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
	chkAiteZeikbn.setBounds(new Rectangle(478, 77, 96, 18));

	chkAiteZeikbn.setOpaque(false);

	chkAiteZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	pnlAiteZeikbnFGSub.setOpaque(false);
	pnlAiteZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlAiteZeikbnFGSub.setBounds(new Rectangle(487, 100, 237, 133));
	pnlAiteZeikbnFGSub.setLayout(null);

	radAiteZeiType.setText("税種");
	radAiteZeiType.setOpaque(false);
	radAiteZeiType.setBounds(new Rectangle(3, 4, 75, 20));
	cmbAiteZeiType.setBounds(new Rectangle(39, 31, 186, 21));
	cmbAiteZeiritsu.setBounds(new Rectangle(153, 53, 72, 20));
	cmbAiteZeikJigyokbn.setBounds(new Rectangle(39, 53, 113, 21));

	radAiteZeiKbn.setText("税区分");
	radAiteZeiKbn.setBounds(new Rectangle(3, 85, 75, 14));
	radAiteZeiKbn.setOpaque(false);

	cmbAiteZeikbn.setBounds(new Rectangle(39, 104, 131, 21));

	pnlSegmentAiteFGSub.setLayout(null);
	pnlSegmentAiteFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlSegmentAiteFGSub.setOpaque(false);
	// Counterpart segment panel x is 487+237+5 = 729, and y follows the department box so the
	// panel lines up with the middle band.
	pnlSegmentAiteFGSub.setBounds(new Rectangle(
		pnlAiteZeikbnFGSub.getX() + pnlAiteZeikbnFGSub.getWidth() + 5
		,pnlBumonFGSub.getY()
		,0
		,0
	));
	lblSegmentAite.setBounds(new Rectangle(pnlSegmentAiteFGSub.getX(),chkBumon.getY(),100,20));
	lblSegmentAite.setBackground(new Color(213, 205, 229));
	lblSegmentAite.setOpaque(false);
	lblSegmentAite.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	// 伝票番号
	pnlDennoFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlDennoFGSub.setBounds(new Rectangle(16, 450+topadjust, 226, 44));
	pnlDennoFGSub.setLayout(null);
	pnlDennoFGSub.setOpaque(false);
	chkDenno.setText("伝票番号");
	chkDenno.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkDenno.setBounds(new Rectangle(10, 430+topadjust, 98, 18));
	chkDenno.setOpaque(false);
	txtSttdenno.setBounds(new Rectangle(25, 12, 76, 21));
	txtSttdenno.setHorizontalAlignment(JLabel.RIGHT);
	txtSttdenno.setFont(CAcConstant.FONT_NUM);
	txtEnddenno.setBounds(new Rectangle(124, 12, 76, 21));
	txtEnddenno.setHorizontalAlignment(JLabel.RIGHT);
	txtEnddenno.setFont(CAcConstant.FONT_NUM);

	// 摘要
	chkTekiyo.setText("摘要");
	chkTekiyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkTekiyo.setBounds(new Rectangle(10, 496+topadjust, 90, 18));
	chkTekiyo.setOpaque(false);
	pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlTekiyoFGSub.setBounds(new Rectangle(16, 516+topadjust, 226, 35));
	pnlTekiyoFGSub.setLayout(null);
	pnlTekiyoFGSub.setOpaque(false);
	txtTekiyo.setBounds(new Rectangle(5, 7, 216, 21));
	txtTekiyo.setFont(CAcConstant.FONT_CHAR);
	txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);

	// 付箋
	pnlFusenFGSub.setLayout(null);
	pnlFusenFGSub.setBounds(new Rectangle(251, 450+topadjust, 233, 44));
	pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlFusenFGSub.setOpaque(false);
	chkFusen.setText("付箋");
	chkFusen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkFusen.setBounds(new Rectangle(244, 430+topadjust, 84, 18));
	chkFusen.setOpaque(false);
	tgbFusen1.setBounds(new Rectangle(31, 4, 20, 35));
	tgbFusen2.setBounds(new Rectangle(56, 4, 20, 35));
	tgbFusen3.setBounds(new Rectangle(81, 4, 20, 35));
	tgbFusen4.setBounds(new Rectangle(106, 4, 20, 35));
	tgbFusen5.setBounds(new Rectangle(131, 4, 20, 35));
	txtFusen6.setBounds(166, 4, 40, 50);
	txtFusen6.setText("(なし");
	tgbFusen6.setBounds(new Rectangle(201, 4, 20, 35));

	// 金額
	chkKingaku.setText("金額");
	chkKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkKingaku.setBounds(new Rectangle(244, 496+topadjust, 75, 18));
	chkKingaku.setOpaque(false);
	pnlKingakuFGSub.setLayout(null);
	pnlKingakuFGSub.setBounds(new Rectangle(251, 516+topadjust, 233, 35));
	pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlKingakuFGSub.setOpaque(false);
	txtSttKingaku.setFont(CAcConstant.FONT_NUM);
	txtSttKingaku.setHorizontalAlignment(JLabel.RIGHT);
	txtSttKingaku.setZeroHyoji(true);
	txtSttKingaku.setBounds(new Rectangle(4, 7, 105, 21));
	txtEndKingaku.setBounds(new Rectangle(125, 7, 104, 21));
	txtEndKingaku.setFont(CAcConstant.FONT_NUM);
	txtEndKingaku.setHorizontalAlignment(JLabel.RIGHT);
	txtEndKingaku.setZeroHyoji(true);

	// 入力元画面
	chkMotoGamen.setText("入力元画面");
	chkMotoGamen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkMotoGamen.setOpaque(false);
	chkMotoGamen.setBounds(new Rectangle(487, 430+topadjust, 95, 18));
	pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlMotoGamenFGSub.setBounds(new Rectangle(495, 450+topadjust, 237, 44));
	pnlMotoGamenFGSub.setLayout(null);
	pnlMotoGamenFGSub.setOpaque(false);
	cmbMotoGamen.setBounds(new Rectangle(27, 11, 187, 21));

	txtTorihikiText.setBounds(new Rectangle(5, 6, 228, 21));
	txtTorihikiText.setMargin(CAcConstant.MARGIN_CHAR);
	txtTorihikiText.setFont(CAcConstant.FONT_CHAR);

	// 取引先残高管理なしの場合は取引先をテキストで下段に、相手税区分を上に詰める
	if (!CAppInfo.getAppInfo().isTorihikiZanKanri()){
		chkTorihikisaki.setText("取引先");
		chkTorihikisaki.setBounds(new Rectangle(487, 496+topadjust, 117, 18));
		pnlTorihikiFGSub.setBounds(new Rectangle(495, 516+topadjust, 237, 35));
		chkAiteZeikbn.setBounds(new Rectangle(478, 7, 96, 18));
		pnlAiteZeikbnFGSub.setBounds(new Rectangle(487, 26, 237, 133));
	}

	// 決算仕訳
	lblKessan.setText("決算仕訳");
	lblKessan.setBounds(new Rectangle(10, 554+topadjust, 60, 20));
	lblKessan.setBackground(new Color(213, 205, 229));
	lblKessan.setOpaque(false);
	lblKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	pnlKessanFGSub.setBounds(new Rectangle(75, 554+topadjust, 295, 35));
	pnlKessanFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlKessanFGSub.setLayout(null);
	pnlKessanFGSub.setBackground(new Color(213, 205, 229));
	pnlKessanFGSub.setOpaque(false);
	// Hidden until jbInit sees UseKessan true; kakuteiShori reads isVisible, so this default keeps
	// the closing-entry condition out when the feature is off.
	pnlKessanFGSub.setVisible(false);
	radKessanInclude.setText("含む");
	radKessanInclude.setBounds(new Rectangle(10, 7, 60, 18));
	radKessanInclude.setBackground(new Color(213, 205, 229));
	radKessanInclude.setOpaque(false);
	radKessanInclude.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	radKessanNotInclude.setText("含まない");
	// Radios are placed one after another: "not include" at 10+60+10 = 80 and "only" at 80+80+10 =
	// 170.
	radKessanNotInclude.setBounds(new Rectangle(radKessanInclude.getX() + radKessanInclude.getWidth() + 10, 7, 80, 18));
	radKessanNotInclude.setBackground(new Color(213, 205, 229));
	radKessanNotInclude.setOpaque(false);
	radKessanNotInclude.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	radKessanOnly.setText("のみ");
	radKessanOnly.setBounds(new Rectangle(radKessanNotInclude.getX() + radKessanNotInclude.getWidth() + 10, 7, 60, 18));
	radKessanOnly.setBackground(new Color(213, 205, 229));
	radKessanOnly.setOpaque(false);
	radKessanOnly.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	// Adds the three closing-entry radios to one group with the initial selection flags given
	// here; dispKessan later picks the one matching the stored condition.
	grpKessan.add(radKessanInclude, true);
	grpKessan.add(radKessanNotInclude, true);
	grpKessan.add(radKessanOnly, false);

	// 伝票ステータス
	lblStatus.setText("伝票ｽﾃｰﾀｽ");
	lblStatus.setBackground(new Color(213, 205, 229));
	lblStatus.setOpaque(false);
	lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlStatusFGSub.setLayout(null);
	pnlStatusFGSub.setBackground(new Color(213, 205, 229));
	pnlStatusFGSub.setOpaque(false);
	radStatusAll.setText("全て(本伝＋仮伝)");
	radStatusAll.setBounds(new Rectangle(14, 7, 125, 18));
	radStatusAll.setBackground(new Color(213, 205, 229));
	radStatusAll.setOpaque(false);
	radStatusAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	radStatusHonDenpyo.setText("本伝のみ");
	radStatusHonDenpyo.setBounds(new Rectangle(150, 7, 80, 18));
	radStatusHonDenpyo.setBackground(new Color(213, 205, 229));
	radStatusHonDenpyo.setOpaque(false);
	radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	// "All" starts selected, so with no stored status element the dialog offers both posted and
	// provisional slips.
	grpStatus.add(radStatusAll, true);
	grpStatus.add(radStatusHonDenpyo, false);

	// ======= ボタン定義
	btnOK.setText("ＯＫ(F5)");
	btnOK.setForeground(Color.white);
	btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
	btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
	btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
	btnOK.setMargin(new Insets(1, 1, 1, 1));
	btnOK.setBounds(new Rectangle(216, 640+topadjust, 110, 27));

	btnReset.setText("条件リセット(F7)");
	btnReset.setForeground(Color.white);
	btnReset.setMargin(new Insets(1, 1, 1, 1));
	btnReset.setBounds(new Rectangle(349, 640+topadjust, 110, 27));
	btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
	btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
	btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

	btnHelp.setText("ヘルプ(F1)");
	btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
	btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
	btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
	btnHelp.setBounds(new Rectangle(616, 640+topadjust, 111, 27));
	btnHelp.setMargin(new Insets(1, 1, 1, 1));
	//< キャンセル
	btnCancel.setText("キャンセル(F12)");
	btnCancel.setForeground(Color.white);
	btnCancel.setMargin(new Insets(1, 1, 1, 1));
	btnCancel.setBounds(new Rectangle(483, 640+topadjust, 110, 27));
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

	// Each segment controller builds its own fields here, before its panel is added; addComponent
	// below then places them once the panel is in the hierarchy.
	pnlSegmentJiCtl.jbinit();
	pnlSegmentAiteCtl.jbinit();

	setTitleProperty();

	contentPane.add(pnlFG, null);
	pnlFG.add(pnlFGSub, null);

	// 自税区分
	pnlFGSub.add(pnlFGSubJi, null);

	pnlFGSubJi.add(chkJiZeikbn, null);
	pnlFGSubJi.add(pnlJiZeikbnFGSub, null);
	pnlJiZeikbnFGSub.add(radJiZeiType, null);
	pnlJiZeikbnFGSub.add(cmbJiZeiType, null);
	pnlJiZeikbnFGSub.add(cmbJiZeikJigyokbn, null);

	pnlJiZeikbnFGSub.add(cmbJiZeiritsu, null);
	pnlJiZeikbnFGSub.add(radJiZeiKbn, null);
	pnlJiZeikbnFGSub.add(cmbJiZeikbn, null);

	// The type radio starts selected on both sides; dispContents selects it again on every reset.
	JiZeiGroup.add(radJiZeiType, true);
	JiZeiGroup.add(radJiZeiKbn, false);

	// 自セグメント
	pnlFGSubJi.add(pnlSegmentJiFGSub, null);
	pnlSegmentJiCtl.addComponent();

	// 相手科目／相手部門
	pnlFGSub.add(pnlFGSubAite, null);
	pnlFGSubAite.add(chkKamoku, null);
	pnlFGSubAite.add(pnlKamokuFGSub, null);
	// The tree goes into the scroll pane's viewport so it scrolls inside the fixed-size box.
	scpKamoku.getViewport().add(treKamoku, null);
	pnlKamokuFGSub.add(scpKamoku, null);

	pnlFGSubAite.add(chkBumon, null);
	pnlFGSubAite.add(pnlBumonFGSub, null);
	scpBumon.getViewport().add(lstBumon, null);
	pnlBumonFGSub.add(scpBumon, null);

	// #### 取引先
	if (CAppInfo.getAppInfo().isTorihikiZanKanri()){
		pnlFGSubAite.add(chkTorihikisaki, null);
		pnlFGSubAite.add(pnlTorihikiFGSub, null);
		pnlTorihikiFGSub.add(refSttBzTorihiki, null);
		pnlTorihikiFGSub.add(jLabel7, null);
		pnlTorihikiFGSub.add(refEndBzTorihiki, null);
	}

	// ------ 相手税区分
	pnlFGSubAite.add(chkAiteZeikbn, null);
	pnlFGSubAite.add(pnlAiteZeikbnFGSub, null);

	pnlAiteZeikbnFGSub.add(radAiteZeiType,null);
	pnlAiteZeikbnFGSub.add(cmbAiteZeiType,null);
	pnlAiteZeikbnFGSub.add(cmbAiteZeikJigyokbn,null);
	pnlAiteZeikbnFGSub.add(cmbAiteZeiritsu,null);
	pnlAiteZeikbnFGSub.add(radAiteZeiKbn,null);
	pnlAiteZeikbnFGSub.add(cmbAiteZeikbn,null);

	AiteZeiGroup.add(radAiteZeiType,true);
	AiteZeiGroup.add(radAiteZeiKbn,false);
	
	// 相手セグメント
	pnlFGSubAite.add(pnlSegmentAiteFGSub,null);
	pnlSegmentAiteCtl.addComponent();

	// 伝票番号
	pnlFGSub.add(chkDenno, null);
	pnlFGSub.add(pnlDennoFGSub, null);

	pnlDennoFGSub.add(txtSttdenno, null);
	pnlDennoFGSub.add(txtEnddenno, null);

	// 付箋
	pnlFGSub.add(chkFusen, null);
	pnlFGSub.add(pnlFusenFGSub, null);
	pnlFusenFGSub.add(tgbFusen1, null);
	pnlFusenFGSub.add(tgbFusen2, null);
	pnlFusenFGSub.add(tgbFusen3, null);
	pnlFusenFGSub.add(tgbFusen4, null);
	pnlFusenFGSub.add(tgbFusen5, null);
	pnlFusenFGSub.add(tgbFusen6, null);
	pnlFusenFGSub.add(txtFusen6, null);

	// 入力元画面
	pnlFGSub.add(chkMotoGamen, null);
	pnlFGSub.add(pnlMotoGamenFGSub, null);
	pnlMotoGamenFGSub.add(cmbMotoGamen, null);

	// 摘要
	pnlFGSub.add(chkTekiyo, null);
	pnlFGSub.add(pnlTekiyoFGSub, null);
	pnlTekiyoFGSub.add(txtTekiyo, null);

	// 金額
	pnlDennoFGSub.add(jLabel2, null);
	pnlFGSub.add(chkKingaku, null);
	pnlFGSub.add(pnlKingakuFGSub, null);
	pnlKingakuFGSub.add(txtSttKingaku, null);
	pnlKingakuFGSub.add(txtEndKingaku, null);
	pnlKingakuFGSub.add(jLabel4, null);

	if (!CAppInfo.getAppInfo().isTorihikiZanKanri()){
		// 取引先
		pnlFGSub.add(chkTorihikisaki, null);
		pnlFGSub.add(pnlTorihikiFGSub, null);
		pnlTorihikiFGSub.add(txtTorihikiText, null);
	}
	
	//決算設定がONの場合のみ決算仕訳を表示させる
	if(UseKessan){
		//決算仕訳
		pnlFGSub.add(lblKessan, null);
		pnlFGSub.add(pnlKessanFGSub, null);
		pnlKessanFGSub.add(radKessanInclude, null);
		pnlKessanFGSub.add(radKessanNotInclude, null);
		pnlKessanFGSub.add(radKessanOnly, null);
		pnlKessanFGSub.setVisible(true);
		
		// 伝票ステータス
		lblStatus.setBounds(new Rectangle(pnlKessanFGSub.getX() + pnlKessanFGSub.getWidth() + 10, lblKessan.getY(), 60, 20));
		pnlStatusFGSub.setBounds(new Rectangle(lblStatus.getX() + lblStatus.getWidth() + 10,pnlKessanFGSub.getY(), 295, 35));
	}else{
		// 伝票ステータス
		lblStatus.setBounds(new Rectangle(10, 570, 60, 20));
		pnlStatusFGSub.setBounds(new Rectangle(70, 567, 295, 28));
	}
	// The status radios exist either way, but they are added to the panel only when the login may
	// use approval.
	if (mOutStatus) {
		pnlFGSub.add(lblStatus,null);
		pnlFGSub.add(pnlStatusFGSub,null);
		pnlStatusFGSub.add(radStatusAll,null);
		pnlStatusFGSub.add(radStatusHonDenpyo,null);
		pnlStatusFGSub.setVisible(true);
	}

	pnlFGSubJi.add(lblSegmentJi,null);
	pnlFGSubAite.add(lblSegmentAite,null);

	// ボタン
	pnlFG.add(btnOK, null);
	pnlFG.add(btnReset, null);
	pnlFG.add(btnCancel, null);
	pnlFG.add(btnHelp, null);

  addWindowListener(new WindowAdapter() {

    public void windowActivated(WindowEvent e) {
      this_windowActivated(e);
    }

  });

	// Connects the field group's callbacks to this dialog's handlers; onEntered returns the
	// component that should take focus next.
	pnlFG.addEventListener(new CFieldGroup.IEventListener()
	{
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

		public boolean onBodyEnd(int keyCode, int modifiers)
		{
			return onBodyEndShori(keyCode, modifiers);
		}

		public void onConfirm(SyreLiaEvent e)
		{
			onConfirmShori(e);
		}

		// Copy, paste and cut return false, which this listener gives as its answer for every
		// clipboard action.
		public boolean onCopy() {
			return false;
		}

		public boolean onPaste() {
			return false;
		}

		public boolean onCut(){
			return false;
		}
	});

	// Each toggle gets an icon from the shared IMAGE_FUSEN table; the sixth toggle uses a
	// different entry from the first five.
	tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
	tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
	tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
	tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
	tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
	tgbFusen6.setIcon(CAcConstant.IMAGE_FUSEN[0]);

  setResizable(false);

	// Centers with the layout size; showDlg centers again after the resizer may have changed the
	// size.
	setMyLocation();


}

// 処理たち

// 一番始めに設定される値
private void setFirstState()
{
	// Models must be loaded before dispContents, because the disp methods look up ZeitypeArray,
	// ZeikbnArray, BumonArray and the tree model to find the entries to select.
	setDataModel();
	dispContents(mySelInfo);
	// Runs after dispContents, so a stored department condition is still unchecked when the fiscal
	// year has no department management.
	setchkBumonEnabled();

	// Recomputes which combos are enabled from the checkbox and radio states that dispContents has
	// just set.
	changedRadJiZeiType();
	changedRadAiteZeiType();

	//< 使わないセグメントの除去
	pnlSegmentJiCtl.setAllEnabled();
	pnlSegmentAiteCtl.setAllEnabled();
}

/**
 * データモデルの設定
 */
private void setDataModel()
{

	// Reference data is taken as of the start of the fiscal year held in Nendo.
	CDateRec kishu = Nendo.getKishu();
	
	// ### 科目
	String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
	// Builds the account / sub-account tree limited by the summary department codes;
	// CTrimmedTreeModel then wraps it as the tree's model.
	refHojokamokuTree = new CRefHojokamokuTree(
		false
		,kishu
		,true
		,MySumBumonCDs
		,false
		,new CRefKamokuTree(
			CRefTables.getKamokuGrp()
			,CRefTables.getKamoku()
			,false
			,kishu
		)
	);

	if (refHojokamokuTree != null)
	{
		treKamoku.setModel(new CTrimmedTreeModel(refHojokamokuTree));
	}
	else
	{
		treKamoku.setModel(null);
	}

	// #### 部門
	CRefArray inpBumon = CRefTables.getInpBumon(kishu);
	if (inpBumon == null)
	{
		BumonArray = null;
	}
	else
	{
		// Keeps only departments whose codes appear in the input restriction, so the user cannot
		// pick a department outside their allowed set.
		BumonArray = inpBumon.getMatchedArray(InputRestrict.getInpBumonCDs());
	}

	if (BumonArray != null)
	{
		lstBumon.setModel(BumonArray);
	}
	else
	{
		lstBumon.setModel(new CRefArray());
	}
	
	// 税区分・税種
	ZeikbnArray = CRefTables.getZeiKbn();
	// The own and counterpart tax type combos both take their models from this array.
	ZeitypeArray = CZeiKbnRefKanri.getZeiTypeArray();
	cmbJiZeiType.setModel(ZeitypeArray.getComboModel());
	// With no tax category table the category combos fall back to CRefTables' default model.
	if (ZeikbnArray != null) {
		cmbJiZeikbn.setModel(ZeikbnArray.getComboModel());
	} else {
		cmbJiZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
	}
	cmbAiteZeiType.setModel(ZeitypeArray.getComboModel());
	if (ZeikbnArray != null) {
		cmbAiteZeikbn.setModel(ZeikbnArray.getComboModel());
	} else {
		cmbAiteZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
	}

	//取引先
	BzTorihikiPopupList = getBzTorihikiArray();

	CLoginInfo info = CLoginInfo.getLoginInfo();
	// The list of input-source screens depends on six login flags, so different logins can see
	// different entries; the stored condition is matched back through getNyuryokuMotoCMIndex.
	cmbMotoGamen.setModel(CDenpyoLink.getOptionDenpyoLinkCM(
	info.getCanUseBank(),
	info.getCanUseOcr(),
	info.getCanUsePassBank(),
	info.getCanUseTeiki(),
	info.getCanUseWebApi(),
	info.getCanUsePen()));
	if (cmbMotoGamen.getModel().getSize() > 0){
		cmbMotoGamen.setSelectedIndex(0);
	}


}

// 終了ボタンでおちたときに戻り値を返す機構
public void jMenuFileExit_actionPerformed(ActionEvent e)
{
	Result = false;
	dispose();
}

// ウィンドウを閉じたときはキャンセル扱い
protected void processWindowEvent(WindowEvent e)
{
	// The superclass handles the event first; on WINDOW_CLOSING the dialog is then disposed with
	// Result false.
	super.processWindowEvent(e);
	if (e.getID() == WindowEvent.WINDOW_CLOSING) jMenuFileExit_actionPerformed(null);
}

/**
 * Entry point for callers: fills and shows the dialog, then returns true only when OK succeeded,
 * in which case FinalSelInfo holds the new conditions. The return assumes show blocks until
 * dispose, as it does for a modal dialog.
 */
public boolean showDlg()
{
	setFirstState();
	if (resizer != null) {
		resizer.resize2(this);
	}
	setMyLocation();

	super.show();
	return Result;
}


/////////////////////////////////////////////////////////////////////////////
// 押したときの処理

private void btnOK_entered()
{
	// Closes the dialog only when kakuteiShori returns true; on a validation error it stays open
	// and NextCompo points at the field in error.
	if (kakuteiShori())
	{
		Result = true;
		dispose();
	}
}

private void btnReset_entered()
{
	// Clears every condition but does not close the dialog; onEnteredShori then moves focus to the
	// first checkbox.
	reset();
}

private void btnCancel_entered()
{
	Result = false;
	dispose();
}

private void btnHelp_entered()
{
	// Focus goes to the help button before the help window opens, so it comes back there
	// afterwards.
	btnHelp.requestFocus();
	CHelpTopics.showHelp(1010010010115L, "使い方");
}

/**
 * Returns the component that takes focus next. OK and Cancel do not set NextCompo here, so the
 * value left by kakuteiShori or an earlier event is returned.
 */
private JComponent onEnteredShori(SyreLiaEvent aEvent)
{
	if (aEvent.Source == btnOK)
	{
		btnOK_entered();
	}
	else if (aEvent.Source == btnReset)
	{
		btnReset_entered();
		NextCompo = chkJiZeikbn;
	}
	else if (aEvent.Source == btnHelp)
	{
		btnHelp_entered();
		NextCompo = btnHelp;
	}
	else if (aEvent.Source == btnCancel)
	{
			btnCancel_entered();
	}

	return NextCompo;

}

// フォーカス取得時処理
private void onFocusGetShori(SyreLiaEvent aEvent)
{
	//現在フォーカスがあるもの
	CurrentField = aEvent.Source;

repaint();

	// Whichever partner range field gains focus receives the popup list, which may be null when no
	// partner is available.
	if (aEvent.Source == refSttBzTorihiki || aEvent.Source == refEndBzTorihiki) {
		CAcTekiyoText target;
		target = (aEvent.Source == refSttBzTorihiki ? refSttBzTorihiki
																								: refEndBzTorihiki);
		target.setPopupList(BzTorihikiPopupList);
	}

	// Both segment controllers receive every focus event, so their own fields react even though
	// this method does not test for them.
	pnlSegmentJiCtl.onFocusGetShori(aEvent);
	pnlSegmentAiteCtl.onFocusGetShori(aEvent);


} //onFocusGetShori 終わり


private void onFocusLostshori(SyreLiaEvent aEvent)
{
}

/**
 * Routes checkbox, radio and combo changes to the method that updates dependent controls, then
 * passes every change to both segment controllers as well.
 */
private void onChangedShori(SyreLiaEvent aEvent)
{
	if (aEvent.Source == chkKamoku)
	{
			changedchkKamoku();
	}
	else if (aEvent.Source == chkJiZeikbn)
	{
		changedchkJiZeikbn();
	}
	else if (aEvent.Source == chkAiteZeikbn)
	{
		changedchkAiteZeikbn();
	}
	else if (aEvent.Source == chkBumon)
	{
			changedchkBumon();
	}
	else if (aEvent.Source == chkTorihikisaki)
	{
			changedchkTorihikisaki();
	}
	else if (aEvent.Source == chkTekiyo)
	{
			changedchkTekiyo();
	}
	else if (aEvent.Source == chkFusen)
	{
			changedchkFusen();
	}
	else if (aEvent.Source == chkDenno)
	{
			changedchkDenno();
	}
	else if (aEvent.Source == chkKingaku)
	{
			changedchkKingaku();
	}
	else if (aEvent.Source == chkMotoGamen)
	{
			changedchkMotoGamen();
	}
	//////////////////
	else if (aEvent.Source == radJiZeiKbn || aEvent.Source == radJiZeiType)
	{
		changedRadJiZeiType();
	}
	else if (aEvent.Source == radAiteZeiKbn || aEvent.Source == radAiteZeiType)
	{
		changedRadAiteZeiType();
	}
	//////////////////////////////
	else if (aEvent.Source == cmbJiZeiType)
	{
			changedcmbJiZeiType();
	}
	else if (aEvent.Source == cmbAiteZeiType)
	{
			changedcmbAiteZeiType();
	}

	// セグメントの操作
	pnlSegmentJiCtl.onChangedShori(aEvent);
	pnlSegmentAiteCtl.onChangedShori(aEvent);

}

/**
 * The radios follow the checkbox, and changedRadJiZeiType then recomputes the combos, so
 * unchecking disables all four combos at once.
 */
private void changedchkJiZeikbn()
{
	boolean state = chkJiZeikbn.isSelected();
	radJiZeiType.setEnabled(state);
	radJiZeiKbn.setEnabled(state);
	changedRadJiZeiType();
}

private void changedchkKamoku()
{
	boolean state = chkKamoku.isSelected();
	treKamoku.setEnabled(state);
	scpKamoku.setEnabled(state);
}

private void changedchkBumon()
{
	boolean state = chkBumon.isSelected();
	lstBumon.setEnabled(state);
	scpBumon.setEnabled(state);
}

/**
 * The partner checkbox enables the range fields or the free-text field, depending on partner
 * balance management, matching the layout jbInit built.
 */
private void changedchkTorihikisaki()
{
	boolean state = chkTorihikisaki.isSelected();
	if (CAppInfo.getAppInfo().isTorihikiZanKanri()){
		refSttBzTorihiki.setEnabled(state);
		refEndBzTorihiki.setEnabled(state);
	} else {
		txtTorihikiText.setEnabled(state);
	}
}

private void changedchkAiteZeikbn()
{
	boolean state = chkAiteZeikbn.isSelected();
	radAiteZeiType.setEnabled(state);
	radAiteZeiKbn.setEnabled(state);
	changedRadAiteZeiType();
}
private void changedchkTekiyo()
{
	txtTekiyo.setEnabled(chkTekiyo.isSelected());
}
/**
 * Checking enables the six toggles; unchecking first clears all of them and then disables them, so
 * hidden selections cannot stay behind.
 */
private void changedchkFusen()
{
	boolean sel = false;
	if (chkFusen.isSelected()) sel = true; else fusensetSelected(sel);
	tgbFusen1.setEnabled(sel);
	tgbFusen2.setEnabled(sel);
	tgbFusen3.setEnabled(sel);
	tgbFusen4.setEnabled(sel);
	tgbFusen5.setEnabled(sel);
	tgbFusen6.setEnabled(sel);
	txtFusen6.setEnabled(sel);
}
private void changedchkDenno()
{
	boolean state = chkDenno.isSelected();
	txtSttdenno.setEnabled(state);
	txtEnddenno.setEnabled(state);
}
private void changedchkKingaku()
{
	boolean state = chkKingaku.isSelected();
	txtSttKingaku.setEnabled(state);
	txtEndKingaku.setEnabled(state);
}
private void changedchkMotoGamen(){
	cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());
}

/**
 * The type, business category and rate combos can be used only when the section is checked and the
 * type radio is selected; the single category combo only when the category radio is selected.
 */
private void changedRadJiZeiType(){
	if (chkJiZeikbn.isSelected() && radJiZeiType.isSelected()){
		cmbJiZeiType.setEnabled(true);
		cmbJiZeikJigyokbn.setEnabled(true);
		cmbJiZeiritsu.setEnabled(true);
	} else {
		cmbJiZeiType.setEnabled(false);
		cmbJiZeikJigyokbn.setEnabled(false);
		cmbJiZeiritsu.setEnabled(false);
	}
	boolean state = chkJiZeikbn.isSelected() && radJiZeiKbn.isSelected();
	cmbJiZeikbn.setEnabled(state);
}

private void changedRadAiteZeiType(){
	if (chkAiteZeikbn.isSelected() && radAiteZeiType.isSelected()){
		cmbAiteZeiType.setEnabled(true);
		cmbAiteZeikJigyokbn.setEnabled(true);
		cmbAiteZeiritsu.setEnabled(true);
	} else {
		cmbAiteZeiType.setEnabled(false);
		cmbAiteZeikJigyokbn.setEnabled(false);
		cmbAiteZeiritsu.setEnabled(false);
	}
	boolean state = chkAiteZeikbn.isSelected() && radAiteZeiKbn.isSelected();
	cmbAiteZeikbn.setEnabled(state);
}

/**
 * When a tax type is picked, the business category and rate combos are reloaded for that type and
 * their first entry is selected if there is one. With no type selected only the rate combo is
 * emptied, and the business category model is left unchanged.
 */
private void changedcmbJiZeiType(){
	CZeiTypeRec zeiTypeRec = (CZeiTypeRec)cmbJiZeiType.getSelectedItem();
	if (zeiTypeRec != null){
		CRefArray array = CZeiKbnRefKanri.getJigyoKbnArray(zeiTypeRec.ZeiType);
		cmbJiZeikJigyokbn.setModel(array.getComboModel());
		if (array.size() > 0){
			cmbJiZeikJigyokbn.setSelectedIndex(0);
		}
		// Rates are built from ZeikbnArray for this tax type; the true argument is passed the same
		// way when restoring stored conditions.
		array = CZeiKbnRefKanri.getZeiritsuArray(ZeikbnArray, zeiTypeRec.ZeiType, true);
		cmbJiZeiritsu.setModel(array.getComboModel());
		if (array.size() > 0){
			cmbJiZeiritsu.setSelectedIndex(0);
		}
	} else {
		CRefArray array = new CRefArray();
		cmbJiZeiritsu.setModel(array.getComboModel());
	}
}
private void changedcmbAiteZeiType(){
	CZeiTypeRec zeiTypeRec = (CZeiTypeRec)cmbAiteZeiType.getSelectedItem();
	if (zeiTypeRec != null){
		CRefArray array = CZeiKbnRefKanri.getJigyoKbnArray(zeiTypeRec.ZeiType);
		cmbAiteZeikJigyokbn.setModel(array.getComboModel());
		if (array.size() > 0){
			cmbAiteZeikJigyokbn.setSelectedIndex(0);
		}
		array = CZeiKbnRefKanri.getZeiritsuArray(ZeikbnArray, zeiTypeRec.ZeiType, true);
		cmbAiteZeiritsu.setModel(array.getComboModel());
		if (array.size() > 0){
			cmbAiteZeiritsu.setSelectedIndex(0);
		}
	} else {
		CRefArray array = new CRefArray();
		cmbAiteZeiritsu.setModel(array.getComboModel());
	}
}

/**
 * Always returns true for the end-of-body key, whatever key or modifiers are passed.
 */
private boolean onBodyEndShori(int mode, int modifier)
{
	return true;
}

/**
 * NextCompo is cleared first, so after a successful check focus follows the field group's default;
 * the check methods set it back to the field only when they show an error.
 */
private void onConfirmShori(SyreLiaEvent aEvent)
{
	NextCompo = null;

// どの項目でか
	Compo = (JComponent) aEvent.Source;
if(Compo == txtSttdenno || Compo == txtEnddenno){
		checkDenno(aEvent);
	}else if(Compo == txtSttKingaku || Compo == txtEndKingaku){
		checkKingaku(aEvent);
	}else if(Compo == refSttBzTorihiki || Compo == refEndBzTorihiki){
		checkBzTorihiki(aEvent);
	}
}

/**
 * Sets all six note toggles, including the "none" toggle, to the same state.
 */
private void fusensetSelected(boolean sel)
{
	tgbFusen1.setSelected(sel);
	tgbFusen2.setSelected(sel);
	tgbFusen3.setSelected(sel);
	tgbFusen4.setSelected(sel);
	tgbFusen5.setSelected(sel);
	tgbFusen6.setSelected(sel);
}


/**
 * Clears the list and tree selections, then runs dispContents with null, so every section returns
 * to unchecked instead of to the conditions the dialog was opened with.
 */
private void reset()
{
	lstBumon.clearSelection();
	treKamoku.clearSelection();
 	dispContents(null);

}

/**
表示
*/
private void dispContents(CSelInfo aSelInfo)
{


	// リセット
	chkJiZeikbn.setSelected(false);
	// Calling the change handler after each setSelected keeps the enabled state of the controls in
	// step, because setting the selection here does not go through onChangedShori.
	changedchkJiZeikbn();
	JiZeiGroup.setSelected(radJiZeiType);
	cmbJiZeikbn.setSelectedIndex(-1);
	cmbJiZeiType.setSelectedIndex(-1);
	cmbJiZeikJigyokbn.setSelectedIndex(-1);
	cmbJiZeiritsu.setSelectedIndex(-1);

	chkKamoku.setSelected(false);
	treKamoku.clearSelection();

	changedchkKamoku();

	chkBumon.setSelected(false);
	lstBumon.clearSelection();
	changedchkBumon();

	chkAiteZeikbn.setSelected(false);
	changedchkAiteZeikbn();
	AiteZeiGroup.setSelected(radAiteZeiType);
	cmbAiteZeikbn.setSelectedIndex(-1);
	cmbAiteZeiType.setSelectedIndex(-1);
	cmbAiteZeikJigyokbn.setSelectedIndex(-1);
	cmbAiteZeiritsu.setSelectedIndex(-1);

	chkTorihikisaki.setSelected(false);
	changedchkTorihikisaki();

	chkTekiyo.setSelected(false);
	txtTekiyo.setText("");
	changedchkTekiyo();

	chkFusen.setSelected(false);
	fusensetSelected(false);
	changedchkFusen();

	chkKingaku.setSelected(false);
	txtSttKingaku.setText("");
	txtEndKingaku.setText("");
	changedchkKingaku();

	chkDenno.setSelected(false);
	txtSttdenno.setText("");
	txtEnddenno.setText("");
	changedchkDenno();

	chkMotoGamen.setSelected(false);
	changedchkMotoGamen();
	// The input-source combo goes back to its first entry so that checking the box later has a
	// selection to use.
	if (cmbMotoGamen.getModel().getSize() > 0){
		cmbMotoGamen.setSelectedIndex(0);
	}

	// --ここまで
	
	if (aSelInfo != null && aSelInfo.SelElements.size() > 0)
	{
		int AllItemCount = aSelInfo.SelElements.size();

		CSelElement mye;

		for (int i = 0; i < AllItemCount; i++)
		{
			mye = aSelInfo.SelElements.get(i);

			int mykey = mye.SelType - 1024;

			switch (mykey)
			{
				case 2:
					dispDenno(mye);
					break;
				case 8:
					dispKingaku(mye);
					break;
				case 40:
					dispJiZeiType(mye);
					break;
				case 42:
					dispJiZeiKbn(mye);
					break;
				case 41:
					dispAiteZeiType(mye);
					break;
				case 43:
					dispAiteZeiKbn(mye);
					break;
				case 12:
					dispTekiyo(mye);
					break;
				case 5:
					dispBumon(mye);
					break;
				case 3:
					dispKamoku(mye);
					break;
				case 9:
					dispFusen(mye);
					break;
				case 18:
					dispMotoGamen(mye);
					break;
				case 24:
					dispTorihikisaki(mye);
					break;
				case 26:
					dispTorihikisakiText(mye);
					break;
				case 52:
					// Segment elements are given to the matching controller, which restores its
					// own fields.
					pnlSegmentJiCtl.dispContents((CSelSegment)mye);
					break;
				case 53:
					pnlSegmentAiteCtl.dispContents((CSelSegment)mye);
					break;
				default:
					// 伝票ステータスと決算仕訳は SelType そのもので判定する
					if (mye.SelType == 50) {
						dispDenpyoStatus(mye);
					} else if (mye.SelType == 54) {
						dispKessan(mye);
					}
					break;
			}

		}

	} else {
		// With no stored conditions the controllers are still told to clear themselves, so a reset
		// also empties the segment fields.
		pnlSegmentJiCtl.dispContents(null);
		pnlSegmentAiteCtl.dispContents(null);
	}

	//< 使わないセグメントの除去
	pnlSegmentJiCtl.setAllEnabled();
	pnlSegmentAiteCtl.setAllEnabled();

}


/**
 * Confirm check for the slip number range. Blank fields become null ends, and the end is validated
 * only when the end field is confirmed. On the ENTER command an error shows its message and keeps
 * focus on the same field through NextCompo.
 */
private void checkDenno(SyreLiaEvent aEvent){
		CSelChoboDenNo val = new CSelChoboDenNo();
		String MyLower = null;
		String MyUpper = null;

		rtn = 0;
		MyLower = !txtSttdenno.getText().trim().equals("") ? txtSttdenno.getText() : MyLower;
		MyUpper = !txtEnddenno.getText().trim().equals("") ? txtEnddenno.getText() : MyUpper;

		val.set(MyLower, MyUpper);

		// チェックエラーか
		if (Compo == txtEnddenno)
		{
			rtn = val.setEnd(txtEnddenno.getText());
		}

		if (aEvent.Command == "ENTER") {

		if ((Compo == txtSttdenno || Compo == txtEnddenno) && rtn != 0)
		{
			CMsgBox.show(this,rtn,"","CDetailsKensakuSegment2Dlg");
			NextCompo = Compo;
			return;
		}

}

}

/**
 * Confirm check for the amount range. Non-blank text is read as a long and written back through
 * setLong, which shows the value in the field's own format, and blank becomes a null end. As with
 * slip numbers, only confirming the end field validates the range.
 */
private void checkKingaku(SyreLiaEvent aEvent){
	   CSelChoboKingaku val = new CSelChoboKingaku();
       String MyLower = null;
       String MyUpper = null;
       rtn = 0;
	   
       if (CSjis.AcTrim(txtSttKingaku.getText()) != null) {
       	if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
       		MyLower = null;
       	} else {
       		MyLower = String.valueOf(txtSttKingaku.getLong());
       		txtSttKingaku.setLong(txtSttKingaku.getLong());
       	}
       }
       if (CSjis.AcTrim(txtEndKingaku.getText()) != null) {
       	if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
       		MyUpper = null;
       	} else {
       		MyUpper = String.valueOf(txtEndKingaku.getLong());
       		txtEndKingaku.setLong(txtEndKingaku.getLong());
       	}
       }
       val.set(MyLower, MyUpper);

       // チェックエラーか
       if (Compo == txtEndKingaku)
       {
       	rtn = val.setEnd(MyUpper);
       }

       if (aEvent.Command == "ENTER") {

       if ((Compo == txtSttKingaku || Compo == txtEndKingaku) && rtn != 0)
       {
    	   CMsgBox.show(this,rtn,"","CDetailsKensakuSegment2Dlg");
    	   NextCompo = Compo;
    	   return;
       }
       }

}


/**
 * Confirm check for the partner code range. On the ENTER command the confirmed field's code is
 * validated first, and an invalid code stops here with the message already shown. Blank ends
 * become null before the range is built.
 */
private void checkBzTorihiki(SyreLiaEvent aEvent){
    if (aEvent.Command == "ENTER") {
    	if ((Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)) {
    		if (!chkBzTorihikiCD((CAcText)Compo)) {
    			return;
    		}
    	}
    }

    CSelChoboBzTorihikisaki val = new CSelChoboBzTorihikisaki();
    String MyLower, MyUpper;
    MyLower = CSjis.AcTrim(refSttBzTorihiki.getText());
    MyUpper = CSjis.AcTrim( refEndBzTorihiki.getText());
    rtn = 0;
    if (MyLower != null && MyLower.equals("")) MyLower = null;
    if (MyUpper != null && MyUpper.equals("")) MyUpper = null;
    // When the start was changed and the end is empty, the end copies the start, so entering "100"
    // as start searches the single code 100.
    if (aEvent.Source == refSttBzTorihiki && aEvent.ChangeFlg && MyLower != null && MyUpper == null) {
    	MyUpper = MyLower;
    	refEndBzTorihiki.setText(MyUpper);
    }

    val.set(MyLower, MyUpper);

    if (Compo == refEndBzTorihiki) {
    	rtn = val.setEnd(MyUpper);
    }

    if (aEvent.Command == "ENTER") {

       if ((Compo == refSttBzTorihiki || Compo == refEndBzTorihiki) && rtn != 0 ) {
           CMsgBox.show(this,rtn,"","CDetailsKensakuSegment2Dlg");
           NextCompo = Compo;
           return;
       }
    }

}

/**
 * Accepts an empty code. Otherwise every character must be a digit, full-width ones included,
 * since Character.isDigit accepts them. They are then turned into half-width and cut to 12
 * characters, so "１２３" becomes "123". A non-numeric code shows message 181, refocuses the field
 * and returns false.
 */
private boolean chkBzTorihikiCD(CAcText refBzTorihiki) {
	boolean rc = true;
	String bzCd = refBzTorihiki.getText().trim();
	if (!bzCd.equals("")) {
		if (!checkNum(bzCd)) {
			CMsgBox.show(this, 181, CMessages.getMessage(244), "CDetailsKensakuSegment2Dlg");
			NextCompo = refBzTorihiki;
			refBzTorihiki.requestFocus();
			rc = false;
		} else {
			//数字だけなら半角にして12桁までに切り詰める
			bzCd = CKana.zenToHanNum(bzCd);
			if (bzCd.length() > 12) {
				bzCd = bzCd.substring(0,12);
			}
			refBzTorihiki.setText(bzCd);
		}
	}
	return rc;
}
/**
 * True when every character is a Unicode digit; an empty string gives true because the loop never
 * runs.
 */
private boolean checkNum(String aStr) {
	boolean rc=true;
	int len = aStr.length();
	for (int i=0;i<len;i++) {
		if (!Character.isDigit(aStr.charAt(i))) {
			rc = false;
			break;
		}
	}
	return rc;
}


/** 仕様:
 * FinalSelInfoを作る
 */
private boolean kakuteiShori()
{
	FinalSelInfo = new CSelInfo();
	
	//自税区分
	if (chkJiZeikbn.isSelected()){
		if (radJiZeiType.isSelected()){
			CSelChoboJiZeiType selChobo = new CSelChoboJiZeiType();
			CZeiTypeRec zeiTypeRec = (CZeiTypeRec)cmbJiZeiType.getSelectedItem();
			if (zeiTypeRec != null){
				selChobo.ZeiType = zeiTypeRec.ZeiType;
				CZeiRitsuRec ritsuRec = (CZeiRitsuRec) cmbJiZeiritsu.getSelectedItem();
				// A rate marked by isSubete, or no rate at all, is stored as -1.0, which means no
				// rate restriction; dispJiZeiType turns -1 back into the first combo entry.
				if (ritsuRec != null && !CZeiRitsuRec.isSubete(ritsuRec.ID)){
					selChobo.Zeiritsu = ritsuRec.Zeiritsu;
				} else {
					selChobo.Zeiritsu = -1.0;
				}
				// Business category is used only when the tax type has one; otherwise, or when the
				// "all" entry is chosen, -1 is stored to mean no restriction.
				if (zeiTypeRec.JigyoKbnAri){
					CRefRec jigyo = (CRefRec)cmbJiZeikJigyokbn.getSelectedItem();
					if (jigyo != null && !CZeiRitsuRec.isSubete(jigyo.ID)){
						selChobo.JigyoKbn = Integer.parseInt(jigyo.ID);
					} else {
						selChobo.JigyoKbn = -1;
					}
				} else {
					selChobo.JigyoKbn = -1;
				}
				// The tax categories matching type, rate and business category are resolved now
				// and stored in IDs, so the search can use a plain list of category IDs.
				selChobo.IDs = CZeiKbnRefKanri.getZeikbnIDs(ZeikbnArray,selChobo);
				FinalSelInfo.SelElements.add(selChobo);
			}

		} else {
			// In category mode a single selected category is stored; with nothing selected no
			// own-side tax element is added.
			CRefRec rec = (CRefRec)cmbJiZeikbn.getSelectedItem();
			if (rec != null ){
				CSelChoboJiZeiKbn selChobo = new CSelChoboJiZeiKbn();
				selChobo.add(rec.ID);
				FinalSelInfo.SelElements.add(selChobo);
			}
		}
	}
	
	
	// ### セグメント系
	// エラーがあればそのフィールドが返る
	JComponent tmpComp = null;	
	// The segment controller adds its conditions to FinalSelInfo and returns the field in error,
	// or null when everything is valid.
	tmpComp = pnlSegmentJiCtl.kensakuShori(FinalSelInfo);
	if( tmpComp != null){
		tmpComp.requestFocus();
		NextCompo = tmpComp;
		return false;
	}
	// セグメントをCSelChoboJiSegmentへ移し替える
	CSelSegment tmpSegElement = (CSelSegment)FinalSelInfo.getSelElement(46);
	if (tmpSegElement != null) {
		CSelChoboJiSegment tmpSegment = new CSelChoboJiSegment();

		int i;
		for (i = 0; i < tmpSegElement.IDs.size(); i++) {
			tmpSegment.IDs.add(tmpSegElement.get(i));
		}
		FinalSelInfo.removeElement(tmpSegElement);

		FinalSelInfo.SelElements.add(tmpSegment);
	}
	
 
	
	//相手税区分
	if (chkAiteZeikbn.isSelected()){
		if (radAiteZeiType.isSelected()){
			CSelChoboAiteZeiType selChobo = new CSelChoboAiteZeiType();
			CZeiTypeRec zeiTypeRec = (CZeiTypeRec)cmbAiteZeiType.getSelectedItem();
			if (zeiTypeRec != null){
				selChobo.ZeiType = zeiTypeRec.ZeiType;
				CZeiRitsuRec ritsuRec = (CZeiRitsuRec) cmbAiteZeiritsu.getSelectedItem();
				if (ritsuRec != null && !CZeiRitsuRec.isSubete(ritsuRec.ID)){
					selChobo.Zeiritsu = ritsuRec.Zeiritsu;
				} else {
					selChobo.Zeiritsu = -1.0;
				}
				if (zeiTypeRec.JigyoKbnAri){
					CRefRec jigyo = (CRefRec)cmbAiteZeikJigyokbn.getSelectedItem();
					if (jigyo != null && !CZeiRitsuRec.isSubete(jigyo.ID)){
						selChobo.JigyoKbn = Integer.parseInt(jigyo.ID);
					} else {
						selChobo.JigyoKbn = -1;
					}
				} else {
					selChobo.JigyoKbn = -1;
				}
				selChobo.IDs = CZeiKbnRefKanri.getZeikbnIDs(ZeikbnArray,selChobo);
				FinalSelInfo.SelElements.add(selChobo);
			}

		} else {
			CRefRec rec = (CRefRec)cmbAiteZeikbn.getSelectedItem();
			if (rec != null ){
				CSelChoboAiteZeiKbn selChobo = new CSelChoboAiteZeiKbn();
				selChobo.add(rec.ID);
				FinalSelInfo.SelElements.add(selChobo);
			}
		}
	}


	// ### セグメント系
	// エラーがあればそのフィールドが返る
	JComponent tmpAiteComp = null;	
	// The counterpart segment is converted the same way as the own side, into a
	// CSelChoboAiteSegment.
	tmpAiteComp = pnlSegmentAiteCtl.kensakuShori(FinalSelInfo);
	if( tmpAiteComp != null){
		tmpAiteComp.requestFocus();
		NextCompo = tmpAiteComp;
		return false;
	}
	// セグメントをCSelChoboAiteSegmentへ移し替える
	CSelSegment tmpAiteSegElement = (CSelSegment)FinalSelInfo.getSelElement(46);
	if (tmpAiteSegElement != null) {
		CSelChoboAiteSegment tmpAiteSegment = new CSelChoboAiteSegment();

		int i;
		for (i = 0; i < tmpAiteSegElement.IDs.size(); i++) {
			tmpAiteSegment.IDs.add(tmpAiteSegElement.get(i));
		}
		FinalSelInfo.removeElement(tmpAiteSegElement);

		FinalSelInfo.SelElements.add(tmpAiteSegment);
	}

// 伝票番号
	if (chkDenno.isSelected() ){
		CSelChoboDenNo val = new CSelChoboDenNo();
		// Both ends are set from the raw text; rtn keeps the result of setEnd, which is the value
		// tested below, and on error focus goes to the end field.
		rtn = val.setStart(txtSttdenno.getText());
		rtn = val.setEnd(txtEnddenno.getText());

		if (rtn != 0) {
			CMsgBox.show(this,rtn,"","CDetailsKensakuSegment2Dlg");
			NextCompo = txtEnddenno;
			return false;
		}
		// 両方空白なのは追加しない
		if (val.startIsSetted() || val.endIsSetted()) {
			FinalSelInfo.SelElements.add(val);
		}
	}


	// 金額
	if (chkKingaku.isSelected() ){
	   CSelChoboKingaku val = new CSelChoboKingaku();
       // Amount ends go through getLong so the stored value matches the formatted number; blank
       // text gives a null end.
       if (CSjis.AcTrim(txtSttKingaku.getText()) != null) {
		   if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
			    rtn = val.setStart(null);
		   } else {
			    rtn = val.setStart(String.valueOf(txtSttKingaku.getLong()));
		   }
	   }

       if (CSjis.AcTrim(txtEndKingaku.getText()) != null) {
		   if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
		   		rtn = val.setEnd(null);
		   } else {
		    	rtn = val.setEnd(String.valueOf(txtEndKingaku.getLong()));
		   }
	   }

       if (rtn != 0) {
           CMsgBox.show(this,rtn,"","CDetailsKensakuSegment2Dlg");
           NextCompo = txtEndKingaku;
           return false;
       }
		// 両方空白なのは追加しない
		if (val.startIsSetted() || val.endIsSetted()) {
		    FinalSelInfo.SelElements.add(val);
	    }
	}

// 部門
	if (chkBumon.isSelected() && !lstBumon.isSelectionEmpty()){
	    CSelChoboBumon val = new CSelChoboBumon();
		Object[] refs = lstBumon.getSelectedValues();
		for (int i=0;i<refs.length;++i) {
		  val.add(((CRefRec)refs[i]).ID);
		}
		FinalSelInfo.SelElements.add(val);
		
	}

// 摘要
	if (chkTekiyo.isSelected() ){
		// Only trailing blanks are removed, so leading spaces stay part of the search text; text
		// that is blank after a full trim adds no condition.
		String key = CSjis.AcRightTrim(txtTekiyo.getText());
		if (key != null && !CSjis.AcTrim(key).equals("")){
			CSelChoboTekiyoText selChobo = new CSelChoboTekiyoText();
			selChobo.add(key);
			FinalSelInfo.SelElements.add(selChobo);
		}
	}


// 付箋
	if (chkFusen.isSelected() ){
		// The note element is added whenever the section is checked, even with no toggle selected;
		// values 0 to 4 follow the first five toggles.
		CSelChoboFusen selChobo = new CSelChoboFusen();
		if (tgbFusen1.isSelected()) selChobo.add(new Short((short)0));
		if (tgbFusen2.isSelected()) selChobo.add(new Short((short)1));
		if (tgbFusen3.isSelected()) selChobo.add(new Short((short)2));
		if (tgbFusen4.isSelected()) selChobo.add(new Short((short)3));
		if (tgbFusen5.isSelected()) selChobo.add(new Short((short)4));
		if (tgbFusen6.isSelected()) {
			selChobo.setJokenNotUse(true);
		} else {
			selChobo.setJokenNotUse(false);
		}
		FinalSelInfo.SelElements.add(selChobo);
	}


	//科目
	if (chkKamoku.isSelected() && !treKamoku.isSelectionEmpty()){
		// The tree selection is turned into an account element, and it is added only when it has
		// at least one entry.
		CSelChoboKamoku selChobo = CSelGetSupport.createSelChoboKamoku(treKamoku.getSelectionList());
		if (selChobo != null && selChobo.size() > 0){
			FinalSelInfo.SelElements.add(selChobo);
		}
	}

	// 入力元画面
	if (chkMotoGamen.isSelected()) {
			// The selected label is mapped to two codes, stored in the order cm[0] then cm[1]; an
			// unknown label gives null and no element.
			int[] cm = CDenpyoLink.getNyuryokuMotoChoboSubCDs((String)cmbMotoGamen.getSelectedItem());
			if (cm != null) {
				CSelChoboMotoGamen myCho = new CSelChoboMotoGamen();
				myCho.add(new Integer(cm[0]));	// 帳簿
				myCho.add(new Integer(cm[1]));	// サブCD
				FinalSelInfo.SelElements.add(myCho);
			}
	}

	// 取引先
	if (chkTorihikisaki.isSelected() ){
		if (CAppInfo.getAppInfo().isTorihikiZanKanri()){
			// Both ends are normalized and checked before the range is built; an invalid code ends
			// confirmation and focus stays on that field.
			if (!chkBzTorihikiCD(refSttBzTorihiki)) {
				return false;
			}
			if (!chkBzTorihikiCD(refEndBzTorihiki)) {
				return false;
			}

		    CSelChoboBzTorihikisaki val = new CSelChoboBzTorihikisaki();
		    String key;
		    key = CSjis.AcTrim(refSttBzTorihiki.getText());
		    if (key != null) {
		    	if (key.equals("")) {
		    		rtn = val.setStart(null);
		    	} else {
		    		rtn = val.setStart(key);
		    	}
		    }
		    key = CSjis.AcTrim(refEndBzTorihiki.getText());
		    if (key != null) {
		        if (key.equals("")) {
		        	rtn = val.setEnd(null);
		        } else {
		        	rtn = val.setEnd(key);
		        }
		    }
		    if (rtn != 0) {
		        CMsgBox.show(this,rtn,"","CDetailsKensakuSegment2Dlg");
		        refEndBzTorihiki.requestFocus();
		        NextCompo = refEndBzTorihiki;
		        return false;
		    }
		    if (val.startIsSetted() || val.endIsSetted()) {
		    	FinalSelInfo.SelElements.add(val);
		    }
	    } else {
			// In free-text mode the trimmed text is stored as one value; an empty text adds
			// nothing.
			String key = CSjis.AcTrim(txtTorihikiText.getText());
			if (key.length() > 0){
				CSelChoboBzTorihikiText selChobo = new CSelChoboBzTorihikiText();
				selChobo.add(key);
				FinalSelInfo.SelElements.add(selChobo);
			}
	    }
	}

	//伝票ステータス (2:本伝のみ、7:全て)

	CSelDenpyoStatus myDSts = new CSelDenpyoStatus();
	
	if (mOutStatus) {
		myDSts.setDenpyoStatus(2);
		if (radStatusHonDenpyo.isSelected()) {
			myDSts.setDenpyoStatus(2);
		} else if (radStatusAll.isSelected()) {
			myDSts.setDenpyoStatus(7);
		}
	}else{
		myDSts.setDenpyoStatus(2);
	}

	FinalSelInfo.SelElements.add(myDSts);

	//決算仕訳を含むかの条件が表示されていれば
	if(this.pnlKessanFGSub.isVisible()){
		
		CSelChoboKessan myTmpKessan = new CSelChoboKessan();
		
		if (this.radKessanInclude.isSelected()) {
			myTmpKessan.setKessanInclude();	// 含む
		} else if (this.radKessanNotInclude.isSelected()) {
			myTmpKessan.setKessanNotInclude();	// 含まない
		} else {
			// When neither of the first two radios is selected, the condition becomes "closing
			// entries only".
			myTmpKessan.setKessanOnly();	//のみ
		}
		
		FinalSelInfo.SelElements.add(myTmpKessan);
	}
	
	return true;
}

/**
 * Fills whichever ends are set and checks the box when at least one is present; a range with
 * neither end set leaves the section unchecked.
 */
private void dispDenno(CSelElement mye)
{
	CSelDenNo josDat = (CSelDenNo) mye;
	boolean visible = false;
	if (((CSelRange)josDat).startIsSetted()) {
		 long val = josDat.getStart();
		 txtSttdenno.setText(Long.toString(val));
		 visible = true;
	}
	if (((CSelRange)josDat).endIsSetted()) {
		long val = josDat.getEnd();
		txtEnddenno.setText(Long.toString(val));
		visible = true;
	}
	chkDenno.setSelected(visible);
	changedchkDenno();
}

/**
 * Amounts are written with setLong so they show in the amount field's format; as with slip
 * numbers, the box is checked only when an end is set.
 */
private void dispKingaku(CSelElement mye)
{
	CSelKingaku josDat = (CSelKingaku) mye;
	boolean visible = false;
	if (((CSelRange)josDat).startIsSetted()) {
		 long val = josDat.getStart();
		 txtSttKingaku.setLong(val);
		 visible = true;
	}
	if (((CSelRange)josDat).endIsSetted()) {
		long val = josDat.getEnd();
		txtEndKingaku.setLong(val);
		visible = true;
	}
	chkKingaku.setSelected(visible);
	changedchkKingaku();
}

/**
 * Restores a tax-type condition: checks the section, selects the type radio and the stored type,
 * then rebuilds the category and rate combos for that type. A stored value of -1, or one not found
 * in the list, selects the first entry.
 */
private void dispJiZeiType(CSelElement mye)
{
	chkJiZeikbn.setSelected(true);
	JiZeiGroup.setSelected(radJiZeiType);
	CSelChoboJiZeiType zeiTypeSel = (CSelChoboJiZeiType)mye;

	CZeiTypeRec zeitype = (CZeiTypeRec)ZeitypeArray.get(String.valueOf(zeiTypeSel.ZeiType));

	if (zeitype == null){
		cmbJiZeiType.setSelectedIndex(-1);
	} else {
		cmbJiZeiType.setSelectedItem(zeitype);
		// The combo models are rebuilt here directly because setSelectedItem on the type combo
		// does not go through onChangedShori and changedcmbJiZeiType.
		CRefArray refArray = CZeiKbnRefKanri.getJigyoKbnArray(zeitype.ZeiType);
		cmbJiZeikJigyokbn.setModel(refArray.getComboModel());
		if (zeiTypeSel.JigyoKbn == -1){
			cmbJiZeikJigyokbn.setSelectedIndex(0);
		} else {
			CRefRec rec = refArray.get(String.valueOf(zeiTypeSel.JigyoKbn));
			if (rec == null){
				cmbJiZeikJigyokbn.setSelectedIndex(0);
			} else {
				cmbJiZeikJigyokbn.setSelectedItem(rec);
			}
		}
		refArray = CZeiKbnRefKanri.getZeiritsuArray(ZeikbnArray, zeitype.ZeiType, true);
		cmbJiZeiritsu.setModel(refArray.getComboModel());
		if (zeiTypeSel.Zeiritsu == -1 ){
			cmbJiZeiritsu.setSelectedIndex(0);
		} else {
			CRefRec rec = refArray.get(String.valueOf(zeiTypeSel.Zeiritsu));
			if (rec == null){
				cmbJiZeiritsu.setSelectedIndex(0);
			} else {
				cmbJiZeiritsu.setSelectedItem(rec);
			}
		}
	}
	// Called last so the enabled state follows the checkbox and radio just set.
	changedchkJiZeikbn();
}
private void dispJiZeiKbn(CSelElement mye)
{
	chkJiZeikbn.setSelected(true);
	JiZeiGroup.setSelected(radJiZeiKbn);
	CSelChoboJiZeiKbn selChobo = (CSelChoboJiZeiKbn)mye;
	int size = selChobo.size();
	CRefRec rec = null;
	// The lookup result is overwritten on each pass, so the combo shows the category of the last
	// stored ID, or keeps its current selection if that ID is not found.
	for (int i = 0; i < size; i++) {
		rec = ZeikbnArray.get(selChobo.get(i).toString());
	}
	if (rec != null){
		cmbJiZeikbn.setSelectedItem(rec);
	}
	changedchkJiZeikbn();
}

/**
 * Counterpart version of dispJiZeiType; here a stored rate that is not in the rebuilt list leaves
 * the rate combo with no selection instead of the first entry.
 */
private void dispAiteZeiType(CSelElement mye)
{
	chkAiteZeikbn.setSelected(true);
	AiteZeiGroup.setSelected(radAiteZeiType);
	CSelChoboAiteZeiType zeiTypeSel = (CSelChoboAiteZeiType)mye;

	CZeiTypeRec zeitype = (CZeiTypeRec)ZeitypeArray.get(String.valueOf(zeiTypeSel.ZeiType));

	if (zeitype == null){
		cmbAiteZeiType.setSelectedIndex(-1);
	} else {
		cmbAiteZeiType.setSelectedItem(zeitype);
		CRefArray refArray = CZeiKbnRefKanri.getJigyoKbnArray(zeitype.ZeiType);
		cmbAiteZeikJigyokbn.setModel(refArray.getComboModel());
		if (zeiTypeSel.JigyoKbn == -1){
			cmbAiteZeikJigyokbn.setSelectedIndex(0);
		} else {
			CRefRec rec = refArray.get(String.valueOf(zeiTypeSel.JigyoKbn));
			if (rec == null){
				cmbAiteZeikJigyokbn.setSelectedIndex(0);
			} else {
				cmbAiteZeikJigyokbn.setSelectedItem(rec);
			}
		}
		refArray = CZeiKbnRefKanri.getZeiritsuArray(ZeikbnArray, zeitype.ZeiType, true);
		cmbAiteZeiritsu.setModel(refArray.getComboModel());
		if (zeiTypeSel.Zeiritsu == -1 ){
			cmbAiteZeiritsu.setSelectedIndex(0);
		} else {
			CRefRec rec = refArray.get(String.valueOf(zeiTypeSel.Zeiritsu));
			if (rec == null){
				cmbAiteZeiritsu.setSelectedIndex(-1);
			} else {
				cmbAiteZeiritsu.setSelectedItem(rec);
			}
		}
	}
	changedchkAiteZeikbn();
}
private void dispAiteZeiKbn(CSelElement mye)
{
	chkAiteZeikbn.setSelected(true);
	AiteZeiGroup.setSelected(radAiteZeiKbn);
	CSelChoboAiteZeiKbn selChobo = (CSelChoboAiteZeiKbn)mye;
	int size = selChobo.size();
	CRefRec rec = null;
	for (int i = 0; i < size; i++) {
		rec = ZeikbnArray.get(selChobo.get(i).toString());
	}
	if (rec != null){
		cmbAiteZeikbn.setSelectedItem(rec);
	}
	changedchkAiteZeikbn();
}
/**
 * Puts the stored text into the field; with several stored values the field ends up showing the
 * last one.
 */
private void dispTekiyo(CSelElement mye)
{
	int size = ((CSelEnum)mye).size();
	for (int i = 0; i < size; i++) {
		txtTekiyo.setText(((CSelEnum)mye).IDs.elementAt(i).toString());
	}
	for (int i = 0; i < size; i++) {
		txtTekiyo.setText(((CSelEnum)mye).IDs.elementAt(i).toString());
	}
	txtTekiyo.setEnabled(true);

	chkTekiyo.setSelected(true);
	changedchkTekiyo();
}
/**
 * Maps each stored department ID to its row in BumonArray, selects those rows and scrolls the
 * first one into view; with no IDs nothing changes and the box stays unchecked.
 */
private void dispBumon(CSelElement mye)
{
	int size = ((CSelEnum)mye).size();
	CRefRec rec = null;
	int idx[] = new int[size];
	CRefArray refArray = BumonArray;

	if (size > 0){
		for (int i = 0; i < size; i++) {
			rec = refArray.get(((CSelEnum)mye).get(i).toString());
			idx[i] = refArray.indexOf(rec);
		}
		lstBumon.setSelectedIndices(idx);
		lstBumon.ensureIndexIsVisible(idx[0]);
		chkBumon.setSelected(true);
		changedchkBumon();
	}
}

/**
 * Turns each stored account or sub-account into a tree path: an entry without HojokamokuID is
 * looked up among the accounts, otherwise among that account's sub-accounts. IDs that are not
 * found are skipped. For example three stored entries with two found give selsize 2, and only
 * those two paths are copied and selected.
 */
private void dispKamoku(CSelElement mye)
{
	CRefArray kamokuArray = CRefTables.getKamoku(Nendo.getKishu());
	TreePath path = null;

	TreePath[] paths = null;
	CRefRec rec = null;

	int selsize;
	int size = ((CSelEnum)mye).size();

	paths = new TreePath[size];
	selsize = 0;

	String modelkmk = null;
	String modelhojkmk = null;
	for (int i = 0; i < size; i++) {
		modelkmk = ((CSelHojokamokuRec)((CSelEnum)mye).get(i)).KamokuID;
		modelhojkmk = ((CSelHojokamokuRec)((CSelEnum)mye).get(i)).HojokamokuID;

              if (modelhojkmk == null){
                  rec = kamokuArray.get(modelkmk);
              } else {
                  rec = CRefTables.getHojokamoku(modelkmk).get(modelhojkmk);
              }

              path = null;
              if (rec != null){
                  path = treKamoku.getPathToRoot(rec);
              }

              if (path != null){
                  paths[selsize++] = path;
              }


	}
	if (selsize != 0) {
           TreePath[] selPaths = new TreePath[selsize];
           if (size == selsize){
               selPaths = paths;
           } else {
               for (int i = 0; i < selsize; i++) {
                   selPaths[i] = paths[i];
               }
           }

           treKamoku.setMySelectionPaths(selPaths);
           if (selPaths != null && selPaths.length > 0){
            treKamoku.scrollPathToVisible(selPaths[0]);
           }
           // The box is checked only when at least one path was found; changedchkKamoku then
           // enables or disables the tree to match.
           chkKamoku.setSelected(true);
      }
	changedchkKamoku();


}

/**
 * Clears all toggles, then selects one per stored value 0 to 4; other values are ignored, and the
 * sixth toggle follows isJokenNotUse.
 */
private void dispFusen(CSelElement mye)
{
	CSelFusen selfusen = (CSelFusen)mye;
	fusensetSelected(false);

	for (int i=0;i<selfusen.size();++i) {
		switch (Short.parseShort(selfusen.get(i).toString())) {
			case 0:
				tgbFusen1.setSelected(true);
				break;
			case 1:
				tgbFusen2.setSelected(true);
				break;
			case 2:
				tgbFusen3.setSelected(true);
				break;
			case 3:
				tgbFusen4.setSelected(true);
				break;
			case 4:
				tgbFusen5.setSelected(true);
				break;
		}
	}
	if (selfusen.isJokenNotUse()) {
		tgbFusen6.setSelected(true);
	}

	chkFusen.setSelected(true);
	changedchkFusen();
}

private void dispMotoGamen(CSelElement mye)
{
	CSelMotoGamen myMoto = (CSelMotoGamen)mye;
	// Only the first code is used to find the combo row; the second stored code is not part of the
	// lookup.
	int[] cm = {((Integer)myMoto.get(0)).intValue(),((Integer)myMoto.get(1)).intValue()};

	cmbMotoGamen.setSelectedIndex(CDenpyoLink.getNyuryokuMotoCMIndex(cm[0],cmbMotoGamen.getModel()));
	chkMotoGamen.setSelected(true);
	changedchkMotoGamen();
}

/**
 * Restores the partner range only when at least one end has non-blank text; otherwise the section
 * stays unchecked.
 */
private void dispTorihikisaki(CSelElement mye)
{
	String begin = (String)((CSelRange)mye).StObj;
	String end = (String)((CSelRange)mye).EnObj;
	if (begin.trim().length() > 0 || end.trim().length() > 0) {

	refSttBzTorihiki.setText(begin);
	refEndBzTorihiki.setText(end);
	refSttBzTorihiki.setEnabled(true);
	refEndBzTorihiki.setEnabled(true);
	chkTorihikisaki.setSelected(true);
	changedchkTorihikisaki();
	}

}
/**
 * As with the summary text, the field ends up showing the last stored value.
 */
private void dispTorihikisakiText(CSelElement mye)
{
	int size = ((CSelEnum)mye).size();
	for (int i = 0; i < size; i++) {
		txtTorihikiText.setText(((CSelEnum)mye).IDs.elementAt(i).toString());
	}
	txtTorihikiText.setEnabled(true);
	chkTorihikisaki.setSelected(true);
	changedchkTorihikisaki();
}

	/**
	 * "All" is chosen only when the stored status includes pending, approval and denial; any other
	 * combination shows "posted only".
	 */
	private void dispDenpyoStatus(CSelElement mye) {
		CSelDenpyoStatus dSt = (CSelDenpyoStatus)mye;
		if (dSt.hasPENDING() && dSt.hasAPPROVAL() && dSt.hasDENIAL()) {
			grpStatus.setSelected(radStatusAll);
		} else {
			grpStatus.setSelected(radStatusHonDenpyo);
		}
	}

 /**
  * The first two tests pick include or not-include; any other stored state selects "only".
  */
 private void dispKessan(CSelElement mye){
	 
	 CSelChoboKessan myTmpKessan = (CSelChoboKessan)mye; 
	
	 if(myTmpKessan.isKessanInclude()){
		 this.grpKessan.setSelected(radKessanInclude);
	 }else if(myTmpKessan.isKessanNotInclude()){
		 this.grpKessan.setSelected(radKessanNotInclude); 
	 }else{
		 this.grpKessan.setSelected(radKessanOnly);
	 }
 }
// 画面の真中に位置づけるときに使う
void setMyLocation()
{
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension dialogSize = getSize();
	if (dialogSize.height > screenSize.height)
	{
		dialogSize.height = screenSize.height;
	}
	if (dialogSize.width > screenSize.width)
	{
		dialogSize.width = screenSize.width;
	}
	setLocation((screenSize.width - dialogSize.width) / 2,
			(screenSize.height - dialogSize.height) / 2);
}

	/**
	 * Shortcut keys run the same actions as the buttons; F12 and Escape both cancel.
	 */
	void this_keyPressed(KeyEvent e) {

		//ショートカットキーに対応
		if (e.getKeyCode() == KeyEvent.VK_F5) {
			btnOK_entered();
		} else if ( e.getKeyCode() == KeyEvent.VK_F7) {
			btnReset_entered();
		} else if ( e.getKeyCode() == KeyEvent.VK_F1) {
			btnHelp_entered();
		}
		else if (e.getKeyCode() == KeyEvent.VK_F12 | e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancel_entered();
		}
	}

	// 点線
	private JComponent getCurrentCompo(){
		if (CurrentField != null) return (JComponent)CurrentField;
		return chkKamoku;
	}

	/**
	 * Draws the normal dialog first, then the focus outline on top of it, so the outline is not
	 * painted over.
	 */
	public void paint(Graphics g){
    super.paint(g);
		CCommon.paintCurCompo(this,g,getCurrentCompo());
	}

/**
 * Only clears the selection; jbInit has already disabled the checkbox when the fiscal year has no
 * department management.
 */
private void setchkBumonEnabled() {
	if (!Nendo.isBumonKanri()) {
		chkBumon.setSelected(false);
	}
}

void this_windowActivated(WindowEvent e)
	{
	}

	/**
	 * Every size request gets the platform adjustment from CAcConstant added, including the one
	 * made in jbInit, so the absolute layout keeps its intended usable area.
	 */
	public void setSize(Dimension aDim){

	int[] adjust = CAcConstant.getAdjustSize(this);

	Dimension aDim2 = new Dimension(aDim.width + adjust[0],aDim.height + adjust[1]);
	super.setSize(aDim2);
	}

	///////////////////////////////////////////////////////////////////////////////////////
	// 取引先
	///////////////////////////////////////////////////////////////////////////////////////
	private CPopupRefSortList getBzTorihikiArray() {
		if ( BzTorihikiArray == null ) {
			BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables,MySumBumonCDs);
		}
		if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
			return null;
		}
		return new CPopupRefSortList(this,BzTorihikiArray,null);
	}
	/**
	 * 主にエントリの画面に出力する詳細検索条件を作成します。
	 * @param aOpt
	 */
	public static String getStrShosaiJoken(CCmSelInfo aOpt, CZeiKbnArray ZeikbnArray){
		if (aOpt == null) return "";
		int size = aOpt.SelElements.size();
		if (size <= 0) return "";
		
		StringBuffer str = new StringBuffer();
		boolean detailsOther = false;
		boolean jiZeiKbn = false;
		for (int i = 0; i < size; i++) {
			CSelElement myCal = aOpt.SelElements.get(i);
			if(myCal.IsChobo()){
				int key = myCal.SelType - 1024;
				switch (key){
					case 40 :
						jiZeiKbn = true;
					  CRefArray refArray = CZeiKbnRefKanri.getZeiTypeArray();
						CSelChoboJiZeiType myTar = (CSelChoboJiZeiType)myCal;
						CRefRec refRec = refArray.get(String.valueOf(myTar.ZeiType));
						if (refRec != null){
							str.append("自税種:"+refRec.HyojiMeisho);
							// -1 means no business category condition and nothing is added; 0
							// prints "/事なし"; other values are looked up by ID and printed when
							// found.
							if (myTar.JigyoKbn != -1){
								if (myTar.JigyoKbn == 0){
									str.append("/事なし");
								} else {
									 refRec = CZeiKbnRefKanri.
													getJigyoKbnArray(false,true).get(String.valueOf(myTar.JigyoKbn));
									 if (refRec != null){
										 str.append("/"+refRec.HyojiMeisho);
									 }
								}
							}
							// Only a positive rate is printed, so the -1.0 "no restriction" value
							// adds nothing.
							if (myTar.Zeiritsu > 0) str.append("/"+myTar.Zeiritsu+"％");
						}
						break;
					case 42 :
						jiZeiKbn = true;
						CSelChoboJiZeiKbn zeikbnTmp = (CSelChoboJiZeiKbn)myCal;
						int size2 = zeikbnTmp.size();
						CRefRec rec = null;
						// As in dispJiZeiKbn, the category of the last stored ID is the one shown.
						for (int j = 0; j < size2; j++) {
							rec = ZeikbnArray.get(zeikbnTmp.get(j).toString());
						}
						if (rec != null){
							str.append("自税区分:"+rec.HyojiMeisho);
						}
						
						break;
					default:
						detailsOther = true;
						break;
				}
			}
		}

		// The suffix is added whenever some other chobo condition exists, whether or not own-side
		// tax text was written.
		if (detailsOther){
			if (jiZeiKbn)
				str.append(" 条件ｱﾘ");
			else 
				str.append(" 条件ｱﾘ");
		}
		return str.toString();
	}
}
