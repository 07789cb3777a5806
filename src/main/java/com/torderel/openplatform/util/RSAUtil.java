package com.torderel.openplatform.util;

import com.torderel.commonlib.logger.Log;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption under a public key given as its bare modulus (big-endian), with the public
 * exponent 65537.
 */
public class RSAUtil {
    private static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537);

    public enum PADDING {
        /** PKCS#1 v1.5 block type 2. */
        PKCS1Padding,
        /** Raw RSA: the data is read as one number smaller than the modulus. */
        NoPadding
    }

    /**
     * Any failure is logged and gives null.
     */
    public static byte[] encryptByPublicKey(byte[] modulus, byte[] data, PADDING padding) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new RSAPublicKeySpec(new BigInteger(1, modulus), PUBLIC_EXPONENT));
            Cipher cipher = Cipher.getInstance("RSA/ECB/" + padding.name());
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            return null;
        }
    }
}
