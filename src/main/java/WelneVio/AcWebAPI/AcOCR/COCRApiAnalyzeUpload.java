package WelneVio.AcWebAPI.AcOCR;

import CmMenu.CUrlInfo;

import java.util.List;
import java.util.Map;

/**
 * OCRとの結果連携
 * 解析依頼
 */
public class COCRApiAnalyzeUpload extends CAbstractOCRApi<List<COCRXmlSimpleResponse>> {

	/**
	 * 連携ID
	 */
	private String StoreNo;
	/**
	 * オブジェクトID
	 */
	private String ImageNo;
	/**
	 * イメージデータ
	 */
	private String ImageFile;
	/**
	 * 通帳の場合の書式種別ID
	 */
	private String BookPattern;

	/**
	 * Without a book pattern, neither imagetype nor bookpattern is sent.
	 */
	public COCRApiAnalyzeUpload(String storeNo, String imageNo, String imageFile) {
		StoreNo = storeNo;
		ImageNo = imageNo;
		ImageFile = imageFile;
	}
	/**
	 * コンストラクタ（通帳用）
	 * @param storeNo 連携ID
	 * @param imageNo オブジェクトID
	 * @param imageFile イメージデータ
	 * @param bookPattern 通帳書式種別ID
	 */
	public COCRApiAnalyzeUpload(String storeNo, String imageNo, String imageFile, String bookPattern) {
		StoreNo = storeNo;
		ImageNo = imageNo;
		ImageFile = imageFile;
		BookPattern = bookPattern;
	}

	/**
	 * HTTPメソッドの種別を返す。
	 * @return HTTPメソッド種別
	 */
	@Override
	protected HttpMethodType getHttpMethodType() {
		return HttpMethodType.POST;
	}
	/**
	 * APIのアドレスを返す。
	 * @return APIアドレス
	 */
	@Override
	protected String getApiUrl() {
		return CUrlInfo.getOCRAnalyzeURL() + "/api/upload";
	}

	/**
	 * リクエストパラメータを設定する。
	 * @param param リクエストパラメータ名と値のMap
	 */
	@Override
	protected void setParam(Map<String, String> param) {
		// The image data travels as an ordinary request parameter, alongside the two IDs.
		param.put("storeno", StoreNo);
		param.put("imageno", ImageNo);
		param.put("imagefile", ImageFile);
		// Image type 3 and the book pattern are sent only when a pattern was given. A null pattern
		// leaves both out, while an empty string still sends them.
		if (BookPattern != null) {
			//通帳の場合
			param.put("imagetype", String.valueOf(3));
			param.put("bookpattern", BookPattern);
		}
	}

	/**
	 * APIレスポンスを解析するレスポンスリーダを生成する。
	 */
	@Override
	protected COCRXmlSimpleResponseReader createReader() {
		return new COCRXmlSimpleResponseReader();
	}
	/**
	 * エラーコードに対応するOCRエラーメッセージを返す。
	 * @param errorCode エラーコード
	 * @return errorCodeに対応するOCRエラーメッセージ
	 */
	@Override
	public String getErrorMessage(int errorCode) {
		return super.getErrorMessage(errorCode);
	}
}
