/*
 * Keeps a list of kamoku items, each an ItemID paired with a KamokuID and a transient KamokuRec
 * looked up in the kamoku reference table. clone and setAll build a deep copy of the list. setup
 * runs the parent setup and then resolves each item's record, so a copied record needs setup again
 * before KamokuRec is read.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class CKessanShindanKamokuMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public List<CKamokuItem> KamokuItems;

	@Override
	public CRefRec createRefRec() {
		return null;
	}

	@Override
	public boolean isBlank() {
		// Never blank, whatever KamokuItems holds.
		return false;
	}

	@Override
	public Object clone(){

		CKessanShindanKamokuMst ret = new CKessanShindanKamokuMst();
		ret.setAll(this);
		return ret;
	}

	public void setAll(CKessanShindanKamokuMst mst){

		super.setAll(mst);

		// Always a new non-null list, empty when the source has none, and each item is cloned.
		KamokuItems = new ArrayList<CKamokuItem>();
		if(mst.KamokuItems != null){
			for(CKamokuItem item : mst.KamokuItems){
				KamokuItems.add((CKamokuItem)item.clone());
			}
		}
	}

	@Override
	public void setup(CAcNendo nendo) {
		super.setup(nendo);

		// A null list is skipped, but each entry must be non-null because setup is called on it.
		if(KamokuItems != null){
			for(CKamokuItem item : KamokuItems){
				item.setup();
			}
		}
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;

		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;

		return true;
	}

	public static class CKamokuItem implements Serializable, Cloneable {

		public int ItemID;
		public String KamokuID;
		public transient CKamokuRec KamokuRec;

		public void setup(){
			// With a null KamokuID the previous KamokuRec is kept.
			if(KamokuID != null){
				KamokuRec = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
			}
		}

		@Override
		public Object clone(){
			CKamokuItem ret = new CKamokuItem();
			ret.setAll(this);
			return ret;
		}

		/**
		 * KamokuRec is not copied; call setup to resolve it again.
		 */
		public void setAll(CKamokuItem item){
			ItemID = item.ItemID;
			KamokuID = item.KamokuID;
		}
	}
}
