/*
 * Checks one row of OCR detail-conversion settings and turns it into a COCRMeisaiHenkanMst. henkan
 * checks the text columns in a fixed order and reports each problem to the error holder under
 * m_lineNo. Along the way it normalises some columns and resolves codes into reference records:
 * link source, account, sub-account, department and trading partner. getMstRec then builds the
 * master record from those strings and the resolved records kept in fields. It reads RenkeiRec
 * and, for rows that are not excluded, KamokuRec without null checks, so it must run only after
 * henkan on a row that raised no errors.
 */
package WelneVio.AcOCRMeisaiHenkanConv;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.COCRRenkeiRec;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMstRec;
import AcData.MstRec.COCRMeisaiHenkanMst;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

public class CCnvOCRMeisaiHenkanRec
{
    private static final byte JOGAIFLG_NON = (byte)0; // 除外以外
    private static final byte JOGAIFLG_JOGAI = (byte)1; // 除外
    /**
     * Search type 9 is the only type for which the search text must be left blank; -1 is the
     * placeholder kept while no valid search type has been parsed.
     */
    private static final byte SEARCHTYPE_KIGO = (byte)9;
    private static final byte SEARCHTYPE_IGAI = (byte)-1;

    /**
     * Row number passed with every error report; the public String fields hold raw column text,
     * and henkan overwrites some of them with normalised values.
     */
    public int m_lineNo;
    public String m_PRIORITY;
    public String m_JOGAIFLG;
    public String m_RENKEIMOTOSYM;
    public String m_PAYMENTTYPE;
    public String m_SEARCHTYPE;
    public String m_SEARCHTEKIYO;
    public String m_KINGAKUFROM;
    public String m_KINGAKUTO;
    public String m_KAMOKUCDKEY;
    public String m_HOJOCDKEY;
    public String m_BUMONCDKEY;
    public String m_TORIHIKICD;
    public String m_TORIHIKITEXT;
    public String m_TEKIYO;

    private CAcNendo Nendo;
    private CDateRec m_Date;
    /**
     * Stays "not excluded" when the exclusion flag is invalid, so the account, sub-account and
     * department columns are still checked for such a row.
     */
    private byte jogaiFlg = JOGAIFLG_NON;
    /**
     * Stays -1 when the search-type column is invalid, which makes the search text required.
     */
    private byte searchType = SEARCHTYPE_IGAI;
    private boolean isTorihikisakiZankanri;
    private boolean useSonotaTorihikisaki;
    
    private COCRRenkeiRec RenkeiRec;
    private CKamokuRec KamokuRec;
    private CHojokamokuRec HojoRec;
    private CBumonRec BumonRec;
    private CBzTorihikisakiRec TorihikiRec;
    /**
     * Partner text written to the master; it is set only for accounts that carry trading partners.
     */
    private String TorihikiText;

    /**
     * m_Date is the start of the current fiscal year and serves as the effective date for every
     * code lookup and range check below.
     */
    public CCnvOCRMeisaiHenkanRec()
    {
        Nendo = CAppInfo.getAppInfo().AcNendoInfo.CurrentNendo;
        m_Date = Nendo.getKishu();
        isTorihikisakiZankanri = CAppInfo.getAppInfo().isTorihikiZanKanri();
        useSonotaTorihikisaki = CAppInfo.getAppInfo().UseSonotaTorihikisaki;
    }

