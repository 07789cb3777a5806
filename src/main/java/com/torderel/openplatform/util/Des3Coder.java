package com.torderel.openplatform.util;

import com.torderel.commonlib.logger.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple DES in ECB mode with PKCS#5 padding. A 16-byte key is the two-key form K1 K2 K1; a
 * 24-byte key is used as given. Any failure is logged and gives null.
 */
public class Des3Coder {
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        try {
            byte[] fullKey = key;
            if (key.length == 16) {
                fullKey = new byte[24];
                System.arraycopy(key, 0, fullKey, 0, 16);
                System.arraycopy(key, 0, fullKey, 16, 8);
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(fullKey)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            return null;
        }
    }
}
