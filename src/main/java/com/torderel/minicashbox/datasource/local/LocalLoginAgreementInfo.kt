/*
 * Holds a login agreement status and its last visit time, both nullable.
 */
package com.torderel.minicashbox.datasource.local

data class LocalLoginAgreementInfo(
    var agreementStatus: String?,
    var lastVisitedTime: Long?
)
