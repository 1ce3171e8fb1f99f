/*
 * Keeps at most one button in a set of Swing buttons selected. add registers one shared listener
 * on each button. When a button fires an action, the listener deselects the previously selected
 * button and selects the clicked one. Index records the selected position, and -1 means none is
 * selected.
 */
package AlnoVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;

//-------------------------------------------------------------
// 自作ボタングループ（ JToggleButtonなど、同じクラスのボタンを
// 押下の排他制御を施す。）
//-------------------------------------------------------------
public class CButtonGroup{

	//==============================
	// メンバー変数
	//==============================
	private Vector 			vector_buttons = new Vector(); 	//ボタン格納
	/**
	 * Position in vector_buttons of the selected button, or -1 for none.
	 */
	private int 						Index = -1;							//選択中インデックス
    private ActionListener 	action;									//アクションリスナ
    
	//==============================
	// コンストラクタ
	//==============================
	public CButtonGroup(){
		super();
		// 初期化処理
		init();
	}
	
	//==================================
	// 初期化処理（作成/アクションリスナー登録）
	//==================================
 	private void init(){

 		action = new ActionListener(){

 			//アクション処理イベント
			public void actionPerformed(ActionEvent e) {
				
				//選択時処理
				button_actionPerformed(e);
				
			}
	 	};
 			
	}
	
 	//======================================
 	// ボタン追加（ボタン,選択しているか否か）
 	//======================================
 	public void add(AbstractButton btn, boolean selcnt){
 			
 		//ボタンリストに追加
 		if (btn == null){
 			return;
 		}
		vector_buttons.add(btn);
		
		//Trueの場合（ボタン追加した時点で選択）は、選択するのが一つだけであること
		if (selcnt == true && Index == -1){
			Index = vector_buttons.indexOf(btn);
			btn.setSelected(true);
		}else{
			btn.setSelected(false);
		}
		
		//アクションリスナ登録
		btn.addActionListener(action);

 	}	
 	
	//============================================
 	// ボタンを選択した場合、選択中のIndexを保持
 	//============================================
	private void button_actionPerformed(ActionEvent e){

		Object clickbtn = e.getSource();
		
		//選択中ボタンがあり、選択中ボタンとクリックしたボタンが異なる場合
		if(Index != -1){
			// The old button is deselected only when a different button was clicked; clicking the
			// selected button again must leave it on.
			if (Index != vector_buttons.indexOf(clickbtn)){
				//一度選択を解除する
				((AbstractButton)vector_buttons.elementAt(Index)).setSelected(false);
			}
		}

		//選択したボタンインデックスを格納
		Index = vector_buttons.indexOf(clickbtn);
		
		//選択
		((AbstractButton)vector_buttons.elementAt(Index)).setSelected(true);
		return;		
	}

	//==============================================
	// 選択しているボタンをObjectとして取得
	//==============================================
	public Object getButton(){
		
		Object obj = null;
		
		//チェック
		if (Index != -1){
			obj = vector_buttons.elementAt(Index);
		}
		
		return obj;
	}
	
	//==============================================
	// 選択している行インデックスを返す
	//==============================================
	public int getIndex(){
		return Index;
	}

	//==========================================
	// 選択状態にする
	//==========================================
	public void setSelected(int index){

		//現在選択中ボタンを初期化
		int dt = vector_buttons.size();	//ベクター配列サイズ
		// An index outside 0..size-1 matches no button, so every button ends up deselected.
		for (int i=0; i < dt; i++){
			if (i == index){
				((AbstractButton)vector_buttons.elementAt(i)).setSelected(true);
				Index = i;
			}else{
				((AbstractButton)vector_buttons.elementAt(i)).setSelected(false);
			}
		}
		return;
	}

	//==========================================
	// 選択状態にする（第一引数 ＝ ボタン）
	//==========================================
	public void setSelected(AbstractButton btn){

		//現在選択中ボタンを初期化
		int dt = vector_buttons.size();	//ベクター配列サイズ
		for (int i=0; i < dt; i++){
			// Buttons are matched with equals, so passing a button that is not in the group
			// deselects all of them.
			if (vector_buttons.get(i).equals(btn) ){
				btn.setSelected(true);
				Index = i;
			}else{
				((AbstractButton)vector_buttons.elementAt(i)).setSelected(false);
			}
		}
		return;
	}

	//==============================================
	// 選択状態をクリア
	//==============================================
	public void clearSelection(){
		// Only the stored index is reset, and the buttons keep their selected state. getButton
		// returns null after this.
		Index = -1;
	}

}
