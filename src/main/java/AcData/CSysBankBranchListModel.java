/*
 * Presents a vector of CBankSelMst records to Swing as a ListModel in which only records with
 * Hyoji set to true are visible. Each filter method sets Hyoji on records by comparing the first
 * character of KanaKey, after CSjis.hanToZen, with the requested initial. It fires a
 * CONTENTS_CHANGED event for each record it touches and then recounts Size. getSize returns the
 * cached Size, so any change to Hyoji must be followed by getcountedSize, or the list will report
 * a stale length. getElementAt and indexOfHyoji walk the vector and skip hidden records, so a
 * visible position is usually smaller than the vector index.
 */
package AcData;

import AcData.MstRec.CBankSelMst;

import CmData.CSjis;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * ListModelクラス
 */
public class CSysBankBranchListModel implements ListModel {

    /**
     * Backing records; the constructor replaces this empty vector with the caller's own vector.
     */
    Vector Lines = new Vector();
    /**
     * Cached count of visible records, returned by getSize and refreshed after every filter
     * change.
     */
    int Size = 0;
    /**
     * Registered ListDataListeners, notified by tellChanged.
     */
    private Vector Listeners = new Vector();

    // データ初期化
    //
    public CSysBankBranchListModel(Vector<CBankSelMst> lines) {
        // The reference is stored without copying, so Hyoji changes made here show up in the
        // caller's records and the caller's edits show up here.
        Lines = lines;
        // The initial visible count comes from whatever Hyoji values the records already hold.
        Size = getcountedSize();
    }


    /**
     *
     *  頭文字の判定によるhyoji再設定
     *  @param hyoji hyoji
     *  @param kanaChk 頭文字
     */
    public void setHyojiByKanaCheck(boolean hyoji, String kanaChk) {
        // Only records whose converted initial equals kanaChk are changed; all other records keep
        // their current Hyoji, so repeated calls add to or remove from the current view.
        int size = Lines.size();
         for (int i = 0; i < size; i++) {
            CBankSelMst line = (CBankSelMst)Lines.get(i);
            // An empty KanaKey gives an empty initial, which is still passed to hanToZen and
            // compared.
            String str = line.KanaKey.length() == 0 ? "" : line.KanaKey.substring(0, 1);
            if (!kanaChk.equals(CSjis.hanToZen(str))) {
                continue;
            }
            line.Hyoji = hyoji;
            if (hyoji) { // 1件追加
                // The event carries the vector index i, not the record's visible position.
                tellAdded(i, i);
            } else { // 1件削除
                tellRemoved(i, i);
            }
        }
        // The count is refreshed once, after the loop, not after each record.
        Size = getcountedSize(); // データの件数設定
    }


    /**
     *
     *  頭文字の判定によるhyoji再設定
     *  @param kanaChk 頭文字
     */
    public void setHyojiByKanaCheck(String[] kanaChk) {
        int size = Lines.size();
        // kanaChk needs at least one element; "---" in the first slot shows every record and
        // ignores the rest of the array.
        boolean isZenkai = "---".equals(kanaChk[0]);
        if (isZenkai) { // 全表示
            for (int i = 0; i < size; i++) {
                CBankSelMst line = (CBankSelMst)Lines.get(i);
                line.Hyoji = true;
                tellAdded(i, i);
            }
            Size = getcountedSize();
            return;
        }
        // "他" in the first slot switches to the catch-all filter, and any other entries are
        // ignored.
        if ("他".equals(kanaChk[0])) { // 他
            setHyojiSonota();
            return;
        }
        for (int i = 0; i < size; i++) {
            CBankSelMst line = (CBankSelMst)Lines.get(i);
            String str = line.KanaKey.length() == 0 ? "" : line.KanaKey.substring(0, 1);
            boolean isMiseji = false;
            // A record is shown if its converted initial equals any entry; for two entries, a
            // match on the second entry shows the record just as a match on the first would.
            for (int j = 0; j < kanaChk.length; j++) { // 見出し
                if (kanaChk[j].equals(CSjis.hanToZen(str))) {
                    line.Hyoji = true;
                    tellAdded(i, i);
                    isMiseji = true;
                    break;
                }
            }
            if (isMiseji) {
                continue;
            }
            // Unlike the single-initial overload, every record that matches no entry is hidden, so
            // the result does not depend on earlier filters.
            line.Hyoji = false;
            tellRemoved(i, i);
        }
        Size = getcountedSize();
    }


    /**
     *
     *  頭文字の判定によるhyoji再設定
     *  @param btnKana 頭文字
     */
    public void setHyojiByBtnKana(String btnKana) {
        // "他" selects the catch-all filter instead of a match on a single initial.
        if ("他".equals(btnKana)) { // 他
            setHyojiSonota();
            return;
        }

        int size = Lines.size();
        for (int i = 0; i < size; i++) {
            CBankSelMst line = (CBankSelMst)Lines.get(i);
            // Each record is set to visible exactly when its converted initial equals btnKana, so
            // only one initial's records stay visible.
            String str = line.KanaKey.length() == 0 ? "" : line.KanaKey.substring(0, 1);
            if (btnKana.equals(CSjis.hanToZen(str))) {
                line.Hyoji =  true;
            } else {
                line.Hyoji = false;
            }
            // The event type follows the new Hyoji value; both branches end in the same
            // CONTENTS_CHANGED notification.
            if (line.Hyoji) {  // 1件追加
                tellAdded(i, i);
            } else { // 1件削除
                tellRemoved(i, i);
            }
        }
        Size = getcountedSize(); // データの件数設定
    }


