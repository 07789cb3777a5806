/*
 * Builds OkHttp and Retrofit clients and downloads a URL into a local file. downloadFile creates a
 * direct-connection client with a download-progress interceptor and builds a Retrofit service with
 * a fixed base URL. It fetches the body and streams it to disk through copyFile, which closes both
 * ends. Failures are logged and reported as false rather than thrown.
 */
package com.torderel.commonlib.network.utils

import androidx.annotation.Keep
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.api_services.CommonApiService
import com.torderel.commonlib.network.calladapter.apiresponse.ApiResponseCallAdapterFactory
import com.torderel.commonlib.network.callback.IFileProgressCallBack
import java.io.File
import java.io.InputStream
import java.net.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object OkHttpUtils {


    /**
     * Proxy.NO_PROXY makes requests connect directly, ignoring any system proxy settings.
     */
    @Keep
    fun providerSimpleOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    /**
     * Returns an unbuilt builder, so callers can still set the base URL before build().
     */
    fun providerRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder()
            // 使用自定义的OkHttpClient
            .client(okHttpClient)
            // 使用转换器工厂
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiResponseCallAdapterFactory())
    }


    /**
     * Upper bound on the bytes moved per read: 100 × 1024 = 102,400.
     */
    private const val BUFFER_SIZE = 100 * 1024L
    suspend fun copyFile(bufferedSource: BufferedSource, bufferedSink: BufferedSink): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                bufferedSource.use { source ->
                    bufferedSink.use { sink ->

                        while (!source.exhausted()) {
                            // Each pass reads up to BUFFER_SIZE bytes into the sink's buffer, and
                            // emit() pushes them on to the file, so only about one chunk is held
                            // in memory.
                            source.read(sink.buffer(), BUFFER_SIZE)
                            sink.emit()
                        }
                    }
                }
                // use closes both the source and the sink even when copying throws, and any
                // exception becomes a logged false.
                true
            } catch (e: Exception) {
                Log.error(e.message, e)
                false
            }
        }
    }


    suspend fun downloadFile(url: String, saveFile: File, progressCallBack: ((current: Long, total: Long) -> Unit)? = null): Boolean {
        return withContext(Dispatchers.IO) {
            // 目标文件所在目录是否存在
            val parentFile = saveFile.parentFile
            if (parentFile?.exists() == false) {
                parentFile.mkdirs()
            }
            val okHttpClient = providerSimpleOkHttpClient().addFileDownloadProgressCallBack(object : IFileProgressCallBack {
                override fun progressUpdate(current: Long, total: Long) {
                    progressCallBack?.invoke(current, total)
                }
            })
            val service = providerRetrofitBuilder(okHttpClient).baseUrl("https://www.example.com").build().create(CommonApiService::class.java)
            try {
                val body = service.downloadFile(url).body()
                // A null body returns false before any file is opened.
                val bodyStream: InputStream = body?.byteStream() ?: return@withContext false
                val fileTotalLength = body.contentLength()
                val bufferedSource = bodyStream.source().buffer()
                // If opening the file fails, the network stream is closed before rethrowing,
                // because copyFile, which would close it, is never reached.
                val bufferedSink = try { saveFile.sink().buffer() } catch (e: Exception) { bodyStream.close(); throw e }

                // 拷贝文件
                if (!copyFile(bufferedSource, bufferedSink)) return@withContext false

                val length = saveFile.length()
                // contentLength() is -1 when the length is unknown. With a length of 2048, a
                // 2048-byte file gives true and a shorter one gives false. With -1, any completed
                // copy counts as success.
                return@withContext if (fileTotalLength > 0) {
                    length == fileTotalLength
                } else {
                    true
                }
            } catch (e: Exception) {
                Log.error(e.message, e)
                return@withContext false
            }
        }
    }


}
