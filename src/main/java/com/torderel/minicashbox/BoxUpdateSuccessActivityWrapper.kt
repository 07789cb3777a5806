/*
 * Offers a static entry point that reads the last login account on the repository's main scope and
 * passes it to a callback. The callback gets an empty string when no account is stored.
 */
package com.torderel.minicashbox

import android.content.Context

import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.minicashbox.repository.LoginRepositoryEntryPoint
import com.torderel.minicashbox.repository.loadLastLoginAccount

import kotlinx.coroutines.launch

class BoxUpdateSuccessActivityWrapper {
    companion object {
        @JvmStatic
        fun loadAccount(context: Context, onSuccess: (String) -> Unit) {
            val scope = ScopeRepositoryEntryPoint.providerScopeRepository(context).mainScope
            val loginRepository = LoginRepositoryEntryPoint.providerLoginRepository(context)
            scope.launch {
                // The call returns at once, and onSuccess runs later inside the launched
                // coroutine.
                onSuccess.invoke(loginRepository.loadLastLoginAccount() ?: "")
            }
        }
    }
}
