/*
 * Sends one file plus two text fields as a multipart request to the cloud API. The API service is
 * created once per instance from the injected Retrofit, and each upload converts its inputs to
 * request bodies before the call.
 */
package com.torderel.cashbox.datasource.sdk.remote

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService
import com.torderel.cashbox_net_lib.di.CloudUrl
import com.torderel.cashbox_net_lib.response.upload.ImageUploadV1Response
import com.torderel.cashbox_net_lib.utils.convertToRequestBody
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.utils.urlEncode
import java.io.File
import okhttp3.MultipartBody
import retrofit2.Retrofit

class ImageUploadDataSource(@CloudUrl retrofit: Retrofit) {

    private val cloudApiService = retrofit.create(HeXiaoQuanApiService::class.java)

    /**
     * The path defaults to the gateway prefix and is passed to the service unchanged.
     */
    suspend fun uploadFile(content: String, remark: String, file: File, path: String = "hxq-gateway/"): ApiResponse<ImageUploadV1Response> {

        val contentBody = content.convertToRequestBody()
        val remarkBody = remark.convertToRequestBody()
        val imageBody = file.convertToRequestBody()
        // The file name is URL-encoded before it becomes the part's file name.
        val filePart = MultipartBody.Part.createFormData(FILE_FIELD_NAME, file.name.urlEncode(), imageBody)

        return cloudApiService.uploadImageFile(contentBody, remarkBody, filePart, path)
    }

    companion object {
        private const val FILE_FIELD_NAME = "file"
    }
}
