/*
 * Wraps the network call that records a merchant device, sending it through a service interface
 * built from the injected Retrofit instance.
 */
package com.torderel.cashbox.datasource.sdk.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.CloudUrl;
import com.torderel.cashbox_net_lib.request.device.RecordMchtDeviceBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class DeviceDataSource {
    private final HeXiaoQuanApiService heXiaoQuanApiService;

    public DeviceDataSource(@CloudUrl Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit builds the service proxy once here, and every later request reuses it.
        this.heXiaoQuanApiService = retrofit.create(HeXiaoQuanApiService.class);
    }

    /**
     * This is a suspend call seen from Java: it returns either the ApiResponse or the
     * coroutine-suspended marker, and in the second case the result arrives later through the
     * continuation. The fixed "hxq-gateway/" string is passed as the service's second argument on
     * every call.
     */
    public final Object requestRecordMchtDevice(RecordMchtDeviceBody body, Continuation<? super ApiResponse<BaseSuccess1Response>> continuation) {
        return this.heXiaoQuanApiService.requestRecordMchtDevice(body, "hxq-gateway/", continuation);
    }
}
