/*
 * Payment completion command with read, cancel and add request codes. It carries completion
 * records and master selection conditions as public fields for the caller to fill.
 */
package AcData;

import CmData.CActionCommand;

import java.util.ArrayList;

public class CActShiharaiKanryoCom extends CActionCommand{


	private static final long serialVersionUID = 1L;

	//支払完了情報取得コマンド
	public static final int COM_READ = 1;

	//支払完了データ取消コマンド
	public static final int COM_TORIKESHI = 2;

	//支払完了データ新規追加コマンド
	public static final int COM_KANRYO = 3;

	public ArrayList<CShiharaiKanryoInfo> ShiharaiKakuteiData;

	//マスタ指定条件
	public CSelInfo SelInfo;


	public CActShiharaiKanryoCom(){
		super(83886080);
	}

}
