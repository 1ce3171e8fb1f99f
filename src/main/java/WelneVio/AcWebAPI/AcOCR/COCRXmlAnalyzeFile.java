/*
 * Holds one analyzefile entry of a result: its number, type and status as text.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlAnalyzeFile extends CAbstractOCRXml {

	public String analyzeNo;
	public String analyzeType;
	public String analyzeStatus;

	/**
	 * These values are stored without the CSjis.AcTrim step that the other item classes apply.
	 */
	protected void setValues(Map<String, Node> nodeMap) throws CAcException {
		
		this.analyzeNo = getValue(nodeMap, "analyzeNo");
		this.analyzeType = getValue(nodeMap, "analyzeType");
		this.analyzeStatus = getValue(nodeMap, "analyzeStatus");
	}
}
