/*
 * Reads one CSV row at a time into a journal line with a debit and a credit entry, each with its
 * own raw tax data, then turns each entry's tax data into a tax-class ID and amounts. getLine maps
 * fixed column positions into the two entries, numbers slips internally for one transaction kind,
 * and prefixes department codes when the file name and accounting type mark a consolidated
 * company. calcKingaku then picks a taxable, non-taxable or out-of-scope tax-class ID, searching
 * the table given to the constructor, and fills Kingaku, Shohizei and ZeinukiKingaku. Errors go to
 * the error holder and set the entry's tax class to "0999".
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

/**
 * 伝票読み込みクラス
 */
public class CMitDenReader extends CCnvDenReader
{
    /**
     * Tax-class table searched by getZeikbnKazei and by the fallback searches of the non-taxable
     * and out-of-scope helpers.
     */
    private CRefArray  m_zeikbnArray;
    /**
     * Accounting type, checked in isMitRenketuKigyo.
     */
    private int  m_kgzaimuType;

    // 非課税対象で使用する税区分IDの情報
    private static String  m_hikazeiUriageZeikbn = "0150";   // 非課税売上
    /**
     * Static, so shared by every reader instance; the helpers return these IDs as they stand while
     * they are non-null.
     */
    private static String  m_hikazeiShiireZeikbn = "0990";   // 非課税仕入
    private static String  m_taishogaiZeikbn = "0000";       // 対象外

    /**
     * Kept across getLine calls for the life of this reader and starts at 0.
     */
    private int m_innerDenNo = 0;   // 内部採番した伝票番号



    /**
     * コンストラクタ
     * @param inputDataType 入力データの種類
     * @param zeikbndb 税区分DB
     * @param kgzaimuType 財務種別
     */
    public CMitDenReader(int inputDataType, CRefArray zeikbndb, int kgzaimuType)
    {
        super(inputDataType);
        m_zeikbnArray = zeikbndb;
        m_kgzaimuType = kgzaimuType;
    }



    /**
     * 税区分取得処理
     * @param ritsu 税率
     * @param zeikomiKbn 税込区分（１：税込　２：税抜    ３：非課税／不課税／対象外）
     * @return 税区分・・・取得できなければnull
     */
    private String  getZeikbnKazei(CZeiKbnRec zeikbnRec, int ritsu, int zeikomiKbn, boolean yunyu)
    {
        // Searches for a record matching the account's tax type and business category plus the
        // given rate and inside/outside index, and returns its ID, or null when the account has no
        // tax record or nothing matches.
        String ret = null;
        int zeiType;
        int jigyoKbn;
        int inout;
        double dritsu;

        if (zeikbnRec == null)
            return null;

        zeiType = zeikbnRec.ZeiType;
        jigyoKbn = zeikbnRec.getJigyoKbn();

        // Import entries (taxation category 60) swap in the import variant of the account's tax
        // type before searching.
        if (yunyu == true) {
            zeiType = CZeiKbnRec.convertToYunyuZeitype(zeiType);
        }

        // Tax-included code 1 becomes index 0 and 2 becomes 1; a rate of 8 becomes 0.08.
        inout = zeikomiKbn - 1;
        dritsu = (double)ritsu / 100;

        // Both branches run the same first-match search and skip separate-form records; a
        // CZeiKbnArray is walked with getAllSize/getFromAll, any other table with size/get.
        if (m_zeikbnArray instanceof CZeiKbnArray) {
            CZeiKbnArray  zeikbnArr = (CZeiKbnArray)m_zeikbnArray;

            // テーブルの要素数取得
            int  max = zeikbnArr.getAllSize();
            CZeiKbnRec  zeiRec;

            for (int i=0; i<max; ++i) {
                zeiRec = (CZeiKbnRec)zeikbnArr.getFromAll(i);

                if ( CZeiKbnRec.isBekkiyo(zeiRec) )
                {
                    // 別記様式　→　該当無し
                    continue;
                }

                if (zeiRec.eqauls(zeiType, jigyoKbn, dritsu, inout)) {
                    ret = zeiRec.ID;
                    break;
                }
            }
        }
        else {
            CRefArray  refRecordArr = m_zeikbnArray;
            CZeiKbnRec record;

            // 要素数取得
            int  maxRecordCount = refRecordArr.size();
            for (int i=0; i<maxRecordCount; ++i) {
                // 税区分取り出し
                record = (CZeiKbnRec)refRecordArr.get(i);

                if ( CZeiKbnRec.isBekkiyo(record) )
                    continue;

                if (record.eqauls(zeiType, jigyoKbn, dritsu, inout)) {
                    ret = record.ID;
                    break;
                }
            }
        }

        return ret;
    }


