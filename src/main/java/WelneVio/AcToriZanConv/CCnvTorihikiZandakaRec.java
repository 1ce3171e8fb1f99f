/*
 * Holds one imported balance line as raw strings and, after henkan, as resolved master records
 * plus a parsed amount. henkan looks up the account first and, only if the account is found,
 * checks the auxiliary, section and partner codes against that account's settings, then parses the
 * amount. Each failed check adds a message to the error holder and clears the result flag, but it
 * does not stop the remaining checks, so one line can report several errors.
 */
package WelneVio.AcToriZanConv;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefRec;

/**
 * 取引残高取り込みのレコード
 *
 */
public class CCnvTorihikiZandakaRec{

	/**
	 * The line number in the source file, which tags every message this record adds.
	 */
	public int m_lineNo;

	public String m_kamokuCD;
    public String m_hojoCD;
    public String m_bumonCD;
    public String m_torihikiCD;
    public String m_zandaka;

    public CKamokuRec kamokuRec;
    public CHojokamokuRec hojoRec;
    public CBumonRec bumonRec;
    public CBzTorihikisakiRec torihikisakiRec;

    public long zandaka;

    public CCnvTorihikiZandakaRec(){
    }

    /**
     * Returns true only when every check passes; the messages themselves go to holder.
     */
    public boolean henkan(CDateRec date, CCnvToriZanErrorHolder holder) throws CAcException{
    	boolean ret = true;

    	kamokuRec = this.toKamokuRec(m_lineNo, m_kamokuCD, date, holder);
    	if (kamokuRec == null){
    		ret = false;
    	}else{
    		if (kamokuRec.hasHojokamoku()){
    			hojoRec = this.toHojoRec(m_lineNo, this.kamokuRec, m_kamokuCD, m_hojoCD, date, holder);
    			if (hojoRec == null){
    				if (ret){
    					ret = false;
    				}
    			}
    		}else{
    			// The account has no auxiliary accounts, so any auxiliary code given counts as a
    			// settings mismatch; m_hojoCD must be non-null at this point.
    			if (m_hojoCD.length() > 0){
    				String str;
    				str = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
    				holder.addFormatError(m_lineNo, CCnvToriZanErrorHolder.ERROR_HOJO_SETTEI, str + "/" + m_hojoCD);
        			if (ret){
        				ret = false;
        			}
    			}
    		}
    		if (kamokuRec.hasBumon(date)){
    			bumonRec = this.toBumonRec(m_lineNo, m_bumonCD, date, holder);
    			if (bumonRec == null){
    				if (ret){
    					ret = false;
    				}
    			}
    		}else{
    			if (m_bumonCD.length() > 0){
    				String str;
    				str = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
    				holder.addFormatError(m_lineNo, CCnvToriZanErrorHolder.ERROR_BUMON_SETTEI, str + "/" + m_bumonCD);
        			if (ret){
        				ret = false;
        			}
    			}
    		}
    		if (kamokuRec.hasTorihiki()){
    			torihikisakiRec = this.toTorihikisakiRec(m_lineNo, m_torihikiCD, date, holder);
    			if (torihikisakiRec == null){
    				if (ret){
    					ret = false;
    				}
    			}
    		}else{
    			// Unlike the auxiliary and section checks, this error is added whenever the
    			// account lacks partner handling, even when the line carries no partner code.
    			String str;
    			str = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
    			holder.addFormatError(m_lineNo, CCnvToriZanErrorHolder.ERROR_TORIHIKI_SETTEI, str);
    			if (ret){
    				ret = false;
    			}
    		}

    		// The amount is parsed whenever the account was found, even if other checks failed.
    		zandaka = CCnvTorihikiZandakaRec.parselong(m_zandaka);

    	}

    	return ret;
    }

