/*
 * Holds a key pair whose halves may be null, and exposes each half's encoded bytes as Base64 bytes
 * or as a hex string; each getter returns null when its key is absent.
 */
package com.torderel.commonlib.utils

import android.util.Base64
import java.security.PrivateKey
import java.security.PublicKey

data class SecretKey(var publicKey: PublicKey?, var privateKey: PrivateKey?) {
    /**
     * The flag goes straight to android Base64; NO_WRAP emits no line breaks.
     */
    fun getPrivateKeyBase64(flag: Int = Base64.NO_WRAP): ByteArray? {
        privateKey ?: return null
        return Base64.encode(privateKey!!.encoded, flag)
    }

    fun getPrivateKeyHexString(isUpperCase: Boolean = true) : String? {
        privateKey ?: return null
        return ConvertUtils.bytes2HexString(privateKey?.encoded, isUpperCase)
    }

    fun getPublicKeyBase64(flag: Int = Base64.NO_WRAP): ByteArray? {
        publicKey ?: return null
        return Base64.encode(publicKey!!.encoded, flag)
    }

    fun getPublicKeyHexString(isUpperCase: Boolean = true) : String? {
        publicKey ?: return null
        return ConvertUtils.bytes2HexString(publicKey?.encoded, isUpperCase)
    }
}
