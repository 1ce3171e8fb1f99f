/*
 * Checks one imported row against the reference tables, records every problem in a
 * CCnvMstErrorHolder, and copies the results onto a CDenpyoTemplateMst. henkan first resolves the
 * 分類 and the 集計部門, then runs the base checks. It then walks each Meisai line and both of its
 * sides, resolving codes to IDs in place. The helpers share state through fields. exeqNum picks
 * the line that getExeqLine returns, and m_Kamoku, set for each side, must be resolved before the
 * 補助科目, 部門 and 税区分 checks that depend on it. m_Pattern, set by toSumBumon, is read later by
 * getSumBumon and setMyItemsOnMstRec.
 */
package WelneVio.AcMstConv;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoTemplateBRec;
import AcData.CDenpyoTemplateRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Arrays;
import java.util.Vector;

public class CCnvShiwakeMstRec extends CCnvMstRec {
    String m_bunruiMei;
    private String m_bunruiCD;
    Vector<CDenpyoLine> Meisai = new Vector<CDenpyoLine>();
    
    /**
     * Both settings are read once, when the record is constructed, and then used for every line of
     * this record.
     */
    private boolean IsBumonKanri = CAppInfo.getAppInfo().isBumonKanri();
    private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
    
    /** （このレコードの伝票日付）*/ private CDateRec m_Date;
    
    /**
     * This is the only constructor that sets m_Date, which every table lookup below passes as its
     * date.
     */
    public CCnvShiwakeMstRec(CDateRec Date){ m_Date = Date; }
    public CCnvShiwakeMstRec(){}
    
    public void henkan(CCnvMstErrorHolder holder) throws CAcException{
        // toSumBumon also sets m_Pattern, which getSumBumon needs non-null and which
        // setMyItemsOnMstRec turns into PatternCD.
        m_bunruiCD = toBunrui(holder);
        
        m_SumBumon   = toSumBumon(holder);
        // An unresolved or blank 集計部門 leaves an empty code rather than null.
        m_SumBumonCD = (m_SumBumon==null ? "" : m_SumBumon.ID);
        super.henkan(holder);
        if(Meisai==null){ return; }
        
        int now=6;
        // The loop counter is the exeqNum field itself, so getExeqLine and each to* helper see the
        // line currently being checked.
        for(exeqNum=0; exeqNum<Meisai.size(); exeqNum++){
            for(int i=1; i<=2; i++){
                boolean IsKarikata = (i==1);
                CShiwake shiwake = getExeqLine(IsKarikata);
                
                // m_Kamoku is overwritten for each side before toHKamoku, toBumon and toZeiKbnRec
                // run, so each side is checked against its own 科目.
                m_Kamoku = toKamoku(holder, IsKarikata);
                shiwake.KamokuID = (m_Kamoku==null ? "": m_Kamoku.ID);
                
                m_Hojo = toHKamoku(holder, IsKarikata);
                shiwake.HojokamokuID = (m_Hojo==null ? "" : m_Hojo.ID);
                
                CBumonRec Bumonrec = toBumon(holder, IsKarikata);
                shiwake.BumonID = (Bumonrec==null ? "": Bumonrec.ID);
                
                // Unlike the other IDs, this one becomes null, not an empty string, when the value
                // is blank, unresolved, or 取引残高 is not managed.
                shiwake.BzTorihikiID = toTorihiki(holder, IsKarikata);
                // The limit counts bytes in the platform default charset. In a charset that uses
                // two bytes per character, 21 characters give 42 bytes and are reported.
                if(shiwake.BzTorihikiText!=null && shiwake.BzTorihikiText.getBytes().length>40){
                    holder.addError_KetaOver(m_lineNo,"取引名",shiwake.BzTorihikiText);
                }
                CZeiKbnRec zeikbn = toZeiKbnRec(holder, IsKarikata);
                shiwake.ZeiKbnID = (zeikbn==null ? "": zeikbn.ID);
                if(shiwake.TekiyoText!=null && shiwake.TekiyoText.getBytes().length>70){
                    holder.addError_KetaOver(m_lineNo,"摘要",shiwake.TekiyoText);
                }
                // The sign counts as a digit. 999999999999 has 12 characters and passes, while
                // 1000000000000 has 13 and is reported.
                if(String.valueOf(shiwake.Kingaku).length()>12){
                    holder.addError_KetaOver(m_lineNo,"金額", String.valueOf(shiwake.Kingaku));
                }
            }
        }
        exeqNum=0; // 明細位置を初期化する
    }
    
