/*
 * String helpers: an empty check, hex SHA-1, raw HMAC-SHA1 and Base64, with text and keys read as
 * UTF-8.
 */
package com.zaltatia.util;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StringUtils {

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    public static String SHA1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            // BigInteger drops leading zeros, so %040x pads the result back to 40 hex digits;
            // signum 1 keeps the value positive.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] HmacSHA1Encrypt(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        return mac.doFinal(text.getBytes("UTF-8"));
    }

    public static String encodeBase64(byte[] data) {
        // DEFAULT wraps long output and ends it with a newline, so callers comparing strings may
        // need to trim.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
