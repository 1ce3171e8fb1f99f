/*
 * Payment confirmation command with COM_READ and COM_WRITE request codes. The caller fills in the
 * scheduled payment records and the master selection conditions as public fields.
 */
package AcData;

import CmData.CActionCommand;

import java.util.ArrayList;

public class CActShiharaiKakuteiCom extends CActionCommand{


	private static final long serialVersionUID = 1L;


	//支払確定情報取得コマンド
	public static final int COM_READ = 1;

	//支払確定データ書き込みコマンド
	public static final int COM_WRITE = 2;

	public ArrayList<CShiharaiYoteiInfo> ShiharaiYoteiData;

	//マスタ指定条件
	public CSelInfo SelInfo;

	public CActShiharaiKakuteiCom(){
		super(67108864);
	}

}
