/*
 * Holds a record with a ShushiKbn code, a KamokuID and a HojoID, plus an in-memory array of child
 * records. Children are gathered with add and published to Msts only when addMstEnded runs. Msts,
 * the transient lookups and IsUsed are neither copied by setAll nor written to XML, so only the
 * three IDs survive a clone or an XML round trip.
 */
package AcData.MstRec;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CKaikeiNikkiMst extends CMstRec {
	private static final long	serialVersionUID		= 1L;

	public static final int		SHUSHIKBN_NYUKIN		= 1;

	public static final int		SHUSHIKBN_SHUKKIN		= 2;

	public int					ShushiKbn;				//「収支区分マスタ」.ID
	public String				KamokuID;				//「科目マスタ」.ID

	public String				HojoID;
	public CKaikeiNikkiMst[]	Msts;

	public transient CKamokuRec	KamokuRec;
	public transient CHojokamokuRec HojoRec;
	public transient boolean	IsUsed;

	private Vector				wkMstVec;

	public CKaikeiNikkiMst() {
	}

	public boolean isBlank() {
		if (super.isBlank() == false) {
			return false;
		}
		// ShushiKbn and HojoID do not affect blankness; only the base fields and a KamokuID that
		// trims to non-empty do.
		if (KamokuID != null && !CSjis.AcTrim(KamokuID).equals("")) {
			return false;
		}

		return true;
	}

	public Object clone() {
		CKaikeiNikkiMst	mst;

		mst = new CKaikeiNikkiMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CKaikeiNikkiMst mst) {
		super.setAll(mst);

		this.ShushiKbn = mst.ShushiKbn;
		this.KamokuID = mst.KamokuID;
		this.HojoID = mst.HojoID;
	}

	public CRefRec createRefRec() {
		CRefRec refRec;

		refRec = new CRefRec();
		super.setRefRec(refRec);
		return refRec;
	}

	//メモリ上に構築する時用
	public void add(CKaikeiNikkiMst mst) {
		if (wkMstVec == null) {
			wkMstVec = new Vector();
		}
		wkMstVec.add(mst);
	}

	public void addMstEnded() {
		if (wkMstVec != null) {
			// toArray into a presized array keeps add order; with no add calls since the last end,
			// Msts is left unchanged.
			Msts = new CKaikeiNikkiMst[wkMstVec.size()];
			wkMstVec.toArray(Msts);
		}
		// Clearing the buffer makes the next add start a new list instead of extending the one
		// already published.
		wkMstVec = null;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (super.writeXmlContents(writer) == false) {
			return false;
		}
		writeXml(writer, "ShushiKbn", ShushiKbn);
		writeXml(writer, "KamokuID", KamokuID);
		writeXml(writer, "HojoID", HojoID);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		} else if (holder.name.equals("ShushiKbn")) {
			// The value may arrive as any Number, such as Short or Integer.
			this.ShushiKbn = ((Number) holder.obj).intValue();
		} else if (holder.name.equals("KamokuID")) {
			this.KamokuID = (String) holder.obj;
		} else if (holder.name.equals("HojoID")) {
			this.HojoID = (String) holder.obj;
		} else {
			return false;
		}
		return true;
	}

}
