/*
 * A modal dialog for editing one sticky-note record: a colour chosen from five toggle buttons, and
 * a message of up to 4000 units. The constructor keeps the caller's record in OriginalFusenRec and
 * edits a clone in FusenRec. On OK, check validates and fills the clone, then btnOK_entered copies
 * it into the original and writes it through FusenArray in mode 0, undoing the copy if the write
 * fails. Delete writes mode 1 and clears the original. showDlg sizes the dialog, places it below
 * the tag button and blocks until it closes, then returns the original record, or null after a
 * delete.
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

import AcData.CAcMotherArray;
import AcData.CFusenRec;

import CmData.CAcException;
import CmData.CHelpTopics;
import CmData.CMessages;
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
import javax.swing.ScrollPaneConstants;

/**
 * Keys, Enter and focus events all arrive through the listeners that jbInit attaches to pnlFG,
 * which then calls the handler methods below.
 */
public class CFusenDlg extends CAcDialog {
	// **************************************************************************
	// 変数定義
	// **************************************************************************
	private static final long serialVersionUID = 1L;
	// **************************************************************************
	// コンポーネント
	// **************************************************************************
	JPanel contentPane;
	/**
	 * Root panel that holds every control; it carries the key listener and the field-group event
	 * listener.
	 */
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();
	/**
	 * The five colour choices; their positions in buttonGroup become the record's Style number.
	 */
	CAcToggleButton tgbFusen0 = new CAcToggleButton();
	CAcToggleButton tgbFusen1 = new CAcToggleButton();
	CAcToggleButton tgbFusen2 = new CAcToggleButton();
	CAcToggleButton tgbFusen3 = new CAcToggleButton();
	CAcToggleButton tgbFusen4 = new CAcToggleButton();
	CAcTextArea areFusen = new CAcTextArea();
	CAcScrollPane scptxtArea = new CAcScrollPane();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnDelete = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	/**
	 * Keeps the five toggles exclusive; check treats getIndex() == -1 as "no colour chosen".
	 */
	CButtonGroup buttonGroup = new CButtonGroup();

	// **************************************************************************
	// メンバ変数
	// **************************************************************************
	private Object CurrentField;
	/**
	 * Focus target returned by onEnteredShori; it keeps its value between events until
	 * onConfirmShori sets it to null.
	 */
	private JComponent NextCompo;
	/**
	 * The caller's record. It is changed only by a successful OK or set to null by Delete, and
	 * showDlg returns it.
	 */
	protected CFusenRec OriginalFusenRec = null;
	/**
	 * Working copy that check fills in; it reaches the original only through setAll in
	 * btnOK_entered.
	 */
	protected CFusenRec FusenRec = null;
	private CAcMotherArray FusenArray = null;// 付箋データの構造体にセットする
	private JComponent Compo = null; // 付箋ボタンコンポーネント

	// **************************************************************************
	// リサイズ処理
	// **************************************************************************
	private CResizer resizer;

	// **************************************************************************
	// コンストラクタ
	// **************************************************************************
	public CFusenDlg(JFrame Frame, JComponent compo, CFusenRec Rec, CAcMotherArray acArray, CResizer acsize) {

		// ******************************************************************************
		// 親コンストラクタ呼び出し (モーダル指定)
		// ******************************************************************************
		super(Frame, true);

		// Editing a clone means Cancel or a window close leaves the caller's record exactly as it
		// was passed in.
		OriginalFusenRec = Rec;
		FusenRec = Rec == null ? null : (CFusenRec) OriginalFusenRec.clone();
		FusenArray = acArray;
		Compo = compo;
		resizer = acsize;

		// イベントを許可
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// ******************************************************************************
		// コンポーネント定義
		// ******************************************************************************
		try {
			// コンポーネントを自動構築
			jbInit();

			// ******************************************************************************
			// 項目名、桁数の設定
			// ******************************************************************************
			pnlFG.setup();
			// Runs after jbInit, so pnlFG already holds all its child components.
			pnlFG.setUseCtrlEnter();
		} catch (Exception ex) {
			// A failure while building the components is only printed; the constructor still
			// returns a dialog.
			ex.printStackTrace();
		}
	}

