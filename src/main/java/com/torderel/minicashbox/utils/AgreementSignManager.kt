package com.torderel.minicashbox.utils

/**
 * States of the third-party service agreement that a square item needs before it opens.
 */
object AgreementSignManager {

    /** tipCode is the code a toast shows for the state. */
    enum class AgreementStatus(val tipCode: String) {
        NOT_SIGN("0"),
        SIGN_SUCCESS("1"),
        SIGN_PROGRESS("2"),
        SIGN_FAILURE("-1")
    }

    /**
     * A check result: the state, the server's error code when the check failed, and the agreement
     * text to show when the user has not signed yet.
     */
    data class SignBean(
        val signStatus: AgreementStatus,
        val errCode: String? = null,
        val threePartyShowStr: String? = null
    )
}
