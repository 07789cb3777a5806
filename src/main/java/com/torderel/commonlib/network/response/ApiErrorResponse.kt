package com.torderel.commonlib.network.response

import retrofit2.Response

/**
 * 网络接口失败返回响应体
 * @param errorMessage： 错误原因
 * @param errorCode ： 错误码
 * @param response ： 失败时，响应接口的body体对象
 */
data class ApiErrorResponse<T : Any>(val errorMessage: String?, val errorCode: String? = null, val response: Response<T>? = null) : ApiResponse<T>()
