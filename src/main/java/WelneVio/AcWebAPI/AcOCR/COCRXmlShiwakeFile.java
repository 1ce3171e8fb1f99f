/*
 * Wraps one shiwakefile item: it takes the item's shiwake node and has a new COCRXmlShiwake read
 * itself from that node.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlShiwakeFile extends CAbstractOCRXml {

	public COCRXmlShiwake shiwake;
	
	public void setValues(Map<String, Node> nodeMap) throws CAcException {
		
		Node node = getNode(nodeMap, "shiwake");
		this.shiwake = new COCRXmlShiwake();
		this.shiwake.onReadXmlContents(node);
	}
}
