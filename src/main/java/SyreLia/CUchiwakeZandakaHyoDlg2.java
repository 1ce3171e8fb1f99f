/*
 * Collects display conditions in a dialog: an accounting period through CKikanShiteiControl,
 * tax-inclusive or tax-exclusive totals, optional summary departments from a pattern tree, one
 * account and, when approval is in use, a slip status. The constructor loads saved conditions with
 * loadSearchJoken and jbInit builds a fixed-coordinate layout; the first window activation then
 * fills the controls through dispContents. Field events from pnlFG go to the period control first
 * and are handled here only when it did not consume them. A fiscal-year change rebuilds the
 * pattern, department tree and account tree models. OK or F5 runs kensakuShori, which assembles a
 * fresh CSelInfo in selInfo, saves it and sets the Result that showDlg returns.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcMyListCellRenderer;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CFlatKamokuTree;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CSingleSelectionTree;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import AcMst.CKikanShiteiControl;

import CmData.CAbsRefTree;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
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
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.TreePath;

public class CUchiwakeZandakaHyoDlg2 extends CAcDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Conditions returned by loadSearchJoken in the constructor; this_windowActivated displays
	 * them once.
	 */
	private CSelInfo mySelInfo = null;

	// 結果フラグ
	private boolean Result = false;

	// 入力フォーカス制御
	private JComponent NextCompo;

	/**
	 * Last component reported through onFocusGetShori; paint highlights it through
	 * getCurrentCompo.
	 */
	private Object CurrentField;

	/**
	 * Rebuilt from scratch on each kensakuShori run and saved on OK; it is public, so it can be
	 * read after showDlg returns.
	 */
	public CSelInfo selInfo = null;

	// 処理期間フィールド
	public CDateRange DateRange;

	/**
	 * Fiscal-year object last applied to the models; onChangedShori compares it by reference to
	 * detect a year change.
	 */
	private CAcNendo svNendo;

	/**
	 * True until the first window activation has displayed mySelInfo.
	 */
	private boolean FirstFlg = true;
	/**
	 * Input restriction taken from the app info when the dialog is created; it decides authority,
	 * allowed departments and the default pattern.
	 */
	CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

	// 画面コンポーネント定義

	JPanel contentPane;

	CFieldGroup pnlFG = new CFieldGroup();

	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();

	CFieldGroupSub pnlKessanShiwakeFGSub = new CFieldGroupSub();

	CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();

	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();

	CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();

	CAcRadioButton radZeikomi = new CAcRadioButton();

	CAcRadioButton radZeinuki = new CAcRadioButton();

	CButtonGroup grpZei = new CButtonGroup();

	CAcCheckBox chkBumon = new CAcCheckBox();

	CSelectList lstBumon = new CSelectList(); // 部門

	CAcScrollPane scpBumon = new CAcScrollPane();

	CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();

	CAcScrollPane scpBumonTre = new CAcScrollPane();

	CSingleSelectionTree treBumon = new CSingleSelectionTree(); // 部門
	/**
	 * Patterns for the current year that the restriction allows; filled in setChangeModel.
	 */
	CRefArray BumonPatternArray;

	CAcCheckBox chkBumonTre = new CAcCheckBox();

	CAcCombo cmbPatternBumon = new CAcCombo();

	/**
	 * Department tree for the selected pattern, either whole or the restricted subtree; saved and
	 * default selections are resolved against it.
	 */
	protected CRefTree BumonTree = null;

	protected String DefPattrenBumonID = null;

	protected CRefRec DefPattrenBumon = null;

	JLabel lblStatus = new JLabel("伝票ｽﾃｰﾀｽ");

	CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();

	CButtonGroup grpStatus = new CButtonGroup();

	CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();

	CAcRadioButton radStatusAll = new CAcRadioButton();

	CAcButton btnKensaku = new CAcButton();

	CAcButton btnReset = new CAcButton();

	CAcButton btnHelp = new CAcButton();

	CAcButton btnCancel = new CAcButton();

	/**
	 * Tree walked by getBumonRec.
	 */
	CRefTree refBumonTree;

	/**
	 * Allowed input departments for the year; kensakuShori sends them as an explicit list for
	 * restricted users.
	 */
	CRefArray BumonArray;

	// 勘定科目コンポーネント

	JLabel lblKamoku = new JLabel();

	/**
	 * Account tree model currently shown in treKamoku; getKamokuTreePath searches it.
	 */
	CFlatKamokuTree FlatHKamokuTree;

	CSingleSelectionTree treKamoku = new CSingleSelectionTree();

	CAcScrollPane scpKamoku = new CAcScrollPane();

	CRefArray HasHojoKamokuArray;

	// 計上仕訳コンポーネント

	CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

	// 部門利用設定
	private final static byte BUMON_INP = 1; // 入力担当部門単位
	private final static byte BUMON_SUM = 2; // 集計部門単位

	JLabel lblIncludeKessan = new JLabel();

	CKikanShiteiControl m_kikanShitei;

	private CResizer resizer;

	/**
	 * True when the login can use approval; it controls the slip-status panel and the status value
	 * that is sent.
	 */
	private boolean mOutStatus;

	/**
	 * Keeps the caller's selInfo, then replaces it with what loadSearchJoken returns for isInput;
	 * that result is what the first activation displays. mOutStatus is read before jbInit because
	 * jbInit adds the slip-status panel only when it is true. Exceptions from jbInit or
	 * pnlFG.setup are printed, not rethrown, so construction still completes.
	 */
	public CUchiwakeZandakaHyoDlg2(Frame frame, CSelInfo selInfo, CResizer resizer, boolean isInput) {
		super(frame, true);

		// システムイベントの取得許可
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		mySelInfo = selInfo;
		FirstFlg = true; // 選択条件の復元
		this.resizer = resizer;
		mOutStatus = CLoginInfo.getLoginInfo().getCanUseShonin();
		mySelInfo = loadSearchJoken(selInfo, isInput);

		try {
			jbInit();
			pnlFG.setup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers two element kinds, a period date and a tax-inclusion flag, with the setSaveJoken
	 * overload that takes the list.
	 */
	protected void setSaveJoken() {
		ArrayList<CSelElement> v = new ArrayList<CSelElement>();
		CSelElement[] elms = { new CSelDate(), new CSelZeikomi() };
		for (int ii = 0; ii < elms.length; ii++) {
			v.add(elms[ii]);
		}
		setSaveJoken(v);
	}

	/**
	 * Places every control with absolute bounds on null layouts, so any layout change must adjust
	 * coordinates by hand. The setSize call goes through the override below, which pads the
	 * 970x490 request by CAcConstant.getAdjustSize. Listeners are attached after the panels, and
	 * setMyLocation runs last so centering uses the final size.
	 */
	private void jbInit() throws Exception {

		contentPane = (JPanel) this.getContentPane();
		this.setSize(new Dimension(970, 490));
		pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		// 画面FrameClass
		this.setTitle("表示条件");
		contentPane.setBounds(new Rectangle(10, 10, 970, 525));
		contentPane.setLayout(null);

		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setBounds(new Rectangle(1, 0, 970, 480));
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 43, 970, 370));
		pnlFGSub.setOpaque(true);

		pnlFGSubKikanShitei.setLayout(null);
		pnlFGSubKikanShitei.setBounds(new Rectangle(21, 22, 413, 265));
		pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubKikanShitei.setOpaque(false);

		pnlKessanShiwakeFGSub.setLayout(null);
		pnlKessanShiwakeFGSub.setBounds(new Rectangle(21, 251, 413, 32));
		pnlKessanShiwakeFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKessanShiwakeFGSub.setOpaque(false);

		lblIncludeKessan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblIncludeKessan.setBounds(new Rectangle(24, 5, 90, 20));
		lblIncludeKessan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblIncludeKessan.setText("決算仕訳");

		pnlZeiFGSub.setLayout(null);
		pnlZeiFGSub.setBounds(new Rectangle(21, 287, 413, 32));
		pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlZeiFGSub.setOpaque(false);

		radZeikomi.setText("税込で集計");
		radZeikomi.setBounds(new Rectangle(14, 8, 91, 18));
		radZeikomi.setOpaque(false);
		radZeikomi.setFont(CAcConstant.FONT_BODYLITERAL);

		radZeinuki.setOpaque(false);
		radZeinuki.setText("税抜で集計");
		radZeinuki.setBounds(new Rectangle(118, 8, 91, 18));
		radZeinuki.setFont(CAcConstant.FONT_BODYLITERAL);

		lblStatus.setBounds(new Rectangle(12, 320, 65, 13));
		lblStatus.setText("伝票ｽﾃｰﾀｽ");
		lblStatus.setFont(CAcConstant.FONT_BODYLITERAL);
		lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		pnlStatusFGSub.setLayout(null);
		pnlStatusFGSub.setBounds(new Rectangle(21, 334, 413, 32));
		pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlStatusFGSub.setOpaque(false);
		pnlStatusFGSub.setVisible(false);

		radStatusAll.setText("全て(本伝＋仮伝)");
		radStatusAll.setBounds(new Rectangle(10, 6, 125, 18));
		radStatusAll.setOpaque(false);
		radStatusAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radStatusHonDenpyo.setText("本伝のみ");
		radStatusHonDenpyo.setBounds(new Rectangle(150, 6, 80, 18));
		radStatusHonDenpyo.setOpaque(false);
		radStatusHonDenpyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// All slips is the initial choice; dispContents may switch it from a saved status element.
		grpStatus.add(radStatusAll, true);
		grpStatus.add(radStatusHonDenpyo, false);

		// 部門
		pnlBumonTreFGSub.setBounds(new Rectangle(438, 22, 253, 345));
		pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		pnlBumonTreFGSub.setLayout(null);
		pnlBumonTreFGSub.setOpaque(false);
		scpBumonTre.setBounds(new Rectangle(4, 6, 245, 332));
		scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		chkBumonTre.setText("部門");
		chkBumonTre.setBounds(new Rectangle(440, 0, 50, 20));
		chkBumonTre.setOpaque(false);
		cmbPatternBumon.setBounds(new Rectangle(493, 0, 188, 20));

		// 科目
		pnlKamokuFGSub.setBounds(new Rectangle(701, 22, 253, 345));
		pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKamokuFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		pnlKamokuFGSub.setLayout(null);
		pnlKamokuFGSub.setOpaque(false);

		lblKamoku.setText("科目");
		lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKamoku.setBounds(new Rectangle(701, 0, 101, 20));
		lblKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		scpKamoku.setBounds(new Rectangle(4, 6, 245, 332));
		scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scpKamoku.getViewport().add(treKamoku, null);
		chkBumon.setText("部門");
		chkBumon.setOpaque(false);

		scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		btnKensaku.setText("OK(F5)");
		btnKensaku.setForeground(Color.white);

		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnKensaku.setMargin(new Insets(1, 1, 1, 1));
		btnKensaku.setBounds(new Rectangle(140, 425, 110, 27));

		btnReset.setText("条件リセット(F7)");
		btnReset.setForeground(Color.white);

		btnReset.setMargin(new Insets(1, 1, 1, 1));
		btnReset.setBounds(new Rectangle(268, 425, 110, 27));
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBounds(new Rectangle(395, 425, 111, 27));

		btnHelp.setMargin(new Insets(1, 1, 1, 1));

		btnCancel.setText("キャンセル(F12)");
		btnCancel.setForeground(Color.white);

		btnCancel.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setBounds(new Rectangle(524, 425, 110, 27));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

		// -- タイトル領域

		setTitleProperty();

		pnlFG.add(imgPnlBar, null);
		imgPnlBar.add(lblTitle, null);

		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		scpBumon.getViewport().add(lstBumon, null);
		scpBumonTre.getViewport().add(treBumon, null);

		// Neither tax button starts selected; dispContents or changeNendo picks one from the
		// fiscal year or the saved conditions.
		grpZei.add(radZeikomi, false);
		grpZei.add(radZeinuki, false);

		contentPane.add(pnlFG, null);

		pnlFG.add(pnlFGSub, null);

		pnlFGSub.add(pnlFGSubKikanShitei, null);

		// The period control builds its fields inside pnlFGSubKikanShitei; only a fiscal-year
		// change needs handling here, and it resets the tax choice to that year's AcZeikomi
		// default.
		m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true, true, true, true) {
			public void changeNendo() {
				grpZei.setSelected(m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki);
			}

			public void changeCycle() {
			}

			public void changeGatsudo() {
			}
		};

		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);
		// The slip-status label and panel join the layout only when the login can use approval;
		// otherwise kensakuShori always requests status 2.
		if (mOutStatus) {
			pnlFGSub.add(lblStatus, null);
			pnlFGSub.add(pnlStatusFGSub, null);
			pnlStatusFGSub.add(radStatusAll, null);
			pnlStatusFGSub.add(radStatusHonDenpyo, null);
			pnlStatusFGSub.setVisible(true);
		}

		lstBumon.setCellRenderer(new CAcMyListCellRenderer());
		// getBumonType returns BUMON_SUM, so the pattern combo and department tree are laid out
		// here rather than the flat list.
		if (getBumonType() == BUMON_INP) {
			pnlFGSub.add(chkBumon, null);
			pnlFGSub.add(pnlBumonFGSub, null);
			pnlBumonFGSub.add(scpBumon, null);
		} else {
			pnlFGSub.add(chkBumonTre, null);
			pnlFGSub.add(cmbPatternBumon, null);
			pnlFGSub.add(pnlBumonTreFGSub, null);
			pnlBumonTreFGSub.add(scpBumonTre, null);
		}

		pnlFGSub.add(pnlKamokuFGSub, null);
		pnlFGSub.add(lblKamoku, null);
		pnlKamokuFGSub.add(scpKamoku, null);

		m_kikanShitei.setOutNextCompo(radZeikomi);

		pnlFG.add(btnKensaku, null);
		pnlFG.add(btnReset, null);
		pnlFG.add(btnHelp, null);
		pnlFG.add(btnCancel, null);

		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				this_windowActivated(e);
			}
		});

		// Routes pnlFG's field events to the handlers below; copy, paste and cut all return false.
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

		setResizable(false);
		setMyLocation();

	}

	/**
	 * Leaving without OK sets Result to false, so showDlg reports a cancel.
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		Result = false;
		dispose();
	}

	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// The superclass handles the event first; a closing window is then treated like cancel,
		// clearing Result and disposing.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	/**
	 * Applies the resizer's current scale, if there is one, and re-centers because the size may
	 * have changed, then shows the dialog. Result is read after show() returns and is true only if
	 * btnKensaku_entered accepted the conditions.
	 */
	public boolean showDlg() {
		// 座標の今のサイズを設定
		if (resizer != null) {
			resizer.resize2(this);
		}
		setMyLocation();
		super.show();
		return Result;
	}

	/**
	 * Reloads the department and pattern models for the year currently in the period control,
	 * keyed by its kishu date. The BUMON_INP case has no break and continues into BUMON_SUM, so
	 * both the list and the combo refresh in that mode. The default pattern is the app-wide
	 * DefaultPatternID for users with all authority and the user's own pattern otherwise; if it is
	 * empty or not in the array, index 0 is selected. The account tree is rebuilt last because it
	 * depends on the same year.
	 */
	private void setChangeModel() {
		CDateRec kishu = m_kikanShitei.m_nendo.getKishu();
		switch (getBumonType()) {
		case BUMON_INP:// 単位
			// The department list is narrowed to the codes the input restriction allows.
			CRefArray InpArray = CRefTables.getInpBumon(kishu);
			if (InpArray == null)
				BumonArray = null;
			else
				BumonArray = InpArray.getMatchedArray(InputRestrict.getInpBumonCDs());

			if (BumonArray != null) {
				lstBumon.setModel(BumonArray);
			} else {
				lstBumon.setModel(new CRefArray());
			}
			// 続けて部門パターンも設定する
		case BUMON_SUM:
			InpArray = CRefTables.getPattern(kishu);
			if (InpArray == null)
				BumonPatternArray = null;
			else
				BumonPatternArray = InpArray.getMatchedArray(InputRestrict.getPatternCD());

			if (InputRestrict.hasAllAuthority()) { // 集計部門制限なし
				DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
			} else {
				DefPattrenBumonID = InputRestrict.getPatternCD();
			}

			if (BumonPatternArray != null && BumonPatternArray.getSize() > 0) {
				cmbPatternBumon.setModel(BumonPatternArray.getComboModel());

				if (!(DefPattrenBumonID == null || DefPattrenBumonID.equals(""))) {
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
				// With no usable patterns, the combo gets a default model and the department tree
				// is cleared.
				cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
				treBumon.setModel((CAbsRefTree) null);
			}

			break;
		}

		setKamokuTreeModel();
	}

	/**
	 * Rebuilds the department tree for the selected pattern and year. A restriction list that is
	 * present but empty clears the tree and returns before the enable states below are touched.
	 * The tree, its scroll pane and the combo are enabled only while chkBumonTre is selected.
	 */
	protected void setPatternBumonTree() {
		if (InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0) {
			treBumon.setModel((CAbsRefTree) null);
			return;
		}
		CPatternRec pat = (CPatternRec) cmbPatternBumon.getSelectedItem();
		if (pat != null) {
			BumonTree = getMyBumonTree(pat.ID, m_kikanShitei.m_nendo);
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		} else {
			treBumon.setModel((CAbsRefTree) null);
		}
		treBumon.setEnabled(chkBumonTre.isSelected());
		scpBumonTre.setEnabled(treBumon.isEnabled());
		cmbPatternBumon.setEnabled(chkBumonTre.isSelected());

	}

	/**
	 * Users with all authority get the pattern's whole tree for the year's Period. Others get only
	 * the subtree rooted at their summary department, found by InputRestrict.getSumBumonCD in the
	 * pattern's department array.
	 */
	private CRefTree getMyBumonTree(String PatternID, CAcNendo nendo) {
		if (InputRestrict.hasAllAuthority()) {
			return CRefTables.getBumonTree(PatternID, nendo.Period);
		}
		return CRefTables.getBumonTree(PatternID, nendo.Period).getSubTree(
				(CBumonRec)CRefTables.getBumon(PatternID).get(InputRestrict.getSumBumonCD()));
	}

	// コンポーネントごとの入力ロジック

	private void btnKensaku_entered() {
		// Only a successful kensakuShori closes the dialog; on failure it stays open, Result is
		// unchanged and any message has already been shown.
		if (kensakuShori()) {
			Result = true;
			// ***** 選択条件の保存
			setSearchJoken(selInfo);
			dispose();
		}
	}

	private void btnReset_entered() {
		reset();
	}

	private void btnCancel_entered() {
		Result = false;
		dispose();
	}

	private void btnHelp_entered() {
		btnHelp.requestFocus();
		CHelpTopics.showHelp(1010010010126L, "表示");
	}

	// アプリケーションの各コンポーネントについて入力イベントが発生した場合、呼び出されます。
	private JComponent onEnteredShori(SyreLiaEvent ev) {
		// The period control sees every entered event first; when it sets m_eventShori the event
		// is its own and its chosen next component is returned. Otherwise the button is dispatched
		// here, and NextCompo, which keeps its old value for unhandled sources, names where focus
		// goes.
		JComponent Obj = m_kikanShitei.onEnteredShori(ev);
		if (m_kikanShitei.m_eventShori)
			return Obj;

		if (ev.Source == btnKensaku) {
			btnKensaku_entered();
		} else if (ev.Source == btnReset) {
			btnReset_entered();
			NextCompo = m_kikanShitei.getFirstCompo();
		} else if (ev.Source == btnHelp) {
			btnHelp_entered();
			NextCompo = btnHelp;
		} else if (ev.Source == btnCancel) {
			btnCancel_entered();
		}
		return NextCompo;
	}

	// アプリケーションの各コンポーネントについてフォーカス取得アクションが発生した場合、呼び出されます。
	private void onFocusGetShori(SyreLiaEvent ev) {
		// Records the focused source so paint can mark it; repaint triggers that marking.
		CurrentField = ev.Source;
		repaint();
	}

	// アプリケーションの各コンポーネントについてフォーカス離脱アクションが発生した場合、呼び出されます。
	private void onFocusLostshori(SyreLiaEvent ev) {
	}

	// アプリケーションの各コンポーネントで変更アクションが発生した場合、呼び出されます。
	private void onChangedShori(SyreLiaEvent ev) {

		// After the period control handles a change, a new fiscal year is detected by reference
		// comparison with svNendo. Only then are the department checkbox state, the models, the
		// pattern tree and the tax default refreshed, so edits within one year keep the user's
		// choices.
		m_kikanShitei.onChangedShori(ev);
		if (m_kikanShitei.m_eventShori) {
			if (m_kikanShitei.m_nendo != svNendo) {
				svNendo = m_kikanShitei.m_nendo;
				setchkBumonEnabled();
				setChangeModel();
				if (getBumonType() == BUMON_SUM) {
					setPatternBumonTree();
				}
				grpZei.setSelected(svNendo.AcZeikomi ? radZeikomi : radZeinuki);
			}
			return;
		}

		boolean flg = false;
		if (ev.Source == chkBumon) {
			if (chkBumon.isSelected()) {
				flg = true;
			}
			lstBumon.setEnabled(flg);
			scpBumon.setEnabled(flg);
		} else if (ev.Source == chkBumonTre) {
			if (chkBumonTre.isSelected()) {
				flg = true;
			}
			treBumon.setEnabled(flg);
			scpBumonTre.setEnabled(flg);
			cmbPatternBumon.setEnabled(flg);
			// The account list is filtered on whether the department tree is checked, so toggling
			// the checkbox rebuilds the account tree.
			onchangechkBumon();
		} else if (ev.Source == cmbPatternBumon) {
			// The department tree model is replaced for the newly chosen pattern.
			setPatternBumonTree();
			treBumon.repaint();
		}

	}

	// アプリケーションの各コンポーネントについてアクションが発生した場合、呼び出されます。
	private boolean onBodyEndShori(int rptIdx, int rptCnt) {
		// Always returns true, whatever key and modifiers are passed.
		return true;
	}

	// アプリケーションの各コンポーネントについてアクションが発生した場合、呼び出されます。
	private void onConfirmShori(SyreLiaEvent ev) {
		// Only the period control reacts to confirm events; nothing else follows its check.
		m_kikanShitei.onConfirmShori(ev);
		if (m_kikanShitei.m_eventShori) {
			return;
		}
	}

	/**
	 * Clears the list selection, then dispContents(null) puts every field back to its defaults for
	 * the current period.
	 */
	private void reset() {
		// 部門
		lstBumon.clearSelection();
		// ダイアログを再描画
		dispContents(null);
	}

	private void setAllEnabled() {
		lstBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());
	}

	// 情報を画面に表示します。
	private void dispContents(CSelInfo selInfo) {
		// With no saved elements, the period control is reset and svNendo is synced, so the next
		// change event is not taken for a year change. Both department checkboxes are cleared and
		// the models and defaults are rebuilt.
		if (selInfo == null || selInfo.SelElements.size() <= 0) {

			m_kikanShitei.setSelTsukiKikan(null);
			svNendo = m_kikanShitei.m_nendo;

			chkBumon.setSelected(false);
			chkBumonTre.setSelected(false);

			lstBumon.clearSelection();
			setChangeModel();
			if (getBumonType() == BUMON_SUM) {
				setPatternBumonTree();
			}
			setDefSumBumon();
			// 税込/税抜
			grpZei.setSelected(m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki);

		} else {
			int selInfoCount = selInfo.SelElements.size();
			// Only the first period element (SelType 1) is applied, and the models are reloaded
			// for its year before anything that depends on them.
			for (int idx = 0; idx < selInfoCount; idx++) {
				// 会計期間
				CSelElement obj0 = selInfo.SelElements.get(idx);
				if (obj0.SelType == 1) { // 期，月
					m_kikanShitei.setSelTsukiKikan(CKikanShiteiControl.changeToSelTsukiKikan((CSelDate) obj0));
					setChangeModel();
					break;
				}
			}

			// 部門 (16: 集計部門)
			boolean bumonset = false;
			// The department is restored before the account loop because setBumonTre checks
			// chkBumonTre and setKamokuTreeModel then filters the accounts on it; the account path
			// is then applied to the rebuilt tree.
			CSelElement obj1 = selInfo.getSelElement(16);
			if (obj1 != null && obj1.SelType == 16) {
				setBumonTre(obj1);
				bumonset = true;
				setKamokuTreeModel();
			}

			// 3: 科目, 20: 税込/税抜, 50: 伝票ステータス
			for (int idx = 0; idx < selInfoCount; idx++) {
				CSelElement obj1_2 = selInfo.SelElements.get(idx);
				if (obj1_2.SelType == 3) {
					setKamokuTreePath(obj1_2);
				} else if (obj1_2.SelType == 20) {
					// A tax element whose first value is "1" selects tax-inclusive, matching what
					// kensakuShori writes; any other value, such as "0", selects tax-exclusive.
					if (((CSelEnum) obj1_2).get(0).toString().equals("1")) {
						grpZei.setSelected(radZeikomi);
					} else {
						grpZei.setSelected(radZeinuki);
					}
				} else if (obj1_2.SelType == 50) {
					setDenpyoStatus(obj1_2);
				}
			}
			// Without a saved department, a restricted user's tree still gets its root selected.
			if (!bumonset) {
				setDefSumBumon();
			}
		}

		// Enable states are applied last so they reflect the restored checkboxes and year.
		setAllEnabled();
		setchkBumonEnabled();

	}

	// 画面の検索実行 時のメソッドです
	private boolean kensakuShori() {
		// Builds a new selInfo in this order: period, tax flag, departments, account, slip status.
		// It returns false at the first failed check: the period control's finalCheck, an empty
		// department selection while chkBumonTre is selected, a selected account-tree root, or no
		// account picked. The last three show a message here.
		CRefRec rec;
		Object obj;

		// 実行時の選択情報の保持 -- 新規に作成する
		selInfo = new CSelInfo();

		// ***** 取り込む情報を集める -- 各テーブルの選択条件に従う

		// 会計期間
		if (!m_kikanShitei.finalCheck()) {
			return false;
		}
		CSelDate selPeriod = m_kikanShitei.getSelDate();
		selInfo.SelElements.add(selPeriod);

		// 税込/税抜
		CSelZeikomi ZeikomiSearchJoken = new CSelZeikomi();
		if (grpZei.getButton() == radZeikomi) {
			ZeikomiSearchJoken.add("1");
		} else {
			ZeikomiSearchJoken.add("0");
		}
		selInfo.SelElements.add(ZeikomiSearchJoken);

		// 部門
		CSelElement obj2;

		switch (getBumonType()) {

		case BUMON_INP:
			if (chkBumon.isSelected()) {
				if (!lstBumon.isSelectionEmpty()) {
					obj2 = new CSelBumon();
					obj = lstBumon.getSelectedValues();
					for (int ii = 0; ii < ((Object[]) obj).length; ii++) {
						((CSelEnum) obj2).add(((CRefRec) ((Object[]) obj)[ii]).ID);
					}
					selInfo.SelElements.add(obj2);
				} else { // 全ての選択的に複数部門選択と同等の処理とする
					// Users with all authority and an empty selection add no element; restricted
					// users get every department in BumonArray as an explicit list.
					if (!InputRestrict.hasAllAuthority() && BumonArray != null) {
						obj2 = new CSelBumon();
						int cntbm = BumonArray.size();

						rec = null;
						for (int ii = 0; ii < cntbm; ii++) {
							rec = BumonArray.get(ii);
							((CSelEnum) obj2).add(rec.ID);
						}
						selInfo.SelElements.add(obj2);
					}
				}
			}
			break;
		case BUMON_SUM:
			if (chkBumonTre.isSelected()) {
				rec = null;
				if (treBumon.isSelectionEmpty()) {
					CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
					NextCompo = treBumon;
					return false;
				}

				// The pattern ID is stored with the departments so that setBumonTre can select the
				// same pattern when the conditions are restored.
				CSelSumBumon SelSumBumon = CSelGetSupport.getSelSumBumon(BumonTree, treBumon);
				CRefRec pattern = (CRefRec) cmbPatternBumon.getSelectedItem();
				if (pattern != null) {
					SelSumBumon.PatternID = pattern.ID;
				}
				// An empty summary-department element is not added.
				if (SelSumBumon != null && SelSumBumon.size() > 0) {
					selInfo.SelElements.add(SelSumBumon);
				}
			}

		}

		rec = null;

		// 勘定科目
		CAbsRefTree tree = (CAbsRefTree) treKamoku.getModel();

		// A selected root is refused with a prompt to pick an account.
		TreePath root = tree.getPathToRoot(tree.getRoot());
		if (treKamoku.isPathSelected(root)) {
			CMsgBox.show(this, 7, "科目を選択してください", "CPSiteiFrm");
			return false;
		}

		// Turns the tree selection into a CSelKamoku, passing 1 as the third argument to
		// getSelKamoku; null or empty means nothing usable was picked.
		CSelKamoku selKamoku = CSelGetSupport.getSelKamoku(tree, treKamoku, 1);
		if (selKamoku == null || selKamoku.size() <= 0) {
			CMsgBox.show(this, 8, CMessages.getMessage(10), "CPSiteiFrm");
			return false;
		}
		selInfo.SelElements.add(selKamoku);

		// 伝票ステータス (2: 本伝のみ, 7: 全て)
		CSelDenpyoStatus denpyostatus = new CSelDenpyoStatus();
		// Status 2 is the default and is kept for logins without approval; with approval, the
		// all-slips button switches it to 7. dispContents reads it back later through
		// setDenpyoStatus.
		if (mOutStatus) {
			denpyostatus.setDenpyoStatus(2);
			if (radStatusHonDenpyo.isSelected()) {
				denpyostatus.setDenpyoStatus(2);
			} else if (radStatusAll.isSelected()) {
				denpyostatus.setDenpyoStatus(7);
			}
		} else {
			denpyostatus.setDenpyoStatus(2);
		}
		selInfo.SelElements.add(denpyostatus);

		return true;
	}

	/**
	 * Walks refBumonTree depth-first from parent and adds to Bumon the IDs of leaves that pass
	 * shiwakeTaisho, then the parent itself if it passes, so each parent follows its descendants.
	 * Example: parent P with leaves A (passes) and B (fails) yields A, then P if P passes. The
	 * same Bumon object is filled and returned.
	 */
	private CSelBumon getBumonRec(CRefRec parent, CSelBumon Bumon) {
		int reccount = refBumonTree.getChildCount(parent);
		CRefRec rs = null;
		for (int idx = 0; idx < reccount; idx++) {
			rs = (CRefRec) refBumonTree.getChild(parent, idx);
			if (refBumonTree.getChildCount(rs) != 0) {
				getBumonRec(rs, Bumon);
			} else {
				if (rs != null && ((CBumonRec) rs).shiwakeTaisho()) {
					Bumon.add(rs.ID);
				}
			}
		}
		if (parent != null && ((CBumonRec) parent).shiwakeTaisho()) {
			Bumon.add(parent.ID);
		}

		return Bumon;
	}

	/**
	 * Restores a saved summary-department element: checks and enables the tree, selects the saved
	 * pattern by PatternID, rebuilds the tree, selects the saved departments and scrolls the first
	 * one into view. setPatternBumonTree must run before getSumBumon because the paths come from
	 * the new BumonTree.
	 */
	private void setBumonTre(CSelElement obj) {
		String ID = ((CSelSumBumon) obj).PatternID;
		this.chkBumonTre.setEnabled(true);
		this.chkBumonTre.setSelected(true);
		this.treBumon.setAcEditable(true);
		this.treBumon.setEnabled(true);
		this.cmbPatternBumon.setSelectedItem(BumonPatternArray.get(ID));
		this.setPatternBumonTree();

		TreePath[] patharray = getSumBumon(obj, BumonTree, m_kikanShitei.m_nendo.getKishu());
		this.treBumon.setSelectionPaths(patharray);
		if (patharray != null && patharray.length > 0) {
			treBumon.scrollPathToVisible(patharray[0]);
		}
	}

	/**
	 * 画面の中心に表示させる
	 */
	void setMyLocation() {
		// Centers the dialog, clamping its size to the screen first so the offsets are never
		// negative. Example: a 970x490 dialog on a 1920x1080 screen is placed at (475, 295).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}

	// ファンクションキー押下時に呼び出されます。
	void this_keyPressed(KeyEvent e) {

		// Function keys mirror the buttons: F5 is OK, F7 resets and sends focus to the first
		// period field, F1 opens help, and F12 or Escape cancel. Other keys are ignored.
		boolean b1 = false;
		boolean b2 = false;
		boolean b3 = false;

		b1 = e.getKeyCode() == KeyEvent.VK_F5;
		b2 = e.getKeyCode() == KeyEvent.VK_F7;
		b3 = e.getKeyCode() == KeyEvent.VK_F1;
		if (b1) {
			btnKensaku_entered();
		} else if (b2) {
			btnReset_entered();
			m_kikanShitei.getFirstCompo().requestFocus();
		} else if (b3) {
			btnHelp_entered();
		} else {
			b1 = e.getKeyCode() == KeyEvent.VK_F12;
			b2 = e.getKeyCode() == KeyEvent.VK_ESCAPE;

			if (b1 | b2) {
				btnCancel_entered();
			}
		}
	}

	/**
	 * Falls back to the period control's first field until some field has reported focus.
	 */
	private JComponent getCurrentCompo() {
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		}
		return m_kikanShitei.getFirstCompo();
	}

	/**
	 * After normal painting, CCommon marks the current component.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	/**
	 * Department filtering is offered only when the fiscal year uses department management;
	 * otherwise the checkboxes are disabled and cleared. A user without all authority gets
	 * chkBumonTre forced on and disabled, so that user always filters by department. The tree,
	 * scroll pane and combo follow the checkbox.
	 */
	private void setchkBumonEnabled() {

		boolean enabled = m_kikanShitei.m_nendo.isBumonKanri();

		switch (getBumonType()) {
		case BUMON_INP:
			chkBumon.setEnabled(enabled);
			chkBumon.setAcEditable(enabled);

			if (!enabled) {
				chkBumon.setSelected(false);
			}
			lstBumon.setEnabled(chkBumon.isSelected());
			scpBumon.setEnabled(chkBumon.isSelected());
		// With no break, the BUMON_INP case continues into this one.
		case BUMON_SUM:
			chkBumonTre.setEnabled(enabled);
			chkBumonTre.setAcEditable(enabled);

			if (!enabled) {
				chkBumonTre.setSelected(false);
			} else {
				if (!InputRestrict.hasAllAuthority()) {
					chkBumonTre.setEnabled(false);
					chkBumonTre.setSelected(true);
				}
			}
			treBumon.setEnabled(chkBumonTre.isSelected());
			scpBumonTre.setEnabled(chkBumonTre.isSelected());
			cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
			break;
		}

	}

	/**
	 * Fills the fields from the loaded conditions on the first activation only, so later
	 * activations do not undo the user's edits.
	 */
	void this_windowActivated(WindowEvent e) {
		if (FirstFlg) {
			dispContents(mySelInfo);
			FirstFlg = false;
		}
	}

	/**
	 * Fixed to BUMON_SUM, so every switch on the department type takes the summary-department
	 * branch.
	 */
	private int getBumonType() {
		return BUMON_SUM;
	}

	/**
	 * Maps the saved department IDs, taken from the first string of each entry, to tree paths
	 * through the pattern's department array for the given kishu. IDs that are not found or have
	 * no path are skipped and the rest are compacted. Example: three saved IDs with two found give
	 * count 2, copied into a new two-element array; if all three are found, tmppath is returned as
	 * is. Returns null when none match.
	 */
	private TreePath[] getSumBumon(CSelElement obj, CAbsRefTree tree, CDateRec Kishu) {
		int len = ((CSelEnum) obj).size();
		CRefRec rec = null;

		TreePath[] tmppath = new TreePath[len];
		TreePath Path = null;
		int count = 0;
		CRefArray Bumon = CRefTables.getBumon(((CSelSumBumon) obj).PatternID, Kishu);
		for (int ii = 0; ii < len; ii++) {
			rec = Bumon.get(((String[]) ((CSelEnum) obj).get(ii))[0]);
			if (rec != null) {
				Path = tree.getPathToRoot(rec);
				if (Path != null) {
					tmppath[count++] = Path;
				}
			}
		}
		if (count != 0) {
			TreePath[] path = new TreePath[count];
			if (len == count) {
				path = tmppath;
			} else {
				for (int ii = 0; ii < count; ii++) {
					path[ii] = tmppath[ii];
				}
			}

			return path;
		}
		return null;
	}

	/**
	 * Every size request, including jbInit's, is enlarged by CAcConstant.getAdjustSize: width by
	 * element 0 and height by element 1.
	 */
	public void setSize(Dimension newSize) {
		int[] AdjustSize = CAcConstant.getAdjustSize(this);
		Dimension newSize2 = new Dimension(newSize.width + AdjustSize[0], newSize.height + AdjustSize[1]);
		super.setSize(newSize2);
	}

	/**
	 * For a restricted user, BumonTree is the subtree from getMyBumonTree, so selecting its root
	 * picks the user's own summary department. Users with all authority get no default selection.
	 */
	private void setDefSumBumon() {
		// 集計部門制限を受けないとき
		if (InputRestrict.hasAllAuthority())
			return;
		if (BumonTree != null) {
			Object root = BumonTree.getRoot();
			treBumon.setSelectionPath(new TreePath(root));
		}
	}

	/**
	 * Rebuilds the account tree for the current year's kishu from the CRefTables.getHashojoKamoku
	 * array. When IsReadOnlyHasBumon is true, only records with HasBumon are kept; while
	 * chkBumonTre is selected, only records that pass hasBumon for the kishu are kept. A null
	 * array yields an empty list.
	 */
	private void setKamokuTreeModel() {

		HasHojoKamokuArray = CRefTables.getHashojoKamoku(m_kikanShitei.m_nendo.getKishu());

		Vector vct = new Vector();
		CRefRec rec;
		CSelHojokamokuRec seldata;
		int cnt = HasHojoKamokuArray == null ? 0 : HasHojoKamokuArray.size();
		boolean freebumon = CAppInfo.getAppInfo().IsReadOnlyHasBumon(this.m_kikanShitei.m_nendo);
		for (int idx = 0; idx < cnt; idx++) {
			rec = HasHojoKamokuArray.get(idx);
			if (!freebumon || ((CKamokuRec) rec).HasBumon) {
				if (!chkBumonTre.isSelected()
						|| ((CKamokuRec) rec).hasBumon(m_kikanShitei.m_nendo.getKishu())) {
					seldata = new CSelHojokamokuRec();
					seldata.KamokuID = rec.ID;
					vct.add(seldata);
				}
			}
		}

		FlatHKamokuTree = new CFlatKamokuTree(InputRestrict.getSumBumonCDs(), false);
		FlatHKamokuTree.setKamokuRecs(vct, true, m_kikanShitei.m_nendo.getKishu());
		treKamoku.setModel(FlatHKamokuTree);

	}

	/**
	 * Selects and scrolls to the saved account; a null path leaves the tree unchanged.
	 */
	private void setKamokuTreePath(CSelElement obj) {
		TreePath path = getKamokuTreePath(obj, FlatHKamokuTree, m_kikanShitei.m_nendo.getKishu());
		if (path != null) {
			treKamoku.setSelectionPath(path);
			treKamoku.scrollPathToVisible(path);
		}
	}

	/**
	 * Only a status with pending, approval and denial all set maps to the all-slips button; any
	 * other mix selects main slips only.
	 */
	private void setDenpyoStatus(CSelElement obj) {
		CSelDenpyoStatus cs = (CSelDenpyoStatus) obj;
		if (cs.hasPENDING() && cs.hasAPPROVAL() && cs.hasDENIAL()) {
			grpStatus.setSelected(radStatusAll);
		} else {
			grpStatus.setSelected(radStatusHonDenpyo);
		}
	}

	/**
	 * Uses only the first entry's KamokuID, looked up in the account table for kishu; an empty
	 * element or an unknown ID returns null.
	 */
	private TreePath getKamokuTreePath(CSelElement obj, CAbsRefTree tree, CDateRec Kishu) {
		if (((CSelEnum) obj).size() == 0) {
			return null;
		}
		CRefRec rec = null;
		TreePath Path = null;

		rec = CRefTables.getKamoku(Kishu).get(((CSelHojokamokuRec) ((CSelEnum) obj).get(0)).KamokuID);

		if (rec != null) {
			Path = tree.getPathToRoot(rec);
		}
		return Path;
	}

	/**
	 * Called when chkBumonTre changes, because the account list depends on it.
	 */
	private void onchangechkBumon() {
		setKamokuTreeModel();
	}
}
