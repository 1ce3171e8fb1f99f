/*
 * Extends the CAcNendo record with Period, KanryoTsuki and ExecKbn, copying them in setAll and
 * writing and reading them as XML elements after the base fields.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

public class CKajiAnbunKanri extends CAcNendo {
	private static final long serialVersionUID = 1L;

	public int Period;
	public int KanryoTsuki;
	// 実行区分
	public String ExecKbn;

	public CKajiAnbunKanri() {
		super();
	}

	@Override
	public Object clone() {
		CKajiAnbunKanri kanri;
		
		kanri = new CKajiAnbunKanri();
		kanri.setAll(this);
		return kanri;
	}

	public void setAll(CKajiAnbunKanri kanri){
		super.setAll(kanri);
		
		this.Period = kanri.Period;
		this.KanryoTsuki = kanri.KanryoTsuki;
		this.ExecKbn = kanri.ExecKbn;
	}
	
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// If the base write reports failure, none of this class's elements are written.
		if (super.writeXmlContents(writer) == false) {
			return false;
		}
		
		writeXml(writer, "Period"		, this.Period); 
		writeXml(writer, "KanryoTsuki"	, this.KanryoTsuki);
		writeXml(writer, "ExecKbn"		, this.ExecKbn);
		
		return true;
	}	
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The base class gets first chance at each element.
		if (super.onReadXmlContents(holder))	{
			return true;	
		} else if (holder.name.equals("Period")) {
			// Both ints are cast straight from Integer, so a holder carrying another number type
			// would throw ClassCastException.
			this.Period = ((Integer)holder.obj).intValue();
		} else if (holder.name.equals("KanryoTsuki")) {
			this.KanryoTsuki = ((Integer)holder.obj).intValue();
		} else if (holder.name.equals("ExecKbn")) {
			this.ExecKbn = (String)holder.obj;	
		} else {
			return false;
		}
		return true;
	}
}
