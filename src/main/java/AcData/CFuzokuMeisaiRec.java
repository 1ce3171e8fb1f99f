/*
 * Models one mid-level item of a supplementary schedule together with its array of sub-items, each
 * of which keeps an ordered Vector of linked CRefRec accounts. The nested list model wraps that
 * same Vector, so adds, removals and moves made through a sub-item change what a bound Swing list
 * shows. The sub-item fires the matching ListDataEvents itself. A sub-item only gains a model
 * through getKamokuListModel on a sub-item with no Vector yet, or through addKamoku with isSwing
 * true. Until then its move and index methods return -1.
 */
package AcData;

import CmData.CRefRec;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * 附属明細表・中項目エンティティ
 *
 */
public class CFuzokuMeisaiRec {

	/// 中項目ＩＤ
    public int ItemId;

	/// 名称
	public String Meisho;

	/// 様式
    public byte PatternNo;

	/// 帳票種類
	public byte ChohyoType;

	///// 細項目
	/// 細目がない場合は、「明細表に表示しない」要素を代入
    public CFuzokuMeisaiSubRec[] SubItemRecs;

	/// データ区分
	public String DataKb;



    public CFuzokuMeisaiRec(){
    }
    /**
     * Stores the sub-item array as passed, so the caller and this record share it; the hospital
     * table passes a one-element array holding the getNothingSubItem row for items without real
     * sub-items.
     */
    public CFuzokuMeisaiRec(int itemId, String meisho, byte patternNo, byte chohyoType, CFuzokuMeisaiSubRec[] defaultSubItemRecs, String dataKb){
    	this.ItemId=itemId;
    	this.Meisho=meisho;
    	this.PatternNo=patternNo;
    	this.ChohyoType=chohyoType;
    	this.SubItemRecs=defaultSubItemRecs;
    	this.DataKb=dataKb;
    }


    public String toString(){
    	return Meisho;
    }



    /**
     * 細目明細行データモデル
     *
     */
    public static class CKamokuListModel implements ListModel{
    	/**
    	 * Holds the Vector handed in rather than a copy, so changes made to it elsewhere appear
    	 * here but reach listeners only through the tell methods.
    	 */
    	Vector Kamokulist=null;

    	public CKamokuListModel(Vector kamokuList){
    		this.Kamokulist=kamokuList;
    	}

		public int getSize() {
			return Kamokulist.size();
		}

		public Object getElementAt(int index) {
			return Kamokulist.get(index);
		}

		/**
		 * Linear search by CRefRec.ID with equals that returns the first match; every element must
		 * be a CRefRec, and -1 means no match.
		 */
		public int getIndexOf(String id){
			for(int i=0; i<Kamokulist.size(); i++){
				CRefRec rec=(CRefRec)Kamokulist.get(i);
				if(rec.ID.equals(id)) return i;
			}
			return -1;
		}

		private Vector Listeners=new Vector();
		public void addListDataListener(ListDataListener l) {
			Listeners.add(l);
		}

		public void removeListDataListener(ListDataListener l) {
			Listeners.remove(l);
		}

		/**
		 * Swaps the account with the one above it: for an id at index 3 it removes the element,
		 * reinserts it at 2, fires contentsChanged for 2..3 and returns 2. An id at index 0, or
		 * one not found, gives -1 and leaves the list untouched.
		 */
		public int changeUpIndex(String id){
	    	int index=getIndexOf(id);

	    	int newidx=index - 1;
	    	if(newidx<0) return -1;

	    	CRefRec rec = (CRefRec)Kamokulist.remove(index);
	    	Kamokulist.add(newidx, rec);

	    	tellChanged(newidx, index);
	    	return newidx;
		}

		/**
		 * Mirror of changeUpIndex: in a 4-element list the element at index 1 moves to 2 and 2 is
		 * returned, while the element at index 3 returns -1 with no change.
		 */
		public int changeDownIndex(String id){
	    	int index=getIndexOf(id);

	    	int newidx=index + 1;
	    	if(newidx >= Kamokulist.size() ) return -1;

	    	CRefRec rec = (CRefRec)Kamokulist.remove(index);
	    	Kamokulist.add(newidx,rec);

	    	tellChanged(newidx, index);
	    	return newidx;
		}


