/*
 * Filters a bumon array with a pluggable date test. A leaf record is kept when the chooser matches
 * it, and a group record is kept when some leaf in its subtree matches. The scan assumes each
 * record's children follow it directly in the array, in depth-first order.
 */
package AcData;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

// 部門配列オブジェクトクラス
public class CRefSumbumonArray extends CRefArray
{
	private static final long serialVersionUID = 1L;

	public interface IRecChooser{
		public boolean isMatch(CRefRec rec);
	}
	public static class CRecChooserByDate implements IRecChooser
	{
		CDateRec	m_date;
		CRecChooserByDate( CDateRec date )
		{
			m_date = date;
		}
		public boolean isMatch(CRefRec rec)
		{
			return rec.inRange(m_date);
		}
	}
	public static class CRecChooserByDateRage implements IRecChooser
	{
		CDateRange	m_range;
		CRecChooserByDateRage( CDateRange range )
		{
			m_range = range;
		}
		public boolean isMatch(CRefRec rec)
		{
			return rec.onRange(m_range);
		}
	}
	public static class CRecChooserByCheckType implements IRecChooser
	{
		CDateRange	m_range;
		int			m_type;
		CRecChooserByCheckType( CDateRange range, String type )
		{
			m_range = range;
			// Any type other than "on" selects throughRange.
			m_type = type.equals("on")?0:1;
		}
		public boolean isMatch(CRefRec rec)
		{
			return m_type==0?rec.onRange(m_range):rec.throughRange(m_range);
		}
	}

	private boolean isValidNode(IRecChooser chooser,CBumonRec node,int [] pIndex)
	{
		if(node.isLeaf()){
			if(chooser.isMatch(node)){
				return true;
			}
			else{
				pIndex[0]++;
				return false;
			}
		}
		// A group's own dates are not tested. The shared cursor moves past it and through its
		// children until it reaches a record that belongs to another parent.
		pIndex[0]++;
		
		while(pIndex[0]<size()){
			CBumonRec rec = (CBumonRec) get(pIndex[0]);
			if(!rec.ParentID.equals(node.ID))
				return false;
			if(isValidNode(chooser,rec,pIndex))
				return true;
		}
		return false;
	}
	public CRefArray getValidArray( IRecChooser chooser )
	{
		CRefArray validArray = new CRefArray();
		int size=size();
		if(size<=0)return validArray;
		// If the first record fails the test, nothing is kept.
		if(!chooser.isMatch((CBumonRec) get(0)))return validArray;

		int [] pIndex = new int[1];
		int idx;
		for(idx=0;idx<size;idx++){
			CBumonRec rec = (CBumonRec) get(idx);
			pIndex[0]=idx;
			if(isValidNode(chooser,rec,pIndex))
				validArray.add(rec);
		}
		return validArray;
	}
}
