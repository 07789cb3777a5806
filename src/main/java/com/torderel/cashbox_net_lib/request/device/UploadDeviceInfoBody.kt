/*
 * Mutable holder for non-null push id, register id and user token strings.
 */
package com.torderel.cashbox_net_lib.request.device

data class UploadDeviceInfoBody(

    /*** 推送  */
    var pushId: String,
    /*** 注册id  */
    var registerId: String,
    var userToken: String


)
