/*
 * A CRefRec subclass that adds no fields or methods.
 */
package AcData;

import CmData.CRefRec;

public class CCfgrpRec extends CRefRec
{
	private static final long serialVersionUID = 1L;
}
