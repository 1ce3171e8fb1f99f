/*
 * Wraps a CMstArray of CZeiKbnMst as a Swing ListModel listing only entries whose Hyoji flag is
 * true. setHyoji flips that flag on a visible entry, sends a contents-changed event and recounts
 * the cached size. getElementAt and indexOfHyoji map between visible positions and entries by
 * rescanning the array on each call.
 */
package AcData;

import AcData.MstRec.CZeiKbnMst;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class CZeikbnMstListModel implements ListModel {

    CMstArray myArray = null;
    int size = 0;
    private Vector Listeners = new Vector();

    public CZeikbnMstListModel(CMstArray array) {
        super();
        myArray = array;
        size = getcountedSize();
    }

    //Hyojiを制御する
    public void setHyoji(int index, boolean b) {
        // index is a visible position; if it is out of range getElementAt returns null and the
        // next line throws NullPointerException, and setting b false takes the entry out of the
        // visible set.
        CZeiKbnMst m = (CZeiKbnMst) getElementAt(index);
        m.Hyoji = b;
        if (b) {// 表示する
            tellAdded(index, index);
        } else {
            tellRemoved(index, index);
        }
        size = getcountedSize();
    }

    // 表示対象の中での位置を mst.ID で探して返す
    public int indexOfHyoji(CZeiKbnMst m) {
        int j = 0;
        boolean notyet = true;
        // Scans from getMinIndex() up to but excluding getMaxIndex(); if no visible entry has m's
        // ID, the result is the number of visible entries in that range.
        int minIndex = myArray.getMinIndex();
        int size = myArray.getMaxIndex();
        for (int i = minIndex; i < size && notyet; i++) {
            CZeiKbnMst mst = (CZeiKbnMst) myArray.get(i);
            if (mst.Hyoji) {
                if (mst.ID.equals(m.ID))
                    notyet = false;
                else
                    j++;
            }
        }
        return j;
    }

    // --- ListModel のメソッド ---
    public Object getElementAt(int i) {
        int count = 0;
        CZeiKbnMst m;
        int minIndex = myArray.getMinIndex();
        // Returns null when i is negative or past the last visible entry in the scanned range.
        int size = myArray.getMaxIndex();
        for (int j = minIndex; j < size; j++) {
            m = (CZeiKbnMst) myArray.get(j);
            if (m.Hyoji) {
                if (i == count)
                    return m;
                count++;
            }
        }
        return null;
    }

    public int getcountedSize() {
        int count = 0;
        CZeiKbnMst m = null;
        // Counts over positions 0 up to size()-1, and the result is cached in size for getSize.
        int size = myArray.size();
        for (int i = 0; i < size; i++) {
            m = (CZeiKbnMst) myArray.get(i);
            if (m.Hyoji) {
                count++;
            }
        }
        return count;
    }

    public int getSize() {
        return size;
    }

    // --- リスナの取り付け ---
    public void addListDataListener(ListDataListener p) {
        Listeners.add(p);
    }

    public void removeListDataListener(ListDataListener p) {
        Listeners.remove(p);
    }

    /* ここで実際にデータイベントが発生したことを連絡します */
    private void tellAdded(int p, int q) {
        tellChanged(p, q);
    }

    private void tellRemoved(int p, int q) {
        tellChanged(p, q);
    }

    private void tellChanged(int p, int q) {
        int tempMin = Listeners.size();
        ListDataEvent changeEvent = new ListDataEvent(this,
                ListDataEvent.CONTENTS_CHANGED, p, q);
        // Notifies the most recently added listener first; tellAdded and tellRemoved both send
        // CONTENTS_CHANGED.
        for (int i = tempMin - 1; i > -1; i--) {
            ((ListDataListener) Listeners.get(i)).contentsChanged(changeEvent);
        }
    }
}
