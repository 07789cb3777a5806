/*
 * Wraps the agreement endpoints of HeXiaoQuanApiService as suspend-style calls. The constructor
 * builds one service proxy for each injected Retrofit. Each request method forwards its body with
 * a fixed gateway prefix and returns whatever the proxy returns.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.CloudUrl;
import com.torderel.cashbox_net_lib.di.HeXiaoQuanUrl;
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.AgreementInfoRequestBody;
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.cashbox_net_lib.response.agreement.hexiaoquan.GetAgreementInfoResponse;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

/**
 * 类功能描述：协议协议信息获取接口
 * <p>
 */
public final class AgreementInfoDataSource {
    
    private final HeXiaoQuanApiService cloudApiService;
    /**
     * Proxy bound to the base URL of the Retrofit qualified with HeXiaoQuanUrl.
     */
    private final HeXiaoQuanApiService hxqApiService;
    
    public AgreementInfoDataSource(@CloudUrl Retrofit cloudRetrofit,
                                   @HeXiaoQuanUrl Retrofit hxqRetrofit) {
        // Each Retrofit creates its own proxy, so the two fields send calls on the same interface
        // to different base URLs, chosen by the qualifiers.
        cloudApiService = cloudRetrofit.create(HeXiaoQuanApiService.class);
        hxqApiService = hxqRetrofit.create(HeXiaoQuanApiService.class);
    }
    
    public Object requestGetAgreementInfo(
            AgreementInfoRequestBody body,
            Continuation<? super ApiResponse<GetAgreementInfoResponse>> continuation
    ) {
        // Both agreement calls go through hxqApiService with the same gateway path prefix, and
        // their results arrive through continuation.
        return hxqApiService.requestGetAgreementInfo("hxq-gateway/", body, continuation);
    }
    
    /**
     * Works like the get call, but the payload is the submit body and the result type is
     * BaseSuccess1Response.
     */
    public Object requestSubmitAgreementInfo(
            SubmitAgreementInfoRequestBody body,
            Continuation<? super ApiResponse<BaseSuccess1Response>> continuation
    ) {
        return hxqApiService.requestSubmitAgreementInfo("hxq-gateway/", body, continuation);
    }
}
