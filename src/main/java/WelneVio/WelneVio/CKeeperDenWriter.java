/*
 * Writes accounting vouchers as tab-separated rows. writeFirstLine writes a header row holding the
 * connected company name, and writeLastLine adds nothing. writeLine turns each detail line into
 * one or two rows. Each row carries the date, the isKessan flag, debit and credit account blocks,
 * Kingaku, a tax block, the tekiyo and BzTorihikiText texts and the input date. To fill the row,
 * writeLineShiwake maps each ZeiKbn record to a code string by matching five integers against a
 * fixed pattern table, and picks the rate designation by comparing the voucher date with a fixed
 * base date.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CStringUtils;

import java.io.IOException;

/**
 * Combines the login info, used for the header row, with a per-instance ZeiKbn pattern table; the
 * output stream m_writer and combineTekiyoString are inherited from CCnvDenWriter.
 */
public class CKeeperDenWriter extends CCnvDenWriter
{
    /**
     * Read only by writeFirstLine, for ConnCorpName; the constructor stores it without any check.
     */
    private CLoginInfo m_loginInfo;

	/**
	 * Base date shared by all instances; writeLineShiwake takes the isKijun branch for vouchers
	 * whose DenDate compares on or before it.
	 */
	private static CDateRec kijunDt = new CDateRec(2014, 3, 31);
	
    /**
     * Lists, in order, the 30 columns each row from writeLineShiwake has: five leading, five
     * debit, five credit, Kingaku with five tax columns, then nine trailing columns.
     */
    private static String[] m_titles = 
    {
        "日付",
        "決算区分",
        " ",
        "証憑番号",

        "本支店CD",

        "借方科目分類CD",
        "借方科目CD",
        "借方補助CD",
        "借方部門CD",
        "借方消費税CD",

        "貸方科目分類CD",
        "貸方科目CD",
        "貸方補助CD",
        "貸方部門CD",
        "貸方消費税CD",

        "金額",
        "税額",
        "税率番号",
        "税額自動計算",
        "税込区分",
        "税率指定",

        "摘要(上段)",
        "取引先(下段)",
        "付箋",
        "当座残高調整",
        "メモ",
        "事務所メモ",
        "リンクレコード",
        "監査日付",
        "入力・更新日付"
    };
	

    /**
     * One row of the ZeiKbn pattern table: a key of five integers compared by Match against the
     * key getStringZeiKbn derives from a ZeiKbn record, plus the code string returned on a match.
     */
    private class CKeeperZeiKbn
    {
        /**
         * Type holds ZeiType; Ritsu the rate in whole percent (8 for 0.08); Jigyo 0 to 6; Inout 0
         * when the inout flag is unset, else getInoutKbn plus one; Yunyu the YunyuKbn value as is.
         */
        public int Type = 0;
        public int Ritsu = 0;
        public int Jigyo = 0;
        public int Inout = 0;
        public int Yunyu = 0;
        public String Name;

        public CKeeperZeiKbn(int type, int ritsu, int jigyo, int inout, int yunyu,
                             String name)
        {
            Type = type;
            Ritsu = ritsu;
            Jigyo = jigyo;
            Inout = inout;
            Yunyu = yunyu;
            Name = name;
        }

        /**
         * Exact equality on all five fields with no wildcards, so a key that differs in any one
         * field, Jigyo included, moves on to the next row.
         */
        public boolean Match(int type, int ritsu, int jigyo, int inout, int yunyu)
        {
            return Type == type && Ritsu == ritsu && Jigyo == jigyo && Inout == inout &&
                Yunyu == yunyu;
        }
    }

