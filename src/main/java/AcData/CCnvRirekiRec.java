/*
 * Row of conversion history whose display strings are built once and cached in transient fields.
 * They are rebuilt after deserialization, but not after the public fields change.
 */
package AcData;

import CmData.CDateRec;

import java.io.Serializable;

public class CCnvRirekiRec implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/** 変換日付 */
	public String CnvDate;
	/** 変換時刻 */
	public String CnvTime;
	/** 仕訳数 */
	public int ShiwakeSu;
	/** 期間外の仕訳数 */
	public int ShiwakeSu_outkikan;
	/** 支払完了の仕訳数 */
	public int ShiwakeSu_shiharaikanryo;
	/** 担当ID */
	public String TantoID;
	
	private transient String dispDateTime = null;
	private transient String dispShiwakeSu = null;
	public int choboSubCD;
	
	
	public String getStrDateTime(){
		if(dispDateTime == null) {
			dispDateTime =  new CDateRec(CnvDate).format();
			// CnvTime must hold at least six characters in HHmmss form; for example, "093015"
			// becomes "09:30:15" after the formatted date.
			String hh = CnvTime.substring(0,2);
			String mm = CnvTime.substring(2,4);
			String ss = CnvTime.substring(4,6);
			dispDateTime = dispDateTime + " " + hh + ":" + mm + ":" + ss;
		}
		return dispDateTime;
	}
	
	public String getStrShiwakesu(){
		if(dispShiwakeSu == null){
			dispShiwakeSu = String.valueOf(ShiwakeSu);
			// The out-of-period count wins over the payment-complete count: ShiwakeSu 10 with
			// ShiwakeSu_outkikan 2 gives "10(2)".
			if(ShiwakeSu_outkikan > 0)
				dispShiwakeSu += ("(" + ShiwakeSu_outkikan + ")");
			else if(ShiwakeSu_shiharaikanryo > 0)
				dispShiwakeSu += ("(" + ShiwakeSu_shiharaikanryo +")");
		}
		return dispShiwakeSu;
	}
	
}
