/*
 * A button that carries a three-state mode and shows a different single-character label for each
 * state, with an empty label in MODE_NONE. It copies its mode along with the attributes copied by
 * CAcButton. Each method in its IAcComponent block passes straight to CAcButton.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class CAcArrowButton extends CAcButton implements IAcComponent{
    private static final long serialVersionUID = 1L;
	public static final byte MODE_CLOSE = 0;
	public static final byte MODE_OPEN = 1;
	public static final byte MODE_NONE = -1;
	private byte mMode;

	public CAcArrowButton(){
		mMode = MODE_NONE;
		setModeNone();
	}
	public void setModeNone(){
		mMode = MODE_NONE;
		setText( "" );
	}
	/**
	 * Each setMode method assigns the mode and the label together, so getMode and the visible text
	 * stay in agreement.
	 */
	public void setModeClose(){
		mMode = MODE_CLOSE;
		setText( "\uff0b" );
	}
	public void setModeOpen(){
		mMode = MODE_OPEN;
		setText( "\uff0d" );
	}
	/**
	 * Returns MODE_CLOSE, MODE_OPEN or MODE_NONE; no other value is ever assigned.
	 */
	public byte getMode(){
		return mMode;
	}
	//外部コピー用
	protected void copyAttr( CAcArrowButton newButton ){
		super.copyAttr( newButton );
		// Assigned directly rather than through a setMode method, so the label text already set by
		// the superclass copy is kept.
		newButton.mMode = mMode;
	}
	//外部コピー用
	public JComponent copyMe(){
		// copyAttr carries over the label text and mMode, so the copy's mode matches its label.
		CAcArrowButton newButton = new CAcArrowButton();
		copyAttr( newButton );
		return newButton;
	}
	
	//===================================================================================================================
	//	IAcComponent メソッド群
	//===================================================================================================================
	//矢印キーで移動可能かを判断(移動可能な場合はtrueを返します)
	public boolean moveBy( KeyEvent e ){
		return super.moveBy( e );
	}
	
	//入力可能属性を取得(入力可能の場合はtrueを返します)
	public boolean getAcEditable(){
		return super.getAcEditable();
	}

	//入力可能属性を設定(入力可能の場合はtrueを設定します)
	public void setAcEditable( boolean acEdit ){
		super.setAcEditable( acEdit );
	}

	//フォーカススキップ属性を取得(スキップする場合はtrueを返します)
	public boolean getAcSkipFocus(){
		return super.getAcSkipFocus();
	}

	//フォーカススキップ属性を設定(スキップする場合はtrueを設定します)
	public void setAcSkipFocus( boolean acSkipFocus ){
		super.setAcSkipFocus( acSkipFocus );
	}
	
	//フォーカスリスナーを登録
	public void addAcFocusListener( FocusListener l ){
		super.addAcFocusListener( l );
	}
	//フォーカスリスナーを削除
	public void removeAcFocusListener( FocusListener l ){
		super.removeAcFocusListener( l );
	}
	
	//キーリスナーを登録
	public void addAcKeyListener( KeyListener l ){
		super.addAcKeyListener( l );
	}
	//キーリスナーを削除
	public void removeAcKeyListeners( KeyListener l ){
		super.removeAcKeyListeners( l );
	}
	
	//最終コンポーネントかを設定
	public void setEndFlg( boolean endFlg ){
		super.setEndFlg( endFlg );
	}
	//最終コンポーネントかを取得(最終コンポーネントの場合はtrueを返します)
	public boolean isEnd(){
		return super.isEnd();
	}
	//フォーカス設定を行う
	public void requestFocus(){
		super.requestFocus();
	}
	
	@Override
	public void setEnabled( boolean tf ){
		// CAcButton.setEnabled also sets the editable flag to the same value.
		super.setEnabled( tf );
	}
}
