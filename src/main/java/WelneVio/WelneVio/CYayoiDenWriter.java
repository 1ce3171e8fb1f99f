/*
 * Writes accounting vouchers as rows of 25 delimited items, one row per voucher line, through the
 * inherited m_writer. The base class drives it by calling writeLine for each line; writeLine fills
 * the voucher-level columns itself and hands the debit and credit sides to writeLineShiwake.
 * writeLineShiwake turns a tax class record into a display name through getStringZeiKbn, which
 * scans the fixed YayoiZeiKbnArray table and returns the first row whose five keys match. The
 * fiscal-year data in mAppInfo must be present before any line is written, because the settlement
 * column depends on it.
 */
package WelneVio.WelneVio;

import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;

/**
 * No header row and no trailer row are written, so the output holds only the per-line rows from
 * writeLine.
 */
public class CYayoiDenWriter extends CCnvDenWriter {

	/**
	 * Holds the fiscal-year information that writeLine reads for every line; it stays null when
	 * the no-argument constructor is used.
	 */
	private CAppInfo mAppInfo = null;

	/**
	 * The 25 column titles, in the same order as the items writeLine emits; the sixth item from
	 * the end lines up with タイプ, and the last with 調整.
	 */
	private static String[] m_titles = { "識別フラグ", "伝票No.", "決算", "取引日付", "借方勘定科目", "借方補助科目",
			"借方部門", "借方税区分", "借方金額", "借方税金額", "貸方勘定科目", "貸方補助科目", "貸方部門", "貸方税区分",
			"貸方金額", "貸方税金額", "摘要", "番号", "期日", "タイプ", "生成元", "仕訳メモ", "付箋1", "付箋2", "調整" };

	@Override
	protected void writeFirstLine() throws CAcException {
	}

	@Override
	public void writeLastLine() throws CAcException {
	}

	/**
	 * Leaves mAppInfo null, and writeLine reads mAppInfo.AcNendoInfo on every line, so this
	 * instance can only take the header and trailer calls.
	 */
	public CYayoiDenWriter() {
	}
	public CYayoiDenWriter(CAppInfo appinfo) {
		mAppInfo = appinfo;
	}
	/**
	 * Emits icount empty items to keep later values in their columns; zero or a negative count
	 * writes nothing.
	 */
	protected void writeNullItems(int icount) throws CAcException {
		for (int i = 0; i < icount; i++)
			m_writer.writeItem((String) null);
	}

