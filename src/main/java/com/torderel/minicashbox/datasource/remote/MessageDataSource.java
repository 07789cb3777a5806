/*
 * Sends four message requests (common list, general, notify and query) through a
 * HeXiaoQuanApiService proxy that Retrofit builds from the injected Retrofit marked @CloudUrl.
 * Each method passes its body on unchanged, together with the fixed "hxq-gateway/" argument and
 * the caller's continuation. These are Kotlin suspend calls made from Java: the returned Object is
 * either the finished ApiResponse or the coroutine suspension marker, and in the second case the
 * result arrives through the continuation. Nothing changes after construction, so the calls may be
 * made in any order.
 */
package com.torderel.minicashbox.datasource.remote;

import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService;
import com.torderel.cashbox_net_lib.di.CloudUrl;
import com.torderel.cashbox_net_lib.request.message.MessageCenterCommonListBody;
import com.torderel.cashbox_net_lib.request.message.MessageGeneralBody;
import com.torderel.cashbox_net_lib.request.message.MessageNotifyBody;
import com.torderel.cashbox_net_lib.request.message.MessageQueryBody;
import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse;
import com.torderel.cashbox_net_lib.response.message.MessageGeneralResponse;
import com.torderel.cashbox_net_lib.response.message.MessageNotifyResponse;
import com.torderel.cashbox_net_lib.response.message.MessageQueryResponse;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Retrofit;

public final class MessageDataSource {

    private final HeXiaoQuanApiService apiService;

    private final Retrofit retrofit;

    public MessageDataSource(@CloudUrl Retrofit retrofit) {
        this.retrofit = retrofit;
        // Retrofit.create builds the service proxy once, here; every request method reuses it
        // instead of building a proxy per call.
        apiService = retrofit.create(HeXiaoQuanApiService.class);
    }

    public final Object requestMessageCenterCommonList(MessageCenterCommonListBody body,
                                                 Continuation<? super ApiResponse<MessageCenterCommonListResponse>> continuation) {
        return apiService.requestMessageCenterCommonList(body, "hxq-gateway/", continuation);
    }

    public final Object requestMessageGeneral(MessageGeneralBody body,
                                                               Continuation<? super ApiResponse<MessageGeneralResponse>> continuation) {
        return apiService.requestMessageGeneral(body, "hxq-gateway/", continuation);
    }

    public final Object requestMessageNotify(MessageNotifyBody body,
                                             Continuation<? super ApiResponse<MessageNotifyResponse>> continuation) {
        return apiService.requestMessageNotify(body, "hxq-gateway/", continuation);

    }

    public final Object requestMessageQuery(MessageQueryBody body,
                                             Continuation<? super ApiResponse<MessageQueryResponse>> continuation) {
        return apiService.requestMessageQuery(body, "hxq-gateway/", continuation);

    }
}
