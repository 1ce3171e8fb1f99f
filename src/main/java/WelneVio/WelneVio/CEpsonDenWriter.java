/*
 * Turns accounting vouchers into rows of delimited items for a fixed 25-column layout, using the
 * item writer m_writer inherited from CCnvDenWriter. writeFirstLine writes the header row first.
 * writeLine is then called once per journal line and writes the voucher date and number, the debit
 * side and the credit side through writeLineShiwake, a combined description, and two empty
 * trailing columns. Each side's tax class becomes an output code through getStringZeiKbn, which
 * builds a five-part key from the CZeiKbnRec and returns the code of the first matching row in
 * EpsonZeiKbnArray. This class writes nothing after the data rows.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;

import java.io.IOException;

/**
 * The header written from m_titles is the only column map, so every data row must write the same
 * number of items in the same order. Each row is 2 leading items, 10 per side from
 * writeLineShiwake, 1 description and 2 empty items: 2+10+10+1+2 = 25, one per title. Adding,
 * removing or moving a title needs the matching change in writeLine or writeLineShiwake.
 */
public class CEpsonDenWriter extends CCnvDenWriter {

    /**
    * 項目名称
    */
    private static String []	m_titles =
    {
        "伝票日付",			// 0
        "伝票番号",			// 1
        "借方部門",			// 2
        "借方部門名",		// 3
        "借方科目",			// 4
        "借方科目名",		// 5
        "借方補助",			// 6
        "借方補助科目名",	// 7
        "借方金額",			// 8
        "借方消費税コード",	// 9
        "借方消費税税率",	// 10
        "借方消費税業種",	// 11
        "貸方部門",			// 12
        "貸方部門名",		// 13
        "貸方科目",			// 14
        "貸方科目名",		// 15
        "貸方補助",			// 16
        "貸方補助科目名",	// 17
        "貸方金額",			// 18
        "貸方消費税コード",	// 19
        "貸方消費税税率",	// 20
        "貸方消費税業種",	// 21
        "行摘要",			// 22
        "期日",				// 23
        "証番号"			// 24
	};