    /**
     * Removes commas before parsing, so "-12,000" gives -12000. Any text that still does not
     * parse, such as "" or "1.5", gives 0 instead of an error.
     */
    protected static long parselong(String str){
    	str = str.replaceAll(",", "");
    	try{
    		return Long.parseLong(str);
    	}catch (NumberFormatException fe){
    		return 0;
    	}
    }

    private CKamokuRec toKamokuRec(int lineno, String str, CDateRec date, CCnvToriZanErrorHolder holder) throws CAcException{
    	if (str != null && str.length() > 0){
    		CRefRec[] addreca = getKamoku(str, date);
	    		//コード存在エラー
	    		CKamokuRec retval = (CKamokuRec)holder.KamokuHolder.getRefRec(lineno, addreca, str, true);
	    		// A code that is found in the table is still refused when it is a profit-and-loss
	    		// account; the error is added here and null is returned.
	    		if (retval != null){
	    			//ＰＬ科目ﾁｪｯｸ
	    			if (retval.isPLKamokuType() ){
	    	    		holder.addFormatError(lineno, CCnvToriZanErrorHolder.ERROR_PLKAMOKU, str);
	    	    		return null;
	    			}
	    		}
	    		return retval;
    	}else{
    		//空欄エラー
    		holder.addError_Blank(lineno, "科目ｺｰﾄﾞ");
    	}
    	return null;
    }
    private CHojokamokuRec toHojoRec(int lineno, CKamokuRec kamokurec, String kamokucd, String hojocd, CDateRec date, CCnvToriZanErrorHolder holder) throws CAcException{
    	String str = kamokucd + " " + kamokurec.HyojiMeisho.trim();
    	if (hojocd != null && hojocd.length() > 0){
    		// Auxiliary accounts are looked up under the parent account's ID, so the lookup is
    		// limited to that account.
    		CRefRec[] addreca = getHojoKamoku(kamokurec.ID, hojocd, date);
    		return (CHojokamokuRec)holder.HojoHolder.getRefRec(lineno, addreca, str + "/" + hojocd, true);
    	}else{
    		holder.addError_Blank(lineno, str + "/補助科目ｺｰﾄﾞ");
    	}
    	return null;
    }
	private CBumonRec toBumonRec(int lineno, String str, CDateRec date, CCnvToriZanErrorHolder holder) throws CAcException{
    	if (str != null && str.length() > 0){
    		CRefRec[] addreca = getBumon(str, date);
    		return (CBumonRec)holder.BumonHolder.getRefRec(lineno, addreca, str, true);
    	}else{
    		holder.addError_Blank(lineno, "部門ｺｰﾄﾞ");
    	}
    	return null;
	}
	private CBzTorihikisakiRec toTorihikisakiRec(int lineno, String str, CDateRec date, CCnvToriZanErrorHolder holder) throws CAcException{
    	// A blank partner code returns null without a blank-field message, unlike the account and
    	// section lookups; henkan still marks the line as failed.
    	if (str != null && str.length() > 0){
    		CRefRec[] addreca = getTorihikisaki(str, date);
    		return (CBzTorihikisakiRec)holder.TorihikisakiHolder.getRefRec(lineno, addreca, str, true);
    	}
    	return null;
	}

	/**
	 * Each lookup takes the code and the date, and its array of matches goes to the matching
	 * holder's getRefRec.
	 */
	private CRefRec[] getKamoku(String code, CDateRec date) {
		return CRefTables.getRawKamoku().getRefRecByCode(code, date);
	}
	private CRefRec[] getHojoKamoku(String parent, String code, CDateRec date) {
		return CRefTables.getRawHojokamoku(parent).getRefRecByCode(code, date);
	}
	private CRefRec[] getBumon(String code, CDateRec date) {
		return CRefTables.getRawInpBumon().getRefRecByCode(code, date);
	}
	private CRefRec[] getTorihikisaki(String code, CDateRec date) {
		return CRefTables.getBZTorihikisaki().getRefRecByCode(code, date);
	}

}
