package AcData;

import AcData.MstRec.CKessanItemMst;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Swing list model that shows the entries of allLines matching the current type and parent ID.
 */
public class CKessanMstListModel implements ListModel{
	boolean isRelated = true;
	private Vector Lines = new Vector();
	String KamokuType = "";//勘定科目種別
	String ParentID = "";//種別のID。関連なら渡す
	private Vector allLines = new Vector();
	 private Vector Listeners = new Vector();

	/**コンストラクタ*/
	 public CKessanMstListModel(Vector v){
		 // The vector is kept as given, not copied. Nothing is shown until setTypeAndCD runs.
		 allLines = v;
	 }

	 /**
	  * [機 能]種別と親科目IDを設定し、表示対象を絞り込みます。<BR>
	  * [解 説] <BR>
	  * [備 考] <BR>
	  * @param type 種別
	  * @param parentID 勘定科目ID
	  */
	 public void setTypeAndCD(String type, String parentID){
		 this.KamokuType = type;
		 this.ParentID = parentID;
		 //科目CDが入っていれば関連あり、でないならfalse。
		 if(parentID == null || parentID.trim().length()==0) isRelated = false;
		 else isRelated = true;
		 // The rows are rebuilt without firing any event, so a view must refresh itself.
		 this.remakeLines();
	 }

	/**
	 * [機 能]表示対象の行を作り直す関数です。<BR>
	 * [解 説] <BR>
	 * [備 考] <BR>
	 */
	private void remakeLines(){
		// A new vector is built each time, keeping the order of allLines.
		Lines = new Vector();
		for(int i = 0, size = this.allLines.size(); i < size; i++){
			CKessanItemMst item = (CKessanItemMst)this.allLines.get(i);
			if(this.canDisp(item)){
				this.Lines.add(item);
			}
		}
	}

	 @Override
	public int getSize() {
		return this.Lines.size();
	}
	 /**すべての行数を返す。*/
	 public int getAllLinesSize(){
		 return allLines.size();
	 }

	 @Override
	public Object getElementAt(int index) {
		 return this.Lines.get(index);
	 }
	 /**select対応のindexget*/
	public int getIndex(String id){
		// Returns the position among the filtered rows, or -1 when the ID is absent. id must not
		// be null.
		int count = 0;
		for(int i = 0, size = this.Lines.size();i < size; i++){
			CKessanItemMst item = (CKessanItemMst)this.Lines.get(i);
			if(id.equals(item.ID)) return count;
			count++;
		}
		return -1;
	}
	/**
	 * [機 能]現在の種別・親科目の設定でこの項目を表示するかを判断する関数です。<BR>
	 * [解 説] <BR>
	 * [備 考] <BR>
	 * @param item 科目アイテム
	 * @return 表示するかどうか。
	 */
	private boolean canDisp(CKessanItemMst item){
		// The type must match exactly. When a parent is set, only items with that same parent
		// pass. When no parent is set, only items without one pass.
		if (!item.KamokuType.equals(this.KamokuType))
			return false;
		if (this.isRelated) {
			if (item.ParentID == null || item.ParentID.trim().length() <= 0)
				return false;
			//親ありなら一致するか
			if (!item.ParentID.equals(this.ParentID))
				return false;
		} else {
			//無関係で親科目あるなら常に出さない
			if (item.ParentID != null && item.ParentID.trim().length() > 0)
				return false;
		}
		return true;
	}

	/**
	 * [機 能]この項目データが変化したという関数です<BR>
	 * [解 説] <BR>
	 * [備 考] <BR>
	 */
	public void setKamokuChanged(String id){
		 // The rows are rebuilt first, so the reported index is the item's row in the new list.
		 this.remakeLines();
		 int c = -1;
		 for(int i = 0, size = this.Lines.size();i < size; i++){
			CKessanItemMst item = (CKessanItemMst)this.Lines.get(i);
			if(this.canDisp(item )){
				c++;
				if(id.equals(item.ID)){
					tellChanged(c,c);
					return;
				}
			}
		 }
	 }
	/**
	 * [機 能]この項目が追加された<BR>
	 * [解 説] <BR>
	 * [備 考] <BR>
	 */
	public void setKamokuAdded(String id){
		 this.remakeLines();
		 int c = -1;
		 for(int i = 0, size = this.Lines.size();i < size; i++){
			CKessanItemMst item = (CKessanItemMst)this.Lines.get(i);
			if(this.canDisp(item)){
				c++;
				if(id.equals(item.ID)){
					this.tellAdded(c, c);
					return;
				}
			}
		 }
	}
	/**
	 * [機 能]この項目が削除された<BR>
	 * [解 説] <BR>
	 * [備 考] <BR>
	 */
	public void setKamokuRemoved(String id){
		// The index is taken from the current rows before the rebuild, because the removed item is
		// gone afterwards. Listeners get the event before the rows change.
		int c = -1;
		for(int i = 0, size = this.Lines.size(); i < size; i++){
			CKessanItemMst item = (CKessanItemMst)this.Lines.get(i);
			c ++;
			if(id.equals(item.ID)){
				this.tellRemoved(c,c);
				this.remakeLines();
				return;
			}
		}
		this.remakeLines();
	}


	 @Override
	 public void addListDataListener(ListDataListener l){
		 this.Listeners.add(l);
	 }
	 @Override
	 public void removeListDataListener(ListDataListener l){
		 this.Listeners.remove(l);
	 }

		/**
		 * [機 能]アイテムの追加を通知する<BR>
		 * [解 説] <BR>
		 * [備 考] <BR>
		 * @param start 開始インデックス
		 * @param end 終了インデックス
		 */
		private void tellAdded(int start, int end){
			 int size = Listeners.size();
			 ListDataEvent evnit = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, start,end);
			 // Listeners are called in reverse order of registration.
			 for(int i = (size -1);i>-1;i--){
				 ListDataListener yoy = (ListDataListener)this.Listeners.get(i);
				 yoy.intervalAdded(evnit);
			 }
		 }
		/**
		 * [機 能]アイテムの削除を通知する<BR>
		 * [解 説] <BR>
		 * [備 考] <BR>
		 * @param start 開始インデックス
		 * @param end 終了インデックス
		 */
		 private void tellRemoved(int start, int end){
			 int size = Listeners.size();
			 ListDataEvent evnit = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, start,end);
			 for(int i = (size -1);i>-1;i--){
				 ListDataListener yoy = (ListDataListener)this.Listeners.get(i);
				 yoy.intervalRemoved(evnit);
			 }
		 }
			/**
			 * [機 能]アイテムの変更を通知する<BR>
			 * [解 説] <BR>
			 * [備 考] <BR>
			 * @param start 開始インデックス
			 * @param end 終了インデックス
			 */
			 private void tellChanged(int start, int end){
				 int size = Listeners.size();
				 ListDataEvent evnit = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, start,end);
				 for(int i = (size -1);i>-1;i--){
					 ListDataListener yoy = (ListDataListener)this.Listeners.get(i);
					 yoy.contentsChanged(evnit);
				 }
			 }

}
