/*
 * Keeps a list of kamoku and hojokamoku selection rows, reads and writes it as "Element" tags, and
 * drives two linked combos from it. setCombo first drops rows that the master tables no longer
 * hold and then attaches the two models. The kamoku model lists each run of rows that share a
 * KamokuID once. The hojokamoku model lists the rows of the kamoku selected in the kamoku model,
 * so choosing a kamoku resets the hojokamoku choice and notifies that combo's listeners.
 */
package AcData;

import AlnoVel.CAcCombo;

import CmData.CAcException;
import CmData.CComboModel;
import CmData.CRefArray;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Kamoku and hojokamoku selection rows, plus two combo models that show them: kamoku first, then
 * the hojokamoku of the chosen kamoku. byProgram is shared by both models.
 */
public class CSelHojokamokuArray extends CXmlIO {
	
	/**
	 * Untyped Vector; get, remove and both models cast its items to CSelHojokamokuRec.
	 */
	private Vector Vect;
	  
	// プログラムから選択を変更している間trueになる。
    protected boolean byProgram = false;	  

    private CAcCombo KamokuCombo;
    private CAcCombo HojokamokuCombo;
    
    /**
     * Inner-class models read Vect and the two selection fields of this object directly, so they
     * share its state.
     */
    CKamokuModel KamokuModel = new CKamokuModel();
    CHojoKamokuModel HojoKamokuModel = new CHojoKamokuModel();
    	
    private CKamokuRec SelectedKamoku;
    private CHojokamokuRec SelectedHojoKamoku;
	
	public CSelHojokamokuArray() {
		Vect = new Vector();
	}	
	// 要素数
	public int size(){
		return Vect.size();
	}
	public void add(CSelHojokamokuRec elem){
		Vect.add(elem);
	}
	public void add(int Inx,CSelHojokamokuRec elem){
		Vect.add(Inx,elem);
	}
	public CSelHojokamokuRec get(int inx){
		return (CSelHojokamokuRec)Vect.get(inx);
	}
	public void set(int inx,CSelHojokamokuRec elem){
        Vect.set(inx,elem);
	}		
	public CSelHojokamokuRec remove(int inx){
		return (CSelHojokamokuRec)(Vect.remove(inx));
	}
	
	public void setCombo(CAcCombo kamokucombo, CAcCombo hojokamokucombo){
		CRefArray kamoku;
		CRefArray hojokamoku;
 
		kamoku = new CRefArray();
		hojokamoku = new CRefArray();		
		
		// 科目・補助科目マスタに存在しない要素を取り除く
		for(int i=Vect.size()-1;i>=0;i--){
			CSelHojokamokuRec elem = (CSelHojokamokuRec)Vect.get(i);
			
	    	kamoku = CRefTables.getKamoku();
        	if(kamoku==null || kamoku.get(elem.KamokuID)==null){
        		Vect.remove(i);
        	}else if(((CKamokuRec)kamoku.get(elem.KamokuID)).HasHojo){
        		hojokamoku = CRefTables.getHojokamoku(elem.KamokuID);
        		if(hojokamoku==null || hojokamoku.get(elem.HojokamokuID)==null){
        			Vect.remove(i);
        		}
        	}			
		}
		
		// The combos are stored before the models are attached, because
		// CKamokuModel.setSelectedItem uses HojokamokuCombo.
		KamokuCombo = kamokucombo;
		HojokamokuCombo = hojokamokucombo;
		
		KamokuCombo.setModel(getKamokuModel());
		HojokamokuCombo.setModel(getHojoKamokuModel());
	}   
	public ComboBoxModel getKamokuModel() {
		return KamokuModel;		
	}
	
	public ComboBoxModel getHojoKamokuModel() {
		return HojoKamokuModel;		
	}
	
	
	////////////////////////////////// XML ////////////////////////////////

  	public boolean writeXmlContents(Writer writer) throws CAcException {
  		for (int i = 0; i < size(); i++) {
  			// Stops at the first element that fails to write and returns false.
  			if (!writeXml(writer, "Element", get(i)))
  				return false;
  		}
  		return true;
  	}

  	public boolean onReadXmlContents(CXmlHolder holder) {
  		if (holder.name.equals("Element")) {
  			// Each Element tag appends, so reading into a non-empty array adds to the rows it
  			// already holds.
  			add(((CSelHojokamokuRec) holder.obj));
  			return (true);
  		}
  		return (false);
  	}

	public class CHojoKamokuModel extends CComboModel {

		////////////////////////////////////////////////////////// ComboModel
		public int getSize() {
			// Counts rows of the selected kamoku that have a non-null HojokamokuID. With rows
			// (K1,H1), (K1,null), (K2,H3) and K1 selected, the size is 1. SelectedKamoku must
			// already be set or this throws NullPointerException.
			int size = Vect.size();
			int i;
			int count=0;
			for(i=0;i<size;i++){
				if(SelectedKamoku.ID.equals(((CSelHojokamokuRec)Vect.get(i)).KamokuID)){
					if(((CSelHojokamokuRec)Vect.get(i)).HojokamokuID!=null){
						count++;			
					}
				}
			}
			return count;
		}

