/*
 * Fetches system key configuration through a HeXiaoQuanApiService proxy built from the Retrofit
 * marked @HeXiaoQuanUrl. Its one method is a Kotlin suspend call made from Java: it returns either
 * the ApiResponse or the suspension marker, and in the second case completes through the
 * continuation.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.HeXiaoQuanUrl;
import com.torderel.cashbox_net_lib.request.config.SystemKeyConfigRequestBody;
import com.torderel.cashbox_net_lib.response.config.SystemKeyConfigResponse;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

public final class PrivacyProtocolRemoteDataSource {
    private final HeXiaoQuanApiService apiService;

    public PrivacyProtocolRemoteDataSource(@HeXiaoQuanUrl Retrofit retrofit) {
        this.apiService = retrofit.create(HeXiaoQuanApiService.class);
    }

    public final Object requestSystemKeyConfig(SystemKeyConfigRequestBody body, Continuation<? super ApiResponse<SystemKeyConfigResponse>> continuation) {
        // Here "hxq-gateway/" comes before the body, the reverse of the argument order in
        // MessageDataSource's calls.
        return this.apiService.requestSystemKeyConfig("hxq-gateway/", body, continuation);
    }
}
