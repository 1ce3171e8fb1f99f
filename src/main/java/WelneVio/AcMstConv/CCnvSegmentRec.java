/*
 * Extends the common master conversion with segment fields. henkan converts the base fields first,
 * then the segment kbn, the start and end dates and the not-use flag, and finally checks that the
 * start is not after the end. The parsed dates and the flag go into public fields, which
 * setMyItemsOnMstRec copies onto a CSegmentMst when getMstRec runs.
 */
package WelneVio.AcMstConv;

import AcData.MstRec.CMstRec;
import AcData.MstRec.CSegmentMst;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CTextFilter;

public class CCnvSegmentRec extends CCnvMstRec{
	private CLoginInfo logininfo = CLoginInfo.getLoginInfo();

	/** 取込期 */
	private CDateRec m_Date ;
	/** セグメント種別 */
	public String m_SegmentType;
	/** セグメント区分 */
	public String m_SegmentKbn;
	/** 開始日　*/
	public String m_Sttdt;
	/**
	 * Parsed start date; null when the text is blank or invalid.
	 */
	public CDateRec Sttdt;
	/** 終了日　*/
	public String m_Enddt;
	public CDateRec Enddt;
	/** 使用不可フラグ */
	public String m_NotUseFlg;
	/**
	 * True only when the flag text is exactly "1".
	 */
	public boolean NotUseFlg;

	/**
	 * The only accepted segment kbn values.
	 */
	public final static String SEGMENT1 = "1";
	public final static String SEGMENT2 = "2";

	/**
	 * 　取込期
	 */
	public CCnvSegmentRec(CDateRec date){
		m_Date = date;
	}

    /**
     * マスタレコードに、自分だけの特有項目をセットします。<br>
     * このマスタ特有のプロパティをセットします。
     * @param rec CMstRec
     */
    protected void setMyItemsOnMstRec(CMstRec rec) {
    	CSegmentMst mst = (CSegmentMst)rec;
    	// Byte.valueOf throws NumberFormatException for text that is not a byte-range number, so
    	// the type and kbn must hold digits by this point.
    	mst.SegmentType = Byte.valueOf(m_SegmentType);
    	mst.SegmentKbn = Byte.valueOf(m_SegmentKbn);
    	mst.Sttdt = Sttdt;
    	mst.Enddt = Enddt;
    	mst.NotUseFlg = NotUseFlg;
    	// This runs after getMstRec has set Status to 4 or 5, so segment records always end with
    	// 3.
    	mst.Status = 3;
    }
    /**
     * helper メソッド<br>
     * 自分と同じ内容で変換処理を行います。
     * @throws CAcException
     */
    public void henkan(CCnvMstErrorHolder holder) throws CAcException {				
    	super.henkan(holder);
		//セグメント区分を変換
    	m_SegmentKbn = toSegmentKbn(holder);
		//開始日を変換
		Sttdt = toSttdt(holder);
		//終了日を変換
		Enddt = toEnddt(holder);
		//使用不可フラグを変換
		NotUseFlg = toNotUseFlg(holder);
		//開始日と終了日の前後チェック
		if (!m_Sttdt.equals("") && !m_Enddt.equals("")){
			// This is given the raw texts, so it runs even when a parsed date came back null.
			toDate(m_Sttdt,m_Enddt,holder);
		}
    }
    protected CMstRec createMstRec(){
    	return new CSegmentMst();
    }

	// 各項目の最大桁
	protected int getMaxKetaForID(){
		return 4;
	}
	protected int getMaxKetaForSegmentType(){
		return 1;
	}
	protected int getMaxKetaForSegmentKbn(){
		return 2;
	}
	protected int getMaxKetaForSeishikiMeisho(){
		return 30;
	}
	protected int getMaxKetaForHyojiMeisho(){
		return 16;
	}
	protected int getMaxKetaForNumberKey(){
		return 8;
	}
	protected int getMaxKetaForKanaKey(){
		return 8;
	}
	protected int getMaxKetaForRomanKey(){
		return 8;
	}
	protected int getMaxKetaForNotUseFlg(){
		return 1;
	}
	public boolean numberKeyIsRomanNumber(){
		return false;
	}

	//セグメント区分の変換
	private String toSegmentKbn(CCnvMstErrorHolder holder){
		String segmentKbn = m_SegmentKbn;
		//必須入力チェック
		if( isBlank(segmentKbn)){
			holder.addError_Blank(m_lineNo,"セグメント区分");
			//数字チェック
		}else if( !CTextFilter.checkNum(segmentKbn)){
			holder.addError_InvalidNumber(m_lineNo,"セグメント区分",segmentKbn);
			//桁数チェック
		}else if( isKetaOver(segmentKbn,getMaxKetaForSegmentKbn()) ){
			holder.addError_KetaOver(m_lineNo,"セグメント区分",segmentKbn);
		}else if ( ! SEGMENT1.equals(segmentKbn) && !SEGMENT2.equals(segmentKbn)){
			holder.addError_InvalidKbn(m_lineNo,"セグメント区分",segmentKbn);
		}
		return segmentKbn;
	}

	//開始日の変換を行います。
	private CDateRec toSttdt(CCnvMstErrorHolder holder){
		String Sttdt_in = m_Sttdt;
		if(isBlank(Sttdt_in)){
			return null;
		}
		CDateRec cDate = new CDateRec(Sttdt_in);
		int ret = cDate.checkDate();
		// Invalid text is reported and yields null, so the record gets no start date.
		if(ret != 0) {
			holder.addError_InvalidDate(m_lineNo, "開始日", Sttdt_in);
			return null;
		}

		return cDate;
	}

	//終了日の変換を行います。
	private CDateRec toEnddt(CCnvMstErrorHolder holder){
		String Enddt_in = m_Enddt;
		if(isBlank(Enddt_in)){
			return null;
		}
		CDateRec cDate = new CDateRec(Enddt_in);
		int ret = cDate.checkDate();
		if(ret != 0) {
			holder.addError_InvalidDate(m_lineNo, "終了日", Enddt_in);
			return null;
		}

		return cDate;
	}

	//使用不可フラグの変換を行います。
	private boolean toNotUseFlg(CCnvMstErrorHolder holder){
		boolean ret = false;
		String NotUse = m_NotUseFlg;
		// Blank gives false with no error. Text longer than one unit, or text that is not a digit,
		// is reported and also gives false. A digit other than "1", such as "0" or "2", gives
		// false with no error.
		if (isBlank(NotUse)){
			return ret;
		//桁数チェック
		}else if( isKetaOver(NotUse,getMaxKetaForNotUseFlg())){
			holder.addError_KetaOver(m_lineNo,"使用不可フラグ",NotUse);
			//数字チェック
		}else if(!CTextFilter.checkNum(NotUse)){
			holder.addError_InvalidNumber(m_lineNo,"使用不可フラグ",NotUse);
		}else{
			ret = NotUse.equals("1");
		}
		return ret;
	}

	//開始から終了日付の大きさチェック
	private void toDate(String sttdt, String enddt, CCnvMstErrorHolder holder){
		// The texts are compared as dates, so 2026/9/1 comes before 2026/10/1. Equal dates pass.
		if (new CDateRec(sttdt).compareTo(new CDateRec(enddt))>0){
			// The error is reported against the end date.
			holder.addError_InvalidDate(m_lineNo, "終了日", enddt);
		}
	}
}
