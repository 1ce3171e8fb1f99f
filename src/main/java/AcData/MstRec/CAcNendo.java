/*
 * Holds one fiscal year's period and settings, and maps between dates, calendar months and the
 * month slots of that year. Slot numbers count months from the period start, with 0 for the first,
 * and the number of slots is derived from the period and cached. The date helpers use these slot
 * numbers to build labels, find the first and last day of each slot, and give calendar months.
 * Records for past or future years are derived from the current one by copying its settings onto a
 * new period, and the settings are written and read through CXmlIO by element name.
 */
package AcData.MstRec;

import AcData.CAcDataConstant;
import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 会計年度情報を保持するクラスです。
 */
public class CAcNendo extends CMstRec implements Cloneable {
	private static final long serialVersionUID = 1L;

	public short KiNo;

	public short BeginMonth;

	/**
	 * Cache for getMonthCount, where 0 means not yet computed. It is filled once from the period
	 * and is not recomputed if Period is replaced afterwards.
	 */
	private short m_monthCount = 0;

	public CDateRange Period;

	public String HyojiNendo;

	public short ZeiMarume = 1; // デフォルトは 1

	public boolean AcZeikomi = false;

	/**
	 * 伝票番号が月ごとの連番か年度ごとの連番を示すフラグ。
	 */
	public boolean DenNoByMonth = true;

	/**
	 * 部門設定。
	 */
	public boolean BumonKanri;

	/**
	 * 製造原価を使用するか?
	 */
	public boolean SeizoGKanri;

	/**
	 * 課税区分（0 は免税）。
	 */
	public short KazeiKbn;

	/**
	 * 控除対象消費税の計算区分。
	 */
	public short KojoKeisanKbn;

	public boolean UseKUriRate;
	public double KUriRate;

	/**
	 * 年度の状態（現年度・過去年度・未来年度）。
	 */
	private int NendoStatus = 0;
	public static final int NENDOSTATUS_PRE = 0; // 現年度データ

	public static final int NENDOSTATUS_KAKO = 1; // 旧年度データ

	public static final int NENDOSTATUS_MIRAI = 2; // 新年度データ

	public int KessanVersion;

	public int HoujinGaikyoVersion = 2;

	public int HoujinDenshiShinkoku;

	public CDateRec EstablishDate;

	public short getMonthCount() {
		// The fractional month span is rounded up, so a period of 11.5 months gives 12 slots.
		if(m_monthCount == 0)
			m_monthCount = (short)Math.ceil(Period.getMonthSpan());
		return m_monthCount;
	}

	public int getKiNo() {
		return KiNo;
	}

	public String getHyojiNendo() {
		return HyojiNendo;
	}

	public boolean inNendo(CDateRec date) {
		if(date == null)
			return false;
		return Period.inRange(date);
	}

	public String getNenGetsuString(CDateRec date, boolean seireki) {
		return getNenGetsuString(date, seireki, "YYYY年MM月", "ＨＨYY年MM月");
	}

	public String getNenGetsuString(CDateRec date, boolean seireki,
			String seirekiString, String wareki) {
		int monSeq = this.getMonthSeq(date);
		if(monSeq < 0)
			return "";
		CDateRec dt = Period.StartDate.clone();
		// If the period's first month is not BeginMonth, the label moves one month further: with a
		// start in February, BeginMonth 3 and slot 0, the label falls in March.
		if(dt.getMonth() != BeginMonth)
			dt = dt.add(0, monSeq + 1, 0);
		else
			dt = dt.add(0, monSeq, 0);

		String format = seirekiString;
		if(!seireki)
			format = wareki;

		return dt.format(format);
	}

	public String getNenGetsuString(CDateRange range, boolean seireki) {
		return getNenGetsuString(range, seireki, true, (byte) 1);
	}

