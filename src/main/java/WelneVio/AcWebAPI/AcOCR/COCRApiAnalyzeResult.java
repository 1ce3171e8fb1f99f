/*
 * Requests the analysis result for one stored image by sending a GET to the result endpoint with
 * the store and image numbers as parameters. COCRXmlResultFileReader parses the response into a
 * list of COCRXmlResultFile. The overridden methods supply the HTTP method, URL, parameters and
 * reader for CAbstractOCRApi.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmMenu.CUrlInfo;

import java.util.List;
import java.util.Map;

/**
 * OCRとの結果連携
 * 解析結果の取得
 */
public class COCRApiAnalyzeResult extends CAbstractOCRApi<List<COCRXmlResultFile>> {

	/**
	 * 連携ID
	 */
	private String StoreNo;
	/**
	 * オブジェクトID
	 */
	private String ImageNo;

	public COCRApiAnalyzeResult(String storeNo, String imageNo) {
		StoreNo = storeNo;
		ImageNo = imageNo;
	}
	/**
	 * HTTPメソッドの種別を返す。
	 * @return HTTPメソッド種別
	 */
	@Override
	protected HttpMethodType getHttpMethodType() {
		return HttpMethodType.GET;
	}
	/**
	 * APIのアドレスを返す。
	 * @return APIアドレス
	 */
	@Override
	protected String getApiUrl() {
		return CUrlInfo.getOCRAnalyzeURL() + "/api/result";
	}

	/**
	 * リクエストパラメータを設定する。
	 * @param param リクエストパラメータ名と値のMap
	 */
	@Override
	protected void setParam(Map<String, String> param) {
		param.put("storeno", StoreNo);
		param.put("imageno", ImageNo);
	}

	/**
	 * APIレスポンスを解析するレスポンスリーダを生成する。
	 */
	@Override
	protected COCRXmlResultFileReader createReader() {
		return new COCRXmlResultFileReader();
	}
	/**
	 * エラーコードに対応するOCRエラーメッセージを返す。
	 * @param errorCode エラーコード
	 * @return errorCodeに対応するOCRエラーメッセージ
	 */
	@Override
	public String getErrorMessage(int errorCode) {
		// Adds nothing to the base class's message lookup.
		return super.getErrorMessage(errorCode);
	}
}
