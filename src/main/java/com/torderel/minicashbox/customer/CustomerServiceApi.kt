/*
 * Declares the Retrofit GET endpoint that fetches the global customer-service config and returns
 * it inside a Response envelope.
 */
package com.torderel.minicashbox.customer

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 客服服务 Retrofit 接口。
 */
interface CustomerServiceApi {

    /**
     * The appName query defaults to the shared CustomerServiceConfig.APP_NAME constant.
     */
    @GET("customer-service-gateway/api/cs_config/v1/queryAppGlobalConfig.json")
    suspend fun queryAppGlobalConfig(
        @Query("appName") appName: String = CustomerServiceConfig.APP_NAME,
    ): Response<CustomerServiceConfigEnvelope>
}
