/*
 * Reads the common status, error code and message fields of an OCR reply, and also has a generic
 * data slot that this method does not fill.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CSjis;

import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlResponse<DATA> extends CAbstractOCRXml {

	/** ステータス */
	public Status status;
	public enum Status {
		Error,
		Success
	}
	/** エラーコード */
	public int errorcode;
	/** メッセージ */
	public String message;
	
	/** データ */
	public DATA data;

	public void setValues(Map<String, Node> nodeMap) throws CAcException {
		// status must be 0 (Error) or 1 (Success); any other number raises CAcException 361. A
		// non-numeric value makes Integer.parseInt throw NumberFormatException before the switch
		// is reached.
		int n = Integer.parseInt(getValue(nodeMap, "status"));
		switch (n) {
		case 0:
			this.status = Status.Error;
			break;
		case 1:
			this.status = Status.Success;
			break;
		default:
			throw new CAcException(361, "不正なステータスです。（" + n +"）", "setValues", "COCRXmlResponse");
		}
		// errorcode and message are read with defaults, so when they are absent they become 0 and
		// an empty string.
		this.errorcode = Integer.parseInt(getValue(nodeMap, "errorcode", "0"));
		this.message = CSjis.AcTrim(getValue(nodeMap, "message", ""));
	}
}
