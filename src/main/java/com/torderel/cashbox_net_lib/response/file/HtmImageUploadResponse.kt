/*
 * Holds the fields of an image-upload reply and reports success only when status equals
 * STATUS_SUCCESS, passing status and remark on as the error code and message.
 */
package com.torderel.cashbox_net_lib.response.file

import com.torderel.commonlib.network.response.IBaseResponse

/**
 * @Description: 上传文件成功返回类
 */
data class HtmImageUploadResponse(
    var imagePath: String?,
    var imageUrl: String?,
    var tfsImageUrl: String?,
    var status: Int?,
    var remark: String?
) : IBaseResponse {
    companion object {
        const val STATUS_SUCCESS = 1
    }

    override fun checkIsSuccessResult(): Boolean {
        // A null status counts as 0, so only a status of exactly 1 is a success.
        return STATUS_SUCCESS == (status ?: 0)
    }

    override fun responseErrorCode(): String? {
        return status?.toString()
    }

    override fun responseErrorMessage(): String? {
        return remark
    }
}
