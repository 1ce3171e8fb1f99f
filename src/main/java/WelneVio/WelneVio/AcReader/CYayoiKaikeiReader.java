/*
 * Reads rows of a CSV journal file into CCnvDenLine records, then resolves each entry's
 * tax-category name to a tax-category record and splits the entry's amount into a net amount and
 * tax. getLine is called once per row. It assigns a running voucher number, maps the item 2 text
 * to m_KessanType, and fills the m_kari and m_kashi entries, keeping the raw tax name, amount and
 * tax in a CZeiInfo. calcKingaku is then called per entry. It picks one of two static name-to-ID
 * tables, looks the ID up in the zeikbn array passed at construction, reports unknown names and
 * flagged conversions to the error holder, and computes the amounts from the record's in/out kind.
 * The voucher counter and the cnvShiwake flag are instance state shared across these calls.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CZeiKbnRec;

import WelneVio.WelneVio.CCnvDenReader;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenUtils;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CRefArray;
import CmData.CSjis;

/**
 * Extends CCnvDenReader, which supplies getLineNo and m_SytemType. The voucher numbers that
 * getLine produces depend on every earlier call on the same instance, and the table used for a
 * lookup depends on the latest calcKingaku call.
 */
public class CYayoiKaikeiReader extends CCnvDenReader {
	/**
	 * Tax-category records keyed by ID strings such as the "0101" values in the tables. getZeikbn
	 * and the unknown-name fallback both look up here and cast the result to CZeiKbnRec.
	 */
	private CRefArray m_zeikbnArray;

	/** 旧税区分テーブル(m_zeiTable)を使う場合 true */
	private boolean cnvShiwake;

	/**
	 * One row of a name-to-ID table. m_zeiName is matched exactly against the trimmed tax name
	 * from the file, m_zeikbnID is the key into m_zeikbnArray, and m_needWarning makes getZeikbn
	 * report the conversion.
	 */
	private static class CZeiTable {
		private String m_zeiName;
		public String m_zeikbnID;
		public boolean m_needWarning;

		CZeiTable(String zeiName, String zeikbnID, boolean needWarning) {
			m_zeiName = zeiName;
			m_zeikbnID = zeikbnID;
			m_needWarning = needWarning;
		}

