package WelneVio.AcWebAPI.AcMoneyLook;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

public class MLAuthUtil {
    private static final int nKeyLength  = 16 ;  // AES の場合 ここに キー文字数 を設定
    private static final String AES   = "AES";
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /**
     * テキストからBASE64形式の暗号文字列に変換
     * @param plainText 元のテキスト
     * @param sApiKey  マネーリンクから提供される Auth キー
     * @return 暗号化( BASE64 )
     */
    public static String encryptToBASE64(String plainText, String sApiKey) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        return Base64.getEncoder().encodeToString(encrypt(plainText, sApiKey));
    }

    /**
     * BASE64形式の暗号文字列からテキストに復号化
     * @param base64enc    BASE64形式の暗号文字列
     * @param sApiKey      マネーリンクから提供される Auth キー
     * @return String      復号されたテキスト
     */
    public static String decryptFromBASE64(String base64enc , String sApiKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, IOException {
        try {
            return decrypt( Base64.getMimeDecoder().decode( base64enc ) ,  sApiKey) ;
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    /**
     * テキストを暗号化
     * @param plainText  暗号化するテキスト
     * @param sApiKey    マネーリンクから提供される Auth キー
     * @return byte[] 暗号化されたもの
     */
    public static byte[] encrypt(String plainText , String sApiKey)  throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(getKeyBytes(sApiKey), AES);
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(plainText.getBytes());
    }

    /**
     * 暗号化されたテキストを復号化する
     * @param cipherBytes  暗号化されたデータ
     * @param sApiKey      マネーリンクから提供される Auth キー
     * @return String      復号化されたデータ
     */
    public static String decrypt(byte[] cipherBytes , String sApiKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(getKeyBytes(sApiKey), AES);

        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] bytesText = cipher.doFinal(cipherBytes);

        return new String(bytesText);
    }

    /**
     * HmacSHA1 準拠で Base64の署名を作成する
     * @param text       クエリ文字列 ( URLENCODE されていること）
     * @param sApiKey    マネーリンクから提供される Auth キー
     * @return String    Base64で暗号化されたハッシュ値
     */
    public static String calculateRFC2104HMAC( String text,  String sApiKey)
            throws SignatureException, NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signingKey = new SecretKeySpec( sApiKey.getBytes() , HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);

        return Base64.getEncoder().encodeToString( mac.doFinal(text.getBytes()));
    }

    /**
     * 暗号化を生成する為のキーを取得する。 sApiKey を 16 byte に揃える（短ければ 0 で埋め、長ければ切り詰める）
     * @param sApiKey SecretKey
     * @return byte[]
     */
    private static byte[] getKeyBytes(String sApiKey) throws UnsupportedEncodingException {
        byte[] apiKeyBites = sApiKey.getBytes();

        byte[] keyBytes = new byte[ nKeyLength ];
        for( int i=0; i<nKeyLength ; i++){
            if(  apiKeyBites.length > i ) {
                keyBytes[i] = apiKeyBites[i] ;
            }
            else {
                keyBytes[i] = 0 ;
            }
        }
        return keyBytes;
    }

}
