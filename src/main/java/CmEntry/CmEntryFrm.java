/*
 * Base frame for entry screens. It holds the title, error and fiscal-year labels and a bar of
 * twelve function buttons, and passes field-group callbacks on to overridable onXxxShori hooks. A
 * subclass builds its components, calls setEntryFrmItems to hand over the field group and body
 * sizes, then calls jbInit to attach listeners and lay out the labels and buttons. A body position
 * is a data offset per body, TopIndex[Bodysu], plus a screen row, CurrentIndex, which is -1 in the
 * header; setFieldToPaint copies this state into the field group for painting. Holding Shift
 * switches F2, F3, F4 and F11 to copy, cut, paste and print, and row copy moves the selected rows
 * through the clipboard as CXmlIO XML.
 */
package CmEntry;

import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AlnoVel.IAcComponent;
import AlnoVel.SyreLiaEvent;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CPrintJoken;
import CmData.CXmlIO;
import CmData.IAcFrame;

import CmMenu.CCmMenuFrm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * 入力画面の基本フレーム
 *
 * タイトル・エラー表示・年度のラベルとファンクションキー(F1～F12)のボタンを持ち、
 * フィールドグループ(CFieldGroupEntry)の通知を onXxxShori へ振り分ける。
 * 明細部は表示開始行(TopIndex)と画面上の行(CurrentIndex)で扱う。
 */
public class CmEntryFrm extends JFrame implements IAcFrame {
	private static final long serialVersionUID = 1L;

	// ファンクションボタンパネルの高さ
	private static final int HEIGHT_FUNCTIONPNL = 69;

	//
	// 画面サイズ(ワイド画面の場合の拡張幅・高さ)
	//
	protected int extendstoW1024 = isWidesize() ? 224 : 0;
	/**
	 * These widths are computed while fields are initialised, before any subclass constructor body
	 * runs, so an override of isWidesize cannot rely on subclass fields.
	 */
	protected int extendstoH768 = isWidesize() ? 142 : 0;

	//
	// 画面部品
	//
	protected CFieldGroupEntry pnlFG = null;
	protected JLabel lblTitle = new JLabel();
	protected JLabel lblErrMsg = new JLabel();
	protected JLabel lblCurrentNendo = new JLabel();
	protected JPanel pnlFunctionBtn = new JPanel();
	/**
	 * The button texts given here are the front side; setBackSide swaps some of them while Shift
	 * is held.
	 */
	protected JButton btnF1 = new JButton(CAcConstant.STR_F1_HLP);
	protected JButton btnF2 = new JButton(CAcConstant.STR_F2_INS);
	protected JButton btnF3 = new JButton(CAcConstant.STR_F3_DEL);
	protected JButton btnF4 = new JButton(CAcConstant.STR_F4_REF);
	protected JButton btnF5 = new JButton(CAcConstant.STR_F5_MOV);
	protected JButton btnF6 = new JButton(CAcConstant.STR_F6_PAT);
	protected JButton btnF7 = new JButton(CAcConstant.STR_F7_REJ);
	protected JButton btnF8 = new JButton(CAcConstant.STR_F8_REG);
	protected JButton btnF9 = new JButton(CAcConstant.STR_F9_MOT);
	protected JButton btnF10 = new JButton(CAcConstant.STR_F10_PRT);
	protected JButton btnF11 = new JButton(CAcConstant.STR_F11_FUS);
	protected JButton btnF12 = new JButton(CAcConstant.STR_F12_END);

	// 画面の拡大率
	protected CResizer resizer = getMenuResizer();

	//
	// 入力状態
	//
	// 編集中のフィールド(明細部は部品の配列)と画面上の行(見出し部は-1)
	protected Object CurrentField = null;
	/**
	 * Screen row within the visible body rows, not a data position; -1 means the header.
	 */
	protected int CurrentIndex = -1;
	/**
	 * The row before the last focus change, saved in onFocusGetShori.
	 */
	protected int PreCurrentIndex = -1;
	// 次にフォーカスを移す部品
	protected JComponent NextCompo = null;
	// 見出し・明細の最初の部品
	protected Object HeaderFirstCompo = null;
	/**
	 * A single component or a component array; F5 and getCurrentCompo use element 0 of an array.
	 */
	protected Object BodyFirstCompo = null;
	// 明細の番号と、明細ごとの表示開始データ位置
	protected int Bodysu = 0;
	/**
	 * One display start per body, indexed by Bodysu; setEntryFrmItems sizes it to the number of
	 * bodies.
	 */
	protected int[] TopIndex = new int[1];
	// 行選択
	protected boolean LineIsSelected = false;
	/**
	 * Selection ends are data positions (TopIndex plus row); the start can lie after the end when
	 * selecting upward.
	 */
	protected int SelLineStart = -1;
	protected int SelLineEnd = -1;

	protected int ExecMode = 0;
	protected boolean IsHyoji = false;
	protected boolean IsModified = false;
	protected boolean IsLocked = false;
	protected boolean IsMyArray = false;
	protected boolean IsShiftPressed = false;
	protected boolean IsMeiDeleteEnabled = false;
	protected boolean HasPrintLink = false;
	protected CAcException CatchEx = null;

	// 選択条件・印刷条件
	protected CCmSelInfo MySelInfo = null;
	protected CPrintJoken MyPrintJoken = null;

	// 明細文字サイズ
	protected CMojiSizeControl MojiSizeControl = new CMojiSizeControl();

	// 明細ごとの表示行数と１明細の段数
	private int[] MaxMeisais = new int[] {0};
	/**
	 * Number of bands in one body row; used for painting and for the large-text geometry.
	 */
	private int LineSu = 1;
	// 文字サイズ通常時の明細間隔
	private int NormalInterval = -1;
	// 使わないファンクションボタン
	private HashSet<JButton> UnusedButtons = new HashSet<JButton>();
	// シフト押下前の表示(表面)
	private HashMap<JButton, String> FrontTexts = new HashMap<JButton, String>();
	/**
	 * These maps are filled by saveFrontSide while Shift is held and emptied again by
	 * shiftReleased.
	 */
	private HashMap<JButton, Icon> FrontIcons = new HashMap<JButton, Icon>();
	private HashMap<JButton, Boolean> FrontEnabled = new HashMap<JButton, Boolean>();
	private HashMap<JButton, Boolean> FrontVisible = new HashMap<JButton, Boolean>();
	// コード摘要から入力したか
	private boolean FromCodeTekiyo = false;
	// 画面サイズをメニューバー分広げたか
	private boolean IsSized = false;

	public CmEntryFrm() {
		super();
		// The error label stays hidden until the field group shows a message in it.
		lblErrMsg.setVisible(false);
	}

	//
	// *************************
	// * 画面サイズ・リサイズ
	//
	/**
	 * ワイド画面(1024×768向け)として作るか
	 */
	protected boolean isWidesize() {
		return false;
	}

