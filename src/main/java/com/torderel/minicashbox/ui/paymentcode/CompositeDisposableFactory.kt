package com.torderel.minicashbox.ui.paymentcode

import unnamed.ml

/**
 * Every call builds a fresh ml, so no two callers share one.
 */
private object CompositeDisposableFactory : () -> ml {
    override fun invoke(): ml = ml()
}
