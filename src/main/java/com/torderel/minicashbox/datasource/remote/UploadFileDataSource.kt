/*
 * Uploads one local file to the cloud API as multipart data, together with a text part and a type,
 * and hands the API response back to the caller as it came. In debug builds it also logs the media
 * path and URL on success, or an error line otherwise.
 */
package com.torderel.minicashbox.datasource.remote

import com.google.gson.JsonObject
import com.torderel.cashbox_net_lib.di.CloudUrl
import com.torderel.cashbox_net_lib_v1.api.CashBoxApiService
import com.torderel.cashbox_net_lib_v1.response.file.UploadFileResponse
import com.torderel.cashbox_net_lib.utils.convertToRequestBody
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.network.utils.urlEncode
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.utils.Consts
import okhttp3.MultipartBody
import retrofit2.Retrofit
import java.io.File

class UploadFileDataSource(
    @CloudUrl retrofit: Retrofit,
) {

    private val apiService = retrofit.create(CashBoxApiService::class.java)

    suspend fun uploadFile(
        type: String,
        file: String,
        filePath: String
    ): ApiResponse<UploadFileResponse> {
        val fileData = file.convertToRequestBody()

        val realFile = File(filePath)
        val fileBody = realFile.convertToRequestBody()
        // The part is named "file" and carries the file's name after urlEncode rather than the raw
        // name.
        val body = fileBody.let {
            MultipartBody.Part.createFormData(
                "file",
                realFile.name.urlEncode(),
                it
            )
        }

        val response = apiService.uploadFile(type, fileData, body)
        // This is null when the response is not an ApiSuccessResponse or when the HTTP body or its
        // data is absent, and it is only used for the logging below.
        val resultCode = ((response as? ApiSuccessResponse)?.response)?.body()?.data

        realFile.let {
            if (Consts.DEBUG) {
                if (resultCode != null) {
                    val json = JsonObject().apply {
                        addProperty("上传结果", "成功")
                        resultCode.let {
                            addProperty("mediaPath", it.mediaPath)
                            addProperty("mediaUrl", it.mediaUrl)
                        }
                    }
                    Log.debug(GsonUtils.toPrintJson(json))
                } else {
                    Log.error("文件上传失败")
                }
            }

        }

        // The response is returned whether or not the upload succeeded, so callers must check it
        // themselves.
        return response;
    }
}
