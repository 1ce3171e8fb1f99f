/*
 * Holds a record with a Period and two arrays of child objects, saved as repeated XML elements.
 * Reading happens in two phases: onReadXmlContents appends each JyoyoItem or JyoyoKamokuRec
 * element to a private Vector. onEndReadXml must run afterwards to turn those vectors into the
 * public arrays and drop them. setAll shares the arrays rather than copying them.
 */
package AcData.MstRec;

import AcData.CJyoyoItem;
import AcData.CJyoyoKomokuRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CJyoyoMst extends CMstRec {
	private static final long	serialVersionUID	= 1L;

	public int					Period;

	public CJyoyoItem[]			JyoyoItems;

	public CJyoyoKomokuRec[]	JyoyoKomokuRecs;

	public Vector				KessanShihonVec;

	/**
	 * Read buffer, non-null only between the first JyoyoItem element and onEndReadXml.
	 */
	private Vector				itemVec				= null;

	private Vector				kamokuVec			= null;

	public CJyoyoMst() {
		super();
	}

	public boolean isBlank() {
		if (super.isBlank() == false) {
			return false;
		}
		return true;
	}

	public Object clone() {
		CJyoyoMst mst;

		mst = new CJyoyoMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CJyoyoMst mst) {
		super.setAll(mst);

		this.Period = mst.Period;
		// The copy shares the same JyoyoItems and JyoyoKomokuRecs arrays. KessanShihonVec stays null
		// in the copy.
		this.JyoyoItems = mst.JyoyoItems;
		this.JyoyoKomokuRecs = mst.JyoyoKomokuRecs;
	}

	public CRefRec createRefRec() {
		return null;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (super.writeXmlContents(writer) == false) {
			return false;
		}
		writeXml(writer, "Period", Period);

		if (this.JyoyoItems != null) {
			for (int i = 0; i < this.JyoyoItems.length; i++)
				writeXml(writer, "JyoyoItem", JyoyoItems[i]);
		}
		// The element name JyoyoKamokuRec must match the one onReadXmlContents looks for; a null
		// or empty array writes no elements.
		if (this.JyoyoKomokuRecs != null) {
			for (int i = 0; i < this.JyoyoKomokuRecs.length; i++)
				writeXml(writer, "JyoyoKamokuRec", this.JyoyoKomokuRecs[i]);
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		} else if (holder.name.equals("Period")) {
			this.Period = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("JyoyoItem")) {
			if (itemVec == null) {
				itemVec = new Vector();
			}
			// Kept in document order, which becomes the array order.
			itemVec.add((CJyoyoItem) holder.obj);
		} else if (holder.name.equals("JyoyoKamokuRec")) {
			if (kamokuVec == null) {
				kamokuVec = new Vector();
			}
			kamokuVec.add((CJyoyoKomokuRec) holder.obj);
		} else {
			return false;
		}
		return true;
	}

	public void onEndReadXml() {
		if (itemVec != null) {
			// If no elements of a kind were read, the matching array keeps its previous value; a
			// second call does nothing because the buffers were cleared.
			JyoyoItems = (CJyoyoItem[]) itemVec.toArray(new CJyoyoItem[itemVec.size()]);
			itemVec = null;
		}
		if (kamokuVec != null) {
			JyoyoKomokuRecs = (CJyoyoKomokuRec[]) kamokuVec.toArray(new CJyoyoKomokuRec[kamokuVec.size()]);
			kamokuVec = null;
		}
	}
}
