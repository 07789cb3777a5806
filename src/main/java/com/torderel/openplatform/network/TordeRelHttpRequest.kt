/*
 * Turns request descriptions into HTTP calls run as AsyncTask-based HttpTask instances. The static
 * entry points either return Rx wrapper objects built from their arguments, or fill an
 * HttpRequestParams and hand it to the lazily created singleton's post. post resolves the final
 * URL from the schema, API prefix and method, then starts the task. The upload helpers build
 * multipart RequestParams and go through the callback-style request overload, so they share its
 * URL rules and default asynchronous execution.
 */
package com.torderel.openplatform.network

import android.os.AsyncTask
import com.torderel.cashbox_net_lib.di.NetworkModule
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface
import com.torderel.openplatform.network.callback.ImageUploadRequestCallback
import com.torderel.openplatform.network.model.BaseResponse
import com.torderel.openplatform.network.okhttp.DataType
import com.torderel.openplatform.network.okhttp.HttpFileInputStream
import com.torderel.openplatform.network.okhttp.HttpTask
import com.torderel.openplatform.network.okhttp.RequestParams
import com.torderel.openplatform.network.rxwrapper.HttpImageUploadObservable
import com.torderel.openplatform.network.rxwrapper.HttpRequestObservable
import com.torderel.openplatform.util.Constants
import java.io.File
import java.io.InputStream
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * HTTP请求封装类，提供多种HTTP请求方式
 */
class TordeRelHttpRequest private constructor() {

    // HTTP请求队列
    private val mRequestList = ConcurrentLinkedQueue<Map<String, Any>>()

    /**
     * 发起HTTP请求
     * 处理URL拼接逻辑，支持自定义协议和API前缀
     */
    private fun post(params: HttpRequestParams?) {
        // A null request is dropped silently, so no task is started and no callback runs.
        if (params == null) {
            return
        }
        val schema = params.schema
        // 使用自定义协议或默认协议
        val baseUrl = if (!schema.isNullOrEmpty()) schema else NetworkModule.CLOUD_URL
        val method = params.method

        // 处理完整URL的情况
        val url = if (method != null && method.startsWith("http")) {
            // 如果方法名已经是完整URL,则直接使用
            method
        } else {
            // 拼接完整URL
            val apiPrefix = params.apiPrefix
            baseUrl +
                (if (apiPrefix.isNullOrBlank()) Constants.CASHBOX_SERVER_API_VERSION else apiPrefix) +
                params.method
        }

        // 创建HTTP任务
        val task = HttpTask(url, params)
        // 使用线程池或直接执行任务
        if (!params.sync) {
            // Asynchronous requests run on the shared thread pool, so several can be in flight at
            // once.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            // execute() queues the task on AsyncTask's default serial executor, so sync tasks run
            // one after another in order. The caller's thread is still not blocked.
            task.execute()
        }
    }

