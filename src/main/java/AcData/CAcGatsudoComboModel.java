/*
 * Combo box model of month numbers for one CAcNendo, taken from getGatsudo for positions
 * startMonth up to the lower of endMonth and getMonthCount, with one-digit values padded by a
 * leading space.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CComboModel;

import java.util.Vector;

public class CAcGatsudoComboModel extends CComboModel {

	private Vector dateVec = new Vector();

	private Object selectedItem;

	///////////////////////////////////////////////////////////////
	//コンストラクタ
	///////////////////////////////////////////////////////////////
	public CAcGatsudoComboModel(CAcNendo acNendo) {
		this(acNendo, 1, acNendo.getMonthCount());
	}

	public CAcGatsudoComboModel(CAcNendo acNendo, int startMonth) {
		this(acNendo, startMonth, acNendo.getMonthCount());
	}

	public CAcGatsudoComboModel(CAcNendo acNendo, int startMonth, int endMonth) {

		String monthStr;
		short monthCount = acNendo.getMonthCount();

		// For example, with 12 months, startMonth 4 and endMonth 6, the entries come from
		// getGatsudo(4) to getGatsudo(6); a start above the month count gives an empty model.
		for (int i = startMonth; i <= monthCount; i++) {
			if (i > endMonth)
				break;
			monthStr = String.valueOf(acNendo.getGatsudo(i));
			if (monthStr.length() == 1) {
				dateVec.add(" " + monthStr);
			} else {
				dateVec.add(monthStr);
			}
		}
	}


	///////////////////////////////////////////////////////////////
	//オーバーライドメソッド
	///////////////////////////////////////////////////////////////
	public int getSize() {
		return dateVec.size();
	}

	public void setSelectedItem(Object anObject) {
		// Applies the same padding as the constructor, so 4 or "4" matches the entry " 4"; a value
		// not in the list, or null, clears the selection.
		if (anObject != null) {
			anObject = anObject.toString();
			if (anObject.toString().length() == 1) {
				anObject = " " + anObject;
			}
		}

		if (isExist(anObject)) {
			this.selectedItem = anObject;
		} else {
			this.selectedItem = null;
		}

		this.fireContentsChanged(this, -1, -1);
	}

	public Object getSelectedItem() {
		return this.selectedItem;
	}

	public Object getElementAt(int index) {
		return (this.dateVec.get(index));
	}

	//*********************************************************
	//存在する場合だけ、true を返す
	//*********************************************************
	public boolean isExist(Object obj) {

		int size = dateVec.size();
		for (int i = 0; i < size; i++) {
			// obj must be a String or null; any other type throws ClassCastException.
			if(((String)dateVec.get(i)).equals((String)obj)) {
				return true;
			}
		}
		return false;
	}
}
