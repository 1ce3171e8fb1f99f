/*
 * Holds a grid of long amounts and a grid of manual-entry flags of the same shape. Both are
 * indexed [month slot][definition row] and are sized when the object is built. It also keeps the
 * plan date and a count of actual columns.
 */
package AcData;

import CmData.CActionInfo;
import CmData.CDateRec;

public class CShikinguriDatas extends CActionInfo {

	private static final long serialVersionUID = 1L;
	public CDateRec YoteiDate;
  private long[][] Items;

  private boolean[][] ManualF;
  /**
   * The count is stored in a byte, so values above 127 wrap. For example, 200 is read back as -56.
   */
  private byte JitsuSize=0;
  public CShikinguriDatas(CDateRec aYoteiDate,int Nen1Gozen,int MeisaiSize) {
    super();
    // The first size is the number of month slots and the second is the number of definition rows.
    // Indices outside these throw an out-of-bounds error.
    Items=new long[Nen1Gozen][MeisaiSize];
    ManualF=new boolean[Nen1Gozen][MeisaiSize];
    for (int i=0;i<Nen1Gozen;i++){
      for (int j=0;j<MeisaiSize;j++){
        Items[i][j]=0;
        ManualF[i][j]=false;
      }//end of for

    }//end of for
    YoteiDate=aYoteiDate;

  }

  public int getJitsuSize(){
    return JitsuSize;
  }
  public void setJitsuSize(int jitsusize){
    JitsuSize=(byte)jitsusize;
  }

  public long getValue(int tsukiIdx,int defIdx){
    return Items[tsukiIdx][defIdx];
  }
  public boolean getAttr(int tsukiIdx,int defIdx){
    return ManualF[tsukiIdx][defIdx];
  }


  public void setValue(int tsukiIdx,int defIdx,long Value){
    Items[tsukiIdx][defIdx]=Value;
  }

  public void addValue(int tsukiIdx,int defIdx,long Value){
    // This adds to the current amount instead of replacing it, with plain long arithmetic and no
    // overflow check.
    Items[tsukiIdx][defIdx] += Value;
  }
  public void setAttr(int tsukiIdx,int defIdx,boolean Value){
    ManualF[tsukiIdx][defIdx]=Value;
  }//end of function


}//end of class
