/*
 * Checks the app's cipher helpers against the JDK's own Cipher on fixed data: two-key 3DES, a
 * DES-CBC MAC, the PIN block layout, and RSA with a bare modulus and with an encoded public key.
 */
package com.torderel.openplatform.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoCodersTest {
    private static final byte[] DATA = "{\"amount\":\"100\",\"orderNo\":\"201801010001\"}".getBytes(StandardCharsets.UTF_8);

    @Test
    public void des3UsesTheTwoKeyFormAndDecryptsBack() throws Exception {
        byte[] key16 = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
        // The 16-byte key K1K2 becomes the 24-byte key K1K2K1 the JDK needs; Des3Coder's output
        // must match what the JDK gives under it.
        byte[] key24 = new byte[24];
        System.arraycopy(key16, 0, key24, 0, 16);
        System.arraycopy(key16, 0, key24, 16, 8);
        Cipher jdk = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"));

        byte[] cipherText = Des3Coder.encrypt(DATA, key16);

        assertArrayEquals(jdk.doFinal(DATA), cipherText);
        assertArrayEquals(DATA, Des3Coder.decrypt(cipherText, key16));
    }

    @Test
    public void iboxMacIsTheLastDesCbcBlockOverZeroPaddedData() throws Exception {
        byte[] key = "12345678".getBytes(StandardCharsets.US_ASCII);
        Cipher jdk = Cipher.getInstance("DES/CBC/NoPadding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(new byte[8]));
        // Zero IV and zero padding: Arrays.copyOf pads the 41-byte DATA to 48 bytes, and the MAC
        // is the last of the six 8-byte blocks.
        byte[] cipherText = jdk.doFinal(Arrays.copyOf(DATA, (DATA.length + 7) / 8 * 8));

        assertArrayEquals(Arrays.copyOfRange(cipherText, cipherText.length - 8, cipherText.length), DesCoder.iboxMac(DATA, key));
    }

    @Test
    public void pinBlockIsEncryptedUnderTheBareModulusAndTheServerKeyDecryptsReplies() throws Exception {
        byte[] pinBlock = PinUtil.dealPin("123456".getBytes(StandardCharsets.US_ASCII));
        // The block is the PIN length 06, the digits, then F padding up to 8 bytes.
        assertEquals("06123456FFFFFFFF", EncodeUtil.bytesToHexString(pinBlock));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        BigInteger modulus = ((RSAPublicKey) pair.getPublic()).getModulus();
        // %0256X writes the 1024-bit modulus as 256 hex digits, 128 bytes, with leading zeros
        // kept; only these bytes, no exponent, go to the helper.
        byte[] modulusBytes = EncodeUtil.hexStringToByte(String.format("%0256X", modulus));

        byte[] encrypted = RSAUtil.encryptByPublicKey(modulusBytes, pinBlock, RSAUtil.PADDING.PKCS1Padding);
        Cipher decrypt = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        decrypt.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertArrayEquals(pinBlock, decrypt.doFinal(encrypted));

        byte[] workKey = "ABCDEFGH12345678".getBytes(StandardCharsets.US_ASCII);
        Cipher sign = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key gives data that only the public key opens; RSACoder
        // opens it from the X.509 encoding that getEncoded returns.
        sign.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        assertArrayEquals(workKey, RSACoder.decryptByPublicKey(sign.doFinal(workKey), pair.getPublic().getEncoded()));
    }
}
