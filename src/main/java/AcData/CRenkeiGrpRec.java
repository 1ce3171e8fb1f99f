/*
 * Reference record carrying a list of link entries. clone builds a new list that holds the same
 * entry objects, so editing an entry through the copy also changes the original.
 */
package AcData;

import CmData.CRefRec;

import java.util.Vector;

public class CRenkeiGrpRec extends CRefRec {
	private static final long serialVersionUID = 1L;

	public Vector<CRenkeiGrpData> RenekeiGrpDataVec;
	
	public CRenkeiGrpRec(){
		RenekeiGrpDataVec = new Vector<CRenkeiGrpData>();
	}
	
	public Object clone()
	{
		CRenkeiGrpRec newdata = new CRenkeiGrpRec();
		newdata.setAll(this);
		if (RenekeiGrpDataVec != null) {
			newdata.RenekeiGrpDataVec.addAll(RenekeiGrpDataVec);
		}
		return newdata;
	}
	
}
