package GalbeVex;

import java.util.Objects;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * <p>Title: ACCOUNTS4L</p>ListModel 拡張クラス
 * <p>Description: 摘要明細のリスト管理メカニズムです。
 * JListオブジェクトからの要求に応じ摘要明細リスト保管情報を返します。
 * </p>
 *
 */
public class CTekiyoListModel
    implements ListModel {
  public CTekiyoListModel() {
  }

  /**
   * Items are kept by reference in array order. A null r throws NullPointerException.
   */
  public CTekiyoListModel(CConvItem[] r) {
    for (int i = 0; i < r.length; i++) {
      Lines.add(r[i]);
    }
  }

  /**
   * リストの要素数を取得
   *
   * @return リストの要素数
   */
  public int getSize() {
    return (Lines.size());
  }

  /**
   * リスト要素データ提供
   *
   * @param idx int Vectorのインデックス
   * @return CConvItem インデックスに該当した摘要明細
   */
  public Object getElementAt(int idx) {
    int iy,iz;
    // Gives the same result as Lines.get(idx) within range, but a negative or too large idx yields
    // null instead of throwing.
    for (iz = iy = 0; iy < Lines.size(); iy++){
      if (iz == idx){
        return Lines.get(iy);
      }
      iz++;
    }
    return null;
  }

  /**
   * Index of the first item whose ItemID equals r's, with two null IDs matching, or -1 when none.
   * r must not be null.
   */
  public int getIndex(CConvItem r) {
    int ix, iy;
    for (iy=ix = 0; ix < Lines.size(); ix++) {
      if (Objects.equals(r.ItemID, ( (CConvItem) Lines.get(ix)).ItemID)) {
        return iy;
      }
      iy++;
    }
    return -1;
  }

  /**
   * コードＩＤが何処にいるのか
   *
   * @param r String ＩＤ
   * @return int　Vectorのインデックス
   */
  public int getIndex(String r) {
    int ix, iy;
    for (iy=ix = 0; ix < Lines.size(); ix++) {
      if (Objects.equals(r, ( (CConvItem) Lines.get(ix)).ItemID)) {
        return iy;
      }
      iy++;
    }
    return -1;
  }

  /**
   * 要素の追加
   *
   * @param r CConvItem 追加摘要明細
   */
  public void add(CConvItem r) {
    Lines.add(r);
    int iy = Lines.size() - 1;
    tellAdded(iy,iy); //登録する
  }

  /**
   * インデックスで要素を挿入
   *
   * @param idx int インデックス
   * @param r CConvItem 追加摘要明細
   */
  public void add(int idx,CConvItem r){
    // Vector.add(int, Object) throws ArrayIndexOutOfBoundsException when idx is negative or above
    // the size, before any listener is told.
    Lines.add(idx,r);
    int iy = idx;
    tellAdded(iy,iy); //登録する
  }

  /**
   * コードＩＤで指定した要素の削除
   * @param id String 指定したコードＩＤ
   * @return boolean 成功すれば true,失敗 false
   */
  public boolean remove(String id){
    int ix;
    for (ix=0; ix < Lines.size(); ix++) {
      // Only the first item with this ID is removed, and id must not be null. False means nothing
      // changed and no event was sent.
      if (id.equals( ( (CConvItem) Lines.get(ix)).ItemID)) { //コード確認
        Lines.remove(Lines.get(ix));
        tellRemoved(ix,ix); //登録する
        return true;
      }
    }
    return false;
  }


  /**
  * インデックスで指定した要素の削除
  *
  * @param iy int インデックス
  */
  public void remove(int iy){
    // An out-of-range iy throws from Vector.remove before any listener is told.
    Lines.remove(iy);
    tellRemoved(iy,iy);
  }
  /**
   * リスナーの追加
   *
   * @param l ListDataListener リスナー
   */
  public void addListDataListener(ListDataListener l) {
    Listeners.add(l);
  }

  /**
   * リスナーの削除
   *
   * @param l ListDataListener リスナー
   */
  public void removeListDataListener(ListDataListener l) {
    Listeners.remove(l);
  }

  /**
   * リスナーに新要素を追加通達する
   *
   * @param start int 開始位置
   * @param end int 終了位置
   */
  private void tellAdded(int start, int end) {
    int cnt = Listeners.size();
    ListDataEvent evt = new ListDataEvent(this,
                                          ListDataEvent.INTERVAL_ADDED,
                                          start,
                                          end);
    // Listeners are called last-added first, and one event object is shared by all of them.
    for (int ix = cnt - 1; ix > -1; ix--) {
      ListDataListener ldl = (ListDataListener) Listeners.get(ix);
      ldl.intervalAdded(evt);
    }
  }

  /**
   * リスナーに要素削除を通達する
   *
   * @param start int 開始位置
   * @param end int 終了位置
   */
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

  /**
   * リスナーに要素訂正を通達する
   *
   * @param start int 開始位置
   * @param end int 終了位置
   */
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

  private Vector Lines = new Vector();
  private Vector Listeners = new Vector();
}
