/*
 * Collects the check messages of a conversion run on top of CUserLogHandler. Every addError_ and
 * addWarning_ helper goes through addFormatError, which picks a level from isError, adds an
 * optional line number, and builds the text from getErrorMessage plus an optional detail before
 * handing it to addMessage. Subclasses supply grouped holders through getMessageHolders, and
 * getHolderMessages joins their texts with blank lines. setResult and setConvertTime store totals
 * that getResultMessaeg turns into a summary, and addHeaderMessages writes that summary and, when
 * anything was counted, the grouped messages. CMstMessageHolder groups four map holders for failed
 * master lookups and picks one from the shape of the record array.
 */
package WelneVio;

import AcData.CUserLogHandler;

import CmData.CRefRec;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("nls")
public abstract class CAbstractCnvMessageHolder extends CUserLogHandler {
	private int mTotalLineCount = 0;
	/**
	 * -1 together with a null name means "no record count", and the summary prints the count line
	 * only when the name is non-null and the count is at least 0.
	 */
	private int mTotalRecCount = -1;
	private String mTotalRecCountName = null;
	private String mConvertTime = null;

	/**
	 * Nothing in this class sets this flag; getResultMessaeg reads it and appends one fixed extra
	 * line when it is true.
	 */
	public boolean StoppedOver100Errors = false;

	public static final int HOLDER_MSG = 1 << 12;

	/**
	 * Each code is passed to isError to choose the level and to getErrorMessage to choose the
	 * text; the DELETED and OUT_OF_KIKAN error and warning pairs share the same text.
	 */
	private static final int WARNING_NO_DATA = 69633;
	private static final int ERROR_BLANK = 135170;
	private static final int ERROR_KETA_OVER = 135171;
	private static final int ERROR_INVALID_DATE = 135172;
	private static final int ERROR_INVALID_NUMBER = 135173;
	private static final int ERROR_INVALID_CHAR = 135174;
	private static final int WARNING_INVALID_CHAR = 69639;
	private static final int WARNING_EXTRA_VALUE = 69640;
	private static final int ERROR_INVALID_NUMROMAN = 135177;
	private static final int WARNING_BLANK = 69644;
	/*---- master check ----*/
	private static final int ERROR_NOT_EXIST_MST = 135268;
	private static final int WARNING_NOT_EXIST_MST = 69733;
	private static final int ERROR_DELETED_MST = 135270;
	private static final int WARNING_DELETED_MST = 69735;
	private static final int ERROR_OUT_OF_KIKAN_MST = 135272;
	private static final int WARNING_OUT_OF_KIKAN_MST = 69737;
	private static final int ERROR_DUPLICATE_MST = 135274;


	public CAbstractCnvMessageHolder() {
		// The cast selects the String overload of the superclass constructor, so the handler gets
		// a null prefix.
		super((String)null);
	}
	public CAbstractCnvMessageHolder(String logPrefix) {
		super(logPrefix);
	}

	/**
	 * Adds a formatted check message for the given line
	 */
	public void addFormatError(String lineNo, int ErrorNo, String message) {
		StringBuilder ErrorMes = new StringBuilder(100);
		int Level;
		// Codes that isError accepts get the higher level and an "E" marker, and all others get a
		// blank. Both prefixes are two characters wide, so the line numbers of errors and warnings
		// start in the same column.
		if (isError(ErrorNo)) {
			Level = 131072;
			ErrorMes.append("E").append(" ");
		} else {
			Level = 65536;
			ErrorMes.append(" ").append(" ");
		}
		// With a null lineNo the bracket is left out, so "E [12] text(detail)" becomes "E
		// text(detail)".
		if (lineNo != null)
			ErrorMes.append("[" + lineNo + "] ");
		ErrorMes.append(getErrorMessage(ErrorNo, message));
		super.addMessage(Level, ErrorMes.toString());
	}
	public void addFormatError(int lineNo, int ErrorNo, String message) {
		// Integer.MIN_VALUE is the "no line" sentinel (addError_NoData relies on it); any other
		// int, including 0 or a negative number, is printed as is.
		addFormatError ((lineNo == Integer.MIN_VALUE) ? null : String.valueOf(lineNo), ErrorNo, message);
	}
	protected void addFormatError(int lineNo, CMessageMap map, int message1, String message2) {
		// message2 serves as both the map entry and the detail of the per-line message.
		addFormatError(lineNo, map, message1, message2, message2);
	}
	protected void addFormatError(String lineNo, CMessageMap map, int message1, String message2, String message3) {
		// The map entry is recorded before the line message. Because CMessageMap keys on the
		// string, repeated values are listed once in the grouped block even though every line
		// still gets its own message.
		map.put(message2);
		addFormatError(lineNo, message1, message3);
	}
	protected void addFormatError(int lineNo, CMessageMap map, int message1, String message2, String message3) {
		map.put(message2);
		addFormatError(lineNo, message1, message3);
	}
	public void addError_NoData() {
		// Neither a line number nor a detail is given, so the message is just the prefix and the
		// fixed text.
		addFormatError(Integer.MIN_VALUE, WARNING_NO_DATA, null);
	}

