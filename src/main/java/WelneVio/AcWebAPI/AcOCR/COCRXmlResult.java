/*
 * Holds the result of one stored image: status, store number, image number, work time and its
 * analyzefile list. setValues reads the fields as trimmed text. It then parses the status and time
 * once, so bad values fail while the reply is being read and not on later use. Last, it reads the
 * nested analyzeFileList with its own reader.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CSjis;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlResult extends CAbstractOCRXml {
	
	/** ステータス */
	public String storeStatus;
	/** 店舗番号 */
	public String storeNo;
	/** 画像番号 */
	public String imageno;
	/** 作業日時 */
	public String workDatetime;
	/** 解析情報 */
	public List<COCRXmlAnalyzeFile> analyzeFileList;

	protected void setValues(Map<String, Node> nodeMap) throws CAcException {
		this.storeStatus  = CSjis.AcTrim(getValue(nodeMap, "storeStatus"));
		this.storeNo      = CSjis.AcTrim(getValue(nodeMap, "storeNo"));
		this.imageno      = CSjis.AcTrim(getValue(nodeMap, "imageno"));
		this.workDatetime = CSjis.AcTrim(getValue(nodeMap, "workDatetime"));
		
		// The return values are discarded because these calls serve only as checks. They throw if
		// storeStatus is not a byte-sized integer or if workDatetime does not fit the date
		// pattern.
		this.getStoreStatus();
		this.getWorkDateTime();
		
		this.analyzeFileList = new COCRXmlAnalyzeFileReader().readList(getNode(nodeMap, "analyzeFileList"));
	}

	/**
	 * These are the status codes compared with getStoreStatus; all of them, up to 99, fit in a
	 * byte, so Byte.parseByte accepts them.
	 */
	public final static byte STORESTATUS_COMPLETE_SUCCESS = 1;
	public final static byte STORESTATUS_COMPLETE_FAIL_PART = 8;
	public final static byte STORESTATUS_COMPLETE_FAIL_ALL = 9;
	public final static byte STORESTATUS_FAILED_IMAGE = 98;
	public final static byte STORESTATUS_FAILED = 99;
	
	/** ステータス */
	public byte getStoreStatus() {
		return Byte.parseByte(this.storeStatus);
	}
	/** 作業日時を返す */
	public CDateTime getWorkDateTime() throws CAcException {
		try {
			// The pattern expects 17 digits: year, month, day, hour, minute, second and
			// milliseconds.
			return new CDateTime(DateFormat.parse(this.workDatetime));
		} catch (Exception e) {
			// Every failure, including the NullPointerException that parse throws for a null
			// workDatetime, is converted into a CAcException.
			throw CAcException.translateException(e, "getWorkDateTime", "COCRXmlResult", null);
		}
	}
	
	private final static SimpleDateFormat DateFormat;
	static {
		DateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
		// into the next year.
		DateFormat.setLenient(false);
	}
}
