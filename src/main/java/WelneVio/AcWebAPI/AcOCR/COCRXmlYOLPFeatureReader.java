/*
 * Reads feature elements from a YOLP reply into COCRXmlYOLPFeature objects. The same name,
 * feature, is given for both the list and the item.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlYOLPFeatureReader extends CAbstractYOLPXmlListReader<COCRXmlYOLPFeature> {

	@Override
	protected String getListName() {
		return "feature";
	}
	
	@Override
	protected String getItemName() {
		return "feature";
	}
	
	@Override
	protected COCRXmlYOLPFeature createItem() {
		return new COCRXmlYOLPFeature();
	}
}
