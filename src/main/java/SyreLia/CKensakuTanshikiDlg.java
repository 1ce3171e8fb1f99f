/*
 * Modal search-condition dialog: the user picks a fiscal year and a day or month period, plus
 * optional filters, and the dialog turns them into a CSelInfo list of CSelElement objects. The
 * filters cover slip numbers, accounts, departments, tax class, trading partner, summary text,
 * sticky tags, amount, entry screen, internal transactions and slip status. The constructor lays
 * out the controls in jbInit, and dispContents fills them from a saved CSelInfo, from showDlg and
 * again on the first window activation. The modal show then blocks until a button or function key
 * disposes the dialog. Every field event arrives through the CFieldGroup listener: onChangedShori
 * enables the controls behind each check box, onConfirmShori checks edited ranges, and
 * onEnteredShori runs the buttons. kensakuShori reads the controls back into selInfo and
 * DateRange, and showDlg returns true only when that succeeded; svNendo, the fiscal year, drives
 * every reference model, so setChangeModel must follow a year change.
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
import AcData.SelElement.CSelDenNo;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelKingaku;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelNaibuTorihiki;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTekiyoText;
import AcData.SelElement.CSelZeiKbn;

import CmData.CComboModel;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CKana;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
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
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**
 * Each condition group pairs a check box with a sub-panel of inputs and contributes an element
 * only when its box is ticked; the period and the slip status have no box and are always emitted,
 * and the slip-number range is emitted whenever either end is filled.
 */
@SuppressWarnings({"unchecked"})
public class CKensakuTanshikiDlg extends CAcDialog
{
	private static final long serialVersionUID = 1L;

	// Used only by the instanceof tests that switch layout and behaviour for closing-entry, slip
	// and revenue/expense slip owners.
	private Frame Owner = null;

	// Conditions shown when the dialog opens; the constructor replaces them with the result of
	// loadSearchJoken, and dispContents renders them from showDlg and on first activation.
	private CSelInfo mySelInfo = null;

	// Returned by showDlg once the modal show returns; only btnKensaku_entered sets it true, and
	// only after kensakuShori succeeds; cancel and window close set it false.
	private boolean Result = false;

	// Focus target handed back to the field group by onEnteredShori; the range checks point it at
	// the offending field, and onConfirmShori clears it before each check so only a failing check
	// leaves a target.
	private JComponent NextCompo;

	// Source of the confirm event being handled, shared with checkDenno, checkKingaku and
	// checkBzTorihiki so they know which end of a range was edited.
	private JComponent Compo;

	// Last message code from a range setter or checkDendt; zero means no error, and any other
	// value is passed straight to CMsgBox.show.
	private int rtn;

	// Period mode last restored by setKikan: -1 before any restore, 0 for day mode (SelMode 30), 1
	// for month mode (SelMode 50); the same number is used as the kikanGroup index.
	private int FlgDate = -1;

	// Last component to gain focus, read by paint to draw the current-field marker; while null,
	// cmbNendo is marked instead.
	private Object CurrentField;

	// Built fresh on every kensakuShori call, even one that fails part-way; callers should read it
	// only after showDlg returns true.
	public CSelInfo selInfo = null;

	// Start and end of the chosen period, set by setKikan when conditions are restored and by
	// kensakuShori when a search is built.
	public CDateRange DateRange;

	// Fiscal year the models were last built for; onChangedShori compares it by reference with the
	// combo selection to decide whether to rebuild, and setPatternBumonTree, getMyBumonTree and
	// setBumonTre read its period and start date.
	private CAcNendo svNendo;

	// Lets this_windowActivated render mySelInfo on the first activation only, so later
	// activations keep the user's edits.
	private boolean FirstFlg = true;

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

	// Summary-department codes from the login's input restriction, used to filter the
	// trading-partner and sub-account popup lists through canReferByBumon.
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

