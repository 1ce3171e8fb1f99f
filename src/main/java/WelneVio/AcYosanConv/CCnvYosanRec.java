/*
 * Holds one budget line as raw strings. henkan resolves the account, department and budget pattern
 * to reference records through the error holder's lookup holders, then parses the twelve monthly
 * amounts into yosan. The return value is false when a required lookup fails or a department rule
 * is broken; some problems are only recorded in the holder.
 */
package WelneVio.AcYosanConv;

import AcData.CBumonRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CYosanPatternRefRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefRec;

public class CCnvYosanRec{

	public int m_lineNo;

	/** 科目コード */
	public String m_kamokuCD;
	/** 部門コード*/
	public String m_bumonCD;
	/** 予算パターン名 */
	public String m_patternName;
	/** 当月度予算金額〜12月度の文字列型 */
	public String[] m_yosan = new String[12];

	/** 科目レコード */
	public CKamokuRec kamokuRec;
	/** 部門 */
	public CBumonRec bumonRec;
	/** 予算パターンレコード */
	CYosanPatternRefRec yosanPatternRec;
	/** 当月度予算金額〜12月度の数値型*/
	public long[] yosan;
	/**
	 * 予算データレコードの変換処理を行います
	 * @param rec	期首
	 * @param holder エラーホルダー
	 * @param myBumon 部門
	 * @param yosanPattern 予算パターン
	 * @return エラーがなければtrue
	 * @throws CAcException
	 */
	public boolean henkan(CDateRec rec, CCnvYosanErrorHolder holder,CBumonRec myBumon,
			CYosanPatternRefRec yosanPattern) throws CAcException{

		// Without an account record nothing else can be checked, so the method returns at once and
		// yosan stays unparsed.
		kamokuRec = toKamokuRec(m_lineNo,m_kamokuCD,rec,holder);
		if(kamokuRec == null){
			return false;
		}

		boolean ret = true;
		// With no fixed department, the line's department code is looked up only for accounts that
		// have departments. A code given for any other account is recorded as an error, but ret
		// stays true.
		if(myBumon == null){
			if(kamokuRec.hasBumon(rec)){
				bumonRec = toBumonRec(m_lineNo,m_bumonCD,rec,holder);
				if(bumonRec == null){
					ret = false;
				}
			}else if(m_bumonCD.length() > 0){
				String detail = m_kamokuCD+" "+kamokuRec.HyojiMeisho.trim();
				holder.addFormatError(m_lineNo,CCnvYosanErrorHolder.F_BUMON_SETTEI,detail);
			}
		}else{
			// When isSonota is true for the fixed department, accounts that have departments are
			// rejected. Otherwise the account must have departments and takes the fixed
			// department.
			if(CBumonRec.isSonota(myBumon.ID)){
				if(kamokuRec.hasBumon(rec)){
					String detail = m_kamokuCD+" "+kamokuRec.HyojiMeisho.trim();
					holder.addFormatError(m_lineNo,CCnvYosanErrorHolder.F_KAMOKU_BUMONKANRI,detail);
					ret = false;
				}
			}else{
				if(kamokuRec.hasBumon(rec)){
					bumonRec = myBumon;
				}else{
					String detail = m_kamokuCD+" "+kamokuRec.HyojiMeisho.trim();
					holder.addFormatError(m_lineNo,CCnvYosanErrorHolder.F_KAMOKU_NOBUMONKANRI,detail);
					ret = false;
				}
			}

		}

		// 予算パターンが指定されていなければパターン名からパターンレコードに変換
		if(yosanPattern == null){
			yosanPatternRec = toYosanPatternRec(m_lineNo,m_patternName, rec, holder);
			if(yosanPatternRec == null){
				ret = false;
			}
		} else {
			yosanPatternRec = yosanPattern;
		}

		// The amounts are parsed even when ret is already false.
		yosan = new long[m_yosan.length];
		for(int i=0; i<m_yosan.length; i++){
			yosan[i] = parselong(m_yosan[i]);
		}

		return ret;
	}

	/** 文字列型から数値型に変換を行います */
	protected static long parselong(String str){
		// Commas are stripped first and unparsable text becomes 0: "1,200" gives 1200, and "abc"
		// gives 0.
		String val = str.replaceAll(",","");
		try{
			return Long.parseLong(val);
		}catch(NumberFormatException exp){
			return 0;
		}
	}

	/**
	 * A blank account or department code is recorded as a warning, while a blank pattern name is
	 * recorded as an error.
	 */
	private CKamokuRec toKamokuRec(int lineNo,String kamoku,CDateRec rec,CCnvYosanErrorHolder holder) throws CAcException{
		if(kamoku != null && kamoku.length() > 0){
			CRefRec[] recList = getKamoku(kamoku,rec);
			return (CKamokuRec)holder.KamokuHolder.getRefRec(lineNo,recList,kamoku,true);
		}else{
			holder.addWarning_Blank(lineNo,"科目ｺｰﾄﾞ");
			return null;
		}
	}

	private CBumonRec toBumonRec(int lineNo,String bumon,CDateRec rec,CCnvYosanErrorHolder holder) throws CAcException{
		if(bumon != null && bumon.length() > 0){
			CRefRec[] recList = getBumon(bumon,rec);
			return (CBumonRec)holder.BumonHolder.getRefRec(lineNo,recList,bumon,true);
		}else{
			holder.addWarning_Blank(lineNo,"部門ｺｰﾄﾞ");
			return null;
		}
	}

	private CYosanPatternRefRec toYosanPatternRec(int lineNo,String yosanCD,CDateRec rec,CCnvYosanErrorHolder holder) throws CAcException{
		if(yosanCD != null && yosanCD.length() > 0){
			CRefRec[] recList = getYosanPattern(yosanCD,rec);
			return (CYosanPatternRefRec)holder.YosanPatternHolder.getRefRec(lineNo,recList,yosanCD,true);
		}else{
			holder.addError_Blank(lineNo,"予算ﾊﾟﾀｰﾝ");
			return null;
		}
	}

	private CRefRec[] getKamoku(String kamoku,CDateRec rec){
		return CRefTables.getRawKamoku().getRefRecByCode(kamoku, rec);
	}

	private CRefRec[] getBumon(String bumon,CDateRec rec){
		return CRefTables.getRawInpBumon().getRefRecByCode(bumon,rec);
		}

	private CRefRec[] getYosanPattern(String yosanPattern,CDateRec rec){
		// Budget patterns are looked up by display name, unlike accounts and departments, which
		// are looked up by code.
		return CRefTables.getYosanPattern().getRefRecByHyojiMeisho(yosanPattern,rec);
	}
}