    /** ID の最大桁数 */
    protected int getMaxKetaForID(){ return 12; }
    protected int getMaxKetaForSeishikiMeisho(){ return 40; }
    protected int getMaxKetaForHyojiMeisho(){ return 40; }
    protected int getMaxKetaForNumberKey(){ return 8; }
    protected int getMaxKetaForKanaKey(){ return 8; }
    protected int getMaxKetaForRomanKey(){ return 8; }
    protected CMstRec createMstRec(){ return new CDenpyoTemplateMst();  }
    protected void setMyItemsOnMstRec(CMstRec _rec){
        // The cast matches the object that createMstRec returns.
        CDenpyoTemplateMst rec = (CDenpyoTemplateMst)_rec;
        // A missing 分類 code becomes 0. Otherwise the resolved ID is read as an integer.
        rec.BunruiCd    = (m_bunruiCD==null ? 0 : Integer.parseInt(m_bunruiCD));
        rec.SumBumonCD  = m_SumBumonCD;
        rec.SumBumon    = m_SumBumon;
        rec.PatternCD   = (m_Pattern==null ? "" : m_Pattern.ID);
        rec.Meisai      = Meisai;
        // Only the "10" division sets Status 4 and carries m_ID, which toNumberKey replaced with
        // the existing template's ID. Every other division gets Status 3.
        if( m_DataKbn.equals(kbn_Refresh) ){
            rec.Status  = 4;
            rec.ID      = m_ID;
        }else{
            rec.Status  = 3;
        }
    }
    
    // 登録コードが半角英数字かどうかを示す．
    public boolean numberKeyIsRomanNumber(){ return false; }
    
    /** 分類をエラーチェックをする．*/
    protected String toBunrui(CCnvMstErrorHolder ErrorHolder){
        String ValueStr = m_bunruiMei;
        // On a blank value this returns the current m_bunruiCD, which is null on the first call,
        // so setMyItemsOnMstRec then stores 0.
        if(isBlank(ValueStr)){
            ErrorHolder.addError_Blank(m_lineNo,"分類");
            return m_bunruiCD;
        }else if(isKetaOver(ValueStr, 20)){
            ErrorHolder.addError_KetaOver(m_lineNo,"分類",ValueStr);
        }
        CRefRec[] Bunrui = getBunrui(ValueStr);
        // This returns null when the name does not resolve to a single usable record, as judged by
        // the holder.
        CRefRec Rec = ErrorHolder.DenTemplateHolder.getRefRec(m_lineNo, Bunrui, ValueStr, true);
        if(Rec==null){ return null; }
        return Rec.ID;
    }

    /** 取引をエラーチエックをする．*/
    protected String toTorihiki(CCnvMstErrorHolder ErrorHolder, boolean IsKarikata){
        CShiwake	shiwake;
        String      ValueStr;
        
        shiwake  = getExeqLine(IsKarikata);
        ValueStr = shiwake.BzTorihikiID;
        // 空文字列でないかつ取引残高管理する
        if( !isBlank(ValueStr) && CAppInfo.getAppInfo().isTorihikiZanKanri() ){
            if(ValueStr.equals(CBzTorihikisakiRec.getSonotaID())){ return ValueStr; }
            CRefRec[] TorihikiArray = getTorihiki(ValueStr);
            CRefRec Rec = ErrorHolder.TorihikisakiHolder.getRefRec(m_lineNo, TorihikiArray, ValueStr, true);
            if(Rec==null){ return null; }
            return Rec.ID;
        }
        return null;
    }
    
    /** 新規／変更区分をエラーチェックする．*/
    protected String toDataKbn(CCnvMstErrorHolder holder){
        // A blank division counts as "0". Any value other than "0" or "10" is reported but
        // returned unchanged.
        if( isBlank(m_DataKbn) ){
            return "0";
        }else if( !m_DataKbn.equals("0") && !m_DataKbn.equals(kbn_Refresh)){
            holder.addError_InvalidKbn(m_lineNo,"新規変更区分",m_DataKbn);
        }
        return m_DataKbn;
    }
    
