/*
 * Holds a list of account IDs that setup filters against the current account table, dropping IDs
 * that do not resolve or whose record reports hasHojokamoku false. setAll copies the list into a
 * new Vector, so a copy can be pruned without touching the source.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CMstRefRec;
import AcData.CRefTables;

import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Vector;

public class CKamokuGrpTenkaiMst extends CMstRec {
	private static final long serialVersionUID = 1L;
	
	public Vector			KamokuIDs;		//「科目マスタ」.ID

	public transient boolean isUsed = false;	
	
	public CKamokuGrpTenkaiMst() {
		super();
	}
	
	public boolean isBlank() {
		if (super.isBlank() == false) {
			return false;
		}
		if (KamokuIDs != null && KamokuIDs.size() != 0) { 
			return false;	
		}
		return true;
	}

	/* (非 Javadoc)
	 * @see CmData.CCmMstRec#clone()
	 */
	public Object clone() {
		CKamokuGrpTenkaiMst	mst;

		mst = new CKamokuGrpTenkaiMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CKamokuGrpTenkaiMst mst) {
		super.setAll(mst);

		if (mst.KamokuIDs != null) {
			int n = mst.KamokuIDs.size();
			// The elements themselves are shared; when the source list is null, this list is left
			// as it was.
			KamokuIDs = new Vector();
			for (int i = 0; i < n; i++) {
				KamokuIDs.add(mst.KamokuIDs.get(i));
			}
		}
		isUsed = mst.isUsed;
	}

	public CRefRec createRefRec() {
		return (new CMstRefRec(this));
	}

	public void setup(CAcNendo acDb, boolean isSetupNeeded) {
		// Passing false skips the base setup and only prunes the list.
		if (isSetupNeeded) {
			super.setup(acDb);
		}
		if (KamokuIDs != null) {
			int				i;
			CRefArray		kamokuArray;
			CKamokuRec		kamokuRec;
			
			kamokuArray = CRefTables.getKamoku();
			// Walking from the end stops removals from shifting entries not yet visited. For [A,
			// B, C] with B invalid, removing index 1 moves only C, which was already checked.
			for (i = KamokuIDs.size() - 1; i >= 0; i--) {
				kamokuRec = (CKamokuRec)kamokuArray.get((String)KamokuIDs.get(i));
				if (kamokuRec == null || !kamokuRec.hasHojokamoku()) {
					//存在しない科目や補助科目を持たない科目は除去する
					KamokuIDs.remove(i);
				}
			}
		}
	}
}
