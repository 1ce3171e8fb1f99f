/*
 * Keeps a vector of CChoboLineArray.ChoboHolder rows together with a map of cloned snapshots of
 * rows whose status is 2, keyed by getMapKey. store and addAllTop fill that map, restore rolls the
 * rows back from it, and clear or clearSv drop it.
 */
package AcData;

import CmData.CAcVector;

import java.util.HashMap;
import java.util.Vector;

public class CChoboVector extends CAcVector {
	private static final long serialVersionUID = 1L;
	private HashMap MyMap = null; // 保存データ ＜MapKey, ChoboHolder＞

	public CChoboVector() { MyMap = null; }

	public void clear() { super.clear(); MyMap = null; }

	public synchronized boolean addAllTop(Vector vec) {
		boolean rval;
		int si, cnt;
		CChoboLineArray.ChoboHolder ch;
		si = vec.size();
		if (MyMap == null)
			MyMap = new HashMap();
		// The loop walks from the end. When two status-2 rows share a key, the one nearest index 0
		// is put last, so it is the one that stays in the map.
		for( cnt = si - 1; cnt >= 0 ; cnt --) {
			ch = (CChoboLineArray.ChoboHolder)vec.get(cnt);
			if(ch.getStatus() == 2) { //保存チェック、クローン作成
				MyMap.put(ch.getMapKey(), ch.clone());
			}
		}
		rval = super.addAllTop(vec);
		return rval;
	}

	public void store() { // 保存データを保持
		CChoboLineArray.ChoboHolder ch;
		MyMap = new HashMap();
		int cnt;
		int mi = getMinIndex();
		int ma = getMaxIndex();
		for( cnt = mi; cnt < ma ; cnt ++ ) {
			ch = (CChoboLineArray.ChoboHolder)get(cnt);
			if(ch.getStatus() == 2) //保存チェック、クローン作成
				MyMap.put(ch.getMapKey(), ch.clone());
		}
	}

	public void restore() { // 保存データをセットし直し(ソートが必要かも)
		CChoboLineArray.ChoboHolder ch, ch2;
		CFusenRec f, fc;
		int si = size(), cnt;
		int mi = getMinIndex();
		int ma = getMaxIndex();
		// The loop walks downward so that super.remove on a status-3 row does not shift rows still
		// to be visited. Other rows that are not status 1 are replaced by a fresh clone of their
		// snapshot. That clone carries a clone of the current row's CFusenRec, not the saved one.
		for( cnt = ma - 1; cnt >= mi ; cnt -- ) {
			ch = (CChoboLineArray.ChoboHolder)get(cnt);
			switch(ch.getStatus()) {
			case 1 : break;
			case 3 : 
				super.remove(cnt); //追加された
				break;
			default :
				ch2 = ((CChoboLineArray.ChoboHolder)MyMap.get(ch.getMapKey())); //対応データを取得
				ch2 = (CChoboLineArray.ChoboHolder)ch2.clone(); // クローン作成
				// 付箋レコード処理
				f = ch.getFusenRec(); fc = null;
				if (f != null)
					fc = (CFusenRec)f.clone();
				ch2.setFusenRec(fc);
				// set
				super.set(cnt, ch2);
			}
		}
	}

	public void clearSv() { MyMap = null; } //保存データ削除

}
