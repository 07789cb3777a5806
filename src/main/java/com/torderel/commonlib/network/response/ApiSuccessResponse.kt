/*
 * Wraps a successful Retrofit response, and body() returns its parsed body, which may be null.
 */
package com.torderel.commonlib.network.response

import retrofit2.Response

/**
 * 接口成功返回响应体
 * @param response : 当前请求接口的返回封装实体
 */
data class ApiSuccessResponse<T : Any>(val response: Response<T>) :
        ApiResponse<T>() {
    fun body() = response.body()
}
