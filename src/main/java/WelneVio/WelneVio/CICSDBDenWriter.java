/*
 * Turns journal voucher lines into a line-based export through the inherited m_writer, one item at
 * a time with explicit line ends. writeFirstLine writes a header block ending in a row of 27
 * column titles. writeLine then writes one or two data rows per voucher line, each with exactly 27
 * items in title order. A line whose debit and credit amounts are equal becomes one row carrying
 * both accounts. Otherwise each present side gets its own row, with the ShokuchiKamokuID account
 * on the opposite side. ZeiKbn data is turned into output codes through the ICSZeiKbnArray table
 * and cnvGyoshuKbn.
 */
package WelneVio.WelneVio;

import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.io.IOException;

/**
 * Fills the header, per-line and trailer hooks of CCnvDenWriter for this format. It keeps only the
 * three references given to the constructor and holds no per-row state between calls.
 */
public class CICSDBDenWriter extends CCnvDenWriter {
    /**
     * Supplies the fiscal-year dates for the header and for the 決修 flag. It also supplies
     * ShokuchiKamokuID, the account placed opposite a side that is written on its own row.
     */
    private CAppInfo mAppInfo = null;
    /**
     * Decides between 個人 and 法人 and supplies the customer code and company name for the header.
     */
    private CLoginInfo mLoginInfo = null;
    /**
     * Resolves ShokuchiKamokuID to the account record whose NumberKey and HyojiMeisho fill the
     * counterpart columns of split rows.
     */
    private CRefArray mKamokuArray = null;

    /**
     * Column titles written as the last header line. Every data row writes, in this order, 3
     * voucher items, 6 items per side, 6 amount, text and tax items, then 6 null dummies, which
     * makes 27. The 税額 column falls inside those trailing nulls, so it is always empty. Adding a
     * title therefore means adding an item in both row writers.
     */
    private static String[] m_titles = {
        "日付",
        "決修",
        "伝票番号",
        "借方部門コード",
        "借方工事コード",
        "借方コード",
        "借方名称",
        "借方枝番",
        "借方枝番摘要",
        "貸方部門コード",
        "貸方工事コード",
        "貸方コード",
        "貸方名称",
        "貸方枝番",
        "貸方枝番摘要",
        "金額",
        "摘要",
        "税区分",
        "対価",
        "仕入区分",
        "売上業種区分",
        "ダミー1",
        "ダミー2",
        "ダミー3",
        "税額",
        "ダミー5",
        "ダミー6"
    };

