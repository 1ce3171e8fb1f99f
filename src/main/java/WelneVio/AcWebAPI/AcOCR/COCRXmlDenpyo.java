/*
 * Holds one denpyo from a shiwake reply: its date and total amount as trimmed text, plus its
 * meisai lines.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CSjis;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlDenpyo extends CAbstractOCRXml {

	public String                 transDate;
	public String                 totalAmt;
	public List<COCRXmlMeisai>	  meisaiList;

	protected void setValues(Map<String, Node> nodeMap) throws CAcException {

		this.transDate = CSjis.AcTrim(getValue(nodeMap, "transDate"));
		this.totalAmt = CSjis.AcTrim(getValue(nodeMap, "totalAmt"));
		// The nested meisaiList node is handed to a new COCRXmlMeisaiReader, so each denpyo builds
		// and owns a separate list.
		this.meisaiList = new COCRXmlMeisaiReader().readList(getNode(nodeMap, "meisaiList"));
	}
}