	public String getNenGetsuString(CDateRange range, boolean seireki,
			boolean isAddYearToTo, byte style) {
		// Both ends must fall inside the period; otherwise the label is empty.
		int inSeq = getMonthSeq(range.getStart());
		if(inSeq < 0)
			return "";
		int outSeq = getMonthSeq(range.getEnd());
		if(outSeq < 0)
			return "";

		// 期首の月が開始月と異なる場合は1か月ずらす
		CDateRec kishu = Period.StartDate.clone();
		int adj = (kishu.getMonth() == BeginMonth) ? 0 : 1;

		StringBuffer sb = new StringBuffer();

		String format = "";
		CDateRec dt = kishu.add(0, inSeq + adj, 0);
		if(style == 1) {
			format = seireki ? "YYYY年MM月" : "ＨＨYY年MM月";
			sb.append(dt.format(format));
		} else {
			format = seireki ? "YYYY年M月" : "ＨＨYY年M月";
			sb.append(dt.format(format));
		}

		// A range within a single slot prints only its start label. Style 1 uses two-digit months
		// and a spaced separator; other styles use single-digit months and no spaces.
		if(inSeq != outSeq) {
			if(style == 1) {
				sb.append(" ～ ");
			} else {
				sb.append("～");
			}
			dt = kishu.add(0, outSeq + adj, 0);

			// When this is false, the end label drops the year and shows the month only.
			if(isAddYearToTo) {
				if(style == 1) {
					format = seireki ? "YYYY年MM月" : "ＨＨYY年MM月";
				} else {
					format = seireki ? "YYYY年M月" : "ＨＨYY年M月";
				}
				sb.append(dt.format(format));
			} else {
				if(style == 1) {
					format = "MM月";
				} else {
					format = "M月";
				}
				sb.append(dt.format(format));
			}
		}

		return sb.toString();
	}

	public int getGatsudo(CDateRec date) {
		if(date == null)
			return -1;

		// Converts the 0-based slot to the 1-based form; an unknown date gives -1 + 1 = 0, which
		// the overload maps to -1.
		return getGatsudo(getMonthSeq(date) + 1);
	}

	public int getGatsudo(int monSeq) {
		// Takes a 1-based slot and returns the calendar month 1 to 12: with BeginMonth 4, slot 10
		// gives (4 + 9 - 1) % 12 + 1 = 1, which is January.
		monSeq--;
		if(monSeq >= 0 && monSeq < getMonthCount())
			return (BeginMonth + monSeq - 1) % 12 + 1;
		else
			return -1;
	}

	public int getMonthSeq(CDateRec date) {
		if(date == null)
			return -1;

		CDateRec start = Period.getStart();
		CDateRec end = Period.getEnd();

		// Walks one-month slices from the start until a slice begins at or after the end, and
		// returns the index of the first slice whose range holds the date, or -1 when none does.
		for(int i = 0; start.add(0, i, 0).compareTo(end) < 0; i++) {
			CDateRange range = new CDateRange(start.add(0, i, 0),
					start.add(0, i + 1, 0));
			if(range.inRange(date))
				return i;
		}

		return -1;
	}

	public int getMonthSeq(int month) {
		if(month < 1 || month > 12) // 万一
			return -1;

		// Wraps across the year end: with BeginMonth 4, month 2 gives -2 + 12 = 10. Months beyond
		// the slot count of a short year give -1.
		int seq = month - BeginMonth;
		if(seq < 0)
			seq += 12;
		return (seq < getMonthCount()) ? seq : -1;
	}

	public CDateRec getKishu() {
		return Period.getStart();
	}

	public CDateRec getKimatsu() {
		// The period end is one day past the last day; isShortNendo likewise treats a full year as
		// start plus one year being equal to EndDate.
		return Period.getEnd().add(0, 0, -1);
	}

	public CDateRec getGesho(CDateRec date) {
		if(date == null)
			return null;
		return getGeshoByNo(getMonthSeq(date));
	}

	/**
	 * 指定した月（1～12）の月初日を返します。
	 */
	public CDateRec getGesho(final int month) {
		// Uses the same offset as getMonthSeq(int) but without the slot-count check, so an offset
		// past the year falls through to getGeshoByNo, which returns the closing date.
		int no = month - BeginMonth;
		if(no < 0)
			no = no + 12;

		return getGeshoByNo(no);
	}

	public CDateRec getGeshoByNo(final int no) {
		// Any slot outside 0 to count-1, including -1 from an unknown date, gives the closing date
		// rather than null.
		if(no < 0 || no >= getMonthCount())
			return getKimatsu();

		CDateRec start = Period.getStart();
		return start.add(0, no, 0);
	}

