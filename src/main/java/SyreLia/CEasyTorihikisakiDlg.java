/*
 * Runs a modal dialog in which the user fills in one new CTorihikisakiMst and hands it back to the
 * caller. showDlg builds a fresh record, loads the Kamoku candidates from the selKamoku IDs,
 * places and shows the dialog, and returns the record once the dialog is disposed, or null after a
 * cancel. While the dialog is open, pnlFG routes field events to the *Shori handlers.
 * onConfirmShori copies each confirmed field into Mst, onFocusGetShori builds the Kamoku popup for
 * the current validity range, and onEnteredShori runs the buttons. Registering disposes the dialog
 * only when errCheck finds no problem.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CDateRange;
import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/*------------------------------------------------------------------------*
 *  CEasyTorihikisakiDlg.java
 *         取引先マスタの簡単登録ダイアログ
 *
 *-----------------------------------------------------------------------*/

/**
 * 取引先マスタの簡単登録ダイアログ画面を表します
 */
public class CEasyTorihikisakiDlg extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Record being filled in; created by showDlg and set to null by btnCancel_entered, so showDlg
	 * returns either the filled record or null.
	 */
	private CTorihikisakiMst Mst; //マスタレコード
	/**
	 * Component the dialog is placed beneath in setMyLocation; it must be non-null before showDlg
	 * is called.
	 */
	private JComponent Compo;
	private JFrame motoframe;
	private boolean IsModified = false;
	/**
	 * Component handed back from onEnteredShori to the field group as the next focus target; set
	 * by errCheck and setErrMsgLabel, and cleared at the start of onConfirmShori.
	 */
	private JComponent NextCompo;
	/**
	 * Source of the most recent focus-gain event; paint marks this component, and getCurrentCompo
	 * falls back to txtSeishikiMeisho while it is still null.
	 */
	private Object CurrentField;
	/**
	 * Tree dialog last opened by ShowTree; this_windowActivated disposes it if it is still showing
	 * when this dialog is activated again.
	 */
	private CHKamokuTreeDlg hkamokuTreeDlg;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CAcText txtSeishikiMeisho = new CAcText(CAcText.IN_JAPANESE);
	CAcText txtHyojiMeisho = new CAcText(CAcText.IN_JAPANESE);
	CAcFilteringText txtNumberKey = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcFilteringText txtKanaKey = new CAcFilteringText(CAcFilteringText.KANA_NUMBER);
	CAcFilteringText txtRomanKey = new CAcFilteringText(CAcFilteringText.ROMAN_ONLY);
	CAcCombo cmbYukoKikan = new CAcCombo();
	CAcRefText txtKamoku = new CAcRefText();
	CAcCheckBox chkHojo = new CAcCheckBox();
	JLabel lblSeimeisho = new JLabel();
	JLabel lblHyojimeisho = new JLabel();
	JLabel lblNumberKey = new JLabel();
	JLabel lblKanaKey = new JLabel();
	JLabel lblRomanKey = new JLabel();
	JLabel lblYukoKikan = new JLabel();
	JLabel lblKamoku = new JLabel();
	JLabel lblHojo = new JLabel();
	JLabel lblErrMsg = new JLabel();
	/**
	 * Kamoku candidates for the current validity range, rebuilt from AllKamokuArray by
	 * dateSelKamokuArray on each focus gain of txtKamoku and each range change.
	 */
	CRefArray KamokuArray;
	CPopupRefSortList KamokuPopupList;
	CAcButton btnToroku = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	/**
	 * Filled by showDlg from selKamoku; each call of showDlg appends to it without clearing it
	 * first.
	 */
	CRefArray AllKamokuArray = new CRefArray();
	/**
	 * Kamoku IDs; showDlg looks up each element's toString() in CRefTables.getKamoku().
	 */
	Vector selKamoku;
	/**
	 * When true, errCheck rejects a record without a Kamoku, and onFocusGetShori reports an empty
	 * candidate list.
	 */
	boolean Haskamoku = true;
	private CResizer resizer;

	/**
	 * コンストラクタ
	 */
	public CEasyTorihikisakiDlg(JFrame motoframe, JComponent comp, String winTitle, Vector selKamoku, boolean haskamoku ,CResizer resizer) {
		// Modal, so the show() call in showDlg blocks until this dialog is disposed.
		super(motoframe,true);
		// Enables window events so processWindowEvent sees WINDOW_CLOSING and can treat it as a
		// cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.resizer = resizer;
		// An exception is only printed; if jbInit throws, the title, motoframe, Compo, selKamoku
		// and Haskamoku assignments below are skipped and stay unset.
		try {
			jbInit();
			// setup runs only after jbInit has added every field and button to pnlFG.
			pnlFG.setup();
			setTitle(winTitle);
			this.motoframe = motoframe;
			this.Compo = comp;
			this.selKamoku = selKamoku;
			this.Haskamoku = haskamoku;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 画面を作成します
	 */
	public void jbInit() throws Exception{
		contentPane = (JPanel) this.getContentPane();
		// Null layout, so every component below is positioned only by its setBounds rectangle.
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		// Goes through the overridden setSize, which adds the platform adjustment to 800x200.
		this.setSize(new Dimension(800, 200));
		this.setResizable(false);
		pnlFG.setBodyInterval(20);
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 800, 200));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL_USU);

		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGSub.setBounds(new Rectangle(0, 0, 800,107));
		pnlFGSub.setLayout(null);

		pnlFGBdSub.setBounds(new Rectangle(8, 10, 788,92));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());

		txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
		txtSeishikiMeisho.setHorizontalAlignment(JTextField.LEFT);
		// Each text field sits at y 40 directly under the header label with the same x and width,
		// for example lblSeimeisho and txtSeishikiMeisho both span x 10 to 199.
		txtSeishikiMeisho.setBounds(new Rectangle(10, 40, 189, 20));

		txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
		txtHyojiMeisho.setHorizontalAlignment(JTextField.LEFT);
		txtHyojiMeisho.setBounds(new Rectangle(202, 40, 104, 20));

		txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtNumberKey.setHorizontalAlignment(JTextField.LEFT);
		txtNumberKey.setFont(CAcConstant.FONT_CHAR);
		txtNumberKey.setBounds(new Rectangle(309, 40, 70, 20));

		txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtKanaKey.setHorizontalAlignment(JTextField.LEFT);
		txtKanaKey.setFont(CAcConstant.FONT_CHAR);
		txtKanaKey.setBounds(new Rectangle(382, 40, 70, 20));

		txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtRomanKey.setFont(CAcConstant.FONT_CHAR);
		txtRomanKey.setHorizontalAlignment(JTextField.LEFT);
		txtRomanKey.setBounds(new Rectangle(455, 40, 70, 20));

		cmbYukoKikan.setBounds(new Rectangle(527, 40, 120, 20));

		txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKamoku.setHorizontalAlignment(JTextField.LEFT);
		txtKamoku.setBounds(new Rectangle(649, 40, 95, 20));

		chkHojo.setBackground(Color.white);
		chkHojo.setHorizontalAlignment(SwingConstants.CENTER);
		chkHojo.setBounds(new Rectangle(745, 40, 25, 20));

		lblSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSeimeisho.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
		lblSeimeisho.setText("正式名称");
		lblSeimeisho.setBounds(new Rectangle(10, 16, 189, 21));
		lblSeimeisho.setOpaque(true);
		lblSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblSeimeisho.setForeground(Color.white);

		lblHyojimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHyojimeisho.setBorder(BorderFactory.createLineBorder(Color.black));
		lblHyojimeisho.setHorizontalAlignment(SwingConstants.CENTER);
		lblHyojimeisho.setText("略称");
		lblHyojimeisho.setBounds(new Rectangle(202, 16, 104, 21));
		lblHyojimeisho.setOpaque(true);
		lblHyojimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblHyojimeisho.setForeground(Color.white);

		lblNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
		lblNumberKey.setBorder(BorderFactory.createLineBorder(Color.black));
		lblNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
		lblNumberKey.setText("検索ｺｰﾄﾞ");
		lblNumberKey.setBounds(new Rectangle(309, 16, 70, 21));
		lblNumberKey.setOpaque(true);
		lblNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblNumberKey.setForeground(Color.white);

		lblKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKanaKey.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
		lblKanaKey.setText("カナ検索");
		lblKanaKey.setBounds(new Rectangle(382, 16, 70, 21));
		lblKanaKey.setOpaque(true);
		lblKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKanaKey.setForeground(Color.white);

		lblRomanKey.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRomanKey.setBorder(BorderFactory.createLineBorder(Color.black));
		lblRomanKey.setHorizontalAlignment(SwingConstants.CENTER);
		lblRomanKey.setText("ローマ字");
		lblRomanKey.setBounds(new Rectangle(455, 16, 70, 21));
		lblRomanKey.setOpaque(true);
		lblRomanKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblRomanKey.setForeground(Color.white);

		lblYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYukoKikan.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYukoKikan.setHorizontalAlignment(SwingConstants.CENTER);
		lblYukoKikan.setText("使用期間");
		lblYukoKikan.setBounds(new Rectangle(527, 16, 120, 21));
		lblYukoKikan.setOpaque(true);
		lblYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYukoKikan.setForeground(Color.white);

		lblKamoku.setText("科目");
		lblKamoku.setBounds(new Rectangle(649, 16, 95, 21));
		lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKamoku.setOpaque(true);
		lblKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKamoku.setForeground(Color.white);

		lblHojo.setText("補");
		lblHojo.setOpaque(true);
		lblHojo.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblHojo.setForeground(Color.white);
		lblHojo.setFont(CAcConstant.FONT_CHAR);
		lblHojo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblHojo.setHorizontalAlignment(SwingConstants.CENTER);
		lblHojo.setBounds(new Rectangle(745, 16, 25, 21));
		lblHojo.setToolTipText("補助科目として登録する");

		lblErrMsg.setFont(CAcConstant.FONT_CHAR);
		lblErrMsg.setBorder(BorderFactory.createLoweredBevelBorder());
		lblErrMsg.setHorizontalAlignment(SwingConstants.CENTER);
		// Hidden until the field group shows a message in it; setErrMsg below hands this label to
		// pnlFG.
		lblErrMsg.setBounds(new Rectangle(10, 65, 230, 24));
		lblErrMsg.setBackground(CAcConstant.COLOR_ERRMSGLBL);
		lblErrMsg.setOpaque(true);
		lblErrMsg.setVisible(false);
		// Runs after the text fields exist, so each maximum length is applied to a configured
		// field.
		setMaxKetasu();
		chkHojo.setBorderPaintedFlat(true);
		chkHojo.setBorderPainted(true);
		chkHojo.setBorder(BorderFactory.createEtchedBorder());
		// The checkbox reuses the header label's tooltip text, so both show the same hint.
		chkHojo.setToolTipText(lblHojo.getToolTipText());

		btnToroku.setText("登録");
		// Buttons sit at y 116, below pnlFGSub, which ends at y 107.
		btnToroku.setBounds(new Rectangle(211, 116, 112, 26));
		btnToroku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnToroku.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnCancel.setText("キャンセル");
		btnCancel.setBounds(new Rectangle(349, 116, 112, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnHelp.setText("ヘルプ（F1）");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setBounds(new Rectangle(487, 116, 112, 26));

		// Nesting is contentPane, then pnlFG, then pnlFGSub, then pnlFGBdSub holding the fields
		// and labels; the buttons go straight onto pnlFG.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub,null);
		pnlFGSub.add(pnlFGBdSub,null);
		pnlFGBdSub.add(txtSeishikiMeisho, null);
		pnlFGBdSub.add(txtHyojiMeisho, null);
		pnlFGBdSub.add(txtNumberKey, null);
		pnlFGBdSub.add(txtKanaKey, null);
		pnlFGBdSub.add(txtRomanKey, null);
		pnlFGBdSub.add(cmbYukoKikan, null);
		pnlFGBdSub.add(txtKamoku, null);
		pnlFGBdSub.add(chkHojo, null);
		pnlFGBdSub.add(lblSeimeisho, null);
		pnlFGBdSub.add(lblHyojimeisho, null);
		pnlFGBdSub.add(lblNumberKey, null);
		pnlFGBdSub.add(lblKanaKey, null);
		pnlFGBdSub.add(lblRomanKey, null);
		pnlFGBdSub.add(lblYukoKikan, null);
		pnlFGBdSub.add(lblKamoku, null);
		pnlFGBdSub.add(lblHojo, null);
		pnlFG.add(btnToroku, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);
		pnlFGBdSub.add(lblErrMsg, null);
		pnlFG.setErrMsg(lblErrMsg);

		// Each activation disposes a leftover Kamoku tree dialog and brings this dialog to the
		// front.
		addWindowListener(new WindowAdapter()
			{
				public void windowActivated(WindowEvent e)
				{
					this_windowActivated(e);
				}
			});

		/** イベントリスナを実装させる */
		pnlFG.addEventListener(new CFieldGroup.IEventListener(){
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

		/** キーフックを設ける */
		pnlFG.addFgKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent event) {
				this_keyPressed(event);
			}
		});
	}

	/**
	 * @override WindowEvent
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing through the window frame follows the same path as Cancel, so Mst becomes null
		// and showDlg returns null.
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			btnCancel_entered(null);
		}
	}

	/**
	 * 新規マスタレコードを入力させ、登録された値を返します<br>
	 * キャンセルされた場合はnullを返します
	 */
	public CTorihikisakiMst showDlg()
	{
		//初期化
		Mst = new CTorihikisakiMst();
		// The three key fields start as empty strings, so a record whose key fields are never
		// confirmed still carries "".
		Mst.NumberKey = "";
		Mst.RomanKey = "";
		Mst.KanaKey = "";
		// The combo's model is obtained from the new record, so it is replaced on every showDlg
		// call.
		cmbYukoKikan.setModel(Mst.getYukokikanCM());
		// Each ID in selKamoku is looked up and the result added as returned; with an empty vector
		// the candidate list stays empty.
		int i = selKamoku.size();
		if(selKamoku.size() > 0)
		{
			for(int j = 0; j < i; j++)
			{
				CRefRec rec = CRefTables.getKamoku().get(selKamoku.get(j).toString());
				AllKamokuArray.add(rec);
			}
		}
		// The checkbox stays disabled until checkKamoku confirms a Kamoku whose hasHojokamoku() is
		// true.
		chkHojo.setAcEditable(false);
		chkHojo.setEnabled(false);
		if(resizer!=null)resizer.resize2(this);
		setMyLocation();
		// Blocks because the dialog is modal; when it returns, Mst holds the registered record, or
		// null after Cancel, Escape or a window close.
		this.show();//ダイアログ表示
		//戻り値
		return Mst;
	}

	/**
	 * 文字フィールドへの入力可文字数を設定します
	 */
	public void setMaxKetasu() {
		txtSeishikiMeisho.setMaxLen(CAcConstant.KETA_SEIMEISHO);
		txtHyojiMeisho.setMaxLen(CAcConstant.KETA_HYOJIMEISHO);
		txtNumberKey.setMaxLen(CAcConstant.KETA_NUMBERKEY_TORI);
		txtKanaKey.setMaxLen(CAcConstant.KETA_KANAKEY);
		txtRomanKey.setMaxLen(CAcConstant.KETA_ROMANKEY);
	}

	/**
	 * 呼び出しもとコンポジションに対して本ダイアログの位置を指定します
	 */
	void setMyLocation() {
		// Starts just below Compo: its container position plus its height gives the top edge.
		Point p1 = CCommon.getContainerPos(this.Compo);
		p1.y += this.Compo.getHeight();
		Dimension mySize = this.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		//右側が見えていなければ入力に合った位置に移動
		if ((p1.x + (int)mySize.getWidth()) > screenSize.getWidth()) {
			p1.x = p1.x - (int)mySize.getWidth() + Compo.getWidth();
		}
		//下部が見えていなければ入力に合った位置に移動
		if ((p1.y + (int)mySize.getHeight()) > screenSize.getHeight()) {
			// If the dialog would run off the bottom, it moves above Compo; e.g. Compo top 900 and
			// height 20 give y 920, and with a 200-high dialog on a 1024-high screen 920 + 200 >
			// 1024, so y becomes 920 - 200 - 20 = 700.
			p1.y = p1.y - (int)mySize.getHeight() - Compo.getHeight();
		}
		// The horizontal position is motoframe's container x, so the dialog's left edge lines up
		// with the parent frame.
		setLocation(CCommon.getContainerPos(this.motoframe).x, p1.y);
	}

	/**
	 * 変更フラグをセットします
	 */
	public void setModified(boolean value) {
		IsModified = value;
	}
	//--------------------------------------------
	//	フィールドグループ操作イベント処理
	//--------------------------------------------

	/**
	 * フィールドグループ終了前動作（常に終了OKとみなします）
	 */
	public boolean onBodyEndShori(int f1, int f2)
	{
		// Always lets the field group leave the body.
		return true;
	}

	/**
	 * 入力後確定動作
	 */
	public JComponent onEnteredShori(SyreLiaEvent e)
	{

		// Toroku and Cancel return NextCompo as errCheck or an earlier handler left it; Help pins
		// focus on btnHelp; any other source gets the last NextCompo, which may be null.
		if(e.Source == btnToroku)
			btnToroku_entered(e);
		else if(e.Source == btnCancel)
			btnCancel_entered(e);
		else if(e.Source == btnHelp) {
			btnHelp_entered(e);
			NextCompo = btnHelp;
		}

		return NextCompo;
	}

	// 登録
	private void btnToroku_entered(SyreLiaEvent e) {
		//フィールドグループ全体の入力エラーチェック
		if(finalCheck())
			this.dispose();
	}

	//フィールドグループ全体の入力エラーチェック
	private boolean finalCheck()
	{
		// Inverts errCheck: true means every check passed.
		if(errCheck())		//個々の項目に対して入力エラーチェック
			return false;
		else
			return true;
	}

	//	個々の項目に対して入力エラーチェック
	private boolean errCheck()
	{
		// Checks run in a fixed else-if order, so only the first problem found sets a flag, a
		// focus target and a message number. They read the values stored in Mst, so text typed
		// into a field but never confirmed is not seen.
		boolean existSeimeMastu = false;
		boolean existHyojiMeisho = false;
		boolean existKamoku = false;
		int iMsgNo = 0;

		// SeishikiMeisho is null when its field was never confirmed, and blank when it was
		// confirmed empty; both fail with message 7.
		if(Mst.SeishikiMeisho == null || CSjis.AcTrim(Mst.SeishikiMeisho).equals(""))
		{
			existSeimeMastu = true;
			NextCompo = txtSeishikiMeisho;
			iMsgNo = 7;
		}
		else if(Mst.HyojiMeisho == null || CSjis.AcTrim(Mst.HyojiMeisho).equals(""))
		{
			existHyojiMeisho = true;
			NextCompo = txtHyojiMeisho;
			iMsgNo = 7;
		}
		//使用期間は勘定科目の使用期間外は選択不可
		else if(Mst.Kamoku != null && !Mst.getYukoKikan().onRange(Mst.Kamoku.YukoKikan))
		{
			existKamoku = true;
			NextCompo = txtKamoku;
			iMsgNo = 42;
		}
		//科目
		//異常科目であればエラー
		else if (Mst.Kamoku != null && Mst.Kamoku.canUseOnRange(Mst.getYukoKikan()) != 0)
		{
			existKamoku = true;
			NextCompo = txtKamoku;
			iMsgNo = Mst.Kamoku.canUseOnRange(Mst.YukoKikan);
		}
		else if(Mst.HojokamokuKb){//補を付けた場合は科目未選択をエラーにする。
			if(Mst.Kamoku == null){
				existKamoku = true;
				NextCompo = txtKamoku;
				iMsgNo = 7;
			}
		}
		else if(Haskamoku && Mst.Kamoku == null) {
			existKamoku = true;
			NextCompo = txtKamoku;
			iMsgNo = 7;
		}

		// A message is shown only when some check failed; message number 0 means no problem.
		if(iMsgNo != 0)
			CMsgBox.show(this, iMsgNo, "", "CEasyTorihikisakiDlg");

		// At most one flag is true, because the checks above are mutually exclusive.
		return existSeimeMastu | existHyojiMeisho | existKamoku;
	}

