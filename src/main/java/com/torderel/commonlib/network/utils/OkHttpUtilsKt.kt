/*
 * Extension helpers that return a new OkHttpClient with one extra interceptor wrapping request or
 * response bodies for progress reporting, plus a URL-encoding helper. newBuilder() copies the
 * receiver's settings, so the original client is left unchanged and each call yields a separate
 * client.
 */
@file:JvmName("OkHttpUtilsKt")

package com.torderel.commonlib.network.utils

import com.torderel.commonlib.network.callback.IFileProgressCallBack
import com.torderel.commonlib.network.request.FileUploadRequestBody
import com.torderel.commonlib.network.response.FileDownloadResponseBody
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * 给OkHttpClient添加文件上传的进度回调
 * @receiver OkHttpClient
 * @param progressCallBack 进度回调
 */
fun OkHttpClient.addFileUploadProgressCallBack(progressCallBack: IFileProgressCallBack? = null): OkHttpClient {
    return newBuilder().apply {
        this.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val body = request.body()

                // Requests without a body pass through unwrapped.
                body ?: return chain.proceed(chain.request())
                val progressCallbackRequestBody = FileUploadRequestBody(body, progressCallBack)
                // The same method is kept and only the body is swapped for the wrapper.
                return chain.proceed(request.newBuilder().method(request.method(), progressCallbackRequestBody).build())
            }

        })
    }.build()
}


/**
 * 给OkHttpClient添加 下载文件的进度回调
 * @receiver OkHttpClient
 * @param progressCallBack 进度回调
 */
fun OkHttpClient.addFileDownloadProgressCallBack(progressCallBack: IFileProgressCallBack? = null): OkHttpClient {
    return newBuilder().apply {
        this.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // Proceeds first and then wraps the returned body, and a response without a body
                // is returned as is.
                val originalResponse = chain.proceed(chain.request())
                val body = originalResponse.body() ?: return originalResponse
                return originalResponse.newBuilder().body(FileDownloadResponseBody(body, progressCallBack)).build()
            }
        })
    }.build()
}

fun String.urlEncode(): String {
    return try {
        // Encodes as application/x-www-form-urlencoded, so a space becomes "+", and any failure
        // yields an empty string.
        URLEncoder.encode(this, "UTF-8")
    } catch (e: Exception) {
        ""
    }
}
