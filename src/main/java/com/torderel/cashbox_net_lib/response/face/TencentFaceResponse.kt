/*
 * Success response whose nullable Data, null by default, carries face-verification session values
 * and upload parameters such as authorization, date, URL, file name, content type and ACL.
 */
package com.torderel.cashbox_net_lib.response.face

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class TencentFaceResponse(var data: Data? = null) : BaseSuccess1Response() {
    data class Data(
        var faceId: String?,
        var nonceTicket: String?,
        var orderNo: String?,
        var userId: String?,
        var nonce: String?,
        var appId: String?,
        var licence: String?,
        var ossAuthorization: String?,
        var ossDate: String?,
        var ossUploadUrl: String?,
        var ossUploadFileName: String?,
        var contentType: String?,
        var ossObjectAcl: String?,
        var failNeedUploadVideo: Int?
    ){
        /**
         * Compare failNeedUploadVideo against this constant 0; because the field is Int?, a null
         * value never equals it.
         */
        companion object{
            /**failNeedUploadVideo的取值*/
            const val FAIL_NEED_UPLOAD_VIDEO_VALUE = 0
        }
    }
}
