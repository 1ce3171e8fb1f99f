/*
 * Holds an industry master record whose codes are kept as an int array. During XML reading each
 * "GyoshuCodes" value is buffered as a string by AddCode, and onEndReadXml turns the buffer into
 * the array. Writing emits one element per code. setAll shares the array reference with the
 * source.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 業種マスタレコードクラス
 */
public class CGyoshuMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public int GyoshuCodes[];
	
	private Vector codevec= null;
	
	public boolean isBlank() {
        if(!super.isBlank()) return false;

		return true;
	}

	public Object clone(){
        CGyoshuMst obj = new CGyoshuMst();
        obj.setAll(this);
        return obj;
    }

    public void setAll(CGyoshuMst obj){
		super.setAll(obj);

		this.GyoshuCodes = obj.GyoshuCodes;
	}

	public CRefRec createRefRec(){
		CRefRec r = new CRefRec();

		super.setRefRec(r);

		return r;
	}
	
	public void AddCode(String valuecode) {
		if(codevec == null) codevec= new Vector();
		codevec.add(valuecode);
	}
	
	/**
	 * Parses each buffered string with Integer.parseInt, so a non-numeric code throws
	 * NumberFormatException. If nothing was buffered, GyoshuCodes keeps its earlier value; the
	 * buffer is always dropped.
	 */
	public void AddCodeEnded() {
		if (codevec != null) {
			int n= codevec.size();
			GyoshuCodes= new int[n];
			for (int i= 0; i < n; i++) {
				GyoshuCodes[i]= Integer.parseInt(codevec.get(i).toString());
			}
		}
		codevec= null;
	}

	
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer)) return false;
		if (GyoshuCodes != null) {
			for (int i= 0; i < GyoshuCodes.length; i++) {
				writeXml(writer, "GyoshuCodes", GyoshuCodes[i]);
			}
		}
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if(super.onReadXmlContents(holder)) return true;
		
		if(holder.name.equals("GyoshuCodes")) {
			AddCode(holder.obj.toString());
			return true;
		}
		// Unlike the other masters here, an unknown tag returns false.
		return false;
	}
	
	public void onEndReadXml() {
		AddCodeEnded();
	}
	
	public String toString() {
		// Shows the key in brackets before the name, for example "[12]" followed by the display
		// name.
		return "[" + NumberKey + "]" + HyojiMeisho;
	}
}
