/*
 * Tells the shared list reader to read an analyzefilelist of analyzefile items into new
 * COCRXmlAnalyzeFile objects.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlAnalyzeFileReader extends CAbstractOCRXmlListReader<COCRXmlAnalyzeFile> {

	@Override
	protected String getListName() {
		return "analyzefilelist";
	}
	
	@Override
	protected String getItemName() {
		return "analyzefile";
	}
	
	@Override
	protected COCRXmlAnalyzeFile createItem() {
		return new COCRXmlAnalyzeFile();
	}
}
