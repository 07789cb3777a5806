/*
 * Request body carrying a mission config string, which, unlike userToken, cannot be null.
 */
package com.torderel.cashbox_net_lib.request.area

data class MissionAreaRequestBody(
        var userToken: String?,
        var missionConfig: String
)
