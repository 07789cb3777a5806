/*
 * Restarts the auth-code button countdown from 60, cancelling any run already in progress first.
 */
package com.torderel.minicashbox

class RequestAuthCodeRestarter(private val activity: LoginActivity): () -> Unit {

    override fun invoke() {
        val view = activity.binding.btRequestAuthCode
        view.cancel()
        view.start(60)
    }

}
