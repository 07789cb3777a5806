package com.torderel.commonlib.network.api_services

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Requests that any module can make against a full URL.
 */
interface CommonApiService {

    /**
     * The body is streamed, so a large file is not held in memory.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>
}