//**
//*	ボタン制御
//***

	//	キャンセル
	private void btnCancel_entered(SyreLiaEvent e) {
		// Shared by the Cancel button, Escape and window closing, which all pass a null event.
		this.btnCancel.requestFocus();
		// Clearing Mst is what makes showDlg return null; onConfirmShori also ignores later events
		// once it is null.
		Mst = null;
		this.dispose();
	}

	// ヘルプ
	private void btnHelp_entered(SyreLiaEvent e) {
		this.btnHelp.requestFocus();
		CHelpTopics.showHelp(10070014L);
	}

	//**	フィールドグループコントロール	**
	//	フォーカス離脱時メッセージ消去
	public void onFocusLostshori(SyreLiaEvent e)
	{
		// Any pending error message is erased on each focus loss. A reference field loses its
		// popup here, so txtKamoku gets a freshly filtered list on its next focus gain.
		pnlFG.eraseErrMsg();
		if(e.Source instanceof CAcRefText)
			((CAcRefText)e.Source).setPopupList(null);
	}

	//	フォーカス捕捉準備
	public void onFocusGetShori(SyreLiaEvent e) {
		// Stored so the repaint below can mark the newly focused field.
		CurrentField = e.Source;
		this.repaint();
		// Popup関連の情報セット
		if(e.Source == txtKamoku) {
			// Recomputed on each focus gain so that a range change in the combo affects the
			// candidates.
			dateSelKamokuArray(Mst.getYukoKikan());
			if(KamokuArray == null || KamokuArray.getSize() == 0) {
				// Reports the empty list only when a Kamoku is required; either way the field is
				// left without a popup.
				if(Haskamoku | Mst.HojokamokuKb)
					setErrMsgLabel(txtKamoku, CMessages.getMessage(9), CMessages.getMessage(10));
				return;
			}
			KamokuPopupList = new CPopupRefSortList(this, KamokuArray, null);
			txtKamoku.setPopupList(KamokuPopupList);
		}
	}

	//	期間にかかる科目のみ選択
	private void dateSelKamokuArray(CDateRange range)
	{
		// Builds a new array each time, keeping records that are within the range and have
		// canUseOnRange equal to 0. For example, of three records, one outside the range and one
		// with a non-zero result, only the third is kept.
		KamokuArray = new CRefArray();
		int iCount = AllKamokuArray.getSize();
		for(int i = 0; i < iCount; i++)
		{
			CRefRec rec = AllKamokuArray.get(i);
			if (!rec.onRange(range))
				continue;
			//異常科目は対象としない
			if(rec.canUseOnRange(range)!=0)
				continue;
			KamokuArray.add(AllKamokuArray.get(i));
		}
	}

	//	値変更時動作
	public void onChangedShori(SyreLiaEvent e) {
		// Only the validity-period combo reacts to value changes.
		if(e.Source == cmbYukoKikan)
			changecmbyukokikan(e);
	}

	//	値確定時動作
	public void onConfirmShori(SyreLiaEvent e)
	{
		// Cleared so that onEnteredShori returns null unless a check below sets a target through
		// setErrMsgLabel.
		NextCompo = null;
		if (Mst == null)
			return;
		if(e.Source == txtSeishikiMeisho)
			checkSeimeisho(e);
		else if(e.Source == txtHyojiMeisho)
			checkHyojimeisho(e);
		else if(e.Source == txtNumberKey)
			checkCodeky(e);
		else if(e.Source == txtKanaKey)
			checkKanaky(e);
		else if(e.Source == txtRomanKey)
			checkRomanky(e);
		else if(e.Source == txtKamoku)
			checkKamoku(e);
		else if(e.Source == chkHojo)
			checkHojo(e);
	}

	//	正式名称のチェック
	private void checkSeimeisho(SyreLiaEvent e) {
		// A blank name shows message 7 and stores "", which errCheck later rejects; otherwise the
		// right-trimmed text is stored.
		if(CSjis.AcTrim(txtSeishikiMeisho.getText()).equals(""))
			//正式名称の必須チェック
		{
			setErrMsgLabel(txtSeishikiMeisho, CMessages.getMessage(7));
			Mst.SeishikiMeisho = "";
		}
		else
			Mst.SeishikiMeisho = CSjis.AcRightTrim(txtSeishikiMeisho.getText());
		//略称が空なら正式名称を初期値としてセット
		if(CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")){
			txtHyojiMeisho.setText(Mst.SeishikiMeisho);
			Mst.HyojiMeisho = txtHyojiMeisho.getText();
		}
	}

	//	表示名称チェック
	private void checkHyojimeisho(SyreLiaEvent e) {
		// Same pattern as the official name: blank stores "" and shows message 7, otherwise the
		// right-trimmed text is stored.
		if(CSjis.AcTrim(txtHyojiMeisho.getText()).equals(""))
		//表示名称の必須チェック
		{
			setErrMsgLabel(txtHyojiMeisho, CMessages.getMessage(7));
			Mst.HyojiMeisho = "";
		}
		else
			Mst.HyojiMeisho = CSjis.AcRightTrim(txtHyojiMeisho.getText());
	}

	//	キーチェック
	private void checkCodeky(SyreLiaEvent e) {
		// A field holding only spaces stores "" instead of the spaces; txtKanaKey and txtRomanKey
		// are handled the same way below.
		if(CSjis.AcTrim(txtNumberKey.getText()).equals("")){
			Mst.NumberKey = "";
		}else{
			Mst.NumberKey = CSjis.AcRightTrim(txtNumberKey.getText());
		}
	}

	//	カナキーチェック
	private void checkKanaky(SyreLiaEvent e) {
		if(CSjis.AcTrim(txtKanaKey.getText()).equals(""))
			Mst.KanaKey = "";
		else
		{
			Mst.KanaKey = CSjis.AcRightTrim(txtKanaKey.getText());  //スペースだけではない場合のみKanaKeyに書き込む
		}
	}

	//	ローマ字keyチェック
	private void checkRomanky(SyreLiaEvent e) {
		if(CSjis.AcTrim(txtRomanKey.getText()).equals("")){
			Mst.RomanKey = "";
		}else{
			Mst.RomanKey = CSjis.AcRightTrim(txtRomanKey.getText());
		}
	}

	//	期間変更時チェック
	private void changecmbyukokikan(SyreLiaEvent e)
	{
		// Clears the Kamoku only when no candidate fits the new range. A Kamoku kept while it no
		// longer fits is caught by errCheck at registration.
		if(!isKamokuArray()){
			//期間内に選択可能な科目がなければ[科目]をクリアする
			txtKamoku.setText("");
			txtKamoku.setRefRec(null);
			Mst.Kamoku = null;
			Mst.KamokuID = "";
		}
	}

	//	科目取得
	private void checkKamoku(SyreLiaEvent e) {
		// The reference text holds a CKamokuRec. The checkbox is enabled only when that Kamoku has
		// hojokamoku, and it is unticked when it does not.
		CKamokuRec rec = (CKamokuRec)this.txtKamoku.getRefRec();
		if(rec != null)
		{
			Mst.KamokuID = rec.ID;
			Mst.Kamoku = rec;
			if(!Mst.Kamoku.hasHojokamoku()){
				chkHojo.setSelected(false);
				Mst.HojokamokuKb = false;
			}
			chkHojo.setAcEditable(Mst.Kamoku.hasHojokamoku());
			chkHojo.setEnabled(Mst.Kamoku.hasHojokamoku());
		 }else{
			// No Kamoku selected: the ID becomes "", and the checkbox is unticked and disabled.
			Mst.KamokuID = "";
			Mst.Kamoku = null;
			chkHojo.setSelected(false);
			Mst.HojokamokuKb = false;
			chkHojo.setAcEditable(false);
			chkHojo.setEnabled(false);
		 }
	}

	//	補助科目区分の設定
	private void checkHojo(SyreLiaEvent e) {
		// Copies the tick state into the record; errCheck then requires a Kamoku.
		Mst.HojokamokuKb = chkHojo.isSelected();
	}

