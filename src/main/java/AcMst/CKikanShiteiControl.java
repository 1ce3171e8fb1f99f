/*
 * Lays out fiscal year, cycle, start and end month and closing-entry choices at fixed positions on
 * a field group and turns them into a period. The hosting screen forwards its events to
 * onEnteredShori, onChangedShori and onConfirmShori, and each sets m_eventShori to tell the caller
 * whether the event came from this control. m_nendo holds the chosen year, and the month fields
 * hold month numbers that m_nendo maps to 0-based positions within that year. getSelDate relies on
 * the positions that finalCheck verifies.
 */
package AcMst;

import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.SyreLiaEvent;

import AcData.CAcNendoInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelTsukiKikan;

import CmData.CDateRec;
import CmData.CSelDate;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * 期間指定コントロールです。フィールドグループ上に会計年度、期間（サイクル）、開始・終了月度、
 * 決算仕訳の扱いを並べ、選択された期間を CSelDate で返します。
 */
public class CKikanShiteiControl {

	/** イベント処理をこのクラスが行ったかどうか */
	public boolean m_eventShori = false;

	/** 選択中の会計年度 */
	public CAcNendo m_nendo;

	/** サイクル名称と、期首からの開始・終了月（0始まり）。最初は月度指定 */
	private static final String[] CYCLE_NAMES = {"月度指定", "通期", "上半期", "下半期",
		"第１四半期", "第２四半期", "第３四半期", "第４四半期"};
	/**
	 * Indexed like CYCLE_NAMES with start and end positions counted from the start of the year,
	 * e.g. index 5 covers positions 3 to 5; index 0 is null so month entry leaves the fields
	 * alone.
	 */
	private static final int[][] CYCLE_TSUKI = {null, {0, 11}, {0, 5}, {6, 11},
		{0, 2}, {3, 5}, {6, 8}, {9, 11}};

	private CFieldGroupSub m_fieldGroup;
	private boolean m_useKessan;
	private JComponent m_outNextCompo;

	CAcCombo cmbNendo = new CAcCombo();
	CAcCombo cmbCycle = new CAcCombo(CYCLE_NAMES);
	CAcKingakuText txtSttTsuki = new CAcKingakuText(2);
	CAcKingakuText txtEndTsuki = new CAcKingakuText(2);
	CAcRadioButton radKessan1 = new CAcRadioButton();
	CAcRadioButton radKessan2 = new CAcRadioButton();
	CAcRadioButton radKessan3 = new CAcRadioButton();
	CButtonGroup grpKessan = new CButtonGroup();

	/**
	 * @param fg 部品を置くフィールドグループ
	 * @param useNendo 会計年度を選べるか
	 * @param useCycle 期間（サイクル）を表示するか
	 * @param useTsuki 月度を入力できるか
	 * @param useKessan 決算仕訳の扱いを表示するか（表示しない場合は決算仕訳を含む）
	 */
	public CKikanShiteiControl(CFieldGroupSub fg, boolean useNendo, boolean useCycle,
			boolean useTsuki, boolean useKessan) {
		m_fieldGroup = fg;
		m_useKessan = useKessan;
		m_nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

		addLabel("会計年度", 10);
		cmbNendo.setModel(CAcNendoInfo.getAcNendoInfo().getComboModel());
		cmbNendo.setBounds(new Rectangle(90, 10, 195, 21));
		cmbNendo.setEnabled(useNendo);
		fg.add(cmbNendo, null);

		addLabel("期間", 45).setVisible(useCycle);
		cmbCycle.setBounds(new Rectangle(90, 45, 130, 21));
		cmbCycle.setVisible(useCycle);
		fg.add(cmbCycle, null);

		addLabel("月度", 80);
		txtSttTsuki.setBounds(new Rectangle(90, 80, 30, 21));
		txtEndTsuki.setBounds(new Rectangle(150, 80, 30, 21));
		for (CAcKingakuText txt : new CAcKingakuText[] {txtSttTsuki, txtEndTsuki}) {
			txt.setHorizontalAlignment(SwingConstants.RIGHT);
			txt.setFont(CAcConstant.FONT_CHAR);
			txt.setEnabled(useTsuki);
			fg.add(txt, null);
		}
		JLabel lblKara = new JLabel("～");
		lblKara.setBounds(new Rectangle(125, 80, 20, 21));
		fg.add(lblKara, null);

		addLabel("決算仕訳", 115).setVisible(useKessan);
		radKessan1.setText("含む");
		radKessan2.setText("含まない");
		radKessan3.setText("決算仕訳のみ");
		// Radio buttons sit 95 px apart, at x 90, 185 and 280.
		int x = 90;
		for (CAcRadioButton rad : new CAcRadioButton[] {radKessan1, radKessan2, radKessan3}) {
			rad.setOpaque(false);
			rad.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			rad.setFont(CAcConstant.FONT_BODYLITERAL);
			rad.setBounds(new Rectangle(x, 115, 95, 21));
			rad.setVisible(useKessan);
			x += 95;
			fg.add(rad, null);
		}
		grpKessan.add(radKessan1, true);
		grpKessan.add(radKessan2, false);
		grpKessan.add(radKessan3, false);

		// Fills in the current year and month as initial values.
		setSelTsukiKikan(null);
	}

