/*
 * Converts one row of a summary (tekiyo) master import into a master record. The reader fills the
 * raw text fields. henkan then resolves the debit and credit account and sub-account codes, the
 * screen type, the pattern and the aggregate department into reference records, checking each
 * against m_Date. setMyItemsOnMstRec copies the resolved IDs into the CTekiyoMst made by
 * createMstRec. A failed lookup is reported through the error holder and leaves that field null,
 * and a null record becomes an empty-string ID on the master record.
 */
package WelneVio.AcMstConv;

import AlnoVel.CAcConstant;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Arrays;

public class CCnvTekiyoRec extends CCnvMstRec {

    /**
     * Read once per row object; supplies KigyoZaimuType for the formal-name length and the
     * triple-finance contract check that gates screen type 4.
     */
    private CLoginInfo logininfo = CLoginInfo.getLoginInfo();
    /**
     * Reference date passed to every code and name lookup, so only records valid on that date can
     * match.
     */
    private CDateRec m_Date;

    //ビズアップでの部門管理有無のフラグ
    private boolean IsBumonKanri = CAppInfo.getAppInfo().isBumonKanri();
    /**
     * Narrows patterns and aggregate departments to the ones the user may reference.
     */
    private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

    //formatからの項目
        //借方科目コード
    public String m_KariKamokuCD;
        //借方科目
    public CKamokuRec KariKamokuRec;
        //借方補助科目コード
    public String m_KariHojoCD;
        //借方補助科目
    public CHojokamokuRec KariHojoKamokuRec;
        //貸方科目コード
    public String m_KashiKamokuCD;
        //貸方科目
    public CKamokuRec KashiKamokuRec;
        //貸方補助科目コード
    public String m_KashiHojoCD;
        //貸方補助科目
    public CHojokamokuRec KashiHojoKamokuRec;
        //対応画面
    public String m_TaioGamen;
        //パターン名称
    public String m_PatternMeisho;
        //集計部門名称
    public String m_SumBumonMeisho;

        // 内部ｺｰﾄﾞ
    private String m_PatternCD;
        // パターン
    private CPatternRec m_Pattern;
        // 内部ｺｰﾄﾞ
    private String m_SumBumonCD;
        // 集計部門
    private CBumonRec m_SumBumon;


    public CCnvTekiyoRec(CDateRec date) {
        super();
        m_Date = date;
    }

    /**
     * Length limits used by the base class: ID, number key, kana key and roman key allow 8
     * characters, the formal name's limit depends on the company finance type, and the display
     * name gets 0.
     */
    protected int getMaxKetaForID() {
        return 8;
    }
    protected int getMaxKetaForSeishikiMeisho() {
        return CAcConstant.getKetaSeisikiMeishoTekiyo(logininfo.KigyoZaimuType);
    }
    protected int getMaxKetaForHyojiMeisho() {
        return 0;
    }
    protected int getMaxKetaForNumberKey() {
        return 8;
    }
    protected int getMaxKetaForKanaKey() {
        return 8;
    }
    protected int getMaxKetaForRomanKey() {
        return 8;
    }

    protected CMstRec createMstRec() {
        return new CTekiyoMst();
    }

    /**
     * Unresolved or blank accounts and sub-accounts become "", and a missing pattern or department
     * is already "" from henkan; Status is always set to 3.
     */
    protected void setMyItemsOnMstRec(CMstRec rec) {
        CTekiyoMst tekmst = (CTekiyoMst)rec;
        tekmst.KamokuKariID=KariKamokuRec == null ? "" : KariKamokuRec.ID;
        tekmst.HojoKariID=KariHojoKamokuRec == null ? "" : KariHojoKamokuRec.ID;
        tekmst.KamokuKashiID=KashiKamokuRec == null ? "" : KashiKamokuRec.ID;
        tekmst.HojoKashiID=KashiHojoKamokuRec == null ? "" : KashiHojoKamokuRec.ID;
        // Integer.parseInt throws on null, which toTaioGamen returns after reporting an error, so
        // this expects m_TaioGamen to hold the digit string henkan produced.
        tekmst.TaioGamen=Integer.parseInt(m_TaioGamen);
        tekmst.PatternCD=m_PatternCD;
        tekmst.SumBumonCD=m_SumBumonCD;
        tekmst.Status=3;
    }

    /**
     * The summary master takes no display name from the input.
     */
    protected String toHyojiMeisho(CCnvMstErrorHolder holder) {
        return null;
    }

    public boolean numberKeyIsRomanNumber() {
        return false;
    }

