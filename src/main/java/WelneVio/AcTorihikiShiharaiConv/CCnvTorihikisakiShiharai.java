/*
 * Validates one CSV row of supplier payment settings held in the public string fields and turns it
 * into a CTorihikisakiShiharaiMst master record. The caller fills the m_ fields and m_lineNo, then
 * calls henkan, which reports every problem to the error holder instead of throwing. While
 * validating, henkan also looks up the supplier, the paying bank, the receiving bank branch and
 * the calendar in CRefTables and keeps them in private fields. getMstRec reads those fields, so it
 * must run after henkan on the same instance. It marks the record as an update when a stored entry
 * has the same supplier and closing day.
 */
package WelneVio.AcTorihikiShiharaiConv;

import AcData.CAcDataConstant;
import AcData.CAcUtils;
import AcData.CBankRec;
import AcData.CBzTorihikisakiRec;
import AcData.CCalTypeRec;
import AcData.CMstArray;
import AcData.CMyBankRec;
import AcData.CRefTables;
import AcData.CTorihikisakiShiharaiRec;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CTorihikisakiShiharaiMst;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CShimeSight;

public class CCnvTorihikisakiShiharai {

    /**
     * Column labels that are placed in front of the offending value in every error message for
     * this row.
     */
    private static final String  COL_LOGICAL_NAME_1                 = "取引先コード";
    private static final String  COL_LOGICAL_NAME_2                 = "締日区分";
    private static final String  COL_LOGICAL_NAME_3                 = "支払サイト月";
    private static final String  COL_LOGICAL_NAME_4                 = "支払サイト日";
    private static final String  COL_LOGICAL_NAME_5                 = "振込元銀行コード";
    private static final String  COL_LOGICAL_NAME_6                 = "振込先銀行・金融機関コード";
    private static final String  COL_LOGICAL_NAME_7                 = "振込先銀行・支店コード";
    private static final String  COL_LOGICAL_NAME_8                 = "振込先銀行・種別";
    private static final String  COL_LOGICAL_NAME_9                 = "振込先銀行・口座番号";
    private static final String  COL_LOGICAL_NAME_10                = "振込先銀行・口座名";
    private static final String  COL_LOGICAL_NAME_11                = "振込先銀行・口座カナ";
    private static final String  COL_LOGICAL_NAME_12                = "手数料負担区分";
    private static final String  COL_LOGICAL_NAME_13                = "支払割合(%)";
    private static final String  COL_LOGICAL_NAME_14                = "カレンダー";
    private static final String  COL_LOGICAL_NAME_15                = "休業日の時";
    /**
     * Separator between a column label and its value in error text, as in label + "：" + value.
     */
    private static final String ERRMSG_DELIMITER              = "：";

    // 入力項目
    public String         m_torihikiCd;
    /**
     * Closing day, checked with CShimeSight.isValidShimeDate and used as part of the key that
     * decides between a new record and an update.
     */
    public String              m_shimeDate;
    /**
     * Sight in months, at most one digit; the value 1 triggers the cross-field check at the end of
     * validation.
     */
    public String              m_shiharaiSight1;
    public String              m_shiharaiSight2;
    public String              m_myBankCd;
    public String              m_recvBankCd;
    public String              m_recvBankBranchCd;
    public String              m_recvKouzaType;
    public String              m_recvKouzaNo;
    public String              m_recvKouzaMei;
    public String              m_recvKouzaKana;
    public String              m_feeKb;
    public String              m_shiharaiWariai;
    public String              m_calendar;
    /**
     * Value of the "休業日の時" column; it is only checked for length and digits, then stored as
     * HenkouKb.
     */
    public String              m_henkoukb;

    // Rectの参照用
    private CBzTorihikisakiRec  torihikisakiMst;
    private CMyBankRec          myBankRec;
    private CBankRec            bankRec;
    private CCalTypeRec         calenderRec;


    /**
     * CSV line number attached to every error this row reports.
     */
    public int  m_lineNo;

    public CCnvTorihikisakiShiharai() {

    }

