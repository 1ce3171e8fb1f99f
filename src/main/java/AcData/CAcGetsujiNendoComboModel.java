/*
 * Combo box model of fiscal periods from the shared CAcNendoInfo, with past periods derived from
 * the first NendoArray entry placed in front of the listed ones.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CComboModel;
import CmData.CDateRange;
import CmData.CDateRec;

import java.util.Vector;

public class CAcGetsujiNendoComboModel extends CComboModel {

private Vector Lines;
Object selectedItem;

public CAcGetsujiNendoComboModel () {

	CAcNendoInfo nendoinfo = CAcNendoInfo.getAcNendoInfo();
	CAcNendo gNen = nendoinfo.NendoArray.get(0);

	Lines = new Vector();
	Lines.add(gNen);

	CAcNendo bNen = gNen;
	CAcNendo mNen[] = new CAcNendo[3];

	short kiNo = gNen.KiNo;
	for(int i=0; i<3; i++){
		kiNo--;
		CDateRec K = bNen.Period.getStart();
		CDateRec del = K.add(-1,0,0);
		// Each past period gets a KiNo one below the last, a range from K.add(-1,0,0) up to the
		// start of the period built before it, and a label with its distance back; inserting at
		// index 0 leaves the farthest one first.
		mNen[i] = gNen.getKakoNendo (kiNo,new CDateRange(del,K));
		mNen[i].HyojiNendo =i+1+"期前";
		Lines.add(0, mNen[i]);
		bNen = mNen[i];
	}
}

public CAcGetsujiNendoComboModel (int kakonensu, int hyojisaichonen) {

	CAcNendoInfo nendoinfo = CAcNendoInfo.getAcNendoInfo();
	CAcNendo gNen = nendoinfo.NendoArray.get(0);

	Lines = new Vector();

	int kiSize = nendoinfo.NendoArray.size();
	int amarisu = kiSize - hyojisaichonen;
	// Takes the first hyojisaichonen entries, or all of them if there are fewer; for example, 5
	// entries with hyojisaichonen 3 give the first 3.
	int bef = amarisu<0 ? kiSize : hyojisaichonen;
	for(int i=0; i<bef; i++){
		Lines.add(nendoinfo.NendoArray.get(i));
	}

	CAcNendo bNen = gNen;
	CAcNendo mNen[] = new CAcNendo[kakonensu];

	short kiNo = gNen.KiNo;
	for(int i=0; i<kakonensu; i++){
		kiNo--;
		CDateRec K = bNen.Period.getStart();
		CDateRec del = K.add(-1,0,0);
		mNen[i] = gNen.getKakoNendo (kiNo,new CDateRange(del,K));
		mNen[i].HyojiNendo =i+1+"期前";
		Lines.add(0, mNen[i]);
		bNen = mNen[i];
	}
}

public int getSize () {
	return Lines.size();
}

public void setSelectedItem (Object anObject) {
	selectedItem = anObject;
	this.fireContentsChanged(this, -1, -1);
}

public Object getSelectedItem () {
	return selectedItem;
}

public Object getElementAt (int index) {
	return Lines.get(index);
}

public int getIndexOf(int kino){

	int pLength = getSize();
	for(int i=0; i<pLength; i++){
		CAcNendo p = (CAcNendo)getElementAt(i);
		if(p.KiNo == kino){
			return i;
		}
	}
	// A kino that matches no entry gives 0, which is the first entry's index and not a separate
	// not-found value.
	return 0;

}

}
