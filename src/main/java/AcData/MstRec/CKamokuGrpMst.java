/*
 * Holds a node of a group tree whose HasKamoku flag marks a leaf. isLeaf returns it, and
 * createRefRec copies it with ParentID into a CKamokuGrpRec. XML writing and reading add it after
 * the CMstTreeRec fields.
 */
package AcData.MstRec;

import AcData.CKamokuGrpRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKamokuGrpMst extends CMstTreeRec {
	private static final long serialVersionUID = 1L;
	
	public boolean	HasKamoku;	//科目を持つグループ（末端）かどうか
	
	public CKamokuGrpMst() {
		super();
	}
	
	public boolean isBlank() {
		if (super.isBlank() == false) {
			return false;
		}
		return true;
	}

	/* (非 Javadoc)
	 * @see CmData.CCmMstRec#clone()
	 */
	public Object clone() {
		CKamokuGrpMst	mst;

		mst = new CKamokuGrpMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CKamokuGrpMst mst) {
		super.setAll(mst);

		this.HasKamoku = mst.HasKamoku;
	}

	public CRefRec createRefRec() {
		CKamokuGrpRec refRec;

		refRec = new CKamokuGrpRec();
		super.setRefRec(refRec);
		// ParentID is inherited from CMstTreeRec and copied explicitly after setRefRec.
		refRec.ParentID	= this.ParentID;
		refRec.HasKamoku = this.HasKamoku;
		return refRec;
	}

	public boolean isLeaf() {
		return	HasKamoku;
	}
	
	/**
	 *  XML出力時の処理
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (super.writeXmlContents(writer) == false) {
			return false;
		}
		writeXml(writer, "HasKamoku", HasKamoku);
		
		return true;
	}
	
	/**
	 *  XML読み込み時の処理
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		} else if (holder.name.equals("HasKamoku")) {
			// A holder value equal to the string "null" is read as true; anything else must be a
			// Boolean.
			this.HasKamoku = (holder.obj.equals("null")?true:((Boolean)holder.obj).booleanValue());
		}
		return true;
	}
}
