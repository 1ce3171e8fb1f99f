/*
 * Turns slip records into delimited rows for an accounting import format: a header row of column
 * titles, then one row per slip line. writeLine emits the slip number, a 1-based line number and
 * the date (or a period code for closing slips), then a 12-column debit block and a 12-column
 * credit block from writeLineShiwake, and finally the description and fixed trailing columns. Each
 * side's tax-category code is found by matching a tuple of tax type, integer rate, business class,
 * inclusive/exclusive flag and import class against KaikeiKingZeiKbnArray. The accounting-method
 * column is derived separately by getKaikeiKingInoutkbn. The fiscal-year data in mAppInfo is read
 * only for closing slips. All output goes through the inherited m_writer.
 */
package WelneVio.WelneVio;

import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CDateRec;

import java.io.IOException;

//********************************************************************************
//*							CKaikeiKingDenWriter								 *
//			会計王用伝票変換ファイルライター
//********************************************************************************
public class CKaikeiKingDenWriter extends CCnvDenWriter
{
	//---------------------------------------------------------------
	//					メンバ変数
	//---------------------------------------------------------------
	private CAppInfo mAppInfo = null;

	//---------------------------------------------------------------
	//					定数
	//---------------------------------------------------------------
	private static String m_titles[] =
	{
			"伝票番号",
			"行番号",
			"伝票日付",
			"借方勘定科目コード",
			"借方勘定科目名称",
			"借方補助科目コード",
			"借方補助科目名称",
			"借方部門コード",
			"借方部門名称",
			"借方税区分",
			"借方事業分類",
			"借方経理処理方式",
			"借方消費税率",
			"借方金額",
			"借方消費税額",
			"貸方勘定科目コード",
			"貸方勘定科目名称",
			"貸方補助科目コード",
			"貸方補助科目名称",
			"貸方部門コード",
			"貸方部門名称",
			"貸方税区分",
			"貸方事業分類",
			"貸方経理処理方式",
			"貸方消費税率",
			"貸方金額",
			"貸方消費税額",
			"摘要",
			"補助摘要",
			"メモ",
			"付箋1",
			"付箋2",
	};

	//---------------------------------------------------------------
	//					内部クラス
	//---------------------------------------------------------------
	//会計王用課税区分クラス
	private class CKaikeiKingZeiKbn
	{
		/**
		 * Together, these five fields form the key that Match compares. A row of the table is
		 * selected only when all five equal the values that getStringZeiKbn derives from a
		 * CZeiKbnRec.
		 */
		public int Type = 0;		// 税区分種別
		public int Ritsu = 0;		// 消費税率(整数％)
		public int Jigyo = 0;		// 事業区分 0～6
		public int Inout = 0;		// 内税/外税区分 + 1 (未設定は0)
		public int Yunyu = 0;		// 輸入区分

		/**
		 * The code string written to the tax-category column when this row is the first match.
		 */
		public String Name;

		public CKaikeiKingZeiKbn( int type, int ritsu, int jigyo, int inout, int yunyu, String name )
		{
			Type = type;
			Ritsu = ritsu;
			Jigyo = jigyo;
			Inout = inout;
			Yunyu = yunyu;
			Name = name;
		}

		/**
		 * Requires exact equality on all five fields with no wildcards. A record whose rate or
		 * import class has no matching row therefore gets no code.
		 */
		public boolean Match( int type, int ritsu, int jigyo, int inout, int yunyu )
		{
			return Type == type && Ritsu == ritsu && Jigyo == jigyo && Inout == inout && Yunyu == yunyu;
		}

	}

