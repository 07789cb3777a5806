/*
 * Pairs one login entry with its row selection flag.
 */
package com.torderel.minicashbox.ui.login.adapter

import com.torderel.openplatform.network.model.LoginResponse

data class LoginVosWrapper(
    val loginVos: LoginResponse.LoginVos,
    var isSelected: Boolean = false
)
