/*
 * Command for fetching connectable companies; the constructor fills all five public fields from
 * its arguments in order and passes a fixed value to CActionCommand.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 接続可能企業情報データ取得のアクションコマンド
 *
 */
public class CActConnectableCorpsCom extends CActionCommand
{
	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = 1L;

	/** サービス種別 */
	public int m_ServiceType;  

	/** 所有者のAcoID */
	public String m_AcoID; 

	/** AcoID所有者のID */
	public String m_AcoUserID;

	/** アクセス区分 */
	public int m_AccessType;

	/** アクセス中の企業ID */
	public String m_KigyoID; 


	/**
	 * コンストラクタ
	 * @param svc
	 * @param own_aco
	 * @param own_user
	 * @param accessType
	 * @param kigyoID
	 */
	public CActConnectableCorpsCom( int svc, String own_aco, String own_user, int accessType, String kigyoID )
	{
		super(6291456);
		m_ServiceType = svc;
		m_AcoID = own_aco;
		m_AcoUserID = own_user;
		m_AccessType = accessType;
		m_KigyoID = kigyoID;
	}

	public String toString()
	{
		// The fields are appended as tab-separated "name = value" pairs after the superclass text,
		// and a null string field prints as "null".
		return super.toString() + "\t"
								+ "ServiceType = " + this.m_ServiceType + "\t"
								+ "AcoID = " + this.m_AcoID + "\t"
								+ "AcoUserID = " + this.m_AcoUserID + "\t"
								+ "AccessType = " + this.m_AccessType + "\t"
								+ "KigyoID = " + this.m_KigyoID;
	}
}
