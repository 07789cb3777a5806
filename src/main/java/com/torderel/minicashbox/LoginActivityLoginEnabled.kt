package com.torderel.minicashbox

import androidx.core.view.isVisible

// Login needs a user name, the auth code or password (depending on which is shown) and the accepted agreement.
internal fun LoginActivity.isLoginEnabled(): Boolean {
    // Values are trimmed, so input of only spaces counts as empty.
    val username = binding.etUserName.text.toString().trim()
    val pwd = binding.etPassword.text.toString().trim()
    val authCode = binding.etAuthCode.text.toString().trim()
    // Only the shown field counts; the hidden one is ignored.
    val validCode = if (binding.groupAuthCode.isVisible) authCode.isNotEmpty() else pwd.isNotEmpty()
    return username.isNotEmpty() && validCode && binding.agreementCb.isChecked
}
