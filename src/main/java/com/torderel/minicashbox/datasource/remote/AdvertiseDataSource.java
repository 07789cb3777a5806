package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.HeXiaoQuanUrl;
import com.torderel.cashbox_net_lib.request.ad.AdBody;
import com.torderel.cashbox_net_lib.response.ad.AdResponse;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

/**
 * 类功能描述：广告数据源
 * <p>
 */
public final class AdvertiseDataSource {
    
    /**
     * Built from the Retrofit qualified by HeXiaoQuanUrl, so home ad requests use that base URL
     * and not the cloud one.
     */
    private final HeXiaoQuanApiService cashBoxApiService;
    
    public AdvertiseDataSource(@HeXiaoQuanUrl Retrofit retrofit) {
        cashBoxApiService = retrofit.create(HeXiaoQuanApiService.class);
    }
    
    /**
     * 首页广告
     */
    public Object requestAd(
            AdBody body,
            Continuation<? super ApiResponse<AdResponse>> continuation
    ) {
        // The gateway path prefix is fixed here. The result arrives through continuation, and the
        // returned Object is passed back unchanged.
        return cashBoxApiService.requestHomeAd("hxq-gateway/", body, continuation);
    }
}
