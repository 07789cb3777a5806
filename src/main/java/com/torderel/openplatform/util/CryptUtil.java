/*
 * Hashes text with MD5 and returns the digest as lower-case hex.
 */
package com.torderel.openplatform.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptUtil {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String encryptToMD5(String text) {
        try {
            // UTF-8 makes the hash the same on every device locale, and ByteUtils turns the
            // 16-byte digest into 32 hex digits.
            return ByteUtils.byteArray2HexString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this only turns the checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
