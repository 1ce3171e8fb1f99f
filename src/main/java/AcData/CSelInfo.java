/*
 * Holds an inherited list, SelElements, of selection elements, each tagged with an integer SelType
 * code. Nearly every accessor scans that list from index 0 and returns the first element whose
 * SelType matches, cast to the class paired with that code, or null when none matches. The SQL
 * methods find elements the same way and hand the aliases and inputs to them; getKamokuBumonSql
 * also joins the subject, department and client fragments with " and ". The casts need each code
 * to sit on an element of the matching class, or a ClassCastException is thrown.
 */
package AcData;

import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelCustomListOrderBy;
import AcData.SelElement.CSelExportType;
import AcData.SelElement.CSelGatudo;
import AcData.SelElement.CSelGenkashokyakuTatujin;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelKiCycle;
import AcData.SelElement.CSelKyoten;
import AcData.SelElement.CSelLatestDenpyo;
import AcData.SelElement.CSelNaibuTorihiki;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelShoninsha;
import AcData.SelElement.CSelShushiItem;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTsukiKikan;
import AcData.SelElement.CSelYosanSho;
import AcData.SelElement.CSelZeiYosoku;
import AcData.SelElement.CSelZeikomi;

import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelFilePath;
import CmData.CSelNormalDate;
import CmData.CSelRange;
import CmData.IRefInquire;

/**
 * @memo 集計パラメータクラス
 *
 */
public class CSelInfo extends CCmSelInfo {

  private static final long serialVersionUID = 1L;

  /**
   * Built by creating and discarding one CSelInfo while the class initialises; the value equals
   * CSelInfo.class.
   */
  public static final Class MYCLASS = new CSelInfo().getClass();

  public CSelInfo() {
        super();
    }

    public String getKamokuHojokamokuSql(String KamAlias,
				     String HjAlias,
				     Object inprec,
				     String[] ptnprec)
    {
	//[勘定と補助科目のWhere句を得る]
	CSelKamoku inkamoku = null; // 科目入力
	// Only the first type-3 element counts, since the loop breaks on it and later type-3 elements
	// are never read.
	for(int i=0; i<this.SelElements.size(); ++i) {
	    // 3: 科目選択エレメント
	    if(this.SelElements.get(i).SelType == 3) {
		inkamoku = (CSelKamoku)this.SelElements.get(i);
		break;
	    }
	}

	// Returns null when no type-3 element exists; otherwise the element builds the clause from the
	// two aliases, inprec and ptnprec.
	return(inkamoku != null ? inkamoku.getKamokuHojokamokuSql(KamAlias, HjAlias, inprec, ptnprec) : null);
    }

    public String getKamokuBumonSql(String pKamoku,
                                    String pHojokamoku,
                                    String pBumon,
                                    String pTorihikisaki,
                                    IRefInquire inquire,
                                    Object inprec,
                                    String[] ptnprec) {
        // Each slot keeps the first element of its type, so a repeated type later in the list is
        // passed over.
        CSelElement elemKam         = null;
        Object      elemBumonSum    = null;
        CSelElement elemBumon       = null;
        CSelElement elemTorihikisaki= null;

        // 3: 科目, 16: 集計部門, 5: 部門, 24: 取引先
        for (int i = 0; i < this.SelElements.size(); i++){
            CSelElement elem = this.SelElements.get(i);

            // The null test keeps the first match; a second type-3 element fails this test and
            // also fails the other branches, so it is dropped.
            if (elem.SelType == 3 && elemKam == null) {
                elemKam = elem;
            }
            else if (elem.SelType == 16 && elemBumonSum == null) {
                elemBumonSum = elem;
            }
            else if (elem.SelType == 5 && elemBumon == null) {
                elemBumon = elem;
            }
            else if (elem.SelType == 24 && elemTorihikisaki == null) {
                elemTorihikisaki = elem;
            }
        }

        // A type-16 element takes priority; only when it is absent is the first type-5 element
        // wrapped in a CSelSumBumon, so both cases build their clause through getInpSqlString.
        if (elemBumonSum == null && elemBumon != null) {
            elemBumonSum = new CSelSumBumon((CSelBumon)elemBumon);
        }

        // Starting from an empty string lets the first non-blank fragment replace retVal, while
        // later ones are appended after " and ".
        String retVal                   = "";
        String retKam                   = null;
        String retBumon                 = null;
        String retTorihikisaki          = null;

        if (elemKam != null) {
            retKam = ((CSelKamoku)elemKam).getKamokuHojokamokuSql(pKamoku, pHojokamoku, inprec, ptnprec);

            // Example: a subject fragment "k" and a department fragment "b" produce "k and b". If
            // retKam is null, retVal becomes null, and the next non-null fragment then replaces
            // it.
            if (retVal != null && retVal.trim().length() > 0) retVal += " and " + retKam;
            else retVal = retKam;  
        }

        if (elemBumonSum != null) {
            // Code 16 is passed even when the element was wrapped from a type-5 element.
            retBumon = ((CSelSumBumon)elemBumonSum).getInpSqlString(16, pBumon, ptnprec);

            if (retVal != null && retVal.trim().length() > 0) retVal += " and " + retBumon;
            else retVal = retBumon;
        }

        if (elemTorihikisaki != null) {
            retTorihikisaki = ((CSelBzTorihikisaki)elemTorihikisaki).getSqlString(24, pTorihikisaki, ptnprec);

            if (retVal != null && retVal.trim().length() > 0) retVal += " and " + retTorihikisaki;
            else retVal = retTorihikisaki;
        }

        // Null comes back only when neither the subject nor the department fragment was produced
        // and there is no client element; otherwise retVal is returned as it stands, blank or null
        // included.
        if ((retKam == null) && (retBumon == null) && (elemTorihikisaki == null)) {
            return null;
        }
        return retVal;
    }

