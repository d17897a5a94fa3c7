/*
 * Hashes a string with the MessageDigest algorithm named by a decoded string and returns the
 * digest as hex, two characters per byte, high nibble first. An unavailable algorithm yields the
 * empty string.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import strings.StringDecoder;

public final class HashUtils {
    public static final String hexDigits = StringDecoder.decode("", "");

    public static String hexHash(String s) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("", ""));
            // getBytes uses the platform default charset, so non-ASCII input hashes the bytes of
            // that charset.
            md.update(s.getBytes(), 0, s.getBytes().length);
            byte[] digest = md.digest();
            if (digest != null) {
                StringBuffer strBuf = new StringBuffer(digest.length * 2);
                for (int i = 0; i < digest.length; i++) {
                    int low = digest[i] & 15;
                    // Masking with 15 after the shift keeps the index in 0..15 even though Java
                    // bytes are signed.
                    strBuf.append(hexDigits.charAt((digest[i] >> 4) & 15));
                    strBuf.append(hexDigits.charAt(low));
                }
                result = strBuf.toString();
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return result;
        }
    }
}
