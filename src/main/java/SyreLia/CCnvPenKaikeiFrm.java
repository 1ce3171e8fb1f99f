/*
 * Imports journal vouchers from an external accounting database and writes them into this
 * program's voucher store, after the user has saved a connection ID and password. Execute (F8 or
 * the menu) runs two steps in sequence. importDenpyo connects, reads the transfer rows into
 * denpyoList and converts them into denpyoRecs, collecting problems in errorHolder. updateDenpyo
 * then approves those records, stamps the source rows, posts the records and commits, rolling back
 * on failure. Because updateDenpyo only reuses what importDenpyo left in the fields, the order
 * matters. resultMessages keeps the last outcome for the F6 result dialog, and the nested dialog
 * edits the stored credentials and refreshes the last-import label.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcPasswordField;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;

import WelneVio.WelneVio.CHenkanErrorHolder;
import WelneVio.AcPenKaikeiConv.CAcPenKaikeiDBManager;
import WelneVio.AcPenKaikeiConv.CPenConvertDenpyo;
import WelneVio.AcPenKaikeiConv.CPenTransferDenpyo;

import AcMst.CAcMstFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.CStringFormat;
import CmData.CStringUtils;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CCnvPenKaikeiFrm extends CAcMstFrm {
	private static final long serialVersionUID = 1L;
	
	private JPanel contentPane;
	private CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	private CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	private CAcButton btnPenSaveID = new CAcButton();
	private JLabel lblExecNew = new JLabel();
	private JLabel lblLastDate = new JLabel();
	private JMenuBar jMenuBar1 = new JMenuBar();
	private JMenu menFile = new JMenu();
	private JMenu menEdit = new JMenu();
	private JMenu menHelp = new JMenu();
	private JMenuItem meiClose = new JMenuItem();
	private JMenuItem meiKaishi = new JMenuItem();
	private JMenuItem meiShowlog = new JMenuItem();
	private JMenuItem meiHelp = new JMenuItem();

	//最終実行日付
	private Date lastExecDate = null;
	//変換エラーホルダ
	private CHenkanErrorHolder errorHolder  = null;
	//受信データ
	private List<CPenTransferDenpyo> denpyoList = null;
	//変換後データ
	private CCnvDenpyoRec[] denpyoRecs = null;
	//出力時刻
	private String renkeiTime = null;
	//処理結果メッセージ
	private String[] resultMessages = null;

	/**
	 * Construct the frame
	 * @throws CAcInstanceException
	 */
	public CCnvPenKaikeiFrm() throws CAcInstanceException {
		// A CAcException from building or setting up the field group becomes a
		// CAcInstanceException; any other exception is only printed, so the frame is still
		// returned.
		try {
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			jbInit();
			pnlFG.setup();
		}catch(CAcException exc){
			throw new CAcInstanceException(exc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Component initialization
	 * @throws Exception
	 */
	public void jbInit() throws Exception{
		// Null layouts are used throughout, so every component relies on the absolute bounds set
		// here.
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 400));
		this.setResizable(false);
		setTitle("PEN会計仕訳データ取込");
		//フィールドグループ作成
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 806, 388));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		
		// Pnl.ヘッダ
		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setOpaque(true);
		pnlFGHdSub.setBounds(new Rectangle(15, 50, 765, 58));
		pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHdSub.setLayout(null);
		
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(0, 110, 790, 170));
		pnlFGSub.setLayout(null);

		// Pnl.ボディサブ２
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBounds(new Rectangle(15, 5, 765, 157));
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBdSub.setLayout(null);
		
		btnPenSaveID.setFont(CAcConstant.FONT_CHAR);
		btnPenSaveID.setOpaque(true);
		btnPenSaveID.setMargin(new Insets(2, 0, 2, 0));
		btnPenSaveID.setText("PEN会計 ID登録");
		btnPenSaveID.setBounds(new Rectangle(35, 19, 130, 21));
		btnPenSaveID.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnPenSaveID.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		
		lblExecNew.setText("新規伝票の取込");
		lblExecNew.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblExecNew.setBounds(new Rectangle(68, 39, 100, 20));
		lblExecNew.setFont(CAcConstant.FONT_BODYLITERAL);

		// Runs during layout, so it may contact the database and show an error box before the
		// frame is visible; the label text is set there, and its position is set just below.
		initLastExecDate();
		
		lblLastDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblLastDate.setBounds(new Rectangle(78, 69, 288, 20));
		lblLastDate.setFont(CAcConstant.FONT_BODYLITERAL);
		
		//　メニューファイル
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
		// 　メニュー編集
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		
		meiShowlog.setMnemonic('S');
		meiShowlog.setText("結果表示（S）");
		meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiShowlog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiShowLog_actionPerformed(e);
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
		//メニューヘルプ（H）
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFGHdSub.add(btnPenSaveID, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);
		pnlFGBdSub.add(lblExecNew, null);
		pnlFGBdSub.add(lblLastDate, null);
		// メニューファイル
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		// メニュー編集
		jMenuBar1.add(menEdit);
		menEdit.add(meiShowlog);
		// メニューヘルプ
		jMenuBar1.add(menHelp);
		this.setJMenuBar(jMenuBar1);
		
		menHelp.add(meiHelp);
		
		// Registers the field group with the entry frame base before the listeners are added and
		// the mode is set below.
		setEntryFrmItems(pnlFG, 0, 0, null, null);
		addListeners();
		
		HasPrintLink = false;

		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
		
		pnlFG.setModeSensitive(true);
		pnlFG.changeMode(false, null);

		// Clears the modified flag raised by the setup above, so closing right away needs no
		// confirmation.
		this.setModified(false);
	}
	
	@Override
	public void setTitleLabels() {
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
		setMstFrame();
		}

	@Override
	protected void setFunctionButton() {
		// F2–F5, F7 and F9–F11 go to setEnabledFunctionButton; only F6 (result), F8 (execute) and
		// F12 (end) get icons, matching the handlers this frame overrides.
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		btnF8.setIcon(CAcConstant.IMAGE_REG3);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		btnF6.setIcon(CAcConstant.IMAGE_RES);
		super.setFunctionButton();
		}
	
	protected void setPnlFunctionBtn(){
		// Places the function-key panel under the body panel, which ends at y=280.
		pnlFunctionBtn.setBounds(new Rectangle(-2, 287, 800, 69));
		pnlFunctionBtn.setLayout(null);
		pnlFunctionBtn.setOpaque(true);
		pnlFunctionBtn.setBorder(BorderFactory.createEtchedBorder());
		pnlFunctionBtn.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		}

	protected void processWindowEvent(WindowEvent e) {
		// Closing is not passed to the superclass, so the window closes only when assureModify
		// agrees; if it returns false the frame stays open.
		if (e.getID()==WindowEvent.WINDOW_CLOSING) {
			clearSelectedLine();
			if (assureModify()) {
				this.dispose();
				}
			} 
		else {
			super.processWindowEvent(e);
			}
		}


	/**
	 * メニュー「実行」を選択したときの処理
	 * @param e
	 */
	private void meiKaishi_actionPerformed(ActionEvent e) {
		// Menu items reuse the function-key handlers with a null event; none of those handlers
		// reads its event argument.
		btnF8_actionPerformed(null);
	}

	/**
	 * メニュー「閉じる」を選択したときの処理
	 * @param e
	 */
	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	
	private void meiShowLog_actionPerformed(ActionEvent e){
		btnF6_actionPerformed(null);
	}
	

	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}


	public void show() {
		// Resets the display start to 0 before the superclass makes the frame visible.
		dispContents(0);
		super.show();
	}
	
	/**
	 * @param topIndex 表示起点
	 */
	public void dispContents(int topIndex){
		// Focus loss is faked before TopIndex[Bodysu] changes and gained again afterwards, so the
		// field group's focus handlers run around the change.
		JComponent fakeFromC =  pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = topIndex;
		pnlFG.fakeFocusGain(fakeFromC);
		}
	
	@Override
	public JComponent onEnteredShori(SyreLiaEvent e){
		// Opens the ID dialog for the ID button first, then lets the superclass choose the next
		// component, which can be the NextCompo set on cancel.
		if (e.Source == btnPenSaveID){
			btnPenSaveID_entered(e);
		}
		return super.onEnteredShori(e);
	}
	
	@Override
	public void onFocusGetShori(SyreLiaEvent e) {
	    super.onFocusGetShori(e);
	    // Re-evaluates F6 and F8 on every focus change, so saving or clearing credentials in the
	    // dialog updates the execute button.
	    btnControl();
	    clearSelectedLine();
	}
	
    /**
     * 取込結果表示
     */
	protected void btnF6_actionPerformed(ActionEvent e) {
		//ダイアログ表示
		new CUnCompleteDlg(this, resultMessages[0], resultMessages[1], resultMessages[2],
				false, ((resizer == null) ? null : ((CResizer)resizer.clone()))).showDlg();
		// Returns focus to the frame's current component after the modal dialog closes. This
		// handler reads resultMessages without a null check, so it relies on an execute run having
		// filled the array first.
		getCurrentCompo().requestFocus();
	}	
	
    protected boolean islocalF6enabled() {
    	
    	// True only after a run left detail text, for example a warning list kept when the user
    	// cancelled at the warning prompt.
    	if(resultMessages != null && !CStringUtils.isNullOrEmpty(resultMessages[2])){
    		return true;
    	}
		return false;
	}

	@Override
	public void btnF8_actionPerformed(ActionEvent e){
		// finalCheck always returns true, so the confirmation prompt is the only gate.
		if (!finalCheck()){
			return;
		}
		//確認ダイアログ表示
		if (CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
			return;
		}
		CatchEx = null;
		// A fresh array of three nulls makes islocalF6enabled false if the import throws before
		// any message is stored.
		resultMessages = new String[3];
		setWaitCursor();
		// The anonymous execute method cannot throw a checked exception, so the failure is parked
		// in the shared CatchEx field and checked after go() returns.
		CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null){
			public void execute(){
				try {
					importDenpyo();
				} catch (CAcException exc) {
					CatchEx = exc;
				}
			}
		};
		wait.go();
		wait = null;
		setNormalCursor();
		if (CatchEx != null){
			CMsgBox.show(this, CatchEx);
			return;
		}
		// Any fatal error or error count above zero cancels the run before anything is written;
		// end(null) is given no posting time because nothing was posted.
		if (errorHolder.hasFatalError || errorHolder.getErrorCount() > 0){
			errorHolder.end(null);
			resultMessages = new String[3];
			resultMessages[0] = "エラー内容";
			resultMessages[1] = "取込み処理は取消されました。エラー内容を確認してください。";
			resultMessages[2] = errorHolder.getMessage();
			new CUnCompleteDlg(this, resultMessages[0], resultMessages[1], resultMessages[2],
					false, ((resizer == null) ? null : ((CResizer)resizer.clone()))).showDlg();
			getCurrentCompo().requestFocus();
			btnControl();
			return;
		}
		// The user decides on warnings. Cancelling keeps the warning text for F6 without showing
		// another dialog, and OK keeps it with a different headline and moves on to posting.
		if (errorHolder.getWarningCount() > 0){
			String msg = errorHolder.getMessage();
			if (!new CUnCompleteDlg(this, "確認", "警告エラーがあります。処理を続行しますか？", msg,
				((resizer == null) ? null : ((CResizer)resizer.clone()))).showDlg(1, 1)){
				errorHolder.end(null);
				resultMessages = new String[3];
				resultMessages[0] = "取込み内容";
				resultMessages[1] = "取込み処理は取消されました。";
				resultMessages[2] = msg;
				return;
			}else{
				resultMessages = new String[3];
				resultMessages[0] = "取込み内容";
				resultMessages[1] = "警告内容を確認してください。";
				resultMessages[2] = msg;
			}
		}

		// Second phase: the wait dialog now runs updateDenpyo with the records converted above.
		CatchEx = null;
		renkeiTime = null;
		setWaitCursor();
		getCurrentCompo().requestFocus();
		wait = new CAcWait(this, CMessages.getMessage(58), null){
			public void execute(){
				try {
					updateDenpyo();
				} catch (CAcException exc) {
					CatchEx = exc;
				}
			}
		};
		wait.go();
		wait = null;
		setNormalCursor();
		if (CatchEx != null){
			CMsgBox.show(this, CatchEx);
			return;
		}
		// Success path: the posting time goes to end(), the summary becomes the F6 text, and the
		// label shows the new lastExecDate.
		errorHolder.end(renkeiTime);
		resultMessages = new String[3];
		resultMessages[0] = "取込み内容";
		resultMessages[1] = "取込み処理は正常に終了しました。";
		resultMessages[2] = errorHolder.getMessage();
		new CUnCompleteDlg(this, resultMessages[0], resultMessages[1], resultMessages[2],
				false, ((resizer == null) ? null : ((CResizer)resizer.clone()))).showDlg();
		refreshLblLastDate();
	}

	/**
	 * F12 押下
	 */
	public void btnF12_actionPerformed(ActionEvent e) {
		// Same close path as the window's close box: the frame is disposed only if assureModify
		// agrees, otherwise focus goes back.
		clearSelectedLine();
		if (assureModify()){
			this.dispose();
		}
		else{
		    getCurrentCompo().requestFocus();
		}
	}

	private void importDenpyo() throws CAcException {
		// A new manager per call; connect() takes no arguments here, unlike updateLastExecDate
		// which passes the credentials explicitly.
		CAcPenKaikeiDBManager dbMngr = new CAcPenKaikeiDBManager();
		try {
			//接続
			dbMngr.connect();

			denpyoList = dbMngr.getTransferDenpyoList();
			
			// 変換クラス呼び出し。
			int convertKind = 0xF00;
			// The login's project flag goes to the converter together with the fixed kind value
			// and the rows just read.
			boolean realClient = CLoginInfo.getLoginInfo().getCanUseProject(); 
			CPenConvertDenpyo cnv = new CPenConvertDenpyo(convertKind, denpyoList, realClient);
			errorHolder = cnv.getErrorHolder();
			denpyoRecs = cnv.execute(cnv.createCnvJoken());
			// The converter may return null, for example with nothing to convert; an empty array
			// keeps updateDenpyo's loop working.
			if (denpyoRecs == null){
				denpyoRecs = new CCnvDenpyoRec[0];
			}
			
		}catch (SQLException e) {
			// SQL error 18456 maps to message 391 with the raw text. Any other code maps to 390
			// with the code appended, so code 208 yields "text [208]".
			if (e.getErrorCode() == 18456){
				throw new CAcException(391, 
						e.getMessage(), "importDenpyo", "CCnvPenKaikeiFrm");
			}else{
				throw new CAcException(390, 
						e.getMessage() + " [" + e.getErrorCode() + "]", 
						"importDenpyo", "CCnvPenKaikeiFrm");
			}
		}finally{
			// A disconnect failure is only printed so it cannot replace the exception already
			// propagating from the try block.
			try {
				dbMngr.disConnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void updateDenpyo() throws CAcException {
		CAcPenKaikeiDBManager dbMngr = new CAcPenKaikeiDBManager();
		try {
			try {
				//接続
				dbMngr.connect();
				
				// 伝票ステータス設定
				for (CCnvDenpyoRec denpyoRec : denpyoRecs){
					// Every converted record is forced to status 1 with previous status 0 and a
					// fixed approver ID before posting.
					denpyoRec.DenpyoStatus = 1;
					denpyoRec.DenpyoStatusPrv = 0;
					//すべて認証済みにする
					denpyoRec.ShoninUserID = "SYSAPPROVAL";
				}
				
				// PEN会計データ書き込み
				Date date = new Date();
				Timestamp writingTimeStamp = new Timestamp(date.getTime()); 
				for (CPenTransferDenpyo pen : denpyoList){
					pen.setFddWritingDate(writingTimeStamp);
				}
				// Writes back before posting; the commit at the end covers both, and a
				// CAcException from either path leads to the rollback below.
				dbMngr.writeDate(denpyoList);
				
				//強制的に配信
				CCnvDenpyoArray updateArray = new CCnvDenpyoArray(COperationInfo.getPgID(this));
				// The records are posted with the program ID of this frame and the fixed value 80;
				// the returned string becomes renkeiTime.
				renkeiTime = updateArray.updateDenpyos(denpyoRecs, 80);
				lastExecDate = date;
				dbMngr.commit();
			}catch (SQLException e) {
				if (e.getErrorCode() == 18456){
					throw new CAcException(391, 
							e.getMessage(), "updateDenpyo", "CCnvPenKaikeiFrm");
				}else{
					throw new CAcException(390, 
							e.getMessage() + " [" + e.getErrorCode() + "]", 
							"updateDenpyo", "CCnvPenKaikeiFrm");
				}
			}
		}catch(CAcException exc){
			// Reached both for the mapped SQL errors above and for a CAcException from posting. A
			// rollback failure is only printed, and the original exception is rethrown.
			try {
				dbMngr.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			throw exc;
		}finally{
			try {
				dbMngr.disConnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
    private void btnPenSaveID_entered(SyreLiaEvent e){    	
       	// The modal dialog returns true only after OK has validated and stored the credentials;
       	// its check already updated lastExecDate, so the label is only redrawn.
       	CPenSaveIDDlg dlg = new CPenSaveIDDlg(this);
       	if (dlg.showDlg()){  //実行
       		//画面表示リフレッシュ
       		refreshLblLastDate();
       	}
    	else{ //取消
    		// On cancel, focus stays on the ID button through the frame's NextCompo.
    		NextCompo = btnPenSaveID;
    	}
    }
    
    private void initLastExecDate(){
        //保存データ取得
        String id = CAcPenKaikeiDBManager.getID();
        String pw = null;
        try {
			// A failure reading the stored password is treated the same as having no password.
			pw = CAcPenKaikeiDBManager.getPassword();
		} catch (CAcException exc) {
			pw = null;
		}
        // The database is queried only when both values are stored. An error is shown, and the
        // label is still refreshed with whatever lastExecDate holds.
        if (!CStringUtils.isNullOrEmpty(id) && !CStringUtils.isNullOrEmpty(pw)){
        	// 前回日時更新
        	CatchEx = null;
			try {
				updateLastExecDate(id, pw);
			} catch (CAcException exc) {
				CatchEx = exc;
			}
			if (CatchEx != null){
				CMsgBox.show(this, CatchEx);
			}
        }
		refreshLblLastDate();
    }
	
	private void updateLastExecDate(String id, String password) throws CAcException{
    	CAcPenKaikeiDBManager dbMngr = new CAcPenKaikeiDBManager();
    	try {
    		//接続
    		dbMngr.connect(id, password);
    		
    		//テーブル最終書き込み日時取得
    		Timestamp writeDate = dbMngr.getLastWritingDate();
    		// A null write time, for example from an empty table, leaves the previous lastExecDate
    		// unchanged.
    		if (writeDate != null){
        		lastExecDate = writeDate;
    		}
    	}catch (SQLException e) {
    		// Same error mapping as importDenpyo, tagged with this method's name.
    		if (e.getErrorCode() == 18456){
    			throw new CAcException(391, 
    					e.getMessage(), "updateLastExecDate", "CCnvPenKaikeiFrm");
            }else{
        		throw new CAcException(390, 
        				e.getMessage() + " [" + e.getErrorCode() + "]", 
        				"updateLastExecDate", "CCnvPenKaikeiFrm");
            }
        }finally{
        	try {
				dbMngr.disConnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}

	protected void btnControl(){
		//function enable setting
		if (IsShiftPressed){
			setBackSideFunctionVisible();
		}

		// Menu items copy the enabled state of their buttons, so the execute and result items
		// follow the function keys.
		btnF6.setEnabled(isF6enabled());
		meiShowlog.setEnabled(btnF6.isEnabled());
		btnF8.setEnabled(isF8enabled());
		meiKaishi.setEnabled(btnF8.isEnabled());
		
	}
	
	protected boolean isF8enabled(){
        // Execute is enabled only when both a stored ID and a readable, non-empty password exist;
        // an exception from getPassword counts as missing.
        String id = CAcPenKaikeiDBManager.getID();
        String pw = null;
        try {
			pw = CAcPenKaikeiDBManager.getPassword();
		} catch (CAcException exc) {
			pw = null;
		}
        if (!CStringUtils.isNullOrEmpty(id) && !CStringUtils.isNullOrEmpty(pw)){
        	return true;
        }
		return false;
	}

	private boolean finalCheck(){
		// No extra checks before the confirmation prompt.
		return true;
	}

	protected long getMyHelpTopic() {
		// The same topic number is used by the dialog's help button.
		return 1100010011024L;
	}

	protected JComponent getFirstCompo(){
		return btnPenSaveID;
	}
	
	/**
	 * 前回取込情報を更新
	 */
	private void refreshLblLastDate(){
		// The placeholder is filled with a yyyy年MM月dd日 HH時mm分 rendering of lastExecDate, or with
		// the "not imported or unknown" text when it is null.
		CStringFormat format = new CStringFormat("(前回取込日時：{lastExecDate})");
		if (lastExecDate != null){
			format.setParam("lastExecDate", new SimpleDateFormat("yyyy年MM月dd日 HH時mm分").format(lastExecDate));
		}else{
			format.setParam("lastExecDate", "未取込もしくは不明");
		}
		lblLastDate.setText(format.toString());
	}

    /**
     * ID保存ダイアログクラス
     */
    private class CPenSaveIDDlg extends CAcDialog {
		/**
		 * Modal dialog that edits the connection credentials. OK first tests them by reading the
		 * last write time and saves them only if that succeeds.
		 */
		private static final long serialVersionUID = 1L;
		private JPanel contentPane;
		private CFieldGroup pnlFG = new CFieldGroup();
		private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
		private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
		/**
		 * Set by each focus event; getCurrentCompo falls back to txtID while it is null.
		 */
		private Object CurrentField;
		/**
		 * Shadows the frame's NextCompo, so code inside the dialog reads and writes only this
		 * field.
		 */
		private JComponent NextCompo;
		private JLabel lblID = new JLabel();
		private JLabel lblPassword = new JLabel();
		private JLabel lblPasswordWarning = new JLabel();		
		private CAcText txtID = new CAcText(CAcText.IN_ASCII);
		private CAcPasswordField txtPassword = new CAcPasswordField(CAcPasswordField.IN_ASCII);
		private CAcButton btnOK = new CAcButton();
		private CAcButton btnCancel = new CAcButton();
		private CAcButton btnHelp = new CAcButton();
		/**
		 * Read by showDlg after the modal dialog closes; only a successful OK sets it true.
		 */
		private boolean returnValue = false;
		private Font font14 = CAcConstant.makeFont("Monospaced",Font.PLAIN,14);
		/**
		 * Raised by any field change; it decides whether cancel asks for confirmation.
		 */
		private boolean modified = false;

	    
	    /**
	     * Construct the frame
	     */
	    public CPenSaveIDDlg(JFrame parent) {
	        // Modal, so setVisible in showDlg blocks until thisExit disposes the dialog.
	        super(parent, true);
	        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	        try {
	            // Setup failures are only printed, and the dialog is still usable.
	            jbInit();
	            pnlFG.setup();
	        } catch(Exception e) {
	            e.printStackTrace();
	        }
	    }

	    
	    /**
	     * Component initialization
	     *
	     * @throws java.lang.Exception
	     */
	    private void jbInit() throws Exception {
	        contentPane = (JPanel) this.getContentPane();
	        // Goes through the setSize override below, which adds the platform adjustment to
	        // 494×300.
	        this.setSize(new Dimension(494, 300));
	        this.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					this_windowOpened(e);
				}
			});
	        
	        // Esc and F1 are handled on key press anywhere in the field group, and the CapsLock
	        // check runs on every key.
	        pnlFG.addFgKeyListener(new KeyAdapter() {
	        	public void keyPressed(KeyEvent e) {
	        		this_keyPressed(e);
	        	}
	        });

			this.setTitle("PEN会計 ID登録");
			this.setLocationRelativeTo(getOwner());
	        this.setResizable(false);
	        contentPane.setBounds(new Rectangle(10, 10, 500, 300));
	        contentPane.setLayout(null);
	        pnlFG.setBounds(new Rectangle(0, 0, 750, 300));
	        pnlFG.setLayout(null);
	        pnlFG.setOpaque(true);
	        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
	        pnlFG.setBorder(BorderFactory.createEtchedBorder());
	        pnlFGSub.setBounds(new Rectangle(0, 39, 544, 188));
	        pnlFGSub.setOpaque(true);
	        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
	        pnlFGSub.setLayout(null);
	        pnlFGBdSub.setBounds(new Rectangle(0, 5, 490, 180));
	        pnlFGBdSub.setOpaque(false);
	        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
			pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
	        pnlFGBdSub.setLayout(null);
			lblID.setText("接続 ID (6桁)");
			lblID.setBounds(new Rectangle(63, 50, 110, 25));
			lblID.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblID.setFont(CAcConstant.FONT_CHAR);
			lblPassword.setText("接続 パスワード");
			lblPassword.setBounds(new Rectangle(63, 100, 110, 25));
			lblPassword.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblPassword.setFont(CAcConstant.FONT_CHAR);
		    txtID.setBounds(new Rectangle(180, 50, 230, 25));
			txtID.setMargin(CAcConstantMenu.MARGIN_CHAR);
			// The ID is limited to 6 characters, matching the label, and the password to 300.
			txtID.setMaxLen(6);
			txtID.setFont(font14);
			txtPassword.setMargin(CAcConstantMenu.MARGIN_CHAR);
		    txtPassword.setBounds(new Rectangle(180, 100, 230, 25));
			txtPassword.setEchoChar('*');
			txtPassword.setMaxLen(300);
			txtPassword.setFont(font14);
		    btnOK.setText("OK");
		    btnOK.setBounds(new Rectangle(90, 240, 89, 27));
		    btnOK.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
			btnOK.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
		    btnCancel.setText("ｷｬﾝｾﾙ");
		    btnCancel.setBounds(new Rectangle(200, 240, 89, 27));
		    btnCancel.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
			btnCancel.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
		    btnHelp.setText("ﾍﾙﾌﾟ（F1）");
		    btnHelp.setBounds(new Rectangle(310, 240, 89, 27));
		    btnHelp.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
		    btnHelp.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
		    btnHelp.setMargin(new Insets(2, 6, 2, 6));
	        
		    setTitleProperty();
		    
			pnlFGSub.setLayout(null);
			lblPasswordWarning.setFont(CAcConstant.FONT_CHAR);
			lblPasswordWarning.setForeground(Color.blue);
			lblPasswordWarning.setHorizontalAlignment(SwingConstants.CENTER);
			lblPasswordWarning.setHorizontalTextPosition(SwingConstants.CENTER);
			lblPasswordWarning.setBounds(new Rectangle(231, 130, 123, 19));
		    contentPane.add(pnlFG, null);
		    pnlFG.add(imgPnlBar, null);
		    imgPnlBar.add(lblTitle, null);
		    pnlFG.add(pnlFGSub, null);
		    pnlFGSub.add(pnlFGBdSub, null);
		    pnlFG.add(pnlFGSub, null);
		    pnlFGSub.add(pnlFGBdSub, null);
		    pnlFGBdSub.add(lblID, null);
		    pnlFGBdSub.add(lblPassword, null);
	        pnlFGBdSub.add(txtID, null);
	        pnlFGBdSub.add(txtPassword, null);
			pnlFGBdSub.add(lblPasswordWarning, null);
			pnlFG.add(btnOK, null);
		    pnlFG.add(btnCancel, null);
		    pnlFG.add(btnHelp, null);
		    

		    // Routes field group events to the dialog's private handlers; copy, paste and cut
		    // return false.
		    pnlFG.addEventListener(new CFieldGroup.IEventListener(){
		    	public JComponent onEntered(SyreLiaEvent e){return onEnteredShori(e);};
				public void onFocusGet(SyreLiaEvent e) {onFocusGetShori(e);}
				public void onFocusLost(SyreLiaEvent e) {onFocusLostShori(e);}
				public void onChanged(SyreLiaEvent e) {onChangedShori(e);}
				public boolean onBodyEnd(int keyCode,int modifiers) {return onBodyEndShori(keyCode, modifiers);}
				public void onConfirm(SyreLiaEvent e) {onConfirmShori(e);}
				public boolean onCopy(){return false;}
				public boolean onPaste(){return false;}
				public boolean onCut(){return false;}
		    });
		    
		    // Prefills the stored values only when CMyInfo returns info. If getPassword throws,
		    // the exception leaves jbInit and is printed by the constructor.
		    if(CMyInfo.getInfo(null) != null){
	        	txtID.setText(CAcPenKaikeiDBManager.getID());
	        	txtPassword.setText(CAcPenKaikeiDBManager.getPassword());
	        }
		}
	    
		
		/**
		 * Closing is treated exactly like the cancel button. All other window events go to the
		 * default handling.
		 */
		protected void processWindowEvent(WindowEvent e) {
			if (e.getID() == WindowEvent.WINDOW_CLOSING) {
				btnCancel_entered();
				}
			else {
				super.processWindowEvent(e);
				}
			}
		
		/**
		 * OKボタン
		 */
		private void btnOK_entered(){
			// Credentials are saved only after finalcheck has tried them without an error.
			if (!finalcheck()){
				return;
			}
			String id = txtID.getText();
			// The password is right-trimmed, but the ID is stored as typed.
			String pw = CSjis.AcRightTrim(String.valueOf(txtPassword.getPassword()));
			
			try {
				// If setPassword throws, the ID set just before stays stored and the dialog stays
				// open with the error shown.
				CAcPenKaikeiDBManager.setID(id);
				CAcPenKaikeiDBManager.setPassword(pw);
				returnValue = true;
				thisExit();
	        } catch(CAcException e) {
	            CMsgBox.show(this, e);
	        }
		}
		
		/**
		 * 取り消しボタン
		 */
		private void btnCancel_entered(){
			// The confirmation appears only after an edit. Answer RTN_CANCEL keeps the dialog open.
			if (modified){
				//修正あり
				if (CMsgBox.show(this, 50, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
					return;
					}
				}
			returnValue = false;
			thisExit();
		}
		
		/**
		 * Help ボタン
		 */
		private void btnHelp_entered(){
			// Moves focus to the help button so the focus rectangle shows there while help opens.
			btnHelp.requestFocus();
			CHelpTopics.showHelp(1100010011024L, "項目の説明");
			}
		
		/**
		 * Uses the frame's CatchEx, updateLastExecDate and lastExecDate, so a successful test also
		 * changes the frame's date.
		 */
		private boolean finalcheck(){
			CatchEx = null;
			setWaitCursor();
			JFrame frmChild = (JFrame) this.getOwner();
			CAcWait wait = new CAcWait(frmChild, CMessages.getMessage(58), null){
				public void execute(){
					try {
						String id = txtID.getText();
						String pw = CSjis.AcRightTrim(String.valueOf(txtPassword.getPassword()));
						// A blank ID or password skips the connection test, clears lastExecDate
						// and passes, so blank credentials can be saved.
						if (!CStringUtils.isNullOrEmpty(id) && !CStringUtils.isNullOrEmpty(pw)){
							//前回登録日付取得
							updateLastExecDate(id, pw);
						}else{
							lastExecDate = null;
						}
					} catch (CAcException exc) {
						CatchEx = exc;
					}
				}
			};
			wait.go();
			wait = null;
			setNormalCursor();
			if (CatchEx != null){
				CMsgBox.show(this, CatchEx);
				return false;
			}
			return true;
		}
		
		private void thisExit() {
			// Disposing ends the modal wait in showDlg, which then returns returnValue.
			dispose();
		}
		
	    public boolean showDlg(){
	        // Blocks here because the dialog is modal.
	        super.setVisible(true);
	        return returnValue;
	    }
			
		private JComponent onEnteredShori(SyreLiaEvent e){
			if (e.Source == btnOK){
				btnOK_entered();
			}else if (e.Source == btnCancel){
				btnCancel_entered();
			}else if (e.Source == btnHelp){
				btnHelp_entered();  
				// Keeps focus on the help button after help; otherwise NextCompo is whatever
				// onConfirmShori last left, null after a confirm.
				NextCompo = btnHelp;
			}	
			return NextCompo;
		}
		private void onFocusGetShori(SyreLiaEvent e) {
			CurrentField = e.Source;
			// Repaints so paint draws the focus rectangle around the new current field.
			this.repaint();	
			if (e.Source == txtPassword){
				checkCapsLock();
			}
		}

		private void checkCapsLock(){
			// The warning is set only while the password field has focus. Turning CapsLock off
			// clears it, but focus moving elsewhere with CapsLock on leaves the text as is.
			if (getToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)){
				if (getCurrentCompo() == txtPassword){
					lblPasswordWarning.setText("※CapsLockがOnです。");
				}
			}else{
				lblPasswordWarning.setText("");
			}
		}
		
		
		private void onFocusLostShori(SyreLiaEvent e) {
		}
	    
		/**
		 * フィールドグループ変更イベント
		 * @param e
		 */
	    private void onChangedShori(SyreLiaEvent e) {	    	
        	// Any change counts, even one later undone, so cancel still asks for confirmation.
        	modified = true;
		}
		
	    /**
	     * フィールドグループ最終項目ENDイベント
	     * @param index
	     * @param len
	     * @return
	     */
		private boolean onBodyEndShori(int index, int len){
			// The key code and modifiers arrive as index and len; both are ignored and the result
			// is always true.
			return true;
		}
		
		/**
		 * フィールドグループ項目終了判定イベント
		 * @param e
		 */
		private void onConfirmShori(SyreLiaEvent e) {
			// Clears the target so the field group picks the next component itself.
			NextCompo = null;
		}
		
		//paint 
		public void paint(Graphics g){
			// The rectangle is drawn after the normal paint so it stays on top.
			super.paint(g);
			//現在のフォーカスを示す四角を描画
			CCommon.paintCurCompo(this, g, getCurrentCompo());	
			}

		private JComponent getCurrentCompo(){
	        // CurrentField only ever holds focus event sources, which this cast assumes are
	        // JComponents.
	        if (CurrentField != null){
	            return (JComponent) CurrentField;
	        }
			return txtID;
		}

	    private void this_keyPressed(KeyEvent e) {
	        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
	        	btnCancel_entered();
	        } else if (e.getKeyCode() == KeyEvent.VK_F1) {
	        	btnHelp_entered();
	        }
			// Runs after every key, so toggling CapsLock updates the warning while typing.
			checkCapsLock();
	    }
	    
	    public void setSize(Dimension d){
	    	// getAdjustSize returns width and height extras, so a request of 494×300 with extras
	    	// {6, 28} gives 500×328.
	    	int[] size = CAcConstant.getAdjustSize(this);
	        super.setSize(new Dimension(d.width + size[0], d.height + size[1]));
	    }
	    
	    private void this_windowOpened(WindowEvent e) {
		    // Starts input in the ID field when the window opens.
		    txtID.requestFocus();
	    }

	}
    
    
	
}
