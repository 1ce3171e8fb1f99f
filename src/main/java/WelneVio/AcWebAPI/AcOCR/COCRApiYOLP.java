/*
 * Looks up a telephone number through the YOLP service URL with GET, sending it as telno. Each
 * returned feature is read into a COCRXmlYOLPFeature.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmMenu.CUrlInfo;

import java.util.List;
import java.util.Map;

/**
 * Extends CAbstractYOLPApi rather than CAbstractOCRApi, and its reader extends the YOLP list
 * reader rather than the OCR one.
 */
public class COCRApiYOLP extends CAbstractYOLPApi<List<COCRXmlYOLPFeature>> {

	/**
	 * コンストラクタ
	 * @param TelNo			検索する電話番号
	 * 
	 */
	public COCRApiYOLP(String TelNo) {
		this.TelNo = TelNo;
	}
	private String TelNo;
	
	@Override
	protected HttpMethodType getHttpMethodType() {
		return HttpMethodType.GET;
	}
	
	@Override
	protected String getApiUrl() {
		return CUrlInfo.getYolpURL();
	}
	
	@Override
	protected void setParam(Map<String, String> map) {
		map.put("telno", this.TelNo);
	}
	
	@Override
	protected COCRXmlYOLPFeatureReader createReader() {
		return new COCRXmlYOLPFeatureReader();
	}
	
	@Override
	public String getErrorMessage(int errorCode) {
		switch (errorCode) {
		default:
			return super.getErrorMessage(errorCode);
		}
	}
}
