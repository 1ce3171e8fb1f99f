/*
 * Result holder for the connectable-company lookup: a raw Vector whose element type the code does
 * not check, plus two flags that start false.
 */
package AcData;

import CmData.CActionInfo;

import java.util.Vector;

/**
 * 接続可能企業情報データ取得のアクションクラス
 *
 */
public class CActConnectableCorpsActionInfo extends CActionInfo 
{

    /** serialVersionUID */
	private static final long serialVersionUID = 1L;

	public Vector m_ConnectableCorps; // 接続可能企業一覧

	/** 軽量読込みか否か */
	public boolean m_isLightRead = false;

	/** 企業数が多すぎるときtrue */
	public boolean m_TooManyKigyo = false;
}
