/*
 * Cash-flow table command. The constructor sets the year and month, and the caller fills in the
 * table data and display level afterwards. toString reports year, month and level.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 資金繰り表ｺﾏﾝﾄﾞｸﾗｽ
 */
public class CActShikinguriCom extends CActionCommand 
{
    /** シリアルバーションUID */
    private static final long serialVersionUID = 1L;
    
    public static final int COM_READ  = 1;  // データを読み込む
    public static final int COM_WRITE = 2;  // データを書き込む
    public static final int COM_PRINT = 3;  // データを印刷する
        
    /** 会計年度 */
    public int Nen;
    /** 会計月 */
    public int Tsuki;
    
    /** 資金繰り表データ */
    public CShikinguriDatas ShikinguriDatas;
    
    /** 表示レベル */
    public int HyojiLevel;
     
    /**
     * 資金繰り表ｺﾏﾝﾄﾞのコンストラクタ
     * @param Nen 会計年度         
     * @param Tsuki 会計月
     */
    public CActShikinguriCom( int Nen, int Tsuki )
    {
        super( 524288 );
        this.Nen    = Nen;
        this.Tsuki  = Tsuki;        
    }
    
    /**
     * 文字列化
     */
    public String toString()
    {
        // The table data is left out of the string.
        return
            super.toString() + "\t" +
            "Nen = " + this.Nen + "\t" +
            "Tsuki = " + this.Tsuki + "\t" +
            "HyojiLevel = " + this.HyojiLevel;
    }
    
}// End class: CActShikinguriCom
