/*
 * Lets the user choose an opening-balance import file and its data format, converts it against the
 * balances of the current fiscal year, and writes those balances only after the user confirms.
 * setFirststate runs from show and restores the last path, format and both checkbox settings from
 * per-company CMyInfo entries. F8 or the run menu validates through checkjoken, saves the
 * settings, and runs doHenkan inside a CAcWait. CUnCompleteDlg then shows the result, and doUpdate
 * runs in a second CAcWait only on confirmation. ZandakaArray and GetsujiConv carry state between
 * these steps, and ResultStr with ResultMessage keep the last outcome for F6.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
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
import AcData.CGetsujiDenpyoRec;
import AcData.CKamokuzandakaArray;
import AcData.MstRec.CAcNendo;

import WelneVio.AcGetsujiConv.CGetsujiConvertConst;
import WelneVio.AcGetsujiConv.CGetsujiconv;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

/**
 * 期首残高取込フォーム
 */
public class CKishuZandakaConvFrm extends CSyreLiaFrm {

	/** オブジェクト固有ID */
	private static final long serialVersionUID = 1L;

	// 共有パネル
	JPanel contentPane;
	/**
	 * 全体FG
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	/**
	 * サブFG
	 */
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	/**
	 * 条件FG
	 */
	CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
	/**
	 * ファイルFG
	 */
	CFieldGroupSub pnlFGSubFile = new CFieldGroupSub();

	// 表示コンポ
	JLabel lblDspDate = new JLabel();
	JLabel lblDate1 = new JLabel();
	JLabel lblFile = new JLabel();

	JLabel lblSystemType = new JLabel();
	CFieldGroupSub pnlFGSubSystem = new CFieldGroupSub();
	CAcCombo cmbSystemType = new CAcCombo(CGetsujiConvertConst.SystemTypeNames_ZANDAKA);
	CAcCheckBox chkDeleteZandaka = new CAcCheckBox();
	CAcText txtFileName = new CAcText(CAcText.IN_ASCII);
	CAcButton btnChooseFile = new CAcButton();
	CAcCheckBox chkDeleteFile = new CAcCheckBox();

	// フレームメニュー用コンポ（ここから）
	/**
	 * メニューバー
	 */
	JMenuBar jMenuBar1 = new JMenuBar();
	/**
	 * ファイルメニュー
	 */
	JMenu menFile = new JMenu();
	/**
	 * 開始メニュー
	 */
	JMenuItem meiKaishi = new JMenuItem();
	/**
	 * 終了メニュー
	 */
	JMenuItem meiClose = new JMenuItem();
	/**
	 * 編集メニュー
	 */
	JMenu menEdit = new JMenu();
	/**
	 * コピーメニュー
	 */
	JMenuItem meiCopy = new JMenuItem();
	/**
	 * 切取メニュー
	 */
	JMenuItem meiTrim = new JMenuItem();
	/**
	 * 貼付メニュー
	 */
	JMenuItem meiPaste = new JMenuItem();
	/**
	 * 処理結果表示メニュー
	 */
	JMenuItem meiShowlog = new JMenuItem();
	/**
	 * ヘルプメニュー
	 */
	JMenu menHelp = new JMenu();
	/**
	 * ヘルプメニュー
	 */
	JMenuItem meiHelp = new JMenuItem();
	/**
	 * バージョン情報メニュー
	 */
	JMenuItem meiVersion = new JMenuItem();
	// フレームメニュー用コンポ（ここまで）
	Border border1;
	int defkino = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().KiNo;
	int defSttMonth = 1;
	int defEndMonth = 1;
	/**
	 * Default format code used by setcmbSystemType; setFirststate overwrites it whenever a saved
	 * format exists.
	 */
	int defSystemType = 2;

	/**
	 * Set in setFirststate from the current fiscal year; checkjoken refuses to run while it is
	 * null, and doHenkan reads its period number and first-month dates.
	 */
	CAcNendo ShoriNendo = null;
	/**
	 * Format code of the selected combo item, kept in step by setFirststate and onChangedShori; it
	 * picks the converter class in doHenkan and the default filter in the file dialog.
	 */
	int SelectedSystemType = 0;
	/**
	 * FinalDtRange and FinalFile are written only by a successful checkjoken and are read by
	 * doHenkan and by the delete-after-import step.
	 */
	CDateRange FinalDtRange = null;
	File FinalFile = null;

	/**
	 * Null until a conversion returns a code, then three entries: dialog title, message and error
	 * text. btnF6_actionPerformed and islocalF6enabled treat null as "no result yet".
	 */
	String[] ResultStr = null;
	String ResultMessage = "";

