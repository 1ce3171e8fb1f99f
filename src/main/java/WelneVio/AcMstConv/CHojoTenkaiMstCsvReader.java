/*
 * Turns one CSV row into a CHojoTenkaiMst record for the master reader base class, or returns null
 * to skip the row. getRec reads columns 0 to 5 in order and passes each one through a static
 * helper. The status column decides whether the row is kept at all. The code is checked for length
 * and form. The two names are cut to a Shift_JIS byte limit, and the kana must be half-width
 * katakana. getDateRange checks a from/to pair of date strings and builds a range from them.
 */
package WelneVio.AcMstConv;

import AcData.MstRec.CHojoTenkaiMst;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CCsvReader;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CSjis;
import CmData.CTextFilter;
import CmData.CYukoKikanKanri;

public class CHojoTenkaiMstCsvReader extends CCmMstReader {



    @Override
    protected CCmMstRec getRec(CCsvReader reader)throws CAcException {
        CHojoTenkaiMst rec = new CHojoTenkaiMst();


        //0 状態
        {
            // The status is checked first, so a row with an unknown status is dropped before any
            // other column is read.
            short status = getStatus(CSjis.AcTrim(reader.getItem(0)));
            if (status < 0) {
                return null;  // 登録しない
            }
            rec.Status = status;
        }

        //1 補助科目展開グループ
        rec.HojoGrpTenkaiID = reader.getItem(1);
        //2 区分コード
        {
            String code = CSjis.AcTrim(reader.getItem(2));
            // The code is checked against the new record's own roman-number setting. A rejected
            // code is stored as null in both NumberKey and ID, which always hold the same value.
            if (!checkCode(code, rec.numberKeyIsRomanNumber())) {
                code = null;
            }
            rec.NumberKey = code;
            rec.ID = code;

        }
        //3 正式名称
        rec.SeishikiMeisho = getMeisho(CSjis.AcTrim(reader.getItem(3)), 30);
        //4 表示名称
        rec.HyojiMeisho = getMeisho(CSjis.AcTrim(reader.getItem(4)), 16);
        //5 カナ名称
        rec.KanaKey = getKana(CSjis.AcTrim(reader.getItem(5)));

        //有効期間
        rec.YukoKikan = new CDateRange(null, null);

        //付加情報
        rec.DataShuruiForAp = 1;


        return rec;
    }


    // 空は 3、"0" は 3、"9" は 5、それ以外は -1 (登録しない)
    private static short getStatus(String text) {
        if (text == null || text.length() == 0) {
            return 3;
        }
        if (text.equals("0")) {
            return 3;
        }
        if (text.equals("9")) {
            return 5;

        }
        return -1;
    }




//****補助科目展開
    private static boolean checkCode(String code, boolean is_roman) {
        // A null or empty code counts as valid; only a non-empty code is tested.
        boolean ok = true;
        if (code != null && code.length() != 0) {

            // Nine bytes allow, for example, nine half-width digits or four full-width characters.
            if (CSjis.lengthSJis(code) > 9) {
                ok = false;
            }

            if ( is_roman){
                // In roman mode the code passes only if getNumRoman2 returns it unchanged. A null
                // result or any change means it fails.
                String roman_code = CTextFilter.getNumRoman2(code);
                if( roman_code == null){
                    ok = false;
                }else if( (roman_code.equals(code) == false) ){
                    ok = false;
                }
            }else{
                // In numeric mode, any code that CSjis.parseInt turns into 0 is rejected.
                if( CSjis.parseInt(code) == 0 ){
                    ok = false;
                }
            }

        }

        return ok;
    }

    private static String getMeisho(String meisho, int maxlen) {

        // Null and empty values are returned as they are, so a missing name stays missing.
        if (meisho == null || meisho.length() == 0) {
            return meisho;
        }
        if (CSjis.lengthSJis(meisho) > maxlen) {
            // For example, 20 full-width characters are 40 Shift_JIS bytes, which is over 30, so
            // only the first 30 bytes are kept.
            return CSjis.subStringB(meisho, 0, maxlen);
        }
        return meisho;
    }

    private static String getKana(String code) {
        if (code == null || code.length() == 0) {
            return code;
        }
        // 半角カナ以外を含むときは無効
        boolean is_error = false;
        int len = code.length();
        for (int i = 0; i < len; ++i) {
            char ch = code.charAt(i);
            // U+FF66 to U+FF9F is the half-width katakana block, including the voiced-sound marks.
            // Any character outside it makes the whole kana null.
            if (ch < 0xff66 || ch > 0xff9f) {
                is_error = true;
                break;
            }
        }
        if (is_error) {
            return null;
        }
        // Each half-width katakana is one Shift_JIS byte, so this cap keeps the first 8
        // characters.
        if (CSjis.lengthSJis(code) > 8) {
            return CSjis.subStringB(code, 0, 8);
        }
        return code;
    }


    //****有効期間

    private static CDateRange getDateRange(String FromDate, String ToDate) {
        // 正しく無ければ切り捨て
        if (FromDate != null && FromDate.length() != 0) {
            CDateRec from_date = new CDateRec(FromDate);
            // A date whose checkDate result is not 0 is dropped to null. The start or end value
            // then comes from CYukoKikanKanri instead.
            if (from_date.checkDate() != 0) {
                FromDate = null;
            }
        }
        if (ToDate != null && ToDate.length() != 0) {
            CDateRec to_date = new CDateRec(ToDate);
            if (to_date.checkDate() != 0) {
                ToDate = null;
            }
        }

        return new CDateRange(
                CYukoKikanKanri.getStartDate(FromDate),
                CYukoKikanKanri.getEndDate(ToDate));
    }



}
