/*
 * Abstract reference record whose subclasses supply their own ID and parent ID.
 */
package AcData;

import CmData.CRefRec;

public abstract class CRefTreeNode extends CRefRec
{
	private static final long serialVersionUID = 1L;

	public abstract String getParentID();
	public abstract String getMyID();

}