	/**
	 * Lookup table from tax class to output code. Its columns are, in order: ZeiType, the rate as
	 * a whole percentage, the business category 0 to 6, the 区分 value built in getStringZeiKbn,
	 * YunyuKbn, and the returned code string. getStringZeiKbn scans from the top and stops at the
	 * first full match, so where rows share a key only the earliest one takes effect, and the
	 * position of any new row matters. The field is not static, so each writer instance builds its
	 * own copy.
	 */
	private CEpsonZeiKbn	[]EpsonZeiKbnArray =
	{
		//   種別  税率  業種  区分  輸入  コード
		new CEpsonZeiKbn(98,    0,  0,  0,  0,   "0"),     // 対象外（国内）
		new CEpsonZeiKbn(96,    0,  0,  0,  0,  "80"),     // 対象外（国外）
		new CEpsonZeiKbn(97,    0,  0,  0,  0,  "81"),     // 対象外売上（輸出売上高）
		new CEpsonZeiKbn(25,    0,  0,  0,  0,  "90"),      // 非課税
		new CEpsonZeiKbn(25,    0,  0,  0,  0,  "90"),      // 非課税売上（通常）
		new CEpsonZeiKbn(25,    0,  0,  0,  0,  "90"),      // 非課税仕入（通常）
		new CEpsonZeiKbn(25,    0,  0,  0,  0,  "90"),      // 非課税売上（控除対象外）
		new CEpsonZeiKbn(54,    0,  0,  0,  0,  "30"),      // 免税
		new CEpsonZeiKbn(10,    5,  0,  1,  0,   "02"),     // 課税売上（通常）５％
		new CEpsonZeiKbn(10,    5,  1,  1,  0,   "02"),     // 課税売上（第１種事業）５％
		new CEpsonZeiKbn(10,    5,  2,  1,  0,   "02"),     // 課税売上（第２種事業）５％
		new CEpsonZeiKbn(10,    5,  3,  1,  0,   "02"),     // 課税売上（第３種事業）５％
		new CEpsonZeiKbn(10,    5,  4,  1,  0,   "02"),     // 課税売上（第４種事業）５％
		new CEpsonZeiKbn(10,    5,  5,  1,  0,   "02"),     // 課税売上（第５種事業）５％
		new CEpsonZeiKbn(10,    5,  6,  1,  0,   "02"),     // 課税売上（第６種事業）５％
		new CEpsonZeiKbn(10,    5,  0,  2,  0,   "01"),     // 課税仕入（通常）５％
		new CEpsonZeiKbn(10,    5,  1,  2,  0,   "01"),     // 課税売上（第１種事業）５％
		new CEpsonZeiKbn(10,    5,  2,  2,  0,   "01"),     // 課税売上（第２種事業）５％
		new CEpsonZeiKbn(10,    5,  3,  2,  0,   "01"),     // 課税売上（第３種事業）５％
		new CEpsonZeiKbn(10,    5,  4,  2,  0,   "01"),     // 課税売上（第４種事業）５％
		new CEpsonZeiKbn(10,    5,  5,  2,  0,   "01"),     // 課税売上（第５種事業）５％
		new CEpsonZeiKbn(10,    5,  6,  2,  0,   "01"),     // 課税売上（第６種事業）５％
		new CEpsonZeiKbn(10,    5,  0,  3,  0,   "01"),     // 課税仕入（共通個別）５％
		new CEpsonZeiKbn(10,    5,  1,  3,  0,   "01"),     // 課税売上（第１種事業）５％
		new CEpsonZeiKbn(10,    5,  2,  3,  0,   "01"),     // 課税売上（第２種事業）５％
		new CEpsonZeiKbn(10,    5,  3,  3,  0,   "01"),     // 課税売上（第３種事業）５％
		new CEpsonZeiKbn(10,    5,  4,  3,  0,   "01"),     // 課税売上（第４種事業）５％
		new CEpsonZeiKbn(10,    5,  5,  3,  0,   "01"),     // 課税売上（第５種事業）５％
		new CEpsonZeiKbn(10,    5,  6,  3,  0,   "01"),     // 課税売上（第６種事業）５％
		new CEpsonZeiKbn(11,    5,  0,  1,  0,   "12"),     // 課税売上（通常）５％
		new CEpsonZeiKbn(11,    5,  1,  1,  0,   "12"),     // 課税売上（第１種事業）５％
		new CEpsonZeiKbn(11,    5,  2,  1,  0,   "12"),     // 課税売上（第２種事業）５％
		new CEpsonZeiKbn(11,    5,  3,  1,  0,   "12"),     // 課税売上（第３種事業）５％
		new CEpsonZeiKbn(11,    5,  4,  1,  0,   "12"),     // 課税売上（第４種事業）５％
		new CEpsonZeiKbn(11,    5,  5,  1,  0,   "12"),     // 課税売上（第５種事業）５％
		new CEpsonZeiKbn(11,    5,  6,  1,  0,   "12"),     // 課税売上（第６種事業）５％
		new CEpsonZeiKbn(11,    5,  0,  2,  0,   "11"),     // 課税仕入（通常）５％
		new CEpsonZeiKbn(11,    5,  1,  2,  0,   "11"),     // 課税売上（第１種事業）５％
		new CEpsonZeiKbn(11,    5,  2,  2,  0,   "11"),     // 課税売上（第２種事業）５％
		new CEpsonZeiKbn(11,    5,  3,  2,  0,   "11"),     // 課税売上（第３種事業）５％
		new CEpsonZeiKbn(11,    5,  4,  2,  0,   "11"),     // 課税売上（第４種事業）５％
		new CEpsonZeiKbn(11,    5,  5,  2,  0,   "11"),     // 課税売上（第５種事業）５％
		new CEpsonZeiKbn(11,    5,  6,  2,  0,   "11"),     // 課税売上（第６種事業）５％
		new CEpsonZeiKbn(11,    5,  0,  3,  0,   "11"),     // 課税仕入（共通個別）５％
		new CEpsonZeiKbn(11,    5,  1,  3,  0,   "11"),     // 課税売上（第１種事業）５％
		new CEpsonZeiKbn(11,    5,  2,  3,  0,   "11"),     // 課税売上（第２種事業）５％
		new CEpsonZeiKbn(11,    5,  3,  3,  0,   "11"),     // 課税売上（第３種事業）５％
		new CEpsonZeiKbn(11,    5,  4,  3,  0,   "11"),     // 課税売上（第４種事業）５％
		new CEpsonZeiKbn(11,    5,  5,  3,  0,   "11"),     // 課税売上（第５種事業）５％
		new CEpsonZeiKbn(11,    5,  6,  3,  0,   "11"),     // 課税売上（第６種事業）５％
		new CEpsonZeiKbn(13,    5,  0,  1,  0,   "27"),     // 課税売上（建物）５％
		new CEpsonZeiKbn(12,    5,  0,  1,  0,   "24"),     // 給与へ振替え
		new CEpsonZeiKbn(20,    0,  0,  0,  0,  "05"),      // 免税売上
		new CEpsonZeiKbn(14,    0,  0,  0,  0,  "20"),      // 損害賠償益
		new CEpsonZeiKbn(34,    0,  0,  0,  0,  "10"),      // 輸入消費税
		new CEpsonZeiKbn(50,    5,  0,  1,  0,   "32"),     // 課税対象外（経費）
		new CEpsonZeiKbn(60,    5,  0,  1,  0,   "42"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(70,    5,  0,  1,  0,   "52"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(50,    5,  0,  2,  0,   "31"),     // 課税対象外（経費）
		new CEpsonZeiKbn(60,    5,  0,  2,  0,   "41"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(70,    5,  0,  2,  0,   "51"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(50,    5,  0,  3,  0,   "31"),     // 課税対象外（経費）
		new CEpsonZeiKbn(60,    5,  0,  3,  0,   "41"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(70,    5,  0,  3,  0,   "51"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(51,    5,  0,  1,  0,   "36"),     // 課税対象外（経費）
		new CEpsonZeiKbn(61,    5,  0,  1,  0,   "46"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(71,    5,  0,  1,  0,   "56"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(51,    5,  0,  2,  0,   "35"),     // 課税対象外（経費）
		new CEpsonZeiKbn(61,    5,  0,  2,  0,   "45"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(71,    5,  0,  2,  0,   "55"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(51,    5,  0,  3,  0,   "35"),     // 課税対象外（経費）
		new CEpsonZeiKbn(61,    5,  0,  3,  0,   "45"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(71,    5,  0,  3,  0,   "55"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(52,    5,  0,  1,  0,   "74"),     // 課税対象外（経費）
		new CEpsonZeiKbn(62,    5,  0,  1,  0,   "75"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(72,    5,  0,  1,  0,   "76"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(52,    5,  0,  2,  0,   "71"),     // 課税対象外（経費）
		new CEpsonZeiKbn(62,    5,  0,  2,  0,   "72"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(72,    5,  0,  2,  0,   "73"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(52,    5,  0,  3,  1,   "71"),     // 課税対象外（経費）
		new CEpsonZeiKbn(62,    5,  0,  3,  1,   "72"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(72,    5,  0,  3,  1,   "73"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(50,    8,  0,  1,  0,   "32"),     // 課税対象外（経費・国外国内判定）
		new CEpsonZeiKbn(60,    8,  0,  1,  0,   "42"),     // 課税対象外（給与費・国外国内判定）
		new CEpsonZeiKbn(70,    8,  0,  1,  0,   "52"),     // 課税対象外（法人税・国外国内判定）
		new CEpsonZeiKbn(50,    8,  0,  2,  0,   "31"),     // 課税対象外（経費・国外国内判定）
		new CEpsonZeiKbn(60,    8,  0,  2,  0,   "41"),     // 課税対象外（給与費・国外国内判定）
		new CEpsonZeiKbn(70,    8,  0,  2,  0,   "51"),     // 課税対象外（法人税・国外国内判定）
		new CEpsonZeiKbn(50,    8,  0,  3,  0,   "31"),     // 課税対象外（経費・国外国内判定）
		new CEpsonZeiKbn(60,    8,  0,  3,  0,   "41"),     // 課税対象外（給与費・国外国内判定）
		new CEpsonZeiKbn(70,    8,  0,  3,  0,   "51"),     // 課税対象外（法人税・国外国内判定）
		new CEpsonZeiKbn(51,    8,  0,  1,  0,   "36"),     // 課税対象外（経費・国外国内判定）
		new CEpsonZeiKbn(61,    8,  0,  1,  0,   "46"),     // 課税対象外（給与費・国外国内判定）
		new CEpsonZeiKbn(71,    8,  0,  1,  0,   "56"),     // 課税対象外（法人税・国外国内判定）
		new CEpsonZeiKbn(51,    8,  0,  2,  0,   "35"),     // 課税対象外（経費・国外国内判定）
		new CEpsonZeiKbn(61,    8,  0,  2,  0,   "45"),     // 課税対象外（給与費・国外国内判定）
		new CEpsonZeiKbn(71,    8,  0,  2,  0,   "55"),     // 課税対象外（法人税・国外国内判定）
		new CEpsonZeiKbn(51,    8,  0,  3,  0,   "35"),     // 課税対象外（経費・国外国内判定）
		new CEpsonZeiKbn(61,    8,  0,  3,  0,   "45"),     // 課税対象外（給与費・国外国内判定）
		new CEpsonZeiKbn(71,    8,  0,  3,  0,   "55"),     // 課税対象外（法人税・国外国内判定）
		new CEpsonZeiKbn(52,    8,  0,  3,  1,   "71"),     // 課税対象外（経費・国外国内判定）
		new CEpsonZeiKbn(62,    8,  0,  3,  1,   "72"),     // 課税対象外（給与費・国外国内判定）
		new CEpsonZeiKbn(72,    8,  0,  3,  1,   "73"),     // 課税対象外（法人税・国外国内判定）
		new CEpsonZeiKbn(99,    0,  0,  0,  0,   "90"),

		//  種別  税率  業種  区分  輸入  コード
		new CEpsonZeiKbn(10,    3,  0,   1,  0,   "02"),     // 課税売上（通常）３％
		new CEpsonZeiKbn(10,    3,  1,   1,  0,   "02"),     // 課税売上（第１種事業）３％
		new CEpsonZeiKbn(10,    3,  2,   1,  0,   "02"),     // 課税売上（第２種事業）３％
		new CEpsonZeiKbn(10,    3,  3,   1,  0,   "02"),     // 課税売上（第３種事業）３％
		new CEpsonZeiKbn(10,    3,  4,   1,  0,   "02"),     // 課税売上（第４種事業）３％
		new CEpsonZeiKbn(10,    3,  5,   1,  0,   "02"),     // 課税売上（第５種事業）３％
		new CEpsonZeiKbn(10,    3,  6,   1,  0,   "02"),     // 課税売上（第６種事業）３％
		new CEpsonZeiKbn(10,    3,  0,   2,  0,   "01"),     // 課税仕入（通常）３％
		new CEpsonZeiKbn(10,    3,  1,   2,  0,   "01"),     // 課税売上（第１種事業）３％
		new CEpsonZeiKbn(10,    3,  2,   2,  0,   "01"),     // 課税売上（第２種事業）３％
		new CEpsonZeiKbn(10,    3,  3,   2,  0,   "01"),     // 課税売上（第３種事業）３％
		new CEpsonZeiKbn(10,    3,  4,   2,  0,   "01"),     // 課税売上（第４種事業）３％
		new CEpsonZeiKbn(10,    3,  5,   2,  0,   "01"),     // 課税売上（第５種事業）３％
		new CEpsonZeiKbn(10,    3,  6,   2,  0,   "01"),     // 課税売上（第６種事業）３％
		new CEpsonZeiKbn(10,    3,  0,   3,  0,   "01"),     // 課税仕入（共通個別）３％
		new CEpsonZeiKbn(10,    3,  1,   3,  0,   "01"),     // 課税売上（第１種事業）３％
		new CEpsonZeiKbn(10,    3,  2,   3,  0,   "01"),     // 課税売上（第２種事業）３％
		new CEpsonZeiKbn(10,    3,  3,   3,  0,   "01"),     // 課税売上（第３種事業）３％
		new CEpsonZeiKbn(10,    3,  4,   3,  0,   "01"),     // 課税売上（第４種事業）３％
		new CEpsonZeiKbn(10,    3,  5,   3,  0,   "01"),     // 課税売上（第５種事業）３％
		new CEpsonZeiKbn(10,    3,  6,   3,  0,   "01"),     // 課税売上（第６種事業）３％
		new CEpsonZeiKbn(11,    3,  0,   1,  0,   "12"),     // 課税売上（通常）３％
		new CEpsonZeiKbn(11,    3,  1,   1,  0,   "12"),     // 課税売上（第１種事業）３％
		new CEpsonZeiKbn(11,    3,  2,   1,  0,   "12"),     // 課税売上（第２種事業）３％
		new CEpsonZeiKbn(11,    3,  3,   1,  0,   "12"),     // 課税売上（第３種事業）３％
		new CEpsonZeiKbn(11,    3,  4,   1,  0,   "12"),     // 課税売上（第４種事業）３％
		new CEpsonZeiKbn(11,    3,  5,   1,  0,   "12"),     // 課税売上（第５種事業）３％
		new CEpsonZeiKbn(11,    3,  6,   1,  0,   "12"),     // 課税売上（第６種事業）３％
		new CEpsonZeiKbn(11,    3,  0,   2,  0,   "11"),     // 課税仕入（通常）３％
		new CEpsonZeiKbn(11,    3,  1,   2,  0,   "11"),     // 課税売上（第１種事業）３％
		new CEpsonZeiKbn(11,    3,  2,   2,  0,   "11"),     // 課税売上（第２種事業）３％
		new CEpsonZeiKbn(11,    3,  3,   2,  0,   "11"),     // 課税売上（第３種事業）３％
		new CEpsonZeiKbn(11,    3,  4,   2,  0,   "11"),     // 課税売上（第４種事業）３％
		new CEpsonZeiKbn(11,    3,  5,   2,  0,   "11"),     // 課税売上（第５種事業）３％
		new CEpsonZeiKbn(11,    3,  6,   2,  0,   "11"),     // 課税売上（第６種事業）３％
		new CEpsonZeiKbn(11,    3,  0,   3,  0,   "11"),     // 課税仕入（共通個別）３％
		new CEpsonZeiKbn(11,    3,  1,   3,  0,   "11"),     // 課税売上（第１種事業）３％
		new CEpsonZeiKbn(11,    3,  2,   3,  0,   "11"),     // 課税売上（第２種事業）３％
		new CEpsonZeiKbn(11,    3,  3,   3,  0,   "11"),     // 課税売上（第３種事業）３％
		new CEpsonZeiKbn(11,    3,  4,   3,  0,   "11"),     // 課税売上（第４種事業）３％
		new CEpsonZeiKbn(11,    3,  5,   3,  0,   "11"),     // 課税売上（第５種事業）３％
		new CEpsonZeiKbn(11,    3,  6,   3,  0,   "11"),     // 課税売上（第６種事業）３％
		new CEpsonZeiKbn(13,    3,  0,   1,  0,   "27"),     // 課税売上（建物）３％
		new CEpsonZeiKbn(12,    3,  0,   1,  0,   "24"),     // 給与へ振替
		new CEpsonZeiKbn(50,    3,  0,  1,  0,   "32"),     // 課税対象外（経費）
		new CEpsonZeiKbn(60,    3,  0,  1,  0,   "42"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(70,    3,  0,  1,  0,   "52"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(50,    3,  0,  2,  0,   "31"),     // 課税対象外（経費）
		new CEpsonZeiKbn(60,    3,  0,  2,  0,   "41"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(70,    3,  0,  2,  0,   "51"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(50,    3,  0,  3,  0,   "31"),     // 課税対象外（経費）
		new CEpsonZeiKbn(60,    3,  0,  3,  0,   "41"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(70,    3,  0,  3,  0,   "51"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(51,    3,  0,  1,  0,   "36"),     // 課税対象外（経費）
		new CEpsonZeiKbn(61,    3,  0,  1,  0,   "46"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(71,    3,  0,  1,  0,   "56"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(51,    3,  0,  2,  0,   "35"),     // 課税対象外（経費）
		new CEpsonZeiKbn(61,    3,  0,  2,  0,   "45"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(71,    3,  0,  2,  0,   "55"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(51,    3,  0,  3,  0,   "35"),     // 課税対象外（経費）
		new CEpsonZeiKbn(61,    3,  0,  3,  0,   "45"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(71,    3,  0,  3,  0,   "55"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(52,    3,  0,  1,  0,   "74"),     // 課税対象外（経費）
		new CEpsonZeiKbn(62,    3,  0,  1,  0,   "75"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(72,    3,  0,  1,  0,   "76"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(52,    3,  0,  2,  0,   "71"),     // 課税対象外（経費）
		new CEpsonZeiKbn(62,    3,  0,  2,  0,   "72"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(72,    3,  0,  2,  0,   "73"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(52,    3,  0,  3,  1,   "71"),     // 課税対象外（経費）
		new CEpsonZeiKbn(62,    3,  0,  3,  1,   "72"),     // 課税対象外（給与費）
		new CEpsonZeiKbn(72,    3,  0,  3,  1,   "73"),     // 課税対象外（法人税）
		new CEpsonZeiKbn(10,    8,  0,  1,  0,   "02"),     // 課税売上（通常）軽８％
		new CEpsonZeiKbn(10,    8,  1,  1,  0,   "02"),     // 課税売上（第１種事業）軽８％
		new CEpsonZeiKbn(10,    8,  2,  1,  0,   "02"),     // 課税売上（第２種事業）軽８％
		new CEpsonZeiKbn(10,    8,  3,  1,  0,   "02"),     // 課税売上（第３種事業）軽８％
		new CEpsonZeiKbn(10,    8,  4,  1,  0,   "02"),     // 課税売上（第４種事業）軽８％
		new CEpsonZeiKbn(10,    8,  5,  1,  0,   "02"),     // 課税売上（第５種事業）軽８％
		new CEpsonZeiKbn(10,    8,  6,  1,  0,   "02"),     // 課税売上（第６種事業）軽８％
		new CEpsonZeiKbn(10,    8,  0,  2,  0,   "01"),     // 課税仕入（通常）軽８％
		new CEpsonZeiKbn(10,    8,  1,  2,  0,   "01"),     // 課税売上（第１種事業）軽８％
		new CEpsonZeiKbn(10,    8,  2,  2,  0,   "01"),     // 課税売上（第２種事業）軽８％
		new CEpsonZeiKbn(10,    8,  3,  2,  0,   "01"),     // 課税売上（第３種事業）軽８％
		new CEpsonZeiKbn(10,    8,  4,  2,  0,   "01"),     // 課税売上（第４種事業）軽８％
		new CEpsonZeiKbn(10,    8,  5,  2,  0,   "01"),     // 課税売上（第５種事業）軽８％
		new CEpsonZeiKbn(10,    8,  6,  2,  0,   "01"),     // 課税売上（第６種事業）軽８％
		new CEpsonZeiKbn(10,    8,  0,  3,  0,   "01"),     // 課税仕入（共通個別）軽８％
		new CEpsonZeiKbn(10,    8,  1,  3,  0,   "01"),     // 課税売上（第１種事業）軽８％
		new CEpsonZeiKbn(10,    8,  2,  3,  0,   "01"),     // 課税売上（第２種事業）軽８％
		new CEpsonZeiKbn(10,    8,  3,  3,  0,   "01"),     // 課税売上（第３種事業）軽８％
		new CEpsonZeiKbn(10,    8,  4,  3,  0,   "01"),     // 課税売上（第４種事業）軽８％
		new CEpsonZeiKbn(10,    8,  5,  3,  0,   "01"),     // 課税売上（第５種事業）軽８％
		new CEpsonZeiKbn(10,    8,  6,  3,  0,   "01"),     // 課税売上（第６種事業）軽８％
		new CEpsonZeiKbn(11,    8,  0,  1,  0,   "12"),     // 課税売上（通常）軽８％
		new CEpsonZeiKbn(11,    8,  1,  1,  0,   "12"),     // 課税売上（第１種事業）軽８％
		new CEpsonZeiKbn(11,    8,  2,  1,  0,   "12"),     // 課税売上（第２種事業）軽８％
		new CEpsonZeiKbn(11,    8,  3,  1,  0,   "12"),     // 課税売上（第３種事業）軽８％
		new CEpsonZeiKbn(11,    8,  4,  1,  0,   "12"),     // 課税売上（第４種事業）軽８％
		new CEpsonZeiKbn(11,    8,  5,  1,  0,   "12"),     // 課税売上（第５種事業）軽８％
		new CEpsonZeiKbn(11,    8,  6,  1,  0,   "12"),     // 課税売上（第６種事業）軽８％
		new CEpsonZeiKbn(11,    8,  0,  2,  0,   "11"),     // 課税仕入（通常）軽８％
		new CEpsonZeiKbn(11,    8,  1,  2,  0,   "11"),     // 課税売上（第１種事業）軽８％
		new CEpsonZeiKbn(11,    8,  2,  2,  0,   "11"),     // 課税売上（第２種事業）軽８％
		new CEpsonZeiKbn(11,    8,  3,  2,  0,   "11"),     // 課税売上（第３種事業）軽８％
		new CEpsonZeiKbn(11,    8,  4,  2,  0,   "11"),     // 課税売上（第４種事業）軽８％
		new CEpsonZeiKbn(11,    8,  5,  2,  0,   "11"),     // 課税売上（第５種事業）軽８％
		new CEpsonZeiKbn(11,    8,  6,  2,  0,   "11"),     // 課税売上（第６種事業）軽８％
		new CEpsonZeiKbn(11,    8,  0,  3,  0,   "11"),     // 課税仕入（共通個別）軽８％
		new CEpsonZeiKbn(11,    8,  1,  3,  0,   "11"),     // 課税売上（第１種事業）軽８％
		new CEpsonZeiKbn(11,    8,  2,  3,  0,   "11"),     // 課税売上（第２種事業）軽８％
		new CEpsonZeiKbn(11,    8,  3,  3,  0,   "11"),     // 課税売上（第３種事業）軽８％
		new CEpsonZeiKbn(11,    8,  4,  3,  0,   "11"),     // 課税売上（第４種事業）軽８％
		new CEpsonZeiKbn(11,    8,  5,  3,  0,   "11"),     // 課税売上（第５種事業）軽８％
		new CEpsonZeiKbn(11,    8,  6,  3,  0,   "11"),     // 課税売上（第６種事業）軽８％
		new CEpsonZeiKbn(13,    8,  0,  1,  0,   "27"),     // 課税売上（建物）軽８％
		new CEpsonZeiKbn(12,    8,  0,  1,  0,   "24"),     // 給与へ振替え
		new CEpsonZeiKbn(52,    8,  0,  3,  5,   "81"),     // 経過措置軽８％仕入（個別経過控除100）
		new CEpsonZeiKbn(62,    8,  0,  3,  5,   "81"),     // 経過措置軽８％仕入（個別経過控除100）
		new CEpsonZeiKbn(72,    8,  0,  3,  5,   "81"),     // 経過措置軽８％仕入（個別経過控除100）
		new CEpsonZeiKbn(52,    8,  0,  3,  6,   "34"),     // 経過措置軽８％仕入（個別経過控除80）
		new CEpsonZeiKbn(62,    8,  0,  3,  6,   "44"),     // 経過措置軽８％仕入（個別経過控除80）
		new CEpsonZeiKbn(72,    8,  0,  3,  6,   "54"),     // 経過措置軽８％仕入（個別経過控除80）
		new CEpsonZeiKbn(52,    8,  0,  3,  7,   "61"),     // 経過措置軽８％仕入（個別経過控除50）
		new CEpsonZeiKbn(62,    8,  0,  3,  7,   "62"),     // 経過措置軽８％仕入（個別経過控除50）
		new CEpsonZeiKbn(72,    8,  0,  3,  7,   "63"),     // 経過措置軽８％仕入（個別経過控除50）
		new CEpsonZeiKbn(53,    8,  0,  1,  0,   "91"),     // 経過措置８％売上（100）
		new CEpsonZeiKbn(63,    8,  0,  1,  0,   "93"),     // 経過措置８％売上（80）
		new CEpsonZeiKbn(73,    8,  0,  1,  0,   "95"),     // 経過措置８％売上（50）
		new CEpsonZeiKbn(55,    8,  0,  1,  0,   "92"),     // 経過措置８％売上（一括）
		new CEpsonZeiKbn(65,    8,  0,  1,  0,   "94"),     // 経過措置８％売上（80）
		new CEpsonZeiKbn(75,    8,  0,  1,  0,   "96"),     // 経過措置８％売上（50）
		new CEpsonZeiKbn(53,    8,  0,  2,  0,   "91"),     // 経過措置８％仕入（個別経過控除100）
		new CEpsonZeiKbn(63,    8,  0,  2,  0,   "93"),     // 経過措置８％仕入（個別経過控除80）
		new CEpsonZeiKbn(73,    8,  0,  2,  0,   "95"),     // 経過措置８％仕入（個別経過控除50）
		new CEpsonZeiKbn(55,    8,  0,  2,  0,   "92"),     // 経過措置８％仕入（一括）
		new CEpsonZeiKbn(65,    8,  0,  2,  0,   "94"),     // 経過措置８％仕入（80）
		new CEpsonZeiKbn(75,    8,  0,  2,  0,   "96")      // 経過措置８％仕入（50）
	};

	/**
	 * 開始
	 * ＠引数	なし
	 * ＠戻値	なし
	 * @throws  CAcException
	 */
    protected void writeFirstLine() throws CAcException {
		// Header names are written in array order. writeItem stays outside the try because it
		// throws no checked IOException here; only writeEOL does.
		for ( int i = 0; i < m_titles.length; ++i) 
			m_writer.writeItem( m_titles[i]);
		try
		{
			// Ends the header row so the first data row starts on its own line.
			m_writer.writeEOL();
		}
		catch( IOException e)
		{
			// The IOException from ending the line is turned into a CAcException tagged with this
			// method and class name, so callers handle a single exception type.
			throw CAcException.translateException(e, "writeFirstLine", "CEpsonDenWriter", null);
		}
	}

	/**
	 * Left empty on purpose: this layout has no trailer row.
	 */
	public void writeLastLine() throws CAcException
	{}

	/**
	 * NULL属性項目を変換
	 * ＠参引	writenum      変換個数
	 * ＠戻値	なし
	 * @throws  CAcException
	 */
    protected void writeNullItems( int writenum) throws CAcException
    {
        // Writes writenum empty items; a count of zero or less writes nothing. writeLine uses it
        // for the 期日 and 証番号 columns, which this layout leaves blank on every row.
        for (int i = 0; i < writenum; ++i)
        {
            // null is passed rather than a string, so m_writer decides how an empty item is
            // written.
            m_writer.writeItem(null);
        }
    }

	/**
	 * 行データ変換
	 * ＠参引	dpRec     　　伝票データ
	 * 			meisaiLine      　　明細データ
	 * 			lineIndex     ヘッダ情報行数
	 * ＠戻値	なし
	 * @throws  CAcException
	 */
    protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException
	{
	//--- 伝票日付・伝票番号 出力
    m_writer.writeItem( dpRec.DenDate.format( "YYYYMMDD"));
	// Voucher number as a plain decimal string. The date before it is formatted by the date
	// object's own format method with the pattern YYYYMMDD.
	m_writer.writeItem( Long.toString( dpRec.DenNo));

	//--- 借方部門・借方科目・借方補助・借方金額・借方消費税 出力
	writeLineShiwake( meisaiLine.Karikata);

	//--- 貸方部門・貸方科目・貸方補助・貸方金額・貸方消費税 出力
	writeLineShiwake( meisaiLine.Kashikata);

	//--- 行摘要 出力
	String	sTekiyo;
	// Both sides go to the inherited combineTekiyoString, so one description column serves the
	// whole line. The 96 is passed through unchanged.
	sTekiyo = this.combineTekiyoString( meisaiLine.Karikata, meisaiLine.Kashikata, 96);
	m_writer.writeItem( sTekiyo);
	//--- 期日・証番号 出力
	this.writeNullItems(2);

	}

		/**
		 * 仕訳行変換
		 * ＠参引	s               仕訳データ
		 * ＠戻値	なし
		 * @throws CAcException
		 */
		private void writeLineShiwake(CShiwake s) throws CAcException
	{
		// These stay 0 when the tax class is missing or its check flags leave a part out, and 0 is
		// then written for the rate and category columns.
		int		zeiritu = 0;
		int		gyosyu = 0;
		int		inout = 0;

		// A null side, or a side with no account, goes to the else branch. That branch still
		// writes 10 placeholder items, so the credit columns and the description do not shift.
		if( s != null && s.Kamoku != null)
		{
			//--- 部門
			m_writer.writeItem( s.Bumon == null ? "0" : s.Bumon.NumberKey);
			// A missing department writes code "0" with an empty name. This is the same pair the
			// placeholder branch uses, and sub-accounts below follow the same rule.
			m_writer.writeItem( s.Bumon == null ? null : s.Bumon.HyojiMeisho);
			//--- 科目
			m_writer.writeItem( s.Kamoku.NumberKey);
			// The account code and display name come straight from Kamoku, which the enclosing
			// test has already proved non-null.
			m_writer.writeItem( s.Kamoku.HyojiMeisho);
			//--- 補助科目
			m_writer.writeItem( s.Hojokamoku == null ? "0" : s.Hojokamoku.NumberKey);
			m_writer.writeItem( s.Hojokamoku == null ? null : s.Hojokamoku.HyojiMeisho);
			//--- 消費税種別・税率・業種・課非
			if( s.ZeiKbn != null)
			{
				CZeiKbnRec		z = s.ZeiKbn;
				// Each of the three parts below is read only when its bit is set in these flags.
				// For the rate, a Zeiritsu of 0.08 times 100 gives 8.0, which is truncated to 8.
				// getStringZeiKbn repeats the same derivation, so a change here must be mirrored
				// there.
				byte	zei_flg = z.getCheckFlags();

				// 2:税率 1:業種 4:区分
				if( ( zei_flg & CZeiKbnRec.CHK_RITSU) != 0)
					zeiritu = new Double( z.Zeiritsu.mul( 100L).doubleValue()).intValue();

				if( ( zei_flg & CZeiKbnRec.CHK_JIGYO) != 0)
				{
					gyosyu = z.getJigyoKbn();
					// The lookup table only has categories 0 to 6, so larger values are folded to
					// 0. The category column written for this side gets the same folded value.
					if( gyosyu > 6)
						gyosyu = 0;
				}
				// Unlike getStringZeiKbn, the raw getInoutKbn value is kept here without adding 1.
				// So the amount test inout == 1 corresponds to table 区分 2.
				if( ( zei_flg & CZeiKbnRec.CHK_INOUT) != 0)
					inout = z.getInoutKbn();
			}

			//--- 金額
			if( inout == 1)
				m_writer.writeItem( Long.toString( s.Kingaku + s.Shohizei));
			else
			{
				// Only Kingaku is written here. When the raw getInoutKbn is 1, the branch above
				// writes Kingaku plus Shohizei instead, e.g. 1000 and 80 give 1080.
				m_writer.writeItem( Long.toString( s.Kingaku));
			}

			//--- 消費税種別
			m_writer.writeItem( s.ZeiKbn == null ? null : getStringZeiKbn( s.ZeiKbn));

			//--- 税率 業種
			m_writer.writeItem( Integer.toString( zeiritu));
			// Together with the code and rate before it, these are the last of the 10 items for
			// this side. With a null ZeiKbn the code is empty and rate and category are "0". A tax
			// class missing from the table also leaves the code empty, because getStringZeiKbn
			// returns null.
			m_writer.writeItem( Integer.toString( gyosyu));
		}
		else
		{
			//--- 部門・科目・補助科目
			m_writer.writeItem( "0");
			// The placeholder pairs mirror the live branch: code "0" with an empty name for
			// department, account and sub-account.
			m_writer.writeItem( null);
			m_writer.writeItem( "0");
			m_writer.writeItem( null);
			m_writer.writeItem( "0");
			m_writer.writeItem( null);
			//--- 金額・消費税
			m_writer.writeItem( "0");
			//--- 消費税種別
			m_writer.writeItem( "0");
			// Tax code, rate and category are all "0" here. By contrast, a side that has an
			// account but no tax class writes an empty code.
			m_writer.writeItem( "0");
			m_writer.writeItem( "0");
		}
	}

	/**
	 * Builds the five-part key that EpsonZeiKbnArray uses and returns the code of the first
	 * matching row, or null. Rate, category and 区分 stay 0 unless their check flag is set; ZeiType
	 * and YunyuKbn are used as they are. Example: ZeiType 10, a flagged rate of 0.08, category 0,
	 * getInoutKbn 0 and YunyuKbn 0 give the key (10, 8, 0, 1, 0), whose first match returns "02".
	 */
	private String getStringZeiKbn( CZeiKbnRec prec)
	{
		int	ZeiKbn = prec.ZeiType;
		int	ZeiRitu = 0;
		int	Jigyo = 0;
		int	Inout = 0;
		int	Yunyu = prec.YunyuKbn;

		byte	zei_flg = prec.getCheckFlags();

		// 2:税率 1:業種 4:区分
		if( ( zei_flg & CZeiKbnRec.CHK_RITSU) != 0)
			ZeiRitu = new Double( prec.Zeiritsu.mul( 100L).doubleValue()).intValue();

		if( ( zei_flg & CZeiKbnRec.CHK_JIGYO) != 0)
		{
			Jigyo = prec.getJigyoKbn();
			if( Jigyo > 6)
				Jigyo = 0;
		}
		// Adding 1 keeps a flagged value of 0 apart from the unflagged default 0. A flagged 0
		// therefore matches rows whose 区分 is 1, while an unset flag matches rows whose 区分 is 0.
		if( ( zei_flg & CZeiKbnRec.CHK_INOUT) != 0)
			Inout = prec.getInoutKbn() + 1;

		// Linear scan in table order, up to one comparison per row for every side of every line.
		for( CEpsonZeiKbn zk : EpsonZeiKbnArray)
		{
			if( zk.Match( ZeiKbn, ZeiRitu, Jigyo, Inout, Yunyu))
				return zk.Name;
		}

		// The caller writes this null as an empty tax code item. For example, a flagged rate of
		// 0.10 gives 10, and no row has rate 10, so any such key ends here.
		return null;
	}

	   /**
	    * One row of EpsonZeiKbnArray: five integer key parts plus the code string returned on a
	    * match. As an inner class, each instance belongs to the enclosing writer.
	    */
	   private class CEpsonZeiKbn
	    {
	        public int Type = 0;
	        public int Ritsu = 0;
	        public int Jigyo = 0;
	        public int Inout = 0;
	        public int Yunyu = 0;
	        public String Name;

	        /**
	         * Arguments are stored in the same order as the table's columns, so the table rows
	         * read as key parts followed by the code.
	         */
	        public CEpsonZeiKbn(int type, int ritu, int jigyo, int inout, int yunyu, String name)
	        {
	            Type = type;
	            Ritsu = ritu;
	            Jigyo = jigyo;
	            Inout = inout;
	            Yunyu = yunyu;
	            Name = name;
	        }

	        public boolean Match(int type, int ritu, int jigyo, int inout, int yunyu)
	        {
	            // All five parts must be equal. There is no wildcard, so a 0 in a row matches only
	            // a key that also has 0 in that position.
	            return ((Type == type) && (Ritsu == ritu) && (Jigyo == jigyo) && (Inout == inout) && (Yunyu == yunyu));
	        }
	    }

}
