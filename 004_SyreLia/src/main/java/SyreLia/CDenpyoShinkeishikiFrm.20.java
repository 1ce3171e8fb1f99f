package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A ledger-entry frame that lays out a single row of filter fields above a master list table. The
 * fields cover account, sub-account, department and counterpart for each side, plus tax class,
 * summary, amount and tax. mDspMode decides which of them are shown and how wide they are, and a
 * popup list keeps the table's selected cell in step with its own selection.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {

    // 表示モード
    int mDspMode = readMyDspMode();

//-----------------------------------------<<・会計側利用項目・>>

    // テーブルの各セルに対応するオブジェクト（行ごとのリスト）
    List<List<JTableColumnObject>> tableObjectListList = new ArrayList<>();
    
    // マスタ一覧テーブルとスクロールパネル
    JTable tableMst = new JTable(tableModel);
    /**
     * The scroll pane wraps tableMst, and keyEvent pages this pane's vertical scrollbar.
     */
    JScrollPane  scrollpaneMstArea = new JScrollPane(tableMst);

    // 絞り込み欄　借方 
    CAcRefText txtSquKariKamoku = new CAcRefText(true);
    CAcRefText txtSquKariHKamoku = new CAcRefText();
    CAcRefText txtSquKariBumon = new CAcRefText();
    /**
     * When isTorihikiZanKanri() is true this is a plain reference field, otherwise a
     * CAcTekiyoText(1); the call runs during field initialization, so it must give its answer
     * while the instance is still being built.
     */
    CAcRefText txtSquKariTorihiki = (isTorihikiZanKanri())? new CAcRefText(): new CAcTekiyoText(1);
    // 絞り込み欄　貸方
    CAcRefText txtSquKashiKamoku = new CAcRefText(true);
    CAcRefText txtSquKashiHKamoku = new CAcRefText();
    CAcRefText txtSquKashiBumon = new CAcRefText();
    /**
     * The credit-side counterpart field is chosen by the same test as the debit side, so both
     * sides always hold the same kind of field.
     */
    CAcRefText txtSquKashiTorihiki = (isTorihikiZanKanri())? new CAcRefText(): new CAcTekiyoText(1);
    // 絞り込み欄　その他
    CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);
    CAcRefText txtSquZeikbn = new CAcRefText();
    CAcKingakuText txtSquKingaku = new CAcKingakuText();
    CAcKingakuText txtSquShohizei = new CAcKingakuText();

    //
    // リサイザにコンポーネント情報を登録する
    //
    protected void resetComponentInfo(Component comp) {
        // Registration happens only when a resizer exists; with a null resizer the component is
        // left out and nothing is thrown.
        if (resizer != null) {
            // ComponentInfo is an inner class of CResizer, so it has to be created through the
            // resizer instance that will own it.
            CResizer.ComponentInfo info = resizer.new ComponentInfo(comp);
            resizer.addComponentInfo(info);
        }
    }

    //
    // 表示モードに応じて絞り込み欄の表示・サイズ・位置を設定する
    //
    protected void setVisibleByModeForSqueeze() {
        // 個別に定義する幅
        int nSquKariKamoku = 0;
        // Every width starts at 0, so a field the current mode does not show ends up sized 0 wide;
        // a mode outside 1 to 5 leaves all these widths at 0.
        int nSquKariHKamoku = 0;
        int nSquKariBumon = 0;
        int nSquKariTorihiki = 0;
        int nSquZeikbn = 0;
        int nSquTekiyo = 0;

        // 各テキストフィールドの左側の位置
        int nSquKariKamokuLeft = 160;
        // Left positions are chained, with each one equal to the previous field's left plus that
        // field's width, so changing one width shifts every field after it.
        int nSquKariHKamokuLeft = 0;
        int nSquKariBumonLeft = 0;
        int nSquKariTorihikiLeft = 0;
        int nSquKashiKamokuLeft = 0;
        int nSquKashiHKamokuLeft = 0;
        int nSquKashiBumonLeft = 0;
        int nSquKashiTorihikiLeft = 0;
        int nSquZeikbnLeft = 0;

        //  表示するものを指定
        boolean showHKamoku = false;
        boolean showBumon = false;
        boolean showTorihiki = false;

        //  補助科目・部門・取引先の表示・非表示の組み合わせごとに設定する

        //　★１）何もなし。-----------------------------------------------
        if (mDspMode == 1) {
            // 　＜理由＞非表示項目なし
            nSquKariKamoku   = 102;

            // Mode 1 worked numbers: credit account left = 160 + 102 = 262, tax class left = 262 +
            // 102 = 364.
            nSquKariHKamoku  = 0;
            nSquKariBumon    = 0;
            nSquKariTorihiki = 0;


            // Ｘ位置
            nSquKashiKamokuLeft   = nSquKariKamokuLeft   + nSquKariKamoku;
            // The credit account reuses the debit account width, because both sides always share
            // the same widths.
            nSquZeikbnLeft        = nSquKashiKamokuLeft  + nSquKariKamoku;

            // 摘要とのバランス
            nSquZeikbn  = 74;

            // The summary width is set per mode so that, in every mode, the row's last field ends
            // at the same x of 981 before the common offset of 20.
            nSquTekiyo = 345;

        //　★２）補助科目のみ追加。---------------------------------------
        } else if (mDspMode == 2) {

            // Mode 2 worked numbers: debit sub-account at 262, credit account at 364, credit
            // sub-account at 466, tax class at 568.
            showHKamoku = true;

            // 基準とする幅
            nSquKariKamoku   = 102;
            nSquKariHKamoku  = 102;
            nSquZeikbn       = 74;


            // Ｘ位置
            nSquKariHKamokuLeft   = nSquKariKamokuLeft   + nSquKariKamoku;
            nSquKashiKamokuLeft   = nSquKariHKamokuLeft  + nSquKariHKamoku;
            nSquKashiHKamokuLeft  = nSquKashiKamokuLeft  + nSquKariKamoku;
            nSquZeikbnLeft        = nSquKashiHKamokuLeft + nSquKariHKamoku;

            // 摘要とのバランス
            nSquTekiyo = 141;

        // ★３）補助科目・部門を追加。------------------------------------
        } else if (mDspMode == 3) {

            // Mode 3 worked numbers: sub-account at 262, department at 316, credit account at 370,
            // credit sub-account at 472, credit department at 526, tax class at 580.
            showHKamoku = true;
            showBumon = true;

            // 基準とする幅
            nSquKariKamoku  = 102;
            nSquKariHKamoku = 54;
            nSquKariBumon   = 54;
            nSquZeikbn      = 58;

            // Ｘ位置
            nSquKariHKamokuLeft   = nSquKariKamokuLeft   + nSquKariKamoku;
            nSquKariBumonLeft     = nSquKariHKamokuLeft  + nSquKariHKamoku;
            nSquKashiKamokuLeft   = nSquKariBumonLeft    + nSquKariBumon;
            nSquKashiHKamokuLeft  = nSquKashiKamokuLeft  + nSquKariKamoku;
            nSquKashiBumonLeft    = nSquKashiHKamokuLeft + nSquKariHKamoku;
            nSquZeikbnLeft        = nSquKashiBumonLeft   + nSquKariBumon;

            // 摘要とのバランス
            nSquTekiyo = 145;

        // ★４）補助科目・取引先を追加。----------------------------------
        } else if (mDspMode == 4) {

            // Mode 4 uses the same widths as mode 3, with counterpart in place of department, so
            // every x matches mode 3.
            showHKamoku    = true;
            showTorihiki = true;

            // 基準とする幅
            nSquKariKamoku   = 102;
            nSquKariHKamoku  = 54;
            nSquKariTorihiki = 54;
            nSquZeikbn       = 58;

            // Ｘ位置
            nSquKariHKamokuLeft    = nSquKariKamokuLeft     + nSquKariKamoku;
            nSquKariTorihikiLeft   = nSquKariHKamokuLeft    + nSquKariHKamoku;
            nSquKashiKamokuLeft    = nSquKariTorihikiLeft   + nSquKariTorihiki;
            nSquKashiHKamokuLeft   = nSquKashiKamokuLeft    + nSquKariKamoku;
            nSquKashiTorihikiLeft  = nSquKashiHKamokuLeft   + nSquKariHKamoku;
            nSquZeikbnLeft         = nSquKashiTorihikiLeft  + nSquKariTorihiki;

            // 摘要とのバランス
            nSquTekiyo = 145;

        // ★５）補助科目・部門・取引先を追加。----------------------------
        } else if (mDspMode == 5) {

            // Mode 5 worked numbers: sub-account at 238, department at 284, counterpart at 330,
            // credit account at 376, then 454, 500 and 546 for the credit side, and tax class at
            // 592.
            showHKamoku    = true;
            showBumon      = true;
            showTorihiki   = true;

            // 基準とする幅
            nSquKariKamoku   = 78;
            nSquKariHKamoku  = 46;
            nSquKariBumon    = 46;
            nSquKariTorihiki = 46;
            nSquZeikbn       = 42;

            // Ｘ位置
            nSquKariHKamokuLeft   = nSquKariKamokuLeft   + nSquKariKamoku;
            nSquKariBumonLeft     = nSquKariHKamokuLeft  + nSquKariHKamoku;
            nSquKariTorihikiLeft  = nSquKariBumonLeft    + nSquKariBumon;
            nSquKashiKamokuLeft   = nSquKariTorihikiLeft + nSquKariTorihiki;
            nSquKashiHKamokuLeft  = nSquKashiKamokuLeft  + nSquKariKamoku;
            nSquKashiBumonLeft    = nSquKashiHKamokuLeft + nSquKariHKamoku;
            nSquKashiTorihikiLeft = nSquKashiBumonLeft   + nSquKariBumon;
            nSquZeikbnLeft        = nSquKashiTorihikiLeft+ nSquKariTorihiki;

            // 摘要とのバランス
            nSquTekiyo = 149;
        }

        // Hidden fields still get a size and location below; their width of 0 and left of 0 simply
        // place them at x 20 with no extent.
        txtSquKariHKamoku.setVisible(showHKamoku);
        txtSquKashiHKamoku.setVisible(showHKamoku);
        txtSquKariBumon.setVisible(showBumon);
        txtSquKashiBumon.setVisible(showBumon);
        txtSquKariTorihiki.setVisible(showTorihiki);
        txtSquKashiTorihiki.setVisible(showTorihiki);

        // 行の高さ
        int nHeight = 20;

        // The amount and tax fields are a fixed 99 wide in every mode, so only the summary width
        // absorbs the difference between modes.
        int nSquKingaku = 99;
        int nSquShohizei = 99;

        // The credit fields take the debit widths, which keeps the two sides symmetric.
        txtSquKariKamoku.setSize(nSquKariKamoku, nHeight + 1);
        txtSquKashiKamoku.setSize(nSquKariKamoku, nHeight + 1);
        txtSquKariHKamoku.setSize(nSquKariHKamoku, nHeight + 1);
        txtSquKashiHKamoku.setSize(nSquKariHKamoku, nHeight + 1);
        txtSquKariBumon.setSize(nSquKariBumon, nHeight + 1);
        txtSquKashiBumon.setSize(nSquKariBumon, nHeight + 1);
        txtSquKariTorihiki.setSize(nSquKariTorihiki, nHeight + 1);
        txtSquKashiTorihiki.setSize(nSquKariTorihiki, nHeight + 1);
        txtSquZeikbn.setSize(nSquZeikbn, nHeight + 1);
        txtSquTekiyo.setSize(nSquTekiyo, nHeight + 1);
        txtSquKingaku.setSize(nSquKingaku, nHeight + 1);
        txtSquShohizei.setSize(nSquShohizei, nHeight + 1);

        // ★金額・消費税・摘要の位置
        int nSquKingakuLeft  = nSquZeikbnLeft + nSquZeikbn;
        int nSquShohizeiLeft = nSquKingakuLeft + nSquKingaku;
        int nSquTekiyoLeft = nSquShohizeiLeft + nSquShohizei;

        // Every field sits at y 0, so the filter area is a single row.
        int nSquTop = 0;

        // The same offset of 20 is added to every left, so the computed positions are relative and
        // the whole row shifts together.
        txtSquKariKamoku.setLocation(nSquKariKamokuLeft+20, nSquTop);
        txtSquKashiKamoku.setLocation(nSquKashiKamokuLeft+20, nSquTop);
        txtSquKariHKamoku.setLocation(nSquKariHKamokuLeft+20, nSquTop);
        txtSquKashiHKamoku.setLocation(nSquKashiHKamokuLeft+20, nSquTop);
        txtSquKariBumon.setLocation(nSquKariBumonLeft+20, nSquTop);
        txtSquKashiBumon.setLocation(nSquKashiBumonLeft+20, nSquTop);
        txtSquKariTorihiki.setLocation(nSquKariTorihikiLeft+20, nSquTop);
        txtSquKashiTorihiki.setLocation(nSquKashiTorihikiLeft+20, nSquTop);
        txtSquZeikbn.setLocation(nSquZeikbnLeft+20, nSquTop);
        txtSquTekiyo.setLocation(nSquTekiyoLeft+20, nSquTop);
        txtSquKingaku.setLocation(nSquKingakuLeft+20, nSquTop);
        txtSquShohizei.setLocation(nSquShohizeiLeft+20, nSquTop);

        // Registration with the resizer comes last, after every field has its mode-specific size
        // and position.
        resetComponentInfo(txtSquKariKamoku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKashiKamoku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKariHKamoku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKashiHKamoku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKariBumon, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKashiBumon, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKariTorihiki, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKashiTorihiki, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquZeikbn, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquTekiyo, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquKingaku, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtSquShohizei, CAcConstant.FONT_MIDDLE);
    }

    //
    // PageUp/PageDownでマスタ一覧を縦スクロールする
    //
    protected void keyEvent(KeyEvent evt) {
        // Page Up and Page Down move the scrollbar by 50 units. JScrollBar.setValue keeps the
        // value within the scrollbar's range, so paging past the top or bottom stops there, and
        // any other key leaves it unchanged.
        JScrollBar scroll = scrollpaneMstArea.getVerticalScrollBar();
        int nNowVal = scroll.getValue();

        if (evt.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            scroll.setValue(nNowVal-50);
            scrollpaneMstArea.setVerticalScrollBar(scroll);
        } else if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            scroll.setValue(nNowVal+50);
            scrollpaneMstArea.setVerticalScrollBar(scroll);
        }
    }

    /**
     * テーブルのセルに表示するオブジェクト
     */
    protected static class JTableColumnObject {
        /**
         * 対象の参照テキスト
         */
        protected static CAcRefText targetRef;

        /**
         * ＩＤ等
         */
        protected String id;

        /**
         * 表示する名称
         */
        protected String meisho;

        /**
         * 対応する参照レコード
         */
        protected CRefRec refRec;

        /**
         * コンストラクタ
         */
        public JTableColumnObject(String id, String meisyo,
                CRefRec refRec) {
            // id may be null; toString then shows the name alone.
            this.id = id;
            this.meisho = meisyo;
            this.refRec = refRec;
        }

        /**
         * IDを取得する
         */
        public String getId() {
            return id;
        }

        /**
         * 名称を取得する
         */
        public String getMeisyo() {
            return meisho;
        }

        /**
         * 参照レコードを取得する
         */
        public CRefRec getRefRec() {
            return refRec;
        }

        /**
         * IDがあればＩＤ、名称の順で、なければ名称のみを返す
         */
        @Override
        public String toString() {
            // JTable's default renderer shows a cell object through toString, so this is the text
            // each cell displays: the id passed through CSjis.LeftPad with width 8, then a space
            // and the name.
            String str;
            if (id == null) {
                str = meisho;
            } else {
                str = CSjis.LeftPad(id, 8) + " " + meisho;
            }
            return str;
        }
    }

    /**
     * 選択中の項目をマスタ一覧テーブル上でも選択するポップアップリスト。
     * クラスのメンバー変数にアクセスするため、個別で定義。
     */
    protected class CActionPopupRefSortList extends CPopupRefSortList {
        /**
         * Being a non-static inner class, it can reach the enclosing frame's tableObjectListList
         * and tableMst.
         */
        public CActionPopupRefSortList(Window parent, CRefArray refArray, CDateRec nengetsu) {
            super(parent, refArray, nengetsu);
        }

        /**
         * 選択位置に合わせてテーブルの選択を更新する
         */
        @Override
        protected void setIndex() {
            // The superclass runs first, so MyList's selection is already updated when its index
            // is read.
            super.setIndex();
            hiliteTextArea(MyList.getSelectedIndex());
        }

        /**
         * 上下キーでの移動先に合わせてテーブルの選択を更新する
         */
        @Override
        protected void MyList_keyPressed(KeyEvent evt) {
            super.MyList_keyPressed(evt);

            // After the superclass handles the key, the index is shifted one step in the key's
            // direction to target the row the key moves to. A shift past either end is dropped by
            // hiliteTextArea; for example, Up at index 0 gives -1 and no cell is selected.
            int nIndex = MyList.getSelectedIndex();

            if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                nIndex++;
            }

            if (evt.getKeyCode() == KeyEvent.VK_UP) {
                nIndex--;
            }

            hiliteTextArea(nIndex);
        }

        /**
         * 指定位置のレコードに対応するセルをテーブル上で選択する
         */
        protected void hiliteTextArea(int index) {
            // An index outside MyRefList leaves the table selection untouched.
            if ((index < 0) || (MyRefList.getSize() <= index)) {
                return;
            }

            CRefRec refRec = MyRefList.get(index);
            int row = -1;
            int col = -1;
            // A row-by-row linear scan compares each cell's record with CRefRec.equals. The first
            // match in row-major order wins, and the bBreak flag carries the inner break out to
            // the outer loop.
            for (int i = 0; i < tableObjectListList.size(); i++) {
                List<JTableColumnObject> rowList = tableObjectListList.get(i);
                boolean bBreak = false;
                for (int j = 0; j < rowList.size(); j++) {
                    JTableColumnObject colObj = rowList.get(j);
                    if (refRec.equals(colObj.getRefRec())) {
                        row = i;
                        col = j;
                        bBreak = true;
                        break;
                    }
                }
                if (bBreak) {
                    break;
                }
            }

            // When no cell holds the record, the table's current selection stays as it was.
            if (row != -1 && col != -1) {
                tableMst.changeSelection(row, col, false, false);
            }
        }

        /**
         * Searches backwards for the cntPlaces-th occurrence, with the first search starting at
         * fromIndex and each later one looking strictly before the previous match. Example:
         * "a-b-c-d", "-", fromIndex 5, count 2 finds 5 and then 3, and returns 3. It returns -1 if
         * there are too few occurrences; a count of 0 returns fromIndex plus the sought length.
         */
        protected int lastIndexOf (String meisho, String soughtValue, int fromIndex, int cntPlaces) {
            int nLocation = fromIndex + soughtValue.length();
            for (int i = 0; i < cntPlaces; i++) {
                int tmp = meisho.lastIndexOf(soughtValue, nLocation - soughtValue.length());
                if (tmp < 0) {
                    return -1;
                }
                nLocation = tmp;
            }
            return nLocation;
        }

        /**
         * Searches forwards the same way, with the first search starting at fromIndex and each
         * later one starting just after the previous match. Example: "a-b-c-d", "-", fromIndex 0,
         * count 2 finds 1 and then 3, and returns 3. It returns -1 if there are too few
         * occurrences; a count of 0 returns fromIndex minus the sought length.
         */
        protected int indexOf (String value, String soughtValue, int fromIndex, int cntPlaces) {
            int nLocation = fromIndex  - soughtValue.length();
            for (int i = 0; i < cntPlaces; i++) {
                int tmp = value.indexOf(soughtValue, nLocation + soughtValue.length());
                if (tmp < 0) {
                    return -1;
                }
                nLocation = tmp;
            }
            return nLocation;
        }

        /*
         * sElement中のsRegの出現数をかえす。
         */
        protected int countStr(String sElement, String sReg) {
            // Counts non-overlapping matches, because the search resumes just past each match. For
            // example, "aaaa" with "aa" counts 2, and an empty sElement returns 0 without
            // searching.
            int nIdx = 0;
            int nCount = 0;
            while (nIdx < sElement.length()) {
                nIdx = sElement.indexOf(sReg, nIdx);
                if (nIdx < 0) {
                    break;
                }
                nCount++;
                nIdx = nIdx + sReg.length();
            }
            return nCount;
        }
    }
}
