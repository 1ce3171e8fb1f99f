/*
 * Turns slip records into rows with a fixed 38-column layout, written item by item through the
 * inherited m_writer. writeFirstLine emits the column titles. writeLine then emits, for each slip
 * line, the date and number columns, twelve columns for the debit side and twelve for the credit
 * side via writeLineShiwake, and seven closing columns. For each side, getStringZeiKbn builds a
 * five-part key from the tax category record and looks it up in FukushiIppanZeiKbnArray.
 * writeTaxColumns adds the consumption-tax account columns taken from the two records given to the
 * constructor, and no trailer row is written.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CRefRec;

import java.io.IOException;

/**
 * 福祉版の可視形式伝票ファイルを出力するクラス
 */
public class CFukushiDaijinIppanVerDenWriter extends CCnvDenWriter {
	
	/**
	 * Set once by the constructor and read only by writeTaxColumns for debit sides that need tax
	 * columns; its NumberKey and HyojiMeisho are read there without a null check.
	 */
	private CRefRec	karibaraiRec;		// 仮払消費税用勘定科目レコード
	/**
	 * Credit-side counterpart of karibaraiRec, read by writeTaxColumns only when isKarikata is
	 * false.
	 */
	private CRefRec	kariukeRec;			// 仮受消費税用勘定科目レコード
	/**
	 * Header titles in output order. writeLine must write exactly these 38 columns in the same
	 * order, so adding or moving a title needs the matching change in writeLine, writeLineShiwake
	 * or writeTaxColumns.
	 */
	private static String[] m_titles = { 	// 出力項目テキスト
			"伝票日付　年",
			"伝票日付　月",
			"伝票日付　日",
			"伝票番号",
			"伝票番号枝番",
			"伝票単位　事業コード",
			"伝票単位　事業名",
			"借方科目コード[主]",
			"借方科目コード[補]",
			"借方科目名",
			"借方事業コード",
			"借方事業名",
			"借方消費税区分",
			"借方事業区分",
			"借方金額",
			"借方消費税科目コード",
			"借方消費税科目コード補助",
			"借方消費税科目名",
			"借方消費税金額",
			"貸方科目コード",
			"貸方補助科目コード",
			"貸方科目名",
			"貸方事業コード",
			"貸方事業名",
			"貸方消費税区分",
			"貸方事業区分",
			"貸方金額",
			"貸方消費税科目コード",
			"貸方消費税補助科目コード",
			"貸方消費税科目名",
			"貸方消費税金額",
			"摘要",
			"業者コード",
			"業者名",
			"付箋",
			"付箋摘要",
			"伝票種別",
			"内部取引レベル"
	};
	/**
	 * Lookup table from a key of (type, rate, business category, in/out category, Yunyu) to the
	 * code written in the tax category column. getStringZeiKbn scans it from the top and returns
	 * the first exact match, so row order decides the result when keys repeat: the four
	 * (25,0,0,0,0) rows share one key, and the earliest, "453", is the one returned. A 0 in the
	 * rate, business or in/out slot is also what getStringZeiKbn passes when that part's check
	 * flag is off.
	 */
	private CFukushiDaijinZeiKbn[] FukushiIppanZeiKbnArray = {
		// 特殊仕訳
		new CFukushiDaijinZeiKbn(98, 0, 0, 0, 0, "0"),
		new CFukushiDaijinZeiKbn(96, 0, 0, 0, 0, "0"),
		new CFukushiDaijinZeiKbn(97, 0, 0, 0, 0, "0"),
		new CFukushiDaijinZeiKbn(25, 0, 0, 0, 0, "453"),
		new CFukushiDaijinZeiKbn(25, 0, 0, 0, 0, "483"),
		new CFukushiDaijinZeiKbn(25, 0, 0, 0, 0, "463"),
		new CFukushiDaijinZeiKbn(25, 0, 0, 0, 0, "473"),
		new CFukushiDaijinZeiKbn(54, 0, 0, 0, 0, "811"),
		// 内外税
		new CFukushiDaijinZeiKbn(10, 5, 0, 1, 0, "112"),
		new CFukushiDaijinZeiKbn(10, 5, 1, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 2, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 3, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 4, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 5, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 6, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 0, 2, 0, "112"),
		new CFukushiDaijinZeiKbn(10, 5, 1, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 2, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 3, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 4, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 5, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 6, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 0, 3, 0, "112"),
		new CFukushiDaijinZeiKbn(10, 5, 1, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 2, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 3, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 4, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 5, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 5, 6, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 0, 1, 0, "122"),
		new CFukushiDaijinZeiKbn(11, 5, 1, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 2, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 3, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 4, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 5, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 6, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 0, 2, 0, "122"),
		new CFukushiDaijinZeiKbn(11, 5, 1, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 2, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 3, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 4, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 5, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 6, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 0, 3, 0, "122"),
		new CFukushiDaijinZeiKbn(11, 5, 1, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 2, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 3, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 4, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 5, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 5, 6, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(13, 5, 0, 1, 0, "142"),
		new CFukushiDaijinZeiKbn(12, 5, 0, 1, 0, "132"),
		// 非課税/不課税
		new CFukushiDaijinZeiKbn(20, 0, 0, 0, 0, "211"),
		new CFukushiDaijinZeiKbn(14, 0, 0, 0, 0, "311"),
		new CFukushiDaijinZeiKbn(34, 0, 0, 0, 0, "411"),
		// 課税売仕
		new CFukushiDaijinZeiKbn(50, 5, 0, 1, 0, "512"),
		new CFukushiDaijinZeiKbn(60, 5, 0, 1, 0, "712"),
		new CFukushiDaijinZeiKbn(70, 5, 0, 1, 0, "612"),
		new CFukushiDaijinZeiKbn(50, 5, 0, 2, 0, "512"),
		new CFukushiDaijinZeiKbn(60, 5, 0, 2, 0, "712"),
		new CFukushiDaijinZeiKbn(70, 5, 0, 2, 0, "612"),
		new CFukushiDaijinZeiKbn(50, 5, 0, 3, 0, "512"),
		new CFukushiDaijinZeiKbn(60, 5, 0, 3, 0, "712"),
		new CFukushiDaijinZeiKbn(70, 5, 0, 3, 0, "612"),
		new CFukushiDaijinZeiKbn(51, 5, 0, 1, 0, "522"),
		new CFukushiDaijinZeiKbn(61, 5, 0, 1, 0, "722"),
		new CFukushiDaijinZeiKbn(71, 5, 0, 1, 0, "622"),
		new CFukushiDaijinZeiKbn(51, 5, 0, 2, 0, "522"),
		new CFukushiDaijinZeiKbn(61, 5, 0, 2, 0, "722"),
		new CFukushiDaijinZeiKbn(71, 5, 0, 2, 0, "622"),
		new CFukushiDaijinZeiKbn(51, 5, 0, 3, 0, "522"),
		new CFukushiDaijinZeiKbn(61, 5, 0, 3, 0, "722"),
		new CFukushiDaijinZeiKbn(71, 5, 0, 3, 0, "622"),
		new CFukushiDaijinZeiKbn(52, 5, 0, 1, 0, "512"),
		new CFukushiDaijinZeiKbn(62, 5, 0, 1, 0, "712"),
		new CFukushiDaijinZeiKbn(72, 5, 0, 1, 0, "612"),
		new CFukushiDaijinZeiKbn(52, 5, 0, 2, 0, "512"),
		new CFukushiDaijinZeiKbn(62, 5, 0, 2, 0, "712"),
		new CFukushiDaijinZeiKbn(72, 5, 0, 2, 0, "612"),
		new CFukushiDaijinZeiKbn(52, 5, 0, 3, 1, "512"),
		new CFukushiDaijinZeiKbn(62, 5, 0, 3, 1, "612"),
		new CFukushiDaijinZeiKbn(72, 5, 0, 3, 1, "712"),
		// 軽減税率
		new CFukushiDaijinZeiKbn(50, 8, 0, 1, 0, "513"),
		new CFukushiDaijinZeiKbn(60, 8, 0, 1, 0, "713"),
		new CFukushiDaijinZeiKbn(70, 8, 0, 1, 0, "613"),
		new CFukushiDaijinZeiKbn(50, 8, 0, 2, 0, "513"),
		new CFukushiDaijinZeiKbn(60, 8, 0, 2, 0, "713"),
		new CFukushiDaijinZeiKbn(70, 8, 0, 2, 0, "613"),
		new CFukushiDaijinZeiKbn(50, 8, 0, 3, 0, "513"),
		new CFukushiDaijinZeiKbn(60, 8, 0, 3, 0, "713"),
		new CFukushiDaijinZeiKbn(70, 8, 0, 3, 0, "613"),
		new CFukushiDaijinZeiKbn(51, 8, 0, 1, 0, "523"),
		new CFukushiDaijinZeiKbn(61, 8, 0, 1, 0, "623"),
		new CFukushiDaijinZeiKbn(71, 8, 0, 1, 0, "723"),
		new CFukushiDaijinZeiKbn(51, 8, 0, 2, 0, "523"),
		new CFukushiDaijinZeiKbn(61, 8, 0, 2, 0, "623"),
		new CFukushiDaijinZeiKbn(71, 8, 0, 2, 0, "723"),
		new CFukushiDaijinZeiKbn(51, 8, 0, 3, 0, "523"),
		new CFukushiDaijinZeiKbn(61, 8, 0, 3, 0, "623"),
		new CFukushiDaijinZeiKbn(71, 8, 0, 3, 0, "723"),
		// 社内振替
		new CFukushiDaijinZeiKbn(99, 0, 0, 0, 0, "999"),
		// 外税
		new CFukushiDaijinZeiKbn(10, 3, 0, 1, 0, "111"),
		new CFukushiDaijinZeiKbn(10, 3, 1, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 2, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 3, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 4, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 5, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 6, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 0, 2, 0, "111"),
		new CFukushiDaijinZeiKbn(10, 3, 1, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 2, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 3, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 4, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 5, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 6, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 0, 3, 0, "111"),
		new CFukushiDaijinZeiKbn(10, 3, 1, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 2, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 3, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 4, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 5, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 3, 6, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 0, 1, 0, "121"),
		new CFukushiDaijinZeiKbn(11, 3, 1, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 2, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 3, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 4, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 5, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 6, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 0, 2, 0, "121"),
		new CFukushiDaijinZeiKbn(11, 3, 1, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 2, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 3, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 4, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 5, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 6, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 0, 3, 0, "121"),
		new CFukushiDaijinZeiKbn(11, 3, 1, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 2, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 3, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 4, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 5, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 3, 6, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(13, 3, 0, 1, 0, "141"),
		new CFukushiDaijinZeiKbn(12, 3, 0, 1, 0, "131"),
		new CFukushiDaijinZeiKbn(50, 3, 0, 1, 0, "511"),
		new CFukushiDaijinZeiKbn(60, 3, 0, 1, 0, "711"),
		new CFukushiDaijinZeiKbn(70, 3, 0, 1, 0, "611"),
		new CFukushiDaijinZeiKbn(50, 3, 0, 2, 0, "511"),
		new CFukushiDaijinZeiKbn(60, 3, 0, 2, 0, "711"),
		new CFukushiDaijinZeiKbn(70, 3, 0, 2, 0, "611"),
		new CFukushiDaijinZeiKbn(50, 3, 0, 3, 0, "511"),
		new CFukushiDaijinZeiKbn(60, 3, 0, 3, 0, "711"),
		new CFukushiDaijinZeiKbn(70, 3, 0, 3, 0, "611"),
		new CFukushiDaijinZeiKbn(51, 3, 0, 1, 0, "521"),
		new CFukushiDaijinZeiKbn(61, 3, 0, 1, 0, "721"),
		new CFukushiDaijinZeiKbn(71, 3, 0, 1, 0, "621"),
		new CFukushiDaijinZeiKbn(51, 3, 0, 2, 0, "521"),
		new CFukushiDaijinZeiKbn(61, 3, 0, 2, 0, "721"),
		new CFukushiDaijinZeiKbn(71, 3, 0, 2, 0, "621"),
		new CFukushiDaijinZeiKbn(51, 3, 0, 3, 0, "521"),
		new CFukushiDaijinZeiKbn(61, 3, 0, 3, 0, "721"),
		new CFukushiDaijinZeiKbn(71, 3, 0, 3, 0, "621"),
		// 軽減税率(外税)
		new CFukushiDaijinZeiKbn(10, 8, 0, 1, 0, "113"),
		new CFukushiDaijinZeiKbn(10, 8, 1, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 2, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 3, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 4, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 5, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 6, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 0, 2, 0, "113"),
		new CFukushiDaijinZeiKbn(10, 8, 1, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 2, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 3, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 4, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 5, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 6, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 0, 3, 0, "113"),
		new CFukushiDaijinZeiKbn(10, 8, 1, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 2, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 3, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 4, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 5, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(10, 8, 6, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 0, 1, 0, "123"),
		new CFukushiDaijinZeiKbn(11, 8, 1, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 2, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 3, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 4, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 5, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 6, 1, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 0, 2, 0, "123"),
		new CFukushiDaijinZeiKbn(11, 8, 1, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 2, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 3, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 4, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 5, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 6, 2, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 0, 3, 0, "123"),
		new CFukushiDaijinZeiKbn(11, 8, 1, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 2, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 3, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 4, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 5, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(11, 8, 6, 3, 0, "0"),
		new CFukushiDaijinZeiKbn(13, 8, 0, 1, 0, "143"),
		new CFukushiDaijinZeiKbn(12, 8, 0, 1, 0, "133"),
		// 課税特定収入(返還あり)
		new CFukushiDaijinZeiKbn(52, 8, 0, 3, 5, "999"),
		new CFukushiDaijinZeiKbn(62, 8, 0, 3, 5, "999"),
		new CFukushiDaijinZeiKbn(72, 8, 0, 3, 5, "999"),
		// 課税特定収入(返還なし)
		new CFukushiDaijinZeiKbn(52, 8, 0, 3, 6, "999"),
		new CFukushiDaijinZeiKbn(62, 8, 0, 3, 6, "999"),
		new CFukushiDaijinZeiKbn(72, 8, 0, 3, 6, "999"),
		// 課税特定収入(固定資産取得)
		new CFukushiDaijinZeiKbn(52, 8, 0, 3, 7, "999"),
		new CFukushiDaijinZeiKbn(62, 8, 0, 3, 7, "999"),
		new CFukushiDaijinZeiKbn(72, 8, 0, 3, 7, "999")
	};

	/**
	 * コンストラクタ
	 * @param karibaraiRec 仮払消費税用勘定科目レコード
	 * @param kariukeRec 仮受消費税用勘定科目レコード
	 */
	public CFukushiDaijinIppanVerDenWriter(CRefRec karibaraiRec, CRefRec kariukeRec) throws CAcException {
		// Stores the references as given and checks nothing, so a null record only fails later,
		// when a tax line is written for that side.
		this.karibaraiRec = karibaraiRec;
		this.kariukeRec = kariukeRec;
	}

	/**
	 * Decides whether a side gets consumption-tax account columns. It needs a tax category, a
	 * non-zero Shohizei and a raw in/out category of 0 or 1. Raw category 2, which getStringZeiKbn
	 * turns into table in/out 3, gets four empty columns instead, as does any other value.
	 */
	private boolean needTaxLine(CShiwake s) {
		if (s == null || s.ZeiKbn == null)
			return false;
		// A zero tax amount gets no tax columns, even when the category is taxable.
		if (s.Shohizei == 0)
			return false;
		// Unlike getStringZeiKbn, this reads the raw value whatever the CHK_INOUT flag says.
		int inout = s.ZeiKbn.getInoutKbn();
		if (inout != 0 && inout != 1) {
			return false;
		}
		return true;
	}

	/**
	 * 最初の行を出力
	 * @throws CAcException
	 * @exception CAcException
	 */
	@Override
	protected void writeFirstLine() throws CAcException {
		// Titles go out in array order as one row, and the end of line follows only after all 38
		// items.
		for (int i=0; i<m_titles.length; i++) {
			m_writer.writeItem(m_titles[i]);
		}
		try {
			m_writer.writeEOL();
		}
		catch (IOException e) {
			// An I/O failure at the end of line is rethrown as CAcException, the only checked
			// exception this method declares.
			throw CAcException.translateException(e, "writeFirstLine", "CFukushiIppanDenWriter", null);
		}
	}

	/**
	 * 最後の行を出力
	 */
	@Override
	public void writeLastLine() throws CAcException {}
	
	/**
	 *  null項目を出力
	 *  @param count nullを出力する項目数
	 */
	protected void writeNullItems(int count) throws CAcException {
		// Writes count null items to fill columns this layout leaves empty; a count of zero or
		// less writes nothing.
		for(int i=0; i<count; ++i)
			m_writer.writeItem(null);
	}
	
	/**
	 * 伝票明細を出力
	 * @param dpRec 伝票マスタレコード
	 * @param meisaiLine 伝票明細データ
	 * @param lineIndex 伝票内全行数
	 * @param dpLineCount カレント行番号
	 */
	@Override
	protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount)
	throws CAcException 
	{
		// 伝票日付・伝票番号
		m_writer.writeItem(dpRec.DenDate.format("YYYY"));
		// The slip date is split into separate year, month and day columns, and the slip number is
		// then written in decimal.
		m_writer.writeItem(dpRec.DenDate.format("MM"));
		m_writer.writeItem(dpRec.DenDate.format("DD"));
		m_writer.writeItem(Long.toString(dpRec.DenNo));
		// 伝票枝番・伝票単位
		writeNullItems(3);
		// 借方・貸方
		writeLineShiwake(meisaiLine.Karikata, true);
		// Each side call writes exactly twelve columns, whether or not that side has an account,
		// so the credit side always starts at the same column.
		writeLineShiwake(meisaiLine.Kashikata, false);
		// The description column holds a single text combined from both sides, with 64 passed to
		// the inherited combineTekiyoString.
		String tekiyo = combineTekiyoString(meisaiLine.Karikata, meisaiLine.Kashikata, 64);
		m_writer.writeItem(tekiyo);									// 摘要
		// 業者
		m_writer.writeItem(0);										// 業者コード
		// The vendor code is fixed at 0 with an empty name, and the sticky note is likewise 0 with
		// empty text.
		writeNullItems(1);											// 業者名
		// 付箋
		m_writer.writeItem(0);										// 付箋
		writeNullItems(1);											// 付箋摘要
		// Closing slips (isKessan) get 1 in the slip-type column, and all others get 0.
		m_writer.writeItem(dpRec.isKessan ? 1 : 0);				// 伝票種別
		// The internal transaction level is always 0; this is the 38th column, matching the last
		// title.
		m_writer.writeItem(0);										// 内部取引レベル
	}
	/**
	 * 借方または貸方仕訳を出力
	 * @param shiwakeRec 仕訳明細レコード
	 * @param isKarikata true : 借方, false : 貸方
	 */
	private void writeLineShiwake(CShiwake shiwakeRec, boolean isKarikata) throws CAcException
	{
		// A side with no record or no account still fills its twelve columns, with "0" in the code
		// and amount columns and null elsewhere, so the column count stays equal to the header.
		if(shiwakeRec == null || shiwakeRec.Kamoku == null){
			// 空行を出力
			m_writer.writeItem("0");		// 科目コード
			m_writer.writeItem("0");		// 補助科目コード
			m_writer.writeItem(null);		// 科目名
			m_writer.writeItem("0");		// 事業コード
			m_writer.writeItem(null);		// 事業名
			m_writer.writeItem(null);		// 消費税区分
			m_writer.writeItem(null);		// 事業区分
			m_writer.writeItem("0");		// 金額
			//消費税情報
			m_writer.writeItem(null);		// 科目コード
			m_writer.writeItem(null);		// 補助コード
			m_writer.writeItem(null);		// 科目名
			m_writer.writeItem(null);		// 金額
			return;
		}
		// The account code goes out first. The eight account columns are then followed by the four
		// tax columns from writeTaxColumns, twelve in total, as in the empty branch.
		m_writer.writeItem(shiwakeRec.Kamoku.NumberKey);
		
		// Starting from an empty string means a side without a subaccount writes "" rather than
		// null.
		String hojoCode = "";
		CHojokamokuRec hojoRec = shiwakeRec.Hojokamoku;
		if(hojoRec != null)
			hojoCode = hojoRec.NumberKey;
		// Subaccount codes are cut to their first four characters, e.g. "12345" becomes "1234";
		// shorter codes pass unchanged.
		if(4 < hojoCode.length())
			hojoCode = hojoCode.substring(0,4);
		m_writer.writeItem(hojoCode);

		m_writer.writeItem(shiwakeRec.Kamoku.HyojiMeisho);
		// The business code and name come from Bumon and are written as null when the side has no
		// Bumon.
		m_writer.writeItem(shiwakeRec.Bumon == null ? null : shiwakeRec.Bumon.NumberKey);
		m_writer.writeItem(shiwakeRec.Bumon == null ? null : shiwakeRec.Bumon.HyojiMeisho);
		boolean hasZeiKbn = !(shiwakeRec.ZeiKbn == null);
		// The tax category column holds the code from the lookup table, or null when there is no
		// tax category or no table row matches.
		m_writer.writeItem(hasZeiKbn ? getStringZeiKbn(shiwakeRec.ZeiKbn) : null);
		int jigyoKbn = 0;
		if(hasZeiKbn){
			CZeiKbnRec rec = shiwakeRec.ZeiKbn;
			// 事業区分フラグ
			if((rec.getCheckFlags() & CZeiKbnRec.CHK_JIGYO) != 0){
				// The business category is used only when the CHK_JIGYO flag is set, and values
				// above 6 are treated as none (0), the same rule getStringZeiKbn applies to its
				// key.
				jigyoKbn = rec.getJigyoKbn();
				if(jigyoKbn > 6)
					jigyoKbn = 0;
			}
		}
		// A business category of 0 is written as an empty string; any other value is written as
		// the number itself, e.g. 3 is written as 3.
		m_writer.writeItem(jigyoKbn == 0 ? "" : jigyoKbn);
		
		// The amount column carries the tax-excluded amount, while the tax itself goes to the
		// separate tax amount column.
		m_writer.writeItem(Long.toString(shiwakeRec.ZeinukiKingaku));
		writeTaxColumns(shiwakeRec, isKarikata);
	}
	
	private void writeTaxColumns(CShiwake shiwakeRec, boolean isKarikata) throws CAcException {
		// Sides that fail needTaxLine still get four null items, so the column count stays fixed.
		if (!needTaxLine(shiwakeRec)) {
			writeNullItems(4);
			return;
		}
		// Debit sides use the provisional-payment tax account and credit sides the
		// provisional-receipt one. The subaccount column is left null in both cases, and the tax
		// amount is Shohizei as stored.
		if(isKarikata){
			m_writer.writeItem(karibaraiRec.NumberKey);
			m_writer.writeItem(null);
			m_writer.writeItem(karibaraiRec.HyojiMeisho);
			m_writer.writeItem(shiwakeRec.Shohizei);
		}
		else{
			m_writer.writeItem(kariukeRec.NumberKey);
			m_writer.writeItem(null);
			m_writer.writeItem(kariukeRec.HyojiMeisho);
			m_writer.writeItem(shiwakeRec.Shohizei);
		}
	}
	
	/**
	 * Builds the lookup key from the tax category record and returns the Name of the first
	 * matching table row. For example, ZeiType 50, Zeiritsu 0.08 with CHK_RITSU, no CHK_JIGYO,
	 * InoutKbn 0 with CHK_INOUT and YunyuKbn 0 give the key (50, 8, 0, 1, 0), which matches the
	 * row named "513".
	 */
	private String getStringZeiKbn(CZeiKbnRec rec) {
		int type = rec.ZeiType;
		int ritsu = 0;
		int jigyo = 0;
		int inout = 0;
		// YunyuKbn is taken as is, without a flag check; the table rows hold only the values 0, 1,
		// 5, 6 and 7 here.
		int yunyu = rec.YunyuKbn;
		// Each of the three check flags enables one key part. The rate, when enabled, is the
		// stored rate times 100, truncated by intValue, so 0.08 becomes 8; the table holds the
		// rates 0, 3, 5 and 8.
		int flags = rec.getCheckFlags();
		// 1: 事業区分, 2: 税率, 4: 内外区分
		if((flags & CZeiKbnRec.CHK_RITSU) != 0)
			ritsu = new Double(rec.Zeiritsu.mul(100L).doubleValue()).intValue();
		// Business categories above 6 become 0, so they match rows with business 0, such as (10,
		// 5, 0, 1, 0).
		if((flags & CZeiKbnRec.CHK_JIGYO) != 0){
			jigyo = rec.getJigyoKbn();
			if(jigyo > 6)
				jigyo = 0;
		}
		if((flags & CZeiKbnRec.CHK_INOUT) != 0){
			// The raw in/out category is shifted by one, so raw 0, 1 and 2 become 1, 2 and 3 as
			// used in the table; after the shift, 0 occurs only when the flag is off.
			inout = rec.getInoutKbn() + 1;
		}
		// Linear scan in table order; the first row equal on all five parts wins.
		for (CFukushiDaijinZeiKbn ary : FukushiIppanZeiKbnArray) {
			if(ary.Match(type, ritsu, jigyo, inout, yunyu))
				return ary.Name;
		}
		// When no row matches, the result is null, which writeLineShiwake writes as the tax
		// category item.
		return null;
	}
	
	/**
	 * 福祉版可視形式で出力する消費税区分情報
	 */
	private class CFukushiDaijinZeiKbn {
		/**
		 * Key parts compared by Match; Name is the code returned on a match.
		 */
		public int Type = 0;
		public int Ritsu = 0;
		public int Jigyo = 0;
		public int Inout = 0;
		public int Yunyu = 0;
		public String Name;
		public CFukushiDaijinZeiKbn(int type, int ritsu, int jigyo, int inout, int yunyu, String name) {
			Type = type;
			Ritsu = ritsu;
			Jigyo = jigyo;
			Inout = inout;
			Yunyu = yunyu;
			Name = name;
		}
		/**
		 * Exact equality on all five parts with no wildcard, so a key part of 0 only matches rows
		 * that hold 0 there.
		 */
		public boolean Match(int type, int ritsu, int jigyo, int inout, int yunyu) {
			return Type == type && Ritsu == ritsu && Jigyo == jigyo && Inout == inout && Yunyu == yunyu;
		}
	}

}