	public CResizer getResizer() {
		return resizer;
	}

	// メニューのリサイザを複写して使う(メニューがない場合は等倍)
	private static CResizer getMenuResizer() {
		CCmMenuFrm menu = CCmMenuFrm.getAcMenu();
		if (menu != null && menu.getResizer() != null) {
			return (CResizer)menu.getResizer().clone();
		}
		return new CResizer();
	}

	/**
	 * 子画面を呼出し元のリサイザで大きさを合わせる
	 */
	protected void resizeFrm(JFrame frm, CResizer rsz) {
		if (rsz == null) {
			return;
		}
		// The caller's resizer replaces this frame's own, so later getResizer calls return it.
		resizer = rsz;
		resizer.resize2(frm);
	}

	protected JFrame getFrame() {
		return this;
	}

	/**
	 * 画面部品の作成(派生クラスで実装)。派生クラスが部品を設定してから呼ぶと、
	 * リスナー・タイトル・ファンクションボタンを設定する
	 */
	protected void jbInit() throws Exception {
		// addListeners uses pnlFG, so setEntryFrmItems must have been called before this.
		addListeners();
	}

	//
	// *************************
	// * 部品の設定
	//
	/**
	 * フィールドグループと明細の設定
	 * maxMeisai : 明細の表示行数、lineSu : 1明細の段数
	 */
	protected void setEntryFrmItems(CFieldGroupEntry fg, int maxMeisai, int lineSu, Object headerFirst, Object bodyFirst) {
		// A single body is wrapped as a one-element array.
		setEntryFrmItems(fg, new int[] {maxMeisai}, lineSu, headerFirst, bodyFirst);
	}

	protected void setEntryFrmItems(CFieldGroupEntry fg, int[] maxMeisai, int lineSu, Object headerFirst, Object bodyFirst) {
		pnlFG = fg;
		// Cloning keeps later changes to the caller's array from reaching this frame.
		MaxMeisais = maxMeisai.clone();
		// 表示行数だけの設定し直しでは表示開始位置を保つ
		if (TopIndex.length != maxMeisai.length) {
			// A different body count resets every display start to 0 and selects the first body.
			TopIndex = new int[maxMeisai.length];
			Bodysu = 0;
		}
		LineSu = lineSu;
		HeaderFirstCompo = headerFirst;
		BodyFirstCompo = bodyFirst;

		// タイトル・エラー・年度ラベルとファンクションボタン(最初の設定の時)
		if (lblTitle.getParent() != pnlFG) {
			// Comparing the title label's parent means a repeat call with the same field group
			// adds nothing; a new field group receives the labels and the bar.
			pnlFG.add(lblErrMsg, null);
			pnlFG.add(lblCurrentNendo, null);
			pnlFG.add(lblTitle, null);
			pnlFG.add(pnlFunctionBtn, null);
			pnlFG.setErrMsg(lblErrMsg);
			setPnlFunctionBtn();
		}
	}

	/**
	 * ファンクションボタンパネルの位置(画面下端)
	 */
	protected void setPnlFunctionBtn() {
		// Before the field group has a size, 600 plus the wide-screen extension is assumed, which
		// puts the bar at y 531 on a normal screen.
		int h = (pnlFG != null && pnlFG.getHeight() > 0) ? pnlFG.getHeight() : 600 + extendstoH768;
		// フィールドグループが画面より高い場合は画面の下端
		h = getHeight() > 0 ? Math.min(h, getHeight()) : h;
		// The bar starts at x -2 and is 804 wide plus the extension, so it covers the frame's
		// edges.
		pnlFunctionBtn.setBounds(new Rectangle(-2, h - HEIGHT_FUNCTIONPNL, 804 + extendstoW1024, HEIGHT_FUNCTIONPNL));
		pnlFunctionBtn.setLayout(null);
		pnlFunctionBtn.setOpaque(true);
		pnlFunctionBtn.setBackground(CAcConstant.COLOR_BG_PANEL);
	}

	/**
	 * 明細の切替(true:1番目 false:2番目)
	 */
	protected void setBodysu(boolean first) {
		Bodysu = first ? 0 : 1;
		// With only one body, asking for the second falls back to the first.
		if (Bodysu >= TopIndex.length) {
			Bodysu = 0;
		}
	}

	// 現在の明細の表示行数
	private int getMaxMeisai() {
		// An out-of-range body index uses the first body's count, then applies the large-text
		// reduction.
		return MojiSizeControl.getMaxMeisai(MaxMeisais[Bodysu < MaxMeisais.length ? Bodysu : 0]);
	}

	/**
	 * 入力桁数の設定(派生クラスで設定)
	 */
	protected void setMaxKetasu() {
	}