    /**
     * Maps a five-part key to the 税区分 code: type, rate in percent, jigyo class (0 to 6), inout
     * plus one (1 to 3, or 0 when unchecked) and yunyu, as built by getStringZeiKbn. The search is
     * linear in declaration order and stops at the first full match. A null code, as on the type
     * 34 and 99 rows, is returned as is and passed to writeItem as null.
     */
    private CICSZeiKbn ICSZeiKbnArray[] = {
        //  type    ritsu   jigyo inout	yunyu
        new CICSZeiKbn(98, 0, 0, 0, 0, "4"),    // 非課税
        new CICSZeiKbn(96, 0, 0, 0, 0, "4"),    // 免税
        new CICSZeiKbn(97, 0, 0, 0, 0, "4"),    // 不課税
        new CICSZeiKbn(25, 0, 0, 0, 0, "4"),    // 非課売
        new CICSZeiKbn(25, 0, 0, 0, 0, "4"),    // 非資翌
        new CICSZeiKbn(25, 0, 0, 0, 0, "4"),    // 非資直入
        new CICSZeiKbn(25, 0, 0, 0, 0, "4"),    // 非原則
        new CICSZeiKbn(54, 0, 0, 0, 0, "2"),    // 特定
        //---------------
        // 課税１０／１０
        new CICSZeiKbn(10, 5, 0, 1, 0, "205"),  // １種第１種
        new CICSZeiKbn(10, 5, 1, 1, 0, "205"),  // １種第２種
        new CICSZeiKbn(10, 5, 2, 1, 0, "205"),  // １種第３種
        new CICSZeiKbn(10, 5, 3, 1, 0, "205"),  // １種第４種
        new CICSZeiKbn(10, 5, 4, 1, 0, "205"),  // １種第５種
        new CICSZeiKbn(10, 5, 5, 1, 0, "205"),  // １種第６種
        new CICSZeiKbn(10, 5, 6, 1, 0, "205"),  // １種第７種(不動産)
        new CICSZeiKbn(10, 5, 0, 2, 0, "206"),  // ２種第１種
        new CICSZeiKbn(10, 5, 1, 2, 0, "206"),  // ２種第２種
        new CICSZeiKbn(10, 5, 2, 2, 0, "206"),  // ２種第３種
        new CICSZeiKbn(10, 5, 3, 2, 0, "206"),  // ２種第４種
        new CICSZeiKbn(10, 5, 4, 2, 0, "206"),  // ２種第５種
        new CICSZeiKbn(10, 5, 5, 2, 0, "206"),  // ２種第６種
        new CICSZeiKbn(10, 5, 6, 2, 0, "206"),  // ２種第７種(不動産)
        new CICSZeiKbn(10, 5, 0, 3, 0, "201"),  // ３種第１種
        new CICSZeiKbn(10, 5, 1, 3, 0, "201"),  // ３種第２種
        new CICSZeiKbn(10, 5, 2, 3, 0, "201"),  // ３種第３種
        new CICSZeiKbn(10, 5, 3, 3, 0, "201"),  // ３種第４種
        new CICSZeiKbn(10, 5, 4, 3, 0, "201"),  // ３種第５種
        new CICSZeiKbn(10, 5, 5, 3, 0, "201"),  // ３種第６種
        new CICSZeiKbn(10, 5, 6, 3, 0, "201"),  // ３種第７種(不動産)
        new CICSZeiKbn(11, 5, 0, 1, 0, "205"),  // １種第１種
        new CICSZeiKbn(11, 5, 1, 1, 0, "205"),  // １種第２種
        new CICSZeiKbn(11, 5, 2, 1, 0, "205"),  // １種第３種
        new CICSZeiKbn(11, 5, 3, 1, 0, "205"),  // １種第４種
        new CICSZeiKbn(11, 5, 4, 1, 0, "205"),  // １種第５種
        new CICSZeiKbn(11, 5, 5, 1, 0, "205"),  // １種第６種
        new CICSZeiKbn(11, 5, 6, 1, 0, "205"),  // １種第７種(不動産)
        new CICSZeiKbn(11, 5, 0, 2, 0, "206"),  // ２種第１種
        new CICSZeiKbn(11, 5, 1, 2, 0, "206"),  // ２種第２種
        new CICSZeiKbn(11, 5, 2, 2, 0, "206"),  // ２種第３種
        new CICSZeiKbn(11, 5, 3, 2, 0, "206"),  // ２種第４種
        new CICSZeiKbn(11, 5, 4, 2, 0, "206"),  // ２種第５種
        new CICSZeiKbn(11, 5, 5, 2, 0, "206"),  // ２種第６種
        new CICSZeiKbn(11, 5, 6, 2, 0, "206"),  // ２種第７種(不動産)
        new CICSZeiKbn(11, 5, 0, 3, 0, "201"),  // ３種第１種
        new CICSZeiKbn(11, 5, 1, 3, 0, "201"),  // ３種第２種
        new CICSZeiKbn(11, 5, 2, 3, 0, "201"),  // ３種第３種
        new CICSZeiKbn(11, 5, 3, 3, 0, "201"),  // ３種第４種
        new CICSZeiKbn(11, 5, 4, 3, 0, "201"),  // ３種第５種
        new CICSZeiKbn(11, 5, 5, 3, 0, "201"),  // ３種第６種
        new CICSZeiKbn(11, 5, 6, 3, 0, "201"),  // ３種第７種(不動産)
        new CICSZeiKbn(13, 5, 0, 1, 0, "205"),  // 全額控除
        new CICSZeiKbn(12, 5, 0, 1, 0, "205"),  // 一括控除
        new CICSZeiKbn(20, 0, 0, 0, 0, "40"),   // 特例
        new CICSZeiKbn(14, 0, 0, 0, 0, "2"),    // 特定特例
        new CICSZeiKbn(34, 0, 0, 0, 0, null),   // 政策　ＣＯＤＥ変換しない
        //---------------
        // 控除率５０％
        new CICSZeiKbn(50, 5, 0, 1, 0, "205"),  // １種第１種
        new CICSZeiKbn(60, 5, 0, 1, 0, "205"),  // １種第４種
        new CICSZeiKbn(70, 5, 0, 1, 0, "205"),  // １種第６種
        new CICSZeiKbn(50, 5, 0, 2, 0, "206"),  // ２種第１種
        new CICSZeiKbn(60, 5, 0, 2, 0, "206"),  // ２種第４種
        new CICSZeiKbn(70, 5, 0, 2, 0, "206"),  // ２種第６種
        new CICSZeiKbn(50, 5, 0, 3, 0, "201"),  // ３種第１種
        new CICSZeiKbn(60, 5, 0, 3, 0, "201"),  // ３種第４種
        new CICSZeiKbn(70, 5, 0, 3, 0, "201"),  // ３種第６種
        //---------------
        // 控除率５０％
        new CICSZeiKbn(51, 5, 0, 1, 0, "205"),  // １種第１種
        new CICSZeiKbn(61, 5, 0, 1, 0, "205"),  // １種第４種
        new CICSZeiKbn(71, 5, 0, 1, 0, "205"),  // １種第６種
        new CICSZeiKbn(51, 5, 0, 2, 0, "206"),  // ２種第１種
        new CICSZeiKbn(61, 5, 0, 2, 0, "206"),  // ２種第４種
        new CICSZeiKbn(71, 5, 0, 2, 0, "206"),  // ２種第６種   
        new CICSZeiKbn(51, 5, 0, 3, 0, "201"),  // ３種第１種
        new CICSZeiKbn(61, 5, 0, 3, 0, "201"),  // ３種第４種
        new CICSZeiKbn(71, 5, 0, 3, 0, "201"),  // ３種第６種
        //---------------
        // 控除率５０％
        new CICSZeiKbn(52, 5, 0, 1, 0, "205"),  // １種第１種
        new CICSZeiKbn(62, 5, 0, 1, 0, "205"),  // １種第４種
        new CICSZeiKbn(72, 5, 0, 1, 0, "205"),  // １種第６種
        new CICSZeiKbn(52, 5, 0, 2, 0, "206"),  // ２種第１種
        new CICSZeiKbn(62, 5, 0, 2, 0, "206"),  // ２種第４種
        new CICSZeiKbn(72, 5, 0, 2, 0, "206"),  // ２種第６種   
        new CICSZeiKbn(52, 5, 0, 3, 1, "209"),  // ３種第１種
        new CICSZeiKbn(62, 5, 0, 3, 1, "209"),  // ３種第４種
        new CICSZeiKbn(72, 5, 0, 3, 1, "209"),  // ３種第６種
        //---------------
        // 課税８／８
        new CICSZeiKbn(50, 8, 0, 1, 0, "215"),  // １種第１種
        new CICSZeiKbn(60, 8, 0, 1, 0, "215"),  // １種第４種
        new CICSZeiKbn(70, 8, 0, 1, 0, "215"),  // １種第６種
        new CICSZeiKbn(50, 8, 0, 2, 0, "216"),  // ２種第１種
        new CICSZeiKbn(60, 8, 0, 2, 0, "216"),  // ２種第４種
        new CICSZeiKbn(70, 8, 0, 2, 0, "216"),  // ２種第６種
        new CICSZeiKbn(50, 8, 0, 3, 0, "211"),  // ３種第１種
        new CICSZeiKbn(60, 8, 0, 3, 0, "211"),  // ３種第４種
        new CICSZeiKbn(70, 8, 0, 3, 0, "211"),  // ３種第６種
        //---------------
        // 控除率５０％
        new CICSZeiKbn(51, 8, 0, 1, 0, "215"),  // １種第１種
        new CICSZeiKbn(61, 8, 0, 1, 0, "215"),  // １種第４種
        new CICSZeiKbn(71, 8, 0, 1, 0, "215"),  // １種第６種
        new CICSZeiKbn(51, 8, 0, 2, 0, "216"),  // ２種第１種
        new CICSZeiKbn(61, 8, 0, 2, 0, "216"),  // ２種第４種
        new CICSZeiKbn(71, 8, 0, 2, 0, "216"),  // ２種第６種   
        new CICSZeiKbn(51, 8, 0, 3, 0, "211"),  // ３種第１種
        new CICSZeiKbn(61, 8, 0, 3, 0, "211"),  // ３種第４種
        new CICSZeiKbn(71, 8, 0, 3, 0, "211"),  // ３種第６種
        //---------------
        // 控除率５０％
        new CICSZeiKbn(52, 8, 0, 3, 1, "219"),  // １種第１種
        new CICSZeiKbn(62, 8, 0, 3, 1, "219"),  // １種第４種
        new CICSZeiKbn(72, 8, 0, 3, 1, "219"),  // １種第６種
        //---------------
        new CICSZeiKbn(99, 0, 0, 0, 0, null),   // 割合
        //---------------
        // 輸出資免
        //    type    ritsu   jigyo inout	yunyu
        new CICSZeiKbn(10, 3, 0, 1, 0, "31"),   // １種第１種
        new CICSZeiKbn(10, 3, 1, 1, 0, "31"),   // １種第２種
        new CICSZeiKbn(10, 3, 2, 1, 0, "31"),   // １種第３種
        new CICSZeiKbn(10, 3, 3, 1, 0, "31"),   // １種第４種
        new CICSZeiKbn(10, 3, 4, 1, 0, "31"),   // １種第５種
        new CICSZeiKbn(10, 3, 5, 1, 0, "31"),   // １種第６種
        new CICSZeiKbn(10, 3, 6, 1, 0, "31"),   // １種第７種(不動産)
        new CICSZeiKbn(10, 3, 0, 2, 0, "121"),  // ２種第１種
        new CICSZeiKbn(10, 3, 1, 2, 0, "121"),  // ２種第２種
        new CICSZeiKbn(10, 3, 2, 2, 0, "121"),  // ２種第３種
        new CICSZeiKbn(10, 3, 3, 2, 0, "121"),  // ２種第４種
        new CICSZeiKbn(10, 3, 4, 2, 0, "121"),  // ２種第５種
        new CICSZeiKbn(10, 3, 5, 2, 0, "121"),  // ２種第６種
        new CICSZeiKbn(10, 3, 6, 2, 0, "121"),  // ２種第７種(不動産)
        new CICSZeiKbn(10, 3, 0, 3, 0, "21"),   // ３種第１種
        new CICSZeiKbn(10, 3, 1, 3, 0, "21"),   // ３種第２種
        new CICSZeiKbn(10, 3, 2, 3, 0, "21"),   // ３種第３種
        new CICSZeiKbn(10, 3, 3, 3, 0, "21"),   // ３種第４種
        new CICSZeiKbn(10, 3, 4, 3, 0, "21"),   // ３種第５種
        new CICSZeiKbn(10, 3, 5, 3, 0, "21"),   // ３種第６種
        new CICSZeiKbn(10, 3, 6, 3, 0, "21"),   // ３種第７種(不動産)
        new CICSZeiKbn(11, 3, 0, 1, 0, "31"),   // １種第１種
        new CICSZeiKbn(11, 3, 1, 1, 0, "31"),   // １種第２種
        new CICSZeiKbn(11, 3, 2, 1, 0, "31"),   // １種第３種
        new CICSZeiKbn(11, 3, 3, 1, 0, "31"),   // １種第４種
        new CICSZeiKbn(11, 3, 4, 1, 0, "31"),   // １種第５種
        new CICSZeiKbn(11, 3, 5, 1, 0, "31"),   // １種第６種
        new CICSZeiKbn(11, 3, 6, 1, 0, "31"),   // １種第７種(不動産)
        new CICSZeiKbn(11, 3, 0, 2, 0, "121"),  // ２種第１種
        new CICSZeiKbn(11, 3, 1, 2, 0, "121"),  // ２種第２種
        new CICSZeiKbn(11, 3, 2, 2, 0, "121"),  // ２種第３種
        new CICSZeiKbn(11, 3, 3, 2, 0, "121"),  // ２種第４種
        new CICSZeiKbn(11, 3, 4, 2, 0, "121"),  // ２種第５種
        new CICSZeiKbn(11, 3, 5, 2, 0, "121"),  // ２種第６種
        new CICSZeiKbn(11, 3, 6, 2, 0, "121"),  // ２種第７種(不動産)
        new CICSZeiKbn(11, 3, 0, 3, 0, "21"),   // ３種第１種
        new CICSZeiKbn(11, 3, 1, 3, 0, "21"),   // ３種第２種
        new CICSZeiKbn(11, 3, 2, 3, 0, "21"),   // ３種第３種
        new CICSZeiKbn(11, 3, 3, 3, 0, "21"),   // ３種第４種
        new CICSZeiKbn(11, 3, 4, 3, 0, "21"),   // ３種第５種
        new CICSZeiKbn(11, 3, 5, 3, 0, "21"),   // ３種第６種
        new CICSZeiKbn(11, 3, 6, 3, 0, "21"),   // ３種第７種(不動産)
        new CICSZeiKbn(13, 3, 0, 1, 0, "31"),   // 全額控除
        new CICSZeiKbn(12, 3, 0, 1, 0, "31"),   // 一括控除
        //---------------
        // 輸出資免  控除率５０％
        new CICSZeiKbn(50, 3, 0, 1, 0, "31"),   //１種１種
        new CICSZeiKbn(60, 3, 0, 1, 0, "31"),   //１種第４種
        new CICSZeiKbn(70, 3, 0, 1, 0, "31"),   //１種第６種
        new CICSZeiKbn(50, 3, 0, 2, 0, "121"),  //２種１種
        new CICSZeiKbn(60, 3, 0, 2, 0, "121"),  //２種第４種
        new CICSZeiKbn(70, 3, 0, 2, 0, "121"),  //２種第６種
        new CICSZeiKbn(50, 3, 0, 3, 0, "21"),   //３種１種
        new CICSZeiKbn(60, 3, 0, 3, 0, "21"),   //３種第４種
        new CICSZeiKbn(70, 3, 0, 3, 0, "21"),   //３種第６種
        //---------------
        // 輸出資免  控除率５０％
        new CICSZeiKbn(51, 3, 0, 1, 0, "31"),   // １種第１種
        new CICSZeiKbn(61, 3, 0, 1, 0, "31"),   // １種第４種
        new CICSZeiKbn(71, 3, 0, 1, 0, "31"),   // １種第６種
        new CICSZeiKbn(51, 3, 0, 2, 0, "121"),  // ２種第１種
        new CICSZeiKbn(61, 3, 0, 2, 0, "121"),  // ２種第４種
        new CICSZeiKbn(71, 3, 0, 2, 0, "121"),  // ２種第６種   
        new CICSZeiKbn(51, 3, 0, 3, 0, "21"),   // ３種第１種
        new CICSZeiKbn(61, 3, 0, 3, 0, "21"),   // ３種第４種
        new CICSZeiKbn(71, 3, 0, 3, 0, "21"),   // ３種第６種
        //---------------
        // 輸出資免  控除率５０％
        new CICSZeiKbn(52, 3, 0, 1, 0, "40"),   // １種第１種
        new CICSZeiKbn(62, 3, 0, 1, 0, "40"),   // １種第４種
        new CICSZeiKbn(72, 3, 0, 1, 0, "40"),   // １種第６種
        new CICSZeiKbn(52, 3, 0, 2, 0, "40"),   // ２種第１種
        new CICSZeiKbn(62, 3, 0, 2, 0, "40"),   // ２種第４種
        new CICSZeiKbn(72, 3, 0, 2, 0, "40"),   // ２種第６種   
        new CICSZeiKbn(52, 3, 0, 3, 1, "40"),   // ３種第１種
        new CICSZeiKbn(62, 3, 0, 3, 1, "40"),   // ３種第４種
        new CICSZeiKbn(72, 3, 0, 3, 1, "40"),   // ３種第６種
        //---------------
        // 輸出資免
        new CICSZeiKbn(10, 8, 0, 1, 0, "215"),  // １種第１種
        new CICSZeiKbn(10, 8, 1, 1, 0, "215"),  // １種第２種
        new CICSZeiKbn(10, 8, 2, 1, 0, "215"),  // １種第３種
        new CICSZeiKbn(10, 8, 3, 1, 0, "215"),  // １種第４種
        new CICSZeiKbn(10, 8, 4, 1, 0, "215"),  // １種第５種
        new CICSZeiKbn(10, 8, 5, 1, 0, "215"),  // １種第６種
        new CICSZeiKbn(10, 8, 6, 1, 0, "215"),  // １種第７種(不動産)
        new CICSZeiKbn(10, 8, 0, 2, 0, "216"),  // ２種第１種
        new CICSZeiKbn(10, 8, 1, 2, 0, "216"),  // ２種第２種
        new CICSZeiKbn(10, 8, 2, 2, 0, "216"),  // ２種第３種
        new CICSZeiKbn(10, 8, 3, 2, 0, "216"),  // ２種第４種
        new CICSZeiKbn(10, 8, 4, 2, 0, "216"),  // ２種第５種
        new CICSZeiKbn(10, 8, 5, 2, 0, "216"),  // ２種第６種
        new CICSZeiKbn(10, 8, 6, 2, 0, "216"),  // ２種第７種(不動産)
        new CICSZeiKbn(10, 8, 0, 3, 0, "211"),  // ３種第１種
        new CICSZeiKbn(10, 8, 1, 3, 0, "211"),  // ３種第２種
        new CICSZeiKbn(10, 8, 2, 3, 0, "211"),  // ３種第３種
        new CICSZeiKbn(10, 8, 3, 3, 0, "211"),  // ３種第４種
        new CICSZeiKbn(10, 8, 4, 3, 0, "211"),  // ３種第５種
        new CICSZeiKbn(10, 8, 5, 3, 0, "211"),  // ３種第６種
        new CICSZeiKbn(10, 8, 6, 3, 0, "211"),  // ３種第７種(不動産)
        new CICSZeiKbn(11, 8, 0, 1, 0, "215"),  // １種第１種
        new CICSZeiKbn(11, 8, 1, 1, 0, "215"),  // １種第２種
        new CICSZeiKbn(11, 8, 2, 1, 0, "215"),  // １種第３種
        new CICSZeiKbn(11, 8, 3, 1, 0, "215"),  // １種第４種
        new CICSZeiKbn(11, 8, 4, 1, 0, "215"),  // １種第５種
        new CICSZeiKbn(11, 8, 5, 1, 0, "215"),  // １種第６種
        new CICSZeiKbn(11, 8, 6, 1, 0, "215"),  // １種第７種(不動産)
        new CICSZeiKbn(11, 8, 0, 2, 0, "216"),  // ２種第１種
        new CICSZeiKbn(11, 8, 1, 2, 0, "216"),  // ２種第２種
        new CICSZeiKbn(11, 8, 2, 2, 0, "216"),  // ２種第３種
        new CICSZeiKbn(11, 8, 3, 2, 0, "216"),  // ２種第４種
        new CICSZeiKbn(11, 8, 4, 2, 0, "216"),  // ２種第５種
        new CICSZeiKbn(11, 8, 5, 2, 0, "216"),  // ２種第６種
        new CICSZeiKbn(11, 8, 6, 2, 0, "216"),  // ２種第７種(不動産)
        new CICSZeiKbn(11, 8, 0, 3, 0, "211"),  // ３種第１種
        new CICSZeiKbn(11, 8, 1, 3, 0, "211"),  // ３種第２種
        new CICSZeiKbn(11, 8, 2, 3, 0, "211"),  // ３種第３種
        new CICSZeiKbn(11, 8, 3, 3, 0, "211"),  // ３種第４種
        new CICSZeiKbn(11, 8, 4, 3, 0, "211"),  // ３種第５種
        new CICSZeiKbn(11, 8, 5, 3, 0, "211"),  // ３種第６種
        new CICSZeiKbn(11, 8, 6, 3, 0, "211"),  // ３種第７種(不動産)
        new CICSZeiKbn(13, 8, 0, 1, 0, "215"),  // 全額控除
        new CICSZeiKbn(12, 8, 0, 1, 0, "215"),  // 一括控除
        //---------------
        // 輸出資免  控除率５０％
        new CICSZeiKbn(52, 8, 0, 3, 5, "219"),  // １種第１種
        new CICSZeiKbn(62, 8, 0, 3, 5, "219"),  // １種第４種
        new CICSZeiKbn(72, 8, 0, 3, 5, "219"),  // １種第６種
        //---------------
        // 輸出資免  控除率５０％
        new CICSZeiKbn(52, 8, 0, 3, 6, "217"),  // １種第１種
        new CICSZeiKbn(62, 8, 0, 3, 6, "217"),  // １種第４種
        new CICSZeiKbn(72, 8, 0, 3, 6, "217"),  // １種第６種
        //---------------
        // 輸出資免  控除率５０％
        new CICSZeiKbn(52, 8, 0, 3, 7, "217"),  // １種第１種
        new CICSZeiKbn(62, 8, 0, 3, 7, "217"),  // １種第４種
        new CICSZeiKbn(72, 8, 0, 3, 7, "217"),  // １種第６種
        //---------------
        // 課税非売却・非譲渡
        new CICSZeiKbn(53, 8, 0, 1, 0, "214"),  // １種第１種
        new CICSZeiKbn(63, 8, 0, 1, 0, "214"),  // １種第４種
        new CICSZeiKbn(73, 8, 0, 1, 0, "214"),  // １種第６種
        new CICSZeiKbn(55, 8, 0, 1, 0, "218"),  // １種第１種
        new CICSZeiKbn(65, 8, 0, 1, 0, "218"),  // １種第４種
        new CICSZeiKbn(75, 8, 0, 1, 0, "218"),  // １種第６種
        //---------------
        new CICSZeiKbn(53, 8, 0, 2, 0, "214"),  // ２種第１種
        new CICSZeiKbn(63, 8, 0, 2, 0, "214"),  // ２種第４種
        new CICSZeiKbn(73, 8, 0, 2, 0, "214"),  // ２種第６種
        new CICSZeiKbn(55, 8, 0, 2, 0, "218"),  // ２種第１種
        new CICSZeiKbn(65, 8, 0, 2, 0, "218"),  // ２種第４種
        new CICSZeiKbn(75, 8, 0, 2, 0, "218"),  // ２種第６種
    };

