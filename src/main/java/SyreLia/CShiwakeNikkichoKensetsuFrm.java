/*
 * Adds no behavior to CShiwakeNikkichoSegment2Frm; its constructor only calls the parent's
 * no-argument constructor.
 */
package SyreLia;

import CmData.CAcInstanceException;

public class CShiwakeNikkichoKensetsuFrm extends CShiwakeNikkichoSegment2Frm
{
	private static final long serialVersionUID = 1L;

	public CShiwakeNikkichoKensetsuFrm() throws CAcInstanceException
	{
		super();
	}
}
