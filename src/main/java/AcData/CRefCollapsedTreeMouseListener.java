/*
 * Forwards only mouse presses to refTreeMousePressed on the CSelectCollapsedTree given at
 * construction; clicks, releases, enters and exits are ignored.
 */
package AcData;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// 折りたたみ選択ツリーのマウスリスナー
class CRefCollapsedTreeMouseListener implements MouseListener
{
	CSelectCollapsedTree adaptee;

	CRefCollapsedTreeMouseListener(CSelectCollapsedTree adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mousePressed(MouseEvent e)
	{
		adaptee.refTreeMousePressed(e);
	}
	public void mouseClicked(MouseEvent e)
	{
	}
	public void mouseReleased(MouseEvent e)
	{
	}
	public void mouseEntered(MouseEvent e)
	{
	}
	public void mouseExited(MouseEvent e)
	{
	}
}