	// ************************************************************************************************************
	// ダイアログの表示位置を調整
	// ************************************************************************************************************
	private void setLocation() {
		// タグボタン（付箋ボタン）のXY座標の取得
		Point point = CCommon.getContainerPos(Compo);
		// Starts with the dialog's top-left corner directly below the tag button's bottom-left
		// corner.
		point.y += Compo.getHeight();
		// ダイアログのサイズ取得
		Dimension dimension = this.getSize();
		// スクリーンのサイズを取得
		Dimension displayDimension = Toolkit.getDefaultToolkit().getScreenSize();
		// 画面外にはみ出た場合の処理
		if (point.x + (int) dimension.getWidth() > displayDimension.getWidth()) {
			// Right-aligns the dialog with the button instead: button at x=800, 20 wide, dialog
			// 347 wide on a 1024-wide screen gives 800+347=1147>1024, so x becomes 800-347+20=473.
			point.x = (point.x - (int) dimension.getWidth()) + Compo.getWidth();
		}
		if (point.y + (int) dimension.getHeight() > displayDimension.getHeight()) {
			// Flips the dialog above the button: for a button top of 600 and height 40, y starts
			// at 640; 640+223 exceeds 768, so y becomes 640-223-40=377, putting the dialog's
			// bottom at the button's top.
			point.y = (point.y - (int) dimension.getHeight()) - Compo.getHeight();
		}
		// Calls the inherited two-argument setLocation, not this no-argument method.
		setLocation(point.x, point.y);
	}

	// **************************************************************************
	// 表示処理
	// ** 付箋の情報を返却
	// **************************************************************************
	public CFusenRec showDlg() {
		// Resizing must come before setLocation, because the overflow checks read getSize().
		if (resizer != null) {
			resizer.resize2(this);
		}

		// Positions the dialog relative to Compo, the tag button passed to the constructor.
		setLocation();

		// The dialog is modal, so show() returns only after OK, Cancel, Delete or a window close
		// disposes it. The returned record is then the updated original, the untouched original,
		// or null after a delete.
		show();

		// 更新モードの場合 ( ここではデータ更新なし )
		// 新規追加モードの場合 ( ここではデータ追加なし )
		return OriginalFusenRec;
	}

	// **************************************************************************
	// コンポーネント初期化
	// **************************************************************************
	private void jbInit() throws Exception {
		// メインJPanel
		contentPane = (JPanel) this.getContentPane();
		// A null layout means every component below is placed only by its setBounds call.
		contentPane.setLayout(null);
		// ダイアログの大きさを指定
		this.setSize(new Dimension(347, 223));
		// ダイアログの大きさを変更不可にする
		this.setResizable(false);
		// setSize above goes through this class's override, which adds the frame adjustment.
		this.setTitle("付箋");

		// Routes Esc and F1 pressed anywhere in the field group to this_keyPressed.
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
		pnlFusenFGSub.setBounds(new Rectangle(20, 5, 160, 50));
		pnlFusenFGSub.setLayout(null);
		pnlFusenFGSub.setBackground(CAcConstantMail.COLOR_PNL_USU);

		// Buttons 0 to 4 use images 2 to 6 of IMAGE_FUSEN.
		tgbFusen0.setIcon(CAcConstantFusen.IMAGE_FUSEN[2]);
		tgbFusen1.setIcon(CAcConstantFusen.IMAGE_FUSEN[3]);
		tgbFusen2.setIcon(CAcConstantFusen.IMAGE_FUSEN[4]);
		tgbFusen3.setIcon(CAcConstantFusen.IMAGE_FUSEN[5]);
		tgbFusen4.setIcon(CAcConstantFusen.IMAGE_FUSEN[6]);
		// Buttons are 20 pixels wide and 30 pixels apart, so they fit inside the 160-wide
		// pnlFusenFGSub.
		tgbFusen0.setBounds(new Rectangle(10, 5, 20, 40));
		tgbFusen1.setBounds(new Rectangle(40, 5, 20, 40));
		tgbFusen2.setBounds(new Rectangle(70, 5, 20, 40));
		tgbFusen3.setBounds(new Rectangle(100, 5, 20, 40));
		tgbFusen4.setBounds(new Rectangle(130, 5, 20, 40));
		tgbFusen0.setBackground(new Color(230, 255, 230));
		tgbFusen1.setBackground(new Color(230, 255, 230));
		tgbFusen2.setBackground(new Color(230, 255, 230));
		tgbFusen3.setBackground(new Color(230, 255, 230));
		tgbFusen4.setBackground(new Color(230, 255, 230));
		// マージン設定
		tgbFusen0.setMargin(new Insets(1, 1, 1, 1));
		tgbFusen1.setMargin(new Insets(1, 1, 1, 1));
		tgbFusen2.setMargin(new Insets(1, 1, 1, 1));
		tgbFusen3.setMargin(new Insets(1, 1, 1, 1));
		tgbFusen4.setMargin(new Insets(1, 1, 1, 1));

		areFusen.setBorder(null);
		// The scrollbar is always shown, so the text area's usable width does not change as text
		// grows.
		scptxtArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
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
		btnHelp.setMargin(new Insets(2, 6, 2, 6));
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);

