/*
 * Shows link-source import records in a 17-row scrolling grid, lets the user choose per row
 * whether to import and whether to use a past transaction-date range, then imports voucher records
 * through CAcMoneyLookManager and saves them. The display button loads rows into MyArray on a wait
 * dialog, sets each row's default mode and flag, and pads the grid with blank records. Checkbox
 * and date edits reach the records through onChangedShori and onConfirmShori. F8 validates the
 * flagged rows, runs update() on a wait dialog, and stores three result strings in ResultMessages
 * for the dialog that F6 can reopen. Much of the code shares the field Mst as the "current record"
 * and uses TopIndex[Bodysu] as the offset from screen row to record index.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;
import AcData.CMstArray;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.CMoneyLookTorikomiMst;

import WelneVio.WelneVio.CCnvDenConst;
import WelneVio.AcWebAPI.AcMoneyLook.CAcMoneyLookManager;

import AcMst.CAcMstFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.CStringUtils;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;

public class CCnvMoneyLookFrm extends CAcMstFrm {

	private static final long serialVersionUID = 1L;

	//ContentPane
	private JPanel contentPane;

	//Component
	private CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	private CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	private CAcButton btnMLLogin = new CAcButton();
	private CAcButton btnHyoji = new CAcButton();

	private JLabel lblKouzaSym = new JLabel();
	private JLabel lblExecDate = new JLabel();
	private JLabel lblResult = new JLabel();
	private JLabel lblLastUpdTime = new JLabel();
	private JLabel lblTrgDate = new JLabel();
	private JLabel lblExecFlg = new JLabel();

	private CAcText txtKouzaSym = new CAcText(CAcText.IN_JAPANESE);
	private CAcText txtExecDate = new CAcText(CAcText.IN_ASCII);
	private CAcText txtResult = new CAcText(CAcText.IN_JAPANESE);
	private CAcText txtLastUpdTime = new CAcText(CAcText.IN_ASCII);
	private CAcCheckBox chkExecKB = new CAcCheckBox();
	private CAcRefText txtTrgSttDate = new CAcRefText();
	private CAcRefText txtKara = new CAcRefText(CAcText.IN_JAPANESE);
	private CAcRefText txtTrgEndDate = new CAcRefText();
	private CAcCheckBox chkExecFlg = new CAcCheckBox();

	private JScrollBar bodyScrollBar = new JScrollBar();

	//明細行数
	private final int MaxMeisai = 17;

	//ヘッダーコンポーネント
	private JLabel lblAttention = new JLabel();

	//ボディーコンポーネント
	private CAcText[] txtkouzasym = new CAcText[MaxMeisai];
	private CAcText[] txtexecdate = new CAcText[MaxMeisai];
	private CAcText[] txtresult = new CAcText[MaxMeisai];
	private CAcText[] txtlastupdtime = new CAcText[MaxMeisai];
	private CAcCheckBox[] chkexeckb= new CAcCheckBox[MaxMeisai];
	private CAcRefText[] txttrgsttdate = new CAcRefText[MaxMeisai];
	private CAcRefText[] txtkara = new CAcRefText[MaxMeisai];
	private CAcRefText[] txttrgenddate = new CAcRefText[MaxMeisai];
	private CAcCheckBox[] chkexecflg = new CAcCheckBox[MaxMeisai];

	//MenuBar
	private JMenuBar jMenuBar1 = new JMenuBar();
	private JMenu menFile = new JMenu();
	private JMenuItem meiKaishi = new JMenuItem();
	private JMenuItem meiClose = new JMenuItem();
	private JMenu menEdit = new JMenu();
	private JMenuItem meiCopy = new JMenuItem();
	private JMenuItem meiTrim = new JMenuItem();
	private JMenuItem meiPaste = new JMenuItem();
	private JMenuItem meiShowlog = new JMenuItem();
	private JMenuItem meiTorikeshi = new JMenuItem();
	private JMenu menHelp = new JMenu();
	private JMenuItem meiHelp = new JMenuItem();
	private JMenuItem meiVersion = new JMenuItem();

	//Data Field
	private CMstArray MyArray;
	/**
	 * Current record shared by dispLine, dispBlankLine, setMeisaiEditable, createNewMst and the
	 * event handlers. Callers must point it at the right record before calling those methods,
	 * because they read and write it rather than taking a record argument.
	 */
	private CMoneyLookTorikomiMst Mst;
	/**
	 * Title, header line and detail text of the last import, filled by update(). It stays null
	 * until the first F8 run, which is why islocalF6enabled checks it.
	 */
	private String[] ResultMessages = null;
	/**
	 * Record count returned by MyArray.read. It is written from the wait-dialog worker and read
	 * afterwards on the calling side.
	 */
	int cntRead = 0;

	/**
	 * Registers the listener before init so that reads started later can update the scrollbar. A
	 * CAcException from setup is wrapped in CAcInstanceException and rethrown; any other exception
	 * is only printed, and construction finishes.
	 */
	public CCnvMoneyLookFrm() throws CAcInstanceException {
		try {
			MyArray = new CMstArray();
			myArrayListenerShori();
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.initializeMst();
			MyArray.init(1104, COperationInfo.getPgID(this));
			jbInit();
			pnlFG.setup();
		} catch (CAcException ex) {
			throw new CAcInstanceException(ex);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void myArrayListenerShori() {

		MyArray.addEventListener(new IThreadListener() {

			// Keeps the scrollbar range in step as records arrive while MyArray is still
			// receiving.
			public void onRead(int count) {
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
			}

			// On close, the scrollbar gets its final range and the thread-end handling receives
			// the exception, if any.
			public void onClosed(CAcException e) {
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(e);
			}
		});
	}

	//Component の初期化
	public void jbInit() throws Exception {
		// Uses absolute positions. Each column's x is 8 plus the widths of the columns to its
		// left: 8, 148, 276, 368, 496, 708. Header labels are one pixel narrower than their column
		// to leave a gap.
		int LinY;

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("ＭＬ明細データ取込");
		pnlFG.setBodyInterval(20);
		pnlFG.setBounds(new Rectangle(-4, 0, 806, 588));
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);

		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setOpaque(true);
		pnlFGHdSub.setBounds(new Rectangle(15, 50, 765, 38));
		pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHdSub.setLayout(null);

		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(0, 90, 790, 390));
		pnlFGSub.setLayout(null);

		pnlFGBdSub.setBounds(new Rectangle(15, 5, 765, 377));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		btnMLLogin.setFont(CAcConstant.FONT_CHAR);
		btnMLLogin.setOpaque(true);
		btnMLLogin.setMargin(new Insets(2, 0, 2, 0));
		btnMLLogin.setText("ML 自動ﾛｸﾞｲﾝ");
		btnMLLogin.setBounds(new Rectangle(35, 9, 80, 21));
		btnMLLogin.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnMLLogin.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(140, 9, 80, 21));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		lblAttention.setText("<html>連携元(口座)が赤字の場合、取り込むことは出来ません。 <br> " + "ML連携マスタ登録とMoneyLookの登録情報をご確認下さい。</html>");
		lblAttention.setBounds(350, 0, 360, 41);
		lblAttention.setForeground(Color.red);

		LinY = 5;
		jbInit_Label(lblKouzaSym, new Rectangle(8, LinY, 140 - 1, 21), "連携元(口座)");
		jbInit_Label(lblExecDate, new Rectangle(8 + 140, LinY, 128 - 1, 21), "前回実行日時");
		jbInit_Label(lblResult, new Rectangle(8 + 140 + 128, LinY, 92 - 1, 21), "前回結果");
		jbInit_Label(lblLastUpdTime, new Rectangle(8 + 140 + 128 + 92, LinY, 128 - 1, 21), "ML最終更新日時");
		// The 212-pixel date-range header spans four row controls: the mode checkbox (32), start
		// date (80), separator (20) and end date (80), which add up to 32+80+20+80 = 212.
		jbInit_Label(lblTrgDate, new Rectangle(8 + 140 + 128 + 92 + 128, LinY, 212 - 1, 21), "取引日(過去分)指定");
		jbInit_Label(lblExecFlg, new Rectangle(8 + 140 + 128 + 92 + 128 + 212, LinY, 32 - 1, 21), "取込");

		LinY = 27;
		jbInit_Text(txtKouzaSym, new Rectangle(8, LinY, 140 + 0, 20), JLabel.LEFT, false);
		jbInit_Text(txtExecDate, new Rectangle(8 + 140, LinY, 128 + 0, 20), JLabel.CENTER, false);
		jbInit_Text(txtResult, new Rectangle(8 + 140 + 128, LinY, 92 + 0, 20), JLabel.CENTER, false);
		jbInit_Text(txtLastUpdTime, new Rectangle(8 + 140 + 128 + 92, LinY, 128 + 0, 20), JLabel.CENTER, false);
		jbInit_Check(chkExecKB, new Rectangle(8 + 140 + 128 + 92 + 128, LinY, 32, 20));
		// Only the two date fields are created editable. The display columns pass false.
		jbInit_Text(txtTrgSttDate, new Rectangle(8 + 140 + 128 + 92 + 128 + 32, LinY, 80 + 0, 20), JLabel.LEFT, true);
		jbInit_Text(txtKara, new Rectangle(8 + 140 + 128 + 92 + 128 + 32 + 80, LinY, 20 + 0, 20), JLabel.CENTER, false);
		jbInit_Text(txtTrgEndDate, new Rectangle(8 + 140 + 128 + 92 + 128 + 32 + 80 + 20, LinY, 80 + 0, 20), JLabel.LEFT, true);
		// The import checkbox sits at 8+140+128+92+128+32+80+20+80 = 708, under the header label
		// at the same x, and ends at 740, where the scrollbar starts.
		jbInit_Check(chkExecFlg, new Rectangle(8 + 140 + 128 + 92 + 128 + 32 + 80 + 20 + 80, LinY, 32, 20));
		txtKara.setHorizontalAlignment(JLabel.CENTER);

		bodyScrollBar.setBounds(new Rectangle(740, 27, 18, 340));
		bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		pnlFG.setBodyInterval(20);

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});

		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});

		meiShowlog.setMnemonic('S');
		meiShowlog.setText("結果表示（S）");
		meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiShowlog.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiShowLog_actionPerformed(e);
			}
		});

		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("リセット（K）");
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});

		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});

		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});

		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		// Slot 0 of each column array holds the designed row's component, so screen row 0 and
		// these named fields are the same objects.
		txtkouzasym[0] = txtKouzaSym;
		txtexecdate[0] = txtExecDate;
		txtresult[0] = txtResult;
		txtlastupdtime[0] = txtLastUpdTime;
		chkexeckb[0] = chkExecKB;
		txttrgsttdate[0] = txtTrgSttDate;
		txtkara[0] = txtKara;
		txttrgenddate[0] = txtTrgEndDate;
		chkexecflg[0] = chkExecFlg;

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFGHdSub.add(btnMLLogin, null);
		pnlFGHdSub.add(btnHyoji, null);
		pnlFGHdSub.add(lblAttention, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);

		pnlFGBdSub.add(lblKouzaSym, null);
		pnlFGBdSub.add(lblExecDate, null);
		pnlFGBdSub.add(lblResult, null);
		pnlFGBdSub.add(lblLastUpdTime, null);
		pnlFGBdSub.add(lblTrgDate, null);
		pnlFGBdSub.add(lblExecFlg, null);

		pnlFGBdSub.add(txtkouzasym, null);
		pnlFGBdSub.add(txtexecdate, null);
		pnlFGBdSub.add(txtresult, null);
		pnlFGBdSub.add(txtlastupdtime, null);
		pnlFGBdSub.add(chkexeckb, null);
		pnlFGBdSub.add(txttrgsttdate, null);
		pnlFGBdSub.add(txtkara, null);
		pnlFGBdSub.add(txttrgenddate, null);
		pnlFGBdSub.add(chkexecflg, null);
		pnlFGBdSub.add(bodyScrollBar, null);
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiShowlog);
		menEdit.add(meiTorikeshi);
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);

		setMaxKetasu();

		setEntryFrmItems(pnlFG, MaxMeisai, 1, btnMLLogin, chkexeckb);

		addListeners();
		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtkouzasym, false);
		pnlFG.setModeSensitive(txtexecdate, false);
		pnlFG.setModeSensitive(txtresult, false);
		pnlFG.setModeSensitive(txtlastupdtime, false);

		// The frame starts in non-edit mode and unmodified. Edit mode is switched on only after a
		// successful read in readMyArrayfromSvr.
		pnlFG.changeMode(false, null);
		setModified(false);
	}

	/**
	 * Applies the shared header style: white centred text on the literal colour.
	 */
	private static void jbInit_Label(JLabel lbl, Rectangle bd, String text) {
		lbl.setFont(CAcConstant.FONT_BODYLITERAL);
		lbl.setHorizontalAlignment(JLabel.CENTER);
		lbl.setText(text);
		lbl.setBounds(bd);
		lbl.setOpaque(true);
		lbl.setBackground(CAcConstantMst.COLOR_LITERAL);
		lbl.setForeground(Color.white);
	}

	/**
	 * Sets the common margin, font and alignment. The editable flag decides whether the user can
	 * type into the field.
	 */
	private static void jbInit_Text(CAcText txt, Rectangle bd, int align, boolean editable) {
		txt.setMargin(CAcConstant.MARGIN_CHAR);
		txt.setFont(CAcConstant.FONT_CHAR);
		txt.setHorizontalAlignment(align);
		txt.setBounds(bd);
		txt.setAcEditable(editable);
	}

	/**
	 * Gives checkboxes a white, flat-bordered, centred look that matches the text cells.
	 */
	private static void jbInit_Check(CAcCheckBox chk, Rectangle bd) {
		chk.setBounds(bd);
		chk.setOpaque(true);
		chk.setBorder(BorderFactory.createEtchedBorder());
		chk.setBackground(Color.white);
		chk.setHorizontalAlignment(JLabel.CENTER);
		chk.setBorderPaintedFlat(true);
		chk.setBorderPainted(true);
		chk.setMargin(CAcConstant.MARGIN_CHAR);
	}

	protected void setTitleLabels() {

		// The title text is set before the base class lays out the title labels.
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
		setMstFrame();
	}

	protected void setFunctionButton() {

		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);

		btnF6.setIcon(CAcConstant.IMAGE_RES);
		btnF8.setIcon(CAcConstant.IMAGE_REG3);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		super.setFunctionButton();
	}

	/**
	 * A close request disposes the frame only when assureModify agrees, so declining leaves the
	 * window open. All other window events go to the base class.
	 */
	protected void processWindowEvent(WindowEvent evt) {

		if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
			clearSelectedLine();
			if (assureModify())
				dispose();
		} else
			super.processWindowEvent(evt);
	}

	protected void setFieldToPaint() {
		super.setFieldToPaint();
		// Tells the field group that a body row runs from the mode checkbox to the import
		// checkbox, and where the record range starts.
		pnlFG.SttCompo = chkexeckb;
		pnlFG.EndCompo = chkexecflg;

		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	public void show() {
		// Draws the grid first so that every visible row has a backing record before the frame
		// appears.
		dispContents(0);
		pnlFG.changeMode(false, null);
		super.show();
	}

	//グリッド表示
	protected void dispContents(int topIndex) {

		// Focus is taken off before the rows are rewritten and restored afterwards, so that
		// pending focus-lost handling does not run against redrawn contents.
		JComponent nextcompo = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = topIndex;

		// LastMeisaiIndex is read once before the loop, so blank records appended inside the loop
		// do not count as data rows in this pass. For example, with 5 records and topIndex 0, rows
		// 0 to 4 are drawn from data and rows 5 to 16 each append a new blank record.
		int LastMeisaiIndex = MyArray.getMaxIndex();
		for (int i = 0; i < MaxMeisai; i++) {
			int MeisaiIndex = i + TopIndex[Bodysu];
			if (MeisaiIndex < LastMeisaiIndex) {
				//データが存在する時
				Mst = (CMoneyLookTorikomiMst) MyArray.get(MeisaiIndex);
				if (Mst.isBlank()) {
					dispBlankLine(i);
					continue;
				}
				dispLine(i);
			} else {
				//データが存在しない時
				//空マスタを作成して追加
				createNewMst();
				MyArray.add(Mst);
				dispBlankLine(i);
			}
		}

		setbodyScrollBar();
		pnlFG.fakeFocusGain(nextcompo);
	}

	//通常行の描画
	private void dispLine(int index) {
		// The display name is shown with the suffix from getAddStr_RenkeiType removed. An absent
		// link gives an empty name.
		String TrimString = CAcDataConstant.getAddStr_RenkeiType((byte) 1, true);
		txtkouzasym[index].setText(Mst.MLRenkei == null ? "" : Mst.MLRenkei.HyojiMeisho.replace(TrimString, ""));
		txtexecdate[index].setText(Mst.getExecDateText());
		txtresult[index].setText(Mst.getResultText());
		txtlastupdtime[index].setText(Mst.getLastUpdTimeText());
		// A mode of 2 shows the date-range checkbox ticked. Any other mode leaves it unticked.
		chkexeckb[index].setSelected(Mst.ExecKB == 2);
		txttrgsttdate[index].setText(Mst.TrgSttDate == null ? "" : Mst.TrgSttDate.format());
		txttrgenddate[index].setText(Mst.TrgEndDate == null ? "" : Mst.TrgEndDate.format());
		chkexecflg[index].setSelected(Mst.ExecFlg && !Mst.isBlank());

		txtkouzasym[index].setForeground(CAcConstant.COLOR_RMODECHAR);
		txtexecdate[index].setForeground(CAcConstant.COLOR_RMODECHAR);
		// A Result of 0 is drawn in the normal colour and any other value in red, so rows that
		// updateErrorData marked with 9 stand out.
		if (Mst.Result == 0)
			txtresult[index].setForeground(CAcConstant.COLOR_MMODECHAR);
		else
			txtresult[index].setForeground(Color.RED);
		txtlastupdtime[index].setForeground(CAcConstant.COLOR_RMODECHAR);
		chkexecflg[index].setEnabled(true);
		txttrgsttdate[index].setAcEditable(true);
		// Called with enable true before the link check below, so the restrictions for a missing
		// link override what setMeisaiEditable just enabled.
		setMeisaiEditable(index,true);
		txtkara[index].setText("～");

		//ML側に連携元が存在しなければ編集不可にする
		if (Mst.MLRenkei == null || !Mst.MLRenkei.MLExists) {
			txtkouzasym[index].setForeground(Color.red);
			txttrgsttdate[index].setAcEditable(false);
			chkexecflg[index].setEnabled(false);
		}
	}

	//空行の描画
	private void dispBlankLine(int index) {
		txtkouzasym[index].setText("");
		txtexecdate[index].setText("");
		txtresult[index].setText("");
		txtlastupdtime[index].setText("");
		chkexeckb[index].setSelected(false);
		txttrgsttdate[index].setText("");
		txttrgenddate[index].setText("");
		chkexecflg[index].setSelected(false);

		setMeisaiEditable(index,false);
		txtkara[index].setText("～");
	}

	/**
	 * Builds an empty record in Mst with empty text keys and mode 1. The caller is responsible for
	 * adding it to MyArray.
	 */
	private void createNewMst() {
		Mst = new CMoneyLookTorikomiMst();
		Mst.SeishikiMeisho = "";
		Mst.HyojiMeisho = "";
		Mst.NumberKey = "";
		Mst.KanaKey = "";
		Mst.RomanKey = "";
		Mst.ExecKB = 1;
	}

	//行単位の活性制御
	private void setMeisaiEditable(int index, boolean enable){

		String lastUpdTime = CSjis.AcTrim(txtlastupdtime[index].getText());

		//空行なら実行区分も日付も編集不可
		if (Mst.isBlank()) {
			chkexeckb[index].setAcEditable(false);
			chkexeckb[index].setEnabled(false);
			txttrgsttdate[index].setAcEditable(false);
			txttrgenddate[index].setAcEditable(false);
			txttrgenddate[index].setForeground(CAcConstant.COLOR_RMODECHAR);
			txttrgsttdate[index].setText("");

			//前回データ抽出日時が入力されている場合
		} else if (!CStringUtils.isNullOrEmpty(lastUpdTime)) {
			chkexeckb[index].setAcEditable(enable);
			chkexeckb[index].setEnabled(enable);
			boolean checked = chkexeckb[index].isSelected();

			txttrgsttdate[index].setAcEditable(enable & checked);
			txttrgenddate[index].setAcEditable(enable & checked);
			txttrgenddate[index].setForeground(CAcConstant.COLOR_MMODECHAR);
			if (!txttrgsttdate[index].getAcEditable()) {
				txttrgsttdate[index].setText("");
				Mst.TrgSttDate = null;
			}
			if (!txttrgenddate[index].getAcEditable()) {
				txttrgenddate[index].setText("");
				Mst.TrgEndDate = null;
			}
		} else {
			chkexeckb[index].setAcEditable(false);
			chkexeckb[index].setEnabled(false);
			chkexeckb[index].setSelected(true);
			Mst.ExecKB = 2;

			txttrgsttdate[index].setAcEditable(enable);
			txttrgenddate[index].setAcEditable(false);
			txttrgenddate[index].setForeground(CAcConstant.COLOR_RMODECHAR);

			CDateRec nowDate = new CDateRec();
			txttrgenddate[index].setText(nowDate.format());
			Mst.TrgEndDate = nowDate;
			// When the row is drawn disabled, the start date is cleared as well, so a locked row
			// never carries a half-entered range.
			if (!enable) {
				txttrgsttdate[index].setText("");
				Mst.TrgSttDate = null;
			}
		}

		// The import checkbox always follows enable, whichever case applied. The separator cell is
		// never editable.
		chkexecflg[index].setAcEditable(enable);
		chkexecflg[index].setEnabled(enable);
		txtkara[index].setAcEditable(false);
	}

	//-----------------------------------------------------------------------------------------------------------------
	// スクロールバー
	//-----------------------------------------------------------------------------------------------------------------

	//スクロールバーイベント
	private void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {

		// Scrolling is handled by the base class, which is expected to call dispContents with the
		// new top row.
		onScrollBarChanged(e);
	}

	private void setbodyScrollBar() {
		// Sets value to the current top row, extent to the 17 visible rows, and minimum and
		// maximum to the record range.
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	//フォーカス取得時処理
	protected void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);
		btnControl();
		clearSelectedLine();
	}

	protected boolean onBodyEndShori(int keyCode, int modifiers) {

		// Passes the record range so the base class can limit moves at the end of the body.
		return super.onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	//-----------------------------------------------------------------------------------------------------------------
	// ヘッダー部の追加処理
	//-----------------------------------------------------------------------------------------------------------------

	//表示ボタン制御
	private void setEnabledHeaderBtn(boolean enable) {
		// Turned off after a successful load and back on by clearScreen, so a new display needs a
		// reset first.
		btnHyoji.setEnabled(enable);
	}

	//-----------------------------------------------------------------------------------------------------------------
	// 読み込み＆クリア
	//-----------------------------------------------------------------------------------------------------------------

	//受信を停止してMyArrayをクリアする
	private boolean releaseLock(){
		// Receiving is stopped before clearing so the background read stops adding records while
		// MyArray is emptied. A clear failure is reported and gives false.
		MyArray.stopReceiving();
		try {
			MyArray.clearAll();
		} catch (CAcException cex) {
			CMsgBox.show(this, cex);
			return false;
		}
		return true;
	}

	/**
	 * Returns the screen to its initial state: the array is emptied, 17 blank rows are redrawn,
	 * and the header button is enabled again. IsHyoji false makes onChangedShori stop writing
	 * edits back to records.
	 */
	private void clearScreen() {

		clearSelectedLine();

		//MyArrayの初期化
		try{
			MyArray.clearAll();
		} catch (CAcException cex) {
			CMsgBox.show(this, cex);
		}

		dispContents(0);
		pnlFG.changeMode(false, null);
		setModified(false);
		ExecMode = 2;
		IsHyoji = false;
		setEnabledHeaderBtn(true);
	}

	//-----------------------------------------------------------------------------------------------------------------
	// データ更新
	//-----------------------------------------------------------------------------------------------------------------

	//空行判定
	protected boolean lineIsBlank(int index) {
		return (((CMoneyLookTorikomiMst) MyArray.get(index)).isBlank());
	}

	//実行区分と入力されている日付の整合性チェック
	private boolean lineIsErr(int index) {

		CMoneyLookTorikomiMst mst = (CMoneyLookTorikomiMst) MyArray.get(index);

		if (mst.ExecKB == 2) {

			String sttTrgDate = (mst.TrgSttDate == null ? "" : mst.TrgSttDate.format());
			String endTrgDate = (mst.TrgEndDate == null ? "" : mst.TrgEndDate.format());

			CCheckItem sttTrgDateTxt = new CFinalCheckItem(this, index, txttrgsttdate, "開始日付", sttTrgDate);
			CCheckItem endTrgDateTxt = new CFinalCheckItem(this, index, txttrgenddate, "終了日付", endTrgDate);

			return !checkTrgDate(sttTrgDateTxt, endTrgDateTxt, mst.LastUpdTime, false, true);
		}

		return false;
	}

	//一括登録前のチェック
	private boolean finalCheck() {

		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();

		//データ存在行のみのチェック
		for (int i = minIndex; i < maxIndex; i++) {

			Mst = (CMoneyLookTorikomiMst) MyArray.get(i);
			if (lineIsBlank(i))
				continue;
			else if (!Mst.ExecFlg)
				continue;
			else if (lineIsErr(i))
				return false;
		}

		return true;
	}

	/**
	 * Check item over a stored record value, used by the final check before import. setCompText
	 * does nothing, so formatted dates are not written anywhere. Errors use a message box.
	 */
	private class CFinalCheckItem extends CCheckItem {

		//Data Field
		private Component Oya;
		private int DataIndex;
		private CAcRefText[] Comps;
		private String ColumnValue;

		public CFinalCheckItem(Component oya, int index, CAcRefText[] comps, String columnName, String columnValue) {
			super(columnName);
			Oya = oya;
			Comps = comps;
			DataIndex = index;
			ColumnValue = columnValue;
		}

		public String getCheckText() {
			return ColumnValue;
		}

		public void setCompText(String value) {
		}

		public void showMessage(int msgNo, String columnName) {

			// Converts the record index to a screen row with getScrIndexReDisp so focus lands on
			// the grid cell that holds the failing value.
			int ScrIndex = getScrIndexReDisp(DataIndex);

			//テキストボックスにフォーカス設定
			Comps[ScrIndex].requestFocus();

			//errメッセージ表示
			CMsgBox.show(Oya, msgNo, columnName, "SyreLia.CCnvMoneyLookFrm");
		}
	}

	//-----------------------------------------------------------------------------------------------------------------
	// 確定イベント
	//-----------------------------------------------------------------------------------------------------------------
	//確定時処理
	protected JComponent onEnteredShori(SyreLiaEvent e) {

		// Dispatches by source and then always lets the base class decide the next component.
		if (e.Source == btnMLLogin) {
			btnMLLogin_entered(e);
		} else if (e.Source == btnHyoji) {
			btnHyoji_entered(e);
		}

		return (super.onEnteredShori(e));

	}

	//ログインボタン
	private void btnMLLogin_entered(SyreLiaEvent e) {

		try {
			//ログインボタンではIDPWがない場合はログインしない
			if (CAcMoneyLookManager.hasIDPassword()) {
				CAcMoneyLookManager.login();
			} else {
				CMsgBox.show(this, 354, "CCnvMoneyLookFrm");
			}
		} catch (CAcException cex) {
			CMsgBox.show(this, cex);
		}
		btnControl();
	}

	//表示ボタン
	private void btnHyoji_entered(SyreLiaEvent e) {

		// When the user refuses to discard unsaved changes, focus returns to the display button
		// and nothing is loaded.
		if (!assureModify()) {
			NextCompo = btnHyoji;
			return;
		}

		try {
			//IDPWがある場合のみ読み込む
			if (CAcMoneyLookManager.hasIDPassword()) {
                readMyArrayfromSvr();
            } else {
				CMsgBox.show(this, 354, "CCnvMoneyLookFrm");
			}
		} catch (CAcException cex) {
			CMsgBox.show(this, cex);
		}

	}

	//MyArrayにデータを読み込む
	private void readMyArrayfromSvr() {
		//受信停止とクリア
		releaseLock();

		CatchEx = null;
		cntRead = 0;
		setStartThread();

		CAcWait wait = new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				try {
					cntRead = MyArray.read(MaxMeisai);
				} catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		};
		wait.go();

		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(getFrame(), CatchEx);
			return;
		}

		// If records are still arriving, reading is marked as ended but receiving stays open;
		// otherwise the thread state is closed.
		if (!MyArray.isReceiving()) {
			setEndThread();
		} else {
			setEndReading();
		}

		IsHyoji = true;
		ExecMode = 2;

		// With nothing read, a message is shown and the grid keeps its old contents, although
		// IsHyoji and ExecMode are already set.
		if (cntRead <= 0) {
			CMsgBox.show(this, 4194339, "", "CCnvMoneyLookFrm");
			return;
		}

		try {
			//ML側の連携元の有無を設定する
			CAcMoneyLookManager.updateMLExists(MyArray);
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
		}

		pnlFG.changeMode(true, null);

		int MinIndex = MyArray.getMinIndex();
		int MaxIndex = MyArray.getMaxIndex();
		TopIndex[Bodysu] = MinIndex;
		int dispLineCount = 0;

		//全明細の初期化
		for (int i = MinIndex; i < MaxIndex; i++) {

			// Every record gets its defaults: with no last-update time, mode 2 and not flagged;
			// with one, mode 1 and flagged. For example, a record holding a time from a previous
			// run starts ticked for differential import.
			Mst = (CMoneyLookTorikomiMst) MyArray.get(i);
			boolean isUpdTimeNull = CStringUtils.isNullOrEmpty(Mst.LastUpdTime);

			//前回データ抽出日時の有無によって、実行区分を変更
			Mst.ExecKB = isUpdTimeNull ? (short) 2 : (short) 1;
			Mst.TrgSttUpdTime = "";
			Mst.TrgSttDate = null;
			Mst.TrgEndDate = null;

			//前回データ抽出日時が存在すれば、デフォルトでチェックを入れる
			Mst.ExecFlg = !isUpdTimeNull;

			//先頭ページ分のみ表示
			if (i < MaxMeisai) {
				// Only records with an index below 17 are drawn. dispLineCount counts the screen
				// rows used so far.
				dispLine(dispLineCount++);
			}
		}

		//空行の表示（空マスタを追加する）
		while (dispLineCount < MaxMeisai) {
			createNewMst();
			MyArray.add(Mst);
			dispBlankLine(dispLineCount++);
		}

		setbodyScrollBar();
		//最初に遷移するコンポーネントを決定する
		if (chkexeckb[0].isEnabled()) {
			chkexeckb[0].requestFocus();
			NextCompo = chkexeckb[0];
		} else {
			chkexecflg[0].requestFocus();
			NextCompo = chkexecflg[0];
		}

		setEnabledHeaderBtn(false);
		setModified(true);
		btnControl();
	}

	//ボタン制御
	protected void btnControl() {

		// The menu items mirror their buttons. F2 to F4 take the copy, cut and paste states only
		// while Shift shows the back-side function keys.
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}

		//FunctionButton
		btnF6.setEnabled(isF6enabled());
		meiShowlog.setEnabled(btnF6.isEnabled());
		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		btnF8.setEnabled(isF8enabled());
		meiKaishi.setEnabled(btnF8.isEnabled());

	}

	//F8ボタン制御
	protected boolean isF8enabled() {

		//F8共通処理の判定
		if (!super.isF8enabled())
			return false;

		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();

		//1明細でもExecFlg が立っていれば押下可
		for (int i = minIndex; i < maxIndex; i++) {
			if (((CMoneyLookTorikomiMst) MyArray.get(i)).ExecFlg)
				return true;
		}

		return false;
	}

	//-----------------------------------------------------------------------------------------------------------------
	// チェックボックス イベント
	//-----------------------------------------------------------------------------------------------------------------

	//変更時処理
	protected void onChangedShori(SyreLiaEvent e) {

		//初回のみ
		if (!isModified() & e.Index >= 0) {
			setModified(true);
		}

		// Edits are written to records only after a load. The record index is the screen row plus
		// the top row: for example, row 3 with TopIndex 17 is record 20.
		if (IsHyoji & e.Index >= 0) {
			int MeisaiIndex = e.Index + TopIndex[Bodysu];
			MyArray.update(MeisaiIndex);
			Mst = (CMoneyLookTorikomiMst) MyArray.get(MeisaiIndex);

			if (e.Source == chkexeckb) {
				//実行区分の変更はチェックボックスの状態で変わる
				checkchkexeckb(e);
			} else if (e.Source == chkexecflg) {
				checkchkexecflg(e);
			}
		}

		btnControl();
	}

	//確定時処理
	protected void onConfirmShori(SyreLiaEvent e) {

		super.onConfirmShori(e);

		MyArray.hello();

		int MeisaiIndex = e.Index + TopIndex[Bodysu];

		if (e.ChangeFlg & CurrentIndex >= 0) {
			MyArray.update(MeisaiIndex);
		}

		//範囲内ならMstを取得し、範囲外ならnullにする
		if (MyArray.getMinIndex() <= MeisaiIndex & MeisaiIndex < MyArray.getMaxIndex()) {
			Mst = (CMoneyLookTorikomiMst) MyArray.get(MeisaiIndex);
		} else {
			Mst = null;
		}

		// Only the two date fields trigger the range check when an edit is confirmed.
		if (e.Source == txttrgsttdate | e.Source == txttrgenddate) {
			checkTrgDate(e);
		}
	}

	/**
	 * Checks the live date fields of the confirmed row and then copies whatever text they hold
	 * into Mst, so a record can keep a date that failed the check. An unticked mode box clears
	 * both record dates and skips the check.
	 */
	private void checkTrgDate(SyreLiaEvent e) {

		if (Mst == null)
			return;

		boolean chkEnable = chkexeckb[e.Index].isSelected();
		if (!chkEnable) {
			//チェックが入っていなければ日付のチェックはしない
			Mst.TrgSttDate = null;
			Mst.TrgEndDate = null;
			return;
		}

		CAcRefText sttTrgDate = txttrgsttdate[e.Index];
		CAcRefText endTrgDate = txttrgenddate[e.Index];

		CCheckItem sttTrgDateTxt = new CInputCheckItem(sttTrgDate, "開始日付");
		CCheckItem endTrgDateTxt = new CInputCheckItem(endTrgDate, "終了日付");

		// When the end date was the field being confirmed, it is checked first and reports its own
		// errors. The start date is then checked without showing messages, and the other way
		// round.
		boolean isTabMove = (e.Source == txttrgenddate);
		checkTrgDate(sttTrgDateTxt, endTrgDateTxt, Mst.LastUpdTime, isTabMove, false);

		String sttDateStr = sttTrgDate.getText();
		String endDateStr = endTrgDate.getText();
		Mst.TrgSttDate = CStringUtils.isNullOrEmpty(sttDateStr) ? null : new CDateRec(sttDateStr);
		Mst.TrgEndDate = CStringUtils.isNullOrEmpty(endDateStr) ? null : new CDateRec(endDateStr);
	}

	/**
	 * Checks the first field with messages always on and the second with messages controlled by
	 * sttUpdTimeErr. It stops at the first failure and then requires start not later than end. For
	 * example, a start one day after the end gives message 176 on the end item.
	 */
	private boolean checkTrgDate(CCheckItem sttTrgDateTxt, CCheckItem endTrgDateTxt, String lastUpdTime, boolean checkEndTrgDate, boolean sttUpdTimeErr) {

		if (checkEndTrgDate) {
			if (!checkDate(endTrgDateTxt, true))
				return false;
			if (!checkDate(sttTrgDateTxt, sttUpdTimeErr))
				return false;
		} else {
			if (!checkDate(sttTrgDateTxt, true))
				return false;
			if (!checkDate(endTrgDateTxt, sttUpdTimeErr))
				return false;
		}

		String sttTrgDate = sttTrgDateTxt.getCheckText();
		String endTrgDate = endTrgDateTxt.getCheckText();
		CDateRec sttTrgDateDt = new CDateRec(sttTrgDate);
		CDateRec endTrgDateDt = new CDateRec(endTrgDate);

		//日付の大小比較
		if (sttTrgDateDt.compareTo(endTrgDateDt) > 0) {
			endTrgDateTxt.showMessage(176, "取込日付範囲");
			return false;
		}

		return true;
	}

	/**
	 * Rejects a blank value (message 7), an invalid date (3) and a date outside the input-allowed
	 * range from CAcNendoInfo (176). Messages appear only when sttUpdTimeErr is true. The return
	 * value is false on any failure.
	 */
	private boolean checkDate(CCheckItem currentTxt, boolean sttUpdTimeErr) {

		String currentStr = currentTxt.getCheckText();

		//空白はエラー
		if (CStringUtils.isNullOrEmpty(CSjis.AcTrim(currentStr))) {
			if (sttUpdTimeErr)
				currentTxt.showMessage(7);
			return false;
		}

		// The formatted text is written back before validation, so the field shows the normalised
		// form even when the date then fails.
		CDateRec currentDt = new CDateRec(currentStr);

		//整形した日付を戻す
		currentTxt.setCompText(currentDt.format());

		//妥当性チェック
		if (currentDt.checkDate() != 0) {
			if (sttUpdTimeErr)
				currentTxt.showMessage(3);
			return false;
		}

		//入力可能日チェック
		if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(currentDt)) {
			if (sttUpdTimeErr)
				currentTxt.showMessage(176);
			return false;
		}

		return true;
	}

	//実行区分チェック
	private void checkchkexeckb(SyreLiaEvent e) {

		// Ticking selects date-range mode 2 and unticking selects differential mode 1.
		// setMeisaiEditable then recomputes the row and clears dates that were locked.
		boolean checked = chkexeckb[e.Index].isSelected();

		txttrgsttdate[e.Index].setAcEditable(checked);
		txttrgenddate[e.Index].setAcEditable(checked);

		//チェックが入っていれば、実行区分は過去日付指定実行
		Mst.ExecKB = checked ? (short) 2 : (short) 1;

		setMeisaiEditable(e.Index, true);
	}

	//実行チェックチェック
	private void checkchkexecflg(SyreLiaEvent e) {

		// Copies the import tick into the record. The row's editability is then recomputed, and
		// this also changes the F8 state through btnControl in the caller.
		boolean checked = chkexecflg[e.Index].isSelected();
		Mst.ExecFlg = checked;

		setMeisaiEditable(e.Index, true);
	}

	//-----------------------------------------------------------------------------------------------------------------
	// インターフェイス
	//-----------------------------------------------------------------------------------------------------------------

	//アプリケーション終了処理
	public void dispose() {

		//受信停止
		MyArray.stopReceiving();

		MyArray.terminateMst();

		super.dispose();
	}

	//キー処理
	protected void this_keyPressed(java.awt.event.KeyEvent e) {
		// Passes the record range for key navigation and refreshes the buttons afterwards, because
		// the selection may have changed.
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
		btnControl();

	}

	//-----------------------------------------------------------------------------------------------------------------
	// ボタン処理
	//-----------------------------------------------------------------------------------------------------------------

	//ログ表示ボタン
	protected void btnF6_actionPerformed(ActionEvent e) {

		// Reopens the result of the last import. Its enabled state comes from islocalF6enabled,
		// which requires that ResultMessages has been filled.
		new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer == null ? null : (CResizer) resizer.clone()).showDlg();
		getCurrentCompo().requestFocus();
	}

	protected boolean islocalF6enabled() {
		// True only after an import produced non-empty detail text.
		return (ResultMessages != null && ResultMessages[2] != null && ResultMessages[2].length() != 0);
	}

	//リセットボタン処理
	public void btnF7_actionPerformed(ActionEvent e) {

		clearSelectedLine();

		// Resets only after the user agrees to discard changes. Otherwise focus returns to where
		// it was.
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}

		releaseLock();
		clearScreen();
		btnMLLogin.requestFocus();
	}

	//登録ボタン処理
	protected void btnF8_actionPerformed(ActionEvent e) {

		clearSelectedLine();

		//フォーカスを現在の場所に戻しておく。
		getCurrentCompo().requestFocus();
		// Nothing runs when any flagged row fails its date check. finalCheck has already shown the
		// message.
		if (!finalCheck())
			return;
		// The import starts only when the confirmation returns RTN_OK.
		if (CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}

		CatchEx = null;
		// A fresh result array is created before the worker starts, because update() writes into
		// it.
		ResultMessages = new String[3];
		setWaitCursor();
		CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					CCnvMoneyLookFrm.this.update();
				} catch (CAcException cex) {
					CatchEx = cex;
				}
			}
		};
		wait.go();

		setNormalCursor();
		// If update() threw, only the error is shown: no result dialog, and the modified state
		// stays as it was.
		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			return;
		}

		//取込結果の表示
		new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false, resizer == null ? null : (CResizer) resizer.clone()).showDlg();

		setNormalCursor();
		setModified(false);
		//取込で更新された情報を再表示
		dispContents(TopIndex[Bodysu]);
	}

	//MLデータの取込み処理
	public void update() throws CAcException{

		StringBuilder allResultStrBld = new StringBuilder(5000);
		boolean allResult = true;
		// One start time is shared by every row processed in this run.
		String startDateTime = CMoneyLookTorikomiMst.toWorkDateTime(new Date());
		List<CMoneyLookMeisaiHenkanMst> henkanList = readHenkanArray();
		// This value is passed both to readDenpyos and to getChoboSubCode when saving.
		int KoueiKB = 255;
		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();

		for (int i = minIndex; i < maxIndex; i++) {

			CMoneyLookTorikomiMst rec = (CMoneyLookTorikomiMst)MyArray.get(i);

			//実行フラグが落ちている場合は処理しない
			if (!rec.ExecFlg)
				continue;

			boolean currentResult = true;
			rec.Status = 4;
			rec.ExecDate = startDateTime;
			CCnvDenpyoRec[] currentData = null;
			String currentResultStr = null;

			try {
				//MLから伝票情報を取得
				CAcMoneyLookManager.CReadResult result = null;
				// Mode 1 reads changes since the point given by getNextTrgSttUpdTime and clears
				// the date range. Any other mode reads by the record's start and end dates.
				if (rec.ExecKB == 1) {
					//前回実行からの差分
					rec.TrgSttUpdTime = rec.getNextTrgSttUpdTime();
					rec.TrgSttDate = null;
					rec.TrgEndDate = null;
					result = CAcMoneyLookManager.readDenpyos(KoueiKB, rec.MLRenkei, henkanList, rec.TrgSttUpdTime);
				} else {
					//取引日(過去分)指定全取込
					rec.TrgSttUpdTime = "";
					result = CAcMoneyLookManager.readDenpyos(KoueiKB, rec.MLRenkei, henkanList, rec.TrgSttDate, rec.TrgEndDate);
				}

				currentData = result.DenpyoRecs;

				//エラーがあった場合
				if (result.isError()) {
					//結果表示用メッセージ作成
					currentResult = false;
					currentResultStr = updateErrorData(rec, result, result.getMessage());

				//警告がある場合
				} else if (result.isWarning()) {
					currentResultStr = updateSuccessData(rec, result, "の取込み処理は終了しました。", result.getMessage());

				//エラーも警告もない場合
				} else {
					currentResultStr = updateSuccessData(rec, result, "の取込み処理は正常に終了しました。", "");
				}
			//例外発生した場合は強制的に失敗処理を行う
			} catch (CAcException ex) {
				//エラーメッセージ作成
				currentResult = false;
				currentResultStr = updateErrorData(rec, null, getExceptionMessage(ex));
			}

			// The save below runs for every flagged row. When the read failed or threw, it
			// receives an empty array, and its return value becomes the record's ID.
			if (currentData == null) {
				currentData = new CCnvDenpyoRec[0];
			}

			//承認済みで登録
			for (CCnvDenpyoRec djercRec : currentData) {
				djercRec.DenpyoStatus = 1;
				djercRec.DenpyoStatusPrv = 0;
				djercRec.ShoninUserID = "SYSAPPROVAL";
			}

			//伝票を登録する（取り込みデータの保存）
			try {
				// A save failure replaces any earlier success message with the error message for
				// this row.
				rec.ID = new CCnvDenpyoArray(COperationInfo.getPgID(this)).updateDenpyos(currentData, CCnvDenConst.getChoboSubCode(KoueiKB), rec);
			//登録に失敗した場合は結果をエラーに変更
			} catch (CAcException ex) {
				currentResult = false;
				currentResultStr = updateErrorData(rec, null, getExceptionMessage(ex));
			}

			//ログ表示用メッセージ
			allResultStrBld.append(currentResultStr);

			//処理が完全に正常終了出来た場合のみフラグをおとす
			if (currentResult) {

				//前回データ抽出日時がある場合は、次回から前回データ抽出日時で取り込む
				if (!CStringUtils.isNullOrEmpty(rec.LastUpdTime)) {
					rec.ExecKB = 1;

					//過去日付指定日付等は初期化する
					rec.TrgSttDate = null;
					rec.TrgEndDate = null;
				}

				//確認済み
				rec.ExecFlg = false;
			}

			allResult &= currentResult;
		}

		//全体の判定
		if (allResult) {
			ResultMessages[0] = "取込み内容";
			ResultMessages[1] = "取込み処理は正常に終了しました。";
			ResultMessages[2] = allResultStrBld.toString();
		} else {
			ResultMessages[0] = "エラー内容";
			ResultMessages[1] = "取込み中にエラーが発生しました。エラー内容を確認してください。";
			ResultMessages[2] = allResultStrBld.toString();
		}
	}

	//MoneyLookの明細単位変換マスタを読み込む
	private List<CMoneyLookMeisaiHenkanMst> readHenkanArray() throws CAcException {

		CMstArray Array = new CMstArray();
		Array.initializeMst();
		try {
			Array.init(66639, COperationInfo.getPgID(this));
			Array.read("", 17);

			List<CMoneyLookMeisaiHenkanMst> result = new ArrayList<CMoneyLookMeisaiHenkanMst>();

			if (Array.size() > 0) {

				CCmMstRec[] hanaryRecs = Array.getInnerRecordsExcludeDelete();
				for (CCmMstRec rec : hanaryRecs) {

					result.add((CMoneyLookMeisaiHenkanMst)rec);
				}
			}

			return result;
		} finally {
			Array.stopReceiving();
			Array.terminateMst();
		}
	}

	//成功時のメッセージ
	private String updateSuccessData(CMoneyLookTorikomiMst rec, CAcMoneyLookManager.CReadResult result, String lastMessage, String message) {

		StringBuilder temp = new StringBuilder(1000);
		rec.Result = 0;
		rec.MeisaiCount = result.DenpyoRecs.length;
		if (!CStringUtils.isNullOrEmpty(result.LastUpdTime) && (CStringUtils.isNullOrEmpty(rec.LastUpdTime) || rec.ExecKB == 1)) {
			rec.LastUpdTime = result.LastUpdTime;
		}
		rec.ErrCode = "";

		String endStr = CSjis.AcTrim(rec.MLRenkei == null ? "" : rec.MLRenkei.HyojiMeisho);

		// Each entry is "[name] message", an optional detail line, and a blank line that separates
		// it from the next row.
		temp.append("[" + endStr + "] " + lastMessage + "\r\n");
		if (!CStringUtils.isNullOrEmpty(message)) {
			temp.append(message);
			temp.append("\r\n");
		}

		//レコード区切り文字
		temp.append("\r\n");

		return temp.toString();
	}

	//異常時のメッセージ
	private String updateErrorData(CMoneyLookTorikomiMst rec, CAcMoneyLookManager.CReadResult result, String message) {

		StringBuilder temp = new StringBuilder(1000);
		rec.Result = 9;
		rec.MeisaiCount = 0;
		rec.ErrCode = result == null ? "" : result.getErrorCode();

		String endStr = CSjis.AcTrim(rec.MLRenkei == null ? "" : rec.MLRenkei.HyojiMeisho);

		temp.append("[" + endStr + "] の取込み中にエラーが発生しました。\r\n");
		temp.append(message);
		temp.append("\r\n");

		//レコード区切り文字
		temp.append("\r\n");

		return temp.toString();
	}

	//例外メッセージを出力(エラーが発生した場合)
	private String getExceptionMessage(CAcException ex) {
		StringBuilder temp = new StringBuilder(1000);
		String MsgNo = CStringUtils.nullToEmpty(CSjis.AcTrim(CMessages.getMessage(ex.MsgNo)));
		String Msg = CStringUtils.nullToEmpty(CSjis.AcTrim(ex.getMessage()));
		String AddMsg = CStringUtils.nullToEmpty(CSjis.AcTrim(ex.Additional));

		//メッセージ番号
		temp.append(MsgNo);

		//取込み実行時のメッセージ
		if (Msg.length() > 0 && !Msg.equals(MsgNo)) {
			temp.append("\r\n");
			temp.append(Msg);
		}

		//詳細メッセージがあるなら出力する
		if (AddMsg.length() > 0 && !AddMsg.equals(Msg)) {
			temp.append("\r\n");
			temp.append(AddMsg);
		}

		return temp.toString();
	}

	//閉じるボタン
	protected void btnF12_actionPerformed(ActionEvent e) {

		clearSelectedLine();
		// Closes only after the user agrees to discard changes. Otherwise focus returns to where
		// it was.
		if (assureModify()) {
			dispose();
		} else {
			getCurrentCompo().requestFocus();
		}
	}

	//-----------------------------------------------------------------------------------------------------------------
	// メニュー
	//-----------------------------------------------------------------------------------------------------------------
	private void meiKaishi_actionPerformed(ActionEvent e) {
		// Menu items delegate to the matching function-key handlers with a null event, so those
		// handlers must not use their event argument.
		btnF8_actionPerformed(null);
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	private void meiShowLog_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed(null);
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	//ヘルプID
	protected long getMyHelpTopic() {
		// Help topic number passed to the base help handling.
		return 1100010011002L;
	}

	protected JComponent getFirstCompo() {
		return btnMLLogin;
	}

	/**
	 * Check item over a live date field. It reads and writes the field's text directly, and shows
	 * errors in the frame's error label instead of a message box.
	 */
	private class CInputCheckItem extends CCheckItem {

		//Data Field
		private CAcRefText Comp;

		public CInputCheckItem(CAcRefText comp, String columnName) {
			super(columnName);
			Comp = comp;
		}

		public String getCheckText() {
			return Comp.getText();
		}

		public void setCompText(String value) {
			Comp.setText(value);
		}

		public void showMessage(int msgNo, String columnName) {
			//テキストボックスにフォーカス設定
			Comp.requestFocus();

			//errメッセージ表示
			setErrMsgLabel(Comp, CMessages.getMessage(msgNo), columnName);
		}

	}

	/**
	 * Lets the same date checks run against live fields while editing and against stored values
	 * before import. The one-argument showMessage uses the column name given at construction.
	 */
	private abstract class CCheckItem {

		//Data Field
		private String ColumnName;

		public CCheckItem(String columnName) {
			ColumnName = columnName;
		}

		public abstract String getCheckText();

		public abstract void setCompText(String value);

		public void showMessage(int msgNo) {
			showMessage(msgNo, ColumnName);
		}

		public abstract void showMessage(int msgNo, String columnName);
	}
}