    /**
     * Stores the three references without copying or checking them. writeLineShiwake later calls
     * mKamokuArray.get and reads mAppInfo, so both must be non-null before any split line is
     * written.
     */
    public CICSDBDenWriter(CAppInfo appinfo, CLoginInfo logininfo, CRefArray kamokuarray) {
        mAppInfo = appinfo;
        mLoginInfo = logininfo;
        mKamokuArray = kamokuarray;
    }

    /**
     * Writes the header block. It has one line each for the 個人/法人 choice, the fixed data title,
     * the customer code with company name, and the fiscal period, then the title row.
     */
    @Override
    protected void writeFirstLine() throws CAcException {
        // Only writeEOL is inside the try here. Its IOException is rethrown as CAcException, while
        // writeItem failures reach the caller directly.
        try {
            // 個人／法人区分
            if (CCmConstant.ZaimuTypeKanri.isKojin(mLoginInfo.KigyoZaimuType)) {
                m_writer.writeItem("個人");
            }
            else {
                m_writer.writeItem("法人");
            }
            // Each header entry ends its own line, so the customer code and company name share the
            // third line as two items.
            m_writer.writeEOL();

            // 仕訳日記帳データ
            m_writer.writeItem("db仕訳日記帳");
            m_writer.writeEOL();

            // 顧客コード、会社名
            m_writer.writeItem(mLoginInfo.KokyakuCD1);
            m_writer.writeItem(mLoginInfo.ConnCorpName);
            m_writer.writeEOL();

            // 開始年月・終了年月
            m_writer.writeItem("自" + mAppInfo.AcNendoInfo.CurrentNendo.getKishu().longFormat(2));
            m_writer.writeItem("至" + mAppInfo.AcNendoInfo.CurrentNendo.getKimatsu().longFormat(2));
            // The null item leaves the slot before 月分 blank.
            m_writer.writeItem(null);
            m_writer.writeItem("月分");
            m_writer.writeEOL();

            // 項目タイトル
            for (int i = 0; i < m_titles.length; i++) {
                m_writer.writeItem(m_titles[i]);
            }
            // Ends the title row; the first data row written by writeLine starts on the next line.
            m_writer.writeEOL();
        }
        catch (IOException e) {
            // The method and class names passed here label where the failure happened in the
            // translated exception.
            throw CAcException.translateException(e, "writeFirstLine", "CICSDBDenWriter", null);
        }
    }

