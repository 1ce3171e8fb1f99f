/*
 * Combo box model over a CRefArray that, when the array holds more than one element, shows an
 * extra fixed string entry first.
 */
package AcData;

import CmData.CComboModel;
import CmData.CRefArray;

import java.util.Vector;

import javax.swing.ComboBoxModel;

public class CAcComboBoxModelWithAll extends CComboModel implements ComboBoxModel {

  private CRefArray Array;
  private Vector Vect;
  Object selectedItem;
  int size;

  public CAcComboBoxModelWithAll (CRefArray a) {
    Array = a;
	size = Array.size();
  }

  public int getSize () {
    // The array size is read once, in the constructor; with size 3, getSize gives 4 and
    // getElementAt(1) returns array element 0.
    if (size > 1) {
		return size + 1;
    } else {
		return size;
    }
  }

  public void setSelectedItem (Object anObject) {
	selectedItem = anObject;
	this.fireContentsChanged(this,-1,-1);
  }

  public Object getSelectedItem () {
	return selectedItem;
  }

  public Object getElementAt (int index) {
    if (size > 1) {
		if (index == 0) {
			return "全て";
		} else {
			return Array.getElementAt(index - 1);
		}
    } else {
		return Array.getElementAt(index);
    }
  }

}