	/**
	 * リスナーの登録とタイトル・ファンクションボタンの設定
	 */
	protected void addListeners() {
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				// 明細の行の部品(付箋ボタンなど)はフォーカス取得より先に押されることがある：その行を現在行にする
				if (e.Index >= 0 && isCurrentSet(e)) {
					// Making the event's row current here lets handlers of a button in a body row
					// see the right row.
					CurrentIndex = e.Index;
					CurrentField = e.Source;
				}
				// The returned component receives focus next; by default this is NextCompo.
				return onEnteredShori(e);
			}
			public void onFocusGet(SyreLiaEvent e) {
				onFocusGetShori(e);
			}
			public void onFocusLost(SyreLiaEvent e) {
				onFocusLostShori(e);
			}
			public void onChanged(SyreLiaEvent e) {
				// 作成中(表示前)にプログラムが設定した値は入力の変更ではない
				if (isDisplayable()) {
					onChangedShori(e);
				}
			}
			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}
			public void onConfirm(SyreLiaEvent e) {
				onConfirmShori(e);
			}
			public boolean onCopy() {
				// A row selection is copied as rows; returning false leaves the key to the field
				// group's normal text handling.
				if (LineIsSelected) {
					lineCopy(false);
					return true;
				}
				return false;
			}
			public boolean onPaste() {
				// Row paste needs row XML on the clipboard and a cursor in the body.
				if (haslinesOnCB() && CurrentIndex >= 0) {
					linePaste(false);
					return true;
				}
				return false;
			}
			public boolean onCut() {
				if (LineIsSelected) {
					lineCut(false);
					return true;
				}
				return false;
			}
		});
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
			public void keyReleased(KeyEvent e) {
				// Only a Shift release while the back side is showing restores the front side.
				if (e.getKeyCode() == KeyEvent.VK_SHIFT && IsShiftPressed) {
					shiftReleased();
				}
			}
		});
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
			public void windowActivated(WindowEvent e) {
				this_windowActivated(e);
			}
		});

		setTitleLabels();
		// The title labels are laid out before the buttons; both run once here, after the
		// listeners are attached.
		setFunctionButton();
	}

	//
	// *************************
	// * タイトル
	//
	/**
	 * タイトル・エラー表示・年度ラベルの配置
	 */
	protected void setTitleLabels() {
		lblTitle.setBounds(new Rectangle(10, 3, 330, 28));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setOpaque(true);
		lblTitle.setForeground(Color.white);
		lblTitle.setBackground(CAcConstant.COLOR_FG_TITLE);
		lblTitle.setFont(CAcConstant.FONT_HTITLE2);

		lblErrMsg.setBounds(new Rectangle(350, 4, 310, 24));
		lblErrMsg.setOpaque(true);
		lblErrMsg.setBackground(CAcConstant.COLOR_ERRMSGLBL);
		lblErrMsg.setFont(CAcConstant.FONT_MIDDLE);

		// The label's right edge sits at 790 plus the wide-screen extension.
		lblCurrentNendo.setBounds(new Rectangle(600 + extendstoW1024, 6, 190, 22));
		lblCurrentNendo.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCurrentNendo.setFont(CAcConstant.FONT_TITLE_NENDO);
		lblCurrentNendo.setForeground(CAcConstant.COLOR_FG_TITLE);
	}

	/**
	 * マスタ系画面のタイトル表示にする
	 */
	protected void setMstFrame() {
		lblTitle.setBackground(CAcConstant.COLOR_LBLA);
	}

	protected String getLabelTitle() {
		return getLabelTitle(getTitle());
	}

	protected String getLabelTitle(String strTitle) {
		// Pads the title with three full-width spaces on each side.
		return "　　　" + strTitle + "　　　";
	}

	/**
	 * エラーメッセージを表示し、そのフィールドへフォーカスを戻す
	 */
	protected void setErrMsgLabel(JComponent comp, String msg) {
		// onEnteredShori returns NextCompo, so focus goes back to this component after the
		// message.
		NextCompo = comp;
		pnlFG.showErrMsg(msg);
	}

	protected void setErrMsgLabel(JComponent comp, String msg, String msgClass) {
		// A class text, when given, prefixes the message followed by a full-width colon.
		setErrMsgLabel(comp, (msgClass == null || msgClass.length() == 0) ? msg : msgClass + "：" + msg);
	}

	//
	// *************************
	// * ファンクションボタン
	//
	/**
	 * ファンクションボタンの配置(派生クラスで使わないボタンを設定してから呼ぶ)
	 */
	protected void setFunctionButton() {
		JButton[] btns = getFunctionButtons();
		// 画面がパネルを広げても、ボタンは既定の幅(フィールドグループが狭ければその幅)に並べる
		int width = 804 + extendstoW1024;
		width = pnlFG.getWidth() > 0 ? Math.min(width, pnlFG.getWidth()) : width;
		// For example a width of 804 gives (804-16)/12 = 65 pixels per button, placed at x 8, 73,
		// 138 and so on.
		int bw = (width - 16) / btns.length;
		for (int i = 0; i < btns.length; i++) {
			// Copied into a final local so each listener keeps its own button number.
			final int no = i + 1;
			JButton b = btns[i];
			// Buttons are 2 pixels narrower than their slot and 51 pixels high, leaving a gap
			// inside the 69-pixel bar.
			b.setBounds(new Rectangle(8 + i * bw, 8, bw - 2, HEIGHT_FUNCTIONPNL - 18));
			b.setMargin(new Insets(0, 0, 0, 0));
			b.setFont(CAcConstant.FONT_MIDDLE);
			// Buttons take no focus, so a click leaves focus and the current row on the field
			// being edited.
			b.setFocusable(false);
			b.setBackground(CAcConstant.COLOR_BG_BUTTON);
			// The listener is added only once, so repeated calls do not run doFunction twice per
			// click.
			if (b.getActionListeners().length == 0) {
				b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						doFunction(no, e);
					}
				});
			}
			pnlFunctionBtn.add(b, null);
		}
		// F10 は既定の処理を持たない
		setFuncEnabled(btnF10, isF10enabled());
	}

	/**
	 * このフレームで使わないファンクションボタンを設定する
	 */
	protected void setEnabledFunctionButton(JButton btn) {
		// Membership in this set keeps the button disabled through every later setFuncEnabled
		// call.
		UnusedButtons.add(btn);
		btn.setEnabled(false);
	}

	private JButton[] getFunctionButtons() {
		return new JButton[] {btnF1, btnF2, btnF3, btnF4, btnF5, btnF6,
							  btnF7, btnF8, btnF9, btnF10, btnF11, btnF12};
	}

	/**
	 * ファンクションボタンの有効・無効を設定する
	 */
	protected void setFuncProperties() {
		setFuncEnabled(btnF1, isF1enabled());
		// On the back side F2 to F4 follow selection and clipboard state, and F11 follows
		// HasPrintLink.
		if (IsShiftPressed) {
			// 裏面：コピー・切り取り・貼り付けと印刷
			btnF2.setEnabled(isCopyEnabled());
			btnF3.setEnabled(isCutEnabled());
			btnF4.setEnabled(isPasteEnabled());
			btnF11.setEnabled(HasPrintLink);
		} else {
			setFuncEnabled(btnF2, isF2enabled());
			setFuncEnabled(btnF3, isF3enabled());
			setFuncEnabled(btnF4, isF4enabled());
			setFuncEnabled(btnF11, isF11enabled());
		}
		setFuncEnabled(btnF5, isF5enabled());
		setFuncEnabled(btnF6, isF6enabled());
		setFuncEnabled(btnF7, isF7enabled());
		setFuncEnabled(btnF8, isF8enabled());
		setFuncEnabled(btnF9, isF9enabled());
		setFuncEnabled(btnF10, isF10enabled());
		setFuncEnabled(btnF12, isF12enabled());
	}

	private void setFuncEnabled(JButton btn, boolean enabled) {
		// A button marked as unused stays disabled whatever its enable rule says.
		btn.setEnabled(enabled && !UnusedButtons.contains(btn));
	}

	/**
	 * シフトキー押下中の裏面(コピー・切り取り・貼り付け・印刷)の表示にする
	 */
	protected void setBackSideFunctionVisible() {
		if (!IsShiftPressed) {
			return;
		}
		// F6 keeps its text, but its enabled and visible state is still saved so shiftReleased can
		// put them back.
		saveFrontSide(btnF6);
		setBackSide(btnF2, CAcConstant.STR_F2_CPY, CAcConstant.IMAGE_SCPY);
		setBackSide(btnF3, CAcConstant.STR_F3_CUT, CAcConstant.IMAGE_SCUT);
		setBackSide(btnF4, CAcConstant.STR_F4_PST, CAcConstant.IMAGE_SPST);
		setBackSide(btnF11, CAcConstant.STR_F11_PRT, CAcConstant.IMAGE_PRT);
		btnF11.setEnabled(HasPrintLink);
	}

	private void setBackSide(JButton btn, String text, Icon icon) {
		saveFrontSide(btn);
		btn.setText(text);
		// An icon is set only on buttons that already had one, so text-only buttons stay
		// text-only.
		btn.setIcon(btn.getIcon() == null ? null : icon);
	}

	// シフト押下前の表示を覚える
	private void saveFrontSide(JButton btn) {
		// The first save wins, so a second call before release does not record the back side as
		// the front.
		if (!FrontTexts.containsKey(btn)) {
			FrontTexts.put(btn, btn.getText());
			FrontIcons.put(btn, btn.getIcon());
			FrontEnabled.put(btn, Boolean.valueOf(btn.isEnabled()));
			FrontVisible.put(btn, Boolean.valueOf(btn.isVisible()));
		}
	}

	/**
	 * シフトキーを離した：表面の表示に戻す
	 */
	private void shiftReleased() {
		// The flag is cleared first so the btnControl call below computes front-side states.
		IsShiftPressed = false;
		for (JButton btn : getFunctionButtons()) {
			if (FrontTexts.containsKey(btn)) {
				// Removing while restoring leaves the maps empty for the next Shift press.
				btn.setText(FrontTexts.remove(btn));
				btn.setIcon(FrontIcons.remove(btn));
				btn.setEnabled(FrontEnabled.remove(btn).booleanValue());
				btn.setVisible(FrontVisible.remove(btn).booleanValue());
			}
		}
		btnControl();
	}

	protected boolean isF1enabled() {
		return true;
	}

	protected boolean isF2enabled() {
		// Row insert and delete apply only while the cursor is in the body.
		return CurrentIndex >= 0 && islocalF2enabled();
	}

	protected boolean isF3enabled() {
		return CurrentIndex >= 0 && islocalF3enabled();
	}

	protected boolean isF4enabled() {
		JComponent c = getCurrentCompo();
		// Lookup is offered only on an editable reference field.
		return c instanceof CAcRefText && ((CAcRefText)c).getAcEditable();
	}

	protected boolean isF5enabled() {
		// Moving between header and body needs both first components.
		return HeaderFirstCompo != null && BodyFirstCompo != null && islocalF5enabled();
	}

	protected boolean isF6enabled() {
		return islocalF6enabled();
	}

	protected boolean isF7enabled() {
		return IsHyoji;
	}

	protected boolean isF8enabled() {
		// Saving needs displayed data or a change.
		return (IsHyoji || IsModified) && islocalF8enabled();
	}

	protected boolean isF9enabled() {
		return islocalF9enabled();
	}

	protected boolean isF10enabled() {
		return false;
	}

	protected boolean isF11enabled() {
		return islocalF11enabled();
	}

	protected boolean isF12enabled() {
		return true;
	}

	protected boolean islocalF2enabled() {
		return true;
	}

	protected boolean islocalF3enabled() {
		return true;
	}

	protected boolean islocalF5enabled() {
		return true;
	}

	protected boolean islocalF6enabled() {
		return true;
	}

	protected boolean islocalF8enabled() {
		return true;
	}

	protected boolean islocalF9enabled() {
		return true;
	}

	protected boolean islocalF11enabled() {
		return true;
	}

	/**
	 * ボタン・メニューの有効無効(派生クラスで設定)
	 */
	protected void btnControl() {
		setFuncProperties();
	}

	// ファンクションボタン・ファンクションキーの処理の振り分け
	private void doFunction(int no, ActionEvent e) {
		// Numbers outside 1 to 12 do nothing.
		switch (no) {
		case 1: btnF1_actionPerformed(e); break;
		case 2: btnF2_actionPerformed(e); break;
		case 3: btnF3_actionPerformed(e); break;
		case 4: btnF4_actionPerformed(e); break;
		case 5: btnF5_actionPerformed(e); break;
		case 6: btnF6_actionPerformed(e); break;
		case 7: btnF7_actionPerformed(e); break;
		case 8: btnF8_actionPerformed(e); break;
		case 9: btnF9_actionPerformed(e); break;
		case 10: btnF10_actionPerformed(e); break;
		case 11: btnF11_actionPerformed(e); break;
		case 12: btnF12_actionPerformed(e); break;
		}
	}

	/**
	 * F1：ヘルプ
	 */
	protected void btnF1_actionPerformed(ActionEvent e) {
		CHelpTopics.showHelp(getMyHelpTopic());
	}

	/**
	 * F2：(シフト)コピー
	 */
	protected void btnF2_actionPerformed(ActionEvent e) {
		// Without Shift, F2 and F3 do nothing here; subclasses override these handlers for the
		// front-side action.
		if (IsShiftPressed) {
			lineCopy(true);
		}
	}

	/**
	 * F3：(シフト)切り取り
	 */
	protected void btnF3_actionPerformed(ActionEvent e) {
		if (IsShiftPressed) {
			lineCut(true);
		}
	}

	/**
	 * F4：参照、(シフト)貼り付け
	 */
	protected void btnF4_actionPerformed(ActionEvent e) {
		if (IsShiftPressed) {
			linePaste(true);
			return;
		}
		// Focus is moved to the reference field first, and then its lookup popup is opened.
		JComponent c = getCurrentCompo();
		if (c instanceof CAcRefText && ((CAcRefText)c).getAcEditable()) {
			c.requestFocus();
			((CAcRefText)c).popup();
		}
	}

	/**
	 * F5：見出しと明細の間を移動する
	 */
	protected void btnF5_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		// From the header, focus goes to the first body component (row 0 of an array); from the
		// body, it goes to the header's first component.
		if (CurrentIndex < 0) {
			if (BodyFirstCompo instanceof JComponent[]) {
				((JComponent[])BodyFirstCompo)[0].requestFocus();
			} else if (BodyFirstCompo instanceof JComponent) {
				((JComponent)BodyFirstCompo).requestFocus();
			}
		} else if (HeaderFirstCompo instanceof JComponent) {
			((JComponent)HeaderFirstCompo).requestFocus();
		}
	}

	protected void btnF6_actionPerformed(ActionEvent e) {
	}

	protected void btnF7_actionPerformed(ActionEvent e) {
	}

	/**
	 * F8：(シフト)削除
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		if (IsShiftPressed) {
			btnF8_actionPerformed();
		}
	}

	protected void btnF8_actionPerformed() {
	}

	/**
	 * F9：(シフト)拡張処理、それ以外はプログラム名の表示
	 */
	protected void btnF9_actionPerformed(ActionEvent e) {
		if (IsShiftPressed) {
			btnF9_actionPerformed();
		} else {
			// Unshifted F9 shows this screen's class name.
			showSetClassName();
		}
	}

	protected void btnF9_actionPerformed() {
	}

	protected void btnF10_actionPerformed(ActionEvent e) {
	}

	/**
	 * F11：(シフト)印刷
	 */
	protected void btnF11_actionPerformed(ActionEvent e) {
		if (IsShiftPressed) {
			btnF11_actionPerformed();
		}
	}

	protected void btnF11_actionPerformed() {
	}

	/**
	 * F12：終了
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		// The frame is disposed only when nothing has changed or the user confirms discarding the
		// change.
		if (assureModify()) {
			dispose();
		}
	}

	/**
	 * この画面のプログラム(クラス名)を表示する
	 */
	protected void showSetClassName() {
		CMsgBox.show(this, getClass().getName(), null, "CmEntryFrm", CMsgBox.OKONLY, false);
	}

	protected long getMyHelpTopic() {
		return 0L;
	}

	//
	// *************************
	// * キー・ウィンドウイベント
	//
	protected void this_keyPressed(KeyEvent e) {
		// The range [0, 0) is empty, so Shift+Up or Down starts a one-row selection but can never
		// extend it.
		this_keyPressed(e, 0, 0);
	}

	/**
	 * ファンクションキー・シフトキーの処理と、シフト＋上下による行選択
	 * min, max : 明細データの範囲 [min, max)
	 */
	protected void this_keyPressed(KeyEvent e, int min, int max) {
		int code = e.getKeyCode();
		if (code == KeyEvent.VK_SHIFT) {
			// This guard stops key repeat while Shift is held from redoing the swap.
			if (!IsShiftPressed) {
				IsShiftPressed = true;
				setBackSideFunctionVisible();
				btnControl();
			}
			return;
		}
		if (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12) {
			// For example VK_F5 maps to button 5.
			int no = code - KeyEvent.VK_F1 + 1;
			JButton btn = getFunctionButtons()[no - 1];
			// The key is consumed so the focused component does not also act on it.
			e.consume();
			// A disabled or hidden button ignores its key in the same way it ignores a click.
			if (btn.isEnabled() && btn.isVisible()) {
				doFunction(no, new ActionEvent(btn, ActionEvent.ACTION_PERFORMED, "F" + no, e.getModifiers()));
			}
			return;
		}
		if ((code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN) && e.isShiftDown()
				&& CurrentIndex >= 0 && pnlFG != null && pnlFG.SttCompo != null) {
			// Data position equals display start plus screen row; for example top 10 and row 3
			// give 13.
			int cur = TopIndex[Bodysu] + CurrentIndex;
			if (!LineIsSelected) {
				LineIsSelected = true;
				SelLineStart = cur;
				SelLineEnd = cur;
			}
			int end = SelLineEnd + (code == KeyEvent.VK_UP ? -1 : 1);
			// The end moves only within [min, max); with max 20 and the end at 19, Down leaves it
			// at 19.
			if (end >= min && end < max) {
				SelLineEnd = end;
			}
			setFieldToPaint();
			repaint();
			btnControl();
		}
	}

	/**
	 * 画面表示時：見出しの最初の部品へ
	 */
	protected void this_windowOpened(WindowEvent e) {
		// Focus starts on the header's first component when that is a single component.
		if (HeaderFirstCompo instanceof JComponent) {
			((JComponent)HeaderFirstCompo).requestFocus();
		}
	}

	/**
	 * 画面がアクティブになった時：シフトキーの状態を戻す
	 */
	protected void this_windowActivated(WindowEvent e) {
		// A Shift release that happened in another window never reached this frame, so the front
		// side is restored on activation.
		if (IsShiftPressed) {
			shiftReleased();
		}
	}

	/**
	 * ［×］ボタンはF12と同じ
	 */
	protected void processWindowEvent(WindowEvent e) {
		// Closing is not passed to super, so the default close operation and window listeners
		// never see it; the frame closes only through dispose in the F12 handler.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
		} else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * メニューからの設定変更などの通知
	 */
	public void onFrmEvent(Vector fe) {
	}

	/**
	 * 呼び出した子画面(元伝票など)が閉じられた
	 */
	public void motoDenpyoClosed() {
		// Brings this frame back in front of other windows.
		toFront();
	}

	//
	// *************************
	// * フィールドグループからの通知
	//
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		return NextCompo;
	}

	protected void onFocusGetShori(SyreLiaEvent e) {
		if (e.Source instanceof IAcComponent) {
			// Field groups whose isCurrentSet rejects the event leave the current row and field
			// unchanged.
			if (!isCurrentSet(e, (IAcComponent)e.Source)) {
				return;
			}
		} else if (!isCurrentSet(e)) {
			return;
		}
		// The previous row is saved before it is overwritten.
		PreCurrentIndex = CurrentIndex;
		CurrentIndex = e.Index;
		CurrentField = e.Source;
		setFieldToPaint();
		repaint();
	}

	protected void onFocusLostShori(SyreLiaEvent e) {
		// Leaving any field clears a shown error message.
		pnlFG.eraseErrMsg();
	}

	/**
	 * 入力の変更：変更ありにする
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		setModified(true);
		btnControl();
	}

	/**
	 * 入力の確定：Enter で確定した時は次のフォーカス先を既定(入力順)に戻す
	 * (フォーカス喪失による確定では、メッセージ表示中などに設定された移動先を保つ)
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		if ("ENTER".equals(e.Command)) {
			// After an Enter confirm, null lets focus follow the normal input order.
			NextCompo = null;
		}
	}

	protected boolean onBodyEndShori(int keyCode, int modifiers) {
		return true;
	}

	/**
	 * 明細の上端・下端で上下キーが押された場合、１行スクロールする
	 * min, max : 明細データの範囲 [min, max)、max は新規入力行
	 * @return true:明細から出る false:明細内に留まる
	 */
	protected boolean onBodyEndShori(int keyCode, int modifiers, int min, int max) {
		int top = TopIndex[Bodysu];
		// At the last visible row, Down scrolls while a row is left to show; with 10 rows, top 5
		// and max 15, top becomes 6 and new row 15 is shown.
		if (keyCode == KeyEvent.VK_DOWN && CurrentIndex >= getMaxMeisai() - 1) {
			if (top + getMaxMeisai() <= max) {
				TopIndex[Bodysu] = top + 1;
				dispContents(top + 1);
				return false;
			}
		} else if (keyCode == KeyEvent.VK_UP && CurrentIndex == 0) {
			// At row 0, Up scrolls back one row until top reaches min.
			if (top > min) {
				TopIndex[Bodysu] = top - 1;
				dispContents(top - 1);
				return false;
			}
		}
		// Returning true lets focus leave the body.
		return true;
	}

	/**
	 * このイベントで編集中のフィールドを変えるか
	 */
	protected boolean isCurrentSet(SyreLiaEvent e) {
		return true;
	}

	protected boolean isCurrentSet(SyreLiaEvent e, IAcComponent comp) {
		return isCurrentSet(e);
	}

	/**
	 * 編集中の部品
	 */
	protected JComponent getCurrentCompo() {
		if (CurrentField != null) {
			// In the header the field itself is returned; in the body, the element for the current
			// row.
			if (CurrentIndex < 0) {
				if (CurrentField instanceof JComponent) {
					return (JComponent)CurrentField;
				}
			} else if (CurrentField instanceof JComponent[]
					&& CurrentIndex < ((JComponent[])CurrentField).length) {
				return ((JComponent[])CurrentField)[CurrentIndex];
			}
		}
		// The fallbacks are tried in turn: the header's first component, body row 0, the field
		// group, then the root pane.
		if (HeaderFirstCompo instanceof JComponent) {
			return (JComponent)HeaderFirstCompo;
		}
		if (BodyFirstCompo instanceof JComponent[]) {
			return ((JComponent[])BodyFirstCompo)[0];
		}
		if (pnlFG != null) {
			return pnlFG;
		}
		return getRootPane();
	}

	/**
	 * 編集中のフィールドの、画面上の行 index の部品
	 */
	protected JComponent getCurrentCompo(int index) {
		if (CurrentField instanceof JComponent[] && index >= 0 && index < ((JComponent[])CurrentField).length) {
			return ((JComponent[])CurrentField)[index];
		}
		return getCurrentCompo();
	}

	/**
	 * 編集中の部品の変更を確定させる(フォーカス喪失・取得を擬似的に行う)
	 */
	protected void putBackfocus() {
		if (pnlFG == null) {
			return;
		}
		// The component returned by fakeFocusLost is passed back to fakeFocusGain.
		JComponent c = pnlFG.fakeFocusLost();
		pnlFG.fakeFocusGain(c);
	}

	/**
	 * 次のブロックの部品を取得する
	 * targets : {ブロック, 前進時の部品, 後退時の部品} の並び
	 * @return 移動先(ない場合 null)
	 */
	protected JComponent getNextBlockComponent(Component[][] targets, boolean isNext, JComponent current) {
		int idx = -1;
		for (int i = 0; i < targets.length; i++) {
			if (current != null && SwingUtilities.isDescendingFrom(current, targets[i][0])) {
				idx = i;
				break;
			}
		}
		// A component outside every block moves to block 0 in either direction; otherwise one
		// block forward or back.
		int next = idx < 0 ? 0 : (isNext ? idx + 1 : idx - 1);
		if (next < 0 || next >= targets.length) {
			return null;
		}
		// Moving forward takes the block's element 1, moving back its last element; for example,
		// from block 1 backward gives block 0's last element.
		return (JComponent)targets[next][isNext ? 1 : targets[next].length - 1];
	}

	/**
	 * 描画用の現在値をフィールドグループへ設定する
	 */
	protected void setFieldToPaint() {
		if (pnlFG == null) {
			return;
		}
		// The start and end components and the minimum row are reset on every call.
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
		pnlFG.LineIsSelected = LineIsSelected;
		// 枠を描くのはフィールドグループ内の部品だけ
		JComponent c = getCurrentCompo();
		pnlFG.CurrentCompo = (c != pnlFG && SwingUtilities.isDescendingFrom(c, pnlFG)) ? c : null;
		pnlFG.CurrentIndex = CurrentIndex;
		pnlFG.SelLineStart = SelLineStart;
		pnlFG.SelLineEnd = SelLineEnd;
		// The field group receives the current body's start and row count, already reduced for
		// large text.
		pnlFG.TopIndex = TopIndex[Bodysu];
		pnlFG.MaxMeisai = getMaxMeisai();
		pnlFG.LineSu = LineSu;
	}

	//
	// *************************
	// * 明細表示
	//
	/**
	 * 明細を表示する(派生クラスで実装)
	 */
	protected void dispContents(int topIndex) {
	}

	/**
	 * データ位置が画面に入るように表示し直し、その画面上の行を返す
	 */
	protected int getScrIndexReDisp(int dataIndex) {
		int top = TopIndex[Bodysu];
		int max = getMaxMeisai();
		// Scrolls only as far as needed: with top 0 and 10 rows, data 14 gives top 5 and returns
		// 9, and data 3 with top 5 gives top 3 and returns 0.
		if (dataIndex < top) {
			top = dataIndex;
		} else if (dataIndex >= top + max) {
			top = dataIndex - max + 1;
		}
		TopIndex[Bodysu] = top;
		dispContents(top);
		return dataIndex - TopIndex[Bodysu];
	}

	/**
	 * スクロールバーの変更：表示開始位置を変え、同じデータに行を合わせる
	 */
	protected void onScrollBarChanged(AdjustmentEvent e) {
		if (e.getValue() != TopIndex[Bodysu]) {
			if (CurrentIndex >= 0) {
				// The row shifts the opposite way so the same data stays current; moving top from
				// 10 to 13 takes row 5 to row 2.
				CurrentIndex -= e.getValue() - TopIndex[Bodysu];
				if (CurrentIndex < 0) {
					CurrentIndex = 0;
				}
				// The row is then clamped into the visible rows.
				if (CurrentIndex >= getMaxMeisai() - 1) {
					CurrentIndex = getMaxMeisai() - 1;
				}
			}
			TopIndex[Bodysu] = e.getValue();
			dispContents(e.getValue());
		}
	}

	//
	// *************************
	// * 行選択・行の複写
	//
	protected void clearSelectedLine() {
		if (LineIsSelected) {
			LineIsSelected = false;
			SelLineStart = -1;
			SelLineEnd = -1;
			setFieldToPaint();
			repaint();
		}
	}

	protected boolean isCopyEnabled() {
		if (LineIsSelected) {
			// Copying a row selection also needs the cursor in the body; otherwise copy needs a
			// text field with non-blank text.
			return CurrentIndex >= 0;
		}
		JComponent c = getCurrentCompo();
		return c instanceof JTextComponent && ((JTextComponent)c).getText().trim().length() > 0;
	}

	protected boolean isCutEnabled() {
		if (LineIsSelected) {
			// Cut of rows is allowed only when every selected row passes canTrimLine.
			for (int i = getSelStart(); i <= getSelEnd(); i++) {
				if (!canTrimLine(i)) {
					return false;
				}
			}
			return CurrentIndex >= 0;
		}
		JComponent c = getCurrentCompo();
		return c instanceof CAcText && ((CAcText)c).getAcEditable()
			&& ((CAcText)c).getText().trim().length() > 0;
	}

	protected boolean isPasteEnabled() {
		if (haslinesOnCB()) {
			return CurrentIndex >= 0;
		}
		JComponent c = getCurrentCompo();
		return c instanceof CAcText && ((CAcText)c).getAcEditable();
	}

	private int getSelStart() {
		// The start can follow the end when the selection grew upward, so start and end are
		// ordered here.
		return Math.min(SelLineStart, SelLineEnd);
	}

	private int getSelEnd() {
		return Math.max(SelLineStart, SelLineEnd);
	}

	/**
	 * 選択行をクリップボードへ複写する(行選択でない場合 isMenu なら文字を複写)
	 */
	protected void lineCopy(boolean isMenu) {
		if (LineIsSelected) {
			copyLines();
		} else if (isMenu) {
			JComponent c = getCurrentCompo();
			if (c instanceof JTextComponent) {
				((JTextComponent)c).copy();
			}
		}
		btnControl();
	}

	/**
	 * 選択行を切り取る(行選択でない場合 isMenu なら文字を切り取る)
	 */
	protected void lineCut(boolean isMenu) {
		if (LineIsSelected) {
			int st = getSelStart();
			int ed = getSelEnd();
			// Every row is checked before anything is copied, so a refused row leaves the data and
			// the clipboard unchanged.
			for (int i = st; i <= ed; i++) {
				if (!canTrimLine(i)) {
					return;
				}
			}
			// If copying fails, nothing is deleted.
			if (!copyLines()) {
				return;
			}
			for (int i = 0; i <= ed - st; i++) {
				// deleteLine removes position ed - i, so a selection of 4 to 6 is removed as 6, 5,
				// 4, bottom first, so that lower positions are not shifted.
				deleteLine(i, ed);
			}
			clearSelectedLine();
			setModified(true);
			dispContents(TopIndex[Bodysu]);
		} else if (isMenu) {
			JComponent c = getCurrentCompo();
			if (c instanceof JTextComponent) {
				((JTextComponent)c).cut();
			}
		}
		btnControl();
	}

	/**
	 * クリップボードの行を現在行の前に貼り付ける(行でない場合 isMenu なら文字を貼り付ける)
	 */
	protected void linePaste(boolean isMenu) {
		CXmlIO[] lines = getLinesOnCB();
		if (lines != null && CurrentIndex >= 0) {
			clearSelectedLine();
			// insertLine is called once per copied row with the whole array and the row's index.
			for (int i = 0; i < lines.length; i++) {
				insertLine(i, lines);
			}
			setModified(true);
			dispContents(TopIndex[Bodysu]);
		} else if (isMenu) {
			JComponent c = getCurrentCompo();
			if (c instanceof JTextComponent) {
				((JTextComponent)c).paste();
			}
		}
		btnControl();
	}

	/**
	 * クリップボードに明細行があるか
	 */
	protected boolean haslinesOnCB() {
		String text = getClipboardText();
		// Any text starting with an XML declaration counts here; getLinesOnCB then accepts only a
		// CXmlIO array.
		return text != null && text.startsWith("<?xml");
	}

	private boolean copyLines() {
		int st = getSelStart();
		int ed = getSelEnd();
		CXmlIO[] lines = new CXmlIO[ed - st + 1];
		for (int i = st; i <= ed; i++) {
			// The default getLineObject returns null, and null rows are written as null elements.
			lines[i - st] = (CXmlIO)getLineObject(i);
		}
		try {
			StringWriter sw = new StringWriter();
			BufferedWriter bw = new BufferedWriter(sw);
			CXmlIO.writeXmlHead(bw);
			// The array's component class is CXmlIO, so reading rebuilds a CXmlIO[] with each row
			// created under its own class.
			CXmlIO.writeXml(bw, "Lines", lines);
			// BufferedWriter holds text until flushed, so without this the StringWriter could be
			// missing the end of the XML.
			bw.flush();
			StringSelection sel = new StringSelection(sw.toString());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, sel);
			return true;
		} catch (Exception ex) {
			CMsgBox.show(this, CAcException.translateException(ex, "lineCopy", "CmEntryFrm", null));
			return false;
		}
	}

	private CXmlIO[] getLinesOnCB() {
		if (!haslinesOnCB()) {
			return null;
		}
		try {
			// readXmlString already turns parse failures into null; the instanceof test drops any
			// value that is not a CXmlIO[].
			Object obj = CXmlIO.readXmlString(getClipboardText(), null);
			if (obj instanceof CXmlIO[]) {
				return (CXmlIO[])obj;
			}
		} catch (Exception ex) {
			CMsgBox.show(this, CAcException.translateException(ex, "linePaste", "CmEntryFrm", null));
		}
		return null;
	}

	private String getClipboardText() {
		try {
			Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
			Transferable trans = clip.getContents(this);
			// Only plain-text clipboard content is read; anything else counts as no rows.
			if (trans != null && trans.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				return (String)trans.getTransferData(DataFlavor.stringFlavor);
			}
		} catch (Exception ex) {
			// クリップボードが使えない場合は行なしとする
		}
		return null;
	}

	/**
	 * 切り取り可能な行か(派生クラスで判定)
	 */
	protected boolean canTrimLine(int index) {
		return true;
	}

	/**
	 * 複写する行のデータ(派生クラスで実装)
	 */
	protected Object getLineObject(int index) {
		return null;
	}

	/**
	 * 貼り付ける行を現在行の前に追加する(派生クラスで実装)
	 */
	protected void insertLine(int index, CXmlIO[] lines) {
	}

	/**
	 * 切り取る行を削除する(派生クラスで実装)、end - index 位置を削除
	 */
	protected void deleteLine(int index, int end) {
	}

	//
	// *************************
	// * 変更・待ち状態
	//
	protected void setModified(boolean modified) {
		IsModified = modified;
	}

	protected boolean isModified() {
		return IsModified;
	}

	/**
	 * 変更がある場合は破棄してよいか確認する
	 */
	protected boolean assureModify() {
		if (IsModified) {
			// Cancel keeps the changes and returns focus to the current component.
			if (CMsgBox.show(this, 50, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
				return true;
			}
			getCurrentCompo().requestFocus();
			return false;
		}
		return true;
	}

	protected boolean isFromCodeTekiyo() {
		return FromCodeTekiyo;
	}

	protected void setFromCodeTekiyo(boolean fromCodeTekiyo) {
		FromCodeTekiyo = fromCodeTekiyo;
	}

	protected void setWaitCursor() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	protected void setNormalCursor() {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * データの読込開始(待ち状態)
	 */
	protected void setStartThread() {
		setWaitCursor();
	}

	/**
	 * 最初のデータを受信した(受信は続く)
	 */
	protected void setEndReading() {
		setNormalCursor();
	}

	/**
	 * データの読込終了
	 */
	protected void setEndThread() {
		setNormalCursor();
		btnControl();
	}

	/**
	 * データの読込終了(受信スレッドから呼ばれる)、エラーがあれば表示する
	 */
	protected void setEndThread(final CAcException ex) {
		if (!SwingUtilities.isEventDispatchThread()) {
			// Called from a reading thread, the work is posted to the Swing event thread, because
			// Swing components must be updated there.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setEndThread(ex);
				}
			});
			return;
		}
		setEndThread();
		if (ex != null) {
			CMsgBox.show(this, ex);
		}
	}

	/**
	 * コンボボックスを入力可・不可にする
	 */
	protected void setAcbtnEnabled(CAcCombo cmb, boolean enabled) {
		cmb.setEnabled(enabled);
		cmb.setAcEditable(enabled);
	}

	//
	// *************************
	// * 明細文字サイズ
	//
	/**
	 * 文字サイズ大の設定：addHeight 1段あたりに増やす高さ、decMeisai 減らす表示明細数
	 */
	protected void setMojiSizeProperties(int addHeight, int decMeisai) {
		MojiSizeControl.setProperties(addHeight, decMeisai);
		// The properties are set before the hook runs, so a subclass registers its components with
		// the size settings in place.
		prepareMojiResizeComponent();
	}

	/**
	 * 文字サイズ変更の対象部品を登録する(派生クラスで実装)
	 */
	protected void prepareMojiResizeComponent() {
	}

	/**
	 * 文字サイズ変更の対象部品を登録する
	 * font : 文字サイズ大のフォント(null はフォントを変えない)、dan : 1明細内の段(-1は明細全体)
	 */
	protected void prepareMojiResizeComponent(Font font, JComponent[] compos, int dan) {
		MojiSizeControl.prepare(font, compos, dan);
	}

	/**
	 * 表示明細数に入る行の部品だけを表示する
	 */
	protected void setUseBodyComponent(byte mojiSize, JComponent[] compos) {
		// The row count is the current body's, already reduced when large text is active.
		MojiSizeControl.setUse(compos, getMaxMeisai());
	}

	/**
	 * 文字サイズ変更後の部品の設定(派生クラスで実装)
	 */
	protected void resetMojiSizeForAp(byte mojiSize) {
	}

	protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai) {
	}

	protected JScrollBar getScrollBarForAp(int bodyNo) {
		return null;
	}

	protected int getMinDataIndex(int bodyNo) {
		return 0;
	}

	protected int getMaxDataIndex(int bodyNo) {
		return 0;
	}

	protected boolean canChangeMojiSizeLarge() {
		return MojiSizeControl.hasProperties() && MojiSizeControl.isNormal();
	}

	protected boolean canChangeMojiSizeNormal() {
		return MojiSizeControl.hasProperties() && !MojiSizeControl.isNormal();
	}

	/**
	 * 文字サイズを変更する
	 * bodyNo : 明細番号、isUserChange : 利用者の変更(設定を保存する)
	 */
	protected void changeMojiSize(int bodyNo, byte mojiSize, boolean isUserChange) {
		if (!MojiSizeControl.hasProperties()) {
			return;
		}
		if (isUserChange) {
			// The user's choice is saved even when it equals the current size.
			saveMojiSize(mojiSize);
		}
		if (mojiSize == MojiSizeControl.getSize()) {
			return;
		}
		int no = bodyNo < MaxMeisais.length ? bodyNo : 0;
		// The normal spacing is taken once before the first switch, so returning to normal
		// restores the original spacing.
		if (NormalInterval < 0) {
			NormalInterval = pnlFG.getInterval();
		}
		MojiSizeControl.change(mojiSize, LineSu);
		pnlFG.setBodyInterval(MojiSizeControl.getInterval(NormalInterval, LineSu));
		int max = MojiSizeControl.getMaxMeisai(MaxMeisais[no]);
		setMaxMeisaiForAp(bodyNo, max);
		resetMojiSizeForAp(mojiSize);
		// The current row is pulled inside the smaller visible range.
		if (CurrentIndex >= max) {
			CurrentIndex = max - 1;
		}
		JScrollBar bar = getScrollBarForAp(bodyNo);
		if (bar != null) {
			// The maximum is at least the visible count, so a short list still gives a valid bar;
			// rows 0 to 4 with 7 visible give maximum 7.
			bar.setValues(TopIndex[no], max, getMinDataIndex(bodyNo), Math.max(getMaxDataIndex(bodyNo) + 1, max));
		}
		dispContents(TopIndex[no]);
		setFieldToPaint();
		repaint();
	}

	/**
	 * すべての明細の文字サイズを変更する
	 */
	protected void changeMojiSizeForAllBodyes(byte mojiSize, boolean isUserChange) {
		for (int i = 0; i < MaxMeisais.length; i++) {
			// Only the first body saves the setting, so one switch writes it once.
			changeMojiSize(i, mojiSize, isUserChange && i == 0);
		}
	}

	/**
	 * 保存された文字サイズで表示する(画面表示時)
	 */
	protected void firstResetMojiSize() {
		byte size = getMojiSizeFromMyIinfo();
		if (size != MojiSizeControl.getSize()) {
			changeMojiSizeForAllBodyes(size, false);
		}
	}

	/**
	 * 利用者が選んだ明細文字サイズ
	 */
	protected byte getMojiSizeFromMyIinfo() {
		try {
			String s = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).read("MojiSize", getClass().getName());
			// Only the stored text "1" gives large size; a missing value or any other text gives
			// normal.
			if (s != null && s.equals(String.valueOf(CMojiSizeControl.SIZE_LARGE))) {
				return CMojiSizeControl.SIZE_LARGE;
			}
		} catch (Exception ex) {
			// 読めない場合は通常サイズ
		}
		return CMojiSizeControl.SIZE_NORMAL;
	}

	private void saveMojiSize(byte mojiSize) {
		try {
			CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).write("MojiSize", getClass().getName(), String.valueOf(mojiSize));
		} catch (Exception ex) {
			// 保存できない場合も表示は変える
		}
	}

	//
	// *************************
	// * 印刷
	//
	/**
	 * 印刷画面を起動する
	 */
	protected void runPrintFrm(String className) {
		CCmMenuFrm menu = CCmMenuFrm.getAcMenu();
		if (menu != null) {
			// This frame is passed along together with the current selection and print conditions.
			menu.runPgWithParameters(className, MySelInfo, MyPrintJoken, this);
		}
	}

	/**
	 * 帳票を印刷する(帳票の印刷プログラムで出力する)
	 */
	protected void print(int reportNo, String title, CCmSelInfo selInfo, CPrintJoken joken, int pgID) {
		// 帳票の印刷プログラムはこのシステムに含まれない
		CMsgBox.show(this, title + "の印刷プログラムはインストールされていません。", null, "CmEntryFrm", CMsgBox.OKONLY, false);
	}

	//
	// *************************
	// * 表示・終了
	//
	/**
	 * 表示：初回はメニューバーと枠の分だけ広げ、画面中央に置く
	 */
	public void show() {
		if (!IsSized) {
			IsSized = true;
			// addNotify creates the native window so getInsets returns real border sizes.
			addNotify();
			Insets in = getInsets();
			JMenuBar mb = getJMenuBar();
			int mbh = mb == null ? 0 : mb.getPreferredSize().height;
			// The content size grows by the borders and the menu bar; 800 by 600 with borders
			// 30/8/8/8 and a 20-pixel menu gives 816 by 658.
			setSize(getWidth() + in.left + in.right, getHeight() + in.top + in.bottom + mbh);
			// Only a frame still at the origin is centred on screen.
			if (getX() == 0 && getY() == 0) {
				setLocationRelativeTo(null);
			}
		}
		super.show();
	}
}