    /**
     * Searched front to back by getStringZeiKbn and the first match wins, so where a key appears
     * more than once (type 25 four times) the earlier row decides. Only types 10 and 11 have rows
     * with nonzero Jigyo, so other types match only with Jigyo 0. Yunyu is nonzero only on types
     * 52, 62 and 72 with Inout 3. The array is an instance field because CKeeperZeiKbn is a
     * non-static inner class and each element needs an enclosing instance.
     */
    private CKeeperZeiKbn[] KeeperZeiKbnArray = {

        new CKeeperZeiKbn(98, 0, 0, 0, 0, "910"),
        new CKeeperZeiKbn(96, 0, 0, 0, 0, "810"),
        new CKeeperZeiKbn(97, 0, 0, 0, 0, "810"),
        new CKeeperZeiKbn(25, 0, 0, 0, 0, "910"),
        new CKeeperZeiKbn(25, 0, 0, 0, 0, "910"),
        new CKeeperZeiKbn(25, 0, 0, 0, 0, "910"),
        new CKeeperZeiKbn(25, 0, 0, 0, 0, "910"),
        new CKeeperZeiKbn(54, 0, 0, 0, 0, "540"),
        new CKeeperZeiKbn(10, 5, 0, 1, 0, "110"), new CKeeperZeiKbn(10, 5, 1, 1, 0, "111"),
        new CKeeperZeiKbn(10, 5, 2, 1, 0, "112"),
        new CKeeperZeiKbn(10, 5, 3, 1, 0, "113"),
        new CKeeperZeiKbn(10, 5, 4, 1, 0, "114"),
        new CKeeperZeiKbn(10, 5, 5, 1, 0, "115"), new CKeeperZeiKbn(10, 5, 6, 1, 0, "116"),
        new CKeeperZeiKbn(10, 5, 0, 2, 0, "110"), new CKeeperZeiKbn(10, 5, 1, 2, 0, "111"),
        new CKeeperZeiKbn(10, 5, 2, 2, 0, "112"), new CKeeperZeiKbn(10, 5, 3, 2, 0, "113"),
        new CKeeperZeiKbn(10, 5, 4, 2, 0, "114"), new CKeeperZeiKbn(10, 5, 5, 2, 0, "115"),
        new CKeeperZeiKbn(10, 5, 6, 2, 0, "116"),
        new CKeeperZeiKbn(10, 5, 0, 3, 0, "110"), new CKeeperZeiKbn(10, 5, 1, 3, 0, "111"),
        new CKeeperZeiKbn(10, 5, 2, 3, 0, "112"), new CKeeperZeiKbn(10, 5, 3, 3, 0, "113"),
        new CKeeperZeiKbn(10, 5, 4, 3, 0, "114"), new CKeeperZeiKbn(10, 5, 5, 3, 0, "115"),
        new CKeeperZeiKbn(10, 5, 6, 3, 0, "116"),

        new CKeeperZeiKbn(11, 5, 0, 1, 0, "310"), new CKeeperZeiKbn(11, 5, 1, 1, 0, "311"),
        new CKeeperZeiKbn(11, 5, 2, 1, 0, "312"), new CKeeperZeiKbn(11, 5, 3, 1, 0, "313"),
        new CKeeperZeiKbn(11, 5, 4, 1, 0, "314"), new CKeeperZeiKbn(11, 5, 5, 1, 0, "315"),
        new CKeeperZeiKbn(11, 5, 6, 1, 0, "316"),
        new CKeeperZeiKbn(11, 5, 0, 2, 0, "310"), new CKeeperZeiKbn(11, 5, 1, 2, 0, "311"),
        new CKeeperZeiKbn(11, 5, 2, 2, 0, "312"), new CKeeperZeiKbn(11, 5, 3, 2, 0, "313"),
        new CKeeperZeiKbn(11, 5, 4, 2, 0, "314"), new CKeeperZeiKbn(11, 5, 5, 2, 0, "315"),
        new CKeeperZeiKbn(11, 5, 6, 2, 0, "316"),
        new CKeeperZeiKbn(11, 5, 0, 3, 0, "310"), new CKeeperZeiKbn(11, 5, 1, 3, 0, "311"),
        new CKeeperZeiKbn(11, 5, 2, 3, 0, "312"), new CKeeperZeiKbn(11, 5, 3, 3, 0, "313"),
        new CKeeperZeiKbn(11, 5, 4, 3, 0, "314"), new CKeeperZeiKbn(11, 5, 5, 3, 0, "315"),
        new CKeeperZeiKbn(11, 5, 6, 3, 0, "316"),

        new CKeeperZeiKbn(13, 5, 0, 1, 0, "210"),
        new CKeeperZeiKbn(12, 5, 0, 1, 0, "410"),
        new CKeeperZeiKbn(20, 0, 0, 0, 0, "120"),
        new CKeeperZeiKbn(14, 0, 0, 0, 0, "130"),
        new CKeeperZeiKbn(34, 0, 0, 0, 0, "140"),
        new CKeeperZeiKbn(50, 5, 0, 1, 0, "511"),
        new CKeeperZeiKbn(60, 5, 0, 1, 0, "512"),
        new CKeeperZeiKbn(70, 5, 0, 1, 0, "513"),
        new CKeeperZeiKbn(50, 5, 0, 2, 0, "511"),
        new CKeeperZeiKbn(60, 5, 0, 2, 0, "512"),
        new CKeeperZeiKbn(70, 5, 0, 2, 0, "513"),
        new CKeeperZeiKbn(50, 5, 0, 3, 0, "511"),
        new CKeeperZeiKbn(60, 5, 0, 3, 0, "512"),
        new CKeeperZeiKbn(70, 5, 0, 3, 0, "513"),
        new CKeeperZeiKbn(51, 5, 0, 1, 0, "561"),
        new CKeeperZeiKbn(61, 5, 0, 1, 0, "562"),
        new CKeeperZeiKbn(71, 5, 0, 1, 0, "563"),
        new CKeeperZeiKbn(51, 5, 0, 2, 0, "561"),
        new CKeeperZeiKbn(61, 5, 0, 2, 0, "562"),
        new CKeeperZeiKbn(71, 5, 0, 2, 0, "563"),
        new CKeeperZeiKbn(51, 5, 0, 3, 0, "561"),
        new CKeeperZeiKbn(61, 5, 0, 3, 0, "562"),
        new CKeeperZeiKbn(71, 5, 0, 3, 0, "563"),
        new CKeeperZeiKbn(52, 5, 0, 1, 0, "521"),
        new CKeeperZeiKbn(62, 5, 0, 1, 0, "522"),
        new CKeeperZeiKbn(72, 5, 0, 1, 0, "523"),
        new CKeeperZeiKbn(52, 5, 0, 2, 0, "521"),
        new CKeeperZeiKbn(62, 5, 0, 2, 0, "522"),
        new CKeeperZeiKbn(72, 5, 0, 2, 0, "523"),
        new CKeeperZeiKbn(52, 5, 0, 3, 1, "521"),
        new CKeeperZeiKbn(62, 5, 0, 3, 1, "522"),
        new CKeeperZeiKbn(72, 5, 0, 3, 1, "523"),

        new CKeeperZeiKbn(50, 8, 0, 1, 0, "511"),
        new CKeeperZeiKbn(60, 8, 0, 1, 0, "512"),
        new CKeeperZeiKbn(70, 8, 0, 1, 0, "513"),
        new CKeeperZeiKbn(50, 8, 0, 2, 0, "511"),
        new CKeeperZeiKbn(60, 8, 0, 2, 0, "512"),
        new CKeeperZeiKbn(70, 8, 0, 2, 0, "513"),
        new CKeeperZeiKbn(50, 8, 0, 3, 0, "511"),
        new CKeeperZeiKbn(60, 8, 0, 3, 0, "512"),
        new CKeeperZeiKbn(70, 8, 0, 3, 0, "513"),
        new CKeeperZeiKbn(51, 8, 0, 1, 0, "561"),
        new CKeeperZeiKbn(61, 8, 0, 1, 0, "562"),
        new CKeeperZeiKbn(71, 8, 0, 1, 0, "563"),
        new CKeeperZeiKbn(51, 8, 0, 2, 0, "561"),
        new CKeeperZeiKbn(61, 8, 0, 2, 0, "562"),
        new CKeeperZeiKbn(71, 8, 0, 2, 0, "563"),
        new CKeeperZeiKbn(51, 8, 0, 3, 0, "561"),
        new CKeeperZeiKbn(61, 8, 0, 3, 0, "562"),
        new CKeeperZeiKbn(71, 8, 0, 3, 0, "563"),

        new CKeeperZeiKbn(52, 8, 0, 3, 1, "521"),
        new CKeeperZeiKbn(62, 8, 0, 3, 1, "522"),
        new CKeeperZeiKbn(72, 8, 0, 3, 1, "523"),
        new CKeeperZeiKbn(99, 0, 0, 0, 0, "910"),

        new CKeeperZeiKbn(10, 3, 0, 1, 0, "110"), new CKeeperZeiKbn(10, 3, 1, 1, 0, "111"),
        new CKeeperZeiKbn(10, 3, 2, 1, 0, "112"), new CKeeperZeiKbn(10, 3, 3, 1, 0, "113"),
        new CKeeperZeiKbn(10, 3, 4, 1, 0, "114"), new CKeeperZeiKbn(10, 3, 5, 1, 0, "115"),
        new CKeeperZeiKbn(10, 3, 6, 1, 0, "116"),
        new CKeeperZeiKbn(10, 3, 0, 2, 0, "110"), new CKeeperZeiKbn(10, 3, 1, 2, 0, "111"),
        new CKeeperZeiKbn(10, 3, 2, 2, 0, "112"), new CKeeperZeiKbn(10, 3, 3, 2, 0, "113"),
        new CKeeperZeiKbn(10, 3, 4, 2, 0, "114"), new CKeeperZeiKbn(10, 3, 5, 2, 0, "115"),
        new CKeeperZeiKbn(10, 3, 6, 2, 0, "116"),
        new CKeeperZeiKbn(10, 3, 0, 3, 0, "110"), new CKeeperZeiKbn(10, 3, 1, 3, 0, "111"),
        new CKeeperZeiKbn(10, 3, 2, 3, 0, "112"), new CKeeperZeiKbn(10, 3, 3, 3, 0, "113"),
        new CKeeperZeiKbn(10, 3, 4, 3, 0, "114"), new CKeeperZeiKbn(10, 3, 5, 3, 0, "115"),
        new CKeeperZeiKbn(10, 3, 6, 3, 0, "116"),

        new CKeeperZeiKbn(11, 3, 0, 1, 0, "310"), new CKeeperZeiKbn(11, 3, 1, 1, 0, "311"),
        new CKeeperZeiKbn(11, 3, 2, 1, 0, "312"), new CKeeperZeiKbn(11, 3, 3, 1, 0, "313"),
        new CKeeperZeiKbn(11, 3, 4, 1, 0, "314"), new CKeeperZeiKbn(11, 3, 5, 1, 0, "315"),
        new CKeeperZeiKbn(11, 3, 6, 1, 0, "316"),
        new CKeeperZeiKbn(11, 3, 0, 2, 0, "310"), new CKeeperZeiKbn(11, 3, 1, 2, 0, "311"),
        new CKeeperZeiKbn(11, 3, 2, 2, 0, "312"), new CKeeperZeiKbn(11, 3, 3, 2, 0, "313"),
        new CKeeperZeiKbn(11, 3, 4, 2, 0, "314"), new CKeeperZeiKbn(11, 3, 5, 2, 0, "315"),
        new CKeeperZeiKbn(11, 3, 6, 2, 0, "316"),
        new CKeeperZeiKbn(11, 3, 0, 3, 0, "310"), new CKeeperZeiKbn(11, 3, 1, 3, 0, "311"),
        new CKeeperZeiKbn(11, 3, 2, 3, 0, "312"), new CKeeperZeiKbn(11, 3, 3, 3, 0, "313"),
        new CKeeperZeiKbn(11, 3, 4, 3, 0, "314"), new CKeeperZeiKbn(11, 3, 5, 3, 0, "315"),
        new CKeeperZeiKbn(11, 3, 6, 3, 0, "316"),

        new CKeeperZeiKbn(13, 3, 0, 1, 0, "210"),
        new CKeeperZeiKbn(12, 3, 0, 1, 0, "410"),

        new CKeeperZeiKbn(50, 3, 0, 1, 0, "511"),
        new CKeeperZeiKbn(60, 3, 0, 1, 0, "512"),
        new CKeeperZeiKbn(70, 3, 0, 1, 0, "513"),
        new CKeeperZeiKbn(50, 3, 0, 2, 0, "511"),
        new CKeeperZeiKbn(60, 3, 0, 2, 0, "512"),
        new CKeeperZeiKbn(70, 3, 0, 2, 0, "513"),
        new CKeeperZeiKbn(50, 3, 0, 3, 0, "511"),
        new CKeeperZeiKbn(60, 3, 0, 3, 0, "512"),
        new CKeeperZeiKbn(70, 3, 0, 3, 0, "513"),
        new CKeeperZeiKbn(51, 3, 0, 1, 0, "561"),
        new CKeeperZeiKbn(61, 3, 0, 1, 0, "562"),
        new CKeeperZeiKbn(71, 3, 0, 1, 0, "563"),
        new CKeeperZeiKbn(51, 3, 0, 2, 0, "561"),
        new CKeeperZeiKbn(61, 3, 0, 2, 0, "562"),
        new CKeeperZeiKbn(71, 3, 0, 2, 0, "563"),
        new CKeeperZeiKbn(51, 3, 0, 3, 0, "561"),
        new CKeeperZeiKbn(61, 3, 0, 3, 0, "562"),
        new CKeeperZeiKbn(71, 3, 0, 3, 0, "563"),
        new CKeeperZeiKbn(52, 3, 0, 1, 0, "521"),
        new CKeeperZeiKbn(62, 3, 0, 1, 0, "522"),
        new CKeeperZeiKbn(72, 3, 0, 1, 0, "523"),
        new CKeeperZeiKbn(52, 3, 0, 2, 0, "521"),
        new CKeeperZeiKbn(62, 3, 0, 2, 0, "522"),
        new CKeeperZeiKbn(72, 3, 0, 2, 0, "523"),
        new CKeeperZeiKbn(52, 3, 0, 3, 1, "521"),
        new CKeeperZeiKbn(62, 3, 0, 3, 1, "522"),
        new CKeeperZeiKbn(72, 3, 0, 3, 1, "523"),

        new CKeeperZeiKbn(10, 8, 0, 1, 0, "110"), new CKeeperZeiKbn(10, 8, 1, 1, 0, "111"),
        new CKeeperZeiKbn(10, 8, 2, 1, 0, "112"), new CKeeperZeiKbn(10, 8, 3, 1, 0, "113"),
        new CKeeperZeiKbn(10, 8, 4, 1, 0, "114"), new CKeeperZeiKbn(10, 8, 5, 1, 0, "115"),
        new CKeeperZeiKbn(10, 8, 6, 1, 0, "116"),
        new CKeeperZeiKbn(10, 8, 0, 2, 0, "110"), new CKeeperZeiKbn(10, 8, 1, 2, 0, "111"),
        new CKeeperZeiKbn(10, 8, 2, 2, 0, "112"), new CKeeperZeiKbn(10, 8, 3, 2, 0, "113"),
        new CKeeperZeiKbn(10, 8, 4, 2, 0, "114"), new CKeeperZeiKbn(10, 8, 5, 2, 0, "115"),
        new CKeeperZeiKbn(10, 8, 6, 2, 0, "116"),
        new CKeeperZeiKbn(10, 8, 0, 3, 0, "110"), new CKeeperZeiKbn(10, 8, 1, 3, 0, "111"),
        new CKeeperZeiKbn(10, 8, 2, 3, 0, "112"), new CKeeperZeiKbn(10, 8, 3, 3, 0, "113"),
        new CKeeperZeiKbn(10, 8, 4, 3, 0, "114"), new CKeeperZeiKbn(10, 8, 5, 3, 0, "115"),
        new CKeeperZeiKbn(10, 8, 6, 3, 0, "116"),

        new CKeeperZeiKbn(11, 8, 0, 1, 0, "310"), new CKeeperZeiKbn(11, 8, 1, 1, 0, "311"),
        new CKeeperZeiKbn(11, 8, 2, 1, 0, "312"), new CKeeperZeiKbn(11, 8, 3, 1, 0, "313"),
        new CKeeperZeiKbn(11, 8, 4, 1, 0, "314"), new CKeeperZeiKbn(11, 8, 5, 1, 0, "315"),
        new CKeeperZeiKbn(11, 8, 6, 1, 0, "316"),
        new CKeeperZeiKbn(11, 8, 0, 2, 0, "310"), new CKeeperZeiKbn(11, 8, 1, 2, 0, "311"),
        new CKeeperZeiKbn(11, 8, 2, 2, 0, "312"), new CKeeperZeiKbn(11, 8, 3, 2, 0, "313"),
        new CKeeperZeiKbn(11, 8, 4, 2, 0, "314"), new CKeeperZeiKbn(11, 8, 5, 2, 0, "315"),
        new CKeeperZeiKbn(11, 8, 6, 2, 0, "316"),
        new CKeeperZeiKbn(11, 8, 0, 3, 0, "310"), new CKeeperZeiKbn(11, 8, 1, 3, 0, "311"),
        new CKeeperZeiKbn(11, 8, 2, 3, 0, "312"), new CKeeperZeiKbn(11, 8, 3, 3, 0, "313"),
        new CKeeperZeiKbn(11, 8, 4, 3, 0, "314"), new CKeeperZeiKbn(11, 8, 5, 3, 0, "315"),
        new CKeeperZeiKbn(11, 8, 6, 3, 0, "316"),

        new CKeeperZeiKbn(13, 8, 0, 1, 0, "210"),
        new CKeeperZeiKbn(12, 8, 0, 1, 0, "410"),

        new CKeeperZeiKbn(52, 8, 0, 3, 5, "521"),
        new CKeeperZeiKbn(62, 8, 0, 3, 5, "522"),
        new CKeeperZeiKbn(72, 8, 0, 3, 5, "523"),

        new CKeeperZeiKbn(52, 8, 0, 3, 6, "521"),
        new CKeeperZeiKbn(62, 8, 0, 3, 6, "522"),
        new CKeeperZeiKbn(72, 8, 0, 3, 6, "523"),

        new CKeeperZeiKbn(52, 8, 0, 3, 7, "521"),
        new CKeeperZeiKbn(62, 8, 0, 3, 7, "522"),
        new CKeeperZeiKbn(72, 8, 0, 3, 7, "523"),

        new CKeeperZeiKbn(53, 8, 0, 1, 0, "551"),
        new CKeeperZeiKbn(63, 8, 0, 1, 0, "552"), new CKeeperZeiKbn(73, 8, 0, 1, 0, "553"),
        new CKeeperZeiKbn(55, 8, 0, 1, 0, "581"),
        new CKeeperZeiKbn(65, 8, 0, 1, 0, "582"), new CKeeperZeiKbn(75, 8, 0, 1, 0, "583"),


        new CKeeperZeiKbn(53, 8, 0, 2, 0, "551"),
        new CKeeperZeiKbn(63, 8, 0, 2, 0, "552"), new CKeeperZeiKbn(73, 8, 0, 2, 0, "553"),
        new CKeeperZeiKbn(55, 8, 0, 2, 0, "581"),
        new CKeeperZeiKbn(65, 8, 0, 2, 0, "582"), new CKeeperZeiKbn(75, 8, 0, 2, 0, "583"),


    };


