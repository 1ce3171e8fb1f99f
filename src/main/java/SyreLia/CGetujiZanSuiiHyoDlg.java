/*
 * Modal dialog that gathers the display conditions for a monthly balance-transition report: fiscal
 * year, end month, closing entries, tax treatment, yen unit, summary departments, slip status and
 * sub-account display. The constructor builds the widgets, and the first window activation fills
 * them from the incoming CSelInfo or from defaults through dispContents. Fiscal-year changes flow
 * through OnChangedShori into setChangeModel and setPatternBumonTree, which share svNendo,
 * BumonPatternArray and BumonTree. OK (button or F5) runs KensakuShori, which rebuilds mySelInfo
 * from the controls, and showDlg then returns Result once the dialog is disposed.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CShisanMidashiRec;
import AcData.CSingleSelectionTree;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import AcMenu.CUtilSaveSearchJoken;

import CmData.CAbsRefTree;
import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

public class CGetujiZanSuiiHyoDlg extends CAcDialog {

	/** SeriarVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 選択条件情報
	 */
	public CSelInfo mySelInfo = null;
	/**
	 * Last component reported by the field group's focus-get event; paint uses it to draw the
	 * current-field highlight.
	 */
	private Object CurrentField;
	/**
	 * Focus target handed back to the field group from onEnteredShori; validation sets it to the
	 * field that failed.
	 */
	private JComponent NextCompo;
	private JComponent Compo;
	/**
	 * Becomes true only when KensakuShori succeeds on OK; the window close and Cancel paths set it
	 * to false.
	 */
	private boolean Result = false;
	/**
	 * Makes this_WindowActivated fill the controls only on the first activation, so later
	 * activations keep the user's edits.
	 */
	private boolean FirstFlg = true;
	/**
	 * Stays -1 until setKikan reads a period: 0 for SelMode 30, 1 for SelMode 50.
	 */
	private int FlgDate = -1;
	public CDateRange DateRange;
	/**
	 * Fiscal year the department models were last built for; getMyBumonTree and setBumonTre read
	 * its period and start date.
	 */
	private CAcNendo svNendo;
	/**
	 * True when the yen unit is chosen; it is saved per user as 1 (yen) or 2 (thousand yen).
	 */
	public boolean IsYenTani0 = true;
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
	
	//GUI コンポーネント
	JPanel contentPnl;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();
	JLabel lblKikanTitle = new JLabel();
	JLabel lblKessanTitle = new JLabel();
	CButtonGroup grpKessan = new CButtonGroup();
	CAcRadioButton radKessan1 = new CAcRadioButton();
	CAcRadioButton radKessan2 = new CAcRadioButton();
	CAcCombo cmbNendo = new CAcCombo();
	CAcKingakuText txtEnddenmm = new CAcKingakuText(2);
	JLabel lblEndGatudo = new JLabel();
	CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();
	CButtonGroup grpZei = new CButtonGroup();
	CAcRadioButton radZeikomi = new CAcRadioButton();
	CAcRadioButton radZeinuki = new CAcRadioButton();
	CFieldGroupSub pnlTanniFGSub = new CFieldGroupSub();
	CButtonGroup grpYenTani = new CButtonGroup();
	CAcRadioButton radYenTani0 = new CAcRadioButton();
	CAcRadioButton radYenTani1000 = new CAcRadioButton();
	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	CAcScrollPane scpBumon = new CAcScrollPane();
	CSingleSelectionTree treBumon = new CSingleSelectionTree();
	CSelectList lstBumon = new CSelectList();
	CAcScrollPane scpBumonTre = new CAcScrollPane();
	CAcCheckBox chkBumonTre = new CAcCheckBox();
	CRefTree refBumonTree;
	CRefArray BumonArray;

	CAcCombo cmbPatternBumon = new CAcCombo();
	CRefArray BumonPatternArray;
	/**
	 * Department mode codes; getBumonType always returns BUMON_SUM, so the summary-tree branches
	 * are the ones taken.
	 */
	private static final byte BUMON_INP = 1;
	private static final byte BUMON_SUM = 2;

	CAcCheckBox chkBumon = new CAcCheckBox();
	/**
	 * Tree built for the selected pattern by setPatternBumonTree; for users without full authority
	 * it is the sub-tree under their summary department.
	 */
	CRefTree BumonTree = null;	//部門集計
	/**
	 * Pattern to preselect in cmbPatternBumon; setChangeModel overwrites it from the user's
	 * authority.
	 */
	String DefPattrenBumonID = null;
	CRefRec DefPattrenBumon = null;

	JLabel lblStatus = new JLabel("伝票ｽﾃｰﾀｽ");
	CFieldGroupSub pnlStatusFGSub = new CFieldGroupSub();
	CButtonGroup grpStatus = new CButtonGroup();
	CAcRadioButton radStatusHonDenpyo = new CAcRadioButton();
	CAcRadioButton radStatusAll = new CAcRadioButton();
	JLabel lblMessage = new JLabel();
	CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE, CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

	CAcCheckBox chkHojoOpen = new CAcCheckBox();
	CAcButton btnKensaku = new CAcButton();
	CAcButton btnReset = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	private CResizer resizer;
	/**
	 * Result of getCanUseShonin; when true the slip-status panel is shown and its choice is passed
	 * to KensakuShori.
	 */
	private boolean mOutStatus;
	private CLoginInfo LogInfo;

	/**
	 * 試算見出しマスター情報
	 */
	protected CRefArray m_ShisanMidashiArray = CRefTables.getShisanMidashi();
	/**
	 * コンストラクター
	 */
	public CGetujiZanSuiiHyoDlg(Frame frame, CSelInfo selInfo, CResizer resizer,
			boolean isSaveTerm) {
		// Modal dialog owned by the given frame.
		super(frame, true);
		DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
        // Window events are enabled so processWindowEvent sees WINDOW_CLOSING and records a
        // cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		mySelInfo = selInfo;//元の選択条件
		FirstFlg = true;
		this.resizer = resizer;
		mOutStatus = CLoginInfo.getLoginInfo().getCanUseShonin();
		// The caller's selInfo is replaced by what loadSearchJoken returns; dispContents later
		// shows that value.
		mySelInfo = loadSearchJoken(selInfo, isSaveTerm);
		LogInfo = CLoginInfo.getLoginInfo();


		// An exception from jbInit or setup is only printed, so the dialog can still open partly
		// built.
		try {
			jbInit();
			//フィールドグループをセットアップ
			pnlFG.setup();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存する検索条件の要素を設定します
	 */
	protected void setSaveJoken() {
		// Element types whose values are kept as saved search conditions: period, trial-balance
		// headings and tax treatment; department and slip-status elements are not in this list.
		ArrayList<CSelElement> al = new ArrayList<CSelElement>();
		CSelElement[] sel = {new CSelDate(),
                             new CSelShisanhyo(),
                             new CSelZeikomi()
        };
		for(int i = 0; i < sel.length; i++)
			al.add(sel[i]);
		setSaveJoken(al);

	}

	/**
	 * Builds the widget tree with null layouts and absolute bounds, sets radio defaults and wires
	 * listeners. No fiscal year is selected here; that happens on first activation.
	 */
	private void jbInit() throws Exception {
		//コンポーネントを定義
		contentPnl = (JPanel) this.getContentPane();
		this.setSize(new Dimension(522, 505));
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		this.setTitle("表示条件");
		//コンテントパネル
		contentPnl.setBounds(new Rectangle(10, 10, 700, 535));
		// With a null layout every child needs explicit bounds, so each component below gets its
		// own setBounds.
		contentPnl.setLayout(null);
		//フィールドグループを配置
		pnlFG.setBounds(new Rectangle(0, 0, 690, 525));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);
		//Subフィールドグループを追加
		pnlFGSub.setBounds(new Rectangle(0, 40, 540, 395));
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setOpaque(false);
		//決算仕訳
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setBackground(new Color(213, 205, 229));
		pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		pnlNendoFGSub.setBounds(new Rectangle(10, 65, 240, 130));
		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setOpaque(false);
		pnlZeiFGSub.setBounds(new Rectangle(10, 205, 240, 30));
		pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlZeiFGSub.setLayout(null);
		pnlZeiFGSub.setBackground(new Color(213, 205, 229));
		pnlZeiFGSub.setOpaque(false);
		pnlTanniFGSub.setBounds(new Rectangle(10, 245, 240, 30));
		pnlTanniFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTanniFGSub.setLayout(null);
		pnlTanniFGSub.setBackground(new Color(213, 205, 229));
		pnlTanniFGSub.setOpaque(false);
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setBackground(new Color(213, 205, 229));
		pnlBumonFGSub.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		pnlBumonFGSub.setBounds(new Rectangle(265, 20, 233, 242));
		pnlBumonFGSub.setLayout(null);
		pnlBumonFGSub.setOpaque(false);
		pnlBumonFGSub.setEnabled(false);
		lblKikanTitle.setBounds(new Rectangle(3, 45, 50, 20));
		lblKikanTitle.setText("期間");
		lblKessanTitle.setBounds(new Rectangle(10, 5, 50, 20));
		lblKessanTitle.setText("決算仕訳");
		radKessan1.setText("含む");
		radKessan1.setBackground(new Color(213, 205, 229));
		radKessan1.setBounds(new Rectangle(70, 25, 50, 18));
		radKessan1.setOpaque(false);
		radKessan2.setBounds(new Rectangle(136, 25, 77, 18));
		radKessan2.setBackground(new Color(203, 205, 229));
		radKessan2.setText("含まない");
		radKessan2.setOpaque(false);
		cmbNendo.setBounds(new Rectangle(20, 60, 180, 20));
		txtEnddenmm.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddenmm.setBounds(new Rectangle(120, 85, 23, 23));
		lblEndGatudo.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		lblEndGatudo.setText("月度まで");
		lblEndGatudo.setBounds(new Rectangle(145, 85, 60, 25));
		radZeikomi.setText("税込で集計");
		radZeikomi.setBounds(new Rectangle(276, 219, 80, 16));
		radZeikomi.setBackground(new Color(213, 205, 229));
		radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
		radZeikomi.setOpaque(false);
		radZeinuki.setOpaque(false);
		radZeinuki.setBounds(new Rectangle(366, 219, 88, 18));
		radZeinuki.setText("税抜で集計");
		radZeinuki.setBackground(new Color(213, 205, 229));
		radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
		radYenTani0.setText("円単位");
		radYenTani0.setBounds(new Rectangle(276, 219, 80, 16));
		radYenTani0.setBackground(new Color(213, 205, 229));
		radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
		radYenTani0.setOpaque(false);
		radYenTani1000.setOpaque(false);
		radYenTani1000.setBounds(new Rectangle(366, 219, 88, 18));
		radYenTani1000.setText("千円単位");
		radYenTani1000.setBackground(new Color(213, 205, 229));
		radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));
		chkBumonTre.setText("部門別に出力");
		chkBumonTre.setBounds(new Rectangle(250, 0, 100, 20));
		chkBumonTre.setOpaque(false);
		cmbPatternBumon.setBounds(new Rectangle(350, 2, 147, 20));

		scpBumonTre.setBounds(new Rectangle(4, 6, 225, 230));
		scpBumonTre.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpBumon.getViewport().add(lstBumon, null);
		scpBumonTre.getViewport().add(treBumon, null);
		btnKensaku.setText("OK(F5)");
		btnKensaku.setForeground(Color.white);
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnKensaku.setMargin(new Insets(1, 1, 1, 1));
		btnKensaku.setBounds(new Rectangle(10, 450, 110, 20));
		btnReset.setText("条件リセット(F7)");
		btnReset.setForeground(Color.white);
		btnReset.setMargin(new Insets(1, 1, 1, 1));
		btnReset.setBounds(new Rectangle(140, 450, 110, 20));
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBounds(new Rectangle(270, 450, 110, 20));
		btnHelp.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setText("キャンセル(F12)");
		btnCancel.setForeground(Color.white);
		btnCancel.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setBounds(new Rectangle(400, 450, 110, 20));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		setTitleProperty();

		lblStatus.setText("伝票ｽﾃｰﾀｽ");
		lblStatus.setBounds(new Rectangle(10, 267, 256, 20));
		lblStatus.setBackground(new Color(213, 205, 229));
		lblStatus.setOpaque(false);
		lblStatus.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		pnlStatusFGSub.setBounds(new Rectangle(75, 267, 295, 28));
		pnlStatusFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlStatusFGSub.setLayout(null);
		pnlStatusFGSub.setBackground(new Color(213, 205, 229));
		pnlStatusFGSub.setOpaque(false);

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

		chkHojoOpen.setFont(CAcConstant.FONT_BODYLITERAL);
		chkHojoOpen.setText("<html>補助科目管理しているすべての<br />科目で補助科目を表示</html>");
		chkHojoOpen.setBounds(new Rectangle(21, 305, pnlNendoFGSub.getWidth(), 34));
		chkHojoOpen.setOpaque(false);
		chkHojoOpen.setForeground(CAcConstant.COLOR_FOREG_BLUE);


		//文字色
		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radYenTani0.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radYenTani1000.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//構成
		pnlFG.add(imgPnlBar, null);
		imgPnlBar.add(lblTitle, null);
		contentPnl.add(pnlFG,  null);

		pnlFG.add(pnlFGSub, null);
		pnlFG.add(pnlNendoFGSub);
		pnlFG.add(lblKikanTitle, null);

		pnlNendoFGSub.add(radKessan1, null);
		pnlNendoFGSub.add(radKessan2, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlNendoFGSub.add(lblKessanTitle, null);

		pnlFG.add(pnlZeiFGSub);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);

		pnlFG.add(pnlTanniFGSub);
		pnlTanniFGSub.add(radYenTani0, null);
		pnlTanniFGSub.add(radYenTani1000, null);

		// A Swing component has only one parent, so the later add of pnlBumonFGSub to pnlFGSub is
		// where it actually ends up.
		pnlFG.add(pnlBumonFGSub);
		pnlFGSub.add(chkBumonTre, null);
		pnlFGSub.add(cmbPatternBumon, null);
		pnlFGSub.add(pnlBumonFGSub, null);
		pnlBumonFGSub.add(scpBumonTre, null);
		pnlFGSub.add(lblMessage);

		//ラジオボタンをグループにセット
		grpZei.add(radZeikomi, false);
		// These defaults are temporary: dispContents sets the tax, unit and closing-entry radios
		// again when the dialog first activates.
		grpZei.add(radZeinuki, true);
		grpYenTani.add(radYenTani0, true);
		grpYenTani.add(radYenTani1000, false);
		//デフォルトをセット
		grpKessan.add(radKessan1, false);
		grpKessan.add(radKessan2, true);
		// The slip-status label and radios are added to the panel only when approval is usable.
		// Otherwise they exist but never show, and KensakuShori ignores them.
		if(mOutStatus) {
			pnlFGSub.add(lblStatus, null);
			pnlFGSub.add(pnlStatusFGSub, null);

			pnlStatusFGSub.add(radStatusAll, null);
			pnlStatusFGSub.add(radStatusHonDenpyo, null);
		}
		pnlFGSub.add(chkHojoOpen, null);
		//各ボタン
		pnlFG.add(btnKensaku, null);
		pnlFG.add(btnReset, null);
		pnlFG.add(btnHelp, null);
		pnlFG.add(btnCancel, null);

		//イベントリスナを追加
		this.addWindowListener(new WindowAdapter() {
			// Runs on every activation; this_WindowActivated uses FirstFlg to act only once.
			public void windowActivated(WindowEvent e) {
				this_WindowActivated(e);
			}
		});
		// The field group routes Enter, focus, change and confirm events to the handlers below.
		// The value returned from onEntered is used as the next focus target.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				return onEnteredShori(e);
			}
			public void onFocusGet(SyreLiaEvent e) {
				OnFocusGetShori(e);
			}
			public void onFocusLost(SyreLiaEvent e) {
				OnFocusLostShori(e);
			}
			public void onChanged(SyreLiaEvent e) {
				OnChangedShori(e);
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
			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}
			public void onConfirm(SyreLiaEvent e) {
				onConfirmShori(e);
			}
		});

		//画面調整
		this.setResizable(false);
		// Centres the dialog once its size is known; showDlg centres it again after the resizer
		// runs.
		this.setMyLocation();

		//会計年度の選択肢
		cmbNendo.setModel(NendoInfo.getComboModel());

	}

	//部門ツリーの設定
	private void setPatternBumonTree() {
        // When the restriction has a non-null but empty input-department list, the tree is cleared
        // and the method returns before the enable states below are updated.
        if(InputRestrict.getInpBumonCDs() != null &&
           InputRestrict.getInpBumonCDs().size() == 0) {
            treBumon.setModel((CAbsRefTree) null);
            return;
        }
		// 部門マスター
		CPatternRec pt = (CPatternRec) cmbPatternBumon.getSelectedItem();
		// With no pattern selected, the tree model is cleared instead of built.
		if(pt != null) {
			BumonTree = getMyBumonTree(pt.ID, svNendo);
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		}
		else
			treBumon.setModel((CAbsRefTree) null);

		// The tree, its scroll pane and the pattern combo are enabled only while "部門別に出力" is
		// checked.
		treBumon.setEnabled(chkBumonTre.isSelected());
		scpBumonTre.setEnabled(treBumon.isEnabled());
		cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
	}
    /**
     * Users with full authority get the whole department tree of the pattern for svNendo's period.
     * Other users get the sub-tree rooted at their summary department, found by looking up
     * getSumBumonCD in the pattern's department table. svNendo must be set before this is called.
     */
    private CRefTree getMyBumonTree(String patternID, CAcNendo kaikeNendo) {
        if(InputRestrict.hasAllAuthority())
            return CRefTables.getBumonTree(patternID, svNendo.Period);
        else {
            CRefTree tmp = CRefTables.getBumonTree(patternID, svNendo.Period);
            String sumBumonCD = InputRestrict.getSumBumonCD();

            CBumonRec sumBumon = (CBumonRec) CRefTables.getBumon(patternID).get(sumBumonCD);
            return tmp.getSubTree(sumBumon);
        }
    }

	/**
	 * Rebuilds the department choices for the selected fiscal year, keyed by its start date
	 * (kishu). Because getBumonType returns BUMON_SUM, the input-department list is skipped and
	 * only the pattern combo is refreshed. setBumonTre relies on BumonPatternArray being filled
	 * here first.
	 */
	private void setChangeModel() {
        CDateRec kishu = ((CAcNendo) cmbNendo.getSelectedItem()).getKishu();
        //部門項目に関する処理
        int type = getBumonType();
        // Any type other than the two codes returns before the pattern combo is touched.
        switch(type) {
        case BUMON_INP:
            //入力部門選択肢
            CRefArray inpBumons = CRefTables.getInpBumon(kishu);
            if(inpBumons == null)
                BumonArray = null;
            else
                BumonArray = inpBumons.getMatchedArray(InputRestrict.getInpBumonCDs());
            //選択肢がある場合のみモデルセット
            if(BumonArray != null)
                lstBumon.setModel(BumonArray);
            else
                lstBumon.setModel(new CRefArray());
            break;
        case BUMON_SUM:
        	break;
    	default:
    		return;
        }

        //部門集計パターン選択肢
        CRefArray pts = CRefTables.getPattern(kishu);
        if(pts == null)
            BumonPatternArray = null;
        else
            BumonPatternArray = pts.getMatchedArray(InputRestrict.getPatternCD());

        //ユーザーのデフォルトID取得
        if(InputRestrict.hasAllAuthority())
            DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
        else
            DefPattrenBumonID = InputRestrict.getPatternCD();

        //部門集計選択肢がある場合のみモデルセット
        if(BumonPatternArray != null && BumonPatternArray.getSize() > 0) {
            // The default pattern is selected when it is among the matched patterns; otherwise the
            // first entry is selected. A null or empty default ID also selects index 0.
            cmbPatternBumon.setModel(BumonPatternArray.getComboModel());

            if(DefPattrenBumonID != null && !DefPattrenBumonID.equals("")) {
                DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
                //ユーザーのデフォルト集計パターンがあれば選択状態とする
                if(DefPattrenBumon != null)
                    cmbPatternBumon.setSelectedItem(DefPattrenBumon);
                else
                    cmbPatternBumon.setSelectedIndex(0);
            }
            else
                cmbPatternBumon.setSelectedIndex(0);
        }
        else {
            // With no patterns for the year, the combo gets the shared default model and the tree
            // is emptied.
            cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
            treBumon.setModel((CAbsRefTree) null);
        }
    }
    /**
     * Fixed mode selector that every switch on department type in this class reads.
     */
    private int getBumonType() {
        //部門集計のみ
        return BUMON_SUM;
    }
	/**
	 * ダイアログを閉じる
	 */

	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		Result = false;
		dispose();
	}

	/**
	 * Closing the window by its frame counts as cancel: Result becomes false and the dialog is
	 * disposed.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	/**
	 * super.show blocks because the dialog is modal, so Result is read only after OK, Cancel or
	 * close has disposed the dialog.
	 */
	public boolean showDlg() {
		if(resizer != null)
			resizer.resize2(this);

		this.setMyLocation();
		super.show();
		return Result;
	}

	/**
	 * 検索ボタン押下時の処理
	 */
	private void btnKensaku_entered() {
		// On failure the dialog stays open and Result is unchanged; on success the new mySelInfo
		// is stored as the search conditions before closing.
		if (this.KensakuShori()) {
			Result = true;
			setSearchJoken(mySelInfo);
			this.dispose();
		}
	}

	/**
	 * リセットボタン押下時の処理
	 */
	private void btnReset_entered() {
		reset();
	}

	/**
	 * キャンセルボタン押下時の処理
	 */
	private void btnCancel_entered() {
		Result = false;
		this.dispose();
	}

	/**
	 * ヘルプボタン押下時の処理
	 */
	private void btnHelp_entered() {
		btnHelp.requestFocus();
		// Help topic ID passed as-is to the help viewer.
		CHelpTopics.showHelp(1010010010256L);
	}

	/**
	 * Enteredイベントを処理します
	 * @param ev SyreLiaEventオブジェクト
	 * @return 次のフォーカス先
	 */
	private JComponent onEnteredShori(SyreLiaEvent ev) {
		// OK and Cancel leave NextCompo as it was, because the dialog closes (or KensakuShori sets
		// it); Reset sends focus back to the fiscal-year combo.
		if (ev.Source == btnKensaku) {
			//検索ボタン押下
			btnKensaku_entered();
		} else if (ev.Source == btnReset) {
			//リセットボタン押下
			btnReset_entered();
			NextCompo = this.cmbNendo;
		} else if (ev.Source == btnHelp) {
			//ヘルプボタン押下
			btnHelp_entered();
			NextCompo = btnHelp;
		} else if (ev.Source == btnCancel) {
			//キャンセルボタン押下
			btnCancel_entered();
		}
		// Returns null after onConfirmShori cleared it, unless a branch or validation set it.
		return NextCompo;
	}

	/**
	 * OnFocusGetイベントを処理します
	 * @param ev SyreLiaEventオブジェクト
	 */
	private void OnFocusGetShori(SyreLiaEvent ev) {
		// The repaint makes paint redraw the highlight around the newly focused field.
		CurrentField = ev.Source;
		this.repaint();
	}

	/**
	 * OnFocusLostイベントを処理します
	 * @param ev SyreLiaEventオブジェクト
	 */
	private void OnFocusLostShori(SyreLiaEvent ev) {
	}

	/**
	 * OnChangedイベントを処理します
	 * @param ev SyreLiaEventオブジェクト
	 */
	private void OnChangedShori(SyreLiaEvent ev) {
		//会計年度コンボ変更時
        boolean chgNendo = ev.Source == cmbNendo
                      & svNendo != (CAcNendo) cmbNendo.getSelectedItem();
        // chgNendo compares object references and is true only when the event comes from cmbNendo
        // and a different CAcNendo object is selected. The end month is then reset to the month of
        // that year's end date (getKimatsu), and the tax radio follows the year's AcZeikomi.
        if(chgNendo) {
			svNendo = (CAcNendo) cmbNendo.getSelectedItem();
            //部門選択肢のセット
            setChangeModel();
            //終了月度に期末の月度をセット
            CAcNendo currentNendo = (CAcNendo) cmbNendo.getSelectedItem();
    		CDateRec kimatsu = currentNendo.getKimatsu();
    		int gatsudo = NendoInfo.getGatsudo(kimatsu);
    		txtEnddenmm.setText(Integer.toString(gatsudo));
    		setchkBumonEnabled();
    		setPatternBumonTree();

    		//税区分
    		grpZei.setSelected((currentNendo.AcZeikomi)? radZeikomi:radZeinuki);
		}
        // svNendo is synced to the combo on every change event, even when the year branch did not
        // run.
        svNendo = (CAcNendo) cmbNendo.getSelectedItem();
        boolean enableState = false;
        // Each checkbox toggles the enabled state of its own list or tree, so unchecking disables
        // the list or tree but keeps its selection.
        if(ev.Source == chkBumon) {
            enableState = chkBumon.isSelected()? true : false;
            lstBumon.setEnabled(enableState);
            scpBumon.setEnabled(enableState);
        }
        else if(ev.Source == chkBumonTre) {
            enableState = chkBumonTre.isSelected()? true : false;
            lstBumon.setEnabled(enableState);
            scpBumon.setEnabled(enableState);
            treBumon.setEnabled(enableState);
            scpBumonTre.setEnabled(enableState);
    		cmbPatternBumon.setEnabled(enableState);
        }
        //集計パターン選択肢変更時
        else if(ev.Source == cmbPatternBumon) {
            //部門選択ツリーを生成
            setPatternBumonTree();
            //ツリーを再描画
            treBumon.repaint();
        }
	}

	//部門選択の使用可否を会計年度の部門管理に合わせる
	private void setchkBumonEnabled() {
        // Matches department controls to whether the selected year has department management
        // (isBumonKanri).
        CAcNendo currentNendo = (CAcNendo) cmbNendo.getSelectedItem();
        boolean enableState = currentNendo.isBumonKanri();
        int type = getBumonType();
        switch(type) {
        case BUMON_INP:
    		chkBumon.setEnabled(enableState);
    		chkBumon.setAcEditable(enableState);
    		//選択解除
    		if(!enableState) {
    			chkBumon.setSelected(false);
    		}
    		//リストは使用可能状況を維持
    		lstBumon.setEnabled(chkBumon.isSelected());
    		scpBumon.setEnabled(chkBumon.isSelected());
        // The BUMON_INP case has no break, so after adjusting the list it continues into the tree
        // handling here.
        case BUMON_SUM:
    		chkBumonTre.setEnabled(enableState);
    		chkBumonTre.setAcEditable(enableState);

			// When the year has no department management the box is unchecked. For users without
			// full authority it is forced checked and disabled, so their output is always per
			// department.
			if(!enableState) {
				chkBumonTre.setSelected(false);
			}else if(!InputRestrict.hasAllAuthority()) {
                //集計部門を権限範囲とするユーザーは部門チェック固定
				chkBumonTre.setEnabled(false);
				chkBumonTre.setSelected(true);
			}
			//ツリーは使用可能状況を維持
    		treBumon.setEnabled(chkBumonTre.isSelected());
    		scpBumonTre.setEnabled(chkBumonTre.isSelected());

			cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
			break;
    	}
	}

	/**
	 * BodyEndイベントを処理します
	 * @param code BodyEndイベントコード
	 * @param count カウント
	 * @return 常にtrue
	 */
	private boolean onBodyEndShori(int code, int count) {
		// Tells the field group the body-end key was handled; the code and count are not used.
		return true;
	}

	/**
	 * Confirmイベントを処理します
	 * @param ev SyreLiaEventオブジェクト
	 */
	private void onConfirmShori(SyreLiaEvent ev) {
		// Cleared first so only a failed check below picks a focus target; other sources get null.
		NextCompo = null;

		//Sourceをコンポーネントに変換
		Compo = (JComponent) ev.Source;
		//コンポーネント毎の処理
		if (Compo == txtEnddenmm) {
			checkDendt(Compo, ev.Command);	//月度まで
		}
	}

	/**
	 * 月度まで入力チェック
	 * @return int
	 */
	public int checkDendt(JComponent compo, String cmd) {
		// Returns 0 when the end month is valid, 7 when the field is empty or blank, and 232 when
		// the month is not in the selected fiscal year (getMonthSeq below 0). The error message is
		// shown here only for the "ENTER" command; other callers such as KensakuShori show it
		// themselves.
		int errCode = 0;

		//空のエラーチェック
		if (((CAcText) compo).getText() == null
				|| ((CAcText) compo).getText().trim().length() == 0) {
			//メッセージ表示
			errCode = 7;
			NextCompo = compo;
		}
		//月度の範囲チェック
		if (errCode == 0 && compo == txtEnddenmm) {
			CAcNendo currentNendo = (CAcNendo) cmbNendo.getSelectedItem();
			if (currentNendo != null) {
				// The value is read as a number and written back, so the field shows it in the
				// number format (for example "03" is shown as 3).
				Integer gatudo = new Integer(
						String.valueOf(((CAcKingakuText) compo).getLong()));
				//数字フォーマットによる自動補完するから
				((CAcKingakuText) compo).setLong(gatudo.intValue());
				int iGatudo = currentNendo.getMonthSeq(gatudo.intValue());
				if (iGatudo < 0) {
					errCode = 232;	//会計月度に存在しません。
					NextCompo = compo;
				}
			}
		}
		// Error codes are only returned, not shown, for commands other than "ENTER" or a null
		// command.
		if (cmd != null && cmd.equals("ENTER") && errCode != 0) {
			//メッセージ表示
			CMsgBox.show(this, errCode, "", "");
		}
		return errCode;
	}

	/**
	 * リセット処理
	 */
	private void reset() {
		// Clears the list selection and then shows the defaults for an empty condition.
		lstBumon.clearSelection();
		dispContents(null);
	}


	/**
	 * Only the input-department list follows chkBumon here; the tree is handled by
	 * setchkBumonEnabled.
	 */
	private void setAllEnabled() {
		lstBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());
	}
	/**
	 * データを表示します
	 */
	private void dispContents(CSelInfo selInfo) {
        // A null or empty condition selects the current fiscal year, clears both department boxes
        // and selects "含む" for closing entries. It also selects the default summary department and
        // takes the tax choice from the year's AcZeikomi.
        if(selInfo == null || selInfo.SelElements.size() <= 0) {
			checkNendoInfo();

			//部門集計
			chkBumon.setSelected(false);
		    chkBumonTre.setSelected(false);
			grpKessan.setSelected(radKessan1);
			lstBumon.clearSelection();
			setDefSumBumon();
			grpZei.setSelected((svNendo.AcZeikomi)? radZeikomi:radZeinuki);
		}
		else {
			// Records whether a summary-department element was found, so the default department is
			// applied only when none was.
			boolean exitBumon = false;
			int cont = selInfo.SelElements.size();
			// The period element is handled first and on its own, because setKikan sets svNendo
			// and setChangeModel fills BumonPatternArray. setBumonTre in the next loop needs both.
			// Only the first period element is used.
			for(int i = 0; i < cont; i++) {
				CSelElement selElement = selInfo.SelElements.get(i);
				if(selElement.SelType == 1) {	//期間
					CSelDate selDate = (CSelDate)selElement;
					//年度、期間
					setKikan(selDate);
					//月度まで
					txtEnddenmm.setText(String.valueOf(selDate.getEnd().getMonth()));
					//決算仕訳を含むか
					grpKessan.setSelected((selDate.IncludeKessan)? radKessan1:radKessan2);

                    //部門選択肢のセット
                    setChangeModel();
					// The end-month text set here replaces the one setKikan wrote from getGatsudo.
					break;
				}
			}
			// SelType codes: 16 summary departments, 20 tax ("1" means tax included), 50 slip
			// status, 30 trial-balance options. Other types are ignored.
			for(int i = 0; i < cont; i++) {
				CSelElement selElement = selInfo.SelElements.get(i);
				if(selElement.SelType == 16) {	//集計部門
					setBumonTre(selElement);
					exitBumon = true;
				}
				else if(selElement.SelType == 20) {	//税込/税抜
					CSelEnum selEnum = (CSelEnum)selElement;
					if(selEnum.get(0).toString().equals("1"))
						grpZei.setSelected(radZeikomi);
					else
						grpZei.setSelected(radZeinuki);
				} else if(selElement.SelType == 50) {	//伝票ステータス
					CSelDenpyoStatus selEnum = (CSelDenpyoStatus) selElement;
					// The "all" radio is chosen only when PENDING, APPROVAL and DENIAL are all
					// present; any other mix shows "本伝のみ".
					if(selEnum.hasPENDING() && selEnum.hasAPPROVAL() && selEnum.hasDENIAL())
						grpStatus.setSelected(radStatusAll);
					else
						grpStatus.setSelected(radStatusHonDenpyo);
				} else if(selElement.SelType == 30) {	//試算表
					chkHojoOpen.setSelected(((CSelShisanhyo)selElement).getHojoOpen());
				}
			}
			// The yen unit comes from the user's saved setting, not from selInfo: 1 selects yen
			// and any other value selects thousand yen.
			int yenTani = CUtilSaveSearchJoken.getMyInfoYenTani(this, LogInfo);
			IsYenTani0 = ( yenTani == 1 )? true : false;
			grpYenTani.setSelected((IsYenTani0)? radYenTani0:radYenTani1000);


			if(!exitBumon)
				setDefSumBumon();
		}
		// Enable states are reapplied after the values are set, so the controls match the checkbox
		// states and the year's department management.
		setAllEnabled();
		//部門集計
		setchkBumonEnabled();
	}
	/**
	 * 会計期間を設定
	 */
	private void setKikan(CSelDate date) {
		// Copies the period into DateRange, the closing-entry radio and the end month, then
		// selects the fiscal year containing the start date.
		CDateRec begin = date.getStart();
		CDateRec end = date.getEnd();
		DateRange = new CDateRange(begin, end);
		if (date.getIncludeKessan())
			grpKessan.setSelected(radKessan1);
		else
			grpKessan.setSelected(radKessan2);
		//終了月度
		if (end != null) {
			// A null end leaves the end-month field as it was.
			txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(end)));
		}
		if (date.SelMode == 30)
			FlgDate = 0;
		else if (date.SelMode == 50)
			FlgDate = 1;
		// The fiscal year is looked up from the period start, and svNendo follows whatever the
		// combo ends up selecting.
		cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(begin));
		cmbNendo.repaint();				//会計年度の持つ期間を表示する
		svNendo = (CAcNendo) cmbNendo.getSelectedItem();
	}

	/**
	 * 現在の会計年度の情報がある場合それを表示、なければブランク表示を行う
	 */
	private void checkNendoInfo() {
		//カレントの会計年度が取得できたか
		CAcNendo currentNendo = NendoInfo.getCurrentNendo();
        // A new CDateRec is taken to be today's date, and it decides the default end month.
        CDateRec today = new CDateRec();

        // When today is inside the current year, the end month is today's month; otherwise the
        // field is left blank and OK will fail check code 7.
        if(currentNendo.Period.inRange(today)) {
            int gatsudo = NendoInfo.getGatsudo(today);
            txtEnddenmm.setText(Integer.toString(gatsudo));
        }
        else
            txtEnddenmm.setText("");

        cmbNendo.acSetSelectedItem(currentNendo);
        cmbNendo.repaint();				//会計年度の持つ期間を表示する
        svNendo = (CAcNendo) cmbNendo.getSelectedItem();

        //部門選択肢のセット
        setChangeModel();
	}

	/**
	 * デフォルトの集計部門を設定します。
	 */
	private void setDefSumBumon() {
        // Only users without full authority get a preselected department: the root of their
        // restricted tree, which is their summary department.
        if(InputRestrict.hasAllAuthority())
			return;

		// BumonTree is null until setPatternBumonTree has built it, and then nothing is selected.
		if (BumonTree != null) {
			Object sumBumon = BumonTree.getRoot();
			treBumon.setSelectionPath(new TreePath(sumBumon));
		}
	}

	/**
	 * 部門集計を設定します。
	 */
	private void setBumonTre(CSelElement selElement) {
		// Checks and enables the per-department output, selects the saved pattern, rebuilds the
		// tree for it and then restores the saved department selection.
		String pattern = ((CSelSumBumon)selElement).PatternID;
		chkBumonTre.setEnabled(true);
		chkBumonTre.setSelected(true);
		treBumon.setAcEditable(true);
		treBumon.setEnabled(true);

		// Looks the pattern up in BumonPatternArray, so setChangeModel must already have run for
		// the current year.
		cmbPatternBumon.setSelectedItem(BumonPatternArray.get(pattern));
		setPatternBumonTree();

		// The first returned path is scrolled into view; a null result clears nothing and scrolls
		// nowhere.
		TreePath[] paths = getSumBumon(selElement, BumonTree, svNendo.getKishu());
		treBumon.setSelectionPaths(paths);
		if(paths != null && paths.length > 0)
			treBumon.scrollPathToVisible(paths[0]);//一番上
	}

	/**
	 * Turns the codes in a summary-department element into tree paths. Each entry's first string
	 * is looked up in the pattern's department table for kishu. Codes not in the table or not on
	 * the tree are skipped, and null is returned when none match.
	 */
	private TreePath[] getSumBumon(CSelElement selElement, CAbsRefTree tree, CDateRec kishu) {
        int size = ((CSelEnum)selElement).size();

        CRefRec bumon = null;
        TreePath[] treePaths1 = null;
        TreePath[] treePaths = new TreePath[size];
        int cnt = 0;
		CRefArray bumons = CRefTables.getBumon(((CSelSumBumon)selElement).PatternID, kishu);
		// Matching paths are packed at the front of treePaths, and cnt counts them.
		for(int i = 0; i < size; i++) {
			String bumonCD = ((String[])((CSelEnum)selElement).get(i))[0];
			bumon = bumons.get(bumonCD);
			if(bumon == null)
				continue;
            TreePath path = tree.getPathToRoot(bumon);
            if(path != null)
            	treePaths[cnt++] = path;
        }

        // With 3 codes of which 1 is unknown, size is 3 and cnt is 2, so the two paths are copied
        // into a new array of length 2. When all match, the full array is returned as is.
        if(cnt != 0) {
            treePaths1 = new TreePath[cnt];
            if(size == cnt)
                treePaths1 = treePaths;
            else {
	            for(int i1 = 0; i1 < cnt; i1++)
	                treePaths1[i1] = treePaths[i1];
            }
            return treePaths1;
        }
        else {
            return null;
        }
	}

	/**
	 * 検索処理
	 */
	public boolean KensakuShori() {
		// Builds a new CSelInfo from the controls, in this order: period, trial-balance headings,
		// tax, optional summary departments, slip status. It returns false and keeps the dialog
		// open when the end month or the department selection is invalid.
		int errCode1 = 0;
		CSelElement selElement = null;
		mySelInfo = new CSelInfo();

		CAcNendo currentNendo = (CAcNendo) cmbNendo.getSelectedItem();

		//****日付チェック****
		//月度まで入力チェック
		errCode1 = checkDendt(txtEnddenmm, null);
		// Validation errors are shown here because checkDendt shows them only for the "ENTER"
		// command.
		if (errCode1 != 0) {
			CMsgBox.show(this, errCode1, "", "");
			return false;
		}
		//選択された会計年度の最初の月度
		int seq = (currentNendo.getKishu().getMonth() == currentNendo.BeginMonth)? 0:1;
		// The period runs from the start of that month to the end of the end month entered, both
		// in the year's term number (getKiNo).
		CDateRec stDate = NendoInfo.getGesho(currentNendo.getKiNo(), currentNendo.getKishu().getMonth() + seq);

		// Safe to parse here because checkDendt has already rejected a blank or out-of-year month.
		Integer enddenmm = new Integer(txtEnddenmm.getText());
		CDateRec edDate = NendoInfo.getGetsumatsu(currentNendo.getKiNo(), enddenmm.intValue());

		// Mode 50 is the same mode that setKikan maps to FlgDate 1 when the condition is read
		// back.
		selElement = new CSelDate(50, stDate, edDate);
		((CSelDate)selElement).setIncludeKessan(true);

		// Closing entries are included unless "含まない" (radKessan2) is selected.
		boolean kessanflag = isInstanceofKessanFrm();
		if(kessanflag)
			((CSelDate)selElement).setIncludeKessan(false);

		mySelInfo.SelElements.add(selElement);

		// The unit choice is saved per user right away, so a write failure is only printed and
		// does not stop the search.
		if(grpYenTani.getButton() == radYenTani0)
			IsYenTani0 = true;
		else
			IsYenTani0 = false;

		try{
            CUtilSaveSearchJoken.writeMyInfoYenTani(this, (IsYenTani0)? 1: 2, LogInfo);
		} catch(CAcException ex) {ex.printStackTrace();}

		// Only heading records whose range covers the selected year's period are listed.
		CSelShisanhyo selShisanM = new CSelShisanhyo();
		int siz = m_ShisanMidashiArray.size();
		for(int i = 0; i < siz; i++) {
			CShisanMidashiRec mid = (CShisanMidashiRec) m_ShisanMidashiArray.get(i);

			//選択された会計年度の期間内の試算見出しのみが対象
			if(mid.onRange(currentNendo.Period)) {
				// Headings flagged IsSeizoGenka are dropped when the year has no SeizoGKanri.
				if(mid.IsSeizoGenka && !currentNendo.SeizoGKanri)
					continue;
				// Each heading adds the value formed from its Type and IndexOfFukuhyo.
				selShisanM.add(mid.Type + mid.IndexOfFukuhyo);
			}
		}
		// The sub-account display flag is carried inside the trial-balance element; dispContents
		// reads it back from SelType 30.
		selShisanM.setHojoOpen(chkHojoOpen.isSelected());
		mySelInfo.SelElements.add(selShisanM);


	    // "1" marks tax-included totals and "0" tax-excluded; dispContents reads back "1" as tax
	    // included.
	    CSelZeikomi selZeikomi = new CSelZeikomi();
	    if(grpZei.getButton() == radZeikomi)
	        selZeikomi.add("1");
	    else
	        selZeikomi.add("0");
        mySelInfo.SelElements.add(selZeikomi);
        CRefRec pt;
        // Department elements are added only when the per-department box is checked; an unchecked
        // box adds none.
        int type = getBumonType();
        switch(type) {
        case BUMON_INP:
    		if(chkBumon.isSelected()) {
    			//****部門チェック****
    			if(lstBumon.isSelectionEmpty()) {
                    //権限内の全入力部門を設定する
                    if(!InputRestrict.hasAllAuthority() && BumonArray != null) {
        			    CSelBumon selBumon = new CSelBumon();
                        int cnt = BumonArray.size();
                        for(int i = 0; i < cnt; i++)
        				    selBumon.add(BumonArray.get(i).ID);

        				mySelInfo.SelElements.add(selBumon);
                    }
				}
				else {
					CSelBumon selBumon = new CSelBumon();
					Object[] dispBumon = lstBumon.getSelectedValues();
					for(int i = 0; i < dispBumon.length; i++) {
						selBumon.add(((CRefRec) dispBumon[i]).ID);
					}
					mySelInfo.SelElements.add(selBumon);
				}
    		}
    		break;
        case BUMON_SUM:
    		// A checked box with nothing selected in the tree shows message 8, moves focus to the
    		// tree and fails the search.
    		if(chkBumonTre.isSelected()) {
                Object[] sumBumon = null;
                if(treBumon.isSelectionEmpty()) {
                    CMsgBox.show(this, 8, "部門別に出力する", "CPkSiteiFrm");
                    NextCompo = treBumon;
                    return false;
                }
                // The selected departments are converted from BumonTree, and the element gets the
                // current pattern ID so setBumonTre can select the pattern again later.
                CSelSumBumon selSumBumon = CSelGetSupport.getSelSumBumon(BumonTree, treBumon);
    			pt = (CRefRec)cmbPatternBumon.getSelectedItem();
    			if(pt != null)
                    selSumBumon.PatternID = pt.ID;
    			// An empty conversion result adds no department element.
    			if(selSumBumon != null && selSumBumon.size() > 0)
    				mySelInfo.SelElements.add(selSumBumon);
    		}
    		break;
    	default:
    		break;
    	}
	    //選択項目に伝票ステータスを追加
	    CSelDenpyoStatus selDenpyoStatus = new CSelDenpyoStatus();
	    // Status 2 is the default and is always used when approval is unusable. Status 7 is used
	    // only when the "all" radio is selected.
	    if(mOutStatus) {//承認機能が使用可能な場合だけ
	    	selDenpyoStatus.setDenpyoStatus(2);
		    if(radStatusHonDenpyo.isSelected())
		        selDenpyoStatus.setDenpyoStatus(2);
		    else if(radStatusAll.isSelected())
		        selDenpyoStatus.setDenpyoStatus(7);
	    }
	    else
	        selDenpyoStatus.setDenpyoStatus(2);
	    mySelInfo.SelElements.add(selDenpyoStatus);

		return true;
	}

	/**
	 * 決算仕訳を含まない場合trueを返します
	 */
	private boolean isInstanceofKessanFrm() {
		if (grpKessan.getButton() == radKessan1)
			return false;
		else
			return true;
	}

	/**
	 * Walks refBumonTree depth-first from node and adds IDs where shiwakeTaisho is true: leaf
	 * children first, then the node itself after all of its descendants. For example, a parent A
	 * with leaves B and C adds B, C, then A when all three qualify. The same selBumon is filled
	 * and returned.
	 */
	private CSelBumon getBumonRec(CRefRec node, CSelBumon selBumon) {
		int cnt = refBumonTree.getChildCount(node);
		CRefRec rec = null;
		// A child that has children is recursed into, and its own ID is added at the end of that
		// recursive call.
		for (int i = 0; i < cnt; i++) {
			rec = (CRefRec) refBumonTree.getChild(node, i);
			if (refBumonTree.getChildCount(rec) != 0) {
				getBumonRec(rec, selBumon);
			}
			else {
				if (rec != null)
					if (((CBumonRec) rec).shiwakeTaisho())
						selBumon.add(rec.ID);
			}
		}
		// A null node adds no ID of its own, but its children are still walked first.
		if (node != null)
			if (((CBumonRec) node).shiwakeTaisho())
				selBumon.add(node.ID);

		return selBumon;
	}

	/**
	 * 画面を中央に表示するための処理
	 */

	void setMyLocation() {
		// The size is clamped to the screen before centring, so the origin never goes negative.
		// For example, a 522x505 dialog on a 1920x1080 screen is placed at (699, 287).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

    /**
     * Function keys mirror the buttons: F5 OK, F7 reset (focus back to the year combo), F1 help,
     * and F12 or Escape cancel.
     */
    void this_keyPressed(KeyEvent e) {
    	if (e.getKeyCode() == KeyEvent.VK_F5) {
			//検索ボタン押下
			btnKensaku_entered();
		} else if (e.getKeyCode() == KeyEvent.VK_F7) {
			//リセットボタン押下
            btnReset_entered();
            NextCompo = this.cmbNendo;
		} else if (e.getKeyCode() == KeyEvent.VK_F1) {
			//ヘルプボタン押下
			btnHelp_entered();
		} else if (e.getKeyCode() == KeyEvent.VK_F12
               | e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			//キャンセルボタン押下
			btnCancel_entered();
		}
    }

	/**
	 * Before any field has had focus, the fiscal-year combo is treated as current.
	 */
	private JComponent getCurrentCompo(){
		if (CurrentField != null)
			return (JComponent)CurrentField;
		else
			return cmbNendo;

	}

	/**
	 * The normal painting is done first and the current-field marker is drawn over it.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	/**
	 * Runs on each activation, such as when focus returns from a message box or help window.
	 * FirstFlg lets the conditions be displayed once only.
	 */
	void this_WindowActivated(WindowEvent e) {
		if (FirstFlg == true) {
			//元の選択条件を表示
			dispContents(mySelInfo);
			FirstFlg = false;
		}
	}

	/**
	 * Every size request, including the 522x505 in jbInit, is enlarged by the offsets from
	 * getAdjustSize.
	 */
	public void setSize(Dimension d) {
		// Width and height offsets are added to the requested size.
		int[] ofs = CAcConstant.getAdjustSize(this);

		super.setSize(new Dimension(d.width + ofs[0], d.height + ofs[1]));
	}
}
