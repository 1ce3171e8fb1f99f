/*
 * Holds one image from an analyzeimagelist reply as Base64 text.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CSjis;

import java.util.Map;

import org.w3c.dom.Node;

public class COCRXmlAnalyzeImage extends CAbstractOCRXml {
	
	public void setValues(Map<String, Node> nodeMap) throws CAcException {

		// Only one element is read, and its text passes through CSjis.AcTrim.
		this.AnalyzeImageData = CSjis.AcTrim(getValue(nodeMap, "analyzeImageData"));
	}

	/** 画像データ（バイナリBASE64変換後のデータ） */
	public String AnalyzeImageData;
}
