/*
 * Base for MoneyLook API calls: a subclass names the endpoint and supplies its own parameters and
 * a response reader, and get() builds a signed GET URL, fetches it and parses the XML reply.
 * makeUrl merges the authentication parameters with the call's own parameters into one sorted map
 * before MLAuth turns them into the query string. Error codes from the reply can be turned into
 * text with getErrorMessage.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class CAbstractMLApi<DATA> {


	public final static int ERR_no_error                    = 0; // エラーなし
	public final static int ERR_data_is_not_found           = 1; // 登録情報がありません
	public final static int ERR_parameter_is_not_valid      = 2; // パラメータの値が正しくありません

	public final static int ERR_system_error                = 99; // 想定されてないエラー発生しました

	public final static int ERR_basicAuth_uri_invalid               = 15000; // 存在しないURLです
	public final static int ERR_basicAuth_parameter_invalid         = 20000; // 認証パラメータの複合化に失敗しました
	public final static int ERR_basicAuth_signature_invalid         = 21000; // 署名が正しくありません
	public final static int ERR_basicAuth_timestamp_invalid         = 22000; // TIMESTAMPの値はサーバの＋- 5分以内でなければなりません
	public final static int ERR_basicAuth_id_or_password_invalid    = 23000; // ID/PASSが正しくありません
	public final static int ERR_basicAuth_parameter_error           = 24000; // パラメータ読み込みに失敗しました

	public final static int ERR_basicAuth_unknown_system_error_90000    = 90000; // 予想してないシステムエラー
	public final static int ERR_basicAuth_unknown_system_error_91000    = 91000; // 予想してないシステムエラー
	public final static int ERR_basicAuth_unknown_system_error_92000    = 92000; // 予想してないシステムエラー
	public final static int ERR_basicAuth_unknown_system_error_93000    = 93000; // 予想してないシステムエラー


	protected abstract String getApiUrl(); // APIのURLを返す
	protected abstract void setParam(Map<String, String> param); // ML認証用のパラメータ以外の個別のパラメータをparamに詰める
	protected abstract CAbstractMLXmlReader<DATA> createReader(); // XMLを読み込むリーダを作成

	public String getErrorMessage(int err) {
		String ret;

		// ERR_no_error is not listed, so it and any unknown code return the default text; the four
		// system-error codes share one text.
		switch (err) {
		case ERR_data_is_not_found        : ret = "登録情報がありません。"; break;
		case ERR_parameter_is_not_valid   : ret = "パラメータの値が正しくありません。"; break;
		case ERR_system_error             : ret = "想定されてないエラー発生しました。"; break;


		case ERR_basicAuth_uri_invalid                       : ret = "存在しないURLです。"; break;
		case ERR_basicAuth_parameter_invalid                 : ret = "認証パラメータの複合化に失敗しました。"; break;
		case ERR_basicAuth_signature_invalid                 : ret = "署名が正しくありません。"; break;
		case ERR_basicAuth_timestamp_invalid                 : ret = "TIMESTAMPの値はサーバの＋- 5分以内でなければなりません。"; break;
		case ERR_basicAuth_id_or_password_invalid            : ret = "ID/PASSが正しくありません。"; break;
		case ERR_basicAuth_parameter_error                   : ret = "パラメータ読み込みに失敗しました。"; break;

		case ERR_basicAuth_unknown_system_error_90000        :
		case ERR_basicAuth_unknown_system_error_91000        :
		case ERR_basicAuth_unknown_system_error_92000        :
		case ERR_basicAuth_unknown_system_error_93000        : ret = "予想してないシステムエラー"; break;

		default                           : ret = "不明なエラー"; break;
		}

		return ret;
	}

	/**
	 * Public and static, so a URL can be built without an instance; each call fetches a fresh
	 * timestamp and nonce from MLAuth.
	 */
	public static String makeUrl(String apiPath, SortedMap<String, String> additionalMap) throws CAcException {
		String appId = CAcMoneyLookManager.getUserID();
		String appPassword = CAcMoneyLookManager.getPassword();
		String timeStamp = MLAuth.getUnixTime();
		String nonce = MLAuth.getNonce();
		String signatureKey = CAcMoneyLookManager.getMoneyLookCK();

		// appIdまたはappPasswordが空の場合、空白文字をセットする
		if (0 == appId.length()) appId = " ";
		if (0 == appPassword.length()) appPassword = " ";

		// The putAll below overwrites values for equal keys, so an additional parameter that has
		// an authentication key's name replaces that value before the string is built.
		SortedMap<String, String> map = MLAuth.getParams(appId, appPassword, timeStamp, nonce);

		// 追加パラメータをマージ
		if (additionalMap != null) map.putAll(additionalMap);

		// APIで利用する文字列の組み立て
		String apiParamStr = MLAuth.getApiParamStr(map, signatureKey);

		// The parameter string is appended as MLAuth returns it, after the base URL, the API path
		// and "?".
		return CUrlInfo.getMoneyLookURL() + apiPath + "?" + apiParamStr;
	}

	private CMLXmlResponse<DATA> getResponse(String apiPath, SortedMap<String, String> params, CAbstractMLXmlReader<DATA> reader) throws CAcException {

		String url = makeUrl(apiPath, params);

		// GETで接続
		HttpURLConnection conn = CWebControl.makeGetConnection(url);

		// A non-200 reply throws code 350 with the status text and code, but that throw is inside
		// the try, so it also passes through CWebControl.catchException; the connection is
		// disconnected on every path, after reader.read has consumed the stream.
		try {

			// 応答コードの確認
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				// ストリームを取得
				InputStream stream = conn.getInputStream();

				return reader.read(stream);

			}

			throw new CAcException(350
						, conn.getResponseMessage() + " [" + conn.getResponseCode() + "]", "getResponse", "CAcMoneyLookManager");

		}catch(Exception ex){
			throw CWebControl.catchException(ex);

		} finally {
			// 終了
			conn.disconnect();
		}

	}

	/**
	 * Parameters go into a TreeMap so they stay in key order; setParam should add only
	 * call-specific parameters, because makeUrl adds the authentication ones.
	 */
	public CMLXmlResponse<DATA> get() throws CAcException {

		// パラメータリストを作成
		SortedMap<String, String> params = new TreeMap<String, String>();

		// パラメータを設定
		setParam(params);

		// リーダを作成
		CAbstractMLXmlReader<DATA> reader = createReader();

		return getResponse(getApiUrl(), params, reader);
	}


}