    // データチェックを行う。
    public void  henkan(CCnvTorihikisakiShiharaiErrorHolder csvErrors, CMstArray ArrayTorihikisakiShiharai) throws CAcException {

        // CSVデータチェック
        validateCsvElements(csvErrors);


    }

    // Mstデータ作成
    public CMstRec  getMstRec(CCnvTorihikisakiShiharaiErrorHolder csvErrors) throws CAcException {

        // Builds the record from the validated strings plus the reference records that validation
        // resolved; it relies on the IDs of those records being set.
        CTorihikisakiShiharaiMst retTorihikisakiShiharai = new CTorihikisakiShiharaiMst();

        // CSV情報をMstRecにセット
        retTorihikisakiShiharai.TorihikisakiCd        =  torihikisakiMst.ID;
        retTorihikisakiShiharai.ShiharaiShimeSight.setShimeDate    (CAcUtils.parseShort(m_shimeDate));
        retTorihikisakiShiharai.ShiharaiShimeSight.setSightTuki    (CAcUtils.parseShort(m_shiharaiSight1));
        retTorihikisakiShiharai.ShiharaiShimeSight.setSightDate    (CAcUtils.parseShort(m_shiharaiSight2));
        retTorihikisakiShiharai.MyBankCd              =  myBankRec.ID;
        retTorihikisakiShiharai.ReciveBankCd          =  bankRec.ID;
        retTorihikisakiShiharai.ReciveKozaType        =  CAcUtils.parseByte(m_recvKouzaType);
        retTorihikisakiShiharai.ReciveKozaBango       =  m_recvKouzaNo;
        retTorihikisakiShiharai.ReciveKozaName        =  m_recvKouzaMei;
        retTorihikisakiShiharai.ReciveKozaKana        =  m_recvKouzaKana;
        retTorihikisakiShiharai.TesuryoFutanKbn       =  CAcUtils.parseByte(m_feeKb);
        // A blank percentage was replaced with "0" during validation, so blank input is stored as
        // 0 here.
        retTorihikisakiShiharai.ShiharaiWariai        =  Integer.parseInt(m_shiharaiWariai);
        retTorihikisakiShiharai.CalendarCd            =  calenderRec.ID;
        retTorihikisakiShiharai.HenkouKb              =  CAcUtils.parseByte(m_henkoukb);

        CRefArray     refTorihikisakiShiharais = CRefTables.getTorihikisakiShiharai();
        // A missing reference table counts as empty, so the record keeps its default ID and Status
        // and is treated as new.
        int refTorihikisakiShiharaisSize = (refTorihikisakiShiharais == null) ? 0 : refTorihikisakiShiharais.size();
        // The loop does not stop at the first match; if several stored entries share the supplier
        // and closing day, the last one's ID is used.
        for(int i=0; i < refTorihikisakiShiharaisSize; i++){
            CTorihikisakiShiharaiRec refTorihikisakiShiharai = (CTorihikisakiShiharaiRec)refTorihikisakiShiharais.get(i);
            if (refTorihikisakiShiharai.TorihikisakiCd.equals(retTorihikisakiShiharai.TorihikisakiCd)
                && (refTorihikisakiShiharai.ShiharaiShimeSight).getShimeDate() == (retTorihikisakiShiharai.ShiharaiShimeSight).getShimeDate()
            ) {
                // 既存データがあれば更新扱い
                retTorihikisakiShiharai.ID     = refTorihikisakiShiharai.ID;
                // Status 4 together with the stored ID makes the record overwrite the matching
                // entry.
                retTorihikisakiShiharai.Status = 4;
            }
        }

        return retTorihikisakiShiharai;
    }




