/*
 * Reads one CSV row per journal line, converts its tax fields into a tax category ID, and derives
 * the amount, pre-tax amount and consumption tax for each side. getLine copies the debit and
 * credit column groups into two CCnvShiwake objects as raw strings inside CZeiInfo. calcKingaku
 * then runs once per side: it parses and checks those strings, maps the rate code to a percentage,
 * and asks getZeikbnCode for the first matching row of one of two static CZeiTable arrays. The
 * public isNXPro flag is read on every calcKingaku call and picks both the rate mapping and the
 * table.
 */
package WelneVio.WelneVio.AcReader;

import WelneVio.WelneVio.CCnvDenReader;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenUtils;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CCsvReader;

/**
 * ACELINKデータリーダ
 */
public class CAceLinkReader extends CCnvDenReader {
	/**
	 * Read on each calcKingaku call rather than fixed at construction, so changing it later
	 * affects later calculations. When true, rate code 3 becomes 8% instead of 5%, and lookups use
	 * m_zeiTableNXPro, which also holds 8% rows and zero-rate rows for the no-sales/purchase case.
	 */
	public boolean isNXPro = false; // true = NXPro用の税区分テーブルと税率区分を使う

	// 標準の税区分テーブル
	// (売上仕入, 業種, 税込, 税コード, 税率, 外税, 税区分ID) 負の値は条件なし
	private static CZeiTable[] m_zeiTable = {new CZeiTable(0, -1, -1, -1, -1, -1, "0000"),
			new CZeiTable(2, -1, -1, 30, -1, -1, "0990"), new CZeiTable(2, -1, -1, 40, -1, -1, "0000"),
			new CZeiTable(1, -1, -1, 40, -1, -1, "0000"), new CZeiTable(1, 0, 1, 10, 5, -1, "0101"),
			new CZeiTable(1, 1, 1, 10, 5, -1, "1101"), new CZeiTable(1, 2, 1, 10, 5, -1, "2101"),
			new CZeiTable(1, 3, 1, 10, 5, -1, "3101"), new CZeiTable(1, 4, 1, 10, 5, -1, "4101"),
			new CZeiTable(1, 5, 1, 10, 5, -1, "5101"), new CZeiTable(1, 6, 1, 10, 5, -1, "6101"),
			new CZeiTable(1, 0, 0, 20, 5, 1, "0102"), new CZeiTable(1, 1, 0, 20, 5, 1, "1102"),
			new CZeiTable(1, 2, 0, 20, 5, 1, "2102"), new CZeiTable(1, 3, 0, 20, 5, 1, "3102"),
			new CZeiTable(1, 4, 0, 20, 5, 1, "4102"), new CZeiTable(1, 5, 0, 20, 5, 1, "5102"),
			new CZeiTable(1, 6, 0, 20, 5, 1, "6102"), new CZeiTable(1, 0, 0, 20, 5, 0, "0103"),
			new CZeiTable(1, 1, 0, 20, 5, 0, "1103"), new CZeiTable(1, 2, 0, 20, 5, 0, "2103"),
			new CZeiTable(1, 3, 0, 20, 5, 0, "3103"), new CZeiTable(1, 4, 0, 20, 5, 0, "4103"),
			new CZeiTable(1, 5, 0, 20, 5, 0, "5103"), new CZeiTable(1, 6, 0, 20, 5, 0, "6103"),
			new CZeiTable(1, 0, 1, 12, 5, -1, "0111"), new CZeiTable(1, 1, 1, 12, 5, -1, "1111"),
			new CZeiTable(1, 2, 1, 12, 5, -1, "2111"), new CZeiTable(1, 3, 1, 12, 5, -1, "3111"),
			new CZeiTable(1, 4, 1, 12, 5, -1, "4111"), new CZeiTable(1, 5, 1, 12, 5, -1, "5111"),
			new CZeiTable(1, 6, 1, 12, 5, -1, "6111"), new CZeiTable(1, 0, 0, 22, 5, 1, "0112"),
			new CZeiTable(1, 1, 0, 22, 5, 1, "1112"), new CZeiTable(1, 2, 0, 22, 5, 1, "2112"),
			new CZeiTable(1, 3, 0, 22, 5, 1, "3112"), new CZeiTable(1, 4, 0, 22, 5, 1, "4112"),
			new CZeiTable(1, 5, 0, 22, 5, 1, "5112"), new CZeiTable(1, 6, 0, 22, 5, 1, "6112"),
			new CZeiTable(1, 0, 0, 22, 5, 0, "0113"), new CZeiTable(1, 1, 0, 22, 5, 0, "1113"),
			new CZeiTable(1, 2, 0, 22, 5, 0, "2113"), new CZeiTable(1, 3, 0, 22, 5, 0, "3113"),
			new CZeiTable(1, 4, 0, 22, 5, 0, "4113"), new CZeiTable(1, 5, 0, 22, 5, 0, "5113"),
			new CZeiTable(1, 6, 0, 22, 5, 0, "6113"), new CZeiTable(1, -1, 1, 13, 5, -1, "0131"),
			new CZeiTable(1, -1, 1, 15, 5, -1, "0121"), new CZeiTable(1, -1, -1, 60, -1, -1, "0140"),
			new CZeiTable(1, -1, -1, 30, -1, -1, "0150"), new CZeiTable(1, -1, -1, 34, -1, -1, "0160"),
			new CZeiTable(1, 0, 1, 10, 3, -1, "0201"), new CZeiTable(1, 1, 1, 10, 3, -1, "1201"),
			new CZeiTable(1, 2, 1, 10, 3, -1, "2201"), new CZeiTable(1, 3, 1, 10, 3, -1, "3201"),
			new CZeiTable(1, 4, 1, 10, 3, -1, "4201"), new CZeiTable(1, 5, 1, 10, 3, -1, "5201"),
			new CZeiTable(1, 0, 0, 20, 3, 1, "0202"), new CZeiTable(1, 1, 0, 20, 3, 1, "1202"),
			new CZeiTable(1, 2, 0, 20, 3, 1, "2202"), new CZeiTable(1, 3, 0, 20, 3, 1, "3202"),
			new CZeiTable(1, 4, 0, 20, 3, 1, "4202"), new CZeiTable(1, 5, 0, 20, 3, 1, "5202"),
			new CZeiTable(1, 0, 0, 20, 3, 0, "0203"), new CZeiTable(1, 1, 0, 20, 3, 0, "1203"),
			new CZeiTable(1, 2, 0, 20, 3, 0, "2203"), new CZeiTable(1, 3, 0, 20, 3, 0, "3203"),
			new CZeiTable(1, 4, 0, 20, 3, 0, "4203"), new CZeiTable(1, 5, 0, 20, 3, 0, "5203"),
			new CZeiTable(1, 0, 1, 12, 3, -1, "0211"), new CZeiTable(1, 1, 1, 12, 3, -1, "1211"),
			new CZeiTable(1, 2, 1, 12, 3, -1, "2211"), new CZeiTable(1, 3, 1, 12, 3, -1, "3211"),
			new CZeiTable(1, 4, 1, 12, 3, -1, "4211"), new CZeiTable(1, 5, 1, 12, 3, -1, "5211"),
			new CZeiTable(1, 0, 0, 22, 3, 1, "0212"), new CZeiTable(1, 1, 0, 22, 3, 1, "1212"),
			new CZeiTable(1, 2, 0, 22, 3, 1, "2212"), new CZeiTable(1, 3, 0, 22, 3, 1, "3212"),
			new CZeiTable(1, 4, 0, 22, 3, 1, "4212"), new CZeiTable(1, 5, 0, 22, 3, 1, "5212"),
			new CZeiTable(1, 0, 0, 22, 3, 0, "0213"), new CZeiTable(1, 1, 0, 22, 3, 0, "1213"),
			new CZeiTable(1, 2, 0, 22, 3, 0, "2213"), new CZeiTable(1, 3, 0, 22, 3, 0, "3213"),
			new CZeiTable(1, 4, 0, 22, 3, 0, "4213"), new CZeiTable(1, 5, 0, 22, 3, 0, "5213"),
			new CZeiTable(1, -1, 1, 13, 3, -1, "0231"), new CZeiTable(1, -1, 1, 15, 3, -1, "0221"),
			new CZeiTable(2, -1, 1, 10, 5, -1, "0501"), new CZeiTable(2, -1, 1, 11, 5, -1, "1501"),
			new CZeiTable(2, -1, 1, 14, 5, -1, "2501"), new CZeiTable(2, -1, 0, 20, 5, 1, "0502"),
			new CZeiTable(2, -1, 0, 21, 5, 1, "1502"), new CZeiTable(2, -1, 0, 24, 5, 1, "2502"),
			new CZeiTable(2, -1, 0, 20, 5, 0, "0503"), new CZeiTable(2, -1, 0, 21, 5, 0, "1503"),
			new CZeiTable(2, -1, 0, 24, 5, 0, "2503"), new CZeiTable(2, -1, 1, 12, 5, -1, "0511"),
			new CZeiTable(2, -1, 0, 22, 5, 1, "0512"), new CZeiTable(2, -1, 0, 22, 5, 0, "0513"),
			new CZeiTable(2, -1, 1, 70, 5, -1, "0521"), new CZeiTable(2, -1, 1, 71, 5, -1, "1521"),
			new CZeiTable(2, -1, 1, 74, 5, -1, "2521"), new CZeiTable(2, -1, 0, 60, 5, 1, "0522"),
			new CZeiTable(2, -1, 0, 61, 5, 1, "1522"), new CZeiTable(2, -1, 0, 64, 5, 1, "2522"),
			new CZeiTable(2, -1, 0, 60, 5, 0, "0523"), new CZeiTable(2, -1, 0, 61, 5, 0, "1523"),
			new CZeiTable(2, -1, 0, 64, 5, 0, "2523"), new CZeiTable(2, -1, 1, 10, 3, -1, "0601"),
			new CZeiTable(2, -1, 1, 11, 3, -1, "1601"), new CZeiTable(2, -1, 1, 14, 3, -1, "2601"),
			new CZeiTable(2, -1, 0, 20, 3, 1, "0602"), new CZeiTable(2, -1, 0, 21, 3, 1, "1602"),
			new CZeiTable(2, -1, 0, 24, 3, 1, "2602"), new CZeiTable(2, -1, 0, 20, 3, 0, "0603"),
			new CZeiTable(2, -1, 0, 21, 3, 0, "1603"), new CZeiTable(2, -1, 0, 24, 3, 0, "2603"),
			new CZeiTable(2, -1, 1, 12, 3, -1, "0611"), new CZeiTable(2, -1, 0, 22, 3, 1, "0612"),
			new CZeiTable(2, -1, 0, 22, 3, 0, "0613"), new CZeiTable(2, -1, 1, 70, 3, -1, "0621"),
			new CZeiTable(2, -1, 1, 71, 3, -1, "1621"), new CZeiTable(2, -1, 1, 74, 3, -1, "2621"),
			new CZeiTable(2, -1, 0, 60, 3, 1, "0622"), new CZeiTable(2, -1, 0, 61, 3, 1, "1622"),
			new CZeiTable(2, -1, 0, 64, 3, 1, "2622"), new CZeiTable(2, -1, 0, 60, 3, 0, "0623"),
			new CZeiTable(2, -1, 0, 61, 3, 0, "1623"), new CZeiTable(2, -1, 0, 64, 3, 0, "2623")};

