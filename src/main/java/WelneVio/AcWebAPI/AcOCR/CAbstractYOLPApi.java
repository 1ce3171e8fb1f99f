/*
 * Sends one request to a YOLP HTTP API and parses the reply into a COCRXmlYOLPResponse. A subclass
 * supplies the URL, the HTTP method, the parameters and the reader. get() collects the parameters
 * into a key-sorted map and sends them down the GET or the POST path. Both paths build the
 * parameter string through OCRAuth, reject replies other than 200, may copy the request and reply
 * to a timestamped debug file, and disconnect in a finally block.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.zip.DeflaterOutputStream;

public abstract class CAbstractYOLPApi<DATA>
{
	public static final int ERR_no_error = 0;
	public static final int ERR_parameter_is_not_valid = 400;
	public static final int ERR_unauthorized = 401;
	public static final int ERR_forbidden = 403;
	public static final int ERR_data_is_not_found = 404;
	public static final int ERR_internal_server_error = 500;
	public static final int ERR_service_unavailable = 503;
	/**
	 * エラーコードを解析します。
	 * @param errorCode					YOLPエラーコード
	 */
	public String getErrorMessage(int errorCode){
		// 500 and 503 share one message. Any other value, ERR_no_error (0) included, falls through
		// to the unknown-error text.
		switch(errorCode){
		case CAbstractYOLPApi.ERR_parameter_is_not_valid :
			return "パラメータの値が正しくありません。";
		case CAbstractYOLPApi.ERR_unauthorized :
			return "許可されていないアクセスです。";
		case CAbstractYOLPApi.ERR_forbidden :
			return "アクセスを許可されていないか、利用制限を超えています。";
		case CAbstractYOLPApi.ERR_data_is_not_found :
			return "登録情報がありません。";
		case CAbstractYOLPApi.ERR_internal_server_error :
		case CAbstractYOLPApi.ERR_service_unavailable :
			return "予想してないシステムエラー";
		}
		return "不明なエラー";
	}
	
	
	/**
	 * url生成
	 * 
	 * @param url			OCR API URL
	 * @param sortList		APIに送るParam
	 * @return
	 * @throws CAcException
	 */
	private static String makeUrl(String url, SortedMap<String, String> sortList)
			throws CAcException
	{
		// The whole parameter string from makeOptionStr becomes the query string; with GET this is
		// the only place the parameters travel.
		return url + "?" + makeOptionStr(sortList);
	}

	/**
	 * URLパラメータ文字列を生成する
	 * 
	 * @param sortList		URLに付加するパラメータリスト
	 * @return
	 * @throws CAcException
	 */
	private static String makeOptionStr(SortedMap<String, String> sortList)
			throws CAcException
	{
		return OCRAuth.getApiYolpParamStr(sortList, CAcOCRManager.getYolpAppidCK());
	}

	protected static enum HttpMethodType
	{
		GET,
		POST;
	}

	protected abstract HttpMethodType getHttpMethodType();

	protected abstract String getApiUrl();

	/**
	 * Fills the map that get() passes in. Because that map is a TreeMap, entries stay in key order
	 * when the parameter string is built.
	 */
	protected abstract void setParam(Map<String, String> map);

	protected abstract CAbstractYOLPXmlReader<DATA> createReader();
	
	
	

	/**
	 * @param urlStr			HTTPDリクエストを受け付けるURL
	 * @param sortList			送信するパラメータ
	 * @param reader			レスポンスを読み込むリーダー
	 * @return					レスポンス
	 * @throws CAcException		失敗時の例外
	 */
	private COCRXmlYOLPResponse<DATA> getGetResponse(String urlStr, SortedMap<String, String> sortList, CAbstractYOLPXmlReader<DATA> reader)throws CAcException
	{
		
		HttpURLConnection con = CWebControl.makeGetConnection(makeUrl(urlStr, sortList));
		
		try
		{
			// getResponseCode sends the request and waits for the reply. Any status other than 200
			// becomes a CAcException with code 360 and a message such as "Not Found [404]".
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				throw new CAcException(360, con.getResponseMessage() +" [" + con.getResponseCode() + "]", "getResponse", "CAbstractYOLPApi");
			}
			InputStream is;
			String debuglogFilePath = getDebugFilePath();
			// A null debug path turns logging off, and the connection stream is then read
			// directly; otherwise the whole reply is buffered first. The parameter string is built
			// a second time here only for the log.
			if (debuglogFilePath == null)
			{
				is = con.getInputStream();
			}
			else
			{
				is = debugStream(con.getInputStream(), debuglogFilePath, urlStr, sortList, makeOptionStr(sortList));
			}
			
			return reader.read(is);

		}
		catch (IOException e)
		{
			throw CAcException.translateException(e, "getResponse", "CAbstractYOLPApi", null);
		}
		finally
		{
			con.disconnect();
		}
	}

	/**
	 * @param urlStr			HTTPDリクエストを受け付けるURL
	 * @param sortList			送信するパラメータ
	 * @param reader			レスポンスを読み込むリーダー
	 * @return					レスポンス
	 * @throws CAcException		失敗時の例外
	 */
	private COCRXmlYOLPResponse<DATA> getPostResponse(String urlStr, SortedMap<String, String> sortList, CAbstractYOLPXmlReader<DATA> reader)throws CAcException

	{
		// Built once and used both as the request body and in the debug log.
		String param = makeOptionStr(sortList);
		
		HttpURLConnection con = CWebControl.makePostConnection(urlStr);
		
		try
		{
			// The body must be written before getResponseCode, because that call sends the request
			// and the output stream cannot be opened after it.
			this.writeData(con, param);
			
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				throw new CAcException(360, con.getResponseMessage() +" [" + con.getResponseCode() + "]", "getResponse", "CAbstractYOLPApi");
			}
			InputStream is;
			String debuglogFilePath = getDebugFilePath();
			if (debuglogFilePath == null)
			{
				is = con.getInputStream();
			}
			else
			{
				is = debugStream(con.getInputStream(), debuglogFilePath, urlStr, sortList, param);
			}
			
			return reader.read(is);
		}
		catch (Exception e)
		{
			// Every exception here, including the CAcException for a status other than 200, goes
			// to CWebControl.catchException, which produces the exception thrown.
			throw CWebControl.catchException(e);
		}
		finally
		{
			con.disconnect();
		}
	}

	private void writeData(URLConnection con, String data) throws CAcException
	{
		try
		{
			
			// When CompressData is set the body is deflate-compressed; otherwise it is sent as
			// text. Both writers use the platform default charset.
			if (CCmConstant.CompressData)
			{
				DeflaterOutputStream out = new DeflaterOutputStream(con.getOutputStream());
				OutputStreamWriter writer = new OutputStreamWriter(out);
				writer.write(data);
				writer.flush();
				// The writer's flush pushes the text into the deflater, and finish writes out the
				// remaining compressed data before the stream is closed.
				out.finish();
				writer.close();
			}
			else
			{
				OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());
				writer.write(data);
				writer.flush();
				writer.close();
			}
		}
		catch (Exception e)
		{
			throw new CAcException(e, 2098181, "", "writeData","CAbstractYOLPApi");
		}
	}
	
	
	/**
	 * Httpを実行して、回答を返します。
	 * 
	 * @return				OCR XML レスポンス
	 * @throws CAcException
	 */
	public COCRXmlYOLPResponse<DATA> get() throws CAcException
	{
		// A TreeMap keeps the parameters sorted by key, which fits the SortedMap that the URL and
		// parameter helpers take.
		SortedMap<String,String> param = new TreeMap<String,String>();
		
		this.setParam(param);
		
		CAbstractYOLPXmlReader<DATA> reader = this.createReader();
		// A null method type makes this switch throw NullPointerException. Both enum constants
		// return from inside the switch.
		switch (this.getHttpMethodType())
		{
		case POST:
			return this.getPostResponse(this.getApiUrl(), param, reader);
		case GET:
			return this.getGetResponse(this.getApiUrl(), param, reader);
		default:
			break;
		}
		return null;
	}
	
	
	/**
	 * レスポンスを読み込んでファイルに出力し、同じ内容の入力ストリームを返します。<br>
	 * 
	 * リクエスト情報も出力します。
	 * 
	 * @param httpIs
	 * @param filePath
	 * @param url
	 * @param sortList
	 * @param param
	 * @return
	 * @throws CAcException
	 */
	private InputStream debugStream(InputStream httpIs, String filePath,String url, SortedMap<String, String> sortList, String param)throws CAcException
	{
		try
		{
			// 入力ストリームの読み込み
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpIs,"UTF-8"));

			StringBuilder sb = new StringBuilder(3000);
			String str;
			// readLine drops the original line endings and each line gets CRLF added back, so the
			// buffered copy uses CRLF throughout and ends with one. For example, a body of a, LF,
			// b becomes a, CRLF, b, CRLF.
			while ((str = reader.readLine()) != null)
			{
				sb.append(str + "\r\n");
			}
			String data = sb.toString();
			
			// フォルダ作成
			File fNew = new File(filePath);
			File dir = fNew.getParentFile();

			if (!dir.exists())
			{
				// mkdir creates only the last directory level, so the level above it must already
				// exist.
				dir.mkdir();
			}

			// ファイル出力
			BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(new FileOutputStream(filePath)));
			try
			{
			
			// The log holds, one item per line, the HTTP method, the URL, the map as formatted by
			// OCRAuth.getParamStr, and the string from makeOptionStr, followed by the response
			// body.
			writer.write(this.getHttpMethodType().toString());
			writer.write("\r\n");
			writer.write(url);
			writer.write("\r\n");
			writer.write(OCRAuth.getParamStr(sortList));
			writer.write("\r\n");
			writer.write(param);
			writer.write("\r\n");
			writer.write(data);
			writer.flush();
			}
			finally
			{
				writer.close();
			}
			
			// The HTTP stream has already been read to its end, so the reader gets a new stream
			// over the buffered text, encoded again as UTF-8.
			return new ByteArrayInputStream(data.getBytes("UTF-8"));
		}
		catch (IOException e)
		{
			throw CAcException.translateException(e, "getResponse", "CAbstractYOLPXmlReader", null);
		}
	}
	
	/**
	 * ログ出力用ファイルのパスを返します。
	 * 
	 * @return
	 */
	private String getDebugFilePath()
	{
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmssSSS");
		// Each call makes a new file name from the current time to the millisecond, in the form
		// YOLP_yyyyMMdd-HHmmssSSS.txt. CUrlInfo decides the directory, and the callers take a null
		// result to mean logging is off.
		return CUrlInfo.getLocalDebugLogPath("YOLP_" + sdf.format(calendar.getTime()) + ".txt");
	}
	
}