    companion object {

        // 默认上传图片文件名
        private const val DEFAULT_UPLOAD_IMAGE_NAME = "image"

        // 单例实例
        @Volatile
        private var sCashboxRequest: TordeRelHttpRequest? = null

        // 图片类型常量
        const val IMAGE_FILE_TYPE_ID_CARD_FRONT = "1" // 身份证正面
        const val IMAGE_FILE_TYPE_ID_CARD_BACK = "2" // 身份证反面
        const val IMAGE_FILE_TYPE_ID_CARD_HAND = "3" // 手持身份证
        const val IMAGE_FILE_TYPE_BANK_CARD_BACK = "4" // 银行卡反面
        const val IMAGE_FILE_TYPE_BANK_CARD_FRONT = "5" // 银行卡正面
        const val IMAGE_FILE_TYPE_BANK_CARD_HAND = "6" // 手持银行卡
        const val IMAGE_FILE_TYPE_BUSINESS_LICENSE = "7" // 营业执照
        const val IMAGE_FILE_TYPE_AVATAR = "8" // 头像
        const val IMAGE_FILE_TYPE_PAY_SIGN = "9" // 支付签名
        const val IMAGE_FILE_TYPE_PAY_SIGN_ORDER = "10" // 订单支付签名
        const val IMAGE_FILE_TYPE_FACE = "11" // 人脸
        const val IMAGE_FILE_TYPE_STORE = "12" // 门店照片

        /**
         * 获取单例实例
         */
        @JvmStatic
        val instance: TordeRelHttpRequest
            get() {
                // Double-checked locking: the unlocked check avoids the monitor once the instance
                // exists, and @Volatile makes the new instance visible to other threads.
                if (sCashboxRequest == null) {
                    synchronized(TordeRelHttpRequest::class.java) {
                        if (sCashboxRequest == null) {
                            sCashboxRequest = TordeRelHttpRequest()
                        }
                    }
                }
                // Both paths have assigned the field by this point.
                return sCashboxRequest!!
            }

        /**
         * 发起HTTP请求，使用RxJava Observable包装
         *
         * @param rsClass 响应数据类型
         * @param method 请求方法
         * @param params 请求参数
         * @param timeout 超时时间
         * @param schema 自定义协议
         * @param apiPrefix API前缀
         * @return HTTP请求Observable
         */
        @JvmOverloads
        @JvmStatic
        fun <T : BaseResponse> request(
            rsClass: Class<T>,
            method: String,
            params: RequestParams,
            timeout: Int = 36000,
            schema: String? = null,
            apiPrefix: String? = null
        ): HttpRequestObservable<T> {
            // Only builds the wrapper from the arguments; no HttpTask is started in this method.
            // The default timeout is 36000.
            return HttpRequestObservable(rsClass, method, params, timeout, schema, apiPrefix)
        }

        /**
         * 发起HTTP请求，使用RxJava Observable包装
         */
        @JvmOverloads
        @JvmStatic
        fun request(
            method: String,
            params: RequestParams,
            timeout: Int = 36000,
            schema: String? = null,
            apiPrefix: String? = null
        ): HttpRequestObservable<BaseResponse> {
            // Fixes the response type to BaseResponse and forwards every other argument unchanged.
            return request(
                BaseResponse::class.java,
                method,
                params,
                timeout,
                schema,
                apiPrefix
            )
        }

        /**
         * 上传图片文件，使用RxJava Observable包装
         */
        @JvmStatic
        fun uploadImage(
            imageFile: File
        ): HttpImageUploadObservable {
            // Exactly one of file or bytes is passed, with the other null, and the timeout is
            // fixed at 36000.
            return HttpImageUploadObservable(imageFile, null, 36000)
        }

        /**
         * 上传图片字节数组，使用RxJava Observable包装
         */
        @JvmStatic
        fun uploadImage(
            fileBytes: ByteArray
        ): HttpImageUploadObservable {
            return HttpImageUploadObservable(null, fileBytes, 36000)
        }

        /**
         * 上传图片文件，使用回调方式
         */
        @JvmOverloads
        @JvmStatic
        fun uploadImage(
            imageFile: File,
            callback: HttpRequestCallbackInterface<*>,
            fileParams: String = "file",
            timeout: Int = 36000,
            uploadUrl: String = "upload/v2/image.json",
            map: Map<String, Any?>? = null,
            dataType: DataType = DataType.MULTIPAR,
            fileType: String? = IMAGE_FILE_TYPE_BANK_CARD_FRONT
        ) {
            // The dataType defaults to DataType.MULTIPAR, and the file goes under fileParams,
            // which is "file" by default.
            val params = RequestParams(dataType)
            params.put(fileParams, imageFile)
            // A null fileType is sent as an empty string, so the "fileType" key is always present.
            params.put("fileType", fileType ?: "")
            if (!map.isNullOrEmpty()) {
                // Extra entries with null values are skipped; all others are added after the file
                // and fileType.
                map.forEach { (key, value) ->
                    if (value != null) {
                        params.put(key, value)
                    }
                }
            }
            // Uses the callback overload's defaults (async thread pool, no custom schema or
            // prefix), so the upload URL is resolved against CLOUD_URL and the default API
            // version.
            request(uploadUrl, params, callback, timeout)
        }

        /**
         * 通用HTTP请求方法
         */
        @JvmStatic
        fun request(params: HttpRequestParams) {
            // Sends caller-built params as they are, so every field, including sync and schema,
            // comes from the caller.
            instance.post(params)
        }

        /**
         * HTTP请求入口方法，构建请求参数并执行请求
         */
        @JvmOverloads
        @JvmStatic
        fun request(
            method: String,
            params: RequestParams,
            callback: HttpRequestCallbackInterface<*>,
            timeout: Int = 36000,
            sync: Boolean = false,
            schema: String? = null,
            apiPrefix: String? = null
        ) {
            // Copies each argument into a fresh HttpRequestParams so that post reads all request
            // options from one object.
            val requestParams = HttpRequestParams()
            requestParams.method = method
            requestParams.bodyParams = params
            requestParams.callback = callback
            requestParams.timeout = timeout
            requestParams.sync = sync
            requestParams.schema = schema
            requestParams.apiPrefix = apiPrefix
            instance.post(requestParams)
        }

        /**
         * 上传图片输入流，使用回调方式
         */
        @JvmOverloads
        @JvmStatic
        fun uploadImage(
            inputStream: InputStream,
            length: Long,
            callback: ImageUploadRequestCallback,
            timeout: Int,
            fileName: String? = DEFAULT_UPLOAD_IMAGE_NAME
        ) {
            // Both null and "" fall back to "image", so the stream part always has a name.
            val fileNameTemp = if (fileName.isNullOrEmpty()) {
                DEFAULT_UPLOAD_IMAGE_NAME
            } else {
                fileName
            }
            val params =
                RequestParams(DataType.MULTIPAR)
            // The part key is always "image", unlike the File overload's "file". fileName only
            // sets the name carried by HttpFileInputStream.
            params.put(
                DEFAULT_UPLOAD_IMAGE_NAME,
                HttpFileInputStream(inputStream, fileNameTemp, length)
            )
            // The path is fixed and no fileType is added, unlike the File overload. The call runs
            // asynchronously with the default base URL.
            request("upload/v2/image.json", params, callback, timeout)
        }
    }
}