	// NXPro用の税区分テーブル
	private static CZeiTable[] m_zeiTableNXPro = {new CZeiTable(0, -1, -1, 40, -1, -1, "0000"),
			new CZeiTable(1, -1, -1, 40, -1, -1, "0001"), new CZeiTable(2, -1, -1, 40, -1, -1, "0002"),
			new CZeiTable(0, -1, -1, 0, -1, -1, "0171"), new CZeiTable(0, -1, -1, 0, -1, -1, "0172"),
			new CZeiTable(0, -1, -1, 0, -1, -1, "0173"), new CZeiTable(0, -1, -1, 0, -1, -1, "0174"),
			new CZeiTable(2, -1, -1, 30, -1, -1, "0990"), new CZeiTable(1, 0, 1, 10, 5, -1, "0101"),
			new CZeiTable(1, 1, 1, 10, 5, -1, "1101"), new CZeiTable(1, 2, 1, 10, 5, -1, "2101"),
			new CZeiTable(1, 3, 1, 10, 5, -1, "3101"), new CZeiTable(1, 4, 1, 10, 5, -1, "4101"),
			new CZeiTable(1, 5, 1, 10, 5, -1, "5101"), new CZeiTable(1, 6, 1, 10, 5, -1, "6101"),
			new CZeiTable(1, 0, 0, 20, 5, 1, "0102"), new CZeiTable(1, 1, 0, 20, 5, 1, "1102"),
			new CZeiTable(1, 2, 0, 20, 5, 1, "2102"), new CZeiTable(1, 3, 0, 20, 5, 1, "3102"),
			new CZeiTable(1, 4, 0, 20, 5, 1, "4102"), new CZeiTable(1, 5, 0, 20, 5, 1, "5102"),
			new CZeiTable(1, 6, 0, 20, 5, 1, "6102"), new CZeiTable(1, 0, 0, 20, 5, 0, "0103"),
			new CZeiTable(1, 1, 0, 20, 5, 0, "1103"), new CZeiTable(1, 2, 0, 20, 5, 0, "2103"),
			new CZeiTable(1, 3, 0, 20, 5, 0, "3103"), new CZeiTable(1, 4, 0, 20, 5, 0, "4103"),
			new CZeiTable(1, 5, 0, 20, 5, 0, "5103"), new CZeiTable(1, 6, 0, 20, 5, 0, "6103"),
			new CZeiTable(1, 0, 1, 12, 5, -1, "0111"), new CZeiTable(1, 1, 1, 12, 5, -1, "1111"),
			new CZeiTable(1, 2, 1, 12, 5, -1, "2111"), new CZeiTable(1, 3, 1, 12, 5, -1, "3111"),
			new CZeiTable(1, 4, 1, 12, 5, -1, "4111"), new CZeiTable(1, 5, 1, 12, 5, -1, "5111"),
			new CZeiTable(1, 6, 1, 12, 5, -1, "6111"), new CZeiTable(1, 0, 0, 22, 5, 1, "0112"),
			new CZeiTable(1, 1, 0, 22, 5, 1, "1112"), new CZeiTable(1, 2, 0, 22, 5, 1, "2112"),
			new CZeiTable(1, 3, 0, 22, 5, 1, "3112"), new CZeiTable(1, 4, 0, 22, 5, 1, "4112"),
			new CZeiTable(1, 5, 0, 22, 5, 1, "5112"), new CZeiTable(1, 6, 0, 22, 5, 1, "6112"),
			new CZeiTable(1, 0, 0, 22, 5, 0, "0113"), new CZeiTable(1, 1, 0, 22, 5, 0, "1113"),
			new CZeiTable(1, 2, 0, 22, 5, 0, "2113"), new CZeiTable(1, 3, 0, 22, 5, 0, "3113"),
			new CZeiTable(1, 4, 0, 22, 5, 0, "4113"), new CZeiTable(1, 5, 0, 22, 5, 0, "5113"),
			new CZeiTable(1, 6, 0, 22, 5, 0, "6113"), new CZeiTable(1, -1, 1, 15, 5, -1, "0121"),
			new CZeiTable(1, -1, 1, 13, 5, -1, "0131"), new CZeiTable(1, -1, -1, 60, -1, -1, "0140"),
			new CZeiTable(1, -1, -1, 30, -1, -1, "0150"), new CZeiTable(1, -1, -1, 34, -1, -1, "0160"),
			new CZeiTable(2, -1, 1, 10, 5, -1, "0501"), new CZeiTable(2, -1, 1, 11, 5, -1, "1501"),
			new CZeiTable(2, -1, 1, 14, 5, -1, "2501"), new CZeiTable(2, -1, 0, 20, 5, 1, "0502"),
			new CZeiTable(2, -1, 0, 21, 5, 1, "1502"), new CZeiTable(2, -1, 0, 24, 5, 1, "2502"),
			new CZeiTable(2, -1, 0, 20, 5, 0, "0503"), new CZeiTable(2, -1, 0, 21, 5, 0, "1503"),
			new CZeiTable(2, -1, 0, 24, 5, 0, "2503"), new CZeiTable(2, -1, 1, 12, 5, -1, "0511"),
			new CZeiTable(2, -1, 1, 11, 5, -1, "1511"), new CZeiTable(2, -1, 1, 14, 5, -1, "2511"),
			new CZeiTable(2, -1, 0, 22, 5, 1, "0512"), new CZeiTable(2, -1, 0, 21, 5, 1, "1512"),
			new CZeiTable(2, -1, 0, 24, 5, 1, "2512"), new CZeiTable(2, -1, 0, 22, 5, 0, "0513"),
			new CZeiTable(2, -1, 0, 21, 5, 0, "1513"), new CZeiTable(2, -1, 0, 24, 5, 0, "2513"),
			new CZeiTable(2, -1, 1, 70, 5, -1, "0521"), new CZeiTable(2, -1, 1, 71, 5, -1, "1521"),
			new CZeiTable(2, -1, 1, 74, 5, -1, "2521"), new CZeiTable(2, -1, 0, 60, 5, 1, "0522"),
			new CZeiTable(2, -1, 0, 61, 5, 1, "1522"), new CZeiTable(2, -1, 0, 64, 5, 1, "2522"),
			new CZeiTable(2, -1, 0, 60, 5, 0, "0523"), new CZeiTable(2, -1, 0, 61, 5, 0, "1523"),
			new CZeiTable(2, -1, 0, 64, 5, 0, "2523"), new CZeiTable(2, -1, 1, 10, 8, -1, "0701"),
			new CZeiTable(2, -1, 1, 11, 8, -1, "1701"), new CZeiTable(2, -1, 1, 14, 8, -1, "2701"),
			new CZeiTable(2, -1, 0, 20, 8, 1, "0702"), new CZeiTable(2, -1, 0, 21, 8, 1, "1702"),
			new CZeiTable(2, -1, 0, 24, 8, 1, "2702"), new CZeiTable(2, -1, 0, 20, 8, 0, "0703"),
			new CZeiTable(2, -1, 0, 21, 8, 0, "1703"), new CZeiTable(2, -1, 0, 24, 8, 0, "2703"),
			new CZeiTable(2, -1, 1, 12, 8, -1, "0711"), new CZeiTable(2, -1, 1, 11, 8, -1, "1711"),
			new CZeiTable(2, -1, 1, 14, 8, -1, "2711"), new CZeiTable(2, -1, 0, 22, 8, 1, "0712"),
			new CZeiTable(2, -1, 0, 21, 8, 1, "1712"), new CZeiTable(2, -1, 0, 24, 8, 1, "2712"),
			new CZeiTable(2, -1, 0, 22, 8, 0, "0713"), new CZeiTable(2, -1, 0, 21, 8, 0, "1713"),
			new CZeiTable(2, -1, 0, 24, 8, 0, "2713"), new CZeiTable(2, -1, 0, 70, 8, -1, "0723"),
			new CZeiTable(2, -1, 0, 71, 8, -1, "1723"), new CZeiTable(2, -1, 0, 64, 8, 1, "2723"),
			new CZeiTable(0, -1, -1, 99, -1, -1, "0999"), new CZeiTable(1, 0, 1, 10, 3, -1, "0201"),
			new CZeiTable(1, 1, 1, 10, 3, -1, "1201"), new CZeiTable(1, 2, 1, 10, 3, -1, "2201"),
			new CZeiTable(1, 3, 1, 10, 3, -1, "3201"), new CZeiTable(1, 4, 1, 10, 3, -1, "4201"),
			new CZeiTable(1, 5, 1, 10, 3, -1, "5201"), new CZeiTable(1, 0, 0, 20, 3, 1, "0202"),
			new CZeiTable(1, 1, 0, 20, 3, 1, "1202"), new CZeiTable(1, 2, 0, 20, 3, 1, "2202"),
			new CZeiTable(1, 3, 0, 20, 3, 1, "3202"), new CZeiTable(1, 4, 0, 20, 3, 1, "4202"),
			new CZeiTable(1, 5, 0, 20, 3, 1, "5202"), new CZeiTable(1, 0, 0, 20, 3, 0, "0203"),
			new CZeiTable(1, 1, 0, 20, 3, 0, "1203"), new CZeiTable(1, 2, 0, 20, 3, 0, "2203"),
			new CZeiTable(1, 3, 0, 20, 3, 0, "3203"), new CZeiTable(1, 4, 0, 20, 3, 0, "4203"),
			new CZeiTable(1, 5, 0, 20, 3, 0, "5203"), new CZeiTable(1, 0, 1, 12, 3, -1, "0211"),
			new CZeiTable(1, 1, 1, 12, 3, -1, "1211"), new CZeiTable(1, 2, 1, 12, 3, -1, "2211"),
			new CZeiTable(1, 3, 1, 12, 3, -1, "3211"), new CZeiTable(1, 4, 1, 12, 3, -1, "4211"),
			new CZeiTable(1, 5, 1, 12, 3, -1, "5211"), new CZeiTable(1, 0, 0, 22, 3, 1, "0212"),
			new CZeiTable(1, 1, 0, 22, 3, 1, "1212"), new CZeiTable(1, 2, 0, 22, 3, 1, "2212"),
			new CZeiTable(1, 3, 0, 22, 3, 1, "3212"), new CZeiTable(1, 4, 0, 22, 3, 1, "4212"),
			new CZeiTable(1, 5, 0, 22, 3, 1, "5212"), new CZeiTable(1, 0, 0, 22, 3, 0, "0213"),
			new CZeiTable(1, 1, 0, 22, 3, 0, "1213"), new CZeiTable(1, 2, 0, 22, 3, 0, "2213"),
			new CZeiTable(1, 3, 0, 22, 3, 0, "3213"), new CZeiTable(1, 4, 0, 22, 3, 0, "4213"),
			new CZeiTable(1, 5, 0, 22, 3, 0, "5213"), new CZeiTable(1, -1, 1, 15, 3, -1, "0221"),
			new CZeiTable(1, -1, 1, 13, 3, -1, "0231"), new CZeiTable(2, -1, 1, 10, 3, -1, "0601"),
			new CZeiTable(2, -1, 1, 11, 3, -1, "1601"), new CZeiTable(2, -1, 1, 14, 3, -1, "2601"),
			new CZeiTable(2, -1, 0, 20, 3, 1, "0602"), new CZeiTable(2, -1, 0, 21, 3, 1, "1602"),
			new CZeiTable(2, -1, 0, 24, 3, 1, "2602"), new CZeiTable(2, -1, 0, 20, 3, 0, "0603"),
			new CZeiTable(2, -1, 0, 21, 3, 0, "1603"), new CZeiTable(2, -1, 0, 24, 3, 0, "2603"),
			new CZeiTable(2, -1, 1, 12, 3, -1, "0611"), new CZeiTable(2, -1, 1, 11, 3, -1, "1611"),
			new CZeiTable(2, -1, 1, 14, 3, -1, "2611"), new CZeiTable(2, -1, 0, 22, 3, 1, "0612"),
			new CZeiTable(2, -1, 0, 21, 3, 1, "1612"), new CZeiTable(2, -1, 0, 24, 3, 1, "2612"),
			new CZeiTable(2, -1, 0, 22, 3, 0, "0613"), new CZeiTable(2, -1, 0, 21, 3, 0, "1613"),
			new CZeiTable(2, -1, 0, 24, 3, 0, "2613"), new CZeiTable(2, -1, 1, 70, 3, -1, "0621"),
			new CZeiTable(2, -1, 1, 71, 3, -1, "1621"), new CZeiTable(2, -1, 1, 74, 3, -1, "2621"),
			new CZeiTable(2, -1, 0, 60, 3, 1, "0622"), new CZeiTable(2, -1, 0, 61, 3, 1, "1622"),
			new CZeiTable(2, -1, 0, 64, 3, 1, "2622"), new CZeiTable(2, -1, 0, 60, 3, 0, "0623"),
			new CZeiTable(2, -1, 0, 61, 3, 0, "1623"), new CZeiTable(2, -1, 0, 64, 3, 0, "2623"),
			new CZeiTable(1, 0, 1, 10, 8, -1, "0301"), new CZeiTable(1, 1, 1, 10, 8, -1, "1301"),
			new CZeiTable(1, 2, 1, 10, 8, -1, "2301"), new CZeiTable(1, 3, 1, 10, 8, -1, "3301"),
			new CZeiTable(1, 4, 1, 10, 8, -1, "4301"), new CZeiTable(1, 5, 1, 10, 8, -1, "5301"),
			new CZeiTable(1, 6, 1, 10, 8, -1, "6301"), new CZeiTable(1, 0, 0, 20, 8, 1, "0302"),
			new CZeiTable(1, 1, 0, 20, 8, 1, "1302"), new CZeiTable(1, 2, 0, 20, 8, 1, "2302"),
			new CZeiTable(1, 3, 0, 20, 8, 1, "3302"), new CZeiTable(1, 4, 0, 20, 8, 1, "4302"),
			new CZeiTable(1, 5, 0, 20, 8, 1, "5302"), new CZeiTable(1, 6, 0, 20, 8, 1, "6302"),
			new CZeiTable(1, 0, 0, 20, 8, 0, "0303"), new CZeiTable(1, 1, 0, 20, 8, 0, "1303"),
			new CZeiTable(1, 2, 0, 20, 8, 0, "2303"), new CZeiTable(1, 3, 0, 20, 8, 0, "3303"),
			new CZeiTable(1, 4, 0, 20, 8, 0, "4303"), new CZeiTable(1, 5, 0, 20, 8, 0, "5303"),
			new CZeiTable(1, 6, 0, 20, 8, 0, "6303"), new CZeiTable(1, 0, 1, 12, 8, -1, "0311"),
			new CZeiTable(1, 1, 1, 12, 8, -1, "1311"), new CZeiTable(1, 2, 1, 12, 8, -1, "2311"),
			new CZeiTable(1, 3, 1, 12, 8, -1, "3311"), new CZeiTable(1, 4, 1, 12, 8, -1, "4311"),
			new CZeiTable(1, 5, 1, 12, 8, -1, "5311"), new CZeiTable(1, 6, 1, 12, 8, -1, "6311"),
			new CZeiTable(1, 0, 0, 22, 8, 1, "0312"), new CZeiTable(1, 1, 0, 22, 8, 1, "1312"),
			new CZeiTable(1, 2, 0, 22, 8, 1, "2312"), new CZeiTable(1, 3, 0, 22, 8, 1, "3312"),
			new CZeiTable(1, 4, 0, 22, 8, 1, "4312"), new CZeiTable(1, 5, 0, 22, 8, 1, "5312"),
			new CZeiTable(1, 6, 0, 22, 8, 1, "6312"), new CZeiTable(1, 0, 0, 22, 8, 0, "0313"),
			new CZeiTable(1, 1, 0, 22, 8, 0, "1313"), new CZeiTable(1, 2, 0, 22, 8, 0, "2313"),
			new CZeiTable(1, 3, 0, 22, 8, 0, "3313"), new CZeiTable(1, 4, 0, 22, 8, 0, "4313"),
			new CZeiTable(1, 5, 0, 22, 8, 0, "5313"), new CZeiTable(1, 6, 0, 22, 8, 0, "6313"),
			new CZeiTable(1, -1, 1, 15, 8, -1, "0321"), new CZeiTable(1, -1, 1, 13, 8, -1, "0331")};


