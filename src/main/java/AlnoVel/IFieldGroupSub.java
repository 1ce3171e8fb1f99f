package AlnoVel;

import javax.swing.JComponent;

/**
 * 部品の追加を上位のCFieldGroupへ通知するコンテナのインターフェース
 */
public interface IFieldGroupSub {
	//部品が追加されたことを通知
	public void tellAdded(JComponent comp);
	//部品(配列)が追加されたことを通知
	public void tellAdded(JComponent[] comps);
	//配列部品の間隔を取得
	public int getInterval();
}