	public void addError_Blank(int lineNo, String itemName) {
		addFormatError(lineNo, ERROR_BLANK, itemName);
	}
	public void addWarning_Blank(int lineNo, String itemName) {
		addFormatError(lineNo, WARNING_BLANK, itemName);
	}

	public void addError_KetaOver(int lineNo, String itemName, String itemValue) {
		addFormatError(lineNo, ERROR_KETA_OVER, getNameValueMessage(itemName, itemValue));
	}
	public void addError_InvalidDate(int lineNo) {
		addFormatError(lineNo, ERROR_INVALID_DATE, null);
	}
	public void addError_InvalidDate(int lineNo, String itemName, String itemValue) {
		addFormatError(lineNo, ERROR_INVALID_DATE, getNameValueMessage(itemName, itemValue));
	}
	public void addError_InvalidNumber(int lineNo, String itemName, String itemValue) {
		addFormatError(lineNo, ERROR_INVALID_NUMBER, getNameValueMessage(itemName, itemValue));
	}
	public void addError_InvalidNumRoman(int lineNo, String itemName, String itemValue) {
		addFormatError(lineNo, ERROR_INVALID_NUMROMAN, getNameValueMessage(itemName, itemValue));
	}
	public void addError_InvalidChar(int lineNo, String itemName, String itemValue, boolean isError) {
		// The same condition is reported either as an error or, when isError is false, as a
		// warning whose text differs.
		int msg = isError ? ERROR_INVALID_CHAR : WARNING_INVALID_CHAR;
		addFormatError(lineNo, msg, getNameValueMessage(itemName, itemValue));
	}
	public void addError_ExtraValue(int lineNo, String itemName, String itemValue) {
		addFormatError(lineNo, WARNING_EXTRA_VALUE, getNameValueMessage(itemName, itemValue));
	}
	static public String getNameValueMessage(String itemName, String itemValue) {
		StringBuilder ErrorMessage = new StringBuilder();
		// A null or empty part is dropped, and the separator appears only when both parts are
		// present. ("Code", "A1") gives name, separator, value, (null, "A1") gives "A1", and two
		// empty parts give "".
		if (itemName != null && itemName.length() > 0)
			ErrorMessage.append(itemName);
		if (itemValue != null && itemValue.length() > 0) {
			if (ErrorMessage.length() > 0)
				ErrorMessage.append("\uff1a");
			ErrorMessage.append(itemValue);
		}
		return ErrorMessage.toString();
	}