	/**
	 * コンストラクタ
	 */
	public CAceLinkReader(int denType) {
		// Leaves isNXPro at false, so the standard table and the 0/3/5 rate mapping apply.
		super(denType);
	}

	/**
	 * コンストラクタ
	 */
	public CAceLinkReader(int denType, boolean isNXPro) {
		super(denType);
		// Set after super so the flag holds the caller's choice from the start; no later call is
		// needed to select the table.
		this.isNXPro = isNXPro;
	}

	/**
	 * 指定行の伝票情報を readerから読み出してCnvDenLine
	 *
	 * @param reader CSV読み出しリーダー
	 * @return 伝票明細情報
	 */
	@Override
	public CCnvDenRec.CCnvDenLine getLine(CCsvReader reader) throws CAcException {

		// The row layout is fixed by index. Column 0 is the date and column 1 the slip number;
		// columns 3–13 are the debit side and 14–24 the credit side; column 25 is the description.
		// Column 2 is never read here.
		CCnvDenRec.CCnvDenLine line = new CCnvDenRec.CCnvDenLine();

		// 伝票の共通部分
		line.m_lineNo = getLineNo();
		line.m_denDate = reader.getItem(0);
		line.m_denNo = reader.getItem(1);

		// 金額行(借方)
		CCnvDenRec.CCnvDenLine.CCnvShiwake karikata = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

		// 仕訳コード群
		karikata.m_kamokuCD = reader.getItem(3);
		// Sub-account and department codes are copied as raw strings with no validation in this
		// method.
		karikata.m_hojoCD = reader.getItem(4);
		karikata.m_bumonCD = reader.getItem(5);

		// 金額
		CZeiInfo zeiinfo = new CZeiInfo();
		// All eight tax fields stay as unparsed strings. Range checks and number conversion happen
		// later in calcKingaku, so a bad value here only shows up as a format error during
		// calculation.
		zeiinfo.m_uriShiire = reader.getItem(6);
		zeiinfo.m_gyoshu = reader.getItem(7);
		zeiinfo.m_zeikomi = reader.getItem(8);
		zeiinfo.m_kingaku = reader.getItem(9);
		zeiinfo.m_zeigaku = reader.getItem(10);
		zeiinfo.m_zeiCode = reader.getItem(11);
		zeiinfo.m_ritsu = reader.getItem(12);
		zeiinfo.m_sotozei = reader.getItem(13);

		// calcKingaku later casts m_zeiInfo back to CZeiInfo, so the tax info must be attached
		// before the side is handed on.
		karikata.m_zeiInfo = zeiinfo;

		line.m_kari = karikata;

		// 金額行(貸方)
		CCnvDenRec.CCnvDenLine.CCnvShiwake kashigata = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

		// 仕訳コード群
		kashigata.m_kamokuCD = reader.getItem(14);
		kashigata.m_hojoCD = reader.getItem(15);
		kashigata.m_bumonCD = reader.getItem(16);

		// 金額
		zeiinfo = new CZeiInfo();
		// The credit tax fields use the same order as the debit ones, offset by 11 columns: 6→17,
		// 7→18, and so on up to 13→24.
		zeiinfo.m_uriShiire = reader.getItem(17);
		zeiinfo.m_gyoshu = reader.getItem(18);
		zeiinfo.m_zeikomi = reader.getItem(19);
		zeiinfo.m_kingaku = reader.getItem(20);
		zeiinfo.m_zeigaku = reader.getItem(21);
		zeiinfo.m_zeiCode = reader.getItem(22);
		zeiinfo.m_ritsu = reader.getItem(23);
		zeiinfo.m_sotozei = reader.getItem(24);

		// A new CZeiInfo was created above, so the two sides do not share one tax-info object.
		kashigata.m_zeiInfo = zeiinfo;

		line.m_kashi = kashigata;

		// 伝票の共通部分2
		line.m_kari.m_tekiyoText = reader.getItem(25);    // 摘要
		// Both sides get the same description text from the single column 25.
		line.m_kashi.m_tekiyoText = reader.getItem(25);   // 摘要

		return line;
	}

