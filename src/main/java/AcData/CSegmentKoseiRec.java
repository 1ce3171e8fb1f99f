/*
 * Reference record pairing two segment codes with a memo, copied field by field in setAll and
 * round-tripped through XML. Writing emits the base fields first, then SegmentCd1, SegmentCd2 and
 * Memo. Reading lets the base class claim a tag before matching these three names, and returns
 * false for any other name so the caller knows the tag went unused.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CSegmentKoseiRec extends CRefRec {
  private static final long serialVersionUID = 1L;
  public String   SegmentCd1,SegmentCd2;
  public String   Memo;

  public Object clone()
  {
    CSegmentKoseiRec newdata = new CSegmentKoseiRec();
    newdata.setAll(this);
    return newdata;
  }

  public void setAll(CRefRec rec)
  {
    super.setAll(rec);
    // rec must be a CSegmentKoseiRec, or this cast throws ClassCastException.
    CSegmentKoseiRec src = (CSegmentKoseiRec)rec;
    SegmentCd1   = src.SegmentCd1;
    SegmentCd2   = src.SegmentCd2;
    Memo = src.Memo;
  }

  public boolean writeXmlContents(Writer writer) throws CAcException{
    if (!super.writeXmlContents(writer)){
      return false;
    }
    writeXml(writer,"SegmentCd1"   , SegmentCd1);
    writeXml(writer,"SegmentCd2"   , SegmentCd2);
    writeXml(writer,"Memo", Memo);

    return true;
  }
  public boolean onReadXmlContents(CXmlHolder holder){
    if(super.onReadXmlContents(holder)){
      return true;
    }
    if (holder.name.equals("SegmentCd1")){
      SegmentCd1 = (String)holder.obj;
    }
    else if (holder.name.equals("SegmentCd2")){
      SegmentCd2 = (String)holder.obj;
    }
    else if (holder.name.equals("Memo")){
      Memo = (String)holder.obj;
    }
    else{
      return false;
    }
    return true;
  }

}// end of class CSegmentKoseiRec