	/**
	 * Returns the message text for an error number
	 */
	private String getErrorMessage(int errorNo, String message) {
		// A null or empty detail returns the bare text; otherwise the detail is added in
		// parentheses, as in "text(Code：A1)".
		if (message == null || message.length() == 0)
			return getErrorMessage(errorNo);
		return getErrorMessage(errorNo) + "(" + message + ")";
	}
	protected String getErrorMessage(int errorNo) {
		// Protected so that subclasses can add codes; an unknown code yields "", which leaves only
		// the prefix and line number.
		switch (errorNo) {
			case WARNING_NO_DATA: return "\u53d6\u8fbc\u30c7\u30fc\u30bf\u304c0\u4ef6\u3067\u3059";

			case ERROR_BLANK: return "\u9805\u76ee\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093";
			case ERROR_KETA_OVER: return "\u6841\u6570\u304c\u30aa\u30fc\u30d0\u3057\u3066\u3044\u307e\u3059";
			case ERROR_INVALID_DATE: return "\u6b63\u3057\u3044\u65e5\u4ed8\u3067\u306f\u3042\u308a\u307e\u305b\u3093";
			case ERROR_INVALID_NUMBER: return "\u6570\u5b57\u3067\u306f\u306a\u3044\u6587\u5b57\u304c\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059";
			case ERROR_INVALID_NUMROMAN: return "\u82f1\u6570\u5b57\u3067\u306f\u306a\u3044\u6587\u5b57\u304c\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059";
			case ERROR_INVALID_CHAR: return "\u5229\u7528\u3067\u304d\u306a\u3044\u6587\u5b57\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059";
			case WARNING_INVALID_CHAR: return "\u5229\u7528\u53ef\u80fd\u306a\u6587\u5b57\u5217\u306b\u5909\u63db\u3055\u308c\u307e\u3057\u305f";
			case WARNING_EXTRA_VALUE: return "\u5024\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u3057\u305f\u304c\u7121\u8996\u3055\u308c\u307e\u3057\u305f";
			case WARNING_BLANK: return "\u5024\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u306e\u3067\u7121\u8996\u3055\u308c\u307e\u3057\u305f";

			case ERROR_NOT_EXIST_MST: return "\u30de\u30b9\u30bf\u306b\u3042\u308a\u307e\u305b\u3093";
			case WARNING_NOT_EXIST_MST: return "\u30de\u30b9\u30bf\u306b\u3042\u308a\u307e\u305b\u3093\uff08\u305d\u306e\u4ed6\u3068\u307f\u306a\u3059\uff09";
			case ERROR_DELETED_MST:
			case WARNING_DELETED_MST: return "\u524a\u9664\u3055\u308c\u305f\u30de\u30b9\u30bf\u304c\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059";
			case ERROR_OUT_OF_KIKAN_MST:
			case WARNING_OUT_OF_KIKAN_MST: return "\u4f7f\u7528\u671f\u9593\u5916\u306e\u30de\u30b9\u30bf\u304c\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059";
			case ERROR_DUPLICATE_MST: return "\u30de\u30b9\u30bf\u306b\u30b3\u30fc\u30c9\u307e\u305f\u306f\u7565\u79f0\u304c\u8907\u6570\u3042\u308b\u305f\u3081\u7279\u5b9a\u3067\u304d\u307e\u305b\u3093";
			default: return "";
		}
	}

	/**
	 * Joins the messages of all message holders
	 */
	public String getHolderMessages() {
		// The base getMessageHolders returns an empty array, so this yields "" unless a subclass
		// overrides it.
		return getHolderMessages(getMessageHolders());
	}
	static public String getHolderMessages(IMessageHolder[] messageHolders) {
		StringBuilder ErrorMes = new StringBuilder(2000);
		String eol = "";
		// Null holders and holders with empty text are skipped. The separator goes only between
		// non-empty texts, so holders with "A", "" and "B" give "A\r\n\r\nB" with no leading or
		// trailing blank line.
		for (IMessageHolder target : messageHolders)
			if (target != null) {
				String mes = target.getMessage();
				if (mes != null && mes.length() != 0) {
					ErrorMes.append(eol).append(mes);
					eol = "\r\n\r\n";
				}
			}
		return ErrorMes.toString();
	}
	protected IMessageHolder[] getMessageHolders() {
		return new IMessageHolder[0];
	}

