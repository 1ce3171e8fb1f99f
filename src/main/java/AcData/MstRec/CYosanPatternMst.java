/*
 * Budget pattern master whose only added behaviour is createRefRec, which builds a reference
 * record from the inherited ID and SeishikiMeisho.
 */
package AcData.MstRec;

import AcData.CYosanPatternRefRec;

import CmData.CRefRec;

/**
 * 予算パターンマスタ
 */
public class CYosanPatternMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	/** リファレンスレコードを生成する*/
    public CRefRec createRefRec(){
    	CYosanPatternRefRec rec = new CYosanPatternRefRec();
    	rec.ID = ID;
    	rec.HyojiMeisho = SeishikiMeisho;
    	return rec;
    }

}
