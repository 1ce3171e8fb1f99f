/*
 * Runs a batch screen that turns recurring slip templates into dated slips for a chosen fiscal
 * year and month range, then opens a preview of the result. F8 or the Run menu calls finalCheck,
 * which validates both month fields. After the user confirms, the templates are read once under a
 * wait dialog and cached in array, and showPreview builds the date range. fixTeiki then expands
 * each template into slips by its recurrence kind, and fixCal moves any date that falls on a
 * holiday. The holiday set and its calendar code are cached across fixCal calls and cleared at the
 * end of each fixTeiki run.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CMstArray;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTeikiDenRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CDenpyoTemplateMst;

import WelneVio.WelneVio.CConvertJoken;

import AcMenu.CFrameLink;

import AcMst.CMstCalUtility;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelDate;
import CmData.IEjbAction;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class CTeikiShiwakeIkkatuFrm extends CmEntryFrm {
	private static final long serialVersionUID = 1L;

	/**
	 * Only dispose touches this connection: it disconnects when non-null and ignores any
	 * CAcException from the disconnect.
	 */
	private IEjbAction
		EjbAction = null;

	/**
	 * Master reader set up in the constructor and read in btnF8_actionPerformed; each of its
	 * entries is cast to CDenpyoTemplateMst.
	 */
	protected CMstArray 
		MyArray;

	/**
	 * Supplies checkDenDate for month validation and getGesho for the start-of-month dates in
	 * finalCheck.
	 */
	CAcNendoInfo
		NendoInfo = CAcNendoInfo.getAcNendoInfo();

	// フィールド格納パネル
	JPanel contentPane;

	/**
	 * Root entry panel, passed to setEntryFrmItems in jbInit and set up in the constructor once
	 * all components are added.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	/**
	 * Etched inner box that holds the year combo, both month fields and their labels.
	 */
	CFieldGroupSub pnlFGSubNendo = new CFieldGroupSub();

	// ラベル
	JLabel lblKikan = new JLabel();
	JLabel lblSttGatsudo = new JLabel();
	JLabel lblEndGatsudo = new JLabel();

	// エントリー項目
	CAcCombo cmbNendo = new CAcCombo();
	/**
	 * Two-character numeric fields for the start and end month numbers; checks read them with
	 * getLong, while finalCheck and showPreview parse their text.
	 */
	CAcKingakuText txtSttGatsudo = new CAcKingakuText();
	CAcKingakuText txtEndGatsudo = new CAcKingakuText();


	JLabel lblKara = new JLabel();



	// メニュー
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();

	/** ボーダー１ */
	Border border1;

	/** 当年度*/
	CAcNendo CurrentNendo =
			CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

	/** 定期伝票設定から該当するデータ */
	ArrayList<CDenpyoTemplateMst> array;
	
	/** カレンダーコードにより,休日マスタから該当する期間データ */
	CRefArray calenderArray;
	
	/** 変換入伝票プレビュー連携クラスのメンバー */
	private CFrameLink CnvDenPreviewFrmLink;
	/**
	 * Current preview window; it is replaced on each run, and the matching link stops a second
	 * preview from opening while one is showing.
	 */
	private CTeikiDenPreviewFrm CnvDenPreviewFrm;
	
	/** 休日データ */
	Set<CDateRec> calSet;
	
	/** 前回取得したカレンダーコード */
	String preCalCD;
	
	/***************************************************************
	 * コンストラクタ
	 ***************************************************************/
	public CTeikiShiwakeIkkatuFrm() throws CAcInstanceException {
		// Windowsイベント取得のため
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{   
			// The master array is created and initialised before jbInit builds the screen.
			MyArray = new CMstArray();
			this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.initializeMst();
			// Binds the reader to its fixed master number and this screen's program ID; the number
			// is used as given.
			MyArray.init(66611,
					COperationInfo.getPgID(this));
			// pnlFG.setup runs only after jbInit has added every component to the panel.
			jbInit();
			pnlFG.setup();
			
		}
		catch(CAcException ex)
		{
			// Master errors are wrapped and rethrown as an instance error; any other exception is
			// printed and the frame is still created.
			throw new CAcInstanceException(ex);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public void jbInit() throws Exception {
		//フレーム
		contentPane = (JPanel)this.getContentPane();

		border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED,Color.black,Color.white),BorderFactory.createEmptyBorder(0,2,0,0));

		// Null layout means every component is placed only by its setBounds rectangle.
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("定期仕訳一括作成処理");
		//パネル
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 826, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
		pnlFGSub.setLayout(null);

		//内パネル
		pnlFGSubNendo.setOpaque(false);
		pnlFGSubNendo.setBounds(new Rectangle(81, 80, 627, 250));
		pnlFGSubNendo.setLayout(null);
		pnlFGSubNendo.setBorder(BorderFactory.createEtchedBorder());
		//ラベル
		int lbl1PosX = 100;
		lblKikan.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKikan.setText("期間");
		lblKikan.setBounds(new Rectangle(
									lbl1PosX, 50, 100, 20));
		
		//年度コンポーネント
		cmbNendo.setBounds(new Rectangle(
				lblKikan.getX() + lblKikan.getWidth() + 10, 
				lblKikan.getY(), 200, 20));		
		
		//月度開始コンポーネント 
		txtSttGatsudo.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		txtSttGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
		// Positions are chained from the label: the combo sits at x 100+100+10=210, y 50; this
		// field at x 210, y 50+20+20=90; the next label at 240, the tilde at 270, the end field at
		// 300 and its label at 330.
		txtSttGatsudo.setBounds(new Rectangle(
				cmbNendo.getX(), 
				cmbNendo.getY() + cmbNendo.getHeight() + 20, 
				25, 20));
		txtSttGatsudo.setMaxLen(2);
		
		lblSttGatsudo.setHorizontalAlignment(SwingConstants.LEFT);
		lblSttGatsudo.setText("月度");
		lblSttGatsudo.setBounds(new Rectangle(
				txtSttGatsudo.getX() + txtSttGatsudo.getWidth() + 5,
				txtSttGatsudo.getY(),
				30, 20));
		
		lblKara.setHorizontalAlignment(SwingConstants.LEFT);
		lblKara.setHorizontalTextPosition(SwingConstants.TRAILING);
		lblKara.setText("～");
		lblKara.setBounds(new Rectangle(
				lblSttGatsudo.getX() + lblSttGatsudo.getWidth(),
				txtSttGatsudo.getY(), 20, 20));
		
		//月度終了コンポーネント 
		txtEndGatsudo.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		txtEndGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEndGatsudo.setBounds(new Rectangle(
				lblKara.getX() + lblKara.getWidth() + 10, 
				txtSttGatsudo.getY(), 
				25, 20));
		txtEndGatsudo.setMaxLen(2);
		
		lblEndGatsudo.setHorizontalAlignment(SwingConstants.LEFT);
		lblEndGatsudo.setText("月度");
		lblEndGatsudo.setBounds(new Rectangle(
				txtEndGatsudo.getX() + txtEndGatsudo.getWidth() + 5,
				txtSttGatsudo.getY(),
				30, 20));
		
		
		//メニュー
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
			meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		// Run goes through meiKaishi_actionPerformed, so it follows the same path as F8.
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
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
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

		//各コンポーネントをフレームに追加
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGSubNendo, null);


		pnlFGSubNendo.add(cmbNendo, null);
		pnlFGSubNendo.add(txtSttGatsudo, null);

		pnlFGSubNendo.add(lblKara, null);
		pnlFGSubNendo.add(txtEndGatsudo, null);

		pnlFGSubNendo.add(lblKikan, null);
		pnlFGSubNendo.add(lblSttGatsudo, null);
		pnlFGSubNendo.add(lblEndGatsudo, null);
		pnlFGSubNendo.add(lblKara, null);


		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menHelp);
		this.setJMenuBar(jMenuBar1);
		menHelp.add(meiHelp);

		setMaxKetasu();

		// Hands pnlFG to the base entry frame; setMaxKetasu must run before this and is empty
		// here.
		setEntryFrmItems(pnlFG, 0, 0, null, null);

		addListeners();

		// 年度と会計年度の準備
		cmbNendo.setModel(new CAcNendoComboModel(0, 1));
		// The current year can be selected only after setModel, since the combo needs a model that
		// holds year entries.
		cmbNendo.acSetSelectedItem(CAppInfo.getAppInfo().AcNendoInfo.CurrentNendo);
		cmbNendo.repaint();
	}

	protected void setTitleLabels() {
		// Sets the title text before the base class lays out the title labels.
		super.lblTitle.setText(getLabelTitle("定期仕訳一括作成処理"));
		super.setTitleLabels();
	}


	/**
	 * Enables each listed function key, gives F8 its icon and then lets the base class finish the
	 * button setup.
	 */
	protected void setFunctionButton(){
		//ファンクションボタン設定
		setEnabledFunctionButton( super.btnF10);
		setEnabledFunctionButton( super.btnF2);
		setEnabledFunctionButton( super.btnF3);
		setEnabledFunctionButton( super.btnF5);
		setEnabledFunctionButton( super.btnF6);
		setEnabledFunctionButton( super.btnF7);
		setEnabledFunctionButton( super.btnF9);
		setEnabledFunctionButton( super.btnF10);
		setEnabledFunctionButton( super.btnF11);

		//F8ボタンのアイコン設定
		btnF8.setIcon(CAcConstant.IMAGE_REG3);
		super.setFunctionButton();

	}


	//Windowsイベント定義
	protected void processWindowEvent(WindowEvent e) {

		// Closing the window goes through this class's dispose, so the connection is released
		// before the frame is disposed.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		} else {
			//その他のイベント処理
			super.processWindowEvent(e);
		}
	}

	protected void setFieldToPaint(){
		// After the base setup, the paint range fields of pnlFG are cleared and MinIndex is reset
		// to 0.
		super.setFieldToPaint();

		// フィールドの描画を行うためのフィールド
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;

	}

	//コンポーネントの表示
	public void show() {
		super.show();
	}

	public void onChangedShori(SyreLiaEvent e) {
		// Edits count as changes only while the screen is displayed and the event carries a
		// non-negative index; only then are the buttons refreshed.
		if(IsHyoji && e.Index >= 0) {
			super.setModified(true);
			btnControl();
		}
	}

	public void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);

		// 月度項目の場合
		if(e.Source == txtSttGatsudo
		|| e.Source == txtEndGatsudo){
			// Only the two month fields are checked on confirm; the command is passed on so that
			// ENTER shows the error message.
			checkNendoJoho((JComponent)e.Source, e.Command);
		}
	}
	/*****************************************************************
	 * 月度のチエックする。<br>
	 *
	 * @param compo JComponent コンポーネント
	 * @param command String コマンド
	 * @return エラーコード
	 ******************************************************************/
	public int checkNendoJoho(JComponent compo, String command) {
		// Returns 0 on success; otherwise it returns the first failing code and points NextCompo
		// at the field being checked.
		int ErrorCode = 0;

		if (((CAcText) compo).getText() == null
			|| ((CAcText) compo).getText().trim().length() == 0){
			// A blank or null field fails at once, and no other check runs.
			ErrorCode = 7;
			NextCompo = compo;
		}
		if (ErrorCode == 0 ){
			CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
			if (nendo != null){
				// Parses the field's number and writes it back, so the field then shows the parsed
				// value.
				Integer igetsu = new Integer(String.valueOf(((CAcKingakuText) compo).getLong()));
				((CAcKingakuText) compo).setLong((igetsu).intValue());
				int seq =  nendo.getMonthSeq(igetsu.intValue());
				// A negative sequence means the month number is not part of the selected year.
				if (seq < 0 ) {
					ErrorCode = 232;
					NextCompo = compo;
				}
				if (ErrorCode == 0 ){
					CDateRec igetsumatsuDate = nendo.getGetsumatsuByNo(seq);
					// The last day of the month must pass the slip date check, and any non-zero
					// code it returns is kept.
					ErrorCode = NendoInfo.checkDenDate(igetsumatsuDate);
					if (ErrorCode != 0) {
						NextCompo = compo;
					}
				}
				// 終了月度が開始月度より前の場合
				if (ErrorCode == 0
				&& compo == txtEndGatsudo
				&& txtSttGatsudo.getText() != null
				&& txtSttGatsudo.getText().trim().length() != 0) {
					int iseq =  nendo.getMonthSeq(
									new Integer(String.valueOf(
									txtSttGatsudo.getLong())).intValue());
					// iseq must be at least 0, so a start month that is not in the year gives no
					// order error here; its own check reports it. For example, start seq 5 and end
					// seq 2 give code 61.
					if (iseq >= 0 && iseq > seq) {
						ErrorCode = 61;
						NextCompo = compo;
					}
				}
			}
		}

		// A message is shown only for ENTER; finalCheck passes a null command and shows one
		// message itself.
		if(command != null
		&& command.equals("ENTER")
		&& ErrorCode != 0){
			CMsgBox.show(
						this, ErrorCode,
						"checkNendoJoho", "");
		}
		return ErrorCode;
	}

	/**************************************************************************
	 * 押下ボタン別の最終チェック <br>
	 *
	 *
	 **************************************************************************/
	private boolean finalCheck() {
		CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
		// The end field is checked only if the start field passed, so the user sees at most one
		// error, and focus moves to the field that failed.
		int ErrorCode = checkNendoJoho(txtSttGatsudo, null);
		if (ErrorCode == 0) {
			ErrorCode = checkNendoJoho(txtEndGatsudo, null);
		}
		
		if (ErrorCode != 0) {
			CMsgBox.show(this, ErrorCode,
					"finalCheck", "");
			NextCompo.requestFocus();
			return false;
		} 
		//挑出情報クラス作成
		CSelInfo SelInfo = new CSelInfo();
		//開始月度と終了月度を取得
		Integer igetsu = new Integer(txtSttGatsudo.getText());
		// Both dates are start-of-month dates for the chosen period number; the text is known to
		// be non-blank because both checks passed.
		CDateRec sttDate =NendoInfo.getGesho(nendo.getKiNo(), igetsu.intValue());
		igetsu = new Integer(txtEndGatsudo.getText());
		CDateRec endDate = NendoInfo.getGesho(nendo.getKiNo(), igetsu.intValue());
		SelInfo.SelElements.add(
			new CSelDate(
			50,//挑出情報の種類
			sttDate,//開始月度
			endDate //終了月度
			));
		return true;
	}

	public void motoDenpyoClosed(){}

	protected void setMaxKetasu(){
		// 処理なし
	}

	/**
	 * super.dispose is always reached, even when the disconnect throws.
	 */
	public void dispose() {
		//EjbAction分離
		try{
			if(EjbAction != null){
				EjbAction.disconnect();
			}
		}
		catch(CAcException e){
		}
		super.dispose();
	}

	protected void this_keyPressed(KeyEvent e) {
		// Forwards the key to the base handler with 0 for both extra arguments.
		super.this_keyPressed(e, 0, 0);
	}

	protected void btnF4_actionPerformed(ActionEvent e) {
		// 会計年度コンボを開く
		if (e != null && IsShiftPressed){
			super.btnF4_actionPerformed(e);
			return;
		}
		super.btnF4_actionPerformed(e);
		// Otherwise, when the year combo holds focus, its drop-down list is also opened.
		if (CurrentField == cmbNendo){
			getCurrentCompo().requestFocus();
			cmbNendo.showPopup();
		}
	}
	
	/******************************************************************
	 * プレビュー画面を表示する<br>
	 * プレビュー画面が表示中の場合は何もしない。
	 *
	 * @param msts 定期伝票マスタ
	 * @param jk 変換条件
	 * @param kjkKamokuA 科目
	 * @param mode 印刷表示形式
	 *****************************************************************/
	private void showPreview(CDenpyoTemplateMst[] msts, CConvertJoken jk, String[] kjkKamokuA, int mode) {
		
		// Returns while an earlier preview is still showing, so no second window opens.
		if (CnvDenPreviewFrmLink != null && 
			CnvDenPreviewFrmLink.isShowing()){
			return;
		}
		
		CnvDenPreviewFrmLink = new CFrameLink(this);
		
		//開始・終了月度をプレビュー画面を渡す
		int sttMonth = Integer.parseInt(txtSttGatsudo.getText());
		int endMonth = Integer.parseInt(txtEndGatsudo.getText());
		CAcNendo ano = (CAcNendo)cmbNendo.getSelectedItem();
		CDateRec sttDate = ano.getGesho(sttMonth);
		// The range runs from the first day of the start month to the last day of the end month.
		CDateRec endDate = ano.getGetsumatsu(endMonth);
		CDateRange range = new CDateRange(sttDate, endDate);
		
		//定期伝票プレビュー画面を表示する
		try {
			//貸借科目は本テーブルには除かるため、以下のようにする
			for (int j = 0; j < msts.length; j++) {
				CDenpyoTemplateMst mst = msts[j];
				for (int i = 0; i < mst.Meisai.size(); i++){
					CDenpyoLine line = (CDenpyoLine)mst.Meisai.get(i);
					// Any missing debit or credit side is filled with an empty CShiwake. This
					// changes the cached template objects, so the filled sides stay for later
					// runs.
					if (line.Karikata == null){
						line.Karikata	= new CShiwake();
					}
					if (line.Kashikata == null){
						line.Kashikata	= new CShiwake();
					}
				}
			}
			
			CTeikiDenRec[] trsArray = fixTeiki(msts, sttDate, endDate);
			
			// When no slips result, a message is shown and no preview opens.
			if (trsArray == null || trsArray.length == 0) {
				CMsgBox.show(this, 4194339, "CTeikiShiwakeIkkatuFrm");
				return;
			}
			
			CnvDenPreviewFrm = new CTeikiDenPreviewFrm(trsArray, (CAcNendo)cmbNendo.getSelectedItem(), range);
			CnvDenPreviewFrmLink.show(CnvDenPreviewFrm);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/******************************************************************
	 * 定期伝票を選択された期間の伝票に展開し、期日修正計算を行う<br>
	 *
	 * @param mArray 定期伝票マスタ
	 * @param sttDate 開始日付
	 * @param endDate 終了日付
	 * @return 定期伝票データ
	 *****************************************************************/
	private CTeikiDenRec[] fixTeiki(CDenpyoTemplateMst[] mArray, CDateRec sttDate, CDateRec endDate) {
		// Collects slips from all templates in array order and returns them converted to
		// CTeikiDenRec.
		List<CDenpyoRec> recList = new ArrayList<CDenpyoRec>();
		
		for (CDenpyoTemplateMst mst:mArray) {
			String calCode = mst.CalendarCd;
			int teiki = mst.TeikiKb;
			// TeikiKb picks the recurrence: 1 daily, 2 monthly, 3 period end. Any other value adds
			// no slips. HenkouKb is the holiday shift mode passed to fixCal.
			int natsu = mst.HenkouKb;
			CDateRec start = sttDate.clone();
			
			CDateRec work = start.clone();
			// 毎日
			if (teiki == 1) {
				// One slip for each day from sttDate to endDate inclusive, so a three-day range
				// gives three slips. The converter receives the unshifted day, and only DenDate is
				// shifted afterwards.
				while(work.compareTo(endDate) <= 0){
					CDateRec workDate = work;
					CDenpyoRec rec = CDenpyoTemplateConverter.toDenpyoRec(mst, workDate);
					rec.DenDate = fixCal(workDate, calCode, natsu);
					recList.add(rec);
					work = work.add(0, 0, 1);
				}
			// 毎月
			} else if (teiki == 2) {
				// TeikiDt must parse as an integer; 99 means the last day of the month.
				int fixDay = Integer.parseInt(mst.TeikiDt);
				boolean IsFixMatsuDay = false;
				if (fixDay == 99) {
					IsFixMatsuDay = true;
				}
				CDateRec work2 = new CDateRec(work.getYear(), work.getMonth(), fixDay);
				//上記の計算結果である定期日が存在しない場合、当月の月末日にする
				
				if (work2.checkDate() == 2){
					int loop_max = 	CDateRec.getMaxDay(work2.getYear(), work2.getMonth());
					work2	= new CDateRec(work2.getYear(),work2.getMonth(),loop_max );	
				}

				// The cursor moves one month at a time from sttDate, and each month whose cursor
				// date is not after endDate produces one slip.
				while(work.compareTo(endDate) <= 0){
					CDateRec workDate = work;
					
					//定期日が存在しない場合により、当月の月末日にする
					CDateRec tmp = new CDateRec(workDate.getYear(), workDate.getMonth(), fixDay);
					if (IsFixMatsuDay) {
						// Month-end mode takes that month's day count, for example 28 in a 28-day
						// month.
						int loop_max = 	CDateRec.getMaxDay(tmp.getYear(), tmp.getMonth());
						workDate	= new CDateRec(tmp.getYear(), tmp.getMonth(), loop_max);
					} else {
						if (work.getDay() == fixDay) {
							workDate = work;
						} else {
							workDate = new CDateRec(tmp.getYear(), tmp.getMonth(), fixDay);
							//定期日が存在しない場合により、当月の月末日にする
							if (workDate.checkDate() == 2){
								int loop_max = 	CDateRec.getMaxDay(workDate.getYear(), workDate.getMonth());
								workDate	= new CDateRec(workDate.getYear(), workDate.getMonth(), loop_max);
							}
						}
					}
					
					// Unlike the daily branch, the converter here receives the holiday-shifted
					// date.
					CDateRec dateF = fixCal(workDate, calCode, natsu);
					
					//伝票変換
					CDenpyoRec rec = CDenpyoTemplateConverter.toDenpyoRec(mst, dateF);
					//期日再設定
					rec.DenDate = dateF;
					recList.add(rec);
					
					work = work.add(0, 1, 0);
				}
				
			// 期末
			} else if (teiki == 3) {
				CDateRec date = endDate.clone();
				CAcNendo an = (CAcNendo)cmbNendo.getSelectedItem();
				//範囲【月度終】が年度終了日でない場合は当該伝票を処理しない
				if (!an.getKimatsu().equals(date)) {
					continue;
				}
				CDateRec dayF = fixCal(date, calCode, natsu);
				//伝票変換
				CDenpyoRec rec = CDenpyoTemplateConverter.toDenpyoRec(mst, dayF);
				//期日再設定
				rec.DenDate = dayF;
				recList.add(rec);
			}
		}
		
		// Clearing the cached code makes the next run reload the holiday set, even for the same
		// calendar code.
		preCalCD = null;
		return CTeikiDenRec.cnvTeikiRecs(recList.toArray(new CDenpyoRec[recList.size()]));
	}
	
	/**
	 * 休日の場合、休日変更区分に従って日付をずらす。<br>
	 * <br>
	 *
	 * @param workDate 日付
	 * @param calCode カレンダーコード
	 * @param natsu 休日変更区分（0:変更なし 1:前日 2:翌日）
	 * @return 修正後の日付
	 */
	private CDateRec fixCal(CDateRec workDate, String calCode, int natsu) {
		// Null date yields null, which becomes the slip date. natsu 0 or no calendar code returns
		// the date as is and never loads the holiday set.
		if (workDate == null) {
			return null;
		}
		
		if (natsu == 0 || calCode == null) {
			return workDate;
		}
		
		// A holiday date is shifted on a copy, so the caller's date object is left unchanged.
		CDateRec retDate = workDate.clone();
		//カレンダーコードが変わった場合のみ休日データを取得し直す
		if (preCalCD == null || 
			!preCalCD .equals(calCode)
			|| calSet == null) {
			// The holiday set belongs to the year selected in the combo. calCode must parse as an
			// integer, or NumberFormatException reaches showPreview's catch.
			calSet = CMstCalUtility.getClosingDaySet(
										(CAcNendo)cmbNendo.getSelectedItem(), 
										Integer.parseInt(calCode), true);
			preCalCD = calCode;
		}
		
		// Each step moves one day and calls fixCal again until a non-holiday date is reached; with
		// mode 2, two holidays in a row move the date forward two days. Modes other than 1 and 2
		// return the date unchanged.
		if (calSet.contains(retDate)) {
			switch(natsu) {
			case 1:
				retDate = retDate.add(0, 0, -1);
				return fixCal(retDate,calCode, natsu);
			case 2:
				retDate = retDate.add(0, 0, 1);
				return fixCal(retDate,calCode, natsu);
			}
		}
		// Reached only for a non-holiday date, which is returned as passed in.
		return workDate;
	}

	private String makeJokenKey(){
		// Builds the fixed condition string passed to MyArray.read in btnF8_actionPerformed.
		String ret = "0" + "    ";
		ret += "1,2,3";
		return ret;
	}
		
	protected void btnF8_actionPerformed(ActionEvent e) {
		// Runs only after both month fields pass and the user confirms with result RTN_OK.
		if(!finalCheck()){
			return;
		}
		if(CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL)
				!= CMsgBox.RTN_OK){
			getCurrentCompo().requestFocus();
			return;
		}
		//CSyreLiaFrame用 エラー格納フィールド
		CatchEx = null;
		
		setWaitCursor();
		getCurrentCompo().requestFocus();
		
		//定期伝票の読込処理
		new CAcWait(
			this, 
			CMessages.getMessage(58), 
			null) {
				public void execute(){
					try{
						// Templates are read only on the first run; later runs reuse the cached
						// list for the life of the frame.
						if (array == null){
							array = new ArrayList<CDenpyoTemplateMst>();
							//定期伝票情報マスタ を選択
							MyArray.read(makeJokenKey(), 
										24);
							for (int i = 0; i < MyArray.size(); i++){
								CDenpyoTemplateMst cmst = (CDenpyoTemplateMst)MyArray.get(i);
								array.add(cmst);
							}
						}
					}
					catch(CAcException ex){
						CatchEx = ex;
					}
				}
			}.go();
		
		// When the load fails, the cursor is restored and the error is shown, and no preview is
		// built.
		if (CatchEx != null){
			setNormalCursor();
			CMsgBox.show(this,CatchEx);
			return ;
		}
		
		//プレビュー画面を表示する
		showPreview(array.toArray(new CDenpyoTemplateMst[array.size()]),
				null, null, 0);
		
		setNormalCursor();
	}

	protected void btnF12_actionPerformed(ActionEvent e) {
		// Closing releases the connection through the overridden dispose.
		dispose();
	}

	private void meiKaishi_actionPerformed(ActionEvent e) {
		// Menu items call the function-key handlers with a null event.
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

	// ヘルプボタン押下時のヘルプファイル取得
	protected long getMyHelpTopic() {
		return 1030010010253L;
	}

	// エントリコンポーネントの取得（特にFrameのサブクラスで使用）
	public JComponent getFirstCompo(){
		// The year combo is the first entry component, the one the base frame treats as its
		// starting field.
		return cmbNendo;
	}

}