    private static final String kbn_Refresh = "10";
    private int exeqNum; // 現在処理されている明細の位置
    private CHojokamokuRec m_Hojo;
    private String m_SumBumonCD;
    private CBumonRec m_SumBumon;
    private CPatternRec m_Pattern;
    public String m_KamokuCD;
    public String m_SumBumonMeisho;
    public CKamokuRec m_Kamoku;
    public String m_ZeiKbnVal;
        
    /**
     * Meisai.get throws when exeqNum is outside the line list, so callers keep it within the range
     * of Meisai.
     */
    private CShiwake getExeqLine(boolean IsKarikata){
        if(Meisai==null) return null;
            CDenpyoLine denpyoline = Meisai.get(exeqNum);
        return (IsKarikata ? denpyoline.Karikata : denpyoline.Kashikata );
    }
    /**
     * 科目のエラーチェックを行う．
     */
    private CKamokuRec toKamoku(CCnvMstErrorHolder ErrorHolder, boolean IsKarikata){
        CShiwake shiwake = getExeqLine(IsKarikata);
        String ValueStr = shiwake.KamokuID;
        // A blank 科目 is allowed and yields null without an error.
        if(isBlank(ValueStr)){ return null; }
        CRefRec[] KamokuArray = getKamoku(ValueStr);
        CKamokuRec rec = (CKamokuRec)(ErrorHolder.KamokuHolder.getRefRec(m_lineNo, KamokuArray, ValueStr, true));
        if(rec==null){ return null; }
        return rec;
    }
    /**
     * 補助科目のエラーチェックを行う．
     */
    private CHojokamokuRec toHKamoku(CCnvMstErrorHolder ErrorHolder, boolean IsKarikata){
        CShiwake shiwake = getExeqLine(IsKarikata);
        String ValueStr = shiwake.HojokamokuID;
        // Only null or an empty string count as blank here, not the isBlank test used elsewhere.
        if(ValueStr==null || ValueStr.equals("")){ return null; }
        // A resolved 科目 without 補助 is reported by its display name. An unresolved 科目 makes any 補助
        // value an extra value.
        if(m_Kamoku!=null && !m_Kamoku.HasHojo){
            ErrorHolder.addError_ExtraHojoCD(m_lineNo,"科目",m_Kamoku.HyojiMeisho);
            return null;
        }
        if(m_Kamoku==null){
            ErrorHolder.addError_ExtraValue(m_lineNo,"補助科目",ValueStr);
            return null;
        }
        CRefRec[] HojoArray = getHojo(m_Kamoku.ID,ValueStr);
        CHojokamokuRec rec = (CHojokamokuRec)(ErrorHolder.HojoHolder.getRefRec(m_lineNo, HojoArray, ValueStr, true));
        if(rec==null){ return null; }
        return rec;
    }

    /** 検索コードのエラーチェックを行う．*/
    @Override protected String toNumberKey(CCnvMstErrorHolder holder){
        // Clearing m_Template keeps a template found by an earlier call from carrying over.
        m_Template = null; // 初期化
        String ValueStr = super.toNumberKey(holder);
        // In the "10" division the key must name an existing template. A blank key is reported and
        // the lookup is skipped.
        if( kbn_Refresh.equals(m_DataKbn) && isBlank(ValueStr) ){
            holder.addError_Blank(m_lineNo, "検索コード");
            return ValueStr;
        }
        CRefRec[] Template = getTemplate(ValueStr);
        if(kbn_Refresh.equals(m_DataKbn)){
            CDenpyoTemplateRec Rec = (CDenpyoTemplateRec)(holder.DenTemplateHolder.getRefRec(m_lineNo, Template, ValueStr, true));
            if(Rec==null){ return ""; }
            m_Template = Rec;
            // The record takes over the found template's ID and number key, so the update targets
            // that template.
            m_ID = m_Template.ID;
            return (m_Template==null ? "" : m_Template.NumberKey);
        }
        // For a new record, any existing template with the same code is reported as a duplicate.
        if(Template!=null && Template.length!=0 && !isBlank(ValueStr) ){
            holder.addError_DuplicateCode(m_lineNo,"検索コード",ValueStr);
        }
        return ValueStr;
    }

