/*
 * Adds nothing of its own: the constructor only calls the CChoboGenkinSuitochoSegment2Frm
 * constructor, so type, printing and help all come from there.
 */
package SyreLia;

import CmData.CAcInstanceException;

/**
 * 現金出納帳（建設）フレームクラス。
 */
public class CChoboGenkinSuitochoKensetsuFrm extends CChoboGenkinSuitochoSegment2Frm {
	private static final long serialVersionUID = 1L;

	/**
	 * 現金出納帳（建設）フレームのコンストラクタ。
	 * @throws CAcInstanceException
	 */
	public CChoboGenkinSuitochoKensetsuFrm() throws CAcInstanceException {
		super();
	}
}
