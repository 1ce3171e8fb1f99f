/*
 * Holds one shiwake record as trimmed text: store, image and analyze numbers, analyze type,
 * telephone number and work time. It also holds the record's denpyo list.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CSjis;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlShiwake extends CAbstractOCRXml {

    public String                 storeNo;
    public String                 imageno;
    public String                 analyzeNo;
    public String                 analyzeType;
    public String                 tel;
    public String                 workDatetime;
    public List<COCRXmlDenpyo>	  denpyoList;

	protected void setValues(Map<String, Node> nodeMap) throws CAcException {

		this.storeNo = CSjis.AcTrim(getValue(nodeMap, "storeNo"));
		this.imageno = CSjis.AcTrim(getValue(nodeMap, "imageno"));
		this.analyzeNo = CSjis.AcTrim(getValue(nodeMap, "analyzeNo"));
		this.analyzeType = CSjis.AcTrim(getValue(nodeMap, "analyzeType"));
		this.tel = CSjis.AcTrim(getValue(nodeMap, "tel"));
		// workDatetime stays raw text here; unlike in COCRXmlResult, it is neither parsed nor
		// checked.
		this.workDatetime = CSjis.AcTrim(getValue(nodeMap, "workDatetime"));
		// The denpyoList node goes to a COCRXmlDenpyoReader, which in turn reads each denpyo's
		// meisai list. Together they build a three-level tree of shiwake, denpyo and meisai.
		this.denpyoList = new COCRXmlDenpyoReader().readList(getNode(nodeMap, "denpyoList"));
	}
}
