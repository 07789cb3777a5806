/*
 * When invoked, opens the change-password web page for the user name currently typed on the login
 * screen.
 */
package com.torderel.minicashbox

import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils

class ForceChangePasswordAction(private val activity: LoginActivity): () -> Unit {

    override fun invoke() {
        openChangePassword()
    }

    private fun openChangePassword() {
        val binding = activity.binding
        // The name is read at call time and trimmed, so surrounding spaces never reach the URL.
        val userName = binding.etUserName.text.toString().trim()
        val url = UrlConstants.changePasswordByLogin(userName)
        WebUtils.navigateToH5PageByTordeRelOrHttp(url, activity)
    }
    
}
