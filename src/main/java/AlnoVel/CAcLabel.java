/*
 * Display-only label that takes part in the IAcComponent family. It reports itself as not
 * editable, always skipped by focus movement and never at an end, and its setters and listener
 * methods do nothing. copyMe builds a new label and copies size, font, alignment, visibility,
 * tooltip, colours, text, border and opacity onto it.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

/*=========================================================================
 * 
 * ラベルクラス
	 *
	 =========================================================================*/
public class CAcLabel extends JLabel implements IAcComponent {

//	================＜ 定数・変数 ＞=====================
	/*-----＜ 定数 ＞-----*/
	/*-----＜ フィールド変数 ＞-----*/
	private static final long serialVersionUID = 1L;

//	================＜ テーブル・ビューメソッド ＞===============

	//	====================＜ 公開メソッド ＞=====================

	/**
	 * 属性値のコピー
	 * クローンからオリジナルの全ての属性値をコピーする。 CloneButtonを作るときに使う。
	 * 
	 * @param P
	 *        : コピー先
	 */
	protected void copyAttr(final JLabel P) {

		// The target may be any JLabel, so a plain JLabel can receive these values too.
		P.setSize(getSize());
		P.setFont(getFont());
		P.setHorizontalAlignment(getHorizontalAlignment());
		P.setVisible(isVisible());
		P.setToolTipText(getToolTipText());
		P.setBackground(getBackground());
		P.setText(getText());
		P.setBorder(getBorder());
		P.setOpaque(isOpaque());
		P.setForeground(getForeground());
	}

	@Override
	public JComponent copyMe() {
		final CAcLabel P = new CAcLabel();
		copyAttr(P);
		return P;
	}

	@Override
	public boolean moveBy(final KeyEvent e) {
		// メインモジュールでフォーカス移動するものとする
		return false;
	}

	@Override
	public boolean getAcEditable() {
		// Fixed to false; setAcEditable below cannot change it.
		return false;
	}

	@Override
	public void setAcEditable(final boolean acEdit) {
	}

	@Override
	public boolean getAcSkipFocus() {
		// ラベルはフォーカス移動の対象外とする
		return true;
	}

	@Override
	public void setAcSkipFocus(final boolean acSkipFocus) {
	}

	@Override
	public void addAcFocusListener(final FocusListener l) {
	}

	@Override
	public void removeAcFocusListener(final FocusListener l) {
	}

	@Override
	public void addAcKeyListener(final KeyListener l) {
	}

	@Override
	public void removeAcKeyListeners(final KeyListener l) {
	}

	@Override
	public boolean isEnd() {
		return false;
	}
}