	/**
	 * 仕訳項目の金額計算を行います。
	 *
	 * @param hasZeikbn       true=税処理する
	 * @param sumZeigaku  未使用
	 * @param zeiMarume        端数処理
	 * @param shiwake          対象仕訳項目
	 * @param errHolder        エラー格納先
	 * @param lineNo           行番号
	 * @return True=エラー無し False=エラーあり
	 */
	@Override
	public boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume,
	                           CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder errHolder, int lineNo) {

		// Only the range checks below set this flag. A failed table lookup logs error 65586 but
		// leaves the flag false.
		boolean err = false;

		// Throws ClassCastException if m_zeiInfo was not set by this class's getLine, because
		// CZeiInfo is private to this reader.
		CZeiInfo zeiinfo = (CZeiInfo) shiwake.m_zeiInfo;
		long kingaku = CCnvDenUtils.stringToLong(zeiinfo.m_kingaku);

		// Without tax processing, the amount passes straight through as both total and pre-tax
		// amount, and no tax field other than the amount is read.
		if (hasZeikbn != true) {

			shiwake.Kingaku = kingaku;
			shiwake.ZeinukiKingaku = kingaku;
			shiwake.Shohizei = 0;
		} else {
			// 売上/仕入区分
			int uriShiire = CCnvDenUtils.stringToInt(zeiinfo.m_uriShiire);
			// Every table row has uriShiire 0, 1 or 2, and none has a wildcard for it. An
			// out-of-range value is logged here and then finds no row, which leads to the "0999"
			// fallback below.
			if (uriShiire < 0 || uriShiire > 2) {
				errHolder.addFormatError(lineNo, 131113, "消費税売上/仕入区分");
				err = true;
			}

			int gyoshu = CCnvDenUtils.stringToInt(zeiinfo.m_gyoshu);
			// 0 to 6 is accepted here, matching the gyoshu rows held in both tables.
			if (gyoshu < 0 || gyoshu > 6) {
				errHolder.addFormatError(lineNo, 131113, "業種コード");
				err = true;
			}

			// Validation does not stop processing: a bad value is logged and still passed into the
			// lookup, so one line can collect several format errors.
			int zeikomi = CCnvDenUtils.stringToInt(zeiinfo.m_zeikomi);
			if (zeikomi < 0 || zeikomi > 1) {
				errHolder.addFormatError(lineNo, 131113, "税込/税抜区分");
				err = true;
			}

			// The tax code has no range check here. Whether it is acceptable depends only on
			// whether some table row with that code, or with a wildcard code, matches.
			int zeicode = CCnvDenUtils.stringToInt(zeiinfo.m_zeiCode);

			// 税率区分を税率(%)に変換
			int ritsu = CCnvDenUtils.stringToInt(zeiinfo.m_ritsu);
			// Converts the rate code to the percentage stored in the tables. For example, code 3
			// becomes 8 here, so a row such as (1, 0, 1, 10, 8, -1, "0301") in the NXPro table can
			// match.
			if (isNXPro == true) {
				switch (ritsu) {
					case 0:
						ritsu = 0;
						break;    // use 0,3,5,8
					case 1:
						ritsu = 3;
						break;
					case 2:
						ritsu = 5;
						break;
					case 3:
						ritsu = 8;
						break;
					// On an unknown code, ritsu keeps its raw value. Only rows whose rate is -1
					// (no condition) can still match it.
					default:
						errHolder.addFormatError(lineNo, 131113, "消費税率区分");
						err = true;
						break;
				}
			} else {
				// In standard mode, codes 2 and 3 both map to 5%, because m_zeiTable holds only 3%
				// and 5% rows plus rate wildcards. Rate 0 can therefore match only rows with rate
				// -1, such as (1, -1, -1, 60, -1, -1, "0140").
				switch (ritsu) {
					case 0:
						ritsu = 0;
						break;    // use 0,3,5
					case 1:
						ritsu = 3;
						break;
					case 2:
						ritsu = 5;
						break;
					case 3:
						ritsu = 5;
						break;
					default:
						errHolder.addFormatError(lineNo, 131113, "消費税率区分");
						err = true;
						break;
				}
			}
			// Rows with sotozei 1 lead to the stated tax being used as Shohizei for tax-exclusive
			// amounts. Rows with -1 ignore this field, which is how tax-inclusive rows are
			// written.
			int sotozei = CCnvDenUtils.stringToInt(zeiinfo.m_sotozei);
			if (sotozei < 0 || sotozei > 1) {
				errHolder.addFormatError(lineNo, 131113, "外税同時入力区分");
				err = true;
			}

			// ACELINKの税情報を税区分コードに変換します
			shiwake.m_zeikbn = getZeikbnCode(uriShiire, gyoshu, zeikomi, zeicode, ritsu, sotozei, isNXPro);
			// If no row matches, the line gets category "0999" and error 65586, and its amount
			// passes through untaxed. This is the same result as the no-tax branch, except that an
			// error is recorded.
			if (shiwake.m_zeikbn == null) {
				// 該当なし
				shiwake.m_zeikbn = "0999";

				errHolder.addFormatError(lineNo, 65586, null);
				shiwake.Kingaku = kingaku;
				shiwake.ZeinukiKingaku = kingaku;
				shiwake.Shohizei = 0;

			} else {
				// The stated tax column is parsed only once a category has been found, and it is
				// used only for tax-exclusive lines entered with separate tax.
				long zeigaku = CCnvDenUtils.stringToLong(zeiinfo.m_zeigaku);

				// With no sales or purchase, the tax fields do not change the amounts, even when a
				// category such as "0000" or "0171" was found.
				if (uriShiire == 0) {
					// 売上・仕入なし
					shiwake.Kingaku = kingaku;
					shiwake.ZeinukiKingaku = kingaku;
					shiwake.Shohizei = 0;

				} else if (zeikomi == 0) {
					// 税抜きの時
					shiwake.Kingaku = kingaku;
					shiwake.ZeinukiKingaku = kingaku;

					// For tax-exclusive lines, the stated tax is taken as given and never
					// recalculated from the rate. Without separate tax, Shohizei stays 0 even
					// though the rate is known.
					if (sotozei == 1) {
						// 外税の時
						shiwake.Shohizei = zeigaku;
					} else {
						shiwake.Shohizei = 0;
					}

				} else {
					// 税込の時
					shiwake.Kingaku = kingaku;
					// Dividing by 100.0 keeps the rate fractional: with integer division, 8/100
					// would be 0 and no tax would be extracted. For example, 1080 at NXPro code 3
					// passes 0.08, and the rounding mode from zeiMarume is applied by calcUchizei.
					shiwake.Shohizei = CCnvDenUtils.calcUchizei(kingaku, ritsu / 100.0, zeiMarume);
					// The pre-tax amount is the remainder after the extracted tax. If calcUchizei
					// returns 80 for 1080, ZeinukiKingaku becomes 1000, so Kingaku equals
					// ZeinukiKingaku plus Shohizei.
					shiwake.ZeinukiKingaku = kingaku - shiwake.Shohizei;
				}
			}
		}
		// Returns true only when no range or rate-code error was added during this call.
		return (err == false);
	}

	/**
	 * 税区分コードを取得する（ACELINKの）
	 *
	 * @param uriShiire 消費税 売上 ・ 仕入
	 * @param gyoshu    業種
	 * @param zeikomi   税込 税抜
	 * @param zeiCode   消費税コード
	 * @param ritsu     税率
	 * @param sotozei   外税同時入力
	 * @return 非該当の場合は null / 該当する場合は税区分ID
	 */
	private static String getZeikbnCode(int uriShiire, int gyoshu, int zeikomi,
	                                    int zeiCode, int ritsu, int sotozei, boolean isNXPro) {
		// The same flag that chose the rate mapping in calcKingaku must be passed here. Otherwise
		// an 8% rate would be searched for in the table that has no 8% rows.
		CZeiTable[] zeiTabel = (isNXPro == true) ? m_zeiTableNXPro : m_zeiTable;

		int len = zeiTabel.length;
		// The scan is linear and the first match wins, so row order decides between overlapping
		// rows. For example, in m_zeiTable the input (1, 2, 1, 10, 5, 0) fails rows 0000 through
		// 1101 and returns "2101". Identical conditions placed later in the table are never
		// reached.
		for (int i = 0; i < len; i++) {
			if (zeiTabel[i].isMatch(uriShiire, gyoshu, zeikomi, zeiCode, ritsu, sotozei) == true) {
				return zeiTabel[i].m_zeikbnID;
			}
		}

		// Null is the only no-match signal; calcKingaku turns it into "0999".
		return null;
	}


	/**
	 * 税区分情報
	 */
	private static class CZeiInfo {
		/**
		 * Holds one side's tax columns exactly as read from the CSV, with no trimming or parsing.
		 * It lives only between getLine and calcKingaku.
		 */
		String m_uriShiire;
		String m_gyoshu;
		String m_zeikomi;
		String m_kingaku;
		String m_zeigaku;
		String m_zeiCode;
		String m_ritsu;
		String m_sotozei;
	}

	/**
	 * 税区分情報テーブル
	 */
	private static class CZeiTable {
		/**
		 * One lookup row. Each int is a condition compared for exact equality, and a negative
		 * value means the field is not checked. m_zeikbnID is the result returned on a match.
		 */
		private int m_uriShiire;
		private int m_gyoshu;
		private int m_zeikomi;
		private int m_zeiCode;
		private int m_ritsu;
		private int m_sotozei;
		private String m_zeikbnID;

		/**
		 * コンストラクタ
		 */
		CZeiTable(int uriShiire, int gyoshu, int zeikomi, int zeiCode,
		          int ritsu, int sotozei, String zeikbnID) {
			m_uriShiire = uriShiire;
			m_gyoshu = gyoshu;
			m_zeikomi = zeikomi;
			m_zeiCode = zeiCode;
			m_ritsu = ritsu;
			m_sotozei = sotozei;
			m_zeikbnID = zeikbnID;
		}

		/**
		 * マッチング（負の値の項目は条件としない）
		 */
		boolean isMatch(int uriShiire, int gyoshu, int zeikomi,
		                int zeiCode, int ritsu, int sotozei) {
			// Each check is skipped when the row's own value is negative, so a row such as (2, -1,
			// -1, 30, -1, -1, "0990") matches any purchase line with tax code 30, whatever its
			// industry, tax-inclusive flag, rate or separate-tax flag. The input values are never
			// treated as wildcards, only the row's.
			if (m_uriShiire >= 0 && m_uriShiire != uriShiire) {
				return false;
			}
			if (m_gyoshu >= 0 && m_gyoshu != gyoshu) {
				return false;
			}
			if (m_zeikomi >= 0 && m_zeikomi != zeikomi) {
				return false;
			}
			if (m_zeiCode >= 0 && m_zeiCode != zeiCode) {
				return false;
			}
			if (m_ritsu >= 0 && m_ritsu != ritsu) {
				return false;
			}
			if (m_sotozei >= 0 && m_sotozei != sotozei) {
				return false;
			}

			// Reached only if every non-negative condition equals its input.
			return true;
		}

		@Override
		public String toString() {
			// Renders the six conditions as comma-separated labels in the order uriShiire, gyoshu,
			// zeikomi, zeiCode, ritsu, sotozei. The result ID is not included.
			StringBuffer buff = new StringBuffer();
			String str;

			// 消費税 売上 ・ 仕入 0,1,2
			switch (m_uriShiire) {
				case 0:
					str = "なし";
					break;
				case 1:
					str = "売上";
					break;
				case 2:
					str = "仕入";
					break;
				default:
					str = "?";
					break;
			}
			buff.append(str + ",");

			// 業種
			switch (m_gyoshu) {
				case -1:
					str = "-";
					break;
				case 0:
					str = "なし";
					break;
				default:
					// Industries 1–5 are labelled with their number.
					if (m_gyoshu >= 1 && m_gyoshu <= 5) {
						str = "事業" + m_gyoshu;
					}
					break;
			}
			buff.append(str + ",");

			// 税込・税抜
			switch (m_zeikomi) {
				case -1:
					str = "-";
					break;
				case 0:
					str = "税抜";
					break;
				case 1:
					str = "税込";
					break;
				default:
					str = "?";
					break;
			}
			buff.append(str + ",");

			// 消費税コード
			if (m_zeiCode == -1) {
				// Tax codes are printed as the plain number unless they are -1 or 0, which get the
				// "-" and "none" labels instead.
				str = "-";
			} else if (m_zeiCode == 0) {
				str = "なし";
			} else {
				str = Integer.toString(m_zeiCode);
			}
			buff.append(str + ",");

			// 税率
			switch (m_ritsu) {
				// Only -1, 0, 3 and 5 have labels. Any other stored rate prints as "?".
				case -1:
					str = "-";
					break;
				case 0:
					str = "なし";
					break;
				case 3:
					str = "３％";
					break;
				case 5:
					str = "５％";
					break;
				default:
					str = "?";
					break;
			}
			buff.append(str + ",");

			// 外税同時入力
			switch (m_sotozei) {
				case -1:
					str = "-";
					break;
				case 0:
					str = "なし";
					break;
				case 1:
					str = "あり";
					break;
				default:
					str = "?";
					break;
			}
			buff.append(str);

			// The text ends with the sotozei label, with no trailing comma.
			return buff.toString();
		}


	}


}
