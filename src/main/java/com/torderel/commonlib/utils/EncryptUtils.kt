/*
 * Collects stateless helpers for hashing, HMAC, DES/3DES/AES, chunked RSA, RSA/DSA/EC signing, key
 * parsing and the SM2/SM3/SM4 operations, all held in the companion object. Most public entry
 * points wrap a raw-bytes operation with an input or output codec: hex or Base64 is decoded before
 * a decrypt and applied after an encrypt or hash. The raw operations funnel into four private
 * templates (hashTemplate, hmacTemplate, symmetricTemplate, rsaTemplate), which catch exceptions,
 * print them and return null. Cipher setup for RSA, signing, verification and key parsing run
 * outside any catch, so their exceptions reach the caller. Most SM helpers catch only around the
 * SM operation itself, log through Log.error and return null.
 */
package com.torderel.commonlib.utils

import android.util.Base64
import com.torderel.commonlib.logger.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.DigestInputStream
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.RSAKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import cn.hutool.crypto.SmUtil
import cn.hutool.crypto.asymmetric.KeyType
import cn.hutool.crypto.asymmetric.SM2
import org.bouncycastle.crypto.engines.SM2Engine

/**
 * Holds no instance members; every function lives in the companion object, so calls take the form
 * EncryptUtils.encryptAES(...) and no state is shared between calls.
 */
