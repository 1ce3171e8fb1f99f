/*
 * Builds a GET request to the OCR storage service's delete endpoint, sending a store number, an
 * image number and a status value as request parameters. The overridden hooks give CAbstractOCRApi
 * the method, URL, parameter map and reader. The reply is read as a list of COCRXmlSimpleResponse
 * items, which carry only status, error code and message.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmMenu.CUrlInfo;

import java.util.List;
import java.util.Map;

public class COCRApiStorageDelete extends CAbstractOCRApi<List<COCRXmlSimpleResponse>> {
	
	/**
	 * ストレージ内容削除API
	 * 
	 * @param StoreNo		店舗番号
	 * @param ImageNo		画像番号
	 * @param Status		指定ステータスファイルを削除するための条件ステータス
	 * 条件指定した場合は、該当店舗、画像番号のstatusが指定ステータスと同じファイルを削除
	 * 条件指定なしの場合は、該当店舗、画像番号のstatusのステータス（STATUS_COMPLETE_SUCCESS,  STATUS_FAILED 以外のもの）を削除
	 * 
	 */
	public COCRApiStorageDelete(String StoreNo, String ImageNo, String Status) {
		this.StoreNo = StoreNo;
		this.ImageNo = ImageNo;
		this.Status = Status;
	}
	private String StoreNo;
	private String ImageNo;
	private String Status;
	
	@Override
	protected HttpMethodType getHttpMethodType() {
		return HttpMethodType.GET;
	}
	
	@Override
	protected String getApiUrl() {
		return CUrlInfo.getOCRStorageURL() + "/api/delete";
	}
	
	@Override
	protected void setParam(Map<String, String> param) {
		param.put("storeno", this.StoreNo);
		param.put("imageno", this.ImageNo);
		// Status is put into the map exactly as the constructor received it, with no check or
		// default applied here.
		param.put("status", this.Status);
	}
	
	@Override
	protected COCRXmlSimpleResponseReader createReader() {
		return new COCRXmlSimpleResponseReader();
	}
	
	@Override
	public String getErrorMessage(int errorCode) {
		switch (errorCode) {
		// Delete defines no error codes of its own, so every code falls through to the base
		// message.
		default:
			return super.getErrorMessage(errorCode);
		}
	}
}
