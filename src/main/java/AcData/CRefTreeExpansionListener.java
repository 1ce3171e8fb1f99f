/*
 * Forwards tree collapse events to the CSelectTree it was built with and ignores expansions.
 */
package AcData;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class CRefTreeExpansionListener implements TreeExpansionListener
{
	CSelectTree adaptee;
	CRefTreeExpansionListener(CSelectTree _adaptee)
	{
		adaptee = _adaptee;
	}

	public void treeExpanded(TreeExpansionEvent e)
	{
	}
	public void treeCollapsed(TreeExpansionEvent e)
	{
		adaptee.refTreeCollapsed(e);
	}
}
