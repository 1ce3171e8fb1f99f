/*
 * Popup list backed by a CRefList model built from a reference master, a category value and a
 * date, in place of a plain item array. It overrides the matching, sizing and lookups of
 * CPopupList to read that model: a typed prefix is located by CRefList.indexOf, and lookups by ID
 * or display name scan the model in order and return the first hit or null.
 */
package AlnoVel;

import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefList;
import CmData.CRefRec;

import java.awt.Window;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * 参照テーブルによって構成されるポップアップリスト
 *
 *
 */
public class CPopupRefList extends CPopupList {
    protected CRefList MyRefList;
    /**
     * Copy of the find_code flag that is also passed to CRefList.
     */
    protected boolean AddCodeKey = false;
    public CPopupRefList(Window parent, CRefArray Master, int kubun, CDateRec Date) {
        // Defaults find_code to true.
        this(parent, Master, kubun, Date, true);
    }

    public CPopupRefList(Window parent, CRefArray Master, int kubun, CDateRec Date, boolean find_code) {
        super(parent);
        AddCodeKey = find_code;
        MyRefList = new CRefList(Master, kubun, Date, find_code);
        // The model drives what the list shows, and MyItem stays null, so every base method that
        // reads MyItem is overridden here.
        MyList.setModel(MyRefList);
        /* 通常の ComboBox#insertItemAt() と同様、
         * プロトタイプ値を設定してパフォーマンスのアップを図る */
        MyList.setPrototypeCellValue("12345678901234567890");
    }
    protected CPopupRefList(Window parent, JScrollPane scrollPane, JList list) {
        super(parent, scrollPane, list);
    }

    protected CPopupRefList(Window parent) {
        super(parent);
    }
    protected int indexOf(String text, int length) {
        int index = MyRefList.indexOf(text);
        // No match falls back to row 0, as in the base class; the length argument is not used.
        if (index < 0) {
            return 0;
        } else {
            return index;
        }
    }
    protected void setSize() {
        super.setSize(MyRefList.getSize());
    }
    public Object getElementAt() {
        int index = MyList.getSelectedIndex();
        // A -1 or out-of-range selection gives null.
        if(index < 0 || index >= MyRefList.getSize() ){
            return null;
        }
        return MyRefList.get(MyList.getSelectedIndex());
    }
    public Object getElementAt(String ID) {
        int index = -1;
        int count = MyRefList.getSize();
        for (int i = 0; i < count; i++) {
            CRefRec crr = MyRefList.get(i);
            if (crr.ID.equals(ID)) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            return MyRefList.get(index);
        }
        return null;
    }
    public Object getElementAtByHyojiMeisho(String hyojimeisho) {
    	// The null check covers the protected constructors, which do not create MyRefList.
    	if (MyRefList == null) {
    		return null;
    	}
        int index = -1;
        int count = MyRefList.getSize();
        for (int i = 0; i < count; i++) {
            CRefRec crr = MyRefList.get(i);
            if (crr.HyojiMeisho.equals(hyojimeisho)) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            return MyRefList.get(index);
        }
        return null;
    }

}
