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
	public boolean writeXmlContents(Writer writer) throws CAcException {

		if (!super.writeXmlContents(writer))									return false;

		// These element names must match those tested when reading.
		writeXml(writer, "Symbol" , Symbol); 			// String
		writeXml(writer, "Hyojijun" , Hyojijun); 			// int

		return true;
	}

	/**
	 * XMLから読み込んだ項目を自レコードにセットする。
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

		// True means the parent took the element. False from this method marks the name as
		// unknown.
		if (super.onReadXmlContents(holder)) return true;
		
		// The holder value must be an Integer here, or the cast throws ClassCastException.
		if      (holder.name.equals("Hyojijun"))		 Hyojijun = ((Integer)holder.obj).intValue();
		
		else if (holder.name.equals("Symbol"))		 	Symbol = (String)holder.obj;
		
		
		else return false;

		return true;
	}
}
