/*
 * Runs a modal dialog that registers one new business-partner master record and hands it back to
 * the caller. The caller builds the dialog and then calls showDlg, which seeds a fresh
 * CBzTorihikisakiMst, places the window near the anchor component, and blocks until the dialog is
 * disposed. While the dialog is open, the field group pnlFG routes each field confirmation into
 * onConfirmShori, which copies trimmed text into the shared Mst. It routes button presses into
 * onEnteredShori, whose NextCompo result names the component to go to next. Register closes the
 * dialog only after errCheck passes. Cancel, Escape and the window close box all null Mst, so
 * showDlg returns null in those cases.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.MstRec.CBzTorihikisakiMst;

import AcMst.CSumBumonTreeRestrictDlg;

import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CBzTorihikisakiDlg extends JDialog {
	private final static long serialVersionUID = 1L;

	//オブジェクト
	private CBzTorihikisakiMst Mst;
	/**
	 * Anchor component: setMyLocation places the dialog just below it, or just above it when there
	 * is no room below.
	 */
	private JComponent Compo;
	/**
	 * Default text used to prefill both name fields, each cut to its own Shift_JIS limit; when it
	 * is null, the name fields start empty.
	 */
	private String DefText;
	/**
	 * Only tested for being null or empty, in checkKanaky, to decide whether focus skips straight
	 * to the usage-period combo.
	 */
	private String InpBumoncd;
	private JFrame motoframe;
	private boolean IsModified = false; //部門が変更されたかを格納する
	/**
	 * Component to move to after an event; onEnteredShori returns it, and the handlers set it to
	 * the field that failed a check.
	 */
	private JComponent NextCompo;
	/**
	 * Last component reported by a focus-get event; paint draws the current-field highlight around
	 * it.
	 */
	private Object CurrentField;
	JPanel contentPane;

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	//テキスト
	CAcText txtSeishikiMeisho = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtHyojiMeisho = new CAcText(CAcText.IN_JAPANESE);
	CAcFilteringText txtNumberKey = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcFilteringText txtKanaKey = new CAcFilteringText(CAcFilteringText.KANA_NUMBER);
	CAcFilteringText txtRomanKey = new CAcFilteringText(CAcFilteringText.ROMAN_ONLY);
	CAcText txtSumBumon = new CAcText();
	CAcCombo cmbYukoKikan = new CAcCombo();

	//ボタン
	CAcButton btnToroku = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnSettei = new CAcButton();

	//ラベル
	JLabel lblSeishikiMeisho = new JLabel(); //略称
	JLabel lblNumberKey = new JLabel();
	JLabel lblKanaKey = new JLabel();
	JLabel lblRomanKey = new JLabel();
	JLabel lblErrMsg = new JLabel();
	JLabel lblSeimeisho = new JLabel(); //正式名称
	JLabel lblYukoKikan = new JLabel();
	JLabel lblSumBumon = new JLabel();
	/**
	 * Read once when the dialog is built; it decides the preset summary department and whether the
	 * Settei button does anything.
	 */
	private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
	/**
	 * Set in setFirstState when the user lacks full authority and no summary department could be
	 * resolved; btnSettei_entered then returns at once.
	 */
	private boolean ismukoSumbumon = false;

	private CResizer resizer = null;

	/**
	 * Stores the arguments and builds the UI; any exception from jbInit or pnlFG.setup is only
	 * printed, so the dialog object is still returned.
	 */
	public CBzTorihikisakiDlg(JFrame fr, JComponent c, String strDefText, String inpBumoncd,
			CResizer resizer) {
		super(fr, true);
		// Needed so that processWindowEvent receives WINDOW_CLOSING and can treat the close box as
		// Cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			motoframe = fr;
			Compo = c;
			DefText = strDefText;
			InpBumoncd = inpBumoncd;

			this.resizer = resizer;

			jbInit();
			pnlFG.setup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays out every control with absolute bounds inside three nested panels. It registers the
	 * field-group listener that forwards each event to this class's *Shori methods, and the key
	 * listener for Escape and F1.
	 */
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		// The width is 800 + 224 = 1024. This call goes through the overridden setSize, so border
		// sizes are added on top.
		this.setSize(new Dimension(800 + extendstoW1024, 170));
		this.setResizable(false);
		this.setTitle("取引先マスタ登録");

		pnlFG.setBodyInterval(20);

		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 800 + extendstoW1024, 170));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);

		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGSub.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 104));
		pnlFGSub.setLayout(null);

		pnlFGBdSub.setBounds(new Rectangle(8, 10, 783 + extendstoW1024, 87));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL_MID);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());

		txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
		txtNumberKey.setFont(CAcConstant.FONT_CHAR);
		txtNumberKey.setBounds(new Rectangle(55, 33, 89, 20));
		txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
		txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
		txtSeishikiMeisho.setBounds(new Rectangle(146, 33, 263, 20));
		txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
		txtHyojiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
		txtHyojiMeisho.setBounds(new Rectangle(411, 33, 173, 20));
		txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
		txtKanaKey.setFont(CAcConstant.FONT_CHAR);
		txtKanaKey.setBounds(new Rectangle(586, 33, 65, 20));
		txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtSumBumon.setFont(CAcConstant.FONT_CHAR);
		txtSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtSumBumon.setBounds(new Rectangle(653, 33, 103, 20));
		// Read-only here: the summary department can only be chosen through the Settei button's
		// tree dialog.
		txtSumBumon.setAcEditable(false);
		btnSettei.setText("設定");
		btnSettei.setBounds(756, 33, 48, 20);
		btnSettei.setBackground(Color.white);
		btnSettei.setMargin(CAcConstant.MARGIN_CHAR);
		cmbYukoKikan.setBounds(new Rectangle(806, 33, 158, 20));
		lblNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
		lblNumberKey.setBorder(BorderFactory.createLineBorder(Color.black));
		lblNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
		lblNumberKey.setText("取引先ｺｰﾄﾞ");
		lblNumberKey.setBounds(new Rectangle(55, 9, 89, 21));
		lblNumberKey.setOpaque(true);
		lblNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblNumberKey.setForeground(Color.white);

		lblSeimeisho.setForeground(Color.white);
		lblSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblSeimeisho.setOpaque(true);
		lblSeimeisho.setBounds(new Rectangle(146, 9, 263, 21));
		lblSeimeisho.setText("正式名称");
		lblSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
		lblSeimeisho.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSeishikiMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSeishikiMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSeishikiMeisho.setHorizontalAlignment(SwingConstants.CENTER);
		lblSeishikiMeisho.setText("略称");
		lblSeishikiMeisho.setBounds(new Rectangle(411, 9, 173, 21));
		lblSeishikiMeisho.setOpaque(true);
		lblSeishikiMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblSeishikiMeisho.setForeground(Color.white);
		lblKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKanaKey.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
		lblKanaKey.setText("カナ検索");
		lblKanaKey.setBounds(new Rectangle(586, 9, 65, 21));
		lblKanaKey.setOpaque(true);
		lblKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKanaKey.setForeground(Color.white);

		lblSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSumBumon.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSumBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblSumBumon.setText("集計部門");
		lblSumBumon.setBounds(new Rectangle(653, 9, 150, 21));
		lblSumBumon.setOpaque(true);
		lblSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblSumBumon.setForeground(Color.white);

		lblYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYukoKikan.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYukoKikan.setHorizontalAlignment(SwingConstants.CENTER);
		lblYukoKikan.setText("使用期間");
		lblYukoKikan.setBounds(new Rectangle(806, 9, 158, 21));
		lblYukoKikan.setOpaque(true);
		lblYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYukoKikan.setForeground(Color.white);

		lblErrMsg.setFont(CAcConstant.FONT_CHAR);
		lblErrMsg.setBorder(BorderFactory.createLoweredBevelBorder());
		lblErrMsg.setHorizontalAlignment(SwingConstants.LEFT);
		lblErrMsg.setBounds(new Rectangle(55, 57, 230, 20));
		lblErrMsg.setBackground(CAcConstant.COLOR_ERRMSGLBL);
		lblErrMsg.setOpaque(true);
		lblErrMsg.setVisible(false);

		setMaxKetasu();

		btnToroku.setText("登録");
		btnToroku.setBounds(new Rectangle(283, 112, 112, 26));
		btnToroku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnToroku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setText("キャンセル");
		btnCancel.setBounds(new Rectangle(418, 112, 112, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ヘルプ（F1）");
		btnHelp.setBounds(new Rectangle(553, 112, 112, 26));
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);
		pnlFGBdSub.add(txtNumberKey, null);
		pnlFGBdSub.add(lblNumberKey, null);
		pnlFGBdSub.add(lblSeimeisho, null);
		pnlFGBdSub.add(txtSeishikiMeisho, null);
		pnlFGBdSub.add(txtHyojiMeisho, null);
		pnlFGBdSub.add(lblSeishikiMeisho, null);
		pnlFGBdSub.add(lblErrMsg, null);
		pnlFGBdSub.add(lblKanaKey, null);
		pnlFGBdSub.add(txtKanaKey, null);
		pnlFGBdSub.add(lblSumBumon, null);
		pnlFGBdSub.add(txtSumBumon, null);
		pnlFGBdSub.add(btnSettei, null);
		pnlFGBdSub.add(cmbYukoKikan, null);
		pnlFGBdSub.add(lblYukoKikan, null);
		// Gives the field group its error label, which setErrMsgLabel and onFocusLostshori show
		// and erase through pnlFG.
		pnlFG.setErrMsg(lblErrMsg);

		pnlFG.add(btnToroku, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {

			@Override
			public JComponent onEntered(SyreLiaEvent e) {
				return onEnteredShori(e);
			}

			@Override
			public void onFocusGet(SyreLiaEvent e) {
				onFocusGetShori(e);
			}

			@Override
			public void onFocusLost(SyreLiaEvent e) {
				onFocusLostshori(e);
			}

			@Override
			public void onChanged(SyreLiaEvent e) {
				onChangedShori(e);
			}

			@Override
			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}

			@Override
			public void onConfirm(SyreLiaEvent e) {
				onConfirmShori(e);
			}

			// Returning false from onCopy, onPaste and onCut turns down all three clipboard
			// actions for this dialog.
			@Override
			public boolean onCopy() {
				return false;
			}

			@Override
			public boolean onPaste() {
				return false;
			}

			@Override
			public boolean onCut() {
				return false;
			}
		});

		pnlFG.addFgKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent event) {
				this_keyPressed(event);
			}
		});
	}

	/**
	 * The superclass runs first; then closing the window is handled exactly like pressing Cancel,
	 * so showDlg returns null.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnCancel_entered(null);
		}
	}

	/**
	 * Blocks in show() because the dialog is modal. It returns Mst as left by the buttons: the
	 * filled record after Register, or null after Cancel, Escape or close.
	 */
	public CBzTorihikisakiMst showDlg() {
		if (resizer != null) {
			resizer.resize2(this);
		}
		setFirstState();
		setMyLocation();
		this.show();

		return Mst;
	}

	/**
	 * Builds the initial record. The code is the next free number, the kana and roman keys are
	 * empty, and only the current period is marked as used. The summary department is preset from
	 * the input restriction when department management is on and the user lacks full authority.
	 */
	private void setFirstState() {
		setTitle(getTitle());
		Mst = new CBzTorihikisakiMst();

		// The default text is cut to the same Shift_JIS byte limits that setMaxKetasu puts
		// on the two name fields.
		if (DefText != null) {
			Mst.SeishikiMeisho = CSjis.rigthTrimAsSJis(DefText, CAcConstant.KETA_SEIMEISHO_BZTORIHIKI);
			Mst.HyojiMeisho = CSjis.rigthTrimAsSJis(DefText, CAcConstant.KETA_HYOJIMEISHO_BZTORIHIKI);
			txtSeishikiMeisho.setText(Mst.SeishikiMeisho);
			txtHyojiMeisho.setText(Mst.HyojiMeisho);
		}

		Mst.NumberKey = getNextNumberKey();
		txtNumberKey.setText(Mst.NumberKey);
		Mst.RomanKey = "";
		Mst.KanaKey = "";

		Mst.setUsedKonki(true);
		Mst.setUsedZenki(false);
		Mst.setUsedKako(false);
		cmbYukoKikan.setModel(Mst.getYukokikanCM());

		if (CAppInfo.getAppInfo().isBumonKanri()) {
			// With full authority nothing is preset, and the user picks freely through Settei.
			if ((Mst.PatternCD == null || Mst.SumBumonCD == null) && !InputRestrict.hasAllAuthority()) {
				Mst.PatternCD = InputRestrict.getPatternCD();
				Mst.SumBumonCD = InputRestrict.getSumBumonCD();
				String[] ids = CRefArray.getSumBumonCDs(new CRefTables(),
						InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());
				// The department record is attached only when the restriction's pattern and
				// department codes resolve to at least one summary department; otherwise it stays
				// null, which later sets ismukoSumbumon.
				if (ids != null && ids.length > 0) {
					Mst.SumBumon = (CBumonRec) CRefTables.getBumon(
							InputRestrict.getPatternCD()).get(InputRestrict.getSumBumonCD());
				} else {
					Mst.SumBumon = null;
				}
			}
		} else {
			// Without department management the summary department cannot be set at all.
			btnSettei.setEnabled(false);
		}
		if (!InputRestrict.hasAllAuthority() && null == Mst.SumBumon) {
			ismukoSumbumon = true;
		}
		if (null != Mst.SumBumon) {
			txtSumBumon.setText(Mst.SumBumon.HyojiMeisho);
		}
	}

	/**
	 * Scans every raw business-partner record, parses each ID as a long and returns the largest
	 * value plus one. For example, IDs "3", "12" and "7" give "13", and an empty table gives "1"
	 * because max starts at 0.
	 */
	private String getNextNumberKey() {
		CRefArray rl = CRefTables.getRawBZTorihikisaki();

		int len = rl.size();
		long max = 0;
		long dw = 0;

		for (int i = 0; i < len; i++) {
			dw = CSjis.parseLong(rl.get(i).ID);
			if (max < dw) {
				max = dw;
			}
		}

		return Long.toString(max + 1);

	}

	/**
	 * Name limits come from shared constants, which setFirstState also uses to cut the default
	 * text. The code field is capped at 12 characters.
	 */
	public void setMaxKetasu() {
		txtSeishikiMeisho.setMaxLen(CAcConstant.KETA_SEIMEISHO_BZTORIHIKI);
		txtHyojiMeisho.setMaxLen(CAcConstant.KETA_HYOJIMEISHO_BZTORIHIKI);
		txtNumberKey.setMaxLen(12);
		txtKanaKey.setMaxLen(CAcConstant.KETA_KANAKEY);
	}

	/**
	 * Starts just below the anchor. If the dialog would run past the bottom of the screen, it
	 * moves above the anchor: with the anchor at y=600 and 20 high, a 200-high dialog and a 768
	 * screen, y goes from 620 to 620 - 200 - 20 = 400.
	 */
	void setMyLocation() {
		Point p = CCommon.getContainerPos(Compo);
		p.y += Compo.getHeight();

		Dimension size = this.getSize();
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();

		if (p.x + (int) size.getWidth() > scrSize.getWidth()) {
			p.x = (p.x - (int) size.getWidth()) + Compo.getWidth();
		}
		if (p.y + (int) size.getHeight() > scrSize.getHeight()) {
			p.y = (p.y - (int) size.getHeight()) - Compo.getHeight();
		}

		//横位置はmotoframeに合わせる
		Point fp = CCommon.getContainerPos(motoframe);
		// The final x is always the parent frame's x, so only the vertical result of the
		// adjustment above is applied.
		setLocation(fp.x, p.y);
	}

	public void setModified(boolean f) {
		IsModified = f;
	}

	/*--- ここから先はイベント関係 ---*/
	public boolean onBodyEndShori(int row, int col) {
		return true;
	}

	/**
	 * Dispatches by event source. Register, Cancel and Settei leave NextCompo as their handlers
	 * set it, while Help pins it to btnHelp so focus stays on that button.
	 */
	public JComponent onEnteredShori(SyreLiaEvent event) {
		if (event.Source == btnToroku) {
			btnToroku_entered(event);
		} else if (event.Source == btnCancel) {
			btnCancel_entered(event);
		} else if (event.Source == btnHelp) {
			btnHelp_entered(event);
			NextCompo = btnHelp;
		} else if (event.Source == btnSettei) {
			btnSettei_entered(event);
		}
		return NextCompo;
	}

	/**
	 * Opens the summary-department tree dialog, limited by the user's input restriction. The
	 * current pattern and department are passed as the selection only when both are set. "No
	 * restriction" can be chosen only with full authority.
	 */
	private void btnSettei_entered(SyreLiaEvent event) {
		if (ismukoSumbumon) {
			return;
		}
		String selectedPatternCD = null;
		String selectedSumBumonCD = null;
		if (Mst.PatternCD != null && Mst.SumBumonCD != null) {
			selectedPatternCD = Mst.PatternCD;
			selectedSumBumonCD = Mst.SumBumonCD;
		}

		//部門パターン画面表示

		CSumBumonTreeRestrictDlg dlg = new CSumBumonTreeRestrictDlg(this, txtSumBumon,
				selectedPatternCD, selectedSumBumonCD, InputRestrict.getPatternCD(),
				InputRestrict.getSumBumonCD(), resizer == null ? null : (CResizer) resizer
						.clone());
		dlg.setcanSelectSeigenNashi(InputRestrict.hasAllAuthority());
		CSumBumonTreeRestrictDlg.SumBumonRestrictRec bumonRec = dlg.showDlg();

		// An unchanged result leaves both Mst and the text field alone.
		if (!dlg.hasChanged()) {
			return;
		}
		// A null result means the selection was cleared, so both codes go back to null and the
		// field is emptied.
		if (bumonRec == null) {
			txtSumBumon.setText("");
			Mst.SumBumonCD = null;
			Mst.PatternCD = null;
		} else {
			txtSumBumon.setText(bumonRec.Bumon.HyojiMeisho);
			Mst.SumBumonCD = bumonRec.Bumon.ID;
			Mst.PatternCD = bumonRec.PatternID;
		}
		// After a change, focus moves on to the usage-period combo and the record is flagged as
		// modified.
		NextCompo = cmbYukoKikan;
		setModified(true);
	}

	/**
	 * The dialog closes only when every check passes; otherwise it stays open with NextCompo on
	 * the failing field.
	 */
	private void btnToroku_entered(SyreLiaEvent event) {
		if (finalCheck()) {
			dispose();
		}
	}

	private boolean finalCheck() {
		if (errCheck()) {
			return false;
		}
		return true;
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure, showing its message and
	 * pointing NextCompo at that field. The order is: empty code (244), code equal to zero (181),
	 * empty official name (16), empty display name (17). It returns true when an error was found.
	 */
	private boolean errCheck() {
		if (Mst.NumberKey == null || CSjis.AcTrim(Mst.NumberKey).equals("")) {
			NextCompo = txtNumberKey;
			CMsgBox.show(this, 7, CMessages.getMessage(244), "CBzTorihikisakiDlg");
			return true;
		}

		// A code made only of zeros, such as "000", parses to 0 and is refused here even though
		// checkCodeky stored it.
		if (Long.parseLong(CSjis.AcRightTrim(Mst.NumberKey)) == 0) {
			NextCompo = txtNumberKey;
			CMsgBox.show(this, 7, CMessages.getMessage(181), "CBzTorihikisakiDlg");
			return true;
		}

		if (Mst.SeishikiMeisho == null || CSjis.AcTrim(Mst.SeishikiMeisho).equals("")) {
			NextCompo = txtSeishikiMeisho;
			CMsgBox.show(this, 7, CMessages.getMessage(16), "CBzTorihikisakiDlg");
			return true;
		}

		if (Mst.HyojiMeisho == null || CSjis.AcTrim(Mst.HyojiMeisho).equals("")) {
			NextCompo = txtHyojiMeisho;
			CMsgBox.show(this, 7, CMessages.getMessage(17), "CBzTorihikisakiDlg");
			return true;
		}

		return false;
	}

	private void btnCancel_entered(SyreLiaEvent event) {
		btnCancel.requestFocus();
		// Nulling Mst is what makes showDlg return null; onConfirmShori also tests it so that late
		// confirm events do nothing.
		Mst = null;
		dispose();
	}

	private void btnHelp_entered(SyreLiaEvent event) {
		btnHelp.requestFocus();
		CHelpTopics.showHelp(1000010050001L, "一件登録_マスタ登録");
	}

	/**
	 * Any error message shown for a field is cleared as soon as focus leaves it.
	 */
	public void onFocusLostshori(SyreLiaEvent event) {
		pnlFG.eraseErrMsg();
	}

	public void onFocusGetShori(SyreLiaEvent event) {
		//フォーカスを得たコンポーネントを記憶し、枠を描き直す
		CurrentField = event.Source;
		repaint();
	}

	public void onChangedShori(SyreLiaEvent event) {
	}

	/**
	 * NextCompo is reset first, so it stays null unless a check below points somewhere.
	 */
	public void onConfirmShori(SyreLiaEvent event) {
		NextCompo = null;
		//ダイアログが閉じられている間に変化させない対策
		if (Mst == null) {
			return;
		}
		if (event.Source == txtSeishikiMeisho) {
			checkSeishikiMeisho(event);
		} else if (event.Source == txtHyojiMeisho) {
			checkHyojimeisho(event);
		} else if (event.Source == txtNumberKey) {
			checkCodeky(event);
		} else if (event.Source == txtKanaKey) {
			checkKanaky(event);
		} else if (event.Source == txtRomanKey) {
			checkRomanky(event);
		}
	}

	/**
	 * A blank official name shows a required-field error and stores "". Otherwise the
	 * right-trimmed text is stored: "ABC商事  " becomes "ABC商事".
	 */
	private void checkSeishikiMeisho(SyreLiaEvent event) {
		if (CSjis.AcTrim(txtSeishikiMeisho.getText()).equals("")) {
			setErrMsgLabel(txtSeishikiMeisho, "必須入力です");
			Mst.SeishikiMeisho = "";
		} else {
			Mst.SeishikiMeisho = CSjis.AcRightTrim(txtSeishikiMeisho.getText());
		}
		// An empty display name is filled from the official name, so typing only the official name
		// satisfies both required checks.
		if (CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
			txtHyojiMeisho.setText(Mst.SeishikiMeisho);
			Mst.HyojiMeisho = txtHyojiMeisho.getText();
		}
	}

	private void checkHyojimeisho(SyreLiaEvent event) {
		if (CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
			setErrMsgLabel(txtHyojiMeisho, "必須入力です");
			Mst.HyojiMeisho = "";
		} else {
			Mst.HyojiMeisho = CSjis.AcRightTrim(txtHyojiMeisho.getText());
		}
	}

	/**
	 * Blank input stores "" and flags the field. A zero value such as "0" shows message 181 but is
	 * still stored; errCheck refuses it later.
	 */
	private void checkCodeky(SyreLiaEvent event) {
		if (CSjis.AcTrim(txtNumberKey.getText()).equals("")) {
			setErrMsgLabel(txtNumberKey, "必須入力です");
			Mst.NumberKey = "";
		} else {
			if (Long.parseLong(CSjis.AcRightTrim(txtNumberKey.getText())) == 0) {
				setErrMsgLabel(txtNumberKey, CMessages.getMessage(181));
			}
			Mst.NumberKey = CSjis.AcRightTrim(txtNumberKey.getText());
		}
	}

	private void checkKanaky(SyreLiaEvent event) {

		if (CSjis.AcTrim(txtKanaKey.getText()).equals("")) {
			Mst.KanaKey = "";
		} else {
			Mst.KanaKey = CSjis.AcRightTrim(txtKanaKey.getText());
		}

		// Without a department code the summary-department controls are skipped and focus jumps to
		// the usage-period combo; with one, NextCompo stays null.
		if (InpBumoncd == null || InpBumoncd.length() == 0) {
			NextCompo = cmbYukoKikan;
		}
	}

	private void checkRomanky(SyreLiaEvent event) {
		if (CSjis.AcTrim(txtRomanKey.getText()).equals("")) {
			Mst.RomanKey = "";
		} else {
			Mst.RomanKey = CSjis.AcRightTrim(txtRomanKey.getText());
		}
	}

	private void setErrMsgLabel(JComponent comp, String strMessage) {
		NextCompo = comp;
		pnlFG.showErrMsg(strMessage);
	}

	/**
	 * Before any focus event, the display-name field is treated as current for the highlight.
	 */
	private JComponent getCurrentCompo() {
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		}
		return txtHyojiMeisho;
	}

	/**
	 * The current-field highlight is drawn over the normal painting, which is why onFocusGetShori
	 * calls repaint.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	/**
	 * Extra width added to the dialog and its panels, bringing the 800-pixel base layout up to
	 * 1024.
	 */
	private int extendstoW1024 = 224;

	/**
	 * Escape acts as Cancel and F1 acts as Help, both without a triggering event, which is why
	 * those handlers accept null.
	 */
	public void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			//強制的に「キャンセル」ボタンを押したことにする。
			btnCancel_entered(null);
		} else if (e.getKeyCode() == KeyEvent.VK_F1) {
			//強制的に「ヘルプ」ボタンを押したことにする。
			btnHelp_entered(null);
		}
	}

	/**
	 * Every size set on this dialog, including the one in jbInit, is enlarged by the two values
	 * from CAcConstant.getAdjustSize: the first is added to the width and the second to the
	 * height.
	 */
	public void setSize(Dimension size) {
		int[] borderSizes = CAcConstant.getAdjustSize(this);
		super.setSize(new Dimension(size.width + borderSizes[0], size.height + borderSizes[1]));
	}

}
