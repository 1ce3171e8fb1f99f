/*
 * Wraps one resultfile item: it takes the item's result node and has a new COCRXmlResult read
 * itself from that node through onReadXmlContents.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlResultFile extends CAbstractOCRXml {

	public COCRXmlResult result;

	public void setValues(Map<String, Node> nodeMap) throws CAcException {
		
		Node node = getNode(nodeMap, "result");
		this.result = new COCRXmlResult();
		this.result.onReadXmlContents(node);
	}
}
