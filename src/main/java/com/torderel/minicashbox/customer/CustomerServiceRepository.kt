/*
 * Fetches the customer-service config on the IO dispatcher and caches each successful result. If
 * the request fails or throws, it falls back to the last cached config, and then to a default. The
 * API is built from the provider on first use.
 */
package com.torderel.minicashbox.customer

import com.torderel.commonlib.logger.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerServiceRepository(
    apiProvider: CustomerServiceApiProvider,
    private val configCache: CustomerServiceConfigCache,
) {

    /**
     * Created lazily, so the provider is not called until the first loadConfig.
     */
    private val api: CustomerServiceApi by lazy {
        apiProvider.create()
    }

    suspend fun loadConfig(): CustomerServiceConfig = withContext(Dispatchers.IO) {
        try {
            Log.info("$TAG 智能客服配置开始请求")
            val response = api.queryAppGlobalConfig()
            val body = response.body()
            Log.info("智能客服配置返回: httpCode=${response.code()}, bodyCode=${body?.code}, data=${body?.data}")
            if (response.isSuccessful && body?.isSuccess == true) {
                // A successful response with null data still returns and caches the default
                // config.
                val config = body.data ?: CustomerServiceConfig.default()
                configCache.save(config)
                config
            } else {
                Log.error("智能客服配置请求失败: code=${response.code()}, bodyCode=${body?.code}")
                configCache.load() ?: CustomerServiceConfig.default()
            }
        } catch (throwable: Throwable) {
            Log.error(throwable, throwable.message)
            Log.error(throwable, "$TAG 智能客服配置请求异常")
            configCache.load() ?: CustomerServiceConfig.default()
        }
    }

    companion object {
        private const val TAG = "CustomerServiceConfig"
    }
}
