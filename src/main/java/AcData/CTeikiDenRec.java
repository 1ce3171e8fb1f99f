package AcData;

import CmData.CDateRec;

/**
 *  定期仕訳登録パラメータ用CDenpyoRec継承クラス。
 *  ChoboSubCD=6 固定
 */
public class CTeikiDenRec extends CDenpyoRec {

	/**
	 * コンストラクタ
	 * @param denDate 伝票日付
	 */
	public CTeikiDenRec(CDateRec denDate) {
		super(denDate);
		// Every constructor fixes ChoboSubCD at CDenpyoLink.CHOBOCD_SUB_TEIKI.
		setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TEIKI);// ChoboSubCD固定
	}
	

	/** コンストラクター */
    public CTeikiDenRec() {
        super();
        setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TEIKI);// ChoboSubCD固定
    }


    /** CDenpyoRec型をこのクラス型に変換して返す */
    public static CTeikiDenRec cnvTeikiRec(CDenpyoRec aSrcRec){
        CTeikiDenRec ret = new CTeikiDenRec();
        ret.setAll(aSrcRec);
        // The value is set again after setAll so the result keeps CHOBOCD_SUB_TEIKI whatever ChoboSubCD the source
        // had.
        ret.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TEIKI);// ChoboSubCD固定
        return (ret);
    }


    /** CDenpyoRec配列型をこのクラス型の配列に変換して返す */
    public static CTeikiDenRec[] cnvTeikiRecs(CDenpyoRec[] aSrcRecs){
        // The output array has the same length and order as the input, with each element converted
        // separately.
        CTeikiDenRec[] ret = new CTeikiDenRec[aSrcRecs.length];
        for(int i=0; i<ret.length; i++){
            ret[i] = cnvTeikiRec(aSrcRecs[i]);
        }
        return(ret);
    }


    /**
     * クローンを生成する
     * @return 生成された明細クラスの参照
     */
    public CTeikiDenRec clone() {
        CTeikiDenRec ret = new CTeikiDenRec();
        ret.setAll(this);
        // The value is reapplied after setAll, as in cnvTeikiRec, so a clone always carries CHOBOCD_SUB_TEIKI.
        ret.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TEIKI);// ChoboSubCD固定
        return ret;
    }

}
