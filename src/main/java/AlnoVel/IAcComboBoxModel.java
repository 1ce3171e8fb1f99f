package AlnoVel;

import javax.swing.ComboBoxModel;

/**
 * CAcComboに設定するモデル(モデル設定中は初期フラグが立つ)
 */
@SuppressWarnings("rawtypes")
public interface IAcComboBoxModel extends ComboBoxModel {
	//初期設定中かを設定
	public void setFirstFlg(boolean bFirst);
}
