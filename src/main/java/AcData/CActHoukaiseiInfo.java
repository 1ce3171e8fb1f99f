/*
 * Response that collects warning and error text in two buffers, each created on its first add.
 * Every add appends with no separator, and each getter returns an empty string until something has
 * been added.
 */
package AcData;

import CmData.CActionInfo;

public class CActHoukaiseiInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;

	private StringBuffer ErrorMemo = null;

	private StringBuffer WarningMemo = null;

	/**
	 * Writes to the warning buffer, not the error buffer; for example, addMemo("a") and then
	 * addMemo("b") make getWarningMemo return "ab".
	 */
	public void addMemo(String str) {
		if (WarningMemo == null) {
			WarningMemo = new StringBuffer(str);
		} else {
			WarningMemo.append(str);
		}
	}

	public String getWarningMemo() {
		if (WarningMemo == null) {
			return "";
		} else {
			return WarningMemo.toString();
		}
	}

	public void addErrorMemo(String str) {
		if (ErrorMemo == null) {
			ErrorMemo = new StringBuffer(str);
		} else {
			ErrorMemo.append(str);
		}
	}

	public String getErrorMemo() {
		if (ErrorMemo == null) {
			return "";
		} else {
			return ErrorMemo.toString();
		}
	}

}
