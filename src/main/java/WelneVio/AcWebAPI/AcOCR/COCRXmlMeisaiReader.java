/*
 * Tells the shared list reader to read a meisailist of meisai items into new COCRXmlMeisai
 * objects.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlMeisaiReader extends CAbstractOCRXmlListReader<COCRXmlMeisai> {

	@Override
	protected String getListName() {
		return "meisailist";
	}
	
	@Override
	protected String getItemName() {
		return "meisai";
	}
	
	@Override
	protected COCRXmlMeisai createItem() {
		return new COCRXmlMeisai();
	}
}
