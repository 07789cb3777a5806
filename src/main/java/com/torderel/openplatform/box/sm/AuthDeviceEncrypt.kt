/*
 * RSA-encrypts a random string and returns the result as hex. The public key comes from
 * ServerSetting.publicKey, which is given the built-in Base64 key.
 */
package com.torderel.openplatform.box.sm

import com.torderel.commonlib.utils.EncryptUtils
import com.torderel.cashbox_net_lib.di.ServerSetting

class AuthDeviceEncrypt {

    companion object {

        const val CASHBOX_RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlwqIrPz1NPn9Rt9leXuLCJczziBLybviTfkCGavexxjLL8UssIWH9UEOOKXNEAJKQbIH9UIxpZlKKqvjfj/gyRPu3tcklPW1UbXSen3FvJTSQjuM/DV2pp2+sM99oTcxQ/ORgAoLQXGnBPG77bMdWFROSZWtpgjfOpgM+jHNsmnwCCKAAqZgKYPvKVdN/EVgNeOzbD9xeiP9+7ZlaqT1RDkGlbevuezLPz7BA83QL0MdAKLv2ImfIblvCENxljpmHm/15WItye+ZL3NINpgW7YWKokyd8RHhcqCYQMip7N/HsJM+tmM1VF6G7Pnv5Fu6zYAoC7GT1Gqq8pnabe8IxQIDAQAB"

        @JvmStatic
        fun encryptRandom(random: String?): String? {
            // The key is rebuilt from Base64 on every call, and nothing is cached between calls.
            val publicKey = EncryptUtils.getPublicKeyFromBase64(ServerSetting.publicKey(CASHBOX_RSA_PUBLIC_KEY))
            // The string is UTF-8 encoded before encryption, so non-ASCII characters become
            // multi-byte input.
            return EncryptUtils.encryptByPublicKeyToHex(random?.toByteArray(charset = Charsets.UTF_8), publicKey)
        }
    }

}
