/*
 * A check box that carries its own editable, skip-focus and end-of-input flags alongside Swing's
 * state, so code working through IAcComponent can query them. On construction it adds the focus
 * listener returned by CFieldGroup.getIMEFocusListener. copyMe builds a new instance and copies
 * display attributes and flags onto it, and setEnabled keeps acEditable equal to the enabled
 * state.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * カスタマイズチェックボックスクラス
 */
public class CAcCheckBox extends JCheckBox implements IAcComponent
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
     * 入力終了判定フラグ
     */
    private boolean EndFlg;

    // コンストラクター
    public CAcCheckBox()
    {
        super();

        acEditable = true;
        acSkipFocus = false;
        EndFlg = false;

        // Every instance, copies included, gets this listener from its constructor, so copyAttr
        // has no need to copy it.
        this.addFocusListener(CFieldGroup.getIMEFocusListener());
    }

    /**
     * オブジェクトの属性をコピー
     * @param com CAcCheckBox
     */
    protected void copyAttr(CAcCheckBox com)
    {
        // Copies appearance and flags onto com; the selected state and any listeners added after
        // construction are not copied.
        com.setSize(this.getSize());
        com.setFont(this.getFont());
        com.setHorizontalAlignment(this.getHorizontalAlignment());
        com.setMargin(this.getMargin());
        // The flags are written straight to the fields, so the copy's Swing enabled state stays as
        // constructed (enabled) even when acEditable is false.
        com.acEditable = this.getAcEditable();
        com.acSkipFocus = this.getAcSkipFocus();
        com.setVisible(this.isVisible());
        com.setBorderPaintedFlat(this.isBorderPaintedFlat());
        com.setBorderPainted(this.isBorderPainted());
        com.setBorder(this.getBorder());
        com.setBackground(this.getBackground());
        // Reads EndFlg directly, which is the same value isEnd() returns.
        com.setEndFlg(EndFlg);
        com.setToolTipText(this.getToolTipText());
        com.setOpaque(this.isOpaque());
    }

    /**
     * 部品がどんな風にコピーされるべきかを司る
     * @return JComponent
     */
    @Override
    public JComponent copyMe()
    {
        CAcCheckBox createdComponent = new CAcCheckBox();
        copyAttr(createdComponent);

        return createdComponent;
    }

    /**
     * キー押下時処理
     * @return カーソルキーの場合true
     */
    @Override
    public boolean moveBy(KeyEvent e)
    {
        //カーソルキー
        if (e.getKeyCode() == KeyEvent.VK_LEFT
                || e.getKeyCode() == KeyEvent.VK_RIGHT
                || e.getKeyCode() == KeyEvent.VK_UP
                || e.getKeyCode() == KeyEvent.VK_DOWN
                ) 
        {
            // Only the four arrow keys give true; every other key, including Tab and Enter, gives
            // false.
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
    public void removeAcKeyListeners(KeyListener l){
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
     * return EndFlg 入力終了フラグ
     */
    @Override
    public boolean isEnd()
    {
        return EndFlg;
    }
    
    /**
     *活性・非活性変更の動作を上書き
     *  IAcComponent のアクセサ setAcEditable と連動させる
     * @param enabled 設定する値
     */
	@Override
	public void setEnabled(boolean enabled) {
		// acEditable is set before the superclass call; calling setAcEditable on its own changes
		// only the flag, not Swing's enabled state.
		setAcEditable(enabled);
		super.setEnabled(enabled);
	}
    
}
