package com.torderel.openplatform.box

import com.torderel.openplatform.box.protocol.BaseBoxResponse

import unnamed.vl

/**
 * Runs callBack for each delivered response, with no filtering or caching.
 */
class WriteWithoutRetryDisposable<T:BaseBoxResponse>(private val callBack: (T) -> Unit) : vl<T> {

    override fun accept(t: T) {
        callBack.invoke(t)
    }

}
