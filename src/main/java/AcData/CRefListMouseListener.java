/*
 * Forwards each mouse press to refListMousePressed on the CSelectList given at construction, with
 * whether the press was a popup trigger; every other mouse event is ignored.
 */
package AcData;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// 補助一覧リストのマウスリスナー
class CRefListMouseListener implements MouseListener
{
	CSelectList adaptee;

	CRefListMouseListener(CSelectList adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mousePressed(MouseEvent e)
	{
		adaptee.refListMousePressed(e, e.isPopupTrigger());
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
