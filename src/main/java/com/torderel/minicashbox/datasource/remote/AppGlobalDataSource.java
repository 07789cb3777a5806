/*
 * Sends device information to the backend: the constructor turns the cloud-qualified Retrofit into
 * a HeXiaoQuanApiService proxy, and requestUploadDeviceInfo forwards the body with the gateway
 * prefix.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.CloudUrl;
import com.torderel.cashbox_net_lib.request.device.UploadDeviceInfoBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

/**
 * 类功能描述：App全局数据介绍
 * <p>
 */
public final class AppGlobalDataSource {
    
    private final HeXiaoQuanApiService apiService;
    
    public AppGlobalDataSource(@CloudUrl Retrofit retrofit) {
        apiService = retrofit.create(HeXiaoQuanApiService.class);
    }
    
    /**
     * Returns the proxy's result as is; the ApiResponse holding a BaseSuccess1Response is
     * delivered through continuation.
     */
    public Object requestUploadDeviceInfo(
            UploadDeviceInfoBody body,
            Continuation<? super ApiResponse<BaseSuccess1Response>> continuation
    ) {
        return apiService.requestUploadDeviceInfo("hxq-gateway/", body, continuation);
    }
}