		/**
		 * Gives "name,id," with a trailing comma; m_needWarning is not included. Used by main.
		 */
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(m_zeiName + ",");
			sb.append(m_zeikbnID + ",");
			return sb.toString();
		}
	}

	/**
	 * Per-entry holder for the raw tax columns. getLine fills m_name (trimmed) and m_kingaku and
	 * m_zeigaku (untrimmed), and calcKingaku reads them back through the entry's m_zeiInfo.
	 */
	private static class CZeiInfo {
		String m_name;
		String m_zeiShubetsu;
		String m_gyoshu;
		String m_uchisoto;
		String m_kingaku;
		String m_zeigaku;
		String m_ritsu;
	}

	/**
	 * Used when cnvShiwake is true or the system type is not 6. It has no names ending in '%', so
	 * such names find no match here. Several names share one ID; for example, 課税売上内 and 課税売上込 both
	 * give "0101". The rows marked true, such as 課税売倒外 to "0102", add a warning whenever they are
	 * matched.
	 */
	private static CZeiTable[] m_zeiTable =
		new CZeiTable[] {
			new CZeiTable("対象外", "0000", false),
			new CZeiTable("課税売上内", "0101", false),
			new CZeiTable("課税売上外", "0102", false),
			new CZeiTable("課税売上別", "0103", false),
			new CZeiTable("課税売上込", "0101", false),

			new CZeiTable("課税売上内一", "1101", false),
			new CZeiTable("課税売上外一", "1102", false),
			new CZeiTable("課税売上別一", "1103", false),
			new CZeiTable("課税売上込一", "1101", false),

			new CZeiTable("課税売上内二", "2101", false),
			new CZeiTable("課税売上外二", "2102", false),
			new CZeiTable("課税売上別二", "2103", false),
			new CZeiTable("課税売上込二", "2101", false),

			new CZeiTable("課税売上内三", "3101", false),
			new CZeiTable("課税売上外三", "3102", false),
			new CZeiTable("課税売上別三", "3103", false),
			new CZeiTable("課税売上込三", "3101", false),

			new CZeiTable("課税売上内四", "4101", false),
			new CZeiTable("課税売上外四", "4102", false),
			new CZeiTable("課税売上別四", "4103", false),
			new CZeiTable("課税売上込四", "4101", false),

			new CZeiTable("課税売上内五", "5101", false),
			new CZeiTable("課税売上外五", "5102", false),
			new CZeiTable("課税売上別五", "5103", false),
			new CZeiTable("課税売上込五", "5101", false),

			new CZeiTable("課税売上内六", "6101", false),
			new CZeiTable("課税売上外六", "6102", false),
			new CZeiTable("課税売上別六", "6103", false),
			new CZeiTable("課税売上込六", "6101", false),

			new CZeiTable("課税売返内", "0111", false),
			new CZeiTable("課税売返外", "0112", false),
			new CZeiTable("課税売返別", "0113", false),
			new CZeiTable("課税売返込", "0111", false),
			new CZeiTable("課税売返簡返不", "0111", false),
			
			new CZeiTable("課税売返内一", "1111", false),
			new CZeiTable("課税売返外一", "1112", false),
			new CZeiTable("課税売返別一", "1113", false),
			new CZeiTable("課税売返込一", "1111", false),
			
			new CZeiTable("課税売返内二", "2111", false),
			new CZeiTable("課税売返外二", "2112", false),
			new CZeiTable("課税売返別二", "2113", false),
			new CZeiTable("課税売返込二", "2111", false),
			
			new CZeiTable("課税売返内三", "3111", false),
			new CZeiTable("課税売返外三", "3112", false),
			new CZeiTable("課税売返別三", "3113", false),
			new CZeiTable("課税売返込三", "3111", false),
			
			new CZeiTable("課税売返内四", "4111", false),
			new CZeiTable("課税売返外四", "4112", false),
			new CZeiTable("課税売返別四", "4113", false),
			new CZeiTable("課税売返込四", "4111", false),
			
			new CZeiTable("課税売返内五", "5111", false),
			new CZeiTable("課税売返外五", "5112", false),
			new CZeiTable("課税売返別五", "5113", false),
			new CZeiTable("課税売返込五", "5111", false),
			
			new CZeiTable("課税売返内六", "6111", false),
			new CZeiTable("課税売返外六", "6112", false),
			new CZeiTable("課税売返別六", "6113", false),
			new CZeiTable("課税売返込六", "6111", false),

			new CZeiTable("課税売倒内", "0131", false),
			new CZeiTable("課税売倒外", "0102", true),
			new CZeiTable("課税売倒別", "0103", true),
			new CZeiTable("課税売倒込", "0131", false),

			new CZeiTable("課税売回内", "0121", false),
			new CZeiTable("課税売回外", "0102", true),
			new CZeiTable("課税売回別", "0103", true),
			new CZeiTable("課税売回込", "0121", false),

			new CZeiTable("輸出売上", "0140", false),
			new CZeiTable("輸出売返", "0140", true),
			new CZeiTable("輸出売倒", "0140", true),

			new CZeiTable("非課売上", "0150", false),
			new CZeiTable("非課売返", "0150", true),
			new CZeiTable("非課売倒", "0150", true),
			new CZeiTable("非資売上", "0150", true),
			new CZeiTable("非資売返", "0150", true),
			new CZeiTable("非資売倒", "0150", true),
			new CZeiTable("対外売上", "0000", false),
			new CZeiTable("有価譲渡", "0160", false),

			new CZeiTable("課対仕入内", "0501", false),
			new CZeiTable("課対仕入外", "0502", false),
			new CZeiTable("課対仕入別", "0503", false),
			new CZeiTable("課対仕入込", "0501", false),

			new CZeiTable("課対仕返内", "0511", false),
			new CZeiTable("課対仕返外", "0512", false),
			new CZeiTable("課対仕返別", "0513", false),
			new CZeiTable("課対仕返込", "0511", false),

			new CZeiTable("非対仕入内", "2501", false),
			new CZeiTable("非対仕入外", "2502", false),
			new CZeiTable("非対仕入別", "2503", false),
			new CZeiTable("非対仕入込", "2501", false),

			new CZeiTable("非対仕返内", "2511", false),
			new CZeiTable("非対仕返外", "2512", false),
			new CZeiTable("非対仕返別", "2513", false),
			new CZeiTable("非対仕返込", "2511", false),

			new CZeiTable("共対仕入内", "1501", false),
			new CZeiTable("共対仕入外", "1502", false),
			new CZeiTable("共対仕入別", "1503", false),
			new CZeiTable("共対仕入込", "1501", false),

			new CZeiTable("共対仕返内", "1511", false),
			new CZeiTable("共対仕返外", "1512", false),
			new CZeiTable("共対仕返別", "1513", false),
			new CZeiTable("共対仕返込", "1511", false),

			new CZeiTable("課対輸本", "0523", false),
			new CZeiTable("非対輸本", "2523", false),
			new CZeiTable("共対輸本", "1523", false),

			new CZeiTable("非課仕入", "0990", false),
			new CZeiTable("対外仕入", "0000", false),
			new CZeiTable("不明", "0999", false),
		};

	/**
	 * Used only when cnvShiwake is false and m_SytemType is 6. Besides the plain names it holds
	 * variants ending in 8% and 5%. A plain name and its 8% variant can share an ID: 課税売上内 and
	 * 課税売上内8% both give "0301", while 課税売上内5% gives "0101".
	 */
	private static CZeiTable[] m_zeiTable14 =
		new CZeiTable[] {
			new CZeiTable("対象外", "0000", false),
			new CZeiTable("課税売上内", "0301", false),
			new CZeiTable("課税売上外", "0302", false),
			new CZeiTable("課税売上別", "0303", false),
			new CZeiTable("課税売上込", "0301", false),
			new CZeiTable("課税売上内8%", "0301", false),
			new CZeiTable("課税売上外8%", "0302", false),
			new CZeiTable("課税売上別8%", "0303", false),
			new CZeiTable("課税売上込8%", "0301", false),
			new CZeiTable("課税売上内5%", "0101", false),
			new CZeiTable("課税売上外5%", "0102", false),
			new CZeiTable("課税売上別5%", "0103", false),
			new CZeiTable("課税売上込5%", "0101", false),

			new CZeiTable("課税売返内", "0311", false),
			new CZeiTable("課税売返外", "0312", false),
			new CZeiTable("課税売返別", "0313", false),
			new CZeiTable("課税売返込", "0311", false),
			new CZeiTable("課税売返内8%", "0311", false),
			new CZeiTable("課税売返外8%", "0312", false),
			new CZeiTable("課税売返別8%", "0313", false),
			new CZeiTable("課税売返込8%", "0311", false),
			new CZeiTable("課税売返内5%", "0111", false),
			new CZeiTable("課税売返外5%", "0112", false),
			new CZeiTable("課税売返別5%", "0113", false),
			new CZeiTable("課税売返込5%", "0111", false),

			new CZeiTable("課税売倒内", "0331", false),
			new CZeiTable("課税売倒外", "0302", true),
			new CZeiTable("課税売倒別", "0303", true),
			new CZeiTable("課税売倒込", "0331", false),
			new CZeiTable("課税売倒内8%", "0331", false),
			new CZeiTable("課税売倒外8%", "0302", true),
			new CZeiTable("課税売倒別8%", "0303", true),
			new CZeiTable("課税売倒込8%", "0331", false),
			new CZeiTable("課税売倒内5%", "0131", false),
			new CZeiTable("課税売倒外5%", "0102", true),
			new CZeiTable("課税売倒別5%", "0103", true),
			new CZeiTable("課税売倒込5%", "0131", false),

			new CZeiTable("課税売回内", "0321", false),
			new CZeiTable("課税売回外", "0302", true),
			new CZeiTable("課税売回別", "0303", true),
			new CZeiTable("課税売回込", "0321", false),
			new CZeiTable("課税売回内8%", "0321", false),
			new CZeiTable("課税売回外8%", "0302", true),
			new CZeiTable("課税売回別8%", "0303", true),
			new CZeiTable("課税売回込8%", "0321", false),
			new CZeiTable("課税売回内5%", "0121", false),
			new CZeiTable("課税売回外5%", "0102", true),
			new CZeiTable("課税売回別5%", "0103", true),
			new CZeiTable("課税売回込5%", "0121", false),

			new CZeiTable("輸出売上", "0140", false),
			new CZeiTable("輸出売返", "0140", true),
			new CZeiTable("輸出売倒", "0140", true),

			new CZeiTable("非課売上", "0150", false),
			new CZeiTable("非課売返", "0150", true),
			new CZeiTable("非課売倒", "0150", true),
			new CZeiTable("非資輸出", "0140", true),
			new CZeiTable("非資輸返", "0140", true),
			new CZeiTable("非資輸倒", "0140", true),
			new CZeiTable("対外売上", "0000", false),
			new CZeiTable("有価譲渡", "0160", false),

			new CZeiTable("課対仕入内", "0701", false),
			new CZeiTable("課対仕入外", "0702", false),
			new CZeiTable("課対仕入別", "0703", false),
			new CZeiTable("課対仕入込", "0701", false),
			new CZeiTable("課対仕入内8%", "0701", false),
			new CZeiTable("課対仕入外8%", "0702", false),
			new CZeiTable("課対仕入別8%", "0703", false),
			new CZeiTable("課対仕入込8%", "0701", false),
			new CZeiTable("課対仕入内5%", "0501", false),
			new CZeiTable("課対仕入外5%", "0502", false),
			new CZeiTable("課対仕入別5%", "0503", false),
			new CZeiTable("課対仕入込5%", "0501", false),

			new CZeiTable("課対仕返内", "0711", false),
			new CZeiTable("課対仕返外", "0712", false),
			new CZeiTable("課対仕返別", "0713", false),
			new CZeiTable("課対仕返込", "0711", false),
			new CZeiTable("課対仕返内8%", "0711", false),
			new CZeiTable("課対仕返外8%", "0712", false),
			new CZeiTable("課対仕返別8%", "0713", false),
			new CZeiTable("課対仕返込8%", "0711", false),
			new CZeiTable("課対仕返内5%", "0511", false),
			new CZeiTable("課対仕返外5%", "0512", false),
			new CZeiTable("課対仕返別5%", "0513", false),
			new CZeiTable("課対仕返込5%", "0511", false),

			new CZeiTable("非対仕入内", "2701", false),
			new CZeiTable("非対仕入外", "2702", false),
			new CZeiTable("非対仕入別", "2703", false),
			new CZeiTable("非対仕入込", "2701", false),
			new CZeiTable("非対仕入内8%", "2701", false),
			new CZeiTable("非対仕入外8%", "2702", false),
			new CZeiTable("非対仕入別8%", "2703", false),
			new CZeiTable("非対仕入込8%", "2701", false),
			new CZeiTable("非対仕入内5%", "2501", false),
			new CZeiTable("非対仕入外5%", "2502", false),
			new CZeiTable("非対仕入別5%", "2503", false),
			new CZeiTable("非対仕入込5%", "2501", false),

			new CZeiTable("非対仕返内", "2711", false),
			new CZeiTable("非対仕返外", "2712", false),
			new CZeiTable("非対仕返別", "2713", false),
			new CZeiTable("非対仕返込", "2711", false),
			new CZeiTable("非対仕返内8%", "2711", false),
			new CZeiTable("非対仕返外8%", "2712", false),
			new CZeiTable("非対仕返別8%", "2713", false),
			new CZeiTable("非対仕返込8%", "2711", false),
			new CZeiTable("非対仕返内5%", "2511", false),
			new CZeiTable("非対仕返外5%", "2512", false),
			new CZeiTable("非対仕返別5%", "2513", false),
			new CZeiTable("非対仕返込5%", "2511", false),

			new CZeiTable("共対仕入内", "1701", false),
			new CZeiTable("共対仕入外", "1702", false),
			new CZeiTable("共対仕入別", "1703", false),
			new CZeiTable("共対仕入込", "1701", false),
			new CZeiTable("共対仕入内8%", "1701", false),
			new CZeiTable("共対仕入外8%", "1702", false),
			new CZeiTable("共対仕入別8%", "1703", false),
			new CZeiTable("共対仕入込8%", "1701", false),
			new CZeiTable("共対仕入内5%", "1501", false),
			new CZeiTable("共対仕入外5%", "1502", false),
			new CZeiTable("共対仕入別5%", "1503", false),
			new CZeiTable("共対仕入込5%", "1501", false),

			new CZeiTable("共対仕返内", "1711", false),
			new CZeiTable("共対仕返外", "1712", false),
			new CZeiTable("共対仕返別", "1713", false),
			new CZeiTable("共対仕返込", "1711", false),
			new CZeiTable("共対仕返内8%", "1711", false),
			new CZeiTable("共対仕返外8%", "1712", false),
			new CZeiTable("共対仕返別8%", "1713", false),
			new CZeiTable("共対仕返込8%", "1711", false),
			new CZeiTable("共対仕返内5%", "1511", false),
			new CZeiTable("共対仕返外5%", "1512", false),
			new CZeiTable("共対仕返別5%", "1513", false),
			new CZeiTable("共対仕返込5%", "1511", false),

			new CZeiTable("課対輸本", "0723", false),
			new CZeiTable("課対輸本6.3%", "0723", false),
			new CZeiTable("課対輸本4%", "0523", false),
			new CZeiTable("非対輸本", "2723", false),
			new CZeiTable("非対輸本6.3%", "2723", false),
			new CZeiTable("非対輸本4%", "2523", false),
			new CZeiTable("共対輸本", "1723", false),
			new CZeiTable("共対輸本6.3%", "1723", false),
			new CZeiTable("共対輸本4%", "1523", false),

			new CZeiTable("非課仕入", "0990", false),
			new CZeiTable("対外仕入", "0000", false),
			new CZeiTable("不明", "0999", false),

			new CZeiTable("課税売上内一", "1301", false),
			new CZeiTable("課税売上外一", "1302", false),
			new CZeiTable("課税売上別一", "1303", false),
			new CZeiTable("課税売上込一", "1301", false),

			new CZeiTable("課税売上内二", "2301", false),
			new CZeiTable("課税売上外二", "2302", false),
			new CZeiTable("課税売上別二", "2303", false),
			new CZeiTable("課税売上込二", "2301", false),

			new CZeiTable("課税売上内三", "3301", false),
			new CZeiTable("課税売上外三", "3302", false),
			new CZeiTable("課税売上別三", "3303", false),
			new CZeiTable("課税売上込三", "3301", false),

			new CZeiTable("課税売上内四", "4301", false),
			new CZeiTable("課税売上外四", "4302", false),
			new CZeiTable("課税売上別四", "4303", false),
			new CZeiTable("課税売上込四", "4301", false),

			new CZeiTable("課税売上内五", "5301", false),
			new CZeiTable("課税売上外五", "5302", false),
			new CZeiTable("課税売上別五", "5303", false),
			new CZeiTable("課税売上込五", "5301", false),

			new CZeiTable("課税売上内六", "6301", false),
			new CZeiTable("課税売上外六", "6302", false),
			new CZeiTable("課税売上別六", "6303", false),
			new CZeiTable("課税売上込六", "6301", false),

			new CZeiTable("課税売上内一8%", "1301", false),
			new CZeiTable("課税売上外一8%", "1302", false),
			new CZeiTable("課税売上別一8%", "1303", false),
			new CZeiTable("課税売上込一8%", "1301", false),
			new CZeiTable("課税売上内二8%", "2301", false),
			new CZeiTable("課税売上外二8%", "2302", false),
			new CZeiTable("課税売上別二8%", "2303", false),
			new CZeiTable("課税売上込二8%", "2301", false),
			new CZeiTable("課税売上内三8%", "3301", false),
			new CZeiTable("課税売上外三8%", "3302", false),
			new CZeiTable("課税売上別三8%", "3303", false),
			new CZeiTable("課税売上込三8%", "3301", false),
			new CZeiTable("課税売上内四8%", "4301", false),
			new CZeiTable("課税売上外四8%", "4302", false),
			new CZeiTable("課税売上別四8%", "4303", false),
			new CZeiTable("課税売上込四8%", "4301", false),
			new CZeiTable("課税売上内五8%", "5301", false),
			new CZeiTable("課税売上外五8%", "5302", false),
			new CZeiTable("課税売上別五8%", "5303", false),
			new CZeiTable("課税売上込五8%", "5301", false),
			new CZeiTable("課税売上内六8%", "6301", false),
			new CZeiTable("課税売上外六8%", "6302", false),
			new CZeiTable("課税売上別六8%", "6303", false),
			new CZeiTable("課税売上込六8%", "6301", false),

			new CZeiTable("課税売上内一5%", "1101", false),
			new CZeiTable("課税売上外一5%", "1102", false),
			new CZeiTable("課税売上別一5%", "1103", false),
			new CZeiTable("課税売上込一5%", "1101", false),
			new CZeiTable("課税売上内二5%", "2101", false),
			new CZeiTable("課税売上外二5%", "2102", false),
			new CZeiTable("課税売上別二5%", "2103", false),
			new CZeiTable("課税売上込二5%", "2101", false),
			new CZeiTable("課税売上内三5%", "3101", false),
			new CZeiTable("課税売上外三5%", "3102", false),
			new CZeiTable("課税売上別三5%", "3103", false),
			new CZeiTable("課税売上込三5%", "3101", false),
			new CZeiTable("課税売上内四5%", "4101", false),
			new CZeiTable("課税売上外四5%", "4102", false),
			new CZeiTable("課税売上別四5%", "4103", false),
			new CZeiTable("課税売上込四5%", "4101", false),
			new CZeiTable("課税売上内五5%", "5101", false),
			new CZeiTable("課税売上外五5%", "5102", false),
			new CZeiTable("課税売上別五5%", "5103", false),
			new CZeiTable("課税売上込五5%", "5101", false),
			new CZeiTable("課税売上内六5%", "6101", false),
			new CZeiTable("課税売上外六5%", "6102", false),
			new CZeiTable("課税売上別六5%", "6103", false),
			new CZeiTable("課税売上込六5%", "6101", false),

			new CZeiTable("課税売返内一", "1311", false),
			new CZeiTable("課税売返外一", "1312", false),
			new CZeiTable("課税売返別一", "1313", false),
			new CZeiTable("課税売返込一", "1311", false),
			new CZeiTable("課税売返内二", "2311", false),
			new CZeiTable("課税売返外二", "2312", false),
			new CZeiTable("課税売返別二", "2313", false),
			new CZeiTable("課税売返込二", "2311", false),
			new CZeiTable("課税売返内三", "3311", false),
			new CZeiTable("課税売返外三", "3312", false),
			new CZeiTable("課税売返別三", "3313", false),
			new CZeiTable("課税売返込三", "3311", false),
			new CZeiTable("課税売返内四", "4311", false),
			new CZeiTable("課税売返外四", "4312", false),
			new CZeiTable("課税売返別四", "4313", false),
			new CZeiTable("課税売返込四", "4311", false),
			new CZeiTable("課税売返内五", "5311", false),
			new CZeiTable("課税売返外五", "5312", false),
			new CZeiTable("課税売返別五", "5313", false),
			new CZeiTable("課税売返込五", "5311", false),
			new CZeiTable("課税売返内六", "6311", false),
			new CZeiTable("課税売返外六", "6312", false),
			new CZeiTable("課税売返別六", "6313", false),
			new CZeiTable("課税売返込六", "6311", false),

			new CZeiTable("課税売返内一8%", "1311", false),
			new CZeiTable("課税売返外一8%", "1312", false),
			new CZeiTable("課税売返別一8%", "1313", false),
			new CZeiTable("課税売返込一8%", "1311", false),
			new CZeiTable("課税売返内二8%", "2311", false),
			new CZeiTable("課税売返外二8%", "2312", false),
			new CZeiTable("課税売返別二8%", "2313", false),
			new CZeiTable("課税売返込二8%", "2311", false),
			new CZeiTable("課税売返内三8%", "3311", false),
			new CZeiTable("課税売返外三8%", "3312", false),
			new CZeiTable("課税売返別三8%", "3313", false),
			new CZeiTable("課税売返込三8%", "3311", false),
			new CZeiTable("課税売返内四8%", "4311", false),
			new CZeiTable("課税売返外四8%", "4312", false),
			new CZeiTable("課税売返別四8%", "4313", false),
			new CZeiTable("課税売返込四8%", "4311", false),
			new CZeiTable("課税売返内五8%", "5311", false),
			new CZeiTable("課税売返外五8%", "5312", false),
			new CZeiTable("課税売返別五8%", "5313", false),
			new CZeiTable("課税売返込五8%", "5311", false),
			new CZeiTable("課税売返内六8%", "6311", false),
			new CZeiTable("課税売返外六8%", "6312", false),
			new CZeiTable("課税売返別六8%", "6313", false),
			new CZeiTable("課税売返込六8%", "6311", false),
			new CZeiTable("課税売返内一5%", "1111", false),
			new CZeiTable("課税売返外一5%", "1112", false),
			new CZeiTable("課税売返別一5%", "1113", false),
			new CZeiTable("課税売返込一5%", "1111", false),
			new CZeiTable("課税売返内二5%", "2111", false),
			new CZeiTable("課税売返外二5%", "2112", false),
			new CZeiTable("課税売返別二5%", "2113", false),
			new CZeiTable("課税売返込二5%", "2111", false),
			new CZeiTable("課税売返内三5%", "3111", false),
			new CZeiTable("課税売返外三5%", "3112", false),
			new CZeiTable("課税売返別三5%", "3113", false),
			new CZeiTable("課税売返込三5%", "3111", false),
			new CZeiTable("課税売返内四5%", "4111", false),
			new CZeiTable("課税売返外四5%", "4112", false),
			new CZeiTable("課税売返別四5%", "4113", false),
			new CZeiTable("課税売返込四5%", "4111", false),
			new CZeiTable("課税売返内五5%", "5111", false),
			new CZeiTable("課税売返外五5%", "5112", false),
			new CZeiTable("課税売返別五5%", "5113", false),
			new CZeiTable("課税売返込五5%", "5111", false),
			new CZeiTable("課税売返内六5%", "6111", false),
			new CZeiTable("課税売返外六5%", "6112", false),
			new CZeiTable("課税売返別六5%", "6113", false),
			new CZeiTable("課税売返込六5%", "6111", false),

		};

	/**
	*    コンストラクタ
	*
	*/
	public CYayoiKaikeiReader(int lineNo, CRefArray zeikbnArray) {
		super(lineNo);
		// The array is held by reference for the life of the reader; every lookup in calcKingaku
		// and getZeikbn reads it.
		m_zeikbnArray = zeikbnArray;
	}

	/**
	*     レコードを読み込む
	*
	 * @throws CAcException 
		*/
	public CCnvDenRec.CCnvDenLine getLine(CCsvReader reader) throws CAcException {
		// An empty row yields null instead of a record, so callers must skip null results. The
		// voucher counter is not advanced for such a row.
		if (reader.getItemCount() == 0) {
			return null;
		}

		CCnvDenRec.CCnvDenLine rec = new CCnvDenRec.CCnvDenLine();
		rec.m_lineNo = getLineNo();

		// Item 0 is the flag that drives voucher numbering; item 1 is not read.
		String denflg = CSjis.AcTrim(reader.getItem(0));

		// Must run in file order, because the counter lives on this instance and grows with each
		// call.
		rec.m_denNo = getTempDennoByDenflg(denflg);

		// Only exact 中決 gives 1 and exact 本決 gives 2; any other text, an empty string or null
		// gives 0.
		String kessanType = CSjis.AcTrim(reader.getItem(2));
		if (kessanType != null && kessanType.equals("中決")) {
			rec.m_KessanType = 1;
		} else if (kessanType != null && kessanType.equals("本決")) {
			rec.m_KessanType = 2;
		} else {
			rec.m_KessanType = 0;
		}

		// The trimmed date text is stored as read, with no parsing or validation.
		String denDate = CSjis.AcTrim(reader.getItem(3));
		rec.m_denDate = denDate;

		// Items 4 to 9 fill the m_kari entry and items 10 to 15 fill the m_kashi entry, in the
		// same order: m_kamokuCD, m_hojoCD, m_bumonCD, then tax name, amount and tax.
		CCnvDenRec.CCnvDenLine.CCnvShiwake shiwakeKari = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
		shiwakeKari.m_kamokuCD = CSjis.AcTrim(reader.getItem(4));
		shiwakeKari.m_hojoCD = CSjis.AcTrim(reader.getItem(5));
		shiwakeKari.m_bumonCD = CSjis.AcTrim(reader.getItem(6));

		CZeiInfo zeiInfoKari = new CZeiInfo();

		zeiInfoKari.m_name = CSjis.AcTrim(reader.getItem(7));
		// Amount and tax columns are left untrimmed; CCnvDenUtils.stringToLong converts them later
		// in calcKingaku.
		zeiInfoKari.m_kingaku = reader.getItem(8);
		zeiInfoKari.m_zeigaku = reader.getItem(9);
		
		// Stored as the entry's m_zeiInfo so that calcKingaku can cast it back to CZeiInfo. No
		// tax-category lookup happens while reading.
		shiwakeKari.m_zeiInfo = zeiInfoKari;
		rec.m_kari = shiwakeKari;

		CCnvDenRec.CCnvDenLine.CCnvShiwake shiwakeKashi = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
		shiwakeKashi.m_kamokuCD = CSjis.AcTrim(reader.getItem(10));
		shiwakeKashi.m_hojoCD = CSjis.AcTrim(reader.getItem(11));
		shiwakeKashi.m_bumonCD = CSjis.AcTrim(reader.getItem(12));

		CZeiInfo zeiInfox = new CZeiInfo();

		zeiInfox.m_name = CSjis.AcTrim(reader.getItem(13));
		zeiInfox.m_kingaku = reader.getItem(14);
		zeiInfox.m_zeigaku = reader.getItem(15);

		shiwakeKashi.m_zeiInfo = zeiInfox;

		rec.m_kashi = shiwakeKashi;
		// Item 16 goes to both entries, so the two sides share one text.
		rec.m_kari.m_tekiyoText = reader.getItem(16);
		rec.m_kashi.m_tekiyoText = reader.getItem(16);

		// Amounts, tax and m_zeikbn stay unset here; calcKingaku fills them per entry.
		return rec;
	}

	/**
	*    伝票No作成
	*
	* @return 伝票No
	*/
	private long mTempDenNo = 0;
	/**
	 * Returns the counter as text. A row whose flag is 2000, 2111 or 2110 increments the counter
	 * first; any other row reuses the current value. For flags 2000, 0, 0, 2111 the rows get "1",
	 * "1", "1", "2", and rows before the first such flag get "0".
	 */
	private String getTempDennoByDenflg(String denflg) {
		if (denflg.equals("2000")
				|| denflg.equals("2111")
				|| denflg.equals("2110")) {
			mTempDenNo += 1;
		}
		return String.valueOf(mTempDenNo);
	}

	/**
	 * 金額・消費税額を計算する
	 */
	public boolean calcKingaku(boolean hasZeikbn,
		boolean sumZeigaku,
		short zeiMarume,
		CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake,
		CHenkanErrorHolder errHolder,
		int lineNo) {
		// Only an unresolved tax name counts here; warnings added by getZeikbn do not make the
		// result false.
		int nErrorCount = 0;

		// The cast needs m_zeiInfo to be the CZeiInfo that getLine stored.
		CZeiInfo zei = (CZeiInfo) shiwake.m_zeiInfo;
		// 税区分名が「%」で終わる場合は旧税区分テーブルを使わない
		cnvShiwake = shiwake.m_oldZeiFlg;

		// Example: with m_oldZeiFlg true and name 課税売上内8%, cnvShiwake becomes false. At system
		// type 6 the lookup uses m_zeiTable14 and yields "0301". Otherwise m_zeiTable has no
		// match, and the entry falls back to "0999" with an error.
		String strZei = zei.m_name;
		if (strZei != null
				&& strZei.length() != 0
				&& strZei.charAt(strZei.length() - 1) == '%') {
			cnvShiwake = false;
		}

		// cnvShiwake must be set before this point, because getZeikbn reads it through
		// getZeiTables.
		if (hasZeikbn) {
			CZeiKbnRec zkb = getZeikbn(zei.m_name, errHolder, lineNo);

			// A null record leaves m_zeikbn null, which sends the entry to the fallback below.
			shiwake.m_zeikbn = zkb == null ? null : zkb.ID;
			if (shiwake.m_zeikbn == null) {
				shiwake.m_zeikbn = "0999";
				// Falls back to "0999", the same ID the tables give 不明, and reloads zkb from the
				// array so that the switch below works on that record.
				zkb = (CZeiKbnRec) m_zeikbnArray.get(shiwake.m_zeikbn);
				StringBuffer sb = new StringBuffer();
				sb.append("税区分[" + zei.m_name + "]");
				// The error text carries the unmatched name in brackets. The entry is still
				// converted using the fallback record.
				errHolder.addFormatError(lineNo, 65586, sb.toString());
				nErrorCount++;
			}

			// Converted from the raw column; this same value becomes Kingaku in every branch.
			long kingaku = CCnvDenUtils.stringToLong(zei.m_kingaku);
			long shohizei = 0;
			long sagaku = 0;

			// The record's in/out kind decides where the tax comes from. In every case
			// ZeinukiKingaku is Kingaku minus Shohizei.
			switch (zkb.getInoutKbn()) {
				case 0 :
					// 内税: 金額から税額を算出
					shohizei = CCnvDenUtils.calcUchizei(kingaku, zkb.Zeiritsu.doubleValue(), zeiMarume);
					// The tax is derived from the amount, the record's rate and zeiMarume. For
					// example, amount 1080 with a computed tax t gives ZeinukiKingaku 1080 - t.
					sagaku = kingaku - shohizei;
					break;
				// Example: amount 1080 and tax column 80 give Kingaku 1080, ZeinukiKingaku 1000
				// and Shohizei 80. The tax column is taken as is and not checked against the rate.
				case 1 :
					// 税額はファイルの値を使う
					shohizei = CCnvDenUtils.stringToLong(zei.m_zeigaku);
					sagaku = kingaku - shohizei;
					break;
				// Any other kind means no tax: ZeinukiKingaku equals the amount and Shohizei is 0.
				default :
					shohizei = 0;
					sagaku = kingaku;
					break;
			}
			shiwake.Kingaku = kingaku;
			shiwake.ZeinukiKingaku = sagaku;
			shiwake.Shohizei = shohizei;
		} else {
			// Without tax categories no lookup is done and m_zeikbn is left as it was. The full
			// amount is treated as carrying no tax, and the method returns true.
			long kingaku = CCnvDenUtils.stringToLong(zei.m_kingaku);
			long sagaku = kingaku;
			long shohizei = 0;
			shiwake.Kingaku = kingaku;
			shiwake.ZeinukiKingaku = sagaku;
			shiwake.Shohizei = shohizei;
		}

		// True when the name resolved or when no lookup was needed.
		return (nErrorCount == 0);
	}

	/**
	*    税区分求める
	*
	*/
	private CZeiKbnRec getZeikbn(
		String zeiName,
		CHenkanErrorHolder holder,
		int lineNo) {
		// Returns null only when the name is not in the chosen table. Otherwise it returns
		// whatever m_zeikbnArray holds for the mapped ID.
		CZeiTable zt = getZeiTable(zeiName);
		if (zt == null) {
			return null;
		} else {
			CZeiKbnRec rec = (CZeiKbnRec) m_zeikbnArray.get(zt.m_zeikbnID);
			// A row flagged in the table adds a warning naming the original text, the ID and the
			// record's HyojiMeisho, but the record is still returned.
			if (zt.m_needWarning) {
				holder.addFormatError(
					lineNo,
					65630,
					"["
						+ zt.m_zeiName
						+ "]は["
						+ zt.m_zeikbnID
						+ " "
						+ rec.HyojiMeisho
						+ "]に変換されました。");
			}
			return rec;
		}

	}

	/**
	 * A linear scan using exact String.equals; the first matching row wins, and a null or unlisted
	 * name returns null.
	 */
	private CZeiTable getZeiTable(String zeiName) {
		CZeiTable[] zt = getZeiTables();
		int itmc = zt.length;
		for (int i = 0; i < itmc; ++i) {
			if (zt[i].m_zeiName.equals(zeiName)) {
				return zt[i];
			}
		}
		return null;
	}

	/**
	 * Chooses the table from cnvShiwake, as set by the latest calcKingaku call, and from the
	 * inherited m_SytemType.
	 */
	private CZeiTable[] getZeiTables() {
		if (cnvShiwake) {
			return m_zeiTable;
		}
		// m_zeiTable14 is used only for system type 6 when cnvShiwake is false.
		if (m_SytemType == 6) {
			return m_zeiTable14;
		}
		// Every other case uses m_zeiTable, the same table as the cnvShiwake branch.
		return m_zeiTable;
	}

	/****************************************************************/
	/* DEBUG用 */
	/****************************************************************/
	public static void main(String[] args) {
		// Prints a header and then each row of m_zeiTable through toString, so every data line
		// holds just the name and ID; m_zeiTable14 is not printed.
		System.out.println("記述形式,税種別,事業区分,消費税率（％）,内/外/別記,CTAXID");
		int itmc = m_zeiTable.length;
		for (int i = 0; i < itmc; ++i) {
			System.out.println(m_zeiTable[i].toString());
		}
	}

}