	/**
	 * This table is searched linearly and the first match wins, so row order only matters if two
	 * rows share a key with different names. The repeated type-25 rows have identical keys and
	 * names, so only the first is ever returned. Rates are whole percents. The inout column uses
	 * the getInoutKbn()+1 encoding, with 0 meaning the flag was not set. A lookup key built from a
	 * type, rate or import class that no row lists yields null.
	 */
	private CKaikeiKingZeiKbn[] KaikeiKingZeiKbnArray =
	{
			// 税率なし
			new CKaikeiKingZeiKbn( 98, 0, 0, 0, 0, "0" ),
			new CKaikeiKingZeiKbn( 96, 0, 0, 0, 0, "0" ),
			new CKaikeiKingZeiKbn( 97, 0, 0, 0, 0, "0" ),
			new CKaikeiKingZeiKbn( 25, 0, 0, 0, 0, "0" ),
			new CKaikeiKingZeiKbn( 25, 0, 0, 0, 0, "0" ),
			new CKaikeiKingZeiKbn( 25, 0, 0, 0, 0, "0" ),
			new CKaikeiKingZeiKbn( 25, 0, 0, 0, 0, "0" ),
			new CKaikeiKingZeiKbn( 54, 0, 0, 0, 0, "24" ),

			// 税率5%
			new CKaikeiKingZeiKbn( 10, 5, 0, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 1, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 2, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 3, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 4, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 5, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 6, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 0, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 1, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 2, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 3, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 4, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 5, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 6, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 0, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 1, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 2, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 3, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 4, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 5, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 5, 6, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 11, 5, 0, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 1, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 2, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 3, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 4, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 5, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 6, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 0, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 1, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 2, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 3, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 4, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 5, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 6, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 0, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 1, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 2, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 3, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 4, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 5, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 5, 6, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 13, 5, 0, 1, 0, "42" ),
			new CKaikeiKingZeiKbn( 12, 5, 0, 1, 0, "41" ),
			new CKaikeiKingZeiKbn( 20, 0, 0, 0, 0, "14" ),
			new CKaikeiKingZeiKbn( 14, 0, 0, 0, 0, "13" ),
			new CKaikeiKingZeiKbn( 34, 0, 0, 0, 0, "30" ),
			new CKaikeiKingZeiKbn( 50, 5, 0, 1, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 5, 0, 1, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 5, 0, 1, 0, "22" ),
			new CKaikeiKingZeiKbn( 50, 5, 0, 2, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 5, 0, 2, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 5, 0, 2, 0, "22" ),
			new CKaikeiKingZeiKbn( 50, 5, 0, 3, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 5, 0, 3, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 5, 0, 3, 0, "22" ),
			new CKaikeiKingZeiKbn( 51, 5, 0, 1, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 5, 0, 1, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 5, 0, 1, 0, "26" ),
			new CKaikeiKingZeiKbn( 51, 5, 0, 2, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 5, 0, 2, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 5, 0, 2, 0, "26" ),
			new CKaikeiKingZeiKbn( 51, 5, 0, 3, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 5, 0, 3, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 5, 0, 3, 0, "26" ),
			new CKaikeiKingZeiKbn( 52, 5, 0, 1, 0, "51" ),
			new CKaikeiKingZeiKbn( 62, 5, 0, 1, 0, "53" ),
			new CKaikeiKingZeiKbn( 72, 5, 0, 1, 0, "52" ),
			new CKaikeiKingZeiKbn( 52, 5, 0, 2, 0, "51" ),
			new CKaikeiKingZeiKbn( 62, 5, 0, 2, 0, "53" ),
			new CKaikeiKingZeiKbn( 72, 5, 0, 2, 0, "52" ),
			new CKaikeiKingZeiKbn( 52, 5, 0, 3, 1, "51" ),
			new CKaikeiKingZeiKbn( 62, 5, 0, 3, 1, "53" ),
			new CKaikeiKingZeiKbn( 72, 5, 0, 3, 1, "52" ),

			// 税率8%
			new CKaikeiKingZeiKbn( 50, 8, 0, 1, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 8, 0, 1, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 8, 0, 1, 0, "22" ),
			new CKaikeiKingZeiKbn( 50, 8, 0, 2, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 8, 0, 2, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 8, 0, 2, 0, "22" ),
			new CKaikeiKingZeiKbn( 50, 8, 0, 3, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 8, 0, 3, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 8, 0, 3, 0, "22" ),
			new CKaikeiKingZeiKbn( 51, 8, 0, 1, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 8, 0, 1, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 8, 0, 1, 0, "26" ),
			new CKaikeiKingZeiKbn( 51, 8, 0, 2, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 8, 0, 2, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 8, 0, 2, 0, "26" ),
			new CKaikeiKingZeiKbn( 51, 8, 0, 3, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 8, 0, 3, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 8, 0, 3, 0, "26" ),
			new CKaikeiKingZeiKbn( 52, 8, 0, 3, 1, "51" ),
			new CKaikeiKingZeiKbn( 62, 8, 0, 3, 1, "53" ),
			new CKaikeiKingZeiKbn( 72, 8, 0, 3, 1, "52" ),

			new CKaikeiKingZeiKbn( 99, 0, 0, 0, 0, "99" ),

			// 税率3%
			new CKaikeiKingZeiKbn( 10, 3, 0, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 1, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 2, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 3, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 4, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 5, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 6, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 0, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 1, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 2, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 3, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 4, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 5, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 6, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 0, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 1, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 2, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 3, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 4, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 5, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 3, 6, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 11, 3, 0, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 1, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 2, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 3, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 4, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 5, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 6, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 0, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 1, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 2, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 3, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 4, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 5, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 6, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 0, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 1, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 2, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 3, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 4, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 5, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 3, 6, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 13, 3, 0, 1, 0, "42" ),
			new CKaikeiKingZeiKbn( 12, 3, 0, 1, 0, "41" ),
			new CKaikeiKingZeiKbn( 50, 3, 0, 1, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 3, 0, 1, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 3, 0, 1, 0, "22" ),
			new CKaikeiKingZeiKbn( 50, 3, 0, 2, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 3, 0, 2, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 3, 0, 2, 0, "22" ),
			new CKaikeiKingZeiKbn( 50, 3, 0, 3, 0, "21" ),
			new CKaikeiKingZeiKbn( 60, 3, 0, 3, 0, "23" ),
			new CKaikeiKingZeiKbn( 70, 3, 0, 3, 0, "22" ),
			new CKaikeiKingZeiKbn( 51, 3, 0, 1, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 3, 0, 1, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 3, 0, 1, 0, "26" ),
			new CKaikeiKingZeiKbn( 51, 3, 0, 2, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 3, 0, 2, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 3, 0, 2, 0, "26" ),
			new CKaikeiKingZeiKbn( 51, 3, 0, 3, 0, "25" ),
			new CKaikeiKingZeiKbn( 61, 3, 0, 3, 0, "27" ),
			new CKaikeiKingZeiKbn( 71, 3, 0, 3, 0, "26" ),
			new CKaikeiKingZeiKbn( 52, 3, 0, 1, 0, "51" ),
			new CKaikeiKingZeiKbn( 62, 3, 0, 1, 0, "53" ),
			new CKaikeiKingZeiKbn( 72, 3, 0, 1, 0, "52" ),
			new CKaikeiKingZeiKbn( 52, 3, 0, 2, 0, "51" ),
			new CKaikeiKingZeiKbn( 62, 3, 0, 2, 0, "53" ),
			new CKaikeiKingZeiKbn( 72, 3, 0, 2, 0, "52" ),
			new CKaikeiKingZeiKbn( 52, 3, 0, 3, 1, "51" ),
			new CKaikeiKingZeiKbn( 62, 3, 0, 3, 1, "53" ),
			new CKaikeiKingZeiKbn( 72, 3, 0, 3, 1, "52" ),

			// 税率8%
			new CKaikeiKingZeiKbn( 10, 8, 0, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 1, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 2, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 3, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 4, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 5, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 6, 1, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 0, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 1, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 2, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 3, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 4, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 5, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 6, 2, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 0, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 1, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 2, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 3, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 4, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 5, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 10, 8, 6, 3, 0, "11" ),
			new CKaikeiKingZeiKbn( 11, 8, 0, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 1, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 2, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 3, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 4, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 5, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 6, 1, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 0, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 1, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 2, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 3, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 4, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 5, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 6, 2, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 0, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 1, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 2, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 3, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 4, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 5, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 11, 8, 6, 3, 0, "15" ),
			new CKaikeiKingZeiKbn( 13, 8, 0, 1, 0, "42" ),
			new CKaikeiKingZeiKbn( 12, 8, 0, 1, 0, "41" ),
			new CKaikeiKingZeiKbn( 52, 8, 0, 3, 5, "51" ),
			new CKaikeiKingZeiKbn( 62, 8, 0, 3, 5, "53" ),
			new CKaikeiKingZeiKbn( 72, 8, 0, 3, 5, "52" ),
			new CKaikeiKingZeiKbn( 52, 8, 0, 3, 6, "61" ),
			new CKaikeiKingZeiKbn( 62, 8, 0, 3, 6, "63" ),
			new CKaikeiKingZeiKbn( 72, 8, 0, 3, 6, "62" ),
			new CKaikeiKingZeiKbn( 52, 8, 0, 3, 7, "68" ),
			new CKaikeiKingZeiKbn( 62, 8, 0, 3, 7, "68" ),
			new CKaikeiKingZeiKbn( 72, 8, 0, 3, 7, "68" ),

	};