    /** パターンをエラーチェックを行う．*/
    private CPatternRec	toPattern(CCnvMstErrorHolder ErrorHolder){
        // ここではエラーチェックしない
        return  CRefTables.getPatternRec(CAppInfo.getAppInfo().DefaultPatternID);
    }
    
    /** 集計部門をエラーチェックを行う．*/
    private CBumonRec toSumBumon(CCnvMstErrorHolder ErrorHolder){
        String ValueStr = m_SumBumonMeisho;
        m_Pattern = toPattern(ErrorHolder);
        // Without a pattern, any non-blank 集計部門 is an extra value.
        if(m_Pattern==null){
            if(isBlank(ValueStr)){ return null; }
            ErrorHolder.addError_ExtraValue(m_lineNo,"集計部門",ValueStr);
            return null;
        }
        if(isBlank(ValueStr)){
            return null;
        }else if( !IsBumonKanri ){
            ErrorHolder.addError_ExtraValue(m_lineNo,"集計部門",ValueStr);
            return null;
        }else{
            CRefRec[] SumBumonArray = getSumBumon(ValueStr);
            CBumonRec Rec = (CBumonRec)(ErrorHolder.SumBumonHolder.getRefRec(m_lineNo, SumBumonArray, ValueStr, true));
            if(Rec==null){ return null; }
            return Rec;
        }
    }
    /** 部門をエラーチェックをする．*/
    private CBumonRec toBumon(CCnvMstErrorHolder ErrorHolder, boolean IsKarikata){
        CShiwake shiwake;
        String ValueStr;
        
        shiwake  = getExeqLine(IsKarikata);
        ValueStr = shiwake.BumonID;
        
        // m_Pattern is re-read from the default pattern on each call, although the 部門 lookup
        // itself does not use it.
        m_Pattern = toPattern(ErrorHolder);
        if(m_Pattern==null){
            if(isBlank(ValueStr)){ return null; }
            ErrorHolder.addError_ExtraValue(m_lineNo,"部門",ValueStr);
            return null;
        }
        if(isBlank(ValueStr)){
            return null;
        }else if( !IsBumonKanri ){
            ErrorHolder.addError_ExtraValue(m_lineNo,"部門",ValueStr);
            return null;
        }else if( m_Kamoku!=null && !m_Kamoku.HasBumon ){
            ErrorHolder.addError_ExtraValue(m_lineNo,"部門",ValueStr);
            return null;
        }else{
            CRefRec[] BumonArray = getBumon(ValueStr);
            CBumonRec Rec = (CBumonRec)(ErrorHolder.BumonHolder.getRefRec(m_lineNo, BumonArray, ValueStr, true));
            if(Rec==null){ return null; }
            return Rec;
        }
    }
    /** 税区分をエラーチェックをする．*/
    private CZeiKbnRec toZeiKbnRec(CCnvMstErrorHolder ErrorHolder, boolean IsKarikata){
        CShiwake	shiwake;
        String		ValueStr;
        
        shiwake  = getExeqLine(IsKarikata);
        ValueStr = shiwake.ZeiKbnID;
        if(isBlank(ValueStr)){	return null;
        }else{
            // A 税区分 is accepted only when a 科目 has been resolved and that 科目 has one on m_Date.
            if(m_Kamoku==null){
                ErrorHolder.addError_ExtraValue(m_lineNo,"税区分",ValueStr);
                return null;
            }
            if(!m_Kamoku.hasZeikbn(m_Date)){
                ErrorHolder.addError_ExtraValue(m_lineNo,"税区分",ValueStr);
                return null;
            }
            CRefRec[] ZeiArray = getZeiKbn(ValueStr);
            CZeiKbnRec Rec = (CZeiKbnRec)(ErrorHolder.ZeiKbnHolder.getRefRec(m_lineNo, ZeiArray, ValueStr, true));
            if(Rec==null){ return null; }
            return Rec;
        }
    }
    
    private CDenpyoTemplateRec m_Template;
    
    // 科目，補助科目，部門，等のデータの取得
    private CRefRec[] getTemplate(String HyojiMeisho___){
        CRefArray DenpyoTemplate = CRefTables.getDenpyoTemplate();
        // Templates are matched by code only, with no fallback to the display name.
        return DenpyoTemplate.getRefRecByCode(HyojiMeisho___,m_Date,false);
    }
    
