/*
 * Key pairing an account ID with an optional sub-account ID. Keys are ordered by account and then
 * by sub-account, and are round-tripped through XML as two string tags.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CSelHojokamokuRec extends CXmlIO implements Serializable,Comparable {
	private static final long serialVersionUID = 1L;
	
	public String KamokuID;
	public String HojokamokuID;

    public CSelHojokamokuRec(){
    }    
    public CSelHojokamokuRec(String kamokuid, String hojokamokuid) {
        KamokuID = kamokuid;
        HojokamokuID = hojokamokuid;
    }	

    public int compareTo(Object other){
        int result;
        // KamokuID must be non-null on both this object and the other, or this throws
        // NullPointerException.
        result = KamokuID.compareTo(((CSelHojokamokuRec)other).KamokuID);
        if(result != 0){
        	return result;
        }
        String otherID = ((CSelHojokamokuRec)other).HojokamokuID;
        // Null and blank sub-account IDs count as equal and sort before any non-blank one. So
        // ("100", " ") versus ("100", null) gives 0, and ("100", "") versus ("100", "01") gives
        // -1.
        if(HojokamokuID == null || HojokamokuID.trim().length() == 0){
     		if(otherID == null || otherID.trim().length() == 0){
         		return 0;
         	}
        	else{
        		return -1;
        	}
      	  }
        if(otherID == null || otherID.trim().length() == 0){
      		return 1;
      	}
    	return HojokamokuID.compareTo(otherID);
    }
    public String toString(){
    	// Null IDs print as empty text, so KamokuID "100" with no sub-account gives
    	// "CSelHojokamokuRec : (100,)".
    	return "CSelHojokamokuRec : ("
		+((KamokuID!=null)?KamokuID.toString():"") + ","
		+((HojokamokuID!=null)?HojokamokuID.toString():"")		
		+")";
    }

  	public boolean writeXmlContents(Writer writer) throws CAcException {
  		if (!super.writeXmlContents(writer))
  			return false;
  		writeXml(writer, "KamokuID", KamokuID );
  		writeXml(writer, "HojokamokuID", HojokamokuID );
  		return true;
  	}
  	public boolean onReadXmlContents(CXmlHolder holder) {
  		if (super.onReadXmlContents(holder))
  			return true;
  		if (holder.name.equals("KamokuID")) {
  			KamokuID = (String)holder.obj;
  			return true;
  		}
  		if (holder.name.equals("HojokamokuID")) {
  			HojokamokuID = (String)holder.obj;
  			return true;
  		}
  		return false;
  	}	
}
