/*
 * Keeps records in an in-memory list that is loaded from and saved to an XML file named by the
 * subclass, and gives each added record a number from a counter saved with it. Call connenct to
 * load, ReqestRec and WriteRecs to query and change, then disconnenct to save.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 設定情報をXMLファイルに対して読み書きするクラス。
 */
public abstract class CTrgArray  extends CXmlIO{
	int IdSeed = 0;
	Vector MyVect = new Vector();
	
	Vector Vect;
	protected abstract boolean isMatch(Object rec, CSelInfo selInfo);
	protected abstract String getXmlFileName();
	protected  abstract Vector sortVect(Vector vect ,CSelInfo selInfo);
	
	
	public boolean connenct(){
			
		// When the file loads, the counter and list come from the loaded copy; otherwise both
		// start empty.
		CTrgArray rec = (CTrgArray) readXmlFile(getXmlFileName()+".xml",null);
		
		if(rec != null){
			IdSeed = rec.IdSeed;
			MyVect = rec.MyVect;
			
		}else{
			// 最初は、新規で
			IdSeed = 0;
			MyVect = new Vector();
		}
		
		
		
		return true;
	}
	public boolean disconnenct(){
		boolean rtn = false;
		try {
			// Write errors are swallowed and show only as false.
			rtn = writeXmlFile(getXmlFileName()+".xml", getXmlFileName());
		}catch (Exception e) {
			
		}
		return rtn;
	}	

	public Vector ReqestRec(CSelInfo selInfo){
		
		Vector vect = new Vector();
		for(int ii =0; ii < MyVect.size(); ii++ ){
			Object rec = MyVect.get(ii);
			if( isMatch(rec,selInfo)){
				// Matches are cloned with status 2, so callers edit copies until they send them
				// back.
				CEasyRec et = (CEasyRec)((CEasyRec)rec).clone();
				et.Status = 2;
				vect.add(et);
			}
		}
		
		vect = sortVect(vect, selInfo);
		
		return vect;
	}

	public long[]  WriteRecs(CTargetRec[] sendRecs) {
		long[] rtlv = new long[sendRecs.length];
		for(int ii =0; ii < sendRecs.length; ii ++){
			CTargetRec rec = sendRecs[ii];
			// Status 3 adds, 4 replaces and 5 deletes by DenpyoCD; any other status just echoes
			// the record's number.
			switch(rec.Status){
				case 3:
					rtlv[ii]= addRec(rec);
					break;
				
				case 4:
					rtlv[ii] = updateRec(rec);
					break;
					
				case 5:
					rtlv[ii] = deleteRec(rec);
					break;
				
				default:
					rtlv[ii] = rec.DenpyoCD;
					break;
			}
		}
		return rtlv ;
	}
	
	public long addRec(CTargetRec rec){
		
		// Pre-increment, so numbers start at 1: with IdSeed 7 the record gets 8.
		rec.DenpyoCD = ++IdSeed;
		MyVect.add(rec);
		return rec.DenpyoCD;
	}
	public long updateRec(CTargetRec rec){
		// A number that is not found is ignored by update and delete.
		int idx = findRecByID(rec.DenpyoCD);
		if(idx >= 0) MyVect.set(idx, rec);
		return rec.DenpyoCD;
	}
	public long deleteRec(CTargetRec rec){
		int idx = findRecByID(rec.DenpyoCD);
		if(idx >= 0) MyVect.remove(idx);
		return rec.DenpyoCD;
		
	}
	
	protected int findRecByID(long id){
		int rtn = -1;
		for(int ii = 0; ii < MyVect.size(); ii++){
			CTargetRec rec = (CTargetRec) MyVect.get(ii);
			if( rec.DenpyoCD == id ){
				rtn = ii;
				break;
			}
		}
		return rtn;
		
	}
	
	
	public boolean writeXmlContents(Writer writer) throws CAcException{
		writeXml(writer, "IdSeed", IdSeed);
		for(int ii =0; ii < MyVect.size(); ii++ ){
			Object rec = MyVect.get(ii);
			if( ! writeXml(writer, "Element", (CXmlIO)rec)){
				return false;
			}
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		if(holder.name.equals("Element") == true){
			MyVect.add(holder.obj);
			return true;
		}else	if ( holder.name.equals("IdSeed") == true ) {
			IdSeed = ((Integer)holder.obj).intValue();
			return	true;
		}
		
		return false;
	}

	
	
}
