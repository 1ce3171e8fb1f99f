/*
 * A combo box with the same editable, skip-focus and end-of-input flags as the other IAcComponent
 * parts, plus a byProgram flag. byProgram is true while code, rather than the user, changes the
 * selection or model, so listeners fired during those calls can tell the two apart. When
 * acEditable is false, the F4 key is dropped before normal key handling. copyMe makes an empty
 * combo carrying over only some display attributes and the flags.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * カスタマイズコンボボックスクラス
 */
public class CAcCombo extends JComboBox implements IAcComponent
{

    private static final long serialVersionUID = 1L;

    /**
     * 活性の有無
     */
    private boolean acEditable;

    /**
     * フォーカス移動可否
     */
    private boolean acSkipFocus;

    /**
     * プログラム変更フラグ
     */
    protected boolean byProgram;

    /**
     * 入力終了フラグ
     */
    private boolean EndFlg;

    /**
     * コンストラクター
     */
    public CAcCombo()
    {
        super();

        acEditable = true;
        acSkipFocus = false;
        // Both constructors set the same defaults; keep them in step when adding a field.
        byProgram = false;
        EndFlg = false;

        this.addFocusListener(CFieldGroup.getIMEFocusListener());
    }

    /**
     * コンストラクター
     * @param items Object[]
     */
    public CAcCombo(Object[] items)
    {
        // The items go into the model that JComboBox builds from the array.
        super(items);

        acEditable = true;
        acSkipFocus = false;
        byProgram = false;
        EndFlg = false;

        this.addFocusListener(CFieldGroup.getIMEFocusListener());
    }

    /**
     * プログラム変更フラグを取得
     * @return byProgram
     */
    public boolean getByProgram()
    {
        return byProgram;
    }

    /**
     * プログラム変更フラグを設定
     * @param bln プログラム変更フラグ
     */
    public void setByProgram(boolean bln)
    {
        byProgram = bln;
    }

    /**
     * アイテムの選択を設定
     * @param anObject Object
     */
    public void acSetSelectedItem(Object anObject)
    {
        // Listeners that the superclass notifies during the selection change see byProgram as
        // true; it is set back to false afterwards.
        byProgram = true;
        super.setSelectedItem(anObject);
        byProgram = false;
    }

    /**
     * アイテムインデックスの選択を設定
     * @param anIndex int
     */
    public void acSetSelectedIndex(int anIndex)
    {
        // An index of -1 clears the selection; JComboBox rejects indices below -1 or at or above
        // the item count.
        byProgram = true;
        super.setSelectedIndex(anIndex);
        byProgram = false;
    }

    /**
     * モデルを設定
     * @param aModel ComboBoxModel
     */
    public void setModel(ComboBoxModel aModel)
    {
        // JComboBox's own constructors call setModel, so this override already runs inside
        // super(), before the constructor bodies above set the fields, and it must not depend on
        // them. For an IAcComboBoxModel, the first flag is raised only for the duration of
        // super.setModel.
        byProgram = true;
        if (aModel instanceof IAcComboBoxModel)
        {
            ((IAcComboBoxModel) aModel).setFirstFlg(true);
        }
        super.setModel(aModel);

        if (aModel instanceof IAcComboBoxModel)
        {
            ((IAcComboBoxModel) aModel).setFirstFlg(false);
        }
        byProgram = false;
    }

    /**
     * キーイベント処理
     * @param e KeyEvent
     */
    public void processKeyEvent(KeyEvent e)
    {
        // 非活性時はF4キーを無視する
        if (e.getKeyCode() == KeyEvent.VK_F4)
        {
            // While the combo is not editable, F4 is dropped on both press and release, so neither
            // key listeners nor key bindings see it; all other keys pass through.
            if (this.getAcEditable() == false)
            {
                return;
            }
        }

        super.processKeyEvent(e);
    }

    /**
     * オブジェクトの属性をコピー
     * @param com CAcCombo
     */
    protected void copyAttr(CAcCombo com)
    {
        // Only size, font, alignment, visibility and the flags are copied; the items, the
        // selection and byProgram are not, so the copy starts with the empty model of the no-arg
        // constructor.
        com.setSize(this.getSize());
        com.setFont(this.getFont());
        com.setAlignmentX(this.getAlignmentX());
        com.setAlignmentY(this.getAlignmentY());
        com.acEditable = this.getAcEditable();
        com.acSkipFocus = this.getAcSkipFocus();
        com.setVisible(this.isVisible());
        com.setEndFlg(this.EndFlg);
    }

    /**
     * 部品コピー
     * @return createdComponent JComponent
     */
    @Override
    public JComponent copyMe()
    {
        CAcCombo createdComponent = new CAcCombo();
        copyAttr(createdComponent);

        return createdComponent;
    }

    /**
     * キー押下時処理
     * @param e KeyEvent
     * @return boolean
     */
    @Override
    public boolean moveBy(KeyEvent e)
    {
        //左右カーソルキー
        if (e.getKeyCode() == KeyEvent.VK_LEFT
                || e.getKeyCode() == KeyEvent.VK_RIGHT
                ) 
        {
            // Only left and right count here; up and down are left to the combo box.
            return true;
        }
        return false;
    }

    /**
     * 活性設定を取得
     * @return acEditable
     */
    @Override
    public boolean getAcEditable()
    {
        return acEditable;
    }

    /**
     * 活性設定
     * @param acEdit 設定状態
     */
    @Override
    public void setAcEditable(boolean acEdit)
    {
        acEditable = acEdit;
    }

    /**
     * フォーカス遷移可否を取得
     * @return boolean
     */
    @Override
    public boolean getAcSkipFocus()
    {
        return acSkipFocus;
    }

    /**
     * フォーカス遷移可否を設定
     * @param bln フォーカス遷移可否状態
     */
    @Override
    public void setAcSkipFocus(boolean bln)
    {
        acSkipFocus = bln;
    }

    /**
     * フォーカスリスナー登録
     * @param l フォーカスリスナー
     */
    @Override
    public void addAcFocusListener(FocusListener l)
    {
        addFocusListener(l);
    }

    /**
     * フォーカスリスナー削除
     * @param l FocusListener
     */
    @Override
    public void removeAcFocusListener(FocusListener l)
    {
        removeFocusListener(l);
    }

    /**
     * キーリスナー登録
     * @param l KeyListener
     */
    @Override
    public void addAcKeyListener(KeyListener l)
    {
        addKeyListener(l);
    }

    /**
     * キーリスナー削除
     * @param l KeyListener
     */
    @Override
    public void removeAcKeyListeners(KeyListener l)
    {
        removeKeyListener(l);
    }

    /**
     * 入力終了フラグ設定
     * @param blnEndFlg 入力終了フラグ
     */
    public void setEndFlg(boolean blnEndFlg)
    {
        EndFlg = blnEndFlg;
    }

    /**
     * 入力終了フラグ参照
     * @return EndFlg 入力終了フラグ
     */
    @Override
    public boolean isEnd()
    {
        return EndFlg;
    }

    /**
     *活性・非活性変更の動作を上書き 
     *  IAcComponent のアクセサ setAcEditable と連動させる
     */
	@Override
	public void setEnabled(boolean enabled) {
		// Keeps acEditable equal to Swing's enabled state; setAcEditable on its own changes only
		// the flag.
		setAcEditable(enabled);
		super.setEnabled(enabled);
	}
}