    /**
     * @param pAlias
     * @return
     */
    public String getKessanDenSql(String pAlias){
        CSelElement elem = null;
        String retString = null;

        // The first element with SelType 1 or 15 decides the result, whichever of the two codes
        // comes first; null if neither is present.
        for (int i = 0; i < this.SelElements.size(); i++) {
            elem = this.SelElements.get(i);

            if (elem.SelType == 1 || elem.SelType == 15){
                retString = ((CSelNormalDate) elem).getKessanDenSql(pAlias);
                return retString;
            }
        }
        return retString;
    }

    public String getTaishakuKamokuSql(String KamAlias)
    {
	int i;
	CSelElement el;

	// Uses the first type-3 element, the same one as getKamokuHojokamokuSql; null if none exists.
	for(i=0; i<SelElements.size(); i++) {
	    el = SelElements.get(i);
	    if(el.SelType == 3)
		return(((CSelKamoku)el).getTaishakuKamokuSql(KamAlias));
	}

	return(null);
    }

    public CSelHojokamokuRec getKamokuID()
    {
	int i;
	CSelElement el;

	// Reads entry 0 of the first type-3 element's IDs as a CSelHojokamokuRec, so IDs must hold at
	// least one entry of that class.
	for(i=0; i<SelElements.size(); i++) {
	    el = SelElements.get(i);
	    if(el.SelType == 3)
		return((CSelHojokamokuRec)((CSelKamoku)el).IDs.get(0));
	}

	return(null);
    }

    public String getBumonID()
    {
	int i;
	CSelElement el;

	// Reads entry 0 of the first type-5 element's IDs as a String; null only when there is no
	// type-5 element.
	for(i=0; i<SelElements.size(); i++)
	{
	    el = SelElements.get(i);
	    if(el.SelType == 5)
		return((String)((CSelBumon)el).IDs.get(0));
	}

	return(null);
    }

