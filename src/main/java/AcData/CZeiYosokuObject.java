/*
 * Serializable holder for a record Vector, text strings and an array of account ID strings.
 */
package AcData;

import java.io.Serializable;
import java.util.Vector;

public class CZeiYosokuObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Vector m_yosokuJissekiRecs;

	public String[] m_text;
	public String[] m_jinkenhiKamokuIDs;

}