	//---------------------------------------------------------------
	//					構築／消滅
	//---------------------------------------------------------------
	// コンストラクタ
	public CKaikeiKingDenWriter( CAppInfo ai )
	{
		// The base class is initialised first. The stored app info is dereferenced only on the
		// closing-slip path of writeLine, to find the fiscal-year start and end.
		super();
		mAppInfo = ai;
	}

	//---------------------------------------------------------------
	//					protected関数
	//---------------------------------------------------------------
	// 始めの項目名を生成・出力
	@Override
	protected void writeFirstLine() throws CAcException
	{
		// One item is emitted per title, giving 32 columns. That matches the 3 leading items, 2 ×
		// 12 side items and 5 trailing items that writeLine writes, so adding a column means
		// changing both places.
		for( int i = 0 ; i < m_titles.length; i++ ){
			m_writer.writeItem( m_titles[i] );
		}

		// Only writeEOL is wrapped here; its IOException is translated into CAcException so
		// callers handle a single exception type.
		try{
			m_writer.writeEOL();
		} catch( IOException ioe ){
			throw CAcException.translateException( ioe, "writeFirstLine", "CKaikeiKingDenWriter", null );
		}
	}

	// 終了時処理
	@Override
	public void writeLastLine() throws CAcException
	{
		// 何もしない。
	}

