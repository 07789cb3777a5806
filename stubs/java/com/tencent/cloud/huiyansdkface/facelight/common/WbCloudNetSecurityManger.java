// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: request encryption. AES keys and AES/ECB decryption of Base64 replies are real; there is no
// server public key, so encryptAESKey can wrap nothing and returns null.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class WbCloudNetSecurityManger {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private WbCloudNetSecurityManger() {
    }

    public static String generateAESKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    public static String encryptAESKey(boolean useGm, String aesKey, String tag) {
        return null;
    }

    public static <T> T decry(boolean useGm, String enMsg, Class<T> type, String aesKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(enMsg, Base64.NO_WRAP));
        return new Gson().fromJson(new String(plain, StandardCharsets.UTF_8), type);
    }
}
