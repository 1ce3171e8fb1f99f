/*
 * A button that carries the focus, editing and end-of-sequence flags of IAcComponent. It can also
 * draw a small ascending or descending sort triangle on top of its normal painting. setSort or the
 * single setters give the triangle's colors, size and top-left position, and setSortFlg picks
 * which triangle paint adds, if any. copyMe builds a new button and copies this button's look and
 * flags onto it. setEnabled keeps the editable flag equal to the enabled state.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class CAcButton
extends CIMEButton
implements IAcComponent
{

	private static final long serialVersionUID = 1L;
	private boolean acEditable = true;					//編集可能属性
	private boolean acSkipFocus = false;					//フォーカススキップ属性
	private boolean acInformer = true;								//Informer適用属性
	public static final int SORT_NO = 0;             //ソート無し
	public static final int SORT_SHOJUN = 1;         //昇順
	public static final int SORT_KOUJUN = 2;         //降順
	private Color Edge1, Edge2, Fill;//縁2種類、中心部の色
	private int TriSize;                             //サイズ
	private int X, Y;                                //表示位置
	private int sortFlg = SORT_NO;                   //ソートのフラグ
	private boolean EndFlg = false;                  //最終コンポーネントかどうかのフラグ
	//外部コピー用
	protected void copyAttr( CAcButton newButton ){
        newButton.setSize ( this.getSize() );			//サイズセット
        newButton.setDefaultCapable( false );			//デフォルトボタンは選択不可とする
        newButton.setFont( this.getFont() );           //フォントセット
        newButton.setHorizontalAlignment( this.getHorizontalAlignment() );	//テキスト位置セット
        newButton.setMargin( this.getMargin() );
		newButton.acEditable = this.getAcEditable();			//Editable属性セット
		newButton.acSkipFocus = this.getAcSkipFocus();			//acSkipFocus属性セット
		newButton.acInformer = this.getAcInformer();            //acInformer属性セット
		newButton.setVisible( this.isVisible() );		//可視属性セット
		newButton.setEndFlg( EndFlg );           //最終コンポーネント属性セット
		newButton.setToolTipText( this.getToolTipText() );
		newButton.setBackground( this.getBackground() );
		newButton.setText( this.getText() );
		newButton.setBorder( this.getBorder() );
		newButton.setOpaque( this.isOpaque() );
	}

	//InformerがcreateAddを行うかの属性取得
	public boolean getAcInformer(){
		return acInformer;
	}
	//InformerがcreateAddを行うかの属性の設定
	public void setAcInformer( boolean flg ){
		acInformer = flg;
	}

    //描画情報セットの作成
	public void setSort(Color e1, Color e2, Color f, int size, int x, int y){
		Edge1 = e1; Edge2 = e2; Fill = f;
		TriSize = size; X = x; Y = y;
	}
	public void setSortEdge1(Color e1){ Edge1 = e1; }
	public void setSortEdge2(Color e2){ Edge2 = e2; }
	public void setSortFill (Color f ){ Fill  = f;  }
	public void setSortTriSize(int s ){ TriSize = s;}
	public void setSortX(int x){ X = x; }
	public void setSortY(int y){ Y = y; }

    //ソートフラグの設定
	public void setSortFlg(int s){ sortFlg = s; }
	//描画
	public void paint(Graphics g){
		super.paint(g);

        //パラメータセットの状態により三角描画
		switch( sortFlg ){
			case SORT_SHOJUN://昇順三角の描画
				drawUpArrow(g, X, Y); break;
			case SORT_KOUJUN://降順三角の描画
				drawDownArrow(g, X, Y); break;
		}
	}
	//降順描画
	private void drawDownArrow(Graphics g, int x, int y){
		int i, j, k;

		g.setColor(Edge1);
		g.drawLine(x, y, x+TriSize-1, y);
		g.drawLine(x, y+1, x+TriSize-3, y+1);
		g.setColor(Edge2);
		g.drawLine(x+TriSize-2, y+1, x+TriSize-1, y+1);
		i = x+1; j = y+2; k = TriSize-6;
		while(j+1 < y + TriSize){
			g.setColor(Edge1);
			g.drawLine(i, j  , i+1, j);
			g.drawLine(i, j+1, i+1, j+1);
			if(0 < k){
				g.setColor(Fill);
				g.drawLine(i+2, j  , i+1+k, j);
				g.drawLine(i+2, j+1, i+1+k, j+1);
			}
			g.setColor(Edge2);
			g.drawLine(i+k+2, j  , i+k+3, j  );
			g.drawLine(i+k+2, j+1, i+k+3, j+1);
			i++; j+=2; k-=2;
		}
		g.setColor(Edge1);
		g.drawLine(x+TriSize/2, y+TriSize-1, x+TriSize/2, y+TriSize-1);
	}
	//昇順描画
	private void drawUpArrow(Graphics g, int x, int y){
		int i, j, k;
		g.setColor(Edge1);
		i = x+TriSize/2;
		g.drawLine(i, y, i, y);
		i--; j = y+1; k = 0;
		while(j+3 < y+TriSize){
			g.setColor(Edge1);
			g.drawLine(i, j  , i+1, j);
			g.drawLine(i, j+1, i+1, j+1);
			if(0 < k){
				g.setColor(Fill);
				g.drawLine(i+2, j  , i+1+k, j);
				g.drawLine(i+2, j+1, i+1+k, j+1);
			}
			g.setColor(Edge2);
			g.drawLine(i+k+2, j  , i+k+3, j  );
			g.drawLine(i+k+2, j+1, i+k+3, j+1);
			i--; j+=2; k+=2;
		}
		g.setColor(Edge1);
		g.drawLine(x, y+TriSize-3, x+1, y+TriSize-3);
		g.setColor(Edge2);
		g.drawLine(x+2, y+TriSize-2, x+TriSize-1, y+TriSize-2);
		g.drawLine(x, y+TriSize-1, x+TriSize, y+TriSize-1);
	}

	//外部コピー用
	public JComponent copyMe(){
		CAcButton newButton = new CAcButton();
		copyAttr( newButton );
		return newButton;
	}

	//===================================================================================================================
	//	IAcComponent メソッド群
	//===================================================================================================================
	//矢印キーで移動可能かを判断(移動可能な場合はtrueを返します)
	public boolean moveBy( KeyEvent e ){
		// True for any of the four arrow keys, whatever the button's state; all other keys give
		// false.
		boolean ret = false;
		if( e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT
				|| e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN ){
			ret = true;
		}
		return ret;
	}

	//入力可能属性を取得(入力可能の場合はtrueを返します)
	public boolean getAcEditable(){
		return acEditable;
	}

	//入力可能属性を設定(入力可能の場合はtrueを設定します)
	public void setAcEditable( boolean acEdit ){
		acEditable = acEdit;
	}

	//フォーカススキップ属性を取得(スキップする場合はtrueを返します)
	public boolean getAcSkipFocus(){
		return acSkipFocus;
	}

	//フォーカススキップ属性を設定(スキップする場合はtrueを設定します)
	public void setAcSkipFocus( boolean acSkipFocus ){
		this.acSkipFocus = acSkipFocus;
	}
	//フォーカスリスナーを登録
	public void addAcFocusListener( FocusListener l ){
		this.addFocusListener( l );
	}
	//フォーカスリスナーを削除
	public void removeAcFocusListener( FocusListener l ){
		this.removeFocusListener( l );
	}

	//キーリスナーを登録
	public void addAcKeyListener( KeyListener l ){
		this.addKeyListener( l );
	}
	//キーリスナーを削除
	public void removeAcKeyListeners( KeyListener l ){
		this.removeKeyListener( l );
	}
	//最終コンポーネントかを設定
	public void setEndFlg( boolean endFlg ){
		EndFlg = endFlg;
	}
	//最終コンポーネントかを取得(最終コンポーネントの場合はtrueを返します)
	public boolean isEnd(){
		return EndFlg;
	}

	@Override
	public void setEnabled( boolean tf ){
		// The editable flag is set from the same value as the Swing enabled state, so after this
		// call the two agree.
		setAcEditable( tf );
		super.setEnabled( tf );
	}


}
