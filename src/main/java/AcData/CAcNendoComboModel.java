/*
 * Combo model listing the fiscal periods from the shared CAcNendoInfo whose KiNo lies within an
 * offset range around the current period's KiNo, collected once at construction.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CComboModel;

import java.util.Vector;

public class CAcNendoComboModel extends CComboModel 
{
	private Vector Lines = new Vector();
	Object selectedItem;

	public CAcNendoComboModel(int from) 
	{
		// A negative from is kept as the lower offset, and any other value becomes -999. For
		// example, from -2 lists the period two before the current one and every later one.
		this(from < 0 ? from : -999, 999);
	}

	public CAcNendoComboModel(int from, int to) 
	{
		CAcNendoInfo info = CAcNendoInfo.getAcNendoInfo();
		short baseNo = info.getCurrentNendo().KiNo;
		int KiMin = baseNo + from;
		int KiMax = baseNo + to;

		int cnt = info.NendoArray.size();
		for (int i = 0; i < cnt; i++) 
		{
			CAcNendo ki = info.NendoArray.get(i);
			if (ki != null && KiMin <= ki.KiNo && ki.KiNo <= KiMax)
				Lines.add(ki);
		}
	}

	public int getSize()
	{
		return Lines.size();
	}

	public void setSelectedItem(Object item)
	{
		selectedItem = item;
		// The -1, -1 range tells listeners that the selection changed rather than the list.
		fireContentsChanged(this, -1, -1);
	}

	public Object getSelectedItem()
	{
		return selectedItem;
	}

	public Object getElementAt(int index) 
	{
		return Lines.get(index);
	}
}
