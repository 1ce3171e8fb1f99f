package WelneVio.AcWebAPI.AcOCR;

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

/**
 * 帳票認証ユーティリティクラス
 */
public class OCRAuthUtil {
	/** ACCESSKEYの長さ */
	private static final int nKeyLength = 16;

	/** 暗号化方式 */
	private static final String AES = "AES";
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /**
     * 暗号化
     * @param paramData
     * @param accesskey
	 * @return Base64文字列
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     */
    public static String encryptToBASE64(
    		String paramData, String accesskey) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
    	return Base64.getEncoder().encodeToString(encrypt(paramData, accesskey));
    }

    /**
     * 暗号化パラメータを解析
     * @param encStr
     * @param accesskey
     * @return
     * @throws IOException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static String decryptFromBASE64(
    		String encStr, String accesskey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, IOException {
    	try {
    		return decrypt(Base64.getMimeDecoder().decode(encStr), accesskey);
    	} catch (IllegalArgumentException e) {
    		throw new IOException(e);
    	}
    }

    /**
     * 暗号化用関数
	 *
     * @param paramData
     * @param accesskey
     * @return
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
	public static byte[] encrypt(String paramData, String accesskey)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException {
		//秘密鍵の生成
		SecretKeySpec key = new SecretKeySpec(getKeyBytes(accesskey), AES);
		//暗号と
		Cipher cipher = Cipher.getInstance(AES);
		//暗号化
		cipher.init(Cipher.ENCRYPT_MODE, key);
		//暗号化された文字列を返す
		return cipher.doFinal(paramData.getBytes());
	}

	/**
	 * 暗号化解除用関数
	 *
	 * @param encData
	 * @param accesskey
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
    public static String decrypt(byte[] encData, String accesskey)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
		//秘密鍵の生成
		SecretKeySpec key = new SecretKeySpec(getKeyBytes(accesskey), AES);
		//暗号化と
		Cipher cipher = Cipher.getInstance(AES);
		cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] byteDataToDecrypt = cipher.doFinal(encData);
        return new String(byteDataToDecrypt);
    }


    /**
     * 署名用
     *
     * @param data
     * @param key
     * @return
     * @throws SignatureException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static String calculateRFC2104HMAC(String data, String key)
            throws SignatureException, NoSuchAlgorithmException, InvalidKeyException
    {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes()));
    }
    /**
     * バイト配列に変換
     *
     * @param ki
     * @return
     * @throws UnsupportedEncodingException
     */
    private static byte[] getKeyBytes(String ki) throws UnsupportedEncodingException {
	byte[] kb = ki.getBytes();
	byte[] rb = new byte[nKeyLength];
	for (int i = 0; i < nKeyLength; i++) {
	    if (kb.length > i) {
		rb[i] = kb[i];
	    } else {
		rb[i] = 0;
	    }
	}
	return rb;
    }
}
