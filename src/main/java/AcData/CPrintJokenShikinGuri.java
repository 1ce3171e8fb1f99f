/*
 * Extends the base print conditions with a single display level, which is stored as a byte and
 * placed before the base text in toString.
 */
package AcData;

import CmData.CPrintJoken;

/**
 * 資金繰り表の印刷条件
 */
public class CPrintJokenShikinGuri extends CPrintJoken{
	
	/*-------------------------------------------------*/
	/*						関数    						        */
	/*-------------------------------------------------*/
	/**表示レベルを抽出条件欄用に文字列として連結して返す
	 * @return 表示レベルを抽出条件欄用に文字列として連結した文字列*/
	@Override
    public String toString(){
		return "表示ﾚﾍﾞﾙ = " + HyojiLevel + "\t" + super.toString();
	}
		
	/**表示レベルをセットします\n@param idx 番号 */
	public void setHyojiLevel(int idx){
		// The cast keeps only the low 8 bits: 300 is stored as 44 and 200 as -56, so callers
		// should pass values in -128..127.
		HyojiLevel = (byte)idx;
	}

	/**表示レベルを返します 
	 * @return 表示レベル */
	public int getHyojiLevel(){
		return (int)HyojiLevel;
	}

	/*-------------------------------------------------*/
	/*   						private変数  						*/
	/*-------------------------------------------------*/
	/**Serializableからの追加（バージョンが変わるたびに値を変えること） */
	private static final long serialVersionUID = 1L;

	/**表示レベル */
	public byte HyojiLevel;

}
