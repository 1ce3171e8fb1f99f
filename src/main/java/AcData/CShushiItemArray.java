/*
 * Turns flat lists of income/expenditure item records into grouped and hierarchical lists.
 * createArrayKamokuInfo folds consecutive rows that share an item ID into one cloned record, and
 * collects their account codes into CKamokuInfo entries. additionalShuhiItemArray clones items
 * into a display list, inserting synthetic income, expenditure and previous-difference headers and
 * shifting levels. setup and setup2 then add a root and derive each record's parent from Level
 * order, so they must run after levels are final. getShushiItemRec and isParent query the finished
 * list.
 */
package AcData;

import CmData.CRefArray;

//////////////////////////////////////
//収支項目リスト
//////////////////////////////////////
public class CShushiItemArray extends CRefArray
{
	private static final long serialVersionUID = 1L;
		
	/**
	 * Returns null for a null or empty input. The input must be ordered so that rows of one item
	 * ID are adjacent, and within that ID rows of one account code are adjacent; otherwise the
	 * same ID or code produces separate entries.
	 */
	public static CShushiItemArray createArrayKamokuInfo(CRefArray array) {
		int n = array==null? 0: array.size();
		if (n==0) {
			return null;
		} else {
			CShushiItemArray array2 = new CShushiItemArray();
			String preShushiID =null;
			String preKamokuCD =null;
			CShushiItemRec shushiItem =null;
			CShushiItemRec.CKamokuInfo kamokuInfo =null;
			for (int i=0; i<n; i++) {
				CShushiItemRec srcItem = (CShushiItemRec)array.get(i);
				// A new ID starts a new output record; later rows with the same ID only add
				// account information to it.
				if ( ! srcItem.ID.equals(preShushiID)) {
					shushiItem = srcItem.cloneNoKamokuInfo();
					array2.add(shushiItem);
				}
				String kamokuCD = srcItem.getKamokuCD();
				if (kamokuCD != null  &&  !kamokuCD.equals("")) {
					// Rows such as (ID X, code 1, "0") followed by (ID X, code 1, "1") merge into
					// one CKamokuInfo whose Taishaku is 1+2=3, so it matches both sides.
					if (srcItem.ID.equals(preShushiID)  &&  kamokuCD.equals(preKamokuCD)) {
						kamokuInfo.addTaishaku(srcItem.getTaishaku());
					} else {
						kamokuInfo = new CShushiItemRec.CKamokuInfo(kamokuCD, srcItem.getTaishaku());
						shushiItem.addKamokuInfo(kamokuInfo);
					}
				}
				// The previous ID and code are updated even when this row had no code, so a blank
				// row breaks a run of equal codes.
				preShushiID = srcItem.ID;
				preKamokuCD = srcItem.getKamokuCD(); 
			}
			return array2;
		}
	}
	
