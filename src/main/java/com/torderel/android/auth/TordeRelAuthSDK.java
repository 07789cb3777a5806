package com.torderel.android.auth;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the box SDK's requests. The names a() and b() are the ones its callers use.
 */
public final class TordeRelAuthSDK {
    private static final TordeRelAuthSDK INSTANCE = new TordeRelAuthSDK();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private TordeRelAuthSDK() {
    }

    /**
     * The single instance.
     */
    public static TordeRelAuthSDK a() {
        return INSTANCE;
    }

    /**
     * Returns the timestamp and the request's signature: the lower-case hex SHA-256 of the app's
     * package name, the user agent, the timestamp and the body, joined by '&'. A server holding
     * the same four values recomputes it, so any change to the body breaks the signature.
     */
    public String[] b(Context context, String userAgent, String timestamp, String body) {
        String text = context.getPackageName() + '&' + userAgent + '&' + timestamp + '&' + body;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder signature = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                signature.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
            }
            return new String[]{timestamp, signature.toString()};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
