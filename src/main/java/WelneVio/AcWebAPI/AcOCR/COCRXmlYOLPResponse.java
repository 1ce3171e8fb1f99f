/*
 * Reads the status of a YOLP reply, which uses HTTP-style codes rather than the OCR service's 0
 * and 1.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlYOLPResponse<DATA> extends CAbstractOCRXml {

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
		// The defaults are set first, so a success leaves errorcode at 200 and message empty.
		this.errorcode = 200;
		this.message = "";
		int n = Integer.parseInt(getValue(nodeMap, "status"));
		switch (n) {
		case 200:
			this.status = Status.Success;
			break;
		// These listed codes set the status to Error and copy the code; for example, 404 gives
		// errorcode 404. Any other value, such as 302, raises CAcException 361.
		case 400:
		case 401:
		case 403:
		case 404:
		case 500:
		case 503:
			this.status = Status.Error;
			this.errorcode = n;
			break;
		default:
			throw new CAcException(361, "不正なステータスです。（" + n +"）", "setValues", "COCRXmlYOLPResponse");
		}
	}
}
