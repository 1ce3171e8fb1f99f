/*
 * Modal dialog that lets the user compose a CSelInfo of search elements and returns whether a
 * search was confirmed. The elements cover the period, slip numbers, Kamoku, Bumon, BzTorihiki,
 * Tekiyo, Fusen, Kingaku, MotoGamen, Tantosha, segments, status and two output flags. The
 * constructor loads saved conditions, and jbInit builds a fixed-position layout and routes
 * CFieldGroup callbacks to the *Shori methods. The first window activation pushes the loaded
 * conditions into the widgets through dispContents. Change events then toggle which inputs are
 * enabled, confirm events validate single fields, and kensakuShori rebuilds selInfo from the
 * widgets when search is pressed. pnlSegmentCtl receives the same event, reset and build calls for
 * the segment part.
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

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLink;
import AcData.CInputRestrict;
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
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTantosha;
import AcData.SelElement.CSelTekiyoText;
import AcData.SelElement.CSelZeiKbn;

import CmData.CAcException;
import CmData.CCmConstant;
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

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**<br>
 * 概 要: 検索条件ダイアログ<br>
 */
public class CKensakuSegment2Dlg extends CAcDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Owning frame; its class decides the kessan-specific locks applied in jbInit, dispContents,
	 * dispNendoInfo and this_keyPressed.
	 */
	private Frame Owner = null;
	/**
	 * Conditions shown on first activation; the constructor replaces the caller's value with
	 * whatever loadSearchJoken returns for it.
	 */
	private CSelInfo mySelInfo = null;
	/**
	 * Value returned by showDlg: set true only by a successful btnKensaku_entered, and false on
	 * cancel, Escape, F12 or window close.
	 */
	private boolean Result = false;
	/**
	 * Component the field group moves to after an entered or confirm event; validators point it at
	 * the field that failed, and onConfirmShori clears it before each check.
	 */
	private JComponent NextCompo;
	private JComponent Compo;
	/**
	 * Shared error code from the CSel* setters and checkDendt; zero means no error, and any other
	 * value is passed to CMsgBox.show.
	 */
	private int rtn;
	/**
	 * Period mode restored from saved conditions: -1 until setKikan runs, then 0 for SelMode 30
	 * and 1 for SelMode 50, which are also the kikanGroup indexes of radDendt and radDenmm.
	 */
	private int FlgDate = -1;
	/**
	 * Last focused event source from onFocusGetShori; getCurrentCompo falls back to cmbNendo while
	 * it is null, and paint marks that component.
	 */
	private Object CurrentField;
	/**
	 * Result of the last kensakuShori; it is rebuilt from a new CSelInfo on every search attempt
	 * and is what btnKensaku_entered saves.
	 */
	public CSelInfo selInfo = null;
	/**
	 * Start and end of the chosen period, set by kensakuShori from the built CSelDate and by
	 * setKikan from saved conditions.
	 */
	public CDateRange DateRange;
	/**
	 * Year that was selected at the last change event; onChangedShori reloads the year-dependent
	 * models only when the combo selection is a different object.
	 */
	private CAcNendo svNendo;
	/**
	 * True until the first window activation has loaded mySelInfo into the widgets.
	 */
	private boolean FirstFlg = true;
	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/**
	 * Restrictions of the logged-in user; they narrow the Bumon, pattern and BzTorihiki lists,
	 * choose the default pattern and gate controls that need full authority.
	 */
	CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
	/**
	 * Sum department codes used by getBzTorihikiArray to keep only partners referable from these
	 * departments.
	 */
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
	
	/**
	 * Instance passed to canReferByBumon when filtering the partner table.
	 */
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
	CFieldGroupSub pnlTantoshaFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlSegmentFGSub = new CFieldGroupSub();

	/**
	 * Controller for the segment area; it owns the widgets inside pnlSegmentFGSub and receives the
	 * dialog's jbinit, addComponent, focus, change, confirm, display, enable and build calls.
	 */
	CSegmentKensakuPnlCtl pnlSegmentCtl = new CSegmentKensakuPnlCtl(this,pnlSegmentFGSub,2);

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
	CButtonGroup DenpyoGroup = new CButtonGroup();
	CAcFilteringText txtSttdenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcFilteringText txtEnddenno = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcCheckBox chkKamoku = new CAcCheckBox();
	CAcCheckBox chkKamokuWithSonota = new CAcCheckBox();
	CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte) 3, true);
	CAcScrollPane scpKamoku = new CAcScrollPane();
	CAcRadioButton radKamoku = new CAcRadioButton();
	CAcRadioButton radKariKamoku = new CAcRadioButton();
	CAcRadioButton radKashiKamoku = new CAcRadioButton();
	CAcCheckBox chkIncludeDelete = new CAcCheckBox();
	CAcCheckBox chkZeikbn = new CAcCheckBox();
	CAcCombo cmbZeikbn = new CAcCombo();
	CAcCheckBox chkBumon = new CAcCheckBox();
	CSelectList lstBumon = new CSelectList();
	CAcScrollPane scpBumon = new CAcScrollPane();
	
	CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();
	CAcScrollPane scpBumonTre = new CAcScrollPane();
	CMultiSelectionTree treBumon = new CMultiSelectionTree((byte) 1, true);
    /**
     * Pattern list for the sum department combo, filled by setChangeModel and used by setBumonTre
     * to find a saved pattern.
     */
    CRefArray BumonPatternArray;
    CAcCheckBox chkBumonTre = new CAcCheckBox();
    CAcCombo cmbPatternBumon = new CAcCombo();
    CAcCheckBox chkBumonWithSonota = new CAcCheckBox();

	protected CRefTree BumonTree = null;
	protected String DefPattrenBumonID = null;
	protected CRefRec DefPattrenBumon = null;
	
	CAcCheckBox chkBzTorihiki = new CAcCheckBox();
	/**
	 * Cached partner array; getBzTorihikiArray fills it once and later calls reuse it.
	 */
	CRefArray BzTorihikiArray;
	CPopupRefSortList BzTorihikiPopupList;
	CAcTekiyoText refSttBzTorihiki = new CAcTekiyoText();
	CAcTekiyoText refEndBzTorihiki = new CAcTekiyoText();
	CAcText txtBzTorihikiText = new CAcText(CAcText.IN_JAPANESE,CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
	CAcCheckBox chkBzTorihikiWithSonota = new CAcCheckBox();
	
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
	CAcCheckBox chkTantosha = new CAcCheckBox();
	/**
	 * Cached staff table, filled once by getTantoshaArray.
	 */
	CRefArray TantoshaArray;
	CPopupRefSortList TantoshaPopupList;
	CAcRefText refTantosha = new CAcRefText();
	CAcButton btnKensaku = new CAcButton();
	CAcButton btnReset = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CButtonGroup kikanGroup = new CButtonGroup();
	CButtonGroup kamokuGroup = new CButtonGroup();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel lblSegment = new JLabel();
    /**
     * Kamoku tree model built by setKamokuTreeModel, with or without deleted entries depending on
     * chkIncludeDelete.
     */
    CRefHojokamokuTree refHojokamokuTree; 
	CRefTree refBumonTree;
	/**
	 * Input department list for the selected year; only the BUMON_INP path of setChangeModel fills
	 * it.
	 */
	CRefArray BumonArray;
	/**
	 * Zeikbn list from setChangeModel; setZeiKbn looks saved IDs up in it, so it must be filled
	 * before saved conditions are applied.
	 */
	CRefArray ZeikbnArray;
	CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE,CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
	CAcCheckBox chkShokuchi1N = new CAcCheckBox();
	private static boolean mDefShokuchi1N = false;		// 直前の検索条件(最終結果)保持用
	CAcCheckBox chkChikanMode = new CAcCheckBox();
	private boolean mOutStatus = false;
	JLabel lblStatus = new JLabel();
	CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();
	CAcCheckBox chkStatus0 = new CAcCheckBox();
	CAcCheckBox chkStatus1 = new CAcCheckBox();
	CAcCheckBox chkStatus9 = new CAcCheckBox();

	private boolean isIgnoreShiharai = false;	// 支払条件を無視する
	private boolean isOutTantosha = false;		// 入力担当者欄を出力する

	/**
	 * Department layout modes; getBumonType returns BUMON_SUM, so the tree, pattern combo and
	 * sonota box are the controls placed and read.
	 */
	private static final byte BUMON_INP = 1;
	private static final byte BUMON_SUM = 2;
	/**
	 * Set in jbInit when the owner is the kessan slip frame; date fields then stay disabled
	 * whatever period radio is selected.
	 */
	private boolean isKessan = false;
	
	/**
	 * Adds chkChikanMode to the panel when true; the seven-argument constructor leaves it false.
	 */
	private boolean HasChikanMode;
	
	/**
	 * Visibility of chkShokuchi1N; false through the seven-argument constructor, so that box is
	 * placed but hidden.
	 */
	private boolean mOptShokuchi1N;

    // ウインドウサイズ変更
    private CResizer resizer;

    /**
     * Delegates with isIgnoreShiharai and isOutTantosha false; HasChikanMode and mOptShokuchi1N
     * keep their default false.
     */
    public CKensakuSegment2Dlg(
    		Frame frame, 
    		CSelInfo selinfo,
    		boolean outStatus,
    		CResizer resizer,
    		boolean isuseShueki
    ) {
    	this(frame,selinfo,outStatus,false,false,resizer,isuseShueki);
    }

	/**
	 * Modal constructor: records options, loads saved conditions, then builds the layout.
	 * isOutTantosha must be assigned before jbInit, which reads it to shift rows and add the staff
	 * field. A layout exception is printed and the dialog object still exists.
	 */
	public CKensakuSegment2Dlg(
			Frame frame, 
			CSelInfo selinfo,
			boolean outStatus,
			boolean isIgnoreShiharai,
			boolean isOutTantosha,
    		CResizer resizer,
    		boolean isuseShueki
	) {
		super(frame, true);
		Owner = frame;
		// Window events are enabled so processWindowEvent receives WINDOW_CLOSING and turns it
		// into a cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		mySelInfo = selinfo;
		FirstFlg = true;
		mOutStatus = outStatus;

		// 保存済みの検索条件を読み込む
		mySelInfo = loadSearchJoken(mySelInfo,isuseShueki);

		this.isIgnoreShiharai = isIgnoreShiharai;

		this.isOutTantosha = isOutTantosha;

	    // ウィンドウリサイザ
	    this.resizer = resizer;
	    
		try {
			jbInit();
			pnlFG.setup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates to the nine-argument form with isIgnoreShiharai and isOutTantosha false.
	 */
	public CKensakuSegment2Dlg(Frame frame,
                               CSelInfo selinfo,
                               boolean outStatus,
                               CResizer resizer,
                               boolean isuseSyushu,
							   boolean optShokuchi1N,
                               boolean ChikanMode) {
        this(frame, selinfo, outStatus, false, false, resizer, isuseSyushu, optShokuchi1N, ChikanMode);
	}

	/**
	 * Same steps as the seven-argument form, but also stores the replace-mode and Shokuchi1N
	 * options. Both are set before jbInit, which decides from them whether chkChikanMode is placed
	 * and whether chkShokuchi1N is visible.
	 */
	public CKensakuSegment2Dlg(Frame frame,
							   CSelInfo selinfo,
							   boolean outStatus,
							   boolean isIgnoreShiharai,
							   boolean isOutTantosha,
							   CResizer resizer,
							   boolean isuseSyushu
							, boolean optShokuchi1N,
							   boolean ChikanMode
	) {
		super(frame, true);
		Owner = frame;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		mySelInfo = selinfo;
		FirstFlg = true;
		mOutStatus = outStatus;

		// 保存済みの検索条件を読み込む
		mySelInfo = loadSearchJoken(mySelInfo,isuseSyushu);

		HasChikanMode = ChikanMode;

		mOptShokuchi1N = optShokuchi1N;

		this.isIgnoreShiharai = isIgnoreShiharai;

		this.isOutTantosha = isOutTantosha;

		// ウィンドウリサイザ
		this.resizer = resizer;

		try {
			jbInit();
			pnlFG.setup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存対象の検索条件を設定する.
	 */
	@Override
	protected void setSaveJoken() {
		// Hands the inherited setSaveJoken overload a list holding one fresh CSelDate as the
		// element kind to save.
		ArrayList<CSelElement> joken = new ArrayList<CSelElement>(); 
		joken.add(new CSelDate());
		setSaveJoken(joken);
	}

	/**<br>
	 * 処 理: 画面のコンポーネント表示制御<br>
	 * 引 数: N/A<br>
	 * 戻り値: N/A<br>
	 * @throws Exception
	 * 
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		// setSize is overridden further down, so this size is enlarged by
		// CAcConstant.getAdjustSize before it is applied.
		this.setSize(new Dimension(836, 735));
		// Function keys pressed in any field of the group reach this_keyPressed through this
		// listener.
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		// Vertical shift applied when the staff row is shown. With isOutTantosha true it is 20, so
		// pnlTekiyoFGSub moves from y 322 (315 + 7) to 302 and pnlFusenFGSub from 379 to 359. The
		// matching check boxes move by the same amount.
		int tanshaAdjustY = 0;		// 入力担当者出力が有効な場合のY軸調整値
		if (this.isOutTantosha == true) {
			tanshaAdjustY += 20;
		}
	
		this.setTitle("検索条件");
		contentPane.setBounds(new Rectangle(10, 10, 994, 624));
		contentPane.setLayout(null);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setBounds(new Rectangle(1, 0, 835, 754));
		pnlFG.setOpaque(true);
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 43, 835, 644));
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
		pnlKamokuFGSub.setBounds(new Rectangle(21, 202, 243, 299));
		pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKamokuFGSub.setOpaque(false);
		pnlBzTorihikiFGSub.setLayout(null);
		pnlBzTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBzTorihikiFGSub.setOpaque(false);
		pnlZeikbnFGSub.setLayout(null);
		pnlZeikbnFGSub.setBounds(new Rectangle(292, 251, 243, 32));
		pnlZeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlZeikbnFGSub.setOpaque(false);
		pnlTekiyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTekiyoFGSub.setBounds(new Rectangle(292, 315-tanshaAdjustY+7, 243, 32));
		pnlTekiyoFGSub.setLayout(null);
		pnlTekiyoFGSub.setOpaque(false);
		pnlFusenFGSub.setLayout(null);
		pnlFusenFGSub.setBounds(new Rectangle(292, 379-tanshaAdjustY, 243, 50));
		pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFusenFGSub.setOpaque(false);
		pnlKingakuFGSub.setLayout(null);
		pnlKingakuFGSub.setBounds(new Rectangle(292, 460-tanshaAdjustY, 243, 32));
		pnlKingakuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKingakuFGSub.setOpaque(false);
		pnlMotoGamenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlMotoGamenFGSub.setBounds(new Rectangle(292, 532-tanshaAdjustY-7, 243, 32));
		pnlMotoGamenFGSub.setLayout(null);
		pnlMotoGamenFGSub.setOpaque(false);
		pnlTantoshaFGSub.setLayout(null);
		pnlTantoshaFGSub.setBounds(new Rectangle(292, 563, 243, 32));
		pnlTantoshaFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTantoshaFGSub.setOpaque(false);
		pnlSegmentFGSub.setLayout(null);
		pnlSegmentFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlSegmentFGSub.setOpaque(false);
		// The segment panel starts with no size here; pnlSegmentCtl fills and places its content
		// later in this method.
		pnlSegmentFGSub.setBounds(560, 70, 0, 0);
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
		chkIncludeDelete.setBounds(new Rectangle(113, 246, 100, 18));
		chkIncludeDelete.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkIncludeDelete.setOpaque(false);
		chkIncludeDelete.setText("削除分も表示");
		chkKamokuWithSonota.setText("補助科目のその他を含む");
		chkKamokuWithSonota.setOpaque(false);
		chkKamokuWithSonota.setBounds(new Rectangle(10, 270, 160, 20));
		chkKamokuWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		txtEndKingaku.setFont(CAcConstant.FONT_NUM);
		txtEndKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEndKingaku.setZeroHyoji(true);
		txtSttKingaku.setFont(CAcConstant.FONT_NUM);
		txtSttKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttKingaku.setZeroHyoji(true);
		txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		refSttBzTorihiki.setFont(CAcConstant.FONT_NUM);
		refSttBzTorihiki.setMaxLen(30);
		refSttBzTorihiki.setDispFormat(1);
		refEndBzTorihiki.setFont(CAcConstant.FONT_NUM);
		refEndBzTorihiki.setMaxLen(30);
		refEndBzTorihiki.setDispFormat(1);
		// Popup lists are built once here and attached to the code fields only when those fields
		// gain focus; either may be null when its source table is empty.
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
		refTantosha.setFont(CAcConstant.FONT_CHAR);
		refTantosha.setMargin(CAcConstant.MARGIN_CHAR);
		refTantosha.setBounds(new Rectangle(10, 5, 223, 21));
		TantoshaPopupList = getTantoshaArray();
		radDendt.setText("日付");
		radDendt.setOpaque(false);
		radDendt.setFont(CAcConstant.FONT_CHAR);
		radDenmm.setText("月");
		radDenmm.setOpaque(false);
		radDenmm.setFont(CAcConstant.FONT_CHAR);
		// Month mode is the starting radio; dispContents or setKikan replaces it once conditions
		// are applied.
		radDenmm.setSelected(true);
		radKariKamoku.setText("借方のみ");
		radKariKamoku.setOpaque(false);
		radKashiKamoku.setText("貸方のみ");
		radKashiKamoku.setOpaque(false);
		radKamoku.setText("両方");
		radKamoku.setOpaque(false);
		// radKariKamoku starts selected, but dispContents with no conditions switches kamokuGroup
		// to radKamoku.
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

		// 置換モードで表示するチェックボックス
		chkChikanMode.setText("置換モードで表示する");
		chkChikanMode.setOpaque(false);
		chkTantosha.setText("入力担当者");
		chkTantosha.setOpaque(false);
		radDenpyoTujo.setText("通常仕訳");
		radDenpyoTujo.setOpaque(false);
		radDenpyoKessan.setText("決算仕訳");
		radDenpyoKessan.setOpaque(false);
		radDenpyoBoth.setText("両方");
		radDenpyoBoth.setOpaque(false);
		chkBzTorihiki.setText("取引先");
		chkBzTorihiki.setOpaque(false);
		lblStatus.setBounds(new Rectangle(12, 603, 50, 13));
		lblStatus.setText("ｽﾃｰﾀｽ");
		lblStatus.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlStatusFGSub.setLayout(null);
		pnlStatusFGSub.setBounds(new Rectangle(45, 603, 490, 32));
		pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlStatusFGSub.setOpaque(false);
		chkStatus0.setText("申請中");
		chkStatus0.setBounds(new Rectangle(10, 6, 70, 18));
		chkStatus0.setOpaque(false);
		chkStatus1.setText("承認済");
		chkStatus1.setBounds(new Rectangle(85, 6, 70, 18));
		chkStatus1.setOpaque(false);
		chkStatus9.setText("差戻し");
		chkStatus9.setBounds(new Rectangle(165, 6, 175, 18));
		chkStatus9.setOpaque(false);
		scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		btnKensaku.setText("検索開始(F5)");
		btnKensaku.setForeground(Color.white);
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnKensaku.setMargin(new Insets(1, 1, 1, 1));
		btnKensaku.setBounds(new Rectangle(120, 687, 130, 27));
		btnReset.setText("条件リセット(F7)");
		btnReset.setForeground(Color.white);
		btnReset.setMargin(new Insets(1, 1, 1, 1));
		btnReset.setBounds(new Rectangle(270, 687, 130, 27));
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBounds(new Rectangle(420, 687, 130, 27));
		btnHelp.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setText("キャンセル(F12)");
		btnCancel.setForeground(Color.white);
		btnCancel.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setBounds(new Rectangle(570, 687, 130, 27));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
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
		this.setTitleProperty();
		jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel7.setText("～");
		jLabel7.setBounds(new Rectangle(117, 3, 19, 26));
		lblSegment.setText("セグメント");
		lblSegment.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSegment.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSegment.setBounds(new Rectangle(550, 40, 100, 26));
		// imgPnlBar and lblTitle are inherited from CAcDialog; setTitleProperty above prepares the
		// title before the bar is added.
		pnlFG.add(imgPnlBar, null);
		imgPnlBar.add(lblTitle, null);
		chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkZeikbn.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTekiyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBzTorihiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkFusen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkMotoGamen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChikanMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTantosha.setForeground(CAcConstant.COLOR_FOREG_BLUE);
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
		chkBzTorihiki.setBounds(new Rectangle(6, 510, 90, 18));
		chkZeikbn.setBounds(new Rectangle(277, 230, 117, 18));
		chkTekiyo.setBounds(new Rectangle(277, 293-tanshaAdjustY+8, 90, 18));
		chkFusen.setBounds(new Rectangle(277, 360-tanshaAdjustY, 90, 18));
		chkKingaku.setBounds(new Rectangle(277, 439-tanshaAdjustY, 90, 18));
		chkMotoGamen.setBounds(new Rectangle(277, 510-tanshaAdjustY-7, 90, 18));
		// chkChikanMode and chkShokuchi1N share the right-hand column, 20 pixels apart.
		chkChikanMode.setBounds(new Rectangle(567, 20, 220, 20));
		chkTantosha.setBounds(new Rectangle(277, 540, 90, 18));
		txtEnddenno.setBounds(new Rectangle(124, 6, 76, 21));
		txtEndKingaku.setBounds(new Rectangle(130, 6, 104, 21));
		txtSttKingaku.setBounds(new Rectangle(11, 6, 105, 21));
		scpKamoku.setBounds(new Rectangle(4, 29, 212, 212));
		tgbFusen4.setBounds(new Rectangle(105, 7, 20, 35));
		tgbFusen5.setBounds(new Rectangle(130, 7, 20, 35));
		tgbFusen6.setBounds(new Rectangle(200, 7, 20, 35));
		tgbFusen1.setBounds(new Rectangle(30, 7, 20, 35));
		tgbFusen2.setBounds(new Rectangle(55, 7, 20, 35));
		tgbFusen3.setBounds(new Rectangle(80, 7, 20, 35));
		txtFusen6.setBounds(new Rectangle(165, 7, 40, 50));
		txtFusen6.setText("(なし)");
		cmbZeikbn.setBounds(new Rectangle(32, 6, 155, 21));
		radKamoku.setBounds(new Rectangle(10, 5, 50, 20));
		radKariKamoku.setBounds(new Rectangle(62, 5, 75, 20));
		radKashiKamoku.setBounds(new Rectangle(139, 5, 75, 20));
		cmbMotoGamen.setBounds(new Rectangle(27, 6, 187, 21));
		txtTekiyo.setBounds(new Rectangle(10, 5, 223, 21));
		radDenpyoTujo.setBounds(new Rectangle(3, 85, 75, 18));
		radDenpyoKessan.setBounds(new Rectangle(81, 85, 75, 18));
		radDenpyoBoth.setBounds(new Rectangle(160, 85, 50, 18));
		txtSttdenno.setText("");
		txtEnddenno.setText("");
		scpBumon.getViewport().add(lstBumon, null);
		scpKamoku.getViewport().add(treKamoku, null);
		scpBumonTre.getViewport().add(treBumon, null);
        pnlBumonTreFGSub.setBounds(new Rectangle(292, 22, 253, 202));
        pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonTreFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
        pnlBumonTreFGSub.setBackground(new Color(213, 205, 229));
        pnlBumonTreFGSub.setLayout(null);
        pnlBumonTreFGSub.setOpaque(false);
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 163));
	    scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		chkBumonTre.setText("部門");
		chkBumonTre.setBounds(new Rectangle(277, 0, 90, 20));
		chkBumonTre.setBackground(new Color(213, 205, 229));
		chkBumonTre.setOpaque(false);
		cmbPatternBumon.setBounds(new Rectangle(397, 0, 148, 20));
		chkBumonWithSonota.setText("その他を含む");
		chkBumonWithSonota.setOpaque(false);
        chkBumonWithSonota.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumonWithSonota.setBounds(new Rectangle(10, 175, 100, 20));

		chkShokuchi1N.setText("該当する明細行のみ出力する");
		chkShokuchi1N.setBounds(new Rectangle(567, 0, 220, 20));

		chkShokuchi1N.setOpaque(false);
		// Visible only with mOptShokuchi1N, and disabled until a change event or setAllEnabled
		// calls getEnabledShokuchi1N.
		chkShokuchi1N.setVisible(mOptShokuchi1N);
		chkShokuchi1N.setEnabled(false);
		chkShokuchi1N.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//パネルに貼り付け
		pnlSegmentCtl.jbinit();
		// TABオーダは基本的に左→右
		// 1,フレーム
		contentPane.add(pnlFG, null);
		// Components are added roughly left to right, which also sets the tab order the field
		// group follows.
		pnlFG.add(pnlFGSub, null);
		// 2,期間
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
		// radDenpyoTujo starts selected; dispContents and setKikan change the slip kind later.
		DenpyoGroup.add(radDenpyoTujo,true);
		DenpyoGroup.add(radDenpyoKessan,false);
		DenpyoGroup.add(radDenpyoBoth,false);
		
		pnlNendoFGSub.add(jLabel5, null);
		pnlNendoFGSub.add(jLabel3, null);
		pnlNendoFGSub.add(jLabel6, null);

		pnlFGSub.add(pnlDennoFGSub, null);
		pnlDennoFGSub.add(txtSttdenno, null);
		pnlDennoFGSub.add(txtEnddenno, null);
		pnlDennoFGSub.add(jLabel2, null);
		// The Kamoku tree is selection-only; its model is set by setKamokuTreeModel once a year is
		// known.
		treKamoku.setEditable(false);
		pnlFGSub.add(chkKamoku, null);
		pnlFGSub.add(pnlKamokuFGSub, null);
		pnlKamokuFGSub.add(radKamoku, null);
		pnlKamokuFGSub.add(radKariKamoku, null);
		pnlKamokuFGSub.add(radKashiKamoku, null);
		pnlKamokuFGSub.add(scpKamoku, null);
		pnlKamokuFGSub.add(chkIncludeDelete, null);
		pnlKamokuFGSub.add(chkKamokuWithSonota, null);
		pnlFGSub.add(chkBzTorihiki, null);
		pnlFGSub.add(pnlBzTorihikiFGSub, null);
		// 取引先の入力モードに対応
		if(isTorihikiZanKanri()){
			pnlBzTorihikiFGSub.setBounds(new Rectangle(21, 532, 243, 62));
			pnlBzTorihikiFGSub.add(refSttBzTorihiki, null);
			pnlBzTorihikiFGSub.add(refEndBzTorihiki, null);
			pnlBzTorihikiFGSub.add(chkBzTorihikiWithSonota, null);
			pnlBzTorihikiFGSub.add(jLabel7, null);
		}else{
			pnlBzTorihikiFGSub.setBounds(new Rectangle(21, 532, 243, 32));
			pnlBzTorihikiFGSub.add(txtBzTorihikiText, null);
		}
		lstBumon.setCellRenderer(new CAcMyListCellRenderer());
		// getBumonType returns BUMON_SUM, so the tree branch with the pattern combo and sonota box
		// is the one laid out.
		if (this.getBumonType() == CKensakuSegment2Dlg.BUMON_INP){
			pnlFGSub.add(chkBumon, null);
			pnlFGSub.add(pnlBumonFGSub, null);
			pnlBumonFGSub.add(scpBumon, null);
		} else {
			pnlFGSub.add(chkBumonTre, null);
			pnlFGSub.add(cmbPatternBumon, null);
			pnlFGSub.add(pnlBumonTreFGSub, null);
			pnlBumonTreFGSub.add(scpBumonTre, null);
			pnlBumonTreFGSub.add(chkBumonWithSonota, null);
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
		// 入力担当者
		if (this.isOutTantosha == true) {
			pnlFGSub.add(chkTantosha, null);
			pnlFGSub.add(pnlTantoshaFGSub, null);
			pnlTantoshaFGSub.add(refTantosha, null);
		}
		// セグメント
		pnlFGSub.add(lblSegment, null);
		pnlFGSub.add(pnlSegmentFGSub, null);
		pnlSegmentCtl.addComponent();
		
		pnlFGSub.add(chkShokuchi1N, null);
		// The replace-mode box is placed only when HasChikanMode is true; onChangedShori still
		// sets its visibility and enabled state either way.
		if (HasChikanMode) pnlFGSub.add(chkChikanMode, null);

		// Status filters appear only when the caller asked for them; kensakuShori turns their
		// ticks into a bit mask.
		if (mOutStatus) {
			pnlFGSub.add(lblStatus, null);
			pnlFGSub.add(pnlStatusFGSub, null);
			pnlStatusFGSub.add(chkStatus0, null);
			pnlStatusFGSub.add(chkStatus1, null);
			pnlStatusFGSub.add(chkStatus9, null);
		}
		pnlFGSub.add(jLabel9, null);
		pnlFGSub.add(jLabel15, null);
		
		pnlFG.add(btnKensaku, null);
		pnlFG.add(btnReset, null);
		pnlFG.add(btnHelp, null);
		pnlFG.add(btnCancel, null);
		// The add order fixes group indexes: kikanGroup 0 is radDendt and 1 is radDenmm, matching
		// FlgDate. In kamokuGroup, 0, 1 and 2 are radKamoku, radKariKamoku and radKashiKamoku,
		// matching CSelKamoku.Mode.
		kikanGroup.add(radDendt,false);
		kikanGroup.add(radDenmm,false);
		kamokuGroup.add(radKamoku,false);
		kamokuGroup.add(radKariKamoku,false);
		kamokuGroup.add(radKashiKamoku,false);
		// Saved conditions are applied on the first activation rather than here, through
		// this_windowActivated.
		this.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				this_windowActivated(e);
			}
		});
		
		// Every field event is routed to the *Shori methods below; the copy, paste and cut
		// callbacks all return false.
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

		// Toggles 1 to 5 use images 2 to 6 and stand for stored values 0 to 4 in kensakuShori and
		// setFusen; tgbFusen6 uses image 0 and maps to the not-use flag.
		tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
		tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
		tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
		tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
		tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
		tgbFusen6.setIcon(CAcConstant.IMAGE_FUSEN[0]);

		// Fixed size; showDlg can still resize through the CResizer before showing.
		this.setResizable(false);
		setMyLocation();
		//コンボボックスにアイテムを設定
		cmbNendo.setModel(NendoInfo.getComboModel());
		CLoginInfo inf = CLoginInfo.getLoginInfo();
		// The source-screen options depend on which features the login may use; each flag is
		// passed in the listed order.
		cmbMotoGamen.setModel(CDenpyoLink.getOptionDenpyoLinkCM(
				inf.getCanUseBank(),		// 銀行    
				inf.getCanUseOcr(),			// OCR     
				inf.getCanUsePassBank(),	// 通帳    
				inf.getCanUseTeiki(),		// 定期    
				inf.getCanUseWebApi(),		// WebAPI 
				inf.getCanUsePen()			// ペンタッチ 
				));
		// Selecting index 0 is skipped when the option list is empty.
		if (cmbMotoGamen.getModel().getSize() > 0) {
			cmbMotoGamen.setSelectedIndex(0);
		}
		// 決算伝票からの呼び出し時は月度・決算仕訳に固定
		if (isInstanceofCDenpyoFrm() && isInstanceofKessanFrm()){
			isKessan = true;
			txtSttdendt.setAcEditable(false);
			txtEnddendt.setAcEditable(false);
			txtSttdenmm.setAcEditable(true);
			txtEnddenmm.setAcEditable(true);
			kikanGroup.setSelected(radDenmm);
			radDendt.setAcEditable(false);
			radDendt.setEnabled(false);
			DenpyoGroup.setSelected(radDenpyoKessan);
			radDenpyoTujo.setAcEditable(false);
			radDenpyoTujo.setEnabled(false);
			radDenpyoKessan.setAcEditable(false);
			radDenpyoKessan.setEnabled(false);
			radDenpyoBoth.setAcEditable(false);
			radDenpyoBoth.setEnabled(false);
		}
		
		// Stored Shokuchi1N preference; dispContents applies it to chkShokuchi1N on every load or
		// reset.
		mDefShokuchi1N = getMyInfoShokuchi1N();
	}
	/**
	 * Cancel path used for window closing: Result false, then dispose ends the modal show in
	 * showDlg.
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		Result = false;
		dispose();
	}
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// The base handling runs first, then closing is treated exactly like cancel.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	/**
	 * Resizes and centres, then blocks in the modal show until a handler disposes the dialog, and
	 * returns the Result that handler set. Example: F5 with valid input sets Result true before
	 * dispose, so true comes back; Escape returns false.
	 */
	public boolean showDlg(){
		// ウィンドウサイズ変更
		if(resizer != null){
			resizer.resize2(this);
		}
		setMyLocation();
		super.show();
		return Result;
	}
	
	/**<br>
	 * 処 理: Modelの設定<br>
	 * 引 数: なし<br>
	 * 戻り値: なし<br>
	 * 機 能: 1.科目 補助科目ﾂﾘｰ <br>
	 *      2.部門モデル<br>
	 *      2.1.入力部門<br>
	 *      2.2.集計部門<br>
	 *      3.税区分モデル<br>
	 * 
	 */
	private void setChangeModel() {
		//入力日付
		CDateRec pDate = ((CAcNendo) cmbNendo.getSelectedItem()).getKishu();
		//科目 補助科目ﾂﾘｰ
		setKamokuTreeModel(pDate);
		
		//部門モデル
		switch (this.getBumonType()) {
		// BUMON_INP: the department list for the year start, narrowed to the input codes
		// InputRestrict allows, or an empty model when the table gives none.
		case CKensakuSegment2Dlg.BUMON_INP:
			BumonArray = CRefTables.getInpBumon(pDate);
			if (BumonArray == null) {
				BumonArray = null;
			} else {
				BumonArray = BumonArray.getMatchedArray(InputRestrict.getInpBumonCDs());
			}
				
			if (BumonArray != null) {
				lstBumon.setModel(BumonArray);
			} else {
				lstBumon.setModel(new CRefArray());
			}
			break;
		case CKensakuSegment2Dlg.BUMON_SUM:
			// Only the pattern combo is filled here; callers run setPatternBumonTree afterwards to
			// build treBumon for the chosen pattern.
			BumonPatternArray = CRefTables.getPattern(null);
			if (BumonPatternArray == null) {
				BumonPatternArray = null;
			} else {
				BumonPatternArray = BumonPatternArray.getMatchedArray(InputRestrict.getPatternCD());
			}
	        
	        //パターン選択
			if (InputRestrict.hasAllAuthority()) {
		        //基本パターン
		        DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
			} else {
		        DefPattrenBumonID = InputRestrict.getPatternCD();
			}
	        
			if (BumonPatternArray != null && BumonPatternArray.getSize() > 0) {
				cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
				if ((DefPattrenBumonID==null) || (DefPattrenBumonID.equals(""))) {
					cmbPatternBumon.setSelectedIndex(0);
				} else {
					DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
					if (DefPattrenBumon != null) {
						cmbPatternBumon.setSelectedItem(DefPattrenBumon);	
					} else {
						cmbPatternBumon.setSelectedIndex(0);
					}
				}
			} else {
				// With no patterns the combo gets a default model and the department tree is
				// cleared.
				cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
				treBumon.setModel(null);
			}
			break;
		default:
			break;
		}

		//税区分モデル
    	ZeikbnArray = CRefTables.getZeiKbn(null);
    	// A missing Zeikbn table leaves the combo with the default model, and setZeiKbn then finds
    	// nothing to select.
    	if (ZeikbnArray != null) {
        	cmbZeikbn.setModel(ZeikbnArray.getComboModel());
    	} else {
    		cmbZeikbn.setModel(CRefTables.getDefaultComboBoxModel());
    	}
    }
	
	private void setKamokuTreeModel(CDateRec pDate) {
		// With chkIncludeDelete selected the tree is built from getRawKamoku with the inclusive
		// flags set; otherwise from getKamoku with them cleared. Both are restricted by the user's
		// sum department codes.
		if (chkIncludeDelete.isSelected()) {
			//科目 補助科目ﾂﾘｰ範囲の設定(削除分を含む)
	        refHojokamokuTree  = new CRefHojokamokuTree(
	        		true,
	        		(CDateRec) null,
	        		true,
	        		InputRestrict.getSumBumonCDs(),
	        		false,
	        		new CRefKamokuTree(
	        				CRefTables.getKamokuGrp(),//科目ｸﾞﾙｰﾌﾟ
	                        CRefTables.getRawKamoku(), //科目
	                        true,
	                        (CDateRec) null 
		        			)
	                    ); 
		} else {
			//科目 補助科目ﾂﾘｰ範囲の設定
	        refHojokamokuTree  = new CRefHojokamokuTree(
	        		false,
	        		(CDateRec) null,
	        		true,
	        		InputRestrict.getSumBumonCDs(),
	        		false,
	        		new CRefKamokuTree(
	        				CRefTables.getKamokuGrp(),//科目ｸﾞﾙｰﾌﾟ
	                        CRefTables.getKamoku(), //科目
	                        false,
	                        (CDateRec) null 
		        			)
	                    ); 
		}
        // ツリーの設定
        if (refHojokamokuTree != null) {
			treKamoku.setModel(refHojokamokuTree);
        } else {
			treKamoku.setModel(null);
        }
	}
	
    protected void setPatternBumonTree() {
        // A non-null but empty input-code list means no department is allowed: the tree is cleared
        // and the method returns before enable states change. A null list is treated as
        // unrestricted.
        if (InputRestrict.getInpBumonCDs() != null) {
            if (InputRestrict.getInpBumonCDs().size() == 0) {
                treBumon.setModel(null);
                return;
            }
        }
        
        CPatternRec pPatternRec = (CPatternRec) cmbPatternBumon.getSelectedItem();
        if (pPatternRec != null) {
            // The tree for the selected pattern replaces the model, so earlier tree selections are
            // not kept across a pattern change.
            BumonTree = getMyBumonTree(pPatternRec.ID);
            
            treBumon.setModel(BumonTree);
        } else {
			treBumon.setModel(null);
        }
        
        // Tree, scroll pane and combo follow chkBumonTre; the sonota box additionally needs full
        // authority.
        treBumon.setEnabled(this.chkBumonTre.isSelected());
        scpBumonTre.setEnabled(this.treBumon.isEnabled());
        cmbPatternBumon.setEnabled(this.chkBumonTre.isSelected());
    	this.chkBumonWithSonota.setEnabled((this.chkBumonTre.isSelected() && InputRestrict.hasAllAuthority()));
    }

    // 権限の有無で部門ツリーを変える
    private CRefTree getMyBumonTree (String pPatternID) {
    	// Full authority gets the whole pattern tree; otherwise only the subtree under the user's
    	// own sum department record in that pattern.
    	if (InputRestrict.hasAllAuthority()) {
    		return CRefTables.getBumonTree(pPatternID, (CDateRange) null);
    	} else {
			return CRefTables.getBumonTree(pPatternID, (CDateRange) null).
			getSubTree(
			(CBumonRec) CRefTables.getBumon(pPatternID).get(InputRestrict.getSumBumonCD()));
    	}
    }

	/**<br>
	 * 処 理: 検索開始ボタンクリック時の処理<br>
	 * 引 数: N/A<br>
	 * 戻り値: N/A<br>
	 * 
	 */
	private void btnKensaku_entered() {
		// Only a successful build closes the dialog. On failure it stays open and NextCompo points
		// at the field to fix. Conditions are saved before dispose, so the next dialog can load
		// them.
		if (kensakuShori()) {
			Result = true;

			// 検索条件の保存
			setSearchJoken(selInfo);

			dispose();
		}
	}

	/**<br>
	 * 処 理: 条件リセットボタンクリック時の処理<br>
	 * 引 数: N/A<br>
	 * 戻り値: N/A<br>
	 * 
	 */
	private void btnReset_entered() {
		// Focus handling differs by caller: onEnteredShori sends focus to cmbNendo, and the F7
		// handler picks the field itself.
		reset();
	}

	/**<br>
	 * 処 理: キャンセルボタンクリック時の処理<br>
	 * 引 数: N/A<br>
	 * 戻り値: N/A<br>
	 * 
	 */
	private void btnCancel_entered() {
		Result = false;
		dispose();
	}
	
	/**<br>
	 * 処 理: ヘルプボタンクリック時の処理<br>
	 * 引 数: N/A<br>
	 * 戻り値: N/A<br>
	 * 
	 */
	private void btnHelp_entered() {
		// Focus moves to the help button before the topic opens, and onEnteredShori keeps
		// NextCompo on it so focus returns there.
		this.btnHelp.requestFocus();
		CHelpTopics.showHelp(1010010010101L,"使い方");
	}
	
	/**
	 * Returns the component to focus next. Reset sends focus to cmbNendo and help keeps it on the
	 * button. For search and cancel, NextCompo keeps its last value, such as the field a failed
	 * kensakuShori chose.
	 */
	private JComponent onEnteredShori(SyreLiaEvent e) {
		if(e.Source == btnKensaku){
			btnKensaku_entered();
		}
		else if(e.Source == btnReset){
			btnReset_entered();
			NextCompo = cmbNendo;
		}
		else if(e.Source == btnHelp){
			btnHelp_entered();
			NextCompo = btnHelp;
		}
		else if(e.Source == btnCancel){
			btnCancel_entered();
		}
		return NextCompo;
	}

	private void onFocusGetShori(SyreLiaEvent e) {
		// The repaint moves the current-field marker drawn in paint.
		CurrentField = e.Source;
		this.repaint();
		
		// ポップアップリストの設定
		if(e.Source == refSttBzTorihiki || e.Source == refEndBzTorihiki){
			CAcTekiyoText refText = ((e.Source == refSttBzTorihiki)? refSttBzTorihiki:refEndBzTorihiki);
			refText.setPopupList(BzTorihikiPopupList);
		}
		else if(e.Source == refTantosha){
			refTantosha.setPopupList(TantoshaPopupList);
		}
		
		// セグメント入力用
    	pnlSegmentCtl.onFocusGetShori(e);
	}

	private void onFocusLostshori(SyreLiaEvent e) {
	}

	/**
	 * Every change event passes through here. A year change reloads the models. The check box or
	 * radio that changed then enables its own inputs. Finally the Shokuchi1N and replace-mode
	 * boxes are re-evaluated and the segment controller gets the event.
	 */
	private void onChangedShori(SyreLiaEvent e) {
		// 期間変更時
		if ((e.Source == cmbNendo) & !(svNendo == (CAcNendo)cmbNendo.getSelectedItem())){
			setChangeModel();
			setchkBumonEnabled();
			// setChangeModel only fills the pattern combo, so the department tree is rebuilt
			// separately for the new year.
			if(getBumonType() == CKensakuSegment2Dlg.BUMON_SUM){
				this.setPatternBumonTree();
			}
		}
    	svNendo = (CAcNendo) cmbNendo.getSelectedItem();
		boolean bFlg = false, bFlg2 = false;
		//期間ラジオボタン
		if (e.Source == radDendt || e.Source == radDenmm) {
			if (radDendt.isSelected()) {
				bFlg = true;
			} else {
				bFlg2 = true;
			}
			txtSttdendt.setEnabled(bFlg && !this.isKessan);
			txtEnddendt.setEnabled(bFlg && !this.isKessan);
			txtSttdenmm.setEnabled(bFlg2);
			txtEnddenmm.setEnabled(bFlg2);
		}
		//科目/補助科目チェックボックス
		else if (e.Source == chkKamoku) {
			if (chkKamoku.isSelected()) {
				bFlg = true;
			}
			treKamoku.setEnabled(bFlg);
			scpKamoku.setEnabled(bFlg);
			radKamoku.setEnabled(bFlg);
			radKariKamoku.setEnabled(bFlg);
			radKashiKamoku.setEnabled(bFlg);
			chkIncludeDelete.setEnabled(bFlg);
			chkKamokuWithSonota.setEnabled(bFlg);
		}
		//税区分チェックボックス
		else if (e.Source == chkZeikbn) {
			if (chkZeikbn.isSelected()) {
				bFlg = true;
			}
			cmbZeikbn.setEnabled(bFlg);
		}
		//部門チェックボックス
		else if (e.Source == chkBumon) {
			if (chkBumon.isSelected()) {
				bFlg = true;
			}
			lstBumon.setEnabled(bFlg);
			scpBumon.setEnabled(bFlg);
			// The sonota option needs both the check and full authority.
			chkBumonWithSonota.setEnabled((bFlg && InputRestrict.hasAllAuthority()));
		}
		//摘要チェックボックス
		else if (e.Source == chkTekiyo) {
			if (chkTekiyo.isSelected()) {
				bFlg = true;
			}
			txtTekiyo.setEnabled(bFlg);
		}
		//取引先チェックボックス
		else if (e.Source == chkBzTorihiki) {
			if (chkBzTorihiki.isSelected()) {
				bFlg = true;
			}
			txtBzTorihikiText.setEnabled(bFlg);
			refSttBzTorihiki.setEnabled(bFlg);
			refEndBzTorihiki.setEnabled(bFlg);
			chkBzTorihikiWithSonota.setEnabled(bFlg);
		}
		//付箋チェックボックス
		else if (e.Source == chkFusen) {
			if (chkFusen.isSelected()) {
				bFlg = true;
			} else {
				fusensetSelected(bFlg);
			}
			tgbFusen1.setEnabled(bFlg);
			tgbFusen2.setEnabled(bFlg);
			tgbFusen3.setEnabled(bFlg);
			tgbFusen4.setEnabled(bFlg);
			tgbFusen5.setEnabled(bFlg);
			tgbFusen6.setEnabled(bFlg);
			txtFusen6.setEnabled(bFlg);
		}
		//金額チェックボックス
		else if (e.Source == chkKingaku) {
			if (chkKingaku.isSelected()) {
				bFlg = true;
			}
			txtSttKingaku.setEnabled(bFlg);
			txtEndKingaku.setEnabled(bFlg);
		}
		//入力元画面チェックボックス
		else if (e.Source == chkMotoGamen) {
			if (chkMotoGamen.isSelected()) {
				bFlg = true;
			}
			cmbMotoGamen.setEnabled(bFlg);
		}
		//入力担当者チェックボックス
		else if (e.Source == chkTantosha) {
			if (chkTantosha.isSelected()) {
				bFlg = true;
			}
			refTantosha.setEnabled(bFlg);
		}
		//部門(集計部門)チェックボックス
		else if (e.Source == chkBumonTre) {
			if (chkBumonTre.isSelected()) {
				bFlg = true;
			}
			treBumon.setEnabled(bFlg);
			scpBumonTre.setEnabled(bFlg);
			cmbPatternBumon.setEnabled(bFlg);
			chkBumonWithSonota.setEnabled((bFlg && InputRestrict.hasAllAuthority()));
		}
		//部門パターン変更
		else if (e.Source ==  cmbPatternBumon) {
			setPatternBumonTree();
	      	treBumon.repaint();			
		}
		//削除分表示変更
		else if (e.Source == chkIncludeDelete) {
			// The Kamoku tree is rebuilt with or without deleted entries for the selected year's
			// start date.
			setKamokuTreeModel(((CAcNendo) cmbNendo.getSelectedItem()).getKishu());
		}
		
		// Order matters: chkShokuchi1N's enabled state is set first because getEnabledChikanMode
		// reads it, which keeps the two boxes mutually exclusive.
		chkShokuchi1N.setEnabled(getEnabledShokuchi1N());
		
		// 置換モードで表示するチェックボックス
		chkChikanMode.setVisible(InputRestrict.hasAllAuthority());
		chkChikanMode.setEnabled(getEnabledChikanMode());

    	// セグメント
    	pnlSegmentCtl.onChangedShori(e);
	}

	private boolean onBodyEndShori(int nAcsIdx, int nPosIdx) {
		// Reports true for every key and modifier, so the field group's end-of-body handling is
		// never refused.
		return true;
	}

	/**
	 * NextCompo is cleared, then the matching validator may point it at the failing field. A
	 * non-null component from the segment controller overrides it.
	 */
	private void onConfirmShori(SyreLiaEvent e) {
		NextCompo = null;
		Compo = (JComponent) e.Source;
		//期間テキストフィールド
		if (Compo == txtSttdendt || Compo == txtEnddendt || Compo == txtSttdenmm || Compo == txtEnddenmm) {
			// e.Command is passed so checkDendt shows a message only when the field was confirmed
			// with ENTER.
			checkDendt((JComponent)e.Source,e.Command);
        }
		//伝票番号テキストフィールド
		else if (Compo == txtSttdenno || Compo == txtEnddenno ){
			checkDenno(e);
		}
		//金額テキストフィールド
		else if (Compo == txtSttKingaku || Compo == txtEndKingaku) {
			checkKingaku(e);
		}
		//取引先テキストフィールド
		else if (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki) {
			checkBzTorihiki(e);
		}
       	// セグメント
    	JComponent tmpcomp = pnlSegmentCtl.onConfirmShori(e);
        if(tmpcomp != null){
    	    NextCompo = tmpcomp;
        }
	}
    /**<br>
     * 処 理: 付箋ボタンの選択状態を一括設定<br>
     * 引 数: 選択状態<br>
     * 戻り値: N/A<br>
     */
	private void fusensetSelected(boolean bFlg) {
		// Used with false when chkFusen is unticked and when conditions are reset or reloaded.
		tgbFusen1.setSelected(bFlg);
		tgbFusen2.setSelected(bFlg);
		tgbFusen3.setSelected(bFlg);
		tgbFusen4.setSelected(bFlg);
		tgbFusen5.setSelected(bFlg);
		tgbFusen6.setSelected(bFlg);
	}
	private void reset() {
		// Clears list and tree selections, then dispContents(null) restores every default,
		// including the current year and period.
		lstBumon.clearSelection();
		treKamoku.clearSelection();
		
		this.dispContents(null);
	}
	/**
	 * Recomputes the enabled state of every input from its check box or radio, so it can run after
	 * any bulk load. If no kamokuGroup radio is selected, index 0 (radKamoku) is chosen.
	 */
	private void setAllEnabled() {
		txtSttdendt.setEnabled(radDendt.isSelected() && !this.isKessan);
		txtEnddendt.setEnabled(radDendt.isSelected() && !this.isKessan);
		txtSttdenmm.setEnabled(radDenmm.isSelected());
		txtEnddenmm.setEnabled(radDenmm.isSelected());
		cmbZeikbn.setEnabled(chkZeikbn.isSelected());
		lstBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());

		txtBzTorihikiText.setEnabled(chkBzTorihiki.isSelected());
		refSttBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
		refEndBzTorihiki.setEnabled(chkBzTorihiki.isSelected());
		chkBzTorihikiWithSonota.setEnabled(chkBzTorihiki.isSelected());

		txtTekiyo.setEnabled(chkTekiyo.isSelected());
		txtSttKingaku.setEnabled(chkKingaku.isSelected());
		txtEndKingaku.setEnabled(chkKingaku.isSelected());
		cmbMotoGamen.setEnabled(chkMotoGamen.isSelected());
		refTantosha.setEnabled(chkTantosha.isSelected());
		treKamoku.setEnabled(chkKamoku.isSelected());
		scpKamoku.setEnabled(chkKamoku.isSelected());
		if (kamokuGroup.getIndex()<0) {
			kamokuGroup.setSelected(0);
		}
		radKamoku.setEnabled(chkKamoku.isSelected());
		radKariKamoku.setEnabled(chkKamoku.isSelected());
		radKashiKamoku.setEnabled(chkKamoku.isSelected());
		chkIncludeDelete.setEnabled(chkKamoku.isSelected());
		chkKamokuWithSonota.setEnabled(chkKamoku.isSelected());
		tgbFusen1.setEnabled(chkFusen.isSelected());
		tgbFusen2.setEnabled(chkFusen.isSelected());
		tgbFusen3.setEnabled(chkFusen.isSelected());
		tgbFusen4.setEnabled(chkFusen.isSelected());
		tgbFusen5.setEnabled(chkFusen.isSelected());
		tgbFusen6.setEnabled(chkFusen.isSelected());
		txtFusen6.setEnabled(chkFusen.isSelected());
		chkShokuchi1N.setEnabled(getEnabledShokuchi1N());
		chkChikanMode.setEnabled(getEnabledChikanMode());
	
		// セグメント
    	pnlSegmentCtl.setAllEnabled();
	}
	private void dispContents(CSelInfo slInfo) {
		// With elements, the period is applied first and setChangeModel runs, because later
		// setters look records up in ZeikbnArray, BumonPatternArray and the Kamoku tree built
		// there. Each element then goes to its setter by SelType, and unlisted types are ignored.
		// Null or empty input resets every control instead.
		if (slInfo != null && slInfo.SelElements.size() > 0) {
			int max = slInfo.SelElements.size();
			//期間
			for (int i=0;i<max;i++) {
				CSelElement element = slInfo.SelElements.get(i);
				if (element.SelType == 1) {
					setKikan(element);
					this.setChangeModel();
					break;
				}
			}
			for (int i=0;i<max;i++) {
				CSelElement element = slInfo.SelElements.get(i);
				if (element.SelType == 2) {
					setDenno(element);
				}
				else if (element.SelType == 8) {
					setKingaku(element);
				}
				else if (element.SelType == 7) {
					setZeiKbn(element);
				}
				else if (element.SelType == 24) {
					setBzTorihiki(element);
				}
				else if (element.SelType == 26) {
					setBzTorihikiText(element);
				}
				else if (element.SelType == 12) {
					setTekiyo(element);
				}
				else if (element.SelType == 5) {
					setBumon(element);
				}
				else if (element.SelType == 16) {
					setBumonTre(element);
				}
				else if (element.SelType == 3) {
					setKamoku(element);
				}
				else if (element.SelType == 9) {
					setFusen(element);
				}
				else if (element.SelType == 18) {
					setMotoGamen(element);
				}
				else if (element.SelType == 27) {
					setTantosha(element);
				}
				else if (element.SelType == 46) {
					pnlSegmentCtl.dispContents((CSelSegment)element);
				}
				else if (element.SelType == 48) {
					setChikanMode(element);
				}
				else if (element.SelType == 50) {
					setDenpyoStatus(element);
				}
			}
		}
		else {
			// Defaults: current year, every filter box unticked, radKamoku, and the slip kind and
			// period mode chosen by the owner's class.
			dispNendoInfo();
			chkKamoku.setSelected(false);
			chkZeikbn.setSelected(false);
			chkBumon.setSelected(false);
			chkBumonTre.setSelected(false);
			chkTekiyo.setSelected(false);
			chkFusen.setSelected(false);
			chkKingaku.setSelected(false);
			chkMotoGamen.setSelected(false);
			chkTantosha.setSelected(false);
			kamokuGroup.setSelected(radKamoku);
			chkBzTorihiki.setSelected(false);
			chkKamokuWithSonota.setSelected(false);
			chkBumonWithSonota.setSelected(false);
			chkBzTorihikiWithSonota.setSelected(false);
			// A kessan owner defaults to kessan entries in month mode; any other owner to normal
			// entries in date mode.
			if(this.isInstanceofCDenpyoFrm() && this.isInstanceofKessanFrm()){
				DenpyoGroup.setSelected(radDenpyoKessan);
				kikanGroup.setSelected(radDenmm);
			}else{
				DenpyoGroup.setSelected(radDenpyoTujo);
				kikanGroup.setSelected(radDendt);
			}
			//全てを初期化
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

			chkChikanMode.setSelected(false);

			// セグメント
	    	pnlSegmentCtl.dispContents(null);
		}

		// Both branches reapply the stored preference, so a reset does not clear the last
		// Shokuchi1N choice.
		chkShokuchi1N.setSelected(mDefShokuchi1N);

		setAllEnabled();
		
		// Runs after setAllEnabled so the department controls end up disabled when the selected
		// year lacks department management.
		setchkBumonEnabled();
	}
	/**<br>
	 * 処 理: 年度情報の表示<br>
	 * 引 数: N/A<br>
	 * 戻り値: N/A<br>
	 * 
	 */
	private void dispNendoInfo() {
		new CDateRec();
		//当年度
		cmbNendo.acSetSelectedItem(NendoInfo.getCurrentNendo());
		cmbNendo.repaint();

    	svNendo = (CAcNendo) cmbNendo.getSelectedItem();
		//初期表示日付
		CDateRec today;
		// The kessan owner defaults to getGetsumatsu of today and others to today. Both give null
		// when today is outside the current year, which blanks all four period fields.
		if(this.isInstanceofCDenpyoFrm() && this.isInstanceofKessanFrm()){
		    today = getDefaultKessanDendt();
		}else{
		    today = getDefaultDendt();
		}

		// FlgDate -1 or 0 enables the date fields unless isKessan, and 1 enables the month fields.
		// setAllEnabled later recomputes all four from the radios anyway.
		if (FlgDate == -1) {
			txtSttdendt.setEnabled(!this.isKessan);
			txtEnddendt.setEnabled(!this.isKessan);
		}
		else if (FlgDate == 0) {
			txtSttdendt.setEnabled(!this.isKessan);
			txtEnddendt.setEnabled(!this.isKessan);
		}
		else if (FlgDate == 1) {
			txtSttdenmm.setEnabled(true);
			txtEnddenmm.setEnabled(true);
		}
		
		if(today == null){
			txtSttdendt.setText("");
			txtEnddendt.setText("");
			txtSttdenmm.setText("");
			txtEnddenmm.setText("");
			
		}else{
			//日付
			txtSttdendt.setText(today.format("MM/DD"));
			txtEnddendt.setText(today.format("MM/DD"));
			//月度
			int gatsudo = NendoInfo.getGatsudo(today);
			txtSttdenmm.setText(Integer.toString(gatsudo));
			txtEnddenmm.setText(Integer.toString(gatsudo));
		}
		// Rebuilds the Kamoku, department and Zeikbn models for the year just selected.
		setChangeModel();
	}
	/**<br>
	 * 処 理: 日付テキストのエントリ時処理<br>
	 * 引 数: 対象コンポーネント, コマンド<br>
	 * 戻り値: 0=エラーなし, 以外=エラー番号<br>
	 * 機 能: 1.空白<br>
	 *      2.月度範囲<br>
	 *      3.日付範囲<br>
	 *      4.その他の日付チェック<br>
	 *      5.開始期間との整合性<br>
	 * 
	 */
	public int checkDendt(JComponent comp,String val) {
		// Codes used: 7 for a blank field, and 232 when a month is not in the year or a date
		// cannot be placed in it. checkDate supplies its own code, and 61 means the end comes
		// before the start. The failing field becomes NextCompo.
		int nErrNo = 0;
		//未入力
		if (((CAcText)comp).getText()==null || ((CAcText)comp).getText().trim().length()==0) {
			nErrNo = 7;
			NextCompo = comp;
		}
		if (nErrNo == 0) {
			CAcNendo nd = (CAcNendo)cmbNendo.getSelectedItem();
			if (comp == txtSttdenmm || comp == txtEnddenmm) {
				//月度
				if (nd != null) {
					// The month text is reparsed through getLong and written back, so the field
					// shows the normalised number.
					Integer intGatsudo = new Integer(String.valueOf(((CAcKingakuText)comp).getLong()));
					((CAcKingakuText)comp).setLong(intGatsudo.intValue());
					int seq = nd.getMonthSeq(intGatsudo.intValue());
					if (seq < 0) {
						nErrNo = 232;
						NextCompo = comp;
					}
					// End month only: positions in the year are compared, not month numbers.
					// Example: start seq 7 and end seq 2 give 61. A start month outside the year
					// (seq2 below 0) skips the comparison.
					if(nErrNo==0) { //開始月度との整合性
						if (comp == txtEnddenmm) {
							//対象期間(月度)TO
							if (txtSttdenmm.getText()!=null && txtSttdenmm.getText().trim().length()!=0) {
								int seq2 = nd.getMonthSeq(new Integer(String.valueOf(txtSttdenmm.getLong())).intValue());
								if (seq2>=0) {
									if (seq2>seq) {
										nErrNo = 61;
										NextCompo = comp;
									}
								}
							}
						}
					}
				}
			}
			else if (comp == txtSttdendt || comp == txtEnddendt) {
				//日付
				if (nd != null) {
					CDateRec dte;
					//年度範囲の設定
					dte = NendoInfo.getDate(nd.getKiNo(),((CAcText)comp).getText());
					if (dte == null) {
						nErrNo = 232;
						NextCompo = comp;
					}
					//日付範囲，その他日付チェック
					if (nErrNo == 0) {
						nErrNo = dte.checkDate();
						if (nErrNo != 0) {
							NextCompo = comp;
						}
					}
					if (nErrNo == 0){ //開始日付との整合性
						if (comp == txtEnddendt) {
							//対象期間(日付)TO
							if (txtSttdendt.getText()!=null && txtSttdendt.getText().trim().length()!=0) {
								CDateRec dteStt = NendoInfo.getDate(nd.getKiNo(),txtSttdendt.getText());
								if (dteStt != null) {
									// Equal dates pass; a start later than the end gives 61.
									nErrNo = dteStt.compareTo(dte)<=0 ? 0:61;
									if (nErrNo != 0) {
										NextCompo = comp;
									}
								}
							}
						}
					}
					// A date that resolves is rewritten as MM/DD even when a later check failed.
					if (dte != null){
						((CAcText)comp).setText(dte.format("MM/DD"));
					}
				}
			}
		}
		// Messages appear only for ENTER; kensakuShori passes null and shows the returned code
		// itself, so the user sees a single message.
		if (val != null && val.equals("ENTER") && nErrNo != 0) {
			CMsgBox.show(this, nErrNo, "", "");
		}
		return nErrNo; //0:エラーなし以外:エラー番号
	}
	/**<br>
	 * 処 理: 伝票番号テキストのエントリ時処理<br>
	 * 引 数: SyreLiaEvent<br>
	 * 戻り値: N/A<br>
	 * 
	 */
	private void checkDenno(SyreLiaEvent e) {
		// Builds a throwaway CSelDenNo from both fields, with blanks as null, only to validate.
		// Only confirming the end field calls setEnd, and a non-zero code shows a message on ENTER
		// and keeps focus there.
		CSelDenNo SltDenNo = new CSelDenNo();
		String mMinVal = null;
		String mMaxVal = null;
		
		//伝票番号(開始)
		String mDenminText = mMinVal;
		//伝票番号(終了)
		String mDenmaxText = mMaxVal;
		rtn = 0;

		mDenminText = !txtSttdenno.getText().trim().equals("")? txtSttdenno.getText():mMinVal;
		mDenmaxText = !txtEnddenno.getText().trim().equals("")? txtEnddenno.getText():mMaxVal;
		SltDenNo.set(mDenminText,mDenmaxText);
		
		if (Compo == txtEnddenno) {
			rtn = SltDenNo.setEnd(txtEnddenno.getText());}
		if (e.Command == "ENTER" && (Compo==txtSttdenno || Compo==txtEnddenno)) {
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CKensakuSegment2Dlg");
				NextCompo = Compo;
			}
		}
		return;}
	/**<br>
	 * 処 理: 金額テキストのエントリ時処理<br>
	 * 引 数: SyreLiaEvent<br>
	 * 戻り値: N/A<br>
	 */

	private void checkKingaku(SyreLiaEvent e) {
		// Blank amounts become null. Non-blank ones are reparsed with getLong and written back, so
		// the field shows the normalised number. Only confirming the end field validates through
		// setEnd.
		CSelKingaku SltKingaku = new CSelKingaku();

		String mMinVal = null;
		String mMaxVal = null;
		String mDenminText = mMinVal;
		String mDenmaxText = mMaxVal;
		rtn=0;
		
		// CSjis.AcTrim may return null, in which case that bound stays null.
		if(CSjis.AcTrim(txtSttKingaku.getText())!=null){
		    if(CSjis.AcTrim(txtSttKingaku.getText()).equals("")){
			    mDenminText = null;
		    }
		    else{
			    mDenminText = String.valueOf(txtSttKingaku.getLong());
			    txtSttKingaku.setLong(txtSttKingaku.getLong());
		    }
		}
		if(CSjis.AcTrim(txtEndKingaku.getText())!=null){
		    if(CSjis.AcTrim(txtEndKingaku.getText()).equals("")){
			    mDenmaxText = null;
		    }
		    else{
				mDenmaxText = String.valueOf(txtEndKingaku.getLong());
				txtEndKingaku.setLong(txtEndKingaku.getLong());
		    }
		}
		SltKingaku.set(mDenminText,mDenmaxText);

		if(Compo == txtEndKingaku){
		    rtn = SltKingaku.setEnd(mDenmaxText);
		}
		if(e.Command == "ENTER" && (Compo == txtSttKingaku ||Compo == txtEndKingaku)){
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CKensakuSegment2Dlg");
				NextCompo = Compo;
			}
		}
		return;
	}

	
	/**<br>
	 * 処 理: 取引先テキストのエントリ時処理<br>
	 * 引 数: SyreLiaEvent<br>
	 * 戻り値: N/A<br>
	 */

	private void checkBzTorihiki(SyreLiaEvent e) {
        // On ENTER in either code field the code is checked and normalised first. A bad code stops
        // here, since chkBzTorihikiCD has already shown the message and set focus.
        if (e.Command == "ENTER" && (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)) {
            if (!chkBzTorihikiCD((CAcText) Compo)){
                return;
            }
        }

		CSelBzTorihikisaki SltBzTorihikisaki = new CSelBzTorihikisaki();

		//開始取引先コード
		String mMinText=CSjis.AcTrim(refSttBzTorihiki.getText());
		//終了取引先コード
		String mMaxText=CSjis.AcTrim(refEndBzTorihiki.getText());
		rtn=0;

		if(mMinText != null && mMinText.equals("")){mMinText = null;}
		if(mMaxText != null && mMaxText.equals("")){mMaxText = null;}
		// 開始のみ入力された場合は終了にも同じコードを設定
		if(e.Source == refSttBzTorihiki&& e.ChangeFlg == true&& mMinText!= null && mMaxText== null){mMaxText=mMinText;refEndBzTorihiki.setText(mMaxText);}

		SltBzTorihikisaki.set(mMinText,mMaxText);

		// The range is checked through setEnd only when the end field is the one being confirmed.
		if (Compo == refEndBzTorihiki) {
			rtn = SltBzTorihikisaki.setEnd(mMaxText);
		}
		if (e.Command == "ENTER" && (Compo == refSttBzTorihiki || Compo == refEndBzTorihiki)) {
			if (rtn != 0) {
				CMsgBox.show(this, rtn, "", "CKensakuSegment2Dlg");
				NextCompo = Compo;
			}
		}
		return;
	}

    private boolean chkBzTorihikiCD(CAcText refText) {

        // Empty text passes. Character.isDigit also accepts full-width digits, so those pass and
        // zenToHanNum converts them; the result is then cut to 12 characters. Example: a 15-digit
        // code keeps its first 12 digits. Any other character shows message 181 with text 244 and
        // focuses the field.
        String cd = refText.getText().trim();
        if(!cd.equals("")){
            if(!checkNum(cd)){
                CMsgBox.show(this, 181, CMessages.getMessage(244), "CKensakuSegment2Dlg");
                NextCompo = refText;
                refText.requestFocus();
                return false;
            }else{
                String cdhan = CKana.zenToHanNum(cd);
				if (cdhan.length() > 12){
					cdhan = cdhan.substring(0,12);
				}

				refText.setText(cdhan);
            }
        }
        return true;
    }
    
    private boolean checkNum(String instr){
		// True for the empty string; false at the first character that is not a Unicode digit.
		int len = instr.length();
		for(int i=0;i<len;i++){
			if(!Character.isDigit(instr.charAt(i))){
                return false;
			}
		}
		return true;
    }
    
	/**<br>
	 * 処 理: 検索条件の作成<br>
	 * 引 数: N/A<br>
	 * 戻り値: true=正常, false=エラー<br>
	 * 
	 */
	private boolean kensakuShori() {
		// Rebuilds selInfo on each call and adds elements in a fixed order. The first failing
		// check shows a message and returns false, usually with NextCompo pointing at the field to
		// fix.
		selInfo = new CSelInfo();
		CSelDenNo SltDenNo = new CSelDenNo();
		CSelKingaku SltKingaku = new CSelKingaku();
		CDateRec date1 = null,date2 = null;
		int lKijyunDateFlg = -1;

  		//期間
    	CAcNendo nd = (CAcNendo)cmbNendo.getSelectedItem();
    	// No selected year is error 6.
    	if (nd == null) {
            CMsgBox.show(this, 6, "", "CKensakuSegment2Dlg");
            return false;
		}

        // Date mode validates both ends with checkDendt, then stores SelMode 30 with both dates
        // resolved in the year's term.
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
        	//日付
        	lKijyunDateFlg = 30;
        	date1 = NendoInfo.getDate(nd.getKiNo(),txtSttdendt.getText());
        	date2 = NendoInfo.getDate(nd.getKiNo(),txtEnddendt.getText());
        	
        }
		else if (radDenmm.isSelected()) {
			// Month mode stores SelMode 50, using getGesho for the start month and getGetsumatsu
			// for the end month, after both fields pass checkDendt.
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
			//月度
        	lKijyunDateFlg = 50;
        	int intGatsudo = new Integer(txtSttdenmm.getText()).intValue();
        	date1 = NendoInfo.getGesho(nd.getKiNo(),intGatsudo);
    		intGatsudo = new Integer(txtEnddenmm.getText()).intValue();
    		date2 = NendoInfo.getGetsumatsu(nd.getKiNo(),intGatsudo);
		}
		CSelDate jkDate = new CSelDate(lKijyunDateFlg,date1,date2);
        // 決算仕訳を含むフラグ
        jkDate.setIncludeKessan(radDenpyoBoth.isSelected() || radDenpyoKessan.isSelected());
        // 通常仕訳を含むフラグ
        jkDate.setTujoShiwake(radDenpyoBoth.isSelected() || radDenpyoTujo.isSelected());
        
        // A kessan owner never includes normal entries, whatever radio is on.
        if (isInstanceofKessanFrm()) {
        	jkDate.setTujoShiwake(false);
        }
        
		selInfo.SelElements.add(jkDate);
        // DateRange mirrors the stored element's bounds for callers that read the public field.
        DateRange = new CDateRange(jkDate.getStart(),jkDate.getEnd());

        //伝票番号
        rtn = SltDenNo.setStart(txtSttdenno.getText());
        rtn = SltDenNo.setEnd(txtEnddenno.getText());

		if(rtn != 0){
			CMsgBox.show(this, rtn, "", "CKensakuSegment2Dlg");
    		NextCompo = txtEnddenno;
    		return false;
        }
		
        // Blank bounds leave the element unset, and it is added only when at least one bound was
        // set.
        if (SltDenNo.startIsSetted() || SltDenNo.endIsSetted()) {
			selInfo.SelElements.add(SltDenNo);
        }
		
        //科目
        if (chkKamoku.isSelected()) {
			CSelKamoku lKamoku = null;
			
			// A Kamoku element is added when sonota is ticked or the tree selection yields IDs.
			// Ticking the box with nothing selected and sonota off adds nothing.
			if (chkKamokuWithSonota.isSelected()){
				lKamoku = new CSelKamoku();
				lKamoku.withSonota = true;
			}
			
			if (!treKamoku.isSelectionEmpty()) {
				CSelKamoku tmpKamoku = CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());
				if (tmpKamoku != null && tmpKamoku.size() != 0) {
					if (lKamoku == null) lKamoku = new CSelKamoku(); 
					lKamoku.IDs = tmpKamoku.IDs;
				}
			}
			
			if (lKamoku != null) {
				// 0:両方 1:借方のみ 2:貸方のみ
				switch (kamokuGroup.getIndex()) {
				case 0:	
					lKamoku.Mode = 0;
					break;
				case 1:	
					lKamoku.Mode = 1;
					break;
				case 2:	
					lKamoku.Mode = 2;
					break;
				}
		    	selInfo.SelElements.add(lKamoku);
			}
        }
        
        //税区分
        if (chkZeikbn.isSelected()) {
        	CRefRec mZeiKbn = (CRefRec)cmbZeikbn.getSelectedItem();
			// A ticked box with no combo selection adds no Zeikbn element.
			if (mZeiKbn != null) {
				CSelZeiKbn SltZeiKbn = new CSelZeiKbn();
		        SltZeiKbn.add(mZeiKbn.ID);
		    	selInfo.SelElements.add(SltZeiKbn);
			}
        }
        
        //部門
    	switch (getBumonType()) {
    	case CKensakuSegment2Dlg.BUMON_INP:
    		if (chkBumon.isSelected()) {
    			if (lstBumon.isSelectionEmpty()) {
    				//全権限がない場合は参照可能な部門を全て条件にする
    				if (!(InputRestrict.hasAllAuthority()) && BumonArray != null) {
		        		CSelBumon SltBumon = new CSelBumon();
		        		int slctLen = BumonArray.size();
		            	for (int i = 0; i < slctLen; i++) {
		            		SltBumon.add(BumonArray.get(i).ID);
		            	}
		            	selInfo.SelElements.add(SltBumon);
    				}
    			}
    			else {
	        		CSelBumon SltBumon = new CSelBumon();
					Object[] objArDaigakuKbns = lstBumon.getSelectedValues();
					for (int i=0;i<objArDaigakuKbns.length;i++) {
		            	SltBumon.add(((CRefRec)objArDaigakuKbns[i]).ID);
		            }
	            	selInfo.SelElements.add(SltBumon);
				}
			}	
    		break;
    	case CKensakuSegment2Dlg.BUMON_SUM:
	        if (this.chkBumonTre.isSelected()) {
	            // A sum-department filter needs at least one tree node or sonota; otherwise
	            // message 8 appears and focus goes to the tree.
	            if (treBumon.isSelectionEmpty() && chkBumonWithSonota.isSelected() == false) {
           			CMsgBox.show(this,8, "集計部門", "CKensakuSegment2Dlg");
            		NextCompo = treBumon;
            		return false;
	            }
				CSelSumBumon tmpBumon = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());
				if (chkBumonWithSonota.isSelected()) {
					if (tmpBumon == null) {
						tmpBumon = new CSelSumBumon();
					}
					tmpBumon.withSonota = true;
				}

				// The selected pattern's ID is stored with the selection, so setBumonTre can
				// rebuild the same tree later.
				CRefRec lPatternRec = (CRefRec) cmbPatternBumon.getSelectedItem();
				if (lPatternRec != null) {
					tmpBumon.PatternID = lPatternRec.ID;
				}
	            if (tmpBumon != null) {
	            	selInfo.SelElements.add(tmpBumon);
	            }
			}
    		break;
    	}

        
		//取引先
        if (this.chkBzTorihiki.isSelected()) {           
            // Each code is checked and normalised first. Blank text becomes a null bound, and a
            // non-zero code from setStart or setEnd sends focus to the end field. The element is
            // added when either bound or sonota is set.
            if(isTorihikiZanKanri()){
                if(!chkBzTorihikiCD(refSttBzTorihiki)){
                    return false;
                }
                if(!chkBzTorihikiCD(refEndBzTorihiki)){
                    return false;
                }

                CSelBzTorihikisaki SltBzTorihikisaki = new CSelBzTorihikisaki();
                //開始取引先コード
                String mMinText = CSjis.AcTrim(refSttBzTorihiki.getText());
                if (mMinText != null) {
                    if (mMinText.equals("")){
                        rtn = SltBzTorihikisaki.setStart(null);
                    }else{
                        rtn = SltBzTorihikisaki.setStart(mMinText);
                    }
                }
                //終了取引先コード
                String mMaxText = CSjis.AcTrim(refEndBzTorihiki.getText());
                if (mMaxText != null) {
                    if (mMaxText.equals("")){
                        rtn = SltBzTorihikisaki.setEnd(null);
                    }else{
                        rtn = SltBzTorihikisaki.setEnd(mMaxText);
                    }
                }
                if (rtn != 0) {
                    CMsgBox.show(this,rtn,"","CKensakuSegment2Dlg");
                    refEndBzTorihiki.requestFocus();
                    NextCompo = refEndBzTorihiki;
                    return false;
                }
                SltBzTorihikisaki.withSonota = chkBzTorihikiWithSonota.isSelected();
                if (SltBzTorihikisaki.startIsSetted() || SltBzTorihikisaki.endIsSetted() || SltBzTorihikisaki.withSonota) {
                    selInfo.SelElements.add(SltBzTorihikisaki);
                }
                
    		}else{
				// Free-text mode: the text is right-trimmed and skipped when it is only spaces.
				String refText = CSjis.AcRightTrim(txtBzTorihikiText.getText());
				if(refText!=null && !CSjis.AcTrim(refText).equals("")){
					CSelBzTorihikiText SltBzTorihikiText = new CSelBzTorihikiText();
					SltBzTorihikiText.add(refText);
					selInfo.SelElements.add(SltBzTorihikiText);
				}
    		}
        }
        
        //摘要
        if (chkTekiyo.isSelected()) {
			String refText = CSjis.AcRightTrim(txtTekiyo.getText());
			if(refText!=null && !CSjis.AcTrim(refText).equals("")){

				CSelTekiyoText SltTekiyoText = new CSelTekiyoText();
				SltTekiyoText.add(refText);
		        selInfo.SelElements.add(SltTekiyoText);
        	}
        }
        
        //付箋
        if (chkFusen.isSelected()) {
        	// Toggles 1 to 5 add values 0 to 4 and toggle 6 sets the not-use flag. The element is
        	// added even when no toggle is on.
        	CSelFusen SltFusen = new CSelFusen();
        	if (tgbFusen1.isSelected()) {
        		SltFusen.add(new Short((short) 0));
        	}
        	if (tgbFusen2.isSelected()) {
        		SltFusen.add(new Short((short) 1));
        	}
        	if (tgbFusen3.isSelected()) {
        		SltFusen.add(new Short((short) 2));
        	}
        	if (tgbFusen4.isSelected()) {
        		SltFusen.add(new Short((short) 3));
        	}
        	if (tgbFusen5.isSelected()) {
        		SltFusen.add(new Short((short) 4));
        	}
        	if (tgbFusen6.isSelected()) {
        		SltFusen.setJokenNotUse(true);
        	}
        	else {
        		SltFusen.setJokenNotUse(false);
        	}
			selInfo.SelElements.add(SltFusen);
        }
        
        //金額
        if (chkKingaku.isSelected()) {
    		// Blank amounts become null bounds, and non-blank ones pass through getLong; the
    		// element is added only when a bound is set.
    		if (CSjis.AcTrim(txtSttKingaku.getText())!=null) {
    			if (CSjis.AcTrim(txtSttKingaku.getText()).equals("")) {
    				rtn = SltKingaku.setStart(null);
    			}
    			else {
					rtn=SltKingaku.setStart(String.valueOf(txtSttKingaku.getLong()));
				}
			}
    		if (CSjis.AcTrim(txtEndKingaku.getText())!=null) {
    			if (CSjis.AcTrim(txtEndKingaku.getText()).equals("")) {
    				rtn=SltKingaku.setEnd(null);
    			}
    			else {
					rtn=SltKingaku.setEnd(String.valueOf(txtEndKingaku.getLong()));
    			}
			}
			if(rtn!=0){
				CMsgBox.show(this, rtn, "", "CKensakuSegment2Dlg");
				NextCompo = txtEndKingaku;
				return false;
			}
    		
            if (SltKingaku.startIsSetted() || SltKingaku.endIsSetted()) {
                selInfo.SelElements.add(SltKingaku);
            }
        }

        //入力元画面
        if (chkMotoGamen.isSelected()) {
        	// The combo text maps to sub-codes and a condition type through
        	// getNyuryokuMotoChoboSubCDs, honouring isIgnoreShiharai. A null result adds nothing.
        	CSelMotoGamen	SltMotoGamen = new CSelMotoGamen();
            CDenpyoLink.CChoboSubCDResult r =  
				CDenpyoLink.getNyuryokuMotoChoboSubCDs((String)cmbMotoGamen.getSelectedItem(), isIgnoreShiharai);
            // 対象に無いなら無視
            int[] linkCds = (r == null) ? null :  r.choboSubCDs;
            if(linkCds != null){
            	SltMotoGamen.jokenType = r.jokenType;
            	int cnt = linkCds.length;
                for(int i=0; i<cnt; i++){
                	SltMotoGamen.add(new Integer(linkCds[i]));
                }
                selInfo.SelElements.add(SltMotoGamen);
            }

        } else if(isIgnoreShiharai) {
        	// 支払仕訳を含まない
        	CSelMotoGamen	SltMotoGamen = new CSelMotoGamen();
        	SltMotoGamen.setDefaultJoken(true, CSelMotoGamen.JOKEN_NOR, CDenpyoLink.getShiharaiChoboSubCDsVec());
        	selInfo.SelElements.add(SltMotoGamen);
        }

        //入力担当者
        if (chkTantosha.isSelected()) {
        	// Only a record bound to refTantosha counts; typed text without a matching record adds
        	// nothing.
        	CRefRec lTantoRec = refTantosha.getRefRec();
            if (lTantoRec != null) {
            	CSelTantosha lTanto = new CSelTantosha();
            	lTanto.add(lTantoRec.ID);
    			selInfo.SelElements.add(lTanto);
            }
        }

    	// The segment controller appends its own elements and returns the component to focus when
    	// its input is invalid.
    	JComponent error = pnlSegmentCtl.kensakuShori(selInfo);
    	if(error != null){
    		error.requestFocus();
    		NextCompo = error;
    		return false;
    	}

    	//伝票ステータス
    	if (pnlStatusFGSub.isVisible()) {
    		// Status bits are 0x1 for chkStatus0, 0x2 for chkStatus1 and 0x4 for chkStatus9,
    		// counted only for visible, enabled boxes. Example: the first and third ticked give 5,
    		// and none ticked still adds an element with 0.
    		int lStatus = 0;
    		CSelDenpyoStatus SltStatus = new CSelDenpyoStatus();
    		if (chkStatus0.isVisible() && chkStatus0.isEnabled()) {
    			if (chkStatus0.isSelected()) {
    				lStatus += 0x1;
    			}
    		}
    		if (chkStatus1.isVisible() && chkStatus1.isEnabled()) {
    			if (chkStatus1.isSelected()) {
    	    		lStatus += 0x2;
    			}
    		}
    		if (chkStatus9.isVisible() && chkStatus9.isEnabled()) {
    			if (chkStatus9.isSelected()) {
    	    		lStatus += 0x4;
    			}
    		}
    		SltStatus.setDenpyoStatus(lStatus);
			selInfo.SelElements.add(SltStatus);
    	}

    	// 置換モードで表示
    	{
    		// A replace-mode element is always added; it is true only when the box is visible,
    		// enabled and ticked.
    		CSelChikanMode selChikanMode = new CSelChikanMode();
    		if (chkChikanMode.isVisible() && chkChikanMode.isEnabled()) {
    			selChikanMode.setChikanMode(chkChikanMode.isSelected());
    		}
    		else {
    			selChikanMode.setChikanMode(false);
    		}
    		selInfo.SelElements.add(selChikanMode);
    	}

    	// 該当する明細行のみ出力
    	{
    		if (chkShokuchi1N.isVisible() && chkShokuchi1N.isEnabled()) {
    			// jkDate is already in selInfo, so setting the flag here still reaches the result;
    			// mDefShokuchi1N is static, so later dialogs in this process start from it too.
    			jkDate.setShokuchi1N(chkShokuchi1N.isSelected());
    			mDefShokuchi1N = chkShokuchi1N.isSelected();
    			// The flag read back from the period element is stored only when the box can be
    			// used, so a search without it keeps the stored choice. A write failure is shown but
    			// does not stop the search.
    			try {
    				writeMyInfoShokuchi1N();
    			}
    			catch (CAcException e) {
    				CMsgBox.show(this, e);
    			}
    		}
    	}

		return true;
	}

	private void setKikan(CSelElement element) {
		//期間
		CSelDate slDate = (CSelDate)element;
		// Restores the period from a saved CSelDate: DateRange, slip-kind radio, texts, mode radio
		// and year.
		CDateRec date1 = slDate.getStart();
    	CDateRec date2 = slDate.getEnd();
        DateRange = new CDateRange(date1,date2);
        // 決算仕訳を含むフラグ
        if(slDate.getIncludeKessan() && slDate.getTujoShiwake()){
        	this.DenpyoGroup.setSelected(this.radDenpyoBoth);
        }else if(!slDate.getIncludeKessan() && slDate.getTujoShiwake()){
        	this.DenpyoGroup.setSelected(this.radDenpyoTujo);
        }else{
	        this.DenpyoGroup.setSelected(this.radDenpyoKessan);
		}
        
        CAcNendo nd = NendoInfo.getAcNendo(date1);
        // In a kessan dialog the start is shown as getGetsumatsu of the saved start within that
        // date's year.
        if(isKessan){
        	if(date1 != null){
				CDateRec date_ = nd.getGetsumatsu(date1);
				txtSttdendt.setText(date_.format("MM/DD"));
				txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(date_)));
        	}
			if(date2 != null){
				txtEnddendt.setText(date2.format("MM/DD"));
				txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(date2)));
			}
		}else{
			if(date1 != null){
        		txtSttdendt.setText(date1.format("MM/DD"));
				txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(date1)));
			}
			if(date2 != null){
			    txtEnddendt.setText(date2.format("MM/DD"));
				txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(date2)));
			}
		}
		// SelMode 30 selects index 0 (radDendt) and 50 selects index 1 (radDenmm); any other mode
		// keeps the previous FlgDate.
		if (slDate.SelMode == 30) {
			FlgDate = 0;
		}
		else if (slDate.SelMode == 50) {
			FlgDate = 1;
		}
		kikanGroup.setSelected(FlgDate);
    	// The year comes from date1, and svNendo is synced so the next change event does not
    	// reload models.
    	cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(date1));
    	cmbNendo.repaint();
    	svNendo = (CAcNendo) cmbNendo.getSelectedItem();
	}
	private void setDenno(CSelElement element) {
		//伝票番号
        CSelDenNo SltDenNo = (CSelDenNo)element;
        // Only bounds that were set are written; the other field keeps its text.
        if (SltDenNo.startIsSetted()) { //開始は設定されているか
            long lngMin = SltDenNo.getStart();
            txtSttdenno.setText(Long.toString(lngMin));
        }
        if (SltDenNo.endIsSetted()) { //終了は設定されているか
            long lngMax = SltDenNo.getEnd();
            txtEnddenno.setText(Long.toString(lngMax));
        }
	}
    private void setKingaku(CSelElement element) {
        //金額
        CSelKingaku SltKingaku = (CSelKingaku)element;
        long val;
		boolean kingaku = false;
        // The box is ticked only when at least one bound exists.
        if (SltKingaku.startIsSetted()) { //開始は設定されているか
            val = SltKingaku.getStart();
            txtSttKingaku.setLong(val);
			kingaku = true;
        }
        if (SltKingaku.endIsSetted()) { //終了は設定されているか
            val = SltKingaku.getEnd();
            txtEndKingaku.setLong(val);
			kingaku = true;
        }
		chkKingaku.setSelected(kingaku);
	}
    
    private void setZeiKbn(CSelElement element) {
		// Looks up each stored ID in ZeikbnArray, which setChangeModel must have filled. The
		// record for the last ID is selected, and the box is ticked only when a record was found.
		int n = ((CSelEnum)element).size();
		CRefRec mZeiKbn = null;
        for (int i=0;i<n;i++) {
            mZeiKbn = ZeikbnArray.get(((CSelEnum)element).get(i).toString());
        }
        if (mZeiKbn != null) {
    		if (element.SelType == 7) {
				cmbZeikbn.setSelectedItem(mZeiKbn);
				chkZeikbn.setSelected(true);
            }
		}
	}
    
	private void setBzTorihiki(CSelElement element) {
		//取引先
        CSelBzTorihikisaki SltBzTorihikisaki = (CSelBzTorihikisaki)element;
		boolean torihiki = false;
		// Sonota alone is enough to tick the box. The code fields are enabled here, and
		// setAllEnabled later aligns them with the box.
		boolean wSonota = SltBzTorihikisaki.withSonota;
		chkBzTorihikiWithSonota.setSelected(wSonota);
        if (SltBzTorihikisaki.startIsSetted()) { //開始は設定されているか
			refSttBzTorihiki.setText((String)SltBzTorihikisaki.StObj);
			torihiki = true;
        }
		if (SltBzTorihikisaki.endIsSetted()) { //終了は設定されているか
			refEndBzTorihiki.setText((String)SltBzTorihikisaki.EnObj);
			torihiki = true;
        }
		refSttBzTorihiki.setEnabled(true);
		refEndBzTorihiki.setEnabled(true);
		chkBzTorihiki.setSelected(torihiki | wSonota);
	}
	
	private void setBzTorihikiText(CSelElement element) {
		// The text field ends up holding the last stored string.
		int n = ((CSelEnum)element).size();
		for (int i=0;i<n;i++) {
            txtBzTorihikiText.setText(((CSelEnum)element).IDs.elementAt(i).toString());
        }		
		txtBzTorihikiText.setEnabled(true);
		chkBzTorihiki.setSelected(true);
	}
	
	private void setTekiyo(CSelElement element) {
		int n = ((CSelEnum)element).size();
		for (int i=0;i<n;i++) {
            txtTekiyo.setText(((CSelEnum)element).IDs.elementAt(i).toString());
        }
    
		txtTekiyo.setEnabled(true);
		chkTekiyo.setSelected(true);
	}

	private void setBumon(CSelElement element) {
		//部門
		int n = ((CSelEnum)element).size();
		int[] lngBumonIdx = new int[n];
		CRefRec lBumonRec = null;
		if (n>0) {
    		for (int i=0;i<n;i++) {
                lBumonRec = BumonArray.get(((CSelEnum)element).get(i).toString());
                lngBumonIdx[i] = BumonArray.indexOf(lBumonRec);
            }
    		
    		lstBumon.setSelectedIndices(lngBumonIdx);
    		lstBumon.ensureIndexIsVisible(lngBumonIdx[0]);
    		chkBumon.setSelected(true);
		}
	}
	
    private void setBumonTre(CSelElement element) {
        // The pattern is selected and setPatternBumonTree rebuilds treBumon before paths are
        // resolved, because getPathToRoot needs nodes from the new model.
        String patternID = ((CSelSumBumon) element).PatternID;
        
        chkBumonTre.setEnabled(true);
    	chkBumonTre.setSelected(true);
		chkBumonWithSonota.setSelected(((CSelSumBumon) element).withSonota);
    	
        treBumon.setAcEditable(true);
        treBumon.setEnabled(true);
    	
		cmbPatternBumon.setSelectedItem(BumonPatternArray.get(patternID));
		this.setPatternBumonTree();
        
        TreePath selectedPathes[] = getSumBumon(element,this.treBumon,null);
        if (selectedPathes != null) {
            treBumon.setMySelectionPaths(selectedPathes);
			if (selectedPathes.length>0) {
				treBumon.scrollPathToVisible(selectedPathes[0]);
            }
        }
    }
	
    private TreePath[] getSumBumon(CSelElement element,CMultiSelectionTree tree, CDateRec pDate) {
        // Reads each stored entry's first string as a department ID under the element's pattern
        // and keeps paths that exist in tree. Example: 3 IDs with 2 found return a 2-element copy;
        // none found returns null.
        int n = ((CSelEnum)element).size();
        TreePath[] selectedPathesTmp = null;
        TreePath[] selectedPathies = new TreePath[n];
        TreePath readText;
        int mCnt = 0;
        CRefRec lBumonRec = null;
        CRefArray pBumonArray = CRefTables.getBumon(((CSelSumBumon)element).PatternID, pDate);

        for (int i=0;i<n;i++) {
            lBumonRec = pBumonArray.get(((String[])((CSelEnum)element).get(i))[0]);
            if (lBumonRec != null) {
            	readText = tree.getPathToRoot(lBumonRec);
                if (readText != null) {
                    selectedPathies[mCnt++] = readText;
                }
            }
        }
        if (mCnt != 0) {
            if (n == mCnt) { // すべて書き込まれていれば、くりかえさない
                selectedPathesTmp = selectedPathies;
            } else {
                selectedPathesTmp = new TreePath[mCnt];
                for (int i =0;i<mCnt;i++) {
                    selectedPathesTmp[i] = selectedPathies[i];
                }
            }
            return selectedPathesTmp;
        }
        return null;
    }
    
    private void setKamoku(CSelElement element) {
		//科目/補助科目
		CRefArray lKamokuArray = CRefTables.getKamoku(null);
		CRefRec lKamokuRec = null;
		int n = ((CSelEnum)element).size();
		TreePath selectedPath = null;
		TreePath[] selectedPathes = new TreePath[n];
		int idxCnt = 0;
        for (int i=0; i<n;i++) {
            selectedPath = null;
            String mKamCd = ((CSelHojokamokuRec)((CSelEnum)element).get(i)).KamokuID;
            String mHojoKamCd = ((CSelHojokamokuRec)((CSelEnum)element).get(i)).HojokamokuID;
            if (mHojoKamCd == null) {
                lKamokuRec = lKamokuArray.get(mKamCd);
            } else {
                lKamokuRec = CRefTables.getHojokamoku(mKamCd).get(mHojoKamCd);
            }

        	if (lKamokuRec != null) {
        		selectedPath = treKamoku.getPathToRoot(lKamokuRec);
        	}

			if (selectedPath != null) {
    			selectedPathes[idxCnt++] = selectedPath;
    		}
        }
        
        if (idxCnt != 0) {
            TreePath[] lPath = new TreePath[idxCnt];
            if(n == idxCnt){
                lPath = selectedPathes;
            }else{
                for(int i=0;i<idxCnt;i++){
                    lPath[i] = selectedPathes[i];
                }
            }
    		treKamoku.setMySelectionPaths(lPath);
            if (lPath.length>0) {
                treKamoku.scrollPathToVisible(lPath[0]);
            }
    	}
    	
    	// Mode 0, 1 or 2 selects the kamokuGroup radio with the same index; any other mode leaves
    	// the group as it was.
    	switch (((CSelKamoku)element).getMode()) {
    	case 0:
     		kamokuGroup.setSelected(0);
    		break;
    	case 1:
    		kamokuGroup.setSelected(1);
    		break;
    	case 2:
    		kamokuGroup.setSelected(2);
    		break;
    	}
    	
    	chkKamokuWithSonota.setSelected(((CSelKamoku) element).withSonota);

    	//	選択もその他もない場合はチェックしない
        if (idxCnt != 0 || ((CSelKamoku) element).withSonota ) {
        	chkKamoku.setSelected(true);
        }
    	
    }
 
	private void setFusen(CSelElement element) {
		
		// Clears all toggles first, then values 0 to 4 turn on toggles 1 to 5 and other values are
		// ignored. The not-use flag turns on toggle 6, and the box is ticked in every case.
		CSelFusen lFusenRec = (CSelFusen)element;
		fusensetSelected(false);
		int n = lFusenRec.size();
		for (int i=0; i<n; i++) {
			switch (Short.parseShort(lFusenRec.get(i).toString())) {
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
		if (lFusenRec.isJokenNotUse()) {
			tgbFusen6.setSelected(true);
		}
		chkFusen.setSelected(true);
	}
	
	private void setMotoGamen(CSelElement element) {
		CSelMotoGamen	lMotoGamenRec = (CSelMotoGamen)element;
		// A default condition, such as the one kensakuShori adds for isIgnoreShiharai, leaves the
		// combo and box untouched. Otherwise the first stored code picks the combo index.
		if (!(lMotoGamenRec).getIsDefaultJoken()) {
			int[] mCds = {((Integer)lMotoGamenRec.get(0)).intValue(),((Integer)lMotoGamenRec.get(1)).intValue()};			
			cmbMotoGamen.setSelectedIndex(CDenpyoLink.getNyuryokuMotoCMIndex(mCds[0], cmbMotoGamen.getModel()));
            chkMotoGamen.setSelected(true);
        }
	}
    
	private void setTantosha(CSelElement element) {
		CSelTantosha lTantoRec = (CSelTantosha)element;
		boolean tanto = false;
		// Uses the first stored ID as a staff code; the box is ticked only if getByCode finds a
		// record.
		String cd = lTantoRec.IDs.elementAt(0).toString();
		CRefRec ref = CRefTables.getTantosha().getByCode(cd);
		if(ref != null){
			refTantosha.setRefRec(ref);
			refTantosha.setText(ref.HyojiMeisho);
			tanto = true;
		}
	
		refTantosha.setEnabled(true);
        chkTantosha.setSelected(tanto);
	}

	private void setDenpyoStatus(CSelElement element) {
		CSelDenpyoStatus lStatusRec = (CSelDenpyoStatus)element;
		// Each status flag of the saved element ticks its own box, the reverse of the bit mask
		// built in kensakuShori.
		chkStatus0.setSelected(lStatusRec.hasPENDING());
		chkStatus1.setSelected(lStatusRec.hasAPPROVAL());
		chkStatus9.setSelected(lStatusRec.hasDENIAL());
	}
    
	void setMyLocation() {
		// Clamps the size to the screen, then centres. Example: 836 by 735 on a 1920 by 1080
		// screen gives the origin (542, 172).
		Dimension lDimention=Toolkit.getDefaultToolkit().getScreenSize();
		Dimension me = this.getSize();
		if(me.height > lDimention.height) me.height = lDimention.height;
		if(me.width > lDimention.width) me.width = lDimention.width;
		this.setLocation((lDimention.width-me.width)/2,(lDimention.height-me.height)/2);
	}

	void this_keyPressed(KeyEvent e) {
		// Shortcut keys mirror the buttons: F5 search, F7 reset, F1 help, and both F12 and Escape
		// cancel.
		if (e.getKeyCode() == KeyEvent.VK_F5) {
			btnKensaku_entered();
		} else if (e.getKeyCode() == KeyEvent.VK_F7) {		
			btnReset_entered();
			// After a reset, focus goes to the first editable field: txtSttdenno in the kessan
			// dialog, where the period controls are locked, otherwise cmbNendo.
			if(this.isInstanceofCDenpyoFrm() && this.isInstanceofKessanFrm()){
				txtSttdenno.requestFocus();
			}else{
				cmbNendo.requestFocus();
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_F1) {
			btnHelp_entered();
		}
		else if (e.getKeyCode() == KeyEvent.VK_F12) {
			btnCancel_entered();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancel_entered();
		}
	}

	private JComponent getCurrentCompo() {
		if (this.CurrentField != null) {
			return (JComponent)this.CurrentField;
		} else {
			return this.cmbNendo;
		}
	}
	
	//現在のコンポーネントを示す描画を行う
	public void paint(Graphics g){
		// The current-field marker is drawn after the normal paint so it appears on top.
		super.paint(g);
		CCommon.paintCurCompo(this, g, this.getCurrentCompo());
	}
    
	private boolean isInstanceofCDenpyoFrm(){
		return Owner instanceof CDenpyoSegment2Frm;
	}
	
    private boolean isInstanceofKessanFrm(){
	return Owner instanceof CKessanDenpyoSegment2Frm;
     }
    
    private void setchkBumonEnabled() {
    	// Department filters are usable only when the selected year has isBumonKanri. Otherwise
    	// the box is unticked and the tree, scroll pane, pattern combo and sonota box are
    	// disabled.
    	boolean isBumonKanri = ((CAcNendo) cmbNendo.getSelectedItem()).isBumonKanri();
    	
		switch (this.getBumonType()) {
		case CKensakuSegment2Dlg.BUMON_INP:
            chkBumon.setEnabled(isBumonKanri);
        	chkBumon.setAcEditable(isBumonKanri);
        	if (!isBumonKanri) {
            	chkBumon.setSelected(false);
        	}
			lstBumon.setEnabled(chkBumon.isSelected());
			scpBumon.setEnabled(chkBumon.isSelected());
		case CKensakuSegment2Dlg.BUMON_SUM:
			chkBumonTre.setEnabled(isBumonKanri);
	    	chkBumonTre.setAcEditable(isBumonKanri);
	    	if (!isBumonKanri) {
	    		chkBumonTre.setSelected(false);
	    	}
	        treBumon.setEnabled(chkBumonTre.isSelected());
	        scpBumonTre.setEnabled(chkBumonTre.isSelected());
	        cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
	    	this.chkBumonWithSonota.setEnabled((this.chkBumonTre.isSelected() && InputRestrict.hasAllAuthority()));
			break;
		}
	}
	
    void this_windowActivated(WindowEvent e) {
		// Loads mySelInfo only on the first activation, so returning from a popup or another
		// window does not overwrite the user's edits.
		if (FirstFlg) {
			dispContents(mySelInfo);
			FirstFlg = false;
   		}
	}

    private int getBumonType() {
		// Fixed to BUMON_SUM; every switch on it takes the sum-department path.
		return CKensakuSegment2Dlg.BUMON_SUM;
	}

	public void setSize(Dimension d) {
		// Adds the CAcConstant.getAdjustSize offsets to any requested size, including the one set
		// in jbInit.
		int[] adjustSize = CAcConstant.getAdjustSize(this);
		super.setSize(new Dimension(d.width+adjustSize[0],d.height+adjustSize[1]));
	}
	
	private static boolean isTorihikiZanKanri(){
		return CAppInfo.getAppInfo().isTorihikiZanKanri();
	}
	
	private CDateRec getDefaultKessanDendt(){
		// Returns getGetsumatsu of today when today lies in the current year's Period, else null,
		// which blanks the period fields.
		CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CDateRec defaultDendt = new CDateRec();
		if(currentNendo.Period.inRange(defaultDendt)){
			return currentNendo.getGetsumatsu(defaultDendt);
		}else{
			return null;
		}
	}

	private CDateRec getDefaultDendt(){
		// Returns today when it lies in the current year's Period, else null.
		CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CDateRec defaultDendt = new CDateRec();
		if(currentNendo.Period.inRange(defaultDendt)){
			return defaultDendt;
		}else{
			return null;
		}
	}


	private CPopupRefSortList getBzTorihikiArray(){
		// Filters the partner table once to partners referable from MySumBumonCDs and caches the
		// array; a null or empty result gives no popup.
		if(BzTorihikiArray == null){
			BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables,MySumBumonCDs);
		}
		if(BzTorihikiArray == null || BzTorihikiArray.getSize() == 0){
			return null;
		}else{
			return new CPopupRefSortList(this,BzTorihikiArray,null);
		}
	}

	private CPopupRefSortList getTantoshaArray(){
		// Caches the staff table on first use; a null or empty table gives no popup.
		if(TantoshaArray == null){
			TantoshaArray = CRefTables.getTantosha();
		}
		if(TantoshaArray == null || TantoshaArray.getSize() == 0){
			return null;
		}else{
			return new CPopupRefSortList(this,TantoshaArray,null);
		}
	}

	private boolean getEnabledShokuchi1N() {
		// Enabled when at least one of seven row filters is ticked (Kamoku, BzTorihiki, BumonTre,
		// Zeikbn, Tekiyo, Fusen, Kingaku) and replace mode is not ticked. Example: only
		// chkMotoGamen ticked gives false.
		if (chkKamoku.isSelected() | chkBzTorihiki.isSelected() | chkBumonTre.isSelected()
				| chkZeikbn.isSelected() | chkTekiyo.isSelected() | chkFusen.isSelected() | chkKingaku.isSelected()) {
			// 科目/補助科目 取引先 部門 税区分 摘要 付箋 金額
			if (chkChikanMode.isSelected()) {
				// 置換モードで表示がチェックされているときは選択不可
				return false;
			}
			return true;
		}
		return false;
	}

	// 置換モードの可否制御
	private boolean getEnabledChikanMode(){
		// Needs full authority, and is off while chkShokuchi1N is both enabled and ticked;
		// together with getEnabledShokuchi1N this keeps the two options exclusive.
		if(!InputRestrict.hasAllAuthority()) return false;

		if(chkShokuchi1N.isEnabled() && chkShokuchi1N.isSelected()) {
			// 該当する明細行のみ出力する場合は、置換モード表示しない(排他)
			return false;
		}
		
		return true;
	}

	private static String[] getMyInfoKey_Shokuchi1N(CLoginInfo loginInfo) {
		// Key pair for CMyInfo: a fixed name and the same name joined with the ID from
		// toOldKigyoID, so each connected company keeps its own value.
		return new String[] {"Shokuchi1N", "Shokuchi1N" +  CCmConstant.toOldKigyoID(loginInfo.ConnCorpID,loginInfo.isKeiyakuTripleZaimu()) };
	}

	private boolean getMyInfoShokuchi1N() {
		String[] keyStr = getMyInfoKey_Shokuchi1N(CLoginInfo.getLoginInfo());
		// A missing or empty value, or any text other than true, reads as false.
		String rtnStr = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).read(keyStr[0], keyStr[1]);
		if(rtnStr == null || rtnStr.equals("")) return false;
		
		if(rtnStr.equals("true")){
			return true;
		}else{
			return false;
		}
	}

	private void writeMyInfoShokuchi1N() throws CAcException {
		
		// Reads the flag back from the first SelType 1 element of selInfo, false when there is
		// none, and writes it as text; write errors go back to kensakuShori.
		boolean bShokuchi1N = false;
		if (this.selInfo != null) {
			for (int i=0;i<this.selInfo.SelElements.size(); i++) {
				CSelElement element = this.selInfo.SelElements.get(i);
				if (element.SelType == 1) {
					bShokuchi1N = ((CSelDate)element).getShokuchi1N();
					break;
				}
			}
		}

		String[] keyStr = getMyInfoKey_Shokuchi1N(CLoginInfo.getLoginInfo());
		CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).write(keyStr[0], keyStr[1], String.valueOf(bShokuchi1N));
	}

	private void setChikanMode(CSelElement element) {
		CSelChikanMode selChikanMode = (CSelChikanMode)element;
		// Only the tick is restored; setAllEnabled then decides whether the box can be used.
		chkChikanMode.setSelected(selChikanMode.IsChikanMode());
	}


}