    // CSVデータの入力チェックメソッド
    private void  validateCsvElements(CCnvTorihikisakiShiharaiErrorHolder errors) {

        // 必須入力エラーチェック
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_1, m_torihikiCd)) {                                 // 取引先コード
            // The checks run independently, so one value can produce a length error, a digit error
            // and a lookup error together.
            checkNumberSize(errors, COL_LOGICAL_NAME_1, m_torihikiCd, 12);
            checkNumberOnly(errors, COL_LOGICAL_NAME_1, m_torihikiCd);

            // The supplier is looked up by its code as the key; no match adds error 131138 and
            // leaves torihikisakiMst null.
            torihikisakiMst = (CBzTorihikisakiRec)CRefTables.getBZTorihikisaki().get(m_torihikiCd);
            if (torihikisakiMst == null) {
                errors.addFormatError( m_lineNo, 131138, COL_LOGICAL_NAME_1 + ERRMSG_DELIMITER + m_torihikiCd);
            }
        }
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_2, m_shimeDate)) {                                  // 締日
            checkNumberSize(errors, COL_LOGICAL_NAME_2, m_shimeDate, 2);
            checkNumberOnly(errors, COL_LOGICAL_NAME_2, m_shimeDate);
            // The range check runs even when the digit check failed, so it receives whatever
            // parseShort returns for non-numeric text.
            checkInvalidStr(errors, COL_LOGICAL_NAME_2, CShimeSight.isValidShimeDate(CAcUtils.parseShort(m_shimeDate)), m_shimeDate);
        }
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_3, m_shiharaiSight1)) {                             // 支払サイト月
            checkNumberSize(errors, COL_LOGICAL_NAME_3, m_shiharaiSight1, 1);
            checkNumberOnly(errors, COL_LOGICAL_NAME_3, m_shiharaiSight1);
            checkInvalidStr(errors, COL_LOGICAL_NAME_3, CShimeSight.isValidSightTuki(CAcUtils.parseShort(m_shiharaiSight1)), m_shiharaiSight1);
        }
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_4, m_shiharaiSight2)) {                             // 支払サイト日
            checkNumberSize(errors, COL_LOGICAL_NAME_4, m_shiharaiSight2, 2);
            checkNumberOnly(errors, COL_LOGICAL_NAME_4, m_shiharaiSight2);
            checkInvalidStr(errors, COL_LOGICAL_NAME_4, CShimeSight.isValidSightDate(CAcUtils.parseShort(m_shiharaiSight2)), m_shiharaiSight2);
        }
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_5, m_myBankCd)) {                                   // 振込元銀行
            checkNumberSize(errors, COL_LOGICAL_NAME_5, m_myBankCd, 8);
            checkNumberOnly(errors, COL_LOGICAL_NAME_5, m_myBankCd);

            // The paying bank must match exactly one record by code: zero matches gives 131136,
            // several give 131137, and only a single match sets myBankRec.
            CRefRec[] myBankArray = CRefTables.getMyBank().getRefRecByCode(m_myBankCd, null, false);
            if(myBankArray.length ==1){
                myBankRec = (CMyBankRec)myBankArray[0];
            }else if(myBankArray.length ==0){
                errors.addFormatError( m_lineNo, 131136, COL_LOGICAL_NAME_5 + ERRMSG_DELIMITER + m_myBankCd);
            }else{
                errors.addFormatError( m_lineNo, 131137, COL_LOGICAL_NAME_5 + ERRMSG_DELIMITER + m_myBankCd);
            }

        }
        // Only the format is checked here; whether the bank exists is checked further down,
        // together with the branch.
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_6, m_recvBankCd)) {                                 // 振込先銀行・金融機関コード
            checkNumberSize(errors, COL_LOGICAL_NAME_6, m_recvBankCd, 4);
            checkNumberOnly(errors, COL_LOGICAL_NAME_6, m_recvBankCd);
        }
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_7, m_recvBankBranchCd)) {                           // 振込先銀行・支店コード
            checkNumberSize(errors, COL_LOGICAL_NAME_7, m_recvBankBranchCd, 3);
            checkNumberOnly(errors, COL_LOGICAL_NAME_7, m_recvBankBranchCd);
        }

        // This lookup sits outside the blank checks, so it also runs when the bank or branch code
        // is blank or malformed.
        CRefArray bankArray = CRefTables.getBank();
        CRefArray bankShitenArray = CRefTables.getBankShiten();
        CRefRec[] setBankRec = bankArray.getRefRecByCode(m_recvBankCd, null);
        if(setBankRec.length == 1){
            int  flatCount = 0;
            int  flatIndex = 0;
            // Branches are found by the bank code followed by the branch code, e.g. "0001" + "123"
            // gives "0001123". Only candidates whose OyaBankCd equals the ID of the single matched
            // bank are counted.
            CRefRec[] shitenArray = bankShitenArray.getRefRecByCode(m_recvBankCd + m_recvBankBranchCd, null);
            for (int i = 0 ; i < shitenArray.length ; ++i){
                if(((CBankRec) shitenArray[i]).OyaBankCd.equals(setBankRec[0].ID)){
                    flatIndex = i;
                    flatCount ++ ;
                }
            }

            // flatIndex holds the last matching branch and is used only when exactly one branch
            // matched; none gives 131134 and several give 131135.
            if(flatCount == 1){
                bankRec = (CBankRec) shitenArray[flatIndex];
            }else if(flatCount == 0){
                errors.addFormatError( m_lineNo, 131134, COL_LOGICAL_NAME_7 + ERRMSG_DELIMITER + m_recvBankBranchCd);
            }else{
                errors.addFormatError( m_lineNo, 131135, COL_LOGICAL_NAME_7 + ERRMSG_DELIMITER + m_recvBankBranchCd);
            }
        }else if(setBankRec.length == 0){
            errors.addFormatError( m_lineNo, 131132, COL_LOGICAL_NAME_6 + ERRMSG_DELIMITER + m_recvBankCd);
        }else{
            errors.addFormatError( m_lineNo, 131133, COL_LOGICAL_NAME_6 + ERRMSG_DELIMITER + m_recvBankCd);
        }

        if (checkEmptyVal(errors, COL_LOGICAL_NAME_8, m_recvKouzaType)) {                             // 振込先銀行・種別
            checkNumberSize(errors, COL_LOGICAL_NAME_8, m_recvKouzaType, 1);
            checkNumberOnly(errors, COL_LOGICAL_NAME_8, m_recvKouzaType);
            checkInvalidStr(errors, COL_LOGICAL_NAME_8, CAcDataConstant.isValidKoza(CAcUtils.parseShort(m_recvKouzaType)), m_recvKouzaType);
        }
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_9, m_recvKouzaNo)) {                               // 振込先銀行・口座番号
            checkNumberSize(errors, COL_LOGICAL_NAME_9, m_recvKouzaNo, 7);
            checkNumberOnly(errors, COL_LOGICAL_NAME_9, m_recvKouzaNo);
        }
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_10, m_recvKouzaMei)) {                              // 振込先銀行・口座名
            // The account name is only length-checked; it may contain any characters.
            checkNumberSize(errors, COL_LOGICAL_NAME_10, m_recvKouzaMei, 30);
        }
        if (checkEmptyVal(errors, COL_LOGICAL_NAME_11, m_recvKouzaKana)) {                             // 振込先銀行・口座カナ
            checkNumberSize(errors, COL_LOGICAL_NAME_11, m_recvKouzaKana, 30);
            // The kana name must also pass isFBAllowedString, the character check applied to
            // transfer data.
            checkInvalidStr(errors, COL_LOGICAL_NAME_11, CAcUtils.isFBAllowedString(m_recvKouzaKana), m_recvKouzaKana);
        }

        if (checkEmptyVal(errors, COL_LOGICAL_NAME_12, m_feeKb)) {                                     // 手数料負担区分
            checkNumberSize(errors, COL_LOGICAL_NAME_12, m_feeKb, 1);
            checkNumberOnly(errors, COL_LOGICAL_NAME_12, m_feeKb);
            checkInvalidStr(errors, COL_LOGICAL_NAME_12, CAcDataConstant.isValidTesuryoFutan(CAcUtils.parseShort(m_feeKb)), m_feeKb);
        }

        // The percentage is optional. A blank value gets no error and is written back as "0", so
        // getMstRec can parse it; a value that is present gets length, digit and range checks.
        if(CAcUtils.isBlank(m_shiharaiWariai)){
            m_shiharaiWariai = "0";
        }else{
            checkNumberSize(errors, COL_LOGICAL_NAME_13, m_shiharaiWariai, 3);
            checkNumberOnly(errors, COL_LOGICAL_NAME_13, m_shiharaiWariai);
            checkInvalidStr(errors, COL_LOGICAL_NAME_13, CAcDataConstant.isValidShiharaiWariai(CAcUtils.parseShort(m_shiharaiWariai)), m_shiharaiWariai);
        }

        if (checkEmptyVal(errors, COL_LOGICAL_NAME_14, m_calendar)) {                                  // カレンダー
            checkNumberSize(errors, COL_LOGICAL_NAME_14, m_calendar, 60);

            // The calendar is matched by its display name, not by a code; one match sets
            // calenderRec, none gives 131140 and several give 131141.
            CRefRec[] setCalTypeRec = CRefTables.getCalType().getRefRecByHyojiMeisho(m_calendar, null);
            if(setCalTypeRec.length == 1){
                calenderRec = (CCalTypeRec) setCalTypeRec[0];
            }else if(setCalTypeRec.length == 0){
                errors.addFormatError( m_lineNo, 131140, COL_LOGICAL_NAME_14 + ERRMSG_DELIMITER + m_calendar);
            }else{
                errors.addFormatError( m_lineNo, 131141, COL_LOGICAL_NAME_14 + ERRMSG_DELIMITER + m_calendar);
            }

        }

        if (checkEmptyVal(errors, COL_LOGICAL_NAME_15, m_henkoukb)) {                                  // 休業日の時
            // The length and digits are checked here. getMstRec parses this value with
            // CAcUtils.parseByte.
            checkNumberSize(errors, COL_LOGICAL_NAME_15, m_henkoukb, 1);
            checkNumberOnly(errors, COL_LOGICAL_NAME_15, m_henkoukb);
        }

            // Cross-field rule: with a sight of one month, the closing day must be before the
            // payment day. Example: closing day 20 and payment day 15 gives 20 >= 15, so error
            // 131139; payment day 25 passes. This check runs even if those fields failed their own
            // checks above.
            if ( 1 == CAcUtils.parseShort(m_shiharaiSight1)                                            // 1ｶ月後
            && CAcUtils.parseShort(m_shimeDate) >= CAcUtils.parseShort(m_shiharaiSight2))
        {
            errors.addFormatError( m_lineNo, 131139, "支払日" + ERRMSG_DELIMITER + m_shiharaiSight2 + "日" + " " + "締日" + ERRMSG_DELIMITER + m_shimeDate + "日");
            }

    }

    // 必須入力エラーチェック
    private boolean checkEmptyVal(CCnvTorihikisakiShiharaiErrorHolder errors, String column , String val) {

        // A blank value is reported once, and the false result makes the caller skip that field's
        // other checks.
        if ( CAcUtils.isBlank(val) ) {
            errors.addError_Blank(m_lineNo, column);
            return false;
        }
        return true;
    }

    // 桁数エラー
    private void  checkNumberSize(CCnvTorihikisakiShiharaiErrorHolder errors, String column , String val, int keta) {
        // 桁数チェック
        if (CAcUtils.isKetaOver(val, keta))  errors.addError_KetaOver(m_lineNo, column, val);
    }

    // 数字以外を入力した場合のエラーメソッド
    private void  checkNumberOnly(CCnvTorihikisakiShiharaiErrorHolder errors, String column, String val) {
        // 数字以外が存在するか
        if (!CAcUtils.isOnlyNumber(val))  errors.addError_InvalidNumber(m_lineNo, column, val);
    }

    /**
     * Turns the result of a range or character check into the general format error 131082, labeled
     * with the column and value.
     */
    private void  checkInvalidStr(CCnvTorihikisakiShiharaiErrorHolder errors, String column, boolean bValid, String val) {
        if ( !bValid ) errors.addFormatError(m_lineNo, 131082, column + ERRMSG_DELIMITER + val);
    }



};
