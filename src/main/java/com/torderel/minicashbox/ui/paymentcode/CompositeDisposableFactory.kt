package com.torderel.minicashbox.ui.paymentcode

import io.reactivex.disposables.CompositeDisposable

/**
 * Every call builds a fresh CompositeDisposable, so no two callers share one.
 */
private object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
