/*
 * Encrypts the entered password with a public key built from the embedded Base64 key text, pairs
 * the hex result with the current user's token in a CheckLoginPasswordBody, and publishes the
 * repository's response on checkLoginPasswordForRepealResponseFlow.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib_v1.request.password.CheckLoginPasswordBody
import com.torderel.commonlib.utils.EncryptUtils
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.cashbox_net_lib.di.ServerSetting
import com.torderel.minicashbox.repository.requestCheckLoginPasswordForRepeal

internal suspend fun LoginViewModel.requestCheckLoginPasswordForRepeal(password: String?) {
    val publicKey = EncryptUtils.getPublicKeyFromBase64(
        ServerSetting.publicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlwqIrPz1NPn9Rt9leXuLCJczziBLybviTfkCGavexxjLL8UssIWH9UEOOKXNEAJKQbIH9UIxpZlKKqvjfj/gyRPu3tcklPW1UbXSen3FvJTSQjuM/DV2pp2+sM99oTcxQ/ORgAoLQXGnBPG77bMdWFROSZWtpgjfOpgM+jHNsmnwCCKAAqZgKYPvKVdN/EVgNeOzbD9xeiP9+7ZlaqT1RDkGlbevuezLPz7BA83QL0MdAKLv2ImfIblvCENxljpmHm/15WItye+ZL3NINpgW7YWKokyd8RHhcqCYQMip7N/HsJM+tmM1VF6G7Pnv5Fu6zYAoC7GT1Gqq8pnabe8IxQIDAQAB")
    )
    // The password's bytes are encrypted as they are, and the result is sent as hex text.
    val encryptPassword =
        EncryptUtils.encryptByPublicKeyToHex(password?.toByteArray(), publicKey)
    // If no user info is set, the token field is sent as null.
    val model = CheckLoginPasswordBody(
        CheckLoginPasswordBody.RequestBody(
            encryptPassword,
            CashBoxContext.getsInstance().userInfo?.userToken
        )
    )
    // The flow is set only after the suspending request returns, so observers see just the final
    // response.
    checkLoginPasswordForRepealResponseFlow.value =
        loginRepository.requestCheckLoginPasswordForRepeal(model)
}
