/*
 * Builds and runs a fixed 800 by 600 entry window that edits one record of the FudosanNyuryoku
 * block held by a CBlueInfo: an amount in txtFusaiRishi and free text in txtUnyoJyokyo. The
 * constructor lays out the panels and menus in jbInit, then runs the field group setup and the
 * resize step. Each show() loads the block and its record, clears the modified flag and copies the
 * record into the controls. A confirmed edit is written into the in-memory record and every change
 * marks the frame modified. OK (button, F8 or menu) hands the record back to the block with putRec
 * and closes. Close (button, F12 or menu) closes only if assureModify allows it.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * 青色決算書／不動産所得用入力事項画面クラス
 */
public class CBlueKessanFudosanNyuryokuFrm extends CmEntryFrm {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the only constructor argument of txtFusaiRishi; it is static but not final, so a
	 * change would only reach amount fields built afterwards.
	 */
	private static int KETA_KINGAKU = 14;

	JPanel contentPane;

	/**
	 * pnlFG is the outer group registered with setEntryFrmItems, and pnlFGMain is the bordered
	 * inner panel that holds every label, field and button.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGMain = new CFieldGroupSub();

	private static final String TITLE = "不動産所得用入力事項";

	//Menu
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

	//Label
	JLabel lblFusaiRishi1 = new JLabel();
	JLabel lblFusaiRishi2 = new JLabel();
	JLabel lblUnyoJyokyo1 = new JLabel();
	JLabel lblUnyoJyokyo2 = new JLabel();

	//Entry
	CAcKingakuText txtFusaiRishi = new CAcKingakuText(KETA_KINGAKU);
	CAcTextArea txtUnyoJyokyo = new CAcTextArea(CAcText.IN_JAPANESE);

	//ScrollPane
	CAcScrollPane jscScrollPane = new CAcScrollPane();

	//button
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();

	//DB
	CBlueInfo BlueInfo = null;
	CBlueInfo.CFudosanNyuryokuBlock Block = null;
	CBlueInfo.CFudosanNyuryokuBlock.CFudosanNyuryokuRec FudosanNyuryokuRec = null;

	/**
	 * コンストラクタ。
	 * @param blueInfo
	 * @param resizer
	 * @throws CAcInstanceException
	 */
	public CBlueKessanFudosanNyuryokuFrm(CBlueInfo blueInfo, CResizer resizer) throws CAcInstanceException {
		// Needed so the inherited processWindowEvent receives window events, including the close
		// request.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Stored here but not read until show(), so the frame can be built before its data is
		// loaded.
		BlueInfo = blueInfo;
		// jbInit must run first so the panels and controls exist and are registered before the
		// group setup and the resize act on this frame.
		try{
			//初期化。
			jbInit();

			//各フィールドグループの設定
			pnlFG.setup();

			//リサイズの設定
			this.resizeFrm(this, resizer);
		}catch(CAcException e){
			// A CAcException is rethrown wrapped in CAcInstanceException, the only checked
			// exception the constructor declares.
			throw new CAcInstanceException(e);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * フレーム作成
	 * @throws Exception
	 */
	public void jbInit() throws Exception  {
		contentPane = (JPanel) this.getContentPane();
		// A null layout means every component below is placed only by its setBounds rectangle.
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle(TITLE);

			//Group
		pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMain.setOpaque(true);
		pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMain.setBounds(new Rectangle(4, 40, 785, 446));
		pnlFGMain.setLayout(null);
		pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

			//Button
		btnOK.setText("OK (F8)");
		// The buttons span y 405 to 431 inside pnlFGMain, which is 446 high, so they sit along the
		// bottom edge of the inner panel.
		btnOK.setBounds(new Rectangle(534, 405, 102, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setText("閉じる (F12)");
		btnCancel.setBounds(new Rectangle(658, 405, 102, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setMargin(new Insets(2, 4, 2, 4));

			//contentPane
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGMain, null);
		pnlFGMain.setLayout(null);
		pnlFG.setBodyInterval(20);

			//Menu
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("OK（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		// The File menu's OK item takes the same path as the OK button and F8, so the enablement
		// check in btnOK_entered covers all three.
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
		// Ctrl+C, Ctrl+X and Ctrl+V reach lineCopy, lineCut and linePaste through these items, and
		// btnControl enables each item from the matching base check.
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.CTRL_MASK,false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				meiCopy_actionPerformed(e);
			}
		});

		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,KeyEvent.CTRL_MASK,false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				meiTrim_actionPerformed(e);
			}
		});

		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,KeyEvent.CTRL_MASK,false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				meiPaste_actionPerformed(e);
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


		//Label
		lblFusaiRishi1.setText("土地等を取得するために要した負債の利子の額");
		lblFusaiRishi1.setOpaque(false);
		lblFusaiRishi1.setFont(CAcConstant.FONT_CHAR);
		lblFusaiRishi1.setBounds(new Rectangle(20,15,300,20));
		lblFusaiRishi1.setHorizontalAlignment(SwingConstants.LEFT);
		lblFusaiRishi1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblFusaiRishi2.setText("（損益計算書に出力されます。）");
		lblFusaiRishi2.setOpaque(false);
		lblFusaiRishi2.setFont(CAcConstant.FONT_CHAR);
		lblFusaiRishi2.setBounds(new Rectangle(20,35,300,20));
		lblFusaiRishi2.setHorizontalAlignment(SwingConstants.LEFT);
		lblFusaiRishi2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// The amount field sits under its two labels in the left column at x 20, and the text
		// area's scroll pane fills the right column from x 370.
		txtFusaiRishi.setBounds(new Rectangle(20,57,100,20));
		txtFusaiRishi.setHorizontalAlignment(SwingConstants.RIGHT);
		txtFusaiRishi.setFont(CAcConstant.FONT_NUM);
		lblUnyoJyokyo1.setText("本年中における特殊事情・保証金等の運用状況");
		lblUnyoJyokyo1.setOpaque(false);
		lblUnyoJyokyo1.setFont(CAcConstant.FONT_CHAR);
		lblUnyoJyokyo1.setBounds(new Rectangle(370,15,300,20));
		lblUnyoJyokyo1.setHorizontalAlignment(SwingConstants.LEFT);
		lblUnyoJyokyo1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblUnyoJyokyo2.setText("（貸借対照表に出力されます。）");
		lblUnyoJyokyo2.setOpaque(false);
		lblUnyoJyokyo2.setFont(CAcConstant.FONT_CHAR);
		lblUnyoJyokyo2.setBounds(new Rectangle(370,35,300,20));
		lblUnyoJyokyo2.setHorizontalAlignment(SwingConstants.LEFT);
		lblUnyoJyokyo2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtUnyoJyokyo.setFont(CAcConstant.FONT_CHAR);
		txtUnyoJyokyo.setLineWrap(true);
		txtUnyoJyokyo.setMaxLen(4000);
		// Only the scroll pane is added to pnlFGMain, and the text area lives inside it. Line wrap
		// together with an always-visible vertical bar means long text scrolls vertically.
		jscScrollPane.setViewportView(txtUnyoJyokyo);
		jscScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jscScrollPane.setBounds(new Rectangle(370,57,240,340));


		//Panelの組み立て
		pnlFGMain.add(lblFusaiRishi1, null);
		pnlFGMain.add(lblFusaiRishi2, null);
		pnlFGMain.add(lblUnyoJyokyo1, null);
		pnlFGMain.add(lblUnyoJyokyo2, null);
		pnlFGMain.add(txtFusaiRishi, null);
		pnlFGMain.add(jscScrollPane, null);
		pnlFGMain.add(btnOK, null);
		pnlFGMain.add(btnCancel, null);

		//Menuの組み立て
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);

