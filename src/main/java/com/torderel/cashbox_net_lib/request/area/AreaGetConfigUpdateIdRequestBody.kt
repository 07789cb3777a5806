/*
 * Request body asking for a config update id for one area; area takes one of the numeric string
 * codes below.
 */
package com.torderel.cashbox_net_lib.request.area

data class AreaGetConfigUpdateIdRequestBody(
        var area: String?,
        var userToken: String?
) {
    companion object {
        const val AREA_HOME = "1"
        const val AREA_ACCOUNT_CENTER = "2"
        const val AREA_ACCOUNT_SPLASH = "3"
        const val AREA_ACCOUNT_PAY = "4"
        const val AREA_MESSAGE = "5"
    }
}