	/**
	 * Writes n empty columns, where n ≤ 0 writes nothing. writeLine uses it for the
	 * sub-description and memo columns, which this format leaves blank.
	 */
	protected void writeNullItems( int n ) throws CAcException
	{
		for( int i = 0; i < n; i++ ){
			m_writer.writeItem( (String)null );
		}
	}

	// 一行出力
	@Override
	protected void writeLine( CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount )
			throws CAcException
	{
		//伝票番号
		String DenNo = Long.toString( dpRec.DenNo );
		// The slip number is written as its plain decimal string, so the same slip number repeats
		// on every line of one slip.
		m_writer.writeItem( DenNo );

		//行番号
		int LineNo = lineIndex + 1;
		// lineIndex starts at 0, so the first line of a slip is numbered 1.
		m_writer.writeItem( LineNo );

		//伝票日付
		if( dpRec.isKessan ){
			// 決算の場合
			CDateRec kessan = dpRec.DenDate;
			// The fiscal-year start and end are looked up for the year that contains the closing
			// date, so the month spans below are measured inside that year.
			CDateRec kishu = mAppInfo.AcNendoInfo.getKishu( kessan );
			CDateRec kimatsu = mAppInfo.AcNendoInfo.getKimatsu( kessan );

			// 期首からの月数で判定
			short kishuSpan = (short)kishu.getMonthSpan( kimatsu );
			short kessanSpan = (short)kishu.getMonthSpan( kessan );
			if( kishuSpan == kessanSpan ){
				m_writer.writeItem( new Short( (short)13 ) );
			} else {
				// A closing date exactly 5 months from the year start, as getMonthSpan counts
				// them, writes period code 14. Any other closing date falls through to an ordinary
				// quoted date.
				if( kessanSpan == 5 ){
					m_writer.writeItem( new Short( (short)14 ) );
				}else{
					// YYYY/MM/DDの形式
					String DenDate = dpRec.DenDate.format( "YYYY/MM/DD" );
					m_writer.writeItem( addQuotation( DenDate ) );
				}
			}
		} else {
			// YYYY/MM/DDの形式
			String DenDate = dpRec.DenDate.format( "YYYY/MM/DD" );
			// Dates are quoted with single quotes, whereas the period codes 13 and 14 above are
			// written unquoted as numbers.
			m_writer.writeItem( addQuotation( DenDate ) );
		}

		//借方の項目を出力
		writeLineShiwake( meisaiLine.Karikata );

		//貸方の項目を出力
		writeLineShiwake( meisaiLine.Kashikata );


		// 摘要
		String Tekiyo = combineTekiyoString( meisaiLine.Karikata, meisaiLine.Kashikata, 30 );
		// The debit and credit descriptions are combined with 30 passed as the length argument,
		// and the result is wrapped in single quotes like the other text columns.
		m_writer.writeItem( addQuotation( Tekiyo ) );

		// 補助摘要・メモ
		writeNullItems( 2 );

		// 付箋1・付箋2
		m_writer.writeItem( "0" );
		m_writer.writeItem( "0" );
	} //writeLine()

