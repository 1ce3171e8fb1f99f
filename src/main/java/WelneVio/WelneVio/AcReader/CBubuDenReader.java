/*
 * Reads CSV rows into debit and credit journal sides with raw tax fields, then turns those fields
 * into a tax code and amounts. getLine runs first for each row and stores a CZeiInfo on each side.
 * calcKingaku later reads that CZeiInfo and the account's tax record to pick a tax code from
 * m_zeikbnArray and fill Kingaku, Shohizei and ZeinukiKingaku. Voucher numbers come from a counter
 * kept on the instance, so rows must be read in file order. The department code gets a prefix when
 * the file name and the financial type both match.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;

import WelneVio.WelneVio.CCnvDenReader;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenUtils;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CCsvReader;
import CmData.CRefArray;

public class CBubuDenReader  extends CCnvDenReader {
    /**
     * Parsed numeric tax fields for one side: the taxation kind (10, 11, 12, 30, 40 or 60 are
     * handled), the inclusion kind, the rate as a whole percent, and the amounts.
     */
    protected static class CZeiInfo {
        public int m_kazeiKubun;
        public int m_zeikomiKubun;
        /**
         * A whole percent; the lookups divide it by 100, so 8 becomes 0.08.
         */
        public int m_ritsu;
        public long m_kingaku;
        public long m_zeigaku;
    }

    /**
     * The tax code records; when this is a CZeiKbnArray, getZeikbnKazei walks its full record set
     * through getAllSize and getFromAll.
     */
    private CRefArray m_zeikbnArray;
    private int m_kgzaimuType;

    private static final String ZEIKBN_KAZEI_KAZEI_SHIIRE_UCHI_5 = "0501";     // 課税課税仕入内5%

    private static final String ZEIKBN_KAZEI_KYOTSU_SHIIRE_UCHI_5 = "1501";        // 課税共通仕入内5%

    private static final String ZEIKBN_KAZEI_HIKAZEI_SHIIRE_UCHI_5 = "2501";       // 課税非課税仕入内5%

    /**
     * These cached IDs are static, so every instance shares them; the lookups overwrite them only
     * when they are null.
     */
    private static String m_hikazeiUriageZeikbn = "0150";     // 非課税売上の代表の税区分ID

    private static String m_hikazeiShiireZeikbn = "0990";     // 非課税仕入の代表の税区分ID

    private static String m_taishogaiZeikbn = "0000";     // 対象外の代表の税区分ID

    /**
     * Counter for the internal voucher numbers; it starts at 0 and keeps rising across all rows
     * this instance reads.
     */
    private int m_innerDenNo;

    public CBubuDenReader(int kigyoNumber, CRefArray zeikbnArray, int kgzaimuType) {
        super(kigyoNumber);
        m_innerDenNo = 0;

        m_zeikbnArray = zeikbnArray;
        m_kgzaimuType = kgzaimuType;
    }

    /**
     * Finds the first non-bekkiyo record that matches the account's tax type and business kind,
     * the given rate and the inclusion kind; it returns null when the account record is null or
     * nothing matches. For imports the tax type is first converted to its import form.
     */
    private String getZeikbnKazei(CZeiKbnRec zeikbnOfKamoku,
                                  int ritsu, int zeikomiKubun, boolean yunyu) {
        if (zeikbnOfKamoku == null)
            return null;

        int zeiType = yunyu ? CZeiKbnRec.convertToYunyuZeitype(zeikbnOfKamoku.ZeiType) : zeikbnOfKamoku.ZeiType;
        int jigyoKbn = zeikbnOfKamoku.getJigyoKbn();
        // The file counts inclusion kinds from 1 and the records from 0: kind 1 with rate 8
        // becomes zeikomi 0 and ritsuDbl 0.08.
        int zeikomi = zeikomiKubun - 1;
        double ritsuDbl = (double) ritsu / 100.0;

        if (m_zeikbnArray instanceof CZeiKbnArray) {
            CZeiKbnArray sArray = (CZeiKbnArray) m_zeikbnArray;
            int size = sArray.getAllSize();

            for (int i = 0; i < size; i++) {
                CZeiKbnRec zeikbn = (CZeiKbnRec) sArray.getFromAll(i);
                // Both branches skip bekkiyo records.
                if (CZeiKbnRec.isBekkiyo(zeikbn))
                    continue;
                if (zeikbn.eqauls(zeiType, jigyoKbn, ritsuDbl, zeikomi))
                    return zeikbn.ID;
            }
        } else {
            int size = m_zeikbnArray.size();
            for (int i = 0; i < size; i++) {
                CZeiKbnRec zeikbn = (CZeiKbnRec) m_zeikbnArray.get(i);
                if (CZeiKbnRec.isBekkiyo(zeikbn))
                    continue;
                if (zeikbn.eqauls(zeiType, jigyoKbn, ritsuDbl, zeikomi))
                    return zeikbn.ID;
            }
        }
        return null;
    }

    private String getZeikbnKazeiKazeiShiire(int ritsu, int zeikomiKubun){
        return getZeikbnKaizeiShiire(ZEIKBN_KAZEI_KAZEI_SHIIRE_UCHI_5, ritsu, zeikomiKubun);
    }

    private String getZeikbnKyotsuKazeiShiire(int ritsu, int zeikomiKubun){
        return getZeikbnKaizeiShiire(ZEIKBN_KAZEI_KYOTSU_SHIIRE_UCHI_5, ritsu, zeikomiKubun);
    }

    private String getZeikbnHikazeiKazeiShiire(int ritsu, int zeikomiKubun){
        return getZeikbnKaizeiShiire(ZEIKBN_KAZEI_HIKAZEI_SHIIRE_UCHI_5, ritsu, zeikomiKubun);
    }

    /**
     * Two passes over the records. The first finds the base record by its exact ID, whatever its
     * bekkiyo flag. The second returns the first non-bekkiyo record that shares the base's tax
     * type and business kind and has the given rate and inclusion kind. It returns null if the
     * base ID is missing or nothing matches.
     */
    private String getZeikbnKaizeiShiire(String base_code, int ritsu, int zeikomiKubun){
        CZeiKbnRec base_rec = null;

        int size = m_zeikbnArray.size();
        for (int i = 0; i < size; i++) {
            CZeiKbnRec zeikbn = (CZeiKbnRec) m_zeikbnArray.get(i);
            if (zeikbn.ID.equals(base_code)){
                base_rec = zeikbn;
                break;
            }
        }

        //コード未定義の場合
        if(base_rec == null)
            return null;

        double ritsuDbl  = (double) ritsu / 100.0;
        int zeikomi      = zeikomiKubun - 1;

        for (int i = 0; i < size; i++) {
            CZeiKbnRec zeikbn = (CZeiKbnRec) m_zeikbnArray.get(i);

            if(CZeiKbnRec.isBekkiyo(zeikbn))
                continue;

            // The base record supplies only tax type and business kind; the rate and inclusion
            // come from the row, so one base code serves every rate.
            if (zeikbn.eqauls(base_rec.ZeiType, base_rec.getJigyoKbn(), ritsuDbl, zeikomi))
                return zeikbn.ID;
        }

        return null;
    }

    /**
     * The tax code for a non-taxable row depends on whether the account's tax type is a sales type
     * or a purchase type; any other type gives null.
     */
    private String getZeikbnHikazei(CZeiKbnRec zeikbnOfKamoku){

        if(zeikbnOfKamoku == null)
            return null;

        if(CZeiKbnRec.isUriagetaisho(zeikbnOfKamoku.ZeiType)){
            // If the cache is null, the first record flagged as non-taxable sales is stored; when
            // none is flagged the cache stays null and null is returned.
            if( m_hikazeiUriageZeikbn == null){
                int size = m_zeikbnArray.size();
                for (int i = 0; i < size; i++) {
                    CZeiKbnRec zeikbn = (CZeiKbnRec) m_zeikbnArray.get(i);

                    if (zeikbn.isHizakeiUriage()){
                        m_hikazeiUriageZeikbn = zeikbn.ID;
                        break;
                    }
                }
            }

            return  m_hikazeiUriageZeikbn;

        }else if(CZeiKbnRec.isShiiretaisho(zeikbnOfKamoku.ZeiType)){

            if( m_hikazeiShiireZeikbn == null){
                int size = m_zeikbnArray.size();
                for (int i = 0; i < size; i++) {
                    CZeiKbnRec zeikbn = (CZeiKbnRec) m_zeikbnArray.get(i);

                    if (zeikbn.isHizakeiShiire()){
                        m_hikazeiShiireZeikbn = zeikbn.ID;
                        break;
                    }
                }
            }

            return  m_hikazeiShiireZeikbn;

        }else
            return null;
    }

    /**
     * Same caching as for non-taxable rows, but keyed only on the out-of-scope flag, so the
     * account record does not affect the result.
     */
    private String getZeikbnTaishogai(CZeiKbnRec zeikbnOfKamoku){

        if(m_taishogaiZeikbn == null){
            int size = m_zeikbnArray.size();
            for (int i = 0; i < size; i++) {
                CZeiKbnRec zeikbn = (CZeiKbnRec) m_zeikbnArray.get(i);

                if (zeikbn.isTaishogai()){
                    m_taishogaiZeikbn = zeikbn.ID;
                    break;
                }
            }
        }
        return  m_taishogaiZeikbn;
    }

    /**
     * First chooses a tax code from the taxation kind, then splits the amount by the inclusion
     * kind. A failure writes "0999" as the code and records one format error for the line. The
     * method returns true even then.
     */
    @Override
    public boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume,
                               CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder errHolder, int lineNo) {

        CZeiInfo zeiInfo = (CZeiInfo) shiwake.m_zeiInfo;
        // -1 means "no inclusion kind applies"; hasZeikbn false and taxation kinds 30 and 40 keep
        // it, and the second switch then treats the row as tax-free.
        int zeikomiKubun = -1;
        int errCode = 0;

        if (hasZeikbn == true) {
            String zeikbnCD = null;

            switch (zeiInfo.m_kazeiKubun) {
                case 10:             //課税
                case 60:             //輸入
                    zeikomiKubun = zeiInfo.m_zeikomiKubun;

                    // Only for kind 10 with link kind "02" is the code built from the
                    // taxable-purchase base record instead of the account's own tax record.
                    if (zeiInfo.m_kazeiKubun == 10 && shiwake.RendoKB != null && shiwake.RendoKB.equals("02")) {
                        /* 連動区分が「02」の場合は課税仕入の税区分から求める */
                        zeikbnCD = getZeikbnKazeiKazeiShiire(zeiInfo.m_ritsu, zeikomiKubun);
                    }
                    else {
                        zeikbnCD = getZeikbnKazei(shiwake.m_KamokuZeikbnRec, zeiInfo.m_ritsu, zeikomiKubun, zeiInfo.m_kazeiKubun == 60);
                    }

                    // errCode is set here so that the later checks add no second error for the
                    // same line; the message lists the taxation kind, the rate and the inclusion
                    // kind.
                    if (zeikbnCD == null) {
                        shiwake.m_zeikbn = "0999";

                        StringBuffer errParam = new StringBuffer();
                        errParam.append("\u8ab2\u7a0e\u533a\u5206[").append(zeiInfo.m_kazeiKubun);
                        errParam.append("/\u7387=").append(zeiInfo.m_ritsu);
                        errParam.append("/\u7a0e\u8fbc\u533a\u5206=").append(zeikomiKubun).append("]");
                        errCode = 65586;
                        errHolder.addFormatError(lineNo, errCode, errParam.toString());
                        // Zero sends the second switch to its default branch, which leaves the
                        // amounts unset.
                        zeikomiKubun = 0;
                    }
                    break;
                // Kinds 11 and 12 record no error here; a null code is caught by the check after
                // this switch.
                case 11:             //課税共通仕入
                    zeikomiKubun  = zeiInfo.m_zeikomiKubun;
                    zeikbnCD = getZeikbnKyotsuKazeiShiire(zeiInfo.m_ritsu, zeikomiKubun);
                    break;
                case 12:            //課税非課税仕入
                    zeikomiKubun  = zeiInfo.m_zeikomiKubun;
                    zeikbnCD = getZeikbnHikazeiKazeiShiire(zeiInfo.m_ritsu, zeikomiKubun);
                    break;
                // Kinds 30 and 40 leave zeikomiKubun at -1, so a code that is found still gives
                // Shohizei 0.
                case 30:             // 非課税
                    zeikbnCD = getZeikbnHikazei(shiwake.m_KamokuZeikbnRec);
                    break;
                case 40:             // 不課税
                    zeikbnCD = getZeikbnTaishogai(shiwake.m_KamokuZeikbnRec);
                    break;
                // Any taxation kind not listed, for example 20, ends here with an error that names
                // only the kind.
                default:
                    shiwake.m_zeikbn = "0999";

                    errCode = 65586;
                    StringBuffer errParam = new StringBuffer();
                    errParam.append("\u8ab2\u7a0e\u533a\u5206[").append(zeiInfo.m_kazeiKubun).append("]");
                    errHolder.addFormatError(lineNo, errCode, errParam.toString());
                    zeikomiKubun = 0;
                    break;
            }

            // Catches null codes from kinds 11, 12, 30 and 40; errCode is 0 only if no error was
            // recorded above.
            if(zeikbnCD == null){
                shiwake.m_zeikbn = "0999";

                if(errCode == 0){
                    errCode = 65586;
                    StringBuffer errParam = new StringBuffer();
                    errParam.append("\u8ab2\u7a0e\u533a\u5206[").append(zeiInfo.m_kazeiKubun).append("]");
                    errHolder.addFormatError(lineNo, errCode, errParam.toString());
                }

                zeikomiKubun = 0;

            }else{
                shiwake.m_zeikbn = zeikbnCD;
            }
        } else {
            shiwake.m_zeikbn = null;
        }

        // Here 0 means a failure above, and values other than 1, 2, 3 and -1 mean an inclusion
        // kind the code does not handle.
        switch (zeikomiKubun) {
            // Tax included: the tax is taken out of the gross amount at the row's rate (ritsu 10
            // is passed as 0.10) with the given rounding, and the net amount is the gross minus
            // that tax.
            case 1:         // 内税
                shiwake.Kingaku = zeiInfo.m_kingaku;
                shiwake.Shohizei = CCnvDenUtils.calcUchizei(shiwake.Kingaku, (double) zeiInfo.m_ritsu / 100.0, zeiMarume);
                shiwake.ZeinukiKingaku = shiwake.Kingaku - shiwake.Shohizei;
                break;
            // Tax separate: the file's tax amount is used as it is, and the amount itself is
            // already net, so Kingaku and ZeinukiKingaku are equal.
            case 2:         // 外税
                shiwake.Kingaku = zeiInfo.m_kingaku;
                shiwake.Shohizei = zeiInfo.m_zeigaku;
                shiwake.ZeinukiKingaku = shiwake.Kingaku;
                break;
            // Kind 3 and the -1 sentinel both book the full amount with no tax.
            case 3:
            case -1:
                shiwake.Kingaku = zeiInfo.m_kingaku;
                shiwake.Shohizei = 0;
                shiwake.ZeinukiKingaku = shiwake.Kingaku;
                break;
            // The amounts are left as they were; an error about the inclusion kind is added only
            // if no error was recorded for this line yet.
            default:
                shiwake.m_zeikbn = "0999";
                if (errCode == 0){
                    errHolder.addFormatError(lineNo, 65586, "\u7a0e\u8fbc\u533a\u5206[" + zeikomiKubun + "]");
                }
        }
        // The caller cannot tell failure from this value; failures show up only in errHolder and
        // in the "0999" code.
        return true;
    }

    /**
     * Columns: date 2, voucher control 3–4, debit 5–12 and 21, credit 13–20 and 22, memo pieces
     * 23–25 and 27, link kind 26, segments 31–40. The debit and credit sides share the memo and
     * the link kind.
     */
    @Override
    public CCnvDenRec.CCnvDenLine getLine(CCsvReader reader) throws CAcException { 
        CCnvDenRec.CCnvDenLine line = new CCnvDenRec.CCnvDenLine();

        line.m_lineNo		= this.getLineNo();

        line.m_denDate      = reader.getItem(2);  //伝票日付

        // 伝票Noを内部で採番
        if (CCnvDenUtils.stringToInt(reader.getItem(3)) == 2) {
            // When column 3 is 2, a 0 in column 4 starts a new voucher. Column-4 values 0,1,1,0
            // give numbers 1,1,1,2; a nonzero value on the first such row gives "0".
            if (CCnvDenUtils.stringToInt(reader.getItem(4)) == 0)
                m_innerDenNo++;

            line.m_denNo = Integer.toString(m_innerDenNo);
        } else {
            // With any other column-3 value the line carries no voucher number.
            line.m_denNo = null;
        }
        // 借方
        CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

        shiwake.m_kamokuCD  = reader.getItem(5);
        shiwake.m_hojoCD    = reader.getItem(6);  //借方補助COD
        shiwake.m_bumonCD   = reader.getItem(7);  //借方部門CD

        // The prefix applies only when isMitRenketuKigyo holds; the credit side repeats this
        // check.
        if(isMitRenketuKigyo())
            shiwake.m_bumonCD = toMitRenketuKyotenCD(shiwake.m_bumonCD);

        //税関連
        CZeiInfo zeiInfo = new CZeiInfo();

        // Tax fields are parsed into numbers here, and calcKingaku reads them later.
        zeiInfo.m_kazeiKubun  = CCnvDenUtils.stringToInt(reader.getItem(8)); //課税区分

        zeiInfo.m_zeikomiKubun = CCnvDenUtils.stringToInt(reader.getItem(9)); //税込区分
        zeiInfo.m_kingaku    = CCnvDenUtils.stringToLong(reader.getItem(10)); //税込金額
        zeiInfo.m_zeigaku    = CCnvDenUtils.stringToLong(reader.getItem(11)); //税額
        zeiInfo.m_ritsu      = CCnvDenUtils.stringToInt(reader.getItem(12)); //税率

        shiwake.m_zeiInfo = zeiInfo;

        // Debit partner code is column 21; credit uses column 22.
        shiwake.m_torihikiCD = reader.getItem(21);

        //摘要１ + 摘要２ + 摘要３ + 摘要４

        StringBuffer summary = new StringBuffer();

        // Memo order is column 27, then 23, 24 and 25, joined by single spaces; if getItem returns
        // null, StringBuffer appends the text "null".
        summary.append(reader.getItem(27)); //一括メモ
        summary.append(' ');

        summary.append(reader.getItem(23));
        summary.append(' ');

        summary.append(reader.getItem(24));
        summary.append(' ');

        summary.append(reader.getItem(25));

        shiwake.m_tekiyoText = summary.toString();

        //プロジェクトセグメント0-4
        shiwake.setSegmentCd(0, reader.getItem(31)); //0
        // Debit segments 0–4 come from columns 31–35; the credit side uses 36–40.
        shiwake.setSegmentCd(1, reader.getItem(32)); //1
        shiwake.setSegmentCd(2, reader.getItem(33)); //2
        shiwake.setSegmentCd(3, reader.getItem(34)); //3
        shiwake.setSegmentCd(4, reader.getItem(35)); //4

        //連動区分
        shiwake.RendoKB = reader.getItem(26);

        // calcKingaku later checks this side's RendoKB against "02".
        line.m_kari   = shiwake;

        // 貸方
        shiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
        // Credit columns are the debit ones shifted by eight: account 13, sub-account 14,
        // department 15, tax 16–20.
        shiwake.m_kamokuCD  = reader.getItem(13);
        shiwake.m_hojoCD    = reader.getItem(14); //貸方補助CD
        shiwake.m_bumonCD   = reader.getItem(15); //貸方部門CD

        if(isMitRenketuKigyo())
            shiwake.m_bumonCD = toMitRenketuKyotenCD(shiwake.m_bumonCD);

        //税関連
        zeiInfo = new CZeiInfo();
        zeiInfo.m_kazeiKubun  = CCnvDenUtils.stringToInt(reader.getItem(16)); //課税区分
        zeiInfo.m_zeikomiKubun = CCnvDenUtils.stringToInt(reader.getItem(17)); //税込区分
        zeiInfo.m_kingaku    = CCnvDenUtils.stringToLong(reader.getItem(18)); //税込金額
        zeiInfo.m_zeigaku    = CCnvDenUtils.stringToLong(reader.getItem(19)); //税額
        zeiInfo.m_ritsu      = CCnvDenUtils.stringToInt(reader.getItem(20)); //税率

        shiwake.m_zeiInfo = zeiInfo;

        shiwake.m_torihikiCD = reader.getItem(22);

        //摘要１ + 摘要２ + 摘要３ + 摘要４
        shiwake.m_tekiyoText = summary.toString();

        //プロジェクトセグメント0-4
        shiwake.setSegmentCd(0, reader.getItem(36)); //0
        shiwake.setSegmentCd(1, reader.getItem(37)); //1
        shiwake.setSegmentCd(2, reader.getItem(38)); //2
        shiwake.setSegmentCd(3, reader.getItem(39)); //3
        shiwake.setSegmentCd(4, reader.getItem(40)); //4

        //連動区分
        shiwake.RendoKB = reader.getItem(26);

        // The credit side gets a copy of the same memo text and link kind as the debit side.
        line.m_kashi   = shiwake;

        return line;
    }

    /**
     * True only when the file name has at least 8 characters, the financial type is a contracted
     * partial one, and characters 4 to 7 of the name (zero-based) are "9100".
     */
    private boolean isMitRenketuKigyo(){

        if(this.getFileName().length() < 8)
            return false;

        if(!CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(m_kgzaimuType))
            return false;

        // substring(4, 8) takes the fifth to eighth characters, so a name like "ABCD9100x.csv"
        // matches.
        if(!this.getFileName().substring(4, 8).equals("9100"))
            return false;

        return true;
    }

    /**
     * Puts "9100" in front of a non-empty code, so "12" becomes "910012"; null and "" come back
     * unchanged.
     */
    private String toMitRenketuKyotenCD(String cd){
        if(cd == null || cd.equals(""))
            return cd;

        return "9100" + cd;
    }
}