		/**
		 * Returns the index-th counted row resolved through the hojokamoku table, or null when the
		 * index is past the end.
		 */
		public Object getElementAt(int index) {
			int size = Vect.size();
			int i;
			int count=0;
			for(i=0;i<size;i++){
				if(SelectedKamoku.ID.equals(((CSelHojokamokuRec)Vect.get(i)).KamokuID)){
					if(((CSelHojokamokuRec)Vect.get(i)).HojokamokuID!=null){
						// The index skips the same rows that getSize skips, so both methods agree
						// on positions.
						if(count==index){
							String hojoID = ((CSelHojokamokuRec)Vect.get(i)).HojokamokuID;
							return (CHojokamokuRec)CRefTables.getHojokamoku(SelectedKamoku.ID).get(hojoID);
						}else{
							count++;			
						}
					}
				}
			}
			return null;

		}
		public void setSelectedItem(Object anItem) {
			SelectedHojoKamoku = (CHojokamokuRec)anItem;
			// Range -1..-1 is the Swing combo model signal that the selection changed.
			fireContentsChanged(this, -1, -1);
		}

		public Object getSelectedItem() {
			return SelectedHojoKamoku;
		}
		
		public boolean getByProgram(){
			return byProgram;
		}
		
		public void acSetSelectedItem(Object anItem){
			// Only this call path sets byProgram, so getByProgram tells listeners whether the
			// program or the user made the change.
			byProgram = true;
			setSelectedItem(anItem);
			byProgram = false;
		}
		
		/**
		 * 科目の変更に合わせて補助科目の選択を更新し、リスナに通知する.
		 */
		private void KamokuChanged() {
			
			// Picks the first hojokamoku of the new kamoku, or clears the selection when that
			// kamoku has none.
			if(SelectedKamoku.HasHojo){
				// Index 0 is the first counted row, and getElementAt returns null for it when the
				// kamoku has no such rows.
				SelectedHojoKamoku = (CHojokamokuRec)getElementAt(0);
			}else{
				SelectedHojoKamoku = null;
			}
			// Listeners, from CComboModel, are told last to first, with a CONTENTS_CHANGED event
			// for range 0..0.
			int i, size = Listeners.size();
			ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 0);
			for (i = size - 1; i >= 0; --i){
				((ListDataListener) Listeners.get(i)).contentsChanged(e);
			}			

		}

	}

	public class CKamokuModel extends CComboModel {

		////////////////////////////////////////////////////////// ComboModel
		public int getSize() {
			int size = Vect.size();
			int i;
			int count=0;
			String tmpkey = null;
			for(i=0;i<size;i++){
				// Counts only changes between neighbouring rows, so rows K1, K1, K2, K1 give 3. A
				// KamokuID that comes back after another one is listed again.
				if(tmpkey==null || !tmpkey.equals(((CSelHojokamokuRec)Vect.get(i)).KamokuID)){
					count++;
				}
				tmpkey = ((CSelHojokamokuRec)Vect.get(i)).KamokuID;
			}
			return count;
		}
		public Object getElementAt(int index) {
			int size = Vect.size();
			int i;
			int count=0;
			String tmpkey = null;
			for(i=0;i<size;i++){
				if(tmpkey==null || !tmpkey.equals(((CSelHojokamokuRec)Vect.get(i)).KamokuID)){
					if(count==index){
						String kamokuID = ((CSelHojokamokuRec)Vect.get(i)).KamokuID;
						return (CKamokuRec)CRefTables.getKamoku().get(kamokuID);
					}else{
						// tmpkey advances only on rows that start a new run. The requested run is
						// returned from its first row, so the matching index is the run's
						// position.
						tmpkey = ((CSelHojokamokuRec)Vect.get(i)).KamokuID;
						count++;			
					}
				}
			}
			return null;
        }
		public void setSelectedItem(Object anItem) {
			// The hojokamoku combo must already be stored by setCombo, because the next lines use
			// it.
			SelectedKamoku = (CKamokuRec)anItem;
            
	    	// The hojokamoku combo is marked as changed by the program while its selection follows
	    	// the new kamoku.
	    	HojokamokuCombo.setByProgram(true);
	    	HojoKamokuModel.KamokuChanged();
	    	HojokamokuCombo.setByProgram(false);
			
			fireContentsChanged(this, -1, -1);
		}

		public boolean getByProgram(){
			return byProgram;
		}
		
		public void acSetSelectedItem(Object anItem){
			// Sets the same byProgram flag as the hojokamoku model, so the flag covers the whole
			// change while setSelectedItem runs.
			byProgram = true;
			setSelectedItem(anItem);
			byProgram = false;
		}
		public Object getSelectedItem() {
			return SelectedKamoku;
		}
	}
	

}
