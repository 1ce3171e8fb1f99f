/*
 * Tells the shared list reader to read a denpyolist of denpyo items into new COCRXmlDenpyo
 * objects.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlDenpyoReader extends CAbstractOCRXmlListReader<COCRXmlDenpyo> {

	@Override
	protected String getListName() {
		return "denpyolist";
	}
	
	@Override
	protected String getItemName() {
		return "denpyo";
	}
	
	@Override
	protected COCRXmlDenpyo createItem() {
		return new COCRXmlDenpyo();
	}
}
