/*
 * Thin pass-through layer over UnionPayDataSource for the payment-code feature: each public method
 * hands its request body, or only the continuation, straight to the same-named data source method
 * and returns that result unchanged. The methods have the JVM shape of Kotlin suspend functions,
 * taking a Continuation and returning Object, so either a suspension marker or a finished
 * ApiResponse flows back to the caller untouched. No state besides the data source is held, and
 * the calls need no particular order.
 */
package com.torderel.minicashbox.repository;

import com.torderel.cashbox_net_lib_v1.request.paymentcode.ActivePayRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.GenerateQrCodeRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.GetAttachInfoRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.PassivePayRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryMarketInfoBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderInfoRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderStatusRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryStatusRequestBody;
import com.torderel.cashbox_net_lib_v1.request.paymentcode.SetOpenStatusRequestBody;
import com.torderel.cashbox_net_lib_v1.response.Success0Response;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.ActivePayResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardMaxNumResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CheckPayPasswordResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GenerateQrCodeResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GetAttachInfoResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.PassivePayResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.QueryMarketInfoResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.QueryOrderInfoResponse;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.UnionCodeOpenStatusResponse;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.minicashbox.datasource.remote.UnionPayDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class UnionPayRepository {
    /**
     * Set once in the constructor and never replaced; every request goes through this one
     * instance.
     */
    private final UnionPayDataSource dataSource;

    public UnionPayRepository(UnionPayDataSource dataSource) {
        // Rejects a null data source at construction with Kotlin's standard null-parameter
        // exception, so the methods below can use the field without checks.
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    public final Object activePay(ActivePayRequestBody bean, Continuation<? super ApiResponse<ActivePayResponse>> continuation) {
        // The request body is forwarded without null checks or copying; whatever the data source
        // does with a null body applies here too.
        return this.dataSource.activePay(bean, continuation);
    }

    /**
     * Calls with no body, like this one, requestCardMaxNum, requestClearFaceValidity and
     * unionCodeOpenStatus, pass only the continuation through.
     */
    public final Object cardList(Continuation<? super ApiResponse<CardListResponse>> continuation) {
        return this.dataSource.cardList(continuation);
    }

    public final Object generateQrCode(GenerateQrCodeRequestBody bean, Continuation<? super ApiResponse<GenerateQrCodeResponse>> continuation) {
        return this.dataSource.generateQrCode(bean, continuation);
    }

    public final Object getAttachInfo(GetAttachInfoRequestBody bean, Continuation<? super ApiResponse<GetAttachInfoResponse>> continuation) {
        return this.dataSource.getAttachInfo(bean, continuation);
    }

    public final Object passivePay(PassivePayRequestBody bean, Continuation<? super ApiResponse<PassivePayResponse>> continuation) {
        return this.dataSource.passivePay(bean, continuation);
    }

    public final Object queryOrderInfo(QueryOrderInfoRequestBody bean, Continuation<? super ApiResponse<QueryOrderInfoResponse>> continuation) {
        return this.dataSource.queryOrderInfo(bean, continuation);
    }

    /**
     * This order status query is typed with ActivePayResponse, the same type activePay returns,
     * and queryStatus below shares PassivePayResponse with passivePay.
     */
    public final Object queryOrderStatus(QueryOrderStatusRequestBody bean, Continuation<? super ApiResponse<ActivePayResponse>> continuation) {
        return this.dataSource.queryOrderStatus(bean, continuation);
    }

    public final Object queryStatus(QueryStatusRequestBody bean, Continuation<? super ApiResponse<PassivePayResponse>> continuation) {
        return this.dataSource.queryStatus(bean, continuation);
    }

    public final Object requestCardMaxNum(Continuation<? super ApiResponse<CardMaxNumResponse>> continuation) {
        return this.dataSource.requestCardMaxNum(continuation);
    }

    /**
     * The password goes to the data source as is. Any encoding or validation happens there or in the
     * caller.
     */
    public final Object requestCheckPayPassword(String payPassword, Continuation<? super ApiResponse<CheckPayPasswordResponse>> continuation) {
        return this.dataSource.requestCheckPayPassword(payPassword, continuation);
    }

    /**
     * Resolves to Success0Response, the same generic reply type setOpenStatus uses, rather than a
     * dedicated response class.
     */
    public final Object requestClearFaceValidity(Continuation<? super ApiResponse<Success0Response>> continuation) {
        return this.dataSource.requestClearFaceValidity(continuation);
    }

    /**
     * QueryMarketInfoBody lacks the RequestBody suffix the other bodies carry but is forwarded the
     * same way.
     */
    public final Object requestQueryMarketInfo(QueryMarketInfoBody bean, Continuation<? super ApiResponse<QueryMarketInfoResponse>> continuation) {
        return this.dataSource.requestQueryMarketInfo(bean, continuation);
    }

    public final Object setOpenStatus(SetOpenStatusRequestBody bean, Continuation<? super ApiResponse<Success0Response>> continuation) {
        return this.dataSource.setOpenStatus(bean, continuation);
    }

    public final Object unionCodeOpenStatus(Continuation<? super ApiResponse<UnionCodeOpenStatusResponse>> continuation) {
        return this.dataSource.unionCodeOpenStatus(continuation);
    }
}