	/**
	 * Returns null for null or empty input. Items with ShushiKbn 0 reset the level offset to 0; a
	 * change to kind 1 or 2 inserts a 収入 or 支出 header at level 1 and pushes the following items
	 * down one level. For example, a kind-0 item at level 0 followed by kind-1 items at levels 1
	 * and 2 gives: section at 0, 収入 at 1, items at 2 and 3.
	 */
	public static CShushiItemArray additionalShuhiItemArray(CRefArray array)
	{
		int n = array==null? 0: array.size();
		if (n==0) {
			return null;
		} else {
			CShushiItemArray array2 = new CShushiItemArray();
			int preShushiKbn = -1;
			int level = 0;
			for (int i=0; i<n; i++)
			{
				CShushiItemRec src = (CShushiItemRec)array.get(i);
				CShushiItemRec shushiItem = src.cloneNoKamokuInfo();
				if (src.ShushiKbn == 0) {
					if (src.isRoot()) {
						array2.add(shushiItem);	
					} else if (src.ID.equals(CShushiItemRec.getZenkiKurikoshiShushiSagakuRefID())) {
						CShushiItemRec sagakuItem = CShushiItemRec.createZenkiSagakuRec(src.Period);
						sagakuItem.Level = shushiItem.Level;
						array2.add(sagakuItem);	
						shushiItem.Level++;
						array2.add(shushiItem);
					} else {
						shushiItem.HyojiMeisho = src.HyojiMeisho + "収支の部"; 
						shushiItem.SeishikiMeisho = shushiItem.HyojiMeisho;
						array2.add(shushiItem);
					}
					level = 0;
				} else {
					if (src.ShushiKbn != preShushiKbn) {
						CShushiItemRec shunyuShishutsu = null;
						if (src.ShushiKbn == 1) {
							shunyuShishutsu = CShushiItemRec.createShunyuRec(src.Period, src.getBunruiID());
						} else 	if (src.ShushiKbn == 2) {
							shunyuShishutsu = CShushiItemRec.createShishutsuRec(src.Period, src.getBunruiID());
						}
						// Headers are always level 1, so they hang under the preceding level-0
						// section record.
						shunyuShishutsu.Level = 1;
						level = 1;
						array2.add(shunyuShishutsu);	
					} 
					shushiItem.Level += level;
					array2.add(shushiItem);
				}
				preShushiKbn = src.ShushiKbn;
			}
			// Parent links can only be derived once every inserted header and level shift is in
			// place.
			array2.setup2();
			return array2;
		}
	}
	
	
	/**
	 * Puts a root at index 0 when missing, then walks backwards, giving every later record the
	 * nearest earlier record one level up as its parent and marking that parent as having
	 * children. Each record after the root needs such an earlier record; the root's Level -1
	 * serves level-0 records.
	 */
	private void setup2() {
		int n = size();
		if (n > 0) {
			CShushiItemRec item = (CShushiItemRec)get(0);
			if (!item.isRoot()) {
				//rootを追加
				add(0, CShushiItemRec.getRoot(item.Period));
				n++;
			} 
		}
		for (int i=n-1; i>0; i--)
		{
			CShushiItemRec item = (CShushiItemRec)get(i);
			CShushiItemRec parent2 = searchParent(item, i-1);
			parent2.hasChild();
			item.setParentID(String.valueOf(parent2.ID));
		}
	}
	//科目コードと貸借に該当する収支項目を取得する
	public CShushiItemRec getShushiItemRec(String kamokuCD, boolean isKarikata) {
		// Linear scan that returns the first record having any account entry matching the code and
		// side, or null when none matches.
		int n = size();
		for (int i=0; i<n; i++) {
			CShushiItemRec item = (CShushiItemRec)get(i);
			if (item.KamokuInfos !=null  &&  item.KamokuInfos.size() != 0) {
				int n2 = item.KamokuInfos.size();
				for (int j=0; j<n2; j++) {
					CShushiItemRec.CKamokuInfo kamokuInfo = (CShushiItemRec.CKamokuInfo)item.KamokuInfos.get(j);
					if (kamokuInfo.isMatch(kamokuCD, isKarikata)) {
						return item;
					}
				}
			}
		}
		return null;
	}
	//childID が　parentRec の先祖か？
	public boolean isParent(CShushiItemRec parentRec, String childID) {
		// Follows ParentID links upward through lookups by ID. It returns true when childID
		// appears among the ancestors, not counting parentRec itself, and false once a blank
		// parent ID or a null lookup is reached.
		if (parentRec == null) {
			return false;
		} else {
			if (parentRec.getParentID() == null  || parentRec.getParentID().equals("")) {
				return false;
			} else if (parentRec.getParentID().equals(childID)) {
				return true;
			} else {
				return isParent((CShushiItemRec)get(parentRec.getParentID()), childID); 
			}
		}
	}
	
	/**
	 * Same linking as setup2, except that the carry-over difference item is given no parent and
	 * marks nothing as having children.
	 */
	public void setup() {
		int n = size();
		if (n > 0) {
			CShushiItemRec item = (CShushiItemRec)get(0);
			if (!item.isRoot()) {
				//rootを追加
				add(0, CShushiItemRec.getRoot(item.Period));
				n++;
			} 
		}
		for (int i=n-1; i>0; i--)
		{
			CShushiItemRec item = (CShushiItemRec)get(i);
			if (item.ID.equals(CShushiItemRec.getZenkiKurikoshiShushiSagakuRefID())) {
				item.setParentID(null);
			} else {
				CShushiItemRec parent2 = searchParent(item, i-1);
				parent2.hasChild();
				item.setParentID(String.valueOf(parent2.ID));
			}
		}
	}
	
	/**
	 * Recurses backwards one index at a time until it finds a record whose Level is exactly
	 * item.Level-1.
	 */
	private CShushiItemRec searchParent(CShushiItemRec item, int srchStartIndex) {
		CShushiItemRec before = (CShushiItemRec)get(srchStartIndex);
		if (before.Level == item.Level-1) {
			return before;
		} else {
			return searchParent(item, srchStartIndex-1);
		}
	}
	
}
