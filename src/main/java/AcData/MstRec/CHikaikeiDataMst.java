/*
 * Holds one record of twelve amounts (ValueData) for a period, a department code and an item code,
 * and links the item code to a shared lookup table. setup resolves Itemcd against that table and
 * empties the code when no entry is found. isBlank, clone/setAll, the summed total and XML
 * read/write all work from the same fields. XML reading goes one element at a time through
 * onReadXmlContents, and elements ValueData1 to ValueData12 fill array slots 0 to 11.
 */
package AcData.MstRec;

import AcData.CHikaikeiItemRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CHikaikeiDataMst extends CMstRec
{
    private static final long serialVersionUID = 1L;

    public int Period; //期間
	public String Bumoncd; //部門コード
	public String Itemcd; //科目コード
	/**
	 * Slot i is written to XML as element ValueData(i+1).
	 */
	public long[]	ValueData = new long[12]; //変動費[期間]
	public transient CHikaikeiItemRec HikaikeiItem;

	@Override
	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		// A null or unknown code leaves HikaikeiItem null and Itemcd empty, so isBlank then treats
		// the record as having no item.
		HikaikeiItem = getValidHikaikeiItem(Itemcd);
		if (HikaikeiItem == null) {
			Itemcd = "";
		}
	}

	private CHikaikeiItemRec getValidHikaikeiItem(String itemcd) {
		if (itemcd == null) {
			return null;
		}
		
		// The lookup goes through the shared item table, and a code with no entry yields null.
		CRefArray Item = CRefTables.getHikaikeiItem();
		
		CHikaikeiItemRec item = (CHikaikeiItemRec) Item.get(this.Itemcd);
		if (item == null) {
			return null;
		}
		return item;
	}

	@Override
	public boolean isBlank() {
		if (super.isBlank() == false) {
			return false;
		}
		// For Status 3 the item code is ignored, so such a record counts as blank whenever all
		// amounts are zero.
		if (Status != 3){
			if (Itemcd != null) {
				if (CSjis.AcTrim(Itemcd).equals("") == false) {
					return false;
				}
			}
		}
		//変動費がすべて０かどうか
		return isValueDataBlank();
	}

	private boolean isValueDataBlank() {
		// A null array counts as all zeros.
		if (ValueData != null) {
			for(int i=0;i < ValueData.length;i++) {
				if (ValueData[i] != 0) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public Object clone() {
		CHikaikeiDataMst c = new CHikaikeiDataMst();
		c.setAll(this);
		return c;
	}

	public void setAll(CHikaikeiDataMst src) {
		super.setAll(src);
		Period = src.Period;
		Bumoncd = src.Bumoncd;
		Itemcd = src.Itemcd;
		// A fresh array is allocated so the copy and the source do not share amounts, which
		// requires src.ValueData to be non-null.
		ValueData = new long[src.ValueData.length];
		for (int i=0;i < this.ValueData.length;i++) {
			ValueData[i] = src.ValueData[i];
		}
		
	}

	@Override
	public CRefRec createRefRec() {
		return null;
	}

	/**
	 * Adds up every slot, so amounts 100 and 200 with zeros elsewhere give 300.
	 */
	public long getTunenValueData() {
		long value = 0;
		
		for(int i = 0;i < this.ValueData.length;i++) {
			value += ValueData[i];
		}
		
		return value;
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (super.writeXmlContents(writer) == false) {
			return false;
		}
		writeXml(writer,"Period",Period);
		writeXml(writer,"Bumoncd",Bumoncd);
		writeXml(writer,"Itemcd",Itemcd);
		// Only a non-null array is written, one element per slot in index order.
		if (ValueData != null) {
			for (int i = 0;i < ValueData.length;i++) {
				writeXml(writer,"ValueData" + (i + 1),ValueData[i]);
			}
		}
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Base-class elements are handled first, and a false return tells the caller the element
		// name is not one of this record's.
		if (super.onReadXmlContents(holder) == true) {
			return true;
		}
		else if (holder.name.equals("Period")) {
			// The casts assume the XML reader delivers Period as Integer and each amount as Long,
			// and any other type throws ClassCastException.
			Period = ((Integer)holder.obj).intValue();
		}
		else if (holder.name.equals("Bumoncd")) {
			Bumoncd = String.valueOf(holder.obj);
		}
		else if (holder.name.equals("Itemcd")) {
			Itemcd = String.valueOf(holder.obj);
		}
		else if (holder.name.equals("ValueData1")) {
			ValueData[0] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData2")) {
			ValueData[1] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData3")) {
			ValueData[2] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData4")) {
			ValueData[3] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData5")) {
			ValueData[4] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData6")) {
			ValueData[5] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData7")) {
			ValueData[6] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData8")) {
			ValueData[7] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData9")) {
			ValueData[8] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData10")) {
			ValueData[9] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData11")) {
			ValueData[10] = ((Long)holder.obj).longValue();
		}
		else if (holder.name.equals("ValueData12")) {
			ValueData[11] = ((Long)holder.obj).longValue();
		}
		else {
			return false;
		}
		return true;
	}
}
