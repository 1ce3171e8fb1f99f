/*
 * Holds one feature from a YOLP telephone lookup: its id, gid and name, each trimmed with
 * CSjis.AcTrim.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CSjis;

import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlYOLPFeature extends CAbstractOCRXml {
	
	public String id;
	public String gid;
	public String name;

	protected void setValues(Map<String, Node> nodeMap) throws CAcException {
		this.id = CSjis.AcTrim(getValue(nodeMap, "id"));
		this.gid = CSjis.AcTrim(getValue(nodeMap, "gid"));
		this.name = CSjis.AcTrim(getValue(nodeMap, "name"));
	}
}
