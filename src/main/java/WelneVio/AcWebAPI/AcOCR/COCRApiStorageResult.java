/*
 * Fetches analysis results for one store number and image number from the OCR storage service's
 * result endpoint with GET. The reply is read into COCRXmlResultFile items. Unlike its sibling
 * storage requests, it maps one error code of its own to a message.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmMenu.CUrlInfo;

import java.util.List;
import java.util.Map;

public class COCRApiStorageResult extends CAbstractOCRApi<List<COCRXmlResultFile>> {

	/**
	 * ストレージ解析結果取得API
	 * @param StoreNo		店舗番号
	 * @param ImageNo		画像番号
	 * 
	 */
	public COCRApiStorageResult(String StoreNo, String ImageNo) {
		this.StoreNo = StoreNo;
		this.ImageNo = ImageNo;
	}
	private String StoreNo;
	private String ImageNo;
	
	/**
	 * Error code 1 means the result file was not found, and getErrorMessage turns it into a user
	 * message.
	 */
	final public static int ERR_file_is_not_found = 1;
	
	@Override
	protected HttpMethodType getHttpMethodType() {
		return HttpMethodType.GET;
	}
	
	@Override
	protected String getApiUrl() {
		return CUrlInfo.getOCRStorageURL() + "/api/result";
	}
	
	@Override
	protected void setParam(Map<String, String> param) {
		param.put("storeno", this.StoreNo);
		param.put("imageno", this.ImageNo);
	}
	
	@Override
	protected COCRXmlResultFileReader createReader() {
		return new COCRXmlResultFileReader();
	}
	
	@Override
	public String getErrorMessage(int errorCode) {
		switch (errorCode) {
		case ERR_file_is_not_found:
			return "ファイルがありません。";
		default:
			return super.getErrorMessage(errorCode);
		}
	}
}
