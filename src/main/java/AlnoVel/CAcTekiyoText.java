/*
 * A reference text field whose text is never rebuilt from the master record or cleared on focus
 * changes, so typed text stays as entered. Enter only tries to match the typed text against the
 * popup's display names to fill RefRec, and the selection colours are fixed values.
 */
package AlnoVel;

import CmData.CRefRec;

import java.awt.Color;

import javax.swing.JComponent;

public class CAcTekiyoText extends CAcRefText {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the default constructor
	 */
	public CAcTekiyoText() {
		super();
	}

	/**
	 * This is the constructor
	 *
	 * @param a
	 *            int
	 */
	public CAcTekiyoText(int a) {
		super(a);
	}

	protected void copyAttr(CAcTekiyoText C) {
		super.copyAttr(C);
	}

	public JComponent copyMe() {
		CAcTekiyoText C = new CAcTekiyoText();
		copyAttr(C);
		return C;
	}

	// マスタに対して値を埋めに行かないようにするため
	protected void setTextByFocusGain() {

	}

	protected void setTextByFocusLost() {

	}

	protected boolean setTextByKeyEnter() {
		// RefRecがnullかつTextが空ではない場合
		if (RefRec == null && getText() != null && getText().length() > 0) {
			if (PopupList != null) {
				// With no record chosen, the whole text is looked up by display name; returning
				// false in every case makes the Enter handler consume the key.
				Object obj = PopupList.getElementAtByHyojiMeisho(getText());
				if (obj == null) {

				} else {
					RefRec = (CRefRec) obj;
				}
			}
		}
		return false;
	}

	protected boolean setTextByAction() {
		return super.setTextByAction();
	}

	/**
	 * 選択背景色を設定する。
	 *
	 * @param focusExit
	 *            フォーカス離脱判定（true：フォーカス離脱 false：フォーカス離脱していない）
	 * @return 選択背景色
	 */
	public Color getSelBackground(boolean focusExit) {
		// The focus-lost variant (true) uses the darker colour, and the focused variant uses the
		// light grey.
		return focusExit ? new Color(10, 36, 106) : // 選択ONかつFocus外れている場合の色
				new Color(240, 240, 240);
	}

	/**
	 * 選択文字色を設定する。
	 *
	 * @param focusExit
	 *            フォーカス離脱判定（true：フォーカス離脱 false：フォーカス離脱していない）
	 * @return 選択文字色
	 */
	public Color getSelForeground(boolean focusExit) {
		return focusExit ? new Color(255, 255, 255) : // 選択ONかつFocus外れている場合の色
				new Color(0, 0, 0);
	}
}
