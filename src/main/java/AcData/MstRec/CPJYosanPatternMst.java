/*
 * Master record whose reference record is a CPJYosanPatternRefRec carrying only the ID and
 * SeishikiMeisho as display name.
 */
package AcData.MstRec;

import AcData.CPJYosanPatternRefRec;

import CmData.CRefRec;

public class CPJYosanPatternMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	public CPJYosanPatternMst() {
		super();
	}

	public CRefRec createRefRec() {
		CPJYosanPatternRefRec rec = new CPJYosanPatternRefRec();
		rec.ID = ID;
		rec.HyojiMeisho = SeishikiMeisho;
		return rec;
	}

}
