/*
 * Income and expenditure trial command carrying one selection object; toString adds it only when
 * present.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 収支試算ｺﾏﾝﾄﾞｸﾗｽ
 */
public class CActShushiShisanCom extends CActionCommand {

	private static final long serialVersionUID = 1L;

	/** 選択データ */
	public CSelInfo SelInfo; 

	public CActShushiShisanCom() {
        // The base command receives Integer.MIN_VALUE as its ID.
        super(Integer.MIN_VALUE);
	}

	/**
	 * 文字列化
	 */
	public String toString() {
		if (this.SelInfo == null) {
			return super.toString();
		}
		return super.toString() + "\t" + "CSelInfo = " + this.SelInfo.toString();
	}

}//End Class: CActShushiShisanCom
