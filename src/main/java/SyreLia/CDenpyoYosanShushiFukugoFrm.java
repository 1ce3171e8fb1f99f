package SyreLia;

import AcData.CDenpyoRec;
import AcData.IDenpyoArray;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSelElement;

import java.util.ArrayList;
import java.util.Set;

/**
 * Keeps CDenpyoKoekiShushiFukugoFrm behaviour and changes only the window and label titles.
 */
public class CDenpyoYosanShushiFukugoFrm extends CDenpyoKoekiShushiFukugoFrm {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ
     * <BR>
     * @throws CAcInstanceException 生成失敗
     */
    public CDenpyoYosanShushiFukugoFrm() throws CAcInstanceException {
    }

    /**
     * コンストラクタ
     *
     * @param denIndexSet  伝票インデックスリスト
     * @param selElementArray 検索条件
     * @throws CAcException 生成失敗
     */
    public CDenpyoYosanShushiFukugoFrm(Set<Long> denIndexSet, ArrayList<CSelElement> selElementArray) throws CAcException {
        super(denIndexSet, selElementArray);
    }

    /**
     * コンストラクタ
     * <BR>
     *
     * @param denRec 仕訳伝票レコード
     * @param baseDenpyoArray  基本仕訳集合
     * @throws CAcException 生成失敗
     */
    public CDenpyoYosanShushiFukugoFrm(CDenpyoRec denRec, IDenpyoArray baseDenpyoArray) throws CAcException {
        // This two-argument constructor passes the slip record and base set straight to the
        // parent, with no resizer.
        super(denRec, baseDenpyoArray);
    }

    /**
     * 初期化
     */
    protected void initCustomProperty() {
        // The parent initialises first; the title lines after it must stay below so they override
        // the parent's titles.
        super.initCustomProperty();

        lblTitle.setText(getLabelTitle("仕訳伝票入力(予算収支表示)"));
        setTitle("仕訳伝票入力(予算収支表示)");
    }
}