    /**
     * Order matters: each sub-account lookup needs its parent account resolved first, and
     * toSumBumon reads m_Pattern and m_PatternCD, so the pattern must be resolved before the
     * aggregate department.
     */
    public void henkan(CCnvMstErrorHolder holder) throws CAcException {
        super.henkan(holder);

        // 自社コード化
        KariKamokuRec = toKamoku(holder, m_KariKamokuCD, "借方");
        // If the debit account is blank or unresolved, toHojoKamoku returns null without an error,
        // so any debit sub-account code is ignored.
        KariHojoKamokuRec = toHojoKamoku(holder, KariKamokuRec, m_KariHojoCD, "借方");
        KashiKamokuRec = toKamoku(holder, m_KashiKamokuCD, "貸方");
        KashiHojoKamokuRec = toHojoKamoku(holder, KashiKamokuRec, m_KashiHojoCD, "貸方");
        m_TaioGamen = toTaioGamen(holder, m_TaioGamen);

        m_Pattern = toPattern(holder);
        // An empty pattern code is what getBumon would receive, but toSumBumon stops earlier when
        // m_Pattern is null.
        m_PatternCD = ((m_Pattern == null) ? "" : m_Pattern.ID);

        m_SumBumon = toSumBumon(holder);
        m_SumBumonCD = ((m_SumBumon == null) ? "" : m_SumBumon.ID);
    }

    //対応画面
    private String toTaioGamen(CCnvMstErrorHolder errorholder, String taiogamen){
        // Blank means 3. A one-character value accepts "1" and "2", and "4" only under a
        // triple-finance contract. A longer value accepts 仕訳 as 1 and 帳簿 as 2, and 簡単 as 4 under
        // the same condition. For example, "4" without that contract, or an explicit "3", matches
        // nothing, is reported as an invalid character and yields null.
        if (isBlank(taiogamen))
            return String.valueOf(3);

        if (taiogamen.length()==1){
            if (taiogamen.equals("1"))
                return String.valueOf(1);
            if (taiogamen.equals("2"))
                return String.valueOf(2);
            if (taiogamen.equals("4") && logininfo.isKeiyakuTripleZaimu())
                return String.valueOf(4);
        }else{
            if (taiogamen.equals("仕訳"))
                return String.valueOf(1);
            if (taiogamen.equals("帳簿"))
                return String.valueOf(2);
            if (taiogamen.equals("簡単") && logininfo.isKeiyakuTripleZaimu())
                return String.valueOf(4);

        }

        errorholder.addError_InvalidChar(m_lineNo, "対応画面", taiogamen, true);

        return null;
    }

    //自社コード化
    private CKamokuRec toKamoku(CCnvMstErrorHolder errorholder, String kamokuCD, String caption) {
        // A blank code means no account and no error.
        if (isBlank(kamokuCD))
            return null;

        CRefArray rawKamoku = CRefTables.getRawKamoku();
        CRefRec[] kamokurecs = rawKamoku.getRefRecByCode(kamokuCD, m_Date, false);
        // First tries to settle the code matches without recording an error, so a failure here can
        // still fall back to the name search.
        CKamokuRec kamoku = (CKamokuRec)errorholder.KamokuHolder.getRefRecNotWriteErr(m_lineNo,
                                                                                      kamokurecs,
                                                                                      kamokuCD);
        if (kamoku == null) {
            // When two or more records share the code and none could be chosen, the
            // error-reporting lookup is used on the code caption and its result is returned,
            // skipping the name search.
            if (kamokurecs.length >= 2) {
                //複数件ﾋｯﾄし、絞りこめなかった場合
                return (CKamokuRec)errorholder.KamokuHolder.getRefRec(m_lineNo,
                                                                      kamokurecs,
                                                                      caption + "科目コード",
                                                                      kamokuCD,
                                                                      true);
            }
            // CDでﾋｯﾄしない場合は表示名称でも検索
            kamokurecs = rawKamoku.getRefRecByHyojiMeisho(kamokuCD, m_Date);
            // Otherwise the input is treated as a display name, and any failure is reported under
            // the "code or abbreviation" caption.
            kamoku = (CKamokuRec)errorholder.KamokuHolder.getRefRec(m_lineNo,
                                                                    kamokurecs,
                                                                    caption + "科目コード又は略称",
                                                                    kamokuCD,
                                                                    true);
        }
        return kamoku;
    }

