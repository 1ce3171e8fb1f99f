/*
 * Tells the shared list reader to read a shiwakefilelist of shiwakefile items into new
 * COCRXmlShiwakeFile objects.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlShiwakeFileReader extends CAbstractOCRXmlListReader<COCRXmlShiwakeFile> {

	@Override
	protected String getListName() {
		return "shiwakefilelist";
	}
	
	@Override
	protected String getItemName() {
		return "shiwakefile";
	}
	
	@Override
	protected COCRXmlShiwakeFile createItem() {
		return new COCRXmlShiwakeFile();
	}
}
