/*
 * Base class for OCR service calls that send a signed parameter set and parse an XML reply. get()
 * collects the subclass parameters in a sorted map, asks the subclass for its reader, then
 * dispatches on getHttpMethodType to the GET or the POST path. Both paths merge the parameters
 * with the OCRAuth user ID, timestamp and nonce and sign them with the key from CAcOCRManager.
 * They send the signed string in the query or the body, reject any non-200 status with message 360
 * and hand the body stream to the reader. When a debug path is obtained, the exchange is also
 * copied to a timestamped file.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.zip.DeflaterOutputStream;

public abstract class CAbstractOCRApi<DATA>
{
    protected enum HttpMethodType {GET, POST}

    //エラーコード
    public static final int ERR_no_error = 0;
    /**
     * Service error codes; getErrorMessage maps each code to a message, and any code not listed
     * falls to a generic unknown-error text.
     */
    public static final int ERR_data_is_not_found = 1;
    public static final int ERR_parameter_is_not_valid = 2;
    public static final int ERR_system_error = 99;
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

    protected abstract HttpMethodType getHttpMethodType();

    protected abstract String getApiUrl();

    /**
     * Defaults to the ID held by CAcOCRManager; a subclass can override it to sign with another
     * ID.
     */
    protected String getUserID() throws CAcException {
        return CAcOCRManager.getUserID();
    }

    protected abstract void setParam( Map<String, String> param );

    protected abstract CAbstractOCRXmlReader<DATA> createReader();

    /**
     * Only returns text and never throws; ERR_no_error (0) has no case, so it also gets the
     * unknown-error text.
     */
    public String getErrorMessage( int errorCode )
    {
        switch( errorCode )
        {
            case ERR_data_is_not_found:         return "登録情報がありません。";
            case ERR_parameter_is_not_valid:    return "パラメータの値が正しくありません。";
            case ERR_system_error:              return "想定されてないエラー発生しました。";

            case ERR_basicAuth_uri_invalid:             return "存在しないURLです。";
            case ERR_basicAuth_parameter_invalid:       return "認証パラメータの複合化に失敗しました。";
            case ERR_basicAuth_signature_invalid:       return "署名が正しくありません。";
            case ERR_basicAuth_timestamp_invalid:       return "TIMESTAMPの値はサーバの＋- 5分以内でなければなりません。";
            case ERR_basicAuth_id_or_password_invalid:  return "ID/PASSが正しくありません。";
            case ERR_basicAuth_parameter_error:         return "パラメータ読み込みに失敗しました。";
            case ERR_basicAuth_unknown_system_error_90000:      return "予想してないシステムエラー";
            case ERR_basicAuth_unknown_system_error_91000:      return "予想してないシステムエラー";
            case ERR_basicAuth_unknown_system_error_92000:      return "予想してないシステムエラー";
            case ERR_basicAuth_unknown_system_error_93000:      return "予想してないシステムエラー";

            default:  return "不明なエラー";
        }
    }

    /**
     * Builds the sorted map that gets signed. OCRAuth supplies the base entries for user ID,
     * timestamp and nonce, then caller parameters are merged with putAll, so a caller key equal to
     * an auth key replaces the auth value.
     */
    private static SortedMap<String, String> makeOptionParams(String userId, SortedMap<String, String> param) throws CAcException {

        String timestamp = OCRAuth.getUnixTime();
        String nonce = OCRAuth.getNonce();

        // An empty ID is sent as a single space rather than an empty string.
        if( userId.length() == 0 ) {
            userId = " "; // id無しの場合を想定
        }

        SortedMap<String, String> params = OCRAuth.getParams( userId, timestamp, nonce );

        // A null map yields just the auth entries.
        if( param != null ) {
        	
            params.putAll( param );
        }
        
        return params;
    }

    private COCRXmlResponse<DATA> getGetResponse(String url, SortedMap<String, String> param, CAbstractOCRXmlReader<DATA> reader) throws CAcException {

        // GET carries the whole signed string in the query, after '?', so url must not already
        // carry a query.
        final SortedMap<String, String> sendParams = makeOptionParams( this.getUserID(), param );
        // The signed string is built once and used both in the URL and in the debug file, so the
        // log shows exactly what was sent.
        final String sendCode = OCRAuth.getApiParamStr( sendParams, CAcOCRManager.getOCRCK() );
        String itemUrl = url + "?" + sendCode;

        HttpURLConnection con = CWebControl.makeGetConnection( itemUrl );

        try
        {
            //取得結果の判定
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Non-200 statuses become message 360 with the server text and code, e.g. "Not
                // Found [404]". Only IOException is translated on this path, so a CAcException
                // from the reader passes through unchanged.
                throw new CAcException(360
                        , con.getResponseMessage() + " [" + con.getResponseCode() + "]", "getResponse", CAbstractOCRApi.class.getSimpleName() );
            } else {
                // With a non-null debug path the body is buffered through debugStream, which
                // writes the exchange to that file and returns an in-memory copy for the reader.
                final String debugPath = getDebugFilePath();

                final InputStream stream = debugPath == null ? con.getInputStream() : debugStream( con.getInputStream()
                        , debugPath
                        , url
                        , sendParams
                        , sendCode);

                COCRXmlResponse<DATA> ans = reader.read( stream );

                return ans;
            }
        }
        catch( IOException Exp)
        {
            // 例外処理
            throw CAcException.translateException(Exp, "getResponse", CAbstractOCRApi.class.getSimpleName()
                    , null);
        }
        finally
        {
            // 例外有無関わらず接続を解除
            con.disconnect();
        }
    }

    private COCRXmlResponse<DATA> getPostResponse( String itemUrl, SortedMap<String, String> param, CAbstractOCRXmlReader<DATA> reader ) throws CAcException {

        // Signed the same way as the GET path, but the signed string becomes the request body.
        final SortedMap<String, String> sendParams = makeOptionParams(getUserID(), param);
        final String data = OCRAuth.getApiParamStr(sendParams, CAcOCRManager.getOCRCK());
        HttpURLConnection con = null;

        con = CWebControl.makePostConnection( itemUrl );

        // The body must be written before getResponseCode, because reading the status sends the
        // request and closes the output side.
        try
        {
            // 送信データ設定
            writeData( con, data );

            //取得結果の判定
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK ) {
                // On this path every exception, including a CAcException from the reader, goes
                // through CWebControl.catchException.
                throw new CAcException(360
                        , con.getResponseMessage() + " [" + con.getResponseCode() + "]"
                        , "getResponse"
                        , CAbstractOCRApi.class.getSimpleName());
            } else {

                final String debugPath = getDebugFilePath();

                final InputStream istream = debugPath == null ? con.getInputStream() : debugStream( con.getInputStream()
                        , debugPath, itemUrl
                        , sendParams
                        , data
                    );
                final InputStream stream = istream;
                COCRXmlResponse<DATA> ans = reader.read( stream );

                return ans;
            }
        }
        catch ( Exception Exp )
        {
            // 例外処理
            throw CWebControl.catchException(Exp);
        }
        finally
        {
            // 例外有無関わらず接続を解除
            con.disconnect();
        }
    }

    /**
     * When CCmConstant.CompressData is set, the body is deflate-compressed; otherwise it is
     * written as is. Both branches encode with the platform default charset, and any failure
     * becomes message 2098181 wrapping the cause.
     */
    private void writeData(URLConnection con, String data) throws CAcException
    {
        try
        {
            if (CCmConstant.CompressData) {
                //圧縮
                DeflaterOutputStream dos = new DeflaterOutputStream(con.getOutputStream());

                OutputStreamWriter sw = new OutputStreamWriter(dos);
                sw.write(data);
                sw.flush();
                // The flush pushes the writer's buffered characters into the deflater; finish then
                // writes the remaining compressed data and the deflate trailer before closing.
                dos.finish();
                sw.close();
            } else {
                OutputStreamWriter sw = new OutputStreamWriter(con.getOutputStream());
                sw.write(data);
                sw.flush();
                sw.close();
            }
        }
        catch(Exception Exp)
        {
            throw new CAcException(Exp, 2098181
                    , "", "writeData", CAbstractOCRApi.class.getSimpleName());
        }
    }

    /**
     * Each call makes a fresh TreeMap, so parameters stay sorted by key for signing, and a fresh
     * reader, so no parse state carries over between calls.
     */
    public COCRXmlResponse<DATA> get() throws CAcException {
        final SortedMap<String, String> parm = new TreeMap<>();
        setParam(parm);

        CAbstractOCRXmlReader<DATA> reader = createReader();

        switch (getHttpMethodType()) {
            case GET:
                return getGetResponse( getApiUrl(), parm, reader );

            case POST:
                return getPostResponse( getApiUrl(), parm, reader );

        }
        // Reached only when no case above returns.
        return null;
    }

    /**
     * Reads the body as UTF-8, prints it to standard output and returns a UTF-8 copy so the body
     * can still be read.
     */
    private InputStream debugStream(final InputStream istream) throws CAcException {

        try {
            // TODO: ここでログ出力などを施す。今は出力のみ
            final BufferedReader reader = new BufferedReader(new InputStreamReader(istream, "UTF-8"));
            final StringBuilder builder = new StringBuilder(3000);

            String line = null;
            while ((line = reader.readLine()) != null) {

                // とりあえずログに吐き出す
                builder.append(line + "\r\n");
            }
            final String data = builder.toString();

            // とりあえずログに吐き出す
            System.out.println( data );
            return new ByteArrayInputStream(data.getBytes("UTF-8"));

        } catch (final IOException Exp) {

            throw CAcException.translateException(Exp, "getResponse", CAbstractOCRXmlReader.class.getSimpleName(), null);
        }
    }

    /**
     * Reads the full body as UTF-8 and rebuilds each line with CRLF, so lone LF endings become
     * CRLF and a trailing CRLF is added. It writes the method, URL, unsigned parameter string,
     * signed string and body to outputPath. It returns a UTF-8 byte copy so the reader still gets
     * the whole body.
     */
    private InputStream debugStream( final InputStream istream
            , final String outputPath
            , final String sendUrl
            , final SortedMap<String, String> sendParams
            , final String sendCode) throws CAcException {

        try {
            // TODO: ここでログ出力などを施す。今は出力のみ
            final BufferedReader reader = new BufferedReader(new InputStreamReader(istream, "UTF-8"));
            final StringBuilder builder = new StringBuilder(3000);

            String line = null;
            while ((line = reader.readLine()) != null) {

                // とりあえずログに吐き出す
                builder.append(line + "\r\n");
            }
            final String data = builder.toString();

            final java.io.File targetFolder = new java.io.File( outputPath ).getParentFile();
            // mkdir creates only the last folder; if its parent is also missing, the
            // FileOutputStream below fails and the IOException becomes a translated CAcException.
            if( targetFolder.exists() == false ) targetFolder.mkdir();

            // とりあえずログに吐き出す
            final BufferedWriter fos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputPath)));
            // The finally block closes the file even when a write fails, and the IOException still
            // reaches the outer catch.
            try {
                fos.write( getHttpMethodType().toString() );
                fos.write( "\r\n" );
                fos.write( sendUrl );
                fos.write( "\r\n" );
                fos.write( OCRAuth.getParamStr(sendParams) );
                fos.write( "\r\n" );
                fos.write( sendCode );
                fos.write( "\r\n" );
                fos.write( data );
                fos.flush();
            } finally {
                fos.close();
            }

            return new ByteArrayInputStream(data.getBytes("UTF-8"));

        } catch (final IOException Exp) {

            throw CAcException.translateException(Exp, "getResponse", CAbstractOCRXmlReader.class.getSimpleName(), null);
        }
    }

    /**
     * debug出力パスを返す
     */
    private String getDebugFilePath()
    {
        // Builds the name OCR_ plus the current local time to the millisecond in
        // yyyyMMdd-HHmmssSSS form plus .txt, so calls in different milliseconds get separate
        // files; CUrlInfo turns the name into the path that is returned.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyyMMdd-HHmmssSSS");	//フォーマットパターン

        return CUrlInfo.getLocalDebugLogPath( "OCR_" + formatter.format(cal.getTime()) + ".txt" );
    }
}