	public CDateRec getGetsumatsu(CDateRec date) {
		if(date == null)
			return null;
		return getGetsumatsuByNo(getMonthSeq(date));
	}

	public CDateRec getGetsumatsu(int month) {
		return getGetsumatsuByNo(getMonthSeq(month));
	}

	public CDateRec getGetsumatsuByNo(int no) {
		if(no < 0 || no >= getMonthCount())
			return getKimatsu();

		CDateRec start = getKishu();
		// Advances no+1 months and steps back one day, giving the day before the next slot starts;
		// if that falls outside the period, the closing date is used.
		CDateRec last = start.add(0, no + 1, -1);
		if(!Period.inRange(last)) // 会計年度外に月末があるようなら
			return getKimatsu(); // 決算日をセット

		return last;
	}

	public String toString() {
		return HyojiNendo;
	}

	public boolean equals(Object obj) {
		// Equality compares only KiNo.
		if(obj != null && obj instanceof CAcNendo)
			return this.equals(((CAcNendo)obj).KiNo);
		else
			return false;
	}

	public boolean equals(int kiNo) {
		return (KiNo == kiNo);
	}

	public CRefRec createRefRec() {
		return null;
	}

	public boolean isBumonKanri() {
		return BumonKanri;
	}

	public boolean isSeizoGKanri() {
		return SeizoGKanri;
	}

	public int getKazeiKbn() {
		return KazeiKbn;
	}

	/**
	 * 当該年度は免税事業者である。
	 *
	 */
	public boolean isMenzei() {
		return (KazeiKbn == CAcDataConstant.KAZEIKBN_MENZEI);
	}

	public int getKojoKeisanKbn() {
		return KojoKeisanKbn;
	}

	public boolean useKUriRate() {
		return UseKUriRate;
	}

	public double getKUriRate() {
		return KUriRate;
	}

	private CAcNendo getVirtualNendo(int kiNo, CDateRange period) {
		// Builds a fresh record for another year with this one's settings. HyojiNendo is blanked,
		// NendoStatus stays at its default NENDOSTATUS_PRE, and m_monthCount stays at 0, so the
		// slot count is computed from the new period.
		CAcNendo dest = new CAcNendo();

		dest.KiNo = (short)kiNo;
		dest.Period = period;
		dest.HyojiNendo = "";

		dest.BeginMonth = BeginMonth;
		dest.ZeiMarume = ZeiMarume;
		dest.AcZeikomi = AcZeikomi;
		dest.DenNoByMonth = DenNoByMonth;

		dest.BumonKanri = BumonKanri;
		dest.SeizoGKanri = SeizoGKanri;
		dest.KazeiKbn = KazeiKbn;
		dest.KojoKeisanKbn = KojoKeisanKbn;
		dest.UseKUriRate = UseKUriRate;
		dest.KUriRate = KUriRate;

		dest.KessanVersion = KessanVersion;
		dest.HoujinGaikyoVersion = HoujinGaikyoVersion;
		dest.HoujinDenshiShinkoku = HoujinDenshiShinkoku;

		return dest;
	}

	public CAcNendo getKakoNendo(int kiNo, CDateRange period) {
		CAcNendo dest = getVirtualNendo(kiNo, period);
		dest.NendoStatus = NENDOSTATUS_KAKO;
		return dest;
	}

	public boolean isKakoNendo() {
		return (NendoStatus == NENDOSTATUS_KAKO);
	}

	public CAcNendo getMiraiNendo(int kiNo, CDateRange period) {
		CAcNendo dest = getVirtualNendo(kiNo, period);
		dest.NendoStatus = NENDOSTATUS_MIRAI;
		return dest;
	}

	public boolean isMiraiNendo() {
		return (NendoStatus == NENDOSTATUS_MIRAI);
	}

