/*
 * Command for the year-end carry-forward run. It carries the fiscal year to display, a
 * check-skipping flag that defaults to true, and a fixed-asset carry choice that the constructor
 * sets and getCreateKoteishisan reads back.
 */
package AcData;

import CmData.CActionCommand;

import java.io.Serializable;

public class CActNenjiCom extends CActionCommand implements Serializable
{
	private static final long serialVersionUID = 1L;

   /**
    * The three request values are 1, 2 and 4, each a distinct bit.
    */
   public static final int COM_EXECUTE              = 1;   // チェック後に繰越処理
   public static final int COM_EXECUTE_DELETECHECK  = 2;   // 当期登録データ削除チェックを行う
   public static final int COM_EXECUTE_JYOYOCHECK   = 4;   // 剰余金チェックを行う

    // 年度の表示
    public String	HyojiNendo3;

    public boolean SkipGenkaShokyakuCheck = true;

    // 固定資産のデータを繰り越すか
    private boolean createKoteishisan = false;

	public CActNenjiCom(boolean createKoteishisan)
	{
		super(393216);
		this.createKoteishisan = createKoteishisan;
	}

	@Override
	public String toString()
	{
		return	super.toString() +
				"\t" + "HyojiNendo3 = " + this.HyojiNendo3;
	}

	public boolean getCreateKoteishisan()
	{
		return this.createKoteishisan;
	}

}
