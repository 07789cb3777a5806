/*
 * Wraps a nullable Data holding the uploaded media's URL and path, and inherits its success check
 * from BaseSuccess1Response.
 */
package com.torderel.cashbox_net_lib.response.file

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * @Description: 上传文件得返回类
 */
data class UploadFileResponse(
    var data: Data?
) : BaseSuccess1Response() {
    data class Data(
        var mediaUrl: String?,
        var mediaPath: String?
    )
}