		//エントリー項目登録
		setEntryFrmItems(pnlFG, 0, 0, null, null);

		// リスナーの追加
		addListeners();
	}


	/**
	 * タイトル文字列の設定
	 */
	protected void setTitleLabels() {
		// The title label is set before the base title setup runs, and setMstFrame runs last.
		lblTitle.setText(getLabelTitle(TITLE));
		super.setTitleLabels();
		setMstFrame();
	}

	/**
	 * 初期表示設定
	 */
	private void setFirststate( ){
		// The flag is cleared before loading so that btnControl at the end disables OK. For
		// example, after show() isModified() is false, so btnOK and meiKaishi start disabled.
		setModified( false );

		IsHyoji = true;

		//DBからの読み込み
		Block = BlueInfo.getFudosanNyuryoku();
		FudosanNyuryokuRec = Block.getRec();

		dispContents(0);

		btnControl();
	}

	/**
	 * Function ボタンの設定
	 */
	protected void setFunctionButton() {
		// Every function button from F1 to F12 except F10 is passed to setEnabledFunctionButton
		// before the base setup runs.
		setEnabledFunctionButton(btnF1);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		setEnabledFunctionButton(btnF12);
		super.setFunctionButton();
	}

	/**
	 * ペイントの準備
	 */
	protected void setFieldToPaint(){
		// The base preparation runs first, then these three pnlFG fields are reset so the base's
		// values for them do not remain.
		super.setFieldToPaint();
		pnlFG.SttCompo=null;
		pnlFG.EndCompo=null;
		pnlFG.MinIndex=0;
	}

	/**
	 * フレームの表示
	 */
	public void show(){
		// The base show runs first and the data is loaded after it, so the controls are filled
		// only once the window is showing.
		super.show();
		setFirststate();
	}

	/**
	 * ファイナルチェック
	 * @return boolean
	 */
	private boolean finalCheck(){
		return true;
	}

	/**
	 * ボタンコントロール
	 */
	protected void btnControl() {
		// 保存
		btnOK.setEnabled(isModified());
		meiKaishi.setEnabled(btnOK.isEnabled());

		// 編集
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// While Shift is held, F2 to F4 mirror the copy, cut and paste items, and the back-side
		// function buttons are shown.
		if(IsShiftPressed){
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
	}

	/**
	 * 画面表示
	 * @param topIndex 画面は１画面のため使用しない。
	 */
	protected void dispContents(int topIndex){
		// 一行表示（画面自体が一行だけだけど）
		displine();
	}

	/**
	 * Displays the line. 画面表示
	 */
	private void displine(){
		// The controls read the record's fields directly, while edits go back to the record only
		// through its setters in onConfirmShori.
		txtFusaiRishi.setLong(FudosanNyuryokuRec.m_fusaiRishi);
		txtUnyoJyokyo.setText(FudosanNyuryokuRec.m_unyoJyokyo);
	}

	/**
	 * Changed shori.
	 * @param e SyreLiaEvent
	 */
	protected void onChangedShori(SyreLiaEvent e){
		// Any change event, from either control, marks the frame modified and re-evaluates button
		// enablement.
		setModified(true);
		btnControl();
	}

	/**
	 * Confirm shori.
	 * @param e SyreLiaEvent
	 */
	protected void onConfirmShori(SyreLiaEvent e){
		// After the base handling, only the control that raised the event is copied into the
		// record. The record is then redisplayed, so both controls show the values it actually
		// holds after the setter.
		super.onConfirmShori(e);
		if (e.Source == txtFusaiRishi){
			FudosanNyuryokuRec.setFusaiRishi(txtFusaiRishi.getLong());
		}else if (e.Source == txtUnyoJyokyo){
			FudosanNyuryokuRec.setUnyoJyokyo(txtUnyoJyokyo.getText());
		}

		dispContents(0);
	}

	/**
	 * On  entered shori.
	 * @param e SyreLiaEvent
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e){
		// The OK and Close handlers run first, and the result of the base handler is always
		// returned, including for these two buttons.
		if(e.Source == btnOK){
			btnOK_entered();

		}else if(e.Source == btnCancel){
			btnCancel_entered();

		}
		return super.onEnteredShori(e);
	}

	/**
	 * OK button entered.
	 */
	private void btnOK_entered(){
		// F8 and the menu item also reach this method, so this check means an unmodified record is
		// never written. btnOK is enabled only when isModified() is true.
		if(!btnOK.isEnabled()){
			return;
		}
		if(!finalCheck()){
			return;
		}

		//DBへの書き込み
		Block.putRec(FudosanNyuryokuRec);

		dispose();
	}

	/**
	 * Btn Cancel_entered.
	 */
	private void btnCancel_entered(){
		if(!btnCancel.isEnabled()){
			return;
		}
		// When assureModify returns false, the frame stays open with its edits intact.
		if(!assureModify()){
			return;
		}

		dispose();
	}

	public void dispose(){
		super.dispose();
	}

	protected void this_keyPressed(KeyEvent e) {

		// The base key handling runs first for every key, and only then are F12 and F8 mapped to
		// Close and OK.
		super.this_keyPressed(e,0,0);

		if(e.getKeyCode()==KeyEvent.VK_F12){
			btnCancel_entered();
			return;
		} else if(e.getKeyCode()==KeyEvent.VK_F8){
			btnOK_entered();
			return;
		}

	}

	private void meiKaishi_actionPerformed(ActionEvent e) {
		btnOK_entered();
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		btnCancel_entered();
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		// The Help item calls the F1 handler with a null event.
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	private void meiCopy_actionPerformed(ActionEvent e){
		lineCopy(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e){
		linePaste(true);

	}

	private void meiTrim_actionPerformed(ActionEvent e){
		lineCut(true);
	}

	protected long getMyHelpTopic(){
		return -1;
	}

	/**
	 * ワイドサイズにするかどうか。
	 * @return boolean
	 */
	protected boolean isWidesize() {
		return false;
	}
}
