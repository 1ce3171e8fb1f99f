/*
 * Tells the shared list reader to read an analyzeimagelist of analyzeimage items into new
 * COCRXmlAnalyzeImage objects.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlAnalyzeImageReader extends CAbstractOCRXmlListReader<COCRXmlAnalyzeImage> {

	@Override
	protected String getListName() {
		return "analyzeimagelist";
	}
	
	@Override
	protected String getItemName() {
		return "analyzeimage";
	}
	
	@Override
	protected COCRXmlAnalyzeImage createItem() {
		return new COCRXmlAnalyzeImage();
	}
}
