package AcEjbMake;

import AcData.CEjbAcActionDirect;
import AcData.CEjbEasyDirect;
import AcData.CEjbMstTableDirect;
import AcData.CEjbRenkeiDirect;
import AcData.CEjbTrgTableDirect;

import CmData.CAcException;

/**
 * 会計サーバのEJBを生成する（直接コール用のオブジェクトを返す）
 */
public class CEjbAcCreater {

	/**
	 * @param code 51:アクション 52:マスタテーブル 54:トランザクションテーブル 56:外部データ連携 57:かんたん入力
	 * @param dbNo DB番号
	 * @param pgId プログラムID
	 * @return EJB（直接コール用）
	 */
	public static Object create(int code, int dbNo, int pgId) throws CAcException {
		switch (code) {
			case 51:
				return new CEjbAcActionDirect();
			case 52:
				return new CEjbMstTableDirect();
			case 54:
				return new CEjbTrgTableDirect();
			case 56:
				return new CEjbRenkeiDirect();
			case 57:
				return new CEjbEasyDirect();
			default:
				throw new CAcException(4194339, "EJB code " + code, "CEjbAcCreater.create");
		}
	}
}
