/*
 * Both generateSign overloads build the same string to sign; the short one only supplies the
 * current time as the timestamp. hmacSha1 turns the digest into lowercase hex, and sign hands the
 * password and the timestamp to Des unchanged.
 */
package com.syrebex.yzc.util;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing of the wire.
 * Authorization header: "accessToken:ts:signature", signature = hex HMAC-SHA1 with the tokenSecret as key over
 * "path\nk1=v1&k2=v2...\nts" (path of the url, params sorted by key, ts in epoch seconds).
 * Password sign: the password DES-encrypted with ts as key (the server reads it back with Des.strDec).
 */
public class SignUtil {

    public static String generateSign(String url, Map<String, String> params, String accessToken, String tokenSecret) {
        // Integer division truncates to whole seconds, e.g. 1234567 ms gives "1234".
        return generateSign(url, params, accessToken, tokenSecret, String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static String generateSign(String url, Map<String, String> params, String accessToken, String tokenSecret,
                                      String ts) {
        StringBuilder sb = new StringBuilder(URI.create(url).getRawPath()).append('\n');
        if (params != null) {
            String sep = "";
            // The TreeMap copy orders keys by String order, so {b=2, a=1} with ts "1000" signs
            // "/a/b\na=1&b=2\n1000". Values go in as given, not URL-encoded, and with null params
            // the middle line stays empty.
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
                sep = "&";
            }
        }
        sb.append('\n').append(ts);
        return accessToken + ":" + ts + ":" + hmacSha1(tokenSecret, sb.toString());
    }

    public static String sign(String ts, String password) {
        return Des.getinstance().strEnc(password, ts, null, null);
    }

    private static String hmacSha1(String key, String data) {
        Charset utf8 = Charset.forName("UTF-8");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(utf8))) {
                // Each byte becomes two hex digits, high nibble first; the & 0xf undoes sign
                // extension, so byte -1 gives "ff". The 20-byte SHA-1 digest yields 40 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any JCA failure, such as an unknown algorithm, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