    /**
     * The format has no trailer, so nothing is written after the last data row.
     */
    @Override
    public void writeLastLine() throws CAcException {
    }

    /**
     * Writes n null items to fill columns this format leaves blank; n of 0 or less writes nothing.
     */
    protected void writeNullItems(int n) throws CAcException {
        for (int i = 0; i < n; i++) {
            m_writer.writeItem(null);
        }
    }

    @Override
    protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException {
        // A side counts as present only when both it and its Kamoku are non-null. When neither
        // side is present, nothing at all is written for the line.
        boolean bKari = ((meisaiLine.Karikata != null) && (meisaiLine.Karikata.Kamoku != null));
        boolean bKashi = ((meisaiLine.Kashikata != null) && (meisaiLine.Kashikata.Kamoku != null));
        boolean bShiwake1Meisai = false;

        // Equal amounts allow one row holding both accounts: debit 5000 with credit 5000 gives one
        // row. Debit 5000 with credit 3000 gives two rows, each balanced against the
        // ShokuchiKamokuID account.
        if (bKari && bKashi && meisaiLine.Karikata.Kingaku == meisaiLine.Kashikata.Kingaku) {
            bShiwake1Meisai = true;
        }

        if (bShiwake1Meisai) {
            this.writeLineShiwake1Meisai(dpRec, meisaiLine.Karikata, meisaiLine.Kashikata);
        }
        else {
            // Debit row: the three voucher items, then the debit side written against the
            // ShokuchiKamokuID account.
            if (bKari) {
                // 日付
                m_writer.writeItem(dpRec.DenDate.format("YYYY.MM.DD"));
                // 決修
                m_writer.writeItem(isKessan(dpRec));
                // 伝票番号
                m_writer.writeItem(Long.toString(dpRec.DenNo));
                // 借方行
                this.writeLineShiwake(meisaiLine.Karikata, false);
                // A line end is written here only between the debit and credit rows. The row that
                // finishes the call gets no writeEOL in this method.
                if (bKashi) {
                    // １行目
                    try {
                        m_writer.writeEOL();
                    }
                    catch (IOException e) {
                        // Same translation as in the header, applied to the line end between the
                        // two rows.
                        throw CAcException.translateException(e, "writeLine", "CICSDenWriter", null);
                    }
                }
            }
            // Writes the credit row, which is the only row when the debit side is absent. It
            // repeats the date, 決修 and voucher number so each row stands on its own.
            if (bKashi) {
                // ２行目
                // 日付
                m_writer.writeItem(dpRec.DenDate.format("YYYY.MM.DD"));
                // 決修
                m_writer.writeItem(isKessan(dpRec));
                // 伝票番号
                m_writer.writeItem(Long.toString(dpRec.DenNo));
                // 貸方行
                this.writeLineShiwake(meisaiLine.Kashikata, true);
            }
        }
    }

