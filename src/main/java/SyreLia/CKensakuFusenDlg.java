/*
 * A sticky-note editor dialog. The user picks one of five colour toggles or a "none" toggle, or
 * clears the colour, and edits a message whose length is limited through CSjis to 4000. The
 * constructor clones the caller's CFusenRec into a working copy. jbInit builds the absolute layout
 * and seeds the buttons and text from the original, and showDlg resizes the dialog, places it
 * below the calling component and shows it. Field-group and key events route to the button
 * handlers: OK validates the copy in check() and writes it back, and Delete nulls the result.
 * showDlg returns OriginalFusenRec once show() comes back.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantFusen;
import AlnoVel.CAcConstantMail;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTextArea;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CFusenRec;

import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class CKensakuFusenDlg extends CAcDialog {

	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();
	CAcToggleButton tgbFusen0 = new CAcToggleButton();
	CAcToggleButton tgbFusen1 = new CAcToggleButton();
	CAcToggleButton tgbFusen2 = new CAcToggleButton();
	CAcToggleButton tgbFusen3 = new CAcToggleButton();
	CAcToggleButton tgbFusen4 = new CAcToggleButton();
	CAcToggleButton tgbFusenNashi = new CAcToggleButton();
	CAcTextArea areFusen = new CAcTextArea();
	CAcScrollPane scptxtArea = new CAcScrollPane();

	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnDelete = new CAcButton();
	CAcButton btnHelp = new CAcButton();

	/**
	 * Last component reported by onFocusGetShori. paint highlights it, and falls back to tgbFusen0
	 * while it is still null.
	 */
	private Object CurrentField;

	CButtonGroup buttonGroup = new CButtonGroup();
	CAcButton btnNoStyle = new CAcButton();
	/**
	 * Focus target returned from onEnteredShori. It keeps its value between calls, so sources that
	 * do not set it return the previous target; onConfirmShori resets it to null.
	 */
	private javax.swing.JComponent NextCompo;

	/**
	 * The caller's record, returned by showDlg. It stays untouched on Cancel or window close and
	 * is updated through setAll on a successful OK. It becomes null on Delete, or when OK leaves
	 * no colour and no message.
	 */
	private CFusenRec OriginalFusenRec = null;
	/**
	 * Working copy that check() fills in. It is null when the constructor receives no record, and
	 * check() resets it to null when the note ends with no colour and no message.
	 */
	private CFusenRec FusenRec = null;
	private JComponent Compo = null;
	private CResizer resizer;

	//（付箋編集時）------------------------------------------------------------------

	//インスタンス生成
	public CKensakuFusenDlg(JFrame parent, JComponent compo,  CFusenRec OriginalFusenRec, CResizer resizer) {
		// 親設定
		super(parent, true);

		//本物を預かる
		this.OriginalFusenRec = OriginalFusenRec;
		//付箋保存用付箋レコード生成(OriginalFusenRecがnullならnull)
		this.FusenRec = OriginalFusenRec==null?null:(CFusenRec)this.OriginalFusenRec.clone();
		this.Compo = compo;
		this.resizer = resizer;

		// Window events must be enabled so processWindowEvent sees WINDOW_CLOSING and disposes the
		// dialog.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// jbInit reads OriginalFusenRec to seed the buttons and text, so the fields above must
			// be assigned first.
			jbInit();

			pnlFG.setup();
			// Ctrl+Enterで確定できるようにする。
			pnlFG.setUseCtrlEnter();

		} catch (Exception ee) {
			// A setup failure is only printed; construction still completes with whatever jbInit
			// had built.
			ee.printStackTrace();
		}
	}

	// 呼出元コンポーネントの下に表示する（画面からはみ出す場合は位置を調整）
	private void setLocation() {

     	// Start at the calling component's position and move down by its height, so the dialog's
     	// top edge meets the component's bottom edge.
     	Point Pos = CCommon.getContainerPos(this.Compo);
     	Pos.y += this.Compo.getHeight();

     	Dimension size = this.getSize();

     	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
     	// Right overflow aligns the dialog's right edge with the component's right edge. E.g. x
     	// 900, width 347, component width 100 on a 1024-wide screen gives 1247 > 1024, so x
     	// becomes 900 - 347 + 100 = 653.
     	if (Pos.x + (int)size.getWidth() > screenSize.getWidth()) {
     		Pos.x = Pos.x - (int)size.getWidth() + Compo.getWidth();
     	}
     	// Pos.y already includes the component height, so subtracting both heights puts the
     	// dialog's bottom on the component's top. E.g. top 700, height 20, dialog 223 on a
     	// 768-high screen gives 720 + 223 > 768, so y becomes 720 - 223 - 20 = 477.
     	if (Pos.y + (int)size.getHeight() > screenSize.getHeight()) {
     		Pos.y = Pos.y - (int)size.getHeight() - Compo.getHeight();
     	}

     	this.setLocation(Pos.x, Pos.y);
	}

	//付箋設定
	public CFusenRec showDlg() {
     	//リサイズ
		if(resizer!=null){
			resizer.resize2(this);
		}

		//リサイズ後のサイズで表示位置を決める
     	setLocation();
		//選択中のボタンを取得
		CAcToggleButton tgb = (CAcToggleButton)buttonGroup.getButton();

		//ボタンに存在する場合はそのボタンをフォーカス
		if(tgb != null){
    		//付箋ナシ
    		if(tgb == tgbFusenNashi){
    			// With "none" preselected the message area starts disabled, matching what
    			// onEnteredShori does when that toggle is pressed.
    			areFusen.setEnabled(false);
    			areFusen.setAcEditable(false);
    		}
			//フォーカスを設定
    		tgb.requestFocus();
		}
		//存在しない場合は0をフォーカス
		else{
			tgbFusen0.requestFocus();
		}

		show();
		// OriginalFusenRec is read only after show() returns, by which time the OK or Delete
		// handler may have updated or nulled it.
		return OriginalFusenRec;
	}


	//（付箋表示時）-------------------------------------------------------------------

	//コンポーネント初期化
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		// This goes through the setSize override below, so the real size is 347 x 223 plus the
		// environment correction, and setLocation later uses that corrected size.
		this.setSize(new Dimension(347, 223));
		this.setResizable(false);
		this.setTitle("付箋");

		// Escape and F1 reach this_keyPressed through the field group's key listener.
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		contentPane.setBackground(CAcConstant.COLOR_PNL_USU);
	
		contentPane.setBounds(new Rectangle(10, 10, 400, 300));
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(1, 0, 346, 216));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setOpaque(false);
		pnlFGSub.setBounds(new Rectangle(0, 55, 346, 92));
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFusenFGSub.setOpaque(true);
		pnlFusenFGSub.setBounds(new Rectangle(20, 5, 290, 50));
		pnlFusenFGSub.setLayout(null);
		pnlFusenFGSub.setBackground(CAcConstantMail.COLOR_PNL_USU);
		
		tgbFusen0.setIcon(CAcConstantFusen.IMAGE_FUSEN[2]);
		tgbFusen1.setIcon(CAcConstantFusen.IMAGE_FUSEN[3]);
		tgbFusen2.setIcon(CAcConstantFusen.IMAGE_FUSEN[4]);
		tgbFusen3.setIcon(CAcConstantFusen.IMAGE_FUSEN[5]);
		tgbFusen4.setIcon(CAcConstantFusen.IMAGE_FUSEN[6]);
		tgbFusenNashi.setIcon(CAcConstantFusen.IMAGE_FUSEN[0]);


		tgbFusen0.setBounds(new Rectangle(10, 5, 20, 40));
		tgbFusen1.setBounds(new Rectangle(40, 5, 20, 40));
		tgbFusen2.setBounds(new Rectangle(70, 5, 20, 40));
		tgbFusen3.setBounds(new Rectangle(100, 5, 20, 40));
		tgbFusen4.setBounds(new Rectangle(130, 5, 20, 40));
		tgbFusenNashi.setBounds(new Rectangle(160, 5, 20, 40));

		btnNoStyle.setBounds(new Rectangle(190, 20, 100, 20));	
		btnNoStyle.setText("色指定解除");
		btnNoStyle.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnNoStyle.setForeground(CAcConstant.COLOR_ENABLE_T);


		//color
		tgbFusen0.setBackground(new Color(230,255,230));
		tgbFusen1.setBackground(new Color(230,255,230));
		tgbFusen2.setBackground(new Color(230,255,230));
		tgbFusen3.setBackground(new Color(230,255,230));
		tgbFusen4.setBackground(new Color(230,255,230));
		tgbFusenNashi.setBackground(new Color(230,255,230));


		//margin
		tgbFusen0.setMargin(  new java.awt.Insets(1, 1, 1, 1));
		tgbFusen1.setMargin(  new java.awt.Insets(1, 1, 1, 1));
		tgbFusen2.setMargin(  new java.awt.Insets(1, 1, 1, 1));
		tgbFusen3.setMargin(  new java.awt.Insets(1, 1, 1, 1));
		tgbFusen4.setMargin(  new java.awt.Insets(1, 1, 1, 1));
		tgbFusenNashi.setMargin(  new java.awt.Insets(1, 1, 1, 1));


		areFusen.setBorder(null);
		scptxtArea.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scptxtArea.setBounds(new Rectangle(18, 1, 309, 90));

		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(40, 155, 70, 27));

		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBounds(new Rectangle(112, 155, 70, 27));
		btnCancel.setDefaultCapable(false);
		
		btnDelete.setText("削除");
		btnDelete.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnDelete.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnDelete.setBounds(new Rectangle(184, 155, 70, 27));
		btnDelete.setDefaultCapable(false);
		
		btnHelp.setText("ﾍﾙﾌﾟ(F1)");
		btnHelp.setDefaultCapable(false);
		btnHelp.setBounds(new Rectangle(256, 155, 70, 27));
		btnHelp.setMargin(new java.awt.Insets(2, 6, 2, 6));
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);

		scptxtArea.getViewport().add(areFusen, null);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFusenFGSub, null);
		pnlFusenFGSub.add(tgbFusen0, null);
		pnlFusenFGSub.add(tgbFusen1, null);
		pnlFusenFGSub.add(tgbFusen2, null);
		pnlFusenFGSub.add(tgbFusen3, null);
		pnlFusenFGSub.add(tgbFusen4, null);
		pnlFusenFGSub.add(tgbFusenNashi, null);
		pnlFusenFGSub.add(btnNoStyle, null);

		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(scptxtArea, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnDelete, null);
		pnlFG.add(btnHelp, null);



		// Style is passed to setSelected below and written from getIndex() in check(), so both
		// must use the same numbering of the group's buttons. Keep this sequence in step with
		// stored Style values.
		buttonGroup.add(tgbFusen0,false);
		buttonGroup.add(tgbFusen1,false);
		buttonGroup.add(tgbFusen2,false);
		buttonGroup.add(tgbFusen3,false);
		buttonGroup.add(tgbFusen4,false);
		buttonGroup.add(tgbFusenNashi,false);

		//付箋表示初期値セット
		if (OriginalFusenRec != null){
			//付箋ある場合
			if(OriginalFusenRec.isFusenNashi()){
				buttonGroup.setSelected(tgbFusenNashi);
			}
			else if(OriginalFusenRec.isFusenNoColor()){
				// This is the no-colour state: every toggle is cleared and the group emptied, the
				// same state btnNoStyle produces. check() reads it back as setFusenNoColor.
				tgbFusen0.setSelected(false);
				tgbFusen1.setSelected(false);
				tgbFusen2.setSelected(false);
				tgbFusen3.setSelected(false);
				tgbFusen4.setSelected(false);
				tgbFusenNashi.setSelected(false);
				buttonGroup.clearSelection();
			}else{
				buttonGroup.setSelected(OriginalFusenRec.Style);
			}
			String dspmsg = "";
			if(OriginalFusenRec.Message!=null){
				// The stored text is right-trimmed and unescaped for display. check() applies
				// encodeEscape before saving, so the two form a round trip.
				dspmsg = CSjis.decodeEscape(CSjis.AcRightTrim(OriginalFusenRec.Message));
			}
			areFusen.setText(dspmsg);

		}

		//Eventｾｯﾄ
		pnlFG.addEventListener(new CFieldGroup.IEventListener(){
			public JComponent onEntered ( SyreLiaEvent e ) {
				return onEnteredShori( e );
			};
			public void onFocusGet ( SyreLiaEvent e ) {
				onFocusGetShori( e );
			};
			public void onFocusLost ( SyreLiaEvent e ) {
				onFocusLostshori( e );
			};
			public void onChanged ( SyreLiaEvent e ) {
				onChangedShori( e );
			};
			public boolean onBodyEnd( int keyCode, int modifiers ){
				return onBodyEndShori ( keyCode, modifiers );
			};
			public void onConfirm( SyreLiaEvent e ) {
				onConfirmShori ( e );
			};
			public boolean onCopy () {
				return false;
			};
			public boolean onPaste () {
				return false;
			};
			public boolean onCut () {
				return false;
			};
		});


	}

	/**
	 * Overriden so we can dispose when window is closed
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);

		//画面クローズ時
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Closing from the window frame disposes without touching OriginalFusenRec, so it acts
			// like Cancel.
			dispose();
		}
	}

	/**
	 * Fills the working copy from the dialog state. It returns false only when the user declines
	 * truncation of an over-long message, which keeps the dialog open. Choosing "none" discards
	 * the message, and blank text becomes an empty message.
	 */
	private boolean check(){
		//付箋ナシ
		boolean isFusenNashi = tgbFusenNashi.isSelected();
		if(isFusenNashi){
			FusenRec.Message = null;
		}
		//付箋有り
		else{
			//表示文字
			if(areFusen.getText() != null && CSjis.AcTrim(areFusen.getText()).length() > 0){
				// The limit is checked against the escaped form, which is what gets stored, not
				// against the visible text.
				String sv = CSjis.encodeEscape(areFusen.getText());
				int fusenketa = 4000;
				
				//桁チェック
				if(ketacheck(sv,fusenketa) ){
					FusenRec.Message = cutketa(sv,fusenketa);
				}
				else{
					// Only answer RTN_OK accepts truncation. Any other answer leaves the overflow
					// selected for editing.
					if (CMsgBox.show(this,54,"",CMsgBox.OKCANCEL) == CMsgBox.RTN_OK){
						FusenRec.Message = cutketa(sv,fusenketa);
					}
					else{
						setFocusonKetaover(sv,fusenketa);
						return false;
					}
				}
			}
			else{
				FusenRec.Message = "";
			}
		}
		// No selected toggle means no colour, whatever the text. The "none" and colour-index cases
		// apply only once some button is selected.
		if(buttonGroup.getButton() == null){
			FusenRec.setFusenNoColor();
		}
		else{
			//付箋ナシ
			if(isFusenNashi){
				FusenRec.setFusenNashi();
			}
			//付箋有り（色指定付き）
			else{
				FusenRec.Style = (short)buttonGroup.getIndex();
			}
		}
		
		// A note with neither colour nor message is dropped entirely, and btnOK_entered turns this
		// null into a null result.
		if(FusenRec.isFusenNoColor() && !FusenRec.hasMessage()){
			//付箋色なし メッセージなし の場合
			FusenRec = null;
		}

		return true;

	}

	private boolean ketacheck(String vlmsg,int fusenketa){
		// The text is over the limit when getMojisu, given the limit, reports fewer characters
		// than the string holds.
		if(CSjis.getMojisu(vlmsg,fusenketa ) < vlmsg.length()){
			return false;
		}
		else{
			return true;
		}
	}

	private String cutketa(String vlmsg,int fusenketa){
		String wkstr = "";
		// Null or blank input yields an empty string. Otherwise the string is right-trimmed, cut
		// to the limit with trimAsSJis, and right-trimmed again since the cut can end on spaces.
		if(vlmsg != null && vlmsg.trim().length() > 0){
			//付箋桁数までを切り出す
			wkstr = CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(vlmsg),fusenketa));
		}
		return wkstr;
	}

	private void setFocusonKetaover(String vlmsg,int fusenketa){
		//桁チェックでエラー対象である文字列を選択
		int seisyxpos = CSjis.decodeEscape(vlmsg.substring(0,CSjis.getMojisu(vlmsg,fusenketa))).length();
		int errxpos = areFusen.getText().length();
		areFusen.select(seisyxpos, errxpos);
		areFusen.requestFocus();
		areFusen.setSelectionColor(CAcConstantMail.COLOR_FOUNDWORD);
	}

	// ＯＫボタン
	private void btnOK_entered(SyreLiaEvent e) {
		// The dialog closes only when check() succeeds; a declined truncation keeps it open with
		// the overflow selected.
		if(check()){
			if(FusenRec == null){
				OriginalFusenRec = null;
			}
			else{
				// The caller's own object receives the working copy through setAll rather than
				// being replaced by it.
				OriginalFusenRec.setAll(FusenRec);
			}
			dispose();
		}
	}

	// ｷｬﾝｾﾙボタン
	private void btnCancel_entered(SyreLiaEvent e) {
		dispose();
	}

	// 削除ボタン
	private void btnDelete_entered(SyreLiaEvent e) {
		// Delete ignores the buttons and text and makes showDlg return null.
		OriginalFusenRec = null;
		dispose();
	}
	
	// ﾍﾙﾌﾟボタン
	private void btnHelp_entered(SyreLiaEvent e) {
		// Help only moves focus to its own button; nothing else happens here.
		btnHelp.requestFocus();
	}

	// ━━━━━━━━━━━━━━━━━━━━━━━━━━━─
	// コンポーネントキー押下時
	// ━━━━━━━━━━━━━━━━━━━━━━━━━━━─
	private void this_keyPressed(KeyEvent e) {

		if ( e.getKeyCode() ==  KeyEvent.VK_ESCAPE ) {
			btnCancel_entered( null );
		}
		//[F1] ヘルプ
		else if (e.getKeyCode() == KeyEvent.VK_F1){
			btnHelp_entered( null );
		}
	}

	public void paint(Graphics g) {
		super.paint(g);

		// Draws the focus marker for the current component on top of the normal painting.
		CCommon.paintCurCompo(this, g, getCurrentCompo());

	}

	private JComponent getCurrentCompo() {
		if ( CurrentField != null ) {
			return (JComponent)CurrentField;
		} else {
			// Before any focus event arrives, tgbFusen0 counts as current, matching the default
			// focus in showDlg.
			return (JComponent)tgbFusen0;
		}
	}
	private void onFocusGetShori ( SyreLiaEvent he ){
		CurrentField = he.Source;
		// Repainting moves the marker drawn in paint to the newly focused component.
		repaint();
	}

	private JComponent onEnteredShori( SyreLiaEvent he ) {

		//フォーカス移動する際にコントロールの活性状態を変更する
		if ( he.Source == btnOK ) {
			btnOK_entered( he );
		} else if ( he.Source == btnCancel ) {
			btnCancel_entered( he );
		} else if ( he.Source == btnDelete ) {
			btnDelete_entered( he );
		} else if ( he.Source == btnHelp ) {
			btnHelp_entered( he );
			NextCompo = btnHelp;
		} else if(he.Source == btnNoStyle){
			// Clearing the colour deselects every toggle, "none" included, and re-enables the
			// message area, since a colourless note can still carry text.
			tgbFusen0.setSelected(false);
			tgbFusen1.setSelected(false);
			tgbFusen2.setSelected(false);
			tgbFusen3.setSelected(false);
			tgbFusen4.setSelected(false);
			tgbFusenNashi.setSelected(false);
			areFusen.setEnabled(true);
			areFusen.setAcEditable(true);
			buttonGroup.clearSelection();
		}
		// Toggle events that are not "entered" turn the message area on for a colour and off for
		// "none". Each returns the toggle itself as the next focus target.
		if(!(he.isEntered())){
			if ( he.Source == tgbFusen0 ) {
				areFusen.setEnabled(true);
				areFusen.setAcEditable(true);
				NextCompo = tgbFusen0;
			} 
			else if ( he.Source == tgbFusen1 ) {
				areFusen.setEnabled(true);
				areFusen.setAcEditable(true);
				NextCompo = tgbFusen1;
			} 
			else if ( he.Source == tgbFusen2 ) {
				areFusen.setEnabled(true);
				areFusen.setAcEditable(true);
				NextCompo = tgbFusen2;
			} 
			else if ( he.Source == tgbFusen3 ) {
				areFusen.setEnabled(true);
				areFusen.setAcEditable(true);
				NextCompo = tgbFusen3;
			} 
			else if ( he.Source == tgbFusen4 ) {
				areFusen.setEnabled(true);
				areFusen.setAcEditable(true);
				NextCompo = tgbFusen4;
			} 
			else if ( he.Source == tgbFusenNashi ) {
				areFusen.setEnabled(false);
				areFusen.setAcEditable(false);
				NextCompo = tgbFusenNashi;
			}

		}

		// For sources not handled above, this is the target left by an earlier call, or null after
		// onConfirmShori.
		return NextCompo;
	}

	private void onFocusLostshori ( SyreLiaEvent he ){
	}
	private void onChangedShori ( SyreLiaEvent he ){
	}
	private boolean onBodyEndShori ( int maxRow, int lastRow ) {
		return true;
	}
	private void onConfirmShori ( SyreLiaEvent he ){
		NextCompo = null;
	}

	// 環境ごとの補正値を加えてサイズを設定する
	public void setSize(Dimension sz){
		// getAdjustSize gives a width and height correction that is added to every requested size.
		// E.g. a correction of {4, 20} turns 347 x 223 into 351 x 243.
		int[] w = CAcConstant.getAdjustSize(this);
		super.setSize(new Dimension(sz.width+w[0],sz.height+w[1]));
	}

}
