/*
 * Calls merchant endpoints of HeXiaoQuanApiService. The constructor keeps the cloud-qualified
 * Retrofit and creates one proxy from it. Each method forwards its body with the gateway prefix
 * and returns the proxy's result. The three methods share that one proxy and hold no per-call
 * state.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.CloudUrl;
import com.torderel.cashbox_net_lib.request.merchant.AllMerchantInfoRequestBody;
import com.torderel.cashbox_net_lib.request.merchant.MerchantExtraInfoRequestBody;
import com.torderel.cashbox_net_lib.request.merchant.RemoveMchtInfoBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse;
import com.torderel.cashbox_net_lib.response.merchant.MerchantExtraInfoResponse;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

/**
 * 类功能描述：商户信息接口调用请求接口
 * <p>
 */
public final class MerchantInfoDataSource {
    
    private final HeXiaoQuanApiService apiService;
    
    private final Retrofit retrofit;
    
    /**
     * The Retrofit must carry the CloudUrl base address, since the proxy created here resolves
     * every request against it.
     */
    public MerchantInfoDataSource(@CloudUrl Retrofit retrofit) {
        this.retrofit = retrofit;
        apiService = retrofit.create(HeXiaoQuanApiService.class);
    }
    
    public Object requestAllMerchantInfo(
            AllMerchantInfoRequestBody body,
            Continuation<? super ApiResponse<AllMerchantInfoResponse>> continuation
    ) {
        // All three merchant calls use the same gateway path prefix, and their results arrive
        // through continuation.
        return apiService.requestAllMerchantInfo("hxq-gateway/", body, continuation);
    }
    
    /**
     * The MerchantExtraInfoResponse arrives through continuation and is not kept here.
     */
    public Object requestMerchantExtraInfo(
            MerchantExtraInfoRequestBody requestBody,
            Continuation<? super ApiResponse<MerchantExtraInfoResponse>> continuation
    ) {
        return apiService.requestMerchantExtraInfo("hxq-gateway/", requestBody, continuation);
    }
    
    /**
     * Takes a RemoveMchtInfoBody and returns only the BaseSuccess1Response wrapper through
     * continuation.
     */
    public Object requestRemoveMerchantInfo(
            RemoveMchtInfoBody requestBody,
            Continuation<? super ApiResponse<BaseSuccess1Response>> continuation
    ) {
        return apiService.requestRemoveMerchantInfo("hxq-gateway/", requestBody, continuation);
    }
}
