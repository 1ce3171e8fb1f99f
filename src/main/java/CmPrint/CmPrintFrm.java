/*
 * Base frame for print-condition screens; it only holds a resizer that getResizer returns as it
 * is.
 */
package CmPrint;

import AlnoVel.CResizer;

import javax.swing.JFrame;

/**
 * 印刷条件画面の基本フレームです。画面の拡大率（リサイザ）を持ちます。
 */
public class CmPrintFrm extends JFrame {
	private static final long serialVersionUID = 1L;

	protected CResizer resizer;

	public CResizer getResizer() {
		return resizer;
	}
}
