/*
 * Adds nothing of its own: the empty constructor body makes Java call the no-argument
 * CChoboGenyokinSuitochoSegment2Frm constructor.
 */
package SyreLia;

import CmData.CAcInstanceException;

public class CChoboGenyokinSuitochoKensetsuFrm extends CChoboGenyokinSuitochoSegment2Frm {
	private static final long serialVersionUID = 1L;

	public CChoboGenyokinSuitochoKensetsuFrm() throws CAcInstanceException {
	}
}
