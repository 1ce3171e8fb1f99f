/*
 * Forwards mouse drags on the list to CSelectList as a press flagged true; plain moves are
 * ignored.
 */
package AcData;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

// 補助一覧リストのマウスモーションリスナー
class CRefListMouseMotionListener implements MouseMotionListener
{
	CSelectList adaptee;
	
	CRefListMouseMotionListener(CSelectList adaptee) 
	{
		this.adaptee = adaptee;
	}
	public void mouseDragged(MouseEvent e)
	{
		adaptee.refListMousePressed(e, true);
	}
	public void mouseMoved(MouseEvent e)
	{
	}
}