    /**
     * [取引日付の期間指定を得る]
     */
    public CDateRange getSelDateRange() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // A type-1 element is also cast to CSelNormalDate in getKessanDenSql and to CSelDate
            // in getSelDate, so it must be compatible with all three casts.
            if (el.SelType == 1) {
                CDateRec stDate = (CDateRec) ((CSelRange) el).StObj;
                CDateRec enDate = (CDateRec) ((CSelRange) el).EnObj;
                // A new CDateRange is built on each call from the element's start and end objects,
                // both read as CDateRec.
                return (new CDateRange(stDate, enDate));
            }
        }

        return (null);
    }

    /**
     * [取引日付の期間指定を得る]
     *
     */
    public CSelDate getSelDate() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            if (el.SelType == 1) {
                // Returns the stored element itself rather than a range built from it, so changes
                // made through it reach this CSelInfo.
                return (((CSelDate) el));
            }
        }

        return (null);
    }

    /*
     * @return 月期間指定
     */
    public CSelTsukiKikan getSelTsukiKikan() {
        for (int i = 0; i < SelElements.size() ; i++) {
            CSelElement el = SelElements.get(i);
            // Uses the first type-33 element.
            if (el.SelType == 33) {
                return (((CSelTsukiKikan) el));
            }
        }

        return (null);
    }

    public CSelElement getSelSumBumon() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); ++i) {
            el = SelElements.get(i);

            // Returned uncast as a CSelElement; getKamokuBumonSql casts the same type-16 element
            // to CSelSumBumon.
            if (el.SelType == 16) {
                return el;
            }
        }
        return null;
    }

    public CSelElement getSelSumBumonEnum() {
        int i;
        CSelElement el;
        for (i = 0; i < SelElements.size(); ++i) {
            el = SelElements.get(i);

            // Type 28 is a different code from 16 and is likewise returned uncast.
            if (el.SelType == 28) {
                return el;
            }
        }
        return null;
    }

    public CSelElement getSelBzTorihikisaki() {
        for (int i = 0; i < SelElements.size(); ++i) {
            CSelElement el = SelElements.get(i);

            // Type 24 is the element whose getSqlString supplies the client fragment in
            // getKamokuBumonSql.
            if (el.SelType == 24) {
                return el;
            }
        }
        return null;
    }

    // 取引先CD/取引先名称参照用テキストボックス
    public CSelElement getSelBzTorihikisakiText() {
        for(int i=0; i < SelElements.size(); i++) {
            CSelElement el = SelElements.get(i);
            // Type 26 is looked up apart from type 24; the two are separate elements.
            if(el.SelType == 26)
                return el;
        }

        return null;
    }

    public CSelShisanhyo getSelShisanhyo() {
        int i;
        CSelElement el;
        for (i = 0; i < SelElements.size(); ++i) {
            el = SelElements.get(i);

            // Uses the first type-30 element, cast to CSelShisanhyo.
            if (el.SelType == 30) {
                return (CSelShisanhyo) el;
            }
        }
        return null;
    }

    public CSelKamoku getSelKamoku() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Same search as the other type-3 lookups, but it hands back the whole element instead
            // of a clause or an ID.
            if (el.SelType == 3) {
                return ((CSelKamoku) el);
            }
        }

        return null;
    }

    /**
     * [直近伝票の件数を得る]
     */
    public int getLatestDenpyoCount() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Returns Kensu of the first type-13 element; an absent element also gives 0, so a
            // caller cannot tell it apart from a stored count of 0.
            if (el.SelType == 13) {
                return (((CSelLatestDenpyo) el).Kensu);
            }
        }

        return (0);
    }

    /**
     * [月度の範囲指定を得る]
     */
    public CSelGatudo getSelGatudo() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            if (el.SelType == 19) {
                // StObj and EnObj must both be non-null Integers, or the cast or intValue fails; a
                // new CSelGatudo is built on every call.
                Integer stValue = (Integer)((CSelRange) el).StObj;
                Integer enValue = (Integer)((CSelRange) el).EnObj;
                return (new CSelGatudo(stValue.intValue(), enValue.intValue()));
            }
        }

        return (null);
    }

    /**
     * [帳簿科目コードの指定を得る] 勘定科目選択エレメントから補助科目一意Noを得る
     */
    public CSelHojokamokuRec getChoboKamokuID() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Code 1027 is separate from 3 but still cast to CSelKamoku, and entry 0 of its IDs
            // must exist.
            if (el.SelType == 1027) {
                return ((CSelHojokamokuRec) ((CSelKamoku) el).IDs.get(0));
            }
        }

        return (null);
    }

    /**
     * [帳簿部門コードの指定を得る] 部門選択エレメントから部門コードを得る
     */
    public String getChoboBumonID() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Code 1029 is separate from 5 but still cast to CSelBumon; entry 0 of its IDs is
            // returned as a String.
            if (el.SelType == 1029) {
                return ((String) ((CSelBumon) el).IDs.get(0));
            }
        }

        return (null);
    }

    public CSelKiCycle getSelKiCycle() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); ++i) {
            el = SelElements.get(i);

            // Uses the first type-23 element.
            if (el.SelType == 23) {
                return (CSelKiCycle) el;
            }
        }

        return null;
    }

    public CSelZeiYosoku getSelZeiYosoku() {
        int i;
        CSelElement el;
        
        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Uses the first type-32 element.
            if (el.SelType == 32) {
                return ((CSelZeiYosoku) el);
            }
        }
        return null;
    }

    public CSelZeikomi getSelZeikomi() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Uses the first type-20 element.
            if (el.SelType == 20) {
                return ((CSelZeikomi) el);
            }
        }
        return null;
    }

    // ファイルパス選択エレメント
    public CSelFilePath getSelFilePath() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Uses the first type-37 element, cast to CSelFilePath.
            if (el.SelType == 37) {
                return ((CSelFilePath) el);
            }
        }
        return null;
    }

    public CSelShushiItem getSelShushiItem() {
        int i;
        CSelElement el;
        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Uses the first type-45 element.
            if (el.SelType == 45) {
                return (CSelShushiItem) el;
            }
        }
        return null;
    }

    // 伝票ステータス選択エレメント
    public CSelElement getSelDenpyoStatus() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Type 50 is returned uncast as a CSelElement.
            if (el.SelType == 50) {
                return el;
            }
        }
        return null;
    }

    // 出力形式選択エレメント
    public CSelElement getSelSegment() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Type 46 is returned uncast as a CSelElement.
            if (el.SelType == 46) {
                return el;
            }
        }
        return null;
    }

    public CSelElement getSelManagementReport() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Type 51 is returned uncast as a CSelElement.
            if (el.SelType == 51) {
                return el;
            }
        }
        return null;
    }

    public CSelGenkashokyakuTatujin getSelGenkashokyakuTatujin() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);

            // Uses the first type-56 element.
            if (el.SelType == 56) {
                return (CSelGenkashokyakuTatujin) el;
            }
        }
        return null;
    }

    // 予算パターン
    public CSelElement getSelYosanPattern() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);

            // Type 60 is returned uncast; getSelPJYosanPattern below uses code 78 instead.
            if (el.SelType == 60) {
                return el;
            }
        }
        return null;
    }

    // PJ予算パターン
    public CSelElement getSelPJYosanPattern() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);

            // Type 78 is returned uncast as a CSelElement.
            if (el.SelType == 78) {
                return el;
            }
        }
        return null;
    }

    // 予算書テンプレート
    public CSelYosanSho getSelYosanSho() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);

            // Uses the first type-66 element.
            if (el.SelType == 66) {
                return (CSelYosanSho) el;
            }
        }
        return null;
    }

    public CSelExportType getSelExportType() {
        int i;
        CSelElement el;
        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Uses the first type-62 element.
            if (el.SelType == 62) {
                return (CSelExportType) el;
            }
        }
        return null;
    }

    public CSelOCRMstEdit getSelOCRMstEdit() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Code 64 is the SelType that CSelOCRMstEdit's no-argument constructor sets, so an
            // element built that way is found here.
            if (el.SelType == 64) {
                return (CSelOCRMstEdit) el;
            }
        }
        return null;
    }

    public CSelNaibuTorihiki getSelNaibuTorihiki() {
        int i;
        CSelElement el;

        for (i = 0; i < SelElements.size(); ++i) {
            el = SelElements.get(i);

            // Uses the first type-65 element.
            if (el.SelType == 65) {
                return (CSelNaibuTorihiki) el;
            }
        }
        return null;
    }

    // 承認者
    public CSelShoninsha getSelShoninsha() {
        int i;
        CSelElement el;
        
        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Uses the first type-72 element.
            if (el.SelType == 72) {
                return (CSelShoninsha) el;
            }
        }
        return null;
    }

    // 拠点
    public CSelKyoten getSelKyoten() {
        int i;
        CSelElement el;
        
        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Uses the first type-74 element.
            if (el.SelType == 74) {
                return (CSelKyoten) el;
            }
        }
        return null;
    }

    public CSelCustomListOrderBy getSelCustomListOrderBy() {
        int i;
        CSelElement el;
        
        for (i = 0; i < SelElements.size(); i++) {
            el = SelElements.get(i);
            // Uses the first type-75 element; null if none is present.
            if (el.SelType == 75) {
                return (CSelCustomListOrderBy) el;
            }
        }
        return null;
    }
}