    /**
     * (非課税)税区分取得処理
     * @param zeikbnRec 勘定科目の税区分情報
     * @return 税区分・・・取得できなければnull
     */
    private String  getZeikbnHikazei(CZeiKbnRec zeikbnRec)
    {
        // Only the account's tax type decides: a sales-side type gives the non-taxable sales ID, a
        // purchase-side type the non-taxable purchase ID, anything else null.
        if (zeikbnRec == null)
            return null;

        if (CZeiKbnRec.isUriagetaisho(zeikbnRec.ZeiType))
        {
            if (m_hikazeiUriageZeikbn == null)
            {   // 非課税売上の税区分を取得する。
                CZeiKbnRec record;

                // 要素数取得
                int  maxRecordCount = m_zeikbnArray.size();
                for (int i=0; i<maxRecordCount; ++i)
                {
                    // 税区分取り出し
                    record = (CZeiKbnRec)m_zeikbnArray.get(i);

                    if (record.isHizakeiUriage())
                    {   // 最初に見つけた レコードを 使用する。
                        m_hikazeiUriageZeikbn = record.ID;
                        break;
                    }
                }
            }

            return m_hikazeiUriageZeikbn;   // 非課税売上
        }

        if (CZeiKbnRec.isShiiretaisho(zeikbnRec.ZeiType))
        {
            if (m_hikazeiShiireZeikbn == null)
            {   // 非課税仕入の税区分を取得する。
                CZeiKbnRec record;

                // 要素数取得
                int  maxRecordCount = m_zeikbnArray.size();
                for (int i=0; i<maxRecordCount; ++i)
                {
                    // 税区分取り出し
                    record = (CZeiKbnRec)m_zeikbnArray.get(i);

                    if (record.isHizakeiShiire())
                    {   // 最初に見つけた レコードを 使用する。
                        m_hikazeiShiireZeikbn = record.ID;
                        break;
                    }
                }
            }

            return m_hikazeiShiireZeikbn;   // 非課税仕入
        }

        return null;
    }


    /**
     * (対象外)税区分取得処理
     * @param zeikbnRec 勘定科目の税区分情報
     * @return 税区分・・・取得できなければnull
     */
    private String  getZeikbnTaishogai(CZeiKbnRec zeikbnRec)
    {
        // Does not use the account record, so it returns the out-of-scope ID even when zeikbnRec
        // is null.
        if (m_taishogaiZeikbn == null)
        {   // 対象外の税区分を取得する。
            CZeiKbnRec record;

            // 要素数取得
            int  maxRecordCount = m_zeikbnArray.size();
            for (int i=0; i<maxRecordCount; ++i)
            {
                // 税区分取り出し
                record = (CZeiKbnRec)m_zeikbnArray.get(i);

                if (record.isTaishogai())
                {   // 最初に見つけた レコードを 使用する。
                    m_taishogaiZeikbn = record.ID;
                    break;
                }
            }
        }

        return m_taishogaiZeikbn;
    }


