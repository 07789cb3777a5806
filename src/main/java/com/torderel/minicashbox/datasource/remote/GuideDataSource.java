/*
 * Fetches guide advertising data: the constructor builds a HeXiaoQuanApiService proxy from the
 * HeXiaoQuanUrl Retrofit, and requestGuideAdInfoV2 sends a fixed request with the gateway prefix.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.HeXiaoQuanUrl;
import com.torderel.cashbox_net_lib.request.guide.GuideAdInfoBody;
import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

public final class GuideDataSource {
    
    private final HeXiaoQuanApiService apiService;
    
    public GuideDataSource(@HeXiaoQuanUrl Retrofit retrofit) {
        apiService = retrofit.create(HeXiaoQuanApiService.class);
    }
    
    /**
     * The caller supplies only the continuation; the body is always built with the constant "hxq",
     * so every call sends the same request.
     */
    public Object requestGuideAdInfoV2(Continuation<? super ApiResponse<AdvertiseResponseV2>> continuation) {
        return apiService.requestGuideAdInfoV2(
                "hxq-gateway/",
                new GuideAdInfoBody("hxq"),
                continuation
        );
    }
}
