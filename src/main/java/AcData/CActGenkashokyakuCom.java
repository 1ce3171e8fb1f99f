/*
 * Command for the 減価償却 screen carrying CSelInfo selection data and a display year string, plus int
 * constants 1 and 2 for execute and cancel.
 */
package AcData;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 * 減価償却画面用のサーバアクセスで使用するクラス
 *
 */
public class CActGenkashokyakuCom extends CActionCommand implements Serializable {

	/**
	 * シリアルバージョンＩＤ定数
	 */
	private static final long serialVersionUID = 1L;
	
	public CSelInfo				mSelInfo;
	public String 				HyojiNendo3;				// 表示年度
	
	/** 減価償却実行コマンド */
	public static final int COM_EXECUTE_GENKASHOKYAKU = 1;
	/** 取消コマンド */
	public static final int COM_EXECUTE_TORIKESHI = 2;

	public CActGenkashokyakuCom() {

		super( 15728640 );
	}
}
