/*
 * Holds one link entry as a type code plus an ID, saved to XML through the CXmlIO write and read
 * hooks. After loading or cloning, setup must be called to fill renkeiRec. That field is
 * transient, so it is not serialized, and clone does not copy it either.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CRenkeiGrpData extends CXmlIO implements Serializable, Comparable{
	private static final long serialVersionUID = 1L;
	/** 連携データタイプ。1のときMoneyLook連携、それ以外はPassBank連携 */
	public short renkeiType;
	/** 連携データタイプに依存するID */
	public int RenkeiId;
	/** 連携マスター */
	public transient CRefRec renkeiRec;	

	public Object clone()
	{
		CRenkeiGrpData newdata = new CRenkeiGrpData();
		newdata.setAll(this);
		return newdata;
	}
	
	private void setAll(CRenkeiGrpData data)
	{
		RenkeiId = data.RenkeiId;
		renkeiType = data.renkeiType;
	}

	public boolean isBlank()
	{
		return false;
	}
	
	public void setup(){
		// Picks the lookup table by type: the bank type constant selects the first table and any
		// other value the second. The key is RenkeiId in decimal, so 42 becomes "42".
		if(renkeiType==CAcDataConstant.RENKEITYPE_BANK){
			renkeiRec = CRefTables.getRawMoneyLookRenkei().get(Integer.toString(RenkeiId));
		  }
		else{
			renkeiRec = CRefTables.getRawPassBankRenkei().get(Integer.toString(RenkeiId));
		  }
	}//setup()

	public boolean writeXmlContents(Writer writer) throws CAcException{
		if (!super.writeXmlContents(writer)){
			return false;
		}
		writeXml(writer,"RenkeiId", RenkeiId);
		writeXml(writer,"renkeiType", renkeiType);

		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder){
		if(super.onReadXmlContents(holder)){
			return true;
		}

		if (holder.name.equals("RenkeiId")){
			RenkeiId = Integer.parseInt(holder.obj.toString());
		}else
		if (holder.name.equals("renkeiType")){
			renkeiType = Short.parseShort(holder.obj.toString());
		}
		else{
			return false;
		}
		return true;
	}
	
	/**
	 * Reports every pair as equal, so a stable sort keeps the input order.
	 */
	public int compareTo(Object o){
		
		return (0);
	}

}//end of class CRenkeiGrpData