	/**
	 * 期間が1年に満たない年度かどうかを返します。
	 *
	 */
	public boolean isShortNendo() {
		CDateRec yearIncrement = Period.StartDate.clone();
		// Only a period ending exactly one year after its start counts as full; any other length,
		// longer or shorter, reports true.
		return !yearIncrement.add(1, 0, 0).equals(Period.EndDate);
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		CXmlIO.writeXml(writer, "BeginMonth", BeginMonth);
		CXmlIO.writeXml(writer, "Period", Period);

		CXmlIO.writeXml(writer, "ZeiMarume", ZeiMarume);
		CXmlIO.writeXml(writer, "AcZeikomi", AcZeikomi);
		CXmlIO.writeXml(writer, "DenNoByMonth", DenNoByMonth);

		CXmlIO.writeXml(writer, "HyojiNendo", HyojiNendo);
		CXmlIO.writeXml(writer, "KiNo", KiNo);

		CXmlIO.writeXml(writer, "BumonKanri", BumonKanri);
		CXmlIO.writeXml(writer, "SeizoGKanri", SeizoGKanri);

		CXmlIO.writeXml(writer, "KazeiKbn", KazeiKbn);
		CXmlIO.writeXml(writer, "KojoKeisanKbn", KojoKeisanKbn);
		CXmlIO.writeXml(writer, "UseKUriRate", UseKUriRate);
		CXmlIO.writeXml(writer, "KUriRate", KUriRate);

		CXmlIO.writeXml(writer, "NendoStatus", NendoStatus);
		CXmlIO.writeXml(writer, "KessanVersion", KessanVersion);
		CXmlIO.writeXml(writer, "HoujinGaikyoVersion", HoujinGaikyoVersion);
		CXmlIO
				.writeXml(writer, "HoujinDenshiShinkoku",
						HoujinDenshiShinkoku);

		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		// Each element name sets one field, and unknown names return false to report the entry as
		// not handled. The casts assume the type each field was written with.
		if(holder.name.equals("BeginMonth")) {
			BeginMonth = (Short)holder.obj;
		} else if(holder.name.equals("Period")) {
			Period = (CDateRange)holder.obj;

		} else if(holder.name.equals("ZeiMarume")) {
			ZeiMarume = (Short)holder.obj;
		} else if(holder.name.equals("AcZeikomi")) {
			// The text "null" stands for a missing value and gives the default: true here and for
			// DenNoByMonth, false for the other flags.
			AcZeikomi = holder.obj.equals("null") ? true
					: ((Boolean)holder.obj).booleanValue();
		} else if(holder.name.equals("DenNoByMonth")) {
			DenNoByMonth = holder.obj.equals("null") ? true
					: ((Boolean)holder.obj).booleanValue();

		} else if(holder.name.equals("HyojiNendo")) {
			HyojiNendo = (String)holder.obj;
		} else if(holder.name.equals("KiNo")) {
			KiNo = (Short)holder.obj;

		} else if(holder.name.equals("BumonKanri")) {
			BumonKanri = holder.obj.equals("null") ? false
					: ((Boolean)holder.obj).booleanValue();
		} else if(holder.name.equals("SeizoGKanri")) {
			SeizoGKanri = holder.obj.equals("null") ? false
					: ((Boolean)holder.obj).booleanValue();
		} else if(holder.name.equals("KazeiKbn")) {
			KazeiKbn = (Short)holder.obj;
		} else if(holder.name.equals("KojoKeisanKbn")) {
			KojoKeisanKbn = (Short)holder.obj;
		} else if(holder.name.equals("UseKUriRate")) {
			UseKUriRate = holder.obj.equals("null") ? false
					: ((Boolean)holder.obj).booleanValue();
		} else if(holder.name.equals("KUriRate")) {
			KUriRate = (Double)holder.obj;
		} else if(holder.name.equals("NendoStatus")) {
			NendoStatus = (Integer)holder.obj;
		} else if(holder.name.equals("KessanVersion")) {
			KessanVersion = (Integer)holder.obj;
		} else if(holder.name.equals("HoujinGaikyoVersion")) {
			HoujinGaikyoVersion = (Integer)holder.obj;
		} else if(holder.name.equals("HoujinDenshiShinkoku")) {
			HoujinDenshiShinkoku = (Integer)holder.obj;
		} else
			return false;
		return true;
	}

	public Object clone() {
		// The copy shares this record's Period object, and its NendoStatus is reset to
		// NENDOSTATUS_PRE because getVirtualNendo does not carry it over.
		CAcNendo dest = this.getVirtualNendo(this.KiNo, this.Period);
		dest.KessanVersion = this.KessanVersion;
		dest.HyojiNendo = this.HyojiNendo;

		return dest;
	}

}
