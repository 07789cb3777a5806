package com.torderel.openplatform.util;

import com.torderel.commonlib.logger.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Single DES helpers.
 */
public class DesCoder {
    /**
     * ANSI X9.9 MAC: the data is padded with zero bytes to a multiple of 8, enciphered with DES in
     * CBC mode from a zero IV under the 8-byte key, and the last 8-byte block is the MAC. Any
     * failure is logged and gives null.
     */
    public static byte[] iboxMac(byte[] data, byte[] key) {
        try {
            int length = (data.length + 7) / 8 * 8;
            byte[] padded = new byte[Math.max(length, 8)];
            System.arraycopy(data, 0, padded, 0, data.length);
            Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(new byte[8]));
            byte[] cipherText = cipher.doFinal(padded);
            byte[] mac = new byte[8];
            System.arraycopy(cipherText, cipherText.length - 8, mac, 0, 8);
            return mac;
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            return null;
        }
    }
}
