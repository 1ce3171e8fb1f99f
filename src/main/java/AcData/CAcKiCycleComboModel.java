/*
 * Combo box model that offers reporting-period choices, each label in Names paired by index with a
 * month count in Cycles. The constructor picks which labels are offered. The selection is kept as
 * a label string, and getCycle and setSelectedCycle convert between that label and its month
 * count. setDefalutCycle chooses a default from a date's position inside a fiscal period.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CComboModel;
import CmData.CDateRec;

import java.util.Vector;

public class CAcKiCycleComboModel extends CComboModel
{

	private static String[] Names = { "第１四半期", "半期", "第３四半期", "通期" };
	private static int[] Cycles = { 3, 6, 9, 12 };
	private String selectedItem;
	private Vector m_selNames;
	private boolean m_isShihanki;

	public CAcKiCycleComboModel(boolean isShihanki, int MaxMonthCount)
	{
		int i;
		m_isShihanki = isShihanki;
		m_selNames = new Vector();
		for (i = 0; i < Names.length; i++)
		{
			// When m_isShihanki is false, only the 6- and 12-month cycles pass. The 12-month cycle
			// is always kept. For example, MaxMonthCount 7 keeps 3, 6 and 12 but drops 9.
			if (m_isShihanki || Cycles[i] % 6 == 0)
				if (Cycles[i] == 12 || Cycles[i] <= MaxMonthCount)
					m_selNames.add(Names[i]);
		}
	}

	public void setSelectedItem(Object item)
	{
		selectedItem = (String) item;
	}

	public Object getSelectedItem()
	{
		return selectedItem;
	}

	public Object getElementAt(int index)
	{
		return m_selNames.get(index);
	}

	public int getSize()
	{
		return m_selNames.size();
	}

	/*
	 * 選択した期間の月数を取得します
	 */
	public int getCycle()
	{
		int cnt = Names.length;
		for (int i = 0; i < cnt; i++)
			if (Names[i].equals(selectedItem))
				return Cycles[i];
		// Returns -1 when nothing is selected or the label is not in Names.
		return -1;
	}

	/*
	 * 指定した月数から期間を選択します
	 */
	public void setSelectedCycle(int cycle)
	{
		int cnt = Cycles.length;
		for (int i = 0; i < cnt; i++)
		{
			// A cycle with no match leaves the previous selection unchanged.
			if (Cycles[i] == cycle)
				selectedItem = Names[i];
		}
	}

	/*
	 * 指定した期間を選択できるかどうかを示します
	 */
	public boolean canSelect(Object key)
	{
		for (int i = 0; i < m_selNames.size(); i++)
		{
			if (m_selNames.get(i).equals(key))
				return true;
		}
		return false;
	}

	/*
	 * 決算期から期間のデフォルト値をセットします。 期中・通期
	 */
	public void setDefalutCycle(CDateRec date, CAcNendo ki)
	{
		// month is 1-based. For example, sequence 4 gives month 5, which in quarterly mode selects
		// 6 if the period has at least 6 months.
		int month = ki.getMonthSeq(date) + 1;
		short mcount = ki.getMonthCount();

		if (m_isShihanki)
		{
			if (0 < month && month < 4 && 3 <= mcount)
				setSelectedCycle(3);
			else if (3 < month && month < 7 && 6 <= mcount)
				setSelectedCycle(6);
			else if (6 < month && month < 10 && 9 <= mcount)
				setSelectedCycle(9);
			else
				setSelectedCycle(12);
		}
		else
		{
			// Any date past month 6, or a period shorter than 6 months, falls back to 12.
			if (0 < month && month < 7 && 6 <= mcount)
				setSelectedCycle(6);
			else
				setSelectedCycle(12);
		}
	}
}