    /**
     * 消費税計算
     * @param shiwake 仕訳(入力・出力)
     * @param errHolder エラーホルダ
     * @param lineNo 行番号
     * @return 正常ならtrue
     */
    public boolean  calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume,
                                CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder errHolder, int lineNo)
    {
        // zeikomi drives the amount step: -1 means no tax code or a non-taxable or out-of-scope
        // entry, 1 to 3 come from the input for taxable entries, and 0 marks an error so the
        // amounts are not set.
        CZeiInfo  zeiInfo;
        zeiInfo = (CZeiInfo)shiwake.m_zeiInfo;
        String zeikbn = null;
        int zeikomi = -1;
        int errCode = 0;
        String errMsg;

        // Without hasZeikbn, no tax code is assigned and zeikomi stays -1, so the amount is
        // taken as is with zero tax.
        if (hasZeikbn)
        {
            //////////////////////////////
            // 税区分の取得
            //////////////////////////////
            switch (zeiInfo.m_kazeiKubun)
            {
                // On a failed search, zeikomi becomes 0 and errCode becomes non-zero, so the later
                // steps neither set amounts nor write a second message.
                case 10:      // 課税
                case 60:      // 課税（輸入）
                    zeikomi = zeiInfo.m_zeikomiKubun;
                    zeikbn = getZeikbnKazei(shiwake.m_KamokuZeikbnRec, zeiInfo.m_ritsu, zeikomi, (zeiInfo.m_kazeiKubun == 60));
                    if (zeikbn == null)
                    {
                        shiwake.m_zeikbn = "0999";
                        errMsg = "課税区分[" + zeiInfo.m_kazeiKubun + "/率=" + zeiInfo.m_ritsu + "/税込区分=" + zeikomi + "]";
                        errCode = 65586;
                        errHolder.addFormatError(lineNo, errCode, errMsg);
                        zeikomi = 0;   // エラー後の処理回避のためにZeiInfo.Kingakuをセットさせない。
                    }
                    break;
    
                // Non-taxable and out-of-scope entries keep zeikomi at -1, so their amount is
                // taken as is with zero tax.
                case 30:    // 非課税
                    zeikbn = getZeikbnHikazei(shiwake.m_KamokuZeikbnRec);
                    break;
    
                case 40:  // 対象外
                    zeikbn = getZeikbnTaishogai(shiwake.m_KamokuZeikbnRec);
                    break;
    
                default:
                    shiwake.m_zeikbn = "0999";
                    errMsg = "課税区分[" + zeiInfo.m_kazeiKubun + "]";
                    errCode = 65586;
                    errHolder.addFormatError(lineNo, errCode, errMsg);
                    zeikomi = 0;   // エラー後の処理回避のためにZeiInfo.Kingakuをセットさせない。
                    break;
            }
    
            // Catches a null ID from any branch; errCode tells whether a message was already
            // written, so this step writes at most one.
            if (zeikbn == null)
            {
                shiwake.m_zeikbn = "0999";
                if (errCode == 0) {
                    // エラー出力済みでなければメッセージを出力する。
                    errMsg = "課税区分[" + zeiInfo.m_kazeiKubun + "]";
                    errCode = 65586;
                    errHolder.addFormatError(lineNo, errCode, errMsg);
                }
                zeikomi = 0;   // エラー後の処理回避のためにZeiInfo.Kingakuをセットさせない。
            }
            else {
                shiwake.m_zeikbn = zeikbn;
            }
        }
        else
        {
            shiwake.m_zeikbn = null;
        }

        //////////////////////////////
        // 内税、非課税
        //////////////////////////////
        switch (zeikomi)
        {
            // Example for code 3: amount 1000 gives Kingaku 1000, Shohizei 0, ZeinukiKingaku 1000.
            case -1:
            case 3:             // 取込区分：内税/非課税区分：非課税
                shiwake.Kingaku = zeiInfo.m_kingaku;
                shiwake.Shohizei = 0;
                shiwake.ZeinukiKingaku = shiwake.Kingaku;
                break;
    
            case 1:             // 取込区分：内税
                // The tax is taken out of the gross amount using the rate as a fraction and the
                // rounding mode zeiMarume, and the net amount is gross minus that tax.
                shiwake.Kingaku = zeiInfo.m_kingaku;
                // 内税金額計算
                shiwake.Shohizei = CCnvDenUtils.calcUchizei(zeiInfo.m_kingaku, (double)zeiInfo.m_ritsu / 100.0, zeiMarume);
                shiwake.ZeinukiKingaku = zeiInfo.m_kingaku - shiwake.Shohizei;
                break;
    
            case 2:             // 取込区分：外税
                // The tax comes straight from the input tax column and is not recalculated;
                // ZeinukiKingaku equals the input amount.
                shiwake.Kingaku = zeiInfo.m_kingaku;
                shiwake.Shohizei = zeiInfo.m_zeigaku;
                shiwake.ZeinukiKingaku = shiwake.Kingaku;
                break;
    
            // Reached with zeikomi 0 after an earlier error, where errCode suppresses a second
            // message, or with an input code outside 1 to 3, which is reported here; either way
            // the amount fields are left unset.
            default:
                shiwake.m_zeikbn = "0999";
                if (errCode == 0) {
                    errMsg = "税込区分[" + zeikomi + "]";
                    errCode = 65586;
                    errHolder.addFormatError(lineNo, errCode, errMsg);
                }
                break;
        }

        // Always true. Failures are reported only through the errHolder and the "0999" code.
        return true;
    }


    /**
     * 1行分読み込み
     * @param reader CSVリーダー
     * @return 読み込めたデータ
     * @exception CAcException ファイル読み込みエラー
     */
    public CCnvDenRec.CCnvDenLine  getLine(CCsvReader reader) throws CAcException
    {
        // Columns by index: 2 date, 3 transaction kind, 4 detail number, debit 5 to 12 and 21,
        // credit 13 to 20 and 22, summary 27, 23, 24, 25.
        CCnvDenRec.CCnvDenLine      cnvDenLine = new CCnvDenRec.CCnvDenLine();
        CCnvDenRec.CCnvDenLine.CCnvShiwake      cnvShiwake;
        CZeiInfo         zeiInfo;
        StringBuffer     tekiyoTextBuf = new StringBuffer();   // 摘要の文字列連結に使用
        int              torihikiKubn;

        // ＣＳＶファイルの　行番号セット
        cnvDenLine.m_lineNo = getLineNo();

        cnvDenLine.m_denDate = reader.getItem(2);

        torihikiKubn = CCnvDenUtils.stringToInt(reader.getItem(3));
        // For kind 2 each row with detail number 0 opens a new slip, so detail numbers 0, 1, 2, 0
        // give slips 1, 1, 1, 2, and rows before the first 0 row get "0"; other kinds get no slip
        // number.
        if (torihikiKubn == 2) {
            // 明細番号が0の行ごとに伝票番号を内部で採番する。
            if (CCnvDenUtils.stringToInt(reader.getItem(4)) == 0) {
                // 伝票番号を+1する
                ++m_innerDenNo;
            }

            cnvDenLine.m_denNo = Integer.toString(m_innerDenNo);
        } else {
            cnvDenLine.m_denNo = null;
        }

        //////////////////////////////
        // 借方
        //////////////////////////////
        cnvShiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

        //勘定科目
        cnvShiwake.m_kamokuCD = reader.getItem(5);
        //補助科目コード
        cnvShiwake.m_hojoCD = reader.getItem(6);
        //部門コード
        cnvShiwake.m_bumonCD = reader.getItem(7);
        // 連結企業の場合、部門コードに「9100」を付加する。
        if (isMitRenketuKigyo() == true) {
            cnvShiwake.m_bumonCD = toMitRenketuKyotenCD(cnvShiwake.m_bumonCD);
        }

        // 税区分情報 の取得
        zeiInfo = new CZeiInfo();
        //課税区分
        zeiInfo.m_kazeiKubun = CCnvDenUtils.stringToInt(reader.getItem(8));
        //税込区分
        zeiInfo.m_zeikomiKubun = CCnvDenUtils.stringToInt(reader.getItem(9));
        //金額
        zeiInfo.m_kingaku = CCnvDenUtils.stringToLong(reader.getItem(10));
        //税額
        zeiInfo.m_zeigaku = CCnvDenUtils.stringToLong(reader.getItem(11));
        //率
        zeiInfo.m_ritsu = CCnvDenUtils.stringToInt(reader.getItem(12));
        cnvShiwake.m_zeiInfo = zeiInfo;

        //取引CD
        cnvShiwake.m_torihikiCD = reader.getItem(21);

        //摘要(複数の項目を空白区切りで連結させる。)
        tekiyoTextBuf.append(reader.getItem(27));
        // The four summary columns are joined with single spaces in the order 27, 23, 24, 25, and
        // the same text is reused for the credit side.
        tekiyoTextBuf.append(' ');
        tekiyoTextBuf.append(reader.getItem(23));
        tekiyoTextBuf.append(' ');
        tekiyoTextBuf.append(reader.getItem(24));
        tekiyoTextBuf.append(' ');
        tekiyoTextBuf.append(reader.getItem(25));
        cnvShiwake.m_tekiyoText = tekiyoTextBuf.toString();

        cnvDenLine.m_kari = cnvShiwake;


        //////////////////////////////
        // 貸方
        //////////////////////////////
        cnvShiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

        //勘定科目
        cnvShiwake.m_kamokuCD = reader.getItem(13);
        //補助科目コード
        cnvShiwake.m_hojoCD = reader.getItem(14);
        //部門コード
        cnvShiwake.m_bumonCD = reader.getItem(15);
        // 連結企業の場合、部門コードに「9100」を付加する。
        if (isMitRenketuKigyo() == true) {
            cnvShiwake.m_bumonCD = toMitRenketuKyotenCD(cnvShiwake.m_bumonCD);
        }

        zeiInfo = new CZeiInfo();
        //課税区分
        zeiInfo.m_kazeiKubun = CCnvDenUtils.stringToInt(reader.getItem(16));
        //税込区分
        zeiInfo.m_zeikomiKubun = CCnvDenUtils.stringToInt(reader.getItem(17));
        //金額
        zeiInfo.m_kingaku = CCnvDenUtils.stringToLong(reader.getItem(18));
        //税額
        zeiInfo.m_zeigaku = CCnvDenUtils.stringToLong(reader.getItem(19));
        //率
        zeiInfo.m_ritsu = CCnvDenUtils.stringToInt(reader.getItem(20));
        cnvShiwake.m_zeiInfo = zeiInfo;

        //取引CD
        cnvShiwake.m_torihikiCD = reader.getItem(22);

        //摘要(借方と同じ)
        cnvShiwake.m_tekiyoText = tekiyoTextBuf.toString();

        cnvDenLine.m_kashi = cnvShiwake;

        return cnvDenLine;
    }

    /*
     * 連結企業の拠点コードか判定する。
     * @return true-連結企業の拠点コードのとき
     */
    private boolean isMitRenketuKigyo() {
        // The length test comes first, so substring(4, 8) cannot fail on a short name; true needs
        // both the accounting-type check and the "9100" segment.
        if (getFileName().length() < 8  // ファイル名の5～8文字目を拠点コードとして判定する
                || (CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(m_kgzaimuType) == false)
                || (getFileName().substring(4, 8).equals("9100") == false) ) {
            return false;
        }
        return true;
    }

    /**
     * 連結企業の部門コードを取得する
     * @param code 本来の部門コード
     * @return 連結企業の部門コード
     */
    private String toMitRenketuKyotenCD(String code)
    {
        // Null and empty codes come back unchanged; e.g. "123" becomes "9100123".
        if ( (code == null) || code.equals("") ) {
            // nop
        } else {
            code = "9100" + code;   // 先頭に「9100」を付加する。
        }
        return code;
    }

    /**
     * 消費税情報
     */
    protected static class CZeiInfo {
        /**
         * Raw tax columns of one side: taxation category (10, 60, 30 and 40 are handled),
         * tax-included code, rate as a whole percent, amount and tax amount.
         */
        public int  m_kazeiKubun;
        public int  m_zeikomiKubun;
        public int  m_ritsu;
        public long  m_kingaku;
        public long  m_zeigaku;
    }

}
