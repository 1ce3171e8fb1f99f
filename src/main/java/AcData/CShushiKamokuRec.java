/*
 * Record linking an account to an income/expenditure item for a period. ShushiTaishaku is 0 for
 * debit, 1 for credit and 2 for a funds account with item 0. The setAs methods fill all key fields
 * at once, and XML reading and writing round-trip all of them except the linked account object.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

////////////////////////////////////////////////
//収支別科目設定レコード
////////////////////////////////////////////////
public class CShushiKamokuRec  extends CXmlIO implements Serializable {
	private static final long serialVersionUID = 1L;
	public int Period;
	public int ShushiID; 
	public String ShushiTitle;
	public int ShushiTaishaku;
	public String KamokuID;	
	
	/**
	 * Loaded account object, used only for display text; it is neither serialized nor written to
	 * XML.
	 */
	public transient CKamokuRec Kamoku;

	public boolean isKarikata() {
		return this.ShushiTaishaku==0;
	}
	public void setAsKarikata(int period,  String kamokuID, int shushiID) {
		Period = period;
		ShushiTaishaku =0;
		ShushiID = shushiID;
		KamokuID  = kamokuID;
	}
	public void setAsKashikata(int period, String kamokuID, int shushiID) {
		Period = period;
		ShushiTaishaku =1;
		ShushiID = shushiID;
		KamokuID = kamokuID;
	}
	public void setAsShikin(int period, String kamokuID) {
		Period = period;
		ShushiTaishaku =2;
		ShushiID = 0;
		KamokuID = kamokuID;	
	}
	public String toString() {
		// Any value other than 0, including the funds value 2, shows the credit label.
		return ((ShushiTaishaku==0)?  "借 ":     "貸 ") + (Kamoku==null? "": Kamoku.HyojiMeisho);
	}
	//出力対象内容です。
	public boolean writeXmlContents(Writer writer)  throws CAcException {
		if ( ! super.writeXmlContents(writer)) {
			return false;
		} else {
			writeXml(writer, "Period", Period);
			writeXml(writer, "ShushiID", ShushiID);
			writeXml(writer, "ShushiTaishaku", ShushiTaishaku);
			writeXml(writer, "KamokuID", KamokuID);
			return true;
		}
	}
	//入力対象内容処理です。
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		} else  {
			if (holder.name.equals("Period")) {
				// Parsing through toString accepts either a number object or text for these
				// numeric tags.
				this.Period = Integer.parseInt(holder.obj.toString());
			} else if (holder.name.equals("ShushiID")) {
				this.ShushiID =  Integer.parseInt(holder.obj.toString());
			} else if (holder.name.equals("ShushiTaishaku")) {
				this.ShushiTaishaku =  Integer.parseInt(holder.obj.toString());
			} else if (holder.name.equals("KamokuID")) {
				this.KamokuID = (String)holder.obj;
			} else {
				return false;
			}
			return true;
		}
	} 
}
