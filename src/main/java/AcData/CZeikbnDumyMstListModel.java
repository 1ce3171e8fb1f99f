/*
 * Presents a filtered view of a shared Vector of CZeiKbnMst as a Swing ListModel. It shows only
 * entries whose Hyoji flag is false and that pass on/off filters indexed by JigyoKbn, Zeiritu and
 * the two KojoHS kinds. Each filter setter updates its array and then calls setHyojiByJigyoKbn,
 * which notifies listeners and recounts the cached Size. Visible positions are never stored:
 * getElementAt and indexOfHyoji rescan Lines through canHyojiByJoken on every call, so their cost
 * grows with the Vector length.
 */
package AcData;

import AcData.MstRec.CZeiKbnMst;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class CZeikbnDumyMstListModel implements ListModel {

    /**
     * Holds the caller's Vector itself once the constructor runs, so changes made through either
     * reference are shared, but Size is only refreshed by the methods here.
     */
    Vector Lines = new Vector(); // Vector of CZeiKbnMst
    int Size = 0;
    /**
     * Filter flags start false, so entries needing a flag stay hidden until a setter turns it on;
     * kbn must be below the array length (7, 2, 2), or the setters throw
     * ArrayIndexOutOfBoundsException.
     */
    private boolean[] IsHyojiByJigyoKbn = new boolean[7];
    private boolean[] IsHyojiByZeiritu = new boolean[2];
    private boolean[] IsHyojiByKojoHS = new boolean[2];
    private Vector Listeners = new Vector();

    public CZeikbnDumyMstListModel(Vector list) {
        super();
        Lines = list;
        Size = getcountedSize();
    }

    public void setAllIsHyojiByJigyoKbn(boolean b) {
        int size = IsHyojiByJigyoKbn.length;
        for (int i = 0; i < size; i++) {
            IsHyojiByJigyoKbn[i] = b;
        }
        this.setHyojiByJigyoKbn();
    }

    public void setIsHyojiByJigyoKbn(boolean b, int kbn) {
        if (kbn < 0)
            return;
        IsHyojiByJigyoKbn[kbn] = b;
        this.setHyojiByJigyoKbn();
    }

    private boolean isHyojiByJigyoKbn(int kbn) {
        // A negative code means the entry is not filtered on this attribute, so it passes this
        // check.
        if (kbn < 0)
            return true;
        return IsHyojiByJigyoKbn[kbn];
    }

    public void setIsHyojiByZeiritu(boolean b, int kbn) {
        if (kbn < 0)
            return;
        IsHyojiByZeiritu[kbn] = b;
        this.setHyojiByJigyoKbn();
    }

    private boolean isHyojiByZeiritu(int kbn) {
        if (kbn < 0)
            return true;
        return IsHyojiByZeiritu[kbn];
    }

    public void setIsHyojiByKojoHS(boolean b, int kbn) {
        if (kbn < 0)
            return;
        IsHyojiByKojoHS[kbn] = b;
        this.setHyojiByJigyoKbn();
    }

    private boolean isHyojiByKojoHS(int kbn) {
        if (kbn < 0)
            return true;
        return IsHyojiByKojoHS[kbn];
    }

    //内部判定用メソッド Vectorにあるものが表示状態が制御されるなら
    private boolean canHyojiByJoken(CZeiKbnMst m) {
        // Entries already marked Hyoji are excluded, so this model lists only those with Hyoji
        // false.
        if (m.Hyoji) {
            return false;
        } else {
            if (m.isUriageZeikbn()) {
                return isHyojiByJigyoKbn(m.JigyoKbn) && isHyojiByZeiritu(m.Zeiritu);
            } else {
                if (isHyojiByZeiritu(m.Zeiritu)) {
                    // For non-sales entries, with both KojoHS flags off only needforKani entries
                    // pass; otherwise flag 0 admits needforHirei and flag 1 admits needforKobetu,
                    // e.g. flag 0 on and flag 1 off passes an entry only if needforHirei is true.
                    if ((!isHyojiByKojoHS(0)) && (!isHyojiByKojoHS(1))) {
                        return m.needforKani(); // 両方とも表示しない
                    } else {
                        return (isHyojiByKojoHS(0) && m.needforHirei())
                                || (isHyojiByKojoHS(1) && m.needforKobetu());
                    }
                }
            }
        }
        return false;
    }

    //事業区分設定時にインデックスを連絡しリスナに連絡する
    public void setHyojiByJigyoKbn() {
        // Sends one contents-changed event per entry, indexed by its position in Lines whether or
        // not it passes, and only then recounts Size.
        int size = Lines.size();
        for (int i = 0; i < size; i++) {
            if (canHyojiByJoken((CZeiKbnMst) Lines.get(i))) {
                tellAdded(i, i);
            } else {
                tellRemoved(i, i);
            }
        }
        Size = getcountedSize();
    }

    public void setHyoji(CZeiKbnMst m, boolean b) {
        // index is the visible position of the first passing entry with the same ID; if m itself
        // does not pass, nothing changes, and setting b true marks the entry Hyoji, which drops it
        // from this model.
        int index = indexOfHyoji(m);
        if (!canHyojiByJoken(m))
            return;
        ((CZeiKbnMst) getElementAt(index)).Hyoji = b;
        //インデックスを連絡しリスナに連絡する
        if (b) {// 表示する
            tellRemoved(index, index);
        } else {
            tellAdded(index, index);
        }
        Size = getcountedSize();
    }

    // 表示対象の中での位置を mst.ID で探して返す
    public int indexOfHyoji(CZeiKbnMst m) {
        // Counts passing entries before the first passing one with a matching ID; with visible IDs
        // A, B, C, searching B gives 1 and searching an absent ID gives 3, the whole visible
        // count.
        int j = 0;
        boolean notyet = true;
        int size = Lines.size();
        for (int i = 0; i < size && notyet; i++) {
            CZeiKbnMst mst = (CZeiKbnMst) Lines.elementAt(i);
            if (canHyojiByJoken(mst)) {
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
        // Returns null when i is negative or not less than the number of passing entries.
        int count = 0;
        CZeiKbnMst m;
        int size = Lines.size();
        for (int j = 0; j < size; j++) {
            m = (CZeiKbnMst) Lines.get(j);
            if (canHyojiByJoken(m)) {
                if (i == count)
                    return m;
                count++;
            }
        }
        return null;
    }

    public int getcountedSize() {
        int count = 0;
        int size = Lines.size();
        for (int i = 0; i < size; i++) {
            if (canHyojiByJoken((CZeiKbnMst) Lines.get(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the cached count from the last recount, not a fresh scan.
     */
    public int getSize() {
        return Size;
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
        // Both tellAdded and tellRemoved emit CONTENTS_CHANGED, never an interval-added or
        // interval-removed event.
        tellChanged(p, q);
    }

    private void tellRemoved(int p, int q) {
        tellChanged(p, q);
    }

    private void tellChanged(int p, int q) {
        // Listeners are called from last to first, so one that removes itself during
        // contentsChanged does not cause another to be skipped.
        int tempMin = Listeners.size();
        ListDataEvent changeEvent = new ListDataEvent(this,
                ListDataEvent.CONTENTS_CHANGED, p, q);
        for (int i = tempMin - 1; i > -1; i--) {
            ((ListDataListener) Listeners.get(i)).contentsChanged(changeEvent);
        }
    }
}