		/**
		 * Listeners are called from the most recently added back to the first, and all of them
		 * receive the same event object; tellRemoved and tellChanged follow the same pattern with
		 * their own event types.
		 */
		public void tellAdded(int fromidx, int toidx){
			int listnum=Listeners.size();
			ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, fromidx, toidx);
			for(int i=listnum-1; i>-1; i--){
				ListDataListener l=(ListDataListener)Listeners.get(i);
				l.intervalAdded(e);
			}
		}
		public void tellRemoved(int fromidx, int toidx){
			int listnum=Listeners.size();
			ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, fromidx, toidx);
			for(int i=listnum-1; i>-1; i--){
				ListDataListener l=(ListDataListener)Listeners.get(i);
				l.intervalRemoved(e);
			}

		}
		public void tellChanged(int fromidx, int toidx){
			int listnum=Listeners.size();
			ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, fromidx, toidx);
			for(int i=listnum-1; i>-1; i--){
				ListDataListener l=(ListDataListener)Listeners.get(i);
				l.contentsChanged(e);
			}
		}
    }




    /**
     * 中項目の定義に基づいた、細項目を自由に代入できるオブジェクト
     */
    public static class CFuzokuMeisaiSubRec{

    	///// 細項目ＩＤ
    	/// 0は「明細表に表示しない」明細行
        public int SubItemId;

    	/// 細項目名称
        public String Meisho;

    	/// 貸借区分
        private int TaishakuKbn;
        /// 貸借区分未定義
        public static final int TAISHAKU_MITEIGI=-1;
        /**
         * isKarikata compares TaishakuKbn with TAISHAKU_KARI; the constructors without a kbn
         * argument store TAISHAKU_MITEIGI, so such rows report false.
         */
        public static final int TAISHAKU_KARI=0;
        public static final int TAISHAKU_KASHI=1;

    	/// 科目１つ制限
        public boolean IsOnlyOneKamoku;

    	/// 科目（複数可）
        public Vector Kamokucds;

    	/// For Swing
    	private CKamokuListModel kamokuListModel;


        public CFuzokuMeisaiSubRec(){
        }
        /**
         * 明細表表記あり＆科目複数可
         * @param subItemId
         * @param meisho
         */
        public CFuzokuMeisaiSubRec(int subItemId, String meisho){
        	this(subItemId, meisho, TAISHAKU_MITEIGI, false);
        }
        /**
         * 科目複数可
         * @param subItemId
         * @param meisho
         * @param kbn
         */
        public CFuzokuMeisaiSubRec(int subItemId, String meisho, int kbn){
        	this(subItemId, meisho, kbn, false);
        }
        public CFuzokuMeisaiSubRec(int subItemId, String meisho, int kbn, boolean isOnlyOneKamoku){
        	this(subItemId, meisho, kbn, isOnlyOneKamoku, null);
        }
        /**
         * Kamokucds is stored as given and no list model is made here, so a sub-item built with a
         * non-null Vector has no model for the Swing methods.
         */
        public CFuzokuMeisaiSubRec(int subItemId, String meisho, int kbn, boolean isOnlyOneKamoku, Vector kamokucds){
        	this.SubItemId=subItemId;
        	this.Meisho=meisho;
        	this.TaishakuKbn=kbn;
        	this.IsOnlyOneKamoku=isOnlyOneKamoku;
        	this.Kamokucds=kamokucds;
        }
        public String toString(){
        	return Meisho;
        }




        /**
         * 「明細表に表示しない」明細行を返す
         * @return
         */
    	public static CFuzokuMeisaiSubRec getNothingSubItem(boolean isOnlyOneKamoku, int kbn){
    		// Builds the row with SubItemId 0 and an empty name, which is the value
    		// isNothingSubItem checks for.
    		return new CFuzokuMeisaiSubRec(0, "", kbn, isOnlyOneKamoku);
    	}


		/**
		 * 「明細表に表示しない」明細行かどうかを返す
		 * @return
		 */
    	public boolean isNothingSubItem(){
    		return (SubItemId==0);
    	}



    	public boolean isKarikata(){
    		return (TaishakuKbn==TAISHAKU_KARI);
    	}



        /**
         * 紐づく科目の数を返す
         * @return
         */
        public int getKamokuSize(){
        	return (Kamokucds==null) ? 0 : Kamokucds.size();
        }


        /**
         * 紐づく科目を返す
         * @param idx
         * @return
         */
        public CRefRec getKamoku(int idx){
        	// Unlike getKamokuSize there is no null check here, so call it only while idx is below
        	// getKamokuSize().
        	return (CRefRec)Kamokucds.get(idx);
        }

        /**
         * 指定された科目が、何番目の要素にあるかを返す
         * @param kamoku
         * @return
         */
        public int indexOfKamoku(CRefRec kamoku){
        	// Returns -1 until a list model exists, even when the account is present in Kamokucds.
        	if(kamokuListModel==null) return -1;
        	return kamokuListModel.getIndexOf(kamoku.ID);
        }

        /**
         * 指定された科目を1つ上げる
         * @param kamoku
         */
        public int kamokuUp(CRefRec kamoku){
        	if(kamokuListModel==null) return -1;
        	return kamokuListModel.changeUpIndex(kamoku.ID);
        }
        /**
         * 指定された科目を1つ下げる
         * @param kamoku
         */
        public int kamokuDown(CRefRec kamoku){
        	if(kamokuListModel==null) return -1;
        	return kamokuListModel.changeDownIndex(kamoku.ID);
        }

        /**
         * 科目リストモデルを取得する
         * @return
         */
        public CKamokuListModel getKamokuListModel(){
        	// Creates the Vector and its model together only when there is no Vector yet; if
        	// Kamokucds was already set without a model, the existing null model is returned.
        	if(Kamokucds==null){
        		Kamokucds=new Vector();
        		kamokuListModel=new CKamokuListModel(Kamokucds);
        	}
        	return kamokuListModel;
        }

        /**
         * 科目を追加してもよいかを返す
         * @return
         */
        public boolean isAddKamoku(){
        	// Blocks an add only for a single-account sub-item that already holds one account; a
        	// null Vector counts as empty.
        	if(!IsOnlyOneKamoku) return true;
        	if(Kamokucds==null) return true;
        	return (Kamokucds.size()==0);
        }

		/**
         * 指定された科目を追加する
		 * @param kamoku
		 */
        public void addKamoku(CRefRec kamoku, boolean isSwing){
        	// The check runs before the Vector is created, so a refused add changes nothing. With
        	// isSwing true, the new account's index, e.g. 2 after the third add, is sent to the
        	// model as an INTERVAL_ADDED of 2..2.
        	if(!isAddKamoku()) return;

        	if(Kamokucds==null){
        		Kamokucds=new Vector();

        		if(isSwing){
	        		kamokuListModel=new CKamokuListModel(Kamokucds);
        		}
        	}

    		Kamokucds.add(kamoku);

    		if(isSwing){
	            int idx=Kamokucds.size()-1;
    			kamokuListModel.tellAdded(idx,idx);
    		}
        }

		/**
         * 指定された科目を削除する
		 * @param kamoku
		 */
        public int removeKamoku(CRefRec kamoku){
            // Returns the index to select after removal: removing index 3 gives 2, removing index
            // 0 with accounts left gives 0, and removing the only account gives -1. Expects
            // Kamokucds to exist; for an ID not present nothing is removed and selidx stays 0,
            // giving 0 or -1 by list size.
            int selidx=0;
            int listsize2=Kamokucds.size();
            for(int i=0; i<listsize2;i++){
            	CRefRec rec=(CRefRec)Kamokucds.get(i);
        		if(rec.ID.equals(kamoku.ID)){
        			Kamokucds.remove(i);
                	if(kamokuListModel!=null) kamokuListModel.tellRemoved(i,i);
        			selidx=i;
        			break;
        		}
            }

            int ret=-1;
	        if(selidx-1>=0){
	        	ret=selidx-1;
	        }
	        else if(Kamokucds.size()>0){
	        	ret=selidx;
	        }
	        return ret;
        }


        /**
         * このリストに紐づいてる全科目を削除する
         */
        public void clearKamoku(){
        	if(Kamokucds!=null){
        		int size=Kamokucds.size();
        		Kamokucds.clear();
        		// The removed range 0..size-1 is taken before the clear, and an already empty list
        		// fires no event.
        		if(kamokuListModel!=null && size>0) kamokuListModel.tellRemoved(0,size-1);
        	}
        }


        /**
         * 指定された科目が、既にこのリストに入っているかを返す
         * @param kamokuId
         * @return
         */
        public boolean isAlreadyRelated(String kamokuId){
        	// Matches by ID like getIndexOf but reads Kamokucds directly, so it works without a
        	// model; Kamokucds must be non-null.
        	int listsize=Kamokucds.size();
        	for(int i=0; i<listsize; i++){
        		CRefRec rec=(CRefRec)Kamokucds.get(i);
        		if(rec.ID.equals(kamokuId)) return true;
        	}
        	return false;
        }
    }
}