	// conversion result
	public void setResult(int totalLineCount) {
		// -1 and null mark the record count as unset, so the summary leaves that line out.
		setResult(totalLineCount, -1, null);
	}
	public void setResult(int totalLineCount, int totalRecCount, String totalRecCountName) {
		mTotalLineCount = totalLineCount;
		mTotalRecCount = totalRecCount;
		mTotalRecCountName = totalRecCountName;
	}
	public int getTotalLineCount() {
		return mTotalLineCount;
	}
	public int getTotalRecCount() {
		return mTotalRecCount;
	}
	public String getTotalRecCountName() {
		return mTotalRecCountName;
	}
	public void setConvertTime(String time) {
		mConvertTime = time;
	}
	public String getConvertTime() {
		return mConvertTime;
	}
	// summary of the conversion result
	protected String getResultMessaeg() {
		List<String> list = new ArrayList<String>();
		// When errors exist, the summary shows only the error and warning counts. Otherwise it
		// shows the line count, the optional record count, the warning count and the optional
		// convert time, in that order.
		if (getErrorCount() > 0) {
			addResultMessage(list, "\u30a8\u30e9\u30fc\u4ef6\u6570", String.valueOf(getErrorCount()), true);
			addResultMessage(list, "\u8b66\u544a\u4ef6\u6570  ", String.valueOf(getWarningCount()), true);
		} else{
			addResultMessage(list, "\u7dcf\u884c\u6570    ", String.valueOf(mTotalLineCount), true);
			addResultMessage(list, mTotalRecCountName, String.valueOf(mTotalRecCount), mTotalRecCountName != null && mTotalRecCount >= 0);
			addResultMessage(list, "\u8b66\u544a\u4ef6\u6570  ", String.valueOf(getWarningCount()), true);
			addResultMessage(list, "\u53d6\u8fbc\u6642\u523b  ", mConvertTime, mConvertTime != null && mConvertTime.length() > 0);
		}
		// This line is added in both branches, after the counts.
		if (StoppedOver100Errors)
			list.add("\u30a8\u30e9\u30fc\u4ef6\u6570\u304c100\u4ef6\u3092\u8d85\u3048\u305f\u305f\u3081\u5909\u63db\u51e6\u7406\u306f\u53d6\u308a\u6d88\u3055\u308c\u307e\u3057\u305f\u3002");
		StringBuilder ErrorMes = new StringBuilder(200);
		// Lines are joined by single CRLFs with none at the end; the caller adds the trailing
		// break.
		String eol = "";
		for (String val : list) {
			ErrorMes.append(eol).append(val);
			eol = "\r\n";
		}
		return ErrorMes.toString();
	}
	protected void addResultMessage(List<String> list, String title, String value, boolean condition) {
		// The condition guards entries whose title or value may be null, so they are left out
		// rather than concatenated.
		if (condition) {
			list.add(title + "\uff1a" + value);
		}
	}
	// header part of the result messages
	protected void addHeaderMessages(StringBuffer sb) {
		sb.append(getResultMessaeg() + "\r\n");
		sb.append("\r\n");
		// The fixed detail heading is written whenever any error or warning was counted, even when
		// the grouped holder text is empty.
		if (getErrorCount() > 0 || getWarningCount() > 0) {
			String mes = getHolderMessages();
			if (mes.length() != 0) {
				sb.append(mes + "\r\n");
				sb.append("\r\n");
			}
			sb.append("\u30a8\u30e9\u30fc\u3068\u8b66\u544a\u306e\u8a73\u7d30\r\n");
		}
	}

	/*-------------------------------------------------------------------------
	| master check messages
	|------------------------------------------------------------------------*/
	public class CMstMessageHolder implements IMessageHolder {
		/**
		 * Each holder gets an error code, a warning code (the duplicate holder gets only an error
		 * code), an item label and a heading built from itemName, all handed to CMessageMapHolder.
		 */
		private CMessageMapHolder mNotExist;
		private CMessageMapHolder mDeleted;
		private CMessageMapHolder mOutOfKikan;
		private CMessageMapHolder mDuplicate;
		private IMessageHolder[] mMessageHolders;

		public CMessageMapHolder getNotExist() {
			return mNotExist;
		}
		public CMessageMapHolder getDeleted() {
			return mDeleted;
		}
		public CMessageMapHolder getOutOfKikan() {
			return mOutOfKikan;
		}

