/*
 * Forwards area-configuration, guide, mission, scene-message and service-center requests to
 * HeXiaoQuanApiService. The constructor makes one proxy for each injected Retrofit. Each request
 * method adds the fixed "hxq-gateway/" path prefix, passes the caller's body and continuation, and
 * returns the proxy's result unchanged. The methods keep no state between calls, so they can be
 * called in any order.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.CloudUrl;
import com.torderel.cashbox_net_lib.di.HeXiaoQuanUrl;
import com.torderel.cashbox_net_lib.request.area.AreaConfigRequestBody;
import com.torderel.cashbox_net_lib.request.area.AreaGetConfigUpdateIdRequestBody;
import com.torderel.cashbox_net_lib.request.area.MissionAreaRequestBody;
import com.torderel.cashbox_net_lib.request.area.SceneMessageCallbackBody;
import com.torderel.cashbox_net_lib.request.area.ServiceCenterRequestBody;
import com.torderel.cashbox_net_lib.request.guide.IsShowGuideJudgeRequestBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.cashbox_net_lib.response.area.AreaConfigResponse;
import com.torderel.cashbox_net_lib.response.area.AreaGetConfigUpdateIdResponse;
import com.torderel.cashbox_net_lib.response.area.MissionAreaResponse;
import com.torderel.cashbox_net_lib.response.area.ServiceCenterResponse;
import com.torderel.cashbox_net_lib.response.guide.IsShowGuideJudgeResponse;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

/**
 * 类功能描述：划分区域配置获取接口
 * <p>
 */
public final class AreaDataSource {
    
    private final HeXiaoQuanApiService cashBoxApiService;
    /**
     * Proxy on the HeXiaoQuanUrl Retrofit; every request method below goes through this one.
     */
    private final HeXiaoQuanApiService hxqApiService;
    
    public AreaDataSource(@CloudUrl Retrofit cloudRetrofit, @HeXiaoQuanUrl Retrofit hxqRetrofit) {
        cashBoxApiService = cloudRetrofit.create(HeXiaoQuanApiService.class);
        hxqApiService = hxqRetrofit.create(HeXiaoQuanApiService.class);
    }
    
    /**
     * Takes the same body type as requestConfigV1AreaData; the two methods differ only in which
     * service method they call, so the caller picks the endpoint by picking the method.
     */
    public Object requestBusinessConfigV1AreaData(
            AreaConfigRequestBody request,
            Continuation<? super ApiResponse<AreaConfigResponse>> continuation
    ) {
        return hxqApiService.requestBusinessConfigV1AreaData("hxq-gateway/", request, continuation);
    }
    
    public Object requestConfigV1AreaData(
            AreaConfigRequestBody request,
            Continuation<? super ApiResponse<AreaConfigResponse>> continuation
    ) {
        return hxqApiService.requestConfigV1AreaData("hxq-gateway/", request, continuation);
    }
    
    public Object requestGetConfigUpdateIds(
            AreaGetConfigUpdateIdRequestBody request,
            Continuation<? super ApiResponse<AreaGetConfigUpdateIdResponse>> continuation
    ) {
        return hxqApiService.requestGetConfigUpdateIds("hxq-gateway/", request, continuation);
    }
    
    /**
     * Takes no body from the caller and builds the request itself from a freshly constructed inner
     * RequestBody, so every call sends the same request.
     */
    public Object requestIsShowGuideJudge(
            Continuation<? super ApiResponse<IsShowGuideJudgeResponse>> continuation
    ) {
        return hxqApiService.requestIsShowGuideJudge("hxq-gateway/", new IsShowGuideJudgeRequestBody(new IsShowGuideJudgeRequestBody.RequestBody()), continuation);
    }
    
    public Object requestQueryMission(
            MissionAreaRequestBody request,
            Continuation<? super ApiResponse<MissionAreaResponse>> continuation
    ) {
        return hxqApiService.requestQueryMission("hxq-gateway/", request, continuation);
    }
    
    public Object requestSceneMessageCloseCallBack(
            SceneMessageCallbackBody body,
            Continuation<? super ApiResponse<BaseSuccess1Response>> continuation
    ) {
        // Argument order differs here: the body comes before the prefix, matching this service
        // method's signature rather than the prefix-first order of the other calls.
        return hxqApiService.requestSceneMessageCloseCallBack(
                body,
                "hxq-gateway/",
                continuation
        );
    }
    
    public Object requestServiceCenterArea(
            ServiceCenterRequestBody request,
            Continuation<? super ApiResponse<ServiceCenterResponse>> continuation
    ) {
        // Also passes the body first, then the prefix; because the body and the String prefix have
        // different types, mixing up the order would not compile.
        return hxqApiService.requestServiceCenterArea(request, "hxq-gateway/", continuation);
    }
}
