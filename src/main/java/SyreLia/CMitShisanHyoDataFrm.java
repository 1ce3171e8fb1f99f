/*
 * A Swing frame for the consolidation data output (連結用データ出力). The user picks a fiscal year in
 * cmbNendo and a month in txtGatsudo, then starts a server action with F8 or the 実行 menu item.
 * btnF8_actionPerformed first calls finalCheck, which validates the month and builds
 * MitShisanHyoDataCom. It then asks for confirmation and runs connect, open and execute on an
 * IEjbAction inside a CAcWait block. The result goes into RtnActInfo, which is shown through
 * btnF6_actionPerformed and which enables F6 from then on. Exceptions from the wait block reach
 * the frame through the CatchEx field, not by being thrown.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CActMitShisanHyoDataCom;
import AcData.CActMitShisanHyoDataInfo;
import AcData.MstRec.CAcNendo;

import AcEjbMake.CEjbAcCreater;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class CMitShisanHyoDataFrm extends CSyreLiaFrm {

	private static final long serialVersionUID = 1L;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
	JLabel lblGatsudoTit = new JLabel();
	CAcCombo cmbNendo = new CAcCombo();
	JLabel lblGatsudo = new JLabel();
	CAcFilteringText txtGatsudo = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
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
     * Request object for the server action. finalCheck replaces it with a new instance on every
     * run. It carries the chosen year and month sequence, and its ActionType is passed to both
     * open and execute.
     */
    private CActMitShisanHyoDataCom MitShisanHyoDataCom;
    /** 処理実行結果情報 */
    private CActMitShisanHyoDataInfo RtnActInfo = null;    	
	/** ＥＪＢ実行管理 */
	private IEjbAction EjbAction = null;
	/** フレームタイトル */
	private static final String TITLE = "連結用データ出力";
	/**	年度情報管理 */
	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	/** サーバーとの通信の結果受け取り */
	int Rtn = -1;
	/** 業務処理中の例外をキャッチするためのｺﾝﾎﾟｰﾈﾝﾄ */
	CAcException CatchEx;
	
	/**
	 * イニシャライズ
	 * @throws CAcInstanceException 
	 */
	public CMitShisanHyoDataFrm() throws CAcInstanceException {
		// Window events must be enabled so that processWindowEvent below receives WINDOW_CLOSING.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			// setup runs only after jbInit has added every component to pnlFG.
			pnlFG.setup();
		}catch(CAcException ex) {
			// A CAcException is rethrown wrapped so the caller sees construction fail. Any other
			// exception is only printed, and the frame is still created.
			throw new CAcInstanceException(ex);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * コンポーネント初期化
	 */
	@Override public void jbInit() throws Exception{
		contentPane = (JPanel)this.getContentPane();
		// With a null layout, every component appears only where its setBounds call places it.
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle(TITLE);
		//---------------------------------------------------
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		//---------------------------------------------------
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(4, 45, 796, 438));
		pnlFGSub.setLayout(null);
		
		pnlFGSubJoken.setOpaque(true);
		pnlFGSubJoken.setBackground(CAcConstantMst.COLOR_PNL1);
		// The bordered condition box sits at y=160 inside pnlFGSub. The 出力月度 label at y=139 and 21
		// high ends exactly at its top edge (139+21=160).
		pnlFGSubJoken.setBounds(300, 160, 190, 60);
		pnlFGSubJoken.setLayout(null);
		pnlFGSubJoken.setBorder(BorderFactory.createEtchedBorder());
		//---------------------------------------------------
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
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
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
		
		//---------------------------------------------------

		lblGatsudoTit.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGatsudoTit.setText("出力月度");
		lblGatsudoTit.setBounds(new Rectangle(300, 139, 100, 21));
		lblGatsudoTit.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbNendo.setBounds(new Rectangle(20, 5, 150, 21));
		
		// The month field is 22 wide starting at x=20, so it ends at 42. The 月度 label at x=47
		// follows after a 5-pixel gap.
		txtGatsudo.setBounds(new Rectangle(20, 35, 22, 21));
		txtGatsudo.setFont(CAcConstant.FONT_CHAR);
		txtGatsudo.setHorizontalAlignment(JTextField.RIGHT);
		
		txtGatsudo.setFont(CAcConstant.FONT_CHAR);
		lblGatsudo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGatsudo.setText("月度");
		lblGatsudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblGatsudo.setBounds(new Rectangle(47, 35, 47, 21));
		//---------------------------------------------------
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblGatsudoTit, null);
		pnlFGSub.add(pnlFGSubJoken, null);
		pnlFGSubJoken.add(cmbNendo, null);
		pnlFGSubJoken.add(txtGatsudo, null);
		pnlFGSubJoken.add(lblGatsudo, null);
		setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		
		setMaxKetasu();
		//---------------------------------------------------
		setEntryFrmItems(pnlFG, 0, 0, null, null);
		// 各コンポーネントに各プロパティを対応させる
		addListeners();	
	}
	
	/**
	 * タイトルラベルを設定し、mstのタイトル行設定を行う。
	 */
	@Override
	protected void setTitleLabels() {
		// The title text must be set before the superclass builds the title row. setMstFrame runs
		// after that.
		lblTitle.setText(getLabelTitle(TITLE));
		super.setTitleLabels();
		setMstFrame();
	}
	
	/**	ファンクションボタンの設定	*/
	@Override protected void setFunctionButton() {
		setEnabledFunctionButton(this.btnF1);		//	ヘルプ
		setEnabledFunctionButton(this.btnF10);
		setEnabledFunctionButton(this.btnF2);
		setEnabledFunctionButton(this.btnF3);
		setEnabledFunctionButton(this.btnF4);
		setEnabledFunctionButton(this.btnF5);
		setEnabledFunctionButton(this.btnF6);
		setEnabledFunctionButton(this.btnF7);
		setEnabledFunctionButton(this.btnF9);
		
		setEnabledFunctionButton(this.btnF10);
		setEnabledFunctionButton(this.btnF11);
		// F8, F12 and F6 get icons here. Every other key is passed through
		// setEnabledFunctionButton before the superclass finishes the setup.
		btnF8.setIcon(CAcConstant.IMAGE_REG3);		//	実行
		btnF12.setIcon(CAcConstant.IMAGE_END);		//	終了	
		btnF6.setIcon(CAcConstant.IMAGE_RES);		//	実行結果		
		
		super.setFunctionButton();
	}

	/**
	 * F6 is available only after an execution has stored a result. RtnActInfo stays null until
	 * then.
	 */
	protected boolean islocalF6enabled(){
		return RtnActInfo != null;
	}
	
	protected void btnF6_actionPerformed(ActionEvent e) {
		if (RtnActInfo == null) return;
		// The result dialog receives a clone of resizer when one exists, otherwise null. Focus
		// goes back to the current component once the dialog returns.
		new CUnCompleteDlg(this,TITLE,"実行結果",RtnActInfo.getResult(),false,resizer == null ? null : (CResizer)resizer.clone()).showDlg();
		getCurrentCompo().requestFocus();
	}
	
	/**
	 * Frameイベントを個別に処理する<BR>
	 */
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window disposes the frame directly, and the superclass never sees that
		// event. Every other window event is passed on.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
		}else{
			super.processWindowEvent(e);
		}
	}
		
	
	@Override
	protected void setFieldToPaint(){
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

	/**
	 * コンポーネントを表示する
	 */
	public void show() {
		// Running setFirststate after super.show resets the year and month each time the frame is
		// shown.
		super.show();
		setFirststate(); 
	}

	/**
	 * 初期状態に戻す。
	 * コンポーネントの初期化、データの再設定等を行う。
	 */
	private void setFirststate() {
		setModified(true);
		
		// The defaults come from the processing date: its fiscal year is selected in a freshly
		// loaded combo model, and its month goes into txtGatsudo.
		CDateRec shoribi = NendoInfo.getShoribi();
		int gatsudo = NendoInfo.getGatsudo(shoribi);
		cmbNendo.setModel(NendoInfo.getComboModel());
		cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(shoribi));
		cmbNendo.repaint();
		txtGatsudo.setText(String.valueOf(gatsudo));
		
		btnControl();
	}

	/**
	 * 実行前チェック。
	 * @return boolean
	 */
	private boolean finalCheck() {
		//-----------------------------------
		// 月度のﾁｪｯｸ
		//-----------------------------------
		if (!checkGatsudo()) return false;

		//-----------------------------------
		// 	業務処理用情報ｾｯﾄ
		//-----------------------------------
		MitShisanHyoDataCom = new CActMitShisanHyoDataCom();
		// checkGatsudo has already run, so txtGatsudo is no longer empty and parseInt reads the
		// value just validated.
		MitShisanHyoDataCom.m_nendo = (CAcNendo)cmbNendo.getSelectedItem();
		
		int month = Integer.parseInt(txtGatsudo.getText());
		// The entered month is turned into the year's month sequence by the selected CAcNendo.
		// That sequence, not the raw month, is what the request carries.
		MitShisanHyoDataCom.m_monthSeq = MitShisanHyoDataCom.m_nendo.getMonthSeq(month);
		
		return true;
	}
	
	@Override
	protected void btnControl() {
		//----------------
		btnF8.setEnabled(isF8enabled());
		btnF6.setEnabled(isF6enabled());
		
		// The 実行 menu item follows F8, so both are enabled or disabled together.
		meiKaishi.setEnabled(btnF8.isEnabled());
		
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		
		//----------------
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			
			setBackSideFunctionVisible();
			
			
		}
	}
	
	
	@Override
	protected void onChangedShori(SyreLiaEvent e) {
		super.onChangedShori(e);
		
		// After the year changes, input moves on to the month field.
		if (e.Source == cmbNendo) {
			NextCompo = txtGatsudo;
		}
		btnControl();
	}
	
	@Override
	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);
		// Confirming a valid month sends focus back to the year combo. An invalid month keeps
		// focus in txtGatsudo so it can be corrected.
		if (e.Source == txtGatsudo) {
			if (checkGatsudo()) {
				NextCompo = cmbNendo;
			}
			else {
				NextCompo = txtGatsudo;
			}
		}
	}
	
	/**
	 * 月度をチェックする。<br>
	 * 未入力の場合は処理日の月度を設定する。
	 * @return boolean 1～12の場合 true
	 */
	private boolean checkGatsudo() {
		// An empty month is refilled from the processing date. The combo model is reloaded, but
		// the year selected beforehand is restored from the saved nendo. For example, empty text
		// with a processing date in month 4 becomes "4" and passes.
		if (txtGatsudo.getText() == null || txtGatsudo.getText().trim().length() == 0) {
			CDateRec shoribi = NendoInfo.getShoribi();
			int gatsudo = NendoInfo.getGatsudo(shoribi);
			CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
			cmbNendo.setModel(NendoInfo.getComboModel());
			cmbNendo.acSetSelectedItem(nendo);
			txtGatsudo.setText(String.valueOf(gatsudo));
		}
		
		int month = Integer.parseInt(txtGatsudo.getText());
		// Only 1 through 12 pass. For example, 13 shows the message box and returns false, which
		// stops finalCheck and therefore the execution.
		if (1 <= month && month <= 12)
			return true;
		
		CMsgBox.show(this,3,"","CPSiCMitShisanHyoDataFrm");
		return false;
	}
	
	/**
	 * 画面を破棄する。
	 */
	public void dispose() {
		super.dispose();
	}

	/**
	 * キー押下
	 * @param e 
	 */
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0, 0);	//MAX行,列（AcTableを使用している場合）0だとviewportでの可動領域から算出。
	}	

	protected void btnF8_actionPerformed(ActionEvent e) {
		
		// Validation comes before the confirmation box, so the user is never asked to confirm
		// input that is invalid.
		if (!finalCheck()) return;
		
		//-----------------------------------
		// 処理実行確認
		//-----------------------------------
		if (CMsgBox.show(this,183,"",CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) return;
		
		//-----------------------------------
		// 業務処理実行・表示
		//-----------------------------------
		CatchEx = null;
		
		// The wait cursor and the focus request are set before the wait block. setNormalCursor
		// restores the cursor afterwards on both the success path and the error path.
		setWaitCursor();
		getCurrentCompo().requestFocus();	
		
		// execute cannot throw a checked CAcException outward, so the exception is parked in
		// CatchEx. CatchEx was cleared above, so a value left from an earlier run is never
		// mistaken for a new error.
		new CAcWait(CMitShisanHyoDataFrm.this, CMessages.getMessage(58),null) {
			public void execute(){
				try{
					// The action has to be created, connected with the login info and opened for
					// ActionType before execute is called, in that order.
					EjbAction = (IEjbAction)CEjbAcCreater.create(
									51, 
									CLoginInfo.getLoginInfo().DBNo,
									COperationInfo.getPgID(CMitShisanHyoDataFrm.this.getFrame()) );
					EjbAction.connect(CLoginInfo.getLoginInfo());
					EjbAction.open(MitShisanHyoDataCom.ActionType);
					// The returned value is cast through Object to reach CActMitShisanHyoDataInfo.
					// If any step throws, RtnActInfo keeps whatever it held before.
					RtnActInfo = (CActMitShisanHyoDataInfo)(Object)EjbAction.execute(MitShisanHyoDataCom.ActionType, MitShisanHyoDataCom);
				}catch (CAcException e){
					CatchEx = e;
				}
			}
		}.go();			
		
		setNormalCursor();
		// On failure the error is shown and the method returns, so the result dialog and the
		// button refresh are skipped.
		if (CatchEx != null) {
			CMsgBox.show(this,CatchEx);
			return;
		}
		// On success the result dialog opens at once, and btnControl then enables F6 because
		// RtnActInfo is now set.
		btnF6_actionPerformed(null);
		btnControl();

	}

	protected void btnF12_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * The menu items forward to the matching function-key handlers, so the menu and the keys share
	 * one code path.
	 */
	private void meiKaishi_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}



	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	
	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e) {

	}

	/**
	 * Copy, paste and cut all pass true to the shared line-editing helpers of the base frame.
	 */
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);		
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}
	
	protected long getMyHelpTopic(){
		return -1;
	}




}
