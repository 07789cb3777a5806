package com.torderel.cashbox.repository.sdk

import com.torderel.cashbox.datasource.sdk.remote.ImageUploadDataSource
import com.torderel.cashbox_net_lib.response.upload.ImageUploadV1Response
import com.torderel.commonlib.network.response.ApiResponse
import java.io.File

/**
 * Passes every call straight to the remote data source; no caching, retry or argument checks
 * happen in this class.
 */
class ImageUploadRepository(private val remote: ImageUploadDataSource) {

    /**
     * 上传文件
     * @param token token
     * @param fileType 文件类型
     * @param file file object
     * @return  ImageUploadV1Response
     */
    suspend fun uploadFile(
        token: String,
        fileType: String,
        file: File
    ): ApiResponse<ImageUploadV1Response> {
        return remote.uploadFile(token, fileType, file)
    }

}