    /**
     * Writes one 27-item row carrying both accounts; both Kamoku are non-null because writeLine
     * checked them. A missing Bumon is written as 0 and a missing Hojokamoku as an empty string.
     * The 工事 columns stay null.
     */
    private void writeLineShiwake1Meisai(CDenpyoRec rec, CShiwake karikata, CShiwake kashikata) throws CAcException {
        // 日付
        m_writer.writeItem(rec.DenDate.format("YYYY.MM.DD"));
        // 決修
        m_writer.writeItem(isKessan(rec));
        // 伝票番号
        m_writer.writeItem(Long.toString(rec.DenNo));

        // 借方部門コード
        m_writer.writeItem(((karikata.Bumon == null) ? (0) : (karikata.Bumon.NumberKey)));
        // 借方工事
        this.writeNullItems(1);

        // 借方コード　借方名称
        m_writer.writeItem((karikata.Kamoku.NumberKey));
        m_writer.writeItem((karikata.Kamoku.HyojiMeisho));

        // 借方枝番コード
        m_writer.writeItem(((karikata.Hojokamoku == null) ? "" : (karikata.Hojokamoku.NumberKey)));
        // 借方枝番名称
        m_writer.writeItem(((karikata.Hojokamoku == null) ? "" : (karikata.Hojokamoku.HyojiMeisho)));

        // 貸方部門コード
        m_writer.writeItem(((kashikata.Bumon == null) ? (0) : (kashikata.Bumon.NumberKey)));
        // 貸方工事
        this.writeNullItems(1);

        // 貸方コード　貸方名称
        m_writer.writeItem((kashikata.Kamoku.NumberKey));
        m_writer.writeItem((kashikata.Kamoku.HyojiMeisho));

        // 貸方枝番コード
        m_writer.writeItem(((kashikata.Hojokamoku == null) ? "" : (kashikata.Hojokamoku.NumberKey)));
        // 貸方枝番名称
        m_writer.writeItem(((kashikata.Hojokamoku == null) ? "" : (kashikata.Hojokamoku.HyojiMeisho)));

        // 金額
        CZeiKbnRec zeiKbn = karikata.ZeiKbn;
        // Amount and tax columns follow the debit ZeiKbn when it exists, otherwise the credit one.
        // bKari records which side's Kingaku and Shohizei to take.
        boolean bKari = true;
        if (zeiKbn == null) {
            bKari = false;
            zeiKbn = kashikata.ZeiKbn;
        }

        // For SOTOZEI, Shohizei is added to Kingaku: Kingaku 10000 with Shohizei 1000 writes
        // 11000. Any other inout class, or no ZeiKbn on either side, writes Kingaku alone.
        if (zeiKbn != null && zeiKbn.getInoutKbn() == CZeiKbnRec.SOTOZEI) {
            m_writer.writeItem(Long.toString((bKari == true) ? (karikata.Kingaku + karikata.Shohizei) : (kashikata.Kingaku + kashikata.Shohizei)));
        }
        else {
            m_writer.writeItem(Long.toString((bKari == true) ? (karikata.Kingaku) : (kashikata.Kingaku)));
        }

        // 摘要
        String s = karikata.TekiyoText.equals(kashikata.TekiyoText) ? karikata.TekiyoText : (karikata.TekiyoText + kashikata.TekiyoText);
        // Identical texts are written once, and different ones are joined debit first. The result
        // is cut by CSjis.trimAsSJis with a limit of 40 * 2. The equals call runs on the debit
        // TekiyoText.
        m_writer.writeItem(CSjis.trimAsSJis(s, 40 * 2));

        // 税区分
        m_writer.writeItem(((zeiKbn == null) ? ("") : getStringZeiKbn(zeiKbn)));
        // 対価
        this.writeNullItems(1);
        // 仕入区分
        String strKazeiKbn;
        // 仕入区分 is getkazeiUriageKbn as decimal text, or an empty string when there is no ZeiKbn.
        strKazeiKbn = ((zeiKbn == null) ? ("") : (Integer.toString(zeiKbn.getkazeiUriageKbn())));
        m_writer.writeItem(strKazeiKbn);

        // 売上業種区分
        if (zeiKbn != null) {
            // The business class counts only when CHK_JIGYO is set, and values above 6 fall back
            // to 0. cnvGyoshuKbn turns 0 into -1, which is written as an empty string; jigyo 4 is
            // written as 10000.
            int jigyoKbn = 0;
            int flags = zeiKbn.getCheckFlags();
            if ((flags & CZeiKbnRec.CHK_JIGYO) != 0) {
                jigyoKbn = (zeiKbn.getJigyoKbn());
                if (jigyoKbn > 6) {
                    jigyoKbn = 0;
                }
            }
            jigyoKbn = cnvGyoshuKbn(jigyoKbn);
            m_writer.writeItem(((jigyoKbn == -1) ? "" : (Integer.valueOf(jigyoKbn))));
        }
        else {
            // With no ZeiKbn, 売上業種区分 gets a null item, while 仕入区分 above got an empty string.
            this.writeNullItems(1);
        }

        // ダミー
        this.writeNullItems(6);
    }

