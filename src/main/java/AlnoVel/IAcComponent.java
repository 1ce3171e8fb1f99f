package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

/**
 * CFieldGroupで管理する入力部品の共通インターフェース
 */
public interface IAcComponent {
	//外部コピー用
	public JComponent copyMe();
	//矢印キーで移動可能かを判断(移動可能な場合はtrueを返します)
	public boolean moveBy(KeyEvent e);
	//入力可能属性を取得(入力可能の場合はtrueを返します)
	public boolean getAcEditable();
	//入力可能属性を設定(入力可能の場合はtrueを設定します)
	public void setAcEditable(boolean acEdit);
	//フォーカススキップ属性を取得(スキップする場合はtrueを返します)
	public boolean getAcSkipFocus();
	//フォーカススキップ属性を設定(スキップする場合はtrueを設定します)
	public void setAcSkipFocus(boolean acSkipFocus);
	//フォーカスリスナーを登録
	public void addAcFocusListener(FocusListener l);
	//フォーカスリスナーを削除
	public void removeAcFocusListener(FocusListener l);
	//キーリスナーを登録
	public void addAcKeyListener(KeyListener l);
	//キーリスナーを削除
	public void removeAcKeyListeners(KeyListener l);
	//最終コンポーネントかを取得(最終コンポーネントの場合はtrueを返します)
	public boolean isEnd();
	//フォーカス設定を行う
	public void requestFocus();
}
