/*
 * Delegates storage, edits, listeners and XML to MyArray while exposing one extra position, index
 * MyArray.size(), which holds the Sonota record fetched at construction from
 * CRefTables.getSonotaHojo. That record never enters MyArray, so clear, remove and the XML output
 * leave it alone, and getSubRefArray results come from MyArray alone. The combo model reads
 * through size and myGetElementAt, so lists built from it end with Sonota.
 */
package AcData;

import CmData.CAcException;
import CmData.CComboModel;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;
import CmData.ISelector;

import java.io.Writer;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

// Wraps a sub-account array and appends the "Sonota" record as its last element
public class CHojokamokuArray extends CRefArray
{
	private static final long serialVersionUID = 1L;

	public CHojokamokuArray(CRefArray myarray
	, String kamokuid)
	{
		super();
		MyArray = myarray;
		SonotaHojoRec = CRefTables.getSonotaHojo(kamokuid);
	}

	public int size()
	{
		// For example, three wrapped records give a size of 4, and index 3 returns Sonota.
		return MyArray.size() + 1;
	}

	public void clear()
	{
		MyArray.clear();
	}

	public void add(CRefRec rec)
	{
		MyArray.add(rec);
	}

	public void add(int index, CRefRec rec)
	{
		// An index at or past the wrapped size appends, so an insert at the Sonota position lands
		// just before it.
		if(index >= MyArray.size())
			MyArray.add(rec);
		else
			MyArray.add(index, rec);
	}

	public CRefRec get(int index)
	{
		if(index == MyArray.size())
			return SonotaHojoRec;
		return MyArray.get(index);
	}

	public CRefRec get(String id)
	{
		// The Sonota code is checked first, so it resolves even though MyArray does not hold it.
		if(CHojokamokuRec.isSonota(id))
			return SonotaHojoRec;
		return MyArray.get(id);
	}

	public void set(int index, CRefRec rec)
	{
		MyArray.set(index, rec);
	}

	public void update(int index)
	{
		MyArray.update(index);
	}

	public CRefRec remove(int index)
	{
		return MyArray.remove(index);
	}

	public int indexOf(Object obj)
	{
		// obj must be non-null. Sonota is matched by equals before searching the wrapped array.
		if(obj.equals(SonotaHojoRec))
			return size() - 1;
		return MyArray.indexOf(obj);
	}

	public Object[] toArray()
	{
		// Sized one larger than MyArray so the last slot can take Sonota.
		Object[] t = MyArray.toArray(new Object[size()]);
		t[size() - 1] = SonotaHojoRec;
		return t;
	}

	public CRefArray getSubRefArray(ISelector selector)
	{
		return MyArray.getSubRefArray(selector);
	}

	public int getSize()
	{
		return MyArray.getSize() + 1;
	}

	public Object myGetElementAt(int idx)
	{
		return getElementAt(idx);
	}

	public Object getElementAt(int idx)
	{
		if(idx == MyArray.size())
			return SonotaHojoRec;
		return MyArray.getElementAt(idx);
	}

	public void addListDataListener(ListDataListener l)
	{
		MyArray.addListDataListener(l);
	}

	public void removeListDataListener(ListDataListener l)
	{
		MyArray.removeListDataListener(l);
	}

	public ComboBoxModel getComboModel()
	{
		return new CComboModel()
		{
			private CRefRec SelectedItem;

			// The model keeps its own selection and fires a change with indices -1, -1 on each
			// set.
			public void setSelectedItem(Object anItem)
			{
				SelectedItem = (CRefRec)anItem;
				fireContentsChanged(this, -1, -1);
			}

			public Object getSelectedItem()
			{
				return SelectedItem;
			}

			public int getSize()
			{
				return CHojokamokuArray.this.size();
			}

			public Object getElementAt(int pos)
			{
				return CHojokamokuArray.this.myGetElementAt(pos);
			}
		};
	}

	// CXmlIO /////////////////////////////////////////////////////////////

	public boolean writeXmlContents(Writer writer)
	throws CAcException
	{
		return MyArray.writeXmlContents(writer);
	}
	public void onBeginReadXml()
	{
		MyArray.onBeginReadXml();
	}
	public boolean onReadXmlContents(CXmlHolder holder)
	{
		return MyArray.onReadXmlContents(holder);
	}

	public CRefArray MyArray;
	private CHojokamokuRec SonotaHojoRec;

}
