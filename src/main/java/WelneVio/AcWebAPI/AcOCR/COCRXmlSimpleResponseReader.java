/*
 * List reader for simple responses. Its list and item names are both dummy, and createItem returns
 * null instead of a new object.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlSimpleResponseReader extends CAbstractOCRXmlListReader<COCRXmlSimpleResponse> {

	@Override
	protected String getListName() {
		return "dummy";
	}
	
	@Override
	protected String getItemName() {
		return "dummy";
	}
	
	@Override
	protected COCRXmlSimpleResponse createItem() {
		return null;
	}
}
