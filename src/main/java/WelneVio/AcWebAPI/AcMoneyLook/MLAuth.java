/*
 * Builds and checks the authentication parameters for calls to the money-link API. Callers put id,
 * password, timestamp and nonce into a TreeMap with getParams, using getUnixTime and getNonce for
 * the last two. getApiParamMap or getApiParamStr then joins the map into a URL-encoded query
 * string, signs it with HMAC-SHA1 and AES-encrypts it with the same key through MLAuthUtil.
 * getParams4Enc reverses the encryption to recover the map, and compareParamSignature recomputes a
 * map's signature and compares it with a given one. The class keeps no state.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MLAuth {

    /**
     * These are the keys of the map that getApiParamMap returns, and getApiParamStr writes the
     * same names literally as query parameter names.
     */
    public static final String MLAUTH = "mlAuth";
    public static final String MLSIGN = "mlSign";

    /**
     * The TreeMap sorts these names, so they always appear in the signed string in the order
     * ml_id, ml_nonce, ml_pass, ml_timestamp.
     */
    public static final String ML_ID      = "ml_id" ;
    public static final String ML_PASS    = "ml_pass" ;
    public static final String ML_TIMESTAMP  = "ml_timestamp" ;
    public static final String ML_NONCE   = "ml_nonce" ;

    public static final String ENCODE_UTF8= "UTF-8";

    /**
     * Get Current UnixTime
     *
     * @return
     */
    public static String getUnixTime(){
        // Dividing milliseconds by 1000 gives whole seconds, so 1700000000123 ms becomes
        // "1700000000".
        int nCurrentTimeSec = (int)(System.currentTimeMillis() / 1000L);
        return String.valueOf( nCurrentTimeSec );

    }

    /**
     * Get Random Nonce ( 0.0 <= Nonce < 1.0 )
     *
     * @return
     */
    public static String getNonce() {
        // The String.valueOf form of a double in [0.0, 1.0), such as "0.53", is sent as is and
        // later URL-encoded with the other values.
        double  nonceDouble = Math.random() ;
        return String.valueOf(  nonceDouble );
    }

    /**
     *  URL Encode
     * @param sUrl  encode する文字列
     * @return
     */
    private static String urlEncode(String sUrl ){
        try {
            // Form encoding turns "=" into %3D and "&" into %26, so a value cannot break the & and
            // = splitting done in getParams4Enc.
            String  sUrlEncode = URLEncoder.encode( sUrl, ENCODE_UTF8 ); // UTF8
            return sUrlEncode;
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this checked exception does not occur in practice and
            // is only rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * URL Decode
     * @param sUrlEncode   Decode する文字列
     * @return
     */
    private static String urlDecode( String sUrlEncode ){
        try {
            return URLDecoder.decode( sUrlEncode, ENCODE_UTF8 );
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     *  認証・暗号化 に必要なパラメータ群を SortedMap に設定する
     *
     * @param mlId  マネーリンク ID
     * @param mlPass マネーリンク PASS
     * @param mlTimeStamp TIME STAMP
     * @param mlNonce  NONCE
     * @return  パラメータ群       TreeMap ( ml_id, ml_pass, ml_timestamp, ml_nonce )
     */
    public static SortedMap<String,String> getParams( String mlId ,  String mlPass
                                , String mlTimeStamp , String mlNonce ){
        // Because TreeMap iterates in key order, the query strings built from this map have a
        // fixed order.
        SortedMap<String,String>  mapParam = new TreeMap<String,String>();
        mapParam.put( ML_ID , mlId );
        mapParam.put(ML_PASS , mlPass);
        mapParam.put(ML_TIMESTAMP , mlTimeStamp);
        mapParam.put(ML_NONCE , mlNonce);

        return  mapParam;
    }

    /**
     * 暗号化からパラメータ群を取り出す
     *      mlAuth をもとに復号化しパラメータ群を取得する
     * @param mlAuth     暗号化されたパラメータ群
     * @param sApiKey     キー
     * @return         パラメータ群          TreeMap( ml_id, mlPass, ml_timestamp, ml_nonce)
     */
    @SuppressWarnings("deprecation")
    public    static SortedMap<String,String> getParams4Enc( String mlAuth , String sApiKey )
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, IOException {
        SortedMap<String,String>  mapParam = new TreeMap<String,String>();

        // Unlike the builder methods, failures here propagate. Bad Base64 arrives as IOException,
        // and a wrong key or bad padding arrives as a crypto exception.
        String sText = MLAuthUtil.decryptFromBASE64( mlAuth, sApiKey );

        StringTokenizer st = new StringTokenizer( sText , "&");
        while( st.hasMoreTokens() ){
            String sParam  = st.nextToken() ;
            // An empty value such as "ml_pass=" splits into one part, because trailing empty
            // strings are dropped, so that key is skipped.
            String sParams[] = sParam.split("=");
            if( sParams.length != 2 ){
                continue;
            }
            String sKey =sParams[0];
            // Only the value is decoded; the key is used exactly as it appears in the text.
            String sVal =  urlDecode(sParams[1]);
            mapParam.put( sKey , sVal );
        }

        return mapParam ;
    }

    /**
     * 署名用に クエリ文字列、キーを設定し 署名を生成する
     * @param sQueryStr  クエリ文字列
     * @param mlSign     署名・暗号化に使用されるキー
     * @return           暗号化(暗号鍵） 　Base64(HMAC-SHA1(ApiParam))
     */
    private  static  String getSignature( String sQueryStr, String mlSign )
            throws InvalidKeyException, SignatureException, NoSuchAlgorithmException {
        return MLAuthUtil.calculateRFC2104HMAC(  sQueryStr , mlSign );
    }

    /**
     *  APIコールに必要なクエリ文字列を生成する
     * @param  params      パラメータ群        TreeMap( ml_id, mlPass, ml_timestamp, ml_nonce)
     * @param  mlSign         署名・暗号化に使用されるキー
     * @return API用クエリ文字列   Format("mlAuth=<EncodeAuthString>&mlSign=<SignatureString>")<br>
     */
    public static String getApiParamStr( SortedMap<String, String> params , String mlSign ){

        // The result starts empty but becomes null on any failure.
        String sApiParams ="" ;

        try {
            // If getApiParamMap failed and returned null, the get call throws a
            // NullPointerException, which is caught below and yields null.
            HashMap<String,String> hashParams = getApiParamMap( params , mlSign ) ;
            sApiParams  += "mlAuth=" + hashParams.get( MLAUTH );
            sApiParams  += "&mlSign=" + hashParams.get( MLSIGN );
        } catch (Exception e) {
            e.printStackTrace();
            sApiParams = null ;
        }
        return sApiParams;
    }

    /**
     *  APIコールに必要なクエリ文字列を生成する
     * @param  params      パラメータ群        TreeMap( ml_id, mlPass, ml_timestamp, ml_nonce)
     * @param  mlSign         署名・暗号化に使用されるキー
     * @return API用クエリコード             HaspMap
     *
     */
    public static HashMap<String,String> getApiParamMap( SortedMap<String,String>  params , String mlSign ){
        HashMap<String,String> mapApiParams =  new HashMap<String, String>();

        try {
            String sApiParams  = "";
            // A map of {ml_id=a, ml_nonce=0.5, ml_pass=p q, ml_timestamp=100} gives
            // "&ml_id=a&ml_nonce=0.5&ml_pass=p+q&ml_timestamp=100".
            for( Map.Entry<String, String> entry : params.entrySet()) {
                sApiParams  += "&" + entry.getKey() + "=" + urlEncode( entry.getValue() );
            }
            // This drops the leading "&". With an empty map, substring(1) throws, and the method
            // returns null.
            sApiParams = sApiParams.substring(1);

            // The same mlSign string is both the HMAC key and the source of the AES key, which is
            // its first 16 bytes padded with zeros.
            String mlSignature = getSignature( sApiParams , mlSign );
            String mlAuth  = MLAuthUtil.encryptToBASE64( sApiParams , mlSign );

            // Base64 output can contain "+", "/" and "=", so both values are URL-encoded again
            // before being placed in a query string.
            mapApiParams.put( MLAUTH , urlEncode(mlAuth) );
            mapApiParams.put( MLSIGN , urlEncode( mlSignature ) );

        } catch (Exception e) {
            e.printStackTrace();
            // Every exception is printed and reported only as a null map, so callers must check
            // for null.
            mapApiParams = null ;
        }
        return  mapApiParams;
    }

    /**
     *  引数のクエリ文字列の署名とマネーリンクから返却された署名文字列とを比較検証する
     * @param params         パラメータ群        TreeMap( ml_id, mlPass, ml_timestamp, ml_nonce)
     * @param mlSignature    マネーリンクから返却された署名文字列
     * @param sApiKey        マネーリンクAPI のキー
     * @return   true=一致    false=不一致
     */
    public static boolean compareParamSignature( SortedMap<String,String>  params , String mlSignature , String sApiKey )
    {
        boolean result = false ;
        try
        {
            // This builds exactly the same string as getApiParamMap, so a map recovered by
            // getParams4Enc produces the signature that was originally sent.
            String sApiParams  = "";
            for( Map.Entry<String, String> entry : params.entrySet()) {
                sApiParams  += "&" + entry.getKey() + "=" + urlEncode(  entry.getValue() );
            }
            sApiParams = sApiParams.substring(1);

            String mlSignatureMl = getSignature( sApiParams , sApiKey );
            // getSignature returns raw Base64, so the caller must pass the signature URL-decoded,
            // because "%2B" does not equal "+".
            result = ( mlSignatureMl.equals( mlSignature ) );

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure counts as a mismatch.
            result = false;
        }
        return  result;
    }


}