    /**
     * Writes one side of a split line. bKashi chooses whether shiwake fills the credit columns
     * (true) or the debit columns (false). The other side gets the ShokuchiKamokuID account with
     * only code and name, and its other four columns are null.
     */
    private void writeLineShiwake(CShiwake shiwake, boolean bKashi) throws CAcException {
        // Looked up on every call. Its NumberKey and HyojiMeisho are read on both branches, so
        // mKamokuArray must return a record for this ID.
        CRefRec kamoku = mKamokuArray.get(mAppInfo.ShokuchiKamokuID);

        // Debit branch: this side's own Bumon (0 if missing) and Hojokamoku (empty if missing) go
        // in the first six columns.
        if (bKashi == false) {
            // 借方部門コード
            m_writer.writeItem(((shiwake.Bumon == null) ? (0) : (shiwake.Bumon.NumberKey)));
            // 借方工事
            this.writeNullItems(1);
            // 借方コード
            m_writer.writeItem((shiwake.Kamoku.NumberKey));
            // 借方名称
            m_writer.writeItem((shiwake.Kamoku.HyojiMeisho));
            // 借方枝番コード
            m_writer.writeItem(((shiwake.Hojokamoku == null) ? "" : (shiwake.Hojokamoku.NumberKey)));
            // 借方枝番名称
            m_writer.writeItem(((shiwake.Hojokamoku == null) ? "" : (shiwake.Hojokamoku.HyojiMeisho)));

            // 貸方部門
            this.writeNullItems(1);
            // 貸方工事
            this.writeNullItems(1);
            // 貸方コード
            m_writer.writeItem((kamoku.NumberKey));
            // 貸方名称
            m_writer.writeItem((kamoku.HyojiMeisho));
            // 貸方枝番コード
            this.writeNullItems(1);
            // 貸方枝番名称
            this.writeNullItems(1);
        }
        else {
            // 借方部門
            this.writeNullItems(1);
            // 借方工事
            this.writeNullItems(1);
            // 借方コード
            m_writer.writeItem((kamoku.NumberKey));
            // 借方名称
            m_writer.writeItem((kamoku.HyojiMeisho));
            // 借方枝番コード
            this.writeNullItems(1);
            // 借方枝番名称
            this.writeNullItems(1);

            // 貸方部門コード
            m_writer.writeItem(((shiwake.Bumon == null) ? (0) : (shiwake.Bumon.NumberKey)));
            // 貸方工事
            this.writeNullItems(1);
            // 貸方コード
            m_writer.writeItem((shiwake.Kamoku.NumberKey));
            // 貸方名称
            m_writer.writeItem((shiwake.Kamoku.HyojiMeisho));
            // 貸方枝番コード
            m_writer.writeItem(((shiwake.Hojokamoku == null) ? "" : (shiwake.Hojokamoku.NumberKey)));
            // 貸方枝番名称
            m_writer.writeItem(((shiwake.Hojokamoku == null) ? "" : (shiwake.Hojokamoku.HyojiMeisho)));
        }

        // 金額
        if (shiwake.ZeiKbn != null && shiwake.ZeiKbn.getInoutKbn() == CZeiKbnRec.SOTOZEI) {
            // Same SOTOZEI rule as the single-row case, using this side's ZeiKbn only: Kingaku
            // 8000 plus Shohizei 800 gives 8800.
            m_writer.writeItem(Long.toString(shiwake.Kingaku + shiwake.Shohizei));
        }
        else {
            m_writer.writeItem(Long.toString(shiwake.Kingaku));
        }

        // 摘要
        m_writer.writeItem(CSjis.trimAsSJis(shiwake.TekiyoText, 40 * 2));

        // The tax columns use this side's ZeiKbn; the counterpart account contributes no tax data.
        CZeiKbnRec zeiKbn = shiwake.ZeiKbn;
        // 税区分
        m_writer.writeItem(((zeiKbn == null) ? ("") : getStringZeiKbn(zeiKbn)));
        // 対価
        this.writeNullItems(1);
        // 仕入区分
        String strKazeiKbn;
        // 仕入区分 follows the same rule as in the single-row writer: empty without a ZeiKbn.
        strKazeiKbn = ((zeiKbn == null) ? ("") : (Integer.toString(zeiKbn.getkazeiUriageKbn())));
        m_writer.writeItem(strKazeiKbn);

        // 売上業種区分
        if (zeiKbn != null) {
            // Same business-class logic as the single-row writer: jigyo 6 maps to 100000, while 7
            // or more becomes 0 and so an empty item.
            int jigyoKbn = 0;
            int flags = zeiKbn.getCheckFlags();
            if ((flags & CZeiKbnRec.CHK_JIGYO) != 0) {
                jigyoKbn = (zeiKbn.getJigyoKbn());
                if (jigyoKbn > 6) {
                    jigyoKbn = 0;
                }
            }
            jigyoKbn = cnvGyoshuKbn(jigyoKbn);
            m_writer.writeItem(((jigyoKbn == -1) ? "" : (Integer.valueOf(jigyoKbn))));
        }
        else {
            // A line with no ZeiKbn gets a null 売上業種区分 item, keeping the row at 27 items.
            this.writeNullItems(1);
        }
        // ダミー
        this.writeNullItems(6);
    }

