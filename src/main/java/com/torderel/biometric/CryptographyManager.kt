package com.torderel.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Gives the cipher that a fingerprint prompt unlocks (BiometricPrompt.CryptoObject).
 */
interface CryptographyManager {
    /**
     * An AES/GCM cipher set up to encrypt with the Android keystore key [keyName], which is made on
     * first use, can only be used after a biometric check and is dropped by the keystore when a new
     * fingerprint is enrolled (the init then throws and the caller makes a new key).
     */
    fun getInitializedCipher(keyName: String?): Cipher
}

object CryptographyManagerFactory {
    fun create(): CryptographyManager = KeyStoreCryptographyManager()
}

private class KeyStoreCryptographyManager : CryptographyManager {
    override fun getInitializedCipher(keyName: String?): Cipher {
        val cipher = Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_GCM}/${KeyProperties.ENCRYPTION_PADDING_NONE}")
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(requireNotNull(keyName) { "no key name" }))
        return cipher
    }

    private fun getOrCreateKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
        (keyStore.getKey(keyName, null) as SecretKey?)?.let { return it }
        val spec = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .setUserAuthenticationRequired(true)
            .setInvalidatedByBiometricEnrollment(true)
            .build()
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE).run {
            init(spec)
            generateKey()
        }
    }

    private companion object {
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
