/*
 * Adapts a Kotlin callback to an RxJava Consumer, passing each emitted response straight to it.
 */
package com.torderel.openplatform.box

import com.torderel.openplatform.box.protocol.BaseBoxResponse

import io.reactivex.functions.Consumer

class WriteWithoutRetryDisposable<T:BaseBoxResponse>(private val callBack: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        callBack.invoke(t)
    }

}
