/*
 * Holds a numbered item name with a Vector of account records in Kamokucds, optionally mirrored by
 * a CKamokuListModel that is told of each add and remove. The model exists only if it was created
 * together with the vector, so the index, up and down calls return -1 without it. CHimokuTable
 * builds the fixed list of items.
 */
package AcData;

import CmData.CRefRec;

import java.util.Vector;

public class CHimokuRec {

	public int		ItemId;
	public String	Meisho;
	private int		TaishakuKbn = TAISHAKU_KASHI;
	public static final int TAISHAKU_KARI = 0;
	public static final int TAISHAKU_KASHI = 1;
	public Vector	Kamokucds;
	private CFuzokuMeisaiRec.CKamokuListModel kamokuListModel;

	public CHimokuRec(int id, String meisho)
	{
		this.ItemId = id;
		this.Meisho = meisho;
	}
	public String toString()
	{
		return Meisho;
	}
	public int getKamokuSize()
	{
		return ((Kamokucds == null) ? 0 : Kamokucds.size());
	}
	/**
	 * Needs Kamokucds to exist; unlike getKamokuSize, it does not guard against null.
	 */
	public CRefRec getKamoku(int idx)
	{
		return (CRefRec)Kamokucds.get(idx);
	}
	public int indexOfKamoku(CRefRec rec)
	{
		if(kamokuListModel == null) return -1;
		return kamokuListModel.getIndexOf(rec.ID);
	}
	public int kamokuUp(CRefRec rec)
	{
		if(kamokuListModel == null) return -1;
		return kamokuListModel.changeUpIndex(rec.ID);
	}
	public int kamokuDown(CRefRec rec)
	{
		if(kamokuListModel == null) return -1;
		return kamokuListModel.changeDownIndex(rec.ID);
	}
	public CFuzokuMeisaiRec.CKamokuListModel getKamokuListModel()
	{
		// Creates the model only alongside a new vector, so if addKamoku already made the vector
		// without a model, this returns null.
		if(Kamokucds == null)
		{
			Kamokucds = new Vector();
			kamokuListModel = new CFuzokuMeisaiRec.CKamokuListModel(Kamokucds);
		}
		return kamokuListModel;
	}
	public void addKamoku(CRefRec rec, boolean w_list)
	{
		// The model is created only on the call that creates the vector, and only when w_list is
		// true; after each add it is told of the new last index.
		if(Kamokucds == null)
		{
			Kamokucds = new Vector();
			if(w_list)
				kamokuListModel = new CFuzokuMeisaiRec.CKamokuListModel(Kamokucds);
		}
		Kamokucds.add(rec);
		if(w_list)
			kamokuListModel.tellAdded(Kamokucds.size() - 1, Kamokucds.size() - 1);
	}
	/**
	 * Needs Kamokucds. Removes only the first entry with a matching ID and
	 * returns the index to select next. For example, removing index 3 gives 2; removing index 0 of
	 * three gives 0; removing the only entry gives -1.
	 */
	public int removeKamoku(CRefRec rec)
	{
		// If no ID matches, idx stays 0, so the result is 0 for a non-empty list and -1 for an
		// empty one.
		int idx = 0;
		for(int i = 0, goal = Kamokucds.size(); i < goal; i ++)
		{
			CRefRec kamoku = (CRefRec)Kamokucds.get(i);
			if(! kamoku.ID.equals(rec.ID)) continue;
			Kamokucds.remove(i);
			if(kamokuListModel != null)
				kamokuListModel.tellRemoved(i, i);
			idx = i;
			break;
		}
		if((idx - 1) >= 0) return idx - 1;
		if(Kamokucds.size() > 0) return idx;
		return -1;
	}
	public void clearKamoku()
	{
		if(Kamokucds != null)
		{
			int size = Kamokucds.size();
			Kamokucds.clear();
			// Listeners hear of a single removed range from 0 to size-1, and only when something
			// was actually removed.
			if(kamokuListModel != null && size > 0)
				kamokuListModel.tellRemoved(0, size - 1);
		}
	}
	public boolean isAlreadyRelated(String kamokuCd)
	{
		// Matches by ID and needs Kamokucds to exist.
		for(int i = 0, goal = Kamokucds.size(); i < goal; i ++)
		{
			CRefRec rec = (CRefRec)Kamokucds.get(i);
			if(rec.ID.equals(kamokuCd))
				return true;
		}
		return false;
	}
	
	public static class CHimokuTable {
		/**
		 * Builds new records on each call, with ItemId 10, 20, 30 and 40 in that order and no
		 * accounts attached.
		 */
		public static CHimokuRec[] getCHimokuRecTable() {
			CHimokuRec[] himokurecs = null;
			CHimokuRec zairyou = new CHimokuRec(10, "材料費");
			CHimokuRec roumu = new CHimokuRec(20, "労務費");
			CHimokuRec gaityu = new CHimokuRec(30, "外注費");
			CHimokuRec genjou = new CHimokuRec(40, "現場経費");
			himokurecs = new CHimokuRec[]{zairyou, roumu, gaityu, genjou};
			return himokurecs;
		}
	}
}