    //補助科目の自社コード化
    private CHojokamokuRec toHojoKamoku(CCnvMstErrorHolder errorholder, CKamokuRec kamoku, String hjkamokuCD, String msg) {
        // Without a resolved parent account there is nothing to look up, and no error is added
        // here.
        if (kamoku == null){
            return null;
        }
        // An account without sub-accounts reports any given sub-account code as extra.
        if (!kamoku.hasHojokamoku()) {
            if (!isBlank(hjkamokuCD)) {
                errorholder.addError_ExtraHojoCD(m_lineNo, msg + "補助科目", hjkamokuCD);
            }
            return null;
        }
        // For an account that has sub-accounts, a blank sub-account code is allowed.
        if (isBlank(hjkamokuCD)) {
            return null;
        }

        // Sub-accounts are scoped to the parent account's ID, so the same code under another
        // account does not match.
        CRefArray hjoArray = CRefTables.getHojokamoku(kamoku.ID);
        CRefRec[] hjoRec = hjoArray.getRefRecByCode(hjkamokuCD, m_Date, false);
        CHojokamokuRec hojoKamoku = (CHojokamokuRec) errorholder.HojoHolder.getRefRecNotWriteErr(m_lineNo, hjoRec, hjkamokuCD);
        // No code match falls back to a display-name search within the same parent account.
        if (hojoKamoku == null) {
            // CDでﾋｯﾄしない場合は表示名称でも検索
            CRefRec[] hjoRecByMeisho = hjoArray.getRefRecByHyojiMeisho(hjkamokuCD, m_Date);
            hojoKamoku = (CHojokamokuRec) errorholder.HojoHolder.getRefRec(m_lineNo, hjoRecByMeisho, msg + "補助科目コード又は略称", hjkamokuCD, true);
        }
        return hojoKamoku;
    }

    /**
     * Returns patterns visible under the input restriction whose display name matches the caption
     * on m_Date. It returns an empty array when the pattern table or the filtered table is null.
     */
    private CRefRec[] getPattern(String patternCaption) {
        //'パターンリスト
        CRefArray patterns = CRefTables.getPattern(null);
        if (patterns == null) {
            return new CPatternRec[0];
        }

        //'参照可能なパターンに間引く
        CRefArray tmpRefArray = patterns.getMatchedArray(InputRestrict.getPatternCD());
        if (tmpRefArray == null) {
            return new CPatternRec[0];
        }

        CRefRec[] patternrecs = tmpRefArray.getRefRecByHyojiMeisho(patternCaption, m_Date);

        return patternrecs;
    }

    //部門コード化
    private CRefRec[] getBumon(String targetPatternCD, String sumbumonCaption) {
        //集計部門取得
        CRefArray bumonRefTable = CRefTables.getBumon(targetPatternCD);
        // Departments come from the table for the given pattern ID; with no table, the lookup sees
        // an empty array.
        if (bumonRefTable == null) {
            return new CBumonRec[0];
        }

        //'参照可能な部門に間引く
        CRefArray matchedArray = bumonRefTable.getMatchedArray(InputRestrict.getSumBumonCDs() == null ? null : Arrays.asList(InputRestrict.getSumBumonCDs()));
        if (matchedArray == null) {
            return new CBumonRec[0];
        }

        // Name match on m_Date among the departments that remain after the restriction filter.
        return matchedArray.getRefRecByHyojiMeisho(sumbumonCaption, m_Date);
    }

    //パターン名称からパターンを求める
    private CPatternRec toPattern(CCnvMstErrorHolder errorholder) {

        String pattern = m_PatternMeisho;

        // A blank pattern name means no pattern, with no error.
        if (isBlank(pattern)) {
            return null;
        }

        // Without department management, any pattern name is reported as an extra value.
        if (!IsBumonKanri) {    //'部門管理以外はパターンに指定があるのが異状
             errorholder.addError_ExtraValue(m_lineNo, "部門構成パターン", pattern);
             return null;
        }

        CRefRec[] patternarray = getPattern(pattern);

        // Resolves the name matches to one pattern record, reporting through PatternHolder when it
        // cannot.
        CPatternRec patternrec = (CPatternRec)errorholder.PatternHolder.getRefRec(m_lineNo,
                                                                                  patternarray,
                                                                                  pattern,
                                                                                  true);

        return patternrec;
    }

    //パターン内の集計部門名称から集計部門を求める
    private CBumonRec toSumBumon(CCnvMstErrorHolder errorholder) {

        String sumbumon = m_SumBumonMeisho;

        // A department name with no resolved pattern is extra. This also holds when a pattern name
        // was given but failed, so that row gets a second error here.
        if (m_Pattern == null) {
            if (isBlank(sumbumon)) {
                return null;
            } else {
                errorholder.addError_ExtraValue(m_lineNo, "集計部門", sumbumon);
                return null;
             }
        }

        // Once a pattern is resolved, an aggregate department name is required.
        if (isBlank(sumbumon)) {
            errorholder.addError_Blank(m_lineNo, "集計部門");
            return null;
        }

        if (!IsBumonKanri) {    //'部門管理以外はパターンに指定があるのが異状
             errorholder.addError_ExtraValue(m_lineNo, "集計部門", sumbumon);
             return null;
        }

        // Searches only the departments of the pattern that henkan stored in m_PatternCD.
        CRefRec[] bumonarray = getBumon(m_PatternCD, sumbumon);

        CBumonRec bumonrec = (CBumonRec)errorholder.SumBumonHolder.getRefRec(m_lineNo,
                                                                             bumonarray,
                                                                             sumbumon,
                                                                             true);



        return bumonrec;
    }

}
