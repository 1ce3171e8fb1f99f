/*
 * Encrypts and decrypts strings with a caller-supplied key, using UTF-8 for text and Base64 for
 * the ciphertext. Any failure is wrapped as a business exception with message number 0.
 */
package CmData;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 文字列の暗号化と復号（AES）。暗号文は Base64 の文字列で表す。空文字列は空文字列のまま。
 */
public class CCipher {

	private CCipher() {
	}

	/**
	 * 文字列を暗号化する。
	 * @param key 鍵
	 * @param plain 平文（null は空文字列）
	 */
	public static String encryptString(SecretKeySpec key, String plain) throws CAcException {
		if (plain == null || plain.length() == 0) {
			return "";
		}
		try {
			// The transformation is just the key's algorithm name, so the provider's default mode
			// and padding apply on both sides.
			Cipher cipher = Cipher.getInstance(key.getAlgorithm());
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw CAcException.translateException(e, "encryptString", "CCipher", null);
		}
	}

	/**
	 * 暗号文を復号する。
	 * @param key 鍵
	 * @param encrypted 暗号文（null は空文字列）
	 */
	public static String decryptString(SecretKeySpec key, String encrypted) throws CAcException {
		if (encrypted == null || encrypted.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(key.getAlgorithm());
			cipher.init(Cipher.DECRYPT_MODE, key);
			// Surrounding whitespace is trimmed before decoding, so stored text padded with spaces
			// still decodes.
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw CAcException.translateException(e, "decryptString", "CCipher", null);
		}
	}
}
