/*
 * Passes only mouse presses on the reference tree to CSelectTree.refTreeMousePressed; all other
 * mouse events are ignored.
 */
package AcData;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// 選択ツリーのマウスリスナー
class CRefTreeMouseListener implements MouseListener
{
	CSelectTree adaptee;

	CRefTreeMouseListener(CSelectTree adaptee)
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
