/*
 * Tells the shared list reader to read a resultfilelist of resultfile items into new
 * COCRXmlResultFile objects.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlResultFileReader extends CAbstractOCRXmlListReader<COCRXmlResultFile> {

	@Override
	protected String getListName() {
		return "resultfilelist";
	}
	
	@Override
	protected String getItemName() {
		return "resultfile";
	}
	
	@Override
	protected COCRXmlResultFile createItem() {
		return new COCRXmlResultFile();
	}
}
