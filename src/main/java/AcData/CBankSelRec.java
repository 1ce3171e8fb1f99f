package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CBankSelRec extends  CRefRec {
	
	private static final long serialVersionUID = 1L;
	public String Symbol;
	public int Hyojijun;

	/**
	 * 自レコードの複製を返す
	 * 
	 * @return Object
	 */
	public Object clone() {
		CBankSelRec cpy = new CBankSelRec();
		cpy.setAll(this);
		return cpy;
	}

	/**
	 * 引数のレコード内容を、自レコードにすべてコピー
	 * @param s CBankSelRec
	 */
	public void setAll(CBankSelRec s) {
		super.setAll(s);
		Symbol = s.Symbol;
		Hyojijun = s.Hyojijun;
	}
	/**
	 * 自レコードの項目をXMLに書き出す。
	 */
	public boolean writeXmlContents(Writer w) throws CAcException {

		if (!super.writeXmlContents(w))									return false;

		// These element names must match those tested when reading.
		writeXml(w, "Symbol" , Symbol); 			// String
		writeXml(w, "Hyojijun" , Hyojijun); 			// int

		return true;
	}

	/**
	 * XMLから読み込んだ項目を自レコードにセットする。
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder cXmlHolder) {

		// True means the parent took the element. False from this method marks the name as
		// unknown.
		if (super.onReadXmlContents(cXmlHolder)) return true;
		
		// The holder value must be an Integer here, or the cast throws ClassCastException.
		if      (cXmlHolder.name.equals("Hyojijun"))		 Hyojijun = ((Integer)cXmlHolder.obj).intValue();
		
		else if (cXmlHolder.name.equals("Symbol"))		 	Symbol = (String)cXmlHolder.obj;
		
		
		else return false;

		return true;
	}
}
