/*
 * Builds coroutine scopes on the main dispatcher with an exception handler that prints the stack
 * trace and passes the failure to an optional callback. commonScopeLaunch goes through
 * provideCommonExceptionScope to provideCommonScope and gets a new standalone scope on each call.
 * The two safeLaunch extensions attach the same handler to the ViewModel or lifecycle scope
 * instead.
 */
package com.torderel.commonlib.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * des：协程工具
 */
fun commonScopeLaunch(callBack:((CoroutineContext, Throwable)->Unit)? = null,block: suspend CoroutineScope.() -> Unit):Job{
    // Each call builds its own scope, so the returned Job is the only handle for cancelling this
    // work.
    return provideCommonExceptionScope(callBack).launch(block = block)
}

fun provideCommonExceptionScope(callBack:((CoroutineContext, Throwable)->Unit)? = null):CoroutineScope{
    return provideCommonScope(listOf(providerCoroutineExceptionHandler(callBack)))
}

fun provideCommonScope(customContext: List<CoroutineContext>? = null):CoroutineScope{
    val contextList = mutableListOf<CoroutineContext>(Dispatchers.Main)
    customContext?.run { contextList.addAll(this) }
    // The list always starts with the Dispatchers.Main element, so reduce never sees an empty list. With +,
    // a later element with the same key replaces an earlier one, so customContext entries win.
    return CoroutineScope(contextList.reduce { left, right -> left + right })
}


fun providerCoroutineExceptionHandler(callBack:((CoroutineContext, Throwable)->Unit)? = null): CoroutineExceptionHandler {
    val handler = CoroutineExceptionHandler { context, throwable ->
        throwable?.run {
            printStackTrace()
            // The stack trace is printed first, then the callback, if given, receives the failing
            // coroutine's context and the throwable.
            callBack?.invoke(context, throwable)
        }

    }
    return handler
}

fun ViewModel.safeLaunch(callBack:((CoroutineContext, Throwable)->Unit)? = null, block: suspend CoroutineScope.() -> Unit){
    // Passing the handler in the launch context lets it catch uncaught failures of this coroutine,
    // which is a direct child of the scope.
    viewModelScope.launch(providerCoroutineExceptionHandler(callBack),block = block)
}

fun LifecycleOwner.safeLaunch(callBack:((CoroutineContext, Throwable)->Unit)? = null, block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch(providerCoroutineExceptionHandler(callBack), block = block)
}
