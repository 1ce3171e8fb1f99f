/*
 * Links a surplus item (JyoyoID) to a closing item (KessanID) for one period and one debit/credit
 * side. Only Period, JyoyoID and KessanID go to XML; Taishaku and the transient KessanItem are not
 * saved, so they must be set again after reading.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CJyoyoKomokuRec extends CXmlIO implements Serializable {
	private static final long serialVersionUID = 1L;

	public int Period;
	public int JyoyoID;
	public int KessanID;
	/**
	 * The value -1 means no side has been set, and isKarikata then returns false.
	 */
	public int Taishaku=-1;
	public static final int TAISHAKU_KARI=0;
	public static final int TAISHAKU_KASHI=1;

	public transient CKessanItem KessanItem;

	public boolean isKarikata(){
		return( Taishaku == TAISHAKU_KARI );
	}
	public void setItem(int period, int kessanID, int taishaku, int jyoyoID ) {
		Period 	= period;
		JyoyoID = jyoyoID;
		KessanID = kessanID;
		Taishaku = taishaku;
	}

	public String toString(){
		// KessanItem must be assigned first; it is transient and is not read from XML.
		return KessanItem.Text;
	}
	//----------------- xml書き込み -----------------//
	public boolean writeXmlContents(Writer writer ) throws CAcException {
		if( ! super.writeXmlContents(writer)) return false;
		writeXml(writer, "Period",Period);
		writeXml(writer, "JyoyoID",JyoyoID);
		writeXml(writer, "KessanID",KessanID);
		return true;
	}

	//----------------- xml読み込み -----------------//
	public boolean onReadXmlContents( CXmlHolder holder ) {
		if( super.onReadXmlContents(holder) )		return true;

		if( holder.name.equals("Period")){
			Period = Integer.parseInt(holder.obj.toString());
		} else
		if( holder.name.equals("JyoyoID")){
			JyoyoID = Integer.parseInt(holder.obj.toString());
		} else
		if( holder.name.equals("KessanID")){
			KessanID = Integer.parseInt(holder.obj.toString());
		}else{
			return false;
		}
		return true;
	}

}
