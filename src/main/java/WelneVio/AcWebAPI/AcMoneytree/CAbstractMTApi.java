/*
 * Base for typed Moneytree API clients: get() lets a subclass fill a sorted parameter map, then
 * hands it with the subclass's URL to getResponse, which returns the result. Static helpers build
 * request URLs from a base URL supplied by CUrlInfo, a method path and a key-ordered query string.
 * getErrorMessage maps status codes to Japanese messages.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import CmData.CAcException;

import CmMenu.CUrlInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class CAbstractMTApi<DATA> {

	/**
	 * Not final, so an assignment from any subclass changes the value for every subclass.
	 */
	protected static int PAGING_SIZE = 500;
	
	public static final int ERR_no_error = 0;
	public static final int ERR_data_is_not_found = 1;
	public static final int ERR_parameter_is_not_valid = 2;
	public static final int ERR_system_error = 99;

	// 基本API認証ＩＦ
	public static final int ERR_basicAuth_uri_invalid = 15000;	
	public static final int ERR_basicAuth_parameter_invalid = 20000;	
	public static final int ERR_basicAuth_signature_invalid = 21000;	
	public static final int ERR_basicAuth_timestamp_invalid = 22000;	
	public static final int ERR_basicAuth_id_or_password_invalid = 23000;	
	public static final int ERR_basicAuth_parameter_error = 24000;
	public static final int ERR_basicAuth_unknown_system_error_90000 = 90000;	
	public static final int ERR_basicAuth_unknown_system_error_91000 = 91000;	
	public static final int ERR_basicAuth_unknown_system_error_92000 = 92000;		
	public static final int ERR_basicAuth_unknown_system_error_93000 = 93000;		
		
    /**
     * Codes without a case, including ERR_no_error (0), fall to the default "unknown error"
     * message.
     */
    public String getErrorMessage(int status)
	{
		switch (status) {
		case ERR_data_is_not_found:
			return "登録情報がありません。";

		case ERR_parameter_is_not_valid:
			return "パラメータの値が正しくありません。";

		// 基本API認証ＩＦ
		case ERR_basicAuth_uri_invalid:	// 15000 
			return "存在しないURLです。";
		case ERR_basicAuth_parameter_invalid:	// 20000 
			return "認証パラメータの複合化に失敗しました。";
		case ERR_basicAuth_signature_invalid:	// 21000 
			return "署名が正しくありません。";
		case ERR_basicAuth_timestamp_invalid:	// 22000 
			return "TIMESTAMPの値はサーバの＋- 5分以内でなければなりません。";
		case ERR_basicAuth_id_or_password_invalid:	// 23000 
			return "ID/PASSが正しくありません。";
		case ERR_basicAuth_parameter_error:	// 24000 
			return "パラメータ読み込みに失敗しました。";
		// These four codes share one generic message.
		case ERR_basicAuth_unknown_system_error_90000:	// 90000 
		case ERR_basicAuth_unknown_system_error_91000:	// 91000 
		case ERR_basicAuth_unknown_system_error_92000:	// 92000 
		case ERR_basicAuth_unknown_system_error_93000:	// 93000
			return "予想してないシステムエラー";		

		case ERR_system_error:
			return "想定されてないエラー発生しました。";
			
		default:
			return "不明なエラー";
		}
	}

	protected abstract String getApiUrl();
	
	protected abstract void setParam(Map<String, String> params);
	
	protected abstract DATA getResponse(String apiUrl, SortedMap<String, String> params) throws CAcException;
		
	
	public static String makeUrl(String apiMethod, SortedMap<String,String> params) throws CAcException {

		StringBuilder sbUrl = new StringBuilder();
		
		sbUrl.append(CUrlInfo.getMoneytreeAPIURL()).append(apiMethod);

		String api_param_str = CAbstractMTApi.getApiParamStr(params);
		
		// The "?" is added only for a non-empty query, so an empty map yields the bare base URL
		// plus method.
		if (api_param_str != null && api_param_str.length() > 0) {
			sbUrl.append("?").append(api_param_str);
		}
		return sbUrl.toString();
	}

	/**
	 * Unlike makeUrl, "?" is always appended, so an empty map gives a URL ending in "?".
	 */
	public static String makeUrl4OAuth(String apiMethod, SortedMap<String,String> params) throws CAcException {
		return	CUrlInfo.getMoneytreeOAuthURL() + apiMethod + "?" + CAbstractMTApi.getApiParamStr(params);
	}
	
	
	

	public DATA get() throws CAcException {
		// A TreeMap is created so the cast to SortedMap below holds and parameters come out in
		// ascending key order.
		Map<String, String> params = new TreeMap<String, String>();
		setParam(params);
		return getResponse(getApiUrl(), (SortedMap<String, String>) params);
	}


    /**
     * Keys are not encoded, only values; for example {b="x y", a="1"} gives "a=1&b=x+y", since
     * URLEncoder turns a space into "+".
     */
    public static String getApiParamStr(SortedMap<String, String> params) {
    	StringBuilder sbParams = new StringBuilder();
    	for (Map.Entry<String, String> e: params.entrySet()){
    		// A separator goes before every entry except the first.
    		if( sbParams.length() != 0 )
    			sbParams.append("&");
    		sbParams.append(e.getKey());
    		sbParams.append("=");
    		sbParams.append( urlEncode(e.getValue()));
    	}

    	return sbParams.toString();
    }

    private static String urlEncode(final String value) {
        try {
            // A null value becomes empty, producing "key=".
            if( value == null ) return "";

            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this only turns the checked exception into an
            // unchecked one.
            throw new RuntimeException(e);
        }
    }
        
}
