/*
 * Builds a lambda that passes an error code and message unchanged to the callback's onException
 * handler.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.network.callback.ChooseProductCallback

internal fun chooseProductException(callback: ChooseProductCallback): (Int, String?) -> Unit =
    { code, errorMessage ->
        callback.onException.invoke(
            code, errorMessage
        )
    }
