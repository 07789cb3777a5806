/*
 * Carries an image upload result in a nullable data field typed as UploadFileResponse.Data.
 */
package com.torderel.cashbox_net_lib.response.upload

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.file.UploadFileResponse

/**
 * 新版图片上传
 */
data class ImageUploadV1Response(var data: UploadFileResponse.Data?) : BaseSuccess1Response() {
    /**
     * Pairs a media URL with a media path, both nullable.
     */
    data class Data(var mediaUrl: String?, var mediaPath: String?)
}