	/**
	 * Emits exactly 25 items: flag, voucher number, settlement mark and date (4), debit side (6),
	 * credit side (6), description (1), and eight trailing fixed or empty columns.
	 */
	@Override
	protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException {
		// The flag comes from the line's position among dpRec.Meisai, not from dpLineCount; for a
		// three-line voucher, indices 0, 1 and 2 give 2110, 2100 and 2101, and a one-line voucher
		// gives 2111.
		String flag = "2000"; // 弥生識別フラグ
		if (dpRec.Meisai.size() == 1) {
			flag = "2111";
		} else if (lineIndex == 0) {
			flag = "2110";
		} else if (lineIndex == (dpRec.Meisai.size() - 1)) {
			flag = "2101";
		} else {
			flag = "2100";
		}
		m_writer.writeItem(flag);
		m_writer.writeItem(Long.toString(dpRec.DenNo));
		// The fiscal year is looked up by the voucher date, so the settlement test below compares
		// against the period end of the year the voucher falls in.
		CAcNendo nen = mAppInfo.AcNendoInfo.getAcNendo(dpRec.DenDate);
		//　決算仕訳と判断するのは、該当会計年度の最終月末、かつ決算フラグが指定されている場合
		if (dpRec.isKessan && nen.getGetsumatsu(dpRec.DenDate).equals(nen.getKimatsu())) {
			// This branch is only reached when isKessan is true, so it always writes 本決.
			m_writer.writeItem(dpRec.isKessan ? "本決" : null);
		} else {
			// A voucher that is not a settlement entry, or one that is flagged but falls on
			// another month end, keeps the column empty.
			writeNullItems(1);
		}
		m_writer.writeItem(dpRec.DenDate.format("YYYY/MM/DD"));
		// Debit goes before credit, and each call writes six items, which places the description
		// at item 17.
		writeLineShiwake(meisaiLine.Karikata);
		writeLineShiwake(meisaiLine.Kashikata);
		// The description is built from both sides with the inherited combineTekiyoString.
		String tekiyo = combineTekiyoString(meisaiLine.Karikata, meisaiLine.Kashikata, 64);
		m_writer.writeItem(tekiyo);
		// The 番号 and 期日 columns stay empty.
		writeNullItems(2);
		// Fills the タイプ column with the fixed value 3.
		m_writer.writeItem("3");
		// 生成元, 仕訳メモ and both 付箋 columns are left empty.
		writeNullItems(4);
		// The 調整 column is always no.
		m_writer.writeItem("no");
	}
	/**
	 * Writes six items for one side, in order: account, sub-account, department, tax class, amount
	 * and tax amount. The count must stay six in every branch, or every later column in the row
	 * shifts.
	 */
	private void writeLineShiwake(CShiwake shwk) throws CAcException {
		if ((shwk == null) || (shwk.Kamoku == null)) {
			// 科目がない場合は、対象外・金額0として出力する
			writeNullItems(3);
			m_writer.writeItem("対象外");
			m_writer.writeItem("0");
			writeNullItems(1);
		} else {
			m_writer.writeItem(shwk.Kamoku.HyojiMeisho);
			// The sub-account uses its formal name (SeishikiMeisho), while the account and the
			// department use their display names.
			m_writer.writeItem((shwk.Hojokamoku == null) ? null : shwk.Hojokamoku.SeishikiMeisho);
			m_writer.writeItem((shwk.Bumon == null) ? null : shwk.Bumon.HyojiMeisho);
			// With no tax class the column reads 対象外; otherwise the name comes from the table
			// lookup, which itself falls back to 対象外 when no row matches.
			m_writer.writeItem((shwk.ZeiKbn == null) ? "対象外" : getStringZeiKbn(shwk.ZeiKbn));
			if (shwk.ZeiKbn == null) {
				// Without a tax class only the plain amount is written, and the tax column stays
				// empty.
				m_writer.writeItem(Long.toString(shwk.Kingaku));
				writeNullItems(1);
			} else if (shwk.ZeiKbn.getInoutKbn() == CZeiKbnRec.SOTOZEI) { // 外税
				// For the external-tax kind, the amount column holds the amount with the tax
				// added; for example, Kingaku 1000 and Shohizei 80 give 1080 and 80.
				m_writer.writeItem(Long.toString(shwk.Kingaku + shwk.Shohizei));
				m_writer.writeItem(Long.toString(shwk.Shohizei));
			} else {
				// Every other kind writes Kingaku unchanged; only the internal-tax kind also fills
				// the tax column, and any other kind leaves it empty.
				m_writer.writeItem(Long.toString(shwk.Kingaku));
				if (shwk.ZeiKbn.getInoutKbn() == CZeiKbnRec.UCHIZEI) { // 内税
					m_writer.writeItem(shwk.Shohizei);
				} else {
					m_writer.writeItem((String) null);
				}
			}
		}
	}

	
	/**
	 * Lookup table keyed by tax type, rate in whole percent, business class 0 to 6, in/out kind 1
	 * to 3 (0 when not set) and import class. getStringZeiKbn returns the first match, so when the
	 * same key appears more than once, as with (25, 0, 0, 0, 0), only the earliest row is ever
	 * used. Order matters when adding rows. Keys with rate 3 all resolve to 不明.
	 */
	private CYayoiZeiKbn YayoiZeiKbnArray[] = {
			new CYayoiZeiKbn(98, 0, 0, 0, 0, "対象外"),
			new CYayoiZeiKbn(96, 0, 0, 0, 0, "対外売上"),
			new CYayoiZeiKbn(97, 0, 0, 0, 0, "対外仕入"),
			new CYayoiZeiKbn(25, 0, 0, 0, 0, "不明"),
			new CYayoiZeiKbn(25, 0, 0, 0, 0, "不明"),
			new CYayoiZeiKbn(25, 0, 0, 0, 0, "不明"),
			new CYayoiZeiKbn(25, 0, 0, 0, 0, "不明"),

			new CYayoiZeiKbn(54, 0, 0, 0, 0, "非課仕入"),

			new CYayoiZeiKbn(10, 5, 0, 1, 0, "課税売上内5%"),
			new CYayoiZeiKbn(10, 5, 1, 1, 0, "課税売上内一5%"),
			new CYayoiZeiKbn(10, 5, 2, 1, 0, "課税売上内二5%"),
			new CYayoiZeiKbn(10, 5, 3, 1, 0, "課税売上内三5%"),
			new CYayoiZeiKbn(10, 5, 4, 1, 0, "課税売上内四5%"),
			new CYayoiZeiKbn(10, 5, 5, 1, 0, "課税売上内五5%"),
			new CYayoiZeiKbn(10, 5, 6, 1, 0, "課税売上内六5%"),

			new CYayoiZeiKbn(10, 5, 0, 2, 0, "課税売上外5%"),
			new CYayoiZeiKbn(10, 5, 1, 2, 0, "課税売上外一5%"),
			new CYayoiZeiKbn(10, 5, 2, 2, 0, "課税売上外二5%"),
			new CYayoiZeiKbn(10, 5, 3, 2, 0, "課税売上外三5%"),
			new CYayoiZeiKbn(10, 5, 4, 2, 0, "課税売上外四5%"),
			new CYayoiZeiKbn(10, 5, 5, 2, 0, "課税売上外五5%"),
			new CYayoiZeiKbn(10, 5, 6, 2, 0, "課税売上外六5%"),

			new CYayoiZeiKbn(10, 5, 0, 3, 0, "課税売上別5%"),
			new CYayoiZeiKbn(10, 5, 1, 3, 0, "課税売上別一5%"),
			new CYayoiZeiKbn(10, 5, 2, 3, 0, "課税売上別二5%"),
			new CYayoiZeiKbn(10, 5, 3, 3, 0, "課税売上別三5%"),
			new CYayoiZeiKbn(10, 5, 4, 3, 0, "課税売上別四5%"),
			new CYayoiZeiKbn(10, 5, 5, 3, 0, "課税売上別五5%"),
			new CYayoiZeiKbn(10, 5, 6, 3, 0, "課税売上別六5%"),

			new CYayoiZeiKbn(11, 5, 0, 1, 0, "課税売返内5%"),
			new CYayoiZeiKbn(11, 5, 1, 1, 0, "課税売返内一5%"),
			new CYayoiZeiKbn(11, 5, 2, 1, 0, "課税売返内二5%"),
			new CYayoiZeiKbn(11, 5, 3, 1, 0, "課税売返内三5%"),
			new CYayoiZeiKbn(11, 5, 4, 1, 0, "課税売返内四5%"),
			new CYayoiZeiKbn(11, 5, 5, 1, 0, "課税売返内五5%"),
			new CYayoiZeiKbn(11, 5, 6, 1, 0, "課税売返内六5%"),

			new CYayoiZeiKbn(11, 5, 0, 2, 0, "課税売返外5%"),
			new CYayoiZeiKbn(11, 5, 1, 2, 0, "課税売返外一5%"),
			new CYayoiZeiKbn(11, 5, 2, 2, 0, "課税売返外二5%"),
			new CYayoiZeiKbn(11, 5, 3, 2, 0, "課税売返外三5%"),
			new CYayoiZeiKbn(11, 5, 4, 2, 0, "課税売返外四5%"),
			new CYayoiZeiKbn(11, 5, 5, 2, 0, "課税売返外五5%"),
			new CYayoiZeiKbn(11, 5, 6, 2, 0, "課税売返外六5%"),

			new CYayoiZeiKbn(11, 5, 0, 3, 0, "課税売返別5%"),
			new CYayoiZeiKbn(11, 5, 1, 3, 0, "課税売返別一5%"),
			new CYayoiZeiKbn(11, 5, 2, 3, 0, "課税売返別二5%"),
			new CYayoiZeiKbn(11, 5, 3, 3, 0, "課税売返別三5%"),
			new CYayoiZeiKbn(11, 5, 4, 3, 0, "課税売返別四5%"),
			new CYayoiZeiKbn(11, 5, 5, 3, 0, "課税売返別五5%"),
			new CYayoiZeiKbn(11, 5, 6, 3, 0, "課税売返別六5%"),

			new CYayoiZeiKbn(13, 5, 0, 1, 0, "課税売回内5%"),
			new CYayoiZeiKbn(12, 5, 0, 1, 0, "課税売倒内5%"),

			new CYayoiZeiKbn(20, 0, 0, 0, 0, "輸出売上"),
			new CYayoiZeiKbn(14, 0, 0, 0, 0, "非課売上"),

			new CYayoiZeiKbn(34, 0, 0, 0, 0, "有価譲渡"),

			new CYayoiZeiKbn(50, 5, 0, 1, 0, "課対仕入内5%"),
			new CYayoiZeiKbn(60, 5, 0, 1, 0, "共対仕入内5%"),
			new CYayoiZeiKbn(70, 5, 0, 1, 0, "非対仕入内5%"),

			new CYayoiZeiKbn(50, 5, 0, 2, 0, "課対仕入外5%"),
			new CYayoiZeiKbn(60, 5, 0, 2, 0, "共対仕入外5%"),
			new CYayoiZeiKbn(70, 5, 0, 2, 0, "非対仕入外5%"),

			new CYayoiZeiKbn(50, 5, 0, 3, 0, "課対仕入別5%"),
			new CYayoiZeiKbn(60, 5, 0, 3, 0, "共対仕入別5%"),
			new CYayoiZeiKbn(70, 5, 0, 3, 0, "非対仕入別5%"),

			new CYayoiZeiKbn(51, 5, 0, 1, 0, "課対仕返内5%"),
			new CYayoiZeiKbn(61, 5, 0, 1, 0, "共対仕返内5%"),
			new CYayoiZeiKbn(71, 5, 0, 1, 0, "非対仕返内5%"),

			new CYayoiZeiKbn(51, 5, 0, 2, 0, "課対仕返外5%"),
			new CYayoiZeiKbn(61, 5, 0, 2, 0, "共対仕返外5%"),
			new CYayoiZeiKbn(71, 5, 0, 2, 0, "非対仕返外5%"),

			new CYayoiZeiKbn(51, 5, 0, 3, 0, "課対仕返別5%"),
			new CYayoiZeiKbn(61, 5, 0, 3, 0, "共対仕返別5%"),
			new CYayoiZeiKbn(71, 5, 0, 3, 0, "非対仕返別5%"),

			new CYayoiZeiKbn(52, 5, 0, 1, 0, "課対輸本"),
			new CYayoiZeiKbn(62, 5, 0, 1, 0, "共対輸本"),
			new CYayoiZeiKbn(72, 5, 0, 1, 0, "非対輸本"),
			new CYayoiZeiKbn(52, 5, 0, 2, 0, "課対輸本"),
			new CYayoiZeiKbn(62, 5, 0, 2, 0, "共対輸本"),
			new CYayoiZeiKbn(72, 5, 0, 2, 0, "非対輸本"),
			new CYayoiZeiKbn(52, 5, 0, 3, 1, "課対輸本"),
			new CYayoiZeiKbn(62, 5, 0, 3, 1, "共対輸本"),
			new CYayoiZeiKbn(72, 5, 0, 3, 1, "非対輸本"),

			//
			// 8%
			//
			new CYayoiZeiKbn(50, 8, 0, 1, 0, "課対仕入内8%"),
			new CYayoiZeiKbn(60, 8, 0, 1, 0, "共対仕入内8%"),
			new CYayoiZeiKbn(70, 8, 0, 1, 0, "非対仕入内8%"),
			new CYayoiZeiKbn(50, 8, 0, 2, 0, "課対仕入外8%"),
			new CYayoiZeiKbn(60, 8, 0, 2, 0, "共対仕入外8%"),
			new CYayoiZeiKbn(70, 8, 0, 2, 0, "非対仕入外8%"),
			new CYayoiZeiKbn(50, 8, 0, 3, 0, "課対仕入別8%"),
			new CYayoiZeiKbn(60, 8, 0, 3, 0, "共対仕入別8%"),
			new CYayoiZeiKbn(70, 8, 0, 3, 0, "非対仕入別8%"),
			new CYayoiZeiKbn(51, 8, 0, 1, 0, "課対仕返内8%"),
			new CYayoiZeiKbn(61, 8, 0, 1, 0, "共対仕返内8%"),
			new CYayoiZeiKbn(71, 8, 0, 1, 0, "非対仕返内8%"),
			new CYayoiZeiKbn(51, 8, 0, 2, 0, "課対仕返外8%"),
			new CYayoiZeiKbn(61, 8, 0, 2, 0, "共対仕返外8%"),
			new CYayoiZeiKbn(71, 8, 0, 2, 0, "非対仕返外8%"),
			new CYayoiZeiKbn(51, 8, 0, 3, 0, "課対仕返別8%"),
			new CYayoiZeiKbn(61, 8, 0, 3, 0, "共対仕返別8%"),
			new CYayoiZeiKbn(71, 8, 0, 3, 0, "非対仕返別8%"),
			new CYayoiZeiKbn(52, 8, 0, 3, 1, "課対輸本6.3%"),
			new CYayoiZeiKbn(62, 8, 0, 3, 1, "共対輸本6.3%"),
			new CYayoiZeiKbn(72, 8, 0, 3, 1, "非対輸本6.3%"),

			new CYayoiZeiKbn(99, 0, 0, 0, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 1, 1, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 2, 1, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 3, 1, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 4, 1, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 5, 1, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 6, 1, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 1, 2, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 2, 2, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 3, 2, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 4, 2, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 5, 2, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 6, 2, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 0, 3, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 1, 3, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 2, 3, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 3, 3, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 4, 3, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 5, 3, 0, "不明"),
			new CYayoiZeiKbn(10, 3, 6, 3, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 1, 1, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 2, 1, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 3, 1, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 4, 1, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 5, 1, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 6, 1, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 1, 2, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 2, 2, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 3, 2, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 4, 2, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 5, 2, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 6, 2, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 0, 3, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 1, 3, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 2, 3, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 3, 3, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 4, 3, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 5, 3, 0, "不明"),
			new CYayoiZeiKbn(11, 3, 6, 3, 0, "不明"),
			new CYayoiZeiKbn(13, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(12, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(50, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(60, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(70, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(50, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(60, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(70, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(50, 3, 0, 3, 0, "不明"),
			new CYayoiZeiKbn(60, 3, 0, 3, 0, "不明"),
			new CYayoiZeiKbn(70, 3, 0, 3, 0, "不明"),
			new CYayoiZeiKbn(51, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(61, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(71, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(51, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(61, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(71, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(51, 3, 0, 3, 0, "不明"),
			new CYayoiZeiKbn(61, 3, 0, 3, 0, "不明"),
			new CYayoiZeiKbn(71, 3, 0, 3, 0, "不明"),
			new CYayoiZeiKbn(52, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(62, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(72, 3, 0, 1, 0, "不明"),
			new CYayoiZeiKbn(52, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(62, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(72, 3, 0, 2, 0, "不明"),
			new CYayoiZeiKbn(52, 3, 0, 3, 1, "不明"),
			new CYayoiZeiKbn(62, 3, 0, 3, 1, "不明"),
			new CYayoiZeiKbn(72, 3, 0, 3, 1, "不明"),

			new CYayoiZeiKbn(10, 8, 0, 1, 0, "課税売上内8%"),
			new CYayoiZeiKbn(10, 8, 1, 1, 0, "課税売上内一8%"),
			new CYayoiZeiKbn(10, 8, 2, 1, 0, "課税売上内二8%"),
			new CYayoiZeiKbn(10, 8, 3, 1, 0, "課税売上内三8%"),
			new CYayoiZeiKbn(10, 8, 4, 1, 0, "課税売上内四8%"),
			new CYayoiZeiKbn(10, 8, 5, 1, 0, "課税売上内五8%"),
			new CYayoiZeiKbn(10, 8, 6, 1, 0, "課税売上内六8%"),

			new CYayoiZeiKbn(10, 8, 0, 2, 0, "課税売上外8%"),
			new CYayoiZeiKbn(10, 8, 1, 2, 0, "課税売上外一8%"),
			new CYayoiZeiKbn(10, 8, 2, 2, 0, "課税売上外二8%"),
			new CYayoiZeiKbn(10, 8, 3, 2, 0, "課税売上外三8%"),
			new CYayoiZeiKbn(10, 8, 4, 2, 0, "課税売上外四8%"),
			new CYayoiZeiKbn(10, 8, 5, 2, 0, "課税売上外五8%"),
			new CYayoiZeiKbn(10, 8, 6, 2, 0, "課税売上外六8%"),

			new CYayoiZeiKbn(10, 8, 0, 3, 0, "課税売上別8%"),
			new CYayoiZeiKbn(10, 8, 1, 3, 0, "課税売上別一8%"),
			new CYayoiZeiKbn(10, 8, 2, 3, 0, "課税売上別二8%"),
			new CYayoiZeiKbn(10, 8, 3, 3, 0, "課税売上別三8%"),
			new CYayoiZeiKbn(10, 8, 4, 3, 0, "課税売上別四8%"),
			new CYayoiZeiKbn(10, 8, 5, 3, 0, "課税売上別五8%"),
			new CYayoiZeiKbn(10, 8, 6, 3, 0, "課税売上別六8%"),

			new CYayoiZeiKbn(11, 8, 0, 1, 0, "課税売返内8%"),
			new CYayoiZeiKbn(11, 8, 1, 1, 0, "課税売返内一8%"),
			new CYayoiZeiKbn(11, 8, 2, 1, 0, "課税売返内二8%"),
			new CYayoiZeiKbn(11, 8, 3, 1, 0, "課税売返内三8%"),
			new CYayoiZeiKbn(11, 8, 4, 1, 0, "課税売返内四8%"),
			new CYayoiZeiKbn(11, 8, 5, 1, 0, "課税売返内五8%"),
			new CYayoiZeiKbn(11, 8, 6, 1, 0, "課税売返内六8%"),

			new CYayoiZeiKbn(11, 8, 0, 2, 0, "課税売返外8%"),
			new CYayoiZeiKbn(11, 8, 1, 2, 0, "課税売返外一8%"),
			new CYayoiZeiKbn(11, 8, 2, 2, 0, "課税売返外二8%"),
			new CYayoiZeiKbn(11, 8, 3, 2, 0, "課税売返外三8%"),
			new CYayoiZeiKbn(11, 8, 4, 2, 0, "課税売返外四8%"),
			new CYayoiZeiKbn(11, 8, 5, 2, 0, "課税売返外五8%"),
			new CYayoiZeiKbn(11, 8, 6, 2, 0, "課税売返外六8%"),

			new CYayoiZeiKbn(11, 8, 0, 3, 0, "課税売返別8%"),
			new CYayoiZeiKbn(11, 8, 1, 3, 0, "課税売返別一8%"),
			new CYayoiZeiKbn(11, 8, 2, 3, 0, "課税売返別二8%"),
			new CYayoiZeiKbn(11, 8, 3, 3, 0, "課税売返別三8%"),
			new CYayoiZeiKbn(11, 8, 4, 3, 0, "課税売返別四8%"),
			new CYayoiZeiKbn(11, 8, 5, 3, 0, "課税売返別五8%"),
			new CYayoiZeiKbn(11, 8, 6, 3, 0, "課税売返別六8%"),

			new CYayoiZeiKbn(13, 8, 0, 1, 0, "課税売回内8%"),
			new CYayoiZeiKbn(12, 8, 0, 1, 0, "課税売倒内8%"),

			new CYayoiZeiKbn(52, 8, 0, 3, 5, "課対輸本6.3%"),
			new CYayoiZeiKbn(62, 8, 0, 3, 5, "共対輸本6.3%"),
			new CYayoiZeiKbn(72, 8, 0, 3, 5, "非対輸本6.3%"),
			new CYayoiZeiKbn(52, 8, 0, 3, 6, "課対輸税6.3%"),
			new CYayoiZeiKbn(62, 8, 0, 3, 6, "共対輸税6.3%"),
			new CYayoiZeiKbn(72, 8, 0, 3, 6, "非対輸税6.3%"),
			new CYayoiZeiKbn(52, 8, 0, 3, 7, "地消貨割1.7%"),
			new CYayoiZeiKbn(62, 8, 0, 3, 7, "地消貨割1.7%"),
			new CYayoiZeiKbn(72, 8, 0, 3, 7, "地消貨割1.7%"),
	};

	/**
	 * One table row. Match needs all five keys to be equal, so a field left at 0 in the lookup key
	 * only matches rows that also hold 0 there.
	 */
	private class CYayoiZeiKbn {
		public int Type = 0;
		public int Ritsu = 0;
		public int Jigyo = 0;
		public int Inout = 0;
		public int Yunyu = 0;
		public String Name = null;
		public boolean Match(int type, int ritsu, int jigyo, int inout, int yunyu) {
			return (Type == type) && (Ritsu == ritsu) && (Jigyo == jigyo) && (Inout == inout) && (Yunyu == yunyu);
		}

		public CYayoiZeiKbn(int type, int ritsu, int jigyo, int inout, int yunyu, String name) {
			Type = type;
			Ritsu = ritsu;
			Jigyo = jigyo;
			Inout = inout;
			Yunyu = yunyu;
			Name = name;
		}
	}

	/**
	 * Builds the five-part key from the record and returns the name of the first matching table
	 * row. The rate, business class and in/out parts stay 0 unless the matching bit is set in
	 * getCheckFlags, while the type and import class are always taken as they are. For example,
	 * type 10, rate 0.08, no business class, and in/out kind 1 give the key (10, 8, 0, 2, 0),
	 * which resolves to 課税売上外8%.
	 */
	private String getStringZeiKbn(CZeiKbnRec zeikbn) {
		int type = zeikbn.ZeiType; // タイプ(課税）
		int ritsu = 0; // 消費税率
		int jigyo = 0; // 事業区分
		int inout = 0; // 内外区分
		int yunyu = zeikbn.YunyuKbn; // 輸入区分

		byte chk = zeikbn.getCheckFlags();
		if ((chk & CZeiKbnRec.CHK_RITSU) != 0) { // 税率
			// The rate is scaled by 100 and truncated toward zero by intValue, so 0.08 becomes 8,
			// and 0.063 would become 6 and not match the rows keyed with 8.
			ritsu = (new Double(zeikbn.Zeiritsu.mul(100L).doubleValue()).intValue());
		}
		if ((chk & CZeiKbnRec.CHK_JIGYO) != 0) { // 事業区分
			jigyo = zeikbn.getJigyoKbn();
			if (jigyo > 6)
				jigyo = 0; // 6より大きい値は不明として0で対応
		}
		if ((chk & CZeiKbnRec.CHK_INOUT) != 0) { // 内外区分
			inout = zeikbn.getInoutKbn() + 1; // 表の内外区分(1始まり)に合わせる
		}

		// This is a linear scan over the whole table for every side of every line; the first hit
		// wins.
		for (CYayoiZeiKbn zk : YayoiZeiKbnArray) {
			if (zk.Match(type, ritsu, jigyo, inout, yunyu)) {
				return zk.Name;
			}
		}

		// A key with no matching row, such as an unlisted rate or an import class the table lacks,
		// falls back to the same label used when there is no tax class.
		return "対象外";
	}
}
