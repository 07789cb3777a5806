package com.torderel.minicashbox.viewmodels

/**
 * Outcome of choosing a merchant product after login. loginEntranceKey is the
 * CashBoxContext.LoginResultEntranceKey value of the step that produced it.
 */
sealed class ChooseProductResult(val loginEntranceKey: String?, val loginResponse: Any?) {

    class Success(loginEntranceKey: String?, loginResponse: Any?) :
        ChooseProductResult(loginEntranceKey, loginResponse)

    /** result holds what the failed step hands on, e.g. a BaseFinishData with its page. */
    class Failed(loginEntranceKey: String?, loginResponse: Any?, val result: Any? = null) :
        ChooseProductResult(loginEntranceKey, loginResponse)
}
