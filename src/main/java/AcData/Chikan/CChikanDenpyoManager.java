/*
 * Keeps an ordered list of replacement items and applies them to one voucher in the order they
 * were added.
 */
package AcData.Chikan;

import AcData.CDenpyoRec;

import CmData.CAcException;

import java.util.Vector;

/**
 * 伝票置換処理援助クラス：置換項目管理クラス
 */
public class CChikanDenpyoManager {
  private static final long serialVersionUID = 1L;

  private Vector ChikanElements = new Vector(); //IChikanDenpyoItemの配列

  public int size() {
    return ChikanElements.size();
  }

  public IChikanDenpyoItem get(int idx) {
    return (IChikanDenpyoItem)ChikanElements.get(idx);
  }

  public boolean add(IChikanDenpyoItem element) {
    return ChikanElements.add(element);
  }

  public boolean Chikan(CDenpyoRec rec) throws CAcException {
    int size = ChikanElements.size();
    for (int i = 0; i < size; i++) {
      // Stops at the first item that changes nothing and returns false; changes already made by
      // earlier items stay on rec.
      if (!get(i).Chikan(rec))
        return false;
    }
    return true;
  }
}
