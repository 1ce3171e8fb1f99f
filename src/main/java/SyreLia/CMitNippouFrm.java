/*
 * Provides a fixed-size Swing entry frame where the user enters a start and end date, checks them,
 * and on confirmation runs a server-side action over that date range. Field-level checks run as
 * each date field is confirmed (checkShiteiDate), and finalCheck repeats the full set before a run
 * and stores the accepted range in MitNippouCom. btnF8_actionPerformed passes MitNippouCom to an
 * IEjbAction inside a CAcWait and keeps the returned CActMitNippouInfo in RtnActInfo. RtnActInfo
 * being non-null is what enables F6, which shows its result in a CUnCompleteDlg; CatchEx carries
 * any CAcException from the wait block back to the code after go().
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CActMitNippouCom;
import AcData.CActMitNippouInfo;

import AcEjbMake.CEjbAcCreater;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * 日報連携データ出力画面クラス
 */
public class CMitNippouFrm extends CSyreLiaFrm {

	private static final long serialVersionUID = 1L;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
	JLabel lblDenpyoDate = new JLabel();
	JLabel lblKara = new JLabel();
	CAcText txtEndDate = new CAcText();
	CAcText txtSttDate = new CAcText();

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * Replaced by finalCheck only when every check passes, so a failed check leaves the previous
	 * range in place; its ActionType is passed to both open and execute.
	 */
	private CActMitNippouCom MitNippouCom;					// Commonエリア
	/**
	 * Stays null until the first run that returns without a CAcException, and keeps the previous
	 * result if a later run fails.
	 */
	private CActMitNippouInfo RtnActInfo = null;		// Execute戻り値
	private IEjbAction EjbAction = null;

	int Rtn = -1;

	/**
	 * Written inside the CAcWait block and read after go(), so an error is shown from the frame's
	 * own flow rather than from inside the wait.
	 */
	CAcException CatchEx;			// 例外発生時の保存用

	//Construct the frame
	public CMitNippouFrm() throws CAcInstanceException {
		// Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			// Only CAcException is wrapped and rethrown to the caller; any other exception is
			// printed and the constructor returns normally.
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		// A null layout means every component below is placed only by its explicit setBounds
		// rectangle.
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("日報連携データ出力");
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(4, 45, 826, 438));
		pnlFGSub.setLayout(null);

		pnlFGSubJoken.setOpaque(false);
		pnlFGSubJoken.setBounds(new Rectangle(81, 21, 627, 397));
		pnlFGSubJoken.setLayout(null);

