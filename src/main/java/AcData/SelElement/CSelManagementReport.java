/*
 * Holds the conditions of an analysis report: a department-aggregation mode flag and up to two
 * segment indexes, where -1 marks an index as unset. It adds no SQL condition, since getSqlString
 * returns an empty string. writeXmlContents saves the three fields after the base class contents.
 * onReadXmlContents restores them one named element at a time, letting the base class claim each
 * element first.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * <p>分析レポートの条件</p>
 *
 */
public class CSelManagementReport extends CSelElement {

	private static final long serialVersionUID = 1L;

    // 集計部門
    private boolean SumBumonMode = true;

    // 分析ＳＥＧ、Ｎｏ（１つ目）
    private int SegmentIndex1 = -1;

    // 分析ＳＥＧ、Ｎｏ（２つ目）
    private int SegmentIndex2 = -1;

	public CSelManagementReport() {
		super(51);
	}

    /**
     * 集計部門モードの設定と取得
     */
    public void setSumBumonMode(boolean sumBumonMode) {
        SumBumonMode = sumBumonMode;
    }
    public boolean getSumBumonMode() {
        return SumBumonMode;
    }


    /**
     * 分析セグメントのインデックスの設定と取得
     */
    public void setSegmentIndex(int segmentIndex1) {
        // Choosing a single index resets the second one to -1, so getSegmentIndexes then returns a
        // one-element array.
        this.SegmentIndex1 = segmentIndex1;
        SegmentIndex2 = -1;
    }
    public void setSegmentIndex(int segmentIndex1 ,int segmentIndex2 ) {
        this.SegmentIndex1 = segmentIndex1;
        this.SegmentIndex2 = segmentIndex2;
    }
    public int[] getSegmentIndexes() {
        // The second index decides the length: both unset gives null, and only the first set gives
        // {first}. A second index of 0 or more gives {first, second}, even when the first is -1.
        if(SegmentIndex2 < 0){
            if(SegmentIndex1 < 0){
                return null;
            }else{
                int[] ret = {SegmentIndex1};
                return ret;
            }
        }else{
            int[] ret = {SegmentIndex1,SegmentIndex2};
            return ret;
        }

    }

	public String getSqlString(int DbKind, String ColPrefix)
	{
		return "";
	}
	protected int getDbType()
	{
		return 0;
	}
    /** ＸＭＬ書き込み */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        if(! super.writeXmlContents(writer)){
            return false;
        }
        writeXml(writer,"SumBumonMode",SumBumonMode);
        writeXml(writer,"SegmentIndex1",SegmentIndex1);
        writeXml(writer,"SegmentIndex2",SegmentIndex2);
        return true;
    }
    /** ＸＭＬ読み取り */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
        if(super.onReadXmlContents(holder)){
            return true;
        }
        if(holder.name.equals("SumBumonMode")){
            // The stored text "null" falls back to true, the field's initial value; any other
            // value must be a Boolean.
            SumBumonMode = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
        }else if(holder.name.equals("SegmentIndex1")){
            SegmentIndex1 = Integer.parseInt( holder.obj.toString() );
        }else if(holder.name.equals("SegmentIndex2")){
            SegmentIndex2 = Integer.parseInt( holder.obj.toString() );
        }else{
            // False reports that the element name belongs neither to this class nor to its base.
            return false;
        }
        return true;
    }
}
