/*
 * A reference popup list that re-sorts itself by the first typed character. Before each selection
 * update, the key type is chosen from that character, and the list model is rebuilt only when the
 * type changes.
 */
package AlnoVel;

import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefList;

import java.awt.Window;

/**
 * 入力された文字の種類に合わせて並び順(参照キー種別)を切り替える参照テーブルのポップアップリスト
 *
 * 数字は検索コード(1)、カナはカナキー(3)、英字はローマ字キー(6)、それ以外は表示名称(4)で並べる。
 */
public class CPopupRefSortList extends CPopupRefList {
    private CRefArray Master;
    private CDateRec Date;
    // 現在の参照キー種別
    private int Order = 4;

    public CPopupRefSortList(Window parent, CRefArray Master, CDateRec Date) {
        super(parent, Master, 4, Date);
        this.Master = Master;
        this.Date = Date;
    }

    /**
     * 並び順(参照キー種別)を設定する
     */
    public void setOrder(int order) {
        // Rebuilding only on a real change keeps the list from being recreated on every keystroke.
        if (order == Order) {
            return;
        }
        Order = order;
        MyRefList = new CRefList(Master, order, Date, AddCodeKey);
        MyList.setModel(MyRefList);
    }

    /**
     * 入力された文字に合わせて並び順を切り替えてから選択位置を設定する
     */
    protected void setIndex() {
        // Empty text, or IgnoreSetIndex being set, leaves the order as it is.
        if (!IgnoreSetIndex && MyText != null && MyText.getText().length() > 0) {
            setOrder(getOrder(MyText.getText().charAt(0)));
        }
        super.setIndex();
    }

    // 先頭の文字から参照キー種別を決める
    private static int getOrder(char c) {
        // ASCII and full-width digits both count, so '1' and '１' both give 1.
        if ((c >= '0' && c <= '9') || (c >= '０' && c <= '９')) {
            return 1;
        }
        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || (c >= 'Ａ' && c <= 'Ｚ') || (c >= 'ａ' && c <= 'ｚ')) {
            return 6;
        }
        // Half-width katakana, full-width katakana and hiragana; anything else, such as a kanji,
        // falls through to 4.
        if ((c >= 'ｦ' && c <= 'ﾟ') || (c >= 'ァ' && c <= 'ヶ') || (c >= 'ぁ' && c <= 'ゖ')) {
            return 3;
        }
        return 4;
    }
}
