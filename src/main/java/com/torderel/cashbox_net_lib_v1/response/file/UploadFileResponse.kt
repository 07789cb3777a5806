/*
 * Upload result whose nullable data holds the stored media's URL and path.
 */
package com.torderel.cashbox_net_lib_v1.response.file

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class UploadFileResponse(var data: Data?) : CashBoxResponse() {

    data class Data (var mediaUrl:String?, var mediaPath:String?)
}
