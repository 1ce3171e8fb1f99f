/*
 * Calls the OCR storage service's service endpoint with GET and reads a list of simple status
 * responses. It sends an OCR camera status, a business system name, and the importing company's ID
 * and name. Unlike the other storage requests, it also replaces the user ID the base class uses.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

import CmMenu.CUrlInfo;

import java.util.List;
import java.util.Map;

/**
 * ストレージ業務呼び出しAPI
 * 
 */
public class COCRApiStorageService extends CAbstractOCRApi<List<COCRXmlSimpleResponse>> {
	
	/**
	 * コンストラクタ
	 * @param Status			OCRカメラステータス（TEST=テストモード、RELEASE＝本稼働状況）
	 * @param KgID				会計ソフトID（業務システムID）
	 * @param KgName			業務システム名
	 * @param AcID				データを取り込む会社のID
	 * @param AcName			データを取り込む会社のネーム
	 * 
	 */
	public COCRApiStorageService(String Status, String KgID, String KgName, String AcID, String AcName) {
		this.Status = Status;
		this.KgID = KgID;
		this.KgName = KgName;
		this.AcID = AcID;
		this.AcName = AcName;
	}
	private String Status;
	private String KgID;
	private String KgName;
	private String AcID;
	private String AcName;
	
	@Override
	protected HttpMethodType getHttpMethodType() {
		return HttpMethodType.GET;
	}
	
	@Override
	protected String getApiUrl() {
		return CUrlInfo.getOCRStorageURL() + "/api/service";
	}
	
	@Override
	protected String getUserID() throws CAcException {
		return KgID;
	}
	
	@Override
	protected void setParam(Map<String, String> param) {
		// Status is documented as TEST or RELEASE and is sent unchanged, without being checked
		// against those values.
		param.put("status", this.Status);
		param.put("name", this.KgName);
		param.put("ac_id", this.AcID);
		param.put("ac_name", this.AcName);
	}
	
	@Override
	protected COCRXmlSimpleResponseReader createReader() {
		return new COCRXmlSimpleResponseReader();
	}
	
	@Override
	public String getErrorMessage(int errorCode) {
		switch (errorCode) {
		default:
			return super.getErrorMessage(errorCode);
		}
	}
}