    /**
     * Builds the lookup key from the ZeiKbn and returns the code of the first ICSZeiKbnArray row
     * equal on all five parts, or an empty string when none matches. Parts whose check flag is
     * clear stay 0, so they match only table rows holding 0 there.
     */
    private String getStringZeiKbn(CZeiKbnRec zeikbn) {
        // ZeiType and YunyuKbn are used as they are; the other three parts depend on
        // getCheckFlags.
        int zeiType = zeikbn.ZeiType;
        int Ritsu = 0;
        int jigyo = 0;
        int inout = 0;
        int yunyu = zeikbn.YunyuKbn;

        byte flags = zeikbn.getCheckFlags();
        // The rate is multiplied by 100 and truncated by intValue, so a rate held as 0.08 gives 8
        // and lines up with the ritsu column.
        if ((flags & CZeiKbnRec.CHK_RITSU) != 0) {
            // 税率
            Ritsu = (new Double(zeikbn.Zeiritsu.mul(100L).doubleValue())).intValue();
        }
        if ((flags & CZeiKbnRec.CHK_JIGYO) != 0) {
            // 事業区分
            jigyo = zeikbn.getJigyoKbn();
            // Jigyo values above 6 become 0, the same clamp the row writers apply.
            if (jigyo > 6) {
                jigyo = 0;
            }
        }

        // getInoutKbn is shifted by one so a checked value starts at 1 and 0 stays free for
        // unchecked. For example, type 10, rate 5, jigyo 0 and getInoutKbn 0 give the key (10, 5,
        // 0, 1, 0), which returns 205.
        if ((flags & CZeiKbnRec.CHK_INOUT) != 0) {
            // 税込区分
            inout = (zeikbn.getInoutKbn() + 1);
        }

        // Linear scan in declaration order; the first matching row wins.
        for (CICSZeiKbn zk : ICSZeiKbnArray) {
            if (zk.Match(zeiType, Ritsu, jigyo, inout, yunyu)) {
                return zk.Code;
            }
        }

        // An unmatched key gives an empty 税区分 item, the same as a line with no ZeiKbn.
        return "";
    }

