package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;

public interface ICnvMLReaderItem {

	/**
	 * 伝票日付
	 * @return  伝票日付
	 * @throws CAcException  システムエラー
	 */
	public abstract String getDenDate() throws CAcException;


	/**
	 * 口座ID
	 * @return  口座ID
	 * @throws CAcException  システムエラー
	 */
	public abstract String getKouzaID() throws CAcException;


	/**
	 * 出入金種別
	 * @return  出入金種別
	 * @throws CAcException  システムエラー
	 */
	public abstract byte getPaymentType() throws CAcException;


	/**
	 * 摘要
	 * @return  摘要
	 * @throws CAcException  システムエラー
	 */
	public abstract String getTekiyo() throws CAcException;


	/**
	 * 金額
	 * @return  金額
	 * @throws CAcException  システムエラー
	 */
	public abstract String getKingaku() throws CAcException;


	/**
	 * 最終時刻
	 * @return  最終時刻
	 * @throws CAcException  システムエラー
	 */
	public abstract String getLastUpdTime() throws CAcException;

}
