/*
 * Holds one meisai line of a denpyo: in and out amounts, summary and memo.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CSjis;

import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlMeisai extends CAbstractOCRXml {

	public String                 inAmt;
	public String                 outAmt;
	public String                 summary;
	public String                 memo;

	protected void setValues(Map<String, Node> nodeMap) throws CAcException {

		// The amounts are kept as trimmed strings rather than numbers, so any numeric conversion
		// and range check happens wherever they are used.
		this.inAmt = CSjis.AcTrim(getValue(nodeMap, "inAmt"));
		this.outAmt = CSjis.AcTrim(getValue(nodeMap, "outAmt"));
		this.summary = CSjis.AcTrim(getValue(nodeMap, "summary"));
		this.memo = CSjis.AcTrim(getValue(nodeMap, "memo"));
	}
}