    /**
     * Returns the 決修 item, which is 0 for any voucher not marked isKessan. Otherwise it is 1 only
     * when the month span getMonthSpan reports from the fiscal start (getKishu for DenDate) is 11,
     * 8, 5 or 2. A span of 11 gives 1; a span of 10 gives 0.
     */
    private short isKessan(CDenpyoRec denpyo) {
        if (denpyo.isKessan == false) {
            return 0;
        }

        CDateRec dt = null;
        short monthsahn = 0;

        dt = denpyo.DenDate;
        // The fiscal start is looked up for the voucher's own date, not taken from CurrentNendo as
        // in the header.
        monthsahn = (short) dt.getMonthSpan(mAppInfo.AcNendoInfo.getKishu(dt));

        switch (monthsahn) {
        case 11:
        case 8:
        case 5:
        case 2:
            return 1;
        default:
            return 0;
        }
    }

    /**
     * Recodes jigyo 1 to 6 into a value made of a single digit 1 in a fixed position: 1 gives
     * 1000, 2 gives 100, 3 gives 10, 4 gives 10000, 5 gives 1 and 6 gives 100000. 0 and any other
     * value return -1, which callers write as an empty item.
     */
    private int cnvGyoshuKbn(int nKbnValue) {
        int nJigyoKbn;
        switch (nKbnValue) {
        case 0:
            nJigyoKbn = -1;
            break;
        case 1:// 第1種第1種
            nJigyoKbn = 1000;
            break;
        case 2:// 第1種第2種
            nJigyoKbn = 100;
            break;
        case 3:// 第1種第3種
            nJigyoKbn = 10;
            break;
        case 4:// 第1種第4種
            nJigyoKbn = 10000;
            break;
        case 5:// 第1種第5種
            nJigyoKbn = 1;
            break;
        case 6:// 第1種第6種
            nJigyoKbn = 100000;
            break;
        default:
            nJigyoKbn = -1;
            break;
        }
        return nJigyoKbn;
    }

    /**
     * One table row: five integer key parts plus the code written on a match. It is a non-static
     * inner class, so each entry belongs to the writer instance that builds ICSZeiKbnArray.
     */
    private class CICSZeiKbn {
        public int Type = 0;
        public int Ritsu = 0;
        public int Jigyo = 0;
        public int Inout = 0;
        public int Yunyu = 0;
        /**
         * Holds the 税区分 text written on a match; null on the rows built with a null code.
         */
        public String Code = "";

        public CICSZeiKbn(int type, int ritsu, int jigyo, int inout, int yunyu, String code) {
            this.Type = type;
            this.Ritsu = ritsu;
            this.Jigyo = jigyo;
            this.Inout = inout;
            this.Yunyu = yunyu;
            this.Code = code;
        }

        /**
         * All five parts must be equal, with no wildcard, so a 0 in a row matches only a 0 in the
         * key.
         */
        public boolean Match(int type, int ritsu, int jigyo, int inout, int yunyu) {
            if (Type == type && Ritsu == ritsu && Jigyo == jigyo
                    && Inout == inout && Yunyu == yunyu) {
                return true;
            }
            return false;
        }
    }
}