    /**
     * Order matters: jogaiFlg and searchType are parsed before the columns that depend on them,
     * and KamokuRec is resolved before toHojoRec, toBumonRec and hasTorihiki read it.
     */
    public void henkan(CCnvOCRMeisaiHenkanMstErrorHolder errHolder) throws CAcException
    {
        m_PRIORITY = toLong(errHolder, "優先度", m_PRIORITY, 4, true, true);

        if(chkByteCode(errHolder, "除外フラグ",m_JOGAIFLG,new byte[]{JOGAIFLG_NON, JOGAIFLG_JOGAI,}))
        {
            jogaiFlg = parsebyte(m_JOGAIFLG);
        }

        RenkeiRec = toRenkeiRec(errHolder, "連携元略称", m_RENKEIMOTOSYM);

        chkByteCode(errHolder, "種別", m_PAYMENTTYPE, new byte[]{1, 2, 3});

        if(chkByteCode(errHolder, "明細摘要(検索形式)", m_SEARCHTYPE, new byte[]{1, 2, 3, 4, 9}))
        {
            searchType = parsebyte(m_SEARCHTYPE);
        }
        // The text is required unless the search type is 9; for type 9 both flags are false, so
        // any text is reported as an extra value and cleared to "".
        m_SEARCHTEKIYO = toTrimKeta(errHolder, "明細摘要(検索文言)", m_SEARCHTEKIYO, 70, SEARCHTYPE_KIGO != searchType, false);

        // Amounts are optional, allow up to 11 digits, may be negative and accept 0.
        m_KINGAKUFROM = toLong(errHolder, "金額(From)", m_KINGAKUFROM, 11, false, false);
        m_KINGAKUTO = toLong(errHolder, "金額(To)", m_KINGAKUTO, 11, false, false);
        // Runs on the strings toLong returned, so commas are still present and are stripped again
        // there.
        chkKingakuRange(errHolder, "金額範囲", m_KINGAKUFROM, m_KINGAKUTO);

        // For an excluded row all three codes must be blank; a filled one is reported as an extra
        // value and no lookup is done.
        KamokuRec = toKamokuRec(errHolder, "科目コード", m_KAMOKUCDKEY, (JOGAIFLG_JOGAI != jogaiFlg));
        HojoRec = toHojoRec(errHolder, "補助科目コード", m_HOJOCDKEY, (JOGAIFLG_JOGAI != jogaiFlg));
        BumonRec = toBumonRec(errHolder, "部門コード", m_BUMONCDKEY, (JOGAIFLG_JOGAI != jogaiFlg));

        // Excluded rows take no partner, so only a non-blank code is reported.
        if(JOGAIFLG_JOGAI == jogaiFlg)
        {
            if(!isBlank(m_TORIHIKICD))
            {
                errHolder.addError_ExtraValue(m_lineNo, "取引先コード", m_TORIHIKICD);
            }
        }
        else
        {
            if(hasTorihiki(KamokuRec,HojoRec)) // 取引先を持つ科目の場合
            {
                // With partner balance management, the code is resolved to a record. For an
                // "other" partner, non-empty free text replaces the display name.
                if(isTorihikisakiZankanri)
                {
                    TorihikiRec = toTorihikiRec(errHolder, "取引先コード", m_TORIHIKICD);
                    if(null != TorihikiRec)
                    {
                        if(TorihikiRec.isSonota())
                        {
                            if (null != m_TORIHIKITEXT && m_TORIHIKITEXT.length() > 0) 
                                TorihikiText = m_TORIHIKITEXT;
                            else
                                TorihikiText = TorihikiRec.HyojiMeisho;
                        }
                        else
                        {
                            TorihikiText = TorihikiRec.HyojiMeisho;
                        }
                    }
                }
                else
                {
                    // 取引先残高管理なしの場合は名称をそのまま使う
                    TorihikiText = m_TORIHIKITEXT;
                    TorihikiRec = null;
                }
            }
            else
            {
                // 取引先を持たない科目に取引先コードが指定された場合
                if ((null != KamokuRec) && (isTorihikisakiZankanri))
                {
                    if (null != m_TORIHIKICD)
                    {
                        if (m_TORIHIKICD.length() > 0)
                        {
                            errHolder.addError_ExtraValue(m_lineNo, "取引先コード", m_TORIHIKICD);
                        }
                    }
                }
            }
        }

        // Optional; isKigo true lets non-blank text through even though it is not required,
        // trimmed to 70 SJIS bytes.
        m_TEKIYO = toTrimKeta(errHolder, "仕訳作成時の摘要", m_TEKIYO, 70, false, true);
    }
    /**
     * Status is fixed at 3, and the flag and type codes are parsed again from the stored strings.
     * Codes are copied only for rows that are not excluded; HojoRec and BumonRec are read only
     * when the account uses sub-accounts or departments on m_Date.
     */
    public CMstRec getMstRec()
    {
        COCRMeisaiHenkanMst rec = new COCRMeisaiHenkanMst();
        rec.Status = 3;
        rec.Priority = parselong(m_PRIORITY);
        rec.JogaiFlg = parsebyte(m_JOGAIFLG);

        rec.RenkeimotoID = RenkeiRec.ID;
        rec.setPaymentType(parsebyte(m_PAYMENTTYPE));

        rec.setSearchType(parsebyte(m_SEARCHTYPE));
        rec.SearchTekiyo = m_SEARCHTEKIYO;
        rec.KingakuFrom = parselong(m_KINGAKUFROM);
        rec.KingakuTo = parselong(m_KINGAKUTO);

        if(rec.isNotJogai())
        {
            rec.KamokuCd = KamokuRec.ID;
            if(KamokuRec.hasHojokamoku())
            {
                rec.HojoCd = HojoRec.ID;
            }
            if(KamokuRec.hasBumon(m_Date))
            {
                rec.BumonCd = BumonRec.ID;
            }
            if(null != TorihikiRec)
            {
                rec.TorihikiCd = TorihikiRec.ID;
            }
            rec.TorihikiText = TorihikiText;
            rec.Tekiyo = m_TEKIYO;
        }   
        rec.setup(Nendo);
        return rec;
    }