		// Builds the hierarchy: content pane, then pnlFG, then the colour panel, the text panel
		// and the four buttons.
		scptxtArea.getViewport().add(areFusen, null);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFusenFGSub, null);
		pnlFusenFGSub.add(tgbFusen0, null);
		pnlFusenFGSub.add(tgbFusen1, null);
		pnlFusenFGSub.add(tgbFusen2, null);
		pnlFusenFGSub.add(tgbFusen3, null);
		pnlFusenFGSub.add(tgbFusen4, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(scptxtArea, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnDelete, null);
		pnlFG.add(btnHelp, null);
		// Style is passed to setSelected below and read back from getIndex in check, so both must
		// follow this order of 0 to 4.
		buttonGroup.add(tgbFusen0, false);
		buttonGroup.add(tgbFusen1, false);
		buttonGroup.add(tgbFusen2, false);
		buttonGroup.add(tgbFusen3, false);
		buttonGroup.add(tgbFusen4, false);

		// Pre-fills the controls only when a record was passed in; otherwise nothing is selected
		// and the text is empty.
		if (OriginalFusenRec != null) {
			buttonGroup.setSelected(OriginalFusenRec.Style);
			String message = "";
			if (OriginalFusenRec.Message != null) {
				// Right-trims, then decodes escapes, reversing the encodeEscape that check applies
				// before saving.
				message = CSjis.decodeEscape(CSjis.AcRightTrim(OriginalFusenRec.Message));
			}
			areFusen.setText(message);
		}

		// Routes field-group events to the handler methods below. Copy, paste and cut return
		// false.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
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
	}

	// **************************************************************************
	// メソッド
	// **************************************************************************
	// 閉じる動作時だけ、破棄するようにする
	protected void processWindowEvent(WindowEvent e) {
		// The superclass handles the event first. Disposing on WINDOW_CLOSING ends the modal
		// show() the same way Cancel does.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
		}
	}

	// ************************************************************************************************************
	// 保存前のチェック処理
	// 戻り値 true=OK false=エラー
	// ************************************************************************************************************
	protected boolean check() {

		// ***********************************************************************************************************
		// 色指定
		// ***********************************************************************************************************
		if (buttonGroup.getIndex() == -1) {
			// With no colour selected, message 23 is shown and the dialog stays open.
			CMsgBox.show(this, 8, CMessages.getMessage(23), "CFusenDlg");
			return false;
		}

		// Empty or whitespace-only text is saved as an empty Message.
		if (areFusen.getText() != null && (CSjis.AcTrim(areFusen.getText())).length() > 0) {
			// The text is escaped before the length check, so the 4000 limit applies to the
			// escaped form that gets stored.
			String text = CSjis.encodeEscape(areFusen.getText());

			int ketasu = 4000;
			if (false == ketacheck(text, ketasu)) {
				// Any answer other than RTN_OK keeps the dialog open with the overflow selected;
				// answering RTN_OK continues and cutketa truncates the text.
				if (CMsgBox.RTN_OK != CMsgBox.show(this, 54, "", CMsgBox.OKCANCEL)) {
					setFocusonKetaover(text, ketasu); // テキストエリアフォーカス→選択
					return false;
				}
			}
			// Applies the same 4000 limit that ketacheck tested; when the text fits, the result is
			// only the right-trimmed text.
			FusenRec.Message = cutketa(text, ketasu);
		} else {
			FusenRec.Message = "";
		}
		// 付箋の色設定
		FusenRec.Style = (short) buttonGroup.getIndex();

		return true;
	}

	// *************************************************************************
	// 渡された文字数分ケタチェック(byte数ベース)
	// 戻り値 true=ok false=オーバー
	// *************************************************************************
	private boolean ketacheck(String text, int ksu) {
		// getMojisu gives how many characters of text fit within ksu. Any result below the full
		// length means the text overflows.
		if (CSjis.getMojisu(text, ksu) < text.length()) {
			return false;
		}
		return true;
	}

	// *************************************************************************
	// 渡された文字数分を書き込み可能な桁に変換（byte数ベース）
	// *************************************************************************
	private String cutketa(String text, int ksu) {
		// Null or blank input returns "" before any conversion.
		if (text == null || (text.trim()).length() <= 0) {
			return "";
		}
		CSjis.lengthSJis(CSjis.AcRightTrim(text));
		// Right-trims, cuts to ksu with trimAsSJis, then right-trims again so a cut that ends in
		// spaces leaves none.
		return CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(text), ksu));
	}

	// *************************************************************************
	// テキストエリアのケタオーバー個所を選択してフォーカス
	// *************************************************************************
	private void setFocusonKetaover(String str, int ksu) {
		// okSu counts positions in the escaped string, while the text area shows unescaped text.
		int okSu = CSjis.getMojisu(str, ksu); // ケタオーバーしない文字数
		// Decoding the fitting prefix converts the escaped count into a position in the visible
		// text, for example 3990 escaped characters decoding to 3985 shown ones.
		int okKeta = CSjis.decodeEscape(str.substring(0, okSu)).length();
		int alKeta = areFusen.getText().length();
		// Selects from the first overflowing character to the end, marking exactly the part that
		// would be cut.
		areFusen.select(okKeta, alKeta);
		areFusen.requestFocus();
		// The selection colour stays changed for the rest of the dialog's life.
		areFusen.setSelectionColor(CAcConstantMail.COLOR_FOUNDWORD);
	}

	// **************************************************************************
	// ＯＫボタン押下（エンター）時の処理
	// **************************************************************************
	protected void btnOK_entered(SyreLiaEvent event) {
		// 入力チェック
		if (!check()) {
			// Validation failed; the dialog stays open and the original record is unchanged.
			return;
		}

		// setAll runs before the write; a CAcException restores OriginalFusenRec from the copy
		// taken here while the dialog stays open.
		CFusenRec backupRec = (CFusenRec) OriginalFusenRec.clone();
		// The original object is the one the caller holds, so it must be restored if the write
		// fails.
		OriginalFusenRec.setAll(FusenRec);
		try {
			// Mode 0 is used for saving here; Delete uses mode 1.
			FusenArray.writeFusen(OriginalFusenRec, 0);
		} catch (CAcException e) {
			OriginalFusenRec.setAll(backupRec);
			CMsgBox.show(this, e);
			return;
		}
		// The dialog closes only after a successful write.
		dispose();
	}

	// **************************************************************************
	// キャンセルボタン押下（エンター）時の処理
	// **************************************************************************
	protected void btnCancel_entered(SyreLiaEvent event) {

		// Discards FusenRec; the original record keeps its values.
		dispose();
	}

	// **************************************************************************
	// 削除ボタン押下（エンター）時の処理
	// **************************************************************************
	protected void btnDelete_entered(SyreLiaEvent event) {
		if (OriginalFusenRec != null) {
			// A FusenID of -1 is treated as a record that was never written, so nothing is sent to
			// FusenArray and the record is just dropped.
			if (OriginalFusenRec.FusenID != -1) {
				// 削除時
				try {
					FusenArray.writeFusen(OriginalFusenRec, 1);
				} catch (CAcException e) {
					// If the delete fails, the dialog stays open and OriginalFusenRec keeps its
					// reference.
					CMsgBox.show(this, e);
					return;
				}
			}
		}
		// Clearing the field makes showDlg return null, which marks a deletion.
		OriginalFusenRec = null;
		dispose();
	}

	// **************************************************************************
	// ﾍﾙﾌﾟボタン押下（エンター）時の処理
	// **************************************************************************
	private void btnHelp_entered(SyreLiaEvent event) {
		// ﾍﾙﾌﾟﾎﾞﾀﾝにﾌｫｰｶｽ
		btnHelp.requestFocus();
		// 付箋ヘルプ
		CHelpTopics.showHelp(1000010050001L, "付箋");
	}

	// **************************************************************************
	// Esc,F1キー押下時の処理
	// **************************************************************************
	private void this_keyPressed(KeyEvent e) {
		// Escape
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// Passing null is acceptable because the cancel and help handlers never read their
			// event.
			btnCancel_entered(null);
		} else if (e.getKeyCode() == KeyEvent.VK_F1) {
			btnHelp_entered(null);
		}
	}

	// ************************************************************************************************************
	// paint
	// 現在フィールドを強調表示する
	// ************************************************************************************************************
	public void paint(Graphics g) {
		super.paint(g);
		// Draws the current-field highlight over the normal painting.
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	// 現在フィールドを返す
	private JComponent getCurrentCompo() {
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		} else {
			// Before any focus event, the first colour button is highlighted.
			return tgbFusen0;
		}
	}

	// **************************************************************************
	// フォーカス取得時の処理
	// **************************************************************************
	private void onFocusGetShori(SyreLiaEvent event) {
		CurrentField = event.Source;
		// Repaints so paint moves the highlight to the new field.
		repaint();
	}

	// **************************************************************************
	// エンター時の処理
	// **************************************************************************
	private JComponent onEnteredShori(SyreLiaEvent event) {
		// Enter on OK, Cancel or Delete runs that button's action.
		if (event.Source == btnOK) {
			btnOK_entered(event);
		} else if (event.Source == btnCancel) {
			btnCancel_entered(event);
		} else if (event.Source == btnDelete) {
			btnDelete_entered(event);
		}
		// ヘルプはフォーカスを移さない
		else if (event.Source == btnHelp) {
			btnHelp_entered(event);
			// Help keeps focus on itself instead of moving on.
			NextCompo = btnHelp;
		}

		// When the event does not report isEntered, a colour-button source becomes the next
		// component, so focus stays on that button.
		if (!event.isEntered()) {
			if (event.Source == tgbFusen0) {
				NextCompo = tgbFusen0;
			} else if (event.Source == tgbFusen1) {
				NextCompo = tgbFusen1;
			} else if (event.Source == tgbFusen2) {
				NextCompo = tgbFusen2;
			} else if (event.Source == tgbFusen3) {
				NextCompo = tgbFusen3;
			} else if (event.Source == tgbFusen4) {
				NextCompo = tgbFusen4;
			}
		}
		// For other sources this can be null or a value left from an earlier event.
		return NextCompo;
	}

	// **************************************************************************
	// フォーカスロスト時の処理
	// **************************************************************************
	private void onFocusLostshori(SyreLiaEvent event) {
	}

	// **************************************************************************
	// コンポネントの値が変更されたときの処理
	// **************************************************************************
	private void onChangedShori(SyreLiaEvent event) {
	}

	// **************************************************************************
	// →で次欄、またはしりとり時の処理
	// **************************************************************************
	private boolean onBodyEndShori(int mode, int inpType) {
		// Always returns true, whatever key or input type is passed.
		return true;
	}

	// ************************************************************************************************************
	// 確定時の処理
	// 保存はしない
	// ************************************************************************************************************
	private void onConfirmShori(SyreLiaEvent event) {
		// 次のフォーカス先をクリア
		NextCompo = null;
	}

	// ************************************************************************************************************
	// リサイズ処理
	// ************************************************************************************************************

	// 指定されたサイズを設定してAdjustSizeで差を補正する
	public void setSize(Dimension d) {
		Dimension size;
		int[] adj;

		// adj holds width and height corrections; for a requested 347x223 and adj of {6, 29}, the
		// dialog is set to 353x252.
		adj = CAcConstant.getAdjustSize(this);
		size = new Dimension(d.width + adj[0], d.height + adj[1]);

		super.setSize(size);
	}
}
