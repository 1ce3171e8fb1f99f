/*
 * Records whether a start date applies for one system type; instances sort by SysType alone, and
 * clone() returns a new object that shares the same StartDate reference.
 */
package GalbeVex;

import CmData.CDateRec;

import java.io.Serializable;

//  システム種別ごとの開始日の定義情報を保持します。

public class CStartDateDef
    implements Serializable, Cloneable, Comparable
{
	private static final long serialVersionUID = 1L;		//Serializable用識別子
	
	public int SysType;
	public CDateRec StartDate;
	public boolean isYuko;
	
	public CStartDateDef(){}
	public CStartDateDef( int systemtype)
	{
	    SysType = systemtype;
	}
	
	public Object clone()
    //  各メンバのコピーを作成
    {
        CStartDateDef sdd = new CStartDateDef();
        sdd.SysType = SysType;
        sdd.StartDate = StartDate;
        sdd.isYuko = isYuko;

        return sdd;
    }

    public int compareTo(Object o)
    {
        CStartDateDef arg = (CStartDateDef)o;
        return SysType - arg.SysType;
    }

}