    private CRefRec[] getKamoku(String HyojiMeisho){
        CRefArray rawkamoku = CRefTables.getRawKamoku();
        CRefRec[] Rec = rawkamoku.getRefRecByCode(HyojiMeisho,m_Date,false);
        // The value is first tried as a code, and only when nothing matches is it tried as a
        // display name. For example, "100" matches the 科目 coded 100 before any 科目 named "100".
        if(Rec==null || Rec.length==0){ Rec = rawkamoku.getRefRecByHyojiMeisho(HyojiMeisho,m_Date); }
        return Rec;
    }
    private CRefRec[] getHojo(String kamokuID,String HyojiMeisho){
        CRefArray Hojokamoku = CRefTables.getRawHojokamoku(kamokuID);
        CRefRec[] Rec = Hojokamoku.getRefRecByCode(HyojiMeisho,m_Date,false);
        if(Rec==null || Rec.length==0){ Rec = Hojokamoku.getRefRecByHyojiMeisho(HyojiMeisho,m_Date); }
        return Rec;
    }
    private CRefRec[] getSumBumon(String HyojiMeisho){
        // m_Pattern is non-null here, because toSumBumon calls this only after its null check.
        CRefArray BumonAll = CRefTables.getBumon(m_Pattern.ID);
        if(BumonAll==null){ return new CBumonRec[0]; }
        CRefArray inputBumon
        = BumonAll.getMatchedArray( InputRestrict.getSumBumonCDs()==null ? null
                                                                         : Arrays.asList(InputRestrict.getSumBumonCDs()) );
        if(inputBumon==null){ return new CBumonRec[0]; }
        return inputBumon.getRefRecByHyojiMeisho(HyojiMeisho,m_Date);
    }
    private CRefRec[] getBumon(String HyojiMeisho){
        // The 部門 list comes from the input table rather than the pattern, limited by the allowed
        // input codes, and is matched by code and then by name.
        CRefArray BumonAll = CRefTables.getInpBumon();
        if(BumonAll==null){ return new CBumonRec[0]; }
        CRefArray inputBumon
        = BumonAll.getMatchedArray( InputRestrict.getInpBumonCDs() );
        if(inputBumon==null){ return new CBumonRec[0]; }
        CRefRec[] codeRef = inputBumon.getRefRecByCode(HyojiMeisho,m_Date);
        if(codeRef==null || codeRef.length==0) codeRef = inputBumon.getRefRecByHyojiMeisho(HyojiMeisho,m_Date);
        return codeRef;
    }
    private CRefRec[] getZeiKbn(String HyojiMeisho){
        CRefArray ZeiKbnAll = CRefTables.getZeiKbn();
        if(ZeiKbnAll==null){ return new CZeiKbnRec[0]; }
        CRefRec[] codeRef = ZeiKbnAll.getRefRecByCode(HyojiMeisho,m_Date);
        if(codeRef==null || codeRef.length==0) codeRef = ZeiKbnAll.getRefRecByHyojiMeisho(HyojiMeisho,m_Date);
        return codeRef;
    }
    private CRefRec[] getBunrui(String HyojiMeisho){
        CRefArray BunruiRateAll = CRefTables.getDenpyoTemplateBunrui();
        if(BunruiRateAll==null){ return new CDenpyoTemplateBRec[0]; }
        // A 分類 is matched by display name only.
        return BunruiRateAll.getRefRecByHyojiMeisho(HyojiMeisho,m_Date);
    }
    private CRefRec[] getTorihiki(String HyojiMeisho){
        CRefArray BanruiRateAll = CRefTables.getBZTorihikisaki();
        if(BanruiRateAll==null){ return new CDenpyoTemplateBRec[0]; }
        CRefArray inputBumon
        = BanruiRateAll.canReferByBumon( new CRefTables(), InputRestrict.getSumBumonCDs() );
        if(inputBumon==null){ return new CBumonRec[0]; }
        CRefRec[] codeRef = inputBumon.getRefRecByCode(HyojiMeisho,m_Date);
        if(codeRef==null || codeRef.length==0) codeRef = inputBumon.getRefRecByHyojiMeisho(HyojiMeisho,m_Date);
        return codeRef;
    }
}