    /**
     * Returns the input text unchanged, or "" when blank, rather than a parsed number; callers
     * parse it later with parselong. Errors: a blank required value, non-numeric text, zero when
     * required, a negative value when isZei, or more than decSu characters after commas are
     * removed. Example: "1,234" becomes "1234", 4 characters within 4, so it passes.
     */
    private String toLong(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String kmkData, int decSu, boolean isRequired, boolean isZei)
    {
        if(isBlank(kmkData))
        {
            if(isRequired)
            {
                errHolder.addError_Blank(m_lineNo, kmkName);
            }
            return "";
        }
        //カンマ区切りを除去
        String tmp = kmkData.replaceAll(",", "");
        long conv = 0;
        try
        {
            conv = Long.parseLong(tmp);
        }
        catch(NumberFormatException e)
        {
            //数値変換NG
            errHolder.addError_InvalidNumber(m_lineNo, kmkName, kmkData);
            return kmkData;
        }
        // A zero value returns early, so an optional 0 skips the sign and length checks.
        if(0 == conv)
        {
            if(isRequired)
            {
                //0エラー
                errHolder.addError_InvalidCode(m_lineNo, kmkName, kmkData);
            }
            return kmkData;
        }
        if(isZei)
        {
            if(isMinusNumber(tmp))
            {
                //マイナス値
                errHolder.addError_MynusNumber(m_lineNo, kmkName, kmkData);
            }
        }
        // The length includes any minus sign. Example: priority "12345" is 5 characters over 4, so
        // it is reported as "優先度(整数4桁)".
        if(isKetaOver(tmp, decSu))
        {
            //桁数オーバー
            errHolder.addError_KetaOver(m_lineNo, kmkName + "(整数" + decSu + "桁)", kmkData);
        }

        return kmkData;
    }

    /**
     * Returns true only when the comma-stripped text parses as a byte and matches one of the
     * allowed codes. Example: "9" against {1,2,3,4,9} is true; "300" overflows a byte and is
     * reported as an invalid code.
     */
    private boolean chkByteCode(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String comparStr, byte[] compareCodeAry)
    {
        if(isBlank(comparStr))
        {
            errHolder.addError_Blank(m_lineNo, kmkName);
            return false;
        }
        String tmp = comparStr.replaceAll(",", "");
        byte cd = (byte)0;
        try
        {
            cd = Byte.parseByte(tmp);
            for(int i = 0; i < compareCodeAry.length; i++)
            {
                if(cd == compareCodeAry[i])
                {
                    return true;
                }
            }
        }
        catch(NumberFormatException e){}

        errHolder.addError_InvalidCode(m_lineNo, kmkName, comparStr);
        return false;
    }
    
    /**
     * A blank or zero upper bound means no limit, so no range error is possible. Example: From
     * "5,000" and To "1,000" give 5000 > 1000, reported as "5,000 ～ 1,000".
     */
    private boolean chkKingakuRange(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String from, String to)
    {
        String tmp;
        long conv = 0,conv2 = 0;
        try
        {
            tmp = to.replaceAll(",", "");
            conv = isBlank(to) ? 0 : Long.parseLong(tmp);
        }
        catch(NumberFormatException e)
        {
            return true; //数値チェックはtoLongで済んでいるものとする
        }
        
        if(0 == conv)
        {
            return true; //0は上限なし
        }
        
        try
        {
            tmp = from.replaceAll(",", "");
            conv2 = isBlank(from) ? 0 : Long.parseLong(tmp);
        }
        catch(NumberFormatException e)
        {
            return true; //数値チェックはtoLongで済んでいるものとする
        }
        
        if(conv2 > conv)
        {
            errHolder.addError_InvalidRange(m_lineNo, kmkName, from + " ～ " + to);
            return false;
        }
        return true;
    }
    /**
     * A blank value is reported only if required and is returned as given, which may be null. A
     * non-blank value that is neither required nor allowed by isKigo is reported and cleared. Text
     * that is too long is cut to decSu SJIS bytes and reported with its trimmed form.
     */
    private String toTrimKeta(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String kmkData, int decSu, boolean isRequired, boolean isKigo)
    {
        if(isBlank(kmkData))
        {
            if(isRequired)
            {
                errHolder.addError_Blank(m_lineNo, kmkName);
            }
            return kmkData;
        }
        else
        {
            if(!isRequired && !isKigo)
            {
                //非使用時
                errHolder.addError_ExtraValue(m_lineNo, kmkName, kmkData);
                return "";
            }
        }
        if(isKetaOver(kmkData, decSu))
        {
            //桁数オーバー
            kmkData = trimKeta(kmkData, decSu);
            errHolder.addError_TrimmedKeta(m_lineNo, kmkName, kmkData);
        }

        return kmkData;
    }

