/*
 * Serves a Swing list of CConvItem entries in which each item is wrapped in a CAcListHolder
 * carrying its own flag, and only holders whose flag equals the model-wide DispFlg are visible.
 * Every index taken or returned by the methods, and every index sent in an event, is a position
 * among visible holders rather than in Lines. Hiding or showing an item changes its holder flag,
 * and the model sends listeners a removed or changed event.
 */
package GalbeVex;

import java.util.Objects;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * <p>Title: ACCOUNTS4L</p>ListModel 拡張クラス（摘要ダイアログ用）
 * <p>Description: 摘要明細のリスト管理メカニズムです。</p>
 * JListオブジェクトからの要求に応じ摘要明細リスト保管情報を返します。
 *
 */
public class CTekiyoItemListModel
    implements ListModel {

  // 表示フラグ
  boolean DispFlg = true;

  /**
   * データ保管ホルダ
   */
  public class CAcListHolder {
    public CConvItem RefRec;
    public boolean DispFlg;

    public CAcListHolder(CConvItem tar, boolean flg) {
      RefRec = tar;
      DispFlg = flg;
    }
  }

  /**
   * Starts empty with the model flag true, so items added later with flag true are visible.
   */
  public CTekiyoItemListModel() {
  }

  /**
   * コンストラクタ
   *
   * @param flg boolean 表示フラグ
   * @param tr CConvItem[]  摘要明細配列
   */
  public CTekiyoItemListModel(boolean flg, CConvItem[] tr) {
    // Each holder gets the model flag, so every given item starts visible; a null array throws
    // NullPointerException.
    DispFlg = flg;
    for (int i = 0; i < tr.length; i++) {
      CAcListHolder hld = new CAcListHolder(tr[i], flg);
      Lines.add(hld);
    }
  }

  /**
   * リストの要素数を取得
   *
   * @return リストの要素数（表示フラグによって制御)
   */
  public int getSize() {
    int ix, iy;
    // Counts matching holders on each call: holder flags true, false, true under a model flag of
    // true give 2.
    for (iy = ix = 0; ix < Lines.size(); ix++) {
      if ( ( (CAcListHolder) Lines.get(ix)).DispFlg == DispFlg) {
        iy++;
      }
    }
    return iy;
  }

  /**
   * リスト要素データ提供
   *
   * @param ix int 指定したidx
   * @return CConvItem 指定したidxのリスト要素
   */
  public Object getElementAt(int ix) {
    int iy, iz;
    // iz counts only visible holders: with holder flags true, false, true and model flag true, ix
    // 1 returns the third item; an index past the end returns null.
    for (iz = iy = 0; iy < Lines.size(); iy++) {
      if ( ( (CAcListHolder) Lines.get(iy)).DispFlg == DispFlg) { //表示フラグ確認
        if (iz == ix) { //インデックス確認
          return ( (CAcListHolder) Lines.get(iy)).RefRec;
        }
        iz++;
      }
    }
    return null;
  }

  /**
   * 指定した摘要明細がＴＥＫＩＹＯリストの何処にいるのか
   *
   * @param r CConvItem 摘要明細
   * @return int　指定した摘要明細の保存位置
   */
  public int getIndex(CConvItem r) {
    int ix, iy;
    for (iy = ix = 0; ix < Lines.size(); ix++) {
      if ( ( (CAcListHolder) Lines.get(ix)).DispFlg == DispFlg) { //表示フラグ確認
        // Dereferences r, so r must not be null; an item with a matching ItemID that is hidden is
        // skipped, giving -1.
        if (Objects.equals(r.ItemID, ( (CAcListHolder) Lines.get(ix)).RefRec.ItemID)) { //コード確認
          return iy;
        }
        iy++;
      }
    }
    return -1;
  }

  /**
   * コードに該当した摘要明細のＴＥＫＩＹＯリストの何処に入ってるのか
   *
   * @param r String  摘要コード
   * @return int　指定した摘要明細の保存位置
   */
  public int getIndex(String r) {
    int ix, iy;
    for (iy = ix = 0; ix < Lines.size(); ix++) {
      if ( ( (CAcListHolder) Lines.get(ix)).DispFlg == DispFlg) { //表示フラグ確認
        if (Objects.equals(r, ( (CAcListHolder) Lines.get(ix)).RefRec.ItemID)) { //コード確認
          return iy;
        }
        iy++;
      }
    }
    return -1;
  }

  /**
   * Uses flag true, so the item is hidden whenever the model flag is false.
   */
  public void add(CConvItem r) {
    add(r, true);
  }

  /**
   * リスト要素の追加
   *
   * @param r CConvItem 追加摘要明細
   * @param flg boolean 表示フラグ
   */
  public void add(CConvItem r, boolean flg) {
    Lines.add(new CAcListHolder(r, flg));
    // Fires only for a visible holder; it was appended last, so its visible index is getSize()
    // minus 1.
    if (flg == DispFlg) {
      int iy = getSize() - 1;
      tellAdded(iy, iy); //登録する
    }
  }

  /**
   * 指定した要素の表示フラグ変更
   *
   * @param idx int 指定したインデックス
   * @param flg boolean 表示フラグ
   */
  public void setDispflg(int idx, boolean flg) {
    int ix, iy;
    for (iy = ix = 0; ix < Lines.size(); ix++) {
      if ( ( (CAcListHolder) Lines.get(ix)).DispFlg == DispFlg) { //表示フラグ確認
        // idx is a visible index; a flag that still matches sends a changed event, otherwise a
        // removed event at the item's former position; an out-of-range idx does nothing.
        if (iy == idx) { //インデックス確認
          ( (CAcListHolder) Lines.get(ix)).DispFlg = flg;
          if (flg == DispFlg) {
            tellChanged(iy, iy);
          } else {
            tellRemoved(iy, iy);
          }
          return;
        }
        iy++;
      }
    }
  }

  /**
   * コードに該当した摘要明細の表示フラグ変更
   *
   * @param cod String  摘要コード
   * @param flg boolean 表示フラグ
   * @return boolean 該当明細があれば true
   */
  public boolean setDispflg(String cod, boolean flg) {
    int ix;
    for (ix = 0; ix < Lines.size(); ix++) {
      // Checks every holder, hidden ones too, and the event carries ix, the position in Lines; cod
      // must not be null.
      if (cod.equals( ( (CAcListHolder) Lines.get(ix)).RefRec.ItemID)) { //コード確認
        ( (CAcListHolder) Lines.get(ix)).DispFlg = flg;
        tellChanged(ix, ix);
        return true;
      }
    }
    return false;
  }

  /**
   * 指定したインデックスの明細表示フラグ確認
   *
   * @param idx int インデックス
   * @return boolean 表示フラグ
   */
  public boolean getDispflg(int idx) {
    int ix, iy;
    for (iy = ix = 0; ix < Lines.size(); ix++) {
      if ( ( (CAcListHolder) Lines.get(ix)).DispFlg == DispFlg) { //表示フラグ確認
        if (iy == idx) { //インデックス確認
          // A holder found here already matches the model flag, so this returns that flag; an
          // out-of-range idx gives false.
          return ( (CAcListHolder) Lines.get(ix)).DispFlg;
        }
        iy++;
      }
    }
    return false;
  }

  public void addListDataListener(ListDataListener l) {
    Listeners.add(l);
  }

  public void removeListDataListener(ListDataListener l) {
    Listeners.remove(l);
  }

  private void tellAdded(int start, int end) {
    int cnt = Listeners.size();

    ListDataEvent evt = new ListDataEvent(this,
                                          ListDataEvent.INTERVAL_ADDED,
                                          start,
                                          end);
    // Listeners are called from the last registered to the first.
    for (int ix = cnt - 1; ix > -1; ix--) {
      ListDataListener ldl = (ListDataListener) Listeners.get(ix);
      ldl.intervalAdded(evt);
    }
  }

  private void tellRemoved(int start, int end) {
    int cnt = Listeners.size();
    ListDataEvent evt = new ListDataEvent(this,
                                          ListDataEvent.INTERVAL_REMOVED,
                                          start,
                                          end);
    for (int ix = cnt - 1; ix > -1; ix--) {
      ListDataListener ldl = (ListDataListener) Listeners.get(ix);
      ldl.intervalRemoved(evt);
    }
  }

  private void tellChanged(int start, int end) {
    int cnt = Listeners.size();

    ListDataEvent evt = new ListDataEvent(this,
                                          ListDataEvent.CONTENTS_CHANGED,
                                          start,
                                          end);
    for (int ix = cnt - 1; ix > -1; ix--) {
      ListDataListener ldl = (ListDataListener) Listeners.get(ix);
      ldl.contentsChanged(evt);
    }
  }

  /**
   * Holders in insertion order, both visible and hidden.
   */
  private Vector Lines = new Vector();
  private Vector Listeners = new Vector();
}