	CLoginInfo LoginInfo = CLoginInfo.getLoginInfo();

	/**
	 * Return code of GetsujiConv.henkan, written inside the wait task and read afterwards; -1
	 * before the first run.
	 */
	int Rtn = -1;
	/** 実行時に発生した例外 */
	CAcException CatchEx;

	/**
	 * Converter created anew by each doHenkan call and set back to null at the end of each path
	 * through btnF8_actionPerformed.
	 */
	CGetsujiconv GetsujiConv;

	CGetsujiDenpyoRec[] denpyoRecs;
	/**
	 * Balance array that doHenkan opens with initializeMst; it stays open between conversion and
	 * confirmation so that doUpdate can write the same data.
	 */
	CKamokuzandakaArray ZandakaArray;

	/** コンストラクタ */
	public CKishuZandakaConvFrm() throws CAcInstanceException {
		// ウィンドウリスナー登録のためのイベント受信許可をセット
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// コンポーネント初期化
		try {
			// setup runs only after jbInit has added every component. A CAcException is rethrown
			// as CAcInstanceException so the caller sees the failure, while any other exception is
			// only printed and the frame is still built.
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** コンポーネント初期化 */
	public void jbInit() throws Exception {

		//entryフレーム設定（変更不可）
		contentPane = (JPanel) this.getContentPane();
		// Lowered bevel plus a 2-pixel left padding, used only as the frame of the date display
		// label.
		border1 = BorderFactory.createCompoundBorder(
				BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,
						new Color(123, 114, 102), new Color(176, 164, 146)), BorderFactory.createEmptyBorder(0, 2, 0, 0));
		// With a null layout, every child below is placed by its absolute pixel bounds, so moving
		// a control means editing its Rectangle.
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("期首残高取込");

		//全体FG（変更不可）
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 806, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

		//サブFG（変更可）
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
		pnlFGSub.setLayout(null);

		//条件FG（変更可）
		pnlFGSubJoken.setOpaque(false);
		pnlFGSubJoken.setBounds(new Rectangle(81, 23, 627, 395));
		pnlFGSubJoken.setLayout(null);

		// 期日表示コンポ（変更可）
		lblDate1.setText("期日");
		lblDate1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDate1.setBounds(new Rectangle(88, 39, 50, 21));
		lblDate1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDspDate.setBounds(new Rectangle(130, 39, 138, 20));
		lblDspDate.setBackground(CAcConstantMst.COLOR_BODY1);
		lblDspDate.setFont(CAcConstantMst.FONT_CHAR);
		lblDspDate.setBorder(border1);
		lblDspDate.setOpaque(true);

		pnlFGSubSystem.setBounds(new Rectangle(88, 135, 349, 43));
		pnlFGSubSystem.setOpaque(false);
		pnlFGSubSystem.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubSystem.setLayout(null);

		lblSystemType.setText("データ形式");
		lblSystemType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSystemType.setBounds(new Rectangle(88, 110, 94, 21));
		lblSystemType.setFont(CAcConstant.FONT_BODYLITERAL);
		cmbSystemType.setBounds(new Rectangle(32, 11, 177, 20));
		cmbSystemType.setFont(CAcConstant.FONT_CHAR);

		chkDeleteZandaka.setText("既に設定されている残高を0にする");
		chkDeleteZandaka.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkDeleteZandaka.setBounds(new Rectangle(89, 197, 243, 21));
		chkDeleteZandaka.setOpaque(false);
		chkDeleteZandaka.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlFGSubFile.setLayout(null);
		pnlFGSubFile.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubFile.setOpaque(false);
		pnlFGSubFile.setBounds(new Rectangle(88, 262, 505, 108));
		lblFile.setText("取込ファイル指定");
		lblFile.setBounds(new Rectangle(88, 240, 130, 20));
		lblFile.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		btnChooseFile.setText("参照");
		btnChooseFile.setBounds(new Rectangle(437, 32, 50, 20));
		btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
		btnChooseFile.setFont(CAcConstant.FONT_CHAR);
		btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);
		txtFileName.setBounds(new Rectangle(34, 32, 402, 20));
		txtFileName.setFont(CAcConstant.FONT_CHAR);
		chkDeleteFile.setText("取込後、取込ファイルを削除する");
		chkDeleteFile.setFont(CAcConstant.FONT_BODYLITERAL);
		chkDeleteFile.setOpaque(false);
		chkDeleteFile.setBounds(new Rectangle(34, 70, 243, 20));
		chkDeleteFile.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// フレームメニュー用コンポ（ここから）
		// ファイルメニュー>
		// 開始
		// 終了
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		// Each menu listener only forwards to a handler that calls the matching function-key
		// method, so the menu and the key share one code path.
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
		meiCopy.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}

		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}

		});

		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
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
				meiShowlog_actionPerformed(e);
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

		// コンポーネントを静的配置で定義
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGSubJoken, null);
		pnlFGSubJoken.add(pnlFGSubFile, null);
		pnlFGSubJoken.add(lblFile, null);
		pnlFGSubJoken.add(lblDspDate, null);
		pnlFGSubJoken.add(lblDate1, null);
		pnlFGSubJoken.add(lblSystemType, null);
		pnlFGSubJoken.add(pnlFGSubSystem, null);
		pnlFGSubSystem.add(cmbSystemType, null);
		pnlFGSubJoken.add(chkDeleteZandaka, null);
		pnlFGSubFile.add(txtFileName, null);
		pnlFGSubFile.add(btnChooseFile, null);
		pnlFGSubFile.add(chkDeleteFile, null);
		// フレームメニューの設定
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
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);

		//初期化
		setMaxKetasu();
		// setMaxKetasu is a no-op in this frame; pnlFG is handed to the base frame before its
		// listeners are attached.
		super.setEntryFrmItems(pnlFG, 0, 0, null, null);

		//リスナー設定
		super.addListeners();
	}

	/**
	 * @see SyreLia.CSyreLiaFrm#setTitleLabels()
	 * @category title set
	 */
	protected void setTitleLabels() {
		lblTitle.setText(getLabelTitle("期首残高取込"));
		super.setTitleLabels();
		setMstFrame();
	}

	/**
	 * エントリー系画面下のファンクションボタンを選択可能、不可能にする。
	 */
	protected void setFunctionButton() {
		super.setEnabledFunctionButton(super.btnF10);
		super.setEnabledFunctionButton(super.btnF2);
		super.setEnabledFunctionButton(super.btnF3);
		super.setEnabledFunctionButton(super.btnF4);
		super.setEnabledFunctionButton(super.btnF5);

		super.setEnabledFunctionButton(super.btnF7);

		super.setEnabledFunctionButton(super.btnF9);

		super.setEnabledFunctionButton(super.btnF10);
		super.setEnabledFunctionButton(super.btnF11);

		// F8 runs the import, F6 shows the last result and F12 closes; their actions are
		// btnF8_actionPerformed, btnF6_actionPerformed and btnF12_actionPerformed below.
		btnF8.setIcon(CAcConstant.IMAGE_REG3);

		btnF12.setIcon(CAcConstant.IMAGE_END);
		btnF6.setIcon(CAcConstant.IMAGE_RES);

		super.setFunctionButton();
	}

	/**
	 * 閉じるクリック時に画面を破棄する。
	 */
	protected void processWindowEvent(WindowEvent e) {
		// WINDOW_CLOSING is not passed to super; the frame is disposed directly, and every other
		// window event goes through the normal handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		} else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * 画面動作のためのメソッド。
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

	/**
	 * 画面表示後に初期状態を設定するメソッド<br>
	 * 直接は呼び出さない!!
	 */
	public void show() {
		// The initial state is filled in after super.show, so each show reloads the saved settings
		// and resets the combo and labels.
		super.show();
		setFirststate();
	}

	/**
	 * 画面の初期状態設定
	 */
	private void setFirststate() {

		//設定ファイルより、取込データの形式を取得
		int exSystemType = getExSystemType();
		// getExSystemType returns -1 when nothing is saved, and then the built-in default of 2
		// stays in place.
		if (exSystemType != -1) {
			defSystemType = exSystemType;
		}
		//まず対象データコンボに対して、初期値をセットする
		setcmbSystemType();
		// If the combo has no selection, SelectedSystemType keeps its earlier value, which is 0 on
		// the first show.
		if (cmbSystemType.getSelectedItem() != null) {
			SelectedSystemType = CGetsujiConvertConst.getSystemType(cmbSystemType.getSelectedItem());
		}
		//処理年度の取得
		ShoriNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		// The date label shows the first day of the fiscal year, the same date checkjoken uses for
		// FinalDtRange.
		lblDspDate.setText(ShoriNendo.getKishu().format());

		dispPath();

		// When nothing is saved, the delete-file box starts unchecked and the clear-balances box
		// starts checked, following the defaults of the two getters.
		chkDeleteFile.setSelected(getSavedDeleteFile());
		chkDeleteZandaka.setSelected(getSavedClearAllZandaka());

		btnControl();

	}

	/**
	 * トランザクション開始前の入力チェック
	 **/
	private boolean finalCheck() {

		// checkjoken sets NextCompo to txtFileName for file errors; for a missing fiscal year it
		// leaves NextCompo unchanged.
		if (!checkjoken()) {
			NextCompo.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * コンポのイベント。ボタンに関するイベントもこのメソッドで記述
	 * @param e イベント
	 * @return 遷移先のコンポ
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {

		// After the file dialog closes, focus moves to the path field, whatever the user chose.
		if (e.Source == btnChooseFile) {
			btnChooseFile_entered();
			NextCompo = txtFileName;
		}

		btnControl();
		return super.onEnteredShori(e);
	}

	/**
	 * ボタンの選択・選択不可の制御
	 */
	protected void btnControl() {
		// The result menu follows F6; copy, cut and paste follow their own availability; F2 to F4
		// mirror those three only while Shift is held.
		btnF6.setEnabled(isF6enabled());
		meiShowlog.setEnabled(btnF6.isEnabled());
		meiCopy.setEnabled(this.isCopyEnabled());
		meiTrim.setEnabled(this.isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
	}

	/**
	 * コンポの変更イベント。
	 * @param e イベント
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		// Keeps SelectedSystemType matched to the combo so that the file dialog and doHenkan use
		// the format currently shown.
		if (e.Source == cmbSystemType) {
			if (cmbSystemType.getSelectedItem() != null) {
				SelectedSystemType = CGetsujiConvertConst.getSystemType(cmbSystemType.getSelectedItem());

			}
		}
	}

	/**
	 * コンポの確認イベント。
	 * @param e イベント
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);

		// The file is not validated on confirm; the full check runs in checkjoken when F8 is
		// pressed.
		if (e.Source == txtFileName) {
			checktxtFileName(e);
		}
	}

	/**
	 * 対象ファイルのチェック（処理なし）
	 * @param e イベント
	 */
	private void checktxtFileName(SyreLiaEvent e) {
	}

	/**
	 * 電子データ取込区分のチェック（処理なし）
	 * @param e SyreLiaEvent
	 */
	public void checkDendt(SyreLiaEvent e) {
	}

	/**
	 * コンポの最大バイト数をセットする（このフレームでは処理なし）
	 */
	protected void setMaxKetasu() {
		// do nothing
	}

	public void dispose() {
		super.dispose();

	}

	/**
	 * キー押下時の処理<br>
	 * super.this_keyPressed()に委譲する
	 */
	protected void this_keyPressed(KeyEvent e) {
		// Passes the key event to the base handler with two zero arguments.
		super.this_keyPressed(e, 0, 0);
	}

	protected void btnF8_actionPerformed(ActionEvent e) {
		// Nothing is saved or converted unless the fiscal year and file checks pass.
		if (!finalCheck()) {
			return;
		}

		//設定の保存
		saveExPath();
		saveExSystemType();
		saveDeleteFile();
		saveClearAllZandaka();

		// The wait task sets CatchEx only on failure, so it must be cleared first or an exception
		// from an earlier run would abort this one.
		CatchEx = null;
		//変換処理の開始
		setWaitCursor();
		getCurrentCompo().requestFocus();
		// The lines after go() read Rtn and CatchEx, which are set inside execute.
		new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {

				try {
					Rtn = doHenkan();
					if (Rtn == 0) {
					}

				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		}.go();

		// Conversion threw: show it, close the balance master opened by doHenkan and drop the
		// converter, leaving ResultStr from the previous run untouched.
		if (CatchEx != null) {
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			terminateZandaka();
			GetsujiConv = null;
			return;
		} else {
			// A new three-slot result replaces the previous run's. setMessageofHenkanKekka returns
			// true for an error code, and that path shows the detail, closes the master and stops.
			ResultStr = new String[3];
			//エラーの場合
			if (setMessageofHenkanKekka(Rtn, GetsujiConv)) {
				//　UNCOMPLETEDLGの場合
				new CUnCompleteDlg(this, ResultStr[0], ResultStr[1], ResultStr[2], false,
						(resizer == null) ? null : (CResizer) resizer.clone()).showDlg(0, 1);
				getCurrentCompo().requestFocus();
				btnControl();
				terminateZandaka();
				GetsujiConv = null;
				return;
			}
		}
		//変換結果の表示と更新確認
		setNormalCursor();
		// The non-error branch of setMessageofHenkanKekka leaves slot 2 empty, so the converter's
		// error or warning text is filled in here before the confirmation dialog.
		ResultStr[2] = GetsujiConv.getErrText();

		CUnCompleteDlg dlg = new CUnCompleteDlg(this, ResultStr[0], ResultStr[1], ResultStr[2], false,
				(resizer == null) ? null : (CResizer) resizer.clone());
		// The boolean returned by this dialog alone decides whether the balances are written.
		boolean doUpdate = dlg.showDlg(1, 0);

		Object[] obj;

		if (doUpdate) {
			// Cleared again because the update task reports failure the same way as the conversion
			// task.
			CatchEx = null;
			//更新処理の開始
			setWaitCursor();
			getCurrentCompo().requestFocus();
			new CAcWait(this, CMessages.getMessage(58), null) {
				public void execute() {

					try {
						doUpdate();
					} catch (CAcException e) {
						CatchEx = e;
					}
				}
			}.go();

			obj = null;
			// No terminateZandaka is needed here, because doUpdate's finally block has already
			// closed the master and set ZandakaArray to null.
			if (CatchEx != null) {
				CMsgBox.show(this, CatchEx);
				setNormalCursor();
				GetsujiConv = null;
				return;
			}

			setNormalCursor();
			// The file is deleted only after a successful update and only when the box is checked;
			// FinalFile is the file checkjoken accepted.
			if (chkDeleteFile.isSelected()) {
				FinalFile.delete();
			}

			CMsgBox.show(this, 302, "");
		} else {
			// Declining stores message 209 for F6 and closes the balance master that doHenkan left
			// open.
			ResultMessage = CMessages.getMessage(209);
			terminateZandaka();
		}
		getCurrentCompo().requestFocus();
		btnControl();
		GetsujiConv = null;
	}

	/**
	 * 変換処理を行います。<br>
	 * @throws CAcException
	 * @return 処理結果
	 */
	private int doHenkan() throws CAcException {
		ZandakaArray = null;
		// A new array is built on every run. The pairing terminateMst call happens in doUpdate's
		// finally block or in terminateZandaka.
		ZandakaArray = new CKamokuzandakaArray(COperationInfo.getPgID(this));
		//残高Mst読込開始
		ZandakaArray.initializeMst();
		// Picks between the two codes passed to init according to the company's accounting type;
		// the same choice becomes the last argument to henkan.
		int koueki = 17417;
		if (CCmConstant.ZaimuTypeKanri.isUseNaibutorihiki(LoginInfo.KigyoZaimuType)) {
			koueki = 17494;
		}
		ZandakaArray.init(koueki);
		// The current period number, as text, selects the balances to read; the checkbox state is
		// passed along with it.
		String store = String.valueOf(ShoriNendo.getKiNo());
		ZandakaArray.batchRead(store, chkDeleteZandaka.isSelected());
		// 変換処理クラスの生成
		GetsujiConv = CGetsujiConvertConst.createGetsujiConv(SelectedSystemType, true);
		//期間の作成
		CDateRange range = new CDateRange(ShoriNendo.getGeshoByNo(0), ShoriNendo.getGetsumatsuByNo(0).add(0, 0, 1));

		// FinalDtRange runs from the start of the fiscal year to that date after add(0, 0, 1), and
		// range runs from getGeshoByNo(0) to getGetsumatsuByNo(0) after the same add. The return
		// code drives setMessageofHenkanKekka.
		return GetsujiConv.henkan(FinalDtRange, range, FinalFile, ZandakaArray, (koueki == 17494));
	}

	/**
	 * 残高の更新処理を行います。<br>
	 * @throws CAcException
	 * @return 処理結果
	 */
	private boolean doUpdate() throws CAcException {

		// The finally block closes the master and sets ZandakaArray to null whether or not
		// batchUpdate succeeds, so a later terminateZandaka does nothing. The true return value is
		// not read by btnF8_actionPerformed.
		try {
			//残高更新
			ZandakaArray.batchUpdate();
		} catch (CAcException e) {
			// The failure is rethrown through translateException with a method and class tag, then
			// caught in the wait task as CatchEx.
			throw CAcException.translateException(e, "doUpdate", "CGetsujiDenpyoConvFrm", null);
		} finally {
			//残高Arrayの終了処理
			ZandakaArray.terminateMst();

			ZandakaArray = null;
		}
		return true;
	}

	/**
	 * The null check lets this be called more than once; a failure in terminateMst is only
	 * printed, and the field is cleared anyway.
	 */
	private void terminateZandaka() {
		if (ZandakaArray != null) {
			try {
				ZandakaArray.terminateMst();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ZandakaArray = null;
		}
	}

	private boolean setMessageofHenkanKekka(int rtn, CGetsujiconv conv) {

		// Rtn holds the same value btnF8_actionPerformed passes in as rtn. An error result always
		// returns true and stores the converter's error text. For example, Rtn 4 gives the
		// format-error text followed by message 209, and a code outside 1 to 5 leaves slots 0 and
		// 1 null.
		if (conv.treatAsError(rtn, true)) {//エラー
			//カーソルを元に戻す
			setNormalCursor();
			switch (Rtn) {
				case 1:
					ResultStr[0] = "エラー詳細";
					ResultStr[1] = "取込対象データ0件のため" + CMessages.getMessage(209);
					break;
				case 2:
					ResultStr[0] = "エラー詳細";
					ResultStr[1] = "マスタエラーのため" + CMessages.getMessage(209);
					break;
				case 3:
					ResultStr[0] = "エラー詳細";
					ResultStr[1] = "貸借金額不一致のため" + CMessages.getMessage(209);
					break;
				case 4:
					ResultStr[0] = "エラー詳細";
					ResultStr[1] = "フォーマットエラーのため" + CMessages.getMessage(209);
					break;
				case 5:
					ResultStr[0] = "エラー詳細";
					ResultStr[1] = "期間内のデータが存在しなかったため" + CMessages.getMessage(209);
					break;
			}
			ResultMessage = ResultStr[1];
			ResultStr[2] = conv.getErrText();
			return true;
		} else {
			ResultStr[0] = "変換結果";
			// A non-error result still shows a warning prompt, and appends the imbalance note to
			// ResultMessage, when the code is 3 or the converter counted any warnings.
			if (Rtn == 3 || conv.getWar_Count() > 0) {
				ResultStr[1] = "警告がありますが、残高データを更新しますか？";
				ResultMessage = CMessages.getMessage(302) + " 但し、貸借金額が一致していませんでした。";
			} else {
				ResultStr[1] = "残高データを更新しますか？";
				ResultMessage = CMessages.getMessage(302);
			}

			//UNComleteDlgを呼び出すため、処理継続を戻す
			return false;

		}
	}

	/**
	 * コンボの初期値設定
	 */
	private void setcmbSystemType() {
		// Selects the first item whose format code equals defSystemType; if none matches, the
		// combo keeps its current selection.
		int modelSize = cmbSystemType.getModel().getSize();
		for (int i = 0; i < modelSize; i++) {
			Object item = cmbSystemType.getModel().getElementAt(i);
			if (item != null) {
				if (CGetsujiConvertConst.getSystemType(item) == defSystemType) {
					cmbSystemType.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	/**
	 * 前回のパスの表示
	 */
	private void dispPath() {
		// getExPath returns an empty string rather than null, so a missing setting shows an empty
		// path.
		String str = getExPath();
		if (str != null) {
			txtFileName.setText(str);
		} else {
			txtFileName.setText("");
		}
	}

	/**
	 * ファイルパス選択ダイアログ処理
	 */
	private void btnChooseFile_entered() {
		// 現在の取り込み位置
		String currentPath = getCurrentPath();
		// An empty path field gives new File(""), which is passed to the chooser as the
		// preselected file.
		File currentPathFile = new File(currentPath);

		CAcFileChooser fsFileChooser = new CAcFileChooser();
		fsFileChooser.setFont(CAcConstant.FONT_CHAR2);
		fsFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		ExtensionFileFilter fmtCSV = new ExtensionFileFilter();
		fmtCSV.addExtension("csv");
		// The outer class can set the private description field of its inner filter directly.
		fmtCSV.description = "CSVﾌｧｲﾙ";
		ExtensionFileFilter fmtFIXED = new ExtensionFileFilter();
		fmtFIXED.addExtension("txt");
		fmtFIXED.description = "ﾃｷｽﾄﾌｧｲﾙ";

		// 選択中のデータ形式に合うフィルタを最後に設定する
		if (CGetsujiConvertConst.isCSV(SelectedSystemType)) {
			fsFileChooser.setFileFilter(fmtFIXED);
			fsFileChooser.setFileFilter(fmtCSV);
		} else {
			fsFileChooser.setFileFilter(fmtCSV);
			fsFileChooser.setFileFilter(fmtFIXED);
		}

		fsFileChooser.setApproveButtonText("選択");
		fsFileChooser.setDialogTitle("取り込みファイル選択");
		fsFileChooser.setSelectedFile(currentPathFile);

		// Only an approved choice replaces the path and marks the frame modified; cancel keeps the
		// old text.
		int state = fsFileChooser.showOpenDialog(this, (resizer == null) ? null : (CResizer) resizer.clone());
		if (state == JFileChooser.APPROVE_OPTION) {
			txtFileName.setText(fsFileChooser.getSelectedFile().getAbsolutePath());
			setModified(true);
		} else {
			// 取り込み位置は変更しない
		}
	}

	/**
	 * 対象ファイルのパスの取得
	 * @return 対象ファイルのパス
	 */
	private String getCurrentPath() {
		// The path is trimmed with CSjis.AcTrim and never returned as null, so callers only have
		// to check for an empty string.
		String path = txtFileName.getText();
		if (path != null) {
			path = CSjis.AcTrim(path);
		}
		path = (path != null) ? path : "";
		return path;
	}

	/**
	 * 取込ファイルパスの保存
	 */
	private void saveExPath() {
		// Each setting is stored per connected company under a two-part key from
		// CGetsujiConvertConst; a failed write is printed and otherwise ignored.
		String[] subKey = CGetsujiConvertConst.getMyInfoPathKey_kishuzan(LoginInfo);
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

		try {
			myinfo.write(subKey[0], subKey[1], getCurrentPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 前回の取込ファイルパスの取得
	 * @return 前回のパス
	 */
	private String getExPath() {
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		String path = null;
		String[] subKey2 = CGetsujiConvertConst.getMyInfoPathKey_kishuzan(LoginInfo);
		path = myinfo.read(subKey2[0], subKey2[1]);
		if (path != null) {
			return path;
		}

		return "";
	}

	/**
	 * 取込データ形式の保存
	 */
	private void saveExSystemType() {
		String[] subKey = CGetsujiConvertConst.getMyInfoSystemKey_kishuzan(LoginInfo);
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

		try {
			myinfo.write(subKey[0], subKey[1], String.valueOf(CGetsujiConvertConst
					.getSystemType(cmbSystemType.getSelectedItem())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取込データ形式取得
	 * @return SystemType ID または -1
	 */
	private int getExSystemType() {
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

		String Type = null;
		String[] subKey2 = CGetsujiConvertConst.getMyInfoSystemKey_kishuzan(LoginInfo);
		Type = myinfo.read(subKey2[0], subKey2[1]);
		if (Type == null) {
			return -1;
		}

		// A saved value that is not an integer makes parseInt throw NumberFormatException, which
		// setFirststate does not catch.
		return Integer.parseInt(Type);
	}

	/**
	 * 取込後のファイル削除設定を取得
	 * @return 削除する場合true
	 */
	private boolean getSavedDeleteFile() {
		String deleteFile = null;
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

		String[] subKey2 = CGetsujiConvertConst.getMyInfoKey_DeleteFile(LoginInfo);
		deleteFile = myinfo.read(subKey2[0], subKey2[1]);
		if (deleteFile != null) {
			// Only the exact text "1" means checked; any other stored text reads as false, and so
			// does a missing entry.
			return deleteFile.equals("1");
		}
		return false;
	}

	/**
	 * 取込後のファイル削除設定を保存
	 */
	private void saveDeleteFile() {
		String[] subKey = CGetsujiConvertConst.getMyInfoKey_DeleteFile(LoginInfo);
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

		try {
			myinfo.write(subKey[0], subKey[1], chkDeleteFile.isSelected() ? "1" : "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 既に設定されている残高を0にするかの設定を取得
	 * @return 0にする場合true（未設定時もtrue）
	 */
	private boolean getSavedClearAllZandaka() {
		String clearZandaka = null;
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

		String[] subKey2 = CGetsujiConvertConst.getMyInfoKey_ClearAllZandaka(LoginInfo);
		clearZandaka = myinfo.read(subKey2[0], subKey2[1]);
		if (clearZandaka != null) {
			// Unlike the delete-file setting, a missing entry reads as true here.
			return clearZandaka.equals("1");
		}
		return true;
	}

	/**
	 * 既に設定されている残高を0にするかの設定を保存
	 */
	private void saveClearAllZandaka() {
		String[] subKey = CGetsujiConvertConst.getMyInfoKey_ClearAllZandaka(LoginInfo);
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

		try {
			myinfo.write(subKey[0], subKey[1], chkDeleteZandaka.isSelected() ? "1" : "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 入力条件と対象ファイルのチェック
	 * @return 正常ならtrue
	 */
	private boolean checkjoken() {

		if (ShoriNendo == null) {
			CMsgBox.show(this, 7, "年度", "");
			return false;
		}

		// Both dates are the first day of the fiscal year, so FinalDtRange runs from that date to
		// that date after add(0, 0, 1).
		CDateRec stDate = ShoriNendo.getKishu();
		CDateRec enDate = ShoriNendo.getKishu();
		String strFilePath = getCurrentPath();
		if (strFilePath != null && strFilePath.length() > 0) {
			File file = new File(strFilePath);
			// File.isFile is false both for a path that does not exist and for a directory; both
			// report message 206 and send focus back to the path.
			if (!file.isFile()) {
				CMsgBox.show(this, 206, lblFile.getText().trim(), "");
				NextCompo = txtFileName;
				return false;
			} else if (!file.exists()) {
				CMsgBox.show(this, 206, lblFile.getText().trim(), "");
				NextCompo = txtFileName;
				return false;
			} else {
				String lowerPath = file.getAbsolutePath().toLowerCase();
				if (!lowerPath.endsWith("csv") && !lowerPath.endsWith("txt")) {
					CMsgBox.show(this, 175, lblFile.getText().trim(), "");
					NextCompo = txtFileName;
					return false;
				}
			}
			FinalDtRange = new CDateRange(stDate, enDate.add(0, 0, 1));
			FinalFile = file;
		} else {
			// An empty path reports message 7 with the file label.
			CMsgBox.show(this, 7, lblFile.getText().trim(), "");
			NextCompo = txtFileName;
			return false;
		}
		return true;
	}

	protected void btnF6_actionPerformed(ActionEvent e) {
		// Before any conversion has produced a code there is nothing to show; afterwards the
		// dialog shows ResultMessage with the stored detail text.
		if (ResultStr == null) {
			return;
		}
		new CUnCompleteDlg(this, "取込結果", ResultMessage, ResultStr[2], false,
				(resizer == null) ? null : (CResizer) resizer.clone()).showDlg();
		getCurrentCompo().requestFocus();
	}

	/**
	 * True once a conversion has returned a code, including error results, because ResultStr is
	 * created only at that point.
	 */
	protected boolean islocalF6enabled() {
		//表示する結果が存在しない場合
		if (ResultStr == null) {
			return false;
		}
		return true;
	}

	protected void btnF12_actionPerformed(ActionEvent e) {
		dispose();
	}

	private void meiKaishi_actionPerformed(ActionEvent e) {
		// Menu handlers pass a null event, so the F-key methods must not read their event
		// argument.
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
	 * lineCopy処理を呼び出す
	 * @param e アクションイベント
	 */
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	/**
	 * linePaste処理を呼び出す
	 * @param e アクションイベント
	 */
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	/**
	 * lineCut処理を呼び出す
	 * @param e アクションイベント
	 */
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	/**
	 * 結果表示メニュー選択時のイベント処理
	 * @param e ActionEvent アクションイベント
	 */
	private void meiShowlog_actionPerformed(java.awt.event.ActionEvent e) {
		btnF6_actionPerformed(null);
	}

	protected long getMyHelpTopic() {
		return 1070010010504L;
	}

	protected JComponent getFirstCompo() {
		// The format combo is the component that receives focus first.
		return cmbSystemType;
	}

	/**
	 * Extension-based filter for the file dialog: it shows directories and files whose lowercased
	 * name ends with one of the stored extensions.
	 */
	public class ExtensionFileFilter extends FileFilter {
		private String description = "";
		private Vector extensions = new Vector();

		/**
		 * ファイルフィルタリングする拡張子リスト<br>
		 * 複数呼び出しで追加
		 * @param extension 拡張子(例:csv)
		 */
		public void addExtension(String extension) {
			// Adds a leading dot and lowercases, so "csv" becomes ".csv" and matches DATA.CSV
			// through the lowercased name in accept.
			if (!extension.startsWith(".")) {
				extension = "." + extension;
			}
			extensions.add(extension.toLowerCase());
		}

		/**
		 * フィルター選択肢の文字列を設定します
		 * @param description フィルター選択肢の文字列
		 */
		public void setDescription(String description) {
			this.description = description;
		}

		/**
		 * フィルター選択肢の文字列を返します
		 * @return 説明
		 */
		public String getDescription() {
			return description;
		}

		/**
		 * 指定されたファイルがフィルター対象の拡張子ならtrueを返す<br>
		 * ディレクトリなら常にtrueを返す
		 *
		 * @param f 対象ファイル
		 * @return boolean ダイアログ表示可否true:表示 false:非表示
		 */
		public boolean accept(File f) {
			// Directories are always accepted so the user can move through folders in the dialog.
			if (f.isDirectory())
				return true;

			String fileName = f.getName().toLowerCase();
			for (int i = 0; i < extensions.size(); i++)
				if (fileName.endsWith((String) extensions.get(i)))
					return true;
			return false;
		}
	}

}
