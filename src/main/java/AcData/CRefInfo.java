/*
 * Serializable value holder for reference server information: the master type, a basic ID and the
 * server's current time. toString prints all three fields.
 */
package AcData;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 照会サーバに関する情報
 */
public class CRefInfo implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	// マスタ種別
	public int MstType;
	// 基本ID
	public String  BasicID;
	// サーバの現在日時
	public Timestamp NowTime;
	@Override
	public String toString() {
		return "MstType="+MstType+" BasicID="+BasicID+" NowTime="+NowTime;
	}
}