    private COCRRenkeiRec toRenkeiRec(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String kmkData)
    {
        if(isBlank(kmkData))
        {
            errHolder.addError_Blank(m_lineNo, kmkName);
            return null;
        }

        // Looked up by display name rather than code, in the table that includes the "all" entry.
        CRefArray refTable = CRefTables.getOCRRenkeiWithAll();

        // The "all" entry's display name is wrapped in parentheses, so the bare word is wrapped to
        // match it.
        if(kmkData.equals("全て"))
        {
            kmkData = "(" + kmkData + ")";
        }
        CRefRec[] refRec = refTable.getRefRecByHyojiMeisho(kmkData, m_Date);
        // The holder picks one record from the matches or reports the failure for this line.
        return (COCRRenkeiRec) errHolder.RenkeiKozaHolder.getRefRec(m_lineNo, refRec, kmkData, true);
    }

    /**
     * Resolves the account code as of m_Date when the row is not excluded; otherwise it only
     * checks that the column is blank.
     */
    private CKamokuRec toKamokuRec(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String kmkData, boolean isNotJogai)
    {
        if(isNotJogai)
        {
            if(isBlank(kmkData))
            {
                errHolder.addError_Blank(m_lineNo, kmkName);
                return null;
            }

            CRefArray refTable = CRefTables.getRawKamoku();
            CRefRec[] refRec = refTable.getRefRecByCode(kmkData, m_Date, false);
            return (CKamokuRec)errHolder.KamokuHolder.getRefRec(m_lineNo, refRec, kmkData, true);
        }
        else
        {
            if(!isBlank(kmkData))
            {
                errHolder.addError_ExtraValue(m_lineNo, kmkName, kmkData);
            }
            return null;
        }
    }

    private CHojokamokuRec toHojoRec(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String kmkData, boolean isNotJogai)
    {
        if(isNotJogai)
        {
            // The account error was already reported, so nothing more is added here.
            if(null == KamokuRec)
            {
                //科目エラーがあった場合
                return null;
            }

            if(!KamokuRec.hasHojokamoku())
            {
                if(!isBlank(kmkData))
                {
                    errHolder.addError_ExtraValue(m_lineNo, kmkName, kmkData);
                }
                return null;
            }

            // Builds the account number and trimmed name, used to say which account's sub-account
            // is missing.
            String kmkTitle = KamokuRec.NumberKey + " " + KamokuRec.HyojiMeisho.trim();
            if(isBlank(kmkData))
            {
                errHolder.addError_Blank(m_lineNo, "[" + kmkTitle + "]の補助科目");
                return null;
            }

            // The "other" sub-account code does not go through the table; a record is built for
            // the resolved account's ID.
            if(CHojokamokuRec.isSonotaByCode(kmkData))
            {
                return CHojokamokuRec.getSonota(KamokuRec.ID);
            }
            else
            {
                CRefArray refTable = CRefTables.getRawHojokamoku(KamokuRec.ID);
                CRefRec[] refRec = refTable.getRefRecByCode(kmkData, m_Date, false);
                return (CHojokamokuRec)errHolder.HojoHolder.getRefRec(m_lineNo, refRec, kmkData, true);
            }
        }
        else
        {
            if(!isBlank(kmkData))
            {
                errHolder.addError_ExtraValue(m_lineNo, kmkName, kmkData);
            }
            return null;
        }
    }

