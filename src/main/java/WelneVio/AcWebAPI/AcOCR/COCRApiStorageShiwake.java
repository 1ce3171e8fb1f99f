/*
 * Requests shiwake data from the OCR storage service's shiwake endpoint with GET, sending store
 * number, image number and analyze number. The reply is read as a list of COCRXmlShiwakeFile
 * items. Each item wraps one COCRXmlShiwake together with its denpyo and meisai lists.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmMenu.CUrlInfo;

import java.util.List;
import java.util.Map;

public class COCRApiStorageShiwake extends CAbstractOCRApi<List<COCRXmlShiwakeFile>> {

	/**
	 * ストレージ仕訳取得API
	 * @param StoreNo		店舗番号
	 * @param ImageNo		画像番号
	 * @param AnalyzeNo		解析番号(Listで1解析番号分の画像データが返却される。
	 * ・ALLとした場合：1画像それぞれの分割された画像データが返却される。
	 * ・指定番号とした場合：番号に該当する1ファイル分の画像データが返却される。）
	 * 
	 */
	public COCRApiStorageShiwake(String StoreNo, String ImageNo, String AnalyzeNo) {
		this.StoreNo = StoreNo;
		this.ImageNo = ImageNo;
		this.AnalyzeNo = AnalyzeNo;
	}
	private String StoreNo;
	private String ImageNo;
	private String AnalyzeNo;
	
	@Override
	protected HttpMethodType getHttpMethodType() {
		return HttpMethodType.GET;
	}
	
	@Override
	protected String getApiUrl() {
		return CUrlInfo.getOCRStorageURL() + "/api/shiwake";
	}
	
	@Override
	protected void setParam(Map<String, String> param) {
		param.put("storeno", this.StoreNo);
		param.put("imageno", this.ImageNo);
		// This is the same parameter set as the image request, so one store, image and analyze
		// number triple can be used for both calls.
		param.put("analyzeno", this.AnalyzeNo);
	}
	
	@Override
	protected COCRXmlShiwakeFileReader createReader() {
		return new COCRXmlShiwakeFileReader();
	}
	
	@Override
	public String getErrorMessage(int errorCode) {
		switch (errorCode) {
		// All codes use the base message.
		default:
			return super.getErrorMessage(errorCode);
		}
	}
}