	/**
	 * Each call writes exactly 12 items in the same order in both branches. writeLine calls it
	 * once for the debit side and once for the credit side, so the columns stay aligned with the
	 * header.
	 */
	private void writeLineShiwake( CShiwake shiwake ) throws CAcException
	{
		// A missing side, or a side without an account, still writes all 12 columns. It uses an
		// empty code, zero placeholders and accounting method "3", which is the same default the
		// populated branch uses when no inclusive/exclusive flag is set.
		if( shiwake == null || shiwake.Kamoku == null ) {
			//勘定科目コード
			m_writer.writeItem("");
			//勘定科目名称
			m_writer.writeItem((String)null);
			//補助科目コード
			m_writer.writeItem( 0 );
			//補助科目名
			m_writer.writeItem((String)null);
			//部門コード
			m_writer.writeItem("0");
			//部門名称
			m_writer.writeItem((String)null);
			//税区分
			m_writer.writeItem("0");
			//事業分類
			m_writer.writeItem("0");
			//経理処理方式
			m_writer.writeItem("3");
			//消費税率
			m_writer.writeItem("0");
			//金額
			m_writer.writeItem("0");
			//消費税額
			m_writer.writeItem("0");
		} else {
			//勘定科目コード
			m_writer.writeItem( shiwake.Kamoku.NumberKey );
			//勘定科目名称
			m_writer.writeItem( addQuotation( shiwake.Kamoku.HyojiMeisho ) );
			//補助科目コード
			// 4桁を超える場合は先頭4桁にする
			String      s = "";
			// A missing sub-account writes an empty code. A longer code keeps its first 4
			// characters, so "123456" becomes "1234", while codes of 4 or fewer characters pass
			// unchanged.
			if( shiwake.Hojokamoku != null )
				s = shiwake.Hojokamoku.NumberKey;
			int         l = s.length();
			if( l > 4 )
				s = s.substring( 0, 4 );

			m_writer.writeItem( s );

			//補助科目名
			m_writer.writeItem( shiwake.Hojokamoku == null ? null : addQuotation( shiwake.Hojokamoku.HyojiMeisho ) );
			//部門コード
			m_writer.writeItem( shiwake.Bumon == null ? "0" : shiwake.Bumon.NumberKey );
			//部門名
			m_writer.writeItem( shiwake.Bumon == null ? null : addQuotation( shiwake.Bumon.HyojiMeisho ) );

			//税区分
			m_writer.writeItem( shiwake.ZeiKbn == null ? null : getStringZeiKbn( shiwake.ZeiKbn ) );

			//事業分類 0～6
			int Jigyo = 0;
			// These defaults apply when ZeiKbn is null or a flag is unset: business class 0, rate
			// 0 and accounting method 3.
			int ritsu = 0;
			int inout = 3;
			if( shiwake.ZeiKbn != null ) {
				CZeiKbnRec zeikbn = shiwake.ZeiKbn;
				// Each value is read only when its bit is set in the check flags, so a record's
				// stored field is ignored if its flag says it does not apply.
				byte mask = zeikbn.getCheckFlags();

				//Jigyo (事業区分が有効)
				if( (mask & CZeiKbnRec.CHK_JIGYO) != 0 ) {
					Jigyo = zeikbn.getJigyoKbn();
					// Business classes outside 0–6 are written as 0, matching the range the tax
					// table uses.
					if( Jigyo > 6 )
						Jigyo = 0;
				}

				//ritsu (税率が有効)
				if( (mask & CZeiKbnRec.CHK_RITSU) != 0 ) {
					// The fractional rate is scaled to a percent and truncated toward zero, so
					// 0.08 becomes 8. This must run before the inout block, because
					// getKaikeiKingInoutkbn reads ritsu.
					ritsu = new Double( zeikbn.Zeiritsu.mul( 100L ).doubleValue() ).intValue();
				}
				//inout (内税/外税区分が有効)
				if( (mask & CZeiKbnRec.CHK_INOUT) != 0 ) {
					int ikbn = zeikbn.getInoutKbn();
					// The accounting method uses its own mapping rather than the +1 encoding used
					// for the table lookup. For example, an inclusive/exclusive value of 0 with an
					// 8% rate gives 1.
					inout = getKaikeiKingInoutkbn( ikbn, ritsu );
				}
			}
			m_writer.writeItem( Integer.toString( Jigyo ) );

			//経理処理方式
			m_writer.writeItem( new Integer( inout ) );

			//消費税率
			m_writer.writeItem( Integer.toString( ritsu ) );

			//金額・消費税額
			if( inout == 1 ) { //外税
				// For method 1, the tax-excluded amount is written next to the tax. Every other
				// method, including the defaults 3 and -1, writes the gross Kingaku. For example,
				// an exclusive line with Kingaku 1080 and Shohizei 80 writes ZeinukiKingaku and
				// 80.
				m_writer.writeItem( Long.toString( shiwake.ZeinukiKingaku ) );
				m_writer.writeItem( Long.valueOf( shiwake.Shohizei ) );
			} else {
				m_writer.writeItem( Long.toString( shiwake.Kingaku ) );
				m_writer.writeItem( Long.toString( shiwake.Shohizei ) );
			}
		}
	}