    /**
     *
     *  頭文字の判定によるhyoji再設定（他）
     */
    private void setHyojiSonota() {
        // Shows records whose initial hanToZen maps to null, plus records starting with "ｦ" or
        // "ﾝ", and hides all others.
        int size = Lines.size();
        for (int i = 0; i < size; i++) {
            CBankSelMst line = (CBankSelMst)Lines.get(i);
            String str = line.KanaKey.length() == 0 ? "" : line.KanaKey.substring(0, 1);
            // A null result from hanToZen is taken as an initial that belongs to no other button.
            if (CSjis.hanToZen(str) == null) {
                line.Hyoji = true;
                tellAdded(i, i);
            } else if (str.equals("ｦ") || str.equals("ﾝ")) { // 「ｦ」「ﾝ」は「他」に表示する
                line.Hyoji = true;
                tellAdded(i, i);
            } else {
                line.Hyoji = false;
                tellRemoved(i, i);
            }
        }
        Size = getcountedSize(); // データの件数設定
    }


    /**
     *
     *  表示を決定する判断する絞り込み方法
     *  @param line 対象銀行
     *  @return 表示可否
     */
    private boolean canHyojiByJoken(CBankSelMst line) {
        // Hyoji is the only visibility test, and counting, indexing and element lookup all go
        // through it.
        return line.Hyoji;
    }

    /**
     *
     *  表示件数を算出
     *  @return 件数
     */
    public int getcountedSize() {
        // Full scan of the vector on each call, so the cost grows with the number of records.
        int cnt = 0;
        int size = Lines.size();
        for (int i = 0; i < size; i++) {
            if (canHyojiByJoken((CBankSelMst)Lines.get(i))) {
                cnt++;
            }
        }

        return cnt;
    }


    /**
     *
     *  銀行の表示設定を変更する
     *  @param kmk 対象銀行
     *  @param hyoji 表示
     */
    public void setHyoji(CBankSelMst kmk, boolean hyoji) {
        // The visible position is taken before the check; if kmk is hidden the method returns
        // without changing it, so only a visible record can be switched by this call.
        int index = indexOfHyoji(kmk);
        if (! canHyojiByJoken(kmk))
            return;
        // Both branches fire the same CONTENTS_CHANGED event at the visible position found above.
        if (hyoji) { // 1件削除
            tellRemoved(index, index);
        } else { // 1件追加
            tellAdded(index, index);
        }
        // Hyoji is changed after the event has fired, and Size is recounted afterwards.
        kmk.Hyoji = hyoji;
        Size = getcountedSize(); // データの件数設定
    }

    /**
     *
     *  銀行が表示される位置を算出
     *  @param kmk 対象銀行
     */
    public int indexOfHyoji(CBankSelMst kmk) {
        // Counts the visible records before the first visible record with the same ID. For visible
        // IDs A, B, C and a kmk with ID C, the result is 2. If no visible record matches, the
        // result equals the visible count.
        int cnt = 0;
        boolean target = true;
        int size = Lines.size();
        for (int i = 0; i < size && target; i++) {
            CBankSelMst line = (CBankSelMst)Lines.elementAt(i);
            if (!canHyojiByJoken(line)) {
                continue;
            }
            if (line.ID.equals(kmk.ID)) {
                target = false;
            } else {
                cnt++;
            }
        }
        return cnt;
    }


    //
    // Interface ListModel
    //

    // 表示するデータの件数を返す
    public int getSize() {
        // This is the cached value; it matches the records only if getcountedSize has been rerun
        // since Hyoji last changed.
        return Size;
    }

    // 任意の位置にあるデータを返す
    public Object getElementAt(int index) {
        // Walks visible records until the index-th one. With visible records at vector indices 1
        // and 4, index 1 returns the record at vector index 4. A negative index or one past the
        // last visible record returns null.
        int cnt = 0;
        int size = Lines.size();
        for (int i = 0; i < size; i++) {
            CBankSelMst line = (CBankSelMst)Lines.get(i);
            if (!canHyojiByJoken(line))
                continue;
            if (index == cnt) {
                return line;
            }
            cnt++;
        }
        return null;
    }

    /**
     * Reports an addition as a plain contents change over the same range.
     */
    private void tellAdded(int index1, int index2) {
        tellChanged(index1, index2);
    }

    /**
     * Reports a removal as a plain contents change over the same range.
     */
    private void tellRemoved(int index1, int index2) {
        tellChanged(index1, index2);
    }

    private void tellChanged(int index0, int index1) {
        int size = Listeners.size();

        // A single event object is shared by all listeners for this notification.
        ListDataEvent lde = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index0, index1);
        // Listeners are called in reverse order, so the most recently added listener is notified
        // first.
        for (int i = size - 1; i > -1; i--) {
            ListDataListener ldl = (ListDataListener)Listeners.get(i);
            ldl.contentsChanged(lde);
        }
    }

    // Interface ListModel
    public void addListDataListener(ListDataListener l) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        Listeners.add(l);
    }

    // Interface ListModel
    public void removeListDataListener(ListDataListener l) {
        // Vector.remove drops only the first matching entry.
        Listeners.remove(l);
    }
}
