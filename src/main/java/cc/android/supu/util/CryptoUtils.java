/*
 * Encrypts and decrypts strings with AES, deriving the key from a passphrase string and carrying
 * the ciphertext as Base64 text; both directions build their cipher the same way so either can
 * undo the other.
 */
package cc.android.supu.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以字符串为密钥的AES加解密（密钥取其MD5），密文为Base64
 */
public class CryptoUtils {

    private CryptoUtils() {
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // MD5 always yields 16 bytes, so any key string becomes an AES-128 key.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher;
    }

    public static String encrypt(String key, String data) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
        // PKCS5 padding fills whole 16-byte blocks: 5 bytes of input give 16 bytes, or 24 Base64
        // characters with no line breaks.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String data) throws Exception {
        // Decoding and decryption failures are not caught and reach the caller as exceptions.
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(out, "UTF-8");
    }
}
