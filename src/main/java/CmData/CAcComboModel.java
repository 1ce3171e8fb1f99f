/*
 * Combo box model base that stores the first-setting flag defined by IAcComboBoxModel, for
 * subclasses to read while the model is being filled.
 */
package CmData;

import AlnoVel.IAcComboBoxModel;

/**
 * CAcCombo 用のコンボボックスのモデル。モデルの設定中は FirstFlg が立ち、選択の変更を無視させる。
 */
public abstract class CAcComboModel extends CComboModel implements IAcComboBoxModel {

	/** モデルの設定中 */
	protected boolean FirstFlg = false;

	public void setFirstFlg(boolean bFirst) {
		FirstFlg = bFirst;
	}
}
