/*
 * Models a half-open date period used for membership, overlap and intersection tests; a null start
 * or end leaves that side open. It is read and written through CXmlIO, where an unset side is
 * simply omitted.
 */
package CmData;

import java.io.Writer;

/**
 * 日付の期間。開始日を含み、終了日を含まない（終了日は最終日の翌日）。
 * 開始日・終了日が null のときはその側に制限がない。
 */
public class CDateRange extends CXmlIO {

	private static final long serialVersionUID = 1L;

	public CDateRec StartDate;
	public CDateRec EndDate;

	/** 制限のない期間 */
	public CDateRange() {
	}

	public CDateRange(CDateRec start, CDateRec end) {
		StartDate = start;
		EndDate = end;
	}

	public CDateRec getStart() {
		return StartDate;
	}

	public CDateRec getEnd() {
		return EndDate;
	}

	public void setStart(CDateRec start) {
		StartDate = start;
	}

	public void setEnd(CDateRec end) {
		EndDate = end;
	}

	/** 開始日（期間の最初の日） */
	public CDateRec getKaishibi() {
		return StartDate;
	}

	/** 最終日（終了日の前日） */
	public CDateRec getSaishubi() {
		// The end is exclusive, so the last day is the one before it; for example, an end of 5/1
		// gives 4/30. Null when the end is open.
		return EndDate == null ? null : EndDate.add(0, 0, -1);
	}

	/** 日付がこの期間に入るか */
	public boolean inRange(CDateRec date) {
		// A null date is never in range, even in an unlimited period.
		if (date == null) return false;
		if (StartDate != null && StartDate.compareTo(date) > 0) return false;
		// Example: for 4/1 to 5/1, 4/30 is in range and 5/1 is out.
		if (EndDate != null && EndDate.compareTo(date) <= 0) return false;
		return true;
	}

	/** 期間が重なるか */
	public boolean onRange(CDateRange range) {
		// A null range counts as unlimited and always overlaps.
		if (range == null) return true;
		// Because ends are half-open, ranges that only touch, such as 4/1 to 5/1 and 5/1 to 6/1,
		// do not overlap.
		if (StartDate != null && range.EndDate != null && StartDate.compareTo(range.EndDate) >= 0) return false;
		if (range.StartDate != null && EndDate != null && range.StartDate.compareTo(EndDate) >= 0) return false;
		return true;
	}

	/** 2つの期間の重なり（重ならなければ null） */
	public CDateRange rangeAnd(CDateRange range) {
		// A null range gives a copy of this one.
		if (range == null) return clone();
		if (!onRange(range)) return null;
		CDateRec start = StartDate;
		// Takes the later of the two starts, with a null start counting as earliest.
		if (start == null || (range.StartDate != null && range.StartDate.compareTo(start) > 0)) start = range.StartDate;
		CDateRec end = EndDate;
		// Takes the earlier of the two ends, with a null end counting as latest.
		if (end == null || (range.EndDate != null && range.EndDate.compareTo(end) < 0)) end = range.EndDate;
		return new CDateRange(start, end);
	}

	/**
	 * 期間の月数。開始日から終了日までの年月の差に、日の差を月の日数で割った端数を加える
	 * （4/1～翌4/1 は 12.0）。
	 */
	public double getMonthSpan() {
		// Both dates must be set. Example: 1/15 to 2/1 gives 1 month plus -14 days over January's
		// 31, about 0.55.
		int months = (EndDate.getYear() * 12 + EndDate.getMonth()) - (StartDate.getYear() * 12 + StartDate.getMonth());
		double days = EndDate.getDay() - StartDate.getDay();
		return months + days / CDateRec.getMaxDay(StartDate.getYear(), StartDate.getMonth());
	}

	public CDateRange clone() {
		// The dates are cloned so the copy can be changed on its own.
		return new CDateRange(StartDate == null ? null : StartDate.clone(), EndDate == null ? null : EndDate.clone());
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		// Unset sides are omitted, so reading back leaves them null.
		if (StartDate != null) writeXml(writer, "StartDate", StartDate);
		if (EndDate != null) writeXml(writer, "EndDate", EndDate);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("StartDate")) StartDate = (CDateRec) holder.obj;
		else if (holder.name.equals("EndDate")) EndDate = (CDateRec) holder.obj;
		else return false;
		return true;
	}
}