class EncryptUtils {
    companion object {
        private const val ALGORITHM_MD5: String = "MD5"
        private const val ALGORITHM_SHA1: String = "SHA-1"
        private const val ALGORITHM_SHA224: String = "SHA224"
        private const val ALGORITHM_SHA256: String = "SHA-256"
        private const val ALGORITHM_SHA384: String = "SHA-384"
        private const val ALGORITHM_SHA512: String = "SHA-512"
        private const val ALGORITHM_HMAC_MD5 : String = "HmacMD5"
        private const val ALGORITHM_HMAC_SHA1: String = "HmacSHA1"
        private const val ALGORITHM_HMAC_SHA224: String = "HmacSHA224"
        private const val ALGORITHM_HMAC_SHA256: String = "HmacSHA256"
        private const val ALGORITHM_HMAC_SHA384: String = "HmacSHA384"
        private const val ALGORITHM_HMAC_SHA512: String = "HmacSHA512"
        private const val ALGORITHM_DES = "DES"
        private const val ALGORITHM_3DES = "DESede"
        private const val ALGORITHM_AES = "AES"
        /**
         * Public because callers pass these as the algorithm argument of signatureData and
         * verifySignature. Each must match the key type and pair with the signature constant of
         * the same family below: RSA with SHA256withRSA, DSA with SHA1withDSA, EC with
         * SHA1withECDSA.
         */
        const val ALGORITHM_RSA = "RSA"
        const val ALGORITHM_DSA = "DSA"
        const val ALGORITHM_ECDSA = "EC"
        /**
         * Transformations follow the algorithm/mode/padding form. needsIv reads the middle
         * segment, so these CBC defaults always get an IV in symmetricTemplate, either the one
         * given or a zero-filled one.
         */
        private const val TRANSFORMATION_DES_CBC_PKCS5PADDING: String = "DES/CBC/PKCS5Padding"
        private const val TRANSFORMATION_DESEDE_CBC_PKCS5PADDING: String = "DESede/CBC/PKCS5Padding"
        private const val TRANSFORMATION_AES_CBC_PKCS5PADDING: String = "AES/CBC/PKCS5Padding"
        /**
         * Public so callers can pass it as a transformation. Its ECB segment makes needsIv return
         * false, so symmetricTemplate initialises the cipher without an IV when none is supplied.
         */
        const val TRANSFORMATION_DES_ECB_PKCS5PADDING: String = "DES/ECB/PKCS5Padding"
        private const val TRANSFORMATION_RSA_ECB_PKCS1PADDING = "RSA/ECB/PKCS1Padding"
        const val ALGORITHM_RSA_SIGNATURE = "SHA256withRSA" // 签名算法设置为SHA256withRSA
        const val ALGORITHM_DSA_SIGNATURE = "SHA1withDSA"
        const val ALGORITHM_ECDSA_SIGNATURE = "SHA1withECDSA"

        /**
         * 117 equals the 128 bytes of a 1024-bit modulus minus the 11 bytes that PKCS#1 v1.5
         * padding needs. rsaTemplate cuts plaintext into chunks of this size whatever the key
         * size, so a 2048-bit key still encrypts 117 bytes per block.
         */
        private const val RSA_MAX_ENCRYPT_BLOCK = 117 // RSA最大加密明文大小
        /**
         * Used only when the decrypting key is null or not an RSAKey; otherwise rsaTemplate
         * derives the block size from the key's modulus.
         */
        private const val RSA_MAX_DECRYPT_BLOCK = 128 // RSA最大解密密文大小

        /**
         * Throws NoSuchAlgorithmException for an unknown name. hashTemplate catches it, but
         * encryptMD5File calls this outside any catch, so there it escapes to the caller.
         */
        private fun createMessageDigest(algorithm: String): MessageDigest {
            return MessageDigest.getInstance(algorithm)
        }

        /**
         * Returns null for null or empty data or key, so an HMAC over an empty message is never
         * computed here. The raw key bytes become a SecretKeySpec tagged with the MAC name. Any
         * failure, such as an unsupported name, is printed and mapped to null. A new Mac is
         * created on each call, so callers share no state.
         */
        private fun hmacTemplate(data: ByteArray?, key: ByteArray?, algorithm: String): ByteArray? {
            if (data == null || data.isEmpty() || key == null || key.isEmpty()) return null
            try {
                val mac = Mac.getInstance(algorithm)
                val secretKey = SecretKeySpec(key, algorithm)
                mac.init(secretKey)
                return mac.doFinal(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Follows the same null-on-empty rule as hmacTemplate: encryptMD5(ByteArray(0)) returns
         * null rather than the digest of empty input, while encryptMD5File on an empty file does
         * return that digest. Output length is fixed by the algorithm, for example 16 bytes for
         * MD5 and 32 for SHA-256.
         */
        private fun hashTemplate(data: ByteArray?, algorithm: String): ByteArray? {
            if (data == null || data.isEmpty()) return null
            try {
                val md = createMessageDigest(algorithm)
                md.update(data)
                return md.digest()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Serves as the shared engine for DES, 3DES and AES in both directions. isEncrypt only
         * picks the cipher mode, so encryption and decryption must use the same key,
         * transformation and IV. Null or empty data or key returns null before any JCA call. Every
         * later exception (bad key length, bad padding on decrypt, unknown transformation) is
         * printed and turned into null.
         */
        private fun symmetricTemplate(
            data: ByteArray?, key: ByteArray?, algorithm: String,
            transformation: String, iv: ByteArray?, isEncrypt: Boolean
        ): ByteArray? {
            if (data == null || data.isEmpty() || key == null || key.isEmpty()) return null
            val cipherMode = if (isEncrypt) {
                Cipher.ENCRYPT_MODE
            } else {
                Cipher.DECRYPT_MODE
            }
            try {
                // DES keys go through DESKeySpec, which uses the first 8 bytes and throws for
                // shorter keys. 3DES and AES take the raw bytes, so an AES key must already be 16,
                // 24 or 32 bytes, or init fails and null is returned.
                val secretKey = if (ALGORITHM_DES == algorithm) {
                    SecretKeyFactory.getInstance(algorithm).generateSecret(DESKeySpec(key))
                } else {
                    SecretKeySpec(key, algorithm)
                }
                val cipher = Cipher.getInstance(transformation)
                // With no IV given, feedback modes get a zero-filled IV of the cipher's block size
                // (8 bytes for DES and 3DES, 16 for AES), so an encrypt and a decrypt that both
                // omit the IV still agree. ECB or mode-less transformations are initialised with
                // no IV at all.
                if (iv == null || iv.isEmpty()) {
                    if (needsIv(transformation)) {
                        cipher.init(cipherMode, secretKey, IvParameterSpec(ByteArray(cipher.blockSize)))
                    } else {
                        cipher.init(cipherMode, secretKey)
                    }
                } else {
                    // A supplied IV is always used and must match the block size. Passing one
                    // together with an ECB transformation makes init throw, and the call returns
                    // null.
                    cipher.init(cipherMode, secretKey, IvParameterSpec(iv))
                }
                return cipher.doFinal(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Reads the mode segment of an algorithm/mode/padding string, ignoring case.
         * "AES/CBC/PKCS5Padding" yields CBC and true, "DES/ECB/PKCS5Padding" yields false, and a
         * bare "AES" has no second segment and yields false.
         */
        private fun needsIv(transformation: String): Boolean {
            val mode = transformation.split("/").getOrNull(1) ?: return false
            return !mode.equals("ECB", true)
        }

        /**
         * Splits data into blocks because one RSA operation handles at most one modulus-sized
         * block. The cipher arrives already initialised; each doFinal resets it, so one instance
         * serves every block, and the outputs are concatenated in order. key only matters when
         * decrypting. Any failure is printed and null is returned, and use closes the stream
         * either way.
         */
        private fun rsaTemplate(data: ByteArray, cipher: Cipher, isEncrypt: Boolean, key: Key? = null): ByteArray? {
            ByteArrayOutputStream().use { out ->
                try {
                    // j is the start offset of the next block and i counts finished blocks; j is
                    // recomputed as i * maxBlock rather than accumulated. Example, encrypting 300
                    // bytes: blocks [0,117), [117,234) and a final [234,300) of 66 bytes; then i =
                    // 3 gives j = 351, which ends the loop.
                    var j = 0
                    var i = 0
                    while (data.size > j) {
                        // Encryption always uses 117-byte chunks. Decryption uses the modulus
                        // length in bytes, for example (2048 + 7) / 8 = 256 for a 2048-bit key, so
                        // 512 bytes of ciphertext split into two 256-byte blocks.
                        val maxBlock: Int = if (isEncrypt) {
                            RSA_MAX_ENCRYPT_BLOCK
                        } else {
                            (key as? RSAKey)?.let { (it.modulus.bitLength() + 7) / 8 } ?: RSA_MAX_DECRYPT_BLOCK
                        }
                        // Takes a full block while more than maxBlock bytes remain, otherwise the
                        // remainder; exactly maxBlock bytes remaining also takes the second branch
                        // and ends the loop.
                        val tmpArray = if (data.size - j > maxBlock) {
                            cipher.doFinal(data, j, maxBlock)
                        } else {
                            cipher.doFinal(data, j, data.size - j)
                        }
                        out.write(tmpArray, 0, tmpArray.size)
                        j = ++i * maxBlock
                    }
                    return out.toByteArray()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }

        // hex decrypter

        fun decryptHexString3DES(
            hexStringData: String?, key: ByteArray?,
            transformation: String = TRANSFORMATION_DESEDE_CBC_PKCS5PADDING, iv: ByteArray? = null
        ): ByteArray? {
            // Blank input returns null at once. Otherwise ConvertUtils decodes the hex and
            // decrypt3DES applies its own null/empty guard and exception handling to the bytes.
            if (hexStringData == null || hexStringData.isBlank()) return null
            val data = ConvertUtils.hexString2Bytes(hexStringData)
            return decrypt3DES(data, key, transformation, iv)
        }

        fun decryptHexStringAES(
            hexStringData: String?, key: ByteArray?,
            transformation: String = TRANSFORMATION_AES_CBC_PKCS5PADDING, iv: ByteArray? = null
        ): ByteArray? {
            // Under the default CBC/PKCS5 transformation, AES ciphertext is a multiple of 16
            // bytes, so valid input is a multiple of 32 hex characters.
            if (hexStringData == null || hexStringData.isBlank()) return null
            val data = ConvertUtils.hexString2Bytes(hexStringData)
            return decryptAES(data, key, transformation, iv)
        }

        fun decryptHexStringDES(
            hexStringData: String?, key: ByteArray?,
            transformation: String = TRANSFORMATION_DES_CBC_PKCS5PADDING, iv: ByteArray? = null
        ): ByteArray? {
            // Under the default CBC/PKCS5 transformation, DES ciphertext is a multiple of 8 bytes,
            // so valid input is a multiple of 16 hex characters.
            if (hexStringData == null || hexStringData.isBlank()) return null
            val data = ConvertUtils.hexString2Bytes(hexStringData)
            return decryptDES(data, key, transformation, iv)
        }

        /**
         * hexString -> data -> SM4 decrypted
         */
        fun decryptHexStringSm4(hexStringData: String?, key: ByteArray): ByteArray? {
            // key is non-null by type. Null or blank hex returns null before SmUtil is used.
            if (hexStringData == null || hexStringData.isBlank()) return null
            val result = ConvertUtils.hexString2Bytes(hexStringData)
            return decryptSm4(result, key)
        }

        fun decryptByPrivateKeyHex(
            hexStringData: String?, key: PrivateKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING
        ): ByteArray? {
            // Unlike the symmetric hex variants, this also checks the key, so a null key returns
            // null before any decoding.
            if (hexStringData == null || (hexStringData.isBlank()) || key == null) return null
            val result = ConvertUtils.hexString2Bytes(hexStringData)
            return decryptByPrivateKey(result, key, transformation)
        }

        fun decryptByPublicKeyHex(
            hexStringData: String?, key: PublicKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING
        ): ByteArray? {
            // Reverses encryptByPrivateKeyToHex: the public key decrypts what the matching private
            // key encrypted.
            if (hexStringData == null || (hexStringData.isBlank()) || key == null) return null
            val result = ConvertUtils.hexString2Bytes(hexStringData)
            return decryptByPublicKey(result, key, transformation)
        }
        // base64 decrypter

        /**
         * Base64 decode, based on default encoding method [Base64.NO_WRAP]
         */
        fun decryptBase64And3DES(
            base64Data: ByteArray?, key: ByteArray?,
            transformation: String = TRANSFORMATION_DESEDE_CBC_PKCS5PADDING, iv: ByteArray? = null,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            // Decodes first and passes the result on, so the null and empty checks run afterward
            // in symmetricTemplate, on the decoded bytes. flags should name the same alphabet used
            // when encoding, for example URL_SAFE if the data was encoded URL-safe.
            val data = Base64.decode(base64Data, flags)
            return decrypt3DES(data, key, transformation, iv)
        }

        /**
         * Base64 decode, based on default encoding method [Base64.NO_WRAP]
         */
        fun decryptBase64AES(
            base64Data: ByteArray?, key: ByteArray?,
            transformation: String = TRANSFORMATION_AES_CBC_PKCS5PADDING, iv: ByteArray? = null,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            val data = Base64.decode(base64Data, flags)
            return decryptAES(data, key, transformation, iv)
        }

        /**
         * Base64 decode, based on default encoding method [Base64.NO_WRAP]
         */
        fun decryptBase64DES(
            base64Data: ByteArray?, key: ByteArray?,
            transformation: String = TRANSFORMATION_DES_CBC_PKCS5PADDING, iv: ByteArray? = null,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            val data = Base64.decode(base64Data, flags)
            return decryptDES(data, key, transformation, iv)
        }

        /**
         * Base64 decode, based on default encoding method [Base64.NO_WRAP]
         */
        fun decryptBase64Sm4(base64Data: ByteArray?, key: ByteArray, flags: Int = Base64.NO_WRAP): ByteArray? {
            val data = Base64.decode(base64Data, flags)
            return decryptSm4(data, key)
        }

        fun decryptByPrivateKeyBase64(
            base64Data: ByteArray?, key: PrivateKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            // Checks the input before decoding, so null or empty Base64 input or a missing key
            // returns null without calling Base64.decode.
            return if (base64Data == null || base64Data.isEmpty() || key == null) {
                null
            } else decryptByPrivateKey(Base64.decode(base64Data, flags), key, transformation)
        }

        fun decryptByPublicKeyBase64(
            base64Data: ByteArray?, key: PublicKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            return if (base64Data == null || base64Data.isEmpty() || key == null) {
                null
            } else decryptByPublicKey(Base64.decode(base64Data, flags), key, transformation)
        }

        //DES
        /**
         * 3DES
         */
        fun decrypt3DES(
            data: ByteArray?, key: ByteArray?,
            transformation: String = TRANSFORMATION_DESEDE_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): ByteArray? {
            // Its defaults mirror encrypt3DES, so output from encrypt3DES with default arguments
            // decrypts here with default arguments, both sides using the same zero IV.
            return symmetricTemplate(data, key, ALGORITHM_3DES, transformation, iv, false)
        }

        /**
         * AES
         */
        fun decryptAES(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_AES_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): ByteArray? {
            // PKCS5 padding is checked on decrypt, so a wrong key usually surfaces as a padding
            // failure, which symmetricTemplate turns into null.
            return symmetricTemplate(data, key, ALGORITHM_AES, transformation, iv, false)
        }

        fun decryptByPrivateKey(
            data: ByteArray?, key: PrivateKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING
        ): ByteArray? {
            // Only null or empty input returns null here. Cipher.getInstance and init run outside
            // any catch, so an unknown transformation or an unsuitable key throws to the caller,
            // while failures inside rsaTemplate return null. The key is passed on so rsaTemplate
            // can size blocks from its modulus.
            if (data == null || data.isEmpty() || key == null) return null
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, key)
            return rsaTemplate(data, cipher, false, key)
        }

        fun decryptByPublicKey(
            data: ByteArray?, key: PublicKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING
        ): ByteArray? {
            // Follows the same flow as decryptByPrivateKey, reversing encryptByPrivateKey.
            if (data == null || data.isEmpty() || key == null) return null
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, key)
            return rsaTemplate(data, cipher, false, key)
        }

        /**
         * DES
         */
        fun decryptDES(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_DES_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): ByteArray? {
            return symmetricTemplate(data, key, ALGORITHM_DES, transformation, iv, false)
        }

        /**
         * signature data
         */
        fun signatureData(
            data: ByteArray?,
            key: PrivateKey?,
            algorithm: String = ALGORITHM_RSA,
            signatureAlgorithm: String = ALGORITHM_RSA_SIGNATURE
        ): ByteArray? {
            // Returns null only for null or empty data or a null key; failures in KeyFactory or
            // Signature throw. The key is rebuilt from its PKCS#8 encoding through a KeyFactory of
            // the given algorithm, so algorithm must match the key's type and signatureAlgorithm
            // must fit it, for example ALGORITHM_DSA with ALGORITHM_DSA_SIGNATURE. With the
            // defaults, an RSA key signs with SHA256withRSA.
            if (data == null || data.isEmpty() || key == null) {
                return null
            }

            // 将PrivateKey转换为PKCS8EncodedKeySpec
            val keySpec = PKCS8EncodedKeySpec(key.encoded)

            // 解析私钥
            val privateKey = KeyFactory.getInstance(algorithm)
                .generatePrivate(keySpec)

            // 创建签名实例
            val signature = Signature.getInstance(signatureAlgorithm)

            // 初始化签名对象
            signature.initSign(privateKey)

            // 设置要签名的数据
            signature.update(data)

            // 返回签名
            return signature.sign()
        }

        /**
         * verify signature for data
         */
        fun verifySignature(
            data: ByteArray?,
            publicKey: PublicKey?,
            signature: ByteArray?,
            algorithm: String = ALGORITHM_RSA,
            signatureAlgorithm: String = ALGORITHM_RSA_SIGNATURE
        ): Boolean {
            // Bad or missing input yields false rather than an exception. An unparsable X.509
            // encoding, an unknown algorithm name or a key of the wrong type still throws. The
            // algorithm pair must match the one given to signatureData; the defaults, RSA and
            // SHA256withRSA, match on both sides.
            if (data == null || data.isEmpty() || publicKey == null || signature == null || signature.isEmpty()) {
                return false
            }

            // 将PublicKey转换为X509EncodedKeySpec
            val keySpec = X509EncodedKeySpec(publicKey.encoded)

            // 解析公钥
            val pubKey = KeyFactory.getInstance(algorithm).generatePublic(keySpec)

            // 创建签名实例
            val sig = Signature.getInstance(signatureAlgorithm)

            // 初始化验证签名对象
            sig.initVerify(pubKey)

            // 设置要验证的数据
            sig.update(data)

            // 执行验证
            return sig.verify(signature)
        }

        // Base64 encrypt

        /**
         * Data encrypted with [ALGORITHM_AES] and then encoded by [Base64] using the default flag [Base64.NO_WRAP]
         */
        fun encryptAESToBase64(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_AES_CBC_PKCS5PADDING,
            iv: ByteArray? = null,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            // A null from encryptAES, caused by bad input or any cipher failure, passes through as
            // null. Otherwise the ciphertext is Base64-encoded into a ByteArray, not a String, so
            // callers convert it if they need text.
            val encrypt = encryptAES(data, key, transformation, iv)
            return if (encrypt == null) null else Base64.encode(encrypt, flags)
        }

        fun encryptByPrivateKeyToBase64(
            data: ByteArray?,
            key: PrivateKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            // The RSA output concatenates one modulus-sized block per 117-byte plaintext chunk.
            // For example, 300 bytes under a 2048-bit key give 3 × 256 = 768 bytes before
            // encoding.
            val encrypt = encryptByPrivateKey(data, key, transformation)
            return if (encrypt == null) null else Base64.encode(encrypt, flags)
        }

        fun encryptByPublicKeyToBase64(
            data: ByteArray?, key: PublicKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            val encrypt = encryptByPublicKey(data, key, transformation)
            return encrypt?.let {
                Base64.encode(it, flags)
            }
        }

        /**
         * Data encrypted with [ALGORITHM_3DES] and then encoded by [Base64] using the default flag [Base64.NO_WRAP]
         */
        fun encrypt3DESToBase64(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_DESEDE_CBC_PKCS5PADDING,
            iv: ByteArray? = null,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            val encrypt = encrypt3DES(data, key, transformation, iv)
            return if (encrypt == null) null else Base64.encode(encrypt, flags)
        }

        /**
         * Data encrypted with [ALGORITHM_DES] and then encoded by [Base64] using the default flag [Base64.NO_WRAP]
         */
        fun encryptDESToBase64(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_DES_CBC_PKCS5PADDING,
            iv: ByteArray? = null,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            val encrypt = encryptDES(data, key, transformation, iv)
            return if (encrypt == null) null else Base64.encode(encrypt, flags)
        }

        /**
         * Data encrypted with SM4 and then encoded by [Base64] using the default flag [Base64.NO_WRAP]
         */
        fun encryptSm4ToBase64(
            data: ByteArray?,
            key: ByteArray,
            flags: Int = Base64.NO_WRAP
        ): ByteArray? {
            val encrypt = encryptSm4(data, key)
            return if (encrypt == null) null else Base64.encode(encrypt, flags)
        }

        // Hex encrypt

        /**
         * Data encrypted with [ALGORITHM_AES] and formatted into a hexadecimal string
         */
        fun encryptAESToHexString(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_AES_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): String? {
            val encrypt = encryptAES(data, key, transformation, iv)
            // Hex output is always uppercase here, two digits per byte, so 32 bytes of ciphertext
            // become 64 characters.
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        fun encryptByPrivateKeyToHex(
            data: ByteArray?,
            key: PrivateKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING
        ): String? {
            val encrypt = encryptByPrivateKey(data, key, transformation)
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        fun encryptByPublicKeyToHex(
            data: ByteArray?,
            key: PublicKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING
        ): String? {
            val encrypt = encryptByPublicKey(data, key, transformation)
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        /**
         * Data encrypted with [ALGORITHM_3DES] and formatted into a hexadecimal string
         */
        fun encrypt3DESToHexString(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_DESEDE_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): String? {
            val encrypt = encrypt3DES(data, key, transformation, iv)
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        /**
         * Data encrypted with [ALGORITHM_DES] and formatted into a hexadecimal string
         */
        fun encryptDESToHexString(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_DES_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): String? {
            val encrypt = encryptDES(data, key, transformation, iv)
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        /**
         * Data encrypted with SM4 and formatted into a hexadecimal string
         */
        fun encryptSm4ToHexString(
            data: ByteArray?,
            key: ByteArray,
            upperCase: Boolean = true
        ): String? {
            val encrypt = encryptSm4(data, key)
            // Only the SM4 and SM3 hex helpers expose upperCase; the other hex helpers pass true.
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, upperCase)
        }

        /**
         * SM3 hash
         *
         * @param data The data that needs to be Hash
         * @param cycle The cycle count
         * @param key Optional seed key, null by default
         *
         * @return The Hash code
         */
        fun encryptSm3(data: ByteArray?, cycle: Int = 0, key: ByteArray? = null): ByteArray?{
            // Creates a new digester on each call. cycle goes to setDigestCount and key, when
            // present, to setSalt. Unlike hashTemplate, null or empty data is not rejected up
            // front; whatever sm3.digest throws is caught, logged and mapped to null.
            val sm3 = SmUtil.sm3()
            sm3.setDigestCount(cycle)
            if (key != null) {
                sm3.setSalt(key)
            }

            return try {
                sm3.digest(data)
            }catch (e: Throwable) {
                Log.error(e, e.message)
                null
            }
        }

        /**
         * HashcodeEncode with SM3 and convert to Base64 using the default code [Base64.NO_WRAP]
         */
        fun encryptSm3ToBase64(data: ByteArray?, cycle: Int = 0, key: ByteArray? = null, flags: Int = Base64.NO_WRAP): ByteArray? {
            return encryptSm3(data, cycle, key)?.let { Base64.encode(it, flags) }
        }

        /**
         * HashcodeEncode with SM3 and convert to HexString
         */
        fun encryptSm3ToHexString(data: ByteArray?, cycle: Int = 0, key: ByteArray? = null, upperCase: Boolean = true): String?{
            val hash = encryptSm3(data, cycle, key)
            return ConvertUtils.bytes2HexString(hash, upperCase)
        }

        /**
         * Asymmetrical SM2 encode using the public key and input data
         */
        fun encryptSm2ByPublicKey(sm2: SM2, data: String?) : String? {
            // Encrypts with the public key held by sm2, so the object must carry one. The result
            // is Base64 text whose ciphertext layout follows the mode set on sm2, which is C1C2C3
            // when sm2 comes from generateSm2Object. Any failure is logged and null returned.
            return try {
                sm2.encryptBase64(data, KeyType.PublicKey)
            }catch (e: Throwable) {
                Log.error(e, e.message)
                null
            }
        }

        /**
         * Asymmetrical SM2 decode using the private key and input data
         */
        fun decryptSm2ByPrivateKey(sm2: SM2, data: String?) : String? {
            // Needs the private key in sm2 and the same mode the encrypting side used. The
            // decrypted bytes are read as UTF-8, which restores a plaintext string that was
            // encrypted as UTF-8.
            return try {
                sm2.decrypt(data, KeyType.PrivateKey)?.toString(Charsets.UTF_8)
            }catch (e: Throwable) {
                Log.error(e, e.message)
                null
            }
        }

        // MD5 encrypt

        /**
         * Data encrypted with [ALGORITHM_MD5]
         */
        fun encryptMD5(data: ByteArray?): ByteArray? {
            return hashTemplate(data, ALGORITHM_MD5)
        }

        /**
         * String encrypted with [ALGORITHM_MD5] and formatted into a hexadecimal string
         */
        fun encryptMD5ToString(data: String?): String? {
            // isBlank rejects whitespace-only strings as well as empty ones, so "  " returns null
            // even though its bytes are not empty. The text is encoded as UTF-8 before hashing.
            if (data == null || data.isBlank()) return null
            val encrypt = encryptMD5(data.toByteArray())
            // MD5 gives 16 bytes, hence a 32-character uppercase hex string.
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        /**
         * Data stream encrypted with [ALGORITHM_MD5]
         */
        @Throws(IOException::class)
        fun encryptMD5File(filePath: File?): ByteArray? {
            // A null file returns null, but a missing or unreadable file throws the IOException
            // declared above.
            if (filePath == null) return null
            FileInputStream(filePath).use {
                // DigestInputStream feeds every byte it reads into the MD5 digest, so the file is
                // hashed in 256 KB slices without being held in memory. The empty loop body just
                // drains the stream until read returns -1. An empty file yields the MD5 of empty
                // input, not null.
                DigestInputStream(it, createMessageDigest(ALGORITHM_MD5)).use { digestInputStream ->
                    val bytes = ByteArray(256 * 1024) // 256 KB
                    while (digestInputStream.read(bytes) > 0) ;
                    return digestInputStream.messageDigest.digest()
                }
            }
        }

        /**
         * Data stream encrypted with [ALGORITHM_MD5] and formatted into a hexadecimal string
         */
        @Throws(IOException::class)
        fun encryptMD5FileToString(filePath: File?): String? {
            val encrypt = encryptMD5File(filePath)
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        // SHA1 encrypt

        fun encryptSHA1(data: ByteArray?): ByteArray? {
            return hashTemplate(data, ALGORITHM_SHA1)
        }

        fun encryptSHA1ToString(data: String?): String? {
            if (data == null || data.isBlank()) return null
            // Uses the same whitespace rule and UTF-8 encoding as encryptMD5ToString. SHA-1 gives
            // 20 bytes, or 40 hex characters.
            val encrypt = encryptSHA1(data.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        //SHA256 encrypt

        fun encryptSHA256(data: ByteArray?): ByteArray? {
            return hashTemplate(data, ALGORITHM_SHA256)
        }

        fun encryptSHA256ToString(data: String?): String? {
            if (data == null || data.isBlank()) return null
            // SHA-256 gives 32 bytes, or 64 hex characters.
            val encrypt = encryptSHA256(data.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        // SHA224 encrypt

        fun encryptSHA224(data: ByteArray?): ByteArray? {
            return hashTemplate(data, ALGORITHM_SHA224)
        }

        fun encryptSHA224ToString(data: String?): String? {
            if (data == null || data.isBlank()) return null
            // SHA-224 gives 28 bytes, or 56 hex characters.
            val encrypt = encryptSHA224(data.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        //SHA384 encrypt

        fun encryptSHA384(data: ByteArray?): ByteArray? {
            return hashTemplate(data, ALGORITHM_SHA384)
        }

        fun encryptSHA384ToString(data: String?): String? {
            if (data == null || data.isBlank()) return null
            // SHA-384 gives 48 bytes, or 96 hex characters.
            val encrypt = encryptSHA384(data.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        //SHA512 encrypt

        fun encryptSHA512(data: ByteArray?): ByteArray? {
            return hashTemplate(data, ALGORITHM_SHA512)
        }

        fun encryptSHA512ToString(data: String?): String? {
            if (data == null || data.isBlank()) return null
            // SHA-512 gives 64 bytes, or 128 hex characters.
            val encrypt = encryptSHA512(data.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        // HmacMD5 encrypt

        /**
         * HmacMD5 encryption
         *
         * @param data The data
         * @param key  The key
         * @return The data after HmacMD5 encryption
         */
        fun encryptHmacMD5(data: ByteArray?, key: ByteArray?): ByteArray? {
            return hmacTemplate(data, key, ALGORITHM_HMAC_MD5)
        }

        fun encryptHmacMD5ToString(data: String?, key: String?): String? {
            // Both strings must be non-blank. Each is encoded as UTF-8, so the key is its text
            // bytes, not a hex or Base64 decoding. HmacMD5 yields 16 bytes, or 32 uppercase hex
            // characters.
            if (data == null || data.isBlank() || key == null || key.isBlank()) return null
            val encrypt = encryptHmacMD5(data.toByteArray(), key.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        // HmacSHA1 encrypt

        /**
         * HmacSHA1 encryption
         *
         * @param data The data
         * @param key  The key
         * @return The data after HmacSHA1 encryption
         */
        fun encryptHmacSHA1(data: ByteArray?, key: ByteArray?): ByteArray? {
            return hmacTemplate(data, key, ALGORITHM_HMAC_SHA1)
        }

        fun encryptHmacSHA1ToString(data: String?, key: String?): String? {
            // Uses the same string rules as encryptHmacMD5ToString; HmacSHA1 yields 20 bytes, or
            // 40 hex characters.
            if (data == null || data.isBlank() || key == null || key.isBlank()) return null
            val encrypt = encryptHmacSHA1(data.toByteArray(), key.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        //HmacSHA256 encrypt

        /**
         * HmacSHA256 encryption
         *
         * @param data The data
         * @param key  The key
         * @return The data after HmacSHA256 encryption
         */
        fun encryptHmacSHA256(data: ByteArray?, key: ByteArray?): ByteArray? {
            return hmacTemplate(data, key, ALGORITHM_HMAC_SHA256)
        }

        fun encryptHmacSHA256ToString(data: String?, key: String?): String? {
            if (data == null || data.isBlank() || key == null || key.isBlank()) return null
            val encrypt = encryptHmacSHA256(data.toByteArray(), key.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        // HmacSHA224 encrypt

        /**
         * HmacSHA224 encryption
         *
         * @param data The data
         * @param key  The key
         * @return The data after HmacSHA224 encryption
         */
        fun encryptHmacSHA224(data: ByteArray?, key: ByteArray?): ByteArray? {
            return hmacTemplate(data, key, ALGORITHM_HMAC_SHA224)
        }

        fun encryptHmacSHA224ToString(data: String?, key: String?): String? {
            if (data == null || data.isBlank() || key == null || key.isBlank()) return null
            val encrypt = encryptHmacSHA224(data.toByteArray(), key.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        //HmacSHA384 encrypt

        /**
         * HmacSHA384 encryption
         *
         * @param data The data
         * @param key  The key
         * @return The data after HmacSHA384 encryption
         */
        fun encryptHmacSHA384(data: ByteArray?, key: ByteArray?): ByteArray? {
            return hmacTemplate(data, key, ALGORITHM_HMAC_SHA384)
        }

        fun encryptHmacSHA384ToString(data: String?, key: String?): String? {
            if (data == null || data.isBlank() || key == null || key.isBlank()) return null
            val encrypt = encryptHmacSHA384(data.toByteArray(), key.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        //HmacSHA512 encrypt

        /**
         * HmacSHA512 encryption
         *
         * @param data The data
         * @param key  The key
         * @return The data after HmacSHA512 encryption
         */
        fun encryptHmacSHA512(data: ByteArray?, key: ByteArray?): ByteArray? {
            return hmacTemplate(data, key, ALGORITHM_HMAC_SHA512)
        }

        fun encryptHmacSHA512ToString(data: String?, key: String?): String? {
            if (data == null || data.isBlank() || key == null || key.isBlank()) return null
            val encrypt = encryptHmacSHA512(data.toByteArray(), key.toByteArray())
            return if (encrypt == null) null else ConvertUtils.bytes2HexString(encrypt, true)
        }

        //DES

        /**
         * 3DES
         */
        fun encrypt3DES(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_DESEDE_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): ByteArray? {
            // DESede uses 8-byte blocks and PKCS5 padding always adds 1 to 8 bytes, so 20 bytes of
            // plaintext encrypt to 24, and 24 bytes encrypt to 32.
            return symmetricTemplate(data, key, ALGORITHM_3DES, transformation, iv, true)
        }

        /**
         * AES
         */
        fun encryptAES(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_AES_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): ByteArray? {
            // AES pads to 16-byte blocks: 20 bytes become 32, and exactly 32 bytes become 48
            // because a full padding block is added.
            return symmetricTemplate(data, key, ALGORITHM_AES, transformation, iv, true)
        }

        fun encryptByPrivateKey(
            data: ByteArray?, key: PrivateKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING
        ): ByteArray? {
            // Unlike decryption, rsaTemplate gets no key here, because the encryption block size
            // is fixed at 117 bytes. Errors in getInstance or init throw; later errors return
            // null.
            if (data == null || data.isEmpty() || key == null) return null
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return rsaTemplate(data, cipher, true)
        }

        fun encryptByPublicKey(
            data: ByteArray?, key: PublicKey?,
            transformation: String = TRANSFORMATION_RSA_ECB_PKCS1PADDING
        ): ByteArray? {
            if (data == null || data.isEmpty() || key == null) return null
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return rsaTemplate(data, cipher, true)
        }

        /**
         * DES
         */
        fun encryptDES(
            data: ByteArray?,
            key: ByteArray?,
            transformation: String = TRANSFORMATION_DES_CBC_PKCS5PADDING,
            iv: ByteArray? = null
        ): ByteArray? {
            // DES uses 8-byte blocks, and only the first 8 key bytes count because
            // symmetricTemplate builds DES keys through DESKeySpec.
            return symmetricTemplate(data, key, ALGORITHM_DES, transformation, iv, true)
        }

        /**
         * SM2 (Public Key Encrypted -> Private Key Decrypted)
         *
         * The first value of the parameter is the private key, the second is the public key
         *
         * @return SM2 object
         */
        //SM2 (Public Key Encrypted -> Private Key Decrypted)
        fun generateSm2Object(privateKey: String, publicKey: String): SM2{
            // Takes the private key first and the public key second, the order SmUtil.sm2 receives
            // them.
            val sm2Object =  SmUtil.sm2(privateKey, publicKey)
            sm2Object.initKeys()
            // C1C2C3 fixes the order of the ciphertext parts, and the other party must use the
            // same order or decryption fails.
            sm2Object.setMode(SM2Engine.Mode.C1C2C3)
            return sm2Object
        }

        /**
         * SM4 Encrypt
         */
        fun encryptSm4(data: ByteArray?, key: ByteArray): ByteArray?{
            // Rejects only null data, so empty data still reaches the cipher. SmUtil.sm4(key) runs
            // outside the try, so a key it rejects throws to the caller, while encryption errors
            // are logged and return null.
            if (data == null) return null
            val sm4Object =  SmUtil.sm4(key)
            return try {
                sm4Object.encrypt(data)
            } catch (e: Throwable) {
                Log.error(e, e.message)
                null
            }
        }

        /**
         * SM4 Decrypt
         */
        fun decryptSm4(data: ByteArray?, key: ByteArray): ByteArray?{
            // Mirrors encryptSm4 with the same key rules; a decryption error is logged and returns
            // null.
            if (data == null) return null

            val sm4Object =  SmUtil.sm4(key)
            return try {
                sm4Object.decrypt(data)
            } catch (e: Throwable) {
                Log.error(e, e.message)
                null
            }
        }

        // RSA
        fun generateRsaSecretKey(keySize: Int, algorithm: String = ALGORITHM_RSA): SecretKey{
            // keySize sets the key length in bits, for example 2048 for RSA. The generated public
            // and private keys are returned together in a SecretKey, public first. algorithm also
            // accepts DSA or EC, but getPrivateKey and getPublicKey below always parse RSA.
            val keyPairGenerater = KeyPairGenerator.getInstance(algorithm)
            keyPairGenerater.initialize(keySize)
            val keyPair = keyPairGenerater.genKeyPair()
            return SecretKey(keyPair.public, keyPair.private)
        }

        /**
         * Expects DER bytes in PKCS#8 form and always parses them as RSA. Malformed bytes make
         * generatePrivate throw to the caller rather than return null.
         */
        fun getPrivateKey(encoded: ByteArray?): PrivateKey? {
            return if (encoded == null || encoded.isEmpty()) {
                null
            } else PKCS8EncodedKeySpec(encoded).run {
                KeyFactory.getInstance(ALGORITHM_RSA).generatePrivate(this)
            }
        }

        /**
         * Expects X.509 SubjectPublicKeyInfo DER bytes, the form PublicKey.encoded gives for RSA
         * keys, so getPublicKey(key.encoded) returns an equivalent key.
         */
        fun getPublicKey(encoded: ByteArray?): PublicKey? {
            return if (encoded == null || encoded.isEmpty()) {
                null
            } else {
                X509EncodedKeySpec(encoded).run {
                    KeyFactory.getInstance(ALGORITHM_RSA).generatePublic(this)
                }
            }
        }

        fun getPrivateKeyFromBase64(
            encoded: String?,
            flags: Int = Base64.NO_WRAP
        ): PrivateKey? {
            // Base64-decodes with the given flags, then parses the bytes as a PKCS#8 RSA key;
            // blank input returns null before decoding.
            return if (encoded == null || encoded.isBlank())
                null else getPrivateKey(Base64.decode(encoded, flags))
        }

        fun getPrivateKeyFromHex(encoded: String?): PrivateKey? {
            return if (encoded == null || encoded.isBlank()) {
                null
            } else ConvertUtils.hexString2Bytes(encoded).run {
                getPrivateKey(this)
            }
        }

        fun getPrivateKeyFromString(encoded: String?): PrivateKey? {
            // Uses the string's UTF-8 bytes directly as the encoded key, with no Base64 or hex
            // decoding, so the characters themselves must form the PKCS#8 bytes.
            return if (encoded == null || encoded.isBlank())
                null else getPrivateKey(encoded.toByteArray())
        }

        fun getPublicKeyFromBase64(
            encoded: String?,
            flags: Int = Base64.NO_WRAP
        ): PublicKey? {
            return if (encoded == null || encoded.isBlank())
                null else getPublicKey(Base64.decode(encoded, flags))
        }

        fun getPublicKeyFromHex(encoded: String?): PublicKey? {
            return if (encoded == null || encoded.isBlank()) {
                null
            } else ConvertUtils.hexString2Bytes(encoded).run {
                getPublicKey(this)
            }
        }

        fun getPublicKeyFromString(encoded: String?): PublicKey? {
            // Applies the same raw-bytes rule as getPrivateKeyFromString, for X.509 public keys.
            return if (encoded == null || encoded.isBlank())
                null else getPublicKey(encoded.toByteArray())
        }
    }
}
