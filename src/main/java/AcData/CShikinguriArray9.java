/*
 * Presents a CShikinguriDatas grid as a table of rows and columns. Rows become definition indices:
 * a negative row goes through Def.getDefIndex, and any other row through the table chosen by
 * setMode. Columns are shifted by Def.getJitsuDefSize to reach month slots. InnerState collects
 * one bit from set and one from setMode, and reads and writes need both bits. Every edit updates
 * the manual flag and then asks the definition to recalculate.
 */
package AcData;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CDateRec;

  public class CShikinguriArray9 extends CCatchException{

    private int[] DefIndexTable=null;

    private CDateRec BaseDate=null;

    /**
     * The bits are IS_SET=1 and IS_SETMODE=2, so IS_OK=3 is reached only after both set and
     * setMode have run, in either order.
     */
    private int InnerState;
    private static final int IS_INIT=0;
    private static final int IS_SET=IS_INIT+1;
    private static final int IS_SETMODE=IS_INIT+2;
    private static final int IS_OK=IS_INIT+3;


    private CShikinguriDatas  Datas=null;
    private CShikinguriDef9 Def;


    /**
     * The field InnerState starts at 0, so after set() it holds IS_SET. setMode is still needed
     * before values can be read.
     */
    public CShikinguriArray9(CShikinguriDatas aDatas,CShikinguriDef9 aDef){
        set(aDatas);
        Def=aDef;
    }

    public CShikinguriArray9(CShikinguriDef9 aDef){
        Datas=null;
        BaseDate=null;
        Def=aDef;
        InnerState=IS_INIT;
    }

    /**
     * A null argument throws a NullPointerException here, because YoteiDate is read straight away.
     * Column 0 is the first day of that date's month.
     */
    public void set(CShikinguriDatas aDatas){
      Datas=aDatas;
      //列番号0の初期化
      BaseDate=new CDateRec(Datas.YoteiDate.getYear(),Datas.YoteiDate.getMonth(),1);
      InnerState|=IS_SET;

    }
    public CShikinguriDatas getWriteData(){
        return Datas;
    }
    /**
     * 表モードの設定
     * @param SyukeiMode int
     * @param Mode int
     */
    public void setMode(int SyukeiMode,int Mode) throws CAcException{
        try{
            // The table holds one definition index for each non-negative row, and its length is
            // the row count.
            DefIndexTable=Def.getDefIndexTable(SyukeiMode,Mode);
            InnerState|=IS_SETMODE;
        }catch(Exception ex){
          throw catchException(ex, "setMode");
        }
    }

    //表領域の行数
    public int getRowSize() throws CAcException{
        // With only set() called, the state is 1, which is below 2, so this prints a stack trace
        // and returns -1 instead of a size.
        if(InnerState<IS_SETMODE){
            Thread.dumpStack();
            return -1;
        }
        try{
            return DefIndexTable.length;    
        }catch(Exception ex){
            throw catchException(ex, "getRowSize");
        }
    }
    //実績の列数
    public int getJitsuSize() throws CAcException{
        if(InnerState<IS_INIT)
                {
                   Thread.dumpStack();
                   return -1;
                }

            try{
                // Any failure while reading the count, including a missing Datas, is rethrown
                // through catchException.
                return Datas.getJitsuSize();
            }catch(Exception ex){
                throw catchException(ex, "getJitsuSize");
            }

    }
    
    /**
     * A non-negative index past the end of DefIndexTable throws an out-of-bounds error, which the
     * public callers wrap.
     */
    private int getDefIndex(int arriyIndex)
    {
        if (arriyIndex<0)
        	return Def.getDefIndex(arriyIndex);
        else
        	return DefIndexTable[arriyIndex];
    }

    /**
     * For example, if getJitsuDefSize returns 6, column 0 maps to month slot 6.
     */
    private int getTsukiIndex(int column){
        return column+Def.getJitsuDefSize();
    }
    public String getRowTitle(int row) throws CAcException{
        if(InnerState<IS_SETMODE){
            Thread.dumpStack();
            return null;
        }
        try{
          return Def.getRowTitle(getDefIndex(row));
        }catch(Exception ex){
            throw catchException(ex, "getRowTitle");
        }
    }

    //表の列見出しで呼び出し
    public String getColumnTitle(int column) throws CAcException{
        if(InnerState<IS_INIT){
                       Thread.dumpStack();
                       return null;
        }
        try{
            // The title is the base month moved forward by column months, so column 2 names the
            // month two after the data's month.
            CDateRec Rec = BaseDate.add(0,column,0);
            return Rec.getYear()+"年"+Rec.getMonth()+"月";
        }catch(Exception ex){
            throw catchException(ex, "getColumnTitle");
        }
    }

    public long getValue(int column,int row) throws CAcException{
        // Both bits are required. If only one was set, this returns -1, which cannot be told apart
        // from a stored -1.
        if(((InnerState)&IS_OK)!=IS_OK){
                       Thread.dumpStack();
                       return -1;
        }
        try{
            return Datas.getValue(getTsukiIndex(column),getDefIndex(row));
            }catch(Exception ex){
                throw catchException(ex, "getValue");
            }
    }


    public int getAttr(int column,int row) throws CAcException{
        if(((InnerState)&IS_OK)!=IS_OK){
                       Thread.dumpStack();
                       return -1;
        }
        int Result=0;
        try{
			// A negative column gets 0 before any row lookup, so a bad row is never reported for
			// it.
			if(column<0)
				return 0;
			int defIndex=getDefIndex(row);
            Result=Def.getInputType(defIndex);
            // Input type 0 marks a row that cannot be entered, and its manual flag is ignored.
            if(Result==0)
            {
                return 0;//入力行ではない
            }//end of if	
            if(Datas.getAttr(getTsukiIndex(column), defIndex))	
            {
                // Bit 2 means entered by hand. For example, type 1 with the flag set gives 3.
                Result |= 2;
            }//end of if
      }catch(Exception ex){
          throw catchException(ex, "getAttr");
      }
      return Result ;
    }

    public void setValue(int column,int row,long Value) throws CAcException{
        if(((InnerState)&IS_OK)!=IS_OK){
                       Thread.dumpStack();
                       return;
        }

        try{
            int defIdx = getDefIndex(row);//定数配列インデックス
            int tsukiIdx = getTsukiIndex(column);//月配列インデックス
            // Only rows of input type 1 take a value. Writes to other rows are dropped without
            // error, and neither the flag nor a recalculation is triggered.
            if(Def.getInputType(defIdx)==1)
            {
            	Datas.setValue(tsukiIdx, defIdx, Value);
            	setMyAttr(tsukiIdx,defIdx,true);
            }//end of if
        }catch(Exception ex){
            throw catchException(ex, "setValue");
        }
    }
    public void setAttr(int column,int row,int what) throws CAcException{
        if(((InnerState)&IS_OK)!=IS_OK){
            Thread.dumpStack();
            return;
        }
        try{
            boolean newF;
            // Only bit 2 of what counts, so 3 sets the flag and 1 clears it. Unlike setValue,
            // there is no input-type check.
            newF=(what&2)!=0;
            int defIndex=getDefIndex(row);
            setMyAttr(getTsukiIndex(column),defIndex,newF);
        }catch(Exception ex)
        {
              throw catchException(ex, "setAttr");
        }
    }

    private void setMyAttr(int tsukiIdx,int defIndex,boolean newF) throws CAcException
    {
        try{
            // The flag is written before the recalculation, so calcAfterInput sees the new state.
            // If Def is not a CShikinYoteiDef, the cast failure is wrapped like any other error.
            Datas.setAttr(tsukiIdx,defIndex,newF);
            ((CShikinYoteiDef)Def).calcAfterInput(Datas, tsukiIdx,defIndex);
        }catch(Exception ex)
        {
          throw catchException(ex, "setMyAttr");
        }
    }

}//end of class