	private JLabel addLabel(String text, int y) {
		JLabel lbl = new JLabel(text);
		lbl.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lbl.setFont(CAcConstant.FONT_BODYLITERAL);
		lbl.setBounds(new Rectangle(10, y, 75, 21));
		m_fieldGroup.add(lbl, null);
		return lbl;
	}

	/** 会計年度が変わったとき */
	public void changeNendo() {
	}

	/** 期間（サイクル）が変わったとき */
	public void changeCycle() {
	}

	/** 月度が変わったとき */
	public void changeGatsudo() {
	}

	/** 最初に移動するコンポーネント */
	public JComponent getFirstCompo() {
		// Starts at the month field when the year cannot be changed.
		return cmbNendo.isEnabled() ? cmbNendo : txtSttTsuki;
	}

	/** 期間指定の後に移動するコンポーネント */
	public void setOutNextCompo(JComponent comp) {
		m_outNextCompo = comp;
	}

	/**
	 * 確定（Enter）のとき、次のコンポーネントを返します。
	 */
	public JComponent onEnteredShori(SyreLiaEvent e) {
		JComponent[] order = {cmbNendo, cmbCycle, txtSttTsuki, txtEndTsuki, radKessan1, radKessan2, radKessan3};
		m_eventShori = false;
		for (int i = 0; i < order.length; i++) {
			if (e.Source == order[i]) {
				m_eventShori = true;
				for (int j = i + 1; j < order.length; j++) {
					// Goes to the next visible, enabled component but skips a radio that follows
					// another, so Enter leaves the group in one step: Enter on radKessan1 skips
					// the other two and returns m_outNextCompo, and with the cycle hidden Enter on
					// cmbNendo goes to txtSttTsuki.
					if (order[j].isVisible() && order[j].isEnabled()
							&& !(order[j] instanceof CAcRadioButton && order[j - 1] instanceof CAcRadioButton)) {
						return order[j];
					}
				}
				return m_outNextCompo;
			}
		}
		// null when the source is not one of this control's components.
		return null;
	}

	/**
	 * 会計年度・期間の変更を処理します。
	 */
	public void onChangedShori(SyreLiaEvent e) {
		m_eventShori = false;
		if (e.Source == cmbNendo) {
			m_eventShori = true;
			// Only a different year resets the months to the whole year and the cycle to the
			// whole-year entry at index 1.
			if (cmbNendo.getSelectedItem() != null && cmbNendo.getSelectedItem() != m_nendo) {
				m_nendo = (CAcNendo) cmbNendo.getSelectedItem();
				setTsuki(0, m_nendo.getMonthCount() - 1);
				cmbCycle.acSetSelectedIndex(1);
				changeNendo();
			}
		} else if (e.Source == cmbCycle) {
			m_eventShori = true;
			// The end is capped at the year's last position, so a 0-to-11 range in a 10-month year
			// ends at position 9.
			int[] tsuki = CYCLE_TSUKI[cmbCycle.getSelectedIndex()];
			if (tsuki != null) {
				setTsuki(tsuki[0], Math.min(tsuki[1], m_nendo.getMonthCount() - 1));
			}
			changeCycle();
		} else if (e.Source == radKessan1 || e.Source == radKessan2 || e.Source == radKessan3) {
			// Radio changes are claimed but need no work here.
			m_eventShori = true;
		}
	}

	/**
	 * 月度の入力を確かめます。会計年度にない月は 232（会計年度内の期間を指定）です。
	 */
	public void onConfirmShori(SyreLiaEvent e) {
		m_eventShori = false;
		if (e.Source != txtSttTsuki && e.Source != txtEndTsuki) {
			return;
		}
		m_eventShori = true;
		CAcKingakuText txt = (CAcKingakuText) e.Source;
		// A blank field is left for finalCheck to report.
		if (txt.getText() == null || txt.getText().trim().length() == 0) {
			return;
		}
		if (m_nendo.getMonthSeq((int) txt.getLong()) < 0) {
			// An out-of-year month shows message 232 only when confirmed with Enter; other
			// confirmations just return.
			if ("ENTER".equals(e.Command)) {
				CMsgBox.show(m_fieldGroup, 232, "", "");
			}
			return;
		}
		// A valid hand-entered month switches the cycle back to month entry.
		cmbCycle.acSetSelectedIndex(0);
		changeGatsudo();
	}

