/*
 * Journal entry frame that differs from CDenpyoKoekiShushiFrm only in its titles:
 * initCustomProperty runs the parent's setup first, then sets the heading label through
 * getLabelTitle and the window title to the budget income and expense display text.
 */
package SyreLia;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSelElement;

import java.util.ArrayList;
import java.util.Set;

public class CDenpyoYosanShushiFrm extends CDenpyoKoekiShushiFrm {

    /**
     * コンストラクタ
     *
     * @throws CAcInstanceException インスタンス生成失敗
     */
    public CDenpyoYosanShushiFrm() throws CAcInstanceException {
    }
    public CDenpyoYosanShushiFrm(Set<Long> denIndexSet, ArrayList<CSelElement> selElementArray) throws CAcException {
        super(denIndexSet, selElementArray);
    }
    /**
     * 初期化
     */
    protected void initCustomProperty() {
        super.initCustomProperty();

        lblTitle.setText(getLabelTitle("仕訳入力(予算収支表示)"));
        setTitle("仕訳入力(予算収支表示)");
    }
}
