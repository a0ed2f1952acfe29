/*
 * Provides the layered cipher through one shared instance. strEnc turns the text into UTF-8 bytes,
 * passes them through crypt once per key (first, second, third) and hex-encodes the result two
 * digits per byte. strDec parses the hex and applies the keys in reverse order. A null or empty
 * key skips its layer, so with only one key set, this is a single DES pass.
 */
package com.syrebex.yzc.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES of the wire: the data is encrypted in turn with each non-empty key (DES/ECB/PKCS5Padding,
 * the 8 key bytes are the first 8 bytes of the key's MD5) and written as lower-case hex.
 * strDec undoes strEnc with the same keys.
 */
public class Des {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Des instance = new Des();

    public static Des getinstance() {
        return instance;
    }

    public String strEnc(String data, String firstKey, String secondKey, String thirdKey) {
        byte[] bytes = data.getBytes(UTF8);
        for (String key : new String[]{firstKey, secondKey, thirdKey}) {
            bytes = crypt(Cipher.ENCRYPT_MODE, bytes, key);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // High nibble first, each as a lower-case hex digit: byte 0xA3 becomes "a3". Masking
            // with 0xf keeps negative bytes to two digits.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public String strDec(String hex, String firstKey, String secondKey, String thirdKey) {
        // Expects an even-length string: an odd trailing character is dropped, and a non-hex pair
        // throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        for (String key : new String[]{thirdKey, secondKey, firstKey}) {
            bytes = crypt(Cipher.DECRYPT_MODE, bytes, key);
        }
        return new String(bytes, UTF8);
    }

    private static byte[] crypt(int mode, byte[] data, String key) {
        if (key == null || key.length() == 0) {
            return data;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(md5)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