	//前後に'を付ける
	private String addQuotation( String s ){
		// Wraps any string in single quotes with no escaping, so a quote inside s is emitted as
		// is.
		return "'" + s + "'";
	}

	private String getStringZeiKbn( CZeiKbnRec zeirec )
	{
		// The tax type and import class are used raw, while rate, business class and
		// inclusive/exclusive default to 0 unless their flag bits are set. This mirrors how
		// writeLineShiwake gates the same fields.
		int type = zeirec.ZeiType;
		int ritsu = 0;
		int jigyo = 0;
		int inout = 0;
		int yunyu = zeirec.YunyuKbn;
		byte mask = zeirec.getCheckFlags();

		// 税率が有効
		if( (mask & CZeiKbnRec.CHK_RITSU) != 0 ) {
			// Truncated to a whole percent in the same way as writeLineShiwake, so both columns
			// agree, for example 0.05 giving 5.
			ritsu = new Double( zeirec.Zeiritsu.mul( 100L ).doubleValue() ).intValue();
		}
		// 事業区分が有効
		if( (mask & CZeiKbnRec.CHK_JIGYO) != 0 ) {
			jigyo = zeirec.getJigyoKbn();
			if( jigyo > 6 )
				jigyo = 0;
		}
		// 内税/外税区分が有効
		if( (mask & CZeiKbnRec.CHK_INOUT) != 0 ) {
			// Shifted by one so that 0 can mean "flag not set". For example, getInoutKbn() = 0
			// gives key 1, which lines up with the table's inout values 1–3.
			inout = zeirec.getInoutKbn() + 1;
		}

		// A linear scan where the first matching row's Name is returned. If nothing matches, the
		// method returns null, and the caller writes that null as the tax-category item.
		for( CKaikeiKingZeiKbn kkzk : KaikeiKingZeiKbnArray ){
			if( kkzk.Match( type, ritsu, jigyo, inout, yunyu ) ){
				return kkzk.Name;
			}
		}
		return null;
	}

	/**
	 * Maps the record's inclusive/exclusive value and the integer rate to the accounting-method
	 * column: 0 becomes 1 for a nonzero rate and 3 for rate 0, 1 becomes 0, 2 becomes 2, and any
	 * other value becomes -1.
	 */
	private int getKaikeiKingInoutkbn( int ikbn, int ritsu )
	{
		switch( ikbn ){
		// Value 0 depends on the rate, so a line with 0% rate is written with the same method 3
		// used for lines without tax data. Only method 1 switches writeLineShiwake to the
		// tax-excluded amount.
		case 0:
			if( ritsu == 0 ){
				return 3;
			}
			return 1;
		case 1: return 0;
		case 2: return 2;
		default: return -1;
		}
	}

}