		// FieldGroup 共通設定（上）
		pnlFG.setBodyInterval(20);

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		// Ctrl+C, Ctrl+X and Ctrl+V reach the same copy, cut and paste handlers as the Edit menu
		// items.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.Event.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		lblDenpyoDate.setText("出力日付範囲");
		lblDenpyoDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDenpyoDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenpyoDate.setBounds(new Rectangle(129, 163, 91, 20));
		txtSttDate.setBounds(new Rectangle(230, 163, 98, 20));
		txtSttDate.setFont(CAcConstantMst.FONT_CHAR);
		txtSttDate.setHorizontalAlignment(SwingConstants.LEFT);
		lblKara.setText("～");
		lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKara.setBounds(new Rectangle(350, 163, 39, 18));
		lblKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		txtEndDate.setBounds(new Rectangle(383, 163, 98, 20));
		txtEndDate.setFont(CAcConstantMst.FONT_CHAR);
		txtEndDate.setHorizontalAlignment(SwingConstants.LEFT);
		// Nesting is contentPane, pnlFG, pnlFGSub, pnlFGSubJoken, then the two date fields and
		// their labels, so the field bounds are relative to pnlFGSubJoken.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGSubJoken, null);
		pnlFGSubJoken.add(txtSttDate, null);
		pnlFGSubJoken.add(lblDenpyoDate, null);
		pnlFGSubJoken.add(lblKara, null);
		pnlFGSubJoken.add(txtEndDate, null);

		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);

		setMaxKetasu();

		// EntryFrm共通変数（FG、チェックFlag、EditorPanelを設定）
		setEntryFrmItems(pnlFG, 0, 0, null, null);

		addListeners();
	}

	protected void setTitleLabels() {
		lblTitle.setText(getLabelTitle("日報連携データ出力"));
		super.setTitleLabels();
		setMstFrame();
	}

	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF1);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);

		// F8 runs the output, F12 closes the frame and F6 shows the last result, matching the
		// handlers overridden below.
		btnF8.setIcon(CAcConstant.IMAGE_REG3);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		btnF6.setIcon(CAcConstant.IMAGE_RES);

		super.setFunctionButton();
	}

	protected boolean islocalF6enabled() {
		// F6 has nothing to show until a run has stored a result.
		return RtnActInfo != null;
	}

	protected void btnF6_actionPerformed(ActionEvent e) {
		if (RtnActInfo == null)
			return;
		// The resizer is cloned when present, and null is passed when none exists.
		new CUnCompleteDlg(this, "日報連携データ出力", "実行結果", RtnActInfo.getResult(), false, resizer == null ? null : (CResizer) resizer.clone()).showDlg();
		// Focus goes back to the current component once the result dialog returns.
		getCurrentCompo().requestFocus();
	}

	protected void processWindowEvent(WindowEvent e) {
		switch (e.getID()) {
			case WindowEvent.WINDOW_CLOSING :
				// Closing is handled by dispose alone and is not passed to the superclass.
				dispose();
				break;
			default :
				super.processWindowEvent(e);
		}
	}
	protected void setFieldToPaint() {
		// The superclass settings are applied first, then the group's start and end components and
		// minimum index are cleared.
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}
	public void show() {
		// Defaults are filled only after the superclass has shown the frame.
		super.show();
		setFirststate();
	}
	private void setFirststate() {
		// Marks the frame as modified before any user input.
		setModified(true);

		CDateRange zengetu = CAcNendoInfo.getAcNendoInfo().getNyuryokuKano();
		// The start defaults to the first date of the range from getNyuryokuKano; the end defaults
		// to the current date shifted by add(0, 0, -1).
		txtSttDate.setText(zengetu.getStart().format());
		txtEndDate.setText(new CDateRec().add(0, 0, -1).format());

		btnControl();
	}

	private boolean finalCheck() {
		// Checks run in a fixed order: both fields filled, both parse as dates, both fall in the
		// getNyuryokuKano range, then start not after end. The first failure focuses its field,
		// shows a message code with the field label and returns false, so no later check runs.
		String wkStt = txtSttDate.getText();
		if ((wkStt == null) || (CSjis.AcTrim(wkStt).length() <= 0)) {
			txtSttDate.requestFocus();
			CMsgBox.show(this, 7, "開始日付", "");
			return false;
		}
		String wkEnd = txtEndDate.getText();
		if ((wkEnd == null) || (CSjis.AcTrim(wkEnd).length() <= 0)) {
			txtEndDate.requestFocus();
			CMsgBox.show(this, 7, "終了日付", "");
			return false;
		}
		CDateRec wkSttDate = new CDateRec(wkStt);
		if (wkSttDate.checkDate() != 0) {
			txtSttDate.requestFocus();
			CMsgBox.show(this, 3, "開始日付", "");
			return false;
		}
		CDateRec wkEndDate = new CDateRec(wkEnd);
		if (wkEndDate.checkDate() != 0) {
			txtEndDate.requestFocus();
			CMsgBox.show(this, 3, "終了日付", "");
			return false;
		}

		if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(wkSttDate)) {
			txtSttDate.requestFocus();
			CMsgBox.show(this, 176, "開始日付", "");
			return false;
		}
		if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(wkEndDate)) {
			txtEndDate.requestFocus();
			CMsgBox.show(this, 176, "終了日付", "");
			return false;
		}
		// For example, a valid start later than a valid end gives compareTo > 0, so focus moves to
		// the end field and message 176 names the whole range.
		if (wkSttDate.compareTo(wkEndDate) > 0) {
			txtEndDate.requestFocus();
			CMsgBox.show(this, 176, "伝票日付範囲", "");
			return false;
		}

		MitNippouCom = new CActMitNippouCom();
		MitNippouCom.SttDate = wkSttDate;
		MitNippouCom.EndDate = wkEndDate;

		return true;
	}
	protected void btnControl() {
		btnF8.setEnabled(isF8enabled());
		btnF6.setEnabled(isF6enabled());

		// The Start menu item follows F8's enabled state, and copy, cut and paste follow the
		// inherited checks.
		meiKaishi.setEnabled(btnF8.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// F2～F4を同期させる
		if (IsShiftPressed) {

			// With Shift held, F2 to F4 copy the enabled state of copy, cut and paste and the
			// reverse-side buttons are refreshed.
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());

			setBackSideFunctionVisible();
		}
	}
	protected void onChangedShori(SyreLiaEvent e) {
		btnControl();
	}
	protected void onConfirmShori(SyreLiaEvent e) {
		// Superclass confirmation runs first, and only the two date fields get the range check.
		super.onConfirmShori(e);
		if (e.Source == txtSttDate || e.Source == txtEndDate) {
			checkShiteiDate(e);
		}
	}
	private void checkShiteiDate(SyreLiaEvent e) {
		// ErrFlg starts at 1 and drops to 0 at the first error, after which every later check is
		// skipped, so at most one error message is set per confirmation.
		int ErrFlg = 1;
		String wkTxt = txtSttDate.getText();
		if (ErrFlg != 0) {
			// The start field is checked for blank text whichever field was confirmed, so
			// confirming the end date with an empty start reports the start.
			if ((wkTxt == null) || (CSjis.AcTrim(wkTxt).length() <= 0)) {
				txtSttDate.requestFocus();
				setErrMsgLabel(txtSttDate, CMessages.getMessage(7), "開始日付");
				ErrFlg = 0;
			}
		}
		CDateRec wkSttDate = new CDateRec(wkTxt);
		if (e.Source == txtSttDate) {
			if (ErrFlg != 0) {
				if (wkSttDate.checkDate() != 0) {
					txtSttDate.requestFocus();
					setErrMsgLabel(txtSttDate, CMessages.getMessage(3), "開始日付");
					ErrFlg = 0;
				} else {
					if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(wkSttDate)) {
						txtSttDate.requestFocus();
						setErrMsgLabel(txtSttDate, CMessages.getMessage(176), "開始日付");
						ErrFlg = 0;
					}
				}
				// The start text is rewritten from the parsed value whenever this block is
				// entered, including after a format or range error set inside it.
				txtSttDate.setText(wkSttDate.format());
			}
		}
		if (e.Source == txtEndDate) {
			wkTxt = txtEndDate.getText();
			if (ErrFlg != 0) {
				if ((wkTxt == null) || (CSjis.AcTrim(wkTxt).length() <= 0)) {
					txtEndDate.requestFocus();
					setErrMsgLabel(txtEndDate, CMessages.getMessage(7), "終了日付");
					ErrFlg = 0;
				}
			}
			// The end date is parsed even after an error; its checks are then skipped by ErrFlg.
			CDateRec wkEndDate = new CDateRec(wkTxt);
			if (ErrFlg != 0) {
				if (wkEndDate.checkDate() != 0) {
					txtEndDate.requestFocus();
					setErrMsgLabel(txtEndDate, CMessages.getMessage(3), "終了日付");
					ErrFlg = 0;
				} else {
					if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(wkEndDate)) {
						txtEndDate.requestFocus();
						setErrMsgLabel(txtEndDate, CMessages.getMessage(176), "終了日付");
						ErrFlg = 0;
					}
				}
				txtEndDate.setText(wkEndDate.format());
			}
			if (ErrFlg != 0) {
				// The start date here is parsed from the current start text, which may not have
				// been checked in this call when the end field is the source.
				if (wkSttDate.compareTo(wkEndDate) > 0) {
					txtEndDate.requestFocus();
					setErrMsgLabel(txtEndDate, CMessages.getMessage(176), "伝票日付範囲");
					ErrFlg = 0;
				}
			}
			if (ErrFlg != 0) {
				// After a fully valid end date, the next focus goes back to the start field.
				NextCompo = txtSttDate;
			}
		}
	}
	public void dispose() {
		super.dispose();
	}
	protected void this_keyPressed(KeyEvent e) {
		// Both extra arguments are passed as 0, the same values given to setEntryFrmItems.
		super.this_keyPressed(e, 0, 0);
	}
	protected void btnF8_actionPerformed(ActionEvent e) {
		//入力チェック
		if (!finalCheck())
			return;
		//確認メッセージ
		int MsgRet = CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL);
		// The run continues only if the confirmation box returns RTN_OK.
		if (MsgRet != CMsgBox.RTN_OK) {
			return;
		}
		// 例外発生フラグクリア
		CatchEx = null;
		setWaitCursor();
		// Focus is set before the wait starts, while the wait cursor is shown.
		getCurrentCompo().requestFocus();
		(new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					// The order connect, open, execute is kept: connect passes the login info,
					// open receives the action type, and execute sends the stored date range.
					EjbAction = (IEjbAction) CEjbAcCreater.create(51,
														CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(CMitNippouFrm.this.getFrame()));
					// dbNoとProgramInfoを引き渡す
					EjbAction.connect(CLoginInfo.getLoginInfo()); // dbNo
					EjbAction.open(MitNippouCom.ActionType); // ProgramInfo
					RtnActInfo = (CActMitNippouInfo) EjbAction.execute(MitNippouCom.ActionType, MitNippouCom);
				} catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		}).go();
		setNormalCursor();
		if (CatchEx != null){
			CMsgBox.show(this, CatchEx);
			// After an error the result dialog and button refresh are skipped, so F6 keeps its
			// previous state.
			return;
		}
		// 実行結果を表示する
		btnF6_actionPerformed(null);
		btnControl();
	}
	protected void btnF12_actionPerformed(ActionEvent e) {
		dispose();
	}
	
	private void meiKaishi_actionPerformed(ActionEvent e) {
		// The menu items call the function-key handlers with a null event, and those handlers do
		// not read the event.
		btnF8_actionPerformed(null);
	}
	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	private void meiHelp_actionPerformed(ActionEvent e) {
		// ヘルプ表示
		btnF1_actionPerformed(null);
	}
	private void meiVersion_actionPerformed(ActionEvent e) {}
	private void meiCopy_actionPerformed(ActionEvent e) {
		// Copy, paste and cut all pass true to the inherited line operations.
		lineCopy(true);
	}
	private void meiPaste_actionPerformed(ActionEvent e) {
		// 貼り付け
		linePaste(true);
	}
	private void meiTrim_actionPerformed(ActionEvent e) {
		// 切取り
		lineCut(true);
	}
	protected long getMyHelpTopic() {
		return -1;
	}
}