    /**
     * Falls through to the blank check when the row is excluded or the account has no department
     * on m_Date. When KamokuRec is null it returns at once, since the account error was already
     * reported.
     */
    private CBumonRec toBumonRec(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String kmkData, boolean isNotJogai) throws CAcException
    {
        if(isNotJogai)
        {
            if(null == KamokuRec)
            {
                return null;
            }

            if(KamokuRec.hasBumon(m_Date))
            {
                if(isBlank(kmkData))
                {
                    errHolder.addError_Blank(m_lineNo, kmkName);
                    return null;
                }
                else
                {
                    CRefArray refTable = CRefTables.getRawInpBumon();
                    CRefRec[] refRec = refTable.getRefRecByCode(kmkData, m_Date, false);
                    return (CBumonRec)errHolder.BumonHolder.getRefRec(m_lineNo, refRec, kmkData, true);
                }
            }
        }
        if(!isBlank(kmkData))
        {
            errHolder.addError_ExtraValue(m_lineNo, kmkName, kmkData);
        }
        return null;
    }

    /**
     * A blank or unknown code falls back to the "other" partner when that setting is on; an
     * unknown code is still reported, with a flag saying so. Deleted or out-of-period partners are
     * reported but still returned.
     */
    private CBzTorihikisakiRec toTorihikiRec(CCnvOCRMeisaiHenkanMstErrorHolder errHolder, String kmkName, String kmkData) throws CAcException
    {
        if(isBlank(kmkData))
        {
            if(useSonotaTorihikisaki)
            {
                //その他で処理
                return CBzTorihikisakiRec.getSonota(0);
            }
            else
            {
                errHolder.addError_Blank(m_lineNo, kmkName);
                return null;
            }
        }

        CBzTorihikisakiRec bzRec = (CBzTorihikisakiRec)CRefTables.getRawBZTorihikisakiWithSonota().get(kmkData);
        
        if(null == bzRec)
        {
            if(useSonotaTorihikisaki)
            {
                //その他で処理
                errHolder.addTorihikisakiError_NoMst(m_lineNo, kmkData, true);
                return  CBzTorihikisakiRec.getSonota(0);
            }
            else
            {
                errHolder.addTorihikisakiError_NoMst(m_lineNo, kmkData, false);
                return null;
            }
        }
        // Deletion is checked first, so a deleted partner is not also reported as out of period.
        if(bzRec.isDeleted())
        {
            errHolder.addTorihikisakiError_DeletedMst(m_lineNo, kmkData, false);
        }
        else if(!bzRec.inRange(m_Date))
        {
            errHolder.addTorihikisakiError_OutOfKikanMst(m_lineNo, kmkData, false);
        }
        return bzRec;
    }

    private boolean isBlank(String dt)
    {
        if(null == dt || 0 == dt.trim().length())
        {
            return true;
        }
        return false;
    }

    /**
     * Example: 35 full-width characters count as 70 bytes and fit a limit of 70; 36 exceed it.
     */
    private boolean isKetaOver(String data, int len)
    {
        if(isBlank(data))
        {
            return false;
        }
        //SJIS換算の桁数でチェック
        if(CSjis.lengthSJis(data) > len)
        {
            return true;
        }
        return false;
    }
    private String trimKeta(String data, int len)
    {
        // Right-trims before cutting so trailing spaces don't use up the byte budget, and again
        // after the cut.
        return ((data == null) || (data.trim().length() <= 0)) ? data : CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(data), len));
    }
    private boolean isMinusNumber(String dt)
    {
        try
        {
            int money = Integer.parseInt(dt);
            if(0 > money)
            {
                return true;
            }
        }
        catch(Exception e){}
        return false;
    }

    /**
     * Blank or unparsable text gives 0; getMstRec relies on this for optional amounts that toLong
     * returned as "".
     */
    private long parselong(String num)
    {
        long ret = 0;
        String tmp = num.replaceAll(",", "");
        try
        {
            ret = Long.parseLong(tmp);
        }
        catch(NumberFormatException e)
        {
            //変換できない場合は0
        }

        return ret;
    }
    private byte parsebyte(String num)
    {
        byte ret = 0;
        String tmp = num.replaceAll(",", "");
        try
        {
            ret = Byte.parseByte(tmp);
        }
        catch(NumberFormatException e)
        {
            //変換できない場合は0
        }
        return ret;
    }
    /**
     * The account must allow partners; if it also uses sub-accounts, the sub-account must have
     * resolved and allow partners too.
     */
    private boolean hasTorihiki(CKamokuRec trgKmkRec, CHojokamokuRec trgHojoRec)
    {
        if(null == trgKmkRec)
        {
            return false;
        }
        if(!trgKmkRec.hasTorihiki())
        {
            return false;
        }
        
        if(trgKmkRec.hasHojokamoku())
        {
            if(null == trgHojoRec)
            {
                return false;
            }
            if(!trgHojoRec.hasTorihiki())
            {
                return false;
            }
        }
        return true;
    }
}