	/**
	 * 月度の未入力 7、会計年度外 232、開始＞終了 61 を調べ、誤りはメッセージを出して偽を返します。
	 */
	public boolean finalCheck() {
		int errNo = 0;
		CAcKingakuText errTxt = txtSttTsuki;
		for (CAcKingakuText txt : new CAcKingakuText[] {txtSttTsuki, txtEndTsuki}) {
			// errNo == 0 keeps the first error found, start before end; e.g. a blank start and an
			// out-of-year end report 7 on the start field.
			if (errNo == 0 && (txt.getText() == null || txt.getText().trim().length() == 0)) {
				errNo = 7;
				errTxt = txt;
			} else if (errNo == 0 && m_nendo.getMonthSeq((int) txt.getLong()) < 0) {
				errNo = 232;
				errTxt = txt;
			}
		}
		// Order is compared only when both months are valid, and the error focuses the end field.
		if (errNo == 0 && getSttSeq() > getEndSeq()) {
			errNo = 61;
			errTxt = txtEndTsuki;
		}
		if (errNo != 0) {
			CMsgBox.show(m_fieldGroup, errNo, "", "");
			errTxt.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * 指定された期間を月度指定（50）の CSelDate で返します。
	 */
	public CSelDate getSelDate() {
		CSelDate selDate = new CSelDate(50);
		selDate.setStart(m_nendo.getGeshoByNo(getSttSeq()));
		selDate.setEnd(m_nendo.getGetsumatsuByNo(getEndSeq()));
		// With the radios hidden both flags are true; the second radio clears IncludeKessan and
		// the third clears TujoShiwake.
		selDate.setIncludeKessan(!m_useKessan || !radKessan2.isSelected());
		selDate.setTujoShiwake(!m_useKessan || !radKessan3.isSelected());
		return selDate;
	}

	/**
	 * 期間を表示します。null の場合は当期の当月（当日が当期外なら通期）、決算仕訳を含むにします。
	 */
	public void setSelTsukiKikan(CSelTsukiKikan kikan) {
		if (kikan == null) {
			m_nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
			cmbNendo.acSetSelectedItem(m_nendo);
			CDateRec today = new CDateRec();
			// Position of today's date in the current year, negative when outside it.
			int seq = m_nendo.getMonthSeq(today);
			if (seq < 0) {
				setTsuki(0, m_nendo.getMonthCount() - 1);
				cmbCycle.acSetSelectedIndex(1);
			} else {
				setTsuki(seq, seq);
				cmbCycle.acSetSelectedIndex(0);
			}
			grpKessan.setSelected(radKessan1);
			return;
		}
		m_nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(kikan.getKino());
		cmbNendo.acSetSelectedItem(m_nendo);
		txtSttTsuki.setLong(kikan.getSttTsukino());
		txtEndTsuki.setLong(kikan.getEndTsukino());
		// Month entry is selected first and replaced by the stored cycle name when the period is a
		// cycle.
		cmbCycle.acSetSelectedIndex(0);
		if (kikan.isCycle()) {
			cmbCycle.acSetSelectedItem(kikan.getMeisho());
		}
		// A period without ordinary entries maps to the third radio whatever IncludeKessan says;
		// otherwise IncludeKessan picks the first or second.
		if (!kikan.getTujoShiwake()) {
			grpKessan.setSelected(radKessan3);
		} else if (!kikan.getIncludeKessan()) {
			grpKessan.setSelected(radKessan2);
		} else {
			grpKessan.setSelected(radKessan1);
		}
	}

	/**
	 * CSelDate の期間を、期・開始月・終了月の CSelTsukiKikan に変えます。
	 */
	public static CSelTsukiKikan changeToSelTsukiKikan(CSelDate selDate) {
		// The year is found from the start date, and the result is marked as month entry, not a
		// cycle.
		CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(selDate.getStart());
		CSelTsukiKikan kikan = new CSelTsukiKikan(selDate.SelType);
		kikan.setKino(nendo.KiNo);
		kikan.setSttTsukino(nendo.getGatsudo(selDate.getStart()));
		kikan.setEndTsukino(nendo.getGatsudo(selDate.getEnd()));
		kikan.setIsCycle(false);
		kikan.setIncludeKessan(selDate.IncludeKessan);
		kikan.setTujoShiwake(selDate.TujoShiwake);
		return kikan;
	}

	/** 期首からの月の位置（0始まり）で月度欄を設定します。 */
	private void setTsuki(int sttSeq, int endSeq) {
		// Positions are 0-based here, so 1 is added before m_nendo.getGatsudo turns them into the
		// month numbers shown.
		txtSttTsuki.setLong(m_nendo.getGatsudo(sttSeq + 1));
		txtEndTsuki.setLong(m_nendo.getGatsudo(endSeq + 1));
	}

	private int getSttSeq() {
		// Negative when the field's month is not in m_nendo.
		return m_nendo.getMonthSeq((int) txtSttTsuki.getLong());
	}

	private int getEndSeq() {
		return m_nendo.getMonthSeq((int) txtEndTsuki.getLong());
	}
}