	// Instance handed to canReferByBumon; the model lookups themselves go through the static
	// CRefTables methods.
	CRefTables RefTables = new CRefTables();

	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlDennoFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZeikbnFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlTekiyoFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlKingakuFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlMotoGamenFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBzTorihikiFGSub = new CFieldGroupSub();
	CAcCombo cmbNendo = new CAcCombo();
	CAcKingakuText txtSttdenmm = new CAcKingakuText(2);
	CAcKingakuText txtEnddenmm = new CAcKingakuText(2);
	CAcRadioButton radDendt = new CAcRadioButton();
	CAcText txtEnddendt = new CAcText();
	CAcText txtSttdendt = new CAcText();
	CAcRadioButton radDenmm = new CAcRadioButton();
	CAcRadioButton radDenpyoTujo = new CAcRadioButton();
	CAcRadioButton radDenpyoKessan = new CAcRadioButton();
	CAcRadioButton radDenpyoBoth = new CAcRadioButton();
	// Regular / closing / both entry-kind choice; it feeds the includeKessan and tujo flags of the
	// CSelDate built by kensakuShori.
	CButtonGroup DenpyoGroup = new CButtonGroup(); 
	CAcFilteringText txtSttdenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcFilteringText txtEnddenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcCheckBox chkKamoku = new CAcCheckBox();
	CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte)3, true);
	CAcScrollPane scpKamoku = new CAcScrollPane();
	CAcRadioButton radKamoku = new CAcRadioButton();
	CAcRadioButton radKariKamoku = new CAcRadioButton();
	CAcRadioButton radKashiKamoku = new CAcRadioButton();
	JLabel lblTanitsuKamoku = new JLabel();
	CAcRefText txtRefKamoku = new CAcRefText();
	CAcRefText txtRefHKamoku = new CAcRefText();
	// Account table for the single-account popup, loaded once by getKamokuArray.
	CRefArray KamokuArray;
	CPopupRefSortList KamokuPopupList;
	// Sub-account table for the popup; getHKamokuArray rebuilds it on every focus of txtRefHKamoku
	// because it depends on the chosen account.
	CRefArray HKamokuArray;
	CPopupRefSortList HKamokuPopupList;
	CAcCheckBox chkZeikbn = new CAcCheckBox();
	CAcCombo cmbZeikbn = new CAcCombo();
	CAcCheckBox chkBumon = new CAcCheckBox();
	CSelectList lstBumon = new CSelectList();
	CAcScrollPane scpBumon = new CAcScrollPane();
	CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();
	CAcScrollPane scpBumonTre = new CAcScrollPane();
	CMultiSelectionTree treBumon = new CMultiSelectionTree((byte)1, true);
	// Department patterns visible under the input restriction, refilled by setChangeModel; null
	// when the year has no pattern table.
	CRefArray BumonPatternArray = null;
	CAcCheckBox chkBumonTre = new CAcCheckBox();
	CAcCombo cmbPatternBumon = new CAcCombo();
	// Tree currently shown in treBumon, rebuilt by setPatternBumonTree whenever the pattern or
	// year changes.
	protected CRefTree BumonTree = null;	
	// Pattern ID to preselect in cmbPatternBumon: the application default for full-authority
	// users, the restriction's own pattern code otherwise.
	protected String DefPattrenBumonID = null;	
	protected CRefRec DefPattrenBumon = null;	
	CAcCheckBox chkTekiyo = new CAcCheckBox();
	CAcCheckBox chkFusen = new CAcCheckBox();
	CAcToggleButton tgbFusen1 = new CAcToggleButton();
	CAcToggleButton tgbFusen2 = new CAcToggleButton();
	CAcToggleButton tgbFusen3 = new CAcToggleButton();
	CAcToggleButton tgbFusen4 = new CAcToggleButton();
	CAcToggleButton tgbFusen5 = new CAcToggleButton();
	CAcToggleButton tgbFusen6 = new CAcToggleButton();
	JLabel txtFusen6 = new JLabel();
	CAcCheckBox chkKingaku = new CAcCheckBox();
	CAcKingakuText txtEndKingaku = new CAcKingakuText();
	CAcKingakuText txtSttKingaku = new CAcKingakuText();
	CAcCheckBox chkMotoGamen = new CAcCheckBox();
	CAcCombo cmbMotoGamen = new CAcCombo();
	CAcCheckBox chkBzTorihiki = new CAcCheckBox();
	CRefArray BzTorihikiArray;
	CPopupRefSortList BzTorihikiPopupList;
	CAcTekiyoText refSttBzTorihiki = new CAcTekiyoText();
	CAcTekiyoText refEndBzTorihiki = new CAcTekiyoText();
	CAcText txtBzTorihikiText = new CAcText(CAcText.IN_JAPANESE, CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
	// Label and panel of the slip-status row; jbInit adds them only when mOutStatus is true.
	JLabel lblDenpyoStatus = new JLabel("伝票ｽﾃｰﾀｽ");
	CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();
	CButtonGroup grpStatus = new CButtonGroup();
	CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();
	CAcRadioButton radStatusAll = new CAcRadioButton();

	// Internal-transaction row; jbInit adds it only for revenue/expense slip owners when the login
	// is a social-welfare corporation (isShafukuHoujin).
	CFieldGroupSub pnlNaibutoriFGSub = new CFieldGroupSub();
	CAcCheckBox chkNaibuTori = new CAcCheckBox();
	CAcCombo cmbNaibuTori = new CAcCombo();

	CAcButton btnKensaku = new CAcButton();
	CAcButton btnReset = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	// Day/month choice; radDendt is index 0 and radDenmm index 1 because of the order they are
	// added in jbInit, which setKikan relies on when it selects by FlgDate.
	CButtonGroup kikanGroup = new CButtonGroup();
	// Account-side choice; index 0 is both, 1 debit only, 2 credit only by add order; kensakuShori
	// copies the index into CSelKamoku.Mode and setKamoku maps it back.
	CButtonGroup kamokuGroup = new CButtonGroup();

	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel7 = new JLabel();

	// Account/sub-account tree for the selected year, rebuilt by setChangeModel and wrapped in a
	// CTrimmedTreeModel for treKamoku.
	CRefHojokamokuTree refHojokamokuTree;
	// Tree that getBumonRec walks to collect department IDs.
	CRefTree refBumonTree;
	// Input departments allowed by the restriction for the selected year; setBumon maps saved IDs
	// to list indices through it.
	CRefArray BumonArray;
	// Tax-class table loaded by setChangeModel; setZeiKbn maps saved IDs to combo items through
	// it, so it must be loaded first.
	CRefArray ZeikbnArray;
	// Maximum summary-text length comes from getKetaSeisikiMeishoTekiyo for the login's
	// KigyoZaimuType.
	CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

	// Department modes chosen by getBumonType: a flat multi-select list (BUMON_INP) or a pattern
	// combo with a summary-department tree (BUMON_SUM).
	private static final byte BUMON_INP = 1;
	private static final byte BUMON_SUM = 2;

	// Set in jbInit when the owner is both a CDenpyoFrm and a CKessanDenpyoFrm; the period fields
	// are then locked, the both radio is forced, and a year change fills the period with the
	// year-end date.
	private boolean isKessan = false;
	private CResizer resizer;
	// Value of getCanUseShonin read at construction; when true the slip-status row is shown, the
	// dialog grows 60 pixels, the internal-transaction row moves down and kensakuShori reads the
	// status radios.
	private boolean mOutStatus;

// Builds a modal dialog owned by frame. loadSearchJoken may replace selinfo using jobStatus, and
// its result becomes mySelInfo, which is rendered later by showDlg rather than here. mOutStatus is
// read before jbInit because the layout depends on it. An exception during layout is printed and
// swallowed, so the dialog object still exists after a failed jbInit.
public CKensakuTanshikiDlg(Frame frame, CSelInfo selinfo, CResizer resizer,boolean jobStatus) {

	super(frame, true);
	Owner = frame;
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	mySelInfo = selinfo;
	FirstFlg = true;
	this.resizer = resizer;
	mOutStatus = CLoginInfo.getLoginInfo().getCanUseShonin();
	selinfo = loadSearchJoken(selinfo, jobStatus);
	mySelInfo = selinfo;
	try {
		jbInit();
		pnlFG.setup();
	} catch (Exception e) {
		e.printStackTrace();
	}
}
// Hands the list overload of setSaveJoken a list holding a single CSelDate instance as the
// condition type to save.
@Override
protected void setSaveJoken() {
	ArrayList selelms = new ArrayList();
	CSelElement[] selelmsTmp = new CSelElement[] {
														new CSelDate()
														};
	for(int i=0; i<selelmsTmp.length; i++) {
		selelms.add(selelmsTmp[i]);
	}
	setSaveJoken(selelms);
}

// Lays out every control with null layouts and absolute pixel bounds relative to the parent panel.
// Optional rows are added only when their condition holds: slip status, internal transactions,
// department list versus tree, and partner code range versus free text. The controls behind them
// are always created as fields. It ends by loading the fiscal-year, entry-screen and
// internal-transaction combo models and, for closing-entry owners, locking the period controls.
private void jbInit() throws Exception
{

	// extra height for the status and internal-transaction rows
	int iYosanHig = 0;
	// Each optional row adds 60 pixels; with both rows the dialog is 120 pixels taller and the
	// buttons move from y=596 to y=716.
	if(mOutStatus){
		iYosanHig += 60;
	}
	if (isInstanceofDenoyoShushiFrm() && CLoginInfo.getLoginInfo().isShafukuHoujin())
	{
		iYosanHig += 60;
	}

	contentPane = (JPanel) this.getContentPane();
	// Goes through the overridden setSize, so the platform adjustment from getAdjustSize is added
	// to these numbers.
	this.setSize(new Dimension(566, 653+iYosanHig));
		// Function keys anywhere in the field group go to this_keyPressed.
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});	
	this.setTitle("検索条件");


	// Bounds are set on the content pane even though a root pane normally sizes it; pnlFG below
	// covers the visible area.
	contentPane.setBounds(new Rectangle(10, 10, 724, 588+iYosanHig));

	contentPane.setLayout(null);
	pnlFG.setLayout(null);
	pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
	pnlFG.setBounds(new Rectangle(1, 0, 565, 653+iYosanHig));
	pnlFG.setOpaque(true);
	pnlFGSub.setLayout(null);
	pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	pnlFGSub.setBounds(new Rectangle(0, 43, 565, 545+iYosanHig));
	pnlFGSub.setOpaque(true);

	pnlNendoFGSub.setLayout(null);
	pnlNendoFGSub.setBounds(new Rectangle(21, 18, 243, 108));
    pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlNendoFGSub.setOpaque(false);
	pnlDennoFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlDennoFGSub.setBounds(new Rectangle(21, 146, 243, 32));

	pnlDennoFGSub.setLayout(null);
	pnlDennoFGSub.setOpaque(false);
	pnlKamokuFGSub.setLayout(null);
	pnlKamokuFGSub.setBounds(new Rectangle(21, 202, 243, 286));
    pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlKamokuFGSub.setOpaque(false);
	
	pnlBzTorihikiFGSub.setLayout(null);
	pnlBzTorihikiFGSub.setBounds(new Rectangle(22, 509, 243, 32));
    pnlBzTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlBzTorihikiFGSub.setOpaque(false);
	pnlZeikbnFGSub.setLayout(null);
	pnlZeikbnFGSub.setBounds(new Rectangle(292, 215, 219, 32));
    pnlZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlZeikbnFGSub.setOpaque(false);
	pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlTekiyoFGSub.setBounds(new Rectangle(292, 274, 243, 32));
	pnlTekiyoFGSub.setLayout(null);
	pnlTekiyoFGSub.setOpaque(false);
	pnlFusenFGSub.setLayout(null);
	pnlFusenFGSub.setBounds(new Rectangle(292, 332, 243, 50));
	pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlFusenFGSub.setOpaque(false);
	pnlKingakuFGSub.setLayout(null);
	pnlKingakuFGSub.setBounds(new Rectangle(292, 406, 243, 32));
	pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlKingakuFGSub.setOpaque(false);
	pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlMotoGamenFGSub.setBounds(new Rectangle(292, 466, 243, 32));
	pnlMotoGamenFGSub.setLayout(null);
	pnlMotoGamenFGSub.setOpaque(false);

	pnlNaibutoriFGSub.setBorder(BorderFactory.createEtchedBorder());
	// The internal-transaction row sits at y=560 normally and drops to y=620 when the slip-status
	// label and panel (y=545 to 600) occupy the space above it.
	pnlNaibutoriFGSub.setBounds(22, 560, 243, 32);
	if(mOutStatus){
		pnlNaibutoriFGSub.setBounds(22, 620, 243, 32);
	}
	pnlNaibutoriFGSub.setLayout(null);
	pnlNaibutoriFGSub.setOpaque(false);

	txtEnddendt.setFont(CAcConstant.FONT_CHAR);
	txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
	txtSttdendt.setFont(CAcConstant.FONT_CHAR);
	txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
	txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
	txtSttdenmm.setFont(CAcConstant.FONT_CHAR);
	txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
	txtEnddenmm.setFont(CAcConstant.FONT_CHAR);
	txtSttdenno.setHorizontalAlignment(SwingConstants.RIGHT);
	txtSttdenno.setFont(CAcConstant.FONT_NUM);
	txtEnddenno.setHorizontalAlignment(SwingConstants.RIGHT);
	txtEnddenno.setFont(CAcConstant.FONT_NUM);
	refSttBzTorihiki.setFont(CAcConstant.FONT_NUM);
	// The code fields accept up to 30 characters here, while chkBzTorihikiCD later keeps at most
	// 12 after conversion.
	refSttBzTorihiki.setMaxLen(30);
	refSttBzTorihiki.setDispFormat(1);
	refEndBzTorihiki.setFont(CAcConstant.FONT_NUM);
	refEndBzTorihiki.setMaxLen(30);
	refEndBzTorihiki.setDispFormat(1);
	// Built once for the dialog's lifetime; null when no trading partner is visible to the login,
	// in which case the code fields get no popup.
	BzTorihikiPopupList = getBzTorihikiArray();
	txtBzTorihikiText.setFont(CAcConstant.FONT_CHAR);
	txtBzTorihikiText.setMargin(CAcConstant.MARGIN_CHAR);
	txtBzTorihikiText.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);

	txtEndKingaku.setFont(CAcConstant.FONT_NUM);
	txtEndKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
	txtEndKingaku.setZeroHyoji(true);
	txtSttKingaku.setFont(CAcConstant.FONT_NUM);
	txtSttKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
	txtSttKingaku.setZeroHyoji(true);

	txtTekiyo.setFont(CAcConstant.FONT_CHAR);
	txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
	
	lblDenpyoStatus.setText("伝票ｽﾃｰﾀｽ");
	lblDenpyoStatus.setBackground(new Color(213, 205, 229));
	lblDenpyoStatus.setOpaque(false);
	lblDenpyoStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlStatusFGSub.setLayout(null);
	pnlStatusFGSub.setBackground(new Color(213, 205, 229));
	pnlStatusFGSub.setOpaque(false);

	radStatusAll.setText("全て(本伝＋仮伝)");
	radStatusAll.setBackground(new Color(213, 205, 229));
	radStatusAll.setOpaque(false);
	radStatusAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	radStatusHonDenpyo.setText("本伝のみ");
	radStatusHonDenpyo.setBackground(new Color(213, 205, 229));
	radStatusHonDenpyo.setOpaque(false);
	radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	// 全て is the initial status choice; kensakuShori reads these radios only when mOutStatus is
	// true.
	grpStatus.add(radStatusAll, true);
	grpStatus.add(radStatusHonDenpyo, false);
	radDendt.setText("日付");
	radDendt.setOpaque(false);
	radDendt.setFont(CAcConstant.FONT_CHAR);
	radDenmm.setText("月");
	radDenmm.setOpaque(false);
	radDenmm.setFont(CAcConstant.FONT_CHAR);
	// These initial radio states are overwritten when dispContents runs with no conditions, which
	// selects day mode, the both-sides account radio and both entry kinds.
	radDenmm.setSelected(true);
	radKariKamoku.setText("借方のみ");
	radKariKamoku.setOpaque(false);
	radKashiKamoku.setText("貸方のみ");
	radKashiKamoku.setOpaque(false);
	radKamoku.setText("両方");
	radKamoku.setOpaque(false);
	radKariKamoku.setSelected(true);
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
	chkBzTorihiki.setText("取引先");
	chkBzTorihiki.setOpaque(false);
	chkNaibuTori.setText("内部取引");
	chkNaibuTori.setOpaque(false);
	radDenpyoTujo.setText("通常仕訳");
	radDenpyoTujo.setOpaque(false);
	radDenpyoKessan.setText("決算仕訳");
	radDenpyoKessan.setOpaque(false);
	radDenpyoBoth.setText("両方");
	radDenpyoBoth.setOpaque(false);
	lblTanitsuKamoku.setText("(単一科目)");
	lblTanitsuKamoku.setBounds(new Rectangle(10, 2, 100, 20));
	lblTanitsuKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	lblTanitsuKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
	txtRefKamoku.setBounds(new Rectangle(10, 22, 105, 20));
	txtRefKamoku.setHorizontalAlignment(SwingConstants.LEFT);
	txtRefKamoku.setFont(CAcConstant.FONT_CHAR);
	txtRefKamoku.setMargin(CAcConstant.MARGIN_CHAR);
	// Account popup built once; unlike the tree it uses the account table without a year argument.
	KamokuPopupList = getKamokuArray();
	txtRefHKamoku.setBounds(new Rectangle(130, 22, 105, 20));
	txtRefHKamoku.setHorizontalAlignment(SwingConstants.LEFT);
	txtRefHKamoku.setFont(CAcConstant.FONT_CHAR);
	txtRefHKamoku.setMargin(CAcConstant.MARGIN_CHAR);
	scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	btnKensaku.setText("検索開始(F5)");
	btnKensaku.setForeground(Color.white);
	btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
	btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
	btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
	btnKensaku.setMargin(new Insets(1, 1, 1, 1));
	btnReset.setText("条件リセット(F7)");
	btnReset.setForeground(Color.white);
	btnReset.setMargin(new Insets(1, 1, 1, 1));
	btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
	btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
	btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
	btnHelp.setText("ヘルプ(F1)");
	btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
	btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
	btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
	btnHelp.setMargin(new Insets(1, 1, 1, 1));

	btnCancel.setText("キャンセル(F12)");
	btnCancel.setForeground(Color.white);
	btnCancel.setMargin(new Insets(1, 1, 1, 1));
	btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
	btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
	btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
	jLabel5.setText("月度 ～" );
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
	jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
	jLabel7.setText("～");
	jLabel7.setBounds(new Rectangle(117, 3, 19, 26));

	setTitleProperty();
	pnlFG.add(imgPnlBar, null);
	imgPnlBar.add(lblTitle, null);

	chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkTekiyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkFusen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	chkBzTorihiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	
	chkMotoGamen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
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
	jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	
	cmbNendo.setBounds(new Rectangle(7, 7, 180, 21));
	radDendt.setBounds(new Rectangle(3, 30, 49, 25));
	radDenmm.setBounds(new Rectangle(3, 57, 49, 25));
	txtSttdendt.setBounds(new Rectangle(53, 32, 70, 21));
	txtEnddendt.setBounds(new Rectangle(142, 32, 68, 21));
	txtSttdenmm.setBounds(new Rectangle(54, 60, 22, 21));
	txtEnddenmm.setBounds(new Rectangle(143, 60, 21, 21));
	txtSttdenno.setBounds(new Rectangle(26, 6, 76, 21));
	chkKamoku.setBounds(new Rectangle(6, 183, 117, 18));
	chkBzTorihiki.setBounds(new Rectangle(6, 490, 90, 18));
	refSttBzTorihiki.setBounds(new Rectangle(11, 6, 105, 21));
	refEndBzTorihiki.setBounds(new Rectangle(130, 6, 104, 21));
	txtBzTorihikiText.setBounds(new Rectangle(10, 5, 223, 21));
	lblDenpyoStatus.setBounds(new Rectangle(12, 545, 90, 20));
	pnlStatusFGSub.setBounds(new Rectangle(22, 565, 250, 35));
	radStatusAll.setBounds(new Rectangle(14, 7, 125, 18));
	radStatusHonDenpyo.setBounds(new Rectangle(150, 7, 80, 18));
	chkZeikbn.setBounds(new Rectangle(277, 194, 117, 18));
	chkTekiyo.setBounds(new Rectangle(277, 253, 90, 18));
	chkFusen.setBounds(new Rectangle(277, 312, 90, 18));
	chkKingaku.setBounds(new Rectangle(277, 386, 90, 18));
	chkMotoGamen.setBounds(new Rectangle(277, 446, 90, 18));
	chkNaibuTori.setBounds(6, 540, 90, 18);
	if(mOutStatus){
		chkNaibuTori.setBounds(6, 600, 90, 18);
	}
	cmbNaibuTori.setBounds(27, 6, 187, 21);
	txtEnddenno.setBounds(new Rectangle(124, 6, 76, 21));
	txtEndKingaku.setBounds(new Rectangle(130, 6, 104, 21));
	txtSttKingaku.setBounds(new Rectangle(11, 6, 105, 21));
	scpKamoku.setBounds(new Rectangle(4, 46, 212, 212));
	tgbFusen4.setBounds(new Rectangle(105, 7, 20, 35));
	tgbFusen5.setBounds(new Rectangle(130, 7, 20, 35));
	tgbFusen6.setBounds(new Rectangle(200, 7, 20, 35));
	tgbFusen1.setBounds(new Rectangle(30, 7, 20, 35));
	tgbFusen2.setBounds(new Rectangle(55, 7, 20, 35));
	tgbFusen3.setBounds(new Rectangle(80, 7, 20, 35));
	txtFusen6.setBounds(new Rectangle(165, 7, 40, 50));
	txtFusen6.setText("(なし)");
	cmbZeikbn.setBounds(new Rectangle(32, 6, 155, 21));
	radKamoku.setBounds(new Rectangle(10, 261, 50, 20));
	radKariKamoku.setBounds(new Rectangle(62, 261, 75, 20));
	radKashiKamoku.setBounds(new Rectangle(139, 261, 75, 20));
	cmbMotoGamen.setBounds(new Rectangle(27, 6, 187, 21));
	txtTekiyo.setBounds(new Rectangle(10, 5, 223, 21));
	radDenpyoTujo.setBounds(new Rectangle(3, 85, 75, 18));
	radDenpyoKessan.setBounds(new Rectangle(81, 85, 75, 18));
	radDenpyoBoth.setBounds(new Rectangle(160, 85, 50, 18));
	btnReset.setBounds(new Rectangle(156, 596+iYosanHig, 110, 27));
	btnKensaku.setBounds(new Rectangle(20, 596+iYosanHig, 110, 27));
	btnHelp.setBounds(new Rectangle(291, 596+iYosanHig, 111, 27));
	btnCancel.setBounds(new Rectangle(428, 596+iYosanHig, 110, 27));
	txtSttdenno.setText("");
	txtEnddenno.setText("");
	// The list and both trees scroll inside their panes; only one department pane is added to the
	// layout, depending on getBumonType.
	scpBumon.getViewport().add(lstBumon, null);
	scpKamoku.getViewport().add(treKamoku, null);
	scpBumonTre.getViewport().add(treBumon, null);
	pnlBumonTreFGSub.setBounds(new Rectangle(292, 22, 253, 171));
	pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
	pnlBumonTreFGSub.setBackground(new Color(213, 205, 229));
	pnlBumonTreFGSub.setLayout(null);
	pnlBumonTreFGSub.setOpaque(false);
	scpBumonTre.setBounds(new Rectangle(4, 4, 245, 163));
	scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	chkBumonTre.setText("部門");
	chkBumonTre.setBounds(new Rectangle(277, 0, 90, 20));
	chkBumonTre.setBackground(new Color(213, 205, 229));
	chkBumonTre.setOpaque(false);
	cmbPatternBumon.setBounds(new Rectangle(397, 0, 148, 20));
	contentPane.add(pnlFG, null);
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
	// Both entry kinds are the default; kensakuShori turns the choice into the includeKessan and
	// tujo flags.
	DenpyoGroup.add(radDenpyoTujo, false);
	DenpyoGroup.add(radDenpyoKessan, false);
	DenpyoGroup.add(radDenpyoBoth, true);
	pnlNendoFGSub.add(jLabel5, null);
	pnlNendoFGSub.add(jLabel3, null);
	pnlNendoFGSub.add(jLabel6, null);
	pnlFGSub.add(pnlDennoFGSub, null);
	pnlDennoFGSub.add(txtSttdenno, null);
	pnlDennoFGSub.add(txtEnddenno, null);
	pnlDennoFGSub.add(jLabel2, null);
	treKamoku.setEditable(false);
	pnlFGSub.add(chkKamoku, null);
	pnlFGSub.add(pnlKamokuFGSub, null);
	pnlKamokuFGSub.add(lblTanitsuKamoku, null);
	pnlKamokuFGSub.add(txtRefKamoku, null);
	pnlKamokuFGSub.add(txtRefHKamoku, null);
	pnlKamokuFGSub.add(scpKamoku, null);
	pnlKamokuFGSub.add(radKamoku, null);
	pnlKamokuFGSub.add(radKariKamoku, null);
	pnlKamokuFGSub.add(radKashiKamoku, null);
	pnlFGSub.add(chkBzTorihiki, null);
	pnlFGSub.add(pnlBzTorihikiFGSub, null);
	// With trading-partner balance management the row holds a code range with popups; otherwise a
	// free-text field; chkBzTorihikiCD and kensakuShori follow the same switch.
	if (isTorihikiZanKanri()) {
		pnlBzTorihikiFGSub.add(refSttBzTorihiki, null);
		pnlBzTorihikiFGSub.add(refEndBzTorihiki, null);
		pnlBzTorihikiFGSub.add(jLabel7, null);
	}
	else {
		pnlBzTorihikiFGSub.add(txtBzTorihikiText, null);
	}
	lstBumon.setCellRenderer(new CAcMyListCellRenderer());
	// List mode shows chkBumon with the flat list; tree mode shows chkBumonTre, the pattern combo
	// and the tree.
	if(getBumonType() == CKensakuTanshikiDlg.BUMON_INP) {
		pnlFGSub.add(chkBumon, null);
		pnlFGSub.add(pnlBumonFGSub, null);
		pnlBumonFGSub.add(scpBumon, null);
	}
	else {
		pnlFGSub.add(chkBumonTre,null);
		pnlFGSub.add(cmbPatternBumon,null);
		pnlFGSub.add(pnlBumonTreFGSub,null);
		pnlBumonTreFGSub.add(scpBumonTre,null);
	}
	pnlFGSub.add(pnlZeikbnFGSub, null);
	pnlFGSub.add(chkZeikbn, null);
	pnlZeikbnFGSub.add(cmbZeikbn, null);
	pnlFGSub.add(chkTekiyo, null);
	pnlFGSub.add(pnlTekiyoFGSub, null);
	pnlTekiyoFGSub.add(txtTekiyo, null);
	pnlFGSub.add(chkFusen, null);
	pnlFGSub.add(pnlFusenFGSub, null);
	pnlFusenFGSub.add(tgbFusen1, null);
	pnlFusenFGSub.add(tgbFusen2, null);
	pnlFusenFGSub.add(tgbFusen3, null);
	pnlFusenFGSub.add(tgbFusen4, null);
	pnlFusenFGSub.add(tgbFusen5, null);
	pnlFusenFGSub.add(tgbFusen6, null);
	pnlFusenFGSub.add(txtFusen6, null);
	pnlFGSub.add(chkKingaku, null);
	pnlFGSub.add(pnlKingakuFGSub, null);
	pnlKingakuFGSub.add(txtSttKingaku, null);
	pnlKingakuFGSub.add(txtEndKingaku, null);
	pnlKingakuFGSub.add(jLabel4, null);
	pnlFGSub.add(chkMotoGamen, null);
	pnlFGSub.add(pnlMotoGamenFGSub, null);
	pnlMotoGamenFGSub.add(cmbMotoGamen, null);
	// Only revenue/expense slip owners of a social-welfare login get this row; elsewhere the combo
	// still exists, but its box stays unticked, so kensakuShori adds nothing.
	if(isInstanceofDenoyoShushiFrm() && CLoginInfo.getLoginInfo().isShafukuHoujin()	){
		pnlFGSub.add(pnlNaibutoriFGSub, null);
		pnlFGSub.add(chkNaibuTori, null);
		pnlNaibutoriFGSub.add(cmbNaibuTori, null);
	}
	pnlFGSub.add(jLabel9, null);
	pnlFGSub.add(jLabel15, null);
	// Slip-status radios appear only when mOutStatus is true.
	if(mOutStatus){
		pnlFGSub.add(lblDenpyoStatus, null);
		pnlFGSub.add(pnlStatusFGSub, null);
		pnlStatusFGSub.add(radStatusAll, null);
		pnlStatusFGSub.add(radStatusHonDenpyo, null);
	}
	pnlFG.add(btnKensaku, null);
	pnlFG.add(btnReset, null);
	pnlFG.add(btnHelp, null);
	pnlFG.add(btnCancel, null);
	// Groups are filled here without a selection; dispContents chooses the selected radio later.
	kikanGroup.add(radDendt, false);
	kikanGroup.add(radDenmm, false);
	kamokuGroup.add(radKamoku, false);
	kamokuGroup.add(radKariKamoku, false);
	kamokuGroup.add(radKashiKamoku, false);
	// The first activation renders mySelInfo once more through this_windowActivated.
	this.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowActivated(WindowEvent e) {
			this_windowActivated(e);
		}
	});
	// Routes every field-group event to the *Shori handlers; the clipboard hooks all answer false.
	pnlFG.addEventListener(new CFieldGroup.IEventListener() {
		public JComponent onEntered(SyreLiaEvent e) {
			return onEnteredShori(e);
		}
		public void onFocusGet(SyreLiaEvent e) {
			onFocusGetShori(e);
		}
		public void onFocusLost(SyreLiaEvent e) {
			onFocusLostshori(e);
		}
		public void onChanged(SyreLiaEvent e) {
			onChangedShori(e);
		}
		public boolean onBodyEnd(int keyCode, int modifiers) {
			return onBodyEndShori(keyCode, modifiers);
		}
		public void onConfirm(SyreLiaEvent e) {
			onConfirmShori(e);
		}
		public boolean onCopy(){
			return false;
		}
		public boolean onPaste(){
			return false;
		}
		public boolean onCut(){
			return false;
		}
	});
	// tgbFusen1 to tgbFusen5 show IMAGE_FUSEN[2] to [6] and stand for tag codes 0 to 4 in
	// kensakuShori and setFusen; tgbFusen6 shows IMAGE_FUSEN[0] and is the (なし) option that sets
	// JokenNotUse.
	tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
	tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);	
	tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
	tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
	tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);	
	tgbFusen6.setIcon(CAcConstant.IMAGE_FUSEN[0]);
	
	this.setResizable(false);
	
	setMyLocation();
	
	// Items of this model are the CAcNendo objects that onChangedShori compares by reference with
	// svNendo.
	cmbNendo.setModel(this.NendoInfo.getComboModel());
	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
	// Triple-zaimu contracts get the full entry-screen list; other logins get a list built from
	// the options they may use (bank, OCR, passbook, periodic, web API, pen).
	if(loginInfo.isKeiyakuTripleZaimu()){
		cmbMotoGamen.setModel(CDenpyoLink.getDenpyoLinkCM(true));
	}
	else {
		cmbMotoGamen.setModel(CDenpyoLink.getOptionDenpyoLinkCM(loginInfo.getCanUseBank(), loginInfo.getCanUseOcr(), loginInfo.getCanUsePassBank(), loginInfo.getCanUseTeiki(), loginInfo.getCanUseWebApi(), loginInfo.getCanUsePen()));
	}
	// The first entry is preselected only when the model is non-empty, avoiding an index error on
	// an empty list.
	if( cmbMotoGamen.getModel().getSize() > 0 ) {
		cmbMotoGamen.setSelectedIndex(0);
	}
	// Inner model over the internal-transaction search types; the first type is preselected when
	// any exist.
	cmbNaibuTori.setModel(new CAcNaibuTorihikiComboModel());
	if( cmbNaibuTori.getModel().getSize() > 0 ) {
		cmbNaibuTori.setSelectedIndex(0);
	}
	// A closing-entry slip owner fixes the period to the year end, so the period inputs and
	// entry-kind radios are made read-only and disabled.
	if(isInstanceofCDenpyoFrm() && isInstanceofKessanFrm()){
		isKessan = true;
		txtSttdendt.setAcEditable(false);
		txtEnddendt.setAcEditable(false);
		txtSttdenmm.setAcEditable(false);
		txtEnddenmm.setAcEditable(false);
		radDendt.setAcEditable(false);
		radDendt.setEnabled(false);
		radDenmm.setAcEditable(false);
		radDenmm.setEnabled(false);
		// Forced to both before the radios are disabled, so closing-entry searches always carry
		// includeKessan; kensakuShori then clears tujo for these owners.
		DenpyoGroup.setSelected(radDenpyoBoth);
		radDenpyoTujo.setAcEditable(false);
		radDenpyoTujo.setEnabled(false);
		radDenpyoKessan.setAcEditable(false);
		radDenpyoKessan.setEnabled(false);
		radDenpyoBoth.setAcEditable(false);
		radDenpyoBoth.setEnabled(false);
	}
}
// Closes without a result, as for cancel.
public void jMenuFileExit_actionPerformed(ActionEvent e)
{
	Result = false;
	this.dispose();
}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// Closing the window counts as a cancel, so showDlg returns false.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	// Fills the controls before showing, so the first paint already shows mySelInfo, then resizes
	// with resize2 and recentres for the new size. The modal show blocks until dispose, so Result
	// is read only after the user has finished.
	public boolean showDlg() {
		dispContents(mySelInfo);
		if (resizer != null) {
			resizer.resize2(this);
		}
		setMyLocation();
		super.show();
		return Result;
	}

	// Rebuilds every year-dependent model from the selected year's start date (getKishu): the
	// account tree, the department list or pattern combo, and the tax classes. The pattern combo
	// selects the default pattern when the restricted list holds it and otherwise index 0; with no
	// patterns it gets the default empty model and the tree is cleared. It must run after each
	// year change and before any setter that looks records up in these models.
	private void setChangeModel() {
		CDateRec kishu = ((CAcNendo) cmbNendo.getSelectedItem()).getKishu();
		String[] sumBumonCDs = InputRestrict.getSumBumonCDs();
		boolean showAll = false;
		refHojokamokuTree = new CRefHojokamokuTree(showAll, kishu, true, sumBumonCDs, false,
				new CRefKamokuTree(CRefTables.getKamokuGrp(), CRefTables.getKamoku(), showAll, kishu));
		if (refHojokamokuTree != null) {
			treKamoku.setModel(new CTrimmedTreeModel(refHojokamokuTree));
		} else {
			treKamoku.setModel(null);
		}
		// In tree mode only the pattern part runs; the tree itself is built later by
		// setPatternBumonTree once the pattern is selected.
		switch (getBumonType()) {
			case BUMON_INP:
				CRefArray inpBumon = CRefTables.getInpBumon(kishu);
				if (inpBumon == null) {
					BumonArray = null;
				} else {
					BumonArray = inpBumon.getMatchedArray(InputRestrict.getInpBumonCDs());
				}
				if (BumonArray != null) {
					lstBumon.setModel(BumonArray);
				} else {
					lstBumon.setModel(new CRefArray());
				}
				// fall through
			case BUMON_SUM:
				CRefArray pattern = CRefTables.getPattern(kishu);
				if (pattern == null) {
					BumonPatternArray = null;
				} else {
					BumonPatternArray = pattern.getMatchedArray(InputRestrict.getPatternCD());
				}
				// Full-authority users start from the application-wide default pattern; restricted
				// users start from their own pattern code.
				if (InputRestrict.hasAllAuthority()) {
					DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
				} else {
					DefPattrenBumonID = InputRestrict.getPatternCD();
				}
				// Example: a default ID absent from BumonPatternArray makes get return null, so
				// index 0 is selected instead.
				if (BumonPatternArray != null && BumonPatternArray.getSize() > 0) {
					cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
					if (DefPattrenBumonID != null && !DefPattrenBumonID.equals("")) {
						DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
						if (DefPattrenBumon != null) {
							cmbPatternBumon.setSelectedItem(DefPattrenBumon);
						} else {
							cmbPatternBumon.setSelectedIndex(0);
						}
					} else {
						cmbPatternBumon.setSelectedIndex(0);
					}
				} else {
					cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
					treBumon.setModel(null);
				}
				break;
			default:
				break;
		}
		// Tax classes are loaded without a year argument, unlike the other models here.
		ZeikbnArray = CRefTables.getZeiKbn(null);
		if (ZeikbnArray != null) {
			cmbZeikbn.setModel(ZeikbnArray.getComboModel());
		} else {
			cmbZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
		}
	}

	// Rebuilds the department tree for the pattern now in cmbPatternBumon; getMyBumonTree reads
	// svNendo, so svNendo must already hold the year. Afterwards the tree, its pane and the
	// pattern combo follow chkBumonTre.
	protected void setPatternBumonTree() {
		// A non-null but empty list of permitted input departments means the user may see none, so
		// the tree is cleared and the enabled states are left as they were.
		if (InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0) {
			treBumon.setModel(null);
			return;
		}
		CPatternRec patternRec = (CPatternRec) cmbPatternBumon.getSelectedItem();
		if (patternRec != null) {
			BumonTree = getMyBumonTree(patternRec.ID, svNendo);
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		} else {
			treBumon.setModel(null);
		}
		treBumon.setEnabled(chkBumonTre.isSelected());
		scpBumonTre.setEnabled(treBumon.isEnabled());
		cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
	}

	// Full-authority users get the pattern's whole tree for svNendo's period; others get only the
	// subtree under their own summary department, found in the pattern's department table.
	private CRefTree getMyBumonTree(String patternID, CAcNendo nendo) {
		if (InputRestrict.hasAllAuthority()) {
			return CRefTables.getBumonTree(patternID, svNendo.Period);
		}
		return CRefTables.getBumonTree(patternID, svNendo.Period)
				.getSubTree((CBumonRec) CRefTables.getBumon(patternID).get(InputRestrict.getSumBumonCD()));
	}

	// On success stores Result, passes selInfo to setSearchJoken and closes; on failure the dialog
	// stays open with any message already shown.
	private void btnKensaku_entered() {
		if (kensakuShori()) {
			Result = true;
			// selInfo was just rebuilt by kensakuShori, so the conditions handed over are the ones
			// on screen.
			setSearchJoken(selInfo);
			dispose();
		}
	}

	// Reset keeps the dialog open; onEnteredShori and this_keyPressed then move focus back to the
	// first usable field.
	private void btnReset_entered() {
		reset();
	}

	private void btnCancel_entered() {
		Result = false;
		dispose();
	}

	// Moves focus onto the help button before opening the fixed help topic titled 使い方.
	private void btnHelp_entered() {
		btnHelp.requestFocus();
		CHelpTopics.showHelp(1010010010108L, "使い方");
	}

	// Runs the button that received Enter and returns where focus goes next: reset goes back to
	// cmbNendo, help stays on its button. For search and cancel whatever NextCompo already holds
	// is returned, which after a failed search can be the field a check flagged.
	private JComponent onEnteredShori(SyreLiaEvent e) {
		if (e.Source == btnKensaku) {
			btnKensaku_entered();
		} else if (e.Source == btnReset) {
			btnReset_entered();
			NextCompo = cmbNendo;
		} else if (e.Source == btnHelp) {
			btnHelp_entered();
			NextCompo = btnHelp;
		} else if (e.Source == btnCancel) {
			btnCancel_entered();
		}
		return NextCompo;
	}

	// Records the focused field and repaints so paint moves the current-field marker; popup lists
	// are attached to the code fields at focus time.
	private void onFocusGetShori(SyreLiaEvent e) {
		CurrentField = e.Source;
		repaint();
		if (e.Source == refSttBzTorihiki) {
			refSttBzTorihiki.setPopupList(BzTorihikiPopupList);
		} else if (e.Source == refEndBzTorihiki) {
			refEndBzTorihiki.setPopupList(BzTorihikiPopupList);
		} else if (e.Source == txtRefKamoku) {
			txtRefKamoku.setPopupList(KamokuPopupList);
		} else if (e.Source == txtRefHKamoku) {
			// Rebuilt on each focus because the sub-account list depends on the account in
			// txtRefKamoku and on the selected year.
			HKamokuPopupList = getHKamokuArray();
			txtRefHKamoku.setPopupList(HKamokuPopupList);
		}
	}

	// No work on focus loss; range checks run on confirm instead.
	private void onFocusLostshori(SyreLiaEvent e) {
	}

	// Handles every value change reported by the field group: a year change rebuilds the models,
	// and each check box or radio enables or disables the controls behind it.
	private void onChangedShori(SyreLiaEvent e) {
		// Reference comparison works because the combo items are the CAcNendo objects from
		// NendoInfo's model; reselecting the same year skips the rebuild.
		if (e.Source == cmbNendo && svNendo != (CAcNendo) cmbNendo.getSelectedItem()) {
			svNendo = (CAcNendo) cmbNendo.getSelectedItem();
			setChangeModel();
			// Closing-entry mode pins both ends of the period to the new year's end date, and both
			// month fields to the month getGatsudo returns for it.
			if (isKessan) {
				CDateRec kimatsu = ((CAcNendo) cmbNendo.getSelectedItem()).getKimatsu();
				txtSttdendt.setText(kimatsu.format("MM/DD"));
				txtEnddendt.setText(kimatsu.format("MM/DD"));
				int gatsudo = NendoInfo.getGatsudo(kimatsu);
				txtSttdenmm.setText(Integer.toString(gatsudo));
				txtEnddenmm.setText(Integer.toString(gatsudo));
			}
			// Department boxes are re-enabled or cleared according to whether the new year manages
			// departments.
			setchkBumonEnabled();
			if (getBumonType() == BUMON_SUM) {
				setPatternBumonTree();
			}
		}
		// Kept in step for every event source, so later tree rebuilds use the year on screen.
		svNendo = (CAcNendo) cmbNendo.getSelectedItem();
		boolean enabled = false;
		boolean monthEnabled = false;
		// Exactly one of the date pair and the month pair is enabled, and neither in closing-entry
		// mode.
		if (e.Source == radDendt || e.Source == radDenmm) {
			if (radDendt.isSelected()) {
				enabled = true;
			} else {
				monthEnabled = true;
			}
			txtSttdendt.setEnabled(enabled && !isKessan);
			txtEnddendt.setEnabled(enabled && !isKessan);
			txtSttdenmm.setEnabled(monthEnabled && !isKessan);
			txtEnddenmm.setEnabled(monthEnabled && !isKessan);
		} else if (e.Source == chkKamoku) {
			if (chkKamoku.isSelected()) {
				enabled = true;
			}
			treKamoku.setEnabled(enabled);
			scpKamoku.setEnabled(enabled);
			radKamoku.setEnabled(enabled);
			radKariKamoku.setEnabled(enabled);
			radKashiKamoku.setEnabled(enabled);
			lblTanitsuKamoku.setEnabled(enabled);
			if (enabled) {
				lblTanitsuKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
				lblTanitsuKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
			}
			txtRefKamoku.setEnabled(enabled);
			// The sub-account field depends on the account field's state, so it is updated after
			// txtRefKamoku.
			settxtRefHKamokuEnabled();
		} else if (e.Source == chkZeikbn) {
			if (chkZeikbn.isSelected()) {
				enabled = true;
			}
			cmbZeikbn.setEnabled(enabled);
		} else if (e.Source == chkBumon) {
			if (chkBumon.isSelected()) {
				enabled = true;
			}
			lstBumon.setEnabled(enabled);
			scpBumon.setEnabled(enabled);
		} else if (e.Source == chkBzTorihiki) {
			if (chkBzTorihiki.isSelected()) {
				enabled = true;
			}
			txtBzTorihikiText.setEnabled(enabled);
			refSttBzTorihiki.setEnabled(enabled);
			refEndBzTorihiki.setEnabled(enabled);
		} else if (e.Source == chkTekiyo) {
			if (chkTekiyo.isSelected()) {
				enabled = true;
			}
			txtTekiyo.setEnabled(enabled);
		} else if (e.Source == chkFusen) {
			// Unticking clears every tag toggle so hidden choices are not kept; ticking leaves the
			// toggles as they are.
			if (chkFusen.isSelected()) {
				enabled = true;
			} else {
				fusensetSelected(enabled);
			}
			tgbFusen1.setEnabled(enabled);
			tgbFusen2.setEnabled(enabled);
			tgbFusen3.setEnabled(enabled);
			tgbFusen4.setEnabled(enabled);
			tgbFusen5.setEnabled(enabled);
			tgbFusen6.setEnabled(enabled);
			txtFusen6.setEnabled(enabled);
		} else if (e.Source == chkKingaku) {
			if (chkKingaku.isSelected()) {
				enabled = true;
			}
			txtSttKingaku.setEnabled(enabled);
			txtEndKingaku.setEnabled(enabled);
		} else if (e.Source == chkMotoGamen) {
			if (chkMotoGamen.isSelected()) {
				enabled = true;
			}
			cmbMotoGamen.setEnabled(enabled);
		} else if (e.Source == chkNaibuTori) {
			if (chkNaibuTori.isSelected()) {
				enabled = true;
			}
			cmbNaibuTori.setEnabled(enabled);
		} else if (e.Source == chkBumonTre) {
			if (chkBumonTre.isSelected()) {
				enabled = true;
			}
			treBumon.setEnabled(enabled);
			scpBumonTre.setEnabled(enabled);
			cmbPatternBumon.setEnabled(enabled);
		} else if (e.Source == cmbPatternBumon) {
			setPatternBumonTree();
			treBumon.repaint();
		}
	}

	// Always answers true to the field group's end-of-body callback.
	private boolean onBodyEndShori(int EntryObjectType, int row) {
		return true;
	}

	// Sends a confirmed field to the check for its range; fields not listed here need no check on
	// confirm.
	private void onConfirmShori(SyreLiaEvent e) {
		NextCompo = null;
		Compo = (JComponent) e.Source;
		if (Compo == txtSttdendt || Compo == txtEnddendt || Compo == txtSttdenmm || Compo == txtEnddenmm) {
			checkDendt((JComponent) e.Source, e.Command);
		} else if (Compo == txtSttdenno || Compo == txtEnddenno) {
			checkDenno(e);
		} else if (Compo == txtSttKingaku || Compo == txtEndKingaku) {
			checkKingaku(e);
		} else if (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki) {
			checkBzTorihiki(e);
		} else if (Compo == txtRefKamoku) {
			checkTxtRefKamoku(e);
		}
	}

	// Sets all six tag toggles at once, including the (なし) toggle.
	private void fusensetSelected(boolean selected) {
		tgbFusen1.setSelected(selected);
		tgbFusen2.setSelected(selected);
		tgbFusen3.setSelected(selected);
		tgbFusen4.setSelected(selected);
		tgbFusen5.setSelected(selected);
		tgbFusen6.setSelected(selected);
	}

	// Clears list and tree selections, then dispContents(null) restores every default with the
	// current fiscal year.
	private void reset() {
		lstBumon.clearSelection();
		treKamoku.clearSelection();
		dispContents(null);
	}

	// Sets each control's enabled state from its check box or radio in one pass, after conditions
	// are loaded or reset, mirroring the per-source branches of onChangedShori.
	private void setAllEnabled() {
		txtSttdendt.setEnabled(radDendt.isSelected() && !isKessan);
		txtEnddendt.setEnabled(radDendt.isSelected() && !isKessan);
		txtSttdenmm.setEnabled(radDenmm.isSelected() && !isKessan);
		txtEnddenmm.setEnabled(radDenmm.isSelected() && !isKessan);
		cmbZeikbn.setEnabled(chkZeikbn.isSelected());
		lstBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());
		txtBzTorihikiText.setEnabled(chkBzTorihiki.isSelected());
		refSttBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
		refEndBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
		txtTekiyo.setEnabled(chkTekiyo.isSelected());
		txtSttKingaku.setEnabled(chkKingaku.isSelected());
		txtEndKingaku.setEnabled(chkKingaku.isSelected());
		cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());
		cmbNaibuTori.setEnabled(chkNaibuTori.isSelected());
		treKamoku.setEnabled(chkKamoku.isSelected());
		scpKamoku.setEnabled(chkKamoku.isSelected());
		// With no account-side radio selected, index 0 (both) is selected so kensakuShori always
		// finds a mode.
		if (kamokuGroup.getIndex() < 0) {
			kamokuGroup.setSelected(0);
		}
		radKamoku.setEnabled(chkKamoku.isSelected());
		radKariKamoku.setEnabled(chkKamoku.isSelected());
		radKashiKamoku.setEnabled(chkKamoku.isSelected());
		lblTanitsuKamoku.setEnabled(chkKamoku.isSelected());
		txtRefKamoku.setEnabled(chkKamoku.isSelected());
		// Here the sub-account field simply follows chkKamoku, without the has-sub-accounts test
		// that settxtRefHKamokuEnabled applies.
		txtRefHKamoku.setEnabled(chkKamoku.isSelected());
		tgbFusen1.setEnabled(chkFusen.isSelected());
		tgbFusen2.setEnabled(chkFusen.isSelected());
		tgbFusen3.setEnabled(chkFusen.isSelected());
		tgbFusen4.setEnabled(chkFusen.isSelected());
		tgbFusen5.setEnabled(chkFusen.isSelected());
		tgbFusen6.setEnabled(chkFusen.isSelected());
		txtFusen6.setEnabled(chkFusen.isSelected());
	}

	// Renders a condition list into the controls, or restores every default when info is null or
	// empty, then recomputes enabled states in both cases. Each element is matched on SelType to
	// its setter, and types not listed are ignored.
	private void dispContents(CSelInfo info) {
		if (info != null && info.SelElements.size() > 0) {
			int size = info.SelElements.size();
			// the period must be applied first so the models match the fiscal year
			for (int i = 0; i < size; i++) {
				CSelElement element = info.SelElements.get(i);
				if (element.SelType == 1) {
					setKikan(element);
					setChangeModel();
					// setChangeModel runs right after setKikan because setKikan has moved cmbNendo
					// to the saved year; only the first period element is applied, and with none
					// the models stay as they were.
					break;
				}
			}
			// The period element (SelType 1) was handled above; every other element goes to its
			// setter, which ticks the matching box itself.
			for (int i = 0; i < size; i++) {
				CSelElement element = info.SelElements.get(i);
				if (element.SelType == 2) {
					setDenno(element);
				} else if (element.SelType == 8) {
					setKingaku(element);
				} else if (element.SelType == 7) {
					setZeiKbn(element);
				} else if (element.SelType == 24) {
					setBzTorihiki(element);
				} else if (element.SelType == 26) {
					setBzTorihikiText(element);
				} else if (element.SelType == 12) {
					setTekiyo(element);
				} else if (element.SelType == 5) {
					setBumon(element);
				} else if (element.SelType == 16) {
					setBumonTre(element);
				} else if (element.SelType == 3) {
					setKamoku(element);
				} else if (element.SelType == 9) {
					setFusen(element);
				} else if (element.SelType == 18) {
					setMotoGamen(element);
				} else if (element.SelType == 50) {
					setDenpyoStatus(element);
				} else if (element.SelType == 65) {
					setNaibuTori(element);
				}
			}
		} else {
			// Defaults: the current year with today's date when it falls in that year, every
			// filter off, both account sides and both entry kinds.
			dispNendoInfo();
			chkKamoku.setSelected(false);
			chkZeikbn.setSelected(false);
			chkBumon.setSelected(false);
			chkBumonTre.setSelected(false);
			chkTekiyo.setSelected(false);
			chkFusen.setSelected(false);
			chkKingaku.setSelected(false);
			chkMotoGamen.setSelected(false);
			chkNaibuTori.setSelected(false);
			chkBzTorihiki.setSelected(false);
			kamokuGroup.setSelected(radKamoku);
			kikanGroup.setSelected(radDendt);
			DenpyoGroup.setSelected(radDenpyoBoth);
			treKamoku.clearSelection();
			lstBumon.clearSelection();
			txtBzTorihikiText.setText("");
			refSttBzTorihiki.setText("");
			refEndBzTorihiki.setText("");
			txtTekiyo.setText("");
			txtSttdenno.setText("");
			txtEnddenno.setText("");
			txtSttKingaku.setText("");
			txtEndKingaku.setText("");
			fusensetSelected(false);
			if (cmbMotoGamen.getModel().getSize() > 0) {
				cmbMotoGamen.setSelectedIndex(0);
			}
			if (cmbNaibuTori.getModel().getSize() > 0) {
				cmbNaibuTori.setSelectedIndex(0);
			}
		}
		// Runs after both branches so enabled states match the boxes just ticked or cleared.
		setAllEnabled();
		setchkBumonEnabled();
	}

	// Selects the login's current fiscal year and fills both ends of the day and month ranges with
	// today's date when getDefaultDendt finds it inside that year, or blanks them otherwise. It
	// then rebuilds the models for that year.
	private void dispNendoInfo() {
		new CDateRec();
		cmbNendo.acSetSelectedItem(NendoInfo.getCurrentNendo());
		cmbNendo.repaint();
		svNendo = (CAcNendo) cmbNendo.getSelectedItem();
		CDateRec defaultDendt = getDefaultDendt();
		// Before any restore and in day mode the date pair is enabled (unless closing-entry mode);
		// month mode enables the month pair.
		if (FlgDate == -1) {
			txtSttdendt.setEnabled(!isKessan);
			txtEnddendt.setEnabled(!isKessan);
		} else if (FlgDate == 0) {
			txtSttdendt.setEnabled(!isKessan);
			txtEnddendt.setEnabled(!isKessan);
		} else if (FlgDate == 1) {
			txtSttdenmm.setEnabled(true);
			txtEnddenmm.setEnabled(true);
		}
		if (defaultDendt == null) {
			txtSttdendt.setText("");
			txtEnddendt.setText("");
			txtSttdenmm.setText("");
			txtEnddenmm.setText("");
		} else {
			txtSttdendt.setText(defaultDendt.format("MM/DD"));
			txtEnddendt.setText(defaultDendt.format("MM/DD"));
			int gatsudo = NendoInfo.getGatsudo(defaultDendt);
			txtSttdenmm.setText(Integer.toString(gatsudo));
			txtEnddenmm.setText(Integer.toString(gatsudo));
		}
		setChangeModel();
	}

	// Returns today's date when it lies in the current fiscal year's Period, otherwise null, which
	// leaves the period fields blank.
	private CDateRec getDefaultDendt() {
		CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CDateRec date = new CDateRec();
		if (currentNendo.Period.inRange(date)) {
			return date;
		}
		return null;
	}

	// Checks one end of the period and returns a message code, 0 when valid, pointing NextCompo at
	// the field on each failure. Messages pop up only for command ENTER; kensakuShori passes null
	// and shows the code itself, so the user never sees the same message twice.
	public int checkDendt(JComponent compo, String command) {
		int ret = 0;
		// Blank or missing text gives code 7 and skips every other test.
		if (((CAcText) compo).getText() == null || ((CAcText) compo).getText().trim().length() == 0) {
			ret = 7;
			NextCompo = compo;
		}
		if (ret == 0) {
			CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
			if (compo == txtSttdendt || compo == txtEnddendt) {
				if (nendo != null) {
					// Dates are parsed against the selected year's number; an unparsable value
					// gives 232 and a value failing checkDate gives that method's code.
					CDateRec date = NendoInfo.getDate(nendo.getKiNo(), ((CAcText) compo).getText());
					if (date == null) {
						ret = 232;
						NextCompo = compo;
					}
					if (ret == 0) {
						ret = date.checkDate();
						if (ret != 0) {
							NextCompo = compo;
						}
					}
					// The end date must not be earlier than a non-empty start; compareTo of 0 or
					// less passes, so equal dates are valid, and a later start gives 61.
					if (ret == 0 && compo == txtEnddendt && txtSttdendt.getText() != null
							&& txtSttdendt.getText().trim().length() != 0) {
						CDateRec sttDate = NendoInfo.getDate(nendo.getKiNo(), txtSttdendt.getText());
						if (sttDate != null) {
							ret = sttDate.compareTo(date) <= 0 ? 0 : 61;
							if (ret != 0) {
								NextCompo = compo;
							}
						}
					}
					// Any date that parsed is rewritten as MM/DD, even when a later test failed.
					if (date != null) {
						((CAcText) compo).setText(date.format("MM/DD"));
					}
				}
			} else if ((compo == txtSttdenmm || compo == txtEnddenmm) && nendo != null) {
				// The value is read through getLong and written back with setLong, so the field
				// shows the number actually used.
				int month = Integer.parseInt(String.valueOf(((CAcKingakuText) compo).getLong()));
				((CAcKingakuText) compo).setLong(month);
				int monthSeq = nendo.getMonthSeq(month);
				if (monthSeq < 0) {
					ret = 232;
					NextCompo = compo;
				}
				if (ret == 0 && compo == txtEnddenmm && txtSttdenmm.getText() != null
						&& txtSttdenmm.getText().trim().length() != 0) {
					int sttMonthSeq = nendo.getMonthSeq(Integer.parseInt(String.valueOf(txtSttdenmm.getLong())));
					// Positions from getMonthSeq are compared, not raw month numbers, and only
					// when the start month is itself valid; e.g. start position 5 with end
					// position 2 gives 61, equal positions pass.
					if (sttMonthSeq >= 0 && sttMonthSeq > monthSeq) {
						ret = 61;
						NextCompo = compo;
					}
				}
			}
		}
		// ENTER is compared with equals here, so a null command never shows a message.
		if (command != null && command.equals("ENTER") && ret != 0) {
			CMsgBox.show(this, ret, "", "");
		}
		return ret;
	}

	// Live check of the slip-number range while editing: blank ends become null.
	private void checkDenno(SyreLiaEvent e) {
		CSelDenNo denNo = new CSelDenNo();
		String stt = null;
		String end = null;
		rtn = 0;
		denNo.set(!txtSttdenno.getText().trim().equals("") ? txtSttdenno.getText() : stt,
				!txtEnddenno.getText().trim().equals("") ? txtEnddenno.getText() : end);
		// Only an edit of the end field calls setEnd, whose code is the error; a start edit
		// reports nothing here.
		if (Compo == txtEnddenno) {
			rtn = denNo.setEnd(txtEnddenno.getText());
		}
		if (e.Command == "ENTER" && (Compo == txtSttdenno || Compo == txtEnddenno) && rtn != 0) {
			CMsgBox.show(this, rtn, "", "CKensakuTanshikiDlg");
			NextCompo = Compo;
		}
	}

	// Live check of the amount range: blank text becomes an open end (null), and other text is
	// normalised through getLong/setLong.
	private void checkKingaku(SyreLiaEvent e) {
		CSelKingaku kingaku = new CSelKingaku();
		String stt = null;
		String end = null;
		rtn = 0;
		if (CSjis.AcTrim(txtSttKingaku.getText()) != null) {
			if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
				stt = null;
			} else {
				stt = String.valueOf(txtSttKingaku.getLong());
				txtSttKingaku.setLong(txtSttKingaku.getLong());
			}
		}
		if (CSjis.AcTrim(txtEndKingaku.getText()) != null) {
			if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
				end = null;
			} else {
				end = String.valueOf(txtEndKingaku.getLong());
				txtEndKingaku.setLong(txtEndKingaku.getLong());
			}
		}
		// Only an edit of the end field is checked, through setEnd's return code.
		kingaku.set(stt, end);
		if (Compo == txtEndKingaku) {
			rtn = kingaku.setEnd(end);
		}
		if (e.Command == "ENTER" && (Compo == txtSttKingaku || Compo == txtEndKingaku) && rtn != 0) {
			CMsgBox.show(this, rtn, "", "CKensakuTanshikiDlg");
			NextCompo = Compo;
		}
	}

	// On ENTER the edited code is first checked and normalised by chkBzTorihikiCD, and a
	// non-numeric code stops here after its own message. Blank ends become null. When the start
	// was changed and the end is blank, the end is filled with the start, so a single code gives a
	// one-partner range. Only edits of the end field are checked through setEnd.
	private void checkBzTorihiki(SyreLiaEvent e) {
		if (e.Command == "ENTER" && (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)
				&& !chkBzTorihikiCD((CAcText) Compo)) {
			return;
		}
		CSelBzTorihikisaki torihikisaki = new CSelBzTorihikisaki();
		String stt = CSjis.AcTrim(refSttBzTorihiki.getText());
		String end = CSjis.AcTrim(refEndBzTorihiki.getText());
		rtn = 0;
		if (stt != null && stt.equals("")) {
			stt = null;
		}
		if (end != null && end.equals("")) {
			end = null;
		}
		// copy the start code to an empty end code
		if (e.Source == refSttBzTorihiki && e.ChangeFlg && stt != null && end == null) {
			end = stt;
			refEndBzTorihiki.setText(end);
		}
		torihikisaki.set(stt, end);
		if (Compo == refEndBzTorihiki) {
			rtn = torihikisaki.setEnd(end);
		}
		if (e.Command == "ENTER" && (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki) && rtn != 0) {
			CMsgBox.show(this, rtn, "", "CKensakuTanshikiDlg");
			NextCompo = Compo;
		}
	}

	// Accepts a blank code. Otherwise every character must pass Character.isDigit, and the code is
	// replaced by its CKana.zenToHanNum form cut to its first 12 characters, e.g. a 14-character
	// result keeps characters 1 to 12. On failure it shows a message, puts focus back in the field
	// and returns false.
	private boolean chkBzTorihikiCD(CAcText text) {
		String code = text.getText().trim();
		if (!code.equals("")) {
			if (!checkNum(code)) {
				CMsgBox.show(this, 181, CMessages.getMessage(244), "CPSiteiFrm");
				NextCompo = text;
				text.requestFocus();
				return false;
			}
			// The message arguments name the numeric-only rule through CMessages entry 244.
			String hanCode = CKana.zenToHanNum(code);
			if (hanCode.length() > 12) {
				hanCode = hanCode.substring(0, 12);
			}
			text.setText(hanCode);
		}
		return true;
	}

	// An empty string returns true because the loop has nothing to reject; chkBzTorihikiCD tests
	// for blank first.
	private boolean checkNum(String str) {
		int length = str.length();
		for (int i = 0; i < length; i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	// A changed account invalidates any sub-account chosen for the old one, so both its text and
	// record are cleared.
	private void checkTxtRefKamoku(SyreLiaEvent e) {
		if (e.ChangeFlg) {
			txtRefHKamoku.setText("");
			txtRefHKamoku.setRefRec(null);
		}
		settxtRefHKamokuEnabled();
	}

	// The sub-account field is editable only when the account box is ticked, the account field is
	// enabled and the chosen account has sub-accounts; enabled always mirrors the editable flag.
	private void settxtRefHKamokuEnabled() {
		if (chkKamoku.isSelected() && txtRefKamoku.isEnabled()) {
			CKamokuRec kamokuRec = (CKamokuRec) txtRefKamoku.getRefRec();
			if (kamokuRec != null && kamokuRec.hasHojokamoku()) {
				txtRefHKamoku.setAcEditable(true);
				txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
			} else {
				txtRefHKamoku.setAcEditable(false);
				txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
			}
		} else {
			txtRefHKamoku.setAcEditable(false);
			txtRefHKamoku.setEnabled(txtRefHKamoku.getAcEditable());
		}
	}

	// Reads the controls into a new selInfo in a fixed order: period, slip numbers, accounts, tax
	// class, departments, trading partner, summary text, tags, amount, entry screen, internal
	// transaction, slip status. It stops at the first invalid group, showing a message and
	// returning false. selInfo then holds only the groups before it, and Result stays false.
	private boolean kensakuShori() {
		selInfo = new CSelInfo();
		CSelDenNo denNo = new CSelDenNo();
		CSelKingaku kingaku = new CSelKingaku();
		CDateRec sttDate = null;
		CDateRec endDate = null;
		int selMode = -1;
		CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
		// Without a selected year no date can be resolved, so the search is refused at once.
		if (nendo == null) {
			CMsgBox.show(this, 6, "", "CPrintBasicFrm");
			return false;
		}
		// Day mode is SelMode 30 and month mode 50, the same codes setKikan maps back to the
		// radios; with neither radio selected, selMode stays -1 and both dates stay null.
		if (radDendt.isSelected()) {
			rtn = checkDendt(txtSttdendt, null);
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "");
				return false;
			}
			rtn = checkDendt(txtEnddendt, null);
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "");
				return false;
			}
			selMode = 30;
			sttDate = NendoInfo.getDate(nendo.getKiNo(), txtSttdendt.getText());
			endDate = NendoInfo.getDate(nendo.getKiNo(), txtEnddendt.getText());
		} else if (radDenmm.isSelected()) {
			rtn = checkDendt(txtSttdenmm, null);
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "");
				return false;
			}
			rtn = checkDendt(txtEnddenmm, null);
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "");
				return false;
			}
			// Month numbers become dates through getGesho for the start month and getGetsumatsu
			// for the end month of the selected year.
			selMode = 50;
			sttDate = NendoInfo.getGesho(nendo.getKiNo(), Integer.parseInt(txtSttdenmm.getText()));
			endDate = NendoInfo.getGetsumatsu(nendo.getKiNo(), Integer.parseInt(txtEnddenmm.getText()));
		}
		CSelDate selDate = new CSelDate(selMode, sttDate, endDate);
		// Example: 通常仕訳 alone gives includeKessan false and tujo true, 決算仕訳 alone gives true and
		// false, 両方 sets both.
		selDate.setIncludeKessan(radDenpyoBoth.isSelected() || radDenpyoKessan.isSelected());
		selDate.setTujoShiwake(radDenpyoBoth.isSelected() || radDenpyoTujo.isSelected());
		// Closing-entry owners never search regular entries, whatever the radios say.
		if (isInstanceofKessanFrm()) {
			selDate.setTujoShiwake(false);
		}
		selInfo.SelElements.add(selDate);
		// DateRange is taken back from the CSelDate so it holds the dates the element stores.
		DateRange = new CDateRange(selDate.getStart(), selDate.getEnd());
		// The error check reads the code left by setEnd, and focus returns to the end field on
		// error.
		rtn = denNo.setStart(txtSttdenno.getText());
		rtn = denNo.setEnd(txtEnddenno.getText());
		if (rtn != 0) {
			CMsgBox.show(this, rtn, "", "CKensakuTanshikiDlg");
			NextCompo = txtEnddenno;
			return false;
		}
		// A blank range adds nothing, so slip numbers never restrict the search unless typed.
		if (denNo.startIsSetted() || denNo.endIsSetted()) {
			selInfo.SelElements.add(denNo);
		}
		// Tree selections and the single-account field are merged into one CSelKamoku;
		// TanitsuKamoku holds the single account, with its sub-account when one was chosen. With
		// neither set, nothing is added even though the box is ticked.
		if (chkKamoku.isSelected()) {
			CSelKamoku selKamoku = null;
			if (!treKamoku.isSelectionEmpty()) {
				selKamoku = CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());
			}
			if (txtRefKamoku.getRefRec() != null) {
				if (selKamoku == null) {
					selKamoku = new CSelKamoku();
				}
				CKamokuRec kamokuRec = (CKamokuRec) txtRefKamoku.getRefRec();
				CHojokamokuRec hojokamokuRec = (CHojokamokuRec) txtRefHKamoku.getRefRec();
				CSelHojokamokuRec tanitsu;
				if (hojokamokuRec == null) {
					tanitsu = new CSelHojokamokuRec(kamokuRec.ID, null);
				} else {
					tanitsu = new CSelHojokamokuRec(hojokamokuRec.KamokuID, hojokamokuRec.ID);
				}
				selKamoku.TanitsuKamoku = tanitsu;
			}
			if (selKamoku != null) {
				// The account-side radio index (0 both, 1 debit, 2 credit) becomes the element's
				// Mode.
				switch (kamokuGroup.getIndex()) {
					case 0:
						selKamoku.Mode = 0;
						break;
					case 1:
						selKamoku.Mode = 1;
						break;
					case 2:
						selKamoku.Mode = 2;
						break;
					default:
						break;
				}
				selInfo.SelElements.add(selKamoku);
			}
		}
		// Only the one tax class shown in the combo is searched for.
		if (chkZeikbn.isSelected()) {
			CRefRec zeikbnRec = (CRefRec) cmbZeikbn.getSelectedItem();
			if (zeikbnRec != null) {
				CSelZeiKbn zeiKbn = new CSelZeiKbn();
				zeiKbn.add(zeikbnRec.ID);
				selInfo.SelElements.add(zeiKbn);
			}
		}
		// List mode with no selection restricts a user without full authority to every permitted
		// department, while a full-authority user gets no department element; tree mode requires a
		// selection.
		switch (getBumonType()) {
			case BUMON_INP:
				if (chkBumon.isSelected()) {
					if (lstBumon.isSelectionEmpty()) {
						// without full authority, restrict to the permitted departments
						if (!InputRestrict.hasAllAuthority() && BumonArray != null) {
							CSelBumon selBumon = new CSelBumon();
							int size = BumonArray.size();
							for (int j = 0; j < size; j++) {
								selBumon.add(BumonArray.get(j).ID);
							}
							selInfo.SelElements.add(selBumon);
						}
						break;
					}
					CSelBumon selBumon = new CSelBumon();
					Object[] selectedValues = lstBumon.getSelectedValues();
					for (int j = 0; j < selectedValues.length; j++) {
						selBumon.add(((CRefRec) selectedValues[j]).ID);
					}
					selInfo.SelElements.add(selBumon);
				}
				break;
			case BUMON_SUM:
				if (chkBumonTre.isSelected()) {
					// In tree mode an empty selection is an error rather than meaning all
					// departments.
					if (treBumon.isSelectionEmpty()) {
						CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
						NextCompo = treBumon;
						return false;
					}
					CSelSumBumon sumBumon = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());
					CRefRec patternRec = (CRefRec) cmbPatternBumon.getSelectedItem();
					if (patternRec != null) {
						sumBumon.PatternID = patternRec.ID;
					}
					if (sumBumon != null && sumBumon.size() > 0) {
						selInfo.SelElements.add(sumBumon);
					}
				}
				break;
			default:
				break;
		}
		// The partner condition follows the same layout switch as jbInit: a code range with
		// balance management, free text otherwise.
		if (chkBzTorihiki.isSelected()) {
			if (isTorihikiZanKanri()) {
				// Each code is checked and normalised before it is read back, so the range holds
				// the converted codes.
				if (!chkBzTorihikiCD(refSttBzTorihiki)) {
					return false;
				}
				if (!chkBzTorihikiCD(refEndBzTorihiki)) {
					return false;
				}
				CSelBzTorihikisaki torihikisaki = new CSelBzTorihikisaki();
				String stt = CSjis.AcTrim(refSttBzTorihiki.getText());
				if (stt != null) {
					if (stt.equals("")) {
						rtn = torihikisaki.setStart(null);
					} else {
						rtn = torihikisaki.setStart(stt);
					}
				}
				String end = CSjis.AcTrim(refEndBzTorihiki.getText());
				if (end != null) {
					if (end.equals("")) {
						rtn = torihikisaki.setEnd(null);
					} else {
						rtn = torihikisaki.setEnd(end);
					}
				}
				// The last setter called decides the error, so with both ends present it is the
				// end code.
				if (rtn != 0) {
					CMsgBox.show(this, rtn, "", "CKensakuDlg");
					refEndBzTorihiki.requestFocus();
					NextCompo = refEndBzTorihiki;
					return false;
				}
				if (torihikisaki.startIsSetted() || torihikisaki.endIsSetted()) {
					selInfo.SelElements.add(torihikisaki);
				}
			} else {
				// Right-trimming keeps leading spaces in the search text; an all-blank value adds
				// nothing.
				String torihikiText = CSjis.AcRightTrim(txtBzTorihikiText.getText());
				if (torihikiText != null && !CSjis.AcTrim(torihikiText).equals("")) {
					CSelBzTorihikiText selText = new CSelBzTorihikiText();
					selText.add(torihikiText);
					selInfo.SelElements.add(selText);
				}
			}
		}
		if (chkTekiyo.isSelected()) {
			String tekiyo = CSjis.AcRightTrim(txtTekiyo.getText());
			if (tekiyo != null && !CSjis.AcTrim(tekiyo).equals("")) {
				CSelTekiyoText selText = new CSelTekiyoText();
				selText.add(tekiyo);
				selInfo.SelElements.add(selText);
			}
		}
		// The tag element is added whenever the box is ticked, even with no toggle pressed.
		if (chkFusen.isSelected()) {
			CSelFusen fusen = new CSelFusen();
			if (tgbFusen1.isSelected()) {
				fusen.add(Short.valueOf((short) 0));
			}
			if (tgbFusen2.isSelected()) {
				fusen.add(Short.valueOf((short) 1));
			}
			if (tgbFusen3.isSelected()) {
				fusen.add(Short.valueOf((short) 2));
			}
			if (tgbFusen4.isSelected()) {
				fusen.add(Short.valueOf((short) 3));
			}
			if (tgbFusen5.isSelected()) {
				fusen.add(Short.valueOf((short) 4));
			}
			// The (なし) toggle sets JokenNotUse rather than adding a code.
			if (tgbFusen6.isSelected()) {
				fusen.setJokenNotUse(true);
			} else {
				fusen.setJokenNotUse(false);
			}
			selInfo.SelElements.add(fusen);
		}
		// Blank ends become open ends (null); the end setter's code decides the error, and focus
		// returns to the end field.
		if (chkKingaku.isSelected()) {
			if (CSjis.AcTrim(txtSttKingaku.getText()) != null) {
				if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
					rtn = kingaku.setStart(null);
				} else {
					rtn = kingaku.setStart(String.valueOf(txtSttKingaku.getLong()));
				}
			}
			if (CSjis.AcTrim(txtEndKingaku.getText()) != null) {
				if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
					rtn = kingaku.setEnd(null);
				} else {
					rtn = kingaku.setEnd(String.valueOf(txtEndKingaku.getLong()));
				}
			}
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CKensakuTanshikiDlg");
				NextCompo = txtEndKingaku;
				return false;
			}
			if (kingaku.startIsSetted() || kingaku.endIsSetted()) {
				selInfo.SelElements.add(kingaku);
			}
		}
		if (chkMotoGamen.isSelected()) {
			// The displayed screen name maps to two sub-codes, both stored; a name
			// getNyuryokuMotoChoboSubCDs does not know yields null and no element.
			int[] subCDs = CDenpyoLink.getNyuryokuMotoChoboSubCDs((String) cmbMotoGamen.getSelectedItem());
			if (subCDs != null) {
				CSelMotoGamen motoGamen = new CSelMotoGamen();
				motoGamen.add(Integer.valueOf(subCDs[0]));
				motoGamen.add(Integer.valueOf(subCDs[1]));
				selInfo.SelElements.add(motoGamen);
			}
		}
		// The selected CTypeClass supplies the single Type value searched for.
		if (chkNaibuTori.isSelected()) {
			CAcDataConstant.CTypeClass typeClass = (CAcDataConstant.CTypeClass) cmbNaibuTori.getSelectedItem();
			if (typeClass != null) {
				CSelNaibuTorihiki naibuTorihiki = new CSelNaibuTorihiki();
				naibuTorihiki.add(typeClass.Type);
				selInfo.SelElements.add(naibuTorihiki);
			}
		}
		// Always added: status 2 without mOutStatus; with it, 2 for 本伝のみ and 7 for 全て, and 2
		// remains when neither radio is selected.
		CSelDenpyoStatus status = new CSelDenpyoStatus();
		if (mOutStatus) {
			status.setDenpyoStatus(2);
			if (radStatusHonDenpyo.isSelected()) {
				status.setDenpyoStatus(2);
			} else if (radStatusAll.isSelected()) {
				status.setDenpyoStatus(7);
			}
		} else {
			status.setDenpyoStatus(2);
		}
		selInfo.SelElements.add(status);
		return true;
	}

	// Walks refBumonTree depth-first and collects into selBumon the IDs of leaf departments and of
	// parent departments whose shiwakeTaisho() holds; each parent is added after its children. It
	// returns the same selBumon it was given, so recursive calls share one collection.
	private CSelBumon getBumonRec(CRefRec parent, CSelBumon selBumon) {
		int childCount = refBumonTree.getChildCount(parent);
		for (int i = 0; i < childCount; i++) {
			CRefRec child = (CRefRec) refBumonTree.getChild(parent, i);
			if (refBumonTree.getChildCount(child) != 0) {
				getBumonRec(child, selBumon);
			} else if (child != null && ((CBumonRec) child).shiwakeTaisho()) {
				selBumon.add(child.ID);
			}
		}
		if (parent != null && ((CBumonRec) parent).shiwakeTaisho()) {
			selBumon.add(parent.ID);
		}
		return selBumon;
	}

	// Restores the period: DateRange, the entry-kind radio, both date and month texts, the
	// day/month radio, and the fiscal year of the start date. svNendo is updated so the following
	// setChangeModel builds for that year.
	private void setKikan(CSelElement element) {
		CSelDate selDate = (CSelDate) element;
		CDateRec start = selDate.getStart();
		CDateRec end = selDate.getEnd();
		DateRange = new CDateRange(start, end);
		// Both flags select 両方, regular only selects 通常仕訳, and any other combination, including
		// neither flag, selects 決算仕訳.
		if (selDate.getIncludeKessan() && selDate.getTujoShiwake()) {
			DenpyoGroup.setSelected(radDenpyoBoth);
		} else if (!selDate.getIncludeKessan() && selDate.getTujoShiwake()) {
			DenpyoGroup.setSelected(radDenpyoTujo);
		} else {
			DenpyoGroup.setSelected(radDenpyoKessan);
		}
		// A null end leaves that field's text as it was.
		if (start != null) {
			txtSttdendt.setText(start.format("MM/DD"));
			txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(start)));
		}
		if (end != null) {
			txtEnddendt.setText(end.format("MM/DD"));
			txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(end)));
		}
		// Other SelMode values leave FlgDate unchanged, so the previous radio index is reused.
		if (selDate.SelMode == 30) {
			FlgDate = 0;
		} else if (selDate.SelMode == 50) {
			FlgDate = 1;
		}
		kikanGroup.setSelected(FlgDate);
		// The year is taken from the start date, so a saved period moves the combo to the year
		// that contains it.
		cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(start));
		cmbNendo.repaint();
		svNendo = (CAcNendo) cmbNendo.getSelectedItem();
	}

	// Only ends that are set are written; the other field keeps its current text.
	private void setDenno(CSelElement element) {
		CSelDenNo denNo = (CSelDenNo) element;
		if (denNo.startIsSetted()) {
			long start = denNo.getStart();
			txtSttdenno.setText(Long.toString(start));
		}
		if (denNo.endIsSetted()) {
			long end = denNo.getEnd();
			txtEnddenno.setText(Long.toString(end));
		}
	}

	// The box is ticked only when at least one end is set, and cleared otherwise.
	private void setKingaku(CSelElement element) {
		CSelKingaku kingaku = (CSelKingaku) element;
		boolean isSet = false;
		if (kingaku.startIsSetted()) {
			long start = kingaku.getStart();
			txtSttKingaku.setLong(start);
			isSet = true;
		}
		if (kingaku.endIsSetted()) {
			long end = kingaku.getEnd();
			txtEndKingaku.setLong(end);
			isSet = true;
		}
		chkKingaku.setSelected(isSet);
	}

	// The combo holds one value, so with several IDs the last lookup decides; e.g. IDs [A, B] both
	// present select B, and if the last ID is not found nothing is selected even when an earlier
	// one was. ZeikbnArray must already be loaded by setChangeModel.
	private void setZeiKbn(CSelElement element) {
		int size = ((CSelEnum) element).size();
		CRefRec zeikbnRec = null;
		for (int i = 0; i < size; i++) {
			zeikbnRec = ZeikbnArray.get(((CSelEnum) element).get(i).toString());
		}
		if (zeikbnRec != null && element.SelType == 7) {
			cmbZeikbn.setSelectedItem(zeikbnRec);
			chkZeikbn.setSelected(true);
		}
	}

	// Enables both code fields directly; the box is ticked only when an end is set.
	private void setBzTorihiki(CSelElement element) {
		CSelBzTorihikisaki torihikisaki = (CSelBzTorihikisaki) element;
		boolean isSet = false;
		if (torihikisaki.startIsSetted()) {
			refSttBzTorihiki.setText((String) torihikisaki.StObj);
			isSet = true;
		}
		if (torihikisaki.endIsSetted()) {
			refEndBzTorihiki.setText((String) torihikisaki.EnObj);
			isSet = true;
		}
		refSttBzTorihiki.setEnabled(true);
		refEndBzTorihiki.setEnabled(true);
		chkBzTorihiki.setSelected(isSet);
	}

	// With several texts the last one is shown; the field is enabled and the box ticked even for
	// an empty element.
	private void setBzTorihikiText(CSelElement element) {
		int size = ((CSelEnum) element).size();
		for (int i = 0; i < size; i++) {
			txtBzTorihikiText.setText(((CSelEnum) element).IDs.elementAt(i).toString());
		}
		txtBzTorihikiText.setEnabled(true);
		chkBzTorihiki.setSelected(true);
	}

	// Same handling as the partner text: the last text wins and the box is ticked.
	private void setTekiyo(CSelElement element) {
		int size = ((CSelEnum) element).size();
		for (int i = 0; i < size; i++) {
			txtTekiyo.setText(((CSelEnum) element).IDs.elementAt(i).toString());
		}
		txtTekiyo.setEnabled(true);
		chkTekiyo.setSelected(true);
	}

	// Maps each saved ID to its index in BumonArray, which setChangeModel must have filled,
	// selects them all and scrolls to the first; an empty element leaves the box as it was.
	private void setBumon(CSelElement element) {
		int size = ((CSelEnum) element).size();
		int[] indices = new int[size];
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				CRefRec bumonRec = BumonArray.get(((CSelEnum) element).get(i).toString());
				indices[i] = BumonArray.indexOf(bumonRec);
			}
			lstBumon.setSelectedIndices(indices);
			lstBumon.ensureIndexIsVisible(indices[0]);
			chkBumon.setSelected(true);
		}
	}

	// Selects the saved pattern first so setPatternBumonTree builds the tree from it, then selects
	// each saved department's path using svNendo's start date; departments missing from the tree
	// are skipped.
	private void setBumonTre(CSelElement element) {
		String patternID = ((CSelSumBumon) element).PatternID;
		chkBumonTre.setEnabled(true);
		chkBumonTre.setSelected(true);
		treBumon.setAcEditable(true);
		treBumon.setEnabled(true);
		cmbPatternBumon.setSelectedItem(BumonPatternArray.get(patternID));
		setPatternBumonTree();
		TreePath[] sumBumonPaths = getSumBumon(element, treBumon, svNendo.getKishu());
		treBumon.setMySelectionPaths(sumBumonPaths);
		if (sumBumonPaths != null && sumBumonPaths.length > 0) {
			treBumon.scrollPathToVisible(sumBumonPaths[0]);
		}
	}

	// Looks records up in the selected year's tables, so setChangeModel must have run. IDs whose
	// record or tree path is missing are dropped and the rest compacted. The single-account fields
	// are filled separately, and the box and side radio are set when either part was found.
	private void setKamoku(CSelElement element) {
		CRefArray kamokuArray = CRefTables.getKamoku(((CAcNendo) cmbNendo.getSelectedItem()).getKishu());
		int size = ((CSelEnum) element).size();
		TreePath[] paths = new TreePath[size];
		TreePath path = null;
		int count = 0;
		for (int i = 0; i < size; i++) {
			path = null;
			String kamokuID = ((CSelHojokamokuRec) ((CSelEnum) element).get(i)).KamokuID;
			String hojokamokuID = ((CSelHojokamokuRec) ((CSelEnum) element).get(i)).HojokamokuID;
			CRefRec refRec;
			if (hojokamokuID == null) {
				refRec = kamokuArray.get(kamokuID);
			} else {
				refRec = CRefTables.getHojokamoku(kamokuID).get(hojokamokuID);
			}
			if (refRec != null) {
				path = treKamoku.getPathToRoot(refRec);
			}
			if (path != null) {
				paths[count++] = path;
			}
		}
		// Example: three saved IDs with the second missing give count 2, so the first two slots of
		// paths are copied into a two-entry array.
		if (count != 0) {
			TreePath[] selPaths = new TreePath[count];
			if (size == count) {
				selPaths = paths;
			} else {
				for (int i = 0; i < count; i++) {
					selPaths[i] = paths[i];
				}
			}
			treKamoku.setMySelectionPaths(selPaths);
			if (selPaths.length > 0) {
				treKamoku.scrollPathToVisible(selPaths[0]);
			}
		}
		// The single account is restored from the year's account table, and its sub-account only
		// when a sub-account ID was saved.
		CSelHojokamokuRec tanitsu = ((CSelKamoku) element).TanitsuKamoku;
		if (tanitsu != null && tanitsu.KamokuID != null) {
			CRefRec kamokuRec = kamokuArray.get(tanitsu.KamokuID);
			if (kamokuRec != null) {
				txtRefKamoku.setRefRec(kamokuRec);
				txtRefKamoku.setText(kamokuRec.HyojiMeisho);
			}
			if (tanitsu.HojokamokuID != null) {
				CRefRec hojokamokuRec = CRefTables.getHojokamoku(tanitsu.KamokuID).get(tanitsu.HojokamokuID);
				if (hojokamokuRec != null) {
					txtRefHKamoku.setRefRec(hojokamokuRec);
					txtRefHKamoku.setText(hojokamokuRec.HyojiMeisho);
				}
			}
		}
		// The element's mode picks the account-side radio by the same index order kensakuShori
		// used.
		if (count != 0 || tanitsu != null) {
			chkKamoku.setSelected(true);
			switch (((CSelKamoku) element).getMode()) {
				case 0:
					kamokuGroup.setSelected(0);
					break;
				case 1:
					kamokuGroup.setSelected(1);
					break;
				case 2:
					kamokuGroup.setSelected(2);
					break;
				default:
					break;
			}
		}
	}

	// Clears all toggles, then presses one per stored code 0 to 4 (tgbFusen1 to tgbFusen5); other
	// codes are ignored, and JokenNotUse presses tgbFusen6. The box is ticked even when nothing is
	// pressed.
	private void setFusen(CSelElement element) {
		CSelFusen fusen = (CSelFusen) element;
		fusensetSelected(false);
		for (int i = 0; i < fusen.size(); i++) {
			switch (Short.parseShort(fusen.get(i).toString())) {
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
				default:
					break;
			}
		}
		if (fusen.isJokenNotUse()) {
			tgbFusen6.setSelected(true);
		}
		chkFusen.setSelected(true);
	}

	// Only the first sub-code is used to find the combo index through getNyuryokuMotoCMIndex.
	private void setMotoGamen(CSelElement element) {
		CSelMotoGamen motoGamen = (CSelMotoGamen) element;
		int[] subCDs = {(Integer) motoGamen.get(0), (Integer) motoGamen.get(1)};
		cmbMotoGamen.setSelectedIndex(CDenpyoLink.getNyuryokuMotoCMIndex(subCDs[0], cmbMotoGamen.getModel()));
		chkMotoGamen.setSelected(true);
	}

	// Only the first stored type is restored; a type not in the search list gives a null
	// selection.
	private void setNaibuTori(CSelElement element) {
		byte type = (Byte) ((CSelNaibuTorihiki) element).get(0);
		cmbNaibuTori.setSelectedItem(getSearchTypeNaibuTori(type));
		chkNaibuTori.setSelected(true);
	}

	// 全て is shown only when hasPENDING, hasAPPROVAL and hasDENIAL all hold; any other mix shows
	// 本伝のみ.
	private void setDenpyoStatus(CSelElement element) {
		CSelDenpyoStatus status = (CSelDenpyoStatus) element;
		if (status.hasPENDING() && status.hasAPPROVAL() && status.hasDENIAL()) {
			grpStatus.setSelected(radStatusAll);
		} else {
			grpStatus.setSelected(radStatusHonDenpyo);
		}
	}

	// Centres the dialog on the screen, clamping its size to the screen first so the top-left
	// never goes negative; e.g. a 600×800 dialog on a 1280×720 screen is treated as 600×720 and
	// placed at (340, 0).
	void setMyLocation() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}
		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}
		setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
	}

	// F5 searches, F7 resets, F1 opens help, and F12 or Escape cancel.
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F5) {
			btnKensaku_entered();
		} else if (e.getKeyCode() == KeyEvent.VK_F7) {
			// After a reset, closing-entry owners start at the slip-number field because their
			// period is locked; others start at the year combo.
			btnReset_entered();
			if (isInstanceofCDenpyoFrm() && isInstanceofKessanFrm()) {
				txtSttdenno.requestFocus();
			} else {
				cmbNendo.requestFocus();
			}
		} else if (e.getKeyCode() == KeyEvent.VK_F1) {
			btnHelp_entered();
		} else if (e.getKeyCode() == KeyEvent.VK_F12 || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancel_entered();
		}
	}

	// Falls back to the year combo when no field has had focus yet.
	private JComponent getCurrentCompo() {
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		}
		return cmbNendo;
	}

	// The current-field marker is drawn over the normal paint, so every repaint keeps it in place.
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	// True when the owner is a slip frame; together with isInstanceofKessanFrm it marks
	// closing-entry mode.
	private boolean isInstanceofCDenpyoFrm() {
		return Owner instanceof CDenpyoFrm;
	}
	
	private boolean isInstanceofKessanFrm() {
		return Owner instanceof CKessanDenpyoFrm;
		}
	// Revenue/expense slip owners, single or combined, get the internal-transaction row for
	// social-welfare logins.
	private boolean isInstanceofDenoyoShushiFrm() {
		return Owner instanceof CDenpyoKoekiShushiFrm || Owner instanceof CDenpyoKoekiShushiFukugoFrm;
	}

	// The department boxes are usable only when the selected year manages departments; otherwise
	// they are disabled and cleared, and the list or tree behind them follows the box.
	private void setchkBumonEnabled() {
		boolean bumonKanri = ((CAcNendo) cmbNendo.getSelectedItem()).isBumonKanri();
		switch (getBumonType()) {
			case BUMON_INP:
				chkBumon.setEnabled(bumonKanri);
				chkBumon.setAcEditable(bumonKanri);
				if (!bumonKanri) {
					chkBumon.setSelected(false);
				}
				lstBumon.setEnabled(chkBumon.isSelected());
				scpBumon.setEnabled(chkBumon.isSelected());
				// fall through
			case BUMON_SUM:
				chkBumonTre.setEnabled(bumonKanri);
				chkBumonTre.setAcEditable(bumonKanri);
				if (!bumonKanri) {
					chkBumonTre.setSelected(false);
				}
				treBumon.setEnabled(chkBumonTre.isSelected());
				scpBumonTre.setEnabled(chkBumonTre.isSelected());
				cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
				break;
			default:
				break;
		}
	}

	// showDlg has already rendered mySelInfo before showing; this first activation renders it once
	// more, and later activations leave the user's edits alone.
	void this_windowActivated(WindowEvent e) {
		if (FirstFlg) {
			dispContents(mySelInfo);
			FirstFlg = false;
		}
	}

	// Returns BUMON_SUM, which selects the pattern combo and summary-department tree in jbInit,
	// setChangeModel, kensakuShori and setchkBumonEnabled.
	private int getBumonType() {
		return BUMON_SUM;
	}

	// Each saved entry is a String[] whose first element is the department ID, looked up in the
	// pattern's department table for the given start date. It returns the paths found, compacted
	// as in setKamoku, or null when none was found.
	private TreePath[] getSumBumon(CSelElement element, CMultiSelectionTree tree, CDateRec kishu) {
		int size = ((CSelEnum) element).size();
		TreePath[] paths = new TreePath[size];
		int count = 0;
		CRefArray bumonArray = CRefTables.getBumon(((CSelSumBumon) element).PatternID, kishu);
		for (int i = 0; i < size; i++) {
			CRefRec bumonRec = bumonArray.get(((String[]) ((CSelEnum) element).get(i))[0]);
			if (bumonRec != null) {
				TreePath pathToRoot = tree.getPathToRoot(bumonRec);
				if (pathToRoot != null) {
					paths[count++] = pathToRoot;
				}
			}
		}
		if (count != 0) {
			TreePath[] selPaths = new TreePath[count];
			if (size == count) {
				selPaths = paths;
			} else {
				for (int i = 0; i < count; i++) {
					selPaths[i] = paths[i];
				}
			}
			return selPaths;
		}
		return null;
	}

	// Every setSize(Dimension) call, including jbInit's, adds the per-platform width and height
	// from getAdjustSize; e.g. an adjustment of (6, 30) turns a 566×653 request into 572×683.
	@Override
	public void setSize(Dimension d) {
		int[] adjustSize = CAcConstant.getAdjustSize(this);
		super.setSize(new Dimension(d.width + adjustSize[0], d.height + adjustSize[1]));
	}

	// Read from the application info on each call, so the layout in jbInit and the checks in
	// kensakuShori see the same setting.
	private static boolean isTorihikiZanKanri() {
		return CAppInfo.getAppInfo().isTorihikiZanKanri();
	}

	// Linear scan of the internal-transaction search types for the first entry with this Type;
	// null when none matches.
	public CAcDataConstant.CTypeClass getSearchTypeNaibuTori(byte type) {
		Vector searchVec = CAcDataConstant.getInTorihikiSearchVec();
		int size = searchVec.size();
		for (int i = 0; i < size; i++) {
			if (type == ((CAcDataConstant.CTypeClass) searchVec.get(i)).Type) {
				return (CAcDataConstant.CTypeClass) searchVec.get(i);
			}
		}
		return null;
	}

	// The partner table is filtered by the login's summary departments once and cached; a new
	// popup list is built on each call, and null is returned when no partner remains.
	private CPopupRefSortList getBzTorihikiArray() {
		if (BzTorihikiArray == null) {
			BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables, MySumBumonCDs);
		}
		if (BzTorihikiArray != null && BzTorihikiArray.getSize() != 0) {
			return new CPopupRefSortList(this, BzTorihikiArray, null);
		}
		return null;
	}

	// The account table is cached on first use; null is returned when it is missing or empty.
	private CPopupRefSortList getKamokuArray() {
		if (KamokuArray == null) {
			KamokuArray = CRefTables.getKamoku();
		}
		if (KamokuArray != null && KamokuArray.getSize() != 0) {
			return new CPopupRefSortList(this, KamokuArray, null);
		}
		return null;
	}

	// Not cached: the sub-account table is fetched for the chosen account and selected year on
	// every call and filtered by the login's summary departments; null when the account has no
	// sub-accounts or none remain.
	private CPopupRefSortList getHKamokuArray() {
		CKamokuRec kamokuRec = (CKamokuRec) txtRefKamoku.getRefRec();
		if (kamokuRec != null && kamokuRec.hasHojokamoku()) {
			CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
			HKamokuArray = CRefTables.getHojokamoku(kamokuRec.ID, nendo.getKishu())
					.canReferByBumon(RefTables, MySumBumonCDs);
			if (HKamokuArray != null && HKamokuArray.getSize() != 0) {
				return new CPopupRefSortList(this, HKamokuArray, null);
			}
			return null;
		}
		return null;
	}

	// Combo model over the internal-transaction search types from getInTorihikiSearchVec; it keeps
	// the selected item itself rather than in the list.
	public class CAcNaibuTorihikiComboModel extends CComboModel {
		private Vector<CAcDataConstant.CTypeClass> Lines = new Vector<CAcDataConstant.CTypeClass>();
		Object selectedItem;

		public CAcNaibuTorihikiComboModel() {
			Lines = CAcDataConstant.getInTorihikiSearchVec();
		}

		@Override
		public int getSize() {
			return Lines.size();
		}

		/**
		 * Firing a change with indices -1, -1 is the list-model signal that a JComboBox treats as
		 * a selection change, so the shown value updates.
		 */
		@Override
		public void setSelectedItem(Object selectedItem) {
			this.selectedItem = selectedItem;
			fireContentsChanged(this, -1, -1);
		}

		@Override
		public Object getSelectedItem() {
			return selectedItem;
		}

		@Override
		public Object getElementAt(int index) {
			return Lines.get(index);
		}
	}
}
