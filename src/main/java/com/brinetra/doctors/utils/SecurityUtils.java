/*
 * Builds a request signature: sorted key=value pairs joined with '&', then sendTime, hashed with
 * MD5 into lower-case hex.
 */
package com.brinetra.doctors.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SecurityUtils {

    /**
     * 参数签名：MD5 (lower-case hex, UTF-8) of "k1=v1&k2=v2&...&sendTime=<sendTime>", with the
     * keys in the TreeMap's (sorted) order.
     */
    public static String buildSign(TreeMap<String, String> params, String sendTime) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Every pair ends with '&', so sendTime is joined cleanly. Example: {b=2, a=1} with
            // sendTime 9 gives "a=1&b=2&sendTime=9".
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("sendTime=").append(sendTime);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps bytes above 127 positive, so every byte becomes exactly
                // two hex digits and the result is 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The Java platform must provide MD5 and UTF-8, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