    /**
     * Only keeps the login info for writeFirstLine; the pattern table is built along with the
     * instance.
     */
    public CKeeperDenWriter(CLoginInfo loginInfo)
    {
        m_loginInfo = loginInfo;
    }

    /**
     * Emits one detail line. When both sides have a Kamoku and agree on Kingaku, Shohizei and
     * BzTorihikiText, they share one row. Otherwise each side gets its own row, the other side
     * filled with the fixed block from writeShokuchiShiwake, and an end of line separates the two
     * rows. A side without a Kamoku is skipped, so a line with neither writes nothing. The end of
     * line after the last row is not written here.
     */
    @Override
    protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine,
                             int lineIndex, int dpLineCount) throws CAcException
    {
        CShiwake karikata = meisaiLine.Karikata;
        CShiwake kashikata = meisaiLine.Kashikata;
        boolean isKarikata = karikata != null && karikata.Kamoku != null;
        boolean isKashikata = kashikata != null && kashikata.Kamoku != null;

        if (isKarikata && isKashikata)
        {
            long karikingaku = karikata.Kingaku;
            long kashikingaku = kashikata.Kingaku;
            long karishoqizei = karikata.Shohizei;
            long kashishoqizei = kashikata.Shohizei;
            String karitekiyo = karikata.BzTorihikiText;
            String kashitekiyo = kashikata.BzTorihikiText;

            // Example: debit 1000 with Shohizei 80 and credit 1000 with 80 and the same text make
            // one row; a credit Kingaku of 1080 instead splits the line into two rows.
            if (karikingaku == kashikingaku
                && karishoqizei == kashishoqizei
                && CStringUtils.equals(karitekiyo, kashitekiyo))
            {
                writeLineShiwake(dpRec, karikata, kashikata);
            }
            else
            {
                writeLineShiwake(dpRec, karikata, null);

                try {
                    // Ends the debit row so the credit row starts on its own line; an IOException
                    // is rethrown as CAcException.
                    m_writer.writeEOL();
                }
                catch(IOException exp)
                {
                    throw CAcException.translateException(exp, "writeLine", "CJDLDenWriter", null);
                }

                writeLineShiwake(dpRec, null, kashikata);
            }
        }
        else
        if (isKarikata)
        {
            writeLineShiwake(dpRec, karikata, null);
        }
        else
        if (isKashikata)
        {
            writeLineShiwake(dpRec, null, kashikata);
        }
    }

    /**
     * Writes one 30-item row. At least one of karikata and kashikata must be non-null, since
     * Kingaku and the tax values are read from s; writeLine only calls it that way. The debit side
     * wins for Kingaku, Shohizei, ZeiKbn and BzTorihikiText, so in a shared row the credit side's
     * ZeiKbn never reaches the tax block.
     */
    private void writeLineShiwake(CDenpyoRec rec, CShiwake karikata, CShiwake kashikata) throws CAcException
    {
        CDateRec dt = rec.DenDate;
        writeItem(dt);
        // Leading block: date, 1 when isKessan else 0, then three empty items for the blank,
        // voucher number and branch columns.
        writeItem(rec.isKessan ? 1 : 0);
        writeNullItems(2);
        writeItem(null);
        // Debit block of five items; a missing side gets the fixed block with account code 9999
        // instead, and the credit block below follows the same rule.
        if (karikata != null)
        {
            writeNormalShiwake(karikata);
        }
        else
        {
            writeShokuchiShiwake();
        }

        if (kashikata != null)
        {
            writeNormalShiwake(kashikata);
        }
        else
        {
            writeShokuchiShiwake();
        }

        // Source side for the shared values: debit when present, else credit.
        CShiwake s = karikata;
        if (s == null)
        {
            s = kashikata;
        }

        long kingaku = s.Kingaku;
        long shohizei = s.Shohizei;
        CZeiKbnRec zeikbn = s.ZeiKbn;
        String torihiki = s.BzTorihikiText;
        // Both sides are passed to the inherited combineTekiyoString, either of them possibly null
        // here, with 50 as its third argument.
        String tekiyo = combineTekiyoString(karikata, kashikata, 50);

        writeItem(kingaku);

        // Without a ZeiKbn record the tax amount column is left empty and the four columns after
        // it are 0.
        if (zeikbn == null)
        {
            writeItem(null);
            writeItem(0);
            writeItem(0);
            writeItem(0);
            writeItem(0);
        }
        else
        {
            int ritsu = 0;
            // -1 marks that no inout value was found; it is written as 0 below.
            int inout = -1;

            byte flags = zeikbn.getCheckFlags();
            // Rate in whole percent, truncated by intValue: a Zeiritsu of 0.08 times 100 gives 8.
            // Without the CHK_RITSU flag it stays 0, which falls to the default branch of the
            // switch below.
            if ( (flags & CZeiKbnRec.CHK_RITSU) != 0)
            {
                ritsu = new Double(zeikbn.Zeiritsu.mul(100L).doubleValue()).intValue();
            }

            if ( (flags & CZeiKbnRec.CHK_INOUT) != 0)
            {
                // Only 0, 1 and 2 pass through; any other value comes back as -1.
                inout = getKeeperInoutkbn(zeikbn.getInoutKbn(), ritsu);
            }

            // Tax-rate designation depends on the rate and on whether the voucher date is on or before the base date
            int kijun;
            boolean isKijun = (dt.compareTo(kijunDt) <= 0);
            // Example: rate 5 gives 0 on or before kijunDt and 2 after it; rate 8 gives -1 on or
            // before and 0 after; rate 3 always gives 1; any other rate, 0 included, gives -1.
            // Unlike inout, a -1 here is written as is.
            switch (ritsu)
            {
	        case 3:
	            kijun = 1;
	            break;

	        case 5:
	            kijun = isKijun ? 0 : 2;
	            break;

	        case 8:
	            kijun = isKijun ? -1 : 0;
	            break;

	        default:
	            kijun = -1;
	            break;
        	}


            // Tax block: Shohizei, two zero columns, then inout and the rate designation.
            writeItem(shohizei);
            writeItem(0);
            writeItem(0);
            writeItem(inout == -1 ? 0 : inout);
            writeItem(kijun);
        }
        // Trailing block: tekiyo, BzTorihikiText, two zeros, four empty items and the input date.
        writeItem(tekiyo);
        writeItem(torihiki);
        writeItem(0);
        writeItem(0);
        writeItem(null);
        writeItem(null);
        writeItem(null);
        writeItem(null);
        writeItem(rec.InpDate);
    }

    /**
     * Writes count empty items; a count of zero or less writes none.
     */
    private void writeNullItems(int count) throws CAcException
    {
        for (int i = 0; i < count; ++i)
        {
            writeItem(null);
        }
    }

    /**
     * Fixed block for the side a row does not carry: empty first column, account code 9999, then
     * empty Hojokamoku, Bumon and ZeiKbn columns, keeping the row at five items per side.
     */
    private void writeShokuchiShiwake()
    {
        writeItem(null);
        writeItem("9999");
        writeItem(null);
        writeItem(null);
        writeItem(null);
    }

    /**
     * Writes one side's five account items. s.Kamoku must be non-null, which writeLine checks
     * before calling. A Hojokamoku NumberKey longer than four characters is cut to its first four
     * (123456 becomes 1234), and a missing Hojokamoku writes an empty string rather than null. A
     * missing Bumon or ZeiKbn writes null.
     */
    private void writeNormalShiwake(CShiwake s)
    {
        writeItem(null);
        writeItem(s.Kamoku.NumberKey);
        CHojokamokuRec hokamoku = s.Hojokamoku;
        String key = hokamoku == null ? "" : hokamoku.NumberKey;
        if (4 < key.length())
            key = key.substring(0, 4);

        writeItem(key);
        writeItem(s.Bumon == null ? null : s.Bumon.NumberKey);
        writeItem(s.ZeiKbn == null ? null : getStringZeiKbn(s.ZeiKbn));
    }

    /**
     * Header row: ConnCorpName alone, then end of line; an IOException is rethrown as
     * CAcException.
     */
    @Override
    protected void writeFirstLine() throws CAcException
    {
        writeItem(m_loginInfo.ConnCorpName);
        try
        {
            m_writer.writeEOL();
        }
        catch(IOException exp)
        {
            throw CAcException.translateException(exp, "writeFirstLine", "CKeeperDenWriter", null);
        }
    }

    /**
     * Writes no trailer row.
     */
    @Override
    public void writeLastLine() throws CAcException
    {
    }

    /**
     * Every item of every row passes through here, with a tab as the separator argument.
     */
    private void writeItem(Object o)
    {
        m_writer.writeItem(o, "\t");
    }

    /**
     * Maps inout for the tax block: 0, 1 and 2 are kept and any other value gives -1, which
     * writeLineShiwake then writes as 0. The ritsu argument does not affect the result.
     */
    private int getKeeperInoutkbn(int inoutkbn, int ritsu)
    {
        switch (inoutkbn)
        {
	        case 0:
	            return 0;
	        case 1:
	            return 1;
	        case 2:
	            return 2;
        }

        return -1;
    }


    /**
     * Builds the five-field key from a ZeiKbn record and returns the Name of the first matching
     * table row, or an empty string when no row matches. Example: ZeiType 10, Zeiritsu 0.08,
     * getJigyoKbn 3 and getInoutKbn 0 give key (10, 8, 3, 1, 0) and so 113. Key (52, 8, 0, 1, 0)
     * has no row and gives an empty string.
     */
    private String getStringZeiKbn(CZeiKbnRec zeikbn)
    {
        int type = zeikbn.ZeiType;
        int ritsu = 0;
        int jigyo = 0;
        int inout = 0;
        // yunyu is taken without a flag check; ritsu, jigyo and inout stay 0 when their flags are
        // unset.
        int yunyu = zeikbn.YunyuKbn;
        byte flags = zeikbn.getCheckFlags();
        if ((flags & CZeiKbnRec.CHK_RITSU) != 0)
        {
            ritsu = new Double(zeikbn.Zeiritsu.mul(100L).doubleValue()).intValue();
        }

        if ((flags & CZeiKbnRec.CHK_JIGYO) != 0)
        {
            jigyo = zeikbn.getJigyoKbn();
            // Values above 6 become 0, since the table only holds Jigyo 0 to 6.
            if (jigyo > 6)
            {
                jigyo = 0;
            }
        }

        if ((flags & CZeiKbnRec.CHK_INOUT) != 0)
        {
            inout = zeikbn.getInoutKbn();
            // Shifted by one so that 0 means the flag is unset: getInoutKbn 0, 1 and 2 become 1, 2
            // and 3.
            ++inout;
        }

        // Linear scan in table order; the first match returns.
        for (CKeeperZeiKbn zeiPtn : KeeperZeiKbnArray)
        {
            if (zeiPtn.Match(type, ritsu, jigyo, inout, yunyu))
            {
                return zeiPtn.Name;
            }
        }

        return "";
    }
}
