/*
 * Pins the key the encryptor would draw at random, then decrypts the params with that key. This
 * proves the params were DES encrypted with it and that the key itself is sent in one RSA block.
 */
package com.torderel.cashbox_net_lib_v1.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApiRequestBodyEncryptTest.FixedRandomKey.class,
        instrumentedPackages = "com.torderel.cashbox_net_lib_v1.utils")
public class ApiRequestBodyEncryptTest {
    private static final String KEY = "0123456789abcdef";

    /** Pins the per-request random key, so the test can open what the server opens. */
    @Implements(className = "com.torderel.cashbox_net_lib_v1.utils.RandomUtils")
    public static class FixedRandomKey {
        @Implementation
        protected static String getString(int len) {
            // Returns the first len characters of KEY; a len above KEY's 16 characters would
            // throw.
            return KEY.substring(0, len);
        }
    }

    @Test
    public void paramsAreDesEncryptedWithTheRandomKeyAndTheKeyWithRsa() throws Exception {
        String json = "{\"userToken\":\"tk-001\",\"source\":\"hxq\"}";

        EncryptData data = ApiRequestBodyEncryptKt.apiRequestBodyEncrypt(json);

        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first eight bytes of the given array as the key, so only KEY's
        // first eight characters matter here.
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        // The params arrive as Base64 without line breaks, and the mode must match the encryptor's
        // DES/ECB/PKCS5Padding, or doFinal fails or returns other bytes.
        byte[] params = des.doFinal(Base64.decode(data.getParamsEncrypt(), Base64.NO_WRAP));
        assertEquals(json, new String(params, StandardCharsets.UTF_8));
        // The random key travels RSA-encrypted under the 1024-bit public key: one 128-byte block.
        assertEquals(128, Base64.decode(data.getKeyEncrypt(), Base64.NO_WRAP).length);
    }
}
