/*
 * Modal dialog for choosing a summary department within the user's restrictions. showDlg fills the
 * pattern combo and builds the department tree for the selected pattern, cut down to the
 * restricted department's subtree when one is given. It then sets the no-restriction box and
 * blocks. The field group's listener rebuilds the tree when the pattern changes and turns the
 * choosers on or off when the box is toggled. close stores the OK state and the chosen pattern and
 * department in Result, which showDlg returns and hasChanged compares with the initial values.
 * isInit is true only during the setup in showDlg.
 */
package AcMst;

import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcScrollPane;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;
import AlnoVel.SyreLiaEvent;

import AcData.CBumonRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSingleSelectionTree;

import CmData.CAbsRefTree;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 利用者の制限（パターン・集計部門）の範囲で集計部門を選ぶツリーダイアログです。
 * 「制限なし」を選べる利用者は、集計部門を指定しないこともできます。
 */
public class CSumBumonTreeRestrictDlg extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * 選ばれた集計部門とそのパターン。
	 */
	public class SumBumonRestrictRec {
		public String PatternID;
		public CBumonRec Bumon;

		public SumBumonRestrictRec(String patternID, CBumonRec bumon) {
			PatternID = patternID;
			Bumon = bumon;
		}
	}

	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	JLabel lblPattern = new JLabel();
	CAcCombo cmbPattern = new CAcCombo();
	CAcScrollPane scpSumBumon = new CAcScrollPane();
	CSingleSelectionTree treSumBumon = new CSingleSelectionTree();
	CAcCheckBox chkSeigenNashi = new CAcCheckBox();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();

	/**
	 * The dialog is positioned relative to this component when shown.
	 */
	private JComponent Compo;
	/**
	 * Last component that received focus; paint draws the selection frame around it.
	 */
	private Object CurrentField;
	private CRefTree RefTreeSumBumon;
	private String InitPatternCD;
	private String InitSumBumonCD;
	private String RestrictPatternCD;
	private String RestrictSumBumonCD;
	private CResizer resizer;
	/**
	 * Set by close: true for OK, false for cancel or closing the window.
	 */
	private boolean isKakutei = false;
	private boolean isInit = true;
	private SumBumonRestrictRec Result;

	/**
	 * @param owner 呼出し元ダイアログ
	 * @param compo 集計部門を表示する項目（この下に開きます）
	 * @param patternCD 現在のパターン
	 * @param sumBumonCD 現在の集計部門
	 * @param restrictPatternCD 利用者の制限パターン（制限なしは null）
	 * @param restrictSumBumonCD 利用者の制限集計部門（制限なしは null）
	 * @param resizer リサイザ
	 */
	public CSumBumonTreeRestrictDlg(JDialog owner, JComponent compo, String patternCD, String sumBumonCD,
			String restrictPatternCD, String restrictSumBumonCD, CResizer resizer) {
		// Modal, so showDlg blocks in show until close disposes the dialog.
		super(owner, true);
		Compo = compo;
		InitPatternCD = patternCD;
		InitSumBumonCD = sumBumonCD;
		RestrictPatternCD = restrictPatternCD;
		RestrictSumBumonCD = restrictSumBumonCD;
		this.resizer = resizer;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			pnlFG.setup();
		} catch (Exception e) {
			// Setup errors are only printed, and the dialog is still created.
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(null);
		// Goes through the overridden setSize, so the platform adjustment is added to 265x400.
		this.setSize(new Dimension(265, 400));
		this.setTitle("集計部門選択ツリー");
		this.setResizable(false);
		pnlFG.setBounds(new Rectangle(2, 1, 269, 400));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setLayout(null);
		pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGSub.setBounds(new Rectangle(19, 12, 224, 320));
		pnlFGSub.setLayout(null);
		lblPattern.setText("パターン");
		lblPattern.setBounds(new Rectangle(6, 8, 53, 24));
		lblPattern.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbPattern.setBounds(new Rectangle(58, 9, 160, 22));
		scpSumBumon.setBounds(new Rectangle(4, 40, 215, 249));
		scpSumBumon.getViewport().add(treSumBumon, null);
		chkSeigenNashi.setText("制限なし");
		chkSeigenNashi.setOpaque(false);
		chkSeigenNashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkSeigenNashi.setBounds(new Rectangle(6, 294, 200, 22));
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(33, 340, 80, 30));
		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBounds(new Rectangle(138, 340, 86, 30));
		for (CAcButton btn : new CAcButton[] {btnOK, btnCancel}) {
			btn.setBackground(CAcConstant.COLOR_BLUEBTN);
			btn.setForeground(CAcConstant.COLOR_ENABLE_T);
		}
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblPattern, null);
		pnlFGSub.add(cmbPattern, null);
		pnlFGSub.add(scpSumBumon, null);
		pnlFGSub.add(chkSeigenNashi, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				if (e.Source == btnOK) {
					close(true);
				} else if (e.Source == btnCancel) {
					close(false);
				}
				return null;
			}

			public void onFocusGet(SyreLiaEvent e) {
				CurrentField = e.Source;
				repaint();
			}

			public void onFocusLost(SyreLiaEvent e) {
			}

			public void onChanged(SyreLiaEvent e) {
				// Pattern changes made during showDlg's setup are ignored; setPatternBumonTree is
				// called directly there.
				if (e.Source == cmbPattern && !isInit) {
					setPatternBumonTree();
				} else if (e.Source == chkSeigenNashi) {
					setTreeEnabled();
				}
			}

			public boolean onBodyEnd(int keyCode, int modifiers) {
				return true;
			}

			public void onConfirm(SyreLiaEvent e) {
			}

			public boolean onCopy() {
				return true;
			}

			public boolean onPaste() {
				return true;
			}

			public boolean onCut() {
				return true;
			}
		});
	}

	/**
	 * 「制限なし」を選べるかどうかを設定します。
	 */
	public void setcanSelectSeigenNashi(boolean can) {
		// Must be called before showDlg, which reads the enabled state to decide whether the box
		// starts checked.
		chkSeigenNashi.setEnabled(can);
	}

	/**
	 * モーダルで表示します。
	 *
	 * @return 選ばれた集計部門。「制限なし」やキャンセルの場合は null
	 */
	public SumBumonRestrictRec showDlg() {
		if (resizer != null) {
			resizer.resize2(this);
		}
		setCmbPattern();
		setPatternBumonTree();
		// The box starts checked only when it can be used and no initial department was given.
		chkSeigenNashi.setSelected(chkSeigenNashi.isEnabled() && InitSumBumonCD == null);
		setTreeEnabled();
		// From here on, pattern changes rebuild the tree and the initial department is no longer
		// reselected.
		isInit = false;
		setLocationRelativeTo(Compo);
		// Blocks until close disposes the dialog, so Result is final when it is returned.
		super.show();
		return Result;
	}

	/**
	 * OK で閉じ、選択が始めと異なる場合に真を返します。
	 */
	public boolean hasChanged() {
		if (!isKakutei) {
			return false;
		}
		// With no department chosen (no restriction), it counts as a change only if a department
		// was set at the start.
		if (Result == null) {
			return InitSumBumonCD != null;
		}
		// Example: the dialog started with pattern 1 and department 100, and pattern 2 with
		// department 100 was chosen; the pattern differs, so the result is true.
		return !Result.Bumon.ID.equals(InitSumBumonCD) || !Result.PatternID.equals(InitPatternCD);
	}

	private void setCmbPattern() {
		CRefArray patterns = CRefTables.getPattern().getMatchedArray(RestrictPatternCD);
		// With no matching patterns the combo is left unset, and setPatternBumonTree then clears
		// the tree.
		if (patterns == null || patterns.size() <= 0) {
			return;
		}
		cmbPattern.setModel(patterns.getComboModel());
		// Without an initial pattern the first listed one is used; IDs are compared after
		// trimming.
		String patternID = InitPatternCD != null ? InitPatternCD : patterns.get(0).ID.trim();
		for (int i = 0; i < patterns.size(); i++) {
			if (patternID.equals(patterns.get(i).ID.trim())) {
				cmbPattern.acSetSelectedItem(patterns.get(i));
			}
		}
	}

	private void setPatternBumonTree() {
		CPatternRec pat = (CPatternRec) cmbPattern.getSelectedItem();
		if (pat == null) {
			treSumBumon.setModel((CAbsRefTree) null);
			return;
		}
		// The tree is read for the selected pattern with no date given.
		RefTreeSumBumon = CRefTables.getBumonTree(pat.ID, (CDateRec) null);
		if (RestrictSumBumonCD != null) {
			// 制限のある利用者は、制限集計部門の配下だけを選べる
			RefTreeSumBumon = RefTreeSumBumon.getSubTree(
					(CBumonRec) CRefTables.getBumon(pat.ID).get(RestrictSumBumonCD));
		}
		treSumBumon.setModel(new CTrimmedTreeModel(RefTreeSumBumon));
		// The initial department is selected only during setup; after a pattern change, or when it
		// is not found, the root is selected.
		CBumonRec init = !isInit || InitSumBumonCD == null ? null : (CBumonRec) CRefTables.getBumon(pat.ID).get(InitSumBumonCD);
		if (init != null) {
			RefTreeSumBumon.setSelectionNode(treSumBumon, init);
		} else if (RefTreeSumBumon.getRoot() != null) {
			RefTreeSumBumon.setSelectionNode(treSumBumon, RefTreeSumBumon.getRoot());
		}
	}

	private void setTreeEnabled() {
		boolean enabled = !chkSeigenNashi.isSelected();
		cmbPattern.setEnabled(enabled);
		treSumBumon.setEnabled(enabled);
	}

	private void close(boolean kakutei) {
		isKakutei = kakutei;
		Result = null;
		if (kakutei && !chkSeigenNashi.isSelected()) {
			// With OK and no tree selection the method returns without disposing, so the dialog
			// stays open.
			if (treSumBumon.isSelectionEmpty()) {
				return;
			}
			CPatternRec pat = (CPatternRec) cmbPattern.getSelectedItem();
			// The result pairs the combo's pattern ID with the department at the end of the
			// selected path.
			Result = new SumBumonRestrictRec(pat.ID,
					(CBumonRec) treSumBumon.getSelectionPath().getLastPathComponent());
		}
		dispose();
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// Closing with the window button counts as cancel.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close(false);
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		// Before any focus event, the pattern combo gets the frame.
		CCommon.paintCurCompo(this, g, (JComponent) (CurrentField != null ? CurrentField : cmbPattern));
	}

	public void setSize(Dimension d) {
		int[] adjSze = CAcConstant.getAdjustSize(this);
		// Every requested size is enlarged by the adjustment from CAcConstant.getAdjustSize.
		super.setSize(new Dimension(d.width + adjSze[0], d.height + adjSze[1]));
	}
}