		public CMstMessageHolder(CAbstractCnvMessageHolder holder, String itemName) {
			mNotExist = new CMessageMapHolder(holder, ERROR_NOT_EXIST_MST, WARNING_NOT_EXIST_MST,
					itemName + "\u30b3\u30fc\u30c9", "\u4ee5\u4e0b\u306e" + itemName + "\u306f\u30de\u30b9\u30bf\u306b\u3042\u308a\u307e\u305b\u3093");
			mDeleted = new CMessageMapHolder(holder, ERROR_DELETED_MST, WARNING_DELETED_MST,
					itemName,	"\u4ee5\u4e0b\u306e" + itemName + "\u306f\u524a\u9664\u3055\u308c\u3066\u3044\u308b\u305f\u3081\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093");
			mOutOfKikan = new CMessageMapHolder(holder, ERROR_OUT_OF_KIKAN_MST, WARNING_OUT_OF_KIKAN_MST,
					itemName, "\u4ee5\u4e0b\u306e" + itemName + "\u306f\u671f\u9593\u5916\u306e\u305f\u3081\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093");
			mDuplicate = new CMessageMapHolder(holder, ERROR_DUPLICATE_MST,
					itemName + "\u30b3\u30fc\u30c9\u307e\u305f\u306f\u7565\u79f0",	"\u4ee5\u4e0b\u306e" + itemName + "\u306f\u8907\u6570\u3042\u308b\u305f\u3081\u7279\u5b9a\u3067\u304d\u307e\u305b\u3093");
			// This array fixes the order in which hasMessage checks the groups and getMessage
			// prints them.
			mMessageHolders = new IMessageHolder[] { mNotExist, mDeleted, mOutOfKikan, mDuplicate };
		}
		// master lookup without writing any message
		@SuppressWarnings("unchecked")
		public <R extends CRefRec> R getRefRecNotWriteErr(int lineNo, CRefRec[] refRecs, String value) {
			// Returns the record only when exactly one was found and writes no message; zero or
			// several records give null.
			if (refRecs.length == 0)
				return null;
			if (refRecs.length == 1)
				return (R)refRecs[0];
			return null;
		}
		// master lookup; a null first record marks a deleted or out-of-period hit
		@SuppressWarnings("unchecked")
		public <R extends CRefRec> R getRefRec(int lineNo, CRefRec[] refRecs, String itemName, String itemValue, boolean canRead) {
			// With zero records the lookup is reported as not existing, and with one record it is
			// returned. With two or more records and a null first element, the second element's
			// isDeleted chooses the deleted or the out-of-period group, and with a non-null first
			// element it counts as a duplicate. For example {null, deletedRec} records a deleted
			// message and returns null. refRecs must be non-null, and refRecs[1] must be non-null
			// when refRecs[0] is null.
			if (refRecs.length == 0) {
				mNotExist.addMessage(lineNo, itemValue, canRead, itemName);
				return null;
			} else if (refRecs.length == 1) {
				return (R)refRecs[0];
			} else if (refRecs.length >= 2) {
				if (refRecs[0] == null) {
					if (refRecs[1].isDeleted())
						mDeleted.addMessage(lineNo, itemValue, canRead);
					else
						mOutOfKikan.addMessage(lineNo, itemValue, canRead);
				} else {
					mDuplicate.addMessage(lineNo, itemValue, itemName);
				}
				return null;
			}
			return null;
		}
		@SuppressWarnings("unchecked")
		public <R extends CRefRec> R getRefRec(int lineNo, CRefRec[] refRecs, String cd, boolean canRead) {
			if (refRecs.length == 0) {
				mNotExist.addMessage(lineNo, cd, canRead);
				return null;
			} else if (refRecs.length == 1) {
				return (R)refRecs[0];
			} else if (refRecs.length >= 2) {
				if (refRecs[0] == null) {
					if (refRecs[1].isDeleted())
						mDeleted.addMessage(lineNo, cd,	canRead);
					else
						mOutOfKikan.addMessage(lineNo, cd, canRead);
				} else {
					mDuplicate.addMessage(lineNo, cd);
				}
				return null;
			}
			return null;
		}
		@Override
		public boolean hasMessage() {
			// True as soon as any of the four groups holds a message.
			for (IMessageHolder target : mMessageHolders)
				if (target.hasMessage())
					return true;
			return false;
		}
		@Override
		public String getMessage() {
			// Reuses the static join, so non-empty groups are separated by a blank line and empty
			// groups are skipped.
			return CAbstractCnvMessageHolder.getHolderMessages(mMessageHolders);
		}
	}
}
