/*
 * Reference record for a segment or classification, with validity and agreement dates, a client
 * code, a completion mode and two amounts. clone and setAll copy every field, and XML writing
 * emits them after the base fields. Reading maps each tag back by casting the parsed value to the
 * boxed type the writer produced. The code "0000" marks the no-classification entry.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CSegmentRec extends CRefRec {
	  private static final long serialVersionUID = 1L;
	  /** セグメントタイプ 0:区分 1:セグメント*/
	  public byte SegmentType;
	  public static final byte SEGMENTTYPE_KBN = 0;
	  public static final byte SEGMENTTYPE_SEG = 1;
	  public byte     SegmentKbn;
	  public CDateRec Sttdt;
	  public CDateRec Enddt;
	  public boolean  NotUseFlg;
	  public String   TorihikiCd;
	  public CDateRec Agreedt;
	  public byte  CompFlg;     /**0:完工手入力, 1:完工自動 */
	  public static final String EMPTY_SEGMENT_CODE = "0000";
	  /** 受注額*/
	  public long		UkeoiGaku;
	  /** 予算額*/
	  public long		YosanGaku;

	  public Object clone(){
	    CSegmentRec newdata = new CSegmentRec();
	    newdata.setAll(this);
	    return newdata;
	  }
	  public void setAll(CRefRec rec){
	    super.setAll(rec);
	    // rec must be a CSegmentRec, or the cast throws ClassCastException. The date fields are
	    // assigned by reference, so the original and the copy share the same CDateRec objects.
	    CSegmentRec src = (CSegmentRec)rec;
	    SegmentKbn = src.SegmentKbn;
	    SegmentType = src.SegmentType;
	    Sttdt     = src.Sttdt;
	    Enddt     = src.Enddt;
	    NotUseFlg = src.NotUseFlg;
	    TorihikiCd = src.TorihikiCd;
	    Agreedt   = src.Agreedt;
	    CompFlg   = src.CompFlg;
	    UkeoiGaku = src.UkeoiGaku;
	    YosanGaku = src.YosanGaku;
	  }

	  /**
	   * 無区分に対応するキーを返します
	   * @return キー
	   */
	  public static String getNashiID(){
		  return EMPTY_SEGMENT_CODE;
	  }
	  
	  /**
	   * 無区分かどうかを返します
	   * @return {@code true} 無区分のキー
	   */
	  public static boolean isNashiID(String key){
		  // A null key yields false instead of throwing. Only the exact text "0000" matches, so "
		  // 0000" with a leading space does not.
		  return (key!=null && key.equals(getNashiID()));
	  }

	  public boolean writeXmlContents(Writer writer) throws CAcException{
	    if (!super.writeXmlContents(writer)){
	      return false;
	    }
	    writeXml(writer,"SegmentType"   , SegmentType);
	    writeXml(writer,"SegmentKbn"   , SegmentKbn);
	    writeXml(writer,"Sttdt"   , Sttdt);
	    writeXml(writer,"Enddt"   , Enddt);
	    writeXml(writer,"NotUseFlg" , NotUseFlg);
	    writeXml(writer,"TorihikiCd", TorihikiCd);
	    writeXml(writer,"Agreedt"   , Agreedt);
	    writeXml(writer,"CompFlg"   , CompFlg);
	    writeXml(writer,"UkeoiGaku"   , UkeoiGaku);
	    writeXml(writer,"YosanGaku"   , YosanGaku);

	    return true;
	  }
	  public boolean onReadXmlContents(CXmlHolder holder){
	    if(super.onReadXmlContents(holder)){
	      return true;
	    }

	    // Each branch unboxes the held object, so the parsed value must already be the Byte,
	    // Boolean, Long or CDateRec that matches the field. A null value for a primitive field
	    // throws NullPointerException.
	    if (holder.name.equals("SegmentType")){
	      SegmentType = (Byte)holder.obj;
	    }
	    else
	    if (holder.name.equals("SegmentKbn")){
	      SegmentKbn = (Byte)holder.obj;
	    }
	    else
	    if (holder.name.equals("Sttdt")){
	      Sttdt = (CDateRec)holder.obj;
	    }
	    else
	    if (holder.name.equals("Enddt")){
	      Enddt = (CDateRec)holder.obj;
	    }
	    else
	    if (holder.name.equals("NotUseFlg")){
	      NotUseFlg = ( (Boolean) holder.obj).booleanValue();
	    }
	    else
	    if (holder.name.equals("TorihikiCd")){
	      // Unlike the other branches, this one converts rather than casts, so any parsed type
	      // becomes text; a null value becomes the four letters null.
	      TorihikiCd = String.valueOf(holder.obj);
	    }
	    else
	    if (holder.name.equals("Agreedt")){
	      Agreedt = (CDateRec)holder.obj;
	    }
	    else
	    if (holder.name.equals("CompFlg")){
	      CompFlg = (Byte)holder.obj;
	    }
	    else
	    if (holder.name.equals("UkeoiGaku")){
	    	UkeoiGaku = (Long)holder.obj;
	    }
	    else
	    if (holder.name.equals("YosanGaku")){
	    	YosanGaku = (Long)holder.obj;
	    }
	    else{
	      return false;
	    }
	    return true;
	  }

	}//end of class CSegmentRec