//	error関連

	//	エラーメッセージ表示
	private void setErrMsgLabel(JComponent compo, String msg0, String msg1) {
		// Joins the two messages with two spaces.
		setErrMsgLabel(compo, msg0 + "  " + msg1);
	}
	private void setErrMsgLabel(JComponent compo, String msg) {
		// Sets NextCompo so that focus returns to the field that caused the message.
		NextCompo = compo;
		pnlFG.showErrMsg(msg);
	}

//	その他

	//	期間内に選択可能な科目があるかを返す
	private boolean isKamokuArray() {
		// Rebuilds KamokuArray as a side effect, which the txtKamoku popup also uses.
		dateSelKamokuArray(Mst.getYukoKikan());
		if(KamokuArray == null || KamokuArray.getSize() <= 0)
			return false;
		return true;
	}

	//	現在のフィールドを返す
	private JComponent getCurrentCompo() {
		// Before any focus event, txtSeishikiMeisho is treated as current.
		if(CurrentField != null)
			return (JComponent)CurrentField;
		return txtSeishikiMeisho;
	}

	//	グラフィック系（カレントフォーカスオブジェクトの上にLINEを描く
	public void paint(Graphics g)
	{
		super.paint(g);
		// Draws the current-field marker over the normal painting; onFocusGetShori triggers the
		// repaint.
		CCommon.paintCurCompo(this,g, getCurrentCompo());
	}

	//	ファンクションキーイベント
	public void this_keyPressed(KeyEvent e)
	{
		// F4 is caught but does nothing; Escape cancels and F1 opens help.
		if(e.getKeyCode() == KeyEvent.VK_F4) {
		}
		else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			btnCancel_entered(null);
		}
		else if(e.getKeyCode() == KeyEvent.VK_F1)
			btnHelp_entered(null);
	}

	//	科目ツリー表示
	private void ShowTree() {
		// The range is taken before the candidate check; nothing opens when no Kamoku fits it.
		CDateRange range = Mst.getYukoKikan();
		if(!isKamokuArray())
			return;
		hkamokuTreeDlg = new CHKamokuTreeDlg(null, txtKamoku, range, (short) 3, null);
		// The tree starts on the Kamoku already in txtKamoku and returns the chosen record in the
		// same field.
		hkamokuTreeDlg.KamokuRec = (CKamokuRec)txtKamoku.getRefRec();
		hkamokuTreeDlg.Show();
		CKamokuRec rec = hkamokuTreeDlg.KamokuRec;
		if(rec != null)
		{
			// The update is wrapped in fake focus gain and loss, so the field group treats the
			// chosen record like a confirmed entry. The popup flag is set only around setText.
			pnlFG.fakeFocusGain(txtKamoku);
			txtKamoku.setAtSetTextByPopup(true);
			txtKamoku.setText(rec.HyojiMeisho);
			txtKamoku.setAtSetTextByPopup(false);
			txtKamoku.setRefRec(rec);
			pnlFG.fakeFocusLost();
		}
		// Focus goes back to the current field, or to txtSeishikiMeisho if none has been recorded.
		getCurrentCompo().requestFocus();
	}

	//	アクティベート系
	void this_windowActivated(WindowEvent e)
	{
		//既に開いていた科目ツリーがあれば消去
		if(hkamokuTreeDlg != null && hkamokuTreeDlg.isShowing())
			hkamokuTreeDlg.dispose();
		this.toFront();
	}

	//	サイズ設定
	public void setSize(Dimension d) {
		// Every requested size is enlarged by getAdjustSize, including the 800x200 from jbInit; an
		// adjustment of {6, 29} would give 806x229.
		int[] a = CAcConstant.getAdjustSize(this);
		super.setSize(new Dimension(d.width + a[0], d.height + a[1]));
	}
}
