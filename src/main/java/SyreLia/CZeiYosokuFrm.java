/*
 * A five-step wizard's first screen: the user picks a fiscal year, a last-actual month and a
 * version, then moves on with Next (the button, F8 or the menu). Next validates the three combos
 * and, on the first pass or after an edit, fetches data through an EJB action inside a CAcWait.
 * That data fills the shared ZeiYosokuInfo, and the screen then asks WizardFrameLink for step 2.
 * getNextFrame builds each later step from that same ZeiYosokuInfo and TITLE. Changing the year
 * rebuilds the month combo and keeps the remembered month when the new list still holds it.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcGatsudoComboModel;
import AcData.CAcNendoInfo;
import AcData.CActZeiYosokuActionInfo;
import AcData.CActZeiYosokuCom;
import AcData.CRefTables;
import AcData.CZeiYosokuInfo;
import AcData.MstRec.CAcNendo;

import AcEjbMake.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CWizardFrameLink;
import CmData.IAcFrame;
import CmData.IEjbAction;

import CmEntry.CmEntryFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class CZeiYosokuFrm extends CmEntryFrm {

	private static final long serialVersionUID = 1L;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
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
	 * Stays true until the first successful read(); with isModified() it decides whether
	 * btnNext_entered fetches again or reuses ZeiYosokuInfo.
	 */
	private boolean isFirst = true;
	CFieldGroupSub pnlFGItems = new CFieldGroupSub();
	CAcCombo cmbNendo = new CAcCombo();
	CAcCombo cmbGatsudo = new CAcCombo();
	CAcCombo cmbVersion = new CAcCombo(CZeiYosokuInfo.VersionRecs);
	JLabel lblH2 = new JLabel();
	JLabel lblH3 = new JLabel();
	JLabel lblH4 = new JLabel();
	JLabel lblH5 = new JLabel();
	CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
	/**
	 * Last month chosen in cmbGatsudo, put back after a year change if the rebuilt month model
	 * still contains it.
	 */
	Object svGatsudo = null;
	CAcButton btnNext = new CAcButton();
	protected String TITLE;
	/**
	 * Five step captions; CProgressPanel.set reads exactly five labels, so this array must keep
	 * five entries.
	 */
	public static String[] ProgressTitles = {"年度・月度", "予測条件", "予測調整","所得調整", "税額試算"};
	CProgressPanel pnlProgress = new CProgressPanel(ProgressTitles);

	private IEjbAction EjbAction = null;
	private CActZeiYosokuActionInfo rtnActInfo;
	protected CZeiYosokuInfo ZeiYosokuInfo;

	/**
	 * Index 0 ends the wizard; any other index shows whatever getNextFrame builds for it, where
	 * index 1 gives null.
	 */
	CWizardFrameLink WizardFrameLink = new CWizardFrameLink(this) {
		public void showNextFrame(int index) {
			if (index == 0) {
				terminate();
			} else {
				show(getNextFrame(index, this));
			}
		}
	};

	/** 編集画面用コンストラクタ */
	public CZeiYosokuFrm() throws CAcInstanceException {
		// Without this mask processWindowEvent would not receive the close event that it reroutes
		// to the F12 handler.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Set before jbInit because jbInit passes TITLE to setTitle; getMyTitle runs from this
		// constructor, so overrides must not rely on subclass fields.
		TITLE = getMyTitle();
		try {
			// GUI部品の生成・配置
			jbInit();
			pnlFG.setup();
		} catch (CAcException eAc) {
			throw new CAcInstanceException(eAc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected String getMyTitle() {
		return "納税予測入力(一般)";
	}

	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		// The frame has a fixed size and null layouts throughout, so every component's position
		// comes from the setBounds calls below.
		setSize(new Dimension(1024, 742));
		setResizable(false);
		setTitle(TITLE);
		pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setBodyInterval(20);

		btnNext.setFont(CAcConstant.FONT_CHAR);
		btnNext.setOpaque(true);
		btnNext.setMargin(new Insets(2, 0, 2, 0));
		btnNext.setText("次へ（F8）");
		btnNext.setBounds(new Rectangle(728, 10, 85, 30));
		btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("次へ（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiKaishi_actionPerformed(e);
				}
			});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiClose_actionPerformed(e);
				}
			});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiCopy_actionPerformed(e);
				}
			});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiTrim_actionPerformed(e);
				}
			});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiPaste_actionPerformed(e);
				}
			});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiHelp_actionPerformed(e);
				}
			});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
		pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
		pnlFGItems.setLayout(null);
		pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGItems.setOpaque(true);
		lblH2.setText("年度");
		lblH2.setBounds(new Rectangle(252, 202, 46, 20));
		lblH2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblH2.setFont(CAcConstant.FONT_CHAR);
		cmbNendo.setBounds(new Rectangle(288, 201, 134, 21));
		lblH3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblH3.setBounds(new Rectangle(437, 202, 90, 20));
		lblH3.setText("最終実績月度");
		lblH3.setFont(CAcConstant.FONT_CHAR);
		cmbGatsudo.setBounds(new Rectangle(522, 201, 45, 21));
		lblH4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblH4.setBounds(new Rectangle(195, 223, 65, 20));
		lblH4.setText("バージョン");
		lblH4.setFont(CAcConstant.FONT_CHAR);
		cmbVersion.setBounds(new Rectangle(266, 223, 237, 21));
		pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
		pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBtn.setLayout(null);
		pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBtn.setOpaque(true);
		lblH5.setText("（翌月から予測）");
		lblH5.setBounds(new Rectangle(572, 202, 98, 20));
		lblH5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblH5.setRequestFocusEnabled(true);
		lblH5.setFont(CAcConstant.FONT_CHAR);
		pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
		pnlProgress.setBorder(null);
		pnlProgress.setOpaque(false);
		pnlProgress.setLayout(null);
		// Highlights the first step, "年度・月度", in the progress row.
		pnlProgress.setSelectedIndex(0);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlProgress, null);
		pnlFG.add(pnlFGItems, null);
		pnlFGItems.add(lblH3, null);
		pnlFGItems.add(lblH2, null);
		pnlFGItems.add(cmbNendo, null);
		pnlFGItems.add(cmbGatsudo, null);
		pnlFGItems.add(lblH5, null);
		pnlFG.add(pnlFGBtn, null);
		pnlFGBtn.add(btnNext, null);
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);

		this.setMaxKetasu();
		this.setEntryFrmItems(pnlFG, 0, 0, null, null);
		addListeners();
		HasPrintLink = false;
		pnlFG.setModeSensitive(true);
	}

	/** ［×］ボタンが押された場合にクローズを終了とする。 */
	protected void processWindowEvent(WindowEvent evt) {
		// Closing with the window's close button goes through the F12 handler, so the
		// unsaved-change check applies; the event is not passed to super, so the window stays open
		// if that check fails.
		if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
		} else {
			super.processWindowEvent(evt);
		}
	}

	protected boolean isKojin() {
		return false;
	}

	/**
	 * Every time the frame is shown, the combos are reloaded and the modified flag is cleared.
	 */
	public void show() {
		super.show();
		setFirstState();
	}

	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

	/** タイトルラベルに書式をつけてセットする */
	protected void setTitleLabels() {
		lblTitle.setText(getLabelTitle(TITLE));
		super.setTitleLabels();
		setMstFrame();
	}

	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		super.setFunctionButton();
	}

	/**
	 * Defaults the year to the current one and builds the month list for it, leaves the month
	 * unselected so finalCheck forces a choice, and selects the first version.
	 */
	private void setFirstState() {
		cmbNendo.setModel(CAcNendoInfo.getAcNendoInfo().getComboModel());
		cmbNendo.acSetSelectedItem(CAcNendoInfo.getAcNendoInfo().getCurrentNendo());

		cmbGatsudo.setModel(new CAcGatsudoComboModel((CAcNendo) cmbNendo.getSelectedItem(), 6));
		cmbGatsudo.setSelectedIndex(-1);
		cmbVersion.setSelectedIndex(0);

		pnlFG.changeMode(false, null);

		setModified(false);
		btnControl();
	}

	protected void dispContents(int topIndex) {

	}

	protected void btnControl() {
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
	}

	/** 次へボタン押下時のチェック */
	private boolean finalCheck() {
		if (cmbNendo.getSelectedItem() == null) {
			cmbNendo.requestFocus();
			CMsgBox.show(this, 7, "年度");
			return false;
		}

		if (cmbGatsudo.getSelectedItem() == null) {
			cmbGatsudo.requestFocus();
			CMsgBox.show(this, 7, "月度");
			return false;
		}

		if (cmbVersion.getSelectedItem() == null) {
			cmbVersion.requestFocus();
			CMsgBox.show(this, 7, "バージョン");
			return false;
		}

		return true;
	}

	/**
	 * After a year change the month model is rebuilt for the new year; svGatsudo is reselected
	 * only if it exists there, otherwise the month is left as the new model gives it.
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		super.onChangedShori(e);
		if (e.Source == cmbNendo) {
			cmbGatsudo.setModel(
				new CAcGatsudoComboModel((CAcNendo) cmbNendo.getSelectedItem(), 6));
			if (svGatsudo != null
				&& ((CAcGatsudoComboModel) cmbGatsudo.getModel()).isExist(svGatsudo))
				cmbGatsudo.acSetSelectedItem(svGatsudo);
		} else if (e.Source == cmbGatsudo) {
			svGatsudo = cmbGatsudo.getSelectedItem();
		}
	}

	protected JComponent onEnteredShori(SyreLiaEvent e) {
		if (e.Source == btnNext) {
			NextCompo = btnNext_entered();
		}
		return super.onEnteredShori(e);
	}

	/**
	 * Fetches only on the first pass or after an edit; on success it moves to step 2
	 * (CZeiYosokuJokenFrm). Returning the current component keeps focus in place when the check or
	 * fetch fails.
	 */
	private JComponent btnNext_entered() {
		boolean bOK = true;
		if (isFirst || isModified()) {
			bOK = read();
		}
		if (bOK)
			WizardFrameLink.showNextFrame(2);
		return getCurrentCompo();
	}
	/**
	 * Validates, then runs the fetch inside a CAcWait; errors are stored in CatchEx and reported
	 * only after the wait ends.
	 */
	private boolean read() {
		if (!finalCheck())
			return false;

		// Cleared first so a result or error from an earlier attempt cannot be mistaken for this
		// one.
		rtnActInfo = null;
		CatchEx = null;
		setStartThread();
		CAcWait wait = new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				try {
					CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
					int kiNo = nendo.getKiNo();
					// The chosen month's text is turned into its sequence within the year plus
					// one, so prediction starts the following month: if getMonthSeq returns 5,
					// gatsudoSeq is 6.
					int gatsudoSeq = nendo.getMonthSeq(Integer.parseInt(cmbGatsudo.getSelectedItem().toString().trim())) + 1;
					// Entry for the previous period (kiNo - 1); only its month count is used,
					// passed with the current year's month count.
					CAcNendo zen = CAcNendoInfo.getAcNendoInfo().getAcNendo(nendo.getKiNo() - 1);
					int version = ((CZeiYosokuInfo.CZeiYosokuVersionRec) cmbVersion.getSelectedItem()).Version;
					// 年度月度情報を渡して情報を生成する
					ZeiYosokuInfo = CZeiYosokuInfo.createZeiYosokuInfo(kiNo,
																		gatsudoSeq,
																		isKojin(),
																		nendo.getMonthCount(),
																		zen.getMonthCount(),
																		CLoginInfo.getLoginInfo().KigyoZaimuType);
					CActZeiYosokuCom actInfo = new CActZeiYosokuCom("GET",
																	kiNo,
																	gatsudoSeq,
																	null);
					EjbAction =
						(IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo,COperationInfo.getPgID(getFrame())); 
					EjbAction.connect(CLoginInfo.getLoginInfo());
					// The disconnect in finally runs even when open or execute throws.
					try {
						EjbAction.open(actInfo.ActionType);
						rtnActInfo =
							(CActZeiYosokuActionInfo)EjbAction.execute(actInfo.ActionType, actInfo);
					} finally {
						EjbAction.disconnect();
					}
					// When the action returns null, ZeiYosokuInfo stays as created, without
					// archive text, version or records.
					if (rtnActInfo != null) {
						ZeiYosokuInfo.setarchiveStrings(rtnActInfo.m_zeiYosokuObject.m_text);
						ZeiYosokuInfo.setVersion(version);
						ZeiYosokuInfo.setyosokuJissekiRecs(
							rtnActInfo.m_zeiYosokuObject.m_yosokuJissekiRecs,
							rtnActInfo.m_zeiYosokuObject.m_jinkenhiKamokuIDs,
							new CRefTables());
					}
				} catch (CAcException eAc) {
					CatchEx = eAc;
				}
			}
		};
		wait.go();
		wait = null;
		setEndThread();
		// On failure the error is shown, focus goes back to the year combo, and isFirst and the
		// modified flag are left unchanged so the next Next fetches again.
		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			setEndThread();
			NextCompo = cmbNendo;
			return false;
		}
		isFirst = false;
		setModified(false);
		return true;
	}

	/**
	 *	指定された段階の画面を生成する
	 */
	protected IAcFrame getNextFrame(int Index, CWizardFrameLink link) {
		IAcFrame nextframe = null;
		try {
			switch (Index) {
				case 1 :
					nextframe = null;
					break;
				case 2 :
					nextframe =
						new CZeiYosokuJokenFrm(
							ZeiYosokuInfo,
							TITLE,
							link,
							resizer == null ? null : (CResizer)resizer.clone());
					break;
				case 3 :
					nextframe =
						new CZeiYosokuChoseiFrm(
							ZeiYosokuInfo,
							TITLE,
							link,
							resizer == null ? null : (CResizer)resizer.clone());
					break;
				case 4 :
					nextframe =
						new CZeiYosokuShotokuKeisanFrm(
							ZeiYosokuInfo,
							TITLE,
							link,
							resizer == null ? null : (CResizer)resizer.clone());
					break;
				case 5 :
					nextframe =
						new CZeiYosokuZeigakuKeisanFrm(
							ZeiYosokuInfo,
							TITLE,
							link,
							resizer == null ? null : (CResizer)resizer.clone());
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nextframe;

	}
	public void dispose() {
		super.dispose();
	}

	/** キー押下時の処理
	 * <UL>
	 * <LI> Ｆ５   → 塊移動
	 * <LI> シフト＋Ｆ５ → 塊移動（移動方向反対）
	 * <LI> Ｆ８→　次へ登録操作
	 * </UL>
	 */
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0, 0);

		// F5 moves focus to the next block and Shift+F5 to the previous one; F8 acts like the Next
		// button.
		if (e.getKeyCode() == KeyEvent.VK_F5) {
			moveBlock(((e.getModifiers() & KeyEvent.SHIFT_MASK) == 0));
		} else if (e.getKeyCode() == KeyEvent.VK_F8) {
			btnNext_entered();
		}
	}

	protected void btnF8_actionPerformed(ActionEvent e) {
		btnNext_entered();
	}
	/**
	 * The frame is disposed only when assureModify allows it; otherwise nothing changes.
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		if (!assureModify())
			return;
		dispose();
	}
	private void meiKaishi_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}
	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}
	protected long getMyHelpTopic() {
		return 1030010010237L;
	}
	protected boolean isWidesize() {
		return true;
	}

	/**
	 * 塊移動を行う
	 * @param isRight 移動方向 true の場合、右（次画面）に移動する。
	 * @see #getNextBlockComponent(Component[][], boolean, Component)
	 */
	private void moveBlock(boolean isRight) {
		// Two blocks: the input panel with the year and month combos, and the button panel whose
		// only target is btnNext. A null result means there is nowhere to move.
		JComponent cmp =
			getNextBlockComponent(
				new Component[][] {
					{ pnlFGItems, cmbNendo, cmbGatsudo },
					{ pnlFGBtn, btnNext, btnNext }},
				isRight,
				getCurrentCompo());
		if (cmp == null) {
			return;
		}
		cmp.requestFocus();
	}

	protected void this_windowActivated(WindowEvent e) {
		// Re-activates the wizard link whenever this frame gains activation, before the base
		// handling runs.
		if (WizardFrameLink != null)
			WizardFrameLink.activate();
		super.this_windowActivated(e);
	}

	/** 最初に表示するコンポーネントを取得する */
	protected JComponent getFirstCompo() {
		return cmbNendo;
	}

	/**
	 * Row of bordered labels 105 px apart and 100 px wide. Only the label at SelectedIndex is
	 * opaque, so only its background color shows.
	 */
	public static class CProgressPanel extends JPanel {

		private static final long serialVersionUID = 1L;
		int SelectedIndex = 0;
		Vector lblVec = new Vector();

		public CProgressPanel(String[] titles) {
			int x = 0;
			int y = 10;
			for (int i = 0; i < titles.length; i++) {
				JLabel lbl = new JLabel();
				lbl.setBounds(x + (i * 105), y, 100, 23);
				lbl.setBorder(BorderFactory.createLineBorder(Color.black));
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
				lbl.setBackground(CAcConstantMst.COLOR_BUMON);
				lbl.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
				lbl.setOpaque(false);
				lbl.setText(titles[i]);
				lblVec.add(lbl);
				this.add(lbl, null);
			}
		}

		/**
		 * Opacity is updated after painting, so a changed SelectedIndex shows up on the next
		 * repaint.
		 */
		public void paint(Graphics g) {
			super.paint(g);
			set();
		}

		/**
		 * Only stores the index; nothing is repainted here.
		 */
		public void setSelectedIndex(int i) {
			SelectedIndex = i;
		}

		private void set() {
			// Assumes exactly five labels; a shorter titles array would make get fail.
			for (int i = 0; i < 5; i++) {
				JLabel lbl = (JLabel) lblVec.get(i);
				if (i == SelectedIndex) {
					lbl.setOpaque(true);
				} else {
					lbl.setOpaque(false);
				}
			}
		}

	}
}
